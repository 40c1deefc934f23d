/*
 * Drives a device detail and settings screen for a single Device. It decides which setting items
 * the view shows and sends each user action to either a cloud-side or a local-side helper
 * presenter. dispatchIntentData must run first: it reads the device, channel number, area list and
 * flags from the Intent, refreshes cloud devices from the account's DeviceDao, and only then
 * builds cloudOperator and localOperator, which nearly every other method uses. initSettingItems
 * turns device abilities, cloud device type, the selected channel and the platform into a long run
 * of showProgress(id, visibility) calls, where a later block may overwrite an id set earlier.
 * Deletion, unsharing, preview and push-configuration flows do blocking SDK and database work on
 * thread pools and report back through handlers or runOnUiThread.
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

import com.cloud.buss.task.UnBindDeviceTask;
import com.cloud.buss.task.UnShareConfigTask;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_OUT_FIND_GROUP_INFO;
import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS;
import com.company.NetSDK.NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import app.resources2.StringRes2;

import app.contract2.DeviceSettingsView;
import app.contract2.LivePlayPresenter;

import app.device4.FillLightConfigApi;
import app.device4.FillLightConfigHandler;

import app.devicesettings.DeviceSettingsPresenter;
import app.devicesettings.DeviceSettingsPresenter2;

import image2.AlarmSubscribeManager;

import harddisk.HardDiskStateHelper;

import push.PushService;

import localstore.AlarmCloudHelper;
import localstore.AlarmPartManager;
import localstore.ChannelStore;

import events.EventDispatcher;

import callback.DefenceCallback;

/**
 * One instance holds the device for the screen plus state taken from the Intent and from
 * loadPushCaps. The view is reached through mView.get(), so calls made after the view is released
 * fail wherever that result is not checked. The class listens for unshare results itself, which is
 * why showUnshareDialog passes this presenter to UnShareConfigTask.
 */
public class DeviceDetailPresenter<T extends DeviceSettingsView, M extends FillLightConfigApi> extends BasePresenter<T> implements LivePlayPresenter, UnShareConfigTask.OnShareConfigResultListener {
    public DeviceDetailPresenter(T mView) {
        super(mView);
    }

    /**
     * Log tag for the LogUtil.i calls that record when a stored password has been restored onto
     * the device.
     */
    public static final String TAG = "M";
    /**
     * The device shown on the screen. dispatchIntentData and stopTalk replace it with a new
     * object, so anything that captured the earlier reference, such as a dialog listener given the
     * device as a parameter, keeps working on the old instance.
     */
    private Device device;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Selected channel, or -1 when there is none. dispatchIntentData fills it only for device
     * types 0 and 1, and getStreamType returns it unchanged, so most code reads it through that
     * getter.
     */
    private int channelNum = -1;

    /**
     * Copied from the device's push capabilities by loadPushCaps and forwarded to the local push
     * config page by startPushConfig; it stays false until loadPushCaps has run.
     */
    private boolean supportPushEventSchedule = false;
    // 是否支持RPC推送
    private boolean supportRPCPush = false;

    /**
     * Only ever set to true, in loadPushCaps, so once a device reports face comparison the flag
     * stays on for the life of this presenter.
     */
    private boolean supportFaceDB = false;
    /**
     * Group info buffer, re-created on every loadPushCaps call and filled only when face
     * comparison is supported; startPushConfig passes it to the page even when the fill failed.
     */
    private NET_OUT_FIND_GROUP_INFO faceDBInfo = null;
    /**
     * Intent flag read in dispatchIntentData. isTalking returns it, and initSettingItems uses it
     * to show the DDNS and UPNP items again for cloud devices.
     */
    private boolean fromDevicePageV2 = false;
    /**
     * True only for a cloud NVR device with a selected channel. When set, several items are
     * decided by the cascade IPC abilities of that channel rather than by device-level abilities.
     */
    private boolean nvrChannelSelected = false;
    /**
     * Area list from the Intent. When it is null or empty, getDefenceState reports unKnown and
     * isDefenceBlocked falls back on roomMode.
     */
    private ArrayList<AreaRoomBean> areaRoomList = null;

    /**
     * Exposed through isSupported(). It is true when no channel was passed, and it is also forced
     * on for cloud type 12, local type 1, and cloud type 19 opened on channel 0.
     */
    private boolean noChannelSelected;
    /**
     * Intent extra. A non-empty value turns on the second flag of showSwitchPair when the deposit
     * switch is shown.
     */
    private String deposit;
    private View anchorView;
    /**
     * Helper for local-device operations. It is created at the end of dispatchIntentData, so any
     * forwarding method called before that throws a NullPointerException.
     */
    private DeviceSettingsPresenter2 localOperator;
    /**
     * Helper for cloud-device operations; it is created at the same point as localOperator and has
     * the same ordering rule.
     */
    private DeviceSettingsPresenter cloudOperator;
    /**
     * Read only when areaRoomList is empty: the values 0 and 1 make isDefenceBlocked report armed,
     * and the default 2 does not.
     */
    private int roomMode = 2;

