/*
 * Drives one device's settings screen: it binds dozens of setting rows, asks a presenter and three
 * view models for each row's current value, and renders the answers as switches, loading spinners,
 * retry views or right-hand text. initView binds the rows and wires their click, switch and retry
 * callbacks. initData then uses those views: it reads the intent into the presenter, works out the
 * share permissions, starts per-row loads in refreshAbilities and attaches LiveData observers.
 * Results come back through the DeviceEventView callbacks, bus events arrive in onMessageEvent,
 * and taps are routed by view id in onClick, with onActivityResult refreshing rows after an opened
 * screen returns. Row visibility passes through showEventCount and getItemVisibility, which read
 * the shared hasConfigFunction and hasMessagePermission flags, and clearSensorView hides a section
 * title once all of its rows are gone.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import app.router.bridge.RouterServicesKt;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.CFG_UPNP_INFO;
import com.talberel.jaltenia.picker.internal.CancelListener;
import com.talberel.jaltenia.picker.internal.OnConfirmListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.DoubleWheelPickerDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.entity.helper.PTZHelper;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.entity.wifi.UPnPResult;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.BaseUPnPViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.AudioNoiseReductionEntity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import resources6.ArrayRes;
import resources6.StringRes;

import picker.PickerFactory;

import wheel.ListWheelAdapter;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionResp;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.DeviceWorkingModeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush.AlarmPushActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.ralrevel.constant.DeviceModelImageType;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.ext.BottomDialogExtKt;
import com.mm.android.mobilecommon.ext.Item;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.bean.DeviceEntity;
import com.ralrevel.extensions.ImageLoadExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.LayoutRes;
import resources6.ResourceIds;
import resources6.StringRes2;
import android.widget.Toast;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import androidx.lifecycle.ViewModelProvider;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmout.AlarmOutActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.alarmbox.AllAlarmOutInfo;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPDCouldViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPLocalViewModel;
import java.io.Serializable;
import java.util.Collections;
import resources6.ColorRes;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.galtedex.core.utils.ViewKt2;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import android.content.Context;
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
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar.SolarSystemActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.VideoEncryptionActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.volume.DeviceVolumeSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.DeviceAwakeSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.AreaCodeManager;
import com.mm.android.mobilecommon.utils.DataBridgeUtil;
import com.mm.android.mobilecommon.utils.JsonUtil;
import java.util.HashMap;
import java.util.Map;
import callback.DefenceCallback;
import resources6.AnimRes;
import android.app.Activity;
import android.os.BaseBundle;
import android.os.Build;
import android.view.WindowManager;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceStateNotifier;
import com.talberel.ecloud.fnativelib.SerializableMap;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.DeviceUpdatePermissionEvent;

/**
 * Settings screen that gathers many device function items in one view. It is generic over the
 * presenter type and is itself the click listener for items that navigate rather than toggle.
 *
 * Stays true for cloud devices at or above the id threshold when getIsShared() returns 0; callers
 * then skip the share-permission checks and keep default visibility.
 *
 * Device settings screen that binds every function row in initView. Switch rows forward toggles to
 * the presenter, and most rows reload their own value when their error view is tapped.
 *
 * 设备设置
 *
 * This screen groups device setting rows under section titles. It receives presenter results
 * through DeviceEventView and bus events through onMessageEvent.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivity")
public class DeviceFunctionCombineActivity<T extends DeviceSettingPresenter> extends
        BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    private CommonItemView chimeItem;
    private CommonItemView batteryItem2;
    private CommonItemView alarmItem;
    private CommonItemView cloudSubItem;
    private CommonItemView audioItem;
    private CommonItemView cloudItem;
    private CommonItemView recordItem;
    private CommonItemView alarmSettingItem;
    private CommonItemView arrowSwitchItem;
    private CommonItemView alarmLinkItem;
    private CommonItemView audioSettingItem;
    /**
     * Created on each call to showLightModePicker and null until then; showChannelEvent reads from
     * it, so that callback relies on the picker having been shown at least once.
     */
    private DoubleWheelPickerDialog lightModePickerDialog;
    /**
     * Fill-light modes and options last accepted by showFillLight. onClick opens the two-wheel
     * picker when this is set and falls back to the fill-light settings screen otherwise.
     * showChannelEvent writes the confirmed mode and operation back into it.
     */
    private FillLightLightConfigModel fillLightConfig;
    private CommonItemView cloudAuthItem;
    private TpTextViewItemView timezoneTextItem;
    private TextView linkChannelNumText;
    private TextView statusText;
    private TextView ipText;
    private CommonItemView privacyItem;
    private TextView labelOneText;
    private CommonItemView deviceNameItem;
    private TextView labelTwoText;
    private CommonItemView ledItem;
    private TextView labelFourText;
    private CommonItemView audioItem2;
    private ImageView helpIcon;
    private CommonItemView lightItem;
    private LinearLayout timeLayout;
    private CommonItemView fanSpeedItem;
    private LinearLayout diskContainer;
    private CommonItemView alarmSecondItem;
    private View mapView;
    private CommonItemView audioItem3;
    private TextView labelSixText;
    private CommonItemView ledItem2;
    private TextView titleText;
    private CommonItemView maskItem;
    private TpTextViewItemView dolynkNameItem;
    private CommonItemView commonItem;
    private CommonItemView encryptItem;
    private CommonItemView infoItem;
    private CommonItemView faceItem;
    private CommonItemView pirItem;
    private CommonItemView motionItem;
    private CommonItemView sceneItem;
    private CommonItemView alarmBoxItem;
    private CommonItemView alarmBoxSecondItem;
    private View topBarView;
    private View bottomDivider;
    private CommonItemView accessItem2;
    private View bottomView;
    private CommonItemView cloudItem2;
    private CommonItemView batteryItem;
    private TextView cloudText;
    private CommonItemView cloudSwitchItem;
    private CommonItemView cloudStorageItem;
    private View lightRedView;
    private CommonItemView fanItem;
    private CommonItemView extraItem;
    private View detailView;
    private CommonItemView cameraItem;
    private View anchorView;
    private CommonItemView groupItem;
    /**
     * Loads DDNS configs; its loading, toast and result LiveData are observed in
     * observeViewModels, and batteryItem is the row where the queried alias is shown.
     */
    private DDNSConfigViewModel ddnsViewModel;
    private TextView deviceNameText;
    private TextView upgradeCountText;
    /**
     * Picked in initData by device id: the cloud variant for ids of 1000000 and above, the local
     * variant below; both kinds feed the one observer set in observeViewModels.
     */
    private BaseUPnPViewModel upnpViewModel;
    private View footerDivider;
    private CommonItemView channelItem;
    /**
     * Queries upgrade status for the cloud upgrade click path and drives the shared progress
     * dialog and toasts.
     */
    private CloudUpgradeViewModel cloudUpgradeViewModel;
    private TextView actionText;
    private boolean isSolarDeviceType;
    private ImageView iconImage;
    private boolean isLightSupported;
    private boolean isUpnpEnabled;
    private LottieAnimationView animationView;
    private CommonItemView alarmOutItem;
    private TextView detailText;
    private CommonItemView channelItem2;
    private CommonItemView cardItem;
    private TextView detailText2;
    private CommonItemView environmentSensorItem;
    private CommonItemView cloudStatusItem;
    private TextView infoText;
    private CommonItemView deviceItem;
    private CommonItemView audioItem4;
    private TextView emptyText;
    private View dividerView;
    private CommonItemView keyItem;
    private TextView descriptionLabel;
    private CommonItemView cloudExtraItem;
    private TextView alarmModeText;
    private TextView hintText;
    private View infoView;
    /**
     * Despite its name this holds the software version text from showVersionInfo. onClick passes
     * it as the "firmware" extra to the cloud edit screen, and it stays null until a version
     * carrying a software version has arrived.
     */
    private String deviceSn;
    private ImageView coverImage;
    private View contentView2;
    private View contentView;
    private ImageView lightIconImage;
    private View cloudView;
    private View cloudPanel;
    private CommonItemView controlView;
    private TpTextViewItemView tpHiddenText;
    private TextView captionText;
    private CommonItemView autoLightItem;
    private TpTextViewItemView tpStorageText;
    private TextView captionTextTwo;
    private CommonItemView lanItem;
    private TpTextViewItemView tpRecordText;
    private CommonItemView audioItem5;
    private CommonItemView alarmDurationItem;
    private TpTextViewItemView tpInfoText;
    private CommonItemView accessItem;
    private CommonItemView cloudConfigItem;
    private TpTextViewItemView tpStatusText;
    private CommonItemView mapItem;
    private CommonItemView deviceStatusItem;
    private TpTextViewItemView tpVersionText;
    private CommonItemView deviceLockItem;
    private CommonItemView hotspotItem;
    /**
     * Obtained twice in initData from the same ViewModelProvider owner, which returns one instance
     * both times; supplies the delay minutes, the name text and the noise-reduction calls.
     */
    private DeviceSettingViewModel deviceSettingViewModel;
    /**
     * Written by showVersionInfo from version.isCanBeUpgrade() and by the UPnP row's switch
     * callback with the tapped state; the two writers share this one flag.
     */
    private boolean dialogShown = false;
    /**
     * Last manual-record state accepted by setRecordFlags; onClick forwards it to the fire alarm
     * screen as fire_alarm_state.
     */
    private boolean enabled = false;
    // 太阳能
    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    /**
     * Video standard code: 0 until known, 1 for PAL and 2 for NTSC, as showDoorMessage sets it.
     * The frame-rate screen receives it and may return a new value under frameRateTypeSave.
     */
    private int frameRateType = 0;
    /**
     * Delay in whole minutes, 30 until loaded. onDurationLoaded fills it from seconds divided by
     * 60, the main power delay event sets it directly, and onClick sends it to the delay editor.
     */
    private int alarmDurationMinutes = 30;
    private final List<View> itemViews = new ArrayList<>();
    private boolean isOptionAvailable = false;
    private boolean hasPendingChange = false;

    // ///////////////////////////////////////////////////////////////////
    // UI setup and model observation
    // ///////////////////////////////////////////////////////////////////
    private void showLightModePicker() {
        // Opens the two-wheel fill-light picker. The first wheel lists only the modes whose option
        // list in fillLightConfig is non-empty, the second lists the options of the current mode
        // as built by mPresenter.applyOptions, and both wheels start on the current selection.
        // Changing the first wheel rebuilds the second; confirming turns the picked labels back
        // into indices and sends them through mPresenter.setRange. fillLightConfig is dereferenced
        // at once, so this may only run after showFillLight has stored a model, which the onClick
        // branch checks.
        ArrayList<String> list1 = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        String[] stringArray1 = new String[]{getString(StringRes.light_mode_ai_mix), getString(StringRes.light_mode_white),
                getString(StringRes.light_mode_infrared)};
        String[] stringArray2 = new String[]{
                getString(StringRes.light_option_first),
                getString(StringRes.light_option_second),
                getString(StringRes.light_option_third)};

        // Mode names are appended in the fixed order AI mix, white, infrared, skipping empty
        // lists, so a name's position in list1 can differ from its index in stringArray1; that is
        // why the focus indices below use indexOf. With an empty AI mix list, list1 is [white,
        // infrared] and white sits at position 0.
        if (fillLightConfig.getAIMixLightModeList() != null && fillLightConfig.getAIMixLightModeList().size() > 0) {
            list1.add(stringArray1[0]);
        }
        if (fillLightConfig.getWhiteLightModeList() != null && fillLightConfig.getWhiteLightModeList().size() > 0) {
            list1.add(stringArray1[1]);
        }
        if (fillLightConfig.getInfraredLightModeList() != null && fillLightConfig.getInfraredLightModeList().size() > 0) {
            list1.add(stringArray1[2]);
        }

        int nWheelFocusIndex1 = 0;
        int nWheelFocusIndex2 = 0;
        // Current mode codes map to lists as 5 to AI mix, 2 to white and 4 to infrared. indexOf
        // gives -1 if that mode's name was skipped above, and for any other code list2 stays
        // empty.
        switch (fillLightConfig.getCurrentSelectMode()) {
            case 5: {
                nWheelFocusIndex1 = list1.indexOf(stringArray1[0]);
                mPresenter.applyOptions(list2, fillLightConfig.getAIMixLightModeList(), stringArray2);
                nWheelFocusIndex2 = mPresenter.indexOfFillLight(fillLightConfig, list2, stringArray2);
            }
            break;
            case 2: {
                nWheelFocusIndex1 = list1.indexOf(stringArray1[1]);
                mPresenter.applyOptions(list2, fillLightConfig.getWhiteLightModeList(), stringArray2);
                nWheelFocusIndex2 = mPresenter.indexOfFillLight(fillLightConfig, list2, stringArray2);
            }
            break;
            case 4: {
                nWheelFocusIndex1 = list1.indexOf(stringArray1[2]);
                mPresenter.applyOptions(list2, fillLightConfig.getInfraredLightModeList(), stringArray2);
                nWheelFocusIndex2 = mPresenter.indexOfFillLight(fillLightConfig, list2, stringArray2);
            }
            break;
            default:
                break;
        }
        // An unknown mode code or a config with no options leaves a wheel empty, and then no
        // dialog is shown at all.
        if (list1.size() == 0 || list2.size() == 0) {
            return;
        }
        lightModePickerDialog = DoubleWheelPickerDialog.getInstance(getString(StringRes.light_mode_picker_title), "", list1, list2, nWheelFocusIndex1, nWheelFocusIndex2);
        // Each change of the first wheel builds a fresh option list and moves the second wheel
        // back to its first entry, so an option index from the previous mode is never kept.
        lightModePickerDialog.setOnWheel1PickerChangeListener(new DoubleWheelPickerDialog.OnWheel1PickerChangeListener() {
            @Override
            public void onWheel1PickerChange(String param1, int param2) {
                // The switch matches findSettingIndex's result against the same codes 2, 5 and 4
                // used for currentSelectMode; any other result leaves the second wheel empty.
                int param2Curr = mPresenter.findSettingIndex(param1, stringArray1);
                final ArrayList<String> list2 = new ArrayList<>();
                switch (param2Curr) {
                    case 2:
                        mPresenter.applyOptions(list2, fillLightConfig.getWhiteLightModeList(), stringArray2);
                        break;
                    case 5:
                        mPresenter.applyOptions(list2, fillLightConfig.getAIMixLightModeList(), stringArray2);
                        break;
                    case 4:
                        mPresenter.applyOptions(list2, fillLightConfig.getInfraredLightModeList(), stringArray2);
                        break;
                    default:
                        break;
                }
                lightModePickerDialog.getVerticalWheel2().setDataList(list2);
                lightModePickerDialog.getVerticalWheel2().setCurrentPosition(0, false);
            }
        });
        lightModePickerDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first and then read, since the wheel values stay
                // readable after dismissal; the picked labels are mapped back to a mode index and
                // an option position for setRange.
                lightModePickerDialog.dismiss();
                String param1 = lightModePickerDialog.getCurrentSelectedValue1();
                String param2 = lightModePickerDialog.getCurrentSelectedValue2();
                int param1Curr = mPresenter.findSettingIndex(param1, stringArray1);
                int param2Curr = mPresenter.findSettingPosition(param2, stringArray2);
                mPresenter.setRange(DeviceFunctionCombineActivity.this, param1Curr, param2Curr);
            }
        });
        lightModePickerDialog.show(getSupportFragmentManager(), "DoubleWheelPickerDialog");
    }

    private void updateCloudAuthState() {
        // For cloud devices of type 11 only, greys rows out according to the device's arc auth
        // info: without configure rights the duration, cloud auth, cloud config and cloud rows and
        // bottomView are disabled and bottomView dimmed to half alpha, and without network rights
        // hotspotItem is disabled. It only ever disables, which is why onDurationLoaded re-runs it
        // after enabling alarmDurationItem.
        Device device = mPresenter.getDevice();
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
            if (!mPresenter.getDevice().getCloudDevice().getArcAuthInfo().getConfigure()) {
                alarmDurationItem.showViewEnable(false);
                cloudAuthItem.showViewEnable(false);
                cloudConfigItem.showViewEnable(false);
                cloudItem.showViewEnable(false);
                bottomView.setEnabled(false);
                bottomView.setAlpha(0.5F);
            }
            if (!mPresenter.getDevice().getCloudDevice().getArcAuthInfo().getNetwork()) {
                hotspotItem.showViewEnable(false);
            }
        }

    }

    private void showPtzStepPicker(String curValue) {
        // Shows a bottom-sheet list picker for the PTZ step. An empty current value opens nothing.
        // The wheel starts at 0 for large, 1 for medium and 2 for anything else, so an
        // unrecognised level lands on the third entry.
        if (TextUtils.isEmpty(curValue)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(this.getResources().getStringArray(ArrayRes.ptz_step_levels)));
        int index = 2;
        if (PTZHelper.PTZSTEPLEVEL.large.name().equals(curValue)) {
            index = 0;
        } else if (PTZHelper.PTZSTEPLEVEL.medium.name().equals(curValue)) {
            index = 1;
        }
        BottomSheetDialog dlg = new BottomSheetDialog(this);
        dlg.setDismissWithAnimation(true);
        ListWheelAdapter<String> adapter = new ListWheelAdapter<>(list);
        List data = new ArrayList<>();
        // The picker takes one Pair of adapter and start index per wheel; this list holds one
        // pair, so the picker has a single wheel.
        data.add(new Pair(adapter, Integer.valueOf(index)));
        String title = this.getResources().getString(StringRes.ptz_step_picker_title);
        dlg.setContentView(PickerFactory.INSTANCE.createListPicker(this)
                .setAdapters(data)
                .setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull List<Integer> list) {
                        dlg.dismiss();
                        // The selection list is empty when nothing was picked, and then nothing is
                        // sent.
                        if (list.isEmpty()) {
                            return;
                        }
                        // The picked index becomes a value in two steps: the current level's
                        // display key first, then the description at the picked index for that
                        // key; the result goes to mPresenter.setFillLightName.
                        String key = PTZHelper.Companion.getStepStrByStepLevel(curValue, DeviceFunctionCombineActivity.this);
                        String value = PTZHelper.Companion.getStepDesByIndex(list.get(0).intValue(), key);
                        mPresenter.setFillLightName(value);
                    }
                })
                .setListener(new CancelListener() {
                    @Override
                    public void onCancel() {
                        dlg.dismiss();
                    }
                })
                .setCancelable(true)
                .setTitle(title)
                .setConfirmText(getString(StringRes.picker_confirm))
                .setCancelText(getString(StringRes.picker_cancel))
                .createPicker());
        dlg.show();
    }

    private void observeViewModels() {
        // Attaches every LiveData observer with this activity as lifecycle owner, so callbacks
        // only run while the screen is started and are dropped when it is destroyed. The four
        // loading flags all drive the same progress dialog, and toast ids are shown as given.
        ddnsViewModel.getShowLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showProgressDialog(StringRes.loading, false);
                } else {
                    hideProgressDialogFragment();
                }
            }
        });
        ddnsViewModel.getToastTip().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showToast(integer.intValue());
            }
        });
        // A non-empty DDNS list opens the DDNS config screen with the device and the list. No
        // request code is used on this path, whereas the onClick DDNS path uses 5050 so that
        // onActivityResult re-reads the config.
        ddnsViewModel.getDdnsConfigListLiveData().observe(this, new Observer<ArrayList<DDNSConfig>>() {
            @Override
            public void onChanged(ArrayList<DDNSConfig> ddnsConfigs) {
                if (ddnsConfigs != null && ddnsConfigs.size() > 0) {
                    ARouter.getInstance().build("/DeviceModule/activity/DDNSConfigActivity").
                            withSerializable("device", mPresenter.getDevice())
                            .withSerializable("ddns_info", ddnsConfigs).navigation();
                }
            }
        });
        // A stored DDNS config shows its alias on batteryItem, the row that refreshAbilities and
        // the DDNS retry load into; no stored config shows the not-set text.
        ddnsViewModel.getQueryDDNSConfigLiveData().observe(this, new Observer<DDNSConfig>() {
            @Override
            public void onChanged(DDNSConfig ddnsConfig) {
                if (ddnsConfig != null) {
                    batteryItem.showRightContent(ddnsConfig.getAlias());
                } else {
                    batteryItem.showRightContent(getString(StringRes.ddns_not_set));
                }
            }
        });

        upnpViewModel.getShowLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showProgressDialog(StringRes.loading, false);
                } else {
                    hideProgressDialogFragment();
                }
            }
        });
        // The UPnP status result is unboxed straight into accessItem2's switch.
        upnpViewModel.getMUPnPStatusResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean uPnPResult) {
                accessItem2.showSwitch(true, uPnPResult.booleanValue());
            }
        });

        // A null config means the query failed, so accessItem2 shows its retry view; otherwise the
        // config's enable flag sets the switch.
        upnpViewModel.getMUPnPConfig().observe(this, new Observer<UPnPResult>() {
            @Override
            public void onChanged(UPnPResult uPnPResult) {
                if (uPnPResult == null) {
                    accessItem2.showErrorView(true);
                } else {
                    accessItem2.showSwitch(true, uPnPResult.getEnable());
                }
            }
        });

        // For local devices the returned config both sets the switch and starts a second query of
        // the device's UPnP state with that same config.
        upnpViewModel.getMLocalUPnPConfig().observe(this, new Observer<CFG_UPNP_INFO>() {
            @Override
            public void onChanged(CFG_UPNP_INFO cfgUpnpInfo) {
                if (cfgUpnpInfo == null) {
                    accessItem2.showErrorView(true);
                } else {
                    accessItem2.showSwitch(true, cfgUpnpInfo.bEnable);
                    upnpViewModel.queryDeviceStateUpnp(mPresenter.getDevice(), cfgUpnpInfo);
                }
            }
        });
        upnpViewModel.getMMapSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

            }
        });
        // Delay seconds go through onDurationLoaded and the name text through onNameLoaded.
        deviceSettingViewModel.getPowerOffCheckDelayMinutes().observe(this, d -> onDurationLoaded(d));
        deviceSettingViewModel.getMessage().observe(this, n -> onNameLoaded(n));
        deviceSettingViewModel.getShowLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showProgressDialog(StringRes.loading, false);
                } else {
                    hideProgressDialogFragment();
                }
            }
        });
        deviceSettingViewModel.getToastTip().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showToast(integer.intValue());
            }
        });
        cloudUpgradeViewModel.getShowLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showProgressDialog(StringRes.loading, false);
                } else {
                    hideProgressDialogFragment();
                }
            }
        });
        cloudUpgradeViewModel.getToastTip().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showToast(integer.intValue());
            }
        });

    }

    private void updateCloudRedPoint(boolean isSupport) {
        // Renders the cloud row's upgrade hint. With isSupport true, the row gets the hint text
        // and a red point only when isSharedDevice() or isLocalDevice() holds; otherwise its text
        // is cleared and its spinner stopped. With isSupport false the not-supported text replaces
        // it and the red point goes away. Callers pass getCanBeUpgrade() == 1,
        // version.isCanBeUpgrade() or the negated upgrade result.
        if (isSupport) {
            boolean showRedPoint = isSharedDevice() || isLocalDevice();
            if (showRedPoint) {
                cloudItem.showRightContent(getString(StringRes.cloud_item_hint));
            } else {
                cloudItem.showRightContent(false, "");
            }
            cloudItem.showRightRedPoint(showRedPoint);
            if (!showRedPoint) {
                cloudItem.showLoading(false);
            }
        } else {
            cloudItem.showRightContent(getString(StringRes.cloud_not_supported));
            cloudItem.showRightRedPoint(false);
        }
    }

    private void updateEsfRedPoint(Device device) {
        // Adds a red point to controlView and autoLightItem only when the device has
        // getNewAddESF() equal to 1 and the project config asks for the guide, and then only to
        // rows visible at call time; a row made visible later does not get it. It never removes a
        // red point.
        if(device != null){
            if(device.getNewAddESF() == 1 && RouterServicesKt.getProjectConfig().showEsfGuide()){
                if(controlView != null){
                    controlView.showRightRedPoint(controlView.getVisibility() == View.VISIBLE);
                }
                if(autoLightItem != null){
                    autoLightItem.showRightRedPoint(autoLightItem.getVisibility() == View.VISIBLE);
                }
            }
        }
    }

    private void updateAudioNoiseReduction2(String isOpen, String gear) {
        // Stores a noise-reduction state and spreads it: the channel DAO is updated, a
        // device_audio_noise_reduction_update bus event carries the same four values, and the
        // playback provider gets an entity when a device SN is known. A setting count of -1
        // becomes channel 0, so with count -1 and SN X the state is written for channel 0 of X.
        // Callers pass empty strings rather than null.
        int channel = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        String deviceId = null;
        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
            deviceId = mPresenter.getDevice().getCloudDevice().getSN();
        }
        ChannelDao.getCurrentChannelDao().updateAudioNoiseReduction(deviceId, channel, isOpen, gear);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("channel_id", channel);
        bundle.putString("isOpen", isOpen);
        bundle.putString("gear", gear);
        // The event is posted even when deviceId is null, in which case the bundle holds a null
        // deviceId.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceManagerCommonEvent("device_audio_noise_reduction_update", bundle));

        // 同步给playback
        if (!TextUtils.isEmpty(deviceId)) {
            // The playback side takes the channel as a string, so channel 2 is sent as "2".
            AudioNoiseReductionEntity nrEntity = new AudioNoiseReductionEntity(isOpen, gear);
            RouterProviders.getPlay().updateAudioNoiseReductionEntity(deviceId, "" + channel, nrEntity);
        }
    }

    private void initSwitchItem() {
        // Sets arrowSwitchItem up in one of two modes. With isAdvancedOpen() it is a navigation
        // row whose tap reaches onClick's wide_dynamic branch; otherwise it is a switch whose
        // retry reloads through stopUpload and whose toggle sends the negation of the reported
        // state, as every switch row here does. refreshAbilities loads its value only in the
        // switch mode.
        if (mPresenter.isAdvancedOpen()) {
            arrowSwitchItem.showRightArrow(true);
            arrowSwitchItem.showLoading(false);
            arrowSwitchItem.showSwitch(false);
            arrowSwitchItem.setOnClickListener(this);
        } else {
            arrowSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
                @Override
                public void onErrorClick() {
                    arrowSwitchItem.showLoading(true);
                    mPresenter.stopUpload();
                }

                @Override
                public void onSwitchClick(boolean b) {
                    mPresenter.setFlagC(!b);
                }
            });
        }
    }

    /**
     * Rows hidden for cloud devices where isSharedDevice() is false: hideSharedItems hides them
     * all and getItemVisibility returns GONE for any of them.
     */
    private final List<View> clickableViews = new ArrayList();

    private CommonItemView networkItem;

    private View headerView;

    private View loadingView;

    private View shareTipView;

    private ImageView deviceImage;

    /**
     * True when the user may change configuration. Set from share permissions in initData and on
     * DeviceUpdatePermissionEvent; read by getItemVisibility, hideSharedItems,
     * updateCloudItemVisibility and setAudioFlags.
     */
    private boolean hasConfigFunction = false;

    /**
     * True when the share permission includes message. Paired with hasConfigFunction: if either is
     * missing, getItemVisibility hides the message channel, DDNS and auto-live rows.
     */
    private boolean hasMessagePermission = false;

    private void requestNoiseReduction() {
        // Asks the view model for the noise-reduction state of the current channel, a setting
        // count of -1 being sent as channel 0; the answer lands in onNoiseReductionLoaded.
        int channelNum = ((DeviceSettingPresenter) this.mPresenter).getSettingCount() == -1 ? 0 : ((DeviceSettingPresenter) this.mPresenter).getSettingCount();
        this.deviceSettingViewModel.getAudioNoiseReduction(((DeviceSettingPresenter) this.mPresenter).getDevice(), channelNum, resp -> onNoiseReductionLoaded(resp));
    }

    private String getModeTitle(int mode) {
        // Maps an operation code to its title: 1, 4 and 5 have one, and any other code gives an
        // empty string, which showFillLight treats as no title.
        switch (mode) {
            case 1:
                return getString(StringRes2.mode_1_title);
            case 4:
                return getString(StringRes2.mode_4_title);
            case 5:
                return getString(StringRes2.mode_5_title);
            default:
                return "";
        }
    }

    private String getModeSummary(int mode) {
        // Maps a mode code to its summary: 2, 4 and 5 have one, and any other code gives an empty
        // string, after which showFillLight leaves lanItem's text unchanged.
        switch (mode) {
            case 2:
                return getString(StringRes2.mode_2_summary);
            case 4:
                return getString(StringRes2.mode_4_summary);
            case 5:
                return getString(StringRes2.mode_5_summary);
            default:
                return "";
        }
    }

    private int[] getLocationOnScreen(View view) {
        // Despite its name this returns the view's position in its window as {x, y}, which is what
        // showPopup needs to place a popup relative to that same window.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    private void checkSharePermission() {
        // Sets both permission flags. Where isSharedDevice() or isLocalDevice() holds, both become
        // true. Otherwise the home provider's devices are scanned for the one whose SN equals the
        // cloud SN, and its receive-share permission string is read as a comma list:
        // "configure,message" gives both true, "seniorConfigure" gives configuration only. If no
        // entry matches, or an exception is thrown and printed, the flags keep their earlier
        // values, which start as false.
        try {
            if (isSharedDevice() || isLocalDevice()) {
                this.hasConfigFunction = true;
                this.hasMessagePermission = true;
            } else {
                List<DeviceEntity> devices = RouterProviders.getHomeProvider().getAllDevices();
                for (int i = 0; i < devices.size(); i++) {
                    DeviceEntity entity = devices.get(i);
                    // Only the first entry with a matching SN counts; its result ends the scan
                    // either way.
                    if (entity != null && this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getSN() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getSN().equals(entity.getSn())) {
                        if (entity.getDeviceStatus() != null && entity.getDeviceStatus().getReceiveShare() != null && entity.getDeviceStatus().getReceiveShare().getSharePermission() != null) {
                            this.hasConfigFunction = containsCsvValue(entity.getDeviceStatus().getReceiveShare().getSharePermission(), "seniorConfigure") || containsCsvValue(entity.getDeviceStatus().getReceiveShare().getSharePermission(), "configure");
                            this.hasMessagePermission = containsCsvValue(entity.getDeviceStatus().getReceiveShare().getSharePermission(), "message");
                            return;
                        }
                        // A matching device with no permission string gets neither permission.
                        this.hasConfigFunction = false;
                        this.hasMessagePermission = false;
                        return;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void updateStatusText() {
        // A cloud status equal to SLEEPING_MODE_STR, ignoring case, shows the sleeping text and
        // colour; everything else, including a missing device, shows the working state.
        if (((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && SolarWorkMode.SLEEPING_MODE_STR.equalsIgnoreCase(((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getDeviceStatus())) {
            this.statusText.setTextColor(getResources().getColor(ColorRes2.sleeping_status_color));
            this.statusText.setText(getResources().getString(StringRes2.device_sleeping));
            return;
        }
        this.statusText.setTextColor(getResources().getColor(ColorRes2.normal_status_color));
        this.statusText.setText(getResources().getString(StringRes2.device_working));
    }

    private List<Item> buildTimeItems() {
        // Five noise gear choices whose key and label are both "1" to "5"; showTimePicker matches
        // the current gear text against these keys.
        List<Item> list = new ArrayList<>();
        Item item1 = new Item("1", "1", null);
        Item item2 = new Item("2", "2", null);
        Item item3 = new Item("3", "3", null);
        Item item4 = new Item("4", "4", null);
        Item item5 = new Item("5", "5", null);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        return list;
    }

    private boolean isSharedDevice() {
        // True only when a cloud device is present and getIsShared() returns 0; the local and
        // cloud tests elsewhere use the id threshold instead.
        return this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getIsShared() == 0;
    }

    private void updateCloudItemVisibility() {
        // Only for cloud devices, id 1000000 and up: the authorised layout shows when
        // isSharedDevice() or hasConfigFunction holds and the no-auth layout otherwise, with 0
        // meaning VISIBLE and 8 GONE. Local devices keep the layout's defaults.
        if (this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getId() >= 1000000) {
            if (isSharedDevice() || this.hasConfigFunction) {
                findViewById(ResourceIds.cloud_auth_layout).setVisibility(0);
                findViewById(ResourceIds.no_auth_layout).setVisibility(8);
                return;
            }
            findViewById(ResourceIds.cloud_auth_layout).setVisibility(8);
            findViewById(ResourceIds.no_auth_layout).setVisibility(0);
        }
    }

    private boolean isLocalDevice() {
        // Ids below 1000000 count as local, the complement of the cloud test id >= 1000000 used
        // elsewhere; a missing presenter or device gives false.
        return this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getId() < 1000000;
    }

    private void hideSharedItems() {
        // For cloud devices where isSharedDevice() is false, hides every row in clickableViews
        // and, unless both permissions are held, the auto-light, control and info views. It never
        // makes anything visible, so a later permission grant does not bring these rows back
        // through this method.
        if (this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getId() >= 1000000 && !isSharedDevice()) {
            if (this.clickableViews != null) {
                for (int i = 0; i < this.clickableViews.size(); i++) {
                    this.clickableViews.get(i).setVisibility(8);
                }
            }
            if (!this.hasConfigFunction || !this.hasMessagePermission) {
                this.autoLightItem.setVisibility(8);
                this.controlView.setVisibility(8);
                this.infoView.setVisibility(8);
            }
        }
    }

    private int getItemVisibility(int defaultStatus, View view) {
        // Filters a requested visibility through the share rules. Local devices, and cloud devices
        // where isSharedDevice() holds, get the request unchanged. For other cloud devices the
        // message channel, DDNS and auto-live rows keep the request only when both permissions are
        // held, rows in clickableViews are always GONE, and any other row keeps the request.
        // Example: VISIBLE for syn_ddns_item with only hasConfigFunction set gives 8.
        if (this.mPresenter != null && ((DeviceSettingPresenter) this.mPresenter).getDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getId() >= 1000000) {
            if (isSharedDevice()) {
                return defaultStatus;
            }
            if (view.getId() == ResourceIds.syn_message_channel_item || view.getId() == ResourceIds.syn_ddns_item || view.getId() == ResourceIds.auto_live_item) {
                if (!this.hasConfigFunction || !this.hasMessagePermission) {
                    return 8;
                }
                return defaultStatus;
            } else if (this.clickableViews != null && this.clickableViews.contains(view)) {
                return 8;
            }
        }
        return defaultStatus;
    }

    private Unit onNoiseReductionLoaded(GetAudioNoiseReductionResp resp) {
        // Applies a fetched noise-reduction state: enable "on" turns deviceLockItem's switch on,
        // the gear row is shown only while it is on, and the values are saved and broadcast. A
        // null response or null data counts as off with an empty gear, so a failed fetch shows the
        // switch off and hides the gear row.
        String gear = null;
        String enable = null;
        boolean isOpen = false;
        if (resp != null && resp.data != null) {
            enable = resp.data.enable;
            isOpen = "on".equals(enable);
            gear = resp.data.gear;
        }
        this.deviceLockItem.showSwitch(true, isOpen);
        this.cloudSubItem.setVisibility(isOpen ? 0 : 8);
        this.cloudSubItem.showRightContent(gear != null ? gear : "");
        updateAudioNoiseReduction2(enable != null ? enable : "", gear != null ? gear : "");
        // Returns null as Kotlin's Unit, which the Function1 callback type requires; the other
        // Unit-returning helpers do the same.
        return null;
    }

    private Unit onGearItemClick(CommonItemView view) {
        // Target of the throttled tap on the gear row; opens the gear picker.
        showTimePicker();
        return null;
    }

    private void updateMotionSwitch(int errorCode, int bitmask) {
        // Error code 0 with a bitmask other than -1 sets motionItem's switch on for any non-zero
        // bitmask, so 4 shows on and 0 shows off; otherwise the row shows its retry view.
        if (errorCode == 0 && bitmask != -1) {
            this.motionItem.showSwitch(true, bitmask != 0);
        } else {
            this.motionItem.showErrorView(true);
        }
    }

    private void onSwitchResult(int errorCode) {
        // Closes the progress dialog and, on result 0, flips motionItem's shown state locally
        // rather than reading it back from the device; a non-zero result leaves the switch as it
        // was.
        hideProgressDialog();
        if (errorCode == 0) {
            CommonItemView commonItemView = this.motionItem;
            commonItemView.showSwitch(true, !commonItemView.getSwitchOpen());
        }
    }

    private Unit onSwitchUpdated(boolean isOpen, String gearKey, Boolean success) {
        // On success mirrors the requested state: the switch, the gear row's visibility and its
        // text, then saves and broadcasts it as "on" or "off". On failure nothing changes, so the
        // switch keeps showing its old state.
        if (success.booleanValue()) {
            this.deviceLockItem.showSwitch(true, isOpen);
            this.cloudSubItem.setVisibility(isOpen ? 0 : 8);
            this.cloudSubItem.showRightContent(gearKey);
            updateAudioNoiseReduction2(isOpen ? "on" : "off", gearKey);
        }
        return null;
    }

    private void onTimeItemSelected(List items, int index, Object bean) {
        // Sends the picked gear key with the switch's current state, so picking a gear never turns
        // noise reduction on or off.
        updateNoiseReduction(this.deviceLockItem.getSwitchOpen(), ((Item) items.get(index)).getKey());
    }

    private Unit showDefaultCover() {
        // Fallback for a failed cover image load: shows the generic device icon.
        this.animationView.setImageResource(DrawableRes2.ui_common_ic_device_default);
        return null;
    }

    private void onDurationLoaded(Integer duration) {
        // Applies the power-off check delay, which arrives in seconds and is shown in whole
        // minutes by integer division: 1800 gives 30min, 90 gives 1min, and anything under 60
        // gives 0, which shows the off text. A null value shows the retry view and leaves the
        // row's enabled state alone.
        if (duration != null) {
            this.alarmDurationMinutes = duration.intValue() / 60;
            this.alarmDurationItem.setEnabled(true);
            if (this.alarmDurationMinutes == 0) {
                this.alarmDurationItem.showRightContent(getString(StringRes2.duration_off));
            } else {
                this.alarmDurationItem.showRightContent((duration.intValue() / 60) + "min");
            }
            // setEnabled(true) above would undo the greying for type 11 devices without configure
            // rights, so the auth rules are applied again afterwards.
            updateCloudAuthState();
            return;
        }
        this.alarmDurationItem.showErrorView(true);
    }

    private void onNameLoaded(String name) {
        // A name shows on cloudConfigItem; null shows its retry view.
        if (name != null) {
            this.cloudConfigItem.showRightContent(name);
        } else {
            this.cloudConfigItem.showErrorView(true);
        }
    }

    private void refreshAbilities() {
        // Starts the load of every row that is visible at call time, marking a spinner first where
        // one applies, so it must run after the rows' visibility has been set; a row hidden at
        // call time is not loaded. It runs from initData and again from setPushEnabled. Several
        // groups of presenter calls are skipped when isDolynkPro() is true.
        if (this.controlView.getVisibility() == 0) {
            ((DeviceSettingPresenter) this.mPresenter).showHelp();
        }
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            ((DeviceSettingPresenter) this.mPresenter).confirmSetting();
            ((DeviceSettingPresenter) this.mPresenter).pauseSettings();
            // The sync starts when the device or its cloud device is missing, or for cloud type 3.
            if (((DeviceSettingPresenter) this.mPresenter).getDevice() == null || ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() == null || ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getDeviceType() == 3) {
                ((DeviceSettingPresenter) this.mPresenter).startSync();
            }
        }
        // The channel row loads only when visible, with a cloud device, at least one channel and a
        // type other than 3. This and the later checks call getDevice() directly, so a device must
        // be present by now.
        if (this.channelItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getChannelCount() >= 1 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getDeviceType() != 3) {
            this.channelItem.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).startScan();
        }
        // The environment sensor row needs one of the COMSEN, COMSENV2 or MDS abilities.
        if (this.environmentSensorItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && (((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("COMSEN") || ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("COMSENV2") || ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("MDS"))) {
            ((DeviceSettingPresenter) this.mPresenter).finishUpload();
        }
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            ((DeviceSettingPresenter) this.mPresenter).saveSettings();
            ((DeviceSettingPresenter) this.mPresenter).loadOptions();
            ((DeviceSettingPresenter) this.mPresenter).refreshSettings();
            ((DeviceSettingPresenter) this.mPresenter).finishSetup();
        }
        // Loaded only in the switch mode set by initSwitchItem; in advanced mode the row is a
        // plain link.
        if (this.arrowSwitchItem.getVisibility() == 0 && !((DeviceSettingPresenter) this.mPresenter).isAdvancedOpen()) {
            ((DeviceSettingPresenter) this.mPresenter).stopUpload();
        }
        // Each of the next three rows loads only when it is visible and the cloud device has the
        // named ability: TrackFollow, FrameReverse or LinkageSiren.
        if (this.chimeItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("TrackFollow")) {
            ((DeviceSettingPresenter) this.mPresenter).showSetupResult();
        }
        if (this.cloudSwitchItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("FrameReverse")) {
            ((DeviceSettingPresenter) this.mPresenter).closeAdvanced();
        }
        if (this.deviceStatusItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().hasAbility("LinkageSiren")) {
            ((DeviceSettingPresenter) this.mPresenter).cancelSetting();
        }
        if (this.fanItem.getVisibility() == 0) {
            ((DeviceSettingPresenter) this.mPresenter).setOptionC(false);
        }
        // The DDNS alias is loaded in two steps: the config list is fetched, then a null list
        // shows the retry view while any other list starts a database query whose result reaches
        // batteryItem through the observer set in observeViewModels.
        if (this.batteryItem.getVisibility() == 0) {
            this.batteryItem.showLoading(true);
            this.ddnsViewModel.getDDNSConfig(((DeviceSettingPresenter) this.mPresenter).getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                @Override
                public Unit invoke(ArrayList<DDNSConfig> configList) {
                    if (configList == null) {
                        DeviceFunctionCombineActivity.this.batteryItem.showErrorView(true);
                    } else {
                        DeviceFunctionCombineActivity.this.ddnsViewModel.queryDDNSConfigFromDB(((DeviceSettingPresenter) DeviceFunctionCombineActivity.this.mPresenter).getDevice());
                    }
                    return null;
                }
            });
        }
        this.networkItem.getVisibility();
        if (this.faceItem.getVisibility() == 0) {
            this.faceItem.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).loadOptions();
        }
        if (this.audioItem3.getVisibility() == 0) {
            this.audioItem3.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).hideOptions();
        }
        if (this.accessItem2.getVisibility() == 0) {
            this.accessItem2.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).pauseUpload();
        }
        // The delay query is keyed by the cloud SN; its result arrives through
        // getPowerOffCheckDelayMinutes and onDurationLoaded.
        if (this.alarmDurationItem.getVisibility() == 0 && ((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice() != null) {
            this.deviceSettingViewModel.queryPowerOffCheckDelayMinutes(((DeviceSettingPresenter) this.mPresenter).getDevice().getCloudDevice().getSN());
        }
        if (this.cloudStatusItem.getVisibility() == 0) {
            this.cloudStatusItem.showLoading(true);
            ((DeviceSettingPresenter) this.mPresenter).showAdvanced();
        }
        // The noise-reduction state is requested whenever deviceLockItem, the row that shows its
        // switch, is visible.
        if (this.deviceLockItem.getVisibility() == 0) {
            requestNoiseReduction();
        }
    }

    private void updateNoiseReduction(boolean isOpen, String gearKey) {
        // Sends a new noise-reduction state for the current channel, -1 becoming 0;
        // onSwitchUpdated updates the rows only if the device accepts it.
        int channelNum = ((DeviceSettingPresenter) this.mPresenter).getSettingCount() == -1 ? 0 : ((DeviceSettingPresenter) this.mPresenter).getSettingCount();
        this.deviceSettingViewModel.setAudioNoiseReduction(((DeviceSettingPresenter) this.mPresenter).getDevice(), channelNum, isOpen, gearKey, success -> onSwitchUpdated(isOpen, gearKey, success));
    }

    private void showTimePicker() {
        // Opens the gear picker with the item whose key equals the gear row's current text
        // preselected. A text outside "1" to "5", such as the empty text after a failed load,
        // leaves selected null.
        List<Item> timeItems = buildTimeItems();
        Item selected = null;
        for (Item item : timeItems) {
            if (item.getKey().equals(this.cloudSubItem.getRightContent())) {
                selected = item;
            }
        }
        // The picked item goes through onTimeItemSelected, which keeps the switch state and sends
        // the new gear.
        BottomDialogExtKt.showBottomTimePicker(this, timeItems, selected, (index, bean) -> onTimeItemSelected(timeItems, index, bean), getString(StringRes2.time_picker_title));
    }

    private void showPopup(TextView textView) {
        // Shows the tapped text's content in a full-width, wrap-height tip popup just below it.
        // The window is dimmed to half alpha while the popup is open and restored to full on
        // dismiss.
        PopupWindow popWindow = new PopupWindow(-1, -2);
        View contentView = LayoutInflater.from(this).inflate(LayoutRes.change_working_mode_tip_popup_window_layout, null);
        popWindow.setContentView(contentView);
        setWindowAlpha(0.5f);
        // With a background drawable set and outside touch enabled, a tap outside the popup
        // dismisses it, which in turn runs the alpha restore.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DeviceFunctionCombineActivity.this.setWindowAlpha(1.0f);
            }
        });
        ((TextView) contentView.findViewById(ResourceIds.popup_window_tip_guide_tv)).setText(textView.getText().toString());
        // Window coordinates plus the measured height put the popup's top edge at the text's
        // bottom; 8388659 is Gravity.TOP | Gravity.START. Example: text at (24, 300) and 40 px
        // tall gives a popup at (24, 340).
        int[] location = getLocationOnScreen(textView);
        popWindow.showAtLocation(textView, 8388659, location[0], location[1] + textView.getMeasuredHeight());
    }

    private void loadDeviceCover() {
        // Shows the device picture. With a model image URL, the loading animation plays while the
        // image is fetched at 60 dp square, and showDefaultCover is used if the load fails.
        Device device = ((DeviceSettingPresenter) this.mPresenter).getDevice();
        if (device != null) {
            String url = DeviceExtensionKt.getDeviceImageUrlByType(device, DeviceModelImageType.v2CommonList);
            if (!TextUtils.isEmpty(url)) {
                this.animationView.setAnimation("device_add_cover_loading.json");
                ImageLoadExtKt.loadDeviceIcon(this, this.animationView, url, UIUtils.dip2px(this, 60.0f), UIUtils.dip2px(this, 60.0f), () -> showDefaultCover());
            }
            // This local icon is set right after the load is started, whether or not a URL exists;
            // a missing device skips both.
            this.animationView.setImageResource(DeviceIconHelper.getDeviceIconRes(device));
        }
    }

    /**
     * Renders the solar work mode on fanItem. Failure or a null mode shows the retry view and
     * keeps the old mode; modes "6", "7" and "8" get names, any other an empty text. With goDetail
     * the working mode screen opens with the device and the new mode.
     */
    @Override
    public void showWorkMode(boolean goDetail, boolean success, SolarWorkMode mode) {
        String modeName;
        if (!success || mode == null) {
            this.fanItem.showErrorView(true);
            return;
        }
        this.solarWorkMode = mode;
        if ("6".equals(mode.mode)) {
            modeName = getResources().getString(StringRes2.work_mode_6);
        } else if ("7".equals(mode.mode)) {
            modeName = getResources().getString(StringRes2.work_mode_7);
        } else if ("8".equals(mode.mode)) {
            modeName = getResources().getString(StringRes2.work_mode_8);
        } else {
            modeName = "";
        }
        this.fanItem.showRightContent(modeName);
        if (goDetail) {
            Intent intent = new Intent(this, DeviceWorkingModeActivity.class);
            intent.putExtra("device", ((DeviceSettingPresenter) this.mPresenter).getDevice());
            intent.putExtra("solar_work_mode", this.solarWorkMode);
            goToActivity(intent);
        }
    }

    /**
     * Makes lanItem visible and recomputes which section titles show.
     */
    public void showTipView() {
        if (this.lanItem != null) {
            this.lanItem.setVisibility(0);
            clearSensorView();
        }
    }

    /**
     * Opens the alarm push screen with the report config and the current setting count. 67108864
     * is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an instance already on the stack is brought forward
     * with the screens above it cleared.
     */
    @Override
    public void showReportConfig(DeviceEventReportConfig deviceEventReportConfig) {
        Intent intent = new Intent(this, AlarmPushActivity.class);
        intent.putExtra("device", ((DeviceSettingPresenter) this.mPresenter).getDevice());
        intent.putExtra("alarm_push_data", deviceEventReportConfig);
        intent.putExtra("channelNum", ((DeviceSettingPresenter) this.mPresenter).getSettingCount());
        intent.setFlags(67108864);
        goToActivity(intent);
    }

    /**
     * Starts the target for a result with FLAG_ACTIVITY_CLEAR_TOP, and does nothing while the
     * activity is finishing.
     */
    @Override
    public void startActivityForResult2(Intent intent, int requestCode, Class target) {
        if (!isFinishing()) {
            intent.setClass(this, target);
            intent.setFlags(67108864);
            goToActivityForResult(intent, requestCode);
        }
    }

    /**
     * Version loading indicator; showVersionInfo hides it once any answer arrives.
     */
    private View versionProgressView;

    private CommonItemView deviceNameItem2;

    private TpTextViewItemView tpInfoItem;

    private CommonItemView alarmSecondItem2;

    private CommonItemView accessItem3, deviceItem2, chimeItem2;

    /**
     * The three-state pattern shared by the set*Flags callbacks: the second flag means still
     * loading and shows the spinner; otherwise a supported feature shows its switch and an
     * unsupported one the retry view. Here the row is deviceStatusItem.
     */
    @Override
    public void setEventFlags(boolean isSupport, boolean isCanEdit, boolean isOpen) {
        if (isCanEdit) {
            deviceStatusItem.showLoading(true);
        } else {
            if (isSupport) {
                deviceStatusItem.showSwitch(true, isOpen);
            } else {
                deviceStatusItem.showErrorView(true);
            }
        }
    }

    /**
     * Handles the hard disk query. After the progress dialog closes, nothing more happens if the
     * screen is finishing. Result 0 with no disks shows a toast, and with disks opens the storage
     * screen for request 104. A non-zero result is turned into text by the error provider.
     */
    @Override
    public void showDiskState(int result, SDK_HARDDISK_STATE disk_state) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        if(result == 0) {
            if (disk_state.dwDiskNum <= 0) {
                showToastInfo(StringRes2.no_disk_tip,Toast.LENGTH_SHORT);
            }else {
                if (mPresenter.getDevice() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", mPresenter.getDevice().getId());
                    intent.putExtra("disk_info", disk_state);
                    intent.setClass(this, StorageManagerActivity.class);
                    startActivityForResult(intent, 104);
                }else {
                    LogHelper.d("blue","presenter get device is null",null);
                }
            }
        } else {
            String msg;
            // One specific error code is looked up as itself; every other failure is reported with
            // the text for 60004.
            if(result == -2147483623) {
                msg = ProviderManager.getDMSSMainProvider().getErrorStr(this,result,"");
            } else {
                msg = ProviderManager.getDMSSMainProvider().getErrorStr(this,60004,"");
            }
            showToastInfo(msg,Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void hideEventPanel() {
        showToast(StringRes2.event_panel_tip);
    }

    @Override
    public void setEventEnabled(boolean isOpen) {
        helpIcon.setSelected(isOpen);
    }


    /**
     * Acts only on a successful result for a cloud device with the Dormant ability. A status of
     * "4" marks the device as sleeping, runs resetSetup and shows a dialog whose confirm closes
     * this screen. Any other status clears the device status and broadcasts
     * DEVICE_SLEEP_AWAKE_ACTION with the SN and an empty mode and part. The status text is
     * refreshed in both cases.
     */
    @Override
    public void showAddResult(boolean isSuccess, DeviceAddInfo info) {
        if (isSuccess && info != null && mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("Dormant")) {

            // Offline devices, whose getIsOnline() is "false" in any case, are left untouched,
            // including the status text.
            if ("false".equalsIgnoreCase(mPresenter.getDevice().getCloudDevice().getIsOnline())) {
                return;
            }

            // status "4": the device has gone to sleep
            if(info.getStatus().equals("4")) {
                mPresenter.getDevice().getCloudDevice().setDeviceStatus(SolarWorkMode.SLEEPING_MODE_STR);
                mPresenter.resetSetup();
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                builder.showTitle(false);
                builder.setMessage(StringRes2.device_sleep_message)
                        .setPositiveButton(StringRes2.dialog_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                DeviceFunctionCombineActivity.this.getActivity().finish();
                            }
                        })
                        .show();
            } else {
                // Clearing the status here is what lets updateStatusText below show the working
                // state again.
                mPresenter.getDevice().getCloudDevice().setDeviceStatus("");
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", mPresenter.getDevice().getCloudDevice().getSN());
                bundle.putString("device_work_mode", "");
                bundle.putString("alarmPartSN", "");
                new DMSSCommonEvent(DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION, bundle).notifyEvent();
            }
            updateStatusText();
        }
    }



    /**
     * When the presenter's isFlagSet() holds, switches the screen to its sleep layout: a fixed
     * list of row types is hidden through showEventCount, the header pieces and labels are hidden,
     * and the sleep hint replaces the function layout. It runs at the end of every
     * clearSensorView, so recomputing section titles applies it again; nothing here shows the rows
     * again.
     */
    public void showSleepLayout() {
        if (mPresenter.isFlagSet()) {
            titleText.setText(StringRes2.sleep_title);
            showEventCount(102, View.GONE);
            showEventCount(103, View.GONE);
            showEventCount(810, View.GONE);
            showEventCount(303, View.GONE);
            showEventCount(104, View.GONE);
            showEventCount(818, View.GONE);
            showEventCount(401, View.GONE);
            showEventCount(819, View.GONE);
            showEventCount(404, View.GONE);
            showEventCount(815, View.GONE);
            showEventCount(403, View.GONE);
            showEventCount(405, View.GONE);
            showEventCount(406, View.GONE);
            showEventCount(504, View.GONE);

            detailView.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            cloudView.setVisibility(View.GONE);

            labelOneText.setVisibility(View.GONE);
            labelTwoText.setVisibility(View.GONE);
            descriptionLabel.setVisibility(View.GONE);
            labelFourText.setVisibility(View.GONE);
            ipText.setVisibility(View.GONE);
            labelSixText.setVisibility(View.GONE);
            diskContainer.setVisibility(View.GONE);
            findViewById(ResourceIds.sleep_hint_layout).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.function_layout).setVisibility(View.GONE);
        }
    }


    /**
     * Sets one row's visibility by numeric type. Most types name one row; 108, 100 and 601 also
     * set a companion view to the raw value, 405 sets two views itself, and unknown types are
     * ignored. Rows flagged with checkVisibility go through getItemVisibility, the rest take the
     * value as given. Example: 104 with VISIBLE shows channelItem even on a cloud device without
     * permissions, while 102 with VISIBLE there gives GONE for controlView if it is in
     * clickableViews.
     */
    @Override
    public void showEventCount(int type, int visibility) {
        View view;
        // some items take the visibility as adjusted by getItemVisibility, the rest take it as given
        boolean checkVisibility = false;
        switch (type) {
            case 108:
                timeLayout.setVisibility(visibility);
                view = dividerView;
                break;
            case 420:
                view = cloudStatusItem;
                break;
            case 823:
                view = accessItem2;
                break;
            case 701:
                view = cloudItem2;
                break;
            case 702:
                view = deviceItem2;
                break;
            case 100:
                contentView.setVisibility(visibility);
                view = detailView;
                break;
            case 101:
                view = cloudView;
                checkVisibility = true;
                break;
            case 102:
                view = controlView;
                checkVisibility = true;
                break;
            case 103:
                view = infoView;
                checkVisibility = true;
                break;
            case 104:
                view = channelItem;
                break;
            case 105:
                view = alarmSecondItem;
                checkVisibility = true;
                break;
            case 106:
                view = hotspotItem;
                break;
            case 201:
                view = alarmItem;
                checkVisibility = true;
                break;
            case 202:
                view = infoItem;
                checkVisibility = true;
                break;
            case 203:
                view = recordItem;
                checkVisibility = true;
                break;
            case 301:
                view = sceneItem;
                break;
            case 302:
                view = lightItem;
                break;
            case 303:
                view = environmentSensorItem;
                break;
            case 304:
                view = audioItem2;
                break;
            case 305:
                view = cardItem;
                break;
            case 306:
                view = deviceItem;
                break;
            case 307:
                view = alarmSettingItem;
                break;
            case 308:
                view = motionItem;
                break;
            case 309:
                view = pirItem;
                break;
            case 310:
                view = alarmBoxItem;
                break;
            case 311:
                view = maskItem;
                break;
            case 312:
                view = cloudStorageItem;
                checkVisibility = true;
                break;
            case 401:
                view = accessItem;
                break;
            case 402:
                view = cloudAuthItem;
                checkVisibility = true;
                break;
            case 403:
                view = deviceNameItem2;
                checkVisibility = true;
                break;
            case 404:
                view = encryptItem;
                checkVisibility = true;
                break;
            // 405 returns early because it sets its two views directly: the camera row through the
            // share filter and its light icon unfiltered.
            case 405:
                cameraItem.setVisibility(getItemVisibility(visibility, cameraItem));
                lightIconImage.setVisibility(visibility);
                return;
            case 406:
                view = cloudItem;
                break;
            case 407:
                view = alarmLinkItem;
                checkVisibility = true;
                break;
            case 408:
                view = faceItem;
                break;
            case 501:
                view = deviceNameItem;
                checkVisibility = true;
                break;
            case 502:
                view = privacyItem;
                break;
            case 503:
                view = ledItem;
                break;
            case 504:
                view = keyItem;
                checkVisibility = true;
                break;
            case 600:
                view = batteryItem2;
                break;
            case 601:
                fanSpeedItem.setVisibility(visibility);
                view = groupItem;
                break;
            case 602:
                view = cloudConfigItem;
                checkVisibility = true;
                break;
            case 603:
                view = arrowSwitchItem;
                break;
            case 801:
                view = ledItem2;
                break;
            case 802:
                view = deviceLockItem;
                break;
            case 803:
                view = chimeItem;
                break;
            case 804:
                view = alarmBoxSecondItem;
                break;
            case 805:
                view = audioItem4;
                checkVisibility = true;
                break;
            case 806:
                view = alarmDurationItem;
                checkVisibility = true;
                break;
            case 807:
                view = audioItem3;
                break;
            case 808:
                view = chimeItem2;
                break;
            case 809:
                view = channelItem2;
                checkVisibility = true;
                break;
            case 810:
                view = audioItem;
                break;
            case 811:
                view = alarmOutItem;
                break;
            case 812:
                view = alarmSecondItem2;
                break;
            case 813:
                view = cloudSwitchItem;
                break;
            case 814:
                view = deviceStatusItem;
                break;
            case 815:
                view = mapItem;
                checkVisibility = true;
                break;
            case 816:
                view = commonItem;
                checkVisibility = true;
                break;
            case 817:
                view = accessItem3;
                break;
            case 818:
                view = cloudExtraItem;
                break;
            case 819:
                view = audioSettingItem;
                break;
            default:
                return;
        }
        // Reached only by cases that chose a view; every case above either assigns view or
        // returns.
        view.setVisibility(checkVisibility ? getItemVisibility(visibility, view) : visibility);
    }

    /**
     * Closes the screen; used by the back button and when a DEVICE_DELETED event arrives.
     */
    @Override
    public void hideEventLoading() {
        finish();
    }

    @Override
    public void showEventTitle(String content) {
        encryptItem.showRightContent(content);
    }

    /**
     * The three-state pattern for deviceLockItem; the first showSwitch argument is isSupport,
     * which is true on this branch.
     */
    @Override
    public void setAlarmFlags(boolean isSupport, boolean isCanEdit, boolean isOpen) {
        if (isCanEdit) {
            deviceLockItem.showLoading(true);
        } else {
            if (isSupport) {
                deviceLockItem.showSwitch(isSupport, isOpen);
            } else {
                deviceLockItem.showErrorView(true);
            }
        }
    }

    /**
     * Shows or hides the time layout and its divider together and writes both counts as plain
     * numbers.
     */
    @Override
    public void showAlarmRange(boolean visibility, int upgrade, int linkChannel) {
        timeLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        upgradeCountText.setText(String.valueOf(upgrade));
        linkChannelNumText.setText(String.valueOf(linkChannel));
    }

    @Override
    public void showAlarmLevel(int visibility) {
        topBarView.setVisibility(visibility);
    }

    /**
     * The three-state pattern for cloudSwitchItem.
     */
    @Override
    public void setMotionFlags(boolean isSupport, boolean isCanEdit, boolean isOpen) {
        if (isCanEdit) {
            cloudSwitchItem.showLoading(true);
        } else {
            if (isSupport) {
                cloudSwitchItem.showSwitch(true, isOpen);
            } else {
                cloudSwitchItem.showErrorView(true);
            }
        }
    }

    @Override
    public void showMotionLevel(int visibility) {
        helpIcon.setVisibility(visibility);
    }

    @Override
    public void setMotionEnabled(boolean isOpen) {
        helpIcon.setSelected(isOpen);
    }

    /**
     * Posts to the UI thread because this callback may arrive on another thread; runOnUiThread
     * runs the block at once when already on the main thread. type is passed as the error code and
     * value as the bitmask to updateMotionSwitch.
     */
    @Override
    public void showSensorState(int type, int value) {
        runOnUiThread(() -> {
            updateMotionSwitch(type, value);
        });
    }

    /**
     * Ignores both arguments: it looks up a time zone title from the device entity's area index
     * string and shows it on the time zone row.
     */
    @Override
    public void showSensorValue(int type, int value) {

        String timezone = ProviderManager.getSassProvider().getTitleByTimeZone(
                mPresenter.getDeviceEntity().getAreaIndexString());
        timezoneTextItem.setValueText(timezone);
    }

    /**
     * Opens the given class with the caller's intent and FLAG_ACTIVITY_CLEAR_TOP, unless the
     * screen is finishing.
     */
    @Override
    public void openEventPage(Intent intent, Class cls) {
        if (!isFinishing()) {
            intent.setClass(this, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToActivity(intent);
        }
    }

    /**
     * Disables a fixed set of rows at once: CommonItemView rows through showViewEnable(false),
     * plain views by disabling them and dropping alpha to 0.5. Rows not listed keep their state,
     * and nothing here enables a row; setAudioFlags is where rows are switched back on.
     */
    @Override
    public void refreshEventView() {
        contentView.setEnabled(false);
        contentView.setAlpha(0.5F);
        accessItem.showViewEnable(false);
        audioSettingItem.showViewEnable(false);
        batteryItem2.showViewEnable(false);
        cloudConfigItem.showViewEnable(false);
        deviceNameItem2.showViewEnable(false);
        keyItem.showViewEnable(false);
        alarmItem.showViewEnable(false);
        cloudAuthItem.showViewEnable(false);
        encryptItem.showViewEnable(false);
        alarmSecondItem.showViewEnable(false);
        alarmBoxItem.showViewEnable(false);
        cloudStorageItem.showViewEnable(false);
        accessItem.showViewEnable(false);
        audioSettingItem.showViewEnable(false);
        lanItem.showViewEnable(false);
        alarmLinkItem.showViewEnable(false);
        deviceLockItem.showViewEnable(false);
        chimeItem.showViewEnable(false);
        alarmBoxSecondItem.showViewEnable(false);
        batteryItem.showViewEnable(false);
        cloudItem.showViewEnable(false);
        lightItem.showViewEnable(false);
        motionItem.showViewEnable(false);
        environmentSensorItem.showViewEnable(false);
        audioItem2.showViewEnable(false);
        channelItem.showViewEnable(false);
        cloudItem2.showViewEnable(false);
        cardItem.showViewEnable(false);
        deviceItem.showViewEnable(false);
        infoItem.showViewEnable(false);
        recordItem.showViewEnable(false);
        cameraItem.showViewEnable(false);
        lightIconImage.setEnabled(false);
        lightIconImage.setAlpha(0.5F);
        controlView.showViewEnable(false);
        deviceNameItem.showViewEnable(false);
        privacyItem.showViewEnable(false);
        fanSpeedItem.showViewEnable(false);
        infoView.setEnabled(false);
        infoView.setAlpha(0.5F);
        helpIcon.setEnabled(false);
        alarmOutItem.showViewEnable(false);
        alarmSecondItem2.showViewEnable(false);
        cloudSwitchItem.showViewEnable(false);
        deviceStatusItem.showViewEnable(false);
        mapItem.showViewEnable(false);
        arrowSwitchItem.setEnabled(false);
        arrowSwitchItem.setAlpha(0.5F);
        cloudExtraItem.showViewEnable(false);
        cloudStatusItem.showViewEnable(false);
    }

    /**
     * On success appends the number to the count label, so 3 gives "<label>:3"; the sensitivity
     * event reuses this with its value. On failure the row shows its retry view. The resId
     * argument is shown as a number, not looked up as a resource.
     */
    @Override
    public void setRecordState(boolean isOpen, int resId) {
        if (isOpen) {
            environmentSensorItem.showRightContent(getString(StringRes2.count_label) + ":" + resId);
        } else {
            environmentSensorItem.showErrorView(true);
        }
    }

    /**
     * Opens the alarm gateway provider's device settings screen with the device.
     */
    @Override
    public void showEventLoading() {
        Intent intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().getArcDeviceSettingActivityClass());
        intent.putExtra("device", mPresenter.getDevice());
        goToActivity(intent);
    }
  
    /**
     * Routes to the UPnP config screen with the device.
     */
    @Override
    public void clearEventView() {
        ARouter.getInstance().build("/DeviceModule/activity/UPnPConfigActivity").withSerializable("device", mPresenter.getDevice()).navigation(this);
    }



    /**
     * The three-state pattern for alarmSecondItem, the audio record row.
     */
    @Override
    public void setPushFlags(boolean isSupport, boolean isCanEdit, boolean isOpen) {
        if (isCanEdit) {
            alarmSecondItem.showLoading(true);
        } else {
            if (isSupport) {
                alarmSecondItem.showSwitch(true, isOpen);
            } else {
                alarmSecondItem.showErrorView(true);
            }
        }
    }

    /**
     * An enabled result clears the cloud device's status, which ends a sleeping status as
     * updateStatusText reads it, and then reloads every visible row.
     */
    @Override
    public void setPushEnabled(boolean isOpen) {
        if (isOpen && mPresenter.getDevice().getCloudDevice() != null) {
            mPresenter.getDevice().getCloudDevice().setDeviceStatus("");
        }
        refreshAbilities();
    }


    /**
     * Moves to the UI thread and treats count as the switch result code for onSwitchResult, so 0
     * flips motionItem.
     */
    @Override
    public void showPushCount(int count) {
        runOnUiThread(() -> {
            onSwitchResult(count);
        });
    }

    /**
     * bottomView's visibility goes through the share filter.
     */
    @Override
    public void showPushLevel(int visibility) {
        bottomView.setVisibility(getItemVisibility(visibility, bottomView));
    }

    /**
     * Handles the version query; unless the screen is finishing, the progress view is hidden
     * either way. A successful result with a version stores its upgradable flag in dialogShown,
     * updates the cloud row's hint and shows the software version, also keeping it in deviceSn for
     * the edit screen. Any failure shows the cloud row's retry view without a red point.
     */
    @Override
    public void showVersionInfo(boolean isSuccess, String migrate, String make, DeviceVersion version) {


        if(!isFinishing()) {
            versionProgressView.setVisibility(View.GONE);

            if(isSuccess&&version!=null) {
                dialogShown = version.isCanBeUpgrade();
                updateCloudRedPoint(dialogShown);
                if (version.getSWVersion() != null) {
                    infoText.setVisibility(View.VISIBLE);
                    deviceSn = version.getSWVersion();
                    infoText.setText(deviceSn);
                }
            } else {
                cloudItem.showErrorView(true);
                cloudItem.showRightRedPoint(false);
            }
        }

       
    }

    
    /**
     * Code 0 shows nothing; any other code is shown as the provider's error text.
     */
    @Override
    public void showEventIndex(int index) {
        if (index != 0) {
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, index, ""), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only isSupport matters: supported shows batteryItem, filtered by the share rules, and
     * unsupported hides it.
     */
    @Override
    public void setSnapFlags(boolean isSupport, boolean isOpen) {

        batteryItem.setVisibility(isSupport ? getItemVisibility(View.VISIBLE, batteryItem) : View.GONE);
    }


    /**
     * Accepts a fill-light model only when the presenter's saveFillLight agrees. The row is shown,
     * the model kept for the picker, and the row text built from the mode summary plus "-" and the
     * operation title when both exist. Example: mode 2 with operation 1 gives summary-title, mode
     * 2 with operation 2 gives the summary alone, and mode 1 leaves the text as it was. A rejected
     * model hides the row through hideAlarmOutput.
     */
    @Override
    public void showFillLight(FillLightLightConfigModel model) {
        if (model != null && mPresenter.saveFillLight(model)) {
            showTipView();
            fillLightConfig = model;
            String mRightStr = getModeSummary(model.getCurrentSelectMode());
            String switchGroup = getModeTitle(model.getCurrentSelectOperation());
            if (StringUtils.notNullNorEmpty(mRightStr)) {
                if (StringUtils.notNullNorEmpty(switchGroup)) {
                    mRightStr = mRightStr + "-" + switchGroup;
                }
                lanItem.showRightContent(mRightStr);
            }
        } else {
            hideAlarmOutput();
        }
    }

    /**
     * Greyed along with the other fixed rows at the end of setAudioFlags.
     */
    private CommonItemView lockItem;

    private CommonItemView ledTextItem;

    private CommonItemView tamperItem;

    /**
     * Shows the Wi-Fi result text set by showEventResult, including the SSID returned by the Wi-Fi
     * screen.
     */
    private CommonItemView eventResultItem;

    /**
     * A known state shows controlView's switch set to isCloud; otherwise the retry view.
     */
    @Override
    public void setVideoFlags(boolean isFlag, boolean isCloud) {
        if (isFlag) {
            controlView.showSwitch(true, isCloud);
        } else {
            controlView.showErrorView(true);
        }
    }

    /**
     * Hides the disk container whatever the argument is.
     */
    @Override
    public void setVideoEnabled(boolean enabled) {
        diskContainer.setVisibility(View.GONE);
    }

    /**
     * Sets the LAN/WAN or working status label and greys rows by access mode. With showText the
     * label depends only on enabled and the method returns before any greying. Without it, enabled
     * shows the LAN label and otherwise updateStatusText decides. Greying then runs only when
     * enabled or disabled is true.
     */
    @Override
    public void setAudioFlags(boolean enabled, boolean disabled, boolean showText) {
        contentView2.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        if (showText) {
            if (enabled) {
                statusText.setTextColor(getResources().getColor(ColorRes.lan_mode_color));
                statusText.setText(getResources().getString(StringRes2.lan_mode));
            } else {
                statusText.setTextColor(getResources().getColor(ColorRes.wan_mode_color));
                statusText.setText(getResources().getString(StringRes2.wan_mode));
            }
            return;
        } else {
            if (enabled) {
                statusText.setTextColor(getResources().getColor(ColorRes.lan_mode_color));
                statusText.setText(getResources().getString(StringRes2.lan_mode));
            } else {
                updateStatusText();
            }
        }

        // 根据访问模式置灰不可用的设置项
        if (enabled || disabled) {
            // enabled greys a first group of rows before the permission branch below.
            if (enabled) {
                deviceNameItem2.showViewEnable(false);
                alarmSettingItem.showViewEnable(false);
                ledTextItem.showViewEnable(false);
                infoView.setEnabled(false);
                infoView.setAlpha(0.5f);
                helpIcon.setEnabled(false);
                alarmLinkItem.showViewEnable(false);
                cloudStatusItem.showViewEnable(false);
            }

            if (disabled) {
                cloudConfigItem.showViewEnable(false);
            }

            // With configure rights and enabled false, a wide set of rows is switched back on;
            // every other case falls to the greying branch. Example: enabled false, disabled true
            // and hasConfigFunction true greys cloudConfigItem above and it stays grey, since it
            // is not in this list.
            if (hasConfigFunction && !enabled) {
                contentView.setEnabled(true);
                contentView.setAlpha(1f);
                cloudPanel.setEnabled(true);
                cloudPanel.setAlpha(1f);
                keyItem.showViewEnable(true);
                cloudAuthItem.showViewEnable(true);
                encryptItem.showViewEnable(true);
                ledItem2.showViewEnable(true);
                alarmSecondItem.showViewEnable(true);
                alarmBoxItem.showViewEnable(true);
                cloudStorageItem.showViewEnable(true);
                batteryItem2.showViewEnable(true);
                cloudItem.showViewEnable(true);
                lightItem.showViewEnable(true);
                motionItem.showViewEnable(true);
                environmentSensorItem.showViewEnable(true);
                audioItem2.showViewEnable(true);
                channelItem.showViewEnable(true);
                cloudItem2.showViewEnable(true);
                cardItem.showViewEnable(true);
                bottomView.setEnabled(true);
                bottomView.setAlpha(1f);
                ledItem.showViewEnable(true);
                controlView.showViewEnable(true);
                autoLightItem.showViewEnable(true);
                audioItem.showViewEnable(true);

                // infoView and helpIcon stay disabled when no upload is running and setup is done;
                // an upload in progress, or setup not yet done, enables them.
                if (!mPresenter.isUploadRunning() && mPresenter.isSetupDone()) {
                    infoView.setEnabled(false);
                    infoView.setAlpha(0.5f);
                    helpIcon.setEnabled(false);
                } else {
                    infoView.setEnabled(true);
                    infoView.setAlpha(1f);
                    helpIcon.setEnabled(true);
                }
            } else {
                // Without configure rights, or with enabled true, nearly every row is greyed.
                contentView.setEnabled(false);
                contentView.setAlpha(0.5f);
                keyItem.showViewEnable(false);
                alarmItem.showViewEnable(false);
                cloudAuthItem.showViewEnable(false);
                encryptItem.showViewEnable(false);
                ledItem2.showViewEnable(false);
                alarmSecondItem.showViewEnable(false);
                alarmBoxItem.showViewEnable(false);
                cloudStorageItem.showViewEnable(false);
                deviceNameItem2.showViewEnable(false);
                alarmSettingItem.showViewEnable(false);
                lanItem.showViewEnable(false);
                alarmLinkItem.showViewEnable(false);
                arrowSwitchItem.showViewEnable(false);
                chimeItem.showViewEnable(false);
                extraItem.showViewEnable(false);
                deviceItem.showViewEnable(false);
                batteryItem2.showViewEnable(false);
                cloudItem.showViewEnable(false);
                lightItem.showViewEnable(false);
                motionItem.showViewEnable(false);
                environmentSensorItem.showViewEnable(false);
                audioItem2.showViewEnable(false);
                channelItem.showViewEnable(false);
                cloudItem2.showViewEnable(false);
                cardItem.showViewEnable(false);
                bottomView.setEnabled(false);
                bottomView.setAlpha(0.5f);
                ledItem.showViewEnable(false);
                controlView.showViewEnable(false);
                autoLightItem.showViewEnable(false);
                infoView.setEnabled(false);
                infoView.setAlpha(0.5f);
                helpIcon.setEnabled(false);
                faceItem.showViewEnable(false);
                batteryItem.showViewEnable(false);
                accessItem2.showViewEnable(false);
                audioItem3.showViewEnable(false);
                channelItem2.showViewEnable(false);
                alarmOutItem.showViewEnable(false);
                alarmBoxSecondItem.showViewEnable(false);
                cloudSwitchItem.showViewEnable(false);
                deviceStatusItem.showViewEnable(false);
                mapItem.showViewEnable(false);
                audioItem.showViewEnable(false);
                cloudExtraItem.showViewEnable(false);
                cloudStatusItem.showViewEnable(false);
            }

            // These rows are greyed in every access mode case; the light icon also becomes
            // INVISIBLE, keeping its space in the layout.
            alarmItem.showViewEnable(false);
            infoItem.showViewEnable(false);
            recordItem.showViewEnable(false);
            cameraItem.showViewEnable(false);
            lightIconImage.setEnabled(false);
            lightIconImage.setVisibility(View.INVISIBLE);
            lightIconImage.setAlpha(0.5f);
            deviceNameItem.showViewEnable(false);
            privacyItem.showViewEnable(false);
            fanSpeedItem.showViewEnable(false);
            alarmDurationItem.setEnabled(false);
            alarmDurationItem.setAlpha(0.5f);
            lockItem.setAlpha(0.5f);

            lockItem.setEnabled(false);
        }


    }

    @Override
    public void showAudioTitle(String title) {
        captionTextTwo.setText(title);
    }

    /**
     * Opens the storage screen from a [total, used] space pair. A finishing screen, fewer than two
     * values or no device shows the no-storage toast instead. Free space is total minus used, so
     * 64 and 20 give 44, in whatever units were received.
     */
    @Override
    public void showEventIds(List<Long> longs) {
        if (isFinishing()) {
            showToastInfo(StringRes2.no_storage_device, 0);
            return;
        }
        if (longs == null || longs.size() < 2 || mPresenter.getDevice() == null) {
            LogHelper.d("blue", "presenter get device is null", null);
            showToastInfo(StringRes2.no_storage_device, 0);
            return;
        }
        SingleChannelDisk diskInfo = new SingleChannelDisk();
        diskInfo.setTotalSpace(longs.get(0));
        diskInfo.setUsedSpace(longs.get(1));
        diskInfo.setFreeSpace(diskInfo.getTotalSpace() - diskInfo.getUsedSpace());
        Intent intent = new Intent();
        intent.putExtra("deviceId", mPresenter.getDevice().getId());
        intent.putExtra("pass_single_channel_disk", diskInfo);
        intent.setClass(this, StorageManagerActivity.class);
        startActivityForResult(intent, 104);
    }

    @Override
    public void showEventMessage(String message) {
        cloudText.setText(message);
    }


    /**
     * Success shows the text; failure shows the retry view and keeps the row enabled.
     */
    @Override
    public void showEventResult(boolean success, String text) {
        if (success) {
            eventResultItem.showRightContent(text);
        } else {
            eventResultItem.showErrorView(true);
            eventResultItem.showViewEnable(true);
        }
    }

    /**
     * Enables or greys the camera row and its light icon together.
     */
    @Override
    public void setEventVisible(boolean visible) {
        if (visible) {
            cameraItem.showViewEnable(true);
            lightIconImage.setAlpha(1f);
            lightIconImage.setEnabled(true);
        } else {
            cameraItem.showViewEnable(false);
            lightIconImage.setAlpha(0.5f);
            lightIconImage.setEnabled(false);
        }
    }

    /**
     * The three-state pattern for ledItem, with loading checked first.
     */
    @Override
    public void setTamperFlags(boolean hasState, boolean isLoading, boolean isSwitchOn) {
        if (isLoading) {
            ledItem.showLoading(true);
        } else if (hasState) {
            ledItem.showSwitch(true, isSwitchOn);
        } else {
            ledItem.showErrorView(true);
        }
    }

    /**
     * Tells whether a comma-separated list holds target as a whole entry; null or empty arguments
     * give false. Only the whole string is trimmed, so entries are compared exactly:
     * "configure,message" contains "message", "configure, message" does not, and "seniorConfigure"
     * does not contain "configure".
     */
    public boolean containsCsvValue(String csv, String target) {
        if (csv == null || csv.isEmpty() || target == null || target.isEmpty()) {
            return false;
        }

        String[] parts = csv.trim().split(",");
        for (String part : parts) {
            if (target.equals(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The three-state pattern for audioItem3.
     */
    @Override
    public void setIoFlags(boolean hasState, boolean isLoading, boolean isSwitchOn) {
        if (isLoading) {
            audioItem3.showLoading(true);
        } else {
            if (hasState) {
                audioItem3.showSwitch(true, isSwitchOn);
            } else {
                audioItem3.showErrorView(true);
            }
        }
    }

    /**
     * State 0 shows motionItem, asks the presenter to retry setup and recomputes section titles,
     * all on the UI thread; other states do nothing.
     */
    @Override
    public void showIoState(int state) {
        if (state == 0) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    motionItem.setVisibility(View.VISIBLE);
                    mPresenter.retrySetup();
                    clearSensorView();
                }
            });

        }
    }

    /**
     * Hands the presenter this activity as its BaseActivity.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Confirms a fill-light change: shows the success toast and writes the new mode and operation
     * into fillLightConfig, so the next picker starts on them. It reads from
     * lightModePickerDialog, which exists only after showLightModePicker has run.
     */
    @Override
    public void showChannelEvent(int eventModify, int heartTime) {
        showToast(StringRes2.setting_succeed);
        lightModePickerDialog.getCurrentSelectedValue1();
        lightModePickerDialog.getCurrentSelectedValue2();
        if (fillLightConfig != null) {
            fillLightConfig.setCurrentSelectMode(eventModify);
            fillLightConfig.setCurrentSelectOperation(heartTime);
        }
    }

    /**
     * Opens the alarm output screen when at least one of four output kinds was read with result 0.
     * Switch controls, or failing those three-mode triggers, are saved per device through
     * AlarmChannelManager and passed on as a channel list; alarm box and alarm light states are
     * passed as given. If no kind had any entries a toast is shown instead. When every read
     * failed, the toast appears for all but cloud type 11.
     */
    @Override
    public void showAlarmOutput(AllAlarmOutInfo info) {
        hideProgressDialog();
        if ((info.isHasAlarmLightMode() && info.getAlarmLightModeResult() == 0) ||
                (info.isHasAlarmboxMode() && info.getAlarmboxModeResult() == 0) ||
                (info.isHasSwithMode() && info.getSwithModeResult() == 0) ||
                (info.isHasThreeMode() && info.getThreeModeResult() == 0)) {
            Intent intent = new Intent();
            boolean hasAlarmState = false;
            // Each switch control becomes an AlarmChannel with its index and state; the list read
            // back from AlarmChannelManager after the update is what the screen receives.
            if (info.isHasSwithMode() && info.getAlarmCtrol().length > 0) {
                List<AlarmChannel> alarmChannels = new ArrayList<>();
                for (int i = 0; i < info.getAlarmCtrol().length; i++) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setNum(info.getAlarmCtrol()[i].index);
                    channel.setState(info.getAlarmCtrol()[i].state);
                    alarmChannels.add(channel);
                }

                AlarmChannelManager.instance()
                        .updateAlarmChannlsByDev(mPresenter.getDevice().getId(), alarmChannels, getString(StringRes2.setting_failed2));
                intent.putExtra("alarmout_channel", (Serializable) AlarmChannelManager.instance()
                        .getAlarmChannelsByDev(mPresenter.getDevice().getId()));
                intent.putExtra("alarmstate", "alarmstate");
                hasAlarmState = true;
            } else if (info.isHasThreeMode() && info.getAlarmTriggerMode().length > 0) {
                List<AlarmChannel> alarmChannels = new ArrayList<>();
                for (int i = 0; i < info.getAlarmTriggerMode().length; i++) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setNum(info.getAlarmTriggerMode()[i].index);
                    channel.setState(info.getAlarmTriggerMode()[i].mode);
                    alarmChannels.add(channel);
                }

                AlarmChannelManager.instance()
                        .updateAlarmChannlsByDev(mPresenter.getDevice().getId(), alarmChannels, getString(StringRes2.setting_failed2));
                intent.putExtra("alarmout_channel", (Serializable) AlarmChannelManager.instance()
                        .getAlarmChannelsByDev(mPresenter.getDevice().getId()));
                intent.putExtra("alarmstate", "alarmmode");
                hasAlarmState = true;
            }

            if (info.isHasAlarmboxMode() && info.getExAlarmOutputStates().size() > 0) {
                intent.putExtra("alarmboxalarmout_channel", info.getExAlarmOutputStates());
                intent.putExtra("alarmstate_and", "alarmboxmode");
                hasAlarmState = true;
            }

            // The toast sits in the light check's else, so it fires only when light states are
            // missing too. Example: only alarm box mode read with two states sets hasAlarmState
            // and the screen opens; only switch mode read with zero controls shows the toast.
            if (info.isHasAlarmLightMode() && info.getAlarmLightOutStates().size() > 0) {
                intent.putExtra("alarmlightout_channel", info.getAlarmLightOutStates());
                intent.putExtra("alarmstate_light", "alarmlightmode");
                hasAlarmState = true;
            } else {
                if (!hasAlarmState) {
                    this.showToastInfo(getString(StringRes2.device_no_alarm_out));
                    return;
                }
            }

            intent.putExtra("deviceId", mPresenter.getDevice().getId());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, AlarmOutActivity.class);
            goToActivityForResult(intent, 101);
        } else {
            if (mPresenter.getDevice().getCloudDevice() == null || mPresenter.getDevice().getCloudDevice().getDeviceType() != 11) {
                this.showToastInfo(StringRes2.device_no_alarm_out);
            }
        }
    }


    /**
     * Sets the screen up once the views exist. The view models are created, the intent is handed
     * to the presenter, share permissions are computed and rows hidden by them, and then the first
     * loads, observers and red points follow. Later steps call getDevice() freely, so the intent
     * is expected to carry a device.
     */
    @Override
    protected void initData() {
        ddnsViewModel = new ViewModelProvider(this).get(DDNSConfigViewModel.class);
        cloudUpgradeViewModel = new ViewModelProvider(this).get(CloudUpgradeViewModel.class);
        deviceSettingViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        // Every getDevice() below depends on this having parsed the intent.
        mPresenter.dispatchIntentData(getIntent());
        // Type 20 cloud devices read their permissions from the home device list; all other
        // devices ask the compatible provider, the message permission by the single "message" key.
        if (mPresenter != null && mPresenter.getDevice() != null
                && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 20) {
            checkSharePermission();
        } else {
            hasConfigFunction = ProviderManager.getDMSSDeviceCompatibleProvider().hasConfigureFunction(mPresenter.getDevice().getCloudDevice());
            hasMessagePermission = ProviderManager.getDMSSDeviceCompatibleProvider().hasSharePermissionFunctions(mPresenter.getDevice().getCloudDevice(), Collections.singletonList("message"));
        }

        // Hiding runs only after both flags are set, and onSetupDone follows with the rows already
        // filtered.
        hideSharedItems();
        mPresenter.onSetupDone();
        if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCloudDevice() != null &&
                this.mPresenter.getDevice().getCloudDevice().hasAbility("Dormant")) {
            this.mPresenter.stopScan();
        }
        // The UPnP view model kind follows the same id threshold as isLocalDevice: 1000000 and
        // above uses the cloud variant.
        if (mPresenter.getDevice().getId() >= 1000000) {
            upnpViewModel = new ViewModelProvider(this).get(UPnPDCouldViewModel.class);
        } else {
            upnpViewModel = new ViewModelProvider(this).get(UPnPLocalViewModel.class);
        }


        // ViewModelProvider returns the instance already created above for this owner and class,
        // so this reassignment keeps the same object.
        deviceSettingViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        // An updatable device where isLocalDevice() or isSharedDevice() holds gets a red point and
        // no text on the cloud row; updateCloudRedPoint below then rewrites the row from
        // getCanBeUpgrade().
        if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCanBeUpdate() == 1 && (isLocalDevice() || isSharedDevice())) {
            cloudItem.showRightRedPoint(true);
            cloudItem.showRightContent(false, "");
        }
        // Wires arrowSwitchItem's mode before the first loads start.
        initSwitchItem();

        refreshAbilities();

        // Observers are attached after the loads begin; LiveData delivers its latest value to an
        // observer once the owner is started, so a value posted before this point still arrives.
        observeViewModels();
        updateCloudAuthState();

        Device device = mPresenter.getDevice();
        // The anchor view and caption show only for cloud ids.
        if (device != null && device.getId() >= 1000000) {
            anchorView.setVisibility(View.VISIBLE);
            captionText.setVisibility(View.VISIBLE);
        } else {
            anchorView.setVisibility(View.GONE);
            captionText.setVisibility(View.GONE);
        }

        // Upgrade hint from the stored flag; only 1 counts as upgradable.
        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
            updateCloudRedPoint(mPresenter.getDevice().getCloudDevice().getCanBeUpgrade() == 1);
        }
        if (mPresenter != null) {
            updateEsfRedPoint(mPresenter.getDevice());
        }

        // Runs last so the auth layouts use the final permission flags.
        updateCloudItemVisibility();
    }

    @Override
    protected void initLayout() {
        // Inflates the combined settings layout that initView binds.
        setContentView(LayoutRes.activity_device_function_combine_layout);
    }

    @Override
    protected void initPresenter() {
        // Creates the concrete presenter and casts it to T unchecked; onClick also casts
        // mPresenter to DeviceSettingsPresenter for getDefenceState and selectChannels, so T has
        // to accept that class. The presenter gets the decor view to bind its own views.
        mPresenter = (T) new DeviceSettingsPresenter<>(this);
        mPresenter.bindView(getWindow().getDecorView());

    }

    private CommonItemView audioRecordItem;

    private CommonItemView alarmSoundItem;

    private CommonItemView noiseReductionItem;

    private CommonItemView soundLightItem;

    private CommonItemView noiseReductionLevelItem;

    private CommonItemView wifiSignalItem;

    private CommonItemView autoUpgradeItem;

    private DoubleWheelPickerDialog wheelPickerDialog;

    private CommonItemView deviceLocationItem;

    private CommonItemView ledIndicatorItem;

    private TextView doorbellBindTimeText;

    private TextView doorbellElectricityText;

    private TextView doorbellWireText;

    private CommonItemView imageSettingItem;

    private TextView doorbellWifiText;

    private CommonItemView deviceProtectItem;

    private TextView doorbellVersionText;

    private CommonItemView deviceRestartItem;

    private TextView doorbellModelText;

    private CommonItemView deviceUnbindItem;

    private ImageView mIv_body_light;

    private LinearLayout doorbellLayout;

    private CommonItemView doorbellItem;

    private LinearLayout cloudLayout;

    private View cloudDivider;

    private CommonItemView recordSettingItem;

    private TextView cloudEmptyText;

    private CommonItemView localStorageItem;

    private TextView cloudStatusText;

    private CommonItemView securityItem;

    private CommonItemView cloudUpgradeItem;

    private CommonItemView dateTimeItem;

    private CommonItemView linkageItem;

    private CommonItemView nightVisionItem;

    private CommonItemView motionDetectItem;

    private CommonItemView videoEncodeItem;

    private CommonItemView wifiItem;

    private View helpView;

    private View deleteView;

    private CommonItemView upnpItem;

    private View resetView;

    private CommonItemView smartTrackItem;

    private CommonItemView ddnsItem;

    private TextView mTv_title;

    private CommonItemView onvifItem;

    private View deviceHeaderView;

    private CommonItemView channelManageItem;

    private CommonItemView ntpItem;

    private View deviceHeaderArrow;

    private CommonItemView lightSettingItem;

    private View deviceIconView;

    private CommonItemView wirelessItem;

    private TextView deleteText;

    private View deviceNameEditView;

    private CommonItemView hardDiskItem;

    private TextView deviceSnText;

    private ImageView upgradeIcon;

    private LottieAnimationView upgradeAnimation;

    private CommonItemView accessoryItem;

    private TextView upgradeTitleText;

    private CommonItemView sleepModeItem;

    private CommonItemView talkbackItem;

    private TextView upgradeButton;

    private CommonItemView ringtoneItem;

    private CommonItemView alarmOutputItem;

    private TextView upgradeProgressText;

    private CommonItemView deviceShareItem;

    private CommonItemView keepAliveItem;

    private TextView upgradeVersionText;

    private View shareLayout;

    private CommonItemView rfItem;

    private TextView shareTitleText;

    private CommonItemView offlineNoticeItem;

    private TextView upgradeStatusText;

    private TextView shareCountText;

    private View standardLayout;

    private ImageView signalIcon;

    private View proLayout;

    private View upgradeLayout;

    private ImageView signalHelpIcon;

    private View proEntryView;

    private View cloudStorageView;

    private CommonItemView messageSwitchItem;

    private TextView cloudStorageText;

    private CommonItemView messageSettingItem;

    private TextView cloudStorageStatusText;

    private CommonItemView deviceVersionItem;

    private CommonItemView timeSyncItem;

    private CommonItemView modelItem;

    private CommonItemView snItem;

    private TpTextViewItemView mRl_timezone;

    private CommonItemView ipItem;

    private CommonItemView alarmScheduleItem;

    private CommonItemView macItem;

    private boolean settingsLoaded = false;

    private final List<View> listClick = new ArrayList<>();

    @Override
    protected void initView() {

        // Binds every row and wires its callbacks. Plain rows send taps to onClick, switch rows
        // send the negation of the reported state to a presenter setter, and each retry view shows
        // the spinner and re-runs that row's load. Some fields share one id: cloudSubItem and
        // noiseReductionLevelItem are the same rl_noise_reduction_level row, and alarmSecondItem
        // and audioRecordItem the same rl_audio_record row, so writes through either name reach
        // one view.
        batteryItem2 = findViewById(ResourceIds.battery_item2);
        alarmItem = findViewById(ResourceIds.alarm_item);
        // the noise reduction gear row (its only use): the level row that opens the gear picker
        cloudSubItem = findViewById(ResourceIds.rl_noise_reduction_level);
        cloudItem = findViewById(ResourceIds.cloud_item);
        recordItem = findViewById(ResourceIds.record_item);
        arrowSwitchItem = findViewById(ResourceIds.wide_dynamic);
        alarmLinkItem = findViewById(ResourceIds.alarm_link_item);
        audioSettingItem = findViewById(ResourceIds.audio_setting_item);
        cloudAuthItem = findViewById(ResourceIds.cloud_auth_item);
        timezoneTextItem = findViewById(ResourceIds.timezone_text_item);
        linkChannelNumText = findViewById(ResourceIds.link_channel_num_text);
        statusText = findViewById(ResourceIds.status_text);
        ipText = findViewById(ResourceIds.ip_text);
        labelOneText = findViewById(ResourceIds.label_one_text);
        deviceNameItem = findViewById(ResourceIds.device_name_item);
        labelTwoText = findViewById(ResourceIds.label_two_text);
        ledItem = findViewById(ResourceIds.led_item);
        labelFourText = findViewById(ResourceIds.label_four_text);
        audioItem2 = findViewById(ResourceIds.audio_item2);
        helpIcon = findViewById(ResourceIds.help_icon);
        lightItem = findViewById(ResourceIds.light_item);
        timeLayout = findViewById(ResourceIds.time_layout);
        fanSpeedItem = findViewById(ResourceIds.fan_speed_item);
        diskContainer = findViewById(ResourceIds.disk_container);
        // the audio encode (audio record) switch that setPushFlags shows, its only job: the audio record row
        alarmSecondItem = findViewById(ResourceIds.rl_audio_record);
        audioItem3 = findViewById(ResourceIds.audio_item3);
        labelSixText = findViewById(ResourceIds.label_six_text);
        ledItem2 = findViewById(ResourceIds.led_item2);
        titleText = findViewById(ResourceIds.title_text);
        maskItem = findViewById(ResourceIds.mask_item);
        commonItem = findViewById(ResourceIds.common_item);
        infoItem = findViewById(ResourceIds.info_item);
        faceItem = findViewById(ResourceIds.face_item);
        motionItem = findViewById(ResourceIds.motion_item);
        sceneItem = findViewById(ResourceIds.scene_item);
        alarmBoxItem = findViewById(ResourceIds.alarm_box_item);
        alarmBoxSecondItem = findViewById(ResourceIds.alarm_box_second_item);
        topBarView = findViewById(ResourceIds.top_bar_view);
        // Tapping the top bar opens the type-specific edit screen through onClick.
        topBarView.setOnClickListener(this);
        accessItem2 = findViewById(ResourceIds.access_item2);
        bottomView = findViewById(ResourceIds.bottom_view);
        cloudItem2 = findViewById(ResourceIds.cloud_item2);
        cloudText = findViewById(ResourceIds.cloud_text);
        cloudSwitchItem = findViewById(ResourceIds.cloud_switch_item);
        cloudStorageItem = findViewById(ResourceIds.cloud_storage_item);
        fanItem = findViewById(ResourceIds.fan_item);
        extraItem = findViewById(ResourceIds.extra_item);
        detailView = findViewById(ResourceIds.detail_view);
        cameraItem = findViewById(ResourceIds.camera_item);
        anchorView = findViewById(ResourceIds.anchor_view);
        groupItem = findViewById(ResourceIds.group_item);
        upgradeCountText = findViewById(ResourceIds.upgrade_count_text);
        animationView = findViewById(ResourceIds.animation_view);
        alarmOutItem = findViewById(ResourceIds.alarm_out_item);
        channelItem2 = findViewById(ResourceIds.channel_item2);
        cardItem = findViewById(ResourceIds.card_item);
        detailText2 = findViewById(ResourceIds.detail_text2);
        environmentSensorItem = findViewById(ResourceIds.environment_sensor_item);
        infoText = findViewById(ResourceIds.info_text);
        deviceItem = findViewById(ResourceIds.device_item);
        audioItem4 = findViewById(ResourceIds.audio_item4);
        dividerView = findViewById(ResourceIds.divider_view);
        keyItem = findViewById(ResourceIds.key_item);
        descriptionLabel = findViewById(ResourceIds.description_label);
        alarmModeText = findViewById(ResourceIds.alarm_mode_text);
        infoView = findViewById(ResourceIds.info_view);
        contentView2 = findViewById(ResourceIds.content_view2);
        contentView = findViewById(ResourceIds.content_view);
        lightIconImage = findViewById(ResourceIds.light_icon_image);
        cloudView = findViewById(ResourceIds.cloud_view);
        cloudPanel = findViewById(ResourceIds.cloud_panel);
        controlView = findViewById(ResourceIds.control_view);
        captionText = findViewById(ResourceIds.caption_text);
        autoLightItem = findViewById(ResourceIds.auto_light_item);
        captionTextTwo = findViewById(ResourceIds.caption_text_two);
        lanItem = findViewById(ResourceIds.lan_item);
        alarmDurationItem = findViewById(ResourceIds.alarm_duration_item);
        accessItem = findViewById(ResourceIds.access_item);
        mapItem = findViewById(ResourceIds.map_item);
        deviceStatusItem = findViewById(ResourceIds.device_status_item);
        deviceLockItem = findViewById(ResourceIds.device_lock_item);
        hotspotItem = findViewById(ResourceIds.hotspot_item);
        versionProgressView = findViewById(ResourceIds.version_progress_view);
        deviceNameItem2 = findViewById(ResourceIds.device_name_item2);
        alarmSecondItem2 = findViewById(ResourceIds.alarm_second_item2);
        lockItem = findViewById(ResourceIds.lock_item);
        ledTextItem = findViewById(ResourceIds.led_text_item);
        eventResultItem = findViewById(ResourceIds.event_result_item);
        ptzStepItem = findViewById(ResourceIds.ptz_step_item);
        securityItem1 = findViewById(ResourceIds.security_item1);
        advancedItem1 = findViewById(ResourceIds.advanced_item1);
        securityItem3 = findViewById(ResourceIds.security_item3);
        doorSwitchItem = findViewById(ResourceIds.door_switch_item);
        moreSettingsItem3 = findViewById(ResourceIds.more_settings_item3);
        advancedItem6 = findViewById(ResourceIds.advanced_item6);
        generalTitle = findViewById(ResourceIds.general_title);
        deviceInfoTitle = findViewById(ResourceIds.device_info_title);
        advancedTitle = findViewById(ResourceIds.advanced_title);
        generalItem4 = findViewById(ResourceIds.general_item4);
        securityTitle = findViewById(ResourceIds.security_title);
        generalItem3 = findViewById(ResourceIds.general_item3);
        moreSettingsTitle = findViewById(ResourceIds.more_settings_title);
        cloudItem1 = findViewById(ResourceIds.cloud_item1);
        cloudTitle = findViewById(ResourceIds.cloud_title);
        cloudItem3 = findViewById(ResourceIds.cloud_item3);
        advancedItem11 = findViewById(ResourceIds.advanced_item11);
        advancedItem10 = findViewById(ResourceIds.advanced_item10);
        generalItem8 = findViewById(ResourceIds.general_item8);
        generalItem9 = findViewById(ResourceIds.general_item9);
        cloudItem4 = findViewById(ResourceIds.cloud_item4);
        generalItem5 = findViewById(ResourceIds.general_item5);
        advancedItem5 = findViewById(ResourceIds.advanced_item5);
        alarmRingItem = findViewById(ResourceIds.alarm_ring_item);
        advancedItem2 = findViewById(ResourceIds.advanced_item2);
        advancedItem4 = findViewById(ResourceIds.advanced_item4);
        generalItem7 = findViewById(ResourceIds.general_item7);
        moreSettingsItem4 = findViewById(ResourceIds.more_settings_item4);
        deviceInfoItem1 = findViewById(ResourceIds.device_info_item1);
        moreSettingsItem5 = findViewById(ResourceIds.more_settings_item5);
        deviceInfoItem2 = findViewById(ResourceIds.device_info_item2);
        advancedItem3 = findViewById(ResourceIds.advanced_item3);
        moreSettingsItem2 = findViewById(ResourceIds.more_settings_item2);
        videoStandardItem = findViewById(ResourceIds.video_standard_item);
        deviceInfoItem3 = findViewById(ResourceIds.device_info_item3);
        sensorSwitchItem = findViewById(ResourceIds.sensor_switch_item);
        sensorNameText = findViewById(ResourceIds.sensor_name_text);
        generalItem6 = findViewById(ResourceIds.general_item6);
        sensorFeatureText = findViewById(ResourceIds.sensor_feature_text);
        advancedItem12 = findViewById(ResourceIds.advanced_item12);
        generalLayout = findViewById(ResourceIds.general_layout);
        sensorTitleText = findViewById(ResourceIds.sensor_title_text);
        doorStateImage = findViewById(ResourceIds.door_state_image);
        generalItem1 = findViewById(ResourceIds.general_item1);
        generalItem2 = findViewById(ResourceIds.general_item2);
        advancedItem8 = findViewById(ResourceIds.advanced_item8);
        recordTitleItem = findViewById(ResourceIds.record_title_item);
        moreSettingsItem6 = findViewById(ResourceIds.more_settings_item6);
        advancedItem7 = findViewById(ResourceIds.advanced_item7);
        advancedItem9 = findViewById(ResourceIds.advanced_item9);
        securityItem2 = findViewById(ResourceIds.security_item2);
        moreSettingsItem1 = findViewById(ResourceIds.more_settings_item1);
        accessItem3 = findViewById(ResourceIds.access_item3);
        deviceItem2 = findViewById(ResourceIds.device_item2);
        chimeItem2 = findViewById(ResourceIds.chime_item2);

        ImageView mIv_backbutton = (ImageView) findViewById(ResourceIds.iv_backbutton);
        mIv_backbutton.setBackgroundResource(DrawableRes2.backIcon);
        mIv_backbutton.setVisibility(View.VISIBLE);
        // The back button reaches onClick, which finishes the screen.
        mIv_backbutton.setOnClickListener(this);

        mTv_title = findViewById(ResourceIds.tv_title);
        mTv_title.setText(StringRes2.deviceSettingsTitle);
        mIv_body_light = findViewById(ResourceIds.iv_body_light);
        // The existing background is cleared before the icon resource is set.
        mIv_body_light.setBackground(null);
        mIv_body_light.setBackgroundResource(DrawableRes2.bodyLightIcon);
        mIv_body_light.setOnClickListener(this);

        deviceHeaderView = findViewById(ResourceIds.rl_device_header);
        deviceHeaderView.setOnClickListener(this);
        deviceHeaderArrow = findViewById(ResourceIds.iv_device_header_arrow);
        deviceIconView = findViewById(ResourceIds.rl_device_icon);
        deviceIconView.setOnClickListener(this);
        deviceNameText = findViewById(ResourceIds.tv_device_name);
        deviceNameEditView = findViewById(ResourceIds.iv_device_name_edit);
        deviceSnText = findViewById(ResourceIds.tv_device_sn);
        deviceSnText.setOnClickListener(this);

        upgradeIcon = findViewById(ResourceIds.iv_upgrade);
        upgradeAnimation = findViewById(ResourceIds.lav_upgrade);
        upgradeTitleText = findViewById(ResourceIds.tv_upgrade_title);
        upgradeButton = findViewById(ResourceIds.tv_upgrade_button);
        upgradeButton.setOnClickListener(this);
        upgradeProgressText = findViewById(ResourceIds.tv_upgrade_progress);
        upgradeVersionText = findViewById(ResourceIds.tv_upgrade_version);
        upgradeStatusText = findViewById(ResourceIds.tv_upgrade_status);
        upgradeLayout = findViewById(ResourceIds.ll_upgrade);

        cloudStorageView = findViewById(ResourceIds.rl_cloud_storage);
        listClick.add(cloudStorageView);
        cloudStorageView.setOnClickListener(this);
        cloudStorageText = findViewById(ResourceIds.tv_cloud_storage);
        cloudStorageStatusText = findViewById(ResourceIds.tv_cloud_storage_status);

        messageSwitchItem = findViewById(ResourceIds.rl_message_switch);
        // Message switch: retry reloads through showHelp, and a toggle is reported to analytics
        // and sent as the negated state through setFlagF.
        messageSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                messageSwitchItem.showLoading(true);
                mPresenter.showHelp();
            }

            @Override
            public void onSwitchClick(boolean check) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_msg_switch.toString());
                mPresenter.setFlagF(!check);
            }
        });

        messageSettingItem = findViewById(ResourceIds.rl_message_setting);
        messageSettingItem.setOnClickListener(this);

        shareLayout = findViewById(ResourceIds.rl_share);
        shareLayout.setOnClickListener(this);
        shareTitleText = findViewById(ResourceIds.tv_share_title);
        shareCountText = findViewById(ResourceIds.tv_share_count);

        signalIcon = findViewById(ResourceIds.iv_signal);
        signalHelpIcon = findViewById(ResourceIds.iv_signal_help);
        signalHelpIcon.setOnClickListener(this);

        audioRecordItem = findViewById(ResourceIds.rl_audio_record);
        // Audio record switch: retry reloads through saveSettings and a toggle goes to setOptionA;
        // this is the same view that alarmSecondItem names.
        audioRecordItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                audioRecordItem.showLoading(true);
                mPresenter.saveSettings();
            }

            @Override
            public void onSwitchClick(boolean check) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_audio_record.toString());
                mPresenter.setOptionA(!check);
            }
        });

        noiseReductionItem = findViewById(ResourceIds.rl_noise_reduction);
        // Noise switch: a toggle sends the new state together with the gear text currently shown
        // on the level row, so the gear is kept; retry reloads the whole state.
        noiseReductionItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                noiseReductionItem.showLoading(true);
                requestNoiseReduction();
            }

            @Override
            public void onSwitchClick(boolean check) {
                updateNoiseReduction(!check, noiseReductionLevelItem.getRightContent());
            }
        });

        noiseReductionLevelItem = findViewById(ResourceIds.rl_noise_reduction_level);
        // The level row's retry reloads the same noise state; its tap is handled by the throttled
        // listener below.
        noiseReductionLevelItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                noiseReductionLevelItem.showLoading(true);
                requestNoiseReduction();
            }
        });

        // Throttled: repeated taps within 600 ms are ignored
        ViewKt2.clickWithTrigger(noiseReductionLevelItem, 600L, this::onGearItemClick);

        nightVisionItem = findViewById(ResourceIds.rl_night_vision);
        nightVisionItem.setOnClickListener(this);
        // Night vision retry reloads through loadNightVision.
        nightVisionItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                nightVisionItem.showLoading(true);
                mPresenter.loadNightVision();
            }
        });

        motionDetectItem = findViewById(ResourceIds.rl_motion_detect);
        motionDetectItem.setOnClickListener(this);

        alarmSettingItem = findViewById(ResourceIds.rl_alarm_setting);
        listClick.add(alarmSettingItem);
        alarmSettingItem.setOnClickListener(this);

        alarmScheduleItem = findViewById(ResourceIds.rl_alarm_schedule);
        listClick.add(alarmScheduleItem);
        alarmScheduleItem.setOnClickListener(this);

        alarmSoundItem = findViewById(ResourceIds.rl_alarm_sound);
        listClick.add(alarmSoundItem);
        alarmSoundItem.setOnClickListener(this);

        recordSettingItem = findViewById(ResourceIds.rl_record_setting);
        recordSettingItem.setOnClickListener(this);

        localStorageItem = findViewById(ResourceIds.rl_local_storage);
        localStorageItem.setOnClickListener(this);

        imageSettingItem = findViewById(ResourceIds.rl_image_setting);
        imageSettingItem.setOnClickListener(this);

        cloudUpgradeItem = findViewById(ResourceIds.rl_cloud_upgrade);
        cloudUpgradeItem.setOnClickListener(this);
        // The upgrade row's tap goes through onClick's defence check; its retry re-queries the
        // upgrade state, answered in showUpgradeCheck.
        cloudUpgradeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                cloudUpgradeItem.showLoading(true);
                mPresenter.queryUpgradeState();
            }
        });

        dateTimeItem = findViewById(ResourceIds.rl_date_time);
        dateTimeItem.setOnClickListener(this);

        wifiItem = findViewById(ResourceIds.rl_wifi);
        wifiItem.setOnClickListener(this);

        channelItem = findViewById(ResourceIds.rl_channel);
        channelItem.setOnClickListener(this);

        privacyItem = findViewById(ResourceIds.rl_privacy);
        privacyItem.setOnClickListener(this);

        chimeItem = findViewById(ResourceIds.rl_chime);
        chimeItem.setOnClickListener(this);

        deviceProtectItem = findViewById(ResourceIds.rl_device_protect);
        // Device protect switch: retry calls retrySetup, and toggles go to setFlagI as the negated
        // state.
        deviceProtectItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                deviceProtectItem.showLoading(true);
                mPresenter.retrySetup();
            }

            @Override
            public void onSwitchClick(boolean check) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_xvr_protect.toString());
                mPresenter.setFlagI(!check);
            }
        });

        doorbellItem = findViewById(ResourceIds.rl_doorbell);
        doorbellItem.setOnClickListener(this);

        ringtoneItem = findViewById(ResourceIds.rl_ringtone);
        ringtoneItem.setOnClickListener(this);

        deviceShareItem = findViewById(ResourceIds.rl_device_share);
        listClick.add(deviceShareItem);
        deviceShareItem.setOnClickListener(this);

        deviceVersionItem = findViewById(ResourceIds.rl_device_version);
        deviceVersionItem.setOnClickListener(this);

        modelItem = findViewById(ResourceIds.rl_model);
        modelItem.setOnClickListener(this);
        // Disabled right after wiring, so the model row takes no taps.
        modelItem.setEnabled(false);

        snItem = findViewById(ResourceIds.rl_sn);
        snItem.setOnClickListener(this);

        ipItem = findViewById(ResourceIds.rl_ip);
        ipItem.setOnClickListener(this);

        macItem = findViewById(ResourceIds.rl_mac);
        listClick.add(macItem);
        macItem.setOnClickListener(this);

        smartTrackItem = findViewById(ResourceIds.rl_smart_track);
        smartTrackItem.setOnClickListener(this);

        pirItem = findViewById(ResourceIds.rl_pir);
        pirItem.setOnClickListener(this);

        lightSettingItem = findViewById(ResourceIds.rl_light_setting);
        lightSettingItem.setOnClickListener(this);

        deviceLocationItem = findViewById(ResourceIds.rl_device_location);
        listClick.add(deviceLocationItem);
        deviceLocationItem.setOnClickListener(this);

        wirelessItem = findViewById(ResourceIds.rl_wireless);
        listClick.add(wirelessItem);
        wirelessItem.setOnClickListener(this);
        wirelessItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                wirelessItem.showLoading(true);
                mPresenter.refreshSettings();
            }
        });

        hardDiskItem = findViewById(ResourceIds.rl_hard_disk);
        listClick.add(hardDiskItem);
        hardDiskItem.setOnClickListener(this);
        hardDiskItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                hardDiskItem.showLoading(true);
                mPresenter.queryHardDiskState();
            }
        });

        accessoryItem = findViewById(ResourceIds.rl_accessory);
        listClick.add(accessoryItem);
        accessoryItem.setOnClickListener(this);

        sleepModeItem = findViewById(ResourceIds.rl_sleep_mode);
        listClick.add(sleepModeItem);
        // Sleep mode switch: retry goes through stopScan, toggles through setSleepMode.
        sleepModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                sleepModeItem.showLoading(true);
                mPresenter.stopScan();
            }

            @Override
            public void onSwitchClick(boolean check) {
                mPresenter.setSleepMode(!check);
            }
        });

        timeSyncItem = findViewById(ResourceIds.rl_time_sync);
        listClick.add(timeSyncItem);
        timeSyncItem.setOnClickListener(this);
        timeSyncItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                timeSyncItem.showLoading(true);
                mPresenter.queryDeviceTime();
            }
        });

        // rl_battery is the row where refreshAbilities and the DDNS observer write the DDNS alias
        // and retry state.
        batteryItem = findViewById(ResourceIds.rl_battery);
        listClick.add(batteryItem);
        batteryItem.setOnClickListener(this);
        batteryItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {

            }
        });

        soundLightItem = findViewById(ResourceIds.rl_sound_light);
        soundLightItem.setOnClickListener(this);
        soundLightItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                soundLightItem.showLoading(true);
                mPresenter.loadSoundLight();
            }
        });

        deviceRestartItem = findViewById(ResourceIds.rl_device_restart);
        listClick.add(deviceRestartItem);
        deviceRestartItem.setOnClickListener(this);

        deviceUnbindItem = findViewById(ResourceIds.rl_device_unbind);
        listClick.add(deviceUnbindItem);
        deviceUnbindItem.setOnClickListener(this);

        networkItem = findViewById(ResourceIds.rl_network);
        networkItem.setOnClickListener(this);

        securityItem = findViewById(ResourceIds.rl_security);
        securityItem.setOnClickListener(this);

        deleteText = findViewById(ResourceIds.tv_delete);
        deleteView = findViewById(ResourceIds.rl_delete);
        deleteView.setOnClickListener(this);

        channelManageItem = findViewById(ResourceIds.rl_channel_manage);
        channelManageItem.setOnClickListener(this);

        helpView = findViewById(ResourceIds.rl_help);
        helpView.setOnClickListener(this);

        resetView = findViewById(ResourceIds.rl_reset);
        listClick.add(resetView);
        resetView.setOnClickListener(this);

        ledIndicatorItem = findViewById(ResourceIds.rl_led_indicator);
        ledIndicatorItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ledIndicatorItem.showLoading(true);
                mPresenter.finishSetup();
            }

            @Override
            public void onSwitchClick(boolean check) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_led_indicator.toString());
                mPresenter.setFlagH(!check);
            }
        });

        doorbellBindTimeText = findViewById(ResourceIds.tv_doorbell_bindtime);
        doorbellElectricityText = findViewById(ResourceIds.tv_doorbell_electricity);
        doorbellWireText = findViewById(ResourceIds.tv_doorbell_wire);
        doorbellWifiText = findViewById(ResourceIds.tv_doorbell_wifi);
        doorbellVersionText = findViewById(ResourceIds.tv_doorbell_version);
        doorbellModelText = findViewById(ResourceIds.tv_doorbell_model);
        doorbellLayout = findViewById(ResourceIds.ll_doorbell);

        cloudLayout = findViewById(ResourceIds.ll_cloud);
        cloudDivider = findViewById(ResourceIds.v_cloud_divider);
        cloudEmptyText = findViewById(ResourceIds.tv_cloud_empty);
        cloudStatusText = findViewById(ResourceIds.tv_cloud_status);

        encryptItem = findViewById(ResourceIds.rl_encrypt);
        encryptItem.setOnClickListener(this);

        linkageItem = findViewById(ResourceIds.rl_linkage);
        linkageItem.setOnClickListener(this);

        wifiSignalItem = findViewById(ResourceIds.rl_wifi_signal);

        autoUpgradeItem = findViewById(ResourceIds.rl_auto_upgrade);
        autoUpgradeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                autoUpgradeItem.showLoading(true);
                mPresenter.loadAutoUpgrade();
            }

            @Override
            public void onSwitchClick(boolean check) {
                mPresenter.setAutoUpgrade(!check);
            }
        });

        videoEncodeItem = findViewById(ResourceIds.rl_video_encode);
        videoEncodeItem.setOnClickListener(this);
        videoEncodeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                videoEncodeItem.showLoading(true);
                mPresenter.loadVideoEncode(false);
            }
        });

        cloudConfigItem = findViewById(ResourceIds.rl_cloud_config);
        cloudConfigItem.setOnClickListener(this);

        upnpItem = findViewById(ResourceIds.rl_upnp);
        listClick.add(upnpItem);
        upnpItem.setOnClickListener(this);
        // UPnP row: retry re-reads the status, the switch callback only records the reported state
        // in dialogShown, which showVersionInfo also writes, and the title icon opens a help
        // document page.
        upnpItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                upnpItem.showLoading(true);
                upnpViewModel.getUPnPStatus(mPresenter.getDevice());
            }

            @Override
            public void onSwitchClick(boolean check) {
                dialogShown = check;
            }

            @Override
            public void onTitleRightIconClick() {
                ProviderManager.getDMSSMainProvider().goToWebDocPage(DeviceFunctionCombineActivity.this, "https://docs.example/test/UPnP%E8%AF%B4%E6%98%8E.pdf", getString(StringRes2.upnpDocTitle));
            }
        });

        ddnsItem = findViewById(ResourceIds.rl_ddns);
        listClick.add(ddnsItem);
        ddnsItem.setOnClickListener(this);
        // DDNS row retry: fetch the list, then a null list shows the retry view and any other list
        // re-reads the stored config for the alias.
        ddnsItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ddnsItem.showLoading(true);
                ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<DDNSConfig> arrayList) {
                        if (arrayList == null) {
                            ddnsItem.showErrorView(true);
                        } else {
                            ddnsViewModel.queryDDNSConfigFromDB(mPresenter.getDevice());
                        }
                        return null;
                    }
                });
            }

            @Override
            public void onTitleRightIconClick() {
                ProviderManager.getDMSSMainProvider().goToWebDocPage(DeviceFunctionCombineActivity.this, "https://docs.example/test/DDNS%E8%AF%B4%E6%98%8E.pdf", getString(StringRes2.ddnsDocTitle));
            }
        });

        onvifItem = findViewById(ResourceIds.rl_onvif);
        onvifItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                onvifItem.showLoading(true);
                mPresenter.loadOnvif();
            }

            @Override
            public void onSwitchClick(boolean check) {
                mPresenter.setOnvif(!check);
            }
        });

        ntpItem = findViewById(ResourceIds.rl_ntp);
        ntpItem.setOnClickListener(this);
        ntpItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ntpItem.showLoading(true);
                mPresenter.loadNtp();
            }
        });

        talkbackItem = findViewById(ResourceIds.rl_talkback);
        talkbackItem.setOnClickListener(this);

        alarmOutputItem = findViewById(ResourceIds.rl_alarm_out);
        alarmOutputItem.setOnClickListener(this);
        alarmOutputItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {

            }
        });

        keepAliveItem = findViewById(ResourceIds.rl_keep_alive);
        keepAliveItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                keepAliveItem.showLoading(true);
                mPresenter.loadKeepAlive();
            }

            @Override
            public void onSwitchClick(boolean check) {
                mPresenter.setKeepAlive(!check);
            }
        });

        rfItem = findViewById(ResourceIds.rl_rf);
        rfItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                rfItem.showLoading(true);
                mPresenter.loadRf();
            }

            @Override
            public void onSwitchClick(boolean check) {
                mPresenter.setRf(!check);
            }
        });

        offlineNoticeItem = findViewById(ResourceIds.rl_offline_notice);
        listClick.add(offlineNoticeItem);
        offlineNoticeItem.setOnClickListener(this);

        standardLayout = findViewById(ResourceIds.ll_standard);
        proLayout = findViewById(ResourceIds.ll_pro);
        proEntryView = findViewById(ResourceIds.rl_pro_entry);
        // The Pro app shows its own section instead of the standard one
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            standardLayout.setVisibility(View.GONE);
            proLayout.setVisibility(View.VISIBLE);
            proEntryView.setVisibility(View.VISIBLE);
            proEntryView.setOnClickListener(this);
        } else {
            standardLayout.setVisibility(View.VISIBLE);
            proLayout.setVisibility(View.GONE);
            proEntryView.setVisibility(View.GONE);
        }

        dolynkNameItem = findViewById(ResourceIds.rl_dolynk_name);
        dolynkNameItem.setOnClickListener(this);

        tpStorageText = findViewById(ResourceIds.tv_dolynk_storage);

        tpRecordText = findViewById(ResourceIds.tv_dolynk_record);
        tpRecordText.setOnClickListener(this);

        tpInfoItem = findViewById(ResourceIds.tv_dolynk_info);

        mRl_timezone = findViewById(ResourceIds.tv_timezone);
        listClick.add(mRl_timezone);
        mRl_timezone.setOnClickListener(this);

        // The remote row starts hidden, though showAlarmOutputName still writes its value.
        tpHiddenText = findViewById(ResourceIds.tv_remote);
        tpHiddenText.setVisibility(View.GONE);

        audioItem = findViewById(ResourceIds.rl_audio);
        audioItem.setOnClickListener(this);

        cloudExtraItem = findViewById(ResourceIds.rl_extra);
        cloudExtraItem.setOnClickListener(this);
        cloudExtraItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
            }
        });

        cloudStatusItem = findViewById(ResourceIds.rl_cloud_status);
        cloudStatusItem.setOnClickListener(this);
        // Cloud status row retry reloads through showAdvanced, the same call refreshAbilities
        // makes for it.
        cloudStatusItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                cloudStatusItem.showLoading(true);
                mPresenter.showAdvanced();
            }
        });

    }

    /**
     * PTZ step row; showRecordMessage writes the level text into it.
     */
    private CommonItemView ptzStepItem;

    /**
     * Hides lanItem and recomputes section titles; showFillLight calls this when a model is
     * rejected.
     */
    @Override
    public void hideAlarmOutput() {
        if (lanItem != null) {

            lanItem.setVisibility(View.GONE);

            clearSensorView();
        }
    }

    /**
     * Writes the name to the remote row, which initView hides.
     */
    @Override
    public void showAlarmOutputName(String name) {
        tpHiddenText.setValueText(name);
    }

    /**
     * Shows a state text in the status label and hides contentView2; enabled false keeps the
     * label's space with INVISIBLE rather than removing it.
     */
    @Override
    public void showAlarmOutputState(String text, boolean enabled) {
        contentView2.setVisibility(View.GONE);

        statusText.setVisibility(View.VISIBLE);

        if (enabled) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.INVISIBLE);
        }
        statusText.setTextColor(getResources().getColor(ColorRes2.state_text_color));
        statusText.setText(text);
    }

    /**
     * Shows the device name in the detail and header texts, and in the name row when isDolynkPro()
     * holds; onActivityResult reuses this after a rename of a type 19 device.
     */
    @Override
    public void showEventStatus(String detailStatus) {
        detailText2.setText(detailStatus);
        titleText.setText(StringRes2.device_name_title);
        deviceNameText.setText(detailStatus);
        if (ProviderManager.getAppProvider().isDolynkPro()){
            dolynkNameItem.setValueText(detailStatus);
        }

    }

    /**
     * On success keeps the manual-record state for the fire alarm screen and shows the enabled or
     * disabled text on accessItem2; on failure shows the retry view.
     */
    @Override
    public void setRecordFlags(boolean setSuccess, boolean manualRecord) {
        if (setSuccess){
            enabled = manualRecord;
            String text = getString(manualRecord ? StringRes2.state_enabled : StringRes2.state_disabled);
            accessItem2.showRightContent(text);
        } else {
            accessItem2.showErrorView(true);
        }
    }

    /**
     * On success shows the level's text on the PTZ row and stores the raw level in the presenter;
     * on failure shows the retry view unless silent is set.
     */
    @Override
    public void showRecordMessage(boolean success, String stepLevel, boolean silent) {
        if (success) {
            ptzStepItem.showRightContent(PTZHelper.Companion.getStepStrByStepLevel(stepLevel, this));
            ((DeviceSettingPresenter)mPresenter).setSettingValue(stepLevel);
        } else if (!silent) {
            ptzStepItem.showErrorView(true);
        }
    }

    @Override
    public void showRecordPanel() {
        showToast(StringRes2.operation_tip);
    }

    /**
     * Refreshes rows by request code after a screen opened from here returns. Several blocks
     * ignore the result code and so also run after a cancel. super is called last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 200 comes from the edit, time zone and name screens, and 204 is handled the same way:
        // startUpload runs and a DEVICE_NAME_MODITY event carries the id and current name.
        if (requestCode == 200 || requestCode == 204) {
            if (mPresenter != null) {
                ((DeviceSettingPresenter)mPresenter).startUpload();
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", String.valueOf(((DeviceSettingPresenter)mPresenter).getDevice().getId()));
                bundle.putString("devName", ((DeviceSettingPresenter)mPresenter).getDevice().getDeviceName());
                CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle);
                // Cloud devices other than types 18 and 19, and all local ids, get onSetupDone; a
                // type 19 device instead gets its name redrawn locally, and type 18 gets neither.
                if ((((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() != 18 && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() != 19) || ((DeviceSettingPresenter)mPresenter).getDevice().getId() < 1000000) {
                    ((DeviceSettingPresenter)mPresenter).onSetupDone();
                } else{

                    if (((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() == 19 && ((DeviceSettingPresenter)mPresenter).getDevice() != null ){
                        showEventStatus(((DeviceSettingPresenter)mPresenter).getDevice().getDeviceName());
                    }
                }
            }
        }

        // Result 403 for request 200 carries a new link channel count; -1 means none was sent and
        // leaves the text as it was.
        if (requestCode == 200 && resultCode == 403) {
            int channelNum = data.getIntExtra("linkChannelNum", -1);
            if (channelNum != -1) {
                linkChannelNumText.setText(String.valueOf(channelNum));
            }
        }

        // A positive share count shows the shared label; zero or less clears it.
        if (requestCode == 201 && data != null) {
            int shareNum = data.getIntExtra("CurrentShareNum", 0);
            if (shareNum > 0) {
                commonItem.showRightContent(getString(StringRes2.state_shared));
            } else {
                commonItem.showRightContent("");
            }
        }

        // RESULT_OK (-1) for request 118: the first selected id is passed on only when the
        // returned eventId is 154.
        if (requestCode == 118 && resultCode == -1) {
            int eventID = data.getIntExtra("eventId", 0);
            ArrayList<Integer> enableEventList = data.getIntegerArrayListExtra("item_selected_ids");
            int currentEnableEvent = enableEventList.get(0);
            if (eventID == 154) {
                ((DeviceSettingPresenter)mPresenter).selectSetting(currentEnableEvent);
            }
        }

        // 208 comes from the solar system and stream config screens: startUpload runs, then
        // onSetupDone for cloud devices other than types 18 and 19.
        if (requestCode == 208) {
            if (mPresenter != null) {
                ((DeviceSettingPresenter)mPresenter).startUpload();
                if (((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice() != null && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() != 18 && ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getDeviceType() != 19) {
                    ((DeviceSettingPresenter)mPresenter).onSetupDone();
                }
            }
        }

        // From the Wi-Fi list (request 304), results 302 and 305 carrying a Wi-Fi info object show
        // its SSID on the result row.
        if (requestCode == 304) {
            if ((resultCode == 302 || resultCode == 305) && data != null) {
                CurWifiInfo wifiInfo = (CurWifiInfo)data.getSerializableExtra("curWifiInfo");
                if (wifiInfo != null) {
                    showEventResult(true, wifiInfo.getSSID());
                }
            }
        }

        // Result 301 from the Wi-Fi list reloads settings through refreshSettings.
        if (requestCode == 304
                && resultCode == 301) {
            LogHelper.d("blue", "DEVICE_SETTING_NET_CONFIG_FINISH", null);
            ((DeviceSettingPresenter)mPresenter).refreshSettings();
        }
        // After the encryption screen (203) the row shows enabled when the cloud device's encrypt
        // mode is 1, else nothing; a cloud device must be present here.
        if (requestCode == 203) {
            LogUtil.d("lyw", "requestCode is enter DEVICE_SETTING_VIDEO_ENCRYPTION");
            ((DeviceSettingPresenter)mPresenter).startUpload();
            String enableVideoEncryption = ((DeviceSettingPresenter)mPresenter).getDevice().getCloudDevice().getEncryptMode() == 1
                    ? getString(StringRes2.state_enabled) : "";
            encryptItem.showRightContent(enableVideoEncryption);
        }
        // Result 402 from the frame-rate screen (401) stores the returned type; 1 shows PAL, any
        // other non-zero value NTSC, and 0 keeps the old text.
        if (requestCode == 401 && resultCode == 402 && data != null) {
            frameRateType = data.getIntExtra("frameRateTypeSave", 0);
            if (frameRateType != 0) {
                alarmLinkItem.showRightContent(frameRateType == 1 ? "PAL" : "NTSC");
            }
        }
        // Reload the DDNS config of the device after returning
        if(requestCode == 5050 ){
            ddnsViewModel.queryDDNSConfigFromDB(((DeviceSettingPresenter)mPresenter).getDevice());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private CommonItemView commonSettingItem;

    private boolean hasCloudUpgrade = false;

    @Override
    public void onClick(View v) {
        // Routes taps by view id. A blank intent is made up front; most branches fill it and start
        // a screen, some replace it, and ids without a branch do nothing. Branches guarded by
        // selectChannels or getDefenceState refuse to open their screen while the state is
        // defence.
        int id = v.getId();
        Intent intent = new Intent();

        if (id == ResourceIds.iv_backbutton) {
            hideEventLoading();

        } else if (id == ResourceIds.top_bar_view ||
                id == ResourceIds.bottom_box) {
			// Opens the edit screen matching the device kind, always for request 200, so
			// onActivityResult refreshes the name afterwards.
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_edit.toString());
            if (mPresenter.getDevice() != null) {
                Class clazz = DeviceDetailActivity.class;
                // id 不小于 1000000 的为云端设备
                if (mPresenter.getDevice().getId() >= 1000000) {
                    // Cloud devices get the defence state name, both device objects and the
                    // firmware text kept from showVersionInfo.
                    intent.putExtra("defence", ((DeviceSettingsPresenter) mPresenter).getDefenceState().name());
                    intent.putExtra("device_arc", mPresenter.getDevice());
                    intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
                    intent.putExtra("firmware", deviceSn);
                    clazz = CloudDeviceEditActivity2.class;
                    intent.setClass(this, clazz);
                } else if (mPresenter.getDevice().getType() == 0 ||
                        mPresenter.getDevice().getType() == 4) {
                    // getType() 0 and 4 use the default DeviceDetailActivity, with 4 flagged as
                    // door access; 1 uses the door detail screen with the IP.
                    intent.putExtra("type", "edit");
                    intent.putExtra("id", mPresenter.getDevice().getId());
                    intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                    intent.putExtra("isDoorAccess", mPresenter.getDevice().getType() == 4);
                    intent.setClass(this, clazz);
                } else if (mPresenter.getDevice().getType() == 1) {
                    intent.putExtra("type", "edit");
                    intent.putExtra("id", mPresenter.getDevice().getId());
                    intent.putExtra("ip", mPresenter.getDevice().getIp());
                    intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                    clazz = DoorDeviceDetailActivity.class;
                    intent.setClass(this, clazz);
                } else if (mPresenter.getDevice().getType() == 2 ||
                        mPresenter.getDevice().getType() == 3) {
                    // Types 2 and 3 use the alarm box screen with getIp() as sn; type 3 adds
                    // deviceType 3 and flag true. Any other type returns without opening anything.
                    intent.setClass(this, AlarmBoxDetailActivity.class);
                    intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                    intent.putExtra("sn", mPresenter.getDevice().getIp());
                    intent.putExtra("id", mPresenter.getDevice().getId());
                    intent.putExtra("type", mPresenter.getDevice().getDeviceType());
                    intent.putExtra("action", 0);
                    if (mPresenter.getDevice().getType() == 3)
                    {
                        intent.putExtra("deviceType", 3);
                        intent.putExtra("flag", true);
                    }
                } else {
                    return;
                }
                goToActivityForResult(intent, 200);
            }
            else
            {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else if (id == ResourceIds.devicesetting_msg_receive_ll) {
            intent = new Intent(this, MsgReceiveActivity.class);
            // channelNum is sent as a string: the setting count when the type is not 12 and the
            // count is not -1, otherwise "0".
            intent.putExtra("deviceSN", mPresenter.getDevice().getCloudDevice().getSN());
            intent.putExtra("channelNum", mPresenter.getDevice().getCloudDevice().getDeviceType() != 12
                    && mPresenter.getSettingCount() != -1 ? String.valueOf(mPresenter.getSettingCount()) : "0");
            goToActivity(intent);
        } else if (id == ResourceIds.sv_enable_cloud_update) {
            // Asks for the opposite of helpIcon's current selected state.
            mPresenter.setAlarmSubscribe(!helpIcon.isSelected());

        } else if (id == ResourceIds.rl_ringtone) { // 铃声
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceAboutRingToneActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_gcm_config_ll) {
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            intent.setClass(this, AboutDBConfig1x7Activity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.rl_doorbell) {
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceAboutDoorBellActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.rl_sound_light) {
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_bell_setting.toString());
            // Without a selected channel (-1), MultiFlag devices and single-channel devices open
            // the siren screen directly and multi-channel ones open a channel chooser in mode 0;
            // with a channel, the siren screen receives it.
            if (mPresenter.getSettingCount() == -1) {
                if(mPresenter.getDevice().getCloudDevice().hasAbility("MultiFlag")){
                    intent = new Intent(this, SirenAndWhiteLightActivity.class);
                }else {
                    if (mPresenter.getDevice().getChannelCount() > 1) {
                        intent = new Intent(this, ChannelCommonSelecteActivity.class);
                        intent.putExtra("showMode", 0);
                    } else {
                        intent = new Intent(this, SirenAndWhiteLightActivity.class);
                    }
                }
            } else {
                intent = new Intent(this, SirenAndWhiteLightActivity.class);
                intent.putExtra("channelNum", mPresenter.getSettingCount());
            }
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);

        } else if (id == ResourceIds.devicesetting_channel_renaming_ll) {
            intent.setClass(this, ModifyChannelNameActivity.class);
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            goToActivityForResult(intent, 215);
        } else if (id == ResourceIds.rl_share || id == ResourceIds.rl_device_share) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_share.toString());
            // Under the platform and country conditions checked here, sharing first sends the user
            // to the account upgrade screen.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() && !ProviderManager.getAppProvider().isImouLC()) {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                return;
            }
            Device device = mPresenter.getDevice();
            if (device == null || device.getCloudDevice() == null) {
                return;
            }
            int deviceType;
            // Type 11 gateways use the provider's share screen; other devices go through
            // ShareHomeActivity.
            if (device.getCloudDevice().getDeviceType() == 11) {
                intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().getDeviceGateWayAddShareDCloudActivityClass());
                intent.putExtra("device", device);
                intent.putExtra("deviceSN", device.getIp());
                goToActivity(intent);
            } else {
                com.mm.android.mobilecommon.entity.cloud.DeviceEntity cloudDevice = device.getCloudDevice();
                ProviderManager.getAccountProvider().getAccessToken();
                UniUserInfo userinfo = ProviderManager.getAccountProvider().getUserInfo();
                // Sharing stops silently if the user's country has no area code.
                if (AreaCodeManager.INSTANCE.getAreaCodeByShortName(userinfo.getCountry()) == null) return;
                // The SMB entity is looked up by the cloud entity's real SN, with a fallback to the
                // SN when it is empty, as the cloud device edit screen's share does (a device read
                // from the store carries no real SN).
                DeviceEntity sEntity = (DeviceEntity) DataBridgeUtil.Companion.getGetInstance()
                        .findSMBDeviceByDeviceId(TextUtils.isEmpty(cloudDevice.getRealSN()) ? cloudDevice.getSN() : cloudDevice.getRealSN());
                if (mPresenter.getDevice().getCloudDevice() != null) {
                    deviceType = mPresenter.getDevice().getCloudDevice().getDeviceType();
                }
                // Opens the share home with the device and the SMB entity found above, using the
                // enter and exit animations.
                ARouter.getInstance()
                        .build("/DeviceModule/activity/ShareHomeActivity")
                        .withSerializable("device", mPresenter.getDevice())
                        .withParcelable("entity", sEntity)
                        .withTransition(AnimRes.enter, AnimRes.exit)
                        .navigation(this);
            }
        }
        else if (id == ResourceIds.rl_message_setting) {
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, MessageReceiveSettingActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.rl_privacy) {
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, PrivacyModeActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.alarm_mode_value_tv) {
            Context mContext = getApplicationContext();
            // The analytics event reported depends on which label the mode text currently shows;
            // the resync only runs while helpIcon is not visible.
            if (alarmModeText.getText().toString().equals(getResources().getString(StringRes2.device_about_eagle_alarm_alarmlinkage_setting))) {
                    DHPerformanceEngine.uploadEventReport(mContext, DHPerformanceEngine.EventID.device_detail_alarm_multi.toString());
            }else if (alarmModeText.getText().toString().equals(getResources().getString(StringRes2.device_about_eagle_withhole_alarm_setclass)))
            {
                DHPerformanceEngine.uploadEventReport(mContext, DHPerformanceEngine.EventID.device_detail_alarm.toString());
            }
            if (helpIcon.getVisibility() != View.VISIBLE) {
                mPresenter.resumeSync();
            }
        } else if (id == ResourceIds.devicesetting_switch_setting_ll) {
            mPresenter.switchSetting(2);
        } else if (id == ResourceIds.rl_pir) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_protection_setting.toString());
            if (mPresenter.getDevice() == null) {
                LogHelper.d("blue", "presenter get device is null", null);
                return;
            }
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, PirAlarmConfigActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_solar_work_mode_set) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_parameter.toString());
            if (mPresenter.getDevice() != null) {
                // Only getType() 0 opens the solar system screen, for request 208.
                if (mPresenter.getDevice().getType() == 0) {
                    intent.putExtra("getsolarsystem", mPresenter.getDevice());
                    intent.setClass(this, SolarSystemActivity.class);
                    goToActivityForResult(intent, 208);
                }
            }
        } else if (id == ResourceIds.enable_pause || id == ResourceIds.enable_pause_tv) {
            mPresenter.pauseSync();
        } else if (id == ResourceIds.devicesetting_find_light_ll) { // 探照灯

            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, SearchlightConfigActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_white_light_ll) { // 白光灯

			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_whitelight.toString());
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("IS_DUAL_EYE_CHANNEL_ABILITY", mPresenter.isRangeValid());
            intent.setClass(this, WhiteLightSettingActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.display_strip_setting) { // 灯带

            intent.putExtra("channelNum", mPresenter.getSettingCount() != -1 ? mPresenter.getSettingCount() : 0);
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, VeldeRixSettingActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.display_awake_settings) { // 唤醒设置
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceAwakeSettingActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_use_non) {
            showProgressDialog(StringRes2.mobile_common_loading, false);
            mPresenter.setOptionC(true);

        } else if (id == ResourceIds.rl_delete) {
            showProgressDialog(StringRes2.mobile_common_loading, false);
            mPresenter.deleteDevice();

        } else if (id == ResourceIds.display_voice) {
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null) {
                return;
            }
            // Volume screen by cloud type: 6 and 5 use the ring volume screen; 21, 25, 26 or any
            // of the three sound abilities use the general volume screen; the rest fall back to
            // ring volume.
            if (mPresenter.getDevice().getCloudDevice().getDeviceType() == 6 || mPresenter.getDevice().getCloudDevice().getDeviceType() == 5) {
                intent.putExtra("devSN", mPresenter.getDevice().getIp());
                intent.setClass(this, DeviceRingVolumeConfigActivity.class);
                goToActivity(intent);
            } else if (mPresenter.getDevice().getCloudDevice().getDeviceType() == 21 || mPresenter.getDevice().getCloudDevice().getDeviceType() == 25 || mPresenter.getDevice().getCloudDevice().getDeviceType() == 26
                    || mPresenter.getDevice().getCloudDevice().hasAbility("RingAlarmSound")||
                    mPresenter.getDevice().getCloudDevice().hasAbility("SPEAKERALARM")||
                    mPresenter.getDevice().getCloudDevice().hasAbility("SPEAKERTALK")) {
                intent.putExtra("devSN", mPresenter.getDevice().getIp());
                intent.putExtra(AppConstant.DEVICE, mPresenter.getDevice());
                intent.setClass(DeviceFunctionCombineActivity.this, DeviceVolumeSettingActivity.class);
                goToActivity(intent);
            } else {
                intent.putExtra("devSN", mPresenter.getDevice().getIp());
                intent.setClass(this, DeviceRingVolumeConfigActivity.class);
                goToActivity(intent);
            }
        } else if (id == ResourceIds.tv_solar_device_cease_alarm) {
            mPresenter.ceaseAlarm();

        } else if (id == ResourceIds.tv_solar_device_sound_cease_alarm) {
            mPresenter.ceaseSoundAlarm();

        } else if (id == ResourceIds.devicesetting_open_record_ll) {
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, AccessControlOpenRecordActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_temp_password_ll) {
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceTempPasswordActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.rl_wifi) {
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_network.toString());
            intent.setClass(this, DeviceWifiConfigListActivity.class);
            intent.putExtra("curWifiInfo", mPresenter.getCurWifi());
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            goToActivityForResult(intent, 304);

        } else if (id == ResourceIds.tv_stream_config_rl || id == ResourceIds.tv_stream_config_sw) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_stream_config.toString());
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.setClass(this, DeviceStreamConfigActivity.class);
            goToActivityForResult(intent, 208);

        } else if (id == ResourceIds.tv_defence_setting_rl) {   // 布防撤防设置

            intent.putExtra("channelNum",mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DefenceSettingActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.rl_date_time) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_time_zone.toString());
            // The intent is copied to a final local because the anonymous callback can only
            // capture effectively final variables, and intent is reassigned in other branches. The
            // time zone screen opens only when the state is unDefence; defence and unKnown show
            // toasts.
            final Intent timeZoneIntent = intent;
            ((DeviceSettingsPresenter) mPresenter).selectChannels(new DefenceCallback() {
                @Override
                public void onDefenceResult(AppConstant.Defence defence) {
                    switch (defence) {
                        case defence:
                            showToastInfo(StringRes2.device_setting_devset_devsetlogout, 0);
                            break;
                        case unDefence:
                            if (mPresenter.getDevice() == null) {
                                LogHelper.d("blue", "presenter get device is null", null);
                                return;
                            }
                            timeZoneIntent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
                            timeZoneIntent.putExtra("type", 1);
                            timeZoneIntent.setClass(DeviceFunctionCombineActivity.this, CloudDeviceTimeZoneActivity.class);
                            goToActivity(timeZoneIntent);
                            break;
                        case unKnown:
                            showToastInfo(StringRes2.mobile_common_network_request_error, 0);
                            break;
                        default:
                            break;
                    }
                }
            });

        } else if (id == ResourceIds.tv_timezone) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_time_zone.toString());
            // Same check as the date row, but the time zone screen is opened for request 200, so
            // the name and setup refresh in onActivityResult runs on return.
            final Intent timeZoneIntent = intent;
            ((DeviceSettingsPresenter) mPresenter).selectChannels(new DefenceCallback() {
                @Override
                public void onDefenceResult(AppConstant.Defence defence) {
                    switch (defence) {
                        case defence:
                            showToastInfo(StringRes2.device_setting_devset_devsetlogout, 0);
                            break;
                        case unDefence:
                            if (mPresenter.getDevice() == null) {
                                LogHelper.d("blue", "presenter get device is null", null);
                                return;
                            }
                            timeZoneIntent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
                            timeZoneIntent.putExtra("type", 1);
                            timeZoneIntent.setClass(DeviceFunctionCombineActivity.this, CloudDeviceTimeZoneActivity.class);
                            goToActivityForResult(timeZoneIntent, 200);
                            break;
                        case unKnown:
                            showToastInfo(StringRes2.mobile_common_network_request_error, 0);
                            break;
                        default:
                            break;
                    }
                }
            });

        } else if (id == ResourceIds.rl_dolynk_name) {
            // The name screen reads the cloud entity under "deviceEntity" and the Device under "device".
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, CloudDeviceNameActivity.class);
            goToActivityForResult(intent, 200);

        } else if (id == ResourceIds.tv_device_sn_rl) {
            return;

        } else if (id == ResourceIds.tv_change_password_rl) {
            // Password change is gated on the defence state: defence refuses, unDefence opens the
            // screen, and unKnown asks AreaHelper for the state and applies the same rule to its
            // answer.
            AppConstant.Defence defence = ((DeviceSettingsPresenter) mPresenter).getDefenceState();
            if (AppConstant.Defence.defence.name().equals(defence.name())) {
                showToast(StringRes2.device_setting_devset_devsetlogout, 0);
                return;
            }
            if (AppConstant.Defence.unDefence.name().equals(defence.name())) {
                intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
                intent.setClass(this, CloudDeviceModifyPwdActivity.class);
                goToActivity(intent);
                return;
            }
            if (AppConstant.Defence.unKnown.name().equals(defence.name())) {
                AreaHelper areaHelper=new AreaHelper();
                areaHelper.queryDefenceState(mPresenter.getDevice(), null, new DefenceCallback() {
                    @Override
                    public void onDefenceResult(AppConstant.Defence defence) {
                        if (AppConstant.Defence.defence.equals(defence)) {
                            showToast(StringRes2.device_setting_devset_devsetlogout, 0);
                            return;
                        } else if (AppConstant.Defence.unDefence.equals(defence)) {
                            Class activityClass = CloudDeviceModifyPwdActivity.class;
                            Intent intent = new Intent();
                            intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
                            intent.setClass(DeviceFunctionCombineActivity.this, activityClass);
                            goToActivity(intent);
                            return;
                        } else if (AppConstant.Defence.unKnown.equals(defence)) {
                            showToast(StringRes2.mobile_common_network_request_error, 0);
                            return;
                        }
                    }
                });
            }

        } else if (id == ResourceIds.devicesetting_log_ll) {
            if (mPresenter.getDevice() == null) {
                LogHelper.d("blue", "presenter get device is null", null);
                return;
            }
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            intent.putExtra("type", 1);
            intent.setClass(DeviceFunctionCombineActivity.this, CloudDeviceLogcatActivity.class);
            goToActivity(intent);

        } else if (id == ResourceIds.technical_support) {//技术支持
            ProviderManager.getAlarmGatewayProvider().gotoWebViewActivity(DeviceFunctionCombineActivity.this,
                    getResources().getString(StringRes2.device_config_technical_support_url_cn));
        }

        // 深度休眠
        else if (id==ResourceIds.technical_sleep_rl){
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null) {
                return;
            }
            // Sleep settings are handed to the Flutter side as a deviceSettingSleep bus event
            // carrying the cloud device.
            Bundle  bundle = new Bundle();
            com.mm.android.mobilecommon.entity.cloud.DeviceEntity entity = mPresenter.getDevice().getCloudDevice();
            bundle.putSerializable("device", entity);
            FlutterExEvent flutterExEvent = new FlutterExEvent("deviceSettingSleep", bundle);
            org.greenrobot.eventbus.EventBus.getDefault().post(flutterExEvent);
        }
        else if (id == ResourceIds.ducation_access_rly){
            Bundle bundle = new Bundle();
            bundle.putSerializable(AppConstant.DEVICE, mPresenter.getDevice().getCloudDevice());
            bundle.putSerializable(AppConstant.CLOUD_UPGRADE, hasCloudUpgrade);
            goToActivity(ProviderManager.getAlarmGatewayProvider().getArcStatusActivityClass(), bundle);
        } else if (id == ResourceIds.alarm_on_off_item) {
			// The popup opens only when the link channel text is cut off on the second line (index
			// 1) of its layout.
			if (linkChannelNumText.getLayout().getEllipsisCount(1) > 0){
            showPopup(linkChannelNumText);
            }
        } else if (id == ResourceIds.audio_switching) {//音频突变
            intent.putExtra("device",mPresenter.getDevice());
            intent.putExtra("type", com.mm.android.mobilecommon.entity.cloud.DeviceEntity.AbilitysSwitch.audioMutation.name());
            intent.setClass(this, DeviceAudioDetectionConfigActivity.class);
            goToActivity(intent);

        } else if (id == ResourceIds.rl_alarm_sound){
            intent.putExtra("device",mPresenter.getDevice());
            intent.putExtra("type", com.mm.android.mobilecommon.entity.cloud.DeviceEntity.AbilitysSwitch.abAlarmSound.name());
            intent.setClass(this, DeviceAudioDetectionConfigActivity.class);
            goToActivity(intent);
        } else if (id ==ResourceIds.main_power_da_info_rly){
            Bundle mBundle = new Bundle();
            Map<String, Object> param = new HashMap<>();
            // The delay editor receives the SN and the current minutes as JSON; onMessageEvent
            // reads the same main_power_delay_time key from the refresh_main_power_delay_time
            // event.
            param.put("deviceId",mPresenter.getDeviceEntity().getSN());
            param.put("main_power_delay_time",alarmDurationMinutes);
            mBundle.putSerializable("json_param", JsonUtil.toJson(param));
            FlutterExEvent flutteurEvent = new FlutterExEvent("mainPowerDetectorTime", mBundle);
            org.greenrobot.eventbus.EventBus.getDefault().post(flutteurEvent);
        }
            else if (id == ResourceIds.rl_flut_container){
        Bundle mBundle = new Bundle();
            Map<String, Object> param = new HashMap<>();
            param.put("deviceId",mPresenter.getDeviceEntity().getSN());
            mBundle.putSerializable("json_param", JsonUtil.toJson(param));
            FlutterExEvent flutteurEvent = new FlutterExEvent("deviceLanguage", mBundle);
            org.greenrobot.eventbus.EventBus.getDefault().post(flutteurEvent);
        } else if (id == ResourceIds.shared_device_tv_load_retry){
            mPresenter.showEventLoadingPlaceholder();
        }
		else if (id == ResourceIds.devicesetting_alarm_config_ll){
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_gateway_network.toString());
			if (mPresenter.getDevice() == null) {
				return;
			}
			// An offline type 11 device goes to the add-device flow with addWay 104 and request
			// 300 instead of to network settings.
			if(mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 11
                    && mPresenter.getDevice().getCloudDevice().getIsOnline().equalsIgnoreCase("false")){
                ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                        .withInt("addWay", 104)
                        .withSerializable("deviceEntity", mPresenter.getDeviceEntity())
                        .navigation(DeviceFunctionCombineActivity.this, 300);
                return;
			}
            Class ArcNetWorkClass = ProviderManager.getAlarmGatewayProvider().gerArcNetWorkSettingActivityClass();
			intent = new Intent(this, ArcNetWorkClass);
			intent.putExtra("device", mPresenter.getDevice());
			intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
			goToActivity(intent);
		} else if (id == ResourceIds.devicesetting_fill_light_ll) {
            // With a fill-light model already loaded the picker opens here; otherwise, if the
            // device supports fill light, its settings screen opens.
            if (fillLightConfig != null) {
                showLightModePicker();
                return;
            }
            if (!mPresenter.supportFillLight()) {
                return;
            }
            ARouter.getInstance()
                    .build("/DeviceModule/activity/FillLightSettingActivity")
                    .withSerializable("device", mPresenter.getDevice())
                    .navigation(this);
        } else if (id == ResourceIds.rl_encrypt) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_encrypt.toString());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, VideoEncryptionActivity.class);
            goToActivityForResult(intent, 203);
        } else if (id == ResourceIds.devicesetting_trusteeship_ll) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.home_device_host.toString());
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !ProviderManager.getAppProvider().isImouLC()) {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                return;
            }
            Device device = mPresenter.getDevice();
            int maintenanceStatus = device.getMaintenanceStatus();
            Map<String, Object> param = new HashMap<>();
            FlutterExEvent flutterExEvent;
            // 未托管的设备进入托管页面，否则进入托管详情
            if (maintenanceStatus != Device.MaintenanceStatus.Entrusted.getValue()
                    && maintenanceStatus != Device.MaintenanceStatus.UnderReview.getValue()
                    && maintenanceStatus != Device.MaintenanceStatus.Rejected.getValue()) {
                // A device not in the entrusted, under review or rejected state gets the batch
                // trusteeship page with isBatch false.
                param.put("deviceId", device.getIp());
                param.put("deviceType", device.getCloudDevice().getCatalog());
                param.put("deviceName", device.getDeviceName());
                param.put("isBatch", Boolean.FALSE);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("json_param", JsonUtil.toJson(param));
                flutterExEvent = new FlutterExEvent("BatchDeviceTrusteeshipPage", mBundle);
            } else {
                // The details page gets the shared flag and the current status;
                // device_trusteeship_status_change keeps that status current in onMessageEvent.
                param.put("deviceId", device.getIp());
                param.put("isShared", device.getCloudDevice().getIsShared());
                param.put("trusteeshipStatus", device.getMaintenanceStatus());
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("json_param", JsonUtil.toJson(param));
                flutterExEvent = new FlutterExEvent("TrusteeshipDetailsPage", mBundle);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(flutterExEvent);
        } else if (id == ResourceIds.rl_cloud_upgrade || id == ResourceIds.tv_upgrade_button) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_cloud_upgrade.toString());
            ((DeviceSettingsPresenter) mPresenter).selectChannels(new DefenceCallback() {
                // After the status query the version is shown and the upgrade screen opens whether
                // or not a new version exists, so version may be null there.
                private Unit onVersionChecked(Device device, Boolean hasNewVersion, DeviceVersion version) {
                    if (hasNewVersion && version != null) {
                        DeviceFunctionCombineActivity.this.showVersionInfo(true, "", "", version);
                    } else {
                        DeviceFunctionCombineActivity.this.showVersionInfo(false, "", "", version);
                    }
                    Intent upgradeIntent = new Intent(DeviceFunctionCombineActivity.this, CloudUpgradeActivityV2.class);
                    upgradeIntent.putExtra("devSN", device.getCloudDevice().getSN());
                    upgradeIntent.putExtra("deviceVersion", version);
                    DeviceFunctionCombineActivity.this.startActivity(upgradeIntent);
                    return null;
                }

                @Override
                public void onDefenceResult(AppConstant.Defence defence) {
                    switch (defence) {
                        case defence:
                            showToastInfo(StringRes2.device_setting_devset_devsetlogout, 0);
                            break;
                        case unDefence:
                            Device device = mPresenter.getDevice();
                            if (device == null) {
                                return;
                            }
                            // 本地设备
                            if (device.getId() < 1000000) {
                                mPresenter.loadSettings();
                                return;
                            }
                            // Cloud devices query upgrade status through the view model, and the
                            // result comes back through onVersionChecked.
                            cloudUpgradeViewModel.queryDeviceStatus(device.getCloudDevice(),
                                    (hasNewVersion, version) -> onVersionChecked(device, hasNewVersion, version));
                            break;
                        case unKnown:
                            showToastInfo(StringRes2.mobile_common_network_request_error, 0);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (id == ResourceIds.devicesetting_remote_config_ll) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_remote_config.toString());
            // Demo devices are refused before remote config starts.
            if (DeviceManager.instance().isDHDemo(mPresenter.getDevice())) {
                showToastInfo(StringRes2.device_demo_not_support_tip, 0);
                return;
            }
            mPresenter.startRemoteConfig();
        } else if (id == ResourceIds.rl_alarm_out) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_alarm_out.toString());
            mPresenter.queryAlarmOutputs();
        } else if (id == ResourceIds.rl_device_restart) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_restart.toString());
            mPresenter.reloadSettings();
        } else if (id == ResourceIds.warn_arc_set) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceSN",mPresenter.getDevice().getIp());
            goToActivity(DeviceAlarmSettingActivity2.class,bundle);
        } else if (id == ResourceIds.rl_device_unbind) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_delete.toString());
            // Deletes the device and then posts an AuthErrorEvent with no payload.
            mPresenter.deleteDevice();
            org.greenrobot.eventbus.EventBus.getDefault().post(new AuthErrorEvent(null));
        } else if (id == ResourceIds.devicesetting_quick_response_ll) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_quick_response.toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("device", mPresenter.getDevice());
            bundle.putString("deviceSN", mPresenter.getDevice().getIp());
            bundle.putInt("channelNum", mPresenter.getSettingCount());
            goToActivity(DoorQuickResponseActivity.class, bundle);
        } else if (id == ResourceIds.devicesetting_set_frame_rate) {
            intent.putExtra("frameRateType", frameRateType);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.setClass(this, DeviceVideoFrameRateActivity.class);
            goToActivityForResult(intent, 401);

        } else if(id == ResourceIds.rl_local_storage){
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_storage_manager.toString());
			Intent storageIntent;
            // && binds tighter than ||, so the PaaS query path is taken for (Wi-Fi connected,
            // logged in, PaaS support and exactly one channel), or for a PaaS device, or for the
            // MultiFlag ability; each part needs a cloud device.
            if (mPresenter.isWifiConnected() && ProviderManager.getAccountProvider().isLogin()
					&& mPresenter.getDevice().getCloudDevice() != null
                    &&mPresenter.getDevice().getCloudDevice().isPaasSupport() &&
                    mPresenter.getDevice().getChannelCount() == 1 ||
                    mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().isPaasDevice()
                    || mPresenter.getDevice().getCloudDevice() != null
                    && mPresenter.getDevice().getCloudDevice().hasAbility("MultiFlag"))
			{
				storageIntent = new Intent();
				storageIntent.putExtra("deviceId",mPresenter.getDevice().getId());
				storageIntent.putExtra("query_by_paas",true);
			}
			else
			{
				// Otherwise a cloud device with LocalStorage or MultipleLocalStorage is required,
				// or nothing opens.
				if(mPresenter.getDevice().getCloudDevice() == null ||
						(!mPresenter.getDevice().getCloudDevice().hasAbility("LocalStorage") && !mPresenter.getDevice().getCloudDevice().hasAbility("MultipleLocalStorage"))){
					return;
				}
				storageIntent = new Intent();
				storageIntent.putExtra("deviceId",mPresenter.getDevice().getId());
				storageIntent.putExtra("query_by_paas",false);
			}
			storageIntent.setClass(this,StorageManagerActivity.class);
			startActivityForResult(storageIntent,104);
		}
        else if (id == ResourceIds.sb_fire_alarm){
            intent = new Intent(this, FireAlarmActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            // The fire alarm screen starts from the state last set by setRecordFlags.
            intent.putExtra("fire_alarm_state", enabled);
            goToActivity(intent);

        } else if(id == ResourceIds.wide_dynamic){
            ARouter.getInstance()
                    .build("/DeviceModule/activity/WideDynamicSettingActivity")
                    .withSerializable("device", mPresenter.getDevice())
                    .navigation(DeviceFunctionCombineActivity.this);
        } else if (id == ResourceIds.devicesetting_ptz_step_ll) {
            showPtzStepPicker(mPresenter.getDevice().getCloudDevice().getStepLevel());
        } else if (id == ResourceIds.rl_ddns) {
			// The analytics event is picked by the cloud id threshold. The DDNS screen opens for
			// request 5050 only when a non-empty list comes back, so onActivityResult re-reads the
			// stored config on return.
			DHPerformanceEngine.uploadEventReport(this, mPresenter.getDevice() != null && mPresenter.getDevice().getId() >= 1000000 ?
					DHPerformanceEngine.EventID.account_device_add_ddns.toString() : DHPerformanceEngine.EventID.local_device_add_ddns.toString());
            showProgressDialog(StringRes2.mobile_common_loading, false);
            ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                @Override
                public Unit invoke(ArrayList<DDNSConfig> ddnsConfigs) {
                    if (ddnsConfigs != null && ddnsConfigs.size() > 0) {
                        ARouter.getInstance().build("/DeviceModule/activity/DDNSConfigActivity")
                                .withSerializable("device", mPresenter.getDevice())
                                .withSerializable("ddns_info", ddnsConfigs)
                                .navigation(DeviceFunctionCombineActivity.this, 5050);
                    }
                    return null;
                }
            });
        } else if(id == ResourceIds.rl_eagle_org_level){
                mPresenter.openOrgLevelSetting();
        } else if (id == ResourceIds.rl_channel_manage) {
            // The recorder's channel list, as the newer page's channel management row opens it.
            mPresenter.openChannelSetting();
        }

    }

    /**
     * This field and the securityItem, advancedItem, generalItem, moreSettingsItem, cloudItem and
     * deviceInfoItem fields below are rows grouped under section titles; clearSensorView reads
     * their visibility to decide which titles show.
     */
    private CommonItemView securityItem1;

    private CommonItemView advancedItem1;

    private CommonItemView securityItem3;

    private CommonItemView doorSwitchItem;

    private CommonItemView moreSettingsItem3;

    private CommonItemView advancedItem6;

    private TextView generalTitle;

    private TextView deviceInfoTitle;

    private TextView advancedTitle;

    private CommonItemView generalItem4;

    private TextView securityTitle;

    private CommonItemView generalItem3;

    private TextView moreSettingsTitle;

    private CommonItemView cloudItem1;

    private TextView cloudTitle;

    private CommonItemView cloudItem3;

    private CommonItemView advancedItem11;

    private CommonItemView advancedItem10;

    private CommonItemView generalItem8;

    private CommonItemView generalItem9;

    private CommonItemView cloudItem4;

    private CommonItemView generalItem5;

    private CommonItemView advancedItem5;

    private CommonItemView alarmRingItem;

    private CommonItemView advancedItem2;

    private CommonItemView advancedItem4;

    private CommonItemView generalItem7;

    private CommonItemView moreSettingsItem4;

    private CommonItemView deviceInfoItem1;

    private CommonItemView moreSettingsItem5;

    private CommonItemView deviceInfoItem2;

    private CommonItemView advancedItem3;

    private CommonItemView moreSettingsItem2;

    private CommonItemView videoStandardItem;

    private CommonItemView deviceInfoItem3;

    private CommonItemView sensorSwitchItem;

    private TextView sensorNameText;

    private CommonItemView generalItem6;

    private TextView sensorFeatureText;

    private CommonItemView advancedItem12;

    private View generalLayout;

    private TextView sensorTitleText;

    private View extraLayout;

    private ImageView doorStateImage;

    private View extraView;

    private CommonItemView generalItem1;

    private CommonItemView generalItem2;

    private CommonItemView advancedItem8;

    private TpTextViewItemView recordTitleItem;

    private CommonItemView moreSettingsItem6;

    private CommonItemView advancedItem7;

    private CommonItemView advancedItem9;

    private CommonItemView securityItem2;

    private CommonItemView moreSettingsItem1;

    private DeviceSettingViewModel settingViewModel;

    @Override
    public void onMessageEvent(BaseEvent event) {
        // Reacts to bus events after the base class has handled them: device deletion closes the
        // screen, device manager events update single rows or cached values, message subscription
        // events go to the presenter, and permission updates recompute both flags and then repeat
        // initData's hide, setup and layout steps.
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(code)) {
                hideEventLoading();
            } else if (DMSSCommonEvent.DEVICE_CLOUD_UPGRAD.equals(code)) {
                Device device = mPresenter.getDevice();
                DMSSCommonEvent dmssCe = (DMSSCommonEvent) event;
                // Only an upgrade event carrying this device's id pauses the settings.
                if (dmssCe.getBundle() != null && device.getId() == dmssCe.getBundle().getInt("deviceId")) {
                    mPresenter.pauseSettings();
                }
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            if ("device_manager_get_usb_cap_action".equals(event.getCode())) {
                isOptionAvailable = true;
            } else if ("device_manager_get_camera_cap_action".equals(event.getCode())) {
                isLightSupported = true;
            } else if ("mofify_channel_name_action".equals(event.getCode())) {
                cloudText.setText(((DeviceManagerCommonEvent) event).getBundle().getString("channelName"));
            } else if ("device_modify_deference_sensitivity".equals(event.getCode())) {
                setRecordState(true, ((DeviceManagerCommonEvent) event).getBundle().getInt("sensitivity"));
            } else if ("device_modify_alarm_ring".equals(event.getCode())) {
                showSensorMessage(true, ((DeviceManagerCommonEvent) event).getBundle().getString("alarm_ring"));
            } else if ("device_share_num".equals(event.getCode())) {
                int deviceNum = ((DeviceManagerCommonEvent) event).getBundle().getInt("device_shared_num");
                // A positive share count sets the camera row's text; zero clears it.
                this.cameraItem.showRightContent((deviceNum > 0) ? getString(StringRes2.H6) : "");
            } else if ("access_channel_num".equals(event.getCode())) {
                int num = ((DeviceManagerCommonEvent) event).getBundle().getInt("accessChannelNum");
                this.linkChannelNumText.setText(num + "");
            } else if ("work_mode".equals(event.getCode())) {
                // The new work mode is stored and rendered without opening the detail screen.
                solarWorkMode = (SolarWorkMode) ((DeviceManagerCommonEvent) event).getBundle().getSerializable("workMode");
                showWorkMode(false, true, solarWorkMode);
            } else if ("device_fire_alarm_switch_type".equals(event.getCode())) {
                boolean fireAlarmState = ((DeviceManagerCommonEvent) event).getBundle().getBoolean("fire_alarm_state");
                setRecordFlags(true, fireAlarmState);
            } else if ("refresh_main_power_delay_time".equals(event.getCode())) {
                // Here the delay arrives in minutes rather than onDurationLoaded's seconds and is
                // shown as given, so 5 shows 5min and 0 shows a separate string.
                Map<String, Object> selectMap = ((SerializableMap) ((DeviceManagerCommonEvent) event).getBundle().getSerializable("map_key")).getMap();
                if (selectMap.get("main_power_delay_time") != null) {
                    alarmDurationMinutes = (int) selectMap.get("main_power_delay_time");
                    if (alarmDurationMinutes == 0) {
                        alarmDurationItem.showRightContent(getString(StringRes2.pe));
                    }else {
                        alarmDurationItem.showRightContent(alarmDurationMinutes+"min");
                    }
                }

            } else if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                // Events for another SN are ignored when this device's SN is known.
                BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null
                        && !TextUtils.equals(bundle.getString("devSN"), mPresenter.getDevice().getCloudDevice().getSN())) {
                    return;
                }
                boolean upgradeSuccess = bundle.getBoolean("device_upgrade_success");
                if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
                    // Success clears the stored upgradable flag and calls
                    // updateCloudRedPoint(false), which shows the not-supported text; failure sets
                    // the flag to 1 and re-runs the hint logic with true.
                    mPresenter.getDevice().getCloudDevice().setCanBeUpgrade(upgradeSuccess ? 0 : 1);
                }
                updateCloudRedPoint(!upgradeSuccess);
            } else if ("device_trusteeship_status_change".equalsIgnoreCase(event.getCode())) {
                int trusteeshipStatus = ((DeviceManagerCommonEvent) event).getBundle().getInt("trusteeshipStatus");
                if (mPresenter.getDevice() != null) {
                    mPresenter.getDevice().setMaintenanceStatus(trusteeshipStatus);
                }
            }
        } else if (event instanceof MessageCenterEvent) {
            if ("message_subscribe_success".equals(event.getCode())
                    || "message_subscribe_failed".equals(event.getCode())
                    || "message_cancel_subscribe_failed".equals(event.getCode())
                    || "message_cancel_subscribe_success".equals(event.getCode())) {
                mPresenter.openSettingPage(event.getCode(), ((MessageCenterEvent) event).getBundle());
            }
        } else if (event instanceof DeviceUpdatePermissionEvent) {
            // Type 20 devices read rights from the event. Where neither isSharedDevice() nor
            // isLocalDevice() holds, the first entry with this SN sets both flags from its comma
            // list, a null list clears both, and no matching entry leaves them as they were;
            // otherwise both are granted.
            if (mPresenter != null && mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null
                    && mPresenter.getDevice().getCloudDevice().getDeviceType() == 20) {
                if (!isSharedDevice() && !isLocalDevice()) {
                    List<AppNotificationBean.PermissionBean> permissionListStruct = ((DeviceUpdatePermissionEvent) event).getPermissionObj();
                    if (permissionListStruct != null) {
                        for (int i = 0; i < permissionListStruct.size(); i++) {
                            AppNotificationBean.PermissionBean permissionBean = permissionListStruct.get(i);
                            if (permissionBean != null) {
                                if (permissionBean.getDeviceId() != null && permissionBean.getDeviceId().equals(mPresenter.getDevice().getCloudDevice().getSN())) {
                                    String permissionFunctions = permissionBean.getPermissionFunctions();
                                    if (permissionFunctions != null) {
                                        //配置权限
                                        if (containsCsvValue(permissionBean.getPermissionFunctions(), "seniorConfigure") || containsCsvValue(permissionBean.getPermissionFunctions(), "configure")) {
                                            hasConfigFunction = true;
                                        } else {
                                            hasConfigFunction = false;
                                        }

                                        //消息服务权限
                                        if (containsCsvValue(permissionBean.getPermissionFunctions(), "message")) {
                                            hasMessagePermission = true;
                                        } else {
                                            hasMessagePermission = false;
                                        }
                                    } else {
                                        hasConfigFunction = false;
                                        hasMessagePermission = false;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    hasConfigFunction = true;
                    hasMessagePermission = true;
                }

            } else {
                // Other devices ask the compatible provider again, as initData does.
                hasConfigFunction = ProviderManager.getDMSSDeviceCompatibleProvider().hasConfigureFunction(mPresenter.getDevice().getCloudDevice());
                hasMessagePermission = ProviderManager.getDMSSDeviceCompatibleProvider().hasSharePermissionFunctions(mPresenter.getDevice().getCloudDevice(), Collections.singletonList("message"));
            }
            // Rows hidden earlier stay hidden, since hideSharedItems only hides;
            // updateCloudItemVisibility then swaps the auth layouts for the new flags.
            hideSharedItems();
            if (mPresenter != null) {
                mPresenter.onSetupDone();
            }
            updateCloudItemVisibility();
        }
    }


    @Override
    public void showRecordTitle(String title) {
        recordTitleItem.setValueText(title);
    }

    /**
     * Shows a non-cancelable confirm dialog unless finishing: the positive button just closes it,
     * and the negative one applies the device through the presenter.
     */
    @Override
    public void showEventDialog() {
        if (!isFinishing()) {
            new CommonAlertDialog.Builder(this).setMessage(StringRes2.p8).setCancelable(false)
                    .setPositiveButton(StringRes2.h3, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog alertDialog, int which) {
                            alertDialog.cancel();
                        }
                    }).setNegativeButton(StringRes2.V7, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog alertDialog, int which) {
                    mPresenter.applyDevice(mPresenter.getDevice());
                }
            }).show();
        }
    }


    @Override
    public void hideEventDialog() {
        // Clears generalItem5's right text.
        generalItem5.showRightContent("");
    }

    /**
     * The three-state pattern for sensorSwitchItem.
     */
    @Override
    public void setSensorFlags(boolean isLoading, boolean isLoadSuccess, boolean on) {
        if (isLoading) {
            sensorSwitchItem.showLoading(true);
        } else if (isLoadSuccess) {
            sensorSwitchItem.showSwitch(true, on);
        } else {
            sensorSwitchItem.showErrorView(true);
        }
    }

    /**
     * Recomputes each section title from the current visibility of its rows, so it must run after
     * any change to those rows; showTipView, hideAlarmOutput and showIoState call it. Some rows
     * used elsewhere belong to sections here, such as alarmDurationItem under advanced, cameraItem
     * and cloudUpgradeItem under more settings, and cloudItem2 under cloud. It ends by applying
     * the sleep layout again.
     */
    @Override
    public void clearSensorView() {
        // A section title is hidden when every item under it is hidden
        if (generalItem1.getVisibility() == View.GONE
                && generalItem2.getVisibility() == View.GONE
                && generalLayout.getVisibility() == View.GONE
                && generalItem3.getVisibility() == View.GONE
                && alarmRingItem.getVisibility() == View.GONE
                && generalItem4.getVisibility() == View.GONE
                && generalItem5.getVisibility() == View.GONE
                && generalItem6.getVisibility() == View.GONE
                && generalItem7.getVisibility() == View.GONE
                && generalItem8.getVisibility() == View.GONE
                && generalItem9.getVisibility() == View.GONE) {
            generalTitle.setVisibility(View.GONE);
        } else {
            generalTitle.setVisibility(View.VISIBLE);
        }

        if (deviceInfoItem1.getVisibility() == View.GONE
                && deviceInfoItem2.getVisibility() == View.GONE
                && deviceInfoItem3.getVisibility() == View.GONE
                && sensorSwitchItem.getVisibility() == View.GONE) {
            deviceInfoTitle.setVisibility(View.GONE);
        } else {
            deviceInfoTitle.setVisibility(View.VISIBLE);
        }

        if (advancedItem1.getVisibility() == View.GONE
                && advancedItem2.getVisibility() == View.GONE
                && advancedItem3.getVisibility() == View.GONE
                && advancedItem4.getVisibility() == View.GONE
                && advancedItem5.getVisibility() == View.GONE
                && advancedItem6.getVisibility() == View.GONE
                && advancedItem7.getVisibility() == View.GONE
                && advancedItem8.getVisibility() == View.GONE
                && alarmDurationItem.getVisibility() == View.GONE
                && advancedItem9.getVisibility() == View.GONE
                && advancedItem10.getVisibility() == View.GONE
                && advancedItem11.getVisibility() == View.GONE
                && advancedItem12.getVisibility() == View.GONE) {
            advancedTitle.setVisibility(View.GONE);
        } else {
            advancedTitle.setVisibility(View.VISIBLE);
        }

        if (securityItem1.getVisibility() == View.GONE
                && securityItem2.getVisibility() == View.GONE
                && securityItem3.getVisibility() == View.GONE) {
            securityTitle.setVisibility(View.GONE);
        } else {
            securityTitle.setVisibility(View.VISIBLE);
        }

        if (moreSettingsItem1.getVisibility() == View.GONE
                && moreSettingsItem2.getVisibility() == View.GONE
                && moreSettingsItem3.getVisibility() == View.GONE
                && videoStandardItem.getVisibility() == View.GONE
                && cameraItem.getVisibility() == View.GONE
                && cloudUpgradeItem.getVisibility() == View.GONE
                && moreSettingsItem4.getVisibility() == View.GONE
                && moreSettingsItem5.getVisibility() == View.GONE
                && moreSettingsItem6.getVisibility() == View.GONE) {
            moreSettingsTitle.setVisibility(View.GONE);
        } else {
            moreSettingsTitle.setVisibility(View.VISIBLE);
        }

        if (cloudItem1.getVisibility() == View.GONE
                && cloudItem2.getVisibility() == View.GONE
                && cloudItem3.getVisibility() == View.GONE
                && cloudItem4.getVisibility() == View.GONE) {
            cloudTitle.setVisibility(View.GONE);
        } else {
            cloudTitle.setVisibility(View.VISIBLE);
        }
        showSleepLayout();

    }

    /**
     * 14700 and any unlisted code show a toast with their own string; 3068 opens the storage
     * screen for request 104 instead.
     */
    @Override
    public void showSensorIndex(int resultCode) {
        int hintInt;
        if (resultCode == 14700) {
            hintInt = StringRes2.Sg;
        } else if (resultCode == 3068) {
            Intent intent = new Intent();
            intent.putExtra("deviceId", mPresenter.getDevice().getId());
            intent.setClass(this, StorageManagerActivity.class);
            startActivityForResult(intent, 104);
            return;
        } else {
            hintInt = StringRes2.a5;
        }
        showToast(getString(hintInt));
    }

    /**
     * Sets the sensor name and feature texts; the name is hidden for type 11 and for devices
     * without a cloud entity, yet its text is still set. With isDolynkPro() the feature also fills
     * the storage row. Then the device cover is reloaded.
     */
    @Override
    public void showSensorName(String sensorName, String sensorFeatureName, int sensorFeatureCode) {
        Device device = mPresenter.getDevice();
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
            sensorNameText.setVisibility(View.GONE);
        }
        if (device != null && device.getCloudDevice() == null) {
            sensorNameText.setVisibility(View.GONE);
        }
        sensorNameText.setText(sensorName);
        sensorFeatureText.setText(sensorFeatureName);
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            tpStorageText.setValueText(sensorFeatureName);
        }
        loadDeviceCover();
    }


    /**
     * Success shows the ring text. On failure, cloud type 3 shows an empty text and every other
     * case, including a missing device, shows the retry view.
     */
    @Override
    public void showSensorMessage(boolean isLoadSuccess, String sensorMessage) {
        if (isLoadSuccess) {
            alarmRingItem.showRightContent(sensorMessage);
        } else {
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null
                    || mPresenter.getDevice().getCloudDevice().getDeviceType() != 3) {
                alarmRingItem.showErrorView(true);
            } else {
                alarmRingItem.showRightContent("");
            }
        }
    }

    @Override
    public void showSensorResult(boolean isLoadSuccess, String sensorResult) {
        if (isLoadSuccess) {
            cameraItem.showRightContent(sensorResult);
        } else {
            cameraItem.showErrorView(true);
        }

    }

    /**
     * True asks the presenter to check permission and false to restart setup, both with this
     * activity.
     */
    @Override
    public void setSensorEnabled(boolean enable) {
        if (enable) {
            mPresenter.checkPermission(this);
        } else {
            mPresenter.restartSetup(this);
        }
    }

    @Override
    public void showSensorTitle(final String snName) {
        sensorTitleText.setText(snName);
    }

    /**
     * 设置当前activity背景亮度
     */
    public void setWindowAlpha(float param) {
        // Sets the window's alpha; for one manufacturer string, matched in two spellings,
        // FLAG_DIM_BEHIND is also cleared at 1.0 and added at any other value. setAttributes
        // applies the change, and a missing activity does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams attrs = activity.getWindow()
                    .getAttributes();
            attrs.alpha = param;
            String manufacturer = Build.MANUFACTURER;
            if ("huawei".equals(manufacturer) || "HUAWEI".equals(manufacturer)) {
                if (param == 1f) {
                    activity.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    activity.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            activity.getWindow().setAttributes(attrs);
        }
    }


    /**
     * The three-state pattern for doorSwitchItem; on success the new state is also pushed to
     * DeviceStateNotifier with the device id.
     */
    @Override
    public void setDoorFlags(boolean isLoading, boolean isSuccess, boolean result) {
        if (isLoading) {
            doorSwitchItem.showLoading(true);
        } else if (isSuccess) {
            doorSwitchItem.showSwitch(true, result);
            Device device = mPresenter.getDevice();
            if (device != null) {
                DeviceStateNotifier.getInstance().notifyStateChanged(device.getId(), result);
            }
        } else {
            doorSwitchItem.showErrorView(true);
        }
    }

    @Override
    public void showUpgradeCheck(boolean isSuccess, NET_OUT_CHECK_CLOUD_UPGRADER check) {
        if (isSuccess) {
            // emState 0 and 1 count as not upgradable and any other value as upgradable, so 2
            // shows a red point, only where isLocalDevice() or isSharedDevice() holds, with no
            // text.
            boolean canBeUpdate = check.emState != 0 && check.emState != 1;
            if (!canBeUpdate) {
                cloudUpgradeItem.showRightRedPoint(false);
                cloudUpgradeItem.showRightContent(this.getString(StringRes2.X6));
            } else {
                cloudUpgradeItem.showRightRedPoint((isLocalDevice() || isSharedDevice()) ? true : false);
                cloudUpgradeItem.showRightContent(false, "");
            }
            Device device = mPresenter.getDevice();
            if (device != null) {
                // The result is saved through DeviceManager for this device and the home list is
                // refreshed.
                DeviceManager.instance().updateCanBeUpdate(canBeUpdate, device.getId());
                RouterProviders.getHomeProvider().refreshHomeDevices(false);
            }
        } else {
            cloudUpgradeItem.showRightRedPoint(false);
            cloudUpgradeItem.showErrorView(true);
        }
    }

    /**
     * Normalises the video standard, ignoring case: "PAL" or "P" sets type 1 and "NTSC" or "N"
     * sets 2. An empty value shows the retry view, and any other value changes nothing.
     */
    @Override
    public void showDoorMessage(String standardName) {
        if (TextUtils.isEmpty(standardName)) {
            videoStandardItem.showErrorView(true);
        } else {
            String resultName = "";
            if ("PAL".equalsIgnoreCase(standardName) || "P".equalsIgnoreCase(standardName)) {
                frameRateType = 1;
                resultName = "PAL";
            } else if ("NTSC".equalsIgnoreCase(standardName) || "N".equalsIgnoreCase(standardName)) {
                frameRateType = 2;
                resultName = "NTSC";
            } else {
                return;
            }
            videoStandardItem.showRightContent(resultName);
        }
    }

    /**
     * The status is used directly as a visibility value, so callers pass View constants such as 0
     * or 8.
     */
    @Override
    public void showDoorState(int status) {
        doorStateImage.setVisibility(status);
    }


}
