/*
 * Checks that the handler built for each of six device types reports no alarm, whether the status
 * is empty, all zeros, or filled with values.
 */
package com.nordalia.core.handler;

import static org.junit.Assert.assertFalse;

import com.nordalia.core.util.DeviceCommander;

import org.junit.Test;

public class HandlerAlarmTest {

    /** No device type raises an alarm, whatever its status says. */
    @Test
    public void noTypeReportsAnAlarm() {
        for (String type : new String[]{"85", "89", "90", "91", "92", "93"}) {
            AbstractDeviceHandler handler = DeviceCommander.createHandler(type);
            for (String data : new String[]{"", "0000000000000000000000", "0101646464FFFFFF010101"}) {
                assertFalse(type + " " + data, handler.isAlarm(data));
            }
        }
    }
}
