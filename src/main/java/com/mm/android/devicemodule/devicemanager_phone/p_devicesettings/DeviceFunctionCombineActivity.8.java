package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import ability.DeviceEventView;
import ability.DeviceSettingPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceSettingViewModel;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceStateNotifier;
import com.mm.android.devicemodule.devicemanager_phone.utils.SerializableMap;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.DeviceUpdatePermissionEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.TpTextViewItemView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import resources6.StringRes2;

/**
 * This screen groups device setting rows under section titles. It receives presenter results
 * through DeviceEventView and bus events through onMessageEvent.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivity")
public class DeviceFunctionCombineActivity<T extends DeviceSettingPresenter> extends BaseMvpActivity<T>
        implements DeviceEventView,View.OnClickListener {
    private CommonItemView securityItem1;
    private CommonItemView advancedItem1;
    private CommonItemView securityItem3;
    private CommonItemView cloudUpgradeItem;
    private CommonItemView doorSwitchItem;
    private CommonItemView moreSettingsItem3;
    private CommonItemView advancedItem6;
    private TextView generalTitle;
    private TextView deviceInfoTitle;
    private TextView advancedTitle;
    private CommonItemView generalItem4;
    private TextView securityTitle;
    private CommonItemView generalItem3;
    private TextView moreSettingsTitle;
    private CommonItemView cloudItem1;
    private TextView cloudTitle;
    private CommonItemView cloudItem3;
    private CommonItemView cloudItem2;
    private CommonItemView advancedItem11;
    private CommonItemView advancedItem10;
    private CommonItemView generalItem8;
    private CommonItemView generalItem9;
    private TextView linkChannelNumText;
    private CommonItemView cloudItem4;
    private CommonItemView generalItem5;
    private CommonItemView advancedItem5;
    private CommonItemView alarmRingItem;
    private CommonItemView advancedItem2;
    private CommonItemView advancedItem4;
    private CommonItemView generalItem7;
    private CommonItemView moreSettingsItem4;
    private CommonItemView deviceInfoItem1;
    private CommonItemView moreSettingsItem5;
    private CommonItemView deviceInfoItem2;
    private CommonItemView advancedItem3;
    private CommonItemView moreSettingsItem2;
    private CommonItemView videoStandardItem;
    private boolean isOptionAvailable;
    private boolean isLightSupported;
    private CommonItemView deviceInfoItem3;
    private CommonItemView sensorSwitchItem;
    private CommonItemView extraItem;
    private TextView sensorNameText;
    private CommonItemView generalItem6;
    private TextView sensorFeatureText;
    private CommonItemView advancedItem12;
    private View generalLayout;
    private TextView sensorTitleText;
    private View extraLayout;
    private ImageView doorStateImage;
    private View extraView;
    private CommonItemView generalItem1;
    private TextView cloudText;
    private CommonItemView generalItem2;
    private TpTextViewItemView tpStorageText;
    private CommonItemView advancedItem8;
    private CommonItemView cameraItem;
    private CommonItemView alarmDurationItem;
    private TpTextViewItemView recordTitleItem;
    private CommonItemView moreSettingsItem6;
    private CommonItemView advancedItem7;
    private CommonItemView advancedItem9;
    private CommonItemView securityItem2;
    private CommonItemView moreSettingsItem1;
    private DeviceSettingViewModel settingViewModel;
    private SolarWorkMode solarWorkMode = new SolarWorkMode();
    private int frameRateType = 0;
    /**
     * This value holds until a "refresh_main_power_delay_time" event supplies one.
     */
    private int alarmDurationMinutes = 30;
    /**
     * Both permission flags stay false until a DeviceUpdatePermissionEvent computes them.
     */
    private boolean hasConfigFunction = false;
    private boolean hasMessagePermission = false;

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base class handles the event first. After that, dispatch is by event class and then
        // by code. Some codes are compared ignoring case and others exactly.
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(code)) {
                hideEventLoading();
            } else if (DMSSCommonEvent.DEVICE_CLOUD_UPGRAD.equals(code)) {
                Device device = mPresenter.getDevice();
                DMSSCommonEvent dmssCe = (DMSSCommonEvent) event;
                // Only an event whose bundle deviceId equals this screen's device pauses settings.
                // Upgrade events for other devices are ignored.
                if (dmssCe.getBundle() != null && device.getId() == dmssCe.getBundle().getInt("deviceId")) {
                    mPresenter.pauseSettings();
                }
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            if ("device_manager_get_usb_cap_action".equals(event.getCode())) {
                // These capability flags are only ever set to true here. No branch shown resets
                // them.
                isOptionAvailable = true;
            } else if ("device_manager_get_camera_cap_action".equals(event.getCode())) {
                isLightSupported = true;
            } else if ("mofify_channel_name_action".equals(event.getCode())) {
                cloudText.setText(((DeviceManagerCommonEvent) event).getBundle().getString("channelName"));
            } else if ("device_modify_deference_sensitivity".equals(event.getCode())) {
                setRecordState(true, ((DeviceManagerCommonEvent) event).getBundle().getInt("sensitivity"));
            } else if ("device_modify_alarm_ring".equals(event.getCode())) {
                showSensorMessage(true, ((DeviceManagerCommonEvent) event).getBundle().getString("alarm_ring"));
            } else if ("device_share_num".equals(event.getCode())) {
                int deviceNum = ((DeviceManagerCommonEvent) event).getBundle().getInt("device_shared_num");
                // Any share count above zero shows the H6 text. Zero, including a missing key read
                // as 0 by getInt, clears the right-hand content.
                this.cameraItem.showRightContent((deviceNum > 0) ? getString(StringRes2.H6) : "");
            } else if ("access_channel_num".equals(event.getCode())) {
                int num = ((DeviceManagerCommonEvent) event).getBundle().getInt("accessChannelNum");
                // A missing "accessChannelNum" key is shown as "0".
                this.linkChannelNumText.setText(num + "");
            } else if ("work_mode".equals(event.getCode())) {
                solarWorkMode = (SolarWorkMode) ((DeviceManagerCommonEvent) event).getBundle().getSerializable("workMode");
                showWorkMode(false, true, solarWorkMode);
            } else if ("device_fire_alarm_switch_type".equals(event.getCode())) {
                boolean fireAlarmState = ((DeviceManagerCommonEvent) event).getBundle().getBoolean("fire_alarm_state");
                setRecordFlags(true, fireAlarmState);
            } else if ("refresh_main_power_delay_time".equals(event.getCode())) {
                // The map value must be an Integer, because it is unboxed by the cast. If the key
                // is absent, the previous minutes and display stay as they were. For example, 0
                // shows the pe text and 5 shows "5min".
                Map<String, Object> selectMap = ((SerializableMap) ((DeviceManagerCommonEvent) event).getBundle().getSerializable("map_key")).getMap();
                if (selectMap.get("main_power_delay_time") != null) {
                    alarmDurationMinutes = (int) selectMap.get("main_power_delay_time");
                    if (alarmDurationMinutes == 0) {
                        alarmDurationItem.showRightContent(getString(StringRes2.pe));
                    }else {
                        alarmDurationItem.showRightContent(alarmDurationMinutes+"min");
                    }
                }

            } else if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                bundle.getString("devSN");
                boolean upgradeSuccess = bundle.getBoolean("device_upgrade_success");
                if (mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null) {
                    // The stored upgrade flag is the inverse of the result: success stores 0 and
                    // failure stores 1. A missing "device_upgrade_success" key reads as false and
                    // is treated as failure, which shows the red point.
                    mPresenter.getDevice().getCloudDevice().setCanBeUpgrade(upgradeSuccess ? 0 : 1);
                }
                updateCloudRedPoint(!upgradeSuccess);
            } else if ("device_trusteeship_status_change".equalsIgnoreCase(event.getCode())) {
                // A missing key stores a maintenance status of 0.
                int trusteeshipStatus = ((DeviceManagerCommonEvent) event).getBundle().getInt("trusteeshipStatus");
                if (mPresenter.getDevice() != null) {
                    mPresenter.getDevice().setMaintenanceStatus(trusteeshipStatus);
                }
            }
        } else if (event instanceof MessageCenterEvent) {
            // All four subscribe outcomes are forwarded with their code so the presenter can tell
            // them apart. Other message codes are ignored.
            if ("message_subscribe_success".equals(event.getCode())
                    || "message_subscribe_failed".equals(event.getCode())
                    || "message_cancel_subscribe_failed".equals(event.getCode())
                    || "message_cancel_subscribe_success".equals(event.getCode())) {
                mPresenter.openSettingPage(event.getCode(), ((MessageCenterEvent) event).getBundle());
            }
        } else if (event instanceof DeviceUpdatePermissionEvent) {
            // Type 20 cloud devices read their own permission entry from the event. Local and
            // shared devices get both flags granted. Every other device asks the compatible
            // provider. Both flags are settled before the calls below run.
            if (mPresenter != null && mPresenter.getDevice() != null && mPresenter.getDevice().getCloudDevice() != null
                    && mPresenter.getDevice().getCloudDevice().getDeviceType() == 20) {
                if (!isSharedDevice() && !isLocalDevice()) {
                    List<AppNotificationBean.PermissionBean> permissionListStruct = ((DeviceUpdatePermissionEvent) event).getPermissionObj();
                    if (permissionListStruct != null) {
                        for (int i = 0; i < permissionListStruct.size(); i++) {
                            AppNotificationBean.PermissionBean permissionBean = permissionListStruct.get(i);
                            if (permissionBean != null) {
                                // The entry is matched by device id against the cloud SN, and the
                                // first match wins. If nothing matches, both flags keep their
                                // previous values.
                                if (permissionBean.getDeviceId() != null && permissionBean.getDeviceId().equals(mPresenter.getDevice().getCloudDevice().getSN())) {
                                    String permissionFunctions = permissionBean.getPermissionFunctions();
                                    // A matching entry with no function list revokes both
                                    // configure and message permission.
                                    if (permissionFunctions != null) {
                                        //配置权限
                                        if (containsCsvValue(permissionBean.getPermissionFunctions(), "seniorConfigure") || containsCsvValue(permissionBean.getPermissionFunctions(), "configure")) {
                                            hasConfigFunction = true;
                                        } else {
                                            hasConfigFunction = false;
                                        }

                                        //消息服务权限
                                        if (containsCsvValue(permissionBean.getPermissionFunctions(), "message")) {
                                            hasMessagePermission = true;
                                        } else {
                                            hasMessagePermission = false;
                                        }
                                    } else {
                                        hasConfigFunction = false;
                                        hasMessagePermission = false;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    hasConfigFunction = true;
                    hasMessagePermission = true;
                }

            } else {
                hasConfigFunction = ProviderManager.getDMSSDeviceCompatibleProvider().hasConfigureFunction(mPresenter.getDevice().getCloudDevice());
                hasMessagePermission = ProviderManager.getDMSSDeviceCompatibleProvider().hasSharePermissionFunctions(mPresenter.getDevice().getCloudDevice(), Collections.singletonList("message"));
            }
            hideSharedItems();
            if (mPresenter != null) {
                mPresenter.onSetupDone();
            }
            updateCloudItemVisibility();
        }
    }


    @Override
    public void showRecordTitle(String title) {
        recordTitleItem.setValueText(title);
    }

    @Override
    public void showEventDialog() {
        // The dialog is skipped while the activity is finishing, because the window may already be
        // going away. It cannot be cancelled, so the user has to pick one of the two buttons.
        if (!isFinishing()) {
            new CommonAlertDialog.Builder(this).setMessage(StringRes2.p8).setCancelable(false)
                    .setPositiveButton(StringRes2.h3, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog alertDialog, int which) {
                            alertDialog.cancel();
                        }
                    }).setNegativeButton(StringRes2.V7, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog alertDialog, int which) {
                    // Only the negative button applies the device. The positive button just closes
                    // the dialog.
                    mPresenter.applyDevice(mPresenter.getDevice());
                }
            }).show();
        }
    }


    @Override
    public void hideEventDialog() {
        generalItem5.showRightContent("");
    }

    @Override
    public void setSensorFlags(boolean isLoading, boolean isLoadSuccess, boolean on) {
        if (isLoading) {
            sensorSwitchItem.showLoading(true);
        } else if (isLoadSuccess) {
            sensorSwitchItem.showSwitch(true, on);
        } else {
            sensorSwitchItem.showErrorView(true);
        }
    }

    @Override
    public void clearSensorView() {
        // A section title is hidden when every item under it is hidden
        if (generalItem1.getVisibility() == View.GONE
                && generalItem2.getVisibility() == View.GONE
                && generalLayout.getVisibility() == View.GONE
                && generalItem3.getVisibility() == View.GONE
                && alarmRingItem.getVisibility() == View.GONE
                && generalItem4.getVisibility() == View.GONE
                && generalItem5.getVisibility() == View.GONE
                && generalItem6.getVisibility() == View.GONE
                && generalItem7.getVisibility() == View.GONE
                && generalItem8.getVisibility() == View.GONE
                && generalItem9.getVisibility() == View.GONE) {
            generalTitle.setVisibility(View.GONE);
        } else {
            generalTitle.setVisibility(View.VISIBLE);
        }

        // The sensor switch row belongs to the device info section.
        if (deviceInfoItem1.getVisibility() == View.GONE
                && deviceInfoItem2.getVisibility() == View.GONE
                && deviceInfoItem3.getVisibility() == View.GONE
                && sensorSwitchItem.getVisibility() == View.GONE) {
            deviceInfoTitle.setVisibility(View.GONE);
        } else {
            deviceInfoTitle.setVisibility(View.VISIBLE);
        }

        // The alarm duration row is counted with the advanced items.
        if (advancedItem1.getVisibility() == View.GONE
                && advancedItem2.getVisibility() == View.GONE
                && advancedItem3.getVisibility() == View.GONE
                && advancedItem4.getVisibility() == View.GONE
                && advancedItem5.getVisibility() == View.GONE
                && advancedItem6.getVisibility() == View.GONE
                && advancedItem7.getVisibility() == View.GONE
                && advancedItem8.getVisibility() == View.GONE
                && alarmDurationItem.getVisibility() == View.GONE
                && advancedItem9.getVisibility() == View.GONE
                && advancedItem10.getVisibility() == View.GONE
                && advancedItem11.getVisibility() == View.GONE
                && advancedItem12.getVisibility() == View.GONE) {
            advancedTitle.setVisibility(View.GONE);
        } else {
            advancedTitle.setVisibility(View.VISIBLE);
        }

        if (securityItem1.getVisibility() == View.GONE
                && securityItem2.getVisibility() == View.GONE
                && securityItem3.getVisibility() == View.GONE) {
            securityTitle.setVisibility(View.GONE);
        } else {
            securityTitle.setVisibility(View.VISIBLE);
        }

        // The video standard, camera and cloud upgrade rows all belong to the more-settings
        // section.
        if (moreSettingsItem1.getVisibility() == View.GONE
                && moreSettingsItem2.getVisibility() == View.GONE
                && moreSettingsItem3.getVisibility() == View.GONE
                && videoStandardItem.getVisibility() == View.GONE
                && cameraItem.getVisibility() == View.GONE
                && cloudUpgradeItem.getVisibility() == View.GONE
                && moreSettingsItem4.getVisibility() == View.GONE
                && moreSettingsItem5.getVisibility() == View.GONE
                && moreSettingsItem6.getVisibility() == View.GONE) {
            moreSettingsTitle.setVisibility(View.GONE);
        } else {
            moreSettingsTitle.setVisibility(View.VISIBLE);
        }

        if (cloudItem1.getVisibility() == View.GONE
                && cloudItem2.getVisibility() == View.GONE
                && cloudItem3.getVisibility() == View.GONE
                && cloudItem4.getVisibility() == View.GONE) {
            cloudTitle.setVisibility(View.GONE);
        } else {
            cloudTitle.setVisibility(View.VISIBLE);
        }
        // The sleep layout is refreshed after every section title has been recomputed.
        showSleepLayout();

    }

    @Override
    public void showSensorIndex(int resultCode) {
        int hintInt;
        // Result code 14700 shows the Sg hint. 3068 opens storage management with request code 104
        // and shows no toast. Any other code falls back to a5.
        if (resultCode == 14700) {
            hintInt = StringRes2.Sg;
        } else if (resultCode == 3068) {
            Intent intent = new Intent();
            intent.putExtra("deviceId", mPresenter.getDevice().getId());
            intent.setClass(this, StorageManagerActivity.class);
            startActivityForResult(intent, 104);
            return;
        } else {
            hintInt = StringRes2.a5;
        }
        showToast(getString(hintInt));
    }

    @Override
    public void showSensorName(String sensorName, String sensorFeatureName, int sensorFeatureCode) {
        Device device = mPresenter.getDevice();
        // The name row is hidden for type 11 devices and for devices without a cloud device. The
        // text is still set in both cases, and nothing here makes the row visible again.
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
            sensorNameText.setVisibility(View.GONE);
        }
        if (device != null && device.getCloudDevice() == null) {
            sensorNameText.setVisibility(View.GONE);
        }
        sensorNameText.setText(sensorName);
        sensorFeatureText.setText(sensorFeatureName);
        // Only under the app provider's check does the storage row also mirror the feature name.
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            tpStorageText.setValueText(sensorFeatureName);
        }
        loadDeviceCover();
    }


    @Override
    public void showSensorMessage(boolean isLoadSuccess, String sensorMessage) {
        if (isLoadSuccess) {
            alarmRingItem.showRightContent(sensorMessage);
        } else {
            // On failure, type 3 cloud devices show empty text instead of the error view. A
            // missing device or cloud device gets the error view.
            if (mPresenter.getDevice() == null || mPresenter.getDevice().getCloudDevice() == null
                    || mPresenter.getDevice().getCloudDevice().getDeviceType() != 3) {
                alarmRingItem.showErrorView(true);
            } else {
                alarmRingItem.showRightContent("");
            }
        }
    }

    @Override
    public void showSensorResult(boolean isLoadSuccess, String sensorResult) {
        if (isLoadSuccess) {
            cameraItem.showRightContent(sensorResult);
        } else {
            cameraItem.showErrorView(true);
        }

    }

    @Override
    public void setSensorEnabled(boolean enable) {
        // Enabling goes through the presenter's permission check, while disabling restarts setup.
        if (enable) {
            mPresenter.checkPermission(this);
        } else {
            mPresenter.restartSetup(this);
        }
    }

    @Override
    public void showSensorTitle(final String snName) {
        sensorTitleText.setText(snName);
    }

    /**
     * 设置当前activity背景亮度
     */
    public void setWindowAlpha(float param) {
        Activity activity = getActivity();
        if (activity != null) {
            // Changing the alpha field has no effect until setAttributes runs at the end of this
            // method.
            WindowManager.LayoutParams attrs = activity.getWindow()
                    .getAttributes();
            attrs.alpha = param;
            String manufacturer = Build.MANUFACTURER;
            // The manufacturer is compared only in these two exact spellings, so any other casing
            // skips the dim-flag handling. A value of exactly 1f clears the dim flag, and any
            // other value adds it.
            if ("huawei".equals(manufacturer) || "HUAWEI".equals(manufacturer)) {
                if (param == 1f) {
                    activity.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    activity.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            activity.getWindow().setAttributes(attrs);
        }
    }


    @Override
    public void setDoorFlags(boolean isLoading, boolean isSuccess, boolean result) {
        if (isLoading) {
            doorSwitchItem.showLoading(true);
        } else if (isSuccess) {
            // Only a successful read notifies DeviceStateNotifier of the new state for this device
            // id. Loading and failure notify nobody.
            doorSwitchItem.showSwitch(true, result);
            Device device = mPresenter.getDevice();
            if (device != null) {
                DeviceStateNotifier.getInstance().notifyStateChanged(device.getId(), result);
            }
        } else {
            doorSwitchItem.showErrorView(true);
        }
    }

    @Override
    public void showUpgradeCheck(boolean isSuccess, NET_OUT_CHECK_CLOUD_UPGRADER check) {
        if (isSuccess) {
            // Only emState 0 and 1 mean no upgrade is available. Any other state, for example 2,
            // counts as upgradable.
            boolean canBeUpdate = check.emState != 0 && check.emState != 1;
            if (!canBeUpdate) {
                cloudUpgradeItem.showRightRedPoint(false);
                cloudUpgradeItem.showRightContent(this.getString(StringRes2.X6));
            } else {
                // When an upgrade is available, the red point appears only for local or shared
                // devices.
                cloudUpgradeItem.showRightRedPoint((isLocalDevice() || isSharedDevice()) ? true : false);
                cloudUpgradeItem.showRightContent(false, "");
            }
            Device device = mPresenter.getDevice();
            if (device != null) {
                // The new flag is persisted and the home list refreshed only when a device is
                // present. A failed check leaves the stored flag untouched.
                DeviceManager.instance().updateCanBeUpdate(canBeUpdate, device.getId());
                RouterProviders.getHomeProvider().refreshHomeDevices(false);
            }
        } else {
            cloudUpgradeItem.showRightRedPoint(false);
            cloudUpgradeItem.showErrorView(true);
        }
    }

    @Override
    public void showDoorMessage(String standardName) {
        if (TextUtils.isEmpty(standardName)) {
            videoStandardItem.showErrorView(true);
        } else {
            String resultName = "";
            // Full names or single letters are accepted, in any case. PAL sets frameRateType to 1
            // and NTSC sets it to 2. Any other non-empty name returns early, so neither the row
            // nor frameRateType changes.
            if ("PAL".equalsIgnoreCase(standardName) || "P".equalsIgnoreCase(standardName)) {
                frameRateType = 1;
                resultName = "PAL";
            } else if ("NTSC".equalsIgnoreCase(standardName) || "N".equalsIgnoreCase(standardName)) {
                frameRateType = 2;
                resultName = "NTSC";
            } else {
                return;
            }
            videoStandardItem.showRightContent(resultName);
        }
    }

    @Override
    public void showDoorState(int status) {
        // The status goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE
        // or GONE.
        doorStateImage.setVisibility(status);
    }


}
