/*
 * Checks LoadingDialog and two base dialogs under Robolectric. A LoadingDialog built with a
 * message and false shows that message, cannot be cancelled, and animates its tip image until
 * dismissed; one built without a message hides its text view. CopyMessageDialog must show a layout
 * that has tv_content, and CustomServiceDialog must close when tv_confirm is clicked.
 */
package com.telrobex.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.telrobex.base.dialog.CopyMessageDialog;
import com.telrobex.base.dialog.CustomServiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {

    @Test
    public void showsTheSpinningTipWithItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity, "Loading", false);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Loading", ((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString());
        View tip = dialog.findViewById(R.id.tipImage);
        assertNotNull(tip.getAnimation());

        dialog.dismiss();
        // Dismissing must clear the animation, not only stop it, so getAnimation gives null.
        assertNull(tip.getAnimation());
        assertEquals(View.GONE, new LoadingDialog(activity).findViewById(R.id.tipTextView).getVisibility());
    }

    @Test
    public void messageAndServiceDialogsShowTheirLayoutsAndServiceClosesOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CopyMessageDialog message = new CopyMessageDialog(activity);
        message.show();
        assertNotNull(message.findViewById(R.id.tv_content));
        // The empty braces make an anonymous subclass that overrides nothing.
        CustomServiceDialog service = new CustomServiceDialog(activity) {
        };
        service.show();
        service.findViewById(R.id.tv_confirm).performClick();
        assertFalse(service.isShowing());
    }
}
