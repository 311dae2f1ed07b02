/*
 * Throttles a scan stream. The stream is published once and the shared copy is handed to
 * ScanPipelineFunction, which splits it into windows tied to a ten second timer and relabels the
 * results as first matches. The pipeline function reads the fields below, and apply creates a new
 * one on each call.
 */
package app.scan;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservablePublishSelector;
import io.reactivex.internal.operators.observable.ObservableTimer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class ScanDelayTransformer implements ObservableTransformer<ScanResult, ScanResult> {

    final ObservableTimer timer;
    final Function<ScanResult, Observable<?>> timerSelector;
    final Function<Observable<ScanResult>, Observable<ScanResult>> selector;
    final Function<ScanResult, ScanResult> firstMatchMapper = new FirstMatchCallbackFunction();

    ScanDelayTransformer(Scheduler scheduler) {
        // A single timer created here fires ten seconds after subscription on the given scheduler.
        timer = (ObservableTimer) Observable.timer(10L, TimeUnit.SECONDS, scheduler);
        // Every result maps to this same timer instance, whatever the result is.
        timerSelector = key -> timer;
        selector = new ObservableWrapFunction();
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        ScanPipelineFunction pipeline = new ScanPipelineFunction(this);
        Objects.requireNonNull(upstream);
        return new ObservablePublishSelector<>(upstream, pipeline);
    }
}
