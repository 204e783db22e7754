/*
 * Gives each accepted click, with its view, to UpdatePasswordFragment.onClick, the handler it
 * shares with the confirm listener.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same target method as the other password listener. Only the clicked view differs.
 */
class UpdatePasswordBackClickListener extends DebouncingOnClickListener {
  final UpdatePasswordFragment_ViewBinding binding;
  final UpdatePasswordFragment fragment;

  UpdatePasswordBackClickListener(UpdatePasswordFragment_ViewBinding binding,
      UpdatePasswordFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Reached only after the base's shared debounce check passes.
   */
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
