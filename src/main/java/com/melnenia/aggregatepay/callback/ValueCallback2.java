/*
 * Callback that gets a view id and whether its input passed validation.
 */
package com.melnenia.aggregatepay.callback;

public interface ValueCallback2 {
    void onResult(int viewId, Boolean valid);
}
