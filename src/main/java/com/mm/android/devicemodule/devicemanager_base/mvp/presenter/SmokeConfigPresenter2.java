/*
 * Reads and writes option values of a device through ArcSmokeConfigModel and shows the outcome on
 * a DeviceOptionsView. Each method takes one Observable from the model and applies
 * RxManager.transformer(). It then subscribes a BaseSubscriber and registers it with
 * addSubscription. The type string passed in decides which view callback and which failure toast
 * apply; a type matching none of the checked strings gets no view update at all. The methods share
 * no state besides the model and the view.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import ability.DeviceOptionsView;

import com.mm.android.devicemodule.devicemanager_base.mvp.model.ArcSmokeConfigModel;
import com.mm.android.mobilecommon.entity.DeviceAlarmThreshold;
import com.mm.android.mobilecommon.multiple.abs.AbstractPresenter;
import com.mm.android.mobilecommon.rxjava.BaseSubscriber;
import com.mm.android.mobilecommon.rxjava.RxManager;

import resources6.StringRes2;

public class SmokeConfigPresenter2 extends AbstractPresenter<DeviceOptionsView, ArcSmokeConfigModel>{

    /**
     * Loads the value from getSmokeSensitivity2. A null or empty string is handled like an error
     * and shows the smoke_config_get_failed toast.
     */
    public void showSmokeConfig(String deviceSnCode){
        addSubscription(getModel().getSmokeSensitivity2(deviceSnCode)
                .compose(RxManager.transformer())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onStart() {
                        
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The failure text is resolved through the view's context, so the view
                        // must still supply one when the callback arrives.
                        getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.smoke_config_get_failed), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            getView().showOptionValue(value);
                        }else{
                            getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.smoke_config_get_failed), Toast.LENGTH_SHORT);
                        }
                    }
                }));
    }

    /**
     * Calls the model's getTemperature2 with type and value and displays the returned string:
     * "tempAlarm" goes through showOptionError and "humiAlarm" through showOptionName.
     */
    public void saveAlarmConfig(String type, String value){
        addSubscription(getModel().getTemperature2(type, value)
                .compose(RxManager.transformer())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Only "tempAlarm" and "humiAlarm" produce a toast; any other type fails
                        // without feedback.
                        if ("tempAlarm".equals(type)) {
                            getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.temp_alarm_get_failed), Toast.LENGTH_SHORT);
                        } else if ("humiAlarm".equals(type)) {
                            getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.humi_alarm_get_failed), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onNext(String value) {
                        // An empty or null result shows the same per-type failure toast as
                        // onError.
                        if (!TextUtils.isEmpty(value)) {
                            if ("tempAlarm".equals(type)) {
                                getView().showOptionError(value);
                            } else if ("humiAlarm".equals(type)) {
                                getView().showOptionName(value);
                            }
                        } else {
                            if ("tempAlarm".equals(type)) {
                                getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.temp_alarm_get_failed), Toast.LENGTH_SHORT);
                            } else if ("humiAlarm".equals(type)) {
                                getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.humi_alarm_get_failed), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }));
    }

    /**
     * Requests a DeviceAlarmThreshold for "temperature" or "humidity"; any other type produces no
     * output on either success or failure.
     */
    public void loadAlarmThreshold(final String type, String value){
        addSubscription(getModel().getTemperatureOrHumidity2(type, value)
                .compose(RxManager.transformer())
                .subscribe(new BaseSubscriber<DeviceAlarmThreshold>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if ("temperature".equals(type)) {
                            getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.temp_threshold_get_failed), Toast.LENGTH_SHORT);
                        } else if ("humidity".equals(type)) {
                            getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.humi_threshold_get_failed), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onNext(DeviceAlarmThreshold deviceAlarmThreshold) {
                        if (deviceAlarmThreshold != null) {
                            if ("temperature".equals(type)) {
                                // range is read at indexes 0 and 1, so it must hold at least two
                                // entries. Temperature values go to showOptionTime and humidity
                                // values to showOptionDuration.
                                getView().showOptionTime(deviceAlarmThreshold.threshold, deviceAlarmThreshold.range.get(0), deviceAlarmThreshold.range.get(1));
                            } else if ("humidity".equals(type)) {
                                getView().showOptionDuration(deviceAlarmThreshold.threshold, deviceAlarmThreshold.range.get(0), deviceAlarmThreshold.range.get(1));
                            }
                        } else {
                            if ("temperature".equals(type)) {
                                getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.temp_threshold_get_failed), Toast.LENGTH_SHORT);
                            } else if ("humidity".equals(type)) {
                                getView().showToastInfo(getView().getContextInfo().getResources().getString(StringRes2.humi_threshold_get_failed), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }));
    }

    /**
     * Calls setSmokeSensitivity2 and treats the Boolean as yes or no: true shows showOptionTip for
     * the type, while false and any error both call resetOptions.
     */
    public void queryAlarmEnabled(final String type, String value){
        addSubscription(getModel().setSmokeSensitivity2(type, value)
                .compose(RxManager.transformer())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        getView().resetOptions();
                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            getView().showOptionTip(type);
                        } else {
                            getView().resetOptions();
                        }
                    }
                }));
    }

    /**
     * Sends isEnabled through setTempSwitchEnable2. On true, the view gets the type and the
     * requested isEnabled, not a value read back; false or an error calls showOptionEmpty.
     */
    public void setAlarmEnabled(final String type, String value, final boolean isEnabled){
        addSubscription(getModel().setTempSwitchEnable2(type, value, isEnabled)
                .compose(RxManager.transformer())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        getView().showOptionEmpty();
                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            getView().showOptionState(type, isEnabled);
                        } else {
                            getView().showOptionEmpty();
                        }
                    }
                }));
    }
}
