/*
 * Shows a centred list of the cached groups that closes on an outside touch and ticks the row at
 * the given index. On a tap it reports that row index to an OnRoomSelectListener and dismisses.
 * The constructor fills RoomAdapter from AppCache.getGroupList() once, so later cache changes are
 * not shown, and then caps the list height. onStart sizes the window before the dialog appears.
 */
package com.nordalia.app.ui.room;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telrobex.base.adapter.BaseListAdapter;
import com.telrobex.base.dialog.IDialog;
import com.nordalia.app.R;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;

/**
 * 描述:选择家庭的对话框
 */
public class RoomSelectDialog extends IDialog {
    @BindView(R.id.lv_list)
    ListView lvList;
    private RoomAdapter adapter;

    //选中的索引
    private int selectedPosition;

    /**
     * selectedPosition must use the order of AppCache.getGroupList(); an index outside the list
     * ticks no row.
     */
    public RoomSelectDialog(Context context, int selectedPosition, OnRoomSelectListener listener) {
        super(context, R.layout.layout_room_select);
        this.selectedPosition = selectedPosition;

        //点击外部时消失
        setCanceledOnTouchOutside(true);

        // lvList is used right after super, so it must already be bound by then.
        adapter = new RoomAdapter();
        adapter.dataList.addAll(AppCache.getGroupList());
        lvList.setAdapter(adapter);

        // The listener gets the row position, not a Group, and every tap dismisses the dialog,
        // even when the listener is null.
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onClick(position);
            dismiss();
        });

        // Must follow setAdapter: adjustListHeight reads the adapter back from the list and
        // returns early when it is null.
        adjustListHeight(lvList);
    }

    //设置dialog的宽高
    @Override
    public void onStart() {
        // params is the window's attribute object that the gravity line also writes, so
        // setAttributes applies both; for example, a 1080 px screen at density 3 gives a width of
        // 1080 − 198 = 882 px.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 显示在中央
        window.getAttributes().gravity = Gravity.CENTER;
        // 设置背景去掉默认的padding值
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置宽度
        params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(66.0F);
        window.setAttributes(params);
        super.onStart();
    }

    /**
     * Only ever shrinks the list: the height is capped at 335 dp once the summed rows and dividers
     * exceed it, and otherwise the layout params are left as they were.
     */
    private static void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        //adapter为空，不执行操作
        if (adapter == null) {
            return;
        }
        //循环遍历adapter的子项，测量item高度，并累加
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are built without a convert view and measured with spec 0, which is
            // UNSPECIFIED, so each row reports its natural height.
            View view = adapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        //再加上divider的总高度，超过最大高度时限制listView的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, hence count − 1; for example, 20 rows of 40 px with 1 px
        // dividers give 819 px, which is above the 670 px cap at density 2, so the cap applies;
        // with no rows the sum is negative and nothing changes.
        int listHeight = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        int maxHeight = SizeUtils.dp2px(335.0F);
        if (listHeight > maxHeight) {
            params.height = maxHeight;
        }
        listView.setLayoutParams(params);
    }


    private class RoomAdapter extends BaseListAdapter<Group> {
        private class RoomItemHolder {
            RelativeLayout rootLayout;//左侧的背景图
            TextView nameText;  //家庭名称
            ImageView tagImage;//选中标签
            ImageView floatLayerImage;//选中家庭的浮层

            RoomItemHolder(View view) {
                rootLayout = view.findViewById(R.id.ll_item);
                nameText = view.findViewById(R.id.tv_name);
                tagImage = view.findViewById(R.id.iv_tag);
                floatLayerImage = view.findViewById(R.id.iv_float_layer);
            }
        }

        /**
         * 根据名称获取mipmap资源id
         */
        private int getIconResId(String icon) {
            // getIdentifier returns 0 when no mipmap of that name exists in the app package.
            return RoomSelectDialog.this.getContext().getResources()
                    .getIdentifier(icon, "mipmap", RoomSelectDialog.this.getContext().getPackageName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RoomItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(RoomSelectDialog.this.getContext())
                        .inflate(R.layout.layout_room_list_item, parent, false);
                holder = new RoomItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RoomItemHolder) convertView.getTag();
            }

            // An icon value of "3" looks up icon_room_select_3; an unknown name gives id 0, which
            // clears the row background.
            Group group = dataList.get(position);
            //设置左侧的背景图
            holder.rootLayout.setBackgroundResource(getIconResId("icon_room_select_" + group.getIcon()));
            //显示家庭名称
            holder.nameText.setText(group.getGroupName());
            //是否显示选中标签
            if (selectedPosition == position) {
                // Both branches set the tag and the overlay, since a recycled row would otherwise
                // keep the previous position's state.
                holder.tagImage.setVisibility(View.VISIBLE);
                holder.floatLayerImage.setImageResource(R.mipmap.icon_float_layer);
            } else {
                holder.tagImage.setVisibility(View.GONE);
                holder.floatLayerImage.setImageResource(R.mipmap.icon_float_layer2);
            }

            return convertView;
        }
    }

    public interface OnRoomSelectListener {
        void onClick(int index);
    }
}
