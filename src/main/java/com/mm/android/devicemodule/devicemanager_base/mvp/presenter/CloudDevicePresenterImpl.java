/*
 * Deletes, unbinds, unshares, restarts and checks upgrade status for the device this screen shows,
 * which is the field arcDevice. The view's actions call the interface methods loadDeviceList,
 * modifyDevice, refreshDeviceList, resetDevice and the share deletes, and each opens a
 * confirmation dialog. After confirmation the work runs off the main thread on a thread pool, an
 * Rx scheduler, a task executor or RxThread. The results go back to the view on the UI thread,
 * where the progress dialog is hidden and the user gets a toast or an upgrade-view update.
 * dispatchIntentData must run before any method that reads arcDevice. Every successful delete ends
 * in notifyDeviceDeleted and hideUpgrade.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import ability.DeviceManagePresenter;
import ability.UpgradeView;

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
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.saas.ISaasService;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.fendarel.RouterProviders;

import config2.DeviceCloudApi;

import firmwareupgrade.DeviceStatusQueryTask;
import firmwareupgrade.UpgradeTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import push.PushService;

import resources6.StringRes2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.store.AlarmPartStore;
import app.store.MessageStore;
import app.store.PushMessageStore;

/**
 * Generic over the view so that subclasses can use any UpgradeView. The class registers itself as
 * the listener for upgrade-status answers from DeviceStatusQueryTask and for unshare answers from
 * UnShareConfigTask, so those results come back through onStatusResult and onShareConfigResult.
 */
