/*
 * Static checks for Android runtime permissions: whether every listed permission is already held,
 * the app's target SDK level, and whether a permission-request callback reported every item as
 * granted.
 */
package permission.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 动态权限工具
 */
public class PermissionHelper {

    /**
     * 是否已有全部权限
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // Returns at the first permission that is not granted. An empty argument list skips
            // the loop and returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 应用的 targetSdkVersion
     */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * 申请结果是否全部通过，结果为空时不通过
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
