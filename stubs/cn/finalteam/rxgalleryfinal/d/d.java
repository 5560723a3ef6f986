// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable, renamed
// d.d): receives the result event of a gallery pick.
package cn.finalteam.rxgalleryfinal.d;

public abstract class d<T> {

    /**
     * Delivers a result event.
     */
    public void onNext(T event) {
        a(event);
    }

    /**
     * onEvent.
     */
    protected abstract void a(T event);
}
