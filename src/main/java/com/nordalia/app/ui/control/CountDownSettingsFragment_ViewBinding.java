/*
 * Wires CountDownSettingsFragment's annotated fields and click handlers to the views of its
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id
 * and assigns it to the fragment. The three clickable views each get a
 * CountDownSettingsClickListener built with this binding and the fragment. Those three views are
 * also kept here so unbind can remove their listeners.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.telrobex.base.view.wheelview.widget.WheelView;
import com.nordalia.app.R;

public class CountDownSettingsFragment_ViewBinding implements Unbinder {
  private CountDownSettingsFragment target;

  private View rlStatusView;

  private View ivBackView;

  private View tvRightView;

  public CountDownSettingsFragment_ViewBinding(final CountDownSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type.
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.time_list_hour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.time_list_minute, "field 'wvMinute'", WheelView.class);
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    target.ivEnterGrey = Utils.findRequiredViewAsType(source, R.id.iv_enter_grey, "field 'ivEnterGrey'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // rl_status is both a field and a click target, so it is found once, cast, kept here and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onClick'");
    target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    rlStatusView = view;
    view.setOnClickListener(new CountDownSettingsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new CountDownSettingsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new CountDownSettingsClickListener(this,target));
  }

  @Override
  public void unbind() {
    CountDownSettingsFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHour = null;
    target.wvMinute = null;
    target.mtbTitleBar = null;
    target.ivEnterGrey = null;
    target.tvStatus = null;
    target.rlStatus = null;

    // Removing the listeners stops these views from referring back to the fragment.
    rlStatusView.setOnClickListener(null);
    rlStatusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
