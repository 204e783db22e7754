/*
 * Opens DeviceSettingsFragment through ActivityJumper when clicked, passing the fragment's device
 * wrapped in IFragmentParams. mActivity and device are read at click time, so the device the
 * fragment holds at that moment is the one passed.
 */
package com.nordalia.app.ui.control;

import android.view.View;

import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;

class Device91SettingsClickListener implements View.OnClickListener {
    final Device91Fragment fragment;

    Device91SettingsClickListener(Device91Fragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      ActivityJumper.startFragment(fragment.mActivity, DeviceSettingsFragment.class, new IFragmentParams<>(fragment.device));
    }
  }
