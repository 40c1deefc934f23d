/*
 * Runs camera control and device query requests away from the caller's thread and reports each
 * outcome to a Handler. Most public methods wrap one SDK or cloud-provider call in a
 * BaseRxOnSubscribe or DeviceLoginCall, then queue it on rxThread, one of the single threads C to
 * F, or a new RxThread; the task replies with what 1 on success and 2 or a numeric code otherwise.
 * Local devices are driven through INetSDK with a login handle, while cloud devices, recognised by
 * a device id of 1000000 or more, go through the Sass provider. snapshot loads the analyse rules
 * into analyseRulesInfo, then applyLetrackConfig writes them back, so the two share the rule
 * buffer and the letrack flags and must run in that order. PTZ commands carry a sequence number
 * kept in WeakDataHolder under "ptzIndex".
 */
package com.mm.android.chb.playmodule.mvp.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.company.NetSDK.CFG_ANALYSEGLOBAL_INFO;
import com.company.NetSDK.CFG_ANALYSERULES_INFO;
import com.company.NetSDK.CFG_CAP_ACCESSCONTROL;
import com.company.NetSDK.CFG_IVS_LETRACK_INFO;
import com.company.NetSDK.CFG_PTZ_PROTOCOL_CAPS_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.company.NetSDK.CFG_VIDEO_TALK_PHONE_GENERAL;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CTRL_ACCESS_OPEN;
import com.company.NetSDK.NET_IN_ADJUSTRELATIVELENSFOCUS;
import com.company.NetSDK.NET_IN_GETLENSINFO;
import com.company.NetSDK.NET_IN_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_ADJUSTRELATIVELENSFOCUS;
import com.company.NetSDK.NET_OUT_GETLENSINFO;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.mm.android.chb.playmodule.base.DeviceLoginCall;
import com.mm.android.chb.playmodule.dipatcher.NetSDKDispatcher;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryDoorPreviewEntity;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.SingleChannelStorage;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.WhiteLightModeInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.SetPrivacyModeBean;
import com.mm.android.mobilecommon.entity.device.VTOLock;
import com.mm.android.mobilecommon.entity.helper.PTZHelper;
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxSingleThread;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;

import config2.DeviceCloudApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

/**
 * The worker threads used below (rxThread and singleThreadC to singleThreadF) are not declared
 * here and come from the superclass chain; each single thread runs its tasks one after another, so
 * commands queued on the same one keep their order.
 */
public class PtzControlModel extends PlayModel implements PlayControlModel {

    /**
     * Rule buffer shared by loadLetrackRule, which fills it from the device, and
     * applyLetrackConfig, which edits and writes it back; apply reads whatever the last load
     * parsed, so it is only meaningful after a successful load on this instance.
     */
    private CFG_ANALYSERULES_INFO analyseRulesInfo = new CFG_ANALYSERULES_INFO(
            100);
    /**
     * Enable state of the last rule of type 366 seen by loadLetrackRule; applyLetrackConfig flips
     * it after a successful write and picks 4005 or 4004 from its old value.
     */
    private boolean letrackEnable = false;
    /**
     * Set by snapshot just before loading, read by applyLetrackConfig to flip bRuleEnable on every
     * rule of type 366, and cleared only when applyLetrackConfig reaches its success path.
     */
    private boolean invertRuleEnable = false;
    /**
     * Whether the last successful load found a rule of type 366. It is cleared before each scan of
     * the rules, so a load that finds nothing reports 4002.
     */
    private boolean hasLetrackRule = false;

    /**
     * Application context taken once when the model is built; the channel DAO and the ability and
     * online lookups below use it instead of any activity context.
     */
    Context context2 = ProviderManager.getAppProvider().getAppContext();

    /**
     * Shared list returned by getGroupList and indexed by getGroup; being copy-on-write, a caller
     * iterating it while getGroupList refills it keeps seeing the old contents.
     */
    private List<Group> groups = new CopyOnWriteArrayList<>();

    /**
     * Queues the command on singleThreadC, so PTZ commands sent this way reach the device in the
     * order they were issued. It quietly does nothing when the window has no device or the device
     * has no live login handle, and no result is reported.
     */
    @Override
    public void ptzControl2(final int control, final boolean isStop, final byte step1, final byte step2, final WindowInfo info) {
        LogUtil.d("V1.99.620", Thread.currentThread().getName() + " ptzControlNetSdk control = " + control + " , isStop = " + isStop);
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                Device device = PlayHelper.getWindowDevice(info);
                if (device == null) {
                    return;
                }
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle == null || loginHandle.handle == 0) {
                    return;
                }
                // Controls 4 to 7 are the zoom and focus codes (controlFocus maps focus_add and
                // focus_dec to 6 and 7); they first ask the lens type, because one lens type takes
                // a relative lens adjustment instead of a PTZ command.
                if (control == 7 || control == 6 || control == 5 || control == 4) {
                    NET_IN_GETLENSINFO netInGetlensinfo = new NET_IN_GETLENSINFO();
                    NET_OUT_GETLENSINFO netOutGetlensinfo = new NET_OUT_GETLENSINFO();

                    netInGetlensinfo.nChannel = info.getChannelNum();

                    long beginTime = System.currentTimeMillis();
                    LogHelper.d("V1.99.610", Thread.currentThread().getName() + " time = " + beginTime, null);

                    // If the lens info can't be read within 5000 ms, the command falls back to the
                    // plain SDKPTZControl call below and stops there, so a device without lens
                    // support still moves.
                    if (!INetSDK.GetLensInfo(loginHandle.handle, netInGetlensinfo, netOutGetlensinfo, 5000)) {
                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " GetLensInfo time = " + (System.currentTimeMillis() - beginTime), null);
                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " GetLensInfo Failed!", null);

                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " before call INetSDK.SDKPTZControl...", null);
                        long beginTimeControl = System.currentTimeMillis();

                        INetSDK.SDKPTZControl(loginHandle.handle, info.getChannelNum(), control, step1,
                                step2, (byte) 0, isStop);

                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " SDKPTZControl time = " + (System.currentTimeMillis() - beginTimeControl), null);
                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " after call INetSDK.SDKPTZControl...", null);
                        return;
                    }
                    LogHelper.d("V1.99.610", "镜头类型" + netOutGetlensinfo.emLensType, null);
                    // Any lens type other than 3 also takes the plain PTZ command; only type 3
                    // goes on to AdjustRelativeLensFocus.
                    if (netOutGetlensinfo.emLensType != 3) {
                        INetSDK.SDKPTZControl(loginHandle.handle, info.getChannelNum(),
                                control, step1, step2, (byte) 0, isStop);
                        return;
                    }
                    NET_IN_ADJUSTRELATIVELENSFOCUS netInAdjustrelativelensfocus = new NET_IN_ADJUSTRELATIVELENSFOCUS();
                    NET_OUT_ADJUSTRELATIVELENSFOCUS netOutAdjustrelativelensfocus = new NET_OUT_ADJUSTRELATIVELENSFOCUS();
                    netInAdjustrelativelensfocus.nChannel = info.getChannelNum();
                    // Only one of nZoom and nFocus is non-zero per request, so a focus press never
                    // also moves the zoom.
                    netInAdjustrelativelensfocus.stuCmdInfo.emLensAction = 0;
                    // The magnitude comes from getPtzConfig and the sign from the control; for
                    // example, with a config of 10, control 7 sends nFocus -10, 6 sends nFocus 10,
                    // 5 sends nZoom -10 and 4 sends nZoom 10.
                    int ptzConfig = getPtzConfig();

                    if (control == 7 || control == 6) {
                        netInAdjustrelativelensfocus.stuCmdInfo.nZoom = 0;
                        if (control == 7) {
                            netInAdjustrelativelensfocus.stuCmdInfo.nFocus = -ptzConfig;
                        } else {
                            netInAdjustrelativelensfocus.stuCmdInfo.nFocus = ptzConfig;
                        }
                    } else {
                        netInAdjustrelativelensfocus.stuCmdInfo.nFocus = 0;
                        if (control == 5) {
                            netInAdjustrelativelensfocus.stuCmdInfo.nZoom = -ptzConfig;
                        } else {
                            netInAdjustrelativelensfocus.stuCmdInfo.nZoom = ptzConfig;
                        }
                    }
                    // The adjustment result is only logged; the caller gets no callback either
                    // way.
                    if (INetSDK.AdjustRelativeLensFocus(loginHandle.handle, netInAdjustrelativelensfocus, netOutAdjustrelativelensfocus, 5000)) {
                        LogHelper.d("V1.99.610", "AdjustRelativeLensFocus Success!", null);
                    } else {
                        LogHelper.d("V1.99.610", "AdjustRelativeLensFocus Failed!", null);
                    }
                } else {
                    // Every control outside 4 to 7 (pan, tilt and the rest) goes straight to
                    // SDKPTZControl with both step bytes as given.
                    LogHelper.d("V1.99.610", "before call INetSDK.SDKPTZControl...389, control:" + control +
                            ", step1:" + step1 + ", step2:" + step2 + ", isStop:" + isStop, null);
                    INetSDK.SDKPTZControl(loginHandle.handle,
                            info.getChannelNum(), control, step1, step2, (byte) 0, isStop);
                    LogHelper.d("V1.99.610", "after call INetSDK.SDKPTZControl...389", null);
                }
            }
        };
        singleThreadC.createThreadWithThreadPool(rxOnSubscribe);
    }

    /**
     * Scratch copy of the sequence number used inside the synchronized block of ptzOperate; the
     * lasting value is the one saved in WeakDataHolder.
     */
    int ptzIndex;

    /**
     * Picks a worker thread and task by operation type: focus goes to singleThreadD through
     * controlFocus; cloud zoom on a device or channel with the ZoomFocus ability goes to
     * singleThreadE; cloud aperture goes to singleThreadF; everything else becomes a numbered
     * command through sendOthersCommand.
     */
    @Override
    public void ptzOperate(final PTZDispatcher.PtzOperationType operationType, final boolean actionUp, final WindowInfo info, final boolean isCloud, final int value) {
        RxSingleThread rxSingleThread;
        BaseRxOnSubscribe rxOnSubscribe;
        if (operationType == PTZDispatcher.PtzOperationType.focus_add || operationType == PTZDispatcher.PtzOperationType.focus_dec) {
            rxSingleThread = singleThreadD;
            rxOnSubscribe = new BaseRxOnSubscribe(null) {
                @Override
                public void doTask() throws BusinessException {
                    controlFocus(value, operationType, actionUp, info);
                }
            };
        } else if (isCloud && (operationType == PTZDispatcher.PtzOperationType.zoomin || operationType == PTZDispatcher.PtzOperationType.zoomout) && isZoomFocusSupported(operationType, info)) {
            rxSingleThread = singleThreadE;
            rxOnSubscribe = new BaseRxOnSubscribe(null) {
                @Override
                public void doTask() throws BusinessException {
                    setZoomFocusCommand(info, operationType, actionUp);
                }
            };
        } else if (isCloud && (operationType == PTZDispatcher.PtzOperationType.aperture_add || operationType == PTZDispatcher.PtzOperationType.aperture_dec)) {
            rxSingleThread = singleThreadF;
            rxOnSubscribe = new BaseRxOnSubscribe(null) {
                @Override
                public void doTask() throws BusinessException {
                    controlIris(info, operationType, actionUp, value);
                }
            };
        } else {
            // The stream address is read on the caller's thread; an empty string stands for a
            // device with no cloud entry.
            Device device = PlayHelper.getWindowDevice(info);
            final String streamAddress = device.getCloudDevice() != null ? device.getCloudDevice().getStreamAddr() : "";
            rxOnSubscribe = new BaseRxOnSubscribe(null) {
                @Override
                public void doTask() throws BusinessException {
                    // Locking on the class object makes the read, send and increment of the
                    // sequence number one step across every instance and worker thread, so no two
                    // commands share a number; with "ptzIndex" absent the first command uses 1,
                    // and with 5 stored a command sends 5 and stores 6.
                    synchronized (PtzControlModel.class) {
                        if (WeakDataHolder.getInstance().getData("ptzIndex") == null) {
                            ptzIndex = 1;
                        } else {
                            ptzIndex = (Integer) WeakDataHolder.getInstance().getData("ptzIndex");
                        }
                        LogUtil.d("V1.99.700", "thread = " + Thread.currentThread() + ", operationType = " + operationType + ", actionUp = " + actionUp);
                        sendOthersCommand(isCloud, operationType, actionUp, info, value, ptzIndex, streamAddress);
                        ptzIndex++;
                        WeakDataHolder.getInstance().saveData("ptzIndex", ptzIndex);
                    }
                }
            };
            // Without a stream address the command joins singleThreadF and keeps its order; with
            // one it goes to the rxThread pool, where commands may run side by side but still take
            // distinct numbers because of the lock.
            if (TextUtils.isEmpty(streamAddress)) {
                singleThreadF.createThreadWithThreadPool(rxOnSubscribe);
            } else {
                rxThread.createThreadWithThreadPool(rxOnSubscribe);
            }
            return;
        }
        rxSingleThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    /**
     * Fetches the VideoAnalyseRule config for channel i into analyseRulesInfo and scans it for
     * rules of type 366; if several match, the last one decides letrackEnable. It returns true
     * only when the fetch succeeded and at least one such rule was found. When the fetch fails,
     * hasLetrackRule is left as the previous call set it.
     */
    private boolean loadLetrackRule(LoginHandle loginHandle, int i) {
        long handle = loginHandle.handle;
        boolean bLetrackEnable = NetSDKDispatcher.getAndParseDevConfig("VideoAnalyseRule", analyseRulesInfo, handle, i, 1048576);
        boolean hasRule = false;
        int ruleCount;

        if (!bLetrackEnable) {
            ruleCount = 0;
        }
        else {
            ruleCount = 0;
            hasLetrackRule = false;
            while (ruleCount < analyseRulesInfo.nRuleCount) {
                if (analyseRulesInfo.pRuleBuf[ruleCount].dwRuleType == 366) {
                    letrackEnable = ((CFG_IVS_LETRACK_INFO) analyseRulesInfo.pIvsRuleBuf[ruleCount]).bRuleEnable;
                    hasRule = true;
                    hasLetrackRule = true;
                }
                ruleCount++;
            }
        }

        // After a successful fetch ruleCount ends equal to nRuleCount, so true needs a non-empty
        // rule list with a type 366 entry; a failed fetch leaves ruleCount at 0 and always yields
        // false.
        return ruleCount != 0 && hasRule;
    }

    /**
     * Maps the number of channels to a grid size: null or one channel gives 1, two to four give 4,
     * five to nine give 9, and more give 16; an empty list falls into the second case and gives 4,
     * and six channels give 9.
     */
    private int calcSplitMode(List<Integer> channelIds) {
        int splitMode = 1;
        if (channelIds == null) return splitMode;
        if (channelIds.size() == 1) {
            splitMode = 1;
        } else if (channelIds.size() <= 4) {
            splitMode = 4;
        } else if (channelIds.size() <= 9) {
            splitMode = 9;
        } else {
            splitMode = 16;
        }
        return splitMode;
    }

    /**
     * Moves to a preset and sends what 1 to the handler on success; every failure returns without
     * a message, so the caller must not wait for a failure reply. The cloud path asks the Sass
     * provider with a 15000 ms timeout; the local path pulses the SDK control.
     */
    private void gotoPreset(Device device, boolean isCloud, WindowInfo info, int presetId, Handler handler, int control, byte step) throws BusinessException {
        if (isCloud) {
            if (device.getCloudDevice() == null) {
                return;
            }
            if (!ProviderManager.getSassProvider().prefabricationGotoPreset(device.getCloudDevice(), info.getChannelNum(), presetId, 15000)) {
                return;
            }
        } else {
            LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
            if (loginHandle == null)
                return;
            long loginId = loginHandle.handle;
            if (loginId == 0)
                return;
            // The preset id travels as step2 after a cast to byte, so ids above 127 wrap to
            // negative values, for example 200 becomes -56.
            sendPtzPulse(loginId, info.getChannelNum(), control, step, (byte) presetId);
        }
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Turns a press or release into a direction vector, zoom scale, operation code and timeout,
     * then sends it with the sequence number. A press on a listed direction fills the vector; a
     * release keeps operation "10" with all axes 0 and resets the timeout to 30 s; stop and unknow
     * also keep "10", and any type not listed sends an empty operation.
     */
    private void sendOthersCommand(boolean isCloud, final PTZDispatcher.PtzOperationType operationType, boolean actionUp,
                                   WindowInfo info, int value, int ptzIndex, String streamAddress) {
        String operation = "10";
        double horizontal = 0.0;
        double vertical = 0.0;
        double scale = 0.0;
        boolean isZoom = operationType == PTZDispatcher.PtzOperationType.zoomin || operationType == PTZDispatcher.PtzOperationType.zoomout;
        long time = 30 * 1000;
        // A cloud zoom press uses a 10 s timeout instead of 30 s.
        if (isCloud && isZoom) {
            time = 10 * 1000;
        }
        if (!actionUp) {
            switch (operationType) {
                case left:
                    horizontal = -0.625;
                    operation = "2";
                    break;
                case right:
                    horizontal = 0.625;
                    operation = "3";
                    break;
                case up:
                    vertical = 0.625;
                    operation = "0";
                    break;
                case down:
                    vertical = -0.625;
                    operation = "1";
                    break;
                // Diagonals set both axes at 0.625; for example leftUp sends horizontal -0.625,
                // vertical 0.625 and operation "4".
                case leftUp:
                    horizontal = -0.625;
                    vertical = 0.625;
                    operation = "4";
                    break;
                case leftDown:
                    horizontal = -0.625;
                    vertical = -0.625;
                    operation = "5";
                    break;
                case rightUp:
                    horizontal = 0.625;
                    vertical = 0.625;
                    operation = "6";
                    break;
                case rightDown:
                    horizontal = 0.625;
                    vertical = -0.625;
                    operation = "7";
                    break;
                // zoomout sends a positive scale and zoomin a negative one, each 0.5 in size.
                case zoomout:
                    scale = 0.5;
                    operation = "8";
                    break;
                case zoomin:
                    scale = -0.5;
                    operation = "9";
                    break;
                case stop:
                case unknow:
                    break;
                default:
                    operation = "";
                    break;
            }
        } else {
            time = 30 * 1000;
        }
        try {
            LogUtil.d("V1.99.622", Thread.currentThread().getName() + " , othersOption operation = " + operation);
            Device device = PlayHelper.getWindowDevice(info);
            DeviceEntity deviceEntity = device.getCloudDevice();
            boolean isSupportPtzV2 = PTZDispatcher.supportsPtzV2(info);
            int step = value;
            // A cloud device with abilities supplies its own step from its step level, but that
            // step is only used when isStep holds; otherwise the raw value passed in is used.
            if (deviceEntity != null && deviceEntity.getAbility() != null) {
                step = PTZHelper.Companion.getStepByStepLevelDes(deviceEntity.getStepLevel());
            }
            // Step mode needs PTZ V2 support, a local (non-cloud) request, no zoom, and one of the
            // basic directions per PTZDispatcher.isBasicDirection.
            boolean isStep = isSupportPtzV2 && !isCloud && !isZoom && PTZDispatcher.isBasicDirection(operationType);
            if (isStep) {
                LogUtil.i("waylen", "step="+step);
            } else {
                step = value;
            }
            String sn = info.getDeviceSn();
            // The channel sent is the PTZ channel number of the window, which is not read from
            // getChannelNum.
            int channel = info.getPTZChannelNum();
            ProviderManager.getSassProvider().ptzControl(deviceEntity, sn, channel + "", horizontal, vertical, scale, time, operation,
                    streamAddress, ptzIndex, operationType.name(), isStep, step, actionUp, 3000);
        } catch (BusinessException e) {
            e.printStackTrace();
            LogUtil.d("V1.99.700", Thread.currentThread().getName() + " ,othersOption BusinessException = " + e.getMessage());
        }
    }

    // sends a start command, then the matching stop command 200 ms later
    private void sendPtzPulse(long loginHandle, int channel, int control, byte step1, byte step2) {
        INetSDK.SDKPTZControl(loginHandle, channel, control, step1, step2, (byte) 0, false);
        try {
            // Blocks the worker thread for 200 ms between start and stop; if interrupted, the stop
            // command is still sent right away.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        INetSDK.SDKPTZControl(loginHandle, channel, control, step1, step2, (byte) 0, true);
    }

    /**
     * Reads the VideoAnalyseGlobal config for channel i, sets the scene type to LeTrack, empties
     * the first scene type list entry and writes it back; it returns true only when both the read
     * and the write succeed.
     */
    private boolean setLetrackGlobal(LoginHandle loginHandle, int i) {
        CFG_ANALYSEGLOBAL_INFO cfg_analyseglobal_info = new CFG_ANALYSEGLOBAL_INFO(10, 10);
        long handle = loginHandle.handle;
        boolean b = false;
        if (NetSDKDispatcher.getAndParseDevConfig("VideoAnalyseGlobal", cfg_analyseglobal_info, handle, i, 4096)) {
            // Clears szSceneType, then copies the 7 bytes of "LeTrack" over its start. It must hold
            // at least 7 bytes or arraycopy throws.
            Arrays.fill(cfg_analyseglobal_info.szSceneType, (byte) 0);
            System.arraycopy("LeTrack".getBytes(), 0, cfg_analyseglobal_info.szSceneType, 0, "LeTrack".getBytes().length);
            // The first entry of the scene type list becomes an empty byte array; other entries
            // stay as read.
            cfg_analyseglobal_info.szSceneTypeList[0] = "".getBytes();
            if (NetSDKDispatcher.packAndSetDevConfig("VideoAnalyseGlobal", cfg_analyseglobal_info, handle, i, 4096))
                b = true;
        }
        return b;
    }

    /**
     * Maps focus_add to control 6 and focus_dec to 7 and truncates the value to a byte used as
     * step2, with step1 0 and actionUp as the stop flag. Any other type leaves control at -1.
     * Although this runs on singleThreadD, ptzControl2 queues the SDK call again on singleThreadC.
     */
    private void controlFocus(int value, final PTZDispatcher.PtzOperationType operationType, final boolean actionUp, final WindowInfo info) {
        byte step = (byte) value;
        int control = -1;
        int focusControl = 0;
        switch (operationType) {
            case focus_add:
                control = 6;
                focusControl = step;
                break;
            case focus_dec:
                control = 7;
                focusControl = step;
                break;
        }
        LogUtil.d("V1.99.610", "actionType= up focusAddOrDecOption control = " + control + " , actionUp = " + actionUp);
        ptzControl2(control, actionUp, (byte) 0, (byte) focusControl, info);
    }

    /**
     * Edits the rules held in analyseRulesInfo, writes them back, then switches the global scene
     * through setLetrackGlobal. It returns -1 when the rule write fails, 4003 when the scene write
     * fails, and otherwise flips letrackEnable, returning 4005 if it was true and 4004 if it was
     * false. Only that success path clears invertRuleEnable.
     */
    private int applyLetrackConfig(LoginHandle loginHandle, int i) {
        long handle = loginHandle.handle;
        for (int i2 = 0; i2 < analyseRulesInfo.nRuleCount; i2++) {
            if (analyseRulesInfo.pRuleBuf[i2].dwRuleType == 366) {
                CFG_IVS_LETRACK_INFO cfg_ivs_letrack_info = (CFG_IVS_LETRACK_INFO) analyseRulesInfo.pIvsRuleBuf[i2];
                // When snapshot has asked for inversion, each matching rule has its enable bit
                // flipped before writing, so repeating snapshot switches the rule on and off.
                if (invertRuleEnable)
                    cfg_ivs_letrack_info.bRuleEnable = !cfg_ivs_letrack_info.bRuleEnable;
                // Every section of the 7 by 10 grid is set to cover the whole day, 00:00:00 to
                // 23:59:59, with record mask 22, whatever schedule the device held before.
                for (int i3 = 0; i3 < 7; i3++) {
                    for (int i4 = 0; i4 < 10; i4++) {
                        CFG_TIME_SECTION cfg_time_section = cfg_ivs_letrack_info.stuTimeSection[i3][i4];
                        cfg_time_section.dwRecordMask = 22;
                        cfg_time_section.nBeginHour = 0;
                        cfg_time_section.nBeginMin = 0;
                        cfg_time_section.nBeginSec = 0;
                        cfg_time_section.nEndHour = 23;
                        cfg_time_section.nEndMin = 59;
                        cfg_time_section.nEndSec = 59;
                    }
                }
            }
        }
        boolean a = NetSDKDispatcher.packAndSetDevConfig("VideoAnalyseRule", analyseRulesInfo, handle, i, 1048576);
        if (!a) return -1;
        boolean setLetrackGlobal = setLetrackGlobal(loginHandle, i);
        if (!setLetrackGlobal) return 4003;
        int result;
        if (letrackEnable) {
            letrackEnable = false;
            result = 4005;
        } else {
            letrackEnable = true;
            result = 4004;
        }
        invertRuleEnable = false;
        return result;
    }

    /**
     * True only for zoomin or zoomout on a cloud device (device id of 1000000 or more) when either
     * the device entity has the ZoomFocus ability or the channel's ability string contains
     * ZoomFocus. The channel test is a substring match, so any longer ability name containing
     * ZoomFocus also counts.
     */
    private boolean isZoomFocusSupported(PTZDispatcher.PtzOperationType operationType, WindowInfo windowInfo) {
        if (operationType != PTZDispatcher.PtzOperationType.zoomin && operationType != PTZDispatcher.PtzOperationType.zoomout) {
            return false;
        }
        // Integer.parseInt throws NumberFormatException for a null or non-numeric device id.
        if (Integer.parseInt(windowInfo.getDeviceId()) < 1000000) {
            return false;
        }
        DeviceEntity deviceEntity = getDeviceEntityBySn(windowInfo.getDeviceSn());
        if (deviceEntity != null) {
            if (deviceEntity.hasAbility("ZoomFocus")) {
                return true;
            }
        }
        ChannelDao channelEntityChannelDao = ChannelDao.getInstance(context2, ProviderManager.getAccountCustomProvider().getUsername(3));
        ChannelEntity name = channelEntityChannelDao.getChannelBySNAndNum(windowInfo.getDeviceSn(),
                windowInfo.getChannelNum());
        if (name != null) {
            if (name.getAbility() != null && name.getAbility().contains("ZoomFocus")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only on release; a press sends nothing. zoomout asks for "large" and zoomin for
     * "small", always with a fixed length of 0.2 and a 15 s timeout.
     */
    private void setZoomFocusCommand(WindowInfo info,
                                     PTZDispatcher.PtzOperationType operationType,
                                     boolean actionUp) throws BusinessException {
        if (actionUp) {
            String focusType = operationType == PTZDispatcher.PtzOperationType.zoomout ? "large" : "small";
            double default_len = 0.2;
            ProviderManager.getSassProvider().setZoomFocus(info.getDeviceSn(), info.getChannelNum() + "", focusType, default_len, 15 * 1000);
        }
    }

    /**
     * Acts only on release, and only when the window's device has a cloud entry; aperture_add
     * sends irisLarge and any other type irisSmall, passing the raw value through.
     */
    private void controlIris(WindowInfo info, final PTZDispatcher.PtzOperationType operationType, boolean actionUp, int value) throws BusinessException {
        if (actionUp && info.getDevice() != null && info.getDevice().getCloudDevice() != null) {
            DeviceEntity deviceEntity = info.getDevice().getCloudDevice();
            String irisCmd = "";
            if (operationType == PTZDispatcher.PtzOperationType.aperture_add) {
                irisCmd = "irisLarge";
            } else {
                irisCmd = "irisSmall";
            }
            ProviderManager.getSassProvider().irisControl(deviceEntity, irisCmd, info.getChannelNum(), value, 15 * 1000);
        }
    }

    @Override
    public void releaseAll() {
        // Only rxThread is shut down here; the single threads C to F are left as they are.
        if (this.rxThread != null) {
            this.rxThread.uninit();
        }
    }

    /**
     * Toggles the LeTrack rule on the window's channel and reports one code as message what 1:
     * 4001 with no device, 5001 with the login error code in arg2 when the handle is 0, 4002 or
     * 4003 from the load step, otherwise the result of applyLetrackConfig (-1, 4003, 4004 or
     * 4005).
     */
    @Override
    public void snapshot(final WindowInfo info, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                Device device = PlayHelper.getWindowDevice(info);
                if (device == null) {
                    handler.obtainMessage(1, 4001).sendToTarget();
                    return;
                }
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle == 0) {
                    handler.obtainMessage(1, 5001, loginHandle.errorCode).sendToTarget();
                    return;
                }
                // Must be set before loading so that the following applyLetrackConfig flips the
                // rule's enable bit.
                invertRuleEnable = true;
                boolean loadLetrackRule = loadLetrackRule(loginHandle, info.getChannelNum());
                // A missing rule with no SDK error is reported as 4002. A failed fetch is reported
                // as 4003.
                if (!loadLetrackRule) {
                    if (!hasLetrackRule && INetSDK.GetLastError() == 0)
                        handler.obtainMessage(1, 4002).sendToTarget();
                    else
                        handler.obtainMessage(1, 4003).sendToTarget();
                    return;
                }
                int result = applyLetrackConfig(loginHandle, info.getChannelNum());
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void loginDevice(final String sn, final String type, final String resolutionUrl, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean resolution = DeviceCloudApi.setDeviceResolution(sn, type, resolutionUrl);
                if (resolution) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void logoutDevice(final String sn, final String type, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                GetResolutionResp getResolutionResp = DeviceCloudApi.getResolution(sn, type);
                if (getResolutionResp != null && getResolutionResp.data != null) {
                    handler.obtainMessage(1, getResolutionResp.data).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Once DeviceLoginCall supplies a login handle, reads the production definition with a 5000 ms
     * timeout and sends bRainBrushControl as what 1, or the SDK error as what 2. closeWindow uses
     * this as its fallback.
     */
    public void queryRainBrushSupport(final WindowInfo info, final Handler handler) {
        DeviceLoginCall deviceLoginCall = new DeviceLoginCall(handler, info) {
            @Override
            public void onLoginResult(int loginId, long loginHandle) {
                SDK_PRODUCTION_DEFNITION sdk_production_defnition = new SDK_PRODUCTION_DEFNITION();
                if (INetSDK.QueryProductionDefinition(loginHandle, sdk_production_defnition, 5000)) {
                    handler.obtainMessage(1, sdk_production_defnition.bRainBrushControl).sendToTarget();
                } else {
                    handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                }
            }
        };
        rxThread.createThread(deviceLoginCall);
    }

    /**
     * For cloud devices the answer is the AudioTalkV1 camera ability, computed and sent at once on
     * the caller's thread; for local devices it is bTalkTransfer from the production definition.
     * The local path always replies with what 1 and reports false when the query fails.
     */
    public void hasChannelTalkPermission(final WindowInfo info, boolean isCloud, final Handler handler) {
        if (isCloud) {
            handler.obtainMessage(1, PlayHelper.hasCameraAbility(ProviderManager.getAppProvider().getAppContext(), info.getPlayerWindowInfo().getCamera(), DeviceEntity.Ability.AudioTalkV1.name())).sendToTarget();
        } else {
            DeviceLoginCall deviceLoginCall = new DeviceLoginCall(handler, info) {
                @Override
                public void onLoginResult(int loginId, long loginHandle) {
                    SDK_PRODUCTION_DEFNITION sdk_production_defnition = new SDK_PRODUCTION_DEFNITION();
                    LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, before call QueryProductionDefinition...", null);
                    boolean a = INetSDK.QueryProductionDefinition(loginHandle, sdk_production_defnition, 5000);
                    LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, after call QueryProductionDefinition...", null);
                    boolean bTalkTransfer = false;
                    if (a) {
                        bTalkTransfer = sdk_production_defnition.bTalkTransfer;
                    }

                    LogUtil.i("V1.97", "PreviewModel - hasChannelTalkPermission");

                    handler.obtainMessage(1, bTalkTransfer).sendToTarget();
                }
            };
            rxThread.createThread(deviceLoginCall);
        }
    }

    @Override
    public void modifyChannel(final DeviceEntity deviceEntity, final ChannelEntity channelEntity, final boolean check, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> abilities = new ArrayList<>();
                Message msg;
                if (deviceEntity == null || channelEntity == null) {
                    msg = handler.obtainMessage(2, new NullPointerException());
                } else {
                    if (deviceEntity.hasAbility("AudioEncodeControl") || deviceEntity.hasAbility("AudioEncodeControlV2")
                            || channelEntity.hasAbility("AudioEncodeControl") || channelEntity.hasAbility("AudioEncodeControlV2")) {
                        abilities.add("audioEncodeControl");
                    } else if (deviceEntity.hasAbility("AECV3") || channelEntity.hasAbility("AECV3")) {
                        abilities.add("aecv3");
                    }
                    AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
                    SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
                    HashMap<String, String> abilityMap = new HashMap<>();
                    for (String ability : abilities) {
                        abilityMap.put(ability, check ? "on" : "off");
                    }
                    channelArray.put(channelEntity.getNum(), abilityMap);
                    abilityStatusInfo.setChannelArray(channelArray);
                    boolean setResult = ProviderManager.getSassProvider().abilityEnableConfig(deviceEntity.getSN(), channelEntity.getNum() + "", abilityStatusInfo, 30 * 1000);
                    msg = handler.obtainMessage(1, setResult);
                }
                msg.sendToTarget();
            }
        };
        // Each call builds a fresh RxThread, so these requests don't queue behind the shared
        // rxThread.
        RxThread rxSingleThread = new RxThread();
        rxSingleThread.createThread(rxOnSubscribe);
    }

    @Override
    public void setWindowSound(final WindowInfo windowInfo, final boolean isWork, final String mode, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> channelIds = new ArrayList<>();
                channelIds.add(windowInfo.getChannelNum());
                boolean chnSiren = PlayHelper.hasCameraAbility(context2, windowInfo.getPlayerWindowInfo().getCamera(), "ChnSiren");//支持通道声音报警
                SoundCameraStatusInfo soundCameraStatusInfo = (isWork && chnSiren) ? ProviderManager.getSassProvider().startChannelSiren(windowInfo.getDeviceSn(), mode, channelIds, 15000)
                        : ProviderManager.getSassProvider().startSiren(windowInfo.getDeviceSn(), mode, 15000);
                handler.obtainMessage(1, soundCameraStatusInfo).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void toggleTalk(final WindowInfo windowInfo, final boolean isWork, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> channelIds = new ArrayList<>();
                channelIds.add(windowInfo.getChannelNum());
                boolean chnSiren = PlayHelper.hasCameraAbility(context2, windowInfo.getPlayerWindowInfo().getCamera(), "ChnSiren");
                boolean result = (isWork && chnSiren) ? ProviderManager.getSassProvider().stopChannelSiren(windowInfo.getDeviceSn(), channelIds, 15000)
                        : ProviderManager.getSassProvider().stopSiren(windowInfo.getDeviceSn(), 15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void toggleAudio(final WindowInfo info, final boolean isOpen, final Handler resHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().transferSetEnable(info.getDeviceSn(),
                        String.valueOf(info.getChannelNum()), "superWhiteLight", isOpen, 15000);
                WhiteLightModeInfo mode = new WhiteLightModeInfo(false, result, "superWhiteLight");
                resHandler.obtainMessage(1, mode).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void toggleRecord(final WindowInfo windowInfo, final boolean mIsLinked, final Handler res) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(res) {
            @Override
            public void doTask() {
                if(mIsLinked) {
                    DeviceEntity device = getDeviceEntityBySn(windowInfo.getDeviceSn());
                    ChannelEntity channel = getChannelBySnAndNum(windowInfo.getDeviceSn(), windowInfo.getChannelNum());
                    if(channel == null || device == null) {
                        res.obtainMessage(1, 6003).sendToTarget();
                        return;
                    }
                    // A single-channel device may hold these abilities on the device entry instead
                    // of the channel; the substring match means, for example, an ability list
                    // containing ChnSiren also counts as Siren.
                    if(device.getChannelCount() == 1) {
                        String ability = device.getAbility();
                        if(ability != null && (ability.contains("Siren") ||
                                ability.contains("WhiteLight") ||
                                ability.contains("SearchLight") ||
                                ability.contains("WLV2"))) {
                            res.obtainMessage(1, 6001).sendToTarget();
                            return;
                        }
                    }
                    String ability = channel.getAbility();
                    if(ability == null || ability.isEmpty()) {
                        res.obtainMessage(1, 6002).sendToTarget();
                        return;
                    }
                    if(ability.contains("Siren") ||
                            ability.contains("WhiteLight") ||
                            ability.contains("SearchLight") ||
                            ability.contains("WLV2")) {
                        res.obtainMessage(1, 6001).sendToTarget();
                    } else {
                        res.obtainMessage(1, 6002).sendToTarget();
                    }
                } else {
                    Device device = PlayHelper.getWindowDevice(windowInfo);
                    if(device != null) {
                        NET_IN_GET_COAXIAL_CONTROL_IO_CAPS in = new NET_IN_GET_COAXIAL_CONTROL_IO_CAPS();
                        in.nChannel = windowInfo.getChannelNum();
                        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                        if(loginHandle.handle != 0) {
                            NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS out = new NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS();
                            // Capability query type 30 with a 10 s timeout; any one of light,
                            // speaker or full-colour light support gives 6001. Query or login
                            // failures send what 2 with the SDK error instead.
                            if(INetSDK.GetDevCaps(loginHandle.handle, 30, in, out, 10000)) {
                                if(out.bSupportControlLight || out.bSupportControlSpeaker || out.bSupportControlFullcolorLight) {
                                    res.obtainMessage(1, 6001).sendToTarget();
                                } else {
                                    res.obtainMessage(1, 6002).sendToTarget();
                                }
                            } else {
                                int err = INetSDK.GetLastError();
                                res.obtainMessage(2, err).sendToTarget();
                            }
                        } else {
                            int err = INetSDK.GetLastError();
                            res.obtainMessage(2, err).sendToTarget();
                        }
                    } else {
                        res.obtainMessage(1, 6002).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void setRecordSwitch(final boolean isMemoryDoor, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> channelIds = new ArrayList<>();
                List<Integer> windowIndexs = new ArrayList<>();
                boolean isLogin = !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword());
                int split = 1;
                if (isLogin) {
                    if (isMemoryDoor) {
                        List<MemoryDoorPreviewEntity> previewEntities = getMemoryDoorPreviewList();
                        if (previewEntities != null && previewEntities.size() > 0) {
                            // The split comes from the first saved preview; entries after it are
                            // assumed to share it.
                            split = previewEntities.get(0).getSplit();
                            for (int i = 0; i < previewEntities.size(); i++) {
                                MemoryPreviewEntity previewEntity = previewEntities.get(i);
                                ChannelEntity channelEntity = getChannelBySnAndNum(previewEntity.getSn(), previewEntity.getChannelNum());
                                if (channelEntity != null) {
                                    // Cloud channel ids are offset by 1000000 so they can't clash
                                    // with local ids; channel 42 is stored as 1000042.
                                    channelIds.add(channelEntity.getId() + 1000000);
                                }
                                windowIndexs.add(previewEntity.getWindowIndex());
                            }
                        }
                    } else {
                        List<MemoryPreviewEntity> previewEntities = getMemoryPreviewList2();
                        if (previewEntities != null && previewEntities.size() > 0) {
                            split = previewEntities.get(0).getSplit();
                            for (int i = 0; i < previewEntities.size(); i++) {
                                MemoryPreviewEntity previewEntity = previewEntities.get(i);
                                ChannelEntity channelEntity = getChannelBySnAndNum(previewEntity.getSn(), previewEntity.getChannelNum());
                                DeviceEntity device = getDeviceEntityBySn(previewEntity.getSn());
                                if (channelEntity != null) {
                                    // For a dual-eye device one saved window expands to every
                                    // channel of that serial number, so a two-channel device adds
                                    // two ids.
                                    if (DeviceEntityExtensionKt.isDualEye(device)) {
                                        ChannelDao channelDao = ChannelDao.getInstance(context2, ProviderManager.getAccountCustomProvider().getUsername(3));
                                        List<ChannelEntity> channelEntityList = channelDao.getChannelListBySN(previewEntity.getSn());
                                        for (int j = 0; j < channelEntityList.size(); j++) {
                                            channelIds.add(channelEntityList.get(j).getId() + 1000000);
                                        }
                                    } else {
                                        channelIds.add(channelEntity.getId() + 1000000);
                                    }
                                }
                                windowIndexs.add(previewEntity.getWindowIndex());
                            }
                        }
                    }
                }
                MemoryChannel memoryChannel = getMemoryChannel(isMemoryDoor);
                if (memoryChannel != null) {
                    // When a local layout is saved, its split replaces the one taken from the
                    // cloud previews.
                    split = memoryChannel.getSplite();
                    for (int i = 0; i < memoryChannel.getChannelIds().size(); i++) {
                        channelIds.add(memoryChannel.getChannelIds().get(i));
                    }
                }

                MemoryChannel memoryChannel2 = new MemoryChannel();
                memoryChannel2.setChannelIds(channelIds);
                memoryChannel2.setSplite(split);
                memoryChannel2.setWindowIndexs(windowIndexs);
                handler.obtainMessage(1, memoryChannel2).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void setWindowsMaximized(final boolean isMemoryDoor, final int split, final List<WindowInfo> windowInfos, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                MemoryChannel memoryChannel = new MemoryChannel();
                // Old preview entries are deleted first so the store holds only the windows passed
                // in now.
                clearMemoryPreview(isMemoryDoor);
                memoryChannel.setSplite(split);
                List<Integer> channelIds = new ArrayList<>();
                for (WindowInfo info : windowInfos) {
                    // parseInt throws for a non-numeric device id, which stops the whole save
                    // part-way, after the old previews were already cleared.
                    if (Integer.parseInt(info.getDeviceId()) >= 1000000) {
                        if (isMemoryDoor) {
                            List<MemoryDoorPreviewEntity> doorEntities = new ArrayList<>();
                            MemoryDoorPreviewEntity doorEntity = new MemoryDoorPreviewEntity();
                            doorEntity.setSplit(split);
                            doorEntity.setSn(info.getDeviceSn());
                            doorEntity.setChannelNum(info.getChannelNum());
                            if (info.getPlayerWindowInfo() != null) {
                                doorEntity.setWindowIndex(info.getPlayerWindowInfo().getWinIndex());
                            }
                            doorEntities.add(doorEntity);
                            addMemoryDoorPreview(doorEntity);
                            continue;
                        }
                        List<MemoryPreviewEntity> previewEntities = new ArrayList<>();
                        MemoryPreviewEntity previewEntity = new MemoryPreviewEntity();
                        previewEntity.setSplit(split);
                        previewEntity.setSn(info.getDeviceSn());
                        previewEntity.setChannelNum(info.getChannelNum());
                        if (info.getPlayerWindowInfo() != null) {
                            previewEntity.setWindowIndex(info.getPlayerWindowInfo().getWinIndex());
                        }
                        previewEntities.add(previewEntity);
                        addMemoryPreview(previewEntity);
                        continue;
                    }
                    Channel channel = PlayHelper.getWindowChannel(info);
                    // Local windows whose channel can't be resolved are skipped, which makes
                    // channelIds shorter than windowInfos and keeps the caller's split.
                    if (channel == null) {
                        continue;
                    }
                    channelIds.add(channel.getId());
                }
                memoryChannel.setChannelIds(channelIds);
                // The split passed in is kept when any window is not saved as a local channel;
                // otherwise it comes from calcSplitMode of the local channels. Three local windows store 4.
                memoryChannel.setSplite(channelIds.size() == windowInfos.size() ? calcSplitMode(channelIds) : split);
                saveMemoryChannel(memoryChannel, isMemoryDoor);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.TRUE).sendToTarget();
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    @Override
    public void onStateChange(String deviceId, int windowId, int windowCount, int arg3) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    @Override
    public void setWindowMute(final WindowInfo info, final boolean mIsLinked, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                Device device = null;
                int result = 3001;
                int deviceId = Integer.parseInt(info.getDeviceId());
                if (deviceId >= 1000000) {
                    DeviceEntity deviceEntity = getDeviceEntityBySn(info.getDeviceSn());
                    if (deviceEntity != null) {
                        // The cloud entry is turned into a Device with its real password so the
                        // rights query below can use that login.
                        device = deviceEntity.toDevice();
                        String realPwd = deviceEntity.getRealPwd();
                        device.setPassWord(realPwd);
                        if (mIsLinked) {
                            int channelId = Integer.parseInt(info.getChannelId());
                            // Ability lookups take ids with the 1000000 offset removed; device id
                            // 1000012 and channel id 1000034 are checked as 12 and 34.
                            boolean hasPTZForChannel = hasAbility(deviceId - 1000000, channelId - 1000000, "PTZ")
                                    || hasAbility(deviceId - 1000000, channelId - 1000000, "PT")
                                    || hasAbility(deviceId - 1000000, channelId - 1000000, "ZoomFocus");
                            // Multi-flag devices get a second chance on their sub channel when the
                            // main channel lacks all three abilities.
                            if (!hasPTZForChannel && PlayHelper.isMultiFlagDevice(deviceEntity)) {
                                int subChannelId = Integer.parseInt(info.getSubChannelId());
                                hasPTZForChannel = hasAbility(deviceId - 1000000, subChannelId - 1000000, "PTZ")
                                        || hasAbility(deviceId - 1000000, subChannelId - 1000000, "PT")
                                        || hasAbility(deviceId - 1000000, subChannelId - 1000000, "ZoomFocus");
                            }
                            if (!hasPTZForChannel) {
                                result = 3004;
                            }
                            handler.obtainMessage(1, result).sendToTarget();
                            return;
                        }
                    }
                } else {
                    device = PlayHelper.getWindowDevice(info);
                }

                if (device != null) {
                    IN_QueryRights inQueryRights = new IN_QueryRights();
                    inQueryRights.nUserName = device.getUserName();
                    inQueryRights.right = "MPTZ";

                    OUT_QueryRights outQueryRights = new OUT_QueryRights();
                    boolean queried = CommonConfigServer.instance().queryPTZRights(LoginModule.instance().getLoginHandle(device).handle, inQueryRights, outQueryRights);
                    // The -7777 error code takes precedence over the query result and is reported
                    // as 3003.
                    if (outQueryRights.nErrorCode == -7777) {
                        handler.obtainMessage(1, 3003).sendToTarget();
                    } else {
                        handler.obtainMessage(1, queried ? result : 3002).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(1, 3003).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void stopPlay(final WindowInfo info, final Handler res) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(res) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider()
                        .stopDeviceAlarmSound(info.getDeviceSn(), 15000);
                if (result) {
                    res.obtainMessage(1).sendToTarget();
                } else {
                    res.obtainMessage(2).sendToTarget();
                }
            }
        };
        if (rxThread != null) {
            rxThread.createThread(rxOnSubscribe);
        }
    }

    @Override
    public List<Group> getGroupList(int deviceKey) {
        if (groups != null) {
            groups.clear();
            groups.addAll(GroupManager.instance().getAllGroupsByType(context2, deviceKey,
                    ProviderManager.getAccountCustomProvider().getUsername(3)));
        }
        return groups;
    }

    @Override
    public Group getGroup(int index) {
        Group group = null;
        if (groups != null && groups.size() > 0) {
            group = groups.get(index);
        }
        return group;
    }

    @Override
    public void switchPlayManager(final int windowIndex, final DMSSPlayManager dmssPlayManager, final int policy, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                long stream = dmssPlayManager.setRealPlayPolicy(windowIndex, policy);
                handler.obtainMessage(1, stream).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void loginChannel(final DeviceEntity deviceEntity, final ChannelEntity channelEntity, final String type, final boolean enable, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity target = channelEntity;
                // on dual-eye devices the privacy mode is set on the channel that supports PTZ
                if (DeviceEntityExtensionKt.isDualEye(deviceEntity) && !ChannelEntityExtensionKt.supportPTZ(channelEntity)) {
                    for (ChannelEntity entity : channelDao.getChannelListBySN(deviceEntity.getSN())) {
                        if (ChannelEntityExtensionKt.supportPTZ(entity)) {
                            // The first PTZ-capable channel of the serial number wins; if none
                            // exists, the original channel is kept.
                            target = entity;
                            break;
                        }
                    }
                }
                boolean success = ProviderManager.getSassProvider()
                        .setDeviceCameraStatus(deviceEntity.getSN(), String.valueOf(target.getNum()), type, enable, 30000);
                if (success) {
                    target.setCameraStatus(enable ? "on" : "off");
                    channelDao.updateChannel(target);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("privacy_preview_channel", target);
                    new DMSSCommonEvent(DMSSCommonEvent.PREVIEW_PRIVACY_MODE_CHANGE, bundle).notifyEvent();
                }
                SetPrivacyModeBean bean = new SetPrivacyModeBean(success, enable);
                handler.obtainMessage(9000, bean).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void setWindowStream(final WindowInfo info, final String lightType, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                SoundCameraStatusInfo soundCameraStatusInfo = null;
                if (info != null) {
                    boolean boo = PlayHelper.hasLightOrSirenAbility(context2, info.getPlayerWindowInfo().getCamera());
                    boolean cloudDeviceOnLine = PlayHelper.isWindowDeviceOnline(info, context2);
                    if (boo && cloudDeviceOnLine) {
                        soundCameraStatusInfo = ProviderManager.getSassProvider().querySirenLightsStatus(info.getDeviceSn(), lightType, 15000);
                    }
                }
                handler.obtainMessage(1, soundCameraStatusInfo).sendToTarget();
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    @Override
    public void verifyCloudPassword(final String sn, final String regionMode, final String regionType, final String region, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().setMotionDetectRegionNew(sn, regionMode, regionType, region, 15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void setWindowStreamType(final WindowInfo info, final int operateType, final Handler handler) {
        DeviceLoginCall deviceLoginCall = new DeviceLoginCall(handler, info) {

            @Override
            public void onLoginResult(int msg, long loginHandle) throws BusinessException {
                Message message = null;
                if (StringUtils.notNullNorEmpty(info.getDeviceId()) && Integer.parseInt(info.getDeviceId()) >= 1000000) {
                    DeviceEntity entity = getDeviceEntityBySn(info.getDeviceSn());
                    if (entity == null) return;
                    int code = ProviderManager.getSassProvider()
                            .openDoor(entity.getDeviceName(), entity.getPassWord(), entity.getSN(), 15 * 1000);
                    message = code == 10000 ? handler.obtainMessage(1, code) :
                            handler.obtainMessage(2);
                } else {
                    NET_CTRL_ACCESS_OPEN netCtrlAccessOpen = new NET_CTRL_ACCESS_OPEN();
                    netCtrlAccessOpen.nChannelID = 0;
                    boolean controlDevice = INetSDK.ControlDevice(loginHandle, operateType, netCtrlAccessOpen, 10 * 1000);
                    message = controlDevice ? handler.obtainMessage(1, 0) :
                            handler.obtainMessage(2, INetSDK.GetLastError());
                }
                message.sendToTarget();
            }
        };
        rxThread.createThread(deviceLoginCall);
    }

    @Override
    public void selectChannel(final String sn, final int selectCh, final Handler deviceHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(deviceHandler) {
            @Override
            public void doTask() throws BusinessException {
                ResultBean resultBean = ProviderManager.getSassProvider().autoCalibrationConfig(sn, selectCh, 1000 * 60);
                deviceHandler.obtainMessage(1, resultBean).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(rxOnSubscribe);
    }

    @Override
    public void resetPtz2(final String sn, final List<Integer> channels, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ResultBean resultBean = ProviderManager.getSassProvider().resetPtz(sn, channels, 60000);
                handler.obtainMessage(1, resultBean).sendToTarget();
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    @Override
    public void setRecordMode(final WindowInfo info, final Handler handler, final int channelId) {
        final Device device = PlayHelper.getWindowDevice(info);
        if (device != null && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 19)) {
            BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    Message message;
                    // Type 19 with a real channel id counts VTO locks; type 12, or type 19 with
                    // channel -1, asks for the access-control VTO number instead.
                    if (device.getCloudDevice().getDeviceType() == 19 && channelId != -1) {
                        DeviceEntity deviceEntity = device.getCloudDevice();
                        List<VTOLock> vtoLockList = ProviderManager.getSassProvider()
                                .getChannelInfo(channelId, deviceEntity.getUserName(), deviceEntity.getRealPwd(), deviceEntity.getSN(), 15000);
                        if (vtoLockList == null || vtoLockList.size() <= 0) {
                            message = handler.obtainMessage(1, -1);
                        } else {
                            message = vtoLockList.size() == 2 ? handler.obtainMessage(1, 9001) :
                                    handler.obtainMessage(1, 9002);
                        }
                    } else {
                        String result = ProviderManager.getSassProvider().getAccessControlVtoNum(device.getIp(), device.getUserName(), device.getPassWord(), 15000);
                        if (result != null) {
                            try {
                                // The provider returns the count as text; a non-numeric reply is
                                // caught and reported as -1.
                                int groups = Integer.valueOf(result);
                                message = groups == 2 ? handler.obtainMessage(1, 9001) :
                                        handler.obtainMessage(1, 9002);
                            } catch (NumberFormatException e) {
                                message = handler.obtainMessage(1, -1);
                            }
                        } else {
                            message = handler.obtainMessage(1, -1);
                        }
                    }
                    message.sendToTarget();
                }
            };
            rxThread.createThread(rxOnSubscribe);
        } else {
            DeviceLoginCall deviceHelper = new DeviceLoginCall(handler, info) {
                @Override
                public void onLoginResult(int id, long loginHandle) {
                    CFG_CAP_ACCESSCONTROL cfg_cap_accesscontrol = new CFG_CAP_ACCESSCONTROL();
                    // The caps reply is read into a 10 KB char buffer before ParseData fills the
                    // capability structure.
                    char[] buf = new char[10 * 1024];
                    boolean queryNewSystemInfo = INetSDK.QueryNewSystemInfo(loginHandle, "accessControlManager.getCaps",
                            0, buf,
                            new Integer(0), 5000);
                    if (!queryNewSystemInfo) {
                        handler.obtainMessage(1, -1).sendToTarget();
                        return;
                    }

                    Message message;
                    boolean b = INetSDK.ParseData("accessControlManager.getCaps", buf, cfg_cap_accesscontrol, null);
                    if (!b) {
                        message = handler.obtainMessage(1, -1);
                    } else {
                        message = cfg_cap_accesscontrol.nAccessControlGroups == 2 ?
                                handler.obtainMessage(1, 9001) : handler.obtainMessage(1, 9002);
                    }
                    message.sendToTarget();
                }
            };
            rxThread.createThread(deviceHelper);
        }
    }

    @Override
    public void deleteDevice(final String sn, final Handler deviceHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(deviceHandler) {
            @Override
            public void doTask() throws BusinessException {
                SingleChannelStorage singleChannelStorage = ProviderManager.getSassProvider().storageCapacityGet(sn, 15000);
                if (deviceHandler != null && singleChannelStorage != null) {
                    deviceHandler.obtainMessage(1,
                            singleChannelStorage).sendToTarget();
                }
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(rxOnSubscribe);
    }

    @Override
    public void saveDeviceName(final String name, final String checkStorageDisk) {
        Handler handler = new Handler();
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                try {
                    DeviceCloudApi.checkStorageDisk(name, checkStorageDisk);
                } catch (Exception e) {
                    // failures are ignored
                }
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(rxOnSubscribe);
    }

    @Override
    public void openWindow(final WindowInfo windowInfo, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean cameraStatus = ProviderManager.getSassProvider().getDeviceCameraStatus
                        (windowInfo.getDeviceSn(), null, "superWhiteLight", 15000);
                handler.obtainMessage(1, cameraStatus).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void registerDevice(final String sn, final String wiseCaptureRegister, final String type, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                MotionRegionInfo info1 = ProviderManager.getSassProvider()
                        .getMotionDetectParamNew(sn, wiseCaptureRegister, type, 15000);
                handler.obtainMessage(1, info1).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void closeWindow(final WindowInfo windowInfo, final Handler resHandler) {
        DeviceLoginCall deviceLoginCall = new DeviceLoginCall(resHandler, windowInfo) {
            @Override
            public void onLoginResult(int errCode, long loginHandle) {
                CFG_PTZ_PROTOCOL_CAPS_INFO cfg_ptz_protocol_caps_info = new CFG_PTZ_PROTOCOL_CAPS_INFO();
                char[] buf = new char[10 * 1024];
                Integer error = new Integer(0);
                boolean result = INetSDK.QueryNewSystemInfo(loginHandle, "ptz.getCurrentProtocolCaps",
                        windowInfo.getChannelNum(), buf, error, 5000);
                if (result) {
                    boolean parseData = INetSDK.ParseData("ptz.getCurrentProtocolCaps", buf, cfg_ptz_protocol_caps_info, null);
                    if (parseData) {
                        if (cfg_ptz_protocol_caps_info.bWiper) {
                            resHandler.obtainMessage(1, true).sendToTarget();
                            return;
                        }
                        if (cfg_ptz_protocol_caps_info.bAux) {
                            for (int i = 0; i < cfg_ptz_protocol_caps_info.szAuxs.length; i++) {
                                // trim drops trailing NUL padding from the fixed-size char array
                                // as well as spaces, since it removes every character up to
                                // U+0020.
                                String szAuxsSring = new String(cfg_ptz_protocol_caps_info.szAuxs[i]).trim();
                                if ("Wiper".equalsIgnoreCase(szAuxsSring)) {
                                    resHandler.obtainMessage(1, true).sendToTarget();
                                    return;
                                }
                            }
                            resHandler.obtainMessage(1, false).sendToTarget();
                            return;
                        }
                    }
                    queryRainBrushSupport(windowInfo, resHandler);
                } else {
                    queryRainBrushSupport(windowInfo, resHandler);
                    LogHelper.d("gdmss", "INetSDK.QueryNewSystemInfo CFG_CAP_CMD_PTZ error", null);
                }
            }
        };
        rxThread.createThread(deviceLoginCall);
    }

    @Override
    public void updateDeviceSetting(final DeviceEntity deviceEntity, final int command, final int value, final int rainBrushMoveOnce, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean isContinue = false;
                if (command == 429) {
                    isContinue = ProviderManager.getSassProvider()
                            .rainBrushMoveContinue(deviceEntity, value, rainBrushMoveOnce, 15000);
                } else if (command == 430) {
                    isContinue = ProviderManager.getSassProvider()
                            .rainBrushStopMove(deviceEntity, value, 15000);
                } else if (command == 428) {
                    isContinue = ProviderManager.getSassProvider()
                            .rainBrushMoveOnce(deviceEntity, value, 15000);
                }
                if (isContinue) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void connectChannel(final DeviceEntity deviceEntity, final ChannelEntity channelEntity, final Handler deviceHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(deviceHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> abilities = new ArrayList<>();
                if (deviceEntity != null && channelEntity != null) {
                    if (deviceEntity.hasAbility("AudioEncodeControl") || deviceEntity.hasAbility("AudioEncodeControlV2")
                            || channelEntity.hasAbility("AudioEncodeControl") || channelEntity.hasAbility("AudioEncodeControlV2")) {
                        abilities.add("audioEncodeControl");
                    } else if (deviceEntity.hasAbility("AECV3") || channelEntity.hasAbility("AECV3")) {
                        abilities.add("aecv3");
                    }
                    int ch = 0;
                    boolean isDualEye = DeviceEntityExtensionKt.isDualEye(deviceEntity);
                    if (isDualEye) {
                        ch = 0;
                    } else {
                        ch = channelEntity.getNum();
                    }
                    HashMap<String, List<String>> abilityHashMap = new HashMap<>();
                    abilityHashMap.put(ch + "", abilities);
                    AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(deviceEntity.getSN(), null, abilityHashMap, 15000);
                    SparseArray<HashMap<String, String>> channelArray = abilityStatusInfo.getChannelArray();
                    // A channel missing from the reply is treated as an empty map, so the answer
                    // becomes false instead of failing.
                    HashMap<String, String> chinfo = channelArray.get(ch) != null ? channelArray.get(ch) : new HashMap<String, String>();
                    String s = chinfo.get(CollectionsKt.firstOrNull(abilities));
                    deviceHandler.obtainMessage(1, "on".equalsIgnoreCase(s)).sendToTarget();

                }
            }
        };
        RxThread rxSingleThread = new RxThread();
        rxSingleThread.createThread(rxOnSubscribe);
    }

    @Override
    public void ptzMove(final boolean isCloud, final int control, final byte step, final int presetId, final WindowInfo info, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Device device = PlayHelper.getWindowDevice(info);
                if (device == null) {
                    handler.obtainMessage(2).sendToTarget();
                    return;
                }
                gotoPreset(device, isCloud, info, presetId, handler, control, step);
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    @Override
    public void setWindowRecord(final WindowInfo info, final int channelId, final Handler resHandler, final int type, final String sn) {
        final Device device = PlayHelper.getWindowDevice(info);
        if (device != null && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 19||device.getCloudDevice().getDeviceType() == 17)) {
            BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resHandler) {
                @Override
                public void doTask() throws BusinessException {
                    if (device.getCloudDevice().getDeviceType() == 19) {
                        DeviceEntity deviceEntity = device.getCloudDevice();
                        boolean isOpen = ProviderManager.getSassProvider()
                                .openVthDoor(deviceEntity.getUserName(),type,deviceEntity.getRealPwd(), channelId, deviceEntity.getSN(), 15000);
                        Message message = !isOpen ? resHandler.obtainMessage(2, -1) : resHandler.obtainMessage(1, 0);
                        message.sendToTarget();
                    } else if(device.getCloudDevice().getDeviceType() == 17){
                        DeviceEntity deviceEntity = device.getCloudDevice();
                        int isOpen = ProviderManager.getSassProvider()
                                .openDoor(deviceEntity.getUserName(), deviceEntity.getRealPwd(), deviceEntity.getSN(), 15000);
                        Message message = isOpen != 10000 ? resHandler.obtainMessage(2, -1) : resHandler.obtainMessage(1, 0);
                        message.sendToTarget();
                    }else {
                        boolean isOpen = ProviderManager.getSassProvider().OpenAccessControl(device.getIp(), device.getUserName(), device.getPassWord(), channelId, sn, 15000);
                        Message message = !isOpen ? resHandler.obtainMessage(2, -1) : resHandler.obtainMessage(1, 0);
                        message.sendToTarget();
                    }
                }
            };
            rxThread.createThread(rxOnSubscribe);
        } else {
            DeviceLoginCall helper = new DeviceLoginCall(resHandler, info) {
                @Override
                public void onLoginResult(int id, long loginHandle) {
                    NET_CTRL_ACCESS_OPEN open = new NET_CTRL_ACCESS_OPEN();
                    open.nChannelID = channelId;
                    open.szTargetID = null;
                    boolean result = INetSDK.ControlDevice(loginHandle, 254, open, 10000);
                    Message message = !result ? resHandler.obtainMessage(2, INetSDK.GetLastError()) : resHandler.obtainMessage(1, 0);
                    message.sendToTarget();
                }
            };
            rxThread.createThread(helper);
        }
    }

    @Override
    public void stopRecord(final WindowInfo mediaItem, final Handler handler) {
        DeviceLoginCall deviceLoginCall = new DeviceLoginCall(handler, mediaItem) {
            @Override
            public void onLoginResult(int loginResult, long loginHandle) {
                String strCmd = "VideoTalkPhoneGeneral";
                CFG_VIDEO_TALK_PHONE_GENERAL info = new CFG_VIDEO_TALK_PHONE_GENERAL();
                Message msg;
                Integer error = new Integer(0);
                char[] charBuffer = new char[10 * 1024];
                // Channel -1 reads the device-wide config into a 10 KB buffer with a 10 s timeout.
                boolean isSupportRemoteSpeak = INetSDK.GetNewDevConfig(loginHandle,
                        strCmd, -1, charBuffer, charBuffer.length, error, 10000);
                if (isSupportRemoteSpeak) {
                    boolean parseRet = INetSDK.ParseData("VideoTalkPhoneGeneral", charBuffer, info, null);
                    if (parseRet) {
                        LogHelper.i("queryLeaveWordAbility", "ParseData true!", null);
                        msg = android.os.Message.obtain();
                        msg.what = 1;
                        msg.obj = info.bLeaveMessageUpload;
                        if (mediaItem != null && mediaItem.getChannel() != null) {
                            msg.arg1 = mediaItem.getChannel().getId();
                        }
                        handler.sendMessage(msg);
                    } else {
                        LogHelper.i("queryLeaveWordAbility", "ParseData false!", null);
                        handler.obtainMessage(1, false).sendToTarget();
                    }
                } else {
                    LogHelper.i("queryLeaveWordAbility", "RemoteSpeackCaps Failed!", null);
                    handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                }
            }
        };
        rxThread.createThread(deviceLoginCall);
    }

    @Override
    public void setWindowAudio(final WindowInfo info, final boolean mIsLinked, final Handler res) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(res) {
            @Override
            public void doTask() throws BusinessException {
                boolean support = PlayHelper.hasCameraAbility(context2, info.getPlayerWindowInfo().getCamera(), "SearchLight");
                String lightMode = "";
                if (support) {
                    ResponseMapInfo responseMapInfo = ProviderManager.getSassProvider().getSearchLightWorkMode(info.getDeviceSn(), 15000);
                    TreeMap<Integer, String> searchLightWorkModeMap = responseMapInfo.getResponseMap();
                    // The mode text is taken only when the reply gives a valid index with an entry
                    // in the map; otherwise the empty string is passed to normalizeTriggerMode.
                    if (responseMapInfo.getIndex() != -1 && searchLightWorkModeMap != null && !searchLightWorkModeMap.isEmpty() && searchLightWorkModeMap.get(responseMapInfo.getIndex()) != null) {
                        lightMode = searchLightWorkModeMap.get(responseMapInfo.getIndex());
                    }
                    lightMode = PlayHelper.normalizeTriggerMode(lightMode);
                }

                Message message;
                if (PlayHelper.hasCameraAbility(context2, info.getPlayerWindowInfo().getCamera(), "WhiteLight")
                        || PlayHelper.hasCameraAbility(context2, info.getPlayerWindowInfo().getCamera(), "WLV2")
                        || PlayHelper.hasCameraAbility(context2, info.getPlayerWindowInfo().getCamera(), "ChnWhiteLight")
                        || support) {
                    // SearchLight takes precedence, so a camera with both abilities switches only
                    // its search light.
                    DeviceEntity.Ability type = support ? DeviceEntity.Ability.searchLight : DeviceEntity.Ability.whiteLight;
                    boolean result = ProviderManager.getSassProvider().transferSetEnable(info.getDeviceSn(),
                            String.valueOf(info.getChannelNum()), type.name(), mIsLinked, 15000);
                    WhiteLightModeInfo mode = new WhiteLightModeInfo(support, result, lightMode);
                    message = res.obtainMessage(1, mode);
                } else {
                    message = res.obtainMessage(2, 3014);
                }
                message.sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }
}
