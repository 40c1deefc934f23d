/*
 * Reads and writes one device channel's white light settings (brightness gear, mode, on-duration,
 * schedule and linkage switch) through the provider from ProviderManager.getSassProvider(). Each
 * public action wraps one blocking provider call in a BaseRxOnSubscribe started on rxThread. The
 * worker posts its result with what 1 to a dedicated DHBaseHandler, which turns it into a view
 * callback. Setters store the accepted value in gear, mode or duration before posting, so the
 * handler reports that field. dispatchIntentData must run first, because every provider call reads
 * device and channelNum.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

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

import app.resources2.StringRes2;

import app.contract2.ChannelPresenter;
import app.contract2.TimeSectionView;

public class WhiteLightConfigPresenter<T extends TimeSectionView>
        extends BasePresenter<T> implements ChannelPresenter {
    /**
     * Last known brightness gear. It is filled from showDetail's result, a successful
     * setChannelName, or setType, and getConfig returns it.
     */
    private int gear;
    /**
     * Written after a mode query or a successful setCredentials; setModeHandler reads it to report
     * the new mode.
     */
    private String mode;
    /**
     * Written only by a successful updateCredentials; durationHandler shows queried durations
     * without storing them here.
     */
    private String duration;
    private Device device;
    private RxThread rxThread;
    /**
     * Read from the intent and returned by isConfigured; when true, resolveChannelId always uses
     * channelNum.
     */
    private boolean dualEyeChannelAbility;
    /**
     * Defaults to 0 when the intent has no channelNum extra; setAddress treats -1 specially.
     */
    private int channelNum;
    private Channel channel;
    /**
     * Receives messages only from disconnect, whose worker posts nothing when the query has no
     * entry for channelNum, so neither view callback fires in that case.
     */
    private DHBaseHandler linkageStatusHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean isEnable = (boolean) msg.obj;
                WhiteLightConfigPresenter.this.mView.get().showLinkageState(isEnable);
            } else {
                WhiteLightConfigPresenter.this.mView.get().onLinkageStateFailed();
            }
        }
    };

    // Multi-channel devices without dual-eye channel ability are addressed with -1
    private int resolveChannelId(){
        // Example: channelNum 2 on a device with MultiFlag and no dual-eye ability yields -1; the
        // same device with dual-eye ability, or any device lacking MultiFlag, yields 2.
        if (dualEyeChannelAbility || !device.getCloudDevice().hasAbility("MultiFlag")){
            return channelNum;
        }
        return -1;
    }

    /**
     * Closes the progress dialog opened by setOnline before reporting, on both branches.
     */
    private DHBaseHandler setLinkageHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            WhiteLightConfigPresenter.this.mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean isEnable = (boolean) msg.obj;
                WhiteLightConfigPresenter.this.mView.get().onLinkageStateSet(isEnable);
            } else {
                WhiteLightConfigPresenter.this.mView.get().onLinkageStateSetFailed();
            }
        }
    };
    private DHBaseHandler gearHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                List<GearInfo> bright = (List<GearInfo>) msg.obj;
                // Only the first GearInfo is used; its value replaces gear so getConfig returns it
                // afterwards, and an empty list counts as failure.
                if (bright.size() > 0) {
                    gear = bright.get(0)
                            .getValue();
                    WhiteLightConfigPresenter.this.mView.get().showGear(gear);
                } else {
                    WhiteLightConfigPresenter.this.mView.get().onGearFailed();
                }
            } else {
                WhiteLightConfigPresenter.this.mView.get().onGearFailed();
            }
        }
    };
    private DHBaseHandler setGearHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean isOk = (boolean) msg.obj;
                // false means the provider refused the value; gear still holds the previous value,
                // because setChannelName overwrites it only on success.
                if (isOk){
                    WhiteLightConfigPresenter.this.mView.get().onGearSet(gear);
                }else{
                    WhiteLightConfigPresenter.this.mView.get().onGearSetFailed();
                }
            } else {
                WhiteLightConfigPresenter.this.mView.get().onGearSetFailed();
            }
        }
    };
    private DHBaseHandler modeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                List<WhiteLightModeElementBean> modeElementList = (List<WhiteLightModeElementBean>) msg.obj;
                // A null or an empty list both count as failure; otherwise the first element's
                // mode is stored in mode and shown.
                if(modeElementList == null){
                    WhiteLightConfigPresenter.this.mView.get().onModeFailed();
                    return;
                }
                if (modeElementList.size() > 0) {
                    mode = modeElementList.get(0).getMode();
                    WhiteLightConfigPresenter.this.mView.get().showMode(mode);
                } else {
                    WhiteLightConfigPresenter.this.mView.get().onModeFailed();
                }
            } else {
                WhiteLightConfigPresenter.this.mView.get().onModeFailed();
            }
        }
    };
    private DHBaseHandler durationHandler = new DHBaseHandler(mView) {

        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                List<WhiteLightDurationElementBean> durationElementList = (List<WhiteLightDurationElementBean>) msg.obj;
                // Only the first element's duration is shown; an empty list reports failure.
                if (durationElementList.size() > 0) {
                    WhiteLightConfigPresenter.this.mView.get().showDuration(
                            durationElementList.get(0)
                                    .getDuration());
                } else {
                    WhiteLightConfigPresenter.this.mView.get().onDurationFailed();
                }
            } else {
                WhiteLightConfigPresenter.this.mView.get().onDurationFailed();
            }
        }
    };
    private DHBaseHandler scheduleHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                TimeSectionWithoutChannelIdInfo timeSectionWithoutChannelIdInfo = (TimeSectionWithoutChannelIdInfo) msg.obj;
                // A null result on the success path fails with an empty message; the else branch
                // expects msg.obj to hold a BusinessException and turns it into text using the
                // view's context.
                if (timeSectionWithoutChannelIdInfo != null) {
                    WhiteLightConfigPresenter.this.mView.get().showSchedule(timeSectionWithoutChannelIdInfo);
                } else {
                    WhiteLightConfigPresenter.this.mView.get().onScheduleFailed("");
                }
            } else {
                BusinessException exception = (BusinessException) msg.obj;
                WhiteLightConfigPresenter.this.mView.get().onScheduleFailed(UniBusinessErrorTip.getErrorTip(exception,
                        WhiteLightConfigPresenter.this.mView.get().getContextInfo()));
            }
        }
    };
    private DHBaseHandler setModeHandler = new DHBaseHandler(mView){

        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean isOk = (boolean) msg.obj;
                // Reports the mode stored by setCredentials, which changes only when the provider
                // call returned true.
                if (isOk){
                    WhiteLightConfigPresenter.this.mView.get().onModeSet(mode);
                }else{
                    WhiteLightConfigPresenter.this.mView.get().onModeSetFailed();
                }
            } else {
                WhiteLightConfigPresenter.this.mView.get().onModeSetFailed();
            }
        }
    };
    private DHBaseHandler setDurationHandler = new DHBaseHandler(mView){
        @Override
        protected void handleBusiness(Message msg) {
            if (msg.what == 1) {
                boolean isOk = (boolean) msg.obj;
                if (isOk){
                    WhiteLightConfigPresenter.this.mView.get().onDurationSet(duration);
                }else{
                    WhiteLightConfigPresenter.this.mView.get().onDurationSetFailed();
                }
            } else {
                WhiteLightConfigPresenter.this.mView.get().onDurationSetFailed();
            }
        }
    };

    public WhiteLightConfigPresenter(T view) {
        super(view);
        // One RxThread is shared by every request this presenter starts.
        rxThread = new RxThread();
    }

    @Override
    public boolean isConfigured() {
        return dualEyeChannelAbility;
    }

    @Override
    public void setChannelName(String memberId, int configValue) {
        // Sets the "bright" gear of the resolved channel to configValue, with memberId as the
        // provider's first argument and a 15000 ms timeout.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(setGearHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> params = new ArrayList<>();
                // The channel id goes into a one-element list as a string; only params.get(0) is
                // sent.
                params.add(String.valueOf(resolveChannelId()));
                boolean setSucceed = ProviderManager.getSassProvider()
                        .setGear(memberId, params.get(0), "bright", configValue, 15000);
                // gear is updated on the worker before the message is posted, so setGearHandler
                // reads the new value.
                if (setSucceed){
                    gear = configValue;
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, setSucceed)
                            .sendToTarget();
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void setAddress(String memberId) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(scheduleHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> obj = new ArrayList<>();
                obj.add(DeviceConstantHelper.WHITE_LIGHT_MODE);

                TimeSectionWithoutChannelIdInfo timeSectionWithoutChannelIdInfo;
                // Picks the schedule query by device type. An NVR with channelNum 3 queries the
                // NVR schedule for "3". An NVR with channelNum -1 falls through to the generic
                // query, which sends "0" when the device has MultiFlag and "" otherwise. A non-NVR
                // with MultiFlag and channelNum 3 sends "3".
                if (device.getCloudDevice()
                        .isNVRDevice() && channelNum != -1) {
                    timeSectionWithoutChannelIdInfo = ProviderManager.getSassProvider()
                            .getNvrWhiteLightScheduleTime(memberId, String.valueOf(channelNum), obj, 60000);
                } else {
                    String params = device.getCloudDevice()
                            .hasAbility("MultiFlag") ?
                            (channelNum == -1 ? "0" : String.valueOf(channelNum)) :
                            "";
                    timeSectionWithoutChannelIdInfo = ProviderManager.getSassProvider()
                            .getWhiteLightScheduleTime(memberId, params, obj, 60000);
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, timeSectionWithoutChannelIdInfo)
                            .sendToTarget();
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);

    }

    @Override
    public void setOnline(boolean enabled) {
        // The dialog opened here is closed by setLinkageHandler.
        mView.get().showProgressDialog(StringRes2.loading, false);
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(setLinkageHandler) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
                HashMap<String, String> itemHash = new HashMap<>();
                // Builds a channel array of the form {channelNum: {"linkageWhiteLight": "on" or
                // "off"}}; channelNum is used directly, not resolveChannelId.
                itemHash.put("linkageWhiteLight",
                        enabled ? "on" : "off");
                SparseArray<HashMap<String, String>> dataHashMap = new SparseArray<>();
                dataHashMap.put(channelNum, itemHash);
                abilityStatusInfo.setChannelArray(dataHashMap);

                ProviderManager.getSassProvider()
                        .abilityEnableConfig(device.getIp(), String.valueOf(channelNum), abilityStatusInfo, 15000);
                Handler handler = getHander();
                if (handler != null) {
                    // Posts the requested value, not one read back from the device, once
                    // abilityEnableConfig has returned.
                    handler.obtainMessage(1, enabled)
                            .sendToTarget();
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);

    }

    @Override
    public void updateCredentials(final String memberId, final String configURI) {
        // Sets the on-duration of the resolved channel to configURI with a 60000 ms timeout; the
        // final false is passed through to setWhiteLightTime.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(setDurationHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> obj = new ArrayList<>();
                obj.add(resolveChannelId());
                boolean setSucceed = ProviderManager.getSassProvider()
                        .setWhiteLightTime(memberId, obj.get(0), DeviceConstantHelper.WHITE_LIGHT_TIME, configURI, 60000, false);
                // duration changes only on success, so setDurationHandler reports the accepted
                // value.
                if (setSucceed){
                    duration = configURI;
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, setSucceed).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void reload() {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(durationHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The query items are a one-element list holding an empty string.
                List<String> discuss = new ArrayList<>();
                discuss.add("");
                List<Integer> obj = new ArrayList<>();
                obj.add(resolveChannelId());

                List<WhiteLightDurationElementBean> timeSectionWithoutChannelIdInfo = ProviderManager.getSassProvider()
                        .queryWhiteLightTime(device.getIp(), obj.get(0), DeviceConstantHelper.WHITE_LIGHT_TIME, discuss, 60000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, timeSectionWithoutChannelIdInfo)
                            .sendToTarget();
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);

    }

    @Override
    public void showDetail() {
        // Queries the "bright" gear of the resolved channel with a 15000 ms timeout; gearHandler
        // stores the first result in gear.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(gearHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> bright = new ArrayList<>();
                bright.add("bright");

                List<String> obj = new ArrayList<>();
                obj.add(String.valueOf(resolveChannelId()));

                List<GearInfo> info = ProviderManager.getSassProvider()
                        .getGear(device.getIp(), obj.get(0), bright, 15000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);

    }

    @Override
    public void setType(int type) {
        // Changes only the local value returned by getConfig; nothing is sent to the device.
        this.gear = type;
    }

    @Override
    public void disconnect() {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(linkageStatusHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Queries the linkage switch with a null channel argument and a map from
                // buildChannelAbilityMap keyed by channelNum.
                AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider()
                        .abilityEnableQuery(device.getIp(), null, buildChannelAbilityMap("linkageWhiteLight"), 15000);
                Handler handler = getHander();
                // Each level of the result is null-checked. The state is true only when the entry
                // reads "on", ignoring case, so any other value reports off.
                if (handler != null && abilityStatusInfo!=null
                        && abilityStatusInfo.getChannelArray()!=null
                        && abilityStatusInfo.getChannelArray().get(channelNum)!=null) {
                    handler.obtainMessage(1, "on".equalsIgnoreCase(abilityStatusInfo.getChannelArray().get(channelNum).get("linkageWhiteLight"))).sendToTarget();
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);

    }

    @Override
    public void dispatchBundleData(Bundle extras) {
        // Only the device is taken from a bundle; dualEyeChannelAbility, channelNum and channel
        // keep their previous values.
        if (extras != null) {
            device = (Device) extras.getSerializable("device");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        if (intent != null) {
            // device is dereferenced below without a null check, so the intent must carry a
            // "device" extra.
            device = (Device) intent.getSerializableExtra("device");
            dualEyeChannelAbility = intent.getBooleanExtra("IS_DUAL_EYE_CHANNEL_ABILITY", false);
            channelNum = intent.getIntExtra("channelNum", 0);
            channel = kotlin.collections.t_2.p0(device.getChannelList(), channel-> {
                return channel.getNum() == channelNum;});
            LogUtil.i("blue",
                    "WhitelightConfigPresenter isUseChannelAbility = " + dualEyeChannelAbility + ", channelId = " + channelNum);
        }
    }

    @Override
    public int getConfig() {
        return gear;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * Example: channelNum 3 and item "linkageWhiteLight" give {"3": ["linkageWhiteLight"]}.
     */
    Map<String, List<String>> buildChannelAbilityMap(String item) {
        Map<String, List<String>> channelAbility = new HashMap<>();
        List<String> obj = new ArrayList<>();
        obj.add(item);
        channelAbility.put(String.valueOf(channelNum), obj);
        return channelAbility;
    }
    @Override
    public Channel getChannel() {
        return channel;
    }
    @Override
    public void refreshDevice() {
        // Queries the mode of the resolved channel with a 60000 ms timeout; modeHandler stores and
        // shows the first entry.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(modeHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> obj = new ArrayList<>();
                obj.add(DeviceConstantHelper.WHITE_LIGHT_MODE);

                List<String> params = new ArrayList<>();
                params.add(String.valueOf(resolveChannelId()));
                List<WhiteLightModeElementBean> modeElementList = ProviderManager.getSassProvider()
                        .queryWhiteLightMode(device.getIp(), params.get(0), obj, 60000);
                Handler handler = getHander();

                if (handler != null) {
                    handler.obtainMessage(1, modeElementList)
                            .sendToTarget();
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);

    }

    @Override
    public void setCredentials(final String memberId, final String configValue) {

        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(setModeHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> params = new ArrayList<>();
                params.add(String.valueOf(resolveChannelId()));
                boolean setWhiteLightMode = ProviderManager.getSassProvider()
                        .setWhiteLightMode(memberId, params.get(0), DeviceConstantHelper.WHITE_LIGHT_MODE, configValue, 60000);
                // mode changes only on success, so setModeHandler reports the accepted value
                // rather than a rejected one.
                if (setWhiteLightMode){
                    mode = configValue;
                }

                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, setWhiteLightMode)
                            .sendToTarget();
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);
    }
}
