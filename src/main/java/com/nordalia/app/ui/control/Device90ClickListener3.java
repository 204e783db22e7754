/*
 * Hands each click that survives ButterKnife's DebouncingOnClickListener, which ignores clicks
 * arriving too soon after the previous one, on to Device90Fragment.onClick with the clicked view.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Device90ClickListener3 extends DebouncingOnClickListener {
  final Device90Fragment_ViewBinding binding;

  final Device90Fragment fragment;

  Device90ClickListener3(Device90Fragment_ViewBinding binding,
      Device90Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
