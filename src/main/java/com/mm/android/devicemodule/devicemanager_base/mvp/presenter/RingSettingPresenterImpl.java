/*
 * Loads and saves ringtone and linked-alarm forwarding settings for one device channel and sends
 * the results to a ringtone settings view. dispatchBundleData or dispatchIntentData must run
 * first: they fill device and channelNum, and every request reads them, with -1 meaning no channel
 * was given. Each request method hands a task to rxThread for background work. The task posts its
 * result to a handler: what 1 carries the data and any other value means failure. The handler then
 * updates the view, and a successful config query also caches the config in ringtoneConfig, which
 * getConfig returns.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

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

import java.util.List;

import app.resources2.StringRes2;

import app.contract2.RingtonePresenter;
import app.contract2.RingtoneSettingView;

/**
 * 铃声设置前端逻辑
 */
public class RingSettingPresenterImpl<T extends RingtoneSettingView> extends BasePresenter<T> implements RingtonePresenter {

    /** 铃声配置*/
    private RingstoneConfig ringtoneConfig;
    /** Device*/
    private Device device;
    /** ChannelNum*/
    private int channelNum;
    /** RxThread*/
    private RxThread rxThread;

    /** 获取联动报警转发开关状态Handler*/
    private DHBaseHandler transferEnableHandler = new DHBaseHandler(mView) {
        // Success (what 1) shows the switch with the fetched forwarding state; failure calls
        // showRingtoneSettingSaved instead.
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean isChecked = (Boolean) msg.obj;
                mView.get().showRingtoneSettingSwitch(isChecked);
            } else {
                mView.get().showRingtoneSettingSaved();
            }
        }
    };

    /** 设置联动报警转发开关状态Handler*/
    private DHBaseHandler alarmSwitchHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            // Hides the dialog that setRingtoneViewVisible opened, for both outcomes, before
            // branching.
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean isChecked = (Boolean) msg.obj;
                // The value shown is the one that was requested and echoed back by the task, not
                // re-read from the device.
                mView.get().showRingtoneSettingVisible(isChecked);

            } else {
                mView.get().showRingtoneSettingRefresh();
            }
        }
    };

    /** 获取当前铃声配置Handler*/
    private DHBaseHandler ringtoneHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                // A payload that is not a RingstoneConfig, including null, is dropped without
                // updating the cache or the view.
                if (!(msg.obj instanceof RingstoneConfig)) {
                    return;
                }
                RingstoneConfig ringtoneConfig = (RingstoneConfig) msg.obj;
                // Caches the fetched config so getConfig and later edits through
                // applyRingtoneConfig start from the device's current state.
                RingSettingPresenterImpl.this.ringtoneConfig = ringtoneConfig;
                String ringStr = formatRingtoneView(ringtoneConfig);
                mView.get().showRingtoneSettingName(ringStr);

            } else {
                mView.get().showRingtoneSettingReady();
            }
        }
    };

    /**
     * RingSettingPresenterImpl
     * @param view view
     */
    public RingSettingPresenterImpl(T view) {
        // super(view) completes before the handler field initializers run, so whatever
        // BasePresenter's constructor assigns to mView is in place when each DHBaseHandler
        // receives it.
        super(view);
        rxThread = new RxThread();
    }

    /**
     * 查询当前铃声配置
     */
    @Override
    public void saveRingtoneView() {
        // Without device data from the dispatch methods, nothing is requested and the view gets no
        // callback.
        if (device == null || device.getCloudDevice() == null) {
            return;
        }
        final DeviceEntity cloudDevice = device.getCloudDevice();
        BaseRxOnSubscribe businessRequest = new BaseRxOnSubscribe(ringtoneHandler) {
            @Override
            public void doTask() throws BusinessException {
                String channelId = "";
                // && binds tighter than ||, so a channel id is sent for an NVR with a given
                // channel, or for any device with MultiFlag. For example, MultiFlag with
                // channelNum -1 gives "0", an NVR without MultiFlag and channelNum -1 gives "",
                // and channelNum 2 on either gives "2".
                if (cloudDevice != null && (cloudDevice.isNVRDevice() && channelNum != -1 || cloudDevice.hasAbility("MultiFlag"))) {
                    channelId = channelNum == -1 ? "0" : String.valueOf(channelNum);
                }
                RingstoneConfig ringtoneConfig = DeviceRemoteApi.CloudDeviceService.getRingstoneConfig(device.getCloudDevice().getSN(), channelId, Device.RelateType.device.name());
                // The result is posted only if the subscribe still holds a handler.
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, ringtoneConfig).sendToTarget();
                }
            }
        };
        rxThread.createThread(businessRequest);
    }

    /**
     * 获取通道号
     * @return int
     */
    @Override
    public int getRingtoneTotal() {
        return channelNum;
    }

    @Override
    public void dispatchBundleData(Bundle object) {
        if (object == null) {
            return;
        }
        device = (Device) object.getSerializable("device");
        // A missing channelNum defaults to -1, the "no channel" marker that the request methods
        // check.
        channelNum = object.getInt("channelNum", -1);
    }

    @Override
    public void dispatchIntentData(Intent object) {
        if (object == null) {
            return;
        }
        device = (Device) object.getSerializableExtra("device");
        // Same defaults as the Bundle path, for callers that pass an Intent.
        channelNum = object.getIntExtra("channelNum", -1);
    }

    /**
     * 查询铃声信息，结果为空时按失败展示
     */
    @Override
    public void loadRingtoneView() {
        if (device == null || device.getCloudDevice() == null) {
            return;
        }

        // A local main-looper handler is used here instead of a field one, so each call gets its
        // own callback that closes the progress dialog.
        Handler handler = new LCBusinessHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    // A null or empty result is treated like a failed query:
                    // showRingtoneSettingPair(false, "").
                    if (TextUtils.isEmpty(result)) {
                        mView.get().showRingtoneSettingPair(false, "");
                    } else {
                        mView.get().showRingtoneSettingPair(true, result);
                    }
                } else {
                    mView.get().showRingtoneSettingPair(false, "");
                }
            }
        };
        BaseRxOnSubscribe businessRequest = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String result;
                if (DeviceEntityExtensionKt.supportPaasDevice(device)) {
                    // The PaaS or share API is picked per device, and channelNum is passed
                    // unchanged in both cases.
                    result = DeviceRemoteApi.CloudDeviceService.queryPaasRingInfo(device.getCloudDevice().getSN(), String.valueOf(channelNum), Device.RelateType.device.name());
                }else {
                    result = DeviceRemoteApi.ShareApi.queryRingInfo(device.getCloudDevice().getSN(), String.valueOf(channelNum));
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        // Unlike the other requests, this one runs on the thread pool.
        rxThread.createThreadWithThreadPool(businessRequest);
    }

    /**
     * 获取当前铃声配置
     * @return RingstoneConfig
     */
    @Override
    public RingstoneConfig getConfig() {
        return ringtoneConfig;
    }

    /**
     * 获取设备
     * @return Device
     */
    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * 设置当前铃声配置
     * @param config
     */
    @Override
    public void applyRingtoneConfig(RingstoneConfig config) {
        this.ringtoneConfig = config;
    }

    /**
     * 返回当前选中铃声的名称（去掉.aac后缀），无效时返回空串
     * @param config config
     */
    @Override
    public String formatRingtoneView(RingstoneConfig config) {
        List<RingstoneConfig.RingBean> ringBeans = config.getList();
        int index = config.getRingIndex();
        // Guards against a missing list and an out-of-range index. With 3 entries, index 3 or -1
        // returns "".
        if (ringBeans == null || ringBeans.size() <= index || index < 0) {
            return "";
        } else {
            // replace removes every ".aac" in the name, so "bell.aac" becomes "bell".
            String ringText = ringBeans.get(index).getName().replace(".aac", "");
            return ringText;
        }
    }

    /**
     * 获取联动报警转发开关状态
     */
    @Override
    public void clearRingtoneView() {
        BaseRxOnSubscribe businessRequest = new BaseRxOnSubscribe(transferEnableHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Channel -1 is sent as "0". The string "linkDevAlarm" and 15000 are passed
                // through to the provider unchanged.
                boolean isEnable = ProviderManager.getSassProvider()
                        .getTransferEnable(device.getIp(), String.valueOf(channelNum == -1 ? 0 : channelNum), "linkDevAlarm", 15000);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, isEnable).sendToTarget();
                }
            }
        };
        rxThread.createThread(businessRequest);
    }

    /**
     * 设置联动报警转发开关状态
     * @param visible visible
     */
    @Override
    public void setRingtoneViewVisible(final boolean visible) {
        // Opened before the task starts and closed by alarmSwitchHandler on success or failure.
        mView.get().showProgressDialog(StringRes2.progress_message, false);

        BaseRxOnSubscribe businessRequest = new BaseRxOnSubscribe(alarmSwitchHandler) {
            @Override
            public void doTask() throws BusinessException {

                // Here channel -1 is sent as "", while the read in clearRingtoneView sends "0" for
                // the same case.
                ProviderManager.getSassProvider().transferSetEnable(device.getIp(), channelNum == -1? "" : String.valueOf(channelNum), "linkDevAlarm", visible, 15000);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, visible).sendToTarget();
                }
            }
        };
        rxThread.createThread(businessRequest);
    }

}
