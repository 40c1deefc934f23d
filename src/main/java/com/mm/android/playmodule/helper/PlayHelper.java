/*
 * Builds the play component's inputs from channel ids, devices and open windows: camera lists for
 * live preview (getRtPlayParams) and playback (getPbPlayParamsFromTask,
 * buildPbPlayParamsByChannel), a file camera, and talkers for two-way audio. Ids of 1000000 and
 * above are resolved through ChannelDao and DeviceDao after subtracting 1000000, and become HTTP,
 * RTSP or direct cameras by the device's PaaS and ability flags. Lower ids come from
 * ChannelManager and DeviceManager and become direct cameras. Each builder returns a
 * PlayWindowSnapshot of cameras plus an attribute Hashtable per window index, and toWindowInfo
 * reads those string keys back, so both sides must use the same key names.
 */
package com.mm.android.playmodule.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.RTSPBaseCameraParam;
import com.android.dahua.dhplaycomponent.common.LoginExtInfo;
import com.android.dahua.dhplaycomponent.common.OpenUserInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.common.RtspExtInfo;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.entity.ChannelExtensionKt;
import com.mm.android.care.common.entity.DeviceEntityExtensionKt;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.entity.velderix.CollectionExtensionKt;
import com.mm.android.care.common.mm.db.ChannelManager;
import com.mm.android.care.common.mm.db.TcpRelayCache;
import com.mm.android.care.common.utils.Aes256Utiles;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.MD5Helper;
import com.mm.android.care.common.utils.SDCardUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.playmodule.base.PlayParams;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.talker.BaseTalker;
import com.mm.android.playmodule.talker.DHHttpTalker;
import com.mm.android.playmodule.talker.DHHttpTalkerParam;
import com.mm.android.playmodule.talker.DirectTalker;
import com.mm.android.playmodule.talker.DirectTalkerParam;
import com.mm.android.playmodule.talker.RTSPExtInfo;
import com.mm.android.playmodule.talker.RTSPTalker;
import com.mm.android.playmodule.talker.RTSPTalkerParam;
import com.mm.android.sassmodule.PlayTokenDecrypt;
import com.mm.android.unifiedapimodule.TestOption;

import cache.CacheManager;
import app.event2.ActionEvent;
import logger.AppLogger;
import app.data.store.DataStore2;

