/*
 * Handles clicks on the About screen's back view. DebouncingOnClickListener filters rapid repeat
 * taps, and each accepted click goes to AboutFragment.onClick.
 */
package com.nordalia.app.ui.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutBackClickListener extends DebouncingOnClickListener {
  final AboutFragment_ViewBinding binding;

  final AboutFragment fragment;

  AboutBackClickListener(AboutFragment_ViewBinding binding, AboutFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
