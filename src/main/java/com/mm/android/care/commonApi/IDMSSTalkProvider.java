package com.mm.android.care.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Two-way talk of the play module (ProviderManager.getDMSSTalkProvider).
 */
public interface IDMSSTalkProvider extends IProvider {

    void stopTalk();

    void unInit();
}
