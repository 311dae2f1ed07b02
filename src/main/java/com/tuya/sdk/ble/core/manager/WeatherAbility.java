/*
 * Fetches a device's weather as a string, either for its home or for the current location, through
 * one shared enum instance. Each request first checks that devId is non-empty and the callback is
 * non-null. It then hands the request to a custom provider if one was set through the setters.
 * Otherwise it falls back to a new WeatherRequest network call, whose listener passes the result
 * string or the error code and message on to the callback. Which route a request takes depends on
 * the provider fields at the moment of the call.
 */
package com.tuya.sdk.ble.core.manager;

import android.text.TextUtils;

import com.tuya.sdk.bluetooth.WeatherRequest;
import com.tuya.smart.android.ble.api.IGetCustomHomeWeather;
import com.tuya.smart.android.ble.api.IGetCustomLocationWeather;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import logging.LogHelper;

public enum WeatherAbility {
    INSTANCE;
    public static final String TAG = "WeatherAbility";
    /**
     * Public and mutable on the single shared instance; when non-null it replaces the network
     * request in getWeatherByHome.
     */
    public IGetCustomHomeWeather iGetHomeWeather;
    public IGetCustomLocationWeather iGetLocationWeather;


    /**
     * An empty devId or a null callback only logs and returns, so the caller never hears back;
     * bleMac is passed on without any check.
     */
    public void getCurrentLocationWeathers(String devId, final String bleMac, final ITuyaResultCallback<String> callback) {
        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "[getWeatherByLocation] the devId is empty");
            return;
        }
        if (callback == null) {
            L.e(TAG, "[getWeatherByLocation] callback is null");
            return;
        }
        // From here the custom provider is responsible for answering the callback, since this
        // method neither wraps it nor waits for it.
        if (iGetLocationWeather != null) {
            L.i(TAG, "[getCurrentLocationWeathers] get weather from Business layer");
            iGetLocationWeather.getLocationWeather(devId, bleMac, callback);
        } else {
            // Each call builds a new WeatherRequest; on failure the response's error code and
            // message go to onError, and on success the raw result string s is passed on
            // unchanged.
            new WeatherRequest().requestLocationWeather(devId, bleMac, new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                    L.e(TAG, "[getCurrentLocationWeathers] getCurrentLocationWeathers error, api:" + s1 + ",ErrorMsg:" + businessResponse.getErrorMsg());
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                    LogHelper.log("[getCurrentLocationWeathers] bizResult:", s, TAG);
                    callback.onSuccess(s);
                }
            });
        }
    }

    public void getWeatherByHome(String devId, final String bleMac, final ITuyaResultCallback<String> callback) {
        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "[getWeatherByHome] the devId is empty");
            return;
        }
        if (callback == null) {
            L.e(TAG, "[getWeatherByHome] callback is null");
            return;
        }
        // The check and routing match the location branch: a set home provider takes the request,
        // otherwise the network fallback below answers.
        if (iGetHomeWeather != null) {
            L.i(TAG, "[getWeatherByHome] get weather from Business layer");
            iGetHomeWeather.getHomeWeather(devId, bleMac, callback);
        } else {
            new WeatherRequest().requestHomeWeather(devId, bleMac, new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                    L.e(TAG, "[getWeatherByHome] getActivatorLocationWeathers error, api:" + s1 + ",ErrorMsg:" + businessResponse.getErrorMsg());
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                    LogHelper.log("[getWeatherByHome] bizResult:", s, TAG);
                    callback.onSuccess(s);
                }
            });
        }
    }

    /**
     * Passing null sends later home requests back to the network fallback; requests already
     * dispatched keep their route.
     */
    public void setHomeWeather(IGetCustomHomeWeather getHomeWeather) {
        this.iGetHomeWeather = getHomeWeather;
    }

    public void setLocationWeather(IGetCustomLocationWeather getLocationWeather) {
        this.iGetLocationWeather = getLocationWeather;
    }
}
