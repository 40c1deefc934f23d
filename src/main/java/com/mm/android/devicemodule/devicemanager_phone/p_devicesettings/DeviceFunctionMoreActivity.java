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
import com.mm.android.mobilecommon.entity.cloud.DeviceModelImageType;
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

/**
 * Screen of further device settings, driven by a DeviceSettingPresenter. It also observes the
 * DDNS, UPnP, device-setting and cloud-upgrade view models, which must be created before
 * observeViewModels runs.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionMoreActivity")
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    private TextView accessChannelNumText;

    private TextView fourthLabel;

    private TextView firstLabel;

    private TextView portLabel;

    private TextView subTitleText;

    private CommonItemView dolynkItem;
    private View dolynkItemView;
    private TpTextViewItemView extraValueItem;
    private CommonItemView itemEight;
    private CommonItemView itemOne;

    private TpTextViewItemView proNameItem;

    private String deviceIdText;


    private boolean initialized = false;
    private View emptyView;
    private LinearLayout containerLayout;
    private TextView titleText;
    private View headerBar;
    private AntiFillLightOverExposureBean antiFillLightBean;
    private View cloudSettingSection;
    private View anchorView;
    private FillLightLightConfigModel fillLightConfig;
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

    private BaseUPnPViewModel upnpViewModel;
    private CommonItemView upnpSwitchItem;
    private DeviceSettingViewModel deviceSettingViewModel;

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
    private boolean ddnsFlag = false;
    private CommonItemView ddnsItem2;

    private final List<View> hiddenViewList = new ArrayList<>();
    private CommonItemView accessItem;

    private LinearLayout emptyStateLayout;

    private View solarDivider;
    private View footerView;

    private CommonItemView canUpgrade;
    private TextView alarmModeText;


    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    private int currentPosition = 0;
    private int mainPowerDelayTime = 30;
    private CommonItemView itemSection818Extra;

    private Boolean falseBoxed=false;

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
     * Opens the bottom picker for the noise reduction gear. The entry whose key matches the item's
     * current right-hand text starts out selected.
     */
    private void showTimePicker() {
        List<Item> switchItem = createChannelItems();

        Item selectedItem=null;

        // The loop does not break, so if keys repeat the last match wins. If nothing matches,
        // selectedItem stays null and the picker opens with no preset choice.
        for (Item item : switchItem) {
            if (item.getKey().equals(noiseReductionGearItem.getRightContent())) {
                selectedItem = item;
            }
        }
        BottomDialogExtKt.showBottomTimePicker(this, switchItem, selectedItem, (pos, item) -> onSwitchSelected(switchItem, pos, item), getString(StringRes2.s));
    }

    /**
     * Shows the given label's full text in a full-width popup just below the label. The activity
     * window is dimmed while the popup is open.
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
        popupTitle.setText(textView.getText().toString());

        // 获取anchor的位置
        int[] location = getWindowLocation(textView);
        // The popup's left edge lines up with the anchor's window x.
        int anchorX = location[0];


        // 显示在anchor下方
        popupWindow.showAtLocation(textView, Gravity.START | Gravity.TOP, anchorX, location[1] + textView.getMeasuredHeight());
    }

    /**
     * Loads the manual-details image for the device. With no device or an empty URL nothing is
     * loaded, and the icon keeps whatever it showed before.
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
     * Two-wheel picker for fill light. The first wheel lists light families, the second lists the
     * options within that family.
     */
    private void showLightModePicker() {
        final ArrayList<String> mainModes = new ArrayList<>();
        final ArrayList<String> subModes = new ArrayList<>();
        final String[] mainOptions = {getString(StringRes2.vb), getString(StringRes2.hi), getString(StringRes2.tb)};
        final String[] subOptions = {getString(StringRes2.qa), getString(StringRes2.g3), getString(StringRes2.d3)};
        // Families are offered in a fixed order (AI mix, white, infrared), and only when the
        // device reports at least one option for that family.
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
        // Only the current family fills subModes. For a mode value other than 2, 4 or 5, subModes
        // stays empty and the check below suppresses the picker.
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

        // The dialog opens only if at least one family exists and the current mode produced
        // second-wheel options.
        if (mainModes.size() != 0 && subModes.size() != 0) {
            lightModePicker = DoubleWheelPickerDialog.getInstance(getString(StringRes2.m8), "", mainModes, subModes, mainModeIndex, subModeIndex);
            lightModePicker.setOnWheel1PickerChangeListener(new DoubleWheelPickerDialog.OnWheel1PickerChangeListener() {
                @Override
                public void onWheel1PickerChange(String wheel1Value, int wheel1Index) {
                    // findSettingIndex maps the chosen label back to a mode code. The switch
                    // expects 2 (white), 4 (infrared) or 5 (AI mix); any other code leaves the
                    // second wheel empty.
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
                    // Changing the family always resets the second wheel to its first entry,
                    // because indices from the old list mean nothing in the new one.
                    lightModePicker.getVerticalWheel2().setCurrentPosition(0, false);
                }
            });
            lightModePicker.setConfirmListener(new View.OnClickListener() {
                public void onClick(View view) {
                    lightModePicker.dismiss();
                    // The mode code and the sub-option position are derived from the displayed
                    // labels. They are then sent to the presenter in one setRange call.
                    int mode = ((DeviceSettingPresenter) mPresenter).findSettingIndex(lightModePicker.getCurrentSelectedValue1(), mainOptions);
                    int subMode = ((DeviceSettingPresenter) mPresenter).findSettingPosition(lightModePicker.getCurrentSelectedValue2(), subOptions);
                    ((DeviceSettingPresenter) mPresenter).setRange(DeviceFunctionMoreActivity.this, mode, subMode);
                }
            });
            lightModePicker.show(getSupportFragmentManager(), "DoubleWheelPickerDialog");
        }
    }




    /**
     * Applies ARC authorisation limits, only for cloud device type 11. Items are only ever
     * disabled here, never re-enabled, so enabled state must be restored elsewhere if
     * authorisation changes.
     */
    private void refreshArcAuthState() {
        Device device = mPresenter.getDevice();

        if (device != null && device.getCloudDevice() != null) {
            int deviceType = device.getCloudDevice().getDeviceType();

            if (deviceType == 11) {
                // Without configure permission, the network, config, access channel and channel
                // name items are all greyed out together.
                if (!mPresenter.getDevice().getCloudDevice().getArcAuthInfo().getConfigure()) {
                    arcNetworkItem.showViewEnable(false);
                    arcConfigItem.showViewEnable(false);
                    accessChannelItem.showViewEnable(false);
                    channelNameItem.showViewEnable(false);
                    arcDivider.setEnabled(false);
                    // A plain View has no disabled look, so the divider is faded by hand to match
                    // the disabled items.
                    arcDivider.setAlpha(0.5f);
                }

                // The network permission is checked separately and affects only the alarm linkage
                // item.
                if (!mPresenter.getDevice().getCloudDevice().getArcAuthInfo().getNetwork()) {
                    alarmLinkageItem.showViewEnable(false);
                }
            }
        }
    }


    /**
     * Picker for the anti-overexposure mode. Nothing happens when the bean is missing or reports
     * no mode capabilities.
     */
    private void showModeBottomSheet() {
        if (antiFillLightBean == null || antiFillLightBean.getModesCap().isEmpty()) {
            return;
        }
        final ArrayList<String> mOptions = new ArrayList<String>();
        int selectIndex = 0;
        for (int i = 0; i < antiFillLightBean.getModesCap().size(); i++) {
            String strMode = antiFillLightBean.getModesCap().get(i);

            // Blank capability entries are skipped. The matching is case-insensitive against the
            // current mode.
            if (!TextUtils.isEmpty(strMode)) {
                mOptions.add(getModeText(strMode));
                if (strMode.equalsIgnoreCase(antiFillLightBean.getMode())) {
                    selectIndex = i;
                }
            }
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setDismissWithAnimation(true);
        ListWheelAdapter suffixableListWheelAdapter = new ListWheelAdapter<>(mOptions);
        List pairs = new ArrayList<>();
        pairs.add(new Pair<>(suffixableListWheelAdapter, selectIndex));

        dialog.setContentView(PickerFactory.INSTANCE.createListPicker(this)
                .setAdapters(pairs)
                .setConfirmListener(selected -> {
                    // Selection handling, including dismissal, is left to
                    // onOverExposureModesSelected.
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
        // An empty current level means the step setting is unknown, so no dialog is shown.
        if (TextUtils.isEmpty(ptzSetLevel)) {
            return;
        }

        List<String> mOptions = new ArrayList<>();
        List<String> tempList = Arrays.asList(getResources().getStringArray(ArrayRes.e));
        mOptions.addAll(tempList);
        int selectIndex = 0;
        // Index order assumes the string array lists the levels as large, medium, then the rest.
        // Any level other than large or medium selects position 2.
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
                        dialog.dismiss();
                        // An empty selection only closes the dialog and leaves the setting
                        // unchanged.
                        if (data.isEmpty()) return;
                        int step = data.get(0);

                        PTZHelper.Companion companion = PTZHelper.Companion;
                        // The chosen wheel index is turned into a description using the step
                        // strings for the current level. That description is then handed to the
                        // presenter.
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
     * All observers are bound to this activity's lifecycle. The four loading streams share one
     * progress dialog, so a hide from any view model closes it even if another is still loading.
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

        ddnsViewModel.getDdnsConfigListLiveData().observe(this, new Observer<ArrayList<DDNSConfig>>() {
            @Override
            public void onChanged(ArrayList<DDNSConfig> result) {

                // Navigation happens only for a non-empty list. Null or empty results show nothing
                // and give no feedback.
                if (result != null && result.size() > 0) {
                    ARouter.getInstance()
                            .build("/DeviceModule/activity/DDNSConfigActivity")
                            .withSerializable("device", mPresenter.getDevice())
                            .withSerializable("ddns_info", result)
                            .navigation();
                }

            }
        });

        ddnsViewModel.getQueryDDNSConfigLiveData().observe(this, new Observer<DDNSConfig>() {
            @Override
            public void onChanged(DDNSConfig ddnsConfig) {

                if (ddnsConfig != null) {
                    // With no queried config, a fixed placeholder string is shown instead of an
                    // alias.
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

        upnpViewModel.getMUPnPStatusResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                upnpSwitchItem.showSwitch(true, result);
            }
        });

        upnpViewModel.getMUPnPConfig().observe(this, new Observer<UPnPResult>() {
            @Override
            public void onChanged(UPnPResult result) {
                // A null remote UPnP result marks the switch item as failed rather than switched
                // off.
                if (result == null) {
                    upnpSwitchItem.showErrorView(true);
                } else {
                    upnpSwitchItem.showSwitch(true, result.getEnable());
                }

            }
        });

        upnpViewModel.getMLocalUPnPConfig().observe(this, new Observer<CFG_UPNP_INFO>() {
            @Override
            public void onChanged(CFG_UPNP_INFO result) {

                if (result == null) {
                    upnpSwitchItem.showErrorView(true);
                } else {
                    upnpSwitchItem.showSwitch(true, result.bEnable);
                    // A readable local UPnP config triggers a second query of the device's UPnP
                    // state, and that query uses this config.
                    upnpViewModel.queryDeviceStateUpnp(mPresenter.getDevice(), result);
                }

            }
        });
        // Mapping success is observed but intentionally has no effect on the screen.
        upnpViewModel.getMMapSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // 不处理
            }
        });
        // Power-off delay minutes and the description message are handled by their own callbacks.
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
     * flagK selects between two right-hand labels. The red point can appear only when flagK is
     * true.
     */
    private void updateCombineItem(boolean flagK) {
        if (flagK) {
            channelNameItem.showRightContent(getString(StringRes2.W6));
            // Support defaults to true, so the red point is shown whenever the presenter, device,
            // cloud device or view model needed for the check is missing.
            boolean isSupport = true;
            if(mPresenter != null && mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null && combineViewModel != null){
                Pair<Boolean, ?> supportCombinePair = combineViewModel.checkCombineSupport(mPresenter.getDevice(), mPresenter.getCombineKey());
                isSupport = supportCombinePair.getFirst();
            }
            channelNameItem.showRightRedPoint(isSupport);
        } else {
            channelNameItem.showRightContent(getString(StringRes2.X6));
            channelNameItem.showRightRedPoint(false);
        }
    }

}
