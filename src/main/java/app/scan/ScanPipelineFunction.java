/*
 * Builds the throttled stream from the published upstream. It windows the stream with boundaries
 * from C applied to timerSelector, wraps each window with selector, flattens the windows, and maps
 * every result to a first match.
 */
package app.scan;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class ScanPipelineFunction implements Function {
    final ScanDelayTransformer throttler;

    @Override
    public final Object apply(Object o) {
        Observable upstream = (Observable) o;
        return upstream.window(upstream.C(throttler.timerSelector))
                .flatMap(throttler.selector)
                .map(throttler.firstMatchMapper);
    }

    ScanPipelineFunction(ScanDelayTransformer throttler) {
        this.throttler = throttler;
    }
}
