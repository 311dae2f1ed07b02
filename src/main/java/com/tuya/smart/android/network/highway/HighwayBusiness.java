/*
 * Runs HTTP API calls through a shared OkHttp client and turns each reply into a BusinessResponse
 * plus a parsed result, either blocking or through listener callbacks. Async calls go from the
 * typed entry points to an anonymous RequestTask on the business executor, which checks its
 * parameters, enqueues an OkHttp call, decrypts a signed body, parses it and dispatches success or
 * failure to the listener. Failures with the expired-token code get one retry with a freshly
 * fetched access token, and the invalid-token code raises a global login signal. All calls from
 * one instance share a request tag, so cancelAll can stop every call it issued.
 */
package com.tuya.smart.android.network.highway;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.network.NetworkErrorUtil;
import com.tuya.sdk.network.TuyaApiSignManager;
import com.tuya.sdk.network.TuyaNetworkSecurity;
import com.tuya.smart.android.common.utils.AesGcmUtil;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.api.IApiEvent;
import com.tuya.smart.android.network.bean.PageList;
import com.tuya.smart.android.network.bean.TokenBean;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.android.network.http.BusinessEncryptResponse;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.network.http.HighwayBusinessEncryptResponse;
import com.tuya.smart.android.network.http.dns.TuyaOKHttpDNS;
import com.tuya.smart.android.network.http.dns.manager.TuyaDnsManager;
import com.tuya.smart.android.network.http.pin.TuyaCertificatePinner;
import com.tuya.smart.android.network.manager.TokenRefreshManager;
import com.tuya.smart.android.network.quic.SimpleResponseCallback;
import com.tuya.smart.android.network.request.OkHttpHighwayBusinessRequest;
import com.tuya.smart.android.network.request.TuyaSmartNetWorkExecutorManager;
import com.tuya.smart.android.network.stat.ApiEvent;
import com.tuya.smart.android.network.util.ParseHelper;
import com.tuya.smart.android.network.util.TuyaHighwayUtil;
import com.tuya.smart.interior.log.ITuyaLogPlugin;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each instance owns one tag and one callback Handler, so cancellation and callback thread are set
 * per instance rather than per call.
 */
public class HighwayBusiness {

    /**
     * Codes from here down are produced locally when the request never yields a usable server
     * reply, so listeners can tell transport, parsing and decryption failures apart from server
     * codes.
     */
    public static final String BUSINESS_NETWORK_UNKNOWN = "101";
    public static final String BUSINESS_NETWORK_ERROR = "103";
    public static final String BUSINESS_JSON_EXCEPTION = "102";
    public static final String BUSINESS_IO_EXCEPTION = "106";
    public static final String BUSINESS_DECRYPT_EXCEPTION = "107";
    public static final String BUSINESS_READ_RESPONSE_TIMEOUT = "108";
    /**
     * Treated by needRetry as the signal to refresh the access token and resend once.
     */
    public static final String BUSINESS_TOKEN_EXPIRED = "1010";
    /**
     * needLogin matches this code and raises TuyaSmartNetWork.needLogin before the failure reaches
     * the listener.
     */
    public static final String BUSINESS_TOKEN_INVALID = "1011";

    //业务error code
    public static final String BUSINESS_PARAMS_EMPTY = "1100";

    public static final String TAG = "HighwayBusiness";
    /**
     * Identity string of this instance, passed as the tag when each request is built; cancelAll
     * compares call tags against it so that only this instance's calls are cancelled.
     */
    public final String tagRequest = this.toString();

    /**
     * Thread that listener callbacks are posted to; when it is null, callbacks run directly on the
     * OkHttp callback thread.
     */
    public final Handler mHandler;
    /**
     * Set by cancelAll and checked in onRequest before every attempt, retries included; the shown
     * code only ever sets it to true.
     */
    public boolean isCanceled = false;
    /**
     * When non-null, supplies the replacement token on retry instead of TokenRefreshManager.
     */
    public TokenRefreshDelegate mTokenRefreshDelegate;
    public HighwayBusiness(TokenRefreshDelegate delegate) {
        this();
        mTokenRefreshDelegate = delegate;
    }

