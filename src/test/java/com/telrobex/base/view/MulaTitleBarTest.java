/*
 * Checks that a MulaTitleBar built from an attribute set holding only a title and a right text
 * shows both texts and the right text view, keeps the right button hidden, hands out the iv_back
 * view as its back image, and shows its right image once a source is set.
 */
package com.telrobex.base.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.telrobex.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MulaTitleBarTest {

    @Test
    public void layoutAttributesShowTitleAndRightTextOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only title and rightText are given, so every other attribute keeps its default, and the
        // visibility checks below rely on that.
        MulaTitleBar bar = new MulaTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Rooms")
                .addAttribute(R.attr.rightText, "Save").build());

        assertEquals("Rooms", ((TextView) bar.findViewById(R.id.tv_mula_title)).getText().toString());
        assertEquals("Save", bar.getRightText().getText().toString());
        assertEquals(View.VISIBLE, bar.getRightText().getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.btn_right).getVisibility());
        assertEquals(bar.getBackImage(), bar.findViewById(R.id.iv_back));

        // The attributes set no right image, so this call alone is expected to make the right
        // image visible.
        bar.setRightSrc(R.mipmap.ic_edit_del);
        assertEquals(View.VISIBLE, bar.getRightImage().getVisibility());
    }
}
