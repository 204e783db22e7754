/*
 * Connects a DeviceSettingsFragment to its inflated layout. The constructor finds each required
 * view by id, casts it to the type of the matching fragment field, assigns it, and gives each of
 * the six clickable views its own DeviceSettingsClickListener. unbind undoes this once by clearing
 * the fragment's eight view fields and detaching all six listeners. A second call throws
 * IllegalStateException because the stored fragment is already null.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class DeviceSettingsFragment_ViewBinding implements Unbinder {
  private DeviceSettingsFragment fragment;

  /**
   * Views given a listener are kept here so unbind can remove it; back and reset have no fragment
   * field and are reachable only through these.
   */
  private View viewRemindDeviceName;

  private View viewRemindDeviceLocation;

  private View viewFirmwareUpgrade;

  private View viewRemoveDevice;

  private View viewBack;

  private View viewResetDevice;

  /**
   * A missing id, or a view of another class, makes the Utils lookups throw IllegalStateException
   * naming the field, so the layout must contain all ten ids with matching types.
   */
  public DeviceSettingsFragment_ViewBinding(final DeviceSettingsFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    fragment.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_remind_device_name, "field 'rlRemindDeviceName' and method 'onClick'");
    // Both remind rows are cast to LinearLayout despite the rl prefix, so the layout must declare
    // them as LinearLayout.
    fragment.rlRemindDeviceName = Utils.castView(view, R.id.rl_remind_device_name, "field 'rlRemindDeviceName'", LinearLayout.class);
    viewRemindDeviceName = view;
    view.setOnClickListener(new DeviceSettingsClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.rl_remind_device_location, "field 'rlRemindDeviceLocation' and method 'onClick'");
    fragment.rlRemindDeviceLocation = Utils.castView(view, R.id.rl_remind_device_location, "field 'rlRemindDeviceLocation'", LinearLayout.class);
    viewRemindDeviceLocation = view;
    view.setOnClickListener(new DeviceSettingsClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.rl_firmware_upgrade, "field 'rlFirmwareUpgrade' and method 'onClick'");
    fragment.rlFirmwareUpgrade = Utils.castView(view, R.id.rl_firmware_upgrade, "field 'rlFirmwareUpgrade'", RelativeLayout.class);
    viewFirmwareUpgrade = view;
    view.setOnClickListener(new DeviceSettingsClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.tv_remove_device, "field 'tvRemoveDevice' and method 'onClick'");
    fragment.tvRemoveDevice = Utils.castView(view, R.id.tv_remove_device, "field 'tvRemoveDevice'", TextView.class);
    viewRemoveDevice = view;
    view.setOnClickListener(new DeviceSettingsClickListener(this, fragment));
    fragment.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_mac_address, "field 'tvMacAddress'", TextView.class);
    fragment.tvDeviceRoom = Utils.findRequiredViewAsType(source, R.id.tv_device_room, "field 'tvDeviceRoom'", TextView.class);
    // Back and reset are bound for clicks only; the fragment declares no field for either.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DeviceSettingsClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.tv_reset_device, "method 'onClick'");
    viewResetDevice = view;
    view.setOnClickListener(new DeviceSettingsClickListener(this, fragment));
  }

  @Override
  public void unbind() {
    // The local copy lets the field clears below go ahead after the member is nulled to mark the
    // binding as cleared.
    DeviceSettingsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mtbTitleBar = null;
    fragment.tvDeviceName = null;
    fragment.rlRemindDeviceName = null;
    fragment.rlRemindDeviceLocation = null;
    fragment.rlFirmwareUpgrade = null;
    fragment.tvRemoveDevice = null;
    fragment.tvMacAddress = null;
    fragment.tvDeviceRoom = null;


    // Detaching each listener drops the view's reference to this binding and the fragment before
    // the stored view is released.
    viewRemindDeviceName.setOnClickListener(null);
    viewRemindDeviceName = null;

    viewRemindDeviceLocation.setOnClickListener(null);
    viewRemindDeviceLocation = null;

    viewFirmwareUpgrade.setOnClickListener(null);
    viewFirmwareUpgrade = null;

    viewRemoveDevice.setOnClickListener(null);
    viewRemoveDevice = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    viewResetDevice.setOnClickListener(null);
    viewResetDevice = null;

  }
}
