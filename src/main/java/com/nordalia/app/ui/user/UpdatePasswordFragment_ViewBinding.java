/*
 * Binds UpdatePasswordFragment's title bar, three password fields, their three checkboxes and the
 * confirm view into the fragment's fields, and attaches click listeners to confirm and back. The
 * confirm view is both a field and a click target, so it is looked up once, then cast for the
 * field and also kept for its listener. unbind clears every field, detaches both listeners and
 * drops the kept view references.
 */
package com.nordalia.app.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
    private UpdatePasswordFragment target;

    private View viewConfirm;
    private View viewBack;

    public UpdatePasswordFragment_ViewBinding(UpdatePasswordFragment target, View source) {
        this.target = target;

        View view;
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.etPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'etPasswordOld'", EditText.class);
        target.cbPwdOld = Utils.findRequiredViewAsType(source, R.id.cb_pwd_old, "field 'cbPwdOld'", CheckBox.class);
        target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", EditText.class);
        target.cbPwdNew = Utils.findRequiredViewAsType(source, R.id.cb_pwd_new, "field 'cbPwdNew'", CheckBox.class);
        target.etPasswordNew2 = Utils.findRequiredViewAsType(source, R.id.et_password_new2, "field 'etPasswordNew2'", EditText.class);
        target.cbPwdNew2 = Utils.findRequiredViewAsType(source, R.id.cb_pwd_new2, "field 'cbPwdNew2'", CheckBox.class);
        // One lookup serves both the tvConfirm field and the listener; castView fails with the
        // quoted field name if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new UpdatePasswordConfirmClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new UpdatePasswordBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        UpdatePasswordFragment target = this.target;
        // Guards against a second unbind; the local copy keeps the fragment reachable after
        // this.target is cleared so its fields can be set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtbTitleBar = null;
        target.etPasswordOld = null;
        target.cbPwdOld = null;
        target.etPasswordNew = null;
        target.cbPwdNew = null;
        target.etPasswordNew2 = null;
        target.cbPwdNew2 = null;
        target.tvConfirm = null;

        // Only confirm and back had listeners attached by this binding; the checkboxes and text
        // fields get their listeners from the fragment's initEvent and are left alone here.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
