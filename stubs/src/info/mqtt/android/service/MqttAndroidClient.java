// Stand-in for info.mqtt.android.service.MqttAndroidClient (the paho Android service fork, not
// served here): a small client over paho mqttv3's MqttAsyncClient with the members the app calls.
// As on Android, action listeners and the MqttCallback are called on the main thread.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private final MqttAsyncClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored. The connection runs in this process on paho's own threads with
     * in-memory persistence, not in the library's bound Android service.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A connect that cannot start (say, one already in progress) is reported to the callback. */
    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) {
        try {
            return client.connect(options, userContext, onMain(callback));
        } catch (MqttException e) {
            if (callback != null) main.post(() -> callback.onFailure(null, e));
            return null;
        }
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, IMqttActionListener callback) throws MqttException {
        return client.publish(topic, message, null, onMain(callback));
    }

    public IMqttToken subscribe(String topic, int qos, IMqttActionListener callback) throws MqttException {
        return client.subscribe(topic, qos, null, onMain(callback));
    }

    /** Disconnects and then frees the client's threads (at once when it is not connected). */
    public IMqttToken disconnect() throws MqttException {
        return disconnect(null, null);
    }

    /** As disconnect(), then tells callback (if any) on the main thread. */
    public IMqttToken disconnect(Object userContext, final IMqttActionListener callback) throws MqttException {
        try {
            return client.disconnect(userContext, onMain(new IMqttActionListener() {
                @Override public void onSuccess(IMqttToken token) { close(); if (callback != null) callback.onSuccess(token); }
                @Override public void onFailure(IMqttToken token, Throwable exception) { close(); if (callback != null) callback.onFailure(token, exception); }
            }));
        } catch (MqttException e) {
            close();
            throw e;
        }
    }

    public void setBufferOpts(DisconnectedBufferOptions bufferOpts) {
        client.setBufferOpts(bufferOpts);
    }

    public void setCallback(final MqttCallback callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    main.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }
            @Override public void connectionLost(Throwable cause) {
                main.post(() -> callback.connectionLost(cause));
            }
            @Override public void messageArrived(String topic, MqttMessage message) {
                main.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            @Override public void deliveryComplete(IMqttDeliveryToken token) {
                main.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    private void close() {
        try {
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private IMqttActionListener onMain(final IMqttActionListener listener) {
        if (listener == null) return null;
        return new IMqttActionListener() {
            @Override public void onSuccess(IMqttToken token) { main.post(() -> listener.onSuccess(token)); }
            @Override public void onFailure(IMqttToken token, Throwable exception) { main.post(() -> listener.onFailure(token, exception)); }
        };
    }
}
