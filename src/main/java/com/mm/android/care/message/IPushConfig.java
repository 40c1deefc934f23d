package com.mm.android.care.message;

import com.mm.android.care.common.mm.params.IN_PushAlarm;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Push settings of the account (ProviderManager.getPushConfigProvider).
 */
public interface IPushConfig extends IProvider {

    void subscribeBoxAsync(int userId);

    void subscribeDoorAccessAsync(int userId);

    void subscribeDoorAsync(int userId, IN_PushAlarm param, String token);

    void subscribeDoorCloudAsync(int userId, boolean isOnline);

    void unInit();
}
