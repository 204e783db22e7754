/*
 * Passes each click that ButterKnife's DebouncingOnClickListener lets through, after it drops
 * clicks arriving too soon after the last one, to Device90Fragment.onClick with the view.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Device90ClickListener2 extends DebouncingOnClickListener {
  final Device90Fragment_ViewBinding binding;

  final Device90Fragment fragment;

  Device90ClickListener2(Device90Fragment_ViewBinding binding,
      Device90Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
