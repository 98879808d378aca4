/*
 * Checks and requests the three runtime permissions the login screen needs, and calls
 * LoginActivity's onPermissionsGranted once they are held. requestPermissions is called first, and
 * the system's answer must then be passed to onPermissionResult, which expects the same request
 * code 0.
 */
package com.melnenia.aggregatepay.UI.Activity;

import android.Manifest;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permission.helper.PermissionHelper;

/**
 * @desc : 动态权限申请处理
 */
final class LoginPermissions {

    /**
     * 登录页面涉及的危险动态权限
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 申请动态权限
     *
     * @param activity 当前Activity
     */
    static void requestPermissions(LoginActivity activity) {
        // When every permission is already held, the activity proceeds at once and no system
        // dialog is shown.
        if (PermissionHelper.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
    }

    /**
     * 处理权限回调
     *
     * @param activity     Activity
     * @param requestCode  请求码
     * @param grantResults 请求结果
     */
    static void onPermissionResult(LoginActivity activity, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // On a target below M the grant results are not relied on: if the permissions are
                // not actually held, nothing proceeds.
                if (PermissionHelper.getTargetSdkVersion(activity) < Build.VERSION_CODES.M &&
                            !PermissionHelper.hasSelfPermissions(activity, PERMISSIONS)) {
                    return;
                }

                // The activity proceeds only when PermissionHelper.verifyPermissions accepts the
                // grant results, so a denial leaves the login flow waiting.
                if (PermissionHelper.verifyPermissions(grantResults)){
                    activity.onPermissionsGranted();
                }
            default:
                break;
        }
    }

}
