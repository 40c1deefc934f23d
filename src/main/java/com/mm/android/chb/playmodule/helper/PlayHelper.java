/*
 * Turns stored device and channel records into SDK camera objects for live view, record playback,
 * cloud recordings and local files, and into talker objects for two-way audio. Channel and device
 * ids at or above 1000000 are cloud records: 1000000 is subtracted and the row is read through the
 * account's ChannelDao and DeviceDao. Lower ids are local records from ChannelManager and
 * DeviceManager. The snapshot builders return a PlaySnapshot that pairs a camera list with
 * per-window attribute tables under string keys such as channel_id, device_id and deviceInfo, and
 * toWindowInfo later reads those same keys back, so writers and reader must agree on them. For
 * devices with the MultiFlag ability two channels share one window, with one camera set as the
 * child of the other; the remaining helpers answer ability, online and sharing questions about a
 * window's camera.
 */
package com.mm.android.chb.playmodule.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera;
import com.android.dhsdk.play.camera.PBCamera.CloudPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.FileCamera;
import com.android.dhsdk.play.camera.PBCamera.FileCameraParam;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCameraParam;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dhsdk.play.camera.inner.M3uExtInfo;
import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;
import com.android.dhsdk.play.common.LoginExtInfo;
import com.android.dhsdk.play.common.OpenUserInfo;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.common.RtspExtInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.base.PlayRecordQuery;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.playmodule.talker.BaseTalker;
import com.mm.android.playmodule.talker.DHHttpTalker;
import com.mm.android.playmodule.talker.DHHttpTalkerParam;
import com.mm.android.playmodule.talker.DirectTalker;
import com.mm.android.playmodule.talker.DirectTalkerParam;
import com.mm.android.playmodule.talker.RTSPExtInfo;
import com.mm.android.playmodule.talker.RTSPTalker;
import com.mm.android.playmodule.talker.RTSPTalkerParam;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.entity.velderix.CollectionExtensionKt;
import com.mm.android.mobilecommon.entity.wifi.DDNSConnectResult;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.login.LoginModule.LoginDevType;
import com.mm.android.mobilecommon.login.LoginModule.P2PServerType;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.TcpRelayCache;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.Utils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.TestOption;
import com.mm.db.Messages;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.fendarel.RouterProviders;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.play.util.SMBPlayUtil;
import app.event3.ActionEvent;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.ids.StringRes2;

/**
 * 播放模块
 *
 */
public class PlayHelper {

    /**
     * Window counts offered for the split layout, in the same order as the SpliteMode constants;
     * toSpliteMode maps these numbers back to a mode.
     */
    public static final List<String> splitCounts = new ArrayList<String>(){{add("1");add("4");add("9");add("16");}};

    /**
     * Cache mode passed to setPlayCacheMode by the live, record and DDNS camera builders in this
     * class; because it is a mutable static, a change applies to every camera built afterwards by
     * those builders.
     */
    public static int playCacheMode = 1;

    public static int liveCacheMode = 2;

    public enum WinState {
        NORMAL, PROGRESS, REFRESH, REPLAY, PLAYING, NONE, LOCK, SLEEP;
    }

    /**
     * 播放模式
     */
    public static enum PlayMode {
        preview, calling, playback, cloud_playback, file;

    }

    public enum FlashBtn {
        eptz, talk, record;
    }

    public enum PlayState {
        STATUS_PLAYING, STATUS_STOPED, STATUS_PAUSE, STATUS_REQUESTING, STATUS_FAILED, STATUS_SEEKING
    }

    public enum FunctionMode {
        camera, door, alarmbox
    }

    public enum ScreenMode {
        port, land
    }

    public enum VideoType {
        dav, mp4, online_dav
    }

    public enum WindowMode {
        ptz, fisheye, focus, recordcut, common, zoomFocus
    }

    public enum PlayDeviceType {
        door, door_cloud, alarmbox, common_push, alarmbox_push, door_push, common, common_cloud, preview_nav
    }

    /**
     * One constant per entry of splitCounts: one, four, nine and sixteen windows.
     */
    public enum SpliteMode {
        one, four, nine, sixteen;
    }

    /**
     * One row of the landscape split list: its title, the split it picks and whether it is the
     * split shown now (the list keeps exactly one row selected).
     */
    public static class SplitModeItem {
        private final String title;
        private final SpliteMode mode;
        private boolean selected;

        public SplitModeItem(String title, SpliteMode mode, boolean selected) {
            this.title = title;
            this.mode = mode;
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public SpliteMode getMode() {
            return mode;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 页面翻页事件
     */
    public enum PageChangeType {
        page_trun,
        page_max,
        page_resume;
    }

    /**
     * 播放窗口支持的window分布模式
     */
    public static class WindowSplitConfig {
        /**
         * The count is kept as a string so it can be matched against the entries of splitCounts,
         * next to the mode it corresponds to.
         */
        public String splitCount;
        public SpliteMode splitMode;
        public boolean enabled;

        /**
         * The no-argument form describes a single-window layout that is not enabled.
         */
        public WindowSplitConfig(){
            this.splitCount = "1";
            this.splitMode = SpliteMode.one;
            this.enabled = false;
        }

        public WindowSplitConfig(String splitCount, SpliteMode splitMode, boolean enabled) {
            this.splitCount = splitCount;
            this.splitMode = splitMode;
            this.enabled = enabled;
        }
    }

    /**
     * Query-based playback build that never adds a child camera. The dual-channel code in
     * buildPBPlayParams calls back through here with isForcePlayMultiChannels false, and that
     * false value is what stops the nested build from trying to join yet another channel.
     */
    public static PlaySnapshot getPBPlayParams(PlayRecordQuery query, boolean isForcePlayMultiChannels) {
        return buildPBPlayParams(query, isForcePlayMultiChannels, false);
    }

    /**
     * A channelNum of -1 asks about the whole device, so the device-level check runs; any other
     * number uses the channel check, which also accepts a match in the device's own ability data
     * before looking at the channel row.
     */
    public static boolean hasPlayAbility(int channelId, String deviceSN, int channelNum, String ability, PlayModelApi playModelApi) {
        return channelNum != -1 ? hasChannelAbility(channelId, deviceSN, channelNum, ability, playModelApi) : hasDeviceAbility(channelId, ability, playModelApi);
    }

    /**
     * Builds one playback camera per id in query.channelNums. Cloud devices on platform 2 with
     * PBSV1 or PBSV2 get an HTTP camera, other platform-2 cloud devices an RTSP camera, and all
     * remaining devices a direct p2p camera. PlayRecordQuery fields are reused under other
     * meanings here: totalCount is the offset time, pageSize the stream type, streamType the begin
     * time in seconds, recordType the end time, label the event file id and keyword the psk for
     * p2p cameras. A missing or empty channel list gives null.
     */
    public static PlaySnapshot buildPBPlayParams(PlayRecordQuery query, boolean isForcePlayMultiChannels, boolean isAddingChildCamera) {
        LogHelper.i("pbopt", "PlayHelper.getPBPlayParams, begin...", null);
        if (query.channelNums == null || query.channelNums.size() == 0) {
            return null;
        }
        query.pageIndex = 0; //该字段保存recordType的值，这里强制设置为0
        PlaySnapshot snapshot = new PlaySnapshot();
        List<Camera> cameras = new ArrayList<>();

        HashMap<Integer, Hashtable<String, Object>> expandAttributes = new HashMap<>();
        // Attribute tables are keyed by window index, starting at query.channel and rising by one
        // per id that reaches the end of the loop body; with channel 3 and ids [A, B], A is stored
        // at window 3 and B at 4. A local id whose device is missing leaves through continue
        // before the increment, so the next id takes its window.
        int windowIdx = query.channel;
        for (int channel : query.channelNums) {
            /*
            本次综合处理的结果，存放到该变量中
             */
            Hashtable<String, Object> entry = new Hashtable<>();

            String deviceID = "0";
            String deviceSN = "0";
            boolean isDualFlag = false;
            Channel uniChannel = null;
            Device uniDevice = null;

            // Cloud channel: the channel row id is the id minus 1000000, so 1000042 reads row 42.
            // If that row is missing no camera is added, but an attribute table with device_id "0"
            // and device_sn "0" still takes this window index.
            if (channel >= 1000000) {
                ChannelDao channelDao = ChannelDao.getInstance(query.context, ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity entity = channelDao.getChannelEntityById(channel - 1000000);
                if (entity != null) {
                    DeviceDao dao = DeviceDao.getInstance(query.context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    // The channel's SN is expected to have a device row, since toDevice and every
                    // later read use deviceEntity directly.
                    DeviceEntity deviceEntity = dao.getDeviceBySN(entity.getDeviceSN());
                    uniDevice = deviceEntity.toDevice();
                    uniChannel = entity.toChannel();

                    // The real cloud password replaces the Device's stored one, so the Device kept
                    // under deviceInfo carries the same password the camera params receive.
                    String cloudPwd = deviceEntity.getRealPwd();
                    uniDevice.setPassWord(cloudPwd);

                    // The psk is derived from the device SN by default; when the device's encrypt
                    // mode is 1 and a non-empty cloud-free password is stored, that password
                    // becomes the psk source instead.
                    String psk = MD5Helper.encryptPsk(entity.getDeviceSN());
                    if (deviceEntity.getEncryptMode() == 1 && deviceEntity.getCloudFreePwd() != null && !"".equals(deviceEntity.getCloudFreePwd())) {
                        psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                    }
                    // Platform-2 devices that also report PBSV1 or PBSV2 take this HTTP branch;
                    // platform-2 devices without them fall to the RTSP branch, and all others to
                    // p2p.
                    if (isDevPlatformTwo(deviceEntity) && hasPlaybackAbility(deviceEntity)) {//平台设备，http方式
                        HttpPBCameraParam playBackCameraParam = new HttpPBCameraParam();
                        playBackCameraParam.setHttpURL("");
                        playBackCameraParam.setEncrypt(true);
                        if (deviceEntity.isUseEncryptType3()) {
                            playBackCameraParam.setEncryptType(3);
                        }
                        playBackCameraParam.setPsk(psk);
                        playBackCameraParam.setOffsetTime(query.totalCount);
                        playBackCameraParam.setSpeed(1);
                        playBackCameraParam.setPwd(cloudPwd);
                        playBackCameraParam.setUserName(deviceEntity.getUserName());
                        // Playback cameras built here do not share their link with a talk handle,
                        // so the share mode is the ordinal of noShared.
                        playBackCameraParam.setSharedLinkMode(ShareOptLinkMode.noShared.ordinal());
                        playBackCameraParam.setIsAuth(0);
                        playBackCameraParam.setTls(deviceEntity.isTlsEnable() == 1);
                        HttpExtInfo extInfo = new HttpExtInfo();
                        extInfo.setDeviceSN(deviceEntity.getSN());
                        extInfo.setChannelId(entity.getNum());
                        extInfo.setStreamType(query.pageSize);
                        extInfo.setIsForceMts(false);
                        // isHighLatencyDevice is true for device types 18 and 39, giving a
                        // 30-second API timeout; every other device, and a null entity, gets 10
                        // seconds.
                        extInfo.setApiTimeout(isHighLatencyDevice(deviceEntity) ? 30 : 10);
                        extInfo.setUseRep(false);
                        if (TextUtils.isEmpty(query.label)) {//非事件录像，按时间回放
                            // With an empty label, query.streamType and query.recordType are sent
                            // as begin and end seconds; a non-empty label is sent as the file id
                            // and the time range is not set.
                            extInfo.setBeginTime(query.streamType);
                            extInfo.setEndTime(query.recordType);
                        } else {//按id回放
                            extInfo.setFileId(query.label);
                        }
                        // Open-user token, source type, stream info and p2p server type are added
                        // only when a cloud account is logged in on platform 101 (see
                        // isCloudLoginEnabled); isPlayback is true here.
                        if (isCloudLoginEnabled()) {
                            fillOpenUserInfo(deviceEntity, extInfo, query.channelNums, true);
                        }
                        extInfo.setSalt(deviceEntity.getSalt());
                        // A detection status of 1 turns on the assist stream; any other value
                        // leaves it as the ext info default.
                        if (deviceEntity.getDetectionStatus() == 1) {
                            extInfo.setAssistStream(true);
                        }
                        playBackCameraParam.setHttpExtInfo(extInfo);
                        playBackCameraParam.setNeedBeginTime(query.streamType);
                        playBackCameraParam.setPlayBackByTime(false);
                        // Each RecordFileInfoV1 is copied field by field into the SDK's
                        // RecordFileInfo. The file name bytes become a String with the platform
                        // default charset, and the NET_TIME start and end are converted to seconds
                        // and narrowed to int. A null or empty list adds no files.
                        if (query.recordFiles != null && query.recordFiles.size() > 0) {
                            for (RecordFileInfoV1 recordFileInfo : query.recordFiles) {
                                RecordFileInfo file = new RecordFileInfo();
                                file.ch = recordFileInfo.ch;
                                file.size = recordFileInfo.size;
                                file.driveNo = recordFileInfo.driveno;
                                file.startCluster = recordFileInfo.startcluster;
                                file.recordFileType = recordFileInfo.nRecordFileType;
                                file.importantReCId = recordFileInfo.bImportantRecID;
                                file.hint = recordFileInfo.bHint;
                                file.recType = recordFileInfo.bRecType;
                                file.fileName = new String(recordFileInfo.filename);
                                file.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                file.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                playBackCameraParam.addRecordFile(file);
                            }
                        }
                        // HTTP and RTSP playback cameras are told to raise p2p authentication
                        // errors; the direct playback cameras below do not get this flag.
                        Camera httpCamera = new HttpPBCamera(playBackCameraParam);
                        httpCamera.setPlayCacheMode(playCacheMode);
                        httpCamera.setThrowP2PAuthErr(true);
                        httpCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, entity));
                        // Dual-channel joining happens only in a top-level build:
                        // isAddingChildCamera must be false, the caller must force multi-channel
                        // play, and the device's ability data must contain MultiFlag.
                        if (!isAddingChildCamera && isForcePlayMultiChannels && isMultiFlagDevice(deviceEntity)) {
                            List<ChannelEntity> channels = channelDao.getChannelListBySN(deviceEntity.getSN());
                            preloadChannels(channels);
                            // firstOrNull with isOtherHttpChannel picks the first channel row of
                            // the same device whose id differs from the requested one; null means
                            // the device has no other channel row.
                            ChannelEntity other = (ChannelEntity) CollectionsKt.firstOrNull(channels,
                                    (Function1<ChannelEntity, Boolean>) it -> isOtherHttpChannel(channel, it));
                            if (other != null) {
                                List<Integer> childChannelNums = new ArrayList<Integer>();
                                int newChannel = other.toChannel().getId();
                                childChannelNums.add(newChannel);
                                // The clone keeps every query field but the channel list and
                                // record files: it gets only the other channel, and the record
                                // files copied to that channel. The nested build goes through
                                // getPBPlayParams with forcing off, so it returns one plain
                                // camera.
                                PlayRecordQuery query1 = query.clone();
                                query1.channelNums = childChannelNums;
                                query1.recordFiles = DualEyeUtilKt.copyRecordFilesToChannel(query1.recordFiles, newChannel);
                                PlaySnapshot snapshot1 = PlayHelper.getPBPlayParams(query1, false);
                                if (snapshot1 != null && snapshot1.cameras != null && !snapshot1.cameras.isEmpty()) {
                                    Camera anotherSaleWithMe = snapshot1.cameras.get(0);
                                    // The camera of the device's first listed channel becomes the
                                    // parent. If the requested channel is first, the other camera
                                    // is attached as its child; otherwise the requested camera
                                    // becomes the child and the other camera replaces it as the
                                    // one added to the list.
                                    if (isFirstChannelOf(channel, channels)) {
                                        httpCamera.setChildCamera(anotherSaleWithMe);
                                    } else {
                                        anotherSaleWithMe.setChildCamera(httpCamera);
                                        httpCamera = anotherSaleWithMe;
                                    }
                                }
                            }
                            // The window's attributes describe list index 0 as the main channel
                            // and index 1 as the sub channel whichever id was requested, so a
                            // MultiFlag device is expected to have at least two channel rows.
                            // isDualFlag keeps the generic channel_id write after the branches
                            // from replacing them.
                            if (channels.get(0) != null) {
                                entry.put("channelInfo", channels.get(0).toChannel());
                                entry.put("channel_id", channels.get(0).toChannel().getId());
                            }
                            if (channels.get(1) != null) {
                                entry.put("SubChannelInfo", channels.get(1).toChannel());
                                entry.put("sub_channel_id", channels.get(1).toChannel().getId());
                            }
                            isDualFlag = true;
                        } else {
                            // When the caller itself is building a child camera, the camera is put
                            // into CellWindowMode.Normal instead of being joined to another
                            // channel.
                            if (isAddingChildCamera) {
                                setNormalCellWindowMode(httpCamera);
                            }
                        }
                        cameras.add(httpCamera);
                    } else if (isDevPlatformTwo(deviceEntity)) {//rtsp协议
                        // Platform-2 devices without playback ability use the RTSP playback
                        // camera; the parameters and the dual-channel joining mirror the HTTP
                        // branch, except that no salt is set.
                        RTSPPBCameraParam playBackCameraParam = new RTSPPBCameraParam();
                        playBackCameraParam.setEncrypt(true);
                        if (deviceEntity.isUseEncryptType3()) {
                            playBackCameraParam.setEncryptType(3);
                        }
                        playBackCameraParam.setRtspURL("");
                        playBackCameraParam.setOffsetTime(query.totalCount);
                        playBackCameraParam.setSpeed(1);
                        playBackCameraParam.setPwd(cloudPwd);
                        playBackCameraParam.setUserName(deviceEntity.getUserName());
                        playBackCameraParam.setPsk(psk);
                        playBackCameraParam.setTls(deviceEntity.isTlsEnable() == 1);
                        RtspExtInfo rtspExtInfo = new RtspExtInfo();
                        rtspExtInfo.setChannelId(entity.getNum());
                        rtspExtInfo.setDeviceSN(entity.getDeviceSN());
                        rtspExtInfo.setForceMts(false);
                        rtspExtInfo.setApiTimeout(isHighLatencyDevice(deviceEntity) ? 30 : 10);
                        rtspExtInfo.setOpt(false);
                        // As in the HTTP branch, the stream type comes from query.pageSize and
                        // begin and end come from query.streamType and query.recordType.
                        rtspExtInfo.setStreamType(query.pageSize);
                        rtspExtInfo.setUseRep(false);
                        if (TextUtils.isEmpty(query.label)) {//非事件录像，按时间回放
                            rtspExtInfo.setBeginTime(query.streamType);
                            rtspExtInfo.setEndTime(query.recordType);
                        } else {//按id回放
                            rtspExtInfo.setFileId(query.label);
                        }
                        if (isCloudLoginEnabled()) {
                            fillOpenUserInfo(deviceEntity, rtspExtInfo, query.channelNums, true);
                        }
                        if (deviceEntity.getDetectionStatus() == 1) {
                            rtspExtInfo.setAssistStream(true);
                        }
                        playBackCameraParam.setRtspExtInfo(rtspExtInfo);
                        playBackCameraParam.setNeedBeginTime(query.streamType);
                        playBackCameraParam.setPlayBackByTime(false);
                        if (query.recordFiles != null && query.recordFiles.size() > 0) {
                            for (RecordFileInfoV1 recordFileInfo : query.recordFiles) {
                                RecordFileInfo file = new RecordFileInfo();
                                file.ch = recordFileInfo.ch;
                                file.size = recordFileInfo.size;
                                file.driveNo = recordFileInfo.driveno;
                                file.startCluster = recordFileInfo.startcluster;
                                file.recordFileType = recordFileInfo.nRecordFileType;
                                file.importantReCId = recordFileInfo.bImportantRecID;
                                file.hint = recordFileInfo.bHint;
                                file.recType = recordFileInfo.bRecType;
                                file.fileName = new String(recordFileInfo.filename);
                                file.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                file.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                playBackCameraParam.addRecordFile(file);
                            }
                        }
                        Camera rtspCamera = new RTSPPBCamera(playBackCameraParam);
                        rtspCamera.setPlayCacheMode(playCacheMode);
                        rtspCamera.setThrowP2PAuthErr(true);
                        rtspCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, entity));
                        if (!isAddingChildCamera && isForcePlayMultiChannels && isMultiFlagDevice(deviceEntity)) {
                            List<ChannelEntity> channels = channelDao.getChannelListBySN(deviceEntity.getSN());
                            preloadChannels(channels);
                            ChannelEntity other = (ChannelEntity) CollectionsKt.firstOrNull(channels,
                                    (Function1<ChannelEntity, Boolean>) it -> isOtherRtspChannel(channel, it));
                            if (other != null) {
                                List<Integer> childChannelNums = new ArrayList<Integer>();
                                int newChannel = other.toChannel().getId();
                                childChannelNums.add(newChannel);
                                PlayRecordQuery query1 = query.clone();
                                query1.channelNums = childChannelNums;
                                query1.recordFiles = DualEyeUtilKt.copyRecordFilesToChannel(query1.recordFiles, newChannel);
                                PlaySnapshot snapshot1 = PlayHelper.getPBPlayParams(query1, false);
                                if (snapshot1 != null && snapshot1.cameras != null && !snapshot1.cameras.isEmpty()) {
                                    Camera anotherSaleWithMe = snapshot1.cameras.get(0);
                                    if (isFirstChannelOf(channel, channels)) {
                                        rtspCamera.setChildCamera(anotherSaleWithMe);
                                    } else {
                                        anotherSaleWithMe.setChildCamera(rtspCamera);
                                        rtspCamera = anotherSaleWithMe;
                                    }
                                }
                            }
                            if (channels.get(0) != null) {
                                entry.put("channelInfo", channels.get(0).toChannel());
                                entry.put("channel_id", channels.get(0).toChannel().getId());
                            }
                            if (channels.get(1) != null) {
                                entry.put("SubChannelInfo", channels.get(1).toChannel());
                                entry.put("sub_channel_id", channels.get(1).toChannel().getId());
                            }
                            isDualFlag = true;
                        } else {
                            if (isAddingChildCamera) {
                                setNormalCellWindowMode(rtspCamera);
                            }
                        }
                        cameras.add(rtspCamera);
                    } else {//p2p协议
                        // Cloud devices that are not on platform 2 play back over p2p with a
                        // direct camera, logging in by SN with an empty IP.
                        DirectPBCameraParam cameraParam = new DirectPBCameraParam();
                        cameraParam.setUserName(deviceEntity.getUserName());
                        cameraParam.setPwd(cloudPwd);
                        cameraParam.setChannelId(entity.getNum());
                        LoginExtInfo extInfo = new LoginExtInfo();
                        // The p2p server type is PAAS when the Device's cloud record is a PAAS
                        // device and LC otherwise; see setP2pServerType2.
                        setP2pServerType2(uniDevice, extInfo);
                        extInfo.setDeviceType(LoginModule.LoginDevType.dahua_p2p.ordinal());
                        // An empty port string keeps LoginModule.DEFAULT_DEV_PORT and a parsed 0
                        // is reset to it. The stored port must be digits, since Integer.parseInt
                        // throws NumberFormatException on anything else.
                        int p2PPort = LoginModule.DEFAULT_DEV_PORT;
                        String sPort = deviceEntity.getPort();
                        if (!TextUtils.isEmpty(sPort)) {
                            p2PPort = Integer.parseInt(sPort);
                            if (p2PPort == 0)
                                p2PPort = LoginModule.DEFAULT_DEV_PORT;
                        }
                        // The login-mode cache is keyed by the cloud device id plus 1000000, the
                        // same offset used for cloud ids elsewhere; device row 7 is looked up as
                        // 1000007.
                        long loginDeviceId = uniDevice.getId() + 1000000;
                        int loginMode = DeviceLoginModeCache.newInstance().get(loginDeviceId);
                        LogHelper.d("loginopt", "PlayHelper, PB FILE, tag one, deviceID:" + loginDeviceId + ", mode:" + loginMode, null);
                        extInfo.setLoginType(loginMode);
                        extInfo.setPort(p2PPort);
                        extInfo.setIP("");
                        extInfo.setDeviceSN(deviceEntity.getSN());
                        // With cloud login enabled only the account's open-user token is attached
                        // here, not the fuller data fillOpenUserInfo adds to HTTP and RTSP ext
                        // info. A missing user info leaves the block without a token.
                        if (isCloudLoginEnabled()) {
                            OpenUserInfo openUser = new OpenUserInfo();
                            if (ProviderManager.getAccountProvider().getUserInfo() != null) {
                                openUser.setToken(ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken());
                            }
                            extInfo.setOpenUserInfo(openUser);
                        }
                        cameraParam.setLoginExtInfo(extInfo);
                        cameraParam.setStreamType(query.pageSize);
                        cameraParam.setStartTime(query.streamType);
                        cameraParam.setEndTime(query.recordType);
                        // pageIndex was set to 0 at the top of this method, so the record type
                        // passed to p2p cameras from here is 0.
                        cameraParam.setRecordType(query.pageIndex);
                        // A non-empty query.keyword requests encryption and becomes the psk; with
                        // no keyword, encryption is not requested here.
                        if (!TextUtils.isEmpty(query.keyword)) {
                            cameraParam.setEncrypt(true);
                            cameraParam.setPsk(query.keyword);
                        }
                        cameraParam.setPlayBackByTime(false);
                        cameraParam.setNeedBeginTime(query.streamType);
                        // This loop reads query.recordFiles directly, so the p2p branches expect a
                        // non-null list, unlike the HTTP and RTSP branches, which check it.
                        for (RecordFileInfoV1 recordFileInfo : query.recordFiles) {
                            RecordFileInfo file = new RecordFileInfo();
                            file.ch = recordFileInfo.ch;
                            file.size = recordFileInfo.size;
                            file.driveNo = recordFileInfo.driveno;
                            file.startCluster = recordFileInfo.startcluster;
                            file.recordFileType = recordFileInfo.nRecordFileType;
                            file.importantReCId = recordFileInfo.bImportantRecID;
                            file.hint = recordFileInfo.bHint;
                            file.recType = recordFileInfo.bRecType;
                            file.fileName = new String(recordFileInfo.filename);
                            file.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                            file.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                            cameraParam.addRecordFile(file);
                        }
                        Camera directCamera = new DirectPBCamera(cameraParam);
                        directCamera.setPlayCacheMode(playCacheMode);
                        directCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, entity));
                        if (!isAddingChildCamera && isForcePlayMultiChannels && isMultiFlagDevice(deviceEntity)) {
                            List<ChannelEntity> channels = channelDao.getChannelListBySN(deviceEntity.getSN());
                            preloadChannels(channels);
                            ChannelEntity other = (ChannelEntity) CollectionsKt.firstOrNull(channels,
                                    (Function1<ChannelEntity, Boolean>) it -> isOtherDirectChannel(channel, it));
                            if (other != null) {
                                List<Integer> childChannelNums = new ArrayList<Integer>();
                                int newChannel = other.toChannel().getId();
                                childChannelNums.add(newChannel);
                                PlayRecordQuery query1 = query.clone();
                                query1.channelNums = childChannelNums;
                                query1.recordFiles = DualEyeUtilKt.copyRecordFilesToChannel(query1.recordFiles, newChannel);
                                PlaySnapshot snapshot1 = PlayHelper.getPBPlayParams(query1, false);
                                if (snapshot1 != null && snapshot1.cameras != null && !snapshot1.cameras.isEmpty()) {
                                    Camera anotherSaleWithMe = snapshot1.cameras.get(0);
                                    if (isFirstChannelOf(channel, channels)) {
                                        directCamera.setChildCamera(anotherSaleWithMe);
                                    } else {
                                        anotherSaleWithMe.setChildCamera(directCamera);
                                        directCamera = anotherSaleWithMe;
                                    }
                                }
                            }
                            if (channels.get(0) != null) {
                                entry.put("channelInfo", channels.get(0).toChannel());
                                entry.put("channel_id", channels.get(0).toChannel().getId());
                            }
                            if (channels.get(1) != null) {
                                entry.put("SubChannelInfo", channels.get(1).toChannel());
                                entry.put("sub_channel_id", channels.get(1).toChannel().getId());
                            }
                            isDualFlag = true;
                        } else {
                            if (isAddingChildCamera) {
                                setNormalCellWindowMode(directCamera);
                            }
                        }
                        cameras.add(directCamera);
                    }

                    // The attribute device id re-applies the 1000000 offset, so readers can tell
                    // cloud from local devices by the same threshold used for channel ids.
                    deviceID = String.valueOf(deviceEntity.getId() + 1000000);
                    deviceSN = deviceEntity.getSN();

                }
            } else {
                // Local channel: the device is found through DeviceManager by channel id. A
                // missing device skips this id entirely, including its attribute table and its
                // window index.
                uniChannel = ChannelManager.instance().getChannelByID(channel);

                uniDevice = DeviceManager.instance().getDeviceByChannelID(channel);
                if (uniDevice == null) {
                    continue;
                }
                DirectPBCameraParam pbCameraParam = new DirectPBCameraParam();
                pbCameraParam.setUserName(uniDevice.getUserName());
                pbCameraParam.setPwd(uniDevice.getPassWord());
                // A missing local channel row falls back to channel number 0 while the device is
                // still used.
                pbCameraParam.setChannelId(null == uniChannel ? 0 : uniChannel.getNum());
                LoginExtInfo cameraLoginExtInfo = new LoginExtInfo();
                setP2pServerType2(uniDevice, cameraLoginExtInfo);
                int currentDeviceType = LoginDevType.dahua_p2p.ordinal();

                int p2PPort = LoginModule.DEFAULT_DEV_PORT;
                String sPort = uniDevice.getPort();
                if (!TextUtils.isEmpty(sPort)) {
                    p2PPort = Integer.parseInt(sPort);
                    if (p2PPort == 0)
                        p2PPort = LoginModule.DEFAULT_DEV_PORT;
                }

                String deviceIp = "";
                // For p2p devices the Device's ip field is sent as the login SN with an empty IP.
                // For IP-type devices the device id becomes the login SN and the ip field becomes
                // the login IP.
                String loginSn = uniDevice.getIp();
                if (LoginModule.instance().isIPType(uniDevice)) {
                    currentDeviceType = LoginDevType.ip.ordinal();
                    loginSn = String.valueOf(uniDevice.getId());
                    deviceIp = uniDevice.getIp();
                }
                int loginMode = DeviceLoginModeCache.newInstance().get(uniDevice.getId());
                LogHelper.d("loginopt", "PlayHelper, PB FILE, tag two, deviceID:" + uniDevice.getId() + ", mode:" + loginMode, null);
                cameraLoginExtInfo.setLoginType(loginMode);
                cameraLoginExtInfo.setDeviceType(currentDeviceType);
                cameraLoginExtInfo.setIP(deviceIp);
                cameraLoginExtInfo.setDeviceSN(loginSn);
                cameraLoginExtInfo.setPort(p2PPort);
                // Cached TCP-relay information for the device id goes into the login data.
                cameraLoginExtInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(uniDevice.getId())));
                pbCameraParam.setLoginExtInfo(cameraLoginExtInfo);
                pbCameraParam.setStreamType(query.pageSize);
                pbCameraParam.setStartTime(query.streamType);
                pbCameraParam.setEndTime(query.recordType);
                pbCameraParam.setRecordType(query.pageIndex);
                if (!TextUtils.isEmpty(query.keyword)) {
                    pbCameraParam.setEncrypt(true);
                    pbCameraParam.setPsk(query.keyword);
                }
                pbCameraParam.setNeedBeginTime(query.streamType);
                pbCameraParam.setPlayBackByTime(false);
                for (RecordFileInfoV1 recordFileInfo : query.recordFiles) {
                    RecordFileInfo file = new RecordFileInfo();
                    file.ch = recordFileInfo.ch;
                    file.size = recordFileInfo.size;
                    file.driveNo = recordFileInfo.driveno;
                    file.startCluster = recordFileInfo.startcluster;
                    file.recordFileType = recordFileInfo.nRecordFileType;
                    file.importantReCId = recordFileInfo.bImportantRecID;
                    file.hint = recordFileInfo.bHint;
                    file.recType = recordFileInfo.bRecType;
                    file.fileName = new String(recordFileInfo.filename);
                    file.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                    file.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                    pbCameraParam.addRecordFile(file);
                }
                Camera direactCamera = new DirectPBCamera(pbCameraParam);
                direactCamera.setPlayCacheMode(playCacheMode);
                direactCamera.setRenderPrivateData(getDeviceRenderFlag(uniDevice, uniChannel));
                // For device type 0 the playback speed policy follows the stored
                // is_message_playback_view preference, which defaults to false.
                if (uniDevice.getType() == 0) {
                    direactCamera.setUsePlayBackSpeedPolicy((Boolean) SPUtils.get("is_message_playback_view", false));
                }
                cameras.add(direactCamera);

                deviceID = String.valueOf(uniDevice.getId());
                deviceSN = uniDevice.getIp();
            }

            // Non-dual windows record the requested id as channel_id. device_id and device_sn stay
            // "0" when no device was resolved, and can_reuse, can_opt_talk and is_offline_device
            // are fixed to false for playback windows.
            if (!isDualFlag) {
                entry.put("channel_id", channel);
                if (null != uniChannel) {
                    entry.put("channelInfo", uniChannel);
                }
            }
            entry.put("device_id", deviceID);
            entry.put("device_sn", deviceSN);
            entry.put("can_reuse", false);
            entry.put("can_opt_talk", false);
            if (null != uniDevice) {
                entry.put("deviceInfo", uniDevice);
            }
            entry.put("is_offline_device", false);

            expandAttributes.put(windowIdx++, entry); //补入窗口index对应的额外属性
        }

        snapshot.setCameras(cameras);
        snapshot.setExpandAttributes(expandAttributes);
        return snapshot;
    }

    /**
     * Local ids and cloud devices off platform 2 are treated as having every ability. A cloud id
     * with no device row gives false, and a platform-2 device needs the ability in its ability
     * data.
     */
    public static boolean hasDeviceAbility(int channelId, String ability, PlayModelApi playModelApi) {
        if (channelId >= 1000000) {//云设备
            DeviceEntity deviceEntity = playModelApi.getDeviceEntity(channelId - 1000000);
            if (deviceEntity == null) {
                return false;
            }
            if (deviceEntity.getDevPlatform() == 2) {
                if (deviceEntity.getAbility() != null && deviceEntity.getAbility().contains(ability)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Local ids always give false. For cloud ids the device's own ability data is checked first,
     * then the channel found by SN and number; a missing device row gives false.
     */
    private static boolean hasChannelAbility(int channelId, String deviceSN, int channelNum, String ability, PlayModelApi playModelApi) {
        if (channelId >= 1000000) {
            DeviceEntity deviceEntity = playModelApi.getDeviceEntity(channelId - 1000000);
            if (deviceEntity == null) {
                return false;
            }
            if (deviceEntity.getAbility() != null && deviceEntity.getAbility().contains(ability)) {
                return true;
            }
            ChannelEntity entity = playModelApi.getChannelBySnAndNum(deviceSN, channelNum);
            if (entity != null && entity.getAbility() != null && entity.getAbility().contains(ability)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取录像的类型
     *
     * @return 具体的类型
     */
    public static PBRecordType getPBRecordType(Context context, int recordType) {
        // Types -1 to 6 map to a localized label carrying the same value. Any other type keeps the
        // default label with value -1, so 9 gives the same result as -1.
        PBRecordType pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_default), -1);

        switch (recordType) {
            case -1:
                pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_default), -1);
                break;
            case 0:
                pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_0), 0);
                break;
            case 1:
                pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_1), 1);
                break;
            case 2:
                pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_2), 2);
                break;
            case 3:
                pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_3), 3);
                break;
            case 4:
                pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_4), 4);
                break;
            case 5:
                pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_5), 5);
                break;
            case 6:
                pbRecordType = new PBRecordType(context.getString(StringRes2.pb_record_type_6), 6);
                break;
            default:
                break;
        }
        return pbRecordType;
    }

    /**
     * pushMsg must hold at least five fields separated by "::": device name, device id, channel
     * number, alarm type and alarm time. Fewer fields throw ArrayIndexOutOfBoundsException, and a
     * non-numeric device id throws NumberFormatException.
     */
    public static Bundle buildPushEventBundle(Context context, int[] channelNums, String pushMsg) {
        Bundle bundle = new Bundle();
        String[] pushInfoArr = pushMsg.split("::");
        String deviceName = pushInfoArr[0];
        String deviceID = pushInfoArr[1];
        String channelNum = pushInfoArr[2];
        String alarmTime = pushInfoArr[4];

        int deviceId = Integer.parseInt(deviceID);
        List<Channel> channels = new ArrayList<Channel>();
        // Cloud device ids read the device by id minus 1000000 and convert all of its channel
        // rows. Local ids use ChannelManager's normal channels for the device.
        if (deviceId >= 1000000) {
            DeviceEntity deviceEntity = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(deviceId - 1000000);
            List<ChannelEntity> channelEntities = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceEntity.getSN());
            for (ChannelEntity entity : channelEntities) {
                channels.add(entity.toChannel());
            }
        } else {
            channels = ChannelManager.instance().getNormalChannelsByDid(deviceId);
        }
        String alarmType = pushInfoArr[3];
        // For AlarmLocal, a channel number past the last channel is clamped to the last index:
        // with 3 channels and channel "5", channelNum becomes "2".
        if (alarmType.equals("AlarmLocal") && channels.size() - 1 < Integer.valueOf(channelNum)) {
            channelNum = (channels.size() - 1) + "";
        }

        // A non-empty channelNums argument overrides the pushed channel number with its first
        // element.
        if (channelNums != null && channelNums.length > 0) {
            channelNum = String.valueOf(channelNums[0]);
        }

        // channelNum is used as an index into the device's channel list, so it must be below the
        // list size or get throws.
        Channel channel = channels.get(Integer.parseInt(channelNum));
        int channelId = -1;
        String channelName = null;
        if (channel != null) {
            channelId = channel.getId();
            channelName = channel.getName();
        }
        bundle.putInt("channelId", channelId);
        try {
            bundle.putInt("channelNum", Integer.parseInt(channelNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("channelName", channelName);
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isPushEvent", true);

        // The alarm time is parsed as yyyy-MM-dd HH:mm:ss with Locale.US. If parsing fails the
        // stack trace is printed and the bundle carries no date or time fields.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date alarmDate = null;
        try {
            alarmDate = format.parse(alarmTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int playInterval = getPushIntervalSeconds();

        // Playback spans 15 seconds before the alarm to getPushIntervalSeconds after it. With push
        // setting 2 and an alarm at 12:00:00, start is 11:59:45 and end 12:00:30. Year, month and
        // day come from the start time only, and month is stored 1-based.
        if (alarmDate != null) {
            Date startDate = TimeUtils.addDate(alarmDate, Calendar.SECOND, -15);
            Date endDate = TimeUtils.addDate(alarmDate, Calendar.SECOND, playInterval);
            Calendar startTime = TimeUtils.Date2Calendar(startDate);
            Calendar endTime = TimeUtils.Date2Calendar(endDate);

            bundle.putInt("year", startTime.get(Calendar.YEAR));
            bundle.putInt("month", startTime.get(Calendar.MONTH) + 1);
            bundle.putInt("day", startTime.get(Calendar.DAY_OF_MONTH));

            bundle.putInt("startHour", startTime.get(Calendar.HOUR_OF_DAY));
            bundle.putInt("startMinute", startTime.get(Calendar.MINUTE));
            bundle.putInt("startSecond", startTime.get(Calendar.SECOND));

            bundle.putInt("endHour", endTime.get(Calendar.HOUR_OF_DAY));
            bundle.putInt("endMinute", endTime.get(Calendar.MINUTE));
            bundle.putInt("endSecond", endTime.get(Calendar.SECOND));

            // -1 is the value that getPBRecordType treats as the default record type.
            bundle.putInt("playbackType", -1);

        }

        return bundle;

    }

    /**
     * The stored push setting maps to seconds as 1 to 15, 2 to 30, 3 to 60, 4 to 120 and 5 to 300.
     * Any other value, including 0, gives 10.
     */
    public static int getPushIntervalSeconds() {
        int pushTime = ProviderManager.getDMSSLocalDataProvider().getPushTime();
        int playInterval = 10;
        switch (pushTime) {
            case 1:
                playInterval = 15;
                break;
            case 2:
                playInterval = 30;
                break;
            case 3:
                playInterval = 60;
                break;
            case 4:
                playInterval = 120;
                break;
            case 5:
                playInterval = 300;
                break;
        }
        return playInterval;
    }


    /**
     * Used on cameras built as children so they render in the normal single-cell layout.
     */
    private static void setNormalCellWindowMode(Camera camera) {
        camera.setCellWindowMode(CellWindowMode.Normal);
    }

    /**
     * Live preview for consecutive windows starting at windowIndex, with no child-camera building
     * and no forced multi-channel layout.
     */
    public static PlaySnapshot buildPreviewPlayParams(Context context, int windowIndex, DMSSPlayManager management, List<Integer> channels) {
        return buildCameraSetForChannels(context, null, windowIndex, management, channels, false, false);
    }

    private static void preloadChannels(List<ChannelEntity> channels) {
    }

    /**
     * Like buildPreviewPlayParams, but the caller chooses the child-camera flag and whether
     * multi-channel devices use the forced layout.
     */
    public static PlaySnapshot buildPlayParams(Context context, int windowIndex, DMSSPlayManager management, List<Integer> channels, boolean isAddingChildCamera, boolean isForcePlayMultiChannels) {
        return buildCameraSetForChannels(context, null, windowIndex, management, channels, isAddingChildCamera, isForcePlayMultiChannels);
    }

    /**
     * A null channel gives false; otherwise any of nine pan-tilt ability names counts. During live
     * joining, this result decides which camera supplies the privacy state and whether the child
     * shows in single mode.
     */
    public static boolean hasPtzAbility(ChannelEntity channelEntity) {
        if (channelEntity == null)
            return false;
        return channelEntity.hasAbility("PTZ")
                || channelEntity.hasAbility("PT")
                || channelEntity.hasAbility("PT1")
                || channelEntity.hasAbility("PT2")
                || channelEntity.hasAbility("PTZS")
                || channelEntity.hasAbility("PTZ1")
                || channelEntity.hasAbility("PTZV1")
                || channelEntity.hasAbility("PTZSV2")
                || channelEntity.hasAbility("PTSV1");
    }

    /**
     * Builds live cameras for the given channels and returns them with each camera's window index,
     * a cell window mode per camera and per-window attribute tables. With windowIndexes the i-th
     * channel targets windowIndexes[i]; without it, channels target windowIndex, windowIndex+1 and
     * so on. A missing or empty channel list, or windowIndexes of a different size, gives null.
     * Each channel becomes either a DDNS direct camera, a cloud camera (HTTP, RTSP or direct) for
     * ids at or above 1000000, or a local direct camera.
     */
    public static PlaySnapshot buildCameraSetForChannels(Context context, List<Integer> windowIndexes, int windowIndex, DMSSPlayManager management, List<Integer> channels, boolean isAddingChildCamera, boolean isForcePlayMultiChannels) {
        if (channels == null || channels.size() == 0) {
            return null;
        }
        if (windowIndexes != null && windowIndexes.size() != channels.size()) {
            return null;
        }
        if (management != null && management.getPlayManagerProxy() != null) {
            List<Camera> currentCameras = management.getPlayManagerProxy().getAllCameras();
            if (currentCameras != null) {
                currentCameras.isEmpty();
            }
        }

        // deviceHashMap caches Devices for this call, keyed by SN for cloud devices and by the
        // local device id string for local ones; ddnsConfigMap caches DDNS results by the Device's
        // ip field. Both are passed to resolveDdnsResult and the camera factories, so a device
        // with several channels is read once.
        HashMap<String, Device> deviceHashMap = new HashMap<>();
        HashMap<String, DDNSConnectResult> ddnsConfigMap = new HashMap<>();
        PlaySnapshot snapshot = new PlaySnapshot();
        List<Camera> cameras = new ArrayList<>();
        List<Integer> winIdxs = new ArrayList<>();

        Map<Camera, CellWindowMode> cellWindowModeMap = new HashMap<>();
        // snToFirstCamera remembers the first camera built for each multi-channel device SN, so a
        // later channel of the same device is joined to it instead of taking its own window.
        Map<String, Camera> snToFirstCamera = new HashMap<>();
        HashMap<Integer, Hashtable<String, Object>> expandAttributes = new HashMap<>();
        List<String> deviceIDList = new ArrayList<>();

        // tempWinId is a window number when windowIndexes is null and a position in windowIndexes
        // otherwise. It advances once per channel, even when the channel produced no camera or was
        // joined to an earlier window.
        int tempWinId = windowIndex;
        if (windowIndexes != null) {
            tempWinId = 0;
        }
        for (int channel : channels) {
            // Each channel gets its own request id and start time; they go into the play-start
            // event and into the window's start_play_time and play_request_id attributes.
            String requestId = ProviderManager.getEventCollectionProvider().getRequestId();
            long playRequestTime = System.currentTimeMillis();
            int customIndex;
            if (windowIndexes != null) {
                customIndex = windowIndexes.get(tempWinId);
            } else {
                customIndex = tempWinId;
            }

            String deviceID = "0";
            String deviceSN = "0";
            Channel uniChannel = null;
            Device uniDevice = null;
            boolean isSecondChannel = false;
            boolean isPrimaryChannel = false;
            boolean isOfflineDevice = false;
            boolean canReuse = false;
            boolean canTalk = false;

            // The DDNS decision is made first for every channel and may already fill deviceHashMap
            // for the branches below.
            DDNSConnectResult ddnsConnectionResult = resolveDdnsResult(context, channel, deviceHashMap, ddnsConfigMap);
            boolean isUseDDNSPolicy = ddnsConnectionResult.isUseDDNSPolicy;
            // DDNS path: the camera logs in through the device's DDNS domain. If buildDdnsCamera
            // returns null, nothing is added to cameras or winIdxs, but the window's attribute
            // table is still created below.
            if(isUseDDNSPolicy) {
                uniChannel = ChannelManager.instance().getChannelByID(channel);
                Camera camera = buildDdnsCamera(context, channel, ddnsConnectionResult, requestId, deviceHashMap);
                if (camera != null) {
                    cameras.add(camera);
                    winIdxs.add(customIndex);

                    if (camera instanceof DirectRTCamera) {
                        DirectRTCameraParam cameraParam = (DirectRTCameraParam) ((DirectRTCamera) camera).getCameraParam();
                        ProviderManager.getEventCollectionProvider().playStartEvent(requestId, cameraParam, customIndex,
                                0, "0", channel, cameraParam.getChannelId(), "P2P",
                                playRequestTime);
                        // For cloud ids the attribute device is looked up by the login SN that
                        // buildDdnsCamera took from the Device's ip field. For local ids it is
                        // looked up by the channel's local device id, so a local channel row must
                        // exist here.
                        if (channel >= 1000000) {
                            if (cameraParam.getLoginExtInfo() == null) {
                                uniDevice = null;
                            } else {
                                uniDevice = deviceHashMap.get(cameraParam.getLoginExtInfo().getDeviceSN());
                                if (uniDevice != null) {
                                    deviceID = String.valueOf(uniDevice.getId());
                                    deviceSN = uniDevice.getIp();
                                }
                            }
                        } else {
                            String lanDeviceNo = String.valueOf(uniChannel.getdId());
                            if (TextUtils.isEmpty(lanDeviceNo)) {
                                uniDevice = null;
                            } else {
                                uniDevice = deviceHashMap.get(lanDeviceNo);
                                if (uniDevice != null) {
                                    deviceID = String.valueOf(uniDevice.getId());
                                    deviceSN = uniDevice.getIp();
                                }
                            }
                        }
                    }
                }

            }   else if (channel >= 1000000) {
                // Cloud channel: the Device comes from deviceHashMap by SN when cached, and the
                // DeviceEntity is then taken from its cloud record. Otherwise both are read from
                // the DAO with the real password and cached for later channels of the same device.
                ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity entity = channelDao.getChannelEntityById(channel - 1000000);
                if (entity != null) {
                    uniChannel = entity.toChannel();
                    uniDevice = deviceHashMap.get(entity.getDeviceSN());
                    DeviceEntity deviceEntity;
                    String cloudPwd = null;
                    if (uniDevice != null) {
                        deviceEntity = uniDevice.getCloudDevice();
                        cloudPwd = uniDevice.getPassWord();
                    } else {
                        DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                        deviceEntity = dao.getDeviceBySN(entity.getDeviceSN());
                        cloudPwd = deviceEntity.getRealPwd();
                        uniDevice = deviceEntity.toDevice();
                        uniDevice.setPassWord(cloudPwd);
                        deviceHashMap.put(deviceEntity.getSN(), uniDevice);
                    }

                    // isDeviceOnline uses the channel's online status for NVR devices and the
                    // device's isOnline flag for others; a null entity counts as online.
                    isOfflineDevice = !isDeviceOnline(deviceEntity, entity);
                    // PAAS-capable devices play over HTTP or RTSP; others use a direct p2p camera
                    // and get no can_reuse or can_opt_talk.
                    if (deviceEntity.isPaasSupport()) {//平台设备
                        boolean isRtsp = hasRealtimeAbility(deviceEntity);
                        canTalk = hasTalkAbility(deviceEntity);
                        // canReuse needs both a realtime ability (RTSV1 or RTSV2) and a talk
                        // ability (TSV1 or TSV2). It is stored as can_reuse and later decides
                        // whether a window talker may use subLink.
                        if (isRtsp && canTalk) {//平台设备，http音视频合一
                            canReuse = true;
                        } else {
                            canReuse = false;
                        }
                        boolean isMultiDevice = isMultiFlagDevice(deviceEntity);
                        String psk = MD5Helper.encryptPsk(entity.getDeviceSN());
                        LogUtil.d("hello", "channelEntity.getDeviceSN() -- " + entity.getDeviceSN());
                        // Same psk rule as in playback: SN by default, or the cloud-free password
                        // when encrypt mode is 1 and that password is non-empty.
                        if (deviceEntity.getEncryptMode() == 1 && !TextUtils.isEmpty(deviceEntity.getCloudFreePwd())) {
                            LogUtil.d("hello", "deviceEntity.getEncryptMode() -- " + deviceEntity.getEncryptMode());
                            psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                        }
                        // isRtsp true, meaning the realtime ability is present, selects the HTTP
                        // realtime camera. Without it the RTSP camera in the else branch is built.
                        if (isRtsp) {
                            HttpRTCamera httpRTCamera = null;
                            boolean isSubLink = false;
                            // With a play manager, the target window's handle key is used, or
                            // SN+channel number when the window has none, to ask whether an OK
                            // handle already exists. The answer is passed to the factory as
                            // isOptHandleOk.
                            if (management != null) {
                                String key = management.getHandleKey(customIndex);
                                if (TextUtils.isEmpty(key)) {
                                    key = buildHandleKey(deviceEntity.getSN(), entity.getNum());
                                }
                                isSubLink = management.isOptHandleOK(customIndex, key);
                            }

                            httpRTCamera = createHttpRtCamera(context, deviceEntity, entity, cloudPwd, psk, canReuse, isSubLink, requestId, isAddingChildCamera, deviceHashMap);
                            // Privacy mode is on only when the channel reports privacy on and
                            // either the device has CloseCamera or the channel supports privacy.
                            httpRTCamera.setPrivacyMode((deviceEntity.hasAbility("CloseCamera") ||
                                    entity.isSupportPrivacy()) && entity.isPrivacyOn());
                            httpRTCamera.setOffline(isOfflineDevice);
                            // Devices with the Dormant ability are not kept playing.
                            httpRTCamera.setKeepPlay(!deviceEntity.hasAbility("Dormant"));

                            HttpRTCameraParam httpRTCameraParam = httpRTCamera.getCameraParam();
                            // fillOpenUserInfo is called with isPlayback false, and with the whole
                            // channel list of this call.
                            if (httpRTCameraParam != null && isCloudLoginEnabled()) {
                                fillOpenUserInfo(deviceEntity, httpRTCameraParam.getHttpExtInfo(), channels, false);
                            }
                            if (httpRTCameraParam != null && httpRTCameraParam.getHttpExtInfo() != null) {
                                ProviderManager.getEventCollectionProvider().playStartEvent(requestId, httpRTCameraParam, customIndex,
                                        0, httpRTCameraParam.getHttpExtInfo().getDeviceSN(), channel,
                                        httpRTCameraParam.getHttpExtInfo().getChannelId(), "HTTP", playRequestTime);
                            }

                            // Multi-channel device: the first channel seen for an SN takes a
                            // window; a later channel of the same SN is merged into that window
                            // instead of taking its own.
                            if (isMultiDevice) {
                                List<ChannelEntity> chnEntities = channelDao.getChannelListBySN(deviceEntity.getSN());
                                Camera firstCamera = snToFirstCamera.get(entity.getDeviceSN());
                                if (firstCamera != null) {
                                    isSecondChannel = isSecondChannel(chnEntities, entity);
                                    isPrimaryChannel = !isSecondChannel;

                                    // When the current channel has a pan-tilt ability, its own
                                    // privacy state wins; otherwise the first camera's state is
                                    // kept. Both cameras then carry the same value.
                                    boolean isPrivacy = hasPtzAbility(entity) ?
                                            httpRTCamera.isPrivacyMode() :
                                            firstCamera.isPrivacyMode();
                                    firstCamera.setPrivacyMode(isPrivacy);
                                    // The first camera also takes the render flag of the newly
                                    // built camera; the RTSP branch does not copy it.
                                    firstCamera.setRenderPrivateData(httpRTCamera.getRenderPrivateData());
                                    httpRTCamera.setPrivacyMode(isPrivacy);
                                    // customIndex switches to the first camera's window, so the
                                    // attribute update below goes to that window's table.
                                    int position = cameras.indexOf(firstCamera);
                                    customIndex = winIdxs.get(position);
                                    // If the new channel is index 1 of the device's channel list,
                                    // it becomes the child. Otherwise it becomes the parent, the
                                    // first camera its child, and it replaces the first camera at
                                    // the same list position, which keeps cameras and winIdxs
                                    // aligned.
                                    if (isSecondChannel) {
                                        firstCamera.setChildCamera(httpRTCamera);
                                    } else {
                                        httpRTCamera.setChildCamera(firstCamera);
                                        cameras.set(position, httpRTCamera);
                                    }
                                    // With forced multi-channel play the double-camera mode picks
                                    // the layout. FIX_LENS and ROTATE_LENS use the normal cell
                                    // mode and show the child in single mode when the channel
                                    // lacks, or has, a pan-tilt ability respectively; other modes
                                    // split top and bottom. A null mode leaves the layout
                                    // unchanged.
                                    if (isForcePlayMultiChannels) {
                                        SyncPlayMode syncPlayMode = RouterProviders.getPlay().getDoubleCameraPlayMode("0");
                                        if (syncPlayMode != null) {
                                            if(syncPlayMode==SyncPlayMode.FIX_LENS) {
                                                firstCamera.setCellWindowMode(CellWindowMode.Normal);
                                                firstCamera.setShowChildCellInSingleMode(!hasPtzAbility(entity));
                                            }else if(syncPlayMode==SyncPlayMode.ROTATE_LENS){
                                                firstCamera.setCellWindowMode(CellWindowMode.Normal);
                                                firstCamera.setShowChildCellInSingleMode(hasPtzAbility(entity));
                                            }else{
                                                firstCamera.setCellWindowMode(CellWindowMode.TopBottom);
                                            }
                                        }
                                    }
                                } else {
                                    // First camera for this SN: it is remembered for later
                                    // channels and takes its own window.
                                    snToFirstCamera.put(entity.getDeviceSN(), httpRTCamera);
                                    cameras.add(httpRTCamera);
                                    winIdxs.add(customIndex);
                                }
                            } else {
                                cameras.add(httpRTCamera);
                                winIdxs.add(customIndex);
                            }
                            // The device's cell-window mode string is stored per camera for the
                            // windowModes list; toCellWindowMode turns it into ReversePicInPic,
                            // PicInPic or null.
                            cellWindowModeMap.put(httpRTCamera, toCellWindowMode(deviceEntity.getCellWindowMode()));

                        } else {//rtsp协议
                            RTSPRTCamera rtspRTCamera = null;
                            // The RTSP camera gets the same privacy, offline and Dormant rules and
                            // the same multi-channel joining as the HTTP camera above.
                            rtspRTCamera = createRtspRtCamera(context, deviceEntity, entity, cloudPwd, psk, requestId, deviceHashMap);
                            rtspRTCamera.setPrivacyMode((deviceEntity.hasAbility("CloseCamera") ||
                                    entity.isSupportPrivacy()) && entity.isPrivacyOn());
                            rtspRTCamera.setOffline(isOfflineDevice);
                            rtspRTCamera.setKeepPlay(!deviceEntity.hasAbility("Dormant"));
                            RTSPBaseCameraParam rtspRTCameraParam = rtspRTCamera.getCameraParam();
                            if (rtspRTCameraParam != null && isCloudLoginEnabled()) {
                                fillOpenUserInfo(deviceEntity, rtspRTCameraParam.getRtspExtInfo(), channels, false);
                            }
                            if (rtspRTCameraParam != null && rtspRTCameraParam.getRtspExtInfo() != null) {
                                ProviderManager.getEventCollectionProvider().playStartEvent(requestId, rtspRTCameraParam, customIndex,
                                        0, rtspRTCameraParam.getRtspExtInfo().getDeviceSN(), channel,
                                        rtspRTCameraParam.getRtspExtInfo().getChannelId(), "RTSP", playRequestTime);
                            }
                            cellWindowModeMap.put(rtspRTCamera, toCellWindowMode(deviceEntity.getCellWindowMode()));
                            if (isMultiDevice) {
                                List<ChannelEntity> chnEntities = channelDao.getChannelListBySN(deviceEntity.getSN());
                                Camera firstCamera = snToFirstCamera.get(entity.getDeviceSN());
                                if (firstCamera != null) {
                                    isSecondChannel = isSecondChannel(chnEntities, entity);
                                    isPrimaryChannel = !isSecondChannel;
                                    boolean isPrivacy = hasPtzAbility(entity) ?
                                            rtspRTCamera.isPrivacyMode() :
                                            firstCamera.isPrivacyMode();
                                    firstCamera.setPrivacyMode(isPrivacy);
                                    rtspRTCamera.setPrivacyMode(isPrivacy);
                                    int position = cameras.indexOf(firstCamera);
                                    customIndex = winIdxs.get(position);
                                    if (isSecondChannel) {
                                        firstCamera.setChildCamera(rtspRTCamera);
                                    } else {
                                        rtspRTCamera.setChildCamera(firstCamera);
                                        cameras.set(position, rtspRTCamera);
                                    }
                                    if (isForcePlayMultiChannels) {
                                        SyncPlayMode syncPlayMode = RouterProviders.getPlay().getDoubleCameraPlayMode("0");
                                        if (syncPlayMode != null) {
                                            if(syncPlayMode==SyncPlayMode.FIX_LENS){
                                                firstCamera.setCellWindowMode(CellWindowMode.Normal);
                                                firstCamera.setShowChildCellInSingleMode(!hasPtzAbility(entity));
                                            }else if(syncPlayMode==SyncPlayMode.ROTATE_LENS){
                                                firstCamera.setCellWindowMode(CellWindowMode.Normal);
                                                firstCamera.setShowChildCellInSingleMode(hasPtzAbility(entity));
                                            }else{
                                                firstCamera.setCellWindowMode(CellWindowMode.TopBottom);
                                            }
                                        }
                                    }
                                } else {
                                    snToFirstCamera.put(entity.getDeviceSN(), rtspRTCamera);
                                    cameras.add(rtspRTCamera);
                                    winIdxs.add(customIndex);
                                }
                            } else {
                                cameras.add(rtspRTCamera);
                                winIdxs.add(customIndex);
                            }
                        }
                        // Cloud attribute ids re-apply the 1000000 offset; device_sn is the device
                        // SN.
                        deviceID = String.valueOf(deviceEntity.getId() + 1000000);
                        deviceSN = deviceEntity.getSN();
                    } else {
                        //云设备，基于p2p协议
                        DirectRTCamera directRTCamera = createDirectRtCamera(context, deviceEntity, entity, cloudPwd, requestId, deviceHashMap);
                        // The play-start event is reported only when the camera has params, but
                        // the camera takes its own window either way.
                        DirectRTCameraParam param = (DirectRTCameraParam) directRTCamera.getCameraParam();
                        if (param != null) {
                            ProviderManager.getEventCollectionProvider().playStartEvent(requestId, param, customIndex,
                                    0, "0", channel, param.getChannelId(), "P2P",
                                    playRequestTime);
                        }
                        cameras.add(directRTCamera);
                        winIdxs.add(customIndex);
                        deviceID = String.valueOf(deviceEntity.getId() + 1000000);
                        deviceSN = deviceEntity.getSN();
                    }

                }
            } else {
                uniChannel = ChannelManager.instance().getChannelByID(channel);

                //局域网设备p2p协议
                DirectRTCamera directRTCamera = createDirectRtCameraForChannel(context, uniChannel, requestId, deviceHashMap);
                // A null camera, meaning the channel or its device is missing, adds nothing to
                // cameras or winIdxs; the window's attribute table is still created below.
                if (directRTCamera != null) {
                    DirectRTCameraParam cameraParam = (DirectRTCameraParam) directRTCamera.getCameraParam();
                    if (cameraParam != null) {
                        ProviderManager.getEventCollectionProvider().playStartEvent(requestId, cameraParam,
                                customIndex, 0, "0", channel, cameraParam.getChannelId(), "P2P",
                                playRequestTime);

                        // The attribute device is the one cached under the channel's local device
                        // id by createDirectRtCameraForChannel.
                        String lanDeviceNo = String.valueOf(uniChannel.getdId());
                        if (!TextUtils.isEmpty(lanDeviceNo)) {
                            uniDevice = deviceHashMap.get(lanDeviceNo);
                            if (uniDevice != null) {
                                deviceID = String.valueOf(uniDevice.getId());
                                deviceSN = uniDevice.getIp();
                            }
                        } else {
                            uniDevice = null;
                        }
                    }
                    cameras.add(directRTCamera);
                    winIdxs.add(customIndex);
                }

            }

            Hashtable<String, Object> entry = null;
            if (expandAttributes.containsKey(customIndex)) {//多窗口场景，一个窗口对应多个channel
                entry = expandAttributes.get(customIndex);
            }

            if (entry == null) {//第一次遍历到该窗口，entry-value为空
                entry = new Hashtable<>();
                expandAttributes.put(customIndex, entry);
            }

            if (isPrimaryChannel) {//后到的首路通道成为主路，原主路改为副路
                // Example for a device whose channel list is [A1, A2], requested as [A2, A1]: A2
                // first fills channel_id; when A1 arrives as primary, A2 moves to sub_channel_id
                // and SubChannelInfo, and A1 takes channel_id and channelInfo.
                entry.put("sub_channel_id", entry.get("channel_id"));
                entry.put("SubChannelInfo", entry.get("channelInfo"));
                entry.put("channel_id", channel);
                entry.put("channelInfo", uniChannel);
            } else if (isSecondChannel) {//该窗口可切换：1路的话放首位，2路的话，区分出主副路。
                entry.put("sub_channel_id", channel);
                if (null != uniChannel) {
                    entry.put("SubChannelInfo", uniChannel);
                }
            } else {
                entry.put("channel_id", channel);
                if (null != uniChannel) {
                    entry.put("channelInfo", uniChannel);
                }
            }

            // putIfAbsentCompat keeps the values written for the first channel of a window, so a
            // joined second channel does not replace device_id, device_sn, the request id or the
            // start time.
            CollectionExtensionKt.putIfAbsentCompat(entry, "device_id", deviceID);
            CollectionExtensionKt.putIfAbsentCompat(entry, "device_sn", deviceSN);
            CollectionExtensionKt.putIfAbsentCompat(entry, "can_reuse", canReuse);
            CollectionExtensionKt.putIfAbsentCompat(entry, "can_opt_talk", canTalk);
            CollectionExtensionKt.putIfAbsentCompat(entry, "deviceInfo", uniDevice);
            CollectionExtensionKt.putIfAbsentCompat(entry, "start_play_time", playRequestTime);
            CollectionExtensionKt.putIfAbsentCompat(entry, "play_request_id", requestId);
            CollectionExtensionKt.putIfAbsentCompat(entry, "is_offline_device", isOfflineDevice);
            // With windowIndex 0 and channels [A1, A2, B], where A2 joins A1, the next window
            // after A1's is skipped: B gets window 2, not 1.
            tempWinId++;
            // Device ids are collected once each, and addVKTasks queues one task per distinct id,
            // including "0" for channels whose device was not resolved.
            if (!deviceIDList.contains(deviceID))
                deviceIDList.add(deviceID);

        }

        addVKTasks(deviceIDList);

        snapshot.setCameras(cameras);
        snapshot.setWindowIds(winIdxs);
        // windowModes lines up with cameras; a camera with no stored mode, such as the direct
        // cameras, maps to null.
        snapshot.setWindowModes(CollectionsKt.map(cameras, (Function1<Camera, CellWindowMode>) cml -> getCellWindowModeOf(cellWindowModeMap, cml)));
        snapshot.setExpandAttributes(expandAttributes);

        return snapshot;
    }

    /**
     * Evaluated as (ZoomFocus and any of PT, PT1, PT2) or PTZ or PTZ1, because && binds tighter
     * than ||. hasCameraAbility answers true for direct, file and cloud cameras, so they pass too.
     */
    public static boolean hasZoomFocusAbility(Context context, Camera camera) {
        return hasCameraAbility(context, camera, "ZoomFocus") && (hasCameraAbility(context, camera, "PT")
                || hasCameraAbility(context,camera,"PT1")
                || hasCameraAbility(context,camera,"PT2"))
                || hasCameraAbility(context, camera, "PTZ")
                || hasCameraAbility(context,camera,"PTZ1");
    }

    /**
     * Places the i-th channel in windowIntIndexes[i]; the window index 0 passed here is replaced
     * by the list positions inside the builder.
     */
    public static PlaySnapshot buildIndexedPlayParams(Context context, List<Integer> windowIntIndexes, DMSSPlayManager management, List<Integer> channels) {
        return buildCameraSetForChannels(context, windowIntIndexes, 0, management, channels, false, false);
    }

    /**
     * Finds the Device for a channel, caching it in deviceHashMap, and returns its DDNS decision,
     * cached per Device ip field in ddnsConfigMap. The DDNS policy is used only for local channels
     * whose first stored DDNS config has a non-empty domain. Cloud channels and devices without
     * DDNS rows get a new result whose flag and config are left at their defaults.
     */
    private static DDNSConnectResult resolveDdnsResult(Context context, int channel, HashMap<String, Device> deviceHashMap, HashMap<String, DDNSConnectResult> ddnsConfigMap) {
        Device uniDevice = null;
        DDNSConnectResult ddnsConnectionResult = new DDNSConnectResult();
        String lanDeviceNo = "";
        boolean isChannelPolicy = false;
        if (channel >= 1000000) {
            ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            ChannelEntity entity = channelDao.getChannelEntityById(channel - 1000000);
            if (null != entity) {
                uniDevice = deviceHashMap.get(entity.getDeviceSN());
                if (uniDevice == null) {
                    DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    DeviceEntity deviceEntity = dao.getDeviceBySN(entity.getDeviceSN());
                    uniDevice = deviceEntity.toDevice();
                    uniDevice.setPassWord(deviceEntity.getRealPwd());
                    deviceHashMap.put(deviceEntity.getSN(), uniDevice);
                }
            }
        } else {
            Channel uniChannel = ChannelManager.instance().getChannelByID(channel);
            if (null != uniChannel) {
                lanDeviceNo = String.valueOf(uniChannel.getdId());
            }
            uniDevice = deviceHashMap.get(lanDeviceNo);
            if (uniDevice == null) {
                uniDevice = DeviceManager.instance().getDeviceByChannelID(channel);
                if (!TextUtils.isEmpty(lanDeviceNo))
                    deviceHashMap.put(lanDeviceNo, uniDevice);
            }
        }

        if (uniDevice != null) {
            // A device already decided in this call returns the cached result without another DDNS
            // query.
            if (ddnsConfigMap.get(uniDevice.getIp()) != null) {
                return ddnsConfigMap.get(uniDevice.getIp());
            }
            // Results are cached only when DDNS rows exist, so a device without them is queried
            // again for each of its channels.
            List<DDNSConfig> ddnsConfigList = DeviceManager.instance().queryDDNSConfigByDevice(uniDevice);
            if (null != ddnsConfigList && ddnsConfigList.size() > 0) {
                DDNSConfig ddnsConfig = ddnsConfigList.get(0);
                isChannelPolicy = TextUtils.isEmpty(ddnsConfig.getDomain()) || channel >= 1000000 ? false : true;
                ddnsConnectionResult.isUseDDNSPolicy = isChannelPolicy;
                ddnsConnectionResult.ddnsConfig = ddnsConfig;
                ddnsConfigMap.put(uniDevice.getIp(), ddnsConnectionResult);
            }
        }
        return ddnsConnectionResult;
    }

    /**
     * canReuse takes precedence and gives subLink; otherwise an OK handle gives mainLink and no
     * handle gives noShared. Callers pass the ordinal on, so the order of ShareOptLinkMode
     * matters.
     */
    private static int getShareLinkMode(DeviceEntity deviceEntity, boolean canReuse, boolean isOptHandleOk) {
        if (canReuse) {
            return ShareOptLinkMode.subLink.ordinal();
        } else {
            return (isOptHandleOk ? ShareOptLinkMode.mainLink : ShareOptLinkMode.noShared).ordinal();
        }
    }

    /**
     * Reads the Messages object under "Message" and the local channel id under "ChannelID", writes
     * the playback fields into the same bundle and returns it. If ChannelManager has no such
     * channel the bundle is returned unchanged. The time window matches buildPushEventBundle: 15
     * seconds before the alarm to getPushIntervalSeconds after.
     */
    public static Bundle buildAlarmPushBundle(Bundle bundle) {
        Messages alarmMsg = (Messages) bundle.getSerializable("Message");
        String deviceName = alarmMsg.getDeviceName();
        String alarmTime = alarmMsg.getAlarmTime();
        int channelId = bundle.getInt("ChannelID");
        Channel channel = ChannelManager.instance().getChannelByID(channelId);
        if (channel != null) {
            bundle.putInt("playbackType", -1);
            bundle.putInt("channelId", channelId);
            bundle.putInt("channelNum", channel.getNum());
            bundle.putString("channelName", channel.getName());
            bundle.putString("deviceName", deviceName);
            bundle.putBoolean("isAlarmBoxPushEvent", true);

            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date alarmDate = null;
            try {
                alarmDate = format.parse(alarmTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int playInterval = getPushIntervalSeconds();
            if (alarmDate != null) {
                Date startDate = TimeUtils.addDate(alarmDate, Calendar.SECOND, -15);
                Date endDate = TimeUtils.addDate(alarmDate, Calendar.SECOND, playInterval);
                Calendar startTime = TimeUtils.Date2Calendar(startDate);
                Calendar endTime = TimeUtils.Date2Calendar(endDate);

                bundle.putInt("year", startTime.get(Calendar.YEAR));
                bundle.putInt("month", startTime.get(Calendar.MONTH) + 1);
                bundle.putInt("day", startTime.get(Calendar.DAY_OF_MONTH));

                bundle.putInt("startHour", startTime.get(Calendar.HOUR_OF_DAY));
                bundle.putInt("startMinute", startTime.get(Calendar.MINUTE));
                bundle.putInt("startSecond", startTime.get(Calendar.SECOND));

                bundle.putInt("endHour", endTime.get(Calendar.HOUR_OF_DAY));
                bundle.putInt("endMinute", endTime.get(Calendar.MINUTE));
                bundle.putInt("endSecond", endTime.get(Calendar.SECOND));
            }
        }
        return bundle;
    }


    /**
     * Unknown counts fall back to four, so 2 or 0 give SpliteMode.four.
     */
    public static SpliteMode toSpliteMode(int splitCount) {
        SpliteMode splitMode = SpliteMode.four;
        switch (splitCount) {
            case 1:
                splitMode = SpliteMode.one;
                break;
            case 4:
                splitMode = SpliteMode.four;
                break;
            case 9:
                splitMode = SpliteMode.nine;
                break;
            case 16:
                splitMode = SpliteMode.sixteen;
                break;
        }

        return splitMode;
    }

    /**
     * Case-insensitive match to one of three spellings, returned in canonical form: "manual" gives
     * "Manual" and "DUSK TO DAWN" gives "Dusk to Dawn". Anything else, including null, is returned
     * unchanged.
     */
    public static String normalizeTriggerMode(String mode) {
        if ("Manual".equalsIgnoreCase(mode)) {
            return "Manual";
        }
        if ("Dusk to Dawn".equalsIgnoreCase(mode)) {
            return "Dusk to Dawn";
        }
        if ("Motion Activation".equalsIgnoreCase(mode)) {
            return "Motion Activation";
        }
        return mode;
    }

    /**
     * Cloud channels (id at or above 1000000) read the preview stream from their attached channel
     * entity, which must be present; local channels read their own field.
     */
    public static int getPreviewStream2(Channel channel) {
        if (channel.getId() >= 1000000) {
            return channel.getChannelEntity().getPreviewStream();
        } else {
            return channel.getPreviewStream();
        }
    }

    /**
     * Main channel of a window; same rules as getWindowChannelByIndex with sub 0.
     */
    public static Channel getWindowChannel(WindowInfo windowInfo) {
        return getWindowChannelByIndex(windowInfo, 0);
    }

    /**
     * Subtype 5 for devices with more than one channel or of device type 11; otherwise 0, which is
     * also the result for a null entity. Callers report subType == 5 in the talk start event.
     */
    private static int getTalkSubType(DeviceEntity deviceEntity) {
        int subType = 0;
        if (deviceEntity != null) {
            if (deviceEntity.getChannelCount() > 1)
                subType = 5;
            if (deviceEntity.getDeviceType() == 11) {
                subType = 5;
            }
        }
        LogUtil.i("V1.99.100", "PlayHelper getSubType subType: " + subType);
        return subType;
    }

    /**
     * Any non-zero sub picks the sub channel. For cloud device ids a channel is returned only when
     * an account login password is stored; the device id must be numeric or parseInt throws.
     */
    public static Channel getWindowChannelByIndex(WindowInfo windowInfo, int sub) {
        boolean isSub = sub != 0;
        if (Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
            if (TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {//本地登录
                return null;
            } else {

                return isSub ? windowInfo.getSubChannel() : windowInfo.getChannel();
            }
        }
        return isSub ? windowInfo.getSubChannel() : windowInfo.getChannel();
    }

    /**
     * Talker for a device id when no playing window is used. Platform-2 cloud devices get an RTSP
     * talker on channel 0; other cloud devices and local devices get a direct p2p talker. The
     * request id and start time go to preferences under talk_request_id and talk_start_time before
     * any return, including the null return for a missing cloud device.
     */
    public static BaseTalker createTalker(int deviceId, TalkMode talkMode, TalkType talkType,
            PlayModelApi playModelApi) {
        String playRequestId = ProviderManager.getEventCollectionProvider().getRequestId();
        long startPlayTime = System.currentTimeMillis();
        PreferencesHelper.getInstance(ProviderManager.getAppProvider().getAppContext()).set("talk_request_id", playRequestId);
        PreferencesHelper.getInstance(ProviderManager.getAppProvider().getAppContext()).set("talk_start_time", startPlayTime);
        Device uniDevice = null;
        int uniChannelNum = 0;
        if (deviceId >= 1000000) {

            DeviceEntity deviceEntity = playModelApi.getDeviceEntity(deviceId - 1000000);
            if (deviceEntity == null) {
                return null;
            }
            if (deviceEntity.getDevPlatform() == 2) {
                RTSPTalkerParam playSetParam = new RTSPTalkerParam();
                playSetParam.setEncrypt(true);
                // Device type 11 also sends the account's Base64 email as operator name and uses a
                // 20-second connection timeout.
                if (deviceEntity.getDeviceType() == 11) {
                    playSetParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                    playSetParam.setConnTimeout(20);
                }
                if (deviceEntity.isUseEncryptType3()) {
                    playSetParam.setEncryptType(3);
                }
                // Same psk rule as the camera builders: SN by default, or the cloud-free password
                // when encrypt mode is 1 and that password is non-empty.
                String psk = MD5Helper.encryptPsk(deviceEntity.getSN());
                if (deviceEntity.getEncryptMode() == 1 && deviceEntity.getCloudFreePwd() != null && !"".equals(deviceEntity.getCloudFreePwd())) {
                    psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                }
                playSetParam.setPsk(psk);
                RTSPExtInfo extInfo = new RTSPExtInfo();
                extInfo.setChannelId(0);
                extInfo.setForceMts(false);
                extInfo.setDeviceSN(deviceEntity.getSN());
                extInfo.setDeviceType(talkMode.name());
                int subType = getTalkSubType(deviceEntity);
                extInfo.setSubtype(subType);
                extInfo.setTalkType(talkType.name());
                if (isCloudLoginEnabled()) {
                    extInfo.fillUserInfo(deviceEntity);
                }
                playSetParam.setRtspExtInfo(extInfo);
                playSetParam.setPwd(deviceEntity.getRealPwd());
                playSetParam.setUserName(deviceEntity.getUserName());
                playSetParam.setRequestId(playRequestId);
                playSetParam.setTls(deviceEntity.isTlsEnable() == 1);

                ProviderManager.getEventCollectionProvider().talkStartEvent(playRequestId, playSetParam, "RTSP", startPlayTime, false,
                        talkMode.name(), talkType.name(), subType == 5);


                return new RTSPTalker(playSetParam);
            }
            uniDevice = deviceEntity.toDevice();
            // For cloud devices off platform 2, the stored password is decrypted with the account
            // login password before it goes into the talker.
            uniDevice.setPassWord(Easy4IpComponentApi.getInstance().decryptDevicePassword(ProviderManager.getAccountProvider().getLoginPassword(), uniDevice.getPassWord()));
        } else {
            // playModelApi.getDevice must return a device for local ids, since its fields are read
            // directly below.
            uniDevice = playModelApi.getDevice(deviceId);
        }

        DirectTalkerParam playSetParam = new DirectTalkerParam();
        playSetParam.setPwd(uniDevice.getPassWord());
        playSetParam.setUserName(uniDevice.getUserName());
        // Fixed audio setup: 8000 Hz sample rate, 16-bit depth, encode type 14 and pack type 0,
        // with auto-decide on. channelId is uniChannelNum, which stays 0 in this method.
        playSetParam.setSampleRate(8000);
        playSetParam.setSampleDepth(16);
        playSetParam.setEncodeType(14);
        playSetParam.setPackType(0);
        // Channel talk is requested only for TalkMode.channel.
        playSetParam.setTalkWithChannel(talkMode.equals(TalkMode.channel));
        playSetParam.setAutoDecideParam(true);
        playSetParam.setChannelId(uniChannelNum);
        com.mm.android.playmodule.talker.LoginExtInfo cameraLoginExtInfo = new com.mm.android.playmodule.talker.LoginExtInfo();
        int currentDeviceType = LoginDevType.dahua_p2p.ordinal();
        String deviceIp = "";
        int p2PPort = LoginModule.DEFAULT_DEV_PORT;
        String sPort = uniDevice.getPort();
        if (!TextUtils.isEmpty(sPort)) {
            p2PPort = Integer.parseInt(sPort);
            if (p2PPort == 0)
                p2PPort = LoginModule.DEFAULT_DEV_PORT;
        }

        String loginSn = uniDevice.getIp();
        if (LoginModule.instance().isIPType(uniDevice)) {
            currentDeviceType = LoginDevType.ip.ordinal();
            loginSn = String.valueOf(uniDevice.getId());
            deviceIp = uniDevice.getIp();
        }
        int loginMode = DeviceLoginModeCache.newInstance().get(uniDevice.getId());
        LogHelper.d("loginopt", "PlayHelper, TK, tag two, deviceID:" + uniDevice.getId() + ", mode:" + loginMode, null);
        setP2pServerType2(uniDevice, cameraLoginExtInfo);
        cameraLoginExtInfo.setLoginType(loginMode);
        cameraLoginExtInfo.setDeviceType(currentDeviceType);
        cameraLoginExtInfo.setIP(deviceIp);
        cameraLoginExtInfo.setDeviceSN(loginSn);
        cameraLoginExtInfo.setPort(p2PPort);
        cameraLoginExtInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(uniDevice.getId())));
        playSetParam.setLoginExtInfo(cameraLoginExtInfo);
        playSetParam.setRequestId(playRequestId);

        ProviderManager.getEventCollectionProvider().talkStartEvent(playRequestId, playSetParam, "P2P", startPlayTime, false,
                talkMode.name(), talkType.name(), uniDevice.getChannelCount() > 1);

        return new DirectTalker(playSetParam);
    }

    public enum TalkMode {device, channel}

    public enum TalkType {talk, call}

    /**
     * Null for a null window, or for a cloud device id when no login password is stored; otherwise
     * the Device saved under the window's deviceInfo attribute.
     */
    public static Device getWindowDevice(WindowInfo windowInfo) {
        if (windowInfo == null) return null;
        if (Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
            if (TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {//本地登录
                return null;
            } else {
                Device device = windowInfo.getDevice();
                return device;
            }
        } else {
            return windowInfo.getDevice();
        }
    }

    /**
     * Talker built from the camera already playing in a window, reusing its credentials, psk and
     * channel. RTSP or HTTP realtime cameras give an HTTP talker when the device is on platform 2
     * and the window allows talk, and an RTSP talker otherwise. Direct realtime cameras give a p2p
     * talker that reuses the camera's login handle; any other camera type gives null.
     */
    public static BaseTalker createWindowTalker(Context context, WindowInfo windowInfo, TalkMode talkMode,
            TalkType talkType, boolean canReuse) {
        BaseTalker talker = null;

        Camera camera = windowInfo.getPlayerWindowInfo().getCamera(); //从该camera补全信息
        String playRequestId = ProviderManager.getEventCollectionProvider().getRequestId();
        long startPlayTime = System.currentTimeMillis();
        PreferencesHelper.getInstance(context).set("talk_request_id", playRequestId);
        PreferencesHelper.getInstance(context).set("talk_start_time", startPlayTime);
        if (camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera) {
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            // deviceEntity may be null here; the null-checked branches below then fall back to
            // defaults, and the HTTP branch is not taken.
            DeviceEntity deviceEntity = dao.getDeviceBySN(windowInfo.getDeviceSn());
            int channelNum = 0;
            String deviceSN = "";
            String pwd = "";
            String userName = "";
            String psk = "";
            if (camera instanceof RTSPRTCamera) {
                channelNum = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getChannelId();
                deviceSN = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
                userName = ((RTSPRTCamera) camera).getCameraParam().getUserName();
                pwd = ((RTSPRTCamera) camera).getCameraParam().getPwd();
                psk = ((RTSPRTCamera) camera).getCameraParam().getPsk();
            } else {
                channelNum = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getChannelId();
                deviceSN = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
                userName = ((HttpRTCamera) camera).getCameraParam().getUserName();
                pwd = ((HttpRTCamera) camera).getCameraParam().getPwd();
                psk = ((HttpRTCamera) camera).getCameraParam().getPsk();
            }
            RTSPExtInfo extInfo = new RTSPExtInfo();
            // Device talk goes to channel 0; channel talk uses the camera's channel number.
            extInfo.setChannelId(talkMode == TalkMode.device ? 0 : channelNum);
            extInfo.setForceMts(false);
            int subType = getTalkSubType(deviceEntity);
            extInfo.setSubtype(subType);
            extInfo.setDeviceSN(deviceSN);
            extInfo.setDeviceType(talkMode.name());
            extInfo.setTalkType(talkType.name());
            if (isCloudLoginEnabled()) {
                extInfo.fillUserInfo(deviceEntity);
            }

            if (deviceEntity != null && deviceEntity.getDevPlatform() == 2 && windowInfo.isCanOptTalk()) {//平台设备，http方式
                DHHttpTalkerParam httpTalkerParam = new DHHttpTalkerParam();
                httpTalkerParam.setUserName(userName);
                httpTalkerParam.setPwd(pwd);
                httpTalkerParam.setPsk(psk);
                httpTalkerParam.setEncrypt(true);
                if (deviceEntity.getDeviceType() == 11) {
                    httpTalkerParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                    httpTalkerParam.setConnTimeout(20);
                }
                if (deviceEntity.isUseEncryptType3()) {
                    httpTalkerParam.setEncryptType(3);
                }
                // Share mode is noShared under the test plan option or for TSVO PAAS devices.
                // Otherwise the handle flag passed is canReuse ANDed with the window's flag, so
                // the result is subLink when canReuse is true and noShared when it is false.
                int shareLinkMode;
                if (TestOption.OPEN_PLAN_MODEL) {
                    shareLinkMode = ShareOptLinkMode.noShared.ordinal();
                } else if (isTsvoPaasDevice(deviceEntity)) {
                    shareLinkMode = ShareOptLinkMode.noShared.ordinal();
                } else {
                    shareLinkMode = getShareLinkMode(deviceEntity, canReuse, windowInfo.isCanReuse() && canReuse);
                }
                httpTalkerParam.setSharedLinkMode(shareLinkMode);
                // The handle key is the window's SN and channel number joined by "+", e.g. "SN+2",
                // the same format the live HTTP cameras use.
                httpTalkerParam.setHandleKey(buildHandleKey(windowInfo.getDeviceSn(), windowInfo.getChannelNum()));
                httpTalkerParam.setIsAuth(0);
                httpTalkerParam.setTls(false);
                httpTalkerParam.setHttpExtInfo(extInfo);
                httpTalkerParam.setRequestId(playRequestId);
                httpTalkerParam.setTls(deviceEntity.isTlsEnable() == 1);
                httpTalkerParam.setbWriteData(false);
                httpTalkerParam.setCfgFilePath(SDCardUtil.getAudioConfigFilePath());

                ProviderManager.getEventCollectionProvider().talkStartEvent(playRequestId, httpTalkerParam, "HTTP",
                        startPlayTime, canReuse, talkMode.name(), talkType.name(), subType == 5);

                talker = new DHHttpTalker(httpTalkerParam);
            } else {//rtsp协议

                RTSPTalkerParam rtspTalkerParam = new RTSPTalkerParam();
                rtspTalkerParam.setEncrypt(true);
                if (deviceEntity != null && deviceEntity.getDeviceType() == 11) {
                    rtspTalkerParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                    rtspTalkerParam.setConnTimeout(20);
                }
                if (deviceEntity != null && deviceEntity.isUseEncryptType3()) {
                    rtspTalkerParam.setEncryptType(3);
                }
                rtspTalkerParam.setPsk(psk);
                rtspTalkerParam.setPwd(pwd);
                rtspTalkerParam.setUserName(userName);
                rtspTalkerParam.setRtspExtInfo(extInfo);
                rtspTalkerParam.setRequestId(playRequestId);
                rtspTalkerParam.setTls(deviceEntity != null && deviceEntity.isTlsEnable() == 1);
                rtspTalkerParam.setbWriteData(false);
                rtspTalkerParam.setCfgFilePath(SDCardUtil.getAudioConfigFilePath());

                ProviderManager.getEventCollectionProvider().talkStartEvent(playRequestId, rtspTalkerParam, "RTSP",
                        startPlayTime, canReuse, talkMode.name(), talkType.name(), subType == 5);

                talker = new RTSPTalker(rtspTalkerParam);

            }
        } else if (camera instanceof DirectRTCamera) {

            DirectTalkerParam playSetParam = new DirectTalkerParam();
            playSetParam.setPwd(((DirectRTCamera) camera).getCameraParam().getPwd());
            playSetParam.setUserName(((DirectRTCamera) camera).getCameraParam().getUserName());
            playSetParam.setSampleRate(8000);
            playSetParam.setSampleDepth(16);
            playSetParam.setEncodeType(14);
            playSetParam.setPackType(0);
            playSetParam.setTalkWithChannel(talkMode.equals(TalkMode.channel));
            playSetParam.setAutoDecideParam(true);
            // The login handle already held by the playing camera is handed to the talker along
            // with its channel id.
            playSetParam.setLoginHandle(((DirectRTCamera) camera).getCameraParam().getLoginHandle());

            playSetParam.setChannelId(((DirectRTCamera) camera).getCameraParam().getChannelId());

            com.mm.android.playmodule.talker.LoginExtInfo cameraLoginExtInfo = new com.mm.android.playmodule.talker.LoginExtInfo();

            // The device is read from DeviceManager by the window's device id and must exist; its
            // port, type and ids fill the login info as in the other p2p builders.
            Device device = DeviceManager.instance().getDeviceByID(Integer.parseInt(windowInfo.getDeviceId()));
            int currentDeviceType = LoginDevType.dahua_p2p.ordinal();
            String deviceIp = "";
            int p2PPort = LoginModule.DEFAULT_DEV_PORT;
            String sPort = device.getPort();
            if (!TextUtils.isEmpty(sPort)) {
                p2PPort = Integer.parseInt(sPort);
                if (p2PPort == 0)
                    p2PPort = LoginModule.DEFAULT_DEV_PORT;
            }
            String loginSn = device.getIp();
            if (LoginModule.instance().isIPType(device)) {
                currentDeviceType = LoginDevType.ip.ordinal();
                loginSn = String.valueOf(device.getId());
                deviceIp = device.getIp();
            }
            int loginMode = DeviceLoginModeCache.newInstance().get(device.getId());
            LogHelper.d("loginopt", "PlayHelper, TK, tag one, deviceID:" + device.getId() + ", mode:" + loginMode, null);
            setP2pServerType2(device, cameraLoginExtInfo);
            cameraLoginExtInfo.setLoginType(loginMode);
            cameraLoginExtInfo.setDeviceType(currentDeviceType);
            cameraLoginExtInfo.setIP(deviceIp);
            cameraLoginExtInfo.setDeviceSN(loginSn);
            cameraLoginExtInfo.setPort(p2PPort);
            cameraLoginExtInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(device.getId())));
            playSetParam.setLoginExtInfo(cameraLoginExtInfo);
            playSetParam.setRequestId(playRequestId);

            ProviderManager.getEventCollectionProvider().talkStartEvent(playRequestId, playSetParam, "P2P",
                    startPlayTime, canReuse, talkMode.name(), talkType.name(), device.getChannelCount() > 1);

            talker = new DirectTalker(playSetParam);
        }
        return talker;
    }


    /**
     * Rebuilds a WindowInfo from a player window; null, camera-less and EmptyCamera windows give
     * null. Attributes are read only when device_id is present, and can_reuse and can_opt_talk are
     * then unboxed directly, so a table with device_id must also hold both booleans, as the
     * builders here write them together.
     */
    public static WindowInfo toWindowInfo(PlayerWindowInfo bean) {
        if (bean == null || bean.getCamera() == null) {
            return null;
        } else if (bean.getCamera() instanceof EmptyCamera) {
            return null;
        }

        Camera camera = bean.getCamera(); //从该camera补全信息
        WindowInfo windowInfo = new WindowInfo();

        if ((bean.getExtandAttributeValue("device_id") != null)) {//构造window的额外信息
            windowInfo.setDeviceId(String.valueOf(bean.getExtandAttributeValue("device_id")));
            windowInfo.setChannelId(String.valueOf(bean.getExtandAttributeValue("channel_id")));
            if (bean.getExtandAttributeValue("sub_channel_id") != null) {
                windowInfo.setSubChannelId(String.valueOf(bean.getExtandAttributeValue("sub_channel_id")));
            }
            windowInfo.setCanReuse((Boolean) bean.getExtandAttributeValue("can_reuse"));
            windowInfo.setCanOptTalk((Boolean) bean.getExtandAttributeValue("can_opt_talk"));
            if (bean.getExtandAttributeValue("deviceInfo") != null) {
                windowInfo.setDevice((Device) bean.getExtandAttributeValue("deviceInfo"));
            }
            if (bean.getExtandAttributeValue("channelInfo") != null) {
                windowInfo.setChannel((Channel) bean.getExtandAttributeValue("channelInfo"));
            }
            if (bean.getExtandAttributeValue("SubChannelInfo") != null) {
                windowInfo.setSubChannel((Channel) bean.getExtandAttributeValue("SubChannelInfo"));
            }
            if (bean.getExtandAttributeValue("start_play_time") != null) {
                windowInfo.setStartPlayTime((Long) bean.getExtandAttributeValue("start_play_time"));
            }
            if (bean.getExtandAttributeValue("play_request_id") != null) {
                windowInfo.setPlayRequestId((String) bean.getExtandAttributeValue("play_request_id"));
            }
            if (bean.getExtandAttributeValue("is_offline_device") != null) {
                windowInfo.setOfflineDevice((Boolean) bean.getExtandAttributeValue("is_offline_device"));
            }
        }

        // The camera type decides where the channel number and SN come from: direct cameras take
        // the SN from the device_sn attribute, and stream cameras take it from their ext info. A
        // child camera, when present, supplies the sub channel number, except for direct playback
        // cameras.
        if ((camera instanceof DirectRTCamera) || (camera instanceof DirectPBCamera)) {
            windowInfo.setCameraType(WindowInfo.CameraType.direct);
            if (camera instanceof DirectRTCamera) {
                windowInfo.setChannelNum(((DirectRTCamera) camera).getCameraParam().getChannelId());
                if (camera.getChildCamera() != null) {
                    // The child of a direct realtime camera is cast to the same class, so joined
                    // cameras are expected to share a type.
                    windowInfo.setSubChannelNum(((DirectRTCamera) camera.getChildCamera()).getCameraParam().getChannelId());
                }
            } else {
                windowInfo.setChannelNum(((DirectPBCamera) camera).getCameraParam().getChannelId());
            }

            String currentDeviceSN = String.valueOf(bean.getExtandAttributeValue("device_sn"));
            windowInfo.setDeviceSn(currentDeviceSN);
        } else if ((camera instanceof RTSPRTCamera) || (camera instanceof RTSPPBCamera)) {
            windowInfo.setCameraType(WindowInfo.CameraType.rtsp);
            if (camera instanceof RTSPRTCamera) {
                windowInfo.setChannelNum(((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getChannelId());
                if (camera.getChildCamera() != null) {
                    windowInfo.setSubChannelNum(((RTSPRTCamera) camera.getChildCamera()).getCameraParam().getRtspExtInfo().getChannelId());
                }
                String currentDeviceSN = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
                windowInfo.setDeviceSn(currentDeviceSN);
            } else {
                windowInfo.setChannelNum(((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().getChannelId());
                if (camera.getChildCamera() != null) {
                    windowInfo.setSubChannelNum(((RTSPPBCamera) camera.getChildCamera()).getCameraParam().getRtspExtInfo().getChannelId());
                }
                String currentDeviceSN = ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
                windowInfo.setDeviceSn(currentDeviceSN);
            }
        } else if ((camera instanceof HttpRTCamera) || (camera instanceof HttpPBCamera)) {
            windowInfo.setCameraType(WindowInfo.CameraType.http);
            if (camera instanceof HttpRTCamera) {
                windowInfo.setChannelNum(((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getChannelId());
                if (camera.getChildCamera() != null) {
                    windowInfo.setSubChannelNum(((HttpRTCamera) camera.getChildCamera()).getCameraParam().getHttpExtInfo().getChannelId());
                }
                String currentDeviceSN = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
                windowInfo.setDeviceSn(currentDeviceSN);
            } else {
                windowInfo.setChannelNum(((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().getChannelId());
                if (camera.getChildCamera() != null) {
                    windowInfo.setSubChannelNum(((HttpPBCamera) camera.getChildCamera()).getCameraParam().getHttpExtInfo().getChannelId());
                }
                String currentDeviceSN = ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
                windowInfo.setDeviceSn(currentDeviceSN);
            }
        } else if (camera instanceof FileCamera) {
            // File cameras set only the type; channel number and SN come from nothing here.
            windowInfo.setCameraType(WindowInfo.CameraType.file);
        } else if (camera instanceof CloudPBCamera) {
            windowInfo.setCameraType(WindowInfo.CameraType.cloud);
            windowInfo.setChannelNum(((CloudPBCamera) camera).getCameraParam().getM3uExtInfo().getChannelId());
            if (camera.getChildCamera() != null) {
                windowInfo.setSubChannelNum(((CloudPBCamera) camera.getChildCamera()).getCameraParam().getM3uExtInfo().getChannelId());
            }
            String currentDeviceSN = ((CloudPBCamera) camera).getCameraParam().getM3uExtInfo().getDeviceSN();
            windowInfo.setDeviceSn(currentDeviceSN);
        }
        windowInfo.setPlayerWindowInfo(bean);
        return windowInfo;
    }

    /**
     * Ability lookup by the SN and channel stored in a stream camera's params: device ability data
     * first, then the channel row, then, for MultiFlag devices, the child camera. Any camera that
     * is not RTSP or HTTP, including null, returns true; a stream camera whose device row is
     * missing returns false.
     */
    @Deprecated
    public static boolean hasCameraAbility(Context context, Camera camera, String abilityStr) {
        boolean hasAbility = true;
        if (camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera || camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            String deviceSn = "";
            int channlNum = 0;
            String currentDeviceSN = "";
            if (camera instanceof RTSPRTCamera) {
                deviceSn = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
                channlNum = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getChannelId();
                currentDeviceSN = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
            } else if (camera instanceof HttpRTCamera) {
                deviceSn = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
                channlNum = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getChannelId();
                currentDeviceSN = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
            } else if (camera instanceof RTSPPBCamera) {
                deviceSn = ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
                channlNum = ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().getChannelId();
                currentDeviceSN = ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
            } else if (camera instanceof HttpPBCamera) {
                deviceSn = ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
                channlNum = ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().getChannelId();
                currentDeviceSN = ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
            }
            DeviceEntity deviceEntity = dao.getDeviceBySN(currentDeviceSN);
            if (deviceEntity != null) {
                if (deviceEntity.getAbility() != null && deviceEntity.hasAbility(abilityStr)) {
                    hasAbility = true;
                } else {
                    hasAbility = false;
                    ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(deviceSn, channlNum);
                    if (channelEntity != null && channelEntity.getAbility() != null && channelEntity.hasAbility(abilityStr)) {
                        hasAbility = true;
                    } else {
                        if (deviceEntity.hasAbility("MultiFlag")) {
                            if (camera.getChildCamera() != null) {
                                // The recursion descends one camera per level and stops at a
                                // camera without a child.
                                hasAbility = hasCameraAbility(context, camera.getChildCamera(), abilityStr);
                            }
                        }
                    }
                }
            } else {
                hasAbility = false;
            }
        }
        return hasAbility;
    }

    /**
     * Null entity or missing ability data gives false.
     */
    public static boolean isMultiFlagDevice(DeviceEntity deviceEntity) {
        if (deviceEntity != null && deviceEntity.getAbility() != null) {
            return deviceEntity.hasAbility("MultiFlag");
        }
        return false;
    }

    /**
     * Playback over HTTP needs PBSV1 or PBSV2; null entity or missing ability data gives false.
     */
    public static boolean hasPlaybackAbility(DeviceEntity deviceEntity) {
        if (deviceEntity != null && deviceEntity.getAbility() != null) {
            return deviceEntity.hasAbility("PBSV1") || deviceEntity.hasAbility("PBSV2");
        }
        return false;
    }

    /**
     * Any of nine pan-tilt names; since hasCameraAbility answers true for direct, file and cloud
     * cameras, they pass as well.
     */
    public static boolean hasAnyPtzAbility(Context context, Camera camera) {
        return hasCameraAbility(context, camera, "PTZ")
                || hasCameraAbility(context, camera, "PT")
                || hasCameraAbility(context, camera, "PT1")
                || hasCameraAbility(context, camera, "PT2")
                || hasCameraAbility(context, camera, "PTZS")
                || hasCameraAbility(context, camera, "PTZ1")
                || hasCameraAbility(context, camera, "PTZV1")
                || hasCameraAbility(context, camera, "PTZSV2")
                || hasCameraAbility(context, camera, "PTSV1");
    }

    /**
     * Realtime over HTTP needs RTSV1 or RTSV2; null entity or missing ability data gives false.
     */
    public static boolean hasRealtimeAbility(DeviceEntity deviceEntity) {
        if (deviceEntity != null && deviceEntity.getAbility() != null) {
            return deviceEntity.hasAbility("RTSV1") || deviceEntity.hasAbility("RTSV2");
        }
        return false;
    }

    /**
     * True for SearchLight alone, or for WhiteLight together with Siren; a device with only a
     * siren gives false.
     */
    public static boolean hasLightAlarmAbility(DeviceEntity deviceEntity) {
        boolean hasLight = false, hasWhiteLight = false, hasSiren = false;
        if (deviceEntity != null && deviceEntity.getAbility() != null) {
            hasLight = deviceEntity.getAbility().contains("SearchLight");
            hasWhiteLight = deviceEntity.getAbility().contains("WhiteLight");
            hasSiren = deviceEntity.getAbility().contains("Siren");
        }
        return hasWhiteLight && hasSiren || hasLight;
    }

    /**
     * Any light or siren at device or channel level, including the channel-prefixed names, counts.
     */
    public static boolean hasLightOrSirenAbility(Context context, Camera camera) {
        boolean hasLight = hasCameraAbility(context, camera, "SearchLight");
        boolean hasWhiteLight = hasCameraAbility(context, camera, "WhiteLight") || hasCameraAbility(context, camera, "ChnWhiteLight");
        boolean hasSiren = hasCameraAbility(context, camera, "Siren") || hasCameraAbility(context, camera, "ChnSiren");
        return hasLight || hasWhiteLight || hasSiren;
    }

    /**
     * Talk ability needs TSV1 or TSV2; null entity or missing ability data gives false.
     */
    public static boolean hasTalkAbility(DeviceEntity deviceEntity) {
        if (deviceEntity != null && deviceEntity.getAbility() != null) {
            return deviceEntity.hasAbility("TSV1") || deviceEntity.hasAbility("TSV2");
        }
        return false;
    }

    /**
     * True only when the device has TSVO and is a PAAS device; window talkers then use noShared.
     */
    public static boolean isTsvoPaasDevice(DeviceEntity deviceEntity) {
        if (deviceEntity != null && deviceEntity.getAbility() != null) {
            return deviceEntity.hasAbility("TSVO") && deviceEntity.isPaasDevice();
        }
        return false;
    }

    /**
     * Device types 18 and 39 get 30-second timeouts from the callers; null and every other type
     * get 10.
     */
    private static boolean isHighLatencyDevice(DeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return false;
        }
        if (deviceEntity.getDeviceType() == 18
                || deviceEntity.getDeviceType() == 39) {
            return true;
        }

        return false;
    }

    /**
     * A null device counts as online. NVR devices are online when there is no channel or the
     * channel's status is 0; others when isOnline equals "true", ignoring case.
     */
    public static boolean isDeviceOnline(DeviceEntity deviceEntity, ChannelEntity channelEntity) {
        if (deviceEntity == null) {
            return true;
        }
        if (deviceEntity.isNVRDevice()) {
            if (channelEntity == null) {
                return true;
            } else {
                return channelEntity.getOnlineStatus() == 0;
            }
        } else {
            return "true".equalsIgnoreCase(deviceEntity.getIsOnline());
        }
    }

    /**
     * Stream cameras find the device by the SN in their params; direct cameras find it at the
     * window's device id minus 1000000. A missing row, a null window and any other camera type
     * give false; the window must have player window info.
     */
    public static boolean isWindowDeviceOnline(WindowInfo windowInfo, Context context) {
        if (windowInfo == null) {
            return false;
        }
        Camera camera = windowInfo.getPlayerWindowInfo().getCamera(); //从该camera补全信息
        DeviceEntity deviceEntity = null;
        String deviceSN = "";
        if (camera != null && (camera instanceof RTSPRTCamera || camera instanceof RTSPPBCamera || camera instanceof HttpRTCamera || camera instanceof HttpPBCamera)) {
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            if (camera instanceof RTSPPBCamera) {
                deviceSN = ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
            } else if (camera instanceof RTSPRTCamera) {
                deviceSN = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
            } else if (camera instanceof HttpPBCamera) {
                deviceSN = ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
            } else if (camera instanceof HttpRTCamera) {
                deviceSN = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
            }
            deviceEntity = dao.getDeviceBySN(deviceSN);
            if (deviceEntity != null) {
                return "true".equalsIgnoreCase(deviceEntity.getIsOnline());

            } else {
                return false;
            }
        } else if (camera instanceof DirectRTCamera || camera instanceof DirectPBCamera) {
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            deviceEntity = dao.getDeviceById(Integer.parseInt(windowInfo.getDeviceId()) - 1000000);
            if (deviceEntity == null) {
                return false;
            } else {
                return "true".equalsIgnoreCase(deviceEntity.getIsOnline());
            }
        }
        return false;
    }

    /**
     * Device types 1, 2 and 3 count as recorders; null gives false.
     */
    public static boolean isRecorderDevice(Device device) {
        if (device != null && (device.getDeviceType() == 3
                || device.getDeviceType() == 2
                || device.getDeviceType() == 1)) {
            return true;
        }
        return false;
    }

    /**
     * Cloud devices whose platform is anything but 0 count as PAAS windows; local ids and missing
     * rows give false. The device id must be numeric.
     */
    public static boolean isPaasWindowDevice(WindowInfo windowInfo, Context context) {
        if (windowInfo == null) {
            return false;
        }
        int deviceID = Integer.parseInt(windowInfo.getDeviceId());
        if (deviceID >= 1000000) {//云设备
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity deviceEntity = dao.getDeviceById(deviceID - 1000000);
            if (deviceEntity != null && deviceEntity.getDevPlatform() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only devices coming from the cloud are judged, by their cloud record's isOnline flag;
     * everything else gives false.
     */
    public static boolean isWindowCloudOffline(WindowInfo windowInfo) {
        if (windowInfo == null) {
            return false;
        }
        Device device = windowInfo.getDevice();
        if (device != null && device.isFromCloud()) {
            return isOfflineDevice(device.getCloudDevice());
        }
        return false;
    }

    /**
     * A null entity is treated as online, matching isDeviceOnline; otherwise anything but "true"
     * (any case) is offline.
     */
    public static boolean isOfflineDevice(DeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return false;
        }
        return !"true".equalsIgnoreCase(deviceEntity.getIsOnline());
    }

    /**
     * Null or empty gives null, "ReversePicInPic" (exact case) gives ReversePicInPic, and any
     * other string gives PicInPic.
     */
    public static CellWindowMode toCellWindowMode(String mode) {
        if (mode == null || mode.isEmpty()) {
            return null;
        }
        if ("ReversePicInPic".equals(mode)) {
            return CellWindowMode.ReversePicInPic;
        } else {
            return CellWindowMode.PicInPic;
        }
    }

    /**
     * Cloud login counts as enabled only with a stored account login password and the current
     * platform 101.
     */
    public static boolean isCloudLoginEnabled() {
        return !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())
                && ProviderManager.getAppProvider().getCurrentPlatform() == 101;
    }

    /**
     * Decodes bounds first; a file BitmapFactory cannot read gives -1 sizes and null. Images over
     * 10 × 1024 × 1024 = 10,485,760 pixels are decoded at half width and height, so 4000 × 3000 =
     * 12,000,000 pixels uses a sample size of 2. On OutOfMemoryError a fresh half-size decode is
     * tried; other exceptions return null.
     */
    public static Bitmap loadSampledBitmap(String path) {
        if (path == null) return null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (options.outWidth == -1 || options.outHeight == -1) {
                return null;
            }
            long bytes = options.outWidth * options.outHeight;
            if (bytes > 1024 * 1024 * 10) {
                options.inSampleSize = 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError error) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The list must be non-empty; only the id of its first row is compared.
     */
    private static boolean isFirstChannelOf(int currentChannelId, List<ChannelEntity> channels) {
        return currentChannelId == channels.get(0).toChannel().getId();
    }

    /**
     * Plays a record list on one channel in window winIndex. The range runs from the first file's
     * start to the last file's end, and the first file's name, when present, becomes the file id.
     * Multi-channel joining is forced, with stream type 0, no media key, offset 0 and by-time off.
     * A null or empty list gives null.
     */
    @Nullable
    public static PlaySnapshot buildRecordPlayParams(Context context, int winIndex, int channelId, List<RecordFileInfoV1> recordInfos, boolean isAddingChildCamera) {
        if (recordInfos == null || recordInfos.isEmpty()) {
            return null;
        }
        NET_RECORDFILE_INFO first = recordInfos.get(0);
        NET_TIME startTime = first.starttime;
        NET_TIME endTime = recordInfos.get(recordInfos.size() - 1).endtime;
        int startSec = (int) TimeUtils.NetTimeToSecode(startTime);
        int endSec = (int) TimeUtils.NetTimeToSecode(endTime);
        List<Integer> deviceIds = new ArrayList<Integer>();
        deviceIds.add(channelId);
        return buildPBPlayParamsByChannelId(context, winIndex, deviceIds,
                true,
                startSec,
                endSec,
                first.filename == null ? null : new String(first.filename),
                first.nRecordFileType,
                0,
                "",
                0, false, recordInfos, isAddingChildCamera);
    }

    /**
     * Explicit-argument form of buildPBPlayParams: one playback camera per id in deviceIds, chosen
     * between HTTP, RTSP and p2p by the same rules and placed from winIndex upward. Cameras
     * autoplay only when record files were supplied. Dual-eye and VQS-resolution devices use
     * stream type 0 on HTTP and RTSP; RTSP also does for cloud zero channels, and it does not join
     * a second channel.
     */
    public static PlaySnapshot buildPBPlayParamsByChannelId(Context context, int winIndex, List<Integer> deviceIds,
            boolean isForcePlayMultiChannels, int startSec, int endSec, String fileName, int recordType,
            int streamType, String mediaFileKey, int offset, boolean isByTime, List<RecordFileInfoV1> recordFilesParam, boolean isAddingChildCamera) {
        // The media file key is logged as "******" when present, so its value does not reach the
        // log.
        LogHelper.i("pbopt", "PlayHelper.getPBPlayParmsByChannelId, " +
                String.format("winIndex:%d, startTime:%d, endTime:%d, " +
                                "fileName:%s, recordType:%d, streamType:%d, vk:%s",
                        winIndex, startSec, endSec, fileName, recordType,
                        streamType, TextUtils.isEmpty(mediaFileKey) ? "" : "******"), null);

        if (deviceIds == null || deviceIds.size() == 0) {
            return null;
        }
        PlaySnapshot snapshot = new PlaySnapshot();
        List<Camera> cameras = new ArrayList<>();
        HashMap<Integer, Hashtable<String, Object>> expandAttributes = new HashMap<>();
        int windowIdx = winIndex;
        for (int devIndex : deviceIds) {
            Channel uniChannel = null;
            Device uniDevice = null;

            Hashtable<String, Object> entry = new Hashtable<>();
            String deviceID = "0";
            String deviceSN = "0";
            if (devIndex >= 1000000) {
                ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity entity = channelDao.getChannelEntityById(devIndex - 1000000);
                if (entity != null) {
                    DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    DeviceEntity deviceEntity = dao.getDeviceBySN(entity.getDeviceSN());
                    uniDevice = deviceEntity.toDevice();
                    uniChannel = entity.toChannel();

                    String cloudPwd = deviceEntity.getRealPwd();
                    uniDevice.setPassWord(cloudPwd);

                    // Same psk rule as elsewhere: SN by default, or the cloud-free password when
                    // encrypt mode is 1 and that password is non-empty.
                    String psk = MD5Helper.encryptPsk(entity.getDeviceSN());
                    if (deviceEntity.getEncryptMode() == 1 && deviceEntity.getCloudFreePwd() != null && !"".equals(deviceEntity.getCloudFreePwd())) {
                        psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                    }
                    if (isDevPlatformTwo(deviceEntity) && hasPlaybackAbility(deviceEntity)) {//平台设备，http方式
                        HttpPBCameraParam playBackCameraParam = new HttpPBCameraParam();
                        playBackCameraParam.setHttpURL("");
                        playBackCameraParam.setEncrypt(true);
                        playBackCameraParam.setPsk(psk);
                        if (deviceEntity.isUseEncryptType3()) {
                            playBackCameraParam.setEncryptType(3);
                        }
                        playBackCameraParam.setOffsetTime(offset);
                        playBackCameraParam.setSpeed(1);
                        playBackCameraParam.setPwd(cloudPwd);
                        playBackCameraParam.setUserName(deviceEntity.getUserName());
                        playBackCameraParam.setSharedLinkMode(ShareOptLinkMode.noShared.ordinal());
                        playBackCameraParam.setIsAuth(0);
                        playBackCameraParam.setTls(deviceEntity.isTlsEnable() == 1);
                        HttpExtInfo extInfo = new HttpExtInfo();
                        extInfo.setDeviceSN(deviceEntity.getSN());
                        extInfo.setChannelId(entity.getNum());
                        // Dual-eye devices and VQS-resolution channels use stream type 0 whatever
                        // the caller asked for.
                        if (DeviceExtensionKt.isDualEye(uniDevice) || DeviceExtensionKt.isVQSWithResolution(uniDevice, uniChannel)) {
                            extInfo.setStreamType(0);
                        } else {
                            extInfo.setStreamType(streamType);
                        }
                        extInfo.setIsForceMts(false);
                        if (isHighLatencyDevice(deviceEntity)) {
                            extInfo.setApiTimeout(30);
                        } else {
                            extInfo.setApiTimeout(10);
                        }
                        extInfo.setUseRep(false);
                        // An empty file name means time-range playback from startSec to endSec;
                        // otherwise the name is sent as the file id.
                        if (TextUtils.isEmpty(fileName)) {//非事件录像，按时间回放
                            extInfo.setBeginTime(startSec);
                            extInfo.setEndTime(endSec);
                        } else {//按文件名称回放
                            extInfo.setFileId(fileName);
                        }
                        if (isCloudLoginEnabled()) {
                            fillOpenUserInfo(deviceEntity, extInfo, deviceIds, true);
                        }
                        extInfo.setSalt(deviceEntity.getSalt());
                        if (deviceEntity.getDetectionStatus() == 1) {
                            extInfo.setAssistStream(true);
                        }
                        playBackCameraParam.setHttpExtInfo(extInfo);
                        playBackCameraParam.setNeedBeginTime(startSec);
                        playBackCameraParam.setPlayBackByTime(false);
                        if (recordFilesParam != null && recordFilesParam.size() > 0) {
                            LogHelper.d("pbopt", "PlayHelper.getPBPlayParmsByChannelId, try to update time bar, new file count:" + recordFilesParam.size(), null);
                            for (RecordFileInfoV1 recordFileInfo : recordFilesParam) {
                                RecordFileInfo file = new RecordFileInfo();
                                file.ch = recordFileInfo.ch;
                                file.size = recordFileInfo.size;
                                file.driveNo = recordFileInfo.driveno;
                                file.startCluster = recordFileInfo.startcluster;
                                file.recordFileType = recordFileInfo.nRecordFileType;
                                file.importantReCId = recordFileInfo.bImportantRecID;
                                file.hint = recordFileInfo.bHint;
                                file.recType = recordFileInfo.bRecType;
                                file.fileName = new String(recordFileInfo.filename);
                                file.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                file.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                playBackCameraParam.addRecordFile(file);
                            }
                        }
                        Camera httpCamera = new HttpPBCamera(playBackCameraParam);
                        // Autoplay starts only when at least one record file was added to the
                        // params.
                        httpCamera.setAutoPlay(playBackCameraParam.getRecordFileList() != null && !playBackCameraParam.getRecordFileList().isEmpty());
                        httpCamera.setPlayCacheMode(playCacheMode);
                        httpCamera.setThrowP2PAuthErr(true);
                        httpCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, entity));
                        if (!isAddingChildCamera && isForcePlayMultiChannels && isMultiFlagDevice(deviceEntity)) {
                            List<ChannelEntity> channels = channelDao.getChannelListBySN(deviceEntity.getSN());
                            preloadChannels(channels);
                            ChannelEntity other = (ChannelEntity) CollectionsKt.firstOrNull(channels,
                                    (Function1<ChannelEntity, Boolean>) it -> isOtherHttpPbChannel(devIndex, it));
                            if (other != null) {
                                List<Integer> childChannelNums = new ArrayList<Integer>();
                                int newChannel = other.toChannel().getId();
                                childChannelNums.add(newChannel);
                                // The record files are copied to the other channel, and the nested
                                // build runs with forcing off and record type 0, so it returns one
                                // plain camera.
                                List<RecordFileInfoV1> records = DualEyeUtilKt.copyRecordFilesToChannel(recordFilesParam, newChannel);
                                PlaySnapshot snapshot1 = PlayHelper.buildPBPlayParamsByChannelId(context, winIndex, childChannelNums,
                                        false, startSec, endSec, fileName, 0, streamType, mediaFileKey, offset, isByTime, records, false);
                                if (snapshot1 != null && snapshot1.cameras != null && !snapshot1.cameras.isEmpty()) {
                                    Camera anotherSaleWithMe = snapshot1.cameras.get(0);
                                    // As in the query form, the camera of the device's first
                                    // listed channel becomes the parent and the other its child.
                                    if (isFirstChannelOf(devIndex, channels)) {
                                        httpCamera.setChildCamera(anotherSaleWithMe);
                                    } else {
                                        anotherSaleWithMe.setChildCamera(httpCamera);
                                        httpCamera = anotherSaleWithMe;
                                    }
                                }
                            }
                            // These writes come before the generic ones after the branches, which
                            // then set channel_id and channelInfo back to the requested channel.
                            // Only SubChannelInfo and sub_channel_id from list index 1 remain.
                            if (channels.get(0) != null) {
                                entry.put("channelInfo", channels.get(0).toChannel());
                                entry.put("channel_id", channels.get(0).toChannel().getId());
                            }
                            if (channels.get(1) != null) {
                                entry.put("SubChannelInfo", channels.get(1).toChannel());
                                entry.put("sub_channel_id", channels.get(1).toChannel().getId());
                            }
                        } else {
                            if (isAddingChildCamera) {
                                setNormalCellWindowMode(httpCamera);
                            }
                        }
                        cameras.add(httpCamera);
                    } else if (isDevPlatformTwo(deviceEntity)) {//rtsp协议
                        RTSPPBCameraParam playBackCameraParam = new RTSPPBCameraParam();
                        playBackCameraParam.setEncrypt(true);
                        if (deviceEntity.isUseEncryptType3()) {
                            playBackCameraParam.setEncryptType(3);
                        }
                        playBackCameraParam.setRtspURL("");
                        playBackCameraParam.setOffsetTime(offset);
                        playBackCameraParam.setSpeed(1);
                        playBackCameraParam.setPwd(cloudPwd);
                        playBackCameraParam.setUserName(deviceEntity.getUserName());
                        playBackCameraParam.setPsk(psk);
                        playBackCameraParam.setTls(deviceEntity.isTlsEnable() == 1);

                        RtspExtInfo extInfo = new RtspExtInfo();
                        extInfo.setChannelId(entity.getNum());
                        extInfo.setDeviceSN(entity.getDeviceSN());
                        extInfo.setForceMts(false);
                        if (isHighLatencyDevice(deviceEntity)) {
                            extInfo.setApiTimeout(30);
                        } else {
                            extInfo.setApiTimeout(10);
                        }
                        extInfo.setOpt(false);
                        //rtsp零通道特殊处理
                        if (entity.isCloudZeroChannel()) {
                            extInfo.setStreamType(0);
                        } else {
                            extInfo.setStreamType(streamType);
                        }

                        // This check runs after the zero-channel one, so dual-eye or
                        // VQS-resolution devices end with stream type 0 either way.
                        if (DeviceExtensionKt.isDualEye(uniDevice) || DeviceExtensionKt.isVQSWithResolution(uniDevice, uniChannel)) {
                            extInfo.setStreamType(0);
                        }
                        extInfo.setUseRep(false);
                        if (TextUtils.isEmpty(fileName)) {//非事件录像，按时间回放
                            extInfo.setBeginTime(startSec);
                            extInfo.setEndTime(endSec);
                        } else {//按id回放
                            extInfo.setFileId(fileName);
                        }
                        if (isCloudLoginEnabled()) {
                            fillOpenUserInfo(deviceEntity, extInfo, deviceIds, true);
                        }
                        if (deviceEntity.getDetectionStatus() == 1) {
                            extInfo.setAssistStream(true);
                        }
                        playBackCameraParam.setRtspExtInfo(extInfo);
                        playBackCameraParam.setNeedBeginTime(startSec);
                        playBackCameraParam.setPlayBackByTime(false);
                        if (recordFilesParam != null && recordFilesParam.size() > 0) {
                            for (RecordFileInfoV1 recordFileInfo : recordFilesParam) {
                                RecordFileInfo file = new RecordFileInfo();
                                file.ch = recordFileInfo.ch;
                                file.size = recordFileInfo.size;
                                file.driveNo = recordFileInfo.driveno;
                                file.startCluster = recordFileInfo.startcluster;
                                file.recordFileType = recordFileInfo.nRecordFileType;
                                file.importantReCId = recordFileInfo.bImportantRecID;
                                file.hint = recordFileInfo.bHint;
                                file.recType = recordFileInfo.bRecType;
                                file.fileName = new String(recordFileInfo.filename);
                                file.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                file.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                playBackCameraParam.addRecordFile(file);
                            }
                        }
                        Camera rtspCamera = new RTSPPBCamera(playBackCameraParam);
                        rtspCamera.setAutoPlay(playBackCameraParam.getRecordFileList() != null && !playBackCameraParam.getRecordFileList().isEmpty());
                        rtspCamera.setPlayCacheMode(playCacheMode);
                        rtspCamera.setThrowP2PAuthErr(true);
                        rtspCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, entity));
                        cameras.add(rtspCamera);
                    } else {//p2p协议
                        DirectPBCameraParam cameraParam = new DirectPBCameraParam();
                        cameraParam.setUserName(deviceEntity.getUserName());
                        cameraParam.setPwd(cloudPwd);
                        cameraParam.setChannelId(entity.getNum());
                        cameraParam.isPlayBackByTime = isByTime;
                        LoginExtInfo extInfo = new LoginExtInfo();
                        setP2pServerType2(uniDevice, extInfo);
                        extInfo.setDeviceType(LoginDevType.dahua_p2p.ordinal());
                        int p2PPort = LoginModule.DEFAULT_DEV_PORT;
                        String sPort = deviceEntity.getPort();
                        if (!TextUtils.isEmpty(sPort)) {
                            p2PPort = Integer.parseInt(sPort);
                            if (p2PPort == 0)
                                p2PPort = LoginModule.DEFAULT_DEV_PORT;
                        }
                        // The login-mode cache key is the device id plus 1000000, as in the query
                        // form.
                        int loginDeviceId = uniDevice.getId() + 1000000;
                        int loginMode = DeviceLoginModeCache.newInstance().get(loginDeviceId);
                        LogHelper.d("loginopt", "PlayHelper, PB, tag one, deviceID:" + loginDeviceId + ", mode:" + loginMode, null);
                        extInfo.setLoginType(loginMode);
                        extInfo.setPort(p2PPort);
                        extInfo.setIP("");
                        extInfo.setDeviceSN(deviceEntity.getSN());
                        if (isCloudLoginEnabled()) {
                            OpenUserInfo openUser = new OpenUserInfo();
                            if (ProviderManager.getAccountProvider().getUserInfo() != null) {
                                openUser.setToken(ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken());
                            }
                            extInfo.setOpenUserInfo(openUser);
                        }
                        cameraParam.setLoginExtInfo(extInfo);
                        cameraParam.setStreamType(streamType);
                        cameraParam.setStartTime(startSec);
                        cameraParam.setEndTime(endSec);
                        cameraParam.setRecordType(0);
                        // A non-empty media file key requests encryption and becomes the psk of
                        // the p2p camera.
                        if (!TextUtils.isEmpty(mediaFileKey)) {
                            cameraParam.setEncrypt(true);
                            cameraParam.setPsk(mediaFileKey);
                        }
                        if (recordFilesParam != null && !recordFilesParam.isEmpty()) {
                            for (RecordFileInfoV1 recordFileInfo : recordFilesParam) {
                                RecordFileInfo file = new RecordFileInfo();
                                file.ch = recordFileInfo.ch;
                                file.size = recordFileInfo.size;
                                file.driveNo = recordFileInfo.driveno;
                                file.startCluster = recordFileInfo.startcluster;
                                file.recordFileType = recordFileInfo.nRecordFileType;
                                file.importantReCId = recordFileInfo.bImportantRecID;
                                file.hint = recordFileInfo.bHint;
                                file.recType = recordFileInfo.bRecType;
                                file.fileName = new String(recordFileInfo.filename);
                                file.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                file.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                cameraParam.addRecordFile(file);
                            }
                        }
                        Camera directCamera = new DirectPBCamera(cameraParam);
                        directCamera.setAutoPlay(cameraParam.recordFileList != null && !cameraParam.recordFileList.isEmpty());
                        directCamera.setPlayCacheMode(playCacheMode);
                        directCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, entity));
                        if (!isAddingChildCamera && isForcePlayMultiChannels && isMultiFlagDevice(deviceEntity)) {
                            List<ChannelEntity> channels = channelDao.getChannelListBySN(deviceEntity.getSN());
                            preloadChannels(channels);
                            ChannelEntity other = (ChannelEntity) CollectionsKt.firstOrNull(channels,
                                    (Function1<ChannelEntity, Boolean>) it -> isOtherDirectPbChannel(devIndex, it));
                            if (other != null) {
                                List<Integer> childChannelNums = new ArrayList<Integer>();
                                int newChannel = other.toChannel().getId();
                                childChannelNums.add(newChannel);
                                List<RecordFileInfoV1> records = DualEyeUtilKt.copyRecordFilesToChannel(recordFilesParam, newChannel);
                                PlaySnapshot snapshot1 = PlayHelper.buildPBPlayParamsByChannelId(context, winIndex, childChannelNums,
                                        false, startSec, endSec, fileName, 0, streamType, mediaFileKey, offset, isByTime, records, false);
                                if (snapshot1 != null && snapshot1.cameras != null && !snapshot1.cameras.isEmpty()) {
                                    Camera anotherSaleWithMe = snapshot1.cameras.get(0);
                                    if (isFirstChannelOf(devIndex, channels)) {
                                        directCamera.setChildCamera(anotherSaleWithMe);
                                    } else {
                                        anotherSaleWithMe.setChildCamera(directCamera);
                                        directCamera = anotherSaleWithMe;
                                    }
                                }
                            }
                            if (channels.get(0) != null) {
                                entry.put("channelInfo", channels.get(0).toChannel());
                                entry.put("channel_id", channels.get(0).toChannel().getId());
                            }
                            if (channels.get(1) != null) {
                                entry.put("SubChannelInfo", channels.get(1).toChannel());
                                entry.put("sub_channel_id", channels.get(1).toChannel().getId());
                            }
                        } else {
                            if (isAddingChildCamera) {
                                setNormalCellWindowMode(directCamera);
                            }
                        }
                        cameras.add(directCamera);
                    }

                    deviceID = String.valueOf(deviceEntity.getId() + 1000000);
                    deviceSN = deviceEntity.getSN();

                }
            } else {
                // Local channel: as in the query form, a missing device skips the id and its
                // window index.
                uniChannel = ChannelManager.instance().getChannelByID(devIndex);

                uniDevice = DeviceManager.instance().getDeviceByChannelID(devIndex);
                if (uniDevice == null) {
                    continue;
                }
                DirectPBCameraParam cameraParam = new DirectPBCameraParam();
                cameraParam.setUserName(uniDevice.getUserName());
                cameraParam.setPwd(uniDevice.getPassWord());
                cameraParam.isPlayBackByTime = isByTime;
                cameraParam.setChannelId(null == uniChannel ? 0 : uniChannel.getNum());
                LoginExtInfo extInfo = new LoginExtInfo();
                setP2pServerType2(uniDevice, extInfo);
                int currentDeviceType = LoginDevType.dahua_p2p.ordinal();

                int p2PPort = LoginModule.DEFAULT_DEV_PORT;
                String sPort = uniDevice.getPort();
                if (!TextUtils.isEmpty(sPort)) {
                    p2PPort = Integer.parseInt(sPort);
                    if (p2PPort == 0)
                        p2PPort = LoginModule.DEFAULT_DEV_PORT;
                }

                String deviceIp = "";
                // The Device's ip field is the login SN for p2p devices; IP-type devices log in
                // with the device id as SN and the ip field as IP.
                String loginSn = uniDevice.getIp();
                if (LoginModule.instance().isIPType(uniDevice)) {
                    currentDeviceType = LoginDevType.ip.ordinal();
                    loginSn = String.valueOf(uniDevice.getId());
                    deviceIp = uniDevice.getIp();
                }
                int loginMode = DeviceLoginModeCache.newInstance().get(uniDevice.getId());
                LogHelper.d("loginopt", "PlayHelper, PB, tag two, deviceID:" + uniDevice.getId() + ", mode:" + loginMode, null);
                extInfo.setLoginType(loginMode);
                extInfo.setDeviceType(currentDeviceType);
                extInfo.setIP(deviceIp);
                extInfo.setDeviceSN(loginSn);
                extInfo.setPort(p2PPort);
                extInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(uniDevice.getId())));
                cameraParam.setLoginExtInfo(extInfo);
                cameraParam.setStreamType(streamType);
                cameraParam.setStartTime(startSec);
                cameraParam.setEndTime(endSec);
                cameraParam.setRecordType(0);
                if (!TextUtils.isEmpty(mediaFileKey)) {
                    cameraParam.setEncrypt(true);
                    cameraParam.setPsk(mediaFileKey);
                }
                cameraParam.setNeedBeginTime(startSec);//set录像开始时间
                cameraParam.setPlayBackByTime(false);
                if (recordFilesParam != null && !recordFilesParam.isEmpty()) {
                    for (RecordFileInfoV1 recordFileInfo : recordFilesParam) {
                        RecordFileInfo file = new RecordFileInfo();
                        file.ch = recordFileInfo.ch;
                        file.size = recordFileInfo.size;
                        file.driveNo = recordFileInfo.driveno;
                        file.startCluster = recordFileInfo.startcluster;
                        file.recordFileType = recordFileInfo.nRecordFileType;
                        file.importantReCId = recordFileInfo.bImportantRecID;
                        file.hint = recordFileInfo.bHint;
                        file.recType = recordFileInfo.bRecType;
                        file.fileName = new String(recordFileInfo.filename);
                        file.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                        file.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                        cameraParam.addRecordFile(file);
                    }
                }

                Camera direactCamera = new DirectPBCamera(cameraParam);
                direactCamera.setPlayCacheMode(playCacheMode);
                direactCamera.setAutoPlay(cameraParam.recordFileList != null && !cameraParam.recordFileList.isEmpty());
                direactCamera.setRenderPrivateData(getDeviceRenderFlag(uniDevice, uniChannel));
                cameras.add(direactCamera);

                deviceID = String.valueOf(uniDevice.getId());
                deviceSN = uniDevice.getIp();
            }

            // The requested id is written as channel_id for every window, including dual windows.
            entry.put("channel_id", devIndex);
            if (null != uniChannel) {
                entry.put("channelInfo", uniChannel);
            }

            entry.put("device_id", deviceID);
            entry.put("device_sn", deviceSN);
            entry.put("can_reuse", false);
            entry.put("can_opt_talk", false);
            if (null != uniDevice) {
                entry.put("deviceInfo", uniDevice);
            }
            entry.put("is_offline_device", false);

            expandAttributes.put(windowIdx++, entry); //补入窗口index对应的额外属性
        }
        snapshot.setCameras(cameras);
        snapshot.setExpandAttributes(expandAttributes);
        return snapshot;
    }

    /**
     * True only for RTSP or HTTP cameras whose device row, found by the SN in their params, is on
     * platform 2; null cameras and other types give false.
     */
    public static boolean isPaasCamera(Camera camera, Context context) {
        if (camera == null) {
            return false;
        }
        String deviceSN = null;
        if ((camera instanceof RTSPRTCamera) || (camera instanceof RTSPPBCamera) || (camera instanceof HttpRTCamera) || (camera instanceof HttpPBCamera)) {
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));

            if (camera instanceof RTSPPBCamera) {
                deviceSN = ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
            } else if (camera instanceof RTSPRTCamera) {
                deviceSN = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
            } else if (camera instanceof HttpPBCamera) {
                deviceSN = ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
            } else if (camera instanceof HttpRTCamera) {
                deviceSN = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
            }

            DeviceEntity deviceEntity = dao.getDeviceBySN(deviceSN);
            if (deviceEntity != null && deviceEntity.getDevPlatform() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * The path is deleted only if it exists; nothing is reported to the caller.
     */
    public static void deleteLocalFile(String fileName) {
        LogUtil.d("V1.99.700", "deleteFile = " + fileName);
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Same test as isPaasCamera with the device row given by the caller instead of read from the
     * DAO.
     */
    public static boolean isPaasStreamCamera(Camera camera, DeviceEntity deviceEntity) {
        if (camera == null) {
            return false;
        }
        return ((camera instanceof RTSPRTCamera) || (camera instanceof RTSPPBCamera) || (camera instanceof HttpRTCamera) || (camera instanceof HttpPBCamera)) && deviceEntity != null && deviceEntity.getDevPlatform() == 2;
    }

    /**
     * Both null gives false. A missing device, or one with more than one channel, is judged by the
     * channel alone; a single-channel device accepts the ability at either level.
     */
    public static boolean hasChannelOrDeviceAbility(DeviceEntity deviceEntity, ChannelEntity channelEntity, String ability) {
        if (deviceEntity == null && channelEntity == null) {
            return false;
        }

        if (deviceEntity == null || deviceEntity.getChannelCount() > 1) {
            return channelEntity == null ? false : channelEntity.hasAbility(ability);
        } else {
            return deviceEntity.hasAbility(ability) || (channelEntity != null && channelEntity.hasAbility(ability));
        }
    }

    /**
     * True when the entity's id matches index 1 of the device's channel list; lists with fewer
     * than two rows give false.
     */
    private static boolean isSecondChannel(List<ChannelEntity> chnEntities, ChannelEntity entity) {
        if (chnEntities != null && chnEntities.size() > 1 && chnEntities.get(1).getId() == entity.getId()) {
            return true;
        }
        return false;
    }

    /**
     * One addVKTask call per id in the list, in list order.
     */
    private static void addVKTasks(List<String> deviceIDList) {
        for (String deviceID : deviceIDList) {
            ProviderManager.getDMSSMainProvider().addVKTask(deviceID);
        }
    }

    /**
     * 1 when the play router says private data should be rendered for the device SN and channel
     * number, else 0; a missing channel sends an empty channel string, and a null device gives 0
     * without asking.
     */
    private static int getRenderPrivateData(DeviceEntity deviceEntity, ChannelEntity entity) {
        if (deviceEntity == null) {
            return 0;
        }
        String channel = entity == null ? "" : String.valueOf(entity.getNum());
        boolean isRenderPrivateData = RouterProviders.getPlay().isRenderPrivateData(deviceEntity.getSN(), channel);
        return isRenderPrivateData ? 1 : 0;
    }

    /**
     * LC by default; PAAS when the Device has a cloud record marked as a PAAS device. Both
     * LoginExtInfo classes receive the value; any other object is left alone.
     */
    private static void setP2pServerType2(Device device, Object object) {
        int p2pServerType = P2PServerType.server_LC.value;
        if (null != device && null != device.getCloudDevice()) {
            p2pServerType = device.getCloudDevice().isPaasDevice() ? P2PServerType.server_PAAS.value : P2PServerType.server_LC.value;
        }
        if (object instanceof LoginExtInfo) {
            ((LoginExtInfo) object).setP2pServerType(p2pServerType);
        } else if (object instanceof com.mm.android.playmodule.talker.LoginExtInfo) {
            ((com.mm.android.playmodule.talker.LoginExtInfo) object).setP2pServerType(p2pServerType);
        }
    }

    /**
     * Same as getRenderPrivateData but keyed by the Device's ip field, for devices without a
     * DeviceEntity.
     */
    private static int getDeviceRenderFlag(Device device, Channel channel) {
        if (device == null) {
            return 0;
        }

        String channelStr = null == channel ? "" : String.valueOf(channel.getNum());

        boolean isRenderPrivateData = RouterProviders.getPlay().isRenderPrivateData(device.getIp(), channelStr);
        return isRenderPrivateData ? 1 : 0;
    }

    /**
     * Attaches an open-user block with the play token and source type to an RTSP or HTTP ext info,
     * plus the device's stream info JSON, opt false and the p2p server type (PAAS or LC). With a
     * null device only an empty open-user block is attached; other ext info types are left
     * untouched.
     */
    private static void fillOpenUserInfo(DeviceEntity deviceEntity, Object extInfo, List<Integer> channelList, boolean isPlayback) {
        int channelLimit = isPlayback ? 1 : 4;
        int channelCount = (channelList != null) ? channelList.size() : 0;
        OpenUserInfo openUser = new OpenUserInfo();
        if (deviceEntity != null) {
            openUser.setToken(Utils.getPlayToken(deviceEntity));
            openUser.setSourceType(deviceEntity.getSourceType());
            if (!TextUtils.isEmpty(deviceEntity.getStreamInfoJson())) {
                deviceEntity.isVTOType();
            }
            if (isPlayback && channelCount <= channelLimit) {
                deviceEntity.isVTOType();
            }
            if (extInfo instanceof RtspExtInfo) {
                ((RtspExtInfo) extInfo).setStreamInfoJson(deviceEntity.getStreamInfoJson());
                ((RtspExtInfo) extInfo).setOpt(false);
            } else if (extInfo instanceof HttpExtInfo) {
                ((HttpExtInfo) extInfo).setStreamInfoJson(deviceEntity.getStreamInfoJson());
                ((HttpExtInfo) extInfo).setOpt(false);
            }
        }

        if (extInfo instanceof RtspExtInfo) {
            ((RtspExtInfo) extInfo).setOpenUserInfo(openUser);
            if (deviceEntity != null) {
                ((RtspExtInfo) extInfo).setP2pServerType((deviceEntity.isPaasDevice() ? P2PServerType.server_PAAS : P2PServerType.server_LC).value);
            }
        } else if (extInfo instanceof HttpExtInfo) {
            ((HttpExtInfo) extInfo).setOpenUserInfo(openUser);
            if (deviceEntity != null) {
                ((HttpExtInfo) extInfo).setP2pServerType((deviceEntity.isPaasDevice() ? P2PServerType.server_PAAS : P2PServerType.server_LC).value);
            }
        }
    }

    /**
     * Only RTSP and HTTP realtime cameras are checked, by reading the device row for their SN;
     * every other camera and a missing row give false.
     */
    public static boolean isDeviceTypeOf(Context context, Camera carmera, int deviceType) {
        if ((carmera instanceof RTSPRTCamera) || carmera instanceof HttpRTCamera) {
            DeviceDao devDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity devEntity = devDao.getDeviceBySN((carmera instanceof RTSPRTCamera) ?
                    ((RTSPRTCamera) carmera).getCameraParam().getRtspExtInfo().getDeviceSN() :
                    ((HttpRTCamera) carmera).getCameraParam().getHttpExtInfo().getDeviceSN());
            if (devEntity != null) {
                return (devEntity.getDeviceType() == deviceType) ? true : false;
            }
        }
        return false;
    }

    /**
     * Direct realtime camera that logs in through a DDNS domain: the domain is sent as the login
     * IP and the Device's ip field as the login SN, with the DDNS flag from the result.
     * ddnsResult.ddnsConfig must be set, which resolveDdnsResult does whenever it turns the policy
     * on. Returns null when no device is found.
     */
    public static Camera buildDdnsCamera(Context context, int channel, @NonNull DDNSConnectResult ddnsResult, String requestId, @Nullable HashMap<String, Device> deviceHashMap) {
        Device uniDevice = null;
        String lanDeviceNo = "";
        Channel uniChannel = ChannelManager.instance().getChannelByID(channel);
        if (channel >= 1000000) {
            if (deviceHashMap != null) {
                // For cloud ids the Channel from ChannelManager must carry its channel entity,
                // whose SN is the cache key.
                uniDevice = deviceHashMap.get(uniChannel.getChannelEntity().getDeviceSN());
            }
            if (uniDevice == null) {
                ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity entity = channelDao.getChannelEntityById(channel - 1000000);
                DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                DeviceEntity deviceEntity = dao.getDeviceBySN(entity.getDeviceSN());
                uniDevice = deviceEntity.toDevice();
                uniDevice.setPassWord(deviceEntity.getRealPwd());
                if (deviceHashMap != null) {
                    deviceHashMap.put(deviceEntity.getSN(), uniDevice);
                }
            }
        } else {
            if (uniChannel != null) {
                lanDeviceNo = String.valueOf(uniChannel.getdId());
            }
            if (deviceHashMap != null) {
                uniDevice = deviceHashMap.get(lanDeviceNo);
            }
            if (uniDevice == null) {
                uniDevice = DeviceManager.instance().getDeviceByChannelID(channel);
                if (deviceHashMap != null && !TextUtils.isEmpty(lanDeviceNo)) {
                    deviceHashMap.put(lanDeviceNo, uniDevice);
                }
            }
        }

        if (uniDevice == null) {
            LogHelper.i("marlow", "play device is null", null);
            return null;
        }

        DirectRTCameraParam cameraParam = new DirectRTCameraParam();
        cameraParam.setUserName(uniDevice.getUserName());
        cameraParam.setPwd(uniDevice.getPassWord());
        LoginExtInfo cameraLoginExtInfo = new LoginExtInfo();
        setP2pServerType2(uniDevice, cameraLoginExtInfo);
        // IP-type devices use the ip login type, all others the p2p login type.
        int currentDeviceType = LoginModule.instance().isIPType(uniDevice) ? LoginDevType.ip.ordinal() : LoginDevType.dahua_p2p.ordinal();
        int p2PPort = LoginModule.DEFAULT_DEV_PORT;
        String sPort = uniDevice.getPort();
        if (!TextUtils.isEmpty(sPort)) {
            p2PPort = Integer.parseInt(sPort);
            if (p2PPort == 0)
                p2PPort = LoginModule.DEFAULT_DEV_PORT;
        }
        String loginSn = ddnsResult.ddnsConfig.getDomain();
        String deviceIp = uniDevice.getIp();
        int loginMode = DeviceLoginModeCache.newInstance().get(uniDevice.getId());
        cameraLoginExtInfo.setLoginType(loginMode);
        cameraLoginExtInfo.setDeviceType(currentDeviceType);
        cameraLoginExtInfo.setIP(loginSn);
        cameraLoginExtInfo.setDeviceSN(deviceIp);
        cameraLoginExtInfo.setPort(p2PPort);
        cameraLoginExtInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(uniDevice.getId())));
        cameraLoginExtInfo.setDDNS(ddnsResult.isUseDDNSPolicy);
        cameraParam.setLoginExtInfo(cameraLoginExtInfo);
        int iChannelID = 0;
        if (uniChannel != null) {
            // Negative channel numbers take a separate path. With preview number 4 the stream type
            // is 5 and the channel id (-num - 1) × 4; otherwise 8 and (-num - 1) × 16. So num -2
            // gives channel 4 or 16, and num -1 gives 0.
            if (uniChannel.getNum() < 0) {
                if (uniChannel.getPreviewNo() == 4) {
                    cameraParam.setStreamType(5);
                    iChannelID = (-uniChannel.getNum() - 1) * 4;
                } else {
                    cameraParam.setStreamType(8);
                    iChannelID = (-uniChannel.getNum() - 1) * 16;
                }
            } else {
                // Non-negative numbers use stream 1 when the preview stream plus 2 equals
                // streamTypeMain, else 0.
                cameraParam.setStreamType(PlayHelper.getPreviewStream2(uniChannel) + 2 == StreamTypeDispatcher.streamTypeMain ? 1 : 0);
                iChannelID = uniChannel.getNum();
            }
        } else {
            // Without a channel row the device's preview type decides the stream by the same rule,
            // and the channel id stays 0.
            cameraParam.setStreamType(uniDevice.getPreviewType() + 2 == StreamTypeDispatcher.streamTypeMain ? 1 : 0);
        }
        cameraParam.setChannelId(iChannelID);
        cameraParam.setRequestId(requestId);
        Camera directCamera = new DirectRTCamera(cameraParam);
        directCamera.setPlayCacheMode(playCacheMode);
        directCamera.setRenderPrivateData(getDeviceRenderFlag(uniDevice, uniChannel));
        return directCamera;
    }

    //设备是否是共享设备
    public static boolean isSharedWindowDevice(WindowInfo windowInfo, Context context) {
        // Shared means isShared == 1 on the device row. Stream and cloud playback cameras find it
        // by SN; direct cameras use the window's device id minus 1000000. A null window, a missing
        // row or any other camera type gives false.
        if (windowInfo == null) {
            return false;
        }

        Camera camera = windowInfo.getPlayerWindowInfo().getCamera(); //从该camera补全信息
        DeviceEntity deviceEntity = null;
        String deviceSN = "";
        if (camera != null && (camera instanceof RTSPRTCamera || camera instanceof RTSPPBCamera || camera instanceof HttpRTCamera || camera instanceof HttpPBCamera || camera instanceof CloudPBCamera)) {
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            if (camera instanceof RTSPPBCamera) {
                deviceSN = ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
            } else if (camera instanceof RTSPRTCamera) {
                deviceSN = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getDeviceSN();
            } else if (camera instanceof HttpPBCamera) {
                deviceSN = ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
            } else if (camera instanceof HttpRTCamera) {
                deviceSN = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getDeviceSN();
            } else if (camera instanceof CloudPBCamera) {
                deviceSN = ((CloudPBCamera) camera).getCameraParam().getM3uExtInfo().getDeviceSN();
            }
            deviceEntity = dao.getDeviceBySN(deviceSN);
            if (deviceEntity != null) {
                return deviceEntity.getIsShared() == 1;
            }
        } else if (camera instanceof DirectRTCamera || camera instanceof DirectPBCamera) {
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            deviceEntity = dao.getDeviceById(Integer.parseInt(windowInfo.getDeviceId()) - 1000000);
            if (deviceEntity != null) {
                return deviceEntity.getIsShared() == 1;
            }
        }
        return false;
    }

    /**
     * Direct p2p realtime camera for a cloud channel. The Device, used only for the p2p server
     * type, comes from deviceHashMap by channel SN, or from the entity when there is no map or SN.
     * Credentials are the entity's user name and the given password; the login-mode key is the
     * entity id plus 1000000. Stream is 1 when the preview stream equals streamTypeMain, else 0.
     */
    public static DirectRTCamera createDirectRtCamera(Context context, @NonNull DeviceEntity deviceEntity, @NonNull ChannelEntity channelEntity,
            String devicePwd, String requestId, @Nullable HashMap<String, Device> deviceHashMap) {
        Device uniDevice = null;
        Channel uniChannel = channelEntity.toChannel();
        String deviceSN = channelEntity.getDeviceSN();
        if (deviceHashMap == null || TextUtils.isEmpty(deviceSN)) {
            uniDevice = deviceEntity.toDevice();
        } else {
            uniDevice = deviceHashMap.get(deviceSN);
        }

        DirectRTCameraParam cameraParam = new DirectRTCameraParam();
        cameraParam.setChannelId(channelEntity.getNum());
        LoginExtInfo cameraLoginExtInfo = new LoginExtInfo();
        int currentDeviceType = LoginDevType.dahua_p2p.ordinal();
        String deviceIp = "";
        cameraLoginExtInfo.setDeviceType(currentDeviceType);
        cameraLoginExtInfo.setIP(deviceIp);

        // A miss in deviceHashMap leaves uniDevice null, and the p2p server type is then not set.
        if (uniDevice != null) {
            setP2pServerType2(uniDevice, cameraLoginExtInfo);
        }
        cameraParam.setUserName(deviceEntity.getUserName());
        cameraParam.setPwd(devicePwd);
        int p2PPort = LoginModule.DEFAULT_DEV_PORT;
        String sPort = deviceEntity.getPort();
        if (!TextUtils.isEmpty(sPort)) {
            p2PPort = Integer.parseInt(sPort);
            if (p2PPort == 0)
                p2PPort = LoginModule.DEFAULT_DEV_PORT;
        }
        long deviceID = deviceEntity.getId() + 1000000;
        int loginMode = DeviceLoginModeCache.newInstance().get(deviceID);
        LogHelper.d("loginopt", "PlayHelper, RT, tag one, deviceID:" + deviceID + ", mode:" + loginMode, null);
        cameraLoginExtInfo.setLoginType(loginMode);
        cameraLoginExtInfo.setPort(p2PPort);
        cameraLoginExtInfo.setDeviceSN(deviceEntity.getSN());
        cameraParam.setLoginExtInfo(cameraLoginExtInfo);
        cameraParam.setStreamType(PlayHelper.getPreviewStream2(uniChannel) == StreamTypeDispatcher.streamTypeMain ? 1 : 0);
        cameraParam.setRequestId(requestId);

        DirectRTCamera directCamera = new DirectRTCamera(cameraParam);
        directCamera.setPlayCacheMode(playCacheMode);
        directCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, channelEntity));
        return directCamera;
    }

    /**
     * True only for a cloud device of type 16 attached to the window.
     */
    public static boolean isSpecialCloudDevice(WindowInfo windowInfo) {
        return windowInfo != null &&
                windowInfo.getDevice() != null &&
                windowInfo.getDevice().getCloudDevice() != null &&
                windowInfo.getDevice().getCloudDevice().getDeviceType() == 16;
    }

    /**
     * HTTP realtime camera for a PAAS cloud channel, with isOptHandleOk given in
     * getShareLinkMode's canReuse position. An OK handle gives subLink; otherwise canReuse true
     * gives mainLink, and false gives noShared. The handle key is SN+channel number, with "+1"
     * appended for child cameras so their key differs from the parent's, e.g. "SN+0+1".
     */
    public static HttpRTCamera createHttpRtCamera(Context context, DeviceEntity deviceEntity,
            ChannelEntity channelEntity, String devicePwd, String manageToken,
            boolean canReuse, boolean isOptHandleOk, String requestId, boolean isAddingChildCamera, @Nullable HashMap<String, Device> deviceHashMap) {
        Channel uniChannel = channelEntity.toChannel();

        HttpRTCameraParam cameraParam = new HttpRTCameraParam();
        cameraParam.setUserName(deviceEntity.getUserName());
        cameraParam.setPwd(devicePwd);
        cameraParam.setPsk(manageToken);
        cameraParam.setEncrypt(true);
        if (deviceEntity.isUseEncryptType3()) {
            cameraParam.setEncryptType(3);
        }
        int shareLinkMode = getShareLinkMode(deviceEntity, isOptHandleOk, canReuse);
        cameraParam.setSharedLinkMode(shareLinkMode);
        cameraParam.setHandleKey(isAddingChildCamera ? buildHandleKey(deviceEntity.getSN(), channelEntity.getNum()) + "+1" : buildHandleKey(deviceEntity.getSN(), channelEntity.getNum()));
        cameraParam.setIsAuth(0);
        cameraParam.setTls(deviceEntity.isTlsEnable() == 1);

        HttpExtInfo extInfo = new HttpExtInfo();
        extInfo.setDeviceSN(deviceEntity.getSN());
        extInfo.setChannelId(channelEntity.getNum());
        // Track-follow on for the channel forces stream type 2. Otherwise cloud zero channels,
        // dual-eye devices and VQS-resolution channels use 0, and the rest use 1 when the preview
        // stream equals streamTypeMain, else 0.
        if ("on".equalsIgnoreCase(channelEntity.getTrackFollowStatus())) {
            extInfo.setStreamType(2);
        } else {
            if (channelEntity.isCloudZeroChannel() || DeviceEntityExtensionKt.isDualEye(deviceEntity) || DeviceExtensionKt.isVQSWithResolution(deviceEntity.toDevice(), uniChannel)) {
                extInfo.setStreamType(0);
            } else {
                extInfo.setStreamType(PlayHelper.getPreviewStream2(uniChannel) == StreamTypeDispatcher.streamTypeMain ? 1 : 0);
            }
        }
        extInfo.setUseRep(false);
        extInfo.setIsForceMts(false);
        // Type 18 and 39 devices get 30 seconds for both the API timeout here and the connection
        // timeout below; others get 10.
        if (isHighLatencyDevice(deviceEntity)) {
            extInfo.setApiTimeout(30);
        } else {
            extInfo.setApiTimeout(10);
        }
        extInfo.setSalt(deviceEntity.getSalt());
        if (deviceEntity.getDetectionStatus() == 1) {
            extInfo.setAssistStream(true);
        }
        cameraParam.setHttpExtInfo(extInfo);
        cameraParam.setRequestId(requestId);
        if (isHighLatencyDevice(deviceEntity)) {
            cameraParam.setConnTimeout(30);
        } else {
            cameraParam.setConnTimeout(10);
        }
        // When the play utility reports the device's ability data as enabled, the transport
        // protocol stored for that SN is applied.
        SMBPlayUtil smbPlayUtil = SMBPlayUtil.INSTANCE;
        if(smbPlayUtil.isAbilityEnabled(deviceEntity.getAbility())){
            cameraParam.setTransportProtocol(smbPlayUtil.getTransportProtocolData(deviceEntity.getSN()).getProtocol());
        }

        HttpRTCamera httpRTCamera = new HttpRTCamera(cameraParam);
        httpRTCamera.setPlayCacheMode(playCacheMode);
        httpRTCamera.setThrowP2PAuthErr(true);
        httpRTCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, channelEntity));
        return httpRTCamera;
    }

    /**
     * Cloud windows are zero windows when their main channel is a cloud zero channel. Local
     * windows qualify only with a direct realtime camera and a channel whose preview number is not
     * -1. Any exception, such as a null WindowInfo for an EmptyCamera or a non-numeric device id,
     * gives false.
     */
    public static boolean isCloudZeroWindow(PlayerWindowInfo bean) {
        if (bean == null || bean.getCamera() == null) {
            return false;
        } else {
            try {
                WindowInfo windowInfo = PlayHelper.toWindowInfo(bean);
                if (Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
                    Channel channel = PlayHelper.getWindowChannel(windowInfo);
                    return channel != null && channel.getChannelEntity() != null && channel.getChannelEntity().isCloudZeroChannel();
                } else {
                    if (!(bean.getCamera() instanceof DirectRTCamera))
                        return false;
                    Channel channel = PlayHelper.getWindowChannel(windowInfo);
                    return channel != null && channel.getPreviewNo() != -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Direct realtime camera for a local channel. The device comes from deviceHashMap by the
     * channel's local device id, falling back to DeviceManager and caching the result, or straight
     * from DeviceManager when no map is given. A null channel or a missing device gives null.
     */
    public static DirectRTCamera createDirectRtCameraForChannel(Context context,
            Channel uniChannel, String requestId, @Nullable HashMap<String, Device> deviceHashMap) {
        if (null != uniChannel) {
            String lanDeviceNo = String.valueOf(uniChannel.getdId());
            Device uniDevice = null;
            if (deviceHashMap == null) {
                uniDevice = DeviceManager.instance().getDeviceByChannelID(uniChannel.getId());
            } else {
                uniDevice = deviceHashMap.get(lanDeviceNo);
                if (uniDevice == null) {
                    uniDevice = DeviceManager.instance().getDeviceByChannelID(uniChannel.getId());
                    if (!TextUtils.isEmpty(lanDeviceNo) && deviceHashMap != null)
                        deviceHashMap.put(lanDeviceNo, uniDevice);
                }
            }
            if (uniDevice != null) {
                DirectRTCameraParam cameraParam = new DirectRTCameraParam();
                cameraParam.setUserName(uniDevice.getUserName());
                cameraParam.setPwd(uniDevice.getPassWord());
                LoginExtInfo cameraLoginExtInfo = new LoginExtInfo();
                setP2pServerType2(uniDevice, cameraLoginExtInfo);
                int currentDeviceType = LoginDevType.dahua_p2p.ordinal();
                int p2PPort = LoginModule.DEFAULT_DEV_PORT;
                String sPort = uniDevice.getPort();
                if (!TextUtils.isEmpty(sPort)) {
                    p2PPort = Integer.parseInt(sPort);
                    if (p2PPort == 0)
                        p2PPort = LoginModule.DEFAULT_DEV_PORT;
                }

                String deviceIp = "";
                String loginSn = uniDevice.getIp();
                if (LoginModule.instance().isIPType(uniDevice)) {
                    currentDeviceType = LoginDevType.ip.ordinal();
                    loginSn = String.valueOf(uniDevice.getId());
                    deviceIp = uniDevice.getIp();
                }
                int loginMode = DeviceLoginModeCache.newInstance().get(uniDevice.getId());
                LogHelper.d("loginopt", "PlayHelper, RT, tag two, deviceID:" + uniDevice.getId() + ", mode:" + loginMode, null);
                cameraLoginExtInfo.setLoginType(loginMode);
                cameraLoginExtInfo.setDeviceType(currentDeviceType);
                cameraLoginExtInfo.setIP(deviceIp);
                cameraLoginExtInfo.setDeviceSN(loginSn);
                cameraLoginExtInfo.setPort(p2PPort);
                cameraLoginExtInfo.setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(String.valueOf(uniDevice.getId())));
                cameraParam.setLoginExtInfo(cameraLoginExtInfo);

                int iChnNo = 0;
                // Negative channel numbers use stream 5 and channel (-num - 1) × 4 with preview
                // number 4, and otherwise stream 8 and (-num - 1) × 16. Non-negative numbers use
                // stream 1 when the preview stream plus 2 equals streamTypeMain.
                if (uniChannel.getNum() < 0) {
                    if (uniChannel.getPreviewNo() == 4) {
                        cameraParam.setStreamType(5);
                        iChnNo = (-uniChannel.getNum() - 1) * 4;
                    } else {
                        cameraParam.setStreamType(8);
                        iChnNo = (-uniChannel.getNum() - 1) * 16;
                    }
                } else {
                    cameraParam.setStreamType(PlayHelper.getPreviewStream2(uniChannel) + 2 == StreamTypeDispatcher.streamTypeMain ? 1 : 0);
                    iChnNo = uniChannel.getNum();
                }
                cameraParam.setChannelId(iChnNo);
                cameraParam.setRequestId(requestId);
                DirectRTCamera direactCamera = new DirectRTCamera(cameraParam);
                direactCamera.setPlayCacheMode(playCacheMode);
                direactCamera.setRenderPrivateData(getDeviceRenderFlag(uniDevice, uniChannel));
                return direactCamera;
            } else {
                LogHelper.i("marlow", "play device is null", null);
                return null;
            }
        } else {
            LogHelper.i("marlow", "play channel is null", null);
            return null;
        }
    }

    /**
     * Predicate for firstOrNull: true for any channel row whose id differs from the requested one.
     */
    private static Boolean isOtherHttpChannel(int channelId, ChannelEntity otherEntity) {
        return Boolean.valueOf(otherEntity.toChannel().getId() != channelId);
    }

    /**
     * RTSP realtime camera for a cloud channel. Unlike the HTTP factory, the track-follow check
     * reads the device's status rather than the channel's, there is no share mode or handle key,
     * and the cloud zero channel does not force stream 0.
     */
    public static RTSPRTCamera createRtspRtCamera(Context context, @NonNull DeviceEntity deviceEntity,
            @NonNull ChannelEntity channelEntity, String devicePwd, String manageToken, String requestId, @Nullable HashMap<String, Device> deviceHashMap) {
        Channel uniChannel = channelEntity.toChannel();

        RTSPRTCameraParam cameraParam = new RTSPRTCameraParam();
        cameraParam.setEncrypt(true);
        cameraParam.setPwd(devicePwd);
        if (deviceEntity.isUseEncryptType3()) {
            cameraParam.setEncryptType(3);
        }
        cameraParam.setUserName(deviceEntity.getUserName());
        cameraParam.setPsk(manageToken);
        cameraParam.setTls(deviceEntity.isTlsEnable() == 1);

        RtspExtInfo rtspExtInfo = new RtspExtInfo();
        rtspExtInfo.setChannelId(channelEntity.getNum());
        rtspExtInfo.setDeviceSN(channelEntity.getDeviceSN());
        rtspExtInfo.setForceMts(false);
        rtspExtInfo.setOpt(false);
        if (isHighLatencyDevice(deviceEntity)) {
            rtspExtInfo.setApiTimeout(30);
        } else {
            rtspExtInfo.setApiTimeout(10);
        }

        if ("on".equalsIgnoreCase(deviceEntity.getTrackFollowStatus())) {
            rtspExtInfo.setStreamType(2);
        } else {
            if (DeviceEntityExtensionKt.isDualEye(deviceEntity) || DeviceExtensionKt.isVQSWithResolution(deviceEntity.toDevice(), uniChannel)) {
                rtspExtInfo.setStreamType(0);
            } else {
                rtspExtInfo.setStreamType(PlayHelper.getPreviewStream2(uniChannel) == StreamTypeDispatcher.streamTypeMain ? 1 : 0);
            }
        }
        rtspExtInfo.setUseRep(false);
        if (deviceEntity.getDetectionStatus() == 1) {
            rtspExtInfo.setAssistStream(true);
        }
        cameraParam.setRtspExtInfo(rtspExtInfo);
        cameraParam.setRequestId(requestId);
        if (isHighLatencyDevice(deviceEntity)) {
            cameraParam.setConnTimeout(30);
        } else {
            cameraParam.setConnTimeout(10);
        }
        RTSPRTCamera rtspRTCamera = new RTSPRTCamera(cameraParam);

        rtspRTCamera.setPlayCacheMode(playCacheMode);
        rtspRTCamera.setThrowP2PAuthErr(true);
        rtspRTCamera.setRenderPrivateData(getRenderPrivateData(deviceEntity, channelEntity));
        return rtspRTCamera;
    }

    private static Boolean isOtherRtspChannel(int channelId, ChannelEntity otherEntity) {
        return Boolean.valueOf(otherEntity.toChannel().getId() != channelId);
    }

    /**
     * Windows that toWindowInfo rejects (no camera, EmptyCamera) are left out; a null or empty
     * input gives an empty list.
     */
    public static List<WindowInfo> toWindowInfoList(List<PlayerWindowInfo> cameraList) {
        List<WindowInfo> windows = new ArrayList<>();
        if (cameraList != null && cameraList.size() > 0) {
            for (PlayerWindowInfo cam : cameraList) {
                WindowInfo windowInfo = PlayHelper.toWindowInfo(cam);
                if (windowInfo == null) continue;
                windows.add(windowInfo);
            }
        }

        return windows;
    }

    private static Boolean isOtherDirectChannel(int channelId, ChannelEntity otherEntity) {
        return Boolean.valueOf(otherEntity.toChannel().getId() != channelId);
    }

    /**
     * Single cloud recording camera with no window ids or attribute tables. The record's channel
     * index and event type must be numeric strings, since both are parsed with Integer.parseInt.
     * The encrypt type is 3 only when the device row exists and uses it.
     */
    public static PlaySnapshot buildCloudPlayParams(Context context, RecordInfo recordInfo, String key, int speed) {
        PlaySnapshot snapshot = new PlaySnapshot();
        List<Camera> cameras = new ArrayList<>();

        CloudPBCameraParam cameraParam = new CloudPBCameraParam();
        cameraParam.setEncrypt(true);
        DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceEntity deviceEntity = dao.getDeviceBySN(recordInfo.getDeviceSnCode());
        if (deviceEntity != null && deviceEntity.isUseEncryptType3()) {
            cameraParam.setEncryptType(3);
        }
        cameraParam.setIProtoType(PlayConstants.MAX_WINDOW_COUNT);
        cameraParam.setStartTime(0);
        cameraParam.setTimeout(50);
        cameraParam.setPsk(key);
        cameraParam.setSpeed(speed);

        // Channel, SN, record id and type, region and cloud path all come from the RecordInfo; the
        // key becomes the psk.
        M3uExtInfo m3uExtInfo = new M3uExtInfo();
        m3uExtInfo.setChannelId(Integer.parseInt(recordInfo.getChannelIndex()));
        m3uExtInfo.setDeviceSN(recordInfo.getDeviceSnCode());
        m3uExtInfo.setRecordId(String.valueOf(recordInfo.getId()));
        m3uExtInfo.setRecordType(Integer.parseInt(recordInfo.getRecordEventType()));
        m3uExtInfo.setRegion(recordInfo.region);
        m3uExtInfo.setRecordPath(recordInfo.getCloudUrl());
        cameraParam.setM3uExtInfo(m3uExtInfo);

        Camera camera = new CloudPBCamera(cameraParam);
        camera.setRenderPrivateData(getRenderPrivateData(deviceEntity, null));
        cameras.add(camera);

        snapshot.setCameras(cameras);

        return snapshot;
    }

    private static Boolean isOtherHttpPbChannel(int devIndex, ChannelEntity otherEntity) {
        return Boolean.valueOf(otherEntity.toChannel().getId() != devIndex);
    }

    /**
     * Cover path under snapshot/cover/. The name is the account name (cloud only), encode of the
     * SN, the channel and a 1/0 cloud flag, e.g. "user_<encoded SN>_2_1.jpg.xxxx". An existing
     * .jpg is first renamed to .jpg.xxxx. For full screen with a header the name gets "_<header>"
     * before the extension, and an existing .jpg.xxxx is moved to that name.
     */
    public static String buildSnapshotPath(String deviceSn, int channelNo, boolean isCloud, boolean isFullScreenFlag, String snHerder) {
        String sdCardPath = SDCardUtil.getSDCardPath().getPath();
        sdCardPath = sdCardPath + File.separator + "snapshot" + "/cover/";

        String userName = isCloud ? ProviderManager.getAccountCustomProvider().getUsername(3) : "";
        String deviceUID = MD5Helper.encode(deviceSn) + "_" + channelNo + "_" + (isCloud ? 1 : 0);
        if (!TextUtils.isEmpty(userName))
            deviceUID = userName + "_" + deviceUID;

        File file = new File(sdCardPath + deviceUID + ".jpg");
        if (file.exists()) {
            file.renameTo(new File(sdCardPath + deviceUID + ".jpg.xxxx"));
        }

        String path = sdCardPath + deviceUID + ".jpg.xxxx"; //默认的路径，先起一个名字，全屏可能修改这个路径
        if (isFullScreenFlag && !TextUtils.isEmpty(snHerder)) {
            File oldEscapeFile = new File(path);
            if (oldEscapeFile.exists()) {//存在旧的文件，重命名
                path = sdCardPath + deviceUID + "_" + snHerder + ".jpg.xxxx";
                oldEscapeFile.renameTo(new File(path));
            } else {
                path = sdCardPath + deviceUID + "_" + snHerder + ".jpg.xxxx";
            }
        }
        return path;
    }

    private static Boolean isOtherDirectPbChannel(int devIndex, ChannelEntity otherEntity) {
        return Boolean.valueOf(otherEntity.toChannel().getId() != devIndex);
    }

    /**
     * Unencrypted local file camera with an empty psk and private-data rendering off; no window
     * ids or attribute tables are set.
     */
    public static PlaySnapshot buildFilePlayParams(String filePath, int fileType) {
        PlaySnapshot snapshot = new PlaySnapshot();
        List<Camera> cameras = new ArrayList<>();

        FileCameraParam cameraParam = new FileCameraParam();
        cameraParam.setFilePath(filePath);
        cameraParam.setFileType(fileType);
        cameraParam.setEncrypt(false);
        cameraParam.setPsk("");

        Camera camera = new FileCamera(cameraParam);
        camera.setRenderPrivateData(0);
        cameras.add(camera);

        snapshot.setCameras(cameras);
        return snapshot;
    }

    /**
     * Null when the camera has no entry in the map, which the builder relies on for direct
     * cameras.
     */
    private static CellWindowMode getCellWindowModeOf(Map cellWindowModeMap, Camera camera) {
        return (CellWindowMode) cellWindowModeMap.get(camera);
    }

    /**
     * Joins SN and channel number with "+": ("ABC", 3) gives "ABC+3".
     */
    public static String buildHandleKey(String devSN, int channelNum) {
        return devSN + "+" + channelNum;
    }

    /**
     * Callers pass ordinal() to the SDK params, so noShared is 0, mainLink 1 and subLink 2;
     * reordering the constants changes the values sent.
     */
    public enum ShareOptLinkMode {
        noShared, mainLink, subLink;
    }

    /**
     * A cloud device whose records are searched with no record type (-1): types 8 and 9, which the
     * record searches treat as type 5 does.
     */
    public static boolean isNoRecordTypeDevice(DeviceEntity deviceEntity) {
        return deviceEntity != null && (deviceEntity.getDeviceType() == 8 || deviceEntity.getDeviceType() == 9);
    }

    /**
     * The entity must be non-null; it is read directly.
     */
    public static boolean isDevPlatformTwo(DeviceEntity deviceEntity) {
        return deviceEntity.getDevPlatform() == 2;
    }

    /**
     * Talker for a cloud device found by SN when no window camera is used; local ids, a missing
     * row and devices off platform 2 give null. Devices with TSV1 or TSV2 get an HTTP talker with
     * noShared mode and handle key SN+channel; others get an RTSP talker. Credentials and psk come
     * from the device row.
     */
    public static BaseTalker createDeviceTalker(TalkMode talkMode, TalkType talkType, Context context, int deviceId,
            String currentDeviceSN, int currentChannelNum, PlayModelApi playModelApi) {
        BaseTalker talker = null;

        String playRequestId = ProviderManager.getEventCollectionProvider().getRequestId();
        long startPlayTime = System.currentTimeMillis();
        PreferencesHelper.getInstance(context).set("talk_request_id", playRequestId);
        PreferencesHelper.getInstance(context).set("talk_start_time", startPlayTime);
        if (deviceId >= 1000000) {//云设备
            DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity deviceEntity = dao.getDeviceBySN(currentDeviceSN);
            if (deviceEntity != null && deviceEntity.getDevPlatform() == 2) {
                RTSPExtInfo extInfo = new RTSPExtInfo();
                // Device talk uses channel 0, which also goes into the handle key, e.g. "SN+0".
                if (talkMode == TalkMode.device) {
                    currentChannelNum = 0;
                }
                extInfo.setChannelId(currentChannelNum);
                extInfo.setForceMts(false);
                int subType = getTalkSubType(deviceEntity);
                extInfo.setSubtype(subType);
                extInfo.setDeviceSN(currentDeviceSN);
                extInfo.setDeviceType(talkMode.name());
                extInfo.setTalkType(talkType.name());
                if (isCloudLoginEnabled()) {
                    extInfo.fillUserInfo(deviceEntity);
                }

                if (hasTalkAbility(deviceEntity)) {//http音视频合一

                    DHHttpTalkerParam httpTalkerParam = new DHHttpTalkerParam();
                    httpTalkerParam.setUserName(deviceEntity.getUserName());
                    httpTalkerParam.setPwd(deviceEntity.getRealPwd());
                    String psk = MD5Helper.encryptPsk(deviceEntity.getSN());
                    LogUtil.d("hello", "deviceEntity.getDeviceSN() -- " + deviceEntity.getSN());
                    if (deviceEntity.getEncryptMode() == 1 && !TextUtils.isEmpty(deviceEntity.getCloudFreePwd())) {
                        LogUtil.d("hello", "deviceEntity.getEncryptMode() -- " + deviceEntity.getEncryptMode());
                        psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                    }
                    httpTalkerParam.setPsk(psk);
                    httpTalkerParam.setEncrypt(true);
                    if (deviceEntity.getDeviceType() == 11) {
                        httpTalkerParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                        httpTalkerParam.setConnTimeout(20);
                    }
                    httpTalkerParam.setSharedLinkMode(ShareOptLinkMode.noShared.ordinal());
                    httpTalkerParam.setHandleKey(buildHandleKey(currentDeviceSN, currentChannelNum));
                    httpTalkerParam.setIsAuth(0);
                    httpTalkerParam.setTls(false);
                    httpTalkerParam.setHttpExtInfo(extInfo);
                    talker = new DHHttpTalker(httpTalkerParam);

                } else {//rtsp

                    RTSPTalkerParam rtspTalkerParam = new RTSPTalkerParam();
                    rtspTalkerParam.setEncrypt(true);
                    if (deviceEntity.getDeviceType() == 11) {
                        rtspTalkerParam.setOperatorName(ProviderManager.getAccountProvider().getBase64AccountEmail());
                        rtspTalkerParam.setConnTimeout(20);
                    }
                    if (deviceEntity.isUseEncryptType3()) {
                        rtspTalkerParam.setEncryptType(3);
                    }

                    rtspTalkerParam.setPwd(deviceEntity.getRealPwd());
                    rtspTalkerParam.setUserName(deviceEntity.getUserName());
                    String psk = MD5Helper.encryptPsk(deviceEntity.getSN());
                    LogUtil.d("hello", "deviceEntity.getDeviceSN() -- " + deviceEntity.getSN());
                    if (deviceEntity.getEncryptMode() == 1 && !TextUtils.isEmpty(deviceEntity.getCloudFreePwd())) {
                        LogUtil.d("hello", "deviceEntity.getEncryptMode() -- " + deviceEntity.getEncryptMode());
                        psk = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                    }
                    rtspTalkerParam.setPsk(psk);
                    rtspTalkerParam.setRtspExtInfo(extInfo);
                    rtspTalkerParam.setRequestId(playRequestId);
                    talker = new RTSPTalker(rtspTalkerParam);
                }
            }
        }
        return talker;
    }

    /**
     * Fires a bundle-less ActionEvent with the given name.
     */
    public static void postEvent(String eventName) {
        (new ActionEvent(eventName)).notifyEvent();
    }

    /**
     * Query-based playback with multi-channel joining forced on and no child-camera building.
     */
    public static PlaySnapshot getDefaultPBPlayParams(PlayRecordQuery query) {
        return PlayHelper.buildPBPlayParams(query, true, false);
    }

    /**
     * Same as postEvent but the bundle is attached to the event before it is fired.
     */
    public static void postEventWithBundle(String eventName, Bundle bundle) {
        ActionEvent event = new ActionEvent(eventName);
        event.setBundle(bundle);
        event.notifyEvent();
    }

}
