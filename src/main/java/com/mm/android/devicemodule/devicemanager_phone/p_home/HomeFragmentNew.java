/*
 * Shows one tab of the home device list and keeps it in step with the presenter, the activity-wide
 * HomeFrameViewModel and EventBus traffic. Devices come from two places. At start they can come
 * from data cached in WeakDataHolder. Later they come from presenter callbacks such as
 * showDeviceGroups, which filter by group, copy the result into the devices field and push it to
 * HomeDeviceAdapter. Adapter actions, menu taps and button clicks lead to play pages, ARouter
 * screens, container-activity pages or Flutter events. The devices list and selectedDevice are
 * shared mutable state: event handlers patch devices in place, and selectedDevice must be set
 * before presenter results such as showChannelInfo or a delete confirmation read it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ability.DeviceSettingsView;

import app.device5.DeviceInfoJsonHelper;

import app.state.StateHolder2;

import popup.PopupController;

import upgrade.UpgradeState;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.jaltenia.popup.HDCommonPopup;
import com.talberel.jaltenia.popup.PopupFactory;
import com.google.gson.reflect.TypeToken;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ObjectTypeIcons;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeMenuAdapterNew;
import com.mm.android.devicemodule.devicemanager_phone.dialog.DeviceAttributeInfoDialog;
import com.mm.android.devicemodule.devicemanager_phone.dialog.SimCardSignalDialog;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.GatewayPartActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceManagerHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.HomePopupManager;
import app.plugin.recorder.FileHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.TypedActionItem;
import com.mm.android.devicemodule.devicemanager_phone.widget.HomeCardItemDecoration;
import com.mm.android.devicemodule.devicemanager_phone.widget.RecyclViewWrap;
import com.mm.android.devicemodule.devicemanager_phone.widget.UpdateTipDialog;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.BlueCardInfo;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.user.UserSiteInfo;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.HomeRefreshEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.flutter.FlutterRoutes;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.EncryptUtil;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Home tab list of devices for one group (groupIndex, 0 meaning all). It receives presenter
 * results through DeviceSettingsView and button clicks through onClick. initRefreshLayout
 * registers this instance as the refresh listener, so a pull calls onRefresh.
 */
public class HomeFragmentNew extends BaseMvpFragment<ObjectTypeIcons> implements DeviceSettingsView, View.OnClickListener, OnRefreshListener {
    private RecyclViewWrap recyclerView;
    /**
     * Current list for this tab. showDeviceGroups and showDeviceElements replace it with a new
     * ArrayList copy, while event handlers change its elements in place. It is serialized to JSON
     * under "devicesJson" before the search, device-card and multi-deposit pages open, so those
     * pages see whatever it holds at that moment.
     */
    private List<Device> devices = new ArrayList<>();
    private HomeDeviceAdapter deviceAdapter;
    private SmartRefreshLayout refreshLayout;
    private int pageSize = 32;
    /**
     * Device that the last "more" menu or privacy toggle was for. showDeviceMenuPopup,
     * showChannelInfo, onDeleteConfirm, onTopDeviceClick and goTrusteeshipPage all read it later,
     * so a presenter result that arrives after another tap acts on the newer device.
     */
    private Device selectedDevice;
    /**
     * Set from the "groupIndex" argument in initData before the adapter gets it; any non-zero
     * value selects a tag array from HomeTabConfig.tagsByPage in filterDevicesByGroup.
     */
    private int groupIndex; // 分组下标，0 表示全部
    /**
     * Scoped to the activity and created lazily by getFrameViewModel, so every fragment of the
     * same activity that asks for HomeFrameViewModel gets this instance; it carries the home mode,
     * page events and the empty-view layout.
     */
    private HomeFrameViewModel frameViewModel;
    /**
     * Set by the presenter through showMemoryChannel; openPreview only adds it to the intent when
     * it is non-null.
     */
    private MemoryChannel previewChannel = null;
    private HomeMenuAdapterNew menuAdapter;
    private String[] menuTitles;

    /**
     * Devices cached under "topDevices" by the caller, read only when the "firstEnter" argument is
     * true.
     */
    private List<Device> topDevices;
    /**
     * Stamped when a manual refresh starts in cloud-account mode and when a HomeRefreshEvent
     * arrives; showDeviceGroups logs the time elapsed since it when the refresh finishes.
     */
    private long lastRefreshTime;

    /**
     * Taken from the boolean in the CHECKUPGRADERESULT_ACTION2 event bundle; on platform 100 it
     * picks between a tip dialog and the account-upgrade page, and it also feeds the "more" menu
     * builder.
     */
    private boolean isLcAccount;
    /**
     * Scoped to this fragment, unlike frameViewModel; showDeviceGroups hands it the unfiltered
     * list on every call.
     */
    private HomeDeviceViewModel deviceViewModel;

    private boolean loading = false;

