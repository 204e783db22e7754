/*
 * Edits an existing room, which is passed in as a serialized Group under the argument "group". The
 * screen shows a grid of default room templates, with the cell chosen by the presenter marked, and
 * fills the name field with the room's current name. Save writes the typed name and the selected
 * template's icon into that Group and calls EditRoomPresenter.updateGroup. Delete asks for
 * confirmation and then calls deleteGroup. On either success, the fragment posts a
 * REFRESH_DEVICE_STATUS event, updates the cached user info and finishes with RESULT_OK. Back is
 * handed to BaseFragment.
 */
package com.nordalia.app.ui.room;

import android.app.Activity;
import android.os.Bundle;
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
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.EditRoomPresenter;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.ui.dialog.ZeroMessageDialog;
import com.nordalia.core.ui.view.gridview.NoScrollGridView;

import de.greenrobot.event.EventBus;

public class EditRoomFragment extends BaseFragment<EditRoomPresenter> implements EditRoomPresenter.EditRoomView {

    @BindView(R.id.et_room_name)
    EditText etRoomName;
    @BindView(R.id.gv_room)
    NoScrollGridView gvRoom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    private EditRoomGroupAdapter adapter;
    /**
     * The room being edited, taken from the fragment arguments. Save changes its name and icon in
     * place before passing the same object to updateGroup, and delete passes it to deleteGroup.
     */
    private Group remindGroup;
    private int selectedPosition;

    /**
     * Stores the params under the key "group", which initView reads back. The Group must be
     * Serializable for putSerializable.
     */
    public static EditRoomFragment newInstance(IFragmentParams<Group> groupIFragmentParams) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", groupIFragmentParams.params);
        EditRoomFragment fragment = new EditRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showDeleteGroupDialog() {
        new ZeroMessageDialog(getActivity())
                .hideTitle().setContentRes(R.string.is_remove_group)
                .setResultListener(new ZeroMessageDialog.MessageResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        // Only a true result deletes the room. Any other answer leaves the room
                        // unchanged.
                        if (result) {
                            mvpPresenter.deleteGroup(remindGroup);
                        }
                    }
                })
                .show();
    }

    @Override
    public void deleteGroupSuccess() {
        // Runs the same finishing steps as updateGroupSuccess, without its success toast.
        EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        LocalCache.updateUserInfo();
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    protected void initView() {
        mtbTitleBar.getRightText().setTextColor(ContextCompat.getColor(mActivity, R.color.color_53c6f9));
        // Needs the arguments set by newInstance. If the fragment is built another way,
        // getArguments() is null here.
        remindGroup = (Group) getArguments().getSerializable("group");
        // The presenter works out which template cell to mark for this room. The index must fit
        // the template list, because save reads AppCache.getDefaultRooms() at this index.
        selectedPosition = mvpPresenter.getSelectedPosition(remindGroup);
        etRoomName.setText(remindGroup.getGroupName());
        adapter = new EditRoomGroupAdapter();
        adapter.dataList.addAll(AppCache.getDefaultRooms());
        gvRoom.setAdapter(adapter);
        gvRoom.setOnItemClickListener((parent, v, position, id) -> {
            // Unlike the add screen, tapping a cell changes only the selected icon and leaves the
            // name field alone.
            selectedPosition = position;
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                String groupName = etRoomName.getText().toString();
                if (TextUtils.isEmpty(groupName)) {
                    // An empty name sends no update and shows a fixed prompt string.
                    ToastUtils.show(mActivity.getString(R.string.innput_your_room_name));
                } else {
                    // The template comes straight from AppCache.getDefaultRooms(), the same call
                    // that filled the adapter, and only its icon is taken. For example, with the
                    // name "Office" and cell 1 selected, remindGroup gets the name "Office" and
                    // cell 1's icon, and its other fields stay as they were.
                    Group group = AppCache.getDefaultRooms().get(selectedPosition);
                    remindGroup.setGroupName(groupName);
                    remindGroup.setIcon(group.getIcon());
                    mvpPresenter.updateGroup(remindGroup);
                }
                break;
            case R.id.tv_delete:
                showDeleteGroupDialog();
                break;
            default:
                // This branch handles iv_back, passing it to BaseFragment's click handling.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void updateGroupSuccess() {
        // Reports the rename first. The remaining steps match deleteGroupSuccess, and RESULT_OK
        // makes the room list reload.
        ToastUtils.show(mActivity.getString(R.string.remain_success));
        EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        LocalCache.updateUserInfo();
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public EditRoomPresenter createPresenter() {
        return new EditRoomPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_room;
    }

    public class EditRoomGroupAdapter extends BaseListAdapter<Group> {

        // Looks up a mipmap resource id by its name.
        private int resolveIconId(String iconName) {
            // Returns 0 when no mipmap matches the name, which clears the cell's background.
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
            EditRoomViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.layout_room_rect_item, null);
                viewHolder = new EditRoomViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EditRoomViewHolder) convertView.getTag();
            }
            Group item = dataList.get(position);
            viewHolder.nameView.setText(item.getGroupName());
            // The background is the mipmap named from the prefix plus the template's icon. For
            // example, icon 5 gives icon_room_select_rect_5.
            viewHolder.itemLayout.setBackgroundResource(resolveIconId("icon_room_select_rect_" + item.getIcon()));
            // Both branches set the tag's visibility because recycled views keep the state left by
            // their previous cell.
            if (selectedPosition == position) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagView.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class EditRoomViewHolder {
            ImageView tagView;
            TextView nameView;
            RelativeLayout itemLayout;

            public EditRoomViewHolder(View itemView) {
                tagView = itemView.findViewById(R.id.iv_tag);
                nameView = itemView.findViewById(R.id.tv_name);
                itemLayout = itemView.findViewById(R.id.rl_item);
            }
        }
    }
}
