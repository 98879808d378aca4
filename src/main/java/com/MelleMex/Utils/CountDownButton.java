/*
 * Turns a TextView into a countdown button. CountDownTimer calls onTick about once a second with
 * the time left, and onFinish restores the button. Both callbacks do nothing once the activity is
 * finishing. The caller begins the countdown with start(), which CountDownTimer provides.
 */
package com.MelleMex.Utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 按钮倒计时：计时中按钮不可点击，显示剩余秒数；结束后恢复原文字和颜色
 */
public class CountDownButton extends CountDownTimer {

    private Activity activity;

    private TextView button;

    private int countingColor;

    private int normalColor;

    private String text;

    /**
     * @param activity      所在界面
     * @param button        倒计时的按钮
     * @param millis        倒计时总时长（毫秒）
     * @param countingColor 倒计时中的文字颜色
     * @param normalColor   恢复后的文字颜色
     * @param text          恢复后的文字
     */
    public CountDownButton(Activity activity, TextView button, long millis, int countingColor, int normalColor, String text) {
        super(millis, 1000);
        this.activity = activity;
        this.button = button;
        this.countingColor = countingColor;
        this.normalColor = normalColor;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            return;
        }
        button.setClickable(false);
        button.setTextColor(countingColor);
        // Rounds up so the label never shows 0 while time remains. For example, 59001 ms gives
        // (59001 + 999) / 1000 = 60 seconds, and 1 ms gives 1.
        button.setText((millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) {
            return;
        }
        button.setClickable(true);
        button.setTextColor(normalColor);
        button.setText(text);
    }
}
