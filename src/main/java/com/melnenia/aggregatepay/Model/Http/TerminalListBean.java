/*
 * Holds a list of entries on top of HttpBean, each describing a payment tool. An entry pairs a
 * numeric type with its text explanation and adds a tool id and name, an icon string, a store id,
 * a bind time and an unbind value. The entries have plain getters and setters and no logic.
 */
package com.melnenia.aggregatepay.Model.Http;

import java.util.List;

public class TerminalListBean extends HttpBean
{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String icon;
        private String paymentToolName;
        /**
         * An int rather than a boolean, so any value is accepted; it reads 0 when unset.
         */
        private int unbind;
        private String bindTime;
        private int storeId;
        /**
         * type and typeExplain are set separately, so nothing keeps the code and its text in
         * agreement.
         */
        private int type;
        private String typeExplain;
        /**
         * A text id, while storeId is an int; when unset, this reads null and storeId reads 0.
         */
        private String paymentToolId;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPaymentToolName() {
            return paymentToolName;
        }

        public void setPaymentToolName(String paymentToolName) {
            this.paymentToolName = paymentToolName;
        }

        public int getUnbind() {
            return unbind;
        }

        public void setUnbind(int unbind) {
            this.unbind = unbind;
        }

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeExplain() {
            return typeExplain;
        }

        public void setTypeExplain(String typeExplain) {
            this.typeExplain = typeExplain;
        }

        public String getPaymentToolId() {
            return paymentToolId;
        }

        public void setPaymentToolId(String paymentToolId) {
            this.paymentToolId = paymentToolId;
        }
    }
}
