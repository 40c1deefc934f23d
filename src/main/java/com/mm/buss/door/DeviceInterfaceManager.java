package com.mm.buss.door;

import android.util.SparseBooleanArray;

import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.unifiedapimodule.ProviderManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A door station's PIR area through the cloud (the SaaS provider's PIR radius calls, as the PIR
 * area screen makes them), off the main thread; the subscriber hears on the main thread. A save
 * answers 20000 when the device took it, else the failure's error code.
 */
public class DeviceInterfaceManager {
    private static final int TIMEOUT = 15000;

    public void getPirArea(final DeviceEntity device, int channel, Subscriber<PIRAreaInfo> subscriber) {
        Observable.fromCallable(() -> ProviderManager.getSassProvider().pirRadiusGet(device.getSN(), TIMEOUT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setPirArea(final DeviceEntity device, int channel, final SparseBooleanArray states, final int radius,
                           Subscriber<Integer> subscriber) {
        Observable.fromCallable(() -> ProviderManager.getSassProvider().pirRadiusSet(device.getSN(), radius, states, TIMEOUT) ? 20000 : -1)
                .onErrorReturn(e -> e instanceof BusinessException ? ((BusinessException) e).errorCode : -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
