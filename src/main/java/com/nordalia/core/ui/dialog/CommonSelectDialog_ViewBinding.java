/*
 * Connects CommonSelectDialog's title, confirm and cancel views to its fields and routes clicks on
 * the two buttons to its onClick through debounced listeners; unbind reverses this once.
 */
package com.nordalia.core.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.core.R;

public class CommonSelectDialog_ViewBinding implements Unbinder {
    private CommonSelectDialog target;

    private View confirmView;
    private View cancelView;

    public CommonSelectDialog_ViewBinding(final CommonSelectDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The confirm and cancel views are kept so unbind can detach their listeners; a missing or
        // wrongly typed view fails here with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new ConfirmClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        CommonSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw rather than touch released views.
        this.target = null;

        target.tvTitle = null;
        target.tvConfirm = null;
        target.tvCancel = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
