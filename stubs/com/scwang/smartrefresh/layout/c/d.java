// Stand-in for SmartRefreshLayout 1.x (OnRefreshListener, renamed c.d).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface d {
    /**
     * The user pulled the content down past the trigger: reload it, then call n() on the layout.
     */
    void a_(h refreshLayout);
}
