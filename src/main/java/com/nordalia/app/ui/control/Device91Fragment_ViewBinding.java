/*
 * Connects Device91Fragment's annotated fields to the views of its inflated layout and attaches a
 * click listener to each of the eight tappable controls named in the fragment's @OnClick. The
 * constructor fills every field from the source view. Each clickable view is also kept in a
 * private field so unbind can later detach its listener. unbind hands the fragment back with all
 * view fields set to null; it can succeed only once per binding, and the fragment's view fields
 * read null afterwards.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.core.ui.view.HumidifierRgbRingView;

public class Device91Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private Device91Fragment target;

  /**
   * Each View field here is kept only so unbind can remove the listener the constructor attached
   * to it.
   */
  private View viewIvOnIcon;

  private View viewTvSmall;

  private View viewLedSwitch;

  private View viewTvBig;

  private View viewTvPower;

  private View viewTvRgb;

  private View viewTvNight;

  private View viewTvCountDown;

  /**
   * Each lookup is by id within source and throws if the view is absent, using the quoted text to
   * name the field in the message. A missing id therefore stops binding at that point, leaving
   * later fields unset.
   */
  public Device91Fragment_ViewBinding(final Device91Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, cast to the field's
    // type, remembered for unbind and given its listener.
    View view;
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    target.rgbRing = Utils.findRequiredViewAsType(source, R.id.rgb_ring, "field 'rgbRing'", HumidifierRgbRingView.class);
    target.rgbOffBg = Utils.findRequiredViewAsType(source, R.id.rgb_off_bg, "field 'rgbOffBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_humidifier_device_iv_on_icon, "field 'fragmentHumidifierDeviceIvOnIcon' and method 'onClick'");
    target.fragmentHumidifierDeviceIvOnIcon = Utils.castView(view, R.id.fragment_humidifier_device_iv_on_icon, "field 'fragmentHumidifierDeviceIvOnIcon'", ImageView.class);
    viewIvOnIcon = view;
    // Each clickable view gets its own listener object that holds this binding and the target
    // fragment.
    view.setOnClickListener(new Device91OnIconClickListener(this, target));
    target.flHumidifierBg = Utils.findRequiredViewAsType(source, R.id.fl_humidifier_bg, "field 'flHumidifierBg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_humidifier_device_tv_small, "field 'fragmentHumidifierDeviceTvSmall' and method 'onClick'");
    target.fragmentHumidifierDeviceTvSmall = Utils.castView(view, R.id.fragment_humidifier_device_tv_small, "field 'fragmentHumidifierDeviceTvSmall'", TextView.class);
    viewTvSmall = view;
    view.setOnClickListener(new Device91SmallClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.humidifier_led_switch, "field 'humidifierLedSwitch' and method 'onClick'");
    target.humidifierLedSwitch = Utils.castView(view, R.id.humidifier_led_switch, "field 'humidifierLedSwitch'", TextView.class);
    viewLedSwitch = view;
    view.setOnClickListener(new Device91LedSwitchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fragment_humidifier_device_tv_big, "field 'fragmentHumidifierDeviceTvBig' and method 'onClick'");
    target.fragmentHumidifierDeviceTvBig = Utils.castView(view, R.id.fragment_humidifier_device_tv_big, "field 'fragmentHumidifierDeviceTvBig'", TextView.class);
    viewTvBig = view;
    view.setOnClickListener(new Device91BigClickListener(this, target));
    // The tip text, like the background frame and content layout, is bound without a listener
    // because it is not in the click list.
    target.fragmentHumidifierDeviceTvTip = Utils.findRequiredViewAsType(source, R.id.fragment_humidifier_device_tv_tip, "field 'fragmentHumidifierDeviceTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_humidifier_device_tv_power, "field 'fragmentHumidifierDeviceTvPower' and method 'onClick'");
    target.fragmentHumidifierDeviceTvPower = Utils.castView(view, R.id.fragment_humidifier_device_tv_power, "field 'fragmentHumidifierDeviceTvPower'", TextView.class);
    viewTvPower = view;
    view.setOnClickListener(new Device91PowerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fragment_humidifier_device_tv_rgb, "field 'fragmentHumidifierDeviceTvRgb' and method 'onClick'");
    target.fragmentHumidifierDeviceTvRgb = Utils.castView(view, R.id.fragment_humidifier_device_tv_rgb, "field 'fragmentHumidifierDeviceTvRgb'", TextView.class);
    viewTvRgb = view;
    view.setOnClickListener(new Device91RgbClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fragment_humidifier_device_tv_night, "field 'fragmentHumidifierDeviceTvNight' and method 'onClick'");
    target.fragmentHumidifierDeviceTvNight = Utils.castView(view, R.id.fragment_humidifier_device_tv_night, "field 'fragmentHumidifierDeviceTvNight'", TextView.class);
    viewTvNight = view;
    view.setOnClickListener(new Device91NightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fragment_humidifier_device_tv_count_down, "field 'fragmentHumidifierDeviceTvCountDown' and method 'onClick'");
    target.fragmentHumidifierDeviceTvCountDown = Utils.castView(view, R.id.fragment_humidifier_device_tv_count_down, "field 'fragmentHumidifierDeviceTvCountDown'", TextView.class);
    viewTvCountDown = view;
    view.setOnClickListener(new Device91CountDownClickListener(this, target));
    target.layoutDetailCommonContent = Utils.findRequiredViewAsType(source, R.id.layout_detail_common_content, "field 'layoutDetailCommonContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Device91Fragment target = this.target;
    // Clearing target before anything else makes a second call fail here rather than touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be released while the fragment object
    // lives on; any later use of them in the fragment meets null.
    target.mtbTitleBar = null;
    target.rgbRing = null;
    target.rgbOffBg = null;
    target.fragmentHumidifierDeviceIvOnIcon = null;
    target.flHumidifierBg = null;
    target.fragmentHumidifierDeviceTvSmall = null;
    target.humidifierLedSwitch = null;
    target.fragmentHumidifierDeviceTvBig = null;
    target.fragmentHumidifierDeviceTvTip = null;
    target.fragmentHumidifierDeviceTvPower = null;
    target.fragmentHumidifierDeviceTvRgb = null;
    target.fragmentHumidifierDeviceTvNight = null;
    target.fragmentHumidifierDeviceTvCountDown = null;
    target.layoutDetailCommonContent = null;

    // Listeners are removed from the remembered views so those views no longer point back at this
    // binding or the fragment.
    viewIvOnIcon.setOnClickListener(null);
    viewIvOnIcon = null;
    viewTvSmall.setOnClickListener(null);
    viewTvSmall = null;
    viewLedSwitch.setOnClickListener(null);
    viewLedSwitch = null;
    viewTvBig.setOnClickListener(null);
    viewTvBig = null;
    viewTvPower.setOnClickListener(null);
    viewTvPower = null;
    viewTvRgb.setOnClickListener(null);
    viewTvRgb = null;
    viewTvNight.setOnClickListener(null);
    viewTvNight = null;
    viewTvCountDown.setOnClickListener(null);
    viewTvCountDown = null;
  }
}
