/*
 * Payment response model whose data holds the order number and its status code.
 */
package com.melnenia.aggregatepay.Model.Http;

import java.io.Serializable;

/**
 * 被扫支付返回
 */
public class PayBean extends HttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 作为 "payResult" 传给 TradeResultActivity，所以要可序列化
     */
    public static class DataBean implements Serializable {

        /**
         * Fixed value, so objects serialized earlier still read back after compatible field
         * changes.
         */
        private static final long serialVersionUID = 5216497734385108329L;

        private String orderNo;
        /**
         * 订单状态，取值见 OrderStatus
         */
        private int status;

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }
    }
}
