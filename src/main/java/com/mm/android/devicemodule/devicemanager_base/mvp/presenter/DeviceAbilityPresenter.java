/*
 * Reads and writes detection switches and related values for one device channel through the Sass
 * provider and DeviceRemoteApi, and pushes every result to a ChannelView. Methods come in pairs
 * that share one showOptions group on the view: a reader checks support with an is…Supported
 * method and shows a pending state before querying, and a writer shows the requested state at
 * once, then keeps it or reverts it when the result arrives. Each network call runs as a
 * BaseRxOnSubscribe task on the shared RxThread and posts its result with what 1 to an
 * LCBusinessHandler. Device, channel entity and channel count are read from the view on every
 * call, and a channel count of -1 is sent as channel 0. Switch keys come from resolve methods in
 * which later-checked abilities override earlier ones, and write payloads come from
 * buildAbilityInfo.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.contract2.ChannelView;
import app.contract2.SettingsPresenter;
import remote.DeviceRemoteApi;
import app.resources2.StringRes2;

/**
 * V is bound to ChannelView so the presenter can call the showOptions A to H groups,
 * showTypeOptions, showTimeSection and the device and channel getters on mView.get(). Apart from
 * the handler in load, every method calls mView.get() directly, so all of them assume the view is
 * still attached when they run and when their results come back.
 */
public class DeviceAbilityPresenter<V extends ChannelView> extends BasePresenter<V> implements SettingsPresenter {
    /**
     * Used only to turn a BusinessException into a message in the handlers of setAutoPlay,
     * setEnabledFlag, setChecked, setEditable and resume; the other handlers take the context from
     * the view through getContextInfo.
     */
    private Context context;
    /**
     * One RxThread serves every background task this presenter starts; each method passes it a new
     * BaseRxOnSubscribe through createThread.
     */
    private RxThread rxThread;

    public DeviceAbilityPresenter(V view, Context context) {
        super(view);
        this.context = context;
        this.rxThread = new RxThread();
    }

    /**
     * Builds the payload for abilityEnableConfig with the same key written twice: once in the
     * device map and once in a map stored in the SparseArray under the channel index. For example,
     * key smartTrack, enabled true and channel 2 give deviceMap {smartTrack=on} and channelArray
     * {2: {smartTrack=on}}. The value is the lowercase string on or off, which isAbilityOn
     * compares against when reading.
     */
    private AbilityStatusInfo buildAbilityInfo(final String key, final boolean enabled, final int channel) {
        AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
        HashMap<String, String> alarmAbilityMap = new HashMap<>();
        alarmAbilityMap.put(key, enabled ? "on" : "off");
        abilityStatusInfo.setDeviceMap(alarmAbilityMap);
        SparseArray<HashMap<String, String>> channelAbilityArray = new SparseArray<>();
        HashMap<String, String> channelAlarmAbilityMap = new HashMap<>();
        channelAlarmAbilityMap.put(key, enabled ? "on" : "off");
        channelAbilityArray.put(channel, channelAlarmAbilityMap);
        abilityStatusInfo.setChannelArray(channelAbilityArray);
        return abilityStatusInfo;
    }

