/*
 * Shows a grid of default room templates from AppCache and lets the user pick one and name the new
 * room. Tapping a cell fills the name field with that template's name and moves the selection
 * mark. Tapping the right title text checks the name, then sends the selected template's icon and
 * the typed name to AddRoomPresenter.addGroup. When the presenter reports success, the fragment
 * updates the cached user info and finishes its activity with RESULT_OK. selectedPosition is
 * shared by the grid listener, the adapter and the save handler.
 */
package com.nordalia.app.ui.room;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.adapter.BaseListAdapter;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.AddRoomPresenter;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.ui.view.gridview.NoScrollGridView;

public class AddRoomFragment extends BaseFragment<AddRoomPresenter> implements AddRoomPresenter.AddRoomView {

    @BindView(R.id.et_room_name)
    EditText etRoomName;
    @BindView(R.id.gv_room)
    NoScrollGridView gvRoom;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    private AddRoomGroupAdapter adapter;
    /**
     * Index into adapter.dataList of the chosen template. It starts at 0, so the first cell is
     * marked and used even if the user never taps one. Save therefore needs at least
     * selectedPosition + 1 templates in the list.
     */
    private int selectedPosition;

    public static AddRoomFragment newInstance() {
        return new AddRoomFragment();
    }

    @Override
    public void addGroupSuccess() {
        // The session is stored with the new room, and RESULT_OK tells the room list to reload its
        // groups from the cache.
        LocalCache.updateUserInfo();
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    protected void initEvent() {
        mtbTitleBar.getRightText().setTextColor(ContextCompat.getColor(mActivity, R.color.color_53c6f9));
    }

    @Override
    protected void initView() {
        adapter = new AddRoomGroupAdapter();
        // The templates are loaded only once, when the view is built. Nothing later refreshes this
        // list from the cache.
        adapter.dataList.addAll(AppCache.getDefaultRooms());
        gvRoom.setAdapter(adapter);
        gvRoom.setOnItemClickListener((parent, v, position, id) -> {
            // Selecting a template replaces whatever the user typed with the template's name. A
            // name typed after tapping the cell is kept.
            etRoomName.setText(adapter.dataList.get(position).getGroupName());
            selectedPosition = position;
            // Redraws every cell so getView can move the tag to the newly selected position.
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.tv_right)
    public void onClick() {
        String groupName = etRoomName.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            // An empty name sends no request. The field's hint text is shown as the toast instead.
            ToastUtils.show(etRoomName.getHint().toString());
        } else {
            // Only the template's icon and the typed name reach the presenter. For example, if the
            // user taps cell 2 and types "Study", addGroup receives cell 2's icon and "Study".
            Group group = adapter.dataList.get(selectedPosition);
            group.setGroupName(groupName);
            mvpPresenter.addGroup(group.getIcon(), group.getGroupName());
        }
    }

    @Override
    public AddRoomPresenter createPresenter() {
        return new AddRoomPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_add_room;
    }

    public class AddRoomGroupAdapter extends BaseListAdapter<Group> {

        // Looks up a mipmap resource id by its name.
        private int resolveIconId(String iconName) {
            // getIdentifier returns 0 when no mipmap has that name. setBackgroundResource(0) then
            // leaves the cell with no background.
            return mActivity.getResources().getIdentifier(iconName, "mipmap", mActivity.getPackageName());
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddRoomViewHolder viewHolder = null;
            // A new row is inflated only when there is no view to recycle. Recycled rows reuse the
            // holder stored in their tag, which avoids calling findViewById again.
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.layout_room_rect_item, null);
                viewHolder = new AddRoomViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AddRoomViewHolder) convertView.getTag();
            }
            Group item = dataList.get(position);
            viewHolder.nameView.setText(item.getGroupName());
            // The template's icon picks the background image. For example, an icon value of 3
            // resolves the mipmap named icon_room_select_rect_3.
            viewHolder.itemLayout.setBackgroundResource(resolveIconId("icon_room_select_rect_" + item.getIcon()));
            // Both branches set the visibility because a recycled cell may still show the tag from
            // the cell it displayed before.
            if (selectedPosition == position) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagView.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class AddRoomViewHolder {
            ImageView tagView;
            TextView nameView;
            RelativeLayout itemLayout;

            public AddRoomViewHolder(View itemView) {
                tagView = itemView.findViewById(R.id.iv_tag);
                nameView = itemView.findViewById(R.id.tv_name);
                itemLayout = itemView.findViewById(R.id.rl_item);
            }
        }
    }
}
