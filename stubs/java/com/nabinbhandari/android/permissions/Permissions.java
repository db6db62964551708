// Stand-in for nabinbhandari's Android permissions Permissions (the library is not served):
// runs the handler when the permission is held, otherwise asks the user for it.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permissions {

    public static final int RC_PERMISSIONS = 6739;

    /** The rationale is not shown; the system's own request dialog is used. */
    public static void check(Context context, String permission, String rationale,
                             PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, RC_PERMISSIONS);
        }
    }
}