public class CloudDevicePresenterImpl<T extends UpgradeView> extends BasePresenter<T>
        implements DeviceManagePresenter, DeviceStatusQueryTask.StatusListener, UnShareConfigTask.OnShareConfigResultListener {

    /**
     * Set to true when resetDevice starts an upgrade-status query, and set back to false in
     * onStatusResult when the answer arrives.
     */
    private boolean isUpgrading = false;

    /**
     * The device this screen acts on, read from the intent extra "device_arc" in
     * dispatchIntentData. loadDeviceList, refreshDeviceList and onShareConfigResult use it without
     * checking for null, so the intent must be dispatched first.
     */
    private Device arcDevice;

    public CloudDevicePresenterImpl(T view) {
        super(view);
    }

    /**
     * 解绑云设备
     */
    private void unbindCloudDevice(final Device device) {
        // Unbinds the cloud device by its serial number. The listener gets the task's result code,
        // and only 20000 counts as success. Any other code hides the progress dialog, shows the
        // unbind-failed toast and returns before any local cleanup, so the local records stay in
        // place.
        UnBindDeviceTask unBindDeviceTask = new UnBindDeviceTask(device.getCloudDevice().getSN(), device, new UnBindDeviceTask.OnUnBindDeviceResultListener() {
            @Override
            public void onUnBindDeviceResult(int resultCode) {
                if (resultCode != 20000) {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringRes2.unbindFailed, 0);
                    return;
                }

                // Local data is removed only when a login password is stored. With an empty
                // password the unbind still counts as done, and the code goes straight to hiding
                // the dialog and broadcasting the deletion.
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    LoginModule.instance().logOut(device.getId());
                    // The device, channel and alarm-part tables are opened with the account name
                    // returned for argument 3, so all three deletes act on the same account's
                    // data.
                    String username = ProviderManager.getAccountCustomProvider().getUsername(3);
                    DeviceDao.getInstance(mView.get().getActivity(), username).deleteById(device.getCloudDevice().getId());
                    ChannelDao.getInstance(mView.get().getActivity(), username).deleteBySn(device.getCloudDevice().getSN());
                    // Only cloud device type 11 also has its alarm-part rows cleared, keyed by the
                    // device serial number.
                    if (device.getCloudDevice().getDeviceType() == 11) {
                        AlarmPartDao.getInstance(mView.get().getActivity(), username).delAllArcDeviceGateWayPartsByDeviceSn(device.getCloudDevice().getSN());
                    }
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), 0);
                    DeviceManager.instance().deleteDDNSConfigByDevice(device);
                    ProviderManager.getMessageProvider().clearChannelMessagesByDeviceId(0, device.getCloudDevice().getSN());
                    Bundle bundle = new Bundle();
                    bundle.putString("sn", device.getCloudDevice().getSN());
                    // The bundle carries the serial number under "sn", so listeners of
                    // "device_delete_cloud_action" can drop their own data for this device.
                    new DeviceManagerCommonEvent("device_delete_cloud_action", bundle).notifyEvent();
                }
                mView.get().hideProgressDialog();

                notifyDeviceDeleted();
                mView.get().hideUpgrade();
            }
        });
        // The unbind task runs on a newly created cached thread pool.
        unBindDeviceTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Removes a local device with no dialog and no call to stop its alarm push, which
     * deleteLocalDevice does make. All database and store cleanup runs on the shared ThreadPool,
     * and only the view update goes to the UI thread.
     */
    @Override
    public void removeDevice(Device device) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Logs out by device id first, then deletes the device, channel and push rows that
                // share the same id.
                LoginModule.instance().logOut(device.getId());
                DeviceManager.instance().delDeviceById(device.getId());
                ChannelManager.instance().deleteChannelsByDid(device.getId());
                PushManager.instance().delPushByDeviceId(device.getId());
                Bundle bundle = new Bundle();
                bundle.putString("uid", device.getUid());
                new DeviceManagerCommonEvent("device_delete_local_action", bundle).notifyEvent();
                // Message cleanup depends on the device type. Types 0 and 1 use the local data
                // provider, keyed by id and type. Type 2 clears alarm parts and messages keyed by
                // the IP. Type 3 clears the zone preferences. Any other type skips this step.
                if (device.getType() == 0 || device.getType() == 1) {
                    ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
                } else if (device.getType() == 2) {
                    AlarmPartStore.getInstance().deleteByIp(device.getIp());
                    MessageStore.getInstance().deleteBySn(device.getIp());
                } else if (device.getType() == 3) {
                    clearWiredAlarmZones(device);
                }
                // Push messages are stored by uid for types 2 and 3 and by device id for every
                // other type, so the delete has to use the matching key.
                if (device.getType() == 2 || device.getType() == 3) {
                    PushMessageStore.getInstance().deleteByUid(device.getUid());
                } else {
                    PushMessageStore.getInstance().deleteByDeviceId(device.getId());
                }
                // The UI update runs only while the view reference still returns a view. The
                // refresh and hideUpgrade are posted to the activity's UI thread because this code
                // is on a pool thread.
                if (null != mView && null != mView.get()) {
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDeviceDeleted();
                            mView.get().hideUpgrade();
                        }
                    });
                }
            }
        });
    }

    // 清除SharedPreferences中保存的防区数据
    private void clearWiredAlarmZones(Device device) {
        // Each device has its own preferences file, named with the fixed prefix followed by the
        // device IP, so a device's zone data is found by its IP alone.
        SharedPreferences share = ProviderManager.getAppProvider().getAppContext().getSharedPreferences(
                "WIRED_ALARM_DEVICE_ZONE_" + device.getIp(), Context.MODE_PRIVATE);
        if (share == null) {
            return;
        }
        SharedPreferences.Editor edit = share.edit();
        // Resets zones 1 to 8, because the loop stops before 9. For each zone the sn and name
        // become empty strings and the channel id becomes -1. The keys end in the zone number, so
        // zone 3 uses "WIRED_ALARM_DEVICE_ZONE_IPC_SN_3".
        for (int i = 1; i < 9; i ++) {
            edit.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + i, "");
            edit.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + i, -1);
            edit.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + i, "");
            // commit() writes to storage synchronously on each pass of the loop. Both callers run
            // this method on a ThreadPool thread, not on the UI thread.
            edit.commit();
        }
    }

    /**
     * Deletes a local device only after its alarm push has been dealt with. If that push call
     * fails, nothing is deleted and the view is asked to show its upgrade dialog. The progress
     * dialog opens here on the caller's thread, and the rest runs on ThreadPool.
     */
    protected void deleteLocalDevice(final Device device) {
        mView.get().showProgressDialog(StringRes2.pleaseWait, false);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The app's push registration id is read first, because both push calls below need
                // it.
                final String pushId = ProviderManager.getDMSSMainProvider().getRegisterId();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // Integer.MIN_VALUE means the stop call was not made. This way only a real return
                // of 0 from stopPushAlarm passes the check below, and for type 2 the outcome is
                // held in success instead.
                int pushAlarmStopResult = Integer.MIN_VALUE;
                boolean success = false;
                // Type 2 calls startPushAlarmCfg rather than a stop call. The name it passes is
                // the package name with its dots replaced by underscores, followed by "_alarmbox",
                // so a.b.c becomes a_b_c_alarmbox. The values 1000L and 3 and the device's uid and
                // name are passed along unchanged.
                if (device.getType() == 2) {
                    success = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(loginHandle.handle
                            , pushId, mView.get().getActivity().getPackageName().replace(".", "_") + "_alarmbox", 1000L, 3, device.getUid(), device.getDeviceName(), "");
                } else {
                    IN_PushAlarmStop in = new IN_PushAlarmStop();
                    in.strRegisterID = pushId;
                    pushAlarmStopResult = PushService.getInstance().stopPushAlarm(loginHandle.handle, in);
                }
                // Success on either branch lets the deletion go ahead. Unlike removeDevice, this
                // path also removes the DDNS config.
                if (success || pushAlarmStopResult == 0) {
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
                        AlarmPartStore.getInstance().deleteByIp(device.getIp());
                        MessageStore.getInstance().deleteBySn(device.getIp());
                    } else if (device.getType() == 3) {
                        clearWiredAlarmZones(device);
                    }
                    if (device.getType() == 2 || device.getType() == 3) {
                        PushMessageStore.getInstance().deleteByUid(device.getUid());
                    } else {
                        PushMessageStore.getInstance().deleteByDeviceId(device.getId());
                    }
                    // Logout comes last here, after every record is gone, while removeDevice logs
                    // out before deleting anything.
                    LoginModule.instance().logOut(device.getId());

                    if (null != mView && null != mView.get()) {
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.get().hideProgressDialog();
                                notifyDeviceDeleted();
                                mView.get().hideUpgrade();
                            }
                        });
                    }
                } else {
                    // The push call failed and nothing local was deleted, so only the progress
                    // dialog is closed and the upgrade dialog is shown.
                    if (null != mView && null != mView.get()) {
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.get().hideProgressDialog();
                                mView.get().showUpgradeDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 通知设备删除
     */
    private void notifyDeviceDeleted() {
        // Every successful delete path in this class ends here. It fires a DEVICE_DELETED common
        // event, then asks the home screen to refresh its device list, passing false.
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED);
        RouterProviders.getHomeProvider().refreshHomeDevices(false);
    }

    /**
     * Chooses the confirmation text. A cloud device of type 11 with an id of 1000000 or more gets
     * unbindArcConfirm, and every other device gets the generic message. The cloud-entity null
     * check runs before the type is read.
     */
    protected void showCloudUnbindDialog(final Device device) {
        int message = StringRes2.unbindConfirm;
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
            message = StringRes2.unbindArcConfirm;
        }
        CommonAlertDialogWithTitle confirmUnbindDialog = new CommonAlertDialogWithTitle.Builder(mView.get().getActivity())
                .setTile(StringRes2.promptTitle)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialogWithTitle.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialogWithTitle dialog, int id) {
                        mView.get().showProgressDialog(StringRes2.pleaseWait, false);
                        // The top-device entry for this IP and account is removed as soon as the
                        // user confirms, before the unbind result is known. It stays removed even
                        // if the unbind then fails.
                        DeviceManager.instance().deleteTopDeviceByIpAndUserName(device.getIp(), ProviderManager.getAccountCustomProvider().getUsername(3));
                        unbindCloudDevice(device);
                    }
                })
                .setNegativeButton(StringRes2.cancel, null).show();
    }

    /**
     * The positive button uses the static DeleteConfirmListener, which holds the presenter and the
     * device explicitly. That listener chooses between a cloud-synchronized delete and a plain
     * local delete.
     */
    protected void showLocalDeleteDialog(final Device device) {
        CommonAlertDialog confirmUnbindDialog = new CommonAlertDialog.Builder(mView.get().getActivity())
                .setMessage(StringRes2.deleteLocalConfirm)
                .setCancelable(false)
                .setPositiveButton(StringRes2.delete, new DeleteConfirmListener(this, device))
                .setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int id) {
                    }
                }).show();
    }

    /**
     * Removes a device that is shared to this account. There are two routes, and both report
     * through onShareConfigResult: channel-level shares use batchDelChnShare, and whole-device
     * shares use UnShareConfigTask.
     */
    protected void showShareDeleteDialog(final Device device) {
        final CommonAlertDialog confirmUnbindDialog = new CommonAlertDialog.Builder(mView.get().getActivity())
                .setMessage(StringRes2.deleteConfirm)
                .setCancelable(false)
                .setNegativeButton(StringRes2.cancel, null)
                .setPositiveButton(StringRes2.delete, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int id) {
                        mView.get().showProgressDialog(StringRes2.pleaseWait, false);
                        DeviceManager.instance().deleteTopDeviceByIpAndUserName(device.getIp(), ProviderManager.getAccountCustomProvider().getUsername(3));
                        // Channel shares are removed by passing an empty channel list. A response
                        // code of "10000" is mapped to 20000, so onShareConfigResult can use one
                        // success code for both routes. An exception leaves the value at -1, which
                        // is reported as a failure.
                        if (null != device && null != device.getCloudDevice() && device.getCloudDevice().judgeIsChannelShare()) {
                            ThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    int checkStatus = -1;
                                    try {
                                        BatchDelChnShareResp response = DeviceCloudApi.batchDelChnShare(device.getCloudDevice().getSN(), ProviderManager.getAccountProvider().getUserInfo().getOpenUserId(), new ArrayList<String>());
                                        if (response!= null && "10000".equals(response.code)) {
                                            checkStatus = 20000;
                                        }
                                    } catch (Exception e) {
                                    }

                                    final int checkStatusFinal = checkStatus;
                                    // onShareConfigResult updates the views, so it is posted to
                                    // the UI thread instead of being run on the pool thread.
                                    mView.get().getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onShareConfigResult(checkStatusFinal);
                                        }
                                    });
                                }
                            });
                        } else {
                            final List<DeviceEntity> deviceEntities = new ArrayList<>();
                            deviceEntities.add(device.getCloudDevice());
                            String openUserID;
                            // Platform 100 passes the numeric user id as a string. Every other
                            // platform passes the open user id from the user info.
                            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                                openUserID = String.valueOf(ProviderManager.getAccountProvider().getUserId());
                            } else {
                                openUserID = ProviderManager.getAccountProvider().getUserInfo().getOpenUserId();
                            }
                            // Passes this presenter as the listener, so the task reports back
                            // through onShareConfigResult in the same way as the channel-share
                            // route.
                            UnShareConfigTask unShareConfigTask = new UnShareConfigTask(openUserID, deviceEntities, CloudDevicePresenterImpl.this);
                            unShareConfigTask.executeOnExecutor(Executors.newCachedThreadPool());
                        }
                    }
                }).show();
    }

    /**
     * Opens the delete flow for arcDevice. Ids of 1000000 or more take the cloud dialogs: a device
     * that is shared, or has maintenance status 3, gets the share-removal dialog, and any other
     * gets the unbind dialog. Lower ids get the local delete dialog. For example, id 1000005 with
     * isShared 1 leads to showShareDeleteDialog.
     */
    @Override
    public void loadDeviceList() {
        if (arcDevice.getId() >= 1000000) {
            if (arcDevice.getCloudDevice().getIsShared() == 1 || arcDevice.getCloudDevice().getMaintenanceStatus() == 3) {
                showShareDeleteDialog(arcDevice);
            } else {
                showCloudUnbindDialog(arcDevice);
            }
        } else {
            showLocalDeleteDialog(arcDevice);
        }
    }

    /**
     * 根据设备类型生成设备描述并加密
     */
    protected String getEncryptedDeviceKey(Device device) {
        // Builds the key that CloudDeleteTask sends to delete the cloud copy of a local device.
        // getType gives the label: 0 is CCTV, 1 is DOOR and 2 is ALARM, and any other type keeps
        // the default "CCTV".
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
            default:
                break;
        }

        String uniqueDescriptor = "";
        // The shape of the descriptor depends on getDeviceType, not on getType. Device types 0, 1,
        // 2, 4 and 5 give ip_LABEL, and type 3 inserts the port as ip_port_LABEL. For example,
        // device type 3 with port 37777 and getType 2 gives ip + "_37777_ALARM". Any other device
        // type leaves the descriptor empty.
        switch (device.getDeviceType()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
                uniqueDescriptor = device.getIp() + "_" + type;
                break;
            case 3:
                uniqueDescriptor = device.getIp() + "_" + device.getPort() + "_" + type;
                break;
            default:
                break;
        }
        // The descriptor is encrypted together with the displayed username, so the same device
        // under another account gives a different key.
        return SynchronizeLocalDeviceHelper.getEncryptStr(ProviderManager.getAccountProvider().getShowUsername(), uniqueDescriptor);
    }

    /**
     * 显示删除nvr通道对话框
     */
    @Override
    public void modifyDevice(final Device device, final int index) {
        // Asks for confirmation, then deletes the device's channel number index through
        // deleteDeviceChannels. Returns at once, with no dialog, when the device or its cloud
        // entity is null.
        if (null == device || null == device.getCloudDevice()) {
            return;
        }

        int msgId = StringRes2.deleteConfirm;
        String connectMode = "";
        // Only Wi-Fi NVRs look up the channel's connect mode in the database. A mode of "1",
        // compared without case, switches to the wireless-channel message. The mode is also passed
        // to the device delete call. If no channel entity is found, the mode stays empty and the
        // generic message is used.
        if (device.getCloudDevice().isWifiNVRDevice()) {
            ChannelEntity entity = DeviceEntityExtensionKt.getChannelEntityBySnFromDB(device.getCloudDevice().getSN(), index);
            if (entity != null) {
                connectMode = entity.getConnectMode();
            }

            if (!TextUtils.isEmpty(connectMode) && connectMode.equalsIgnoreCase("1")) {
                msgId = StringRes2.deleteWirelessChannelConfirm;
            }
        }

        // Copied into a final local because the anonymous listener can only capture effectively
        // final variables, and connectMode is reassigned above.
        final String finalConnectMode = connectMode;
        CommonAlertDialogWithTitle confirmDelDialog = new CommonAlertDialogWithTitle.Builder(mView.get().getActivity())
                .setTile(StringRes2.promptTitle)
                .setCancelable(false)
                .setMessage(msgId)
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialogWithTitle.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialogWithTitle dialog, int i) {
                        deleteDeviceChannels(device, index, finalConnectMode, dialog, i);
                    }
                })
                .setNegativeButton(StringRes2.cancel, null).show();
    }

    /**
     * There are two routes. Channel-share devices with an id of 1000000 or more remove only this
     * account's share of the channel, through batchDelChnShare, and succeed on code "10000". Every
     * other device deletes the channel on the device itself, using its stored username and
     * password, with a 30*1000 ms timeout.
     */
    private void deleteDeviceChannels(final Device device, final int index, final String connectMode, final CommonAlertDialogWithTitle dialog, int i) {
        mView.get().showProgressDialog(StringRes2.pleaseWait, false);
        if (device.getId() >= 1000000 && device.getCloudDevice() != null && device.getCloudDevice().judgeIsChannelShare()) {
            final DeviceEntity parentDevice = device.getCloudDevice();
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    boolean isSuccess = false;
                    try {
                        ArrayList<String> channels = new ArrayList<>();
                        // The channel index is sent as a list with one string, so index 2 becomes
                        // ["2"].
                        channels.add(String.valueOf(index));
                        BatchDelChnShareResp response = DeviceCloudApi.batchDelChnShare(parentDevice.getSN(), ProviderManager.getAccountProvider().getUserInfo().getOpenUserId(), channels);
                        if (response!= null && "10000".equals(response.code)) {
                            isSuccess = true;
                        }
                    } catch (Exception e) {
                    }
                    final boolean result = isSuccess;
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().hideProgressDialog();
                            if (result) {
                                notifyDeviceDeleted();
                                mView.get().hideUpgrade();
                            } else {
                                mView.get().showToastInfo(StringRes2.deleteFailed);
                            }
                        }
                    });
                }
            });
        } else {
            // The map runs on the io scheduler and the subscriber runs on the main thread. A
            // BusinessException leaves the result false, so the user sees the delete-failed toast.
            Observable.just(index).map(new Func1<Integer, Boolean>() {
                @Override
                public Boolean call(Integer index) {
                    Boolean result = false;
                    try {
                        result = ProviderManager.getSassProvider().deleteNvrChannels(
                                device.getUserName(), device.getPassWord(), device.getCloudDevice().getSN(), index, connectMode, 30*1000);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    } finally {
                        mView.get().hideProgressDialog();
                    }
                    return result;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                notifyDeviceDeleted();
                                mView.get().hideUpgrade();
                            } else {
                                mView.get().showToastInfo(StringRes2.deleteFailed);
                            }
                        }
                    });
        }
    }

    /**
     * 获取云设备升级状态
     */
    @Override
    public void resetDevice(Device device, int index) {
        // Starts an upgrade-status query, and ids below 1000000 return at once with no view
        // update. An NVR with a channel index other than -1 queries that channel. Any other device
        // queries only if it supports PaaS or its capacity string contains "CloudUpdate"; if not,
        // the view is told there is no upgrade information. Answers come back through
        // onStatusResult.
        if (device.getId() < 1000000) {
            return;
        }
        String capacity = device.getCloudDevice().getCapacity();
        if (device.getCloudDevice().isNVRDevice() && index != -1) {
            isUpgrading = true;
            UpgradeTaskManager.getInstance().queryStatusByChannel(device.getCloudDevice(), index, this);
        } else {
            // For example, a device without PaaS whose capacity is null gets no query and
            // showUpgradeVersion(false, ...). A capacity of "X,CloudUpdate" still starts a query
            // without PaaS.
            if ((!device.getCloudDevice().isPaasSupport() && (null == capacity || !capacity.contains("CloudUpdate")))) {
                LogHelper.d("blue", "device not contains upgrade condition", null);
                mView.get().showUpgradeVersion(false, "", "", null);
            } else {
                LogHelper.d("blue", "device go get upgrade state", null);
                isUpgrading = true;
                UpgradeTaskManager.getInstance().queryStatus(device.getCloudDevice(), this);
            }
        }
    }

    /**
     * Decrypts the device's stored password through Easy4IpComponentApi, passing the account login
     * password as the first argument.
     */
    @Override
    public String getDeviceKey(DeviceEntity deviceEntity) {
        return Easy4IpComponentApi.getInstance().decryptDevicePassword(ProviderManager.getAccountProvider().getLoginPassword(), deviceEntity.getPassWord());
    }

    /**
     * 重启设备
     */
    @Override
    public void refreshDeviceList() {
        // Asks for confirmation, then restarts arcDevice by serial number with a 15000 ms timeout
        // on a thread created by RxThread. The handler hides the progress dialog first and then
        // reports the outcome.
        new CommonAlertDialog.Builder(mView.get().getContextInfo())
                .setMessage(StringRes2.restartConfirm)
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        mView.get().showProgressDialog(StringRes2.pleaseWait, false);
                        DHBaseHandler handler = new DHBaseHandler(mView) {
                            @Override
                            protected void handleBusiness(Message msg) {
                                mView.get().hideProgressDialog();
                                // A what value of 1 is the message posted by doTask, carrying the
                                // boolean restart result. Any other what value is cast to
                                // BusinessException and turned into a localized error tip.
                                if (msg.what == 1) {
                                    boolean result = (boolean) msg.obj;
                                    if (result) {
                                        mView.get().showToastInfo(StringRes2.restartSuccess, 20000);
                                        mView.get().hideUpgrade();
                                    } else {
                                        mView.get().showToastInfo(StringRes2.restartFailed, 0);
                                    }
                                } else {
                                    BusinessException e = (BusinessException)msg.obj;
                                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(e, mView.get().getContextInfo(), new int[0]), 0);
                                }
                            }
                        };
                        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
                            @Override
                            public void doTask() throws BusinessException {
                                // The boolean result reaches the handler as msg.obj, and the
                                // handler's handleBusiness shows the toast.
                                boolean result = ProviderManager.getSassProvider().restartDevice(CloudDevicePresenterImpl.this.arcDevice.getCloudDevice().getSN(), 15000);
                                handler.obtainMessage(1, result).sendToTarget();
                            }
                        };
                        RxThread rxThread = new RxThread();
                        rxThread.createThread(subscribe);
                    }
                })
                .setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int what) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 获取云设备升级状态
     */
    @Override
    public void onStatusResult(int status, String nowVersion, String upgradeContent, DeviceVersion deviceVersion) {
        // Only deviceVersion decides what the view shows. If it is not null, the versions and the
        // upgrade content are shown; if it is null, the view gets no upgrade information. status
        // is only logged. isUpgrading is cleared in both cases.
        if (null == mView || null == mView.get()) {
            return;
        }
        LogHelper.d("blue", "get cloud upgrade state result = " + status, null);
        isUpgrading = false;
        if (null != mView && null != mView.get()) {
            if (null != deviceVersion) {
                mView.get().showUpgradeVersion(true, nowVersion, upgradeContent, deviceVersion);
            } else {
                LogHelper.d("blue", "cloud upgrade state get failed", null);
                mView.get().showUpgradeVersion(false, "", "", null);
            }
        }
    }

    /**
     * Confirms, then removes the given channel shares on a DMSSThreadPool thread. The provider's
     * boolean is only logged, so any return without an exception hides the dialogs. Only a
     * BusinessException shows the delete-failed toast.
     */
    @Override
    public void batchDelChnShare(final String sn, final String openUserId, final List<String> channels) {
        new CommonAlertDialog.Builder(mView.get().getActivity()).setCancelable(false).setMessage(StringRes2.deleteShareConfirm)
                .setPositiveButton(StringRes2.confirm, (dialog, which) -> doBatchDelChnShare(sn, openUserId, channels, dialog, which))
                .setNegativeButton(StringRes2.cancel, null).show();
    }

    /**
     * dialog and which come from the confirm button. The progress dialog opens before the
     * background call and closes in both result branches.
     */
    private void doBatchDelChnShare(final String sn, final String openUserId, final List<String> channels,
                                    CommonAlertDialog dialog, int which) {
        mView.get().showProgressDialog(StringRes2.pleaseWait, false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean beLocal = ProviderManager.getSassProvider().batchDelChnShare(sn, openUserId, channels);
                    LogHelper.d("blue", " delete result = " + beLocal, null);
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().hideProgressDialog();
                            mView.get().hideUpgrade();
                        }
                    });
                } catch (BusinessException e) {
                    e.printStackTrace();
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().showToastInfo(StringRes2.deleteFailed, 0);
                            mView.get().hideProgressDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Works like batchDelChnShare, but removes the whole share identified by sn, the owner's open
     * user id and the shared user's open user id.
     */
    @Override
    public void deleteShareDevice(final String sn, final String openUserId, final String shareOpenUserId) {
        new CommonAlertDialogWithTitle.Builder(mView.get().getActivity())
                .setCancelable(false)
                .setMessage(StringRes2.deleteShareConfirm)
                .setPositiveButton(StringRes2.confirm, (dialog, which) -> deleteShareDeviceInBackground(sn, openUserId, shareOpenUserId, dialog, which))
                .setNegativeButton(StringRes2.cancel, null).show();
    }

    /**
     * The provider's boolean is only logged. Success is assumed unless deleteShareDevice throws a
     * BusinessException, which shows the delete-failed toast.
     */
    private void deleteShareDeviceInBackground(final String sn, final String openUserId, final String shareOpenUserId, CommonAlertDialogWithTitle dialog, int which) {
        mView.get().showProgressDialog(StringRes2.pleaseWait, false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean beLocal = ProviderManager.getSassProvider().deleteShareDevice(sn, openUserId, shareOpenUserId);
                    LogHelper.d("blue", " delete result = " + beLocal, null);
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().hideProgressDialog();
                            mView.get().hideUpgrade();
                        }
                    });
                } catch (BusinessException e) {
                    e.printStackTrace();
                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().showToastInfo(StringRes2.deleteFailed, 0);
                            mView.get().hideProgressDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Positive-button action of the local delete dialog. A device whose getFromCloudLocal is 1 is
     * first deleted from its cloud copy, but only when the OEM module needs synchronization and a
     * login password exists. Otherwise deleteLocalDevice runs directly.
     */
    private static class DeleteConfirmListener implements CommonAlertDialog.OnClickListener {
        final CloudDevicePresenterImpl presenter;
        final Device device;

        DeleteConfirmListener(CloudDevicePresenterImpl presenter, Device device) {
            this.presenter = presenter;
            this.device = device;
        }

        @Override
        public void onClick(CommonAlertDialog commonAlertDialog, int i) {
            // Removes the top-device entry with a null username, while the cloud dialogs pass the
            // account name returned for argument 3.
            DeviceManager.instance().deleteTopDeviceByIpAndUserName(device.getIp(), null);
            final String loginPassword = ProviderManager.getAccountProvider().getLoginPassword();
            if (device.getFromCloudLocal() == 1 && OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(loginPassword)) {
                ((UpgradeView) presenter.mView.get()).showProgressDialog(StringRes2.pleaseWait, false);
                DMSSThreadPool.getInstance().execute(new CloudDeleteTask(this));
            } else {
                presenter.deleteLocalDevice(device);
            }
        }
    }

    /**
     * Runs on DMSSThreadPool. It builds the encrypted key, asks the SaaS service to delete that
     * cloud copy with a 15 * 1000 ms timeout, and posts the outcome to the UI thread as a result
     * runnable or an error runnable.
     */
    private static class CloudDeleteTask implements Runnable {
        final DeleteConfirmListener listener;

        CloudDeleteTask(DeleteConfirmListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                ISaasService sassService = ProviderManager.getSassProvider();
                String key = listener.presenter.getEncryptedDeviceKey(listener.device);
                boolean beLocal = sassService.deleteLocalDeviceFromCloud(key, 15 * 1000);
                LogHelper.d("blue", " delete result = " + beLocal, null);
                ((UpgradeView) listener.presenter.mView.get()).getActivity().runOnUiThread(new CloudDeleteResultRunnable(this, beLocal));
            } catch (BusinessException e) {
                e.printStackTrace();
                ((UpgradeView) listener.presenter.mView.get()).getActivity().runOnUiThread(new CloudDeleteErrorRunnable(this));
            }
        }
    }

    /**
     * Runs on the UI thread with the cloud result. If it is true, this starts deleteLocalDevice,
     * which does its work on ThreadPool, and clears the device's login mode. If it is false, it
     * shows the delete-failed toast. The progress dialog is hidden afterwards in both cases.
     */
    private static class CloudDeleteResultRunnable implements Runnable {
        final CloudDeleteTask task;
        final boolean deleted;

        CloudDeleteResultRunnable(CloudDeleteTask task, boolean deleted) {
            this.task = task;
            this.deleted = deleted;
        }

        @Override
        public void run() {
            if (deleted) {
                task.listener.presenter.deleteLocalDevice(task.listener.device);
                // 云登过的设备被删除，就清除token
                DeviceManager.instance().clearLoginMode(task.listener.device.getId());
            } else {
                ((UpgradeView) task.listener.presenter.mView.get()).showToastInfo(StringRes2.deleteFailed, 0);
            }
            ((UpgradeView) task.listener.presenter.mView.get()).hideProgressDialog();
        }
    }

    /**
     * Runs when deleteLocalDeviceFromCloud throws a BusinessException. Local records are left as
     * they are, and only the toast and the hidden dialog show the failure.
     */
    private static class CloudDeleteErrorRunnable implements Runnable {
        final CloudDeleteTask task;

        CloudDeleteErrorRunnable(CloudDeleteTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            ((UpgradeView) task.listener.presenter.mView.get()).showToastInfo(StringRes2.deleteFailed, 0);
            ((UpgradeView) task.listener.presenter.mView.get()).hideProgressDialog();
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        // Base handling runs first. Then the target device is read from the serializable extra
        // "device_arc", and it is null if the extra is missing.
        super.dispatchIntentData(intent);
        arcDevice = (Device) intent.getSerializableExtra("device_arc");
    }

    /**
     * Shared by both share-removal routes. A result of 20000 deletes the cloud device row, the
     * alarm parts of a type-11 device and the DDNS config, then broadcasts the deletion and calls
     * hideUpgrade. Any other value shows delete-failed. It acts on arcDevice, not on the device
     * given to showShareDeleteDialog, so those two must be the same device.
     */
    @Override
    public void onShareConfigResult(int result) {
        mView.get().hideProgressDialog();
        if (result == 20000) {
            DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3)).deleteById(arcDevice.getCloudDevice().getId());
            if (arcDevice.getCloudDevice().getDeviceType() == 11) {
                AlarmPartDao.getInstance(mView.get().getActivity(), ProviderManager.getAccountCustomLogicProvider().getUsername(3)).delAllArcDeviceGateWayPartsByDeviceSn(arcDevice.getCloudDevice().getSN());
            }
            DeviceManager.instance().deleteDDNSConfigByDevice(arcDevice);
            notifyDeviceDeleted();
            Bundle bundle = new Bundle();
            bundle.putString("sn", arcDevice.getCloudDevice().getSN());
            new DeviceManagerCommonEvent("device_delete_cloud_action", bundle).notifyEvent();
            mView.get().hideUpgrade();
        } else {
            mView.get().showToastInfo(StringRes2.deleteFailed, 0);
        }
    }
}
