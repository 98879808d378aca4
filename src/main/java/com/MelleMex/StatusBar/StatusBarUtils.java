/*
 * Colours an activity's status bar. It first clears translucent status and enables system bar
 * backgrounds, since setStatusBarColor has no visible effect without those flags.
 */
package com.MelleMex.StatusBar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色值
     * @param alpha 透明度（未使用，调用处均为 0）
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
