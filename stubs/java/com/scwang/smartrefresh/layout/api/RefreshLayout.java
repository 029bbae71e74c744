// Stand-in for SmartRefreshLayout 1.0.4 (com.scwang.smartrefresh), which no registry here serves:
// only the members that this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
