/*
 * Loads one device's network info for a NetworkInfoView. The progress dialog is shown before
 * subscribing and hidden on both result and error. A non-null result goes to showNetworkInfo, and
 * null shows the requestFailed toast.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.model.DeviceWifiConfigDetailModel;
import com.mm.android.mobilecommon.entity.DeviceNetworkInfo;
import com.mm.android.mobilecommon.multiple.abs.AbstractPresenter;
import com.mm.android.mobilecommon.rxjava.BaseSubscriber;
import com.mm.android.mobilecommon.rxjava.RxManager;

import ability.NetworkInfoView;
import resources6.StringRes2;

public class DeviceWifiConfigDetailPresenter extends AbstractPresenter<NetworkInfoView, DeviceWifiConfigDetailModel> {
    /**
     * bforce is forwarded as the model's dhcpState flag.
     */
    public void loadDeviceNetworkInfo(String deviceId, boolean bforce) {
        getView().showProgressDialog();
        addSubscription(getModel().getDeviceNetworkInfo2(deviceId, bforce).compose(RxManager.transformer()).subscribe(new BaseSubscriber<DeviceNetworkInfo>() {
            @Override
            public void onNext(DeviceNetworkInfo networkInfo) {
                getView().hideProgressDialog();
                if (networkInfo != null) {
                    getView().showNetworkInfo(networkInfo);
                } else {
                    getView().showToastInfo(StringRes2.requestFailed);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors only close the dialog; no message is shown.
                getView().hideProgressDialog();
            }
        }));
    }
}
