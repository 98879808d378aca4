// Stand-in for SmartRefreshLayout 1.x (not served): a layout around one content view that calls
// the refresh listener on a pull down and the load-more listener on a pull up, as enabled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新、上拉加载布局。内容跟随手指拖动，松手时拖动距离达到 triggerDistance 即触发。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    /**
     * Set when a refresh or load-more starts and cleared by finishRefresh / finishLoadmore, so
     * that one is not started twice.
     */
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    /**
     * 拖动方向：1 下拉，-1 上拉，0 未拖动
     */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 自动加载：列表向上滚动到底部时加载更多
        View scrollable = findScrollable(this);
        if (scrollable instanceof RecyclerView) {
            ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadmore && !recyclerView.canScrollVertically(1))
                        autoLoadmore();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullDirection(ev.getY() - downY);
                break;
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0)
                    pull = pullDirection(dy);
                if (pull != 0)
                    offsetContent(pull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                break;
            case MotionEvent.ACTION_UP:
                // The content moves half the finger distance, so a 400-pixel drag offsets 200,
                // past the 60dp trigger at density 1.
                if (pull > 0 && dy / 2 >= triggerDistance) {
                    autoRefresh();
                } else if (pull < 0 && -dy / 2 >= triggerDistance) {
                    autoLoadmore();
                }
                pull = 0;
                offsetContent(0);
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                offsetContent(0);
                break;
        }
        return true;
    }

    /**
     * A pull down counts only while the content is at its top, a pull up only at its end.
     */
    private int pullDirection(float dy) {
        View scrollable = findScrollable(this);
        if (dy > touchSlop && enableRefresh && !refreshing
                && (scrollable == null || !scrollable.canScrollVertically(-1)))
            return 1;
        if (dy < -touchSlop && enableLoadmore && !loading
                && (scrollable == null || !scrollable.canScrollVertically(1)))
            return -1;
        return 0;
    }

    private void offsetContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only moves the content by translationY; the library instead reveals header or footer
            // views during the drag and while refreshing.
            getChildAt(i).setTranslationY(offset);
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView)
            return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Only clears the flag after the delay; the library also animates its header closed and
        // leaves its refreshing state.
        postDelayed(() -> refreshing = false, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(() -> loading = false, delayed);
        return this;
    }

    /**
     * Starts a refresh (pull down released), unless refresh is disabled or running.
     */
    private void autoRefresh() {
        if (!enableRefresh || refreshing)
            return;
        refreshing = true;
        if (refreshListener != null)
            refreshListener.onRefresh(this);
    }

    /**
     * Starts a load-more (pull up released, or list scrolled to its end), unless disabled or running.
     */
    private void autoLoadmore() {
        if (!enableLoadmore || loading)
            return;
        loading = true;
        if (loadmoreListener != null)
            loadmoreListener.onLoadmore(this);
    }
}
