/*
 * A broadcast receiver that shows a long toast saying whether the device has a connected active
 * network each time it receives a broadcast; it does not check the intent's action, so every
 * delivered broadcast produces a toast.
 */
package com.landalin.axiata.iotapp.rnd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean isConnected;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService("connectivity");
        // A null active network throws inside the try. Any exception counts as
        // disconnected.
        try {
            NetworkInfo activeWiFi = connMgr.getActiveNetworkInfo();
            if (activeWiFi.getExtraInfo() != null) {
                activeWiFi.getExtraInfo().replace("\"", "");
            }
            isConnected = activeWiFi.isConnected();
        } catch (Exception e) {
            isConnected = false;
        }
        if (isConnected) {
            // The duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, "Connected.", 1).show();
        } else {
            Toast.makeText(context, "Lost connect.", 1).show();
        }
    }
}
