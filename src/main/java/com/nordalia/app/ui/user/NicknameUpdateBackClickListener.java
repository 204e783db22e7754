/*
 * Shares NicknameUpdateFragment.onClick with the save listener, so only the view passed tells
 * their clicks apart.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Repeat clicks are dropped by the debouncing base class. The rest reach the fragment's shared
 * onClick.
 */
class NicknameUpdateBackClickListener extends DebouncingOnClickListener {
  final NicknameUpdateFragment_ViewBinding binding;
  final NicknameUpdateFragment fragment;

  NicknameUpdateBackClickListener(NicknameUpdateFragment_ViewBinding binding,
      NicknameUpdateFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The base's debounce flag spans every subclass, so a click elsewhere just before blocks this
   * one.
   */
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
