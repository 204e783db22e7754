/*
 * Forwards a click to SwitchSelectFragment.onClick, passing the clicked view through unchanged.
 * The ButterKnife debouncing base drops a click that follows another too closely.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchSelectClickListener extends DebouncingOnClickListener {
  final SwitchSelectFragment_ViewBinding binding;
  final SwitchSelectFragment fragment;

  SwitchSelectClickListener(SwitchSelectFragment_ViewBinding binding,
      SwitchSelectFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
