/*
 * Request methods accepted by HttpRequest.request; anything but POST is sent as GET.
 */
package com.MelleMex.Http;

/**
 * 请求方式
 */
public enum HttpType {
    GET,
    POST
}
