/*
 * A Runnable whose type code picks the call: 0 refreshes location data on a
 * TrackerLocationHistoryFragmentV2 owner, and any other value hands the owner to dbbpdqp.a.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import com.tuya.sdk.device.dbbpdqp;

public final class HistoryOrTuyaTask implements Runnable {
    public HistoryOrTuyaTask(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    public final int type;

    public final Object owner;

    @Override
    public final void run() {
        // Each branch casts owner, so its class must match the type given, or running throws
        // ClassCastException.
        switch (type) {
            case 0:
                TrackerLocationHistoryFragmentV2.refreshLocationData((TrackerLocationHistoryFragmentV2) this.owner);
                break;
            default:
                dbbpdqp.a((dbbpdqp) this.owner);
                break;
        }
    }
}
