package com.mm.android.unifiedapimodule.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * The peer-to-peer link service (ProviderManager.getP2PProvider).
 */
public interface IP2p extends IProvider {
}
