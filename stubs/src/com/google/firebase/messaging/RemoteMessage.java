// Stand-in for Firebase Cloud Messaging's RemoteMessage (see FirebaseMessagingService here): a
// push message whose data payload is the string entries of the bundle it is made from.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    /** The message's data payload. */
    public Map<String, String> getData() {
        return data;
    }
}
