/*
 * Builds OkHttp requests for highway API calls from a TuyaApiParams object and a header map.
 * newOKHttpRequest resolves the URL and HTTP method from the params, attaches headers through
 * addHeader and logs the request. For POST, PUT and DELETE it sends the form body from
 * createRequestBody, while GET carries no body.
 */
package com.tuya.smart.android.network.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.util.TuyaHighwayUtil;

import java.util.Iterator;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpHighwayBusinessRequest {

    public static final String TAG = "HighwayBusinessEncryptResponse";
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";

    /**
     * Same as the three-argument form, with no tag.
     */
    public static Request newOKHttpRequest(TuyaApiParams apiParams, Map<String, String> headMap) {
        return newOKHttpRequest(apiParams, headMap, null);
    }

    /**
     * Uses a form-encoded body when the params yield data, and an empty body with no media type
     * otherwise.
     */
    public static RequestBody createRequestBody(TuyaApiParams params) {
        String data = TuyaHighwayUtil.getEncryptData(params);
        if (!TextUtils.isEmpty(data)) {
            return RequestBody.create(MEDIA_TYPE, data);
        }
        return RequestBody.create(null, new byte[0]);
    }

    /**
     * The URL is checked before the method, so empty values for both report the URL. An empty tag
     * is not set.
     */
    public static Request newOKHttpRequest(TuyaApiParams apiParams, Map<String, String> headMap, String tag) {
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }

        String path = TuyaHighwayUtil.getRequestUrl(apiParams);
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("request url can not be empty.");
        }
        L.d(TAG, businessLog(apiParams));
        builder.url(path);
        addHeader(headMap, builder);
        String method = apiParams.getHttpMethod();
        if (TextUtils.isEmpty(method)) {
            throw new IllegalArgumentException("http method must be set");
        }

        // Matches exact uppercase names, so a method such as "get" or "PATCH" falls to the default
        // case and throws.
        switch (method) {
            case METHOD_GET:
                builder.get();
                break;
            case METHOD_POST:
                builder.post(createRequestBody(apiParams));
                break;
            case METHOD_PUT:
                builder.put(createRequestBody(apiParams));
                break;
            case METHOD_DELETE:
                builder.delete(createRequestBody(apiParams));
                break;
            default:
                throw new IllegalArgumentException("http method not supported");
        }
        return builder.build();
    }

    /**
     * Iterates headMap directly, so the map must not be null. Caller headers are added first.
     */
    public static void addHeader(Map<String, String> headMap, Request.Builder builder) {
        Iterator<Map.Entry<String, String>> iterator = headMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // Defaults are added only for keys the caller did not supply, so caller values take
        // precedence.
        if (!headMap.containsKey("channel_type")) {
            builder.addHeader("channel_type", "oem_app");
        }
        if (!headMap.containsKey("channel_key")) {
            builder.addHeader("channel_key", TuyaSmartNetWork.mAppId);
        }
        // The no-cache directive makes each request go to the server instead of being answered
        // from a cache.
        CacheControl.Builder cacheControlBuilder = new CacheControl.Builder().noCache();
        builder.cacheControl(cacheControlBuilder.build());
    }

    /**
     * Returns an empty string if serializing the params throws. The stack trace is printed and the
     * request continues.
     */
    public static String businessLog(TuyaApiParams apiParams) {
        String s = "";
        try {
            s = "\nRequestUrl: " + apiParams.getRequestUrl() + "\n" +
                    "parameter: " + JSON.toJSONString(apiParams.getBusinessParams()) + "\n" +
                    "apiParams: " + JSON.toJSONString(apiParams.getUrlParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
