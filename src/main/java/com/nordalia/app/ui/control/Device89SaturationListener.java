/*
 * Seek bar listener for the Device89 screen whose only action happens on release, sending under
 * command code "05". It does nothing while the bar moves or when a drag starts.
 */
package com.nordalia.app.ui.control;

import android.widget.SeekBar;

import com.nordalia.core.util.ColorPalette;
import com.nordalia.core.util.DeviceCommander;

/**
 * Sends the seek bar's value to the device once the user releases it.
 */
class Device89SaturationListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Read on each release, so it must still point at a fragment whose device field is set.
     */
    final Device89Fragment fragment;

    Device89SaturationListener(Device89Fragment fragment) {
        // The fragment is held for the listener's whole lifetime, so it stays reachable for as
        // long as the seek bar keeps this listener.
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Only the released value is sent, so a drag produces one command, not one per step. The
     * progress is mapped through ColorPalette.getColor first.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        DeviceCommander.sendCommand(fragment.device, "05",
                ColorPalette.getColor(seekBar.getProgress()));
    }
}
