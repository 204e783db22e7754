/*
 * Debounced click listener that forwards taps on the select dialog's confirm view to
 * CommonSelectDialog.onClick, which tells the two buttons apart by view id.
 */
package com.nordalia.core.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
    final CommonSelectDialog_ViewBinding binding;
    final CommonSelectDialog dialog;
    ConfirmClickListener(CommonSelectDialog_ViewBinding binding, CommonSelectDialog dialog) {
      this.binding = binding;
      this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onClick(view);
    }
}
