/*
 * Settlement states with codes 0, 1 and 2 and their display labels.
 */
package com.melnenia.aggregatepay.Enum;

/**
 * 结算状态
 */
public enum SettlementStatus {

    NO_SETTLEMENT(0, "未结算"),//未结算
    HAS_BEEN_SETTLES(1, "已结算"),//已结算
    IN_THE_SERRLEMENT(2, "结算中");//结算中


    public int key;
    public String values;

    SettlementStatus(int key, String values) {
        this.key = key;
        this.values = values;
    }


    /**
     * Checks the code against each constant in turn, so 2 gives IN_THE_SERRLEMENT's label; any
     * other code returns an empty string.
     */
    public static String getValues(int key) {
        if (key == NO_SETTLEMENT.key) {
            return NO_SETTLEMENT.values;
        } else if (key == HAS_BEEN_SETTLES.key) {
            return HAS_BEEN_SETTLES.values;
        } else if (key == IN_THE_SERRLEMENT.key) {
            return IN_THE_SERRLEMENT.values;
        }

        return "";
    }
}
