// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout, renamed
// a.h): the layout handed to the refresh and load-more listeners.
package com.scwang.smartrefresh.layout.a;

public interface h {
}
