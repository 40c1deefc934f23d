/*
 * Presenter for a device settings view: it keeps the device list, sends each user action to a
 * device operation API, and passes back handlers that turn the replies into view calls. It shares
 * two lists: devices holds the loaded set, and deviceList, a copy-on-write list, holds what the
 * view shows. Loads clear and refill both lists, filterDevices and syncDeviceList rebuild
 * deviceList, and the per-device methods look up deviceList by cloud serial number, ignoring case.
 * Replies come as Message objects and are handled either by anonymous handlers for list loads or
 * by DeviceSettingCallback, which routes each what code to one view method. A refresh runs
 * HomeDeviceListTask with this presenter as its callback, then goes through deviceListResult,
 * setDeviceState and loadAllDevices, and ends in syncDeviceList or filterDevices.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cloud.buss.task.HomeDeviceListTask;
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
import com.mm.android.mobilecommon.mvp.IBaseView;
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

import ability.DeviceListPresenter;
import ability.DeviceSettingsView;
import app.devicecontrol.DeviceOperationApi;
import app.devicecontrol.DeviceRepository2;
import app.device5.DeviceState2;
import resources.StringRes;
import app.state.StateHolder2;

/**
 * T is the view type and M the API type, but the constructor always builds a DeviceRepository2 and
 * casts it to M, and showDeviceDetail casts deviceApi back to DeviceRepository2, so M must be a
 * type that object satisfies.
 */
public class ObjectTypeIcons<T extends DeviceSettingsView, M extends DeviceOperationApi> extends BasePresenter<T> implements DeviceListPresenter, HomeDeviceListTask.DeviceListCallBack {
    /**
     * Every server or database operation goes through this object; the constructor creates it and
     * nothing reassigns it.
     */
    private M deviceApi;
    /**
     * Replaced by applyDeviceFilter and read later by filterDevices and by the background fetch in
     * setDeviceFlags, so a new filter takes effect only on the next of those calls.
     */
    private DeviceFilter deviceFilter;

    /**
     * Unfiltered source list. showDevices swaps the reference, and filterDevices and
     * showDeviceDetail rebuild deviceList from it.
     */
    private List<Device> devices;
    /**
     * The shown list; the serial-number lookups iterate it, and since it is copy-on-write each
     * loop walks a snapshot. The syncDeviceList handler replaces the reference with the list it
     * receives.
     */
    private CopyOnWriteArrayList<Device> deviceList;

