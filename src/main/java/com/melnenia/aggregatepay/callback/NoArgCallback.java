/*
 * Single-method callback for an action that needs no input.
 */
package com.melnenia.aggregatepay.callback;

public interface NoArgCallback {
    void invoke();
}
