/*
 * Sends accepted clicks, view included, to NicknameUpdateFragment.onClick, the handler the back
 * listener also uses.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the view to the fragment's single onClick, which must tell the buttons apart by id.
 */
class NicknameUpdateSaveClickListener extends DebouncingOnClickListener {
  final NicknameUpdateFragment_ViewBinding binding;
  /**
   * Strong reference kept while a view holds this listener.
   */
  final NicknameUpdateFragment fragment;

  NicknameUpdateSaveClickListener(NicknameUpdateFragment_ViewBinding binding,
      NicknameUpdateFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