    /**
     * Timestamp of the last call isFastClick let through; only the logout handler uses it.
     */
    private long lastClickTime;
    /**
     * Held so dismissPopup can close the "more" menu when the fragment is hidden or leaves the
     * user's view.
     */
    private HDCommonPopup popup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_container, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ObjectTypeIcons<>(this);
    }

    @Override
    protected void initView(View view) {
        // initData later sets the layout manager and adapter on the recyclerView found here, and
        // the refresh callbacks use refreshLayout, so both lookups must run first.
        initRecyclerView(view);
        initRefreshLayout(view);
        initExtraViews(view);
    }

    private void initExtraViews(View view) {}

    @Override
    protected void initData() {
        // The arguments steer start-up. When "firstEnter" is set, the devices are shown from
        // cached data. Otherwise the list is rebuilt from cached JSON, or reloaded when
        // "isLoginOut" is set or there are no arguments.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("firstEnter", false)) {  //第一次顯示
            // The cast assumes the cached value is an ArrayList of Device; a missing entry gives
            // null and the presenter call is skipped.
            topDevices = (ArrayList<Device>) WeakDataHolder.getInstance().getData("topDevices");
            if (topDevices != null && topDevices.size()> 0) {
                mPresenter.showDeviceList(topDevices);
            }
        }

        if (bundle != null && bundle.getBoolean("firstEnter", false)) {  //第一次顯示
            // When the cached full list exists the presenter works from it; without it the
            // presenter reloads devices of every type instead.
            ArrayList<Device> devices = (ArrayList<Device>) WeakDataHolder.getInstance().getData("originalDevices");
            if (devices != null) {
                mPresenter.showDevices(devices);
            } else {
                mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
            }
        }
        // The group index must be known before setAdapterGroup and before any showDeviceGroups
        // call filters by it.
        if (bundle != null && bundle.containsKey("groupIndex")) {   //传递分组id
            groupIndex = bundle.getInt("groupIndex");
        }

        final HomeFrameViewModel viewModel = getFrameViewModel();
        // Observing with the view's lifecycle owner removes both observers when the view is
        // destroyed, so a recreated view does not stack duplicates.
        viewModel.getModeData().observe(getViewLifecycleOwner(), mMode -> switchHomeMode(mMode));

        viewModel.getPageEventSource().observe(getViewLifecycleOwner(), event -> onHomeFrameEvent(event));

        // The adapter starts with the current mode value, which LiveData returns as null until a
        // mode has been set. It is given the list object held in devices at this point.
        deviceAdapter = new HomeDeviceAdapter(getContext(), devices, viewModel.getModeData().getValue(), getActivity());
        setAdapterGroup();  // 设置分组id
        // Each adapter callback turns a tap on a card into a presenter request, a dialog, or
        // navigation, and several record the tapped device in selectedDevice first.
        deviceAdapter.setActionListener(new HomeDeviceAdapter.HomeDeviceActionListener() {
            @Override
            public void onPrivacyChanged(Device device, boolean isFisheyeChannel) {
                // Acts only for devices with a cloud entity. The device must be online (the string
                // "true") and have at least one channel; then the first channel's entity goes to
                // the presenter. An offline device shows a toast, and an online device with no
                // channels does nothing.
                if (device == null) {
                    return;
                }
                DeviceEntity mCloudDevice = device.getCloudDevice();
                if (mCloudDevice != null) {
                    selectedDevice = device;
                    if (device.getChannelList() != null && device.getChannelList().size() > 0 && "true".equals(mCloudDevice.getIsOnline())) {
                        ChannelEntity channelEntity = device.getChannelList().get(0).getChannelEntity();
                        mPresenter.bindChannelEntity(mCloudDevice, channelEntity, isFisheyeChannel);
                    } else if (!"true".equals(mCloudDevice.getIsOnline())) {
                        showToastInfo(R.string.devicemanager_device_offline);
                    }
                }
            }

            @Override
            public void onVtoActionClick(Device device, int type) {
                // Type 0 has no break, so it falls into case 3 and both play the cloud device.
                // Type 1 does nothing. Type 2 starts removal from the cloud behind a wait dialog.
                switch (type) {
                    case 0:;
                    case 3: {
                        playCloudDevice(device);
                        break;
                    }
                    case 1: {
                        break;
                    }
                    case 2: {
                        showProgressDialog(R.string.common_msg_wait_dialog, true);
                        mPresenter.removeDeviceFromCloud(device);
                        return;
                    }
                }
            }

            @Override
            public void onChannelClick(int channelNumber, String channelName, Device device, View item) {
                // Playback needs a live activity, so taps that arrive after detachment are
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.d("V1.99.700 DFX","onPlayChannel = " + System.currentTimeMillis());
                HomeFragmentNew.this.onPlayChannel(channelNumber, channelName, device, item);
            }

            @Override
            public void onVthHomeClick(Device device) {
                if (device == null) {
                    return;
                }
                DeviceEntity cloudDevice = device.getCloudDevice();
                if (cloudDevice != null) {
                    Bundle jumpData = new Bundle();
                    jumpData.putSerializable(AppConstant.DEVICE, device);
                    // The whole Device is put into the bundle as a Serializable under
                    // AppConstant.DEVICE for the routed screen.
                    ARouter.getInstance().build("/playModule/activity/VthHomeActivity")
                            .with(jumpData).navigation();
                }

            }

            @Override
            public void onAttributeClick(View view, String attributeValue, String attributeType) {
                // Shown through the child fragment manager, so the dialog belongs to this fragment
                // rather than to the activity.
                new DeviceAttributeInfoDialog()
                        .setAttributeType(attributeType)
                        .setAttributeValue(attributeValue)
                        .show(getChildFragmentManager(), "device_attribute_dialog");
            }

            @Override
            public void onArmStateClick(Device device, String type, boolean isForce) {
                // Only an offline cloud device is blocked. A device without a cloud entity still
                // reaches the presenter, with a null entity.
                DeviceEntity cloudDevice = device.getCloudDevice();
                // 离线状态不允许操作设备
                if (cloudDevice != null && !"true".equals(cloudDevice.getIsOnline())) {
                    return;
                }
                showProgressDialog(R.string.common_msg_wait_dialog, true);
                // "DisArm" sends false for both flags, and every other arm type is passed through
                // with both flags true; example: "Home" goes out as (true, "Home", true, entity).
                if ("DisArm".equals(type)) {
                    mPresenter.setStreamOptions(false, "DisArm", false, cloudDevice);
                } else {
                    mPresenter.setStreamOptions(true, type, true, cloudDevice);
                }
            }

            @Override
            public void onAccessControlAction(Device device, int action) {
                // Action 0 adds the device to the cloud behind a wait dialog, action 1 opens its
                // access-control open records, and any other value is ignored.
                if (action == 0) {
                    showProgressDialog(R.string.common_msg_wait_dialog, true);
                    mPresenter.addDeviceToCloud(device);
                } else if (action == 1) {
                    Intent intent = new Intent(getActivity(), AccessControlOpenRecordActivity.class);
                    intent.putExtra("device", device);
                    goToActivity(intent);
                }
            }

            @Override
            public void onAscHomeClick(Device device) {
                if (device == null) {
                    return;
                }
                DeviceEntity cloudDevice = device.getCloudDevice();
                if (cloudDevice != null) {
                    Bundle jumpData = new Bundle();
                    jumpData.putSerializable(AppConstant.DEVICE, device);
                    ARouter.getInstance().build("/DeviceModule/activity/AscHomeActivity")
                            .with(jumpData).navigation();
                }

            }

            @Override
            public void onSpecialDeviceClick(Device device) {
                if (device == null) {
                    return;
                }
                DeviceEntity cloudDevice = device.getCloudDevice();
                if (cloudDevice != null) {
                    Bundle jumpData = new Bundle();
                    DeviceInfoJsonHelper helper = DeviceInfoJsonHelper.INSTANCE;
                    // The device info JSON is built twice, once for the log line and once for the
                    // bundle.
                    LogUtil.d("flutter", "deviceInfo == " + helper.toDeviceInfoJson(device));
                    // The online check compares against "true" case-sensitively. Online devices
                    // open the gateway care page through FlutterRoutes under "json_param". Offline
                    // ones post a FlutterExEvent for the overview page under "deviceInfo".
                    if (cloudDevice.getIsOnline().equals("true")) {
                        jumpData.putSerializable("json_param", helper.toDeviceInfoJson(device));
                        FlutterRoutes.launchGatewayCarePage(cloudDevice.getSN(), jumpData);
                    } else {
                        jumpData.putSerializable("deviceInfo", helper.toDeviceInfoJson(device));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("GatewayCareOverviewPage", jumpData));
                    }
                }
            }

            @Override
            public void onGatewayPartClick(Device device, GatewayInfo gatewayInfo) {
                // 进入gateway副设备详情页面
                goToGatewayPart(device, gatewayInfo);
            }

            @Override
            public void onSignalClick(View item, Device device) {
                if (device == null) {
                    return;
                }
                DeviceEntity cloudDevice = device.getCloudDevice();
                if (cloudDevice != null) {
                    // Network type and SIM signal strength come straight from the cloud entity, so
                    // devices without one get no dialog.
                    new SimCardSignalDialog()
                            .setNetType(cloudDevice.getNetType())
                            .setSimIntensity(cloudDevice.getSimIntensity())
                            .show(getChildFragmentManager(), "signal_dialog");
                }
            }

            @Override
            public void onMoreClick(View view, Device device, int position) {
                // buildHomeMenu reads selectedDevice, so it must be set before the popup is built.
                selectedDevice = device;
                // 弹出列表菜单
                showDeviceMenuPopup(view, position);
            }

            @Override
            public void onDevicePlay(Device device) {
                if (device == null || getActivity() == null) {
                    return;
                }
                String mSDCardPer = String.format(getString(R.string.com_external_storage_permission_tip), UIUtils.getAppName(getActivity()));
                // The routing below runs whether or not storage permission was granted; a refusal
                // only adds a toast after navigation has already started.
                PermissionExtKt.requestStoragePermissionQ(requireActivity(), mSDCardPer, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean status) {
                        // Ids of 1000000 and above take the cloud branch, which switches on the
                        // cloud device type. Type 17 opens the device detail page. Types 19 and 20
                        // open their home screens only when the online string is "true" in any
                        // case. Type 23 opens the blue card page. Types 24 and 6 are only logged,
                        // and any other type plays the cloud device.
                        if (device.getId() >= 1000000) { //云设备
                            if (device.getCloudDevice().getDeviceType() == 17) {
                                openDeviceDetail(device, false);
                            } else if(device.getCloudDevice().getDeviceType() == 19) {
                                if ("true".equalsIgnoreCase(device.getCloudDevice().getIsOnline())) {
                                    Bundle jumpData2 = new Bundle();
                                    jumpData2.putSerializable(AppConstant.DEVICE, device);
                                    ARouter.getInstance().build("/playModule/activity/VthHomeActivity")
                                            .with(jumpData2).navigation();
                                }
                            } else if (device.getCloudDevice().getDeviceType() == 20) {
                                if ("true".equalsIgnoreCase(device.getCloudDevice().getIsOnline())) {
                                    Bundle jumpData2 = new Bundle();
                                    jumpData2.putSerializable(AppConstant.DEVICE, device);
                                    ARouter.getInstance().build("/DeviceModule/activity/AscHomeActivity")
                                            .with(jumpData2).navigation();
                                }
                            } else if (device.getCloudDevice().getDeviceType() == 23) { //蓝牙卡
                                DeviceEntity cloudDevice = device.getCloudDevice();
                                BlueCardInfo blueCardInfo = new BlueCardInfo();
                                blueCardInfo.setCardName(cloudDevice.getDeviceName());
                                blueCardInfo.setCardId(cloudDevice.getBluetoothCardId());
                                // Card number is the part of the SN before the first underscore:
                                // SN "A12_B7" gives "A12". An empty SN or one with no underscore
                                // gives an empty card number.
                                blueCardInfo.setCardNo(TextUtils.isEmpty(cloudDevice.getSN()) || !cloudDevice.getSN().contains("_") ? "" : cloudDevice.getSN().split("_")[0]);
                                Bundle jumpData2 = new Bundle();
                                jumpData2.putParcelable("bluetooth_card_data", blueCardInfo);
                                ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity")
                                        .with(jumpData2).navigation();
                            }else if (device.getCloudDevice().getDeviceType() == 24 || device.getCloudDevice().getDeviceType() == 6) {
                                LogUtil.d("v1.99.500", "JsonUtil.DS21_TYPE");
                            } else {
                                LogUtil.d("V1.99.700 DFX","onPlayAll = " + System.currentTimeMillis());
                                playCloudDevice(device);
                            }
                        } else {
                            // Devices below 1000000 take the local branch: type 4 opens the device
                            // detail page, and every other type goes through playDevice.
                            if (device.getType() == 4) {
                                openDeviceDetail(device, false);
                            } else {
                                LogUtil.d("V1.99.700 DFX","onPlayAll = " + System.currentTimeMillis());
                                playDevice(device);
                            }
                        }
                        if (!status) {
                            showToastInfo(R.string.common_has_no_storage_permission);
                        }
                        return null;
                    }
                });


            }


            @Override
            public void onBlueCardClick(Device device) {
                if (device == null) {
                    return;
                }
                DeviceEntity cloudDevice = device.getCloudDevice();
                // Unlike the type 23 route in onDevicePlay, this opens the blue card page without
                // a storage permission request; it uses the same SN-before-underscore card number.
                if (cloudDevice != null) {
                    BlueCardInfo blueCardInfo = new BlueCardInfo();
                    blueCardInfo.setCardName(cloudDevice.getDeviceName());
                    blueCardInfo.setCardId(cloudDevice.getBluetoothCardId());
                    blueCardInfo.setCardNo(TextUtils.isEmpty(cloudDevice.getSN()) || !cloudDevice.getSN().contains("_") ? "" : cloudDevice.getSN().split("_")[0]);
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("bluetooth_card_data", blueCardInfo);
                    ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity")
                            .with(bundle1).navigation();
                }
            }
        });

        // The menu adapter is sized from the screen width and filled with items later by
        // refreshMenu in onResume.
        menuTitles = mContext.getResources().getStringArray(R.array.devicemanager_home_menu_items);
        menuAdapter = new HomeMenuAdapterNew(R.layout.item_home_segment_btn, menuTitles, DisplayUtil.getScreenWidth(mContext));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // RecyclerView refuses to change stable-id mode once an adapter has registered observers,
        // so this must precede setAdapter.
        deviceAdapter.setHasStableIds(true);
        recyclerView.setAdapter(deviceAdapter);

        // 加载设备
        if (bundle != null && bundle.getBoolean("firstEnter", false)) { // 首次进入使用topDevices
            showDeviceGroups(topDevices, false, true);
        } else {
            // With arguments that are not a logout, the full list is parsed from the cached
            // "allDevicesJson". This replaces the field's list object, which is no longer the one
            // handed to the adapter constructor above. Missing arguments or a logout fall to a
            // full reload through the presenter.
            if (bundle != null && !bundle.getBoolean("isLoginOut", false)) {
                String allDevicesJson = (String) WeakDataHolder.getInstance().getData("allDevicesJson");
                LogUtil.d("V1.99.500", "allDeviceJson = " + allDevicesJson);
                devices = JsonUtil.formJson(allDevicesJson, new TypeToken<List<Device>>() {
                }.getType());
                showDeviceGroups(devices, false, true);
            } else {
                mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
            }
        }

        // The switch uses the item's own index, not its position in the menu, so reordering the
        // menu keeps each action. Index 0 opens preview, 1 replay, 2 intercom, 3 favorites, 4
        // cloud storage, 5 the file manager, 6 the alarm box and 7 the access-control detail.
        menuAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int itemIndex = menuAdapter.getData(position).getIndex();
                switch (itemIndex) {
                    case 0:
                        if (getActivity() == null) {
                            return;
                        }
                        requestPreview();
                        break;
                    case 3:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_favorite.toString());
                        openFavorite(true);
                        break;
                    case 7:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_access_control.toString());
                        openDeviceDetail(null, true);
                        break;
                    case 2:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_intercom.toString());
                        openIntercom(true, 0);
                        break;
                    case 6:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_alarm_control.toString());
                        openAlarmBox(true);
                        break;
                    case 4:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_cloud_storage.toString());
                        openCloudStorage(true);
                        break;
                    case 5:
                        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_file_manager.toString());
                        openFileManager(true);
                        break;
                    case 1:
                        onReplayClick();
                        break;
                }
            }
        });

        // 主线程空闲时执行，只执行一次
        Looper.myQueue().addIdleHandler(() -> {
            int totalSeconds = TimeUtils.TOTAL_SECONDS;
            return false;
        });

    }

    /**
     * 进入Gateway的副设备界面
     * @param device
     * @param gatewayInfo
     */
    private void goToGatewayPart(Device device, GatewayInfo gatewayInfo) {
        // A null info or type -1 opens nothing. The gateway SN is passed as the channel number, so
        // it must be a decimal integer string, or Integer.parseInt throws.
        if (gatewayInfo != null && gatewayInfo.getType() != -1) {
            Intent intent = new Intent(getContext(), GatewayPartActivity.class);
            intent.putExtra("type", gatewayInfo.getType());
            intent.putExtra("dev", device);
            intent.putExtra("chn", Integer.parseInt(gatewayInfo.getSn()));
            goToActivity(intent);
        }
    }

    private void setAdapterGroup() {
        deviceAdapter.setGroupIndex(groupIndex);
    }

    private void updateEmptyView(int visibility, int deviceSize) {
        // The frame view model chooses the empty or content layout from this visibility and count,
        // so every list update below reports its size here.
        getFrameViewModel().setLayout(visibility, deviceSize);
    }

    private HomeFrameViewModel getFrameViewModel() {
        if (frameViewModel == null) {
            frameViewModel = new ViewModelProvider(requireActivity()).get(HomeFrameViewModel.class);
        }
        return frameViewModel;
    }

    private HomeDeviceViewModel getDeviceViewModel() {
        if (deviceViewModel == null) {
            deviceViewModel = new ViewModelProvider(this).get(HomeDeviceViewModel.class);
        }
        return deviceViewModel;
    }

    /**
     * 展示设备的更多操作菜单
     */
    private void showDeviceMenuPopup(View anchor, int position) {
        // The popup is kept in a field so dismissPopup can close it. The first value the lambda
        // receives is passed on as an int to onPopupItemClick, which ignores it.
        List<TypedActionItem> items = HomePopupManager.buildHomeMenu(this, requireContext(), position, selectedDevice, isLcAccount);

        popup = PopupFactory.show(requireContext(), items, (deviceSelected, item, controller) -> {
            onPopupItemClick(deviceSelected, item, controller);
        })
                .showAt(anchor);
    }

    private void showDeviceOperationPopup(Device device) {
        View contentView;
        // A popup for choosing a local or a cloud deletion. The window is dimmed to 0.7 while it
        // shows, and the dismiss listener restores full opacity however the popup closes,
        // including outside touches.
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_delete_device_popup, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());

        setWindowAlpha((float) 0.7);

        final ImageView deleteLocalView = (ImageView) contentView.findViewById(R.id.device_delete_local);
        final ImageView deleteCloudView = (ImageView) contentView.findViewById(R.id.device_delete_cloud);

        deleteLocalView.setOnClickListener(view -> onDeleteLocalClick(popupWindow, device, view));

        deleteCloudView.setOnClickListener(view -> onDeleteCloudClick(popupWindow, device, view));

        // Centered on the decor view, so getActivity() must be non-null when a presenter result
        // reaches here.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void onTopDeviceClick() {
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_more_top.toString());
        // saveTopDevice is queued as an idle handler, so the presenter refresh runs only after the
        // main queue drains, following the showDeviceDetail request.
        if (mPresenter != null) {
            mPresenter.showDeviceDetail(selectedDevice);
            Looper.myQueue().addIdleHandler(() -> saveTopDevice());
        }
    }

    private void saveDevicesToHost(List<Device> devices) {
        // The JSON is built on a pool thread. It is posted to the host activity only when
        // groupIndex is 0, since every other tab holds a filtered list. groupIndex is read when
        // the task runs, not when it is queued.
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (groupIndex == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("string_param", JsonUtil.toJson(devices));
                    DeviceManagerCommonEvent deviceManagerCommonEvent = new DeviceManagerCommonEvent("device_save_in_host_activity", bundle);
                    org.greenrobot.eventbus.EventBus.getDefault().post(deviceManagerCommonEvent);
                }
            }
        });
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new HomeCardItemDecoration());
    }

    private void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(R.id.home_smart_refresh_layout);
        // Pull-to-refresh is the only gesture, with load-more switched off both ways. This
        // fragment is the listener, so a pull calls onRefresh, and the rebound takes 100 ms.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setReboundDuration(100);

    }

    /**
     * 更新分享状态
     *
     * @param device
     * @param shareState
     */
    private void updateShareState(Device device, String shareState) {
        // Devices are matched on getIp(), which the play code also sends as the serial of cloud
        // devices. Every matching device gets the new state and one redraw per match, and each
        // match must have a cloud entity.
        if (devices != null) {
            for (Device device1 : devices) {
                if (device1.getIp() != null && device1.getIp().equals(device.getIp())) {
                    device1.getCloudDevice().setShareState(shareState); // 设置分享状态
                    if (deviceAdapter != null) {
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void refreshDeviceFromEvent(DeviceManagerCommonEvent event) {
        // The event carries one device. It is wrapped in a list so showDeviceItems can merge it
        // into the current list by ip.
        Device device = (Device) event.getBundle().getSerializable(AppConstant.DEVICE);
        List<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        showDeviceItems(deviceList);
    }

    private boolean isFastClick() {
        // Gate of 500 ms. For calls at t=1000 and t=1300, the second returns true and the stored
        // time stays 1000. A call at t=1600 differs by 600, so it returns false and becomes the
        // new reference.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void refreshDeviceList() {
        if (refreshLayout != null) {
            // Posting defers the refresh until the layout's message runs. The Initial page event
            // on the next line therefore goes out before the spinner starts.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    autoRefreshDevices();
                }
            });
        }
        getFrameViewModel().postPageEvent(TabState.Initial.INSTANCE);
    }


    /**
     * 自动刷新设备列表
     */
    private void autoRefreshDevices() {
        // The library's animation-only auto refresh shows the spinner without calling onRefresh,
        // so the load is requested explicitly below. The spinner stops when the presenter calls
        // showDeviceFlag or a list callback with needResetPage true.
        refreshLayout.autoRefreshAnimationOnly();
        // A cloud-account app with a stored login password reloads through clearDeviceList;
        // otherwise all device types are queried again.
        if (OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            mPresenter.clearDeviceList();
        } else {
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        }
    }

    private void onHomeFrameEvent(TabState event) {

        // Maps frame page states to actions. Empty opens preview, Error opens replay, Content
        // opens device search and Refreshing reloads the list.
        if (event instanceof TabState.Empty) {
            requestPreview();
        } else if (event instanceof TabState.Error) {
            onReplayClick();
        } else if (event instanceof TabState.Content) {
            openDeviceSearch();
        } else if (event instanceof TabState.Refreshing) {
            loadDevices();
        }
    }

    private void loadDevices() {
        // The helper cache is cleared before the reload so stale entries are gone when
        // showDeviceGroups repopulates it.
        DeviceManagerHelper.getInstance().clear();
        getFrameViewModel().postPageEvent(TabState.Initial.INSTANCE);
        if (OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            mPresenter.clearDeviceList();
            // Only this branch stamps lastRefreshTime, so the duration logged in showDeviceGroups
            // is meaningful only for cloud-account refreshes.
            lastRefreshTime = System.currentTimeMillis();    //　云账号登录情况下，在HomeFragment页面手动刷新的时间
            LogUtil.d("V1.98", "onRefresh: " + lastRefreshTime);
        } else {
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
        }
    }

    private void refreshMenu() {
        // The menu items are rebuilt on every resume, so a changed account or setting shows up in
        // the menu when the user returns.
        List menuItems = mPresenter.buildMenuItems(menuTitles);
        menuAdapter.refreshDatas(menuItems);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMenu();
        mPresenter.observeSetting(false);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Hiding the fragment closes the "more" menu so it does not stay anchored to an invisible
        // card.
        if (isHidden) {
            dismissPopup();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The same cleanup for pager tabs, which report visibility through this hint rather than
        // onHiddenChanged.
        if (!isVisibleToUser) {
            dismissPopup();
        }
    }

    @Override
    public void setDeviceOnline(boolean isOnline) {

    }

    @Override
    public void showDeviceLoading(boolean isSuccess) {
        // Closes the wait dialog, then shows the upgrade success or failure string chosen by the
        // flag.
        hideProgressDialog();
        showToastInfo(isSuccess ? R.string.devicemanager_upgrade_success : R.string.devicemanager_upgrade_failed);
    }

    @Override
    public void showDeviceFlag(boolean isMobilePhone) {
        LogUtil.d("DeviceListTask", "mRefreshLayout.finishRefresh()");
        // Stops the pull spinner and moves the frame to the Loading page state.
        refreshLayout.finishRefresh();
        getFrameViewModel().postPageEvent(TabState.Loading.INSTANCE);
    }

    @Override
    public void showStreamConfigs(List<DeviceStreamConfig> deviceStreamConfigs) {
        mPresenter.openStreamConfig(mContext, deviceStreamConfigs);
    }

    @Override
    public void showChannelInfo(boolean isShow, boolean isMobilePhone, ChannelEntity channelEntity) {
        // Reads selectedDevice, set in onPrivacyChanged before the presenter call. A device with
        // the "CCS" ability shows the not-supported message; otherwise isMobilePhone picks the on
        // or off message. The channel is updated in the adapter whichever message shows.
        if (isShow) {
            showToastInfo(selectedDevice.getCloudDevice().hasAbility("CCS") ? R.string.devicemanager_home_feature_not_support : (isMobilePhone ? R.string.devicemanager_configuration_msg_on : R.string.devicemanager_configuration_msg_off));
            if (deviceAdapter != null) {
                deviceAdapter.updateChannel(channelEntity);
            }
        } else {
            showToastInfo(R.string.common_system_error);
        }
    }

    @Override
    public void showUpgradeInfo(AppUpgradeInfo entity) {

    }

    @Override
    public void showDeviceHeader(Device device) {
        if (devices != null) {
            // Only cloud type 18 is handled. Each device with the same ip is written to the
            // account database and then takes the new cloud entity, so the list and storage agree.
            if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 18) {
                for (Device device1 : devices) {
                    if (device.getIp() != null && device.getIp().equals(device1.getIp())) {
                        saveCloudDevice(device, device1);
                        device1.setCloudDevice(device.getCloudDevice());
                        if (deviceAdapter != null) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showChannelEntity(ChannelEntity channelEntity) {
        if (deviceAdapter != null) {
            deviceAdapter.updateChannel(channelEntity);
        }
    }

    public void startPlay3(Bundle bundle, int playtype) {
        // Every play started here opens with the settings bar shown.
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, playtype, getContext());
    }

    public void onPlayChannel(int channelNumber, String channelName, Device device, View item) {
        // Cloud devices of types 5, 12 and 15 open door playback in cloud preview mode. Every
        // other device plays only the tapped channel in a single window.
        if (device != null && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 15)) {  //云设备
            Bundle bundle = new Bundle();
            bundle.putString("previewType", "cloud");
            bundle.putString("deviceSN", device.getIp());
            bundle.putSerializable("device", device);
            startPlay3(bundle, AppDefine.PlayType.door.ordinal());
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_with_single_window", true);
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(channelNumber);
            bundle.putIntegerArrayList("gIds", ids);
            bundle.putString("channelNames", channelName);
            bundle.putBoolean("play_show_settings", true);
            bundle.putBoolean("play_show_none", false);
            bundle.putSerializable("device", device);
            String mMode = getFrameViewModel().getModeData().getValue();
            // Local type 1 uses door playback, and everything else uses preview. In picture mode
            // on devices that pass the OS check, the card animates into the player.
            if (device != null && device.getType() == 1) {
                if (mMode != null && mMode.equals("home_mode_picture") && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                    startPlayWithAnimation2(device, item, bundle, AppDefine.PlayType.door.ordinal());
                } else {
                    ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.door.ordinal());
                }
            } else {
                if (mMode != null && mMode.equals("home_mode_picture") && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                    startPlayWithAnimation2(device, item, bundle, AppDefine.PlayType.preview.ordinal());
                } else {
                    ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.preview.ordinal(), getContext());
                }
            }
        }
        //播放埋点
        ProviderManager.getEventCollectionProvider().playClickStartEvent(device);
    }

    /**
     * 带共享元素动画打开播放页
     */
    private void startPlayWithAnimation2(Device device, View item, Bundle bundle, int playType) {
        // A null device starts nothing. The host context must be a BaseActivity for the cast
        // below.
        if (device != null) {
            String transitionName;
            if (device.getId() >= 1000000) { //云设备
                // The transition name is a fixed prefix plus the SN for cloud devices or the ip
                // for local ones, so every card gets a unique name. The same name goes on the view
                // and in the bundle so the player can match the shared element.
                transitionName = getString(R.string.devicemanager_transition_name) + device.getCloudDevice().getSN();
            } else {
                transitionName = getString(R.string.devicemanager_transition_name) + device.getIp();
            }
            item.setTransitionName(transitionName);
            bundle.putString("transitionName", transitionName);
            bundle.putSerializable("device", device);
            ProviderManager.getDMSSPlayCompatibleProvider()
                    .startPlayWithAnimation((BaseActivity) mContext, bundle, playType, item, transitionName);
        }
    }


    @Override
    public void showDeviceDiff(List<Device> devices, List<Device> devices1) {

    }

    @Override
    public void showUpgradeState(boolean isSuccess) {
        hideProgressDialog();
        showToastInfo(isSuccess ? R.string.devicemanager_upgrade_success : R.string.devicemanager_upgrade_failed);
    }

    @Override
    public void showDeviceStatus(boolean isSuccess, int type, Device device) {
        hideProgressDialog();
        // Type 2 lets the user choose between local and cloud deletion. Any other type asks for
        // confirmation and then deletes selectedDevice with mode 0, not the device passed here.
        if (isSuccess) {
            if (type == 2) {
                showDeviceOperationPopup(device);
            } else {
                new CommonAlertDialog.Builder(getActivity())
                        .setMessage(R.string.devicemanager_alert_delete_local_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.common_ok, (dialog, which) -> onDeleteConfirm(dialog, which))
                        .setNegativeButton(R.string.common_cancel, (dialog, which) -> dismissDialog(dialog, which))
                        .show();
            }
        } else {
            showToastInfo(R.string.devicemanager_upgrade_failed);
        }
    }

    /**
     * 设备删除确认
     *
     * @param which
     */
    private void onDeleteConfirm(CommonAlertDialog dialog, int which) {
        showProgressDialog(R.string.common_msg_wait_dialog, true);
        // Mode 0 matches the local-delete button in the operation popup; the wait dialog stays
        // until the presenter replies.
        mPresenter.setDeviceChannelCount(selectedDevice, 0);
    }

    /**
     * 取消消息框
     *
     * @param which
     */
    private static void dismissDialog(CommonAlertDialog dialog, int which) {
        // Static because it touches only the dialog it is given.
        dialog.dismiss();
    }

    protected void playDevice(Device device) {
        // && binds before ||, so this reads (type 2 and an AlarmBoxDevice) or type 3. Either case
        // opens function page 4 with the device under "alarmBoxInfo".
        if ((device.getType() == 2) && device instanceof AlarmBoxDevice || device.getType() == 3) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("alarmBoxInfo", device);
            bundle.putBoolean("play_show_settings", true);
            bundle.putBoolean("play_show_none", false);
            bundle.putBoolean("only_play_show_settings", true);

            ProviderManager.getDMSSMainProvider().goFunctionPage(getActivity(),bundle,  4);
        } else if (device.getType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("gIds", device.getId());
            startPlay3(bundle, AppDefine.PlayType.door.ordinal());
        } else if (device.getType() == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("gIds", device.getId());
            bundle.putSerializable("device", device);
            startPlay3(bundle, AppDefine.PlayType.access.ordinal());
        } else if (device.getType() == 0) {
            LogHelper.d("blue","update channel name start",null);
            LogHelper.d("blue","update channel name over",null);
            ArrayList<Integer> ids = new ArrayList<>();
            // Type 0 plays all normal channels of the device. One channel or none sets
            // single-window mode; three channels give a three-id list and a multi-window layout.
            // Other types start nothing but are still recorded below.
            List<Channel> normalChannels = ChannelManager.instance().getNormalChannelsByDid(device.getId());
            for (Channel channel : normalChannels) {
                ids.add(channel.getId());
            }
            Bundle bundle = new Bundle();
            if (ids.size() <= 1) {
                bundle.putBoolean("play_with_single_window", true);
            }
            bundle.putIntegerArrayList("gIds", ids);
            startPlay3(bundle, AppDefine.PlayType.preview.ordinal());
        }
        ProviderManager.getEventCollectionProvider().playClickStartEvent(device);
    }

    protected void playCloudDevice(Device device) {
        final Bundle bundle = new Bundle();
        bundle.putString("previewType", "cloud");
        // getIp() is sent as both the device SN and the dev SN, with the numeric id as a string,
        // and channel 0 is hidden in the player.
        bundle.putString("deviceSN", device.getIp());
        bundle.putString("devSN", device.getIp());
        bundle.putString("deviceId", String.valueOf(device.getId()));
        bundle.putSerializable("device", device);
        bundle.putBoolean("play_hide_0_channel", true);
        if (device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 15) {
            startPlay3(bundle, AppDefine.PlayType.door.ordinal());
        } else {
            // Single-window mode applies to devices with at most one channel or with the
            // "MultiFlag" ability.
            if (device.getChannelCount() <= 1 || device.getCloudDevice().hasAbility("MultiFlag")) {
                bundle.putBoolean("play_with_single_window", true);
            }
            int playType = AppDefine.PlayType.preview.ordinal();
            startPlay3(bundle, playType);
        }
        ProviderManager.getEventCollectionProvider().playClickStartEvent(device);
    }

    @Override
    public void showDeviceName(String deviceSN) {
        if (deviceAdapter != null) {
            // The adapter redraws the card whose SN matches; a null adapter means the list is not
            // built yet.
            deviceAdapter.refreshDevice(deviceSN);
        }
    }

    @Override
    public void showDeviceSwitch(boolean isZC) {

    }

    @Override
    public void showDeviceItems(List<Device> deviceList) {
        // Merges a partial list into the current one, matched by ip. Type 2 items replace the
        // alarm box's children, which requires both objects to be AlarmBoxDevice. A current device
        // of cloud type 11 only redraws. Any other match copies both gateway part lists.
        if (devices != null) {
            boolean partInfoChanged = false;
            for (Device device : devices) {
                for (int i = 0; i < deviceList.size(); i++) {
                    Device item = deviceList.get(i);
                    // The branch is chosen by the incoming item's type first, so a type 2 item
                    // never reaches the later branches, even when ips differ.
                    if (item.getType() == 2) {
                        if (device.getType() == 2 && device.getIp() != null && device.getIp().equals(item.getIp())) {
                            ((AlarmBoxDevice) device).setChildDevices(((AlarmBoxDevice) item).getChildDevices());
                            if (deviceAdapter != null) {
                                deviceAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
                        if (device.getIp() != null && device.getIp().equals(item.getIp()) && deviceAdapter != null) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    } else if (device.getIp() != null && device.getIp().equals(item.getIp())) {
                        device.setGatewayUsbPartInfos(item.getGatewayUsbPartInfos());
                        device.setGatewayCameraPartInfos(item.getGatewayCameraPartInfos());
                        partInfoChanged = true;
                    }
                }
            }
            // Copied part info is pushed to the adapter once after both loops rather than per
            // match; adapter exceptions are logged and the stale view remains.
            if (partInfoChanged) {
                try {
                    if (deviceAdapter != null) {
                        deviceAdapter.refreshDatas(devices);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showDeviceElements(List<Device> devices, List<ListElement> adsDeviceList, List<ListElement> videoDeviceList, boolean isRefresh, boolean needResetPage) {
        LogHelper.d("jdoe","showDeviceData is enter",null);
        // Same flow as showDeviceGroups, but the list is not filtered by group, and the ad and
        // video elements go to the adapter alongside the devices.
        if (needResetPage) {
            refreshLayout.finishRefresh();
            LogUtil.d("DeviceListTask", "showDeviceData more mRefreshLayout.finishRefresh()");
        }
        LogUtil.i("check home devices showDeviceData: " + devices);

        // A non-empty list is copied, saved to the host when the group is 0, hides the empty view
        // and reaches the adapter with the element lists. A null or empty list shows the empty
        // view with count 0.
        if (devices != null && devices.size() > 0) {
            this.devices = new ArrayList<>(devices);
            saveDevicesToHost(devices);
            updateEmptyView(View.GONE, devices.size());
            LogUtil.d("V1.99.500", "showDeviceData1 showEmptyDeviceView(View.GONE)");
            try {
                deviceAdapter.refreshElements(this.devices, adsDeviceList , videoDeviceList);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                deviceAdapter.refreshDatas(devices);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (devices != null) {
                this.devices = new ArrayList<>(devices);
            }
            updateEmptyView(View.VISIBLE, 0);
            LogUtil.d("V1.99.500", "showDeviceData1 showEmptyDeviceView(View.VISIBLE)");
        }
    }

    @Override
    public void showDefenceStatus(List<VTHDefenceStatusInfo> VTHDefenceStatusInfos) {
        if (devices != null && VTHDefenceStatusInfos != null) {
            for (Device device : devices) {
                for (VTHDefenceStatusInfo alarmEntity : VTHDefenceStatusInfos) {
                    // Matched on the ip against each info's device id. Enabled alarms store 0 and
                    // disabled ones 1 in VthAllDefence, along with the room id and the current
                    // defence status.
                    if (device.getIp() != null && device.getIp().equals(alarmEntity.getDeviceId())) {
                        DeviceEntity mCloudDevice = device.getCloudDevice();
                        if (mCloudDevice != null) {
                            mCloudDevice.setVthAllDefence(alarmEntity.isAlarmEnable() ? 0 : 1);
                            mCloudDevice.setRoomId(alarmEntity.getRoomId());
                            mCloudDevice.setDefenceStatus(alarmEntity.getCurrentDeferenceStatus());
                            device.setCloudDevice(mCloudDevice);
                        }
                        if (deviceAdapter != null) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private void updateVthDefence(StateHolder2 defenceState) {
        if (devices != null && defenceState != null) {
            for (Device device : devices) {
                // The state label is compared case-insensitively with each ip, and enabled again
                // maps to 0, disabled to 1. Calling getLabel().equalsIgnoreCase means the label
                // must be non-null.
                if (defenceState.getLabel().equalsIgnoreCase(device.getIp())) {
                    DeviceEntity mCloudDevice = device.getCloudDevice();
                    if (mCloudDevice != null) {
                        mCloudDevice.setVthAllDefence(defenceState.getEnabled() ? 0 : 1);
                        mCloudDevice.setDefenceStatus(defenceState.getText());
                        device.setCloudDevice(mCloudDevice);
                    }
                    if (deviceAdapter != null) {
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showDeviceGroups(List<Device> devices, boolean isRefresh, boolean needResetPage) {
        long time = System.currentTimeMillis();
        // Logs the time since the last stamp in the shared LogUtil.currentTime, then moves the
        // stamp.
        LogUtil.d("V1.98", "showDeviceData = " + (time - LogUtil.currentTime));
        LogUtil.currentTime = time;

        // The view model gets the list before group filtering, so it always sees every device the
        // presenter sent.
        getDeviceViewModel().updateDeviceList(devices);

        LogHelper.d("jdoe","showDeviceData is enter",null);
        if (needResetPage) {
            refreshLayout.finishRefresh();
            LogUtil.d("DeviceListTask", "showDeviceData finish refresh time = " + (System.currentTimeMillis() - lastRefreshTime));
        }
        LogUtil.i("check home devices showDeviceData: " + devices);
        if (devices != null) {
            // Filtering happens before the copy, so devices holds only this tab's group. For group
            // 0 the incoming list object itself is kept here.
            devices = filterDevicesByGroup(devices);
        }
        if (devices != null && devices.size() > 0) {
            this.devices = new ArrayList<>(devices);
            saveDevicesToHost(devices);
            updateEmptyView(View.GONE, devices.size());
            LogUtil.d("V1.99.500", "showDeviceData showEmptyDeviceView(View.GONE)");
            try {
                deviceAdapter.refreshDatas(devices);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The device helper and the P2P memo are updated only when the filtered list is
            // non-empty, so an empty tab leaves their previous contents in place.
            DeviceManagerHelper.getInstance().updateDevices(devices);
            LoginSAASModule.instance().addP2PDeviceMemo(devices);
        } else {
            try {
                // Empty or null lists still reach the adapter so old cards are cleared; devices is
                // replaced only when the list is non-null.
                deviceAdapter.refreshDatas(devices);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (devices != null) {
                this.devices = new ArrayList<>(devices);
            }
            updateEmptyView(View.VISIBLE, 0);
            LogUtil.d("V1.99.500", "showDeviceData showEmptyDeviceView(View.VISIBLE)");
        }
    }

    private List<Device> filterDevicesByGroup(List<Device> devices) {
        List<Device> filterDevices = new ArrayList<>();
        // Group 0 returns the same list object. Any other group keeps only cloud devices, those
        // with ids of 1000000 and above, whose type is in that group's tags, so local devices
        // never appear in a group tab.
        if (groupIndex == 0) {  //　显示全部分组
            return devices;
        }
        int[] currentTags = HomeTabConfig.tagsByPage.get(groupIndex);
        for (Device device : devices) {
            if (device.getId() >= 1000000) { //云设备
                DeviceEntity deviceEntity = device.getCloudDevice();
                // 判断类型
                if (currentTags != null) {
                    for (int deviceType : currentTags) {
                        if (deviceEntity.getDeviceType() == deviceType) {
                            filterDevices.add(device);
                            break;
                        }
                    }
                }
            }
        }
        return filterDevices;
    }


    @Override
    public void showUserSites(List<UserSiteInfo> userSiteInfos) {

    }

    @Override
    public void showSiteInfo(StateHolder2 vthDefenceStatusInfo) {
        hideProgressDialog();
        // Only a ready state updates the matching devices and shows the success toast; otherwise a
        // system-error toast follows the closed wait dialog.
        if (vthDefenceStatusInfo.getReady()) {
            updateVthDefence(vthDefenceStatusInfo);
            showToastInfo(getString(R.string.home_site_modify_success));
        } else {
            showToastInfo(R.string.common_system_error);
        }
    }

    @Override
    public void setDefenceEnabled(boolean enable) {
        // size is always 0 here, so enabling scrolls the list smoothly to the top.
        int size = 0;
        if (enable) {
            recyclerView.smoothMoveToPosition(recyclerView, size);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoLoginSuccessEvent event) {
        LogUtil.d("login success event");
        // Re-applies the current list without stopping any spinner. Re-filtering an already
        // filtered list with the same tags leaves it unchanged.
        if (devices != null) {
            showDeviceGroups(devices, false, false);
        }
    }

    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Each event code ends in one of three ways. A targeted update returns early, a listed
        // code falls through to the full reload at the end, and any other event type returns
        // without action.
        LogUtil.d("jdoe", "HomeFragmentNew onMessageEvent code:" + event.getCode() + ", event = " + event);
        // An auth error only clears focus; no reload follows. AuthErrorEvent stands in the other
        // event tree (care.common's BaseEvent), so this subscriber's parameter type can't hold one.
        if ((Object) event instanceof AuthErrorEvent) {
            if (recyclerView != null) {
                recyclerView.clearFocus();
            }
            return;
        }
        // These codes only leave the chain so the reload of all device types at the end of the
        // method runs.
        if ("device_delete_local_action".equalsIgnoreCase(event.getCode())
                || "device_delete_cloud_action".equalsIgnoreCase(event.getCode())
                || "cloud_import_action".equalsIgnoreCase(event.getCode())
                || "import_device_card_action".equalsIgnoreCase(event.getCode())
                || "device_add_over_refresh_action".equalsIgnoreCase(event.getCode())
                || "device_refresh_action".equalsIgnoreCase(event.getCode())) {
            // 刷新全部设备（见方法末尾）
        } else if ("device_refresh_home".equalsIgnoreCase(event.getCode())) {
            // Only the card with the given SN is redrawn; the rest of the list is untouched.
            final BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
            final String deviceSN = bundle.getString("refreshDeviceSn");
            showDeviceName(deviceSN);
            return;
        } else if ("device_arc_part_modify_relay_enable".equals(event.getCode())) {
            // A relay change reloads through clearDeviceList and returns, so the full type reload
            // at the end is skipped.
            mPresenter.clearDeviceList();
            return;
        } else if ("mofify_channel_name_action".equalsIgnoreCase(event.getCode())) {
            //刷新列表
        } else if ("device_snapshot_action".equalsIgnoreCase(event.getCode())) {
            // The Handler binds to the current looper, which is the main one for this MAIN-mode
            // subscriber, and waits 200 ms before processing the new snapshot.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                    String ip = bundle.getString("ip");
                    String captureFilePath = bundle.getString("captureFile");
                    String captureFileBroPath = bundle.getString("captureFileBro");

                    // Below Android R the snapshot arrives as a temp file. It is encrypted into
                    // the capture path and the temp file deleted, so the capture file exists
                    // before the cache is cleared.
                    if (OSHelper.isLessSDK_INT_R()) {
                        String captureTempFilePath = bundle.getString("captureTempFile");
                        EncryptUtil.encryptImageFile(captureTempFilePath, captureFilePath);
                        FileUtils.delete(captureTempFilePath);
                    }

                    // 清空缓存
                    Picasso.get().invalidate(new File(captureFilePath));
                    if (captureFileBroPath != null) {
                        File captureFileBro = new File(captureFileBroPath);
                        if (captureFileBro.exists()) {
                            Picasso.get().invalidate(new File(captureFileBroPath));
                        }
                    }

                    showDeviceName(ip);
                }
            }, 200);
            return;
        } else if ("device_list_smooth_scroll_top".equalsIgnoreCase(event.getCode())) {
            if (deviceAdapter != null && devices != null && devices.size() > 0) {
                deviceAdapter.refreshDatas(devices);
            }
            // After the smooth scroll starts, the first child's layout position p is negated and
            // used as a child index. Only p == 0 gives a valid index 0, and the list then also
            // scrolls by that child's top. A first visible position of 3 gives -3, which is
            // skipped.
            recyclerView.smoothScrollToPosition(0);
            RecyclViewWrap recyclViewWrap = recyclerView;
            int offset = recyclViewWrap.getChildLayoutPosition(recyclViewWrap.getChildAt(0));
            if (-offset >= 0 && -offset < recyclerView.getChildCount()) {
                View view = recyclerView.getChildAt(-offset);
                offset = view.getTop();
                recyclerView.smoothScrollBy(0, offset);
            }
            return;
        } else if ("device_update_deposit_state".equalsIgnoreCase(event.getCode())) {
            Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
            // The device and its new share state come from the bundle, and updateShareState
            // matches them by ip.
            updateShareState((Device) bundle.getSerializable("device"), bundle.getString("shareState", ""));
            return;
        } else if ("device_refresh_home_list".equalsIgnoreCase(event.getCode())) {
            refreshDeviceList();
            return;
        } else if ("device_vth_update_defence_status".equalsIgnoreCase(event.getCode())) {
            // 刷新全部设备（见方法末尾）
        } else if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
            // Finds the first adapter device whose cloud SN equals devSN, ignoring case. It sets
            // canBeUpgrade to 0 on success and 1 on failure and redraws only that row; with no
            // match the method returns without a redraw.
            final BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
            final String devSN = bundle.getString("devSN");
            final boolean success = bundle.getBoolean("device_upgrade_success");
            if (deviceAdapter == null) {
                return;
            }
            int position = 0;
            while (true) {
                if (position >= deviceAdapter.getDataList().size()) {
                    return;
                }
                Device device = deviceAdapter.getDataList().get(position);
                if (device.getCloudDevice() != null
                        && device.getCloudDevice().getSN().equalsIgnoreCase(devSN)) {
                    device.getCloudDevice().setCanBeUpgrade(success ? 0 : 1);
                    break;
                }
                position++;
            }
            deviceAdapter.notifyItemChanged(position);
            return;
        } else if ("message_subscribe_success".equalsIgnoreCase(event.getCode()) || "message_cancel_subscribe_success".equalsIgnoreCase(event.getCode())) {
            // 刷新全部设备（见方法末尾）
        } else if (event instanceof DMSSCommonEvent) {
            // Subtypes of DMSSCommonEvent: most codes forward bundle fields to the presenter and
            // return. The name, password, delete and blue-card codes fall through to the full
            // reload, and unknown codes are ignored.
            String code = event.getCode();
            if ((DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION).equalsIgnoreCase(code)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    String deviceId = (String) bundle.get("deviceId");
                    String state = (String) bundle.get("isOnlineStr");
                    String alarmPartSN = (String) bundle.get("alarmPartSN");
                    String lastOnlineTime = bundle.getString("offline_time", "");
                    mPresenter.modifyDevice(deviceId, state, alarmPartSN, lastOnlineTime);
                }
                return;
            } else if(DMSSCommonEvent.ARC_DOOR_STATE.equalsIgnoreCase(code)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    String deviceId = (String) bundle.get("deviceId");
                    String zones = (String) bundle.get("door_state");
                    String alarmPartSN = (String) bundle.get("alarmPartSN");
                    mPresenter.bindDevice(deviceId, zones, alarmPartSN);
                }
                return;
            } else if (DMSSCommonEvent.ARC_TAMPER.equalsIgnoreCase(code)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    String deviceId = (String) bundle.get("deviceId");
                    String tamperEnable = (String) bundle.get("external_tamper_enable_1");
                    String alarmPartSN = (String) bundle.get("alarmPartSN");
                    mPresenter.updateCloudDeviceInfo(deviceId, tamperEnable, alarmPartSN);
                }
                return;
            } else if (DMSSCommonEvent.ARC_CAMERA_STATUS.equalsIgnoreCase(code)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    String deviceId = (String) bundle.get("deviceId");
                    // The camera status is unboxed from an Integer, so the bundle must hold that
                    // key with a value.
                    int cameraStatus = (Integer) bundle.get("camera_status");
                    String alarmPartSN = (String) bundle.get("alarmPartSN");
                    mPresenter.modifyEntity(deviceId, cameraStatus, alarmPartSN);

                }
                return;
            } else if (DMSSCommonEvent.UPGRADE_SUCCESS.equalsIgnoreCase(code)) {
                // A finished upgrade reloads the list and sets a global flag other code can read.
                loadDevices();
                UpgradeState.deviceUpgraded = true;
                return;
            } else if (DMSSCommonEvent.ARC_ALARM_STATE.equalsIgnoreCase(code)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    String deviceId = bundle.getString("deviceId");
                    String armState = bundle.getString("msg_type");
                    String parentId = bundle.getString("alarmPartSN");
                    // A missing sensor channel key counts as zone 0.
                    int zoneNum = bundle.containsKey("external_sensor_ex_channel") ? bundle.getInt("external_sensor_ex_channel") : 0;
                    mPresenter.updateDeviceInfo(deviceId, armState, parentId, zoneNum);
                }
                return;
            } else if (DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION.equalsIgnoreCase(code)) {
                // 设备休眠或者唤醒消息
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    String deviceId = (String) bundle.get("deviceId");
                    String sleepAwake = (String) bundle.get("device_work_mode");
                    String alarmPartSN =(String) bundle.get("alarmPartSN");
                    // The device id, work mode and parent part SN go to the presenter's
                    // deleteDevice.
                    mPresenter.deleteDevice(deviceId, sleepAwake, alarmPartSN);
                    LogUtil.d("v1.99.100", "休眠消息通知 -> " + sleepAwake);
                }
                return;
            } else if ((DMSSCommonEvent.DEVICE_NAME_MODITY).equalsIgnoreCase(event.getCode())) {
                //修改名称事件，刷新列表
            } else if (DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(event.getCode())) {
                //修改用户密码事件，刷新列表
            } else if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(event.getCode())) {
                //刷新设备列表
            } else if (DMSSCommonEvent.CREATE_DEVICE_CARD.equalsIgnoreCase(event.getCode())) {
                //生成设备卡片事件
                Intent intent = new Intent(getContext(), GenerateDevicecardActivity.class);
                // The current list is stored as JSON in WeakDataHolder under "devicesJson" before
                // the activity starts, so the page reads it from there instead of the intent.
                String json = JsonUtil.toJson(devices);
                WeakDataHolder.getInstance().saveData("devicesJson", json);
                goToActivity(intent);
                return;
            } else if (DMSSCommonEvent.MULTI_DEPOSIT.equalsIgnoreCase(event.getCode())) {
                // On platform 100, accounts flagged by isLcAccount get a non-cancelable tip
                // dialog, and the rest go to account upgrade. Other platforms open multi-deposit
                // with the list cached as JSON.
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                    if (isLcAccount) {
                        UpdateTipDialog updateTipDialog = new UpdateTipDialog(getActivity());
                        updateTipDialog.setCancelable(false);
                        updateTipDialog.show(getActivity().getSupportFragmentManager(), "UpdateTipDialog");
                    } else {
                        goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                    }
                } else {
                    Intent intent = new Intent(getContext(), MultiDepositActivity.class);
                    String json = JsonUtil.toJson(devices);
                    WeakDataHolder.getInstance().saveData("devicesJson", json);
                    goToActivity(intent);
                }
                return;
            } else if (DMSSCommonEvent.HOME_DEVICE_SHARE.equalsIgnoreCase(event.getCode())) {
                //设备分享事件
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isLcAccount && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
                    goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                } else {
                    Intent intent = new Intent(getContext(), HomeDeviceShareActivity.class);
                    goToActivity(intent);
                }
                return;
            } else if (DMSSCommonEvent.CHECKUPGRADERESULT_ACTION2.equalsIgnoreCase(event.getCode())) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                // A missing flag counts as false, so later platform-100 checks treat the account
                // as not flagged.
                isLcAccount = bundle.getBoolean("isImouLC", false);
                return;
            } else if (DMSSCommonEvent.EXIT_DEPOSIT_LIST_PAGE.equals(event.getCode())) {
                refreshDeviceList();
                return;
            } else if(code.equalsIgnoreCase(DMSSCommonEvent.BLUETOOTH_CARD_MODIFY_RESULT)) {
                // 刷新全部设备（见方法末尾）
            } else if(DMSSCommonEvent.PRIVACY_MODE_UPDATE.equalsIgnoreCase(code)) {
                final BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                String privacyModeStatus = bundle.getString("privacy_mode_status");
                String devSN = bundle.getString("devSN");
                String num = bundle.getString("channelNum");
                // The presenter's changeName receives the SN, channel number and privacy status
                // from the event.
                mPresenter.changeName(devSN,num,privacyModeStatus);
                return;
            } else if (DMSSCommonEvent.PREVIEW_PRIVACY_MODE_CHANGE.equalsIgnoreCase(code)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                // The channel carried by the event updates the matching card directly, with no
                // list reload.
                ChannelEntity channelEntity = (ChannelEntity) bundle.getSerializable("privacy_preview_channel");
                if (deviceAdapter != null) {
                    deviceAdapter.updateChannel(channelEntity);
                }
                return;
            } else {
                return;
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            // Arc part changes carry one device, which is merged by ip. Every branch here returns,
            // so these events never reach the full reload.
            if ("add_alarm_part_action".equalsIgnoreCase(event.getCode())
                    || "device_arc_part_delete".equalsIgnoreCase(event.getCode())
                    || "device_arc_part_modifyname".equals(event.getCode())
                    || "device_arc_part_delete_only_refresh_home".equals(event.getCode())
                    || "device_arc_part_modify_enable_config".equals(event.getCode())
                    || "device_arc_update_arc_part_info".equals(event.getCode())
            || "device_arc_update_home_status".equals(event.getCode())) {
                refreshDeviceFromEvent((DeviceManagerCommonEvent) event);
            } else if ("refresh_arc_area_from_net_action".equalsIgnoreCase(event.getCode())) {
                LogUtil.i("blue", "HomeFragment REFRESH_ARC_AREA_FROM_NET_ACTION");
                Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                if (bundle == null) {
                    return;
                }

                Device device = (Device) bundle.getSerializable(AppConstant.DEVICE);
                if (device != null) {
                    List<Device> deviceList = new ArrayList<>();
                    deviceList.add(device);
                    // Sends the single device to the presenter, which loads its areas from the
                    // network.
                    mPresenter.showDeviceList(deviceList);
                }
            } else if ("update_arc_device_arm_status".equalsIgnoreCase(event.getCode())) {
                BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                int room_mode = bundle.getInt("room_mode");
                // deviceAdapter must be built before these events arrive. The row with the
                // matching SN gets the new room mode and a redraw, and the presenter persists the
                // mode for that SN.
                for (int i = 0; i < deviceAdapter.getDataList().size(); i++) {
                    Device device = deviceAdapter.getDataList().get(i);
                    if (device.getCloudDevice() != null && device.getCloudDevice().getSN().equalsIgnoreCase(deviceId)) {
                       device.getCloudDevice().setRoomMode(room_mode);
                        deviceAdapter.notifyItemChanged(i);
                        // 数据库更改
                        mPresenter.setDefaultChannelOf(device.getCloudDevice().getSN(),room_mode);
                        break;
                    }
                }
            } else if("flutter_update_arc_device_name".equalsIgnoreCase(event.getCode())) {
                BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                String deviceName = bundle.getString("deviceName");
                // The rename updates the first device whose cloud SN matches and redraws that row
                // only.
                for (int i = 0; i < deviceAdapter.getDataList().size(); i++) {
                    Device device = deviceAdapter.getDataList().get(i);
                    if (device.getCloudDevice() != null && device.getCloudDevice().getSN().equalsIgnoreCase(deviceId)) {
                       device.setDeviceName(deviceName);
                        deviceAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            return;
        } else if (event instanceof QueryDeviceListEvent) {
            if ("CODE_QUERY_DEVICE_OVER".equals(event.getCode())) {
                QueryDeviceListEvent event1 = ((QueryDeviceListEvent) event);
                if (event1.getBundle() != null) {
                    // The query result code and the manual-refresh flag go to the presenter
                    // together.
                    mPresenter.setDeviceState(event1.getBundle().getInt("CODE_QUERY_DEVICE_RESULT_INTEGER"), event1.ismIsManualRefresh());
                }
            }
            return;
        } else if (event instanceof LogoutSuccessEvent) {
            // Repeated logout events within 500 ms are dropped; otherwise only local devices are
            // loaded.
            if (isFastClick()) {
                return;
            }
            mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.local_device);
            return;
        } else if (event instanceof HomeRefreshEvent) {
            // Shows the spinner without calling onRefresh and stamps lastRefreshTime for the
            // duration log.
            if (refreshLayout != null && "home_refresh_action".equalsIgnoreCase(event.getCode())) {
                lastRefreshTime = System.currentTimeMillis();
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefreshAnimationOnly();
                    }
                });
            }
            return;
        } else {
            // A failed recording stop shows a toast and deletes each listed file on a pool thread.
            // The bundle must carry a non-null "files" array.
            if (event instanceof CommonPlayEvent && CommonPlayEvent.STOP_RECORD_FAIL_BACK.equalsIgnoreCase(event.getCode())) {
                showToastInfo(R.string.common_playback_end);
                String[] filePaths = ((CommonPlayEvent) event).getBundle().getStringArray("files");
                for (int i = 0, len = filePaths.length; i < len; i++) {
                    final String filePath = filePaths[i];
                    LogUtil.d("V1.99.700","file = " + filePath);
                    DMSSThreadPool.getInstance().execute(() -> FileHelper.INSTANCE.deleteFile(filePath));
                }
            }
            return;
        }

        // 其余未返回的事件统一刷新全部设备
        mPresenter.showDeviceType(DeviceConstantHelper.DeviceType.all);
    }

    private void restoreWindowAlpha() {
        // Full opacity; the exact value 1.0 is what lets setWindowAlpha clear the dim flag.
        setWindowAlpha((float) 1.0);
    }

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float f) {
        // Changes the host window's alpha. On the two manufacturer strings checked, it also adds
        // the dim-behind flag for any alpha other than exactly 1, and clears it at 1. The
        // attributes are written back last so both changes apply together.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        if ("huawei".equals(Build.MANUFACTURER) || "HUAWEI".equals(Build.MANUFACTURER)) {
            if (f == 1f) {
                activity.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                // 此Flag可以使该activity变暗
                activity.getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        activity.getWindow().setAttributes(lp);
    }

    private void onDeleteLocalClick(PopupWindow popupWindow, Device device, View view) {
        // The popup closes before the wait dialog shows. Mode 0 requests local deletion.
        popupWindow.dismiss();
        showProgressDialog(R.string.common_msg_wait_dialog, true);
        mPresenter.setDeviceChannelCount(device, 0);
    }

    private void onDeleteCloudClick(PopupWindow popupWindow, Device device, View view) {
        popupWindow.dismiss();
        showProgressDialog(R.string.common_msg_wait_dialog, true);
        // Same presenter call as local deletion; mode 1 requests deletion from the cloud.
        mPresenter.setDeviceChannelCount(device, 1);
    }

    private void onPopupItemClick(int positon, TypedActionItem item, PopupController controller) {
        // The popup closes first. Type 4 runs the pin-to-top flow, and every other item runs its
        // own click action.
        controller.dismiss();
        if (item.getType() == 4) {
            onTopDeviceClick();
        } else {
            item.getOnClick().invoke();
        }
    }

    private boolean saveTopDevice() {
        // Returning false removes this idle handler after its one run.
        mPresenter.refreshDevices();
        Log.e("V1.96", "mPresenter.saveTopDevice()");
        return false;
    }

    // 切换首页模式
    private void switchHomeMode(String mode) {
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_mode_switch.toString());
        // Focus is cleared before the adapter switches mode, so no focused view persists across
        // the layout change.
        recyclerView.clearFocus();
        deviceAdapter.setHomeMode(mode);
    }

    private void onReplayClick() {
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_replay.toString());
        openReplay(true);
    }

    /**
     * 请求预览
     */
    private void requestPreview() {
        // Preview opens and the tap is reported after the permission request completes, even when
        // storage access is refused; a refusal only adds a toast.
        String mSDCardPerMsg = String.format(getString(R.string.com_external_storage_permission_tip), UIUtils.getAppName(getActivity()));
        PermissionExtKt.requestStoragePermissionQ(requireActivity(), mSDCardPerMsg, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean status) {
                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_menu_preview.toString());
                openPreview(true, false);
                if (!status) {
                    showToastInfo(R.string.common_has_no_storage_permission);
                }

                return null;
            }
        });
    }

    private void dismissPopup() {
        // Nulling the field makes later calls no-ops until a new menu is shown.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pulls within 20 ms of each other are dropped.
        if (UIUtils.isFastDoubleClick(20L)) {
            return;
        }
        loadDevices();
    }

    /**
     * 添加设备界面
     * @param dType
     */
    private void goAddDevice(int dType) {
        // dType selects the add flow: 100 scan, 101 IP, 102 online, 103 the last option and 106
        // manual serial, as used in onClick.
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(getActivity(), dType);
    }

    /**
     * 托管页面
     */
    private void goTrusteeshipPage() {
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_device_host.toString());
        // Platform 100 accounts without isLcAccount go to account upgrade. Otherwise devices not
        // yet entrusted, under review or rejected open the batch page with one device and isBatch
        // false, and the rest open their trusteeship details.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isLcAccount) {
            goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
            return;
        }
        int maintenanceStatus = selectedDevice.getMaintenanceStatus();
        Map<String, Object> params = new HashMap<>();
        if (maintenanceStatus != Device.MaintenanceStatus.Entrusted.getValue()
                && maintenanceStatus != Device.MaintenanceStatus.UnderReview.getValue()
                && maintenanceStatus != Device.MaintenanceStatus.Rejected.getValue()) {
            params.put("deviceId", selectedDevice.getIp());
            params.put("deviceType", selectedDevice.getCloudDevice().getCatalog());
            params.put("deviceName", selectedDevice.getDeviceName());
            params.put("isBatch", Boolean.FALSE);
            Bundle bundle = new Bundle();
            bundle.putSerializable("json_param", JsonUtil.toJson(params));
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("BatchDeviceTrusteeshipPage", bundle));
        } else {
            params.put("deviceId", selectedDevice.getIp());
            params.put("trusteeshipStatus", selectedDevice.getMaintenanceStatus());
            params.put("isShared", selectedDevice.getCloudDevice().getIsShared());
            Bundle bundle = new Bundle();
            bundle.putSerializable("json_param", JsonUtil.toJson(params));
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("TrusteeshipDetailsPage", bundle));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps inside the click-debounce window are ignored; each button id maps to a Flutter
        // event, an add flow, trusteeship or search.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int vId = v.getId();
        if ( vId == R.id.btn_into_netconfig_line_specactivity) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("natavetoFlutter"));
        } else if (vId == R.id.btn_into_netconfig_line_specactivity_1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("flutterHttp"));
        } else if (vId == R.id.btn_into_scanactivity) { // 扫码添加
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_scan.toString());
            goAddDevice(100);
        } else if (vId == R.id.btn_into_gatewaysactivity) { // 手动输入序列号添加
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_manual.toString());
            goAddDevice(106);
        } else if (vId == R.id.btn_into_ip_add) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_ip.toString());
            goAddDevice(101);
        } else if (vId == R.id.btn_into_netconfig_line_fmcommactivity) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.home_add_type_online.toString());
            goAddDevice(102);
        } else if (vId == R.id.btn_into_netconfig_line_engagediapactivity) {
            goAddDevice(103);
        } else if (vId == R.id.btn_into_trusteeship) {
            goTrusteeshipPage();
        } else if (vId == R.id.btn_search_home_device) {
            openDeviceSearch();
        }
    }

    /**
     * 设备搜索页
     */
    private void openDeviceSearch() {
        Bundle bundle = new Bundle();
        // The group index goes in a bundle, and the tab's current list goes through WeakDataHolder
        // as JSON.
        bundle.putInt("drawer_group_index", groupIndex);
        Intent intent = new Intent(mActivity, HomeDeviceSearchActivity.class);
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        String json = JsonUtil.toJson(devices);
        WeakDataHolder.getInstance().saveData("devicesJson", json);
        goToActivity(intent);
    }

    private void openPreview(boolean isHomePage, boolean isHistoryPlay) {
        // Every container page uses the same activity class, and "index_type" picks the page: 0
        // preview, 1 replay, 3 intercom, 4 alarm, 5 cloud storage, 6 files, 8 favorites, 10
        // container and 14 device detail.
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 0);
        intent.putExtra("from_home_page", isHomePage);
        intent.putExtra("from_home_history_play", isHistoryPlay);
        if (previewChannel != null) {
            intent.putExtra("preview_memory_channel", previewChannel);
        }
        goToActivity(intent);
    }

    @Override
    public void showMemoryChannel(MemoryChannel memoryChannel) {
        previewChannel = memoryChannel;
    }

    /**
     * 打开回放
     */
    private boolean openReplay(boolean isHomePage) {
        // Returns false without opening anything when detached or when the SD card check fails;
        // the SD failure also shows a toast.
        if (getActivity() == null) {
            return false;
        }
        if (!SDCardUtil.checkSDCard()) {
            showToastInfo(R.string.common_has_no_sdcard);
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromIndex", true);
        bundle.putBoolean("from_home_page", isHomePage);    //  是否来自主页Replay
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 1);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
        return true;
    }

    /**
     * 打开收藏
     */
    private void openFavorite(boolean isHomePage) {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 8);
        intent.putExtra("from_home_page", isHomePage);
        goToActivity(intent);
    }

    /**
     * 打开对讲
     */
    private void openIntercom(boolean isHomePage, int... noanswercall) {
        if (mActivity == null) {
            return;
        }
        // The activity's NoAnswerCall extra defaults to true and is switched to false after the
        // first read.
        boolean noAnswerCall = mActivity.getIntent().getBooleanExtra("NoAnswerCall", true);
        Bundle bundle;
        // A first varargs value of 0, as the menu passes, starts from a fresh bundle. Any other
        // call reuses the activity's extras, which must then exist.
        if (noanswercall != null && noanswercall.length > 0 && noanswercall[0] == 0) {
            bundle = new Bundle();
        } else {
            bundle = mActivity.getIntent().getExtras();
        }
        if (noAnswerCall) {
            mActivity.getIntent().putExtra("NoAnswerCall", false);
        }
        bundle.putBoolean("from_home_page", isHomePage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 3);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    /**
     * 报警控制
     */
    private void openAlarmBox(boolean isHomePage) {
        if (mActivity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("from_home_page", isHomePage);

        // If the last opened alarm box SN matches a cloud device of type 11 in the list, its arc
        // home page opens directly with the cloud entity. Otherwise the alarm container page
        // opens.
        String alarmboxDeviceSN = ProviderManager.getDMSSLocalDataProvider().getLastAlarmboxOpenDevice();

        if (StringUtils.notNullNorEmpty(alarmboxDeviceSN) && devices != null && devices.size() > 0) {
            for (Device device : devices) {
                if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
                    if (alarmboxDeviceSN.equals(device.getIp())) {
                        bundle.putSerializable(AppConstant.DEVICE, device.getCloudDevice());
                        goToActivity(ProviderManager.getAlarmGatewayProvider().getAlarmBoxArcHomeClass(), bundle);
                        return;
                    }
                }
            }
        }
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 4);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    /**
     * 打开云存储
     */
    private void openCloudStorage(boolean isHomePage) {
        String loginPwd = ProviderManager.getAccountProvider().getLoginPassword();
        // Without a stored login password, cloud storage goes through container page 10 with
        // "from" 3; with one it opens page 5.
        if (TextUtils.isEmpty(loginPwd)) {
            openContainer(3, isHomePage);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_home_page", isHomePage);
            Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
            intent.putExtra("index_type", 5);
            intent.putExtra("index_params", bundle);
            goToActivity(intent);
        }
    }

    /**
     * 打开文件管理
     */
    private void openFileManager(boolean isPlayback) {
        if (getActivity() == null) {
            return;
        }
        Bundle fileBundle = new Bundle();
        // The caller's flag goes into the bundle, but the intent's own "is_from_play_page" extra
        // is always true.
        fileBundle.putBoolean("is_from_play_page", isPlayback);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 6);
        intent.putExtra("index_params", fileBundle);
        intent.putExtra("is_from_play_page",true);
        goToActivity(intent);
    }

    private void openContainer(int from, boolean isHomePage) {
        Bundle cloudPlayBundle = new Bundle();
        cloudPlayBundle.putInt("from", from);
        cloudPlayBundle.putBoolean("from_home_page", isHomePage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 10);
        intent.putExtra("index_params", cloudPlayBundle);
        goToActivity(intent);
    }

    /**
     * 打开设备页
     */
    private void openDeviceDetail(Device mDevice, boolean isHomePage) {
        // The device may be null, as from the access-control menu entry, and is still put in the
        // bundle.
        if (mActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", mDevice);
        bundle.putBoolean("from_home_page", isHomePage);
        Intent intent = new Intent(mContext, ProviderManager.getDMSSCompatibleProvider().getContainActivityClass());
        intent.putExtra("index_type", 14);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    private void saveCloudDevice(Device cloudDevice, Device oldDevice) {
        // Uses the account name from getUsername(3) to pick the database and writes the new cloud
        // entity; the old device is not read.
        String account = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), account);
        deviceDao.updateDevice(cloudDevice.getCloudDevice());
    }

}
