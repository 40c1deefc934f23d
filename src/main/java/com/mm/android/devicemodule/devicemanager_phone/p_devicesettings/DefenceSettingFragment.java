/*
 * Shows and edits the alarm and detection settings of one device or device channel, taking the
 * device and channel number from the fragment arguments and the channel row from the local channel
 * database. initData and the channel tabs call refreshData, which starts an asynchronous motion
 * alarm query and then decides from device and channel ability strings which items to show, asking
 * the AbilityPresenter to load each setting. The update methods of the SmartLightView interface
 * each show one item as an error, as loading, or as a switch with its checked state, in that
 * priority. The motion, light, beep, twinkle and motion-switch items send the requested state,
 * !on, through MessagePushExtKt.checkMessagePushState before acting, and the motion alarm switch
 * writes to the server and then to the local device and channel rows. The fields device,
 * channelNum, currentChannel and isNvrChannel are shared by all of these paths, and initData
 * relies on initView having bound the views first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Unit;

import rx.Observable;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * T is the presenter type seen by the base class; initPresenter always builds an AbilityPresenter
 * and casts it to T, so T must be AbilityPresenter or a supertype of it.
 */
public class DefenceSettingFragment<T extends AbilityPresenter> extends BaseMvpFragment<T> implements View.OnClickListener, SmartLightView
{
    /**
     * Entry that opens DefenceSettingActivity; updateMotionVisibility shows it when a PIR, audio
     * mutation, alarm sound or RemoveProtection ability is present.
     */
    private CommonItemView mixedDetectItem;
    /**
     * Shown only on the non-NVR path when the device has RemoveProtection; a click opens
     * IntrusionDetectActivity.
     */
    private CommonItemView intrusionDetectItem;
    /**
     * Shown for AlarmPIRV2 (and AlarmPIRV3 on NVR channels); a click routes to the PIR detection
     * screen by ARouter path.
     */
    private CommonItemView pirDetectionItem;
    /**
     * 音频突变
     */
    private CommonItemView audioMutationItem;
    /**
     * Header of the plain detection list, made visible in updateDetectItemVisibility.
     */
    private TextView detectItemHeader;
    /**
     * 移动侦测
     */
    private CommonItemView motionDetectItem;
    /**
     * Filled by updateHumanDetectSwitch; toggling it calls setSwitchState with the requested
     * state.
     */
    private CommonItemView lightAlarmItem;
    /**
     * Filled by updateAiHumanSwitch; toggling it calls setVibrationEnabled.
     */
    private CommonItemView beepAlarmItem;
    /**
     * Filled by updateAiCarSwitch; toggling it calls setNightModeEnabled.
     */
    private CommonItemView twinkleLightItem;
    /**
     * Filled by updateAnimalDetectSwitch; toggling it calls setMotionEnabled.
     */
    private CommonItemView motionSwitchItem;
    /**
     * 检测区域
     */
    private CommonItemView motionAreaItem;
    /**
     * 灵敏度
     */
    private CommonItemView sensitivityItem;
    /**
     * Filled by updateSmartTrackSwitch; toggling it calls setPushEnabled directly, without the
     * message push check.
     */
    private CommonItemView pushMessageItem;
    /**
     * Filled by updateBallTrackSwitch; turning it on may first require the calibration dialog
     * driven by calibrationStatus.
     */
    private CommonItemView recordItem;
    /**
     * Filled by updateElectronMultiplierSwitch; while it is on, detectionStatusItem is shown
     * disabled.
     */
    private CommonItemView electronMultiplierItem;

    /**
     * Header above the area, sensitivity and schedule items; visible only if at least one of those
     * four items was visible when updateDetectItemVisibility ran.
     */
    private TextView otherHeader;
    /**
     * Filled by updateIntelligentDetectSwitch; toggling it calls setSoundEnabled.
     */
    private CommonItemView detectionStatusItem;
    /**
     * Opens the area screen through openJalviTecArea; shown for COMREGION, and on the non-NVR path
     * also for AHR.
     */
    private CommonItemView jalviTecAreaItem;
    /**
     * A click calls the presenter's checkPermission; showLightTimeSection then opens the schedule
     * list.
     */
    private CommonItemView alarmScheduleItem;

    /**
     * The four containers are passed to adjustItemContainerVisible at the end of every
     * refreshData.
     */
    private CommonItemContainer itemContainer;

    private CommonItemContainer fireAlarmContainer;
    private CommonItemContainer borderContainer;
    private CommonItemContainer otherContainer;
    /**
     * Made visible by updateDetectItemVisibility and updateHumanDetectVisibility; nothing in this
     * class hides it again.
     */
    private View detectItemsContainer;
    /**
     * device attached
     */
    private Device device;
    /**
     * Runs the server request in updateAlarmSubscription off the calling thread.
     */
    private RxThread backgroundThread = new RxThread();

    /**
     * distinguish nvr/ipc devices
     */
    private boolean isNvrChannel = false;

