/*
 * Connects DeviceParingFragment's view fields to the inflated layout and later disconnects them,
 * as a ButterKnife Unbinder.
 */
package com.nordalia.app.ui.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class DeviceParingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, where it becomes null to mark the bindings as cleared.
   */
  private DeviceParingFragment target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is missing from source or the
   * view has a different type. The quoted field name appears in that error. All twelve annotated
   * fields are filled here, before the fragment's initView uses them.
   */
  public DeviceParingFragment_ViewBinding(DeviceParingFragment target, View source) {
    this.target = target;

    target.ivParingCircle = Utils.findRequiredViewAsType(source, R.id.iv_paring_circle, "field 'ivParingCircle'", ImageView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    target.tvParingAlert = Utils.findRequiredViewAsType(source, R.id.tv_paring_alert, "field 'tvParingAlert'", TextView.class);
    target.llParingNetwork = Utils.findRequiredViewAsType(source, R.id.ll_paring_network, "field 'llParingNetwork'", LinearLayout.class);
    target.tvParingStep1 = Utils.findRequiredViewAsType(source, R.id.tv_paring_step1, "field 'tvParingStep1'", TextView.class);
    target.llParingResult = Utils.findRequiredViewAsType(source, R.id.ll_paring_result, "field 'llParingResult'", LinearLayout.class);
    target.tvParingStep2 = Utils.findRequiredViewAsType(source, R.id.tv_paring_step2, "field 'tvParingStep2'", TextView.class);
    target.llBindingResult = Utils.findRequiredViewAsType(source, R.id.ll_binding_result, "field 'llBindingResult'", LinearLayout.class);
    target.tvParingStep3 = Utils.findRequiredViewAsType(source, R.id.tv_paring_step3, "field 'tvParingStep3'", TextView.class);
    target.tvParingStep4 = Utils.findRequiredViewAsType(source, R.id.tv_paring_step4, "field 'tvParingStep4'", TextView.class);
    target.llParingFinish = Utils.findRequiredViewAsType(source, R.id.ll_paring_finish, "field 'llParingFinish'", LinearLayout.class);
  }

  /**
   * Can run only once, and a second call throws IllegalStateException. It nulls every bound field
   * so the fragment stops holding views. This is why the fragment's onDestroyView null-checks
   * mtbTitleBar.
   */
  @Override
  public void unbind() {
    DeviceParingFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivParingCircle = null;
    target.tvPercentage = null;
    target.mtbTitleBar = null;
    target.tvParingAlert = null;
    target.llParingNetwork = null;
    target.tvParingStep1 = null;
    target.llParingResult = null;
    target.tvParingStep2 = null;
    target.llBindingResult = null;
    target.tvParingStep3 = null;
    target.tvParingStep4 = null;
    target.llParingFinish = null;
  }
}
