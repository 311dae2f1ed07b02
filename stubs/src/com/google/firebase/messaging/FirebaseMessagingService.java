// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the Firebase messaging SDK
// needs Google Play services and a Firebase project, which cannot be had here): a plain Service
// whose two callbacks the app overrides. Nothing delivers pushes here; a test or host calls the
// callbacks itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** A data message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new registration token was issued for this app. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
