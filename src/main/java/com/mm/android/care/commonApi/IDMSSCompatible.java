package com.mm.android.care.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Services of the main app that the other modules call (ProviderManager.getDMSSCompatibleProvider).
 */
public interface IDMSSCompatible extends IProvider {

    boolean isPadMode();

    void unInit();
}
