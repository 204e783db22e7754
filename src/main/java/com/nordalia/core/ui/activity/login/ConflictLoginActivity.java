/*
 * Shows a non-cancelable dialog with the account_relogin message and, once its button is pressed,
 * logs the user out and closes itself. launch starts it from the application context, and onCreate
 * clears pushed notifications before building the dialog.
 */
package com.nordalia.core.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.telrobex.base.BaseApplication;
import com.telrobex.base.util.CompatHelper;
import com.telrobex.base.util.locale.LocaleHelper;
import com.telrobex.push.JpushNotificationManager;
import com.telrobex.retrofit.AppManager;
import com.nordalia.core.R;
import com.nordalia.core.ui.dialog.ZeroMessageDialog;

/**
 * 重复登录提示对话框
 */
public class ConflictLoginActivity extends FragmentActivity {

    public static void launch() {
        Intent intent = new Intent(BaseApplication.getApplication(), ConflictLoginActivity.class);
        // Starting an activity from the application context, rather than from an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getApplication().startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CompatHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        JpushNotificationManager.clearNotifications(this);

        ZeroMessageDialog zeroMessageDialog = new ZeroMessageDialog(this);
        zeroMessageDialog.hideTitle().setContentRes(R.string.account_relogin).unsubscribeAll().setCancelable(false);
        // A positive colour resource id passed in the ColorResId extra recolours the confirm
        // button; 0, the default when the extra is absent as with launch, leaves it unchanged.
        int colorId = getIntent().getIntExtra("ColorResId", 0);
        if (colorId > 0) {
            zeroMessageDialog.setConfirmTextColorRes(colorId);
        }
        // Any result logs out, since the cancel button is hidden and the dialog cannot be
        // cancelled.
        zeroMessageDialog.setResultListener(result -> {
            AppManager.getInstance().loginOut();
            finish();
        });


        zeroMessageDialog.show();

    }
}
