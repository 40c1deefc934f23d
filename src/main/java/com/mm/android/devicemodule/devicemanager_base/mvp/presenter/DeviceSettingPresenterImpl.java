/*
 * Presenter for a device settings screen that reads and writes white light mode, duration and
 * brightness, siren and white light linkage, alarm transfer and ringtone settings for one device
 * and channel. Each public action wraps one remote call in a BaseRxOnSubscribe task run by
 * rxThread; the task's doTask posts a Message with what 1 and the result, and a handler turns it
 * into view calls, with any other what handled as a failure. Calls by device IP go through
 * ProviderManager.getSassProvider(), calls by cloud SN through DeviceRemoteApi or the same
 * provider. device and channelNum must be set, through dispatchIntentData, dispatchBundleData or
 * the setters, before any action runs. Background tasks write cached values such as brightness,
 * whiteLightMode and whiteLightDuration just before posting, and the handlers then read those
 * fields.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightModeElementBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resources2.StringRes2;

import app.contract2.RingtoneEditPresenter;
import app.contract2.WhiteLightView;

/**
 * The RingtoneEditPresenter methods are described below by what their bodies do: most act on white
 * light, siren linkage or alarm transfer settings rather than on ringtones.
 */
public class DeviceSettingPresenterImpl<T extends WhiteLightView> extends BasePresenter<T> implements RingtoneEditPresenter {

    /**
     * Cached brightness gear value. queryBrightness sets it from the first GearInfo, and
     * setRingtoneLevel sets it on success; getRingtoneSize returns it.
     */
    private int brightness;

    /**
     * Stays false until dispatchIntentData computes it through checkDualEyeAbility;
     * isRingtoneEnabled returns it.
     */
    private boolean dualEyeSupported = false;

    private Channel channel;

    /**
     * Supplies the IP or the cloud SN for every request. Most tasks dereference it with no null
     * check, so it must be assigned before they start.
     */
    private Device device;

    /**
     * A value of -1 means no specific channel. The methods map it differently: most send channel
     * 0, setRingtoneVisible and saveRingtone send an empty string, and setRingtoneName sends "0"
     * or an empty string depending on the MultiFlag ability.
     */
    private int channelNum;

    /**
     * The last known white light mode. modeHandler fills it from a query, and setRingtonePair
     * fills it after a successful write.
     */
    private String whiteLightMode;

    /**
     * The duration text shown after a successful setRingtoneOptions, with "s" appended when that
     * call's flag was true.
     */
    private String whiteLightDuration;

    /**
     * Receives the alarm transfer state read by clearRingtone.
     */
    private DHBaseHandler alarmHandler;

    /**
     * Receives the outcome of setRingtoneVisible and closes its progress dialog.
     */
    private DHBaseHandler alarmSetHandler;

    /**
     * The channel of the latest selectRingtone or setRingtoneVolume call. The error branches of
     * modeHandler and durationHandler read it because failure messages carry no arg1. The two
     * calls share this field, so whichever starts last overwrites it.
     */
    private int requestedChannel;

    /**
     * Receives the ringtone config fetched by saveRingtone.
     */
    private DHBaseHandler ringtoneHandler;

    /**
     * Null until saveRingtone's result arrives or saveRingtoneConfig is called; getConfig returns
     * it.
     */
    private RingstoneConfig ringtoneConfig;

    /**
     * Receives setRingtonePair results, with the channel in arg1.
     */
    private DHBaseHandler whiteLightModeSetHandler;

    /**
     * Receives setRingtoneOptions results, with the channel in arg1.
     */
    private DHBaseHandler whiteLightTimeSetHandler;

    /**
     * Receives setRingtoneLevel results, with the channel in arg1.
     */
    private DHBaseHandler brightnessSetHandler;

    /**
     * Receives the schedule fetched by setRingtoneName.
     */
    private DHBaseHandler scheduleTimeHandler;

    /**
     * Receives the brightness gear list from queryBrightness.
     */
    private DHBaseHandler gearHandler;

