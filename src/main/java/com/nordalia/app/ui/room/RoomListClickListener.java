/*
 * Forwards debounced clicks on the view it is attached to into RoomListFragment.onClick(), which
 * takes no arguments, so the clicked view is dropped.
 */
package com.nordalia.app.ui.room;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RoomListClickListener extends DebouncingOnClickListener {
  final RoomListFragment_ViewBinding binding;
  final RoomListFragment fragment;

  RoomListClickListener(RoomListFragment_ViewBinding binding, RoomListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick();
  }
}
