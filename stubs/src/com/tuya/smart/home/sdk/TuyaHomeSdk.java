// Stand-in for the Tuya Home SDK (com.tuya.smart:tuyasmart, a device cloud and sign-in service that
// cannot be had here): a plain stand-in with only the members the smoke detector screens call, so
// the sign-in, token and pairing flow runs. Sign-in takes any account once init has run; a pairing
// run activates a device that was put into pairing mode with putDeviceInPairingMode (as a user
// holding the detector's button would), and otherwise fails when its time-out ends.
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class TuyaHomeSdk {
    private static final UserInstance USER = new UserInstance();
    private static final ActivatorInstance ACTIVATOR = new ActivatorInstance();
    private static final HomeManagerInstance HOME_MANAGER = new HomeManagerInstance();
    private static final List<String> devicesInPairingMode = new ArrayList<>();
    private static Application application;
    private static boolean debugMode;

    private TuyaHomeSdk() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }

    public static UserInstance getUserInstance() {
        return USER;
    }

    public static ActivatorInstance getActivatorInstance() {
        return ACTIVATOR;
    }

    public static HomeManagerInstance getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    /** A detector with this uuid now waits for Wi-Fi credentials. */
    public static void putDeviceInPairingMode(String uuid) {
        synchronized (devicesInPairingMode) {
            devicesInPairingMode.add(uuid);
        }
    }

    public static final class UserInstance {
        private User user;

        public void loginWithEmail(String countryCode, String email, String password, ILoginCallback callback) {
            if (application == null) {
                callback.onError("SDK_NOT_INIT", "init has not been called");
                return;
            }
            user = new User(email);
            callback.onSuccess(user);
        }
    }

    public static final class ActivatorInstance {
        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            if (USER.user == null) {
                callback.onFailure("USER_NOT_LOGIN", "sign in first");
            } else {
                callback.onSuccess(homeId + "-" + UUID.randomUUID().toString().substring(0, 8));
            }
        }

        public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
            return new Activator(builder);
        }
    }

    public static final class HomeManagerInstance {
        private final List<ITuyaHomeChangeListener> listeners = new ArrayList<>();

        public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
            listeners.add(listener);
        }

        public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
            listeners.remove(listener);
        }
    }

    private static final class Activator implements ITuyaActivator {
        private final ActivatorBuilder builder;
        private final Handler handler = new Handler(Looper.getMainLooper());

        Activator(ActivatorBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void start() {
            String uuid;
            synchronized (devicesInPairingMode) {
                uuid = devicesInPairingMode.isEmpty() || builder.getToken() == null ? null : devicesInPairingMode.remove(0);
            }
            if (uuid != null) {
                handler.post(() -> builder.getListener().onActiveSuccess(new DeviceBean(uuid)));
            } else {
                handler.postDelayed(() -> builder.getListener().onError("TIMEOUT", "no device found"), builder.getTimeOut() * 1000);
            }
        }

        @Override
        public void stop() {
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
