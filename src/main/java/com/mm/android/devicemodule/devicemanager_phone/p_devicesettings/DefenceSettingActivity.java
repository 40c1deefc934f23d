/*
 * Drives a settings screen for motion and related alarm detection on one device or channel, acting
 * as the view of an AbilityPresenter. initData reads the Device and channel number from the
 * intent, caches the channel row from ChannelDao and calls requestDataInfo. That method loads the
 * motion alarm config in a background task, then uses ability strings on the device and channel to
 * show rows and to ask the presenter for each remaining setting. The presenter answers through the
 * SmartLightView update methods, each of which puts one CommonItemView row into a hidden, error,
 * loading or switch state; some also write the new status back to DeviceDao or ChannelDao. The
 * fields device, channelNum and channelEntity are shared across the class: the channel tabs change
 * channelNum and several methods re-read channelEntity, so each read sees the most recent lookup.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ability.AlarmSwitchPresenter;
import ability.SmartLightView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cloud.buss.ability.DeviceAbilityTaskServer;
import com.cloud.buss.ability.SetChannelAbilityStatusByPaasTask;
import com.cloud.buss.task.GetSingeDeviceAlarmConfigsWithBackTask;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AbilityPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceChannelUtils;
import com.mm.android.devicemodule.devicemanager_phone.utils.MessagePushExtKt;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.ext.CommonItemExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import rx.Observable;

/**
 * @Description: 通用布防页面
 */

