/*
 * Drives a device settings screen: most public methods read or change one device setting off the
 * main thread and report the outcome to a view held through a weak reference. Such a method pairs
 * a looper-bound handler with a BaseRxOnSubscribe task. The task calls a cloud or PaaS API and
 * posts the result with what 1, and most handlers treat any other what as failure. Toggle setters
 * show the requested value as pending, then either confirm it or show the opposite.
 * checkCloudUpgrade, onUpgradeStateResult and openUpgradePage share upgrade fields, a flag and a
 * latch. Channel -1 from the device presenter is mostly sent as 0.
 */
package app.devicesettings;

import cloudupgrade.CloudUpgradeCallbacks;
import cloudupgrade.CloudUpgradeManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceDetailPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe.SubscribeActivity;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.UPnPResult;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.galtedex.core.utils.AbilityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.resources2.StringRes2;

import app.contract2.DeviceSettingsView;

import app.device4.DeviceQueryHelper;

import paas.PaasDeviceApi;
import paas.PaasStatusApi;

import image2.AlarmSubscribeManager;

/**
 * Implements UpgradeStateListener so that CloudUpgradeManager can hand the upgrade query result
 * back through onUpgradeStateResult, which fills the upgrade fields below. T ties the presenter to
 * one DeviceSettingsView type, and every display call goes through that interface.
 */
public class DeviceSettingsPresenter<T extends DeviceSettingsView> implements CloudUpgradeCallbacks.UpgradeStateListener {
    /**
     * Weak, so a pending background task does not keep the screen alive. Some handlers test it and
     * its referent for null before calling the view. Others call get() directly and depend on the
     * view still being present when the result arrives.
     */
    protected WeakReference<T> viewRef;

    /**
     * Used only by checkShareState, which passes it a handler to run the device share query.
     */
    private DeviceQueryHelper deviceHelper;
    /**
     * Shared runner for most tasks. A few methods start a fresh RxThread for each call instead,
     * and both kinds run the same BaseRxOnSubscribe task type.
     */
    private RxThread rxThread;
    private Handler mainHandler;

    /**
     * Source of the selected channel (channelNum, where -1 appears to mean none), of
     * isChannelUnset and of the current Device. Methods read these at run time, so a channel
     * change takes effect on the next call.
     */
    private DeviceDetailPresenter devicePresenter;

    /**
     * Filled by the loadWifiInfo handler when the view is still active and the query succeeds. It
     * may hold a result whose link is disabled, and it is null until the first such result.
     */
    private CurWifiInfo curWifiInfo;

    DHBaseHandler<T> restartHandler;

    /**
     * True from the moment checkCloudUpgrade starts a query until onUpgradeStateResult handles a
     * result. openUpgradePage reads it to decide whether to wait on upgradeLatch or to use the
     * stored fields at once.
     */
    private boolean upgradeQuerying = false;
    /**
     * Latch with a count of 1, released by onUpgradeStateResult. The upgrade query renews it when
     * no query is in flight.
     */
    private CountDownLatch upgradeLatch = new CountDownLatch(1);
    /**
     * This field and the two below keep the last values given to onUpgradeStateResult.
     * openUpgradePage copies them into the upgrade screen intent. deviceVersion stays null until a
     * result arrives and is null again after a failed query.
     */
    private String upgradeStatus;
    private String upgradePercent;
    private DeviceVersion deviceVersion;