    /**
     * Both branches bind the Handler to the main looper, since the first branch only runs when the
     * current looper is the main one, so callbacks always arrive on the main thread.
     */
    public HighwayBusiness() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler = new Handler(Looper.myLooper());
        } else {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * A null handler here makes RequestTask call the listener directly on the network thread.
     */
    public HighwayBusiness(Handler handler) {
        mHandler = handler;
    }

    /**
     * The overloads without a result key pass null, which ParseHelper receives as the key for
     * locating the result in the response.
     */
    public <T> void asyncRequest(final TuyaApiParams apiParams, Class<T> cls, final ResultListener<T> listener) {
        asyncRequest(apiParams, cls, null, listener);
    }

    public <T> void asyncArrayList(final TuyaApiParams apiParams, final Class<T> cls, final ResultListener<ArrayList<T>> listener) {
        asyncArrayList(apiParams, cls, null, listener);
    }

    public <T> void asyncArrayLists(final TuyaApiParams apiParams, final Class<T> cls, final ResultListener<ArrayList<ArrayList<T>>> listener) {
        asyncArrayLists(apiParams, cls, null, listener);
    }

    public <T> void asyncHashMap(final TuyaApiParams apiParams, final Class<T> cls, final ResultListener<Map<String, T>> listener) {
        asyncHashMap(apiParams, cls, null, listener);
    }

    public <T> void asyncPageList(final TuyaApiParams apiParams, final Class<T> cls, final ResultListener<PageList<T>> listener) {
        asyncPageList(apiParams, cls, null, null, listener);
    }

    /**
     * Parses the result as Boolean.class through the same path as any other typed request.
     */
    public void asyncRequestBoolean(final TuyaApiParams apiParams, final ResultListener<Boolean> listener) {
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Blocks the calling thread for the round trip, including any token refresh and the single
     * resend.
     */
    public <T> BusinessResult<T> syncRequest(TuyaApiParams apiParams, Class<T> cls) {
        return syncRequestByOkhttp(apiParams, cls);
    }

    /**
     * Cancels both queued and running calls, because a call can be in either dispatcher list when
     * this runs; isCanceled is set afterwards so tasks still waiting on the executor skip their
     * request.
     */
    public void cancelAll() {
        if (TextUtils.isEmpty(tagRequest)) {
            return;
        }
        // Only calls whose request tag equals tagRequest are cancelled; other instances sharing
        // the client are left alone.
        List<Call> calls = TuyaSmartNetWork.getOkHttpClient().dispatcher().queuedCalls();
        for (Call call : calls) {
            Object tag = call.request().tag();
            if (tag != null && tag.equals(tagRequest)) {
                call.cancel();
            }
        }
        calls = TuyaSmartNetWork.getOkHttpClient().dispatcher().runningCalls();
        for (Call call : calls) {
            Object tag = call.request().tag();
            if (tag != null && tag.equals(tagRequest)) {
                call.cancel();
            }
        }
        isCanceled = true;
    }

    /**
     * Decodes a read-only view of the buffer, so the caller's buffer position is not advanced;
     * malformed UTF-8 makes it return an empty string instead of throwing.
     */
    public String getString(ByteBuffer buffer) {
        try {
            return Charset.forName("UTF-8").newDecoder().decode(buffer.asReadOnlyBuffer()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    private <T> BusinessResult<T> syncDowngradeToOkhttp(TuyaApiParams apiParams, Class<T> cls) {
        L.d(TAG, "sync downgrade to Okhttp");
        increaseQuicErrorCount();
        apiParams.updateRequestId();
        apiParams.downgradeToHttp();
        return syncRequestByOkhttp(apiParams, cls);
    }

    private void increaseQuicErrorCount() {
        TuyaSmartNetWork.increaseQuicErrorCount();
    }

    /**
     * Sends once, then retries at most once with a refreshed token when needRetry accepts the
     * error code; every other outcome returns the first result unchanged.
     */
    private <T> BusinessResult<T> syncRequestByOkhttp(TuyaApiParams apiParams, final Class<T> cls) {
        L.d(TAG, "syncRequestByOkhttp");
        // Headers are captured before the first send because the token they carry is the one the
        // refresh is keyed on.
        Map<String, String> requestHeaders = TuyaHighwayUtil.getRequestHeaderFromApiParams(apiParams);
        BusinessResult result = sendSyncRequest(apiParams, cls);

        BusinessResponse response = result.getBizResponse();
        // A null response is returned as it is, without trying a retry.
        if (response == null) return result;

        boolean needRetry = needRetry(response.getErrorCode(), apiParams);
        if (!needRetry) {
            return result;
        }
        String token = null;
        String requestToken = null;
        if (requestHeaders != null && !requestHeaders.isEmpty()) {
            requestToken = requestHeaders.get("access_token");
        }
        // Without an access token in the original headers there is nothing to refresh, so the
        // original failure is returned.
        if (TextUtils.isEmpty(requestToken)) {
            return result;
        }
        if (mTokenRefreshDelegate != null) {
            token = mTokenRefreshDelegate.getAccessToken();
        } else {
            // Refresh errors are only logged; the token stays null and the original failure is
            // returned below.
            try {
                token = TokenRefreshManager.INSTANCE.getAccessToken(apiParams.getServerHostUrl(),
                        requestToken);
            } catch (IOException e) {
                L.e(TAG, "refresh token failed. " + e.getMessage());
            } catch (InterruptedException e) {
                L.e(TAG, "refresh token failed. " + e.getMessage());
            }
        }
        if (TextUtils.isEmpty(token)) {
            return result;
        }
        // Storing the new token in the common params makes the resend carry it, and also makes
        // needRetry return false for these params afterwards, which stops a second refresh.
        Map<String, String> newRequestHeaders = apiParams.getCommonParams();
        if (newRequestHeaders == null) {
            newRequestHeaders = new HashMap<>(1);
            newRequestHeaders.put("access_token", token);
            apiParams.setCommonParams(newRequestHeaders);
        } else {
            newRequestHeaders.put("access_token", token);
        }
        // A new request id is taken for the resend; decryptResponse derives its key from the
        // requestId in the url params, so the key matches the attempt actually sent.
        apiParams.updateRequestId();
        result = sendSyncRequest(apiParams, cls);
        return result;
    }

    /**
     * Executes one blocking call and always returns a result whose BusinessResponse holds either
     * the server's reply or a local error code.
     */
    private <T> BusinessResult<T> sendSyncRequest(TuyaApiParams apiParams, Class<T> cls) {
        L.d(TAG, "syncRequestByOkhttp");
        BusinessResult<T> result = new BusinessResult<>();
        result.setApiName(apiParams.getApiName());
        BusinessResponse bizResponse;
        try {
            Map<String, String> requestHeaders = TuyaHighwayUtil.getRequestHeaderFromApiParams(apiParams);
            Request request = OkHttpHighwayBusinessRequest.newOKHttpRequest(apiParams, requestHeaders, tagRequest);

            Response okResponse = TuyaSmartNetWork.getOkHttpClient().newCall(request).execute();
            int responseCode = okResponse.code();
            // A non-2xx status maps to code 101 with a message looked up from the HTTP status,
            // e.g. status 500 gives the message for "500".
            if (!okResponse.isSuccessful()) {
                okResponse.close();
                String errorMessage = NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), String.valueOf(responseCode));
                return onFailureResponse(result, BUSINESS_NETWORK_UNKNOWN, errorMessage);
            }

            ResponseBody body = okResponse.body();
            if (body == null) {
                String errorMessage = NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), String.valueOf(responseCode));
                return onFailureResponse(result, BUSINESS_NETWORK_UNKNOWN, errorMessage);
            }
            // Reading the whole body as a string consumes and closes it, so later steps work only
            // on this string.
            String responseBody = body.string();
            L.d(TAG, "response body: " + responseBody);

            try {
                // A non-empty "sign" field marks an encrypted body; a body that is not a JSON
                // object, or a failed signature check or decryption, ends here with code 107.
                boolean needDecrypt = !TextUtils.isEmpty((String) JSON
                        .parseObject(responseBody).get("sign"));
                if (needDecrypt) {
                    responseBody = decryptResponse(apiParams, responseBody);
                }
            } catch (Exception e) {
                L.w(TAG, "handling response error: " + responseBody, e);
                return onFailureResponse(result, BUSINESS_DECRYPT_EXCEPTION, e.toString());
            }

            L.logJson(TAG, responseBody);
            bizResponse = JSON.parseObject(responseBody, BusinessResponse.class);

            // The parsed result is attached only for a successful business response; failed
            // replies keep a null result.
            if (bizResponse.isSuccess()) {
                T bizResult = ParseHelper.parser(bizResponse, cls, null);
                if (bizResult != null) {
                    result.setBizResult(bizResult);
                }
            }

            // fall back to the top-level "code" and "msg" fields
            if (TextUtils.isEmpty(bizResponse.getErrorCode()) && TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject != null) {
                    bizResponse.setErrorCode(jsonObject.getString("code"));
                    bizResponse.setErrorMsg(jsonObject.getString("msg"));
                }
            }

        } catch (IOException e) {
            L.w(TAG, "handling response error: ", e);
            return onFailureResponse(result, BUSINESS_IO_EXCEPTION, NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), e.toString()));
        } catch (IllegalArgumentException e) {
            L.w(TAG, "handling response error: ", e);
            return onFailureResponse(result, BUSINESS_IO_EXCEPTION, NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), e.toString()));
        } catch (Exception e) {
            return onFailureResponse(result, BUSINESS_JSON_EXCEPTION, "json error");
        }
        result.setBizResponse(bizResponse);
        return result;
    }

    /**
     * Each async overload only picks the ParseHelper method used in onParser; validation, sending,
     * retry and dispatch are shared in RequestTask.
     */
    public <T> void asyncArrayList(TuyaApiParams apiParams, final Class<T> cls, final String resultKey, final
    ResultListener<ArrayList<T>> listener) {
        runRequestTask(new RequestTask<ArrayList<T>>(apiParams, listener) {
            @Override
            public ArrayList<T> onParser(BusinessResponse response) {
                return ParseHelper.parse2ArrayList(response, cls, resultKey);
            }
        });
    }

    public <T> void asyncArrayLists(final TuyaApiParams apiParams, final Class<T> cls, final String resultKey, final
    ResultListener<ArrayList<ArrayList<T>>> listener) {
        runRequestTask(new RequestTask<ArrayList<ArrayList<T>>>(apiParams, listener) {

            @Override
            public ArrayList<ArrayList<T>> onParser(BusinessResponse response) {
                return ParseHelper.parse2ArrayLists(response, cls, resultKey);
            }
        });
    }

    public <T> void asyncHashMap(final TuyaApiParams apiParams, final Class<T> cls, final String[] resultKey, final
    ResultListener<Map<String, T>> listener) {
        runRequestTask(new RequestTask<Map<String, T>>(apiParams, listener) {

            @Override
            public Map<String, T> onParser(BusinessResponse response) {
                return ParseHelper.parse2HashMap(response, cls, resultKey);
            }
        });
    }

    /**
     * Delegates with a null list key, which ParseHelper receives for locating the list.
     */
    public <T> void asyncPageList(TuyaApiParams apiParams, final Class<T> cls, final String resultKey, final
    ResultListener<PageList<T>> listener) {
        asyncPageList(apiParams, cls, resultKey, null, listener);
    }

    /**
     * Parses the result as a raw fastjson JSONObject.
     */
    public void asyncRequest(TuyaApiParams apiParams, final ResultListener<JSONObject> listener) {
        asyncRequest(apiParams, JSONObject.class, listener);
    }

    public <T> void asyncPageList(TuyaApiParams apiParams, final Class<T> cls, final String resultKey, final String
            listKey, final ResultListener<PageList<T>> listener) {
        runRequestTask(new RequestTask<PageList<T>>(apiParams, listener) {

            @Override
            public PageList<T> onParser(BusinessResponse response) {
                return ParseHelper.parse2PageList(response, cls, resultKey, listKey);
            }
        });
    }

    public <T> void asyncRequest(TuyaApiParams apiParams, final Class<T> cls, final String resultKey, final
    ResultListener<T> listener) {
        runRequestTask(new RequestTask<T>(apiParams, listener) {
            @Override
            public T onParser(BusinessResponse response) {
                return ParseHelper.parser(response, cls, resultKey);
            }
        });
    }

    /**
     * Has no listener and a parser that returns null, so the request runs and retries as usual but
     * nobody is told the outcome.
     */
    public void asyncRequest(final TuyaApiParams apiParams) {
        runRequestTask(new RequestTask<JSONObject>(apiParams, null) {

            @Override
            public JSONObject onParser(BusinessResponse response) {
                return null;
            }
        });
    }

    /**
     * Only the validation and enqueueing run on the business executor; the reply is handled on
     * OkHttp's callback thread.
     */
    public void runRequestTask(Runnable request) {
        TuyaSmartNetWorkExecutorManager.getBusinessExecutor().execute(request);
    }

    public void onDestroy() {
        cancelAll();
    }

    private boolean needLogin(String error) {
        return TextUtils.equals(BUSINESS_TOKEN_INVALID, error);
    }

    /**
     * Allows a retry only when a refresh token exists, the call is not a token endpoint other than
     * the one ending in that refresh token, no access token was placed in the common params yet,
     * and the code is 1010.
     */
    private boolean needRetry(String error, TuyaApiParams apiParams) {
        String invalidRefreshToken = TuyaHighwayUtil.getRefreshToken();
        if (TextUtils.isEmpty(invalidRefreshToken)) {
            return false;
        }
        // For instance, an api name starting with "/v1.0/token/" that does not end with the
        // current refresh token is never retried.
        if (!TextUtils.isEmpty(apiParams.getApiName())
                && apiParams.getApiName().startsWith("/v1.0/token/")
                && !apiParams.getApiName().endsWith(invalidRefreshToken)) {
            return false;
        }
        Map<String, String> commonParams = apiParams.getCommonParams();
        // A task that already retried has its access token in the common params, so this check
        // limits each task to one refresh.
        if (commonParams != null && commonParams.containsKey("access_token")) {
            return false;
        }
        return TextUtils.equals(BUSINESS_TOKEN_EXPIRED, error);
    }

    /**
     * Verifies the envelope signature first, then AES-GCM decrypts the Base64 "result" field with
     * a key derived from the request id and the access token, returning the plaintext as UTF-8.
     */
    private String decryptResponse(TuyaApiParams apiParams, String body) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String requestId = (String) apiParams.getUrlParams().get("requestId");
        String accessToken = TuyaHighwayUtil.getAccessToken(apiParams);
        L.d(TAG, "requestId: " + requestId);
        // OrderedField keeps fields in their original order.
        HighwayBusinessEncryptResponse response = JSON.parseObject(body, HighwayBusinessEncryptResponse.class,
                Feature.OrderedField);
        // A failed check is reported to the log plugin and then thrown, so callers see it as a
        // decrypt failure rather than as a plain reply.
        if (!verifyResponseResult(response)) {
            L.e(TAG, "response verify response result fail");
            statDecryptError(apiParams, response, "");
            throw new RuntimeException("verify response result failed");
        }
        String key = TuyaNetworkSecurity.genKey(requestId, accessToken, null);
        if (key == null) {
            return null;
        }
        // The nonce travels appended to the ciphertext, so only the key bytes and the decoded blob
        // are passed in.
        byte[] decryptResult = AesGcmUtil.decryptBytesAppendedNonce2Bytes(key.getBytes(),
                Base64.decodeBase64(response.getResult().getBytes()), null);
        body = new String(decryptResult, StandardCharsets.UTF_8);
        L.d(TAG, "business decryptWithBase64 string: " + body);
        return body;
    }

    /**
     * Reports a signature mismatch as a log-plugin event with the api name and version, the ecode,
     * the server sign and the local sign; any error while reporting is only logged.
     */
    private void statDecryptError(TuyaApiParams params, BusinessEncryptResponse responseData, String localSign) {
        ITuyaLogPlugin service = PluginManager.service(ITuyaLogPlugin.class);
        if (service != null) {
            try {
                String eventId = "356548b769d8bd84db756c21f007d664";
                HashMap<String, Object> value = new HashMap<>();
                value.put("a", params.getApiName() + params.getApiVersion());
                HashMap<String, Object> infoMap = new HashMap<>();
                infoMap.put("e", params.getEcode());
                infoMap.put("ue", params.getEcode());
                infoMap.put("sign", responseData.getSign());
                infoMap.put("oSign", localSign);
                value.put("info", infoMap);
                service.event(eventId, value);
                L.d(TAG, "stat " + "TY_LOG_EVENT_DNS_FAILURE");
            } catch (Exception e) {
                L.w(TAG, "stat " + "TY_LOG_EVENT_DNS_FAILURE", e);
            }
        }
    }

    /**
     * 校验response result
     */
    private boolean verifyResponseResult(HighwayBusinessEncryptResponse response) {
        // Rebuilds the signed text from the envelope, e.g. result "abc", t 1700 and tid "x1" give
        // "result=abc||t=1700||tid=x1"; a null result or tid appears as the text "null".
        if (response == null) {
            return false;
        }
        String result = response.getResult();
        long t = response.getT();
        String tid = response.getTid();
        String sign = response.getSign();
        String value = new StringBuilder()
                .append("result=")
                .append(result)
                .append("||t=")
                .append(t)
                .append("||tid=")
                .append(tid)
                .toString();

        // An empty sign never verifies, and neither does an empty computed digest.
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        String signature = TuyaNetworkSecurity.computeDigest(null, value);
        if (TextUtils.isEmpty(signature)) {
            return false;
        }
        // The computed digest is reordered by swapSignString before comparing, and the comparison
        // ignores case.
        signature = TuyaApiSignManager.swapSignString(signature);
        return sign.equalsIgnoreCase(signature);
    }

    /**
     * Builds a local BusinessResponse carrying only code and message, and leaves the result's
     * parsed value untouched.
     */
    private <T> BusinessResult<T> onFailureResponse(BusinessResult<T> result, String code, String errorMsg) {
        BusinessResponse bizResponse = new BusinessResponse();
        bizResponse.setErrorCode(code);
        bizResponse.setErrorMsg(errorMsg);
        result.setBizResponse(bizResponse);
        return result;
    }

    /**
     * Serves as the executor job and as the OkHttp and SimpleResponseCallback callback for one
     * logical call, keeping its params, the headers of the last attempt and the listener across
     * retries.
     */
    public abstract class RequestTask<T> implements Runnable, Callback, SimpleResponseCallback {
        public TuyaApiParams apiParams;
        /**
         * Rebuilt on every attempt; retry reads the access token from here to know which token the
         * failed attempt used.
         */
        public Map<String, String> requestHeaders;

        public ResultListener<T> listener;

        public RequestTask(TuyaApiParams apiParams, ResultListener<T> listener) {
            this.apiParams = apiParams;
            this.listener = listener;
        }

        /**
         * An empty HTTP method or api name fails the task with code 1100 and a localised message
         * before any network work; the method is checked first.
         */
        private boolean checkApiParams() {
            if (TextUtils.isEmpty(apiParams.getHttpMethod())) {
                BusinessResponse response = new BusinessResponse();

                response.setApi(apiParams.getApiName());
                response.setV(apiParams.getApiVersion());
                String errorMessage = "http method can not be empty.";

                errorMessage = TuyaUtil.getString(TuyaSmartNetWork.getAppContext(), "http_method_is_empty", errorMessage);
                response.setErrorMsg(errorMessage);
                response.setErrorCode(BUSINESS_PARAMS_EMPTY);
                handleFailure(response, null, apiParams.getApiName());
                return false;
            }
            if (TextUtils.isEmpty(apiParams.getApiName())) {
                BusinessResponse response = new BusinessResponse();
                response.setApi(apiParams.getApiName());
                response.setV(apiParams.getApiVersion());
                String errorMessage = "api name can not be empty.";

                errorMessage = TuyaUtil.getString(TuyaSmartNetWork.getAppContext(), "api_name_is_empty", errorMessage);
                response.setErrorMsg(errorMessage);
                response.setErrorCode(BUSINESS_PARAMS_EMPTY);
                handleFailure(response, null, apiParams.getApiName());
                return false;
            }
            return true;
        }

        /**
         * Turns a successful BusinessResponse into the listener's result type; each async entry
         * point supplies its own.
         */
        public abstract T onParser(BusinessResponse server);

        @Override
        public void run() {
            if (checkApiParams()) {
                onRequest();
            }
        }

        public boolean isRetryMode = false;

        /**
         * Sets the api version and start time on every attempt, so timing logs and onSuccess
         * measure from the latest attempt, not the first.
         */
        private void onRequest() {
            if (isCanceled) return;
            apiParams.setApiVersion(TuyaHighwayUtil.getApiVersion(apiParams.getApiName()));
            apiParams.setRequestTime(System.currentTimeMillis());
            requestByOkhttp();
        }

        private void requestByOkhttp() {
            requestHeaders = TuyaHighwayUtil.getRequestHeaderFromApiParams(apiParams);
            Request request = OkHttpHighwayBusinessRequest.newOKHttpRequest(apiParams, requestHeaders, tagRequest);
            Call call = TuyaSmartNetWork.getOkHttpClient().newCall(request);
            // Asynchronous; the reply comes back through onFailure or onResponse on an OkHttp
            // thread.
            call.enqueue(this);
        }

        @Override
        public void onFailure(Call call, IOException exception) {
            String message = exception.getMessage();
            L.i("Business Error", message, exception);

            // Cancelled calls end silently, so a listener gets no callback after cancelAll.
            if (call.isCanceled()) {
                return;
            }
            failed(message, call.request().url().host());
        }

        @Override
        public void onResponse(Call call, Response okResponse) {
            // A cancelled call still closes its response so the connection is released.
            if (okResponse == null) return;

            if (call.isCanceled()) {
                okResponse.close();
                return;
            }

            int responseCode = okResponse.code();

            if (!okResponse.isSuccessful()) {
                okResponse.close();
                String errorMessage = NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), String.valueOf(responseCode));
                handlingFailed(BUSINESS_NETWORK_UNKNOWN, errorMessage);
                return;
            }

            ResponseBody body = okResponse.body();
            if (body == null) {
                String errorMessage = NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), String.valueOf(responseCode));
                handlingFailed(BUSINESS_NETWORK_UNKNOWN, errorMessage);
                return;
            }
            // A timeout while reading the body maps to 108; any other error, including a failed
            // decryption wrapped by handlingResponse, maps to 102 "json error".
            try {
                handlingResponse(responseCode, body.string(), call.request().url());
            } catch (SocketTimeoutException e) {
                handlingFailed(BUSINESS_READ_RESPONSE_TIMEOUT, "read timeout");
            } catch (Exception e) {
                L.w(TAG, "json error or decrypt error");
                handlingFailed(BUSINESS_JSON_EXCEPTION, "json error");
            }
        }

        @Override
        public void failed(String errorMessage, String host) {
            BusinessResponse response = new BusinessResponse();
            response.setApi(apiParams.getApiName());
            response.setV(apiParams.getApiVersion());
            String errorCode = NetworkErrorUtil.getResponseErrorCode(TuyaSmartNetWork.getAppContext(), errorMessage);
            if ("50516".equals(errorCode)) {
                response.setErrorCode("50516");
            } else if ("50502".equals(errorCode)) {
                response.setErrorCode("50502");
            } else if ("206008".equals(errorCode)) {
                response.setErrorCode("206008");
            } else if ("206001".equals(errorCode)) {
                response.setErrorCode("206001");
            } else {
                response.setErrorCode(BUSINESS_NETWORK_ERROR);
            }
            response.setErrorMsg(NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), errorMessage));
            handleFailure(response, null, apiParams.getApiName());
            // Code 50516 is also handed to the certificate pinner together with the host and
            // message.
            if ("50516".equals(response.getErrorCode())) {
                TuyaCertificatePinner tuyaCertificatePinner = new TuyaCertificatePinner();
                tuyaCertificatePinner.handlingCertificateErrors(host, errorMessage);
            }
            try {
                // When the network is up and the shared IP-direct flag is set, the host is
                // downgraded and the flag cleared; the flag is static, so this changes behaviour
                // for every later request.
                if (NetworkUtil.networkAvailable(TuyaSmartNetWork.getAppContext()) && TuyaOKHttpDNS.isIpDirect) {
                    L.e("Business", "downgradeDomain: " + host);

                    TuyaDnsManager.getInstance().downgradeDomain(host, errorMessage);
                    TuyaOKHttpDNS.isIpDirect = false;
                }
            } catch (Throwable t) {
                L.e("Business Error", "downgradeDomain exception: " + t);
            }
        }

        @Override
        public void handlingFailed(String errorCode, String errorMessage) {
            BusinessResponse response = new BusinessResponse();
            response.setErrorCode(errorCode);
            errorMessage = NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), errorMessage);
            response.setErrorMsg(errorMessage);
            handleFailure(response, null, apiParams.getApiName());
        }

        @Override
        public void handlingResponse(int responseCode, String body, HttpUrl url) {
            // An empty body is treated like an HTTP failure, with code 101 and the message for the
            // status code.
            if (TextUtils.isEmpty(body)) {
                handlingFailed(BUSINESS_NETWORK_UNKNOWN, NetworkErrorUtil.getResponseErrorMessage(TuyaSmartNetWork.getAppContext(), String.valueOf(responseCode)));
                return;
            }
            long requestTime = apiParams.getRequestTime();
            L.d(TAG, "response body: " + body);
            try {
                boolean needDecrypt = !TextUtils.isEmpty((String) JSON
                        .parseObject(body).get("sign"));
                if (needDecrypt) {
                    body = decryptResponse(apiParams, body);
                }
            } catch (Exception e) {
                L.w(TAG, "handling response error: " + body, e);
                // Rethrown unchecked so onResponse maps it to 102.
                throw new RuntimeException(e);
            }

            StringBuilder msg = new StringBuilder();
            // Elapsed time since the latest attempt started, e.g. start 1000 and now 1250 logs 250
            // ms.
            long l = System.currentTimeMillis() - requestTime;
            msg.append("api: ").append(apiParams.getApiName()).append(" \uff0c").append(l).append(" ms").append("\uff0c");
            L.d(TAG, msg.toString());
            BusinessResponse bizResponse = JSON.parseObject(body, BusinessResponse.class, Feature.OrderedField);

            if (bizResponse != null && TextUtils.isEmpty(bizResponse.getErrorCode())
                    && TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                JSONObject jsonObject = JSON.parseObject(body);
                if (jsonObject != null) {
                    bizResponse.setErrorCode(jsonObject.getString("code"));
                    bizResponse.setErrorMsg(jsonObject.getString("msg"));
                }
            }

            // Api events below are sent for every parsed reply, whatever the business outcome,
            // always with success set to true.
            onSuccessResponse(bizResponse, apiParams.getApiName());

            List<IApiEvent> apiEvents = ApiEvent.getApiEvents();
            if (apiEvents == null || apiEvents.size() == 0) {
                return;
            }
            for (IApiEvent apiEvent : apiEvents) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("url", url.toString());
                String params = url.query();
                if (params != null) {
                    map.put("params", params);
                }
                map.put("success", true);
                apiEvent.onSuccess(map);
            }
        }

        /**
         * Invalid token raises the global login signal and fails; an allowed expired token
         * triggers one retry; everything else fails at once.
         */
        private void handleFailure(BusinessResponse bizResponse, T bizResult, String apiName) {
            if (needLogin(bizResponse.getErrorCode())) {
                TuyaSmartNetWork.needLogin("token_invalid");
                onFailure(bizResponse, bizResult, apiName);
            } else if (needRetry(bizResponse.getErrorCode(), apiParams)) {
                retry(bizResponse, bizResult, apiName);
            } else {
                onFailure(bizResponse, bizResult, apiName);

            }
        }

        /**
         * Fetches the new token synchronously on the current callback thread; a missing original
         * token or an empty refreshed one ends in onFailure with the original response.
         */
        private void retry(final BusinessResponse bizResponse, final T bizResult, final String apiName) {
            String token = null;
            String requestToken = null;
            if (requestHeaders != null && !requestHeaders.isEmpty()) {
                requestToken = requestHeaders.get("access_token");
            }
            if (TextUtils.isEmpty(requestToken)) {
                onFailure(bizResponse, bizResult, apiName);
                return;
            }
            if (mTokenRefreshDelegate != null) {
                token = mTokenRefreshDelegate.getAccessToken();
            } else {
                try {
                    token = TokenRefreshManager.INSTANCE.getAccessToken(apiParams.getServerHostUrl(),
                            requestToken);
                } catch (IOException e) {
                    L.e(TAG, "refresh token failed. " + e.getMessage());
                } catch (InterruptedException e) {
                    L.e(TAG, "refresh token failed. " + e.getMessage());
                }
            }
            if (TextUtils.isEmpty(token)) {
                onFailure(bizResponse, bizResult, apiName);
                return;
            }
            // Writing the token into the common params carries it on the resend and also blocks
            // any further retry through needRetry.
            Map<String, String> newRequestHeaders = apiParams.getCommonParams();
            if (newRequestHeaders == null) {
                newRequestHeaders = new HashMap<>(1);
                newRequestHeaders.put("access_token", token);
                apiParams.setCommonParams(newRequestHeaders);
            } else {
                newRequestHeaders.put("access_token", token);
            }
            isRetryMode = true;
            onRetry();
        }

        /**
         * Takes a fresh request id and goes through onRequest again, so cancellation is checked
         * once more before the resend.
         */
        public void onRetry() {
            apiParams.updateRequestId();
            onRequest();
        }

        @Override
        public void downgradeToOkhttp() {
            L.d(TAG, "sync downgrade to Okhttp");
            increaseQuicErrorCount();
            apiParams.updateRequestId();
            apiParams.downgradeToHttp();
            requestByOkhttp();
        }

        private void onSuccessResponse(BusinessResponse bizResponse, String apiName) {
            if (bizResponse.isSuccess()) {
                onSuccessResult(bizResponse);
            } else {
                handleFailure(bizResponse, null, apiName);
            }
        }

        /**
         * The subclass parser runs on the callback thread, before anything is posted to the
         * handler.
         */
        private void onSuccessResult(BusinessResponse bizResponse) {
            T t = onParser(bizResponse);
            if (bizResponse.isSuccess()) {
                handleSuccess(bizResponse, t, apiParams.getApiName());
            } else {
                handleFailure(bizResponse, null, apiParams.getApiName());
            }
        }

        private void handleSuccess(BusinessResponse bizResponse, final T bizResult, final String apiName) {
            onSuccess(bizResponse, bizResult, apiName);
        }

        /**
         * Posts to the handler when there is one, so the listener runs on that thread; otherwise
         * it is called on the current thread.
         */
        private void onFailure(final BusinessResponse bizResponse, final T bizResult, final String apiName) {
            if (mHandler != null) {
                L.e(TAG, "apiName: " + apiName + "  errorMsg:" + bizResponse.getErrorMsg());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(bizResponse, bizResult, apiName);
                        }
                    }
                });
            } else if (listener != null) {
                listener.onFailure(bizResponse, bizResult, apiName);
            }
        }

        /**
         * Stamps request and response times on the response before posting, so the listener sees
         * when the attempt started and when the reply arrived.
         */
        private void onSuccess(final BusinessResponse bizResponse, final T bizResult, final String apiName) {
            final long apiRequestTime = apiParams.getRequestTime();
            final long now = System.currentTimeMillis();
            bizResponse.setApiRequestTime(apiRequestTime);
            bizResponse.setApiResopnseTime(now);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TuyaSmartNetWork.getApiAllTimeEventSwitch()) {
                            // callEndTime is network time and allTime adds the wait for the
                            // handler, e.g. start 1000, reply 1250 and handler run at 1300 give
                            // 250 and 300.
                            long callEndTime = now - apiRequestTime;
                            long allTime = System.currentTimeMillis() - apiRequestTime;
                            sendApiTimeLog(apiParams.getApiName(), callEndTime, allTime);
                        }
                        if (listener != null) {
                            listener.onSuccess(bizResponse, bizResult, apiName);
                        }
                    }
                });
            } else if (listener != null) {
                listener.onSuccess(bizResponse, bizResult, apiName);
            }
        }

        /**
         * Sends the two durations as a temporary event through the log plugin when it is
         * available; any error while sending is ignored so that timing never affects the callback.
         */
        private void sendApiTimeLog(String apiName, long callEndTime, long allTime) {
            try {
                ITuyaLogPlugin iTuyaLogPlugin = PluginManager
                        .service(ITuyaLogPlugin.class);
                if (iTuyaLogPlugin != null) {
                    HashMap<String, Object> hashMap = new HashMap<>(3);
                    hashMap.put("apiName", apiName);
                    hashMap.put("apiCallEndTime", callEndTime);
                    hashMap.put("apiAllTime", allTime);
                    iTuyaLogPlugin.temporaryEvent("ty_18qsnt5ilhkoeefwq79r5hzhxyqppxjd", "ty_18qsnt5ilhkoeefwq79r5hzhxyqppxjd", hashMap, 50, null);
                    L.d(TAG, "api: " + "sendApiTimeLog :" + "name:" + apiName + ";callEndTime:" + callEndTime + "ms;allTime:" + allTime + "ms");
                }
            } catch (Exception ignore) {

            }
        }
    }

    public interface OnTokenRefreshedListener {
        void onTokenRefreshed(TokenBean tokenBean);
    }

    /**
     * Lets the owner supply the replacement access token for a retry; an empty return ends the
     * retry as a failure.
     */
    public interface TokenRefreshDelegate {
        String getAccessToken();
    }

    /**
     * The third argument of both callbacks receives the api name, not a full URL.
     */
    public interface ResultListener<T> {
        void onSuccess(BusinessResponse bizResponse, T bizResult, String url);

        void onFailure(BusinessResponse bizResponse, T bizResult, String url);
    }
}
