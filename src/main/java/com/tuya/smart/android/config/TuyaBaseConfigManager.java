/*
 * Process-wide singleton that lazily fetches a BaseConfigInfo from a pluggable ITuyaGetBaseConfig
 * provider and caches it until cleared, so the provider must be installed before getBaseConfig can
 * return anything.
 */
package com.tuya.smart.android.config;

import com.tuya.smart.android.config.api.IBaseConfig;
import com.tuya.smart.android.config.api.ITuyaGetBaseConfig;
import com.tuya.smart.android.config.bean.BaseConfigInfo;

public class TuyaBaseConfigManager implements IBaseConfig {

    private ITuyaGetBaseConfig mTuyaGetUserInfo;
    private BaseConfigInfo mConfig;

    private TuyaBaseConfigManager() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, with thread
     * safety from JVM class initialization.
     */
    private static class ViewHolder {
        private static final TuyaBaseConfigManager INSTANCE = new TuyaBaseConfigManager();
    }

    public static TuyaBaseConfigManager getInstance() {
        return ViewHolder.INSTANCE;
    }

    @Override
    public void setITuyaGetBaseConfig(ITuyaGetBaseConfig tuyaGetUserInfo) {
        // Replacing the provider does not drop mConfig, so call clearBaseConfig for the new
        // provider to be asked.
        mTuyaGetUserInfo = tuyaGetUserInfo;
    }

    public ITuyaGetBaseConfig getTuyaGetBaseConfig() {
        return mTuyaGetUserInfo;
    }

    public BaseConfigInfo getBaseConfig() {
        // A null result from the provider is not cached, so the provider is asked again on the
        // next call.
        if (mTuyaGetUserInfo != null && mConfig == null) {
            mConfig = mTuyaGetUserInfo.getBaseConfigInfo();
        }
        return mConfig;
    }

    @Override
    public void clearBaseConfig() {
        mConfig = null;

    }
}
