/*
 * Click listener for the Device89 screen's fourth quick-colour control; it keeps the binding and
 * the fragment, and the fragment's onClick decides the effect of each click.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click with the clicked view to Device89Fragment.onClick. Repeats in quick
 * succession are dropped by the base class.
 */
class Device89QuickColorFourClickListener extends DebouncingOnClickListener {
  final Device89Fragment_ViewBinding binding;

  final Device89Fragment fragment;

  Device89QuickColorFourClickListener(Device89Fragment_ViewBinding binding,
      Device89Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is handed over as is, so onClick can tell this control from the others.
    fragment.onClick(view);
  }
}