    /**
     * Turns on the view's switch indicator and asks the API for devices of every type; the handler
     * turns it off again whatever the outcome.
     */
    private void loadAllDevices(boolean resetLoadMore) {
        mView.get().showDeviceSwitch(true);

        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message message) {
                ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showDeviceSwitch(false);
                // Both lists are emptied before the result is checked, so a failed load leaves
                // them empty rather than stale.
                ObjectTypeIcons.this.deviceList.clear();
                ObjectTypeIcons.this.devices.clear();
                if (message.what == 1) {
                    List result = (List) message.obj;
                    ObjectTypeIcons.this.devices.addAll(result);
                    ObjectTypeIcons.this.deviceList.addAll(result);
                    // Stores the shown list as JSON under the key allDevicesJson in
                    // WeakDataHolder.
                    WeakDataHolder.getInstance().saveData("allDevicesJson", JsonUtil.toJson(ObjectTypeIcons.this.deviceList));
                    // On Dolynk Pro builds syncDeviceList does nothing, so there the filterDevices
                    // call below is what rebuilds and shows the list.
                    ObjectTypeIcons.this.syncDeviceList(ObjectTypeIcons.this.deviceList);
                } else if (ObjectTypeIcons.this.mView.get() != null) {
                    ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showDeviceFlag(false);
                }

                // Runs on success and on failure; after a failure devices is empty, so
                // filterDevices shows an empty list without a toast.
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    ObjectTypeIcons.this.filterDevices(false);
                }

            }
        };
        this.deviceApi.loadDeviceTypes(DeviceConstantHelper.DeviceType.all, false, handler);
    }


    /**
     * Registers a handler that passes a stream config list to the view when the reply's what is 1;
     * nothing is registered once the view is gone. setDeviceFlags calls this after a successful
     * fetch.
     */
    private void registerCloudHandler() {
        if (this.mView != null && this.mView.get() != null) {
            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message message) {
                    if (message.what == 1) {
                        ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showStreamConfigs((List) message.obj);
                    }

                }
            };
            this.deviceApi.registerHandler(handler);
        }

    }

    // Moves every device matching a top device (same local address or same cloud IP) to the front of allDevices.
    private List<Device> mergeTopDevices(List<Device> topDevices, List<Device> allDevices) {
        // Walks the top list from last to first and, for each entry, moves the first match to
        // index 0, so the first top device ends up first. Example: top [A,B], all [x,a,b], where a
        // matches A and b matches B: i=1 gives [b,x,a], then i=0 gives [a,b,x].
        int size = topDevices.size();
        if (topDevices.size() > 0) {
            for (int i = size - 1; i >= 0; --i) {
                int j = 0;

                while (j < allDevices.size()) {
                    // Two devices match only in two cases: both are local with equal ip, port and
                    // type, or both are cloud devices with equal ip. If neither case holds, j
                    // moves on to the next device.
                    if (allDevices.get(j).isFromCloud() || topDevices.get(i).isFromCloud() || !allDevices.get(j).getIp().equals(topDevices.get(i).getIp()) || !allDevices.get(j).getPort().equals(topDevices.get(i).getPort()) || allDevices.get(j).getType() != topDevices.get(i).getType()) {

                        if (!allDevices.get(j).isFromCloud() || !topDevices.get(i).isFromCloud() || !allDevices.get(j).getIp().equals(topDevices.get(i).getIp())) {
                            ++j;
                            continue;
                        }
                    }

                    Device device = allDevices.get(j);
                    // The matched entry takes the top device's sort value and the top flag.
                    // Because of the break, only the first match per top device moves, and a top
                    // device with no match changes nothing.
                    device.setSort(topDevices.get(i).getSort());
                    device.setTopDevice(true);
                    allDevices.remove(device);
                    allDevices.add(0, device);
                    break;
                }
            }
        }

        // Returns the same list object it was given, now reordered in place.
        return allDevices;
    }

    // Moves the entries of the top list that match the given device to the front.
    private List<Device> moveTopDevice(List<Device> topDevices, Device device) {
        int i;
        // Local devices match local candidates on ip, port and type. Cloud devices match cloud
        // candidates on ip only.
        if (!device.isFromCloud()) {
            for (i = 0; i < topDevices.size(); ++i) {
                Device candidate = topDevices.get(i);
                if (device.getIp().equals(candidate.getIp()) && device.getPort().equals(candidate.getPort()) && device.getType() == candidate.getType() && !candidate.isFromCloud()) {
                    // Moving entry i to index 0 shifts only the entries before it, which were
                    // already checked, so the index loop still visits each later entry once.
                    topDevices.remove(candidate);
                    topDevices.add(0, candidate);
                }
            }
        } else {
            for (i = 0; i < topDevices.size(); ++i) {
                Device candidate = topDevices.get(i);
                if (device.getIp().equals(candidate.getIp()) && candidate.isFromCloud()) {
                    topDevices.remove(candidate);
                    topDevices.add(0, candidate);
                }
            }
        }

        return topDevices;
    }


    /**
     * Starts with empty lists and a default filter, so the methods that clear or addAll never meet
     * a null list.
     */
    public ObjectTypeIcons(T view) {
        super(view);
        this.deviceApi = (M) new DeviceRepository2();
        this.deviceList = new CopyOnWriteArrayList<>();
        this.devices = new ArrayList<>();
        this.deviceFilter = new DeviceFilter();
    }

    @Override
    public void addDevice(String deviceSn, String version) {
        LogUtil.d("V1.99.600", "调用 getForceUpgradeInfo");
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        deviceApi.checkDeviceCredentials(deviceSn, version, callback);
    }

    @Override
    public void showDevices(List<Device> newDevices) {
        this.devices = newDevices;
    }

    @Override
    public void showDeviceDetail(Device device) {
        List<Device> topDevices = ((DeviceRepository2) this.deviceApi).getTopDevices();
        if (device.isTopDevice()) {
            topDevices = this.moveTopDevice(topDevices, device);
            this.devices = this.mergeTopDevices(topDevices, this.devices);
            this.deviceList.clear();
            this.deviceList.addAll(this.devices);
            ((DeviceSettingsView) this.mView.get()).showDeviceGroups(this.deviceList, false, true);
            ((DeviceSettingsView) this.mView.get()).setDefenceEnabled(true);
        } else {
            device.setTopDevice(true);
            // Because mergeTopDevices walks the top list from the end, this newly prepended entry
            // is handled last and so ends up at index 0 of devices.
            topDevices.add(0, device);
            this.devices = this.mergeTopDevices(topDevices, this.devices);
            this.deviceList.clear();
            this.deviceList.addAll(this.devices);
            ((DeviceSettingsView) this.mView.get()).setDefenceEnabled(true);
            ((DeviceSettingsView) this.mView.get()).showDeviceGroups(this.deviceList, false, true);
        }

        ((DeviceRepository2) this.deviceApi).setTopDevices(topDevices);
    }

    @Override
    public List<NewMenuItem> buildMenuItems(String[] keys) {
        return this.deviceApi.buildMenuItems(keys);
    }

    @Override
    public void showDeviceList(List<Device> list) {
        List<Device> copy = new ArrayList<>();
        copy.addAll(list);
        this.syncXvrDevices(copy);
    }

    @Override
    public void openStreamConfig(Context context, List<DeviceStreamConfig> configs) {
        this.deviceApi.saveStreamConfigs(context, configs);
    }

    @Override
    public void applyDeviceFilter(DeviceFilter filter) {
        this.deviceFilter = filter;
    }

    @Override
    public void updateDeviceInfo(String sn, String key, String value, int index) {
        if (sn != null) {
            if (deviceList != null) {
                Iterator<Device> iterator = this.deviceList.iterator();

                while (iterator.hasNext()) {
                    Device device = iterator.next();
                    if (device.getCloudDevice() != null && sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                        if (!TextUtils.isEmpty(value)) {
                            DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
                            this.deviceApi.updateDeviceEntity(callback, sn, key, value, index, device.getCloudDevice());
                        }
                        break;
                    }
                }
            }

        }
    }

    /**
     * entity must not be null: its name, password and SN are all sent with the options.
     */
    public void setStreamOptions(boolean enabled, String mode, boolean notify, DeviceEntity entity) {
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        this.deviceApi.setDeviceStreamOptions(entity.getDeviceName(), enabled, mode, entity.getPassWord(), notify, entity.getSN(), callback);
    }

    @Override
    public void bindDevice(String sn, String userName, String password) {
        if (sn != null) {
            if (deviceList != null) {
                Iterator<Device> iterator = this.deviceList.iterator();

                while (iterator.hasNext()) {
                    Device device = iterator.next();
                    if (device.getCloudDevice() != null && sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                        if (!TextUtils.isEmpty(password)) {
                            DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
                            this.deviceApi.updateDeviceCredentials(callback, sn, userName, password, device.getCloudDevice());
                        }
                        break;
                    }
                }
            }

        }
    }

    /**
     * Every device must pass the site filter, and devices with a cloud entity must also pass the
     * type filter. Example: a filter that excludes everything with showEmptyTip true gives a toast
     * and an empty list, and skips the sync. With showEmptyTip false, the empty result is stored
     * and synced like any other. The view is redrawn at the end in both cases.
     */
    public void filterDevices(boolean showEmptyTip) {
        List<Device> filtered = new ArrayList<>();

        // A device that fails filtering ends the pass; the devices collected so far are kept.
        try {
            for (Device device : devices) {
                boolean matches;
                if (device.getCloudDevice() != null) {
                    matches = this.deviceFilter.filterSiteId(device.getDeviceSiteId()) && this.deviceFilter.filterDeviceType(device.getCloudDevice().getDeviceType());
                } else {
                    matches = this.deviceFilter.filterSiteId(device.getDeviceSiteId());
                }

                if (matches) {
                    filtered.add(device);
                }
            }
        } catch (Exception ignored) {
        }

        if (filtered.isEmpty() && showEmptyTip) {
            ((DeviceSettingsView) this.mView.get()).showToastInfo(StringRes.device_filter_empty);
            this.deviceList.clear();
        } else {
            this.deviceList.clear();
            this.deviceList.addAll(filtered);
            // This sync only has an effect outside Dolynk Pro builds, while loadAllDevices and
            // showDeviceType call this method only on Dolynk Pro.
            this.syncDeviceList(this.deviceList);
        }

        ((DeviceSettingsView) this.mView.get()).showDeviceGroups(this.deviceList, false, true);
    }

    public void observeSetting(boolean enabled) {
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        this.deviceApi.observeDeviceSetting(enabled, callback);
    }

    /**
     * Shared handler for most API calls. handleBusiness picks one view method by message.what and
     * casts message.obj to the type that branch expects; a what that no branch lists is ignored.
     */
    public static class DeviceSettingCallback<T extends DeviceSettingsView> extends DHBaseHandler {
        List<Device> devices;
        WeakReference<T> viewRef;

        /**
         * The same weak view reference is given to the base handler and kept in viewRef for the
         * branches below.
         */
        DeviceSettingCallback(final WeakReference viewReference) {
            super(viewReference);
            this.viewRef = viewReference;
        }

        @Override
        protected void handleBusiness(Message message) {
            int what = message.what;
            if (what == 1) {
                // The reply map's key 0 holds the primary item list and key 1 the secondary list.
                Map result = (Map) message.obj;
                List secondaryItems = (List) result.get(1);
                List primaryItems = (List) result.get(0);
                ((DeviceSettingsView) this.viewRef.get()).showDeviceElements(this.devices, primaryItems, secondaryItems, false, true);
            } else {
                // A what of 9004 skips every branch in this block and falls to the end, where,
                // like 9006, 9007, 9018 and 9021, it passes a serial string to showDeviceName.
                if (what != 9004) {
                    if (what == 9001 || what == 9002 || what == 9003) {
                        Device device = (Device) message.obj;
                        ((DeviceSettingsView) this.viewRef.get()).showDeviceHeader(device);
                        return;
                    }

                    if (what == 9005) {
                        List defenceList = (List) message.obj;
                        ((DeviceSettingsView) this.viewRef.get()).showDefenceStatus(defenceList);
                        return;
                    }

                    if (what == 9006 || what == 9007 || what == 9018 || what == 9021) {
                        String sn = (String) message.obj;
                        ((DeviceSettingsView) this.viewRef.get()).showDeviceName(sn);
                        return;
                    }

                    AppUpgradeInfo upgradeInfo = null;
                    // Only 9008 carries upgrade info; 9009 calls the same view method with null.
                    if (what == 9008 || what == 9009) {
                        if (what == 9008) {
                            upgradeInfo = (AppUpgradeInfo) message.obj;
                        }

                        ((DeviceSettingsView) this.viewRef.get()).showUpgradeInfo(upgradeInfo);
                        return;
                    }

                    if (what == 9010) {
                        StateHolder2 siteInfo = (StateHolder2) message.obj;
                        ((DeviceSettingsView) this.viewRef.get()).showSiteInfo(siteInfo);
                        return;
                    }

                    if (what == 9011) {
                        int code = (Integer) message.obj;
                        ((DeviceSettingsView) this.viewRef.get()).showDeviceLoading(code == 10000);
                        return;
                    }

                    if (what == 9012) {
                        ((DeviceSettingsView) this.viewRef.get()).showDeviceLoading(false);
                        return;
                    }

                    if (what == 9013) {
                        // Unpacks the mode and device from the DeviceState2 sent with 9013. 9014
                        // below clears the state, with -1 and null.
                        DeviceState2 state = (DeviceState2) message.obj;
                        int mode = state.getMode();
                        Device device = state.getDevice();
                        ((DeviceSettingsView) this.viewRef.get()).showDeviceStatus(true, mode, device);
                        return;
                    }

                    if (what == 9014) {
                        ((DeviceSettingsView) this.viewRef.get()).showDeviceStatus(false, -1, null);
                        return;
                    }

                    if (what == 9016) {
                        ((DeviceSettingsView) this.viewRef.get()).showUpgradeState(false);
                        return;
                    }

                    if (what == 9015) {
                        ((DeviceSettingsView) this.viewRef.get()).showUpgradeState(true);
                        return;
                    }

                    if (what == 9017) {
                        MemoryChannel memoryChannel = (MemoryChannel) message.obj;
                        ((DeviceSettingsView) this.viewRef.get()).showMemoryChannel(memoryChannel);
                        return;
                    }

                    if (what == 9019) {
                        ChannelEntity channelEntity = (ChannelEntity) message.obj;
                        ((DeviceSettingsView) this.viewRef.get()).showChannelEntity(channelEntity);
                        return;
                    }

                    // Hides the progress dialog that bindChannelEntity shows, then reports the
                    // result, the privacy mode flag and the channel, but only while the view still
                    // exists.
                    if (what == 9020) {
                        if (this.viewRef != null && this.viewRef.get() != null) {
                            ((DeviceSettingsView) this.viewRef.get()).hideProgressDialog();
                            SetPrivacyModeBean privacyMode = (SetPrivacyModeBean) message.obj;
                            ((DeviceSettingsView) this.viewRef.get()).showChannelInfo(privacyMode.getSetSuccess(), privacyMode.getPrivacyModelOpen(), privacyMode.getChannelEntity());
                        }

                        return;
                    }

                    // An error reply hides the progress dialog. It then shows a tip only for codes
                    // 3071 and 3072 in arg1; any other code returns without a tip.
                    if (what == 2 && this.viewRef != null && this.viewRef.get() != null) {
                        ((DeviceSettingsView) this.viewRef.get()).hideProgressDialog();
                        int errorCode = message.arg1;
                        IBaseView view;
                        int tip;
                        if (errorCode == 3071) {
                            view = this.viewRef.get();
                            tip = StringRes.error_3071_tip;
                        } else {
                            if (errorCode != 3072) {
                                return;
                            }

                            view = this.viewRef.get();
                            tip = StringRes.error_3072_tip;
                        }

                        view.showToastInfo(tip);
                    }

                    return;
                }

                // Reached only for what 9004.
                String sn = (String) message.obj;
                ((DeviceSettingsView) this.viewRef.get()).showDeviceName(sn);
            }

        }
    }

    public void changeName(String deviceSn, String newName, String channel) {
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        this.deviceApi.changeDeviceName(deviceSn, newName, channel, callback);
    }

    public void deleteDevicesOnServer(List<Device> list) {
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        this.deviceApi.deleteDevices(list, callback);
    }

    /**
     * Collects the cloud entities whose device type is 19. Devices without a cloud entity are
     * skipped, and no call is made when nothing matches.
     */
    public void saveCloudEntities(List<Device> list) {
        List<DeviceEntity> entities = new ArrayList<>();
        for (Device device : list) {
            DeviceEntity cloudDevice = device.getCloudDevice();
            if (cloudDevice != null && cloudDevice.getDeviceType() == 19) {
                entities.add(cloudDevice);
            }
        }

        if (entities.size() > 0) {
            DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
            this.deviceApi.saveDeviceEntities(entities, callback);
        }

    }

    public void setDefaultChannelOf(String deviceSn, Integer channel) {
        // No callback is passed, so the view hears nothing back from this call.
        deviceApi.setDefaultChannel(deviceSn, channel);
    }


    @Override
    public void loadDeviceList() {
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message message) {
                if (message.what == 1) {
                    ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showUserSites((List) message.obj);
                }

            }
        };
        this.deviceApi.loadDeviceList(handler);
    }

    /**
     * Sends the list to refreshDeviceList and gives the returned items to the view. A failure is
     * only logged, and the lists stay as they are.
     */
    public void syncXvrDevices(List<Device> list) {
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message message) {
                if (message.what == 1) {
                    List result = (List) message.obj;
                    ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showDeviceItems(result);
                } else {
                    LogUtil.d("jdoe", "updateXvrAndAlarmboxDevice error");
                }

            }
        };
        this.deviceApi.refreshDeviceList(list, handler);
    }

    public void addDeviceToCloud(Device device) {
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        this.deviceApi.addDevice(device, callback);
    }

    public void removeDeviceFromCloud(Device device) {
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        this.deviceApi.removeDevice(device, callback);
    }

    /**
     * The progress dialog opens before the request. The callback's 9020 or error branch closes it,
     * and the string closeCamera is sent as is.
     */
    public void bindChannelEntity(DeviceEntity deviceEntity, ChannelEntity channelEntity, boolean open) {
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        ((DeviceSettingsView) this.mView.get()).showProgressDialog(StringRes.progress_loading, true);
        this.deviceApi.bindChannel(deviceEntity, channelEntity, "closeCamera", open, callback);
    }

    @Override
    public void deviceListResult(int result) {
        this.setDeviceState(result, true);
    }

    @Override
    public void clearDeviceList() {
        LogUtil.d("V1.99.600", "调用fetchCloudDeviceData");
        LogUtil.d("fetchCloudDeviceData", LogHelper.getStackTrace());
        String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
        String password = ProviderManager.getAccountProvider().getLoginPassword();
        // deviceListResult leads to setDeviceState with resetLoadMore set to true; the task runs on
        // its own io thread.
        HomeDeviceListTask task = new HomeDeviceListTask(ProviderManager.getAppProvider().getAppContext(), userName, password, this);
        task.setIsManualRefresh(true);
        task.execute();
    }

    @Override
    public boolean isDeviceOnline() {
        String accountEmail = ProviderManager.getAccountCustomProvider().getAccountEmail();
        String tipsDate = ProviderManager.getDMSSLocalDataProvider().getShowAccountUpgradeLightTipsDate(accountEmail);
        String today = ProviderManager.getAppProvider().getSimpleDateFormatyyyyMMdd().format(System.currentTimeMillis());
        return tipsDate.equals(today);
    }

    public void finishRefresh() {
        // The flag is cleared only while the view exists and is active.
        if (this.mView.get() != null && ((DeviceSettingsView) this.mView.get()).isViewActive()) {
            ((DeviceSettingsView) this.mView.get()).showDeviceFlag(false);
        }

    }

    /**
     * Does nothing on Dolynk Pro builds. Otherwise it sends the list to syncDevices. On success it
     * replaces deviceList, redraws, and starts three follow-up calls; on failure it redraws the
     * current deviceList unchanged.
     */
    public void syncDeviceList(List<Device> list) {
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            this.mView.get().showDeviceSwitch(true);
            DHBaseHandler handler = new DHBaseHandler(this.mView) {
                @Override
                protected void handleBusiness(Message message) {
                    ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showDeviceSwitch(false);
                    if (message.what == 1) {
                        List result = (List) message.obj;
                        // The reply object must really be a CopyOnWriteArrayList, because it is
                        // cast and stored in the deviceList field.
                        ObjectTypeIcons.this.deviceList = (CopyOnWriteArrayList) result;
                        ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showDeviceGroups(ObjectTypeIcons.this.deviceList, false, true);
                        // The refresh and delete calls get a copy, so later clears of deviceList
                        // do not change the lists they were given. The entity save reads
                        // deviceList directly.
                        List<Device> copy = new ArrayList<>();
                        copy.addAll(ObjectTypeIcons.this.deviceList);
                        ObjectTypeIcons.this.syncXvrDevices(copy);
                        ObjectTypeIcons.this.deleteDevicesOnServer(copy);
                        ObjectTypeIcons.this.saveCloudEntities(ObjectTypeIcons.this.deviceList);
                    } else {
                        ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showDeviceGroups(ObjectTypeIcons.this.deviceList, false, true);
                    }

                }
            };
            this.deviceApi.syncDevices(list, handler);
        }
    }

    public void setDeviceChannelCount(Device device, int count) {
        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
        this.deviceApi.setChannelCount(device, count, callback);
    }

    /**
     * Uses the same lookup as updateDeviceInfo: it stops at the first matching SN and sends the
     * change only when value is non-empty.
     */
    public void modifyEntity(String sn, int type, String value) {
        if (sn != null) {
            if (deviceList != null) {
                Iterator<Device> iterator = this.deviceList.iterator();

                while (iterator.hasNext()) {
                    Device device = iterator.next();
                    if (device.getCloudDevice() != null && sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                        if (!TextUtils.isEmpty(value)) {
                            DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
                            this.deviceApi.modifyDeviceEntity(callback, sn, type, value, device.getCloudDevice());
                        }
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void modifyDevice(String sn, String onlineStatus, String code, String updateTime) {
        if (sn != null && onlineStatus != null) {
            if (this.deviceList != null) {
                Iterator<Device> iterator = this.deviceList.iterator();

                while (iterator.hasNext()) {
                    Device device = iterator.next();
                    if (device.getCloudDevice() != null && sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                        if (TextUtils.isEmpty(code)) {
                            device.getCloudDevice().setIsOnline(onlineStatus);
                            device.getCloudDevice().setDeviceStatus("");
                            device.getCloudDevice().setDevUpdateTime(updateTime);
                            this.mView.get().showDeviceName(sn);
                            break;
                        }

                        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
                        this.deviceApi.verifyDeviceCode(callback, sn, onlineStatus, code);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Unlike updateDeviceInfo and modifyEntity, this sends the change even when value is null or
     * empty.
     */
    public void updateCloudDeviceInfo(String sn, String key, String value) {
        if (sn != null) {
            if (deviceList != null) {
                Iterator<Device> iterator = this.deviceList.iterator();

                while (iterator.hasNext()) {
                    Device device = iterator.next();
                    if (device.getCloudDevice() != null && sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                        DeviceSettingCallback callback = new DeviceSettingCallback(this.mView);
                        this.deviceApi.updateDeviceInfo(callback, sn, key, value, device.getCloudDevice());
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void deleteDevice(String sn, String workMode, String extra) {
        if (sn != null && workMode != null) {
            if (this.deviceList != null) {
                Iterator<Device> iterator = this.deviceList.iterator();

                while (iterator.hasNext()) {
                    Device device = iterator.next();
                    if (device.getCloudDevice() != null && sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                        device.getCloudDevice().setDeviceStatus(SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(workMode) ? SolarWorkMode.SLEEPING_MODE_STR : "");
                        this.mView.get().showDeviceName(sn);
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void setDeviceFlags(final boolean isLoadMore, final boolean isShowLoading) {
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<List<Device>>() {
            @Override
            public List<Device> doInBackground() throws Exception {
                return ProviderManager.getDeviceProvider().fetchCloudDevices(isLoadMore, ObjectTypeIcons.this.deviceFilter);
            }
        }).loading(new AsyncBuilder.LoadingListener() {
            @Override
            public void beginLoading() {
                // The switch appears only when isShowLoading is set, but finishLoading always
                // turns it off.
                if (isShowLoading) {
                    ObjectTypeIcons.this.mView.get().showDeviceSwitch(true);
                }
            }

            @Override
            public void finishLoading() {
                ObjectTypeIcons.this.mView.get().showDeviceSwitch(false);
            }
        }).resultInMain(null, new AsyncBuilder.ResultListener<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                // A result that arrives during a fast double click, or while the view is inactive,
                // is dropped and the lists stay as they were.
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                if (!ObjectTypeIcons.this.mView.get().isViewActive()) {
                    return;
                }

                if (ProviderManager.getAppProvider().isLogin() && ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                    LogUtil.i("getVideoPlaySizeConfig");
                    registerCloudHandler();
                }

                if (isLoadMore) {
                    deviceList.clear();
                    ObjectTypeIcons.this.devices.clear();
                }
                ObjectTypeIcons.this.devices.addAll(devices);
                ObjectTypeIcons.this.deviceList.addAll(devices);

                // The view gets the whole shown list along with the batch just fetched.
                ObjectTypeIcons.this.mView.get().showDeviceDiff(ObjectTypeIcons.this.deviceList, devices);
            }

            @Override
            public void onError(@NonNull BusinessException exception) {
                // A failed fetch clears the flag and marks the view offline, but leaves both lists
                // as they are.
                ObjectTypeIcons.this.mView.get().showDeviceFlag(false);
                ObjectTypeIcons.this.mView.get().setDeviceOnline(false);
            }
        });
    }

    @Override
    public void showDeviceError(String sn, String onlineStatus) {
        if (sn != null && onlineStatus != null) {
            if (this.deviceList != null) {
                Iterator<Device> iterator = this.deviceList.iterator();

                while (iterator.hasNext()) {
                    Device device = iterator.next();
                    if (device.getCloudDevice() != null && sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                        device.getCloudDevice().setIsOnline(onlineStatus);
                        this.mView.get().showDeviceName(sn);
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void setDeviceState(int result, boolean resetLoadMore) {
        if (!((DeviceSettingsView) this.mView.get()).isViewActive()) {
            LogUtil.d("DeviceListTask", "!isViewActive");
        } else {
            LogUtil.d("DeviceListTask", "result ==" + result);
            if (result == 20000) {
                this.loadAllDevices(resetLoadMore);
                if (ProviderManager.getAppProvider().isLogin() && ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                    LogUtil.i("getVideoPlaySizeConfig");
                }
            } else {
                LogUtil.d("DeviceListTask", "deviceListResult ---> mView.get().showDeviceFlag(false)");
                ((DeviceSettingsView) this.mView.get()).showDeviceFlag(false);
                if (resetLoadMore) {
                    ((DeviceSettingsView) this.mView.get()).setDeviceOnline(false);
                }
            }

        }
    }

    @Override
    public void refreshDevices() {
        this.deviceApi.clearDeviceCache();
    }

    @Override
    public void showDeviceType(DeviceConstantHelper.DeviceType type) {
        long startTime = System.currentTimeMillis();
        this.mView.get().showDeviceSwitch(true);
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message message) {
                ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showDeviceSwitch(false);
                ObjectTypeIcons.this.deviceList.clear();
                ObjectTypeIcons.this.devices.clear();
                long endTime = System.currentTimeMillis();
                DHHelper.uploadDeviceListTime(startTime, endTime);
                if (message.what == 1) {
                    List result = (List) message.obj;
                    ObjectTypeIcons.this.devices.addAll(result);
                    ObjectTypeIcons.this.deviceList.addAll(result);
                    ObjectTypeIcons.this.syncDeviceList(ObjectTypeIcons.this.deviceList);
                } else {
                    ((DeviceSettingsView) ObjectTypeIcons.this.mView.get()).showDeviceGroups(ObjectTypeIcons.this.deviceList, false, true);
                }

                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    ObjectTypeIcons.this.filterDevices(false);
                }

            }
        };
        this.deviceApi.loadDeviceTypes(type, false, handler);
    }
}
