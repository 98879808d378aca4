// Stand-in for SmartRefreshLayout 1.x (not served): the pull-down listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新监听器
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
