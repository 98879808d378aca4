/*
 * Small static helpers for the payment screens: amount formatting from cents, length checks for
 * phone numbers and passwords, a fallback for empty strings, a guard against double clicks, and
 * launching web pages in H5Activity.
 */
package com.melnenia.aggregatepay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.MelleMex.H5.H5Activity;
import com.MelleMex.Utils.Utils;
import com.melnenia.aggregatepay.AggregatePayApplication;
import com.melnenia.aggregatepay.R;

import java.math.BigDecimal;

public class PayUtils {

    /**
     * Converts a value in cents to a two-decimal string. For example, 12345 becomes 123.45, and
     * 12399.7 becomes 123.997, which is truncated to 123.99. Any parse failure, such as null
     * turning into the text null, is logged and gives 0.00.
     */
    public static String formatAmount(Object obj) {
        String result;
        try {
            // ROUND_DOWN truncates toward zero, so -150.9 becomes -1.50 rather than -1.51.
            // Dividing by 100 always terminates, so the unscaled divide cannot throw.
            double amount = new BigDecimal(String.valueOf(obj)).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            result = Utils.formatDouble(amount);
        } catch (Exception e) {
            Utils.log("formatDivide_100", e.toString());
            result = "0.00";
        }
        return result;
    }

    public static boolean isValidPhone(String phoneNo) {
        // Checks length only: 11 characters of any kind pass.
        if (Utils.isEmpty(phoneNo) || phoneNo.length() != 11) {
            return false;
        }
        return true;
    }

    public static boolean isValidPassword(String password) {
        // The length must be from 6 to 20 inclusive, so 6 and 20 pass while 5 and 21 fail.
        if (Utils.isEmpty(password) || password.length() < 6 ||  password.length() > 20) {
            return false;
        }
        return true;
    }

    public static String orDefault(String str) {
        // Returns a fixed placeholder when the input is empty, otherwise the input itself.
        return Utils.isEmpty(str) ? "无" : str;
    }

    /**
     * Static synchronized, so checks from different threads run one at a time against the same
     * stored timestamp.
     */
    public static synchronized boolean checkClickBusy(Context mContext){
        // 防止快速连续点击
        long lastClick = AggregatePayApplication.cacheStore.getLong("onclickBusyness");
        long time = System.currentTimeMillis();
        // A stored -1 is treated as no earlier click. A click at 11500 ms after one accepted at
        // 10000 ms is refused, because the gap of 1500 is not above 1500; a click at 11501 ms is
        // accepted.
        if (lastClick != -1 && time - lastClick <= 1500) {
            Utils.showToast(mContext.getResources().getString(R.string.onclickBusyness), mContext);
            // A refused click does not update the timestamp, so the window is always measured from
            // the last accepted click.
            return true;
        }
        AggregatePayApplication.cacheStore.putLong("onclickBusyness", time);
        return false;
    }

    public static void openUserProtocol(Activity activity) {
        openH5(activity, "https://api.payservice.example/servers/h5/UserProtocol");
    }

    /**
     * The URL, layout and storage setting are passed through static setters rather than Intent
     * extras, and all three are called before startActivity.
     */
    public static void openH5(Activity activity, String url) {
        H5Activity.setUrl(url);// 设置要加载的url
        H5Activity.setLayoutResId(R.layout.layout_h5_page); // 设置要加载的布局
        H5Activity.setStorageEnabled(true);
        activity.startActivity(new Intent(activity, H5Activity.class));// 启动H5Activity
    }

    public static void openQuickPassProtocol(Activity activity) {
        openH5(activity, "https://api.payservice.example/servers/h5/QuickPassProtocol");
    }

    public static void openPrivacyPolicy(Activity activity) {
        openH5(activity, "https://api.payservice.example/servers/h5/PrivacyPolicy");
    }
}
