package com.melnenia.aggregatepay.Model.Http;

/**
 * 退款返回，只用到状态码和提示
 */
public class RefundBean extends HttpBean {
}