public class DefenceSettingActivity<T extends AlarmSwitchPresenter> extends BaseMvpActivity<T>
        implements View.OnClickListener, SmartLightView {


    /**
     * Taken from the "device" intent extra. Most DAO lookups here use device.getIp() as the
     * serial, while initData and the update callbacks use getCloudDevice().getSN().
     */
    private Device  device;
    /**
     * Cached channel row, replaced by initData, loadAlarmConfig and getChannelEntity3.
     * updateMotionViews and updateHumanDetectVisible return early while it is null, and
     * getChannelInfo hands it to the presenter.
     */
    private ChannelEntity  channelEntity;
    /**
     * -1 when the intent has no "channelNum", 1 after initData for MultiFlag devices, and 1 or 0
     * after a channel tab tap. Lookups map -1 to 0, but several intents and tasks receive the raw
     * value.
     */
    private int channelNum;
    /**
     * Runs the setChannelAbility request off the calling thread.
     */
    private RxThread rxThread = new RxThread();
    /**
     * Computed once in initData, before MultiFlag can overwrite channelNum. When true, ability
     * checks look only at the channel row and ignore device-level abilities.
     */
    private boolean isNvrChannel = false;

    @Override
    protected void initPresenter() {
        // The activity passes itself as both arguments, and the result is cast unchecked to T. The
        // presenter reads state through the getters at the end of the class and replies through
        // the SmartLightView update methods.
        mPresenter = (T) new AbilityPresenter<>(this, this);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.dev_defence_setting);
    }

    /**
     * Row-to-callback pairs: humanDetectItem is set by updateHumanDetectSwitch, humanBodyItem by
     * updateAiHumanSwitch, headerDetectItem by updateAiCarSwitch, vehicleDetectItem by
     * updateAnimalDetectSwitch, alarmEnableItem by updateBallTrackSwitch and alarmLinkageItem by
     * updateSmartTrackSwitch.
     */
    private CommonItemView motionDetectItem;
    private CommonItemView humanDetectItem;
    private CommonItemView humanBodyItem;
    private CommonItemView headerDetectItem;
    private CommonItemView vehicleDetectItem;
    private CommonItemView detectAreaItem;
    private CommonItemView sensitivityItem;
    private CommonItemView alarmLinkageItem;
    private CommonItemView alarmEnableItem;
    /**
     * Tied to detectionItem: while this switch is on and visible, the detection row is disabled.
     */
    private CommonItemView electronMultiplierItem;
    /**
     * Shown only while at least one of the detect area, region, sensitivity or schedule rows is
     * visible; updateMotionViews sets it.
     */
    private TextView areaHintText;

    @Override
    protected void initView() {
        ImageView backImg = findViewById(ResourceIds.img_topBack);
        backImg.setBackgroundResource(DrawableRes2.back);
        backImg.setOnClickListener(this);
        ImageView rightImg = findViewById(ResourceIds.img_topRight);
        // INVISIBLE rather than GONE, so the right image still takes up its space in the title
        // bar.
        rightImg.setVisibility(View.INVISIBLE);

        motionDetectContainer = findViewById(ResourceIds.ll_motion_detect_container);
        motionDetectItem = findViewById(ResourceIds.civ_motion_detect);
        motionDetectItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                // Retrying reruns the whole motion config load, including the local channel lookup
                // that can itself fail.
                loadAlarmConfig();
            }

            @Override
            public void onSwitchClick(final boolean isOpen) {
                // The code treats isOpen as the switch's state before the tap, so !isOpen is the
                // requested state. The request is wrapped in a lambda handed to
                // checkMessagePushState together with the device and channel.
                MessagePushExtKt.checkMessagePushState(DefenceSettingActivity.this, !isOpen, device, channelNum, () -> {
                    // The loading state lasts until the setChannelAbility callback calls
                    // showSwitch, on success or on failure.
                    motionDetectItem.showLoading(true);
                    String alarmType;
                    // Picks the alarm key to write. On an NVR channel only the channel's AlarmMD
                    // ability counts. Otherwise AlarmMD on the device or the channel selects
                    // "motionDetect". Example: a non-NVR device with no AlarmMD gives
                    // "mobileDetect", unless it is device type 9.
                    if (isNvrChannel) {
                        if (channelEntity != null && channelEntity.hasAbility("AlarmMD")) {
                            //NVR通道是否支持motionDetect
                            alarmType = "motionDetect";
                        } else {
                            alarmType = "mobileDetect";
                        }
                    } else {
                        if(device.getCloudDevice().hasAbility("AlarmMD") || (channelEntity != null && channelEntity.hasAbility("AlarmMD"))){
                            alarmType = "motionDetect";
                        }else{
                            alarmType = "mobileDetect";
                        }


                        // Device type 9 overrides the ability check, so it always writes
                        // "motionDetect".
                        if (device.getCloudDevice().getDeviceType() == 9) {
                            alarmType = "motionDetect";
                        }
                    }
                    setChannelAbility(alarmType, !isOpen);
                    return null;
                });
            }
        });

        detectAreaItem = findViewById(ResourceIds.civ_detect_area);
        detectAreaItem.setOnClickListener(this);
        sensitivityItem = findViewById(ResourceIds.civ_sensitivity);
        sensitivityItem.setOnClickListener(this);
        // Registered for clicks, which onClick routes to DetectionSensitivityActivity, but it
        // starts disabled.
        sensitivityItem.setEnabled(false);
        // Every row's error tap shows loading and reissues the same presenter call that
        // updateMotionViews or requestDataInfo made for that row; here that call is resetDefaults.
        sensitivityItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                sensitivityItem.showLoading(true);
                mPresenter.resetDefaults();
            }
        });
        humanDetectItem = findViewById(ResourceIds.civ_human_detect);
        humanDetectItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                humanDetectItem.showLoading(true);
                mPresenter.refreshSettings();
            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                // The human detect, human body, header and vehicle switches go through
                // checkMessagePushState first. The alarm linkage, detection and electron
                // multiplier switches call the presenter directly.
                MessagePushExtKt.checkMessagePushState(DefenceSettingActivity.this, !isOpen, device, channelNum, () -> {
                    mPresenter.setSwitchState(!isOpen);
                    return null;
                });
            }
        });
        humanBodyItem = findViewById(ResourceIds.civ_human_body);
        humanBodyItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                humanBodyItem.showLoading(true);
                mPresenter.applyChanges();
            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                MessagePushExtKt.checkMessagePushState(DefenceSettingActivity.this, !isOpen, device, channelNum, () -> {
                    mPresenter.setVibrationEnabled(!isOpen);
                    return null;
                });
            }
        });

        headerDetectItem = findViewById(ResourceIds.civ_header_detect);
        headerDetectItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                headerDetectItem.showLoading(true);
                mPresenter.stopDetection();
            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                MessagePushExtKt.checkMessagePushState(DefenceSettingActivity.this, !isOpen, device, channelNum, () -> {
                    mPresenter.setNightModeEnabled(!isOpen);
                    return null;
                });
            }
        });
        vehicleDetectItem = findViewById(ResourceIds.civ_vehicle_detect);
        vehicleDetectItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                vehicleDetectItem.showLoading(true);
                mPresenter.openDetails();
            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                MessagePushExtKt.checkMessagePushState(DefenceSettingActivity.this, !isOpen, device, channelNum, () -> {
                    mPresenter.setMotionEnabled(!isOpen);
                    return null;
                });
            }
        });
        alarmLinkageItem = findViewById(ResourceIds.civ_alarm_linkage);
        alarmLinkageItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                alarmLinkageItem.showLoading(true);
                mPresenter.queryStatus();
            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                mPresenter.setPushEnabled(!isOpen);
            }
        });

        alarmEnableItem = findViewById(ResourceIds.civ_alarm_enable);
        alarmEnableItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                alarmEnableItem.showLoading(true);
                mPresenter.requestData();
            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                // Turning the switch off is sent at once. Turning it on depends on
                // calibrationState: "calibrated", compared ignoring case, sends at once, and any
                // other value asks for confirmation first.
                if (isOpen) {
                    mPresenter.setRecordEnabled(false);
                } else {
                    // 校准状态未知时先查询，未校准时需用户确认后再开启
                    if (TextUtils.isEmpty(calibrationState)) {
                        // While the state is unknown, a handler is registered on the current
                        // thread's Looper. Only a message with what == 1 and a non-empty String
                        // obj is acted on, and it caches that string. Any other reply sends
                        // nothing, and calibrationState stays empty, so the next tap registers a
                        // handler again.
                        mPresenter.registerHandler(new LCBusinessHandler(Looper.myLooper()) {
                            @Override
                            public void handleBusiness(Message msg) {
                                if (msg.what == 1) {
                                    if (!TextUtils.isEmpty((String) msg.obj)) {
                                        // Cached for the rest of the screen's life:
                                        // calibrationState is assigned only here, so later taps
                                        // take the branch below without asking again.
                                        calibrationState = (String) msg.obj;
                                        if ("calibrated".equalsIgnoreCase(calibrationState)) {
                                            mPresenter.setRecordEnabled(true);
                                        } else {
                                            // Cancel only dismisses the dialog and sends no
                                            // request; OK dismisses it and enables.
                                            new CommonAlertDialog.Builder(DefenceSettingActivity.this).setMessage(StringRes2.intelligent_video_message_failedtip)
                                                    .setNegativeButton(StringRes2.common_msg_cancel_button, (dialog, which) -> {
                                                        dialog.dismiss();
                                                    })
                                                    .setPositiveButton(StringRes2.common_msg_ok_button, (dialog, which) -> {
                                                        dialog.dismiss();
                                                        mPresenter.setRecordEnabled(true);
                                                    })
                                                    .show();
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // Same decision as in the handler above, using the cached value.
                        if ("calibrated".equalsIgnoreCase(calibrationState)) {
                            mPresenter.setRecordEnabled(true);
                        } else {
                            new CommonAlertDialog.Builder(DefenceSettingActivity.this).setMessage(StringRes2.intelligent_video_message_failedtip)
                                    .setNegativeButton(StringRes2.common_msg_cancel_button, (dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .setPositiveButton(StringRes2.common_msg_ok_button, (dialog, which) -> {
                                        dialog.dismiss();
                                        mPresenter.setRecordEnabled(true);
                                    })
                                    .show();
                        }
                    }
                }
            }
        });
        areaHintText = findViewById(ResourceIds.fl_area_region);

        detectionItem = findViewById(ResourceIds.civ_detection);
        detectionItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                detectionItem.showLoading(true);
                mPresenter.startDetection();
            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                // Sent directly, with no push-state check, unlike the detection-type switches
                // above.
                mPresenter.setSoundEnabled(!isOpen);
            }
        });
        regionItem = findViewById(ResourceIds.civ_region);
        // The region and schedule rows are handled in onClick.
        regionItem.setOnClickListener(this);
        scheduleItem = findViewById(ResourceIds.civ_schedule);
        scheduleItem.setOnClickListener(this);

        // These tabs are shown only for devices with the MultiFlag ability. The main tab selects
        // channel 1 and the sub tab selects channel 0.
        channelSwitchLayout = findViewById(ResourceIds.ll_channel_switch);
        mainChannelTab = findViewById(ResourceIds.tv_main_channel);
        mainChannelTab.setOnClickListener(this);
        subChannelTab = findViewById(ResourceIds.tv_sub_channel);
        subChannelTab.setOnClickListener(this);

        electronMultiplierItem = findViewById(ResourceIds.civ_electron_multiplier);
        electronMultiplierItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                electronMultiplierItem.showLoading(true);
                mPresenter.clearCache();

            }

            @Override
            public void onSwitchClick(boolean isOpen) {
                // Only sends the request. The switch, the detection row's enabled state and the
                // stored status change when the presenter calls updateElectronMultiplierSwitch.
                mPresenter.setLightEnabled(!isOpen);

            }
        });


    }


    @Override
    protected void initData() {
        ((TextView) findViewById(ResourceIds.tv_topRight)).setText(getResources().getString(StringRes2.public_device_setting));
        // An absent "channelNum" extra gives -1.
        device = (Device) getIntent().getSerializableExtra("device");
        channelNum = getIntent().getIntExtra("channelNum", -1);

        // Uses the raw channelNum, -1 included. loadAlarmConfig, reached through requestDataInfo,
        // re-reads channelEntity by device.getIp() with -1 mapped to 0.
        channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
        // Example: an NVR device opened with channelNum 3 gives true; the same device opened
        // without a channel number (-1) gives false.
        isNvrChannel = device.getCloudDevice() == null ? false :
                (device.getCloudDevice().isNVRDevice() && channelNum != -1);

        if (device == null) {
            return;
        }
        if (device.getCloudDevice() != null && device.getCloudDevice().hasAbility("MultiFlag")) {
            channelSwitchLayout.setVisibility(View.VISIBLE);
            // Overrides the intent's channel so the screen starts on channel 1, the value the main
            // tab sets.
            channelNum = 1;
        } else {
            channelSwitchLayout.setVisibility(View.GONE);
        }

        requestDataInfo();
    }

    private LinearLayout channelSwitchLayout;
    private TextView mainChannelTab;
    private TextView subChannelTab;


    private CommonItemView detectionItem;
    private CommonItemView regionItem;
    private CommonItemView scheduleItem;

    /**
     * Sends a single-entry map {alarmType: enable} for device.getIp() and the mapped channel to
     * DeviceAbilityTaskServer on rxThread. On success it rewrites the channel's alarm list and the
     * device's subscription flag in the local DAOs, then redraws the motion switch from the stored
     * flag.
     */
    private void setChannelAbility(final String alarmType,final boolean enable) {
        rxThread.createThread(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // getChannelNum() returns channelNum, which is -1 when the intent carried no
                // channel and the device lacks MultiFlag. That value is mapped to channel 0: -1
                // gives 0, 1 gives 1.
                int channelId = getChannelNum() == -1 ? 0 : getChannelNum();
                HashMap<String, Boolean> map = new HashMap<>();
                map.put(alarmType, enable);
                DeviceAbilityTaskServer.instance().setChannelAblityStatusByPaas(new SetChannelAbilityStatusByPaasTask.SetChannelAbilityStatusByPaasListener() {
                    @Override
                    public void setChannelAbilityStatusResult(int code, String errMsg, int id, HashMap<String, Boolean> map) {
                        // Only code 20000 counts as success. Any other code shows a toast and
                        // restores the switch, leaving the cached channel and the device record
                        // untouched.
                        if(code != 20000){
                            showToastInfo(StringRes2.query_error,0);
                            motionDetectItem.showSwitch(true, !enable);
                            return;
                        }
                        // alarmType goes into the list only if the reply map echoes it as TRUE.
                        // Example: enable false gives {motionDetect: false}, an empty list and a
                        // subscription value of "0".
                        List<String> alarmList = new ArrayList<>();
                        if (map != null && Boolean.TRUE.equals(map.get(alarmType))) {
                            alarmList.add(alarmType);
                        }
                        // Uses the channel id returned in the callback, not the channelId sent in
                        // the request.
                        ChannelDao.getInstance(DefenceSettingActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3)).updateChannelAlarm(device.getIp(),
                                id, alarmList);

                        DeviceDao deviceDao = DeviceDao.getInstance(DefenceSettingActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3));
                        DeviceEntity tempDevice = deviceDao.getDeviceBySN(device.getIp());
                        // Any non-empty list stores "1"; an empty one stores "0".
                        tempDevice.setAlarmSunscription(alarmList.isEmpty() ? "0" : "1");
                        deviceDao.updateDevice(tempDevice);

                        // This local shadows the method's enable parameter, so the switch shows
                        // what was stored, not what was requested. Example: a request for true
                        // answered with {motionDetect: false} leaves the switch off.
                        boolean enable = "1".equals(tempDevice.getAlarmSunscription());
                        motionDetectItem.showSwitch(true, enable);
                        // Can only make the motion container visible; a false value hides nothing.
                        updateHumanDetectVisible(enable);


                    }
                }, device.getIp(), channelId, map);


            }
        });
    }

    /**
     * Re-reads the local channel row, then refreshes the alarm configs with
     * GetSingeDeviceAlarmConfigsWithBackTask. The motion switch is set from the refreshed alarm
     * type string, with rules chosen by device type.
     */
    private void loadAlarmConfig() {
        int channelId = getChannelNum() == -1 ? 0 : getChannelNum();
        channelEntity = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3))
                .getChannelBySNAndNum(device.getIp(), channelId);
        // With no local row, the error view is shown and no network request is made; tapping the
        // error view calls this method again.
        if (channelEntity == null) {
            motionDetectItem.showErrorView(true);
            return;
        }
        motionDetectItem.showLoading(true);
        // The task receives the raw channelNum (possibly -1), while the DAO reads use the mapped
        // channelId. Each call creates its own cached thread pool.
        new GetSingeDeviceAlarmConfigsWithBackTask(this, ProviderManager.getAccountCustomProvider().getUsername(3), device.getIp(), channelNum, new GetSingeDeviceAlarmConfigsWithBackTask.Callback() {
            @Override
            public void result(boolean success) {
                if (success) {
                    channelEntity = ChannelDao.getInstance(DefenceSettingActivity.this, ProviderManager.getAccountCustomProvider().getUsername(3))
                            .getChannelBySNAndNum(device.getIp(), channelId);
                    // Holds both the switch state and the argument for updateHumanDetectVisible.
                    // Every branch that sets the switch on also sets this to true.
                    boolean visible = false;
                    // Device types 9 and 21: the switch is on only when the alarm string contains
                    // "motionDetect". An empty string shows it off.
                    if (device.getCloudDevice().getDeviceType() == 9
                            || device.getCloudDevice().getDeviceType() == 21) {
                        if (!TextUtils.isEmpty(channelEntity.getAlarmTypeString())) {
                            if (!channelEntity.getAlarmTypeString().contains("motionDetect")) {
                                motionDetectItem.showSwitch(true, false);
                            } else {
                                visible = true;
                                motionDetectItem.showSwitch(true, true);
                            }
                        }else{
                            motionDetectItem.showSwitch(true, false);
                        }
                    } else {
                        // Device type 5: on only when the string contains "mobileDetect". Example:
                        // "mobileDetect,humanDetect" makes enable false, which shows the switch
                        // on; a string without the key shows visible, which is still false.
                        if (device.getCloudDevice().getDeviceType() == 5) {
                            if (!TextUtils.isEmpty(channelEntity.getAlarmTypeString())) {
                                boolean enable = !channelEntity.getAlarmTypeString().contains("mobileDetect");
                                if (!enable) {
                                    visible = true;
                                    motionDetectItem.showSwitch(true, true);
                                } else {
                                    motionDetectItem.showSwitch(true, visible);
                                }
                            }else{
                                motionDetectItem.showSwitch(true, false);
                            }
                        } else {
                            // Device type 8 tests the raw ability string with contains rather than
                            // hasAbility. Without "MobileDetect", the whole row is hidden instead
                            // of shown off.
                            if (device.getCloudDevice().getDeviceType() == 8) {
                                if (!device.getCloudDevice().getAbility().contains("MobileDetect")) {
                                    motionDetectItem.setVisibility(View.GONE);
                                } else {
                                    if (!TextUtils.isEmpty(channelEntity.getAlarmTypeString())) {
                                        if (channelEntity.getAlarmTypeString().contains("mobileDetect")) {
                                            visible = true;
                                            motionDetectItem.showSwitch(true, true);
                                        } else {
                                            motionDetectItem.showSwitch(true, visible);
                                        }
                                    }else{
                                        motionDetectItem.showSwitch(true, false);
                                    }
                                }
                            } else {
                                // All other types: on if the string has "mobileDetect" and the
                                // device or channel has MobileDetect, or has "motionDetect" and
                                // either has AlarmMD. Example: "motionDetect" with AlarmMD only on
                                // the channel gives on. Both tests are substring matches.
                                if (TextUtils.isEmpty(channelEntity.getAlarmTypeString())) {
                                    motionDetectItem.showSwitch(true, visible);
                                } else {
                                    if (device.getCloudDevice().hasAbility("MobileDetect") || channelEntity.hasAbility("MobileDetect")){
                                        if (channelEntity.getAlarmTypeString().contains("mobileDetect")) {
                                            visible = true;
                                        }
                                    }

                                    if (device.getCloudDevice().hasAbility("AlarmMD") || channelEntity.hasAbility("AlarmMD")){
                                        if (channelEntity.getAlarmTypeString().contains("motionDetect")) {
                                            visible = true;
                                        }
                                    }
                                    motionDetectItem.showSwitch(true, visible);
                                }
                            }
                        }
                    }
                    updateHumanDetectVisible(visible);
                } else {
                    // A failed task leaves the previous switch state under an error view.
                    motionDetectItem.showErrorView(true);
                }
            }
        }).executeOnExecutor(Executors.newCachedThreadPool());

    }


    /**
     * Returns true, after showing a toast, only for device types 25 to 29 or devices with the CCS
     * ability whose channel camera status is "on", compared ignoring case. Callers then skip the
     * navigation. A missing channel row returns false.
     */
    private boolean checkCameraOn() {
        if (device != null && device.getCloudDevice() != null
                && (device.getCloudDevice().getDeviceType() == 25 ||
                device.getCloudDevice().getDeviceType() == 26 ||
                device.getCloudDevice().getDeviceType() == 27 ||
                device.getCloudDevice().getDeviceType() == 28 ||
                device.getCloudDevice().getDeviceType() == 29 || device.getCloudDevice().hasAbility("CCS"))) {
            // getChannelEntity3 also overwrites the shared channelEntity field; this local only
            // shadows it.
            ChannelEntity channelEntity = getChannelEntity3();
            if (channelEntity != null) {
                if ("on".equalsIgnoreCase(channelEntity.getCameraStatus())) {
                    showToast(StringRes2.device_player_message_cameraUnavailable);
                    return true;
                }
            }
        }
        return false;
    }

    private void openDetectArea() {
        if (device == null) {
            return;
        }
        ChannelEntity channelEntity = getChannelEntity3();
        if (channelEntity == null) {
            return;
        }
        Channel channel = channelEntity.toChannel();
        // channel_id comes from the converted Channel's getId(), while channelNum is sent raw, so
        // it can be -1.
        ARouter.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity")
                .withInt("channel_id", channel.getId())
                .withInt("channelNum", getChannelNum())
                .withBoolean("is_from_new_area_detect", true)
                .withSerializable("motionDetect", null)
                .navigation(this);
    }

    private void openJalviTecArea() {
        if (device == null) {
            return;
        }
        ChannelEntity channelEntity = getChannelEntity3();
        if (channelEntity == null) {
            return;
        }
        Channel channel = channelEntity.toChannel();
        // Same route parameters as openDetectArea, plus the whole Device under AppConstant.DEVICE.
        ARouter.getInstance().build("/DMSSPlayModule/activity/ JalviTecAreaActivity")
                .withInt("channel_id", channel.getId())
                .withInt("channelNum", getChannelNum())
                .withSerializable(AppConstant.DEVICE, device)
                .withBoolean("is_from_new_area_detect", true)
                .withSerializable("motionDetect", null)
                .navigation(this);
    }

    /**
     * Looks up the row by device.getIp() and the channel with -1 mapped to 0, stores it in the
     * shared field, and returns it. It can return null, and that null also replaces the cached
     * row.
     */
    private ChannelEntity getChannelEntity3() {
        if (device == null) {
            return null;
        }
        ChannelDao channelDao = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
        int id = getChannelNum() == -1 ? 0 : getChannelNum();
        channelEntity = channelDao.getChannelBySNAndNum(device.getIp(), id);
        return channelEntity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.img_topBack) {//返回
            this.finish();
        } else if (id == ResourceIds.civ_zone) {//防区
            ARouter.getInstance().build("/DeviceModule/activity/DeviceFunctionPirDetectionActivity")
                    .withSerializable("device", device)
                    .withInt("channelNum", channelNum)
                    .navigation();
            return;
        } else if (id == ResourceIds.civ_detect_area) {
            if (checkCameraOn()) {
                return;
            }
            openDetectArea();
        } else if (id == ResourceIds.civ_sensitivity) {
            if (device == null || device.getCloudDevice() == null) {
                return;
            }
            // Passes the last known sensitivity and two ability flags to the sensitivity screen,
            // each true if the device or the channel has the ability. The chosen value comes back
            // through onActivityResult under request code 138.
            ChannelEntity channelEntity = getChannelEntity3();
            if (channelEntity == null) {
                return;
            }
            Intent intent = new Intent(this, DetectionSensitivityActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("channelNum", channelNum);
            intent.putExtra("sensitivity", sensitivity);
            intent.putExtra("ability", device.getCloudDevice().hasAbility("MobileDetect") || channelEntity.hasAbility("MobileDetect"));
            intent.putExtra("abilityCOMSEN", device.getCloudDevice().hasAbility("COMSEN") || channelEntity.hasAbility("COMSEN"));
            startActivityForResult(intent, REQUEST_CODE_DETECTION_SENSITIVITY);
        } else if (id == ResourceIds.civ_region) {
            if (checkCameraOn()) {
                return;
            }
            openJalviTecArea();
        } else if (id == ResourceIds.civ_schedule) {
            // Only asks the presenter; showLightTimeSection is where this class opens the schedule
            // list.
            mPresenter.checkPermission();
        } else if (id == ResourceIds.tv_main_channel) {
            mainChannelTab.setBackgroundResource(DrawableRes2.tab_left_selected);
            mainChannelTab.setTextColor(getResources().getColor(ColorRes2.white));
            subChannelTab.setBackgroundResource(DrawableRes2.tab_right_normal);
            subChannelTab.setTextColor(getResources().getColor(ColorRes2.icon_color));
            // Switching the channel reloads every row. Channel 0 also triggers saveSettings and
            // requestData, while channel 1 hides alarmEnableItem.
            channelNum = 1;
            requestDataInfo();
        } else if (id == ResourceIds.tv_sub_channel) {
            subChannelTab.setBackgroundResource(DrawableRes2.tab_left_selected);
            subChannelTab.setTextColor(getResources().getColor(ColorRes2.white));
            mainChannelTab.setBackgroundResource(DrawableRes2.tab_right_normal);
            mainChannelTab.setTextColor(getResources().getColor(ColorRes2.icon_color));
            channelNum = 0;
            requestDataInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sensitivity request is handled. A missing "value" reads as -1 and is ignored,
        // so the stored and displayed values stay unchanged.
        switch (requestCode) {
            case REQUEST_CODE_DETECTION_SENSITIVITY:
                if (resultCode == RESULT_OK) {
                    int sensitivity = data.getIntExtra("value", -1);
                    if (sensitivity != -1) {
                        this.sensitivity = sensitivity;
                        sensitivityItem.showRightContent(String.valueOf(sensitivity));
                        Bundle bundle = new Bundle();
                        bundle.putInt("sensitivity", sensitivity);
                        // Lets other screens pick up the new sensitivity through EventBus.
                        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_modify_deference_sensitivity", bundle));
                    }
                }
                break;
        }
    }

    /**
     * Last value from updateSensitivity or from the sensitivity screen; it is passed back in when
     * that screen is opened.
     */
    private int sensitivity;
    private final static int REQUEST_CODE_DETECTION_SENSITIVITY = 138;

    /**
     * Like every update callback, this hides the row when showModule is false; otherwise the error
     * view wins over loading, and loading wins over the switch. Only in the final switch state is
     * the detection status, 1 or 0, written to the device record by SN and to the channel row by
     * SN and mapped channel.
     */
    @Override
    public void updateIntelligentDetectSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen) {
        if (showModule) {
            detectionItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                detectionItem.showErrorView(true);
            } else {
                if (loading) {
                    detectionItem.showLoading(true);
                } else {
                    // The detection item is disabled while the electron multiplier item is visible
                    // and switched on. This only ever disables; updateElectronMultiplierSwitch is what re-enables
                    // it when the multiplier turns off.
                    if (electronMultiplierItem.getVisibility()
                            == View.VISIBLE) {
                        if (electronMultiplierItem.getSwitchOpen()) {
                            detectionItem.showViewEnable(false);
                        }
                    }
                    detectionItem.showSwitch(true, isOpen);

                    // Without a cloud device the switch is still drawn, but nothing is stored.
                    if (device == null || device.getCloudDevice() == null) return;

                    DeviceDao deviceDao = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
                    com.mm.android.mobilecommon.entity.cloud.DeviceEntity deviceEntity = deviceDao.getDeviceBySN(device.getCloudDevice().getSN());
                    if (deviceEntity != null) {
                        deviceEntity.setDetectionStatus(isOpen ? 1 : 0);
                        deviceDao.updateDevice(deviceEntity);

                    }

                    ChannelDao channelDao = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
                    int id = getChannelNum() == -1 ? 0 : getChannelNum();
                    ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getCloudDevice().getSN(), id);
                    if (channelEntity != null) {
                        channelEntity.setDetectionStatus(isOpen ? 1 : 0);
                        channelDao.updateChannel(channelEntity);
                    }

                }
            }
        } else {
            detectionItem.setVisibility(View.GONE);
        }
    }

    /**
     * Drives headerDetectItem; nothing is stored and the shared container is not re-evaluated.
     */
    @Override
    public void updateAiCarSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen) {
        if (showModule) {
            headerDetectItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                headerDetectItem.showErrorView(true);
            } else {
                if (loading) {
                    headerDetectItem.showLoading(true);
                } else {
                    headerDetectItem.showSwitch(true, isOpen);
                }
            }
        } else {
            headerDetectItem.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the mode as text instead of a switch and keeps it in the sensitivity field for the
     * sensitivity screen.
     */
    @Override
    public void updateSensitivity(boolean showModule, boolean loadFailed, boolean loading, int mode) {
        if (showModule) {
            sensitivityItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                sensitivityItem.showErrorView(true);
            } else {
                if (loading) {
                    sensitivityItem.showLoading(true);
                } else {
                    sensitivity = mode;
                    sensitivityItem.showRightContent(true, String.valueOf(mode));
                }
            }
        } else {
            sensitivityItem.setVisibility(View.GONE);
        }
    }

    /**
     * Drives humanDetectItem. updateMotionViews hides this row beforehand, so only this callback
     * brings it back.
     */
    @Override
    public void updateHumanDetectSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen) {
        if (showModule) {
            humanDetectItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                humanDetectItem.showErrorView(true);
            } else {
                if (loading) {
                    humanDetectItem.showLoading(true);
                } else {
                    humanDetectItem.showSwitch(true, isOpen);
                }
            }
        } else {
            humanDetectItem.setVisibility(View.GONE);
        }
    }

    /**
     * Drives alarmEnableItem. For any channel other than 0, requestDataInfo calls this with
     * showModule false to hide the row.
     */
    @Override
    public void updateBallTrackSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen) {
        if (showModule) {
            alarmEnableItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                alarmEnableItem.showErrorView(true);
            } else {
                if (loading) {
                    alarmEnableItem.showLoading(true);
                } else {
                    alarmEnableItem.showSwitch(true, isOpen);
                }
            }
        } else {
            alarmEnableItem.setVisibility(View.GONE);
        }

        // The shared container's visibility is re-evaluated after every change to an item inside
        // it. The same call follows updateElectronMultiplierSwitch and updateSmartTrackSwitch.
        adjustContainerVisible();

    }

    /**
     * Drives vehicleDetectItem with the plain three-state pattern.
     */
    @Override
    public void updateAnimalDetectSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen) {
        if (showModule) {
            vehicleDetectItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                vehicleDetectItem.showErrorView(true);
            } else {
                if (loading) {
                    vehicleDetectItem.showLoading(true);
                } else {
                    vehicleDetectItem.showSwitch(true, isOpen);
                }
            }
        } else {
            vehicleDetectItem.setVisibility(View.GONE);
        }
    }

    /**
     * In the switch state it also stores the multiplier status, 1 or 0, in the channel row and in
     * DeviceChannelUtils, using the mapped channel as a string. Example: channelNum -1 is stored
     * under "0".
     */
    @Override
    public void updateElectronMultiplierSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen) {
        if (showModule) {
            electronMultiplierItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                electronMultiplierItem.showErrorView(true);
            } else {
                if (loading) {
                    electronMultiplierItem.showLoading(true);
                } else {
                    electronMultiplierItem.showSwitch(true, isOpen);
                    // This mirrors the check in updateIntelligentDetectSwitch: multiplier on disables the
                    // detection item, off enables it. It applies only if the detection item is
                    // already visible.
                    if (detectionItem.getVisibility() == View.VISIBLE) {
                        detectionItem.showViewEnable(!isOpen);
                    }

                    // This return also skips the adjustContainerVisible call at the end of the
                    // method.
                    if (device == null || device.getCloudDevice() == null) return;
                    ChannelDao channelDao = ChannelDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
                    int id = getChannelNum() == -1 ? 0 : getChannelNum();
                    ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getCloudDevice().getSN(), id);
                    if (channelEntity != null) {
                        channelEntity.setElectronMultiplierStatus(isOpen ? 1 : 0);
                        channelDao.updateChannel(channelEntity);
                        DeviceChannelUtils.setChannelMultiplierStatus(device.getCloudDevice().getSN(), String.valueOf(id), channelEntity.getElectronMultiplierStatus());
                    }
                }
            }
        } else {
            electronMultiplierItem.setVisibility(View.GONE);
        }

        adjustContainerVisible();
    }

    /**
     * Drives alarmLinkageItem and then re-evaluates the shared container.
     */
    @Override
    public void updateSmartTrackSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen) {
        if (showModule) {
            alarmLinkageItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                alarmLinkageItem.showErrorView(true);
            } else {
                if (loading) {
                    alarmLinkageItem.showLoading(true);
                } else {
                    alarmLinkageItem.showSwitch(true, isOpen);
                }
            }
        } else {
            alarmLinkageItem.setVisibility(View.GONE);
        }

        adjustContainerVisible();

    }

    /**
     * Drives humanBodyItem. Unlike the linkage, enable and multiplier callbacks, it does not
     * re-evaluate the shared container.
     */
    @Override
    public void updateAiHumanSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen) {
        if (showModule) {
            humanBodyItem.setVisibility(View.VISIBLE);
            if (loadFailed) {
                humanBodyItem.showErrorView(true);
            } else {
                if (loading) {
                    humanBodyItem.showLoading(true);
                } else {
                    humanBodyItem.showSwitch(true, isOpen);
                }
            }
        } else {
            humanBodyItem.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the schedule list with the time sections, the device, the channel with -1 mapped to 0,
     * and the defenceSetting ordinal as the schedule type.
     */
    @Override
    public void showLightTimeSection(LightTimeSectionInfo lightTimeSectionInfo, String timeType) {
        if (device == null || lightTimeSectionInfo == null) {
            return;
        }
        int id = getChannelNum() == -1 ? 0 : getChannelNum();
        Bundle bundle = new Bundle();
        bundle.putSerializable("time_section_info", lightTimeSectionInfo);
        bundle.putSerializable("device", device);
        bundle.putInt("channel_id", id);
        bundle.putInt("schedule_time_type", AppConstant.TimeRangeSettingType.defenceSetting.ordinal());
        goToActivity(ScheduleTimeListNewActivity.class, bundle);
    }

    @Override
    public void showLightTip(String message) {


    }

    /**
     * Called from initData and from the channel tabs. The order matters: loadAlarmConfig
     * synchronously replaces channelEntity before updateMotionViews reads it, even though
     * loadAlarmConfig's network part finishes later.
     */
    private void requestDataInfo() {
        LogUtil.d("blue", "requestDataInfo mChannelNum = " + channelNum);

        loadAlarmConfig();

        // The argument is only logged.
        updateMotionViews(false);
        // Only channel 0 loads the alarm enable row; any other channel hides it.
        if (channelNum == 0) {
            mPresenter.saveSettings();
            mPresenter.requestData();
        } else {
            updateBallTrackSwitch(false, false, false, false);
        }

    }

    /**
     * Shows or hides the area, region and schedule rows from ability strings, then asks the
     * presenter to load the rest. With no device or channel row it returns before any presenter
     * call, so none of the presenter-driven rows change.
     */
    private void updateMotionViews(boolean open) {
        if(device == null ||  device.getCloudDevice()  == null ||  channelEntity ==null){
            return;
        }
        LogUtil.i("blue", "motion open = " + open);
        motionDetectContainer.setVisibility(View.VISIBLE);
        // The human items start hidden here. Only updateHumanDetectSwitch and updateAiHumanSwitch make them
        // visible again.
        humanDetectItem.setVisibility(View.GONE);
        humanBodyItem.setVisibility(View.GONE);
        // NVR通道只看通道能力，否则同时看设备和通道能力
        if (isNvrChannel) {
            if (channelEntity.hasAbility("HumanDetect")
                    || channelEntity.hasAbility("HeaderDetect")) {
                // The two human requests are exclusive: HumanDetect or HeaderDetect wins, and SMDH
                // or AiHuman is requested only when neither is present.
                mPresenter.refreshSettings();
            } else if (channelEntity.hasAbility("SMDH")
                    || channelEntity.hasAbility("AiHuman")) {
                mPresenter.applyChanges();
            }

            if (channelEntity.hasAbility("MDW")) {
                detectAreaItem.setVisibility(View.VISIBLE);
            } else {
                detectAreaItem.setVisibility(View.GONE);
            }
            if (channelEntity.hasAbility("COMREGION")) {
                regionItem.setVisibility(View.VISIBLE);
            } else {
                regionItem.setVisibility(View.GONE);
            }
            // NVR channels also accept ReAlarmSchedule, while the device path below checks only
            // AlarmSchedule.
            if (channelEntity.hasAbility("AlarmSchedule") || channelEntity.hasAbility("ReAlarmSchedule")) {
                scheduleItem.setVisibility(View.VISIBLE);
            } else {
                scheduleItem.setVisibility(View.GONE);
            }

        } else {
            if (device.getCloudDevice().hasAbility("HumanDetect") || device.getCloudDevice().hasAbility("HeaderDetect")
                    || channelEntity.hasAbility("HumanDetect")
                    || channelEntity.hasAbility("HeaderDetect")) {

                mPresenter.refreshSettings();

            } else if (device.getCloudDevice().hasAbility("SMDH")
                    || channelEntity.hasAbility("SMDH")
                    || device.getCloudDevice().hasAbility("AiHuman")
                    || channelEntity.hasAbility("AiHuman")) {
                mPresenter.applyChanges();
            }

            if (device.getCloudDevice().hasAbility("MDW")
                    || channelEntity.hasAbility("MDW")) {
                detectAreaItem.setVisibility(View.VISIBLE);
            } else {
                detectAreaItem.setVisibility(View.GONE);
            }

            // Outside NVR channels, AHR also shows the region row.
            if (device.getCloudDevice().hasAbility("COMREGION")
                    || device.getCloudDevice().hasAbility("AHR")
                    || channelEntity.hasAbility("COMREGION")
                    || channelEntity.hasAbility("AHR")) {
                regionItem.setVisibility(View.VISIBLE);
            } else {
                regionItem.setVisibility(View.GONE);
            }

            if (device.getCloudDevice().hasAbility("AlarmSchedule") || channelEntity.hasAbility("AlarmSchedule")) {
                scheduleItem.setVisibility(View.VISIBLE);
            } else {
                scheduleItem.setVisibility(View.GONE);
            }
        }

        // These loads run for every device and channel. The presenter's callbacks decide whether
        // each row is shown.
        mPresenter.stopDetection();
        mPresenter.openDetails();
        mPresenter.resetDefaults();
        mPresenter.queryStatus();
        mPresenter.startDetection();
        // The hint follows the four items' visibility at this moment. sensitivityItem's visibility
        // is set only in updateSensitivity, so the check reads whatever state that left.
        if (detectAreaItem.getVisibility() == View.VISIBLE || regionItem.getVisibility() == View.VISIBLE
                || sensitivityItem.getVisibility() == View.VISIBLE
                || scheduleItem.getVisibility() == View.VISIBLE
        ) {
            areaHintText.setVisibility(View.VISIBLE);
        } else {
            areaHintText.setVisibility(View.GONE);
        }

        // Runs after the hint is computed, so the electron multiplier row never affects the hint.
        mPresenter.clearCache();
    }

    /**
     * Shows the motion container when the device or channel (only the channel on NVR) has any
     * human-related ability. It never hides the container.
     */
    private void updateHumanDetectVisible(boolean visible) {
        if(device == null ||  device.getCloudDevice() ==null ||  channelEntity ==null){
            return;
        }
        boolean HeaderDetect;
        if (isNvrChannel) {
            HeaderDetect = channelEntity.hasAbility("HumanDetect")
                    || channelEntity.hasAbility("HeaderDetect")
                    || channelEntity.hasAbility("SMDH")
                    || channelEntity.hasAbility("AiHuman");
        } else {
            HeaderDetect = device.getCloudDevice().hasAbility("HumanDetect")
                    || device.getCloudDevice().hasAbility("HeaderDetect")
                    || channelEntity.hasAbility("HumanDetect")
                    || channelEntity.hasAbility("HeaderDetect")
                    || device.getCloudDevice().hasAbility("SMDH")
                    || channelEntity.hasAbility("SMDH")
                    || device.getCloudDevice().hasAbility("AiHuman")
                    || channelEntity.hasAbility("AiHuman");
        }

        if (HeaderDetect) {
            motionDetectContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Made visible by updateMotionViews and updateHumanDetectVisible; nothing in this class hides
     * it again.
     */
    private View motionDetectContainer;

    /**
     * Looks the container up on each call and lets CommonItemExtKt set its visibility from the
     * items inside it.
     */
    private void adjustContainerVisible() {
        final View container = findViewById(ResourceIds.ll_item_container);
        CommonItemExtKt.adjustItemContainerVisible(container);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public DeviceEntity getDeviceInfo() {
        // Null when no device was passed in; otherwise the cloud device, which can itself be null.
        return device == null ? null : device.getCloudDevice();
    }

    /**
     * An empty string means the calibration state is not yet known, and the alarm enable switch
     * then queries it before enabling.
     */
    private String calibrationState = "";
    @Override
    public int getChannelNum() {
        return channelNum;
    }

    @Override
    public ChannelEntity getChannelInfo() {
        return channelEntity;
    }

}
