/*
 * Handles clicks on the cooperation agreement row. DebouncingOnClickListener filters rapid repeat
 * taps, and each accepted click goes to AboutFragment.onClick, which opens the agreement.
 */
package com.nordalia.app.ui.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutCooperationClickListener extends DebouncingOnClickListener {
  final AboutFragment_ViewBinding binding;

  final AboutFragment fragment;

  AboutCooperationClickListener(AboutFragment_ViewBinding binding, AboutFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
