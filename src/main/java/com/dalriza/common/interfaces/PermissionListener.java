package com.dalriza.common.interfaces;

import java.util.List;

/**
 * Result of BaseActivity.requestRuntimePermissions.
 */
public interface PermissionListener {
    /**
     * Every requested permission is granted.
     */
    void onGranted();

    /**
     * Some were refused and the user declined to open the settings.
     */
    void onDenied(List<String> deniedPermissions);
}
