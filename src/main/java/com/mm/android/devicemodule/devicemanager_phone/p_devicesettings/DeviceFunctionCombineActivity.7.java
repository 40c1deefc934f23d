package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar.SolarSystemActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.VideoEncryptionActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.volume.DeviceVolumeSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.DeviceAwakeSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.AreaCodeManager;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.DataBridgeUtil;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.bean.DeviceEntity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import listener.DefenceCallback;

import resources6.AnimRes;
import resources6.ResourceIds;
import resources6.StringRes2;

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivity")
public class DeviceFunctionCombineActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {

    private CommonItemView commonItem;
    /**
     * While non-null, the fill light row shows the mode picker instead of opening a page.
     */
    private FillLightLightConfigModel fillLightConfig;
    private TextView titleText;
    private CommonItemView commonSettingItem;
    private TextView actionText;
    private View topBarView;
    private View contentView;
    private TextView descriptionLabel;
    private CommonItemView alarmOutItem;
    private View bottomView;
    private DDNSConfigViewModel ddnsViewModel;
    private CloudUpgradeViewModel cloudUpgradeViewModel;
    private ImageView coverImage;
    private CommonItemView alarmSettingItem;
    private TextView linkChannelNumText;
    private TextView alarmModeText;
    /**
     * Sent as the "firmware" extra when a cloud device is edited.
     */
    private String deviceSn;
    private ImageView helpIcon;
    private View footerDivider;
    private DeviceSettingViewModel deviceSettingViewModel;
    /**
     * Forwarded to the status screen under AppConstant.CLOUD_UPGRADE.
     */
    private boolean hasCloudUpgrade = false;
    /**
     * Sent as "fire_alarm_state" to the fire alarm screen.
     */
    private boolean enabled = false;
    // 太阳能
    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    /**
     * Sent to the frame rate screen, which is opened for result with request code 401.
     */
    private int frameRateType = 0;
    /**
     * Sent to the main power Flutter page as main_power_delay_time. The default is 30.
     */
    private int alarmDurationMinutes = 30;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One Intent is shared by most branches. Some branches replace it with a new one.
        Intent intent = new Intent();

