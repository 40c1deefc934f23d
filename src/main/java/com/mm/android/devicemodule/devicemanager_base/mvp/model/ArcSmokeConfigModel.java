/*
 * Exposes five device calls of the provider from ProviderManager.getSassProvider() as Observables:
 * setting the temperature switch, reading alarm thresholds, reading and writing smoke sensitivity,
 * and reading the temperature. Each method captures its arguments in a BaseTask, and
 * RxManager.createObservable turns that task into the returned Observable. The task's doTask makes
 * one provider call with the same fixed 15000 final argument and returns the result unchanged.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.model;

import com.mm.android.mobilecommon.entity.DeviceAlarmThreshold;
import com.mm.android.mobilecommon.multiple.abs.AbstractModel;
import com.mm.android.mobilecommon.rxjava.BaseTask;
import com.mm.android.mobilecommon.rxjava.RxManager;
import com.mm.android.unifiedapimodule.ProviderManager;

import rx.Observable;

public class ArcSmokeConfigModel extends AbstractModel {

    /**
     * alarmTempBean1 is forwarded as setTempSwitchEnable's boolean flag, and the provider's
     * Boolean is emitted as is.
     */
    public Observable<Boolean> setTempSwitchEnable2(final String deviceId, final String channelId, final boolean alarmTempBean1) {
        return RxManager.createObservable(new BaseTask<Boolean>() {
            @Override
            public Boolean doTask() throws Throwable {
                return ProviderManager.getSassProvider().setTempSwitchEnable(deviceId, channelId, alarmTempBean1, 15000);
            }
        });
    }


    public Observable<DeviceAlarmThreshold> getTemperatureOrHumidity2(final String deviceId, final String channelId) {
        return RxManager.createObservable(new BaseTask<DeviceAlarmThreshold>() {
            @Override
            public DeviceAlarmThreshold doTask() throws Throwable {
                return ProviderManager.getSassProvider().getTemperatureOrHumidity(deviceId, channelId, 15000);
            }
        });
    }

    /**
     * The smoke sensitivity calls are keyed by a device serial string rather than by device and
     * channel ids, and the sensitivity travels as a string in both directions.
     */
    public Observable<String> getSmokeSensitivity2(final String deviceSnStr) {
        return RxManager.createObservable(new BaseTask<String>() {
            @Override
            public String doTask() throws Throwable {
                return ProviderManager.getSassProvider().getSmokeSensitivity(deviceSnStr, 15000);
            }
        });
    }

    public Observable<Boolean> setSmokeSensitivity2(final String deviceSnStr, final String sensitivity) {
        return RxManager.createObservable(new BaseTask<Boolean>() {
            @Override
            public Boolean doTask() throws Throwable {
                return ProviderManager.getSassProvider().setSmokeSensitivity(deviceSnStr,sensitivity, 15000);
            }
        });
    }

    public Observable<String> getTemperature2(final String deviceId, final String channelId) {
        return RxManager.createObservable(new BaseTask<String>() {
            @Override
            public String doTask() throws Throwable {
                return ProviderManager.getSassProvider().getTemperature(deviceId, channelId, 15000);
            }
        });
    }
}
