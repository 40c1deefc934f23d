/*
 * Runs the extended device-settings screen. initView looks up every row and wires its listeners.
 * initData creates the view models, gives the launch intent to the presenter and starts the first
 * queries through refreshItems. After that, the presenter calls back through the DeviceEventView
 * methods to show, hide, enable or fill rows. Row visibility arrives as numeric codes in
 * showEventCount, and clearSensorView and refreshViewVisibility then recompute the section labels
 * and containers. For a shared cloud device, filterVisibility, the hiddenViews list and
 * setAudioFlags hide or dim the rows the share does not allow. Taps go by view id through onClick,
 * and their results return through onActivityResult request codes and onMessageEvent bus events.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.CFG_UPNP_INFO;
import com.talberel.jaltenia.picker.internal.CancelListener;
import com.talberel.jaltenia.picker.internal.OnConfirmListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAlarmTalkVolumeController;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.mobilecommon.dialog.DoubleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.AntiFillLightOverExposureBean;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.ralrevel.constant.DeviceModelImageType;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.entity.helper.PTZHelper;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.entity.wifi.UPnPResult;
import com.mm.android.mobilecommon.ext.BottomDialogExtKt;
import com.mm.android.mobilecommon.ext.ImageLoaderExtKt;
import com.mm.android.mobilecommon.ext.Item;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.BaseUPnPViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import resources6.ArrayRes;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import wheel.ListWheelAdapter;

import picker.PickerFactory;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionResp;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.DeviceWorkingModeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush.AlarmPushActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceRouteUtils;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.AudioNoiseReductionEntity;
import com.ralrevel.bean.ChannelEntity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import events.EventDispatcher;
import resources.ColorRes;
import resources.IdRes;
import resources.StringRes;
import android.widget.Toast;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.ext.CommonItemExtKt;
import com.mm.android.mobilecommon.utils.LogHelper;
import androidx.lifecycle.ViewModelProvider;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmout.AlarmOutActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.entity.alarmbox.AllAlarmOutInfo;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPDCouldViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPLocalViewModel;
import java.io.Serializable;
import resources6.ColorRes2;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.galtedex.core.utils.ViewKt2;
import resources6.DrawableRes2;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.quadanor.microweb.core.MicroAppManager;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmbox.AlarmBoxDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell.AboutDBConfig1x7Activity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivity2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceLogcatActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceModifyPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceNameActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceTimeZoneActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelCommonSelecteActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.door.DoorDeviceDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.firealarm.FireAlarmActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.VeldeRixSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.msgsetting.MessageReceiveSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.privacymode.PrivacyModeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.quickresponse.DoorQuickResponseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.SpecialDiskStateActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar.SolarSystemActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.VideoEncryptionActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.DeviceAwakeSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.webview.bean.HReqParam;
import com.mm.android.webview.ui.CommonDHBridgeWebActivity;
import callback.DefenceCallback;
import device.request.RequestParamsHelper;
import java.util.HashMap;
import java.util.Map;
import androidx.annotation.Nullable;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceStateNotifier;
import com.talberel.ecloud.fnativelib.SerializableMap;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * Screen of further device settings, driven by a DeviceSettingPresenter. It also observes the
 * DDNS, UPnP, device-setting and cloud-upgrade view models, which must be created before
 * observeViewModels runs.
 *
 * Screen of extra device functions. It is the presenter's DeviceEventView and turns each callback
 * into visibility, enabled or value changes on the items below.
 *
 * Settings screen for one device's extra functions, shown through the DeviceSettingPresenter
 * subtype T. The activity is itself the click listener for most rows, so row taps are dispatched
 * by view in onClick, while error and switch taps go through per-item CommonItemView listeners.
 *
 * Navigation must use this exact path string, including the space after the last slash.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionMoreActivity")
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    /**
     * Shows the linked alarm-channel count. It is written by showAlarmRange, by the linkChannelNum
     * extra of request 200 with result 403, and by the access_channel_num bus event, so the last
     * of these to arrive decides the number on screen.
     */
    private TextView accessChannelNumText;

    private TextView fourthLabel;

    private TextView firstLabel;

    private TextView portLabel;

    private TextView subTitleText;

    private CommonItemView dolynkItem;
    private View dolynkItemView;
    /**
     * Value row that showRecordTitle fills. setAudioFlags enables or disables it together with the
     * other authority-dependent rows.
     */
    private TpTextViewItemView extraValueItem;
    private CommonItemView itemEight;
    private CommonItemView itemOne;

    /**
     * Extra name row that is filled only when the app provider's Pro check is true.
     * showEventStatus puts the device name in it and showSensorName puts the device model in it,
     * so the last of those two calls decides what it shows.
     */
    private TpTextViewItemView proNameItem;

    /**
     * Firmware version text taken from showVersionInfo. onClick passes it to the cloud edit screen
     * as the firmware extra, so it stays null until a version with a non-null software version has
     * arrived.
     */
    private String deviceIdText;


    private boolean initialized = false;
    private View emptyView;
    private LinearLayout containerLayout;
    private TextView titleText;
    private View headerBar;
    /**
     * Last anti-overexposure fill-light setting loaded for the current channel.
     * showModeBottomSheet returns early while it is null. onOverExposureModesSelected looks up the
     * picked mode in its capability list, and a successful set writes the new mode back into it so
     * the next picker opens on that mode.
     */
    private AntiFillLightOverExposureBean antiFillLightBean;
    private View cloudSettingSection;
    private View anchorView;
    /**
     * Fill-light model accepted by showFillLight. While it is non-null, a tap on the fill-light
     * row opens the two-wheel picker instead of the fill-light settings page. showChannelEvent
     * writes the confirmed mode and operation back into it.
     */
    private FillLightLightConfigModel fillLightConfig;
    /**
     * Two-wheel picker created by showLightModePicker. It stays null until that picker has been
     * shown once, and showChannelEvent reads its current values after a change.
     */
    private DoubleWheelPickerDialog lightModePicker;
    private TextView infoText;
    private TextView hintText;
    private TextView tipText;
    private TextView labelText;
    private TextView noteText;
    private TextView summaryText;

    private TextView valueText;
    private TextView extraText;

    private TextView statusText;
    private TpTextViewItemView tpTextItem;
    private CommonItemView lightItem;

    /**
     * Chosen in initData from the device id: the cloud UPnP view model for ids of 1000000 and
     * above, and the local one otherwise. Everything else here uses it only through the
     * BaseUPnPViewModel type.
     */
    private BaseUPnPViewModel upnpViewModel;
    private CommonItemView upnpSwitchItem;
    /**
     * Serves the power-off delay, anti-overexposure and noise-reduction queries and sets. It must
     * be assigned before refreshItems runs, because refreshItems issues those queries for every
     * visible row.
     */
    private DeviceSettingViewModel deviceSettingViewModel;

    /**
     * Feeds the shared progress dialog and toasts. The cloud upgrade row calls its
     * queryDeviceStatus before it opens the upgrade page.
     */
    private CloudUpgradeViewModel cloudUpgradeViewModel;

    private ImageView deviceIconView;
    private ImageView arrowIcon;
    private ImageView statusIcon;

    private CommonItemView audioItem;
    private CommonItemView audioRecordItem;


    private TpTextViewItemView timeZoneItem;

    private TpTextViewItemView tpHiddenItem;
    private TpTextViewItemView detailItem;
    private View lightDivider;
    private View lightModeDivider;
    private ImageView backIcon;
    private LinearLayout contentLayout;
    /**
     * Answers share and authority questions through queryShareState, checkAuthority and
     * getShareFunctionAuthority. Every use first checks it for null, and a missing model is
     * treated as allowing the row.
     */
    private DeviceFunctionCombineViewModel combineViewModel;
    private CommonItemView channelNameItem;

    private View exposureDivider;

    private CommonItemView itemSection102;
    private CommonItemView itemSection201;
    private CommonItemView itemSection801;
    private CommonItemView itemSection601;
    private CommonItemView itemSection302;
    private CommonItemView itemSection615;
    private CommonItemView itemSection823;
    private CommonItemView itemSection308;
    private CommonItemView itemSection504;
    private CommonItemView itemSection815;
    private CommonItemView itemSection309;
    private CommonItemView itemSection811;
    private CommonItemView itemSection804;
    private CommonItemView itemSection311;
    private CommonItemView itemSection307;
    private CommonItemView itemSection818;
    private CommonItemView itemSection206;
    private CommonItemView itemSection816;
    private CommonItemView itemSection600Extra;
    private CommonItemView arcConfigItem;
    private CommonItemView deleteItem;

    private CommonItemView accessChannelItem;
    private CommonItemView arcNetworkItem;
    private View arcDivider;
    private boolean arcConfigChecked;
    private boolean arcNetworkChecked;
    private CommonItemView alarmLinkageItem;

    private CommonItemView encodeItem2;
    private CommonItemView frameRateItem;

    private View dividerView;

    private CommonItemView cameraItem;
    private CommonItemView itemFour;
    private CommonItemView itemCloudStatus;
    private CommonItemView cloudItem2;
    private CommonItemView cameraItem2;
    private CommonItemView ipcInfoItem;
    private CommonItemView alarmItem2;
    private CommonItemView ipCameraItem;

    private CommonItemView audioItem2;
    private CommonItemView frameReverseItem1;
    private CommonItemView gpsItem;
    private CommonItemView cloudUpgradeItem;
    private TextView channelNameText;
    private TextView deviceTagText;
    private TextView descriptionText;
    private TextView deviceNameText;
    private TextView deviceModelText;
    private boolean canUpgradeFlag;
    private View backgroundView;
    private DDNSConfigViewModel ddnsViewModel;
    /**
     * Holds the flag from the last successful setRecordFlags call. The fire-alarm switch event in
     * onMessageEvent also goes through that method, so it can change this value.
     */
    private boolean ddnsFlag = false;
    private CommonItemView ddnsItem2;

    private final List<View> hiddenViewList = new ArrayList<>();
    private CommonItemView accessItem;

    private LinearLayout emptyStateLayout;

    private View solarDivider;
    private View footerView;

    /**
     * Upgrade availability taken from the device version in showVersionInfo. The alarm center row
     * passes it to the gateway status page as the cloud-upgrade extra, so it stays false until a
     * version has been shown.
     */
    private boolean canUpgrade = false;
    private TextView alarmModeText;


    //当前自身工作模式
    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    private int currentPosition = 0;
    /**
     * Main-power check delay in minutes, 30 until loaded. onDurationLoaded sets it from the
     * reported seconds divided by 60, and the refresh_main_power_delay_time event overwrites it.
     * The central power detection row sends the current value to the Flutter page.
     */
    private int mainPowerDelayTime = 30;
    private CommonItemView itemSection818Extra;

    private Boolean falseBoxed=false;

    /**
     * Gear row under the noise-reduction switch, shown only while noise reduction is on. Its
     * right-hand text is the gear key, "1" to "5" and "4" by default. That text is what the gear
     * picker preselects and what each switch change sends back to the device.
     */
    private CommonItemView noiseReductionGearItem;
    private DeviceAlarmTalkVolumeController alarmTalkVolumeController;

    private CommonItemView fillLightModeItem;
    private CommonItemView overExposureModeItem;
    private CommonItemView ptzStepItem;
    private CommonItemView solarWorkModeItem;
    private CommonItemView alarmTalkVolumeItem;
    private CommonItemView powerOffDelayItem;
    private CommonItemView ddnsItem;
    private CommonItemView wifiItem;
    private CommonItemView storageItem;
    private CommonItemView nightVisionItem;
    private CommonItemView indicatorLightItem;
    private CommonItemView soundItem;
    private CommonItemView rebootItem;
    private CommonItemView versionItem;



    /**
     * Opens the bottom picker of noise-reduction gears. The preselected item is the one whose key
     * equals the gear row's current text, so a gear of "3" preselects the third entry. If no key
     * matches, null is passed and the picker chooses its own start. The picked item goes to
     * onSwitchSelected, which keeps the switch as drawn and sends only the new gear.
     */
    private void showTimePicker() {
        List<Item> switchItem = createChannelItems();

        Item selectedItem=null;

        // The loop does not stop at the first match. The five keys from createChannelItems are
        // distinct, though, so at most one item matches.
        for (Item item : switchItem) {
            if (item.getKey().equals(noiseReductionGearItem.getRightContent())) {
                selectedItem = item;
            }
        }
        BottomDialogExtKt.showBottomTimePicker(this, switchItem, selectedItem, (pos, item) -> onSwitchSelected(switchItem, pos, item), getString(StringRes2.s));
    }

    /**
     * Shows the full text of a truncated label in a full-width popup just below it. The window is
     * dimmed to alpha 0.5 while the popup is up, and the dismiss listener restores alpha 1.0. The
     * window therefore brightens again only when the popup is closed through a dismiss, whether by
     * an outside tap or a dismiss call.
     */
    private void showPopupWindow(TextView textView) {
        // 创建PopupWindow
        PopupWindow popupWindow = new PopupWindow(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // 设置PopupWindow的布局
        View popupView = LayoutInflater.from(this).inflate(ResourceIds2.q2, null);
        popupWindow.setContentView(popupView);


        // 设置PopupWindow的背景透明度
        setWindowAlpha(0.5f);

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // 设置PopupWindow的外部可点击
        popupWindow.setOutsideTouchable(true);

        // 设置PopupWindow的监听器，用于在PopupWindow关闭时恢复Window的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // 设置内容
        TextView popupTitle = popupView.findViewById(ResourceIds.C6);
        // The popup copies the label's text, and a TextView holds the whole string even when it
        // displays that string ellipsized.
        popupTitle.setText(textView.getText().toString());

        // 获取anchor的位置
        int[] location = getWindowLocation(textView);
        // Coordinates come from getLocationInWindow, and showAtLocation with START|TOP places the
        // popup's top-left corner there. For a label at y 300 with a measured height of 48, the
        // popup's top lands at 348, flush under the label.
        int anchorX = location[0];


        // 显示在anchor下方
        popupWindow.showAtLocation(textView, Gravity.START | Gravity.TOP, anchorX, location[1] + textView.getMeasuredHeight());
    }

    /**
     * Replaces the device icon with the remote image for the manual-details image type. Nothing is
     * loaded when the device is null or the URL is empty, so the resource set just before in
     * showSensorName stays in place.
     */
    private void loadDeviceImage() {
        final Device device = ((DeviceSettingPresenter) this.mPresenter).getDevice();
        String deviceImageUrlByType = "";
        if (device != null) {
            deviceImageUrlByType = DeviceExtensionKt.getDeviceImageUrlByType(device, DeviceModelImageType.deviceManagerManualDetails);
        }
        if (!TextUtils.isEmpty(deviceImageUrlByType)) {
            ImageLoaderExtKt.loadDeviceImage(this, deviceIconView, deviceImageUrlByType);
        }
    }

    /**
     * Builds and shows the fill-light mode picker from fillLightConfig, which the fill-light tap
     * in onClick has already checked for null. The first wheel lists only the light families the
     * device reports options for, always in the order AI mix, white, infrared. The second wheel
     * holds the options of the family that is currently active.
     */
    private void showLightModePicker() {
        final ArrayList<String> mainModes = new ArrayList<>();
        final ArrayList<String> subModes = new ArrayList<>();
        // The presenter maps the chosen wheel texts back to mode numbers through these same arrays
        // in the change and confirm listeners. The wheels and those lookups therefore share one
        // set of strings, and the order of these arrays matters.
        final String[] mainOptions = {getString(StringRes2.vb), getString(StringRes2.hi), getString(StringRes2.tb)};
        final String[] subOptions = {getString(StringRes2.qa), getString(StringRes2.g3), getString(StringRes2.d3)};
        if (fillLightConfig.getAIMixLightModeList() != null && fillLightConfig.getAIMixLightModeList().size() > 0) {
            mainModes.add(mainOptions[0]);
        }

        if (fillLightConfig.getWhiteLightModeList() != null && fillLightConfig.getWhiteLightModeList().size() > 0) {
            mainModes.add(mainOptions[1]);
        }

        if (fillLightConfig.getInfraredLightModeList() != null && fillLightConfig.getInfraredLightModeList().size() > 0) {
            mainModes.add(mainOptions[2]);
        }

        // 模式值: 2 白光, 4 红外, 5 智能混合
        int mainModeIndex = 0, subModeIndex = 0;
        // mainModeIndex is the position of the current family in the filtered first-wheel list. If
        // only white and infrared are reported and the current mode is 4, it is 1. applyOptions
        // fills subModes with that family's option texts, and indexOfFillLight gives the second
        // wheel's start position.
        switch (fillLightConfig.getCurrentSelectMode()) {
            case 2:
                mainModeIndex = mainModes.indexOf(mainOptions[1]);
                ((DeviceSettingPresenter) this.mPresenter).applyOptions(subModes, fillLightConfig.getWhiteLightModeList(), subOptions);
                subModeIndex = ((DeviceSettingPresenter) this.mPresenter).indexOfFillLight(fillLightConfig, subModes,subOptions);
                break;
            case 4:
                mainModeIndex = mainModes.indexOf(mainOptions[2]);
                ((DeviceSettingPresenter) this.mPresenter).applyOptions(subModes, fillLightConfig.getInfraredLightModeList(), subOptions);
                subModeIndex = ((DeviceSettingPresenter) this.mPresenter).indexOfFillLight(fillLightConfig, subModes,subOptions);
                break;
            case 5:
                mainModeIndex = mainModes.indexOf(mainOptions[0]);
                ((DeviceSettingPresenter) this.mPresenter).applyOptions(subModes, fillLightConfig.getAIMixLightModeList(), subOptions);
                subModeIndex = ((DeviceSettingPresenter) this.mPresenter).indexOfFillLight(fillLightConfig, subModes,subOptions);
                break;
            default:
                break;
        }

        // A current mode other than 2, 4 or 5 leaves subModes empty, so no picker appears. A
        // device that reports no family at all likewise shows nothing.
        if (mainModes.size() != 0 && subModes.size() != 0) {
            lightModePicker = DoubleWheelPickerDialog.getInstance(getString(StringRes2.m8), "", mainModes, subModes, mainModeIndex, subModeIndex);
            // Changing the first wheel rebuilds the second wheel from the newly chosen family and
            // resets it to the first entry. The sub-mode on screen is therefore always one that
            // the chosen family offers.
            lightModePicker.setOnWheel1PickerChangeListener(new DoubleWheelPickerDialog.OnWheel1PickerChangeListener() {
                @Override
                public void onWheel1PickerChange(String wheel1Value, int wheel1Index) {
                    // If the value maps to none of 2, 4 or 5, subList stays empty and the second
                    // wheel is cleared.
                    int mode = ((DeviceSettingPresenter) mPresenter).findSettingIndex(wheel1Value, mainOptions);
                    final ArrayList<String> subList = new ArrayList<String>();
                    switch (mode) {
                        case 2:
                            ((DeviceSettingPresenter) mPresenter).applyOptions(subList, fillLightConfig.getWhiteLightModeList() , subOptions);
                            break;
                        case 4:
                            ((DeviceSettingPresenter) mPresenter).applyOptions(subList, fillLightConfig.getInfraredLightModeList() , subOptions);
                            break;
                        case 5:
                            ((DeviceSettingPresenter) mPresenter).applyOptions(subList, fillLightConfig.getAIMixLightModeList() ,subOptions);
                    }
                    lightModePicker.getVerticalWheel2().setDataList(subList);
                    lightModePicker.getVerticalWheel2().setCurrentPosition(0, false);
                }
            });
            // Confirm closes the dialog, maps both wheel texts back to a mode and a sub-mode
            // through the same arrays, and passes the pair to setRange along with this activity.
            lightModePicker.setConfirmListener(new View.OnClickListener() {
                public void onClick(View view) {
                    lightModePicker.dismiss();
                    int mode = ((DeviceSettingPresenter) mPresenter).findSettingIndex(lightModePicker.getCurrentSelectedValue1(), mainOptions);
                    int subMode = ((DeviceSettingPresenter) mPresenter).findSettingPosition(lightModePicker.getCurrentSelectedValue2(), subOptions);
                    ((DeviceSettingPresenter) mPresenter).setRange(DeviceFunctionMoreActivity.this, mode, subMode);
                }
            });
            lightModePicker.show(getSupportFragmentManager(), "DoubleWheelPickerDialog");
        }
    }




    /**
     * Applies the alarm gateway's authority flags, for cloud device type 11 only. Without
     * configure authority, the arc network, arc config, access-channel and channel-name rows and
     * the arc divider are dimmed. Without network authority, the alarm linkage row is dimmed. This
     * method only disables, so initData and onDurationLoaded call it after their own updates to
     * keep these rows restricted.
     */
    private void refreshArcAuthState() {
        Device device = mPresenter.getDevice();

        if (device != null && device.getCloudDevice() != null) {
            int deviceType = device.getCloudDevice().getDeviceType();

            if (deviceType == 11) {
                if (!mPresenter.getDevice().getCloudDevice().getArcAuthInfo().getConfigure()) {
                    arcNetworkItem.showViewEnable(false);
                    arcConfigItem.showViewEnable(false);
                    accessChannelItem.showViewEnable(false);
                    channelNameItem.showViewEnable(false);
                    arcDivider.setEnabled(false);
                    arcDivider.setAlpha(0.5f);
                }

                if (!mPresenter.getDevice().getCloudDevice().getArcAuthInfo().getNetwork()) {
                    alarmLinkageItem.showViewEnable(false);
                }
            }
        }
    }


    /**
     * Opens the anti-overexposure mode picker. Blank capability entries are skipped, and every
     * other entry gets a row with the text from getModeText. An unknown keyword still takes a row
     * with empty text, which keeps display positions aligned with the non-blank capabilities. The
     * preselected row is the one equal to the current mode, ignoring case. For example, modesCap
     * ["off", "", "face"] with mode "FACE" gives two rows with row 1 preselected.
     */
    private void showModeBottomSheet() {
        if (antiFillLightBean == null || antiFillLightBean.getModesCap().isEmpty()) {
            return;
        }
        final ArrayList<String> mOptions = new ArrayList<String>();
        int selectIndex = 0;
        for (int i = 0; i < antiFillLightBean.getModesCap().size(); i++) {
            String strMode = antiFillLightBean.getModesCap().get(i);

            if (!TextUtils.isEmpty(strMode)) {
                mOptions.add(getModeText(strMode));
                if (strMode.equalsIgnoreCase(antiFillLightBean.getMode())) {
                    selectIndex = mOptions.size() - 1;
                }
            }
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setDismissWithAnimation(true);
        ListWheelAdapter suffixableListWheelAdapter = new ListWheelAdapter<>(mOptions);
        List pairs = new ArrayList<>();
        pairs.add(new Pair<>(suffixableListWheelAdapter, selectIndex));

        // The cancel listener only dismisses. Confirm passes the list of selected positions to
        // onOverExposureModesSelected, together with this dialog and the display list.
        dialog.setContentView(PickerFactory.INSTANCE.createListPicker(this)
                .setAdapters(pairs)
                .setConfirmListener(selected -> {
                    onOverExposureModesSelected(dialog, mOptions, selected);
                })
                .setListener(dialog::dismiss)
                .setShow(true)
                .setTitle(getString(StringRes2.b0))
                .setConfirmText(getString(StringRes2.Ac))
                .setCancelText(getString(StringRes2.h3))
                .createPicker());
        dialog.show();
    }

    /**
     * 步长档位选择弹窗
     */
    private void showPtzStepDialog(String ptzSetLevel) {
        // Returns without a dialog when the device reports no step level. The rows come from a
        // string-array resource, and the preselection treats them as large, medium, then the rest.
        // A level of large preselects row 0, medium preselects row 1, and any other value,
        // including an unknown one, preselects row 2.
        if (TextUtils.isEmpty(ptzSetLevel)) {
            return;
        }

        List<String> mOptions = new ArrayList<>();
        List<String> tempList = Arrays.asList(getResources().getStringArray(ArrayRes.e));
        mOptions.addAll(tempList);
        int selectIndex = 0;
        if (PTZHelper.PTZSTEPLEVEL.large.name().equals(ptzSetLevel)) {
            selectIndex = 0;
        } else if (PTZHelper.PTZSTEPLEVEL.medium.name().equals(ptzSetLevel)) {
            selectIndex = 1;
        } else {
            selectIndex = 2;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setDismissWithAnimation(true);

        ListWheelAdapter suffixableListWheelAdapter = new ListWheelAdapter<>(mOptions);
        List pairs = new ArrayList<>();
        pairs.add(new Pair<>(suffixableListWheelAdapter, selectIndex));
        String title = getResources().getString(StringRes2.Lb);

        dialog.setContentView(PickerFactory.INSTANCE.createListPicker(this)
                .setAdapters(pairs)
                .setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull List<Integer> data) {
                        // On confirm, the first selected row index is turned into a step
                        // description against the step string for the device's current level, and
                        // the presenter applies it through setSettingName. An empty selection only
                        // closes the dialog.
                        dialog.dismiss();
                        if (data.isEmpty()) return;
                        int step = data.get(0);

                        PTZHelper.Companion companion = PTZHelper.Companion;
                        String stepStrByStepLevel = companion.getStepStrByStepLevel(ptzSetLevel, DeviceFunctionMoreActivity.this);
                        String stepDesByIndex = companion.getStepDesByIndex(step, stepStrByStepLevel);

                        mPresenter.setSettingName(stepDesByIndex);
                    }
                })
                .setListener(new CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                })
                .setShow(true)
                .setTitle(title)
                .setConfirmText(getString(StringRes2.Ac))
                .setCancelText(getString(StringRes2.h3))
                .createPicker());
        dialog.show();
    }


    /**
     * Connects LiveData from the four view models to this activity's lifecycle. Each loading
     * stream shows or hides the same progress dialog, and each toast stream forwards its integer
     * to showToast. All four view model fields must already be assigned; initData calls this only
     * after creating them.
     */
    private void observeViewModels() {
        ddnsViewModel.getShowLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    DeviceFunctionMoreActivity.this.showProgressDialog(StringRes2.B3, false);
                } else {
                    DeviceFunctionMoreActivity.this.hideProgressDialogFragment();
                }
            }
        });

        ddnsViewModel.getToastTip().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                DeviceFunctionMoreActivity.this.showToast(errorCode.intValue());
            }
        });

        // Opens the DDNS config page only for a non-empty list. A null or empty list leaves the
        // screen unchanged.
        ddnsViewModel.getDdnsConfigListLiveData().observe(this, new Observer<ArrayList<DDNSConfig>>() {
            @Override
            public void onChanged(ArrayList<DDNSConfig> result) {

                if (result != null && result.size() > 0) {
                    ARouter.getInstance()
                            .build("/DeviceModule/activity/DDNSConfigActivity")
                            .withSerializable("device", mPresenter.getDevice())
                            .withSerializable("ddns_info", result)
                            .navigation();
                }

            }
        });

        // Shows the alias of the config read from the database, or a fallback string when the read
        // found nothing. Both the initial query in refreshItems and the row's error retry end
        // here.
        ddnsViewModel.getQueryDDNSConfigLiveData().observe(this, new Observer<DDNSConfig>() {
            @Override
            public void onChanged(DDNSConfig ddnsConfig) {

                if (ddnsConfig != null) {
                    ddnsItem2.showRightContent(ddnsConfig.getAlias());
                } else {
                    ddnsItem2.showRightContent(getString(StringRes2.jf));
                }
            }

        });

        upnpViewModel.getShowLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    DeviceFunctionMoreActivity.this.showProgressDialog(StringRes2.B3, false);
                } else {
                    DeviceFunctionMoreActivity.this.hideProgressDialogFragment();
                }
            }
        });

        // The UPnP status stream and both config streams draw the same switch row. A null config
        // from either source puts the row in its error state, and the row's error tap retries
        // through getUPnPStatus.
        upnpViewModel.getMUPnPStatusResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                upnpSwitchItem.showSwitch(true, result);
            }
        });

        upnpViewModel.getMUPnPConfig().observe(this, new Observer<UPnPResult>() {
            @Override
            public void onChanged(UPnPResult result) {
                if (result == null) {
                    upnpSwitchItem.showErrorView(true);
                } else {
                    upnpSwitchItem.showSwitch(true, result.getEnable());
                }

            }
        });

        // For a local device, a successful config read also starts queryDeviceStateUpnp with the
        // config that was just read.
        upnpViewModel.getMLocalUPnPConfig().observe(this, new Observer<CFG_UPNP_INFO>() {
            @Override
            public void onChanged(CFG_UPNP_INFO result) {

                if (result == null) {
                    upnpSwitchItem.showErrorView(true);
                } else {
                    upnpSwitchItem.showSwitch(true, result.bEnable);
                    upnpViewModel.queryDeviceStateUpnp(mPresenter.getDevice(), result);
                }

            }
        });
        upnpViewModel.getMMapSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // 不处理
            }
        });
        // The power-off delay reaches onDurationLoaded, and the message text reaches the
        // access-channel row through onDescriptionLoaded. Both handlers treat null as a failed
        // query.
        deviceSettingViewModel.getPowerOffCheckDelayMinutes().observe(this, this::onDurationLoaded);
        deviceSettingViewModel.getMessage().observe(this, this::onDescriptionLoaded);

        deviceSettingViewModel.getShowLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    DeviceFunctionMoreActivity.this.showProgressDialog(StringRes2.B3, false);
                } else {
                    DeviceFunctionMoreActivity.this.hideProgressDialogFragment();
                }
            }
        });

        deviceSettingViewModel.getToastTip().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                DeviceFunctionMoreActivity.this.showToast(errorCode.intValue());
            }
        });
        cloudUpgradeViewModel.getShowLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    DeviceFunctionMoreActivity.this.showProgressDialog(StringRes2.B3, false);
                } else {
                    DeviceFunctionMoreActivity.this.hideProgressDialogFragment();
                }
            }
        });

        cloudUpgradeViewModel.getToastTip().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                DeviceFunctionMoreActivity.this.showToast(errorCode.intValue());
            }
        });
    }

    /**
     * Sets the upgrade text on channelNameItem: one string when flagK says an upgrade is available
     * and another when it does not. The red dot appears only for an available upgrade that the
     * share check allows. When the presenter, device, cloud device or view model is missing,
     * isSupport stays true and the dot shows. Callers pass the cloud canBeUpgrade flag, a version
     * check result, or the inverse of an upgrade success event.
     */
    private void updateCombineItem(boolean flagK) {
        if (flagK) {
            channelNameItem.showRightContent(getString(StringRes2.W6));
            boolean isSupport = true;
            if(mPresenter != null && mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null && combineViewModel != null){
                // getSettingCount is the channel number throughout this class, with -1 meaning the
                // whole device. It is passed through unchanged here.
                Pair<Boolean, ?> supportCombinePair = combineViewModel.queryShareState(mPresenter.getDevice(), mPresenter.getSettingCount());
                isSupport = supportCombinePair.getFirst();
            }
            channelNameItem.showRightRedPoint(isSupport);
        } else {
            channelNameItem.showRightContent(getString(StringRes2.X6));
            channelNameItem.showRightRedPoint(false);
        }
    }

    private CommonItemView settingItem, alarmRingItem, humanItem, diskFormatItem, frameReverseItem, faultItem;

    private TextView nameLabel;

    private View targetAnchor;

    /** 仅管理共享设备只展示一个UI的项目 */
    private final List<View> hiddenViews = new ArrayList<>();

    /**
     * Spreads a noise-reduction state once it is known. It writes the on/off text and the gear
     * into the channel table, posts device_audio_noise_reduction_update with deviceId, channel_id,
     * isOpen and gear on the app dispatcher, and pushes the same pair to the play provider by
     * serial number and channel text. Whole-device mode, where the setting count is -1, is stored
     * as channel 0.
     */
    private void updateNoiseReduction(String isOpen,String gear){
        int channel = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        ChannelDao.getCurrentChannelDao().updateAudioNoiseReduction(
                mPresenter.getDevice().getCloudDevice().getSN(), channel, isOpen, gear);


        Bundle bundle = new Bundle();
        bundle.putString("deviceId",mPresenter.getDevice().getCloudDevice().getSN());
        bundle.putInt("channel_id",channel);
        bundle.putString("isOpen",isOpen);
        bundle.putString("gear",gear);
        EventDispatcher.getDefault().post(new DeviceManagerCommonEvent("device_audio_noise_reduction_update",bundle));

        String deviceId = mPresenter.getDevice().getCloudDevice().getSN();
        // Only the play-provider update checks for an empty serial. The table write and the posted
        // event above have already used whatever serial the device had.
        if(!TextUtils.isEmpty(deviceId)){
            AudioNoiseReductionEntity entity = new AudioNoiseReductionEntity(isOpen,gear);
            RouterProviders.getPlay().updateAudioNoiseReductionEntity(deviceId,channel+"",entity);
        }

    }

    /**
     * Chooses how the cloud status row behaves. When the advanced option is open, it becomes a
     * plain arrow row whose taps go to onClick. Otherwise, its switch requests the opposite of its
     * reported state through setFlagC, and its error tap shows loading and repeats stopUpload, the
     * same query refreshItems issues for this row in that mode.
     */
    private void bindOnOffItem() {
        if (mPresenter.isAdvancedOpen()) {
            itemCloudStatus.showRightArrow(true);
            itemCloudStatus.showLoading(false);
            itemCloudStatus.showSwitch(false);
            itemCloudStatus.setOnClickListener(this);
        } else {
            itemCloudStatus.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
                @Override
                public void onErrorClick() {
                    itemCloudStatus.showLoading(true);
                    mPresenter.stopUpload();
                }

                @Override
                public void onSwitchClick(boolean open) {
                    mPresenter.setFlagC(!open);
                }
            });
        }
    }

    /**
     * Maps an anti-overexposure mode keyword to display text, ignoring case. off, plate and face
     * have strings of their own; null, empty or any other keyword gives an empty string.
     */
    private String getModeText(String s) {
        String modeText = "";
        if (TextUtils.isEmpty(s)) {
            return modeText;
        }
        int resId;
        if (s.equalsIgnoreCase("off")) {
            resId = StringRes.str_video_off;
        } else if (s.equalsIgnoreCase("plate")) {
            resId = StringRes.str_light_idetify_license_plate;
        } else if (s.equalsIgnoreCase("face")) {
            resId = StringRes.str_light_idetify_face;
        } else {
            return modeText;
        }
        modeText = getString(resId);
        return modeText;
    }

    /**
     * Puts the anti-overexposure row into its loading state and queries the channel's setting,
     * with whole-device mode asking for channel 0. The reply lands in onOverExposureLoaded. The
     * color row's error tap also calls this method.
     */
    private void loadOverExposure() {
        itemSection601.showLoading(true);
        int channel = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        deviceSettingViewModel.getAntiFillLightOverExposure(mPresenter.getDevice(), channel, (isSuccess, bean) -> onOverExposureLoaded(isSuccess, bean));
    }

    /**
     * Queries the channel's noise-reduction setting, using channel 0 for the whole device.
     * onNoiseReductionLoaded draws both rows from the reply, so the loading state set by an error
     * tap is cleared there.
     */
    private void loadNoiseReduction() {
        int channel = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        deviceSettingViewModel.getAudioNoiseReduction(mPresenter.getDevice(), channel, data -> onNoiseReductionLoaded(data));
    }

    /**
     * Maps a fill-light operation code to text: 1 gives close, 4 human infrared and 5 human form.
     * Any other code gives an empty string, which makes showFillLight skip the row text.
     */
    private String getMotionText(int motionMode) {
        String motionText = "";
        int resId;
        switch (motionMode) {
            case 1:
                resId = StringRes.str_close;
                break;
            case 4:
                resId = StringRes.str_mobile_human_infrared;
                break;
            case 5:
                resId = StringRes.str_mobile_human_form;
                break;
            default:
                return motionText;
        }
        motionText = getString(resId);
        return motionText;
    }

    /**
     * Maps a fill-light mode code to text: 2, 4 and 5 each have a string, and any other code gives
     * an empty string. showFillLight needs both this text and the getMotionText result to be
     * non-empty before it writes the row.
     */
    private String getAlarmModeText(int alarmMode) {
        String alarmModeText = "";
        int resId;
        switch (alarmMode) {
            case 2:
                resId = StringRes.str_message_alarm;
                break;
            case 4:
                resId = StringRes.str_flash_light_alarm;
                break;
            case 5:
                resId = StringRes.str_siren;
                break;
            default:
                return alarmModeText;
        }
        alarmModeText = getString(resId);
        return alarmModeText;
    }

    /**
     * Sets deviceOffline for cloud devices only; ids below 1000000 keep the false default. A whole
     * device, or a device that is not an NVR, counts as offline when its online flag is the text
     * false in any case. An NVR channel takes the flag from its channel entity, and a channel that
     * cannot be found leaves the value unchanged.
     */
    private void updateOfflineState() {
        T mPresenter = this.mPresenter;
        if (mPresenter == null ||  mPresenter.getDevice() == null
                || mPresenter.getDevice().getId() < 1000000) {
            return;
        }
        if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null
                || !mPresenter.getDevice().getCloudDevice().isNVRDevice() || mPresenter.getSettingCount() == -1) {
            deviceOffline = "false".equalsIgnoreCase(mPresenter.getDevice().getCloudDevice().getIsOnline());
            return;
        }
        // The channel is looked up by serial, by cloud origin and by the setting count as text,
        // matching the number shown for the current channel.
        ChannelEntity entity = DeviceRouteUtils.findChannel(mPresenter.getDevice().getCloudDevice().getSN(), mPresenter.getDevice().isFromCloud(), String.valueOf(mPresenter.getSettingCount()));
        if(entity == null){
            return;
        }
        deviceOffline = entity.isOffline();
    }


    /**
     * Read as a boolean by hideExtraViews. It starts false and is changed only by
     * updateOfflineState, which initData calls once.
     */
    private Boolean deviceOffline = false;



    /**
     * Returns the view's top-left corner in window coordinates, x at index 0 and y at index 1, as
     * showAtLocation expects.
     */
    private int[] getWindowLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /**
     * Shows the sleeping text in the sleeping colour when the cloud device status equals the
     * sleeping mode string, ignoring case. Otherwise, including when the device is null, it shows
     * the working text in the normal colour. Callers change the status first and then call this
     * method.
     */
    private void updateStatusText() {
        TextView tt;
        Resources rr;
        int rid;
        if (mPresenter.getDevice() != null
                && SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(mPresenter.getDevice().getCloudDevice().getDeviceStatus())) {
            statusText.setTextColor(getResources().getColor(ColorRes.color_status_sleeping));
            tt = statusText;
            rr = getResources();
            rid = StringRes.str_device_sleeping;
        } else {
            statusText.setTextColor(getResources().getColor(ColorRes.color_status_normal));
            tt = statusText;
            rr = getResources();
            rid = StringRes.str_device_working;
        }
        tt.setText(rr.getString(rid));
    }

    /**
     * Fixed gear list from 1 to 5, with each key equal to its label. The keys are the values sent
     * as the noise-reduction gear and compared against the gear row's text.
     */
    private List<Item> createChannelItems() {
        List<Item> channelList = new ArrayList<>();
        channelList.add(new Item("1", "1", null));
        channelList.add(new Item("2", "2", null));
        channelList.add(new Item("3", "3", null));
        channelList.add(new Item("4", "4", null));
        channelList.add(new Item("5", "5", null));
        return channelList;
    }

    /**
     * 是否是自己的设备
     * @return 自己的设备返回true，否则返回false
     */
    private boolean isDeviceOwned() {
        // getIsShared of 0 is the only owned value. A missing presenter, device or cloud device
        // counts as not owned.
        return mPresenter != null && mPresenter.getDevice() != null
                && mPresenter.getDevice().getCloudDevice() != null
                && mPresenter.getDevice().getCloudDevice().getIsShared() == 0;
    }

    /**
     * 过滤Item的Visibility，仅管理共享设备时{@link #hiddenViews}中的{@see View}仅管理共享设备显示
     * @param visibility 原Visibility
     * @param view 考量的View
     * @return 若不为仅管理共享设备，可以显示此Item返回原值，否则，根据Item是否是仅管理共享设备显示项目返回View.VISIBLE或View.GONE
     */
    private int filterVisibility(final int visibility, final View view) {
        // Local devices, with ids below 1000000, and owned cloud devices keep the requested
        // visibility. For a shared cloud device, any view in hiddenViews is forced to GONE
        // whatever was requested, so a presenter request to show it has no effect.
        T mPresenter = this.mPresenter;
        if (mPresenter == null || mPresenter.getDevice() == null
                || mPresenter.getDevice().getId() < 1000000) {
            return visibility;
        }
        if (isDeviceOwned()) {
            return visibility;
        }
        return hiddenViews != null && hiddenViews.contains(view) ? View.GONE : visibility;
    }



    /**
     * On success, shows the mode text and keeps the returned bean for the picker, even a null
     * bean, which then makes showModeBottomSheet return early. On failure, the row shows its error
     * view and the earlier bean is kept. The Unit return type fits the view model's Kotlin
     * callback.
     */
    private Unit onOverExposureLoaded(Boolean isSuccess, AntiFillLightOverExposureBean antiFillLightOverExposureBean) {
        if (isSuccess) {
            if (antiFillLightOverExposureBean != null) {
                String mode = getModeText(antiFillLightOverExposureBean.getMode());
                itemSection601.showRightContent(mode);
            }
            antiFillLightBean = antiFillLightOverExposureBean;
        } else {
            itemSection601.showErrorView(true);
        }
        return null;
    }

    /**
     * Draws the switch and gear rows from the device's reply and then records the result through
     * updateNoiseReduction. An enable value of "on" means open; any other value, or a missing
     * reply, means closed.
     */
    private Unit onNoiseReductionLoaded(GetAudioNoiseReductionResp data) {
        String enable = null, gear = null;
        boolean open = false;
        String defaultDegree = "4";
        if (data != null && data.data != null) {
            //设备返回数据
            enable = data.data.enable;//on 是开 off是关
            open = "on".equals(enable);//on 是开 off是关
            gear = data.data.gear;
        }

        // XVR/DVR/HCVR 通道未返回档位时，默认开启并使用默认档位
        T mPresenter = this.mPresenter;
        if (mPresenter != null && (mPresenter.getDevice().getCloudDevice().getCatalog().equalsIgnoreCase("XVR")
                || mPresenter.getDevice().getCloudDevice().getCatalog().equalsIgnoreCase("DVR")
                || mPresenter.getDevice().getCloudDevice().getCatalog().equalsIgnoreCase("HCVR"))
                && mPresenter.getSettingCount() != -1) {
            // For example, an XVR channel that replies off with an empty gear is drawn as on with
            // gear 4. The raw "off" is still what updateNoiseReduction records, because enable
            // itself is not changed here.
            if (!open && (gear == null || "".equals(gear))) {
                open = true;
                gear = defaultDegree;
            }
        }

        // Any other empty gear also falls back to 4, both for the gear row and for the recorded
        // value.
        if (TextUtils.isEmpty(gear)) {
            gear = defaultDegree;
        }
        itemSection823.showSwitch(true, open);
        itemSection823.showDivider(open);
        noiseReductionGearItem.setVisibility(open ? View.VISIBLE : View.GONE);
        noiseReductionGearItem.showRightContent(gear == null ? "" : gear);

        // A missing reply records an empty on/off text, while the gear is already filled with 4 at
        // this point.
        updateNoiseReduction(enable == null ? "" : enable, gear == null ? "" : gear);
        return null;
    }

    /**
     * Click handler that initView attaches to the gear row through clickWithTrigger. It only opens
     * the gear picker; the picked gear is sent later by onSwitchSelected.
     */
    private Unit onItemClicked(CommonItemView commonItemView) {
        showTimePicker();
        return null;
    }



    /**
     * An errCode of 0 with a mode other than -1 counts as a valid read: mode 0 draws the switch
     * off and any other mode draws it on. A non-zero code or mode -1 shows the error view, and
     * that view's tap calls retrySetup.
     */
    private void updateSwitchState(int errCode, int alarmMode){
        if (errCode == 0 && alarmMode != -1) {
            itemSection308.showSwitch(true, alarmMode != 0);
        } else {
            itemSection308.showErrorView(true);
        }
    }


    /**
     * Closes the progress dialog first. On errCode 0 it flips the protect switch from its current
     * drawn state, which assumes the row still shows the value from before the request. On failure
     * the old state stays.
     */
    private void onSwitchResult(int errCode){
        hideProgressDialog();
        if (errCode == 0) {
            itemSection308.showSwitch(true, !itemSection308.getSwitchOpen());
        }
    }

    /**
     * On success, redraws the switch and the gear row for the requested state and records "on" or
     * "off" with the gear. On failure nothing changes, so both rows keep the state they had before
     * the tap.
     */
    private Unit onNoiseReductionSet(boolean open, String key,  Boolean isSuccess) {
            if (isSuccess) {
                itemSection823.showSwitch(true, open);
                itemSection823.showDivider(open);
                noiseReductionGearItem.setVisibility(open ? View.VISIBLE : View.GONE);
                noiseReductionGearItem.showRightContent(key);

                updateNoiseReduction(open ? "on" : "off", key);
            }
            return null;

    }



    /**
     * A gear pick keeps the switch as drawn and sends the picked key. position indexes the same
     * list that was handed to the picker.
     */
    private void onSwitchSelected(List data, int position, Object object) {
        boolean open = itemSection823.getSwitchOpen();
        updateSwitchSetting(open, ((Item) data.get(position)).getKey());
    }

    /**
     * On success, shows the display text at the picked position and stores the raw mode keyword in
     * the bean, so the next picker preselects it. On failure the row keeps its old text.
     */
    private Unit onOverExposureModeSet(ArrayList overExposureFillLightList, int selectItem,String modeStr, Boolean isSuccess){
        if (isSuccess) {
            String s = (String) overExposureFillLightList.get(selectItem);
            itemSection601.showRightContent(s);
            antiFillLightBean.setMode(modeStr);
        }
        return null;

    }


    /**
     * The sheet is closed first, so an empty selection only dismisses it.
     */
    private void onOverExposureModesSelected(BottomSheetDialog dialog, ArrayList overExposureFillLightList, List selectItems) {
        dialog.dismiss();
        LogUtil.i("blue", "showOverexposureFillLightDialog selectItems = " + selectItems);
        if (selectItems.isEmpty()) {
            return;
        }

        // Only the first selected index is used. It indexes the display list, which holds the
        // non-blank modesCap entries in their original order.
        int selectItem = (int) selectItems.get(0);
        int channel = 0;
        if (mPresenter.getSettingCount() != -1) {
            channel = mPresenter.getSettingCount();
        }
        // For example, with modesCap ["off", "", "face"] and selectItem 1, filteredIndex becomes 0
        // at off, the blank entry is skipped without counting, and face brings it to 1, so face is
        // sent. If no entry matches, null is sent as the mode.
        String picked = null;
        int filteredIndex = -1;
        for (String cap : antiFillLightBean.getModesCap()) {
            if (!TextUtils.isEmpty(cap) && ++filteredIndex == selectItem) {
                picked = cap;
                break;
            }
        }
        String modeStr = picked;
        deviceSettingViewModel.setAntiFillLightOverExposure(mPresenter.getDevice(), channel, modeStr,
                isSuccess -> onOverExposureModeSet(overExposureFillLightList, selectItem, modeStr, isSuccess));

    }

    /**
     * The view model reports the delay in seconds. 1800 becomes 30 and is shown as 30min, and
     * anything from 0 to 59 becomes 0 and shows the off text. A null value means the query failed
     * and shows the error view.
     */
    private void onDurationLoaded(Integer soc){
        if (soc != null) {
            mainPowerDelayTime = soc / 60;
            powerOffDelayItem.setEnabled(true);
            if (mainPowerDelayTime == 0) {
                powerOffDelayItem.showRightContent(getString(StringRes.str_off));
            } else {
                powerOffDelayItem.showRightContent(soc / 60 + "min");
            }
            // Re-applies the gateway authority restrictions after the row is enabled.
            refreshArcAuthState();
        } else {
            powerOffDelayItem.showErrorView(true);
        }
    }


    /**
     * A null description means the query failed, so the access-channel row shows its error view
     * instead of text.
     */
    private void onDescriptionLoaded(String description){
        if (description != null) {
            accessChannelItem.showRightContent(description);
        } else {
            accessChannelItem.showErrorView(true);
        }
    }

    /**
     * Issues the first or repeated data queries for each row that is VISIBLE at call time; rows
     * that are hidden now get no query. Each reply comes back through a DeviceEventView callback
     * or a view-model callback that fills the row. Several presenter queries are skipped when the
     * app provider's Pro check is true. Some rows are put into loading state here so that the
     * later callback replaces the spinner. initData and setPushEnabled call this method.
     */
    private void refreshItems() {
        if (itemSection102.getVisibility() == View.VISIBLE) {
            mPresenter.showHelp();
        }
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            mPresenter.confirmSetting();
            mPresenter.pauseSettings();

            // The sync query runs when the device or cloud device is missing, and for device type
            // 3. The alarm ring scan below is skipped for type 3.
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null
                    || mPresenter.getDevice().getCloudDevice().getDeviceType() == 3) {
                mPresenter.startSync();
            }
        }


        // The alarm ring query needs a cloud device with at least one channel.
        if (alarmRingItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getChannelCount() >= 1) {
            if (mPresenter.getDevice().getCloudDevice().getDeviceType() != 3) {
                alarmRingItem.showLoading(true);
                mPresenter.startScan();
            }
        }
        // finishUpload is the same query that the disk row's error retry issues.
        if (diskFormatItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null) {
            mPresenter.finishUpload();
        }

        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            mPresenter.refreshSettings();
            mPresenter.saveSettings();
            mPresenter.finishSetup();

            mPresenter.loadOptions();
        }

        // In advanced mode the cloud status row is an arrow row with nothing to load.
        if (itemCloudStatus.getVisibility() == View.VISIBLE && !mPresenter.isAdvancedOpen()) {
            mPresenter.stopUpload();
        }

        // These three rows are queried only when the device also has the matching ability:
        // TrackFollow, FrameReverse or LinkageSiren.
        if (faultItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("TrackFollow")) {
            mPresenter.showSetupResult();
        }

        if (frameReverseItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("FrameReverse")) {
            mPresenter.closeAdvanced();
        }


        if (gpsItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("LinkageSiren")) {
            mPresenter.cancelSetting();
        }


        if (itemSection804.getVisibility() == View.VISIBLE) {
            mPresenter.setOptionC(false);
        }


        // The DDNS query first refreshes the config list and then reads the saved config from the
        // database. That read reaches the row through the query LiveData observed in
        // observeViewModels, while a null list shows the error view straight away.
        if (ddnsItem2.getVisibility() == View.VISIBLE) {
            ddnsItem2.showLoading(true);
            ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                @Override
                public Unit invoke(ArrayList<DDNSConfig> ddnsConfigs) {
                    if (ddnsConfigs == null) {
                        ddnsItem2.showErrorView(true);
                    } else {
                        ddnsViewModel.queryDDNSConfigFromDB(mPresenter.getDevice());
                    }
                    return null;
                }
            });
        }


        if (upnpSwitchItem.getVisibility() == View.VISIBLE) {

        }

        // These rows show a spinner until the presenter's reply redraws them.
        if (humanItem.getVisibility() == View.VISIBLE) {
            humanItem.showLoading(true);
            mPresenter.hideOptions();

        }

        if (cloudItem2.getVisibility() == View.VISIBLE) {
            cloudItem2.showLoading(true);
            mPresenter.pauseUpload();

        }


        if (alarmItem2.getVisibility() == View.VISIBLE) {
            alarmItem2.showLoading(true);
            mPresenter.stopSync();
        }


        // The power-off delay is queried by serial number, and the answer reaches onDurationLoaded
        // through the view model's LiveData.
        if (powerOffDelayItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null) {
            String from = mPresenter.getDevice().getCloudDevice().getSN();
            deviceSettingViewModel.queryPowerOffCheckDelayMinutes(from);
        }



        // showAdvanced loads the PTZ step level, and showRecordMessage later replaces the spinner
        // with the level text.
        if (deleteItem.getVisibility() == View.VISIBLE) {
            deleteItem.showLoading(true);
            mPresenter.showAdvanced();
        }


        // The anti-overexposure and noise-reduction rows are queried through
        // deviceSettingViewModel instead of the presenter.
        if(itemSection601.getVisibility()== View.VISIBLE&&mPresenter.getDevice().getCloudDevice()!=null){
            loadOverExposure();
        }




        if(itemSection823.getVisibility()==View.VISIBLE){
            loadNoiseReduction();
        }


    }


    /**
     * For an offline cloud device, hides everything in the main container except the header of the
     * first card. Inside that card, every visible section other than its header is set to GONE,
     * and every other direct child is set to GONE. Local devices, online devices and a missing
     * container are left alone. Any exception is printed and swallowed so the screen still shows.
     */
    private void hideExtraViews() {
        try {
            T mPresenter = this.mPresenter;
            if (mPresenter == null ||  mPresenter.getDevice() == null
                    || mPresenter.getDevice().getId() < 1000000) {
                return;
            }
            if (deviceOffline && containerLayout != null) {
                for (int i = 0; i < containerLayout.getChildCount(); i++) {
                    View getChild = containerLayout.getChildAt(i);
                    if (getChild == null) {
                        continue;
                    }
                    // The first card is kept as a container so that its header stays visible; only
                    // its inner sections are hidden.
                    if (getChild.getId() == IdRes.card_one_layout) {
                        if (getChild instanceof LinearLayout) {
                            LinearLayout pasboxCardOneLayout = (LinearLayout) getChild;
                            for (int j = 0; j < pasboxCardOneLayout.getChildCount(); j++) {
                                View sectionView = pasboxCardOneLayout.getChildAt(j);
                                if (sectionView == null || sectionView.getVisibility() == View.GONE) {
                                    continue;
                                }
                                if (sectionView.getId() != IdRes.card_one_header) {
                                    sectionView.setVisibility(View.GONE);
                                }

                            }
                        }
                    } else {
                        if (getChild.getVisibility() != View.GONE) {
                            getChild.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //设置降噪开关
    private void updateSwitchSetting(boolean open, String oldTitle) {
        // Sends the requested on/off state and gear for the current channel, using 0 for the whole
        // device. onNoiseReductionSet redraws the rows only after the set succeeds.
        int channelId = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        deviceSettingViewModel.setAudioNoiseReduction(mPresenter.getDevice(), channelId, open, oldTitle, isSuccess -> onNoiseReductionSet(open, oldTitle, isSuccess));

    }

    /**
     * Shows the solar work mode. Mode text "6" means custom, "7" default and "8" smart record; any
     * other mode shows empty text. The data is kept in solarWorkMode, and when showView is true
     * the working-mode page opens with it. A failure or null data shows the error view. The
     * work_mode bus event calls this method with showView false to redraw after an edit.
     */
    @Override
    public void showWorkMode(boolean showView, boolean isSuccess, SolarWorkMode data) {
        hideLoading();
        if (isSuccess && data != null) {
            String tip = "";
            solarWorkMode = data;
            if ("6".equals(data.mode)) {
                tip = getResources().getString(StringRes.str_work_mode_custom);
            } else if ("7".equals(data.mode)) {
                tip = getResources().getString(StringRes.str_work_mode_default);
            } else if ("8".equals(data.mode)) {
                tip = getResources().getString(StringRes.str_work_mode_smart_record);
            }
            itemSection804.showRightContent(tip);

            if (showView) {
                Intent intent = new Intent(DeviceFunctionMoreActivity.this, DeviceWorkingModeActivity.class);
                intent.putExtra("device", mPresenter.getDevice());
                intent.putExtra("solar_work_mode", solarWorkMode);
                goToActivity(intent);
            }

        } else {
            itemSection804.showErrorView(true);
        }
    }

    /**
     * Sets the whole activity window's alpha. For one manufacturer, matched in all-lowercase or
     * all-uppercase, the dim-behind flag is also added for any value other than 1 and cleared at
     * exactly 1. Callers therefore restore the window with 1.0f.
     */
    public void setWindowAlpha(float bgAlpha) {
        Activity activity = getActivity();
        if (activity == null)
            return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        String manufacturer = Build.MANUFACTURER;
        if ("huawei".equals(manufacturer) || "HUAWEI".equals(manufacturer)) {
            if (bgAlpha == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Opens the alarm push page with the device, the push config and the channel number, using
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void showReportConfig(DeviceEventReportConfig data) {
        Intent intent = new Intent(DeviceFunctionMoreActivity.this, AlarmPushActivity.class);
        intent.putExtra("device", mPresenter.getDevice());
        intent.putExtra("alarm_push_data", data);
        intent.putExtra("channelNum", mPresenter.getSettingCount());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        goToActivity(intent);
    }

    private CommonItemView alarmOutputItem;

    private CommonItemView itemSection817;

    private DeviceAlarmTalkVolumeController talkVolumeController;

    private CommonItemView audioAlarmItem;

    private TextView secondLabel;

    private TextView thirdLabel;

    private TextView fifthLabel;

    private CommonItemView alarmItem;

    private TextView sixthLabel;

    private CommonItemView itemSection301;

    private TextView defenseCountText;

    private CommonItemView itemSection503;

    private CommonItemView encodeItem;

    private CommonItemView itemSection810;

    private CommonItemView itemSection805;

    private View headerView;

    private CommonItemView itemSection806;

    private CommonItemView deviceNameItem;

    private CommonItemView itemSection807;

    private CommonItemView itemSection702;

    private CommonItemView itemSection808;

    private CommonItemView gatewayItem;

    private CommonItemView colorItem;

    private CommonItemView fileListItem;

    private CommonItemView focusItem;

    private CommonItemView itemSection809;

    private CommonItemView batteryItem;

    private ImageView arrowImage;

    private CommonItemView ftpItem;

    private CommonItemView faceModeItem;

    private CommonItemView alarmOutItem;

    private TpTextViewItemView secondTextViewItem;

    private CommonItemView itemSection408;

    /**
     * Opens the given class for a result with FLAG_ACTIVITY_CLEAR_TOP, unless the activity is
     * finishing. A presenter request that arrives while the screen is closing is therefore
     * dropped.
     */
    @Override
    public void startActivityForResult2(Intent intent, int requestCode, Class clazz) {
        if (!DeviceFunctionMoreActivity.this.isFinishing()) {
            intent.setClass(this, clazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToActivityForResult(intent, requestCode);
        }
    }

    /**
     * Three-state row update. Loading takes priority, then a true state shows the switch with
     * isSupport as its value, and a false state shows the error view. setMotionFlags, setPushFlags
     * and setSensorFlags follow the same order on their own rows.
     */
    @Override
    public void setEventFlags(boolean state, boolean isLoading, boolean isSupport) {
        if (isLoading) {
            gpsItem.showLoading(true);
        } else if (state) {
            gpsItem.showSwitch(true, isSupport);
        } else {
            gpsItem.showErrorView(true);
        }
    }

    /**
     * Handles a disk-state reply, ignoring it once the activity is finishing. With nError 0, a
     * disk count of zero or less only shows a toast; otherwise the storage manager opens for
     * request 104 with the state.
     */
    @Override
    public void showDiskState(int nError, SDK_HARDDISK_STATE state) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        if (nError == 0) {
            if (state.dwDiskNum <= 0) {
                showToastInfo(StringRes.no_disk_tip, Toast.LENGTH_SHORT);
                return;
            }
            if (mPresenter.getDevice() != null) {
                Intent intent = new Intent();
                intent.putExtra("deviceId", mPresenter.getDevice().getId());
                intent.putExtra("disk_info", state);
                intent.setClass(this, StorageManagerActivity.class);
                startActivityForResult(intent, 104);
            } else {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else {
            // The code -2147483623 is looked up as it is, and every other error shows the message
            // looked up for 60004.
            int nIndex = 60004;
            String errStr = nError == -2147483623
                    ? ProviderManager.getDMSSMainProvider().getErrorStr(this, nError, "")
                    : ProviderManager.getDMSSMainProvider().getErrorStr(this, nIndex, "");
            showToastInfo(errStr, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows the gateway row and then recomputes the section labels, since whether a label shows
     * depends on whether any row in its section is visible.
     */
    public void showRootView() {
        if (gatewayItem != null) {
            gatewayItem.setVisibility(View.VISIBLE);
            clearSensorView();
        }
    }

    @Override
    public void hideEventPanel() {
        showToast(StringRes.operation_tip);
    }

    @Override
    public void setEventEnabled(boolean isSupport) {
        arrowImage.setSelected(isSupport);
    }

    /**
     * Acts only on a successful result for a cloud device with the Dormant ability, and does
     * nothing while that device is offline. Status "4" marks the device as sleeping, calls
     * resetSetup and shows a one-button dialog that finishes the screen. Any other status clears
     * the sleeping mark and posts the sleep/awake event with empty mode fields. In both cases the
     * status text is redrawn afterwards.
     */
    @Override
    public void showAddResult(boolean success, DeviceAddInfo deviceAddInfo) {
        if (success &&
                deviceAddInfo != null &&
                mPresenter.getDevice() != null &&
                mPresenter.getDevice().getCloudDevice() != null) {
            if (mPresenter.getDevice().getCloudDevice().hasAbility("Dormant")) {
                if ("false".equalsIgnoreCase(mPresenter.getDevice().getCloudDevice().getIsOnline())) {
                    return;
                }
                // The device status string is compared directly, so a null status from the add
                // info would throw here.
                if (deviceAddInfo.getStatus().equals("4")) {
                    mPresenter.getDevice().getCloudDevice().setDeviceStatus(SolarWorkMode.SLEEPING_MODE_STR);
                    mPresenter.resetSetup();
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder((getActivity()));
                    builder.showTitle(false);
                    builder.setMessage(StringRes.device_sleeping_tip).setPositiveButton(StringRes.common_confirm,
                            new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            getActivity().finish();
                        }
                    }).show();
                } else {
                    mPresenter.getDevice().getCloudDevice().setDeviceStatus("");
                    Bundle b = new Bundle();
                    b.putString("deviceId", mPresenter.getDevice().getCloudDevice().getSN());
                    b.putString("device_work_mode","");
                    b.putString("alarmPartSN","");
                    new DMSSCommonEvent(DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION, b).notifyEvent();
                }
                updateStatusText();
            }
        }
    }

    /**
     * Applies a visibility the presenter requests through a numeric row code. Most codes pick one
     * target view. Codes 108, 100 and 601 also set a companion view to the same value, 405 sets
     * two views and returns, and 306, 812 and 814 always hide their row whatever was requested.
     * Any code not listed is ignored. Codes that set shouldApplyFilter go through
     * filterVisibility, so a shared cloud device cannot have those rows shown.
     */
    @Override
    public void showEventCount(int nTitle, int nVisibility) {
        View targetView;
        boolean shouldApplyFilter = false;
        switch (nTitle) {
            case 108: {
                emptyStateLayout.setVisibility(nVisibility);
                targetView = lightDivider;
                break;
            }
            case 420: {
                targetView = deleteItem;
                break;
            }
            case 821: {
                targetView = accessItem;
                break;
            }
            case 701: {
                targetView = encodeItem;
                break;
            }
            case 702: {
                targetView = itemSection702;
                break;
            }
            case 823: {
                targetView = itemSection823;
                break;
            }
            case 824: {
                targetView = cloudUpgradeItem;
                shouldApplyFilter = true;
                break;
            }
            // The empty view always receives the raw visibility, and the header bar is the target
            // passed on below.
            case 100: {
                emptyView.setVisibility(nVisibility);
                targetView = headerBar;
                break;
            }
            case 101: {
                targetView = backgroundView;
                break;
            }
            case 102: {
                targetView = itemSection102;
                break;
            }
            case 103: {
                targetView = cloudSettingSection;
                break;
            }
            case 104: {
                targetView = alarmRingItem;
                break;
            }
            case 105: {
                targetView = audioRecordItem;
                break;
            }
            case 106: {
                targetView = audioAlarmItem;
                break;
            }
            case 201: {
                targetView = itemSection201;
                break;
            }
            case 202: {
                targetView = cameraItem;
                break;
            }
            case 203: {
                targetView = alarmOutputItem;
                break;
            }
            case 301: {
                targetView = itemSection301;
                break;
            }
            case 302: {
                targetView = itemSection302;
                break;
            }
            case 303: {
                targetView = diskFormatItem;
                break;
            }
            case 304: {
                targetView = ipCameraItem;
                break;
            }
            case 305: {
                targetView = itemFour;
                break;
            }
            // This code hides the alarm-out row and ignores nVisibility, so this path can never
            // show that row.
            case 306: {
                alarmOutItem.setVisibility(View.GONE);
                return;
            }
            case 307: {
                targetView = itemSection307;
                break;
            }
            case 308: {
                targetView = itemSection308;
                break;
            }
            case 309: {
                targetView = itemSection309;
                break;
            }
            case 310: {
                targetView = batteryItem;
                break;
            }
            case 311: {
                targetView = itemSection311;
                break;
            }
            case 312: {
                targetView = audioItem2;
                break;
            }
            case 401: {
                targetView = ddnsItem;
                break;
            }
            case 402: {
                targetView = arcConfigItem;
                shouldApplyFilter = true;
                break;
            }
            case 403: {
                targetView = colorItem;
                break;
            }
            case 404: {
                targetView = fileListItem;
                shouldApplyFilter = true;
                break;
            }
            // Encode row and back icon always move together, and neither goes through the
            // shared-device filter.
            case 405: {
                encodeItem2.setVisibility(nVisibility);
                backIcon.setVisibility(nVisibility);
                return;
            }
            case 406: {
                targetView = channelNameItem;
                break;
            }
            case 407: {
                targetView = frameRateItem;
                shouldApplyFilter = true;
                break;
            }
            case 408: {
                targetView = itemSection408;
                break;
            }
            case 501: {
                targetView = alarmItem;
                shouldApplyFilter = true;
                break;
            }
            case 502: {
                targetView = audioItem;
                break;
            }
            case 503: {
                targetView = itemSection503;
                break;
            }
            case 504: {
                targetView = itemSection504;
                break;
            }
            case 600: {
                targetView = faceModeItem;
                break;
            }
            case 601: {
                itemSection600Extra.setVisibility(nVisibility);
                targetView = itemSection601;
                break;
            }
            case 602: {
                targetView = alarmLinkageItem;
                break;
            }
            case 603: {
                targetView = arcNetworkItem;
                break;
            }
            case 801: {
                targetView = itemSection801;
                break;
            }
            case 802: {
                targetView = itemCloudStatus;
                break;
            }
            case 803: {
                targetView = faultItem;
                break;
            }
            case 804: {
                targetView = itemSection804;
                break;
            }
            case 805: {
                targetView = itemSection805;
                shouldApplyFilter = true;
                break;
            }
            case 806: {
                targetView = itemSection806;
                shouldApplyFilter = true;
                break;
            }
            case 807: {
                targetView = itemSection807;
                break;
            }
            case 808: {
                targetView = itemSection808;
                break;
            }
            case 809: {
                targetView = itemSection809;
                shouldApplyFilter = true;
                break;
            }
            case 810: {
                targetView = itemSection810;
                break;
            }
            case 811: {
                targetView = itemEight;
                break;
            }
            case 812: {
                focusItem.setVisibility(View.GONE);
                return;
            }
            case 813: {
                targetView = frameReverseItem;
                break;
            }
            case 814: {
                gpsItem.setVisibility(View.GONE);
                return;
            }
            case 815: {
                targetView = itemSection815;
                shouldApplyFilter = true;
                break;
            }
            case 816: {
                targetView = itemSection816;
                break;
            }
            case 817: {
                targetView = itemSection817;
                break;
            }
            case 818: {
                targetView = itemSection818;
                break;
            }
            case 819: {
                targetView = deviceNameItem;
                break;
            }
            default:
                return;
        }
        // some items pass the requested visibility through filterVisibility first
        if (shouldApplyFilter) {
            nVisibility = filterVisibility(nVisibility, targetView);
        }
        targetView.setVisibility(nVisibility);
    }

    /**
     * Closes the screen. The device-deleted bus event and the event_loading_layout tap both end up
     * here.
     */
    @Override
    public void hideEventLoading() {
        finish();
    }

    @Override
    public void showEventTitle(String title) {
    }

    /**
     * Same order as setEventFlags, but a successful read passes state, which is true at that
     * point, as the switch's show flag.
     */
    @Override
    public void setAlarmFlags(boolean state, boolean isLoading, boolean isSupport) {
        if (isLoading) {
            itemCloudStatus.showLoading(true);
        } else if(state){
            itemCloudStatus.showSwitch(state,isSupport);
        }else{
            itemCloudStatus.showErrorView(true);
        }
    }

    /**
     * With isFlagSet true, the screen is cut down: the title changes and a fixed list of rows,
     * labels and headers is hidden through showEventCount codes or direct calls. Without the flag,
     * only the first and third labels stay, with fixed text. Either way one layout is hidden, each
     * listed container is adjusted for its children, and an offline cloud device is stripped by
     * hideExtraViews. This method ends clearSensorView, so the label settings made here are the
     * ones that stay.
     */
    public void refreshViewVisibility() {
        View visibilityView;
        if (mPresenter.isFlagSet()) {
            titleText.setText(StringRes.function_more_title);
            if(mPresenter.getDevice().getCloudDevice() != null && (mPresenter.getDevice().getCloudDevice().isNVRDevice()
                    || mPresenter.getDevice().getCloudDevice().isVTHDevice()) &&
                    mPresenter.getSettingCount() != -1){
                // A channel of an NVR or VTH device loses the rows that only apply to the whole
                // device.
                showEventCount(402,View.GONE);
                showEventCount(809,View.GONE);
                showEventCount(806,View.GONE);
                showEventCount(805,View.GONE);
                showEventCount(501,View.GONE);
                showEventCount(502,View.GONE);

                audioAlarmItem.setVisibility(View.GONE);
                fileListItem.setVisibility(View.GONE);
                frameRateItem.setVisibility(View.GONE);

                com.mm.android.mobilecommon.entity.cloud.ChannelEntity channelEntity =
                        ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                                ProviderManager.getAccountCustomProvider().getUsername(3)).
                                getChannelBySNAndNum(mPresenter.getDevice().getCloudDevice().getSN(), mPresenter.getSettingCount());
                // The channel entity is read from the channel table by serial and channel number.
                // A channel with the VQS ability also loses the DDNS row.
                if(channelEntity != null && channelEntity.hasAbility("VQS")) {
                    ddnsItem.setVisibility(View.GONE);
                }
            }
            // These codes are hidden in flag mode for every device type.
            showEventCount(102,View.GONE);
            showEventCount(103,View.GONE);
            showEventCount(810,View.GONE);
            showEventCount(816,View.GONE);
            showEventCount(303,View.GONE);
            showEventCount(104,View.GONE);
            showEventCount(818,View.GONE);
            showEventCount(819,View.GONE);
            showEventCount(403,View.GONE);
            showEventCount(405,View.GONE);
            showEventCount(406,View.GONE);
            showEventCount(504,View.GONE);
            showEventCount(813,View.GONE);
            showEventCount(802,View.GONE);
            showEventCount(305,View.GONE);
            ftpItem.setVisibility(View.GONE);
            showEventCount(821,View.GONE);
            showEventCount(308,View.GONE);
            showEventCount(701,View.GONE);
            showEventCount(201,View.GONE);
            showEventCount(302,View.GONE);
            showEventCount(202,View.GONE);
            showEventCount(203,View.GONE);
            showEventCount(811,View.GONE);
            showEventCount(310,View.GONE);
            showEventCount(312,View.GONE);
            headerBar.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.GONE);
            lightDivider.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
            firstLabel.setVisibility(View.GONE);
            secondLabel.setVisibility(View.GONE);
            thirdLabel.setVisibility(View.GONE);
            fourthLabel.setVisibility(View.GONE);
            fifthLabel.setVisibility(View.GONE);
            sixthLabel.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            // The flag branch hides this layout, the other branch hides contentLayout, and the one
            // setVisibility call below does the hiding for both.
            visibilityView = findViewById(ResourceIds.scroll_view_line_count);
        } else {
            firstLabel.setVisibility(View.VISIBLE);
            firstLabel.setText(StringRes.first_label_text);
            secondLabel.setVisibility(View.GONE);
            thirdLabel.setVisibility(View.VISIBLE);
            thirdLabel.setText(StringRes.third_label_text);
            fourthLabel.setVisibility(View.GONE);
            fifthLabel.setVisibility(View.GONE);
            sixthLabel.setVisibility(View.GONE);
            visibilityView = contentLayout;
        }
        // Each container is recomputed after its children have changed above.
        visibilityView.setVisibility(View.GONE);
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_local));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_gaga));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_dsad));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_fff));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_hhh));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_iii));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_kkk));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_lll));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_ooo));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_ddsf));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_ff));
        CommonItemExtKt.adjustItemContainerVisible(findViewById(ResourceIds.common_line_layout_pppp));
        // hideExtraViews runs last so that an offline cloud device stays stripped whatever was
        // shown above.
        hideExtraViews();
    }

    /**
     * effective shows or hides the alarm-range block and its divider together. The two counts are
     * shown as plain numbers.
     */
    @Override
    public void showAlarmRange(boolean effective, int defenseCount, int alarmCount) {
        emptyStateLayout.setVisibility(effective ? View.VISIBLE:View.GONE);
        lightDivider.setVisibility(effective ? View.VISIBLE:View.GONE);
        defenseCountText.setText(String.valueOf(defenseCount));
        accessChannelNumText.setText(String.valueOf(alarmCount));
    }

    /**
     * level is a View visibility constant and is applied to headerView unchanged.
     */
    @Override
    public void showAlarmLevel(int level) {
        headerView.setVisibility(level);
    }

    @Override
    public void setMotionFlags(boolean state, boolean isLoading, boolean isSupport) {
        if (isLoading) {
            frameReverseItem.showLoading(true);
        } else if(state){
            frameReverseItem.showSwitch(true,isSupport);
        }else{
            frameReverseItem.showErrorView(true);
        }
    }

    @Override
    public void showMotionLevel(int nVisibility) {
        arrowImage.setVisibility(nVisibility);
    }

    @Override
    public void setMotionEnabled(boolean isSupport) {
        arrowImage.setSelected(isSupport);
    }

    /**
     * Redraws through runOnUiThread, so the presenter can call this from any thread.
     * updateSwitchState decides between the switch and the error view.
     */
    @Override
    public void showSensorState(int sensor, int value) {
        runOnUiThread(() -> updateSwitchState(sensor,value));
    }

    /**
     * Ignores both arguments and shows the time-zone title for the device entity's area index
     * string.
     */
    @Override
    public void showSensorValue(int value, int isEffectValue) {
        String timeZone = ProviderManager.getSassProvider()
                .getTitleByTimeZone(mPresenter.getDeviceEntity().getAreaIndexString()) ;
        timeZoneItem.setValueText(timeZone);
    }

    /**
     * Same guard as startActivityForResult2, but starts the page without waiting for a result.
     */
    @Override
    public void openEventPage(Intent intent, Class clazz) {
        if (!DeviceFunctionMoreActivity.this.isFinishing()) {
            intent.setClass(this, clazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToActivity(intent);
        }
    }

    /**
     * Disables or dims every interactive row in one pass. Rows handled with setEnabled plus alpha
     * 0.5 are plain views rather than CommonItemView. setEventVisible and setAudioFlags re-enable
     * some of these rows later.
     */
    @Override
    public void refreshEventView() {
        emptyView.setEnabled(false);
        emptyView.setAlpha(0.5f);
        ddnsItem.showViewEnable(false);
        deviceNameItem.showViewEnable(false);
        faceModeItem.showViewEnable(false);
        alarmLinkageItem.showViewEnable(false);
        colorItem.showViewEnable(false);
        itemSection504.showViewEnable(false);
        itemSection201.showViewEnable(false);
        arcConfigItem.showViewEnable(false);
        fileListItem.showViewEnable(false);
        audioRecordItem.showViewEnable(false);
        batteryItem.showViewEnable(false);
        audioItem2.showViewEnable(false);
        ddnsItem.showViewEnable(false);
        deviceNameItem.showViewEnable(false);
        gatewayItem.showViewEnable(false);
        accessItem.showViewEnable(false);
        frameRateItem.showViewEnable(false);
        itemCloudStatus.showViewEnable(false);
        faultItem.showViewEnable(false);
        itemSection804.showViewEnable(false);
        ftpItem.showViewEnable(false);
        channelNameItem.showViewEnable(false);
        itemSection302.showViewEnable(false);
        itemSection308.showViewEnable(false);
        diskFormatItem.showViewEnable(false);
        ipCameraItem.showViewEnable(false);
        alarmRingItem.showViewEnable(false);
        encodeItem.showViewEnable(false);
        itemFour.showViewEnable(false);
        alarmOutItem.showViewEnable(false);
        talkVolumeController.setItemsEnabled(false);
        cameraItem.showViewEnable(false);
        alarmOutputItem.showViewEnable(false);
        encodeItem2.showViewEnable(false);
        backIcon.setEnabled(false);
        backIcon.setAlpha(0.5f);
        itemSection102.showViewEnable(false);
        alarmItem.showViewEnable(false);
        audioItem.showViewEnable(false);
        itemSection600Extra.showViewEnable(false);
        cloudSettingSection.setEnabled(false);
        cloudSettingSection.setAlpha(0.5f);
        arrowImage.setEnabled(false);
        itemEight.showViewEnable(false);
        focusItem.showViewEnable(false);
        frameReverseItem.showViewEnable(false);
        gpsItem.showViewEnable(false);
        itemSection815.showViewEnable(false);
        arcNetworkItem.setEnabled(false);
        arcNetworkItem.setAlpha(0.5f);
        itemSection818.showViewEnable(false);
        deleteItem.showViewEnable(false);
        cloudUpgradeItem.showViewEnable(false);
    }

    /**
     * On success shows the record count label, a colon, then type, for example label:3. The
     * device_modify_deference_sensitivity event also calls this with the new sensitivity.
     */
    @Override
    public void setRecordState(boolean state, int type) {
        if (state){
            diskFormatItem.showRightContent(getString(StringRes.record_count_label) + ":" + type);
        }else{
            diskFormatItem.showErrorView(true);
        }
    }

    // event for arc
    @Override
    public void showEventLoading() {
        Intent intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().getArcDeviceSettingActivityClass());
        intent.putExtra("device",mPresenter.getDevice());
        goToActivity(intent);
    }

    /**
     * Opens the UPnP config page through ARouter with the device.
     */
    @Override
    public void clearEventView() {
        ARouter.getInstance().build("/DeviceModule/activity/UPnPConfigActivity").withSerializable("device",
                mPresenter.getDevice()).navigation(this);
    }

    @Override
    public void setPushFlags(boolean state, boolean isLoading, boolean isSupport) {
        if (isLoading) {
            audioRecordItem.showLoading(true);
        } else if(state){
            audioRecordItem.showSwitch(true,isSupport);
        }else{
            audioRecordItem.showErrorView(true);
        }
    }

    private CommonItemView ioSwitchItem, encodeModeItem, motionItem;

    private CommonItemView networkItem;

    private CommonItemView recordPlanItem, sdCardItem;

    private CommonItemView cloudStatusItem;

    private CommonItemView shareItem, transferItem, sensorItem;

    private TextView titleText2;

    private TpTextViewItemView infoTextItem, detailTextItem;

    private View settingDivider;


    /**
     * When z is true, the cloud device's sleeping status is cleared first, so later status checks
     * treat the device as working. Every visible row is then queried again.
     */
    @Override
    public void setPushEnabled(boolean z) {
        if (z && mPresenter.getDevice().getCloudDevice() != null) {
            mPresenter.getDevice().getCloudDevice().setDeviceStatus("");
        }
        refreshItems();
    }

    /**
     * Moves the protect-switch result onto the UI thread before onSwitchResult touches the dialog
     * and the row.
     */
    @Override
    public void showPushCount(final int i) {
        runOnUiThread(() -> {
            onSwitchResult(i);
        });
    }

    /**
     * The arc divider's requested visibility also passes the shared-device filter.
     */
    @Override
    public void showPushLevel(int level) {
        arcDivider.setVisibility(filterVisibility(level, arcDivider));
    }

    /**
     * Ignored once the activity is finishing. With a version, the upgrade flag drives the
     * channel-name row, and a non-null software version is shown and kept in deviceIdText for the
     * edit screen. Without one, the DDNS row shows its error view and loses the red dot. The cloud
     * upgrade row calls this with need set from whether its query succeeded.
     */
    @Override
    public void showVersionInfo(boolean need, String releaseInfo, String cpuId, DeviceVersion version) {
        if (isFinishing()) {
            return;
        }
        emptyView.setVisibility(View.GONE);

        if (need && version != null) {

            canUpgrade = version.isCanBeUpgrade();
            updateCombineItem(canUpgrade);

            if (version.getSWVersion() != null) {
                portLabel.setVisibility(View.VISIBLE);
                deviceIdText = version.getSWVersion();
                portLabel.setText(deviceIdText);
            }
        } else {
            ddnsItem.showErrorView(true);
            ddnsItem.showRightRedPoint(false);
        }
    }

    /**
     * Error 0 is silent. Any other code is turned into the main provider's error text and shown as
     * a toast.
     */
    @Override
    public void showEventIndex(int errorCode) {
        if (errorCode != 0) {
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this,errorCode,""), 0);
        }
    }



    /**
     * Only snapFlag is used; it shows or hides the DDNS row, and state is ignored.
     */
    @Override
    public void setSnapFlags(boolean snapFlag, boolean state) {
        ddnsItem2.setVisibility(snapFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * A null model, or one the presenter rejects in saveFillLight, hides the gateway row and
     * recomputes the labels through hideAlarmOutput. An accepted model is kept for the picker and
     * the gateway row is shown.
     */
    @Override
    public void showFillLight(FillLightLightConfigModel fillLightLightConfigModel) {
        if (fillLightLightConfigModel == null) {
            hideAlarmOutput();
            return;
        }
        boolean isOK = mPresenter.saveFillLight(fillLightLightConfigModel);
        if (isOK) {
            showRootView();
            fillLightConfig = fillLightLightConfigModel;
            String alarmMode = this.getAlarmModeText(fillLightLightConfigModel.getCurrentSelectMode());
            String mode = this.getMotionText(fillLightLightConfigModel.getCurrentSelectOperation());
            // The row text is the mode text, a hyphen and the operation text, and it is set only
            // when both are known. For example, mode 2 with operation 4 gives the message-alarm
            // text and the human-infrared text joined by a hyphen.
            if (StringUtils.notNullNorEmpty(alarmMode) && StringUtils.notNullNorEmpty(mode)) {
                String modeText = alarmMode + "-" + mode;
                fillLightModeItem.showRightContent(modeText.trim());
            }
        } else {
            hideAlarmOutput();
        }
    }

    /**
     * On a successful query, the channel-name row shows a switch with isSwitch as its value;
     * otherwise it shows its error view.
     */
    @Override
    public void setVideoFlags(boolean isQuery, boolean isSwitch) {
        if (isQuery) {
            channelNameItem.showSwitch(true, isSwitch);
        } else {
            channelNameItem.showErrorView(true);
        }

    }

    /**
     * z is ignored, and contentLayout is always hidden.
     */
    @Override
    public void setVideoEnabled(boolean z) {
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the status text and the enabled state of most rows. With needRetry, only the on/off
     * status text changes and the method returns. Otherwise audioEnable shows the on status, or
     * the sleeping or working text when it is off. Rows are dimmed or re-enabled according to
     * authority only when at least one flag is set; with both flags false, no row is touched.
     */
    @Override
    public void setAudioFlags(boolean audioEnable, boolean arrowEnable, boolean needRetry) {
        anchorView.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        // The needRetry path shows the on or off status in its own colours without consulting the
        // device's sleeping status.
        if (needRetry) {
            if (audioEnable) {
                statusText.setTextColor(getResources().getColor(ColorRes2.state_on_color));
                statusText.setText(getResources().getString(StringRes2.state_on_text));
            } else {
                statusText.setTextColor(getResources().getColor(ColorRes2.state_off_color));
                statusText.setText(getResources().getString(StringRes2.state_off_text));
            }
            return;
        }
        if (audioEnable) {
            statusText.setTextColor(getResources().getColor(ColorRes2.state_on_color));
            statusText.setText(getResources().getString(StringRes2.state_on_text));
        } else {
            updateStatusText();
        }
        // audioEnable dims a first set of rows outright, while arrowEnable dims only the
        // access-channel row.
        if (audioEnable || arrowEnable) {
            if (audioEnable) {
                accessItem.showViewEnable(false);
                dolynkItem.showViewEnable(false);
                upnpSwitchItem.showViewEnable(false);
                cloudSettingSection.setEnabled(false);
                cloudSettingSection.setAlpha(0.5f);
                arrowImage.setEnabled(false);
                ipcInfoItem.showViewEnable(false);
                cloudItem2.showViewEnable(false);
                audioItem.showViewEnable(false);
            }
            if (arrowEnable) {
                accessChannelItem.showViewEnable(false);
            }

            // Items are re-enabled only when audio is off and either the data needed for the check
            // is missing or checkAuthority reports true first. Missing device, cloud device
            // or view model therefore counts as operable.
            if ((mPresenter == null || mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null
                    || combineViewModel == null
                    || combineViewModel.checkAuthority(mPresenter.getDevice(), mPresenter.getSettingCount()).getFirst())
                    && !audioEnable) {
                settingDivider.setEnabled(true);
                settingDivider.setAlpha(1.0f);
                lightDivider.setEnabled(true);
                lightDivider.setAlpha(1.0f);
                ftpItem.showViewEnable(true);
                arcConfigItem.showViewEnable(true);
                fileListItem.showViewEnable(true);
                alarmItem2.showViewEnable(true);
                audioAlarmItem.showViewEnable(true);
                batteryItem.showViewEnable(true);
                recordPlanItem.showViewEnable(true);
                ddnsItem2.showViewEnable(true);
                ddnsItem.showViewEnable(true);
                faceModeItem.showViewEnable(true);
                alarmItem.showViewEnable(true);
                diskFormatItem.showViewEnable(true);
                ipCameraItem.showViewEnable(true);
                alarmRingItem.showViewEnable(true);
                encodeItem.showViewEnable(true);
                gpsItem.showViewEnable(true);
                arcDivider.setEnabled(true);
                arcDivider.setAlpha(1.0f);
                colorItem.showViewEnable(true);
                channelNameItem.showViewEnable(true);
                extraValueItem.setEnable(true);
                alarmLinkageItem.showViewEnable(true);
                // A shared device whose share doesn't give the message function keeps the cloud
                // (alarm message) section dimmed even when everything else is enabled.
                if (mPresenter.isSharedDevice() && combineViewModel != null
                        && !combineViewModel.getShareFunctionAuthority(mPresenter.getDevice(), mPresenter.getSettingCount(), "message").getFirst()) {
                    cloudSettingSection.setEnabled(false);
                    cloudSettingSection.setAlpha(0.5f);
                    arrowImage.setEnabled(false);
                } else {
                    cloudSettingSection.setEnabled(true);
                    cloudSettingSection.setAlpha(1.0f);
                    arrowImage.setEnabled(true);
                }
            } else {
                // Audio on, or authority denied, disables a longer list of rows, including the
                // talk-volume rows and the cloud section.
                settingDivider.setEnabled(false);
                settingDivider.setAlpha(0.5f);
                ftpItem.showViewEnable(false);
                lightItem.showViewEnable(false);
                arcConfigItem.showViewEnable(false);
                fileListItem.showViewEnable(false);
                alarmItem2.showViewEnable(false);
                audioAlarmItem.showViewEnable(false);
                talkVolumeController.setItemsEnabled(false);
                batteryItem.showViewEnable(false);
                recordPlanItem.showViewEnable(false);
                accessItem.showViewEnable(false);
                dolynkItem.showViewEnable(false);
                fillLightModeItem.showViewEnable(false);
                motionItem.showViewEnable(false);
                ipcInfoItem.showViewEnable(false);
                audioRecordItem.showViewEnable(false);
                deleteItem.showViewEnable(false);
                frameReverseItem.showViewEnable(false);
                cloudStatusItem.showViewEnable(false);
                ddnsItem2.showViewEnable(false);
                ddnsItem.showViewEnable(false);
                faceModeItem.showViewEnable(false);
                alarmItem.showViewEnable(false);
                diskFormatItem.showViewEnable(false);
                ipCameraItem.showViewEnable(false);
                alarmRingItem.showViewEnable(false);
                encodeItem.showViewEnable(false);
                gpsItem.showViewEnable(false);
                arcDivider.setEnabled(false);
                arcDivider.setAlpha(0.5f);
                colorItem.showViewEnable(false);
                channelNameItem.showViewEnable(false);
                extraValueItem.setEnable(false);
                cloudSettingSection.setEnabled(false);
                cloudSettingSection.setAlpha(0.5f);
                arrowImage.setEnabled(false);
                proNameItem.setEnable(false);
                cloudUpgradeItem.showViewEnable(false);
                encodeModeItem.showViewEnable(false);
                ioSwitchItem.showViewEnable(false);
                humanItem.showViewEnable(false);
                networkItem.showViewEnable(false);
                wifiItem.showViewEnable(false);
                timeZoneItem.setEnable(false);
                nightVisionItem.showViewEnable(false);
                sdCardItem.showViewEnable(false);
                alarmLinkageItem.showViewEnable(false);
                alarmOutputItem.showViewEnable(false);
                cloudItem2.showViewEnable(false);
                // The device-name row is disabled only when authority was denied; with audio on,
                // it keeps its earlier state.
                if (!audioEnable) {
                    deviceNameItem.showViewEnable(false);
                }
            }
            // These rows are disabled whenever either flag is set, whatever the authority, and the
            // back icon is also made invisible.
            lightItem.showViewEnable(false);
            transferItem.showViewEnable(false);
            cameraItem.showViewEnable(false);
            encodeItem2.showViewEnable(false);
            backIcon.setEnabled(false);
            backIcon.setVisibility(View.INVISIBLE);
            backIcon.setAlpha(0.5f);
            frameRateItem.showViewEnable(false);
            soundItem.showViewEnable(false);
            shareItem.setEnabled(false);
            shareItem.setAlpha(0.5f);
            sensorItem.setAlpha(0.5f);
            sensorItem.setEnabled(false);
        }
    }


    @Override
    public void showAudioTitle(final String title) {
        titleText2.setText(title);
    }

    /**
     * Expects the total space followed by the used space. Free space is total minus used, so 64
     * and 20 give 44. The storage manager then opens for request 104 with that summary. A null
     * list, fewer than two values or a missing device fall through to the failure toast, which
     * also appears when the activity is finishing.
     */
    @Override
    public void showEventIds(List<Long> longList) {
        if (!isFinishing()) {
            if (longList != null && longList.size() >= 2 && mPresenter.getDevice() != null) {
                SingleChannelDisk singleChannelDisk = new SingleChannelDisk();
                singleChannelDisk.setTotalSpace(longList.get(0));
                singleChannelDisk.setUsedSpace(longList.get(1));
                singleChannelDisk.setFreeSpace(singleChannelDisk.getTotalSpace() - singleChannelDisk.getUsedSpace());

                Intent intent = new Intent();
                intent.putExtra("deviceId", mPresenter.getDevice().getId());
                intent.putExtra("pass_single_channel_disk", singleChannelDisk);
                intent.setClass(this, StorageManagerActivity.class);
                startActivityForResult(intent, 104);
                return;
            }
            LogHelper.d("blue", "presenter get device is null", null);
        }
        showToastInfo(StringRes2.disk_info_failed, 0);
    }

    @Override
    public void showEventMessage(final String msg) {
        channelNameText.setText(msg);
    }

    /**
     * On failure the row shows its error view and is explicitly enabled so that its error tap,
     * closeAdvanced, can run. onActivityResult also calls this with the SSID after a Wi-Fi change.
     */
    @Override
    public void showEventResult(boolean isQuery, String value) {
        if (isQuery) {
            gatewayItem.showRightContent(value);
        } else {
            gatewayItem.showErrorView(true);
            gatewayItem.showViewEnable(true);
        }

    }

    /**
     * Enables or dims the encode row and the back icon together. This is the only method here that
     * turns them back on after refreshEventView or setAudioFlags.
     */
    @Override
    public void setEventVisible(boolean flag) {
        if (flag) {
            encodeItem2.showViewEnable(true);
            backIcon.setAlpha(1f);
            backIcon.setEnabled(true);
        } else {
            encodeItem2.showViewEnable(false);
            backIcon.setAlpha(0.5f);
            backIcon.setEnabled(false);
        }
    }

    /**
     * needRetry means loading and wins first, arrowEnable means a good read, and checked is the
     * switch value.
     */
    @Override
    public void setTamperFlags(boolean arrowEnable, boolean needRetry, boolean checked) {
        if (needRetry) {
            colorItem.showLoading(true);
        } else if (arrowEnable) {
            colorItem.showSwitch(true, checked);
        } else {
            colorItem.showErrorView(true);
        }
    }


    /**
     * Unlike the other three-state setters, the second flag here means loading. Otherwise, isTry
     * true shows the switch with checked as its value, and false shows the error view.
     */
    @Override
    public void setIoFlags(boolean isTry, boolean arrowEnable, boolean checked) {
        if (arrowEnable) {
            ioSwitchItem.showLoading(true);
        } else {
            if (isTry) {
                ioSwitchItem.showSwitch(isTry, checked);
            } else {
                ioSwitchItem.showErrorView(true);
            }
        }
    }

    /**
     * State 0 shows the alarm row, retries setup and recomputes the labels on the UI thread. Any
     * other state changes nothing.
     */
    @Override
    public void showIoState(int ioState) {
        if (0 == ioState) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alarmItem.setVisibility(View.VISIBLE);
                    mPresenter.retrySetup();
                    clearSensorView();
                }
            });
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getBarColor() {
        return ColorRes2.bar_color;
    }

    /**
     * Confirms a fill-light change with a success toast and stores alarmMode and mode in
     * fillLightConfig, if there is one, as the current mode and operation. lightModePicker is read
     * here, so showLightModePicker must have created it first.
     */
    @Override
    public void showChannelEvent(final int alarmMode, final int mode) {
        showToast(StringRes2.setting_success);
        lightModePicker.getCurrentSelectedValue1();
        lightModePicker.getCurrentSelectedValue2();
        if (fillLightConfig != null) {
            fillLightConfig.setCurrentSelectMode(alarmMode);
            fillLightConfig.setCurrentSelectOperation(mode);
        }
    }

    // region AlarmOut
    @Override
    public void showAlarmOutput(AllAlarmOutInfo allAlarmOutInfo) {
        // Opens the alarm-out page when at least one supported output mode was read with result 0.
        // Switch-mode channels are used in preference to three-mode channels, and alarm-box and
        // alarm-light states are added independently. If none of these kinds has data, a toast
        // says alarm out is unsupported. When no mode succeeded, the same toast shows unless the
        // device is a type 11 gateway.
        hideProgressDialog();
        if ((allAlarmOutInfo.isHasAlarmLightMode() && allAlarmOutInfo.getAlarmLightModeResult() == 0)
                || (allAlarmOutInfo.isHasAlarmboxMode() && allAlarmOutInfo.getAlarmboxModeResult() == 0)
                || (allAlarmOutInfo.isHasSwithMode() && allAlarmOutInfo.getSwithModeResult() == 0)
                || (allAlarmOutInfo.isHasThreeMode() && allAlarmOutInfo.getThreeModeResult() == 0)) {
            Intent intent = new Intent();
            boolean isIntentEmpty = true;
            // Each controller entry's index becomes a channel number and its state becomes the
            // channel state. The list is saved per device id under a default channel name and read
            // back for the page, and alarmstate tells the page which list it received.
            if (allAlarmOutInfo.isHasSwithMode() && allAlarmOutInfo.getAlarmCtrol().length > 0) {
                List<AlarmChannel> list = new ArrayList<>();
                for (int i = 0; i < allAlarmOutInfo.getAlarmCtrol().length; i++) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setNum(allAlarmOutInfo.getAlarmCtrol()[i].index);
                    channel.setState(allAlarmOutInfo.getAlarmCtrol()[i].state);
                    list.add(channel);
                }

                AlarmChannelManager.instance().updateAlarmChannlsByDev(mPresenter.getDevice().getId(), list, getString(StringRes2.alarm_out_channel_name));
                List<AlarmChannel> alarmChannels = AlarmChannelManager.instance().getAlarmChannelsByDev(mPresenter.getDevice().getId());
                intent.putExtra("alarmout_channel", (Serializable) alarmChannels);
                intent.putExtra("alarmstate", "alarmstate");
                isIntentEmpty = false;
            } else if (allAlarmOutInfo.isHasThreeMode() && allAlarmOutInfo.getAlarmTriggerMode().length > 0) {
                List<AlarmChannel> list = new ArrayList<>();
                for (int i = 0; i < allAlarmOutInfo.getAlarmTriggerMode().length; i++) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setNum(allAlarmOutInfo.getAlarmTriggerMode()[i].index);
                    channel.setState(allAlarmOutInfo.getAlarmTriggerMode()[i].mode);
                    list.add(channel);
                }

                AlarmChannelManager.instance().updateAlarmChannlsByDev(mPresenter.getDevice().getId(), list, getString(StringRes2.alarm_out_channel_name));
                List<AlarmChannel> alarmChannels = AlarmChannelManager.instance().getAlarmChannelsByDev(mPresenter.getDevice().getId());
                intent.putExtra("alarmout_channel", (Serializable) alarmChannels);
                intent.putExtra("alarmstate", "alarmmode");
                isIntentEmpty = false;
            }

            // Alarm-box states are added next to any channel list, under their own extra keys.
            if (allAlarmOutInfo.isHasAlarmboxMode() && allAlarmOutInfo.getExAlarmOutputStates().size() > 0) {
                intent.putExtra("alarmboxalarmout_channel", allAlarmOutInfo.getExAlarmOutputStates());
                intent.putExtra("alarmstate_and", "alarmboxmode");
                isIntentEmpty = false;
            }

            // Light states alone are enough to open the page, so the empty check runs only when
            // they are absent.
            if (allAlarmOutInfo.isHasAlarmLightMode() && allAlarmOutInfo.getAlarmLightOutStates().size() > 0) {
                intent.putExtra("alarmlightout_channel", allAlarmOutInfo.getAlarmLightOutStates());
                intent.putExtra("alarmstate_light", "alarmlightmode");
            } else if (isIntentEmpty) {
                showToastInfo(getString(StringRes2.alarm_out_not_supported));
                return;
            }

            intent.putExtra("deviceId", mPresenter.getDevice().getId());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, AlarmOutActivity.class);
            goToActivityForResult(intent, 101);
        } else if (mPresenter.getDevice().getCloudDevice() == null || mPresenter.getDevice().getCloudDevice().getDeviceType() != 11) {
            showToastInfo(StringRes2.alarm_out_not_supported);
        }
    }

    // endregion

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_function_more);
    }

    /**
     * Order matters here. View models are created before the presenter reads the intent, and
     * deviceSettingViewModel and upnpViewModel are created before refreshItems and
     * observeViewModels, which use all of them. Gateway restrictions are applied after those
     * queries start.
     */
    @Override
    protected void initData() {

        combineViewModel = new ViewModelProvider(this).get(DeviceFunctionCombineViewModel.class);
        ddnsViewModel = new ViewModelProvider(this).get(DDNSConfigViewModel.class);
        cloudUpgradeViewModel = new ViewModelProvider(this).get(CloudUpgradeViewModel.class);
        // dispatchIntentData gives the presenter its device and channel, and every later getDevice
        // call depends on it.
        mPresenter.dispatchIntentData(getIntent());
        updateOfflineState();

        Device device = mPresenter.getDevice();
        // hiddenViews was filled in initView, so a shared cloud device loses those rows before any
        // query runs, and refreshItems then skips them.
        if (device != null && mPresenter.getDevice().getId() >= 1000000 && !isDeviceOwned()) {
            if (hiddenViews != null) {
                for (int i = 0; i < hiddenViews.size(); i++) {
                    hiddenViews.get(i).setVisibility(View.GONE);
                }
            }
        }


        if (mPresenter.getDevice() != null) {
            // The talk-volume controller exists only when a device was passed in.
            // refreshEventView, setAudioFlags and clearSensorView call it without checking.
            talkVolumeController = new DeviceAlarmTalkVolumeController(this, mPresenter, mPresenter.getDevice(), mPresenter.getSettingCount(), true);
            talkVolumeController.checkAndShowAlarmTalkVolume();
        }
        mPresenter.onSetupDone();

        // stopScan runs only for cloud devices with the Dormant ability.
        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("Dormant")) {
            mPresenter.stopScan();
        }

        // Ids from 1000000 on belong to cloud devices
        if (mPresenter.getDevice().getId() >= 1000000) {
            upnpViewModel = new ViewModelProvider(this).get(UPnPDCouldViewModel.class);
        } else {
            upnpViewModel = new ViewModelProvider(this).get(UPnPLocalViewModel.class);
        }

        // Created before refreshItems, which queries through it.
        deviceSettingViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        bindOnOffItem();
        refreshItems();
        observeViewModels();
        refreshArcAuthState();

        Device currentDevice = mPresenter.getDevice();
        // Cloud devices show the empty view and the tag text, and local devices hide both.
        if (currentDevice != null && currentDevice.getId() >= 1000000) {
            emptyView.setVisibility(View.VISIBLE);
            deviceTagText.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            deviceTagText.setVisibility(View.GONE);
        }

        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
            // A canBeUpgrade of 1 means an upgrade is available. The cloud_upgrade_success_event
            // handler rewrites it.
            updateCombineItem(mPresenter.getDevice().getCloudDevice().getCanBeUpgrade() == 1);
        }
    }


    /**
     * The presenter is always a DeviceSettingsPresenter cast to T, bound to the decor view. The
     * casts to DeviceSettingsPresenter in onClick rely on this.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void initPresenter() {
        mPresenter = (T) new DeviceSettingsPresenter<>(this);
        mPresenter.bindView(getWindow().getDecorView());
    }

    private View lightDividerF;

    private TextView captionText;

    private View lightDividerQ0;

    private TextView infoTextR0;

    private ImageView arrowImageS0;

    private ImageView arrowImageT0;

    private CommonItemView lightItemU0;

    private CommonItemView advancedItem;

    private CommonItemView deviceUpdateItem;

    private CommonItemView syncSwitchItem;

    private TextView infoTextM0;

    private CommonItemView cloudItem;

    private View arcDividerB;

    private TextView infoTextH0;

    private TextView infoTextI0;

    private TextView infoTextJ0;

    private CommonItemView moreItem;

    private CommonItemView configItem;

    private CommonItemView entranceItem;

    private CommonItemView itemSection802;

    private CommonItemView listEntryItem;

    private View dolynkDivider;

    private TpTextViewItemView tpTextItemU1;

    private TpTextViewItemView valueTextItem;

    private CommonItemView optionItem;

    private CommonItemView uploadItem;

    private CommonItemView extraItem;

    private CommonItemView spareItem;

    private CommonItemView noiseReductionSwitchItem;

    private TextView subtitleText;

    private CommonItemView statusItem;

    private CommonItemView bottomItem;

    private boolean loadedFlag = false;

    private boolean refreshFlag = false;

    private int defaultNumber = 30;

    /**
     * Looks up every row by id and wires its listeners. Rows whose taps go to onClick register the
     * activity itself. Rows with switches or retry states register a CommonItemView listener: its
     * error tap shows loading and repeats that row's query, and its switch tap requests the
     * opposite of the state the row reports. Rows added to hiddenViews are the ones a shared cloud
     * device must not show.
     */
    @Override
    protected void initView() {
        ImageView closeIcon = findViewById(ResourceIds.resourceId_nx);
        closeIcon.setBackgroundResource(DrawableRes2.drawable_z8);
        closeIcon.setVisibility(View.VISIBLE);
        closeIcon.setOnClickListener(this);
        firstLabel = findViewById(ResourceIds.resourceId_hx);
        firstLabel.setText(StringRes2.string_y5);
        backIcon = findViewById(ResourceIds.resourceId_sx);
        backIcon.setBackground(null);
        backIcon.setBackgroundResource(DrawableRes2.drawable_W2);
        backIcon.setOnClickListener(this);
        dividerView = findViewById(ResourceIds.resourceId_V8);
        dividerView.setOnClickListener(this);
        emptyView = findViewById(ResourceIds.resourceId_W8);
        lightDividerF = findViewById(ResourceIds.resourceId_nd);
        lightDividerF.setOnClickListener(this);
        statusText = findViewById(ResourceIds.resourceId_pn);
        headerBar = findViewById(ResourceIds.resourceId_rn);
        nameLabel = findViewById(ResourceIds.resourceId_on);
        nameLabel.setOnClickListener(this);
        deviceIconView = findViewById(ResourceIds.resourceId_uc);
        captionText = findViewById(ResourceIds.resourceId_Ob);
        descriptionText = findViewById(ResourceIds.resourceId_wc);
        descriptionText.setOnClickListener(this);
        deviceModelText = findViewById(ResourceIds.resourceId_jc);
        portLabel = findViewById(ResourceIds.resourceId_xc);
        deviceTagText = findViewById(ResourceIds.resourceId_zc);
        anchorView = findViewById(ResourceIds.resourceId_yc);
        backgroundView = findViewById(ResourceIds.resourceId_B8);
        backgroundView.setOnClickListener(this);
        channelNameText = findViewById(ResourceIds.resourceId_C8);
        titleText2 = findViewById(ResourceIds.resourceId_X8);
        itemSection102 = findViewById(ResourceIds.resourceId_y9);
        // The message switch's error tap repeats showHelp, the same query refreshItems issues when
        // this row is visible.
        itemSection102.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                itemSection102.showLoading(true);
                mPresenter.showHelp();
            }

            @Override
            public void onSwitchClick(boolean on) {
                // Each switch tap first sends a usage event, then asks the presenter for the
                // opposite of the reported state.
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_msg_switch.toString());
                mPresenter.setFlagF(!on);
            }
        });
        itemSection816 = findViewById(ResourceIds.resourceId_z9);
        itemSection816.setOnClickListener(this);
        lightDividerQ0 = findViewById(ResourceIds.resourceId_ta);
        lightDividerQ0.setOnClickListener(this);
        infoTextR0 = findViewById(ResourceIds.resourceId_ua);
        accessChannelNumText = findViewById(ResourceIds.resourceId_va);
        arrowImageS0 = findViewById(ResourceIds.resourceId_bv);
        arrowImageT0 = findViewById(ResourceIds.resourceId_ev);
        arrowImageT0.setOnClickListener(this);
        audioRecordItem = findViewById(ResourceIds.resourceId_r8);
        // The audio record row retries and toggles through saveSettings and setOptionA.
        // setPushFlags redraws it.
        audioRecordItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                audioRecordItem.showLoading(true);
                mPresenter.saveSettings();
            }

            @Override
            public void onSwitchClick(boolean on) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_audio_record.toString());
                mPresenter.setOptionA(!on);
            }
        });
        diskFormatItem = findViewById(ResourceIds.resourceId_z8);
        diskFormatItem.setOnClickListener(this);
        // The disk row has both a click that goes to onClick and an error retry that rescans.
        diskFormatItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                diskFormatItem.showLoading(true);
                mPresenter.startScan();
            }
        });
        itemSection311 = findViewById(ResourceIds.resourceId_R9);
        itemSection311.setOnClickListener(this);
        itemSection201 = findViewById(ResourceIds.resourceId_d8);
        itemSection201.setOnClickListener(this);
        itemEight = findViewById(ResourceIds.resourceId_f8);
        itemEight.setOnClickListener(this);
        accessItem = findViewById(ResourceIds.resourceId_e8);
        accessItem.setOnClickListener(this);
        itemSection823 = findViewById(ResourceIds.resourceId_H9);
        itemSection823.setOnClickListener(this);
        itemSection307 = findViewById(ResourceIds.resourceId_r9);
        itemSection307.setOnClickListener(this);
        itemSection302 = findViewById(ResourceIds.resourceId_J8);
        itemSection302.setOnClickListener(this);
        uploadItem = findViewById(ResourceIds.resourceId_o8);
        uploadItem.setOnClickListener(this);
        uploadItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                uploadItem.showLoading(true);
                mPresenter.finishUpload();
            }
        });
        ipCameraItem = findViewById(ResourceIds.resourceId_ha);
        ipCameraItem.setOnClickListener(this);
        itemFour = findViewById(ResourceIds.resourceId_Fa);
        itemFour.setOnClickListener(this);

        lightItemU0 = findViewById(ResourceIds.resourceId_t8);
        lightItemU0.setOnClickListener(this);
        ipcInfoItem = findViewById(ResourceIds.resourceId_Ea);
        ipcInfoItem.setOnClickListener(this);
        itemSection309 = findViewById(ResourceIds.resourceId_m8);
        itemSection309.setOnClickListener(this);
        itemSection308 = findViewById(ResourceIds.resourceId_Ka);
        // The protect switch retries through retrySetup. The reply arrives in showSensorState, and
        // a toggle result arrives in showPushCount.
        itemSection308.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                itemSection308.showLoading(true);
                mPresenter.retrySetup();
            }

            @Override
            public void onSwitchClick(boolean on) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_xvr_protect.toString());
                mPresenter.setFlagI(!on);
            }
        });
        advancedItem = findViewById(ResourceIds.resourceId_n8);
        advancedItem.setOnClickListener(this);
        batteryItem = findViewById(ResourceIds.resourceId_D9);
        batteryItem.setOnClickListener(this);
        audioItem = findViewById(ResourceIds.resourceId_E8);
        audioItem.setOnClickListener(this);
        itemSection818 = findViewById(ResourceIds.resourceId_H8);
        itemSection818.setOnClickListener(this);
        itemSection815 = findViewById(ResourceIds.resourceId_N9);
        itemSection815.setOnClickListener(this);
        // This row starts disabled, and refreshEventView also dims it.
        itemSection815.setEnabled(false);
        itemSection601 = findViewById(ResourceIds.resourceId_U8);
        itemSection601.setOnClickListener(this);
        itemSection600Extra = findViewById(ResourceIds.resourceId_G8);
        itemSection600Extra.setOnClickListener(this);
        itemSection804 = findViewById(ResourceIds.resourceId_F8);
        itemSection804.setOnClickListener(this);

        alarmItem2 = findViewById(ResourceIds.resourceId_sa);
        alarmItem2.setOnClickListener(this);

        gpsItem = findViewById(ResourceIds.resourceId_S9);
        gpsItem.setOnClickListener(this);
        ddnsItem = findViewById(ResourceIds.resourceId_Y8);
        ddnsItem.setOnClickListener(this);

        colorItem = findViewById(ResourceIds.resourceId_F9);
        // The color row's error tap repeats the anti-overexposure query rather than a presenter
        // call.
        colorItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                loadOverExposure();
            }
        });
        colorItem.setOnClickListener(this);
        cameraItem = findViewById(ResourceIds.resourceId_L8);
        // Registered in hiddenViews, so filterVisibility and initData hide this row for shared
        // cloud devices.
        hiddenViews.add(cameraItem);
        cameraItem.setOnClickListener(this);
        frameRateItem = findViewById(ResourceIds.resourceId_Ha);
        frameRateItem.setOnClickListener(this);
        // Both the frame rate row and the device update row retry through updateDevice2 with the
        // current device.
        frameRateItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                frameRateItem.showLoading(true);
                mPresenter.updateDevice2(mPresenter.getDevice());
            }
        });
        deviceUpdateItem = findViewById(ResourceIds.resourceId_b9);

        hiddenViews.add(deviceUpdateItem);
        deviceUpdateItem.setOnClickListener(this);
        deviceUpdateItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                deviceUpdateItem.showLoading(true);
                mPresenter.updateDevice2(mPresenter.getDevice());
            }
        });
        fileListItem = findViewById(ResourceIds.resourceId_M7);
        hiddenViews.add(fileListItem);
        fileListItem.setOnClickListener(this);
        syncSwitchItem = findViewById(ResourceIds.resourceId_Da);
        hiddenViews.add(syncSwitchItem);
        // The sync switch retries with stopSync, the same query refreshItems issues for it.
        syncSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                syncSwitchItem.showLoading(true);
                mPresenter.stopSync();
            }

            @Override
            public void onSwitchClick(boolean on) {
                mPresenter.setFlagB(!on);
            }
        });
        encodeItem2 = findViewById(ResourceIds.resourceId_ia);
        encodeItem2.setOnClickListener(this);
        encodeItem2.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                encodeItem2.showLoading(true);
                mPresenter.confirmSetting();
            }
        });
        frameReverseItem = findViewById(ResourceIds.resourceId_R8);
        frameReverseItem.setOnClickListener(this);
        frameReverseItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
            }
        });

        alarmItem = findViewById(ResourceIds.resourceId_M8);
        alarmItem.setOnClickListener(this);
        alarmItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                alarmItem.showLoading(true);
                mPresenter.pauseSettings();
            }
        });

        alarmOutputItem = findViewById(ResourceIds.resourceId_K8);
        hiddenViews.add(alarmOutputItem);
        alarmOutputItem.setOnClickListener(this);


        itemSection504 = findViewById(ResourceIds.resourceId_jq);
        itemSection504.setOnClickListener(this);
        audioItem2 = findViewById(ResourceIds.resourceId_D8);
        audioItem2.setOnClickListener(this);

        detailItem = findViewById(ResourceIds.resourceId_E9);
        detailItem.setOnClickListener(this);
        infoTextM0 = findViewById(ResourceIds.resourceId_ra);


        itemSection801 = findViewById(ResourceIds.resourceId_qa);
        itemSection801.setOnClickListener(this);

        cloudItem = findViewById(ResourceIds.resourceId_j8);
        cloudItem.setOnClickListener(this);

        headerView = findViewById(ResourceIds.resourceId_P8);
        headerView.setOnClickListener(this);
        arcDividerB = findViewById(ResourceIds.resourceId_T9);
        hiddenViews.add(arcDividerB);
        arcDividerB.setOnClickListener(this);
        cloudUpgradeItem = findViewById(ResourceIds.resourceId_Qi);
        // The upgrade row's switch reports the LED indicator event and toggles through setFlagH,
        // and its error tap retries finishSetup.
        cloudUpgradeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                cloudUpgradeItem.showLoading(true);
                mPresenter.finishSetup();
            }

            @Override
            public void onSwitchClick(boolean on) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_led_indicator.toString());
                mPresenter.setFlagH(!on);
            }
        });
        infoTextH0 = findViewById(ResourceIds.resourceId_We);
        infoTextI0 = findViewById(ResourceIds.resourceId_af);
        infoTextJ0 = findViewById(ResourceIds.resourceId_Xe);
        thirdLabel = findViewById(ResourceIds.resourceId_Ve);
        fourthLabel = findViewById(ResourceIds.resourceId_Ye);
        fifthLabel = findViewById(ResourceIds.resourceId_Ze);
        emptyStateLayout = findViewById(ResourceIds.resourceId_hl);
        contentLayout = findViewById(ResourceIds.resourceId_K7);
        cloudSettingSection = findViewById(ResourceIds.resourceId_J7);
        titleText = findViewById(ResourceIds.resourceId_E3);
        subtitleText = findViewById(ResourceIds.resourceId_q);
        optionItem = findViewById(ResourceIds.resourceId_I8);
        optionItem.setOnClickListener(this);
        moreItem = findViewById(ResourceIds.resourceId_gf);
        moreItem.setOnClickListener(this);
        statusItem = findViewById(ResourceIds.resourceId_Ga);

        audioAlarmItem = findViewById(ResourceIds.resourceId_s8);
        audioAlarmItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                audioAlarmItem.showLoading(true);
                mPresenter.loadAudioAlarm();
            }

            @Override
            public void onSwitchClick(boolean on) {
                mPresenter.setFlagE(!on);
            }
        });
        configItem = findViewById(ResourceIds.resourceId_Ja);
        configItem.setOnClickListener(this);
        configItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                configItem.showLoading(true);
                mPresenter.setOptionC(false);
            }
        });
        entranceItem = findViewById(ResourceIds.resourceId_k8);
        entranceItem.setOnClickListener(this);

        // The UPnP row retries through the view model, not the presenter. Its LiveData observers
        // redraw it.
        upnpSwitchItem = findViewById(ResourceIds.resourceId_Tg);
        hiddenViews.add(upnpSwitchItem);
        upnpSwitchItem.setOnClickListener(this);
        upnpSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                upnpSwitchItem.showLoading(true);
                upnpViewModel.getUPnPStatus(mPresenter.getDevice());
            }

            @Override
            public void onSwitchClick(boolean on) {
                initialized = on;
            }

            // The title icon opens a help document in the main provider's web page.
            @Override
            public void onTitleRightIconClick() {
                ProviderManager.getDMSSMainProvider().goToWebDocPage(DeviceFunctionMoreActivity.this,
                        "https://webview.vendor.example/test/UPnP%E8%AF%B4%E6%98%8E.pdf",
                        getString(StringRes2.string_qf));
            }
        });

        // The DDNS row's error tap repeats the same two-step query as refreshItems: list first,
        // then the database read.
        ddnsItem2 = findViewById(ResourceIds.resourceId_Qg);
        hiddenViews.add(ddnsItem2);
        ddnsItem2.setOnClickListener(this);
        ddnsItem2.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ddnsItem2.showLoading(true);
                ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<DDNSConfig> ddnsConfigs) {
                        if (ddnsConfigs == null) {
                            ddnsItem2.showErrorView(true);
                        } else {
                            ddnsViewModel.queryDDNSConfigFromDB(mPresenter.getDevice());
                        }
                        return null;
                    }
                });
            }

            @Override
            public void onTitleRightIconClick() {
                ProviderManager.getDMSSMainProvider().goToWebDocPage(DeviceFunctionMoreActivity.this,
                        "https://webview.vendor.example/test/DDNS%E8%AF%B4%E6%98%8E.pdf",
                        getString(StringRes2.string_pf));
            }

        });
        humanItem = findViewById(ResourceIds.resourceId_I9);
        humanItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                humanItem.showLoading(true);
                mPresenter.hideOptions();
            }

            @Override
            public void onSwitchClick(boolean on) {
                mPresenter.setFlagG(!on);
            }
        });
        cloudItem2 = findViewById(ResourceIds.resourceId_Z8);
        cloudItem2.setOnClickListener(this);
        cloudItem2.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                cloudItem2.showLoading(true);
                mPresenter.pauseUpload();
            }
        });
        itemCloudStatus = findViewById(ResourceIds.resourceId_na);
        itemCloudStatus.setOnClickListener(this);
        itemSection802 = findViewById(ResourceIds.resourceId_p8);
        itemSection802.setOnClickListener(this);
        itemSection802.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {

            }
        });
        focusItem = findViewById(ResourceIds.resourceId_c9);
        focusItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                focusItem.showLoading(true);
                mPresenter.unbindView();
            }

            @Override
            public void onSwitchClick(boolean on) {
                mPresenter.setFlagA(!on);
            }
        });
        gatewayItem = findViewById(ResourceIds.resourceId_p9);
        gatewayItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                gatewayItem.showLoading(true);
                mPresenter.closeAdvanced();
            }

            @Override
            public void onSwitchClick(boolean on) {
                mPresenter.setFlagD(!on);
            }
        });
        listEntryItem = findViewById(ResourceIds.resourceId_P9);
        hiddenViews.add(listEntryItem);
        listEntryItem.setOnClickListener(this);
        containerLayout = findViewById(ResourceIds.resourceId_S8);
        dolynkDivider = findViewById(ResourceIds.resourceId_ja);
        dolynkItemView = findViewById(ResourceIds.resourceId_Q8);
        // The Pro app shows the single clickable entry instead of the container layout
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            containerLayout.setVisibility(View.GONE);
            dolynkDivider.setVisibility(View.VISIBLE);
            dolynkItemView.setVisibility(View.VISIBLE);
            dolynkItemView.setOnClickListener(this);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
            dolynkDivider.setVisibility(View.GONE);
            dolynkItemView.setVisibility(View.GONE);
        }
        proNameItem = findViewById(ResourceIds.resourceId_Gx);
        proNameItem.setOnClickListener(this);
        tpTextItemU1 = findViewById(ResourceIds.resourceId_Ix);
        extraValueItem = findViewById(ResourceIds.resourceId_Fx);
        extraValueItem.setOnClickListener(this);
        valueTextItem = findViewById(ResourceIds.resourceId_Hx);
        timeZoneItem = findViewById(ResourceIds.resourceId_Jx);
        timeZoneItem.setOnClickListener(this);
        tpHiddenItem = findViewById(ResourceIds.resourceId_Ex);
        tpHiddenItem.setVisibility(View.GONE);
        extraItem = findViewById(ResourceIds.resourceId_n9);
        extraItem.setOnClickListener(this);
        spareItem = findViewById(ResourceIds.resourceId_q8);
        spareItem.setOnClickListener(this);
        spareItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
            }
        });
        deleteItem = findViewById(ResourceIds.resourceId_Q9);
        deleteItem.setOnClickListener(this);
        deleteItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                deleteItem.showLoading(true);
                mPresenter.showAdvanced();
            }
        });
        noiseReductionSwitchItem = findViewById(ResourceIds.resourceId_D7);
        noiseReductionGearItem = findViewById(ResourceIds.resourceId_d2);
        // Taps on the gear row are routed through clickWithTrigger with a 600 ms value to
        // onItemClicked, which opens the picker.
        ViewKt2.clickWithTrigger(noiseReductionGearItem, 600L, (Function1) (u) -> {
            return this.onItemClicked((CommonItemView) u);
        });
        // Both noise-reduction rows retry by reloading the whole setting, which redraws the switch
        // and the gear together.
        noiseReductionSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                noiseReductionSwitchItem.showLoading(true);
                loadNoiseReduction();
            }

            @Override
            public void onSwitchClick(boolean on) {
                // The switch sends the opposite of its reported state together with the gear
                // currently shown.
                updateSwitchSetting(!on, noiseReductionGearItem.getRightContent());
            }
        });
        // The gear row's error tap reloads the whole noise-reduction setting, just as the switch's
        // does.
        noiseReductionGearItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                noiseReductionGearItem.showLoading(true);
                loadNoiseReduction();
            }
        });
        bottomItem = findViewById(ResourceIds.resourceId_s9);
        hiddenViews.add(bottomItem);
        bottomItem.setOnClickListener(this);
    }

    /**
     * Video standard code: 0 unknown, 1 PAL, 2 NTSC. It is set by showDoorMessage and by the frame
     * rate page's result, and sent back to that page when it opens.
     */
    private int frameRateType = 0;

    /**
     * Hides the gateway row, when it has been bound, and recomputes the section labels.
     */
    @Override
    public void hideAlarmOutput() {
        if (gatewayItem != null) {
            gatewayItem.setVisibility(View.GONE);
            clearSensorView();
        }
    }

    @Override
    public void showAlarmOutputName(String name) {
        tpHiddenItem.setValueText(name);
    }

    /**
     * The placeholder anchor is always hidden.
     */
    @Override
    public void showAlarmOutputState(String state, boolean visible) {
        anchorView.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);

        // visible chooses between VISIBLE and INVISIBLE, so the status text keeps its space when
        // hidden.
        if (visible) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.INVISIBLE);
        }
        statusText.setTextColor(getResources().getColor(ColorRes.statusText));
        statusText.setText(state);
    }

    /**
     * The name goes to the title line and the caption, and the title switches to the device-name
     * string. The Pro row gets the name only when the Pro check is true.
     */
    @Override
    public void showEventStatus(String deviceName) {
        titleText2.setText(deviceName);
        titleText.setText(StringRes.deviceNameTitle);
        captionText.setText(deviceName);

        if (ProviderManager.getAppProvider().isDolynkPro()) {
            proNameItem.setValueText(deviceName);
        }

    }

    /**
     * On success, stores the flag and shows the on or off text on the cloud row; on failure, shows
     * that row's error view.
     */
    @Override
    public void setRecordFlags(boolean success, boolean flag) {
        if (success) {
            ddnsFlag = flag;
            String showFlag = flag ? getString(StringRes.flagOn) : getString(StringRes.flagOff);
            cloudItem2.showRightContent(showFlag);
        } else {
            cloudItem2.showErrorView(true);
        }

    }

    /**
     * On success, shows the step text for the level and stores the raw level in the presenter. On
     * failure, the error view is shown unless silent is true.
     */
    @Override
    public void showRecordMessage(boolean success, String stepLevel, boolean silent) {
        if (success) {
            deleteItem.showRightContent(PTZHelper.Companion.getStepStrByStepLevel(stepLevel, this));
            ((DeviceSettingPresenter) mPresenter).setSettingValue(stepLevel);
        } else {
            if (!silent) {
                deleteItem.showErrorView(true);
            }
        }
    }

    @Override
    public void showRecordPanel() {
        showToast(StringRes.recordPanelTip);
    }

    /**
     * Dispatches on request code, and more than one block can run for one result; super is called
     * last. The codes handled are 200 and 204 after a rename or edit, 201 for the share count, 118
     * for a selection, 208 after stream or parameter settings, 304 for Wi-Fi, 203 for video
     * encryption, 401 for the frame rate and 5050 for DDNS.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 || requestCode == 204) {
            if (mPresenter != null) {
                ((DeviceSettingPresenter) mPresenter).startUpload();
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", String.valueOf(((DeviceSettingPresenter) mPresenter).getDevice().getId()));
                bundle.putString("devName", ((DeviceSettingPresenter) mPresenter).getDevice().getDeviceName());
                CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle);
                // && binds tighter than ||, so onSetupDone runs for cloud devices that are not
                // type 18 or 19 and for every local device. A type 19 cloud device only has its
                // name redrawn, and type 18 gets neither.
                if (((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice() != null
                        && ((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() != 18
                        && ((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() != 19
                        || ((DeviceSettingPresenter) mPresenter).getDevice().getId() < 1000000) {
                    ((DeviceSettingPresenter) mPresenter).onSetupDone();
                } else if (((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() == 19){
                    if(null != ((DeviceSettingPresenter) mPresenter).getDevice())
                        showEventStatus(((DeviceSettingPresenter) mPresenter).getDevice().getDeviceName());
                }
            }

        }

        // data is read without a null check, so the page must return an intent with result 403.
        if (requestCode == 200 && resultCode == 403) {
            int number = data.getIntExtra("linkChannelNum", -1);
            if (number != -1) {
                accessChannelNumText.setText(String.valueOf(number));
            }
        }

        // The share page's count shows the shared text when it is positive and empty text
        // otherwise.
        if (requestCode == 201 && null != data) {
            int number = data.getIntExtra("CurrentShareNum", 0);
            String receiverTotal = number > 0 ? getString(StringRes.shared) : "";
            encodeItem2.showRightContent(receiverTotal);
        }

        // resultCode -1 is Activity.RESULT_OK. The first selected id is applied only for event id
        // 154.
        if (requestCode == 118 && resultCode == -1) {
            int eventId = data.getIntExtra("eventId", 0);
            int selectedId = data.getIntegerArrayListExtra("item_selected_ids")
                    .get(0);
            if (eventId == 154) {
                ((DeviceSettingPresenter) mPresenter).selectSetting(selectedId);
            }
        }
        // Unlike request 200, this result never calls onSetupDone for local devices or for types
        // 18 and 19.
        if (requestCode == 208) {
            if (mPresenter != null) {
                ((DeviceSettingPresenter) mPresenter).startUpload();

                if (((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice() != null
                        && ((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() != 18
                        && ((DeviceSettingPresenter) mPresenter).getDevice().getCloudDevice().getDeviceType() != 19) {
                    ((DeviceSettingPresenter) mPresenter).onSetupDone();
                }
            }
        }

        // Results 302 and 305 carry the new Wi-Fi info for the gateway row, and 301 triggers a
        // full settings refresh.
        if (requestCode == 304 && (resultCode == 302 || resultCode == 305) && data != null) {
            CurWifiInfo info = (CurWifiInfo) data.getSerializableExtra("curWifiInfo");
            if (info != null) {
                showEventResult(true, info.getSSID());
            }
        }

        if (requestCode == 304 && (resultCode == 301)) {
            LogHelper.d("blue", "DEVICE_SETTING_NET_CONFIG_FINISH", null);
            ((DeviceSettingPresenter) mPresenter).refreshSettings();
        }
        if (requestCode == 203) {
            LogUtil.d("DeviceFunctionMore", "requestCode is enter DEVICE_SETTING_VIDEO_ENCRYPTION");
            ((DeviceSettingPresenter) mPresenter).startUpload();
        }
        // A frameRateTypeSave of 1 shows PAL and any other non-zero value shows NTSC. A value of 0
        // leaves the row as it was.
        if (requestCode == 401 && resultCode == 402 && null != data) {
            frameRateType = data.getIntExtra("frameRateTypeSave", 0);
            if (frameRateType != 0) {
                frameRateItem.showRightContent(frameRateType == 1 ? "PAL" : "NTSC");
            }
        }
        // 5050 is the code used when the DDNS page is opened from the ddns_layout tap. The saved
        // config is then read back from the database into the row.
        if (requestCode == 5050) {
            ddnsViewModel.queryDDNSConfigFromDB(((DeviceSettingPresenter) mPresenter).getDevice());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ImageView alarmArrowImage;

    /**
     * Sent to the fire alarm page as fire_alarm_state.
     */
    private boolean fireAlarmState = false;

    /**
     * Routes every tap registered with this listener by view id. Most branches open another screen
     * with the device and the channel number. Others post a Flutter page event on EventBus, call
     * the presenter, or first wait for a defence-state callback. Pages opened for a result use the
     * request codes that onActivityResult handles.
     */
    @Override
    public void onClick(View v) {
        // This tap closes the screen before any intent is built.
        if (v.getId() == R.id.event_loading_layout) {
            hideEventLoading();
            return;
        }
        Intent intent = new Intent();
        if (v.getId() == R.id.iv_right || v.getId() == R.id.ll_right) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_edit.toString());
            if (mPresenter.getDevice() == null) {
                LogHelper.d("blue", "presenter get device is null", null);
                return;
            }
            // Cloud devices go to the cloud edit screen. Local devices go to one of three detail
            // screens by type 0/4, 1 or 2/3, and any other type returns without navigating.
            if (mPresenter.getDevice().getId() >= 1000000) {
                intent.putExtra("defence", ((DeviceSettingsPresenter) mPresenter).getDefenceState().name());
                intent.putExtra("device_arc", mPresenter.getDevice());
                intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
                intent.putExtra("firmware", deviceIdText);
                intent.setClass(this, CloudDeviceEditActivity2.class);
            } else if (mPresenter.getDevice().getType() == 0
                    || mPresenter.getDevice().getType() == 4) {
                intent.putExtra("type", "edit");
                intent.putExtra("id", mPresenter.getDevice().getId());
                intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                intent.putExtra("isDoorAccess", mPresenter.getDevice().getType() == 4);
                intent.setClass(this, DeviceDetailActivity.class);
            } else if (mPresenter.getDevice().getType() == 1) {
                intent.putExtra("type", "edit");
                intent.putExtra("id", mPresenter.getDevice().getId());
                intent.putExtra("ip", mPresenter.getDevice().getIp());
                intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                intent.setClass(this, DoorDeviceDetailActivity.class);
            } else if (mPresenter.getDevice().getType() == 2 ||
                    mPresenter.getDevice().getType() == 3) {
                intent.setClass(this, AlarmBoxDetailActivity.class);
                intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                intent.putExtra("sn", mPresenter.getDevice().getIp());
                intent.putExtra("id", mPresenter.getDevice().getId());
                intent.putExtra("type", mPresenter.getDevice().getDeviceType());
                intent.putExtra("action", 0);
                if (mPresenter.getDevice().getType() == 3) {
                    intent.putExtra("deviceType", 3);
                    intent.putExtra("flag", true);
                }
            } else {
                return;
            }
            // Every edit screen returns through request 200, where the name and setup are
            // refreshed.
            goToActivityForResult(intent, 200);
        } else if (v.getId() == R.id.channel_rename_layout) {
            intent = new Intent();
            intent.setClass(this, ModifyChannelNameActivity.class);
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            goToActivityForResult(intent, 215);
        } else if (v.getId() == R.id.package_time) {
            Intent timeIntent = new Intent(this, MsgReceiveActivity.class);
            timeIntent.putExtra("deviceSN", mPresenter.getDevice().getCloudDevice().getSN());
            // Device type 12 and whole-device mode both send channel "0".
            String channelNum = mPresenter.getDevice().getCloudDevice().getDeviceType() == 12 || mPresenter.getSettingCount() == -1 ? "0" : String.valueOf(mPresenter.getSettingCount());
            timeIntent.putExtra("channelNum", channelNum);
            goToActivity(timeIntent);
        } else if (v.getId() == R.id.alarm_advanced_setting) {
            if (alarmModeText.getText().toString().equals(getResources().getString(R.string.add_device_multi_func))) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_alarm_multi.toString());
            } else if (alarmModeText.getText().toString().equals(getResources().getString(R.string.add_device_func))) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_alarm.toString());
            }
            // While the arrow image is visible, the tap only reports the usage event and does not
            // resume syncing.
            if(arrowImage.getVisibility() == View.VISIBLE){
                return;
            }
            mPresenter.resumeSync();
        } else if (v.getId() == R.id.alarm_func_layout) {
            mPresenter.setAlarmSubscribe(!arrowImage.isSelected());
        } else if (v.getId() == R.id.siren_light_setting_layout) { // 警笛与白光灯
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_bell_setting.toString());
            // In whole-device mode, a MultiFlag device or a single-channel device opens the siren
            // page directly, and a multi-channel device first opens the channel selector with
            // showMode 0. A channel view passes its channel number.
            if (mPresenter.getSettingCount() == -1) {
                if(mPresenter.getDevice().getCloudDevice().hasAbility("MultiFlag")){
                    intent = new Intent(this, SirenAndWhiteLightActivity.class);
                }else if (mPresenter.getDevice().getChannelCount() > 1 ) {
                    intent = new Intent(this, ChannelCommonSelecteActivity.class);
                    intent.putExtra("showMode", 0);
                } else {
                    intent = new Intent(this, SirenAndWhiteLightActivity.class);
                }
            } else {
                intent = new Intent(this, SirenAndWhiteLightActivity.class);
                intent.putExtra("channelNum", mPresenter.getSettingCount());
            }
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.bell_setting_layout) { // 门铃
            intent.setClass(this, AboutDBConfig1x7Activity.class);
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.bell_about_layout) { // 关于
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceAboutDoorBellActivity.class);
            goToActivity(intent);
        }else if (v.getId() == R.id.bell_seting_layout) {
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceAboutRingToneActivity.class);
            goToActivity(intent);
        } else if (v.getId() == R.id.permission_item) {
            mPresenter.queryPermission(2);
        } else if (v.getId() == R.id.open_method_item) { // 开门方式
            mPresenter.onOpenMethodClick();
        } else if (v.getId() == R.id.defence_setting_layout) { // 智能报警设置
            intent = new Intent(this, DefenceSettingActivity.class);
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.searchlight_set_layout) { // 智能射灯
            intent = new Intent(this, SearchlightConfigActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.alarm_light_setting_layout) { // 白光灯
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_whitelight.toString());
            intent = new Intent(this, WhiteLightSettingActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("IS_DUAL_EYE_CHANNEL_ABILITY",mPresenter.isRangeValid());
            goToActivity(intent);
        } else if (v.getId() == R.id.ambient_lighting_set_layout) { // 氛围灯 功能
            intent = new Intent(this, VeldeRixSettingActivity.class);
            int channelNum = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
            intent.putExtra("channelNum", channelNum);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.motion_setting_layout){
            // 微动
            intent = new Intent(this, DeviceAwakeSettingActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.alarmout_setting_layout) {
            showLoading();
            mPresenter.queryAlarmOutputs();
        } else if (v.getId() == R.id.data_setting_layout) { // 数据存储
            showLoading();
            mPresenter.loadDataStorageConfig();
        } else if (v.getId() == R.id.brightness_checkbox) {
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null)
                return;
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.setClass(this, DeviceRingVolumeConfigActivity.class);
            goToActivity(intent);
        } else if (v.getId() == R.id.off_network_layout) { // 断网报警
            mPresenter.onOffNetworkAlarmClick();
        } else if (v.getId() == R.id.dangerous_keep_layout) { // 危险设备常驻
            mPresenter.onDangerousKeepClick();
        } else if (v.getId() == R.id.iv_right_display) { // 开门记录
            intent = new Intent(this, AccessControlOpenRecordActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.official_layout) { // 临时密码
            intent = new Intent(this, DeviceTempPasswordActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.alarm_center_layout) { // 警报控制中心
            Bundle bundle = new Bundle();
            bundle.putSerializable(AppConstant.DEVICE, mPresenter.getDevice().getCloudDevice());
            bundle.putSerializable(AppConstant.CLOUD_UPGRADE, canUpgrade);
            // canUpgrade goes to the gateway status page as a serializable boolean.
            Class arcActivity = ProviderManager.getAlarmGatewayProvider().getArcStatusActivityClass();
            goToActivity(arcActivity, bundle);
        } else if (v.getId() == R.id.central_power_detection) {
            // The Flutter page receives the serial and the current delay as JSON. Its answer comes
            // back through the refresh_main_power_delay_time event in onMessageEvent.
            Bundle bundle = new Bundle();
            Map<String, Object> map = new HashMap<>();
            map.put("deviceId", mPresenter.getDeviceEntity().getSN());
            map.put("main_power_delay_time", mainPowerDelayTime);
            bundle.putSerializable("json_param", JsonUtil.toJson(map));
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("mainPowerDetectorTime", bundle));
        }else if (v.getId() == R.id.device_time_zone) {
            Map<String, Object> map = new HashMap<>();
            map.put("deviceId", mPresenter.getDeviceEntity().getSN());
            Bundle bundle = new Bundle();
            bundle.putSerializable("json_param", JsonUtil.toJson(map));
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("deviceLanguage", bundle));
        } else if (v.getId() == R.id.cloud_upgrade){ // 设备升级
            mPresenter.loadSettings();
        } else if (v.getId() == R.id.network_set_layout) { // 网络设置
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_gateway_network.toString());
            if (mPresenter.getDevice() == null) {
                return;
            }
            // An offline gateway is sent to the add-device flow with addWay 104 and request 300
            // instead of its network settings.
            if(mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 11 &&
                    mPresenter.getDevice().getCloudDevice().getIsOnline().equalsIgnoreCase("false")){
                ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                        .withInt("addWay", 104)
                        .withSerializable("deviceEntity", mPresenter.getDeviceEntity())
                        .navigation(this, 300);
                return;
            }
            intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().gerArcNetWorkSettingActivityClass());
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
            goToActivity(intent);
        } else if (v.getId() == R.id.video_stream_set_layout
                || v.getId() == R.id.stream_set_item) { // 视频流设置
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_stream_config.toString());
            intent = new Intent(this, DeviceStreamConfigActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("isFromPageV2", mPresenter.isFlagSet());
            goToActivityForResult(intent, 208);
        } else if (v.getId() == R.id.fill_light_setting_layout) { // 补光灯
            // Once showFillLight has accepted a model, the picker opens here instead of the
            // settings page. Otherwise the page opens only if the presenter supports fill-light
            // settings.
            if (this.fillLightConfig != null) {
                this.showLightModePicker();
                return;
            }
            if(!this.mPresenter.supportFillLightSetting()) {
                return;
            }
            ARouter.getInstance().
                    build("/DeviceModule/activity/FillLightSettingActivity").
                    withSerializable("device",mPresenter.getDevice()).
                    navigation(this);
        } else if (v.getId() == R.id.fill_light_brightness_layout) {
            showModeBottomSheet();
        } else if (v.getId() == R.id.time_zone_item) { // 日期和时间
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_time_zone.toString());
            // The time-zone page opens only when the presenter reports the device disarmed. An
            // armed or unknown state only shows a toast.
            final Intent timeZoneIntent = intent;
            ((DeviceSettingsPresenter)mPresenter).selectChannels( new DefenceCallback() {
                @Override
                public void onDefenceResult(AppConstant.Defence defence) {
                    switch (defence){
                        case unDefence:
                            if (mPresenter.getDevice() != null) {
                                timeZoneIntent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
                                timeZoneIntent.putExtra("type", 1);
                                timeZoneIntent.setClass(DeviceFunctionMoreActivity.this, CloudDeviceTimeZoneActivity.class);
                                goToActivity(timeZoneIntent);
                            }else {
                                LogHelper.d("blue", "presenter get device is null", null);
                            }
                            break;
                        case defence:
                            showToastInfo(R.string.device_manager_device_defence_undefence_tip,0);
                            break;
                        case unKnown:
                            showToastInfo(R.string.device_manager_defence_state_unknown_tip,0);
                            break;
                    }
                }
            });

        }else if (v.getId() == R.id.net_set_item) { // 网络设置
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_network.toString());
            intent = new Intent(this, DeviceWifiConfigListActivity.class);
            intent.putExtra("curWifiInfo", mPresenter.getCurWifi());
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            goToActivityForResult(intent, 304);
        } else if (v.getId() == R.id.frame_set_item) { // 帧率设置
            intent = new Intent(this, DeviceVideoFrameRateActivity.class);
            intent.putExtra("frameRateType", frameRateType);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            goToActivityForResult(intent, 401);
        } else if (v.getId() == R.id.video_encryption_layout) { // 视频加密
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_encrypt.toString());
            intent = new Intent(this, VideoEncryptionActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivityForResult(intent, 203);
        } else if (v.getId() == R.id.demo_sharing_items || v.getId() == R.id.demo_messageNotice_items) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_share.toString());
            // For platform 100, selecting that country region sends the user to the account
            // upgrade page unless the app-type check is true. Gateways of type 11 use the
            // provider's sharing page.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                boolean isSelectDcloud = ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry();
                if(isSelectDcloud && !ProviderManager.getAppProvider().isImouLC()){
                    Class accountUpgradeClass = ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass();
                    goToActivity(accountUpgradeClass);
                    return;
                }
            }
            Device camDevice = mPresenter.getDevice();
            if(camDevice != null && camDevice.getCloudDevice() != null && camDevice.getCloudDevice().getDeviceType() == 11){
                intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().getDeviceGateWayAddShareDCloudActivityClass());
            } else {
                intent = new Intent(this, DeviceAddShareActivity.class);
            }
            intent.putExtra("device", camDevice);
            if(camDevice != null){
                intent.putExtra("deviceSN", camDevice.getIp());
            }
            goToActivity(intent);
        } else if (v.getId() == R.id.trusteeship_item) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.home_device_host.toString());
            if(ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !ProviderManager.getAppProvider().isImouLC()){
                Class accountUpgradeClass = ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass();
                goToActivity(accountUpgradeClass);
                return;
            }
            Device camDevice = mPresenter.getDevice();
            int status = camDevice.getMaintenanceStatus();
            Map<String, Object> map = new HashMap<>();
            Bundle bundle = new Bundle();
            // Entrusted, under-review and rejected statuses open the details page. Any other
            // status opens the single-device entrust page with isBatch false.
            if (status == Device.MaintenanceStatus.Entrusted.getValue()
                    ||status == Device.MaintenanceStatus.UnderReview.getValue()
                    ||status == Device.MaintenanceStatus.Rejected.getValue()) {
                map.put("deviceId", camDevice.getIp());
                map.put("isShared",camDevice.getCloudDevice().getIsShared());
                map.put("trusteeshipStatus",camDevice.getMaintenanceStatus());
                bundle.putSerializable("json_param", JsonUtil.toJson(map));
                org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("TrusteeshipDetailsPage",bundle));
            } else {
                map.put("deviceId", camDevice.getIp());
                map.put("deviceType", camDevice.getCloudDevice().getCatalog());
                map.put("deviceName", camDevice.getDeviceName());
                map.put("isBatch", false);
                bundle.putSerializable("json_param", JsonUtil.toJson(map));
                org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("BatchDeviceTrusteeshipPage",bundle));
            }
        } else if (v.getId() == R.id.sd_item) { // 存储卡管理
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_storage_manager.toString());
            boolean isInLanMode = mPresenter.isWifiConnected();
            // The disk state is queried directly for a logged-in, Wi-Fi-connected, single-channel
            // device with PaaS support, or for any MultiFlag device; type 18 devices open a
            // special disk page instead. Otherwise, devices with a local-storage ability go to the
            // presenter's storage screen, and all others do nothing.
            if (( isInLanMode && ProviderManager.getAccountProvider().isLogin()
                    && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().isPaasSupport() && mPresenter.getDevice().getChannelCount() == 1 )
                    || (mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("MultiFlag"))) {
                if (mPresenter.getDevice().getCloudDevice().getDeviceType() == 18) {
                    intent = new Intent(this, SpecialDiskStateActivity.class);
                } else {
                    mPresenter.queryStorageState(mPresenter.getDevice().getCloudDevice().getSN());
                    return;
                }
            } else if (mPresenter.getDevice().getCloudDevice() != null && (
                    mPresenter.getDevice().getCloudDevice().hasAbility("LocalStorage")
                            || mPresenter.getDevice().getCloudDevice().hasAbility("MultipleLocalStorage"))) {
                mPresenter.goToLocalStorage();
                return;
            } else {
                return;
            }
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.select_channel_item) { // 防护设置
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_protection_setting.toString());
            if(mPresenter.getDevice() != null){
                intent = new Intent(this, PirAlarmConfigActivity.class);
                intent.putExtra("device", mPresenter.getDevice());
                goToActivity(intent);
            } else {
                LogHelper.d("blue", "presenter get device is null", null);
                return;
            }
        } else if (v.getId() == R.id.open_config_item) { // 远程配置
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_remote_config.toString());
            // Demo devices only get a toast; real devices start the remote config.
            if (DeviceManager.instance().isDHDemo(mPresenter.getDevice())) {
                showToastInfo(R.string.device_manager_device_demo_config_tip, 0);
            } else {
                mPresenter.startRemoteConfig();
            }
        } else if (v.getId() == R.id.alarm_port_config_item) { // 报警外联
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_alarm_out.toString());
            mPresenter.queryAlarmOutputs();
        } else if (v.getId() == R.id.parameter_config_item) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_parameter.toString());
            if(mPresenter.getDevice() != null && mPresenter.getDevice().getType() == 0){
                intent.putExtra("getsolarsystem", mPresenter.getDevice());
                intent.setClass(this, SolarSystemActivity.class);
                goToActivityForResult(intent, 208);
            }
        } else if (v.getId() == R.id.defense_item) {
            mPresenter.onOpenMethodClick();
        } else if (v.getId() == R.id.motion_detection_item) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceSN", mPresenter.getDevice().getIp());
            Class alarmSettingClass = DeviceAlarmSettingActivity2.class;
            goToActivity(alarmSettingClass, bundle);
        } else if (v.getId() == R.id.delete_device_layout || v.getId() == R.id.delete_device_item) { // 删除设备
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_delete.toString());
            // The delete request is followed by an AuthErrorEvent with null posted on EventBus.
            mPresenter.deleteDevice();
            org.greenrobot.eventbus.EventBus.getDefault().post(new AuthErrorEvent(null));
        } else if (v.getId() == R.id.quick_response_item) { // 开门快速反应
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_quick_response.toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("device", mPresenter.getDevice());
            bundle.putString("deviceSN", mPresenter.getDevice().getIp());
            bundle.putInt("channelNum", mPresenter.getSettingCount());
            Class doorQuickActivity = DoorQuickResponseActivity.class;
            goToActivity(doorQuickActivity, bundle);
        } else if (v.getId() == R.id.device_restart_item) { // 设备重启
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_restart.toString());
            mPresenter.reloadSettings();
        } else if (v.getId() == R.id.device_log_item) { // 设备日志
            if (mPresenter.getDevice() == null) {
                LogHelper.d("blue", "presenter get device is null", null);
                return;
            }
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            intent.putExtra("type", 1);
            intent.setClass(this, CloudDeviceLogcatActivity.class);
            goToActivity(intent);
        } else if (v.getId() == R.id.cloud_solution_marked) {
            ProviderManager.getAlarmGatewayProvider().gotoWebViewActivity(this, getResources().getString(R.string.forecastDetail));
        } else if (v.getId() == R.id.tv_introduction) {
            // getEllipsisCount(1) refers to the second line, so the popup opens only when that
            // line is shortened.
            if (descriptionText.getLayout().getEllipsisCount(1) > 0) {
                showPopupWindow(descriptionText);
            }
        } else if (v.getId() == R.id.ddns_layout) { // ddns功能
            DHPerformanceEngine.uploadEventReport(this, (mPresenter.getDevice() != null && mPresenter.getDevice().getId() >= 1000000 ? DHPerformanceEngine.EventID.account_device_add_ddns : DHPerformanceEngine.EventID.local_device_add_ddns).toString());
            // The page is opened for request 5050, and onActivityResult reloads the saved DDNS
            // config when it returns.
            showLoading();
            ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), ddnsConfigs -> {
                hideLoading();
                if (ddnsConfigs != null && ddnsConfigs.size() > 0) {
                    ARouter.getInstance().
                            build("/DeviceModule/activity/DDNSConfigActivity").
                            withSerializable("device", mPresenter.getDevice()).
                            withSerializable("ddns_info", ddnsConfigs).
                            navigation(DeviceFunctionMoreActivity.this,
                                    5050);
                }
                return null;
            });
        } else if (v.getId() == R.id.third_layout) {
            mPresenter.onThirdLayoutClick();
        } else if (v.getId() == R.id.iv_error_message) {
            intent = new Intent(this, FireAlarmActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("fire_alarm_state", fireAlarmState);
            goToActivity(intent);
        } else if (v.getId() == R.id.screen_set_item) {
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("device", mPresenter.getDevice().getCloudDevice());
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlutterExEvent("deviceSettingSleep", bundle));
        } else if (v.getId() == R.id.privacy_mode_layout) {
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, PrivacyModeActivity.class);
            goToActivity(intent);
        } else if (v.getId() == R.id.audio_detection_layout) {
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, MessageReceiveSettingActivity.class);
            goToActivity(intent);
        }else if (v.getId() == R.id.message) {
            intent = new Intent(this, DeviceAudioDetectionConfigActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("type", DeviceEntity.AbilitysSwitch.abAlarmSound.name());
            goToActivity(intent);
        } else if (v.getId() == R.id.cloud_item_name_layout) {
            intent = new Intent();
            intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
            intent.setClass(this, CloudDeviceNameActivity.class);
            goToActivityForResult(intent,200);
        } else if (v.getId() == R.id.cloud_gone_pwd_layout) {
            // The cached defence state decides the path. Armed only shows a toast, disarmed opens
            // the password page, and unknown is queried again through AreaHelper before deciding.
            AppConstant.Defence defence = ((DeviceSettingsPresenter) mPresenter).getDefenceState();
            if(AppConstant.Defence.defence.name().equals(defence.name())) {
                showToast(R.string.device_manager_device_defence_undefence_tip, 0);
            } else if (AppConstant.Defence.unDefence.name().equals(defence.name())) {
                intent = new Intent();
                intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
                intent.setClass(this, CloudDeviceModifyPwdActivity.class);
                goToActivity(intent);
            } else if(AppConstant.Defence.unKnown.name().equals(defence.name())) {
                AreaHelper areaHelper = new AreaHelper();
                areaHelper.queryDefenceState(mPresenter.getDevice(), null, new DefenceCallback() {
                    @Override
                    public void onDefenceResult(AppConstant.Defence defence) {
                        if(AppConstant.Defence.defence.equals(defence)){
                            showToast(R.string.device_manager_device_defence_undefence_tip, 0);
                        } else if(AppConstant.Defence.unDefence.equals(defence)){
                            Intent pwdIntent = new Intent();
                            pwdIntent.putExtra("device", mPresenter.getDevice().getCloudDevice());
                            pwdIntent.setClass(DeviceFunctionMoreActivity.this, CloudDeviceModifyPwdActivity.class);
                            goToActivity(pwdIntent);
                        } else if(AppConstant.Defence.unKnown.equals(defence)){
                            showToast(R.string.device_manager_defence_state_unknown_tip, 0);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.cloud_item_language_layout) {

        } else if (v.getId() == R.id.cloud_item_timezone_layout) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_time_zone.toString());
            // Same flow as the time-zone item above, except that the page is opened for request
            // 200 so the name and setup are refreshed on return.
            final Intent timeZoneIntent = intent;
            ((DeviceSettingsPresenter) mPresenter).selectChannels( new DefenceCallback() {
                @Override
                public void onDefenceResult(AppConstant.Defence defence) {
                    switch (defence){
                        case unDefence:
                            if (mPresenter.getDevice() != null) {
                                timeZoneIntent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
                                timeZoneIntent.putExtra("type", 1);
                                timeZoneIntent.setClass(DeviceFunctionMoreActivity.this, CloudDeviceTimeZoneActivity.class);
                                goToActivityForResult(timeZoneIntent,200);
                            }else {
                                LogHelper.d("blue", "presenter get device is null", null);
                            }
                            break;
                        case defence:
                            showToastInfo(R.string.device_manager_device_defence_undefence_tip,0);
                            break;
                        case unKnown:
                            showToastInfo(R.string.device_manager_defence_state_unknown_tip,0);
                            break;
                    }
                }
            });
        } else if (v.getId() == R.id.cloud_upgrade_item) {
            // The upgrade also waits for a disarmed state, and armed or unknown only show a toast.
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_cloud_upgrade.toString());
            ((DeviceSettingsPresenter) mPresenter).selectChannels(new DefenceCallback() {
                @Override
                public void onDefenceResult(AppConstant.Defence defence) {
                    switch (defence){
                        case defence:
                            showToastInfo(R.string.device_manager_device_defence_undefence_tip, 0);
                            break;
                        case unDefence: {
                            Device device = mPresenter.getDevice();
                            if (device == null) {
                                return;
                            }
                            // A local device of type 1 uses the presenter's own upgrade path.
                            if(device.getType() == 1 && device.getId() < 1000000){
                                mPresenter.loadSettings();
                                return;
                            }
                            // The upgrade page opens whatever the query returned. showVersionInfo
                            // gets need false when the query failed or returned no version, and
                            // the page receives the version even if it is null.
                            cloudUpgradeViewModel.queryDeviceStatus(device.getCloudDevice(), (aBoolean, deviceVersion) -> {
                                showVersionInfo(aBoolean && deviceVersion != null,"","", deviceVersion);
                                Intent upgradeIntent = new Intent(DeviceFunctionMoreActivity.this, CloudUpgradeActivityV2.class);
                                upgradeIntent.putExtra("devSN", device.getCloudDevice().getSN());
                                upgradeIntent.putExtra("deviceVersion", deviceVersion);
                                startActivity(upgradeIntent);
                                return null;
                            });
                            break;
                        }
                        case unKnown:
                            showToastInfo(R.string.device_manager_defence_state_unknown_tip, 0);
                            break;
                    }
                }
            });
        } else if (v.getId() == R.id.audio_mutation_layout) {
            intent = new Intent(this, DeviceAudioDetectionConfigActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("type", DeviceEntity.AbilitysSwitch.audioMutation.name());
            goToActivity(intent);
        } else if (v.getId() == R.id.wide_dynamic_setting) {
            ARouter.getInstance().
                    build("/DeviceModule/activity/WideDynamicSettingActivity").
                    withSerializable("device", mPresenter.getDevice()).
                    navigation(this);
        } else if (v.getId() == R.id.PTZ_step_size) {
            showPtzStepDialog(mPresenter.getDevice().getCloudDevice().getStepLevel());
        } else if (v.getId() == R.id.operation_service_item) {
            if (mPresenter != null && mPresenter.getDevice() != null
                    && mPresenter.getDevice().getCloudDevice() != null) {
                DeviceEntity cloudDevice = mPresenter.getDevice().getCloudDevice();
                // Builds the operation service page address with the serial, the ability string
                // and the model. The auth fill adds the credentials, and the web page opens with
                // its title.
                HReqParam param = new HReqParam("dmss-h5-device/operationService")
                        .addParam("deviceId", cloudDevice.getSN())
                        .addParam("deviceAbility", cloudDevice.getAbility())
                        .addParam("deviceModel", cloudDevice.getDeviceModel());
                String url = RequestParamsHelper.INSTANCE.fillAuthAndBuildUrl(param, Boolean.TRUE, Boolean.TRUE);
                CommonDHBridgeWebActivity.openWebPage(this, url, getResources().getString(R.string.operation_service),
                        Boolean.TRUE, null, !MicroAppManager.isMicroAppUrl(url), Boolean.TRUE);
            }
        }
    }

    private CommonItemView arcSettingItem;

    private CommonItemView stateSwitchItem;

    private CommonItemView encodeExtraItem;

    private CommonItemView channelExtraItem;

    private CommonItemView accessControlItem;

    private boolean stateFlag;

    private boolean usbCapLoaded;

    private boolean cameraCapLoaded;

    private CommonItemView serialItem;

    private CommonItemView ptzItem;

    private CommonItemView moreOptionItem;

    private View extraView;

    private TpTextViewItemView valueItem;

    private CommonItemView mainPowerDelayItem;

    private CommonItemView cameraModeItem;

    private CommonItemView serialPortItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reacts to app bus events while the screen is alive. Device-deleted closes the screen, and a
     * cloud upgrade event for this device id re-runs pauseSettings. The DeviceManagerCommonEvent
     * codes update single rows or cached fields, and message subscription results are forwarded to
     * the presenter.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String action = event.getCode();
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(action)) {
                hideEventLoading();
            } else if (DMSSCommonEvent.DEVICE_CLOUD_UPGRAD.equals(action)) {
                Device device = this.mPresenter.getDevice();
                // Bundle.getInt returns 0 for a missing key, so a bundle without deviceId matches
                // only a device with id 0.
                if (((DMSSCommonEvent) event).getBundle() != null && device.getId() == ((DMSSCommonEvent) event).getBundle().getInt("deviceId")) {
                    this.mPresenter.pauseSettings();
                }
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            if (TextUtils.equals("device_manager_get_usb_cap_action", event.getCode())) {
                this.usbCapLoaded = true;
            } else if (TextUtils.equals("device_manager_get_camera_cap_action", event.getCode())) {
                this.cameraCapLoaded = true;
            } else if (TextUtils.equals("mofify_channel_name_action", event.getCode())) {
                this.channelNameText.setText(((DeviceManagerCommonEvent) event).getBundle().getString("channelName"));
            } else if("device_modify_deference_sensitivity".equals(event.getCode())){
                this.setRecordState(true, ((DeviceManagerCommonEvent) event).getBundle().getInt("sensitivity"));
            } else if ("device_modify_alarm_ring".equals(event.getCode())) {
                this.showSensorMessage(true, ((DeviceManagerCommonEvent) event).getBundle().getString("alarm_ring"));
            } else if (TextUtils.equals("device_share_num", event.getCode())) {
                int num = ((DeviceManagerCommonEvent) event).getBundle().getInt("device_shared_num");
                this.shareItem.showRightContent(num > 0 ? this.getString(StringRes2.deviceShared) : "");
            } else if (TextUtils.equals("access_channel_num", event.getCode())) {
                int channelnum = ((DeviceManagerCommonEvent) event).getBundle().getInt("accessChannelNum");
                this.accessChannelNumText.setText("" + channelnum);
            } else if ("work_mode".equals(event.getCode())) {
                this.solarWorkMode = (SolarWorkMode) ((DeviceManagerCommonEvent) event).getBundle().getSerializable("workMode");
                this.showWorkMode(false, true, this.solarWorkMode);
            } else if ("device_fire_alarm_switch_type".equals(event.getCode())) {
                this.setRecordFlags(true, ((DeviceManagerCommonEvent) event).getBundle().getBoolean("fire_alarm_state"));
            } else if ("refresh_main_power_delay_time".equals(event.getCode())) {
                // The map carries the delay as an Integer, and this update goes to the main-power
                // row, not the power-off delay row.
                SerializableMap serializableMap = (SerializableMap) ((DeviceManagerCommonEvent) event).getBundle().getSerializable("map_key");
                Map<String, Object> map = serializableMap.getMap();
                if (map.get("main_power_delay_time") != null) {
                    this.mainPowerDelayTime = (Integer) map.get("main_power_delay_time");
                    if (this.mainPowerDelayTime == 0) {
                        this.mainPowerDelayItem.showRightContent(getString(StringRes2.mainPowerDelayNone));
                    } else {
                        this.mainPowerDelayItem.showRightContent(this.mainPowerDelayTime + "min");
                    }
                }
            } else if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String devSn = bundle.getString("devSN");
                // Events for another serial are ignored. When there is no cloud device, the event
                // is applied anyway.
                if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCloudDevice() != null
                        && !TextUtils.equals(devSn, this.mPresenter.getDevice().getCloudDevice().getSN())) {
                    return;
                }
                boolean isSuc = bundle.getBoolean("device_upgrade_success");
                if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCloudDevice() != null) {
                    // A successful upgrade sets canBeUpgrade to 0 and a failed one sets it to 1,
                    // and the row is redrawn with the inverse of success.
                    this.mPresenter.getDevice().getCloudDevice().setCanBeUpgrade(isSuc ? 0 : 1);
                }
                updateCombineItem(!isSuc);
            } else if ("device_trusteeship_status_change".equalsIgnoreCase(event.getCode())) {
                int maintenanceStatus = ((DeviceManagerCommonEvent) event).getBundle().getInt("trusteeshipStatus");
                if (this.mPresenter.getDevice() != null) {
                    this.mPresenter.getDevice().setMaintenanceStatus(maintenanceStatus);
                }
            }
        } else if (event instanceof MessageCenterEvent){
            if ("message_subscribe_success".equals(event.getCode()) || "message_subscribe_failed".equals(event.getCode())
                    || "message_cancel_subscribe_failed".equals(event.getCode()) || "message_cancel_subscribe_success".equals(event.getCode())) {
                this.mPresenter.openSettingPage(event.getCode(), ((MessageCenterEvent) event).getBundle());
            }
        }
    }

    @Override
    public void showRecordTitle(String s) {
        this.extraValueItem.setValueText(s);
    }

    /**
     * Skipped while the activity is finishing. The positive button carries StringRes2.cancelText
     * and only cancels. The negative button carries confirmText and calls applyDevice with the
     * current device.
     */
    @Override
    public void showEventDialog() {
        if (!isFinishing()) {
            new CommonAlertDialog.Builder(this)
                    .setMessage(StringRes2.confirmMessage)
                    .setCancelable(false)
                    .setPositiveButton(StringRes2.cancelText, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(StringRes2.confirmText, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            mPresenter.applyDevice(mPresenter.getDevice());
                        }
                    })
                    .show();
        }

    }

    @Override
    public void hideEventDialog() {
        this.diskFormatItem.showRightContent("");
    }

    @Override
    public void setSensorFlags(boolean finish, boolean loading, boolean alarm) {
        if (loading) {
            this.ptzItem.showLoading(true);
        } else if (finish) {
            this.ptzItem.showSwitch(true, alarm);
        } else {
            this.ptzItem.showErrorView(true);
        }

    }

    /**
     * Recomputes the six section labels. A label is GONE only when every row listed for its
     * section is GONE, so an INVISIBLE row keeps its label. The third section also counts the
     * talk-volume controller's rows. It ends by calling refreshViewVisibility.
     */
    @Override
    public void clearSensorView() {
        // each section title is hidden when every item of its section is hidden
        if (this.cameraItem.getVisibility() == View.GONE && this.encodeItem.getVisibility() == View.GONE
                && this.dolynkDivider.getVisibility() == View.GONE && this.arcConfigItem.getVisibility() == View.GONE
                && this.alarmRingItem.getVisibility() == View.GONE && this.itemSection302.getVisibility() == View.GONE
                && this.diskFormatItem.getVisibility() == View.GONE && this.batteryItem.getVisibility() == View.GONE
                && this.itemSection816.getVisibility() == View.GONE) {
            this.firstLabel.setVisibility(View.GONE);
        } else {
            this.firstLabel.setVisibility(View.VISIBLE);
        }
        if (this.accessItem.getVisibility() == View.GONE && this.ddnsItem.getVisibility() == View.GONE
                && this.serialItem.getVisibility() == View.GONE && this.ptzItem.getVisibility() == View.GONE) {
            this.secondLabel.setVisibility(View.GONE);
        } else {
            this.secondLabel.setVisibility(View.VISIBLE);
        }
        // This section lists rows from several unrelated setters, so any of them becoming visible
        // brings back the third label.
        if (this.audioRecordItem.getVisibility() == View.GONE && this.encodeExtraItem.getVisibility() == View.GONE
                && this.gatewayItem.getVisibility() == View.GONE && this.itemFour.getVisibility() == View.GONE
                && this.accessControlItem.getVisibility() == View.GONE && this.ipCameraItem.getVisibility() == View.GONE
                && this.audioAlarmItem.getVisibility() == View.GONE && this.alarmOutItem.getVisibility() == View.GONE
                && !talkVolumeController.hasVisibleItem() && this.faceModeItem.getVisibility() == View.GONE
                && this.mainPowerDelayItem.getVisibility() == View.GONE && this.itemSection600Extra.getVisibility() == View.GONE
                && this.optionItem.getVisibility() == View.GONE && this.itemSection311.getVisibility() == View.GONE
                && this.itemSection307.getVisibility() == View.GONE && this.itemSection309.getVisibility() == View.GONE
                && this.moreOptionItem.getVisibility() == View.GONE) {
            this.thirdLabel.setVisibility(View.GONE);
        } else {
            this.thirdLabel.setVisibility(View.VISIBLE);
        }
        if (this.itemSection201.getVisibility() == View.GONE && this.cameraModeItem.getVisibility() == View.GONE
                && this.alarmOutputItem.getVisibility() == View.GONE) {
            this.fourthLabel.setVisibility(View.GONE);
        } else {
            this.fourthLabel.setVisibility(View.VISIBLE);
        }
        if (this.alarmLinkageItem.getVisibility() == View.GONE && this.colorItem.getVisibility() == View.GONE
                && this.arcSettingItem.getVisibility() == View.GONE && this.frameRateItem.getVisibility() == View.GONE
                && this.shareItem.getVisibility() == View.GONE && this.cloudUpgradeItem.getVisibility() == View.GONE
                && this.channelExtraItem.getVisibility() == View.GONE && this.accessChannelItem.getVisibility() == View.GONE
                && this.serialPortItem.getVisibility() == View.GONE) {
            this.fifthLabel.setVisibility(View.GONE);
        } else {
            this.fifthLabel.setVisibility(View.VISIBLE);
        }
        if (this.alarmItem.getVisibility() == View.GONE && this.audioItem.getVisibility() == View.GONE
                && this.itemSection504.getVisibility() == View.GONE && this.itemOne.getVisibility() == View.GONE) {
            this.sixthLabel.setVisibility(View.GONE);
        } else {
            this.sixthLabel.setVisibility(View.VISIBLE);
        }

        refreshViewVisibility();

    }

    /**
     * Maps a failed operation's code to feedback. 14700 has its own tip, 3068 opens the storage
     * manager for request 104 instead of a toast, and any other code shows the generic failure
     * text.
     */
    @Override
    public void showSensorIndex(int errorCode) {
        int strId;
        strId = StringRes2.operationFailed;
        if (errorCode == 14700) {
            strId = StringRes2.error14700Tip;
        }else if(errorCode == 3068){
            Intent intent = new Intent();
            intent.putExtra("deviceId", mPresenter.getDevice().getId());
            intent.setClass(this, StorageManagerActivity.class);
            startActivityForResult(intent, 104);
            return;
        }
        showToast(getString(strId));
    }

    /**
     * Hides the description for gateways of type 11 and for devices without cloud data, but still
     * sets its text. The icon resource is set first, and loadDeviceImage may then replace it with
     * the remote image.
     */
    @Override
    public void showSensorName(String deviceName, String deviceModel, int resId) {
        Device device = mPresenter.getDevice();
        if (device != null && device.getCloudDevice() != null) {
            if (device.getCloudDevice().getDeviceType() == 11) {
                this.descriptionText.setVisibility(View.GONE);
            }
        }
        if (device != null && device.getCloudDevice() == null){
            this.descriptionText.setVisibility(View.GONE);
        }
        this.descriptionText.setText(deviceName);
        this.deviceModelText.setText(deviceModel);
        this.deviceIconView.setImageResource(resId);
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            this.proNameItem.setValueText(deviceModel);
        }
        loadDeviceImage();
    }

    /**
     * On failure, type 3 devices show empty text instead of the error view, so their row cannot be
     * retried from here.
     */
    @Override
    public void showSensorMessage(boolean result, String pushCode) {
        if (result) {
            this.alarmRingItem.showRightContent(pushCode);
        } else {
            if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCloudDevice() != null
                    && this.mPresenter.getDevice().getCloudDevice().getDeviceType() == 3) {
                this.alarmRingItem.showRightContent("");
            } else {
                this.alarmRingItem.showErrorView(true);
            }
        }

    }

    @Override
    public void showSensorResult(boolean result, String upload) {
        if(result){
            this.shareItem.showRightContent(upload);
        }else{
            this.shareItem.showErrorView(true);
        }
    }

    /**
     * true runs checkPermission and false runs restartSetup, each with this activity.
     */
    @Override
    public void setSensorEnabled(boolean apply) {
        if(apply){
            this.mPresenter.checkPermission(this);
        }else{
            this.mPresenter.restartSetup(this);
        }
    }

    @Override
    public void showSensorTitle(String title) {
        this.alarmModeText.setText(title);
    }

    /**
     * Loading takes priority, then a good read shows the switch and tells DeviceStateNotifier the
     * device id and the new shared state. A failed read shows the error view.
     */
    @Override
    public void setDoorFlags(boolean finish, boolean loading, boolean share) {
        if (loading) {
            this.stateSwitchItem.showLoading(true);
        } else if (finish) {
            this.stateSwitchItem.showSwitch(true, share);
            Device device = mPresenter.getDevice();
            if(device != null){
                DeviceStateNotifier.getInstance().notifyStateChanged(device.getId(),share);
            }
        } else {
            this.stateSwitchItem.showErrorView(true);
        }
    }

    /**
     * emState 0 and 1 show the latest-version tip, and any other state shows the new-version tip.
     * A failed check shows the error view.
     */
    @Override
    public void showUpgradeCheck(boolean setResult, NET_OUT_CHECK_CLOUD_UPGRADER info) {
        if(setResult){
            CommonItemView rightText = this.cloudUpgradeItem;
            int strId = StringRes2.newVersionTip;
            switch(info.emState){
                case 0:
                case 1:
                    strId = StringRes2.latestVersionTip;
                    break;
                default:
                    break;
            }
            rightText.showRightContent(this.getString(strId));
        }else{
            this.cloudUpgradeItem.showErrorView(true);
        }
    }

    /**
     * Empty text means the read failed. PAL, P, NTSC and N are matched ignoring case, and any
     * other text leaves frameRateType and the row as they were.
     */
    @Override
    public void showDoorMessage(String resolution) {
        if(TextUtils.isEmpty(resolution)){
            this.frameRateItem.showErrorView(true);
        }else{
            // video standard: 1 for PAL, 2 for NTSC; other values are ignored
            if(("PAL").equalsIgnoreCase(resolution) || ("P").equalsIgnoreCase(resolution)){
                this.frameRateType = 1;
                this.frameRateItem.showRightContent("PAL");
            }else if(("NTSC").equalsIgnoreCase(resolution) || ("N").equalsIgnoreCase(resolution)){
                this.frameRateType = 2;
                this.frameRateItem.showRightContent("NTSC");
            }
        }
    }

    /**
     * i is a View visibility constant applied to the arrow image unchanged.
     */
    @Override
    public void showDoorState(int i) {
        this.arrowImage.setVisibility(i);
    }

}
