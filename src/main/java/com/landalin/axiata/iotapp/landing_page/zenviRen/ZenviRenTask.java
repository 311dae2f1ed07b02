package com.landalin.axiata.iotapp.landing_page.zenviRen;

import com.google.android.gms.maps.model.LatLng;
import com.tuya.sdk.home.OooOooo;
import com.tuya.sdk.home.Oooo000;

/**
 * kind 0 zooms a ZenviRenFragment to a LatLng. Any other kind passes both values to OooOooo.a,
 * so the type of location must follow kind.
 */
public final class ZenviRenTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object location;

    public ZenviRenTask(Object target, Object location, int kind) {
        this.kind = kind;
        this.target = target;
        this.location = location;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ZenviRenFragment.zoomToPosition((ZenviRenFragment) target, (LatLng) location);
                return;
            default:
                OooOooo.a((OooOooo) target, (Oooo000.OooO0O0) location);
                return;
        }
    }
}
