package com.mm.android.unifiedapimodule.evnetstatistics;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Statistics of app events, looked up through the router (ProviderManager.getStatisticsProvider).
 */
public interface IEventStatistic extends IProvider {
}
