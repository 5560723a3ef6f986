// Stand-in for the XDroidMvp library's XPresent, the base class of the app's presenters.
package cn.droidlover.xdroidmvp.mvp;

import java.lang.ref.WeakReference;

/**
 * Holds the view a presenter works for. The view is held weakly, so a presenter that outlives its
 * activity or fragment does not keep it in memory.
 */
public class XPresent<V> implements a<V> {

    private WeakReference<V> v;

    @Override
    public void attachV(V view) {
        v = new WeakReference<V>(view);
    }

    @Override
    public void detachV() {
        if (v != null) {
            v.clear();
            v = null;
        }
    }

    protected V getV() {
        if (v == null || v.get() == null) {
            throw new IllegalStateException("v can not be null");
        }
        return v.get();
    }
}
