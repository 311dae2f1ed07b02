/*
 * Serves as both an RxJava Consumer and a swipe-refresh listener for different screens, keyed by a
 * type code and a loosely typed target. Emitted values go to the BLE device fragment for type 0
 * and to the more screen's delete-failure handler for any other type. A refresh reloads the socket
 * schedule screen regardless of type.
 */
package com.landalin.axiata.iotapp.ble.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.landing_page.more.MoreFragment;
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome;

import io.reactivex.functions.Consumer;

public final class BleRefreshDispatcher implements Consumer, SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final Object target;

    public BleRefreshDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                BLEMyDeviceFragment.onResultReceived((BLEMyDeviceFragment) target, obj);
                return;
            default:
                MoreFragment.onDeleteFailure((MoreFragment) target, obj);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The type is ignored here, so an instance used as a refresh listener must hold a
        // SocketScheduleHome target.
        SocketScheduleHome.reloadSchedules((SocketScheduleHome) this.target);
    }
}
