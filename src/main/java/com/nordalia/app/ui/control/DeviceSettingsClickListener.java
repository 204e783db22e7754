/*
 * Hands every click the debouncing base accepts, view included, to DeviceSettingsFragment.onClick,
 * which does the dispatching.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder; DeviceSettingsFragment.onClick picks the action by view id.
 */
class DeviceSettingsClickListener extends DebouncingOnClickListener {
  final DeviceSettingsFragment_ViewBinding binding;
  final DeviceSettingsFragment fragment;

  DeviceSettingsClickListener(DeviceSettingsFragment_ViewBinding binding, DeviceSettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base's debounce flag is shared with every other such listener, so a click on another bound
   * view moments earlier blocks this one.
   */
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
