/*
 * Wires LoginFragment to its layout. The constructor finds each view by id in source, stores it in
 * the fragment's field and hooks a click listener to every view that onClick handles; unbind
 * undoes all of it. The clickable views are also kept here, so unbind can detach their listeners
 * after the fragment's fields are cleared. All eleven listeners forward to target.onClick: nine
 * are anonymous DebouncingOnClickListener subclasses, and two use PrivacyPolicyClickListener and
 * SelectLanguageClickListener. A binding can be unbound only once.
 */
package com.nordalia.app.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.CountDownTextView;
import com.nordalia.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private LoginFragment target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the fragment's own
   * references are nulled.
   */
  private View registerNavView;

  private View phoneNavView;

  private View emailNavView;

  private View submitView;

  private View forgetPsdView;

  private View getVerifyCodeView;

  private View backView;

  private View usernameClearView;

  private View countryAreaView;

  private View selectLanguageView;

  private View privacyPolicyView;

  /**
   * The description strings name the field and method in the error that findRequiredView raises
   * when an id is missing from source. Clickable views are found untyped and then cast, because
   * the untyped view is also kept for its listener. Views without a handler use
   * findRequiredViewAsType directly.
   */
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.tvActionAlert = Utils.findRequiredViewAsType(source, R.id.tv_action_alert, "field 'tvActionAlert'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_register_nav, "field 'tvRegisterNav' and method 'onClick'");
    target.tvRegisterNav = Utils.castView(view, R.id.tv_register_nav, "field 'tvRegisterNav'", TextView.class);
    registerNavView = view;
    // Each click reaches target.onClick through the library's debouncing listener, on top of the
    // fragment's own ClickUtil check.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_nav, "field 'tvPhoneNav' and method 'onClick'");
    target.tvPhoneNav = Utils.castView(view, R.id.tv_phone_nav, "field 'tvPhoneNav'", TextView.class);
    phoneNavView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPhoneTriangle = Utils.findRequiredViewAsType(source, R.id.iv_phone_triangle, "field 'ivPhoneTriangle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_email_nav, "field 'tvEmailNav' and method 'onClick'");
    target.tvEmailNav = Utils.castView(view, R.id.tv_email_nav, "field 'tvEmailNav'", TextView.class);
    emailNavView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivEmailTriangle = Utils.findRequiredViewAsType(source, R.id.iv_email_triangle, "field 'ivEmailTriangle'", ImageView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cbPwd'", CheckBox.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onClick'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    forgetPsdView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvUsernameTitle = Utils.findRequiredViewAsType(source, R.id.tv_username_title, "field 'tvUsernameTitle'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", CountDownTextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verification_code, "field 'llVerificationCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_username_clear, "field 'ivUsernameClear' and method 'onClick'");
    target.ivUsernameClear = Utils.castView(view, R.id.iv_username_clear, "field 'ivUsernameClear'", ImageView.class);
    usernameClearView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_country_area, "field 'tvCountryArea' and method 'onClick'");
    target.tvCountryArea = Utils.castView(view, R.id.tv_country_area, "field 'tvCountryArea'", TextView.class);
    countryAreaView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_language, "field 'tvSelectLanguage' and method 'onClick'");
    target.tvSelectLanguage = Utils.castView(view, R.id.tv_select_language, "field 'tvSelectLanguage'", TextView.class);
    selectLanguageView = view;
    // These two views get named listener classes, which forward to the same onClick.
    view.setOnClickListener(new SelectLanguageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClick'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new PrivacyPolicyClickListener(this, target));
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views.
    target.tvActionAlert = null;
    target.tvRegisterNav = null;
    target.tvPhoneNav = null;
    target.ivPhoneTriangle = null;
    target.tvEmailNav = null;
    target.ivEmailTriangle = null;
    target.llPhone = null;
    target.cbPwd = null;
    target.llPassword = null;
    target.tvSubmit = null;
    target.tvForgetPsd = null;
    target.etPassword = null;
    target.tvUsernameTitle = null;
    target.etUsername = null;
    target.etVerificationCode = null;
    target.tvGetVerifyCode = null;
    target.llVerificationCode = null;
    target.ivBack = null;
    target.ivUsernameClear = null;
    target.tvAreaCode = null;
    target.tvCountryArea = null;
    target.tvSelectLanguage = null;
    target.tvPrivacyPolicy = null;

    // Removing the listeners stops the view from calling into the fragment captured by the
    // anonymous listeners after unbinding.
    registerNavView.setOnClickListener(null);
    registerNavView = null;
    phoneNavView.setOnClickListener(null);
    phoneNavView = null;
    emailNavView.setOnClickListener(null);
    emailNavView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    forgetPsdView.setOnClickListener(null);
    forgetPsdView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    usernameClearView.setOnClickListener(null);
    usernameClearView = null;
    countryAreaView.setOnClickListener(null);
    countryAreaView = null;
    selectLanguageView.setOnClickListener(null);
    selectLanguageView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
