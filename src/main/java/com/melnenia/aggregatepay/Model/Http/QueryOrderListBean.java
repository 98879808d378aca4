/*
 * Holds a set of order rows. The outer class adds a DataBean to HttpBean, and that DataBean
 * carries a count, a money sum and a list of ListBean rows. All three levels implement
 * Serializable with fixed serialVersionUID values, so instances can be written by Java
 * serialization and read back as long as the class shape stays compatible. Nothing computes totals
 * from the rows; every value is only stored and returned.
 */
package com.melnenia.aggregatepay.Model.Http;

import java.io.Serializable;
import java.util.List;

/**
 * Fields inherited from HttpBean are written by serialization only if HttpBean itself implements
 * Serializable; otherwise HttpBean needs an accessible no-arg constructor for deserialization to
 * succeed.
 */
public class QueryOrderListBean extends HttpBean implements Serializable
{

    /**
     * Fixed so that serialized instances still load after compatible field changes. Changing it
     * makes previously serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8315535634813901629L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 3461245801835277263L;
        /**
         * Set independently of list, so it need not equal list.size(); for example, total may be
         * 50 while the list holds 10 rows.
         */
        private int total;
        /**
         * Also set on its own; it is not the sum of the rows' tradeMoney values unless whoever
         * fills it makes it so.
         */
        private double totalMoney;
        /**
         * Serializing this field requires the concrete List implementation to be serializable too;
         * the ListBean rows already are.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 1482625226219625434L;

            private String createTime;
            private String goodsName;
            private int orderCategory;
            private double tradeMoney;
            private int orderStatus;
            private String orderNo;
            private int payType;
            private String payResultTime;
            /**
             * scanType and scanTypeName, like orderStatus and orderStatusName, are set by separate
             * setters, so nothing keeps a code and its name in agreement.
             */
            private int scanType;
            private String scanTypeName;
            private String orderStatusName;

            public String getCreateTime() {
                return createTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getOrderCategory() {
                return orderCategory;
            }

            public double getTradeMoney() {
                return tradeMoney;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getPayType() {
                return payType;
            }

            public String getPayResultTime() {
                return payResultTime;
            }

            public int getScanType() {
                return scanType;
            }

            public String getScanTypeName() {
                return scanTypeName;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setOrderCategory(int orderCategory) {
                this.orderCategory = orderCategory;
            }

            public void setTradeMoney(double tradeMoney) {
                this.tradeMoney = tradeMoney;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setPayResultTime(String payResultTime) {
                this.payResultTime = payResultTime;
            }

            public void setScanType(int scanType) {
                this.scanType = scanType;
            }

            public void setScanTypeName(String scanTypeName) {
                this.scanTypeName = scanTypeName;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }
        }
    }
}
