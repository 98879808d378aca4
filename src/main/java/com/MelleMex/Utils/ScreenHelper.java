/*
 * Returns the default Display from an activity's window manager.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.view.Display;

/**
 * 屏幕工具
 */
public class ScreenHelper {

    public static Display getDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }
}
