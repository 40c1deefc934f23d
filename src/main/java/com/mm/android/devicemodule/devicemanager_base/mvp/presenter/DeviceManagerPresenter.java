/*
 * Loads, filters, orders and updates a device list for a home view, passing results back to it.
 * Work goes to a DeviceRepository together with handler objects, and each handler turns the
 * returned Message (what, obj, arg1) into view calls. The presenter keeps two lists. allDevices is
 * the unfiltered master list, used for filtering and top ordering. deviceList is the list on
 * screen, and it may be refilled or swapped for a new object. A refresh normally runs loadDevices,
 * then DeviceListTask calls deviceListResult, then setState, then requestAllDevices, then
 * queryDeviceList. Many SN-keyed methods first look up the matching cloud device in deviceList.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import contract.DevicePresenter;
import app.contract2.HomeView;
import db.UserInfo;
import app.device4.DeviceRepository;
import app.device4.DeviceRepositoryImpl;
import resources.StringRes;
import app.device2.DeviceSelection;

import com.cloud.buss.task.DeviceListTask;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.asyncbuilder.AsyncBuilder;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.DeviceFilter;
import com.mm.android.mobilecommon.entity.device.SetPrivacyModeBean;
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.DHHelper;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Implements both DeviceListTask callbacks so that loadDevices can pass this presenter as both
 * listeners. The task's result then returns through deviceListResult and setState.
 */
public class DeviceManagerPresenter<V extends HomeView, R extends DeviceRepository> extends BasePresenter<V> implements DevicePresenter, DeviceListTask.DeviceListCallBack, DeviceListTask.DeviceListFinishRefreshCallBack {

    /**
     * Always built as a DeviceRepositoryImpl and cast to R. selectDevice depends on that, because
     * it casts back to reach the top-device list.
     */
    private R model = (R) new DeviceRepositoryImpl();

    /**
     * The list shown in the view. Its iterator is a snapshot, so the SN lookups can walk it while
     * it is refilled. queryDeviceList may replace the whole object.
     */
    private CopyOnWriteArrayList<Device> deviceList = new CopyOnWriteArrayList<>();

    /**
     * The unfiltered master list read by filterDevices and reordered by selectDevice. addDevices
     * makes this field point at the caller's own list, so later reordering changes that list.
     */
    private List<Device> allDevices = new ArrayList<>();

    public DeviceManagerPresenter(V view) {
        super(view);
    }

