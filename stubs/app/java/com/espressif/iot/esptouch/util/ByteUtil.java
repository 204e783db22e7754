/*
 * Stand-in for the EspTouch library's byte helper (no registry serves the library), with the one
 * member DeviceParingPresenter calls.
 */
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {

    /** The UTF-8 bytes of an SSID or password. */
    public static byte[] getBytesByString(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
