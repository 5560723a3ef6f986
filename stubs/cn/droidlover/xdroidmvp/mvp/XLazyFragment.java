// Stand-in for the XDroidMvp library's lazy fragment, the base of the app's ViewPager pages.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

/**
 * Like XFragment, but initData waits until the page is first shown: at once when the fragment is
 * visible as it is created, otherwise when the ViewPager makes it visible. After that, e() runs
 * each time the page starts or is shown again.
 */
public abstract class XLazyFragment<P extends a> extends XFragment<P> {

    private Bundle savedState;
    private boolean initDone;
    private boolean started;

    @Override
    void onViewReady(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        if (getUserVisibleHint()) {
            initLazily();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            initLazily();
            if (initDone && !started && isResumed()) {
                started = true;
                e();
            }
        } else {
            started = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (initDone && !started && getUserVisibleHint()) {
            started = true;
            e();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    private void initLazily() {
        if (!initDone && getView() != null) {
            initDone = true;
            initData(savedState);
        }
    }

    /**
     * Runs each time the page, already initialised, starts or is shown again.
     */
    protected void e() {
    }

    public P i() {
        return getP();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initDone = false;
    }
}