    /**
     * Handler given to DeviceSettingsPresenter2 in dispatchIntentData. Because it uses the
     * no-argument constructor, it binds to the Looper of the thread that constructs the presenter.
     */
    Handler localHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

        }
    };


    /**
     * Handler given to DeviceSettingsPresenter in dispatchIntentData, with the same Looper binding
     * as localHandler.
     */
    Handler cloudHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Backend for fill light and DFC online queries. It is created as a FillLightConfigHandler and
     * cast to the type parameter without a check, and every call on it passes an LCBusinessHandler
     * to receive the result.
     */
    private M model = (M)new FillLightConfigHandler();
    /**
     * Answers setAlarmStateListener: given the device and the area list, it reports the armed
     * state to a callback.
     */
    private final AreaHelper alarmHelper = new AreaHelper();

    /**
     * Reads all screen state from the Intent in a fixed order. The device must be settled before
     * the channel flags are computed, and both operators are built last so that they see the final
     * device.
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        // The base class reads the Intent first. The null check comes after this call, so the base
        // class must tolerate a null Intent.
        super.dispatchIntentData(intent);
        // With no Intent the method returns before device, cloudOperator and localOperator are
        // set, which leaves them null for every later call.
        if (intent == null) {
            return;
        }
        areaRoomList = (ArrayList<AreaRoomBean>)intent.getSerializableExtra("allAreaDatas");
        // The device extra is required: the id check below dereferences it without a null test.
        device = (Device) intent.getSerializableExtra("device");
        deposit = intent.getStringExtra("deposit");
        // roomMode keeps its default of 2 unless the extra is present.
        if(intent.hasExtra("roomMode")){
            roomMode = intent.getIntExtra("roomMode",2);
            LogUtil.d("roomMode", "roomMode == "+roomMode);
        }
        // ids from 1000000 up belong to cloud devices
        if (device.getId() >= 1000000) {
            // device is replaced by the record that toDevice returns. The Intent's channel list
            // and the cloud work mode and status are saved first and copied onto the new object,
            // and the stored real password is set explicitly.
            ArrayList<Channel> channelList = device.getChannelList();
            // DeviceDao stores cloud devices under the id minus the offset, looked up for the
            // account's username(3). For example, an Intent id of 1000042 is looked up as 42.
            DeviceEntity deviceById = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(device.getId() - 1000000);
            // If the account has no stored record, the device from the Intent is kept as it is.
            if (deviceById != null) {
                String showPwd = deviceById.getRealPwd();
                LogUtil.i(TAG, "device showPwd restored");
                SolarWorkMode workMode = null;
                // The Intent device may have no cloud part. In that case null work mode and status
                // are written onto the refreshed record.
                if (device.getCloudDevice() != null){
                    workMode = device.getCloudDevice().getWorkMode();
                }
                String deviceStatus = null;
                if (device.getCloudDevice() != null){
                    deviceStatus = device.getCloudDevice().getDeviceStatus();
                }
                device = deviceById.toDevice();
                device.setPassWord(showPwd);
                device.setChannelList(channelList);
                device.getCloudDevice().setWorkMode(workMode);
                device.getCloudDevice().setDeviceStatus(deviceStatus);
            }
        } else {
            // Local type 2 devices take their alarm flag from the record DeviceManager holds for
            // the same id. Without such a record, the Intent's flag is kept.
            if (device.getType() == 2) {
                Device localDevice = DeviceManager.instance().getDeviceByID(device.getId());
                if (localDevice != null) {
                    device.setAlarm(localDevice.isAlarm());
                }
            }
        }
        // Only types 0 and 1 take the Intent's channel. Every other type stays at -1 even when a
        // channel was passed.
        if(device.getType() == 0 ||
                device.getType() == 1){
            channelNum = intent.getIntExtra("channelNum",-1);
        }
        // noChannelSelected reads the raw extra, not channelNum. So a type 2 device opened with
        // channel 3 has channelNum -1 but noChannelSelected false.
        noChannelSelected = intent.getIntExtra("channelNum", -1) == -1;
        // A cloud type 19 device opened on channel 0 is treated as if no channel had been chosen.
        if (null != device.getCloudDevice() && device.getCloudDevice().getDeviceType() == 19 &&
                intent.getIntExtra("channelNum",-1) == 0){
            noChannelSelected = true;
        }

        // Cloud type 12 devices and local type 1 devices get noChannelSelected = true whatever
        // channel came in.
        if(null != device.getCloudDevice() && device.getCloudDevice().getDeviceType() == 12){
            noChannelSelected = true;
        }else if(1 == device.getType() && device.getId() < 1000000){
            noChannelSelected = true;
        }
        AlarmSubscribeManager.getInstance().setNoChannelSelected(noChannelSelected);
        fromDevicePageV2 = intent.getBooleanExtra("fromDevicePageV2", false);
        // Worked through: a cloud NVR opened on channel 2 gives true. The same NVR with channel
        // -1, or any device without a cloud part, gives false.
        nvrChannelSelected = !(device == null || device.getCloudDevice() == null || !device.getCloudDevice().isNVRDevice() || channelNum == -1);

        // Both operators receive the view, this presenter and their own handler. They are created
        // only after device and the flags above are final.
        cloudOperator = new DeviceSettingsPresenter(mView.get() ,this,cloudHandler);
        localOperator = new DeviceSettingsPresenter2(mView.get(),this,localHandler);
    }

    /**
     * Only error code 199 leads to a relogin: login parameters are built for the given devices and
     * passed back to LoginSAASModule in the common login type. Any other code does nothing.
     * startLocalPreview calls this after making the same check.
     */
    private void reloginDevices(LoginHandle loginHandle, LinkedList<Device> deviceList) {
        if (loginHandle.errorCode == 199) {
            List<DeviceLoginParams> paramses = LoginSAASModule.instance().getDeviceLoginParamsForLocal(deviceList);
            LoginSAASModule.instance().addDeviceWithNewMode(paramses, LoginModule.LOGIN_COMMON_TYPE);
        }
    }

    /**
     * Counts channels for the grid summary. It skips entries without a ChannelEntity, entries
     * named exactly "Channel 01" (the match is case-sensitive) and cloud zero channels. For
     * example, entries named Channel 01 and Gate, plus a zero channel and one with no entity, give
     * 1. A null list gives 0.
     */
    private int countNormalChannels(ArrayList<Channel> channelList) {
        int count = 0;
        if(channelList == null){
            return 0;
        }
        for (int i = 0; i < channelList.size(); i++) {
            if (null == channelList.get(i).getChannelEntity()){
                continue;
            }
            if ("Channel 01".equals(channelList.get(i).getChannelEntity().getName())){
                continue;
            }
            if (!channelList.get(i).getChannelEntity().isCloudZeroChannel()) {
                count++;
            }
        }
        return count;
    }

    /**
     * True only for a cloud device that reports WhiteLight or WLV2, or for a dual-eye device whose
     * channel reports ChnWhiteLight. Null and local devices give false. The cloud part is not
     * null-checked, so a cloud id must come with one.
     */
    private boolean isWhiteLightDevice(Device device){
        if (device == null){
            return false;
        }
        if (device.getId() < 1000000){
            return false;
        }
        if (device.getCloudDevice().hasAbility("WhiteLight") || device.getCloudDevice().hasAbility("WLV2") ||
                DeviceExtensionKt.isDualEyeAndSupportChannelAbility(device, "ChnWhiteLight")){
            return true;
        }
        return false;
    }

    /**
     * Local devices refresh their upgrade state through localOperator; cloud devices open the
     * upgrade page through cloudOperator.
     */
    @Override
    public void refreshDeviceSetting() {
        if(device.getId() < 1000000){
            localOperator.refreshUpgradeState(device);
        }else{
            cloudOperator.openUpgradePage(device);
        }
    }

    @Override
    public void onSubscribeResult(String action, Bundle bundle) {
        // Results for other devices are ignored, and a bundle without deviceId reads as -1. For
        // the matching device the progress dialog is hidden on every action, but only the two
        // success actions change the subscribe state shown.
        if (bundle.getInt("deviceId", -1) == device.getId()) {
            mView.get().hideProgressDialog();
            if ("message_subscribe_success".equals(action)) {
                mView.get().showToastInfo(StringRes2.subscribeSuccess);
                mView.get().showSubscribeState(true);
                return;
            }
            if ("message_subscribe_failed".equals(action)) {
                mView.get().showToastInfo(StringRes2.subscribeFailed);
                return;
            }
            if ("message_cancel_subscribe_success".equals(action)) {
                mView.get().showToastInfo(StringRes2.cancelSubscribeSuccess);
                mView.get().showSubscribeState(false);
                return;
            }
            if ("message_cancel_subscribe_failed".equals(action)) {
                mView.get().showToastInfo(StringRes2.cancelSubscribeFailed);
            }
        }
    }

    /**
     * Unbinds a cloud device on the server and, when that succeeds, removes its local traces and
     * resets the screen.
     */
    private void unbindCloudDevice(final Device device) {
        // The unbind request uses the serial number and runs on a new cached thread pool created
        // for this call; the listener runs when the task reports its result code.
        new UnBindDeviceTask(device.getCloudDevice().getSN(), device, new UnBindDeviceTask.OnUnBindDeviceResultListener() {
            @Override
            public void onUnBindDeviceResult(int resultCode) {
                // Only 20_000 counts as success. Any other code hides the dialog, shows the unbind
                // failure toast and leaves all local records untouched.
                if (resultCode != 20_000) {
                    (mView.get()).hideProgressDialog();
                    (mView.get()).showToastInfo(StringRes2.unbindFailed, 0);

                    return;
                }
                // Local cleanup runs only when a login password is stored. It covers logout,
                // device and channel rows, messages, DDNS config, channel messages and the delete
                // broadcast. Without a stored password, the screen still reports the deletion and
                // returns to its default state.
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    LoginModule.instance().logOut(device.getId());
                    String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
                    DeviceDao.getInstance((mView.get()).getActivity(), userName).deleteById(device.getCloudDevice().getId());
                    ChannelDao.getInstance(mView.get().getActivity(), userName).deleteBySn(device.getCloudDevice().getSN());
                    // Type 11 devices also own gateway alarm parts stored by serial number, and
                    // these are removed with the device.
                    if (device.getCloudDevice().getDeviceType() == 11){
                        AlarmPartDao.getInstance(mView.get().getActivity(), userName).delAllArcDeviceGateWayPartsByDeviceSn(device.getCloudDevice().getSN());
                    }
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), 0);

                    DeviceManager.instance().deleteDDNSConfigByDevice(device);
                    ProviderManager.getMessageProvider().clearChannelMessagesByDeviceId(0, device.getCloudDevice().getSN());
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("sn", device.getCloudDevice().getSN());
                    new DeviceManagerCommonEvent("device_delete_cloud_action", bundle1).notifyEvent();
                }
                (mView.get()).hideProgressDialog();
                // Whichever branch ran, the global DEVICE_DELETED event is sent before the view
                // resets.
                notifyDeviceDeleted();
                (mView.get()).showDefault();
            }
        }).executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }
    /**
     * Resets zone slots 1 through 8 in the device's per-IP preferences file: serial and name
     * become empty and the channel becomes -1, which getWiredAlarmChannels treats as unlinked.
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private void clearWiredAlarmZones(Device device) {
        SharedPreferences sharedPreferences = ProviderManager.getAppProvider().getAppContext().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + device.getIp(), 0);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Slots are numbered from 1, so i runs from 1 to 8 inclusive.
        for (int i = 1; i < 9; i++) {
            editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + i, "");
            editor.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + i, -1);
            editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + i, "");
            editor.commit();
        }
    }
    private void notifyDeviceDeleted() {
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED);
    }

    /**
     * Reads the same per-IP zone preferences and keeps only channel-id keys whose value is not -1.
     * Only channel-id entries are cast to Integer; the serial and name entries are strings and are
     * never cast. For example, CHANNELID_3=5, CHANNELID_1=2 and CHANNELID_2=-1 yield
     * CHANNELID_1=2, then CHANNELID_3=5.
     */
    private Map<String, Integer> getWiredAlarmChannels(Device device) {
        Map<String, Integer> wiredChannelIdList = new TreeMap();
        SharedPreferences sharedPreferences = (mView.get()).getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + device.getIp(), 0);
        if (sharedPreferences == null) {
            return null;
        }
        Map<String, Integer> maps = (Map<String, Integer>) sharedPreferences.getAll();
        if (maps != null) {
            for (Map.Entry<String, Integer> entry : maps.entrySet()) {
                if (entry.getKey().contains("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_")) {
                    int channelId = ((Integer) entry.getValue()).intValue();
                    if (channelId != -1) {
                        wiredChannelIdList.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        // Entries are sorted by key string and put back into the TreeMap, so iteration follows key
        // order. With single-digit slots 1 to 8, that order matches numeric slot order.
        List<Map.Entry<String, Integer>> dataList = new ArrayList(wiredChannelIdList.entrySet());
        Collections.sort(dataList, new Comparator<Map.Entry<String, Integer>>() {

            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }

        });

        wiredChannelIdList.clear();
        for (Map.Entry<String, Integer> data : dataList) {
            wiredChannelIdList.put(data.getKey(), data.getValue());
        }
        return wiredChannelIdList;
    }

    /**
     * Only asks cloudOperator to load the wide dynamic setting for the current device.
     */
    @Override
    public void loadDeviceInfo() {
        cloudOperator.loadWideDynamic(device);
    }

    /**
     * Only loads the device detail through cloudOperator, using getDevice().
     */
    @Override
    public void showLoading() {
        cloudOperator.loadDeviceDetail(getDevice());
    }

    /**
     * Only queries the device's abilities through cloudOperator.
     */
    @Override
    public void retryLogin() {
        cloudOperator.queryAbilities(device);
    }

    /**
     * Returns the fromDevicePageV2 Intent flag; no talk state is held here.
     */
    @Override
    public boolean isTalking() {
        return fromDevicePageV2;
    }

    /**
     * Resets the alarm output info on the local side for the current device.
     */
    @Override
    public void disableRecord() {
        localOperator.resetAlarmOutInfo(device);
    }

    /**
     * Starts the alarm box info query on the local side.
     */
    @Override
    public void enableRecord() {
        localOperator.queryAlarmBoxInfo(device);
    }

    /**
     * Starts the linkage status query on the local side.
     */
    @Override
    public void stopRecord() {
        localOperator.queryLinkageStatus(device);
    }

    /**
     * True when the device is dual-eye and channel 0 reports ChnWhiteLight. initSettingItems uses
     * this for item 305.
     */
    @Override
    public boolean isRecording() {
        return isDualEyeChannelSupported("ChnWhiteLight");
    }

    /**
     * Opens remote configuration through localOperator.
     */
    @Override
    public void startRecord() {
        localOperator.goRemoteConfig(device);
    }

    /**
     * True when the device is dual-eye and channel 0 reports WideDynamic. initSettingItems uses
     * this to show item 802.
     */
    @Override
    public boolean isPlaying() {
        return isDualEyeChannelSupported("WideDynamic");
    }

    /**
     * Starts the linkage config query on the local side.
     */
    @Override
    public void startWatch() {
        localOperator.queryLinkageConfig(device);
    }

    @Override
    public void stopPlay() {
        // The channel is sent as a decimal string, so a whole-device view asks for the
        // subscription state with "-1". refreshDevice maps the same case to "0".
        String subType = String.valueOf(getStreamType());
        cloudOperator.loadSubscriptionState(getDevice().getCloudDevice().getSN(),subType);
    }

    /**
     * Passes the index and the device to localOperator.openWiredActivity; no stream type is
     * stored.
     */
    @Override
    public void setStreamType(int index) {
        localOperator.openWiredActivity(index, device);
    }

    @Override
    public void queryHardDiskState() {
        // Shows loading, replaces any listener on the HardDiskStateHelper singleton with one bound
        // to this view, then starts the query. Each disk result arrives as an index and a state.
        mView.get().showProgressDialog(StringRes2.loading, false);
        HardDiskStateHelper.getInstance().setListener(new HardDiskStateHelper.HardDiskStateListener() {
            @Override
            public void onHardDiskState(int index, SDK_HARDDISK_STATE state) {
                mView.get().showHardDiskState(index, state);
            }
        });
        HardDiskStateHelper.getInstance().queryHardDiskState(device);
    }

    /**
     * Armed when any enabled area has mode p1 or T, compared without case; the loop stops at the
     * first match. With no area list, roomMode 0 or 1 counts as armed, so the default 2 does not.
     * releasePlayer uses this to ask the user to disarm first.
     */
    public boolean isDefenceBlocked(){
        boolean defense = false;
        if(areaRoomList != null && areaRoomList.size() > 0){
            for(AreaRoomBean areaRoomBean : areaRoomList){
                if(areaRoomBean.isEnable() &&
                        ( "p1".equalsIgnoreCase(areaRoomBean.getMode()) || "T".equalsIgnoreCase(areaRoomBean.getMode()))){
                    defense = true;
                    break;
                }
            }
        }else{
            if(roomMode == 1 || roomMode == 0){
                defense = true;
            }
        }
        return defense;
    }

    /**
     * Unlike isDefenceBlocked, this has no roomMode fallback. An empty list gives unKnown;
     * otherwise the first enabled p1 or T area gives defence, and unDefence is returned when there
     * is none.
     */
    public AppConstant.Defence getDefenceState(){
        if(areaRoomList == null || areaRoomList.size() == 0 ){
            return  AppConstant.Defence.unKnown;
        }else{
            for(AreaRoomBean areaRoomBean : areaRoomList){
                if(areaRoomBean.isEnable() &&
                        ("p1".equalsIgnoreCase(areaRoomBean.getMode()) || "T".equalsIgnoreCase(areaRoomBean.getMode()))) {
                    return AppConstant.Defence.defence;
                }
            }
        }
        return AppConstant.Defence.unDefence;
    }

    /**
     * Returns channelNum, which is -1 for a whole-device view; many items and requests depend on
     * this value.
     */
    @Override
    public int getStreamType() {
        return channelNum;
    }

    /**
     * Shows loading, then sends a subscribe request (mute true) or a cancel request (mute false),
     * chosen by device type. The result comes back through onSubscribeResult, which hides the
     * dialog. Types other than 1 to 4 send nothing.
     */
    @Override
    public void setMute(boolean mute) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        if (device.getType() == 1) {
            if (mute) {
                // Cloud door devices use one call for both directions and pass the flag. Local
                // doors use separate subscribe and cancel calls, each with a fresh IN_PushAlarm.
                if (device.getId() >= 1000000){
                    ProviderManager.getPushConfigProvider().subscribeDoorCloudAsync(device.getId(), mute);
                }else {
                    ProviderManager.getPushConfigProvider().subscribeDoorAsync(this.device.getId(), new IN_PushAlarm(), "");
                }
            } else {
                if (device.getId() >= 1000000){
                    ProviderManager.getPushConfigProvider().subscribeDoorCloudAsync(device.getId(), mute);
                }else {
                    ProviderManager.getPushConfigProvider().cancelSubscribeDoorAsync(device.getId(), new IN_PushAlarm());
                }
            }
        }else if (device.getType() == 2 || device.getType() == 3){
            if (mute) {
                // Types 2 and 3 share the box subscription calls; type 4 below uses the door
                // access calls.
                ProviderManager.getPushConfigProvider().subscribeBoxAsync(device.getId());
            } else {
                ProviderManager.getPushConfigProvider().cancelSubscribeBoxAsync(device.getId());
            }
        }else if (device.getType() == 4){
            if (mute) {
                ProviderManager.getPushConfigProvider().subscribeDoorAccessAsync(this.device.getId());
            } else {
                ProviderManager.getPushConfigProvider().cancelSubscribeDoorAccessAsync(device.getId());
            }
        }
    }

    @Override
    public void refreshLocalItems() {
        // Only a non-null cloud device hides the local-only items; a null device is treated like a
        // local one.
        if (device != null && device.getId() >= 1000000) {
            mView.get().showLocalItems(false);
            return;
        }
        mView.get().showLocalItems(true);
    }

    @Override
    public void removeLocalDevice(final Device device) {
        // Runs on the shared ThreadPool: log out, delete the device, channel and push rows,
        // broadcast the local delete with the uid, clean up per type, then switch to the UI
        // thread. Unlike deleteLocalDevice, it does not stop push on the device, remove the DDNS
        // config or show progress.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginModule.instance().logOut(device.getId());
                DeviceManager.instance().delDeviceById(device.getId());
                ChannelManager.instance().deleteChannelsByDid(device.getId());
                PushManager.instance().delPushByDeviceId(device.getId());
                Bundle bundle = new Bundle();
                bundle.putString("uid", device.getUid());
                new DeviceManagerCommonEvent("device_delete_local_action", bundle).notifyEvent();
                // Types 0 and 1 drop their stored messages, type 2 drops alarm parts and alarm
                // cloud data by IP, and type 3 clears its wired zone preferences.
                if (device.getType() == 0) {
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                } else if (device.getType() == 1) {
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                } else if (device.getType() == 2) {
                    AlarmPartManager.getInstance().deleteByDeviceIp(device.getIp());
                    AlarmCloudHelper.getInstance().deleteByDeviceIp(device.getIp());
                } else if (device.getType() == 3) {
                    clearWiredAlarmZones(device);
                }
                // Alarm types 2 and 3 keep their channels in ChannelStore under the uid; every
                // other type keeps them under the device id.
                if (device.getType() != 2 && device.getType() != 3) {
                    ChannelStore.getInstance().deleteByDeviceId(device.getId());
                } else {
                    ChannelStore.getInstance().deleteByUid(device.getUid());
                }
                // The view may have been released while the background work ran; in that case the
                // UI updates are skipped.
                if (mView != null && mView.get() != null) {
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDeviceDeleted();
                            mView.get().showDefault();
                        }
                    });
                }
            }
        });
    }

    /**
     * Queries the alarm sound setting through localOperator.
     */
    @Override
    public void refreshStatus() {
        localOperator.queryAlarmSound(device);
    }

    @Override
    public void releasePlayer() {
        // When armed (see isDefenceBlocked), the user is told to disarm first; otherwise all items
        // are hidden.
        if (isDefenceBlocked() && mView.get() != null) {
            (mView.get()).showToastInfo(StringRes2.disarmFirst, 0);
        }else {
            (mView.get()).hideAll();
        }
    }

    @Override
    public void initSettingItems() {
        // Recomputes every setting item from scratch. Blocks run in order and several write the
        // same id, so the last write wins. For example, item 102 set by the dormant block is
        // hidden again by the type 12/15 block and by the SIM block, and item 501 can be hidden
        // again by the provider flag and type 16 blocks. Moving a block changes the result.
        if (device.getId() >= 1000000) {
            // Site name, area index and time zone are filled in only when the app provider's
            // flavour check here passes.
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                mView.get().showAddress(mView.get().getContextInfo().getString(StringRes2.siteLabel));
                mView.get().showInfo(device.getCloudDevice().getSiteName());
                mView.get().showSize2(device.getCloudDevice().getAreaIndex(),device.getCloudDevice().getTimeZone());
            }
            mView.get().showError(device.getCloudDevice().getDeviceName());
            // The model label is trimmed and joined to the model with no separator; the serial
            // line is label, colon, serial.
            String deviceName = mView.get().getContextInfo().getString(StringRes2.modelLabel).trim()+device.getCloudDevice().getDeviceModel();
            String deviceSN = mView.get().getContextInfo().getString(StringRes2.serialNumberLabel)+":"+device.getCloudDevice().getSN();
            int resID = DeviceIconHelper.getDeviceIconRes(device);
            mView.get().showPlayInfo(deviceName,deviceSN,resID);
            // Looked up for the selected channel. A null entity counts as having neither NVM nor
            // NVMV2.
            ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
            // The switch appears only for devices that have DHPenetrate, are not type 15, lack the
            // DNVM and NVM abilities and have no dual-eye NVM support. NVR devices also need a
            // selected channel.
            if ((channelEntity == null || (!channelEntity.hasAbility("NVM") && !channelEntity.hasAbility("NVMV2"))) && (getDevice().getCloudDevice().hasAbility("DHPenetrate")) && device.getCloudDevice().getDeviceType() != 15 && (!getDevice().getCloudDevice().hasAbility("DNVM")) &&  (!getDevice().getCloudDevice().hasAbility("NVM")) && !isConnected()) {
                if (!getDevice().getCloudDevice().isNVRDevice()) {
                    mView.get().showSwitch(true);
                } else if (getStreamType() != -1) {
                    mView.get().showSwitch(true);
                }
            }
        } else {
            mView.get().showError(device.getDeviceName());
            String deviceName = mView.get().getContextInfo().getString(StringRes2.modelLabel).trim()+mView.get().getContextInfo().getString(StringRes2.localDeviceModel);
            String deviceSN = "";
            // Local devices show their IP either under the IP label (deviceType 3) or under the
            // serial label.
            if(device.getDeviceType() == 3){
                deviceSN = mView.get().getContextInfo().getString(StringRes2.ipLabel) + ":"+device.getIp();
            }else{
                deviceSN =mView.get().getContextInfo().getString(StringRes2.serialNumberLabel)+":"+device.getIp();
            }
            int resID = DeviceIconHelper.getDeviceIconRes(device);
            mView.get().showPlayInfo(deviceName,deviceSN,resID);
            // A single-channel local device, or one opened on a channel, gets showSwitch(false);
            // otherwise showSwitch is not called for it.
            if (device.getChannelCount() == 1 || getStreamType() != -1) {
                mView.get().showSwitch(false);
            }
        }
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3) {
            // For cloud type 3, the grid gets the total channel count and a visible count. The
            // visible count comes from countNormalChannels when the channel list is present, and
            // from the cloud channel count otherwise.
            mView.get().showGrid(true, device.getCloudDevice().getChannelAllCount(), device.getChannelList() != null ? countNormalChannels(device.getChannelList()) : device.getCloudDevice().getChannelCount());
        } else {
            mView.get().showGrid(false, 0, 0);
        }
        // setting items are shown with View.VISIBLE and hidden with View.GONE
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
            // Shared type 11 devices show item 801 only while share enable is 0, and owned ones
            // always show it; all other devices hide it.
            if (device.getCloudDevice().getIsShared() == 1) {
                if (device.getCloudDevice().getShareEnable() == 0) {
                    mView.get().showProgress(801, View.VISIBLE);
                } else {
                    mView.get().showProgress(801, View.GONE);
                }
            } else {
                mView.get().showProgress(801, View.VISIBLE);
            }
        } else {
            mView.get().showProgress(801, View.GONE);
        }

        // Channel-scoped view: a channel is chosen, there is no whole-device override, and the
        // device has several channels or is cloud type 3. Example: a local device with 4 channels
        // opened on channel 2 hides 100 and 108, shows 101 and passes the channel's name to
        // showSerial.
        if (getStreamType() != -1 && !isSupported() && (((device.getChannelList() != null && device.getChannelList().size() > 1) || device.getChannelCount() > 1) || (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3))) {
            mView.get().showProgress(100, View.GONE);
            mView.get().showProgress(108, View.GONE);
            mView.get().showProgress(101, View.VISIBLE);
            if (device.getId() >= 1000000) {
                // Cloud channels are looked up with the device IP field and the channel; local
                // ones through ChannelManager by device id. No name is shown when the lookup finds
                // nothing.
                ChannelEntity chlInfo = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(), getStreamType());
                if (chlInfo != null) {
                    mView.get().showSerial(chlInfo.getName());
                }
            } else {
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(this.device.getId(), getStreamType());
                if (channel != null) {
                    mView.get().showSerial(channel.getName());
                }
            }
        }

        // Item 102 for cloud devices. Dormant shows it. Otherwise, a single-channel or
        // channel-scoped device outside types 6, 24, 11, 2, 3, 7 and 10 shows it. Otherwise, types
        // 12, 17, 19, 20, 33, 34 and 40 show it and the rest hide it. Example: type 3 without
        // Dormant fails the second test and is not in the third list, so it is hidden.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().hasAbility("Dormant")) {
                mView.get().showProgress(102, View.VISIBLE);
            } else if (device.getCloudDevice().getDeviceType() != 6 && device.getCloudDevice().getDeviceType() != 24
                    && (device.getCloudDevice().getChannelCount() <= 1 || getStreamType() != -1)
                    && device.getCloudDevice().getDeviceType() != 11 && device.getCloudDevice().getDeviceType() != 2
                    && device.getCloudDevice().getDeviceType() != 3 && device.getCloudDevice().getDeviceType() != 7
                    && device.getCloudDevice().getDeviceType() != 10) {
                mView.get().showProgress(102, View.VISIBLE);
            } else if (device.getCloudDevice().getDeviceType() != 12 && device.getCloudDevice().getDeviceType() != 17
                    && device.getCloudDevice().getDeviceType() != 19 && device.getCloudDevice().getDeviceType() != 20
                    && device.getCloudDevice().getDeviceType() != 33 && device.getCloudDevice().getDeviceType() != 34
                    && device.getCloudDevice().getDeviceType() != 40) {
                mView.get().showProgress(102, View.GONE);
            } else {
                mView.get().showProgress(102, View.VISIBLE);
            }
        }


        if(device.getId() >= 1000000){
            // Types 12 and 15 show item 816 and hide 102 again, overriding the block above.
            if(device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 15){
                mView.get().showProgress(816, View.VISIBLE);
                mView.get().showProgress(102, View.GONE);
            }else{
                mView.get().showProgress(816, View.GONE);
            }
        }
        // NVR devices in a channel-scoped view decide item 105 from the selected channel's audio
        // encode abilities.
        if(device.getId() >= 1000000 && device.getCloudDevice().isNVRDevice() && !isSupported()){
            ChannelEntity chlInfo = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
            if(chlInfo != null &&(chlInfo.hasAbility("AudioEncodeControl") || chlInfo.hasAbility("AudioEncodeControlV2") || chlInfo.hasAbility("AECV3"))){
                mView.get().showProgress(105, View.VISIBLE);
            }else{
                mView.get().showProgress(105, View.GONE);
            }
        }else if (device.getId() >= 1000000 && (device.getCloudDevice().hasAbility("AudioEncodeControl") || device.getCloudDevice().hasAbility("AudioEncodeControlV2") || device.getCloudDevice().hasAbility("AECV3"))){
            // Other cloud devices with device-level audio encode abilities show 105 for a
            // whole-device view or a single-channel device. For a channel of a multi-channel
            // device, the channel's abilities or white light support decide item 104 instead.
            if (getStreamType() == -1){
                mView.get().showProgress(105, View.VISIBLE);
            } else if (device.getCloudDevice().getChannelAllCount() <= 1){
                mView.get().showProgress(105, View.VISIBLE);
            } else {
                ChannelEntity chlInfo = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), getStreamType());
                if(chlInfo != null && (chlInfo.hasAbility("AudioEncodeControl") || chlInfo.hasAbility("AudioEncodeControlV2") || chlInfo.hasAbility("AECV3") || isWhiteLightDevice(device))){
                    mView.get().showProgress(104, View.VISIBLE);
                }else{
                    mView.get().showProgress(104, View.GONE);
                }
            }
        }else{
            mView.get().showProgress(105, View.GONE);
        }
        // Types 19, 12 and 17 always end with 105 visible, whatever the checks above decided.
        if(device.getId() >= 1000000 && (device.getCloudDevice().getDeviceType() == 19 || device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 17)){
            mView.get().showProgress(105, View.VISIBLE);
        }

        if (device.getId() >= 1000000) {
            // Platform 100 shows the cloud settings tip. Platform 101 shows the multi-channel tip
            // and subtitle only for a whole-device view of a device with more than one channel.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                (mView.get()).showTip((mView.get()).getContextInfo().getString(StringRes2.cloudSettingTitle));
            }
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && (getStreamType() == -1) && device.getCloudDevice().getChannelAllCount() > 1) {
                (mView.get()).showTip((mView.get()).getContextInfo().getString(StringRes2.multiChannelTitle));
                (mView.get()).showTitle((mView.get()).getContextInfo().getString(StringRes2.multiChannelSubtitle));
            }

            // Item 103 is decided separately for each platform; see applyPlatformFlags.
            applyPlatformFlags();
            // Cloud type 5 hides the index state, sets the count to 0 and shows the device's alarm
            // flag.
            if (device.getCloudDevice().getDeviceType() == 5) {
                mView.get().showIndexState(View.GONE);
                mView.get().showCount(0);
                mView.get().showFlag(this.device.isAlarm());
            }
        } else if (this.device.getType() != 3 && this.device.getType() != 2) {
            // Local type 0 devices pick the multi-channel or the single-channel tip by channel
            // list size; local types 1 and 4 set no tip.
            if (this.device.getType() == 0) {
                if (this.device.getChannelList() != null && this.device.getChannelList().size() > 1) {
                    (mView.get()).showTip((mView.get()).getContextInfo().getString(StringRes2.multiChannelTitle));
                    (mView.get()).showTitle((mView.get()).getContextInfo().getString(StringRes2.multiChannelSubtitle));
                } else {
                    (mView.get()).showTip((mView.get()).getContextInfo().getString(StringRes2.singleChannelTitle));
                }
            }
        } else {
            // Only local types 2 and 3 reach this point, so the type tests below are false and the
            // flag simply follows isAlarm. An alarmed box shows true and a quiet one shows false.
            mView.get().showIndexState(View.GONE);
            mView.get().showCount(0);
            if ((this.device.getType() != 3 && this.device.getType() != 2 && this.device.getType() != 4) || !this.device.isAlarm()) {
                if (this.device.getType() == 1 && ((DoorDevice) this.device).getSubscribe() == 1) {
                    mView.get().showFlag(true);
                } else {
                    mView.get().showFlag(false);
                }
            } else {
                mView.get().showFlag(true);
            }
        }

        // Item 104 for cloud devices, by four paths. MultiFlag devices use CustomRing or white
        // light. Multi-channel devices use CCR on the selected channel or on any stored channel.
        // Single-channel devices other than types 13 and 14 use CustomRing or white light, except
        // types 15 and 11. Types 13 and 14 use the linkage alarm abilities or white light. Several
        // paths only show the item, so an earlier visible state stands.
        if (this.device.getId() >= 1000000) {

            if (this.device.getCloudDevice().hasAbility("MultiFlag")) {
                if (this.device.getCloudDevice().hasAbility("CustomRing") || isWhiteLightDevice(device)) {
                    mView.get().showProgress(104, View.VISIBLE);
                } else {
                    mView.get().showProgress(104, View.GONE);
                }
            } else if (this.device.getCloudDevice().getChannelAllCount() > 1) {
                if (channelNum != -1) {
                    ChannelEntity channelEntity2 = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
                    LogHelper.d("blue", "channel ability = " + (channelEntity2 == null ? null : channelEntity2.getAbility()), null);
                    if ((channelEntity2 != null && channelEntity2.hasAbility("CCR")) || isWhiteLightDevice(device)) {
                        mView.get().showProgress(104, View.VISIBLE);
                    }
                } else if (this.device.getCloudDevice().getDeviceType() == 3 && !TextUtils.isEmpty(this.device.getCloudDevice().getDeviceModel()) && !this.device.getCloudDevice().getDeviceModel().toUpperCase().contains("XVR")) {
                    mView.get().showProgress(104, View.GONE);
                } else {
                    // Scans every stored channel of the serial and stops at the first CCR. White
                    // light is a device-level test, so when the device has it, any non-empty list
                    // shows the item.
                    List<ChannelEntity> channelEntityList2 = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(this.device.getCloudDevice().getSN());
                    if (channelEntityList2 != null) {
                        for (ChannelEntity channelEntity3 : channelEntityList2) {
                            LogHelper.d("blue", "channel ability = " + channelEntity3.getAbility(), null);
                            if (channelEntity3.hasAbility("CCR") || isWhiteLightDevice(this.device)) {
                                mView.get().showProgress(104, View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
            } else if (this.device.getCloudDevice().getDeviceType() != 13 && this.device.getCloudDevice().getDeviceType() != 14) {
                if ((this.device.getCloudDevice().hasAbility("CustomRing") || isWhiteLightDevice(this.device)) && this.device.getCloudDevice().getDeviceType() != 15 && this.device.getCloudDevice().getDeviceType() != 11) {
                    mView.get().showProgress(104, View.VISIBLE);
                }
            } else if (this.device.getCloudDevice().hasAbility("LinkDevAlarm") || this.device.getCloudDevice().hasAbility("LinkAccDevAlarm") || isWhiteLightDevice(this.device)) {
                mView.get().showProgress(104, View.VISIBLE);
            }
        }

        // Item 814 follows the LinkageSiren ability; local devices hide it.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().hasAbility("LinkageSiren")) {
            mView.get().showProgress(814, View.VISIBLE);
        } else {
            mView.get().showProgress(814, View.GONE);
        }

        // Item 815: NVR channel views need CCS or CCSS on the selected channel, and having no
        // stored channel hides it. Other cloud devices need the ability at device level.
        if(this.device.getId() >= 1000000 && this.device.getCloudDevice().isNVRDevice() && !isSupported()){
            ChannelEntity channelInfo1 = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(this.device.getCloudDevice().getSN(), channelNum);
            if(channelInfo1 == null || (!channelInfo1.hasAbility("CCS") && !channelInfo1.hasAbility("CCSS"))){
                mView.get().showProgress(815, View.GONE);
            }else{
                mView.get().showProgress(815, View.VISIBLE);
            }
        }else{
            if(this.device.getId() >= 1000000 && (this.device.getCloudDevice().hasAbility("CCS") || this.device.getCloudDevice().hasAbility("CCSS"))){
                mView.get().showProgress(815, View.VISIBLE);
            }else{
                mView.get().showProgress(815, View.GONE);
            }
        }
        // Item 701 needs isPaasSupport and type 15.
        if(this.device.getId() >= 1000000 && this.device.getCloudDevice().isPaasSupport() && device.getCloudDevice().getDeviceType() == 15){
            (mView.get()).showProgress(701, View.VISIBLE);
        }else{
            (mView.get()).showProgress(701, View.GONE);
        }

        // Item 106 needs INLL, type 24 or BreathingLight, and is excluded for types 11 and 21.
        if(this.device.getId() >= 1000000 &&(this.device.getCloudDevice().hasAbility("INLL") ||
                device.getCloudDevice().getDeviceType() == 24 ||
                device.getCloudDevice().hasAbility("BreathingLight"))
                && device.getCloudDevice().getDeviceType() != 11
                && device.getCloudDevice().getDeviceType() != 21){
            mView.get().showProgress(106, View.VISIBLE);
        }else{
            (mView.get()).showProgress(106, View.GONE);
        }

        // Item 201 needs isPaasSupport and type 5 or 15.
        if(this.device.getId() >= 1000000 && this.device.getCloudDevice().isPaasSupport() &&
                (this.device.getCloudDevice().getDeviceType() == 5 || this.device.getCloudDevice().getDeviceType() == 15)){
            (mView.get()).showProgress(201, View.VISIBLE);
        }else{
            (mView.get()).showProgress(201, View.GONE);
        }

        // Items 202 and 203 always move together and need isPaasSupport with type 6 or 24.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().isPaasSupport() && (this.device.getCloudDevice().getDeviceType() == 6 || this.device.getCloudDevice().getDeviceType() == 24)) {
            mView.get().showProgress(202, View.VISIBLE);
            mView.get().showProgress(203, View.VISIBLE);
        } else {
            mView.get().showProgress(202, View.GONE);
            mView.get().showProgress(203, View.GONE);
        }

        // Items 301 and 311 are shown only for local type 3 devices.
        if (this.device.getId() < 1000000 && this.device.getType() == 3) {
            mView.get().showProgress(301, View.VISIBLE);
        } else {
            mView.get().showProgress(301, View.GONE);
        }

        if (this.device.getId() < 1000000 && this.device.getType() == 3) {
            mView.get().showProgress(311, View.VISIBLE);
        } else {
            mView.get().showProgress(311, View.GONE);
        }

        // Item 302 is for PaaS-supported types 5 and 12. Otherwise it is hidden and item 303 is
        // decided below.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().isPaasSupport() && (this.device.getCloudDevice().getDeviceType() == 5 || this.device.getCloudDevice().getDeviceType() == 12)) {
            mView.get().showProgress(302, View.VISIBLE);
        } else {
            mView.get().showProgress(302, View.GONE);
            // && binds tighter than ||, so the trailing AudioMutation test stands alone. Any
            // device whose cloud part has AudioMutation shows 303, while the type list and the
            // defense setting ability also need a cloud id.
            if (this.device.getId() >= 1000000 && (this.device.getCloudDevice().getDeviceType() == 9
                    || this.device.getCloudDevice().getDeviceType() == 8 || this.device.getCloudDevice().getDeviceType() == 21
                    || this.device.getCloudDevice().getDeviceType() == 25 || this.device.getCloudDevice().getDeviceType() == 32
                    || this.device.getCloudDevice().getDeviceType() == 26 || this.device.getCloudDevice().getDeviceType() == 27
                    || this.device.getCloudDevice().getDeviceType() == 28 || this.device.getCloudDevice().getDeviceType() == 29
                    || this.device.getCloudDevice().getDeviceType() == 31 || this.device.getCloudDevice().getDeviceType() == 33
                    || this.device.getCloudDevice().getDeviceType() == 34 || this.device.getCloudDevice().getDeviceType() == 40
                    || this.device.getCloudDevice().getDeviceType() == 35 || this.device.getCloudDevice().getDeviceType() == 13
                    || this.device.getCloudDevice().getDeviceType() == 14 || this.device.getCloudDevice().getDeviceType() == 15
                    || DeviceExtensionKt.hasDefenseSettingAbility(this.device))
                    || device.getCloudDevice() != null && device.getCloudDevice().hasAbility("AudioMutation")) {
                mView.get().showProgress(303, View.VISIBLE);
            } else {
                mView.get().showProgress(303, View.GONE);
            }
        }

        // Item 802 shows for MultiFlag with DWideDynamic, for WideDynamic or WDRV2, or for
        // dual-eye WideDynamic through isPlaying; local devices hide it.
        if (this.device.getId() >= 1000000) {
            if (this.device.getCloudDevice().hasAbility("MultiFlag") && this.device.getCloudDevice().hasAbility("DWideDynamic")) {
                mView.get().showProgress(802, View.VISIBLE);
            } else if (this.device.getCloudDevice().hasAbility("WideDynamic") || this.device.getCloudDevice().hasAbility("WDRV2")) {
                mView.get().showProgress(802, View.VISIBLE);
            } else if (isPlaying()){
                mView.get().showProgress(802,View.VISIBLE);
            } else {
                mView.get().showProgress(802, View.GONE);
            }
        } else {
            mView.get().showProgress(802, View.GONE);
        }

        // Items 803, 304, 821 and 817 each follow one ability or a pair of abilities, and are
        // hidden for local devices.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().hasAbility("TrackFollow")) {
            mView.get().showProgress(803, View.VISIBLE);
        } else {
            mView.get().showProgress(803, View.GONE);
        }

        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().hasAbility("SearchLight")) {
            mView.get().showProgress(304, View.VISIBLE);
        } else {
            mView.get().showProgress(304, View.GONE);
        }

        // Item 305 adds the dual-eye ChnWhiteLight test, through isRecording, to the device-level
        // white light abilities.
        if (this.device.getId() >= 1000000 && (this.device.getCloudDevice().hasAbility("WhiteLight") || this.device.getCloudDevice().hasAbility("WLV2") || isRecording())) {
            mView.get().showProgress(305, View.VISIBLE);
        } else {
            mView.get().showProgress(305, View.GONE);
        }

        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().hasAbility("AFLOE")) {
            mView.get().showProgress(821, View.VISIBLE);
        } else {
            mView.get().showProgress(821, View.GONE);
        }

        if (this.device.getId() >= 1000000 && (this.device.getCloudDevice().hasAbility("VeldeRix") || this.device.getCloudDevice().hasAbility("VeldeRixMode"))) {
            mView.get().showProgress(817, View.VISIBLE);
        } else {
            mView.get().showProgress(817, View.GONE);
        }

        // Item 804 needs Dormant without WORKMV2.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().hasAbility("Dormant") && !this.device.getCloudDevice().hasAbility("WORKMV2")) {
            mView.get().showProgress(804, View.VISIBLE);
        } else {
            mView.get().showProgress(804, View.GONE);
        }

        // Item 306 needs isPaasSupport plus type 6, 24, 21, 25 or 26, or a ring, speaker alarm or
        // speaker talk ability.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().isPaasSupport() && (
                this.device.getCloudDevice().getDeviceType() == 6
                        || this.device.getCloudDevice().getDeviceType() == 24
                        || this.device.getCloudDevice().getDeviceType() == 21
                            || this.device.getCloudDevice().getDeviceType() == 25
                            || this.device.getCloudDevice().getDeviceType() == 26
                            || this.device.getCloudDevice().hasAbility("RingAlarmSound")
                            || this.device.getCloudDevice().hasAbility("SPEAKERALARM")
                            || this.device.getCloudDevice().hasAbility("SPEAKERTALK")
        )) {
            mView.get().showProgress(306, View.VISIBLE);
        } else {
            mView.get().showProgress(306, View.GONE);
        }

        // Items 307 and 309 are shown only for local type 2 devices.
        if (this.device.getId() < 1000000 &&
                this.device.getType() == 2) {
            mView.get().showProgress(307, View.VISIBLE);
            mView.get().showProgress(309, View.VISIBLE);
        } else {
            mView.get().showProgress(307, View.GONE);
            mView.get().showProgress(309, View.GONE);
        }

        // Item 310 is shown for cloud type 17 and local type 4; item 312 below is shown only for
        // cloud type 17.
        if (this.device.getId() >= 1000000) {
            if (this.device.getCloudDevice().getDeviceType() == 17) {
                mView.get().showProgress(310, View.VISIBLE);
            } else {
                mView.get().showProgress(310, View.GONE);
            }
        } else if (this.device.getType() == 4) {
            mView.get().showProgress(310, View.VISIBLE);
        } else {
            mView.get().showProgress(310, View.GONE);
        }

        if (this.device.getId() >= 1000000) {
            if (this.device.getCloudDevice().getDeviceType() == 17) {
                mView.get().showProgress(312, View.VISIBLE);
            } else {
                mView.get().showProgress(312, View.GONE);
            }
        } else {
            mView.get().showProgress(312, View.GONE);
        }

        // Type 11 shows item 600 and reads the capability bean: 603 follows the power fault delay
        // feature, and 408 follows multi-language support or SMS multi-language support. A null
        // bean hides both. For other devices, neither 603 nor 408 is written here.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().getDeviceType() == 11) {
            mView.get().showProgress(600, View.VISIBLE);
            DeviceCaps deviceCaps = DeviceExtensionKt.getDeviceCapBean(this.device);
            mView.get().showProgress(603, deviceCaps != null && deviceCaps.getSupPowerFeatures() != null && deviceCaps.getSupPowerFeatures().SupPowerFaultDelay ? View.VISIBLE : View.GONE);
            boolean isSupport = deviceCaps != null && ((deviceCaps.getSupMultiLanguageFeatures() != null && deviceCaps.getSupMultiLanguageFeatures().Support) || (deviceCaps.getSupMobileFeatures() != null && deviceCaps.getSupMobileFeatures().SupSMSMultiLanguage));
            mView.get().showProgress(408, isSupport ? View.VISIBLE : View.GONE);
        }

        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().getDeviceType() == 11) {
            mView.get().showProgress(601, View.VISIBLE);
        } else {
            mView.get().showProgress(601, View.GONE);
        }

        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().getDeviceType() == 11) {
            mView.get().showProgress(602, View.VISIBLE);
        } else {
            mView.get().showProgress(602, View.GONE);
        }

        // Item 401 is only ever hidden in this method: for the listed types, type 19 in a
        // whole-device view, any VQS ability, and the local alarm types 2 and 3 below.
        if (this.device.getId() >= 1000000 && (this.device.getCloudDevice().getDeviceType() == 6 ||
                this.device.getCloudDevice().getDeviceType() == 24 ||
                (this.device.getCloudDevice().getDeviceType() == 19 && isSupported()) ||
                this.device.getCloudDevice().getDeviceType() == 20 ||
                this.device.getCloudDevice().getDeviceType() == 11 ||
                DeviceExtensionKt.isDualEyeAndHasChannelAbility(this.device, "VQS") || this.device.getCloudDevice().hasAbility("VQS"))) {
            mView.get().showProgress(401, View.GONE);
        }

        if (this.device.getId() < 1000000 && (this.device.getType() == 3 || this.device.getType() == 2)) {
            mView.get().showProgress(401, View.GONE);
        }

        // Item 819 follows VQS at device level or on a dual-eye channel.
        if (this.device.getId() >= 1000000 && (this.device.getCloudDevice().hasAbility("VQS") || DeviceExtensionKt.isDualEyeAndHasChannelAbility(this.device, "VQS"))) {
            mView.get().showProgress(819, View.VISIBLE);
        } else {
            mView.get().showProgress(819, View.GONE);
        }

        if (this.device.getId() >= 1000000) {
            // Item 402 needs a non-zero dev platform and a type other than 6 and 24; local devices
            // hide it.
            if (this.device.getCloudDevice().getDevPlatform() != 0 && this.device.getCloudDevice().getDeviceType() != 6 &&this.device.getCloudDevice().getDeviceType() != 24) {
                mView.get().showProgress(402, View.VISIBLE);
            } else {
                mView.get().showProgress(402, View.GONE);
            }
        } else {
            mView.get().showProgress(402, View.GONE);
        }

        // Item 407 also starts a query. When it is shown, cloudOperator.queryDeviceState runs.
        // Local type 0 devices hide it but start localOperator.queryAbilities instead, so each
        // call to initSettingItems repeats these requests.
        if (nvrChannelSelected) {
            if (DeviceEntityExtensionKt.supportNVRCascadeIPCAbility(device, channelNum, "VideoStandard")) {
                (mView.get()).showProgress(407, View.VISIBLE);
                cloudOperator.queryDeviceState(device);
            } else {
                (mView.get()).showProgress(407, View.GONE);
            }
        } else if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDeviceType() != 6 &&
                    device.getCloudDevice().getDeviceType() != 24 &&
                    device.getCloudDevice().getDeviceType() != 15 &&
                    !device.getCloudDevice().isDBDevice() &&
                    device.getCloudDevice().getDeviceType() != 11 &&
                    device.getCloudDevice().getDeviceType() != 9 &&
                    device.getCloudDevice().getDeviceType() != 21 &&
                    device.getCloudDevice().getDeviceType() != 19 &&
                    device.getCloudDevice().getDeviceType() != 20 &&
                    (device.getCloudDevice().hasAbility("DHPenetrate") || device.getCloudDevice().hasAbility("VideoStandard"))) {
                (mView.get()).showProgress(407, View.VISIBLE);
                cloudOperator.queryDeviceState(device);
            } else {
                (mView.get()).showProgress(407, View.GONE);
            }
        } else if (device.getType() == 0) {
            mView.get().showProgress(407, View.GONE);
            localOperator.queryAbilities();
        } else {
            (mView.get()).showProgress(407, View.GONE);
        }

        if(device.getId() >= 1000000){
            // Item 403 is only hidden here: for cloud devices without WLAN or of types 11, 17 or
            // 19, and for every local device.
            if(!device.getCloudDevice().hasAbility("WLAN") || device.getCloudDevice().getDeviceType() == 11 || device.getCloudDevice().getDeviceType() == 17 || device.getCloudDevice().getDeviceType() == 19) {
                (mView.get()).showProgress(403, View.GONE);
            }
        }else{
            (mView.get()).showProgress(403, View.GONE);
        }

        // Item 404 needs isPaasSupport and a type outside the list. TCM, ESB5 or a PaaS device
        // hides it. Otherwise it is shown with the encryption-on label when the encrypt mode is 1,
        // and with an empty label otherwise.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().isPaasSupport() && this.device.getCloudDevice().getDeviceType() != 6 &&this.device.getCloudDevice().getDeviceType() != 24 && this.device.getCloudDevice().getDeviceType() != 11 &&
                this.device.getCloudDevice().getDeviceType() != 13 && this.device.getCloudDevice().getDeviceType() != 14 && this.device.getCloudDevice().getDeviceType() != 17 &&
                this.device.getCloudDevice().getDeviceType() != 19 && this.device.getCloudDevice().getDeviceType() != 20) {
            if(this.device.getCloudDevice().hasAbility("TCM") || this.device.getCloudDevice().hasAbility("ESB5") || this.device.getCloudDevice().isPaasDevice()){
                mView.get().showProgress(404, View.GONE);
            }else{
                mView.get().showProgress(404, View.VISIBLE);
                (mView.get()).showName(device.getCloudDevice().getEncryptMode() == 1? mView.get().getContextInfo().getString(StringRes2.encryptionOn):"");
            }
        } else {
            (mView.get()).showProgress(404, View.GONE);
        }

        // PaaS-supported cloud devices of type 6 or 24, of type 3 opened on a channel, or of type
        // 19 in a channel view hide item 405. Every other cloud device shows it, and local devices
        // hide it.
        if (this.device.getId() >= 1000000) {
            if (this.device.getCloudDevice().isPaasSupport() && (this.device.getCloudDevice().getDeviceType() == 6 ||
                    this.device.getCloudDevice().getDeviceType() == 24 || (channelNum != -1 && this.device.getCloudDevice().getDeviceType() == 3) || (!isSupported() && this.device.getCloudDevice().getDeviceType() == 19))) {
                mView.get().showProgress(405, View.GONE);
            } else {
                mView.get().showProgress(405, View.VISIBLE);
            }
        } else {
            mView.get().showProgress(405, View.GONE);
        }

        // Item 406 uses the same channel-scoped test as items 100, 101 and 108 and is hidden in
        // that case. Otherwise, cloud devices show it only with a non-zero dev platform, and local
        // devices always show it.
        if (getStreamType() != -1 && !isSupported() && (((device.getChannelList() != null && device.getChannelList().size() > 1) || device.getChannelCount() > 1) || (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3))) {
            mView.get().showProgress(406, View.GONE);
        } else if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDevPlatform() == 0) {
                (mView.get()).showProgress(406, View.GONE);
            } else {
                (mView.get()).showProgress(406, View.VISIBLE);
            }
        } else {
            mView.get().showProgress(406, View.VISIBLE);
        }

        if (this.device.getId() >= 1000000) {
            // Item 501 is hidden for the listed cloud types and for PaaS devices, but an NVR among
            // them shows it again. Cloud types outside the list show it. Local types 1 to 4 hide
            // it and local type 0 shows it. Two later blocks may hide it again.
            if (this.device.getCloudDevice().getDeviceType() == 6 ||
                    this.device.getCloudDevice().getDeviceType() == 24 ||
                    this.device.getCloudDevice().getDeviceType() == 5 ||
                    this.device.getCloudDevice().getDeviceType() == 8 ||
                    this.device.getCloudDevice().getDeviceType() == 9 ||
                    this.device.getCloudDevice().getDeviceType() == 21 ||
                    this.device.getCloudDevice().getDeviceType() == 25 ||
                    this.device.getCloudDevice().getDeviceType() == 32 ||
                    this.device.getCloudDevice().getDeviceType() == 26 ||
                    this.device.getCloudDevice().getDeviceType() == 27 ||
                    this.device.getCloudDevice().getDeviceType() == 28 ||
                    this.device.getCloudDevice().getDeviceType() == 29 ||
                    this.device.getCloudDevice().getDeviceType() == 31 ||
                    this.device.getCloudDevice().getDeviceType() == 33 ||
                    this.device.getCloudDevice().getDeviceType() == 34 ||
                    this.device.getCloudDevice().getDeviceType() == 40 ||
                    this.device.getCloudDevice().getDeviceType() == 37 ||
                    this.device.getCloudDevice().getDeviceType() == 38 ||
                    this.device.getCloudDevice().getDeviceType() == 36 ||
                    this.device.getCloudDevice().getDeviceType() == 39 ||
                    this.device.getCloudDevice().getDeviceType() == 35 ||
                    this.device.getCloudDevice().getDeviceType() == 11 ||
                    this.device.getCloudDevice().getDeviceType() == 12 || this.device.getCloudDevice().getDeviceType() == 13 || this.device.getCloudDevice().getDeviceType() == 14 || this.device.getCloudDevice().getDeviceType() == 17 ||
                    this.device.getCloudDevice().getDeviceType() == 19 || this.device.getCloudDevice().getDeviceType() == 20
                    || this.device.getCloudDevice().getDeviceType() == 15 || this.device.getCloudDevice().isPaasDevice()) {
                (mView.get()).showProgress(501, View.GONE);
                if (this.device.getCloudDevice().isNVRDevice()) {
                    (mView.get()).showProgress(501, View.VISIBLE);
                }
            } else {
                (mView.get()).showProgress(501, View.VISIBLE);
            }
        } else if (device.getType() == 1 || device.getType() == 2 || device.getType() == 3 || device.getType() == 4) {
            (mView.get()).showProgress(501, View.GONE);
        } else {
            mView.get().showProgress(501, View.VISIBLE);
        }

        // Item 504 follows LocalStorage or MultipleLocalStorage, except for type 19; local devices
        // leave it untouched.
        if (this.device.getId() >= 1000000 ) {
           if(this.device.getCloudDevice().getDeviceType() != 19 &&
                   (this.device.getCloudDevice().hasAbility("LocalStorage") ||
                            this.device.getCloudDevice().hasAbility("MultipleLocalStorage"))){
               mView.get().showProgress(504, View.VISIBLE);
           }else{
               (mView.get()).showProgress(504, View.GONE);
           }
        }
        // A flag from the local data provider hides item 501 after all the checks above.
        if(ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite()){
            (mView.get()).showProgress(501, View.GONE);
        }

        if (this.device.getId() >= 1000000) {
            // Item 502 uses the same type list as item 501 but has no NVR exception.
            if (this.device.getCloudDevice().getDeviceType() == 6 ||
                    this.device.getCloudDevice().getDeviceType() == 24 ||
                    this.device.getCloudDevice().getDeviceType() == 5 ||
                    this.device.getCloudDevice().getDeviceType() == 8 ||
                    this.device.getCloudDevice().getDeviceType() == 9 ||
                    this.device.getCloudDevice().getDeviceType() == 21 ||
                    this.device.getCloudDevice().getDeviceType() == 25 ||
                    this.device.getCloudDevice().getDeviceType() == 32 ||
                    this.device.getCloudDevice().getDeviceType() == 26 ||
                    this.device.getCloudDevice().getDeviceType() == 27 ||
                    this.device.getCloudDevice().getDeviceType() == 28 ||
                    this.device.getCloudDevice().getDeviceType() == 29 ||
                    this.device.getCloudDevice().getDeviceType() == 31 ||
                    this.device.getCloudDevice().getDeviceType() == 33 ||
                    this.device.getCloudDevice().getDeviceType() == 34 ||
                    this.device.getCloudDevice().getDeviceType() == 40 ||
                    this.device.getCloudDevice().getDeviceType() == 37 ||
                    this.device.getCloudDevice().getDeviceType() == 38 ||
                    this.device.getCloudDevice().getDeviceType() == 36 ||
                    this.device.getCloudDevice().getDeviceType() == 39 ||
                    this.device.getCloudDevice().getDeviceType() == 35 ||
                    this.device.getCloudDevice().getDeviceType() == 11 ||
                    this.device.getCloudDevice().getDeviceType() == 12 || this.device.getCloudDevice().getDeviceType() == 13 || this.device.getCloudDevice().getDeviceType() == 14 || this.device.getCloudDevice().getDeviceType() == 17 ||
                    this.device.getCloudDevice().getDeviceType() == 19 || this.device.getCloudDevice().getDeviceType() == 20
                    || this.device.getCloudDevice().getDeviceType() == 15 || this.device.getCloudDevice().isPaasDevice()) {
                (mView.get()).showProgress(502, View.GONE);
            } else {
                (mView.get()).showProgress(502, View.VISIBLE);
            }
        } else if (device.getType() == 1 || device.getType() == 2 || device.getType() == 3 || device.getType() == 4) {
            (mView.get()).showProgress(502, View.GONE);
        } else {
            (mView.get()).showProgress(502, View.VISIBLE);
        }


        // Item 503 is shown only for local type 0 devices.
        if (this.device.getId() < 1000000 && this.device.getType() == 0 ){
            (mView.get()).showProgress(503, View.VISIBLE);
        } else {
            (mView.get()).showProgress(503, View.GONE);
        }


        // Cloud devices call showSettings with offline set when isOnline equals "false" ignoring
        // case (so "False" counts), and a second flag for shared-and-enabled. A shared type 11
        // device with sharing enabled also calls showVisible(false). Local devices get their state
        // asynchronously from loadDfcStatus.
        if (this.device.getId() >= 1000000){
            if (device.getCloudDevice().getDeviceType() == 11) {
                if (device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().getShareEnable() != 0) {
                    mView.get().showSettings("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()), false,false);
                    mView.get().showVisible(false);
                } else if (device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().getShareEnable() == 0) {
                    mView.get().showSettings("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()), false, false);
                } else {
                    mView.get().showSettings("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()), device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().getShareEnable()!= 0,false);
                }
            }else {
                mView.get().showSettings("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()), device.getCloudDevice().getIsShared() == 1 && device.getCloudDevice().getShareEnable()!= 0,false);
            }

        }else{
            loadDfcStatus();
        }
        // Cloud type 12 devices that judgeIsVdpShare reports as shared also get the hint.
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().judgeIsVdpShare() && device.getCloudDevice().getDeviceType() == 12) {
            mView.get().showHint();
        }

        // On platform 101 with Reboot, showLevel is visible for MultiFlag or type 12 devices and
        // for whole-device or single-channel views. It is gone only for a channel of a
        // multi-channel device.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && this.device.getId() >= 1000000 && this.device.getCloudDevice().hasAbility("Reboot")) {
            if (this.device.getCloudDevice().hasAbility("MultiFlag")) {
                mView.get().showLevel(View.VISIBLE);
            } else if (this.device.getCloudDevice().getDeviceType() == 12) {
                mView.get().showLevel(View.VISIBLE);
            } else if (!(this.device.getChannelCount() <= 1 || channelNum == -1)) {
                mView.get().showLevel(View.GONE);
            } else {
                mView.get().showLevel(View.VISIBLE);
            }
        }

        if (this.device.getId() >= 1000000) {
            // A channel of a multi-channel device hides the index item, except for cloud type 12;
            // the item is never made visible here.
            if (this.device.getCloudDevice().getChannelAllCount() > 1 && channelNum != -1 && device.getCloudDevice().getDeviceType() != 12) {
                mView.get().showIndex(View.GONE);
            }
        } else if (this.device.getChannelCount() > 1 && channelNum != -1) {
            mView.get().showIndex(View.GONE);
        }

        // Type 16 overrides several earlier decisions: items 104, 308, 501 and 502 are hidden and
        // 702 is shown.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().getDeviceType() == 16) {
            mView.get().showProgress(104, View.GONE);
            mView.get().showProgress(308, View.GONE);
            mView.get().showProgress(702, View.VISIBLE);
            mView.get().showProgress(501, View.GONE);
            mView.get().showProgress(502, View.GONE);
        }

        // The deposit switch needs the country-selection flag, a non-shared cloud device outside
        // the listed types that supports deposit, and the stored select_country_support_deposit
        // preference, which counts as true when unset.
        if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() && !ProviderManager.getAppProvider().isImouLC()
                && device.getId() >= 1000000 && device.getCloudDevice() != null
                && device.getCloudDevice().getIsShared() != 1
                && device.getCloudDevice().getDeviceType() != 6
                && device.getCloudDevice().getDeviceType() != 24
                && device.getCloudDevice().getDeviceType() != 17
                && device.getCloudDevice().getDeviceType() != 12
                && device.getCloudDevice().getDeviceType() != 19
                && device.getCloudDevice().getDeviceType() != 5
                && device.getCloudDevice().getDeviceType() != 15
                && device.getCloudDevice().supportDeposit()
                && (Boolean) SPUtils.get("select_country_support_deposit", "is_support_deposit", Boolean.TRUE)) {
            // A type 3 device opened on a channel hides the pair. Otherwise the pair is shown, and
            // its second flag is whether deposit is non-empty.
            if (channelNum != -1 && device.getCloudDevice().getDeviceType() == 3) {
                mView.get().showSwitchPair(false, false);
            } else {
                mView.get().showSwitchPair(true, !TextUtils.isEmpty(deposit));
            }
        }else {
            mView.get().showSwitchPair(false, false);
        }

        // SIM-capable devices hide 102 and 103, overriding the dormant block and
        // applyPlatformFlags, and show 810.
        if (this.device.getId() >= 1000000 && this.device.getCloudDevice().hasSIMAbility()){
            (mView.get()).showProgress(102, View.GONE);
            (mView.get()).showProgress(103, View.GONE);
            (mView.get()).showProgress(810, View.VISIBLE);
        } else {
            (mView.get()).showProgress(810, View.GONE);
        }

        if (this.device.getId() >= 1000000){
            // Item 808 follows AIFIRECONTROL for cloud devices; local devices leave it untouched.
            if (device.getCloudDevice().hasAbility("AIFIRECONTROL")){
                (mView.get()).showProgress(808, View.VISIBLE);
            }else {
                (mView.get()).showProgress(808, View.GONE);
            }
        }
        if(this.device.getId() < 1000000){
            if(device.getType() == 0){
                // For local type 0, deviceType 1, 2 and 3 hide items 805 and 806. Other
                // deviceTypes show them for a whole-device view or a single-channel device.
                if(device.getDeviceType() == 1){
                    (mView.get()).showProgress(806, View.GONE);
                    (mView.get()).showProgress(805, View.GONE);
                }else if(device.getDeviceType() != 2 && device.getDeviceType() != 3){
                    if (isSupported()){
                        mView.get().showProgress(806, View.VISIBLE);
                        mView.get().showProgress(805, View.VISIBLE);
                    }else{
                        if(device.getChannelCount() == 1){
                            mView.get().showProgress(806, View.VISIBLE);
                            mView.get().showProgress(805, View.VISIBLE);
                        }else{
                            (mView.get()).showProgress(806, View.GONE);
                            (mView.get()).showProgress(805, View.GONE);
                        }
                    }
                }else{
                    (mView.get()).showProgress(806, View.GONE);
                    (mView.get()).showProgress(805, View.GONE);
                }
            }else{
                (mView.get()).showProgress(806, View.GONE);
                (mView.get()).showProgress(805, View.GONE);
            }
        }else{
            // Cloud devices on platform 101 with DHPenetrate and without TCM show items 805 and
            // 806 for types 2, 7, 18 and 22, and for types 3 and 10 in a whole-device view, unless
            // the view is channel-scoped.
            if(ProviderManager.getAppProvider().getCurrentPlatform() == 101
                    && device.getCloudDevice() != null && device.getCloudDevice().hasAbility("DHPenetrate")
                    && !device.getCloudDevice().hasAbility("TCM")
                    && (device.getCloudDevice().getDeviceType() == 2 ||
                        (isSupported() && (device.getCloudDevice().getDeviceType() == 3 || device.getCloudDevice().getDeviceType() == 10)) ||
                        device.getCloudDevice().getDeviceType() == 7 ||
                        device.getCloudDevice().getDeviceType() == 18 ||
                        device.getCloudDevice().getDeviceType() == 22)){
                if(getStreamType() != -1 && ((device.getChannelList() != null && device.getChannelList().size() > 1) || device.getChannelCount() > 1 || (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 3))){
                    (mView.get()).showProgress(806, View.GONE);
                    (mView.get()).showProgress(805, View.GONE);
                }else{
                    (mView.get()).showProgress(806, View.VISIBLE);
                    (mView.get()).showProgress(805, View.VISIBLE);
                }
            }else{
                (mView.get()).showProgress(806, View.GONE);
                (mView.get()).showProgress(805, View.GONE);
            }

            // Coming from the second device page, the DDNS and UPNP abilities show 806 and 805
            // again after the checks above; these lines only ever show.
            if (fromDevicePageV2) {
                if (device.getCloudDevice().hasAbility("DDNS")) {
                    (mView.get()).showProgress(806, View.VISIBLE);
                }
                if (device.getCloudDevice().hasAbility("UPNP")) {
                    (mView.get()).showProgress(805, View.VISIBLE);
                }
            }
        }

        // Item 809 follows TLSEnable, checked on the selected cascade channel for NVR channel
        // views and at device level for other cloud devices.
        if (nvrChannelSelected) {
            if (DeviceEntityExtensionKt.supportNVRCascadeIPCAbility(device, channelNum, "TLSEnable")) {
                (mView.get()).showProgress(809, View.VISIBLE);
            } else {
                (mView.get()).showProgress(809, View.GONE);
            }
        } else if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().hasAbility("TLSEnable")) {
            (mView.get()).showProgress(809, View.VISIBLE);
        } else {
            (mView.get()).showProgress(809, View.GONE);
        }

        // Item 811 is shown only for cloud type 24; items 812, 813, 818 and 420 below each follow
        // their abilities and are hidden for local devices.
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 24) {
            mView.get().showProgress(811,View.VISIBLE);
        } else {
            mView.get().showProgress(811, View.GONE);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice() != null) {
            if (device.getCloudDevice().hasAbility("AbAlarmSound") || device.getCloudDevice().hasAbility("CheckAbDecible")){
                mView.get().showProgress(812,View.VISIBLE);
            }else {
                mView.get().showProgress(812,View.GONE);
            }
        } else {
            mView.get().showProgress(812, View.GONE);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice() != null) {
            if (device.getCloudDevice().hasAbility("FrameReverse")){
                mView.get().showProgress(813, View.VISIBLE);
            } else {
                mView.get().showProgress(813, View.GONE);
            }
        } else {
            mView.get().showProgress(813, View.GONE);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice() != null) {
            if (device.getCloudDevice().hasAbility("AudioMutation")){
                mView.get().showProgress(818, View.VISIBLE);
            } else {
                mView.get().showProgress(818, View.GONE);
            }
        } else {
            mView.get().showProgress(818, View.GONE);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice() != null) {
            // Item 420 shows for a device-level PTZSV2 or when hasPtzSupport finds PTZSV2 on a
            // channel.
            if (device.getCloudDevice().hasAbility("PTZSV2") || hasPtzSupport()){
                mView.get().showProgress(420, View.VISIBLE);
            } else {
                mView.get().showProgress(420, View.GONE);
            }
        } else {
            mView.get().showProgress(420, View.GONE);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice() != null){
            // Item 823 is shown unless the device is an NVR without a channel, a DS device or type
            // 20. An AudioEncodeOff ability, checked per channel for NVR channel views, then hides
            // it again.
            boolean checkIsNvrNoChannelSelected = false;
            if (device.getCloudDevice().isNVRDevice() && (channelNum == -1)){
                checkIsNvrNoChannelSelected = true;
            }
            boolean checkIsDSDevice = device.getCloudDevice().isDSDevice();
            boolean checkIsSolarDevice = false;
            if (device.getCloudDevice().getDeviceType() == 20) {
                checkIsSolarDevice = true;
            }
            if (!checkIsNvrNoChannelSelected && !checkIsDSDevice && !checkIsSolarDevice){
                (mView.get()).showProgress(823, View.VISIBLE);
            } else {
                (mView.get()).showProgress(823, View.GONE);
            }

            if (nvrChannelSelected){
                if (DeviceEntityExtensionKt.supportNVRCascadeIPCAbility(device, channelNum, "AudioEncodeOff")){
                    mView.get().showProgress(823, View.GONE);
                }
            } else {
                if (device.getCloudDevice().hasAbility("AudioEncodeOff")){
                    mView.get().showProgress(823, View.GONE);
                }
            }
        }

        if (device.getId() >= 1000000 && device.getCloudDevice() != null) {
            // Item 824 is shown for LUC or LBP and is not hidden anywhere in this method.
            if(device.getCloudDevice().hasAbility("LUC") || device.getCloudDevice().hasAbility("LBP")) {
                mView.get().showProgress(824, View.VISIBLE);
            }
        }

        (mView.get()).showRetry();
    }

    /**
     * Blocking SDK calls. openPushConfig runs this on a worker thread just before startPushConfig,
     * which reads the fields set here; calling them in the reverse order sends default or stale
     * flags to the push page.
     */
    public void loadPushCaps(long loginHandle) {
        NET_OUT_GET_MOBILE_PUSHER_CAPS rpcCaps = PushService.getInstance().getPushCaps(loginHandle);
        supportPushEventSchedule = rpcCaps.bPushEventSchedule;
        LogHelper.d("blue", "mSupportPushEventSchedule = " +  supportPushEventSchedule, null);
        supportRPCPush = rpcCaps.bAddNotification;
        LogHelper.d("blue", "mSupportRPCPush = " + supportRPCPush, null);

        // A new buffer is allocated on every call, so group data from an earlier login is not
        // reused.
        faceDBInfo = new NET_OUT_FIND_GROUP_INFO(20);
        // The face database probe needs notification support and FaceComparision across the
        // device's channels. supportFaceDB is turned on even when reading the group info then
        // fails; the failure is only logged.
        if (rpcCaps.bAddNotification
                && PushService.getInstance().supportsAbility(loginHandle, device.getChannelCount(), "FaceComparision")) {
            supportFaceDB = true;
            if (PushService.getInstance().getFaceGroupInfo(loginHandle, faceDBInfo)) {
                LogHelper.d("blue", "face db get success", null);
            } else {
                LogHelper.d("blue", "face db get failed", null);
            }
            LogHelper.d("blue", "mSupportFaceDB = " + supportFaceDB, null);
        }
    }

    @Override
    public void bindView(View view) {
        anchorView = view;
    }

    @Override
    public void refreshDevice() {
        // The event report config is keyed by serial, channel and source type. A whole-device view
        // sends "0", the same string as channel 0; channel 3 sends "3".
        String channelId = String.valueOf(getStreamType());
        String subType   = getStreamType() == -1?"0":channelId;
        cloudOperator.loadEventReportConfig(this.device.getCloudDevice().getSN(),subType,device.getCloudDevice().getSourceType());
    }

    /**
     * Returns noChannelSelected as set in dispatchIntentData; many checks read !isSupported() as
     * meaning a channel is in focus.
     */
    @Override
    public boolean isSupported() {
        return this.noChannelSelected;
    }

    public void setAlarmStateListener(DefenceCallback alarmStateListener){
        // Passes the device and the current area list to AreaHelper, which reports the defence
        // state to the callback.
        alarmHelper.queryDefenceState(device, areaRoomList, alarmStateListener);
    }

    /**
     * True when a dual-eye device reports NVM or NVMV2 on channel 0; initSettingItems then does
     * not show the switch.
     */
    @Override
    public boolean isConnected() {
        return isDualEyeChannelSupported("NVM") || isDualEyeChannelSupported("NVMV2");
    }

    /**
     * Queries the state of the device passed in, not the stored one.
     */
    @Override
    public void updateDevice2(Device device) {
        cloudOperator.queryDeviceState(device);
    }

    @Override
    public void setPtzMode(boolean enabled) {
        cloudOperator.setPtzMode(enabled,device);
    }

    @Override
    public void setSoundEnabled(boolean open) {
        cloudOperator.setPirAlarm(open,device);
    }

    /**
     * Forwards the mode and the current device to localOperator.queryAlarmOutput.
     */
    @Override
    public void setWindowMode(int mode) {
        localOperator.queryAlarmOutput(mode, device);
    }

    /**
     * Sets frame reverse through cloudOperator; the next two methods set audio encode on the cloud
     * side and the alarm switch on the local side.
     */
    @Override
    public void setFullScreen(boolean enabled) {
        cloudOperator.setFrameReverse(enabled,device);
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        cloudOperator.setAudioEncode(enable, device);
    }

    @Override
    public void setLocalAlarmEnabled(boolean enable) {
        localOperator.setAlarmEnabled(enable, device);
    }

    @Override
    public void syncTime() {
        // Shared cloud devices, and those with maintenance status 3, go to the unshare dialog; the
        // rest go to the delete dialog. The top-device record keyed by IP is then removed under
        // the account's username(3). Local devices use the local delete dialog and a null
        // username.
        if (this.device.getId() >= 1000000) {
            if (device.getCloudDevice().getIsShared() == 1 || device.getCloudDevice().getMaintenanceStatus() == 3){
                showUnshareDialog(this.device);
            } else {
                showDeleteCloudDialog(this.device);
            }
            DeviceManager.instance().deleteTopDeviceByIpAndUserName(this.device.getIp(), ProviderManager.getAccountCustomProvider().getUsername(3));
            return;
        }
        showDeleteLocalDialog(this.device);
        DeviceManager.instance().deleteTopDeviceByIpAndUserName(this.device.getIp(), null);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public DeviceEntity getCloudDeviceEntity() {
        // Reads a fresh DeviceEntity by serial on each call; returns null when there is no cloud
        // part or no stored record.
        if (device != null && device.getCloudDevice() != null) {
            return DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device.getCloudDevice().getSN());
        }
        return null;
    }

    @Override
    public boolean isPreviewing() {
        // True only for cloud devices with more than one channel.
        return device != null && device.getCloudDevice() != null && device.getCloudDevice().getChannelCount() > 1;
    }

    private void loadDfcStatus() {
        // Only local device types 0 and 4, or a null device, go on to the online query; other
        // types show the unavailable text at once.
        if(device !=null && 4 != device.getDeviceType() && device.getDeviceType() != 0){
            mView.get().showStateText(mView.get().getContextInfo().getResources().getString(StringRes2.dfcUnavailable), false);
            return;
        }
        // The handler is created once and reused on later calls.
        if (dfcHandler == null){
            dfcHandler = new DfcHandler<>(mView);
        }
        if(device != null){
            // The online query is keyed by the device IP, and its result reaches
            // DfcHandler.handleBusiness.
            model.queryDeviceOnline(device.getIp(),dfcHandler);
        }
    }

    /**
     * Static, so it holds no reference to the presenter, only the weak view reference it is given.
     */
    static class DfcHandler<T extends DeviceSettingsView> extends LCBusinessHandler {
        WeakReference<T> viewRef;

        public DfcHandler(WeakReference<T> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void handleBusiness(Message msg) {
            Log.e("DFCHandler","mView = "+viewRef);
            // Results that arrive after the view is released are dropped.
            if(viewRef == null || viewRef.get() == null){
                return;
            }
            // what 0 and 1 pass false and true as the first showSettings argument, the slot the
            // cloud branch fills with the offline test, and true as the third argument. Any other
            // value shows the unavailable text.
            if(msg.what == 0x0){
                viewRef.get().showSettings(false, false,true);
            }else if(msg.what == 0x1){
                viewRef.get().showSettings(true, false,true);
            }else{
                viewRef.get().showStateText(viewRef.get().getContextInfo().getResources().getString(StringRes2.dfcUnavailable),true);
            }
        }
    }
    private DfcHandler dfcHandler;


    /**
     * Loads the second ringtone setting through cloudOperator; the next method loads the AI fire
     * control setting.
     */
    @Override
    public void refreshWindow() {
        cloudOperator.loadRingtone2(device);
    }

    @Override
    public void closePlayer() {
        cloudOperator.loadAiFireControl(device);
    }

    @Override
    public void showSnapshot() {
        // UPnP status is queried through localOperator for local devices and through cloudOperator
        // for cloud devices.
        if (device.getId() < 1000000) {
            localOperator.queryUPnPStatus(device);
        } else {
            cloudOperator.queryUpnpStatus(device);
        }
    }

    @Override
    public void setDeviceName(String name) {
        // The string is used as the serial number for the storage capacity query. A success
        // message carries a two-element list for showTimes; any other message shows its arg1 as a
        // result code.
        mView.get().showProgressDialog(StringRes2.loading, false);
        loadStorageCapacity(name, new DHBaseHandler((WeakReference) this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                (DeviceDetailPresenter.this.mView.get()).hideProgressDialog();
                if (msg.what == 1) {
                    List sizeInfo = (List) msg.obj;
                    (DeviceDetailPresenter.this.mView.get()).showTimes(sizeInfo);
                    return;
                }
                (DeviceDetailPresenter.this.mView.get()).showResultCode(msg.arg1);
            }
        });
    }

    private void loadStorageCapacity(String deviceSN, final DHBaseHandler dhBaseHandler) {
        // Runs doTask on an RxThread; storageCapacityGet receives the serial and 15000. A
        // BusinessException thrown there is left to BaseRxOnSubscribe, and success is posted as
        // what 1 with the list in obj.
        RxThread rxThread = new RxThread();
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(dhBaseHandler){

            @Override
            public void doTask() throws BusinessException {
                SingleChannelStorage storageCapacity = ProviderManager.getSassProvider().storageCapacityGet(deviceSN, 15000);
            // Index 0 holds total space and index 1 used space, and the list reaches showTimes in
            // that order.
            List sizeInfo = new ArrayList<>(2);
               sizeInfo.add(storageCapacity.getTotalSpace());
               sizeInfo.add(storageCapacity.getUsedSpace());
               if(dhBaseHandler != null){
                   dhBaseHandler.obtainMessage(1,sizeInfo).sendToTarget();
               }
            }
        };
        rxThread.createThread(task);

    }

    @Override
    public int querySetting(String setting, String[] SETTINGS) {
        // Maps the first three SETTINGS labels to 5, 2 and 4, the same mode values
        // checkLightConfig accepts; anything else gives 0. The array must have three entries
        // whenever the setting matches neither of the first two. Example: a setting equal to
        // SETTINGS[1] gives 2.
        if (SETTINGS[0].equals(setting)) {
            return 5;
        } else if (SETTINGS[1].equals(setting)) {
            return 2;
        } else if (SETTINGS[2].equals(setting)) {
            return 4;
        }
        return 0;
    }

    @Override
    public void setSerial(String step) {
        // Cloud only: the step level is set on the in-memory cloud device, saved by serial, then
        // broadcast as DEVICE_PTZ_STEP_CHANGE with the new value. Local devices are ignored.
        if (this.device.getId() >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
            this.device.getCloudDevice().setStepLevel(step);
            deviceDao.updatePTZStepLevel(this.device.getCloudDevice().getSN(), step);
            Bundle bundle = new Bundle();
            bundle.putString("device_ptz_step_level", step);
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PTZ_STEP_CHANGE, bundle);
        }
    }

    @Override
    public void showControls() {
        // Local devices check for upgrades through localOperator with false as the second
        // argument. Cloud NVRs on a channel pass that channel, and every other cloud device passes
        // -1.
        if (this.device.getId() < 1000000){
            localOperator.getLocalUpgrade(this.device, false);
        } else {
            if (device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                cloudOperator.checkCloudUpgrade(this.device,channelNum);
            } else {
                cloudOperator.checkCloudUpgrade(this.device, -1);
            }
        }

    }

    @Override
    public void queryDeviceConfig() {
        // Sends the serial to cloudOperator.queryDeviceConfig; a device without a cloud part fails
        // here.
        String deviceSN = getDevice().getCloudDevice().getSN();
        cloudOperator.queryDeviceConfig(deviceSN);
    }

    @Override
    public void loadPtzStepLevel() {
        // Cloud only: loads the step level, passing the level currently stored on the cloud
        // device.
        if (this.device.getId() >= 1000000) {
            cloudOperator.loadPtzStepLevel(this.device.getCloudDevice().getSN(), this.device.getCloudDevice().getStepLevel());
        }
    }

    /**
     * Builds a per-device key and encrypts it with the shown account name. The label comes from
     * getType (0 CCTV, 1 DOOR, 2 ALARM, other types keep CCTV). The layout comes from
     * getDeviceType: type 3 adds the port, types 0 to 5 otherwise use ip_label, and any other
     * deviceType leaves the key empty before encryption. Example: IP A, port 8000, getType 1 and
     * deviceType 3 give A_8000_DOOR.
     */
    protected String getDeviceKey(Device device) {
        String key = "";
        String type = "CCTV";
        switch (device.getType()) {
            case 0:
                type = "CCTV";
                break;
            case 1:
                type = "DOOR";
                break;
            case 2:
                type = "ALARM";
                break;
        }
        switch (device.getDeviceType()) {
            case 0: {
                key = device.getIp() + "_" + type;
                break;
            }
            case 1: {
                key = device.getIp() + "_" + type;
                break;
            }
            case 2: {
                key = device.getIp() + "_" + type;
                break;
            }
            case 3: {
                key = device.getIp() + "_" + device.getPort() + "_" + type;
                break;
            }
            case 4: {
                key = device.getIp() + "_" + type;
                break;
            }
            case 5: {
                key = device.getIp() + "_" + type;
                break;
            }
            default: {
                break;
            }
        }
        key = SynchronizeLocalDeviceHelper.getEncryptStr(ProviderManager.getAccountProvider().getShowUsername(), key);
        return key;
    }

    @Override
    public int queryChannel(String channel, String[] CHANNELS) {
        // The inverse of applyItems: labels at positions 0, 1 and 2 map back to operations 4, 1
        // and 5, and unknown labels give 0.
        if (CHANNELS[0].equals(channel)) {
            return 4;
        } else if (CHANNELS[1].equals(channel)) {
            return 1;
        } else if (CHANNELS[2].equals(channel)) {
            return 5;
        }
        return 0;
    }

    @Override
    public boolean checkLightConfig(FillLightLightConfigModel fillLightLightConfigModel) {
        // A config is complete only when mode and operation are both non-zero. For modes 5, 4 and
        // 2, the matching list (AI mix, infrared, white light) must also be non-empty, and any
        // other mode is rejected. Example: mode 4 with an empty infrared list gives false.
        int mode = fillLightLightConfigModel.getCurrentSelectMode();
        int operation = fillLightLightConfigModel.getCurrentSelectOperation();
        if (mode == 0 || operation == 0){
            return false;
        }
        if(mode == 5){
            if(fillLightLightConfigModel.getAIMixLightModeList()!= null &&
                    fillLightLightConfigModel.getAIMixLightModeList().size()>0) {
                return true;
            }else {
                return false;
            }
        }
        if(mode == 4){
            if(fillLightLightConfigModel.getInfraredLightModeList()!= null &&
                    fillLightLightConfigModel.getInfraredLightModeList().size()>0){
                return true;
            }else {
                return false;
            }
        }

        if(mode == 2){
            if(fillLightLightConfigModel.getWhiteLightModeList()!= null &&
                    fillLightLightConfigModel.getWhiteLightModeList().size()>0){
                return true;
            }else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void setTitle(String serial) {
        // Cloud only: the string is sent as the PTZ step level for the serial through
        // cloudOperator.
        if (this.device.getId() >= 1000000) {
            cloudOperator.setPtzStepLevel(this.device.getCloudDevice().getSN(), serial);
        }
    }

    protected void showDeleteLocalDialog(final Device device) {
        // Confirm runs deleteLocalDevice through DeleteConfirmListener; the cancel listener does
        // nothing.
        new CommonAlertDialog.Builder((mView.get()).getActivity()).setMessage(StringRes2.deleteLocalDeviceHint).setCancelable(false).setPositiveButton(StringRes2.confirm, new DeleteConfirmListener(device)).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog alertDialog, int which) {
            }
        }).show();
    }

    /**
     * An inner class, so onClick can reach the presenter's deleteLocalDevice. It keeps the device
     * passed in when the dialog was built.
     */
    class DeleteConfirmListener implements CommonAlertDialog.OnClickListener {
        private final Device device;

        DeleteConfirmListener(Device device) {
            this.device = device;
        }

        @Override
        public void onClick(CommonAlertDialog alertDialog, int which) {
            deleteLocalDevice(device);
        }
    }

    protected void showDeleteCloudDialog(final Device device) {
        int hintMessageRes = StringRes2.deleteDeviceHint;
        // Type 11 cloud devices get the alarm hub wording. Confirming shows loading and starts
        // unbindCloudDevice.
        if (device.getId() >= 1000000 && (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11)) {
            hintMessageRes = StringRes2.deleteAlarmHubHint;
        }
        CommonAlertDialogWithTitle.Builder builder = new CommonAlertDialogWithTitle.Builder((mView.get()).getActivity());
        builder.setTile(StringRes2.deleteDeviceTitle).setCancelable(false).setMessage(hintMessageRes).setPositiveButton(StringRes2.delete, new CommonAlertDialogWithTitle.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialogWithTitle alertDialog, int which) {
                mView.get().showProgressDialog(StringRes2.loading, false);
                unbindCloudDevice(device);
            }
        }).setNegativeButton(StringRes2.cancel, null).show();
    }

    protected void showUnshareDialog(final Device device) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder((mView.get()).getActivity());
        builder.setMessage(StringRes2.unshareHint).setCancelable(false).setNegativeButton(StringRes2.cancel, null).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog alertDialog, int which) {
                mView.get().showProgressDialog(StringRes2.loading, false);

                List deviceList = new ArrayList<>();
                deviceList.add(device.getCloudDevice());

                // The user id depends on the platform: on 100 it is the numeric account id as a
                // string, otherwise the open user id. The result returns to onShareConfigResult on
                // this presenter.
                new UnShareConfigTask( ProviderManager.getAppProvider().getCurrentPlatform() == 100 ? String.valueOf(ProviderManager.getAccountProvider().getUserId()) :ProviderManager.getAccountProvider().getUserInfo().getOpenUserId(),
                        deviceList, DeviceDetailPresenter.this).executeOnExecutor(Executors.newCachedThreadPool(),new Integer[0]);
            }
        }).show();
    }

    private void startCloudPreview(Device device) {
        Bundle bundle = new Bundle();
        bundle.putString("previewType", "cloud");
        // The deviceSN extra is filled from the device's IP field. Type 5 opens door playback and
        // the others open preview, using a single window when the device has at most one channel.
        bundle.putString("deviceSN", device.getIp());
        if (device.getCloudDevice().getDeviceType() == 5) {
            startPlay(bundle, AppDefine.PlayType.door.ordinal());
        } else {
            if (device.getChannelCount() <= 1) {
                bundle.putBoolean("play_with_single_window", true);
            }
            startPlay(bundle, AppDefine.PlayType.preview.ordinal());
        }
    }

    protected void startLocalPreview(final Device device) {
        // Logs in on DMSSThreadPool. A zero handle means a failed login: the error dialog or toast
        // is chosen on the UI thread and the method returns. Otherwise playback starts according
        // to the device type.
        mView.get().showProgressDialog(StringRes2.loading, false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final LoginHandle loginHandle;
                LogHelper.d("blue", "startPreviewByLocal", null);
                loginHandle = LoginModule.instance().getLoginHandle(device);
                LogHelper.d("blue", "get handle over", null);
                if (loginHandle.handle == 0) {
                    final LinkedList<Device> deviceList = new LinkedList<>();
                    deviceList.add(device);
                    // A 199 result starts a relogin of this device, and the switch below shows
                    // nothing for it.
                    if (loginHandle.errorCode == 199) {
                        reloginDevices(loginHandle, deviceList);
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
                                case 217:
                                    // For the first group of codes, the remaining-attempts dialog
                                    // appears when 1 to 5 tries are left; for example, 3 formats
                                    // the message with 3. At 0, or above 5, the generic error text
                                    // from getErrorStr is shown instead.
                                    if (loginHandle.leftLogTimes > 0 && loginHandle.leftLogTimes <= 5) {
                                        String msg = String.format(mView.get().getActivity().getResources().getString(StringRes2.loginLeftTimes), loginHandle.leftLogTimes, loginHandle.leftLogTimes);
                                        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(msg).setNegativeButton(StringRes2.ok, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog alertDialog, int which) {
                                                alertDialog.dismiss();
                                            }
                                        }).setCancelable(false).show();
                                        break;
                                    } else {
                                        String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(mView.get().getActivity(), loginHandle.errorCode, "");
                                        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(errorStr).setNegativeButton(StringRes2.ok, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog alertDialog, int which) {
                                                alertDialog.dismiss();
                                            }
                                        }).setCancelable(false).show();
                                        break;
                                    }
                                case -2147483544:
                                case 205: {
                                    new CommonAlertDialog.Builder(mView.get().getActivity())
                                            .setMessage(StringRes2.loginLocked)
                                            .setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog alertDialog, int which) {
                                                    alertDialog.dismiss();
                                                }
                                            })
                                            .setCancelable(false)
                                            .show();
                                    break;
                                }
                                case 199:
                                    break;
                                case 220:
                                    new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(StringRes2.loginRestricted).setNegativeButton(StringRes2.ok, new CommonAlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(CommonAlertDialog alertDialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    }).show(true);
                                    break;
                                default: {
                                    String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(mView.get().getActivity(), loginHandle.errorCode, "");
                                    mView.get().showToastInfo(errorStr, 0);
                                    break;
                                }
                            }
                        }
                    });
                    return;
                } else if (device.getType() == 2 && device instanceof AlarmBoxDevice) {
                    // Alarm boxes: parts fetched with the live handle are saved when any were
                    // returned, an AlarmboxEvent is posted, and function page 4 opens with the
                    // device and the play flags.
                    ArrayList<AlarmPart> alarmPartList = AlarmBoxHelper.getAlarmParts(mView.get().getActivity(), loginHandle, (AlarmBoxDevice) device);
                    if (alarmPartList != null && alarmPartList.size() > 0) {
                        AlarmPartManager.getInstance().saveAlarmParts(alarmPartList);
                    }
                    EventDispatcher.getDefault().post(new AlarmboxEvent(""));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("alarmBoxInfo", device);
                    bundle.putBoolean("play_show_settings", false);
                    bundle.putBoolean("play_show_none", true);
                    ProviderManager.getDMSSMainProvider().goFunctionPage(mView.get().getActivity(), bundle, 4);
                } else if (device.getType() == 1) {
                    Bundle bundle = new Bundle();
                    // Door and access devices pass their single device id under gIds.
                    bundle.putInt("gIds", device.getId());
                    startPlay(bundle, AppDefine.PlayType.door.ordinal());
                } else if (device.getType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gIds", device.getId());
                    startPlay(bundle, AppDefine.PlayType.access.ordinal());
                } else if (device.getType() == 0) {
                    LogHelper.d("blue", "update channel name start", null);
                    List channelNameList = new ArrayList<>();
                    // Channel names are first refreshed from the device and written back only when
                    // the call returns 0. Then the normal channel ids are collected, and one
                    // channel or none plays in a single window.
                    int ret = ChannelNameModule.instance().getChannelNames(loginHandle, -1, channelNameList);
                    if (ret == 0) {
                        ChannelManager.instance().updateChannelNames(device.getId(), (String[]) channelNameList.toArray(new String[channelNameList.size()]));
                    }
                    LogHelper.d("blue", "update channel name over", null);
                    ArrayList<Integer> gIds = new ArrayList<>();
                    List<Channel> channelList = ChannelManager.instance().getNormalChannelsByDid(device.getId());
                    for (Channel channel : channelList) {
                        gIds.add(channel.getId());
                    }
                    Bundle bundle = new Bundle();
                    if (gIds.size() <= 1) {
                        bundle.putBoolean("play_with_single_window", true);
                    }
                    bundle.putIntegerArrayList("gIds", gIds);
                    startPlay(bundle, AppDefine.PlayType.preview.ordinal());
                } else if (device.getType() == 3) {
                    ArrayList<Integer> gIds = new ArrayList<>();
                    Map<String, Integer> wiredChannelIdList = getWiredAlarmChannels(device);
                    // Takes distinct channel ids in key order and stops at 4; for example, ids 2,
                    // 2, 5, 7, 9 give 2, 5, 7, 9. Here an empty list still starts preview, unlike
                    // in startWiredAlarmPreview.
                    if (wiredChannelIdList != null && wiredChannelIdList.entrySet().size() != 0) {
                        for (Map.Entry<String, Integer> entry : wiredChannelIdList.entrySet()) {
                            if (!gIds.contains(entry.getValue())) {
                                gIds.add(entry.getValue());
                            }
                            if (gIds.size() >= 4) break;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("gIds", gIds);
                    bundle.putSerializable("alarm_device", device);
                    bundle.putBoolean("isPushWireAlarm", true);
                    startPlay(bundle, AppDefine.PlayType.preview.ordinal());
                }
                mView.get().hideProgressDialog();
            }
        });
    }

    private void startWiredAlarmPreview(Device device) {
        ArrayList<Integer> gIds = new ArrayList<>();
        // Uses the same channel selection as the local type 3 preview path. When no channel is
        // linked, the user is told so and nothing plays.
        Map<String, Integer> wiredChannelIdList = getWiredAlarmChannels(device);
        if (wiredChannelIdList != null && wiredChannelIdList.entrySet().size() != 0) {
            for (Map.Entry<String, Integer> entry : wiredChannelIdList.entrySet()) {
                if (!gIds.contains(entry.getValue())) {
                    gIds.add(entry.getValue());
                }
                if (gIds.size() >= 4) break;
            }
        }
        if (gIds.isEmpty()) {
            mView.get().showToastInfo(StringRes2.noLinkedChannel);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gIds", gIds);
        bundle.putSerializable("alarm_device", device);
        bundle.putBoolean("isPushWireAlarm", true);
        startPlay(bundle, AppDefine.PlayType.preview.ordinal());
    }

    private void startPlay(Bundle bundle, int playType) {
        // Adds the same three display flags to every playback request; the caller's bundle is
        // modified.
        bundle.putBoolean("play_show_settings", false);
        bundle.putBoolean("play_show_none", true);
        bundle.putBoolean("show_empty_window", true);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, playType);
    }

    protected void deleteLocalDevice(final Device device) {
        // Runs on ThreadPool. The device is first told to stop pushing to this app. Local records
        // are removed only if that succeeds, or if the device was not subscribed here.
        mView.get().showProgressDialog(StringRes2.loading, false);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String userId = ProviderManager.getDMSSMainProvider().getRegisterId();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int ret = 0;
                boolean rpcResult = false;
                if (device.getType() == 2) {
                    // Alarm boxes are reconfigured through startPushAlarmCfg with the package
                    // name's dots turned into underscores plus _alarmbox (a.b.c becomes
                    // a_b_c_alarmbox). ret is set to Integer.MIN_VALUE, so only rpcResult can
                    // count as success for them.
                    rpcResult = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(loginHandle.handle, userId, mView.get().getActivity().getPackageName().replace(".", "_") + "_alarmbox", 1000L, 3, device.getUid(), device.getDeviceName(), "");
                    ret = Integer.MIN_VALUE;
                } else {
                    IN_PushAlarmStop pushStop = new IN_PushAlarmStop();
                    pushStop.strRegisterID = userId;
                    // Other types stop push with this app's register id; a return of 0 counts as
                    // success.
                    ret = PushService.getInstance().stopPushAlarm(loginHandle.handle, pushStop);
                }
                // A subscribed device whose push could not be stopped is kept, and the view
                // switches to its empty state.
                if (PushManager.instance().isDeviceSubscribed(device.getId()) && !rpcResult && ret != 0) {
                    if (mView != null && mView.get() != null) {
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.get().hideProgressDialog();
                                mView.get().showEmptyState();
                            }
                        });
                    }
                } else {
                    // The same cleanup as removeLocalDevice, plus removal of the device's DDNS
                    // config; the UI then resets on the main thread.
                    LoginModule.instance().logOut(device.getId());
                    DeviceManager.instance().deleteDDNSConfigByDevice(device);
                    DeviceManager.instance().delDeviceById(device.getId());
                    ChannelManager.instance().deleteChannelsByDid(device.getId());
                    PushManager.instance().delPushByDeviceId(device.getId());

                    Bundle bundle = new Bundle();
                    bundle.putString("uid", device.getUid());
                    new DeviceManagerCommonEvent("device_delete_local_action", bundle).notifyEvent();

                    if (device.getType() == 0) {
                        ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                    } else if (device.getType() == 1) {
                        ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                    } else if (device.getType() == 2) {
                        AlarmPartManager.getInstance().deleteByDeviceIp(device.getIp());
                        AlarmCloudHelper.getInstance().deleteByDeviceIp(device.getIp());
                    } else if (device.getType() == 3) {
                        clearWiredAlarmZones(device);
                    }
                    if (device.getType() == 2 || device.getType() == 3) {
                        ChannelStore.getInstance().deleteByUid(device.getUid());
                    } else {
                        ChannelStore.getInstance().deleteByDeviceId(device.getId());
                    }
                    if (mView != null && mView.get() != null) {
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.get().hideProgressDialog();
                                notifyDeviceDeleted();
                                mView.get().showDefault();
                            }
                        });
                    }
                }
            }
        });
    }

    public boolean hasPtzSupport() {
        // Delegates to DeviceExtensionKt.hasChannelSupport with PTZSV2 for the current device.
        return DeviceExtensionKt.hasChannelSupport(getDevice(), "PTZSV2");
    }

    private boolean isDualEyeChannelSupported(String funSupport){
        // Checks the ability on channel 0 only, and only for dual-eye devices.
        return DeviceExtensionKt.isDualEye(getDevice()) && DeviceExtensionKt.isChannelSupportAbility(getDevice(), funSupport, 0);
    }

    /**
     * Opens the push configuration page. For local devices it forwards the flags and face database
     * info that loadPushCaps has just filled, so it must follow that call.
     */
    private void startPushConfig(int alarmInCount, int deviceId) {
        if (deviceId >= 1000000) {
            DeviceEntity deviceById = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(deviceId - 1000000);
            // On platform 101, cloud push config is handed to cloudOperator with the current
            // channel. Otherwise the cloud enable page gets the id with the offset restored;
            // stored id 42 is sent as 1000042.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                cloudOperator.openCloudPushConfig(getStreamType(), deviceById);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("isDirectVTO", false);
            intent.putExtra("name", deviceById.getDeviceName());
            intent.putExtra("deviceId", deviceById.getId() + 1000000);
            intent.putExtra("uid", device.getUid());
            intent.putExtra("alarmInCount", alarmInCount);
            intent.putExtra("channelNum", channelNum);
            mView.get().startPageForResult(intent, 0, ProviderManager.getPushConfigProvider().getPushCloudEnableConfigActivity());
            return;
        }
        Device localDevice = DeviceManager.instance().getDeviceByID(deviceId);
        Intent intent = new Intent();
        // A local device counts as direct VTO only when it has a VTO and exactly one channel.
        boolean isDirectVTO = localDevice.isHasVTO() && localDevice.getChannelCount() == 1;
        intent.putExtra("isDirectVTO", isDirectVTO);
        intent.putExtra("name", localDevice.getDeviceName());
        intent.putExtra("deviceId", localDevice.getId());
        intent.putExtra("uid", device.getUid());
        intent.putExtra("alarmInCount", alarmInCount);
        intent.putExtra("supportPushEventSchedule", supportPushEventSchedule);
        intent.putExtra("supportRPCPush", supportRPCPush);
        intent.putExtra("supportFaceDB", supportFaceDB);
        intent.putExtra("faceDBInfo", faceDBInfo);
        intent.putExtra("channelNum", channelNum);
        mView.get().startPageForResult(intent, 0, ProviderManager.getPushConfigProvider().getPushConfigActivity());
    }

    /**
     * Returns the SDK login handle, or 0 on failure after a toast with the mapped error. Cloud
     * devices log in with the stored record and the account login password; local ones with the
     * DeviceManager record. The call blocks, so callers run it on DMSSThreadPool.
     */
    private long loginDevice(int deviceId) {
        if (deviceId >= 1000000) {
            String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
            DeviceEntity deviceById = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), userName).getDeviceById(deviceId - 1000000);
            LoginHandle loginCloudHandle = LoginModule.instance().getLoginCloudHandle(deviceById, ProviderManager.getAccountProvider().getLoginPassword());
            long handle = loginCloudHandle.handle;
            if (handle == 0L) {
                LogHelper.d("blue", "INetSDK.GetLastError = " + INetSDK.GetLastError(), null);
                LogHelper.i("blue", "login devcie failed:" + deviceId, null);
                mView.get().showToastInfo(ProviderManager.getAppProvider().getError(loginCloudHandle.errorCode, ProviderManager.getAppProvider().getAppContext()));
            }
            return handle;
        }
        Device localDevice = DeviceManager.instance().getDeviceByID(deviceId);
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(localDevice);
        long handle = loginHandle.handle;
        if (handle == 0L) {
            LogHelper.i("blue", "login devcie failed:" + deviceId, null);
            mView.get().showToastInfo(ProviderManager.getAppProvider().getError(loginHandle.errorCode, ProviderManager.getAppProvider().getAppContext()));
        }
        return handle;
    }

    @Override
    public void openPushConfig() {
        final int deviceId = device.getId();
        // Cloud devices whose stored record supports PaaS skip the device login and open the page
        // with zero alarm inputs; others log in first. Only type 0 does anything on the cloud
        // path.
        if (deviceId >= 1000000) {
            if (DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(deviceId - 1000000).isPaasSupport()) {
                if (device.getType() == 0) {
                    startPushConfig(0, deviceId);
                }
            } else if (device.getType() == 0) {
                mView.get().showProgressDialog(StringRes2.loading, false);
                DMSSThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        long loginHandle = loginDevice(deviceId);
                        if (loginHandle != 0L) {
                            Integer alarmInCount = new Integer(0);
                            // The alarm input count falls back to 0 when QueryIOControlState
                            // returns false.
                            if (!INetSDK.QueryIOControlState(loginHandle, 1, null, alarmInCount, 5000)) {
                                alarmInCount = 0;
                            }
                            loadPushCaps(loginHandle);
                            startPushConfig(alarmInCount, deviceId);
                        }
                        mView.get().hideProgressDialog();
                    }
                });
            }
            return;
        }
        if (device.getType() == 0) {
            mView.get().showProgressDialog(StringRes2.loading, false);
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    long loginHandle = loginDevice(deviceId);
                    if (loginHandle != 0L) {
                        Integer alarmInCount = new Integer(0);
                        if (!INetSDK.QueryIOControlState(loginHandle, 1, null, alarmInCount, 5000)) {
                            alarmInCount = 0;
                        }
                        String registerId = ProviderManager.getDMSSMainProvider().getRegisterId();
                        // When the device does not report this app's register id and package as
                        // subscribed, the local push record is dropped before the page opens.
                        if (!PushService.getInstance().isSubscribed(loginHandle, registerId, mView.get().getActivity().getPackageName())) {
                            PushManager.instance().delPushByDeviceId(deviceId);
                        }
                        loadPushCaps(loginHandle);
                        startPushConfig(alarmInCount, deviceId);
                    }
                    mView.get().hideProgressDialog();
                }
            });
            return;
        }
        if (device.getType() == 1) {
            mView.get().showProgressDialog(StringRes2.loading, false);
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    long loginHandle = loginDevice(deviceId);
                    if (loginHandle != 0L) {
                        NET_OUT_GET_MOBILE_PUSHER_CAPS rpcCaps = PushService.getInstance().getPushCaps(loginHandle);
                        NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT subscribeEvent = rpcCaps.stuChannelSubscribeEvent;
                        String vtoShortNumber;
                        // The VTO short number is fetched only when the device supports
                        // call-no-answer or profile alarm transmit events; otherwise an empty
                        // string is sent.
                        if (!subscribeEvent.bIsSupportCallNoAnswered
                                && !subscribeEvent.bIsSupportProfileAlarmTransmit) {
                            vtoShortNumber = "";
                        } else {
                            vtoShortNumber = PushService.getInstance().getVtoShortNumber(loginHandle);
                            LogHelper.d("blue", "vtoShortNumber = " + vtoShortNumber, null);
                        }
                        String registerId = ProviderManager.getDMSSMainProvider().getRegisterId();
                        // If the device does not hold this app's subscription, the stored door
                        // device is marked unsubscribed (0) and saved before the page opens.
                        if (!PushService.getInstance().isSubscribed(loginHandle, registerId, mView.get().getActivity().getPackageName())) {
                            DoorDevice doorDevice = (DoorDevice) DeviceManager.instance().getDeviceByID(deviceId);
                            doorDevice.setSubscribe(0);
                            DeviceManager.instance().updateDevice(doorDevice);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("RPCCaps", rpcCaps);
                        intent.putExtra("VTOShortNumber", vtoShortNumber);
                        mView.get().startPageForResult(intent, 0, ProviderManager.getPushConfigProvider().getPushDoorConfigActivity());
                    }
                    mView.get().hideProgressDialog();
                }
            });
            return;
        }
        if (device.getType() == 4) {
            // Door access devices open their page directly, without logging in.
            Intent intent = new Intent();
            intent.putExtra("deviceId", deviceId);
            mView.get().startPage(intent, ProviderManager.getPushConfigProvider().getPushDoorAccessConfigActivity());
        }
    }

    /**
     * Loads track follow through cloudOperator; the next two methods load the TLS setting and the
     * ringtone for the serial and channel.
     */
    @Override
    public void startTalk() {
        cloudOperator.loadTrackFollow(this.device);
    }

    @Override
    public void startDownload() {
        cloudOperator.loadTlsEnable(this.device);
    }

    @Override
    public void snapshot() {
        cloudOperator.loadRingtone(getDevice().getCloudDevice().getSN(), getStreamType());
    }

    @Override
    public void stopTalk() {
        // Reloads the device from storage while keeping the current channel list. Cloud devices
        // are found by serial, taken from the IP field, and have their real password restored;
        // local ones come from DeviceManager with a fresh normal channel list. The cloud work mode
        // and status copied in dispatchIntentData are not reapplied here.
        if (this.device.getId() >= 1000000) {
            ArrayList channelList = this.device.getChannelList();
            DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(this.device.getIp());
            if (deviceEntity != null) {
                String deviceShowPwd = deviceEntity.getRealPwd();
                LogUtil.i(TAG, "device showPwd restored");
                this.device = deviceEntity.toDevice();
                this.device.setPassWord(deviceShowPwd);
                this.device.setChannelList(channelList);
            }
        } else {
            this.device = DeviceManager.instance().getDeviceByID(device.getId());
            ArrayList<Channel> channelList = (ArrayList<Channel>) ChannelManager.instance().getNormalChannelsByDid(this.device.getId());
            this.device.setChannelList(channelList);
        }
    }

    @Override
    public void cancelDownload() {
        // Type 3 goes to the wired alarm preview before the cloud test. Other cloud devices use
        // cloud preview, and the rest use local preview, which logs in first.
        if (this.getDevice().getType() == 3){
            startWiredAlarmPreview(getDevice());
        }else if (this.getDevice().getId() >= 1000000) {
            startCloudPreview(this.getDevice());
        } else {
            startLocalPreview(this.getDevice());
        }
    }

    /**
     * Sets the breathing light through cloudOperator; setCloudEnabled below sets track follow.
     */
    @Override
    public void setPlayEnabled(boolean open) {
        cloudOperator.setBreathingLight(open,this.device);
    }

    @Override
    public void setCloudEnabled(boolean open) {
        cloudOperator.setTrackFollow(open,this.device);
    }

    /**
     * Loads Wi-Fi info through cloudOperator; exitFullScreen below checks the share state.
     */
    @Override
    public void enterFullScreen() {
        cloudOperator.loadWifiInfo(this.device);
    }

    @Override
    public void exitFullScreen() {
        cloudOperator.checkShareState(this.device);
    }

    @Override
    public void refreshCloudState() {
        cloudOperator.refreshCloudState(this.device);
    }

    @Override
    public void refreshCloudAbility() {
        cloudOperator.refreshCloudAbility(this.device);
    }

    @Override
    public void refreshCloudConfig() {
        cloudOperator.refreshCloudConfig(this.device);
    }

    @Override
    public void openServicePage() {
        // Platform 100 opens the service page in the view itself; other platforms go through
        // cloudOperator.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            if (mView != null && mView.get() != null) {
                mView.get().showServicePage();
            }
            return;
        }
        cloudOperator.openServicePage(getDevice());
    }

    @Override
    public void openSettings(Context context) {
        if(mView == null || mView.get() == null){
            return;
        }
        LCBusinessHandler dhBaseHandler =  new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    (mView.get()).showLightConfig((FillLightLightConfigModel) msg.obj);
                } else {
                    mView.get().showSaved();
                }

            }
        };
        if(device == null || device.getCloudDevice() == null){
            return;
        }
        // Cloud fill light config is fetched by serial, and a whole-device view asks for channel
        // 0. what 1 carries the model for showLightConfig; anything else calls showSaved.
        int channel = getStreamType() == -1?0: getStreamType();
        model.getPassFillLightConfig(device.getCloudDevice().getSN(), channel, dhBaseHandler);
    }

    @Override
    public void loadFillLightConfig(Context context) {
        if(mView == null || mView.get() == null){
            return;
        }
        LCBusinessHandler dhBaseHandler =  new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    (mView.get()).showLightConfig((FillLightLightConfigModel) msg.obj);
                } else {
                    mView.get().showSaved();
                }
            }
        };
        // Unlike openSettings, this passes the device and the raw channel, so a whole-device view
        // sends -1.
        model.getFillLightConfig(device, getStreamType(), dhBaseHandler);
    }

    @Override
    public int saveLightConfig(FillLightLightConfigModel fillLightLightConfigModel, ArrayList<String> parallelList, String[] SETTINGS) {

        // Returns the tab index of the label for the current operation: 4, 1 and 5 use
        // SETTINGS[0], [1] and [2]. indexOf gives -1 when the label is not in parallelList, and
        // any other operation gives 0.
        if(fillLightLightConfigModel.getCurrentSelectOperation() == 4){
            return parallelList.indexOf(SETTINGS[0]);
        }else if(fillLightLightConfigModel.getCurrentSelectOperation() == 1){
            return parallelList.indexOf(SETTINGS[1]);
        }else if(fillLightLightConfigModel.getCurrentSelectOperation() == 5){
            return parallelList.indexOf(SETTINGS[2]);
        }else{
            return 0;
        }
    }

    @Override
    public void applyItems(ArrayList<String> mTabList, List<Integer> mode, String[] SETTINGS) {
        // Appends one label per mode, in order. Unknown modes are skipped, and a repeated mode
        // adds its label again. Example: modes 1, 4, 7 add SETTINGS[1], then SETTINGS[0].
        for(int item :mode){
            if(item == 4){
                mTabList.add(SETTINGS[0]);
            }else if(item == 1){
                mTabList.add(SETTINGS[1]);
            }else if(item  == 5){
                mTabList.add(SETTINGS[2]);
            }
        }
    }

    @Override
    public void showDialog(Context context,int waysLightType, int timerOrCycle) {
        if(device == null){
            return;
        }
        // Cloud devices go through applyPassFillLight with channel -1 mapped to 0; local devices
        // go through applyFillLightMode with the raw channel.
        if(device.getId() >= 1000000){
            int channel = getStreamType() == -1?0: getStreamType();
            applyPassFillLight(context, channel, waysLightType, timerOrCycle);
        }else{
            applyFillLightMode(context, waysLightType, timerOrCycle);
        }

    }

    private void applyPassFillLight(Context context, int channel, int waysLightType, int timerOrCycle){
        if(mView == null || mView.get() == null){
            return;
        }
        // what 1 reports success to showSize with the values just sent; anything else calls
        // showDisplayError.
        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler dhBaseHandler =  new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    (mView.get()).showSize(waysLightType, timerOrCycle);
                } else {
                    (mView.get()).showDisplayError();
                }
            }
        };
        if(device == null || device.getCloudDevice() == null){
            return;
        }

        model.setPassFillLightConfig(device.getCloudDevice().getSN(),channel,waysLightType, timerOrCycle, dhBaseHandler);
    }

    public void applyFillLightMode(Context context, int waysLightType, int timerOrCycle) {
        if(mView == null || mView.get() == null){
            return;
        }
        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler dhBaseHandler =  new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Same as the cloud path, except that a what of 3014 is mapped to showBusy.
                if (msg.what == 1) {
                    (mView.get()).showSize(waysLightType, timerOrCycle);
                } else if (msg.what == 3014) {
                    (mView.get()).showBusy();
                } else {
                    (mView.get()).showDisplayError();

                }
            }
        };
        model.setFillLightMode(device, getStreamType(), waysLightType, timerOrCycle, dhBaseHandler);
    }

    /**
     * Decides item 103 for cloud devices; initSettingItems calls it only after its id check.
     * Platform 100 needs a type outside its list, a non-zero dev platform, and a single-channel or
     * channel view. Other platforms hide it for Dormant and otherwise use a longer exclusion list
     * (adding 16, 18 and 22) with no channel condition.
     */
    private void applyPlatformFlags() {
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            if (device.getCloudDevice().getDeviceType() != 5 && device.getCloudDevice().getDeviceType() != 9
                    && device.getCloudDevice().getDeviceType() != 21 && device.getCloudDevice().getDeviceType() != 25
                    && device.getCloudDevice().getDeviceType() != 32 && device.getCloudDevice().getDeviceType() != 26
                    && device.getCloudDevice().getDeviceType() != 27 && device.getCloudDevice().getDeviceType() != 28
                    && device.getCloudDevice().getDeviceType() != 29 && device.getCloudDevice().getDeviceType() != 31
                    && device.getCloudDevice().getDeviceType() != 33 && device.getCloudDevice().getDeviceType() != 34
                    && device.getCloudDevice().getDeviceType() != 40 && device.getCloudDevice().getDeviceType() != 35
                    && device.getCloudDevice().getDeviceType() != 8 && device.getCloudDevice().getDeviceType() != 6
                    && device.getCloudDevice().getDeviceType() != 24 && device.getCloudDevice().getDeviceType() != 11
                    && device.getCloudDevice().getDeviceType() != 12 && device.getCloudDevice().getDeviceType() != 14
                    && device.getCloudDevice().getDeviceType() != 13 && device.getCloudDevice().getDeviceType() != 15
                    && device.getCloudDevice().getDeviceType() != 17 && device.getCloudDevice().getDeviceType() != 19
                    && device.getCloudDevice().getDeviceType() != 20 && device.getCloudDevice().getDevPlatform() != 0
                    && (device.getCloudDevice().getChannelCount() <= 1 || getStreamType() != -1)) {

                mView.get().showProgress(103, View.VISIBLE);
            } else {
                mView.get().showProgress(103, View.GONE);
            }
        }else if (device.getCloudDevice().hasAbility("Dormant")) {
            // 休眠模式
            mView.get().showProgress(103, View.GONE);
        } else if (device.getCloudDevice().getDeviceType() != 5 && device.getCloudDevice().getDeviceType() != 9
                && device.getCloudDevice().getDeviceType() != 21 && device.getCloudDevice().getDeviceType() != 25
                && device.getCloudDevice().getDeviceType() != 32 && device.getCloudDevice().getDeviceType() != 26
                && device.getCloudDevice().getDeviceType() != 27 && device.getCloudDevice().getDeviceType() != 28
                && device.getCloudDevice().getDeviceType() != 29 && device.getCloudDevice().getDeviceType() != 31
                && device.getCloudDevice().getDeviceType() != 33 && device.getCloudDevice().getDeviceType() != 34
                && device.getCloudDevice().getDeviceType() != 40 && device.getCloudDevice().getDeviceType() != 35
                && device.getCloudDevice().getDeviceType() != 8 && device.getCloudDevice().getDeviceType() != 6
                && device.getCloudDevice().getDeviceType() != 24 && device.getCloudDevice().getDeviceType() != 11
                && device.getCloudDevice().getDeviceType() != 12 && device.getCloudDevice().getDeviceType() != 14
                && device.getCloudDevice().getDeviceType() != 13 && device.getCloudDevice().getDeviceType() != 15
                && device.getCloudDevice().getDeviceType() != 16 && device.getCloudDevice().getDeviceType() != 18
                && device.getCloudDevice().getDeviceType() != 22 && device.getCloudDevice().getDeviceType() != 17
                && device.getCloudDevice().getDeviceType() != 19 && device.getCloudDevice().getDeviceType() != 20
                && device.getCloudDevice().getDevPlatform() != 0) {
            mView.get().showProgress(103, View.VISIBLE);
        } else {
            mView.get().showProgress(103, View.GONE);
        }
    }

    /**
     * Sets the sound switch through cloudOperator; setRecordEnabled below sets TLS enable.
     */
    @Override
    public void setSoundOn(boolean open) {
        cloudOperator.setSoundSwitch(open,this.device);
    }

    @Override
    public void setRecordEnabled(boolean enable) {
        cloudOperator.setTlsEnable(enable,device);

    }

    @Override
    public void setLightEnabled(boolean open) {
        // The channel is sent as a string, "-1" for a whole-device view.
        String channelId = String.valueOf(getStreamType());
        cloudOperator.setSubscription(open,getDevice().getCloudDevice().getSN(),channelId);
    }

    @Override
    public CurWifiInfo getWifiInfo() {
        // Returns whatever cloudOperator.getCurWifiInfo() holds at the time of the call.
        return cloudOperator.getCurWifiInfo();
    }

    @Override
    public void stopAllPlay() {
        // Sends the restart confirmation for the serial through cloudOperator.
        cloudOperator.confirmRestart(this.device.getCloudDevice().getSN());
    }

    @Override
    public boolean isMuted() {
        // True for the listed cloud device types. The cloud part is read without a null check, so
        // this assumes a cloud device.
        return (this.device.getCloudDevice().getDeviceType() == 5)
                || (this.device.getCloudDevice().getDeviceType() == 8)
                || (this.device.getCloudDevice().getDeviceType() == 9)
                || (this.device.getCloudDevice().getDeviceType() == 21)
                || (this.device.getCloudDevice().getDeviceType() == 25)
                || (this.device.getCloudDevice().getDeviceType() == 32)
                || (this.device.getCloudDevice().getDeviceType() == 26)
                || (this.device.getCloudDevice().getDeviceType() == 27)
                || (this.device.getCloudDevice().getDeviceType() == 28)
                || (this.device.getCloudDevice().getDeviceType() == 29)
                || (this.device.getCloudDevice().getDeviceType() == 31)
                || (this.device.getCloudDevice().getDeviceType() == 33)
                || (this.device.getCloudDevice().getDeviceType() == 34)
                || (this.device.getCloudDevice().getDeviceType() == 40)
                || (this.device.getCloudDevice().getDeviceType() == 35)
                || (this.device.getCloudDevice().getDeviceType() == 14)
                || (this.device.getCloudDevice().getDeviceType() == 13)
                || (this.device.getCloudDevice().getDeviceType() == 15)
                || (this.device.getCloudDevice().getDeviceType() == 16)
                || (this.device.getCloudDevice().getDeviceType() == 18)
                || (this.device.getCloudDevice().getDeviceType() == 22)
                || (this.device.getCloudDevice().getDeviceType() == 12)
                || (this.device.getCloudDevice().getDeviceType() == 2);
    }

    /**
     * Enables or disables PTZ through cloudOperator.
     */
    @Override
    public void setMirrorEnabled(boolean open) {
        cloudOperator.setPtzEnabled(open, device);
    }

    @Override
    public void onShareConfigResult(int code) {
        (mView.get()).hideProgressDialog();
        // Only 20_000 counts as success. The cloud record and, for type 11, its gateway parts are
        // removed, the DDNS config is cleared, the deletion is announced globally and by serial,
        // and the view resets. Any other code shows the unshare failure toast.
        if (code == 20_000) {
            DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3)).deleteById(getDevice().getCloudDevice().getId());
            if (getDevice().getCloudDevice().getDeviceType() == 11){
                AlarmPartDao.getInstance((mView.get()).getActivity(), ProviderManager.getAccountCustomLogicProvider().getUsername(3)).delAllArcDeviceGateWayPartsByDeviceSn(getDevice().getCloudDevice().getSN());
            }
            DeviceManager.instance().deleteDDNSConfigByDevice(this.getDevice());
            notifyDeviceDeleted();

            Bundle bundle = new Bundle();
            bundle.putString("sn", getDevice().getCloudDevice().getSN());
            new DeviceManagerCommonEvent("device_delete_cloud_action", bundle).notifyEvent();
            (mView.get()).showDefault();

            return;
        }
        mView.get().showToastInfo(StringRes2.unshareFailed, 0);
    }
}
