package com.mm.android.unifiedapimodule.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Third-party data kept by the logic module (ProviderManager.getLogicTpDataProvider).
 */
public interface ILogicTPData extends IProvider {

    void uninit();
}
