package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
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
 * Settings screen for one device's extra functions, shown through the DeviceSettingPresenter
 * subtype T. The activity is itself the click listener for most rows, so row taps are dispatched
 * by view in onClick, while error and switch taps go through per-item CommonItemView listeners.
 */
@Route(
        path = "/DeviceModule/activity/ DeviceFunctionMoreActivity"
)
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    private ImageView backIcon;
    private TextView firstLabel;
    private View dividerView;
    private View emptyView;
    private View lightDividerF;
    private TextView statusText;
    private View headerBar;
    private TextView nameLabel;
    private ImageView deviceIconView;
    private TextView captionText;
    private TextView descriptionText;
    private TextView deviceModelText;
    private TextView portLabel;
    private TextView deviceTagText;
    private View anchorView;
    private View backgroundView;
    private TextView channelNameText;
    private TextView titleText2;
    private CommonItemView itemSection102;
    private CommonItemView itemSection816;
    private View lightDividerQ0;
    private TextView infoTextR0;
    private TextView accessChannelNumText;
    private ImageView arrowImageS0;
    private ImageView arrowImageT0;
    private CommonItemView diskFormatItem;
    private CommonItemView audioRecordItem;
    private CommonItemView itemSection311;
    private CommonItemView itemSection201;
    private CommonItemView itemEight;
    private CommonItemView accessItem;
    private CommonItemView itemSection823;
    private CommonItemView lightItemU0;
    private CommonItemView itemSection302;
    private CommonItemView itemFour;
    private CommonItemView ipcInfoItem;
    private CommonItemView itemSection307;
    private CommonItemView itemSection309;
    private CommonItemView itemSection308;
    private CommonItemView batteryItem;
    private CommonItemView advancedItem;
    private CommonItemView audioItem;
    private CommonItemView itemSection818;
    private CommonItemView ipCameraItem;
    private CommonItemView itemSection601;
    private CommonItemView itemSection600Extra;
    private CommonItemView itemSection804;
    private CommonItemView alarmItem2;
    private CommonItemView gpsItem;
    private CommonItemView ddnsItem;
    private CommonItemView colorItem;
    private CommonItemView cameraItem;
    private CommonItemView itemSection815;
    private CommonItemView frameRateItem;
    private CommonItemView deviceUpdateItem;
    private FillLightLightConfigModel fillLightConfig;
    private CommonItemView fileListItem;
    private CommonItemView cloudUpgradeItem;
    private CommonItemView syncSwitchItem;
    private CommonItemView encodeItem2;
    private CommonItemView frameReverseItem;
    private CommonItemView alarmItem;
    private CommonItemView alarmOutputItem;
    private CommonItemView itemSection504;
    private CommonItemView audioItem2;
    private CommonItemView detailItem;
    private TextView infoTextM0;
    private View itemSection801;
    private CommonItemView cloudItem;
    private View headerView;
    private View arcDividerB;
    private TextView titleText;
    private TextView infoTextH0;
    private TextView thirdLabel;
    private TextView fourthLabel;
    private TextView infoTextI0;
    private TextView infoTextJ0;
    private LinearLayout containerLayout;
    private LinearLayout emptyStateLayout;
    private View cloudSettingSection;
    private CommonItemView moreItem;
    private CommonItemView audioAlarmItem;
    private CommonItemView configItem;
    private CommonItemView entranceItem;
    private CommonItemView upnpSwitchItem;
    private CommonItemView ddnsItem2;
    private CommonItemView humanItem;
    private CommonItemView cloudItem2;
    private CommonItemView itemCloudStatus;
    private CommonItemView itemSection802;
    private CommonItemView focusItem;
    private CommonItemView gatewayItem;
    private CommonItemView listEntryItem;
    private View dolynkItemView;
    private View dolynkDivider;
    private TpTextViewItemView proNameItem;
    private TpTextViewItemView tpTextItemU1;
    private TpTextViewItemView extraValueItem;
    private TpTextViewItemView valueTextItem;
    private TpTextViewItemView timeZoneItem;
    private CommonItemView optionItem;
    private CommonItemView uploadItem;
    private TpTextViewItemView tpHiddenItem;
    private CommonItemView extraItem;
    private CommonItemView spareItem;
    private CommonItemView deleteItem;
    private CommonItemView noiseReductionSwitchItem;
    private CommonItemView noiseReductionGearItem;
    private TextView fifthLabel;
    private TextView subtitleText;
    private LinearLayout contentLayout;
    private CommonItemView statusItem;
    private CommonItemView bottomItem;
    private DDNSConfigViewModel ddnsViewModel;
    private BaseUPnPViewModel upnpViewModel;
    /**
     * Written by the UPnP switch callback with the value the switch reports, not its negation.
     */
    private boolean initialized;
    private boolean loadedFlag = false;
    private boolean refreshFlag = false;
    private int defaultNumber = 30;
    /**
     * Views that initView puts into this list are tracked as a group. Add a new item here only if
     * it should be handled together with cameraItem, deviceUpdateItem and the others collected
     * below.
     */
    private final List<View> hiddenViews = new ArrayList<>();

    @Override
    protected void initView() {
        ImageView closeIcon = findViewById(ResourceIds.resourceId_nx);
        closeIcon.setBackgroundResource(DrawableRes2.drawable_z8);
        // The close icon is made visible here, and its taps go to onClick like the other rows.
        closeIcon.setVisibility(View.VISIBLE);
        closeIcon.setOnClickListener(this);
        firstLabel = findViewById(ResourceIds.resourceId_hx);
        firstLabel.setText(StringRes2.string_y5);
        backIcon = findViewById(ResourceIds.resourceId_sx);
        // The background is cleared first, then the drawable below is applied on top of it.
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
        // Error tap retries through mPresenter.showHelp; switch tap reports an analytics event and
        // then updates the setting.
        itemSection102.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                itemSection102.showLoading(true);
                mPresenter.showHelp();
            }

            @Override
            public void onSwitchClick(boolean on) {
                // The event is reported before the presenter call, so it is sent whether or not
                // the setting change later succeeds.
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_msg_switch.toString());
                // The presenter receives !on, not on. Every switch below except UPnP follows the
                // same inversion; keep it consistent if the switch semantics change.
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
        // Error and switch handling for audio recording: retry via saveSettings, toggle via
        // setOptionA with the inverted value.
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
        // The row tap and the error tap are separate paths. The error tap shows loading and
        // restarts the scan.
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
        // This item has no plain row click listener; only its error view and switch respond.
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
        // Starts disabled even though a click listener is attached, so its taps are ignored until
        // something enables it.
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
        // The retry here calls loadOverExposure directly and does not call showLoading on
        // colorItem first, unlike the other items.
        colorItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                loadOverExposure();
            }
        });
        colorItem.setOnClickListener(this);
        cameraItem = findViewById(ResourceIds.resourceId_L8);
        hiddenViews.add(cameraItem);
        cameraItem.setOnClickListener(this);
        frameRateItem = findViewById(ResourceIds.resourceId_Ha);
        frameRateItem.setOnClickListener(this);
        frameRateItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                frameRateItem.showLoading(true);
                mPresenter.loadFrameRate();
            }
        });
        deviceUpdateItem = findViewById(ResourceIds.resourceId_b9);

        hiddenViews.add(deviceUpdateItem);
        deviceUpdateItem.setOnClickListener(this);
        deviceUpdateItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                deviceUpdateItem.showLoading(true);
                // The retry passes the presenter's current device explicitly to updateDevice2.
                mPresenter.updateDevice2(mPresenter.getDevice());
            }
        });
        fileListItem = findViewById(ResourceIds.resourceId_M7);
        hiddenViews.add(fileListItem);
        fileListItem.setOnClickListener(this);
        syncSwitchItem = findViewById(ResourceIds.resourceId_Da);
        hiddenViews.add(syncSwitchItem);
        // Only the switch and error view are wired; there is no row click listener. The toggle
        // sends !on to setFlagB.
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
        // LED indicator switch. The event is reported first, then setFlagH gets the inverted
        // value.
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
        // No analytics event is sent for this switch, unlike the message, audio record, protect
        // and LED switches.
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
                // The retry re-sends setOptionC(false) rather than issuing a separate load call.
                mPresenter.setOptionC(false);
            }
        });
        entranceItem = findViewById(ResourceIds.resourceId_k8);
        entranceItem.setOnClickListener(this);

        upnpSwitchItem = findViewById(ResourceIds.resourceId_Tg);
        hiddenViews.add(upnpSwitchItem);
        upnpSwitchItem.setOnClickListener(this);
        // UPnP item. The retry needs upnpViewModel to be assigned before the error view can be
        // tapped, because initView never assigns it.
        upnpSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                upnpSwitchItem.showLoading(true);
                upnpViewModel.getUPnPStatus(mPresenter.getDevice());
            }

            @Override
            public void onSwitchClick(boolean on) {
                // Unlike the other switches, the reported value is stored as is, without negation,
                // and no presenter call is made.
                initialized = on;
            }

            @Override
            public void onTitleRightIconClick() {
                // The title icon opens a help document page, titled with string_qf.
                ProviderManager.getDMSSMainProvider().goToWebDocPage(DeviceFunctionMoreActivity.this,
                        "https://webview.vendor.example/test/UPnP%E8%AF%B4%E6%98%8E.pdf",
                        getString(StringRes2.string_qf));
            }
        });

        ddnsItem2 = findViewById(ResourceIds.resourceId_Qg);
        hiddenViews.add(ddnsItem2);
        ddnsItem2.setOnClickListener(this);
        // DDNS item. The retry depends on ddnsViewModel having been assigned before the error view
        // can be tapped.
        ddnsItem2.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                ddnsItem2.showLoading(true);
                ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<DDNSConfig> ddnsConfigs) {
                        // A null result means the fetch failed, so the error view is shown again.
                        // Any non-null list, including an empty one, leads to a re-read of the
                        // stored config for the same device.
                        if (ddnsConfigs == null) {
                            ddnsItem2.showErrorView(true);
                        } else {
                            ddnsViewModel.queryDDNSConfigFromDB(mPresenter.getDevice());
                        }
                        // The callback is a Kotlin Function1 returning Unit, and it returns null
                        // from Java.
                        return null;
                    }
                });
            }

            @Override
            public void onTitleRightIconClick() {
                // The title icon opens the DDNS help document page, titled with string_pf.
                ProviderManager.getDMSSMainProvider().goToWebDocPage(DeviceFunctionMoreActivity.this,
                        "https://webview.vendor.example/test/DDNS%E8%AF%B4%E6%98%8E.pdf",
                        getString(StringRes2.string_pf));
            }

        });
        humanItem = findViewById(ResourceIds.resourceId_I9);
        // Only the error view and the switch are wired. The toggle sends !on to setFlagG.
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
        // The row tap goes to onClick; the error tap shows loading and calls pauseUpload.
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
        // The retry calls unbindView, and the toggle sends !on to setFlagA.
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
        // The retry calls closeAdvanced, and the toggle sends !on to setFlagD.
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
        // This item is always hidden here, whichever branch is taken above.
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
                mPresenter.loadDeleteState();
            }
        });
        noiseReductionSwitchItem = findViewById(ResourceIds.resourceId_D7);
        noiseReductionGearItem = findViewById(ResourceIds.resourceId_d2);
        // Taps on the gear item go through clickWithTrigger with a 600 ms argument instead of
        // setOnClickListener(this). The cast to CommonItemView holds because the view passed in is
        // noiseReductionGearItem itself.
        ViewKt2.clickWithTrigger(noiseReductionGearItem, 600L, (Function1) (u) -> {
            return this.onItemClicked((CommonItemView) u);
        });
        // Both noise-reduction items retry through the same loadNoiseReduction call, so one load
        // refreshes the switch and the gear together.
        noiseReductionSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                noiseReductionSwitchItem.showLoading(true);
                loadNoiseReduction();
            }

            @Override
            public void onSwitchClick(boolean on) {
                // The new switch state (!on) is sent together with the gear text currently shown
                // on the right of the gear item, so the current gear value goes along with the
                // change. If the gear item has not been filled yet, whatever text it holds is
                // sent.
                updateSwitchSetting(!on, noiseReductionGearItem.getRightContent());
            }
        });
        // The gear item's error view shows its own loading state but triggers the same shared load
        // as the switch.
        noiseReductionGearItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                noiseReductionGearItem.showLoading(true);
                loadNoiseReduction();
            }
        });
        bottomItem = findViewById(ResourceIds.resourceId_s9);
        // Collected into hiddenViews with the other items gathered in this method.
        hiddenViews.add(bottomItem);
        bottomItem.setOnClickListener(this);
    }
}
