// Stand-in for the lib_zxing scanner library (not served): its start-up call.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/**
 * 扫码库初始化
 */
public class ZXingLibrary {

    /**
     * The library sizes its camera preview to the display here. The stand-in decodes a still
     * image instead of camera frames, so there is nothing to size.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
