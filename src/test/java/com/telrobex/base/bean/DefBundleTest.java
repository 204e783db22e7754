/*
 * Writes an Intent carrying a DefBundle as a Serializable extra to a Parcel, then rebuilds the
 * Intent from it. The test checks that a string and an int put into the bundle both come back.
 */
package com.telrobex.base.bean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefBundleTest {

    @Test
    public void itsValuesCrossAnIntentAsASerializableExtra() {
        Intent intent = new Intent().putExtra("params", new DefBundle().putString("mac", "A1B2C3D4E5F6").putInt("type", 85));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start; reading without this would start at the end of what was
        // written.
        parcel.setDataPosition(0);
        // getSerializableExtra deserializes a new DefBundle from the parcel's bytes.
        DefBundle read = (DefBundle) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("params");
        parcel.recycle();
        assertEquals("A1B2C3D4E5F6/85", read.getBundle().getString("mac") + "/" + read.getBundle().getInt("type"));
    }
}
