/*
 * Wraps the NVR DHCP configuration, advanced setting and device binding calls of the provider from
 * ProviderManager.getSassProvider() in Observables. Each is built from a BaseTask through
 * RxManager.createObservable and passes a fixed 15000 final argument. The two configure methods
 * first convert the DeviceNvrInfo they receive into the DeviceNvrInfoCommon the provider takes.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.model;

import com.mm.android.devicemodule.devicemanager_phone.bean.DeviceNvrInfo;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean;
import com.mm.android.mobilecommon.entity.DeviceNvrInfoCommon;
import com.mm.android.mobilecommon.multiple.abs.AbstractModel;
import com.mm.android.mobilecommon.rxjava.BaseTask;
import com.mm.android.mobilecommon.rxjava.RxManager;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import rx.Observable;

public class DeviceManagerNvrModel extends AbstractModel {


    public Observable<Boolean> configureDhcp2(final String deviceId, final String userName, final String passWord, final DeviceNvrInfo channelInfo) {
        return RxManager.createObservable(new BaseTask<Boolean>() {
            @Override
            public Boolean doTask() throws Throwable {
                // Conversion is a JSON round trip through Gsoner, so only fields whose JSON names
                // match DeviceNvrInfoCommon carry over. It runs inside doTask, so a conversion
                // failure arises in the task and not in configureDhcp2 itself.
                String json = Gsoner.getInstance().toJson(channelInfo);
                DeviceNvrInfoCommon infoCommon = Gsoner.getInstance().fromJson(json, DeviceNvrInfoCommon.class);
                return ProviderManager.getSassProvider().dhcp(deviceId, userName, passWord, infoCommon, 15000);
            }
        });
    }

    public Observable<Boolean> configureHighSetting2(final String deviceId, final String userName, final String pwd, final String enable, final DeviceNvrInfo channelInfo) {
        return RxManager.createObservable(new BaseTask<Boolean>() {
            @Override
            public Boolean doTask() throws Throwable {
                // Same round trip as configureDhcp2, with enable passed to highSetting as a
                // separate string.
                String json = Gsoner.getInstance().toJson(channelInfo);
                DeviceNvrInfoCommon infoCommon = Gsoner.getInstance().fromJson(json, DeviceNvrInfoCommon.class);
                return ProviderManager.getSassProvider().highSetting(deviceId, userName, pwd, enable, infoCommon, 15000);
            }
        });
    }

    public Observable<Boolean> bindDevice2(final String userName, final String password, final String deviceId, final List<DeviceNvrInfoBean> bindDevices) {
        return RxManager.createObservable(new BaseTask<Boolean>() {
            @Override
            public Boolean doTask() throws Throwable {
                // bindDevices goes to the provider without conversion.
                return ProviderManager.getSassProvider().bindDevice(userName, password, deviceId, bindDevices, 15000);
            }
        });
    }
}
