/*
 * Plain data holder whose fields are read and written directly; they start at zero and null.
 */
package com.nordalia.app.model.entity;

/**
 * A countdown read from a device's status: hours, minutes and the hex action code it will do.
 */
public class CountDownEntity {
    public int hour;
    public int minute;
    public String status;
}
