/*
 * Full-screen barcode scanner built on ZXingScannerView: the view is created in onCreate, given
 * this activity as result handler and started in onResume, and stopped in onPause, so the camera
 * runs only while the activity is in the foreground. Each decoded result is shown in a short toast
 * and then parsed as JSON with four string keys.
 */
package com.landalin.axiata.iotapp.rnd;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class ScannerZxingActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ZXingScannerView zXingScannerView = new ZXingScannerView(this);
        this.scannerView = zXingScannerView;
        setContentView(zXingScannerView);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.scannerView.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume, before the camera starts, so decoded results are delivered to this
        // activity.
        this.scannerView.setResultHandler(this);
        this.scannerView.startCamera();
    }

    @Override
    public final void handleResult(Result result) {
        String ssid = null;
        // Duration 0 is Toast.LENGTH_SHORT; the raw text and format are shown even when the text
        // is not JSON.
        Toast.makeText(this, result.getText() + " -- " + result.getBarcodeFormat().toString(), 0).show();
        String key = null;
        String intExtra = null;
        String topic = null;
        try {
            // All four keys are required: getString throws JSONException on a missing key and the
            // constructor throws on non-JSON text; the exception is caught and logged, leaving the
            // later values null.
            JSONObject o = new JSONObject(result.getText());
            ssid = o.getString("ssid");
            key = o.getString("key");
            intExtra = o.getString("local_ip");
            topic = o.getString("topic");
            Bundle bundle = new Bundle();
            bundle.putString("ssid", ssid);
            bundle.putString("key", key);
            bundle.putString("local_ip", intExtra);
            bundle.putString("topic", topic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
