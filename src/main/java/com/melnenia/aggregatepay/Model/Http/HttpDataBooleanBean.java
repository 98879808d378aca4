/*
 * A missing or null data field leaves data false.
 */
package com.melnenia.aggregatepay.Model.Http;

/**
 * data 为布尔值的返回（修改密码、绑定/解绑、退出登录等）
 */
public class HttpDataBooleanBean extends HttpBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
