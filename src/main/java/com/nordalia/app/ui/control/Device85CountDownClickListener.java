/*
 * Forwards a click on the countdown view to Device85Fragment.onClick. The ButterKnife debouncing
 * base drops a click that arrives right after another one.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Device85CountDownClickListener extends DebouncingOnClickListener {
  final Device85Fragment_ViewBinding binding;
  final Device85Fragment fragment;

  Device85CountDownClickListener(Device85Fragment_ViewBinding binding, Device85Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
