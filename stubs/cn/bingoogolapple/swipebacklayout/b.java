// Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper, renamed
// b): puts the activity's window content into a BGASwipeBackLayout, so that a swipe from the left
// edge closes the activity, and finishes the activity for the back key or a completed swipe.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

public class b {

    /**
     * Delegate: the activity's say in the swipe and the swipe events.
     */
    public interface a {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity mActivity;
    private BGASwipeBackLayout mSwipeBackLayout;

    public b(Activity activity, a delegate) {
        mActivity = activity;
        if (delegate.isSupportSwipeBack()) {
            mSwipeBackLayout = new BGASwipeBackLayout(activity, delegate);
            mSwipeBackLayout.attachToActivity(activity);
        }
    }

    /**
     * setSwipeBackEnable.
     */
    public b a(boolean swipeBackEnable) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setSwipeBackEnable(swipeBackEnable);
        }
        return this;
    }

    /**
     * setIsOnlyTrackingLeftEdge.
     */
    public b b(boolean isOnlyTrackingLeftEdge) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setIsOnlyTrackingLeftEdge(isOnlyTrackingLeftEdge);
        }
        return this;
    }

    /**
     * setIsWeChatStyle: the activity below moves along with the swipe.
     */
    public b c(boolean isWeChatStyle) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setIsWeChatStyle(isWeChatStyle);
        }
        return this;
    }

    /**
     * setShadowResId.
     */
    public b a(int shadowResId) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setShadowResId(shadowResId);
        }
        return this;
    }

    /**
     * setIsNeedShowShadow.
     */
    public b d(boolean isNeedShowShadow) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setIsNeedShowShadow(isNeedShowShadow);
        }
        return this;
    }

    /**
     * setIsShadowAlphaGradient.
     */
    public b e(boolean isShadowAlphaGradient) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setIsShadowAlphaGradient(isShadowAlphaGradient);
        }
        return this;
    }

    /**
     * setSwipeBackThreshold: the fraction of the width past which a released swipe closes the
     * activity.
     */
    public b a(float threshold) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setSwipeBackThreshold(threshold);
        }
        return this;
    }

    /**
     * isSliding.
     */
    public boolean a() {
        return mSwipeBackLayout != null && mSwipeBackLayout.isSliding();
    }

    /**
     * backward: the back key closes the activity.
     */
    public void e() {
        mActivity.finish();
    }

    /**
     * swipeBackward: the swipe already moved the content out, so the activity closes without a
     * window animation.
     */
    public void f() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }
}