import java.io.File;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayHelper {
    /**
     * The class's only field. getRtPlayParams passes its current value to setPlayCacheMode on
     * every HttpRTCamera and RTSPRTCamera it builds. The int is passed by value, so a later change
     * affects only cameras built after it, not cameras already handed to the player.
     */
    public static int playCacheMode = 1;

    /**
     * True only for a non-null device with a non-null ability string that lists RTSV1 or RTSV2. In
     * getRtPlayParams this picks an HttpRTCamera instead of an RTSPRTCamera. Together with
     * isTsvSupported it also marks the window as able to reuse its link ("can_reuse").
     */
    public static boolean isRtsvSupported(DeviceEntity deviceEntity){
        return deviceEntity!=null&&deviceEntity.getAbility()!=null&&(deviceEntity.hasAbility("RTSV1")||deviceEntity.hasAbility("RTSV2"));
    }

    //是否有预警
    public static boolean hasLightAlarm(DeviceEntity deviceEntity){
        // The result is true for SearchLight alone, or for WhiteLight and Siren together. For
        // example, a device with WhiteLight but no Siren gives false. A null device, or one with a
        // null ability string, has all three flags false and so gives false.
        boolean b_search,b_white_light,b_siren;
        if(deviceEntity!=null&&deviceEntity.getAbility()!=null){
            b_search = deviceEntity.hasAbility("SearchLight");
            b_white_light = deviceEntity.hasAbility("WhiteLight");
            b_siren = deviceEntity.hasAbility("Siren");
        }else{
            b_search = false;
            b_white_light =false;
            b_siren = false;
        }

        return (b_white_light&&b_siren)||b_search;
    }

    //判断tsv
    public static boolean isTsvSupported(DeviceEntity deviceEntity){
        // TSV1 or TSV2 marks a device that can talk over the HTTP path. createTalker then builds a
        // DHHttpTalker instead of an RTSPTalker, and getRtPlayParams stores the result as
        // "can_opt_talk" for the window. A null device or null ability string gives false.
        return deviceEntity!=null&&deviceEntity.getAbility()!=null&&(deviceEntity.hasAbility("TSV1")||deviceEntity.hasAbility("TSV2"));
    }
    public static boolean isTsvoSupported(DeviceEntity deviceEntity){
        // Used by createWindowTalker: a TSVO device (or the OPEN_PLAN_MODEL test option) gets a
        // talker that never shares the preview link.
        return deviceEntity!=null&&deviceEntity.getAbility()!=null&&(deviceEntity.hasAbility("TSVO"));
    }

    public static boolean isSupportedDeviceType(Device device){
        // A null device is not supported. Otherwise only device types 1, 2 and 3 pass, and any
        // other type gives false.
        if(device==null)
            return false;
        return device.getDeviceType() == 3 || device.getDeviceType() == 2 || device.getDeviceType() == 1;
    }

    public static boolean isOffline(DeviceEntity deviceEntity){
        // A null device counts as online here (false). Otherwise the device is offline unless
        // getIsOnline equals "true" in any case. For example, "TRUE" is online, while null,
        // "false" or "1" are offline.
        if(deviceEntity==null)
            return false;
        return !"true".equalsIgnoreCase(deviceEntity.getIsOnline());
    }
    public static boolean isCloudDeviceOffline(WindowInfo windowInfo){
        // Only windows whose Device came from the cloud (isFromCloud) are checked, through that
        // Device's cloud entity. A null window, a window without a device, or a local device all
        // give false.
        if(windowInfo==null)
            return false;
        if(windowInfo.getDevice()!=null&&windowInfo.getDevice().isFromCloud()){
            return isOffline(windowInfo.getDevice().getCloudDevice());
        }
        return false;
    }

    //需要用密码登录，综合平台的账号
    public static boolean isPasswordLoginPlatform(){
        // Needs both a stored login password and current platform 101. This flag gates
        // fillExtInfo, RtspExtInfo.fillUserInfo and the OpenUserInfo token on direct logins in the
        // builders and talker factories below.
        return !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())&&ProviderManager.getAppProvider().getCurrentPlatform()==101;
    }
    public static boolean isPaasCamera(Camera camera,Context context){
        // Covers only the four RTSP/HTTP camera classes. The device serial is read from the
        // camera's ext info and looked up in the DeviceDao of the account named by getUsername(3).
        // The result is true when that device exists and isPaasSupport holds. A null camera, any
        // other camera class, or a serial with no stored device gives false.
        if(camera==null)
            return false;
        if(camera instanceof RTSPRTCamera || camera instanceof RTSPPBCamera || camera instanceof HttpRTCamera || camera instanceof HttpPBCamera) {
            DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            String DeviceSn = "";
            DeviceEntity deviceEntity = null;
            // Each camera class keeps the serial in a different param object: RTSP cameras in
            // getRtspExtInfo, HTTP cameras in getHttpExtInfo. Hence one branch per class; all of
            // them end in the same DAO lookup.
            if(camera instanceof RTSPPBCamera){
                RTSPBaseCameraParam rtspPBCameraParam = ((RTSPPBCamera)camera).getCameraParam();
                DeviceSn = rtspPBCameraParam.getRtspExtInfo().getDeviceSN();
                deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
            }else {
                if (camera instanceof RTSPRTCamera) {
                    RTSPBaseCameraParam rtspRTCameraParam = ((RTSPRTCamera)camera).getCameraParam();
                    DeviceSn = rtspRTCameraParam.getRtspExtInfo().getDeviceSN();
                    deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
                }else if(camera instanceof HttpPBCamera){
                    HttpExtInfo httpExtInfo = ((HttpPBCamera)camera).getCameraParam().getHttpExtInfo();
                    DeviceSn = httpExtInfo.getDeviceSN();
                    deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
                }else if(camera instanceof HttpRTCamera){
                    HttpExtInfo httpExtInfo = ((HttpRTCamera)camera).getCameraParam().getHttpExtInfo();
                    DeviceSn = httpExtInfo.getDeviceSN();
                    deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
                }
            }
            return deviceEntity!=null&& deviceEntity.isPaasSupport();
        }
        return false;
    }

    public static boolean isSharedDevice(WindowInfo windowInfo,Context context){
        // Returns true when the stored device for the window's camera has getIsShared() == 1. The
        // window must carry a channel info object, since its cameraParam is read before any check.
        if(windowInfo == null)
            return false;
        Camera camera = windowInfo.getChannelInfo().cameraParam;
        if(camera !=null){
            // Camera classes that carry a device serial (RTSP, HTTP and CloudPBCamera, whose
            // serial sits in getM3uExtInfo) are matched by serial in the DAO. This branch returns,
            // so the direct-camera check below runs only for other camera types.
            if(camera instanceof RTSPRTCamera || camera instanceof RTSPPBCamera || camera instanceof HttpRTCamera || camera instanceof HttpPBCamera||camera instanceof CloudPBCamera) {
                DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                String DeviceSn = "";
                DeviceEntity deviceEntity = null;
                if(camera instanceof RTSPPBCamera){
                    RTSPBaseCameraParam rtspPBCameraParam = ((RTSPPBCamera)camera).getCameraParam();
                    DeviceSn = rtspPBCameraParam.getRtspExtInfo().getDeviceSN();
                    deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
                }else {
                    if (camera instanceof RTSPRTCamera) {
                        RTSPBaseCameraParam rtspRTCameraParam = ((RTSPRTCamera)camera).getCameraParam();
                        DeviceSn = rtspRTCameraParam.getRtspExtInfo().getDeviceSN();
                        deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
                    }else if(camera instanceof HttpPBCamera){
                        HttpExtInfo httpExtInfo = ((HttpPBCamera)camera).getCameraParam().getHttpExtInfo();
                        DeviceSn = httpExtInfo.getDeviceSN();
                        deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
                    }else if(camera instanceof HttpRTCamera){
                        HttpExtInfo httpExtInfo = ((HttpRTCamera)camera).getCameraParam().getHttpExtInfo();
                        DeviceSn = httpExtInfo.getDeviceSN();
                        deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
                    }else if(camera instanceof CloudPBCamera){
                        DeviceSn = ((CloudPBCamera)camera).getCameraParam().getM3uExtInfo().getDeviceSN();
                        deviceEntity = deviceDao.getDeviceBySN(DeviceSn);
                    }
                }
                return deviceEntity!=null&&deviceEntity.getIsShared()==1;
            }
        }
        // Direct cameras carry no serial, so the device is looked up by numeric id instead. The id
        // comes from the window's device id minus 1000000; for example, window device id "1000042"
        // looks up DAO id 42.
        if(camera instanceof DirectRTCamera || camera instanceof DirectPBCamera){
            DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceById(Integer.parseInt(windowInfo.getDeviceId())-1000000);
            return deviceEntity!=null&&deviceEntity.getIsShared()==1;
        }

        return false;
    }
    public static boolean isDirectPreviewChannel(WindowChannelInfo channel){
        // True only for a DirectRTCamera window whose device id is below 1000000 and whose Channel
        // has a preview number other than -1. Playback cameras, non-direct cameras and null input
        // give false. The device id string must parse as an integer.
        if(channel!=null&& channel.cameraParam !=null) {
            if(channel.cameraParam instanceof DirectRTCamera) {
                WindowInfo windowInfo = toWindowInfo(channel);
                if(Integer.valueOf(windowInfo.getDeviceId())>=1000000){
                    return false;
                }
                Channel channelEntity = getChannel(windowInfo);
                return  channelEntity!=null&&channelEntity.getPreviewNo()!=-1;
            }
            return false;
        }
        return false;
    }

    /**
     * Windows that fisheye mode leaves alone: a cloud device's zero channel (device id from
     * 1000000 up), or a local direct preview channel.
     */
    public static boolean isFisheyeForbidden(WindowChannelInfo channel) {
        if (channel == null || channel.cameraParam == null) {
            return false;
        }
        WindowInfo windowInfo = toWindowInfo(channel);
        // From 1000000 up, only a DAO channel flagged isCloudZeroChannel is excluded from fisheye.
        // getChannel returns null there when no login password is stored, and the method then
        // gives false.
        if (Integer.valueOf(windowInfo.getDeviceId()) >= 1000000) {
            Channel channelEntity = getChannel(windowInfo);
            return channelEntity != null && channelEntity.getChannelEntity() != null && channelEntity.getChannelEntity().isCloudZeroChannel();
        }
        return isDirectPreviewChannel(channel);
    }

    private static Integer getPtzFlag(ChannelEntity entity) {
        // Sort key for buildPbPlayParamsByChannel: 1 for PTZ channels, 0 otherwise. An ascending
        // sortBy therefore places non-PTZ channels first, and the first sorted channel becomes the
        // main one of a multi-flag pair.
        return isPtzChannel(entity) ? 1 : 0;
    }

    private static Boolean isOtherChannel(int channelIndex,ChannelEntity channelEntity) {
        // Compares the entity's Channel id (not its channel number) with the given id. Used with
        // firstOrNull to find the sibling channel on the same device; the entity must not be null.
        return channelEntity.toChannel().getId()!=channelIndex;
    }

    private static CellWindowMode getCellWindowMode(Map<Camera, CellWindowMode> cellWindowModes, Camera it) {
        // Returns null for cameras without an entry, such as the direct cameras of
        // getRtPlayParams. This keeps the windowModes list the same length and order as the camera
        // list it is mapped from.
        return cellWindowModes.get(it);
    }


    public static boolean isPaasSupported(DeviceEntity deviceEntity) {
        // Plain delegation with no null check, so callers must pass a non-null device entity.
        return deviceEntity.isPaasSupport();
    }

    public static void postEvent(String event) {
        // Wraps the event name in an ActionEvent and fires it at once, with no payload.
        ActionEvent actionEvent = new ActionEvent(event);
        actionEvent.notifyEvent();
    }
    public static void postEventWithBundle(String event, Bundle bundle) {
        // The bundle is attached before notifyEvent, so listeners receive it with the event.
        ActionEvent actionEvent = new ActionEvent(event);
        actionEvent.setBundle(bundle);
        actionEvent.notifyEvent();
    }

    public static boolean isPtzChannel(ChannelEntity channelEntity){
        // Any one of the listed pan/tilt ability names makes the channel a PTZ channel; a null
        // channel is not one. The result feeds the sort in buildPbPlayParamsByChannel and the
        // pairing decision for multi-flag cameras in getRtPlayParams.
        return channelEntity!=null&&(channelEntity.hasAbility("PTZ")||channelEntity.hasAbility("PT")||channelEntity.hasAbility("PT1")||channelEntity.hasAbility("PT2")
                ||channelEntity.hasAbility("PTZS")||channelEntity.hasAbility("PTZ1")||channelEntity.hasAbility("PTZ1")||channelEntity.hasAbility("PTZSV2")||channelEntity.hasAbility("PTSV1"));
    }

    /**
     * A multi-eye device's channel that currently shows as its main camera (the flag that
     * saveCellWindowMode swaps); a null channel is not.
     */
    public static boolean isPrimaryChannel(com.mm.android.mobilecommon.entity.cloud.ChannelEntity channelEntity) {
        return channelEntity != null && channelEntity.isSubCamera() == ChannelEntity.MULTI_FLAG_MAIN_CAMERA;
    }

    /**
     * A multi-eye channel that currently shows as the sub camera is shown big, with the main
     * camera in the small window (ReversePicInPic); a null channel is not.
     */
    public static boolean isReversePicInPic(com.mm.android.mobilecommon.entity.cloud.ChannelEntity channelEntity) {
        return channelEntity != null && channelEntity.isSubCamera() == ChannelEntity.MULTI_FLAG_SUB_CAMERA;
    }

    public static Channel getChannel(WindowInfo info){
        // Shorthand for the main channel: mainSub 0 selects getChannel rather than getSubChannel.
        return getChannelByType(info,0);
    }

    public static Channel getChannelByType(WindowInfo info, int mainSub) {
        // Any nonzero mainSub selects the sub channel. For device ids of 1000000 and above, a
        // missing stored login password makes the result null before either channel is read. For
        // example, (info with id "1000005", 1) returns info.getSubChannel() once a password is
        // stored, and null otherwise.
        boolean isSubChannel = mainSub != 0;
        if(Integer.parseInt(info.getDeviceId())>=1000000) {
            if(TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()))
                return null;
            return isSubChannel ? info.getSubChannel() : info.getChannel();
        }else{
            return isSubChannel ? info.getSubChannel() : info.getChannel();
        }
    }

    public static Device getDevice(WindowInfo info){
        // A null window gives null. For device ids of 1000000 and above, the same login-password
        // gate as getChannelByType applies; otherwise the window's Device is returned as is.
        if(info ==null)
            return null;
        if(Integer.parseInt(info.getDeviceId())>=1000000){
            if(TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()))
                return null;
            return info.getDevice();
        }else{
            return info.getDevice();
        }
    }

    public static CellWindowMode parseCellWindowMode(String cellWindowMode){
        // Null or empty text gives null, meaning no mode for the camera. Only the exact,
        // case-sensitive text "ReversePicInPic" selects ReversePicInPic; any other value, such as
        // "reversePicInPic" or "Normal", falls back to PicInPic.
        if(cellWindowMode==null||cellWindowMode.isEmpty())
            return null;
        if("ReversePicInPic".equals(cellWindowMode)){
            return CellWindowMode.ReversePicInPic;
        }
        return CellWindowMode.PicInPic;
    }



    private static void addVkTasks(List<String> vkTasks) {
        // Hands each queued id to the main provider's addVKTask in list order. getRtPlayParams
        // removes duplicates before calling, so each device id is queued once per call.
        Iterator<String> iterator = vkTasks.iterator();
        while (iterator.hasNext()) {
            String vk = iterator.next();
            ProviderManager.getDMSSMainProvider().addVKTask(vk);
        }
    }
    private static void fillExtInfo(DeviceEntity deviceEntity, Object extInfo, List<Integer> channelIds,boolean isPB){
        // Called only when isPasswordLoginPlatform holds. It writes the user token and the P2P
        // server type into an RtspExtInfo or HttpExtInfo; any other object passed as extInfo is
        // left untouched.
        int maxOptConn;
        // Playback allows the long-connection opt flag for at most one channel, live preview for
        // up to four. For example, a preview of 5 channels or a playback of 2 gets opt false even
        // when the device supports long connections.
        if(isPB){
            maxOptConn = 1;
        }else{
            maxOptConn = 4;
        }
        int count = 0;
        // A null channel list counts as 0 channels, which always passes the limit.
        if(channelIds!=null)
            count = channelIds.size();

        //保存用户，登录信息
        OpenUserInfo openUserInfo = new OpenUserInfo();
        if(deviceEntity!=null){
            // Hybrid devices use the owner token. Other devices get getDeviceToken, which is the
            // device's PaaS token or the account's open user token.
            openUserInfo.setToken(deviceEntity.isHybrid()?deviceEntity.getOwnerToken():getDeviceToken(deviceEntity));
            openUserInfo.setSourceType(deviceEntity.getSourceType());

            // VTO-type devices skip stream-info JSON and opt, but still receive the user info and
            // server type below. For the rest, these two fields are written for PaaS devices and
            // for every playback.
            if (!deviceEntity.isVTOType()) {
                if (deviceEntity.isPaasDevice()||isPB) {
                    if (extInfo instanceof RtspExtInfo) {
                        RtspExtInfo rtspExtInfo = (RtspExtInfo) extInfo;
                        rtspExtInfo.setStreamInfoJson(deviceEntity.getStreamInfoJson());
                        rtspExtInfo.setOpt(deviceEntity.supportLongConn()&&count<=maxOptConn);
                    } else if (extInfo instanceof HttpExtInfo) {
                        HttpExtInfo httpExtInfo = (HttpExtInfo) extInfo;
                        httpExtInfo.setStreamInfoJson(deviceEntity.getStreamInfoJson());
                        httpExtInfo.setOpt(deviceEntity.supportLongConn()&&count<=maxOptConn);
                    }
                }
            }
        }

        // The OpenUserInfo is attached even when the device is null, in which case it holds no
        // token. Only then is the server type left unset.
        if(extInfo instanceof  RtspExtInfo){
            RtspExtInfo rtspExtInfo = (RtspExtInfo) extInfo;
            rtspExtInfo.setOpenUserInfo(openUserInfo);
            if(deviceEntity!=null) {
                // The server type is PAAS for PaaS devices and LC for the rest, sent as the enum's
                // value field.
                rtspExtInfo.setP2pServerType((deviceEntity.isPaasDevice() ? LoginModule.P2PServerType.server_PAAS : LoginModule.P2PServerType.server_LC).value);
            }
        }else if(extInfo instanceof  HttpExtInfo){
            HttpExtInfo httpExtInfo = (HttpExtInfo) extInfo;
            httpExtInfo.setOpenUserInfo(openUserInfo);
            if(deviceEntity!=null) {
                httpExtInfo.setP2pServerType((deviceEntity.isPaasDevice() ? LoginModule.P2PServerType.server_PAAS : LoginModule.P2PServerType.server_LC).value);
            }
        }
    }

    public static List<WindowInfo> toWindowInfoList(List<WindowChannelInfo> channels){
        // Null or empty input gives an empty list. Windows with a null cameraParam still add an
        // entry, which is null because toWindowInfo returns null for them.
        List<WindowInfo> results = new ArrayList<>();
        if(channels != null && channels.size()>0){
            for(WindowChannelInfo channelInfo:channels){
                results.add(toWindowInfo(channelInfo));
            }
        }
        return results;
    }



    public static String getCoverPath(String deviceSn, int channelId, boolean isShare, boolean isPlayBack, String fileName){
        // The cover name is MD5(serial)_channel_shareFlag, and shared devices prefix it with the
        // account's getUsername(3) and "_". For example, channel 2, not shared, gives "<md5>_2_0".
        // A cover that already exists as .jpg is renamed with the ".xxxx" suffix, and the
        // ".jpg.xxxx" path is returned.
        String userName = "";
        if(isShare)
            userName = ProviderManager.getAccountCustomProvider().getUsername(3);
        String tempFilePathName = MD5Helper.encode(deviceSn)+"_"+channelId+"_"+(isShare?1:0);
        if(!TextUtils.isEmpty(userName))
            tempFilePathName = userName+"_"+tempFilePathName;
        File file = new File(SDCardUtil.getSDCardPath() + File.separator + "snapshot/cover/" + tempFilePathName+".jpg");

        if(file.exists()){
            file.renameTo(new File(SDCardUtil.getSDCardPath() + File.separator + "snapshot/cover/" + tempFilePathName+".jpg"+".xxxx"));
        }
        String coverPaths = SDCardUtil.getSDCardPath() + File.separator + "snapshot/cover/"+tempFilePathName+".jpg"+".xxxx";
        // For playback with a file name, and only when the suffixed cover exists, the returned
        // path gains "_<fileName>" before ".jpg.xxxx". A rename to that path is also requested.
        if(isPlayBack) {
            if(!TextUtils.isEmpty(fileName)) {
                File tempFile = new File(coverPaths);
                if(tempFile.exists()){
                    coverPaths = SDCardUtil.getSDCardPath() + File.separator + "snapshot/cover/"+tempFilePathName+"_"+fileName+".jpg"+".xxxx";
                    file.renameTo(new File(coverPaths));
                }

            }
        }
        return coverPaths;
    }

    public static PlayWindowSnapshot createFileParams(String FileName,int windowCount){
        // Builds one unencrypted FileCamera for a local file, with an empty psk. The windowCount
        // argument is stored as the file type. No window attributes are set, so toWindowInfo will
        // copy none for this camera.
        PlayWindowSnapshot playWindowSnapshot = new PlayWindowSnapshot();

        List<Camera> cameras = new ArrayList<>();
        FileCameraParam fileCameraParam = new FileCameraParam();
        fileCameraParam.setFilePath(FileName);
        fileCameraParam.setFileType(windowCount);
        fileCameraParam.setEncrypt(false);
        fileCameraParam.setPsk("");

        FileCamera fileCamera = new FileCamera(fileCameraParam);
        cameras.add(fileCamera);

        playWindowSnapshot.setCameras(cameras);
        return playWindowSnapshot;
    }

    public static String buildHandleKey(String deviceSn,int channelId){
        // Joins serial and channel with "+", for example ("ABC", 2) -> "ABC+2". Live cameras,
        // playback cameras and talkers must build their keys the same way, or a talker cannot
        // share the link of the camera playing the same channel.
        return deviceSn+"+"+channelId;
    }


    public static BaseTalker createTalker(TalkMode talkMode, TalkType talkType, Context context, int deviceId,String deviceSn, int channelId, DeviceEntity deviceEntity){
        // Returns a talker only for ids of 1000000 and above whose device entity reports dev
        // platform 2; every other call returns null. The start time and an empty request id are
        // written to CacheManager first, whatever the outcome. Devices with TSV get a
        // DHHttpTalker, the rest an RTSPTalker; both carry the same RTSPExtInfo.
        BaseTalker baseTalker = null;
        long talk_start_time = System.currentTimeMillis();
        CacheManager.getInstance(context).putString("talk_request_id",  "");
        CacheManager.getInstance(context).putLong("talk_start_time", talk_start_time);
        if(deviceId>=1000000&&deviceEntity!=null&&deviceEntity.getDevPlatform()==2) {
            RTSPExtInfo rtspExtInfo = new RTSPExtInfo();
            boolean isHybrid = deviceEntity.isHybrid();
            // Pass-through applies to device type 11 whose source type contains "paas" in any
            // case. Only then is the device's play info decrypted to JSON and its "productId"
            // copied in. A JSON parse error leaves the product id unset.
            boolean usePassThrough = deviceEntity.getDeviceType() == 11&&deviceEntity.getSourceType().toLowerCase().contains("paas");
            if (usePassThrough) {
                String strJson = PlayTokenDecrypt.getPlayInfoStrJson(deviceEntity.getPlayInfo(), deviceEntity.getSN());

                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    if (jsonObject.has("productId")) {
                        rtspExtInfo.setDevPid(jsonObject.getString("productId"));
                    }
                } catch (JSONException e) {

                }
            }
            // Device-mode talk without pass-through always targets channel 0. Pass-through adds 1
            // to the channel in both the ext info and the handle key; for example, channel 0 is
            // sent as 1.
            if (talkMode==TalkMode.device&&!usePassThrough ) {
                channelId = 0;
            }
            rtspExtInfo.setUsePassThrough(usePassThrough);
            rtspExtInfo.setChannelId(usePassThrough ? channelId + 1 : channelId);
            // Forced MTS is on unless the app is the overseas variant. The same rule is applied
            // wherever setForceMts or setIsForceMts uses isOversea.
            rtspExtInfo.setForceMts(!ProviderManager.getVariantDiffProvider().isOversea());
            rtspExtInfo.setSubtype(5);
            rtspExtInfo.setDeviceSN(deviceSn);
            // Pass-through always reports the device talk mode name, whatever mode the caller
            // asked for.
            rtspExtInfo.setDeviceType(usePassThrough ? TalkMode.device.name() : talkMode.name());
            rtspExtInfo.setTalkType(talkType.name());
            if(isPasswordLoginPlatform()){
                rtspExtInfo.fillUserInfo(deviceEntity);
            }
            boolean isTsv = isTsvSupported(deviceEntity);
            if (isTsv) {
                DHHttpTalkerParam DHHttpTalkerParam = new DHHttpTalkerParam();
                DHHttpTalkerParam.setUserName(deviceEntity.getRealUserName());
                DHHttpTalkerParam.setPwd(deviceEntity.getRealPwd());
                // The pre-shared key is the raw serial by default. The overseas variant uses
                // encryptPsk of the serial instead, or of the cloud-free password when the encrypt
                // mode is 1 and that password is not empty. The same rule recurs in every camera
                // and talker built in this file.
                String psk = deviceEntity.getSN();
                if (ProviderManager.getVariantDiffProvider().isOversea() ) {
                    psk = MD5Helper.encryptPsk(deviceEntity.getSN());
                    if(deviceEntity.getEncryptMode()==1&&!TextUtils.isEmpty(deviceEntity.getCloudFreePwd())){
                        psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                    }
                }
                DHHttpTalkerParam.setPsk(psk);
                DHHttpTalkerParam.setEncrypt(true);
                // Device type 11 adds the account's Base64 e-mail as operator name and a
                // connection timeout of 20.
                if(deviceEntity.getDeviceType()==11){
                    DHHttpTalkerParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                    DHHttpTalkerParam.setConnTimeout(20);
                }
                // This HTTP talker switches to encrypt type 3 when the device lists the TCM
                // ability; the RTSP talker below asks isUseEncryptType3 instead.
                if(deviceEntity.hasAbility("TCM")){
                    DHHttpTalkerParam.setEncryptType(3);
                }
                // The talker opens its own link here (noShared). Its handle key still follows
                // buildHandleKey, with the pass-through channel shift.
                DHHttpTalkerParam.setSharedLinkMode(ShareOptLinkMode.noShared.ordinal());
                DHHttpTalkerParam.setHandleKey(PlayHelper.buildHandleKey(deviceSn,usePassThrough?channelId+1:channelId));
                DHHttpTalkerParam.setIsAuth(0);
                DHHttpTalkerParam.setTls(false);
                DHHttpTalkerParam.setHttpExtInfo(rtspExtInfo);
                baseTalker = new DHHttpTalker(DHHttpTalkerParam);
            } else {
                RTSPTalkerParam RTSPTalkerParam = new RTSPTalkerParam();
                RTSPTalkerParam.setEncrypt(true);
                if(deviceEntity.getDeviceType()==11){
                    RTSPTalkerParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                    RTSPTalkerParam.setConnTimeout(20);
                }
                if(deviceEntity.isUseEncryptType3()){
                    RTSPTalkerParam.setEncryptType(3);
                }
                RTSPTalkerParam.setPwd(deviceEntity.getRealPwd());
                // Hybrid devices log in with the real user name, others with getUserName; the
                // password is the real password either way.
                RTSPTalkerParam.setUserName(isHybrid ? deviceEntity.getRealUserName() : deviceEntity.getUserName());
                String psk = deviceEntity.getSN();

                if (ProviderManager.getVariantDiffProvider().isOversea()) {
                    psk = MD5Helper.encryptPsk(deviceEntity.getSN());
                    if(deviceEntity.getEncryptMode()==1&&!TextUtils.isEmpty(deviceEntity.getCloudFreePwd())){
                        psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                    }
                }

                RTSPTalkerParam.setPsk(psk);
                RTSPTalkerParam.setRtspExtInfo(rtspExtInfo);
                RTSPTalkerParam.setRequestId("");
                baseTalker = new RTSPTalker(RTSPTalkerParam);
            }
        }
        // only the talker type is logged, its parameters carry credentials
        LogUtil.v("李青：输出日志：" + (baseTalker == null ? "null" : baseTalker.getClass().getSimpleName()));
        return baseTalker;
    }

    /**
     *  创建播放回放时，传入的参数
     * */
    public static PlayWindowSnapshot getPbPlayParamsFromTask(PlayParams playParams) {
        // Returns null for a null or empty channel list. Otherwise one camera per resolvable
        // channel, with window indexes counted up from playParams.windowIndex. A local channel
        // without a device is skipped and uses no index. A DAO channel id with no stored channel
        // still writes a window entry with ids "0" but adds no camera.
        LogHelper.i("pbopt", "PlayHelper.getPBPlayParams, begin...", null);
        if(playParams.channelIds  == null || (playParams.channelIds!=null&&playParams.channelIds.size()==0))
            return null;
        // The caller's PlayParams is modified here: recordType becomes 0 before any camera reads
        // it, so direct cameras always request record type 0.
        playParams.recordType = 0;
        PlayWindowSnapshot playWindowSnapshot = new PlayWindowSnapshot();
        List<Camera> cameras = new ArrayList<>();
        HashMap<Integer, Hashtable<String, Object>> windowParams = new HashMap<Integer, Hashtable<String, Object>>();


        int windowIndex = playParams.windowIndex;
        for(Integer channel : playParams.channelIds){
            Channel channelEntity = null;
            Device deviceEntity = null;
            String deviceId = "0";
            String deviceSn = "0";
            int channelIndex = channel;
            // Ids of 1000000 and above hold the DAO channel id plus 1000000. The channel's serial
            // then selects the device in DeviceDao. The device found must not be null, since
            // toDevice is called on it directly.
            if (channelIndex >= 1000000)
            {
                ChannelDao channelDao = ChannelDao.getInstance(playParams.context, ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity channelEntity1 = channelDao.getChannelEntityById(channelIndex - 1000000);
                if (channelEntity1 != null)
                {
                    DeviceDao deviceDao = DeviceDao.getInstance(playParams.context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    DeviceEntity deviceEntity1 = deviceDao.getDeviceBySN(channelEntity1.getDeviceSN());

                    deviceEntity = deviceEntity1.toDevice();
                    channelEntity = channelEntity1.toChannel();

                    // Logs only whether the stored password is empty, never the password itself.
                    LogHelper.i("rowan", "password empty: " + TextUtils.isEmpty(deviceEntity1.getPassWord()), null);
                    // The real password goes into the camera params and is also copied into the
                    // Device stored as "deviceInfo" for the window.
                    String password = deviceEntity1.getRealPwd();
                    deviceEntity.setPassWord(password);

                    String psk = channelEntity1.getDeviceSN();
                    if(ProviderManager.getVariantDiffProvider().isOversea()){
                        psk = MD5Helper.encryptPsk(channelEntity1.getDeviceSN());
                        if(deviceEntity1.getEncryptMode()==1&&!TextUtils.isEmpty(deviceEntity1.getCloudFreePwd())){
                            psk = MD5Helper.encryptPsk(deviceEntity1.getCloudFreePwd());
                        }
                    }
                    // Three routes: PaaS with PBSV1/PBSV2 uses HTTP playback; a non-PaaS device
                    // uses direct P2P playback; PaaS without PBSV uses RTSP playback.
                    if(isPaasSupported(deviceEntity1)&&isPbsvSupported(deviceEntity1)){
                        HttpPBCameraParam httpPBCameraParam = new HttpPBCameraParam();
                        httpPBCameraParam.setHttpURL("");
                        httpPBCameraParam.setEncrypt(true);
                        httpPBCameraParam.setPsk(psk);
                        httpPBCameraParam.setOffsetTime(playParams.offsetTime);
                        httpPBCameraParam.setSpeed(1);
                        httpPBCameraParam.setPwd(password);
                        httpPBCameraParam.setUserName(deviceEntity1.getUserName());
                        httpPBCameraParam.setSharedLinkMode(ShareOptLinkMode.noShared.ordinal());
                        // The handle key uses the channel number (getNum), not the channel id,
                        // matching the key the live HTTP camera builds.
                        httpPBCameraParam.setHandleKey(PlayHelper.buildHandleKey(deviceEntity1.getSN(),channelEntity1.getNum()));
                        httpPBCameraParam.setIsAuth(0);
                        httpPBCameraParam.setTls(false);
                        HttpExtInfo httpExtInfo = new HttpExtInfo();
                        httpExtInfo.setDeviceSN(deviceEntity1.getSN());
                        httpExtInfo.setChannelId(channelEntity1.getNum());
                        httpExtInfo.setStreamType(playParams.streamType);
                        httpExtInfo.setIsForceMts(!ProviderManager.getVariantDiffProvider().isOversea());
                        httpExtInfo.setUseRep(false);
                        // An empty fileId means playback by time range; otherwise the file id
                        // alone selects the recording and no range is sent.
                        if(TextUtils.isEmpty(playParams.fileId)) {
                            httpExtInfo.setBeginTime(playParams.startTime);
                            httpExtInfo.setEndTime(playParams.endTime);
                        }else {
                            httpExtInfo.setFileId(playParams.fileId);
                        }
                        if( PlayHelper.isPasswordLoginPlatform()) {
                            // isPB true limits the opt flag to a single-channel playback; see
                            // fillExtInfo.
                            PlayHelper.fillExtInfo(deviceEntity1, httpExtInfo,playParams.channelIds,true);
                        }
                        httpPBCameraParam.setHttpExtInfo(httpExtInfo);
                        httpPBCameraParam.setNeedBeginTime(playParams.startTime);
                        httpPBCameraParam.setPlayBackByTime(false);
                        if(playParams.recordFiles!=null&&playParams.recordFiles.size()>0) {
                            // Each record file is copied field by field into the player's
                            // RecordFileInfo. Start and end times pass through
                            // TimeUtils.NetTimeToSecode and are narrowed to int.
                            for (RecordFileInfoV1 recordFileInfo : playParams.recordFiles) {
                                RecordFileInfo tmp = new RecordFileInfo();
                                tmp.ch = recordFileInfo.ch;
                                tmp.size = recordFileInfo.size;
                                tmp.driveNo = recordFileInfo.driveno;
                                tmp.startCluster = recordFileInfo.startcluster;
                                tmp.recordFileType = recordFileInfo.nRecordFileType;
                                tmp.importantReCId = recordFileInfo.bImportantRecID;
                                tmp.hint = recordFileInfo.bHint;
                                tmp.recType = recordFileInfo.bRecType;
                                tmp.fileName = new String(recordFileInfo.filename);
                                tmp.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                tmp.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);

                                httpPBCameraParam.addRecordFile(tmp);
                            }
                        }

                        HttpPBCamera httpPBCamera = new HttpPBCamera(httpPBCameraParam);
                        // Asks the camera to report P2P authentication errors instead of handling
                        // them silently; every DAO-backed HTTP and RTSP camera in this file sets
                        // it.
                        httpPBCamera.setThrowP2PAuthErr(true);
                        cameras.add(httpPBCamera);
                    } else if (!isPaasSupported(deviceEntity1)){
                        DirectPBCameraParam directPBCameraParam = new DirectPBCameraParam();
                        directPBCameraParam.setUserName(deviceEntity1.getUserName());
                        directPBCameraParam.setPwd(password);
                        directPBCameraParam.setChannelId(channelEntity1.getNum());
                        LoginExtInfo loginExtInfo = new LoginExtInfo();
                        loginExtInfo.setDeviceType(LoginModule.LoginDevType.dahua_p2p.ordinal());
                        // An empty port string keeps DEFAULT_DEV_PORT, and "0" maps back to it.
                        // For example, "9000" gives 9000. A non-numeric string throws from
                        // Integer.parseInt.
                        int port = LoginModule.DEFAULT_DEV_PORT;
                        String portStr = deviceEntity1.getPort();
                        if (!TextUtils.isEmpty(portStr)){
                            port = Integer.parseInt(portStr);
                            if (port==0)
                                port = LoginModule.DEFAULT_DEV_PORT;
                        }
                        // DeviceLoginModeCache keys DAO devices by id plus 1000000 and local
                        // devices by their plain id. For example, DAO device 42 is read under
                        // 1000042.
                        long deviceId1 = deviceEntity.getId() + 1000000;
                        int loginType = DeviceLoginModeCache.newInstance().get(deviceId1);
                        LogHelper.d("loginopt", "PlayHelper, PB FILE, tag one"
                                + ", deviceID:" + deviceId1
                                + ", mode:" + loginType, null);
                        loginExtInfo.setLoginType(loginType);
                        loginExtInfo.setPort(port);
                        loginExtInfo.setIP("");
                        loginExtInfo.setDeviceSN(deviceEntity1.getSN());
                        // On the password-login platform, the direct login carries the account's
                        // open user token, or an empty OpenUserInfo when no user info is loaded.
                        if (isPasswordLoginPlatform()){
                            OpenUserInfo openUserInfo = new OpenUserInfo();
                            if (ProviderManager.getAccountProvider().getUserInfo()!=null){
                                openUserInfo.setToken(ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken());
                            }
                            loginExtInfo.setOpenUserInfo(openUserInfo);
                        }
                        directPBCameraParam.setLoginExtInfo(loginExtInfo);
                        directPBCameraParam.setStreamType(playParams.streamType);
                        directPBCameraParam.setStartTime(playParams.startTime);
                        directPBCameraParam.setEndTime(playParams.endTime);
                        directPBCameraParam.setRecordType(playParams.recordType);
                        // A non-empty vk turns on stream encryption and is used as its psk; an
                        // empty vk leaves encryption off.
                        if (!TextUtils.isEmpty(playParams.vk)){
                            directPBCameraParam.setEncrypt(true);
                            directPBCameraParam.setPsk(playParams.vk);
                        }
                        directPBCameraParam.setPlayBackByTime(false);
                        directPBCameraParam.setNeedBeginTime(playParams.startTime);
                        // This loop has no null guard, unlike the HTTP and RTSP branches, so
                        // recordFiles must be non-null when a non-PaaS device is played back.
                        for (RecordFileInfoV1 recordFileInfo : playParams.recordFiles) {
                            RecordFileInfo tmp = new RecordFileInfo();
                            tmp.ch = recordFileInfo.ch;
                            tmp.size = recordFileInfo.size;
                            tmp.driveNo = recordFileInfo.driveno;
                            tmp.startCluster = recordFileInfo.startcluster;
                            tmp.recordFileType = recordFileInfo.nRecordFileType;
                            tmp.importantReCId = recordFileInfo.bImportantRecID;
                            tmp.hint = recordFileInfo.bHint;
                            tmp.recType = recordFileInfo.bRecType;
                            tmp.fileName = new String(recordFileInfo.filename);
                            tmp.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                            tmp.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                            directPBCameraParam.addRecordFile(tmp);
                        }
                        DirectPBCamera directPBCamera = new DirectPBCamera(directPBCameraParam);
                        cameras.add(directPBCamera);
                    } else {

                        RTSPPBCameraParam rtspPBCameraParam = new RTSPPBCameraParam();
                        rtspPBCameraParam.setEncrypt(true);
                        rtspPBCameraParam.setRtspURL("");
                        rtspPBCameraParam.setOffsetTime(playParams.offsetTime);
                        rtspPBCameraParam.setSpeed(1);
                        rtspPBCameraParam.setPwd(password);
                        rtspPBCameraParam.setUserName(deviceEntity1.getUserName());
                        rtspPBCameraParam.setPsk(psk);
                        RtspExtInfo rtspExtInfo = new RtspExtInfo();
                        rtspExtInfo.setChannelId(channelEntity1.getNum());
                        rtspExtInfo.setDeviceSN(channelEntity1.getDeviceSN());
                        rtspExtInfo.setForceMts(!ProviderManager.getVariantDiffProvider().isOversea());
                        rtspExtInfo.setStreamType(playParams.streamType);
                        rtspExtInfo.setUseRep(false);
                        if(TextUtils.isEmpty(playParams.fileId)) {
                            rtspExtInfo.setBeginTime(playParams.startTime);
                            rtspExtInfo.setEndTime(playParams.endTime);
                        }else {
                            rtspExtInfo.setFileId(playParams.fileId);
                        }
                        if( PlayHelper.isPasswordLoginPlatform()) {
                            PlayHelper.fillExtInfo(deviceEntity1, rtspExtInfo,playParams.channelIds,true);
                        }
                        rtspPBCameraParam.setRtspExtInfo(rtspExtInfo);
                        rtspPBCameraParam.setNeedBeginTime(playParams.startTime);
                        rtspPBCameraParam.setPlayBackByTime(false);
                        if(playParams.recordFiles!=null&&playParams.recordFiles.size()>0) {
                            for (RecordFileInfoV1 recordFileInfo : playParams.recordFiles) {
                                RecordFileInfo tmp = new RecordFileInfo();
                                tmp.ch = recordFileInfo.ch;
                                tmp.size = recordFileInfo.size;
                                tmp.driveNo = recordFileInfo.driveno;
                                tmp.startCluster = recordFileInfo.startcluster;
                                tmp.recordFileType = recordFileInfo.nRecordFileType;
                                tmp.importantReCId = recordFileInfo.bImportantRecID;
                                tmp.hint = recordFileInfo.bHint;
                                tmp.recType = recordFileInfo.bRecType;
                                tmp.fileName = new String(recordFileInfo.filename);
                                tmp.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                tmp.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                rtspPBCameraParam.addRecordFile(tmp);
                            }
                        }

                        RTSPPBCamera rtspPBCamera = new RTSPPBCamera(rtspPBCameraParam);
                        rtspPBCamera.setThrowP2PAuthErr(true);
                        cameras.add(rtspPBCamera);
                    }


                    // Window attributes for DAO devices use the DAO id plus 1000000 and the device
                    // serial. Local devices use their plain id and their IP field as "device_sn".
                    deviceId = String.valueOf(deviceEntity1.getId() + 1000000);
                    deviceSn = deviceEntity1.getSN();
                }
            }else{
                channelEntity = ChannelManager.instance().getChannelByID(channelIndex);
                // Local channels are resolved through the in-memory managers. A channel without a
                // device is skipped before any camera or window entry is made, while a missing
                // channel only falls back to channel number 0.
                deviceEntity = DeviceManager.instance().getDeviceByChannelID(channelIndex);
                if(deviceEntity==null)
                    continue;
                String p2pDeviceId;

                DirectPBCameraParam directPBCameraParam = new DirectPBCameraParam();
                directPBCameraParam.setUserName(deviceEntity.getUserName());
                directPBCameraParam.setPwd(deviceEntity.getPassWord());
                directPBCameraParam.setChannelId(channelEntity == null ? 0 : channelEntity.getNum());
                LoginExtInfo loginExtInfo = new LoginExtInfo();
                int loginType = LoginModule.LoginDevType.dahua_p2p.ordinal();

                int port = LoginModule.DEFAULT_DEV_PORT;
                String portStr = deviceEntity.getPort();
                if (!TextUtils.isEmpty(portStr)){
                    port = Integer.parseInt(portStr);
                    if (port==0)
                        port = LoginModule.DEFAULT_DEV_PORT;
                }
                String ip = deviceEntity.getIp();

                // IP-type devices log in by IP, with the device id in the serial field. For
                // others, the value in the device's IP field is sent as the P2P device id and the
                // IP is cleared. For example, a non-IP device whose getIp returns "X" logs in with
                // serial "X" and IP "".
                if(com.mm.android.care.common.login.LoginModule.instance().isIPType(deviceEntity)){
                    p2pDeviceId = String.valueOf(deviceEntity.getId());
                    ip = deviceEntity.getIp();
                    loginType = LoginModule.LoginDevType.ip.ordinal();
                } else{
                    p2pDeviceId = ip;
                    ip = "";
                }

                // The names are crossed: deviceType holds the cached login mode and goes to
                // setLoginType, while loginType holds the login device-type ordinal and goes to
                // setDeviceType.
                int deviceType = DeviceLoginModeCache.newInstance().get(deviceEntity.getId());
                LogHelper.d("loginopt", "PlayHelper, PB FILE, tag two"
                        + ", deviceID:" + deviceEntity.getId()
                        + ", mode:" + deviceType, null);
                loginExtInfo.setLoginType(deviceType);
                loginExtInfo.setDeviceType(loginType);
                loginExtInfo.setIP(ip);
                loginExtInfo.setDeviceSN(p2pDeviceId);
                loginExtInfo.setPort(port);
                directPBCameraParam.setLoginExtInfo(loginExtInfo);
                directPBCameraParam.setStreamType(playParams.streamType);
                directPBCameraParam.setStartTime(playParams.startTime);
                directPBCameraParam.setEndTime(playParams.endTime);
                directPBCameraParam.setRecordType(playParams.recordType);
                if(!TextUtils.isEmpty(playParams.vk)) {
                    directPBCameraParam.setEncrypt(true);
                    directPBCameraParam.setPsk(playParams.vk);
                }
                directPBCameraParam.setNeedBeginTime(playParams.startTime);
                directPBCameraParam.setPlayBackByTime(false);
                for (RecordFileInfoV1 recordFileInfo : playParams.recordFiles) {
                    RecordFileInfo tmp = new RecordFileInfo();
                    tmp.ch = recordFileInfo.ch;
                    tmp.size = recordFileInfo.size;
                    tmp.driveNo = recordFileInfo.driveno;
                    tmp.startCluster = recordFileInfo.startcluster;
                    tmp.recordFileType = recordFileInfo.nRecordFileType;
                    tmp.importantReCId = recordFileInfo.bImportantRecID;
                    tmp.hint = recordFileInfo.bHint;
                    tmp.recType = recordFileInfo.bRecType;
                    tmp.fileName = new String(recordFileInfo.filename);
                    tmp.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                    tmp.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                    directPBCameraParam.addRecordFile(tmp);
                }
                DirectPBCamera directPBCamera = new DirectPBCamera(directPBCameraParam);
                cameras.add(directPBCamera);
                deviceId = String.valueOf(deviceEntity.getId());
                deviceSn = deviceEntity.getIp();
            }
            // These keys are read back by toWindowInfo. Playback windows never reuse a link or
            // share talk, so both flags are false and the device is marked online.
            Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
            hashtable.put("channel_id", channel);
            hashtable.put("device_id", deviceId);
            hashtable.put("device_sn", deviceSn);
            hashtable.put("can_reuse", false);
            hashtable.put("can_opt_talk", false);
            hashtable.put("deviceInfo", deviceEntity);
            hashtable.put("channelInfo", channelEntity);
            hashtable.put("is_offline_device", false);

            windowParams.put(windowIndex, hashtable);
            windowIndex++;
        }

        playWindowSnapshot.setCameras(cameras);
        playWindowSnapshot.setWindowParams(windowParams);
        return playWindowSnapshot;
    }

    public static PlayWindowSnapshot getPbPlayParamsByChannel(Context context, int windowIndex, List<Integer> channels, int startDate, int endDate, String fileName, int recordType, int streamType, String vk, int mCurProgress, boolean isPlayBackByTime, List<RecordFileInfoV1> record_files, boolean isEagleEyeDeviceType) {

        return buildPbPlayParamsByChannel(context, windowIndex, channels, true,  startDate,  endDate, fileName, recordType,  streamType, vk,  mCurProgress, isPlayBackByTime, record_files, isEagleEyeDeviceType, false);
    }

    public static PlayWindowSnapshot buildPbPlayParamsByChannel(Context context, int windowIndex, List<Integer> channels, boolean flag, int startDate, int endDate, String fileName, int recordType, int streamType, String vk, int mCurProgress, boolean isPlayBackByTime, List<RecordFileInfoV1> record_files, boolean isEagleEyeDeviceType, boolean isSingleChannel) {
        // Returns null for a null or empty list. flag allows one level of multi-flag pairing; the
        // recursive call passes false, so recursion stops there. isSingleChannel keeps only record
        // files whose ch equals the requested channel. fileName acts as the file id for HTTP
        // playback, and direct cameras always request record type 0.
        LogHelper.i("pbopt", "PlayHelper.getPBPlayParmsByChannelId, " + String.format("winIndex:%d, startTime:%d, endTime:%d, fileName:%s, recordType:%d, streamType:%d, vk:%s",
                windowIndex, startDate, endDate, fileName, recordType, streamType, vk), null);
        if(channels == null || (channels!=null&&channels.size()==0))
            return null;
        PlayWindowSnapshot playWindowSnapshot = new PlayWindowSnapshot();
        List<Camera> cameras = new ArrayList<>();
        HashMap<Integer, Hashtable<String, Object>> windowParams = new HashMap<Integer, Hashtable<String, Object>>();

        int winIndex = windowIndex;
        for (Integer channel : channels) {
            // Created before the branch because the multi-flag path writes sub-channel keys into
            // it. The common puts below then set channel_id and channelInfo to the requested
            // channel, so only the sub keys from that path remain as written there.
            Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
            Channel channelEntity = null;
            Device deviceEntity = null;
            String deviceId = "0";
            String deviceSn = "0";

            if (channel >= 1000000) {
                ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity channelEntity1 = channelDao.getChannelEntityById(channel - 1000000);
                if (channelEntity1 != null) {
                    DeviceEntity deviceEntity1 = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(channelEntity1.getDeviceSN());
                    deviceEntity = deviceEntity1.toDevice();
                    channelEntity = channelEntity1.toChannel();
                    LogHelper.i("rowan", "password empty: " + TextUtils.isEmpty(deviceEntity1.getPassWord()), null);
                    String password = deviceEntity1.getRealPwd();
                    deviceEntity.setPassWord(password);

                    String psk = channelEntity1.getDeviceSN();

                    if (ProviderManager.getVariantDiffProvider().isOversea()) {
                        psk = MD5Helper.encryptPsk(channelEntity1.getDeviceSN());
                        LogUtil.d("hello", "channelEntity.getDeviceSN() -- " + channelEntity1.getDeviceSN());
                        if(deviceEntity1.getEncryptMode()==1&&!TextUtils.isEmpty(deviceEntity1.getCloudFreePwd())){
                            LogUtil.d("hello", "deviceEntity.getEncryptMode() -- " + deviceEntity1.getEncryptMode());
                            psk = MD5Helper.encryptPsk(deviceEntity1.getCloudFreePwd());
                        }
                    }

                    // Same three-way route as getPbPlayParamsFromTask: HTTP for PaaS with PBSV,
                    // RTSP for PaaS without it, direct P2P otherwise.
                    if(isPaasSupported(deviceEntity1)&&isPbsvSupported(deviceEntity1)){
                        HttpPBCameraParam httpPBCameraParam = new HttpPBCameraParam();
                        httpPBCameraParam.setHttpURL("");
                        httpPBCameraParam.setEncrypt(true);
                        httpPBCameraParam.setPsk(psk);
                        if(deviceEntity1.isUseEncryptType3()){
                            httpPBCameraParam.setEncryptType(3);
                        }
                        httpPBCameraParam.setOffsetTime(mCurProgress);
                        httpPBCameraParam.setSpeed(1);
                        httpPBCameraParam.setPwd(password);
                        httpPBCameraParam.setUserName(deviceEntity1.getUserName());
                        httpPBCameraParam.setSharedLinkMode(ShareOptLinkMode.noShared.ordinal());
                        httpPBCameraParam.setHandleKey(PlayHelper.buildHandleKey(deviceEntity1.getSN(),channelEntity1.getNum()));
                        httpPBCameraParam.setIsAuth(0);
                        httpPBCameraParam.setTls(false);
                        HttpExtInfo httpExtInfo = new HttpExtInfo();
                        httpExtInfo.setDeviceSN(deviceEntity1.getSN());
                        httpExtInfo.setChannelId(channelEntity1.getNum());
                        // Dual-eye devices and VQS channels with resolution are forced to stream
                        // type 0; other channels use the caller's stream type.
                        if(DeviceExtensionKt.isDualEye(deviceEntity) || ChannelExtensionKt.isVQSWithResolution(channelEntity1.toChannel())){
                            httpExtInfo.setStreamType(0);
                        }else{
                            httpExtInfo.setStreamType(streamType);
                        }

                        httpExtInfo.setIsForceMts(!ProviderManager.getVariantDiffProvider().isOversea());
                        // Device types 18 and 39 get a 30-second API timeout, all others 10.
                        int apiTimeout = 10;
                        if(deviceEntity1.getDeviceType() == 18||deviceEntity1.getDeviceType() == 39){
                            apiTimeout = 30;
                        }
                        httpExtInfo.setApiTimeout(apiTimeout);
                        httpExtInfo.setUseRep(false);
                        if(TextUtils.isEmpty(fileName)){
                            httpExtInfo.setBeginTime(startDate);
                            httpExtInfo.setEndTime(endDate);
                        }else {
                            httpExtInfo.setFileId(fileName);
                        }
                        if(PlayHelper.isPasswordLoginPlatform()) {
                            PlayHelper.fillExtInfo(deviceEntity1, httpExtInfo,channels,true);
                        }
                        httpExtInfo.setSalt(deviceEntity1.getSalt());
                        httpPBCameraParam.setHttpExtInfo(httpExtInfo);
                        httpPBCameraParam.setNeedBeginTime(startDate);
                        httpPBCameraParam.setPlayBackByTime(false);

                        // Without single-channel mode, the whole list is used. With it, only
                        // records whose ch equals this channel id are kept, which can leave an
                        // empty list and so no record files.
                        List<RecordFileInfoV1> copy_record_files = record_files;
                        if(record_files!=null&&isSingleChannel){
                            copy_record_files = record_files.stream().filter(new Predicate<RecordFileInfoV1>() {
                                @Override
                                public boolean test(RecordFileInfoV1 i) {
                                    return i.ch == channel;
                                }
                            }).collect(Collectors.toList());
                        }
                        if(copy_record_files!=null&&copy_record_files.size()>0) {
                            for (RecordFileInfoV1 recordFileInfo : copy_record_files) {
                                RecordFileInfo tmp = new RecordFileInfo();
                                tmp.ch = recordFileInfo.ch;
                                tmp.size = recordFileInfo.size;
                                tmp.driveNo = recordFileInfo.driveno;
                                tmp.startCluster = recordFileInfo.startcluster;
                                tmp.recordFileType = recordFileInfo.nRecordFileType;
                                tmp.importantReCId = recordFileInfo.bImportantRecID;
                                tmp.hint = recordFileInfo.bHint;
                                tmp.recType = recordFileInfo.bRecType;
                                tmp.fileName = new String(recordFileInfo.filename);
                                tmp.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                tmp.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                httpPBCameraParam.addRecordFile(tmp);
                                AppLogger.log("34944","param.addRecordFile(tmp)== fileName:::"+tmp.fileName+"  channel:::"+tmp.ch+"beginTime"+tmp.beginTime);
                            }
                        }

                        HttpPBCamera httpPBCamera = new HttpPBCamera(httpPBCameraParam);
                        httpPBCamera.setThrowP2PAuthErr(true);

                        // For a multi-flag device, all of its channels are loaded by serial and
                        // sorted with non-PTZ channels first. The first channel with a different
                        // id is the sibling. Its camera is built by a recursive call with flag
                        // false, the same window index and record type 0. The file name comes from
                        // the first record kept for it.
                        if(flag&&isMultiFlagSupported(deviceEntity1)) {
                            List<ChannelEntity> subChannels = channelDao.getChannelListBySN(deviceEntity1.getSN());
                            CollectionsKt.sortBy(subChannels, (Function1<ChannelEntity, Integer>) v -> getPtzFlag(v));
                            Camera subPBCamera = null;
                            ChannelEntity channelEntity2 = CollectionsKt.firstOrNull(subChannels, (Function1<ChannelEntity, Boolean>) v -> isOtherChannel(channel, v));
                            if(channelEntity2!=null) {
                                List<Integer> channels1 = new ArrayList<>();
                                int channelIndex = channelEntity2.toChannel().getId();
                                channels1.add(channelIndex);
                                List<RecordFileInfoV1> copy_record_files1 = null;
                                if(record_files!=null){
                                    if(isSingleChannel) {
                                        copy_record_files1 = record_files.stream().filter(new Predicate<RecordFileInfoV1>() {
                                            @Override
                                            public boolean test(RecordFileInfoV1 i) {
                                                return i.ch == channelIndex;
                                            }
                                        }).collect(Collectors.toList());
                                    }else{
                                        // Outside single-channel mode, the sibling's record files
                                        // are derived by DualEyeUtilKt.copyRecordFilesForChannel
                                        // rather than filtered by ch.
                                        copy_record_files1 = DualEyeUtilKt.copyRecordFilesForChannel(record_files, channelIndex);
                                    }
                                }
                                String fileName1 = null;
                                if(copy_record_files1 != null && !copy_record_files1.isEmpty()){
                                    fileName1 = String.valueOf(copy_record_files1.get(0).filename);
                                }
                                PlayWindowSnapshot subPlayWindowSnapshot = buildPbPlayParamsByChannel(context, windowIndex, channels1, false, startDate, endDate, fileName1, 0, streamType, vk, mCurProgress, isPlayBackByTime, copy_record_files1, false, isSingleChannel);
                                if((subPlayWindowSnapshot!=null&&(subPlayWindowSnapshot.cameras!=null&&!subPlayWindowSnapshot.cameras.isEmpty()))) {
                                    subPBCamera = subPlayWindowSnapshot.cameras.get(0);
                                    // The first sorted (non-PTZ) channel's camera becomes the
                                    // parent. For example, with A non-PTZ and B PTZ, requesting B
                                    // makes A's camera carry B's as child; requesting A makes A's
                                    // camera the parent with B's as child.
                                    if(channel!=subChannels.get(0).toChannel().getId()){
                                        subPBCamera.setChildCamera(httpPBCamera);
                                    }else{
                                        httpPBCamera.setChildCamera(subPBCamera);
                                        subPBCamera = httpPBCamera;
                                    }
                                }else{
                                    // When the sibling yields no camera, or no sibling exists, the
                                    // requested camera is added alone.
                                    subPBCamera = httpPBCamera;
                                }
                            }else{
                                subPBCamera = httpPBCamera;
                            }

                            // The first sorted channel is stored as the window's main channel and
                            // the second as its sub channel. get(1) needs at least two channels
                            // listed for the device.
                            if(subChannels.get(0)!=null) {
                                hashtable.put("channelInfo", subChannels.get(0).toChannel());
                                hashtable.put("channel_id", subChannels.get(0).toChannel().getId());
                            }
                            if(subChannels.get(1)!=null) {
                                hashtable.put("SubChannelInfo", subChannels.get(1).toChannel());
                                hashtable.put("sub_channel_id", subChannels.get(1).toChannel().getId());
                            }

                            cameras.add(subPBCamera);
                        }else{
                            cameras.add(httpPBCamera);
                        }
                    } else if(isPaasSupported(deviceEntity1)){

                        RTSPPBCameraParam rtspPBCameraParam = new RTSPPBCameraParam();
                        rtspPBCameraParam.setEncrypt(true);
                        if(deviceEntity1.isUseEncryptType3()){
                            rtspPBCameraParam.setEncryptType(3);
                        }
                        rtspPBCameraParam.setRtspURL("");
                        rtspPBCameraParam.setOffsetTime(mCurProgress);
                        rtspPBCameraParam.setSpeed(1);
                        rtspPBCameraParam.setPwd(password);
                        rtspPBCameraParam.setUserName(deviceEntity1.getUserName());
                        rtspPBCameraParam.setPsk(psk);
                        RtspExtInfo rtspExtInfo = new RtspExtInfo();
                        rtspExtInfo.setChannelId(channelEntity1.getNum());
                        rtspExtInfo.setDeviceSN(channelEntity1.getDeviceSN());
                        rtspExtInfo.setForceMts(!ProviderManager.getVariantDiffProvider().isOversea());

                        if( PlayHelper.isPasswordLoginPlatform()) {
                            PlayHelper.fillExtInfo(deviceEntity1, rtspExtInfo,channels,true);
                        }
                        rtspPBCameraParam.setRtspExtInfo(rtspExtInfo);
                        rtspPBCameraParam.setNeedBeginTime(startDate);
                        rtspPBCameraParam.setPlayBackByTime(false);

                        // Single-channel mode keeps only records whose ch equals this channel id;
                        // otherwise the full list is passed on.
                        List<RecordFileInfoV1> copy_record_files = null;
                        if(record_files!=null&&isSingleChannel){
                            copy_record_files = record_files.stream().filter(new Predicate<RecordFileInfoV1>() {
                                @Override
                                public boolean test(RecordFileInfoV1 i) {
                                    return i.ch == channel;
                                }
                            }).collect(Collectors.toList());
                        }else{
                            copy_record_files = record_files;
                        }
                        if(copy_record_files!=null&&copy_record_files.size()>0) {
                            for (RecordFileInfoV1 recordFileInfo : copy_record_files) {
                                RecordFileInfo tmp = new RecordFileInfo();
                                tmp.ch = recordFileInfo.ch;
                                tmp.size = recordFileInfo.size;
                                tmp.driveNo = recordFileInfo.driveno;
                                tmp.startCluster = recordFileInfo.startcluster;
                                tmp.recordFileType = recordFileInfo.nRecordFileType;
                                tmp.importantReCId = recordFileInfo.bImportantRecID;
                                tmp.hint = recordFileInfo.bHint;
                                tmp.recType = recordFileInfo.bRecType;
                                tmp.fileName = new String(recordFileInfo.filename);
                                tmp.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                tmp.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                rtspPBCameraParam.addRecordFile(tmp);
                            }
                        }

                        RTSPPBCamera rtspPBCamera = new RTSPPBCamera(rtspPBCameraParam);
                        rtspPBCamera.setThrowP2PAuthErr(true);
                        cameras.add(rtspPBCamera);
                    }else{
                        DirectPBCameraParam directPBCameraParam = new DirectPBCameraParam();
                        directPBCameraParam.setUserName(deviceEntity1.getUserName());
                        directPBCameraParam.setPwd(password);
                        directPBCameraParam.setChannelId(channelEntity1.getNum());
                        // The time-based flag is written straight to the field here, and
                        // setPlayBackByTime is not called on this path.
                        directPBCameraParam.isPlayBackByTime = isPlayBackByTime;
                        LoginExtInfo loginExtInfo = new LoginExtInfo();
                        loginExtInfo.setDeviceType(LoginModule.LoginDevType.dahua_p2p.ordinal());
                        int port = LoginModule.DEFAULT_DEV_PORT;
                        String portStr = deviceEntity1.getPort();
                        if (!TextUtils.isEmpty(portStr)){
                            port = Integer.parseInt(portStr);
                            if (port==0)
                                port = LoginModule.DEFAULT_DEV_PORT;
                        }
                        int deviceId1 = deviceEntity.getId() + 1000000;
                        int loginType = DeviceLoginModeCache.newInstance().get(deviceId1);
                        LogHelper.d("loginopt", "PlayHelper, PB, tag one"
                                + ", deviceID:" + deviceId1
                                + ", mode:" + loginType, null);
                        loginExtInfo.setLoginType(loginType);
                        loginExtInfo.setPort(port);
                        loginExtInfo.setIP("");
                        loginExtInfo.setDeviceSN(deviceEntity1.getSN());
                        if (isPasswordLoginPlatform()){
                            OpenUserInfo openUserInfo = new OpenUserInfo();
                            if (ProviderManager.getAccountProvider().getUserInfo()!=null){
                                openUserInfo.setToken(ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken());
                            }
                            loginExtInfo.setOpenUserInfo(openUserInfo);
                        }
                        directPBCameraParam.setLoginExtInfo(loginExtInfo);
                        directPBCameraParam.setStreamType(streamType);
                        directPBCameraParam.setStartTime(startDate);
                        directPBCameraParam.setEndTime(endDate);
                        directPBCameraParam.setRecordType(0);
                        // As above: a non-empty vk enables encryption and serves as the psk.
                        if (!TextUtils.isEmpty(vk)){
                            directPBCameraParam.setEncrypt(true);
                            directPBCameraParam.setPsk(vk);
                        }
                        DirectPBCamera directPBCamera = new DirectPBCamera(directPBCameraParam);
                        cameras.add(directPBCamera);
                    }


                    deviceId = String.valueOf(deviceEntity1.getId() + 1000000);
                    deviceSn = deviceEntity1.getSN();
                }
            }else{
                // Local channels follow the same login rules as in getPbPlayParamsFromTask, and a
                // channel without a device is skipped without using a window index.
                channelEntity = ChannelManager.instance().getChannelByID(channel);
                deviceEntity = DeviceManager.instance().getDeviceByChannelID(channel);
                if(deviceEntity==null)
                    continue;
                String p2pDeviceId;

                DirectPBCameraParam directPBCameraParam = new DirectPBCameraParam();
                directPBCameraParam.setUserName(deviceEntity.getUserName());
                directPBCameraParam.setPwd(deviceEntity.getPassWord());
                directPBCameraParam.isPlayBackByTime = isPlayBackByTime;
                directPBCameraParam.setChannelId(channelEntity == null ? 0 : channelEntity.getNum());
                LoginExtInfo loginExtInfo = new LoginExtInfo();
                int loginType = LoginModule.LoginDevType.dahua_p2p.ordinal();

                int port = LoginModule.DEFAULT_DEV_PORT;
                String portStr = deviceEntity.getPort();
                if (!TextUtils.isEmpty(portStr)){
                    port = Integer.parseInt(portStr);
                    if (port==0)
                        port = LoginModule.DEFAULT_DEV_PORT;
                }
                String ip = deviceEntity.getIp();

                if(com.mm.android.care.common.login.LoginModule.instance().isIPType(deviceEntity)){
                    p2pDeviceId = String.valueOf(deviceEntity.getId());
                    ip = deviceEntity.getIp();
                    loginType = LoginModule.LoginDevType.ip.ordinal();
                } else{
                    p2pDeviceId = ip;
                    ip = "";
                }

                // As before, the cached login mode goes to setLoginType, while the device-type
                // ordinal in loginType goes to setDeviceType.
                int deviceType = DeviceLoginModeCache.newInstance().get(deviceEntity.getId());
                LogHelper.d("loginopt", "PlayHelper, PB, tag two"
                        + ", deviceID:" + deviceEntity.getId()
                        + ", mode:" + deviceType, null);
                loginExtInfo.setLoginType(deviceType);
                loginExtInfo.setDeviceType(loginType);
                loginExtInfo.setIP(ip);
                loginExtInfo.setDeviceSN(p2pDeviceId);
                loginExtInfo.setPort(port);
                directPBCameraParam.setLoginExtInfo(loginExtInfo);
                directPBCameraParam.setStreamType(streamType);
                directPBCameraParam.setStartTime(startDate);
                directPBCameraParam.setEndTime(endDate);
                directPBCameraParam.setRecordType(0);
                if(!TextUtils.isEmpty(vk)) {
                    directPBCameraParam.setEncrypt(true);
                    directPBCameraParam.setPsk(vk);
                }
                directPBCameraParam.setNeedBeginTime(startDate);
                directPBCameraParam.setPlayBackByTime(false);
                DirectPBCamera directPBCamera = new DirectPBCamera(directPBCameraParam);
                cameras.add(directPBCamera);
                deviceId = String.valueOf(deviceEntity.getId());
                deviceSn = deviceEntity.getIp();
            }
            hashtable.put("channel_id", channel);
            // channelInfo is only written when a channel was resolved, so a DAO miss leaves it
            // absent and toWindowInfo leaves the window's channel unset.
            if(channelEntity!=null) {
                hashtable.put("channelInfo", channelEntity);
            }
            hashtable.put("device_id", deviceId);
            hashtable.put("device_sn", deviceSn);
            hashtable.put("can_reuse", false);
            hashtable.put("can_opt_talk", false);
            hashtable.put("deviceInfo", deviceEntity);
            hashtable.put("is_offline_device", false);

            // Window indexes run consecutively from windowIndex, one per processed channel;
            // skipped local channels use none.
            windowParams.put(winIndex, hashtable);
            winIndex++;
        }

        playWindowSnapshot.setCameras(cameras);
        playWindowSnapshot.setWindowParams(windowParams);
        return playWindowSnapshot;
    }



    public static int getMaxCameraCount() {
        // Fixed limit of 20 cameras.
        return 20;
    }

    /**
     * Seconds of video a message (alarm push) covers, from the push-time setting: 1 -> 15,
     * 2 -> 30, 3 -> 60, 4 -> 120, 5 -> 300, any other value 10.
     */
    public static int getMessageVideoTime() {
        switch (com.mm.android.unifiedapimodule.ProviderManager.getDMSSLocalDataProvider().getPushTime()) {
            case 1: return 15;
            case 2: return 30;
            case 3: return 60;
            case 4: return 120;
            case 5: return 300;
            default: return 10;
        }
    }

    public static enum WindowMode {
        /**
         * Each enum value list below is used only by name or by ordinal. Reordering values changes
         * any ordinal a caller sends or stores.
         */
        ptz,fisheye,focus,recordcut,common;
    }

    public static enum PlayDeviceType {
        door,
        door_cloud,
        alarmbox,
        common_push,
        alarmbox_push,
        door_push,
        common,
        common_cloud,
        preview_nav;
    }

    public static enum ScreenMode {
        port,land;
    }

    public static enum SpliteMode {
        one,four,nine,sixteen;
    }

    public static SpliteMode getSpliteMode(int windowCount){
        // Only 1, 9 and 16 map to their own layouts; every other count, such as 2, 4 or 6, gives
        // four.
        SpliteMode spliteMode = SpliteMode.four;
        if(windowCount == 1){
            spliteMode = SpliteMode.one;
        }else if(windowCount == 9){
            spliteMode = SpliteMode.nine;
        }else if(windowCount == 16){
            spliteMode = SpliteMode.sixteen;
        }
        return spliteMode;
    }

    public static enum FlashBtn {
        eptz,talk,record;
    }

    public static enum WinState{
        NORMAL,PROGRESS,REFRESH,REPLAY,PLAYING,NONE,LOCK,SLEEP
    }

    public static enum VideoType {
        dav,mp4,online_dav
    }

    public static enum PageChangeType {
        page_trun,page_max,page_resume
    }

    public static enum FunctionMode {
        camera,door,alarmbox
    }

    public static int getPreviewStreamType(Channel channelEntity){
        // A preview stream of 0 means unset and is replaced by StreamDispatcher.mainStreamType.
        // Callers compare the result with mainStreamType to pick ext stream type 1 (match) or 0.
        int différStream = channelEntity.getPreviewStream();
        if (différStream == 0){
            différStream = StreamDispatcher.mainStreamType;
        }
        return différStream;
    }



    /**
     * 构建对讲拉流对象
     */
    public static BaseTalker createDeviceTalker(int deviceId, TalkMode talkMode, TalkType talkType, DataStore2 dataStore2){
        // Builds a talker for a device rather than a window. Ids of 1000000 and above come from
        // DataStore2 by DAO id, and a missing entity gives null. PaaS devices get an RTSPTalker;
        // all others get a DirectTalker. The start time and a null request id are written to
        // CacheManager first.
        BaseTalker baseTalker = null;
        long talk_start_time = System.currentTimeMillis();
        CacheManager.getInstance(ProviderManager.getAppProvider().getAppContext()).putString("talk_request_id",  null);
        CacheManager.getInstance(ProviderManager.getAppProvider().getAppContext()).putLong("talk_start_time", talk_start_time);

        Device deviceEntity = null;
        if(deviceId>=1000000){
            DeviceEntity deviceEntity1 = dataStore2.getCloudDeviceById(deviceId-1000000);
            if(deviceEntity1==null)
                return null;
            if(deviceEntity1.isPaasSupport()){
                RTSPTalkerParam RTSPTalkerParam = new RTSPTalkerParam();
                RTSPTalkerParam.setEncrypt(true);
                String psk = deviceEntity1.getSN();
                if (ProviderManager.getVariantDiffProvider().isOversea()) {
                    psk = MD5Helper.encryptPsk(deviceEntity1.getSN());
                    if(deviceEntity1.getEncryptMode()==1&&!TextUtils.isEmpty(deviceEntity1.getCloudFreePwd())){
                        psk = MD5Helper.encryptPsk(deviceEntity1.getCloudFreePwd());
                    }
                }
                RTSPTalkerParam.setPsk(psk);

                RTSPExtInfo rtspExtInfo = new RTSPExtInfo();
                // The PaaS talker always targets channel 0. Subtype 5 is used when the device has
                // more than one channel, 0 otherwise.
                rtspExtInfo.setChannelId(0);
                rtspExtInfo.setForceMts(!ProviderManager.getVariantDiffProvider().isOversea());
                rtspExtInfo.setDeviceSN(deviceEntity1.getSN());
                rtspExtInfo.setDeviceType(talkMode.name());
                rtspExtInfo.setSubtype(deviceEntity1.getChannelCount() > 1 ? 5 : 0);
                rtspExtInfo.setTalkType(talkType.name());

                RTSPTalkerParam.setRtspExtInfo(rtspExtInfo);

                RTSPTalkerParam.setPwd(deviceEntity1.getRealPwd());
                RTSPTalkerParam.setUserName(deviceEntity1.getUserName());
                RTSPTalkerParam.setRequestId(null);
                baseTalker = new RTSPTalker(RTSPTalkerParam);
                return baseTalker;
            }
            deviceEntity = deviceEntity1.toDevice();

            try {
                // Passes the account login password and the stored device password to
                // Aes256Utiles.decrypt and keeps the result. Any exception is printed, and the
                // stored value stays in place.
                String password = Aes256Utiles.decrypt(ProviderManager.getAccountProvider().getLoginPassword(), deviceEntity.getPassWord());
                deviceEntity.setPassWord(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // Local ids are read from DataStore2 as they are; this path assumes a device exists,
            // since getPassWord is called on it next.
            deviceEntity = dataStore2.getDeviceById2(deviceId);
        }

        DirectTalkerParam directTalkerParam = new DirectTalkerParam();
        directTalkerParam.setPwd(deviceEntity.getPassWord());
        directTalkerParam.setUserName(deviceEntity.getUserName());
        // Fixed audio settings: 8000 Hz sample rate, 16-bit depth, encode type 14, pack type 0.
        // Auto-decide lets the talker adjust them.
        directTalkerParam.setSampleRate(8000);
        directTalkerParam.setSampleDepth(16);
        directTalkerParam.setEncodeType(14);
        directTalkerParam.setPackType(0);
        // Channel talk is enabled only for TalkMode.channel; the channel id itself stays 0.
        directTalkerParam.setTalkWithChannel(talkMode.equals(TalkMode.channel));
        directTalkerParam.setAutoDecideParam(true);
        directTalkerParam.setChannelId(0);
        com.mm.android.playmodule.talker.LoginExtInfo loginExtInfo = new com.mm.android.playmodule.talker.LoginExtInfo();
        int deviceType = LoginModule.LoginDevType.dahua_p2p.ordinal();
        int port = LoginModule.DEFAULT_DEV_PORT;
        String portStr = deviceEntity.getPort();
        if (!TextUtils.isEmpty(portStr)){
            port = Integer.parseInt(portStr);
            if (port==0)
                port = LoginModule.DEFAULT_DEV_PORT;
        }
        String ip = deviceEntity.getIp();
        String p2pDeviceId;
        if(com.mm.android.care.common.login.LoginModule.instance().isIPType(deviceEntity)){
            p2pDeviceId = String.valueOf(deviceEntity.getId());
            ip = deviceEntity.getIp();
            deviceType = LoginModule.LoginDevType.ip.ordinal();
        } else{
            p2pDeviceId = ip;
            ip = "";
        }
        int loginType = DeviceLoginModeCache.newInstance().get(deviceEntity.getId());
        LogHelper.d("loginopt", "PlayHelper, TK, tag two"
                + ", deviceID:" + deviceEntity.getId()
                + ", mode:" + loginType, null);
        loginExtInfo.setLoginType(loginType);
        loginExtInfo.setDeviceType(deviceType);
        loginExtInfo.setIP(ip);
        loginExtInfo.setDeviceSN(p2pDeviceId);
        loginExtInfo.setPort(port);
        // The TCP relay setting is read from TcpRelayCache by the device id as a string.
        loginExtInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(deviceEntity.getId())));
        directTalkerParam.setLoginExtInfo(loginExtInfo);
        directTalkerParam.setRequestId(null);

        DirectTalker directTalker = new DirectTalker(directTalkerParam);

        baseTalker = directTalker;
        return baseTalker;
    }

    /**
     * 构建对讲拉流对象
     */
    public static BaseTalker createWindowTalker(Context activity, WindowInfo info, TalkMode talkMode, TalkType talkType, boolean isShareDevice, String requestId){
        // Builds a talker that matches the window's playing camera. RTSP and HTTP live cameras
        // supply channel, serial, user, password and psk, so the talk link uses the same login as
        // the stream. Direct live cameras reuse their login handle. Any other camera class
        // (playback, file, cloud) gives null.
        Camera cameraParam = info.getChannelInfo().cameraParam;
        BaseTalker baseTalker = null;
        long talk_start_time = System.currentTimeMillis();
        CacheManager.getInstance(activity).putString("talk_request_id",  null);
        CacheManager.getInstance(activity).putLong("talk_start_time", talk_start_time);
        if(cameraParam instanceof RTSPRTCamera || cameraParam instanceof HttpRTCamera){
            // The device is looked up by the window's serial and may be null. Every later use on
            // the RTSP path checks for that.
            DeviceEntity deviceEntity1 = DeviceDao.getInstance(activity, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(info.getDeviceSn());

            RTSPExtInfo rtspExtInfo = new RTSPExtInfo();
            int channelId = 0;
            String deviceSn = "";
            String username = "";
            String pwd = "";
            String psk = "";
            if(cameraParam instanceof RTSPRTCamera){
                RTSPRTCamera RTSPRTCamera = (RTSPRTCamera) cameraParam;
                channelId = RTSPRTCamera.getCameraParam().getRtspExtInfo().getChannelId();
                deviceSn = RTSPRTCamera.getCameraParam().getRtspExtInfo().getDeviceSN();
                username = RTSPRTCamera.getCameraParam().getUserName();
                pwd = RTSPRTCamera.getCameraParam().getPwd();
                psk = RTSPRTCamera.getCameraParam().getPsk();
            }else {
                HttpRTCamera httpRTCamera = (HttpRTCamera) cameraParam;
                channelId = httpRTCamera.getCameraParam().getHttpExtInfo().getChannelId();
                deviceSn = httpRTCamera.getCameraParam().getHttpExtInfo().getDeviceSN();
                username = httpRTCamera.getCameraParam().getUserName();
                pwd = httpRTCamera.getCameraParam().getPwd();
                psk = httpRTCamera.getCameraParam().getPsk();
            }


            // Device-mode talk always targets channel 0, which also sets the channel in the handle
            // key below.
            if(talkMode == TalkMode.device){
                channelId = 0;
            }
            rtspExtInfo.setChannelId(channelId);
            rtspExtInfo.setCallId(requestId);
            rtspExtInfo.setForceMts(false);
            // Subtype 5 for a known device with more than one channel, 0 otherwise, including when
            // no device is found.
            rtspExtInfo.setSubtype(deviceEntity1!=null&&deviceEntity1.getChannelCount() > 1 ? 5 : 0);
            rtspExtInfo.setDeviceSN(deviceSn);
            rtspExtInfo.setDeviceType(talkMode.name());
            rtspExtInfo.setTalkType(talkType.name());
            if(PlayHelper.isPasswordLoginPlatform()) {
                rtspExtInfo.fillUserInfo(deviceEntity1);
            }
            // Only a PaaS device on a window marked "can_opt_talk" gets a DHHttpTalker. Any other
            // case falls through to an RTSPTalker with the same ext info.
            if(deviceEntity1!=null&&deviceEntity1.isPaasSupport()&&info.isCanOptTalk()){
                DHHttpTalkerParam DHHttpTalkerParam = new DHHttpTalkerParam();
                DHHttpTalkerParam.setUserName(username);
                DHHttpTalkerParam.setPwd(pwd);
                DHHttpTalkerParam.setPsk(psk);
                DHHttpTalkerParam.setEncrypt(true);
                if(deviceEntity1.getDeviceType()==11){
                    DHHttpTalkerParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                    DHHttpTalkerParam.setConnTimeout(20);
                }
                if(deviceEntity1.isUseEncryptType3()){
                    DHHttpTalkerParam.setEncryptType(3);
                }
                int sharedLinkMode = ShareOptLinkMode.noShared.ordinal();
                // TSVO devices and the OPEN_PLAN_MODEL test option always use noShared. Otherwise,
                // with the arguments given here, a shared device gets subLink and any other device
                // noShared, because isPreview can only be true when isShareDevice is.
                boolean isDHVTOTDevice =TestOption.OPEN_PLAN_MODEL|| isTsvoSupported(deviceEntity1);
                if(!isDHVTOTDevice) {
                    sharedLinkMode = getShareLinkMode(deviceEntity1,isShareDevice,info.isCanReuse()&&isShareDevice);
                }

                DHHttpTalkerParam.setSharedLinkMode(sharedLinkMode);
                // Built from the channel taken from the playing camera, so it matches the key of
                // that camera's shared link.
                DHHttpTalkerParam.setHandleKey(PlayHelper.buildHandleKey(deviceSn,channelId));
                DHHttpTalkerParam.setIsAuth(0);
                DHHttpTalkerParam.setTls(false);
                DHHttpTalkerParam.setHttpExtInfo(rtspExtInfo);
                DHHttpTalkerParam.setRequestId(null);

                // The value set last wins: TLS is on only when the device reports isTlsEnable() ==
                // 1.
                DHHttpTalkerParam.setTls(deviceEntity1.isTlsEnable()==1);
                DHHttpTalkerParam.setbWriteData(false);
                baseTalker = new DHHttpTalker(DHHttpTalkerParam);
                return baseTalker;
            }
            RTSPTalkerParam RTSPTalkerParam = new RTSPTalkerParam();
            RTSPTalkerParam.setEncrypt(true);
            if(deviceEntity1!=null&&deviceEntity1.getDeviceType()==11){
                RTSPTalkerParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                RTSPTalkerParam.setConnTimeout(20);
            }
            if(deviceEntity1!=null&&deviceEntity1.isUseEncryptType3()){
                RTSPTalkerParam.setEncryptType(3);
            }
            RTSPTalkerParam.setPsk(psk);
            RTSPTalkerParam.setPwd(pwd);
            RTSPTalkerParam.setUserName(username);
            RTSPTalkerParam.setRtspExtInfo(rtspExtInfo);
            RTSPTalkerParam.setRequestId(null);
            RTSPTalkerParam.setTls(deviceEntity1!=null&&deviceEntity1.isTlsEnable()==1);
            RTSPTalkerParam.setbWriteData(false);
            baseTalker = new RTSPTalker(RTSPTalkerParam);
        }else if(cameraParam instanceof DirectRTCamera){
            DirectTalkerParam directTalkerParam = new DirectTalkerParam();
            DirectRTCamera directRTCamera = (DirectRTCamera) cameraParam;
            directTalkerParam.setPwd(directRTCamera.getCameraParam().getPwd());
            directTalkerParam.setUserName(directRTCamera.getCameraParam().getUserName());
            directTalkerParam.setSampleRate(8000);
            directTalkerParam.setSampleDepth(16);
            directTalkerParam.setEncodeType(14);
            directTalkerParam.setPackType(0);
            directTalkerParam.setTalkWithChannel(talkMode.equals(TalkMode.channel));
            directTalkerParam.setAutoDecideParam(true);
            directTalkerParam.setLoginHandle(directRTCamera.getCameraParam().getLoginHandle());
            directTalkerParam.setChannelId(directRTCamera.getCameraParam().getChannelId());
            com.mm.android.playmodule.talker.LoginExtInfo loginExtInfo = new com.mm.android.playmodule.talker.LoginExtInfo();
            // The device comes from DeviceManager by the window's numeric device id and must
            // exist, since its port is read next.
            Device deviceEntity = DeviceManager.instance().getDeviceByID(Integer.parseInt(info.getDeviceId()));
            int deviceType = LoginModule.LoginDevType.dahua_p2p.ordinal();
            int port = LoginModule.DEFAULT_DEV_PORT;
            String portStr = deviceEntity.getPort();
            if (!TextUtils.isEmpty(portStr)){
                port = Integer.parseInt(portStr);
                if (port==0)
                    port = LoginModule.DEFAULT_DEV_PORT;
            }
            String ip = deviceEntity.getIp();
            String p2pDeviceId;
            if(com.mm.android.care.common.login.LoginModule.instance().isIPType(deviceEntity)){
                p2pDeviceId = String.valueOf(deviceEntity.getId());
                ip = deviceEntity.getIp();
                deviceType = LoginModule.LoginDevType.ip.ordinal();
            } else{
                p2pDeviceId = ip;
                ip = "";
            }
            // As in the camera builders, the cached login mode goes to setLoginType and the
            // device-type ordinal in deviceType goes to setDeviceType.
            int loginType = DeviceLoginModeCache.newInstance().get(deviceEntity.getId());
            LogHelper.d("loginopt", "PlayHelper, TK, tag one"
                    + ", deviceID:" + deviceEntity.getId()
                    + ", mode:" + loginType, null);
            loginExtInfo.setLoginType(loginType);
            loginExtInfo.setDeviceType(deviceType);
            loginExtInfo.setIP(ip);
            loginExtInfo.setDeviceSN(p2pDeviceId);
            loginExtInfo.setPort(port);
            loginExtInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(deviceEntity.getId())));
            directTalkerParam.setLoginExtInfo(loginExtInfo);
            directTalkerParam.setRequestId(null);
            baseTalker = new DirectTalker(directTalkerParam);
        }
        return baseTalker;
    }

    private static int getShareLinkMode(DeviceEntity deviceEntity,boolean isShareDevice, boolean isPreview) {
        // Shared devices get subLink. Non-shared devices get mainLink when isPreview is true and
        // noShared otherwise. The device argument does not affect the result.
        return isShareDevice ?ShareOptLinkMode.subLink.ordinal():(isPreview ? ShareOptLinkMode.mainLink.ordinal() : ShareOptLinkMode.noShared.ordinal());
    }

    public static WindowInfo toWindowInfo(WindowChannelInfo channelInfo){
        // Returns null for a missing channel or camera. Attributes are copied only when
        // "device_id" is present, and the keys must match those the builders write. The camera
        // type, channel index and serial are then read from the camera params, and the window is
        // registered with the channel info.
        if (channelInfo == null || channelInfo.cameraParam == null) {
            return null;
        }

        WindowInfo windowInfo = new WindowInfo();
        if (channelInfo.getExtandAttributeValue("device_id") != null) {
            windowInfo.setDeviceId(String.valueOf(channelInfo.getExtandAttributeValue("device_id")));
            windowInfo.setChannelId(String.valueOf(channelInfo.getExtandAttributeValue("channel_id")));
            if (channelInfo.getExtandAttributeValue("sub_channel_id") != null) {
                windowInfo.setSubChannelId(String.valueOf(channelInfo.getExtandAttributeValue("sub_channel_id")));
            }
            // These two casts expect Boolean values. The builders always write both keys whenever
            // they write "device_id".
            windowInfo.setCanReuse((Boolean)channelInfo.getExtandAttributeValue("can_reuse"));
            windowInfo.setCanOptTalk((Boolean)channelInfo.getExtandAttributeValue("can_opt_talk"));
            if (channelInfo.getExtandAttributeValue("deviceInfo") !=null) {
                windowInfo.setDevice((Device) channelInfo.getExtandAttributeValue("deviceInfo"));
            }
            if (channelInfo.getExtandAttributeValue("channelInfo") !=null) {
                windowInfo.setChannel((Channel) channelInfo.getExtandAttributeValue("channelInfo"));
            }
            if (channelInfo.getExtandAttributeValue("SubChannelInfo") !=null) {
                windowInfo.setSubChannel((Channel) channelInfo.getExtandAttributeValue("SubChannelInfo"));
            }
            if (channelInfo.getExtandAttributeValue("start_play_time") !=null) {
                windowInfo.setPlayStartTime((Long) channelInfo.getExtandAttributeValue("start_play_time"));
            }
            if (channelInfo.getExtandAttributeValue("play_request_id") !=null) {
                windowInfo.setPlayRequestId((String) channelInfo.getExtandAttributeValue("play_request_id"));
            }
            if (channelInfo.getExtandAttributeValue("is_offline_device") !=null) {
                windowInfo.setOfflineDevice((Boolean) channelInfo.getExtandAttributeValue("is_offline_device"));
            }
        }


        String deviceSn;
        if(channelInfo.cameraParam instanceof DirectRTCamera ||channelInfo.cameraParam instanceof  DirectPBCamera) {
            windowInfo.setCameraType(WindowInfo.CameraType.direct);
            if(channelInfo.cameraParam instanceof DirectRTCamera){
                windowInfo.setChannelIndex(((DirectRTCamera) channelInfo.cameraParam).getCameraParam().getChannelId());
                if(channelInfo.cameraParam.getChildCamera()!=null){
                    // The child camera is cast to its parent's class, so a parent and its child
                    // must be of the same camera class.
                    windowInfo.setSubChannelIndex(((DirectRTCamera) channelInfo.cameraParam.getChildCamera()).getCameraParam().getChannelId());
                }

            }else{
                windowInfo.setChannelIndex(((DirectPBCamera)channelInfo.cameraParam).getCameraParam().getChannelId());

            }
            // Direct cameras carry no serial, so it comes from the "device_sn" attribute, which
            // holds the IP for local devices. A missing attribute turns into the text "null"
            // through String.valueOf.
            deviceSn = String.valueOf(channelInfo.getExtandAttributeValue("device_sn"));
            windowInfo.setDeviceSn(deviceSn);
        }else if(channelInfo.cameraParam instanceof RTSPRTCamera || channelInfo.cameraParam instanceof RTSPPBCamera){
            windowInfo.setCameraType(WindowInfo.CameraType.rtsp);
            if(channelInfo.cameraParam instanceof RTSPRTCamera){
                windowInfo.setChannelIndex(((RTSPRTCamera) channelInfo.cameraParam).getCameraParam().getRtspExtInfo().getChannelId());
                if(channelInfo.cameraParam.getChildCamera()!=null){
                    windowInfo.setSubChannelIndex(((RTSPRTCamera) channelInfo.cameraParam.getChildCamera()).getCameraParam().getRtspExtInfo().getChannelId());
                }
                deviceSn = ((RTSPRTCamera) channelInfo.cameraParam).getCameraParam().getRtspExtInfo().getDeviceSN();
            }else{
                windowInfo.setChannelIndex(((RTSPPBCamera)channelInfo.cameraParam).getCameraParam().getRtspExtInfo().getChannelId());
                if(channelInfo.cameraParam.getChildCamera()!=null){
                    windowInfo.setSubChannelIndex(((RTSPPBCamera) channelInfo.cameraParam.getChildCamera()).getCameraParam().getRtspExtInfo().getChannelId());
                }
                deviceSn = ((RTSPPBCamera)channelInfo.cameraParam).getCameraParam().getRtspExtInfo().getDeviceSN();
            }
            windowInfo.setDeviceSn(deviceSn);
        }else if(channelInfo.cameraParam instanceof HttpRTCamera ||channelInfo.cameraParam instanceof HttpPBCamera){
            windowInfo.setCameraType(WindowInfo.CameraType.http);
            if(channelInfo.cameraParam instanceof HttpRTCamera){
                windowInfo.setChannelIndex(((HttpRTCamera) channelInfo.cameraParam).getCameraParam().getHttpExtInfo().getChannelId());
                if(channelInfo.cameraParam.getChildCamera()!=null){
                    windowInfo.setSubChannelIndex(((HttpRTCamera) channelInfo.cameraParam.getChildCamera()).getCameraParam().getHttpExtInfo().getChannelId());
                }
                deviceSn = ((HttpRTCamera) channelInfo.cameraParam).getCameraParam().getHttpExtInfo().getDeviceSN();
            }else{
                windowInfo.setChannelIndex(((HttpPBCamera)channelInfo.cameraParam).getCameraParam().getHttpExtInfo().getChannelId());
                if(channelInfo.cameraParam.getChildCamera()!=null){
                    windowInfo.setSubChannelIndex(((HttpPBCamera) channelInfo.cameraParam.getChildCamera()).getCameraParam().getHttpExtInfo().getChannelId());
                }
                deviceSn = ((HttpPBCamera)channelInfo.cameraParam).getCameraParam().getHttpExtInfo().getDeviceSN();
            }
            windowInfo.setDeviceSn(deviceSn);
        }else if(channelInfo.cameraParam instanceof FileCamera){
            // File cameras set only the camera type, leaving channel index and serial unset.
            windowInfo.setCameraType(WindowInfo.CameraType.file);
        }else if(channelInfo.cameraParam instanceof CloudPBCamera){
            windowInfo.setCameraType(WindowInfo.CameraType.cloud);
            windowInfo.setChannelIndex(((CloudPBCamera) channelInfo.cameraParam).getCameraParam().getM3uExtInfo().getChannelId());
            deviceSn = ((CloudPBCamera)channelInfo.cameraParam).getCameraParam().getM3uExtInfo().getDeviceSN();
            windowInfo.setDeviceSn(deviceSn);
        }
        windowInfo.registerWindow(channelInfo);
        return windowInfo;
    }

    public static enum PlayMode {
        preview,calling,playback,cloud_playback,file
    }

    public static enum TalkMode {
        device,channel
    }

    public static enum TalkType {
        talk,call
    }

    public static enum PlayState{
        STATUS_PLAYING,STATUS_STOPED,STATUS_PAUSE,STATUS_REQUESTING,STATUS_FAILED,STATUS_SEEKING
    }

    public static enum PlayStreamMode{
        P2P,MTS,NA
    }

    public static boolean hasCameraAbility(Context context, Camera camera, String ability) {
        // Cameras other than live RTSP and HTTP are not checked and report true. For those two,
        // the device's abilities are checked first and then the channel's, looked up by serial and
        // channel number. A device missing from the DAO gives false.
        if(!(camera instanceof RTSPRTCamera) && !(camera instanceof HttpRTCamera))
            return true;
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        String deviceSn = "";
        int channelIndex = 0;
        String loadDeviceSn = "";
        if(camera instanceof RTSPRTCamera){
            RTSPRTCamera RTSPRTCamera = (RTSPRTCamera) camera;
            deviceSn = RTSPRTCamera.getCameraParam().getRtspExtInfo().getDeviceSN();
            channelIndex = RTSPRTCamera.getCameraParam().getRtspExtInfo().getChannelId();
            loadDeviceSn = RTSPRTCamera.getCameraParam().getRtspExtInfo().getDeviceSN();
        }else {
            HttpRTCamera httpRTCamera = (HttpRTCamera)camera;
            deviceSn = httpRTCamera.getCameraParam().getHttpExtInfo().getDeviceSN();
            channelIndex = httpRTCamera.getCameraParam().getHttpExtInfo().getChannelId();
            loadDeviceSn = httpRTCamera.getCameraParam().getHttpExtInfo().getDeviceSN();
        }

        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(loadDeviceSn);
        if(deviceEntity==null)
            return false;
        if(deviceEntity.getAbility()!=null&&deviceEntity.hasAbility(ability)){
            return true;
        }else{
            ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            ChannelEntity channelEntity1 = channelDao.getChannelBySNAndNum(deviceSn,channelIndex);
            if(channelEntity1!=null&&channelEntity1.getAbility()!= null&& channelEntity1.hasAbility(ability)){
                return true;
            }
        }

        return false;
    }

    public static boolean isMultiFlagSupported(DeviceEntity deviceEntity){
        // MultiFlag marks a device whose channels are paired into one window as main and child
        // cameras. A null device or ability string gives false.
        return deviceEntity!=null&&deviceEntity.getAbility()!=null&&deviceEntity.hasAbility("MultiFlag");
    }
    public static boolean isPbsvSupported(DeviceEntity deviceEntity){
        // PBSV1 or PBSV2 allows HTTP playback; without either, a PaaS device plays back over RTSP.
        return deviceEntity!=null&&deviceEntity.getAbility()!=null&&(deviceEntity.hasAbility("PBSV1")||deviceEntity.hasAbility("PBSV2"));
    }
    public static enum ShareOptLinkMode {
        /**
         * Link modes are sent as ordinals (noShared 0, mainLink 1, subLink 2). Reordering these
         * values changes what setSharedLinkMode receives.
         */
        noShared,mainLink,subLink;
    }


    static String getDeviceToken(DeviceEntity deviceEntity){
        // A null device gives an empty token. PaaS devices use their own PaaS token, and others
        // use the account's open user token, which needs loaded user info.
        if(deviceEntity == null){
            return "";
        }
        return deviceEntity.isPaasDevice() ? deviceEntity.getPaasToken() : ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken();
    }

    public static PlayWindowSnapshot getRtPlayParams(Context context, int winIndex, PlayViewManager mPlayViewManager, List<Integer> channelIndexs) {
        // Returns null for a null or empty list. For each channel id, PlayViewManager chooses a
        // free window starting at winIndex, and a live camera is built for it. Device lookups are
        // cached per call in deviceHashMap. Multi-flag cameras are collected and paired at the
        // end. Each window's attributes are merged, so the second camera of a pair does not
        // replace the first's device fields.
        if(channelIndexs == null || (channelIndexs!=null&&channelIndexs.size()==0))
            return null;
        PlayWindowSnapshot playWindowSnapshot = new PlayWindowSnapshot();
        List<Camera> cameras = new ArrayList<>();
        Map<Camera, CellWindowMode> cellWindowModes = new HashMap<>();
        // Multi-flag cameras in arrival order. The pairing loop after the channel loop links the
        // first with the last, working inward.
        Deque<Camera> subCameraStack = new LinkedList<>();
        HashMap<Integer, Hashtable<String, Object>> windowParams = new HashMap<Integer, Hashtable<String, Object>>();
        // Becomes true once any multi-flag camera has been queued at the back as a partner. After
        // that, a PTZ channel or a single-channel call is put at the front instead.
        boolean isOneParted = false;

        List<String> mVKWaitTasks = new ArrayList<String>();

        // DAO devices are cached by serial and local devices by their device id text, so several
        // channels on one device share one lookup and one Device.
        Map<String,Device> deviceHashMap = new HashMap<>();
        for(Integer chId : channelIndexs){
            Channel channelEntity = null;
            DeviceEntity deviceEntity = null;
            Device device = null;
            String deviceId = "0";
            String deviceSn = "0";
            boolean isCanOptTalk = false;
            boolean isCanReuse = false;
            boolean isMultiFlag = false;
            boolean isOfflineDevice = false;
            boolean add2Queue = false;
            long play_start_time = System.currentTimeMillis();
            // The play view manager picks the window for this channel starting from winIndex.
            // availableId, not winIndex, keys windowParams and is passed to isOptHandleOK.
            int availableId = mPlayViewManager.getAvailableWinIndex(winIndex);
            if(chId>=1000000){
                ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity channelEntity1 = channelDao.getChannelEntityById(chId-1000000);
                if(channelEntity1!=null) {
                    channelEntity = channelEntity1.toChannel();
                    // A cached device supplies its cloud entity and the real password stored in it
                    // by an earlier channel.
                    device = deviceHashMap.get(channelEntity1.getDeviceSN());
                    String password = "";
                    if(device!=null){
                        deviceEntity = device.getCloudDevice();
                        password = device.getPassWord();
                    }else{
                        // The device must exist for the channel's serial, since its password is
                        // read right away. The new Device carries the real password and is cached
                        // for later channels of the same device.
                        deviceEntity = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(channelEntity1.getDeviceSN());
                        LogHelper.i("rowan","deviceEntity getPassword empty: "+TextUtils.isEmpty(deviceEntity.getPassWord()),null);
                        password = deviceEntity.getRealPwd();
                        device = deviceEntity.toDevice();
                        device.setPassWord(password);
                        deviceHashMap.put(deviceEntity.getSN(),device);
                    }
                    isOfflineDevice = isOffline(deviceEntity);
                    if(deviceEntity.isPaasSupport()){
                        boolean isRtsvSupport = isRtsvSupported(deviceEntity);
                        boolean isTsvSupport = isTsvSupported(deviceEntity);
                        // Talk sharing follows TSV. Link reuse needs both RTSV and TSV, so an RTSV
                        // device without TSV streams over HTTP but gets can_reuse false.
                        isCanOptTalk = isTsvSupport;
                        if(isRtsvSupport&&isTsvSupport){
                            isCanReuse = true;
                        }
                        isMultiFlag = isMultiFlagSupported(deviceEntity);

                        String psk = channelEntity1.getDeviceSN();

                        if (ProviderManager.getVariantDiffProvider().isOversea()) {
                            psk = MD5Helper.encryptPsk(channelEntity1.getDeviceSN());
                            LogUtil.d("hello", "channelEntity.getDeviceSN() -- " + channelEntity1.getDeviceSN());
                            if(deviceEntity.getEncryptMode()==1&&!TextUtils.isEmpty(deviceEntity.getCloudFreePwd())){
                                LogUtil.d("hello", "deviceEntity.getEncryptMode() -- " + deviceEntity.getEncryptMode());
                                psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                            }
                        }

                        if(isRtsvSupport) {
                            HttpRTCameraParam httpRTCameraParam = new HttpRTCameraParam();
                            httpRTCameraParam.setUserName(deviceEntity.getUserName());
                            httpRTCameraParam.setPwd(password);
                            httpRTCameraParam.setPsk(psk);
                            httpRTCameraParam.setEncrypt(true);
                            if(deviceEntity.isUseEncryptType3()){
                                httpRTCameraParam.setEncryptType(3);
                            }
                            // Asks PlayViewManager whether the chosen window already holds a
                            // working handle for this serial and channel. If so, the stream uses
                            // subLink; otherwise mainLink for reusable devices and noShared for
                            // the rest. For example, an RTSV+TSV device with no open handle gets
                            // mainLink.
                            boolean isUseSubLink = mPlayViewManager.isOptHandleOK(availableId, PlayHelper.buildHandleKey(deviceEntity.getSN(), channelEntity1.getNum()));

                            httpRTCameraParam.setSharedLinkMode((isUseSubLink? ShareOptLinkMode.subLink:isCanReuse?ShareOptLinkMode.mainLink:ShareOptLinkMode.noShared).ordinal());
                            // The handle key must match the one passed to isOptHandleOK above.
                            // It must also match the one createWindowTalker builds from the
                            // playing camera, or shared links will not be found.
                            httpRTCameraParam.setHandleKey(PlayHelper.buildHandleKey(deviceEntity.getSN(), channelEntity1.getNum()));

                            httpRTCameraParam.setIsAuth(0);
                            httpRTCameraParam.setTls(false);
                            HttpExtInfo httpExtInfo = new HttpExtInfo();
                            httpExtInfo.setDeviceSN(deviceEntity.getSN());
                            httpExtInfo.setSalt(deviceEntity.getSalt());
                            httpExtInfo.setChannelId(channelEntity1.getNum());

                            // Stream type order: track-follow "on" gives 2; a cloud zero channel,
                            // dual-eye device or VQS channel with resolution gives 0. Otherwise
                            // the result is 1 when the preview stream equals mainStreamType and 0
                            // when it differs.
                            if (channelEntity.getChannelEntity() != null &&"on".equalsIgnoreCase(channelEntity.getChannelEntity().getTrackFollowStatus())) {
                                httpExtInfo.setStreamType(2);
                            } else if (channelEntity1.isCloudZeroChannel() || DeviceEntityExtensionKt.isDualEye(deviceEntity) || ChannelExtensionKt.isVQSWithResolution(channelEntity1.toChannel())) {
                                httpExtInfo.setStreamType(0);
                            } else {
                                int streamType = getPreviewStreamType(channelEntity);
                                httpExtInfo.setStreamType(streamType == StreamDispatcher.mainStreamType ? 1 : 0);
                            }

                            // This opt value holds unless fillExtInfo runs below. On the
                            // password-login platform it is replaced by the long-connection check
                            // with a limit of four channels.
                            httpExtInfo.setOpt(deviceEntity.supportLongConn());
                            httpExtInfo.setUseRep(false);
                            httpExtInfo.setIsForceMts(!ProviderManager.getVariantDiffProvider().isOversea());
                            int apiTimeout = 10;
                            if(deviceEntity.getDeviceType() == 18||deviceEntity.getDeviceType() == 39) {
                                apiTimeout = 30;
                            }
                            httpExtInfo.setApiTimeout(apiTimeout);

                            if(isPasswordLoginPlatform()) {
                                PlayHelper.fillExtInfo(deviceEntity, httpExtInfo,channelIndexs,false);
                            }
                            httpExtInfo.setSalt(deviceEntity.getSalt());
                            // A detection status of 1 also requests the assist stream.
                            if(deviceEntity.getDetectionStatus() == 1) {
                                httpExtInfo.setAssistStream(true);
                            }
                            httpRTCameraParam.setHttpExtInfo(httpExtInfo);
                            httpRTCameraParam.setRequestId(null);
                            // Connection timeout follows the API timeout: 30 for device types 18
                            // and 39, 10 otherwise.
                            httpRTCameraParam.setConnTimeout(deviceEntity.getDeviceType() == 18||deviceEntity.getDeviceType() == 39 ? 30 : 10);
                            HttpRTCamera httpRTCamera = new HttpRTCamera(httpRTCameraParam);
                            httpRTCamera.setPlayCacheMode(playCacheMode);
                            httpRTCamera.setThrowP2PAuthErr(true);
                            if(isMultiFlag) {
                                // The first multi-flag camera goes to the front and keeps the
                                // window. A later one goes to the back as a partner when the stack
                                // is non-empty and either no partner was queued yet, or it is a
                                // non-PTZ channel in a multi-channel call. Queued partners store
                                // their channel under the sub keys of the same window.
                                add2Queue = (!subCameraStack.isEmpty()) && ((!isPtzChannel(channelEntity1)&& channelIndexs.size()>1) ||!isOneParted);
                                if(add2Queue) {
                                    isOneParted = true;
                                    subCameraStack.add(httpRTCamera);
                                }else{
                                    subCameraStack.addFirst(httpRTCamera);
                                }
                            }
                            cameras.add(httpRTCamera);
                            // The window mode comes from the device's cell window mode text; see
                            // parseCellWindowMode for the fallback to PicInPic.
                            cellWindowModes.put(httpRTCamera,PlayHelper.parseCellWindowMode(deviceEntity.getCellWindowMode()));
                        }else{
                            RTSPRTCameraParam rtspRTCameraParam = new RTSPRTCameraParam();
                            rtspRTCameraParam.setEncrypt(true);
                            rtspRTCameraParam.setPwd(password);
                            if(deviceEntity.isUseEncryptType3()){
                                rtspRTCameraParam.setEncryptType(3);
                            }
                            rtspRTCameraParam.setUserName(deviceEntity.getUserName());
                            rtspRTCameraParam.setPsk(psk);
                            RtspExtInfo rtspExtInfo = new RtspExtInfo();
                            rtspExtInfo.setChannelId(channelEntity1.getNum());
                            rtspExtInfo.setDeviceSN(channelEntity1.getDeviceSN());
                            rtspExtInfo.setForceMts(!ProviderManager.getVariantDiffProvider().isOversea());
                            rtspExtInfo.setOpt(deviceEntity.supportLongConn());
                            int apiTimeout = 10;
                            if(deviceEntity.getDeviceType() == 18||deviceEntity.getDeviceType() == 39) {
                                apiTimeout = 30;
                            }
                            rtspExtInfo.setApiTimeout(apiTimeout);
                            if (channelEntity.getChannelEntity() != null &&"on".equalsIgnoreCase(channelEntity.getChannelEntity().getTrackFollowStatus())) {
                                rtspExtInfo.setStreamType(2);
                            } else if (DeviceEntityExtensionKt.isDualEye(deviceEntity) || ChannelExtensionKt.isVQSWithResolution(channelEntity1.toChannel())) {
                                rtspExtInfo.setStreamType(0);
                            } else {
                                int streamType = getPreviewStreamType(channelEntity);
                                rtspExtInfo.setStreamType(streamType == StreamDispatcher.mainStreamType ? 1 : 0);
                            }

                            rtspExtInfo.setUseRep(false);
                            if(isPasswordLoginPlatform()) {
                                PlayHelper.fillExtInfo(deviceEntity, rtspExtInfo,channelIndexs,false);
                            }
                            if(deviceEntity.getDetectionStatus() == 1) {
                                rtspExtInfo.setAssistStream(true);
                            }
                            rtspRTCameraParam.setRtspExtInfo(rtspExtInfo);
                            rtspRTCameraParam.setRequestId(null);
                            rtspRTCameraParam.setConnTimeout(deviceEntity.getDeviceType() == 18||deviceEntity.getDeviceType() == 39 ? 30 : 10);
                            RTSPRTCamera rtspRTCamera = new RTSPRTCamera(rtspRTCameraParam);
                            rtspRTCamera.setPlayCacheMode(playCacheMode);
                            rtspRTCamera.setThrowP2PAuthErr(true);
                            if(isMultiFlag) {
                                add2Queue = (!subCameraStack.isEmpty()) && ((!isPtzChannel(channelEntity1)&&channelIndexs.size()>1) ||!isOneParted);
                                if(add2Queue) {
                                    isOneParted = true;
                                    subCameraStack.add(rtspRTCamera);
                                }else{
                                    subCameraStack.addFirst(rtspRTCamera);
                                }
                            }
                            cameras.add(rtspRTCamera);
                            cellWindowModes.put(rtspRTCamera,PlayHelper.parseCellWindowMode(deviceEntity.getCellWindowMode()));
                        }

                    }else{
                        // Non-PaaS DAO devices stream over a direct P2P login by serial, with the
                        // stream picked from the channel's preview stream. They are never queued
                        // for multi-flag pairing.
                        DirectRTCameraParam directRTCameraParam = new DirectRTCameraParam();
                        directRTCameraParam.setChannelId(channelEntity1.getNum());
                        LoginExtInfo loginExtInfo = new LoginExtInfo();
                        loginExtInfo.setDeviceType(LoginModule.LoginDevType.dahua_p2p.ordinal());
                        loginExtInfo.setIP("");
                        directRTCameraParam.setUserName(deviceEntity.getUserName());
                        directRTCameraParam.setPwd(password);
                        int port = LoginModule.DEFAULT_DEV_PORT;
                        String portStr = deviceEntity.getPort();
                        if (!TextUtils.isEmpty(portStr)){
                            port = Integer.parseInt(portStr);
                            if (port==0)
                                port = LoginModule.DEFAULT_DEV_PORT;
                        }
                        // Login mode is read under the DAO id plus 1000000, the same key as in the
                        // playback builders.
                        long deviceId1 = deviceEntity.getId() + 1000000;
                        int loginType = DeviceLoginModeCache.newInstance().get(deviceId1);
                        LogHelper.d("loginopt", "PlayHelper, RT, tag one"
                                + ", deviceID:" + deviceId1
                                + ", mode:" + loginType, null);
                        loginExtInfo.setLoginType(loginType);
                        loginExtInfo.setPort(port);
                        loginExtInfo.setDeviceSN(deviceEntity.getSN());
                        directRTCameraParam.setLoginExtInfo(loginExtInfo);
                        directRTCameraParam.setStreamType(getPreviewStreamType(channelEntity) == StreamDispatcher.mainStreamType ? 1 : 0);
                        directRTCameraParam.setRequestId(null);
                        DirectRTCamera directRTCamera = new DirectRTCamera(directRTCameraParam);
                        cameras.add(directRTCamera);
                    }
                    deviceId = String.valueOf(deviceEntity.getId() + 1000000);
                    deviceSn = deviceEntity.getSN();
                }
            }else{
                channelEntity = ChannelManager.instance().getChannelByID(chId);
                String deviceKey;
                if(channelEntity!=null){
                    // Local devices are cached by their device id text. With no channel the key is
                    // empty, and the device is looked up but not cached.
                    deviceKey = String.valueOf(channelEntity.getdId());
                }else {
                    LogHelper.i("rowan","play channel is null",null);
                    deviceKey = "";
                }
                device = deviceHashMap.get(deviceKey);
                if(device==null){
                    device = DeviceManager.instance().getDeviceByChannelID(chId);
                    if(!TextUtils.isEmpty(deviceKey))
                        deviceHashMap.put(deviceKey,device);
                }
                // A channel without a device is skipped with no window entry. winIndex is not
                // advanced, so the next channel starts its search at the same window.
                if(device==null) {
                    LogHelper.i("rowan","play device is null",null);
                    continue;
                }
                DirectRTCameraParam directRTCameraParam = new DirectRTCameraParam();
                directRTCameraParam.setUserName(device.getUserName());
                directRTCameraParam.setPwd(device.getPassWord());
                LoginExtInfo loginExtInfo = new LoginExtInfo();
                int loginType = LoginModule.LoginDevType.dahua_p2p.ordinal();
                int port = LoginModule.DEFAULT_DEV_PORT;
                String portStr = device.getPort();
                if (!TextUtils.isEmpty(portStr)){
                    port = Integer.parseInt(portStr);
                    if (port==0)
                        port = LoginModule.DEFAULT_DEV_PORT;
                }
                String ip = device.getIp();
                String p2pDeviceId;
                if(com.mm.android.care.common.login.LoginModule.instance().isIPType(device)){
                    p2pDeviceId = String.valueOf(device.getId());
                    ip = device.getIp();
                    loginType = LoginModule.LoginDevType.ip.ordinal();
                } else{
                    p2pDeviceId = ip;
                    ip = "";
                }
                int deviceType = DeviceLoginModeCache.newInstance().get(device.getId());
                LogHelper.d("loginopt", "PlayHelper, RT, tag two"
                        + ", deviceID:" + device.getId()
                        + ", mode:" + deviceType, null);
                loginExtInfo.setLoginType(deviceType);
                loginExtInfo.setDeviceType(loginType);
                loginExtInfo.setIP(ip);
                loginExtInfo.setDeviceSN(p2pDeviceId);
                loginExtInfo.setPort(port);
                loginExtInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(device.getId())));
                directRTCameraParam.setLoginExtInfo(loginExtInfo);
                if (channelEntity != null) {
                    int channelId;
                    // A negative channel number maps to a multi-picture stream. Preview number 4
                    // uses stream type 5 and channel (-num - 1) * 4; any other preview number uses
                    // stream type 8 and (-num - 1) * 16. For example, num -2 gives channel 4 with
                    // preview 4, and 16 otherwise.
                    if (channelEntity.getNum() < 0) {
                        if (channelEntity.getPreviewNo() == 4) {
                            directRTCameraParam.setStreamType(5);
                            channelId = (-channelEntity.getNum() - 1) * 4;
                        } else {
                            directRTCameraParam.setStreamType(8);
                            channelId = (-channelEntity.getNum() - 1) * 16;
                        }
                    } else {
                        int streamType = getPreviewStreamType(channelEntity);
                        // Local preview streams are compared with mainStreamType after adding 2,
                        // unlike the DAO branches. A match gives stream type 1, otherwise 0.
                        directRTCameraParam.setStreamType(streamType + 2 == StreamDispatcher.mainStreamType ? 1 : 0);
                        channelId = channelEntity.getNum();
                    }
                    directRTCameraParam.setChannelId(channelId);
                }else{
                    // With no channel, the device's preview type decides the stream by the same +2
                    // comparison, on channel 0.
                    directRTCameraParam.setStreamType(device.getPreviewType() + 2 == StreamDispatcher.mainStreamType ? 1 : 0);
                    directRTCameraParam.setChannelId(0);
                }
                directRTCameraParam.setRequestId(null);

                DirectRTCamera directRTCamera = new DirectRTCamera(directRTCameraParam);
                cameras.add(directRTCamera);
                deviceId = String.valueOf(device.getId());
                deviceSn = device.getIp();
            }
            // The window may already hold an entry when this camera is the queued partner of an
            // earlier multi-flag camera in the same window.
            Hashtable<String, Object> hashtable = null;
            if(windowParams.containsKey(availableId)){
                hashtable = windowParams.get(availableId);
            }
            if(hashtable == null){
                hashtable = new Hashtable<String, Object>();
                windowParams.put(availableId, hashtable);
            }
            // Partners write their channel under the sub keys, so the first camera's channel_id
            // and channelInfo stay in place.
            String channelIndexKey = add2Queue ? "sub_channel_id" : "channel_id";
            hashtable.put(channelIndexKey, chId);
            String windowChannelKey = add2Queue ? "SubChannelInfo" : "channelInfo";
            if(channelEntity!=null) {
                hashtable.put(windowChannelKey, channelEntity);
            }
            // putIfAbsentCompat keeps the values written by the window's first camera; a partner
            // only fills keys that are still missing.
            CollectionExtensionKt.putIfAbsentCompat(hashtable, "device_id", deviceId);
            CollectionExtensionKt.putIfAbsentCompat(hashtable, "device_sn", deviceSn);
            CollectionExtensionKt.putIfAbsentCompat(hashtable, "can_reuse", isCanReuse);
            CollectionExtensionKt.putIfAbsentCompat(hashtable, "can_opt_talk", isCanOptTalk);
            CollectionExtensionKt.putIfAbsentCompat(hashtable, "deviceInfo", device);
            CollectionExtensionKt.putIfAbsentCompat(hashtable, "start_play_time", play_start_time);
            CollectionExtensionKt.putIfAbsentCompat(hashtable, "is_offline_device", isOfflineDevice);
            // Non-multi-flag cameras always advance the window. A multi-flag camera advances it
            // only when the stack size is even and at least 2. For example, the first camera of a
            // pair (size 1) keeps the window, and its partner (size 2) advances it.
            if(!isMultiFlag || (subCameraStack.size()%2 == 0&& subCameraStack.size()/2>0)) {
                winIndex++;
            }
            // Each distinct device id is queued once for a VK task, including "0" when a DAO
            // channel could not be found.
            if(!mVKWaitTasks.contains(deviceId)) {
                mVKWaitTasks.add(deviceId);
            }
        }

        addVkTasks(mVKWaitTasks);

        // pair the multi-flag cameras from both ends: the first one carries the last one as child
        while(subCameraStack.size()>0) {
            // Links only when the remaining count is even, and removes the child from the camera
            // list so it takes no window of its own. Two are popped each round, so the parity
            // never changes: with 4 cameras, 1 takes 4 and 2 takes 3; with an odd count, none gets
            // a child.
            if(subCameraStack.size()%2 == 0){
                subCameraStack.getFirst().setChildCamera(subCameraStack.getLast());
                cameras.remove(subCameraStack.getLast());
            }
            if(subCameraStack.size()>0){
                subCameraStack.removeFirst();
            }
            if(subCameraStack.size()>0){
                subCameraStack.removeLast();
            }
        }

        playWindowSnapshot.setCameras(cameras);
        // Built after children are removed, so each mode lines up with its camera. Direct cameras
        // and cameras without an entry get null.
        playWindowSnapshot.setWindowModes(CollectionsKt.map(cameras, (Function1<Camera, CellWindowMode>) camera -> getCellWindowMode(cellWindowModes,camera)));
        playWindowSnapshot.setWindowParams(windowParams);
        return playWindowSnapshot;
    }
}
