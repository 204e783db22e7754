/*
 * Form for changing the password with three fields: old, new and repeated new. Each field has a
 * checkbox that switches its text between masked and plain. Every text change in any of the three
 * reruns PasswordValidator, which enables or disables the confirm button. Confirm hides the
 * keyboard and sends the old and new passwords to the presenter, while the repeat field only takes
 * part in validation. initEvent uses the bound views directly, so it depends on them being bound
 * first.
 */
package com.nordalia.app.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telrobex.base.utils.validate.PasswordValidator;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.presenter.UpdatePasswordPresenter;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordFragment extends BaseFragment<UpdatePasswordPresenter> implements UpdatePasswordPresenter.UpdatePasswordView, TextWatcher {
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.et_password_old)
    EditText etPasswordOld;
    @BindView(R.id.cb_pwd_old)
    CheckBox cbPwdOld;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.cb_pwd_new)
    CheckBox cbPwdNew;
    @BindView(R.id.et_password_new2)
    EditText etPasswordNew2;
    @BindView(R.id.cb_pwd_new2)
    CheckBox cbPwdNew2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public static UpdatePasswordFragment newInstance() {
        return new UpdatePasswordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_update_password;
    }

    @Override
    protected void initEvent() {
        // Unchecked masks the old password, checked shows it; in both branches the selection is
        // then moved to the end of the text so the cursor sits after the last character.
        cbPwdOld.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                etPasswordOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPasswordOld.setSelection(etPasswordOld.getText().toString().length());
            } else {
                etPasswordOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPasswordOld.setSelection(etPasswordOld.getText().toString().length());
            }
        });

        // Same toggle as above, applied to the new password field.
        cbPwdNew.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                etPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPasswordNew.setSelection(etPasswordNew.getText().toString().length());
            } else {
                etPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPasswordNew.setSelection(etPasswordNew.getText().toString().length());
            }
        });

        // Same toggle again, applied to the repeated password field.
        cbPwdNew2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                etPasswordNew2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPasswordNew2.setSelection(etPasswordNew2.getText().toString().length());
            } else {
                etPasswordNew2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPasswordNew2.setSelection(etPasswordNew2.getText().toString().length());
            }
        });

        // The fragment itself is the TextWatcher for all three fields; only afterTextChanged does
        // any work, and the other two callbacks are empty.
        etPasswordOld.addTextChangedListener(this);
        etPasswordNew.addTextChangedListener(this);
        etPasswordNew2.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            KeyboardUtils.hideSoftInput(mActivity);
            //上送更密码请求
            Map<String, Object> map = new HashMap<>();
            // The map carries only passwd and newPasswd; the repeated password is never sent.
            map.put("passwd", etPasswordOld.getText().toString());
            map.put("newPasswd", etPasswordNew.getText().toString());
            mvpPresenter.updatePassword(map);
        } else if (view.getId() == R.id.iv_back) {
            super.onClick(view);
        }
    }

    @Override
    public UpdatePasswordPresenter createPresenter() {
        return new UpdatePasswordPresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkValid();
    }

    private void checkValid() {
        // isInputInvalid gets old, new and repeat in that order; true disables confirm and false
        // enables it. Until the first edit, the button keeps whatever state the layout gives it.
        if (PasswordValidator.isInputInvalid(etPasswordOld.getText().toString(), etPasswordNew.getText().toString(), etPasswordNew2.getText().toString())) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }
    }
}
