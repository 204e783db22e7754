/*
 * One of eight listeners feeding Device91Fragment.onClick; the view it forwards is the only thing
 * that marks a click as this listener's.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the fragment's onClick. Back-to-back taps arriving together are
 * dropped.
 */
class Device91CountDownClickListener extends DebouncingOnClickListener {
    final Device91Fragment_ViewBinding binding;
    final Device91Fragment fragment;

    Device91CountDownClickListener(Device91Fragment_ViewBinding binding, Device91Fragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    /**
     * After a call the base blocks clicks from any of its subclasses until its posted re-enable
     * runs.
     */
    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }
