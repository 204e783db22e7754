/*
 * Converts between Date and text using a SimpleDateFormat built fresh for each call in Locale.US.
 */
package com.telrobex.base.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to and from text in a given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    /**
     * The date the text gives, or null when it does not match the pattern.
     */
    public static Date parse(String text, String pattern) {
        try {
            // A new formatter per call means no formatter is shared between threads. Locale.US
            // keeps digits and month names the same whatever the device language. Text that starts
            // with a match still parses when more text follows it.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
