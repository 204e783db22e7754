/*
 * Shares Device93Fragment.onClick with the other Device93 listener; the clicked view it passes is
 * the only thing distinguishing their clicks.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the fragment's onClick. Back-to-back taps arriving together are
 * dropped.
 */
class Device93FanDiskClickListener extends DebouncingOnClickListener {
    final Device93Fragment_ViewBinding binding;
    /**
     * Held by strong reference for as long as a view holds this listener.
     */
    final Device93Fragment fragment;

    Device93FanDiskClickListener(Device93Fragment_ViewBinding binding, Device93Fragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }
