/*
 * Reads and writes the white-light settings of one device channel for a TimeSectionView:
 * brightness gear, mode, duration, schedule and white-light linkage. Each request method builds
 * the channel parameters and runs a SaaS provider call in a BaseRxOnSubscribe task on the
 * RxThread. The task posts what 1 with the result to the handler field bound to it, and that
 * handler turns the result into view calls. dispatchIntentData has to run first, because the
 * requests read device, channelNum and isDualEyeChannel. Successful sets store the new gear, mode
 * or time in fields before posting, so the handlers show the stored value.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import ability.ChannelSettingsPresenter;
import ability.TimeSectionView;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightModeElementBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import resources6.StringRes2;

public class WhiteLightPresenter<T extends TimeSectionView> extends BasePresenter<T> implements ChannelSettingsPresenter{



    /**
     * Each request method creates a fresh task tied to one of the handler fields below and hands
     * it to this runner.
     */
    private RxThread rxThread = new RxThread();

    private Device device;

    private Channel channel;

    /**
     * Gear of the "bright" setting. It is set from the first queried GearInfo, from the argument
     * after setGear returns true, or directly by setChannelType without any request.
     */
    private int gear;

    /**
     * Channel number from the intent, 0 if absent. The linkage query, the linkage set and
     * buildChannelParam use it as is, not through getRequestChannelNum.
     */
    private int channelNum;

    /**
     * From the intent flag IS_DUAL_EYE_CHANNEL_ABILITY; when true, getRequestChannelNum always
     * returns channelNum.
     */
    private boolean isDualEyeChannel;

    /**
     * Taken from the first queried mode element, or from remark once setWhiteLightMode returns
     * true; setModeHandler passes it to showTimeName.
     */
    private String mode;

    /**
     * Written only after setWhiteLightTime returns true, then read by setTimeHandler for
     * showTimeError.
     */
    private String time;

    /**
     * Result of checkChannelStatus: true when the channel's linkageWhiteLight value is on. Any
     * non-1 message clears the time section. When the status has no entry for the channel, doTask
     * posts nothing, so this handler gets no message from it.
     */
    private DHBaseHandler queryLinkageHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean isEnabled = (boolean) msg.obj;
                mView.get().setTimeEnabled(isEnabled);
            } else {
                mView.get().clearTimeSection();
            }
        }
    };

    /**
     * Result of setChannelOnline. It closes the wait dialog opened there on both branches; what 1
     * carries the requested on/off value, and any other message resets the time section.
     */
    private DHBaseHandler setLinkageHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean isEnabled = (boolean) msg.obj;
                mView.get().setTimeWeekEnabled(isEnabled);
            } else {
                mView.get().resetTimeSection();
            }
        }
    };

    /**
     * Result of loadChannel. Only the first GearInfo counts: a list of gears 3 then 5 sets gear to
     * 3. An empty list or a non-1 message calls showTimeLoading instead.
     */
    private DHBaseHandler queryGearHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                List<GearInfo> gearInfoList = (List<GearInfo>) msg.obj;
                if(gearInfoList.size() > 0){
                    gear = gearInfoList.get(0).getValue();
                    mView.get().setTimeSectionIndex(gear);
                } else {
                    mView.get().showTimeLoading();
                }
            } else {
                mView.get().showTimeLoading();
            }
        }
    };

    /**
     * Result of setChannelName; when setSuccess is true, gear already holds the new value because
     * doTask assigns it before posting.
     */
    private DHBaseHandler setGearHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean setSuccess = (boolean) msg.obj;
                if(setSuccess){
                    mView.get().showTimeDuration(gear);
                } else {
                    mView.get().showTimeEmpty();
                }
            } else {
                mView.get().showTimeEmpty();
            }
        }
    };

    /**
     * Result of refreshChannel. A null list, an empty list and a non-1 message all end in
     * hideTimeLoading; otherwise the first element's mode is stored and shown.
     */
    private DHBaseHandler queryModeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                List<WhiteLightModeElementBean> elementBeanList = (List<WhiteLightModeElementBean>) msg.obj;
                if(elementBeanList == null){
                    mView.get().hideTimeLoading();
                    return;
                }
                if(elementBeanList.size() > 0){
                    mode = elementBeanList.get(0).getMode();
                    mView.get().showTimeDate(mode);
                } else {
                    mView.get().hideTimeLoading();
                }
            } else {
                mView.get().hideTimeLoading();
            }
        }
    };

    /**
     * Result of deleteChannel: only the first element's duration is shown, and an empty list or a
     * non-1 message calls saveTimeSection.
     */
    private DHBaseHandler queryDurationHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                List<WhiteLightDurationElementBean> elementBeanList = (List<WhiteLightDurationElementBean>) msg.obj;
                if(elementBeanList.size() > 0){
                    mView.get().showTimeStart(elementBeanList.get(0).getDuration());
                } else {
                    mView.get().saveTimeSection();
                }
            } else {
                mView.get().saveTimeSection();
            }
        }
    };

    /**
     * Result of setChannelRemark. A null schedule calls showTimeEnd with an empty message; a non-1
     * message shows the BusinessException's tip, resolved against the view's context.
     */
    private DHBaseHandler queryScheduleHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                TimeSectionWithoutChannelIdInfo sectionWithoutChannelIdInfo = (TimeSectionWithoutChannelIdInfo) msg.obj;
                if(sectionWithoutChannelIdInfo != null){
                    mView.get().showTimeSection(sectionWithoutChannelIdInfo);
                } else {
                    mView.get().showTimeEnd("");
                }
            } else {
                BusinessException businessException = (BusinessException) msg.obj;
                mView.get().showTimeEnd(UniBusinessErrorTip.getErrorTip(businessException, mView.get().getContextInfo()));
            }
        }
    };

    /**
     * Result of updateChannelInfo; a false result and a non-1 message both call loadTimeSection.
     */
    private DHBaseHandler setModeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean setSuccess = (boolean) msg.obj;
                if(setSuccess){
                    mView.get().showTimeName(mode);
                } else {
                    mView.get().loadTimeSection();
                }
            } else {
                mView.get().loadTimeSection();
            }
        }
    };

    /**
     * Result of setChannelUser: shows the stored time when the set returned true, otherwise calls
     * loadTimeSection.
     */
    private DHBaseHandler setTimeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean setSuccess = (boolean) msg.obj;
                if(setSuccess){
                    mView.get().showTimeError(time);
                } else {
                    mView.get().loadTimeSection();
                }
            } else {
                mView.get().loadTimeSection();
            }
        }
    };


    public WhiteLightPresenter(T presenterView) {
        super(presenterView);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        if(bundle != null){
            device = (Device) bundle.getSerializable("device");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        // The intent must carry a device extra, because its channel list is read without a check.
        // channel stays null when no channel's number equals channelNum.
        if(intent != null){
            device = (Device) intent.getSerializableExtra("device");
            isDualEyeChannel = intent.getBooleanExtra("IS_DUAL_EYE_CHANNEL_ABILITY", false);
            channelNum = intent.getIntExtra("channelNum", 0);
            channel = CollectionsKt.firstOrNull(device.getChannelList(), (channel1) -> isCurrentChannel(channel1));
            LogUtil.i("blue", "WhitelightConfigPresenter isUseChannelAbility = " + isDualEyeChannel + ", channelId = " + channelNum);
        }
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public Channel getChannel() {
        return channel;
    }

    private Boolean isCurrentChannel(Channel channel) {
        return channel.getNum() == channelNum;
    }

    @Override
    public boolean isChannelEnabled() {
        return isDualEyeChannel;
    }

    // Multi-flag devices are addressed with -1 unless the channel ability is used
    private int getRequestChannelNum(){
        // Example: channelNum 2 on a device with MultiFlag gives -1 when isDualEyeChannel is false
        // and 2 when it is true; without MultiFlag it gives 2 either way. device must already be
        // set.
        return (isDualEyeChannel || !device.getCloudDevice().hasAbility("MultiFlag"))? channelNum : -1;
    }

    @Override
    public void loadChannel() {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(queryGearHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Asks for the single gear named "bright" on the request channel, sent as a string
                // id, e.g. "-1" for a multi-flag device without the channel ability.
                List<String> names = new ArrayList<>();
                names.add("bright");
                List<String> channelIds = new ArrayList<>();
                channelIds.add(String.valueOf(getRequestChannelNum()));
                List<GearInfo> gearInfos = ProviderManager.getSassProvider().getGear(device.getIp(), channelIds.get(0), names, 15000);
                // When getHander returns null nothing is posted, so no view call follows the
                // request.
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, gearInfos).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setChannelType(int type) {
        // Local only: nothing is sent to the device, and a later loadChannel result overwrites it.
        this.gear = type;
    }

    @Override
    public int getConfig() {
        return gear;
    }

    @Override
    public void setChannelName(String devSn, int gear) {
        BaseRxOnSubscribe setTask = new BaseRxOnSubscribe(setGearHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> channelIds = new ArrayList<>();
                channelIds.add(String.valueOf(getRequestChannelNum()));
                boolean result = ProviderManager.getSassProvider().setGear(devSn, channelIds.get(0), "bright", gear, 15000);
                if(result){
                    // Assigned on the worker before posting so showTimeDuration in setGearHandler
                    // sees the new gear; a false result keeps the previous value.
                    WhiteLightPresenter.this.gear = gear;
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(setTask);
    }

    @Override
    public void refreshChannel() {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(queryModeHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> queryTypes = new ArrayList<>();
                queryTypes.add(DeviceConstantHelper.WHITE_LIGHT_MODE);
                List<String> channelIds = new ArrayList<>();
                channelIds.add(String.valueOf(getRequestChannelNum()));
                // Queries the WHITE_LIGHT_MODE type by device IP for the request channel; the list
                // may be null, which queryModeHandler handles.
                List<WhiteLightModeElementBean> wlModeRestGetElementList = ProviderManager.getSassProvider().queryWhiteLightMode(device.getIp(), channelIds.get(0), queryTypes, 60000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, wlModeRestGetElementList).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setChannelRemark(String devSn) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(queryScheduleHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> queryTypes = new ArrayList<>();
                queryTypes.add(DeviceConstantHelper.WHITE_LIGHT_MODE);
                TimeSectionWithoutChannelIdInfo wlScheduleTimeSection = null;
                // An NVR device with channelNum other than -1 uses the NVR call with channelNum
                // itself. Otherwise a MultiFlag device sends channelNum, or "0" when it is -1, and
                // any other device sends "". For example, channelNum 3 on a non-NVR MultiFlag
                // device sends "3". getRequestChannelNum is not used here, so isDualEyeChannel has
                // no effect.
                if(device.getCloudDevice().isNVRDevice() && channelNum != -1){
                    wlScheduleTimeSection = ProviderManager.getSassProvider().getNvrWhiteLightScheduleTime(devSn, String.valueOf(channelNum), queryTypes,60000);
                } else {
                    String channelIds = device.getCloudDevice().hasAbility("MultiFlag")? (channelNum == -1) ? "0" : String.valueOf(channelNum) : "";
                    wlScheduleTimeSection = ProviderManager.getSassProvider().getWhiteLightScheduleTime(devSn, channelIds, queryTypes,60000);
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, wlScheduleTimeSection).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void updateChannelInfo(String devSn, String remark) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(setModeHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> channelIds = new ArrayList<>();
                channelIds.add(String.valueOf(getRequestChannelNum()));
                // remark is sent as the new mode value and kept in mode only when the call returns
                // true.
                boolean result = ProviderManager.getSassProvider().setWhiteLightMode(devSn, channelIds.get(0), DeviceConstantHelper.WHITE_LIGHT_MODE, remark, 60000);
                if(result){
                    mode = remark;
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
    public void deleteChannel() {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(queryDurationHandler) {
            @Override
            public void doTask() throws BusinessException {
                // This query takes a date list holding one empty string and an Integer channel id,
                // unlike the String ids of the gear and mode calls.
                List<String> currentDates = new ArrayList<>();
                currentDates.add("");
                List<Integer> channelIds = new ArrayList<>();
                channelIds.add(getRequestChannelNum());
                List<WhiteLightDurationElementBean> wlDurationRestGetElementList = ProviderManager.getSassProvider().queryWhiteLightTime(device.getIp(), channelIds.get(0), DeviceConstantHelper.WHITE_LIGHT_TIME, currentDates,60000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, wlDurationRestGetElementList).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void setChannelUser(String devSn, String remark) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(setTimeHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> channelIds = new ArrayList<>();
                channelIds.add(getRequestChannelNum());
                // remark is the new time value; the trailing false is passed unchanged to the
                // provider.
                boolean result = ProviderManager.getSassProvider().setWhiteLightTime(devSn, channelIds.get(0), DeviceConstantHelper.WHITE_LIGHT_TIME, remark, 60000, false);
                if(result){
                    time = remark;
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
    public void setChannelOnline(boolean isOn) {
        // This dialog is closed by setLinkageHandler on both branches.
        mView.get().showProgressDialog(StringRes2.waitMessage, false);
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(setLinkageHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Builds a per-channel map keyed by the raw channelNum. For example, isOn true on
                // channel 1 gives {1: {linkageWhiteLight=on}}.
                AbilityStatusInfo statusInfo = new AbilityStatusInfo();
                HashMap<String, String> channelMap = new HashMap<>();
                channelMap.put("linkageWhiteLight", isOn ? "on" : "off");
                SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
                channelArray.put(channelNum, channelMap);
                statusInfo.setChannelArray(channelArray);
                // The call's return value is not read. Reaching the next line only means it did
                // not throw, so the handler receives the requested isOn rather than a re-read
                // state.
                ProviderManager.getSassProvider().abilityEnableConfig(device.getIp(), String.valueOf(channelNum), statusInfo, 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, isOn).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void checkChannelStatus() {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(queryLinkageHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Asks only for linkageWhiteLight on channelNum through buildChannelParam, passing
                // null as the second argument.
                AbilityStatusInfo statusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getIp(), null, buildChannelParam("linkageWhiteLight"), 15000);
                Handler handler = getHander();
                // Posts only when the status, its channel array and this channel's entry all
                // exist. A missing linkageWhiteLight key yields false, and "ON" counts as on
                // because the comparison ignores case.
                if (handler != null && statusInfo != null
                        && statusInfo.getChannelArray() != null
                        && statusInfo.getChannelArray().get(channelNum) != null) {
                    HashMap<String, String> channelArray = statusInfo.getChannelArray().get(channelNum);
                    handler.obtainMessage(1,
                            "on".equalsIgnoreCase(channelArray.get("linkageWhiteLight"))).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Builds a one-entry map. For example, channelNum 2 with "linkageWhiteLight" gives {"2":
     * ["linkageWhiteLight"]}.
     */
    Map<String, List<String>> buildChannelParam(String functionName) {
        Map<String, List<String>> channelMap = new HashMap<>();
        List<String> ablityParam = new ArrayList<>();
        ablityParam.add(functionName);
        channelMap.put(String.valueOf(channelNum), ablityParam);
        return channelMap;
    }
}
