/*
 * Turns location-mode change broadcasts into a stream of location-enabled flags. On subscription,
 * it emits the current value from LocationStatus and registers a receiver for
 * LocationManager.MODE_CHANGED_ACTION. That receiver reads LocationStatus again on each broadcast
 * and emits the new value. Cancelling the subscription unregisters the receiver.
 */
package ble.location;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class LocationModeObservable {

    /**
     * The same context registers and unregisters the receiver, so both calls act on one
     * registration.
     */
    final Context context;
    final LocationStatus locationStatus;

    LocationModeObservable(Context context, LocationStatus locationStatus) {
        this.context = context;
        this.locationStatus = locationStatus;
    }

    /**
     * Emits the current location enabled state and checks it again on every location mode change broadcast.
     *
     * @return {@link io.reactivex.Observable} of the location enabled state
     */
    public io.reactivex.Observable<Boolean> observeLocationEnabled() {

        final io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.e(new vc.o_2<Boolean>() {
            @Override
            public final void a(final vc.n_2<Boolean> emitter) {
                final boolean isLocationEnabledInitial = locationStatus.isLocationEnabled();
                final BroadcastReceiver locationModeBroadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, final Intent intent) {
                        // The intent content is ignored; the value always comes from
                        // locationStatus, so consecutive broadcasts can emit the same flag twice.
                        final boolean isLocationEnabled = locationStatus.isLocationEnabled();
                        emitter.onNext(isLocationEnabled);
                    }
                };
                // Emitting before registration guarantees each subscriber gets at least one value,
                // even if no mode change ever happens.
                emitter.onNext(isLocationEnabledInitial);
                context.registerReceiver(locationModeBroadcastReceiver, new IntentFilter(LocationManager.MODE_CHANGED_ACTION));
                // Ties the receiver's lifetime to the subscription; without this, the receiver
                // would stay registered after disposal.
                emitter.setCancellable(new yc.f_2() {
                    @Override
                    public void cancel() {
                        context.unregisterReceiver(locationModeBroadcastReceiver);
                    }
                });
            }
        });

        return observable
                .h()
                .B(dd.a_2.e())
                .G(dd.a_2.e());
    }
}
