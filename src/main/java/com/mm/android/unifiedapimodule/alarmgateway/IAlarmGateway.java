/*
 * Lets other modules open alarm gateway screens through the router. Most methods return only an
 * activity Class, which the caller uses to build and start its own Intent. gotoWebViewActivity is
 * the exception: it opens a page itself from the given Context and URL.
 */
package com.mm.android.unifiedapimodule.alarmgateway;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Screens of the alarm gateway module that the other modules open
 * (ProviderManager.getAlarmGatewayProvider).
 */
public interface IAlarmGateway extends IProvider {

    Class<?> getAlarmBoxArcHomeClass();

    Class<?> getArcStatusActivityClass();

    Class<?> getArcPartActivityClass();

    Class<?> getArcDeviceSettingActivityClass();

    Class<?> gerArcNetWorkSettingActivityClass();

    Class<?> getArcWiredNetWorkSettingActivityClass();

    Class<?> getArcNetworkSettingCellularActivityClass();

    Class<?> getDeviceGateWayAddShareDCloudActivityClass();

    Class<?> getDeviceShareUsersActivityClass();

    void gotoWebViewActivity(Context context, String url);
}
