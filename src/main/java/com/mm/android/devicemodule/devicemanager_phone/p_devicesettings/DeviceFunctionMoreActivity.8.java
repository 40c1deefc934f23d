package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceAlarmTalkVolumeController;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceStateNotifier;
import com.mm.android.devicemodule.devicemanager_phone.utils.SerializableMap;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import java.util.Map;

import resources6.StringRes2;

/**
 * Navigation must use this exact path string, including the space after the last slash.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionMoreActivity")
public class DeviceFunctionMoreActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T> implements DeviceEventView, View.OnClickListener {
    private CommonItemView alarmOutputItem;
    private CommonItemView alarmLinkageItem;
    private CommonItemView cloudUpgradeItem;
    private CommonItemView audioRecordItem;
    private CommonItemView arcSettingItem;
    private CommonItemView stateSwitchItem;
    private DeviceAlarmTalkVolumeController talkVolumeController;
    private CommonItemView audioAlarmItem;
    private CommonItemView itemSection302;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private TextView fourthLabel;
    private CommonItemView arcConfigItem;
    private TextView fifthLabel;
    private CommonItemView alarmItem;
    private TextView sixthLabel;
    private CommonItemView itemSection504;
    private CommonItemView audioItem;
    private CommonItemView itemSection309;
    private CommonItemView itemSection307;
    private CommonItemView optionItem;
    private CommonItemView itemSection311;
    private TextView accessChannelNumText;
    private CommonItemView itemOne;
    private CommonItemView diskFormatItem;
    private CommonItemView ipCameraItem;
    private CommonItemView alarmRingItem;
    private CommonItemView encodeExtraItem;
    private CommonItemView itemFour;
    private CommonItemView itemSection816;
    private CommonItemView channelExtraItem;
    private CommonItemView accessItem;
    private CommonItemView accessChannelItem;
    private CommonItemView ddnsItem;
    private CommonItemView gatewayItem;
    private CommonItemView accessControlItem;
    private CommonItemView colorItem;
    private CommonItemView frameRateItem;
    private boolean stateFlag;
    private ImageView deviceIconView;
    private boolean usbCapLoaded;
    private boolean cameraCapLoaded;
    private TextView descriptionText;
    private CommonItemView serialItem;
    private TextView deviceModelText;
    private CommonItemView ptzItem;
    private CommonItemView batteryItem;
    private CommonItemView moreOptionItem;
    private View dolynkDivider;
    private TextView alarmModeText;
    private View extraView;
    private ImageView arrowImage;
    private TpTextViewItemView valueItem;
    private TextView channelNameText;
    private TpTextViewItemView proNameItem;
    private CommonItemView cameraItem;
    private CommonItemView shareItem;
    private CommonItemView encodeItem;
    private TpTextViewItemView extraValueItem;
    private CommonItemView faceModeItem;
    private CommonItemView alarmOutItem;
    private CommonItemView mainPowerDelayItem;
    private CommonItemView cameraModeItem;
    private CommonItemView serialPortItem;
    private CommonItemView itemSection201;
    private CommonItemView itemSection600Extra;
    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    /**
     * Stays 0 until showDoorMessage recognises a video standard, then holds 1 for PAL or 2 for
     * NTSC.
     */
    private int frameRateType = 0;
    /**
     * Holds 30 until a "refresh_main_power_delay_time" event supplies a value.
     */
    private int mainPowerDelayTime = 30;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String action = event.getCode();
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(action)) {
                hideEventLoading();
            } else if (DMSSCommonEvent.DEVICE_CLOUD_UPGRAD.equals(action)) {
                Device device = this.mPresenter.getDevice();
                // Only pauses settings when the upgrade event carries a bundle whose "deviceId"
                // equals this screen's device id; upgrade events for other devices are ignored.
                if (((DMSSCommonEvent) event).getBundle() != null && device.getId() == ((DMSSCommonEvent) event).getBundle().getInt("deviceId")) {
                    this.mPresenter.pauseSettings();
                }
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            if (TextUtils.equals("device_manager_get_usb_cap_action", event.getCode())) {
                // These capability flags are only ever set to true here.
                this.usbCapLoaded = true;
            } else if (TextUtils.equals("device_manager_get_camera_cap_action", event.getCode())) {
                this.cameraCapLoaded = true;
            } else if (TextUtils.equals("mofify_channel_name_action", event.getCode())) {
                this.channelNameText.setText(((DeviceManagerCommonEvent) event).getBundle().getString("channelName"));
            } else if("device_modify_deference_sensitivity".equals(event.getCode())){
                this.setRecordState(true, ((DeviceManagerCommonEvent) event).getBundle().getInt("sensitivity"));
            } else if ("device_modify_alarm_ring".equals(event.getCode())) {
                this.showSensorMessage(true, ((DeviceManagerCommonEvent) event).getBundle().getString("alarm_ring"));
            } else if (TextUtils.equals("device_share_num", event.getCode())) {
                int num = ((DeviceManagerCommonEvent) event).getBundle().getInt("device_shared_num");
                // A count above zero shows the shared label; zero clears the text.
                this.shareItem.showRightContent(num > 0 ? this.getString(StringRes2.deviceShared) : "");
            } else if (TextUtils.equals("access_channel_num", event.getCode())) {
                int channelnum = ((DeviceManagerCommonEvent) event).getBundle().getInt("accessChannelNum");
                // Concatenating with "" turns the count into text, so 4 shows as "4"; passing the
                // int straight to setText would be taken as a string resource id.
                this.accessChannelNumText.setText("" + channelnum);
            } else if ("work_mode".equals(event.getCode())) {
                // Replaces the default SolarWorkMode created with the field, then redraws the work
                // mode from the event's value.
                this.solarWorkMode = (SolarWorkMode) ((DeviceManagerCommonEvent) event).getBundle().getSerializable("workMode");
                this.showWorkMode(false, true, this.solarWorkMode);
            } else if ("device_fire_alarm_switch_type".equals(event.getCode())) {
                this.setRecordFlags(true, ((DeviceManagerCommonEvent) event).getBundle().getBoolean("fire_alarm_state"));
            } else if ("refresh_main_power_delay_time".equals(event.getCode())) {
                SerializableMap serializableMap = (SerializableMap) ((DeviceManagerCommonEvent) event).getBundle().getSerializable("map_key");
                Map<String, Object> map = serializableMap.getMap();
                if (map.get("main_power_delay_time") != null) {
                    // The map value must be an Integer, since the cast unboxes it to int. 0 shows
                    // the "none" text; any other value shows minutes, so 45 becomes "45min".
                    this.mainPowerDelayTime = (Integer) map.get("main_power_delay_time");
                    if (this.mainPowerDelayTime == 0) {
                        this.mainPowerDelayItem.showRightContent(getString(StringRes2.mainPowerDelayNone));
                    } else {
                        this.mainPowerDelayItem.showRightContent(this.mainPowerDelayTime + "min");
                    }
                }
            } else if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String devSn = bundle.getString("devSN");
                boolean isSuc = bundle.getBoolean("device_upgrade_success");
                if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCloudDevice() != null) {
                    // The upgrade flag is 0 after a successful upgrade and 1 otherwise, and
                    // updateCombineItem gets the opposite of the success flag.
                    this.mPresenter.getDevice().getCloudDevice().setCanBeUpgrade(isSuc ? 0 : 1);
                }
                updateCombineItem(!isSuc);
            } else if ("device_trusteeship_status_change".equalsIgnoreCase(event.getCode())) {
                int maintenanceStatus = ((DeviceManagerCommonEvent) event).getBundle().getInt("trusteeshipStatus");
                if (this.mPresenter.getDevice() != null) {
                    this.mPresenter.getDevice().setMaintenanceStatus(maintenanceStatus);
                }
            }
        } else if (event instanceof MessageCenterEvent){
            // All four subscribe outcomes go to the presenter with their own code, so it can tell
            // success from failure and subscribe from cancel.
            if ("message_subscribe_success".equals(event.getCode()) || "message_subscribe_failed".equals(event.getCode())
                    || "message_cancel_subscribe_failed".equals(event.getCode()) || "message_cancel_subscribe_success".equals(event.getCode())) {
                this.mPresenter.openSettingPage(event.getCode(), ((MessageCenterEvent) event).getBundle());
            }
        }
    }

    @Override
    public void showRecordTitle(String s) {
        this.extraValueItem.setValueText(s);
    }

    @Override
    public void showEventDialog() {
        if (!isFinishing()) {
            // The dialog is built only while the activity is not finishing, because showing a
            // window on a finishing activity can fail. It is not cancelable, so the user must
            // press one of the two buttons.
            new CommonAlertDialog.Builder(this)
                    .setMessage(StringRes2.confirmMessage)
                    .setCancelable(false)
                    .setPositiveButton(StringRes2.cancelText, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(StringRes2.confirmText, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            mPresenter.applyDevice(mPresenter.getDevice());
                        }
                    })
                    .show();
        }

    }

    @Override
    public void hideEventDialog() {
        this.diskFormatItem.showRightContent("");
    }

    @Override
    public void setSensorFlags(boolean finish, boolean loading, boolean alarm) {
        // Loading takes precedence over finish; when neither is set, the item shows its error
        // view.
        if (loading) {
            this.ptzItem.showLoading(true);
        } else if (finish) {
            this.ptzItem.showSwitch(true, alarm);
        } else {
            this.ptzItem.showErrorView(true);
        }

    }

    @Override
    public void clearSensorView() {
        // each section title is hidden when every item of its section is hidden
        if (this.cameraItem.getVisibility() == View.GONE && this.encodeItem.getVisibility() == View.GONE
                && this.dolynkDivider.getVisibility() == View.GONE && this.arcConfigItem.getVisibility() == View.GONE
                && this.alarmRingItem.getVisibility() == View.GONE && this.itemSection302.getVisibility() == View.GONE
                && this.diskFormatItem.getVisibility() == View.GONE && this.batteryItem.getVisibility() == View.GONE
                && this.itemSection816.getVisibility() == View.GONE) {
            this.firstLabel.setVisibility(View.GONE);
        } else {
            this.firstLabel.setVisibility(View.VISIBLE);
        }
        if (this.accessItem.getVisibility() == View.GONE && this.ddnsItem.getVisibility() == View.GONE
                && this.serialItem.getVisibility() == View.GONE && this.ptzItem.getVisibility() == View.GONE) {
            this.secondLabel.setVisibility(View.GONE);
        } else {
            this.secondLabel.setVisibility(View.VISIBLE);
        }
        if (this.audioRecordItem.getVisibility() == View.GONE && this.encodeExtraItem.getVisibility() == View.GONE
                && this.gatewayItem.getVisibility() == View.GONE && this.itemFour.getVisibility() == View.GONE
                && this.accessControlItem.getVisibility() == View.GONE && this.ipCameraItem.getVisibility() == View.GONE
                && this.audioAlarmItem.getVisibility() == View.GONE && this.alarmOutItem.getVisibility() == View.GONE
                && !talkVolumeController.hasVisibleItem() && this.faceModeItem.getVisibility() == View.GONE
                && this.mainPowerDelayItem.getVisibility() == View.GONE && this.itemSection600Extra.getVisibility() == View.GONE
                && this.optionItem.getVisibility() == View.GONE && this.itemSection311.getVisibility() == View.GONE
                && this.itemSection307.getVisibility() == View.GONE && this.itemSection309.getVisibility() == View.GONE
                && this.moreOptionItem.getVisibility() == View.GONE) {
            this.thirdLabel.setVisibility(View.GONE);
        } else {
            this.thirdLabel.setVisibility(View.VISIBLE);
        }
        if (this.itemSection201.getVisibility() == View.GONE && this.cameraModeItem.getVisibility() == View.GONE
                && this.alarmOutputItem.getVisibility() == View.GONE) {
            this.fourthLabel.setVisibility(View.GONE);
        } else {
            this.fourthLabel.setVisibility(View.VISIBLE);
        }
        if (this.alarmLinkageItem.getVisibility() == View.GONE && this.colorItem.getVisibility() == View.GONE
                && this.arcSettingItem.getVisibility() == View.GONE && this.frameRateItem.getVisibility() == View.GONE
                && this.shareItem.getVisibility() == View.GONE && this.cloudUpgradeItem.getVisibility() == View.GONE
                && this.channelExtraItem.getVisibility() == View.GONE && this.accessChannelItem.getVisibility() == View.GONE
                && this.serialPortItem.getVisibility() == View.GONE) {
            this.fifthLabel.setVisibility(View.GONE);
        } else {
            this.fifthLabel.setVisibility(View.VISIBLE);
        }
        if (this.alarmItem.getVisibility() == View.GONE && this.audioItem.getVisibility() == View.GONE
                && this.itemSection504.getVisibility() == View.GONE && this.itemOne.getVisibility() == View.GONE) {
            this.sixthLabel.setVisibility(View.GONE);
        } else {
            this.sixthLabel.setVisibility(View.VISIBLE);
        }

        // Runs after every section label has been updated.
        refreshViewVisibility();

    }

    @Override
    public void showSensorIndex(int errorCode) {
        int strId;
        strId = StringRes2.operationFailed;
        // Error 14700 gets its own tip and 3068 opens the storage manager with request code 104.
        // Every other code shows the generic failure toast.
        if (errorCode == 14700) {
            strId = StringRes2.error14700Tip;
        }else if(errorCode == 3068){
            Intent intent = new Intent();
            intent.putExtra("deviceId", mPresenter.getDevice().getId());
            intent.setClass(this, StorageManagerActivity.class);
            startActivityForResult(intent, 104);
            // Returning here means no toast is shown when the storage manager opens.
            return;
        }
        showToast(getString(strId));
    }

    @Override
    public void showSensorName(String deviceName, String deviceModel, int resId) {
        Device device = mPresenter.getDevice();
        // The description is hidden for cloud device type 11, or when the device has no cloud
        // device. Its text is still set below. When the device itself is null, its visibility is
        // left as it was.
        if (device != null && device.getCloudDevice() != null) {
            if (device.getCloudDevice().getDeviceType() == 11) {
                this.descriptionText.setVisibility(View.GONE);
            }
        }
        if (device != null && device.getCloudDevice() == null){
            this.descriptionText.setVisibility(View.GONE);
        }
        this.descriptionText.setText(deviceName);
        this.deviceModelText.setText(deviceModel);
        this.deviceIconView.setImageResource(resId);
        // The model is copied to the pro name item only when the app provider reports isDolynkPro.
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            this.proNameItem.setValueText(deviceModel);
        }
        loadDeviceImage();
    }

    @Override
    public void showSensorMessage(boolean result, String pushCode) {
        if (result) {
            this.alarmRingItem.showRightContent(pushCode);
        } else {
            // A failed read on cloud device type 3 clears the ring text instead of showing the
            // error view.
            if (this.mPresenter.getDevice() != null && this.mPresenter.getDevice().getCloudDevice() != null
                    && this.mPresenter.getDevice().getCloudDevice().getDeviceType() == 3) {
                this.alarmRingItem.showRightContent("");
            } else {
                this.alarmRingItem.showErrorView(true);
            }
        }

    }

    @Override
    public void showSensorResult(boolean result, String upload) {
        if(result){
            this.shareItem.showRightContent(upload);
        }else{
            this.shareItem.showErrorView(true);
        }
    }

    @Override
    public void setSensorEnabled(boolean apply) {
        if(apply){
            this.mPresenter.checkPermission(this);
        }else{
            this.mPresenter.restartSetup(this);
        }
    }

    @Override
    public void showSensorTitle(String title) {
        this.alarmModeText.setText(title);
    }

    @Override
    public void setDoorFlags(boolean finish, boolean loading, boolean share) {
        // Same precedence as setSensorFlags. Only a finished read with a known device is passed on
        // to DeviceStateNotifier.
        if (loading) {
            this.stateSwitchItem.showLoading(true);
        } else if (finish) {
            this.stateSwitchItem.showSwitch(true, share);
            Device device = mPresenter.getDevice();
            if(device != null){
                DeviceStateNotifier.getInstance().notifyStateChanged(device.getId(),share);
            }
        } else {
            this.stateSwitchItem.showErrorView(true);
        }
    }

    @Override
    public void showUpgradeCheck(boolean setResult, NET_OUT_CHECK_CLOUD_UPGRADER info) {
        if(setResult){
            CommonItemView rightText = this.cloudUpgradeItem;
            int strId = StringRes2.newVersionTip;
            // emState 0 and 1 show the latest-version tip; every other value keeps the new-version
            // tip.
            switch(info.emState){
                case 0:
                case 1:
                    strId = StringRes2.latestVersionTip;
                    break;
                default:
                    break;
            }
            rightText.showRightContent(this.getString(strId));
        }else{
            this.cloudUpgradeItem.showErrorView(true);
        }
    }

    @Override
    public void showDoorMessage(String resolution) {
        // Null and empty both count as a failed read and show the error view.
        if(TextUtils.isEmpty(resolution)){
            this.frameRateItem.showErrorView(true);
        }else{
            // video standard: 1 for PAL, 2 for NTSC; other values are ignored
            if(("PAL").equalsIgnoreCase(resolution) || ("P").equalsIgnoreCase(resolution)){
                this.frameRateType = 1;
                this.frameRateItem.showRightContent("PAL");
            }else if(("NTSC").equalsIgnoreCase(resolution) || ("N").equalsIgnoreCase(resolution)){
                this.frameRateType = 2;
                this.frameRateItem.showRightContent("NTSC");
            }
        }
    }

    @Override
    public void showDoorState(int i) {
        // The value goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        this.arrowImage.setVisibility(i);
    }
}