    /**
     * Picks the switch key for option group E. The key starts as animal and is replaced only by
     * smdAnimal when SMDA is found, so SMDA wins whenever both abilities exist. A null channel or
     * device returns animal. For device type 3 with a channel count other than -1, only the
     * channel's abilities count; otherwise either the channel or the device may carry them.
     * Example: a device not of type 3 whose channel has ANIMAL and whose device has SMDA yields
     * smdAnimal.
     */
    private String resolveAnimalSwitch(ChannelEntity channelEntity, DeviceEntity deviceEntity) {
        String animalSwitch = DeviceEntity.AbilitysSwitch.animal.name();
        if (channelEntity == null || deviceEntity == null) {
            return animalSwitch;
        } else {
            if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
                if (channelEntity.hasAbility("ANIMAL")) {
                    animalSwitch = DeviceEntity.AbilitysSwitch.animal.name();
                }
                if (channelEntity.hasAbility("SMDA")) {
                    animalSwitch = DeviceEntity.AbilitysSwitch.smdAnimal.name();
                }
            } else {
                if (channelEntity.hasAbility("ANIMAL") || deviceEntity.hasAbility("ANIMAL")) {
                    animalSwitch = DeviceEntity.AbilitysSwitch.animal.name();
                }

                if (channelEntity.hasAbility("SMDA") || deviceEntity.hasAbility("SMDA")) {
                    animalSwitch = DeviceEntity.AbilitysSwitch.smdAnimal.name();
                }
            }
        }
        return animalSwitch;
    }

    /**
     * This method has no device-type branch, so abilities on either the channel or the device
     * count. The result is smdVehicle when either carries SMDV. Otherwise it is aiCar, which is
     * also the result when either entity is null.
     */
    private String resolveAiCarSwitch(ChannelEntity channelEntity, DeviceEntity deviceEntity) {
        String aiCarSwitch = DeviceEntity.AbilitysSwitch.aiCar.name();
        if (channelEntity == null || deviceEntity == null) {
            return aiCarSwitch;
        } else {
            if (channelEntity.hasAbility("AiCar") || deviceEntity.hasAbility("AiCar")) {
                aiCarSwitch = DeviceEntity.AbilitysSwitch.aiCar.name();
            }

            if (channelEntity.hasAbility("SMDV") || deviceEntity.hasAbility("SMDV")) {
                aiCarSwitch = DeviceEntity.AbilitysSwitch.smdVehicle.name();
            }
        }
        return aiCarSwitch;
    }

    /**
     * Later checks overwrite earlier ones, giving the priority smdHuman over aiHuman over
     * humanDetect. The result is headerDetect when none of HumanDetect, AiHuman or SMDH is on
     * either entity, or when either entity is null. Example: a channel with HumanDetect and a
     * device with AiHuman give aiHuman; adding SMDH on either entity gives smdHuman.
     */
    private String resolveHumanDetectSwitch(ChannelEntity channelEntity, DeviceEntity deviceEntity) {
        String humanDetectSwitch = DeviceEntity.AbilitysSwitch.headerDetect.name();
        if (channelEntity == null || deviceEntity == null) {
            return humanDetectSwitch;
        } else {
            if (channelEntity.hasAbility("HumanDetect") || deviceEntity.hasAbility("HumanDetect")) {
                humanDetectSwitch = DeviceEntity.AbilitysSwitch.humanDetect.name();
            }

            if (channelEntity.hasAbility("AiHuman") || deviceEntity.hasAbility("AiHuman")) {
                humanDetectSwitch = DeviceEntity.AbilitysSwitch.aiHuman.name();
            }

            if (channelEntity.hasAbility("SMDH") || deviceEntity.hasAbility("SMDH")) {
                humanDetectSwitch = DeviceEntity.AbilitysSwitch.smdHuman.name();
            }
        }
        return humanDetectSwitch;
    }

    /**
     * Uses the same overwrite scheme narrowed to two keys. The result is smdHuman when SMDH is on
     * the channel or the device. Otherwise it is aiHuman, which is also returned when either
     * entity is null.
     */
    private String resolveAiHumanSwitch(ChannelEntity channelEntity, DeviceEntity deviceEntity) {
        String aiHumanSwitch = DeviceEntity.AbilitysSwitch.aiHuman.name();
        if (channelEntity == null || deviceEntity == null) {
            return aiHumanSwitch;
        } else {
            if (channelEntity.hasAbility("AiHuman") || deviceEntity.hasAbility("AiHuman")) {
                aiHumanSwitch = DeviceEntity.AbilitysSwitch.aiHuman.name();
            }

            if (channelEntity.hasAbility("SMDH") || deviceEntity.hasAbility("SMDH")) {
                aiHumanSwitch = DeviceEntity.AbilitysSwitch.smdHuman.name();
            }
        }
        return aiHumanSwitch;
    }

    /**
     * Reads one key from a query result. Channel -1 reads the device map. Any other channel reads
     * that channel's map in the SparseArray, and falls back to the device map only when the
     * SparseArray itself is null. A missing result, map, channel entry or key gives false. The
     * value is compared to on ignoring case, so ON also counts as enabled.
     */
    private boolean isAbilityOn(String key, int channel, AbilityStatusInfo abilityStatusInfo) {
        if (abilityStatusInfo != null) {
            if (channel == -1) {
                if (abilityStatusInfo.getDeviceMap() != null) {
                    return "on".equalsIgnoreCase(abilityStatusInfo.getDeviceMap().get(key));
                }
            } else {
                if (abilityStatusInfo.getChannelArray() != null) {
                    HashMap<String, String> channelMap = abilityStatusInfo.getChannelArray().get(channel);
                    if (channelMap != null) {
                        return "on".equalsIgnoreCase(channelMap.get(key));
                    }
                } else if (abilityStatusInfo.getDeviceMap() != null) {
                    return "on".equalsIgnoreCase(abilityStatusInfo.getDeviceMap().get(key));
                }
            }
        }
        return false;
    }

    /**
     * Decides whose ability list is checked. With MultiFlag on the device, only the current
     * channel entity is checked, and a null channel gives false. Without MultiFlag, only the
     * device is checked. A null device gives false.
     */
    private boolean hasDeviceOrChannelAbility(String ability) {
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (null == deviceEntity) {
            return false;
        }

        if (deviceEntity.hasAbility("MultiFlag")) {
            ChannelEntity channelEntity = mView.get().getChannelEntity();
            if (channelEntity != null) {
                return channelEntity.hasAbility(ability);
            }
        } else {
            return deviceEntity.hasAbility(ability);
        }

        return false;
    }

    // Maps the motion sensitivity and threshold to a level from 1 to 5
    private int calcAlarmLevel(int sensitive, int threshold) {
        // The tiers are tested from strictest down and the first match wins, so a threshold above
        // 8 always yields 1. Example: sensitive 75 with threshold 2 fails the first tier (75 < 80)
        // and passes the second, giving 4. Sensitive 90 with threshold 5 fails the first two
        // thresholds and gives 3. Sensitive 30 gives 1 whatever the threshold.
        if (sensitive >= 80 && threshold <= 1) {
            return 5;
        } else if (sensitive >= 70 && threshold <= 3) {
            return 4;
        } else if (sensitive >= 60 && threshold <= 8) {
            return 3;
        } else if (sensitive >= 40 && threshold <= 8) {
            return 2;
        }
        return 1;
    }

    // A channel of -1 queries the ability on the device, otherwise on that channel
    private void queryAbilityStatus(final String key, final int channel, final LCBusinessHandler callback) {
        mView.get().getChannelEntity();
        final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        // Without a device the task is never created, so the handler passed in receives no
        // message.
        if (deviceEntity == null) {
            return;
        }
        // The handler is given to BaseRxOnSubscribe as well as used in doTask. The handlers in
        // this class treat any what other than 1 as a failure, and the setters cast its obj to
        // BusinessException.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                List<String> deviceAbilityList = new ArrayList<>();
                List<String> channelAbilityList = new ArrayList<>();
                HashMap<String, List<String>> channelAbilities = new HashMap<>();
                // The key goes in exactly one place. Channel -1 puts it in the device ability
                // list. Any other channel puts it in a map keyed by the channel number as a
                // string; for example, channel 2 gives {2: [key]} and an empty device list.
                if (channel == -1) {
                    deviceAbilityList.add(key);
                } else {
                    channelAbilityList.add(key);
                    channelAbilities.put(String.valueOf(channel), channelAbilityList);
                }
                // This is a blocking call on the worker thread with a timeout value of 15 * 1000.
                // The AbilityStatusInfo it returns is posted with what 1 and decoded by
                // isAbilityOn in the caller's handler.
                AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().
                        abilityEnableQuery(deviceEntity.getSN(), deviceAbilityList, channelAbilities, 15 * 1000);
                callback.obtainMessage(1, abilityStatusInfo).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Writes the switch chosen by resolveAnimalSwitch for option group E; cancel reads the same
     * switch back. The group is first shown in the requested state with the pending flag set. On a
     * true result the requested state stays. On false, a setFailed toast appears and the switch
     * flips back to !enable. On an exception, the error tip is shown with the same revert.
     */
    @Override
    public void setAutoPlay(final boolean enable) {
        mView.get().showOptionsE(true, false, true, enable);
        // The view's channel count is used as the channel index, with -1 mapped to 0; for example,
        // 3 stays 3. Every method in this class derives its channel this way.
        final int channel = mView.get().getChannelCount() != -1 ? mView.get().getChannelCount() : 0;
        final String key = resolveAnimalSwitch(mView.get().getChannelEntity(), mView.get().getDeviceEntity());
        // The handler is bound to Looper.myLooper(), so the result is handled on the calling
        // thread, which must have a Looper.
        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    // The boolean from abilityEnableConfig decides between keeping the requested
                    // state and reverting to !enable, so the view always ends with the pending
                    // flag cleared.
                    if ((boolean) msg.obj) {
                        mView.get().showOptionsE(true, false, false, enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.setFailed,Toast.LENGTH_SHORT);
                        mView.get().showOptionsE(true, false, false, !enable);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context),Toast.LENGTH_SHORT);
                    mView.get().showOptionsE(true, false, false, !enable);

                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = buildAbilityInfo(key, enable, channel);
                // The device is read from the view again on the worker thread, and the channel is
                // sent as a string such as 2. The timeout value here is 30000, while most reads
                // use 15 * 1000.
                boolean ret = ProviderManager.getSassProvider().abilityEnableConfig(mView.get().getDeviceEntity().getSN(), String.valueOf(channel), abilityStatusInfo,30000);
                callback.obtainMessage(1, ret).sendToTarget();
            }
        };
        addRxSubscription(rxThread.createThread(baseRxOnSubscribe));
    }

    /**
     * Reads the switch for option group C, keyed by resolveHumanDetectSwitch; setEditable writes
     * the same switch. Device types 13 and 14 return before the view is touched. Support comes
     * from isHeaderDetectSupported: an unsupported device hides the group, and a supported one
     * shows the group as pending until the query returns.
     */
    @Override
    public void refresh() {
        if (mView.get().getDeviceEntity().getDeviceType() == 14 || mView.get().getDeviceEntity().getDeviceType() == 13) {
            return;
        }
        String humanDetectSwitch = resolveHumanDetectSwitch(mView.get().getChannelEntity(), mView.get().getDeviceEntity());
        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        final String key = humanDetectSwitch;
        if (isHeaderDetectSupported()) {
            mView.get().showOptionsC(true, false, true, false);
            queryAbilityStatus(key, channel, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean enable = false;
                    boolean isSupport = false;
                    // Only what 1 counts as a supported, answered query. On failure, the group is
                    // shown with the second flag set and the switch off. start, stop, select,
                    // clear and cancel handle results the same way.
                    if (msg.what == 1) {
                        AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                        enable = isAbilityOn(key, channel, abilityStatusInfo);
                        isSupport = true;
                    }
                    mView.get().showOptionsC(true, !isSupport, false, enable);
                }
            });
        } else {
            mView.get().showOptionsC(false, false, false, false);
        }
    }

    /**
     * Applies the same read pattern to option group H with the fixed smartTrack key, gated by
     * isSmartTrackSupported; setSelected writes the same key.
     */
    @Override
    public void start() {
        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        final String key = DeviceEntity.AbilitysSwitch.smartTrack.name();
        if (isSmartTrackSupported()) {
            mView.get().showOptionsH(true, false, true, false);
            queryAbilityStatus(key, channel, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean enable = false;
                    boolean isSupport = false;
                    if (msg.what == 1) {
                        AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                        enable = isAbilityOn(key, channel, abilityStatusInfo);
                        isSupport = true;
                    }
                    mView.get().showOptionsH(true, !isSupport, false, enable);
                }
            });
        } else {
            mView.get().showOptionsH(false, false, false, false);
        }
    }

    /**
     * Writes the fixedBallTrack switch for option group D; select reads it at device level. A null
     * device returns before the view changes. Results are handled with the same confirm-or-revert
     * steps as setAutoPlay.
     */
    @Override
    public void setMuted(final boolean enable) {
        final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        final String key = DeviceEntity.AbilitysSwitch.fixedBallTrack.name();
        mView.get().showOptionsD(true, false, true, enable);

        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        mView.get().showOptionsD(true, false, false, enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.setFailed,Toast.LENGTH_SHORT);
                        mView.get().showOptionsD(true, false, false, !enable);

                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()),Toast.LENGTH_SHORT);
                    mView.get().showOptionsD(true, false, false, !enable);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = buildAbilityInfo(key, enable, channel);
                // Unlike the other ability writers, this call passes an empty string as the
                // channel argument. The channel index appears only as the SparseArray key inside
                // the payload built just above.
                boolean ret = ProviderManager.getSassProvider().abilityEnableConfig(deviceEntity.getSN(), "", abilityStatusInfo, 15 * 1000);
                callback.obtainMessage(1, ret).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Writes option group A through setIntelligentDetectionState instead of an ability map. It
     * sends 1 for enable and 0 otherwise, and load reads the same state back.
     */
    @Override
    public void setLocked(final boolean enable) {
        final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        mView.get().showOptionsA(true, false, true, enable);

        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        mView.get().showOptionsA(true, false, false, enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.setFailed, Toast.LENGTH_SHORT);
                        mView.get().showOptionsA(true, false, false, !enable);

                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()),Toast.LENGTH_SHORT);
                    mView.get().showOptionsA(true, false, false, !enable);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                int status = enable ? 1 : 0;
                boolean ret = ProviderManager.getSassProvider().setIntelligentDetectionState(deviceEntity.getSN(), channel, status, 15 * 1000);
                callback.obtainMessage(1, ret).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Writes the switch for option group F, with the key from resolveAiHumanSwitch; clear reads it
     * back. It follows the same pending, confirm or revert steps as setAutoPlay, with a timeout
     * value of 30000.
     */
    @Override
    public void setEnabledFlag(final boolean enable) {
        mView.get().showOptionsF(true, false, true, enable);
        final String key = resolveAiHumanSwitch(mView.get().getChannelEntity(), mView.get().getDeviceEntity());
        final int channel = mView.get().getChannelCount() != -1 ? mView.get().getChannelCount() : 0;

        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        mView.get().showOptionsF(true, false, false, enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.setFailed,Toast.LENGTH_SHORT);
                        mView.get().showOptionsF(true, false, false, !enable);

                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context),Toast.LENGTH_SHORT);
                    mView.get().showOptionsF(true, false, false, !enable);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = buildAbilityInfo(key, enable, channel);
                boolean ret = ProviderManager.getSassProvider().abilityEnableConfig(mView.get().getDeviceEntity().getSN(), String.valueOf(channel), abilityStatusInfo, 30000);
                callback.obtainMessage(1, ret).sendToTarget();
            }
        };
        addRxSubscription(rxThread.createThread(baseRxOnSubscribe));
    }

    /**
     * Writes smartTrack for option group H; start reads it back. The device is captured before the
     * task starts, and the call uses a timeout value of 15 * 1000.
     */
    @Override
    public void setSelected(final boolean enable) {
        final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        final String key = DeviceEntity.AbilitysSwitch.smartTrack.name();
        mView.get().showOptionsH(true, false, true, enable);
        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        mView.get().showOptionsH(true, false, false, enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.setFailed,Toast.LENGTH_SHORT);
                        mView.get().showOptionsH(true, false, false, !enable);

                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), Toast.LENGTH_SHORT);
                    mView.get().showOptionsH(true, false, false, !enable);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = buildAbilityInfo(key, enable, channel);
                boolean ret = ProviderManager.getSassProvider().abilityEnableConfig(deviceEntity.getSN(), String.valueOf(channel), abilityStatusInfo, 15 * 1000);
                callback.obtainMessage(1, ret).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Fetches the calibration state string for the current channel and shows it as the channel
     * title when it is non-empty. Only what 1 is handled, so a failure leaves the title unchanged
     * and shows no toast.
     */
    @Override
    public void onBack() {
        final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    String channelName = (String) msg.obj;
                    if (!TextUtils.isEmpty(channelName)) {
                        mView.get().showChannelTitle(channelName);
                    }
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                String obj = ProviderManager.getSassProvider().getCalibrationState(deviceEntity.getSN(), channel);
                callback.obtainMessage(1, obj).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Writes the switch for option group B, with the key from resolveAiCarSwitch; stop reads it
     * back.
     */
    @Override
    public void setChecked(final boolean enable) {
        mView.get().showOptionsB(true, false, true, enable);
        final String key = resolveAiCarSwitch(mView.get().getChannelEntity(), mView.get().getDeviceEntity());
        final int channel = mView.get().getChannelCount() != -1 ? mView.get().getChannelCount() : 0;

        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        mView.get().showOptionsB(true, false, false, enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.setFailed,Toast.LENGTH_SHORT);
                        mView.get().showOptionsB(true, false, false, !enable);

                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context),Toast.LENGTH_SHORT);
                    mView.get().showOptionsB(true, false, false, !enable);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = buildAbilityInfo(key, enable, channel);
                boolean ret = ProviderManager.getSassProvider().abilityEnableConfig(mView.get().getDeviceEntity().getSN(), String.valueOf(channel), abilityStatusInfo, 30000);
                callback.obtainMessage(1, ret).sendToTarget();
            }
        };
        addRxSubscription(rxThread.createThread(baseRxOnSubscribe));
    }

    /**
     * Returns true when ANIMAL or SMDA is present, using the same scope as resolveAnimalSwitch:
     * for device type 3 with a channel count other than -1, only the channel counts. A null
     * channel or device gives false, which makes cancel hide group E.
     */
    public boolean isAnimalAbilitySupported() {
        ChannelEntity channelEntity = mView.get().getChannelEntity();
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (channelEntity != null && deviceEntity != null) {
            if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
                return channelEntity.hasAbility("ANIMAL") || channelEntity.hasAbility("SMDA");
            } else {
                return channelEntity.hasAbility("ANIMAL") || deviceEntity.hasAbility("ANIMAL") || channelEntity.hasAbility("SMDA") || deviceEntity.hasAbility("SMDA");
            }
        }

        return false;
    }

    /**
     * Applies the same scope rule to AiCar and SMDV; stop uses the result to show or hide group B.
     */
    public boolean isAiCarAbilitySupported() {
        ChannelEntity channelEntity = mView.get().getChannelEntity();
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (channelEntity != null && deviceEntity != null) {
            if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
                return channelEntity.hasAbility("AiCar") || channelEntity.hasAbility("SMDV");
            } else {
                return channelEntity.hasAbility("AiCar") || deviceEntity.hasAbility("AiCar") || channelEntity.hasAbility("SMDV") || deviceEntity.hasAbility("SMDV");
            }
        }
        return false;
    }

    /**
     * Runs the same calibration-state query as onBack, but posts the String result with what 1 to
     * the caller's handler and leaves the display to the caller. With no device, the handler gets
     * nothing.
     */
    @Override
    public void setHandler(final LCBusinessHandler callback) {
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        final DeviceEntity mDeviceEntity = deviceEntity;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                String obj = ProviderManager.getSassProvider().getCalibrationState(mDeviceEntity.getSN(), channel);
                callback.obtainMessage(1, obj).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Checks for COMSEN, COMSENV2 or MDS along three paths. With MultiFlag, only the view's
     * channel entity counts. For device type 3 with a channel count other than -1, the channel is
     * loaded from ChannelDao instead of taken from the view. In every other case, the device's
     * abilities count, or the view's channel when one is present. pause uses the result to decide
     * whether the sensitivity group is shown.
     */
    public boolean isComSenAbilitySupported() {
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return false;
        }

        if (deviceEntity.hasAbility("MultiFlag")) {
            ChannelEntity channelEntity = mView.get().getChannelEntity();
            if (channelEntity == null) {
                return false;
            }
            return channelEntity.hasAbility("COMSEN") || channelEntity.hasAbility("COMSENV2") || channelEntity.hasAbility("MDS");
        } else if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
            // ChannelDao is opened for the app context and the account name, then queried by the
            // device's serial number, with the view's channel count as the channel number. No
            // matching row gives false.
            ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(mView.get().getDeviceEntity().getSN(), mView.get().getChannelCount());
            if (channelEntity == null) {
                return false;
            }
            return channelEntity.hasAbility("COMSEN") || channelEntity.hasAbility("COMSENV2") || channelEntity.hasAbility("MDS");
        } else {
            boolean isSupported = false;
            ChannelEntity channelEntity = mView.get().getChannelEntity();
            if (null != channelEntity) {
                isSupported = channelEntity.hasAbility("COMSEN") || channelEntity.hasAbility("COMSENV2") || channelEntity.hasAbility("MDS");
            }
            return deviceEntity.hasAbility("COMSEN") || deviceEntity.hasAbility("COMSENV2") || deviceEntity.hasAbility("MDS") || isSupported;
        }
    }

    /**
     * Returns true for HeaderDetect or HumanDetect. For device type 3 with a channel count other
     * than -1, only the channel is checked; otherwise either entity counts. A null channel or
     * device gives false. refresh uses the result as its gate.
     */
    public boolean isHeaderDetectSupported() {
        ChannelEntity channelEntity = mView.get().getChannelEntity();
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (channelEntity != null && deviceEntity != null) {
            if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
                return channelEntity.hasAbility("HeaderDetect") || channelEntity.hasAbility("HumanDetect");
            } else {
                return channelEntity.hasAbility("HeaderDetect") || channelEntity.hasAbility("HumanDetect") || deviceEntity.hasAbility("HeaderDetect") || deviceEntity.hasAbility("HumanDetect");
            }
        }
        return false;
    }

    /**
     * Returns true when any of CheckBox, Intelli or RemoteIntelli is on the channel or the device.
     * A null channel gives false before the device is read. load uses the result as its gate for
     * group A.
     */
    public boolean isIntelliAbilitySupported() {
        ChannelEntity channelEntity = mView.get().getChannelEntity();
        if (channelEntity == null) {
            return false;
        }

        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
            return channelEntity.hasAbility("CheckBox") || channelEntity.hasAbility("Intelli") || channelEntity.hasAbility("RemoteIntelli") ||
                    deviceEntity.hasAbility("CheckBox") || deviceEntity.hasAbility("Intelli") || deviceEntity.hasAbility("RemoteIntelli");
        }
        return channelEntity.hasAbility("CheckBox") || channelEntity.hasAbility("Intelli") || channelEntity.hasAbility("RemoteIntelli") ||
                deviceEntity.hasAbility("CheckBox") || deviceEntity.hasAbility("Intelli") || deviceEntity.hasAbility("RemoteIntelli");
    }

    /**
     * For device type 3 with a channel count other than -1, only the channel's BallTrack counts.
     * Otherwise only the device's BallTrack counts, not the channel's. A null channel gives false
     * in both cases.
     */
    public boolean isBallTrackSupported() {
        ChannelEntity channelEntity = mView.get().getChannelEntity();
        if (channelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
            return channelEntity.hasAbility("BallTrack");
        }
        return deviceEntity.hasAbility("BallTrack");
    }

    /**
     * Reads option group A through getIntelligentDetectionState, the state that setLocked writes.
     * An int result of 1 means on, and any other value means off.
     */
    @Override
    public void load() {

        final String key = DeviceEntity.AbilitysSwitch.checkBox.name();
        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        if (isIntelliAbilitySupported()) {
            mView.get().showOptionsA(true, false, true, false);
            final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
            if (deviceEntity == null) {
                return;
            }
            final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean on = false;
                    boolean isSupport = false;
                    if (msg.what == 1) {
                        // The status arrives as a boxed Integer from doTask, and this cast unboxes
                        // it.
                        on = (int) msg.obj == 1;
                        isSupport = true;
                    }
                    // This is the only handler that checks the view is still attached before
                    // updating it.
                    if (mView.get() != null) {
                        mView.get().showOptionsA(true, !isSupport, false, on);
                    }
                }
            };
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
                @Override
                public void doTask() throws BusinessException {
                    int status = ProviderManager.getSassProvider().getIntelligentDetectionState(deviceEntity.getSN(), channel, 15 * 1000);
                    callback.obtainMessage(1, status).sendToTarget();
                }
            };
            rxThread.createThread(baseRxOnSubscribe);
        } else {
            mView.get().showOptionsA(false, false, false, false);
        }
    }

    /**
     * Returns true for AiHuman or SMDH, with the same channel-only rule for device type 3. clear
     * uses the result as its gate for group F.
     */
    public boolean isAiHumanAbilitySupported() {
        ChannelEntity channelEntity = mView.get().getChannelEntity();
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (channelEntity != null && deviceEntity != null) {
            if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
                return channelEntity.hasAbility("AiHuman") || channelEntity.hasAbility("SMDH");
            } else {
                return channelEntity.hasAbility("AiHuman") || deviceEntity.hasAbility("AiHuman") || channelEntity.hasAbility("SMDH") || deviceEntity.hasAbility("SMDH");
            }
        }
        return false;
    }

    /**
     * Returns true for SmartTrack on the channel. Outside the type 3 channel case, SmartTrack on
     * the device also counts. start uses the result as its gate for group H.
     */
    public boolean isSmartTrackSupported() {
        ChannelEntity channelEntity = mView.get().getChannelEntity();
        if (channelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
            return channelEntity.hasAbility("SmartTrack");
        }
        return channelEntity.hasAbility("SmartTrack") || deviceEntity.hasAbility("SmartTrack");
    }

    /**
     * Has the same shape as isSmartTrackSupported but checks EZT. retry uses the result as its
     * gate for group G.
     */
    public boolean isEztAbilitySupported() {
        ChannelEntity channelEntity = mView.get().getChannelEntity();
        if (channelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity.getDeviceType() == 3 && mView.get().getChannelCount() != -1) {
            return channelEntity.hasAbility("EZT");
        }
        return channelEntity.hasAbility("EZT") || deviceEntity.hasAbility("EZT");
    }

    /**
     * Writes the electron multiplier status for group G through setElectronMultiplierStatus; retry
     * reads it back. A null device returns before the view changes.
     */
    @Override
    public void setFlag(final boolean enable) {
        final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }

        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        mView.get().showOptionsG(true, false, true, enable);
        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        mView.get().showOptionsG(true, false, false, enable);

                        // Only a confirmed change broadcasts ELECTRON_MULTIPLIER_STATUS, with the
                        // new value under bool_param, so listeners hear nothing when a write fails
                        // or is reverted.
                        DMSSCommonEvent dmssCommonEvent = new DMSSCommonEvent(DMSSCommonEvent.ELECTRON_MULTIPLIER_STATUS);
                        Bundle result = new Bundle();
                        result.putBoolean("bool_param", enable);
                        dmssCommonEvent.setBundle(result);
                        dmssCommonEvent.notifyEvent();
                    } else {
                        mView.get().showToastInfo(StringRes2.setFailed,Toast.LENGTH_SHORT);
                        mView.get().showOptionsG(true, false, false, !enable);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()),Toast.LENGTH_SHORT);
                    mView.get().showOptionsG(true, false, false, !enable);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                boolean ret = ProviderManager.getSassProvider().setElectronMultiplierStatus(deviceEntity.getSN(), String.valueOf(channel), enable);
                callback.obtainMessage(1, ret).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Reads the switch for group B, keyed by resolveAiCarSwitch, when isAiCarAbilitySupported
     * allows it.
     */
    @Override
    public void stop() {
        String key = resolveAiCarSwitch(mView.get().getChannelEntity(), mView.get().getDeviceEntity());
        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        if (isAiCarAbilitySupported()) {
            mView.get().showOptionsB(true, false, true, false);
            queryAbilityStatus(key, channel, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(android.os.Message msg) {
                    boolean enable = false;
                    boolean isSupport = false;
                    if (msg.what == 1) {
                        AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                        enable = isAbilityOn(key, channel, abilityStatusInfo);
                        isSupport = true;
                    }
                    mView.get().showOptionsB(true, !isSupport, false, enable);
                }
            });
        } else {
            mView.get().showOptionsB(false, false, false, false);
        }
    }

    /**
     * Fills the sensitivity group shown by showTypeOptions. Once isComSenAbilitySupported is true,
     * the group is shown as pending and one of three reads runs. The NVR channel path and the
     * device-or-channel path both ask getAlarmSensitivity for the comAlarm key when COMSEN or
     * COMSENV2 is found. Every other case, including support through MDS alone, derives the level
     * from the motion region. All three reads post to main-looper handlers that show the number,
     * or on failure show the group with the second flag set and level 0.
     */
    @Override
    public void pause() {
        if (isComSenAbilitySupported()) {
            mView.get().showTypeOptions(true, false, true, 0);
            // These early returns, and the ones below, end the method before any request is
            // started.
            if (mView.get().getDevice() == null) {
                return;
            }
            DeviceEntity deviceEntity = mView.get().getDeviceEntity();
            if (deviceEntity == null) {
                return;
            }
            final DeviceEntity device1 = deviceEntity;
            // For an NVR channel, the decision rests on the view's channel entity alone. If that
            // channel lacks both COMSEN and COMSENV2, control falls through to the motion-region
            // read without checking the device.
            if (device1.isNVRDevice() && mView.get().getChannelCount() != -1) {
                ChannelEntity channelEntity = mView.get().getChannelEntity();
                if (channelEntity == null) {
                    return;
                }
                if (channelEntity.hasAbility("COMSENV2") || channelEntity.hasAbility("COMSEN")) {
                    // The handler is bound to the main looper, so unlike most handlers here, the
                    // result reaches the UI thread whichever thread called pause.
                    final LCBusinessHandler callback = new LCBusinessHandler(Looper.getMainLooper()) {
                        @Override
                        public void handleBusiness(android.os.Message msg) {
                            if (msg.what == 1) {
                                int sensitivity = (int) msg.obj;
                                mView.get().showTypeOptions(true, false, false, sensitivity);
                            } else {
                                mView.get().showTypeOptions(true, true, false, 0);
                            }
                        }
                    };
                    BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
                        @Override
                        public void doTask() throws BusinessException {
                            String deviceId = device1.getSN();
                            // The channel is recomputed on the worker thread from the view, with
                            // -1 mapped to 0.
                            int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
                            String key = DeviceEntity.AbilitysSwitch.comAlarm.name();
                            int sensitivity = DeviceRemoteApi.getAlarmSensitivity(deviceId, String.valueOf(channel), key);
                            callback.obtainMessage(1, sensitivity).sendToTarget();
                        }
                    };
                    rxThread.createThread(baseRxOnSubscribe);
                    return;
                }
            } else if (hasDeviceOrChannelAbility("COMSENV2") || hasDeviceOrChannelAbility("COMSEN")) {
                final LCBusinessHandler callback = new LCBusinessHandler(Looper.getMainLooper()) {
                    @Override
                    public void handleBusiness(android.os.Message msg) {
                        if (msg.what == 1) {
                            int sensitivity = (int) msg.obj;
                            mView.get().showTypeOptions(true, false, false, sensitivity);
                        } else {
                            mView.get().showTypeOptions(true, true, false, 0);
                        }
                    }
                };
                BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
                    @Override
                    public void doTask() throws BusinessException {
                        String deviceId = device1.getSN();
                        int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
                        String key = DeviceEntity.AbilitysSwitch.comAlarm.name();
                        int sensitivity = DeviceRemoteApi.getAlarmSensitivity(deviceId, String.valueOf(channel), key);
                        callback.obtainMessage(1, sensitivity).sendToTarget();
                    }
                };
                rxThread.createThread(baseRxOnSubscribe);
                return;
            }

            // Without the combined sensitivity ability the level comes from the motion region settings
            final LCBusinessHandler callback = new LCBusinessHandler(Looper.getMainLooper()) {
                @Override
                public void handleBusiness(android.os.Message msg) {
                    if (msg.what == 1) {
                        int sensitivity = (int) msg.obj;
                        mView.get().showTypeOptions(true, false, false, sensitivity);
                    } else {
                        mView.get().showTypeOptions(true, true, false, 0);
                    }
                }
            };
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
                @Override
                public void doTask() throws BusinessException {
                    String deviceId = device1.getSN();
                    int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
                    DeviceEntity.AbilitysSwitch.comAlarm.name();
                    MotionRegionInfo motionRegionInfo = DeviceRemoteApi.getMotionRegionInfo(deviceId, String.valueOf(channel));
                    // A stall from 1 to 6 is used as the level directly; 0, negative values or
                    // values of 7 and above fall back to calcAlarmLevel. Example: stall 3 gives 3,
                    // while stall 0 with sensitive 85 and threshold 1 gives 5.
                    int sensitivity = motionRegionInfo.getStall() > 0 && motionRegionInfo.getStall() < 7 ? motionRegionInfo.getStall() : calcAlarmLevel(motionRegionInfo.getSensitive(), motionRegionInfo.getThreshold());
                    callback.obtainMessage(1, sensitivity).sendToTarget();
                }
            };
            this.rxThread.createThread(baseRxOnSubscribe);
        } else {
            mView.get().showTypeOptions(false, false, false, 0);
        }
    }

    /**
     * Loads the light time sections for the current channel behind a progress dialog, then passes
     * them to showTimeSection with the serial number. NVR devices with a channel count other than
     * -1 use the NVR endpoint, and all others use the plain one; both take the channel as a
     * string. A null device returns before the dialog appears.
     */
    @Override
    public void resume() {
        final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }
        mView.get().showProgressDialog(StringRes2.loading, false);
        final int channel = mView.get().getChannelCount() != -1 ? mView.get().getChannelCount() : 0;
        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden first so it closes on success and failure alike.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List<TimeSlice> rules = new ArrayList<>();
                    LightTimeSectionInfo lightTimeSectionInfo = (LightTimeSectionInfo) msg.obj;
                    if (null != lightTimeSectionInfo) {
                        List<ChannelsElement> channelsElement = lightTimeSectionInfo.getChannels();
                        // Scans for the element whose channel id equals the requested channel; if
                        // several match, the last one wins. rules starts as an empty list, so
                        // showTimeSection is skipped only when a matching element returns null
                        // rules.
                        for (ChannelsElement element : channelsElement) {
                            if (element.getChannelId() == channel) {
                                rules = element.getRules();
                            }
                        }

                    }
                    if (null != rules) {
                        mView.get().showTimeSection(lightTimeSectionInfo, deviceEntity.getSN());
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context),Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                if (deviceEntity.isNVRDevice() && mView.get().getChannelCount() != -1) {
                    LightTimeSectionInfo lightTimeSectionInfo = DeviceRemoteApi.getNvrLightTimeSection(deviceEntity.getSN(), String.valueOf(channel));

                    callback.obtainMessage(1, lightTimeSectionInfo).sendToTarget();
                } else {
                    LightTimeSectionInfo lightTimeSectionInfo = DeviceRemoteApi.getLightTimeSection(deviceEntity.getSN(), String.valueOf(channel));

                    callback.obtainMessage(1, lightTimeSectionInfo).sendToTarget();
                }
            }
        };
        addRxSubscription(rxThread.createThread(baseRxOnSubscribe));
    }

    /**
     * Reads the electron multiplier status for group G as a boolean when isEztAbilitySupported
     * allows it; the boolean itself becomes the switch state. A null device returns before the
     * view changes.
     */
    @Override
    public void retry() {
        final DeviceEntity deviceEntity = mView.get().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }
        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        if (isEztAbilitySupported()) {
            mView.get().showOptionsG(true, false, true, false);
            final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    boolean enable = false;
                    boolean isSupport = false;
                    if (msg.what == 1) {
                        enable = (boolean) msg.obj;
                        isSupport = true;
                    }
                    mView.get().showOptionsG(true, !isSupport, false, enable);
                }
            };
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
                @Override
                public void doTask() throws BusinessException {
                    boolean ret = ProviderManager.getSassProvider().getElectronMultiplierStatus(deviceEntity.getSN(), String.valueOf(channel));
                    callback.obtainMessage(1, ret).sendToTarget();
                }
            };
            rxThread.createThread(baseRxOnSubscribe);
        } else {
            mView.get().showOptionsG(false, false, false, false);
        }
    }

    /**
     * Reads fixedBallTrack at device level: channel -1 makes queryAbilityStatus send the key in
     * the device list and makes isAbilityOn read the device map. isBallTrackSupported gates it for
     * group D.
     */
    @Override
    public void select() {
        final String key = DeviceEntity.AbilitysSwitch.fixedBallTrack.name();
        if (isBallTrackSupported()) {
            mView.get().showOptionsD(true, false, true, false);
            queryAbilityStatus(key, -1, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(android.os.Message msg) {
                    boolean enable = false;
                    boolean isSupport = false;
                    if (msg.what == 1) {
                        AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                        enable = isAbilityOn(key, -1, abilityStatusInfo);
                        isSupport = true;
                    }
                    mView.get().showOptionsD(true, !isSupport, false, enable);
                }
            });
        } else {
            mView.get().showOptionsD(false, false, false, false);
        }
    }

    /**
     * Writes the switch for group C, keyed by resolveHumanDetectSwitch; refresh reads it back. The
     * key is resolved at call time, so it matches what refresh would query for the same view
     * state.
     */
    @Override
    public void setEditable(final boolean enable) {
        mView.get().showOptionsC(true, false, true, enable);

        final String key = resolveHumanDetectSwitch(mView.get().getChannelEntity(), mView.get().getDeviceEntity());
        final int channel = mView.get().getChannelCount() != -1 ? mView.get().getChannelCount() : 0;
        final LCBusinessHandler callback = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if ((boolean) msg.obj) {
                        mView.get().showOptionsC(true, false, false, enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.setFailed,Toast.LENGTH_SHORT);
                        mView.get().showOptionsC(true, false, false, !enable);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context),Toast.LENGTH_SHORT);
                    mView.get().showOptionsC(true, false, false, !enable);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = buildAbilityInfo(key, enable, channel);
                boolean ret = ProviderManager.getSassProvider().abilityEnableConfig(mView.get().getDeviceEntity().getSN(), String.valueOf(channel), abilityStatusInfo, 30000);
                callback.obtainMessage(1, ret).sendToTarget();
            }
        };
        addRxSubscription(rxThread.createThread(baseRxOnSubscribe));
    }

    /**
     * Reads group F with the key from resolveAiHumanSwitch when isAiHumanAbilitySupported allows
     * it; setEnabledFlag writes the same key.
     */
    @Override
    public void clear() {
        String key = resolveAiHumanSwitch(mView.get().getChannelEntity(), mView.get().getDeviceEntity());
        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        if (isAiHumanAbilitySupported()) {
            mView.get().showOptionsF(true, false, true, false);
            queryAbilityStatus(key, channel, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(android.os.Message msg) {
                    boolean enable = false;
                    boolean isSupport = false;
                    if (msg.what == 1) {
                        AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                        enable = isAbilityOn(key, channel, abilityStatusInfo);
                        isSupport = true;
                    }
                    mView.get().showOptionsF(true, !isSupport, false, enable);
                }
            });
        } else {
            mView.get().showOptionsF(false, false, false, false);
        }
    }

    /**
     * Reads group E with the key from resolveAnimalSwitch when isAnimalAbilitySupported allows it;
     * setAutoPlay writes the same key.
     */
    @Override
    public void cancel() {
        String key=resolveAnimalSwitch(mView.get().getChannelEntity(),mView.get().getDeviceEntity());
        final int channel = mView.get().getChannelCount() == -1 ? 0 : mView.get().getChannelCount();
        if (isAnimalAbilitySupported()) {
            mView.get().showOptionsE(true, false, true, false);
            queryAbilityStatus(key, channel, new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(android.os.Message msg) {
                    boolean enable = false;
                    boolean isSupport = false;
                    if (msg.what == 1) {
                        AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                        enable = isAbilityOn(key, channel, abilityStatusInfo);
                        isSupport = true;
                    }
                    mView.get().showOptionsE(true, !isSupport, false, enable);
                }
            });
        } else {
            mView.get().showOptionsE(false, false, false, false);
        }
    }
}
