/*
 * Hands accepted clicks to EditRoomFragment.onClick, the handler the back and save listeners also
 * call.
 */
package com.nordalia.app.ui.room;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debounced base collapses rapid repeat taps into one call, and the tapped view is passed on.
 */
class EditRoomDeleteClickListener extends DebouncingOnClickListener {
  final EditRoomFragment_ViewBinding binding;
  /**
   * Held strongly for as long as a view keeps this listener.
   */
  final EditRoomFragment fragment;

  EditRoomDeleteClickListener(EditRoomFragment_ViewBinding binding, EditRoomFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
