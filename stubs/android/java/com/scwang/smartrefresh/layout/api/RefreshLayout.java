// Stand-in for SmartRefreshLayout 1.x (not served): the layout interface its listeners receive.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新布局
 */
public interface RefreshLayout {

    /**
     * Declares only a few of the library interface's many methods.
     */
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
}
