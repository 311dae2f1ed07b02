/*
 * Registers as the component behind ITuyaBlueServicePlugin and hands out Bluetooth services. Each
 * call to the connect-service or gateway getter makes a new object, while the beacon filter
 * manager comes from its factory's shared instance. Only onDestroy does work, passing teardown to
 * BleServiceManager.
 */
package com.tuya.smart.ble.bs;

import android.app.Application;

import com.tuya.sdk.bluetooth.BeaconFilterManagerFactory;
import com.tuya.sdk.bluetooth.TuyaBleConnectServiceImpl;
import com.tuya.sdk.bluetooth.TuyaBleGatewayImpl;
import com.tuya.sdk.bluetooth.BleServiceManager;
import com.tuya.sdk.core.AbstractComponentService;
import com.tuya.smart.android.ble.api.ITuyaBleGateway;
import com.tuya.smart.bluet.api.IBeaconFilterManager;
import com.tuya.smart.bluet.api.ITuyaBleConnectService;
import com.tuya.smart.bluet.api.ITuyaBlueServicePlugin;
import com.tuya.smart.components.annotation.TuyaComponentsService;

@TuyaComponentsService(ITuyaBlueServicePlugin.class)
public class TuyaBlueServicePlugin extends AbstractComponentService implements ITuyaBlueServicePlugin {

    @Override
    public void init(Application application) {

    }

    @Override
    public void onDestroy() {
        // Tears down the shared BleServiceManager, not the objects this plugin returned.
        BleServiceManager.getInstance().onDestroy();
    }

    @Override
    public ITuyaBleConnectService getBleConnectService() {
        return new TuyaBleConnectServiceImpl();
    }

    @Override
    public ITuyaBleGateway getTuyaBleGateway() {
        return new TuyaBleGatewayImpl();
    }

    @Override
    public IBeaconFilterManager getBeaconFilterManager() {
        return BeaconFilterManagerFactory.getInstance();
    }

    @Override
    public void dependencies() {

    }
}
