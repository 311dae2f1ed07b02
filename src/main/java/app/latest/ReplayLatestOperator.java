package app.latest;

import dg.d_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservablePublish;

import io.reactivex.Observable;
import vc.p_2;
import vc.q;
import vc.r_2;

/**
 * An operator that replays the most recent value to new subscribers.
 * <p>
 * This class retains the last received element from the upstream source
 * and immediately emits it when a new subscriber subscribes. This behavior is
 * similar to a BehaviorSubject, but implemented as an operator. The retained
 * value is cleared once the upstream terminates.
 *
 * @param <T> the type of the items emitted by the source
 */
public final class ReplayLatestOperator<T> implements q<T, T> {
    /**
     * Singleton instance of the operator.
     */
    private static final ReplayLatestOperator<Object> instance = new ReplayLatestOperator<>();

    /**
     * The unchecked cast holds because the shared instance keeps no state of its own; each call to
     * a() builds a fresh holder.
     */
    @SuppressWarnings("unchecked")
    public static <T> ReplayLatestOperator<T> getInstance() {
        return (ReplayLatestOperator<T>) instance;
    }

    private ReplayLatestOperator() {
    }

    /**
     * Routes the upstream's events through a new {@link LatestValueHolder}, shares the
     * resulting source and returns a {@link CachedObservable} that delivers the latest
     * cached value upon subscription.
     *
     * @param upstream the upstream {@link Observable} to apply the operator to.
     * @return a new {@link p_2} that replays the latest value.
     */
    @Override
    public final p_2<T> a(Observable<T> upstream) {
        // A new holder per call keeps separate chains from sharing one latest value.
        LatestValueHolder<T> holder = new LatestValueHolder<>();
        return new CachedObservable<>(
                ObservablePublish.K(upstream.j(holder)).J(),
                holder
        );
    }

    /**
     * Observer that keeps the most recent value and clears it when the source terminates.
     *
     * @param <T> the type of the items emitted.
     */
    static final class LatestValueHolder<T> implements r_2<T>, dg.c_2<T> {
        /**
         * Volatile because the value is written from upstream events and read when a subscriber
         * arrives, which may be on another thread.
         */
        volatile T value;

        @Override
        public final void onSubscribe(Disposable d) {
        }

        @Override
        public final void onSubscribe(d_2 s) {
        }

        @Override
        public final void onNext(T t) {
            // Each item overwrites the previous one, so only the most recent is kept.
            value = t;
        }

        @Override
        public final void onError(Throwable e) {
            // Clearing on termination means a subscriber arriving afterwards gets no stale replay.
            value = null;
        }

        @Override
        public final void onComplete() {
            value = null;
        }
    }

    /**
     * An Observable wrapper that replays the last item upon subscription.
     *
     * @param <T> the type of items emitted.
     */
    static final class CachedObservable<T> extends Observable<T> {
        private final LatestValueHolder<T> holder;
        private final Observable<T> source;

        CachedObservable(Observable<T> source, LatestValueHolder<T> holder) {
            this.source = source;
            this.holder = holder;
        }

        @Override
        protected final void A(r_2<? super T> observer) {
            // Every subscriber gets its own wrapper, but all wrappers read the one holder built in
            // a().
            source.subscribe(new CachedValueObserver<>(observer, holder));
        }
    }

    /**
     * A wrapper observer that emits the latest cached value immediately upon
     * subscription, then passes subsequent events through.
     *
     * @param <T> the type of the items emitted.
     */
    static final class CachedValueObserver<T> implements r_2<T> {
        private final r_2<? super T> downstream;
        private final LatestValueHolder<T> holder;

        CachedValueObserver(r_2<? super T> downstream, LatestValueHolder<T> holder) {
            this.downstream = downstream;
            this.holder = holder;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // The downstream must see onSubscribe before any onNext, so the replay comes after it.
            downstream.onSubscribe(d);
            T val = holder.value;
            // Null means no item has arrived yet or the upstream has already terminated; in both
            // cases nothing is replayed.
            if (val != null) {
                downstream.onNext(val);
            }
        }

        @Override
        public final void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }
    }
}
