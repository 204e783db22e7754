/*
 * Fills every view field of MessageDialog from its content view and attaches debounced click
 * listeners to the cancel and confirm buttons, which call back into onClick. unbind clears the
 * fields and listeners so the views no longer reference the dialog, and it may run once per
 * binding.
 */
package com.telrobex.base.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View viewCancel;

  private View viewConfirm;

  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.bindEmailedite = Utils.findRequiredViewAsType(source, R.id.bind_emailedite, "field 'bindEmailedite'", EditText.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    // The button view is looked up once and used both for the typed field and for the listener;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // Kept so unbind can remove the listener even after the field on the dialog is cleared.
    viewCancel = view;
    view.setOnClickListener(new MessageCancelClickListener(this, target));
    target.tvCenterLine = Utils.findRequiredView(source, R.id.tv_center_line, "field 'tvCenterLine'");
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new MessageConfirmClickListener(this, target));
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    // A second unbind throws; IDialog.onDestroy nulls its unbinder so that it never unbinds twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.bindEmailedite = null;
    target.llTitle = null;
    target.tvCancle = null;
    target.tvCenterLine = null;
    target.tvConfirm = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
