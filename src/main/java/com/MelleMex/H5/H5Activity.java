/*
 * Shows a web page in a screen whose layout, address and storage setting come from static fields
 * set before launch. initLayout inflates layoutResId, finds the WebView and loads url with
 * JavaScript on. The fields are static, so all instances share them and each keeps the last value
 * set.
 */
package com.MelleMex.H5;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.MelleMex.Activity.BaseActivity;
import com.MelleMex.R;

/**
 * 网页界面：启动前用 setUrl、setLayoutResId、setStorageEnabled 设置，
 * 布局中 id 为 webView 的 WebView 加载该地址。
 */
public class H5Activity extends BaseActivity {

    /**
     * Read only in initLayout, so changing it after the screen has started does not reload the
     * page.
     */
    private static String url;

    private static int layoutResId;

    private static boolean storageEnabled;

    /**
     * 设置要加载的地址
     */
    public static void setUrl(String url) {
        H5Activity.url = url;
    }

    /**
     * 设置界面布局，布局中须有 id 为 webView 的 WebView
     */
    public static void setLayoutResId(int layoutResId) {
        H5Activity.layoutResId = layoutResId;
    }

    /**
     * 是否开启 DOM storage
     */
    public static void setStorageEnabled(boolean storageEnabled) {
        H5Activity.storageEnabled = storageEnabled;
    }

    @Override
    protected void initLayout() {
        setContentView(layoutResId);
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // DOM storage 只能由页面脚本使用，所以同时开启 JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(storageEnabled);
        // 页面内的链接仍在本界面打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
