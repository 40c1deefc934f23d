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

import bridge.RouterBridgeKt;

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

/**
 * Settings screen that gathers many device function items in one view. It is generic over the
 * presenter type and is itself the click listener for items that navigate rather than toggle.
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
    private DoubleWheelPickerDialog lightModePickerDialog;
    private FillLightLightConfigModel fillLightConfig;
    private CommonItemView cloudAuthItem;
    private CommonItemView timezoneTextItem;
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
    private CommonItemView dolynkNameItem;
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
    private DDNSConfigViewModel ddnsViewModel;
    private TextView deviceNameText;
    private TextView upgradeCountText;
    private BaseUPnPViewModel upnpViewModel;
    private View footerDivider;
    private CommonItemView channelItem;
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
    private DeviceSettingViewModel deviceSettingViewModel;
    private boolean dialogShown = false;
    private boolean enabled = false;
    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    private int frameRateType = 0;
    /**
     * Alarm duration, in minutes, that is assumed until a value is loaded.
     */
    private int alarmDurationMinutes = 30;
    private final List<View> itemViews = new ArrayList<>();
    private boolean isOptionAvailable = false;
    private boolean hasPendingChange = false;

    // ///////////////////////////////////////////////////////////////////
    // UI setup and model observation
    // ///////////////////////////////////////////////////////////////////
    private void showLightModePicker() {
        // The first wheel lists fill light modes and the second lists the options within the
        // chosen mode.
        ArrayList<String> list1 = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        String[] stringArray1 = new String[]{getString(StringRes.light_mode_ai_mix), getString(StringRes.light_mode_white),
                getString(StringRes.light_mode_infrared)};
        String[] stringArray2 = new String[]{
                getString(StringRes.light_option_first),
                getString(StringRes.light_option_second),
                getString(StringRes.light_option_third)};

        // A mode is offered on the first wheel only when its option list is non-empty, so list1
        // can hold fewer than three entries, and its positions do not line up with stringArray1.
        if (fillLightConfig.getAIMixLightModeList() != null && fillLightConfig.getAIMixLightModeList().size() > 0) {
            list1.add(stringArray1[0]);
        }
        if (fillLightConfig.getWhiteLightModeList() != null && fillLightConfig.getWhiteLightModeList().size() > 0) {
            list1.add(stringArray1[1]);
        }
        if (fillLightConfig.getInfraredLightModeList() != null && fillLightConfig.getInfraredLightModeList().size() > 0) {
            list1.add(stringArray1[2]);
        }

        // The focus is found by label through indexOf, never by position in stringArray1, because
        // absent modes shift the positions.
        int nWheelFocusIndex1 = 0;
        int nWheelFocusIndex2 = 0;
        // Code 5 is paired with the AI mix list, 2 with the white list and 4 with the infrared
        // list. The wheel callback and the confirm step below use the same pairing.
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
            // For any other code, list2 stays empty and the check below returns without showing
            // the picker.
            default:
                break;
        }
        // The picker is shown only when both wheels have data. With no available modes, or an
        // unrecognised current mode, tapping does nothing.
        if (list1.size() == 0 || list2.size() == 0) {
            return;
        }
        lightModePickerDialog = DoubleWheelPickerDialog.getInstance(getString(StringRes.light_mode_picker_title), "", list1, list2, nWheelFocusIndex1, nWheelFocusIndex2);
        lightModePickerDialog.setOnWheel1PickerChangeListener(new DoubleWheelPickerDialog.OnWheel1PickerChangeListener() {
            @Override
            public void onWheel1PickerChange(String param1, int param2) {
                // The label is turned back into a mode code through the presenter, and the switch
                // below must use the same codes as the one above.
                int param2Curr = mPresenter.findSettingIndex(param1, stringArray1);
                // This local list shadows the outer list2, so each change of the first wheel
                // rebuilds the second wheel from scratch.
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
                // The new option list may be shorter than the old one, so the second wheel is
                // reset to its first entry.
                lightModePickerDialog.getVerticalWheel2().setCurrentPosition(0, false);
            }
        });
        lightModePickerDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lightModePickerDialog.dismiss();
                String param1 = lightModePickerDialog.getCurrentSelectedValue1();
                String param2 = lightModePickerDialog.getCurrentSelectedValue2();
                // Both selected labels are mapped back to codes before they are sent. The mode
                // comes from stringArray1 and the option from stringArray2.
                int param1Curr = mPresenter.findSettingIndex(param1, stringArray1);
                int param2Curr = mPresenter.findSettingPosition(param2, stringArray2);
                mPresenter.setRange(DeviceFunctionCombineActivity.this, param1Curr, param2Curr);
            }
        });
        lightModePickerDialog.show(getSupportFragmentManager(), "DoubleWheelPickerDialog");
    }

    private void updateCloudAuthState() {
        Device device = mPresenter.getDevice();
        // Only devices whose cloud device type is 11 are restricted here. The method only ever
        // disables items and never re-enables them.
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
            // Without the configure permission, the alarm, cloud and bottom entries are greyed
            // out. The bottom view is also dimmed to half opacity.
            if (!mPresenter.getDevice().getCloudDevice().getArcAuthInfo().getConfigure()) {
                alarmDurationItem.showViewEnable(false);
                cloudAuthItem.showViewEnable(false);
                cloudConfigItem.showViewEnable(false);
                cloudItem.showViewEnable(false);
                bottomView.setEnabled(false);
                bottomView.setAlpha(0.5F);
            }
            // The hotspot item depends on a separate network permission.
            if (!mPresenter.getDevice().getCloudDevice().getArcAuthInfo().getNetwork()) {
                hotspotItem.showViewEnable(false);
            }
        }

    }

    private void showPtzStepPicker(String curValue) {
        // With no current step value there is nothing to preselect, so no picker is shown.
        if (TextUtils.isEmpty(curValue)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(this.getResources().getStringArray(ArrayRes.ptz_step_levels)));
        // The initial wheel position is 0 for large and 1 for medium. Every other value, including
        // unknown ones, starts at 2.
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
        // Each pair holds a wheel adapter and the initial position for that wheel. There is one
        // pair here, so the picker has a single wheel.
        data.add(new Pair(adapter, Integer.valueOf(index)));
        String title = this.getResources().getString(StringRes.ptz_step_picker_title);
        dlg.setContentView(PickerFactory.INSTANCE.createListPicker(this)
                .setAdapters(data)
                .setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull List<Integer> list) {
                        dlg.dismiss();
                        // An empty selection is ignored. Otherwise only the first wheel's index is
                        // used.
                        if (list.isEmpty()) {
                            return;
                        }
                        // The step key is derived from the current value, not from the new
                        // selection. The chosen index is then looked up within that key.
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
        // The DDNS, UPnP, device setting and cloud upgrade models all drive the same progress
        // dialog. A false from any one of them hides it, even while another may still be loading.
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
        ddnsViewModel.getDdnsConfigListLiveData().observe(this, new Observer<ArrayList<DDNSConfig>>() {
            @Override
            public void onChanged(ArrayList<DDNSConfig> ddnsConfigs) {
                // The DDNS configuration screen opens only when at least one configuration was
                // returned. A null or empty list leaves the user here.
                if (ddnsConfigs != null && ddnsConfigs.size() > 0) {
                    ARouter.getInstance().build("/DeviceModule/activity/DDNSConfigActivity").
                            withSerializable("device", mPresenter.getDevice())
                            .withSerializable("ddns_info", ddnsConfigs).navigation();
                }
            }
        });
        ddnsViewModel.getQueryDDNSConfigLiveData().observe(this, new Observer<DDNSConfig>() {
            @Override
            public void onChanged(DDNSConfig ddnsConfig) {
                // A null result is shown as "not set" instead of an alias.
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
        upnpViewModel.getMUPnPStatusResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean uPnPResult) {
                // The switch is shown and set to the reported status. The item's other state is
                // left as it is.
                accessItem2.showSwitch(true, uPnPResult.booleanValue());
            }
        });

        upnpViewModel.getMUPnPConfig().observe(this, new Observer<UPnPResult>() {
            @Override
            public void onChanged(UPnPResult uPnPResult) {
                // A null configuration is shown as an error on the item, not as a switched-off
                // state.
                if (uPnPResult == null) {
                    accessItem2.showErrorView(true);
                } else {
                    accessItem2.showSwitch(true, uPnPResult.getEnable());
                }
            }
        });

        upnpViewModel.getMLocalUPnPConfig().observe(this, new Observer<CFG_UPNP_INFO>() {
            @Override
            public void onChanged(CFG_UPNP_INFO cfgUpnpInfo) {
                // A missing local UPnP configuration is shown as an error. When one is present,
                // its enable flag is shown at once and the device state is then queried with it.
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
        deviceSettingViewModel.getDurationLiveData().observe(this, d -> onDurationLoaded(d));
        deviceSettingViewModel.getNameLiveData().observe(this, n -> onNameLoaded(n));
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
        if (isSupport) {
            // The hint and red point appear only for shared or local devices. In every other case,
            // the right-side content is cleared.
            boolean showRedPoint = isSharedDevice() || isLocalDevice();
            if (showRedPoint) {
                cloudItem.showRightContent(getString(StringRes.cloud_item_hint));
            } else {
                cloudItem.showRightContent(false, "");
            }
            cloudItem.showRightRedPoint(showRedPoint);
            // The loading indicator is turned off only when no red point is shown.
            if (!showRedPoint) {
                cloudItem.showLoading(false);
            }
        } else {
            cloudItem.showRightContent(getString(StringRes.cloud_not_supported));
            cloudItem.showRightRedPoint(false);
        }
    }

    private void updateEsfRedPoint(Device device) {
        if(device != null){
            // The guide red point needs both the device flag to equal 1 and the project
            // configuration to allow the guide.
            if(device.getNewAddESF() == 1 && RouterBridgeKt.getProjectConfig().showEsfGuide()){
                if(controlView != null){
                    // The red point is shown only on an item that is currently visible. Null items
                    // are skipped.
                    controlView.showRightRedPoint(controlView.getVisibility() == View.VISIBLE);
                }
                if(autoLightItem != null){
                    autoLightItem.showRightRedPoint(autoLightItem.getVisibility() == View.VISIBLE);
                }
            }
        }
    }

    private void updateAudioNoiseReduction2(String isOpen, String gear) {
        // A setting count of -1 is treated as channel 0, for example when the count has not been
        // set.
        int channel = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        // The device ID stays null when there is no cloud device. The database update and the
        // event below still run with that null ID.
        String deviceId = null;
        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
            deviceId = mPresenter.getDevice().getCloudDevice().getSN();
        }
        // The new setting is first written to the channel store and then broadcast as an event.
        // Listeners receive the same device ID, channel, state and gear in the bundle.
        ChannelDao.getCurrentChannelDao().updateAudioNoiseReduction(deviceId, channel, isOpen, gear);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("channel_id", channel);
        bundle.putString("isOpen", isOpen);
        bundle.putString("gear", gear);
        h30.c_2.c().j(new DeviceManagerCommonEvent("device_audio_noise_reduction_update", bundle));

        // 同步给playback
        if (!TextUtils.isEmpty(deviceId)) {
            AudioNoiseReductionEntity nrEntity = new AudioNoiseReductionEntity(isOpen, gear);
            RouterProviders.getPlay().updateAudioNoiseReductionEntity(deviceId, "" + channel, nrEntity);
        }
    }

    private void initSwitchItem() {
        // In advanced mode, the item acts as an arrow entry handled by onClick, with no switch or
        // spinner shown.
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
                    // The inverse of the state reported by the switch is passed on.
                    mPresenter.setFlagC(!b);
                }
            });
        }
    }


}
