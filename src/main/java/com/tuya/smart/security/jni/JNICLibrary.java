/*
 * Loads the native libraries when the class is initialized and exposes static wrappers that
 * forward crypto, key and config requests to SecureNativeApi. doCommandNative also records the
 * first non-null Context it receives; getContext returns that Context, and readAsset uses it to
 * reach the asset manager. A static list of ICheckCallback listeners is kept, and checkStatus
 * passes a converted status to each of them. All state is static and shared by every caller.
 */
package com.tuya.smart.security.jni;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.tuya.smart.security.callback.ICheckCallback;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class JNICLibrary {
    /**
     * Listeners are kept in the order they were added.
     */
    private static ArrayList<ICheckCallback> checkCallbacks = new ArrayList();
    /**
     * Set once, by the first doCommandNative call that has a non-null context; later contexts do
     * not replace it.
     */
    private static Context mContext = null;
    private static AtomicBoolean load;

    static {
        // Loaded before jnimain; a failure here is not caught, so it propagates out of class
        // initialization.
        System.loadLibrary("c++_shared");
        // Up to two attempts to load the main native library
        for (int i = 0; i < 2; i++) {
            try {
                System.loadLibrary("jnimain");
                break;
            } catch (Throwable th) {
                // A failed attempt is printed and swallowed, so after two failures the loop ends
                // and class initialization still completes.
                th.printStackTrace();
            }
        }
        load = new AtomicBoolean(false);
    }

    /**
     * Converts the raw status once per listener through CheckStatus.getCheckStatus and notifies
     * the listeners in registration order.
     */
    private static void checkStatus(int status) {
        Iterator it = checkCallbacks.iterator();
        while (it.hasNext()) {
            ((ICheckCallback) it.next()).onCheck(ICheckCallback.CheckStatus.getCheckStatus(status));
        }
    }

    public static Object doCommandNative(Context context, int type, byte[] data, byte[] extraData, boolean flag) {
        // The class-level lock lets only one caller at a time test and store mContext; the native
        // call below runs outside the lock.
        synchronized (JNICLibrary.class) {
            if (context != null) {
                if (mContext == null) {
                    mContext = context;
                }
            } else {
                // A null context throws before anything is forwarded.
                throw new IllegalArgumentException("context is null");
            }
        }
        // Forwards the caller's own context, not the stored one.
        return SecureNativeApi.doCommandNative(context, type, data, extraData, flag);
    }

    /**
     * Needs mContext, so a doCommandNative call with a context must come first, or getAssets
     * fails. The whole asset is read into an array sized from the descriptor length. If an
     * IOException occurs, the trace is printed and the method returns null when the array was not
     * yet allocated, or the array as it stands.
     */
    private static byte[] readAsset(String fileName) {
        AssetManager assetManager = mContext.getAssets();
        AssetFileDescriptor assetFileDescriptor = null;
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        byte[] bytes = null;
        try {
            assetFileDescriptor = assetManager.openFd(fileName);
            inputStream = assetFileDescriptor.createInputStream();
            bytes = new byte[(int) assetFileDescriptor.getLength()];
            bufferedInputStream = new BufferedInputStream(inputStream);
            bufferedInputStream.read(bytes, 0, (int) assetFileDescriptor.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The descriptor, the raw stream and the buffered wrapper are each closed only if they
            // were opened.
            try {
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * There is no duplicate check, so the same callback added twice is notified twice.
     */
    public static void addCheckCallback(ICheckCallback callback) {
        checkCallbacks.add(callback);
    }

    public static String computeDigest(String data, String key) {
        return SecureNativeApi.computeDigest(data, key);
    }

    public static String decryptResponseData(String data, String key) {
        return SecureNativeApi.decryptResponseData(data, key);
    }

    public static byte[] encryptPostData(String key, byte[] data) {
        return SecureNativeApi.encryptPostData(key, data);
    }

    public static String genKey(String input, String salt, String extra) {
        return SecureNativeApi.genKey(input, salt, extra);
    }

    public static String getChKey(Context context, byte[] data) {
        return SecureNativeApi.getChKey(context, data);
    }

    public static String getConfig(Context context, String key, String extra) {
        return SecureNativeApi.getConfig(context, key, extra);
    }

    public static Context getContext() {
        return mContext;
    }

    public static byte[] getEncryptoKey(String data, String key) {
        return SecureNativeApi.getEncryptoKey(data, key);
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a callback added twice needs two
     * removals.
     */
    public static void removeCheckCallback(ICheckCallback callback) {
        checkCallbacks.remove(callback);
    }

    public static String testSign(Context context) {
        return SecureNativeApi.testSign(context);
    }
}
