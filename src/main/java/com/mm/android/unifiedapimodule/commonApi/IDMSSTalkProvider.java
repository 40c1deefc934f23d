package com.mm.android.unifiedapimodule.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Two-way talk of the play module (ProviderManager.getDMSSTalkProvider).
 */
public interface IDMSSTalkProvider extends IProvider {

    void stopTalk();

    void uninit();
}
