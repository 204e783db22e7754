/*
 * Wires ZeroMessageDialog's seven views to its fields and routes clicks on the cancel and confirm
 * buttons to its onClick through debounced listeners. The constructor does all the finding and
 * wiring, and unbind undoes it exactly once, after which the dialog's setters would find null
 * fields.
 */
package com.nordalia.core.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.core.R;

/**
 * 消息对话框
 */
public class ZeroMessageDialog_ViewBinding implements Unbinder {
    private ZeroMessageDialog target;

    private View cancelView;
    private View confirmView;

    public ZeroMessageDialog_ViewBinding(final ZeroMessageDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.bindEmailedite = Utils.findRequiredViewAsType(source, R.id.bind_emailedite, "field 'bindEmailedite'", EditText.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        // Each required lookup fails with the quoted description when the view is missing or of
        // another type; the two button views are kept so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new MessageCancelClickListener(this, target));
        target.tvCenterLine = Utils.findRequiredView(source, R.id.tv_center_line, "field 'tvCenterLine'");
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new MessageConfirmClickListener(this, target));
    }

    @Override
    public void unbind() {
        ZeroMessageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of clearing released views
        // twice.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.bindEmailedite = null;
        target.llTitle = null;
        target.tvCancle = null;
        target.tvCenterLine = null;
        target.tvConfirm = null;

        // Removing the listeners drops their references to this binding and the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
