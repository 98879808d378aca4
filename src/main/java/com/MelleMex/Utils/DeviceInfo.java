/*
 * Reads device identifiers and version strings from Build and Settings.Secure.
 */
package com.MelleMex.Utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备信息（不需要权限）
 */
public class DeviceInfo {

    /**
     * 由设备硬件信息生成的设备标识
     */
    public static String getDeviceId() {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // Builds a UUID from two int hashes. The hardware string's hashCode becomes the high 64
        // bits and the fingerprint's hashCode the low 64 bits, each sign-extended to long. The
        // same build therefore always yields the same id, and a null fingerprint hashes as "null".
        return new UUID(info.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    /**
     * 设备信息：type 为 0 时返回 ANDROID_ID，其他返回设备指纹
     */
    public static String getDeviceInfo(Context context, int type) {
        if (type == 0) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return Build.FINGERPRINT;
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
