/*
 * Drives a settings view's detection, tracking, sensitivity and light switches for one device or
 * channel, deciding support from the ability lists of the ChannelEntity and DeviceEntity the view
 * supplies. Each query or write builds a BaseRxOnSubscribe whose doTask calls the SASS provider or
 * DeviceApi and is started through rxThread.createThread. doTask posts its result as message what
 * 1 to an LCBusinessHandler, which updates the view, and every handler treats any other what as
 * failure carrying a BusinessException. Write methods first show the requested value in a pending
 * state, then keep it on success or revert to the opposite value on failure. Channel number -1 is
 * mapped to 0 before every request except requestData's device-level query, and the resolve
 * helpers choose which ability-switch name is sent, preferring the SMD names when those abilities
 * are present.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import ability.AlarmSwitchPresenter;
import ability.SmartLightView;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceApi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources6.StringRes2;

/**
 * 统一设备能力设置及查询控制
 */
public class AbilityPresenter<T extends SmartLightView> extends BasePresenter<T> implements AlarmSwitchPresenter {
    /**
     * Turns BusinessException failures into error text in the handlers of setMotionEnabled,
     * setVibrationEnabled, setNightModeEnabled, setSwitchState and checkPermission; the other
     * handlers ask the view for getContextInfo instead.
     */
    private Context context;
    /**
     * One instance per presenter, shared by every method that starts a request.
     */
    private RxThread rxThread;
    /**
     * The view goes to BasePresenter and is reached through mView.get(); every method here
     * dereferences that result, and only startDetection's handler checks it for null first.
     */
    public AbilityPresenter(T t, Context context) {
        super(t);
        this.context = context;
        rxThread = new RxThread();
    }

    /* ============ 统一能力名映射 ============ */
    private String resolveAnimalSwitch(ChannelEntity channel, DeviceEntity device) {
        // Picks the animal-detection switch name: smdAnimal when SMDA is present, otherwise
        // animal, which is also returned when either argument is null. For device type 3 with a
        // channel number other than -1, only the channel's abilities count; otherwise either the
        // channel or the device may carry them. Example: a type-3 device with SMDA in its device
        // list but only ANIMAL on channel 1 yields animal.
        String result = DeviceEntity.AbilitysSwitch.animal.name();

        if (channel == null || device == null) return result;

        if (device.getDeviceType() == 3 && mView.get().getChannelNum() != -1) {
            if (channel.hasAbility("ANIMAL")) {
                result = DeviceEntity.AbilitysSwitch.animal.name();
            }
            // Checked after ANIMAL so that SMDA wins when a channel has both.
            if (channel.hasAbility("SMDA")) {
                result = DeviceEntity.AbilitysSwitch.smdAnimal.name();
            }
        } else {
            if (channel.hasAbility("ANIMAL") || device.hasAbility("ANIMAL")) {
                result = DeviceEntity.AbilitysSwitch.animal.name();
            }
            if (channel.hasAbility("SMDA") || device.hasAbility("SMDA")) {
                result = DeviceEntity.AbilitysSwitch.smdAnimal.name();
            }
        }
        return result;
    }

    /**
     * Returns smdVehicle when the channel or the device has SMDV, otherwise aiCar, including when
     * either argument is null. There is no type-3 branch here, so device abilities still count
     * when a type-3 channel is chosen, whereas isAiCarSupported looks only at the channel in that
     * case.
     */
    private String resolveAiCarSwitch(ChannelEntity channel, DeviceEntity device) {
        String result = DeviceEntity.AbilitysSwitch.aiCar.name();

        if (channel == null || device == null) return result;

        if (channel.hasAbility("AiCar") || device.hasAbility("AiCar")) {
            result = DeviceEntity.AbilitysSwitch.aiCar.name();
        }

        if (channel.hasAbility("SMDV") || device.hasAbility("SMDV")) {
            result = DeviceEntity.AbilitysSwitch.smdVehicle.name();
        }

        return result;
    }

    /**
     * Each later match overwrites the earlier one, which ranks the names as smdHuman for SMDH,
     * then aiHuman for AiHuman, then humanDetect for HumanDetect, then the default headerDetect,
     * which is also what null arguments give. Example: a channel with HumanDetect and a device
     * with AiHuman give aiHuman; adding SMDH to either gives smdHuman.
     */
    private String resolveHumanSwitch(ChannelEntity channel, DeviceEntity device) {
        String result = DeviceEntity.AbilitysSwitch.headerDetect.name();

        if (channel == null || device == null) return result;

        if (channel.hasAbility("HumanDetect") || device.hasAbility("HumanDetect")) {
            result = DeviceEntity.AbilitysSwitch.humanDetect.name();
        }

        if (channel.hasAbility("AiHuman") || device.hasAbility("AiHuman")) {
            result = DeviceEntity.AbilitysSwitch.aiHuman.name();
        }

        if (channel.hasAbility("SMDH") || device.hasAbility("SMDH")) {
            result = DeviceEntity.AbilitysSwitch.smdHuman.name();
        }

        return result;
    }

    /**
     * Gives smdHuman when SMDH is on the channel or the device, otherwise aiHuman; null arguments
     * give aiHuman. The AiHuman test only reassigns the default, so SMDH alone decides the result.
     */
    private String resolveAiHumanSwitch(ChannelEntity channel, DeviceEntity device) {
        String result = DeviceEntity.AbilitysSwitch.aiHuman.name();

        if (channel == null || device == null) return result;

        if (channel.hasAbility("AiHuman") || device.hasAbility("AiHuman")) {
            result = DeviceEntity.AbilitysSwitch.aiHuman.name();
        }

        if (channel.hasAbility("SMDH") || device.hasAbility("SMDH")) {
            result = DeviceEntity.AbilitysSwitch.smdHuman.name();
        }

        return result;
    }

