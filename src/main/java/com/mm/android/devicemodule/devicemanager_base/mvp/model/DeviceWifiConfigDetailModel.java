/*
 * Wraps the provider's getDeviceNetworkInfo call in an Observable built from a BaseTask. The task
 * passes the device id, the dhcpState flag and a fixed 15000 final argument, and emits the
 * returned DeviceNetworkInfo, which the presenter checks for null.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.model;

import com.mm.android.mobilecommon.entity.DeviceNetworkInfo;
import com.mm.android.mobilecommon.multiple.abs.AbstractModel;
import com.mm.android.mobilecommon.rxjava.BaseTask;
import com.mm.android.mobilecommon.rxjava.RxManager;
import com.mm.android.unifiedapimodule.ProviderManager;

import rx.Observable;

public class DeviceWifiConfigDetailModel extends AbstractModel {

    public Observable<DeviceNetworkInfo> getDeviceNetworkInfo2(final String deviceId, final boolean dhcpState) {
        return RxManager.createObservable(new BaseTask<DeviceNetworkInfo>() {
            @Override
            public DeviceNetworkInfo doTask() throws Throwable {
                return ProviderManager.getSassProvider().getDeviceNetworkInfo(deviceId, dhcpState, 15000);
            }
        });
    }
}
