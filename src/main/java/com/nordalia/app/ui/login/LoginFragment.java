/*
 * Drives one login screen that switches in place between three modes held in actionType: sign-in,
 * registration and password retrieval, each with a phone or email account. onClick handles every
 * view bound with @OnClick. Its mode switches rewrite labels and visibility, call setCountryArea
 * to relabel the country views, and end in checkValid, which enables the submit button. Edits in
 * the three inputs reach checkValid through afterTextChanged. Submit builds a parameter map for
 * the current mode and hands it to LoginPresenter. Its LoginView callbacks then open the home
 * screen, start the code countdown, or return to sign-in mode by pressing back.
 */
package com.nordalia.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telrobex.base.util.ActivityStack;
import com.telrobex.base.config.AppConfig;
import com.telrobex.base.util.ClickUtil;
import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.utils.text.InputValidator;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.CountDownTextView;
import com.nordalia.app.R;
import com.nordalia.app.presenter.LoginPresenter;
import com.nordalia.app.ui.home.HomeActivity;
import com.nordalia.app.ui.setting.LanguageSettingFragment;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.country.Country;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginPresenter.LoginView, TextWatcher {

    @BindView(R.id.tv_action_alert)
    TextView tvActionAlert;
    @BindView(R.id.tv_register_nav)
    TextView tvRegisterNav;
    @BindView(R.id.tv_phone_nav)
    TextView tvPhoneNav;
    @BindView(R.id.iv_phone_triangle)
    ImageView ivPhoneTriangle;
    @BindView(R.id.tv_email_nav)
    TextView tvEmailNav;
    @BindView(R.id.iv_email_triangle)
    ImageView ivEmailTriangle;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_username_title)
    TextView tvUsernameTitle;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verify_code)
    CountDownTextView tvGetVerifyCode;
    @BindView(R.id.ll_verification_code)
    LinearLayout llVerificationCode;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_username_clear)
    ImageView ivUsernameClear;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_country_area)
    TextView tvCountryArea;
    @BindView(R.id.tv_select_language)
    TextView tvSelectLanguage;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;

    /**
     * Screen mode: 0 signs in, 1 registers and 2 retrieves a password, matching the presenter
     * method called on submit. Only these three values are ever assigned, and checkValid treats
     * any other value like 2.
     */
    private int actionType = 0;
    /**
     * True for a phone account and false for email. It chooses loginType 1 or 2 on submit, the
     * toast text for an empty username, and whether the area code is shown.
     */
    private boolean isPhone = true;
    /**
     * Request code that pairs each country picker launch with the check in onActivityResult.
     */
    private static final int REQUEST_CHOOSE = 1001;
    /**
     * Selected country, read from AppCache at start and replaced by the picker result. While it is
     * null, no countryCode is sent and the labels fall back to prompts.
     */
    private Country country;

    /**
     * Tick state of the privacy policy line; only registration requires it before submit is
     * enabled.
     */
    private boolean isSelectedPrivacyPolicy;
    /**
     * Language code read once in initView; only "zh" selects the Chinese labels, and every other
     * value uses English.
     */
    private String lang;


    /**
     * Enables submit only when InputValidator.hasEmpty finds no empty field among those the mode
     * needs. Sign-in needs username and password, retrieval adds the code, and registration also
     * needs the privacy box ticked. For example, in registration with all three fields filled but
     * the box unticked, submit stays disabled. The language selector is visible only in sign-in
     * mode.
     */
    private void checkValid(){
        String username = etUsername.getText().toString();
        String pwd = etPassword.getText().toString();
        String validCode = etVerificationCode.getText().toString();
        if(actionType == 0){//登录
            if (InputValidator.hasEmpty(username, pwd)) {
                tvSubmit.setEnabled(false);
            } else {
                tvSubmit.setEnabled(true);
            }
            tvSelectLanguage.setVisibility(View.VISIBLE);
        } else if(actionType == 1){//注册界面
            if (!InputValidator.hasEmpty(username, pwd, validCode) && isSelectedPrivacyPolicy) {
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setEnabled(false);
            }
            tvSelectLanguage.setVisibility(View.GONE);
        } else {//找回密码界面
            if (InputValidator.hasEmpty(username, pwd, validCode)) {
                tvSubmit.setEnabled(false);
            } else {
                tvSubmit.setEnabled(true);
            }
            tvSelectLanguage.setVisibility(View.GONE);
        }
    }

    public static LoginFragment newInstance(){
        return new LoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    protected void initView() {
        // Cached so that initData and setCountryArea pick the same label language.
        lang = AppConfig.getLanguage();
        // Prefills the last login name. An @ in it marks an email account, so the email tab is
        // clicked to switch the input type, hint and area code visibility through onClick.
        String phone = LocalCache.getLoginName();
        if (!TextUtils.isEmpty(phone)) {
            etUsername.setText(phone);
            ivUsernameClear.setVisibility(View.VISIBLE);
            if (phone.contains("@")) {
                tvEmailNav.performClick();
            }
        }
        // The presenter fills in the privacy policy text view.
        mvpPresenter.setPrivacyPolicy(tvPrivacyPolicy);

        // Starts from the cached country so the area code and country label appear before any
        // pick.
        country = AppCache.getCountry();
        setCountryArea();
    }

    @Override
    protected void initData() {
        // Label of the language selector; any language other than "zh" shows English.
        if("zh".equals(lang)){
            tvSelectLanguage.setText("简体中文");
        } else {
            tvSelectLanguage.setText("English");
        }
    }

    @Override
    protected void initEvent() {
        // The fragment is the shared TextWatcher of all three inputs, so every edit ends in
        // checkValid.
        etUsername.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etVerificationCode.addTextChangedListener(this);

        // Checked shows the password in plain text and unchecked masks it. Both branches move the
        // cursor back to the end of the text after swapping the transformation.
        cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {//隐藏或显示密码
            if (!isChecked) {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            } else {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        });
    }

    @Override
    @OnClick({R.id.tv_register_nav, R.id.tv_phone_nav, R.id.tv_email_nav, R.id.tv_forget_psd, R.id.tv_get_verify_code,
            R.id.iv_back, R.id.iv_username_clear, R.id.tv_country_area, R.id.tv_submit, R.id.tv_select_language, R.id.tv_privacy_policy})
    public void onClick(View view) {
        // Taps and the performClick from initView pass this check. Back is exempt: registerSuccess
        // and retrievePwdSuccess press it as soon as the reply lands, often within the interval.
        if (view != ivBack && ClickUtil.isFastClick()) {
            return;
        }

        // Both tab branches end in setCountryArea because the area code is shown only for phone
        // accounts.
        if (view.getId() == R.id.tv_phone_nav) {//切换到手机栏
            ivPhoneTriangle.setVisibility(View.VISIBLE);
            ivEmailTriangle.setVisibility(View.INVISIBLE);

            tvUsernameTitle.setText(getString(R.string.cell_phone));
            etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            etUsername.setHint(R.string.Please_phone_number);
            isPhone = true;

            setCountryArea();
        } else if (view.getId() == R.id.tv_email_nav) {//切换到邮箱栏
            ivPhoneTriangle.setVisibility(View.INVISIBLE);
            ivEmailTriangle.setVisibility(View.VISIBLE);

            tvUsernameTitle.setText(getString(R.string.email));
            etUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etUsername.setHint(R.string.Please_email_address);
            isPhone = false;

            setCountryArea();
        } else if (view.getId() == R.id.tv_register_nav) {//切换到注册界面，或在注册、找回密码界面选择国家
            // Outside sign-in mode, setCountryArea turns this label into the country name or a
            // prompt, so a tap opens the picker. The current country is passed to the picker when
            // there is one.
            if (actionType == 1 || actionType == 2) {
                if (country != null) {
                    ActivityJumper.startFragmentForResultWithParams(mActivity, CountryCodeFragment.class, new IFragmentParams(country), REQUEST_CHOOSE);
                } else {
                    ActivityJumper.startFragmentForResultWithParams(mActivity, CountryCodeFragment.class, null, REQUEST_CHOOSE);
                }

            } else {
                // Enters registration: the code row, back arrow and privacy line appear and the
                // forgot link hides. checkValid re-evaluates submit because registration needs
                // more fields than sign-in.
                actionType = 1;
                setCountryArea();

                llVerificationCode.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.VISIBLE);
                tvPrivacyPolicy.setVisibility(View.VISIBLE);
                tvForgetPsd.setVisibility(View.GONE);

                if (isPhone) {
                    tvActionAlert.setText(getString(R.string.phone_register));
                } else {
                    tvActionAlert.setText(getString(R.string.email_register));
                }
                tvSubmit.setText(getString(R.string.register));

                KeyboardUtils.hideSoftInput(mActivity);

                checkValid();
            }
        } else if (view.getId() == R.id.tv_forget_psd) {//切换到忘记密码界面
            // Enters retrieval; unlike registration the privacy line stays hidden, since
            // checkValid does not require it here.
            actionType = 2;
            setCountryArea();
            llVerificationCode.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            tvPrivacyPolicy.setVisibility(View.GONE);
            tvForgetPsd.setVisibility(View.GONE);

            tvActionAlert.setText(getString(R.string.retrieve_password));
            tvSubmit.setText(getString(R.string.confirm));

            KeyboardUtils.hideSoftInput(mActivity);

            checkValid();
        } else if (view.getId() == R.id.iv_back) {//从注册界面或忘记密码界面，切换到登录界面
            // Returns to sign-in; the same branch runs when registerSuccess or retrievePwdSuccess
            // press the arrow.
            actionType = 0;
            setCountryArea();
            llVerificationCode.setVisibility(View.GONE);
            ivBack.setVisibility(View.INVISIBLE);
            tvPrivacyPolicy.setVisibility(View.GONE);
            tvForgetPsd.setVisibility(View.VISIBLE);

            tvActionAlert.setText(getString(R.string.login));
            tvSubmit.setText(getString(R.string.login));
            KeyboardUtils.hideSoftInput(mActivity);

            checkValid();
        } else if (view.getId() == R.id.tv_get_verify_code) {//获取验证码
            // The countdown is not started here; it begins only in getVerifyCodeResult, once the
            // presenter reports back.
            String username = etUsername.getText().toString();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.show(getString(isPhone ? R.string.please_input_phone : R.string.please_input_email));
            } else {
                mvpPresenter.getVerifyCode(isPhone, username);
            }
        } else if(view.getId() == R.id.tv_select_language){//切换语言
            ActivityJumper.startFragment(mActivity, LanguageSettingFragment.class, null);
        } else if (view.getId() == R.id.iv_username_clear) {//清空用户名
            // setText fires afterTextChanged, but that only toggles the icon while the field has
            // focus, so the icon is also hidden explicitly.
            etUsername.setText("");
            ivUsernameClear.setVisibility(View.GONE);
        } else if(view.getId() == R.id.tv_privacy_policy){
            // Flips the tick drawable and the flag, then rechecks submit, since registration
            // depends on the flag.
            if(isSelectedPrivacyPolicy){
                tvPrivacyPolicy.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_dagou_unselect), null, null, null);
            } else {
                tvPrivacyPolicy.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_dagou_select), null, null, null);
            }
            isSelectedPrivacyPolicy = !isSelectedPrivacyPolicy;
            checkValid();
        } else if (view.getId() == R.id.tv_country_area) {//选择国家
            // Same picker launch as the register label's branch in the registration and retrieval
            // modes.
            if (country != null) {
                ActivityJumper.startFragmentForResultWithParams(mActivity, CountryCodeFragment.class, new IFragmentParams(country), REQUEST_CHOOSE);
            } else {
                ActivityJumper.startFragmentForResultWithParams(mActivity, CountryCodeFragment.class, null, REQUEST_CHOOSE);
            }
        } else if (view.getId() == R.id.tv_submit) {//提交
            KeyboardUtils.hideSoftInput(mActivity);

            // Every mode sends loginName, plus countryCode when a country is set; loginType is 1
            // for phone and 2 for email. For example, registering with an email puts the typed
            // text under both loginName and email, together with validCode and passwd. Retrieval
            // sends no phone or email key and no appVer.
            Map<String, Object> map = new HashMap<>();
            map.put("loginName", etUsername.getText().toString());
            if (country != null) {
                map.put("countryCode", country.getCountryCode());
            }

            if (actionType == 0) {
                map.put("passwd", etPassword.getText().toString());
                map.put("loginType", isPhone ? 1 : 2);
                map.put("appVer", AppUtils.getAppVersionName());
            } else if (actionType == 1) {
                map.put("loginType", isPhone ? 1 : 2);
                map.put(isPhone ? "phone" : "email", etUsername.getText().toString());
                map.put("validCode", etVerificationCode.getText().toString());
                map.put("passwd", etPassword.getText().toString());
            } else if (actionType == 2) {
                map.put("passwd", etPassword.getText().toString());
                map.put("loginType", isPhone ? 1 : 2);
                map.put("validCode", etVerificationCode.getText().toString());
            }

            // Each mode calls its own presenter method, and the result comes back through
            // loginSuccess, registerSuccess or retrievePwdSuccess.
            switch (actionType) {
                case 0:
                    mvpPresenter.login(map);
                    break;
                case 1:
                    mvpPresenter.registerUser(map);
                    break;
                case 2:
                    mvpPresenter.forgetPwd(map);
                    break;
            }
        }
    }

    /**
     * Relabels the country views for the current mode and country. In sign-in mode tvRegisterNav
     * reads register and tvCountryArea shows the country name. In the other modes tvCountryArea is
     * hidden and tvRegisterNav shows the country name, or a select-country prompt when none is
     * set. The area code shows only for a phone account that has a country.
     */
    private void setCountryArea(){
        if(actionType == 0){
            tvRegisterNav.setVisibility(View.VISIBLE);
            tvCountryArea.setVisibility(View.VISIBLE);
            tvRegisterNav.setText(getString(R.string.register));
        } else if(actionType == 1 || actionType == 2){
            tvCountryArea.setVisibility(View.GONE);
        }
        if (country != null) {
            tvAreaCode.setText(country.getAreaCode());
            if(actionType == 0){
                if("zh".equals(lang)){
                    tvCountryArea.setText(country.getCountryNameZh());
                } else {
                    tvCountryArea.setText(country.getCountryNameEn());
                }
            }
            else if(actionType == 1 || actionType == 2){
                tvCountryArea.setVisibility(View.GONE);
                if("zh".equals(lang)){
                    tvRegisterNav.setText(country.getCountryNameZh());
                } else {
                    tvRegisterNav.setText(country.getCountryNameEn());
                }
            }
        } else {
            if (actionType == 0) {
                tvRegisterNav.setText(mActivity.getString(R.string.register));
            } else if(actionType == 1 || actionType == 2){
                tvRegisterNav.setText(mActivity.getString(R.string.select_country_area));
            }
        }
        if (isPhone && country != null) {
            tvAreaCode.setVisibility(View.VISIBLE);
        } else {
            tvAreaCode.setVisibility(View.GONE);
        }

        // With no country, each label is sized exactly to its current text as measured by its own
        // paint. With a country, the widths are only capped, at 90 dp and 100 dp.
        if (country == null) {
            tvRegisterNav.setWidth((int) tvRegisterNav.getPaint().measureText(tvRegisterNav.getText().toString()));
            tvCountryArea.setWidth((int) tvCountryArea.getPaint().measureText(tvCountryArea.getText().toString()));
        } else {
            tvRegisterNav.setMaxWidth(SizeUtils.dp2px(90f));

            tvCountryArea.setMaxWidth(SizeUtils.dp2px(100f));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick from the country picker is handled. The country comes from the
        // "country" extra and is stored in AppCache, where initView reads it, and then the labels
        // are refreshed.
        if (requestCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK) {
            country = (Country) data.getExtras().getSerializable("country");

            AppCache.setCountry(country);

            setCountryArea();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Clears the privacy text and resets the countdown before handing over to the superclass.
        tvPrivacyPolicy.setText("");
        tvGetVerifyCode.reset();
        super.onDestroyView();
    }

    @Override
    public void getVerifyCodeResult() {
        // Called by the presenter after a code request; only at this point does the button start
        // counting down.
        tvGetVerifyCode.start();
    }

    /**
     * Left empty; afterTextChanged does all the work for the shared watcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void loginSuccess() {
        // Opens the home screen and finishes the hosting activity, so back does not return here.
        HomeActivity.start(mActivity);
        mActivity.finish();
    }

    @Override
    public void registerSuccess() {
        // Pressing back routes through onClick, which resets the screen to sign-in mode with its
        // labels and submit state.
        ivBack.performClick();
    }

    @Override
    public void retrievePwdSuccess() {
        // Same reset to sign-in mode after a password has been retrieved.
        ivBack.performClick();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon follows the username only while that field has focus, so edits to the
        // password or code leave it as it is. checkValid runs on every edit in any of the three
        // inputs.
        if (etUsername.hasFocus()) {
            if (this.etUsername.getText().toString().length() > 0) {
                ivUsernameClear.setVisibility(View.VISIBLE);
            } else {
                ivUsernameClear.setVisibility(View.GONE);
            }
        }
        checkValid();
    }

    @Override
    public boolean onBackPressed() {
        // Every activity on the stack is finished before the default back handling.
        ActivityStack.getInstance().finishAllActivity();
        return super.onBackPressed();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

}
