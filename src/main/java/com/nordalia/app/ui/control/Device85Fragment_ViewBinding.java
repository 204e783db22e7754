/*
 * Connects Device85Fragment's fields and click handlers to the views in its layout, and undoes
 * that in unbind. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the fragment. The four clickable views each get one of three forwarding listener
 * classes, and every one of them calls the fragment's onClick. Those four views are also kept in
 * this binding so unbind can detach their listeners after nulling the fragment's fields.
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

public class Device85Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already undone.
   */
  private Device85Fragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View fanLeafView;

  private View fanPowerView;

  private View lightSwitchView;

  private View fanCountDown1View;

  public Device85Fragment_ViewBinding(final Device85Fragment target, View source) {
    this.target = target;

    View view;
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_fan_leaf, "field 'ivFanLeaf' and method 'onClick'");
    target.ivFanLeaf = Utils.castView(view, R.id.iv_fan_leaf, "field 'ivFanLeaf'", ImageView.class);
    fanLeafView = view;
    // ivFanLeaf and tvFanPower share the power forwarder class. All forwarders call the same
    // onClick, where both ids send the power toggle.
    view.setOnClickListener(new Device85FanPowerClickListener(this,target));
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view has another type.
    target.sbYellowLight = Utils.findRequiredViewAsType(source, R.id.sb_yellow_light, "field 'sbYellowLight'", TouchProgressView.class);
    target.tvYellowLightValue = Utils.findRequiredViewAsType(source, R.id.tv_yellow_light_value, "field 'tvYellowLightValue'", TextView.class);
    target.llYellowLight = Utils.findRequiredViewAsType(source, R.id.ll_yellow_light, "field 'llYellowLight'", LinearLayout.class);
    target.sbWhiteLight = Utils.findRequiredViewAsType(source, R.id.sb_white_light, "field 'sbWhiteLight'", TouchProgressView.class);
    target.tvWhiteLightValue = Utils.findRequiredViewAsType(source, R.id.tv_white_light_value, "field 'tvWhiteLightValue'", TextView.class);
    target.llWhiteLight = Utils.findRequiredViewAsType(source, R.id.ll_white_light, "field 'llWhiteLight'", LinearLayout.class);
    target.tvCountDownTipFan = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tip_fan, "field 'tvCountDownTipFan'", TextView.class);
    target.tvCountDownTipLamp = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tip_lamp, "field 'tvCountDownTipLamp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fan_power, "field 'tvFanPower' and method 'onClick'");
    target.tvFanPower = Utils.castView(view, R.id.tv_fan_power, "field 'tvFanPower'", TextView.class);
    fanPowerView = view;
    view.setOnClickListener(new Device85FanPowerClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_light_switch, "field 'tvLightSwitch' and method 'onClick'");
    target.tvLightSwitch = Utils.castView(view, R.id.tv_light_switch, "field 'tvLightSwitch'", TextView.class);
    lightSwitchView = view;
    view.setOnClickListener(new Device85LightSwitchClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.fan_count_down1, "field 'fanCountDown1' and method 'onClick'");
    target.fanCountDown1 = Utils.castView(view, R.id.fan_count_down1, "field 'fanCountDown1'", TextView.class);
    fanCountDown1View = view;
    // The countdown view has its own forwarder class, but the call still ends in the fragment's
    // onClick, which opens the countdown screen by id.
    view.setOnClickListener(new Device85CountDownClickListener(this,target));
    target.layoutDetailCommonContent = Utils.findRequiredViewAsType(source, R.id.layout_detail_common_content, "field 'layoutDetailCommonContent'", RelativeLayout.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    Device85Fragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtbTitleBar = null;
    target.ivFanLeaf = null;
    target.sbYellowLight = null;
    target.tvYellowLightValue = null;
    target.llYellowLight = null;
    target.sbWhiteLight = null;
    target.tvWhiteLightValue = null;
    target.llWhiteLight = null;
    target.tvCountDownTipFan = null;
    target.tvCountDownTipLamp = null;
    target.tvFanPower = null;
    target.tvLightSwitch = null;
    target.fanCountDown1 = null;
    target.layoutDetailCommonContent = null;
    target.tvOnlineStatus = null;

    // Listeners are removed last, so the views stop holding the fragment through the forwarders.
    fanLeafView.setOnClickListener(null);
    fanLeafView = null;
    fanPowerView.setOnClickListener(null);
    fanPowerView = null;
    lightSwitchView.setOnClickListener(null);
    lightSwitchView = null;
    fanCountDown1View.setOnClickListener(null);
    fanCountDown1View = null;
  }
}
