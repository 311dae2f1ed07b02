/*
 * Builds the BLE adapter state stream separately for each subscriber. When the environment reports
 * BLE support, subscribing starts a one-second interval on the injected scheduler. Its ticks feed
 * a chain built with LocationStatusFunction and then PermissionResultFunction. The single result
 * of that chain is flat-mapped into the adapter state stream from bleStates, which is combined
 * with LocationEnabledTakeUntil over the location-enabled stream. Without BLE support, the
 * observer is completed at once.
 */
package ble.location;

import com.polidea.rxandroidble2.RxBleClient;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.internal.operators.observable.g0_2;
import io.reactivex.internal.operators.observable.i0;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Observable of the current {@link RxBleClient.State} of the BLE adapter. Completes right away when BLE is not
 * supported on the device.
 */
public final class BleStateObservable extends io.reactivex.Observable<RxBleClient.State> {

    /**
     * These inputs are kept package-visible because the anonymous function below reads bleStates,
     * environment and locationEnabled when the check result arrives.
     */
    final BleEnvironment environment;
    final io.reactivex.Observable<com.polidea.rxandroidble2.g_2.b_2> bleStates;
    final io.reactivex.Observable<Boolean> locationEnabled;
    private final LocationStatus locationStatus;
    private final vc.s scheduler;

    protected BleStateObservable(BleEnvironment environment,
                                 io.reactivex.Observable<com.polidea.rxandroidble2.g_2.b_2> bleStates,
                                 io.reactivex.Observable<Boolean> locationEnabled, LocationStatus locationStatus,
                                 vc.s scheduler) {
        this.environment = environment;
        this.bleStates = bleStates;
        this.locationEnabled = locationEnabled;
        this.locationStatus = locationStatus;
        this.scheduler = scheduler;
    }

    /**
     * Runs once per subscription. isBleSupported is read at that moment, so the choice of branch
     * can differ between subscribers.
     */
    @Override
    protected final void A(vc.r_2<? super RxBleClient.State> observer) {

        if (environment.isBleSupported()) {

            // These checks fail with a NullPointerException before anything is subscribed if the
            // scheduler was injected as null.
            Objects.requireNonNull(TimeUnit.SECONDS, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Both max calls give fixed values, 0 and 1, so the first tick comes without delay and
            // the next ones follow every second on the scheduler.
            ObservableInterval interval = new ObservableInterval(Math.max(0L, 0L), Math.max(0L, 1L), TimeUnit.SECONDS, scheduler);
            i0 locationChecks = new i0<>(interval, new LocationStatusFunction(locationStatus));
            io.reactivex.internal.operators.observable.d_2 checkResult =
                    new io.reactivex.internal.operators.observable.d_2<>(locationChecks);
            io.reactivex.internal.operators.single.j permissionResult =
                    new io.reactivex.internal.operators.single.j<>(checkResult, new PermissionResultFunction());

            // Maps the check result to the adapter state stream, wrapped in g0_2 when the result is true
            io.reactivex.functions.Function toStates = new io.reactivex.functions.Function() {
                @Override
                public final Object apply(Object value) {
                    Boolean result = (Boolean) value;
                    // isBleEnabled is read here, when the check result arrives, not at subscribe
                    // time. So the value passed to y reflects the adapter at that later moment.
                    io.reactivex.Observable states = bleStates.y(environment.isBleEnabled()
                                    ? com.polidea.rxandroidble2.g_2.b_2.c
                                    : com.polidea.rxandroidble2.g_2.b_2.d)
                            .C(new LocationEnabledTakeUntil(locationEnabled))
                            .h();
                    return result.booleanValue() ? new g0_2<>(states) : states;
                }
            };

            // SingleFlatMapObservable subscribes the observer to whatever toStates returns once
            // permissionResult succeeds. An error from the single goes to the observer instead.
            new SingleFlatMapObservable<>(permissionResult, toStates).subscribe(observer);
        } else {
            // onSubscribe must come before any terminal event, so the observer gets a disposable
            // first and then completes with no items.
            observer.onSubscribe(io.reactivex.disposables.c_2.a());
            observer.onComplete();
        }
    }
}
