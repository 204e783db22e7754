/*
 * Click listener for the custom service dialog's confirm button that passes each accepted click to
 * the dialog's onClick; ButterKnife's debouncing base drops repeat clicks arriving before the main
 * thread has handled the first.
 */
package com.telrobex.base.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomServiceConfirmListener extends DebouncingOnClickListener {
  final CustomServiceDialog_ViewBinding binding;

  final CustomServiceDialog dialog;

  CustomServiceConfirmListener(CustomServiceDialog_ViewBinding binding, CustomServiceDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
