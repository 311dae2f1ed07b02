/*
 * Wraps the group instance that the device plugin creates for a group id and passes every call on
 * to it. For adding a device, removing a device, replacing the device list and dismissing the
 * group, the wrapper puts its own callback in front of the caller's. On success, that callback
 * first updates the home relation cache with the same group id and device ids, then reports
 * success. It skips the cache update when the delegate is a TuyaGroupManager. Errors go straight
 * through, renames never touch the cache, and the caller's callback may be null on every path.
 */
package com.tuya.sdk.home;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.device.presenter.TuyaGroupManager;
import com.tuya.sdk.home.cache.TuyaHomeRelationCacheManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.util.List;
import java.util.Map;

/**
 * 代理设备插件的群组实例，操作成功后同步家庭关系缓存
 */
@Deprecated
public class GroupWrapper implements ITuyaGroup {
    /**
     * Created once in the constructor and never replaced, so every method below works on the same
     * plugin instance.
     */
    public ITuyaGroup delegate;

    public long groupId;

    /**
     * Fails fast with a RuntimeException when no device plugin is registered, so no wrapper can
     * exist with a null delegate.
     */
    public GroupWrapper(long groupId) {
        this.groupId = groupId;

        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            throw new RuntimeException("device plugin is null");
        }
        delegate = plugin.newGroupInstance(groupId);
    }

    @Override
    public void onDestroy() {
        // The delegate is destroyed first, and the listener is then unregistered through that same
        // delegate.
        delegate.onDestroy();
        unRegisterGroupListener();
    }

    @Override
    public void publishDps(String dps, IResultCallback iResultCallback) {
        delegate.publishDps(dps, iResultCallback);
    }

    @Override
    public void publishDps(String dps, TYDevicePublishModeEnum publishMode, IResultCallback iResultCallback) {
        delegate.publishDps(dps, publishMode, iResultCallback);
    }

    @Override
    public void addDevice(String devId, IResultCallback resultCallback) {
        // The caller's callback is wrapped so the cache is already updated when onSuccess reaches
        // the caller; failures leave the cache unchanged.
        delegate.addDevice(devId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                // The cache is only written when the delegate is not a TuyaGroupManager; in that
                // case the caller just gets success.
                if (!(delegate instanceof TuyaGroupManager)) {
                    TuyaHomeRelationCacheManager.getInstance().addDevToGroup(groupId, devId);

                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void dismissGroup(IResultCallback resultCallback) {
        delegate.dismissGroup(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                if (!(delegate instanceof TuyaGroupManager)) {
                    // Dismissing drops the whole group from the relation cache, not its devices
                    // one by one.
                    TuyaHomeRelationCacheManager.getInstance().removeGroup(groupId);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void publishDpCodes(Map<String, Object> dpCodes, IResultCallback iResultCallback) {
        delegate.publishDpCodes(dpCodes, iResultCallback);
    }

    @Override
    public void registerGroupListener(IGroupListener iGroupListener) {
        delegate.registerGroupListener(iGroupListener);
    }

    @Override
    public void removeDevice(String devId, IResultCallback resultCallback) {
        delegate.removeDevice(devId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                if (!(delegate instanceof TuyaGroupManager)) {
                    // This mirrors addDevice: only a successful removal unlinks the device from
                    // this group in the cache.
                    TuyaHomeRelationCacheManager.getInstance().removeDevFromGroup(groupId, devId);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void renameGroup(String name, IResultCallback resultCallback) {
        // The rename result is relayed unchanged, with no cache work on either path.
        delegate.renameGroup(name, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void unRegisterGroupListener() {
        delegate.unRegisterGroupListener();
    }

    @Override
    public void updateDeviceList(List<String> devIds, IResultCallback resultCallback) {
        delegate.updateDeviceList(devIds, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                if (!(delegate instanceof TuyaGroupManager)) {
                    // The cache receives the same devIds list object the caller passed, so later
                    // changes to that list by the caller are visible here.
                    TuyaHomeRelationCacheManager.getInstance().updateDeviceList(groupId, devIds);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }
}
