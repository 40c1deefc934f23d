package com.mm.android.care.common.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.mm.params.IN_PushAlarm;
import com.mm.android.unifiedapimodule.message.IPushConfig;

/**
 * Every subscription method here returns at once without subscribing; the class exists so this
 * route resolves to an IPushConfig.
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
}
