// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// container for one content view. Pulling the content down from its top past the trigger distance
// starts a refresh, pulling it up from its end starts a load-more; the content stays offset until
// n() / o() finishes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.d;

/**
 * Only the first child is laid out and moved, and no refresh header or footer is drawn; the
 * library's layout also places and shows a header and a footer that follow the pull.
 */
public class SmartRefreshLayout extends ViewGroup implements h {

    /**
     * The content follows the finger at this fraction of the drag distance.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    /**
     * Offset of the content that triggers a refresh or a load-more when released (60dp).
     */
    private final int triggerHeight;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private d refreshListener;
    private b loadMoreListener;

    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * setOnRefreshListener.
     */
    public SmartRefreshLayout a(d listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * setOnLoadMoreListener. Setting one enables load-more unless a(boolean) chose otherwise.
     */
    public SmartRefreshLayout a(b listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    /**
     * setEnableLoadMore.
     */
    public SmartRefreshLayout a(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /**
     * setEnableRefresh.
     */
    public SmartRefreshLayout b(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /**
     * isRefreshing.
     */
    public boolean p() {
        return refreshing;
    }

    /**
     * finishRefresh: the content goes back to its place.
     */
    public SmartRefreshLayout n() {
        refreshing = false;
        if (!loading) {
            // The content jumps back here at once, with no animation or delay; the library's
            // finishRefresh animates the header closed.
            moveContent(0);
        }
        return this;
    }

    /**
     * finishLoadMore.
     */
    public SmartRefreshLayout o() {
        loading = false;
        if (!refreshing) {
            moveContent(0);
        }
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = content();
        int width = 0;
        int height = 0;
        if (child != null && child.getVisibility() != GONE) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        LayoutParams lp = child.getLayoutParams();
        int widthSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        int heightSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = content();
        if (child != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startsDrag(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean startsDrag(float dy) {
        View child = content();
        if (dy > touchSlop) {
            return enableRefresh && (child == null || !child.canScrollVertically(-1));
        }
        if (dy < -touchSlop) {
            return enableLoadMore && (child == null || !child.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = startsDrag(dy);
                }
                if (dragging) {
                    if ((dy > 0 && enableRefresh) || (dy < 0 && enableLoadMore)) {
                        moveContent(dy * DRAG_RATE);
                    } else {
                        moveContent(0);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release(boolean up) {
        if (up && offset >= triggerHeight) {
            refreshing = true;
            // The content is set straight to the trigger offset without animating; the library
            // animates the header into its refreshing position.
            moveContent(triggerHeight);
            if (refreshListener != null) {
                refreshListener.a_(this);
            }
        } else if (up && offset <= -triggerHeight) {
            loading = true;
            moveContent(-triggerHeight);
            if (loadMoreListener != null) {
                loadMoreListener.a(this);
            }
        } else {
            moveContent(0);
        }
    }

    private void moveContent(float newOffset) {
        offset = newOffset;
        View child = content();
        if (child != null) {
            child.setTranslationY(newOffset);
        }
    }
}
