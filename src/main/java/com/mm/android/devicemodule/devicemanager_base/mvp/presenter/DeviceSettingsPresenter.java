/*
 * Drives a device settings screen. dispatchIntentData reads the device from the Intent, swaps in
 * the stored cloud or local copy and works out the channel context (channelNum, channelUnset,
 * isNvrChannel). Only then does it build the cloud helper cloudOps and the local helper localOps,
 * so it must run before any call that uses them. onSetupDone reads type, abilities, platform and
 * channel context and passes each row a 0 or 8 through showEventCount, while most row actions hand
 * the device to one of the helpers. Siren stop, storage reads, logins, previews and deletion run
 * off the main thread and report back through handlers or runOnUiThread.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import callback.DefenceCallback;

import app.devicecontrol.DeviceChimeOperator;
import app.devicecontrol.FillLightConfigManager;

import app.face.AlarmSubscribeManager;

import harddisk.HardDiskStateHelper;

import push.PushService;

import app.store.AlarmPartStore;
import app.store.MessageStore;
import app.store.PushMessageStore;

import com.cloud.buss.task.UnBindDeviceTask;
import com.cloud.buss.task.UnShareConfigTask;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_OUT_FIND_GROUP_INFO;
import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS;
import com.company.NetSDK.NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.SingleChannelStorage;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceCaps;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.eventbus.event.AlarmboxEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import resources6.StringRes2;

/**
 * Generic over the view T and a chime operator M. The constructor fills M with a
 * FillLightConfigManager through an unchecked cast, and every fill light, range and online query
 * in this class goes through that object. The class is also the listener for UnShareConfigTask,
 * whose result arrives in onShareConfigResult.
 */
public class DeviceSettingsPresenter<T extends DeviceEventView, M extends DeviceChimeOperator> extends BasePresenter<T> implements DeviceSettingPresenter, UnShareConfigTask.OnShareConfigResultListener {

    /**
     * Log tag used by the password-load lines in dispatchIntentData and startUpload.
     */
    public static final String TAG = "m0";

    /**
     * Built in dispatchIntentData, and only when the Intent is non-null. It stays null until then,
     * so a cloud row action called earlier has no helper to reach.
     */
    private devicesettings2.DeviceSettingsPresenter cloudOps;
    /**
     * Local counterpart of cloudOps, built at the same moment and given localHandler instead of
     * cloudHandler.
     */
    private devicesettings2.DeviceSettingsPresenter2 localOps;

    /**
     * Bound to the main looper in the constructor.
     */
    private Handler mainHandler;
    private View rootView;
    /**
     * Replaced more than once: dispatchIntentData may swap in the DAO copy and startUpload swaps
     * it again. Callers should read it through getDevice instead of keeping their own reference.
     */
    private Device device;
    /**
     * Serves the fill light config reads and writes and the device online query. It is typed as M
     * but holds the FillLightConfigManager built in the constructor.
     */
    private M dataModel;
    /**
     * Made on first use in fetchDeviceStatus and reused for later online queries, so all of them
     * report to the same weak view reference.
     */
    private WeakViewHandler<T> deviceHandler;

    /**
     * -1 means no channel is selected. The value is read from the Intent only for device types 0
     * and 1; other types keep -1 whatever channel the Intent carries.
     */
    private int channelNum = -1;
    /**
     * True when the screen is not bound to one channel. isUploadRunning returns it, and
     * onSetupDone uses it to decide the channel-specific rows.
     */
    private boolean channelUnset;

    /**
     * A non-empty value turns on the second flag that onSetupDone passes to setSnapFlags.
     */
    private String deposit;

    /**
     * Filled by loadPushCaps after a device login and passed to the push config page by
     * openPushConfig. Stays false until loadPushCaps has run.
     */
    private boolean supportPushEventSchedule = false;
    private boolean supportRPCPush = false;
    private boolean supportFaceDB = false;
    /**
     * Replaced with a new group info of size 20 on every loadPushCaps call, and filled only when
     * face comparison is supported.
     */
    private NET_OUT_FIND_GROUP_INFO faceDBInfo = null;

    /**
     * When true, the DDNS and UPNP abilities can give rows 806 and 805 a 0 even after the general
     * test gave them 8.
     */
    private boolean fromDevicePageV2 = false;
    /**
     * True for a selected channel of a cloud NVR device. It makes the TLS, video standard and
     * audio-encode-off checks ask the cascaded IPC channel instead of the device.
     */
    private boolean isNvrChannel = false;

    /**
     * Queries the defence state for selectChannels.
     */
    private final AreaHelper areaHelper;
    /**
     * Rooms passed in by the Intent. Null when the extra is absent, in which case the defence
     * checks fall back to roomMode or report unKnown.
     */
    private ArrayList<AreaRoomBean> areaRooms = null;
    /**
     * Defaults to 2. When no rooms are known, only 0 and 1 count as defended in isAnyAreaDefended.
     */
    private int roomMode = 2;

