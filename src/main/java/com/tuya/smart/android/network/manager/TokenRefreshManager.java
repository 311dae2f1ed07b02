/*
 * Refreshes an expired access token for highway requests through a single enum instance. A caller
 * passes the token it saw fail: getAccessToken returns the stored token if it has already changed,
 * and otherwise calls getToken up to three times, each call sending a GET to the token path with
 * the stored refresh token. The reply passes through onResponse and handlingResponse, with a
 * signature check and decryption when it is signed, and then handleSuccess stores the new token
 * pair and notifies the network layer. Failed replies yield null, and error code 1011 triggers a
 * login prompt. serverHost, apiParams and retryCount are shared between these steps and are
 * guarded only by the synchronized entry method.
 */
package com.tuya.smart.android.network.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.network.ErrorMessageHelper;
import com.tuya.sdk.network.TuyaApiSignManager;
import com.tuya.sdk.network.TuyaNetworkSecurity;
import com.tuya.smart.android.common.utils.AesGcmUtil;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.api.IApiEvent;
import com.tuya.smart.android.network.bean.TokenBean;
import com.tuya.smart.android.network.http.BusinessEncryptResponse;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.network.http.HighwayBusinessEncryptResponse;
import com.tuya.smart.android.network.request.OkHttpHighwayBusinessRequest;
import com.tuya.smart.android.network.stat.ApiEvent;
import com.tuya.smart.android.network.util.ParseHelper;
import com.tuya.smart.android.network.util.TuyaHighwayUtil;
import com.tuya.smart.interior.log.ITuyaLogPlugin;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public enum TokenRefreshManager {
    INSTANCE;
    public static final String HIGHWAY_TOKEN_REFRESH = "/v1.0/token/";
    public static final String BUSINESS_TOKEN_INVALID = "1011";
    /**
     * Attempt counter for the current refresh. It lives on the shared instance and is reset to 0
     * when each refresh ends.
     */
    public int retryCount = 0;
    public static String TAG = "TokenRefreshManager";
    public static final int REFRESH_TOKEN_RETRY_MAX_COUNT = 3;
    /**
     * Read and written only by the plain getters and setters below. A successful refresh stores
     * its tokens through TuyaHighwayUtil.setToken, not in these fields.
     */
    public String accessToken;
    public String refreshToken;
    public String serverHost;
    /**
     * Built on the first attempt of a refresh and reused by its retries. getAccessToken sets it
     * back to null before each refresh.
     */
    public TuyaApiParams apiParams;

    TokenRefreshManager() {

    }

    /**
     * Returns null for an empty host or token. Otherwise it returns either the newer stored token
     * or the result of up to three refresh attempts, which is null if all of them fail. An
     * IOException from a request ends the loop and propagates to the caller.
     */
    public synchronized String getAccessToken(String serverHost, String accessToken) throws InterruptedException, IOException {
        if (TextUtils.isEmpty(serverHost)) {
            return null;
        }
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        String currentAccessToken = TuyaHighwayUtil.getAccessToken();
        // Callers wait on the lock, so a thread that arrives after another thread has refreshed
        // sees a different stored token. It gets that token back without sending another request.
        if (!TextUtils.equals(accessToken, currentAccessToken)) {
            return currentAccessToken;
        }
        this.serverHost = serverHost;
        // Cleared so that the first getToken call rebuilds the params with the refresh token
        // stored now.
        apiParams = null;
        String newToken = null;
        try {
            // Stops at the first non-empty token. For example, if the first two attempts return
            // null and the third succeeds, getToken runs three times and retryCount reaches 3.
            while (retryCount < REFRESH_TOKEN_RETRY_MAX_COUNT && TextUtils.isEmpty(newToken)) {
                newToken = getToken();
                retryCount++;
            }
        } finally {
            // Runs on return and on exception alike, so the next refresh starts counting from 0.
            retryCount = 0;
        }
        return newToken;
    }

    private String getToken() throws InterruptedException, IOException {
        // Waits 500 ms before every attempt, including the first one.
        Thread.sleep(500);
        // The params are built once per refresh; later attempts reuse them with a new request id.
        if (null == apiParams) {
            apiParams = new TuyaApiParams(String.format("%s%s", HIGHWAY_TOKEN_REFRESH, TuyaHighwayUtil.getRefreshToken()), "v1.0");
            apiParams.setServerHostUrl(serverHost);
            apiParams.setHttpMethod("GET");
        } else {
            apiParams.updateRequestId();
        }
        apiParams.setRequestTime(System.currentTimeMillis());
        // The headers are built only after the request id and time are updated, so they reflect
        // the values of this attempt.
        Map<String, String> header = TuyaHighwayUtil.getRequestHeaderFromApiParams(apiParams);
        Request request = OkHttpHighwayBusinessRequest.newOKHttpRequest(apiParams, header, TAG);
        Call call = TuyaSmartNetWork.getOkHttpClient().newCall(request);
        // Runs synchronously on the calling thread, which holds the lock in getAccessToken.
        Response response = call.execute();
        try {
            return onResponse(call, response);
        } finally {
            // Closes the response whether onResponse returns or throws.
            response.close();
        }
    }

    private String onResponse(Call call, Response response) {
        if (response == null){
            return null;
        }
        if (call.isCanceled()) {
            return null;
        }
        int code = response.code();
        if (!response.isSuccessful()) {
            // A non-2xx status becomes error code 101, with a message looked up by the HTTP status
            // code.
            return handlingFailed("101", ErrorMessageHelper.getMessage(TuyaSmartNetWork.getAppContext(), String.valueOf(code)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return handlingFailed("101", ErrorMessageHelper.getMessage(TuyaSmartNetWork.getAppContext(), String.valueOf(code)));
        }
        try {
            String sourceResponse = responseBody.string();
            // handlingResponse wraps JSON, verification and decryption failures in
            // RuntimeException. These reach the generic catch below and become error code 102.
            return handlingResponse(sourceResponse, call.request().url());
        } catch (SocketTimeoutException ste) {
            return handlingFailed("108", "read timeout");
        } catch (Exception e) {
            L.w(TAG, "json error or decrypt error");
            return handlingFailed("102", "json error");
        }
    }

    /**
     * Builds a BusinessResponse from a local code. handleFailure returns null for every code, and
     * only 1011 also asks for login, so the local codes 101, 102 and 108 just produce null.
     */
    public String handlingFailed(String code, String msg) {
        BusinessResponse businessResponse = new BusinessResponse();
        businessResponse.setErrorCode(code);
        businessResponse.setErrorMsg(ErrorMessageHelper.getMessage(TuyaSmartNetWork.getAppContext(), msg));
        return handleFailure(businessResponse);
    }

    private String decryptResponse(TuyaApiParams apiParams, String resultData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key derivation uses the request id and access token from the same params that sent
        // this attempt.
        String requestId = (String) apiParams.getUrlParams().get("requestId");
        String accessToken = TuyaHighwayUtil.getAccessToken(apiParams);

        HighwayBusinessEncryptResponse encryptResponse =
                JSON.parseObject(resultData, HighwayBusinessEncryptResponse.class, Feature.OrderedField);

        // The signature is checked before any decryption. A mismatch is reported to the log plugin
        // and thrown.
        if (!verifyResponseResult(encryptResponse)) {
            L.e(TAG, "response verify response result fail");
            statDecryptError(apiParams, encryptResponse, "");
            throw new RuntimeException("verify response result failed");
        }
        String ecode = TuyaNetworkSecurity.genKey(requestId, accessToken, null);
        if (ecode == null) {
            return null;
        }
        // The "result" field is Base64 text. Its decoded bytes are decrypted with AES-GCM using
        // the bytes of the derived key.
        byte[] result = Base64.decodeBase64(encryptResponse.getResult().getBytes());
        byte[] decryptBytesAppendedNonce2Bytes = AesGcmUtil.decryptBytesAppendedNonce2Bytes(ecode.getBytes(), result, null);
        String dRequestResult = new String(decryptBytesAppendedNonce2Bytes, StandardCharsets.UTF_8);
        L.d(TAG, "business decryptWithBase64 success");
        return dRequestResult;
    }

    public String handlingResponse(String resultData, HttpUrl requestUrl) {
        // Set in getToken just before sending, so the logged duration covers the request and
        // response handling.
        long startTime = apiParams.getRequestTime();
        String source = resultData;
        boolean signed = false;
        try {
            JSONObject jsonObject = JSON.parseObject(resultData);
            String sign = (String) jsonObject.get("sign");
            // Only a non-empty "sign" field routes the body through verification and decryption.
            // Otherwise the raw body is parsed as a BusinessResponse.
            if (!TextUtils.isEmpty(sign)) {
                source = decryptResponse(apiParams, resultData);
                signed = true;
            }
        } catch (Exception e) {
            L.w(TAG, "handling response error: " + resultData, e);
            throw new RuntimeException(e);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("api: ").append(apiParams.getApiName())
                .append(" \uFF0C").append(System.currentTimeMillis() - startTime)
                .append(" ms\uFF0C");

        L.d(TAG, builder.toString());

        BusinessResponse response = JSON.parseObject(source, BusinessResponse.class, Feature.OrderedField);
        // An unsigned reply that reports success is refused as error 102. An unsigned failure
        // still passes, so a plain error code 1011 can trigger the login prompt.
        if (!signed && response != null && response.isSuccess()) {
            L.w(TAG, "token response without sign");
            return handlingFailed("102", "json error");
        }
        // Each registered listener gets its own map with the URL, the query if there is one, and
        // success=true. This runs for any parsed reply, including business failures.
        List<IApiEvent> apiEvents = ApiEvent.getApiEvents();
        if (null != apiEvents && apiEvents.size() != 0) {
            HashMap<String, Object> pramsMap;
            for (IApiEvent event : apiEvents) {
                pramsMap = new HashMap<>();
                pramsMap.put("url", requestUrl.toString());
                String query = requestUrl.query();
                if (query != null) {
                    pramsMap.put("params", query);
                }
                pramsMap.put("success", true);
                event.onSuccess(pramsMap);
            }
        }
        return onSuccessResponse(response);
    }

    /**
     * Successful replies go on to token parsing. All others go to handleFailure.
     */
    private String onSuccessResponse(BusinessResponse response) {
        if (response.isSuccess()) {
            return onSuccessResult(response);
        }
        return handleFailure(response);
    }

    private String onSuccessResult(BusinessResponse response) {
        if (response.isSuccess()) {
            return handleSuccess(response);
        }

        return handleFailure(response);
    }

    /**
     * The new pair is stored before listeners are notified. A reply without both tokens yields
     * null and changes nothing.
     */
    private String handleSuccess(BusinessResponse response) {
        TokenBean tokenBean = parse2TokenBean(response);
        if (tokenBean == null) {
            return null;
        }
        TuyaHighwayUtil.setToken(tokenBean.getAccessToken(), tokenBean.getRefreshToken());
        TuyaSmartNetWork.tokenRefreshed(tokenBean);
        return tokenBean.getAccessToken();
    }

    /**
     * Only error code 1011 prompts a login. Every path returns null.
     */
    private String handleFailure(BusinessResponse response) {
        String errorCode = response.getErrorCode();
        if (needLogin(errorCode)) {
            TuyaSmartNetWork.needLogin("token_invalid");
        }
        return null;
    }

    /**
     * Returns a bean only when both the access token and the refresh token are non-empty.
     */
    private TokenBean parse2TokenBean(BusinessResponse response) {
        if (response == null) {
            return null;
        }
        TokenBean bean = ParseHelper.parser(response, TokenBean.class);
        if (bean == null) {
            return null;
        }
        if (TextUtils.isEmpty(bean.getAccessToken())) {
            return null;
        }
        if (TextUtils.isEmpty(bean.getRefreshToken())) {
            return null;
        }
        return bean;
    }

    private boolean needLogin(String code) {
        return TextUtils.equals(BUSINESS_TOKEN_INVALID, code);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
    }

    public void setRefreshToken(String token) {
        this.refreshToken = token;
    }

    /**
     * The signed string joins the fields in a fixed order. For result "abc", t 42 and tid "x" it
     * is "result=abc||t=42||tid=x". It returns false for a null response, an empty sign or an
     * empty digest.
     */
    private boolean verifyResponseResult(HighwayBusinessEncryptResponse encryptResponse) {
        if (encryptResponse == null) {
            return false;
        }
        String result = encryptResponse.getResult();
        long t = encryptResponse.getT();
        String tid = encryptResponse.getTid();
        String sign = encryptResponse.getSign();
        StringBuilder signStringBuilder = new StringBuilder();
        signStringBuilder.append("result").append("=").append(result)
                .append("||").append("t").append("=").append(t);
        signStringBuilder.append("||").append("tid").append("=").append(tid);
        String signString = signStringBuilder.toString();
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        String computeDigest = TuyaNetworkSecurity.computeDigest(null, signString);
        if (TextUtils.isEmpty(computeDigest)) {
            return false;
        }
        // The computed digest is passed through swapSignString before a case-insensitive
        // comparison with the received sign.
        computeDigest = TuyaApiSignManager.swapSignString(computeDigest);
        return sign.equalsIgnoreCase(computeDigest);

    }

    /**
     * Sends an event through the log plugin when that plugin is available. Any exception raised
     * while building or sending the event is logged and ignored.
     */
    private void statDecryptError(TuyaApiParams params, BusinessEncryptResponse encryptResponse, String oSign) {
        ITuyaLogPlugin tuyaLog = PluginManager.service(ITuyaLogPlugin.class);
        if (tuyaLog == null) {
            return;
        }
        try {
            Map<String, Object> pramsMap = new HashMap<>();
            pramsMap.put("a", params.getApiName() + params.getApiVersion());
            Map<String, Object> info = new HashMap<>();
            info.put("e", params.getEcode());
            info.put("ue", params.getEcode());
            info.put("sign", encryptResponse.getSign());
            info.put("oSign", oSign);
            pramsMap.put("info", info);
            tuyaLog.event("356548b769d8bd84db756c21f007d664", pramsMap);
            L.d(TAG, "stat TY_LOG_EVENT_DNS_FAILURE");
        } catch (Exception e) {
            L.w(TAG, "stat TY_LOG_EVENT_DNS_FAILURE", e);
        }
    }

}
