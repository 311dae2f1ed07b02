/*
 * Connects the user session to SDK configuration and MQTT session invalidation. init installs a
 * server-driven "need login" handler, then ties the base-config provider to login state. The
 * provider is set at login, either at startup if a user is already logged in or later through the
 * login listener, and it is cleared on logout or account cancellation. Device services start after
 * each login. A "sessionInvalidAll" message tears down the device instance and the stored user,
 * and it notifies the app's need-login listeners.
 */
package com.tuya.sdk.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.config.api.ITuyaGetBaseConfig;
import com.tuya.smart.android.config.bean.BaseConfigInfo;
import com.tuya.smart.android.config.bean.MqttConnectConfig;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.api.IBaseUser;
import com.tuya.smart.android.user.api.INeedLoginWithDataListener;
import com.tuya.smart.android.user.api.INeedLoginWithTypeListener;
import com.tuya.smart.android.user.bean.LoginOutBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaUserListenerPlugin;
import com.tuya.smart.interior.callback.ICancelAccountListener;
import com.tuya.smart.interior.callback.ILoginSuccessListener;
import com.tuya.smart.interior.callback.ILogoutSuccessListener;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.INeedLoginListener;

/**
 * 用户登录登出配置 和 MQTT 得登录登出
 */
public class UserConfigSessionLogoutManager {

    public static void init() {
        initMqttSessionLogout();
        initUserConfig();
    }

    private static void initUserConfig() {
        IBaseUser user = PluginManager.service(IBaseUser.class);
        // A user who is already logged in at startup gets the config and services at once, because
        // the login listener below fires only for later logins.
        if (user != null && user.isLogin()) {
            userLoginSuccess();
            startService();
        }
        ITuyaUserListenerPlugin service = PluginManager.service(ITuyaUserListenerPlugin.class);
        // Without the listener plugin, no later login, logout or cancellation is observed. Only
        // the startup state set above applies.
        if (service == null) {
            return;
        }
        service.registerLogoutListener(new ILogoutSuccessListener() {
            @Override
            public void logoutSuccess() {
                clearUserConfig();
            }
        });
        service.registerCancelAccountListener(new ICancelAccountListener() {
            @Override
            public void onCancelAccountSuccess() {
                clearUserConfig();
            }
        });
        service.registerLoginSuccessListener(new ILoginSuccessListener() {
            @Override
            public void loginSuccess() {
                userLoginSuccess();
                startService();
            }
        });
    }

    private static void logOut() {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin != null) {
            // The device instance is destroyed before the user is removed.
            plugin.getTuyaSmartDeviceInstance().onDestroy();
        }
        IBaseUser service = PluginManager.service(IBaseUser.class);
        if (service != null) {
            service.removeUser();
        }
    }

    private static void clearUserConfig() {
        TuyaSdk.clearBaseConfig();
    }

    private static void initMqttSessionLogout() {
        TuyaSdk.setNeedLoginWithDataListener(new INeedLoginWithDataListener() {
            @Override
            public void onNeedLogin(String s) {
                // The message must contain a "data" object. Its "type" and "from" fields select
                // the action, and every type other than "sessionInvalidAll" is ignored.
                JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                String type = jsonObject.getString("type");
                if ("sessionInvalidAll".equals(type)) {
                    String from = jsonObject.getString("from");
                    if ("denyLoginWithMultipleDevice".equals(from) || "accountChange".equals(from)) {
                        String exceptDeviceId = jsonObject.getString("exceptDeviceId");
                        // The exempt device is matched by the Base64 MD5 of this phone's device
                        // ID. If it matches, this phone is the one allowed to keep its session, so
                        // nothing happens.
                        String exceptMd5Id = MD5Util.md5AsBase64(PhoneUtil.getDeviceID(TuyaSmartNetWork.getAppContext()));
                        if (TextUtils.equals(exceptMd5Id, exceptDeviceId)) {
                            return;
                        }
                    }
                    // The teardown is posted to the main thread, so both listeners below are
                    // notified before logOut has run.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            logOut();
                        }
                    });
                    INeedLoginListener needLoginListener = TuyaSdk.getNeedLoginListener();
                    if (needLoginListener != null) {
                        needLoginListener.onNeedLogin(TuyaSmartNetWork.getAppContext());
                    }
                    INeedLoginWithTypeListener needLoginWithTypeListener = TuyaSdk.getNeedLoginWithTypeListener();
                    if (needLoginWithTypeListener != null) {
                        LoginOutBean loginOutBean = new LoginOutBean();
                        loginOutBean.setContext(TuyaSmartNetWork.getAppContext());
                        // "from" is null when the type was sessionInvalidAll but the message had
                        // no "from" field, and that null is passed on.
                        loginOutBean.setFrom(from);
                        needLoginWithTypeListener.onNeedLogin(loginOutBean);
                    }
                }
            }
        });
    }

    private static void startService() {
        // Starting the server and hardware services runs through TuyaExecutor rather than inline
        // in the login callback.
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                ITuyaDevicePlugin  topo = PluginManager.service(ITuyaDevicePlugin .class);
                if (topo != null) {
                    topo.getTuyaSmartDeviceInstance().startServerService();
                    topo.getTuyaSmartDeviceInstance().startHardwareService();
                }
            }
        });
    }

    private static void userLoginSuccess() {
        TuyaSdk.setBaseConfig(new ITuyaGetBaseConfig() {
            // Each getter reads the current user on every call, so the answers track login state
            // at that moment. They return null, or false, once the user is logged out or no
            // IBaseUser service exists.
            @Override
            public BaseConfigInfo getBaseConfigInfo() {
                IBaseUser service = PluginManager.service(IBaseUser.class);
                if (service != null && service.isLogin()) {
                    return new BaseConfigInfo.Builder()
                            .setUid(service.getUid())
                            .setSid(service.getSid())
                            .setEcode(service.getEcode())
                            .setDomain(service.getDomain())
                            .build();
                }

                return null;
            }

            @Override
            public MqttConnectConfig getMqttConfigInfo() {
                IBaseUser service = PluginManager.service(IBaseUser.class);
                if (service != null && service.isLogin()) {
                    MqttConnectConfig mqttConnectConfig = new MqttConnectConfig();
                    // The MQTT token is the session id, and the app tag is always "os".
                    mqttConnectConfig.setAppTag("os");
                    mqttConnectConfig.setUid(service.getUid());
                    mqttConnectConfig.setEcode(service.getEcode());
                    mqttConnectConfig.setPartnerIdentity(service.getPartnerIdentity());
                    mqttConnectConfig.setToken(service.getSid());
                    return mqttConnectConfig;
                }
                return null;
            }

            @Override
            public boolean isConnect() {
                IBaseUser service = PluginManager.service(IBaseUser.class);
                return service != null && service.isLogin();
            }
        });
    }

}
