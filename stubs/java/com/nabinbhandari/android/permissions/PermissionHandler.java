// Stand-in for nabinbhandari's Android permissions PermissionHandler (the library is not served).
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    public abstract void onGranted();
}
