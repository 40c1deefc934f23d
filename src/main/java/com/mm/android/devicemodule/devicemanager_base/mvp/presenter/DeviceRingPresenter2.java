/*
 * Presenter for a device's ringtone settings screen: it reads the device and channel from a Bundle
 * or Intent, runs each device or cloud call as a BaseRxOnSubscribe task on a background thread,
 * and passes results to the view through handlers. setRingtoneMute writes the "linkDevAlarm"
 * transfer-enable flag and playRingtoneSample reads it back. loadRingtoneList fetches the ring
 * play-times value, and showRingtoneLoading fetches the ringtone list and stores it in config. One
 * of the dispatch methods must run first, because every task reads device and channelNum.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ability.RecordSettingsView;
import ability.RingtoneSettingsPresenter;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceApi;
import config2.DeviceCloudApi;
import java.util.List;

import resources6.StringRes2;

public class DeviceRingPresenter2<T extends RecordSettingsView> extends BasePresenter<T> implements RingtoneSettingsPresenter {

    /**
     * Set only by the dispatch methods; loadRingtoneList and showRingtoneLoading return early when
     * it or its cloud device is null.
     */
    private Device device;
    /**
     * Defaults to -1 when the extra is absent, and each call maps -1 its own way: "" in
     * setRingtoneMute, "0" in playRingtoneSample, and the literal "-1" in loadRingtoneList.
     */
    private int channelNum;
    /**
     * Replaced either by applyRingtoneConfig or by ringConfigHandler once showRingtoneLoading's
     * list arrives.
     */
    private RingstoneConfig config;

    public DeviceRingPresenter2(T view) {
        super(view);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // A null bundle leaves device and channelNum as they were.
        if (null != bundle) {
            this.device = (Device) bundle.getSerializable("device");
            this.channelNum = bundle.getInt("channelNum", -1);
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        if (null != intent) {
            this.device = (Device) intent.getSerializableExtra("device");
            this.channelNum = intent.getIntExtra("channelNum", -1);
        }
    }

    @Override
    public int getRingtoneType() {
        // Returns the channel number, so the result is -1 when no channel was passed.
        return channelNum;
    }

    @Override
    public void setRingtoneMute(final boolean mute) {
        // The dialog shown here is hidden by setAlarmHandler on both the success and the other
        // path.
        mView.get().showProgressDialog(StringRes2.loadingTip, false);
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(setAlarmHandler) {
            @Override
            public void doTask() throws BusinessException {
                ProviderManager.getSassProvider().transferSetEnable(device.getIp(),
                        channelNum == -1 ? "" : String.valueOf(channelNum),
                        "linkDevAlarm", mute, 15000);
                Handler handler = getHander();
                if (null != handler) {
                    // Message 1 carries the requested mute flag, and setAlarmHandler passes it
                    // straight to setRecordAuto.
                    handler.obtainMessage(1, mute).sendToTarget();
                }
            }
        };
        rxThread.createThread(subscribe);
    }

    @Override
    public String getRingtoneName(RingstoneConfig config) {
        // The parameter shadows the config field, so the name comes only from the argument.
        List<RingstoneConfig.RingBean> ringBeans = config.getList();
        int index = config.getRingIndex();
        String name = "";
        // The index must fall inside the list: with two rings and ringIndex 2 the result is "",
        // while ringIndex 1 named "bell.aac" gives "bell".
        if (ringBeans != null && ringBeans.size() > index && index >= 0) {
            name = ringBeans.get(index).getName();
            String type = ".aac";
            name = name.replace(type, "");
        }
        return name;
    }

    @Override
    public void loadRingtoneList() {
        if (null == device || null == device.getCloudDevice()) {
            return;
        }

        // Runs on the main looper and hides a progress dialog on every message, although this
        // method never shows one itself.
        final Handler handler = new LCBusinessHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    // A null or empty play-times string is reported as showRecordMode(false, "").
                    if (!TextUtils.isEmpty(result)) {
                        mView.get().showRecordMode(true, result);
                        return;
                    }
                }
                mView.get().showRecordMode(false, "");
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String recordLength;
                // PaaS-capable devices go through DeviceApi with the "device" relate type; all
                // others go through DeviceCloudApi.
                if (DeviceEntityExtensionKt.supportPaasDevice(device)) {
                    recordLength = DeviceApi.getRingPlayTimes(device.getCloudDevice().getSN(), String.valueOf(channelNum), Device.RelateType.device.name());
                } else {
                    recordLength = DeviceCloudApi.getRingPlayTimes(device.getCloudDevice().getSN(), String.valueOf(channelNum));
                }
                handler.obtainMessage(1, recordLength).sendToTarget();
            }
        };
        // Unlike the other tasks here, this one runs on the RxThread thread pool.
        rxThread.createThreadWithThreadPool(subscribe);
    }

    @Override
    public void playRingtoneSample() {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(alarmEnableHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Here channel -1 is sent as "0", not as the empty string that setRingtoneMute
                // uses.
                boolean result = ProviderManager.getSassProvider().getTransferEnable(device.getIp(),
                        String.valueOf(channelNum == -1 ? 0 : channelNum),
                        "linkDevAlarm", 15000);
                Handler handler = getHander();
                if (null != handler) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(subscribe);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public RingstoneConfig getConfig() {
        return config;
    }

    @Override
    public void applyRingtoneConfig(RingstoneConfig config) {
        this.config = config;
    }

    /**
     * Message 1 carries the boolean read by playRingtoneSample; any other code shows the saved
     * state instead.
     */
    private DHBaseHandler alarmEnableHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean result = (boolean) msg.obj;
                mView.get().setRecordEnabledView(result);
            } else {
                mView.get().showRecordSaved();
            }
        }
    };

    /**
     * Handles setRingtoneMute's result: message 1 applies the flag, and any other code resets the
     * view to its default.
     */
    private DHBaseHandler setAlarmHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean enabled = (boolean) msg.obj;
                mView.get().setRecordAuto(enabled);
            } else {
                mView.get().showRecordDefault();
            }
        }
    };

    /**
     * Handles showRingtoneLoading's result: a RingstoneConfig payload becomes the config field and
     * its name is shown, any other payload on message 1 is ignored, and other codes hide the
     * loading state.
     */
    private DHBaseHandler ringConfigHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                Object object = msg.obj;
                if (object instanceof RingstoneConfig) {
                    RingstoneConfig configs = (RingstoneConfig) object;
                    config = configs;
                    mView.get().showRecordTip(getRingtoneName(config));
                }
            } else {
                mView.get().hideRecordLoading();
            }
        }
    };

    /**
     * A single RxThread is shared by all of this presenter's tasks.
     */
    private RxThread rxThread = new RxThread();

    @Override
    public void showRingtoneLoading() {
        if (null == device || null == device.getCloudDevice()) {
            return;
        }
        final DeviceEntity cloudDevice = device.getCloudDevice();
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(ringConfigHandler) {
            @Override
            public void doTask() throws BusinessException {
                String chNum = "";
                // && binds tighter than ||, so a channel is sent for an NVR with a real channel,
                // or for any device with the "MultiFlag" ability (where -1 becomes "0"). Otherwise
                // chNum stays "": a non-NVR device without MultiFlag on channel 3 sends "".
                if (null != cloudDevice && (cloudDevice.isNVRDevice()
                        && channelNum != -1 || cloudDevice.hasAbility("MultiFlag"))) {
                    chNum = channelNum == -1 ? "0" : String.valueOf(channelNum);
                }
                RingstoneConfig installers = DeviceApi.getDeviceRingtoneList(device.getCloudDevice().getSN(), chNum, Device.RelateType.device.name());
                Handler handler = getHander();
                if (null != handler) {
                    handler.obtainMessage(1, installers).sendToTarget();
                }
            }
        };
        rxThread.createThread(subscribe);
    }

}
