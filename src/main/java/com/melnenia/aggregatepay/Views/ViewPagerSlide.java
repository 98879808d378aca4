package com.melnenia.aggregatepay.Views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPager {

    private boolean slideEnabled = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * false never steals touches from children; true lets ViewPager steal a drag, as usual, and
     * leaves taps to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 非手势滑动
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setSlide(boolean isEnabled){
        slideEnabled = isEnabled;
    }
}
