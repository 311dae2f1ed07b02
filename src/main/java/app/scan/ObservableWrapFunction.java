/*
 * Takes one window Observable from the scan pipeline, rejects null with a NullPointerException,
 * and returns it wrapped in h0_2 for flattening.
 */
package app.scan;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.h0_2;

import java.util.Objects;

final class ObservableWrapFunction implements Function {
    @Override
    public final Object apply(Object o) {
        Observable observable = (Observable) o;
        Objects.requireNonNull(observable);
        return new h0_2<>(observable);
    }
}
