/*
 * Response model whose data is a list of branches, each with a bank code and a branch name. data
 * is null when the reply has no data field.
 */
package com.melnenia.aggregatepay.Model.Http;

import java.util.List;

/**
 * 开户支行查询返回
 */
public class CardBranchBean extends HttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 支行号
         */
        private String bankCode;
        private String branchName;

        public String getBankCode() {
            return bankCode;
        }

        public String getBranchName() {
            return branchName;
        }
    }
}
