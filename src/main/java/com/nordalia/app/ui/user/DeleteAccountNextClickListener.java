/*
 * Forwards debounced clicks to DeleteAccountFragment.onClick, which the back and cancel listeners
 * also call.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the view to the fragment's single onClick, which must tell the buttons apart by id.
 */
class DeleteAccountNextClickListener extends DebouncingOnClickListener {
  final DeleteAccountFragment_ViewBinding binding;
  /**
   * Held strongly while a view keeps this listener, so the fragment stays reachable.
   */
  final DeleteAccountFragment fragment;

  DeleteAccountNextClickListener(DeleteAccountFragment_ViewBinding binding,
      DeleteAccountFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
