/*
 * Runs a ringtone settings screen by sending requests for one device channel to a
 * DeviceRelationModel. The requests use deviceSN, channelNum and relateType, which
 * dispatchIntentData reads from the launching intent, so it must run before any other call. Each
 * request shows a progress dialog and builds a DHBaseHandler whose handleBusiness hides the dialog
 * and reports the outcome to the RingtoneView. A successful startTimer leads into stopTimer, which
 * reloads the configuration and reports the selected ring name.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import ability.RingtoneView;
import ability.TimerPresenter;

import app.devicecontrol.DeviceRelationModel;
import app.devicecontrol.RelatedDeviceCallbacks;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.List;

import resources6.StringRes2;

public class RingtoneSettingsPresenterImpl<T extends RingtoneView, F extends RelatedDeviceCallbacks> extends BasePresenter<T> implements TimerPresenter {
    /**
     * The model is built in the constructor with an unchecked cast; the erased type is
     * RelatedDeviceCallbacks, so DeviceRelationModel must implement it.
     */
    protected F model;
    private Context context;
    private String deviceSN;
    private int channelNum;
    private Device.RelateType relateType;

    public RingtoneSettingsPresenterImpl(T t, Context context) {
        super(t);
        this.model = (F) new DeviceRelationModel();
        this.context = context;
    }

    /**
     * Returns the name of the first entry whose index equals the config's ringIndex, or "" if none
     * match. For example, with ringIndex 2 and entries indexed 0, 1 and 2, the third entry's name
     * is returned.
     */
    private String findRingName(RingstoneConfig config) {
        String ringName = "";
        List<RingstoneConfig.RingBean> ringBeans = config.getList();
        for (RingstoneConfig.RingBean e : ringBeans) {
            if (e.getIndex() == config.getRingIndex()) {
                ringName = e.getName();
                break;
            }
        }
        return ringName;
    }

    @Override
    public boolean isTimerRunning() {
        // Returns true whatever the presenter's state; isTimerPaused below does the same.
        return true;
    }

    @Override
    public boolean isTimerPaused() {
        return true;
    }

    @Override
    public void startTimer(int alarmInterval) {
        this.mView.get().showProgressDialog(StringRes2.common_wating_camera_info, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                if (message.what == 1) {
                    // A successful set is followed by a reload of the configuration, so the view
                    // shows what the device now holds.
                    stopTimer();
                } else if (message.arg1 == 3060) {
                    // Only arg1 3060 gets a specific tip from UniBusinessErrorTip; any other
                    // failure shows the generic network error.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(message.arg1));
                } else {
                    mView.get().showToastInfo(StringRes2.network_error_try_again);
                }
            }
        };
        // alarmInterval is passed as the value to set for the channel taken from the intent.
        model.setRelatedItem(relateType, deviceSN, channelNum, alarmInterval, handler);
    }

    @Override
    public void stopTimer() {
        mView.get().showProgressDialog(StringRes2.common_wating_camera_info, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                Object obj = message.obj;
                if (message.what == 1) {
                    // A success reply whose obj is not a RingstoneConfig only hides the dialog.
                    if (obj instanceof RingstoneConfig) {
                        RingstoneConfig ringstoneConfig = (RingstoneConfig) obj;
                        mView.get().onConfigLoaded(ringstoneConfig);
                        String ringName = findRingName(ringstoneConfig);
                        // Passes false, unlike setTimerLabel, which passes true after a save.
                        mView.get().onRingSaved(ringName, false);
                    }
                } else {
                    mView.get().showToastInfo(StringRes2.network_error_try_again);
                }

            }
        };

        model.getRelatedItem(deviceSN, channelNum, relateType, handler);

    }

    @Override
    public int getTimerValue() {
        // Returns the intent's channel number, or -1 if that extra was missing.
        return channelNum;
    }

    @Override
    public void setTimerLabel(int channel, final String label) {
        mView.get().showProgressDialog(StringRes2.common_wating_camera_info, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                if (message.what == 1) {
                    mView.get().showToastInfo(StringRes2.volumecontrol_set_ok);
                    mView.get().onRingSaved(label, true);
                } else {
                    mView.get().showToastInfo(StringRes2.volumecontrol_set_fail);
                    mView.get().onRingSaveFailed();
                }
            }
        };

        model.getRelatedItems(deviceSN, channelNum, channel, relateType, handler);
    }

    /**
     * 初始化传递数据
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceSN = intent.getStringExtra("deviceSN");
            // The channel is -1 when the extra is absent. relateType is always device on this
            // screen.
            this.channelNum = intent.getIntExtra("channelNum", -1);
            this.relateType = Device.RelateType.device;

        }
    }
}
