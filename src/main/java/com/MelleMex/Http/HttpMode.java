/*
 * Lists the HTTP client choices; OKHTTP is the only value.
 */
package com.MelleMex.Http;

/**
 * 请求使用的框架
 */
public enum HttpMode {
    OKHTTP
}