    /** 安全获取能力值：deviceMap / channelArray */
    private boolean isAbilityOn(String key, int channelId, AbilityStatusInfo info) {
        // Channel -1 reads the device map. Any other id reads that id's map from the channel
        // array, and falls back to the device map only when the whole array is null, not when the
        // id is missing. A null info, a missing map or a missing key all read as off, because
        // "on".equalsIgnoreCase(null) is false. Example: channel array {2: {aiCar: "ON"}} with key
        // aiCar gives true for channel 2, since case is ignored, and false for channel 3.
        if (info == null) return false;
        HashMap<String, String> map = null;

        if (channelId == -1) {
            map = info.getDeviceMap();
            if (map == null) return false;
        } else {
            SparseArray<HashMap<String, String>> arr = info.getChannelArray();
            if (arr != null) {
                map = arr.get(channelId);
                if (map == null) return false;
            } else {
                map = info.getDeviceMap();
                if (map == null) return false;
            }
        }
        String value = map.get(key);
        return "on".equalsIgnoreCase(value);
    }

    /**
     * Builds the abilityEnableConfig payload with the same key and "on"/"off" value in both the
     * device map and the channel-array entry for channelId, so either part carries it. Example:
     * ("aiHuman", true, 0) gives deviceMap {aiHuman: on} and channelArray {0: {aiHuman: on}}, held
     * in two separate HashMap instances.
     */
    private AbilityStatusInfo buildAbilityStatus(String key, boolean on, int channelId) {
        AbilityStatusInfo info = new AbilityStatusInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put(key, on ? "on" : "off");
        info.setDeviceMap(map);

        SparseArray<HashMap<String, String>> arr = new SparseArray<>();
        HashMap<String, String> m2 = new HashMap<>();
        m2.put(key, on ? "on" : "off");
        arr.put(channelId, m2);
        info.setChannelArray(arr);
        return info;
    }

