/*
 * Forwards debounced clicks on the view it is attached to into AddRoomFragment.onClick(), which
 * takes no arguments, so the clicked view is dropped.
 */
package com.nordalia.app.ui.room;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddRoomClickListener extends DebouncingOnClickListener {
  final AddRoomFragment_ViewBinding binding;
  final AddRoomFragment fragment;

  AddRoomClickListener(AddRoomFragment_ViewBinding binding, AddRoomFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick();
  }
}
