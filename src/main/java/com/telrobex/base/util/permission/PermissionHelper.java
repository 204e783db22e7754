/*
 * Tracks one fixed set of permissions for an activity and reports them split into granted and
 * denied. checkPermissions either reports at once or requests the missing ones and sets
 * requesting. The caller then passes the system's answer on to onRequestResult, which clears the
 * flag and reports. Every report re-reads the current grant state instead of using the result
 * arrays from the request.
 */
package com.telrobex.base.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a set of runtime permissions and reports which are granted and which denied. The
 * activity's onRequestPermissionsResult (or its fragment's) hands the answer back through
 * onRequestResult.
 */
public class PermissionHelper {

    public interface Callback {
        void onResult(List<String> granted, List<String> denied);
    }

    private final Activity activity;
    private final int requestCode;
    private final String[] permissions;
    private final Callback callback;
    /**
     * True while a request is shown and its answer has not come back.
     */
    private boolean requesting;

    public PermissionHelper(Activity activity, int requestCode, String[] permissions, Callback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.callback = callback;
    }

    /**
     * Reports at once when every permission is granted; otherwise asks for the missing ones.
     */
    public void checkPermissions() {
        // Only the missing permissions are requested. With CAMERA and RECORD_AUDIO, where CAMERA
        // is already granted, only RECORD_AUDIO is asked for.
        List<String> denied = getDenied();
        if (denied.isEmpty()) {
            // With nothing missing, every permission is reported as granted. An empty permissions
            // array reports two empty lists.
            report(denied);
        } else {
            requesting = true;
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Asks again for the missing permissions, unless a request is still open.
     */
    public void recheckPermissions() {
        // Stops repeated calls, for example from a lifecycle callback, from opening a second
        // request while one is still open.
        if (!requesting) {
            checkPermissions();
        }
    }

    /**
     * Called when the answer to the request comes back: reports the permissions as they now are.
     */
    public void onRequestResult() {
        requesting = false;
        // requestCode is not checked here, so the caller must route only the matching request's
        // answer to this method.
        report(getDenied());
    }

    public boolean isAllGranted() {
        return getDenied().isEmpty();
    }

    private List<String> getDenied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void report(List<String> denied) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            // granted follows the order of the permissions array. So does denied, since getDenied
            // builds it with the same loop.
            if (!denied.contains(permission)) {
                granted.add(permission);
            }
        }
        callback.onResult(granted, denied);
    }
}
