/*
 * Click listener for the scanner screen's torch switch; it holds the binding and the fragment and
 * passes each debounced click to the fragment.
 */
package com.nordalia.app.ui.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /**
  * Debounced click that passes the clicked view to CaptureFragment.onClick, which picks the
  * action.
  */
 class CaptureSwitchLightClickListener extends DebouncingOnClickListener {
  final CaptureFragment_ViewBinding binding;

  final CaptureFragment fragment;

  CaptureSwitchLightClickListener(CaptureFragment_ViewBinding binding, CaptureFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The torch action is decided in onClick, so changing it needs no change here.
    fragment.onClick(view);
  }
}
