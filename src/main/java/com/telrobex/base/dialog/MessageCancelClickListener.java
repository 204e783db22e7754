/*
 * Click listener for the message dialog's cancel button that forwards each click to the dialog's
 * onClick, with repeat clicks debounced by ButterKnife's base class.
 */
package com.telrobex.base.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageCancelClickListener extends DebouncingOnClickListener {
  final MessageDialog_ViewBinding binding;

  final MessageDialog dialog;

  MessageCancelClickListener(MessageDialog_ViewBinding binding, MessageDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
