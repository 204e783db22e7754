/*
 * A plain emptiness check over any number of strings.
 */
package com.telrobex.base.utils.text;

import android.text.TextUtils;

/**
 * Checks form input.
 */
public class InputValidator {

    /**
     * True when any of the values is null or "".
     */
    public static boolean hasEmpty(String... values) {
        for (String value : values) {
            // There is no trimming, so " " is not empty. With no values at all the loop never runs
            // and the result is false.
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }
}
