// Stand-in for the XDroidMvp library's event bus contract (IBus), under the names the app uses.
package cn.droidlover.xdroidmvp.c;

import io.reactivex.Flowable;

public interface b {

    /**
     * Hands the event to every current subscriber of its class.
     */
    void a(b.a event);

    /**
     * The events of the given class posted from now on.
     */
    <T extends b.a> Flowable<T> a(Class<T> eventType);

    /**
     * An event on the bus (IEvent).
     */
    interface a {

        int getTag();
    }
}
