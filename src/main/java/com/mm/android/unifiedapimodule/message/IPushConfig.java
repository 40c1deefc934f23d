package com.mm.android.unifiedapimodule.message;

import com.mm.android.care.common.mm.params.IN_PushAlarm;

/**
 * The push settings service under the router module's name: its calls are the common
 * IPushConfig's (ProviderManager.getPushConfigProvider), with the cancelling of a door station's,
 * alarm box's and access door's subscription, and the push settings screens that the device
 * settings open.
 */
public interface IPushConfig extends com.mm.android.care.message.IPushConfig {

    void cancelSubscribeDoorAsync(int userId, IN_PushAlarm param);

    void cancelSubscribeBoxAsync(int userId);

    void cancelSubscribeDoorAccessAsync(int userId);

    Class<?> getPushConfigActivity();

    Class<?> getPushCloudEnableConfigActivity();

    Class<?> getPushDoorConfigActivity();

    Class<?> getPushDoorAccessConfigActivity();
}
