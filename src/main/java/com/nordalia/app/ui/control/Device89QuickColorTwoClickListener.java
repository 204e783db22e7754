/*
 * Click listener for the Device89 screen's second quick-colour control; it holds the binding and
 * the fragment, and the fragment's onClick chooses the action.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click with the clicked view to Device89Fragment.onClick. The base class
 * drops rapid repeat clicks.
 */
class Device89QuickColorTwoClickListener extends DebouncingOnClickListener {
  final Device89Fragment_ViewBinding binding;

  final Device89Fragment fragment;

  Device89QuickColorTwoClickListener(Device89Fragment_ViewBinding binding,
      Device89Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The view is passed on unchanged, so onClick can tell which control fired.
    fragment.onClick(view);
  }
}
