/*
 * Routes player events from DMSSPlayManager to the play view and presenter and turns status codes
 * into UI messages. The constructor registers a PlayerCallback with the manager. A stream start
 * request is handled at once; every other status is posted to a Handler, normalised by
 * resolvePlayStatus, and acted on (stop, replay, refresh, e-zoom, private-data rendering) before
 * dispatchPlayResult maps camera type plus code to an onFileSelected message type. The startTime
 * field links the start request to the later stream-played event. Per-window params kept in
 * playManager ("record_current_index", "winCell", "status_seek", "waiting_preview") let record
 * files be chained and a pending door preview be cleared.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.dhsdk.play.FishEyeComputeHelper;
import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.FileCamera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.PlayComponents;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment;
import com.mm.android.chb.playphone.preview.camera.MessagePlayBackAndPreviewFragmentV2;
import com.mm.android.chb.playphone.preview.camera.PreviewFragment;
import com.mm.android.chb.playphone.preview.door.DoorPreviewFragment;
import com.mm.android.chb.playphone.views.FloatPlayWindow;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.DHHelper;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.P2PLoginHelper;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.PlayEvent;
import com.fendarel.RouterProviders;
import com.ralrevel.play.customview.PlayerSnapshotAndRecordCustomView;
import com.squareup.picasso.Picasso;

import app.event3.ActionEvent;
import xi.PlaybackSegment;
import play.ui.PlayBaseView;
import resources.StringRes2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

/**
 * T is the view type and F the model type, both handed to PlayComponents. The viewRef, playManager
 * and presenter used throughout are inherited from that base, since this class does not declare
 * them.
 */
public class PlayDispatcher<T extends PlayBaseView, F extends PlayModelApi> extends PlayComponents<T, F> {

    private static final String TAG = "com.mm.android.chb.playmodule.dipatcher.d";

    /**
     * Wall-clock milliseconds stored on eStreamStartRequest and subtracted on eStreamPlayed to get
     * the upload cost time. It is a single field for every window, so the most recent start
     * request in any window is the one measured against.
     */
    private long startTime;

    private Map<Integer, Long> streamStartTimes = new ConcurrentHashMap<Integer, Long>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/DD HH:mm:ss");
    /**
     * Keyed as winIndex + ":" + subWinIndex, for example "2:1", holding (width, height). Entries
     * are written only for channels whose video play stream size is 1. They are never removed
     * here, so a key keeps its last stored size.
     */
    private final Map<String, Pair<Integer, Integer>> resolutions = new ConcurrentHashMap();//记录播放的流分辨率

    /**
     * The listener instance registered with the play manager in the constructor; all player
     * callbacks arrive through it.
     */
    PlayDispatcher.PlayerCallback playerCallback;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the dispatcher. Status handling and delayed tips run on that thread.
     */
    Handler handler;
    /**
     * May be null; onResolutionChanged checks it before passing on the new frame size.
     */
    private FishEyeComputeHelper fishEyeHelper;

    public PlayDispatcher(WeakReference<T> viewRef, F mModel, DMSSPlayManager playManager,
                          PlayWindowController PlayWindowGridController, BasePresenter3 mPresenter,
                          FishEyeComputeHelper fishEyeHelper) {
        super(viewRef, mModel, playManager, PlayWindowGridController, mPresenter);
        playManager.addMediaPlayListener(playerCallback = new PlayDispatcher.PlayerCallback());
        handler = new Handler();
        this.fishEyeHelper = fishEyeHelper;
    }

