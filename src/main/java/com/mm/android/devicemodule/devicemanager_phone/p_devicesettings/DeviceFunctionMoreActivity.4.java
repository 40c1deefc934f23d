package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAlarmTalkVolumeController;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmout.AlarmOutActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.dialog.DoubleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.alarmbox.AllAlarmOutInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.BaseUPnPViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPDCouldViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPLocalViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import resources6.ColorRes2;
import resources6.ResourceIds2;
import resources6.StringRes2;

@Route(path = "/DeviceModule/activity/ DeviceFunctionMoreActivity")
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    private CommonItemView cameraItem, accessChannelItem, alarmLinkageItem, ddnsItem, audioAlarmItem;
    private CommonItemView alarmOutputItem, arcConfigItem, audioRecordItem, cloudItem2, deleteItem;
    private CommonItemView colorItem, deviceNameItem, faceModeItem, alarmItem, frameRateItem, ftpItem;
    private CommonItemView audioItem, faultItem, diskFormatItem, ipCameraItem, alarmRingItem, encodeItem;
    private CommonItemView frameReverseItem, gpsItem, humanItem, proNameItem, accessItem, cloudUpgradeItem;
    private CommonItemView dolynkItem, ioSwitchItem, encodeModeItem, fillLightModeItem, motionItem, gatewayItem;
    private CommonItemView ipcInfoItem, networkItem, fileListItem, wifiItem, alarmItem2, timeZoneItem;
    private CommonItemView batteryItem, nightVisionItem, recordPlanItem, sdCardItem, channelNameItem;
    private CommonItemView encodeItem2, extraValueItem, ddnsItem2, upnpSwitchItem, cloudStatusItem;
    private CommonItemView shareItem, transferItem, sensorItem, lightItem, soundItem;
    private TextView statusText, portLabel, deviceTagText, titleText2, channelNameText;
    private LinearLayout contentLayout;
    private ImageView backIcon, arrowImage;
    private TpTextViewItemView infoTextItem, detailTextItem;
    private DoubleWheelPickerDialog lightModePicker;
    private FillLightLightConfigModel fillLightConfig;
    private View arcDivider, settingDivider, lightDivider, anchorView, cloudSettingSection, emptyView;
    private CloudUpgradeViewModel cloudUpgradeViewModel;
    private DeviceSettingViewModel deviceSettingViewModel;
    private BaseUPnPViewModel upnpViewModel;
    private boolean initialized;
    private DeviceAlarmTalkVolumeController talkVolumeController;
    private DDNSConfigViewModel ddnsViewModel;
    private DeviceFunctionCombineViewModel combineViewModel;
    private boolean canUpgrade = false;
    private String deviceIdText;

    /**
     * Views in this list are set GONE in initData when the device id is 1000000 or more and the
     * device is not owned.
     */
    private final List<View> hiddenViews = new ArrayList<>();


    @Override
    public void setPushEnabled(boolean z) {
        // The cloud device status is cleared only when enabling and a cloud device exists. It
        // happens before refreshItems so the rebuilt items see the cleared status.
        if (z && mPresenter.getDevice().getCloudDevice() != null) {
            mPresenter.getDevice().getCloudDevice().setDeviceStatus("");
        }
        refreshItems();
    }

    @Override
    public void showPushCount(final int i) {
        // runOnUiThread runs the action at once on the main thread and posts it from any other
        // thread.
        runOnUiThread(() -> {
            onSwitchResult(i);
        });
    }

    @Override
    public void showPushLevel(int level) {
        arcDivider.setVisibility(resolveVisibility(level, arcDivider));
    }

    @Override
    public void showVersionInfo(boolean need, String releaseInfo, String cpuId, DeviceVersion version) {
        // Results that arrive after the screen starts finishing are dropped without touching
        // views.
        if (isFinishing()) {
            return;
        }
        // The empty view is hidden on any version result, whether it succeeds or fails.
        emptyView.setVisibility(View.GONE);

        // On failure, canUpgrade keeps its previous value and only ddnsItem changes, to an error
        // view with no red point.
        if (need && version != null) {

            canUpgrade = version.isCanBeUpgrade();
            updateCombineItem(canUpgrade);

            // Without a software version, the label keeps its earlier text and visibility.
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

    @Override
    public void showEventIndex(int errorCode) {
        // 0 means success and shows nothing. Any other code is turned into a toast message by the
        // main provider.
        if (errorCode != 0) {
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this,errorCode,""), 0);
        }
    }



    @Override
    public void setSnapFlags(boolean snapFlag, boolean state) {
        ddnsItem2.setVisibility(snapFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFillLight(FillLightLightConfigModel fillLightLightConfigModel) {
        // A null config, or one that saveFillLight rejects, hides the alarm output.
        // fillLightConfig is only replaced by an accepted model.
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
            // The label is set only when both parts resolve, so "A" and "B" give "A-B". Otherwise
            // the item keeps its previous text.
            if (StringUtils.notNullNorEmpty(alarmMode) && StringUtils.notNullNorEmpty(mode)) {
                String modeText = alarmMode + "-" + mode;
                fillLightModeItem.showRightContent(modeText.trim());
            }
        } else {
            hideAlarmOutput();
        }
    }

    @Override
    public void setVideoFlags(boolean isQuery, boolean isSwitch) {
        if (isQuery) {
            channelNameItem.showSwitch(true, isSwitch);
        } else {
            channelNameItem.showErrorView(true);
        }

    }

    @Override
    public void setVideoEnabled(boolean z) {
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void setAudioFlags(boolean audioEnable, boolean arrowEnable, boolean needRetry) {
        anchorView.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        // With needRetry, only the status text changes. Item enablement stays as it was.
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
        // When audio is off, the status text comes from updateStatusText rather than the fixed off
        // label.
        if (audioEnable) {
            statusText.setTextColor(getResources().getColor(ColorRes2.state_on_color));
            statusText.setText(getResources().getString(StringRes2.state_on_text));
        } else {
            updateStatusText();
        }
        // When both flags are false, no item is touched.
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
            // is missing or checkDeviceOperable reports true first. Missing device, cloud device
            // or view model therefore counts as operable.
            if ((mPresenter == null || mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null
                    || combineViewModel == null
                    || combineViewModel.checkDeviceOperable(mPresenter.getDevice(), mPresenter.getSettingCount()).getFirst())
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
                extraValueItem.showViewEnable(true);
                alarmLinkageItem.showViewEnable(true);
                // A shared device without cloud ability keeps the cloud section dimmed even when
                // everything else is enabled.
                if (!mPresenter.hasCloudAbility() && mPresenter.isSharedDevice()) {
                    cloudSettingSection.setEnabled(false);
                    cloudSettingSection.setAlpha(0.5f);
                    arrowImage.setEnabled(false);
                } else {
                    cloudSettingSection.setEnabled(true);
                    cloudSettingSection.setAlpha(1.0f);
                    arrowImage.setEnabled(true);
                }
            } else {
                settingDivider.setEnabled(false);
                settingDivider.setAlpha(0.5f);
                ftpItem.showViewEnable(false);
                lightItem.showViewEnable(false);
                arcConfigItem.showViewEnable(false);
                fileListItem.showViewEnable(false);
                alarmItem2.showViewEnable(false);
                audioAlarmItem.showViewEnable(false);
                talkVolumeController.setViewsEnabled(false);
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
                extraValueItem.showViewEnable(false);
                cloudSettingSection.setEnabled(false);
                cloudSettingSection.setAlpha(0.5f);
                arrowImage.setEnabled(false);
                proNameItem.showViewEnable(false);
                cloudUpgradeItem.showViewEnable(false);
                encodeModeItem.showViewEnable(false);
                ioSwitchItem.showViewEnable(false);
                humanItem.showViewEnable(false);
                networkItem.showViewEnable(false);
                wifiItem.showViewEnable(false);
                timeZoneItem.showViewEnable(false);
                nightVisionItem.showViewEnable(false);
                sdCardItem.showViewEnable(false);
                alarmLinkageItem.showViewEnable(false);
                alarmOutputItem.showViewEnable(false);
                cloudItem2.showViewEnable(false);
                // This branch is also reached with audio on. In that case the device name item
                // keeps its current state.
                if (!audioEnable) {
                    deviceNameItem.showViewEnable(false);
                }
            }
            // These items are disabled whenever either flag is set, whichever branch ran above.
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

    @Override
    public void showEventIds(List<Long> longList) {
        if (!isFinishing()) {
            // Needs at least two values: index 0 is total space and index 1 is used space. Free
            // space is derived, e.g. total 500 and used 120 give free 380.
            if (longList != null && longList.size() >= 2 && mPresenter.getDevice() != null) {
                SingleChannelDisk singleChannelDisk = new SingleChannelDisk();
                singleChannelDisk.setTotalSpace(longList.get(0));
                singleChannelDisk.setUsedSpace(longList.get(1));
                singleChannelDisk.setFreeSpace(singleChannelDisk.getTotalSpace() - singleChannelDisk.getUsedSpace());

                Intent intent = new Intent();
                intent.putExtra("deviceId", mPresenter.getDevice().getId());
                intent.putExtra("pass_single_channel_disk", singleChannelDisk);
                intent.setClass(this, StorageManagerActivity.class);
                // Request code 104 identifies the storage screen result.
                startActivityForResult(intent, 104);
                return;
            }
            LogHelper.d("blue", "presenter get device is null", null);
        }
        // Every path that does not open the storage screen ends here, including when the screen is
        // finishing.
        showToastInfo(StringRes2.disk_info_failed, 0);
    }

    @Override
    public void showEventMessage(final String msg) {
        channelNameText.setText(msg);
    }

    @Override
    public void showEventResult(boolean isQuery, String value) {
        if (isQuery) {
            gatewayItem.showRightContent(value);
        } else {
            // On failure the item shows an error but stays enabled.
            gatewayItem.showErrorView(true);
            gatewayItem.showViewEnable(true);
        }

    }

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

    @Override
    public void setTamperFlags(boolean arrowEnable, boolean needRetry, boolean checked) {
        // needRetry takes precedence over arrowEnable.
        if (needRetry) {
            colorItem.showLoading(true);
        } else if (arrowEnable) {
            colorItem.showSwitch(true, checked);
        } else {
            colorItem.showErrorView(true);
        }
    }


    @Override
    public void setIoFlags(boolean isTry, boolean arrowEnable, boolean checked) {
        // Here arrowEnable selects the loading state. isTry is only checked afterwards, and
        // showSwitch always receives true for it.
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

    @Override
    public void showIoState(int ioState) {
        // Only state 0 reacts. The visibility change, retrySetup and clearSensorView run in that
        // order on the UI thread.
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

    @Override
    public void showChannelEvent(final int alarmMode, final int mode) {
        showToast(StringRes2.setting_success);
        lightModePicker.getCurrentSelectedValue1();
        lightModePicker.getCurrentSelectedValue2();
        // The local model is updated only if showFillLight stored an accepted one earlier.
        if (fillLightConfig != null) {
            fillLightConfig.setCurrentSelectMode(alarmMode);
            fillLightConfig.setCurrentSelectOperation(mode);
        }
    }

    // region AlarmOut
    @Override
    public void showAlarmOutput(AllAlarmOutInfo allAlarmOutInfo) {
        hideProgressDialog();
        // Continues when at least one mode the device has reports result 0.
        if ((allAlarmOutInfo.isHasAlarmLightMode() && allAlarmOutInfo.getAlarmLightModeResult() == 0)
                || (allAlarmOutInfo.isHasAlarmboxMode() && allAlarmOutInfo.getAlarmboxModeResult() == 0)
                || (allAlarmOutInfo.isHasSwithMode() && allAlarmOutInfo.getSwithModeResult() == 0)
                || (allAlarmOutInfo.isHasThreeMode() && allAlarmOutInfo.getThreeModeResult() == 0)) {
            Intent intent = new Intent();
            boolean isIntentEmpty = true;
            // Switch mode and three mode are exclusive, and switch mode wins when both are
            // present. The "alarmstate" extra tells the next screen which one was sent.
            if (allAlarmOutInfo.isHasSwithMode() && allAlarmOutInfo.getAlarmCtrol().length > 0) {
                List<AlarmChannel> list = new ArrayList<>();
                for (int i = 0; i < allAlarmOutInfo.getAlarmCtrol().length; i++) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setNum(allAlarmOutInfo.getAlarmCtrol()[i].index);
                    channel.setState(allAlarmOutInfo.getAlarmCtrol()[i].state);
                    list.add(channel);
                }

                // Channels are stored in AlarmChannelManager and then read back from it. The extra
                // carries the manager's list, not the local one.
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

            // Alarm box states are added independently of the switch and three mode lists.
            if (allAlarmOutInfo.isHasAlarmboxMode() && allAlarmOutInfo.getExAlarmOutputStates().size() > 0) {
                intent.putExtra("alarmboxalarmout_channel", allAlarmOutInfo.getExAlarmOutputStates());
                intent.putExtra("alarmstate_and", "alarmboxmode");
                isIntentEmpty = false;
            }

            // The light branch sends its states without setting isIntentEmpty. The screen opens
            // when this branch or any earlier list added data; otherwise a toast is shown and
            // nothing opens.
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
            // Request code 101 identifies the alarm out screen result.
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

    @Override
    protected void initData() {

        combineViewModel = new ViewModelProvider(this).get(DeviceFunctionCombineViewModel.class);
        ddnsViewModel = new ViewModelProvider(this).get(DDNSConfigViewModel.class);
        cloudUpgradeViewModel = new ViewModelProvider(this).get(CloudUpgradeViewModel.class);
        // getDevice is used only after dispatchIntentData has processed the launch intent.
        mPresenter.dispatchIntentData(getIntent());
        updateOfflineState();

        Device device = mPresenter.getDevice();
        // Hides the collected views for ids of 1000000 or more when the device is not owned.
        if (device != null && mPresenter.getDevice().getId() >= 1000000 && !isDeviceOwned()) {
            if (hiddenViews != null) {
                for (int i = 0; i < hiddenViews.size(); i++) {
                    hiddenViews.get(i).setVisibility(View.GONE);
                }
            }
        }


        // The talk volume controller is created only when a device exists.
        if (mPresenter.getDevice() != null) {
            talkVolumeController = new DeviceAlarmTalkVolumeController(this, mPresenter, mPresenter.getDevice(), mPresenter.getSettingCount(), true);
            talkVolumeController.initViews();
        }
        mPresenter.onSetupDone();

        // Scanning is stopped only for cloud devices with the "Dormant" ability.
        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("Dormant")) {
            mPresenter.stopScan();
        }

        // Ids from 1000000 on belong to cloud devices
        if (mPresenter.getDevice().getId() >= 1000000) {
            upnpViewModel = new ViewModelProvider(this).get(UPnPDCouldViewModel.class);
        } else {
            upnpViewModel = new ViewModelProvider(this).get(UPnPLocalViewModel.class);
        }

        // Both upnpViewModel and deviceSettingViewModel are assigned before the item binding,
        // refresh and observers that follow.
        deviceSettingViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        bindOnOffItem();
        refreshItems();
        observeViewModels();
        refreshArcAuthState();

        Device currentDevice = mPresenter.getDevice();
        // For ids of 1000000 or more the empty view starts visible. showVersionInfo hides it once
        // a version result arrives.
        if (currentDevice != null && currentDevice.getId() >= 1000000) {
            emptyView.setVisibility(View.VISIBLE);
            deviceTagText.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            deviceTagText.setVisibility(View.GONE);
        }

        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
            // The initial upgrade state comes from the stored flag, where 1 means upgradable.
            // showVersionInfo later replaces it with the fetched value.
            updateCombineItem(mPresenter.getDevice().getCloudDevice().getCanBeUpgrade() == 1);
        }
    }


    @Override
    @SuppressWarnings("unchecked")
    protected void initPresenter() {
        // Unchecked cast, so T must accept a DeviceSettingsPresenter. The presenter is bound to
        // the window's decor view.
        mPresenter = (T) new DeviceSettingsPresenter<>(this);
        mPresenter.bindView(getWindow().getDecorView());
    }


}
