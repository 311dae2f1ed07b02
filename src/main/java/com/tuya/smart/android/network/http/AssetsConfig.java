/*
 * Loads an encrypted JSON config from an app asset, decrypts it with AES-GCM using key material
 * from the app id and secret, and serves two string entries from it. getCert and getRegion both go
 * through getConfigObj, which keeps the parsed object in memory and schedules a main-thread
 * runnable to drop it after DELAY_TIME without use; each access cancels and reposts that runnable.
 * Whether the asset exists is checked once and remembered in isFileExist. The BouncyCastle
 * provider is registered when the class is loaded, before any decryption can run.
 */
package com.tuya.smart.android.network.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.bouncycastle.jce.provider.BouncyCastleProvider;
import com.tuya.smart.android.common.utils.AesGcmUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.util.Arrays;

public class AssetsConfig {
    public final String TAG = "AssetsConfig";

    private AssetsConfig() {
    }

    public static class Holder {
        public static AssetsConfig config = new AssetsConfig();
    }

    public static AssetsConfig getInstance() {
        return Holder.config;
    }

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    public String getCert(Context context) {
        JSONObject config = getConfigObj(context);
        if (config != null) {
            // Returns null when the config could not be loaded or when the key is absent.
            return config.getString("certifications");
        }
        return null;
    }

    public String getRegion(Context context) {
        JSONObject config = getConfigObj(context);
        if (config != null) {
            return config.getString("regionDomains");
        }
        return null;
    }

    private JSONObject getConfigObj(Context context) {
        // Cancelling first means each hit pushes the clear a full DELAY_TIME out, instead of
        // letting an older timer wipe the cache mid-use.
        delayClearHandler.removeCallbacks(delayClearRunnable);
        if (cache != null) {
            delayClearHandler.postDelayed(delayClearRunnable, DELAY_TIME);
            return cache;
        }

        String decryptJson = null;
        if (isFileExist(context)) {
            InputStream fs = null;
            try {
                AssetManager assetManager = context.getAssets();
                fs = assetManager.open(FILE_NAME);
                byte[] buffer = new byte[8 * 1024];
                int len = 0;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                // Reads the whole asset in 8 KB chunks into memory before decrypting, since
                // decryption needs the complete byte array.
                while ((len = fs.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                byte[] data = bos.toByteArray();
                byte[] keys = new byte[16];
                // The key is the first 16 bytes of the UTF-8 app id; an id shorter than 16 bytes
                // makes arraycopy throw, and that exception is not caught below.
                System.arraycopy(TuyaSmartNetWork.mAppId.getBytes(StandardCharsets.UTF_8), 0, keys, 0, 16);
                // The app secret bytes and the package name bytes are the further inputs; a
                // decryption failure lands in the GeneralSecurityException branch and leaves
                // decryptJson null.
                data = AesGcmUtil.decryptBytes2Bytes(keys, TuyaSmartNetWork.mAppSecret.getBytes(), data, context.getPackageName().getBytes());
                decryptJson = new String(data);
                bos.close();
                L.i(TAG, "read custom domain config success");
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                L.i(TAG, FILE_NAME + " decrypt failed");
            } catch (IOException e) {
                e.printStackTrace();
                L.i(TAG, "read " + FILE_NAME + " failed");
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            // A failed read or decrypt returns null without caching, so the next call tries the
            // asset again.
            if (TextUtils.isEmpty(decryptJson)) {
                L.i(TAG, FILE_NAME + " file load failed!");
                return null;
            }

            cache = JSON.parseObject(decryptJson);
            // Recursing once with the cache set takes the hit branch above, which posts the
            // delayed clear and returns the object.
            return getConfigObj(context);
        }

        return null;
    }

    public Boolean isFileExist = null;

    /**
     * synchronized so only one caller lists the assets; later calls return the stored answer.
     */
    public synchronized boolean isFileExist(Context context) {
        if (isFileExist == null) {
            AssetManager assetManager = context.getApplicationContext().getAssets();
            String[] files = null;
            try {
                files = assetManager.list("");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A failed list() counts as missing, and that answer is kept for the life of the
            // process.
            isFileExist = files != null && Arrays.asList(files).contains(FILE_NAME);
            L.i(TAG, FILE_NAME + (isFileExist ? " " : " NOT") + " exist");
        }
        return isFileExist;
    }

    /**
     * 60 * 1000 ms, so the parsed config is dropped after one minute without access.
     */
    public final long DELAY_TIME = 60 * 1000;
    public final String FILE_NAME = "t_cdc.tcfg";
    public JSONObject cache;

    /**
     * Runs on the main looper, so the clear always happens on the main thread.
     */
    public Handler delayClearHandler = new SafeHandler(Looper.getMainLooper());
    public Runnable delayClearRunnable = new Runnable() {
        @Override
        public void run() {
            if (cache != null) {
                // The object is emptied as well as released, so its contents cannot outlive the
                // timer.
                cache.clear();
            }
            cache = null;
        }
    };
}
