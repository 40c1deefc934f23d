package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.mobilecommon.dialog.DoubleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.viewmodel.UPnP.BaseUPnPViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.galtedex.core.utils.ViewKt2;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * Device settings screen that binds every function row in initView. Switch rows forward toggles to
 * the presenter, and most rows reload their own value when their error view is tapped.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivity")
public class DeviceFunctionCombineActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    private CommonItemView alarmSettingItem;
    private CommonItemView audioRecordItem;
    private CommonItemView alarmSoundItem;
    private CommonItemView noiseReductionItem;
    private CommonItemView audioItem;
    private CommonItemView soundLightItem;
    private CommonItemView noiseReductionLevelItem;
    private CommonItemView cloudExtraItem;
    private CommonItemView wifiSignalItem;
    private CommonItemView cloudStatusItem;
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
    private CommonItemView networkItem;
    private LinearLayout doorbellLayout;
    private CommonItemView doorbellItem;
    private LinearLayout cloudLayout;
    private CommonItemView chimeItem;
    private View cloudDivider;
    private CommonItemView recordSettingItem;
    private TextView cloudEmptyText;
    private CommonItemView localStorageItem;
    private TextView cloudStatusText;
    private CommonItemView securityItem;
    private CommonItemView encryptItem;
    private CommonItemView cloudUpgradeItem;
    private CommonItemView channelItem;
    private CommonItemView dateTimeItem;
    private CommonItemView linkageItem;
    private CommonItemView nightVisionItem;
    private CommonItemView motionDetectItem;
    private CommonItemView videoEncodeItem;
    private CommonItemView wifiItem;
    private CommonItemView cloudConfigItem;
    private View helpView;
    private View deleteView;
    private CommonItemView upnpItem;
    private View resetView;
    private CommonItemView smartTrackItem;
    private CommonItemView ddnsItem;
    private TextView mTv_title;
    private CommonItemView pirItem;
    private CommonItemView onvifItem;
    private View deviceHeaderView;
    private CommonItemView channelManageItem;
    private CommonItemView ntpItem;
    private View deviceHeaderArrow;
    private CommonItemView lightSettingItem;
    private View deviceIconView;
    private CommonItemView wirelessItem;
    /**
     * Not assigned in initView. It must be set before the DDNS row can show its error view and be
     * tapped, or the retry dereferences null.
     */
    private DDNSConfigViewModel ddnsViewModel;
    private TextView deviceNameText;
    private TextView deleteText;
    /**
     * Not assigned in initView. It must be set before the UPnP row's error retry can run.
     */
    private BaseUPnPViewModel upnpViewModel;
    private View deviceNameEditView;
    private CommonItemView hardDiskItem;
    private TextView deviceSnText;
    private ImageView upgradeIcon;
    /**
     * Set only by the UPnP switch callback, which stores check as received rather than inverted.
     */
    private boolean dialogShown;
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
    private TpTextViewItemView dolynkNameItem;
    private TextView cloudStorageText;
    private CommonItemView messageSettingItem;
    private TpTextViewItemView tpStorageText;
    private TextView cloudStorageStatusText;
    private CommonItemView deviceVersionItem;
    private TpTextViewItemView tpRecordText;
    private CommonItemView timeSyncItem;
    private CommonItemView modelItem;
    private TpTextViewItemView tpInfoItem;
    private CommonItemView batteryItem;
    private CommonItemView snItem;
    private TpTextViewItemView mRl_timezone;
    private CommonItemView privacyItem;
    private CommonItemView ipItem;
    private TpTextViewItemView tpHiddenText;
    private CommonItemView alarmScheduleItem;
    private CommonItemView macItem;
    private DeviceSettingViewModel deviceSettingViewModel;
    private boolean settingsLoaded = false;
    /**
     * Filled during initView with a chosen subset of rows. Not every clickable row is added, and
     * sleepModeItem is added without a row click listener, so membership is not the same as "has
     * onClick".
     */
    private final List<View> listClick = new ArrayList<>();

    /**
     * Binds each view to its field and attaches listeners. Any field used by a callback must be
     * assigned before that callback can fire, which for user taps means by the end of this method.
     */
    @Override
    protected void initView() {

        ImageView mIv_backbutton = (ImageView) findViewById(ResourceIds.iv_backbutton);
        mIv_backbutton.setBackgroundResource(DrawableRes2.backIcon);
        mIv_backbutton.setVisibility(View.VISIBLE);
        mIv_backbutton.setOnClickListener(this);

        mTv_title = findViewById(ResourceIds.tv_title);
        mTv_title.setText(StringRes2.deviceSettingsTitle);
        mIv_body_light = findViewById(ResourceIds.iv_body_light);
        mIv_body_light.setBackground(null);
        mIv_body_light.setBackgroundResource(DrawableRes2.bodyLightIcon);
        mIv_body_light.setOnClickListener(this);

        deviceHeaderView = findViewById(ResourceIds.rl_device_header);
        // The header, icon and serial text all route through the shared onClick, so they are told
        // apart there by view.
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
        // Added to listClick before its listener is set, as with the other listed rows.
        listClick.add(cloudStorageView);
        cloudStorageView.setOnClickListener(this);
        cloudStorageText = findViewById(ResourceIds.tv_cloud_storage);
        cloudStorageStatusText = findViewById(ResourceIds.tv_cloud_storage_status);

        messageSwitchItem = findViewById(ResourceIds.rl_message_switch);
        messageSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                // Loading is shown before the reload so the row leaves its error state at once.
                // Every retry below follows this order.
                messageSwitchItem.showLoading(true);
                mPresenter.loadMessageSwitch();
            }

            @Override
            public void onSwitchClick(boolean check) {
                // The event is reported on every tap, before the request is sent, whatever the
                // request's outcome.
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_msg_switch.toString());
                // The presenter always receives the negation of check. Every switch row here uses
                // the same inversion, so keep it consistent when adding rows.
                mPresenter.setMessageSwitch(!check);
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
        audioRecordItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                audioRecordItem.showLoading(true);
                mPresenter.loadAudioRecord();
            }

            @Override
            public void onSwitchClick(boolean check) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_audio_record.toString());
                mPresenter.setAudioRecord(!check);
            }
        });

        noiseReductionItem = findViewById(ResourceIds.rl_noise_reduction);
        noiseReductionItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                noiseReductionItem.showLoading(true);
                // The switch and the level row share one request, so a retry from either row
                // reloads both.
                requestNoiseReduction();
            }

            @Override
            public void onSwitchClick(boolean check) {
                // The level item is assigned a few lines below. That is fine because this callback
                // only runs on a user tap after initView has finished. The current level text is
                // sent along with the new switch state, so both go out in one update.
                updateNoiseReduction(!check, noiseReductionLevelItem.getRightContent());
            }
        });

        // This row has two handlers: the common item listener handles only error retries, and the
        // throttled click below handles normal taps.
        noiseReductionLevelItem = findViewById(ResourceIds.rl_noise_reduction_level);
        noiseReductionLevelItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                noiseReductionLevelItem.showLoading(true);
                // Same shared request as the noise reduction switch.
                requestNoiseReduction();
            }
        });

        // Throttled: repeated taps within 600 ms are ignored
        ViewKt2.clickWithTrigger(noiseReductionLevelItem, 600L, this::onGearClicked);

        // Row taps go to onClick, while the common item listener handles only error retries. Rows
        // below that register both follow the same split.
        nightVisionItem = findViewById(ResourceIds.rl_night_vision);
        nightVisionItem.setOnClickListener(this);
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
        cloudUpgradeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                cloudUpgradeItem.showLoading(true);
                mPresenter.loadCloudUpgrade();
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
        deviceProtectItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                deviceProtectItem.showLoading(true);
                mPresenter.loadDeviceProtect();
            }

            @Override
            public void onSwitchClick(boolean check) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_xvr_protect.toString());
                mPresenter.setDeviceProtect(!check);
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
        // setOnClickListener makes the view clickable but does not enable it. Disabling it
        // afterwards keeps onClick from firing until something enables it again.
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
                mPresenter.loadWireless();
            }
        });

        hardDiskItem = findViewById(ResourceIds.rl_hard_disk);
        listClick.add(hardDiskItem);
        hardDiskItem.setOnClickListener(this);
        hardDiskItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                hardDiskItem.showLoading(true);
                // The device is read from the presenter at the moment of the retry, not captured
                // when the listener was set.
                mPresenter.loadHardDisk(mPresenter.getDevice());
            }
        });

        accessoryItem = findViewById(ResourceIds.rl_accessory);
        listClick.add(accessoryItem);
        accessoryItem.setOnClickListener(this);

        sleepModeItem = findViewById(ResourceIds.rl_sleep_mode);
        listClick.add(sleepModeItem);
        sleepModeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                sleepModeItem.showLoading(true);
                mPresenter.loadSleepMode();
            }

            @Override
            public void onSwitchClick(boolean check) {
                // No event is reported for this switch, unlike the message, audio, protect and LED
                // switches.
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
                mPresenter.loadTimeSync();
            }
        });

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
                mPresenter.loadLedIndicator();
            }

            @Override
            public void onSwitchClick(boolean check) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_led_indicator.toString());
                // Reported before the request, as with the other reported switches.
                mPresenter.setLedIndicator(!check);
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
                // Same inversion as the other switch rows, with no event report.
                mPresenter.setAutoUpgrade(!check);
            }
        });

        videoEncodeItem = findViewById(ResourceIds.rl_video_encode);
        videoEncodeItem.setOnClickListener(this);
        videoEncodeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                videoEncodeItem.showLoading(true);
                // The reload passes false. Row taps for this item still go through onClick.
                mPresenter.loadVideoEncode(false);
            }
        });

        cloudConfigItem = findViewById(ResourceIds.rl_cloud_config);
        cloudConfigItem.setOnClickListener(this);

        upnpItem = findViewById(ResourceIds.rl_upnp);
        listClick.add(upnpItem);
        upnpItem.setOnClickListener(this);
        upnpItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                upnpItem.showLoading(true);
                // Uses the view model rather than the presenter, but the presenter still supplies
                // the device.
                upnpViewModel.getUPnPStatus(mPresenter.getDevice());
            }

            @Override
            public void onSwitchClick(boolean check) {
                // Unlike every other switch on this screen, this neither inverts check nor calls
                // the presenter. It only records the value in dialogShown.
                dialogShown = check;
            }

            @Override
            public void onTitleRightIconClick() {
                // The title icon opens a document page. The second argument is the address and the
                // third is its title string.
                ProviderManager.getDMSSMainProvider().goToWebDocPage(DeviceFunctionCombineActivity.this, "https://docs.example/test/UPnP%E8%AF%B4%E6%98%8E.pdf", getString(StringRes2.upnpDocTitle));
            }
        });

        ddnsItem = findViewById(ResourceIds.rl_ddns);
        listClick.add(ddnsItem);
        ddnsItem.setOnClickListener(this);
        ddnsItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ddnsItem.showLoading(true);
                // The callback runs later. By then the row may already be showing loading from the
                // line above.
                ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<DDNSConfig> arrayList) {
                        // A null list is treated as a failed fetch and puts the row back into its
                        // error view. Any non-null list, including an empty one, is followed by a
                        // read of the stored config for the same device.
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
                // Same document page flow as the UPnP row, with the DDNS title string.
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
                // Same inversion as the other switch rows.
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
                // Same inversion as the other switch rows.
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
                // Same inversion as the other switch rows.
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
            // The listener is attached only in this branch, so proEntryView never reaches onClick
            // outside the Pro app.
            proEntryView.setOnClickListener(this);
        } else {
            // Exactly one of standardLayout and proLayout is visible after this block.
            standardLayout.setVisibility(View.VISIBLE);
            proLayout.setVisibility(View.GONE);
            proEntryView.setVisibility(View.GONE);
        }

        dolynkNameItem = findViewById(ResourceIds.rl_dolynk_name);
        dolynkNameItem.setOnClickListener(this);

        tpStorageText = findViewById(ResourceIds.tv_dolynk_storage);

        tpRecordText = findViewById(ResourceIds.tv_dolynk_record);
        // This is a text view, but its taps still go to the shared onClick.
        tpRecordText.setOnClickListener(this);

        tpInfoItem = findViewById(ResourceIds.tv_dolynk_info);

        mRl_timezone = findViewById(ResourceIds.tv_timezone);
        listClick.add(mRl_timezone);
        // Added to listClick and given the shared onClick handler.
        mRl_timezone.setOnClickListener(this);

        tpHiddenText = findViewById(ResourceIds.tv_remote);
        // Hidden here on every path.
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
        cloudStatusItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                cloudStatusItem.showLoading(true);
                mPresenter.loadCloudStatus();
            }
        });

    }

}
