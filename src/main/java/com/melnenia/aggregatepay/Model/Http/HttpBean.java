/*
 * Base of every response model here, holding the status code and server message that each reply
 * carries.
 */
package com.melnenia.aggregatepay.Model.Http;

/**
 * 接口统一返回：statusCode 为 "000000" 时成功，errorMessage 为服务端提示
 */
public class HttpBean {

    private String statusCode;
    private String errorMessage;

    public String getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
