package com.mm.android.unifiedapimodule.channel;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Cache of the channel list, looked up through the router (ProviderManager.getChannelCacheProvider).
 */
public interface IChannelCache extends IProvider {
}
