/*
 * Lists the user's rooms from AppCache.getGroupList(), each row showing the room's large icon as
 * background and its name. Tapping a row opens EditRoomFragment for the room at that index. The
 * add button opens AddRoomFragment, and both screens are started with the same request code. Both
 * child screens update the cached user info before returning RESULT_OK. This fragment then
 * rebuilds its list from AppCache.getGroupList().
 */
package com.nordalia.app.ui.room;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.telrobex.base.adapter.BaseListAdapter;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;

public class RoomListFragment extends BaseFragment {
    /**
     * Shared by the add and edit screens, so any RESULT_OK from either one triggers the same
     * reload.
     */
    private static final int REQUEST_CODE = 13001;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    private RoomListGroupAdapter adapter;

    public static RoomListFragment newInstance() {
        return new RoomListFragment();
    }

    @Override
    protected void initEvent() {
        // The row index is looked up in AppCache.getGroupList(), not in the adapter. This is
        // correct only while the adapter holds that same list in the same order, which initView
        // and the reload after RESULT_OK provide. For example, tapping row 2 edits the cache's
        // group at index 2.
        lvList.setOnItemClickListener((parent, v, position, id) -> ActivityJumper.startFragmentForResultWithParams(mActivity, EditRoomFragment.class, new IFragmentParams(AppCache.getGroupList().get(position)), REQUEST_CODE));
    }

    @Override
    protected void initView() {
        adapter = new RoomListGroupAdapter();
        adapter.dataList.addAll(AppCache.getGroupList());
        lvList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or backed-out child screen leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE:
                // Clearing before refilling keeps rows from being duplicated when the whole group
                // list is added again.
                adapter.dataList.clear();
                adapter.dataList.addAll(AppCache.getGroupList());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_right)
    public void onClick() {
        ActivityJumper.startFragmentForResult(mActivity, AddRoomFragment.class, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_room_list;
    }

    private class RoomListGroupAdapter extends BaseListAdapter<Group> {
        // Looks up a mipmap resource id by its name.
        private int resolveIconId(String iconName) {
            // Resolves through the fragment's context. A missing name gives id 0, which leaves the
            // row with no background.
            return getContext().getResources().getIdentifier(iconName, "mipmap", getContext().getPackageName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RoomListViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_room_list_item, parent, false);
                viewHolder = new RoomListViewHolder(convertView);
                convertView.setTag(viewHolder);
                // The row size is set only on first inflation: full width, 92 dp high. Recycled
                // rows keep it.
                convertView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(92f)));
            } else {
                viewHolder = (RoomListViewHolder) convertView.getTag();
            }
            Group item = dataList.get(position);
            // Rows use the big icon set, unlike the rect icons in the edit grids. For example,
            // icon 2 resolves icon_room_select_big_2.
            viewHolder.itemLayout.setBackgroundResource(resolveIconId("icon_room_select_big_" + item.getIcon()));
            viewHolder.nameView.setText(item.getGroupName());
            return convertView;
        }

        private class RoomListViewHolder {
            RelativeLayout itemLayout;
            TextView nameView;
            ImageView tagView;

            RoomListViewHolder(View itemView) {
                this.itemLayout = itemView.findViewById(R.id.ll_item);
                this.nameView = itemView.findViewById(R.id.tv_name);
                this.tagView = itemView.findViewById(R.id.iv_tag);
            }
        }
    }

}
