/*
 * Maps the payment-channel codes 3, 4 and 5 to their display labels.
 */
package com.melnenia.aggregatepay.Enum;

/**
 * 订单支付方式类型
 */
public enum OrderPayType {

    PAY_TYPE_ALI(3, "支付宝"),//支付宝
    PAY_TYPE_WECHANT(4, "微信"),//微信
    PAY_TYPE_UNIONPAY(5, "银联");//银联

    public int key;
    public String values;

    OrderPayType(int key, String values) {
        this.key = key;
        this.values = values;
    }


    /**
     * Checks the code against each constant in turn; any other code, such as 1, returns an empty
     * string, never null.
     */
    public static String getValues(int key) {
        if (key == PAY_TYPE_ALI.key) {
            return PAY_TYPE_ALI.values;
        } else if (key == PAY_TYPE_WECHANT.key) {
            return PAY_TYPE_WECHANT.values;
        } else if (key == PAY_TYPE_UNIONPAY.key) {
            return PAY_TYPE_UNIONPAY.values;
        }

        return "";
    }
}
