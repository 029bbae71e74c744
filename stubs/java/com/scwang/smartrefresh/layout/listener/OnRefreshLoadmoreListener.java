// Stand-in for SmartRefreshLayout 1.0.4 (com.scwang.smartrefresh), which no registry here serves:
// only the members that this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);

    void onRefresh(RefreshLayout refreshlayout);
}
