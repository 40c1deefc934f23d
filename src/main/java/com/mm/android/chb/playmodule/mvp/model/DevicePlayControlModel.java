/*
 * Turns preview-screen requests into device and cloud calls: PTZ moves, lens focus, zoom and iris,
 * door opening, sirens and lights, privacy mode, wiper and talk capability checks, LeTrack rule
 * toggling and saved preview layouts. Most public methods wrap their work in a BaseRxOnSubscribe
 * or NetSdkTask, start it on the shared rxThread, one of the singleThreadC–F executors or a fresh
 * RxThread, and answer through the caller's Handler. In those answers, what 1 usually carries the
 * result and what 2 a failure or SDK error code. Windows whose device id is 1000000 or more are
 * served through the Sass provider, and the others through NetSDK with a LoginModule login handle.
 * The LeTrack fields are shared by snapshot, queryLetrackEnabled and applyLetrackRules, which must
 * run in that order on one instance.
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
import com.mm.android.chb.playmodule.base.NetSdkTask;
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
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import config2.DeviceCloudApi;
import kotlin.collections.CollectionsKt;

public class DevicePlayControlModel extends PlayModel implements DoorCallModel {
    /**
     * Last PTZ sequence index handed out by ptzOperate; it is read and written only inside the
     * class-level lock there, while WeakDataHolder keeps the next value under "ptzIndex".
     */
    int ptzIndex;
    /**
     * Rule buffer filled by queryLetrackEnabled and written back, after editing, by
     * applyLetrackRules, so the two must work on the same instance with no other query refilling
     * it in between.
     */
    private CFG_ANALYSERULES_INFO analyseRules = new CFG_ANALYSERULES_INFO(100);
    /**
     * LeTrack enable state as last read from the device; applyLetrackRules inverts it after a full
     * write and uses the old value to pick 4005 (was on) or 4004 (was off).
     */
    private boolean letrackEnabled = false;
    /**
     * Set to true by snapshot before the rule query; applyLetrackRules inverts bRuleEnable only
     * while it is set, and clears it only when both config writes succeed, so after a failed write
     * it stays true.
     */
    private boolean pendingRuleToggle = false;
    /**
     * Set by queryLetrackEnabled when a rule of type 366 was seen; snapshot reads it to choose
     * between 4002 and 4003 when the query returns false.
     */
    private boolean letrackRuleFound = false;
    /**
     * Application context taken once when the model is built; used for ChannelDao, GroupManager
     * and camera ability lookups from worker threads.
     */
    Context appContext = ProviderManager.getAppProvider().getAppContext();
    /**
     * getGroupList clears and refills this list in place and returns the same object, so a caller
     * that kept the reference sees later refills; the copy-on-write list lets reads run while a
     * refill is under way.
     */
    private List<Group> groupList = new CopyOnWriteArrayList<>();

    /**
     * Reads the "superWhiteLight" camera status of the window's device through the Sass provider
     * with a 15 s timeout and posts the Boolean in a what-1 message. No other message is posted by
     * this task, so the caller gets a reply only when the call returns normally.
     */
    @Override
    public void openWindow(final WindowInfo window, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean light = ProviderManager.getSassProvider().getDeviceCameraStatus(window.getDeviceSn(), null, "superWhiteLight", 15000);
                handler.obtainMessage(1, light).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Maps action 428 to rainBrushMoveOnce, 429 to rainBrushMoveContinue (with speed and times)
     * and 430 to rainBrushStopMove, each with a 15 s timeout. A what-1 message with no payload is
     * posted only when the chosen call returns true; a false result or any other action value
     * posts nothing.
     */
    @Override
    public void updateDeviceSetting(final DeviceEntity device, final int action, final int speed, final int times, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (action == 429) {
                    if (ProviderManager.getSassProvider().rainBrushMoveContinue(device, speed, times, 15000)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                } else if (action == 430) {
                    if (ProviderManager.getSassProvider().rainBrushStopMove(device, speed, 15000)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                } else if (action == 428) {
                    if (ProviderManager.getSassProvider().rainBrushMoveOnce(device, speed, 15000)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }

            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }



    @Override
    public void ptzOperate(final PTZDispatcher.PtzOperationType operationType, final boolean actionUp, final WindowInfo windowInfo,
                            final boolean isZoomFocus, final int extend) {

        // Focus presses and releases are taken first, whatever isZoomFocus says, and go through
        // controlFocus, which ends in a NetSDK command queued by ptzControl2.
        if (operationType == PTZDispatcher.PtzOperationType.focus_add
                || operationType == PTZDispatcher.PtzOperationType.focus_dec) {
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
                @Override
                public void doTask() throws BusinessException {
                    focusControlTask(DevicePlayControlModel.this, extend, operationType, actionUp, windowInfo);
                }
            };
            singleThreadD.createThreadWithThreadPool(baseRxOnSubscribe);
            return;
        }
        // Zoom goes to the Sass zoom-focus call only when isZoomFocus is set and the device or
        // channel lists the "ZoomFocus" ability; a zoom that fails this test falls through to the
        // general path below with isZoomFocus still true.
        if (isZoomFocus
                && (operationType == PTZDispatcher.PtzOperationType.zoomin || operationType == PTZDispatcher.PtzOperationType.zoomout)
                && supportsZoomFocus(operationType, windowInfo)) {
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
                @Override
                public void doTask() throws BusinessException {
                    zoomFocusTask(DevicePlayControlModel.this, windowInfo, operationType, actionUp);
                }
            };
            singleThreadE.createThreadWithThreadPool(baseRxOnSubscribe);
            return;
        }
        // Iris commands are sent to the cloud only when isZoomFocus is set; without it, aperture
        // operations reach sendOthersPtzOption like any move.
        if (isZoomFocus
                && (operationType == PTZDispatcher.PtzOperationType.aperture_add
                || operationType == PTZDispatcher.PtzOperationType.aperture_dec)) {
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
                @Override
                public void doTask() throws BusinessException {
                    irisControlTask(DevicePlayControlModel.this, windowInfo, operationType, actionUp, extend);
                }
            };
            singleThreadF.createThreadWithThreadPool(baseRxOnSubscribe);
            return;
        }
        // The window's device and its stream address are looked up on the caller's thread; a
        // device with no cloud entity yields an empty address.
        Device device = PlayHelper.getWindowDevice(windowInfo);
        final String aStream = device.getCloudDevice() != null ? device.getCloudDevice().getStreamAddr() : "";
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                int index;
                // Locking on the class object makes every instance share one counter kept in
                // WeakDataHolder. Trace: with no stored value the first command gets index 1 and
                // stores 2; the next reads 2, uses 2 and stores 3.
                synchronized (DevicePlayControlModel.class) {
                    if (WeakDataHolder.getInstance().getData("ptzIndex") == null) {
                        ptzIndex = 1;
                    } else {
                        ptzIndex = (Integer) WeakDataHolder.getInstance().getData("ptzIndex");
                    }
                    index = ptzIndex;
                    // keep the output index for the next command
                    WeakDataHolder.getInstance().saveData("ptzIndex", index + 1);
                }
                LogUtil.d("V1.99.700", "thread = " + Thread.currentThread() + ", operationType = " + operationType + ", actionUp = " + actionUp);
                othersOptionTask(DevicePlayControlModel.this, isZoomFocus, operationType, actionUp, windowInfo, extend, index, aStream);
            }
        };
        // Commands without a stream address share singleThreadF with the iris commands; those with
        // an address run on the rxThread pool.
        if (TextUtils.isEmpty(aStream)) {
            singleThreadF.createThreadWithThreadPool(baseRxOnSubscribe);
        } else {
            rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
        }
    }

    /**
     * Returns true only for zoomin or zoomout on a window whose numeric device id is 1000000 or
     * more and whose DeviceEntity, or failing that its channel entry in ChannelDao, has the
     * "ZoomFocus" ability. The device id must parse as an int, since Integer.parseInt throws
     * otherwise.
     */
    private boolean supportsZoomFocus(PTZDispatcher.PtzOperationType operationType, WindowInfo windowInfo) {
        if (operationType == PTZDispatcher.PtzOperationType.zoomin || operationType == PTZDispatcher.PtzOperationType.zoomout) {
            if (Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
                DeviceEntity deviceEntity = getDeviceEntityBySn(windowInfo.getDeviceSn());
                if (deviceEntity != null && deviceEntity.hasAbility("ZoomFocus")) {
                    return true;
                }
                // The channel ability is a plain string, so contains() is a substring test: any
                // ability name that contains "ZoomFocus" also counts.
                ChannelEntity channelEntity = ChannelDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(windowInfo.getDeviceSn(), windowInfo.getChannelNum());
                if (channelEntity != null && channelEntity.getAbility() != null && channelEntity.getAbility().contains("ZoomFocus")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts only when the button is released: zoomout sends "large" and zoomin "small" with a step
     * of 0.2 and a 15 s timeout, and a press sends nothing.
     */
    private void adjustZoomFocus(WindowInfo windowInfo, PTZDispatcher.PtzOperationType operationType, boolean actionUp) throws BusinessException {
        if (actionUp) {
            ProviderManager.getSassProvider().setZoomFocus(windowInfo.getDeviceSn(), "" + windowInfo.getChannelNum(), operationType == PTZDispatcher.PtzOperationType.zoomout ? "large" : "small", 0.2, 15000);
        }
    }

    /**
     * Sends a NetSDK PTZ command on singleThreadC. Returns without a message when the window has no
     * device or no login handle. For zoom and focus codes it first asks for the lens type. One
     * lens type takes a single relative lens move of getPtzConfig() units. Every other lens type,
     * and a failed lens query, falls back to SDKPTZControl.
     */
    @Override
    public void ptzControl2(final int control, final boolean isStop, final byte step1, final byte step2, final WindowInfo windowInfo) {
        // The caller returns as soon as the task is queued; the device and login lookups and every
        // SDK call below run later on the singleThreadC executor.
        LogUtil.d("V1.99.620", Thread.currentThread().getName() + " ptzControlNetSdk control = " + control + " , isStop = " + isStop);
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                Device device = PlayHelper.getWindowDevice(windowInfo);
                if (device == null) {
                    return;
                }
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle == null || loginHandle.handle == 0) {
                    return;
                }
                // 4/5: zoom add/dec, 6/7: focus add/dec
                if (control == 4 || control == 5
                        || control == 6 || control == 7) {
                    // Every zoom or focus command first waits up to 5 s for the lens type, so a
                    // slow or failing query delays the move by that long before the fallback
                    // command is sent.
                    NET_IN_GETLENSINFO inGetlensinfo = new NET_IN_GETLENSINFO();
                    NET_OUT_GETLENSINFO outGetlensinfo = new NET_OUT_GETLENSINFO();
                    inGetlensinfo.nChannel = windowInfo.getChannelNum();
                    long start = System.currentTimeMillis();
                    LogHelper.d("V1.99.610", Thread.currentThread().getName() + " time = " + start, null);
                    boolean getInfo = INetSDK.GetLensInfo(loginHandle.handle, inGetlensinfo, outGetlensinfo, 5000);
                    if (getInfo) {
                        LogHelper.d("V1.99.610", "镜头类型" + outGetlensinfo.emLensType, null);
                        if (outGetlensinfo.emLensType == 3) {
                            NET_IN_ADJUSTRELATIVELENSFOCUS in = new NET_IN_ADJUSTRELATIVELENSFOCUS();
                            NET_OUT_ADJUSTRELATIVELENSFOCUS out = new NET_OUT_ADJUSTRELATIVELENSFOCUS();
                            in.nChannel = windowInfo.getChannelNum();
                            in.stuCmdInfo.emLensAction = 0;
                            // The step sign follows the control code: 6 gives +step focus and 7
                            // gives -step, while 4 gives +step zoom and 5 gives -step, with the
                            // other axis set to 0. Example: step 5 and control 7 send nFocus -5,
                            // nZoom 0.
                            int step = getPtzConfig();
                            if (control == 7 || control == 6) {
                                in.stuCmdInfo.nZoom = 0;
                                if (control == 7) {
                                    in.stuCmdInfo.nFocus = -step;
                                } else {
                                    in.stuCmdInfo.nFocus = step;
                                }
                            } else {
                                in.stuCmdInfo.nFocus = 0;
                                if (control == 5) {
                                    in.stuCmdInfo.nZoom = -step;
                                } else {
                                    in.stuCmdInfo.nZoom = step;
                                }
                            }
                            // isStop is not read on this path, so each call, press or release
                            // alike, moves the lens by one relative step.
                            boolean success = INetSDK.AdjustRelativeLensFocus(loginHandle.handle, in, out, 5000);
                            if (!success) {
                                LogHelper.d("V1.99.610", "AdjustRelativeLensFocus Failed!", null);
                            } else {
                                LogHelper.d("V1.99.610", "AdjustRelativeLensFocus Success!", null);
                            }
                        } else {
                            // Lens types other than 3 use the classic PTZ command with the
                            // caller's two step bytes, a third parameter of 0 and the stop flag.
                            INetSDK.SDKPTZControl(loginHandle.handle, windowInfo.getChannelNum(), control, step1, step2, (byte) 0, isStop);
                        }
                    } else {
                        // Start and end times around the failed lens query and the fallback
                        // command are logged to measure how long each took on the executor thread.
                        long end = System.currentTimeMillis();
                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " GetLensInfo time = " + (end - start), null);

                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " GetLensInfo Failed!", null);
                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " before call INetSDK.SDKPTZControl...", null);
                        long start1 = System.currentTimeMillis();

                        INetSDK.SDKPTZControl(loginHandle.handle, windowInfo.getChannelNum(), control, step1, step2, (byte) 0, isStop);

                        long end1 = System.currentTimeMillis();
                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " SDKPTZControl time = " + (end1 - start1), null);
                        LogHelper.d("V1.99.610", Thread.currentThread().getName() + " after call INetSDK.SDKPTZControl...", null);
                    }
                } else {
                    // Control codes other than 4–7 skip the lens query entirely and go straight to
                    // SDKPTZControl.
                    LogHelper.d("V1.99.610", "before call INetSDK.SDKPTZControl...389, control:" + control
                            + ", step1:" + step1 + ", step2:" + step2 + ", isStop:" + isStop, null);
                    INetSDK.SDKPTZControl(loginHandle.handle, windowInfo.getChannelNum(), control, step1, step2, (byte) 0, isStop);
                    LogHelper.d("V1.99.610", "after call INetSDK.SDKPTZControl...389", null);
                }
            }
        };
        singleThreadC.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * Asks whether the window's device controls one door or several and posts what 1 with 9001 or
     * 9002, or -1 when the answer can't be obtained. Device types 12 and 19 are asked through the
     * Sass provider; all others go through a NetSDK capability query.
     */
    @Override
    public void setRecordMode(final WindowInfo windowInfo, final Handler handler, final int channel) {
        final Device device = PlayHelper.getWindowDevice(windowInfo);
        if (device != null && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 19)) {
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    // Type 19 with a real channel counts the lock entries of that channel: exactly
                    // 2 gives 9001, any other non-empty count 9002, and a null or empty list -1.
                    // Type 19 with channel -1 and type 12 use the VTO count below.
                    if (device.getCloudDevice().getDeviceType() == 19 && channel != -1) {
                        DeviceEntity deviceEntity = device.getCloudDevice();
                        List<VTOLock> accessChannelInfo = ProviderManager.getSassProvider().getChannelInfo(channel, deviceEntity.getUserName(), deviceEntity.getRealPwd(), deviceEntity.getSN(), 15000);
                        if (accessChannelInfo != null && accessChannelInfo.size() > 0) {
                            if (accessChannelInfo.size() == 2) {
                                handler.obtainMessage(1, 9001).sendToTarget();
                            } else {
                                handler.obtainMessage(1, 9002).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(1, -1).sendToTarget();
                        }
                    } else {
                        // The VTO count comes back as text, addressed by the device's IP, user
                        // name and password; a null reply gives -1.
                        String accessControlChannels = ProviderManager.getSassProvider().getAccessControlVtoNum(device.getIp(), device.getUserName(), device.getPassWord(), 15000);
                        if (accessControlChannels != null) {
                            try {
                                // A reply that is not a number, for example "two", throws
                                // NumberFormatException and is answered with -1 instead of a door
                                // count.
                                int channelType = Integer.valueOf(accessControlChannels);
                                if (channelType == 2) {
                                    //单门
                                    handler.obtainMessage(1, 9001).sendToTarget();
                                } else {
                                    //多门
                                    handler.obtainMessage(1, 9002).sendToTarget();
                                }
                            } catch (NumberFormatException e) {
                                handler.obtainMessage(1, -1).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(1, -1).sendToTarget();
                        }
                    }
                }
            };
            rxThread.createThread(baseRxOnSubscribe);
        } else {
            NetSdkTask task = new NetSdkTask(handler, windowInfo) {
                @Override
                public void runWithLoginHandle(int userId, long handle) {
                    CFG_CAP_ACCESSCONTROL stuCapACCESSCFGInfo = new CFG_CAP_ACCESSCONTROL();
                    // The JSON reply is written into a 10 KiB char buffer, which ParseData then
                    // decodes into the capability structure.
                    char[] pCaps = new char[1024 * 10];
                    int error = 0;
                    boolean bRet = INetSDK.QueryNewSystemInfo(
                            handle, "accessControlManager.getCaps", 0, pCaps, new Integer(error), 5000);

                    if (!bRet) {
                        handler.obtainMessage(1, -1).sendToTarget();
                        return;
                    }
                    bRet = INetSDK.ParseData("accessControlManager.getCaps", pCaps, stuCapACCESSCFGInfo, null);
                    if (!bRet) {
                        handler.obtainMessage(1, -1).sendToTarget();
                        return;
                    }
                    // Exactly two access control groups give 9001; any other count, including 0,
                    // gives 9002.
                    if (stuCapACCESSCFGInfo.nAccessControlGroups == 2) {
                        handler.obtainMessage(1, 9001).sendToTarget();
                    } else {
                        handler.obtainMessage(1, 9002).sendToTarget();
                    }
                }
            };
            rxThread.createThread(task);
        }
    }

    /**
     * Opens a door and posts what 1 with 0 on success or what 2 on failure. Type 19 calls
     * openVthDoor with openId and channel, type 17 calls openDoor, and type 12 calls
     * OpenAccessControl with IP, credentials, channel and userID, each with a 15 s timeout; other
     * devices go through NetSDK ControlDevice.
     */
    @Override
    public void setWindowRecord(final WindowInfo windowInfo, final int channel, final Handler handler, final int openId, final String userID) {
        final Device device = PlayHelper.getWindowDevice(windowInfo);
        if (device != null && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 12 || device.getCloudDevice().getDeviceType() == 19 || device.getCloudDevice().getDeviceType() == 17)) {
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    if (device.getCloudDevice().getDeviceType() == 19) {
                        DeviceEntity deviceEntity = device.getCloudDevice();
                        boolean success = ProviderManager.getSassProvider().openVthDoor(deviceEntity.getUserName(), openId, deviceEntity.getRealPwd(), channel, deviceEntity.getSN(), 15000);
                        if (success) {
                            handler.obtainMessage(1, 0).sendToTarget();
                        } else {
                            handler.obtainMessage(2, -1).sendToTarget();
                        }
                    } else if (device.getCloudDevice().getDeviceType() == 17) {
                        DeviceEntity deviceEntity = device.getCloudDevice();
                        int openState = ProviderManager.getSassProvider().openDoor(deviceEntity.getUserName(), deviceEntity.getRealPwd(), deviceEntity.getSN(), 15000);
                        // openDoor returns a state code rather than a boolean; only 10000 is
                        // treated as success, and every other value gives what 2 with -1.
                        if (openState == 10000) {
                            handler.obtainMessage(1, 0).sendToTarget();
                        } else {
                            handler.obtainMessage(2, -1).sendToTarget();
                        }
                    } else {
                        boolean success = ProviderManager.getSassProvider().OpenAccessControl(device.getIp(), device.getUserName(), device.getPassWord(), channel, userID, 15000);
                        if (success) {
                            handler.obtainMessage(1, 0).sendToTarget();
                        } else {
                            handler.obtainMessage(2, -1).sendToTarget();
                        }
                    }
                }
            };
            rxThread.createThread(baseRxOnSubscribe);
        } else {
            NetSdkTask task = new NetSdkTask(handler, windowInfo) {
                @Override
                public void runWithLoginHandle(int userId, long handle) {
                    NET_CTRL_ACCESS_OPEN openDoor = new NET_CTRL_ACCESS_OPEN();
                    openDoor.nChannelID = channel;
                    openDoor.szTargetID = null;
                    // The NetSDK path passes 254 as the control type with the channel and a null
                    // target id, and on failure reports INetSDK.GetLastError() instead of -1.
                    boolean bRet = INetSDK.ControlDevice(handle, 254, openDoor, 10000);
                    if (bRet) {
                        handler.obtainMessage(1, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    }
                }
            };
            rxThread.createThread(task);
        }


    }

    /**
     * Runs a preset move; a window with no device gets what 2 at once, and everything else is
     * decided by gotoPresetTask2.
     */
    @Override
    public void ptzMove(final boolean isTransfer, final int control, final byte pan_speed, final int presetNum, final WindowInfo windowInfo, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Device device = PlayHelper.getWindowDevice(windowInfo);
                if (device == null) {
                    handler.obtainMessage(2).sendToTarget();
                    return;
                }
                gotoPresetTask(DevicePlayControlModel.this, device, isTransfer, windowInfo, presetNum, handler, control, pan_speed);
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * Only the shared rxThread is passed to uninit; tasks started on the singleThread executors or
     * on fresh RxThread objects are not touched here.
     */
    @Override
    public void releaseAll() {
        if (rxThread != null) {
            rxThread.uninit();
        }
    }

    /**
     * Runs on its own RxThread, so releaseAll() does not reach it. Its 60 s timeout is four times the
     * usual 15 s.
     */
    @Override
    public void autoCalibration(final String deviceSN, final int position, final Handler handler) {
        // The ResultBean is posted in a what-1 message whatever it holds; a thrown exception
        // leaves the task before any reply.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ResultBean result = ProviderManager.getSassProvider().autoCalibrationConfig(deviceSN, position, 60000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Same pattern as autoCalibration: the reset runs on a fresh RxThread with a 60 s timeout and
     * the ResultBean is posted unchanged as what 1.
     */
    @Override
    public void resetPtz2(final String deviceSN, final List<Integer> chanId, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ResultBean result = ProviderManager.getSassProvider().resetPtz(deviceSN, chanId, 60000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Toggles the LeTrack rule of the window's channel. Replies with what 1 and: 4001 when there
     * is no device, 4002 or 4003 when the rule query fails, or the code returned by
     * applyLetrackRules. When login fails, what 1 carries 5001 in arg1 and the login error in arg2
     * instead of in obj.
     */
    @Override
    public void snapshot(final WindowInfo windowInfo, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                Device device = PlayHelper.getWindowDevice(windowInfo);
                if (device == null) {
                    handler.obtainMessage(1, 4001).sendToTarget();
                    return;
                }
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle == 0) {
                    handler.obtainMessage(1, 5001, loginHandle.errorCode).sendToTarget();
                    return;
                }
                // The toggle flag must be set before the query and apply steps, because
                // applyLetrackRules inverts the rule only while it is true.
                setPendingRuleToggle(DevicePlayControlModel.this, true);
                boolean rulesQueried = queryAnalyseRulesTask(DevicePlayControlModel.this, loginHandle, windowInfo.getChannelNum());
                if (!rulesQueried) {
                    // 4002 is sent only when the query found no LeTrack rule and the SDK reports
                    // no error; a failed read, or a rule found but query still false, gives 4003.
                    if (!isLetrackRuleFound(DevicePlayControlModel.this) && INetSDK.GetLastError() == 0) {
                        handler.obtainMessage(1, 4002).sendToTarget();
                    } else {
                        handler.obtainMessage(1, 4003).sendToTarget();
                    }
                    return;
                }
                // The apply step answers -1 when the rule write fails, 4003 when the scene type
                // write fails, and 4004 or 4005 after a full toggle.
                int result = applyLetrackRulesTask(DevicePlayControlModel.this, loginHandle, windowInfo.getChannelNum());
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Fetches storage capacity on a fresh RxThread with a 15 s timeout and posts the
     * SingleChannelStorage as what 1 only when both it and the handler are non-null.
     */
    @Override
    public void deleteDevice(final String deviceSN, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                SingleChannelStorage deviceInfo = ProviderManager.getSassProvider().storageCapacityGet(deviceSN, 15000);
                if (null != deviceInfo && handler != null) {
                    handler.obtainMessage(1, deviceInfo).sendToTarget();
                }
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Starts the command, waits 200 ms on the worker thread, then sends the same command with the
     * stop flag set; an interrupt during the wait is printed and the stop is still sent.
     */
    private void sendPtzControlTwice(final long handle, final int channel, final int control, final byte pan_speed, final byte tilt_speed) {
        INetSDK.SDKPTZControl(handle, channel, control, pan_speed, tilt_speed, (byte) 0, false);
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        INetSDK.SDKPTZControl(handle, channel, control, pan_speed, tilt_speed, (byte) 0, true);
    }

    /**
     * Starts a siren and posts the SoundCameraStatusInfo as what 1. The per-channel siren is used
     * only when started is true and the camera has "ChnSiren"; otherwise the device-wide
     * startSiren is called, even when started is false.
     */
    @Override
    public void setWindowSound(final WindowInfo windowInfo, final boolean started, final String channelId, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                SoundCameraStatusInfo result = null;
                List<Integer> src = new ArrayList<>();
                src.add(windowInfo.getChannelNum());
                boolean hasChnSiren = PlayHelper.hasCameraAbility(appContext, windowInfo.getPlayerWindowInfo().getCamera(), "ChnSiren");
                if (started && hasChnSiren) {
                    result = ProviderManager.getSassProvider().startChannelSiren(windowInfo.getDeviceSn(), channelId, src, 15000);
                } else {
                    result = ProviderManager.getSassProvider().startSiren(windowInfo.getDeviceSn(), channelId, 15000);
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Stops a siren and posts the Boolean result as what 1: the per-channel stop when started is
     * true and the camera has "ChnSiren", otherwise the device-wide stopSiren.
     */
    @Override
    public void toggleTalk(final WindowInfo windowInfo, final boolean started, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = true;
                List<Integer> src = new ArrayList<>();
                src.add(windowInfo.getChannelNum());
                boolean hasChnSiren = PlayHelper.hasCameraAbility(appContext, windowInfo.getPlayerWindowInfo().getCamera(), "ChnSiren");
                if (started && hasChnSiren) {
                    result = ProviderManager.getSassProvider().stopChannelSiren(windowInfo.getDeviceSn(), src, 15000);
                } else {
                    result = ProviderManager.getSassProvider().stopSiren(windowInfo.getDeviceSn(), 15000);
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Stops the device alarm sound with a 15 s timeout; what 1 on success, what 2 on failure, and
     * nothing is queued when rxThread is null.
     */
    @Override
    public void stopPlay(final WindowInfo windowInfo, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().stopDeviceAlarmSound(windowInfo.getDeviceSn(), 15000);
                if (result) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };
        if (null != rxThread) {
            rxThread.createThread(baseRxOnSubscribe);
        }
    }

    /**
     * Opens a door. Windows with a device id of 1000000 or more use the Sass openDoor call, all
     * others NetSDK ControlDevice, both inside a NetSdkTask.
     */
    @Override
    public void setWindowStreamType(final WindowInfo windowInfo, final int doorId, final Handler handler) {
        NetSdkTask task = new NetSdkTask(handler, windowInfo) {
            @Override
            public void runWithLoginHandle(int userId, long handle) throws BusinessException {
                // An empty device id skips the parse and takes the NetSDK path; a non-numeric one
                // makes parseInt throw.
                if (StringUtils.notNullNorEmpty(windowInfo.getDeviceId()) && Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
                    DeviceEntity deviceEntity = getDeviceEntityBySn(windowInfo.getDeviceSn());
                    if (deviceEntity != null) {
                        // The cloud call passes the device name and stored password; 10000 is the
                        // only success state and is posted back as the what-1 payload, while a
                        // missing DeviceEntity posts nothing.
                        int openState = ProviderManager.getSassProvider().openDoor(deviceEntity.getDeviceName(), deviceEntity.getPassWord(), deviceEntity.getSN(), 15000);
                        if (openState == 10000) {
                            handler.obtainMessage(1, openState).sendToTarget();
                        } else {
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }
                } else {
                    // Here doorId is passed as the control type with channel 0; failure posts what
                    // 2 with the SDK's last error.
                    NET_CTRL_ACCESS_OPEN openDoor = new NET_CTRL_ACCESS_OPEN();
                    openDoor.nChannelID = 0;
                    boolean bRet = INetSDK.ControlDevice(handle, doorId, openDoor, 10000);
                    if (bRet) {
                        handler.obtainMessage(1, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    }
                }

            }
        };
        rxThread.createThread(task);
    }

    /**
     * Sends a motion-detect region update (from and to indices) for the channel with a 15 s
     * timeout and posts the Boolean result as what 1.
     */
    @Override
    public void verifyCloudPassword(final String deviceSN, final String channelId, final String fromIndex, final String toIndex, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean deviceInfo = ProviderManager.getSassProvider().setMotionDetectRegionNew(deviceSN, channelId, fromIndex, toIndex, 15000);
                handler.obtainMessage(1, deviceInfo).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Queries siren and light status only when the window's camera has a light or siren ability
     * and its device is online; otherwise, or when windowInfo is null, what 1 is posted with a
     * null payload.
     */
    @Override
    public void setWindowStream(final WindowInfo windowInfo, final String channelId, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                SoundCameraStatusInfo result = null;
                boolean hasLightCameraAbility = false;
                boolean isOnlineChannel = false;
                if (windowInfo != null) {
                    hasLightCameraAbility = PlayHelper.hasLightOrSirenAbility(appContext, windowInfo.getPlayerWindowInfo().getCamera());
                    isOnlineChannel = PlayHelper.isWindowDeviceOnline(windowInfo, appContext);
                }

                if (hasLightCameraAbility && isOnlineChannel) {
                    result = ProviderManager.getSassProvider().querySirenLightsStatus(windowInfo.getDeviceSn(), channelId, 15000);
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * Saves the current preview layout. Windows with a device id of 1000000 or more are stored one
     * by one as door or normal preview entries, and the others are gathered as local channel ids
     * into a MemoryChannel that is saved last with the chosen split. Posts what 1 with true.
     */
    @Override
    public void setWindowsMaximized(final boolean isDoor, final int fission, final List<WindowInfo> windowInfos, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                MemoryChannel memoryChannel = new MemoryChannel();
                // Old entries are cleared first, so the saved layout is exactly the windows passed
                // in.
                clearMemoryPreview(isDoor);
                WindowInfo windowInfo;
                // This first split value is replaced before saving by the choice made after the
                // loop.
                memoryChannel.setSplite(fission);
                List<Integer> channelIds = new ArrayList<>();
                for (int i = 0; i < windowInfos.size(); i++) {
                    windowInfo = windowInfos.get(i);
                    if (Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
                        if (isDoor) {
                            List<MemoryPreviewEntity> entities = new ArrayList<>();
                            MemoryDoorPreviewEntity entity = new MemoryDoorPreviewEntity();
                            entity.setSplit(fission);
                            entity.setSn(windowInfo.getDeviceSn());
                            entity.setChannelNum(windowInfo.getChannelNum());
                            if (windowInfo.getPlayerWindowInfo() != null) {
                                entity.setWindowIndex(windowInfo.getPlayerWindowInfo().getWinIndex());
                            }
                            entities.add(entity);
                            addMemoryDoorPreview(entity);
                        } else {
                            List<MemoryPreviewEntity> entities = new ArrayList<>();
                            MemoryPreviewEntity entity = new MemoryPreviewEntity();
                            entity.setSplit(fission);
                            entity.setSn(windowInfo.getDeviceSn());
                            entity.setChannelNum(windowInfo.getChannelNum());
                            if (windowInfo.getPlayerWindowInfo() != null) {
                                entity.setWindowIndex(windowInfo.getPlayerWindowInfo().getWinIndex());
                            }
                            entities.add(entity);
                            addMemoryPreview(entity);
                        }

                    } else {
                        // Local windows whose channel can't be found are skipped and leave no
                        // trace in the saved layout.
                        Channel channel = PlayHelper.getWindowChannel(windowInfo);
                        if (channel == null) {
                            continue;
                        }
                        channelIds.add(channel.getId());
                    }
                }
                memoryChannel.setChannelIds(channelIds);
                // The split passed in is kept when any window is not saved as a local channel;
                // otherwise it is computed from the local channel count. Example: 5 local channels give 9.
                memoryChannel.setSplite(channelIds.size() == windowInfos.size() ? calcSplitLevelTask(DevicePlayControlModel.this, channelIds) : fission);
                // The MemoryChannel is saved even when it holds no ids, for example when every
                // window was stored as a preview entry.
                saveMemoryChannel(memoryChannel, isDoor);
                if (handler != null) {
                    handler.obtainMessage(1, true).sendToTarget();
                }
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * Switches the "superWhiteLight" ability on or off for the window's channel and posts a
     * WhiteLightModeInfo whose first flag is false and whose mode is the ability name.
     */
    @Override
    public void toggleAudio(final WindowInfo windowInfo, final boolean open, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().transferSetEnable(windowInfo.getDeviceSn(), String.valueOf(windowInfo.getChannelNum()), "superWhiteLight", open, 15000);
                WhiteLightModeInfo info = new WhiteLightModeInfo(false, result, "superWhiteLight");
                handler.obtainMessage(1, info).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Switches the channel light on or off. With a search light, its current work mode is read
     * first and returned with the result; with none of the light abilities, what 2 with 3014 is
     * posted instead.
     */
    @Override
    public void setWindowAudio(final WindowInfo windowInfo, final boolean open, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean hasSearchLight = PlayHelper.hasCameraAbility(appContext, windowInfo.getPlayerWindowInfo().getCamera(), "SearchLight");
                String lightMode = "";
                if (hasSearchLight) {
                    ResponseMapInfo mapInfo = ProviderManager.getSassProvider().getSearchLightWorkMode(windowInfo.getDeviceSn(), 15000);
                    TreeMap<Integer, String> responseTreeMap = mapInfo.getResponseMap();
                    // The mode is taken only when the reported index is not -1 and the map holds a
                    // non-null entry for it; otherwise it stays empty before normalizeTriggerMode
                    // runs.
                    if (mapInfo.getIndex() != -1 && responseTreeMap != null && !responseTreeMap.isEmpty() && responseTreeMap.get(mapInfo.getIndex()) != null) {
                        lightMode = responseTreeMap.get(mapInfo.getIndex());
                    }
                    lightMode = PlayHelper.normalizeTriggerMode(lightMode);
                }

                // Any one of WhiteLight, WLV2, ChnWhiteLight or a search light is enough; the
                // search light ability name wins over white light when both apply.
                if (PlayHelper.hasCameraAbility(appContext, windowInfo.getPlayerWindowInfo().getCamera(), "WhiteLight")
                        || PlayHelper.hasCameraAbility(appContext, windowInfo.getPlayerWindowInfo().getCamera(), "WLV2")
                        || PlayHelper.hasCameraAbility(appContext, windowInfo.getPlayerWindowInfo().getCamera(), "ChnWhiteLight") || hasSearchLight) {
                    String ability = hasSearchLight ? DeviceEntity.Ability.searchLight.name() : DeviceEntity.Ability.whiteLight.name();
                    boolean result = ProviderManager.getSassProvider().transferSetEnable(windowInfo.getDeviceSn(), String.valueOf(windowInfo.getChannelNum()), ability, open, 15000);
                    WhiteLightModeInfo info = new WhiteLightModeInfo(hasSearchLight, result, lightMode);
                    handler.obtainMessage(1, info).sendToTarget();
                } else {
                    handler.obtainMessage(2, 3014).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Reads the device resolution from the cloud API and posts its data as what 1 only when the
     * reply and its data are non-null.
     */
    @Override
    public void logoutDevice(final String userName, final String deviceSN, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                GetResolutionResp result = DeviceCloudApi.getResolution(userName, deviceSN);
                if (null != result && null != result.data) {
                    handler.obtainMessage(1, result.data).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Sets the device resolution through the cloud API; what 1 is posted only on true, and a false
     * result gets no reply.
     */
    @Override
    public void loginDevice(final String userName, final String account, final String real_pwd, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = DeviceCloudApi.setDeviceResolution(userName, account, real_pwd);
                if (result) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * The task gets a new Handler built on the calling thread, so this must be called from a
     * thread with a Looper. Any exception from checkStorageDisk is caught and dropped.
     */
    @Override
    public void saveDeviceName(final String deviceSN, final String cid) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(new Handler()) {
            @Override
            public void doTask() throws BusinessException {
                try {
                    DeviceCloudApi.checkStorageDisk(deviceSN, cid);
                } catch (Exception e) {

                }
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Reads the motion-detect parameters for the given detect type with a 15 s timeout and posts
     * the MotionRegionInfo as what 1.
     */
    @Override
    public void registerDevice(final String deviceSN, final String channelId, final String detectType, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                MotionRegionInfo deviceInfo = ProviderManager.getSassProvider().getMotionDetectParamNew(deviceSN, channelId, detectType, 15000);
                handler.obtainMessage(1, deviceInfo).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void emptyTask(String s, int g, int h, int j) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {

            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Checks PTZ rights for the window and posts what 1 with 3001 when allowed, 3002 when the
     * query fails, 3003 when there is no device or the query returns -7777, and 3004 when an
     * ability check finds no PTZ. With checkAbility set, windows with a device id of 1000000 or
     * more are answered from abilities alone.
     */
    @Override
    public void setWindowMute(final WindowInfo windowInfo, final boolean checkAbility, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                Device device = null;
                if (Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
                    DeviceEntity deviceEntity = getDeviceEntityBySn(windowInfo.getDeviceSn());
                    if (deviceEntity != null) {
                        String password = deviceEntity.getRealPwd();
                        // The device built from the cloud entity gets the real password so that
                        // the later login lookup can use it.
                        device = deviceEntity.toDevice();
                        device.setPassWord(password);
                        if (checkAbility) {
                            int channelId = Integer.parseInt(windowInfo.getChannelId());
                            boolean hadPtz = false;
                            // Device and channel ids are shifted down by 1000000 before the
                            // ability lookup. Example: device id "1000005" and channel id
                            // "1000012" give hasAbility(5, 12, "PTZ").
                            if (hasAbility(Integer.parseInt(windowInfo.getDeviceId()) - 1000000, channelId - 1000000, "PTZ")
                                    || hasAbility(Integer.parseInt(windowInfo.getDeviceId()) - 1000000, channelId - 1000000, "PT")
                                    || hasAbility(Integer.parseInt(windowInfo.getDeviceId()) - 1000000, channelId - 1000000, "ZoomFocus")) {
                                hadPtz = true;
                            }
                            // A multi-flag device with no PTZ ability on the main channel gets a
                            // second check on its sub channel id with the same offset.
                            if (!hadPtz && PlayHelper.isMultiFlagDevice(deviceEntity)) {
                                channelId = Integer.parseInt(windowInfo.getSubChannelId());
                                if (hasAbility(Integer.parseInt(windowInfo.getDeviceId()) - 1000000, channelId - 1000000, "PTZ")
                                        || hasAbility(Integer.parseInt(windowInfo.getDeviceId()) - 1000000, channelId - 1000000, "PT")
                                        || hasAbility(Integer.parseInt(windowInfo.getDeviceId()) - 1000000, channelId - 1000000, "ZoomFocus")) {
                                    hadPtz = true;
                                }
                            }
                            handler.obtainMessage(1, hadPtz ? 3001 : 3004).sendToTarget();
                            return;
                        }
                    }
                } else {
                    device = PlayHelper.getWindowDevice(windowInfo);
                }

                // 3003 stays the answer when no device could be built, for example when the cloud
                // entity is missing.
                int result = 3003;
                if (device != null) {
                    IN_QueryRights query = new IN_QueryRights();
                    query.nUserName = device.getUserName();
                    query.right = "MPTZ";

                    OUT_QueryRights outRights = new OUT_QueryRights();
                    LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                    boolean isSuccess = CommonConfigServer.instance().queryPTZRights(handle.handle, query, outRights);

                    // The error code is checked before the success flag, so -7777 gives 3003 even
                    // when the query call itself returned true.
                    if (outRights.nErrorCode == -7777) {
                        result = 3003;
                    } else if (!isSuccess) {
                        result = 3002;
                    } else {
                        result = 3001;
                    }
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Applies the real-play policy for the channel and posts the start time it returns, boxed as a
     * Long, as what 1.
     */
    @Override
    public void switchPlayManager(final int planType, final DMSSPlayManager manager, final int channelId, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() {
                long startTime = manager.setRealPlayPolicy(planType, channelId);
                handler.obtainMessage(1, startTime).sendToTarget();

            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Sets privacy mode (camera on or off) with a 30 s timeout. On success, the channel's cached
     * camera status is updated, saved to ChannelDao and broadcast as PREVIEW_PRIVACY_MODE_CHANGE.
     * A what-9000 message with a SetPrivacyModeBean of the result and canSee is posted in both
     * cases.
     */
    @Override
    public void loginChannel(final DeviceEntity deviceEntity, final ChannelEntity channel, final String status, final boolean canSee, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));

                ChannelEntity channelEntity = channel;
                // For a dual-eye device whose given channel lacks PTZ, the first channel of the
                // same serial that supports PTZ is used instead; if none does, the given channel
                // is kept.
                if (DeviceEntityExtensionKt.isDualEye(deviceEntity) && !ChannelEntityExtensionKt.supportPTZ(channel)) {
                    List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(deviceEntity.getSN());
                    for (ChannelEntity entity : channelEntities) {
                        if (ChannelEntityExtensionKt.supportPTZ(entity)) {
                            channelEntity = entity;
                            break;
                        }
                    }
                }

                boolean isSuccess = ProviderManager.getSassProvider().setDeviceCameraStatus(deviceEntity.getSN(), String.valueOf(channelEntity.getNum()), status, canSee, 30000);
                if (isSuccess) {
                    // The cached status is "on" when the camera may be seen and "off" otherwise,
                    // matching what was just sent.
                    channelEntity.setCameraStatus(canSee ? "on" : "off");
                    channelDao.updateChannel(channelEntity);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("privacy_preview_channel", channelEntity);
                    new DMSSCommonEvent(DMSSCommonEvent.PREVIEW_PRIVACY_MODE_CHANGE, bundle).notifyEvent();
                }
                SetPrivacyModeBean bean = new SetPrivacyModeBean(isSuccess, canSee);
                handler.obtainMessage(9000, bean).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Reloads the groups of the given type for the current account into the shared list and
     * returns that same list.
     */
    @Override
    public List<Group> getGroupList(int groupType) {
        if (groupList != null) {
            groupList.clear();
            groupList.addAll(GroupManager.instance().getAllGroupsByType(appContext, groupType, ProviderManager.getAccountCustomProvider().getUsername(3)));
        }
        return groupList;
    }

    /**
     * Returns null only when the list is empty; an index outside a non-empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Group getGroup(int index) {
        if (groupList != null && groupList.size() > 0) {
            return groupList.get(index);
        }
        return null;
    }

    /**
     * This and the other static helpers only forward to instance methods; the anonymous tasks call
     * them with DevicePlayControlModel.this.
     */
    private static int calcSplitLevelTask(DevicePlayControlModel devicePlayControlModel, List<Integer> channelIds) {
        return devicePlayControlModel.calcSplitNumber(channelIds);
    }

    private static void irisControlTask(DevicePlayControlModel devicePlayControlModel, WindowInfo windowInfo, PTZDispatcher.PtzOperationType operationType, boolean actionUp, int extend) throws BusinessException {
        devicePlayControlModel.controlIris(windowInfo, operationType, actionUp, extend);
    }

    /**
     * Acts only on release and only for a window device with a cloud entity: aperture_add sends
     * "irisLarge" and any other type "irisSmall", with extend as the step and a 15 s timeout.
     */
    private void controlIris(WindowInfo windowInfo, PTZDispatcher.PtzOperationType operationType, boolean actionUp, int extend) throws BusinessException {
        if (actionUp && null != windowInfo.getDevice()) {
            DeviceEntity entity = windowInfo.getDevice().getCloudDevice();
            if (null != entity) {
                String operation = operationType == PTZDispatcher.PtzOperationType.aperture_add ? "irisLarge" : "irisSmall";
                ProviderManager.getSassProvider().irisControl(entity, operation, windowInfo.getChannelNum(), extend, 15000);
            }
        }
    }

    private static void zoomFocusTask(DevicePlayControlModel devicePlayControlModel, WindowInfo windowInfo, PTZDispatcher.PtzOperationType operationType, boolean actionUp) throws BusinessException {
        devicePlayControlModel.adjustZoomFocus(windowInfo, operationType, actionUp);
    }

    private static void focusControlTask(DevicePlayControlModel devicePlayControlModel, int extend, PTZDispatcher.PtzOperationType operationType, boolean actionUp, WindowInfo windowInfo) {
        devicePlayControlModel.controlFocus(extend, operationType, actionUp, windowInfo);
    }

    /**
     * Maps focus_add to control 6 and focus_dec to 7, with extend as speed, and hands them to
     * ptzControl2 with actionUp as the stop flag. Any other type leaves control at -1, but
     * ptzOperate sends only the two focus types here.
     */
    private void controlFocus(int extend, PTZDispatcher.PtzOperationType operationType, boolean actionUp, WindowInfo windowInfo) {
        int control = -1;
        int speed = 0;
        switch (operationType) {
            case focus_add:
                control = 6;
                speed = extend;
                break;
            case focus_dec:
                control = 7;
                speed = extend;
                break;
            default:
                break;
        }
        LogUtil.d("V1.99.610", "actionType= up focusAddOrDecOption control = " + control + " , actionUp = " + actionUp);
        // Speed goes in the second step byte with 0 in the first. Example: focus_dec with extend 4
        // sends ptzControl2(7, actionUp, 0, 4, window), which is queued again on singleThreadC.
        ptzControl2(control, actionUp, (byte) 0, (byte) speed, windowInfo);
    }

    private static void gotoPresetTask(DevicePlayControlModel devicePlayControlModel, Device device, boolean isTransfer, WindowInfo windowInfo, int presetNum, Handler handler, int control, byte pan_speed) throws BusinessException {
        devicePlayControlModel.gotoPresetTask2(device, isTransfer, windowInfo, presetNum, handler, control, pan_speed);
    }

    /**
     * With isTransfer, the cloud preset call is made and what 1 is posted only on true; a device
     * without a cloud entity gets no reply. Otherwise the NetSDK command is started and stopped
     * and what 1 is always posted, unless there is no login handle, in which case nothing is sent.
     */
    private void gotoPresetTask2(Device device, boolean isTransfer, WindowInfo windowInfo, int presetNum, Handler handler, int control, byte pan_speed) throws BusinessException {
        if (isTransfer) {
            if (device.getCloudDevice() != null) {
                boolean result = ProviderManager.getSassProvider().prefabricationGotoPreset(device.getCloudDevice(), windowInfo.getChannelNum(), presetNum, 15000);
                if (result) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        } else {
            LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
            if (loginHandle == null || loginHandle.handle == 0)
                return;
            // presetNum is narrowed to a byte for the tilt-speed slot, so values above 127 wrap:
            // 200 becomes -56.
            sendPtzControlTwice(loginHandle.handle, windowInfo.getChannelNum(), control, pan_speed, (byte) presetNum);
            handler.obtainMessage(1).sendToTarget();
        }
    }

    private static void othersOptionTask(DevicePlayControlModel devicePlayControlModel, boolean isTransfer, PTZDispatcher.PtzOperationType operationType, boolean actionUp, WindowInfo windowInfo, int pan_speed, int ptzIndex, String aStream) {
        devicePlayControlModel.sendOthersPtzOption(isTransfer, operationType, actionUp, windowInfo, pan_speed, ptzIndex, aStream);
    }

    /**
     * Builds the cloud PTZ request from the operation type: a text operation code, pan, tilt and
     * zoom vector components, a timeout and a step. A release always sends operation "10". The
     * isTransfer flag here is ptzOperate's isZoomFocus.
     */
    private void sendOthersPtzOption(boolean isTransfer, PTZDispatcher.PtzOperationType operationType, boolean actionUp, WindowInfo windowInfo, int pan_speed, int ptzIndex, String streamAddr) {
        String operation = "";
        boolean isZoom = false;
        int step = pan_speed;
        double value1 = 0;
        double value2 = 0;
        double value3 = 0;

        isZoom = (operationType == PTZDispatcher.PtzOperationType.zoomin || operationType == PTZDispatcher.PtzOperationType.zoomout);
        // Only a zoom press with isTransfer set gets 10 s; every other press, and every release,
        // gets 30 s.
        long timeout = isZoom && isTransfer ? 10000 : 30000;
        if (!actionUp) {
            // Pan and tilt use ±0.625 and zoom ±0.5. Example: leftUp sends operation "4" with
            // value1 -0.625, value2 0.625 and value3 0. unknow and stop both send "10" with no
            // motion.
            switch (operationType) {
                case unknow:
                    operation = "10";
                    break;
                case up:
                    operation = "0";
                    value2 = 0.625;
                    break;
                case down:
                    operation = "1";
                    value2 = -0.625;
                    break;
                case left:
                    operation = "2";
                    value1 = -0.625;
                    break;
                case right:
                    operation = "3";
                    value1 = 0.625;
                    break;
                case rightUp:
                    operation = "6";
                    value1 = 0.625;
                    value2 = 0.625;
                    break;
                case leftUp:
                    operation = "4";
                    value1 = -0.625;
                    value2 = 0.625;
                    break;
                case rightDown:
                    operation = "7";
                    value1 = 0.625;
                    value2 = -0.625;
                    break;
                case leftDown:
                    operation = "5";
                    value1 = -0.625;
                    value2 = -0.625;
                    break;
                case zoomin:
                    operation = "9";
                    value3 = -0.5;
                    break;
                case zoomout:
                    operation = "8";
                    value3 = 0.5;
                    break;
                case stop:
                    operation = "10";
                    break;
            }
        } else {
            timeout = 30000;
            operation = "10";
        }

        try {
            LogUtil.d("V1.99.622", Thread.currentThread().getName() + " , othersOption operation = " + operation);
            Device winDevice = PlayHelper.getWindowDevice(windowInfo);
            DeviceEntity entity = winDevice.getCloudDevice();
            // The step level of the cloud entity replaces pan_speed only when isStep holds: PTZ v2
            // support, no isTransfer, no zoom and a basic direction. In every other case the step
            // is reset to pan_speed.
            boolean isLightLevelOn = PTZDispatcher.supportsPtzV2(windowInfo);
            if (entity != null) {
                if (entity.getAbility() != null) {
                    step = PTZHelper.Companion.getStepByStepLevelDes(entity.getStepLevel());
                }
            }
            boolean isStep = isLightLevelOn && !isTransfer && !isZoom && PTZDispatcher.isBasicDirection(operationType);
            if (isStep) {
                LogUtil.i("ptzdev", "step=" + step);
            } else {
                step = pan_speed;
            }
            // The PTZ channel number, not the plain channel number, is sent, together with the
            // sequence index from ptzOperate so that commands can be ordered.
            ProviderManager.getSassProvider().ptzControl(entity, windowInfo.getDeviceSn(), windowInfo.getPTZChannelNum() + "", value1, value2, value3, timeout, operation, streamAddr, ptzIndex, operationType.name(), isStep, step, actionUp, 3000);
        } catch (BusinessException e) {
            e.printStackTrace();
            LogUtil.d("V1.99.700", Thread.currentThread().getName() + " ,othersOption BusinessException = " + e.getMessage());
        }
    }

    /**
     * Reads the VideoAnalyseRule config into analyseRules and returns true only when the read
     * succeeds and at least one rule of type 366 exists. With several such rules, the last one
     * decides letrackEnabled. When none is found, letrackEnabled keeps its earlier value.
     */
    private boolean queryLetrackEnabled(LoginHandle loginHandle, int channelNum) {
        boolean result = NetSDKDispatcher.getAndParseDevConfig("VideoAnalyseRule", analyseRules, loginHandle.handle, channelNum, 1048576);
        if (!result) {
            return false;
        } else {
            boolean isFoundLetrack = false;
            letrackRuleFound = false;
            for (int i = 0; i < analyseRules.nRuleCount; ++i) {
                // rule type of the LeTrack rule
                if (analyseRules.pRuleBuf[i].dwRuleType == 366) {
                    CFG_IVS_LETRACK_INFO letrackInfo = (CFG_IVS_LETRACK_INFO) analyseRules.pIvsRuleBuf[i];
                    letrackEnabled = letrackInfo.bRuleEnable;
                    isFoundLetrack = true;
                    // Cleared before each scan of the rules, so a channel without a LeTrack rule
                    // is reported as 4002.
                    letrackRuleFound = true;
                }
            }
            return isFoundLetrack;
        }
    }

    /**
     * Rounds a channel count up to a grid size: null or 1 gives 1, 2 to 4 give 4, 5 to 9 give 9,
     * and more give 16.
     */
    private int calcSplitNumber(List<Integer> channelIds) {
        int splitplane = 1;
        if (channelIds == null) {
            splitplane = 1;
        } else if (channelIds.size() == 1) {
            splitplane = 1;
        } else if (channelIds.size() <= 4) {
            splitplane = 4;
        } else if (channelIds.size() <= 9) {
            splitplane = 9;
        } else {
            splitplane = 16;
        }
        return splitplane;
    }

    /**
     * Reads the global analysis config, writes "LeTrack" into its scene type and replaces the
     * first scene list entry with a zero-length array, then writes the config back. szSceneType is
     * cleared before "LeTrack" is copied in, so no bytes of the previous name remain.
     * Returns whether both the read and the write succeeded.
     */
    private boolean setSceneTypeLeTrack(LoginHandle loginHandle, int channelNum) {
        CFG_ANALYSEGLOBAL_INFO analyseConfig = new CFG_ANALYSEGLOBAL_INFO(10, 10);
        boolean result = NetSDKDispatcher.getAndParseDevConfig("VideoAnalyseGlobal", analyseConfig, loginHandle.handle, channelNum, 4096);
        if (!result) {
            return false;
        } else {
            byte[] sceneType = "LeTrack".getBytes();
            Arrays.fill(analyseConfig.szSceneType, (byte) 0);
            // The copy needs szSceneType to hold at least the 7 bytes of "LeTrack", or arraycopy
            // throws.
            System.arraycopy(sceneType, 0, analyseConfig.szSceneType, 0, sceneType.length);
            byte[] unclassified = "".getBytes();
            analyseConfig.szSceneTypeList[0] = unclassified;
            result = NetSDKDispatcher.packAndSetDevConfig("VideoAnalyseGlobal", analyseConfig, loginHandle.handle, channelNum, 4096);
            if (!result) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Rewrites every LeTrack rule in analyseRules and saves it, then sets the scene type. Returns
     * -1 if the rule write fails, 4003 if the scene write fails, otherwise 4005 or 4004. snapshot
     * calls it only after queryLetrackEnabled found a rule.
     */
    private int applyLetrackRules(LoginHandle loginHandle, int channelNum) {
        int gHour = 0;
        int gSecond = 0;
        int gMinute = 0;
        int eHour = 23;
        int eMinute = 59;
        int eSecond = 59;
        int mask = 0x16;
        for (int i = 0; i < analyseRules.nRuleCount; ++i) {
            // rule type of the LeTrack rule
            if (analyseRules.pRuleBuf[i].dwRuleType == 366) {
                CFG_IVS_LETRACK_INFO letrackInfo = (CFG_IVS_LETRACK_INFO) analyseRules.pIvsRuleBuf[i];
                // The enable flag is inverted in the buffer read just before, so the device's own
                // state is toggled. Example: a rule read as enabled is written back disabled.
                if (pendingRuleToggle) {
                    letrackInfo.bRuleEnable = !letrackInfo.bRuleEnable;
                }
                // All 7 days × 10 sections are set to 00:00:00–23:59:59 with the same mask, so the
                // rule covers the whole week whatever schedule it had.
                for (int day = 0; day < 7; ++day) {
                    for (int section = 0; section < 10; ++section) {
                        CFG_TIME_SECTION timeSection = letrackInfo.stuTimeSection[day][section];
                        timeSection.dwRecordMask = mask;
                        timeSection.nBeginHour = gHour;
                        timeSection.nBeginMin = gMinute;
                        timeSection.nBeginSec = gSecond;
                        timeSection.nEndHour = eHour;
                        timeSection.nEndMin = eMinute;
                        timeSection.nEndSec = eSecond;
                    }
                }
            }
        }
        // The rules are written before the scene type, so a scene write failure leaves the toggled
        // rule on the device while 4003 is returned.
        boolean result = NetSDKDispatcher.packAndSetDevConfig("VideoAnalyseRule", analyseRules, loginHandle.handle, channelNum, 1048576);
        if (!result) {
            return -1;
        } else {
            result = setSceneTypeLeTrack(loginHandle, channelNum);
            if (!result) {
                return 4003;
            } else {
                int setResult = -1;
                // The result comes from the cached flag, not from a read-back. Example:
                // letrackEnabled true becomes false and 4005 is returned, while false becomes true
                // and 4004 is returned.
                if (letrackEnabled) {
                    letrackEnabled = false;
                    setResult = 4005;
                } else {
                    letrackEnabled = true;
                    setResult = 4004;
                }
                pendingRuleToggle = false;
                return setResult;
            }
        }
    }

    private static boolean isLetrackRuleFound(DevicePlayControlModel devicePlayControlModel) {
        return devicePlayControlModel.letrackRuleFound;
    }

    private static boolean queryAnalyseRulesTask(DevicePlayControlModel devicePlayControlModel, LoginHandle loginHandle, int channelNum) {
        return devicePlayControlModel.queryLetrackEnabled(loginHandle, channelNum);
    }

    private static int applyLetrackRulesTask(DevicePlayControlModel devicePlayControlModel, LoginHandle loginHandle, int channelNum) {
        return devicePlayControlModel.applyLetrackRules(loginHandle, channelNum);
    }

    private static void setPendingRuleToggle(DevicePlayControlModel devicePlayControlModel, boolean value) {
        devicePlayControlModel.pendingRuleToggle = value;
    }

    /**
     * Rebuilds the saved preview layout and posts it as a MemoryChannel in a what-1 message. Saved
     * door or normal preview entries are read only when a login password is set; the local
     * MemoryChannel, when present, is always appended and its split replaces the entries' split.
     */
    @Override
    public void setRecordSwitch(final boolean isDoor, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> channelIds = new ArrayList<>();
                List<Integer> windowIndexs = new ArrayList<>();

                int split = 1;
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    if (isDoor) {
                        List<MemoryDoorPreviewEntity> memoryDoorPreviewEntities = getMemoryDoorPreviewList();
                        if (memoryDoorPreviewEntities != null && memoryDoorPreviewEntities.size() > 0) {
                            // The split of the first saved entry stands for the whole list.
                            split = memoryDoorPreviewEntities.get(0).getSplit();
                            for (int i = 0; i < memoryDoorPreviewEntities.size(); i++) {
                                MemoryPreviewEntity memoryPreviewEntity = memoryDoorPreviewEntities.get(i);
                                ChannelEntity channelEntity = getChannelBySnAndNum(memoryPreviewEntity.getSn(), memoryPreviewEntity.getChannelNum());
                                if (channelEntity != null) {
                                    // Saved entries refer to cloud channels, so their ids are
                                    // shifted up by 1000000. Example: channel id 7 becomes
                                    // 1000007.
                                    channelIds.add(channelEntity.getId() + 1000000);
                                }
                                windowIndexs.add(memoryPreviewEntity.getWindowIndex());
                            }
                        }
                    } else {
                        List<MemoryPreviewEntity> memoryPreviewEntities = getMemoryPreviewList2();
                        if (memoryPreviewEntities != null && memoryPreviewEntities.size() > 0) {
                            split = memoryPreviewEntities.get(0).getSplit();
                            for (int i = 0; i < memoryPreviewEntities.size(); i++) {
                                MemoryPreviewEntity memoryPreviewEntity = memoryPreviewEntities.get(i);
                                ChannelEntity channelEntity = getChannelBySnAndNum(memoryPreviewEntity.getSn(), memoryPreviewEntity.getChannelNum());
                                DeviceEntity deviceEntity = getDeviceEntityBySn(memoryPreviewEntity.getSn());
                                if (channelEntity != null) {
                                    // For a dual-eye device, every channel of that serial is
                                    // added, not only the saved one, so one entry can add several
                                    // ids.
                                    if (DeviceEntityExtensionKt.isDualEye(deviceEntity)){
                                        List<ChannelEntity> channelEntities = ChannelDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(memoryPreviewEntity.getSn());
                                        for (ChannelEntity entity : channelEntities) {
                                            channelIds.add(entity.getId() + 1000000);
                                        }
                                    }else{
                                        channelIds.add(channelEntity.getId() + 1000000);
                                    }
                                }
                                // The window index is added even when the channel lookup fails, so
                                // channelIds and windowIndexs can differ in length and need not
                                // line up.
                                windowIndexs.add(memoryPreviewEntity.getWindowIndex());
                            }
                        }
                    }

                }

                // Example: saved entries with split 4 give ids 1000007 and 1000009, and a
                // MemoryChannel with split 9 and id 3 then yields ids [1000007, 1000009, 3] with
                // split 9.
                MemoryChannel tempMemoryChannel = getMemoryChannel(isDoor);
                if (tempMemoryChannel != null) {
                    split = tempMemoryChannel.getSplite();
                    for (int i = 0; i < tempMemoryChannel.getChannelIds().size(); i++) {
                        channelIds.add(tempMemoryChannel.getChannelIds().get(i));
                    }
                }

                MemoryChannel memoryChannel = new MemoryChannel();
                memoryChannel.setChannelIds(channelIds);
                memoryChannel.setSplite(split);
                memoryChannel.setWindowIndexs(windowIndexs);
                handler.obtainMessage(1, memoryChannel).sendToTarget();

            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Decides whether the window supports light or siren control and posts what 1 with 6001 (yes),
     * 6002 (no) or 6003 (no device or channel entry). The cloud path checks ability strings; the
     * NetSDK path asks for coaxial IO caps and posts what 2 with the SDK error on failure.
     */
    @Override
    public void toggleRecord(final WindowInfo windowInfo, final boolean isDevice, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                if (isDevice) {
                    DeviceEntity deviceEntity = getDeviceEntityBySn(windowInfo.getDeviceSn());

                    ChannelEntity channelEntity = getChannelBySnAndNum(windowInfo.getDeviceSn(), windowInfo.getChannelNum());


                    if (channelEntity != null && deviceEntity != null) {
                        // For a single-channel device, the device's own ability list can answer
                        // yes before the channel list is looked at; a no there still falls through
                        // to the channel check.
                        if (deviceEntity.getChannelCount() == 1) {  //设备
                            String ability = deviceEntity.getAbility();
                            if (ability != null && (ability.contains("Siren") || ability.contains("WhiteLight") || ability.contains("SearchLight")
                                    || ability.contains("WLV2"))) {
                                handler.obtainMessage(1, 6001).sendToTarget();
                                return;
                            }
                        }
                        String ability = channelEntity.getAbility();
                        if (ability == null || ability.isEmpty()) {
                            handler.obtainMessage(1, 6002).sendToTarget();
                            return;
                        }
                        // These are substring tests, so names such as "ChnSiren" or
                        // "ChnWhiteLight" also match.
                        if (ability.contains("Siren") || ability.contains("WhiteLight") || ability.contains("SearchLight")
                                || ability.contains("WLV2")) {
                            //通道
                            handler.obtainMessage(1, 6001).sendToTarget();
                        } else {
                            handler.obtainMessage(1, 6002).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(1, 6003).sendToTarget();
                    }
                } else {
                    Device device = PlayHelper.getWindowDevice(windowInfo);
                    if (device != null) {
                        NET_IN_GET_COAXIAL_CONTROL_IO_CAPS in = new NET_IN_GET_COAXIAL_CONTROL_IO_CAPS();
                        in.nChannel = windowInfo.getChannelNum();
                        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                        if (loginHandle.handle == 0) {
                            int errorCode = INetSDK.GetLastError();
                            handler.obtainMessage(2, errorCode).sendToTarget();
                            return;
                        }

                        NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS out = new NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS();
                        // Capability type 30 is queried with a 10 s timeout; any of light, speaker
                        // or full-colour light support counts as 6001.
                        boolean result = INetSDK.GetDevCaps(loginHandle.handle, 30, in, out, 10000);
                        if (!result) {
                            int errorCode = INetSDK.GetLastError();
                            handler.obtainMessage(2, errorCode).sendToTarget();
                        } else {
                            if (out.bSupportControlLight || out.bSupportControlSpeaker || out.bSupportControlFullcolorLight) {
                                handler.obtainMessage(1, 6001).sendToTarget();
                            } else {
                                handler.obtainMessage(1, 6002).sendToTarget();
                            }
                        }
                    } else {
                        handler.obtainMessage(1, 6002).sendToTarget();
                    }
                }
            }


        };

        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Reads the VideoTalkPhoneGeneral config and posts what 1 with bLeaveMessageUpload, plus the
     * window's channel id in arg1 when known. A parse failure posts what 1 with false, and a read
     * failure posts what 2 with the SDK error.
     */
    @Override
    public void stopRecord(final WindowInfo windowInfo, final Handler handler) {
        NetSdkTask task = new NetSdkTask(handler, windowInfo) {
            @Override
            public void runWithLoginHandle(int userId, long handle) {
                CFG_VIDEO_TALK_PHONE_GENERAL stuTalkConfig = new CFG_VIDEO_TALK_PHONE_GENERAL();
                Integer error = new Integer(0);
                char[] szTalkRet = new char[1024 * 10];
                // Channel -1 is passed, and the reply is written into a 10 KiB char buffer before
                // ParseData decodes it.
                boolean result = INetSDK.GetNewDevConfig(handle, "VideoTalkPhoneGeneral",
                        -1, szTalkRet, 1024 * 10, error, 10000);
                if (result) {
                    boolean parseRet = INetSDK.ParseData("VideoTalkPhoneGeneral", szTalkRet,
                            stuTalkConfig, null);
                    if (parseRet) {
                        LogHelper.i("queryLeaveWordAbility", "ParseData true!", null);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = stuTalkConfig.bLeaveMessageUpload;
                        if (windowInfo != null && windowInfo.getChannel() != null) {
                            msg.arg1 = windowInfo.getChannel().getId();
                        }
                        handler.sendMessage(msg);
                    } else {
                        LogHelper.i("queryLeaveWordAbility", "ParseData false!", null);
                        handler.obtainMessage(1, false).sendToTarget();
                    }
                } else {
                    LogHelper.i("queryLeaveWordAbility", "RemoteSpeackCaps Failed!", null);
                    int errorCode = INetSDK.GetLastError();
                    handler.obtainMessage(2, errorCode).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Asks whether the channel has a wiper and posts what 1 with the answer. bWiper answers true
     * at once. An aux list answers true only when an entry is named "Wiper". When the caps can't
     * be read or parsed, or neither flag is set, the question goes to queryRainBrushControl.
     */
    @Override
    public void closeWindow(final WindowInfo windowInfo, final Handler handler) {
        NetSdkTask task = new NetSdkTask(handler, windowInfo) {
            @Override
            public void runWithLoginHandle(int userId, long handle) {
                CFG_PTZ_PROTOCOL_CAPS_INFO cameraCapabilities = new CFG_PTZ_PROTOCOL_CAPS_INFO();
                char[] szTalkRet = new char[1024 * 10];
                Integer error = new Integer(0);
                boolean queryResult = INetSDK.QueryNewSystemInfo(handle, "ptz.getCurrentProtocolCaps", windowInfo.getChannelNum(), szTalkRet, error, 5000);
                if (queryResult) {
                    boolean parseResult = INetSDK.ParseData("ptz.getCurrentProtocolCaps", szTalkRet, cameraCapabilities, null);
                    if (parseResult) {
                        if (cameraCapabilities.bWiper) {
                            handler.obtainMessage(1, true).sendToTarget();
                            return;
                        } else if (cameraCapabilities.bAux) {
                            //Wiper代表雨刷
                            for (int i = 0; i < cameraCapabilities.szAuxs.length; i++) {
                                // trim() removes leading and trailing characters up to U+0020,
                                // which includes zero padding, and the name is then compared
                                // ignoring case.
                                String name = new String(cameraCapabilities.szAuxs[i]).trim();
                                if ("Wiper".equalsIgnoreCase(name)) {
                                    handler.obtainMessage(1, true).sendToTarget();
                                    return;
                                }
                            }
                            handler.obtainMessage(1, false).sendToTarget();
                            return;
                        }
                    }
                    // The fallback starts a second NetSdkTask on rxThread, so its reply arrives
                    // later and from that task, not from this one.
                    queryRainBrushControl(windowInfo, handler);
                } else {
                    queryRainBrushControl(windowInfo, handler);
                    LogHelper.d("gdmss", "INetSDK.QueryNewSystemInfo CFG_CAP_CMD_PTZ error", null);
                }
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Answers from the product definition: what 1 with bRainBrushControl, or what 2 with the SDK
     * error when the 5 s query fails.
     */
    public void queryRainBrushControl(final WindowInfo windowInfo, final Handler handler) {
        NetSdkTask task = new NetSdkTask(handler, windowInfo) {
            @Override
            public void runWithLoginHandle(int userId, long handle) {
                SDK_PRODUCTION_DEFNITION productDefintion = new SDK_PRODUCTION_DEFNITION();
                boolean blRet = INetSDK.QueryProductionDefinition(handle, productDefintion, 5000);
                if (blRet) {
                    boolean beSupport = productDefintion.bRainBrushControl;
                    handler.obtainMessage(1, beSupport).sendToTarget();
                } else {
                    int errorCode = INetSDK.GetLastError();
                    handler.obtainMessage(2, errorCode).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Reads whether audio encoding control or AEC is on for the channel and posts what 1 with true
     * only when the status is "on", ignoring case. Nothing is posted when either entity is null.
     */
    @Override
    public void connectChannel(final DeviceEntity deviceEntity, final ChannelEntity entity, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> list = new ArrayList<>();
                if (deviceEntity != null && entity != null) {
                    // audioEncodeControl is asked for when either entity has either
                    // AudioEncodeControl ability; aecv3 is asked for only otherwise. With neither,
                    // the list stays empty.
                    if (deviceEntity.hasAbility("AudioEncodeControl")
                            || deviceEntity.hasAbility("AudioEncodeControlV2")
                            || entity.hasAbility("AudioEncodeControl")
                            || entity.hasAbility("AudioEncodeControlV2")) {
                        list.add("audioEncodeControl");
                    } else if (deviceEntity.hasAbility("AECV3")
                            || entity.hasAbility("AECV3")) {
                        list.add("aecv3");
                    }

                    int channelNum = entity.getNum();
                    // Dual-eye devices are queried and read back under channel 0 instead of the
                    // entity's own number.
                    if (DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                        channelNum = 0;
                    }
                    HashMap<String, List<String>> channelsPoints = new HashMap<>();
                    channelsPoints.put(String.valueOf(channelNum), list);
                    AbilityStatusInfo query = ProviderManager.getSassProvider().abilityEnableQuery(deviceEntity.getSN(), null, channelsPoints, 15000);
                    SparseArray<HashMap<String, String>> channelArray = query.getChannelArray();

                    Map<String, String> abilityMap = new HashMap<>();
                    if (channelArray.get(channelNum) != null) {
                        abilityMap = channelArray.get(channelNum);
                    }
                    // With an empty key list, firstOrNull gives null, HashMap.get(null) returns
                    // null and the answer is false.
                    String status = abilityMap.get(CollectionsKt.firstOrNull(list));
                    handler.obtainMessage(1, "on".equalsIgnoreCase(status)).sendToTarget();
                }
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * With isSmartTalk set, the AudioTalkV1 ability is checked and posted at once on the calling
     * thread. Otherwise a NetSDK product query supplies bTalkTransfer, and a failed query is
     * answered with false rather than an error.
     */
    public void checkChannelTalkPermission(final WindowInfo windowInfo, final boolean isSmartTalk, final Handler handler) {

        if (isSmartTalk) {
            handler.obtainMessage(1, PlayHelper.hasCameraAbility(ProviderManager.getAppProvider().getAppContext(), windowInfo.getPlayerWindowInfo().getCamera(), DeviceEntity.Ability.AudioTalkV1.name())).sendToTarget();
            return;
        }
        NetSdkTask task = new NetSdkTask(handler, windowInfo) {
            @Override
            public void runWithLoginHandle(int userId, long handle) {
                SDK_PRODUCTION_DEFNITION productDefinition = new SDK_PRODUCTION_DEFNITION();
                LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, before call QueryProductionDefinition...", null);
                boolean blRet = INetSDK.QueryProductionDefinition(handle, productDefinition, 5000);
                LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, after call QueryProductionDefinition...", null);
                boolean isTalkTransfer = false;
                if (blRet) {
                    isTalkTransfer = productDefinition.bTalkTransfer;
                }
                LogUtil.i("V1.97", "PreviewModel - hasChannelTalkPermission");
                handler.obtainMessage(1, isTalkTransfer).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Switches audio encoding control or AEC on or off for the entity's channel with a 30 s
     * timeout and posts the Boolean result as what 1. A null entity makes it post what 2 with a
     * new NullPointerException as payload.
     */
    @Override
    public void modifyChannel(final DeviceEntity deviceEntity, final ChannelEntity entity, final boolean isOpen, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> list = new ArrayList<>();
                if (deviceEntity == null || entity == null) {
                    handler.obtainMessage(2, new NullPointerException()).sendToTarget();
                    return;
                }
                if (deviceEntity.hasAbility("AudioEncodeControl")
                        || deviceEntity.hasAbility("AudioEncodeControlV2")
                        || entity.hasAbility("AudioEncodeControl")
                        || entity.hasAbility("AudioEncodeControlV2")) {
                    list.add("audioEncodeControl");
                } else if (deviceEntity.hasAbility("AECV3")
                        || entity.hasAbility("AECV3")) {
                    list.add("aecv3");
                }

                AbilityStatusInfo info = new AbilityStatusInfo();
                SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
                HashMap<String, String> deviceMap = new HashMap<>();
                // Every chosen key, zero or one of them, gets "on" or "off". With no matching
                // ability, an empty map is sent for the channel.
                for (String key : list) {
                    deviceMap.put(key, isOpen ? "on" : "off");
                }
                channelArray.put(entity.getNum(), deviceMap);
                info.setChannelArray(channelArray);
                // The entity's own channel number is used both as the map key and as the channel
                // argument.
                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(deviceEntity.getSN(), String.valueOf(entity.getNum()), info, 30000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }
}
