// Stand-in for the XDroidMvp library's XActivity, the base of the app's activities.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from getLayoutId(), binds the views with ButterKnife and then calls initData.
 * The presenter is made on first use of getP() and gets this activity as its view.
 */
public abstract class XActivity<P extends a> extends RxAppCompatActivity {

    protected Activity context;

    private P p;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Makes the presenter, or returns null when this activity has none.
     */
    public abstract Object newP();

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = (P) newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    /**
     * Hook for the subclasses' BLE message handling; nothing to do here.
     */
    public void sendMessage() {
    }

    /**
     * Hook for the subclasses' BLE message handling; nothing to do here.
     */
    public void sendMessage(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
        }
    }
}
