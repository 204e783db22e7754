/*
 * Forwards each click to the fragment's onClick. As a DebouncingOnClickListener, it calls doClick
 * only after ButterKnife's debounce check, so rapid repeat taps are dropped.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Device90ClickListener extends DebouncingOnClickListener {
    final Device90Fragment_ViewBinding binding;
    final Device90Fragment fragment;

    Device90ClickListener(Device90Fragment_ViewBinding binding, Device90Fragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }
