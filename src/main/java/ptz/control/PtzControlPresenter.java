/*
 * Carries out remote control and status operations for the device and channel behind a playback
 * window: siren start and stop, PTZ movement, focus, aperture and zoom, the dormant-location and
 * one-click-lock switches, camera status, alarm output, resolution, time offset, and talk and
 * configure permission checks. Nearly every public method wraps its work in a BaseRxOnSubscribe or
 * ThreadCallback task and hands it to the inherited threadManager, so the network or SDK call runs
 * off the caller's thread. Results go back to the caller's Handler as a Message: what 1 for
 * success and what 2 for failure, and on failure arg1 usually holds an error code mapped by
 * ServiceErrCodeDispatcher. Two transports are used: cloud requests through NetworkAdapter or the
 * Sass provider, and direct device calls through INetSDK with a login handle, which sendPtzControl
 * and the ThreadCallback tasks obtain. The only state shared across calls is the lock-guarded
 * timestamp formatter and the reused group list.
 */
package ptz.control;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.company.NetSDK.CFG_ANALYSERULES_INFO;
import com.company.NetSDK.CFG_VIDEO_TALK_PHONE_GENERAL;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_ADJUSTRELATIVELENSFOCUS;
import com.company.NetSDK.NET_IN_GETLENSINFO;
import com.company.NetSDK.NET_OUT_ADJUSTRELATIVELENSFOCUS;
import com.company.NetSDK.NET_OUT_GETLENSINFO;
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION;
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp;
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDeviceAbilityResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp;
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.entity.DeviceEntityExtensionKt;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.mm.db.Group;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.playmodule.base.ThreadCallback;
import com.mm.android.playmodule.dipatcher.PTZDispatcher.PtzOperationType;
import com.mm.android.playmodule.helper.DualEyeDeviceConfig;
import com.mm.android.playmodule.helper.DualEyeUtilKt;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayManager2;
import com.mm.android.sassmodule.repo.entities.PtzControlReq;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * threadManager is inherited rather than declared here. createThread and
 * createThreadWithThreadPool are the two ways work is scheduled below, and
 * ActivityStack.shadowRadius serves as a log tag.
 */
public class PtzControlPresenter extends ActivityStack implements DeviceRepository {
    private CFG_ANALYSERULES_INFO analyseRules = new CFG_ANALYSERULES_INFO(100);
    private boolean talkActive = false;
    private boolean resumeFlag = false;
    private boolean busyFlag = false;
    /**
     * Produces eight date digits, a literal T, then six time digits. Locale.US keeps the digits
     * ASCII whatever the device locale is. SimpleDateFormat is not thread-safe, so startSiren
     * locks on this instance while formatting.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
    Context appContext = ProviderManager.getAppProvider().getAppContext();
    /**
     * A single list instance is reused. getGroups clears it and hands this same object back on
     * every call.
     */
    private List<Group> groups = new ArrayList<>();