    /**
     * Only stores its collaborators and builds the helpers; no request starts here. The view must
     * be non-null, because most methods call viewRef.get() without checking it.
     */
    public DeviceSettingsPresenter(T view, DeviceDetailPresenter devicePresenter, Handler mainHandler) {
        // created before viewRef is assigned, so it holds a null reference
        restartHandler = new DHBaseHandler<T>(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean isSuccess = (Boolean) msg.obj;
                    if (isSuccess) {
                        viewRef.get().showToastInfo(StringRes2.restart_success, 20000);
                        viewRef.get().onRestartSuccess();
                    } else {
                        viewRef.get().showToastInfo(StringRes2.restart_failed, 0);
                    }
                } else {
                    viewRef.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo()),
                            0);
                }
            }
        };
        // Every method relies on this reference from here on. Handlers made later receive the
        // filled reference, while the one built above got the field before this assignment.
        this.viewRef = new WeakReference<T>(view);
        this.devicePresenter = devicePresenter;
        this.mainHandler = mainHandler;
        deviceHelper = new DeviceQueryHelper();
        rxThread = new RxThread();
    }

    /**
     * Reads the "alarmPIR" switch for the selected channel and shows it with showChecks(valid,
     * false, isOpen). A failed query shows valid false with the switch off. Example: channelNum -1
     * is mapped to 0, so the request asks for channel "0" and the answer is read from entry 0 of
     * the channel array.
     */
    public void loadPirAlarm(final Device device) {
        final int cammChannelNum = devicePresenter.channelNum() == -1 ? 0 : devicePresenter.channelNum();
        // Results come back on the looper of the calling thread. The method must therefore run on
        // a thread that has a looper, normally the main thread where the view may be touched.
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                boolean isOpen = false;
                if (message.what == 1) {
                    valid = true;
                    AbilityStatusInfo info = (AbilityStatusInfo) message.obj;
                    // isSwitchOn reads the channel entry first and uses the device map only when
                    // the whole channel array is absent. A missing entry for this channel
                    // therefore reads as off.
                    isOpen = DeviceSettingsPresenter.isSwitchOn("alarmPIR", cammChannelNum, info);
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showChecks(valid, false, isOpen);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The ability name goes both into the flat list and into a per-channel map keyed
                // by the channel number as text. The provider call takes both forms.
                List<String> pirAbility = new ArrayList<String>();
                pirAbility.add("alarmPIR");

                HashMap<String, List<String>> channelMap = new HashMap<String, List<String>>();
                channelMap.put(String.valueOf(cammChannelNum), pirAbility);

                AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), pirAbility,
                        channelMap, 15000);

                // A successful query always posts what 1, even when info is null. isSwitchOn then
                // returns false, so the view shows a valid but off switch.
                Message message = businessHandler.obtainMessage(1,
                        info);
                message.sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Shows the new value at once in a pending state (second argument true) before any request.
     * The handler then clears the pending state and keeps the value on success. On a false result
     * or an error it shows !enable, so the switch snaps back.
     */
    public void setPirAlarm(final boolean enable, final Device device) {
        viewRef.get().showChecks(true, true, enable);
        LCBusinessHandler businessHandler;
        businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if (message.what == 1) {
                    boolean rst = (Boolean) message.obj;
                    if(rst){
                        viewRef.get().showChecks(true, false, enable);
                    }else{
                        viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                        viewRef.get().showChecks(true, false, !enable);
                    }
                } else {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),0);
                    viewRef.get().showChecks(true, false, !enable);
                }
            }
        };

        BaseRxOnSubscribe task;
        task = new BaseRxOnSubscribe(businessHandler) {
            // Unlike loadPirAlarm, the channel is resolved on the worker thread when the task
            // runs, not when the method is called.
            public void doTask() throws BusinessException {
                final int cammchannelNum;
                if (devicePresenter.channelNum() == -1) {
                    cammchannelNum = 0;
                } else {
                    cammchannelNum = devicePresenter.channelNum();
                }
                // The same on/off text goes into both the device map and the selected channel's
                // map. Example: enable true on channel 2 gives device map {alarmPIR=on} and
                // channel array {2={alarmPIR=on}}. The channel is also passed separately as "2".
                AbilityStatusInfo info = new AbilityStatusInfo();

                HashMap<String, String> deviceSwitches = new HashMap<String, String>();
                deviceSwitches.put("alarmPIR", enable ? "on" : "off");
                info.setDeviceMap(deviceSwitches);

                SparseArray<HashMap<String, String>> channelArray = new SparseArray<HashMap<String, String>>();
                HashMap<String, String> ccHashMap = new HashMap<String, String>();
                ccHashMap.put("alarmPIR", enable ? "on" : "off");
                channelArray.put(cammchannelNum, ccHashMap);
                info.setChannelArray(channelArray);

                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(
                        device.getCloudDevice().getSN(), String.valueOf(cammchannelNum), info,
                        30000);
                Message message = businessHandler.obtainMessage(1,
                        result);
                message.sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Same pending, confirm or revert pattern as setPirAlarm, shown through showSwitches. The
     * request sends the text "reverse" for true and "normal" for false rather than on/off.
     */
    public void setFrameReverse(final boolean enable, final Device device) {
        viewRef.get().showSwitches(true, true, enable);
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if (message.what == 1) {
                    boolean rst = (Boolean) message.obj;
                    if (rst) {
                        viewRef.get().showSwitches(true, false, enable);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                        viewRef.get().showSwitches(true, false, !enable);
                    }
                } else {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()), 0);
                    viewRef.get().showSwitches(true, false, !enable);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                int numOfChannel;
                if (devicePresenter.channelNum() == -1) {
                    numOfChannel = 0;
                } else {
                    numOfChannel = devicePresenter.channelNum();
                }
                String state = enable ? "reverse" : "normal";
                boolean result = ProviderManager.getSassProvider()
                        .modifyFrameReverseStatus(device.getCloudDevice().getSN(), String.valueOf(numOfChannel), state,
                                15000);
                businessHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Shows the frame reverse state of the selected channel through showSwitches. The status text
     * counts as reversed only when it equals "reverse", ignoring case. Null, empty, "normal" or
     * any other text shows as not reversed, and a failed query shows valid false.
     */
    public void loadFrameReverseState(final Device device) {
        final int cammChannelNum = devicePresenter.channelNum() == -1 ? 0 : devicePresenter.channelNum();
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                boolean isReverse = false;
                if (message.what == 1) {
                    valid = true;
                    String value = (String) message.obj;
                    isReverse = !TextUtils.isEmpty(value) && value.equalsIgnoreCase("reverse");
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showSwitches(valid, false, isReverse);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String status = ProviderManager.getSassProvider().frameReverseStatus(device.getCloudDevice().getSN(),
                        String.valueOf(cammChannelNum), 15000);
                Message message = businessHandler.obtainMessage(1, status);
                message.sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Returns without touching the view when there is no device or cloud device. Its handler uses
     * the main looper, unlike most loaders here, so the result reaches the view on the main thread
     * whichever thread calls.
     */
    public void loadMotionSensitivity(final Device device) {
        if (device == null || device.getCloudDevice() == null) {
            return;
        }

        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.getMainLooper()){
            public void handleBusiness(Message message){

                // Drops the result when the view is gone, before the message is examined.
                if (viewRef == null || viewRef.get() == null) return;
                boolean valid = false;
                int level = -1;
                if (message.what == 1) {
                    valid = true;
                    int integer = (Integer) message.obj;
                    // The worker posts -1 when it could not work out a level, today only in the
                    // COMSEN branch when no stored device row exists. Such a level shows as
                    // invalid even though the message reports success.
                    if(integer == -1){
                        viewRef.get().showNumber(false, -1);
                        return;
                    }
                    level = integer;
                }
                // On failure valid stays false and level stays -1. On success the level from the
                // worker is passed through unchanged.
                viewRef.get().showNumber(valid, level);
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The branches are tried in order, and the first match wins. A PaaS device that
                // has COMSEN therefore takes the PaaS combine query, not the stored-credentials
                // COMSEN branch. A non-PaaS device with both abilities takes the COMSENV2 branch.
                // Only the NVR branch uses the selected channel; the others query channel "0".
                int level = 0;
                if(device.getCloudDevice().isNVRDevice() && !devicePresenter.isChannelUnset()){
                    // Runs only when isChannelUnset() is false, so the raw channel number is sent
                    // here without the -1 to 0 mapping used elsewhere.
                    level = ProviderManager.getSassProvider().nvrSensitiveQuery(device.getCloudDevice().getSN(), String.valueOf(devicePresenter.channelNum()),
                            DeviceEntity.AbilitysSwitch.comAlarm.name(), 15000);

                }else if(device.getCloudDevice().isPaasDevice() && (device.getCloudDevice().hasAbility("COMSEN") || device.getCloudDevice().hasAbility("COMSENV2"))){
                    level = ProviderManager.getSassProvider().
                            getDeviceSensitiveCombinePaaS(device.getCloudDevice().getSN(), String.valueOf(0), DeviceEntity.AbilitysSwitch.comAlarm.name(),15000);

                }else if(device.getCloudDevice().hasAbility("COMSENV2")){
                    level = ProviderManager.getSassProvider().
                            getDeviceSensitiveCombineV2(device.getCloudDevice().getSN(), String.valueOf(0), DeviceEntity.AbilitysSwitch.comAlarm.name(),15000);

                }else if(device.getCloudDevice().hasAbility("COMSEN")){
                    // Finds the stored device row keyed by device.getIp() and queries with that
                    // row's serial, user name and password. With no stored row the level becomes
                    // -1, which the handler shows as invalid.
                    DeviceEntity cloudDevice = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomProvider().getUsername(3))
                            .getDeviceBySN(device.getIp());
                    if(cloudDevice != null){

                        level = ProviderManager.getSassProvider().getDeviceSensitiveCombine(cloudDevice.getSN(), cloudDevice.getUserName(), cloudDevice.getRealPwd(),
                                15000);
                    }else{
                        level = -1;
                    }
                }else if(device.getCloudDevice().isPaasDevice()){
                    // For PaaS devices without either sensitivity ability, the motion detect
                    // config's stall value is the level.
                    level = PaasDeviceApi.getMotionDetectConfig(device.getCloudDevice().getSN(), String.valueOf(0)).getStall();
                }else{
                    // Fetches the motion detect parameters for channel 0. Their stall is used
                    // directly in some cases; otherwise the sensitive and threshold values are
                    // mapped to a level below.
                    MotionRegionInfo info = ProviderManager.getSassProvider().getMotionDetectParamNew(device.getCloudDevice().getSN(), String.valueOf(0),
                                    device.getCloudDevice().getSourceType(), 15000);
                    int stall = info.getStall();
                    ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomProvider().getUsername(3)).
                            getChannelBySNAndNum(device.getIp(), 0);
                    // With "MobileDetect" on the device or on channel 0's stored row, the stall
                    // value already is the level and is used unchanged.
                    if((device.getCloudDevice().getAbility() != null && device.getCloudDevice().getAbility().contains("MobileDetect")) ||
                            (channelEntity != null && channelEntity.getAbility() != null && channelEntity.getAbility().contains("MobileDetect"))){
                        level = stall;

                    }else{
                        // Maps sensitive and threshold to levels 5 to 1, with the first match
                        // winning. Example: sensitive 75 and threshold 2 fail the 80 test and pass
                        // the 70 and 3 test, giving 4. Sensitive 50 and threshold 8 give 2.
                        // Sensitive 90 and threshold 10 fail every threshold bound and fall
                        // through to 1.
                        if(info.getSensitive() >= 80 && info.getThreshold() <= 1){
                            level = 5;

                        }else if(info.getSensitive() >= 70 && info.getThreshold() <= 3){
                            level = 4;

                        }else if(info.getSensitive() >= 60 && info.getThreshold() <= 8){
                            level = 3;

                        }else if(info.getSensitive() >= 40 && info.getThreshold() <= 8){
                            level = 2;

                        }else{
                            level = 1;
                        }
                    }
                }

                Message message = businessHandler.obtainMessage(1,
                        level);
                message.sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Reads the device-wide "tlsEnable" status, with a null channel, and stores it as 1 or 0 in
     * the local device table keyed by device.getIp() before showing it through showModes. The
     * stored copy is written only when the query succeeds.
     */
    public void loadTlsEnable(final Device device) {
        if (device == null) {
            return;
        }
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                boolean isOpen = false;
                if (message.what == 1) {
                    valid = true;
                    isOpen = (Boolean) message.obj;
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showModes(valid, false, isOpen);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean tlsEnable = ProviderManager.getSassProvider().getDeviceCameraStatus(device.getCloudDevice().getSN(),
                        null, "tlsEnable", 15000);

                // The flag is converted to int for the table and back to boolean for the message,
                // so the view and the table hold the same value.
                int tlsEnableFlag = tlsEnable ? 1 : 0;
                DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomProvider().getUsername(3))
                        .updateDeviceTlsEnable(device.getIp(), tlsEnableFlag);

                Message message = businessHandler.obtainMessage(1, tlsEnableFlag != 0);
                message.sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Pending, confirm or revert pattern through showModes. The local tlsEnable flag is written
     * only after the device accepts the change, so a refused or failed request leaves the stored
     * value untouched.
     */
    public void setTlsEnable(boolean enable, final Device device) {
        if (device == null) {
            return;
        }
        viewRef.get().showModes(true, true, enable);
        final boolean enableValue = enable;
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                viewRef.get().hideProgressDialog();
                if (message.what == 1) {
                    boolean rst = (Boolean) message.obj;
                    if (rst) {
                        viewRef.get().showModes(true, false, enableValue);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.operation_failed,
                                0);
                        viewRef.get().showModes(true, false, !enableValue);
                    }
                } else {
                    viewRef.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),
                            0);
                    viewRef.get().showModes(true, false, !enableValue);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().setDeviceCameraStatus(device.getCloudDevice().getSN(),
                        null, "tlsEnable", enableValue,
                        30000);
                if(result){
                    int tlsEnableFlag = enableValue ? 1 : 0;
                    DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomProvider().getUsername(3))
                            .updateDeviceTlsEnable(device.getIp(), tlsEnableFlag);
                }

                Message message = businessHandler.obtainMessage(1,
                        result);
                message.sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Reads the "wideDynamic" switch for the selected channel, with -1 mapped to 0, and shows it
     * through showOptions. It uses the same query shape and isSwitchOn reading as loadPirAlarm.
     */
    public void loadWideDynamic(final Device device) {
        final int cammChannelNum = devicePresenter.channelNum() == -1 ? 0 : devicePresenter.channelNum();
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                boolean isOpen = false;
                if (message.what == 1) {
                    valid = true;
                    AbilityStatusInfo info = (AbilityStatusInfo) message.obj;
                    isOpen = DeviceSettingsPresenter.isSwitchOn("wideDynamic", cammChannelNum, info);
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showOptions(valid, false, isOpen);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                List<String> channelAbility = new ArrayList<String>();
                channelAbility.add("wideDynamic");

                HashMap<String, List<String>> channelMap = new HashMap<String, List<String>>();
                channelMap.put(String.valueOf(cammChannelNum), channelAbility);

                AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), channelAbility,
                        channelMap, 15000);

                Message message = businessHandler.obtainMessage(
                        1, info);
                message.sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Writes "wideDynamic" to the device map and the selected channel's map together, like
     * setPirAlarm. The handler reverts the option to !enable when the result is false or the call
     * fails.
     */
    public void setWideDynamic(final boolean enable, final Device device) {
        viewRef.get().showOptions(true, true, enable);
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                viewRef.get().hideProgressDialog();
                if (message.what == 1) {
                    boolean rst = (Boolean) message.obj;
                    if (rst) {
                        viewRef.get().showOptions(true, false, enable);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                        viewRef.get().showOptions(true, false, !enable);
                    }
                } else {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),
                            0);
                    viewRef.get().showOptions(true, false, !enable);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                int realChannel;
                if (devicePresenter.channelNum() == -1) {
                    realChannel = 0;
                } else {
                    realChannel = devicePresenter.channelNum();
                }

                AbilityStatusInfo info = new AbilityStatusInfo();

                HashMap<String, String> deviceSwitches = new HashMap<String, String>();
                deviceSwitches.put("wideDynamic", enable ? "on" : "off");
                info.setDeviceMap(deviceSwitches);

                SparseArray<HashMap<String, String>> channelArray = new SparseArray<HashMap<String, String>>();
                HashMap<String, String> ccHashMap = new HashMap<String, String>();
                ccHashMap.put("wideDynamic", enable ? "on" : "off");
                channelArray.put(realChannel, ccHashMap);
                info.setChannelArray(channelArray);

                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(
                        device.getCloudDevice().getSN(), String.valueOf(realChannel), info,
                        30000);
                Message message = businessHandler.obtainMessage(1, result);
                message.sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Shows showNotice(true, "") without querying when the ID is below 1000000 or the device lacks
     * "WLAN". Shared devices also take that path when their type is 11, when no stored row exists
     * for channel 0, or when the row has neither "seniorConfigure" nor "configure". Only the
     * remaining devices query the current Wi-Fi link.
     */
    public void loadWifiInfo(Device device) {

        if (device.getId() < 1000000 || !device.getCloudDevice().hasAbility("WLAN")) {
            viewRef.get().showNotice(true, "");
            return;
        }
        // 共享设备的话并且没有配置权限， 网络这里就不能显示了
        if (device.getCloudDevice().getIsShared() == 1) {
            if(device.getCloudDevice().getDeviceType() == 11){
                viewRef.get().showNotice(true, "");
                return;
            }
            ChannelEntity entity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomProvider().getUsername(3))
                    .getChannelBySNAndNum(device.getCloudDevice().getSN(), 0);
            if (entity == null) {
                viewRef.get().showNotice(true, "");
                return;
            }
            boolean hasSeniorConfigure = entity.hasFunction("seniorConfigure");
            boolean hasConfigure = entity.hasFunction("configure");
            if(!hasSeniorConfigure && !hasConfigure){
                viewRef.get().showNotice(true, "");
                return;
            }
        }
        LogHelper.d("blue", "start get cur wifi info", null);
        // A plain Handler built with no looper argument binds to the calling thread's looper. This
        // method must therefore run on a thread that has one, like the LCBusinessHandler methods
        // that pass Looper.myLooper().
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LogHelper.d("blue", "over get cur wifi info", null);

                if (viewRef == null || viewRef.get() == null) return;

                // When the view is no longer active it only shows showNotice(false, ""), and
                // curWifiInfo keeps its earlier value.
                if (!viewRef.get().isViewActive()) {
                    viewRef.get().showNotice(false, "");
                    return;
                }

                if (msg.what == 1) {
                    // Stored before the link check, so getCurWifiInfo can return a result whose
                    // link is disabled. A null result or a disabled link shows showNotice(false,
                    // ""), and an enabled link shows its SSID.
                    curWifiInfo = (CurWifiInfo) msg.obj;
                    if (curWifiInfo == null || !curWifiInfo.isLinkEnable()) {
                        LogHelper.d("blue", "isLinkEnable false", null);
                        viewRef.get().showNotice(false, "");
                    } else {
                        viewRef.get().showNotice(true, curWifiInfo.getSSID());
                    }
                } else {
                    viewRef.get().showNotice(false, "");
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                CurWifiInfo info = ProviderManager.getSassProvider().wifiCurrentConnectionInfo(device.getCloudDevice().getSN(),
                        45000);
                // The task posts only while it still has a handler. Otherwise the result is
                // dropped and the view gets no call.
                Handler hander = getHander();
                if (hander == null) {
                    return;
                }
                Message message = hander.obtainMessage(1, info);
                message.sendToTarget();
            }
        };
        // Runs on a new RxThread rather than the shared one.
        new RxThread().createThread(task);
    }

    /**
     * Reads the "trackFollow" switch for the selected channel and shows it through
     * showSwitchGroup. Before posting, the worker copies the device-level value into the local
     * device and channel tables, so stored status follows the device even though the view shows
     * the channel value.
     */
    public void loadTrackFollow(final Device device) {
        final int numOfChannel = devicePresenter.channelNum() == -1 ? 0 : devicePresenter.channelNum();
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                boolean isOpen = false;
                if (message.what == 1) {
                    valid = true;
                    AbilityStatusInfo info = (AbilityStatusInfo) message.obj;
                    isOpen = DeviceSettingsPresenter.isSwitchOn("trackFollow", numOfChannel, info);
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showSwitchGroup(valid, false, isOpen);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                List<String> ability = new ArrayList<String>();
                ability.add("trackFollow");

                HashMap<String, List<String>> channelsAbilitys = new HashMap<String, List<String>>();
                channelsAbilitys.put(String.valueOf(numOfChannel), ability);

                AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), ability,
                            channelsAbilitys, 15000);
                // The tables are updated only when the query returned a device map. A missing
                // value reads as off, because only "on" in any case counts as open.
                if (info != null && info.getDeviceMap() != null) {
                    boolean isOpen = "on".equalsIgnoreCase(info.getDeviceMap().get("trackFollow"));

                    DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomLogicProvider().getUsername(
                            3)).updateTrackFollowStatus(device.getCloudDevice().getSN(), isOpen);
                    ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(
                            3)).updateChannelTrackFollowStatus(device.getCloudDevice().getSN(), isOpen);
                }
                Message message = businessHandler.obtainMessage(
                        1, info);
                message.sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Pending, confirm or revert pattern through showSwitchGroup. On success it also updates the
     * device and channel tables. When a stored row exists for the selected channel, it broadcasts
     * DEVICE_TRACK_FOLLOW_STATUS with that row's stream settings so other screens can follow.
     */
    public void setTrackFollow(final boolean enable, final Device device) {
        viewRef.get().showSwitchGroup(true, true, enable);

        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if (message.what == 1) {
                    boolean rst = (Boolean) message.obj;
                    if (rst) {
                        viewRef.get().showSwitchGroup(true, false, enable);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                        viewRef.get().showSwitchGroup(true, false, !enable);
                    }
                } else {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),
                            0);
                    viewRef.get().showSwitchGroup(true, false, !enable);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                final int currentChannel;
                if (devicePresenter.channelNum() == -1) {
                    currentChannel = 0;
                } else {
                    currentChannel = devicePresenter.channelNum();
                }

                boolean result = false;
                AbilityStatusInfo info = new AbilityStatusInfo();

                HashMap<String, String> deviceSwitches = new HashMap<String, String>();
                deviceSwitches.put("trackFollow", enable ? "on" : "off");
                info.setDeviceMap(deviceSwitches);

                SparseArray<HashMap<String, String>> channelArray = new SparseArray<HashMap<String, String>>();
                HashMap<String, String> ccHashMap = new HashMap<String, String>();
                ccHashMap.put("trackFollow", enable ? "on" : "off");
                channelArray.put(currentChannel, ccHashMap);
                info.setChannelArray(channelArray);

                result = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(),
                                String.valueOf(currentChannel), info,
                                30000);
                if (result) {
                    DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomLogicProvider().getUsername(
                            3)).updateTrackFollowStatus(device.getCloudDevice().getSN(), enable);

                    ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(
                            3));
                    // The row is looked up with channel 0 when channelNum is -1. The bundle,
                    // however, carries the raw channelNum, so it can hold "-1".
                    int channelNum = devicePresenter.channelNum();
                    ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getCloudDevice().getSN(),
                            channelNum != -1 ? devicePresenter.channelNum() : 0);
                    channelDao.updateChannelTrackFollowStatus(device.getCloudDevice().getSN(), enable);
                    if (channelEntity != null) {
                        int iStreamType = channelEntity.getPreviewStream();
                        int iPlaybackStream = channelEntity.getPlaybackStream();
                        int playVideoSize = channelEntity.getVideoPlayStreamSize();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_track_follow_status_on", enable);
                        bundle.putInt("devPreviewType", iStreamType);
                        bundle.putInt("devPlaybackType", iPlaybackStream);
                        bundle.putInt("playVideoSize", playVideoSize);
                        bundle.putString("deviceId", String.valueOf(device.getId()));
                        bundle.putString("channelNum", String.valueOf(channelNum));
                        bundle.putBoolean("bool_param", true);

                        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_TRACK_FOLLOW_STATUS, bundle);
                    }
                }
                Message message = businessHandler.obtainMessage(1, result);
                message.sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    // 批量展示配置开关
    public static boolean isSwitchOn(String switchName, int channel, AbilityStatusInfo info) {
        // Gives the on/off state of one switch from a query result, where only "on" in any case
        // counts as on. Channel -1 reads only the device map, though callers here pass 0 instead.
        // Any other channel reads its channel array entry and uses the device map only when the
        // whole channel array is null. Example: channel 0 with channel array {1={…}} gives false
        // even when the device map says "on". A null info gives false.
        boolean isSwitchOn = false;
        if (info != null) {
            if (channel == -1) {
                if (info.getDeviceMap() != null) {
                    isSwitchOn = "on".equalsIgnoreCase(info.getDeviceMap().get(switchName));
                }
            } else {
                if (info.getChannelArray() != null) {
                    HashMap<String, String> map = info.getChannelArray().get(channel);
                    if (map != null) {
                        isSwitchOn = "on".equalsIgnoreCase(map.get(switchName));
                    }
                } else if (info.getDeviceMap() != null) {
                    isSwitchOn = "on".equalsIgnoreCase(info.getDeviceMap().get(switchName));
                }
            }
        }
        return isSwitchOn;
    }

    /**
     * Shows the name of the device's current bell sound through showTextFlag, or
     * showTextFlag(false, "") on failure. The channel is sent only for devices with more than one
     * channel and is empty otherwise.
     */
    public void loadRingtone(final String serialNumber, final int channelNum) {
        LCBusinessHandler businessHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (message.what == 1) {
                    String ringName = (String) message.obj;
                    viewRef.get().showTextFlag(true, ringName);
                } else {
                    viewRef.get().showTextFlag(false, "");
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                String channelNo = "";
                if (devicePresenter.getDevice() != null && devicePresenter.getDevice().getCloudDevice() != null
                        && devicePresenter.getDevice().getCloudDevice().getChannelAllCount() > 1) {
                    channelNo = String.valueOf(channelNum);
                }
                // 响铃铃声查询
                RingstoneConfig config = ProviderManager.getSassProvider().bellSoundQuery(serialNumber, channelNo,
                        "device", 15000);
                // Picks the entry at the ring index and removes every ".aac" from its name.
                // Example: list [a.aac, b.aac] and index 1 give "b". An index outside the list, a
                // negative one or a null list gives an empty name that is still shown as valid.
                List<RingstoneConfig.RingBean> list = config.getList();
                int index = config.getRingIndex();
                String alarmring = "";

                if (list != null && list.size() > index && index >= 0) {
                    RingstoneConfig.RingBean bean = list.get(index);
                    alarmring = bean.getName().replace(".aac", "");
                }
                Message uiMsg = businessHandler.obtainMessage(1, alarmring);
                uiMsg.sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * First step of a chain that ends in SubscribeActivity: query subscriptions, then count alarm
     * inputs, then, when a channel is selected, load face libraries. Each step shows a progress
     * dialog that its own handler hides. A null query result or a failure stops the chain with
     * subscribe_query_failed.
     */
    public void loadSubscription(final int channelNum,
                                 final DeviceEntity deviceEntity) {
        viewRef.get().showProgressDialog(StringRes2.loading,
                false);
        DHBaseHandler handler = new DHBaseHandler<T>(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();

                if (msg.what == 1) {
                    SubscribeFullBean bean = (SubscribeFullBean) msg.obj;
                    if (bean != null)
                        openSubscribeWithAlarmInputs(channelNum, deviceEntity, bean);
                    else
                        viewRef.get().showToastInfo(StringRes2.subscribe_query_failed, 0);
                } else {
                        viewRef.get().showToastInfo(StringRes2.subscribe_query_failed, 0);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // 查询得到云端的订阅配置
                UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                // Share type "02" when AlarmSubscribeManager reports not shared. When it reports
                // shared, "03" applies to a shared device and an empty text to any other device.
                String shareType = "";
                if (!AlarmSubscribeManager.getInstance().isShared()) {
                    shareType = "02";
                } else {
                    if (deviceEntity != null && deviceEntity.getIsShared() == 1) {
                        shareType = "03";
                    }
                }
                SubscribeFullBean bean = ProviderManager.getSassProvider().subscriptionQuery(
                        String.valueOf(userInfo.getUserId()), deviceEntity.getSN(), String.valueOf(channelNum),
                        shareType, 15000);
                if (bean != null) {
                    List<ChannelEntity> channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                            ProviderManager.getAccountCustomProvider().getUsername(3))
                            .getChannelListBySN(deviceEntity.getSN());
                    final List<Integer> channels = new ArrayList<>();
                    for (ChannelEntity channelEntity : channelList) {
                        channels.add(channelEntity.getNum());
                    }
                    LogHelper.d("blue", "channelList = " + channels.toString(), null);
                    // For events whose alarm ID is not one of the listed values, the subscribed
                    // channel numbers are narrowed to those present in the local channel list.
                    // Order follows the local list, and a number repeated in the event appears
                    // once per repeat. Example: local [0, 1, 2] and event [2, 5, 0] give [0, 2].
                    // Listed alarm IDs and events without numbers keep their values.
                    for (SubscribeBean subscribeBean : bean.getEvents()) {
                        if (subscribeBean.getNums() != null) {
                            LogHelper.d("blue", "alarmId = " + subscribeBean.getAlarmId() + ", subscribeBean.getNums() = " + subscribeBean.getNums().toString(), null);
                            if (subscribeBean.getAlarmId() == 14 || subscribeBean.getAlarmId() == 15 || subscribeBean.getAlarmId() == 16
                                    || subscribeBean.getAlarmId() == 25 || subscribeBean.getAlarmId() == 44|| subscribeBean.getAlarmId() == 45
                                    || subscribeBean.getAlarmId() == 64|| subscribeBean.getAlarmId() == 65|| subscribeBean.getAlarmId() == 22) {
                                LogHelper.d("blue", "device alarm , no change", null);
                            } else {
                                final List<Integer> finalNums = new ArrayList<>();
                                for (Integer deviceNum : channels) {
                                    for (Integer num : subscribeBean.getNums()) {
                                        if (num.equals(deviceNum)) {
                                            finalNums.add(deviceNum);
                                        }
                                    }
                                }
                                LogHelper.d("blue", "finalNums = " + finalNums.toString(), null);
                                subscribeBean.setNums(finalNums);
                            }
                        }
                    }
                }
                handler.obtainMessage(1, bean).sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }

    /**
     * Works out the alarm input count, which is 1 when the device ability marks a single alarm
     * input and is queried otherwise. A failed query leaves the count at 0 and the chain still
     * continues. With a selected channel it moves on to the face library step; otherwise it opens
     * SubscribeActivity directly with no face data.
     */
    private void openSubscribeWithAlarmInputs(final int channelNum,
                                              final DeviceEntity deviceEntity,
                                              final SubscribeFullBean fullBean) {
        viewRef.get().showProgressDialog(StringRes2.loading,
                false);
        LCBusinessHandler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                int alarmInputs = 0;
                if (msg.what == 1) {
                    alarmInputs = (Integer) msg.obj;
                }
                if (!devicePresenter.isChannelUnset()) {
                    openSubscribeWithFaceLibrary(channelNum, deviceEntity,
                            fullBean, alarmInputs);
                } else {
                    Intent alarmInputsIntent = new Intent();
                    alarmInputsIntent.putExtra("fullBean", fullBean);
                    alarmInputsIntent.putExtra("channelNum", channelNum);
                    alarmInputsIntent.putExtra("deviceEntity", deviceEntity);
                    alarmInputsIntent.putExtra("alarmInputs", alarmInputs);
                    viewRef.get().openActivityClass(
                            alarmInputsIntent, SubscribeActivity.class);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // 取得报警输入的数量
                int alarmInputs = 1;
                if (!AbilityUtils.hasSingleAlarmInput(deviceEntity.getAbility())) {
                    alarmInputs = ProviderManager.getSassProvider().getAlarmInputs(
                            deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getRealPwd(),
                            15000);
                }
                handler.obtainMessage(1, alarmInputs).sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }

    /**
     * Always opens SubscribeActivity with the subscription, channel, device entity and alarm input
     * count. The face library info is added only when its query succeeds, so a failed lookup still
     * reaches the screen, just without "faceDBInfos".
     */
    private void openSubscribeWithFaceLibrary(final int channelNum,
                                              final DeviceEntity deviceEntity,
                                              final SubscribeFullBean fullBean,
                                              final int alarmInputs) {
        viewRef.get().showProgressDialog(StringRes2.loading,
                false);
        DHBaseHandler handler = new DHBaseHandler<T>(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                Intent faceDBIntent = new Intent();
                faceDBIntent.putExtra("fullBean", fullBean);
                faceDBIntent.putExtra("channelNum", channelNum);
                faceDBIntent.putExtra("deviceEntity", deviceEntity);
                faceDBIntent.putExtra("alarmInputs", alarmInputs);
                if (msg.what == 1) {
                    // 人脸库信息
                    FaceDBCloudInfo faceDBCloudInfo = (FaceDBCloudInfo) msg.obj;
                    faceDBIntent.putExtra("faceDBInfos", faceDBCloudInfo);
                }

                viewRef.get().openActivityClass(faceDBIntent,
                        SubscribeActivity.class);
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // 取得人脸库信息
                String deviceSn = deviceEntity.getSN();
                String userName = deviceEntity.getUserName();
                String realPwd = deviceEntity.getRealPwd();

                FaceDBCloudInfo faceDBCloudInfo = null;
                faceDBCloudInfo = ProviderManager.getSassProvider().getFaceLibrary(String.valueOf(channelNum),
                        deviceSn, userName, realPwd, 15000);

                handler.obtainMessage(1, faceDBCloudInfo).sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }

    /**
     * Pending, confirm or revert pattern through showToggles. "linkageSiren" is written to the
     * device map and the selected channel's map together, like the other switch setters.
     */
    public void setLinkageSiren(final boolean enable, final Device device) {

        viewRef.get().showToggles(true, true, enable);

        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if (message.what == 1) {
                    boolean rst = (Boolean) message.obj;
                    if (rst) {
                        viewRef.get().showToggles(true, false, enable);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                        viewRef.get().showToggles(true, false, !enable);
                    }
                } else {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),
                            0);
                    viewRef.get().showToggles(true, false, !enable);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                final int currentChannel;
                if (devicePresenter.channelNum() == -1) {
                    currentChannel = 0;
                } else {
                    currentChannel = devicePresenter.channelNum();
                }

                AbilityStatusInfo info = new AbilityStatusInfo();

                HashMap<String, String> deviceSwitches = new HashMap<String, String>();
                deviceSwitches.put("linkageSiren", enable ? "on" : "off");
                info.setDeviceMap(deviceSwitches);

                SparseArray<HashMap<String, String>> channelArray = new SparseArray<HashMap<String, String>>();
                HashMap<String, String> ccHashMap = new HashMap<String, String>();
                ccHashMap.put("linkageSiren", enable ? "on" : "off");
                channelArray.put(currentChannel, ccHashMap);
                info.setChannelArray(channelArray);

                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(),
                                String.valueOf(currentChannel), info, 30000);

                Message resultMsg = businessHandler.obtainMessage(1, result);
                resultMsg.sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Reads "linkageSiren" for the selected channel, with -1 mapped to 0, and shows it through
     * showToggles. A failed query shows valid false with the toggle off.
     */
    public void loadLinkageSiren(final Device device) {
        final int numOfChannel = devicePresenter.channelNum() == -1 ? 0 : devicePresenter.channelNum();
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                boolean isOpen = false;
                if (message.what == 1) {
                    valid = true;
                    AbilityStatusInfo info = (AbilityStatusInfo) message.obj;
                    isOpen = DeviceSettingsPresenter.isSwitchOn("linkageSiren", numOfChannel, info);
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showToggles(valid, false, isOpen);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                List<String> ability = new ArrayList<String>();
                ability.add("linkageSiren");

                HashMap<String, List<String>> channelAPMaps = new HashMap<String, List<String>>();
                channelAPMaps.put(String.valueOf(numOfChannel), ability);

                AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), ability,
                        channelAPMaps, 15000);
                Message msg = businessHandler
                        .obtainMessage(1, info);
                msg.sendToTarget();

            }
        };

        rxThread.createThread(task);
    }

    /**
     * Shows whether device messages are on through showPairState. The match is exact and
     * case-sensitive on "on", unlike isSwitchOn. A null subscription result counts as valid and
     * off.
     */
    public void loadSubscriptionState(final String deviceSn, final String channelStr) {
        LCBusinessHandler subscriptHandler = new LCBusinessHandler(viewRef.get()
                .getContextInfo(), Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                boolean isOpen = false;
                boolean valid = false;
                if (msg.what == 1) {
                    valid = true;

                    SubscribeFullBean bean = (SubscribeFullBean) msg.obj;
                    if (bean != null) {
                        isOpen = "on".equals(bean.getDeviceMessageSwitch());
                    }
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showPairState(valid, isOpen);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(subscriptHandler) {
            public void doTask() throws BusinessException {
                // 查询得到云端的订阅配置
                UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                String shareType = "";
                // Share type "03" needs a shared device together with no selected channel, a
                // single channel or "MultiFlag". Any other case, including a missing device, sends
                // "01".
                if (devicePresenter.getDevice() != null && devicePresenter.getDevice().getCloudDevice() != null &&
                        (devicePresenter.isChannelUnset() ||devicePresenter.getDevice().getCloudDevice().getChannelAllCount() == 1 ||
                        devicePresenter.getDevice().getCloudDevice().hasAbility("MultiFlag")) &&
                        devicePresenter.getDevice().getCloudDevice().getIsShared() == 1) {
                    shareType = "03";
                } else {
                    shareType = "01";
                }

                String channelNum = channelStr;
                // Single-channel devices, "MultiFlag" devices and device types 12 and 17 query
                // with channel "-1" instead of the given channel.
                if (devicePresenter.getDevice() != null && devicePresenter.getDevice().getCloudDevice() != null &&
                        (devicePresenter.getDevice().getCloudDevice().getChannelAllCount() == 1 ||
                                devicePresenter.getDevice().getCloudDevice().hasAbility("MultiFlag") ||
                                devicePresenter.getDevice().getCloudDevice().getDeviceType() == 12 ||
                                devicePresenter.getDevice().getCloudDevice().getDeviceType() == 17)){
                    channelNum = "-1";
                }

                SubscribeFullBean bean = ProviderManager.getSassProvider().subscriptionQuery(
                        String.valueOf(userInfo.getUserId()), deviceSn, String.valueOf(channelNum),
                        shareType, 15000);

                subscriptHandler.obtainMessage(1, bean).sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Turns all three message switches on or off together; the other switch arguments are always
     * "on" and the date and face maps are empty. Success shows showPairState(true, enable). A
     * false result or an error only shows a toast, so the view's pair state is left for the caller
     * to restore.
     */
    public void setSubscription(final boolean enable,
                                final String deviceSn,
                                final String channelStr) {

        viewRef.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(viewRef.get().getContextInfo(), Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        viewRef.get().showPairState(true, enable);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                    }
                } else {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo()),
                            0);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            public void doTask() throws BusinessException {
                HashMap<String, List<Integer>> dateRegion = new HashMap<String, List<Integer>>();
                HashMap<Integer, List<FaceDBInfo>> linkageFaceDBMap = new HashMap<>();

                UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                String commonMsgSwitch = enable ? "on"
                        : "off";
                String subAlarmSwitch = enable ? "on"
                        : "off";
                String timeDateType = enable ? "on"
                        : "off";
                // Channel "-1" is sent as "-7"; any other channel text is sent unchanged. Example:
                // "3" stays "3".
                String deviceSubChannelNum = channelStr.equals("-1") ? "-7" : channelStr;

                String shareType = "";
                // Here a shared device sends share type "01" and any other device an empty text,
                // which differs from the mapping in loadSubscriptionState.
                if (devicePresenter.getDevice() != null && devicePresenter.getDevice().getCloudDevice() !=null  && devicePresenter.getDevice().getCloudDevice().getIsShared() == 1) {
                    shareType = "01";
                }
                boolean result = ProviderManager.getSassProvider().subscriptionOperation(String.valueOf(userInfo.getUserId()), deviceSn,
                        commonMsgSwitch, subAlarmSwitch, "on",
                        timeDateType, "on", "on",
                        deviceSubChannelNum, dateRegion, linkageFaceDBMap, 2, shareType, "",
                        15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Queries UPnP status through the PaaS API for PaaS devices. Other devices are queried by
     * address, name and password. The returned status is not passed to the view, which only learns
     * through showDone that the query succeeded.
     */
    public void queryUpnpStatus(final Device device) {
        if (device == null) {
            return;
        }
        viewRef.get().showProgressDialog(StringRes2.loading, false);

        DHBaseHandler<T> businessHandler = new DHBaseHandler<T>(viewRef) {
            @Override
            protected void handleBusiness(Message message) {
                viewRef.get().hideProgressDialog();
                if (1 == message.what) {
                    viewRef.get().showDone();
                } else {
                    viewRef.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),
                            0);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                UPnPResult info = null;
                if (device.getCloudDevice() != null && device.getCloudDevice().isPaasDevice()) {
                    info = PaasDeviceApi.getUPnPStatus(device.getCloudDevice().getSN());
                } else {
                    info = ProviderManager.getSassProvider().getUPnPStatus(device.getIp(),
                            device.getDeviceName(), device.getPassWord(), 15000);
                }

                Message message1 = businessHandler.obtainMessage(1, info);
                message1.sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }

    /**
     * Checks run in order. A device shared to this user with sharing enabled shows
     * shared_device_tip without any query. Devices with an ID below 1000000 and device types 6 and
     * 24 get no prompt call at all. Other devices query their share list by device.getIp().
     */
    public void checkShareState(Device device) {

        if(viewRef != null){
            if(device.getCloudDevice() != null && device.getCloudDevice().getIsShared() == 1 &&
                    device.getCloudDevice().getShareEnable() != 0){
                viewRef.get().showPrompt(true, viewRef.get().getContextInfo().getString(StringRes2.shared_device_tip));
                return;
            }

            if (device.getId() < 1000000) {
                return;
            }
            if (device.getCloudDevice().getDeviceType() == 6
                    || device.getCloudDevice().getDeviceType() == 24) {
                return;
            }

            LCBusinessHandler businessHandler = new LCBusinessHandler(
                    viewRef.get().getContextInfo()) {

                @Override
                public void handleBusiness(Message msg) {
                    // The share query reports success with what 1000, not the 1 used by other
                    // handlers here. Any other value hides the prompt.
                    switch (msg.what) {
                        case 1000: {
                            if (viewRef == null || viewRef.get() == null)
                                return;
                            DeviceShareInfo deviceShareInfo = (DeviceShareInfo) msg.obj;
                            List<ShareFriendInfo> shareFriendInfolist = deviceShareInfo.getShareFriendInfolist();
                            if(shareFriendInfolist == null || shareFriendInfolist.size() <=0){
                                viewRef.get().showPrompt(true, "");
                                return;
                            }
                            boolean isShare = false;
                            // The device counts as shared when any friend entry has a share type
                            // other than "1". Example: types ["1", "2"] show device_shared_tip,
                            // while ["1"] or an empty list show the prompt with empty text.
                            for(ShareFriendInfo info: shareFriendInfolist){
                                if("1".equals(info.getShareType())){
                                    continue;
                                }
                                isShare = true;
                            }

                            if (isShare) {
                                viewRef.get().showPrompt(true, viewRef.get().getContextInfo().getString(StringRes2.device_shared_tip));
                            }else{
                                viewRef.get().showPrompt(true, "");
                            }
                            break;
                        }
                        default:
                            viewRef.get().showPrompt(false, "");
                            break;
                    }
                }
            };

            deviceHelper.queryDeviceShare(businessHandler, device.getIp());
        }
    }

    /**
     * Sends the PTZ step level for the selected channel. The task posts what 1 for true and what 2
     * for false. The failure branch shows the level as not applied and builds its toast from
     * msg.arg1, not from a BusinessException in obj. The third argument true marks this as a set,
     * not a load.
     */
    public void setPtzStepLevel(String sn, String level){
        viewRef.get().showProgressDialog();
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = msg.what == 1;
                    viewRef.get().showTextState(result, level, true);
                } else {
                    viewRef.get().showTextState(false, level, true);
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                int currentChannel = 0;
                if (devicePresenter.channelNum() == -1) {
                    currentChannel = 0;
                } else {
                    currentChannel = devicePresenter.channelNum();
                }
                boolean result = ProviderManager.getSassProvider().setPTZStepLevel(sn, String.valueOf(currentChannel), level);
                businessHandler.obtainMessage(result ? 1 :
                        2,
                        level).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Shows the device's PTZ step level. On failure the level passed in as curLevel is shown as
     * invalid, so the view still has text to display.
     */
    public void loadPtzStepLevel(String sn, String curLevel){
        LCBusinessHandler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                if (msg.what == 1) {
                    String step = (String) msg.obj;
                    viewRef.get().showTextState(true, step, false);
                }else{
                    viewRef.get().showTextState(false, curLevel, false);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            public void doTask() throws BusinessException {
                int currentChannel = 0;
                if (devicePresenter.channelNum() == -1) {
                    currentChannel = 0;
                } else {
                    currentChannel = devicePresenter.channelNum();
                }
                String ptzStepLevel = ProviderManager.getSassProvider().getPTZStepLevel(sn, String.valueOf(currentChannel));
                handler.obtainMessage(1,
                        ptzStepLevel).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Wakes the device and passes the boolean result to showState through WakeUpHandler. A failed
     * call shows false.
     */
    public void wakeUpDevice4(final Device device) {

        WakeUpHandler<T> handler = new WakeUpHandler<>(viewRef);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            public void doTask() throws BusinessException {
                boolean wakeUp = ProviderManager.getSassProvider().wakeUpDevice(device,
                        60000);
                handler.obtainMessage(
                        1, wakeUp)
                        .sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    public CurWifiInfo getCurWifiInfo() {
        return curWifiInfo;
    }

    /**
     * A static class, so it holds no reference to the presenter. It keeps its own copy of the weak
     * view reference and calls get() on it without a null check.
     */
    static class WakeUpHandler<T extends DeviceSettingsView> extends DHBaseHandler<T> {
        WeakReference<T> viewRef;

        WakeUpHandler(WeakReference<T> viewRef){
            super(viewRef);
            this.viewRef = viewRef;
        }

        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean wakeUpSuccess = (Boolean) msg.obj;
                viewRef.get().showState(wakeUpSuccess);
            } else {
                viewRef.get().showState(false);
            }
        }
    }

    /**
     * Fetches add-time details for the IDs given as one text and hides any progress dialog before
     * showing them. Failure shows showAddResult(false, null).
     */
    public void loadDeviceDetails(final String deviceIds) {
        LCBusinessHandler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                if (1 == msg.what) {
                    DeviceAddInfo deviceAddInfo = (DeviceAddInfo) msg.obj;
                    viewRef.get().showAddResult(true, deviceAddInfo);
                } else {
                    viewRef.get().showAddResult(false, null);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceAddInfo deviceAddInfo = ProviderManager.getSassProvider().listDeviceDetailsByIds(deviceIds,
                        15000);
                handler.obtainMessage(1, deviceAddInfo).sendToTarget();
            }
        };

        rxThread.createThread(task);

    }

    /**
     * Restarts only after the user confirms; the handler and task are built inside the positive
     * button's listener. Success shows restart_success and calls onRestartSuccess. A false result
     * shows restart_failed, and an error shows the exception's tip.
     */
    public void confirmRestart(final String sn) {
        new CommonAlertDialog.Builder(viewRef.get().getContextInfo()).setMessage(StringRes2.restart_confirm)
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        viewRef.get().showProgressDialog(StringRes2.loading, false);
                        DHBaseHandler<T> handler = new DHBaseHandler<T>(viewRef) {
                            @Override
                            protected void handleBusiness(Message msg) {
                                viewRef.get().hideProgressDialog();
                                if (msg.what == 1) {
                                    boolean isSuccess = (Boolean) msg.obj;
                                    if (isSuccess) {
                                        viewRef.get().showToastInfo(StringRes2.restart_success, 20000);
                                        viewRef.get().onRestartSuccess();
                                    } else {
                                        viewRef.get().showToastInfo(StringRes2.restart_failed, 0);
                                    }
                                } else {
                                    viewRef.get().showToastInfo(
                                            UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo()),
                                            0);
                                }
                            }
                        };

                        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                            @Override
                            public void doTask() throws BusinessException {
                                boolean result = ProviderManager.getSassProvider().restartDevice(sn,
                                        15000);
                                handler.obtainMessage(1,
                                        result).sendToTarget();
                            }
                        };
                        rxThread.createThread(task);
                    }
                })
                .setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Reads the "aiFireControl" camera status for the selected channel, with -1 mapped to 0, and
     * shows it through showPairFlag. A failure shows valid false with the flag off.
     */
    public void loadAiFireControl(Device device) {
        if (device == null) {
            return;
        }
        final int cammChannelNum = devicePresenter.channelNum() == -1 ? 0 : devicePresenter.channelNum();
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                boolean isOpen = false;
                if (message.what == 1) {
                    valid = true;
                    isOpen = (Boolean) message.obj;
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showPairFlag(valid, isOpen);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean mdUtdEnable = ProviderManager.getSassProvider().getDeviceCameraStatus(device.getCloudDevice().getSN(),
                        String.valueOf(cammChannelNum), "aiFireControl", 15000);
                Message message1 = businessHandler.obtainMessage(1,
                        mdUtdEnable);
                message1.sendToTarget();
            }
        };

        rxThread.createThread(task);

    }

    /**
     * 获取设备节能模式
     */
    public void loadSolarWorkMode(final boolean isTimingEnable, final Device device) {
        // Fetches the solar work mode and passes isTimingEnable through to showWorkMode unchanged.
        // The mode is null and valid is false on failure. The progress dialog is hidden only when
        // the view still exists.
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                SolarWorkMode solarWorkMode = null;
                if (message.what == 1) {
                    valid = true;
                    solarWorkMode = (SolarWorkMode) message.obj;
                }
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().hideProgressDialog();
                    viewRef.get().showWorkMode(isTimingEnable, valid, solarWorkMode);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                SolarWorkMode workMode = null;
                workMode = ProviderManager.getSassProvider().getSolarIpcWorkMode(device, 30000);
                businessHandler.obtainMessage(1, workMode).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Does nothing for IDs below 1000000. A device that neither supports PaaS nor lists
     * "CloudUpdate" in its capacity shows no version, and no query starts. Otherwise it starts an
     * upgrade query with this presenter as the listener.
     */
    public void checkCloudUpgrade(final Device device, int  channelNum){
        if (device.getId() >= 1000000) {

            String capacity = device.getCloudDevice().getCapacity();
            if(!device.getCloudDevice().isPaasSupport() && (capacity == null || !capacity.contains("CloudUpdate"))){
                // 判断设备是否有升级条件
                LogHelper.d("blue", "device not contains upgrade condition", null);
                viewRef.get().showVersion(false, "", "", null);

            }else{
                // 去云后台得到单个设备的升级信息
                LogHelper.d("blue", "device go get upgrade state", null);

                // A new latch is made only when no query is in flight. Two calls before a result
                // therefore share one latch, and the first result releases everyone waiting on it.
                if (!upgradeQuerying) {
                    upgradeLatch = new CountDownLatch(1);
                }
                upgradeQuerying = true;
                CloudUpgradeManager.getInstance().queryUpgradeState(device.getCloudDevice(), channelNum, this);
            }
        }
    }

    /**
     * While a query is in flight, it waits off the main thread for the result, then opens a page
     * on the main thread. If the device can be upgraded, CloudUpgradeActivity opens with the
     * stored status, percent and version. Otherwise CloudUpgradeLatestActivity opens when a
     * software version is known. With neither, nothing opens.
     */
    public void openUpgradePage(final Device device){

        if(upgradeQuerying){
            viewRef.get().showProgressDialog(StringRes2.loading, false);
            // Captured in a local so that this waiter stays on the latch of the current query even
            // if checkCloudUpgrade later replaces the field.
            final CountDownLatch latch = upgradeLatch;
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                    try {
                        // An interrupted wait is logged and treated like a release, so the page
                        // step still runs with whatever the fields hold.
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // View and activity calls must happen on the main thread, so the decision is
                    // posted to the main looper after the wait.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                    viewRef.get().hideProgressDialog();

                    if (deviceVersion != null && deviceVersion.isCanBeUpgrade()) {
                        Intent intent = new Intent();
                        intent.putExtra("devSN", device.getCloudDevice().getSN());
                        intent.putExtra("upgradeStatus", upgradeStatus);
                        intent.putExtra("upgradePercent", upgradePercent);
                        intent.putExtra("deviceVersion", deviceVersion);
                        viewRef.get().openActivityClass(intent, CloudUpgradeActivity.class);

                    } else {
                        if (deviceVersion != null && !TextUtils.isEmpty(deviceVersion.getSWVersion())) {
                            Intent upgradeIntent = new Intent();
                            upgradeIntent.putExtra("currentVersion", deviceVersion.getSWVersion());
                            upgradeIntent.putExtra("device", device);
                            viewRef.get().openActivityClass(upgradeIntent, CloudUpgradeLatestActivity.class);
                        }
                    }
                        }
                    });
                }
            });
        }else{
            // With no query in flight, the stored fields are used at once. If no result has
            // arrived yet, or the last one failed, deviceVersion is null and nothing opens.
            if (deviceVersion != null && deviceVersion.isCanBeUpgrade()) {
                Intent intent = new Intent();
                intent.putExtra("devSN", device.getCloudDevice().getSN());
                intent.putExtra("upgradeStatus", upgradeStatus);
                intent.putExtra("upgradePercent", upgradePercent);
                intent.putExtra("deviceVersion", deviceVersion);
                viewRef.get().openActivityClass(intent, CloudUpgradeActivity.class);

            } else {
                if (deviceVersion != null && !TextUtils.isEmpty(deviceVersion.getSWVersion())) {
                    Intent upgradeIntent = new Intent();
                    upgradeIntent.putExtra("currentVersion", deviceVersion.getSWVersion());
                    upgradeIntent.putExtra("device", device);
                    viewRef.get().openActivityClass(upgradeIntent, CloudUpgradeLatestActivity.class);
                }
            }
        }


    }

    /**
     * Asks which audio encode switch applies and whether it is on, then shows the answer through
     * showGroup. The handler reads only the channel array entry whose key matches the channel used
     * in the request. An empty entry or a failure shows the group as invalid, and no matching
     * entry leaves the view unchanged.
     */
    public void queryAbilities(final Device device){
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    AbilityStatusInfo abilityStatueInfo = (AbilityStatusInfo) msg.obj;

                    // Same rule as the request key below: NVR or VTH devices with a selected
                    // channel use that channel, and all others use 0.
                    final int currentChannel = (device.getCloudDevice() != null && (device.getCloudDevice().isNVRDevice() ||
                            device.getCloudDevice().isVTHDevice()) && devicePresenter.channelNum() != -1) ? devicePresenter.channelNum() : 0;

                    SparseArray<HashMap<String, String>> channelArray = abilityStatueInfo.getChannelArray();
                    if(channelArray != null && channelArray.size() > 0){
                        for (int i = 0; i < channelArray.size(); i++) {
                            int num = channelArray.keyAt(i);

                            if (num == currentChannel) {
                                HashMap<String, String> brightOSDValueMap = channelArray.valueAt(i);

                                if(brightOSDValueMap.keySet().isEmpty() && viewRef != null && viewRef.get() != null){
                                    viewRef.get().showGroup(false,false,false);
                                    return;
                                }

                                Iterator<String> iterator = brightOSDValueMap.keySet().iterator();

                                // showGroup is called once per key, so with several keys the last
                                // one iterated decides the shown state.
                                while (iterator.hasNext()) {
                                    String key = iterator.next();

                                    if (viewRef != null && viewRef.get() != null) {
                                        viewRef.get().showGroup(true, false, "on".equalsIgnoreCase(brightOSDValueMap.get(key)));
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else {
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().showGroup(false,false,false);
                    }
                }
            }
        };


        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> abilityList = new ArrayList<>();

                // At most one ability name is added. A channel row with AudioEncodeControl or its
                // V2 gives "audioEncodeControl"; otherwise AECV3 gives "aecv3". Type 19 with no
                // selected channel reads the first channel in the device's own list. Type 17 is
                // checked after the ability tests, so a type 17 device with AECV3 gets "aecv3".
                if (device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && !devicePresenter.isChannelUnset()) {
                    ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(
                            3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), devicePresenter.channelNum());
                    if (channelEntity != null && (channelEntity.hasAbility("AudioEncodeControl") || channelEntity.hasAbility("AudioEncodeControlV2"))) {
                        abilityList.add("audioEncodeControl");
                    }else if(channelEntity != null && channelEntity.hasAbility("AECV3")){
                        abilityList.add("aecv3");
                    }

                } else {
                    if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 19) {
                        if (devicePresenter.isChannelUnset()) {
                            if (device.getCloudDevice().getChannelEntityList() != null && device.getCloudDevice().getChannelEntityList().size() > 0) {
                                ChannelEntity entity = (ChannelEntity) device.getCloudDevice().getChannelEntityList().get(0);
                                if (entity != null && (entity.hasAbility("AudioEncodeControl") || entity.hasAbility("AudioEncodeControlV2"))) {
                                    abilityList.add("audioEncodeControl");
                                }else if(entity != null && entity.hasAbility("AECV3")){
                                    abilityList.add("aecv3");
                                }

                            }
                        } else {
                            ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(
                                    3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), devicePresenter.channelNum());
                            if (channelEntity != null && (channelEntity.hasAbility("AudioEncodeControl") || channelEntity.hasAbility("AudioEncodeControlV2"))) {
                                abilityList.add("audioEncodeControl");
                            }else if(channelEntity != null && channelEntity.hasAbility("AECV3")){
                                abilityList.add("aecv3");
                            }
                        }

                    } else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 12) {
                        abilityList.add("audioEncodeControl");
                    } else if (device.getCloudDevice().hasAbility("AudioEncodeControl")) {
                        abilityList.add("audioEncodeControl");
                    } else if (device.getCloudDevice().hasAbility("AudioEncodeControlV2")) {
                        abilityList.add("audioEncodeControl");
                    } else if (device.getCloudDevice().hasAbility("AECV3")) {
                        abilityList.add("aecv3");
                    } else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 17) {
                        abilityList.add("audioEncodeControl");
                    }

                }

                // An empty ability list is still sent under the chosen channel key.
                HashMap<String, List<String>> abilitys = new HashMap<>();

                if (device.getCloudDevice() != null && (device.getCloudDevice().isNVRDevice() ||
                        device.getCloudDevice().isVTHDevice()) && devicePresenter.channelNum() != -1) {
                    abilitys.put(String.valueOf(devicePresenter.channelNum()), abilityList);
                }else{
                    abilitys.put("0", abilityList);
                }

                AbilityStatusInfo abilityStatusInfo = null;

                abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(),
                            null, abilitys, 15000);

                handler.obtainMessage(1, abilityStatusInfo).sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }

    /**
     * Pending, confirm or revert pattern through showGroup. The ability name is chosen as in
     * queryAbilities, except that type 19 with no selected channel reads stored row 0. Only the
     * channel array is filled, not the device map.
     */
    public void setAudioEncode(final boolean enable, final Device device) {

        viewRef.get().showGroup(true, true, enable);

        LCBusinessHandler businessHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (message.what == 1) {
                    boolean rst = (Boolean) message.obj;
                    if (rst) {
                        viewRef.get().showGroup(true, false, enable);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                        viewRef.get().showGroup(true, false, !enable);
                    }
                } else {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),
                            0);
                    viewRef.get().showGroup(true, false, !enable);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {

                List<String> ability = new ArrayList<String>();

                ChannelEntity entity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(
                        3)).getChannelBySNAndNum(
                        device.getCloudDevice().getSN(), devicePresenter.channelNum());

                if (device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && !devicePresenter.isChannelUnset()) {
                    ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(
                            3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), devicePresenter.channelNum());
                    if (channelEntity != null && (channelEntity.hasAbility("AudioEncodeControl") || channelEntity.hasAbility("AudioEncodeControlV2"))) {
                        ability.add("audioEncodeControl");
                    }else if(channelEntity != null && channelEntity.hasAbility("AECV3")){
                        ability.add("aecv3");
                    }

                } else {
                    // Type 19 reads the chosen channel's stored row, and channel 0's when none is
                    // chosen.
                    if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 19) {
                        ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(
                                3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), devicePresenter.isChannelUnset() ? 0 : devicePresenter.channelNum());

                        if (channelEntity != null && (channelEntity.hasAbility("AudioEncodeControl") || channelEntity.hasAbility("AudioEncodeControlV2"))) {
                            ability.add("audioEncodeControl");
                        }else if(channelEntity != null && channelEntity.hasAbility("AECV3")){
                            ability.add("aecv3");
                        }

                    } else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 12) {
                        ability.add("audioEncodeControl");
                    } else if (device.getCloudDevice().hasAbility("AudioEncodeControl")) {
                        ability.add("audioEncodeControl");
                    } else if (device.getCloudDevice().hasAbility("AudioEncodeControlV2")) {
                        ability.add("audioEncodeControl");
                    } else if(device.getCloudDevice().hasAbility("AECV3")){
                        ability.add("aecv3");
                    } else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 17) {
                        ability.add("audioEncodeControl");
                    }
                }


                AbilityStatusInfo info = new AbilityStatusInfo();

                SparseArray<HashMap<String, String>> channelArray = new SparseArray<HashMap<String, String>>();
                HashMap<String, String> ccHashMap = new HashMap<String, String>();

                Iterator<String> deviceIter = ability.iterator();
                while (deviceIter.hasNext()) {
                    String val = deviceIter.next();
                    ccHashMap.put(val, enable ? "on" : "off");
                }


                // The channel array key and the channel argument below follow different rules.
                // Example: a VTH device on channel 2 puts its values under key 2 but sends channel
                // "0", since only NVR and type 19 devices send the selected channel.
                if (device.getCloudDevice() != null && (device.getCloudDevice().isNVRDevice() || device.getCloudDevice().isVTHDevice()) && !devicePresenter.isChannelUnset()) {
                    channelArray.put(devicePresenter.channelNum(), ccHashMap);
                } else {
                    channelArray.put(0, ccHashMap);
                }
                info.setChannelArray(channelArray);

                boolean result = false;
                if ((device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice()) && !devicePresenter.isChannelUnset()) {
                    result = ProviderManager.getSassProvider().abilityEnableConfig(
                            device.getCloudDevice().getSN(), String.valueOf(devicePresenter.channelNum()), info,
                            30000);

                } else {
                    if (!devicePresenter.isChannelUnset() && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 19)) {
                        result = ProviderManager.getSassProvider().abilityEnableConfig(
                                device.getCloudDevice().getSN(), String.valueOf(devicePresenter.channelNum()), info,
                                30000);
                    } else {
                        result = ProviderManager.getSassProvider().abilityEnableConfig(
                                device.getCloudDevice().getSN(), String.valueOf(0), info,
                                30000);
                    }

                }
                businessHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Returns without calling the view when there is no device or cloud device. It queries the
     * PaaS status with -1 as the second argument and shows the text, or null on failure, through
     * showLabel.
     */
    public void queryDeviceState(final Device device){
        if (device == null || device.getCloudDevice() == null) {
            return;
        }

        if (devicePresenter.channelNum() != -1) {
            devicePresenter.channelNum();
        }

        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if(message.what == 1){
                    String text = (String) message.obj;

                    viewRef.get().showLabel(text);

                }else{
                    viewRef.get().showLabel(null);
                }

            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String status = PaasStatusApi.queryStatus(device.getCloudDevice().getSN(),-1);

                businessHandler.obtainMessage(1, status).sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * Reads the device-wide "breathingLight" switch without a channel map and reads the device map
     * directly. Only "on" in any case shows as open.
     */
    public void loadBreathingLight(final Device device) {
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                boolean valid = false;
                boolean isOpen = false;
                if (message.what == 1) {
                    valid = true;
                    AbilityStatusInfo info = (AbilityStatusInfo) message.obj;
                    if (info != null && info.getDeviceMap() != null) {
                        isOpen = "on".equalsIgnoreCase(info.getDeviceMap().get("breathingLight"));
                    }
                }

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showFlags(valid, false, isOpen);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> ability = new ArrayList<String>();
                ability.add("breathingLight");

                AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), ability,
                            null, 15000);
                Message message1 = businessHandler.obtainMessage(
                        1, info);
                message1.sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Pending, confirm or revert pattern through showFlags. The switch is written to the device
     * map only, with an empty channel text.
     */
    public void setBreathingLight(final boolean enable, final Device device) {
        viewRef.get().showFlags(true, true, enable);
        LCBusinessHandler businessHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                viewRef.get().hideProgressDialog();
                if (message.what == 1) {
                    boolean rst = (Boolean) message.obj;
                    if (rst) {
                        viewRef.get().showFlags(true, false, enable);
                    } else {
                        viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                        viewRef.get().showFlags(true, false, !enable);
                    }
                } else {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),
                            0);
                    viewRef.get().showFlags(true, false, !enable);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                AbilityStatusInfo info = new AbilityStatusInfo();

                HashMap<String, String> deviceSwitches = new HashMap<String, String>();
                deviceSwitches.put("breathingLight", enable ? "on" : "off");
                info.setDeviceMap(deviceSwitches);

                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(
                        device.getCloudDevice().getSN(), "", info, 30000);
                businessHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * An error shows the exception's tip and stops. A null config on success shows
     * operation_failed, and any other config goes to showEventConfig.
     */
    public void loadEventReportConfig(final String deviceId, final String venderId, final String channelId){
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                viewRef.get().hideProgressDialog();
                if (message.what != 1) {
                    viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, viewRef.get().getContextInfo()),
                            0);
                    return;
                }
                DeviceEventReportConfig result = (DeviceEventReportConfig) message.obj;
                if (null == result) {
                    viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
                } else {
                    viewRef.get().showEventConfig(result);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            public void doTask() throws BusinessException {
                DeviceEventReportConfig config = ProviderManager.getSassProvider().getDeviceEventReportConfig(deviceId, venderId, channelId, 30000);
                Message message = businessHandler.obtainMessage(1,
                        config);
                message.sendToTarget();
            }
        };

        rxThread.createThread(task);
    }

    /**
     * With no view it returns before anything below, so the stored fields, the flag and the latch
     * stay as they were. Otherwise it stores the result, releases any waiter and shows the
     * version. A null deviceVersion shows showVersion(false, "", "", null).
     */
    @Override
    public void onUpgradeStateResult(int resultCode, String status, String percent, DeviceVersion deviceVersion) {
        if (viewRef == null || viewRef.get() == null)
            return;
        LogHelper.d("blue", "get cloud upgrade state result = " + resultCode, null);

        this.upgradeStatus = status;
        this.upgradePercent = percent;
        this.deviceVersion = deviceVersion;
        // These two steps end the waiting state that openUpgradePage checks. After them it reads
        // upgradeStatus, upgradePercent and deviceVersion directly, as stored just above.
        upgradeQuerying = false;
        upgradeLatch.countDown();
        if (viewRef != null && viewRef.get() != null) {
            if (deviceVersion != null) {
                viewRef.get().showVersion(true, status, percent, deviceVersion);
            }else{
                // 说明获取设备状态失败
                LogHelper.d("blue", "cloud upgrade state get failed", null);
                viewRef.get().showVersion(false,"","",null);
            }
        }
    }
}