    /**
     * 设置报警订阅
     *
     * @param resource 报警资源
     * @param on       开关状态
     */
    private void updateAlarmSubscription(String resource, boolean on)
    {
        // The dialog is hidden in the listener on both the failure and the success path.
        showProgressDialog(StringRes2.loading_tip, false);
        backgroundThread.createThread(new Observable.OnSubscribe()
        {
            @Override
            public void call(Object o)
            {
                // getChannelNum returns channelNum, which may be -1. The server call uses channel 0
                // in that case: channelNum 2 stays 2, and -1 becomes 0.
                int channel = getChannelNum() == -1 ? 0 : getChannelNum();
                // The request carries a single entry: the chosen alarm resource mapped to the
                // requested state.
                HashMap<String, Boolean> resourceIds = new HashMap<>();
                resourceIds.put(resource, on);
                // The listener below updates the local rows and the motion switch only after the
                // server answers.
                DeviceAbilityTaskServer.instance().setChannelAblityStatusByPaas(new SetChannelAbilityStatusByPaasTask
                        .SetChannelAbilityStatusByPaasListener()
                {
                    @Override
                    public void setChannelAbilityStatusResult(int code, String msg, int channelId, HashMap<String, Boolean> requestData)
                    {
                        hideProgressDialog();
                        // 20000 is the only code treated as success; any other code shows a toast
                        // and leaves the database and the switch unchanged.
                        if (code != 20000)
                        {
                            showToastInfo(StringRes2.operation_failed, Toast.LENGTH_SHORT);
                            return;
                        }
                        // ids holds the resource only when the server echoes it as TRUE, so a
                        // request to turn it off stores an empty list. Example: requestData
                        // {motionDetect: true} gives ids [motionDetect] and subscription "1";
                        // {motionDetect: false} gives [] and "0".
                        List<String> ids = new ArrayList<>();
                        if (requestData != null && Boolean.TRUE.equals(requestData.get(resource)))
                        {
                            ids.add(resource);
                        }
                        // device.getIp() serves as the serial key for both the channel and the
                        // device lookups.
                        ChannelDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername
                                (3)).updateChannelAlarm(device.getIp(), channelId, ids);
                        DeviceDao dao = DeviceDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername
                                (3));
                        DeviceEntity deviceFromDB = dao.getDeviceBySN(device.getIp());
                        deviceFromDB.setAlarmSunscription(!ids.isEmpty() ? "1" : "0");
                        dao.updateDevice(deviceFromDB);
                        // The switch is read back from the value just stored, so the UI shows what
                        // was written to the device row.
                        boolean alarmOpen = "1".equals(deviceFromDB.getAlarmSunscription());
                        motionDetectItem.showSwitch(true, alarmOpen);
                        // Turning the alarm on can reveal the human detection container; turning
                        // it off leaves that container as it was.
                        updateHumanDetectVisibility(alarmOpen);
                    }
                }, device.getIp(), channel, resourceIds);
            }
        });
    }

    /**
     * 通道切换按钮
     */
    private TextView channelOneButton;
    /**
     * indicator_btn_b; selecting it switches to channel 0 and calls refreshData.
     */
    private TextView channelZeroButton;
    /**
     * Visible only for MultiFlag devices; updateMotionVisibility hides it again when the mixed
     * detection entry is shown.
     */
    private LinearLayout channelSwitchLayout;
    /**
     * -1 means no particular channel. Lookups that normalize it map -1 to 0, for example 2 stays
     * 2; initData and the channel tabs use the raw value.
     */
    private int channelNum;
    /**
     * channel data from db
     */
    private ChannelEntity currentChannel;
    /**
     * Built from the application context; used by initData and the channel tabs to reload
     * currentChannel.
     */
    private ChannelDao appChannelDao;
    /**
     * Last known sensitivity, sent to DetectionSensitivityActivity and replaced by
     * updateSensitivity or the result of request 138.
     */
    private int sensitivity;
    /**
     * Set by showLightTip. An empty value means unknown and makes the record switch wait for a
     * handler message; "calibrated", in any case, lets it turn on without a dialog.
     */
    private String calibrationStatus = "";


    /**
     * Loads the row for the normalized channel and also stores it in currentChannel, so every
     * caller refreshes the shared channel as a side effect. Returns null when there is no device
     * or no row.
     */
    private ChannelEntity loadChannelEntity()
    {
        if (device == null)
        {
            return null;
        }
        ChannelDao dao = ChannelDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername
                (3));
        int channel = getChannelNum() == -1 ? 0 : getChannelNum();
        currentChannel = dao.getChannelBySNAndNum(device.getIp(), channel);
        return currentChannel;
    }

    /**
     * Reloads currentChannel and then runs the alarm config task. On success it reads the row
     * again and derives alarmOn from the channel's alarm type string according to the device type;
     * on failure, or with no row, the motion item shows its error view.
     */
    private void requestAlarmConfigs()
    {
        int channel = getChannelNum() == -1 ? 0 : getChannelNum();
        currentChannel = ChannelDao.getInstance(getActivity(),
                ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getIp
                (), channel);
        if (currentChannel == null)
        {
            motionDetectItem.showErrorView(true);
            return;
        }
        motionDetectItem.showLoading(true);
        // Copy of the normalized channel used by the callback to read the row again.
        int finalChannel = channel;
        new GetSingeDeviceAlarmConfigsWithBackTask(getActivity(), ProviderManager.getAccountCustomProvider().getUsername
                (3), device.getIp(), channelNum, new GetSingeDeviceAlarmConfigsWithBackTask.Callback()
                                               {
                                                   @Override
                                                   public void result(boolean result)
                                                   {
                                                       if (result)
                                                       {
                                                           currentChannel = ChannelDao.getInstance(getActivity(), ProviderManager
                                                                   .getAccountCustomProvider().getUsername
                                                                           (3))
                                                                   .getChannelBySNAndNum(device.getIp(), finalChannel);
                                                           boolean alarmOn;
                                                           // Types 9 and 21 count the alarm as on only when the
                                                           // type string contains "motionDetect".
                                                           if (device.getCloudDevice().getDeviceType() == 9 || device.getCloudDevice().getDeviceType
                                                                   () == 21)
                                                           {
                                                               alarmOn = !TextUtils.isEmpty(currentChannel.getAlarmTypeString()) &&
                                                                       currentChannel.getAlarmTypeString().contains("motionDetect");
                                                               motionDetectItem.showSwitch(true, alarmOn);
                                                           }
                                                           else if (device.getCloudDevice().getDeviceType() == 8)
                                                           {
                                                               // For type 8 the MobileDetect ability decides:
                                                               // without it the item is hidden and alarmOn is
                                                               // false; with it only "mobileDetect" in the string
                                                               // turns it on.
                                                               if (device.getCloudDevice().getAbility().contains("MobileDetect"))
                                                               {
                                                                   if (TextUtils.isEmpty(currentChannel.getAlarmTypeString()) || !currentChannel.getAlarmTypeString()
                                                                           .contains("mobileDetect"))
                                                                   {
                                                                       alarmOn = false;
                                                                       motionDetectItem.showSwitch(true, alarmOn);
                                                                   }
                                                                   else
                                                                   {
                                                                       alarmOn = true;
                                                                       motionDetectItem.showSwitch(true, alarmOn);
                                                                   }
                                                               }
                                                               else
                                                               {
                                                                   alarmOn = false;
                                                                   motionDetectItem.setVisibility(View.GONE);
                                                               }
                                                           }
                                                           else if (device.getCloudDevice().getDeviceType() == 5)
                                                           {
                                                               // Type 5 accepts either "mobileDetect" or
                                                               // "motionDetect".
                                                               alarmOn = !TextUtils.isEmpty(currentChannel.getAlarmTypeString()) && (currentChannel.getAlarmTypeString()
                                                                       .contains("mobileDetect") || currentChannel.getAlarmTypeString().contains("motionDetect"));
                                                               motionDetectItem.showSwitch(true, alarmOn);
                                                           }
                                                           else
                                                           {
                                                               // Other types pair each string with its ability on
                                                               // the device or channel; && binds tighter than ||.
                                                               // Example: AlarmMD on the device and "motionDetect"
                                                               // in the string give true; "mobileDetect" without
                                                               // any MobileDetect ability gives false.
                                                               alarmOn = !TextUtils.isEmpty(currentChannel.getAlarmTypeString()) && (
                                                                       (device.getCloudDevice().hasAbility("MobileDetect") || currentChannel.hasAbility("MobileDetect")
                                                                       ) && currentChannel
                                                                               .getAlarmTypeString().contains("mobileDetect") || (
                                                                               device.getCloudDevice()
                                                                                       .hasAbility("AlarmMD") || currentChannel.hasAbility("AlarmMD")) && currentChannel
                                                                               .getAlarmTypeString().contains("motionDetect"));
                                                               motionDetectItem.showSwitch(true, alarmOn);
                                                           }
                                                           // The derived state also decides whether the human
                                                           // detection container becomes visible.
                                                           updateHumanDetectVisibility(alarmOn);

                                                       }
                                                       else
                                                       {
                                                           // The error view's click calls requestAlarmConfigs
                                                           // again.
                                                           motionDetectItem.showErrorView(true);
                                                       }
                                                   }
                                               }
        ).executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    /**
     * Passes the channel row id and the raw channelNum, which may be -1, with a null motionDetect
     * extra.
     */
    private void openDetectArea()
    {
        if (device == null)
        {
            return;
        }
        ChannelEntity channelEntity = loadChannelEntity();
        if (channelEntity == null)
        {
            return;
        }
        Channel ch = channelEntity.toChannel();
        ARouter.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity").withInt("channel_id", ch.getId()).withInt
                ("channelNum", getChannelNum()).withBoolean("is_from_new_area_detect", true).withSerializable("motionDetect", null)
                .navigation(getActivity());
    }

    /**
     * Same as openDetectArea but routes to the JalviTec area screen and also passes the whole
     * device.
     */
    private void openJalviTecArea()
    {
        if (device == null)
        {
            return;
        }
        ChannelEntity channelEntity = loadChannelEntity();
        if (channelEntity == null)
        {
            return;
        }
        Channel ch = channelEntity.toChannel();
        ARouter.getInstance().build("/DMSSPlayModule/activity/ JalviTecAreaActivity").withInt("channel_id", ch.getId()).withInt
                ("channelNum", getChannelNum()).withSerializable(AppConstant.DEVICE, device).withBoolean("is_from_new_area_detect", true).withSerializable
                ("motionDetect", null).navigation(getActivity());
    }

    /**
     * Checked only for device types 25 to 29 or devices with CCS; returns true when the channel
     * row's camera status is "on" in any case, and the area clicks in onClick then do nothing.
     * Example: type 26 with status "ON" gives true; type 10 without CCS always gives false.
     */
    private boolean isCameraStatusOn()
    {
        if (device != null && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 25 || device.getCloudDevice().getDeviceType() == 26 ||
                device.getCloudDevice().getDeviceType() == 27 || device.getCloudDevice().getDeviceType() == 28 || device.getCloudDevice().getDeviceType() == 29 ||
                device.getCloudDevice().hasAbility("CCS")))
        {
            ChannelEntity channelEntity = loadChannelEntity();
            if (channelEntity != null && "on".equalsIgnoreCase(channelEntity.getCameraStatus()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The bundle must contain "mDevice" and "mChannelNum", which initData reads.
     */
    public static DefenceSettingFragment newInstance(Bundle intent)
    {
        DefenceSettingFragment fragment = new DefenceSettingFragment();
        fragment.setArguments(intent);
        return fragment;
    }

    /**
     * requestAlarmConfigs finishes later on its own; updateMotionVisibility runs straight away
     * with alarmOn false and uses the currentChannel already loaded, then the containers are
     * adjusted to the new item visibility.
     */
    private void refreshData()
    {
        LogUtil.d("blue", "requestDataInfo mChannelNum = " + channelNum);
        requestAlarmConfigs();
        updateMotionVisibility(false);
        CommonItemExtKt.adjustItemContainerVisible(itemContainer);
        CommonItemExtKt.adjustItemContainerVisible(fireAlarmContainer);
        CommonItemExtKt.adjustItemContainerVisible(borderContainer);
        CommonItemExtKt.adjustItemContainerVisible(otherContainer);
    }

    /**
     * Does nothing unless device, cloud device and currentChannel are all present. NVR channels
     * are judged by channel abilities only; other devices by device abilities.
     */
    private void updateMotionVisibility(boolean alarmOn)
    {
        if (device != null && device.getCloudDevice() != null && currentChannel != null)
        {
            LogUtil.i("blue", "motion open = " + alarmOn);
            if (isNvrChannel)
            {
                // PIR abilities on an NVR channel show the mixed entry and the PIR item and hide
                // the channel tabs.
                if (currentChannel.hasAbility("AlarmPIRV2") || currentChannel.hasAbility("AlarmPIRV3"))
                {
                    pirDetectionItem.setVisibility(View.VISIBLE);
                    mixedDetectItem.setVisibility(View.VISIBLE);
                    channelSwitchLayout.setVisibility(View.GONE);
                }
                // The plain detect list is used only when the channel has neither a PIR ability
                // nor ChnAudioMutation.
                if (currentChannel.hasAbility("ChnAudioMutation"))
                {
                    audioMutationItem.setVisibility(View.VISIBLE);
                    mixedDetectItem.setVisibility(View.VISIBLE);
                    channelSwitchLayout.setVisibility(View.GONE);
                }
                else if (!currentChannel.hasAbility("AlarmPIRV2") && !currentChannel.hasAbility("AlarmPIRV3"))
                {
                    pirDetectionItem.setVisibility(View.GONE);
                    mixedDetectItem.setVisibility(View.GONE);
                    audioMutationItem.setVisibility(View.GONE);
                    updateDetectItemVisibility(alarmOn);
                }
            }
            else
            {
                // Any of these four abilities replaces the plain detection list with the mixed
                // entry and its sub-items.
                if (device.getCloudDevice().hasAbility("AlarmPIRV2") || device.getCloudDevice().hasAbility("AudioMutation") || device.getCloudDevice
                        ().hasAbility("AbAlarmSound") || device.getCloudDevice().hasAbility("RemoveProtection"))
                {
                    mixedDetectItem.setVisibility(View.VISIBLE);
                    channelSwitchLayout.setVisibility(View.GONE);
                    if (device.getCloudDevice() != null && device.getCloudDevice().hasAbility("MultiFlag"))
                    {
                        // Forces channel 0 here even though initData started MultiFlag devices on
                        // channel 1; currentChannel is not reloaded at this point.
                        channelNum = 0;
                    }
                    if (device.getCloudDevice().hasAbility("RemoveProtection"))
                    {
                        intrusionDetectItem.setVisibility(View.VISIBLE);
                    }
                    if (device.getCloudDevice().hasAbility("AlarmPIRV2"))
                    {
                        pirDetectionItem.setVisibility(View.VISIBLE);
                    }

                    if (device.getCloudDevice().hasAbility("AudioMutation") || device.getCloudDevice().hasAbility("AbAlarmSound"))
                    {
                        audioMutationItem.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // With none of the four abilities the sub-items are hidden and the plain
                    // detection list is built.
                    pirDetectionItem.setVisibility(View.GONE);
                    mixedDetectItem.setVisibility(View.GONE);
                    audioMutationItem.setVisibility(View.GONE);
                    intrusionDetectItem.setVisibility(View.GONE);
                    updateDetectItemVisibility(alarmOn);
                }
            }

        }
    }

    /**
     * The light and beep items start hidden on each pass. In this class, only updateHumanDetectSwitch and
     * updateAiHumanSwitch make them visible again.
     */
    private void updateDetectItemVisibility(boolean alarmOn)
    {
        detectItemHeader.setVisibility(View.VISIBLE);
        motionDetectItem.setVisibility(View.VISIBLE);
        detectItemsContainer.setVisibility(View.VISIBLE);
        lightAlarmItem.setVisibility(View.GONE);
        beepAlarmItem.setVisibility(View.GONE);
        if (isNvrChannel)
        {
            // HumanDetect or HeaderDetect wins over SMDH or AiHuman, so at most one of
            // refreshSettings and applyChanges is called.
            if (currentChannel.hasAbility("HumanDetect") || currentChannel.hasAbility("HeaderDetect"))
            {
                mPresenter.refreshSettings();
            }
            else if (currentChannel.hasAbility("SMDH") || currentChannel.hasAbility("AiHuman"))
            {
                mPresenter.applyChanges();
            }

            // MDW decides whether the motion area item is shown.
            if (currentChannel.hasAbility("MDW"))
            {
                motionAreaItem.setVisibility(View.VISIBLE);
            }
            else
            {
                motionAreaItem.setVisibility(View.GONE);
            }

            if (currentChannel.hasAbility("COMREGION"))
            {
                jalviTecAreaItem.setVisibility(View.VISIBLE);
            }
            else
            {
                jalviTecAreaItem.setVisibility(View.GONE);
            }

            // NVR channels accept AlarmSchedule or ReAlarmSchedule; the non-NVR branch below
            // checks only AlarmSchedule.
            if (currentChannel.hasAbility("AlarmSchedule") || currentChannel.hasAbility("ReAlarmSchedule"))
            {
                alarmScheduleItem.setVisibility(View.VISIBLE);
            }
            else
            {
                alarmScheduleItem.setVisibility(View.GONE);
            }
        }
        else
        {
            // The non-NVR branch uses the union of device and channel abilities for each check.
            if (device.getCloudDevice().hasAbility("HumanDetect") || device.getCloudDevice().hasAbility("HeaderDetect") || currentChannel.hasAbility("HumanDetect") ||
                    currentChannel.hasAbility("HeaderDetect"))
            {
                mPresenter.refreshSettings();
            }
            else if (device.getCloudDevice().hasAbility("SMDH") || currentChannel.hasAbility("SMDH") || device.getCloudDevice().hasAbility("AiHuman") || currentChannel.hasAbility
                    ("AiHuman"))
            {
                mPresenter.applyChanges();
            }

            if (device.getCloudDevice().hasAbility("MDW") || currentChannel.hasAbility("MDW"))
            {
                motionAreaItem.setVisibility(View.VISIBLE);
            }
            else
            {
                motionAreaItem.setVisibility(View.GONE);
            }

            // AHR shows the area item only on this non-NVR path.
            if (device.getCloudDevice().hasAbility("COMREGION") || device.getCloudDevice().hasAbility("AHR") || currentChannel.hasAbility("COMREGION") || currentChannel.hasAbility
                    ("AHR"))
            {
                jalviTecAreaItem.setVisibility(View.VISIBLE);
            }
            else
            {
                jalviTecAreaItem.setVisibility(View.GONE);
            }

            if (device.getCloudDevice().hasAbility("AlarmSchedule") || currentChannel.hasAbility("AlarmSchedule"))
            {
                alarmScheduleItem.setVisibility(View.VISIBLE);
            }
            else
            {
                alarmScheduleItem.setVisibility(View.GONE);
            }
        }
        // These calls are the same ones the items' error clicks re-issue: stopDetection for
        // twinkle, openDetails for the motion switch, resetDefaults for sensitivity, queryStatus
        // for push, startDetection for detection status and clearCache for the electron
        // multiplier.
        mPresenter.stopDetection();
        mPresenter.openDetails();
        mPresenter.resetDefaults();
        mPresenter.queryStatus();
        // Channel 0 also asks for the record item's data; any other channel hides the record item
        // directly.
        if (channelNum == 0)
        {
            mPresenter.saveSettings();
            mPresenter.requestData();
        }
        else
        {
            updateBallTrackSwitch(false, false, false, false);
        }
        mPresenter.startDetection();

        // Computed from the item visibility at this moment. A later updateSensitivity call that
        // changes the sensitivity item does not update this header.
        if (motionAreaItem.getVisibility() == View.VISIBLE || jalviTecAreaItem.getVisibility() == View.VISIBLE || sensitivityItem.getVisibility() == View.VISIBLE || alarmScheduleItem.getVisibility() ==
                View.VISIBLE)
        {
            otherHeader.setVisibility(View.VISIBLE);
        }
        else
        {
            otherHeader.setVisibility(View.GONE);
        }
        mPresenter.clearCache();
    }

    /**
     * Shows the detection container when any human detection ability is present, checking channel
     * abilities only on NVR channels; it never hides the container.
     */
    private void updateHumanDetectVisibility(boolean alarmOn)
    {
        if (device == null || device.getCloudDevice() == null || currentChannel == null)
        {
            return;
        }
        if (isNvrChannel)
        {
            if (currentChannel.hasAbility("HumanDetect") || currentChannel.hasAbility("HeaderDetect") || currentChannel.hasAbility("SMDH") || currentChannel.hasAbility("AiHuman"))
            {
                detectItemsContainer.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (device.getCloudDevice().hasAbility("HumanDetect") || device.getCloudDevice().hasAbility("HeaderDetect") || currentChannel.hasAbility("HumanDetect") ||
                    currentChannel.hasAbility("HeaderDetect") || device.getCloudDevice().hasAbility("SMDH") || currentChannel.hasAbility("SMDH") || device.getCloudDevice().hasAbility
                    ("AiHuman") || currentChannel.hasAbility("AiHuman"))
            {
                detectItemsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the detection status switch and saves the checked state to the device row and to the
     * channel row of the current channel. This and updateElectronMultiplierSwitch keep the detection status and
     * electron multiplier items in step.
     */
    @Override
    public void updateIntelligentDetectSwitch(boolean visible, boolean error, boolean loading, boolean checked)
    {
        if (visible)
        {
            detectionStatusItem.setVisibility(View.VISIBLE);
            if (error)
            {
                detectionStatusItem.showErrorView(true);
            }
            else if (loading)
            {
                detectionStatusItem.showLoading(true);
            }
            else
            {
                // Detection status is disabled while the electron multiplier is visible and on;
                // this method never re-enables it, that is left to updateElectronMultiplierSwitch.
                if (electronMultiplierItem.getVisibility() == View.VISIBLE)
                {
                    if (electronMultiplierItem.getSwitchOpen())
                    {
                        detectionStatusItem.showViewEnable(false);
                    }
                }
                detectionStatusItem.showSwitch(true, checked);
                if (device == null || device.getCloudDevice() == null)
                {
                    return;
                }
                DeviceDao deviceDao = DeviceDao.getInstance(getActivity(),
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                // Looked up by the cloud serial number, and a missing row is skipped.
                DeviceEntity deviceDB = deviceDao.getDeviceBySN(device.getCloudDevice().getSN());
                if (deviceDB != null)
                {
                    // Stored as 1 for checked and 0 for unchecked.
                    deviceDB.setDetectionStatus(checked ? 1 : 0);
                    deviceDao.updateDevice(deviceDB);
                }

                ChannelDao channelDao = ChannelDao.getInstance(getActivity(),
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                // Normalizes -1 to channel 0 before the channel row lookup.
                int channel = getChannelNum() != -1 ? getChannelNum() : 0;
                ChannelEntity channelDB = channelDao.getChannelBySNAndNum(device.getCloudDevice().getSN(), channel);
                if (channelDB != null)
                {
                    channelDB.setDetectionStatus(checked ? 1 : 0);
                    channelDao.updateChannel(channelDB);
                }
            }
        }
        else
        {
            detectionStatusItem.setVisibility(View.GONE);
        }
    }

    /**
     * Drives twinkleLightItem: hidden when not visible, otherwise error, then loading, then the
     * switch state.
     */
    @Override
    public void updateAiCarSwitch(boolean visible, boolean error, boolean loading, boolean checked)
    {
        if (visible)
        {
            twinkleLightItem.setVisibility(View.VISIBLE);
            if (error)
            {
                twinkleLightItem.showErrorView(true);
            }
            else if (loading)
            {
                twinkleLightItem.showLoading(true);
            }
            else
            {
                twinkleLightItem.showSwitch(true, checked);
            }
        }
        else
        {
            twinkleLightItem.setVisibility(View.GONE);
        }
    }

    /**
     * Drives sensitivityItem; the value is stored only in the final branch, so an error or loading
     * keeps the previous value for the sensitivity screen.
     */
    @Override
    public void updateSensitivity(boolean visible, boolean error, boolean loading, int value)
    {
        if (visible)
        {
            sensitivityItem.setVisibility(View.VISIBLE);
            if (error)
            {
                sensitivityItem.showErrorView(true);
            }
            else if (loading)
            {
                sensitivityItem.showLoading(true);
            }
            else
            {
                sensitivity = value;
                sensitivityItem.showRightContent(true, String.valueOf(value));
            }
        }
        else
        {
            sensitivityItem.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the calibration status that the record switch compares with "calibrated".
     */
    @Override
    public void showLightTip(String content)
    {
        calibrationStatus = content;
    }

    /**
     * Drives lightAlarmItem with the same error, loading, switch priority.
     */
    @Override
    public void updateHumanDetectSwitch(boolean visible, boolean error, boolean loading, boolean checked)
    {
        if (visible)
        {
            lightAlarmItem.setVisibility(View.VISIBLE);
            if (error)
            {
                lightAlarmItem.showErrorView(true);
            }
            else if (loading)
            {
                lightAlarmItem.showLoading(true);
            }
            else
            {
                lightAlarmItem.showSwitch(true, checked);
            }
        }
        else
        {
            lightAlarmItem.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the shared channel row, which is null when no row was found.
     */
    @Override
    public ChannelEntity getChannelInfo()
    {
        return currentChannel;
    }

    /**
     * Null when no device was passed in.
     */
    @Override
    public DeviceEntity getDeviceInfo()
    {
        return device == null ? null : device.getCloudDevice();
    }

    /**
     * Returns the raw number, which may be -1.
     */
    @Override
    public int getChannelNum()
    {
        return channelNum;
    }

    /**
     * Drives recordItem; updateDetectItemVisibility also calls it with all false to hide the item
     * on channels other than 0.
     */
    @Override
    public void updateBallTrackSwitch(boolean visible, boolean error, boolean loading, boolean checked)
    {
        if (visible)
        {
            recordItem.setVisibility(View.VISIBLE);
            if (error)
            {
                recordItem.showErrorView(true);
            }
            else if (loading)
            {
                recordItem.showLoading(true);
            }
            else
            {
                recordItem.showSwitch(true, checked);
            }
        }
        else
        {
            recordItem.setVisibility(View.GONE);
        }
    }

    /**
     * Drives motionSwitchItem with the same error, loading, switch priority.
     */
    @Override
    public void updateAnimalDetectSwitch(boolean visible, boolean error, boolean loading, boolean checked)
    {
        if (visible)
        {
            motionSwitchItem.setVisibility(View.VISIBLE);
            if (error)
            {
                motionSwitchItem.showErrorView(true);
            }
            else if (loading)
            {
                motionSwitchItem.showLoading(true);
            }
            else
            {
                motionSwitchItem.showSwitch(true, checked);
            }
        }
        else
        {
            motionSwitchItem.setVisibility(View.GONE);
        }
    }

    @Override
    public Device getDevice()
    {
        return device;
    }

    /**
     * Reads the arguments, derives isNvrChannel, picks the starting channel and loads its row
     * before the first refreshData.
     */
    @Override
    protected void initData()
    {
        device = (Device) getArguments().getSerializable("mDevice");
        // "mChannelNum" must be present; a missing value would fail when unboxed to int.
        channelNum = (Integer) getArguments().getSerializable("mChannelNum");
        appChannelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername
                (3));
        // True only for NVR devices with a specific channel; a channelNum of -1 makes it false
        // even for an NVR.
        isNvrChannel = device != null && device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && channelNum != -1;
        if (device == null)
        {
            return;
        }
        // MultiFlag devices show the channel tabs and start on channel 1.
        if (device.getCloudDevice() != null && device.getCloudDevice().hasAbility("MultiFlag"))
        {
            channelSwitchLayout.setVisibility(View.VISIBLE);
            channelNum = 1;
        }
        else
        {
            channelSwitchLayout.setVisibility(View.GONE);
        }
        // Uses the raw channelNum, so -1 is not mapped to 0 here as it is in loadChannelEntity.
        currentChannel = appChannelDao.getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
        refreshData();
    }

    @Override
    protected void initPresenter()
    {
        // Passes this fragment as the view, so presenter results come back through the
        // SmartLightView methods.
        mPresenter = (T) new AbilityPresenter(this, mContext);
    }

    /**
     * Binds every item and wires its click and switch handlers; each switch handler treats !on as
     * the requested state.
     */
    @Override
    protected void initView(View view)
    {
        itemContainer = view.findViewById(ResourceIds.common_dev_increase);
        fireAlarmContainer = view.findViewById(ResourceIds.container_devicesetting_firealarm);
        borderContainer = view.findViewById(ResourceIds.container_devicesetting_border);
        otherContainer = view.findViewById(ResourceIds.container_devicesetting_other);
        detectItemsContainer = view.findViewById(ResourceIds.defence_detect_items_container);
        mixedDetectItem = view.findViewById(ResourceIds.mixed_detecte_setting);
        intrusionDetectItem = view.findViewById(ResourceIds.defence_magetic_alarm_setting);
        pirDetectionItem = view.findViewById(ResourceIds.human_detection_setting);
        audioMutationItem = view.findViewById(ResourceIds.audio_detection_setting);
        detectItemHeader = view.findViewById(ResourceIds.detect_item_header);
        motionDetectItem = view.findViewById(ResourceIds.motion_detect);
        lightAlarmItem = view.findViewById(ResourceIds.common_device_setting_btn_light);
        beepAlarmItem = view.findViewById(ResourceIds.common_device_setting_btn_beep);
        twinkleLightItem = view.findViewById(ResourceIds.common_device_setting_btn_twinkle_light);
        motionSwitchItem = view.findViewById(ResourceIds.common_device_setting_btn_motio_detection);
        motionAreaItem = view.findViewById(ResourceIds.common_device_setting_btn_motio_area);
        sensitivityItem = view.findViewById(ResourceIds.common_device_sensitiveness);
        pushMessageItem = view.findViewById(ResourceIds.common_device_motiondetect_push_msg);
        recordItem = view.findViewById(ResourceIds.common_dev_vd_record);
        electronMultiplierItem = view.findViewById(ResourceIds.common_device_allday_record);
        otherHeader = view.findViewById(ResourceIds.motion_other_header);
        detectionStatusItem = view.findViewById(ResourceIds.common_device_audio_detection);
        jalviTecAreaItem = view.findViewById(ResourceIds.common_device_setting_btn_intrusion_detection);
        alarmScheduleItem = view.findViewById(ResourceIds.common_device_fallArm_config);
        channelOneButton = view.findViewById(ResourceIds.indicator_btn_a);
        channelZeroButton = view.findViewById(ResourceIds.indicator_btn_b);
        channelSwitchLayout = view.findViewById(ResourceIds.common_device_rl_container);
        mixedDetectItem.setOnClickListener(this);
        channelOneButton.setOnClickListener(this);
        channelZeroButton.setOnClickListener(this);
        motionDetectItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                // The change itself is made in confirmSwitch, which is handed to
                // checkMessagePushState as its callback together with the requested state.
                MessagePushExtKt.checkMessagePushState(getActivity(), !on, device, channelNum, () -> confirmSwitch(on));
            }

            @Override
            public void onErrorClick()
            {
                // Retrying reruns the whole alarm config request.
                requestAlarmConfigs();
            }

            // Picks the alarm resource: NVR channels use the channel's AlarmMD, other devices the
            // device's or channel's, and type 9 always uses "motionDetect". Example: non-NVR,
            // AlarmMD only on the channel, type 5 gives "motionDetect". Returns null as the Kotlin
            // Unit result.
            private Unit confirmSwitch(boolean on)
            {
                String resource;
                if (isNvrChannel)
                {
                    resource = currentChannel != null && currentChannel.hasAbility("AlarmMD") ? "motionDetect" : "mobileDetect";
                    if (device.getCloudDevice().getDeviceType() == 9)
                    {
                        resource = "motionDetect";
                    }
                }
                else
                {
                    resource = device.getCloudDevice().hasAbility("AlarmMD") || currentChannel != null && currentChannel.hasAbility("AlarmMD") ? "motionDetect" : "mobileDetect";
                    if (device.getCloudDevice().getDeviceType() == 9)
                    {
                        resource = "motionDetect";
                    }
                }
                updateAlarmSubscription(resource, !on);
                return null;
            }
        });
        motionAreaItem.setOnClickListener(this);
        sensitivityItem.setOnClickListener(this);
        sensitivityItem.setEnabled(false);
        // Its error click shows loading and repeats resetDefaults, the call the refresh sequence
        // makes.
        sensitivityItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onErrorClick()
            {
                sensitivityItem.showLoading(true);
                mPresenter.resetDefaults();
            }
        });
        lightAlarmItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                MessagePushExtKt.checkMessagePushState(getActivity(), !on, device, channelNum, () -> confirmSwitch(on));
            }

            @Override
            public void onErrorClick()
            {
                lightAlarmItem.showLoading(true);
                mPresenter.refreshSettings();
            }

            private Unit confirmSwitch(boolean on)
            {
                mPresenter.setSwitchState(!on);
                return null;
            }
        });
        beepAlarmItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                MessagePushExtKt.checkMessagePushState(getActivity(), !on, device, channelNum, () -> confirmSwitch(on));
            }

            @Override
            public void onErrorClick()
            {
                beepAlarmItem.showLoading(true);
                mPresenter.applyChanges();
            }

            private Unit confirmSwitch(boolean on)
            {
                mPresenter.setVibrationEnabled(!on);
                return null;
            }
        });
        twinkleLightItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                MessagePushExtKt.checkMessagePushState(getActivity(), !on, device, channelNum, () -> confirmSwitch(on));
            }

            @Override
            public void onErrorClick()
            {
                twinkleLightItem.showLoading(true);
                mPresenter.stopDetection();
            }

            private Unit confirmSwitch(boolean on)
            {
                mPresenter.setNightModeEnabled(!on);
                return null;
            }
        });
        motionSwitchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                MessagePushExtKt.checkMessagePushState(getActivity(), !on, device, channelNum, () -> confirmSwitch(on));
            }

            @Override
            public void onErrorClick()
            {
                motionSwitchItem.showLoading(true);
                mPresenter.openDetails();
            }

            private Unit confirmSwitch(boolean on)
            {
                mPresenter.setMotionEnabled(!on);
                return null;
            }
        });
        // Push changes skip checkMessagePushState and go straight to the presenter.
        pushMessageItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                mPresenter.setPushEnabled(!on);
            }

            @Override
            public void onErrorClick()
            {
                pushMessageItem.showLoading(true);
                mPresenter.queryStatus();
            }
        });
        // Turning the record item on depends on calibrationStatus; turning it off calls
        // setRecordEnabled(false) with no dialog.
        recordItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                if (!on)
                {
                    // With an unknown status a handler is registered, and the decision is made
                    // from calibrationStatus when its message arrives.
                    if (TextUtils.isEmpty(calibrationStatus))
                    {
                        // 校准状态未知时先查询，再决定是否提示
                        mPresenter.registerHandler(new LCBusinessHandler(Looper.myLooper())
                        {
                            @Override
                            public void handleBusiness(Message msg)
                            {
                                // Only message code 1 is handled; other codes are ignored.
                                if (msg.what != 1)
                                {
                                    return;
                                }
                                // An empty message object leaves the switch unchanged and shows no
                                // dialog.
                                if (!TextUtils.isEmpty((String) msg.obj))
                                {
                                    if (!"calibrated".equalsIgnoreCase(calibrationStatus))
                                    {
                                        // Confirm dismisses the dialog and enables recording;
                                        // cancel only dismisses it.
                                        new CommonAlertDialog.Builder(mContext).setMessage(StringRes2.calibration_tip).setNegativeButton(StringRes2.cancel, (dialog, which)
                                                -> {
                                            cancelDialog(dialog, which);
                                        }).setPositiveButton(StringRes2.confirm, (dialog, which) -> confirmCalibration(dialog, which)).show();
                                    }
                                    else
                                    {
                                        mPresenter.setRecordEnabled(true);
                                    }
                                }
                            }

                            private void confirmCalibration(CommonAlertDialog dialog, int which)
                            {
                                dialog.dismiss();
                                mPresenter.setRecordEnabled(true);
                            }

                            private static void cancelDialog(CommonAlertDialog dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        });
                    }
                    else if (!"calibrated".equalsIgnoreCase(calibrationStatus))
                    {
                        new CommonAlertDialog.Builder(mContext).setMessage(StringRes2.calibration_tip).setNegativeButton(StringRes2.cancel, (dialog, which) -> {
                            cancelDialog(dialog, which);
                        }).setPositiveButton(StringRes2.confirm, (dialog, which) -> confirmCalibration(dialog, which)).show();
                    }
                    else
                    {
                        mPresenter.setRecordEnabled(true);
                    }
                }
                else
                {
                    mPresenter.setRecordEnabled(false);
                }
            }

            @Override
            public void onErrorClick()
            {
                recordItem.showLoading(true);
                mPresenter.requestData();
            }

            private void confirmCalibration(CommonAlertDialog dialog, int which)
            {
                dialog.dismiss();
                mPresenter.setRecordEnabled(true);
            }

            private static void cancelDialog(CommonAlertDialog dialog, int which)
            {
                dialog.dismiss();
            }
        });
        // Detection status changes skip checkMessagePushState and call setSoundEnabled directly.
        detectionStatusItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                mPresenter.setSoundEnabled(!on);
            }

            @Override
            public void onErrorClick()
            {
                detectionStatusItem.showLoading(true);
                mPresenter.startDetection();
            }
        });
        jalviTecAreaItem.setOnClickListener(this);
        alarmScheduleItem.setOnClickListener(this);
        // Electron multiplier changes call setLightEnabled directly, without the push check.
        electronMultiplierItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener()
        {
            @Override
            public void onSwitchClick(boolean on)
            {
                mPresenter.setLightEnabled(!on);
            }

            @Override
            public void onErrorClick()
            {
                electronMultiplierItem.showLoading(true);
                mPresenter.clearCache();
            }
        });
        intrusionDetectItem.setOnClickListener(this);
        pirDetectionItem.setOnClickListener(this);
        audioMutationItem.setOnClickListener(this);
    }


    /**
     * Ignored without a device or time info; otherwise opens the schedule list with the normalized
     * channel as "channel_id" and the defenceSetting type ordinal.
     */
    @Override
    public void showLightTimeSection(LightTimeSectionInfo timeSectionInfo, String eventName)
    {
        if (device == null || timeSectionInfo == null)
        {
            return;
        }
        int channel = getChannelNum() == -1 ? 0 : getChannelNum();
        Bundle b = new Bundle();
        b.putSerializable("time_section_info", timeSectionInfo);
        b.putSerializable("device", device);
        b.putInt("channel_id", channel);
        b.putInt("schedule_time_type", AppConstant.TimeRangeSettingType.defenceSetting.ordinal());
        goToActivity(ScheduleTimeListNewActivity.class, b);
    }

    /**
     * Only request 138, started by the sensitivity click, is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case 138:
                if (resultCode == Activity.RESULT_OK)
                {
                    // -1 means the result carried no value, and it is ignored.
                    int value = data.getIntExtra("value", -1);
                    if (value != -1)
                    {
                        sensitivity = value;
                        sensitivityItem.showRightContent(String.valueOf(value));
                        Bundle bundle = new Bundle();
                        bundle.putInt("sensitivity", value);
                        // The new value is also posted on EventBus, so other listeners learn of
                        // the changed sensitivity.
                        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_modify_deference_sensitivity", bundle));
                    }
                }
                break;

            default:
                break;
        }

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v)
    {
        // Dispatches on the clicked view's id.
        int id = v.getId();
        if (id == ResourceIds.common_dev_cancel)
        {
            mActivity.finish();
        }
        else if (id == ResourceIds.mixed_detecte_setting)
        {
            Intent ito = new Intent(getActivity(), DefenceSettingActivity.class);
            ito.putExtra("channelNum", channelNum);
            ito.putExtra("device", device);
            goToActivity(ito);
        }
        else if (id == ResourceIds.human_detection_setting)
        {
            ARouter.getInstance().build("/DeviceModule/activity/DeviceFunctionPirDetectionActivity").withSerializable("device", device)
                    .withInt("channelNum", channelNum).navigation();
        }
        else if (id == ResourceIds.audio_detection_setting)
        {
            Intent ito = new Intent(getActivity(), DeviceAudioDetectionConfigActivity.class);
            ito.putExtra("device", device);
            ito.putExtra("channelNum", channelNum);
            ito.putExtra("type", DeviceEntity.AbilitysSwitch.audioMutation.name());
            goToActivity(ito);
        }
        else if (id == ResourceIds.defence_magetic_alarm_setting)
        {
            Intent ito = new Intent(getActivity(), IntrusionDetectActivity.class);
            ito.putExtra("channelNum", channelNum);
            ito.putExtra("device", device);
            goToActivity(ito);
        }
        else if (id == ResourceIds.common_device_setting_btn_motio_area)
        {
            // The area items do nothing while the camera status is on.
            if (isCameraStatusOn())
            {
                return;
            }
            openDetectArea();
        }
        else if (id == ResourceIds.common_device_sensitiveness)
        {
            // The channel row must exist; the ability extras use channel abilities only on NVR
            // channels and the union of device and channel abilities elsewhere.
            if (device == null || device.getCloudDevice() == null)
            {
                return;
            }
            ChannelEntity channelEntity = loadChannelEntity();
            if (channelEntity == null)
            {
                return;
            }
            Intent actSet = new Intent(getActivity(), DetectionSensitivityActivity.class);
            actSet.putExtra("device", device);
            actSet.putExtra("channelNum", channelNum);
            actSet.putExtra("sensitivity", sensitivity);
            if (isNvrChannel)
            {
                actSet.putExtra("ability", channelEntity.hasAbility("MobileDetect"));
                actSet.putExtra("abilityCOMSEN", channelEntity.hasAbility("COMSEN"));
            }
            else
            {
                actSet.putExtra("ability", device.getCloudDevice().hasAbility("MobileDetect") || channelEntity.hasAbility("MobileDetect"));
                actSet.putExtra("abilityCOMSEN", device.getCloudDevice().hasAbility("COMSEN") || channelEntity.hasAbility("COMSEN"));
            }
            // 138 must match the case handled in onActivityResult.
            startActivityForResult(actSet, 138);
        }
        else if (id == ResourceIds.common_device_setting_btn_intrusion_detection)
        {
            if (isCameraStatusOn())
            {
                return;
            }
            openJalviTecArea();
        }
        else if (id == ResourceIds.common_device_fallArm_config)
        {
            mPresenter.checkPermission();
        }
        else if (id == ResourceIds.indicator_btn_a)
        {
            // Restyles both tabs, switches to channel 1, reloads its row and reruns refreshData.
            channelOneButton.setBackgroundResource(DrawableRes2.channel_tab_selected);
            channelOneButton.setTextColor(getResources().getColor(ColorRes2.channel_tab_text_selected));
            channelZeroButton.setBackgroundResource(DrawableRes2.channel_tab_normal);
            channelZeroButton.setTextColor(getResources().getColor(ColorRes2.channel_tab_text_normal));
            channelNum = 1;
            currentChannel = appChannelDao.getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
            refreshData();
        }
        else if (id == ResourceIds.indicator_btn_b)
        {
            // Same as the other tab, for channel 0.
            channelZeroButton.setBackgroundResource(DrawableRes2.channel_tab_selected);
            channelZeroButton.setTextColor(getResources().getColor(ColorRes2.channel_tab_text_selected));
            channelOneButton.setBackgroundResource(DrawableRes2.channel_tab_normal);
            channelOneButton.setTextColor(getResources().getColor(ColorRes2.channel_tab_text_normal));
            channelNum = 0;
            currentChannel = appChannelDao.getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
            refreshData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The layout holds every id that initView looks up.
        return inflater.inflate(ResourceIds2.fragment_defence_setting, container, false);
    }

    /**
     * Drives electronMultiplierItem. When shown with a state, it enables detection status only
     * while the multiplier is off, saves 1 or 0 to the normalized channel row and copies it to
     * DeviceChannelUtils keyed by serial and channel.
     */
    @Override
    public void updateElectronMultiplierSwitch(boolean visible, boolean error, boolean loading, boolean checked)
    {
        if (visible)
        {
            electronMultiplierItem.setVisibility(View.VISIBLE);
            if (error)
            {
                electronMultiplierItem.showErrorView(true);
            }
            else if (loading)
            {
                electronMultiplierItem.showLoading(true);
            }
            else
            {
                electronMultiplierItem.showSwitch(true, checked);
                if (detectionStatusItem.getVisibility() == View.VISIBLE)
                {
                    detectionStatusItem.showViewEnable(!checked);
                }
                if (device == null || device.getCloudDevice() == null)
                {
                    return;
                }
                ChannelDao channelDao = ChannelDao.getInstance(getActivity(),
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                int channel = getChannelNum() != -1 ? getChannelNum() : 0;
                ChannelEntity channelDB = channelDao.getChannelBySNAndNum(device.getCloudDevice().getSN(), channel);
                if (channelDB != null)
                {
                    channelDB.setElectronMultiplierStatus(checked ? 1 : 0);
                    channelDao.updateChannel(channelDB);
                    DeviceChannelUtils.setChannelMultiplierStatus(device.getCloudDevice().getSN(), String.valueOf(channel),
                            channelDB.getElectronMultiplierStatus());
                }
            }
        }
        else
        {
            electronMultiplierItem.setVisibility(View.GONE);
        }
    }

    /**
     * Drives pushMessageItem with the same error, loading, switch priority.
     */
    @Override
    public void updateSmartTrackSwitch(boolean visible, boolean error, boolean loading, boolean checked)
    {
        if (visible)
        {
            pushMessageItem.setVisibility(View.VISIBLE);
            if (error)
            {
                pushMessageItem.showErrorView(true);
            }
            else if (loading)
            {
                pushMessageItem.showLoading(true);
            }
            else
            {
                pushMessageItem.showSwitch(true, checked);
            }
        }
        else
        {
            pushMessageItem.setVisibility(View.GONE);
        }
    }

    /**
     * Drives beepAlarmItem; together with updateHumanDetectSwitch it is the only code here that
     * makes the light and beep items visible again.
     */
    @Override
    public void updateAiHumanSwitch(boolean visible, boolean error, boolean loading, boolean checked)
    {
        if (visible)
        {
            beepAlarmItem.setVisibility(View.VISIBLE);
            if (error)
            {
                beepAlarmItem.showErrorView(true);
            }
            else if (loading)
            {
                beepAlarmItem.showLoading(true);
            }
            else
            {
                beepAlarmItem.showSwitch(true, checked);
            }
        }
        else
        {
            beepAlarmItem.setVisibility(View.GONE);
        }
    }
}