    /**
     * Starts the siren through the Sass provider on a worker thread. Success posts what 1 with a
     * "sirenTime" string in the data bundle. Failure posts what 2 with the mapped error code in
     * arg1.
     */
    @Override
    public void startSiren(WindowInfo window, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The null check runs inside the task, on the worker thread. A null window or
                // handler therefore ends the task quietly, and no message is posted.
                if (window == null || handler == null) {
                    return;
                }
                String deviceSn = window.getDeviceSn();
                // The channel array stays empty unless the window's channel entity reports the
                // "ChnSiren" ability. In that case it holds just the window's channel number as a
                // string, for example {"2"}.
                String[] channels = new String[0];
                if (window.getChannelInfo().getChannelEntity() != null && window.getChannelInfo().getChannelEntity().hasAbility("ChnSiren")) {
                    channels = new String[]{String.valueOf(window.getChannelNum())};
                }
                String time;
                // Every task formats under the same lock, so concurrent siren requests cannot
                // corrupt the shared formatter.
                synchronized (timeFormat) {
                    time = timeFormat.format(new Date());
                }
                SetDeviceSirenStartResp response = ProviderManager.getSassProvider().setDeviceSirenStart(deviceSn, channels, time, 15000);
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                // Prefers the time of the first per-channel entry. When the channel list is null
                // or empty, it falls back to the top-level data time.
                if (response.success) {
                    msg.what = 1;
                    List<SetDeviceSirenStartResp.DataBean.ChannelsBean> channelsBean = response.data.channels;
                    if (channelsBean != null && !channelsBean.isEmpty()) {
                        data.putString("sirenTime", response.data.channels.get(0).time);
                    } else {
                        data.putString("sirenTime", response.data.time);
                    }
                } else {
                    msg.what = 2;
                    msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getErrMsg());
                }
                // The bundle is attached on failure as well. In that case it is empty.
                msg.setData(data);
                handler.sendMessage(msg);
            }
        };
        threadManager.createThread(baseRxOnSubscribe);
    }

    /**
     * Routes a PTZ request by operation type. The task is built with a null handler, so nothing is
     * reported back to the caller.
     */
    @Override
    public void controlPtz(PtzOperationType operationType, boolean isStop, WindowInfo window, boolean zoomLong, int focusStepLength) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                // focus_add and focus_dec go to the SDK focus path, and aperture_add and
                // aperture_dec go to the SDK aperture path. All other types, including directions,
                // zoomin, zoomout and unknow, go to the cloud move request in sendZoomMove.
                if (operationType == PtzOperationType.focus_add || operationType ==
                        PtzOperationType.focus_dec) {
                    sendFocusCommand(focusStepLength, operationType, isStop, window);
                } else if (operationType == PtzOperationType.aperture_add || operationType ==
                        PtzOperationType.aperture_dec) {
                    sendApertureCommand(focusStepLength, operationType, isStop, window);
                } else {
                    sendZoomCommand(zoomLong, operationType, isStop, window);
                }
            }
        };
        // Runs on the pool. The focus and aperture branches then schedule a second pooled task
        // inside sendPtzControl.
        threadManager.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * The step is narrowed to a byte: 100 stays 100, while 300 becomes 300 - 256 = 44. Arguments
     * are passed as (param2, param1), so sendPtzControl receives 0 in its first byte and the step
     * in its second. Only the two focus types arrive here from controlPtz, so enumCommand is
     * always 6 or 7 on that path.
     */
    private void sendFocusCommand(int focusStepLength, PtzOperationType operationType, boolean isStop, WindowInfo window) {
        int enumCommand = -1;
        byte param1 = (byte) focusStepLength;
        byte param2 = 0;
        if (operationType == PtzOperationType.focus_add) {
            // focus add
            enumCommand = 6;
        } else if (operationType == PtzOperationType.focus_dec) {
            // focus decrease
            enumCommand = 7;
        }
        sendPtzControl(enumCommand, isStop, param2, param1, window);
    }

    /**
     * The step also ends up in sendPtzControl's second byte, with 0 in the first. A type other
     * than the two aperture values leaves -1, and the guard below then sends nothing.
     */
    private void sendApertureCommand(int focusStepLength, PtzOperationType operationType, boolean isStop, WindowInfo window) {
        int enumCommand = -1;
        byte param1 = 0;
        byte param2 = (byte) focusStepLength;

        if (operationType == PtzOperationType.aperture_add) {
            // aperture add
            enumCommand = 8;
        } else if (operationType == PtzOperationType.aperture_dec) {
            // aperture decrease
            enumCommand = 9;
        }
        if (-1 != enumCommand) {
            sendPtzControl(enumCommand, isStop, param1, param2, window);
        }
    }

    private void sendZoomCommand(boolean zoomLong, PtzOperationType operationType, boolean isStop, WindowInfo window) throws BusinessException {
        sendZoomMove(window, operationType, isStop, zoomLong);
    }


    /**
     * Turns the operation type into the cloud command string. It stays "10" when isStop is true,
     * when the type is unknow, or when the type is not listed in the switch. For example, left
     * while pressed sends "2", and left on release sends "10".
     */
    private void sendZoomMove(WindowInfo info, PtzOperationType operationType, boolean isStop, boolean zoomLong) throws BusinessException {
        Log.d(ActivityStack.shadowRadius, "supportZoomFocusZoomInOrZoomOutOption: " + operationType + " -> " + isStop);
        String command = "10";
        if (!isStop && operationType != PtzOperationType.unknow) {
            switch (operationType) {
                case up:
                    command = "0";
                    break;
                case down:
                    command = "1";
                    break;
                case left:
                    command = "2";
                    break;
                case right:
                    command = "3";
                    break;
                case leftUp:
                    command = "4";
                    break;
                case leftDown:
                    command = "5";
                    break;
                case rightUp:
                    command = "6";
                    break;
                case rightDown:
                    command = "7";
                    break;
                case zoomout:
                    command = "8";
                    break;
                case zoomin:
                    command = "9";
                    break;
                default:
                    break;
            }
        }
        // Non-dual-eye windows address the window's own channel number.
        String channelId = String.valueOf(info.getChannelNum());
        if (DualEyeUtilKt.isDualEyeWindow(info)) {
            // dual-eye devices are controlled through the channel that has PTZ ability
            List<ChannelEntity> channelEntityList = getChannelList(info.getDeviceSn());
            // Keeps only the channels with PTZ ability and uses the first one left. For example,
            // channels 0 (no PTZ) and 1 (PTZ) give "1". If no channel has PTZ ability, get(0)
            // throws IndexOutOfBoundsException inside the task.
            channelEntityList.removeIf(entity -> !PlayHelper.hasPtzAbility(entity));
            channelId = String.valueOf(channelEntityList.get(0).getNum());
        }
        // The fourth argument is 30000 when zoomLong is set and 200 otherwise. The request result
        // is not checked or reported.
        PtzControlReq req = new PtzControlReq(info.getDeviceSn(), channelId, command, zoomLong ? 30000L : 200L);
        NetworkAdapter.getInstance().controlMovePtz(req);
    }

    /**
     * Writes the "dormantLocation" ability as "on" or "off" for the window's channel id. A null
     * window returns before any task is scheduled. isOpen is a Boolean, so a null value throws
     * NullPointerException when it is unboxed in the task.
     */
    @Override
    public void setDormantLocation(WindowInfo window, Boolean isOpen, Handler handler) {
        if (null == window) {
            return;
        }
        BaseRxOnSubscribe threadRunnable = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String channel;
                String deviceSn;
                deviceSn = window.getDeviceSn();
                channel = String.valueOf(window.getChannelId());
                ConfigDeviceAbilityResp response = NetworkAdapter.getInstance().configDeviceAbility(deviceSn, channel, "dormantLocation", isOpen ? "on" : "off");
                // The request is sent even when handler is null. Only the reply message is
                // skipped.
                if (handler != null) {
                    Message msg = Message.obtain();
                    if (response != null && response.success) {
                        msg.what = 1;
                    } else {
                        // A null response still yields what 2, but arg1 is then left at 0 because
                        // there is no code to map.
                        msg.what = 2;
                        if (response != null) {
                            msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getMsg());
                        }
                    }
                    handler.sendMessage(msg);
                }

            }
        };
        threadManager.createThread(threadRunnable);
    }


    /**
     * Reads the "ptzOneClickLock" ability for the window's channel and posts what 1 with a
     * "PtzLockStatus" boolean. A failed or null response posts what 2 instead.
     */
    @Override
    public void queryPtzOneClickLock(WindowInfo window, Handler handler) {
        if (null == window) {
            return;
        }
        BaseRxOnSubscribe threadRunnable = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = window.getDeviceSn();
                String channel = String.valueOf(window.getChannelId());
                QueryDeviceAbilityResp response = NetworkAdapter.getInstance().queryDeviceAbility(deviceSn, channel, "ptzOneClickLock");
                if (handler != null) {
                    Message msg = Message.obtain();
                    if (response != null && response.success) {
                        msg.what = 1;
                        // Starts as true, so a successful reply with no matching channel or device
                        // entry reports the lock as on.
                        boolean isOpen = true;
                        if (response.data != null) {
                            List<QueryDeviceAbilityResp.DataBean.ChannelsBean> channelsBeans = response.data.channels;
                            if (channelsBeans != null) {
                                for (QueryDeviceAbilityResp.DataBean.ChannelsBean channelItem : channelsBeans) {
                                    // Channel ids are compared as strings, for example the
                                    // window's channel id 1 against String.valueOf(channelId).
                                    // Within a channel, the last matching detail entry decides the
                                    // value.
                                    if (channel.equals(String.valueOf(channelItem.channelId))) {
                                        List<QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean> details = channelItem.getDetail();
                                        for (QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean itemDetail : details) {
                                            if ("ptzOneClickLock".equals(itemDetail.type)) {
                                                isOpen = "on".equalsIgnoreCase(itemDetail.enable);
                                            }
                                        }
                                    }
                                }
                            }
                            // Device-level entries are consulted only when the channel level did
                            // not yield true. For example, channel "off" and device "on" give
                            // true. Channel "off" with no device entry stays false.
                            if (!isOpen) {
                                List<QueryDeviceAbilityResp.DataBean.DeviceBean> deviceBeans = response.data.device;
                                if (deviceBeans != null) {
                                    for (QueryDeviceAbilityResp.DataBean.DeviceBean itemDevice : deviceBeans) {
                                        if ("ptzOneClickLock".equals(itemDevice.type)) {
                                            isOpen = "on".equalsIgnoreCase(itemDevice.enable);
                                        }
                                    }
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("PtzLockStatus", isOpen);
                        msg.setData(bundle);
                    } else {
                        msg.what = 2;
                        if (response != null) {
                            msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getMsg());
                        }
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        threadManager.createThread(threadRunnable);
    }

    /**
     * Queries the device config "VideoTalkPhoneGeneral" over the SDK, using the login handle that
     * ThreadCallback passes to onLoginHandle, and parses it into CFG_VIDEO_TALK_PHONE_GENERAL. The
     * raw data is read into a 10 * 1024 = 10240 char buffer.
     */
    @Override
    public void queryLeaveWordAbility(WindowInfo windowInfo, Handler callback) {
        ThreadCallback threadCallback = new ThreadCallback(callback, windowInfo) {
            @Override
            public void onLoginHandle(int ptzInteractionType, long loginHandle) {
                //查询远程喊话能力
                CFG_VIDEO_TALK_PHONE_GENERAL remoteSpeackCaps = new CFG_VIDEO_TALK_PHONE_GENERAL();

                Integer nRetLen = new Integer(0);
                char[] CaptionData = new char[10 * 1024];
                boolean info = INetSDK.GetNewDevConfig(loginHandle, "VideoTalkPhoneGeneral",
                        -1, CaptionData, 10 * 1024, nRetLen, 10000);

                // Three outcomes are possible. A successful fetch and parse posts what 1 with
                // bLeaveMessageUpload as obj. A failed parse also posts what 1, with
                // Boolean.FALSE. A failed fetch posts what 2 with INetSDK.GetLastError() as obj.
                if (info) {
                    info = INetSDK.ParseData("VideoTalkPhoneGeneral",
                            CaptionData, remoteSpeackCaps, null);
                    if (info) {
                        LogHelper.i("queryLeaveWordAbility", "ParseData true!", null);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = remoteSpeackCaps.bLeaveMessageUpload;
                        // arg1 carries the channel id only when both the window and its channel
                        // info exist. Otherwise it stays 0.
                        if (null != windowInfo && null != windowInfo.getChannelInfo()) {
                            msg.arg1 = windowInfo.getChannelInfo().getId();
                        }
                        callback.sendMessage(msg);
                    } else {
                        LogHelper.i("queryLeaveWordAbility", "ParseData false!", null);
                        Message msg = callback.obtainMessage(1, Boolean.FALSE);
                        msg.sendToTarget();
                    }


                } else {
                    LogHelper.i("queryLeaveWordAbility", "RemoteSpeackCaps Failed!", null);
                    Message msg = callback.obtainMessage(2, INetSDK.GetLastError());
                    msg.sendToTarget();
                }
            }
        };
        threadManager.createThread(threadCallback);
    }


    /**
     * Switches the PTZ one-click lock on or off.
     */
    @Override
    public void setPtzOneClickLock(WindowInfo window, Boolean isCheck, Handler handler) {
        // A null window returns before any task is scheduled, so the handler gets no message.
        if (null == window) {
            return;
        }
        BaseRxOnSubscribe threadRunnable = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn;
                String channel;
                deviceSn = window.getDeviceSn();
                channel = String.valueOf(window.getChannelId());
                // The same ability write as setDormantLocation, but under the "ptzOneClickLock"
                // key. A null isCheck throws NullPointerException when it is unboxed.
                ConfigDeviceAbilityResp response = NetworkAdapter.getInstance().configDeviceAbility(deviceSn, channel, "ptzOneClickLock", isCheck ? "on" : "off");
                if (handler != null) {
                    Message msg = Message.obtain();
                    if (response != null && response.success) {
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                        if (response != null) {
                            msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getMsg());
                        }
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        threadManager.createThread(threadRunnable);
    }

    /**
     * Fetches the combined alarm-out state through the Sass provider. Success posts what 1 with
     * the response data stored as Serializable under "data". Failure posts what 2.
     */
    @Override
    public void queryAlarmOutState(WindowInfo window, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (window == null) {
                    return;
                }
                String deviceSn = window.getDeviceSn();
                boolean needChannelSn = window.getChannelInfo().getChannelEntity().hasAbility("AlarmOutput");
                String channelSn = String.valueOf(window.getChannelInfo().getChannelEntity().getChannelDeviceSn());
                // The channel serial is sent only when it differs from the device serial and the
                // channel has the "AlarmOutput" ability. Otherwise the argument is "". For
                // example, device "A" with channel serial "B" and the ability sends "B", while
                // equal serials send "".
                GetCombinedAlarmOutStateResp response = ProviderManager.getSassProvider().getCombinedAlarmOutState(deviceSn, ((deviceSn.equals(channelSn) || !needChannelSn) ? "" : channelSn), 15000);
                if (handler != null) {
                    Bundle data = new Bundle();
                    Message message = Message.obtain();
                    // Success also requires non-null data. A success reply with null data is
                    // posted as what 2.
                    if (response.success && response.data != null) {
                        message.what = 1;
                        data.putSerializable("data", response.data);
                    } else {
                        message.what = 2;
                        // Failure text here comes from getDesc, not getErrMsg.
                        message.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getDesc());
                    }
                    message.setData(data);
                    handler.sendMessage(message);
                }
            }
        };
        threadManager.createThread(baseRxOnSubscribe);
    }

    /**
     * Reads "dormantLocation" the same way queryPtzOneClickLock reads its ability, and posts the
     * result under "DormantLocationStatus". The default is again true, and device entries are read
     * only when the channel level gives false.
     */
    @Override
    public void queryDormantLocation(WindowInfo window, Handler handler) {
        if (null == window) {
            return;
        }
        BaseRxOnSubscribe threadRunnable = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = window.getDeviceSn();
                String channel = String.valueOf(window.getChannelId());
                QueryDeviceAbilityResp response = NetworkAdapter.getInstance().queryDeviceAbility(deviceSn, channel, "dormantLocation");
                if (handler != null) {
                    Message msg = Message.obtain();
                    if (response != null && response.success) {
                        msg.what = 1;
                        boolean isOpen = true;
                        if (response.data != null) {
                            List<QueryDeviceAbilityResp.DataBean.ChannelsBean> channels = response.data.channels;
                            if (channels != null) {
                                for (QueryDeviceAbilityResp.DataBean.ChannelsBean channelItem : channels) {
                                    if (channel.equals(String.valueOf(channelItem.channelId))) {
                                        List<QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean> details = channelItem.getDetail();
                                        for (QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean itemDetail : details) {
                                            if ("dormantLocation".equals(itemDetail.type)) {
                                                isOpen = "on".equalsIgnoreCase(itemDetail.enable);
                                            }
                                        }
                                    }
                                }
                            }

                            if (!isOpen) {
                                List<QueryDeviceAbilityResp.DataBean.DeviceBean> devices = response.data.device;
                                if (devices != null) {
                                    for (QueryDeviceAbilityResp.DataBean.DeviceBean itemDevice : devices) {
                                        if ("dormantLocation".equals(itemDevice.type)) {
                                            isOpen = "on".equalsIgnoreCase(itemDevice.enable);
                                        }
                                    }
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("DormantLocationStatus", isOpen);
                        msg.setData(bundle);
                    } else {
                        msg.what = 2;
                        if (response != null) {
                            msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getMsg());
                        }
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        threadManager.createThread(threadRunnable);
    }

    /**
     * Stops the siren using the same channel rule as startSiren. It sends no time argument and
     * attaches no bundle, and reports what 1 or what 2 when a handler is present.
     */
    @Override
    public void stopSiren(WindowInfo window, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (window == null) {
                    return;
                }
                String[] channels = new String[0];
                String deviceSn = window.getDeviceSn();
                if (window.getChannelInfo().getChannelEntity() != null && window.getChannelInfo().getChannelEntity().hasAbility("ChnSiren")) {
                    channels = new String[]{String.valueOf(window.getChannelNum())};
                }
                SetDeviceSirenStopResp response = ProviderManager.getSassProvider().setDeviceSirenStop(deviceSn, channels, 15000);
                if (handler != null) {
                    Message message = Message.obtain();
                    if (response.success) {
                        message.what = 1;
                    } else {
                        message.what = 2;
                        message.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getErrMsg());
                    }
                    handler.sendMessage(message);
                }
            }
        };
        threadManager.createThread(baseRxOnSubscribe);
    }

    @Override
    public void resetPtz(WindowInfo info, Handler handler) {
    }

    /**
     * Always replies with what 1, using obj to encode the result. obj is 3005 when configure
     * permission is missing, 3001 for a battery device whose entity exists, and 3003 in every
     * other case.
     */
    @Override
    public void checkConfigPermission(WindowInfo window, boolean isBattery, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                GetDeviceOperatePermissionResp response = null;
                boolean isSiteShare = false;
                boolean hasConfigurePermission = false;
                // Any exception from the permission query is discarded. The response then stays
                // null and the flow takes the 3005 branch.
                try {
                    response = NetworkAdapter.getInstance().getDeviceOperatePermission(window.getDeviceSn());
                } catch (Exception e) {

                }
                if (response != null && response.success && response.data != null && !response.data.isEmpty()) {
                    // Only the first data entry is read. Site sharing is true when that entry
                    // carries a siteSharePermissionVO.
                    isSiteShare = response.data.get(0).siteSharePermissionVO != null;
                    GetDeviceOperatePermissionResp.DataBean dataBean = response.data.get(0);
                    hasConfigurePermission = DeviceAndSitePermissionUtils.INSTANCE.getPermissions("configure", dataBean);
                }

                if (!hasConfigurePermission) {
                    // arg1 is 1 for a site-shared device and 0 otherwise. The permission check
                    // runs before the device entity is looked up.
                    handler.obtainMessage(1, isSiteShare ? 1 : 0, 0, Integer.valueOf(3005)).sendToTarget();
                    return;
                }
                DeviceEntity deviceEntity = getDeviceEntity(window.getDeviceSn());
                if (null != deviceEntity) {
                    // Sets the entity's real password on the Device that toDevice returns.
                    String realPwd = deviceEntity.getRealPwd();
                    deviceEntity.toDevice().setPassWord(realPwd);

                    // The battery flag counts only when the device entity is found. A missing
                    // entity falls through to 3003 even for battery devices.
                    if (isBattery) {
                        handler.obtainMessage(1, Integer.valueOf(3001)).sendToTarget();
                        return;
                    }
                }
                handler.obtainMessage(1, Integer.valueOf(3003)).sendToTarget();
            }
        };
        threadManager.createThread(baseRxOnSubscribe);
    }

    /**
     * Sets a camera status of the given type through the Sass provider. It addresses the channel
     * by getChannelNum, whereas the ability methods use getChannelId.
     */
    @Override
    public void setCameraStatus(WindowInfo window, String type, boolean status, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (window == null) {
                    return;
                }
                String deviceSn = window.getDeviceSn();
                String channel = String.valueOf(window.getChannelNum());
                SetDeviceCameraStatusResp response = ProviderManager.getSassProvider().setDeviceCameraStatus(deviceSn, channel, type, status, 15000);
                if (handler != null) {
                    Message msg = Message.obtain();
                    if (response.success) {
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                        msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getErrMsg());
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        threadManager.createThread(baseRxOnSubscribe);
    }

    /**
     * Runs synchronously on the caller's thread. The stream type is stored in DualEyeDeviceConfig,
     * keyed by the channel's device serial, not by the window's device serial.
     */
    @Override
    public void setStreamType(WindowInfo info, int streamType) {
        String deviceSn = info.getChannelInfo().getChannelEntity().getChannelDeviceSn();
        DualEyeDeviceConfig.getInstance().setStreamType(deviceSn, streamType);
    }

    /**
     * On success the bundle carries "enableType" and "status" strings, and both the success flag
     * and non-null data are required. Otherwise it posts what 2 with the mapped code.
     */
    @Override
    public void queryCameraStatus(WindowInfo window, String type, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (window == null) {
                    return;
                }
                String deviceSn = window.getDeviceSn();
                String channel = String.valueOf(window.getChannelNum());
                GetDeviceCameraStatusResp response = ProviderManager.getSassProvider().getDeviceCameraStatus(deviceSn, channel, type, 15000);
                if (handler != null) {
                    Bundle data = new Bundle();
                    Message msg = Message.obtain();
                    if (response.success && response.data != null) {
                        msg.what = 1;
                        data.putString("enableType", response.data.enableType);
                        data.putString("status", response.data.status);
                    } else {
                        msg.what = 2;
                        msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getErrMsg());
                    }
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }
        };
        threadManager.createThread(baseRxOnSubscribe);
    }

    /**
     * Posts what 1 with the offset from PlayManager2 as a boxed Long in obj. No failure message
     * exists, and the handler must be non-null.
     */
    @Override
    public void queryTimeOffset(int year, PlayManager2 manager, int loginId, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() {
                long timeOffset = manager.queryTimeOffset(year, loginId);
                handler.obtainMessage(1, timeOffset).sendToTarget();
            }
        };
        threadManager.createThread(baseRxOnSubscribe);
    }

    /**
     * The new method decides on the caller's thread from the camera's AudioTalkV1 ability and
     * posts the result at once. The old method asks the device over the SDK on a worker thread.
     * Both post what 1 with a Boolean.
     */
    public void checkTalkPermission(final WindowInfo info, boolean isNewMethod, Handler handler) {
        boolean result;
        if (isNewMethod) {
            result = PlayHelper.hasCameraAbility(ProviderManager.getAppProvider().getAppContext(), info.getPlayInfo().cameraParam,
                    DeviceEntity.Ability.AudioTalkV1.name());
            handler.obtainMessage(1, result).sendToTarget();
        } else {
            ThreadCallback threadCallback = new ThreadCallback(handler, info) {
                @Override
                public void onLoginHandle(int ptzInteractionType, long loginHandle) {
                    boolean result = false;
                    SDK_PRODUCTION_DEFNITION config = new SDK_PRODUCTION_DEFNITION();
                    LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, before call QueryProductionDefinition...", null);
                    // bTalkTransfer is used only when QueryProductionDefinition succeeds. A failed
                    // query reports false.
                    boolean info1 = INetSDK.QueryProductionDefinition(loginHandle, config, 5000);
                    LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, after call QueryProductionDefinition...", null);
                    if (info1) {
                        result = config.bTalkTransfer;
                    }
                    LogUtil.i("V1.97", "PreviewModel - hasChannelTalkPermission");
                    handler.obtainMessage(1, result).sendToTarget();
                }
            };
            threadManager.createThread(threadCallback);
        }
    }

    /**
     * Posts what 1 with the resolution data. Nothing is posted when the response or its data is
     * null, so callers must not wait on a reply.
     */
    @Override
    public void queryResolution(final String deviceSn, final String channel, Handler handler) {
        BaseRxOnSubscribe threadRunnable = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                DeviceEntity entity = getDeviceEntity(deviceSn);
                String ch = channel;
                // For dual-eye devices this removes the PTZ channels and uses the first one left,
                // which is the reverse of sendZoomMove. For example, channels 0 (PTZ) and 1 (no
                // PTZ) give "1". If every channel has PTZ ability, get(0) throws
                // IndexOutOfBoundsException.
                if (entity != null && DeviceEntityExtensionKt.isDualEye(entity)) {
                    List<ChannelEntity> channels = getChannelList(deviceSn);
                    channels.removeIf(channel -> PlayHelper.hasPtzAbility(channel));
                    ch = String.valueOf(channels.get(0).getNum());
                }

                GetResolutionResp response = NetworkAdapter.getInstance().getResolution(deviceSn, ch);
                if (null != response) {
                    GetResolutionResp.DataBean dataBean = response.data;
                    if (null != dataBean) {
                        Message message = handler.obtainMessage(1, dataBean);
                        message.sendToTarget();
                    }
                }
            }
        };
        threadManager.createThread(threadRunnable);
    }

    @Override
    public void setResolution(final String deviceSn, final String channel, final String resolution, Handler handler) {
        BaseRxOnSubscribe threadRunnable = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                DeviceEntity entity = getDeviceEntity(deviceSn);
                String ch = channel;
                if (entity != null && DeviceEntityExtensionKt.isDualEye(entity)) {
                    List<ChannelEntity> channels = getChannelList(deviceSn);
                    channels.removeIf(channel -> PlayHelper.hasPtzAbility(channel));
                    ch = String.valueOf(channels.get(0).getNum());
                }

                // A true result posts an empty what 1 message. A false result posts nothing.
                boolean result = NetworkAdapter.getInstance().setDeviceResolution(deviceSn, ch, resolution);
                if (result) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };
        threadManager.createThread(threadRunnable);
    }

    /**
     * Sets alarm output alarmNo on or off through the Sass provider. The channel serial argument
     * is "" when isKBD is set or when the channel serial equals the device serial, and the channel
     * serial otherwise.
     */
    @Override
    public void setAlarmOut2(WindowInfo window, String alarmNo, boolean isKBD, boolean isOn, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (window == null) {
                    return;
                }
                String deviceSn = window.getDeviceSn();
                String channelSn = String.valueOf(window.getChannelInfo().getChannelEntity().getChannelDeviceSn());
                SetAlarmOutResp response = ProviderManager.getSassProvider().setAlarmOut(deviceSn, (isKBD ? "" : ((deviceSn.equals(channelSn)) ? "" : channelSn)), alarmNo, isOn, 15000);
                if (handler != null) {
                    Bundle data = new Bundle();
                    Message message = Message.obtain();
                    if (response.success) {
                        message.what = 1;
                    } else {
                        message.what = 2;
                        message.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getDesc());
                    }
                    // The bundle is always empty. The outcome is carried by what and arg1 alone.
                    message.setData(data);
                    handler.sendMessage(message);
                }
            }
        };
        threadManager.createThread(baseRxOnSubscribe);
    }

    /**
     * A synchronous lookup in DualEyeDeviceConfig, keyed by the channel's device serial, the same
     * key that setStreamType uses.
     */
    @Override
    public long getPlayerHandle(WindowInfo info) {
        String deviceSn = info.getChannelInfo().getChannelEntity().getChannelDeviceSn();
        long loginHandle = DualEyeDeviceConfig.getInstance().getPlayerHandle(deviceSn);
        return loginHandle;
    }

    /**
     * Sends the four region limits for the window's channel id. The handler is null and the result
     * is ignored, so no reply is ever posted.
     */
    @Override
    public void setSceneCorrection(WindowInfo window, int horizontalUpRegionLimit, int horizontalDownRegionLimit, int verticalUpRegionLimit, int verticalDownRegionLimit) {
        if (null == window) {
            return;
        }
        BaseRxOnSubscribe threadRunnable = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = window.getDeviceSn();
                String channel = String.valueOf(window.getChannelId());
                NetworkAdapter.getInstance().configSceneCorrection(deviceSn, channel, horizontalUpRegionLimit, horizontalDownRegionLimit, verticalUpRegionLimit, verticalDownRegionLimit);
            }
        };
        threadManager.createThread(threadRunnable);
    }

    /**
     * Writes the zoom and focus values, then posts what 1 with a "ZoomFocus" string, or what 2
     * with the mapped code on failure.
     */
    @Override
    public void setPtzZoomFocus(WindowInfo window, String zoom, String focus, Handler handler) {
        if (null == window) {
            return;
        }
        BaseRxOnSubscribe threadRunnable = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = window.getDeviceSn();
                String channel = String.valueOf(window.getChannelId());
                ConfigZoomFocusResp response = NetworkAdapter.getInstance().configPtzZoomFocus(deviceSn, channel, zoom, focus);
                if (handler != null) {
                    Message msg = Message.obtain();
                    if (response != null && response.success) {
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        if (response.data != null) {
                            List<ConfigZoomFocusResp.DataBean.ChannelsBean> channels = response.data.channels;
                            if (channels != null) {
                                // report the zoom/focus value of the first matching channel
                                for (ConfigZoomFocusResp.DataBean.ChannelsBean channelItem : channels) {
                                    // Objects.equals tolerates a null channelId. The loop stops at
                                    // the first match. When no channel matches, the bundle is sent
                                    // empty.
                                    if (Objects.equals(channelItem.channelId, channel)) {
                                        bundle.putString("ZoomFocus", channelItem.zoomFocus);
                                        break;
                                    }
                                }
                            }
                        }
                        msg.setData(bundle);
                    } else {
                        msg.what = 2;
                        if (response != null) {
                            msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getMsg());
                        }
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        threadManager.createThread(threadRunnable);
    }


    /**
     * Ignores channelCount and returns the shared list after clearing it. The result is always
     * empty, and every caller receives the same instance.
     */
    @Override
    public List<Group> getGroups(int channelCount) {
        if (groups != null) {
            groups.clear();
        }

        return groups;
    }


    /**
     * Sends a PTZ command straight to the device on a pooled worker thread and reports nothing
     * back.
     */
    public void sendPtzControl(int cmd, boolean stop, byte param1, byte param2, WindowInfo windowInfo) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                // Returns quietly when there is no Device for the window, no login handle, or a
                // handle of 0.
                Device xmDevice = PlayHelper.getDevice(windowInfo);
                if (xmDevice != null) {
                    LoginHandle loginHandle = LoginModule.instance().getLoginHandleCare(xmDevice);
                    if (loginHandle != null) {
                        long lLoginHandle = loginHandle.handle;
                        if (lLoginHandle != 0) {
                            int type = cmd;
                            // 7/6: focus decrease/add, 5/4: zoom decrease/add; these try the lens API first
                            if (type == 7 || type == 6 || type == 5 || type == 4) {
                                // Asks for lens info on the window's channel. If that query fails,
                                // the command falls back to SDKPTZControl with the bytes as given.
                                // Within this class, only focus commands 6 and 7 reach this
                                // branch.
                                NET_IN_GETLENSINFO stuIn = new NET_IN_GETLENSINFO();
                                NET_OUT_GETLENSINFO stuOut = new NET_OUT_GETLENSINFO();
                                stuIn.nChannel = windowInfo.getChannelNum();
                                boolean bLensInfo = INetSDK.GetLensInfo(lLoginHandle, stuIn, stuOut, 5000);
                                if (!bLensInfo) {
                                    LogHelper.d("waylen", "GetLensInfo Failed!", null);
                                    LogHelper.d("PTZOPT", "before call INetSDK.SDKPTZControl...", null);
                                    INetSDK.SDKPTZControl(lLoginHandle, windowInfo.getChannelNum(), cmd, param1, param2, (byte) 0, stop);
                                    LogHelper.d("PTZOPT", "after call INetSDK.SDKPTZControl...", null);
                                } else {
                                    LogHelper.d("waylen", "镜头类型" + stuOut.emLensType, null);
                                    NET_IN_ADJUSTRELATIVELENSFOCUS adJustRelativeLensFocusStuIn = new NET_IN_ADJUSTRELATIVELENSFOCUS();
                                    NET_OUT_ADJUSTRELATIVELENSFOCUS adJustRelativeLensFocusStuOut = new NET_OUT_ADJUSTRELATIVELENSFOCUS();
                                    adJustRelativeLensFocusStuIn.nChannel = windowInfo.getChannelNum();
                                    adJustRelativeLensFocusStuIn.stuCmdInfo.emLensAction = 0;
                                    // The step magnitude comes from getLensStep, and decrease
                                    // commands negate it. For example, with a step of 5, cmd 7
                                    // sets nFocus to -5 and nZoom to 0, and cmd 4 sets nZoom to 5
                                    // and nFocus to 0. The stop flag plays no part in this
                                    // relative adjustment.
                                    int step = getLensStep();
                                    if (cmd == 7 || cmd == 6) {
                                        adJustRelativeLensFocusStuIn.stuCmdInfo.nZoom = 0;
                                        if (cmd == 7) {
                                            adJustRelativeLensFocusStuIn.stuCmdInfo.nFocus = -step;
                                        } else {
                                            adJustRelativeLensFocusStuIn.stuCmdInfo.nFocus = step;
                                        }
                                    } else {
                                        adJustRelativeLensFocusStuIn.stuCmdInfo.nFocus = 0;
                                        if (cmd == 5) {
                                            adJustRelativeLensFocusStuIn.stuCmdInfo.nZoom = -step;
                                        } else {
                                            adJustRelativeLensFocusStuIn.stuCmdInfo.nZoom = step;
                                        }
                                    }

                                    // The outcome is only logged. It is not returned or retried.
                                    boolean AdjustRelativeLensFocus = INetSDK.AdjustRelativeLensFocus(lLoginHandle, adJustRelativeLensFocusStuIn, adJustRelativeLensFocusStuOut, 5000);
                                    if (!AdjustRelativeLensFocus) {
                                        LogHelper.d("waylen", "AdjustRelativeLensFocus Failed!", null);
                                    } else {
                                        LogHelper.d("waylen", "AdjustRelativeLensFocus Success!", null);
                                    }

                                }
                            } else {
                                // Other commands, such as aperture 8 and 9, go straight to
                                // SDKPTZControl with param1, param2, a third byte of 0, and the
                                // stop flag.
                                LogHelper.d("PTZOPT", "before call INetSDK.SDKPTZControl...389, control:" + cmd + ", step1:" + param1 + ", step2:" + param2 + ", isStop:" + stop, null);
                                INetSDK.SDKPTZControl(lLoginHandle, windowInfo.getChannelNum(), cmd, param1, param2, (byte) 0, stop);
                                LogHelper.d("PTZOPT", "after call INetSDK.SDKPTZControl...389", null);
                            }
                        }
                    }
                }
            }
        };
        // The pool is used here too, so calls made through controlPtz run as one pooled task
        // nested in another.
        threadManager.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    @Override
    public void refreshWindows(boolean isRecord, int dualEyeMode, List<WindowInfo> windowInfoList, Handler handler) {
    }
}
