/*
 * Gives each accepted click, with its view, to SelectModuleDialog.onClick, the dialog's own
 * handler.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder for the dialog's cancel button.
 */
class SelectModuleClickListener extends DebouncingOnClickListener {
  final SelectModuleDialog_ViewBinding binding;
  /**
   * Strong reference kept while a view holds this listener.
   */
  final SelectModuleDialog dialog;

  SelectModuleClickListener(SelectModuleDialog_ViewBinding binding, SelectModuleDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
