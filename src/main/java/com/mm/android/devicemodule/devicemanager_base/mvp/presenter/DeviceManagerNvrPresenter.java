/*
 * Runs NVR binding and DHCP and advanced configuration for an NvrInfoView through
 * DeviceManagerNvrModel. Each method subscribes to a model Observable composed with
 * RxManager.transformer() and registers the subscription with addSubscription. A true result calls
 * a view success callback, and false shows the generic requestFailed toast. An error shows a short
 * toast with the tip UniBusinessErrorTip returns for the error code and the view's context.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.widget.Toast;

import com.mm.android.devicemodule.devicemanager_base.mvp.model.DeviceManagerNvrModel;
import com.mm.android.devicemodule.devicemanager_phone.bean.DeviceNvrInfo;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean;
import com.mm.android.mobilecommon.multiple.abs.AbstractPresenter;
import com.mm.android.mobilecommon.rxjava.BaseSubscriber;
import com.mm.android.mobilecommon.rxjava.RxManager;

import java.util.List;

import ability.NvrInfoView;
import resources6.StringRes2;

public class DeviceManagerNvrPresenter extends AbstractPresenter<NvrInfoView, DeviceManagerNvrModel> {

    /**
     * On success, the same bindDevices list given here is handed back to onDevicesBound, with null
     * as its second argument.
     */
    public void bindDevice(String userName, String password, String deviceId, final List<DeviceNvrInfoBean> bindDevices) {
        addSubscription(getModel().bindDevice2(userName, password, deviceId, bindDevices).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                if (result) {
                    getView().onDevicesBound(bindDevices, null);
                } else {
                    getView().showToastInfo(StringRes2.requestFailed);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // The error's message text is not shown; only the tip looked up from errorCode is.
                getView().showToastInfo(UniBusinessErrorTip.getErrorTip(errorCode,getView().getContextInfo()), Toast.LENGTH_SHORT);
            }
        }));
    }

    /**
     * Both configure methods report success through the same onConfigureFinished callback, so the
     * callback alone does not tell the view which one finished.
     */
    public void configureDhcp(String userName, String password, String enable, final DeviceNvrInfo dvrAdapterList) {
        addSubscription(getModel().configureDhcp2(userName, password, enable, dvrAdapterList).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                if (!result) {
                    getView().showToastInfo(StringRes2.requestFailed);
                } else {
                    getView().onConfigureFinished();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                getView().showToastInfo(UniBusinessErrorTip.getErrorTip(errorCode,getView().getContextInfo()), Toast.LENGTH_SHORT);
            }
        }));
    }

    public void configureHighSetting(String userName, String password, String enable, String str, final DeviceNvrInfo dvrAdapterList) {
        addSubscription(getModel().configureHighSetting2(userName, password, enable, str, dvrAdapterList).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                if (!result) {
                    getView().showToastInfo(StringRes2.requestFailed);
                } else {
                    getView().onConfigureFinished();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                getView().showToastInfo(UniBusinessErrorTip.getErrorTip(errorCode,getView().getContextInfo()), Toast.LENGTH_SHORT);
            }
        }));

    }
}
