/*
 * Debounced click listener for the settings language row; it hands the clicked view to
 * SettingFragment.onClick, which dispatches by id.
 */
package com.nordalia.app.ui.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingLanguageClickListener extends DebouncingOnClickListener {
  final SettingFragment_ViewBinding binding;
  final SettingFragment fragment;

  SettingLanguageClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
