/*
 * Passes taps on the nickname row (rl_nikename) to the fragment's shared onClick, with
 * ButterKnife's debouncing base class dropping rapid repeat taps.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoNicknameClickListener extends DebouncingOnClickListener {
  final UserInfoFragment_ViewBinding binding;
  final UserInfoFragment fragment;

  UserInfoNicknameClickListener(UserInfoFragment_ViewBinding binding,
      UserInfoFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
