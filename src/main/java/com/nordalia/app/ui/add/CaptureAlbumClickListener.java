/*
 * Click listener for the scanner screen's album control; it holds the binding and the fragment and
 * forwards each debounced click to the fragment.
 */
package com.nordalia.app.ui.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 /**
  * Debounced click forwarding the clicked view to CaptureFragment.onClick, which decides what
  * runs.
  */
 class CaptureAlbumClickListener extends DebouncingOnClickListener {
  final CaptureFragment_ViewBinding binding;

  final CaptureFragment fragment;

  CaptureAlbumClickListener(CaptureFragment_ViewBinding binding, CaptureFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The view is passed on unchanged, so onClick can tell which control fired.
    fragment.onClick(view);
  }
}
