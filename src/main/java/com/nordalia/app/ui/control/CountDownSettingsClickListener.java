/*
 * Click listener for the countdown settings screen, built with the binding and the fragment, that
 * calls the fragment's onClick for each click the debouncing base class lets through.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder; CountDownSettingsFragment.onClick picks the action by view id.
 */
class CountDownSettingsClickListener extends DebouncingOnClickListener {
  final CountDownSettingsFragment_ViewBinding binding;
  final CountDownSettingsFragment fragment;

  CountDownSettingsClickListener(CountDownSettingsFragment_ViewBinding binding, CountDownSettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Every view this listener is set on ends up in the same onClick.
    fragment.onClick(view);
  }
}
