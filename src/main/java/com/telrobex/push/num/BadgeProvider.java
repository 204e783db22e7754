package com.telrobex.push.num;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Callers pass the target component with every call, so an implementation need not hold state
 * between updates.
 */
public interface BadgeProvider {

    /**
     * Sets the badge count.
     *
     * @param context       Context.
     * @param componentName component name
     * @param badgeCount    badgeCount
     * @throws ShortcutBadgeException if the badge cannot be set
     */
    void setBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    /**
     * Get launcher names.
     */
    List<String> listLaunchers();
}
