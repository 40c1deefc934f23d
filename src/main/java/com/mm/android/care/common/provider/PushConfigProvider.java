package com.mm.android.care.common.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.mm.params.IN_PushAlarm;
import com.mm.android.unifiedapimodule.message.IPushConfig;

/**
 * Every subscription method here returns at once without subscribing, and it names no push
 * settings screen; the class exists so this route resolves to an IPushConfig.
 */
@Route(path = "/MessageModule/care_provider/PushConfigProvider")
public class PushConfigProvider implements IPushConfig {
    @Override
    public void init(Context context) {

    }

    @Override
    public void unInit() {

    }

    @Override
    public void subscribeDoorAsync(int userId, IN_PushAlarm param, String token) {
    }

    @Override
    public void subscribeDoorCloudAsync(int userId, boolean isOnline) {
    }

    @Override
    public void subscribeBoxAsync(int userId) {
    }

    @Override
    public void subscribeDoorAccessAsync(int userId) {
    }

    @Override
    public void cancelSubscribeDoorAsync(int userId, IN_PushAlarm param) {
    }

    @Override
    public void cancelSubscribeBoxAsync(int userId) {
    }

    @Override
    public void cancelSubscribeDoorAccessAsync(int userId) {
    }

    /** This module has no push settings screens: each is null. */
    @Override
    public Class<?> getPushConfigActivity() {
        return null;
    }

    @Override
    public Class<?> getPushCloudEnableConfigActivity() {
        return null;
    }

    @Override
    public Class<?> getPushDoorConfigActivity() {
        return null;
    }

    @Override
    public Class<?> getPushDoorAccessConfigActivity() {
        return null;
    }
}
