/*
 * Static helpers for logging, toasts, string checks, the loading dialog, and masking card and ID
 * numbers. The log switch is one static flag shared by every caller and is on by default.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.MelleMex.loading.LoadingDialog;

import java.util.Locale;

/**
 * 常用工具
 */
public class Utils {

    private static boolean logEnabled = true;

    /**
     * 隐藏数据的类型
     */
    public enum HIDE_DATA_TYPE {
        DEBIE_AND_CREDIT,   //银行卡（借记卡、信用卡）：保留前4位和后4位
        ID_CARD             //身份证：保留前3位和后4位
    }

    /**
     * 日志开关
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void log(String tag, String msg) {
        if (logEnabled) {
            // String.valueOf turns a null msg into "null", so Log.i never receives null.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * null 或空字符串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否包含空白字符
     */
    public static boolean hasBlankSpace(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从 Context 取出所在的 Activity，取不到返回 null
     */
    public static Activity getActivity(Context context) {
        // Unwraps nested wrappers, so a themed wrapper around an activity resolves to that
        // activity. An application context has no Activity in its chain, so the loop ends and the
        // method returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 用浏览器打开链接
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showLoading(Context context) {
        LoadingDialog.showLoading(context, false);
    }

    public static void dismissLoading() {
        LoadingDialog.dismissLoading();
    }

    /**
     * 保留两位小数，如 12.5 为 "12.50"
     */
    public static String formatDouble(double value) {
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * 隐藏数据中间部分，用 * 代替；太短的数据原样返回，null 返回 ""
     */
    public static String maskData(HIDE_DATA_TYPE type, String data) {
        if (isEmpty(data)) {
            return "";
        }
        // ID_CARD keeps the first 3 and last 4 characters, so an 18-character number becomes 3
        // digits, 11 stars and 4 digits. Card numbers keep the first 4 and last 4.
        int head = type == HIDE_DATA_TYPE.ID_CARD ? 3 : 4;
        int tail = 4;
        // Data of at most head + tail characters would have nothing left to hide. So a card number
        // of 8 characters, or an ID of 7, is returned unchanged.
        if (data.length() <= head + tail) {
            return data;
        }
        StringBuilder builder = new StringBuilder(data.substring(0, head));
        for (int i = head; i < data.length() - tail; i++) {
            builder.append('*');
        }
        return builder.append(data.substring(data.length() - tail)).toString();
    }
}
