/*
 * Seek bar listener for the Device89 brightness control. It acts only on release, sending the
 * position as a one-byte hex payload under command code "06" to the fragment's device.
 */
package com.nordalia.app.ui.control;

import android.widget.SeekBar;

import com.nordalia.core.util.DeviceCommander;
import com.nordalia.core.util.HexUtil;

class Device89BrightnessListener implements SeekBar.OnSeekBarChangeListener {
  /**
   * Read when the bar is released, so the fragment's device must be set by then.
   */
  final Device89Fragment fragment;

  Device89BrightnessListener(Device89Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Sends only when the drag ends, not on each step. The byte cast keeps only the low 8 bits, so a
   * progress of 300 is sent as 44.
   */
  @Override
  public void onStopTrackingTouch(SeekBar bar) {
    // 发送指令
    DeviceCommander.sendCommand(fragment.device,"06",HexUtil.toHexString((byte) bar.getProgress()));

  }

  @Override
  public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

  }

  @Override
  public void onStartTrackingTouch(SeekBar bar) {
  }
}
