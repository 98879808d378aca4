/*
 * Holds a single DataBean on top of HttpBean that describes one payment tool by type code,
 * explanation, id and name. Getters return exactly what the setters stored.
 */
package com.melnenia.aggregatepay.Model.Http;

public class TerminalQrcodeBean extends HttpBean
{
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same four fields as TerminalListBean.DataBean but is a separate class, with no
     * conversion between the two.
     */
    public static class DataBean {

        /**
         * Reads 0 until set; typeExplain is independent text.
         */
        private int type;
        private String typeExplain;
        private String paymentToolId;
        private String paymentToolName;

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

        public String getPaymentToolName() {
            return paymentToolName;
        }

        public void setPaymentToolName(String paymentToolName) {
            this.paymentToolName = paymentToolName;
        }
    }
}
