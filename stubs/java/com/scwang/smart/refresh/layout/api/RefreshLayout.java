// Stand-in for SmartRefreshLayout (not served here): only the members this app calls.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
