/*
 * Binds HomeFragment's banner, room name, plus icon, device grid and empty placeholder into its
 * fields. It attaches click listeners to the room name, the plus icon and the add-device view,
 * keeping those three views so that unbind can detach them. Every lookup is required, so a layout
 * missing one of the ids fails while binding.
 */
package com.nordalia.app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.app.R;
import com.nordalia.core.ui.view.banner.BannerLayout;
import com.nordalia.core.ui.view.gridview.NoScrollGridView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View tvRoomNameView;
    private View ivPlusView;
    private View addDeviceView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        // Views with no click handling are looked up and cast in one call; clickable ones are
        // looked up first so the same instance also gets its listener.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", BannerLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_room_name, "field 'tvRoomName' and method 'onClick'");
        target.tvRoomName = Utils.castView(view, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
        tvRoomNameView = view;
        // Each clickable view gets its own listener class, built with this binding and the
        // fragment.
        view.setOnClickListener(new HomeFragmentRoomNameClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onClick'");
        target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
        ivPlusView = view;
        view.setOnClickListener(new HomeFragmentPlusClickListener(this, target));
        target.gvDevices = Utils.findRequiredViewAsType(source, R.id.gv_devices, "field 'gvDevices'", NoScrollGridView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // HomeFragment has no field for this view, so it is only looked up here to attach a
        // listener and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_add_device, "method 'onClick'");
        addDeviceView = view;
        view.setOnClickListener(new HomeFragmentAddDeviceClickListener(this, target));
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so a second unbind throws instead of clearing twice.
        this.target = null;

        target.recycler = null;
        target.tvRoomName = null;
        target.ivPlus = null;
        target.gvDevices = null;
        target.llEmpty = null;

        // Listeners are detached through the views kept here, since the fragment's fields were
        // nulled above and the add-device view never had one.
        tvRoomNameView.setOnClickListener(null);
        this.tvRoomNameView = null;
        ivPlusView.setOnClickListener(null);
        this.ivPlusView = null;
        addDeviceView.setOnClickListener(null);
        this.addDeviceView = null;
    }
}
