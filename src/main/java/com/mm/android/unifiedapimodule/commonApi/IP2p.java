/*
 * Hands the peer-to-peer service a list of ServerInfo entries; the call returns nothing.
 */
package com.mm.android.unifiedapimodule.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.mobilecommon.entity.ServerInfo;

import java.util.List;

/**
 * The peer-to-peer link service (ProviderManager.getP2PProvider).
 */
public interface IP2p extends IProvider {

    void setServerInfos(List<ServerInfo> serverInfos);
}
