/*
 * Checks one runtime permission and, if it is not yet granted, starts the system request, for
 * either an activity or a support fragment. Both methods return whether the permission is held
 * now; false means the answer comes later through onRequestPermissionsResult with the given
 * requestCode.
 */
package com.drarinor.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    /**
     * 动态权限申请
     *
     * @param permission  权限
     * @param requestCode 请求码
     * @return 是否已拥有权限
     */
    public static boolean requestPermission(Activity activity, String permission, int requestCode) {
        boolean hasPermission = true;
        // When granted, nothing is requested and true returns at once; otherwise the request
        // starts and false returns before the user answers.
        if (ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            ActivityCompat.requestPermissions(activity, new String[]{permission},
                    requestCode);

        }
        return hasPermission;
    }

    /** The same, asked through the fragment, so that its own onRequestPermissionsResult gets the answer. */
    public static boolean requestPermission(Fragment fragment, String permission, int requestCode) {
        boolean hasPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), permission) ==
                PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
        return hasPermission;
    }
}
