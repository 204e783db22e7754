/*
 * Builds intents for system screens about this package.
 */
package com.telrobex.base.tools.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens system screens for this app.
 */
public class ActivityNavigator {

    /**
     * Opens this app's page in the system settings (permissions and so on).
     */
    public static void openAppSettings(Context context) {
        // The package URI names this app, so the settings app opens this app's details page
        // directly.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
