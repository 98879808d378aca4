/*
 * Describes one merchant as a tree of plain holders. The outer class adds a single DataBean to
 * HttpBean, and that DataBean carries identity fields, one MerchantExtendInfoBean with settlement
 * and quota details, and a list of MerchantStoreListBean stores. Callers walk down through
 * getData(), then getMerchantExtendInfo() or getMerchantStoreList(); any level may be null if
 * never set, so each step needs its own null check. No class here validates, copies or derives
 * anything; every getter returns the stored field as is.
 */
package com.melnenia.aggregatepay.Model.Http;

import java.util.List;

public class MerchantsInfoBean extends HttpBean {

    /**
     * Null until setData runs; getData() then returns that same object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String businessLicenseNo;
        private String idCard;
        private String merchantAddress;
        /**
         * Nested holder that stays null unless setMerchantExtendInfo is called, so
         * getMerchantExtendInfo().getRate() throws NullPointerException on a fresh DataBean.
         */
        private MerchantExtendInfoBean merchantExtendInfo;
        /**
         * Kept as a String, unlike storeId in the store entries, which is an int.
         */
        private String merchantId;
        private String merchantName;
        /**
         * Each store entry carries its own merchantId, and nothing here checks that it matches
         * this one.
         */
        private List<MerchantStoreListBean> merchantStoreList;

        public String getBusinessLicenseNo() {
            return businessLicenseNo;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMerchantAddress() {
            return merchantAddress;
        }

        public MerchantExtendInfoBean getMerchantExtendInfo() {
            return merchantExtendInfo;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public List<MerchantStoreListBean> getMerchantStoreList() {
            return merchantStoreList;
        }

        public void setBusinessLicenseNo(String businessLicenseNo) {
            this.businessLicenseNo = businessLicenseNo;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setMerchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
        }

        public void setMerchantExtendInfo(MerchantExtendInfoBean merchantExtendInfo) {
            this.merchantExtendInfo = merchantExtendInfo;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantStoreList(List<MerchantStoreListBean> merchantStoreList) {
            this.merchantStoreList = merchantStoreList;
        }

        /**
         * Settlement and limit details. Quota and rate are text, so a caller doing arithmetic must
         * parse them first; for example, Double.parseDouble(getRate()) throws on null or
         * non-numeric text.
         */
        public static class MerchantExtendInfoBean {

            private String agreementUrl;
            /**
             * Defaults to false when never set, so an absent value reads the same as an explicit
             * false.
             */
            private boolean canUpdateSettle;
            private String oneDayTradeQuota;
            private String rate;
            private String settleBankCardNo;
            private String settleBankName;
            private String settleBankUserName;
            private String settleName;
            /**
             * Text value; no fixed set of allowed values is enforced here.
             */
            private String settleType;

            public String getAgreementUrl() {
                return agreementUrl;
            }

            public String getOneDayTradeQuota() {
                return oneDayTradeQuota;
            }

            public String getRate() {
                return rate;
            }

            public String getSettleBankCardNo() {
                return settleBankCardNo;
            }

            public String getSettleBankName() {
                return settleBankName;
            }

            public String getSettleBankUserName() {
                return settleBankUserName;
            }

            public String getSettleName() {
                return settleName;
            }

            public String getSettleType() {
                return settleType;
            }

            public boolean isCanUpdateSettle() {
                return canUpdateSettle;
            }

            public void setAgreementUrl(String agreementUrl) {
                this.agreementUrl = agreementUrl;
            }

            public void setCanUpdateSettle(boolean canUpdateSettle) {
                this.canUpdateSettle = canUpdateSettle;
            }

            public void setOneDayTradeQuota(String oneDayTradeQuota) {
                this.oneDayTradeQuota = oneDayTradeQuota;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setSettleBankCardNo(String settleBankCardNo) {
                this.settleBankCardNo = settleBankCardNo;
            }

            public void setSettleBankName(String settleBankName) {
                this.settleBankName = settleBankName;
            }

            public void setSettleBankUserName(String settleBankUserName) {
                this.settleBankUserName = settleBankUserName;
            }

            public void setSettleName(String settleName) {
                this.settleName = settleName;
            }

            public void setSettleType(String settleType) {
                this.settleType = settleType;
            }
        }

        /**
         * One store of the merchant. storeId is an int that defaults to 0, while createTime is
         * text in whatever format the setter received.
         */
        public static class MerchantStoreListBean {

            private String createTime;
            private String merchantId;
            private String storeAddress;
            private int storeId;
            private String storeName;
            /**
             * Text, so leading zeros and separators are kept exactly as set.
             */
            private String storePhone;

            public String getCreateTime() {
                return createTime;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getStoreAddress() {
                return storeAddress;
            }

            public int getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStorePhone() {
                return storePhone;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public void setStoreAddress(String storeAddress) {
                this.storeAddress = storeAddress;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setStorePhone(String storePhone) {
                this.storePhone = storePhone;
            }
        }
    }
}
