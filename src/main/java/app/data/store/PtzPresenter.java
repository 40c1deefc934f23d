/*
 * Serves a live-view screen: it moves PTZ cameras, steps lens focus, zoom and aperture, starts and
 * stops sirens, and reads and sets alarm outputs, camera status, stream resolution and per-channel
 * ability switches. Most public methods wrap their work in a BaseRxOnSubscribe run through
 * rxThread, so the caller's thread never waits on the network. Each task takes the device serial
 * and channel from a WindowInfo and calls NetworkAdapter, getSassProvider() or INetSDK. Results
 * usually go back to a Handler as what 1 for success, or what 2 with arg1 taken from
 * ServiceErrCodeDispatcher. Two paths carry PTZ commands: directions and zoom go to a cloud
 * request in sendPtzMove, while focus and aperture go to the device SDK in sendPtzControl. Across
 * calls the class shares compactDateFormat, which is locked while formatting, the reused groups
 * list, and ptzDeviceSn, which updateDeviceSn writes and resetPtz reads.
 */
package app.data.store;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.playmodule.base.DeviceLoginSubscriber;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.DualEyeUtilKt;
import com.mm.android.playmodule.helper.PlayConfigStore;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.sassmodule.repo.entities.PtzControlReq;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import models.TalkDataStore;

public class PtzPresenter extends AppDataStore implements WindowDataStore, TalkDataStore {
    private boolean pendingFlag = false;
    /**
     * Background tasks share this formatter, and SimpleDateFormat is not thread-safe, so
     * startPlayback formats only while holding its lock. The pattern yields 8 date digits, a
     * literal T, then 6 time digits.
     */
    private final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
    Context appContext = ProviderManager.getAppProvider().getAppContext();
    /**
     * getGroupList empties and returns this same instance on every call.
     */
    private List<Group> groups = new ArrayList<Group>();

    private boolean ready = false;
    private boolean running = false;

    private CFG_ANALYSERULES_INFO analyseRulesInfo = new CFG_ANALYSERULES_INFO(100); 

    // The device whose window was last opened for PTZ control (PTZDispatcher.openPtzWindow).
    private String ptzDeviceSn;

    /**
     * Sort key for sortByDescending in login and addDevice. A primary channel scores 1 and any
     * other channel 0, so primary channels sort to the front.
     */
    private static Integer dualEyeChannelPriority(ChannelEntity channelEntity) {
        return PlayHelper.isPrimaryChannel(channelEntity) ? 1 : 0;
    }

    /**
     * 实时预览里的云台控制
     *
     * @param info  窗口信息
     * @param type  云台转动方向
     * @throws BusinessException
     */
    private void zoomFocusPtz(boolean isLongPTZ, PTZDispatcher.PtzOperationType type, boolean stop, WindowInfo info) throws BusinessException {
            sendPtzMove(info, type, stop, isLongPTZ);
    }

    /**
     * Turns a PTZ operation into a cloud move request. Stop requests and unknow send action "10".
     * Each direction, plus zoomin and zoomout, maps to its own code from "0" to "9". For example,
     * rightUp with stop false sends "6".
     */
    private void sendPtzMove(WindowInfo info, PTZDispatcher.PtzOperationType type, boolean stop, boolean isLongPTZ) throws BusinessException {
        Log.d(AppDataStore.TAG, "supportZoomFocusZoomInOrZoomOutOption: " + type + " -> " + stop);
        // Action for stop or unknow. Operation types the switch does not list also keep this
        // value.
        String action = "10";
        if (!stop && type != PTZDispatcher.PtzOperationType.unknow) {
            switch (type) {
                case up:// N 云台
                    action = "0";
                    break;
                case down:// S 云台
                    action = "1";
                    break;
                case left:// W
                    action = "2";
                    break;
                case right:// E
                    action = "3";
                    break;
                case leftUp:// NW
                    action = "4";
                    break;
                case leftDown:// SW
                    action = "5";
                    break;
                case rightUp:// NE
                    action = "6";
                    break;
                case rightDown:// SE
                    action = "7";
                    break;
                case zoomout:
                    action = "8";
                    break;
                case zoomin:
                    action = "9";
                    break;
            }
        }
        // For a plain window the channel is the window's own channel index.
        String channelId = String.valueOf(info.getChannelIndex());
        if (DualEyeUtilKt.isDualEyeWindow(info)) {
            List<ChannelEntity> channelEntities = getChannelsBySn(info.getDeviceSn());
            // 非主通道排在前面
            CollectionsKt.sortByDescending(channelEntities, channelEntity -> PlayHelper.isPrimaryChannel(channelEntity) ? 0 : 1);
            // The sort keeps the existing order among channels with the same key, so this picks
            // the first non-primary channel in list order. The list must hold at least one
            // channel.
            channelId = String.valueOf(channelEntities.get(0).getNum());
        }
        // A long press asks the cloud to move for 30000 ms and a short one for 200 ms. A later
        // request with action "10" ends the move.
        PtzControlReq ptzControlReq = new PtzControlReq(info.getDeviceSn(), channelId, action, isLongPTZ ? 30000L : 200L);
        NetworkAdapter.getInstance().controlMovePtz(ptzControlReq);
    }

