/*
 * Answers whether a single text value is empty, passing the check to Android's TextUtils.
 */
package com.telrobex.base.utils.validator;

import android.text.TextUtils;

/**
 * Checks single text values.
 */
public class PasswordValidator {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