        // In this handler, back only hides the event loading indicator.
        if (id == ResourceIds.title_img_back) {
            hideEventLoading();

        } else if (id == ResourceIds.top_bar_view ||
                id == ResourceIds.bottom_box) {
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_edit.toString());
            // Without a device, the click is only logged.
            if (mPresenter.getDevice() != null) {
                Class clazz = DeviceDetailActivity.class;
                // id 不小于 1000000 的为云端设备
                if (mPresenter.getDevice().getId() >= 1000000) {
                    // Cloud devices get the current defence state name, both the Device and its
                    // cloud entity, and deviceSn under "firmware".
                    intent.putExtra("defence", ((DeviceSettingsPresenter) mPresenter).getDefenceState().name());
                    intent.putExtra("device_arc", mPresenter.getDevice());
                    intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
                    intent.putExtra("firmware", deviceSn);
                    clazz = CloudDeviceEditActivity2.class;
                    intent.setClass(this, clazz);
                } else if (mPresenter.getDevice().getType() == 0 ||
                        mPresenter.getDevice().getType() == 4) {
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
                    // Any other device type opens nothing.
                    return;
                }
                // Every branch above shares request code 200. The cloud time-zone and device-name
                // screens use 200 too, so results cannot be told apart by code alone.
                goToActivityForResult(intent, 200);
            }
            else
            {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else if (id == ResourceIds.devicesetting_msg_receive_ll) {
            intent = new Intent(this, MsgReceiveActivity.class);
            intent.putExtra("deviceSN", mPresenter.getDevice().getCloudDevice().getSN());
            // channelNum is sent as a String here, unlike the other screens. It is "0" for cloud
            // device type 12 or when the setting count is -1. Otherwise it is the count as text,
            // e.g. 2 gives "2".
            intent.putExtra("channelNum", mPresenter.getDevice().getCloudDevice().getDeviceType() != 12
                    && mPresenter.getSettingCount() != -1 ? String.valueOf(mPresenter.getSettingCount()) : "0");
            goToActivity(intent);
        } else if (id == ResourceIds.sv_enable_cloud_update) {
            // Sends the inverse of helpIcon's current selection. The icon's selected state is not
            // changed here.
            mPresenter.setOptionB(!helpIcon.isSelected());

        } else if (id == ResourceIds.devicesetting_help_common_ll) { // 铃声
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceAboutRingToneActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_gcm_config_ll) {
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            intent.setClass(this, AboutDBConfig1x7Activity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_bell_config_ll) {
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceAboutDoorBellActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_bell_detection_ll) {
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_bell_setting.toString());
            // A setting count of -1 means no channel is fixed yet. A device with the "MultiFlag"
            // ability, or with one channel, goes straight to the siren/white-light screen. A
            // multi-channel device picks a channel first, with showMode 0.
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
                // With a fixed channel, the count is forwarded so the screen opens on that
                // channel.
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
        } else if (id == ResourceIds.devicesetting_share_ll || id == ResourceIds.devicesetting_share_tv) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_share.toString());
            // On platform 100, with a DCloud country selected and not ImouLC, sharing is replaced
            // by the account upgrade screen.
            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() && !ProviderManager.getAppProvider().isImouLC()) {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass());
                return;
            }
            Device device = mPresenter.getDevice();
            // Sharing needs both the Device and its cloud entity. Otherwise nothing happens.
            if (device == null || device.getCloudDevice() == null) {
                return;
            }
            int deviceType;
            // Cloud device type 11 uses the gateway share screen, keyed by the value from getIp().
            if (device.getCloudDevice().getDeviceType() == 11) {
                intent = new Intent(this, ProviderManager.getAlarmGatewayProvider().getDeviceGateWayAddShareDCloudActivityClass());
                intent.putExtra("device", device);
                intent.putExtra("deviceSN", device.getIp());
                goToActivity(intent);
            } else {
                com.mm.android.mobilecommon.entity.cloud.DeviceEntity cloudDevice = device.getCloudDevice();
                ProviderManager.getAccountProvider().getAccessToken();
                UniUserInfo userinfo = ProviderManager.getAccountProvider().getUserInfo();
                // If the user's country has no known area code, sharing stops with no message.
                if (AreaCodeManager.INSTANCE.getAreaCodeByShortName(userinfo.getCountry()) == null) return;
                // The SMB entity is looked up by the cloud entity's real SN, converted to a
                // String.
                DeviceEntity sEntity = (DeviceEntity) DataBridgeUtil.Companion.getGetInstance()
                        .findSMBDeviceByDeviceId(String.valueOf(cloudDevice.getRealSN()));
                if (mPresenter.getDevice().getCloudDevice() != null) {
                    deviceType = mPresenter.getDevice().getCloudDevice().getDeviceType();
                }
                ARouter.getInstance()
                        .build("/DeviceModule/activity/ShareHomeActivity")
                        .withSerializable("device", mPresenter.getDevice())
                        .withParcelable("entity", sEntity)
                        .withTransition(AnimRes.enter, AnimRes.exit)
                        .navigation(this);
            }
        }
        else if (id == ResourceIds.message_receive_ll) {
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            // CLEAR_TOP means that if the message settings screen is already in the back stack,
            // the screens above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, MessageReceiveSettingActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.device_privacy_setting) {
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, PrivacyModeActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.alarm_mode_value_tv) {
            Context mContext = getApplicationContext();
            // The analytics event is chosen by comparing the shown label with two string
            // resources. A label matching neither reports nothing.
            if (alarmModeText.getText().toString().equals(getResources().getString(StringRes2.device_about_eagle_alarm_alarmlinkage_setting))) {
                    DHPerformanceEngine.uploadEventReport(mContext, DHPerformanceEngine.EventID.device_detail_alarm_multi.toString());
            }else if (alarmModeText.getText().toString().equals(getResources().getString(StringRes2.device_about_eagle_withhole_alarm_setclass)))
            {
                DHPerformanceEngine.uploadEventReport(mContext, DHPerformanceEngine.EventID.device_detail_alarm.toString());
            }
            // Sync resumes only while helpIcon is not visible.
            if (helpIcon.getVisibility() != View.VISIBLE) {
                mPresenter.resumeSync();
            }
        } else if (id == ResourceIds.devicesetting_switch_setting_ll) {
            mPresenter.switchSetting(2);
        } else if (id == ResourceIds.devicesetting_pir_alarm_ll) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_protection_setting.toString());
            // Without a device, the click is logged and nothing opens.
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
                // The solar work mode screen opens only for type 0 devices. Request code 208 is
                // also used by the stream config screen.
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

            // The light strip screen gets 0 instead of -1 when no channel is fixed. Most other
            // screens get the raw count.
            intent.putExtra("channelNum", mPresenter.getSettingCount() != -1 ? mPresenter.getSettingCount() : 0);
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, VeldeRixSettingActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.display_awake_settings) { // 唤醒设置
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, DeviceAwakeSettingActivity.class);
            goToActivity(intent);
        } else if (id == ResourceIds.devicesetting_use_non) {
            // The loading dialog is shown before the presenter call starts.
            showProgressDialog(StringRes2.mobile_common_loading, false);
            mPresenter.setOptionC(true);

        } else if (id == ResourceIds.devicesetting_delete) {
            showProgressDialog(StringRes2.mobile_common_loading, false);
            mPresenter.unbindView();

        } else if (id == ResourceIds.display_voice) {
            // Without a cloud entity, no volume screen can be picked.
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null) {
                return;
            }
            // Cloud types 6 and 5 use the ring volume screen. Types 21, 25 and 26, or any of the
            // three speaker or ring abilities, use the volume screen, which also needs the Device.
            // Everything else falls back to the ring volume screen.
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
        } else if (id == ResourceIds.devicesetting_wifi_config_ll) {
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
        } else if (id == ResourceIds.tv_time_zone_rl) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_time_zone.toString());
            // The anonymous callback can only capture effectively final locals. `intent` is
            // reassigned in other branches, so it is aliased through a final local first.
            final Intent timeZoneIntent = intent;
            ((DeviceSettingsPresenter) mPresenter).selectChannels(new DefenceCallback() {
                @Override
                public void onResult(AppConstant.Defence defence) {
                    // The defence state gates the time-zone screen. Armed shows the logout toast,
                    // disarmed opens the screen, unknown shows a network error. The device is
                    // checked again here because the callback may run after the device has
                    // changed.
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

        } else if (id == ResourceIds.tv_cloud_time_zone_rl) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_time_zone.toString());
            // Same flow as the time-zone row above, but this one opens the screen for a result
            // with request code 200.
            final Intent timeZoneIntent = intent;
            ((DeviceSettingsPresenter) mPresenter).selectChannels(new DefenceCallback() {
                @Override
                public void onResult(AppConstant.Defence defence) {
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

        } else if (id == ResourceIds.tv_device_name_rl) {
            intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
            intent.setClass(this, CloudDeviceNameActivity.class);
            goToActivityForResult(intent, 200);

        } else if (id == ResourceIds.tv_device_sn_rl) {
            // The SN row is not clickable in effect.
            return;

        } else if (id == ResourceIds.tv_change_password_rl) {
            // States are compared by enum name. A known armed or disarmed state acts at once.
            // Unknown triggers a fresh query below.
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
                // The fresh query drives the same three outcomes as the cached state. Armed and
                // unknown only show a toast.
                areaHelper.queryDefence(mPresenter.getDevice(), null, new DefenceCallback() {
                    @Override
                    public void onResult(AppConstant.Defence defence) {
                        if (AppConstant.Defence.defence.equals(defence)) {
                            showToast(StringRes2.device_setting_devset_devsetlogout, 0);
                            return;
                        } else if (AppConstant.Defence.unDefence.equals(defence)) {
                            Class activityClass = CloudDeviceModifyPwdActivity.class;
                            // This builds a new Intent that shadows the outer one, so nothing set
                            // earlier in onClick is carried over.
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
            // The sleep page needs the cloud entity, sent under "device".
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null) {
                return;
            }
            Bundle  bundle = new Bundle();
            com.mm.android.mobilecommon.entity.cloud.DeviceEntity entity = mPresenter.getDevice().getCloudDevice();
            bundle.putSerializable("device", entity);
            FlutterExEvent flutterExEvent = new FlutterExEvent("deviceSettingSleep", bundle);
            h30.c_2.c().j(flutterExEvent);
        }
        else if (id == ResourceIds.ducation_access_rly){
            Bundle bundle = new Bundle();
            bundle.putSerializable(AppConstant.DEVICE, mPresenter.getDevice().getCloudDevice());
            // The flag is stored as a Serializable Boolean.
            bundle.putSerializable(AppConstant.CLOUD_UPGRADE, hasCloudUpgrade);
            goToActivity(ProviderManager.getAlarmGatewayProvider().getArcStatusActivityClass(), bundle);
        } else if (id == ResourceIds.alarm_on_off_item) {
			// The popup opens only when line index 1 of the linked-channel text is ellipsized, so
			// a list that fits shows nothing.
			if (linkChannelNumText.getLayout().getEllipsisCount(1) > 0){
            showPopup(linkChannelNumText);
            }
        } else if (id == ResourceIds.audio_switching) {//音频突变
            intent.putExtra("device",mPresenter.getDevice());
            // One detection screen serves both rows. The AbilitysSwitch name chooses the mode.
            intent.putExtra("type", com.mm.android.mobilecommon.entity.cloud.DeviceEntity.AbilitysSwitch.audioMutation.name());
            intent.setClass(this, DeviceAudioDetectionConfigActivity.class);
            goToActivity(intent);

        } else if (id ==ResourceIds.alarm_sound){
            intent.putExtra("device",mPresenter.getDevice());
            intent.putExtra("type", com.mm.android.mobilecommon.entity.cloud.DeviceEntity.AbilitysSwitch.abAlarmSound.name());
            intent.setClass(this, DeviceAudioDetectionConfigActivity.class);
            goToActivity(intent);
        } else if (id ==ResourceIds.main_power_da_info_rly){
            Bundle mBundle = new Bundle();
            Map<String, Object> param = new HashMap<>();
            param.put("deviceId",mPresenter.getDeviceEntity().getSN());
            // The JSON is e.g. {"deviceId":"<SN>","main_power_delay_time":30} with the default
            // duration.
            param.put("main_power_delay_time",alarmDurationMinutes);
            mBundle.putSerializable("json_param", JsonUtil.toJson(param));
            FlutterExEvent flutteurEvent = new FlutterExEvent("mainPowerDetectorTime", mBundle);
            h30.c_2.c().j(flutteurEvent);
        }
            else if (id == ResourceIds.rl_flut_container){
        Bundle mBundle = new Bundle();
            Map<String, Object> param = new HashMap<>();
            param.put("deviceId",mPresenter.getDeviceEntity().getSN());
            mBundle.putSerializable("json_param", JsonUtil.toJson(param));
            FlutterExEvent flutteurEvent = new FlutterExEvent("deviceLanguage", mBundle);
            h30.c_2.c().j(flutteurEvent);
        } else if (id == ResourceIds.shared_device_tv_load_retry){
            mPresenter.showEventLoadingPlaceholder();
        }
		else if (id == ResourceIds.devicesetting_alarm_config_ll){
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_gateway_network.toString());
			// With no device, the alarm config row does nothing.
			if (mPresenter.getDevice() == null) {
				return;
			}
			// An offline type 11 gateway, where getIsOnline() is the string "false" in any case,
			// goes to the add-device flow with addWay 104 and request code 300 instead of network
			// settings.
			if(mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().getDeviceType() == 11
                    && mPresenter.getDevice().getCloudDevice().getIsOnline().equalsIgnoreCase("false")){
                ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                        .withInt("addWay", 104)
                        .withSerializable("deviceEntity", mPresenter.getDeviceEntity())
                        .navigation(DeviceFunctionCombineActivity.this, 300);
                return;
			}
            Class ArcNetWorkClass = ProviderManager.getAlarmGatewayProvider().gerArcNetWorkSettingActivityClass();
			// The network settings class comes from the alarm gateway provider. The value from
			// getIp() is sent as "deviceSN".
			intent = new Intent(this, ArcNetWorkClass);
			intent.putExtra("device", mPresenter.getDevice());
			intent.putExtra("deviceSN", mPresenter.getDevice().getIp());
			goToActivity(intent);
		} else if (id == ResourceIds.devicesetting_fill_light_ll) {
            // Once the fill light config is loaded, the mode is picked in place. Without it, the
            // settings page opens only if the presenter reports fill light support.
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
        } else if (id == ResourceIds.devicesetting_video_encryption_ll) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_encrypt.toString());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(this, VideoEncryptionActivity.class);
            goToActivityForResult(intent, 203);
        } else if (id == ResourceIds.devicesetting_trusteeship_ll) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.home_device_host.toString());
            // Unlike sharing, this redirect on platform 100 does not depend on the DCloud country
            // selection.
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
                param.put("deviceId", device.getIp());
                param.put("deviceType", device.getCloudDevice().getCatalog());
                param.put("deviceName", device.getDeviceName());
                param.put("isBatch", Boolean.FALSE);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("json_param", JsonUtil.toJson(param));
                flutterExEvent = new FlutterExEvent("BatchDeviceTrusteeshipPage", mBundle);
            } else {
                param.put("deviceId", device.getIp());
                param.put("isShared", device.getCloudDevice().getIsShared());
                param.put("trusteeshipStatus", device.getMaintenanceStatus());
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("json_param", JsonUtil.toJson(param));
                flutterExEvent = new FlutterExEvent("TrusteeshipDetailsPage", mBundle);
            }
            h30.c_2.c().j(flutterExEvent);
        } else if (id == ResourceIds.devicesetting_cloud_upgrade_ll) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_cloud_upgrade.toString());
            ((DeviceSettingsPresenter) mPresenter).selectChannels(new DefenceCallback() {
                // Shows the version info, then always opens the upgrade screen, even when no new
                // version was found. In that case `version` may be null and is passed through as
                // is. It returns null as the Kotlin Unit result.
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
                public void onResult(AppConstant.Defence defence) {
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
                                // Devices below the cloud id threshold upgrade through the
                                // presenter. Devices at or above it ask the view model for a new
                                // version first.
                                mPresenter.upgradeLocalDevice();
                                return;
                            }
                            cloudUpgradeViewModel.checkUpgrade(device.getCloudDevice(),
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
            // Demo devices get a tip instead of remote config.
            if (DeviceManager.instance().isDHDemo(mPresenter.getDevice())) {
                showToastInfo(StringRes2.device_demo_not_support_tip, 0);
                return;
            }
            mPresenter.goRemoteConfig();
        } else if (id == ResourceIds.devicesetting_alarm_out_ll) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_alarm_out.toString());
            mPresenter.openAlarmOut();
        } else if (id == ResourceIds.tv_period_timing_reset) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_restart.toString());
            mPresenter.reloadSettings();
        } else if (id == ResourceIds.warn_arc_set) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceSN",mPresenter.getDevice().getIp());
            goToActivity(DeviceAlarmSettingActivity2.class,bundle);
        } else if (id == ResourceIds.devicesetting_remove_ll || id == ResourceIds.devicesetting_remove_tv) {
            DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_delete.toString());
            mPresenter.deleteDevice();
            // The AuthErrorEvent is posted right after deleteDevice() is called.
            h30.c_2.c().j(new AuthErrorEvent(null));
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

        } else if(id == ResourceIds.storage_manager){
			DHPerformanceEngine.uploadEventReport(getApplicationContext(), DHPerformanceEngine.EventID.device_detail_storage_manager.toString());
			Intent storageIntent;
            // Java's && binds tighter than ||, so this reads as (Wi-Fi connected && logged in &&
            // PaaS support && exactly one channel) || isPaasDevice() || hasAbility("MultiFlag").
            // The last two clauses need neither Wi-Fi nor login. Any of the three opens storage
            // with query_by_paas true.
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
				// Without the PaaS path, the device needs a cloud entity and either the
				// "LocalStorage" or the "MultipleLocalStorage" ability. Otherwise the click does
				// nothing.
				if(mPresenter.getDevice().getCloudDevice() == null ||
						(!mPresenter.getDevice().getCloudDevice().hasAbility("LocalStorage") && !mPresenter.getDevice().getCloudDevice().hasAbility("MultipleLocalStorage"))){
					return;
				}
				storageIntent = new Intent();
				storageIntent.putExtra("deviceId",mPresenter.getDevice().getId());
				storageIntent.putExtra("query_by_paas",false);
			}
			storageIntent.setClass(this,StorageManagerActivity.class);
			// This uses startActivityForResult directly, not goToActivityForResult, with request
			// code 104.
			startActivityForResult(storageIntent,104);
		}
        else if (id == ResourceIds.sb_fire_alarm){
            intent = new Intent(this, FireAlarmActivity.class);
            intent.putExtra("device", mPresenter.getDevice());
            intent.putExtra("channelNum", mPresenter.getSettingCount());
            intent.putExtra("fire_alarm_state", enabled);
            goToActivity(intent);

        } else if(id == ResourceIds.wide_dynamic){
            ARouter.getInstance()
                    .build("/DeviceModule/activity/WideDynamicSettingActivity")
                    .withSerializable("device", mPresenter.getDevice())
                    .navigation(DeviceFunctionCombineActivity.this);
        } else if (id == ResourceIds.devicesetting_ptz_step_ll) {
            showPtzStepPicker(mPresenter.getDevice().getCloudDevice().getStepLevel());
        } else if (id == ResourceIds.rl_setting_ddns) {
			// The event ID uses the same 1000000 id threshold that marks cloud devices.
			DHPerformanceEngine.uploadEventReport(this, mPresenter.getDevice() != null && mPresenter.getDevice().getId() >= 1000000 ?
					DHPerformanceEngine.EventID.account_device_add_ddns.toString() : DHPerformanceEngine.EventID.local_device_add_ddns.toString());
            showProgressDialog(StringRes2.mobile_common_loading, false);
            ddnsViewModel.getDDNSConfig(mPresenter.getDevice(), new Function1<ArrayList<DDNSConfig>, Unit>() {
                @Override
                public Unit invoke(ArrayList<DDNSConfig> ddnsConfigs) {
                    // The DDNS screen opens only for a non-empty config list, with request code
                    // 5050. A null or empty list opens nothing.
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
        }

    }
}
