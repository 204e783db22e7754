package com.nordalia.core.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so rapid repeated taps reach CommonSelectDialog.onClick once.
 */
class ConfirmClickListener extends DebouncingOnClickListener {
    final CommonSelectDialog_ViewBinding binding;
    final CommonSelectDialog dialog;
    ConfirmClickListener(CommonSelectDialog_ViewBinding b, CommonSelectDialog d) {
      binding = b;
      dialog = d;
    }

    @Override
    public void doClick(View p0) {
        dialog.onClick(p0);
    }
}
