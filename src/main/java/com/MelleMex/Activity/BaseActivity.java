/*
 * Fixes the start-up order of every screen: onCreate sets activity, runs setStatusBarColor, then
 * runs initLayout. Subclasses fill in these hooks instead of overriding onCreate, so the status
 * bar is set before any content view exists.
 */
package com.MelleMex.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 基础Activity：onCreate 中依次设置状态栏颜色、调用 initLayout。
 * 子类在 initLayout 中自行 setContentView。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 当前界面本身，在 initLayout 之前赋值
     */
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setStatusBarColor();
        initLayout();
    }

    /**
     * 初始化布局
     */
    protected abstract void initLayout();

    /**
     * 设置状态栏颜色，默认不改变，子类按需重写
     */
    protected void setStatusBarColor() {
    }
}
