/*
 * Handler for a repeat-when operator. It delays each completion signal by delay milliseconds on
 * the owning throttler's scheduler, and only then is the scan window resubscribed.
 */
package app.scan;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

final class RepeatDelayFunction implements Function {

    final ScanThrottler parent;
    /**
     * Pause in milliseconds. With a 500 ms scan window in a five second cycle, this is 5000 − 500
     * = 4500.
     */
    final long delay;

    @Override
    public final Object apply(Object selector) {
        Observable upstream = (Observable) selector;
        return upstream.delay(delay, TimeUnit.MILLISECONDS, parent.scheduler);
    }

    RepeatDelayFunction(ScanThrottler parent, long delay) {
        this.parent = parent;
        this.delay = delay;
    }
}
