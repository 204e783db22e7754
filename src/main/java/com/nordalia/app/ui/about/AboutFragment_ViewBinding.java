/*
 * Connects AboutFragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's fields, and attaches debounced click listeners to the agreement row
 * and the back view. unbind clears those fields and detaches the listeners, and may be called
 * once.
 */
package com.nordalia.app.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View viewBack;

  private View viewCooperationAgreement;

  /**
   * Each required lookup throws if the id is missing from source or the view has another type, so
   * the layout must hold every id used here.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.llAppVersion = Utils.findRequiredViewAsType(source, R.id.ll_app_version, "field 'llAppVersion'", RelativeLayout.class);
    target.ivEnter2 = Utils.findRequiredViewAsType(source, R.id.iv_enter2, "field 'ivEnter2'", ImageView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.llOnlineAsk = Utils.findRequiredViewAsType(source, R.id.ll_online_ask, "field 'llOnlineAsk'", RelativeLayout.class);
    // The agreement row is looked up once and used twice: it is cast into the fragment field and
    // also kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_cooperation_agreement, "field 'llCooperationAgreement' and method 'onClick'");
    target.llCooperationAgreement = Utils.castView(view, R.id.ll_cooperation_agreement, "field 'llCooperationAgreement'", RelativeLayout.class);
    viewCooperationAgreement = view;
    view.setOnClickListener(new AboutCooperationClickListener(this, target));
    // The back view has no field in the fragment and is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new AboutBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtbTitleBar = null;
    target.ivEnter = null;
    target.tvVersionName = null;
    target.llAppVersion = null;
    target.ivEnter2 = null;
    target.tvCustomerService = null;
    target.llOnlineAsk = null;
    target.llCooperationAgreement = null;

    // Detaching the listeners drops their references to the fragment from the views.
    viewCooperationAgreement.setOnClickListener(null);
    viewCooperationAgreement = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
