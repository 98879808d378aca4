/*
 * Login response model whose data carries the session token, its expiry, and the merchant's id and
 * name.
 */
package com.melnenia.aggregatepay.Model.Http;

/**
 * 登录返回
 */
public class LoginBean extends HttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        /**
         * 登录失效时间（毫秒时间戳）
         */
        private long loginExp;
        private String merchantId;
        private String merchantName;

        public String getToken() {
            return token;
        }

        /**
         * Returns 0 when the reply has no loginExp, the default of an unset long field.
         */
        public long getLoginExp() {
            return loginExp;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }
    }
}
