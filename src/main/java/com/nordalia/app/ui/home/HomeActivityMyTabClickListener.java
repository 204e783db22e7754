/*
 * Shares HomeActivity.onClick with two sibling tab listeners, so the forwarded view is all that
 * distinguishes this listener's clicks.
 */
package com.nordalia.app.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the debounced click, with the clicked view, to the activity's onClick.
 */
class HomeActivityMyTabClickListener extends DebouncingOnClickListener {
    final HomeActivity_ViewBinding binding;
    /**
     * Held strongly while a view keeps this listener, keeping the activity reachable.
     */
    final HomeActivity activity;

    HomeActivityMyTabClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
