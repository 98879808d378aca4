/*
 * Holds one summary DataBean on top of HttpBean: a store name, a count and a money total, each
 * only stored and returned.
 */
package com.melnenia.aggregatepay.Model.Http;

public class TradeTotalBean extends HttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String storeName;
        /**
         * total and totalTradeMoney are set separately; neither is derived from the other, and
         * both read 0 until set.
         */
        private int total;
        private double totalTradeMoney;

        public String getStoreName() {
            return storeName;
        }

        public int getTotal() {
            return total;
        }

        public double getTotalTradeMoney() {
            return totalTradeMoney;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalTradeMoney(double totalTradeMoney) {
            this.totalTradeMoney = totalTradeMoney;
        }
    }
}
