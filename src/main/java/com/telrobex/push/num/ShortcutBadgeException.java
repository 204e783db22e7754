package com.telrobex.push.num;

/**
 * Thrown when a shortcut badge cannot be updated.
 */
public class ShortcutBadgeException extends Exception {


    public ShortcutBadgeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the underlying exception as the cause, so its stack trace is still reported.
     */
    public ShortcutBadgeException(String message, Exception e) {
        super(message, e);
    }
}
