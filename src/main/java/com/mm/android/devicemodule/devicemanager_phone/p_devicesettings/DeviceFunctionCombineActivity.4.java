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
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmout.AlarmOutActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dialog.DoubleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.alarmbox.AllAlarmOutInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.BaseUPnPViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPDCouldViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPLocalViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import resources6.ColorRes;
import resources6.LayoutRes;
import resources6.StringRes2;

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivity")
public class DeviceFunctionCombineActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    private View contentView;

    private View cloudPanel;

    private TextView cloudText;

    private TextView statusText;

    private View infoView;

    private CommonItemView alarmItem;

    private CommonItemView recordItem;

    private CommonItemView keyItem;

    private CommonItemView cloudItem;

    private CommonItemView batteryItem;

    private CommonItemView cameraItem;

    private CommonItemView infoItem;

    private CommonItemView deviceNameItem;

    private CommonItemView lockItem;

    private CommonItemView audioItem;

    private CommonItemView audioItem2;

    private CommonItemView audioItem3;

    private CommonItemView privacyItem;

    private CommonItemView faceItem;

    private CommonItemView alarmLinkItem;

    private CommonItemView fanSpeedItem;

    private CommonItemView alarmDurationItem;

    private CommonItemView alarmSettingItem;

    private CommonItemView deviceStatusItem;

    private CommonItemView encryptItem;

    private CommonItemView alarmOutItem;

    private CommonItemView cloudItem2;

    private CommonItemView cloudExtraItem;

    private CommonItemView cardItem;

    private CommonItemView lanItem;

    private CommonItemView mapItem;

    private CommonItemView channelItem;

    private CommonItemView channelItem2;

    private CommonItemView accessItem2;

    private CommonItemView batteryItem2;

    private CommonItemView alarmSecondItem;

    private CommonItemView alarmBoxItem;
    private CommonItemView alarmBoxSecondItem;

    private CommonItemView ledItem;
    private CommonItemView ledItem2;
    private CommonItemView ledTextItem;

    private CommonItemView autoLightItem;
    private CommonItemView lightItem;
    private CommonItemView motionItem;
    private CommonItemView environmentSensorItem;

    private CommonItemView deviceNameItem2;

    private CommonItemView deviceItem;

    private CommonItemView extraItem;

    private CommonItemView tamperItem;

    private CommonItemView arrowSwitchItem;

    private CommonItemView controlView;

    private CommonItemView chimeItem;

    private TpTextViewItemView tpInfoItem;

    private CommonItemView cloudConfigItem;

    private CommonItemView cloudStatusItem;

    private CommonItemView cloudSwitchItem;

    private View bottomView;

    private DoubleWheelPickerDialog lightModePickerDialog;

    private FillLightLightConfigModel fillLightConfig;

    private ImageView helpIcon;

    private TextView captionText;

    private TextView captionTextTwo;

    private View anchorView;

    private ImageView lightIconImage;

    private CommonItemView cloudStorageItem;

    private CommonItemView eventResultItem;

    private LinearLayout diskContainer;

    private CommonItemView cloudAuthItem;

    private View contentView2;

    private SolarWorkMode solarWorkMode = new SolarWorkMode();

    /**
     * Set in initData, except for cloud device type 20, which goes through checkSharePermission.
     * setAudioFlags reads it to decide whether rows are re-enabled when enabled is false.
     */
    private boolean hasConfigFunction = false;

    private DDNSConfigViewModel ddnsViewModel;

    private CloudUpgradeViewModel cloudUpgradeViewModel;

    private BaseUPnPViewModel upnpViewModel;

    private DeviceSettingViewModel deviceSettingViewModel;

    /**
     * Set in initData only in the same branch as hasConfigFunction, so for device type 20 it stays
     * false here.
     */
    private boolean hasMessagePermission = false;

    @Override
    public void setVideoFlags(boolean isFlag, boolean isCloud) {
        // When isFlag is true, isCloud becomes the switch's on/off state. Otherwise the row shows
        // its error view instead of a switch.
        if (isFlag) {
            controlView.showSwitch(true, isCloud);
        } else {
            controlView.showErrorView(true);
        }
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        diskContainer.setVisibility(View.GONE);
    }

    @Override
    public void setAudioFlags(boolean enabled, boolean disabled, boolean showText) {
        contentView2.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        // With showText, only the LAN/WAN label is set and the method returns early, so no rows
        // are greyed out or re-enabled on that path.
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

            // When enabled is true, this test fails and the greying branch below runs, whatever
            // hasConfigFunction holds.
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

                // The info area is greyed once setup is done and no upload is running, and stays
                // usable otherwise. This depends on initData having called onSetupDone.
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

            // These rows are disabled on both branches above, so alarmItem ends disabled even
            // after a re-enable.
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

    @Override
    public void showEventIds(List<Long> longs) {
        if (isFinishing()) {
            showToastInfo(StringRes2.no_storage_device, 0);
            return;
        }
        // At least two values are needed: index 0 is total space and index 1 is used space. A null
        // or shorter list, or no device, only shows the no-storage toast.
        if (longs == null || longs.size() < 2 || mPresenter.getDevice() == null) {
            LogHelper.d("blue", "presenter get device is null", null);
            showToastInfo(StringRes2.no_storage_device, 0);
            return;
        }
        SingleChannelDisk diskInfo = new SingleChannelDisk();
        diskInfo.setTotalSpace(longs.get(0));
        diskInfo.setUsedSpace(longs.get(1));
        // Free space is derived rather than read. For example, a total of 1000 and used of 400
        // gives 600.
        diskInfo.setFreeSpace(diskInfo.getTotalSpace() - diskInfo.getUsedSpace());
        Intent intent = new Intent();
        intent.putExtra("deviceId", mPresenter.getDevice().getId());
        intent.putExtra("pass_single_channel_disk", diskInfo);
        intent.setClass(this, StorageManagerActivity.class);
        // Request code 104 identifies the storage manager screen's result.
        startActivityForResult(intent, 104);
    }

    @Override
    public void showEventMessage(String message) {
        cloudText.setText(message);
    }


    @Override
    public void showEventResult(boolean success, String text) {
        if (success) {
            eventResultItem.showRightContent(text);
        } else {
            // On failure the row keeps its enabled look even though it shows the error view.
            eventResultItem.showErrorView(true);
            eventResultItem.showViewEnable(true);
        }
    }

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

    @Override
    public void setTamperFlags(boolean hasState, boolean isLoading, boolean isSwitchOn) {
        // Loading takes precedence over hasState and isSwitchOn, so those are ignored while a load
        // is running.
        if (isLoading) {
            ledItem.showLoading(true);
        } else if (hasState) {
            ledItem.showSwitch(true, isSwitchOn);
        } else {
            ledItem.showErrorView(true);
        }
    }

    /**
     * Matches target exactly against the comma-separated parts of csv. A null or empty csv or
     * target returns false. Only the whole string is trimmed, not each part, so "a, b" does not
     * match "b".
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

    @Override
    public void setIoFlags(boolean hasState, boolean isLoading, boolean isSwitchOn) {
        // Same precedence as setTamperFlags: loading wins, then the switch state, then the error
        // view.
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

    @Override
    public void showIoState(int state) {
        // Any state other than 0 is ignored. The work is posted with runOnUiThread, so this
        // callback may arrive off the main thread.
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

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showChannelEvent(int eventModify, int heartTime) {
        showToast(StringRes2.setting_succeed);
        lightModePickerDialog.getCurrentSelectedValue1();
        lightModePickerDialog.getCurrentSelectedValue2();
        // With no fill light config loaded, only the success toast is shown. Otherwise the new
        // mode and operation values are stored in it.
        if (fillLightConfig != null) {
            fillLightConfig.setCurrentSelectMode(eventModify);
            fillLightConfig.setCurrentSelectOperation(heartTime);
        }
    }

    @Override
    public void showAlarmOutput(AllAlarmOutInfo info) {
        // The progress dialog is dismissed first, so it closes on every path, including the
        // toast-only ones.
        hideProgressDialog();
        // The alarm output screen opens when at least one supported mode reports result 0.
        // Otherwise only a toast may appear.
        if ((info.isHasAlarmLightMode() && info.getAlarmLightModeResult() == 0) ||
                (info.isHasAlarmboxMode() && info.getAlarmboxModeResult() == 0) ||
                (info.isHasSwithMode() && info.getSwithModeResult() == 0) ||
                (info.isHasThreeMode() && info.getThreeModeResult() == 0)) {
            Intent intent = new Intent();
            boolean hasAlarmState = false;
            // Switch mode takes priority over three mode, so only one of them fills
            // "alarmout_channel". The "alarmstate" extra says which one was used.
            if (info.isHasSwithMode() && info.getAlarmCtrol().length > 0) {
                List<AlarmChannel> alarmChannels = new ArrayList<>();
                for (int i = 0; i < info.getAlarmCtrol().length; i++) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setNum(info.getAlarmCtrol()[i].index);
                    channel.setState(info.getAlarmCtrol()[i].state);
                    alarmChannels.add(channel);
                }

                // Channels are written to AlarmChannelManager first and then read back for the
                // intent, so the extra holds the manager's list for this device.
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

            // Alarm box and alarm light outputs are added independently of the channel modes and
            // use their own extra keys.
            if (info.isHasAlarmboxMode() && info.getExAlarmOutputStates().size() > 0) {
                intent.putExtra("alarmboxalarmout_channel", info.getExAlarmOutputStates());
                intent.putExtra("alarmstate_and", "alarmboxmode");
                hasAlarmState = true;
            }

            if (info.isHasAlarmLightMode() && info.getAlarmLightOutStates().size() > 0) {
                intent.putExtra("alarmlightout_channel", info.getAlarmLightOutStates());
                intent.putExtra("alarmstate_light", "alarmlightmode");
                hasAlarmState = true;
            } else {
                // When there is no light output and nothing else was added, the screen is not
                // opened and a toast explains there is no alarm output.
                if (!hasAlarmState) {
                    this.showToastInfo(getString(StringRes2.device_no_alarm_out));
                    return;
                }
            }

            intent.putExtra("deviceId", mPresenter.getDevice().getId());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, AlarmOutActivity.class);
            // Request code 101 identifies the alarm output screen's result.
            goToActivityForResult(intent, 101);
        } else {
            // Cloud device type 11 gets no toast here. All other types, and devices with no cloud
            // device, do.
            if (mPresenter.getDevice().getCloudDevice() == null || mPresenter.getDevice().getCloudDevice().getDeviceType() != 11) {
                this.showToastInfo(StringRes2.device_no_alarm_out);
            }
        }
    }


    @Override
    protected void initData() {
        ddnsViewModel = new ViewModelProvider(this).get(DDNSConfigViewModel.class);
        cloudUpgradeViewModel = new ViewModelProvider(this).get(CloudUpgradeViewModel.class);
        deviceSettingViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        // This must run before any getDevice call below, because it loads the device from the
        // launching intent.
        mPresenter.dispatchIntentData(getIntent());
        if (mPresenter != null && mPresenter.getDevice() != null
                && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 20) {
            checkSharePermission();
        } else {
            hasConfigFunction = ProviderManager.getDMSSDeviceCompatibleProvider().hasConfigureFunction(mPresenter.getDevice().getCloudDevice());
            hasMessagePermission = ProviderManager.getDMSSDeviceCompatibleProvider().hasSharePermissionFunctions(mPresenter.getDevice().getCloudDevice(), Collections.singletonList("message"));
        }

        // Shared items are hidden only after the permission flags above are set.
        hideSharedItems();
        // This marks setup as done, which setAudioFlags checks before greying the info area.
        mPresenter.onSetupDone();
        if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCloudDevice() != null &&
                this.mPresenter.getDevice().getCloudDevice().hasAbility("Dormant")) {
            this.mPresenter.stopScan();
        }
        // Ids at or above 1000000 use the cloud UPnP view model, and lower ids use the local one.
        // The anchor and caption below use the same threshold.
        if (mPresenter.getDevice().getId() >= 1000000) {
            upnpViewModel = new ViewModelProvider(this).get(UPnPDCouldViewModel.class);
        } else {
            upnpViewModel = new ViewModelProvider(this).get(UPnPLocalViewModel.class);
        }


        deviceSettingViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        // An upgrade red point appears only when getCanBeUpdate is 1 and the device is local or
        // shared. The right-hand text is cleared at the same time.
        if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCanBeUpdate() == 1 && (isLocalDevice() || isSharedDevice())) {
            cloudItem.showRightRedPoint(true);
            cloudItem.showRightContent(false, "");
        }
        initSwitchItem();

        refreshAbilities();

        // Observers are attached after abilities are refreshed and before the cloud auth state is
        // updated.
        observeViewModels();
        updateCloudAuthState();

        Device device = mPresenter.getDevice();
        if (device != null && device.getId() >= 1000000) {
            anchorView.setVisibility(View.VISIBLE);
            captionText.setVisibility(View.VISIBLE);
        } else {
            anchorView.setVisibility(View.GONE);
            captionText.setVisibility(View.GONE);
        }

        if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
            updateCloudRedPoint(mPresenter.getDevice().getCloudDevice().getCanBeUpgrade() == 1);
        }
        if (mPresenter != null) {
            updateEsfRedPoint(mPresenter.getDevice());
        }

        updateCloudItemVisibility();
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutRes.activity_device_function_combine_layout);
    }

    @Override
    protected void initPresenter() {
        // The presenter is created as DeviceSettingsPresenter and cast to T. It is then bound to
        // the window's decor view so it can reach the layout set in initLayout.
        mPresenter = (T) new DeviceSettingsPresenter<>(this);
        mPresenter.bindView(getWindow().getDecorView());

    }
}
