/*
 * Builds the signed, encrypted header set for requests to the highway gateway and manages the
 * access and refresh tokens they carry. getRequestHeaderFromApiParams merges the global headers
 * with the request body and passes them to transferHeaderKeys. That method adds URL parts, a
 * timestamp and the token, encrypts the business params through getEncryptData and encryptRequest,
 * then signs the map with generateHighwaySignature over the string built by splicingSignString.
 * Tokens are read from TokenRefreshManager first and from the shared mmkvManager store second, and
 * setToken and cleanToken write both places.
 */
package com.tuya.smart.android.network.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.network.TuyaApiSignManager;
import com.tuya.sdk.network.TuyaNetworkSecurity;
import com.tuya.sdk.network.SignatureProvider;
import com.tuya.smart.android.base.mmkv.manager.MMKVManager;
import com.tuya.smart.android.common.utils.AesGcmUtil;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.manager.TokenRefreshManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class TuyaHighwayUtil {

    /**
     * Used both as a header key and as the storage key in mmkvManager; the signature renames it to
     * accessToken.
     */
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String REFRESH_TOKEN_KEY = "refresh_token";
    /**
     * The order of this array fixes the order of entries in the sign string, and each of these
     * keys is sent with an X- prefix.
     */
    public static final String[] COMMON_SIGN_KEYS = new String[]{"a", "appKey", "appVersion", "deviceId", "et", "h5Token", "imei", "imsi", "isH5", "lang", "lat", "lon", "n4h5", "os", "requestId", "sid", "sp", "time", "ttid", "v"};
    /**
     * Signed after the common keys and without a prefix; postData and queryEncryptData are hashed
     * before being signed.
     */
    public static final String[] SPECIAL_SIGN_KEYS = new String[]{"accessToken", "clientId", "postData", "queryEncryptData"};

    /**
     * Persistent fallback for tokens when TokenRefreshManager holds none.
     */
    public static MMKVManager mmkvManager = new MMKVManager(TuyaSmartNetWork.getAppContext(), "preferences_global_key");

    /**
     * Supplies the random 12-byte IV for each encryptRequest call.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * With null apiParams it returns a new empty map and ignores the given headers; otherwise the
     * given map is changed in place and a new map is returned.
     */
    public static Map<String, String> transferHeaderKeys(Map<String, String> headers, TuyaApiParams apiParams) {
        if (apiParams == null) {
            headers = new HashMap<>(0);
        } else {
            String url = getRequestUrl(apiParams);
            if (!TextUtils.isEmpty(url)) {
                HttpUrl httpUrl = HttpUrl.parse(url);
                // The encoded path is sent twice, as the signed a key and as the :path
                // pseudo-header.
                headers.put("a", httpUrl.encodedPath());
                headers.put(":scheme", httpUrl.scheme());
                headers.put(":path", httpUrl.encodedPath());
                headers.put(":authority", httpUrl.host());
            }

            // 设置时间戳
            headers.put("t", String.valueOf(System.currentTimeMillis()));

            setAccessToken(headers);

            String encryptData = getEncryptData(apiParams);
            if (encryptData != null) {
                if (TextUtils.equals("GET", apiParams.getHttpMethod())){
                    headers.put("queryEncryptData", encryptData);
                } else if (TextUtils.equals("POST", apiParams.getHttpMethod())) {
                    headers.put("postData", encryptData);
                }else if(TextUtils.equals("PUT",apiParams.getHttpMethod())){
                    headers.put("postData",encryptData);
                }
            }
            // Drops any caller time entry so it is neither signed nor sent; the timestamp goes out
            // as t, which is in neither sign list and so is not signed.
            headers.remove("time");

            //应对clientId字段
            HashMap<String, String> hashMap = new HashMap<>();
            // Renames clientId to appKey for signing; if both are present, whichever the HashMap
            // visits last wins.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (TextUtils.equals("clientId", entry.getKey())) {
                    hashMap.put("appKey", entry.getValue());
                } else {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }
            // 获取到完整的Header后生成签名
            String headerSign = generateHighwaySignature(hashMap);
            // Added after signing so the sign never covers itself.
            hashMap.put("sign", headerSign);
            // POST sends the ciphertext as the body, so it only leaves the headers after being
            // signed; PUT keeps postData as a header.
            if (TextUtils.equals("POST", apiParams.getHttpMethod())) {
                hashMap.remove("postData");
            }

            //为公共签名字段添加 X- 前缀
            for (String commonSignKey : COMMON_SIGN_KEYS) {
                if (hashMap.containsKey(commonSignKey)) {
                    // Renamed after signing, because splicingSignString looks up the bare key
                    // names.
                    hashMap.put("X-" + commonSignKey, hashMap.remove(commonSignKey));
                }
            }
            headers = hashMap;
        }
        return headers;
    }

    /**
     * Returns null when the request body or business params are empty or when there is no
     * requestId, because the requestId is needed to derive the key.
     */
    public static String getEncryptData(TuyaApiParams apiParams) {
        final Map<String, String> headerMap = apiParams.getRequestBody();
        if (headerMap != null && !headerMap.isEmpty()) {
            final JSONObject businessParams = apiParams.getBusinessParams();
            String requestId = null;
            String accessToken = null;
            String data = null;
            String encryptedPostData = null;
            if (businessParams != null && !businessParams.isEmpty()) {
                data = businessParams.toJSONString();
                requestId = headerMap.get("requestId");
                accessToken = getAccessToken(apiParams);
            }

            if (!TextUtils.isEmpty(data)) {
                if (TextUtils.isEmpty(requestId)) {
                    return encryptedPostData;
                }
                encryptedPostData = encryptRequest(requestId, accessToken, data);
            }
            return encryptedPostData;
        } else {
            return null;
        }
    }

    /**
     * The key comes from the requestId and token; the result is Base64 of the IV followed by the
     * AES-GCM output, or null if encryption fails.
     */
    public static String encryptRequest(String requestId, String accessToken, String content) {
        String privKey = TuyaNetworkSecurity.genKey(requestId, accessToken, null);
        byte[] iv = new byte[12];
        NONCE_RANDOM.nextBytes(iv);

        byte[] cipherText = null;
        try {
            cipherText = AesGcmUtil.encryptBytes2Bytes(privKey.getBytes(), iv, content.getBytes(), null);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        if (cipherText == null) {
            return null;
        } else {
            return new String(Base64.encodeBase64(mergeBytes(iv, cipherText)));
        }

    }

    /**
     * A token in the request body wins over the stored one.
     */
    public static String getAccessToken(TuyaApiParams apiParams) {
        Map<String, String> postData = apiParams.getRequestBody();
        String accessToken;
        if (postData != null && !postData.isEmpty()) {
            accessToken = postData.get("access_token");
        } else {
            accessToken = null;
        }
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = getAccessToken();
        }
        return accessToken;
    }


    /**
     * Concatenates data1 then data2; for a 12-byte IV and 40-byte ciphertext the result is 52
     * bytes with the IV first.
     */
    public static byte[] mergeBytes(byte[] data1, byte[] data2) {
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    /**
     * Copies the first length bytes of the seed, so the seed must hold at least length bytes or
     * arraycopy throws.
     */
    public static byte[] generateNonce(String seed, int length) {
        if (TextUtils.isEmpty(seed)) {
            return null;
        } else {
            byte[] nonce = new byte[length];
            System.arraycopy(seed.getBytes(), 0, nonce, 0, length);
            return nonce;
        }
    }

    /**
     * A token already in the headers is kept; nothing is added when no token is stored.
     */
    public static void setAccessToken(Map<String, String> headers) {
        if (!headers.containsKey(ACCESS_TOKEN_KEY)) {
            String at = getAccessToken();
            if (!TextUtils.isEmpty(at)) {
                headers.put(ACCESS_TOKEN_KEY, at);
            }
        }
    }

    /**
     * Signs a copy, so the caller's map keeps access_token while the sign string uses accessToken.
     */
    public static String generateHighwaySignature(Map<String, String> headers) {
        String result = "";
        Map<String, String> replacedMap = new HashMap<>(headers);
        String at = replacedMap.get(ACCESS_TOKEN_KEY);
        if (!TextUtils.isEmpty(at)) {
            replacedMap.put("accessToken", at);
            replacedMap.remove(ACCESS_TOKEN_KEY);
        }
        String signString = splicingSignString(replacedMap);
        try {
            result = SignatureProvider.getInstance().sign(signString);
        } catch (Exception e) {
            // On failure the error text becomes the sign value instead of throwing, so the request
            // still goes out.
            result = "Exception errorCode " + e.getMessage();
        }
        return result;
    }

    /**
     * Empty values are skipped; for a=/v1/x, lang=en and accessToken=tok the result is
     * X-a=/v1/x||X-lang=en||accessToken=tok.
     */
    public static String splicingSignString(Map<String, String> map) {
        Map<String, String> replacedMap = new HashMap<>(map);
        StringBuilder builder = new StringBuilder();
        for (String key : COMMON_SIGN_KEYS) {
            String value = replacedMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                if (builder.length() > 0) {
                    builder.append("||");
                }
                builder.append("X-").append(key).append("=").append(value);
            }
        }
        for (String key : SPECIAL_SIGN_KEYS) {
            String value = replacedMap.get(key);
            if (TextUtils.equals(key, "postData") || TextUtils.equals(key, "queryEncryptData")) {
                // Only the digest of the ciphertext enters the sign string, not the ciphertext
                // itself.
                value = TuyaApiSignManager.postDataMD5Hex(replacedMap.get(key));
            }
            if (!TextUtils.isEmpty(value)) {
                if (builder.length() > 0) {
                    builder.append("||");
                }
                builder.append(key).append("=").append(value);
            }
        }
        return builder.toString();
    }

    /**
     * Clears the in-memory and persisted copies together, so getAccessToken cannot fall back to an
     * old stored value.
     */
    public static void cleanToken() {
        TokenRefreshManager.INSTANCE.setAccessToken(null);
        TokenRefreshManager.INSTANCE.setRefreshToken(null);

        mmkvManager.putString(ACCESS_TOKEN_KEY, null);
        mmkvManager.putString(REFRESH_TOKEN_KEY, null);
    }

    public static void setToken(String accessToken, String refreshToken) {
        TokenRefreshManager.INSTANCE.setAccessToken(accessToken);
        TokenRefreshManager.INSTANCE.setRefreshToken(refreshToken);

        mmkvManager.putString(ACCESS_TOKEN_KEY, accessToken);
        mmkvManager.putString(REFRESH_TOKEN_KEY, refreshToken);
    }

    /**
     * Memory first, then the persisted value; returns null when neither holds one.
     */
    public static String getAccessToken() {
        String accessToken = TokenRefreshManager.INSTANCE.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            return accessToken;
        } else {
            return mmkvManager.getString(ACCESS_TOKEN_KEY, null);
        }
    }

    public static String getRefreshToken() {
        String refreshToken = TokenRefreshManager.INSTANCE.getRefreshToken();
        if (!TextUtils.isEmpty(refreshToken)) {
            return refreshToken;
        } else {
            return mmkvManager.getString(REFRESH_TOKEN_KEY, null);
        }

    }

    /**
     * Takes the second slash-separated part, so a name beginning with /v1.0/ gives v1.0; v1 alone
     * does not match, because at least one dotted number is required.
     */
    public static String getApiVersion(String apiName) {
        if (TextUtils.isEmpty(apiName)) {
            return null;
        }
        String ret = null;
        String[] array = apiName.split("/");
        if (array != null && array.length >= 2) {
            String version = array[1];
            if (version.matches("^v\\d+(\\.\\d+)+")) {
                ret = version;
            }
        }
        return ret;

    }

    /**
     * The string must carry a scheme and host; a bare name with no scheme parses as a path,
     * getHost is null and the result is false.
     */
    public static boolean isHostValid(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        URI originalURI = null;
        try {
            originalURI = new URI(host);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (originalURI == null) {
            return false;
        }
        //此host不包含端口号
        String host1 = originalURI.getHost();
        return !TextUtils.isEmpty(host1);
    }

    /**
     * baseUrl must parse, or HttpUrl.parse returns null and the builder call fails; keys are cast
     * to String and values go through String.valueOf.
     */
    public static String getRequestUrl(String baseUrl, String apiName, Map<?, ?> urlParams) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(baseUrl).newBuilder();
        // A leading slash would otherwise add an empty path segment.
        String apiInfo = apiName.startsWith("/") ? apiName.substring(1) : apiName;
        urlBuilder.addPathSegments(apiInfo);
        //如果为GET添加query
        if (urlParams != null && !urlParams.isEmpty()) {
            for (Map.Entry<?, ?> kv : urlParams.entrySet()) {
                if (kv != null) {
                    urlBuilder.addQueryParameter((String) kv.getKey(), String.valueOf(kv.getValue()));
                }
            }
        }
        return urlBuilder.build().toString();
    }

    /**
     * A host set on the params wins unless it equals the default service host, which is swapped
     * for the highway URL; if that host is not valid, the params' own URL is used.
     */
    public static String getRequestUrl(TuyaApiParams apiParams) {
        String hostUrl;
        if (!TextUtils.equals(apiParams.getServerHostUrl(), TuyaSmartNetWork.getServiceHostUrl())) {
            hostUrl = apiParams.getServerHostUrl();
        } else {
            hostUrl = TuyaSmartNetWork.getHighwayServiceUrl();
        }
        String apiName = apiParams.getApiName();
        String method = apiParams.getHttpMethod();
        String baseUrl;
        String url = null;

        if (isHostValid(hostUrl)) {
            baseUrl = hostUrl;
            // Only GET puts business params in the query; other methods just join host and api
            // name, so apiName must start with a slash.
            if (TextUtils.equals("GET", method)) {
                url = getRequestUrl(baseUrl, apiName, apiParams.getBusinessParams());
            } else {
                url = baseUrl + apiName;
            }
        } else {
            url = apiParams.getRequestUrl();
        }
        return url;
    }

    /**
     * Body entries override the global headers with the same key before conversion.
     */
    public static Map<String, String> getRequestHeaderFromApiParams(TuyaApiParams apiParams) {
        Map<String, String> orignalHeader = TuyaSmartNetWork.getRequestHeaders();
        Map<String, String> header = new HashMap<>(orignalHeader);
        header.putAll(apiParams.getRequestBody());
        return transferHeaderKeys(header, apiParams);
    }

}
