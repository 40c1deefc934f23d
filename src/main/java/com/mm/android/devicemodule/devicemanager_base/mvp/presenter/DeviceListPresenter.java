/*
 * Keeps a selectable device list for a view. loadDeviceList and setDeviceType fill deviceList from
 * the model through handlers, setOperationName replaces it with a search result, and saveOperation
 * patches online state in place. startOperation starts a server refresh whose result reaches
 * deviceListResult and then applyOperationFlag, which reloads the list on success. openDevice
 * stores the device it is given and either selects it or, for a shared cloud device, asks whether
 * to stop sharing. updateOperation removes a device either by cloud unbind or through the model,
 * and both paths, like a successful unshare, end in onDeviceDeleted, which broadcasts
 * DEVICE_DELETED and deselects the device.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import ability.DeviceOperationPresenter;
import ability.DeviceSelectView;

import app.devicecontrol.DeviceListProvider;
import app.devicecontrol.DeviceRepository;

import com.cloud.buss.task.HomeDeviceListTask;
import com.cloud.buss.task.UnBindDeviceTask;
import com.cloud.buss.task.UnShareConfigTask;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.ShowDeviceAndFavoriteData;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import push.PushService;

import resources.StringRes;

public class DeviceListPresenter<T extends DeviceSelectView, M extends DeviceListProvider> extends BasePresenter<T> implements DeviceOperationPresenter, HomeDeviceListTask.DeviceListCallBack, UnShareConfigTask.OnShareConfigResultListener {
    /**
     * Always a DeviceRepository, created in the constructor and cast to M.
     */
    private M model;
    /**
     * Only a stored flag: setOperationEnabled writes it and isOperationRunning reads it.
     */
    private boolean manualRefresh;
    /**
     * The same instance is passed to showSelectDevices each time and is cleared and refilled in
     * place.
     */
    private List<Device> deviceList;
    /**
     * The last device given to openDevice; onShareConfigResult and onDeviceDeleted() act on it, so
     * it must be set before the unshare reply arrives.
     */
    private Device device;

    public DeviceListPresenter(T view) {
        super(view);
        model = (M) new DeviceRepository();
        deviceList = new ArrayList<Device>();
        manualRefresh = false;
    }

    /**
     * Acts on the stored device field, not on a parameter.
     */
    private void onDeviceDeleted() {
        onDeviceDeleted(device);
    }

    private void onDeviceDeleted(Device deleted) {
        // 发送设备删除消息
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED);
        mView.get().deselectDevice(deleted);
    }

    private void loadDeviceList(final boolean showSelect) {
        // Marks loading; the handler clears the mark on any reply.
        mView.get().setSelectAll(true);
        DHBaseHandler hander = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().setSelectAll(false);
                // The list is cleared before what is checked, so a failed query leaves it empty.
                deviceList.clear();
                if (msg.what == 1) {
                    ShowDeviceAndFavoriteData data = (ShowDeviceAndFavoriteData) msg.obj;
                    List<Device> mDevices = data.getDevices();
                    deviceList.addAll(mDevices);
                    mView.get().showSelectDevices(deviceList, false);
                    mView.get().showSelectEmpty();
                    // On success, showSelect only reveals the selection; on failure the selection
                    // is left as it was.
                    if (showSelect) {
                        mView.get().setSelectVisible(true);
                    }
                }
            }
        };

        model.queryDevices(DeviceConstantHelper.DeviceType.all, false, false, "", hander);
    }

    @Override
    public void openDevice(Device device, Context context) {
        this.device = device;
        // Ids at or above 1000000 are cloud devices; a cloud device whose getIsShared() is 1 goes
        // to the stop-sharing dialog instead of being selected.
        if (device.getId() >= 1000000
                && (device.getCloudDevice().getIsShared() == 1)) {
            showShareCancelDialog(device, context);
        } else {
            mView.get().selectDevice(device);
        }
    }

    @Override
    public void closeDevice() {

    }

    protected void showShareCancelDialog(final Device device, Context context) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessage(StringRes.share_cancel_query)
                .setCancelable(false)
                .setNegativeButton(StringRes.cancel, null)
                .setPositiveButton(StringRes.device_share_no_more_share, new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        mView.get().showProgressDialog(StringRes.HandleProgress, false);
                        List devices = new ArrayList();
                        devices.add(device.getCloudDevice());
                        UnShareConfigTask task = new UnShareConfigTask(String.valueOf(ProviderManager.getAccountProvider()
                                .getUserId()), devices, DeviceListPresenter.this);
                        // Each confirm creates a new cached thread pool for the task, and its
                        // result returns to onShareConfigResult.
                        task.executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }).show();
    }

    @Override
    public int getOperationState() {
        // Returns the model's device count, not the size of deviceList.
        return model.getDeviceCount();
    }

    public void refreshEmptyState() {
        mView.get().clearSelection();
    }


    @Override
    public void setOperationName(String text) {
        deviceList.clear();
        // Null or blank text such as "  " leaves the list empty; otherwise the model filters all
        // device types by the text. The true passed to the view marks a search result.
        if (text != null && !"".equals(text.trim())) {
            List<Device> list = model.getDevices(DeviceConstantHelper.DeviceType.all, false, true, text);
            deviceList.addAll(list);
        }

        mView.get().showSelectDevices(deviceList, true);
    }

    @Override
    public void updateOperation(final Device device) {
        if (device.getId() >= 1000000) {//如果是云设备,则调用云接口删除设备
            mView.get().showProgressDialog(StringRes.HandleProgress, false);
            new UnBindDeviceTask(device.getCloudDevice().getSN(), device, new UnBindDeviceTask.OnUnBindDeviceResultListener() {
                @Override
                public void onUnBindDeviceResult(int resultID) {
                    // Any code other than 20000 counts as failure; 20000 removes the device.
                    if (resultID != 20000) {//删除失败
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(StringRes.device_operation_failed, 0);
                    } else {//删除成功
                        // Local cleanup runs only when a login password is stored, but the view is
                        // told of the deletion either way.
                        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                            model.setFilterType(device.getCloudDevice().getId());
                            model.removeDevice(device.getCloudDevice().getSN());
                            ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), 0);
                            // For a subscribed device, the local push record is deleted here and
                            // the push-alarm stop and logout run on a separate thread.
                            if(PushManager.instance().isDeviceSubscribed(device.getId())){
                                PushManager.instance().delPushByDeviceId(device.getId());
                                new Thread(){
                                    @Override
                                    public void run() {
                                        String regId = ProviderManager.getDMSSMainProvider().getRegisterId();
                                        LoginHandle login = LoginModule.instance().getLoginHandle(device);
                                        IN_PushAlarmStop in = new IN_PushAlarmStop();
                                        in.strRegisterID = regId;
                                        PushService.getInstance().stopPushAlarm(login.handle, in);
                                        LoginModule.instance().logOut(device.getId());
                                    }
                                }.start();
                            }
                        }
                        mView.get().hideProgressDialog();
                        onDeviceDeleted(device);
                    }
                }
            }).executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            // Non-cloud devices go through model.refreshDevice: what 1 means removed, 2 means
            // failed, and any other reply only hides the dialog.
            DHBaseHandler hander = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    switch (msg.what) {
                        case 1:
                            onDeviceDeleted(device);
                            break;
                        case 2:
                            mView.get().showToastInfo(StringRes.delete_failed, 0);
                            break;
                        default:
                            break;
                    }
                }
            };
            model.refreshDevice(device, hander);
        }
    }

    @Override
    public void deviceListResult(int result) {
        // Server results skip the double-click guard that setOperationFlag applies and always ask
        // for the selection to be shown.
        applyOperationFlag(result, true);
    }

    @Override
    public void startOperation() {
        String loginName = ProviderManager.getAccountCustomProvider().getUsername(3);
        String loginPassword = ProviderManager.getAccountProvider().getLoginPassword();
        HomeDeviceListTask deviceListTask = new HomeDeviceListTask(ProviderManager.getAppProvider().getAppContext(), loginName, loginPassword, this);
        // The result comes back through deviceListResult.
        deviceListTask.setIsManualRefresh(true);
        deviceListTask.execute();
    }

    @Override
    public boolean isOperationRunning() {
        return manualRefresh;
    }

    @Override
    public void onShareConfigResult(int result) {
        mView.get().hideProgressDialog();
        if (result == 20000) {
            // A result of 20000 is handled as a deletion of the device stored by openDevice.
            model.setFilterType(device.getCloudDevice().getId());
            onDeviceDeleted();
        } else {
            mView.get().showToastInfo(StringRes.delete_failed, 0);
        }
    }

    /***
     * 更新列表中设备的在线离线状态
     */
    @Override
    public void saveOperation(String sn, String isOnlineStr) {
        if (sn == null || isOnlineStr == null) {
            return;
        }

        LogUtil.d("lyw", "updateDeviceOnlineOfflineState sn:" + sn + "--"
                + "isOnlineStr:" + isOnlineStr);
        if (deviceList == null) {
            return;
        }
        // The first case-insensitive serial match wins and ends the loop, e.g. sn "ab12" updates a
        // device whose serial is "AB12". Entries without a cloud device are skipped, and an
        // unknown serial changes nothing.
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getCloudDevice() == null) {
                continue;
            }
            if (sn.equalsIgnoreCase(deviceList.get(i).getCloudDevice().getSN())) {
                deviceList.get(i).getCloudDevice().setIsOnline(isOnlineStr);
                return;
            }
        }
    }

    @Override
    public void setOperationFlag(int result, boolean showSelect) {
        // A call within the double-click window is dropped entirely.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        applyOperationFlag(result, showSelect);
    }

    private void applyOperationFlag(int result, boolean showSelect) {
        // Selection is disabled before the active check, so it stays disabled even when the view
        // is inactive.
        mView.get().setSelectEnabled(false);
        if (!mView.get().isViewActive()) {
            return;
        }
        // 20000 refreshes and reloads the list; other codes show a generic error toast, except
        // 40004 and 40005, which fail without a toast.
        if (result == 20000) {
            mView.get().refreshSelection();
            loadDeviceList(showSelect);
        } else {
            if (result != 40004 && result != 40005) {
                mView.get().showToastInfo(StringRes.ERROR_STR_UNKNOW, 0);
            }
            if (showSelect) {
                mView.get().setSelectVisible(false);
            }
        }
    }

    @Override
    public void startPlay(Bundle bundle, int playType) {
        // Changes the caller's bundle before passing it on.
        bundle.putBoolean("play_show_settings", false);
        bundle.putBoolean("play_show_none", true);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, playType);
    }

    @Override
    public void setOperationEnabled(boolean enabled) {
        manualRefresh = enabled;
    }

    @Override
    public void setDeviceType(DeviceConstantHelper.DeviceType deviceType) {
        // Same as loadDeviceList but for one device type, without showSelectEmpty and without
        // changing selection visibility.
        mView.get().setSelectAll(true);
        DHBaseHandler hander = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().setSelectAll(false);
                deviceList.clear();
                if (msg.what == 1) {
                    ShowDeviceAndFavoriteData data = (ShowDeviceAndFavoriteData) msg.obj;
                    List<Device> mDevices = data.getDevices();
                    deviceList.addAll(mDevices);
                    mView.get().showSelectDevices(deviceList, false);
                }
            }
        };

        model.queryDevices(deviceType, false, false, "", hander);
    }
}
