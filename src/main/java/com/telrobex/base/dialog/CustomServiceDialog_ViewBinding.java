/*
 * Looks up the title container and confirm button in the dialog's content view and wires the
 * button to the dialog. On unbind it undoes both, so the views stop pointing at the dialog.
 */
package com.telrobex.base.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.R;

public class CustomServiceDialog_ViewBinding implements Unbinder {
  private CustomServiceDialog target;

  private View viewConfirm;

  public CustomServiceDialog_ViewBinding(final CustomServiceDialog target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The description string goes into the error ButterKnife throws when the layout lacks this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new CustomServiceConfirmListener(this, target));
  }

  @Override
  public void unbind() {
    CustomServiceDialog target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
