/*
 * One of two listeners calling UpdatePasswordFragment.onClick; the view it forwards is what marks
 * the click as the confirm control's.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Repeat clicks are dropped by the debouncing base class. The rest reach the fragment's shared
 * onClick.
 */
class UpdatePasswordConfirmClickListener extends DebouncingOnClickListener {
  final UpdatePasswordFragment_ViewBinding binding;
  /**
   * Held by strong reference for as long as a view keeps this listener.
   */
  final UpdatePasswordFragment fragment;

  UpdatePasswordConfirmClickListener(UpdatePasswordFragment_ViewBinding binding,
      UpdatePasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
