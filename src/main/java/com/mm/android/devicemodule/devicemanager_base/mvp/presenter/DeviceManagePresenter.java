/*
 * Drives the delete, unshare, restart and firmware-version actions of the device management view
 * for one device. Most actions first show a confirmation dialog and then a progress dialog. The
 * network or database work runs on a background thread (ThreadPool, DMSSThreadPool, an Rx io
 * scheduler or an executor-run task). Results are posted to the UI thread, which hides progress
 * and either broadcasts the deletion through notifyDeviceDeleted and calls showVersionLoading, or
 * shows a failure toast. arcDevice, read from the intent in dispatchIntentData, is the shared
 * device that clearShare, loadShareList and onShareConfigResult act on. Helper classes in the same
 * package call back into deleteLocalDevice, getLocalDeviceKey and onShareConfigResult.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.buss.task.UnBindDeviceTask;
import com.cloud.buss.task.UnShareConfigTask;
import com.talberel.autonet.dhcorecommon.bean.BatchDelChnShareResp;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.fendarel.AppRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import localdevice.AlarmCloudHelper;
import localdevice.AlarmPartManager;
import localdevice.ChannelStore;

import push.PushService;

import config2.DeviceCloudApi;

import app.resources2.StringRes2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.contract2.DeviceVersionView;
import app.contract2.ShareDevicePresenter2;

import upgrade.CloudUpgradeCallbacks;
import upgrade.CloudUpgradeManager;

public class DeviceManagePresenter<T extends DeviceVersionView> extends BasePresenter<T> implements
        ShareDevicePresenter2, CloudUpgradeCallbacks.UpgradeStateListener, UnShareConfigTask.OnShareConfigResultListener {

    /**
     * Device taken from the "device_arc" intent extra. It is null until dispatchIntentData runs,
     * while clearShare, loadShareList's restart and onShareConfigResult all dereference it.
     */
    private Device arcDevice;

    /**
     * Set true when updateShareDevice sends an upgrade-state request, and cleared in
     * onCloudUpgradeStateResult.
     */
    private boolean upgrading = false;

    public DeviceManagePresenter(T view) {
        super(view);
    }

    /**
     * Unbinds a cloud device through UnBindDeviceTask on a new cached thread pool; the listener
     * treats 20000 as success. On success it purges local data only when a login password is
     * stored, but every success hides progress, broadcasts the deletion and reloads. Any other
     * result shows UNBIND_DEVICE_FAILED.
     */
    private void deleteCloudDevice(final Device device) {
        new UnBindDeviceTask(device.getCloudDevice().getSN(), device,
                new UnBindDeviceTask.OnUnBindDeviceResultListener() {
                    @Override
                    public void onUnBindDeviceResult(int result) {
                        if (result == 20000) {
                            // Purge order: log out the device session, delete the device row and
                            // its channels through the per-user DAOs, then alarm parts for type
                            // 11, messages, DDNS config and channel messages. Finally it
                            // broadcasts "device_delete_cloud_action" with the serial number. With
                            // no stored password, all of these are left in place.
                            if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                                LoginModule.instance().logOut(device.getId());
                                String username = ProviderManager.getAccountCustomProvider().getUsername(3);
                                DeviceDao.getInstance(mView.get().getActivity(), username).deleteById(device.getCloudDevice().getId());
                                ChannelDao.getInstance(mView.get().getActivity(), username).deleteBySn(device.getCloudDevice().getSN());
                                if (device.getCloudDevice().getDeviceType() == 11) {
                                    //删除该报警主机下面的定防区信息
                                    AlarmPartDao.getInstance(mView.get().getActivity(), username).delAllArcDeviceGateWayPartsByDeviceSn(device.getCloudDevice().getSN());
                                }
                                ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), 0);
                                DeviceManager.instance().deleteDDNSConfigByDevice(device);
                                ProviderManager.getMessageProvider().clearChannelMessagesByDeviceId(0, device.getCloudDevice().getSN());

                                Bundle bundle = new Bundle();
                                bundle.putString("sn", device.getCloudDevice().getSN());
                                new DeviceManagerCommonEvent("device_delete_cloud_action", bundle).notifyEvent();
                            }
                            mView.get().hideProgressDialog();
                            notifyDeviceDeleted();
                            mView.get().showVersionLoading();
                        } else {
                            mView.get().hideProgressDialog();
                            mView.get().showToastInfo(StringRes2.UNBIND_DEVICE_FAILED, Toast.LENGTH_SHORT);
                        }

                    }
                }).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Resets the eight wired zone slots (key suffixes 1 through 8) in the preferences file named
     * after the device IP. Each slot's IPC serial and name become "" and its channel id becomes
     * -1. Called for device type 3 when local records are removed.
     */
    private void clearWiredZoneConfig(Device device){
        SharedPreferences preference = ProviderManager.getAppProvider().getAppContext().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + device.getIp(),
                Context.MODE_PRIVATE);
        if(preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            for (int i = 1; i < 9; i++) {
                editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + i, "");
                editor.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + i, -1);
                editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + i, "");
                editor.commit();
            }
        }
    }

    /**
     * Shared end step of every successful delete: broadcasts DMSSCommonEvent.DEVICE_DELETED and
     * asks AppRouter to refresh the home device list with false.
     */
    private void notifyDeviceDeleted() {
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED);
        AppRouter.getInstance().refreshHomeDevices(false);
    }

    /**
     * Deletes one channel of a device after confirmation. It returns without a dialog for a null
     * device or one without a cloud record.
     */
    @Override
    public void addShareDevice(Device device, final int channelID) {
        if (null == device || null == device.getCloudDevice()) {
            return;
        }
        int msg = StringRes2.DELETE_SHARE_CONFIRM;
        String mode = "";
        // For Wi-Fi NVRs, the channel's connect mode is read from the local DB. Mode "1"
        // (case-insensitive) switches the prompt to DELETE_AP_CHANNEL_CONFIRM, and the mode is
        // later passed to deleteNvrChannels. A missing channel entity leaves mode "" and the
        // prompt DELETE_SHARE_CONFIRM.
        if (device.getCloudDevice().isWifiNVRDevice()) {
            ChannelEntity channelEntity = DeviceEntityExtensionKt.getChannelEntityBySnFromDB(device.getCloudDevice().getSN(), channelID);
            if (channelEntity != null) {
                mode = channelEntity.getConnectMode();
            }
            if (!TextUtils.isEmpty(mode) && mode.equalsIgnoreCase("1")) {
                msg = StringRes2.DELETE_AP_CHANNEL_CONFIRM;
            }
        }
        // Final copy so the click lambda can capture the mode.
        final String mode1 = mode;
        new CommonAlertDialogWithTitle.Builder(mView.get().getActivity()).setTile(StringRes2.DELETE_DIALOG_TITLE)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(StringRes2.DHBUTTON_OK, (dialog, which) -> {
                    mView.get().showProgressDialog(StringRes2.LOADING, false);
                    // A channel-shared cloud device (id at or above 1000000 and
                    // judgeIsChannelShare) drops the share through batchDelChnShare with only this
                    // channel id. Any other device has the NVR channel deleted with the device's
                    // own user name and password.
                    if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().judgeIsChannelShare()) {
                        ThreadPool.getInstance().execute(() -> {
                            boolean result = false;
                            try {
                                ArrayList<String> channelIds = new ArrayList<>();
                                channelIds.add(String.valueOf(channelID));
                                BatchDelChnShareResp resp = DeviceCloudApi.batchDelChnShare(device.getCloudDevice().getSN(), ProviderManager.getAccountProvider().getUserInfo().getOpenUserId(), channelIds);
                                // Only a non-null response with code "10000" counts as success; an
                                // exception leaves result false.
                                result = (resp != null && "10000".equals(resp.code));
                            } catch (Exception e) {

                            }
                            final boolean finalResult = result;
                            mView.get().getActivity().runOnUiThread(()->{
                                mView.get().hideProgressDialog();
                                if (finalResult) {
                                    notifyDeviceDeleted();
                                    mView.get().showVersionLoading();
                                } else {
                                    mView.get().showToastInfo(StringRes2.DELETE_FAILED);
                                }
                            });
                        });
                    } else {
                        // Observable.just carries channelID into map, which runs on the io
                        // scheduler. The boolean it returns is delivered to the subscriber on the
                        // main thread.
                        Observable.just(channelID).map((deleteChannelID) -> {
                            boolean flag = false;
                            try {
                                // Uses a 30000 timeout. A BusinessException leaves flag false,
                                // which the subscriber shows as DELETE_FAILED.
                                flag = ProviderManager.getSassProvider().deleteNvrChannels(device.getUserName(), device.getPassWord(), device.getCloudDevice().getSN(), deleteChannelID, mode1, 30000);
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            } finally {
                                // The finally block hides the progress dialog whether the call
                                // succeeds or throws.
                                mView.get().hideProgressDialog();
                            }
                            return flag;
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> {
                            if (flag) {
                                notifyDeviceDeleted();
                                mView.get().showVersionLoading();
                            } else {
                                mView.get().showToastInfo(StringRes2.DELETE_FAILED);
                            }
                        });
                    }
                })
                .setNegativeButton(StringRes2.DHBUTTON_CANCEL, null)
                .show();
    }

    /**
     * Confirms, then unbinds a cloud device via deleteCloudDevice. The prompt switches to
     * DELETE_ARC_DEVICE_CONFIRM only for ids at or above 1000000 with a cloud record of device
     * type 11.
     */
    protected void showDeleteCloudDialog(final Device device) {
        int deleteType=StringRes2.DELETE_CLOUD_DEVICE_CONFIRM;
        if (device.getId() >= 1000000 && device.getCloudDevice()!=null && device.getCloudDevice().getDeviceType() == 11) {
            deleteType=StringRes2.DELETE_ARC_DEVICE_CONFIRM;
        }
        new CommonAlertDialogWithTitle.Builder(mView.get().getActivity()).setTile(StringRes2.DELETE_DIALOG_TITLE)
                .setCancelable(false)
                .setMessage(deleteType)
                .setPositiveButton(StringRes2.DHBUTTON_OK, new CommonAlertDialogWithTitle.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                        // Progress shown here is hidden by the result listener in
                        // deleteCloudDevice.
                        mView.get().showProgressDialog(StringRes2.LOADING, false);
                        deleteCloudDevice(device);
                    }
                })
                .setNegativeButton(StringRes2.DHBUTTON_CANCEL, null)
                .show();
    }

    /**
     * Confirmation for deleting a local device. DeleteLocalDeviceListener decides whether the
     * cloud copy is removed first; the cancel listener does nothing.
     */
    protected void showDeleteLocalDialog(final Device device) {
        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(StringRes2.DELETE_LOCAL_DEVICE_CONFIRM)
                .setCancelable(false)
                .setPositiveButton(StringRes2.DELETE_BUTTON, new DeleteLocalDeviceListener(this, device))
                .setNegativeButton(StringRes2.DHBUTTON_CANCEL, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Removes a device's local records on ThreadPool without a network call or progress dialog. It
     * then refreshes the UI if the view is still attached.
     */
    @Override
    public void removeShareDevice(final Device device) {
        ThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LoginModule.instance().logOut(device.getId());
                DeviceManager.instance().delDeviceById(device.getId());
                ChannelManager.instance().deleteChannelsByDid(device.getId());
                PushManager.instance().delPushByDeviceId(device.getId());
                Bundle bundle = new Bundle();
                bundle.putString("uid", device.getUid());
                new DeviceManagerCommonEvent("device_delete_local_action", bundle).notifyEvent();
                // Type-specific cleanup: types 0 and 1 delete stored messages for that id and
                // type, type 2 deletes alarm parts and alarm cloud records by IP, and type 3
                // clears the wired zone preferences. Any other type skips this step.
                if (device.getType() == 0) {
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                } else if (device.getType() == 1) {
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                } else if (device.getType() == 2) {
                    AlarmPartManager.getInstance().deleteByIp(device.getIp());
                    AlarmCloudHelper.getInstance().deleteByIp(device.getIp());
                } else if (device.getType() == 3) {
                    clearWiredZoneConfig(device);
                }
                // ChannelStore rows are removed by uid for types 2 and 3, and by device id for all
                // other types.
                if (device.getType() == 2 || device.getType() == 3) {
                    ChannelStore.getInstance().deleteByUid(device.getUid());
                } else {
                    ChannelStore.getInstance().deleteByDeviceId(device.getId());
                }
                // The view is read through mView.get() and may be gone by the time the background
                // work ends; the UI step is skipped then.
                if(mView != null && mView.get()!= null){
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDeviceDeleted();
                            mView.get().showVersionLoading();
                        }
                    });
                }
            }
        });

    }

    /**
     * Deletes a local device only after its push setup on the device succeeds. It shows progress,
     * then works on ThreadPool with the device's login handle: type 2 calls startPushAlarmCfg and
     * other types call stopPushAlarm. Only on success are local records removed; otherwise the
     * activity is finished.
     */
    protected void deleteLocalDevice(final Device device) {
        mView.get().showProgressDialog(StringRes2.LOADING, false);
        ThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                boolean deleted = false;
                String registerID = ProviderManager.getDMSSMainProvider().getRegisterId();
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                // Integer.MIN_VALUE as the starting value means only a real 0 from stopPushAlarm
                // counts as success. Type 2 leaves it unchanged and relies on deleted.
                int pushRet = -2147483648;
                if (device.getType() == 2) {
                    deleted = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(
                            handle.handle,
                            registerID,
                            mView.get().getActivity().getPackageName().replace(".", "_") + "_alarmbox",
                            1000,
                            3,
                            device.getUid(),
                            device.getDeviceName(),
                            ""
                    );
                } else {
                    IN_PushAlarmStop data = new IN_PushAlarmStop();
                    data.strRegisterID = registerID;
                    pushRet = PushService.getInstance().stopPushAlarm(handle.handle, data);
                }
                // Example: type 0 with stopPushAlarm returning 0 enters the delete branch. A
                // return of -1 goes to the else branch, which hides progress and finishes the
                // activity without deleting anything.
                if (deleted
                        || 0 == pushRet) {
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
                        AlarmPartManager.getInstance().deleteByIp(device.getIp());
                        AlarmCloudHelper.getInstance().deleteByIp(device.getIp());
                    } else if (device.getType() == 3) {
                        clearWiredZoneConfig(device);
                    }
                    if (device.getType() == 2 || device.getType() == 3) {
                        ChannelStore.getInstance().deleteByUid(device.getUid());
                    } else {
                        ChannelStore.getInstance().deleteByDeviceId(device.getId());
                    }
                    // Logout runs last, after every local record and message has been removed.
                    LoginModule.instance().logOut(device.getId());

                    if(mView != null && mView.get()!= null){
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.get().hideProgressDialog();
                                notifyDeviceDeleted();
                                mView.get().showVersionLoading();
                            }
                        });
                    }
                } else {
                    if(mView != null && mView.get()!= null) {
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.get().hideProgressDialog();
                                mView.get().finishActivity();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Confirmation for giving up a shared device. The delete button is handled by
     * DeleteCloudShareListener, which reports back through onShareConfigResult.
     */
    protected void showUnshareDialog(final Device device) {
        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(StringRes2.DELETE_SHARE_CONFIRM)
                .setCancelable(false)
                .setNegativeButton(StringRes2.DHBUTTON_CANCEL, null)
                .setPositiveButton(StringRes2.DELETE_BUTTON, new DeleteCloudShareListener(this, device))
                .show();
    }

    /**
     * Requests firmware upgrade state for devices with ids at or above 1000000; lower ids return
     * with no view update. An NVR with a concrete channel (channelId not -1) queries that channel.
     * A device that supports PaaS, or whose capacity contains "CloudUpdate", queries the whole
     * device, with the answer arriving in onCloudUpgradeStateResult. Any other device shows no
     * version at once.
     */
    @Override
    public void updateShareDevice(Device device, int channelId) {
        if (device.getId() < 1000000) {
            return;
        }
        String capacity = device.getCloudDevice().getCapacity();
        if (device.getCloudDevice().isNVRDevice() && channelId != -1) {
            upgrading = true;
            CloudUpgradeManager.getInstance().getChannelUpgradeState(device.getCloudDevice(), channelId, this);
        } else if (device.getCloudDevice().isPaasSupport() || (capacity != null && capacity.contains("CloudUpdate"))) {
            LogHelper.d("blue", "device go get upgrade state", null);
            upgrading = true;
            CloudUpgradeManager.getInstance().getDeviceUpgradeState(device.getCloudDevice(), this);
        } else {
            LogHelper.d("blue", "device not contains upgrade condition", null);
            mView.get().showVersion(false, "", "", null);
        }
    }

    /**
     * Returns device.getPassWord() decrypted through Easy4IpComponentApi, with the account login
     * password as the key.
     */
    @Override
    public String getShareName(DeviceEntity device) {
        String pwd = ProviderManager.getAccountProvider().getLoginPassword();
        return Easy4IpComponentApi.getInstance().decrypt(pwd, device.getPassWord());
    }

    /**
     * Builds the key that DeleteLocalDeviceFromCloudTask passes to deleteLocalDeviceFromCloud. A
     * type label from getType() (0 CCTV, 1 DOOR, 2 ALARM, any other stays CCTV) is joined to the
     * IP, with the port inserted only for getDeviceType() 3. Example: getType() 1, getDeviceType()
     * 3 and port 37777 give ip + "_37777_DOOR"; getType() 2 with getDeviceType() 0 gives ip +
     * "_ALARM". A getDeviceType() outside 0 to 5 leaves dkey at its initial value. The result is
     * passed with the shown username through SynchronizeLocalDeviceHelper.getEncryptStr.
     */
    protected String getLocalDeviceKey(Device device) {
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
        String dkey = "";
        switch (device.getDeviceType()) {
            case 0:
                dkey = device.getIp() + "_" + type;
                break;
            case 1:
                dkey = device.getIp() + "_" + type;
                break;
            case 2:
                dkey = device.getIp() + "_" + type;
                break;
            case 3:
                dkey = device.getIp() + "_" + device.getPort() + "_" + type;
                break;
            case 4:
                dkey = device.getIp() + "_" + type;
                break;
            case 5:
                dkey = device.getIp() + "_" + type;
                break;
        }
        String username = ProviderManager.getAccountProvider().getShowUsername();
        String usernameKey = SynchronizeLocalDeviceHelper.getEncryptStr(username, dkey);
        return usernameKey;
    }

    /**
     * Callback for both upgrade-state queries; it returns early if the view is gone. A non-null
     * versionInfo is shown with the device id and version string; null shows no version. ret is
     * only logged.
     */
    @Override
    public void onCloudUpgradeStateResult(int ret, String deviceId, String version, DeviceVersion versionInfo) {
        if (mView == null || mView.get() == null) {
            return;
        }
        LogHelper.d("blue", "get cloud upgrade state result = " + ret, null);
        upgrading = false;
        if (mView == null || mView.get() == null) {
            return;
        }
        if (versionInfo != null) {
            mView.get().showVersion(true, deviceId, version, versionInfo);
        } else {
            LogHelper.d("blue", "cloud upgrade state get failed", null);
            mView.get().showVersion(false, "", "", null);
        }
    }

    /**
     * Confirmation step for removing channel shares; the actual call runs in runBatchDelChnShare.
     */
    @Override
    public void batchDelChnShare(final String deviceSn, final String openUserID, List<String> channelIds) {
        new CommonAlertDialog.Builder(mView.get().getActivity())
                .setCancelable(false)
                .setMessage(StringRes2.CANCEL_SHARE_CONFIRM)
                .setPositiveButton(StringRes2.DHBUTTON_OK, (dialog, which) -> runBatchDelChnShare(deviceSn, openUserID, channelIds, dialog, which))
                .setNegativeButton(StringRes2.DHBUTTON_CANCEL, null)
                .show();
    }

    /**
     * Calls batchDelChnShare on DMSSThreadPool. Its result is only logged: any call that returns
     * normally hides progress and reloads the version view. Only a BusinessException shows
     * DELETE_FAILED.
     */
    private void runBatchDelChnShare(String deviceSn, String openUserId, List ids, CommonAlertDialog dialog, int which) {
        mView.get().showProgressDialog(StringRes2.LOADING, false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.d("blue", " delete result = " + ProviderManager.getSassProvider().batchDelChnShare(deviceSn, openUserId, ids), null);
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().hideProgressDialog();
                            mView.get().showVersionLoading();
                        }
                    });
                } catch (BusinessException e) {
                    e.printStackTrace();
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().showToastInfo(StringRes2.DELETE_FAILED, Toast.LENGTH_SHORT);
                            mView.get().hideProgressDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Confirms, then restarts arcDevice through restartDevice with a 15000 timeout on an RxThread,
     * and the handler shows the outcome. Message what 1 carries the Boolean result. Any other
     * message is cast to a BusinessException in obj and shown as an error tip.
     */
    @Override
    public void loadShareList() {
        new CommonAlertDialog.Builder(mView.get().getContextInfo())
                .setMessage(StringRes2.RESTART_DEVICE_CONFIRM)
                .setPositiveButton(StringRes2.DHBUTTON_OK, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        mView.get().showProgressDialog(StringRes2.LOADING, false);
                        final DHBaseHandler handler = new DHBaseHandler(mView) {
                            @Override
                            protected void handleBusiness(Message msg) {
                                mView.get().hideProgressDialog();
                                if (msg.what == 1) {
                                    if ((Boolean) msg.obj) {
                                        mView.get().showToastInfo(StringRes2.RESTART_SUCCESS, 20000);
                                        mView.get().showVersionLoading();
                                    } else {
                                        mView.get().showToastInfo(StringRes2.RESTART_FAILED, Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), Toast.LENGTH_SHORT);
                                }
                            }
                        };

                        BaseRxOnSubscribe subscriber = new BaseRxOnSubscribe(handler) {
                            @Override
                            public void doTask() throws BusinessException {
                                boolean result = ProviderManager.getSassProvider().restartDevice(arcDevice.getCloudDevice().getSN(), 15000);
                                handler.obtainMessage(1, result).sendToTarget();
                            }
                        };

                        RxThread thread = new RxThread();
                        thread.createThread(subscriber);
                    }
                })
                .setNegativeButton(StringRes2.DHBUTTON_CANCEL, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Confirmation step for deleting one share by shareID; the work runs in runDeleteShareDevice.
     */
    @Override
    public void deleteShareDevice(final String deviceSn, final String openUserID, final String shareID) {
        new CommonAlertDialogWithTitle.Builder(mView.get().getActivity()).setCancelable(false)
                .setMessage(StringRes2.CANCEL_SHARE_CONFIRM)
                .setPositiveButton(StringRes2.DHBUTTON_OK, (dialog, which) -> runDeleteShareDevice(deviceSn, openUserID, shareID, dialog, which))
                .setNegativeButton(StringRes2.DHBUTTON_CANCEL, null)
                .show();
    }

    /**
     * Same flow as runBatchDelChnShare: the result is only logged, and the call counts as success
     * unless a BusinessException is thrown.
     */
    private void runDeleteShareDevice(String deviceSn, String openUserId, String shareId, CommonAlertDialogWithTitle dialog, int which) {
        mView.get().showProgressDialog(StringRes2.LOADING, false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.d("blue", " delete result = " + ProviderManager.getSassProvider().deleteShareDevice(deviceSn, openUserId, shareId), null);
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().hideProgressDialog();
                            mView.get().showVersionLoading();
                        }
                    });
                } catch (BusinessException e) {
                    e.printStackTrace();
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().showToastInfo(StringRes2.DELETE_FAILED, Toast.LENGTH_SHORT);
                            mView.get().hideProgressDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // A missing "device_arc" extra leaves arcDevice null.
        arcDevice = (Device) intent.getSerializableExtra("device_arc");
    }

    /**
     * Unshare result, posted on the UI thread by DeleteCloudShareListener's channel path with
     * 20000 for success and -1 otherwise; the presenter is also UnShareConfigTask's listener. On
     * 20000 it deletes arcDevice's row, its alarm parts for type 11 and its DDNS config. It then
     * broadcasts the deletion and "device_delete_cloud_action" and reloads. Any other code shows
     * DELETE_FAILED. It always acts on arcDevice.
     */
    @Override
    public void onShareConfigResult(int ret) {
        mView.get().hideProgressDialog();
        if (ret == 20000) {
            DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomLogicProvider().getUsername(3))
                    .deleteById(arcDevice.getCloudDevice().getId());
            if (arcDevice.getCloudDevice().getDeviceType() == 11) {
                //删除该报警主机下面的定防区信息
                AlarmPartDao.getInstance(mView.get().getActivity(), ProviderManager.getAccountCustomLogicProvider()
                        .getUsername(3)).delAllArcDeviceGateWayPartsByDeviceSn(arcDevice.getCloudDevice().getSN());
            }
            DeviceManager.instance().deleteDDNSConfigByDevice(arcDevice);
            notifyDeviceDeleted();
            Bundle bundle = new Bundle();
            bundle.putString("sn", arcDevice.getCloudDevice().getSN());
            new DeviceManagerCommonEvent("device_delete_cloud_action", bundle).notifyEvent();
            mView.get().showVersionLoading();
        } else {
            mView.get().showToastInfo(StringRes2.DELETE_FAILED, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Entry point of the delete action for arcDevice. Ids below 1000000 get the local delete
     * dialog. Higher ids get the unshare dialog when getIsShared() is 1 or the maintenance status
     * is 3, and the unbind dialog otherwise.
     */
    @Override
    public void clearShare() {
        if (arcDevice.getId() < 1000000) {
            showDeleteLocalDialog(arcDevice);
            // The top-device entry is removed right after the dialog is shown, before the user
            // confirms or cancels. The local path passes a null user name; the cloud path passes
            // the account user name.
            DeviceManager.instance().deleteTopDeviceByIpAndUserName(arcDevice.getIp(), null);
        } else {
            if (arcDevice.getCloudDevice().getIsShared() == 1 ||
                    arcDevice.getCloudDevice().getMaintenanceStatus() == 3) {
                showUnshareDialog(arcDevice);
            } else {
                showDeleteCloudDialog(arcDevice);
            }
            DeviceManager.instance().deleteTopDeviceByIpAndUserName(arcDevice.getIp(), ProviderManager.getAccountCustomProvider().getUsername(3));
        }

    }


}