    /**
     * Handed to localOps in dispatchIntentData as its handler; its own handleMessage body is
     * empty.
     */
    Handler localHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
        }
    };

    /**
     * Handed to cloudOps in dispatchIntentData, the same way localHandler goes to localOps.
     */
    Handler cloudHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
        }
    };

    /**
     * Sets up only the main handler, the data model and the area helper. The device and both
     * helpers come later from dispatchIntentData.
     */
    public DeviceSettingsPresenter(T view) {
        super(view);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Unchecked cast: any M used with this class has to be a type that FillLightConfigManager
        // fits, or the mismatch only surfaces where dataModel is used.
        this.dataModel = (M) new FillLightConfigManager();
        this.areaHelper = new AreaHelper();
    }

    /**
     * Reads the device, deposit, rooms and room mode from the Intent, refreshes the device from
     * its store, sets the channel flags and builds both helpers last. A null Intent leaves every
     * field at its default and both helpers null.
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        // The base class gets the Intent first, before any field here is read from it.
        super.dispatchIntentData(intent);
        if (intent != null) {
            // getSerializableExtra gives null when the extra is missing, which the defence checks
            // treat as having no rooms.
            this.areaRooms = (ArrayList) intent.getSerializableExtra("allAreaDatas");
            // Every later step reads this device, so the Intent has to carry it under the "device"
            // key.
            this.device = (Device) intent.getSerializableExtra("device");
            this.deposit = intent.getStringExtra("deposit");
            // Only an Intent that has the extra overwrites the default of 2.
            if (intent.hasExtra("roomMode")){
                this.roomMode = intent.getIntExtra("roomMode",2);
                LogUtil.d("roomMode","roomMode == "+roomMode);
            }

            // cloud device ids are offset by 1000000
            if (device.getId() >= 1000000) {
                // The Intent's channels are kept because the device is replaced by the DAO copy
                // below; they are set back on the new device afterwards.
                List<Channel> channels = device.getChannelList();
                // The DAO stores cloud devices under the id without the offset, so an id of
                // 1000005 looks up entry 5.
                DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(device.getId() - 1000000);
                if (deviceEntity != null) {
                    // The real password is read from the entity before toDevice and set on the new
                    // device explicitly afterwards.
                    String password = deviceEntity.getRealPwd();
                    LogUtil.i(TAG, "device showPwd loaded");
                    // Work mode and status come from the Intent's cloud device and are restored on
                    // the new one. If the Intent's device had no cloud device, both are restored
                    // as null.
                    SolarWorkMode workMode = device.getCloudDevice() != null ?  device.getCloudDevice().getWorkMode() : null;
                    String deviceStatus = device.getCloudDevice() != null ? device.getCloudDevice().getDeviceStatus() : null;
                    // When the DAO has no entry for the id, this swap is skipped and the Intent's
                    // device stays as it was.
                    device = deviceEntity.toDevice();
                    device.setPassWord(password);
                    device.setChannelList(channels);
                    device.getCloudDevice().setWorkMode(workMode);
                    device.getCloudDevice().setDeviceStatus(deviceStatus);
                }
            } else if (device.getType() == 2) {
                // Null when the manager holds no device for this id, and then the flag is left
                // unchanged.
                Device localDevice = DeviceManager.instance().getDeviceByID(device.getId());
                if (localDevice != null) {
                    device.setAlarm(localDevice.isAlarm());
                }
            }

            // Types other than 0 and 1 keep channelNum at -1 even when the Intent names a channel.
            if (device.getType() == 0 || device.getType() == 1) {
                channelNum = intent.getIntExtra("channelNum", -1);
            }
            // Example: with no channelNum extra the read gives -1, so channelUnset is true. An
            // extra of 2 gives false unless one of the rules below forces true.
            channelUnset = intent.getIntExtra("channelNum", -1) == -1;
            // Cloud type 19 also counts channel 0 as no channel.
            if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 19
                    && intent.getIntExtra("channelNum", -1) == 0) {
                channelUnset = true;
            }

            // && binds tighter than ||, so this reads as (cloud type 12) or (type 1 with a local
            // id). Either one forces channelUnset to true.
            if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 12
                    || device.getType() == 1 && device.getId() < 1000000) {
                channelUnset = true;
            }

            // The flag is copied to the AlarmSubscribeManager singleton, so the screen opened last
            // decides it for every reader of that shared state.
            AlarmSubscribeManager.getInstance().setSharedDevice(channelUnset);

            // Read once here and not changed again by this class.
            fromDevicePageV2 = intent.getBooleanExtra("fromDevicePageV2", false);
            // 判断是NVR设备的 IPC通道 记录下来
            isNvrChannel = !(device == null || device.getCloudDevice() == null) && (device.getCloudDevice().isNVRDevice() && channelNum != -1);

            // Built last so both helpers see the final device state. Each gets the view, this
            // presenter and its own handler, and a second non-null Intent rebuilds both.
            this.cloudOps = new devicesettings2.DeviceSettingsPresenter<>(mView.get(), this, cloudHandler);
            this.localOps = new devicesettings2.DeviceSettingsPresenter2<>(mView.get(), this, localHandler);
        }
    }

    /**
     * Looks up the cloud entity by serial number in the current account's DAO. Gives null for a
     * local device or before a device is set.
     */
    @Override
    public DeviceEntity getDeviceEntity() {
        return device == null || device.getCloudDevice() == null ? null : DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device.getCloudDevice().getSN());
    }

    /**
     * Does something only for error code 199. Then it builds local login params for the listed
     * devices and adds them again with the common login type; any other code does nothing.
     */
    private void reloginDevices(LoginHandle loginHandle, LinkedList<Device> reloginDevices) {
        if (loginHandle.errorCode == 199) {
            List<DeviceLoginParams> paramsList = LoginSAASModule.instance().getDeviceLoginParamsForLocal(reloginDevices);
            LoginSAASModule.instance().addDeviceWithNewMode(paramsList, LoginModule.LOGIN_COMMON_TYPE);
        }
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * Counts the channels worth showing. Entries without an entity, entries named exactly "Channel
     * 01" and entries flagged as the cloud zero channel are skipped. Example: entities named
     * "Channel 01" and "Door" plus one zero channel give 1. A null list gives 0.
     */
    private int countNormalChannels(List<Channel> channelList) {
        if (channelList == null) return 0;
        int count = 0;
        for (int i = 0; i < channelList.size(); i++) {
            // The null entity check comes first, so the name and zero-channel checks only run on
            // channels that have an entity.
            if (channelList.get(i).getChannelEntity() == null || "Channel 01".equals(channelList.get(i).getChannelEntity().getName()) ||
                    channelList.get(i).getChannelEntity().isCloudZeroChannel()) continue;
            count++;
        }
        return count;
    }

    /**
     * Returns channelNum, not a count: -1 when no channel is selected.
     */
    @Override
    public int getSettingCount() {
        return channelNum;
    }

    /**
     * Returns fromDevicePageV2.
     */
    @Override
    public boolean isFlagSet() {
        return fromDevicePageV2;
    }

    /**
     * Only stores the view; unbindView clears it again.
     */
    @Override
    public void bindView(View view) {
        rootView = view;
    }

    /**
     * The share row's load (row 405: the combine screen's share row, the more screen's twin row):
     * what the row shows is asked of the cloud helper.
     */
    @Override
    public void confirmSetting() {
        cloudOps.queryShareState(device);
    }

    /** The share row's retry: what the share row shows is asked again. */
    @Override
    public void showEventLoadingPlaceholder() {
        confirmSetting();
    }

    /**
     * Stops the device's siren, on the chosen channel where the screen was opened on one, as the
     * play screen's siren button stops it.
     */
    @Override
    public void ceaseAlarm() {
        // Copied into a final local so the background task uses the channel as it was when the
        // user tapped.
        final int channel = getSettingCount();
        // Hidden again in the handler whatever the result, unless the view is gone by then.
        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                // Success needs both what 1 and a true Boolean in obj. Any other message shows the
                // failure toast.
                if (msg.what == 1 && (boolean) msg.obj) {
                    mView.get().showToastInfo(StringRes2.setting_succeed, 0);
                } else {
                    mView.get().showToastInfo(StringRes2.operation_failed, 0);
                }
            }
        };
        // doTask runs off the main thread, and its result is posted back through the handler.
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = device.getCloudDevice().getSN();
                // -1 stops the siren on the whole device. Any other value stops it on that channel
                // only, sent as a one-element list. Both calls are given 15000.
                boolean result = channel != -1
                        ? ProviderManager.getSassProvider().stopChannelSiren(sn, Collections.singletonList(channel), 15000)
                        : ProviderManager.getSassProvider().stopSiren(sn, 15000);
                // The Boolean result is boxed into obj with what 1, which is the pair the handler
                // checks.
                handler.obtainMessage(1, result).sendToTarget();
            }
        });
    }

    /** The sound alarm is the siren: the same stop as ceaseAlarm. */
    @Override
    public void ceaseSoundAlarm() {
        ceaseAlarm();
    }

    /**
     * Turns the device's sleep on or off through the cloud (no battery threshold is given here);
     * the sleep row is read again after a change.
     */
    @Override
    public void setSleepMode(final boolean enable) {
        // Shown before the request and hidden in the handler on either result.
        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                // On success stopScan asks the cloud for the device's add info, which is how the
                // sleep row gets the new state.
                if (msg.what == 1 && (boolean) msg.obj) {
                    stopScan();
                } else {
                    mView.get().showToastInfo(StringRes2.operation_failed, 0);
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The third argument is null, and the call's Boolean result becomes the message
                // obj.
                handler.obtainMessage(1, ProviderManager.getSassProvider().setDeviceSleepParam(device, enable, null, 60000)).sendToTarget();
            }
        });
    }

    /**
     * 1 marks a shared cloud device. A local device has no cloud device, so it gives false.
     */
    @Override
    public boolean isSharedDevice() {
        return device.getCloudDevice() != null && device.getCloudDevice().getIsShared() == 1;
    }

    /** The storage page, asking the cloud (PaaS) for the device's storage, as the combine screen opens it. */
    @Override
    public void queryStorageState(String deviceSn) {
        openStorageManager(true);
    }

    /** The storage page for the device's own (local) storage. */
    @Override
    public void goToLocalStorage() {
        openStorageManager(false);
    }

    /**
     * Opens StorageManagerActivity with request code 104. query_by_paas tells the page whether to
     * ask the cloud or the device itself.
     */
    private void openStorageManager(boolean queryByPaas) {
        Intent intent = new Intent();
        // The page gets the id as stored here, with the cloud offset included for cloud devices.
        intent.putExtra("deviceId", device.getId());
        intent.putExtra("query_by_paas", queryByPaas);
        mView.get().startActivityForResult2(intent, 104, StorageManagerActivity.class);
    }

    /**
     * Drops the view stored by bindView.
     */
    @Override
    public void unbindView() {
        rootView = null;
    }

    /**
     * The rows are set up again for the device as it is now (a device that went to sleep shows the
     * rows of a sleeping device).
     */
    @Override
    public void resetSetup() {
        onSetupDone();
    }

    /**
     * Asks the cloud helper for the AI fire control state of the device.
     */
    @Override
    public void pauseUpload() {
        cloudOps.queryAiFireControl(device);
    }

    /**
     * Asks the local helper for the device's arm and disarm state.
     */
    @Override
    public void pauseSettings() {
        localOps.queryArmDisarmState(device);
    }

    /**
     * Reads the fill light config of a cloud device from the cloud by serial number. A local
     * device, or a view that is gone, sends nothing.
     */
    @Override
    public void checkPermission(Context context) {
        Reference<T> weakView = mView;
        if (weakView != null && weakView.get() != null) {
            // what 1 carries a FillLightLightConfigModel to show; any other message hides the
            // alarm output row.
            LCBusinessHandler handler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        mView.get().showFillLight((FillLightLightConfigModel) msg.obj);
                    } else {
                        mView.get().hideAlarmOutput();
                    }
                }
            };
            if (device != null && device.getCloudDevice() != null) {
                // This cloud call takes channel 0 for "no channel", so -1 becomes 0.
                dataModel.getPassFillLightConfig(device.getCloudDevice().getSN(), getSettingCount() == -1 ? 0 : getSettingCount(), handler);
            }
        }
    }

    /**
     * Turns audio encoding on or off through the cloud helper.
     */
    @Override
    public void setOptionA(boolean checked) {
        cloudOps.setAudioEncodeControl(checked, device);
    }

    /**
     * Opens the wired common page at the chosen position through the local helper.
     */
    @Override
    public void setOptionIndex(int position) {
        localOps.openWiredCommonPage(position, device);
    }

    /**
     * Reads the disable-linkage state again through the local helper.
     */
    @Override
    public void retrySetup() {
        localOps.queryDisableLinkage(device);
    }

    @Override
    public void showHelp() {
        // With no channel selected this is the string "-1". setFlagF sends the same string form.
        String channel = String.valueOf(getSettingCount());
        cloudOps.queryMessageSwitch(getDevice().getCloudDevice().getSN(), channel);
    }

    /**
     * Registers the listener on the HardDiskStateHelper singleton before starting the query, so
     * each disk result reaches this screen. A later call replaces the listener.
     */
    @Override
    public void queryHardDiskState() {
        mView.get().showProgressDialog(StringRes2.loading, false);
        HardDiskStateHelper.getInstance().setListener(new HardDiskStateHelper.HardDiskStateListener() {
            @Override
            public void onHardDiskState(int index, SDK_HARDDISK_STATE state) {
                // index tells which disk the state belongs to.
                mView.get().showDiskState(index, state);
            }
        });
        HardDiskStateHelper.getInstance().queryHardDiskState(device);
    }

    /**
     * On platform 100 the motion sensitivity query is skipped and the event dialog is hidden
     * instead.
     */
    @Override
    public void finishUpload() {
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            Reference<T> weakView = mView;
            if (weakView != null && weakView.get() != null) {
                mView.get().hideEventDialog();
            }
            return;
        }
        cloudOps.queryMotionSensitivity(getDevice());
    }

    /**
     * Reloads the device from its store and puts a channel list on it. A cloud device keeps its
     * current channels; a local one takes the manager's normal channels.
     */
    @Override
    public void startUpload() {
        List<Channel> channelList;
        if (device.getId() >= 1000000) {
            channelList = device.getChannelList();
            // The cloud lookup uses the ip field as the serial number key.
            DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device.getIp());
            // Without a match the method returns and the device is left unchanged, channels
            // included.
            if (deviceEntity == null) {
                return;
            }
            String password = deviceEntity.getRealPwd();
            LogUtil.i(TAG, "device showPwd loaded");
            // Same password carry-over as in dispatchIntentData.
            device = deviceEntity.toDevice();
            device.setPassWord(password);
        } else {
            // A local device is replaced by the manager's copy with the same id.
            device = DeviceManager.instance().getDeviceByID(device.getId());
            channelList = (ArrayList) ChannelManager.instance().getNormalChannelsByDid(device.getId());
        }
        // Runs after either branch, so the new object carries the list.
        device.setChannelList(channelList);
    }

    /**
     * Returns channelUnset.
     */
    @Override
    public boolean isUploadRunning() {
        return channelUnset;
    }

    @Override
    public void setSearchLight(boolean checked) {
        cloudOps.setSearchLight(checked, device);
    }

    @Override
    public void openChannelSetting() {
        cloudOps.openChannelSetting(getDevice().getCloudDevice().getSN(), getSettingCount());
    }

    @Override
    public void openShareSetting() {
        String sn = getDevice().getCloudDevice().getSN();
        cloudOps.openShareSetting(sn);
    }

    /**
     * Local devices check their own upgrade state. A cloud NVR with a selected channel checks that
     * channel; any other cloud device passes -1 for the whole device.
     */
    @Override
    public void queryUpgradeState() {
        if (device.getId() < 1000000) {
            localOps.queryLocalUpgrade(device, false);
        } else {
            if (device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                cloudOps.checkCloudUpgrade(device, channelNum);
                return;
            }
            cloudOps.checkCloudUpgrade(device, -1);
        }
    }

    /**
     * Only cloud devices have a PTZ step level. The stored level is sent along with the serial
     * number.
     */
    @Override
    public void showAdvanced() {
        if (device.getId() >= 1000000) {
            cloudOps.queryPtzStepLevel(device.getCloudDevice().getSN(), device.getCloudDevice().getStepLevel());
        }
    }

    /**
     * A null device does nothing. Cloud devices go through the cloud fill light call with -1
     * turned into 0; local devices pass channelNum as it is, -1 included.
     */
    @Override
    public void setRange(Context context, int startInt, int endInt) {
        if (device == null) return;
        if (device.getId() >= 1000000) {
            setCloudRange(context, getSettingCount() == -1 ? 0 : getSettingCount(), startInt, endInt);
        } else {
            setLocalRange(context, startInt, endInt);
        }
    }

    /**
     * If any area is defended the user sees the armed tip; otherwise event loading is shown.
     */
    @Override
    public void openAreaSetting() {
        if (isAnyAreaDefended() && mView.get() != null) {
            mView.get().showToastInfo(StringRes2.deviceArmedTip, 0);
        } else {
            mView.get().showEventLoading();
        }
    }

    /**
     * Reads storage capacity by the given name. what 1 carries a two-item list, total space then
     * used space, for showEventIds.
     */
    @Override
    public void setSettingName(String additional) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        // DHBaseHandler is built over the presenter's view reference.
        loadStorageInfo(additional, new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List<Long> list = (List<Long>) msg.obj;
                    mView.get().showEventIds(list);
                    return;
                }
                // Any other message passes arg1 on to showSensorIndex.
                mView.get().showSensorIndex(msg.arg1);
            }
        });
    }

    /**
     * Cloud only. The new step level is set on the in-memory device, saved in the DAO and
     * broadcast under device_ptz_step_level so other screens can update. Local devices are
     * ignored.
     */
    @Override
    public void setSettingValue(String value) {
        if (device.getId() >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
            device.getCloudDevice().setStepLevel(value);
            // The DAO is keyed by serial number, so the saved level survives a reload of the
            // device.
            deviceDao.updatePTZStepLevel(device.getCloudDevice().getSN(), value);
            Bundle data = new Bundle();
            data.putString("device_ptz_step_level", value);
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PTZ_STEP_CHANGE, data);
        }
    }

    /**
     * Reads the wide dynamic state through the cloud helper.
     */
    @Override
    public void stopUpload() {
        cloudOps.queryWideDynamic(device);
    }

    @Override
    public void closeAdvanced() {
        cloudOps.queryFrameReverse(device);
    }

    @Override
    public void setFlagD(boolean checked) {
        cloudOps.setFrameReverse(checked, device);
    }

    @Override
    public void hideOptions() {
        cloudOps.queryAlarmPir(device);
    }

    @Override
    public void showSetupResult() {
        cloudOps.queryTrackFollow(device);
    }

    @Override
    public void finishSetup() {
        cloudOps.queryBreathingLight(device);
    }

    @Override
    public void setTlsEnable(boolean checked) {
        cloudOps.setTlsEnable(checked, device);
    }

    @Override
    public void setFlagC(boolean checked) {
        cloudOps.setWideDynamic(checked, device);
    }

    @Override
    public void refreshTlsEnable() {
        cloudOps.refreshTlsEnable(device);
    }

    @Override
    public void queryAudioMutation() {
        cloudOps.queryAudioMutation(getDevice());
    }

    @Override
    public void setAudioMutation(boolean checked) {
        cloudOps.setAudioMutation(checked, device);
    }

    @Override
    public void setTrackFollow(boolean checked) {
        cloudOps.setTrackFollow(checked, device);
    }

    @Override
    public void setFlagF(boolean checked) {
        String channel = String.valueOf(getSettingCount());
        cloudOps.setDeviceMessageSwitch(checked, getDevice().getCloudDevice().getSN(), channel);
    }

    @Override
    public void startRemoteConfig() {
        localOps.startRemoteConfig(device);
    }

    @Override
    public void queryUpnpStatus() {
        localOps.queryUpnpStatus(device);
    }

    @Override
    public void queryWhiteLight() {
        cloudOps.queryWhiteLight(device);
    }

    /**
     * Reads the device string for the device passed in, not the stored one.
     */
    @Override
    public void updateDevice2(Device device) {
        cloudOps.queryDeviceString(device);
    }

    @Override
    public void setFlagH(boolean checked) {
        cloudOps.setBreathingLight(checked, device);
    }

    /**
     * Local devices read their time from the device; cloud devices go through the cloud helper.
     */
    @Override
    public void queryDeviceTime() {
        if (device.getId() < 1000000) {
            localOps.queryDeviceTime(device);
        } else {
            cloudOps.queryDeviceTime(device);
        }
    }

    @Override
    public void setFlagG(boolean checked) {
        cloudOps.setAlarmPir(checked, device);
    }

    @Override
    public void querySearchLight() {
        cloudOps.querySearchLight(device);
    }

    @Override
    public void queryAlarmOutputs() {
        localOps.startAlarmBoxQuery(device);
    }

    @Override
    public void setFlagI(boolean checked) {
        localOps.setDisableLinkage(checked, device);
    }

    @Override
    public void selectSetting(int selectIndex) {
        localOps.selectAlarmOutput(selectIndex, device);
    }

    @Override
    public void cancelSetting() {
        cloudOps.queryLinkageSiren(device);
    }

    @Override
    public void setOptionC(boolean isSolar) {
        cloudOps.querySolarWorkMode(isSolar, device);
    }

    @Override
    public void saveSettings() {
        cloudOps.queryAudioEncodeAbility(device);
    }

    @Override
    public void startScan() {
        // Channel -1 is sent as 0, as for the fill light.
        cloudOps.queryBellSound(device.getCloudDevice().getSN(), getSettingCount() == -1 ? 0 : getSettingCount());
    }

    @Override
    public void reloadSettings() {
        cloudOps.confirmRestartDevice(device.getCloudDevice().getSN());
    }

    @Override
    public void refreshSettings() {
        cloudOps.queryWifiInfo(device);
    }

    @Override
    public void stopScan() {
        cloudOps.queryDeviceAddInfo(device.getCloudDevice().getSN());
    }

    /**
     * Cloud devices that are owned and have a maintenance status other than 3 are unbound. Shared
     * devices, and devices with status 3, are unshared instead. Local devices get the local delete
     * dialog.
     */
    @Override
    public void deleteDevice() {
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getIsShared() != 1 && device.getCloudDevice().getMaintenanceStatus() != 3) {
                confirmDeleteCloud(device);
            } else {
                confirmUnshare(device);
            }
        } else {
            confirmDeleteLocal(device);
        }
    }

    /**
     * Shows progress and sends the subscribe or cancel request for the device type. The outcome
     * arrives later as an event handled by openSettingPage, which hides the progress dialog.
     */
    @Override
    public void setAlarmSubscribe(boolean checked) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        // Type 1 picks the local or cloud call by id, types 2 and 3 use the box calls and type 4
        // uses the door access calls. Other types send no request.
        if (device.getType() == 1) {
            int id = device.getId();
            if (checked) {
                //local device
                if (id < 1000000) {
                    // The local subscribe passes a new IN_PushAlarm and an empty string.
                    ProviderManager.getPushConfigProvider().subscribeDoorAsync(device.getId(), new IN_PushAlarm(), "");
                } else {
                    // The cloud door subscription uses one call for both directions, with checked
                    // telling on from off.
                    ProviderManager.getPushConfigProvider().subscribeDoorCloudAsync(device.getId(), checked);
                }
            } else {
                if (id < 1000000) {
                    ProviderManager.getPushConfigProvider().cancelSubscribeDoorAsync(device.getId(), new IN_PushAlarm());
                } else {
                    ProviderManager.getPushConfigProvider().subscribeDoorCloudAsync(device.getId(), checked);
                }
            }
        } else if (device.getType() == 2 || device.getType() == 3) {
            // Box devices subscribe and cancel by id alone.
            if (checked) {
                ProviderManager.getPushConfigProvider().subscribeBoxAsync(device.getId());
            } else {
                ProviderManager.getPushConfigProvider().cancelSubscribeBoxAsync(device.getId());
            }
        } else if (device.getType() == 4) {
            if (checked) {
                ProviderManager.getPushConfigProvider().subscribeDoorAccessAsync(device.getId());
            } else {
                ProviderManager.getPushConfigProvider().cancelSubscribeDoorAccessAsync(device.getId());
            }
        }
    }

    /**
     * Cloud only: sets the PTZ step level by serial number through the cloud helper.
     */
    @Override
    public void setFillLightName(String additional) {
        if (device.getId() >= 1000000) {
            cloudOps.setPtzStepLevel(device.getCloudDevice().getSN(), additional);
        }
    }

    /**
     * Turns codes into labels: 4 becomes options[0], 1 becomes options[1] and 5 becomes
     * options[2]; any other code adds nothing. Example: [5, 4, 7] appends options[2] and then
     * options[0]. findSettingPosition does the reverse.
     */
    @Override
    public void applyOptions(ArrayList<String> list, List<Integer> valuesList, final String[] options) {
        for (Integer integer : valuesList) {
            int position = integer.intValue();
            if (position == 4) {
                list.add(options[0]);
            } else if (position == 1) {
                list.add(options[1]);
            } else if (position == 5) {
                list.add(options[2]);
            }
        }
    }

    /**
     * Deletes a local device and all of its stored data on ThreadPool without touching push
     * subscriptions. Afterwards, on the UI thread, it announces the deletion and hides event
     * loading.
     */
    @Override
    public void applyDevice(final Device device) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The logout comes first so no session stays open on the device being removed.
                LoginModule.instance().logOut(device.getId());
                DeviceManager.instance().deleteDDNSConfigByDevice(device);
                DeviceManager.instance().delDeviceById(device.getId());
                ChannelManager.instance().deleteChannelsByDid(device.getId());
                PushManager.instance().delPushByDeviceId(device.getId());
                Bundle bundle = new Bundle();
                bundle.putString("uid", device.getUid());
                new DeviceManagerCommonEvent("device_delete_local_action", bundle).notifyEvent();
                // Types 0 and 1 clear messages by id, type 2 clears alarm parts and messages by
                // ip, and type 3 clears the wired zone preferences.
                if (device.getType() == 0 || device.getType() == 1) {
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                } else if (device.getType() == 2) {
                    AlarmPartStore.getInstance().deleteBySn(device.getIp());
                    MessageStore.getInstance().deleteBySn(device.getIp());
                } else if (device.getType() == 3) {
                    clearWiredAlarmZones(device);
                }
                // Alarm devices (types 2 and 3) have their push messages removed by uid; all
                // others by device id.
                if (device.getType() == 2 || device.getType() == 3) {
                    PushMessageStore.getInstance().deleteByUid(device.getUid());
                } else {
                    PushMessageStore.getInstance().deleteByDeviceId(device.getId());
                }

                // The UI step is skipped if the view is gone, but by then the data is already
                // deleted.
                if (mView != null && mView.get() != null) {
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDeviceDeleted();
                            mView.get().hideEventLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the push settings page. On platform 101 a cloud device asks the cloud helper for its
     * subscriptions instead. The local path passes the caps stored by loadPushCaps, so
     * loadPushCaps has to run first.
     */
    private void openPushConfig(int type, int deviceId) {
        if (deviceId >= 1000000) {
            // The entity is looked up without the offset, as in dispatchIntentData.
            DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(deviceId - 1000000);
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                cloudOps.querySubscription(getSettingCount(), deviceEntity);
            } else {
                Intent intent = new Intent();
                intent.putExtra("isDirectVTO", false);
                intent.putExtra("name", deviceEntity.getDeviceName());
                // The page gets the id with the offset added back.
                intent.putExtra("deviceId", deviceEntity.getId() + 1000000);
                intent.putExtra("uid", device.getUid());
                intent.putExtra("alarmInCount", type);
                intent.putExtra("channelNum", channelNum);
                mView.get().startActivityForResult2(intent, 0, ProviderManager.getPushConfigProvider().getPushCloudEnableConfigActivity());
            }
            return;
        }
        // Local path: the page gets the device as the manager stores it.
        Intent intent = new Intent();
        Device localDevice = DeviceManager.instance().getDeviceByID(deviceId);
        boolean isDirectVTO = false;
        // A local device that has a VTO and exactly one channel opens the page as a direct VTO.
        if (localDevice.isHasVTO() && localDevice.getChannelCount() == 1) {
            isDirectVTO = true;
        }
        intent.putExtra("isDirectVTO", isDirectVTO);
        intent.putExtra("name", localDevice.getDeviceName());
        intent.putExtra("deviceId", localDevice.getId());
        intent.putExtra("uid", device.getUid());
        intent.putExtra("alarmInCount", type);
        // The three support flags and faceDBInfo come from the last loadPushCaps call.
        intent.putExtra("supportPushEventSchedule", supportPushEventSchedule);
        intent.putExtra("supportRPCPush", supportRPCPush);
        intent.putExtra("supportFaceDB", supportFaceDB);
        intent.putExtra("faceDBInfo", faceDBInfo);
        intent.putExtra("channelNum", channelNum);
        mView.get().startActivityForResult2(intent, 0, ProviderManager.getPushConfigProvider().getPushConfigActivity());
    }

    /**
     * Logs in to the device and returns the handle. 0 means the login failed, in which case the
     * error text is shown as a toast and 0 is returned.
     */
    private long loginDevice(int id) {
        if (id >= 1000000) {
            String username = ProviderManager.getAccountCustomProvider().getUsername(3);
            DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), username).getDeviceById(id - 1000000);
            // The cloud login uses the stored entity and the account's login password.
            LoginHandle loginCloudHandle = LoginModule.instance().getLoginCloudHandle(deviceEntity, ProviderManager.getAccountProvider().getLoginPassword());
            long handle = loginCloudHandle.handle;
            // On failure the SDK's last error is logged before the toast.
            if (handle == 0L) {
                LogHelper.d("blue", "INetSDK.GetLastError = " + INetSDK.GetLastError(), null);
                LogHelper.i("blue", "login devcie failed:" + id, null);
                mView.get().showToastInfo(ProviderManager.getAppProvider().getError(loginCloudHandle.errorCode, ProviderManager.getAppProvider().getAppContext()));
            }
            return handle;
        }
        // The local login uses the manager's copy of the device with this id.
        Device localDevice = DeviceManager.instance().getDeviceByID(id);
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(localDevice);
        long handle = loginHandle.handle;
        if (handle == 0L) {
            LogHelper.i("blue", "login devcie failed:" + id, null);
            mView.get().showToastInfo(ProviderManager.getAppProvider().getError(loginHandle.errorCode, ProviderManager.getAppProvider().getAppContext()));
        }
        return handle;
    }

    /**
     * Static, so it holds no reference to the presenter. The view is kept only through a weak
     * reference, so the handler does not keep a closed screen alive.
     */
    static class WeakViewHandler<T extends DeviceEventView> extends LCBusinessHandler {
        WeakReference<T> view;
        public WeakViewHandler(WeakReference<T> view) {
            this.view = view;
        }

        @Override
        public void handleBusiness(Message msg) {
            Log.e("DFCHandler", "mView = "+view);
            // A cleared view drops the message.
            if (view == null || view.get() == null) {
                return;
            }
            // what 0 passes false and what 1 passes true as the first flag; any other what shows
            // the unavailable status text.
            if (msg.what == 0) {
                view.get().setAudioFlags(false, false, true);
            } else if (msg.what == 1) {
                view.get().setAudioFlags(true, false, true);
            } else {
                view.get().showAlarmOutputState(view.get().getContextInfo().getResources().getString(StringRes2.deviceStatusUnavailable), true);
            }
        }
    }

    /**
     * Handles the subscribe events started by setAlarmSubscribe. Events for other device ids are
     * ignored, and a bundle without deviceId gives -1.
     */
    @Override
    public void openSettingPage(String event, Bundle bundle) {
        int currentDeviceId = bundle.getInt("deviceId", -1);
        if (currentDeviceId == device.getId()) {
            mView.get().hideProgressDialog();
            // Success events turn the event row flag on or off; failure events only show a toast.
            if ("message_subscribe_success".equals(event)) {
                mView.get().showToastInfo(StringRes2.subscribeSuccess);
                mView.get().setEventEnabled(true);
            } else if ("message_subscribe_failed".equals(event)) {
                mView.get().showToastInfo(StringRes2.subscribeFailed);
            } else if ("message_cancel_subscribe_success".equals(event)) {
                mView.get().showToastInfo(StringRes2.cancelSubscribeSuccess);
                mView.get().setEventEnabled(false);
            } else if ("message_cancel_subscribe_failed".equals(event)) {
                mView.get().showToastInfo(StringRes2.cancelSubscribeFailed);
            }
        }
    }

    /**
     * Local devices check their upgrade state; cloud devices open the upgrade page.
     */
    @Override
    public void loadSettings() {
        if (device.getId() < 1000000) {
            localOps.checkUpgradeState(device);
        } else {
            cloudOps.openUpgradePage(device);
        }
    }

    /**
     * True when channel 0 of a dual-eye device supports NVM or NVMV2.
     */
    @Override
    public boolean isSettingEnabled() {
        return hasDualEyeAbility("NVM") || hasDualEyeAbility("NVMV2");
    }

    @Override
    public boolean isRangeValid() {
        return hasDualEyeAbility("ChnWhiteLight");
    }

    @Override
    public boolean isAdvancedOpen() {
        return hasDualEyeAbility("WideDynamic");
    }

    /**
     * Both checks ask about channel 0 of a dual-eye device, so a device that is not dual-eye gives
     * false.
     */
    private boolean hasDualEyeAbility(String ability) {
        return DeviceExtensionKt.isDualEye(getDevice()) && DeviceExtensionKt.isChannelSupportAbility(getDevice(), ability, 0);
    }

    /**
     * False for null and for local devices. A cloud device needs WhiteLight, WLV2, or a dual-eye
     * channel with ChnWhiteLight.
     */
    private boolean hasWhiteLight(Device device) {
        if (device == null) return false;

        return  device.getId() >= 1000000 &&
                (device.getCloudDevice().hasAbility("WhiteLight") ||
                        device.getCloudDevice().hasAbility("WLV2") ||
                        DeviceExtensionKt.isDualEyeAndSupportChannelAbility(device, "ChnWhiteLight"));
    }

    /**
     * True when both mode and operation are set and the mode's list has entries: 5 checks the AI
     * mix list, 4 the infrared list and 2 the white light list. Example: mode 4 with one infrared
     * entry gives true; mode 4 with a null list, mode 3, or operation 0 gives false.
     */
    @Override
    public boolean saveFillLight(FillLightLightConfigModel model) {
        int id = model.getCurrentSelectMode();
        int operationID = model.getCurrentSelectOperation();
        if (id == 0 || operationID == 0) return false;
        if (id == 5){
            return model.getAIMixLightModeList() != null && model.getAIMixLightModeList().size() > 0;
        }
        else if (id == 4){
            return model.getInfraredLightModeList() != null && model.getInfraredLightModeList().size() > 0;
        }
        else if (id == 2){
            return model.getWhiteLightModeList() != null && model.getWhiteLightModeList().size() > 0;
        }
        return false;
    }

    /**
     * Reverse of applyOptions: strings[0] gives 4, strings[1] gives 1, strings[2] gives 5, and no
     * match gives 0. strings needs at least three entries.
     */
    @Override
    public int findSettingPosition(String currentSatatus, String[] strings) {
        if (strings[0].equals(currentSatatus))
            return 4;
        if (strings[1].equals(currentSatatus))
            return 1;
        if (strings[2].equals(currentSatatus))
            return 5;
        return 0;
    }

    /**
     * Maps a label to a mode code: strings[0] gives 5, strings[1] gives 2, strings[2] gives 4, and
     * no match gives 0. These are the mode codes saveFillLight checks.
     */
    @Override
    public int findSettingIndex(String currentSatatus, String[] strings) {
        if (strings[0].equals(currentSatatus))
            return 5;
        if (strings[1].equals(currentSatatus))
            return 2;
        if (strings[2].equals(currentSatatus))
            return 4;
        return 0;
    }

    /**
     * Finds where the current operation's label sits in list: operation 4 looks up strings[0], 1
     * looks up strings[1] and 5 looks up strings[2]. A label missing from list gives -1 through
     * indexOf.
     */
    @Override
    public int indexOfFillLight(FillLightLightConfigModel model, ArrayList<String> list, String[] strings) {
        if (model.getCurrentSelectOperation() == 4) {
            return list.indexOf(strings[0]);
        }
        if (model.getCurrentSelectOperation() == 1) {
            return list.indexOf(strings[1]);
        }
        if (model.getCurrentSelectOperation() == 5) {
            return list.indexOf(strings[2]);
        }
        // Any other operation gives 0, the first position.
        return 0;
    }

    /**
     * Builds the key for a local device from its ip, optional port and type, then encrypts it with
     * the account's shown user name.
     */
    protected String buildDeviceKey(Device device) {
        // Types other than 0, 1 and 2 keep CCTV.
        String deviceTypeStr = "CCTV";
        // 类型
        switch (device.getType()) {
            case 0:
                deviceTypeStr = "CCTV";
                break;
            case 1:
                deviceTypeStr = "DOOR";
                break;
            case 2:
                deviceTypeStr = "ALARM";
                break;
            default:
                break;
        }

        String key;
        switch (device.getDeviceType()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
                // Example: ip "h" with type 2 gives "h_ALARM".
                key = device.getIp() + "_" + deviceTypeStr;
                break;
            // Device type 3 adds the port: ip "h", port 80 and type 0 give "h_80_CCTV".
            case 3:
                key = device.getIp() + "_" + device.getPort() + "_" + deviceTypeStr;
                break;
            // Any other device type gives an empty key.
            default:
                key = "";
                break;
        }

        return SynchronizeLocalDeviceHelper.getEncryptStr(ProviderManager.getAccountProvider().getShowUsername(), key);
    }

    /**
     * True when some channel of the device reports PTZSV2.
     */
    public boolean hasPtzSupport() {
        String ability = "PTZSV2";
        boolean hasIO = DeviceExtensionKt.hasChannelSupport(getDevice(), ability);
        return hasIO;
    }

    /**
     * Sets every row of the screen for the current device. Each block reads the device, channel
     * and platform and passes a row id with 0 or 8 to showEventCount. Later blocks can overwrite a
     * row an earlier block set, so their order matters; clearSensorView runs after all of them.
     */
    @Override
    public void onSetupDone() {
        String text;
        String sn;
        // Cloud header: name, model and serial number. The site row is added only when the app
        // provider's pro check passes.
        if (device.getId() >= 1000000) {
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                mView.get().showAlarmOutputName(mView.get().getContextInfo().getString(StringRes2.siteTitle));
                mView.get().showRecordTitle(device.getCloudDevice().getSiteName());
                mView.get().showSensorValue(device.getCloudDevice().getAreaIndex(), device.getCloudDevice().getTimeZone());
            }
            mView.get().showEventStatus(device.getCloudDevice().getDeviceName());
            text = mView.get().getContextInfo().getString(StringRes2.deviceModelLabel).trim() + device.getCloudDevice().getDeviceModel();
            sn = mView.get().getContextInfo().getString(StringRes2.serialNumberLabel) + ":" + device.getCloudDevice().getSN();
            int resId = DeviceIconHelper.getDeviceIconRes(device);
            mView.get().showSensorName(text, sn,resId );
            // The selected channel's entity; null when channelNum names no stored channel, for
            // example -1.
            ChannelEntity sub = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
            // The sensor row is enabled only when the channel lacks NVM abilities, the device has
            // DHPenetrate, is not type 15, has neither DNVM, NVM nor dual-eye NVM, and is not a
            // whole NVR. This branch never disables it.
            if ((sub == null || !sub.hasAbility("NVM") && !sub.hasAbility("NVMV2"))
                    && getDevice().getCloudDevice().hasAbility("DHPenetrate")
                    && device.getCloudDevice().getDeviceType() != 15 && !getDevice().getCloudDevice().hasAbility("DNVM")
                    && !getDevice().getCloudDevice().hasAbility("NVM") && !isSettingEnabled()
                    && (!getDevice().getCloudDevice().isNVRDevice() || getSettingCount() != -1)) {
                mView.get().setSensorEnabled(true);
            }
        } else {
            // Local devices show a fixed model text after the label.
            mView.get().showEventStatus(device.getDeviceName());
            text = mView.get().getContextInfo().getString(StringRes2.deviceModelLabel).trim() + mView.get().getContextInfo().getString(StringRes2.localDeviceModel);
            // Device type 3 is labelled by IP address and other local devices by serial number;
            // both use the ip field.
            sn = device.getDeviceType() == 3 ? mView.get().getContextInfo().getString(StringRes2.ipAddressLabel) + ":" + device.getIp() : mView.get().getContextInfo().getString(StringRes2.serialNumberLabel) + ":" + device.getIp();
            int resId = DeviceIconHelper.getDeviceIconRes(device);
            mView.get().showSensorName(text, sn,resId);
            // A single-channel device or a selected channel disables the sensor row.
            if (device.getChannelCount() == 1 || (getSettingCount() != -1)) {
                mView.get().setSensorEnabled(false);
            }
        }
        // Cloud type 3 shows the range with the total channel count and the normal count. The
        // normal count comes from countNormalChannels when a channel list exists.
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3) {
            mView.get().showAlarmRange(true, device.getCloudDevice().getChannelAllCount(), device.getChannelList() != null ? countNormalChannels(device.getChannelList()) : device.getCloudDevice().getChannelCount());
        } else {
            mView.get().showAlarmRange(false, 0, 0);
        }
        // Row 801 gets 0 for cloud type 11 when the device is owned, or shared with sharing off.
        // Every other case gets 8.
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11
                && (device.getCloudDevice().getIsShared() != 1 || device.getCloudDevice().getShareEnable() == 0)) {
            mView.get().showEventCount(801, 0);
        } else
            mView.get().showEventCount(801, 8);
        // For a selected channel of a multi-channel device, rows 100 and 108 get 8, row 101 gets
        // 0, and the channel name is shown from the cloud DAO or the local manager.
        if (getSettingCount() != -1 && !isUploadRunning() && ((device.getChannelList() != null && device.getChannelList().size() > 1) || device.getChannelCount() > 1 || (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3))) {
            mView.get().showEventCount(100, 8);
            mView.get().showEventCount(108, 8);
            mView.get().showEventCount(101, 0);
            // The cloud lookup here uses the ip field as the serial number.
            if (device.getId() >= 1000000) {
                ChannelEntity channel = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(), getSettingCount());
                if (channel != null) {
                    mView.get().showEventMessage(channel.getName());
                }
            } else {
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), getSettingCount());
                if (channel != null) {
                    mView.get().showEventMessage(channel.getName());
                }
            }
        }
        // Precedence splits this into three cases: Dormant; or a type outside the excluded list
        // with one channel or a selected channel; or one of types 12, 17, 19, 20, 33, 34, 40. Any
        // one of them gives row 102 a 0.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().hasAbility("Dormant") || device.getCloudDevice().getDeviceType() != 6
                    && device.getCloudDevice().getDeviceType() != 24
                    && (device.getCloudDevice().getChannelCount() <= 1 || getSettingCount() != -1)
                    && device.getCloudDevice().getDeviceType() != 11 && device.getCloudDevice().getDeviceType() != 2
                    && device.getCloudDevice().getDeviceType() != 3 && device.getCloudDevice().getDeviceType() != 7
                    && device.getCloudDevice().getDeviceType() != 10 || device.getCloudDevice().getDeviceType() == 12
                    || device.getCloudDevice().getDeviceType() == 17 || device.getCloudDevice().getDeviceType() == 19
                    || device.getCloudDevice().getDeviceType() == 20 || device.getCloudDevice().getDeviceType() == 33
                    || device.getCloudDevice().getDeviceType() == 34 || device.getCloudDevice().getDeviceType() == 40) {
                mView.get().showEventCount(102, 0);
            } else {
                mView.get().showEventCount(102, 8);
            }
        }
        // Types 12 and 15 get row 816 and overwrite the row 102 value just set.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 15) {
                mView.get().showEventCount(816, 0);
                mView.get().showEventCount(102, 8);
            } else {
                mView.get().showEventCount(816, 8);
            }
        }
        // Audio encode rows: an NVR with a selected channel asks that channel's abilities for row
        // 105.
        if (device.getId() >= 1000000 && device.getCloudDevice().isNVRDevice() && !isUploadRunning()) {
            ChannelEntity channel = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
            if (channel == null || !(channel.hasAbility("AudioEncodeControl") || channel.hasAbility("AudioEncodeControlV2") || channel.hasAbility("AECV3"))) {
                mView.get().showEventCount(105, 8);
            } else {
                mView.get().showEventCount(105, 0);
            }
        } else if (device.getId() >= 1000000 && (device.getCloudDevice().hasAbility("AudioEncodeControl") || device.getCloudDevice().hasAbility("AudioEncodeControlV2") || device.getCloudDevice().hasAbility("AECV3"))) {
            // With no channel selected, or at most one channel, row 105 gets 0. A selected channel
            // of a multi-channel device sets row 104 from the channel instead and leaves 105
            // alone.
            if (getSettingCount() == -1 || device.getCloudDevice().getChannelAllCount() <= 1) {
                mView.get().showEventCount(105, 0);
            } else {
                ChannelEntity channel = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), getSettingCount());
                // hasWhiteLight alone is enough for 0 here, even when the channel lacks audio
                // encode.
                if (channel != null && (channel.hasAbility("AudioEncodeControl") || channel.hasAbility("AudioEncodeControlV2") || channel.hasAbility("AECV3") || hasWhiteLight(device))) {
                    mView.get().showEventCount(104, 0);
                } else {
                    mView.get().showEventCount(104, 8);
                }
            }
        } else {
            // Local devices, and cloud devices without an audio encode ability, get 8.
            mView.get().showEventCount(105, 8);
        }
        // Types 19, 12 and 17 end with row 105 at 0 whatever the checks above gave.
        if (device.getId() >= 1000000 && (device.getCloudDevice().getDeviceType() == 19 || device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 17)) {
            mView.get().showEventCount(105, 0);
        }
        // Platform 100 uses the device info title. Platform 101 shows the multi-channel titles for
        // a whole device with more than one channel.
        if (device.getId() >= 1000000) {
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                mView.get().showSensorTitle(mView.get().getContextInfo().getString(StringRes2.deviceInfoTitle));
            }
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && getSettingCount() == -1 && device.getCloudDevice().getChannelAllCount() > 1) {
                mView.get().showSensorTitle(mView.get().getContextInfo().getString(StringRes2.multiChannelTitle));
                mView.get().showAudioTitle(mView.get().getContextInfo().getString(StringRes2.multiChannelSubtitle));
            }
            // Sets row 103 before the SIM check below, which can overwrite it.
            updateCloudPlayEntry();
            // Type 5 cloud devices take the motion switch from the device's alarm flag.
            if (device.getCloudDevice().getDeviceType() == 5) {
                mView.get().showDoorState(8);
                mView.get().showMotionLevel(0);
                mView.get().setMotionEnabled(device.isAlarm());
            }
        } else {
            // Local alarm devices (types 2 and 3): the motion switch follows isAlarm.
            if (device.getType() == 3 || device.getType() == 2) {
                mView.get().showDoorState(8);
                mView.get().showMotionLevel(0);
                if ((device.getType() == 3 || device.getType() == 2 || device.getType() == 4) && device.isAlarm() || (device.getType() == 1 && ((DoorDevice) device).getSubscribe() == 1)) {
                    mView.get().setMotionEnabled(true);
                } else {
                    mView.get().setMotionEnabled(false);
                }
            } else if (device.getType() == 0) {
                // More than one stored channel gives the multi-channel titles; otherwise the
                // single-channel title.
                if (device.getChannelList() != null && device.getChannelList().size() > 1) {
                    mView.get().showSensorTitle(mView.get().getContextInfo().getString(StringRes2.multiChannelTitle));
                    mView.get().showAudioTitle(mView.get().getContextInfo().getString(StringRes2.multiChannelSubtitle));
                } else {
                    mView.get().showSensorTitle(mView.get().getContextInfo().getString(StringRes2.singleChannelTitle));
                }
            }
        }
        // Row 104 block. MultiFlag devices need CustomRing or white light. Multi-channel devices
        // look at CCR on one or all channels. Single-channel devices check linkage or custom ring
        // abilities.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().hasAbility("MultiFlag")) {
                if (!device.getCloudDevice().hasAbility("CustomRing") && !hasWhiteLight(device)) {
                    mView.get().showEventCount(104, 8);
                } else {
                    mView.get().showEventCount(104, 0);
                }
            } else if (device.getCloudDevice().getChannelAllCount() > 1) {
                if (channelNum == -1) {
                    // A whole type 3 device whose model is set but does not contain "XVR" in upper
                    // case gets 8.
                    if (device.getCloudDevice().getDeviceType() == 3 && !TextUtils.isEmpty(device.getCloudDevice().getDeviceModel()) && !device.getCloudDevice().getDeviceModel().toUpperCase().contains("XVR")) {
                        mView.get().showEventCount(104, 8);
                    } else {
                        // The first channel with CCR, or white light on the device, gives 0 and
                        // stops the loop. If none match, row 104 keeps its earlier value.
                        List<ChannelEntity> channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());
                        if (channelList != null) {
                            for (ChannelEntity entity : channelList) {
                                LogHelper.d("blue", "channel ability = " + entity.getAbility(), null);
                                if (entity.hasAbility("CCR") || hasWhiteLight(device)) {
                                    mView.get().showEventCount(104, 0);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // With a channel selected, only that channel's CCR counts; no match leaves row
                    // 104 as it was.
                    ChannelEntity channel = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
                    LogHelper.d("blue", "channel ability = " + (channel == null ? null : channel.getAbility()), null);
                    if ((channel != null && channel.hasAbility("CCR")) || hasWhiteLight(device)) {
                        mView.get().showEventCount(104, 0);
                    }
                }
            } else if ((device.getCloudDevice().getDeviceType() == 13 || device.getCloudDevice().getDeviceType() == 14) ? (device.getCloudDevice().hasAbility("LinkDevAlarm") || device.getCloudDevice().hasAbility("LinkAccDevAlarm") || hasWhiteLight(device)) : ((device.getCloudDevice().hasAbility("CustomRing") || hasWhiteLight(device)) && device.getCloudDevice().getDeviceType() != 15 && device.getCloudDevice().getDeviceType() != 11)) {
                // Types 13 and 14 need a linkage ability or white light. Other types need
                // CustomRing or white light and must not be type 15 or 11.
                mView.get().showEventCount(104, 0);
            }
        }

        // Row 814 follows LinkageSiren on cloud devices.
        if (device.getId() >= 1000000 && device.getCloudDevice().hasAbility("LinkageSiren")) {
            mView.get().showEventCount(814, 0);
        } else {
            mView.get().showEventCount(814, 8);
        }

        // Row 815: an NVR channel checks the channel for CCS or CCSS; other cloud devices check
        // the device.
        if (device.getId() >= 1000000 && device.getCloudDevice().isNVRDevice() && !isUploadRunning()) {
            ChannelEntity channel = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3))
                    .getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
            if (channel != null && (channel.hasAbility("CCS") || channel.hasAbility("CCSS"))) {
                mView.get().showEventCount(815, 0);
            } else {
                mView.get().showEventCount(815, 8);

            }
        }else if(device.getId() >= 1000000 && (device.getCloudDevice().hasAbility("CCS") || device.getCloudDevice().hasAbility("CCSS"))){
            mView.get().showEventCount(815, 0);
        }else {
            mView.get().showEventCount(815, 8);

        }

        // Row 701 only for PaaS-supporting type 15 devices.
        if (device.getId() >= 1000000 && device.getCloudDevice().isPaasSupport() && device.getCloudDevice().getDeviceType() == 15) {
            mView.get().showEventCount(701, 0);
        } else {
            mView.get().showEventCount(701, 8);
        }


        // Row 106 needs INLL, type 24 or BreathingLight, and must not be type 11 or 21.
        if (device.getId() >= 1000000 && (device.getCloudDevice().hasAbility("INLL") || device.getCloudDevice().getDeviceType() == 24 || device.getCloudDevice().hasAbility("BreathingLight")) && (device.getCloudDevice().getDeviceType() != 11 && device.getCloudDevice().getDeviceType() != 21)) {
            mView.get().showEventCount(106, 0);
        } else {
            mView.get().showEventCount(106, 8);
        }
        // Row 201 for PaaS types 5 and 15; rows 202 and 203 for PaaS types 6 and 24.
        if (device.getId() >= 1000000 && device.getCloudDevice().isPaasSupport() && (device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 15)) {
            mView.get().showEventCount(201, 0);
        } else {
            mView.get().showEventCount(201, 8);
        }
        if (device.getId() >= 1000000 && device.getCloudDevice().isPaasSupport() && (device.getCloudDevice().getDeviceType() == 6 || device.getCloudDevice().getDeviceType() == 24)) {
            mView.get().showEventCount(202, 0);
            mView.get().showEventCount(203, 0);
        } else {
            mView.get().showEventCount(202, 8);
            mView.get().showEventCount(203, 8);
        }
        // Rows 301 and 311 get 0 only for local type 3 devices.
        if (device.getId() >= 1000000 || device.getType() != 3) {
            mView.get().showEventCount(301, 8);
        } else {
            mView.get().showEventCount(301, 0);
        }

        if (device.getId() >= 1000000 || device.getType() != 3) {
            mView.get().showEventCount(311, 8);
        } else {
            mView.get().showEventCount(311, 0);
        }

        // Row 302 gets 0 only for PaaS cloud types 5 and 12, and in that case row 303 is not set
        // here. Otherwise row 303 is decided by the test below.
        if (device.getId() < 1000000 || !device.getCloudDevice().isPaasSupport() || !(device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 12)) {
            mView.get().showEventCount(302, 8);
            // Row 303 gets 8 when the device is local or outside the listed types, has no defense
            // setting ability, and lacks AudioMutation. Otherwise it gets 0.
            if ((device.getId() < 1000000 || device.getCloudDevice().getDeviceType() != 9
                    && device.getCloudDevice().getDeviceType() != 8 && device.getCloudDevice().getDeviceType() != 21
                    && device.getCloudDevice().getDeviceType() != 25 && device.getCloudDevice().getDeviceType() != 32
                    && device.getCloudDevice().getDeviceType() != 26 && device.getCloudDevice().getDeviceType() != 27
                    && device.getCloudDevice().getDeviceType() != 28 && device.getCloudDevice().getDeviceType() != 29
                    && device.getCloudDevice().getDeviceType() != 31 && device.getCloudDevice().getDeviceType() != 33
                    && device.getCloudDevice().getDeviceType() != 34 && device.getCloudDevice().getDeviceType() != 40
                    && device.getCloudDevice().getDeviceType() != 35 && device.getCloudDevice().getDeviceType() != 13
                    && device.getCloudDevice().getDeviceType() != 14 && device.getCloudDevice().getDeviceType() != 15
                    && !DeviceExtensionKt.hasDefenseSettingAbility(device))
                    && (device.getCloudDevice() == null || !device.getCloudDevice().hasAbility("AudioMutation"))) {
                mView.get().showEventCount(303, 8);
            } else {
                mView.get().showEventCount(303, 0);
            }
        } else {
            mView.get().showEventCount(302, 0);
        }

        // Row 802: MultiFlag with DWideDynamic, or WideDynamic, WDRV2, or dual-eye wide dynamic.
        if (device.getId() >= 1000000 && ((device.getCloudDevice().hasAbility("MultiFlag") && device.getCloudDevice().hasAbility("DWideDynamic")) || device.getCloudDevice().hasAbility("WideDynamic") || device.getCloudDevice().hasAbility("WDRV2") || isAdvancedOpen())) {
            mView.get().showEventCount(802, 0);
        } else {
            mView.get().showEventCount(802, 8);
        }

        // From here each block maps one ability to one row for cloud devices, and local devices
        // get 8.
        if (device.getId() >= 1000000 && device.getCloudDevice().hasAbility("TrackFollow")) {
            mView.get().showEventCount(803, 0);
        } else {
            mView.get().showEventCount(803, 8);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice().hasAbility("SearchLight")) {
            mView.get().showEventCount(304, 0);
        } else {
            mView.get().showEventCount(304, 8);
        }


        // Row 305 also accepts dual-eye ChnWhiteLight through isRangeValid.
        if (device.getId() >= 1000000 && (device.getCloudDevice().hasAbility("WhiteLight") || device.getCloudDevice().hasAbility("WLV2") || isRangeValid())) {
            mView.get().showEventCount(305, 0);
        } else {
            mView.get().showEventCount(305, 8);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice().hasAbility("AFLOE")) {
            mView.get().showEventCount(821, 0);
        } else {
            mView.get().showEventCount(821, 8);
        }

        if (device.getId() >= 1000000 && (device.getCloudDevice().hasAbility("VeldeRix") || device.getCloudDevice().hasAbility("VeldeRixMode"))) {
            mView.get().showEventCount(817, 0);
        } else {
            mView.get().showEventCount(817, 8);
        }

        // Dormant without WORKMV2 gives row 804.
        if (device.getId() >= 1000000 && device.getCloudDevice().hasAbility("Dormant") && !device.getCloudDevice().hasAbility("WORKMV2")) {
            mView.get().showEventCount(804, 0);
        } else {
            mView.get().showEventCount(804, 8);
        }
        // Row 306 needs PaaS support plus one of the listed types or a ring or speaker ability.
        if (device.getId() >= 1000000 && device.getCloudDevice().isPaasSupport() && (device.getCloudDevice().getDeviceType() == 6 ||
                device.getCloudDevice().getDeviceType() == 24 ||
                device.getCloudDevice().getDeviceType() == 21 ||
                device.getCloudDevice().getDeviceType() == 25 ||
                device.getCloudDevice().getDeviceType() == 26 ||
                device.getCloudDevice().hasAbility("RingAlarmSound") ||
                device.getCloudDevice().hasAbility("SPEAKERALARM") ||
                device.getCloudDevice().hasAbility("SPEAKERTALK"))) {
            mView.get().showEventCount(306, 0);
        } else {
            mView.get().showEventCount(306, 8);
        }
        // Rows 307 and 309 get 0 only for local type 2 devices.
        if (device.getId() >= 1000000 || device.getType() != 2) {
            mView.get().showEventCount(307, 8);
            mView.get().showEventCount(309, 8);
        } else {
            mView.get().showEventCount(307, 0);
            mView.get().showEventCount(309, 0);
        }

        // Cloud type 17 or local type 4 gives row 310.
        if (device.getId() >= 1000000 ? device.getCloudDevice().getDeviceType() == 17 : device.getType() == 4) {
            mView.get().showEventCount(310, 0);
        } else {
            mView.get().showEventCount(310, 8);

        }

        if (device.getId() >= 1000000 && device.getCloudDevice().getDeviceType() == 17) {
            mView.get().showEventCount(312, 0);
        } else {
            mView.get().showEventCount(312, 8);
        }
        // Type 11 devices get row 600, plus 603 when power fault delay is supported and 408 when
        // multi-language or SMS multi-language is supported.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDeviceType() == 11) {
                mView.get().showEventCount(600, 0);
                // Null caps, or caps without the feature group, give 8 for that row.
                DeviceCaps deviceCaps = DeviceExtensionKt.getDeviceCapBean(getDevice());
                boolean supportFaultDelay = false;
                if (deviceCaps != null &&
                        deviceCaps.getSupPowerFeatures() != null) {
                    supportFaultDelay = deviceCaps.getSupPowerFeatures().SupPowerFaultDelay;
                }
                mView.get().showEventCount(603, supportFaultDelay ? 0: 8);
                boolean supportLanguageSet = deviceCaps != null &&
                        ( (deviceCaps.getSupMultiLanguageFeatures() != null &&
                                deviceCaps.getSupMultiLanguageFeatures().Support) ||
                                (deviceCaps.getSupMobileFeatures() != null &&
                                        deviceCaps.getSupMobileFeatures().SupSMSMultiLanguage) );
                mView.get().showEventCount(408, supportLanguageSet? 0 : 8);
            }
        }

        // Rows 601 and 602 both follow cloud type 11.
        if (device.getId() >= 1000000 && device.getCloudDevice().getDeviceType() == 11) {
            mView.get().showEventCount(601, 0);
        } else {
            mView.get().showEventCount(601, 8);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice().getDeviceType() == 11) {
            mView.get().showEventCount(602, 0);
        } else {
            mView.get().showEventCount(602, 8);
        }

        // Row 401 is only ever set to 8 here, for the listed cloud types or VQS devices. Type 19
        // counts only when channelUnset is true.
        if (device.getId() >= 1000000 && (device.getCloudDevice().getDeviceType() == 6 || device.getCloudDevice().getDeviceType() == 24 || (device.getCloudDevice().getDeviceType() == 19 && isUploadRunning()) || device.getCloudDevice().getDeviceType() == 20 ||
                device.getCloudDevice().getDeviceType() == 11 ||
                DeviceExtensionKt.isDualEyeAndHasChannelAbility(getDevice(), "VQS") ||
                device.getCloudDevice().hasAbility("VQS")
        )) {
            mView.get().showEventCount(401, 8);
        }
        // Local alarm devices also get 8 for row 401.
        if (device.getId() < 1000000 && (device.getType() == 3 || device.getType() == 2)) {
            mView.get().showEventCount(401, 8);
        }

        // Row 819 follows VQS on the device or on a dual-eye channel.
        if (device.getId() >= 1000000 &&
                (device.getCloudDevice().hasAbility("VQS")
                        || DeviceExtensionKt.isDualEyeAndHasChannelAbility(getDevice(), "VQS"))) {
            mView.get().showEventCount(819, 0);
        } else {
            mView.get().showEventCount(819, 8);
        }

        if (device.getId() >= 1000000) {
            // Row 402 gets 0 only for cloud devices whose dev platform is not 0 and that are not
            // type 6 or 24.
            if (device.getCloudDevice().getDevPlatform() == 0 || (device.getCloudDevice().getDeviceType() == 6 || device.getCloudDevice().getDeviceType() == 24)) {
                mView.get().showEventCount(402, 8);
            } else {
                mView.get().showEventCount(402, 0);
            }
        } else {
            mView.get().showEventCount(402, 8);
        }
        // Row 407: whenever it gets 0, the cloud helper also queries the device string. Local type
        // 0 queries the video standard through localOps even though the row gets 8.
        if (isNvrChannel) {
            if (!DeviceEntityExtensionKt.supportNVRCascadeIPCAbility(device, channelNum, "VideoStandard")) {
                mView.get().showEventCount(407, 8);
            } else {
                mView.get().showEventCount(407, 0);
                cloudOps.queryDeviceString(device);
            }
        } else if (device.getId() < 1000000) {
            if (device.getType() == 0) {
                mView.get().showEventCount(407, 8);
                localOps.queryVideoStandard();
            } else {
                mView.get().showEventCount(407, 8);
            }
        } else if (device.getCloudDevice().getDeviceType() == 6 ||
                device.getCloudDevice().getDeviceType() == 24 || device.getCloudDevice().getDeviceType() == 15 ||
                device.getCloudDevice().isDBDevice() || device.getCloudDevice().getDeviceType() == 11 ||
                device.getCloudDevice().getDeviceType() == 9 || device.getCloudDevice().getDeviceType() == 21 ||
                device.getCloudDevice().getDeviceType() == 19 || device.getCloudDevice().getDeviceType() == 20 ||
                !device.getCloudDevice().hasAbility("DHPenetrate") && !device.getCloudDevice().hasAbility("VideoStandard")) {
            mView.get().showEventCount(407, 8);
        } else {
            mView.get().showEventCount(407, 0);
            cloudOps.queryDeviceString(device);
        }

        // Row 403 is only set to 8 here: for cloud devices without WLAN or of type 11, 17 or 19,
        // and for every local device.
        if (device.getId() >= 1000000) {
            if (!device.getCloudDevice().hasAbility("WLAN") ||
                    device.getCloudDevice().getDeviceType() == 11 ||
                    device.getCloudDevice().getDeviceType() == 17 || device.getCloudDevice().getDeviceType() == 19 ) {
                mView.get().showEventCount(403, 8);
            }
        } else {
            mView.get().showEventCount(403, 8);
        }
        // Row 404 and its encrypt mode label: mode 1 shows the custom label, any other mode an
        // empty label.
        if (device.getId() >= 1000000 && device.getCloudDevice().isPaasSupport() && device.getCloudDevice().getDeviceType() != 6 &&
                device.getCloudDevice().getDeviceType() != 24 &&
                device.getCloudDevice().getDeviceType() != 11 &&
                device.getCloudDevice().getDeviceType() != 13 &&
                device.getCloudDevice().getDeviceType() != 14 &&
                device.getCloudDevice().getDeviceType() != 17 &&
                device.getCloudDevice().getDeviceType() != 19 &&
                device.getCloudDevice().getDeviceType() != 20 &&
                !device.getCloudDevice().hasAbility("TCM") &&
                !device.getCloudDevice().hasAbility("ESB5") &&
                !device.getCloudDevice().isPaasDevice()) {
            mView.get().showEventCount(404, 0);
            String encryptMode = "";
            if (device.getCloudDevice().getEncryptMode() == 1) encryptMode = mView.get().getContextInfo().getString(StringRes2.encryptModeCustom);
            mView.get().showEventTitle(encryptMode);
        } else {
            mView.get().showEventCount(404, 8);
        }
        // Row 405 gets 0 for a cloud device that is not PaaS. It also gets 0 when the device is
        // not type 6 or 24, not a type 3 channel, and not type 19 unless channelUnset.
        if (device.getId() >= 1000000 && (!device.getCloudDevice().isPaasSupport() ||
                device.getCloudDevice().getDeviceType() != 6 && device.getCloudDevice().getDeviceType() != 24 &&
                        (channelNum == -1 || device.getCloudDevice().getDeviceType() != 3) &&
                        (isUploadRunning() || device.getCloudDevice().getDeviceType() != 19))) {
            mView.get().showEventCount(405, 0);
        } else {
            mView.get().showEventCount(405, 8);
        }
        // Row 406 gets 8 under the same channel test as the channel block above, or for cloud
        // devices with dev platform 0.
        if (getSettingCount() != -1 && !isUploadRunning() && ((device.getChannelList() != null && device.getChannelList().size() > 1) ||
                device.getChannelCount() > 1 || (device.getCloudDevice() != null &&
                device.getCloudDevice().getDeviceType() == 3))
                || (device.getId() >= 1000000 && device.getCloudDevice().getDevPlatform() == 0)) {
            mView.get().showEventCount(406, 8);
        } else {
            mView.get().showEventCount(406, 0);
        }
        // Row 501: the listed cloud types and PaaS devices get 8 unless they are NVR devices, and
        // local types 1 to 4 get 8.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDeviceType() == 6 || device.getCloudDevice().getDeviceType() == 24
                    || device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 8
                    || device.getCloudDevice().getDeviceType() == 9 || device.getCloudDevice().getDeviceType() == 21
                    || device.getCloudDevice().getDeviceType() == 25 || device.getCloudDevice().getDeviceType() == 32
                    || device.getCloudDevice().getDeviceType() == 26 || device.getCloudDevice().getDeviceType() == 27
                    || device.getCloudDevice().getDeviceType() == 28 || device.getCloudDevice().getDeviceType() == 29
                    || device.getCloudDevice().getDeviceType() == 31 || device.getCloudDevice().getDeviceType() == 33
                    || device.getCloudDevice().getDeviceType() == 34 || device.getCloudDevice().getDeviceType() == 40
                    || device.getCloudDevice().getDeviceType() == 37 || device.getCloudDevice().getDeviceType() == 38
                    || device.getCloudDevice().getDeviceType() == 36 || device.getCloudDevice().getDeviceType() == 39
                    || device.getCloudDevice().getDeviceType() == 35 || device.getCloudDevice().getDeviceType() == 11
                    || device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 13
                    || device.getCloudDevice().getDeviceType() == 14 || device.getCloudDevice().getDeviceType() == 17
                    || device.getCloudDevice().getDeviceType() == 19 || device.getCloudDevice().getDeviceType() == 20
                    || device.getCloudDevice().getDeviceType() == 15 || device.getCloudDevice().isPaasDevice()) {
                mView.get().showEventCount(501, 8);
                if (device.getCloudDevice().isNVRDevice()) {
                    mView.get().showEventCount(501, 0);
                }
            } else {
                mView.get().showEventCount(501, 0);
            }
        } else if (device.getType() == 1 || device.getType() == 2 || device.getType() == 3 || device.getType() == 4) {
            mView.get().showEventCount(501, 8);
        } else {
            mView.get().showEventCount(501, 0);
        }

        // Row 504 needs a local storage ability and must not be type 19.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDeviceType() != 19 && (device.getCloudDevice().hasAbility("LocalStorage") || device.getCloudDevice().hasAbility("MultipleLocalStorage"))) {
                mView.get().showEventCount(504, 0);
            } else {
                mView.get().showEventCount(504, 8);
            }
        }

        // Runs after the row 501 decision, so this app variant ends with 501 at 8 whatever the
        // checks above gave.
        if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite()) {
            mView.get().showEventCount(501, 8);
        }
        // Row 502 uses the reverse of the row 501 type list, without the NVR exception.
        if (device.getId() >= 1000000 ? !(device.getCloudDevice().getDeviceType() == 6 || device.getCloudDevice().getDeviceType() == 24
                || device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 8
                || device.getCloudDevice().getDeviceType() == 9 || device.getCloudDevice().getDeviceType() == 21
                || device.getCloudDevice().getDeviceType() == 25 || device.getCloudDevice().getDeviceType() == 32
                || device.getCloudDevice().getDeviceType() == 26 || device.getCloudDevice().getDeviceType() == 27
                || device.getCloudDevice().getDeviceType() == 28 || device.getCloudDevice().getDeviceType() == 29
                || device.getCloudDevice().getDeviceType() == 31 || device.getCloudDevice().getDeviceType() == 33
                || device.getCloudDevice().getDeviceType() == 34 || device.getCloudDevice().getDeviceType() == 40
                || device.getCloudDevice().getDeviceType() == 37 || device.getCloudDevice().getDeviceType() == 38
                || device.getCloudDevice().getDeviceType() == 36 || device.getCloudDevice().getDeviceType() == 39
                || device.getCloudDevice().getDeviceType() == 35 || device.getCloudDevice().getDeviceType() == 11
                || device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 13
                || device.getCloudDevice().getDeviceType() == 14 || device.getCloudDevice().getDeviceType() == 17
                || device.getCloudDevice().getDeviceType() == 19 || device.getCloudDevice().getDeviceType() == 20
                || device.getCloudDevice().getDeviceType() == 15 || device.getCloudDevice().isPaasDevice()) :
                !(device.getType() == 1 || device.getType() == 2 || device.getType() == 3 || device.getType() == 4)) {
            mView.get().showEventCount(502, 0);
        } else {
            mView.get().showEventCount(502, 8);
        }

        // Row 503 only for local type 0 devices.
        if (device.getId() < 1000000 && device.getType() == 0) {
            mView.get().showEventCount(503, 0);
        } else {
            mView.get().showEventCount(503, 8);
        }

        // First flag: the cloud isOnline text equals "false". Second flag: shared with sharing
        // enabled. A shared type 11 gateway with sharing enabled also calls
        // setEventVisible(false).
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDeviceType() == 11) {

                if (device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().getShareEnable() != 0) {
                    mView.get().setAudioFlags("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()), false, false);
                    mView.get().setEventVisible(false);
                } else if (device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().getShareEnable() == 0) {
                    mView.get().setAudioFlags("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()), false, false);
                } else {
                    mView.get().setAudioFlags("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()), device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().getShareEnable() != 0, false);
                }
            } else {
                mView.get().setAudioFlags("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()), device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().getShareEnable() != 0, false);
            }
        } else {
            // Local devices ask the device itself through fetchDeviceStatus.
            fetchDeviceStatus();
        }
        // A type 12 device for which judgeIsVdpShare is true refreshes the event view.
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().judgeIsVdpShare() && device.getCloudDevice().getDeviceType() == 12) {
            mView.get().refreshEventView();
        }
        // Platform 101 devices with Reboot get push level 0 for MultiFlag, type 12, a single
        // channel or the whole device, and 8 for a selected channel of a multi-channel device.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && device.getId() >= 1000000 && device.getCloudDevice().hasAbility("Reboot")) {
            if (device.getCloudDevice().hasAbility("MultiFlag") || device.getCloudDevice().getDeviceType() == 12 || device.getChannelCount() <= 1 || channelNum == -1) {
                mView.get().showPushLevel(0);
            } else {
                mView.get().showPushLevel(8);
            }
        }
        // Alarm level gets 8 for a selected channel of a multi-channel device, cloud type 12
        // excepted; otherwise it is left alone.
        if (device.getId() >= 1000000 ? device.getCloudDevice().getChannelAllCount() > 1 && channelNum != -1 && device.getCloudDevice().getDeviceType() != 12 : device.getChannelCount() > 1 && channelNum != -1) {
            mView.get().showAlarmLevel(8);
        }

        // Type 16 overwrites rows set above, so this block has to stay after them.
        if (device.getId() >= 1000000 && device.getCloudDevice().getDeviceType() == 16) {
            mView.get().showEventCount(104, 8);
            mView.get().showEventCount(308, 8);
            mView.get().showEventCount(702, 0);
            mView.get().showEventCount(501, 8);
            mView.get().showEventCount(502, 8);
        }


        // The deposit flags need the country flag, an app check, an owned cloud device outside the
        // listed types, deposit support, the stored support preference (true when unset), and no
        // type 3 channel.
        if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() &&
                !ProviderManager.getAppProvider().isImouLC() &&
                device.getId() >= 1000000 &&
                device.getCloudDevice() != null &&
                device.getCloudDevice().getIsShared() != 1 &&
                device.getCloudDevice().getDeviceType() != 6 &&
                device.getCloudDevice().getDeviceType() != 24 &&
                device.getCloudDevice().getDeviceType() != 17 &&
                device.getCloudDevice().getDeviceType() != 12 &&
                device.getCloudDevice().getDeviceType() != 19 &&
                device.getCloudDevice().getDeviceType() != 5 &&
                device.getCloudDevice().getDeviceType() != 15 &&
                device.getCloudDevice().supportDeposit() &&
                (Boolean) SPUtils.get("select_country_support_deposit", "is_support_deposit", Boolean.TRUE) &&
                (channelNum == -1 || device.getCloudDevice().getDeviceType() != 3)
        ) {
            // The second flag tells whether the Intent carried a deposit.
            mView.get().setSnapFlags(true, !TextUtils.isEmpty(this.deposit));

        } else {
            mView.get().setSnapFlags(false, false);
        }

        // SIM devices get row 810 and overwrite rows 102 and 103 set earlier.
        if (device.getId() >= 1000000 && device.getCloudDevice().hasSIMAbility()) {
            mView.get().showEventCount(102, 8);
            mView.get().showEventCount(103, 8);
            mView.get().showEventCount(810, 0);
        } else {
            mView.get().showEventCount(810, 8);
        }

        // Row 808 follows AIFIRECONTROL; local devices leave it untouched.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().hasAbility("AIFIRECONTROL")) {
                mView.get().showEventCount(808, 0);
            } else {
                mView.get().showEventCount(808, 8);
            }
        }
        // Rows 806 and 805 share one test. For local devices it is type 0, device type not 1, 2 or
        // 3, and channelUnset or exactly one channel.
        if (device.getId() < 1000000) {
            if (device.getType() == 0 && device.getDeviceType() != 1 && device.getDeviceType() != 2 && device.getDeviceType() != 3
                    && (isUploadRunning() || device.getChannelCount() == 1)) {
                mView.get().showEventCount(806, 0);
                mView.get().showEventCount(805, 0);
            } else {
                mView.get().showEventCount(806, 8);
                mView.get().showEventCount(805, 8);
            }
        } else {
            // Cloud devices need platform 101, DHPenetrate without TCM and one of the listed types
            // (3 and 10 only with channelUnset). They also need the whole device, or a
            // single-channel device that is not type 3.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && device.getCloudDevice() != null
                    && device.getCloudDevice().hasAbility("DHPenetrate") && !device.getCloudDevice().hasAbility("TCM")
                    && (device.getCloudDevice().getDeviceType() == 2
                    || isUploadRunning() && (device.getCloudDevice().getDeviceType() == 3 || device.getCloudDevice().getDeviceType() == 10)
                    || device.getCloudDevice().getDeviceType() == 7 || device.getCloudDevice().getDeviceType() == 18
                    || device.getCloudDevice().getDeviceType() == 22) && (getSettingCount() == -1 || (device.getChannelList() == null
                    || device.getChannelList().size() <= 1) && device.getChannelCount() <= 1
                    && (device.getCloudDevice() == null || device.getCloudDevice().getDeviceType() != 3))) {
                mView.get().showEventCount(806, 0);
                mView.get().showEventCount(805, 0);
            } else {
                mView.get().showEventCount(806, 8);
                mView.get().showEventCount(805, 8);
            }
            // After the test above, DDNS and UPNP can each set their own row to 0.
            if (fromDevicePageV2) {
                if (device.getCloudDevice().hasAbility("DDNS")) {
                    mView.get().showEventCount(806, 0);
                }
                if (device.getCloudDevice().hasAbility("UPNP")) {
                    mView.get().showEventCount(805, 0);
                }
            }
        }
        // TLS: an NVR channel asks the cascaded IPC; other devices ask the cloud device.
        if (isNvrChannel ? DeviceEntityExtensionKt.supportNVRCascadeIPCAbility(device, channelNum, "TLSEnable") : device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().hasAbility("TLSEnable")) {
            mView.get().showEventCount(809, 0);
        } else {
            mView.get().showEventCount(809, 8);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 24) {
            mView.get().showEventCount(811, 0);
        } else {
            mView.get().showEventCount(811, 8);
        }

        // Row 812 accepts either abnormal sound ability.
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && (device.getCloudDevice().hasAbility("AbAlarmSound") || device.getCloudDevice().hasAbility("CheckAbDecible"))) {
            mView.get().showEventCount(812, 0);
        } else {
            mView.get().showEventCount(812, 8);
        }
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().hasAbility("FrameReverse")) {
            mView.get().showEventCount(813, 0);
        } else {
            mView.get().showEventCount(813, 8);
        }
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().hasAbility("AudioMutation")){
            mView.get().showEventCount(818, 0);
        }else {
            mView.get().showEventCount(818, 8);
        }

        // Row 420 needs PTZSV2 on the device or on one of its channels.
        if (device.getId() >= 1000000 &&
            device.getCloudDevice() != null &&
                (device.getCloudDevice().hasAbility("PTZSV2") || hasPtzSupport())) {
            mView.get().showEventCount(420, 0);
        } else {
            mView.get().showEventCount(420, 8);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice() != null) {

            // A whole-device NVR view counts as a zero channel.
            boolean zeroChannelNvr = false;
            if (device.getCloudDevice().isNVRDevice() &&channelNum == -1)
                zeroChannelNvr = true;

            boolean isDsDevice = device.getCloudDevice().isDSDevice();
            boolean isUDDPDevice = device.getCloudDevice().getDeviceType() == 20;

            // Row 823 gets 0 unless the view is a zero-channel NVR, a DS device or type 20.
            if (!zeroChannelNvr && !isDsDevice && !isUDDPDevice)
                mView.get().showEventCount(823, 0);
            else
              mView.get().showEventCount(823, 8);

            // Checked after the first decision, so AudioEncodeOff ends with 8 either way.
            if (isNvrChannel ? DeviceEntityExtensionKt.supportNVRCascadeIPCAbility(device, channelNum, "AudioEncodeOff")
                    : device.getCloudDevice().hasAbility("AudioEncodeOff")) {
                mView.get().showEventCount(823, 8);
            }
        }
        // Row 824 is only set to 0 here, for LUC or LBP.
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && (device.getCloudDevice().hasAbility("LUC") || device.getCloudDevice().hasAbility("LBP"))) {
            mView.get().showEventCount(824, 0);
        }
        // Runs last, after every row value is set.
        mView.get().clearSensorView();
    }

    /**
     * Decides row 103 for a cloud device; platform 100 and the other platforms use different
     * excluded type lists.
     */
    private void updateCloudPlayEntry() {
        int deviceType = device.getCloudDevice().getDeviceType();
        // Platform 100 also needs one channel or a selected channel.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            if (deviceType != 5 && deviceType != 9 && deviceType != 21 && deviceType != 25 && deviceType != 32
                    && deviceType != 26 && deviceType != 27 && deviceType != 28 && deviceType != 29 && deviceType != 31
                    && deviceType != 33 && deviceType != 34 && deviceType != 40 && deviceType != 35 && deviceType != 8
                    && deviceType != 6 && deviceType != 24 && deviceType != 11 && deviceType != 12 && deviceType != 14
                    && deviceType != 13 && deviceType != 15 && deviceType != 17 && deviceType != 19 && deviceType != 20
                    && device.getCloudDevice().getDevPlatform() != 0
                    && (device.getCloudDevice().getChannelCount() <= 1 || getSettingCount() != -1)) {
                mView.get().showEventCount(103, 0);
            } else {
                mView.get().showEventCount(103, 8);
            }
        } else {
            // On other platforms Dormant gives 8 before the type list is checked.
            if (device.getCloudDevice().hasAbility("Dormant")) {
                mView.get().showEventCount(103, 8);
            } else if (deviceType != 5 && deviceType != 9 && deviceType != 21 && deviceType != 25 && deviceType != 32
                    && deviceType != 26 && deviceType != 27 && deviceType != 28 && deviceType != 29 && deviceType != 31
                    && deviceType != 33 && deviceType != 34 && deviceType != 40 && deviceType != 35 && deviceType != 8
                    && deviceType != 6 && deviceType != 24 && deviceType != 11 && deviceType != 12 && deviceType != 14
                    && deviceType != 13 && deviceType != 15 && deviceType != 16 && deviceType != 18 && deviceType != 22
                    && deviceType != 17 && deviceType != 19 && deviceType != 20
                    && device.getCloudDevice().getDevPlatform() != 0) {
                mView.get().showEventCount(103, 0);
            } else {
                mView.get().showEventCount(103, 8);
            }
        }
    }

    /**
     * Confirm dialog for removing an owned cloud device, with its own message for gateways (type
     * 11). Confirm removes the top device entry for this ip and account and starts the unbind.
     */
    protected void confirmDeleteCloud(final Device device) {
        int message = StringRes2.deleteDeviceMessage;

        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
            message = StringRes2.deleteGatewayMessage;
        }
        CommonAlertDialogWithTitle.Builder builder = new CommonAlertDialogWithTitle.Builder(mView.get().getActivity());
        builder.setTile(StringRes2.deleteDeviceTitle).setCancelable(false)
                .setMessage(message)
                .setPositiveButton(StringRes2.deleteConfirm, new CommonAlertDialogWithTitle.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                        mView.get().showProgressDialog(StringRes2.loading, false);
                        // The top device entry is removed before the unbind result is known.
                        DeviceManager.instance().deleteTopDeviceByIpAndUserName(device.getIp(), ProviderManager.getAccountCustomProvider().getUsername(3));
                        unbindCloudDevice(device);
                    }
                })
                .setNegativeButton(StringRes2.cancel, null)
                .show();
    }

    /**
     * Local delete dialog: confirm hands off to DeleteConfirmListener, cancel does nothing.
     */
    protected void confirmDeleteLocal(final Device device) {
        new CommonAlertDialog.Builder(
                mView.get().getActivity()).setMessage(StringRes2.deleteLocalDeviceMessage).setCancelable(false).setPositiveButton(StringRes2.confirm, new DeleteConfirmListener(this, device)).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
            }
        }).show();
    }

    /**
     * Unshare dialog: confirm removes the top device entry and starts UnShareConfigTask with this
     * presenter as the listener.
     */
    protected void confirmUnshare(final Device device) {
        new CommonAlertDialog.Builder(mView.get().getActivity())
                .setMessage(StringRes2.unshareDeviceMessage)
                .setCancelable(false)
                .setNegativeButton(StringRes2.cancel, null)
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        mView.get().showProgressDialog(StringRes2.loading, false);
                        DeviceManager.instance().deleteTopDeviceByIpAndUserName(device.getIp(), ProviderManager.getAccountCustomProvider().getUsername(3));
                        List data = new ArrayList<>();
                        data.add(device.getCloudDevice());
                        // Platform 100 sends the numeric user id as a string; other platforms send
                        // the open user id.
                        new UnShareConfigTask(ProviderManager.getAppProvider().getCurrentPlatform() == 100 ? String.valueOf(ProviderManager.getAccountProvider().getUserId()) : ProviderManager.getAccountProvider().getUserInfo().getOpenUserId(), data, DeviceSettingsPresenter.this)
                                .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
                    }
                })
                .show();
    }

    /**
     * Removes a local device that may hold a push subscription: it unsubscribes first, then
     * deletes the data in the same order as applyDevice.
     */
    protected void deleteDeviceAsync(final Device device) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String secretId = ProviderManager.getDMSSMainProvider().getRegisterId();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                boolean startUnsubscription = false;
                int stopUnsubscription = Integer.MIN_VALUE;
                // Type 2 calls startPushAlarmCfg with the package name, dots turned into
                // underscores, plus "_alarmbox": "a.b" becomes "a_b_alarmbox".
                if (device.getType() == 2) {
                    startUnsubscription = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(loginHandle.handle, secretId, mView.get().getActivity().getPackageName().replace(".", "_") + "_alarmbox",
                            1000L, 3, device.getUid(), device.getDeviceName(), "");
                } else {
                    // Other types call stopPushAlarm with this app's register id.
                    IN_PushAlarmStop stopAlarm = new IN_PushAlarmStop();
                    stopAlarm.strRegisterID = secretId;
                    stopUnsubscription = PushService.getInstance().stopPushAlarm(loginHandle.handle, stopAlarm);
                }

                // Type 2 leaves stopUnsubscription at MIN_VALUE, so only startPushAlarmCfg's
                // result counts. Other types leave startUnsubscription false, so only a 0 from
                // stopPushAlarm counts. A subscribed device whose unsubscribe failed stops here,
                // shows the event dialog and keeps its data.
                if (PushManager.instance().isDeviceSubscribed(device.getId()) && !startUnsubscription && (stopUnsubscription != 0)) {
                    if (mView != null && mView.get() != null) {
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.get().hideProgressDialog();
                                mView.get().showEventDialog();
                            }
                        });
                    }
                    return;
                }

                // Same cleanup order as applyDevice.
                LoginModule.instance().logOut(device.getId());
                DeviceManager.instance().deleteDDNSConfigByDevice(device);
                DeviceManager.instance().delDeviceById(device.getId());
                ChannelManager.instance().deleteChannelsByDid(device.getId());
                PushManager.instance().delPushByDeviceId(device.getId());
                Bundle bundle = new Bundle();
                bundle.putString("uid", device.getUid());
                new DeviceManagerCommonEvent("device_delete_local_action", bundle).notifyEvent();
                if (device.getType() == 0 || device.getType() == 1) {
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                } else if (device.getType() == 2) {
                    AlarmPartStore.getInstance().deleteBySn(device.getIp());
                    MessageStore.getInstance().deleteBySn(device.getIp());
                } else if (device.getType() == 3) {
                    clearWiredAlarmZones(device);
                }
                if (device.getType() == 2 || device.getType() == 3) {
                    PushMessageStore.getInstance().deleteByUid(device.getUid());
                } else {
                    PushMessageStore.getInstance().deleteByDeviceId(device.getId());
                }

                if (mView != null && mView.get() != null) {
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().hideProgressDialog();
                            notifyDeviceDeleted();
                            mView.get().hideEventLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * Blanks zones 1 to 8 in the device's own preference file: empty SN and name, and channel -1,
     * which loadWiredZoneChannels skips.
     */
    private void clearWiredAlarmZones(Device device) {
        SharedPreferences preferences = ProviderManager.getAppProvider().getAppContext().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + device.getIp(), Context.MODE_PRIVATE);
        if (preferences == null) return;

        SharedPreferences.Editor edit = preferences.edit();
        for (int i = 1; i < 9; i++) {
            edit.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + i, "");
            edit.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + i, -1);
            edit.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + i, "");
            // commit runs once per zone, inside the loop.
            edit.commit();
        }
    }

    /**
     * Broadcasts DEVICE_DELETED so other screens can drop the device.
     */
    private void notifyDeviceDeleted() {
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED);
    }

    /**
     * Reads storage capacity on RxThread and posts a list of total space then used space with what
     * 1.
     */
    private void loadStorageInfo(final String name, final DHBaseHandler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // name is passed as the storage identifier, together with 15000.
                SingleChannelStorage storage = ProviderManager.getSassProvider().storageCapacityGet(name, 15000);
                List storageList = new ArrayList<>(2);
                storageList.add(storage.getTotalSpace());
                storageList.add(storage.getUsedSpace());
                // A null handler only skips the post.
                if (handler != null)
                    handler.obtainMessage(1, storageList).sendToTarget();
            }
        };

        new RxThread().createThread(rxOnSubscribe);
    }

    /**
     * Unbinds a cloud device; result 20000 counts as success. On success, if the account has a
     * login password, the device, channels, gateway parts, messages and DDNS config are removed
     * locally. The deletion is then announced either way.
     */
    private void unbindCloudDevice(final Device device) {
        UnBindDeviceTask bindDeviceTask = new UnBindDeviceTask(device.getCloudDevice().getSN(), device, new UnBindDeviceTask.OnUnBindDeviceResultListener() {
            @Override
            public void onUnBindDeviceResult(int result) {
                if (result != 20000) {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringRes2.unbindFailed, 0);
                } else {
                    // Without a stored login password the local rows are not removed, but the
                    // deletion is still announced.
                    if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                        LoginModule.instance().logOut(device.getId());
                        String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
                        DeviceDao.getInstance(mView.get().getActivity(), userName).deleteById(device.getCloudDevice().getId());
                        ChannelDao.getInstance(mView.get().getActivity(), userName).deleteBySn(device.getCloudDevice().getSN());
                        if (device.getCloudDevice().getDeviceType() == 11) {
                            AlarmPartDao.getInstance(mView.get().getActivity(), userName).delAllArcDeviceGateWayPartsByDeviceSn(device.getCloudDevice().getSN());
                        }
                        ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), 0);
                        DeviceManager.instance().deleteDDNSConfigByDevice(device);
                        ProviderManager.getMessageProvider().clearChannelMessagesByDeviceId(0, device.getCloudDevice().getSN());
                        Bundle data = new Bundle();
                        data.putString("sn", device.getCloudDevice().getSN());
                        new DeviceManagerCommonEvent("device_delete_cloud_action", data).notifyEvent();
                    }
                    mView.get().hideProgressDialog();
                    notifyDeviceDeleted();
                    mView.get().hideEventLoading();
                }
            }
        });
        // Runs on a new cached thread pool.
        bindDeviceTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    /**
     * Only device types 0 and 4 ask the device whether it is online; other types show the
     * unavailable status right away.
     */
    private void fetchDeviceStatus() {
        if (device != null && 4 != device.getDeviceType() && device.getDeviceType() != 0) {
            mView.get().showAlarmOutputState(mView.get().getContextInfo().getResources().getString(StringRes2.deviceStatusUnavailable), false);
            return;
        }
        // Created once and reused on later calls.
        if (deviceHandler == null)
            deviceHandler = new WeakViewHandler<>(mView);

        if (device != null) {
            dataModel.queryDeviceOnline(device.getIp(), deviceHandler);
        }
    }

    /**
     * Collects zone channel ids from the device's preference file, skipping -1, keyed by
     * preference key in string order. Returns null only when the file is unavailable.
     */
    private Map<String, Integer> loadWiredZoneChannels(Device device) {
        Map<String, Integer> sortedMapByKey = new TreeMap<>();

        SharedPreferences preferences = mView.get().getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + device.getIp(), Context.MODE_PRIVATE);
        if (preferences == null) return null;

        Map<String, ?> maps = preferences.getAll();
        if (maps != null) {
            for (Map.Entry<String, ?> mm : maps.entrySet()) {
                if (mm.getKey().contains("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_")) {
                    // Any key that matches must hold an Integer value.
                    int value = (Integer) mm.getValue();
                    if (value != -1)
                        sortedMapByKey.put(mm.getKey(), value);
                }
            }
        }

        // The TreeMap is already in key order, so sorting and reinserting keeps the same order.
        List<Map.Entry<String, Integer>> list = new ArrayList<>(sortedMapByKey.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> one, Map.Entry<String, Integer> two) {
                return one.getKey().compareTo(two.getKey());
            }
        });

        sortedMapByKey.clear();
        for (Map.Entry<String, Integer> entry : list) {
            sortedMapByKey.put(entry.getKey(), entry.getValue());
        }
        return sortedMapByKey;
    }

    /**
     * Starts a preview: type 3 wired alarm first, then cloud devices by id, then local devices.
     */
    @Override
    public void pauseSync() {
        if (getDevice().getType() == 3) {
            startWiredAlarmPreview(getDevice());
        } else if (getDevice().getId() >= 1000000) {
            startCloudPreview(getDevice());
        } else {
            startLocalPreview(getDevice());
        }
    }

    /**
     * Opens the push settings page. For cloud devices, a missing entity does nothing, a PaaS type
     * 0 device opens with alarmInCount 0, and a non-PaaS type 0 device logs in first to read alarm
     * inputs and caps. Local types 0, 1 and 4 each have their own path.
     */
    @Override
    public void resumeSync() {
        final int id = device.getId();
        if (id >= 1000000) {
            DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(id - 1000000);
            if (deviceEntity == null) return;
            // PaaS devices skip the login; PaaS devices of other types do nothing.
            if (deviceEntity.isPaasSupport()) {
                if (device.getType() == 0) {
                    openPushConfig(0, id);
                }
                return;
            }

            // Non-PaaS cloud devices other than type 0 do nothing.
            if (device.getType() != 0) return;

            mView.get().showProgressDialog(StringRes2.loading, false);
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    long handle = loginDevice(id);
                    if (handle != 0L) {
                        // Alarm input count for the page; a failed query sets 0.
                        Integer alarmInCount = new Integer(0);
                        //查询外部报警输入通道
                        if (!INetSDK.QueryIOControlState(handle, 1, null, alarmInCount, 5000)) {
                            alarmInCount = 0;
                        }
                        // The push caps must be loaded before openPushConfig, which reads them.
                        loadPushCaps(handle);
                        openPushConfig(alarmInCount, id);
                    }

                    // Hidden whether or not the login succeeded.
                    mView.get().hideProgressDialog();
                }
            });
        } else {
            if (device.getType() == 0) {
                mView.get().showProgressDialog(StringRes2.loading, false);
                DMSSThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        long handle = loginDevice(id);
                        if (handle != 0L) {
                            Integer alarmInCount = new Integer(0);
                            //查询外部报警输入通道
                            if (!INetSDK.QueryIOControlState(handle, 1, null, alarmInCount, 5000)) {
                                alarmInCount = 0;
                            }

                            // If the device no longer lists this app as subscribed, the stored
                            // push record for the id is deleted before the page opens.
                            String secretId = ProviderManager.getDMSSMainProvider().getRegisterId();
                            if (!PushService.getInstance().isSubscribed(handle, secretId, mView.get().getActivity().getPackageName())) {
                                PushManager.instance().delPushByDeviceId(id);
                            }
                            loadPushCaps(handle);
                            openPushConfig(alarmInCount, id);
                        }
                        mView.get().hideProgressDialog();
                    }
                });
            } else if (device.getType() == 1) {
                mView.get().showProgressDialog(StringRes2.loading, false);
                DMSSThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        long handle = loginDevice(id);
                        if (handle != 0L) {
                            // Door devices read the push caps first. The VTO short number is
                            // fetched only when the caps support unanswered calls or profile alarm
                            // transmit; otherwise it stays empty.
                            NET_OUT_GET_MOBILE_PUSHER_CAPS packetPushCaps = PushService.getInstance().getPushCaps(handle);
                            NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT stuChannelSubscribeEvent = packetPushCaps.stuChannelSubscribeEvent;
                            String vtoShortNumber = "";
                            if (stuChannelSubscribeEvent.bIsSupportCallNoAnswered
                                    || stuChannelSubscribeEvent.bIsSupportProfileAlarmTransmit) {
                                vtoShortNumber = PushService.getInstance().getVtoShortNumber(handle);
                                LogHelper.d("blue", "vtoShortNumber = " + vtoShortNumber, null);
                            }

                            // An unsubscribed door device gets its stored subscribe flag set to 0.
                            String secretId = ProviderManager.getDMSSMainProvider().getRegisterId();
                            if (!PushService.getInstance().isSubscribed(handle, secretId, mView.get().getActivity().getPackageName())) {
                                DoorDevice doorDevice = (DoorDevice) DeviceManager.instance().getDeviceByID(id);
                                doorDevice.setSubscribe(0);
                                DeviceManager.instance().updateDevice(doorDevice);

                            }
                            Intent intent1 = new Intent();
                            intent1.putExtra("deviceId", id);
                            intent1.putExtra("RPCCaps", packetPushCaps);
                            intent1.putExtra("VTOShortNumber", vtoShortNumber);
                            mView.get().startActivityForResult2(intent1, 0, ProviderManager.getPushConfigProvider().getPushDoorConfigActivity());
                        }
                        mView.get().hideProgressDialog();

                    }
                });

            } else if (device.getType() == 4) {
                // Door access devices open their page directly, with no login.
                Intent intent = new Intent();
                intent.putExtra("deviceId", id);
                mView.get().openEventPage(intent, ProviderManager.getPushConfigProvider().getPushDoorAccessConfigActivity());
            }
        }
    }


    /**
     * True for local devices and when no device is set.
     */
    @Override
    public void loadOptions() {
        boolean visible = device == null || device.getId() < 1000000;
        mView.get().setVideoEnabled(visible);
    }

    /**
     * Reads the fill light config through the data model with channelNum as it is, -1 included.
     * what 1 shows the config; other messages hide the row.
     */
    @Override
    public void restartSetup(Context context) {
        Reference<T> mWeak = mView;
        if (mWeak != null && mWeak.get() != null) {
            LCBusinessHandler handler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        mView.get().showFillLight((FillLightLightConfigModel) msg.obj);
                    } else {
                        mView.get().hideAlarmOutput();
                    }
                }
            };
            dataModel.getFillLightConfig(device, getSettingCount(), handler);
        }
    }

    /**
     * Writes a cloud fill light range by serial number. what 1 shows the new range; any other
     * message passes -1 to showEventIndex.
     */
    private void setCloudRange(Context context, int channel, final int start, final int end) {
        Reference<T> weakView = mView;
        if (weakView != null && weakView.get() != null) {
            mView.get().showProgressDialog(StringRes2.loading, false);
            LCBusinessHandler handler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        mView.get().showChannelEvent(start, end);
                    } else {
                        mView.get().showEventIndex(-1);
                    }
                }
            };
            if (device != null && device.getCloudDevice() != null) {
                dataModel.setPassFillLightConfig(device.getCloudDevice().getSN(), channel, start, end, handler);
            }
        }
    }

    /**
     * Local range write: what 3014 is passed on to showEventIndex unchanged, and other failures
     * pass -1.
     */
    public void setLocalRange(Context context, final int start, final int end) {
        Reference<T> weakView = mView;
        if (weakView != null && weakView.get() != null) {
            mView.get().showProgressDialog(StringRes2.loading, false);
            LCBusinessHandler handler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        mView.get().showChannelEvent(start, end);
                    } else if (msg.what == 3014) {
                        mView.get().showEventIndex(3014);
                    } else {
                        mView.get().showEventIndex(-1);
                    }
                }
            };
            dataModel.setFillLightConfig(device, getSettingCount(), start, end, handler);
        }
    }

    /*----------------------- start preview cloud device --------------*/

    /**
     * 云设备预览
     */
    private void startCloudPreview(Device device) {
        // deviceSN carries the ip field. Type 5 plays as a door; other types play as a preview, in
        // a single window when the device has at most one channel.
        Bundle bundle = new Bundle();
        bundle.putString("previewType", "cloud");
        bundle.putString("deviceSN", device.getIp());
        AppDefine.PlayType playType = AppDefine.PlayType.preview;
        if (device.getCloudDevice().getDeviceType() == 5) {
            playType = AppDefine.PlayType.door;
        } else {
            if (device.getChannelCount() <= 1) {
                bundle.putBoolean("play_with_single_window", true);
            }
        }
        startPlay(bundle, playType.ordinal());
    }

    /**
     * 有线报警预览
     */
    private void startWiredAlarmPreview(Device device) {
        final ArrayList<Integer> channels = new ArrayList<Integer>();
        Map<String, Integer> result = loadWiredZoneChannels(device);
        if (result != null && result.entrySet().size() != 0) {
            // at most four distinct channels are previewed
            for (Map.Entry<String, Integer> integerEntry : result.entrySet()) {
                if (channels.contains(integerEntry.getValue())) {
                    continue;
                }
                channels.add(integerEntry.getValue());
                if (channels.size() >= 4) {
                    break;
                }
            }
        }

        // With no linked channel a tip is shown and nothing starts.
        if (channels.isEmpty()) {
            mView.get().showToastInfo(StringRes2.noLinkedChannelTip);
            return;
        }

        // Play bundle: up to four distinct channel ids, the device itself and the wired alarm
        // flag.
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gIds", channels);
        bundle.putSerializable("alarm_device", device);
        bundle.putBoolean("isPushWireAlarm", true);
        startPlay(bundle, AppDefine.PlayType.preview.ordinal());
    }

    /**
     * 局域网设备预览
     */
    protected void startLocalPreview(final Device device) {
        // Logs in on DMSSThreadPool and opens the playback page for the device's type. Login
        // failures are shown on the UI thread.
        mView.get().showProgressDialog(StringRes2.loading, false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogHelper.d("blue", "startPreviewByLocal", null);
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                LogHelper.d("blue", "get handle over", null);
                // A handle of 0 means the login failed, and errorCode decides the message.
                if (loginHandle.handle == 0L) {
                    //if token invalid , re-login devices, otherwise show tips
                    LinkedList<Device> reloginDevices = new LinkedList<Device>();
                    // For 199 the device is added again; reloginDevices checks the code once more.
                    reloginDevices.add(device);
                    if (loginHandle.errorCode == 199) {
                        reloginDevices(loginHandle, reloginDevices);
                    }

                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().hideProgressDialog();
                            switch (loginHandle.errorCode) {
                                case -2147483548:
                                case -2147483547:
                                case -2147483531:
                                case 201:
                                case 202:
                                case 217: {
                                    // Remaining attempts from 1 to 5 show a count tip, filled
                                    // twice with the same number; other values show the error
                                    // string.
                                    if (loginHandle.leftLogTimes > 0 && loginHandle.leftLogTimes <= 5) {
                                        String msg = String.format(mView.get().getActivity().getResources().getString(StringRes2.loginLeftTimesTip), loginHandle.leftLogTimes, loginHandle.leftLogTimes);
                                        new CommonAlertDialog.Builder(mView.get().getActivity())
                                                .setMessage(msg)
                                                .setNegativeButton(StringRes2.ok, new CommonAlertDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(CommonAlertDialog dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setCancelable(false)
                                                .show();
                                    } else {
                                        String tips = ProviderManager.getDMSSMainProvider().getErrorStr(mView.get().getActivity(), loginHandle.errorCode, "");
                                        new CommonAlertDialog.Builder(mView.get().getActivity())
                                                .setMessage(tips)
                                                .setNegativeButton(StringRes2.ok, new CommonAlertDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(CommonAlertDialog dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setCancelable(false)
                                                .show();
                                    }
                                    break;
                                }
                                // These codes show the rejected tip.
                                case -2147483544:
                                case 205: {
                                    new CommonAlertDialog.Builder(mView.get().getActivity())
                                            .setMessage(StringRes2.loginRejectedTip)
                                            .setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setCancelable(false)
                                            .show();

                                    break;
                                }
                                // token失效重新登录未处理
                                case 199: {
                                    // Code 199 shows nothing here; the new login was already
                                    // started above.
                                    break;
                                }
                                // 220 shows the locked tip.
                                case 220: {
                                    new CommonAlertDialog.Builder(mView.get().getActivity())
                                            .setMessage(StringRes2.deviceLockedTip)
                                            .setNegativeButton(StringRes2.ok, new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show(true);

                                    break;
                                }
                                // Any other code shows the error text as a toast.
                                default: {
                                    String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(mView.get().getActivity(), loginHandle.errorCode, "");
                                    mView.get().showToastInfo(errorStr, 0);
                                    break;
                                }
                            }
                        }
                    });
                } else {
                    // Alarm box: parts are queried and saved, an AlarmboxEvent is posted, and
                    // function page 4 opens with the device.
                    if (device.getType() == 2 && device instanceof AlarmBoxDevice) {
                        ArrayList<AlarmPart> partList = AlarmBoxHelper.queryAlarmParts(mView.get().getActivity(), loginHandle, (AlarmBoxDevice) device);
                        if (partList != null && partList.size() > 0) {
                            AlarmPartStore.getInstance().saveParts(partList);
                        }

                        org.greenrobot.eventbus.EventBus.getDefault().post(new AlarmboxEvent(""));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("alarmBoxInfo", device);
                        bundle.putBoolean("play_show_settings", false);
                        bundle.putBoolean("play_show_none", true);
                        ProviderManager.getDMSSMainProvider().goFunctionPage(mView.get().getActivity(), bundle, 4);
                    } else if (device.getType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("gIds", device.getId());
                        startPlay(bundle, AppDefine.PlayType.door.ordinal());
                    } else if (device.getType() == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("gIds", device.getId());
                        startPlay(bundle, AppDefine.PlayType.access.ordinal());
                    } else if (device.getType() == 0) {
                        //1,获取ChannelName
                        LogHelper.d("blue", "update channel name start", null);
                        List<String> channelNameList = new ArrayList<String>();
                        // Channel names are refreshed (-1 for all channels) and saved only when
                        // errorInfo is 0, before the channel ids are read.
                        int errorInfo = ChannelNameModule.instance().getChannelNames(loginHandle, -1, channelNameList);
                        if (errorInfo == 0) {
                            // save channel names
                            ChannelManager.instance().updateChannelNames(device.getId(), channelNameList.toArray(new String[channelNameList.size()]));
                        }

                        LogHelper.d("blue", "update channel name over", null);

                        // Ids of the normal channels; one channel or none gives a single window.
                        ArrayList<Integer> channelIds = new ArrayList<Integer>();
                        final List<Channel> channelList = ChannelManager.instance().getNormalChannelsByDid(device.getId());
                        for (Channel channel : channelList) {
                            channelIds.add(channel.getId());
                        }
                        Bundle bundle = new Bundle();
                        if (channelIds.size() <= 1) {
                            bundle.putBoolean("play_with_single_window", true);
                        }
                        bundle.putIntegerArrayList("gIds", channelIds);
                        startPlay(bundle, AppDefine.PlayType.preview.ordinal());
                    } else if (device.getType() == 3) {
                        // Same collection as startWiredAlarmPreview: up to four distinct channel
                        // ids.
                        final ArrayList<Integer> channels = new ArrayList<Integer>();
                        Map<String, Integer> result = loadWiredZoneChannels(device);
                        if (result != null && result.entrySet().size() != 0) {
                            for (Map.Entry<String, Integer> integerEntry : result.entrySet()) {
                                if (channels.contains(integerEntry.getValue())) {
                                    continue;
                                }
                                channels.add(integerEntry.getValue());
                                if (channels.size() >= 4) {
                                    break;
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putIntegerArrayList("gIds", channels);
                        bundle.putSerializable("alarm_device", device);
                        bundle.putBoolean("isPushWireAlarm", true);
                        startPlay(bundle, AppDefine.PlayType.preview.ordinal());
                    }

                    mView.get().hideProgressDialog();
                }
            }
        });
    }

    /**
     * Adds the same three flags to every play bundle.
     */
    private void startPlay(Bundle bundle, int playType) {
        bundle.putBoolean("play_show_settings", false);
        bundle.putBoolean("play_show_none", true);
        bundle.putBoolean("show_empty_window", true);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, playType);
    }

    /**
     * True only for a cloud device that reports more than one channel.
     */
    @Override
    public boolean isSetupDone() {
        if (device == null) {
            return false;
        }
        return device.getCloudDevice() != null && device.getCloudDevice().getChannelCount() > 1;
    }

    /**
     * Without rooms, roomMode 0 or 1 counts as defended. Otherwise any enabled room in mode p1 or
     * T, case-insensitive, counts.
     */
    public boolean isAnyAreaDefended() {
        if (areaRooms == null || areaRooms.size() <= 0) {
            return roomMode == 1 || roomMode == 0;
        }
        for (AreaRoomBean room : areaRooms) {
            if (room.isEnable() && ("p1".equalsIgnoreCase(room.getMode()) || "T".equalsIgnoreCase(room.getMode()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The helper reports the state through defenceCallback.
     */
    public void selectChannels(DefenceCallback defenceCallback) {

        areaHelper.queryDefenceState(device, areaRooms, defenceCallback);
    }

    /**
     * Same room test as isAnyAreaDefended, but with no rooms it gives unKnown instead of using
     * roomMode.
     */
    public AppConstant.Defence getDefenceState() {
        if (areaRooms == null || areaRooms.size() == 0) return AppConstant.Defence.unKnown;

        for (AreaRoomBean room : areaRooms) {
            if (room.isEnable() && ("p1".equalsIgnoreCase(room.getMode()) || "T".equalsIgnoreCase(room.getMode()))) {
                return AppConstant.Defence.defence;
            }
        }

        return AppConstant.Defence.unDefence;
    }

    /**
     * True for the listed cloud types; the device must have a cloud device.
     */
    @Override
    public boolean isWifiConnected() {
        int deviceType = getDevice().getCloudDevice().getDeviceType();
        return deviceType == 5 || deviceType == 8 || deviceType == 9 || deviceType == 21 || deviceType == 25
                || deviceType == 32 || deviceType == 26 || deviceType == 27 || deviceType == 28 || deviceType == 29
                || deviceType == 31 || deviceType == 33 || deviceType == 34 || deviceType == 40 || deviceType == 35
                || deviceType == 14 || deviceType == 13 || deviceType == 15 || deviceType == 16 || deviceType == 18
                || deviceType == 22 || deviceType == 12 || deviceType == 2;
    }


    /**
     * Wi-Fi info held by the cloud helper.
     */
    @Override
    public CurWifiInfo getCurWifi() {
        return cloudOps.getCurWifiInfo();
    }

    /**
     * Confirm action for deleting a local device. It drops the top device entry with no user name.
     * Alarm devices with the alarm on go through deleteDeviceAsync to unsubscribe first; all
     * others go straight to applyDevice.
     */
    class DeleteConfirmListener implements CommonAlertDialog.OnClickListener {
        private Device device;
        private DeviceSettingsPresenter settings;

        public DeleteConfirmListener(DeviceSettingsPresenter settings, Device device) {
            this.settings = settings;
            this.device = device;
        }

        @Override
        public void onClick(CommonAlertDialog dialog, int which) {
            DeviceManager.instance().deleteTopDeviceByIpAndUserName(device.getIp(), null);
            if (device.getType() == 3 || device.getType() == 2) {
                if (device.isAlarm()) {
                    settings.deleteDeviceAsync(device);
                } else {
                    settings.applyDevice(device);
                }
            } else {
                settings.applyDevice(device);
            }
        }
    }

    /**
     * Result of UnShareConfigTask. 20000 removes the cloud device, its gateway parts and DDNS
     * config, announces the deletion and hides event loading; other codes show a toast.
     */
    @Override
    public void onShareConfigResult(int errorCode) {
        mView.get().hideProgressDialog();
        if (errorCode == 20000) {
            DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3)).deleteById(getDevice().getCloudDevice().getId());
            if (getDevice().getCloudDevice().getDeviceType() == 11) {
                AlarmPartDao.getInstance(mView.get().getActivity(), ProviderManager.getAccountCustomLogicProvider().getUsername(3)).delAllArcDeviceGateWayPartsByDeviceSn(getDevice().getCloudDevice().getSN());
            }
            DeviceManager.instance().deleteDDNSConfigByDevice(getDevice());
            notifyDeviceDeleted();
            Bundle data = new Bundle();
            data.putString("sn", getDevice().getCloudDevice().getSN());
            new DeviceManagerCommonEvent("device_delete_cloud_action", data).notifyEvent();
            mView.get().hideEventLoading();
        } else {
            mView.get().showToastInfo(StringRes2.unshareFailed, 0);
        }
    }

    /**
     * Reads push caps on the logged-in handle into the flags openPushConfig passes on. resumeSync
     * calls it on the background thread just before openPushConfig.
     */
    public void loadPushCaps(long myhandle) {
        NET_OUT_GET_MOBILE_PUSHER_CAPS packetPushCaps = PushService.getInstance().getPushCaps(myhandle);
        supportPushEventSchedule = packetPushCaps.bPushEventSchedule;
        LogHelper.d("blue", "mSupportPushEventSchedule = " + supportPushEventSchedule, null);
        supportRPCPush = packetPushCaps.bAddNotification;
        LogHelper.d("blue", "mSupportRPCPush = " + supportRPCPush, null);
        // Replaced on every call, even when face comparison turns out not to be supported.
        faceDBInfo = new NET_OUT_FIND_GROUP_INFO(20);
        if (packetPushCaps.bAddNotification) {
            //IPC通道是否支持 人脸识别
            if (PushService.getInstance().supportsAbility(myhandle, device.getChannelCount(), "FaceComparision")) {
                supportFaceDB = true;
                boolean ret = PushService.getInstance().getFaceGroupInfo(myhandle, faceDBInfo);
                LogHelper.d("blue", (ret ? "face db get success" : "face db get failed"), null);
                LogHelper.d("blue", "mSupportFaceDB = " + supportFaceDB, null);
            }
        }
    }

    /*
     * The settings screens' rows whose request the tree doesn't give (the more screen's focus, sync
     * and audio alarm switches; the combine screen's night vision, sound light, auto upgrade, video
     * encode, Onvif, NTP, keep-alive and RF rows): nothing is sent; the row report is run again, so
     * the rows show the device as the code reads it.
     */
    @Override
    public void setFlagA(boolean checked) {
        onSetupDone();
    }

    @Override
    public void setFlagB(boolean checked) {
        onSetupDone();
    }

    @Override
    public void setFlagE(boolean checked) {
        onSetupDone();
    }

    public void loadAudioAlarm() {
        onSetupDone();
    }

    public void loadNightVision() {
        onSetupDone();
    }

    public void loadSoundLight() {
        onSetupDone();
    }

    public void loadAutoUpgrade() {
        onSetupDone();
    }

    public void setAutoUpgrade(boolean checked) {
        onSetupDone();
    }

    public void loadVideoEncode(boolean checked) {
        onSetupDone();
    }

    public void loadOnvif() {
        onSetupDone();
    }

    public void setOnvif(boolean checked) {
        onSetupDone();
    }

    public void loadNtp() {
        onSetupDone();
    }

    public void loadKeepAlive() {
        onSetupDone();
    }

    public void setKeepAlive(boolean checked) {
        onSetupDone();
    }

    public void loadRf() {
        onSetupDone();
    }

    public void setRf(boolean checked) {
        onSetupDone();
    }

    /** The more screen's sync rows (the refresh batch's, the alarm and sync switch rows' loads): no result view, so the row report. */
    public void startSync() {
        onSetupDone();
    }

    public void stopSync() {
        onSetupDone();
    }

    /*
     * Rows that open a device config whose page and request the tree doesn't give (the door rows,
     * the switch setting and organisation level rows): the app's own answer for a config it can't
     * set, as the remote config list gives it.
     */
    private void showConfigNotSupported() {
        // The view may already be gone when a late tap arrives.
        if (mView != null && mView.get() != null) {
            mView.get().showToastInfo(StringRes2.config_not_supported);
        }
    }

    public void switchSetting(int type) {
        showConfigNotSupported();
    }

    public void openOrgLevelSetting() {
        showConfigNotSupported();
    }

    public void queryPermission(int type) {
        showConfigNotSupported();
    }

    public void onOpenMethodClick() {
        showConfigNotSupported();
    }

    public void loadDataStorageConfig() {
        showConfigNotSupported();
    }

    public void onOffNetworkAlarmClick() {
        showConfigNotSupported();
    }

    public void onDangerousKeepClick() {
        showConfigNotSupported();
    }

    public void onThirdLayoutClick() {
        showConfigNotSupported();
    }

    /** The fill light page opens for a cloud device (the fill light query asks by its serial number). */
    public boolean supportFillLight() {
        return device != null && device.getCloudDevice() != null;
    }

    /**
     * Same answer as supportFillLight.
     */
    public boolean supportFillLightSetting() {
        return supportFillLight();
    }
}
