/*
 * Debounced click listener for the back button that passes each click to the fragment's onClick,
 * which tells buttons apart by view id.
 */
package com.nordalia.app.ui.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class InputWifiBackClickListener extends DebouncingOnClickListener {
  final InputWifiFragment_ViewBinding binding;

  final InputWifiFragment fragment;

  InputWifiBackClickListener(InputWifiFragment_ViewBinding binding,
      InputWifiFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
