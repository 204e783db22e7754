/*
 * Lets the user move a device to another room. The cached group list is shown with the device's
 * current group marked. Tapping a row only changes the gid on the local device and redraws the
 * list. The title bar's right text sends that device to the presenter. On success, the returned
 * device takes over the local runtime fields, is cached and stored, and goes back to the calling
 * activity as the result.
 */
package com.nordalia.app.ui.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.telrobex.base.adapter.BaseListAdapter;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.SwitchRoomPresenter;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;

public class SwitchRoomFragment extends BaseFragment<SwitchRoomPresenter> implements SwitchRoomPresenter.SwitchRoomView {

    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * Read from the arguments. Taps change its gid before anything is saved, and the adapter reads
     * it to decide which row to mark.
     */
    private Device device;
    private GroupAdapter adapter;

    public static SwitchRoomFragment newInstance(IFragmentParams<Device> item) {
        Bundle args = new Bundle();
        args.putSerializable("device", item.params);
        SwitchRoomFragment fragment = new SwitchRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        device = (Device) getArguments().getSerializable("device");
        adapter = new GroupAdapter();
        // A snapshot of the cached groups taken once here. Later changes to the cache do not reach
        // this list.
        adapter.dataList.addAll(AppCache.getGroupList());
        lvList.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // Only the local gid changes. notifyDataSetChanged then redraws the visible rows, so
            // the mark moves from the old group to the tapped one.
            device.setGid(adapter.dataList.get(position).getGid());
            adapter.notifyDataSetChanged();
        });
        mtbTitleBar.getRightText().setOnClickListener(v -> {
            // Sends the device with whichever gid was tapped last. If no row was tapped, it still
            // carries its original gid.
            mvpPresenter.setDeviceGroup(device);
        });
    }

    private class GroupAdapter extends BaseListAdapter<Group> {

        /**
         * Looks up a mipmap by name at run time. getIdentifier returns 0 for an unknown name, and
         * setBackgroundResource(0) removes the background.
         */
        private int getMipmapId(String name) {
            return SwitchRoomFragment.this.getContext().getResources()
                    .getIdentifier(name, "mipmap", SwitchRoomFragment.this.getContext().getPackageName());
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                // A row is inflated only when no recycled view is offered. The holder is stored as
                // the tag, so reused rows skip the findViewById calls.
                view = LayoutInflater.from(SwitchRoomFragment.this.getContext()).inflate(R.layout.layout_room_list_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(92f));
                view.setLayoutParams(layoutParams);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Group group = dataList.get(position);
            // An icon value of 3 builds the name icon_room_select_big_3.
            holder.layout.setBackgroundResource(getMipmapId("icon_room_select_big_" + group.getIcon()));
            holder.nameText.setText(group.getGroupName());
            // The row whose gid equals the device's current gid shows the tag and the first float
            // layer. Every other row hides the tag and uses the second float layer.
            if (group.getGid().equals(device.getGid())) {
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.floatLayerIcon.setImageResource(R.mipmap.icon_big_float_layer);
            } else {
                holder.tagIcon.setVisibility(View.GONE);
                holder.floatLayerIcon.setImageResource(R.mipmap.icon_big_float_layer2);
            }
            return view;
        }

        private class ViewHolder {

            RelativeLayout layout;
            TextView nameText;
            ImageView tagIcon;
            ImageView floatLayerIcon;

            public ViewHolder(View view) {
                layout = view.findViewById(R.id.ll_item);
                nameText = view.findViewById(R.id.tv_name);
                tagIcon = view.findViewById(R.id.iv_tag);
                floatLayerIcon = view.findViewById(R.id.iv_float_layer);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_switch_room;
    }

    @Override
    public SwitchRoomPresenter createPresenter() {
        return new SwitchRoomPresenter(this);
    }

    @Override
    public void setDeviceGroupSuccess(Device item) {
        ToastUtils.show(R.string.remain_success);
        // Copies the local sendCmdTime, status and online flag onto the returned device so the
        // cached copy keeps them and the control screen still shows the device's state.
        item.setSendCmdTime(device.getSendCmdTime());
        item.setData(device.getData());
        item.setOnline(device.isOnline());
        AppCache.setDevice(item);
        LocalCache.updateUserInfo();
        // The caller receives the updated device under the "device" extra, with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("device", item);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }
}
