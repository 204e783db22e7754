/*
 * Binds NicknameUpdateFragment's title bar and text field by assigning them into its fields, and
 * attaches click listeners to the back and save views; unbind undoes both steps.
 */
package com.nordalia.app.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class NicknameUpdateFragment_ViewBinding implements Unbinder {
    private NicknameUpdateFragment target;

    private View viewBack;
    private View viewRight;

    public NicknameUpdateFragment_ViewBinding(NicknameUpdateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's type and fails with the quoted field name
        // when the id is missing or the type does not match.
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nikename, "field 'etNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new NicknameUpdateBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        viewRight = view;
        view.setOnClickListener(new NicknameUpdateSaveClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared so its fields can still be
        // set to null; calling unbind twice throws.
        NicknameUpdateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtbTitleBar = null;
        target.etNickname = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
