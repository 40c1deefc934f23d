package com.mm.android.care.message;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Push settings of the account (ProviderManager.getPushConfigProvider).
 */
public interface IPushConfig extends IProvider {

    void subscribeBoxAsync(int userId);

    void subscribeDoorAccessAsync(int userId);

    void subscribeDoorCloudAsync(int userId, boolean isOnline);

    void unInit();
}
