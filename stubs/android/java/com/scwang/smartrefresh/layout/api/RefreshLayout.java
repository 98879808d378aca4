// Stand-in for SmartRefreshLayout 1.x (not served): the layout interface its listeners receive.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新布局
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setEnableAutoLoadmore(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /**
     * Ends the refresh after delayed milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * Ends the load-more after delayed milliseconds.
     */
    RefreshLayout finishLoadmore(int delayed);

    /**
     * Starts a refresh as a pull down would. Returns false when refresh is disabled or running.
     */
    boolean autoRefresh();

    /**
     * Starts a load-more as a pull up would. Returns false when load-more is disabled or running.
     */
    boolean autoLoadmore();
}
