/*
 * Response model whose data holds the bank name found for a card number; its fields have getters
 * but no setters.
 */
package com.melnenia.aggregatepay.Model.Http;

/**
 * 卡号识别出的银行信息
 */
public class CardBinBean extends HttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 开户行名称
         */
        private String cardName;

        public String getCardName() {
            return cardName;
        }
    }
}
