/*
 * Drives the alarm settings of a sensor device, identified by its serial number, between a view
 * and a model. Each public method builds a DHBaseHandler reply callback, passes it with its
 * arguments to exactly one model call, and routes the reply to view methods. A reply with what
 * equal to 1 counts as success, and its obj carries the result. Any other what counts as failure,
 * and its obj is cast to BusinessException so a localized tip can be built with the stored
 * context. Where the progress dialog is shown or hidden differs per method.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import ability.DeviceOptionsView;

import app.devicecontrol.AccountService2;
import app.devicecontrol.SensorSettingsModel;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.DeviceAlarmThreshold;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class AlarmThresholdPresenter<T extends DeviceOptionsView, M extends AccountService2> extends BasePresenter<T> {

    /**
     * Always built as a SensorSettingsModel; the unchecked cast lets subclasses see it as their M
     * type.
     */
    protected M model = (M) new SensorSettingsModel();
    /**
     * Used only to turn a BusinessException into the text of an error toast.
     */
    private Context context;

    public AlarmThresholdPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Shows the name string from a successful reply through showOptionValue. This method neither
     * shows nor hides a progress dialog.
     */
    public void loadDeviceName(String sn) {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    String sensor_name = (String) msg.obj;
                    mView.get().showOptionValue(sensor_name);
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        model.queryAccount(sn, handler);
    }

    /**
     * The reply hides a progress dialog that this method does not show itself. On success the
     * string goes to showOptionError for "tempAlarm" or to showOptionName for "humiAlarm". Any
     * other alarmType gets no view update beyond hiding the dialog.
     */
    public void loadAlarmInfo(final String alarmType, String sn) {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    String alarm_info = (String) msg.obj;
                    if ("tempAlarm".equals(alarmType)) {
                        mView.get().showOptionError(alarm_info);
                    } else if ("humiAlarm".equals(alarmType)) {
                        mView.get().showOptionName(alarm_info);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        model.unbindAccount(alarmType, sn, handler);
    }

    /**
     * On success, threshold and the first two entries of range reach the view. For "temperature"
     * the call is showOptionTime(threshold, range[0], range[1]), and for "humidity" the same
     * values go to showOptionDuration. A range with fewer than two entries would throw here.
     */
    public void loadAlarmThreshold(final String alarmType, String sn) {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    DeviceAlarmThreshold alarmThreshold = (DeviceAlarmThreshold) msg.obj;
                    if ("temperature".equals(alarmType)) {
                        mView.get().showOptionTime(alarmThreshold.threshold, alarmThreshold.range.get(0), alarmThreshold.range.get(1));
                    } else if ("humidity".equals(alarmType)) {
                        mView.get().showOptionDuration(alarmThreshold.threshold, alarmThreshold.range.get(0), alarmThreshold.range.get(1));
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        model.modifyPassword(alarmType, sn, handler);
    }

    /**
     * Unlike the other setters, a failed reply shows no toast. A false result and an error both
     * end in resetOptions, and only true reaches showOptionTip.
     */
    public void resetAlarm(final String alarmType, String sn) {
        mView.get().showProgressDialog();
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // The cast unboxes to a primitive, so obj must be a non-null Boolean.
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().showOptionTip(alarmType);
                    } else {
                        mView.get().resetOptions();
                    }
                } else {
                    mView.get().resetOptions();
                }
            }
        };
        model.bindAccount(alarmType, sn, handler);
    }

    /**
     * enable is captured so that a true result echoes the requested state back through
     * showOptionState. A false result or an error falls back to showOptionEmpty.
     */
    public void setAlarmEnable(final String alarmType, String sn, final boolean enable) {
        mView.get().showProgressDialog();
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Boolean result = (Boolean) msg.obj;
                    if (result) {
                        mView.get().showOptionState(alarmType, enable);
                    } else {
                        mView.get().showOptionEmpty();
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                    mView.get().showOptionEmpty();
                }
            }
        };
        model.registerAccount(alarmType, sn, enable, handler);
    }

    /**
     * The reply outcome is picked by alarmType. On success, "temperature" calls clearOptions and
     * "humidity" calls showOptionLoading. A false result and an error share the same per-type
     * calls, and the error also shows a toast. Other types only hide the dialog.
     */
    public void setAlarmThreshold(int threshold, final String alarmType, String sn) {
        mView.get().showProgressDialog();
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Boolean success = (Boolean) msg.obj;
                    if (success) {
                        if ("temperature".equals(alarmType)) {
                            mView.get().clearOptions();
                        } else if ("humidity".equals(alarmType)) {
                            mView.get().showOptionLoading();
                        }
                    } else {
                        if ("temperature".equals(alarmType)) {
                            mView.get().hideOptionsLoading();
                        } else if ("humidity".equals(alarmType)) {
                            mView.get().showOptionSaved();
                        }
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                    if ("temperature".equals(alarmType)) {
                        mView.get().hideOptionsLoading();
                    } else if ("humidity".equals(alarmType)) {
                        mView.get().showOptionSaved();
                    }
                }
            }
        };
        model.sendVerifyCode(threshold, alarmType, sn, handler);
    }

}
