// Stand-in for SmartRefreshLayout 1.x (OnLoadMoreListener, renamed c.b).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface b {
    /**
     * The user pulled the content up past the trigger at its end: load the next page, then call
     * o() on the layout.
     */
    void a(h refreshLayout);
}
