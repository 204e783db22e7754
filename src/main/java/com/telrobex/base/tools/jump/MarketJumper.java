package com.telrobex.base.tools.jump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telrobex.base.util.LogUtils;

/**
 * Opens an app's page in the installed app market.
 */
public class MarketJumper {

    public static void openMarket(Context context, String packageName) {
        // The package name is appended as the id query parameter exactly as given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // As with the settings intent, a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no market app on the device
            LogUtils.logException(e);
        }
    }
}
