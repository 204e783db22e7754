/*
 * Passes accepted clicks with their view to DeleteAccountFragment.onClick, the target all three
 * delete-account listeners call.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same target method as the other delete-account listeners. Only the clicked view differs.
 */
class DeleteAccountCancelClickListener extends DebouncingOnClickListener {
  final DeleteAccountFragment_ViewBinding binding;
  final DeleteAccountFragment fragment;

  DeleteAccountCancelClickListener(DeleteAccountFragment_ViewBinding binding,
      DeleteAccountFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Runs only while the debounce flag shared across all such listeners is open.
   */
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
