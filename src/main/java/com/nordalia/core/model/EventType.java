/*
 * Enumerates event kinds, of which REFRESH_DEVICE_STATUS is the only constant.
 */
package com.nordalia.core.model;

public enum EventType {
    REFRESH_DEVICE_STATUS
}
