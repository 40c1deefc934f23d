package com.mm.android.unifiedapimodule.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Switches of app functions, looked up through the router (ProviderManager.getFuncControlProvider).
 */
public interface IFuncControl extends IProvider {
}
