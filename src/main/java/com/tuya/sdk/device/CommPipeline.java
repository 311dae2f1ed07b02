/*
 * Sends data-point payloads along a chain of transports: each pipeline either sends through its
 * own channel when available or passes the same data and callback to nextPipeline, so the first
 * available link in the chain handles the send.
 */
package com.tuya.sdk.device;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.api.IResultCallback;

public abstract class CommPipeline {
    public static final String TAG = "TuyaCommPipeline";
    public PipelineContext host;
    /**
     * Null marks the end of the chain; publishDps2 then reports an error instead of forwarding.
     */
    public CommPipeline nextPipeline;

    public String name;

    public CommPipeline(String name, PipelineContext host) {
        this.host = host;
        this.name = name;
    }

    public abstract void publishDpsNow(String data, IResultCallback resultCallback);

    public abstract boolean isAvailable();

    public abstract String getPipelineName();

    // Sends through this pipeline if available, otherwise hands off to the next one in the chain.
    public void publishDps2(final String data, final IResultCallback resultCallback) {
        // Availability is checked again on every call, so which link sends can change between
        // sends.
        if (isAvailable()) {
            L.d(TAG, "publishDps() called with: dps = [" + data + "], pipeline = [" + getPipelineName() + "]");
            publishDpsNow(data, resultCallback);
        } else {
            L.w(TAG, "publishDps: [" + getPipelineName() + "] not available, nextPipeLine = " + (nextPipeline == null ? null : nextPipeline.getPipelineName()));
            if (nextPipeline != null) {
                nextPipeline.publishDps2(data, resultCallback);
            } else if (resultCallback != null) {
                // Reached only when no remaining pipeline in the chain is available; with a null
                // callback nothing is reported.
                resultCallback.onError("11005", "send error");
            }
        }
    }

}
