/*
 * Connects InputWifiFragment's fields and click handlers to the inflated layout as a ButterKnife
 * Unbinder. tv_start_pair is both a bound field and a click target, while iv_back only gets a
 * click listener. Both listeners are debounced and call the fragment's onClick.
 */
package com.nordalia.app.ui.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class InputWifiFragment_ViewBinding implements Unbinder {
  private InputWifiFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View startPairView;

  private View backView;

  /**
   * A missing id or a mismatched view type throws here, with the quoted description in the error.
   */
  public InputWifiFragment_ViewBinding(final InputWifiFragment target, View source) {
    this.target = target;

    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    target.etWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'etWifiName'", EditText.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_pair, "field 'tvStartPair' and method 'onClick'");
    target.tvStartPair = Utils.castView(view, R.id.tv_start_pair, "field 'tvStartPair'", TextView.class);
    startPairView = view;
    view.setOnClickListener(new InputWifiStartPairClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new InputWifiBackClickListener(this, target));
  }

  /**
   * Can run only once, and a second call throws IllegalStateException. It detaches both click
   * listeners and nulls every reference, so neither the fragment nor the views stay reachable from
   * here.
   */
  @Override
  public void unbind() {
    InputWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtbTitleBar = null;
    target.etWifiName = null;
    target.etWifiPassword = null;
    target.tvStartPair = null;

    startPairView.setOnClickListener(null);
    startPairView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
