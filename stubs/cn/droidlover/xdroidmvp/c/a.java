// Stand-in for the XDroidMvp library's BusProvider, under the name the app uses.
package cn.droidlover.xdroidmvp.c;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class a {

    private static final b BUS = new RxBus();

    /**
     * The process-wide bus.
     */
    public static b a() {
        return BUS;
    }

    /**
     * A bus on an RxJava processor: posting from any thread is safe, and each subscriber gets the
     * events of the class it asked for.
     */
    private static class RxBus implements b {

        private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

        @Override
        public void a(b.a event) {
            processor.onNext(event);
        }

        @Override
        public <T extends b.a> Flowable<T> a(Class<T> eventType) {
            return processor.ofType(eventType);
        }
    }
}
