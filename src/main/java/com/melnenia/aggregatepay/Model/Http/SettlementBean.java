/*
 * Holds a list of settlement records on top of HttpBean. Each DataBean is one record with money
 * totals, a status code and a date string. Both the outer class and DataBean are Serializable with
 * fixed serialVersionUID values, so lists of records can be passed through Java serialization. No
 * totals are cross-checked or computed; each field is stored and returned unchanged.
 */
package com.melnenia.aggregatepay.Model.Http;

import java.io.Serializable;
import java.util.List;

public class SettlementBean extends HttpBean implements Serializable
{

    private static final long serialVersionUID = 7585201101514794355L;

    /**
     * Null until setData is called; when serialized, the concrete List type must itself be
     * serializable.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private static final long serialVersionUID = 3276908407865906865L;

        /**
         * Each money field is set on its own and none is derived from the others; for instance,
         * totalTradeMoney is not checked against totalAliTradeMoney plus totalWxTradeMoney.
         */
        private double totalRefundMoney;
        private double settleMoney;
        private double totalAliTradeMoney;
        private int status;
        private double totalFeesTradeMoney;
        private double totalTradeMoney;
        /**
         * Kept as text, so comparing dates requires parsing by the caller.
         */
        private String settleDate;
        private double totalWxTradeMoney;

        public double getTotalRefundMoney() {
            return totalRefundMoney;
        }

        public double getSettleMoney() {
            return settleMoney;
        }

        public double getTotalAliTradeMoney() {
            return totalAliTradeMoney;
        }

        public int getStatus() {
            return status;
        }

        public double getTotalFeesTradeMoney() {
            return totalFeesTradeMoney;
        }

        public double getTotalTradeMoney() {
            return totalTradeMoney;
        }

        public String getSettleDate() {
            return settleDate;
        }

        public double getTotalWxTradeMoney() {
            return totalWxTradeMoney;
        }

        public void setTotalRefundMoney(double totalRefundMoney) {
            this.totalRefundMoney = totalRefundMoney;
        }

        public void setSettleMoney(double settleMoney) {
            this.settleMoney = settleMoney;
        }

        public void setTotalAliTradeMoney(double totalAliTradeMoney) {
            this.totalAliTradeMoney = totalAliTradeMoney;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalFeesTradeMoney(double totalFeesTradeMoney) {
            this.totalFeesTradeMoney = totalFeesTradeMoney;
        }

        public void setTotalTradeMoney(double totalTradeMoney) {
            this.totalTradeMoney = totalTradeMoney;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public void setTotalWxTradeMoney(double totalWxTradeMoney) {
            this.totalWxTradeMoney = totalWxTradeMoney;
        }
    }
}
