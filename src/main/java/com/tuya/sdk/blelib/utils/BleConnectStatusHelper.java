/*
 * Tracks the MAC addresses of BLE devices that are connected at the system level. The set is
 * seeded from the devices already connected when the helper starts. After that it is kept current
 * by the client's system connect-state callbacks, and it is emptied whenever Bluetooth turns off.
 * Setup runs on the main looper, posted from the constructor, so the set stays empty until that
 * message is handled.
 */
package com.tuya.sdk.blelib.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tuya.sdk.blelib.BluetoothClientImpl;
import com.tuya.sdk.blelib.IBluetoothClient;
import com.tuya.sdk.blelib.connect.listener.BluetoothStateListener;
import com.tuya.sdk.blelib.receiver.listener.BleSystemConnectStatusListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BleConnectStatusHelper implements Handler.Callback {

    public static volatile BleConnectStatusHelper sInstance;

    public IBluetoothClient mClient;
    public final Set<String> mConnectedDevice = new HashSet<>();

    public static final int WHAT_INIT = 100;



    /**
     * This uses double-checked locking on a volatile field. The context matters only on the first
     * call; later calls return the existing instance and ignore their argument.
     */
    public static BleConnectStatusHelper newInstance(Context context) {
        if (null == sInstance) {
            synchronized (BleConnectStatusHelper.class) {
                if (null == sInstance) {
                    sInstance = new BleConnectStatusHelper(context);
                }
            }
        }
        return sInstance;
    }

    public BleConnectStatusHelper(Context context) {
        mClient = BluetoothClientImpl.getInstance(context);
        // Posting WHAT_INIT makes init run on the main thread, whatever thread built the helper.
        Handler handler = new Handler(Looper.getMainLooper(), this);
        handler.sendEmptyMessage(WHAT_INIT);
    }

    private void init() {
        List<BluetoothDevice> connectedBluetoothLeDevices = BluetoothUtils.getConnectedBluetoothLeDevices();
        for (BluetoothDevice device : connectedBluetoothLeDevices) {
            if (device != null) {
                mConnectedDevice.add(device.getAddress());
            }
        }
        BluetoothLog.v("BleConnectStatusHelper getConnectedDevices size = " + connectedBluetoothLeDevices.size());

        // Without a client the helper keeps the startup snapshot but gets no further updates.
        if (null == mClient) {
            return;
        }
        mClient.registerSystemConnectStateListener(new BleSystemConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String mac, int status) {
                BluetoothLog.v("BleConnectStatusHelper: onConnectStatusChanged, mac = " + mac + ", status = " + status);
                // 16: connected, 32: disconnected
                if (status == 16) {
                    mConnectedDevice.add(mac);
                } else if (status == 32) {
                    mConnectedDevice.remove(mac);
                }
            }
        });

        mClient.registerBluetoothStateListener(new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                // Turning Bluetooth off drops every tracked device. Turning it on adds nothing
                // back; the set refills only through later connect callbacks.
                if (!openOrClosed) {
                    mConnectedDevice.clear();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == WHAT_INIT) {
            // An exception thrown during setup is printed and swallowed. This can leave the set
            // partly seeded or the listeners unregistered.
            try {
                init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false marks the message as not fully handled by this callback.
        return false;
    }

    public int getConnectStatus(String mac) {
        // The returned status comes straight from BluetoothUtils.getConnectStatus.
        int connectStatus = BluetoothUtils.getConnectStatus(mac);
        mConnectedDevice.contains(mac);
        return connectStatus;
    }

    private void trackLog(int status1, int status2) {
        boolean check = status1 == status2;
        if (!check) {
            BluetoothLog.e("BleConnectStatusHelper, getConnectStatus error, status1 = " + status1 + ", status2 = " + status2);
        }
        BleAnalysisLogUtil.checkConnectStatusEvent(check);
    }

}
