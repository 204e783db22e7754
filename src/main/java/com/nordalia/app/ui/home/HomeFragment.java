/*
 * Shows the devices of one group, whose name appears as the room name, in two places: a banner
 * carousel and a grid below it, both filled from AppCache. refreshHome reads the current group and
 * its devices from the cache again, updates the grid, and then rebuilds or refreshes the banner.
 * It runs on REFRESH_DEVICE_STATUS events, on a resume that follows a pause, and after a room is
 * picked in the dialog. The banner's selected page drives the grid's highlight and a grid tap
 * scrolls the banner, so both views rely on the same positions. The presenter's timed device query
 * starts in initData and is started again on resume if it is not running.
 */
package com.nordalia.app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.nordalia.app.R;
import com.nordalia.app.model.adapter.BannerAdapter;
import com.nordalia.app.model.adapter.DevicesAdapter;
import com.nordalia.app.presenter.HomePresenter;
import com.nordalia.app.ui.add.ChoiceDeviceFragment;
import com.nordalia.app.ui.room.RoomSelectDialog;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.ui.view.banner.BannerLayout;
import com.nordalia.core.ui.view.gridview.NoScrollGridView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 首页界面
 *
 * @see BannerAdapter
 * @see DevicesAdapter
 * @see BannerLayout
 * @see NoScrollGridView
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomePresenter.HomeView {

    @BindView(R.id.recycler)
    BannerLayout recycler;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.gv_devices)
    NoScrollGridView gvDevices;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private BannerAdapter bannerAdapter;
    private DevicesAdapter devicesAdapter;
    /**
     * Cleared and refilled in place rather than reassigned.
     */
    private List<Device> devices = new ArrayList<>();
    /**
     * Device count before the latest reload, compared with the new count to detect a change.
     */
    private int lastDeviceNum;
    /**
     * When set, initBanner builds a new BannerAdapter instead of refreshing the old one;
     * initBanner clears it again.
     */
    private boolean isDeviceNumChanged;
    private Group curGroup;
    /**
     * Set in onPause so onResume reloads only when coming back, not on the first resume after
     * initView already loaded.
     */
    public boolean isPaused;

    /**
     * 初始化日轮播
     */
    private void initBanner() {
        // A new adapter is built when none exists, when the list is empty, or after the count
        // changed. Example: going from 3 to 4 devices rebuilds it, while staying at 3 takes the
        // refresh branch below.
        if (bannerAdapter == null || devices.size() == 0 || isDeviceNumChanged) {
            bannerAdapter = new BannerAdapter(mActivity, devices);
            bannerAdapter.setOnBannerItemClickListener(position -> {
                //跳转至对应设备的操作界面
                if (devices.size() == 0) return;
                // Position is used as an index into devices, so the banner's positions must match
                // this list.
                mvpPresenter.jumpToControlPage(devices.get(position));
            });
            recycler.setOnItemSelectListener(position -> {
                //当前选中的设备节点
                devicesAdapter.setSelectedItem(position);
                // Keeps the grid's highlighted item on the same index as the banner's selected
                // page.
                devicesAdapter.notifyDataSetChanged();
            });
            recycler.setAdapter(bannerAdapter);
            isDeviceNumChanged = false;
        } else {
            bannerAdapter.setShowDefaultAd(false);
            // Copies the current devices into the adapter's own list, then redraws the adapter and
            // the layout.
            bannerAdapter.getDeviceList().clear();
            bannerAdapter.getDeviceList().addAll(devices);
            bannerAdapter.notifyDataSetChanged();
            recycler.refresh();
        }
    }

    /**
     * 初始化设备效果图
     */
    private void initDevice() {
        devicesAdapter = new DevicesAdapter(mActivity, devices);
        //监听点击，底部设备列表点击时banner同步到对应的位置
        devicesAdapter.setOnItemClickListener(position -> recycler.getRecyclerView().smoothScrollToPosition(position));
        gvDevices.setAdapter(devicesAdapter);
        gvDevices.setEmptyView(llEmpty);
    }

    /**
     * 刷新HomeFragment
     */
    private void refreshHome() {
        // Without a current group the first one is taken once there is one; with none there is
        // nothing to reload.
        if (curGroup == null && AppCache.getGroupList().size() > 0)
            curGroup = AppCache.getGroupList().get(0);
        if (curGroup == null)
            return;
        // Looks the group up again by gid so a group that has left the cache is caught. In that
        // case it falls back to the first group, and with no groups at all it blanks the name and
        // rebuilds the banner for an empty list.
        curGroup = AppCache.getGroupByGid(curGroup.getGid());
        if (curGroup == null) {
            if (AppCache.getGroupList().size() > 0) {
                curGroup = AppCache.getGroupList().get(0);
            } else {
                tvRoomName.setText("");
                devices.clear();
                devicesAdapter.notifyDataSetChanged();
                initBanner();
                return;
            }
        }
        tvRoomName.setText(curGroup.getGroupName());
        //从缓存中获取设备列表
        lastDeviceNum = devices.size();
        devices.clear();
        devices.addAll(AppCache.getDeviceListByGroupId(curGroup.getGid()));
        // Example: 2 devices before and 3 after sets the flag, moves the highlight back to 0, and
        // makes initBanner build a new adapter.
        if (lastDeviceNum != devices.size()) {
            isDeviceNumChanged = true;
            lastDeviceNum = devices.size();
            devicesAdapter.setSelectedItem(0);
        }
        //通知更新底部设备列表
        devicesAdapter.notifyDataSetChanged();
        //通知更新日轮播
        initBanner();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void handleEvent(MsgEvent msgEvent) {
        // Other event types are ignored. MainThread delivery lets refreshHome touch the views.
        if (msgEvent.getEventType() == EventType.REFRESH_DEVICE_STATUS) {
            refreshHome();
        }
    }

    @Override
    protected void initData() {
        // Starts the periodic device query; onResume checks isTimerRunning so that a second one is
        // not started.
        mvpPresenter.timingQueryDevice();
    }

    @Override
    protected void initView() {
        // The first group in list order is the default; with none, the name is blank and the
        // device list stays empty.
        if (AppCache.getGroupList().size() > 0) {
            curGroup = AppCache.getGroupList().get(0);
            tvRoomName.setText(curGroup.getGroupName());
            devices.addAll(AppCache.getDeviceListByGroupId(curGroup.getGid()));
        } else {
            tvRoomName.setText("");
        }
        // initBanner runs before initDevice, so devicesAdapter does not exist yet when the banner
        // listeners are attached.
        initBanner();
        initDevice();
    }

    @Override
    @OnClick({R.id.tv_room_name, R.id.iv_plus, R.id.tv_add_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_room_name:
                //点击切换房间
                // The dialog ticks the current group at its index in the list as it is now.
                new RoomSelectDialog(mActivity, AppCache.getGroupList().indexOf(curGroup), selectedPosition -> {
                    //更新相关数据
                    // selectedPosition must be a valid index into the current group list.
                    curGroup = AppCache.getGroupList().get(selectedPosition);
                    tvRoomName.setText(curGroup.getGroupName());
                    refreshHome();
                    // Resets the grid's selection and the banner's page even when refreshHome kept the
                    // same device count.
                    devicesAdapter.setSelectedItem(0);
                    devicesAdapter.notifyDataSetChanged();
                    recycler.setAdapter(bannerAdapter);
                }).show();
                break;
            case R.id.iv_plus:
            case R.id.tv_add_device:
                //点击添加设备
                //记录当前房间
                if (curGroup != null) {
                    // The current group is recorded only when one exists; otherwise the cache's
                    // current group is left unchanged.
                    AppCache.setCurrentGroup(curGroup);
                }
                ActivityJumper.startFragment(mActivity, ChoiceDeviceFragment.class, null);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused starts false, so the first resume skips this reload.
        if (isPaused) {
            refreshHome();
        }
        isPaused = false;
        if (!mvpPresenter.isTimerRunning()) {
            //开启定时刷新
            mvpPresenter.timingQueryDevice();
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home;
    }

}
