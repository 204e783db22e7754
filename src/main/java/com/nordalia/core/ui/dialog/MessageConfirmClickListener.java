/*
 * Debounced click listener that forwards taps on the message dialog's confirm view to
 * ZeroMessageDialog.onClick, which tells the two buttons apart by view id.
 */
package com.nordalia.core.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageConfirmClickListener extends DebouncingOnClickListener {
    final ZeroMessageDialog_ViewBinding binding;
    final ZeroMessageDialog dialog;
    MessageConfirmClickListener(ZeroMessageDialog_ViewBinding binding, ZeroMessageDialog dialog) {
      this.binding = binding;
      this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onClick(view);
    }
}
