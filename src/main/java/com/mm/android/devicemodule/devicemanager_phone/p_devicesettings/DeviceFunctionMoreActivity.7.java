package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quadanor.microweb.core.MicroAppManager;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmbox.AlarmBoxDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell.AboutDBConfig1x7Activity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivity2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceLogcatActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceModifyPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceNameActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceTimeZoneActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel;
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
import com.mm.android.mobilecommon.dialog.DoubleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.webview.bean.HReqParam;
import com.mm.android.webview.ui.CommonDHBridgeWebActivity;

import defence.DefenceCallback;

import h5.H5UrlHelper;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/DeviceModule/activity/ DeviceFunctionMoreActivity")
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {
    private TextView titleText;
    private ImageView deviceIconView;
    private TextView descriptionText;
    private boolean initialized;
    private TextView alarmModeText;
    private ImageView alarmArrowImage;

    private CommonItemView itemOne;
    private TextView fourthLabel;
    private CommonItemView focusItem;
    private CommonItemView frameReverseItem;
    private CommonItemView itemSection801;
    private CommonItemView itemSection804;

    private CommonItemView itemFour;
    private CommonItemView arcNetworkItem;
    private CommonItemView cloudItem;
    private CommonItemView cloudItem2;
    private TpTextViewItemView proNameItem;
    private DoubleWheelPickerDialog lightModePicker;

    private View emptyView;
    private CommonItemView itemEight;

    private View backgroundView;
    private View headerView;
    private String deviceIdText;
    private View arcDivider;

    /**
     * Sent to the alarm control centre screen as its upgrade flag; it stays false until something
     * sets it.
     */
    private boolean canUpgrade = false;
    private CloudUpgradeViewModel cloudUpgradeViewModel;
    /**
     * Sent as is to the frame rate screen, so that screen opens on type 0 until this value is
     * updated.
     */
    private int frameRateType = 0;
    private boolean fireAlarmState = false;
    /**
     * Default delay sent in the main power detection JSON until a loaded value replaces it, e.g.
     * {"main_power_delay_time":30}.
     */
    private int mainPowerDelayTime = 30;
    private FillLightLightConfigModel fillLightConfig;

    private DDNSConfigViewModel ddnsViewModel;

    @Override
    public void onClick(View v) {
        // Tapping the loading overlay only dismisses it; it must return before the shared Intent
        // below is built.
        if (v.getId() == R.id.event_loading_layout) {
            hideEventLoading();
            return;
        }
        // One Intent is shared by the branches that only call setClass on it; other branches
        // replace it with a fresh Intent.
        Intent intent = new Intent();
        if (v.getId() == R.id.iv_right || v.getId() == R.id.ll_right) {
            // The edit event is reported before the null check, so it is counted even when no
            // screen opens.
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_edit.toString());
            if (mPresenter.getDevice() == null) {
                LogHelper.d("blue", "presenter get device is null", null);
                return;
            }
            // Ids of 1000000 and above take the cloud device edit path; lower ids are split by
            // getType(). The cast requires the presenter to be a DeviceSettingsPresenter,
            // otherwise it throws ClassCastException.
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
                // Any other local type has no edit screen, so nothing opens.
                return;
            }
            // Request code 200 is also used by the name screen and the cloud time zone screen, so
            // their results reach the same result handling.
            goToActivityForResult(intent, 200);
        } else if (v.getId() == R.id.channel_rename_layout) {
            intent = new Intent();
            intent.setClass(this, ModifyChannelNameActivity.class);
            intent.putExtra("channelNum", mPresenter.getChannelNum());
            intent.putExtra("device", mPresenter.getDevice());
            goToActivityForResult(intent, 215);
        } else if (v.getId() == R.id.package_time) {
            Intent timeIntent = new Intent(this, MsgReceiveActivity.class);
            timeIntent.putExtra("deviceSN", mPresenter.getDevice().getCloudDevice().getSN());
            // A channel of -1 or a cloud device of type 12 is sent as "0". Any other channel is
            // sent as its number in text, e.g. channel 2 becomes "2".
            String channelNum = mPresenter.getDevice().getCloudDevice().getDeviceType() == 12 || mPresenter.getChannelNum() == -1 ? "0" : String.valueOf(mPresenter.getChannelNum());
            timeIntent.putExtra("channelNum", channelNum);
            goToActivity(timeIntent);
        } else if (v.getId() == R.id.alarm_advanced_setting) {
            // The event is picked by comparing the label's shown text with string resources. If
            // that label or those strings change, no event is reported, with no error.
            if (alarmModeText.getText().toString().equals(getResources().getString(R.string.add_device_multi_func))) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_alarm_multi.toString());
            } else if (alarmModeText.getText().toString().equals(getResources().getString(R.string.add_device_func))) {
                DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_alarm.toString());
            }
            // The report above is still sent when the arrow is visible; only the presenter call is
            // skipped.
            if(alarmArrowImage.getVisibility() == View.VISIBLE){
                return;
            }
            mPresenter.onAlarmSettingClick();
        } else if (v.getId() == R.id.alarm_func_layout) {
            // Asks the presenter for the opposite of the arrow's current selected state.
            mPresenter.setAlarmFunctionEnabled(!alarmArrowImage.isSelected());
        } else if (v.getId() == R.id.siren_light_setting_layout) { // 警笛与白光灯
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_bell_setting.toString());
            // Channel -1 stands for no single channel. The MultiFlag ability is checked before
            // channel count, so a multi-channel MultiFlag device skips the channel picker.
            if (mPresenter.getChannelNum() == -1) {
                if(mPresenter.getDevice().getCloudDevice().hasAbility("MultiFlag")){
                    intent = new Intent(this, SirenAndWhiteLightActivity.class);
                }else if (mPresenter.getDevice().getChannelCount() > 1 ) {
                    intent = new Intent(this, ChannelCommonSelecteActivity.class);
                    intent.putExtra("showMode", 0);
                } else {
                    intent = new Intent(this, SirenAndWhiteLightActivity.class);
                }
            } else {
                // For a specific channel the settings screen opens directly and is given that
                // channel.
                intent = new Intent(this, SirenAndWhiteLightActivity.class);
                intent.putExtra("channelNum", mPresenter.getChannelNum());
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
            intent.putExtra("channelNum", mPresenter.getChannelNum());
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
            intent.putExtra("IS_DUAL_EYE_CHANNEL_ABILITY",mPresenter.isDualEyeChannel());
            goToActivity(intent);
        } else if (v.getId() == R.id.ambient_lighting_set_layout) { // 氛围灯 功能
            intent = new Intent(this, VeldeRixSettingActivity.class);
            // -1 is mapped to channel 0 for the light strip screen.
            int channelNum = mPresenter.getChannelNum() == -1 ? 0 : mPresenter.getChannelNum();
            intent.putExtra("channelNum", channelNum);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.motion_setting_layout){
            // 微动
            intent = new Intent(this, DeviceAwakeSettingActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivity(intent);
        } else if (v.getId() == R.id.alarmout_setting_layout) {
            // The loading indicator is shown here, but this method never hides it.
            showLoading();
            mPresenter.loadAlarmOutSetting(true);
        } else if (v.getId() == R.id.data_setting_layout) { // 数据存储
            showLoading();
            mPresenter.loadDataStorageConfig();
        } else if (v.getId() == R.id.brightness_checkbox) {
            // Both the device and its cloud device must be present, though only getIp() is read.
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
            // canUpgrade is boxed into a Boolean to go into the bundle as a Serializable.
            bundle.putSerializable(AppConstant.CLOUD_UPGRADE, canUpgrade);
            Class arcActivity = ProviderManager.getAlarmGatewayProvider().getArcStatusActivityClass();
            goToActivity(arcActivity, bundle);
        } else if (v.getId() == R.id.central_power_detection) {
            Bundle bundle = new Bundle();
            Map<String, Object> map = new HashMap<>();
            map.put("deviceId", mPresenter.getDeviceEntity().getSN());
            map.put("main_power_delay_time", mainPowerDelayTime);
            bundle.putSerializable("json_param", JsonUtil.toJson(map));
            h30.c_2.c().j(new FlutterExEvent("mainPowerDetectorTime", bundle));
        }else if (v.getId() == R.id.device_time_zone) {
            Map<String, Object> map = new HashMap<>();
            map.put("deviceId", mPresenter.getDeviceEntity().getSN());
            Bundle bundle = new Bundle();
            bundle.putSerializable("json_param", JsonUtil.toJson(map));
            h30.c_2.c().j(new FlutterExEvent("deviceLanguage", bundle));
        } else if (v.getId() == R.id.cloud_upgrade){ // 设备升级
            mPresenter.startCloudUpgrade();
        } else if (v.getId() == R.id.network_set_layout) { // 网络设置
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_gateway_network.toString());
            if (mPresenter.getDevice() == null) {
                return;
            }
            // An offline type 11 cloud device opens the add-device flow with addWay 104 and
            // request code 300. In that case the network settings screen is never opened.
            if(mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 11 &&
                    mPresenter.getDevice().getCloudDevice().getIsOnline().equalsIgnoreCase("false")){
                ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                        .withInt("addWay", 104)
                        .withSerializable("deviceEntity", mPresenter.getDeviceEntity())
                        .navigation(this, 300);
                return;
            }
            // Every other device opens the gateway provider's network settings screen, keyed by
            // the getIp() value.
            intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().gerArcNetWorkSettingActivityClass());
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
            goToActivity(intent);
        } else if (v.getId() == R.id.video_stream_set_layout
                || v.getId() == R.id.stream_set_item) { // 视频流设置
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_stream_config.toString());
            intent = new Intent(this, DeviceStreamConfigActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getChannelNum());
            intent.putExtra("isFromPageV2", mPresenter.isFromPageV2());
            // Request code 208 is shared with the solar system screen opened from the parameter
            // row.
            goToActivityForResult(intent, 208);
        } else if (v.getId() == R.id.fill_light_setting_layout) { // 补光灯
            // Once a fill light config has been loaded, the row shows the mode picker instead of
            // navigating. Only without a config does the support check decide whether the settings
            // screen opens.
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
            // The anonymous callback needs an effectively final variable. intent is reassigned in
            // other branches, so a final copy is captured.
            final Intent timeZoneIntent = intent;
            ((DeviceSettingsPresenter)mPresenter).selectChannels( new DefenceCallback() {
                @Override
                public void onDefenceResult(AppConstant.Defence defence) {
                    // The time zone screen opens only when the defence state is unDefence. defence
                    // and unKnown show a toast, and the switch has no default case.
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
            intent.putExtra("curWifiInfo", mPresenter.getCurWifiInfo());
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            goToActivityForResult(intent, 304);
        } else if (v.getId() == R.id.frame_set_item) { // 帧率设置
            intent = new Intent(this, DeviceVideoFrameRateActivity.class);
            intent.putExtra("frameRateType", frameRateType);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getChannelNum());
            goToActivityForResult(intent, 401);
        } else if (v.getId() == R.id.video_encryption_layout) { // 视频加密
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_encrypt.toString());
            intent = new Intent(this, VideoEncryptionActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            goToActivityForResult(intent, 203);
        } else if (v.getId() == R.id.demo_sharing_items || v.getId() == R.id.demo_messageNotice_items) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_share.toString());
            // On platform 100 with a DCloud country selected, and isImouLC() false, the account
            // upgrade screen replaces sharing.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                boolean isSelectDcloud = ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry();
                if(isSelectDcloud && !ProviderManager.getAppProvider().isImouLC()){
                    Class accountUpgradeClass = ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass();
                    goToActivity(accountUpgradeClass);
                    return;
                }
            }
            Device camDevice = mPresenter.getDevice();
            // Type 11 cloud devices use the gateway provider's share screen. When camDevice is
            // null the intent carries a null device and no deviceSN.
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
            // Unlike sharing, this check does not look at the DCloud country. Every platform 100
            // session with isImouLC() false is sent to account upgrade.
            if(ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !ProviderManager.getAppProvider().isImouLC()){
                Class accountUpgradeClass = ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass();
                goToActivity(accountUpgradeClass);
                return;
            }
            Device camDevice = mPresenter.getDevice();
            // camDevice and its cloud device are used without null checks; both must exist on this
            // path.
            int status = camDevice.getMaintenanceStatus();
            Map<String, Object> map = new HashMap<>();
            Bundle bundle = new Bundle();
            // Entrusted, under review and rejected devices open the details page with their
            // status. Every other status opens the batch page with isBatch false.
            if (status == Device.MaintenanceStatus.Entrusted.getValue()
                    ||status == Device.MaintenanceStatus.UnderReview.getValue()
                    ||status == Device.MaintenanceStatus.Rejected.getValue()) {
                map.put("deviceId", camDevice.getIp());
                map.put("isShared",camDevice.getCloudDevice().getIsShared());
                map.put("trusteeshipStatus",camDevice.getMaintenanceStatus());
                bundle.putSerializable("json_param", JsonUtil.toJson(map));
                h30.c_2.c().j(new FlutterExEvent("TrusteeshipDetailsPage",bundle));
            } else {
                map.put("deviceId", camDevice.getIp());
                map.put("deviceType", camDevice.getCloudDevice().getCatalog());
                map.put("deviceName", camDevice.getDeviceName());
                map.put("isBatch", false);
                bundle.putSerializable("json_param", JsonUtil.toJson(map));
                h30.c_2.c().j(new FlutterExEvent("BatchDeviceTrusteeshipPage",bundle));
            }
        } else if (v.getId() == R.id.sd_item) { // 存储卡管理
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_storage_manager.toString());
            boolean isInLanMode = mPresenter.isInLanMode();
            // Either condition requires a non-null cloud device, so the getDeviceType() call below
            // cannot reach a null cloud device. getDevice() itself must be non-null here.
            if (( isInLanMode && ProviderManager.getAccountProvider().isLogin()
                    && mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().isPaasSupport() && mPresenter.getDevice().getChannelCount() == 1 )
                    || (mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().hasAbility("MultiFlag"))) {
                // Only type 18 opens a screen directly; other devices leave the storage query to
                // the presenter and return.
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
            // Demo devices get a toast instead of remote configuration.
            if (DeviceManager.instance().isDHDemo(mPresenter.getDevice())) {
                showToastInfo(R.string.device_manager_device_demo_config_tip, 0);
            } else {
                mPresenter.goToRemoteConfig();
            }
        } else if (v.getId() == R.id.alarm_port_config_item) { // 报警外联
            DHPerformanceEngine.uploadEventReport(getApplicationContext(),DHPerformanceEngine.EventID.device_detail_alarm_out.toString());
            mPresenter.goToAlarmOutSetting();
        } else if (v.getId() == R.id.parameter_config_item) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_parameter.toString());
            // Only local type 0 devices open the solar system screen; other types ignore the tap.
            if(mPresenter.getDevice() != null && mPresenter.getDevice().getType() == 0){
                intent.putExtra("getsolarsystem", mPresenter.getDevice());
                intent.setClass(this, SolarSystemActivity.class);
                goToActivityForResult(intent, 208);
            }
        } else if (v.getId() == R.id.defense_item) {
            // Handled the same way as the open method row.
            mPresenter.onOpenMethodClick();
        } else if (v.getId() == R.id.motion_detection_item) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceSN", mPresenter.getDevice().getIp());
            Class alarmSettingClass = DeviceAlarmSettingActivity2.class;
            goToActivity(alarmSettingClass, bundle);
        } else if (v.getId() == R.id.delete_device_layout || v.getId() == R.id.delete_device_item) { // 删除设备
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_delete.toString());
            mPresenter.deleteDevice();
            // This event is posted as soon as deleteDevice() returns, with a null argument.
            h30.c_2.c().j(new AuthErrorEvent(null));
        } else if (v.getId() == R.id.quick_response_item) { // 开门快速反应
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_quick_response.toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("device", mPresenter.getDevice());
            bundle.putString("deviceSN", mPresenter.getDevice().getIp());
            bundle.putInt("channelNum", mPresenter.getChannelNum());
            Class doorQuickActivity = DoorQuickResponseActivity.class;
            goToActivity(doorQuickActivity, bundle);
        } else if (v.getId() == R.id.device_restart_item) { // 设备重启
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_restart.toString());
            mPresenter.restartDevice();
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
            // getLayout() returns null until the view has been laid out. The popup opens only when
            // line index 1, the second line, is ellipsized.
            if (descriptionText.getLayout().getEllipsisCount(1) > 0) {
                showPopupWindow(descriptionText);
            }
        } else if (v.getId() == R.id.ddns_layout) { // ddns功能
            // The event follows the same 1000000 id split as the edit branch; with a null device
            // the local event is used.
            DHPerformanceEngine.uploadEventReport(this, (mPresenter.getDevice() != null && mPresenter.getDevice().getId() >= 1000000 ? DHPerformanceEngine.EventID.account_device_add_ddns : DHPerformanceEngine.EventID.local_device_add_ddns).toString());
            showLoading();
            // The callback hides the loading indicator in every case. It navigates, with request
            // code 5050, only when at least one DDNS config is returned.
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
            intent.putExtra("channelNum", mPresenter.getChannelNum());
            intent.putExtra("fire_alarm_state", fireAlarmState);
            goToActivity(intent);
        } else if (v.getId() == R.id.screen_set_item) {
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("device", mPresenter.getDevice().getCloudDevice());
            h30.c_2.c().j(new FlutterExEvent("deviceSettingSleep", bundle));
        } else if (v.getId() == R.id.privacy_mode_layout) {
            intent.putExtra("channelNum", mPresenter.getChannelNum());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, PrivacyModeActivity.class);
            goToActivity(intent);
        } else if (v.getId() == R.id.audio_detection_layout) {
            intent.putExtra("channelNum", mPresenter.getChannelNum());
            intent.putExtra("device", mPresenter.getDevice());
            // FLAG_ACTIVITY_CLEAR_TOP: if the message setting screen is already in the task, the
            // activities above it are finished rather than a second copy being stacked.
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
            // States are compared by name(). unKnown triggers a fresh query through AreaHelper,
            // and the result follows the same armed and disarmed rules.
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
                areaHelper.queryDefence(mPresenter.getDevice(), null, new DefenceCallback() {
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
            // Same final copy as the other time zone row. This one opens with request code 200, so
            // its result is delivered, while the other row's is not.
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
                            // Local type 1 devices with ids below 1000000 upgrade through the
                            // presenter instead of the cloud status query.
                            if(device.getType() == 1 && device.getId() < 1000000){
                                mPresenter.upgradeSubDevice();
                                return;
                            }
                            // The upgrade screen opens whatever the query returns. showVersionInfo
                            // gets true only when the query succeeded and a version came back;
                            // deviceVersion may be null.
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
            // Needs the device and its cloud device to be non-null; the current step level is the
            // dialog's starting value.
            showPtzStepDialog(mPresenter.getDevice().getCloudDevice().getStepLevel());
        } else if (v.getId() == R.id.operation_service_item) {
            // All three values are null-checked, so a tap with no cloud device does nothing.
            if (mPresenter != null && mPresenter.getDevice() != null
                    && mPresenter.getDevice().getCloudDevice() != null) {
                DeviceEntity cloudDevice = mPresenter.getDevice().getCloudDevice();
                HReqParam param = new HReqParam("dmss-h5-device/operationService")
                        .add("deviceId", cloudDevice.getSN())
                        .add("deviceAbility", cloudDevice.getAbility())
                        .add("deviceModel", cloudDevice.getDeviceModel());
                String url = H5UrlHelper.INSTANCE.buildUrl(param, Boolean.TRUE, Boolean.TRUE);
                // The sixth argument is true only when the built URL is not a micro app URL.
                CommonDHBridgeWebActivity.launch(this, url, getResources().getString(R.string.operation_service),
                        Boolean.TRUE, null, !MicroAppManager.isMicroAppUrl(url), Boolean.TRUE);
            }
        }
    }
}
