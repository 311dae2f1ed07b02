/*
 * Adapts emitters into success/error observers, so a single-value result can be forwarded to an
 * Observable emitter or to another callback.
 */
package ble.location;

public final class ObserverAdapters {

    public static <T> io.reactivex.observers.c_2<T> observerFromEmitter(final vc.n_2<T> emitter) {
        return new io.reactivex.observers.c_2<T>() {
            @Override
            public void onSuccess(T value) {
                // A single success becomes exactly one item followed by completion on the
                // observable side.
                emitter.onNext(value);
                emitter.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are passed through tryOnError rather than onError, on both adapters.
                emitter.tryOnError(throwable);
            }
        };
    }

    public static <T> io.reactivex.observers.c_2<T> singleObserverFromEmitter(final vc.u_2<T> callback) {
        return new io.reactivex.observers.c_2<T>() {
            @Override
            public void onSuccess(T value) {
                // Only the value is forwarded; completion is implied by onSuccess on this
                // callback.
                callback.onSuccess(value);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.tryOnError(throwable);
            }
        };
    }
}