    /**
     * 统一查询入口：通过 SASS 查询能力开关状态，channelId 为 -1 时查询设备级能力。
     */
    private void queryAbilityStatus(final String ability, final int channelId, final LCBusinessHandler callback) {
        mView.get().getChannelInfo();
        // Read once on the calling thread; doTask later uses this captured entity's SN.
        final DeviceEntity device = mView.get().getDeviceInfo();

        // With no device, no task starts and the callback never gets a message, so the view keeps
        // whatever pending state the caller set before calling.
        if (device == null) {
            return;
        }

        BaseRxOnSubscribe query = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {

                List<String> deviceAbility = new ArrayList<>();
                List<String> channelAbility = new ArrayList<>();
                HashMap<String, List<String>> abilitys = new HashMap<>();
                // A device-level query (-1) sends the ability in deviceAbility with an empty
                // channel map. A channel query sends an empty device list and maps the id as a
                // string to a one-element list; for example channel 2 with aiCar gives {"2":
                // [aiCar]}. Only requestData passes -1, because the other callers have already
                // turned -1 into 0.
                if (channelId == -1) {
                    deviceAbility.add(ability);
                } else {
                    channelAbility.add(ability);
                    abilitys.put(String.valueOf(channelId),channelAbility);
                }

                // Blocking provider call with timeout argument 15000. A thrown BusinessException
                // leaves doTask before the what-1 message is sent, and the callers' handlers read
                // every other what as a failed query.
                AbilityStatusInfo result = ProviderManager.getSassProvider().abilityEnableQuery(device.getSN(), deviceAbility, abilitys, 15000);
                callback.obtainMessage(1, result).sendToTarget();
            }
        };
        // The result arrives on the looper the callback was built with, which for every caller is
        // the looper of the thread that started the query.
        rxThread.createThread(query);
    }

    /**
     * Writes the animal-detection switch chosen by resolveAnimalSwitch for the current channel,
     * with -1 sent as 0. The view first shows isChecked in its pending state. The handler keeps
     * isChecked when the provider returns true; on false it shows an operation-failed toast and
     * the opposite value, and on any other message it shows the BusinessException's error tip and
     * also reverts. Results are handled on the looper of the calling thread.
     */
    @Override
    public void setMotionEnabled(final boolean isChecked) {
        mView.get().updateAnimalDetectSwitch(true, false, true, isChecked);
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        // Resolved once on the calling thread; doTask sends this captured name.
        final String ability = resolveAnimalSwitch(mView.get().getChannelInfo(), mView.get().getDeviceInfo());


        LCBusinessHandler configCallback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    // obtainMessage in doTask boxes the boolean, so this cast unboxes it.
                    boolean ok = (boolean) msg.obj;
                    if (ok) {
                        mView.get().updateAnimalDetectSwitch(true, false, false, isChecked);
                    } else {
                        mView.get().showToastInfo(StringRes2.operationFailed, 0);
                        mView.get().updateAnimalDetectSwitch(true, false, false, !isChecked);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip
                            .getErrorTip((BusinessException) msg.obj, context), 0);
                    mView.get().updateAnimalDetectSwitch(true, false, false, !isChecked);
                }
            }
        };

        BaseRxOnSubscribe config = new BaseRxOnSubscribe(configCallback) {
            @Override
            public void doTask() throws BusinessException {

                // Inside doTask the device is read from the view again. The channel id goes both
                // into the payload maps and, as a string, into the channel argument; 30000 is the
                // timeout argument.
                AbilityStatusInfo info = buildAbilityStatus(ability, isChecked, channelId);
                // 统一走 SASS
                boolean ok = ProviderManager.getSassProvider().abilityEnableConfig(
                        mView.get().getDeviceInfo().getSN(),
                        String.valueOf(channelId),
                        info, 30000);

                configCallback.obtainMessage(1, ok).sendToTarget();
            }
        };
        // The subscription is registered with addRxSubscription, as it is for the other
        // 30000-timeout writes and checkPermission.
        addRxSubscription(rxThread.createThread(config));
    }

    /**
     * Loads the human-detection switch. Device types 13 and 14 return at once without touching the
     * view. If isHumanDetectSupported is false, updateHumanDetectSwitch receives all four
     * arguments false; otherwise the pending state is shown and the name from resolveHumanSwitch
     * is queried.
     */
    @Override
    public void refreshSettings() {
        if (mView.get().getDeviceInfo().getDeviceType() == 14
                || mView.get().getDeviceInfo().getDeviceType() == 13) {
            return;
        }
        // Support is decided by HeaderDetect or HumanDetect only, while this name can be aiHuman
        // or smdHuman when those abilities are also present.
        final String ability = resolveHumanSwitch(mView.get().getChannelInfo(), mView.get().getDeviceInfo());
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        if (isHumanDetectSupported()) {
            mView.get().updateHumanDetectSwitch(true, false, true, false);
            queryAbilityStatus(ability, channelId, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean enabled;
                    boolean showRetryButton;

                    switch (msg.what) {
                        case 1:
                            AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                            // channelId is already 0 for channel -1, so isAbilityOn reads
                            // channel-array entry 0, or the device map when the array is null.
                            enabled = isAbilityOn(ability, channelId, info);
                            showRetryButton = true;
                            break;
                        default:
                            enabled = false;
                            showRetryButton = false;
                    }
                    // showRetryButton is true only on success, so the second argument is false
                    // after a successful query and true after a failure, which also shows the
                    // switch as off.
                    mView.get().updateHumanDetectSwitch(true, !showRetryButton, false, enabled);
                }
            });
        } else {
            mView.get().updateHumanDetectSwitch(false,false,false,false);
        }
    }

    /**
     * Loads the smartTrack switch for the current channel when isSmartTrackSupported holds,
     * otherwise passes all four arguments false. The name is fixed, and setPushEnabled writes the
     * same one. Success gives false as the second argument with isAbilityOn's answer; failure
     * gives true and off.
     */
    @Override
    public void queryStatus() {
        final String ability = DeviceEntity.AbilitysSwitch.smartTrack.name();
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        if (isSmartTrackSupported()) {
            mView.get().updateSmartTrackSwitch(true, false, true, false);
            queryAbilityStatus(ability, channelId, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean enabled;
                    boolean showRetryButton;

                    switch (msg.what) {
                        case 1:
                            AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                            enabled = isAbilityOn(ability, channelId, info);
                            showRetryButton = true;
                            break;
                        default:
                            enabled = false;
                            showRetryButton = false;
                    }
                    mView.get().updateSmartTrackSwitch(true, !showRetryButton, false, enabled);
                }
            });
        } else {
            mView.get().updateSmartTrackSwitch(false,false,false,false);
        }
    }

    /**
     * Writes the fixedBallTrack switch. A null device returns before the pending state is shown.
     * The channel id goes only into the payload maps: the channel argument of abilityEnableConfig
     * is an empty string, and the timeout argument is 15000. Success keeps isChecked; a false
     * result or an error shows a toast, using the view's getContextInfo for error text, and the
     * opposite value.
     */
    @Override
    public void setRecordEnabled(final boolean isChecked) {
        final DeviceEntity device = mView.get().getDeviceInfo();
        if (device == null) {
            return;
        }

        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        final String ability = DeviceEntity.AbilitysSwitch.fixedBallTrack.name();

        mView.get().updateBallTrackSwitch(true, false, true, isChecked);

        LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                boolean showRecordIntelligenceTrack;
                boolean showRetryButton;

                switch (msg.what) {
                    case 1:
                        boolean ok = (boolean) msg.obj;
                        if (ok) {
                            showRecordIntelligenceTrack = isChecked;
                            showRetryButton = false;
                        } else {
                            mView.get().showToastInfo(StringRes2.operationFailed, 0);
                            showRecordIntelligenceTrack = !isChecked;
                            showRetryButton = false;
                        }
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip
                                .getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), 0);
                        showRecordIntelligenceTrack = !isChecked;
                        showRetryButton = false;
                }

                // showRetryButton is false on every path, so the second argument is always false
                // once the request ends.
                mView.get().updateBallTrackSwitch(true, showRetryButton, false, showRecordIntelligenceTrack);
            }
        };

        BaseRxOnSubscribe config = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {

                AbilityStatusInfo info = buildAbilityStatus(ability, isChecked, channelId);
                // 统一走 SASS
                boolean ok = ProviderManager.getSassProvider().abilityEnableConfig(
                        device.getSN(),
                        "",
                        info, 15000);

                callback.obtainMessage(1, ok).sendToTarget();
            }
        };
        rxThread.createThread(config);
    }

    /**
     * Writes intelligent detection through setIntelligentDetectionState instead of
     * abilityEnableConfig, sending isChecked as 1 or 0 with the integer channel id and timeout
     * argument 15000. A null device returns before the pending state. Success keeps isChecked;
     * false or an error shows a toast and the opposite value.
     */
    @Override
    public void setSoundEnabled(final boolean isChecked) {
        final DeviceEntity device = mView.get().getDeviceInfo();
        if (device == null) {
            return;
        }
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        mView.get().updateIntelligentDetectSwitch(true, false, true, isChecked);

        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                boolean showIntelligentDetection;
                boolean showRetryButton;

                switch (msg.what) {
                    case 1:
                        boolean ok = (boolean) msg.obj;
                        if (ok) {
                            showIntelligentDetection = isChecked;
                            showRetryButton = false;
                        } else {
                            mView.get().showToastInfo(StringRes2.operationFailed, 0);
                            showIntelligentDetection = !isChecked;
                            showRetryButton = false;
                        }
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip
                                .getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), 0);
                        showIntelligentDetection = !isChecked;
                        showRetryButton = false;
                        break;
                }
                // showRetryButton sits in the third position, which held true for the pending call
                // above; it is false on every path, so this call passes false there and false as
                // the second argument.
                mView.get().updateIntelligentDetectSwitch(true, false, showRetryButton, showIntelligentDetection);
            }
        };

        BaseRxOnSubscribe config = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // 1 means on and 0 off, the same encoding startDetection reads back, where only 1
                // counts as on.
                int detection = isChecked ? 1 : 0;
                boolean ok = ProviderManager.getSassProvider()
                        .setIntelligentDetectionState(device.getSN(), channelId, detection, 15000);
                businessHandler.obtainMessage(1, ok).sendToTarget();
            }
        };
        rxThread.createThread(config);
    }

    /**
     * Writes the AI-human switch named by resolveAiHumanSwitch, which is smdHuman or aiHuman. It
     * follows the same pending, confirm and revert steps as setMotionEnabled, with timeout
     * argument 30000, and updates updateAiHumanSwitch.
     */
    @Override
    public void setVibrationEnabled(final boolean isChecked) {
        mView.get().updateAiHumanSwitch(true, false, true, isChecked);
        final String ability = resolveAiHumanSwitch(mView.get().getChannelInfo(), mView.get().getDeviceInfo());
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        LCBusinessHandler configCallback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    boolean ok = (boolean) msg.obj;
                    if (ok) {
                        mView.get().updateAiHumanSwitch(true, false, false, isChecked);
                    } else {
                        mView.get().showToastInfo(StringRes2.operationFailed, 0);
                        mView.get().updateAiHumanSwitch(true, false, false, !isChecked);
                    }
                } else {
                    mView.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                    mView.get().updateAiHumanSwitch(true, false, false, !isChecked);
                }
            }
        };

        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(configCallback) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo info = buildAbilityStatus(ability, isChecked, channelId);
                // 统一走 SASS
                boolean ok = ProviderManager.getSassProvider()
                        .abilityEnableConfig(mView.get().getDeviceInfo().getSN(), String.valueOf(channelId), info, 30000);

                configCallback.obtainMessage(1, ok).sendToTarget();
            }
        };
        addRxSubscription(rxThread.createThread(subscribe));
    }

    /**
     * Writes the smartTrack switch that queryStatus reads. A null device returns before the
     * pending state. The channel id is sent both as a string argument and in the payload, with
     * timeout argument 15000. Success keeps isChecked; false or an error shows a toast and the
     * opposite value.
     */
    @Override
    public void setPushEnabled(final boolean isChecked) {
        final DeviceEntity device = mView.get().getDeviceInfo();
        if (device == null) {
            return;
        }

        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        final String ability = DeviceEntity.AbilitysSwitch.smartTrack.name();

        mView.get().updateSmartTrackSwitch(true, false, true, isChecked);

        LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                boolean checked;
                boolean showRetryButton;

                switch (msg.what) {
                    case 1:
                        boolean ok = (boolean) msg.obj;
                        if (ok) {
                            checked = isChecked;
                            showRetryButton = false;
                        } else {
                            mView.get().showToastInfo(StringRes2.operationFailed, 0);
                            checked = !isChecked;
                            showRetryButton = false;
                        }
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip
                                .getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), 0);
                        checked = !isChecked;
                        showRetryButton = false;
                }
                // showRetryButton is false on every path and goes in the third position, so both
                // middle arguments are false after the request.
                mView.get().updateSmartTrackSwitch(true,false, showRetryButton, checked);
            }
        };

        BaseRxOnSubscribe config = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {

                AbilityStatusInfo info = buildAbilityStatus(ability, isChecked, channelId);
                // 统一走 SASS
                boolean ok = ProviderManager.getSassProvider().abilityEnableConfig(
                        device.getSN(),
                        String.valueOf(channelId),
                        info, 15000);

                callback.obtainMessage(1, ok).sendToTarget();
            }
        };
        rxThread.createThread(config);
    }

    /**
     * Asks the provider for the calibration state of the current channel and passes the text to
     * showLightTip only on a what-1 message with a non-empty string. Null or empty text and any
     * failure message leave the view unchanged. registerHandler runs the same query but hands the
     * message to a caller-supplied handler.
     */
    @Override
    public void saveSettings() {
        final DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    String localTime = (String) msg.obj;
                    if (!TextUtils.isEmpty(localTime)) {
                        mView.get().showLightTip(localTime);
                    }
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // getCalibrationState takes no timeout argument, unlike most provider calls in
                // this presenter.
                String result = ProviderManager.getSassProvider().getCalibrationState(deviceEntity.getSN(), channel);
                businessHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(subscribe);
    }

    /**
     * Writes the vehicle switch named by resolveAiCarSwitch, smdVehicle or aiCar, with the same
     * pending, confirm and revert steps and timeout argument 30000 as the other ability writes,
     * updating updateAiCarSwitch. stopDetection reads the same name back.
     */
    @Override
    public void setNightModeEnabled(final boolean isChecked) {
        mView.get().updateAiCarSwitch(true, false, true, isChecked);
        final String ability = resolveAiCarSwitch(mView.get().getChannelInfo(), mView.get().getDeviceInfo());
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        LCBusinessHandler configCallback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    boolean ok = (boolean) msg.obj;
                    if (ok) {
                        mView.get().updateAiCarSwitch(true, false, false, isChecked);
                    } else {
                        mView.get().showToastInfo(StringRes2.operationFailed, 0);
                        mView.get().updateAiCarSwitch(true, false, false, !isChecked);
                    }
                } else {
                    mView.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                    mView.get().updateAiCarSwitch(true, false, false, !isChecked);
                }
            }
        };

        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(configCallback) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo info = buildAbilityStatus(ability, isChecked, channelId);
                // 统一走 SASS
                boolean ok = ProviderManager.getSassProvider()
                        .abilityEnableConfig(mView.get().getDeviceInfo().getSN(), String.valueOf(channelId), info, 30000);
                configCallback.obtainMessage(1, ok).sendToTarget();
            }
        };
        addRxSubscription(rxThread.createThread(subscribe));
    }

    /**
     * True when ANIMAL or SMDA is present, the two abilities behind the names resolveAnimalSwitch
     * returns. For device type 3 with a channel number other than -1 only the channel counts;
     * otherwise either entity does. A null channel or device gives false, so openDetails then
     * passes all four arguments false.
     */
    public boolean isAnimalSupported() {
        ChannelEntity channelEntity = mView.get().getChannelInfo();
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (channelEntity == null || deviceEntity == null) {
            return false;
        }
        if (deviceEntity.getDeviceType() == 3
                && mView.get().getChannelNum() != -1) {
            return channelEntity.hasAbility("ANIMAL")
                    || channelEntity.hasAbility("SMDA");
        }
        return channelEntity.hasAbility("ANIMAL")
                || deviceEntity.hasAbility("ANIMAL")
                || channelEntity.hasAbility("SMDA")
                || deviceEntity.hasAbility("SMDA");
    }

    /**
     * True for AiCar or SMDV. Type 3 with a channel number other than -1 looks only at the
     * channel, other devices at both. Example: type 3, channel 1, with SMDV only on the device
     * gives false, while resolveAiCarSwitch would still return smdVehicle.
     */
    public boolean isAiCarSupported() {
        ChannelEntity channelEntity = mView.get().getChannelInfo();
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (channelEntity == null || deviceEntity == null) {
            return false;
        }
        if (deviceEntity.getDeviceType() == 3
                && mView.get().getChannelNum() != -1) {
            return channelEntity.hasAbility("AiCar")
                    || channelEntity.hasAbility("SMDV");
        }
        return channelEntity.hasAbility("AiCar")
                || deviceEntity.hasAbility("AiCar")
                || channelEntity.hasAbility("SMDV")
                || deviceEntity.hasAbility("SMDV");
    }

    /**
     * Support means COMSEN, COMSENV2 or MDS, checked along three paths in order. A device with
     * MultiFlag consults only the view's channel. Otherwise a type-3 device with a channel number
     * other than -1 loads its channel from ChannelDao by SN and channel number instead of using
     * the view's channel. Every other device qualifies when it or the view's channel has one of
     * the three. resetDefaults uses this as its gate for the sensitivity control.
     */
    public boolean isElectronMultiplierSupported() {
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity == null) {
            return false;
        }
        if (deviceEntity.hasAbility("MultiFlag")) {
            ChannelEntity channelEntity = mView.get().getChannelInfo();
            if (channelEntity == null) {
                return false;
            }
            return channelEntity.hasAbility("COMSEN")
                    || channelEntity.hasAbility("COMSENV2")
                    || channelEntity.hasAbility("MDS");
        }

        if (deviceEntity.getDeviceType() == 3
                && mView.get().getChannelNum() != -1) {
            // getInstance receives the app context and a name from the account provider; a missing
            // stored channel gives false.
            ChannelEntity channelEntity = ChannelDao
                    .getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3))
                    .getChannelBySNAndNum(mView.get().getDeviceInfo().getSN(), mView.get().getChannelNum());
            if (channelEntity == null) {
                return false;
            }
            return channelEntity.hasAbility("COMSEN")
                    || channelEntity.hasAbility("COMSENV2")
                    || channelEntity.hasAbility("MDS");
        }

        ChannelEntity channelEntity = mView.get().getChannelInfo();
        boolean channelSupported = channelEntity != null
                && (channelEntity.hasAbility("COMSEN")
                || channelEntity.hasAbility("COMSENV2")
                || channelEntity.hasAbility("MDS"));
        return deviceEntity.hasAbility("COMSEN")
                || deviceEntity.hasAbility("COMSENV2")
                || deviceEntity.hasAbility("MDS")
                || channelSupported;
    }

    /**
     * Runs the calibration-state query for the current channel and delivers the raw String as what
     * 1 to businessHandler, leaving failures and every view change to the caller. Nothing starts
     * when the device is null.
     */
    @Override
    public void registerHandler(final LCBusinessHandler businessHandler) {
        final DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        BaseRxOnSubscribe Subscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String result = ProviderManager.getSassProvider().getCalibrationState(deviceEntity.getSN(), channel);
                businessHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(Subscribe);
    }

    /**
     * True for HeaderDetect or HumanDetect, with only the channel consulted for type 3 and a
     * channel number other than -1. AiHuman or SMDH alone does not make this true, even though
     * resolveHumanSwitch prefers those names.
     */
    public boolean isHumanDetectSupported() {
        ChannelEntity channelEntity = mView.get().getChannelInfo();
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (channelEntity == null || deviceEntity == null) {
            return false;
        }
        if (deviceEntity.getDeviceType() == 3
                && mView.get().getChannelNum() != -1) {
            return channelEntity.hasAbility("HeaderDetect")
                    || channelEntity.hasAbility("HumanDetect");
        }
        return channelEntity.hasAbility("HeaderDetect")
                || channelEntity.hasAbility("HumanDetect")
                || deviceEntity.hasAbility("HeaderDetect")
                || deviceEntity.hasAbility("HumanDetect");
    }

    /**
     * True when the channel or the device has CheckBox, Intelli or RemoteIntelli; both branches
     * test the same six conditions. A null channel gives false.
     */
    public boolean isIntelligentDetectSupported() {
        ChannelEntity channelEntity = mView.get().getChannelInfo();
        if (channelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity.getDeviceType() == 3
                && mView.get().getChannelNum() != -1) {
            return channelEntity.hasAbility("CheckBox")
                    || channelEntity.hasAbility("Intelli")
                    || channelEntity.hasAbility("RemoteIntelli")
                    || deviceEntity.hasAbility("CheckBox")
                    || deviceEntity.hasAbility("Intelli")
                    || deviceEntity.hasAbility("RemoteIntelli");
        }
        return channelEntity.hasAbility("CheckBox")
                || channelEntity.hasAbility("Intelli")
                || channelEntity.hasAbility("RemoteIntelli")
                || deviceEntity.hasAbility("CheckBox")
                || deviceEntity.hasAbility("Intelli")
                || deviceEntity.hasAbility("RemoteIntelli");
    }

    /**
     * For type 3 with a channel number other than -1 only the channel's BallTrack counts; for
     * other devices only the device's does, although a null channel still gives false first.
     * requestData reads this switch at device level.
     */
    public boolean isBallTrackSupported() {
        ChannelEntity channelEntity = mView.get().getChannelInfo();
        if (channelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();

        if (deviceEntity.getDeviceType() == 3
                && mView.get().getChannelNum() != -1) {
            return channelEntity.hasAbility("BallTrack");
        }
        return deviceEntity.hasAbility("BallTrack");
    }

    /**
     * True for AiHuman or SMDH, with the same type-3 channel rule as the other checks; a null
     * channel or device gives false.
     */
    public boolean isAiHumanSupported() {
        ChannelEntity channelEntity = mView.get().getChannelInfo();
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (channelEntity == null || deviceEntity == null) {
            return false;
        }
        if (deviceEntity.getDeviceType() == 3
                && mView.get().getChannelNum() != -1) {
            return channelEntity.hasAbility("AiHuman")
                    || channelEntity.hasAbility("SMDH");
        }
        return channelEntity.hasAbility("AiHuman")
                || deviceEntity.hasAbility("AiHuman")
                || channelEntity.hasAbility("SMDH")
                || deviceEntity.hasAbility("SMDH");
    }

    /**
     * Reads the intelligent-detection state for the current channel. Unsupported devices get all
     * four arguments false. Otherwise the pending state is shown first, and a null device returns
     * right after, leaving that state in place. The provider returns an int, and only 1 counts as
     * on.
     */
    @Override
    public void startDetection() {
        DeviceEntity.AbilitysSwitch.checkBox.name();

        final int channel = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        if (isIntelligentDetectSupported()) {
            mView.get().updateIntelligentDetectSwitch(true, false, true, false);
            final DeviceEntity deviceEntity = mView.get().getDeviceInfo();
            if (deviceEntity == null) {
                return;
            }
            LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean isOpen;
                    boolean showRetry;
                    switch (msg.what) {
                        case 1:
                            int value = (int) msg.obj;
                            isOpen = value == 1;
                            showRetry = true;
                            break;
                        default:
                            isOpen = false;
                            showRetry = false;
                            break;
                    }
                    // The only handler in this presenter that checks mView.get() for null before
                    // updating.
                    if (mView.get() != null) {
                        mView.get().updateIntelligentDetectSwitch(true, !showRetry, false, isOpen);
                    }
                }
            };
            BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(businessHandler) {
                @Override
                public void doTask() throws BusinessException {
                    int result = ProviderManager.getSassProvider().getIntelligentDetectionState(deviceEntity.getSN(), channel, 15000);
                    businessHandler.obtainMessage(1, result).sendToTarget();
                }
            };
            rxThread.createThread(subscribe);
        } else {
            mView.get().updateIntelligentDetectSwitch(false,false,false,false);
        }

    }

    //是否支持智能追踪功能
    public boolean isSmartTrackSupported(){
        // Type 3 with a channel number other than -1 needs SmartTrack on the channel; other
        // devices accept it on the channel or the device. A null channel gives false on both
        // paths.
        ChannelEntity channelEntity = mView.get().getChannelInfo();
        if (channelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity.getDeviceType() == 3
                && mView.get().getChannelNum() != -1) {
            return channelEntity.hasAbility("SmartTrack");
        }
        return channelEntity.hasAbility("SmartTrack") || deviceEntity.hasAbility("SmartTrack");
    }

    /**
     * EZT follows the same rule: channel only for type 3 with a channel number other than -1,
     * otherwise channel or device. clearCache uses it to decide whether to query the
     * electron-multiplier status.
     */
    public boolean isEztSupported() {
        ChannelEntity channelEntity = mView.get().getChannelInfo();
        if (channelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelNum() != -1) {
            return channelEntity.hasAbility("EZT");
        }
        return channelEntity.hasAbility("EZT")
                || deviceEntity.hasAbility("EZT");
    }

    /**
     * Writes the electron-multiplier status for the current channel through
     * setElectronMultiplierStatus, which takes the channel as a string and no timeout argument. A
     * null device returns before any view change. Success keeps open and broadcasts it; false or
     * an error shows a toast and the opposite value.
     */
    @Override
    public void setLightEnabled(final boolean open) {
        final DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity == null) {
            return;
        }
        final int channel = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        mView.get().updateElectronMultiplierSwitch(true, false, true, open);
        LCBusinessHandler handler = new LCBusinessHandler(Looper.myLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what) {
                    case 1:
                        boolean success = (boolean) msg.obj;
                        if (success) {//设置成功
                            mView.get().updateElectronMultiplierSwitch(true, false, false, open);
                            // Sent only on success: a DMSSCommonEvent of type
                            // ELECTRON_MULTIPLIER_STATUS carries open under the key bool_param, so
                            // listeners elsewhere receive the new value.
                            DMSSCommonEvent event = new DMSSCommonEvent(DMSSCommonEvent.ELECTRON_MULTIPLIER_STATUS);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bool_param", open);
                            event.setBundle(bundle);
                            event.notifyEvent();
                        } else {
                            mView.get().showToastInfo(StringRes2.operationFailed, 0);
                            mView.get().updateElectronMultiplierSwitch(true, false, false, !open);
                        }
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip
                                .getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), 0);
                        mView.get().updateElectronMultiplierSwitch(true, false, false, !open);
                        break;

                }
            }
        };

        BaseRxOnSubscribe configSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean isNightStatus = ProviderManager.getSassProvider()
                        .setElectronMultiplierStatus(deviceEntity.getSN(), String.valueOf(channel), open);
                handler.obtainMessage(1, isNightStatus).sendToTarget();
            }
        };
        rxThread.createThread(configSubscribe);
    }

    /**
     * Reads the vehicle switch named by resolveAiCarSwitch for the current channel when
     * isAiCarSupported holds, otherwise passes all four arguments false. Success gives false as
     * the second argument with isAbilityOn's answer; failure gives true and off.
     */
    @Override
    public void stopDetection() {
        final String ability = resolveAiCarSwitch(mView.get().getChannelInfo(), mView.get().getDeviceInfo());
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        if (isAiCarSupported()) {
            mView.get().updateAiCarSwitch(true, false, true, false);
            queryAbilityStatus(ability, channelId, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean enabled;
                    boolean showRetryButton;

                    switch (msg.what) {
                        case 1:
                            AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                            enabled = isAbilityOn(ability, channelId, info);
                            showRetryButton = true;
                            break;
                        default:
                            enabled = false;
                            showRetryButton = false;
                    }
                    mView.get().updateAiCarSwitch(true, !showRetryButton, false, enabled);
                }
            });
        } else {
            mView.get().updateAiCarSwitch(false,false,false,false);
        }
    }

    /**
     * Loads the sensitivity level. If isElectronMultiplierSupported is false, updateSensitivity
     * gets false flags and level 0. Otherwise the pending state is shown with level 0, and the
     * method then returns without another update if getDevice or getDeviceInfo is null, or if the
     * view's channel is null on the isNVRDevice path.
     */
    @Override
    public void resetDefaults() {
        if (isElectronMultiplierSupported()) {
            mView.get().updateSensitivity(true, false, true, 0);
            if (mView.get().getDevice() == null) {
                return;
            }
            final DeviceEntity deviceEntity = mView.get().getDeviceInfo();
            if (deviceEntity == null) {
                return;
            }
            // 支持通用灵敏度能力时直接查询等级，否则由报警参数换算
            boolean commonSensitivity;
            // When isNVRDevice is true and the channel number is not -1, only the view's channel
            // abilities count; otherwise hasChannelOrDeviceAbility chooses channel or device by
            // MultiFlag.
            if (deviceEntity.isNVRDevice() && mView.get().getChannelNum() != -1) {
                ChannelEntity channelEntity = mView.get().getChannelInfo();
                if (channelEntity == null) {
                    return;
                }
                commonSensitivity = channelEntity.hasAbility("COMSENV2")
                        || channelEntity.hasAbility("COMSEN");
            } else {
                commonSensitivity = hasChannelOrDeviceAbility("COMSENV2") || hasChannelOrDeviceAbility("COMSEN");
            }
            if (commonSensitivity) {
                // Both sensitivity handlers use the main looper, whereas the rest of this
                // presenter uses the caller's looper. Failure passes true as the second argument
                // with level 0.
                LCBusinessHandler handler = new LCBusinessHandler(Looper.getMainLooper()) {
                    @Override
                    public void handleBusiness(Message msg) {
                        if (msg.what == 1) {
                            int leve = (int) msg.obj;
                            mView.get().updateSensitivity(true, false, false, leve);
                        } else {
                            mView.get().updateSensitivity(true, true, false, 0);
                        }
                    }
                };

                BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        String sn = deviceEntity.getSN();
                        // The channel number is read from the view again inside doTask, with -1
                        // sent as "0".
                        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
                        String ability = DeviceEntity.AbilitysSwitch.comAlarm.name();
                        // DeviceApi returns the level for the comAlarm switch name and the channel
                        // id as a string.
                        int level = DeviceApi.getDeviceCommonSensitivity(sn, channelId + "", ability);
                        handler.obtainMessage(1, level).sendToTarget();
                    }
                };
                rxThread.createThread(subscribe);
            } else {
                LCBusinessHandler handler = new LCBusinessHandler(Looper.getMainLooper()) {
                    @Override
                    public void handleBusiness(Message msg) {
                        if (msg.what == 1) {
                            int leve = (int) msg.obj;
                            mView.get().updateSensitivity(true, false, false, leve);
                        } else {
                            mView.get().updateSensitivity(true, true, false, 0);
                        }
                    }
                };

                BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        String sn = deviceEntity.getSN();
                        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
                        DeviceEntity.AbilitysSwitch.comAlarm.name();
                        MotionRegionInfo info = DeviceApi.getDeviceAlarmParam(sn, channelId + "");
                        int level;
                        // A stall from 1 to 6 is used as the level directly; 0, negative values
                        // and anything above 6 fall back to computeSensitivityLevel. Example:
                        // stall 0, sensitive 75, threshold 2 gives level 4, and stall 3 gives 3
                        // whatever the other fields hold.
                        if (info.getStall() > 0 && info.getStall() < 7) {
                            level = info.getStall();
                        } else {
                            level = computeSensitivityLevel(info.getSensitive(), info.getThreshold());
                        }
                        handler.obtainMessage(1, level).sendToTarget();
                    }
                };
                rxThread.createThread(subscribe);
            }
        } else {
            mView.get().updateSensitivity(false,false,false,0);
        }
    }

    /**
     * Loads the alarm time plan for the current channel and passes it to showLightTimeSection;
     * failures show the BusinessException's error tip. A null device returns before the progress
     * dialog is shown.
     */
    @Override
    public void checkPermission() {
        final DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity == null) {
            return;
        }
        mView.get().showProgressDialog(StringRes2.loading, false);
        int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        LCBusinessHandler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // Hidden before any branch, so the dialog closes on success and on failure alike.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    LightTimeSectionInfo info = (LightTimeSectionInfo) msg.obj;
                    List<TimeSlice> rules = new ArrayList<>();
                    if (info != null) {
                        List<ChannelsElement> channelsElements =
                                info.getChannels();
                        // Every element is scanned, and the rules of the last one whose id equals
                        // channelId are kept; with no match, or a null info, rules stays an empty
                        // list. Only a matching element with null rules skips
                        // showLightTimeSection, which receives the whole info object rather than
                        // the chosen rules.
                        for (ChannelsElement channelsElement : channelsElements) {
                            if (channelsElement.getChannelId() == channelId) {
                                rules = channelsElement.getRules();
                            }
                        }
                    }
                    if (rules != null) {
                        mView.get().showLightTimeSection(info, deviceEntity.getSN());
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                LightTimeSectionInfo result;
                // NVR 通道与单通道设备分别调用不同接口获取数据
                if ((deviceEntity.isNVRDevice() && mView.get().getChannelNum() != -1)) {
                    // The condition reads the channel number again on the task's thread, while the
                    // id sent is the one captured earlier, with -1 already turned into 0.
                    result = DeviceApi.getDeviceRemoteAlarmPlan(
                            deviceEntity.getSN(), String.valueOf(channelId));
                } else {
                    result = DeviceApi.getDeviceAlarmPlan(deviceEntity.getSN(), String.valueOf(channelId));
                }
                handler.obtainMessage(1, result)
                        .sendToTarget();
            }
        };
        addRxSubscription(rxThread.createThread(subscribe));
    }

    /**
     * Reads the electron-multiplier status when EZT is supported and shows it through
     * updateElectronMultiplierSwitch; without EZT support all four arguments are false. A null
     * device returns before any view change. Success gives false as the second argument with the
     * returned boolean; failure gives true and off.
     */
    @Override
    public void clearCache() {
        final DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        if (isEztSupported()) {
            mView.get().updateElectronMultiplierSwitch(true, false, true, false);
            LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean isOpen;
                    boolean showRetry;
                    switch (msg.what) {
                        case 1:
                            isOpen = (boolean) msg.obj;
                            showRetry = true;
                            break;
                        default:
                            isOpen = false;
                            showRetry = false;
                            break;
                    }
                    mView.get().updateElectronMultiplierSwitch(true, !showRetry, false, isOpen);
                }
            };
            BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(businessHandler) {
                @Override
                public void doTask() throws BusinessException {
                    boolean result = ProviderManager.getSassProvider().getElectronMultiplierStatus(deviceEntity.getSN(), String.valueOf(channel));
                    businessHandler.obtainMessage(1, result).sendToTarget();
                }
            };
            rxThread.createThread(subscribe);
        } else {
            mView.get().updateElectronMultiplierSwitch(false,false,false,false);
        }
    }

    /**
     * The only query here that passes -1, so queryAbilityStatus sends fixedBallTrack in the device
     * list and isAbilityOn reads the device map. setRecordEnabled writes the same name.
     */
    @Override
    public void requestData() {
        final String ability = DeviceEntity.AbilitysSwitch.fixedBallTrack.name();

        if (isBallTrackSupported()) {
            mView.get().updateBallTrackSwitch(true, false, true, false);
            queryAbilityStatus(ability, -1, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean checked;
                    boolean showRetryButton;

                    switch (msg.what) {
                        case 1:
                            AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                            checked = isAbilityOn(ability, -1, info);
                            showRetryButton = true;
                            break;
                        default:
                            checked = false;
                            showRetryButton = false;
                    }
                    mView.get().updateBallTrackSwitch(true, !showRetryButton, false, checked);
                }
            });
        }else {
            mView.get().updateBallTrackSwitch(false,false,false,false);
        }
    }

    /**
     * Writes the human-detection switch named by resolveHumanSwitch (headerDetect, humanDetect,
     * aiHuman or smdHuman). It keeps newState on a true result and shows a toast with the opposite
     * value on false or an error, using timeout argument 30000 and addRxSubscription.
     */
    @Override
    public void setSwitchState(final boolean newState) {

        // The loading state shows newState, the requested value, as the other setters do while
        // loading.
        mView.get().updateHumanDetectSwitch(true, false, true, newState);
        final String ability = resolveHumanSwitch(mView.get().getChannelInfo(), mView.get().getDeviceInfo());
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();

        LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    boolean ok = (boolean) msg.obj;
                    if (ok) {
                        mView.get().updateHumanDetectSwitch(true, false, false, newState);
                    } else {
                        mView.get().showToastInfo(StringRes2.operationFailed, 0);
                        mView.get().updateHumanDetectSwitch(true, false, false, !newState);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                    mView.get().updateHumanDetectSwitch(true, false, false, !newState);
                }
            }
        };

        BaseRxOnSubscribe config = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {

                AbilityStatusInfo info = buildAbilityStatus(ability, newState, channelId);
                // 统一走 SASS
                boolean ok = ProviderManager.getSassProvider().abilityEnableConfig(
                        mView.get().getDeviceInfo().getSN(),
                        String.valueOf(channelId),
                        info, 30000);

                callback.obtainMessage(1, ok).sendToTarget();
            }
        };
        addRxSubscription(rxThread.createThread(config));
    }

    @Override
    public void applyChanges() {
        // Reads the AI-human switch named by resolveAiHumanSwitch when isAiHumanSupported holds,
        // otherwise passes all four arguments false.
        final String ability = resolveAiHumanSwitch(mView.get().getChannelInfo(), mView.get().getDeviceInfo());
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        if (isAiHumanSupported()) {
            mView.get().updateAiHumanSwitch(true, false, true, false);
            queryAbilityStatus(ability, channelId, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    // Both flags start false, so any message other than what 1 shows the switch
                    // off with true as the second argument; success gives false there and
                    // isAbilityOn's answer.
                    boolean enabled = false;
                    boolean showRetry = false;
                    switch (msg.what) {
                        case 1:
                            AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                            enabled = isAbilityOn(ability, channelId, info);
                            showRetry = true;
                            break;
                        default:
                            break;
                    }
                    mView.get().updateAiHumanSwitch(true, !showRetry, false, enabled);
                }
            });
        } else {
            mView.get().updateAiHumanSwitch(false,false,false,false);
        }
    }

    @Override
    public void openDetails() {
        // Reads the animal switch from resolveAnimalSwitch, gated by isAnimalSupported, with the
        // same success and failure arguments as applyChanges; setMotionEnabled writes the same
        // name.
        final String ability = resolveAnimalSwitch(mView.get().getChannelInfo(), mView.get().getDeviceInfo());
        final int channelId = mView.get().getChannelNum() == -1 ? 0 : mView.get().getChannelNum();
        if (isAnimalSupported()) {
            mView.get().updateAnimalDetectSwitch(true, false, true, false);
            queryAbilityStatus(ability, channelId, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean enabled = false;
                    boolean showRetry = false;
                    switch (msg.what) {
                        case 1:
                            AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                            enabled = isAbilityOn(ability, channelId, info);
                            showRetry = true;
                            break;
                        default:
                            break;
                    }
                    mView.get().updateAnimalDetectSwitch(true, !showRetry, false, enabled);
                }
            });
        } else {
            mView.get().updateAnimalDetectSwitch(false,false,false,false);
        }
    }

    /** 多通道设备按通道能力判断，否则按设备能力判断 */
    private boolean hasChannelOrDeviceAbility(String ability) {
        // A null device gives false, and for a MultiFlag device a null channel also gives false; a
        // device without MultiFlag ignores the channel entirely.
        DeviceEntity deviceEntity = mView.get().getDeviceInfo();
        if (deviceEntity == null) return false;

        if (deviceEntity.hasAbility("MultiFlag")) {
            ChannelEntity channelEntity = mView.get().getChannelInfo();
            return channelEntity != null && channelEntity.hasAbility(ability);
        }
        return deviceEntity.hasAbility(ability);
    }

    // 根据灵敏度和阈值换算灵敏度等级 (1-5)
    private int computeSensitivityLevel(int sensitive, int threshold) {
        // Rules are tried in order and the first match wins, so sensitive and threshold must both
        // clear a level's bar. Example: sensitive 85 with threshold 2 fails level 5 because
        // threshold exceeds 1, then matches 4; sensitive 65 with threshold 9 fails 3 and 2 on
        // threshold and returns 1. Levels 3 and 2 share the threshold limit 8 and differ only in
        // sensitive, 60 versus 40.
        if (sensitive >= 80 && threshold <= 1) {
            return 5;
        } else if (sensitive >= 70 && threshold <= 3) {
            return 4;
        } else if (sensitive >= 60 && threshold <= 8) {
            return 3;
        } else if (sensitive >= 40 && threshold <= 8) {
            return 2;
        } else {
            return 1;
        }
    }
}
