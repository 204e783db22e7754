/*
 * Checks that PermissionHelper requests only the permissions that are still missing. It reports
 * nothing until onRequestResult is called, and then passes the granted and denied lists to its
 * callback in the order they were asked for.
 */
package com.telrobex.base.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    @Test
    public void reportsOnlyWhenAskedPermissionsComeBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // COARSE is granted beforehand, so only FINE is missing.
        shadowOf(activity).grantPermissions(COARSE);
        List<List<String>> result = new java.util.ArrayList<>();
        // 201 is the request code; the callback appends the granted list and then the denied list.
        PermissionHelper helper = new PermissionHelper(activity, 201, new String[]{FINE, COARSE},
                (granted, denied) -> result.addAll(Arrays.asList(granted, denied)));

        helper.checkPermissions();
        // one missing: it is asked for, nothing is reported yet
        assertFalse(helper.isAllGranted());
        assertTrue(result.isEmpty());
        // Only the missing permission is in the request.
        assertEquals(Collections.singletonList(FINE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        shadowOf(activity).grantPermissions(FINE);
        // Stands in for the activity's permission result once FINE has been granted.
        helper.onRequestResult();
        assertTrue(helper.isAllGranted());
        // Both permissions are reported granted, in the order they were asked for, and the denied
        // list is empty.
        assertEquals(Arrays.asList(FINE, COARSE), result.get(0));
        assertTrue(result.get(1).isEmpty());
    }
}
