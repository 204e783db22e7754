/*
 * Null-tolerant emptiness checks for strings and collections, plus a format check for hex strings.
 */
package com.nordalia.core.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * Checks device data: hex status strings and lists.
 */
public class DataValidator {

    public static boolean isEmpty(String data) {
        return TextUtils.isEmpty(data);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(String data) {
        return !isEmpty(data);
    }

    /**
     * True for a non-empty hex string of whole bytes, e.g. "0101".
     */
    public static boolean isValid(String data) {
        // Each byte takes two hex digits, so an odd length is rejected: "0A1f" passes and "ABC"
        // fails. The cheap length test runs before the regex.
        return isNotEmpty(data) && data.length() % 2 == 0 && data.matches("[0-9a-fA-F]+");
    }
}
