/*
 * Order states with numeric codes from -1 to 5 and their display labels; getValues turns a code
 * into its label.
 */
package com.melnenia.aggregatepay.Enum;

/**
 * 订单状态
 */
public enum OrderStatus {
    CLOES(-1, "关闭"),//关闭
    TO_BE_PROCESSED(0, "待处理"),//待处理
    SUCCESS(1, "成功"),//交易成功
    PROCESSING(2, "交易处理中"),//交易处理中
    REFUED(3, "已退款"),//已退款
    REFUED_PROCESSING(4, "退款处理中"),//退款处理中
    FAIL(5, "失败");//失败


    public int key;
    public String values;

    OrderStatus(int key, String values) {
        this.key = key;
        this.values = values;
    }

    /**
     * Checks the code against each constant in turn, so 4 gives REFUED_PROCESSING's label. A code
     * outside -1 to 5 returns an empty string instead of null or an exception.
     */
    public static String getValues(int key) {
        if (key == CLOES.key) {
            return CLOES.values;
        } else if (key == TO_BE_PROCESSED.key) {
            return TO_BE_PROCESSED.values;
        } else if (key == SUCCESS.key) {
            return SUCCESS.values;
        } else if (key == PROCESSING.key) {
            return PROCESSING.values;
        } else if (key == REFUED.key) {
            return REFUED.values;
        } else if (key == REFUED_PROCESSING.key) {
            return REFUED_PROCESSING.values;
        } else if (key == FAIL.key) {
            return FAIL.values;
        }

        return "";
    }
}
