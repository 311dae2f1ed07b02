/*
 * Supplies a geofence implementation by probing through reflection, first for a hw class and then
 * for a google class, each of which must expose a static getInstance. When neither loads, it falls
 * back to DefaultGeoFenceOperate. The probing runs again on every call because nothing is cached,
 * and init and dependencies do nothing.
 */
package com.tuya.sdk.geofence;

import android.app.Application;

import com.tuya.sdk.core.AbstractComponentService;
import com.tuya.smart.components.annotation.TuyaComponentsService;
import com.tuya.smart.interior.api.ITuyaGeoFenceOperatePlugin;
import com.tuya.smart.sdk.api.ITuyaGeoFenceOperate;

import java.lang.reflect.Method;

import ic.LogHelper;

@TuyaComponentsService(ITuyaGeoFenceOperatePlugin.class)
public class TuyaGeoFenceOperatePlugin extends AbstractComponentService implements ITuyaGeoFenceOperatePlugin {

    public static final String TAG = "TuyaGeoFenceOperatePlugin";

    @Override
    public void init(Application application) {

    }

    @Override
    public void dependencies() {

    }

    @Override
    public ITuyaGeoFenceOperate getGeoFenceOperateInstance() {

        String func = "";

        // The order sets priority: the google class is tried only when the hw one yields null, and
        // the default only when both do.
        ITuyaGeoFenceOperate cls = createHWOperate();
        if(null == cls){
            cls = createGoogleOperate();
            func = "google";
        } else {
            func = "hw";
        }

        if(null == cls){
            cls = DefaultGeoFenceOperate.getInstance();
            func = "default";
        }

        LogHelper.log("getGeo choose : ", func, TAG);
        return cls;
    }


    private ITuyaGeoFenceOperate createHWOperate() {
        ITuyaGeoFenceOperate operate = null;
        try {
            // Any failure, such as the class not being packaged, a missing getInstance method or a
            // result of the wrong type, is swallowed and yields null.
            Class cls = Class.forName("com.tuya.sdk.geofence.hw.HwGeoFenceOperate");
            Method method = cls.getMethod("getInstance");
            operate = (ITuyaGeoFenceOperate) method.invoke(null);
        } catch (Exception e) {
        }
        return operate;
    }

    private ITuyaGeoFenceOperate createGoogleOperate() {
        ITuyaGeoFenceOperate cls = null;
        try {
            Class _cls = Class.forName("com.tuya.sdk.geofence.google.GoogleGeoFenceOperate");
            Method method = _cls.getMethod("getInstance");
            cls = (ITuyaGeoFenceOperate) method.invoke(null);
        } catch (Exception ex) {
        }
        return cls;
    }

}
