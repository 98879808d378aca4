// Stand-in for the lib_zxing scanner library (not served): the scanner's settings and its
// result callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * 扫码工具类
 */
public class CodeUtils {

    /**
     * Key of the scanner layout id in the CaptureFragment's arguments.
     */
    public static final String LAYOUT_ID = "layout_id";

    /**
     * 为扫描界面设置定制化布局
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * 打开或关闭闪光灯：闪光灯是设备的，替身没有，所以什么也不做
     */
    public static void isLightEnable(boolean isEnable) {
    }

    /**
     * 扫描结果回调
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
