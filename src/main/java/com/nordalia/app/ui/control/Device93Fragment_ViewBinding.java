/*
 * Wires a Device93Fragment to its inflated layout. The constructor looks up each required view in
 * source by id, casts it to the field's declared type and assigns it straight into the fragment's
 * package-visible fields. It also attaches click listeners to the nine clickable views: the fan
 * disk gets a Device93FanDiskClickListener, and the other eight each get a fresh
 * Device93ClickListener. unbind reverses this by clearing every fragment field and detaching every
 * listener, and it works only once per binding because the fragment reference it checks is cleared
 * on the first call.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.core.ui.view.TouchProgressView;

public class Device93Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private Device93Fragment fragment;

  /**
   * These view fields keep every view that was given a listener so unbind can detach it;
   * fan_setting has no fragment field, so this is its only reference.
   */
  private View viewFanLeaf;

  private View viewFanDisk;

  private View viewFanLevelSmall;

  private View viewFanLevelMiddle;

  private View viewFanLevelBig;

  private View viewFanPower;

  private View viewFanLight;

  private View viewFanCountDown1;

  private View viewFanSetting;

  /**
   * Any id missing from source makes Utils.findRequiredView throw IllegalStateException, and a
   * view of the wrong class makes castView or findRequiredViewAsType throw, so the layout must
   * contain every id below with matching types; the description strings only appear in those error
   * messages.
   */
  public Device93Fragment_ViewBinding(Device93Fragment fragment, View source) {
    this.fragment = fragment;
    fragment.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    View view;
    // Each clickable view is looked up once as a plain View, then cast for the fragment field,
    // stored here for unbind, and given its listener, in that order.
    view = Utils.findRequiredView(source, R.id.iv_fan_leaf, "field 'ivFanLeaf' and method 'onClick'");
    fragment.ivFanLeaf = Utils.castView(view, R.id.iv_fan_leaf, "field 'ivFanLeaf'", ImageView.class);
    viewFanLeaf = view;
    view.setOnClickListener(new Device93ClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.iv_fan_disk, "field 'ivFanDisk' and method 'onClick'");
    fragment.ivFanDisk = Utils.castView(view, R.id.iv_fan_disk, "field 'ivFanDisk'", ImageView.class);
    viewFanDisk = view;
    // Unlike the other clickable views, the fan disk uses a separate listener class.
    view.setOnClickListener(new Device93FanDiskClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.tv_fan_level_small, "field 'tvFanLevelSmall' and method 'onClick'");
    fragment.tvFanLevelSmall = Utils.castView(view, R.id.tv_fan_level_small, "field 'tvFanLevelSmall'", TextView.class);
    viewFanLevelSmall = view;
    view.setOnClickListener(new Device93ClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.tv_fan_level_middle, "field 'tvFanLevelMiddle' and method 'onClick'");
    fragment.tvFanLevelMiddle = Utils.castView(view, R.id.tv_fan_level_middle, "field 'tvFanLevelMiddle'", TextView.class);
    viewFanLevelMiddle = view;
    view.setOnClickListener(new Device93ClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.tv_fan_level_big, "field 'tvFanLevelBig' and method 'onClick'");
    fragment.tvFanLevelBig = Utils.castView(view, R.id.tv_fan_level_big, "field 'tvFanLevelBig'", TextView.class);
    viewFanLevelBig = view;
    view.setOnClickListener(new Device93ClickListener(this, fragment));
    // Views without click handling are found and cast in one call and are not kept in this class,
    // since unbind only needs to null the fragment's field.
    fragment.sbYellowLight = Utils.findRequiredViewAsType(source, R.id.sb_yellow_light, "field 'sbYellowLight'", TouchProgressView.class);
    fragment.tvYellowLightValue = Utils.findRequiredViewAsType(source, R.id.tv_yellow_light_value, "field 'tvYellowLightValue'", TextView.class);
    fragment.llYellowLight = Utils.findRequiredViewAsType(source, R.id.ll_yellow_light, "field 'llYellowLight'", LinearLayout.class);
    fragment.llWindPower = Utils.findRequiredViewAsType(source, R.id.ll_wind_power, "field 'llWindPower'", LinearLayout.class);
    fragment.sbWhiteLight = Utils.findRequiredViewAsType(source, R.id.sb_white_light, "field 'sbWhiteLight'", TouchProgressView.class);
    fragment.tvWhiteLightValue = Utils.findRequiredViewAsType(source, R.id.tv_white_light_value, "field 'tvWhiteLightValue'", TextView.class);
    fragment.llWhiteLight = Utils.findRequiredViewAsType(source, R.id.ll_white_light, "field 'llWhiteLight'", LinearLayout.class);
    fragment.tvCountDownTipFan = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tip_fan, "field 'tvCountDownTipFan'", TextView.class);
    fragment.tvCountDownTipLamp = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tip_lamp, "field 'tvCountDownTipLamp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fan_power, "field 'tvFanPower' and method 'onClick'");
    fragment.tvFanPower = Utils.castView(view, R.id.tv_fan_power, "field 'tvFanPower'", TextView.class);
    viewFanPower = view;
    view.setOnClickListener(new Device93ClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.tv_fan_light, "field 'tvFanLight' and method 'onClick'");
    fragment.tvFanLight = Utils.castView(view, R.id.tv_fan_light, "field 'tvFanLight'", TextView.class);
    viewFanLight = view;
    view.setOnClickListener(new Device93ClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.fan_count_down1, "field 'fanCountDown1' and method 'onClick'");
    fragment.fanCountDown1 = Utils.castView(view, R.id.fan_count_down1, "field 'fanCountDown1'", TextView.class);
    viewFanCountDown1 = view;
    view.setOnClickListener(new Device93ClickListener(this, fragment));
    fragment.layoutDetailCommonContent = Utils.findRequiredViewAsType(source, R.id.layout_detail_common_content, "field 'layoutDetailCommonContent'", RelativeLayout.class);
    fragment.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    // fan_setting is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.fan_setting, "method 'onClick'");
    viewFanSetting = view;
    view.setOnClickListener(new Device93ClickListener(this, fragment));
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the member is cleared, so the field clears below
    // still reach it; calling unbind again finds null and throws IllegalStateException.
    Device93Fragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mtbTitleBar = null;
    fragment.ivFanLeaf = null;
    fragment.ivFanDisk = null;
    fragment.tvFanLevelSmall = null;
    fragment.tvFanLevelMiddle = null;
    fragment.tvFanLevelBig = null;
    fragment.sbYellowLight = null;
    fragment.tvYellowLightValue = null;
    fragment.llYellowLight = null;
    fragment.llWindPower = null;
    fragment.sbWhiteLight = null;
    fragment.tvWhiteLightValue = null;
    fragment.llWhiteLight = null;
    fragment.tvCountDownTipFan = null;
    fragment.tvCountDownTipLamp = null;
    fragment.tvFanPower = null;
    fragment.tvFanLight = null;
    fragment.fanCountDown1 = null;
    fragment.layoutDetailCommonContent = null;
    fragment.tvOnlineStatus = null;
    // Removing the listeners stops these views from referring back to this binding and the
    // fragment, and the stored view references are dropped afterwards.
    viewFanLeaf.setOnClickListener(null);
    viewFanLeaf = null;
    viewFanDisk.setOnClickListener(null);
    viewFanDisk = null;
    viewFanLevelSmall.setOnClickListener(null);
    viewFanLevelSmall = null;
    viewFanLevelMiddle.setOnClickListener(null);
    viewFanLevelMiddle = null;
    viewFanLevelBig.setOnClickListener(null);
    viewFanLevelBig = null;
    viewFanPower.setOnClickListener(null);
    viewFanPower = null;
    viewFanLight.setOnClickListener(null);
    viewFanLight = null;
    viewFanCountDown1.setOnClickListener(null);
    viewFanCountDown1 = null;
    viewFanSetting.setOnClickListener(null);
    viewFanSetting = null;
  }
}
