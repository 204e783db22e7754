/*
 * Debounced click listener for the English row of the language screen; it passes the clicked view
 * to LanguageSettingFragment.onClick, which switches on the view's id.
 */
package com.nordalia.app.ui.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LanguageEnglishClickListener extends DebouncingOnClickListener {
  final LanguageSettingFragment_ViewBinding binding;
  final LanguageSettingFragment fragment;

  LanguageEnglishClickListener(LanguageSettingFragment_ViewBinding binding,
      LanguageSettingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
