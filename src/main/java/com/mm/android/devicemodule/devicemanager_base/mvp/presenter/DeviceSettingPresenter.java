/*
 * Presents one device's settings screen: it reads a device and channel number from a bundle or
 * intent and then reads or writes white-light timing, mode, brightness gears, linkage abilities,
 * ring playback, ringtone lists and alarm-transfer switches. Each public action builds a
 * BaseRxOnSubscribe task, runs it on a worker thread through rxThread, and has the task post a
 * Message with what 1 and the result to a handler that updates the view. Handlers treat any other
 * what value as failure. Workers and handlers share fields such as gearValue, whiteLightMode,
 * whiteLightName and selectedIndex. device and channelNum must be set before any request runs,
 * because the tasks dereference device without checking it.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import ability.RingtonePresenter;
import ability.WhiteLightView;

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

import config2.DeviceApi;
import config2.DeviceCloudApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import resources6.StringRes2;

public class DeviceSettingPresenter<T extends WhiteLightView> extends BasePresenter<T> implements RingtonePresenter {

    /**
     * Set by dispatchIntentData to the first device channel whose number equals channelNum, or
     * null when none matches.
     */
    private Channel channel;
    private Device device;
    /**
     * Last ringtone list, stored by ringConfigHandler after showRingLoading or passed in through
     * applyRingtone; returned by getConfig.
     */
    private RingstoneConfig ringConfig;
    /**
     * -1 means no channel was passed, which is the default when the bundle or intent lacks the
     * key; most requests send -1 as channel 0 or as an empty string.
     */
    private int channelNum;
    /**
     * Written by the renameRingtone worker after a successful write and by brightnessHandler after
     * a read; itemHandler shows it on success.
     */
    private String whiteLightMode;
    /**
     * Written only by the uploadRingtone worker on success, so nameHandler shows the value that
     * was actually saved.
     */
    private String whiteLightName;
    /**
     * Channel passed to the latest setRingType or setRingVolume; failure branches of
     * durationHandler and brightnessHandler use it instead of msg.arg1.
     */
    private int selectedIndex;
    /**
     * Written from a worker thread in updateRingtone and on the handler side in countHandler; read
     * by rangeHandler and getRingDuration.
     */
    private int gearValue;
    /**
     * Set from isWhiteLightSupported only when data arrives by intent; the bundle path leaves it
     * false.
     */
    private boolean ringEnabled = false;

    /**
     * One RxThread shared by all requests; each call starts a separate task, so replies from
     * concurrent requests can arrive in any order.
     */
    private RxThread rxThread = new RxThread();

    /**
     * Receives playRingtone results: on success it passes the queried alarm-transfer flag to the
     * view, otherwise it shows the saved state.
     */
    private DHBaseHandler enabledHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean isEnabled = (Boolean) msg.obj;
                mView.get().setWhiteLightEnabled(isEnabled);
            } else {
                mView.get().showWhiteLightSaved();
            }
        }
    };

    /**
     * Receives setRingMute results and hides the progress dialog that setRingMute opened, before
     * either branch runs.
     */
    private DHBaseHandler autoHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean isAuto = (Boolean) msg.obj;
                mView.get().setWhiteLightAuto(isAuto);
            } else {
                mView.get().showWhiteLightDefault();
            }
        }
    };

    /**
     * Receives showRingLoading results. Any object that is not a RingstoneConfig is dropped, so
     * ringConfig is replaced only by a real list.
     */
    private DHBaseHandler ringConfigHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                Object obj = msg.obj;
                if (obj instanceof RingstoneConfig) {
                    RingstoneConfig config = (RingstoneConfig) msg.obj;
                    ringConfig = config;
                    String name = getRingName(config);
                    mView.get().showWhiteLightTip(name);
                }
            } else {
                mView.get().hideWhiteLightLoading();
            }
        }
    };

    /**
     * Receives renameRingtone results; on success it shows whiteLightMode, which the worker
     * updated before it posted the message.
     */
    private DHBaseHandler itemHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                int type = msg.arg1;
                boolean isOk = (Boolean) msg.obj;
                if (isOk) {
                    mView.get().showWhiteLightItem(type, whiteLightMode);
                } else {
                    mView.get().refreshWhiteLight();
                }
            } else {
                mView.get().refreshWhiteLight();
            }
        }
    };

    /**
     * Receives uploadRingtone results; on success it shows whiteLightName, and on any failure it
     * reloads the white-light data.
     */
    private DHBaseHandler nameHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                int type = msg.arg1;
                boolean isOk = (Boolean) msg.obj;
                if (isOk) {
                    mView.get().showWhiteLightName(type, whiteLightName);
                } else {
                    mView.get().loadWhiteLight();
                }
            } else {
                mView.get().loadWhiteLight();
            }
        }
    };

    /**
     * Receives updateRingtone results; on success it shows gearValue, which the worker already set
     * to the requested gear.
     */
    private DHBaseHandler rangeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                int type = msg.arg1;
                boolean isOk = (Boolean) msg.obj;
                if (isOk) {
                    mView.get().showWhiteLightRange(type, gearValue);
                } else {
                    mView.get().showWhiteLightEmpty();
                }
            } else {
                mView.get().showWhiteLightEmpty();
            }
        }
    };

    /**
     * Receives setRingName results. A null schedule is shown as an error with empty text, and a
     * failure message carries a BusinessException that is turned into a readable tip.
     */
    private DHBaseHandler sectionHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                TimeSectionWithoutChannelIdInfo sectionInfo = (TimeSectionWithoutChannelIdInfo) msg.obj;
                if (sectionInfo != null) {
                    mView.get().showWhiteLightSection(sectionInfo);
                } else {
                    mView.get().showWhiteLightError("");
                }
            } else {
                BusinessException be = (BusinessException) msg.obj;
                mView.get().showWhiteLightError(UniBusinessErrorTip.getErrorTip(be, mView.get().getContextInfo()));
            }
        }
    };

    /**
     * Receives setRingIndex results; only the first GearInfo is used, and its value becomes
     * gearValue. An empty list shows the loading state.
     */
    private DHBaseHandler countHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                int type = msg.arg1;
                List<GearInfo> result = (List<GearInfo>) msg.obj;
                if (result.size() > 0) {
                    gearValue = result.get(0).getValue();
                    mView.get().showWhiteLightCount(type, gearValue);
                } else {
                    mView.get().showWhiteLightLoading();
                }
            } else {
                mView.get().showWhiteLightLoading();
            }
        }
    };

    /**
     * Receives setRingType results and picks the text from the first bean. With no duration range
     * it shows getDuration with flag false. Otherwise a reDuration of "0" falls back to
     * getDuration, and any other reDuration gets an "s" suffix, so "30" becomes "30s", shown with
     * flag true.
     */
    private DHBaseHandler durationHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                int type = msg.arg1;
                List<WhiteLightDurationElementBean> result = (List<WhiteLightDurationElementBean>) msg.obj;
                if (result.size() > 0) {
                    WhiteLightDurationElementBean bean = result.get(0);
                    if (bean.getDurationRange().size() == 0) {
                        mView.get().showWhiteLightDuration(type, bean.getDuration(), false, bean);
                    } else {
                        String duration;
                        if ((bean.getReDuration()).equals("0")) {
                            duration = bean.getDuration();
                        } else {
                            duration = (bean.getReDuration()) + "s";
                        }
                        mView.get().showWhiteLightDuration(type, duration, true, bean);
                    }
                } else {
                    mView.get().showWhiteLightLevel(type);
                }
            } else {
                mView.get().showWhiteLightLevel(selectedIndex);
            }
        }
    };

    /**
     * Receives setRingVolume results; a null or empty list shows the brightness view, otherwise
     * the first bean's mode is stored in whiteLightMode and shown.
     */
    private DHBaseHandler brightnessHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                int type = msg.arg1;
                List<WhiteLightModeElementBean> result = (List<WhiteLightModeElementBean>) msg.obj;
                if (result == null) {
                    mView.get().showWhiteLightBrightness(type);
                } else {
                    if (result.size() > 0) {
                        WhiteLightModeElementBean bean = result.get(0);
                        whiteLightMode = bean.getMode();
                        mView.get().showWhiteLightPeriod(type, whiteLightMode);
                    } else {
                        mView.get().showWhiteLightBrightness(type);
                    }
                }
            } else {
                mView.get().showWhiteLightBrightness(selectedIndex);
            }
        }
    };

    /**
     * Receives setRingEnabled results and hides its progress dialog first; obj already holds the
     * effective switch state, not the raw call result.
     */
    private DHBaseHandler repeatHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                int type = msg.arg1;
                boolean isEnabled = (Boolean) msg.obj;
                mView.get().setWhiteLightRepeat(type, isEnabled);
            } else {
                mView.get().resetWhiteLight();
            }
        }
    };

    /**
     * Receives setRingIds results, one message for each channel that the reply contained, with the
     * channel in arg1.
     */
    private DHBaseHandler stateHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean isEnabled = (Boolean) msg.obj;
                int type = msg.arg1;
                mView.get().setWhiteLightState(type, isEnabled);
            } else {
                mView.get().clearWhiteLight();
            }
        }
    };


    public DeviceSettingPresenter(T mView) {
        super(mView);
    }

    // 为每个通道构造只含一个能力的查询参数
    private Map<String, List<String>> buildAbilityMap(List<Integer> channels, String ability) {
        // Every key shares the same one-element list instance, and duplicate channels collapse to
        // one key; for example [0, 2] with "linkageWhiteLight" gives {"0": [linkageWhiteLight],
        // "2": [linkageWhiteLight]}.
        Map<String, List<String>> map = new HashMap<>();
        List<String> abilities = new ArrayList<>();
        abilities.add(ability);
        for (Integer channel : channels) {
            map.put(String.valueOf(channel.intValue()), abilities);
        }
        return map;
    }

    // 读取能力开关：channel 为 -1 或无通道能力时取设备能力
    public static boolean isAbilityEnabled(String ability, int channel, AbilityStatusInfo info) {
        // The result is true only when the chosen map holds "on", compared case-insensitively; a
        // null info, a null map, a missing key or any other value gives false.
        if (info == null) {
            return false;
        }
        HashMap<String, String> abilityMap;
        if (channel == -1) {
            if (info.getDeviceMap() == null) {
                return false;
            }
            abilityMap = info.getDeviceMap();
        } else if (info.getChannelArray() != null) {
            abilityMap = info.getChannelArray().get(channel);
            if (abilityMap == null) {
                return false;
            }
        } else {
            if (info.getDeviceMap() == null) {
                return false;
            }
            abilityMap = info.getDeviceMap();
        }
        return "on".equalsIgnoreCase(abilityMap.get(ability));
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        if (bundle != null) {
            device = (Device) bundle.getSerializable("device");
            channelNum = bundle.getInt("channelNum", -1);
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        if (intent == null) return;
        device = (Device) intent.getSerializableExtra("device");
        channelNum = intent.getIntExtra("channelNum", -1);
        // Must follow the device assignment because isWhiteLightSupported reads the device through
        // getDevice().
        ringEnabled = isWhiteLightSupported();
        // Picks the channel whose number equals channelNum, using firstOrNull with matchesChannel as
        // the predicate.
        channel = (Channel) CollectionsKt.firstOrNull(
                device.getChannelList(),
                (Function1<Channel, Boolean>) channel -> matchesChannel(channel)
        );
    }

    /**
     * Reads the current channelNum each time the predicate runs, so it depends on the assignment
     * made just before firstOrNull.
     */
    private Boolean matchesChannel(Channel channel) {
        return channel.getNum() == channelNum;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * Replaces the device used by later tasks without recomputing channel or ringEnabled.
     */
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void updateRingtone(int channel, String model, int type) {
        // The model argument is passed through as the device identifier for setGear on the
        // "bright" gear, with a 15 s timeout; gearValue is stored before the message is posted so
        // rangeHandler shows the new value.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(rangeHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean isOk = ProviderManager.getSassProvider().setGear(model, String.valueOf(channel), "bright", type, 15000);
                if (isOk) {
                    gearValue = type;
                }
                Handler handler = getHander();
                if (handler != null) {
                    // arg1 and arg2 both carry the channel, and rangeHandler reads arg1 as the
                    // view's item type.
                    handler.obtainMessage(1, channel, channel, isOk).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void loadRingtones() {
        Device device = this.device;
        if (device == null || device.getCloudDevice() == null) {
            return;
        }
        Handler handler = new LCBusinessHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    if (!TextUtils.isEmpty(result)) {
                        mView.get().showWhiteLightMode(true, result);
                    } else {
                        mView.get().showWhiteLightMode(false, "");
                    }
                } else {
                    mView.get().showWhiteLightMode(false, "");
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                int channel;
                String result = "";
                // Non-PaaS devices use the cloud API and send the channel only for an NVR with a
                // real channel, otherwise an empty string; PaaS devices always send a channel,
                // with -1 mapped to "0".
                if (!DeviceEntityExtensionKt.supportPaasDevice(DeviceSettingPresenter.this.device)) {
                    if (DeviceSettingPresenter.this.device.getCloudDevice().isNVRDevice() && channelNum != -1) {
                        result = DeviceCloudApi.getRingPlayTimes(DeviceSettingPresenter.this.device.getCloudDevice().getSN(), String.valueOf(channelNum));
                    } else {
                        result = DeviceCloudApi.getRingPlayTimes(DeviceSettingPresenter.this.device.getCloudDevice().getSN(), "");
                    }
                } else {
                    if (channelNum == -1) {
                        channel = 0;
                    } else {
                        channel = channelNum;
                    }
                    result = DeviceApi.getRingPlayTimes(DeviceSettingPresenter.this.device.getCloudDevice().getSN(), String.valueOf(channel), Device.RelateType.device.name());
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        // Unlike the other requests here, this one runs on the RxThread thread pool.
        rxThread.createThreadWithThreadPool(task);
    }

    @Override
    public void applyRingtone(RingstoneConfig config) {
        // Only stores the config locally; no request is sent.
        this.ringConfig = config;
    }

    @Override
    public void setRingType(int channel) {
        this.selectedIndex = channel;
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(durationHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> param1 = new ArrayList<>();
                param1.add("");
                List<Integer> param2 = new ArrayList<>();
                param2.add(channel);
                List<WhiteLightDurationElementBean> result = ProviderManager.getSassProvider().queryWhiteLightTime(device.getIp(), param2.get(0), DeviceConstantHelper.WHITE_LIGHT_TIME, param1, 60000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, channel, channel, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public int getRingDuration() {
        // Returns the last gear recorded by updateRingtone or countHandler, or 0 before either has
        // run.
        return gearValue;
    }
    @Override
    public boolean isRingEnabled() {
        return ringEnabled;
    }
    @Override
    public RingstoneConfig getConfig() {
        return ringConfig;
    }
    @Override
    public int getRingType() {
        // Returns the channel number, not a ring type; -1 when no channel was given.
        return channelNum;
    }
    @Override
    public String getRingName(RingstoneConfig config) {
        // An out-of-range index gives "": with two entries, index 2 or -1 returns an empty string.
        List<RingstoneConfig.RingBean> list = config.getList();
        int index = config.getRingIndex();
        if (list == null || list.size() <= index || index < 0) {
            return "";
        }
        RingstoneConfig.RingBean bean = list.get(index);
        // Every ".aac" in the name is removed, so "chime.aac" becomes "chime".
        return bean.getName().replace(".aac", "");
    }
    @Override
    public void showRingLoading() {
        // Asks for the ringtone list of the cloud device, passing a channel only for an NVR with
        // channelNum not -1; a reply is posted only on success.
        Device device = this.device;
        if (device == null || device.getCloudDevice() == null) {
            return;
        }
        DeviceEntity cloudEntity = device.getCloudDevice();
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(ringConfigHandler) {
            @Override
            public void doTask() throws BusinessException {
                String channel = "";
                if (cloudEntity != null && cloudEntity.isNVRDevice()) {
                    if (channelNum != -1) {
                        channel = String.valueOf(channelNum);
                    }
                }
                RingstoneConfig result = DeviceApi.getDeviceRingtoneList(DeviceSettingPresenter.this.device.getCloudDevice().getSN(), channel, Device.RelateType.device.name());
                Handler handle = getHander();
                if (handle != null) {
                    handle.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }
    @Override
    public Channel getRingChannel(int channel) {
        // Returns the first channel whose number equals the argument, or null; device must already
        // be set.
        return (Channel) CollectionsKt.firstOrNull(
                device.getChannelList(),
                (Function1<Channel, Boolean>) val -> channelNumEquals(channel, val)
        );
    }
    private static Boolean channelNumEquals(int channel, Channel channel1) {
        return channel1.getNum() == channel;
    }
    @Override
    public void setRingVolume(int index) {
        // Queries the white-light mode for the channel given as a string, with a 60 s timeout; the
        // index is kept in selectedIndex so the failure branch can still name it.
        this.selectedIndex = index;
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(brightnessHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> param1 = new ArrayList<>();
                param1.add(DeviceConstantHelper.WHITE_LIGHT);
                List<String> param2 = new ArrayList<>();
                param2.add(String.valueOf(index));
                List<WhiteLightModeElementBean> result = ProviderManager.getSassProvider().queryWhiteLightMode(device.getIp(), param2.get(0), param1, 60000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, index, index, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setRingEnabled(int channel, boolean isEnabled) {
        // The progress dialog opened here is closed by repeatHandler when the reply arrives.
        DeviceSettingPresenter.this.mView.get().showProgressDialog(StringRes2.common_waiting, false);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(repeatHandler) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo param = new AbilityStatusInfo();
                HashMap<String, String> map = new HashMap<>();
                // Only linkageWhiteLight for this one channel is written, through the channel
                // array; the device map is left unset.
                map.put("linkageWhiteLight", isEnabled ? "on" : "off");
                SparseArray<HashMap<String, String>> sparseArray = new SparseArray<>();
                sparseArray.put(channel, map);
                param.setChannelArray(sparseArray);
                // 设置能力是否启用
                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(device.getIp(), String.valueOf(channel), param, 15000);
                Handler handler = getHander();
                if (handler != null) {
                    // Sends the switch state the device now has: the requested value when the
                    // write succeeds, and its opposite when it fails, so a rejected true comes
                    // back as false.
                    handler.obtainMessage(1, channel, channel, result ? isEnabled : !isEnabled).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void saveRing() {
        // Queries linkageSiren for the current channel, sending -1 as 0.
        int channel;

        if (channelNum == -1) {
            channel = 0;
        } else {
            channel = channelNum;
        }
        // Bound to the calling thread's looper, so the reply is handled on the thread that called
        // saveRing.
        Handler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                boolean result = false;
                boolean repeatable = false;
                // result becomes true only when the query returned; repeatable is true only when
                // isAbilityEnabled finds "on" for the channel or falls back to the device map.
                if (msg.what == 1) {
                    AbilityStatusInfo enableInfo = (AbilityStatusInfo) msg.obj;
                    repeatable = isAbilityEnabled("linkageSiren", channel, enableInfo);
                    result = true;
                }
                // The view reference is checked here because the reply may arrive after the view
                // has gone.
                if (mView != null && mView.get() != null) {
                    mView.get().showWhiteLightSwitches(result, false, repeatable);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> param = new ArrayList<>();
                param.add("linkageSiren");
                HashMap<String, List<String>> channelList = new HashMap<>();
                channelList.put(String.valueOf(channel), param);
                // 查询能力是否启用
                AbilityStatusInfo result = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), param, channelList, 15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setRingIds(List<Integer> channels) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(stateHandler) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getIp(), null, buildAbilityMap(channels, "linkageWhiteLight"), 15000);
                Handler handler = getHander();
                if (handler != null && info != null && info.getChannelArray() != null) {
                    for (Integer item : channels) {
                        int channelId = item;
                        if (info.getChannelArray().get(channelId) != null) {
                            HashMap<String, String> channelMap = info.getChannelArray().get(channelId);
                            handler.obtainMessage(1, channelId, channelId, "on".equalsIgnoreCase(channelMap.get("linkageWhiteLight"))).sendToTarget();
                        }
                    }
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setRingName(String deviceId, int channel) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(sectionHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> params = new ArrayList<>();
                params.add(DeviceConstantHelper.WHITE_LIGHT);
                TimeSectionWithoutChannelIdInfo result;
                if (device.getCloudDevice().isNVRDevice() && channel != -1) {
                    result = ProviderManager.getSassProvider().getNvrWhiteLightScheduleTime(deviceId, String.valueOf(channel), params, 60000);
                } else {
                    String channelId;
                    if (device.getCloudDevice().hasAbility("MultiFlag")) {
                        channelId = channel == -1 ? "0" : String.valueOf(channel);
                    } else {
                        channelId = "";
                    }
                    result = ProviderManager.getSassProvider().getWhiteLightScheduleTime(deviceId, channelId, params, 60000);
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setRingIndex(int index) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(countHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> my_params = new ArrayList<>();
                my_params.add("bright");
                List<GearInfo> tgears = ProviderManager.getSassProvider().getGear(device.getIp(), String.valueOf(index), my_params, 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, index, index, tgears).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void playRingtone() {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(enabledHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean isOk = ProviderManager.getSassProvider().getTransferEnable(device.getIp(), String.valueOf(channelNum == -1 ? 0 : channelNum), "linkDevAlarm", 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, isOk).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }
    @Override
    public void uploadRingtone(int channel, String sn, String duration, boolean hasSuffix) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(nameHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> param1 = new ArrayList<>();
                param1.add(channel);
                boolean isOk = ProviderManager.getSassProvider().setWhiteLightTime(sn, param1.get(0), DeviceConstantHelper.WHITE_LIGHT_TIME, duration, 60000, hasSuffix);
                if (isOk) {
                    whiteLightName = hasSuffix ? duration + "s" : duration;
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, channel, channel, isOk).sendToTarget();
                }
            }
        };
        this.rxThread.createThread(task);
    }

    @Override
    public void renameRingtone(int channel, String sn, String mode) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(itemHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> param1 = new ArrayList<>();
                param1.add(String.valueOf(channel));
                boolean isOk = ProviderManager.getSassProvider().setWhiteLightMode(sn, param1.get(0), DeviceConstantHelper.WHITE_LIGHT, mode, 60000);
                if (isOk) {
                    whiteLightMode = mode;
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, channel, channel, isOk).sendToTarget();
                }
            }
        };
        this.rxThread.createThread(task);
    }

    @Override
    public void setRingMute(boolean isEnabled) {
        DeviceSettingPresenter.this.mView.get().showProgressDialog(StringRes2.common_waiting, false);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(autoHandler) {
            @Override
            public void doTask() throws BusinessException {
                String channel = "";
                // Unlike playRingtone, a channelNum of -1 is sent here as an empty string, not as
                // "0".
                if (channelNum == -1) {
                    channel = "";
                } else {
                    channel = String.valueOf(channelNum);
                }
                ProviderManager.getSassProvider().transferSetEnable(device.getIp(), channel, "linkDevAlarm", isEnabled, 15000);
                Handler handler = getHander();
                if (handler != null) {
                    // The message carries the requested state, not a value returned by
                    // transferSetEnable, so a write that returns still reports isEnabled.
                    handler.obtainMessage(1, isEnabled).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setRingRepeat(boolean isEnabled) {
        // Shows the new switch value in a busy state before the request; the handler then clears
        // the busy flag and keeps the value on success, or reverts it on failure.
        mView.get().showWhiteLightSwitches(true, true, isEnabled);
        Handler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        mView.get().showWhiteLightSwitches(true, false, isEnabled);
                    } else {
                        mView.get().showToastInfo(StringRes2.setting_failed, 0);
                        mView.get().showWhiteLightSwitches(true, false, !isEnabled);
                    }
                } else {
                    BusinessException be = (BusinessException) msg.obj;

                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(be, mView.get().getContextInfo()), 0);
                    mView.get().showWhiteLightSwitches(true, false, !isEnabled);

                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // linkageSiren is written both as a device ability and for the one channel (-1
                // sent as 0), with a 30 s timeout.
                int channel = channelNum == -1 ? 0 : channelNum;
                AbilityStatusInfo param = new AbilityStatusInfo();
                HashMap<String, String> map = new HashMap<>();
                map.put("linkageSiren", isEnabled ? "on" : "off");
                param.setDeviceMap(map);
                SparseArray<HashMap<String, String>> sparseArray = new SparseArray<>();
                HashMap<String, String> channelMap = new HashMap<>();
                channelMap.put("linkageSiren", isEnabled ? "on" : "off");
                sparseArray.put(channel, channelMap);
                param.setChannelArray(sparseArray);
                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(channel), param, 30000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    public boolean isWhiteLightSupported() {
        // True when the device reports the ChnWhiteLight channel ability according to
        // isDualEyeAndSupportChannelAbility.
        return DeviceExtensionKt.isDualEyeAndSupportChannelAbility(getDevice(), "ChnWhiteLight");
    }

    public void loadGearConfig() {
        // Reads the "rblf" gear of the cloud device for the current channel (-1 sent as 0); the
        // first entry's real value turns the timer on, and an empty list or failure turns it off
        // with 0.
        Device device = this.device;
        if (device == null || device.getCloudDevice() == null) {
            return;
        }
        int tchannel = channelNum == -1 ? 0 : channelNum;
        // Bound to the main looper, so the view can be updated directly in handleBusiness.
        LCBusinessHandler gearHandler = new LCBusinessHandler(mView.get().getContextInfo(), Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    List<GearInfo> mgears = (List<GearInfo>) msg.obj;
                    if (mgears.size() > 0) {
                        int tvalue = mgears.get(0).getRealValue();
                        mView.get().setWhiteLightTimer(true, tvalue);
                    } else {
                        mView.get().setWhiteLightTimer(false, 0);
                    }
                } else {
                    mView.get().setWhiteLightTimer(false, 0);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(gearHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> params = new ArrayList<>();
                params.add("rblf");
                List<GearInfo> gears = DeviceApi.getGearConfig(DeviceSettingPresenter.this.device.getCloudDevice().getSN(), String.valueOf(tchannel), params);
                gearHandler.obtainMessage(1, gears).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    public void setGearValue(int value) {
        // Writes the "rblf" gear as a string; on success the view shows the written value, without
        // reading it back.
        Device device = this.device;
        if (device == null || device.getCloudDevice() == null) {
            return;
        }
        // Closed by setHandler on both success and failure.
        mView.get().showProgressDialog();

        int tchannel = channelNum == -1 ? 0 : channelNum;
        LCBusinessHandler setHandler = new LCBusinessHandler(mView.get().getContextInfo(), Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Boolean success = (Boolean) msg.obj;
                    if (success) {
                        mView.get().showToastInfo(StringRes2.setting_success);
                        mView.get().setWhiteLightTimer(true, value);
                    } else {
                        mView.get().showToastInfo(StringRes2.setting_failed);
                    }
                } else {
                    // A failure message carries a BusinessException, which is turned into a tip
                    // for the view's context.
                    mView.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()),
                            0
                    );
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(setHandler) {
            @Override
            public void doTask() throws BusinessException {

                boolean success = DeviceApi.setGearConfig(DeviceSettingPresenter.this.device.getCloudDevice().getSN(), String.valueOf(tchannel), "rblf", String.valueOf(value));

                setHandler.obtainMessage(1, success).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    public void setChannelNum(int channelNum) {
        // Changes only the number used by later requests; channel and ringEnabled keep the values
        // from dispatchIntentData.
        this.channelNum = channelNum;
    }


}
