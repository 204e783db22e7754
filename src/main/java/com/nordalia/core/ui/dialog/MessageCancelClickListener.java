package com.nordalia.core.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so rapid repeated taps reach ZeroMessageDialog.onClick once.
 */
class MessageCancelClickListener extends DebouncingOnClickListener {
    final ZeroMessageDialog_ViewBinding binding;
    final ZeroMessageDialog dialog;
    MessageCancelClickListener(ZeroMessageDialog_ViewBinding b, ZeroMessageDialog d) {
      binding = b;
      dialog = d;
    }

    @Override
    public void doClick(View p0) {
        dialog.onClick(p0);
    }
}
