package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click with the clicked view to Device89Fragment.onClick. The base class
 * filters out rapid repeat clicks.
 */
class Device89ClickListener5 extends DebouncingOnClickListener {
  final Device89Fragment_ViewBinding binding;

  final Device89Fragment fragment;

  Device89ClickListener5(Device89Fragment_ViewBinding fragmentklass,
      Device89Fragment fragment) {
    this.binding = fragmentklass;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClick(p0);
  }
}