    /**
     * Receives the duration list from setRingtoneVolume.
     */
    private DHBaseHandler durationHandler;
    /**
     * Receives the mode list from selectRingtone.
     */
    private DHBaseHandler modeHandler;
    /**
     * Receives setLinkageWhiteLight results.
     */
    private DHBaseHandler linkageSetHandler;
    /**
     * Receives one message per channel from applyRingtoneIndexes.
     */
    private DHBaseHandler linkageQueryHandler;

    /**
     * Starts every task in this class. Only loadRingtone uses the thread pool variant.
     */
    private RxThread rxThread = new RxThread();

    /**
     * Builds the shared result handlers once, each bound to mView. Actions that need per-call
     * state, such as a captured argument, create their own LCBusinessHandler instead.
     */
    public DeviceSettingPresenterImpl(T view) {
        super(view);

        alarmHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // On success obj is the Boolean transfer state posted by clearRingtone.
                if (msg.what == 1) {
                    boolean visible = ((Boolean) msg.obj).booleanValue();
                    mView.get().showWhiteLightSwitch(visible);
                } else {
                    mView.get().showWhiteLightSaved();
                }
            }
        };

        alarmSetHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // Runs before the branch because setRingtoneVisible opens the dialog before
                // starting its task, and it must close on both success and failure.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean vis = ((Boolean) msg.obj).booleanValue();
                    // This is the value the caller requested, not one read back from the device.
                    mView.get().showWhiteLightVisible(vis);
                } else {
                    mView.get().showWhiteLightRefresh();
                }
            }
        };

        ringtoneHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    // When getRingtoneConfig returns null, obj is null, the check fails, and the
                    // view is not updated at all.
                    if (msg.obj instanceof RingstoneConfig) {
                        RingstoneConfig config = (RingstoneConfig) msg.obj;
                        // Cached before formatting so that getConfig returns the same config the
                        // title was built from.
                        ringtoneConfig = config;
                        String tr = formatRingtone(config);
                        mView.get().showWhiteLightTitle(tr);
                    }
                } else {
                    mView.get().showWhiteLightReady();
                }
            }
        };

        whiteLightModeSetHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    int index = msg.arg1;
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        // whiteLightMode was already set to the new code in the background before
                        // this message was posted. A false result and an error both lead to
                        // showWhiteLightClose.
                        mView.get().showWhiteLightCode(index, whiteLightMode);
                    } else {
                        mView.get().showWhiteLightClose();
                    }
                } else {
                    mView.get().showWhiteLightClose();
                }
            }
        };

        whiteLightTimeSetHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    int index = msg.arg1;
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        // whiteLightDuration was updated before posting, so the view receives the
                        // new, possibly suffixed, duration.
                        mView.get().showWhiteLightName(index, whiteLightDuration);
                    } else {
                        mView.get().showWhiteLightStop();
                    }
                } else {
                    mView.get().showWhiteLightStop();
                }
            }
        };

        brightnessSetHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    int index = msg.arg1;
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        // brightness was already set to the written value before this message was
                        // posted.
                        mView.get().showWhiteLightRange(index, brightness);
                    } else {
                        mView.get().showWhiteLightDone();
                    }
                } else {
                    mView.get().showWhiteLightDone();
                }
            }
        };

        scheduleTimeHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    TimeSectionWithoutChannelIdInfo scheduleTime = (TimeSectionWithoutChannelIdInfo) msg.obj;
                    // A successful call that returns no schedule shows an empty message instead of
                    // a section.
                    if (scheduleTime != null) {
                        mView.get().showWhiteLightSection(scheduleTime);
                    } else {
                        mView.get().showWhiteLightMessage("");
                    }
                } else {
                    // On failure obj is a BusinessException, which is turned into a user-facing
                    // tip using the view's context.
                    BusinessException e = (BusinessException) msg.obj;
                    String errorTip = UniBusinessErrorTip.getErrorTip(e, mView.get().getContextInfo(), new int[0]);
                    mView.get().showWhiteLightMessage(errorTip);
                }
            }
        };

        gearHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    int index = msg.arg1;
                    List<GearInfo> infoList = (List<GearInfo>) msg.obj;
                    // Only the first GearInfo is used. Its value becomes the cached brightness
                    // before it is shown.
                    if (infoList.size() > 0) {
                        brightness = ((GearInfo) infoList.get(0)).getValue();
                        mView.get().showWhiteLightCount(index, brightness);
                    } else {
                        mView.get().showWhiteLightEmpty();
                    }
                } else {
                    mView.get().showWhiteLightEmpty();
                }
            }
        };

        durationHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    int index = msg.arg1;
                    List<WhiteLightDurationElementBean> list = (List<WhiteLightDurationElementBean>) msg.obj;
                    if (list.size() > 0) {
                        WhiteLightDurationElementBean data = list.get(0);
                        // Chooses the text from the first element. An empty durationRange shows
                        // getDuration with the flag false. A reDuration of "0" shows getDuration
                        // with the flag true. Any other reDuration is shown with "s" appended:
                        // "30" becomes "30s", with the flag true.
                        if (data.getDurationRange().size() == 0) {
                            mView.get().showWhiteLightDuration(index, data.getDuration(), false, data);
                        } else if (data.getReDuration().equals("0")) {
                            mView.get().showWhiteLightDuration(index, data.getDuration(), true, data);
                        } else {
                            mView.get().showWhiteLightDuration(index, data.getReDuration() + "s", true, data);
                        }
                    } else {
                        mView.get().showWhiteLightLevel(index);
                    }
                } else {
                    // Uses requestedChannel because the failure message has no arg1.
                    mView.get().showWhiteLightLevel(requestedChannel);
                }
            }
        };

        modeHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    int index = msg.arg1;
                    List<WhiteLightModeElementBean> list = (List<WhiteLightModeElementBean>) msg.obj;
                    // The mode query can post a null list; it is handled the same way as an empty
                    // one.
                    if (list == null) {
                        mView.get().showWhiteLightMode(index);
                        return;
                    }
                    if (list.size() > 0) {
                        whiteLightMode = list.get(0).getMode();
                        mView.get().showWhiteLightText(index, whiteLightMode);
                    } else {
                        mView.get().showWhiteLightMode(index);
                    }
                } else {
                    mView.get().showWhiteLightMode(requestedChannel);
                }
            }
        };

        linkageSetHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // Closes the dialog that setLinkageWhiteLight opened, whatever the outcome.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    int index = msg.arg1;
                    boolean result = (Boolean) msg.obj;
                    mView.get().showWhiteLightToggle(index, result);
                } else {
                    mView.get().showWhiteLightBusy();
                }
            }
        };

        linkageQueryHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    // applyRingtoneIndexes posts one message per channel found in the reply, so
                    // this can run several times for one request.
                    boolean data = (boolean) msg.obj;
                    int requested = msg.arg1;
                    mView.get().showWhiteLightState(requested, data);
                } else {
                    mView.get().showWhiteLightError();
                }
            }
        };
    }

    /**
     * Maps each channel number, as a string, to the same one-element list holding key; for example
     * [1, 3] with "x" gives {"1": ["x"], "3": ["x"]}. Duplicate channels collapse to one entry,
     * and an empty input gives an empty map.
     */
    private Map<String, List<String>> buildAbilityMap(List<Integer> channels, String key) {
        Map<String, List<String>> abilityMap = new HashMap<>();
        List<String> ability = new ArrayList<>();
        ability.add(key);

        for (Integer c : channels) {
            abilityMap.put(String.valueOf(c.intValue()), ability);
        }

        return abilityMap;
    }

    // Channel -1 reads the device-level map; otherwise the channel's map, falling back to the device map
    public static boolean isAbilityOn(String key, int channelIndex, AbilityStatusInfo response) {
        boolean enabled = false;
        if (response != null) {
            if (channelIndex == -1) {
                if (response.getDeviceMap() != null) {
                    enabled = "on".equalsIgnoreCase(response.getDeviceMap().get(key));
                }
            } else {
                if (response.getChannelArray() != null) {
                    // If the channel array exists but has no entry for this channel, the result
                    // stays false; the device map is used only when the channel array itself is
                    // null. Values are compared to "on" ignoring case, so a missing key gives
                    // false.
                    if (response.getChannelArray().get(channelIndex) != null) {
                        HashMap<String, String> channelAbility = response.getChannelArray().get(channelIndex);
                        enabled = "on".equalsIgnoreCase(channelAbility.get(key));
                    }
                } else if (response.getDeviceMap() != null) {
                    enabled = "on".equalsIgnoreCase(response.getDeviceMap().get(key));
                }
            }
        }
        return enabled;
    }

    public boolean checkDualEyeAbility() {
        // Reads the current device, so dispatchIntentData calls it only after assigning device.
        return DeviceExtensionKt.isDualEyeAndSupportChannelAbility(getDevice(), "ChnWhiteLight");
    }

    @Override
    public void applyRingtoneIndexes(List<Integer> indexList) {
        // Queries linkageWhiteLight for all requested channels in one call and posts a separate
        // message for each channel present in the reply. Channels missing from the reply, or a
        // null reply, produce no message, so the view keeps its state for them.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(linkageQueryHandler) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getIp(), null, buildAbilityMap(indexList, "linkageWhiteLight"), 15000);
                Handler hg = getHander();
                if (hg != null) {
                    if (info != null && info.getChannelArray() != null) {
                        for (Integer index : indexList) {
                            if (info.getChannelArray().get(index) != null) {
                                HashMap<String, String> channelAbility = info.getChannelArray().get(index);
                                boolean enabled = "on".equalsIgnoreCase(channelAbility.get("linkageWhiteLight"));
                                // Unboxed so the channel can travel in arg1 and arg2.
                                int integerIndex = index;
                                hg.obtainMessage(1, integerIndex, integerIndex, enabled).sendToTarget();
                            }
                        }
                    }
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setLinkageWhiteLight(int channelIndex, boolean enable) {
        // Closed by linkageSetHandler once the task reports back.
        mView.get().showProgressDialog(StringRes2.settingInProgress, false);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(linkageSetHandler) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo info = new AbilityStatusInfo();
                HashMap<String, String> channelAbility = new HashMap<>();
                channelAbility.put("linkageWhiteLight", enable ? "on" : "off");
                SparseArray<HashMap<String, String>> abilityArray = new SparseArray<>();
                // Only the requested channel is placed in the channel array, and no device map is
                // set.
                abilityArray.put(channelIndex, channelAbility);
                info.setChannelArray(abilityArray);
                // A false result is posted as a failure. The success message carries the requested
                // value, not a value read back from the device.
                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(device.getIp(), String.valueOf(channelIndex), info, 15000);

                Handler handler = getHander();
                if (handler != null) {
                    if (result) {
                        handler.obtainMessage(1, channelIndex, channelIndex, enable).sendToTarget();
                    } else {
                        handler.obtainMessage(0).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public Channel getChannel(int channelIndex) {
        return kotlin.collections.t_2.p0(device.getChannelList(), types -> types.getNum() == channelIndex);

    }

    @Override
    public boolean isRingtoneEnabled() {
        // Returns the dual-eye channel ability flag computed in dispatchIntentData.
        return dualEyeSupported;
    }

    @Override
    public RingstoneConfig getConfig() {
        return ringtoneConfig;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void selectRingtone(int channelIndex) {
        // Stored before the task starts so that modeHandler's error branch can still report this
        // channel.
        requestedChannel = channelIndex;
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(modeHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> model = new ArrayList<>();
                model.add(DeviceConstantHelper.WHITE_LIGHT_CONFIG);

                List<String> channels = new ArrayList<>();
                channels.add(String.valueOf(channelIndex));

                // Queries the white light mode of this one channel. The returned list is posted as
                // is, even when null, because modeHandler handles null.
                List<WhiteLightModeElementBean> gears = ProviderManager.getSassProvider().queryWhiteLightMode(device.getIp(), channels.get(0), model, 60000);

                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, channelIndex, channelIndex, gears).sendToTarget();
                }
            }
        };

        rxThread.createThread(onSubscribe);
    }

    @Override
    public void refreshRingtone() {
        // Device-level (-1) is queried as channel 0, and the same index is later used to read the
        // reply.
        int cn;
        if (channelNum == -1) {
            cn = 0;
        } else {
            cn = channelNum;
        }
        int finalCn = cn;
        // Bound to the calling thread's looper, so the result is delivered on the thread that
        // called this method.
        Handler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                boolean flag = false;
                boolean enabled = false;
                // On failure both flags stay false, so the view is told the query did not succeed
                // and the siren linkage is off.
                if (msg.what == 1) {
                    flag = true;
                    AbilityStatusInfo info = (AbilityStatusInfo) msg.obj;
                    enabled = isAbilityOn("linkageSiren", finalCn, info);
                }

                // Guards against the view being gone by the time the reply arrives.
                if (mView != null && mView.get() != null) {
                    mView.get().showWhiteLightFlags(flag, false, enabled);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> abilities = new ArrayList<>();
                abilities.add("linkageSiren");

                HashMap<String, List<String>> abilityMap = new HashMap<>();
                abilityMap.put(String.valueOf(finalCn), abilities);
                // Addressed by cloud SN, not by IP, with linkageSiren both in the ability list and
                // under the mapped channel key.
                AbilityStatusInfo info = ProviderManager.getSassProvider()
                        .abilityEnableQuery(device.getCloudDevice().getSN(), abilities, abilityMap, 15000);
                handler.obtainMessage(1, info).sendToTarget();
            }
        };
        rxThread.createThread(task);

    }

    @Override
    public void setRingtoneEnabled(boolean enabled) {
        // Updates the view right away with the pending flag true. The handler clears that flag
        // and, on a false result or an error, shows the opposite of enabled so the switch goes
        // back to its earlier state.
        mView.get().showWhiteLightFlags(true, true, enabled);
        //构建回调线程
        Handler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    boolean data = ((Boolean) msg.obj).booleanValue();
                    if (data) {
                        mView.get().showWhiteLightFlags(true, false, enabled);
                    } else {
                        //执行结果失败，提示UI并还原状态
                        mView.get().showToastInfo(StringRes2.settingFailed, 0);
                        mView.get().showWhiteLightFlags(true, false, !enabled);
                    }
                } else {
                    BusinessException e = (BusinessException) msg.obj;
                    String errorTip = UniBusinessErrorTip.getErrorTip(e, mView.get().getContextInfo()
                            , new int[0]);
                    mView.get().showToastInfo(errorTip, 0);
                    mView.get().showWhiteLightFlags(true, false, !enabled);
                }
            }
        };

        //构建后台线程
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                int index;
                if (channelNum == -1) {
                    index = 0;
                } else {
                    index = channelNum;
                }
                AbilityStatusInfo info = new AbilityStatusInfo();
                HashMap<String, String> channelMap = new HashMap<>();
                channelMap.put("linkageSiren", enabled ? "on" : "off");
                // The same on or off value goes in both the device map and the channel array entry
                // for the mapped index.
                info.setDeviceMap(channelMap);

                SparseArray<HashMap<String, String>> abilityMap = new SparseArray<>();
                HashMap<String, String> deviceAbility = new HashMap<>();
                deviceAbility.put("linkageSiren", enabled ? "on" : "off");
                abilityMap.put(index, deviceAbility);
                info.setChannelArray(abilityMap);

                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(index), info, 30000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };

        rxThread.createThread(onSubscribe);
    }

    @Override
    public void setRingtoneVolume(int level) {
        // The level argument is stored as requestedChannel and is also passed as the channel
        // argument of queryWhiteLightTime, so durationHandler reports against it.
        requestedChannel = level;
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(durationHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> group = new ArrayList<>();
                group.add("");

                List<Integer> numbers = new ArrayList<>();
                numbers.add(level);

                List<WhiteLightDurationElementBean> gears = ProviderManager.getSassProvider().queryWhiteLightTime(device.getIp(),
                        numbers.get(0), DeviceConstantHelper.WHITE_LIGHT_DURATION_CONFIG, group, 60000);

                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, level, level, gears).sendToTarget();
                }
            }
        };

        rxThread.createThread(task);
    }

    @Override
    public int getRingtoneCount() {
        // Returns channelNum as it is, so -1 is returned when no channel was given.
        return channelNum;
    }

    @Override
    public void setRingtoneName(final String sn, final int channel) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(scheduleTimeHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> abilities = new ArrayList<>();
                abilities.add(DeviceConstantHelper.WHITE_LIGHT_CONFIG);

                TimeSectionWithoutChannelIdInfo scheduleTime;
                // Chooses the request shape. An NVR with a real channel uses the NVR call with
                // that channel. Otherwise the channel string is empty unless the device has the
                // MultiFlag ability, in which case -1 becomes "0"; for example channel 2 on a
                // MultiFlag device sends "2", and on a device without it sends an empty string.
                if (device.getCloudDevice().isNVRDevice() && channel != -1) {
                    scheduleTime = ProviderManager.getSassProvider().getNvrWhiteLightScheduleTime(sn, String.valueOf(channel), abilities, 60000);
                } else {
                    String cn = "";
                    if (device.getCloudDevice().hasAbility("MultiFlag")) {
                        if (channel == -1) {
                            cn = "0";
                        } else {
                            cn = String.valueOf(channel);
                        }
                    }
                    scheduleTime = ProviderManager.getSassProvider().getWhiteLightScheduleTime(sn, cn, abilities, 60000);
                }

                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, scheduleTime).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void dispatchBundleData(Bundle savedInstanceState) {
        // Restores only device and channelNum. dualEyeSupported and channel are not recomputed
        // here, so they keep their earlier values unless dispatchIntentData also runs.
        if (savedInstanceState != null) {
            this.device = (Device) savedInstanceState.getSerializable("device");
            this.channelNum = savedInstanceState.getInt("channelNum", -1);
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        if (intent != null) {
            device = (Device) intent.getSerializableExtra("device");
            // A missing extra defaults to -1, the device-level value.
            channelNum = intent.getIntExtra("channelNum", -1);
            // Must follow the device assignment above, because checkDualEyeAbility reads device.
            dualEyeSupported = checkDualEyeAbility();

            channel = kotlin.collections.t_2.p0(device.getChannelList(), types -> types.getNum() == channelNum);

        }
    }

    @Override
    public void loadRingtone() {
        // With no device or cloud device, nothing is requested and the view is not updated.
        if (device != null && device.getCloudDevice() != null) {
            Handler handler = new LCBusinessHandler(Looper.getMainLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        String content = (String) msg.obj;
                        // An empty or null setting string is shown as absent.
                        if (TextUtils.isEmpty(content)) {
                            mView.get().showWhiteLightPair(false, "");
                        } else {
                            mView.get().showWhiteLightPair(true, content);
                        }
                    } else {
                        mView.get().showWhiteLightPair(false, "");
                    }
                }
            };

            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    String ringtoneConfig;
                    // Three ways to query: a PaaS device uses CloudDeviceService, with -1 mapped
                    // to 0 and the device relate type; an NVR with a real channel uses ShareApi
                    // with that channel; anything else uses ShareApi with an empty channel. The
                    // local variable shadows the ringtoneConfig field, which stays unchanged.
                    if (DeviceEntityExtensionKt.supportPaasDevice(device)) {
                        int index = channelNum;
                        if (index == -1) {
                            index = 0;
                        }
                        ringtoneConfig = DeviceRemoteApi.CloudDeviceService.queryDeviceSetting(device.getCloudDevice().getSN(), String.valueOf(index), Device.RelateType.device.name());
                    } else if (device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                        ringtoneConfig = DeviceRemoteApi.ShareApi.queryDeviceSetting(device.getCloudDevice().getSN(), String.valueOf(channelNum));
                    } else {
                        ringtoneConfig = DeviceRemoteApi.ShareApi.queryDeviceSetting(device.getCloudDevice().getSN(), "");
                    }
                    handler.obtainMessage(1, ringtoneConfig).sendToTarget();
                }
            };

            rxThread.createThreadWithThreadPool(task);
        }
    }

    /**
     * Reads the "rblf" gear for the mapped channel and shows the first entry's real value. An
     * empty list or a failure shows (false, 0). Nothing runs if the device or cloud device is
     * missing.
     */
    public void loadWhiteLightValue() {
        if (device != null && device.getCloudDevice() != null) {
            int channelIdx;
            if (channelNum == -1) {
                channelIdx = 0;
            } else {
                channelIdx = channelNum;
            }

            Handler handler = new LCBusinessHandler(mView.get().getContextInfo(), Looper.getMainLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        List<GearInfo> infoList = (List<GearInfo>) msg.obj;
                        if (infoList.size() > 0) {
                            // Uses getRealValue, whereas gearHandler uses getValue for the
                            // brightness gear.
                            int value = infoList.get(0).getRealValue();
                            mView.get().showWhiteLightIndex(true, value);
                        } else {
                            mView.get().showWhiteLightIndex(false, 0);
                        }
                    } else {
                        mView.get().showWhiteLightIndex(false, 0);
                    }
                }
            };

            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    List<String> abilities = new ArrayList<>();
                    abilities.add("rblf");

                    List<GearInfo> gearInfos = DeviceRemoteApi.CloudDeviceService.queryGearInfo(device.getCloudDevice().getSN(), String.valueOf(channelIdx), abilities);
                    handler.obtainMessage(1, gearInfos).sendToTarget();
                }
            };
            rxThread.createThread(task);
        }
    }

    /**
     * Unlike dispatchIntentData, these setters do not recompute dualEyeSupported or channel.
     */
    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Writes the "rblf" gear for the mapped channel. On success the requested value is shown, not
     * one read back. A false result only shows a failure toast, and an exception shows its error
     * tip.
     */
    public void setWhiteLightEnabled(int value) {
        if (device != null && device.getCloudDevice() != null) {
            mView.get().showProgressDialog();

            int channelIndex;
            if (channelNum == -1) {
                channelIndex = 0;
            } else {
                channelIndex = channelNum;
            }

            Handler handler = new LCBusinessHandler(mView.get().getContextInfo(), Looper.getMainLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        boolean isSucceeded = ((Boolean) msg.obj).booleanValue();
                        if (isSucceeded) {
                            mView.get().showToastInfo(StringRes2.settingSucceeded);
                            mView.get().showWhiteLightIndex(true, value);
                        } else {
                            mView.get().showToastInfo(StringRes2.settingFailed);
                        }
                    } else {
                        BusinessException e = (BusinessException) msg.obj;
                        String errorTip = UniBusinessErrorTip.getErrorTip(e, mView.get().getContextInfo(), new int[0]);
                        mView.get().showToastInfo(errorTip, 0);
                    }
                }
            };

            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    boolean result = DeviceRemoteApi.CloudDeviceService.setGearValue(device.getCloudDevice().getSN(), String.valueOf(channelIndex), "rblf", String.valueOf(value));
                    handler.obtainMessage(1, result).sendToTarget();
                }
            };
            rxThread.createThread(task);
        }
    }

    @Override
    public void saveRingtoneConfig(RingstoneConfig config) {
        // Only caches the config locally; no request is sent.
        this.ringtoneConfig = config;
    }

    @Override
    public void saveRingtone() {
        // Fetches the ringtone config by cloud SN: with the channel number for an NVR with a real
        // channel, otherwise with an empty channel. ringtoneHandler caches the result and shows
        // its name.
        if (device != null) {
            DeviceEntity entity = device.getCloudDevice();
            if (entity != null) {
                BaseRxOnSubscribe task = new BaseRxOnSubscribe(ringtoneHandler) {
                    @Override
                    public void doTask() throws BusinessException {

                        String index;
                        if (entity != null && entity.isNVRDevice() && channelNum != -1) {
                            index = String.valueOf(channelNum);
                        } else {
                            index = "";
                        }

                        RingstoneConfig config = DeviceRemoteApi.CloudDeviceService.getRingtoneConfig(device.getCloudDevice().getSN(), index, Device.RelateType.device.name());
                        Handler handler = getHander();
                        if (handler != null) {
                            handler.obtainMessage(1, config).sendToTarget();
                        }
                    }
                };
                rxThread.createThread(task);
            }
        }
    }

    @Override
    public void queryBrightness(int channelIndex) {
        // Reads the "bright" gear for the given channel by device IP; gearHandler caches the first
        // value into brightness.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(gearHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> abilities = new ArrayList<>();
                abilities.add("bright");

                List<GearInfo> gear = ProviderManager.getSassProvider().getGear(device.getIp(), String.valueOf(channelIndex), abilities, 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, channelIndex, channelIndex, gear).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public String formatRingtone(RingstoneConfig config) {
        // Picks the entry at getRingIndex and removes ".aac" from its name; for example names
        // ["a.aac", "b.aac"] with index 1 give "b". A missing list, or an index that is negative
        // or past the end, gives an empty string.
        List<RingstoneConfig.RingBean> list = config.getList();
        int errCode = config.getRingIndex();
        String ringValue = "";
        if (list != null && list.size() > errCode && errCode >= 0) {
            RingstoneConfig.RingBean bean = list.get(errCode);
            ringValue = bean.getName().replace(".aac", "");
        }
        return ringValue;
    }


    @Override
    public void clearRingtone() {
        // Reads the linkDevAlarm transfer state for the mapped channel, with -1 becoming 0, and
        // posts it as a Boolean to alarmHandler.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(alarmHandler) {
            @Override
            public void doTask() throws BusinessException {
                int index;
                if (channelNum == -1) {
                    index = 0;
                } else {
                    index = channelNum;
                }

                boolean transferEnable = ProviderManager.getSassProvider().getTransferEnable(device.getIp(), String.valueOf(index), "linkDevAlarm", 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, transferEnable).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }


    @Override
    public int getRingtoneSize() {
        // Returns the cached brightness, which is 0 until a query or a successful write sets it.
        return brightness;
    }

    @Override
    public void setRingtoneOptions(int index, String sn, String duration, boolean flag) {
        // Writes the white light duration for a channel. On success it caches the text first, with
        // "s" appended when flag is true (for example "30" becomes "30s"), so that
        // whiteLightTimeSetHandler shows the new value.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(whiteLightTimeSetHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> channels = new ArrayList<>();
                channels.add(index);

                boolean result = ProviderManager.getSassProvider().setWhiteLightTime(sn, (Integer) channels.get(0), DeviceConstantHelper.WHITE_LIGHT_DURATION_CONFIG, duration, 60000, flag);
                if (result) {
                    if (flag) {
                        whiteLightDuration = duration + "s";
                    } else {
                        whiteLightDuration = duration;
                    }
                }

                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, index, index, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setRingtonePair(int index, String sn, String code) {
        // Writes the white light mode code. On success whiteLightMode is set before posting, so
        // whiteLightModeSetHandler shows the new code.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(whiteLightModeSetHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> channels = new ArrayList<>();
                channels.add(String.valueOf(index));

                boolean result = ProviderManager.getSassProvider().setWhiteLightMode(sn, channels.get(0), DeviceConstantHelper.WHITE_LIGHT_CONFIG, code, 60000);
                if (result) {
                    whiteLightMode = code;
                }

                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, index, index, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setRingtoneVisible(boolean visible) {
        mView.get().showProgressDialog(StringRes2.settingInProgress, false);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(alarmSetHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Here -1 is sent as an empty channel, unlike clearRingtone, which reads channel
                // 0. The posted message carries the requested value once the call finishes without
                // an exception.
                ProviderManager.getSassProvider().transferSetEnable(device.getIp(), channelNum == -1 ? "" : String.valueOf(channelNum), "linkDevAlarm", visible, 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, visible).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setRingtoneLevel(int index, String sn, int value) {
        // Writes the "bright" gear. On success brightness is set before posting, so
        // brightnessSetHandler and getRingtoneSize see the new value.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(brightnessSetHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().setGear(sn, String.valueOf(index), "bright", value, 15000);
                if (result) {
                    brightness = value;
                }

                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, index, index, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }
}
