/*
 * One of three listeners calling EditRoomFragment.onClick; the forwarded view is what separates
 * this one's clicks.
 */
package com.nordalia.app.ui.room;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap forwarder. The tapped view is passed to fragment.onClick so the fragment can tell
 * the source apart.
 */
class EditRoomSaveClickListener extends DebouncingOnClickListener {
  final EditRoomFragment_ViewBinding binding;
  final EditRoomFragment fragment;

  EditRoomSaveClickListener(EditRoomFragment_ViewBinding binding, EditRoomFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * A recent click on any other debounced view keeps this from running.
   */
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
