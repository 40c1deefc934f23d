package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionResp;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.DeviceWorkingModeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush.AlarmPushActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceRouteUtils;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.AntiFillLightOverExposureBean;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.ext.Item;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.AudioNoiseReductionEntity;
import com.ralrevel.bean.ChannelEntity;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import events.EventHub;

import resources.ColorRes;
import resources.IdRes;
import resources.StringRes;

@Route(path = "/DeviceModule/activity/ DeviceFunctionMoreActivity")
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView,View.OnClickListener {

    private CommonItemView itemSection601, settingItem, alarmItem2, upnpSwitchItem, cloudItem2, lightItem, ddnsItem2, itemCloudStatus, ipcInfoItem, alarmRingItem , accessChannelItem,  humanItem,   gpsItem, diskFormatItem, deleteItem,
            frameReverseItem, faultItem,  accessItem, itemSection804,itemSection308,noiseReductionGearItem,itemSection823,itemSection102,powerOffDelayItem;

    private TpTextViewItemView proNameItem;
    private ImageView deviceIconView;
    private TextView statusText, titleText, nameLabel;
    private View emptyView;
    private DeviceSettingViewModel deviceSettingViewModel;
    private DDNSConfigViewModel ddnsViewModel;
    private View targetAnchor;

    private LinearLayout containerLayout;
    private boolean ddnsFlag = false;
    //当前自身工作模式
    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    /**
     * This default of 30 minutes is used until the device reports its delay.
     */
    private int mainPowerDelayTime = 30;

    private AntiFillLightOverExposureBean antiFillLightBean;

    /** 仅管理共享设备只展示一个UI的项目 */
    private final List<View> hiddenViews = new ArrayList<>();
    private boolean initialized;
    private void updateNoiseReduction(String isOpen,String gear){
        // A setting count of -1 means no channel is selected and maps to channel 0. The same rule
        // is repeated wherever a channel is derived.
        int channel = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        // The order is local database, then app-wide event, then the play module. The first two
        // run even when the SN is empty, but the play module is only updated for a non-empty SN.
        ChannelDao.getCurrentChannelDao().updateAudioNoiseReduction(
                mPresenter.getDevice().getCloudDevice().getSN(), channel, isOpen, gear);


        Bundle bundle = new Bundle();
        bundle.putString("deviceId",mPresenter.getDevice().getCloudDevice().getSN());
        bundle.putInt("channel_id",channel);
        bundle.putString("isOpen",isOpen);
        bundle.putString("gear",gear);
        EventHub.getDefault().post(new DeviceManagerCommonEvent("device_audio_noise_reduction_update",bundle));

        String deviceId = mPresenter.getDevice().getCloudDevice().getSN();
        if(!TextUtils.isEmpty(deviceId)){
            AudioNoiseReductionEntity entity = new AudioNoiseReductionEntity(isOpen,gear);
            RouterProviders.getPlay().updateAudioNoiseReductionEntity(deviceId,channel+"",entity);
        }

    }

    private void bindOnOffItem() {
        // With the advanced option open, the row acts as a navigation entry. Otherwise it is a
        // switch whose click passes the negation of the state reported by the view.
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

    private String getModeText(String s) {
        String modeText = "";
        if (TextUtils.isEmpty(s)) {
            return modeText;
        }
        int resId;
        // Matching ignores case. Empty or unknown modes give an empty string.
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

    private void loadOverExposure() {
        itemSection601.showLoading(true);
        int channel = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        deviceSettingViewModel.getAntiFillLightOverExposure(mPresenter.getDevice(), channel, (isSuccess, bean) -> onOverExposureLoaded(isSuccess, bean));
    }

    private void loadNoiseReduction() {
        int channel = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        deviceSettingViewModel.getAudioNoiseReduction(mPresenter.getDevice(), channel, data -> onNoiseReductionLoaded(data));
    }

    /**
     * Codes other than 1, 4 and 5 give an empty label.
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
     * Codes other than 2, 4 and 5 give an empty label.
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

    private void updateOfflineState() {
        T mPresenter = this.mPresenter;
        if (mPresenter == null ||  mPresenter.getDevice() == null
                || mPresenter.getDevice().getId() < 1000000) {
            return;
        }
        if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null
                || !mPresenter.getDevice().getCloudDevice().isNVRDevice() || mPresenter.getSettingCount() == -1) {
            // For a non-NVR device, or when no channel is selected, the device is offline only
            // when its online string equals "false", ignoring case. Any other value, including
            // null, counts as online.
            deviceOffline = "false".equalsIgnoreCase(mPresenter.getDevice().getCloudDevice().getIsOnline());
            return;
        }
        ChannelEntity entity = DeviceRouteUtils.findChannel(mPresenter.getDevice().getCloudDevice().getSN(), mPresenter.getDevice().isFromCloud(), String.valueOf(mPresenter.getSettingCount()));
        // When no matching channel is found, the previous offline flag is kept.
        if(entity == null){
            return;
        }
        deviceOffline = entity.isOffline();
    }


    /**
     * A boxed flag set only by updateOfflineState, and read by hideExtraViews.
     */
    private Boolean deviceOffline = false;



    private int[] getWindowLocation(View view) {
        int[] location = new int[2];
        // Returns the view's x and y, in that order, relative to its window.
        view.getLocationInWindow(location);
        return location;
    }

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

    private List<Item> createChannelItems() {
        List<Item> channelList = new ArrayList<>();
        // Gear items use the same string for key and label, "1" to "5".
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
        // A device counts as owned only when its shared flag is exactly 0. A missing presenter,
        // device or cloud device counts as not owned.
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
        T mPresenter = this.mPresenter;
        if (mPresenter == null || mPresenter.getDevice() == null
                || mPresenter.getDevice().getId() < 1000000) {
            return visibility;
        }
        if (isDeviceOwned()) {
            return visibility;
        }
        // For shared devices, views listed in hiddenViews are forced to GONE. Owned devices, and
        // devices with an id below 1000000, keep the visibility they were given.
        return hiddenViews != null && hiddenViews.contains(view) ? View.GONE : visibility;
    }



    private Unit onOverExposureLoaded(Boolean isSuccess, AntiFillLightOverExposureBean antiFillLightOverExposureBean) {
        if (isSuccess) {
            if (antiFillLightOverExposureBean != null) {
                String mode = getModeText(antiFillLightOverExposureBean.getMode());
                itemSection601.showRightContent(mode);
            }
            // On success the bean is stored even when null, and the mode dialog later reads its
            // modesCap.
            antiFillLightBean = antiFillLightOverExposureBean;
        } else {
            itemSection601.showErrorView(true);
        }
        // These callbacks implement Kotlin functions returning Unit, and the returned value is not
        // used.
        return null;
    }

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
        // XVR, DVR and HCVR channels that report the switch as off with no gear are shown as on at
        // the default gear "4". This applies only when a channel is selected (setting count not
        // -1), and the catalog is assumed to be non-null.
        if (mPresenter != null && (mPresenter.getDevice().getCloudDevice().getCatalog().equalsIgnoreCase("XVR")
                || mPresenter.getDevice().getCloudDevice().getCatalog().equalsIgnoreCase("DVR")
                || mPresenter.getDevice().getCloudDevice().getCatalog().equalsIgnoreCase("HCVR"))
                && mPresenter.getSettingCount() != -1) {
            if (!open && (gear == null || "".equals(gear))) {
                open = true;
                gear = defaultDegree;
            }
        }

        // Any still-empty gear falls back to "4" even when the switch is off, so the hidden gear
        // row already holds a value if it is switched on later.
        if (TextUtils.isEmpty(gear)) {
            gear = defaultDegree;
        }
        itemSection823.showSwitch(true, open);
        itemSection823.showDivider(open);
        noiseReductionGearItem.setVisibility(open ? View.VISIBLE : View.GONE);
        noiseReductionGearItem.showRightContent(gear == null ? "" : gear);

        // The stored and broadcast state uses the device's raw enable value, or "" when nothing
        // came back, not the forced open state. For example, an XVR answering "off" with no gear
        // is shown as on but is saved as "off" with gear "4".
        updateNoiseReduction(enable == null ? "" : enable, gear == null ? "" : gear);
        return null;
    }

    private Unit onItemClicked(CommonItemView commonItemView) {
        showTimePicker();
        return null;
    }



    private void updateSwitchState(int errCode, int alarmMode){
        if (errCode == 0 && alarmMode != -1) {
            // An alarm mode of -1 is treated as a failed read, 0 shows the switch off, and any
            // other value shows it on.
            itemSection308.showSwitch(true, alarmMode != 0);
        } else {
            itemSection308.showErrorView(true);
        }
    }


    private void onSwitchResult(int errCode){
        hideProgressDialog();
        if (errCode == 0) {
            // On success this flips the switch from its current state, so the switch must still
            // show the pre-change value until this result arrives.
            itemSection308.showSwitch(true, !itemSection308.getSwitchOpen());
        }
    }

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



    private void onSwitchSelected(List data, int position, Object object) {
        boolean open = itemSection823.getSwitchOpen();
        // The switch state comes from the row as it is now, and the gear comes from the key of the
        // picked item.
        updateSwitchSetting(open, ((Item) data.get(position)).getKey());
    }

    private Unit onOverExposureModeSet(ArrayList overExposureFillLightList, int selectItem,String modeStr, Boolean isSuccess){
        if (isSuccess) {
            String s = (String) overExposureFillLightList.get(selectItem);
            itemSection601.showRightContent(s);
            // The cached bean is updated only after the device confirms, so a later dialog shows
            // the mode that was actually applied.
            antiFillLightBean.setMode(modeStr);
        }
        return null;

    }


    private void onOverExposureModesSelected(BottomSheetDialog dialog, ArrayList overExposureFillLightList, List selectItems) {
        dialog.dismiss();
        LogUtil.i("blue", "showOverexposureFillLightDialog selectItems = " + selectItems);
        if (selectItems.isEmpty()) {
            return;
        }

        // Only the first selected index is used. It indexes both the display list and modesCap, so
        // both lists must be in the same order.
        int selectItem = (int) selectItems.get(0);
        int channel = 0;
        if (mPresenter.getSettingCount() != -1) {
            channel = mPresenter.getSettingCount();
        }
        String modeStr = antiFillLightBean.getModesCap().get(selectItem);
        deviceSettingViewModel.setAntiFillLightOverExposure(mPresenter.getDevice(), channel, modeStr,
                isSuccess -> onOverExposureModeSet(overExposureFillLightList, selectItem, modeStr, isSuccess));

    }

    private void onDurationLoaded(Integer soc){
        if (soc != null) {
            // The device reports the delay in seconds and it is shown in whole minutes with
            // integer division, e.g. 90 gives 1 and 59 gives 0, which is shown as the "off" text
            // rather than "0min".
            mainPowerDelayTime = soc / 60;
            powerOffDelayItem.setEnabled(true);
            if (mainPowerDelayTime == 0) {
                powerOffDelayItem.showRightContent(getString(StringRes.str_off));
            } else {
                powerOffDelayItem.showRightContent(soc / 60 + "min");
            }
            refreshArcAuthState();
        } else {
            powerOffDelayItem.showErrorView(true);
        }
    }


    private void onDescriptionLoaded(String description){
        if (description != null) {
            accessChannelItem.showRightContent(description);
        } else {
            accessChannelItem.showErrorView(true);
        }
    }

    /**
     * Each load below starts only for a row that is already visible, so row visibility must be set
     * before this runs.
     */
    private void refreshItems() {
        if (itemSection102.getVisibility() == View.VISIBLE) {
            mPresenter.showHelp();
        }
        // The batch of presenter refreshes is skipped entirely in the Dolynk Pro app.
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            mPresenter.confirmSetting();
            mPresenter.pauseSettings();

            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null
                    || mPresenter.getDevice().getCloudDevice().getDeviceType() == 3) {
                mPresenter.startSync();
            }
        }


        // Alarm ring loading needs at least one channel and is skipped for device type 3.
        if (alarmRingItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getChannelCount() >= 1) {
            if (mPresenter.getDevice().getCloudDevice().getDeviceType() != 3) {
                alarmRingItem.showLoading(true);
                mPresenter.startScan();
            }
        }
        if (diskFormatItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null) {
            mPresenter.finishUpload();
        }

        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            mPresenter.refreshSettings();
            mPresenter.saveSettings();
            mPresenter.finishSetup();

            mPresenter.loadOptions();
        }

        if (itemCloudStatus.getVisibility() == View.VISIBLE && !mPresenter.isAdvancedOpen()) {
            mPresenter.stopUpload();
        }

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


        if (ddnsItem2.getVisibility() == View.VISIBLE) {
            ddnsItem2.showLoading(true);
            ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                @Override
                public Unit invoke(ArrayList<DDNSConfig> ddnsConfigs) {
                    // A null list is shown as an error. Otherwise the displayed value is read back
                    // from the local database rather than taken from this result.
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


        if (powerOffDelayItem.getVisibility() == View.VISIBLE && mPresenter.getDevice().getCloudDevice() != null) {
            String from = mPresenter.getDevice().getCloudDevice().getSN();
            deviceSettingViewModel.queryPowerOffCheckDelayMinutes(from);
        }



        if (deleteItem.getVisibility() == View.VISIBLE) {
            deleteItem.showLoading(true);
            mPresenter.showAdvanced();
        }


        if(itemSection601.getVisibility()== View.VISIBLE&&mPresenter.getDevice().getCloudDevice()!=null){
            loadOverExposure();
        }




        if(itemSection823.getVisibility()==View.VISIBLE){
            loadNoiseReduction();
        }


    }


    private void hideExtraViews() {
        try {
            T mPresenter = this.mPresenter;
            if (mPresenter == null ||  mPresenter.getDevice() == null
                    || mPresenter.getDevice().getId() < 1000000) {
                return;
            }
            // This runs only when the device is offline. Inside the first card only the header
            // stays visible, and every other direct child of the container is hidden completely.
            if (deviceOffline && containerLayout != null) {
                for (int i = 0; i < containerLayout.getChildCount(); i++) {
                    View getChild = containerLayout.getChildAt(i);
                    if (getChild == null) {
                        continue;
                    }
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
        int channelId = mPresenter.getSettingCount() == -1 ? 0 : mPresenter.getSettingCount();
        deviceSettingViewModel.setAudioNoiseReduction(mPresenter.getDevice(), channelId, open, oldTitle, isSuccess -> onNoiseReductionSet(open, oldTitle, isSuccess));

    }

    @Override
    public void showWorkMode(boolean showView, boolean isSuccess, SolarWorkMode data) {
        hideLoading();
        if (isSuccess && data != null) {
            String tip = "";
            solarWorkMode = data;
            // Only modes "6", "7" and "8" have a label. Any other mode shows an empty label but is
            // still kept and passed on.
            if ("6".equals(data.mode)) {
                tip = getResources().getString(StringRes.str_work_mode_custom);
            } else if ("7".equals(data.mode)) {
                tip = getResources().getString(StringRes.str_work_mode_default);
            } else if ("8".equals(data.mode)) {
                tip = getResources().getString(StringRes.str_work_mode_smart_record);
            }
            itemSection804.showRightContent(tip);

            // The working-mode screen opens only after a successful load and receives the mode
            // that was just stored.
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

    public void setWindowAlpha(float bgAlpha) {
        Activity activity = getActivity();
        if (activity == null)
            return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer match is exact, either all lower case or all upper case. On those
        // devices, dimming is cleared at full opacity (1) and added for any other alpha.
        if ("huawei".equals(manufacturer) || "HUAWEI".equals(manufacturer)) {
            if (bgAlpha == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void showReportConfig(DeviceEventReportConfig data) {
        Intent intent = new Intent(DeviceFunctionMoreActivity.this, AlarmPushActivity.class);
        intent.putExtra("device", mPresenter.getDevice());
        intent.putExtra("alarm_push_data", data);
        intent.putExtra("channelNum", mPresenter.getSettingCount());
        // If the alarm push screen is already in the task, the activities above it are closed
        // before it is shown again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        goToActivity(intent);
    }
}
