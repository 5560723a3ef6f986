// Stand-in for the XDroidMvp library's lazy fragment, the base of the app's ViewPager pages.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Like XFragment, but initData waits until the page is first shown: at once when the fragment is
 * visible as it is created, otherwise when the ViewPager makes it visible. After that, e() runs
 * each time the page starts or is shown again. b_3 is the host activity.
 */
public abstract class XLazyFragment<P extends a> extends RxFragment {

    protected Activity b_3;

    private P p;
    private View rootView;
    private Unbinder unbinder;
    private Bundle savedState;
    private boolean initDone;
    private boolean started;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            b_3 = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        if (getUserVisibleHint()) {
            initLazily();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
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
        if (!initDone && rootView != null) {
            initDone = true;
            initData(savedState);
        }
    }

    /**
     * Runs each time the page, already initialised, starts or is shown again.
     */
    protected void e() {
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Makes the presenter, or returns null when this fragment has none.
     */
    public abstract Object newP();

    @SuppressWarnings("unchecked")
    public P i() {
        if (p == null) {
            p = (P) newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        initDone = false;
    }
}
