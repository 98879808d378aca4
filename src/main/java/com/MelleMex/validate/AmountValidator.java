/*
 * Checks an amount string step by step, stops at the first failing check, and shows a toast saying
 * why.
 */
package com.MelleMex.validate;

import android.content.Context;

import com.MelleMex.Utils.Utils;

import java.math.BigDecimal;

/**
 * 金额校验，不通过时提示原因
 */
public class AmountValidator {

    /**
     * @param amount      金额文本（元）
     * @param intDigits   整数部分最多位数
     * @param decimals    小数部分最多位数
     * @param min         最小金额，-1 为不限
     * @param max         最大金额，-1 为不限
     * @return 是否通过
     */
    public static boolean isValid(Context context, String amount, int intDigits, int decimals, double min, double max) {
        if (Utils.isEmpty(amount)) {
            Utils.showToast("请输入金额", context);
            return false;
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            Utils.showToast("请输入正确的金额", context);
            return false;
        }
        if (value.signum() <= 0) {
            Utils.showToast("金额必须大于0", context);
            return false;
        }
        // Digit counts come from the raw text, not the BigDecimal. "12.50" counts 2 integer and 2
        // decimal digits, so trailing zeros count, and a leading "+" counts as an integer digit.
        int point = amount.indexOf('.');
        int intLength = point == -1 ? amount.length() : point;
        int decimalLength = point == -1 ? 0 : amount.length() - point - 1;
        if (intLength > intDigits || decimalLength > decimals) {
            Utils.showToast("金额最多" + intDigits + "位整数、" + decimals + "位小数", context);
            return false;
        }
        // -1 turns a bound off. Both bounds compare against doubleValue of the parsed amount.
        if (min != -1 && value.doubleValue() < min) {
            Utils.showToast("金额不能小于" + min, context);
            return false;
        }
        if (max != -1 && value.doubleValue() > max) {
            Utils.showToast("金额不能大于" + max, context);
            return false;
        }
        return true;
    }
}
