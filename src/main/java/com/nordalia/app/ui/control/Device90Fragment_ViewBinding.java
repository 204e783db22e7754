/*
 * Connects Device90Fragment's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view in source by id, casts it to the field's type and stores it on
 * the fragment; the eight clickable views are also kept here and given a debouncing listener that
 * forwards to target.onClick. unbind reverses this by clearing the fragment's fields and those
 * listeners, and can succeed only once.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class Device90Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private Device90Fragment target;

  /**
   * The clickable views are held here separately so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View ivFanLeafView;

  private View ivFanDiskView;

  private View tvFanLevelSmallView;

  private View tvFanLevelMiddleView;

  private View tvFanLevelBigView;

  private View fanCountDown1View;

  private View tvFanPowerView;

  private View tvFanSwitchView;

  /**
   * Each required lookup throws when the id is missing from source or the view has another type,
   * with the quoted field text in the message, so source must contain all fourteen ids.
   */
  public Device90Fragment_ViewBinding(final Device90Fragment target, View source) {
    this.target = target;

    View view;
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    // For clickable views the view is found once, cast into the fragment field and also kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_fan_leaf, "field 'ivFanLeaf' and method 'onClick'");
    target.ivFanLeaf = Utils.castView(view, R.id.iv_fan_leaf, "field 'ivFanLeaf'", ImageView.class);
    ivFanLeafView = view;
    // The debouncing listener suppresses rapid repeat taps, then hands the view to onClick, which
    // branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan_disk, "field 'ivFanDisk' and method 'onClick'");
    target.ivFanDisk = Utils.castView(view, R.id.iv_fan_disk, "field 'ivFanDisk'", ImageView.class);
    ivFanDiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_level_small, "field 'tvFanLevelSmall' and method 'onClick'");
    target.tvFanLevelSmall = Utils.castView(view, R.id.tv_fan_level_small, "field 'tvFanLevelSmall'", TextView.class);
    tvFanLevelSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_level_middle, "field 'tvFanLevelMiddle' and method 'onClick'");
    target.tvFanLevelMiddle = Utils.castView(view, R.id.tv_fan_level_middle, "field 'tvFanLevelMiddle'", TextView.class);
    tvFanLevelMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_level_big, "field 'tvFanLevelBig' and method 'onClick'");
    target.tvFanLevelBig = Utils.castView(view, R.id.tv_fan_level_big, "field 'tvFanLevelBig'", TextView.class);
    tvFanLevelBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWindPower = Utils.findRequiredViewAsType(source, R.id.ll_wind_power, "field 'llWindPower'", LinearLayout.class);
    target.tvCountDownTipFan = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tip_fan, "field 'tvCountDownTipFan'", TextView.class);
    target.tvCountDownTipLamp = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tip_lamp, "field 'tvCountDownTipLamp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fan_power, "field 'tvFanPower' and method 'onClick'");
    target.tvFanPower = Utils.castView(view, R.id.tv_fan_power, "field 'tvFanPower'", TextView.class);
    tvFanPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_switch, "field 'tvFanSwitch' and method 'onClick'");
    target.tvFanSwitch = Utils.castView(view, R.id.tv_fan_switch, "field 'tvFanSwitch'", TextView.class);
    tvFanSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_count_down1, "field 'fanCountDown1' and method 'onClick'");
    target.fanCountDown1 = Utils.castView(view, R.id.fan_count_down1, "field 'fanCountDown1'", TextView.class);
    fanCountDown1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutDetailCommonContent = Utils.findRequiredViewAsType(source, R.id.layout_detail_common_content, "field 'layoutDetailCommonContent'", RelativeLayout.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    Device90Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtbTitleBar = null;
    target.ivFanLeaf = null;
    target.ivFanDisk = null;
    target.tvFanLevelSmall = null;
    target.tvFanLevelMiddle = null;
    target.tvFanLevelBig = null;
    target.llWindPower = null;
    target.tvCountDownTipFan = null;
    target.tvCountDownTipLamp = null;
    target.tvFanPower = null;
    target.tvFanSwitch = null;
    target.fanCountDown1 = null;
    target.layoutDetailCommonContent = null;
    target.tvOnlineStatus = null;

    ivFanLeafView.setOnClickListener(null);
    ivFanLeafView = null;
    ivFanDiskView.setOnClickListener(null);
    ivFanDiskView = null;
    tvFanLevelSmallView.setOnClickListener(null);
    tvFanLevelSmallView = null;
    tvFanLevelMiddleView.setOnClickListener(null);
    tvFanLevelMiddleView = null;
    tvFanLevelBigView.setOnClickListener(null);
    tvFanLevelBigView = null;
    tvFanPowerView.setOnClickListener(null);
    tvFanPowerView = null;
    tvFanSwitchView.setOnClickListener(null);
    tvFanSwitchView = null;
    fanCountDown1View.setOnClickListener(null);
    fanCountDown1View = null;
  }
}
