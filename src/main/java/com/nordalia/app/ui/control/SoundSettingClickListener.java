/*
 * Lets only debounced clicks through to SoundSettingFragment.onClick, passing the view along.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder; SoundSettingFragment.onClick tells save from back by view id.
 */
class SoundSettingClickListener extends DebouncingOnClickListener {
  final SoundSettingFragment_ViewBinding binding;
  final SoundSettingFragment fragment;

  SoundSettingClickListener(SoundSettingFragment_ViewBinding binding, SoundSettingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Blocked while the debounce flag, which all subclasses of the base share, is closed after a
   * recent click anywhere.
   */
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
