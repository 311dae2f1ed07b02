/*
 * Registered as the component service for ITuyaOtaServicePlugin; its only real job is handing out
 * OTA service objects, since init and dependencies do nothing.
 */
package com.tuya.sdk.ota_service;

import android.app.Application;

import com.tuya.sdk.core.AbstractComponentService;
import com.tuya.sdk.device.OtaServiceImpl;
import com.tuya.smart.components.annotation.TuyaComponentsService;
import com.tuya.smart.sdk.api.ITuyaOTAService;
import com.tuya.smart.sdk.api.ITuyaOtaServicePlugin;

@TuyaComponentsService(ITuyaOtaServicePlugin.class)
public class TuyaOtaServicePlugin extends AbstractComponentService implements ITuyaOtaServicePlugin {

    @Override
    public void init(Application context) {

    }

    @Override
    public ITuyaOTAService newOTAServiceInstance(String gwId) {
        // Nothing is cached, so each call builds a new instance, even for the same gwId.
        return new OtaServiceImpl(gwId);
    }

    @Override
    public void dependencies() {

    }
}
