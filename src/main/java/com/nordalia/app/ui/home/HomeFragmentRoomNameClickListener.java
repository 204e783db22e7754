/*
 * Sends accepted clicks, view included, to HomeFragment.onClick, the target it shares with two
 * sibling listeners.
 */
package com.nordalia.app.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the debounced click, with the clicked view, to the fragment's onClick.
 */
class HomeFragmentRoomNameClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;
    final HomeFragment fragment;

    HomeFragmentRoomNameClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The debounce check happens in the base's onClick before this runs, and its flag spans every
     * such listener.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
