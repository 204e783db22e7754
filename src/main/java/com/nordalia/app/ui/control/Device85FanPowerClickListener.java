/*
 * Forwards clicks on the fan leaf image and the power text to Device85Fragment.onClick, which
 * sends the same power toggle for both. The debouncing base drops repeat clicks that come too
 * quickly.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Device85FanPowerClickListener extends DebouncingOnClickListener {
  final Device85Fragment_ViewBinding binding;
  final Device85Fragment fragment;

  Device85FanPowerClickListener(Device85Fragment_ViewBinding binding, Device85Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
