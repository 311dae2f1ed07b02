package app.scan;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.observable.ObservableDebounceTimed;
import io.reactivex.internal.operators.observable.ObservablePublishSelector;
import io.reactivex.internal.operators.observable.ObservableRepeatWhen;

import ble.location.Transformers;
import ble.logging.BleLogger;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Adapts a scan result stream with RxJava operators to emulate scan modes and callback types,
 * running every timer on the one scheduler given here.
 */
public final class ScanThrottler {

    final Scheduler scheduler;
    final ObservableTransformer<ScanResult, ScanResult> throttleTransformer;
    /**
     * A device silent for ten seconds leaves the debounce with its last result, relabelled as a
     * lost match.
     */
    final ObservableTransformer<ScanResult, ScanResult> debounceTransformer = upstream -> {
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = ScanThrottler.this.scheduler;
        Objects.requireNonNull(upstream);
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new ObservableDebounceTimed<>(upstream, 10L, unit, scheduler).map(new MatchLostCallbackFunction());
    };
    /**
     * A publish selector lets the combined callback selector read the stream more than once while
     * the upstream is subscribed only once.
     */
    private final ObservableTransformer<ScanResult, ScanResult> publishTransformer = upstream -> {
        CombinedCallbackSelector selector = new CombinedCallbackSelector(this);
        Objects.requireNonNull(upstream);
        return new ObservablePublishSelector<>(upstream, selector);
    };

    public ScanThrottler(Scheduler scheduler) {
        this.scheduler = scheduler;
        // The throttle transformer gets this same scheduler, so its ten second timer uses the same
        // clock as the other transformers.
        this.throttleTransformer = new ScanDelayTransformer(scheduler);
    }

    // Scans for the given window, then waits for the rest of a five second cycle before scanning again.
    private ObservableTransformer<ScanResult, ScanResult> createRepeatTransformer(int interval) {
        // Pause for the rest of the five second cycle, never below zero. A 500 ms window gives
        // 4500 ms, and a 2500 ms window gives 2500 ms.
        final long delay = Math.max(TimeUnit.SECONDS.toMillis(5L) - interval, 0);
        return upstream -> {
            Objects.requireNonNull(upstream);
            // Each pass ends when the window timer fires.
            Observable<ScanResult> windowed = upstream.takeUntil(Observable.timer(interval, TimeUnit.MILLISECONDS, scheduler));
            RepeatDelayFunction handler = new RepeatDelayFunction(this, delay);
            // Subscribes again after each pass completes, once the pause has passed.
            return new ObservableRepeatWhen<>(windowed, handler);
        };
    }

    // Emulates the given callback type separately for each device address.
    final ObservableTransformer<ScanResult, ScanResult> transformerForMode(int callbackType) {
        // Each handled type runs per device address, so one device's timing never delays or resets
        // another's.
        switch (callbackType) {
            case 2:
                return new ScanResultTransformer(throttleTransformer);
            case 4:
                return new ScanResultTransformer(debounceTransformer);
            case 6:
                return new ScanResultTransformer(publishTransformer);
            default:
                // Not a callback type that requires us to do anything on our own.
                return Transformers.identity();
        }
    }

    // Emulates the given scan mode by scanning in repeated windows.
    final ObservableTransformer<ScanResult, ScanResult> emulatedTransformerForMode(int scanMode) {
        switch (scanMode) {
            // Opportunistic mode is logged and then treated as mode 0.
            case -1:
                BleLogger.log("Cannot emulate opportunistic scan mode since it is OS dependent - fallthrough to low power");
                // fall through
            case 0:
                // Window of 500 ms, then a pause of 4500 ms.
                return createRepeatTransformer(500);
            case 1:
                // Window of 2500 ms, then a pause of 2500 ms.
                return createRepeatTransformer(2500);
            default:
                // Not a scan mode that requires us to do anything on our own.
                return Transformers.identity();
        }
    }
}
