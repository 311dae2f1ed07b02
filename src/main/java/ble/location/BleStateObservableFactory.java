/*
 * Creates a new BleStateObservable on each get call, taking the environment, adapter state stream,
 * location-enabled stream, location status and scheduler from the five sources given to the
 * constructor.
 */
package ble.location;

public final class BleStateObservableFactory implements bleshadow.dagger.internal.c_2<BleStateObservable> {
    private final d1.a_2<BleEnvironment> environmentProvider;

    private final d1.a_2<io.reactivex.Observable<com.polidea.rxandroidble2.g_2.b_2>> bleStatesProvider;

    private final d1.a_2<io.reactivex.Observable<Boolean>> locationEnabledProvider;

    private final d1.a_2<LocationStatus> locationStatusProvider;

    private final d1.a_2<vc.s> schedulerProvider;

    public BleStateObservableFactory(d1.a_2<BleEnvironment> environmentProvider,
                                     d1.a_2<io.reactivex.Observable<com.polidea.rxandroidble2.g_2.b_2>> bleStatesProvider,
                                     d1.a_2<io.reactivex.Observable<Boolean>> locationEnabledProvider,
                                     d1.a_2<LocationStatus> locationStatusProvider,
                                     d1.a_2<vc.s> schedulerProvider) {
        this.environmentProvider = environmentProvider;
        this.bleStatesProvider = bleStatesProvider;
        this.locationEnabledProvider = locationEnabledProvider;
        this.locationStatusProvider = locationStatusProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public BleStateObservable get() {
        // Each call asks every source for a value, in constructor order, and nothing is cached
        // here. Whether two results share their inputs depends only on what the sources return.
        return new BleStateObservable(environmentProvider.get(), bleStatesProvider.get(), locationEnabledProvider.get(), locationStatusProvider.get(), schedulerProvider.get());
    }
}
