/*
 * Shows a list of strings as a ticker by cycling them through three stacked text views that slide
 * along one axis. Attributes read at construction set the delay, text size and text color. setList
 * supplies the strings and starts a Handler loop. Each tick fills one view, moves all three one
 * step of distance, and re-posts itself after delayTime. setDirection can be called at any time,
 * because every tick reads direction and distance again.
 */
package com.MelleMex.Views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelleMex.R;

import java.util.List;

/**
 * 滚动广告条  由3个文本控件轮流滚动显示
 */
public class ScrollBanner extends LinearLayout {
    public static int DIRECTION_VERTICAL = 0;

    public static int DIRECTION_HORIZONTAL = 1;

    /**
     * Counts the ticks so far. index % 3 picks the view to fill and index % texts.size() picks the
     * string. For example, with 5 strings tick 7 fills the second view (7 % 3 = 1) with the third
     * string (7 % 5 = 2).
     */
    private int index = 0;

    private int direction = DIRECTION_VERTICAL;

    /**
     * Distance in pixels that a view travels per tick; the view being filled starts at +distance
     * and stops at 0.
     */
    private int distance = 100;

    private int delayTime;

    private int textSize;

    private int textColor;

    /**
     * Set by setList and by every tick and never cleared, so once the loop starts it is never
     * posted a second time.
     */
    private boolean running;

    private TextView scrollText1;

    private TextView scrollText2;

    private TextView scrollText3;

    private Handler handler;

    private Runnable scrollRunnable;

    private List<String> texts;

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.scrollBannerStyle);
        //init
        delayTime = array.getInteger(R.styleable.scrollBannerStyle_scrollBannerDelayTime, 3000);
        textSize = array.getInteger(R.styleable.scrollBannerStyle_scrollBannerTxtSize, 10);
        textColor = array.getInteger(R.styleable.scrollBannerStyle_scrollBannerTxtColor, context.getResources().getColor(R.color.Black));
        array.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_view, this);
        scrollText1 = view.findViewById(R.id.textviewScroll1);
        scrollText2 = view.findViewById(R.id.textviewScroll2);
        scrollText3 = view.findViewById(R.id.textviewScroll3);
        scrollText1.setTextSize(textSize);
        scrollText2.setTextSize(textSize);
        scrollText3.setTextSize(textSize);

        scrollText1.setTextColor(textColor);
        scrollText2.setTextColor(textColor);
        scrollText3.setTextColor(textColor);

        // Created on the constructing thread, so ticks and animations run on that thread's looper.
        handler = new Handler();
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                running = true;
                // On each tick the view just filled slides from distance to 0, the view shown
                // before it slides from 0 to -distance, and the third view moves from -distance to
                // -2*distance out of sight. For example, mod 1 brings text2 in and moves text1
                // out.
                int mod = index % 3;
                if (mod == 0) {
                    // An empty list throws ArithmeticException here, because the modulus divides
                    // by zero.
                    scrollText1.setText("" + texts.get(index % texts.size()));
                } else if (mod == 1) {
                    scrollText2.setText("" + texts.get(index % texts.size()));
                } else if (mod == 2) {
                    scrollText3.setText("" + texts.get(index % texts.size()));
                }
                index++;
                String propertyName = (direction == DIRECTION_HORIZONTAL ? "translationX" :
                        (direction == DIRECTION_VERTICAL ? "translationY" : ""));
                float text1Start = (mod == 0 ? distance : (mod == 1 ? 0 : -distance));
                float text1End = (mod == 0 ? 0 : (mod == 1 ? -distance : -distance * 2));
                ObjectAnimator.ofFloat(scrollText1, propertyName, text1Start, text1End).setDuration(1000).start();

                float text2Start = (mod == 0 ? -distance : (mod == 1 ? distance : 0));
                float text2End = (mod == 0 ? -distance * 2 : (mod == 1 ? 0 : -distance));
                ObjectAnimator.ofFloat(scrollText2, propertyName, text2Start, text2End).setDuration(1000).start();

                float text3Start = (mod == 0 ? 0 : (mod == 1 ? -distance : distance));
                float text3End = (mod == 0 ? -distance : (mod == 1 ? -distance * 2 : 0));
                ObjectAnimator.ofFloat(scrollText3, propertyName, text3Start, text3End).setDuration(1000).start();

                // Each animation lasts 1000 ms, so a delayTime below that starts the next step
                // before the previous animations finish.
                handler.postDelayed(scrollRunnable, delayTime);
            }
        };
    }

    public void setDirection(int direction, int distance) {
        this.direction = direction;
        this.distance = distance;
    }

    /**
     * Swaps the list that the next tick reads; only the first call posts the runnable, and later
     * calls keep the current index.
     */
    public void setList(List<String> lists) {
        this.texts = lists;
        if (!running) handler.post(scrollRunnable);//开始滚动
        running = true;
    }
}
