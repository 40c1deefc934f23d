/*
 * Presenter for a smoke-sensor settings screen. It forwards each request to a remote model and
 * turns each reply into calls on the view. Every public method builds a one-off DHBaseHandler tied
 * to the view and passes it to the model with the request. The handler's handleBusiness then reads
 * msg.what and msg.obj to pick which view method runs. State shared across calls is limited to the
 * context, which turns a BusinessException into an error tip, and the single model instance.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.DeviceAlarmThreshold;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract2.LightView;

import app.device4.ArcSmokeModelContract;

import app.device4.SmokeConfigRemoteModel;

/**
 * 烟感
 */
public class ArcSmokeConfigPresenter<T extends LightView, M extends ArcSmokeModelContract> extends BasePresenter<T> {


    private Context context;

    // 数据请求 Model
    protected M model = (M) new SmokeConfigRemoteModel();
    /**
     * The view goes to BasePresenter, which exposes it as mView. The context is kept only for
     * resolving error tip text in the failure branches.
     */
    public ArcSmokeConfigPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    public void loadSmokeSensitivity(String deviceId) {
        // A new handler is made per call, so each reply reaches only the branch for the request
        // that created it. A what of 1 is read as success with the result in obj; any other value
        // is read as a failure carrying a BusinessException.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    mView.get().showLightNote(result);
                } else {
                    // On failure only a short toast is shown, and the note on the view is left as
                    // it was.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        model.loadSmokeSensitivity(deviceId, handler);
    }

    public void loadAlarmState(final String type, String deviceId) {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    // type is final so the anonymous handler can capture it, and it selects the
                    // view method. Any type other than "tempAlarm" or "humiAlarm" still hides the
                    // progress dialog but shows nothing.
                    if ("tempAlarm".equals(type)) {
                        mView.get().showLightDetail(result);
                    } else if ("humiAlarm".equals(type)) {
                        mView.get().showLightTitle(result);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        model.loadAlarmState(type, deviceId, handler);
    }

    public void loadAlarmThreshold(final String type, String deviceId) {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    DeviceAlarmThreshold result = (DeviceAlarmThreshold) msg.obj;
                    if ("temperature".equals(type)) {
                        // range must hold at least two entries, or get(1) throws
                        // IndexOutOfBoundsException. For example, threshold 50 with range [0, 100]
                        // becomes showLightTriple(50, 0, 100).
                        mView.get().showLightTriple(result.threshold, result.range.get(0), result.range.get(1));
                    } else if ("humidity".equals(type)) {
                        mView.get().showLightTripleSet(result.threshold, result.range.get(0), result.range.get(1));
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        model.loadAlarmThreshold(type, deviceId, handler);
    }


    public void loadTemperature(final String enable, String deviceId) {
        // The dialog shown here is hidden first thing in the handler, whichever branch runs.
        mView.get().showProgressDialog();
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // A false result and a failed request both end in showLightOff, so the view
                    // cannot tell them apart. Only a true result passes the requested enable value
                    // back.
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().showLightStatus(enable);
                    } else {
                        mView.get().showLightOff();
                    }
                } else {
                    mView.get().showLightOff();
                }
            }
        };
        model.loadTemperature(enable, deviceId, handler);
    }

    public void setTempSwitchEnabled(final String enable, String deviceId, final boolean status) {
        mView.get().showProgressDialog();
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        // enable and status are captured as final so the handler can echo the
                        // requested values back to the view once the model reports true.
                        mView.get().showLightNameFlag(enable, status);
                    } else {
                        mView.get().showLightRefresh();
                    }
                } else {
                    // After the error toast, showLightRefresh is called, the same call a false
                    // result gets.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                    mView.get().showLightRefresh();
                }
            }
        };
        model.setTempSwitchEnabled(enable, deviceId, status, handler);
    }

    public  void setAlarmConfig(int threshold, final String type, String deviceId) {
        mView.get().showProgressDialog();
        DHBaseHandler handler = new DHBaseHandler(mView){
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        // The outcome is reported per type. Success calls showLightOn or
                        // showLightReady, while a false result or an error calls showLightEmpty2
                        // or showLightDismiss. Any other type only hides the dialog, plus a toast
                        // on error.
                        if ("temperature".equals(type)) {
                            mView.get().showLightOn();
                        } else if ("humidity".equals(type)) {
                            mView.get().showLightReady();
                        }
                    } else {
                        if ("temperature".equals(type)) {
                            mView.get().showLightEmpty2();
                        } else if ("humidity".equals(type)) {
                            mView.get().showLightDismiss();
                        }
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                    if ("temperature".equals(type)) {
                        mView.get().showLightEmpty2();
                    } else if ("humidity".equals(type)) {
                        mView.get().showLightDismiss();
                    }
                }
            }
        };
        // threshold is passed through unchanged; this presenter does not check it against the
        // range returned by loadAlarmThreshold.
        model.setAlarmConfig(threshold,type, deviceId, handler);
    }
}
