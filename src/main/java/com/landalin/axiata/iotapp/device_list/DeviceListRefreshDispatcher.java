/*
 * Serves as a swipe-refresh listener and an RxJava Consumer for several screens, with a type code
 * selecting the handler and the target cast to that handler's class. Refresh and accept read the
 * same type but use separate code sets, so an instance built for one role has no matching branch
 * in the other.
 */
package com.landalin.axiata.iotapp.device_list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity;
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment;
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome;
import com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2;

import io.reactivex.functions.Consumer;

public final class DeviceListRefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener, Consumer {
    public final int type;
    public final Object target;

    public DeviceListRefreshDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        Object target = this.target;
        // Codes 2 and 3 are explicit, while 0, 1 and any other value reach the location history
        // handler. A type-0 instance wired as a Consumer would therefore fail its cast unless its
        // target is that fragment.
        switch (type) {
            case 2:
                MoreFragment.onDeleteSuccess((MoreFragment) target, obj);
                return;
            case 3:
                SocketScheduleHome.relayResponse((SocketScheduleHome) target, obj);
                return;
            default:
                TrackerLocationHistoryFragmentV2.onDataReceived((TrackerLocationHistoryFragmentV2) target, obj);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int type = this.type;
        Object obj = this.target;
        // Type 0 refreshes the device list fragment. Every other code, including the 2 and 3 used
        // by accept, reloads the geofence list.
        switch (type) {
            case 0:
                DeviceFragment.onSwipeRefresh((DeviceFragment) obj);
                return;
            default:
                GeoFenceListActivity.refreshGeofences((GeoFenceListActivity) obj);
                return;
        }
    }
}
