/*
 * A single yes-or-no check over the three password fields.
 */
package com.telrobex.base.utils.validate;

import android.text.TextUtils;

/**
 * Checks the change-password form.
 */
public class PasswordValidator {

    /**
     * True when a field is empty or the two new passwords differ.
     */
    public static boolean isInputInvalid(String oldPassword, String newPassword, String confirmPassword) {
        // By the time equals runs, newPassword is known to be non-empty. A null confirmPassword
        // compares unequal and counts as invalid. The old password is not compared with the new
        // one.
        return TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
                || !newPassword.equals(confirmPassword);
    }
}
