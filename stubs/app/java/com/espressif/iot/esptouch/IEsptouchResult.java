/*
 * Stand-in for the EspTouch library's result type (no registry serves the library): one device's
 * answer to a smart-config task, with the members DeviceParingPresenter calls and the address the
 * answer came from.
 */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {

    boolean isSuc();

    /** The device's MAC as 12 hex characters, as the device sent it. */
    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
