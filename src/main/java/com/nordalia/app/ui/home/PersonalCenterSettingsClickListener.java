/*
 * One of four listeners calling PersonalCenterFragment.onClick, distinguished there only by the
 * view forwarded.
 */
package com.nordalia.app.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click for the settings row, passed with its view to the fragment's onClick.
 */
class PersonalCenterSettingsClickListener extends DebouncingOnClickListener {
    final PersonalCenterFragment_ViewBinding binding;
    final PersonalCenterFragment fragment;

    PersonalCenterSettingsClickListener(PersonalCenterFragment_ViewBinding binding, PersonalCenterFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Runs only after the debounce flag shared by all DebouncingOnClickListener subclasses allowed
     * the click.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
