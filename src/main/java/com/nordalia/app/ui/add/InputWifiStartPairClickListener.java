/*
 * Debounced click listener for the start-pair button that passes each click to the fragment's
 * onClick, which tells buttons apart by view id.
 */
package com.nordalia.app.ui.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class InputWifiStartPairClickListener extends DebouncingOnClickListener {
  final InputWifiFragment_ViewBinding binding;

  final InputWifiFragment fragment;

  InputWifiStartPairClickListener(InputWifiFragment_ViewBinding binding,
      InputWifiFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
