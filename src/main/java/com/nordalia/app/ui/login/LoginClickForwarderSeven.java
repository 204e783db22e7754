/*
 * Passes debounced clicks on to LoginFragment.onClick, handing over the clicked view. It stores
 * the binding and the fragment it was built with.
 */
package com.nordalia.app.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickForwarderSeven extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginClickForwarderSeven(LoginFragment_ViewBinding binding, LoginFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
