/*
 * Feeds DeleteAccountFragment.onClick like the cancel and next listeners, so the forwarded view is
 * all that tells the three apart.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Repeat clicks are debounced by the ButterKnife base class. Accepted ones reach the fragment's
 * shared onClick.
 */
class DeleteAccountBackClickListener extends DebouncingOnClickListener {
  final DeleteAccountFragment_ViewBinding binding;
  /**
   * Strong reference retained while this listener stays attached to a view.
   */
  final DeleteAccountFragment fragment;

  DeleteAccountBackClickListener(DeleteAccountFragment_ViewBinding binding,
      DeleteAccountFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
