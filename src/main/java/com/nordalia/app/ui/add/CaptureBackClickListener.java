/*
 * Click listener for the scanner screen's back control, built with the binding and the fragment,
 * that passes each debounced click on to the fragment.
 */
package com.nordalia.app.ui.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /**
  * Debounced click that hands the clicked view to CaptureFragment.onClick for dispatch by view.
  */
 class CaptureBackClickListener extends DebouncingOnClickListener {
  final CaptureFragment_ViewBinding binding;

  final CaptureFragment fragment;

  CaptureBackClickListener(CaptureFragment_ViewBinding binding, CaptureFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // onClick receives the very view that was clicked.
    fragment.onClick(view);
  }
}
