/*
 * Carries one payment order as a single DataBean added to HttpBean. The nested class only stores
 * the order's fields and hands them back through getters. No field is checked or derived, so any
 * meaning of the numeric codes is applied by callers.
 */
package com.melnenia.aggregatepay.Model.Http;

public class PayOrderBean extends HttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Int codes read 0 and text fields read null until set. tradeMoney is a double, so amounts are
     * binary floating point rather than exact decimals.
     */
    public static class DataBean {
        private String goodsName;
        private int orderCategory;
        private String orderNo;
        private int orderStatus;
        /**
         * Text, not a parsed date, so ordering or comparing times needs parsing by the caller.
         */
        private String payResultTime;
        private int payType;
        private double tradeMoney;

        public String getGoodsName() {
            return goodsName;
        }

        public int getOrderCategory() {
            return orderCategory;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPayResultTime() {
            return payResultTime;
        }

        public int getPayType() {
            return payType;
        }

        public double getTradeMoney() {
            return tradeMoney;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setOrderCategory(int orderCategory) {
            this.orderCategory = orderCategory;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayResultTime(String payResultTime) {
            this.payResultTime = payResultTime;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setTradeMoney(double tradeMoney) {
            this.tradeMoney = tradeMoney;
        }
    }
}