    @Override
    public void setDeviceType(DeviceConstantHelper.DeviceType type) {
        // Taken before the request is sent, so the time uploaded in the handler covers the whole
        // round trip.
        final long startTime = System.currentTimeMillis();
        mView.get().setLoading(true);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().setLoading(false);
                // Both lists are emptied before the branch, so a failed request shows an empty
                // list rather than the previous one.
                deviceList.clear();
                allDevices.clear();
                final long endTime = System.currentTimeMillis();
                DHHelper.uploadDeviceListTime(startTime, endTime);
                if (msg.what == 1) {
                    List<Device> deviceInfos = (List<Device>) msg.obj;
                    allDevices.addAll(deviceInfos);
                    deviceList.addAll(deviceInfos);
                    // queryDeviceList then swaps deviceList for the repository's enriched result.
                    queryDeviceList(deviceList);
                } else {
                    mView.get().showDeviceList(deviceList, false, true);
                }
                // In this variant queryDeviceList returns at once, so filterDevices(false) is what
                // rebuilds and shows deviceList from allDevices.
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    filterDevices(false);
                }
            }
        };
        model.requestDevices(type, false, handler);
    }

    /**
     * Read by filterDevices and by the background fetch in setFlags. setFilter only replaces it
     * and does not re-filter, so filterDevices must be called for the view to change.
     */
    private DeviceFilter deviceFilter = new DeviceFilter();

    @Override
    public void setFilter(DeviceFilter filter) {
        deviceFilter = filter;
    }

    /**
     * Runs when setState gets the success result. It is the same flow as setDeviceType, but always
     * for DeviceType.all, and it saves a JSON snapshot.
     */
    private void requestAllDevices(boolean isShowErrorToast) {
        //请求全部设备,需要加载框
        mView.get().setLoading(true);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().setLoading(false);
                deviceList.clear();
                allDevices.clear();
                if (msg.what == 1) {
                    List<Device> deviceInfos = (List<Device>) msg.obj;
                    allDevices.addAll(deviceInfos);
                    deviceList.addAll(deviceInfos);
                    //持久化保存所有设备信息
                    WeakDataHolder.getInstance().saveData("allDevicesJson", JsonUtil.toJson(deviceList));
                    queryDeviceList(deviceList);

                } else {
                    // On failure only the refresh indicator is stopped. The view reference is
                    // checked because the view may be gone by the time the reply comes in.
                    if (mView.get() != null)
                        mView.get().finishRefresh(false);
                }
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    filterDevices(false);
                }
            }
        };
        model.requestDevices(DeviceConstantHelper.DeviceType.all, false, handler);
    }

    /**
     * Sends the list to the repository for enrichment. On success it shows the result and starts
     * three follow-ups: the XVR/alarm-box update, the sync, and the alarm-box request.
     */
    public void queryDeviceList(List<Device> deviceList) {
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            return;
        }
        mView.get().setLoading(true);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override protected void handleBusiness(Message msg) {
                mView.get().setLoading(false);
                if (msg.what == 1) {
                    List<Device> devices = (List<Device>) msg.obj;
                    // The cast needs msg.obj to be a CopyOnWriteArrayList. The field gets this new
                    // object instead of being refilled, so earlier references to the old list no
                    // longer follow it.
                    DeviceManagerPresenter.this.deviceList = (CopyOnWriteArrayList<Device>) devices;
                    mView.get().showDeviceList(DeviceManagerPresenter.this.deviceList, false, true);
                    // A separate ArrayList copy goes to the update and sync calls, so their work
                    // does not share the object that backs the view.
                    List<Device> deviceInfos = new ArrayList<>();
                    deviceInfos.addAll(DeviceManagerPresenter.this.deviceList);
                    updateXvrAndAlarmboxDevices(deviceInfos);
                    syncDeviceList(deviceInfos);
                    requestAlarmBoxes(DeviceManagerPresenter.this.deviceList);
                } else {
                    // On failure the view gets deviceList as it stood before the query.
                    mView.get().showDeviceList(DeviceManagerPresenter.this.deviceList, false, true);
                }
            }
        };
        model.queryDeviceList(deviceList, handler);
    }

    /**
     * A static handler that holds the view only through a WeakReference and sends each message
     * code to one view method. devices is set only by syncDeviceList. Other callers leave it null,
     * so showMenus then gets null as its first argument.
     */
    public static class PresenterMessageHandler<T extends HomeView> extends DHBaseHandler {
        WeakReference<T> viewRef;
        List<Device> devices;

        PresenterMessageHandler(WeakReference<T> mView) {
            super(mView);
            viewRef = mView;
        }

        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                // The map holds two lists keyed 0 and 1. A missing key gives null, and null is
                // passed on to showMenus.
                Map<Integer, List<Device>> deviceInfos = (Map<Integer, List<Device>>) msg.obj;

                List<Device> deviceList1 = deviceInfos.get(1);

                List<Device> deviceList0 = deviceInfos.get(0);

                viewRef.get().showMenus(devices, deviceList0, deviceList1, false, true);
            } else if (msg.what == 9004) {
                String toastContent = (String) msg.obj;
                viewRef.get().showToast(toastContent);
            } else if (msg.what == 9001 || msg.what == 9002 || msg.what == 9003) {
                Device device = (Device) msg.obj;
                viewRef.get().showDevice(device);
            } else if (msg.what == 9005) {
                List deviceDefenceStatuses = (List) msg.obj;
                viewRef.get().showDefenceStatus(deviceDefenceStatuses);
            } else if (msg.what == 9006 || msg.what == 9007 || msg.what == 9018 || msg.what == 9021) {
                String toastContent = (String) msg.obj;
                viewRef.get().showToast(toastContent);
            } else if (msg.what == 9008 || msg.what == 9009) {
                // Only code 9008 carries an AppUpgradeInfo. Code 9009 calls showUpgrade with null.
                AppUpgradeInfo upgradeInfo = null;
                if (msg.what == 9008) {
                    upgradeInfo = (AppUpgradeInfo) msg.obj;
                }
                viewRef.get().showUpgrade(upgradeInfo);
            } else if (msg.what == 9010) {
                UserInfo userInfo = (UserInfo) msg.obj;
                viewRef.get().showUser(userInfo);
            } else if (msg.what == 9011) {
                int loadingType = (Integer) msg.obj;
                // The check passes only when the boxed integer equals 10000. Any other value shows
                // a failed result.
                viewRef.get().showCheckResult(loadingType == 10000);
            } else if (msg.what == 9012) {
                viewRef.get().showCheckResult(false);
            } else if (msg.what == 9013) {
                DeviceSelection deviceSelection = (DeviceSelection) msg.obj;
                int selectType = deviceSelection.getSelectedIndex();
                Device currentDevice = deviceSelection.getDevice();
                viewRef.get().showDeviceStatus(true, selectType, currentDevice);
            } else if (msg.what == 9014) {
                viewRef.get().showDeviceStatus(false, -1, null);
            } else if (msg.what == 9016) {
                viewRef.get().setSearchVisible(false);
            } else if (msg.what == 9015) {
                viewRef.get().setSearchVisible(true);
            } else if (msg.what == 9017) {
                MemoryChannel memoryChannel = (MemoryChannel) msg.obj;
                viewRef.get().showChannel(memoryChannel);
            } else if (msg.what == 9019) {
                ChannelEntity channelEntity = (ChannelEntity) msg.obj;
                viewRef.get().showChannelEntity(channelEntity);
            } else if (msg.what == 9020 && viewRef != null && viewRef.get() != null) {
                viewRef.get().hideProgressDialog();
                SetPrivacyModeBean setPrivacyModeBean = (SetPrivacyModeBean) msg.obj;
                viewRef.get()
                       .showChannelState(setPrivacyModeBean.getSetSuccess(), setPrivacyModeBean.getPrivacyModelOpen(),
                               setPrivacyModeBean.getChannelEntity());
            } else if (msg.what == 2) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().hideProgressDialog();
                    // The error code comes in arg1. Only 3071 and 3072 produce a toast. Any other
                    // code just closes the dialog.
                    int error_code = msg.arg1;
                    if (error_code == 3071) {
                        viewRef.get().showToastInfo(StringRes.common_msg_no_privilege_tip);
                    } else if (error_code == 3072) {
                        viewRef.get().showToastInfo(StringRes.user_fail_tip);
                    }
                }
            }
        }
    }

    @Override
    public void addDevices(List<Device> deviceInfos) {
        // Keeps the caller's list object itself, with no copy. deviceList is not touched until the
        // next filter or selection.
        allDevices = deviceInfos;
    }

    @Override
    public void setAccount(String sn, String isOnline) {
        // Changes only the first device whose cloud SN matches, ignoring case. Devices without a
        // cloud entity are skipped. If there is no match or an argument is null, nothing happens.
        if (sn != null && isOnline != null && deviceList != null) {
            Iterator<Device> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device.getCloudDevice() == null) {
                    continue;
                }
                if (sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                    device.getCloudDevice().setIsOnline(isOnline);
                    mView.get().showToast(sn);
                    return;
                }
            }
        }
    }

    @Override
    public void verifyPassword(String sn, String status, String description) {
        if (sn != null && status != null && deviceList != null) {
            Iterator<Device> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device.getCloudDevice() == null) {
                    continue;
                }
                if (sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                    // Any casing of SolarWorkMode.SLEEPING_MODE_STR is stored in its canonical
                    // form. Every other status clears the field to an empty string.
                    device.getCloudDevice()
                          .setDeviceStatus(
                                  SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(status) ? SolarWorkMode.SLEEPING_MODE_STR : "");
                    mView.get().showToast(sn);
                    return;
                }
            }
        }
    }

    @Override
    public void updatePassword(String sn, String isPasswordUpdate, String errorMsg, String devUpdateTime) {
        if (sn != null && isPasswordUpdate != null && deviceList != null) {
            Iterator<Device> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device.getCloudDevice() == null) {
                    continue;
                }
                if (sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                    // An empty or null errorMsg means the matching device is updated locally and
                    // the view is told. Otherwise the repository is asked to handle the update.
                    // Either way the search stops at the first match.
                    if (TextUtils.isEmpty(errorMsg)) {
                        device.getCloudDevice().setIsOnline(isPasswordUpdate);
                        device.getCloudDevice().setDeviceStatus("");
                        device.getCloudDevice().setDevUpdateTime(devUpdateTime);
                        mView.get().showToast(sn);
                    } else {
                        PresenterMessageHandler<V> handler = new PresenterMessageHandler<>(mView);
                        model.updatePassword(handler, sn, isPasswordUpdate, errorMsg);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Puts a device at the head of the list. The top-device list from the repository is reordered
     * or extended, allDevices is rearranged to match, deviceList is rebuilt, and the top list is
     * saved back.
     */
    @Override
    public void selectDevice(Device device) {
        List<Device> topdevices = ((DeviceRepositoryImpl) model).getDeviceList2();
        if (device.isTopDevice()) {
            // The device is already pinned, so its entries in the top list move to the front
            // instead of being added again.
            topdevices = moveDeviceToTop(topdevices, device);
            allDevices = moveTopDevices(topdevices, allDevices);
            deviceList.clear();
            deviceList.addAll(allDevices);
            mView.get().showDeviceList(deviceList, false, true);
            mView.get().setMenuEnabled(true);
        } else {
            // A new pin: the device is flagged and placed at index 0 before allDevices is
            // reordered.
            device.setTopDevice(true);
            topdevices.add(0, device);
            allDevices = moveTopDevices(topdevices, allDevices);
            deviceList.clear();
            deviceList.addAll(allDevices);
            mView.get().setMenuEnabled(true);
            mView.get().showDeviceList(deviceList, false, true);
        }
        ((DeviceRepositoryImpl) model).setTopDevices(topdevices);
    }

    /**
     * Local devices match on IP, port and type, and only against other local entries. Cloud
     * devices match on IP alone against cloud entries. getIp must not be null, because equals is
     * called on it.
     */
    private List<Device> moveDeviceToTop(List<Device> topDevices, Device myDevice) {
        if (!myDevice.isFromCloud()) {
            for (int i = 0; i < topDevices.size(); i++) {
                Device device = topDevices.get(i);
                if (myDevice.getIp().equals(device.getIp())
                        && myDevice.getPort().equals(device.getPort())
                        && myDevice.getType() == device.getType()
                        && !device.isFromCloud()) {
                    // Each match is taken out and put back at index 0. Example: with [A,B,C], a
                    // match on B at i=1 gives [B,A,C], and the loop then goes on to check C at
                    // i=2.
                    topDevices.remove(device);
                    topDevices.add(0, device);
                }
            }
        } else {
            for (int i = 0; i < topDevices.size(); i++) {
                Device device = topDevices.get(i);
                if (myDevice.getIp().equals(device.getIp()) && device.isFromCloud()) {
                    topDevices.remove(device);
                    topDevices.add(0, device);
                }
            }
        }
        return topDevices;
    }

    /**
     * Walks the top list from last to first and moves each match to the front of allDevices, so
     * the head ends up in top-list order. Example: with top [X,Y], Y goes to the front first, then
     * X, giving [X,Y,…].
     */
    private List<Device> moveTopDevices(List<Device> topDevices, List<Device> allDevices) {

        int size = topDevices.size();
        if (topDevices.size() > 0) {
            for (int i = size - 1; i >= 0; i--) {
                for (int j = 0; j < allDevices.size(); j++) {
                    // Both devices local: match on IP, port and type. Both cloud: match on IP
                    // alone. A local/cloud pair never matches. A top entry with no match in
                    // allDevices is skipped.
                    if (!allDevices.get(j).isFromCloud() && !topDevices.get(i).isFromCloud()) {
                        if (allDevices.get(j).getIp().equals(topDevices.get(i).getIp())
                                && allDevices.get(j).getPort().equals(topDevices.get(i).getPort())
                                && allDevices.get(j).getType() == topDevices.get(i).getType()) {
                            Device topDevice = allDevices.get(j);
                            // The top entry's sort value and top flag are copied onto the device
                            // in allDevices. The inner loop then stops, so only the first match
                            // for each top entry is moved.
                            topDevice.setSort(topDevices.get(i).getSort());
                            topDevice.setTopDevice(true);
                            allDevices.remove(topDevice);
                            allDevices.add(0, topDevice);
                            break;
                        }
                    } else {
                        if (allDevices.get(j).isFromCloud() && topDevices.get(i).isFromCloud()) {
                            if (allDevices.get(j).getIp().equals(topDevices.get(i).getIp())) {
                                Device topDevice = allDevices.get(j);
                                topDevice.setSort(topDevices.get(i).getSort());
                                topDevice.setTopDevice(true);
                                allDevices.remove(topDevice);
                                allDevices.add(0, topDevice);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return allDevices;
    }

    @Override
    public List<NewMenuItem> createMenuItems(String[] menuCodeList1) {
        // Builds the menu items straight from the repository. This presenter keeps no state for
        // them.
        return model.createMenuItems(menuCodeList1);
    }

    @Override
    public void updateDevices(List<Device> devices) {
        // The caller's list is copied, so the repository gets its own list and not the caller's
        // object.
        List<Device> deviceInfos = new ArrayList<>();
        deviceInfos.addAll(devices);
        updateXvrAndAlarmboxDevices(deviceInfos);
    }

    /**
     * On success the view gets the updated devices through showDevices. On failure only a log line
     * is written, and the view is left as it was.
     */
    public void updateXvrAndAlarmboxDevices(List<Device> deviceInfos) {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    List<Device> deviceInfos = (List<Device>) msg.obj;
                    mView.get().showDevices(deviceInfos);
                } else {
                    LogUtil.d("yizhou", "updateXvrAndAlarmboxDevice error");
                }
            }
        };
        model.updateXvrAndAlarmboxDevices(deviceInfos, handler);
    }

    /**
     * Puts the list into handler.devices. When code 1 comes back, showMenus then gets this list
     * together with the two lists from the returned map.
     */
    public void syncDeviceList(List<Device> deviceList) {
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        handler.devices = deviceList;
        model.syncDeviceList(deviceList, handler);
    }

    public void requestDeviceStatus(boolean needClear) {
        // Replies go through PresenterMessageHandler, so the result reaches the view by its
        // message code.
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        model.requestDeviceStatus(needClear, handler);
    }

    public void requestDeviceStatusByKey(String key, Integer value) {
        // No handler is passed, so nothing from this request reaches the view through this
        // presenter.
        model.requestDeviceStatusByKey(key, value);
    }

    public void closeCamera(DeviceEntity device, ChannelEntity channel, boolean openPrivacyMode) {
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        // The progress dialog is shown before the request. PresenterMessageHandler closes it on
        // code 9020 or code 2.
        mView.get().showProgressDialog(StringRes.device_control_msg_publish_bookmark, true);
        // The literal "closeCamera" is passed as the operation name together with the requested
        // privacy state.
        model.setPrivacyMode(device, channel, "closeCamera", openPrivacyMode, handler);
    }

    public void requestCloudData(String sn, String password, String userName) {
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        model.requestCloudData(sn, password, userName, handler);
    }

    public void requestDeviceParams(String sn, String username, String password) {
        // The request is sent only when the SN matches a cloud device in deviceList. That device's
        // DeviceEntity goes with it. Otherwise nothing is sent.
        if (sn != null && deviceList != null) {
            Iterator<Device> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device.getCloudDevice() == null) {
                    continue;
                }
                if (sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                    PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
                    model.requestDeviceParams(handler, sn, username, password, device.getCloudDevice());
                    return;
                }
            }
        }

    }

    public void requestDeviceConfig(Device device) {
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        model.requestDeviceConfig(device, handler);
    }

    public void requestDeviceDetail(Device device) {
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        model.requestDeviceDetail(device, handler);
    }

    @Override
    public void reset() {
        // Delegates the reset to the repository. The presenter's own lists are left as they are.
        model.reset();
    }

    @Override
    public void saveName(String deviceUuid, String name) {
        LogUtil.d("V1.99.600", "调用 getForceUpgradeInfo");
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        // The UUID and name are sent on to getForceUpgradeInfo. Replies come back through
        // PresenterMessageHandler.
        model.getForceUpgradeInfo(deviceUuid, name, handler);
    }

    @Override
    public void setFlags(boolean isLogin, boolean isLoginHk) {
        // Fetches cloud devices in the background using the login flag and the current
        // deviceFilter, then merges the result on the main thread.
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<List<Device>>() {
            @Override
            public List<Device> doInBackground() throws Exception {
                return ProviderManager.getDeviceProvider().fetchCloudDevices(isLogin, deviceFilter);
            }
        }).loading(new AsyncBuilder.LoadingListener() {
            @Override
            public void beginLoading() {
                // The loading indicator is shown only when isLoginHk is true, but finishLoading
                // always hides it.
                if (isLoginHk) {
                    mView.get().setLoading(true);
                }
            }
            
            @Override
            public void finishLoading() {
                mView.get().setLoading(false);
            }
        }).resultInMain(null, new AsyncBuilder.ResultListener<List<Device>>() {
            @Override
            public void onSuccess(List<Device> params) {
                // Results are dropped after a fast double click or when the view is no longer
                // active. Neither list changes in that case.
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                if (!mView.get().isViewActive()) {
                    return;
                }
                // Only logged in on platform 101 are the stream configs also requested.
                if (ProviderManager.getAppProvider().isLogin()
                        && ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                    LogUtil.i("getVideoPlaySizeConfig");
                    loadSortedDevices();
                }

                // A login fetch replaces both lists. Otherwise the fetched devices are added after
                // the ones already there.
                if (isLogin) {
                    deviceList.clear();
                    allDevices.clear();
                }
                allDevices.addAll(params);
                deviceList.addAll(params);
                // The view is handed the merged list and the new batch on their own so it can work
                // out the difference.
                mView.get().updateDiff(deviceList, params);
            }

            @Override
            public void onError(@NonNull BusinessException e) {
                // On failure the refresh is stopped and the request is marked as failed. The lists
                // are left unchanged.
                mView.get().finishRefresh(false);
                mView.get().setRequestSuccess(false);
            }
        });

    }

    private void loadSortedDevices() {
        // Returns at once if there is no view, before any handler is built.
        if (mView == null || mView.get() == null) {
            return;
        }
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // Only a success reaches the view. Any other message code is ignored.
                if (msg.what == 1) {
                    List<DeviceStreamConfig> streamConfigs = (List<DeviceStreamConfig>) msg.obj;
                    mView.get().showStreamConfigs(streamConfigs);
                }
            }
        };
        model.requestStreamConfigs(handler);
    }

    public void setDeviceOption(Device device, int deviceOption) {
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        // The option value goes to the repository unchecked. Replies come back through
        // PresenterMessageHandler.
        model.setDeviceOption(device, deviceOption, handler);
    }

    @Override
    public void refreshList() {
        // Fetches the sites and sends a successful result to showSites. Failures are ignored.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    List<Device> deviceInfos = (List<Device>) msg.obj;
                    mView.get().showSites(deviceInfos);
                }
            }
        };
        model.requestSites(handler);
    }

    @Override
    public void showStreamConfig(Context context, List<DeviceStreamConfig> streamConfigs) {
        // Passes the context and configs straight to the repository. No presenter state is
        // involved.
        model.showStreamConfig(context, streamConfigs);
    }

    public void requestAlarmBoxes(List<Device> deviceList) {

        // Collects the cloud entities whose device type is 19. Devices without a cloud entity are
        // skipped.
        List<DeviceEntity> deviceEntities = new ArrayList<>();
        for (Device device : deviceList) {
            DeviceEntity deviceEntity = device.getCloudDevice();
            if (deviceEntity != null && deviceEntity.getDeviceType() == 19) {
                deviceEntities.add(deviceEntity);
            }
        }

        // No request is made when no device qualifies.
        if (deviceEntities.size() > 0) {
            PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
            model.requestAlarmBoxes(deviceEntities, handler);
        }
    }

    /**
     * Rebuilds deviceList from allDevices. Cloud devices must pass both the site filter and the
     * type filter. Local devices only need to pass the site filter.
     */
    public void filterDevices(final boolean isRequested) {
        List<Device> devicesFilterList = new ArrayList<>();
        try {
            for (Device device : allDevices) {
                if (device.getCloudDevice() != null) {
                    if (deviceFilter.filterSiteId(device.getDeviceSiteId())
                            && deviceFilter.filterDeviceType(device.getCloudDevice().getDeviceType())) {
                        devicesFilterList.add(device);
                    }
                } else {
                    if (deviceFilter.filterSiteId(device.getDeviceSiteId())) {
                        devicesFilterList.add(device);
                    }
                }
            }
        } catch (Exception e) {

        }
        // Only a user-requested filter that matches nothing shows the empty-device toast. An
        // automatic pass with no match just shows an empty list.
        if (devicesFilterList.isEmpty() && isRequested) {
            mView.get().showToastInfo(StringRes.empty_device);
            deviceList.clear();
            mView.get().showDeviceList(deviceList, false, true);
        } else {
            deviceList.clear();
            deviceList.addAll(devicesFilterList);
            // In the variant that calls filterDevices(false), queryDeviceList returns at once, so
            // the filtered list is shown as is.
            queryDeviceList(deviceList);
            mView.get().showDeviceList(deviceList, false, true);
        }
    }

    @Override
    public void saveSecret(String sn, String name, String secret) {
        // Finds the first cloud device whose SN matches, ignoring case. It returns if none matches
        // and sends nothing when the secret is null or empty.
        DeviceEntity device = null;
        if (sn != null && deviceList != null) {
            Iterator<Device> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                Device currentDevice = iterator.next();
                if (currentDevice.getCloudDevice() == null) {
                    continue;
                }
                if (sn.equalsIgnoreCase(currentDevice.getCloudDevice().getSN())) {
                    device = currentDevice.getCloudDevice();
                    break;
                }
            }
            if (device == null) {
                return;
            }
            if (!TextUtils.isEmpty(secret)) {
                PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
                model.saveSecret(handler, sn, name, secret, device);
            }
        }
    }

    @Override
    public void setChannelInfo(String sn, String channelId, String secret, int status) {
        // Same lookup as saveSecret. The channel ID and status are sent only when a device matches
        // and the secret is not empty.
        DeviceEntity device = null;
        if (sn != null && deviceList != null) {
            Iterator<Device> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                Device currentDevice = iterator.next();
                if (currentDevice.getCloudDevice() == null) {
                    continue;
                }
                if (sn.equalsIgnoreCase(currentDevice.getCloudDevice().getSN())) {
                    device = currentDevice.getCloudDevice();
                    break;
                }
            }
            if (device == null) {
                return;
            }
            if (!TextUtils.isEmpty(secret)) {
                PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
                model.setChannelInfo(handler, sn, channelId, secret, status, device);
            }
        }
    }

    public void setDeviceStatus(String sn, int status, String secret) {
        // Same lookup and secret check as saveSecret, before the status is sent to the repository.
        DeviceEntity device = null;
        if (sn != null && deviceList != null) {
            Iterator<Device> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                Device currentDevice = iterator.next();
                if (currentDevice.getCloudDevice() == null) {
                    continue;
                }
                if (sn.equalsIgnoreCase(currentDevice.getCloudDevice().getSN())) {
                    device = currentDevice.getCloudDevice();
                    break;
                }
            }
            if (device == null) {
                return;
            }
            if (!TextUtils.isEmpty(secret)) {
                PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
                model.setDeviceStatus(handler, sn, status, secret, device);
            }
        }
    }

    public void modifyDevice(boolean enable, String value, boolean confirm, DeviceEntity device) {
        PresenterMessageHandler<V> handler = new PresenterMessageHandler<V>(mView);
        // device must not be null. Its name, password and SN are read from it and sent along with
        // the new value and the confirm flag.
        model.modifyDevice(device.getDeviceName(), enable, value, device.getPassWord(), confirm, device.getSN(), handler);
    }

    @Override
    public boolean isLoading() {
        // Returns true only when the date saved for this account's email equals today's date,
        // formatted by the app's yyyyMMdd formatter. The saved value must not be null, because
        // equals is called on it.
        String key = ProviderManager.getAccountCustomProvider().getAccountEmail();
        if (ProviderManager.getDMSSLocalDataProvider()
                           .getShowAccountUpgradeLightTipsDate(key)
                           .equals(ProviderManager.getAppProvider()
                                                  .getSimpleDateFormatyyyyMMdd()
                                                  .format(System.currentTimeMillis()))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void deviceListResult(int result) {
        // Task results always go to setState with error reporting switched on.
        setState(result, true);
    }

    @Override
    public void loadDevices() {
        LogUtil.d("V1.99.600", "调用fetchCloudDeviceData");
        LogUtil.d("fetchCloudDeviceData", LogHelper.getStackTrace());
        // The task is built with the saved username and login password, and with this presenter as
        // both callbacks.
        String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
        String password = ProviderManager.getAccountProvider().getLoginPassword();
        DeviceListTask task = new DeviceListTask(ProviderManager.getAppProvider().getAppContext(), userName, password, this, this);
        //此处，判断是手动刷新还是自动刷新
        task.setIsManualRefresh(true);
        // Each call creates a new cached thread pool to run the task.
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void finishRefresh() {
        // Only an active view is told to stop refreshing.
        if (mView.get() != null && mView.get().isViewActive()) {
            mView.get().finishRefresh(false);
        }
    }

    @Override
    public void setState(final int result, final boolean isShowErrorToast) {
        // 20000 is the only result treated as success.
        int result0 = 20000;
        // Nothing is requested or shown once the view is inactive.
        if (!mView.get().isViewActive()) {
            LogUtil.d("DeviceListTask", "!isViewActive");
            return;
        }
        LogUtil.d("DeviceListTask", "result ==" + result);
        if (result == result0) {
            // On success every device is requested again. The platform-101 check below only writes
            // a log line.
            requestAllDevices(isShowErrorToast);
            if (ProviderManager.getAppProvider().isLogin()
                    && ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                LogUtil.i("getVideoPlaySizeConfig");
            }
        } else {
            LogUtil.d("DeviceListTask", "deviceListResult ---> mView.get().updateRefreshState(false)");
            mView.get().finishRefresh(false);
            // A failed result always stops the refresh. It also marks the request as failed only
            // when isShowErrorToast is true.
            if (isShowErrorToast) {
                mView.get().setRequestSuccess(false);
            }
        }
    }
}