    /**
     * Normalises a status before dispatch. A code that is empty, not all digits or unparsable
     * counts as 0. The literal code "OP1009" always becomes ePlayNoPermission, even with no
     * window. A null window leaves the status unchanged. For DirectRTCamera or DirectPBCamera,
     * eStatusUnknown with a nonzero numeric code becomes ePlayFailed. Example: code "5" with
     * eStatusUnknown on a direct camera yields ePlayFailed, while code "0" keeps eStatusUnknown.
     */
    private PlayStatusType resolvePlayStatus(WindowInfo windowInfo, PlayStatusType playStatusType) {
        String playStr = playStatusType.getCode();
        int playCode = -1;
        if (!TextUtils.isEmpty(playStr) && PlayerUtil.isAllDigits(playStr)) {
            try {
                playCode = Integer.parseInt(playStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // -1 here means no usable number. A string such as "-1" also lands here, because the minus
        // sign fails the all-digits check.
        if (playCode == -1) {
            playCode = 0;
        }

        // Checked before the null-window test, so the permission mapping applies even when no
        // window info exists.
        if ("OP1009".equals(playStr)) {
            return PlayStatusType.ePlayNoPermission;
        }

        if (null == windowInfo) {
            return playStatusType;
        }

        if (windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectRTCamera
                || windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera) {

            if (playCode != 0 && playStatusType == PlayStatusType.eStatusUnknown) {
                return PlayStatusType.ePlayFailed;
            }
        }
        return playStatusType;
    }

    /**
     * Advances a window's playback to the next record file of its segment. It returns true only
     * when a following file was started. Example with 3 files: a stored index of 0 moves to file 1
     * and returns true. A stored index of 2 gives nextIndex 3, which is past the end, so the index
     * wraps to 0 and isFinal is set. playRecordFile then preloads file 0 without restarting, and
     * the method returns false, which lets the caller stop the window and show replay.
     */
    private boolean playNextRecordFile(int windowIndex) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        if (windowInfo == null) return false;
        if (windowInfo.getPlayerWindowInfo().getCamera() == null) return false;

        com.android.dhsdk.play.camera.inner.Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
        // Only RTSP and HTTP playback cameras take a file id; every other camera type reports
        // false so the caller ends playback normally.
        if (!(camera instanceof RTSPPBCamera) && !(camera instanceof HttpPBCamera)) return false;

        // The index is written by playRecordFile. When it is missing, the window is treated as
        // being on file 0, so the first call moves to file 1.
        int index = playManager.getWindowParam(windowIndex, "record_current_index") == null ? 0 : (int) playManager.getWindowParam(windowIndex, "record_current_index");
        int nextIndex = index + 1;
        // The "winCell" window param must hold a PlaybackSegment; a missing segment or an empty
        // file list ends the chain.
        PlaybackSegment segment = (PlaybackSegment) playManager.getWindowParam(windowIndex, "winCell");
        if (segment == null) {
            return false;
        }
        List<RecordFileInfoV1> fileInfos = segment.getFiles();
        if (fileInfos == null || fileInfos.size() <= 0) {
            return false;
        }
        boolean isFinal = false;
        if (nextIndex >= fileInfos.size()) {
            isFinal = true;
            nextIndex = 0;
        }
        RecordFileInfoV1 nextFileInfo = fileInfos.get(nextIndex);
        // filename is a char array on RecordFileInfoV1 and may be null; the null is passed on as
        // the file id.
        char[] filenameChars = nextFileInfo.filename;
        String filename = filenameChars != null ? String.valueOf(filenameChars) : null;
        LogHelper.i("waylen_pb", nextIndex + " next  " + filename, null);
        playRecordFile(windowIndex, windowInfo, nextIndex, nextFileInfo, isFinal, 0);
        return !isFinal;
    }

    /**
     * Turns a resolved status and numeric code into view notifications, grouped by camera type.
     * Network cameras (direct, RTSP, HTTP; live or playback) share the device/channel checks and
     * the success path. Their failure codes are then split by transport: RTSP and HTTP blocks
     * always return, so only direct cameras reach the generic code handling at the end. FileCamera
     * and CloudPBCamera have small tables of their own. The numbers 1000, 1001, 1002, 1004, 1005,
     * 1012, 1013 and 101 are message types passed to onFileSelected.
     */
    private void dispatchPlayResult(int winIndex, int subWinIndex, WindowInfo windowInfo, PlayStatusType playStatusType, int stCode) {
        LogHelper.i("loginopt", "PlayDispatcher.dispatchPlayResult, winIndex:" + winIndex + " , subWinIndex = " + subWinIndex + ", status type:" + playStatusType + ", code:" + stCode, null);
        // The posted runnable has already checked that the view is non-null and active; this check
        // repeats the active test before any view call.
        if (!viewRef.get().isViewActive()) {
            return;
        }
        // These three codes are reported as a stream switch for every camera type and status,
        // before the other handling runs.
        if (stCode == 12001 || stCode == 12002 || stCode == 2027) {
            viewRef.get().onStreamSwitched(stCode);
        }
        // The code is compared as text from here on, so checks such as "9000" or "13031" match the
        // decimal form of stCode.
        String errorCode = stCode + "";
        if (null == windowInfo) {
            // With no window info the window is reset to NORMAL and nothing is shown.
            playManager.onWinStateChanged(PlayHelper.WinState.NORMAL, winIndex);
            return;
        } else if (windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectRTCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPRTCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpRTCamera
                || windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera) {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            Channel channel = PlayHelper.getWindowChannelByIndex(windowInfo, subWinIndex);
            // Without a device or a channel for the subwindow, the device-missing text plus the
            // code is shown as type 1001 and nothing else runs.
            if (device == null || channel == null) {
                String msgInfo = viewRef.get().getContextInfo().getResources().getString(StringRes2.device_missing_tip) + PlayConstants.SEPARATOR + stCode;
                viewRef.get().onFileSelected(winIndex, subWinIndex, 1001, msgInfo);
                return;
            }

            // Success path: cost time is now minus the shared startTime, uploaded as live or
            // playback stream time by camera kind, then type 1000 is sent with the channel name.
            // The return keeps success away from the error tables below.
            if (PlayStatusType.eStreamPlayed == playStatusType) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                Log.d("ftc", "startTime=" + startTime + ", endTime= " + endTime + ", costTime= " + costTime);
                if (windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectRTCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPRTCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpRTCamera) {
                    DHHelper.uploadLiveStreamTime(costTime);
                    if (viewRef.get().isViewActive()) {
                        Channel snapChannel = PlayHelper.getWindowChannelByIndex(windowInfo, 0);
                        if (null == snapChannel) return;
                        // The cover is keyed by device IP, the channel number of subwindow 0, the
                        // channel-id flag, the recorder flag and the port, so all subwindows share
                        // one cover location.
                        String coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(device.getIp(), snapChannel.getNum(), channel.getId() > 1000000, PlayHelper.isRecorderDevice(device), device.getPort());
                        // The temp path is the cover path with ".temp" added. Both paths travel in
                        // the snapshot event bundle together with the IP.
                        String tempCoverPath = coverPath + ".temp";
                        Bundle bundle = new Bundle();
                        bundle.putString("ip", device.getIp());
                        bundle.putString("captureTempFile", tempCoverPath);
                        bundle.putString("captureFile", coverPath);
                        // Dual-eye devices get a second cover named by inserting "_1" before the
                        // extension, for example "cover.jpg" becomes "cover_1.jpg". It is also
                        // dropped from Picasso's cache.
                        if (DeviceExtensionKt.isDualEye(device)) {
                            int indexC = coverPath.lastIndexOf('.');
                            String broCoverPath = coverPath.substring(0, indexC) + "_1" + coverPath.substring(indexC);
                            bundle.putString("captureFileBro", broCoverPath);
                            Picasso.get().invalidate(new File(broCoverPath));
                        }
                        // Invalidating the file in Picasso drops its cached image, so views
                        // showing this cover reload it after the snapshot update.
                        Picasso.get().invalidate(new File(coverPath));

                        new DeviceManagerCommonEvent("device_snapshot_action", bundle).notifyEvent();
                        RouterProviders.homeProvider().notifySnapshotUpdate(device.getIp(), String.valueOf(snapChannel.getNum()), device.isFromCloud(), device.getPort());

                        // A played live stream reporting code 9000 is stopped at once and a VTH
                        // hang-up event is posted.
                        if (errorCode.equalsIgnoreCase("9000")) {
                            presenter.stop(winIndex);
                            PlayHelper.postEvent(ActionEvent.VTH_PLAY_HANG_UP);
                        }
                    }
                }
                if (windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera) {
                    DHHelper.uploadPlaybackStreamTime(costTime);
                }
                String msgInfo = channel.getName() + PlayConstants.SEPARATOR + stCode;
                viewRef.get().onFileSelected(winIndex, subWinIndex, 1000, msgInfo);
                return;
            } else if (PlayStatusType.ePlayNoPermission == playStatusType) {
                String msgInfo = channel.getName() + PlayConstants.SEPARATOR + stCode;
                viewRef.get().onFileSelected(winIndex, subWinIndex, 1013, msgInfo);
            } else if (PlayStatusType.ePlayFailed == playStatusType || PlayStatusType.eBadFile == playStatusType || PlayStatusType.eStatusTimeOut == playStatusType) {
                LogUtil.d("V1.99.700", "PlayDispatcher " + ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), stCode, ""));
                String msgInfo = channel.getName() + PlayConstants.SEPARATOR + stCode;
                // Codes 199 and 4001 show nothing. They post a login-mode change event for the
                // device and stop here.
                if (199 == stCode || 4001 == stCode) {
                    sendDeviceInfo(device.getId(), device.getType());
                    return;
                }
                // Windows whose cloud device is offline get no failure message here; otherwise
                // code 101 keeps its own type and every other code uses 1001.
                boolean multiEZoom = PlayHelper.isWindowCloudOffline(windowInfo);
                presenter.getCustomViewAt(winIndex, subWinIndex);
                if (!multiEZoom) {
                    PlayBaseView view = viewRef.get();
                    if (stCode == 101) {
                        view.onFileSelected(winIndex, subWinIndex, 101, msgInfo);
                    } else {
                        view.onFileSelected(winIndex, subWinIndex, 1001, msgInfo);
                    }
                }
            } else {
                // Unknown statuses whose type is 3 or 99 stop just this subwindow.
                if (PlayStatusType.eStatusUnknown == playStatusType && (playStatusType.getType() == 3 || playStatusType.getType() == 99)) {
                    playManager.stopSingleWithType(winIndex, subWinIndex);
                }
            }

            // RTSP cameras: codes 7, 3, 9050 and 13005 are shown after a short delay, as 1004 for
            // 7 and as 1005 for the others. Code 13031 triggers error handling, a REFRESH state
            // and a 1001 message. Any other code returns with nothing shown.
            if (windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPRTCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera) {

                int msgType = 1001;
                if (errorCode.equalsIgnoreCase("7") || errorCode.equalsIgnoreCase("3") || errorCode.equalsIgnoreCase("9050") || errorCode.equalsIgnoreCase("13005")) {
                    String aTips;
                    if (errorCode.equalsIgnoreCase("7")) {
                        aTips = viewRef.get().getContextInfo().getResources().getString(StringRes2.play_error_tip);
                        msgType = 1004;
                    } else {
                        aTips = viewRef.get().getContextInfo().getResources().getString(StringRes2.stream_error_tip);
                        msgType = 1005;
                    }
                    // Copied into a final local so the anonymous Runnable below can capture it.
                    final int finalMsgType = msgType;
                    String tips = channel.getName() + PlayConstants.SEPARATOR + stCode;
                    // Posting with a 5 ms delay runs the message after the current handler task
                    // finishes. The view is read again from viewRef when the message runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewRef.get().onFileSelected(winIndex, subWinIndex, finalMsgType, tips);
                        }
                    }, 5);
                    return;
                } else if (!errorCode.equalsIgnoreCase("13031")) {
                    return;
                }
                presenter.handlePlayError(winIndex, subWinIndex);
                playManager.onWinStateChanged(PlayHelper.WinState.REFRESH, winIndex);

                String msgInfo = channel.getName() + PlayConstants.SEPARATOR + stCode;
                viewRef.get().onFileSelected(winIndex, subWinIndex, 1001, msgInfo);
                return;
            }
            // HTTP cameras: code 1000005 is shown as 1004, and 401000, 9050 and 13005 as 1005,
            // each after the same short delay and with any pending door preview cleared. A second
            // group of codes gets error handling and a refresh. 503035 gets error handling and a
            // 1001 message, 9000 hangs up, and 504036 raises a stream error for the main subwindow
            // only. Any other code returns silently.
            if (windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpRTCamera || windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera) {
                if (errorCode.equalsIgnoreCase("1000005") || errorCode.equalsIgnoreCase("401000") || errorCode.equalsIgnoreCase("9050") || errorCode.equalsIgnoreCase("13005")) {
                    int msgType = 1004;
                    String aTips = "";
                    if (errorCode.equalsIgnoreCase("1000005")) {
                        aTips = viewRef.get().getContextInfo().getResources().getString(StringRes2.http_error_tip);
                        msgType = 1004;
                    } else {
                        aTips = viewRef.get().getContextInfo().getResources().getString(StringRes2.stream_error_tip);
                        msgType = 1005;
                    }
                    final int finalMsgType = msgType;
                    String tips = channel.getName() + PlayConstants.SEPARATOR + stCode;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewRef.get().onFileSelected(winIndex, subWinIndex, finalMsgType, tips);
                        }
                    }, 5);
                    clearWaitingPreview(winIndex, windowInfo);
                    return;
                } else if (errorCode.equalsIgnoreCase("400000")
                        || errorCode.equalsIgnoreCase("-1")
                        || errorCode.equalsIgnoreCase("403000")
                        || errorCode.equalsIgnoreCase("404000")
                        || errorCode.equalsIgnoreCase("408000")
                        || errorCode.equalsIgnoreCase("500000")
                        || errorCode.equalsIgnoreCase("503000")
                        || errorCode.equalsIgnoreCase("504000")
                        || errorCode.equalsIgnoreCase("503006")
                        || errorCode.equalsIgnoreCase("13031")
                ) {
                    // For this group, error handling and REFRESH always run. The message is then
                    // 1002 when playback ended or was over and 1001 otherwise, and it is skipped
                    // entirely for cloud-offline windows.
                    presenter.handlePlayError(winIndex, subWinIndex);
                    playManager.onWinStateChanged(PlayHelper.WinState.REFRESH, winIndex);
                    LogUtil.d("v1.99.700", "codeStr " + ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), stCode, ""));
                    String msgInfo = channel.getName() + PlayConstants.SEPARATOR + stCode;
                    boolean playEZoom = PlayHelper.isWindowCloudOffline(windowInfo);
                    presenter.getCustomViewAt(winIndex, subWinIndex);
                    if (!playEZoom) {
                        if (playStatusType == PlayStatusType.ePlayEnd || playStatusType == PlayStatusType.ePlayOver) {
                            viewRef.get().onFileSelected(winIndex, subWinIndex, 1002, msgInfo);
                        } else {
                            viewRef.get().onFileSelected(winIndex, subWinIndex, 1001, msgInfo);
                        }
                    }
                    clearWaitingPreview(winIndex, windowInfo);
                    return;
                } else if (errorCode.equalsIgnoreCase("503035")) {
                    presenter.handlePlayError(winIndex, subWinIndex);
                } else if (errorCode.equalsIgnoreCase("9000")) {
                    presenter.stop(winIndex);
                    PlayHelper.postEvent(ActionEvent.VTH_PLAY_HANG_UP);
                    return;
                } else if (errorCode.equalsIgnoreCase("504036")) {
                    // Only the main subwindow (index 0) reports the stream error, so an expansion
                    // subwindow does not raise it a second time.
                    if (subWinIndex == 0) {
                        presenter.handleStreamError(windowInfo);
                    }
                    return;
                } else {
                    return;
                }

                String msgInfo = channel.getName() + PlayConstants.SEPARATOR + stCode;
                viewRef.get().onFileSelected(winIndex, subWinIndex, 1001, msgInfo);
                return;
            }
            // Only DirectRTCamera and DirectPBCamera get here, because the RTSP and HTTP blocks
            // above return on every path.
            int msgType = 1001;

            // A nonzero code always produces a message: 101 keeps type 101, otherwise 1001. A
            // device-password error first removes the device's saved login. It then picks 1005
            // when the error is the non-lock kind, 1012 when the user is locked, and otherwise
            // keeps the earlier type.
            if (stCode != 0) {
                if (stCode == 101) {
                    msgType = 101;
                }
                String tips = channel.getName() + PlayConstants.SEPARATOR + stCode;
                //设备密码错误的处理
                if (P2PLoginHelper.isDevPwdError(stCode)) {
                    LoginModule.instance().delDevicesLoginByDevice(device);
                    if (P2PLoginHelper.isDevPwdErrorWithoutUnlock(stCode)) {
                        msgType = 1005;
                    } else {
                        if (P2PLoginHelper.isUserLockedError(stCode)) {
                            msgType = 1012;
                        }
                    }
                }
                viewRef.get().onFileSelected(winIndex, subWinIndex, msgType, tips);
            } else {
                // A zero code on a direct playback camera clears a pending "status_seek" flag, so
                // the seek is treated as done.
                if (playManager.getWindowParam(winIndex, "status_seek") != null && (boolean) playManager.getWindowParam(winIndex, "status_seek") && windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera) {
                    playManager.putWindowParam(winIndex, "status_seek", false);
                }

            }
        } else if (windowInfo.getPlayerWindowInfo().getCamera() instanceof FileCamera) {
            if (PlayStatusType.eStreamPlayed == playStatusType) {
                viewRef.get().onTimeChanged(winIndex, subWinIndex, 1000);
            } else if (PlayStatusType.ePlayFailed == playStatusType || PlayStatusType.eBadFile == playStatusType || PlayStatusType.eStatusTimeOut == playStatusType) {
                String msgInfo = ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), stCode, "");
                msgInfo = msgInfo + PlayConstants.SEPARATOR + stCode;
                viewRef.get().onFileSelected(winIndex, subWinIndex, 1001, msgInfo);
            }
        } else if (windowInfo.getPlayerWindowInfo().getCamera() instanceof CloudPBCamera) {
            if (PlayStatusType.eStreamPlayed == playStatusType) {
                viewRef.get().onFileSelected(winIndex, subWinIndex, 1000, "");
            } else {
                if (errorCode.equalsIgnoreCase("11")) {
                    String msgInfo = viewRef.get().getContextInfo().getResources().getString(StringRes2.play_error_tip) + PlayConstants.SEPARATOR + stCode;
                    viewRef.get().onFileSelected(winIndex, subWinIndex, 1004, msgInfo);
                } else {
                    if (errorCode.equalsIgnoreCase("0") || errorCode.equalsIgnoreCase("7") || errorCode.equalsIgnoreCase("13") || errorCode.equalsIgnoreCase("4")) {
                        String msgInfo = ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), stCode, "") + PlayConstants.SEPARATOR + stCode;
                        viewRef.get().onFileSelected(winIndex, subWinIndex, 1001, msgInfo);
                    }
                }
            }
        }
    }

    /**
     * Ends a door "waiting preview" once the stream has played or failed. It acts only for
     * HttpRTCamera windows whose "waiting_preview" param is true and only when the presenter is a
     * DoorPreviewPresenter. It resets both the window param and the presenter flag, so the two
     * stay in step.
     */
    private void clearWaitingPreview(int winIndex, WindowInfo windowInfo) {
        if (windowInfo != null&&windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpRTCamera) {
            if (playManager.getWindowParam(winIndex, "waiting_preview") != null) {
                boolean isWaitingPreview = (boolean) playManager.getWindowParam(winIndex, "waiting_preview");
                LogHelper.d("waylen", "talk waiting:" + isWaitingPreview, null);
                if (isWaitingPreview && presenter instanceof DoorPreviewPresenter) {
                    playManager.putWindowParam(winIndex, "waiting_preview", false);
                    ((DoorPreviewPresenter) presenter).setWaitingPreview(false);
                }
            }
        }
    }

    /**
     * True only when the window's device has a cloud device with the "PlaybackByFilename" ability.
     * When true, end of playback does not chain to the next record file.
     */
    private boolean isPlaybackByFilenameSupported(WindowInfo windowInfo) {
        Device device = PlayHelper.getWindowDevice(windowInfo);
        if (null != device && null != device.getCloudDevice()) {
            return device.getCloudDevice().hasAbility("PlaybackByFilename");
        } else {
            return false;
        }
    }

    /**
     * Decides whether the stream-mode label is shown: the app must be in debug mode and the camera
     * must be one of the six network live or playback types.
     */
    private boolean isRtOrPbCameraInDebugMode(WindowInfo windowInfo) {
        if (windowInfo == null || !ProviderManager.getDMSSMainProvider().isDebugMode()) {
            return false;
        }

        return (windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectRTCamera)
                || (windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPRTCamera)
                || (windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpRTCamera)
                || (windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera)
                || (windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera)
                || (windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera);
    }

    /**
     * Returns null until onResolutionChanged has stored a size for this window and subwindow pair.
     */
    public Pair<Integer, Integer> getResolution(int winIndex, int subWinIndex) {
        return resolutions.get(winIndex + ":" + subWinIndex);
    }

    /**
     * Points a playback camera at one record file and records its position. The file name becomes
     * the file id and mOffsetTime, narrowed to int, becomes the offset; both are set on the RTSP
     * or HTTP camera params. The camera is then re-added to the window and the index saved.
     * Playback restarts only when isFinal is false, so a wrapped final entry is configured but
     * left stopped. Cameras of other types are left untouched.
     */
    public void playRecordFile(int windowIndex, WindowInfo windowInfo, int currentIndex, RecordFileInfoV1 record, boolean isFinal, long mOffsetTime) {
        if (windowInfo == null) return;
        if (windowInfo.getPlayerWindowInfo().getCamera() == null) return;
        com.android.dhsdk.play.camera.inner.Camera camera = windowInfo.getPlayerWindowInfo().getCamera();

        char[] fileNameChars = record.filename;
        String filename = fileNameChars != null ? String.valueOf(fileNameChars) : null;
        if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
            if (camera instanceof RTSPPBCamera) {
                RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
                cameraParam.getRtspExtInfo().setFileId(filename);
                cameraParam.setOffsetTime((int) mOffsetTime);
            } else if (camera instanceof HttpPBCamera) {
                HttpPBCameraParam cameraParam = ((HttpPBCamera) camera).getCameraParam();
                cameraParam.getHttpExtInfo().setFileId(filename);
                cameraParam.setOffsetTime((int) mOffsetTime);
            }

            // The window's expand attributes and the reconfigured camera are handed back to the
            // manager, so the next play uses the new file id and offset.
            playManager.addExtandAttributes(windowInfo.getExpandAttribute());
            playManager.addCameraAndConfigure(windowIndex, camera);
            // Saved so the next playNextRecordFile call continues from this file.
            playManager.putWindowParam(windowIndex, "record_current_index", currentIndex);
            if (!isFinal) {
                // Stop followed by play restarts the stream with the new camera params.
                presenter.stop(windowIndex);
                presenter.play(windowIndex);
            }
        }
    }

    /**
     * Posts a login-mode change event whose bundle holds the device id and type;
     * dispatchPlayResult sends it for codes 199 and 4001.
     */
    public void sendDeviceInfo(int deviceId, int deviceType) {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("deviceID", deviceId);
        bundle1.putInt("deviceType", deviceType);
        PlayHelper.postEventWithBundle(ActionEvent.CHANGE_LOGIN_MODE_EVENT, bundle1);
    }

    /**
     * Inner, non-static listener, so every callback reads the enclosing dispatcher's viewRef,
     * presenter, playManager and handler. Most callbacks forward to the view when it exists and to
     * the base listener. Status changes go through the handler-driven path in
     * onPlayStatusCallback.
     */
    public class PlayerCallback extends IMediaPlayListener {

        /**
         * Updated to the latest time seen in onPlayerTimeAndStamp.
         */
        long lastTime;

        @Override
        public void onFileTime(int winIndex, int subWinIndex, long fileTime, long fileSize) {
            PlayBaseView aView = viewRef.get();
            if (aView != null) {
                aView.onFileTime(winIndex, fileTime, fileSize);
            }
            LogHelper.i(TAG, "player_tag_file winIndex:" + winIndex + " subWinIndex" + subWinIndex + ",startTime:" + fileTime + "  endTime" + fileSize, null);
        }

        @Override
        public void onPlayStatusCallback(final int winIndex, final int subWinIndex, final PlayStatusType playStatusType) {
            LogUtil.d(TAG, "onPlayStatusCallback winIndex = " + winIndex + " , subWinIndex = " + subWinIndex + " , playStatusType = " + playStatusType);
            int stCode = -1;
            String playStr = playStatusType.getCode();
            if (!TextUtils.isEmpty(playStr) && PlayerUtil.isAllDigits(playStr)) {
                try {
                    stCode = Integer.parseInt(playStatusType.getCode());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (stCode == -1) {
                stCode = 0;
            }

            final int code = stCode;
            // A nonzero subwindow is the expansion channel. It selects the "_1" snapshot path and
            // the sub channel id and number in the stream-begin event.
            final boolean isExpansion = subWinIndex != 0;

            if (PlayStatusType.eStreamStartRequest == playStatusType) {
                // The start time is recorded before the view check, so timing still starts even
                // when the view is gone or inactive.
                startTime = System.currentTimeMillis();
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                if (presenter.isWindowActive(winIndex)) {
                    WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));
                    BaseCustomView customView = presenter.getCustomViewAt(winIndex, subWinIndex);
                    LogUtil.d("loginopt", "windowInfo:" + windowInfo + "--customView:" + customView);
                    // The stream-mode label is hidden and cleared until the stream actually plays;
                    // the PLAYING state is set only when a custom view exists for the subwindow.
                    if (customView != null) {
                        customView.setStreamModeVisible(false);
                        customView.postUpdateModeText(false, "");
                        PlayHelper.isWindowCloudOffline(windowInfo);
                        if (windowInfo != null && (viewRef.get() instanceof PreviewFragment || viewRef.get() instanceof DoorPreviewFragment
                                || viewRef.get() instanceof PlaybackFragment || viewRef.get() instanceof FloatPlayWindow || viewRef.get() instanceof MessagePlayBackAndPreviewFragmentV2)) {

                            String port = windowInfo.getDevice() != null ? windowInfo.getDevice().getPort() : "";
                            // Channel ids of 1000000 or more set the flag passed to the snapshot
                            // path builder, for example "1000003" sets it and "12" does not.
                            String snapShotPath = PlayHelper.buildSnapshotPath(windowInfo.getDeviceSn(), windowInfo.getChannelNum(),
                                    Integer.parseInt(windowInfo.getChannelId()) >= 1000000, PlayHelper.isRecorderDevice(windowInfo.getDevice()), port);
                            if (isExpansion) {
                                int indexC = snapShotPath.lastIndexOf('.');
                                snapShotPath = snapShotPath.substring(0, indexC) + "_1" + snapShotPath.substring(indexC);
                            }
                            boolean isExist = FileUtils.isExistFile(snapShotPath);
                        }
                        playManager.onWinStateChanged(PlayHelper.WinState.PLAYING, winIndex);
                    }

                }
                return;
            }

            // Everything after the start request runs on the handler's thread. The view and window
            // checks are repeated there because either may have gone inactive before the task
            // runs.
            handler.post(new Runnable() {
                // Kept as a method of the Runnable so the thread-pool lambda below can disable
                // e-zoom off the handler thread.
                private void setEZoomDisabled(int winIndex) {
                    playManager.setEZoomEnable(winIndex, false);
                }

                @Override
                public void run() {
                    if (viewRef.get() == null || !viewRef.get().isViewActive()) return;
                    if (!presenter.isWindowActive(winIndex)) return;

                    PlayStatusType TmpplayStatusType = playStatusType;

                    WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));

                    // The resolved status, not the raw one, drives the play-result event, the
                    // branches below and dispatchPlayResult.
                    PlayStatusType newPlayStatusType = resolvePlayStatus(windowInfo, TmpplayStatusType);

                    // The play-result event is sent only when the window carries a play request
                    // id.
                    if (windowInfo != null && !TextUtils.isEmpty(windowInfo.getPlayRequestId())) {
                        ProviderManager.getEventCollectionProvider().playResultEvent(windowInfo.getPlayRequestId(), windowInfo.getPlayerWindowInfo().getCamera(), windowInfo.getStartPlayTime(), newPlayStatusType.name(), code);
                    }

                    LogUtil.i("loginopt", "PlayDispatcher.onPlayeStatusCallback, type:" + newPlayStatusType + ", code:" + code);
                    // End, over, failed, bad file and timeout are terminal: each is reported as a
                    // stream failure and each clears any pending door preview.
                    if ((newPlayStatusType == PlayStatusType.ePlayEnd) || (newPlayStatusType == PlayStatusType.ePlayOver) || (newPlayStatusType == PlayStatusType.ePlayFailed) || newPlayStatusType == PlayStatusType.eBadFile
                            || newPlayStatusType == PlayStatusType.eStatusTimeOut) {

                        DHHelper.uploadStreamFailed(newPlayStatusType.name());

                        // At the end of playback the next record file is tried unless the device
                        // plays back by filename. If nothing follows, the window is stopped, set
                        // to REPLAY, has e-zoom disabled on the thread pool, and the view gets
                        // time state 1002.
                        if ((newPlayStatusType == PlayStatusType.ePlayEnd) || (newPlayStatusType == PlayStatusType.ePlayOver)) {

                            boolean playNext = false;
                            if (!isPlaybackByFilenameSupported(windowInfo)) {
                                playNext = playNextRecordFile(winIndex);
                            }
                            if (!playNext) {
                                presenter.stop(winIndex);
                                playManager.onWinStateChanged(PlayHelper.WinState.REPLAY, winIndex);
                                DMSSThreadPool.getInstance().execute(() -> setEZoomDisabled(winIndex));
                                viewRef.get().onTimeChanged(winIndex, subWinIndex, 1002);
                            }
                        } else {
                            // Only ePlayFailed calls the presenter's error handling; bad file and
                            // timeout skip it. A REFRESH state is set unless the window's cloud
                            // device is offline.
                            if (newPlayStatusType == PlayStatusType.ePlayFailed) {
                                presenter.handlePlayError(winIndex, subWinIndex);
                            }
                            if (!PlayHelper.isWindowCloudOffline(windowInfo)) {
                                playManager.onWinStateChanged(PlayHelper.WinState.REFRESH, winIndex);
                            }
                        }
                        clearWaitingPreview(winIndex, windowInfo);
                    } else if (newPlayStatusType == PlayStatusType.eStreamPlayed) {
                        BaseCustomView customView = presenter.getCustomViewAt(winIndex, subWinIndex);
                        boolean isMtsStream = false;
                        if (customView != null) {
                            // In debug mode the label shows whether the stream is MTS and the
                            // transport. HttpRTCamera shows "LHTS" when its transport protocol is
                            // 2 and "TCP" otherwise; other cameras show an empty transport.
                            if (isRtOrPbCameraInDebugMode(windowInfo)) {
                                isMtsStream = playManager.isMtsStream(winIndex, subWinIndex);
                                customView.setStreamModeVisible(true);
                                customView.postUpdateModeText(isMtsStream, ((windowInfo != null && windowInfo.getPlayerWindowInfo() != null && windowInfo.getPlayerWindowInfo().getCamera() != null && windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpRTCamera) ? (((HttpRTCamera) windowInfo.getPlayerWindowInfo().getCamera()).getCameraParam().getTransportProtocol() == 2 ? "LHTS" : "TCP") : ""));
                            }
                        }

                        // Codes from 8000 to 9000 carry a sleep countdown of code minus 8000, for
                        // example 8030 gives 30. It is sent with type 1010 via onWindowOpened, and
                        // the normal played handling in the else branch is skipped.
                        if (code >= 8000 && code <= 9000) {
                            int sleepTime = code - 8000;
                            LogUtil.i("V1.99.000", "4G device prepare sleep! prepareSleepCountdownTime: " + sleepTime);

                            Bundle bundle = new Bundle();
                            bundle.putInt("prepareSleepCountdownTime", sleepTime);
                            viewRef.get().onWindowOpened(winIndex, subWinIndex, 1010, bundle);
                        } else {
                            // File-type windows and PreviewFragment views each get their own
                            // played hook before the window is marked PLAYING.
                            if (windowInfo != null && WindowInfo.CameraType.file.equals(windowInfo.getCameraType())) {
                                presenter.onFileStreamPlayed(winIndex);
                            }

                            if (presenter != null && viewRef.get() != null && viewRef.get() instanceof PreviewFragment) {
                                presenter.onPreviewStreamPlayed(winIndex);
                            }

                            playManager.onWinStateChanged(PlayHelper.WinState.PLAYING, winIndex);
                            PlayHelper.postEvent(ActionEvent.PREVIEW_STREAM_PLAY);
                            // Database lookups and the e-zoom enable run on the thread pool.
                            // E-zoom is turned on first, then private-data rendering is chosen
                            // from the stored detection status.
                            DMSSThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    playManager.setEZoomEnable(winIndex, true);
                                    if (windowInfo != null && null != windowInfo.getDevice() && null != windowInfo.getDevice().getCloudDevice()) {
                                        LogUtil.d("V1.99.820", "开启辅助帧 1");
                                        // The device is looked up by serial number in the
                                        // per-account device table, using the username returned
                                        // for argument 3.
                                        DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3))
                                                .getDeviceBySN(windowInfo.getDevice().getCloudDevice().getSN());
                                        // For dual-eye devices with exactly two stored channels,
                                        // channel 0's detection status drives render type 1 and
                                        // channel 1's drives type 0. A value of 1 turns rendering
                                        // on and anything else or a null entry turns it off.
                                        if (deviceEntity != null && DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                                            List<ChannelEntity> channelEntities = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceEntity.getSN());
                                            if (channelEntities != null && channelEntities.size() == 2) {
                                                if (channelEntities.get(0) != null && channelEntities.get(0).getDetectionStatus() == 1) {
                                                    playManager.renderPrivateDataWithType(true, winIndex, 1);
                                                } else {
                                                    playManager.renderPrivateDataWithType(false, winIndex, 1);
                                                }
                                                if (channelEntities.get(1) != null && channelEntities.get(1).getDetectionStatus() == 1) {
                                                    playManager.renderPrivateDataWithType(true, winIndex, 0);
                                                } else {
                                                    playManager.renderPrivateDataWithType(false, winIndex, 0);
                                                }
                                            }
                                        } else {
                                            // A single-lens device turns rendering on only when
                                            // its detection status is 1; a missing device entry
                                            // turns it off.
                                            if (deviceEntity != null && deviceEntity.getDetectionStatus() == 1) {
                                                playManager.renderPrivateData(true, winIndex);
                                            } else {
                                                playManager.renderPrivateData(false, winIndex);
                                            }
                                        }
                                    } else {
                                        LogUtil.d("V1.99.820", "开启辅助帧 2");
                                        // Without a cloud device, the camera is serialised to JSON
                                        // and rendering is turned on when the text contains
                                        // "isAssistStream":true. This path only turns it on, never
                                        // off.
                                        if (windowInfo != null && windowInfo.getPlayerWindowInfo().getCamera() != null && Gsoner.getInstance().toJson(windowInfo.getPlayerWindowInfo().getCamera()).contains("\"isAssistStream\":true")) {
                                            playManager.renderPrivateData(true, winIndex);
                                        }
                                    }
                                }
                            });

                            if (presenter != null) {
                                presenter.getCustomViewAt(winIndex, subWinIndex);
                            }

                            // The stream-begin event labels the stream "MTS" only when the
                            // debug-mode check above set isMtsStream; otherwise it reports "P2P".
                            if (windowInfo != null && !TextUtils.isEmpty(windowInfo.getPlayRequestId())) {
                                ProviderManager.getEventCollectionProvider().playStreamBeginEvent(windowInfo.getPlayRequestId(), windowInfo.getPlayerWindowInfo().getCamera(), winIndex, subWinIndex, windowInfo.getDeviceSn(), isExpansion ? windowInfo.getSubChannelId() : windowInfo.getChannelId(), isExpansion ? windowInfo.getSubChannelNum() : windowInfo.getChannelNum(), isMtsStream ? "MTS" : "P2P", windowInfo.getStartPlayTime());
                            }
                            clearWaitingPreview(winIndex, windowInfo);
                        }
                    }
                    // Every posted status, including the terminal and played ones handled above,
                    // then goes through dispatchPlayResult for view messages.
                    dispatchPlayResult(winIndex, subWinIndex, windowInfo, newPlayStatusType, code);
                }
            });
        }


        @Override
        public void onPlayTime(int winIndex, int subWinIndex, long time) {
            PlayBaseView aView = viewRef.get();
            if (aView != null) {
                aView.onPlayTime(winIndex, subWinIndex, time);
            }
            LogHelper.i(TAG, "player_tag winIndex:" + winIndex + " subWindIndex" + subWinIndex + ",time" + time, null);

            presenter.updatePlayTime(winIndex, subWinIndex, time);

            if (subWinIndex != 0) {
                return;
            }

            if (playManager == null) {
                return;
            }
            CustomBaseView customView = playManager.getCustomView(winIndex, CustomViewType.IN_CELL_WINDOW, "player_snap_and_record");
            if (customView instanceof PlayerSnapshotAndRecordCustomView) {
                PlayerSnapshotAndRecordCustomView customView1 = (PlayerSnapshotAndRecordCustomView) customView;
                // The timer is given the playback presenter's window count, or 6 for any other
                // presenter.
                int count = presenter instanceof PlaybackPresenter2 ? ((PlaybackPresenter2) presenter).getPlayWindowCount() : 6;
                customView1.updateRecordTimer(time, count);
            }
        }

        @Override
        public void onPlayerTimeAndStamp(int winIndex, int subWinIndex, long time, long stamp) {
            // Once the main subwindow has played, subwindow 1's timestamps are dropped, so the
            // main stream drives the displayed time.
            if (subWinIndex == 1 && playManager.isStreamPlayedAt(winIndex, 0)) {
                return;
            }
            PlayBaseView aView = viewRef.get();
            if (aView != null && aView.isViewActive()) {
                aView.onPlayerTimeAndStamp(winIndex, subWinIndex, time, stamp);
            }
            if (lastTime != time) {
                lastTime = time;
            }
        }

        @Override
        @PlayEvent(className = "PlayDispatcher")
        public void onProgressStatus(int winIndex, int subWinIndex, String msg) {
            super.onProgressStatus(winIndex, msg);
            LogHelper.i(TAG, "onProgressStatuswinIndex: " + winIndex + "subWinIndex: " + subWinIndex + "s " + msg, null);

            if (!TextUtils.isEmpty(msg) && msg.contains("LCOpenSDKGetMtsUrlBegin")) {
                SPUtils.put("isMts", true);
            }
            BaseCustomView customView = presenter.getCustomViewAt(winIndex, subWinIndex);
            if (customView != null) {
                if (!TextUtils.isEmpty(msg) && msg.contains("LCOpenSDKGetMtsUrlBegin")) {
                    customView.postUpdateModeText(true, "");
                }
            }
        }


        @Override
        public void onReceiveData(int winIndex, int subWinIndex, int len) {
            LogHelper.i(TAG, "player_tag_bitrate winIndex" + winIndex + " subWinIndex:" + subWinIndex + ",len:" + len, null);
            try {
                super.onReceiveData(winIndex, len);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResolutionChanged(int winIndex, int subWinIndex, int width, int height) {
            PlayBaseView aView = viewRef.get();
            if (aView != null) {
                aView.onResolutionChanged(winIndex, width, height);
            }
            LogHelper.i(TAG, "player_tag_resolution winIndex: " + winIndex + "subWinIndex" + subWinIndex + "width: " + width + "height " + height, null);
            if (fishEyeHelper != null) {
                fishEyeHelper.setPlayWindowResolution(height, width);
            }
            final WindowInfo windowInfo = presenter.getWindowInfo(winIndex);
            if (windowInfo != null && windowInfo.getChannel() != null && windowInfo.getChannel().getVideoPlayStreamSize() == 1) {
                LogHelper.i("player_tag_resolution", "width:" + width + "height" + height + "--PlayStreamSize:" + windowInfo.getChannel().getVideoPlayStreamSize(), null);
                playManager.setViewProportionRect(winIndex, subWinIndex, width, height);
                resolutions.put(winIndex + ":" + subWinIndex, new Pair<>(width, height));
            }
            super.onResolutionChanged(winIndex, width, height);
        }

        @Override
        public void onShowBitrate(int winIndex, int subWinIndex, float bitRateCount) {
            LogHelper.i(TAG, "player_tag_bitrate" + bitRateCount, null);
        }

        @Override
        @PlayEvent(className = "PlayDispatcher")
        public void onStreamLogInfo(int winIndex, int subWinIndex, String logInfo) {
            super.onStreamLogInfo(winIndex, logInfo);
        }

        @Override
        public void onStreamTypeChange(int winIndex, int subWinIndex, int currentStreamType, int totalStreamType, int holdStreamType) {
            super.onStreamTypeChange(winIndex, subWinIndex, currentStreamType, totalStreamType, holdStreamType);
            PlayBaseView aView = viewRef.get();
            if (aView != null) {
                aView.onDragged(winIndex, holdStreamType);
            }
        }

        @Override
        public void onReceiveData(int winIndex, int subWinIndex, byte[] bytes, int len) {
            super.onReceiveData(winIndex, bytes, len);
            LogHelper.i(TAG, "player_tag_bitrate1 winIndex:" + winIndex + " subWindIndex" + subWinIndex + ",len:" + len, null);
        }
    }

}