    /**
     * 开始控制摄像机云台
     */
    @Override
    public void controlPtz(final PTZDispatcher.PtzOperationType operation, final boolean stop, final WindowInfo info, boolean isIntelliJPTZ, int speed) {
        // Routes the operation: focus_add and focus_dec go to applyFocusControl, aperture_add and
        // aperture_dec go to applyApertureControl, and anything else goes to the cloud move path.
        // speed only reaches the focus and aperture paths.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                if(needsLens(operation)) {
                    PtzPresenter.this.applyFocusControl(speed, operation, stop, info);
                } else if (needsAperture(operation)) {
                    PtzPresenter.this.applyApertureControl(speed, operation, stop, info);
                } else {
                    PtzPresenter.applyPtzControl(PtzPresenter.this, isIntelliJPTZ, operation, stop, info);
                }
            }
        };
        // Runs on the thread pool, so several PTZ presses can be in flight at once. The focus and
        // aperture paths queue one more pool task inside sendPtzControl.
        rxThread.createThreadWithThreadPool(task);
    }

    /**
     * Sets the channel's "dormantLocation" ability on or off in the cloud. Returns at once when
     * info is null, and then no message is sent.
     */
    @Override
    public void toggleAudio(final WindowInfo info, final Boolean open, final Handler handler) {

        if(info==null){
            return;
        }

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = info.getDeviceSn();
                // Uses the effective channel index, not the raw window index, for ability calls.
                String channelId = String.valueOf(info.getEffectiveChannelIndex());
                String type = "dormantLocation";
                ConfigDeviceAbilityResp configDeviceAbilityResp= NetworkAdapter.getInstance().configDeviceAbility(deviceSn,channelId,type,open?"on":"off");
                if(handler != null){
                    Message msg = Message.obtain();
                    // A null response counts as failure. The message then has what 2 and arg1
                    // stays 0, because obtained messages come cleared.
                    if(configDeviceAbilityResp != null && configDeviceAbilityResp.success){
                        msg.what = 1;
                    }else {
                        msg.what = 2;
                        if (configDeviceAbilityResp != null) {
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(configDeviceAbilityResp.getCode(), configDeviceAbilityResp.getMsg());
                            msg.arg1 = resultCode;
                        }
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Reads whether "ptzOneClickLock" is on for the window's channel. The result goes back as
     * boolean "PtzLockStatus" in a what 1 message.
     */
    @Override
    public void stopPlay(final WindowInfo info, Handler handler){

        if(info==null){
            return;
        }

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                String deviceSn = info.getDeviceSn();
                String channelId = String.valueOf(info.getEffectiveChannelIndex());
                String type = "ptzOneClickLock";
                QueryDeviceAbilityResp capabilitiesResp = NetworkAdapter.getInstance().queryDeviceAbility(deviceSn, channelId, type);
                if(handler != null) {
                    Message msg = Message.obtain();
                    if(capabilitiesResp != null && capabilitiesResp.success){
                        msg.what = 1;
                        // Stays true when neither channel-level nor device-level entries mention
                        // the ability.
                        boolean enable =true;

                        QueryDeviceAbilityResp.DataBean data = capabilitiesResp.data;
                        if(data != null){
                            List<QueryDeviceAbilityResp.DataBean.ChannelsBean> channels = data.channels;
                            if(channels != null){
                                // Goes through every entry without breaking, so if several channel
                                // details match, the last one wins.
                                for (QueryDeviceAbilityResp.DataBean.ChannelsBean channelsBean : channels) {
                                    if(channelId.equals(String.valueOf(channelsBean.channelId))){
                                        List<QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean> detailBeans = channelsBean.getDetail();
                                        for (QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean detailBean : detailBeans) {
                                            if("ptzOneClickLock".equals(detailBean.type)){
                                                enable = "on".equalsIgnoreCase(detailBean.enable);
                                            }
                                        }
                                    }
                                }
                            }
                            // Device-level entries are read only when the channel level left the
                            // flag false. Example: channel says "off" and device says "on", so the
                            // result is true. If the channel says "on", the device entries are not
                            // read.
                            if(!enable){
                                List<QueryDeviceAbilityResp.DataBean.DeviceBean> device = capabilitiesResp.data.device;
                                if(device != null){
                                    for (QueryDeviceAbilityResp.DataBean.DeviceBean deviceBean : device) {
                                        if("ptzOneClickLock".equals(deviceBean.type)){
                                            enable = "on".equalsIgnoreCase(deviceBean.enable);
                                        }
                                    }
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("PtzLockStatus",enable);
                        msg.setData(bundle);
                    }else {
                        msg.what = 2;
                        if (capabilitiesResp != null) {
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(capabilitiesResp.getCode(), capabilitiesResp.getMsg());
                            msg.arg1 = resultCode;
                        }
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }


    /**
     * Logs into the device through DeviceLoginSubscriber. It then reads the VideoTalkPhoneGeneral
     * config and reports its bLeaveMessageUpload flag. handler must be non-null, because the
     * failure branches call handler.obtainMessage directly.
     */
    @Override
    public void stopRecord(final WindowInfo window, Handler   handler) {

        DeviceLoginSubscriber task =  new DeviceLoginSubscriber(handler,window) {

            @Override
            public void onLoginFinished(int iLastError, long loginHandle) {
                CFG_VIDEO_TALK_PHONE_GENERAL mVideoTalkPhone = new CFG_VIDEO_TALK_PHONE_GENERAL();
                Integer retLen = new Integer(0);
                // The config text is read into a fixed buffer of 10240 chars. Both this size and
                // 10240 in the call below must match.
                char szCmd[] = new char[10240]; // 取配置的缓存大小最大10K
                Message msg;
                // Channel -1 asks for the device-wide config, and the request waits up to 10000
                // ms.
                if (INetSDK.GetNewDevConfig(loginHandle,
                        "VideoTalkPhoneGeneral", -1, szCmd,
                        10240, retLen, 10000)) {
                    if (!INetSDK.ParseData("VideoTalkPhoneGeneral", szCmd, mVideoTalkPhone,
                            null)) {
                        LogHelper.i("queryLeaveWordAbility", "ParseData false!", null);
                        // If the config cannot be parsed, the result is reported as what 1 with
                        // obj false, not as an error.
                        msg = handler.obtainMessage(1, Boolean.valueOf(false));
                    } else {
                        LogHelper.i("queryLeaveWordAbility", "ParseData true!", null);

                        // On success obj carries the flag and arg1 carries the channel id when the
                        // window has a channel. This branch sends its own message and returns
                        // before the shared sendToTarget below.
                        msg= Message.obtain();
                        msg.what = 1;
                        msg.obj = mVideoTalkPhone.bLeaveMessageUpload;
                        if (window != null && window.getChannel() != null) {
                            msg.arg1 = window.getChannel().getId();
                        }
                        handler.sendMessage(msg);
                        return;
                    }
                } else {
                    LogHelper.i("queryLeaveWordAbility", "RemoteSpeackCaps Failed!", null);
                    // On a fetch failure, what 2 carries the SDK's last error code as obj, not in
                    // arg1.
                    msg = handler.obtainMessage(2, Integer.valueOf(INetSDK.GetLastError()));
                }
                msg.sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * ptz单击锁定接口
     */
    @Override
    public void toggleTalk(final WindowInfo window, final Boolean open, final Handler handler) {
        if(window==null){
            return;
        }

        BaseRxOnSubscribe  baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = window.getDeviceSn();
                String channelId = String.valueOf(window.getEffectiveChannelIndex());
                String type = "ptzOneClickLock";
                // Turns "ptzOneClickLock" on or off for the window's effective channel. The
                // Handler gets the same what 1 / what 2 reply as toggleAudio.
                ConfigDeviceAbilityResp configDeviceAbilityResp= NetworkAdapter.getInstance().configDeviceAbility(deviceSn,channelId,type,open?"on":"off");
                if(handler != null){
                    Message msg = Message.obtain();
                    if(configDeviceAbilityResp != null && configDeviceAbilityResp.success){
                        msg.what = 1;
                    }else {
                        msg.what = 2;
                        if (configDeviceAbilityResp != null) {
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(configDeviceAbilityResp.getCode(), configDeviceAbilityResp.getMsg());
                            msg.arg1 = resultCode;
                        }
                    }
                    handler.sendMessage(msg);

                }
            }
        };

        rxThread.createThread(baseRxOnSubscribe);



    }

    /**
     * Reads the combined alarm-output state. Unlike most methods here, the null-window check runs
     * inside the background task.
     */
    @Override
    public void getAlarmOutState(final WindowInfo window, Handler   handler) {


        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if(window==null){
                    return;
                }
                String deviceSn = window.getDeviceSn();
                boolean hasAudio = window.getChannel().getChannelEntity().hasAbility("AlarmOutput");
                String childDeviceSn = String.valueOf(window.getChannel().getChannelEntity().getChannelDeviceSn());
                // Sends an empty child serial when the channel device is the parent itself or the
                // channel lacks the "AlarmOutput" ability, so the query is made at parent level.
                // The request has a 15000 ms timeout.
                GetCombinedAlarmOutStateResp combinedAlarmOutState = ProviderManager.getSassProvider().getCombinedAlarmOutState(
                        deviceSn,
                        deviceSn.equals(childDeviceSn) || !hasAudio ? "" : childDeviceSn,
                        15 * 1000);
                if (handler != null) {
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    GetCombinedAlarmOutStateResp.DataBean data = combinedAlarmOutState.data;
                    // A failed call and a successful call without data both count as failure. The
                    // Bundle is attached in both cases, but only success puts "data" in it.
                    if(!combinedAlarmOutState.success || data == null){
                        msg.what = 2;
                        int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(combinedAlarmOutState.getCode(), combinedAlarmOutState.getDesc());
                        msg.arg1 = resultCode;
                    }else {
                        msg.what = 1;
                        bundle.putSerializable("data", data);
                    }
                    msg.setData(bundle);
                    handler.sendMessage(msg);

                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }


    /**
     * Same query and fallback as the ptzOneClickLock read, but for "dormantLocation", returned as
     * "DormantLocationStatus". Channel-level entries win unless they leave the flag false, and
     * then device-level entries are read.
     */
    @Override
    public void stopTalk(WindowInfo window, Handler handler) {

        if(window==null){
            return;
        }

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = window.getDeviceSn();
                String channelId = String.valueOf(window.getEffectiveChannelIndex());
                String type = "dormantLocation";
                QueryDeviceAbilityResp capabilitiesResp = NetworkAdapter.getInstance().queryDeviceAbility(deviceSn, channelId, type);
                if(handler != null) {
                    Message msg = Message.obtain();
                    if(capabilitiesResp != null && capabilitiesResp.success){
                        msg.what = 1;
                        boolean enable =true;

                        QueryDeviceAbilityResp.DataBean data = capabilitiesResp.data;
                        if(data != null){
                            List<QueryDeviceAbilityResp.DataBean.ChannelsBean> channels = data.channels;
                            if(channels != null){
                                for (QueryDeviceAbilityResp.DataBean.ChannelsBean channelsBean : channels) {
                                    if(channelId.equals(String.valueOf(channelsBean.channelId))){
                                        List<QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean> detailBeans = channelsBean.getDetail();
                                        for (QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean detailBean : detailBeans) {
                                            if("dormantLocation".equals(detailBean.type)){
                                                enable = "on".equalsIgnoreCase(detailBean.enable);
                                            }
                                        }
                                    }
                                }
                            }
                            if(!enable){
                                List<QueryDeviceAbilityResp.DataBean.DeviceBean> device = capabilitiesResp.data.device;
                                if(device != null){
                                    for (QueryDeviceAbilityResp.DataBean.DeviceBean deviceBean : device) {
                                        if("dormantLocation".equals(deviceBean.type)){
                                            enable = "on".equalsIgnoreCase(deviceBean.enable);
                                        }
                                    }
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("DormantLocationStatus",enable);
                        msg.setData(bundle);
                    }else {
                        msg.what = 2;
                        if (capabilitiesResp != null) {
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(capabilitiesResp.getCode(), capabilitiesResp.getMsg());
                            msg.arg1 = resultCode;
                        }
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);




    }

    /**
     * Stops the siren on the device. A null window makes the task return without sending any
     * message.
     */
    @Override
    public void stopSiren(WindowInfo window, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (window != null) {
                    String deviceSn = window.getDeviceSn();
                    // An empty array targets no specific channel. It holds the window's channel
                    // index only when the channel has the "ChnSiren" ability.
                    String[] siren = new String[0];
                    ChannelEntity channelEntity = window.getChannel().getChannelEntity();
                    if (null != channelEntity && channelEntity.hasAbility("ChnSiren")) {
                        siren = new String[]{String.valueOf(window.getChannelIndex())};
                    }
                    SetDeviceSirenStopResp stopResp = ProviderManager.getSassProvider()
                            .setDeviceSirenStop(deviceSn, siren, 15 * 1000);
                    if (handler != null) {
                        Message msg = Message.obtain();
                        // The response is read without a null check, so the provider call is
                        // expected to return an object.
                        if (stopResp.success) {
                            msg.what = 1;
                        } else {
                            msg.what = 2;
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(stopResp.getCode(), stopResp.getErrMsg());
                            msg.arg1 = resultCode;
                        }
                        handler.sendMessage(msg);
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void stopPlayback(WindowInfo window, Handler handler) {
    }

    /**
     * 云台控制子接口 光圈调节
     * @param speed 每次转动速度
     * @param ptzCtrlType    操作类型
     * @param window    播放通道标识
     * @param isStop    是否停止
     */

    private void applyApertureControl(int speed, PTZDispatcher.PtzOperationType ptzCtrlType, boolean isStop, WindowInfo window) {
        // Maps aperture_add to command 8 and aperture_dec to command 9, with speed in the second
        // parameter byte. Any other type leaves command at -1 and nothing is sent.
        int command = -1;
        byte par1 = 0;
        byte par2 = 0;
        switch (ptzCtrlType) {
            case aperture_add:
                command = 8;
                // The cast keeps only the low 8 bits: speed 200 becomes -56, while speeds up to
                // 127 pass unchanged.
                par2 = (byte) speed;
                break;
            case aperture_dec:
                command = 9;
                par2 = (byte) speed;
                break;
            default:
                break;
        }
        if(command != -1){
            sendPtzControl(command, isStop, par1, par2,window);
        }

    }


    /**
     * True only for focus_add and focus_dec. controlPtz uses it to send these to
     * applyFocusControl.
     */
    private boolean needsLens(PTZDispatcher.PtzOperationType action) {
        switch (action){
            case focus_add:
            case focus_dec:
                return true;

        }
        return false;
    }


    /**
     * True only for aperture_add and aperture_dec. controlPtz checks it only after needsLens is
     * false.
     */
    private boolean needsAperture(PTZDispatcher.PtzOperationType action) {
        switch (action){
            case aperture_add:
            case aperture_dec:
                return true;

        }
        return false;
    }

    /**
     * 云台控制子接口 聚焦移动
     * @param speed 每次转动速度
     * @param ptzCtrlType    操作类型
     * @param window    播放通道标识
     * @param isStop    是否停止
     */
    private void applyFocusControl(int speed, PTZDispatcher.PtzOperationType ptzCtrlType, boolean isStop, WindowInfo window) {
        // Maps focus_add to command 6 and focus_dec to command 7, with speed in the second
        // parameter byte. Through controlPtz only these two types reach this method.
        int command = -1;
        byte par1 = 0;
        byte par2 = 0;
        switch (ptzCtrlType) {
            case focus_add:
                command = 6;
                par2 = (byte) speed;
                break;
            case focus_dec:
                command = 7;
                par2 = (byte) speed;
                break;
            default:
                break;
        }
        sendPtzControl(command, isStop, par1, par2, window);
    }
    /**
     * Static bridge from the anonymous task in controlPtz to the cloud move path on the given
     * instance.
     */
    private static void applyPtzControl(PtzPresenter instance, boolean isIntelliJPTZ, PTZDispatcher.PtzOperationType operation, boolean stop, WindowInfo window) throws BusinessException {
        instance.zoomFocusPtz(isIntelliJPTZ, operation, stop, window);
    }


    /**
     * Sends a lens or PTZ command through the device SDK, on its own pool task. It returns early
     * when no Device, no login handle, or a zero handle is found, and then nothing is sent and
     * nothing is reported.
     */
    public void sendPtzControl(int command,boolean actionbegin, byte par1, byte par2, WindowInfo windowInfo) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                Device device = PlayHelper.getDevice(windowInfo);
                if(device == null) return;
                // Needs a device login that already exists. Unlike DeviceLoginSubscriber, this
                // does not log in itself.
                LoginHandle loginHandle = LoginModule.instance().getLoginHandleCare(device);
                if (loginHandle == null){
                    return;
                }
                if(loginHandle.handle!=0L) {
                    // 6、7 调整聚焦，4、5 调整变倍
                    if (command==6
                            || command==7
                            || command==4
                            || command==5) {
                        // Commands 4 to 7 first try a relative lens step. The lens-info request
                        // waits up to 5000 ms and doubles as a check that the relative call can be
                        // used.
                        NET_IN_GETLENSINFO pstInParam = new NET_IN_GETLENSINFO();
                        NET_OUT_GETLENSINFO pstOutParam = new NET_OUT_GETLENSINFO();
                        pstInParam.nChannel = windowInfo.getChannelIndex();
                        //获取镜头信息
                        if (INetSDK.GetLensInfo(loginHandle.handle, pstInParam, pstOutParam, 5000)) {
                            LogHelper.d("waylen", "镜头类型" + pstOutParam.emLensType, null);
                            NET_IN_ADJUSTRELATIVELENSFOCUS RelativelensInParam = new NET_IN_ADJUSTRELATIVELENSFOCUS();
                            NET_OUT_ADJUSTRELATIVELENSFOCUS RelativelensOutParam = new NET_OUT_ADJUSTRELATIVELENSFOCUS();
                            RelativelensInParam.nChannel = windowInfo.getChannelIndex();
                            // Action 0 with one of nZoom or nFocus non-zero moves only that axis
                            // by the signed step.
                            RelativelensInParam.stuCmdInfo.emLensAction = 0;
                            // The same step size is used for focus and zoom. Only the sign changes
                            // between directions.
                            int nStep = getPtzConfig();
                            // Example with a step of 10: command 6 gives nFocus 10 and command 7
                            // gives nFocus -10, both with nZoom 0. Command 4 gives nZoom 10 and
                            // command 5 gives nZoom -10.
                            if (command == 6||command == 7) {
                                RelativelensInParam.stuCmdInfo.nZoom = 0;
                                RelativelensInParam.stuCmdInfo.nFocus = command == 7
                                        ? -nStep
                                        : nStep;
                            }else {
                                RelativelensInParam.stuCmdInfo.nFocus = 0;
                                RelativelensInParam.stuCmdInfo.nZoom = command == 5
                                        ? -nStep
                                        : nStep;
                            }
                            // The outcome is only logged. No Handler is told about success or
                            // failure.
                            boolean adjustRelativeLensFocus = INetSDK.AdjustRelativeLensFocus(loginHandle.handle, RelativelensInParam, RelativelensOutParam, 5000);
                            if(!adjustRelativeLensFocus){
                                LogHelper.d("waylen", "AdjustRelativeLensFocus Failed!", null);
                            }else {
                                LogHelper.d("waylen", "AdjustRelativeLensFocus Success!", null);
                            }
                        }else {
                            LogHelper.d("waylen", "GetLensInfo Failed!", null);
                            LogHelper.d("PTZOPT", "before call INetSDK.SDKPTZControl...", null);
                            // When lens info cannot be read, the raw PTZ command is sent with
                            // par1, par2 and actionbegin. So both start and stop reach the device
                            // only on this path and the one below.
                            INetSDK.SDKPTZControl(loginHandle.handle, windowInfo.getChannelIndex(), command, par1, par2, (byte)0, actionbegin);
                            LogHelper.d("PTZOPT", "after call INetSDK.SDKPTZControl...", null);
                        }
                    }else {

                        LogHelper.d("PTZOPT", "before call INetSDK.SDKPTZControl...389, control:" + command + ", step1:" + par1 + ", step2:" + par2 + ", isStop:" + actionbegin, null);
                        // Every command outside 4 to 7, such as aperture 8 and 9, goes straight to
                        // the raw PTZ call.
                        INetSDK.SDKPTZControl(loginHandle.handle, windowInfo.getChannelIndex(), command, par1, par2, (byte)0, actionbegin);
                        LogHelper.d("PTZOPT", "after call INetSDK.SDKPTZControl...389", null);
                    }

                }
            }
        };

        // Uses the thread pool, like controlPtz, so this task may run alongside other PTZ tasks.
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }


    /**
     * Always returns the shared groups list emptied, whatever type is. A caller that kept an
     * earlier result sees it cleared too.
     */
    @Override
    public List<Group> getGroupList(int type) {

        if(groups!=null){
            groups.clear();
        }
        return groups;
    }


    /**
     * Turns the alarm output named by cmd on or off. A null info makes the task end without a
     * message.
     */
    @Override
    public void playStream(WindowInfo info, String cmd, boolean noRtsp, boolean on, Handler handler) {

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                if (info != null) {
                    String deviceSn = info.getDeviceSn();
                    String childDeviceSn = String.valueOf(info.getChannel().getChannelEntity().getChannelDeviceSn());
                    // The child serial is sent as empty when noRtsp is set or the channel device
                    // is the parent, so the parent's output is used. Otherwise the channel
                    // device's own serial is sent. The request has a 15000 ms timeout.
                    SetAlarmOutResp setAlarmOutResp = ProviderManager.getSassProvider().setAlarmOut(deviceSn, noRtsp
                                    || deviceSn.equals(childDeviceSn) ? "" : childDeviceSn,
                            cmd, on, 15 * 1000);
                    if (handler != null) {
                        Bundle bundle = new Bundle();
                        Message msg = Message.obtain();
                        if (setAlarmOutResp.success) {
                            msg.what = 1;
                        } else {
                            msg.what = 2;
                            // The code is turned into a String before dispatching, unlike the
                            // other error paths here.
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(String.valueOf(setAlarmOutResp.getCode()), setAlarmOutResp.getDesc());
                            msg.arg1 = resultCode;
                        }
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void setSplitWindows(boolean isPortrait, int portNum, List<WindowInfo> list, Handler handler) {

    }

    /**
     *  获取通道码流
     */
    @Override
    public void login(final String deviceSn, final String channelId, final Handler handler) {
        // Reads the channel's current resolution. For a dual-eye device it queries the primary
        // channel, the first after sorting by dualEyeChannelPriority, instead of channelId.
        BaseRxOnSubscribe baseRxOnSubscribe =  new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {

                // The device is looked up in cloud data. When it is missing or not dual-eye,
                // channelId is used as given.
                DeviceEntity device = getCloudDeviceBySn(deviceSn);

                String cid = channelId;
                if (device != null && DeviceEntityExtensionKt.isDualEye(device)) {
                    List<ChannelEntity> channelEntities = getChannelsBySn(deviceSn);
                    CollectionsKt.sortByDescending(channelEntities, PtzPresenter::dualEyeChannelPriority);
                    cid = String.valueOf(channelEntities.get(0).getNum());
                }
                GetResolutionResp resp =  NetworkAdapter.getInstance().getResolution(deviceSn, cid);

                // Only a response that has data sends a message, as what 1 with the data as obj. A
                // null response, or one without data, sends nothing, so callers must not wait for
                // a reply. handler must be non-null.
                if(resp!=null ){
                    if (resp.data != null)
                        handler.obtainMessage(1, resp.data).sendToTarget();
                }

            }
        };
        rxThread.createThread(baseRxOnSubscribe);

    }

    /**
     * 切换码流【清晰度】
     */
    @Override
    public void addDevice(final String deviceSn, final String channelId, final String resId, final Handler handler) {

        // Sets the resolution resId on the channel, switching to the primary channel for dual-eye
        // devices in the same way as login.
        BaseRxOnSubscribe baseRxOnSubscribe =  new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceEntity device = getCloudDeviceBySn(deviceSn);

                String cid = channelId;
                if (device != null && DeviceEntityExtensionKt.isDualEye(device)) {
                    List<ChannelEntity> channelEntities = getChannelsBySn(deviceSn);
                    CollectionsKt.sortByDescending(channelEntities, PtzPresenter::dualEyeChannelPriority);
                    cid = String.valueOf(channelEntities.get(0).getNum());
                }
                boolean isSomeObject =  NetworkAdapter.getInstance().setDeviceResolution(deviceSn, cid, resId);
                // Only success sends a message, as what 1. A false result sends nothing.
                if(isSomeObject ){
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Returns the siren stop time stored in PlayConfigStore under the channel's device serial.
     * setStreamType writes that value. info and its channel must be non-null.
     */
    @Override
    public long getPlayHandle(WindowInfo info) {
        ChannelEntity ch = info.getChannel().getChannelEntity();
        String deviceId = ch.getChannelDeviceSn();
        return PlayConfigStore.getInstance().getSirenStopTime(deviceId);
    }

    /**
     * Sends the rectangle from the two corner points as a scene correction for the effective
     * channel. No Handler is given, so the result is not reported.
     */
    @Override
    public void setRegion(final WindowInfo windowInfo, int dwStartX, int dwStartY, int dwEndX, int dwEndY) {
        if(windowInfo==null){
            return;
        }

        BaseRxOnSubscribe baseRxOnSubscribe =  new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = windowInfo.getDeviceSn();
                String channelId = String.valueOf(windowInfo.getEffectiveChannelIndex());
                NetworkAdapter.getInstance().configSceneCorrection(deviceSn,channelId , dwStartX, dwStartY,dwEndX,dwEndY);

            }
        };
        rxThread.createThread(baseRxOnSubscribe);

    }

    /**
     * Sends outputData and action as a zoom/focus config for the effective channel. On success it
     * returns that channel's "ZoomFocus" string in the Bundle.
     */
    @Override
    public void captureSnapshot(WindowInfo windowInfo, String outputData,String action,Handler handler) {
        if(windowInfo==null){
            return;
        }

        BaseRxOnSubscribe baseRxOnSubscribe =  new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = windowInfo.getDeviceSn();
                String channelId = String.valueOf(windowInfo.getEffectiveChannelIndex());
                ConfigZoomFocusResp configZoomFocusResp = NetworkAdapter.getInstance().configPtzZoomFocus(deviceSn,channelId , outputData, action);
                if(handler != null) {
                    Message msg = Message.obtain();
                    if(configZoomFocusResp != null && configZoomFocusResp.success){
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        ConfigZoomFocusResp.DataBean data = configZoomFocusResp.data;
                        if(data != null){
                            List<ConfigZoomFocusResp.DataBean.ChannelsBean> channels = data.channels;
                            if( channels != null){
                                for (ConfigZoomFocusResp.DataBean.ChannelsBean channelsBean : channels) {
                                    // Only the first channel entry whose id equals the effective
                                    // channel string is used. If none match, a what 1 message
                                    // still goes out with an empty Bundle.
                                    if(Objects.equals(channelsBean.channelId,channelId)){
                                        bundle.putString("ZoomFocus",channelsBean.zoomFocus);
                                        break;
                                    }
                                }
                            }
                        }
                        msg.setData(bundle);
                    }else {
                        msg.what = 2;
                        if (configZoomFocusResp != null) {
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(configZoomFocusResp.getCode(), configZoomFocusResp.getMsg());
                            msg.arg1 = resultCode;
                        }
                    }
                    handler.sendMessage(msg);
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Starts the siren with a timestamp and returns the siren time the cloud reports. Both
     * windowInfo and handler must be non-null, or the task ends without doing anything.
     */
    @Override
    public void startPlayback(WindowInfo windowInfo, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (windowInfo == null || handler == null) {
                    return;
                }

                String deviceSn = windowInfo.getDeviceSn();
                // Same channel targeting as stopSiren: an empty array, unless the channel has the
                // "ChnSiren" ability.
                String[] siren = new String[0];
                ChannelEntity channelEntity = windowInfo.getChannel().getChannelEntity();
                if (null != channelEntity && channelEntity.hasAbility("ChnSiren")) {
                    siren = new String[]{String.valueOf(windowInfo.getChannelIndex())};
                }
                String time;
                // Holding the formatter's lock keeps tasks on other threads from using it at the
                // same time.
                synchronized (compactDateFormat) {
                    time = compactDateFormat.format(new Date());
                }
                SetDeviceSirenStartResp startResp = ProviderManager.getSassProvider()
                        .setDeviceSirenStart(deviceSn, siren, time, 15 * 1000);
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                if (startResp.success) {
                    msg.what = 1;
                    List<SetDeviceSirenStartResp.DataBean.ChannelsBean> channels = startResp.data.channels;
                    // Prefers the first channel's time when the response lists channels, and
                    // otherwise uses the device-level time. On success data is read without a null
                    // check.
                    String sirenTime = (channels == null || channels.isEmpty()) ? startResp.data.time : startResp.data.channels.get(0).time;
                    bundle.putString("sirenTime", sirenTime);
                } else {
                    msg.what = 2;
                    int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(startResp.getCode(), startResp.getErrMsg());
                    msg.arg1 = resultCode;
                }
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Stores streamType in PlayConfigStore as the siren stop time for the channel's device serial.
     * getPlayHandle reads it back.
     */
    @Override
    public void setStreamType(WindowInfo windowInfo, int streamType) {
        ChannelEntity ch = windowInfo.getChannel().getChannelEntity();
        String sn = ch.getChannelDeviceSn();
        PlayConfigStore.getInstance().setSirenStopTime(sn, streamType);
    }


    /**
     * Reads camera status for the window's raw channel index, with ifLaser passed as the third
     * request argument and a 15000 ms timeout. On success it returns "enableType" and "status".
     */
    @Override
    public void setPlayPath(WindowInfo windowInfo, String ifLaser, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe =new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (windowInfo != null) {
                    String deviceSn = windowInfo.getDeviceSn();
                    String channelIndex = String.valueOf(windowInfo.getChannelIndex());
                    GetDeviceCameraStatusResp queryRes = ProviderManager.getSassProvider()
                            .getDeviceCameraStatus(deviceSn, channelIndex, ifLaser, 15 * 1000);
                    if (handler != null) {
                        Bundle bundle = new Bundle();
                        Message msg = Message.obtain();
                        // Success without data is treated as failure, so what 2 with the mapped
                        // error code.
                        if (queryRes.success && queryRes.data != null) {
                            msg.what = 1;
                            bundle.putString("enableType", queryRes.data.enableType);
                            bundle.putString("status", queryRes.data.status);
                        } else {
                            msg.what = 2;
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(queryRes.getCode(), queryRes.getErrMsg());
                            msg.arg1 = resultCode;
                        }
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }
        };

        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Runs mgr.applyRealPlayPolicy off the caller's thread. It then posts the returned handle,
     * boxed as a Long, in a what 1 message. handler must be non-null.
     */
    @Override
    public void bindWindowToPlayer(int index, PlayViewManager mgr, int stopTime, Handler handler) {

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() {
                long currentHandle = mgr.applyRealPlayPolicy(index, stopTime);
                handler.obtainMessage(1,currentHandle).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Checks "configure" permission and always replies with what 1. obj is 3005 without
     * permission, 3001 or 3003 depending on mute when permitted and the device is known, and 3003
     * when the device is not in cloud data.
     */
    @Override
    public void setMute(WindowInfo windowInfo, boolean mute, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                boolean hasPermission = false;
                boolean isSiteShare = false;
                GetDeviceOperatePermissionResp deviceOperatePermissionResp = null;
                // Any exception from the permission request is dropped. The response then stays
                // null, which counts as no permission.
                try {
                    deviceOperatePermissionResp = NetworkAdapter.getInstance().getDeviceOperatePermission(windowInfo.getDeviceSn());
                } catch (Exception e) {
                }
                // Only the first permission entry is read. isSiteShare is true when that entry
                // carries siteSharePermissionVO.
                if (deviceOperatePermissionResp != null && deviceOperatePermissionResp.success && deviceOperatePermissionResp.data != null && !deviceOperatePermissionResp.data.isEmpty()) {
                    isSiteShare = deviceOperatePermissionResp.data.get(0).siteSharePermissionVO != null ;
                    hasPermission = DeviceAndSitePermissionUtils.INSTANCE.getPermissions("configure", deviceOperatePermissionResp.data.get(0));
                }
                Message msg;
                if(!hasPermission){
                    // The no-permission reply puts 1 in arg1 for a site share and 0 otherwise,
                    // with 3005 as obj.
                    msg = handler.obtainMessage(1,  isSiteShare ? 1 : 0, 0, 3005);
                }else {
                    DeviceEntity device = getCloudDeviceBySn(windowInfo.getDeviceSn());
                    if (null != device) {
                        String realPwd = device.getRealPwd();
                        // Before replying, the device's real password is written into the object
                        // toDevice() returns.
                        device.toDevice().setPassWord(realPwd);
                        msg = handler.obtainMessage(1, mute ? 3001 : 3003);
                    } else {
                        msg = handler.obtainMessage(1, 3003);
                    }
                }
                msg.sendToTarget();
            }
        };

        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Sets the camera status named by enableType on or off for the window's raw channel index,
     * with a 15000 ms timeout. A null windowInfo sends no message.
     */
    @Override
    public void playRemoteFile(WindowInfo windowInfo, String enableType, boolean enable, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (windowInfo != null) {
                    String deviceSn = windowInfo.getDeviceSn();
                    String channelIndex = String.valueOf(windowInfo.getChannelIndex());
                    SetDeviceCameraStatusResp setRes = ProviderManager.getSassProvider()
                            .setDeviceCameraStatus(deviceSn, channelIndex, enableType, enable, 15 * 1000);
                    if (handler != null) {
                        Message msg = Message.obtain();
                        if (setRes.success) {
                            msg.what = 1;
                        } else {
                            msg.what = 2;
                            int resultCode = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(setRes.getCode(), setRes.getErrMsg());
                            msg.arg1 = resultCode;
                        }
                        handler.sendMessage(msg);
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Reports talk support as a Boolean in a what 1 message. The cloud path answers at once on the
     * caller's thread, and the device path answers after a login on a background thread.
     */
    public void checkTalkPermission(WindowInfo windowInfo, boolean isCloud, Handler handler) {

        if (isCloud) {
            // The cloud path checks the channel's cameraParam for the AudioTalkV1 ability.
            // windowInfo and handler must be non-null.
            boolean supportCloudTalk = PlayHelper.hasCameraAbility(ProviderManager.getAppProvider().getAppContext(),
                    windowInfo.getChannelInfo().cameraParam, DeviceEntity.Ability.AudioTalkV1.name());
            handler.obtainMessage(1, supportCloudTalk).sendToTarget();
        } else {
                DeviceLoginSubscriber task = new DeviceLoginSubscriber(handler, windowInfo) {
                    @Override
                    public void onLoginFinished(int iLastError, long loginHandle) {
                        SDK_PRODUCTION_DEFNITION defnition = new SDK_PRODUCTION_DEFNITION();
                        LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, before call QueryProductionDefinition...", null);
                        boolean bTalkTransfer = false;
                        // The query waits up to 5000 ms. If it fails, the reply is false and not
                        // an error.
                        boolean ret = INetSDK.QueryProductionDefinition(loginHandle, defnition, 5000);
                        LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, after call QueryProductionDefinition...", null);
                        if (ret) {
                            bTalkTransfer = defnition.bTalkTransfer;
                        }
                        LogUtil.i("V1.97", "PreviewModel - hasChannelTalkPermission");
                        handler.obtainMessage(1, bTalkTransfer).sendToTarget();
                    }
                };
                rxThread.createThread(task);
        }
    }

    /**
     * Keeps the serial that resetPtz falls back to when its window has no serial.
     */
    @Override
    public void updateDeviceSn(String deviceSn) {
        this.ptzDeviceSn = deviceSn;
    }

    /**
     * The reset waits up to 60 s on the cloud side.
     */
    @Override
    public void resetPtz(WindowInfo windowInfo, List<Integer> channels, Handler handler) {
        // The serial is picked on the calling thread, before the task runs. It uses the window's
        // own serial if it has one and otherwise the last one given to updateDeviceSn, which is
        // null if that was never called.
        final String deviceSn = windowInfo == null || TextUtils.isEmpty(windowInfo.getDeviceSn()) ? ptzDeviceSn : windowInfo.getDeviceSn();
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Passes the channels list as given, with a 60000 ms timeout. The ResultBean goes
                // back as obj in a what 1 message whatever its content, so the caller has to read
                // success from it.
                ResultBean result = com.mm.android.unifiedapimodule.ProviderManager.getSassProvider().resetPtz(deviceSn, channels, 60000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
}
