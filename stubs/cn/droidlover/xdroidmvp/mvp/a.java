// Stand-in for the XDroidMvp library's presenter contract (IPresent), under the name the app uses.
package cn.droidlover.xdroidmvp.mvp;

/**
 * A presenter that works for one view. XActivity, XFragment and XLazyFragment attach their view
 * right after newP() and detach it when they are destroyed.
 */
public interface a<V> {

    void attachV(V view);

    void detachV();
}
