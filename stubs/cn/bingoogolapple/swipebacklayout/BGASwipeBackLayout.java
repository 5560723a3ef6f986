// Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout.BGASwipeBackLayout): holds the
// activity's window content and slides it to the right with a horizontal drag, reporting the slide
// to the helper's delegate.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class BGASwipeBackLayout extends FrameLayout {

    private final b.a mDelegate;
    private final int mTouchSlop;
    private final int mEdgeSize;
    private Activity mActivity;
    private View mContentView;

    private boolean mSwipeBackEnable = true;
    private boolean mIsOnlyTrackingLeftEdge = true;
    private boolean mIsWeChatStyle = true;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    private float mSwipeBackThreshold = 0.3f;
    private Drawable mShadow;

    private boolean mTracking;
    private boolean mSliding;
    private float mDownX;
    private float mDownY;
    private float mSlideOffset;

    BGASwipeBackLayout(Context context, b.a delegate) {
        super(context);
        mDelegate = delegate;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        setWillNotDraw(false);
    }

    /**
     * Moves the decor view's content into this layout and puts this layout in its place.
     */
    void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView.getChildCount() == 0) {
            return;
        }
        mContentView = decorView.getChildAt(0);
        decorView.removeView(mContentView);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decorView.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
    }

    void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
    }

    void setIsWeChatStyle(boolean isWeChatStyle) {
        mIsWeChatStyle = isWeChatStyle;
    }

    void setShadowResId(int shadowResId) {
        mShadow = getResources().getDrawable(shadowResId, getContext().getTheme());
    }

    void setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
    }

    void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
    }

    void setSwipeBackThreshold(float threshold) {
        mSwipeBackThreshold = threshold;
    }

    boolean isSliding() {
        return mSliding;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectSlide(ev);
    }

    /**
     * Starts tracking on a down at the left edge (or anywhere, when not edge-only), and starts
     * sliding once the finger has moved right past the touch slop more than it moved vertically.
     */
    private boolean detectSlide(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mTracking = mSwipeBackEnable && mContentView != null
                        && (!mIsOnlyTrackingLeftEdge || mDownX <= mEdgeSize);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mTracking && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mSliding = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
            default:
                break;
        }
        return mSliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSliding && !detectSlide(ev)) {
            return mTracking;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                slideTo(Math.max(0, ev.getX() - mDownX) / Math.max(1, getWidth()));
                mDelegate.onSwipeBackLayoutSlide(mSlideOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;
                mTracking = false;
                // On release this stub jumps the content straight to fully open or fully closed
                // and calls the delegate at once, unlike the library, which lets a ViewDragHelper
                // animate the content to rest and reports only once it gets there.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mSlideOffset >= mSwipeBackThreshold) {
                    slideTo(1);
                    mDelegate.onSwipeBackLayoutExecuted();
                } else {
                    slideTo(0);
                    mDelegate.onSwipeBackLayoutCancel();
                }
                return true;
            default:
                return true;
        }
    }

    private void slideTo(float slideOffset) {
        mSlideOffset = slideOffset;
        mContentView.setTranslationX(slideOffset * getWidth());
        if (mIsWeChatStyle) {
            Activity below = c.a().getPenultimateActivity(mActivity);
            if (below != null) {
                View belowContent = ((ViewGroup) below.getWindow().getDecorView()).getChildAt(0);
                if (belowContent != null) {
                    belowContent.setTranslationX(slideOffset >= 1 || slideOffset <= 0 ? 0
                            : -(1 - slideOffset) * getWidth() / 3f);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mIsNeedShowShadow && mShadow != null && mContentView != null && mSlideOffset > 0 && mSlideOffset < 1) {
            int left = (int) mContentView.getTranslationX();
            int width = mShadow.getIntrinsicWidth() > 0 ? mShadow.getIntrinsicWidth() : mEdgeSize;
            mShadow.setBounds(left - width, 0, left, getHeight());
            mShadow.setAlpha(mIsShadowAlphaGradient ? (int) (255 * (1 - mSlideOffset)) : 255);
            mShadow.draw(canvas);
        }
    }
}
