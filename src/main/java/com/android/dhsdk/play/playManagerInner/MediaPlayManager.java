/*
 * Drives a grid of play windows, each identified by winIndex, where every window has a main player
 * (subIndex 0) and may have a child player (subIndex 1). Public calls read and update the
 * PlayerWindowInfo flags from playWindowInner, act on LCOpenSDK_PlayWindow objects from
 * playerManager, and report back through the optional mediaPlayEvent. Starting a channel first
 * consumes any stream that PlayerUILessManager already prepared, and falls back to playing the
 * camera JSON. Stopping a channel first closes window-wide features such as zoom, fisheye, talk,
 * recording and audio. Recording paths, the one window with open audio, the one talking window and
 * the single AudioTalker are shared across all windows.
 */
package com.android.dhsdk.play.playManagerInner;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.ITalkListener;
import com.android.dhsdk.play.MediaPlayListenerCompat;
import com.android.dhsdk.play.PlayManagerHelper;
import com.android.dhsdk.play.StreamSeamlessDispatcher;
import com.android.dhsdk.play.audiotalk.AudioTalker;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.camera.PBCamera.LCPBCamera;
import com.android.dhsdk.play.camera.PBCamera.LCPBRecordFileInfo;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.StreamMode;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.OSDData;
import com.android.dhsdk.play.windowcomponent.uiless.PlayerUILessManager;
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult;
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayerInfo;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.open.opensdk.LCOpenSDK_ConvertOsdDataInfo;
import com.open.opensdk.LCOpenSDK_ConvertOsdInfo;
import com.open.opensdk.LCOpenSDK_PlayWindow;
import com.open.opensdk.LCOpenSDK_Talk;
import com.open.opensdk.LCOpenSDK_TalkerListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc IMediaPlayInner接口的实现类
 */
public class MediaPlayManager implements IMediaPlayInner {

    /**
     * Sentinel used by currentOpenAudioIndex and currentTalkingIndex to mean that no window holds
     * audio or talk; setTalkerEnhanceMode also rejects it as a window index.
     */
    public static final int NO_INDEX = -1;

    /**
     * Source of the per-window SDK players, the main one through getPlayer and the child one
     * through getChildPlayer; every caller in this class checks the returned player for null
     * before using it.
     */
    private final ILCPlayer playerManager;
    /**
     * Supplies the PlayerWindowInfo for each winIndex, whose playing, pause, recording, audio,
     * talk and zoom flags this class reads to decide what to do and updates after each SDK call.
     */
    private final IPlayWindowInner playWindowInner;
    // 保存各窗口的录像相关文件路径，key 为 winIndex
    private final Map<Integer, String[]> recordingMap = new HashMap<>();
    // 打开语音的窗口，-1 表示没有窗口打开
    private int currentOpenAudioIndex = NO_INDEX;
    // 正在对讲的窗口，-1 表示没有窗口正在对讲
    private int currentTalkingIndex = NO_INDEX;
    /**
     * Per window, the begin and end time of the record file that playLCOpenPB last started;
     * seekLCOpenPBByTime compares a seek target against it to choose between seeking inside that
     * file and restarting playback. Entries are created on demand and are not removed in this
     * class.
     */
    private final Map<Integer, LCOpenExInfo> mLCOpenExInfoMap = new HashMap<>();

    /**
     * Global settings read here: the request-id provider, the retry count reset on a fresh play,
     * and the request timeout used by changeStreamSeamless.
     */
    private final IPlayGlobalConfigGet playGlobalConfigGet;
    // 事件回调
    private final IMediaPlayEvent mediaPlayEvent;
    // 回调兼容类
    private MediaPlayListenerCompat mediaPlayListenerCompat;

    /**
     * The one talker shared by all windows; each startTalk overload replaces it, the stopTalk
     * overloads destroy it and set it to null, and startTalkEx returns whatever it holds
     * afterwards.
     */
    private AudioTalker audioTalker;
    /**
     * Handed to the AudioTalkerListener built by startTalk(winIndex, param); a talk already
     * running keeps the listener it was started with, and releasePlayer clears this field.
     */
    private ITalkListener talkListener;

    // 持有helper类，用于播放本地音频
    private PlayManagerHelper playManagerHelper;

    /**
     * Stores the collaborators only; mediaPlayEvent may be null, and every event call below checks
     * it first.
     */
    public MediaPlayManager(@NonNull ILCPlayer playerManager,
                            @NonNull IPlayWindowInner playWindowInner,
                            @NonNull IPlayGlobalConfigGet playGlobalConfigGet,
                            IMediaPlayEvent mediaPlayEvent) {
        this.playerManager = playerManager;
        this.playWindowInner = playWindowInner;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.mediaPlayEvent = mediaPlayEvent;
    }


    // ===================================================播放逻辑- start====================================================================
    public int playSingle(int winIndex, boolean isForce) {
        // Plays every channel the window shows, through startPlay(winIndex, windowInfo). It
        // returns -1 when the cell is not visible or its info is empty, otherwise the result of
        // that startPlay, which is always 0; isForce only appears in the log.
        DHPlayerLog.debug("playSingle winIndex = " + winIndex + " playByUser = " + isForce);

        // An invisible cell is skipped, so windows scrolled out of view are not started by
        // playCurpage or by direct calls.
        if (playWindowInner.isCellWindowVisible(winIndex)) {
            PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
            if (!windowInfo.isEmpty()) {
                return startPlay(winIndex, windowInfo);
            }
            DHPlayerLog.warn("playSingle winIndex = " + winIndex + " is Empty");
        } else {
            DHPlayerLog.warn("playSingle winIndex = " + winIndex + " isCellWindowVisible = false");
        }

        return -1;
    }

    @Override
    public int playSingle(int winIndex) {
        // Plain entry point that plays all channels of the window, with isForce false.
        return playSingle(winIndex, false);
    }

    @Override
    public int playSingle(int winIndex, int subIndex) {// 默认不是用户触发的播放
        // Plays a single channel, with isForce false.
        return playSingle(winIndex, subIndex, false);
    }

    public int playSingle(int winIndex, int subIndex, boolean isForce) {
        // Plays one channel only. Unlike the two-argument form it also refuses windows whose
        // device is offline, and it always passes isRetry false, so onRequestPlay is sent when a
        // new request is made; isForce is only logged.
        DHPlayerLog.debug("playSingle winIndex = " + winIndex + "subIndex=" + subIndex + " playByUser=" + isForce);
        if (playWindowInner.isCellWindowVisible(winIndex)) {
            PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
            if (windowInfo.isEmpty()) {
                DHPlayerLog.error("playSingle winIndex = " + winIndex + " is Empty");
                return -1;
            }

            // The offline check exists only in this per-channel path, so playSingle(winIndex) and
            // playCurpage do not apply it.
            if (windowInfo.isOfflineDevice()) {
                DHPlayerLog.error("playSingle winIndex = " + winIndex + " Device is offline");
                return -1;
            }

            return startPlay(winIndex, subIndex, windowInfo, false);
        }
        DHPlayerLog.warn("playSingle winIndex = " + winIndex + " isCellWindowVisible = false");
        return -1;
    }

    @Override
    public void playContinuousFrame(int winIndex) {
        DHPlayerLog.debug("Operation playContinuousFrame winIndex=" + winIndex);
        // Acts on the main player only, even when the window has a child player.
        LCOpenSDK_PlayWindow window = this.playerManager.getPlayer(winIndex);
        if (window != null) {
            window.playContinuousFrame();
        }
    }

    /**
     * 推流开始走这里
     */
    private int startPlay(int winIndex, int subIndex, PlayerWindowInfo windowInfo, boolean isReatry) {
        // Starts one channel. The steps run in order: gate on canPlayByUser, hand off to
        // prePlayResultDispatch, fetch a request id, then for the chosen channel either attach a
        // stream handle prepared on the Camera or release the UI-less state and play from camera
        // JSON. It returns -1 when the channel is not playable or already playing; it returns 0 in
        // every other case, including when there is no player and nothing is played.
        DHPlayerLog.debug("startPlay winIndex = " + winIndex + " subIndex=" + subIndex + " isRetry=" + isReatry);
        // A null info or one that refuses user play stops here, before any event or flag change.
        if (windowInfo == null || !windowInfo.canPlayByUser()) {
            return -1;
        }

        // 需要优先分发一次资源
        if (prePlayResultDispatch(winIndex, subIndex, windowInfo)) {
            // Once a UI-less player record exists for the window, the dispatch has already
            // requested, attached or reported the result. The method therefore returns without
            // touching playing flags or retry counts.
            return 0;
        }

        // An empty id leaves the camera JSON untouched; a non-empty id is written into the JSON by
        // resetPlayRequestId before playing.
        String playRequestId = playGlobalConfigGet.getCustomSupport().getPlayRequestId(winIndex, subIndex, windowInfo);

        if (PlayerUtil.isChildWindow(subIndex)) {
            // 已经在播了就返回
            if (windowInfo.isChildPlaying()) {
                // A second call while the child is already marked playing is refused, which is why
                // the flags below are set before the request goes out.
                DHPlayerLog.warn("startPlay winIndex=" + winIndex + " subIndex=" + subIndex + " is playing");
                return -1;
            }

            LCOpenSDK_PlayWindow childPlayer = windowInfo.getChildPlayer();
            String childCameraInfo = windowInfo.getChildCameraInfo();

            // Without a child player the call reports 0 and leaves the flags and the retry count
            // untouched.
            if (childPlayer == null) {
                return 0;
            }

            // 拿到Camera上的无界面播放结果
            UILessPlayResult lessPlayResult = null;
            // The chained null checks let a window whose Camera has no child camera fall through
            // to the JSON play path below.
            if (windowInfo.getCamera() != null && windowInfo.getCamera().getChildCamera() != null) {
                lessPlayResult = windowInfo.getCamera().getChildCamera().getUiLessPlayResult();
            }

            if (lessPlayResult != null) {
                // A successful result with a non-zero handle is reused by attaching it to the
                // visible child player, so no new request is made. A failed result does nothing
                // here and leaves the child not playing, but the retry count below is still
                // updated.
                if (lessPlayResult.isSuccess() && lessPlayResult.getMediaStreamHandle() != 0L) {
                    windowInfo.setChildPlaying(true);
                    windowInfo.setChildPause(false);
                    childPlayer.setMediaStream(lessPlayResult.getMediaStreamHandle());
                    if (mediaPlayEvent != null) {
                        mediaPlayEvent.onShowPlayView(winIndex, subIndex);
                        DHPlayerLog.debug("prePlay_onShowPlayView,winIndex=" + winIndex + " subIndex=" + subIndex);
                    }
                }
            } else {
                //设置请求了直播和flag
                PlayerUILessManager.getInstance().release(winIndex, false);
                // The flags are set before the asynchronous play request, so a repeated startPlay
                // sees the channel as playing and returns -1.
                windowInfo.setChildPlaying(true);
                windowInfo.setChildPause(false);

                // On a retry the request is reissued without a second onRequestPlay, so listeners
                // see one request for each user start.
                if (!isReatry) {
                    //非重试时才通知请求播放
                    if (mediaPlayEvent != null) {
                        mediaPlayEvent.onRequestPlay(winIndex, subIndex);
                    }
                }

                // The id is only injected when both the id and the child camera JSON are
                // non-empty.
                if (!TextUtils.isEmpty(playRequestId)) {
                    if (!TextUtils.isEmpty(childCameraInfo)) {
                        childCameraInfo = resetPlayRequestId(playRequestId, childCameraInfo);
                    }
                }

                // The string concatenation runs only when logging is on; sensitiveCameraFields is
                // applied to the JSON before it reaches the log.
                if (DHPlayerLog.isLogEnable()) {
                    DHPlayerLog.debug("startPlay childCameraInfo=" + PlayerUtil.sensitiveCameraFields(childCameraInfo));
                }

                childPlayer.playWithJsonString(childCameraInfo);
            }

            // 重试时次数递减，否则取默认的重试次数
            int time = isReatry ? Math.max(windowInfo.getChildRetryTimes() - 1, 0) : playGlobalConfigGet.getHttpPlayRetryTimes();
            windowInfo.setChildRetryTimes(time);

        } else {
            // 已经在播了就返回
            if (windowInfo.isPlaying()) {
                DHPlayerLog.warn("startPlay winIndex=" + winIndex + " subIndex=" + subIndex + " is playing");
                return -1;
            }

            LCOpenSDK_PlayWindow player = windowInfo.getPlayer();
            String cameraInfo = windowInfo.getCameraInfo();
            String brotherCameraInfo = windowInfo.getBrotherCameraInfo();

            // The main channel also needs camera JSON that is neither empty nor the text "null";
            // otherwise the call reports 0 without playing.
            if (player == null || !isCameraInfoValid(cameraInfo)) {
                return 0;
            }
            // 拿到Camera上的无界面播放结果
            UILessPlayResult lessPlayResult = windowInfo.getCamera().getUiLessPlayResult();
            // Same choice as in the child branch: a successful prepared handle is attached and
            // onShowPlayView is sent, a failed result does nothing, and a missing result leads to
            // the JSON play request.
            if (lessPlayResult != null) {
                if (lessPlayResult.isSuccess() && lessPlayResult.getMediaStreamHandle() != 0L) {
                    player.setMediaStream(lessPlayResult.getMediaStreamHandle());
                    windowInfo.setPlaying(true);
                    windowInfo.setPause(false);
                    if (mediaPlayEvent != null) {
                        mediaPlayEvent.onShowPlayView(winIndex, subIndex);
                        DHPlayerLog.debug("prePlay_onShowPlayView,winIndex=" + winIndex + " subIndex=" + subIndex);
                    }
                }
            } else {
                //设置请求了直播和flag
                PlayerUILessManager.getInstance().release(winIndex, false);
                // Marked playing before the request, for the same repeat-call reason as in the
                // child branch.
                windowInfo.setPlaying(true);
                windowInfo.setPause(false);

                if (!isReatry) {
                    //非重试时才通知请求播放
                    if (mediaPlayEvent != null) {
                        mediaPlayEvent.onRequestPlay(winIndex, subIndex);
                    }
                }

                // The request id goes into the main camera JSON only when both strings are
                // non-empty.
                if (!TextUtils.isEmpty(playRequestId)) {
                    if (!TextUtils.isEmpty(cameraInfo)) {
                        cameraInfo = resetPlayRequestId(playRequestId, cameraInfo);
                    }
                }

                if (DHPlayerLog.isLogEnable()) {
                    DHPlayerLog.debug("startPlay cameraInfo=" + PlayerUtil.sensitiveCameraFields(cameraInfo));
                }

                player.playWithJsonString(cameraInfo);
            }

            // The brother camera JSON is sent to the same main player after the main request.
            // switcherPlayer(false, false) is then called only when the window is flagged
            // isPlayBrother.
            if (isCameraInfoValid(brotherCameraInfo)) {
                player.playBrotherWithJsonString(winIndex, brotherCameraInfo);
                if (windowInfo.isPlayBrother()) {
                    player.switcherPlayer(false, false);
                }
            }

            // Same retry arithmetic as the child channel, applied to the main retry count.
            int time = isReatry ? Math.max(windowInfo.getRetryTimes() - 1, 0) : playGlobalConfigGet.getHttpPlayRetryTimes();
            windowInfo.setRetryTimes(time);
        }

        return 0;
    }


    /**
     * 按窗口模式播放主通道和/或子通道
     */
    private int startPlay(int winIndex, PlayerWindowInfo windowInfo) {
        // Decides which channels to start. Main plays unless the window has a child, is in Normal
        // mode and shows the child cell in single mode; the child plays when the window has one
        // and either the mode is not Normal or the child cell is shown. Example: Normal mode with
        // the child shown starts only the child; any other mode starts both; no child starts only
        // the main.
        DHPlayerLog.debug("startPlay winIndex = " + winIndex);
        if (windowInfo == null) {
            return 0;
        }

        // This condition is the exact negation of the child condition minus the hasChildWindow
        // term, so with a child present exactly one of the two runs in Normal mode.
        if (!windowInfo.hasChildWindow() ||
                windowInfo.getCellWindowMode() != CellWindowMode.Normal ||
                !windowInfo.isShowChildCellInSingleMode()) {
            startPlay(winIndex, 0, windowInfo, false);
        }

        if (windowInfo.hasChildWindow() && (windowInfo.getCellWindowMode() != CellWindowMode.Normal || windowInfo.isShowChildCellInSingleMode())) {
            startPlay(winIndex, 1, windowInfo, false);
        }

        // The per-channel results are ignored; the caller always gets 0 here.
        return 0;
    }

    /**
     * 播放前收到了资源，需要优先处理
     */
    private boolean prePlayResultDispatch(int winIndex, int subIndex, PlayerWindowInfo windowInfo) {
        // Consumes a play result that PlayerUILessManager prepared before the window started. If
        // no result exists yet, it asks for the stream. If the stream is ready, it moves the
        // handle to the visible player and releases the UI-less record. Otherwise it forwards the
        // result code and type. It returns false only when there is no UI-less record or no event
        // sink.
        DHPlayerLog.debug("Play prePlayResultDispatch winIndex=" + winIndex + " subIndex=" + subIndex);

        UILessPlayerInfo uiLessPlayerInfo = PlayerUILessManager.getInstance().getUILessPlayerInfo(winIndex);
        if (uiLessPlayerInfo == null || this.mediaPlayEvent == null) {
            return false;
        }

        // The manager gets the same event sink, so its later callbacks for this window go to the
        // same listener.
        PlayerUILessManager.getInstance().setMediaPlayEvent(mediaPlayEvent);
        // Binding attaches the UI-less record to this window's info before any result is checked.
        uiLessPlayerInfo.bind(windowInfo);

        if (PlayerUtil.isChildWindow(subIndex)) {
            // true asks about the child channel; the main branch below passes false.
            if (!uiLessPlayerInfo.hasPlayResult(true)) {
                //请求流
                mediaPlayEvent.onRequestPlay(winIndex, subIndex);
                DHPlayerLog.debug("prePlay_onRequestPlay,winIndex=" + winIndex + " subIndex=" + subIndex);
                return true;
            }

            DHPlayerLog.debug("prePlay_hasPlayResult,winIndex=" + winIndex + " subIndex=" + subIndex
                    + "type=" + uiLessPlayerInfo.getChildType()
                    + "code=" + uiLessPlayerInfo.getChildCode());
            // Only a code and type pair that isStreamDataReady accepts counts as a playable
            // stream; any other result goes to onPlayerResult.
            if (PlayerUtil.isStreamDataReady(uiLessPlayerInfo.getChildType(), uiLessPlayerInfo.getChildCode())) {
                if (windowInfo.getChildPlayer() != null) {
                    // The handle is read from the UI-less player window and given to the visible
                    // child player, so the stream shows without a new request.
                    long childPlayerMediaStream = uiLessPlayerInfo.getChildPlayWindow().getMediaStreamHandler();
                    DHPlayerLog.debug("prePlay_hasPlayResult,winIndex=" + winIndex + " subIndex=" + subIndex + " childPlayerMediaStream=" + childPlayerMediaStream);
                    windowInfo.getChildPlayer().setMediaStream(childPlayerMediaStream);
                    mediaPlayEvent.onShowPlayView(winIndex, subIndex);
                    DHPlayerLog.debug("prePlay_onShowPlayView,winIndex=" + winIndex + " subIndex=" + subIndex);
                }
                // The record is released even when the window has no child player to take the
                // handle.
                PlayerUILessManager.getInstance().release(uiLessPlayerInfo, false);
                return true;
            }

            // A result that is not ready is reported rather than attached; startPlay still stops
            // because true is returned.
            mediaPlayEvent.onPlayerResult(winIndex, subIndex, uiLessPlayerInfo.getChildCode(), uiLessPlayerInfo.getChildType(), windowInfo);
        } else {
            if (!uiLessPlayerInfo.hasPlayResult(false)) {
                //请求流
                DHPlayerLog.debug("prePlay_onRequestPlay,winIndex=" + winIndex + " subIndex=" + subIndex);
                mediaPlayEvent.onRequestPlay(winIndex, subIndex);
                return true;
            }

            DHPlayerLog.debug("prePlay_hasPlayResult,winIndex=" + winIndex + " subIndex=" + subIndex
                    + "type=" + uiLessPlayerInfo.getType()
                    + "code=" + uiLessPlayerInfo.getCode());
            if (PlayerUtil.isStreamDataReady(uiLessPlayerInfo.getType(), uiLessPlayerInfo.getCode())) {
                if (windowInfo.getPlayer() != null) {
                    // Main-channel counterpart of the handle transfer above.
                    long playerMediaStream = uiLessPlayerInfo.getPlayWindow().getMediaStreamHandler();
                    DHPlayerLog.debug("prePlay_hasPlayResult,winIndex=" + winIndex + " subIndex=" + subIndex + " playerMediaStream=" + playerMediaStream);
                    windowInfo.getPlayer().setMediaStream(playerMediaStream);
                    mediaPlayEvent.onShowPlayView(winIndex, subIndex);
                    DHPlayerLog.debug("prePlay_onShowPlayView,winIndex=" + winIndex + " subIndex=" + subIndex);
                }

                // Released with true for the main channel; stopPlay uses the same true/false split
                // per channel.
                PlayerUILessManager.getInstance().release(uiLessPlayerInfo, true);
                return true;
            }

            mediaPlayEvent.onPlayerResult(winIndex, subIndex, uiLessPlayerInfo.getCode(), uiLessPlayerInfo.getType(), windowInfo);
        }

        // Reached after onPlayerResult as well, so any existing UI-less record keeps startPlay
        // from issuing its own play request.
        return true;
    }


    /**
     * 是否是有效的设备信息
     */
    private boolean isCameraInfoValid(String cameraInfo) {
        // Rejects null, empty and the literal text that Gson writes for JsonNull, which is "null".
        return !TextUtils.isEmpty(cameraInfo) && !JsonNull.INSTANCE.toString().equals(cameraInfo);
    }


    /**
     * 重置cameraInfo中的requestId，用于区分多次请求
     *
     * @param requestId  唯一请求ID
     * @param cameraInfo 设备信息
     */
    private String resetPlayRequestId(@NonNull String requestId, @NonNull String cameraInfo) {
        // Writes requestId into the object named by the top-level className field. Example:
        // {"className":"X","X":{"a":1}} becomes {"className":"X","X":{"a":1,"requestId":id}}. A
        // missing className or a non-object entry leaves the fields as they were but still
        // re-serializes them. A non-object root returns the input unchanged.
        try {
            JsonElement jsonElement = JsonParser.parseString(cameraInfo);
            if (!jsonElement.isJsonObject()) {
                return cameraInfo;
            }
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // A className whose value is not a primitive makes getAsString throw, which the catch
            // below turns into returning the original JSON.
            if (jsonObject.has("className")) {
                String className = jsonObject.get("className").getAsString();
                if (!TextUtils.isEmpty(className) && jsonObject.has(className)) {
                    JsonElement classElement = jsonObject.get(className);
                    if (classElement.isJsonObject()) {
                        JsonObject cameraParamObject = classElement.getAsJsonObject();
                        if (cameraParamObject != null) {
                            cameraParamObject.addProperty("requestId", requestId);
                        }
                    }
                }
            }
            // Re-serialized even when nothing was added, so spacing may differ from the input.
            return jsonObject.toString();
        } catch (Exception e) {
            // Any parse failure is logged and the original camera JSON is used as it was.
            DHPlayerLog.error("resetPlayRequestId parse cameraInfo failed: " + e.getMessage());
        }
        return cameraInfo;
    }

    @Override
    public int stopSingle(int winIndex) {
        // Stops all channels of the window without keeping the last frame.
        return stopSingle(winIndex, false);
    }

    @Override
    public int stopSingle(int winIndex, int subIndex) {
        // Stops one channel without keeping the last frame.
        return stopSingle(winIndex, subIndex, false);
    }

    @Override
    public int stopSingle(int winIndex, boolean showLastFrame) {
        // Stops the main channel, then the child when one exists. Without a child it returns the
        // main result; with one it returns 0 if either stop succeeded and -1 if both failed or the
        // window is unknown. The logged time covers only the main stop.
        long before = System.currentTimeMillis();
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo != null) {
            int stopMain = stopSingle(winIndex, 0, showLastFrame);
            long after = System.currentTimeMillis();
            DHPlayerLog.debug("stopSingle winIndex=" + winIndex + "spends time=" + (after - before));
            if (!windowInfo.hasChildWindow()) {
                return stopMain;
            } else {
                int stopChild = stopSingle(winIndex, 1, showLastFrame);
                // Example: main not playing (-1) and child stopped (0) gives 0.
                if (stopMain == 0 || stopChild == 0) {
                    return 0;
                }
            }
        }
        return -1;
    }

    @Override
    public int stopSingle(int winIndex, int subIndex, boolean showLastFrame) {
        // Stops one channel. It returns -1 when that channel is not marked playing. It first shuts
        // features that belong to the whole window, namely zoom, fisheye, sit position, PTZ, talk,
        // recording and audio, even when only the child is stopped. It then calls stopPlay with
        // checkHelper true so onRequestStop is sent.
        DHPlayerLog.debug("MediaPlayManager stopSingle winIndex = " + winIndex + " subIndex=" + subIndex + " showLastFrameStopPlay" + showLastFrame);

        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo == null) {
            return -1;
        }

        if (PlayerUtil.isChildWindow(subIndex)) {
            if (!windowInfo.isChildPlaying()) {
                return -1;
            }
        } else {
            if (!windowInfo.isPlaying()) {
                return -1;
            }
        }

        //停止前根据情况关闭已打开的功能
        if (windowInfo.isOpenEZoom()) {
            // closeEZoom repeats the isOpenEZoom check itself before disabling.
            closeEZoom(winIndex);
        }

        if (windowInfo.isOpenFishEye()) {
            // disableFishEye also turns electronic zoom back on as enabled, but not open.
            disableFishEye(winIndex);
        }

        if (windowInfo.isOpenSitPosition()) {
            // Disabling sit position also clears its open flag.
            setSitPositionEnable(winIndex, false);
        }

        if (windowInfo.isOpenPtz()) {
            // setPTZEnable(false) re-enables electronic zoom and calls setSitPositionEnable(false)
            // again.
            setPTZEnable(winIndex, false);
        }

        if (currentTalkingIndex == winIndex) {
            // Talk is stopped only when this window is the one talking; a window-less talk started
            // with a listener is left running.
            stopTalk(winIndex);
        }

        if (recordingMap.containsKey(winIndex)) {
            // A key in recordingMap means a recording was started on some channel of the window;
            // stopRecord then stops both channels.
            stopRecord(winIndex);
        }

        if (currentOpenAudioIndex == winIndex) {
            // Audio is closed only when this window holds it.
            closeAudio(winIndex);
        }

        return stopPlay(winIndex, subIndex, showLastFrame, true);
    }

    private int stopPlay(int winIndex, int subIndex, boolean showLastFrame, boolean checkHelper) {
        // Clears the played, playing and pause flags of the chosen channel, optionally sends
        // onRequestStop, releases the window's UI-less state, and then stops the SDK player. The
        // player comes from playerManager, not from windowInfo, and -1 is returned only when the
        // window info or the player is missing.
        DHPlayerLog.debug("Play stopPlay winIndex=" + winIndex + " subIndex=" + subIndex + " isShowLastFrame=" + showLastFrame + " notifyEvent=" + checkHelper);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow player;
        String cameraInfo;
        boolean isPlayBrother;
        boolean isChild;

        if (windowInfo == null) {
            return -1;
        }

        // Flags are cleared before the SDK stop, so a concurrent startPlay is no longer refused as
        // already playing.
        if (PlayerUtil.isChildWindow(subIndex)) {
            windowInfo.setChildPlayed(false);
            windowInfo.setChildPlaying(false);
            windowInfo.setChildPause(false);

            player = playerManager.getChildPlayer(winIndex);
            // checkHelper only gates the onRequestStop event; every other step runs either way.
            if (checkHelper && mediaPlayEvent != null) {
                mediaPlayEvent.onRequestStop(winIndex, subIndex, showLastFrame);
            }

            // Child channels release with false and main channels with true, matching the split
            // used in prePlayResultDispatch.
            PlayerUILessManager.getInstance().release(winIndex, false);
            cameraInfo = windowInfo.getChildCameraInfo();
            isPlayBrother = windowInfo.isPlayBrother();
            isChild = true;
        } else {
            windowInfo.setPlayed(false);
            windowInfo.setPlaying(false);
            windowInfo.setPause(false);

            player = playerManager.getPlayer(winIndex);
            if (checkHelper && mediaPlayEvent != null) {
                mediaPlayEvent.onRequestStop(winIndex, subIndex, showLastFrame);
            }

            PlayerUILessManager.getInstance().release(winIndex, true);

            cameraInfo = windowInfo.getCameraInfo();
            isPlayBrother = windowInfo.isPlayBrother();
            isChild = false;
        }

        // The camera JSON decides below which SDK stop call is used.
        return stopPlayer(windowInfo, player, cameraInfo, isPlayBrother, showLastFrame, isChild);
    }


    private int stopPlayer(PlayerWindowInfo playerWindowInfo, LCOpenSDK_PlayWindow player, String cameraInfo, boolean isPlayBrother, boolean showLastFrame, boolean isChild) {
        // Detaches any attached stream handle, clears prepared UI-less results, releases the
        // seamless-switch dispatcher, and then picks a stop call by scanning the camera JSON text.
        // Returns 0 whenever a player exists, whatever the stop calls do.
        if (player == null) {
            return -1;
        }

        // A zero handle means nothing is attached, so the reset call is skipped.
        if (player.getMediaStreamHandler() != 0L) {
            player.setMediaStream(0L);
        }

        // Both the main and child Camera results are cleared whichever channel stops, so the next
        // startPlay on either channel takes the JSON request path instead of reusing an old
        // handle.
        if (playerWindowInfo.getCamera() != null) {
            playerWindowInfo.getCamera().setUiLessPlayResult(null);
            if (playerWindowInfo.getCamera().getChildCamera() != null) {
                playerWindowInfo.getCamera().getChildCamera().setUiLessPlayResult(null);
            }
        }

        //释放无缝切流调度器
        StreamSeamlessDispatcher streamSeamlessDispatcher = playerWindowInfo.getStreamSeamlessDispatcher();
        // A dispatcher stored by changeStreamSeamless is released here, but the field on
        // windowInfo still points to it.
        if (streamSeamlessDispatcher != null) {
            streamSeamlessDispatcher.release();
        }

        // A substring test on the raw JSON, so the class name matching anywhere in the text
        // selects the live RTSP stop.
        if (!TextUtils.isEmpty(cameraInfo) && cameraInfo.contains("LCRTCamera")) {
            player.stopRtspReal();
        } else if (!TextUtils.isEmpty(cameraInfo) && cameraInfo.contains("LCPBCamera")) {
            Gson gson = new Gson();
            // A malformed playback JSON makes fromJson throw, and that exception reaches the
            // caller; a null result skips the stop.
            LCPBCamera cameraInfoObj = gson.fromJson(cameraInfo, LCPBCamera.class);
            if (cameraInfoObj != null) {
                stopLCOpenPB(player, cameraInfoObj);
            }
        } else {
            // 停止关联（brother）播放
            if (isPlayBrother) {
                // The brother stream is stopped before the main stream, on the same player that
                // started it.
                player.stopBrotherPlay();
            }

            if (showLastFrame) {
                // true selects the SDK overload that keeps the last frame on screen.
                player.stopPlay(true);
            } else {
                player.stopPlay();
            }
        }

        return 0;
    }

    private void stopLCOpenPB(LCOpenSDK_PlayWindow player, LCPBCamera cameraInfoObj) {
        // Pairs with playLCOpenPB, which starts either cloud or device playback on the same flag.
        if (cameraInfoObj == null) {
            return;
        }
        //回放关闭
        if (cameraInfoObj.getCameraParam().getIsCloud()) {//如果是云回放
            // Cloud playback is ended with stopCloud. Device playback, by file, by time or by the
            // fallback range, is ended with stopRtspPlayback.
            player.stopCloud();
        } else {//设备回放
            player.stopRtspPlayback();
        }
    }

    @Override
    public void pauseAsync(int winIndex) {
        // Pauses as a system action, so resumeAll may later resume the window.
        pauseAsync(winIndex, false);
    }

    @Override
    public int pause(int winIndex) {
        // Synchronous pause as a system action.
        return pause(winIndex, false);
    }

    @Override
    public void pauseAsync(int winIndex, boolean pauseByUser) {
        // Pauses only a window whose main channel is playing and not yet paused, and stops any
        // recording first. For a window with a child, the group call pauses both players. The
        // pause flags and both onPlayPause events are applied only when the group call returns 0
        // and an event sink is set.
        DHPlayerLog.debug("Operation pauseAsync winIndex = " + winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo == null || !windowInfo.isPlaying() || windowInfo.isPause()) {
            return;
        }

        // 停止录像
        if (recordingMap.containsKey(winIndex)) {
            stopRecord(winIndex);
        }
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);

        if (player == null) {
            return;
        }

        if (windowInfo.hasChildWindow()) {
            // The group handle is taken from the main player and covers main and child together.
            int result = LCOpenSDK_PlayWindow.pausePlayGroup(player.getPlayGroupHandle(), true);
            if (result == 0 && mediaPlayEvent != null) {
                windowInfo.setPause(true);
                windowInfo.setPauseByUser(pauseByUser);
                windowInfo.setChildPause(true);
                mediaPlayEvent.onPlayPause(winIndex, 0);
                mediaPlayEvent.onPlayPause(winIndex, 1);
            }
        } else {
            // The single-player async pause gives no result, so the flags and the event follow
            // unconditionally.
            player.pauseAsync();
            windowInfo.setPauseByUser(pauseByUser);
            windowInfo.setPause(true);

            if (mediaPlayEvent != null) {
                mediaPlayEvent.onPlayPause(winIndex, 0);
            }
        }
    }

    @Override
    public int pause(int winIndex, boolean pauseByUser) {
        // Same rules as pauseAsync, but synchronous. It returns the group call result for windows
        // with a child, 0 for a single player, and -1 when the window is not playing, is already
        // paused or has no player.
        DHPlayerLog.debug("Operation pause winIndex = " + winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo == null || !windowInfo.isPlaying() || windowInfo.isPause()) {
            return -1;
        }

        // 停止录像
        if (recordingMap.containsKey(winIndex)) {
            stopRecord(winIndex);
        }

        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player == null) {
            return -1;
        }

        if (windowInfo.hasChildWindow()) {
            int result = LCOpenSDK_PlayWindow.pausePlayGroup(player.getPlayGroupHandle(), true);
            // As in pauseAsync, the flags here are set only when both the group result is 0 and an
            // event sink exists.
            if (result == 0 && mediaPlayEvent != null) {
                windowInfo.setPause(true);
                windowInfo.setPauseByUser(pauseByUser);
                windowInfo.setChildPause(true);
                mediaPlayEvent.onPlayPause(winIndex, 0);
                mediaPlayEvent.onPlayPause(winIndex, 1);
            }
            return result;
        } else {
            player.pause();
            windowInfo.setPauseByUser(pauseByUser);
            windowInfo.setPause(true);

            if (mediaPlayEvent != null) {
                mediaPlayEvent.onPlayPause(winIndex, 0);
            }

            return 0;
        }
    }

    @Override
    public void pauseAll() {
        pauseAll(false);
    }

    @Override
    public void pauseAll(boolean pauseByUser) {
        // Walks every window; pauseAsync returns early for windows that are not playing or are
        // already paused.
        DHPlayerLog.debug("Operation pauseAll pauseByUser = " + pauseByUser);
        for (PlayerWindowInfo windowInfo : playWindowInner.getPlayerWindowInfoList()) {
            int winIndex = windowInfo.getWinIndex();
            pauseAsync(winIndex, pauseByUser);
        }
    }

    @Override
    public int resume(int winIndex) {
        // Resumes a paused, playing window, through the group call when it has a child. On success
        // it sends onPlayResume for subIndex 0 only and clears only the main pause flag. It
        // returns -1 when the window is not paused or has no player.
        DHPlayerLog.debug("Operation resume winIndex = " + winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo == null || !windowInfo.isPlaying() || !windowInfo.isPause()) {
            return -1;
        }

        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);

        // Stays -1 when there is no player, so neither the flag nor the event changes.
        int result = -1;
        if (player != null) {
            if (windowInfo.hasChildWindow()) {
                result = LCOpenSDK_PlayWindow.pausePlayGroup(player.getPlayGroupHandle(), false);
            } else {
                player.resume();
                result = 0;
            }
        }

        if (result == 0) {
            if (mediaPlayEvent != null) {
                mediaPlayEvent.onPlayResume(winIndex, 0);
            }
            windowInfo.setPause(false);
        }

        return result;
    }

    @Override
    public void resumeAsync(int winIndex) {
        // Async counterpart of resume. The group result is ignored, so the event and the cleared
        // pause flag follow whenever a player exists.
        DHPlayerLog.debug("Operation resumeAsync winIndex = " + winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo == null || !windowInfo.isPlaying() || !windowInfo.isPause()) {
            return;
        }

        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player == null) {
            return;
        }

        if (windowInfo.hasChildWindow()) {
            LCOpenSDK_PlayWindow.pausePlayGroup(player.getPlayGroupHandle(), false);
        } else {
            player.resumeAsync();
        }

        if (mediaPlayEvent != null) {
            mediaPlayEvent.onPlayResume(winIndex, 0);
        }
        windowInfo.setPause(false);
    }

    @Override
    public void resumeAll() {
        // Windows paused by the user stay paused; resumeAsync also returns early for windows that
        // are not paused.
        DHPlayerLog.debug("Operation resumeAll");
        for (PlayerWindowInfo windowInfo : playWindowInner.getPlayerWindowInfoList()) {
            if (!windowInfo.isPauseByUser()) {
                this.resumeAsync(windowInfo.getWinIndex());
            }
        }
    }

    @Override
    public void seekByTime(int winIndex, long timeS) {
        // Seeks only while a channel is playing.
        seekByTime(winIndex, timeS, false);
    }

    @Override
    public void seekByTimeEx(int winIndex, long startTimeS, long endTimeS, String extra) {
        // Range seek that is not forced and runs asynchronously.
        seekByTimeEx(winIndex, startTimeS, endTimeS, extra, false, true);
    }

    @Override
    public void seekByTime(int winIndex, long timeS, boolean isForce) {
        // Seeks the window to timeS. Unless isForce is set, the main or the child channel must be
        // playing. A window with a child seeks as a group. Playback camera JSON goes through
        // seekLCOpenPBByTime. Anything else uses seekAsync. Both pause flags are then cleared and
        // onRequestSeek is sent.
        DHPlayerLog.debug("Operation seekByTime winIndex=" + winIndex + " seekTime=" + timeS + " anyTime=" + isForce);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (windowInfo == null || playWindow == null) {
            return;
        }

        if (!isForce && !windowInfo.isPlaying() && !windowInfo.isChildPlaying()) {
            return;
        }

        if (windowInfo.hasChildWindow()) {
            // The group seek moves the main and child players together, using the main player's
            // group handle.
            LCOpenSDK_PlayWindow.seekPlayGroup(playWindow.getPlayGroupHandle(), timeS);
        } else {
            String cameraInfo = windowInfo.getCameraInfo();
            // Playback JSON is parsed again on every seek, so file index and offset changes made
            // on the parsed copy do not persist into the window's JSON.
            if (!TextUtils.isEmpty(cameraInfo) && cameraInfo.contains("LCPBCamera")) {
                Gson gson = new Gson();
                LCPBCamera cameraInfoObj = gson.fromJson(cameraInfo, LCPBCamera.class);
                if (cameraInfoObj != null) {
                    // timeS is narrowed to int here; values beyond the int range wrap around.
                    seekLCOpenPBByTime(winIndex, windowInfo, playWindow, (int) timeS, cameraInfoObj);
                }
            } else {
                playWindow.seekAsync(timeS);
            }
        }

        // 重置暂停状态
        windowInfo.setPause(false);
        // Reached on every path, including a playback parse that returned null and sent nothing.
        windowInfo.setChildPause(false);

        if (mediaPlayEvent != null) {
            // Sent after the seek calls have been issued, not after they complete.
            mediaPlayEvent.onRequestSeek(winIndex);
        }
    }

    @Override
    public void seekByTimeEx(int winIndex, long startTimeS, long endTimeS, String extra, boolean isAsync) {
        // Range seek that is not forced.
        seekByTimeEx(winIndex, startTimeS, endTimeS, extra, false, isAsync);
    }

    @Override
    public void seekByTimeEx(int winIndex, long startTimeS, long endTimeS, String extra, boolean isForce, boolean isAsync) {
        // Range variant of seekByTime. The group path always uses the async group call, whatever
        // isAsync says. The playback path uses only startTimeS, ignoring endTimeS and extra. Other
        // players use seekAsyncEx or seekEx according to isAsync.
        DHPlayerLog.debug("Operation seekByTime winIndex=" + winIndex + " seekTime=" + startTimeS + " seekEndTime=" + endTimeS + " anyTime=" + isForce);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (windowInfo == null || playWindow == null) {
            return;
        }

        if (!isForce && !windowInfo.isPlaying() && !windowInfo.isChildPlaying()) {
            return;
        }

        if (windowInfo.hasChildWindow()) {
            LCOpenSDK_PlayWindow.seekAsyncPlayGroupEx(playWindow.getPlayGroupHandle(), startTimeS, endTimeS, extra);
        } else {
            String cameraInfo = windowInfo.getCameraInfo();
            if (!TextUtils.isEmpty(cameraInfo) && cameraInfo.contains("LCPBCamera")) {
                Gson gson = new Gson();
                LCPBCamera cameraInfoObj = gson.fromJson(cameraInfo, LCPBCamera.class);
                if (cameraInfoObj != null) {
                    // startTimeS is narrowed to int, as in seekByTime.
                    seekLCOpenPBByTime(winIndex, windowInfo, playWindow, (int) startTimeS, cameraInfoObj);
                }
            } else {
                // isAsync only affects single players that are not in playback mode.
                if (isAsync) {
                    playWindow.seekAsyncEx(startTimeS, endTimeS, extra);
                } else {
                    playWindow.seekEx(startTimeS, endTimeS, extra);
                }
            }
        }
        // 重置暂停状态
        windowInfo.setPause(false);
        // Both pause flags are cleared and onRequestSeek follows, as in seekByTime.
        windowInfo.setChildPause(false);

        if (mediaPlayEvent != null) {
            mediaPlayEvent.onRequestSeek(winIndex);
        }
    }

    /**
     * Begin and end time of the file that playLCOpenPB last started for a window. Both stay 0
     * until the first playback starts.
     */
    private static class LCOpenExInfo {
        private int startTime = 0;
        private int endTime = 0;

        public int getEndTime() {
            return endTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Maps a seek time onto the record file list. It stores the file index and the in-file offset
     * on cameraInfoObj, then either restarts playback or seeks inside the current file. Example:
     * files [100,200) and [300,400), timeS 350 gives index 1 and offset 50. If 300 to 400 was the
     * last started file and the window is playing, it calls seekAsync(50); otherwise it calls
     * playLCOpenPB.
     */
    public void seekLCOpenPBByTime(int winIndex, PlayerWindowInfo windowInfo, LCOpenSDK_PlayWindow playWindow, int timeS, LCPBCamera cameraInfoObj) {
        if (cameraInfoObj == null) {
            return;
        }

        // A window with no playback yet gets an entry of zeros, and with start and end both 0 any
        // timeS restarts playback.
        if (!mLCOpenExInfoMap.containsKey(winIndex)) {
            mLCOpenExInfoMap.put(winIndex, new LCOpenExInfo());
        }

        int startTime = mLCOpenExInfoMap.get(winIndex).getStartTime();
        int endTime = mLCOpenExInfoMap.get(winIndex).getEndTime();

        List<LCPBRecordFileInfo> recordFilelist = cameraInfoObj.getCameraParam().getRecordFilelist();
        // An empty file list returns without touching the player; playLCOpenPB has its own
        // empty-list handling.
        if (recordFilelist == null || recordFilelist.size() == 0) {
            return;
        }

        int finalOffset = timeS;
        // A time after every file returns -1 and leaves the player as it was.
        int index = getFileIndex(timeS, recordFilelist);
        if (index < 0) {
            return;
        }

        LCPBRecordFileInfo recordFileInfo = recordFilelist.get(index);
        cameraInfoObj.getCameraParam().setFileIndex(index);

        // A target inside a gap before the chosen file gives a negative offset, which is clamped
        // to 0 so playback starts at that file's beginning.
        int offset = timeS - recordFileInfo.getBeginTime();
        if (offset <= 0) {
            offset = 0;
        }
        cameraInfoObj.getCameraParam().setOffsetTime(offset);
        // With a null player, the index and offset are still stored on cameraInfoObj but nothing
        // plays.
        if (playWindow != null) {
            //不在当前文件时间范围内或未在播放时重新播放，否则直接 seek
            if (timeS <= startTime || timeS >= endTime || !windowInfo.isPlaying()) {
                // Times at exactly the start or end of the current file, times outside it, and
                // windows not marked playing all restart through playLCOpenPB with the stored
                // index and offset.
                playLCOpenPB(winIndex, playWindow, cameraInfoObj);
            } else {
                // Inside the current file, the seek is relative to that file's start. Example:
                // start 300 and timeS 350 give seekAsync(50).
                playWindow.seekAsync(finalOffset - startTime);
            }
        }
    }

    @Override
    public boolean getPlayAndLoginHandle(int winIndex, long[] playHandle, long[] loginHandle) {
        // The SDK fills both one-element arrays; false with no player means they stay untouched.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.getPlayAndLoginHandle(playHandle, loginHandle);
        }

        return false;
    }

    @Override
    public void rewake(int winIndex) {
        // Main player only.
        DHPlayerLog.debug("Operation rewake winIndex=" + winIndex);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.rewake();
        }
    }

    @Override
    public long setRealPlayPolicy(int winIndex, int playPolicy, int variableChannelNum, int powerPort) {
        // Returns -1 without a main player; otherwise the SDK value.
        DHPlayerLog.debug("Operation setRealPlayPolicy winIndex=" + winIndex);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.setRealPlayPolicy(playPolicy, variableChannelNum, powerPort);
        }
        return -1;
    }

    @Override
    public void setPlaySpeed(int winIndex, float speed) {
        // The speed is also stored on windowInfo because getPlaySpeed reads it back from there for
        // windows with a child, where the group call offers no getter here.
        DHPlayerLog.debug("Operation setPlaySpeed winIndex=" + winIndex + " speed=" + speed);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (windowInfo != null && playWindow != null) {
            windowInfo.setSpeed(speed);
            if (windowInfo.hasChildWindow()) {
                LCOpenSDK_PlayWindow.setPlayGroupSpeed(playWindow.getPlayGroupHandle(), speed);
            } else {
                playWindow.setPlaySpeed(speed);
            }
        }
    }

    @Override
    public float getPlaySpeed(int winIndex) {
        float speed = 1.0f;
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (windowInfo != null && playWindow != null) {
            // Windows with a child report the stored speed; a single player is asked directly;
            // 1.0f is returned when the window or player is missing.
            speed = windowInfo.hasChildWindow() ? windowInfo.getSpeed() : playWindow.getPlaySpeed();
        }
        DHPlayerLog.debug("Operation getPlaySpeed winIndex=" + winIndex + " speed=" + speed);
        return speed;
    }

    @Override
    public void playNextFrame(int winIndex) {
        // Steps one frame, as a group when the window has a child.
        DHPlayerLog.debug("Operation playNextFrame winIndex=" + winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (windowInfo != null && player != null) {
            if (windowInfo.hasChildWindow()) {
                LCOpenSDK_PlayWindow.stepPlayGroup(player.getPlayGroupHandle());
            } else {
                player.playNextFrame();
            }
        }
    }

    @Override
    public void setHistoricalEnable(int winIndex, boolean isHis, int num) {
        // Applies to the main and child players independently of window info; a missing player is
        // just skipped.
        LCOpenSDK_PlayWindow childPlayer;
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            player.setHistoricalEnable(isHis, num);
        }
        childPlayer = playerManager.getChildPlayer(winIndex);
        if (childPlayer != null) {
            childPlayer.setHistoricalEnable(isHis, num);
        }
    }

    @Override
    public void setHistoricalEnable(int winIndex, int subIndex, boolean isHis, int num) {
        // Targets the child player when isChildWindow(subIndex) holds, otherwise the main player.
        LCOpenSDK_PlayWindow player;
        if (PlayerUtil.isChildWindow(subIndex)) {
            player = playerManager.getChildPlayer(winIndex);
        } else {
            player = playerManager.getPlayer(winIndex);
        }

        if (player != null) {
            player.setHistoricalEnable(isHis, num);
        }
    }

    @Override
    public void setIvsEnable(int winIndex, int iVsEnable, int atomEnable) {
        // Main player only; the subIndex overload reaches the child.
        DHPlayerLog.debug("Operation setIvsEnable winIndex=" + winIndex + " ivsType=" + iVsEnable + " enable=" + atomEnable);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            player.setIvsEnable(iVsEnable, atomEnable);
        }
    }

    @Override
    public int setStreamMediaEnable(int winIndex, int enableType, boolean enable, String param) {
        // Returns -1 without a main player, otherwise the SDK result.
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            return player.setStreamMediaEnable(enableType, enable, param);
        }
        return -1;
    }

    @Override
    public void setIvsEnable(int winIndex, int subIndex, int iVsEnable, int atomEnable) {
        // Unlike most per-channel methods, this one takes the players from windowInfo rather than
        // from playerManager.
        DHPlayerLog.debug("Operation setIvsEnable winIndex=" + winIndex + "subIndex=" + subIndex + " ivsType=" + iVsEnable + " enable=" + atomEnable);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo != null) {
            LCOpenSDK_PlayWindow player;
            if (PlayerUtil.isChildWindow(subIndex)) {
                player = windowInfo.getChildPlayer();
            } else {
                player = windowInfo.getPlayer();
            }

            if (player != null) {
                player.setIvsEnable(iVsEnable, atomEnable);
            }
        }
    }

    @Override
    public void renderPrivateData(int winIndex, int iRepeatNum) {
        // The value 1 asks to draw private data; it is honoured only while a player's scale is
        // exactly 1.0 or 0, and any other value turns drawing off. Example: iRepeatNum 1 with a
        // main scale of 2.0 sends 0 to the main player. The child is judged by its own scale.
        DHPlayerLog.debug("Operation renderPrivateData winIndex=" + winIndex + " enable=" + iRepeatNum);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (windowInfo != null && player != null) {
            if (iRepeatNum == 1) {
                boolean isOk = player.getScale() == 1.0 || player.getScale() == 0;
                player.renderPrivateData(isOk ? 1 : 0);
            } else {
                player.renderPrivateData(0);
            }

            // The child is updated only when the window reports one and playerManager returns its
            // player.
            if (windowInfo.hasChildWindow()) {
                LCOpenSDK_PlayWindow childPlayer = playerManager.getChildPlayer(winIndex);
                if (childPlayer != null) {
                    boolean ok = iRepeatNum == 1 && (childPlayer.getScale() == 1.0 || childPlayer.getScale() == 0);
                    childPlayer.renderPrivateData(ok ? 1 : 0);
                }
            }
        }
    }

    @Override
    public void renderPrivateData(int winIndex, int subIndex, int enable) {
        // Same rule for one channel: enable == 1 is honoured only while that player's scale is
        // exactly 1.0 or 0.
        DHPlayerLog.debug("Operation renderPrivateData winIndex=" + winIndex + "subIndex=" + subIndex + " enable=" + enable);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo != null) {
            LCOpenSDK_PlayWindow player = PlayerUtil.isChildWindow(subIndex) ? windowInfo.getChildPlayer() : windowInfo.getPlayer();
            if (player != null) {
                boolean ok = enable == 1 && (player.getScale() == 1.0 || player.getScale() == 0);
                player.renderPrivateData(ok ? 1 : 0);
            }
        }
    }
// ===================================================播放逻辑- end====================================================================


    // ===================================================上层接口实现- start====================================================================
    @Override
    public void setOnTalkListener(ITalkListener listener) {
        // Used only by later window talks; a running talk keeps the listener it was started with.
        this.talkListener = listener;
    }

    @Override
    public void setPlaySDKLog(int winIndex, int logLevel) {
        // Main player only.
        DHPlayerLog.debug("Operation setPlaySDKLog winIndex=" + winIndex + " logLevel=" + logLevel);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            player.setPlaySDKLog(logLevel);
        }
    }

    @Override
    public int setPTZEnable(int winIndex, boolean enable) {
        // Only window flags and zoom are touched; no PTZ command reaches the player. Enabling PTZ
        // disables electronic zoom and clears its enable and open flags. Disabling PTZ re-enables
        // zoom and turns sit position off, without changing the PTZ open flag. Returns 0 when the
        // window exists, otherwise -1.
        DHPlayerLog.debug("Operation setPTZEnable winIndex=" + winIndex + " enable=" + enable);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);

        if (windowInfo != null) {
            windowInfo.setEnablePtz(enable);
            if (enable) {
                // 如果打开了电子放大，这里需要关闭
                disableEZoom(winIndex);
                windowInfo.setEnableEZoom(false);
                windowInfo.setOpenEZoom(false);
            } else {
                // 打开电子放大
                enableEZoom(winIndex);
                windowInfo.setEnableEZoom(true);
                // 关闭 SitPosition
                setSitPositionEnable(winIndex, false);
            }

            return 0;
        }

        return -1;
    }

    @Override
    public int setEZoomEnable(int winIndex, boolean enable) {
        DHPlayerLog.debug("Operation setEZoomEnable winIndex=" + winIndex + " enable=" + enable);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        // Returns -1 when the window is unknown or already in the requested state, so repeated
        // calls are no-ops. Enabling zoom clears both PTZ flags, the reverse of setPTZEnable.
        // Disabling it also clears the zoom open flag.
        if (windowInfo == null || windowInfo.isEnableEZoom() == enable) {
            return -1;
        }

        windowInfo.setEnableEZoom(enable);
        if (enable) {
            enableEZoom(winIndex);
            windowInfo.setEnablePtz(false);
            // 停用云台操作
            windowInfo.setOpenPtz(false);
        } else {
            disableEZoom(winIndex);
            windowInfo.setOpenEZoom(false);
        }

        return 0;
    }

    @Override
    public int setSitPositionEnable(int winIndex, boolean enable) {
        // Only window flags change; disabling also clears the open flag. Returns 0 when the window
        // exists, otherwise -1.
        DHPlayerLog.debug("Operation setSitPositionEnable winIndex=" + winIndex + " enable=" + enable);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);

        if (windowInfo != null) {
            windowInfo.setEnableSitPosition(enable);
            if (!enable) {
                windowInfo.setOpenSitPosition(false);
            }

            return 0;
        }

        return -1;
    }

    @Override
    public int updateRecFile(int winIndex, String fileJsonList) {
        // Replaces the main player's file list; an empty string or a missing player returns -1
        // without calling the SDK.
        DHPlayerLog.debug("updateRecFile winIndex = " + winIndex + "jsonFileList=" + fileJsonList);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);

        if (playWindow != null && !TextUtils.isEmpty(fileJsonList)) {
            return playWindow.updateFileList(fileJsonList);
        }

        return -1;
    }

    @Override
    public int updateRecFile(int winIndex, int subIndex, String fileJsonList) {
        // Per-channel form of updateRecFile; isChildWindow(subIndex) picks the child player.
        DHPlayerLog.debug("updateRecFile winIndex = " + winIndex + " subIndex=" + subIndex + " jsonFileList=" + fileJsonList);
        LCOpenSDK_PlayWindow playWindow;

        if (PlayerUtil.isChildWindow(subIndex)) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null && !TextUtils.isEmpty(fileJsonList)) {
            return playWindow.updateFileList(fileJsonList);
        }

        return -1;
    }

    @Override
    public int appendRecFile(int winIndex, String fileJsonList) {
        // Appends without reset.
        return appendRecFile(winIndex, fileJsonList, false);
    }

    @Override
    public int appendRecFile(int winIndex, String fileJsonList, boolean isReset) {
        // isReset is passed through to addFileList; an empty list or a missing main player returns
        // -1.
        DHPlayerLog.debug("appendRecFile winIndex = " + winIndex + "jsonFileList=" + fileJsonList);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);

        if (playWindow != null && !TextUtils.isEmpty(fileJsonList)) {
            return playWindow.addFileList(fileJsonList, isReset);
        }

        return -1;
    }

    @Override
    public int appendRecFile(int winIndex, int subIndex, String fileJsonList) {
        // Per-channel append without reset.
        return appendRecFile(winIndex, subIndex, fileJsonList, false);
    }

    @Override
    public int appendRecFile(int winIndex, int subIndex, String fileJsonList, boolean isReset) {
        // Per-channel append; an empty list or a missing player returns -1.
        DHPlayerLog.debug("appendRecFile winIndex = " + winIndex + " subIndex=" + subIndex + " jsonFileList=" + fileJsonList);
        LCOpenSDK_PlayWindow playWindow;
        if (PlayerUtil.isChildWindow(subIndex)) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null && !TextUtils.isEmpty(fileJsonList)) {
            return playWindow.addFileList(fileJsonList, isReset);
        }

        return -1;
    }

    @Override
    public boolean setViewProportion(int winIndex, int windowWidth, int windowHeight) {
        // Returns false without a main player.
        DHPlayerLog.debug("Operation setViewProportion winIndex=" + winIndex + " width=" + windowWidth + " height=" + windowHeight);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.setViewProportion(windowWidth, windowHeight);
        }

        return false;
    }

    @Override
    public int switchResolution(int winIndex, int subIndex, int streamType, int width, int height) {
        LCOpenSDK_PlayWindow playWindow;
        // Only subIndex exactly 1 selects the child here; any other value, not just 0, goes to the
        // main player.
        if (subIndex == 1) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null) {
            return playWindow.switchResolution(streamType, width, height);
        }

        return -1;
    }

    @Override
    public int openAudioForNationalStandardDevice(int winIndex) {
        // Same as openAudio, except that it leaves an active talk running. Audio from another
        // window is closed first, so at most one window is tracked in currentOpenAudioIndex.
        // Returns the playAudio result, or -1 without a player.
        DHPlayerLog.debug("Operation openAudioForNationalStandardDevice winIndex=" + winIndex);

        // 关闭其他通道
        if (this.currentOpenAudioIndex != NO_INDEX && this.currentOpenAudioIndex != winIndex) {
            // closeAudio already resets the index on success; if that close fails, the old index
            // stays until this window's audio opens.
            if (closeAudio(this.currentOpenAudioIndex) == 0) {
                this.currentOpenAudioIndex = NO_INDEX;
            }
        }

        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        int result = -1;
        if (playWindow != null) {
            result = playWindow.playAudio();
            if (result == 0) {
                this.currentOpenAudioIndex = winIndex;
                PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
                windowInfo.setOpenAudio(true);
            }
        }

        return result;
    }

    @Override
    public int openAudio(int winIndex) {
        // 如果正在对讲，需要先停止
        DHPlayerLog.debug("Operation openAudio winIndex=" + winIndex);
        // 关闭其他通道
        if (this.currentOpenAudioIndex != NO_INDEX && this.currentOpenAudioIndex != winIndex) {
            // Only one window plays audio at a time, so another window's audio is closed first.
            if (closeAudio(this.currentOpenAudioIndex) == 0) {
                this.currentOpenAudioIndex = NO_INDEX;
            }
        }

        // Any talk is stopped, on whichever window, because talk and audio playback are not kept
        // open together; startTalk likewise closes audio.
        if (this.currentTalkingIndex != NO_INDEX) {
            if (stopTalk(this.currentTalkingIndex) == 0) {
                this.currentTalkingIndex = NO_INDEX;
            }
        }

        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        int result = -1;
        if (playWindow != null) {
            // Only a 0 result records this window as the audio owner and marks its info.
            result = playWindow.playAudio();
            DHPlayerLog.debug("Operation openAudio winIndex=" + winIndex + " result=" + result);
            if (result == 0) {
                this.currentOpenAudioIndex = winIndex;
                PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
                windowInfo.setOpenAudio(true);
            }
        }

        return result;
    }

    @Override
    public int closeAudio(int winIndex) {
        // Returns -1 unless the window is marked as having audio open and its main player exists.
        // On a successful stop the owner index is reset to -1 even if it named another window.
        DHPlayerLog.debug("Operation closeAudio winIndex=" + winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        int result = -1;
        if (windowInfo != null && windowInfo.isOpenAudio()) {
            LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
            if (playWindow != null) {
                result = playWindow.stopAudio();
                DHPlayerLog.debug("Operation closeAudio winIndex=" + winIndex + " result=" + result);
                if (result == 0) {
                    this.currentOpenAudioIndex = -1;
                    windowInfo.setOpenAudio(false);
                }
            }
        }

        return result;
    }

    @Override
    public void closeAllAudio() {
        // Stops audio on every window marked open, using the player held on windowInfo; a window
        // whose stopAudio fails keeps its flag.
        DHPlayerLog.debug("Operation closeAllAudio");
        // 所有窗口都关闭一次
        List<PlayerWindowInfo> list = playWindowInner.getPlayerWindowInfoList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (PlayerWindowInfo windowInfo : list) {
            if (windowInfo != null && windowInfo.isOpenAudio()) {
                LCOpenSDK_PlayWindow playWindow = windowInfo.getPlayer();
                if (playWindow != null) {
                    if (playWindow.stopAudio() == 0) {
                        // The owner index is cleared only when it names a window whose audio was
                        // actually stopped.
                        if (this.currentOpenAudioIndex == windowInfo.getWinIndex()) {
                            this.currentOpenAudioIndex = NO_INDEX;
                        }

                        windowInfo.setOpenAudio(false);
                    }
                }
            }
        }
    }

    @Override
    public AudioTalker startTalkEx(int winIndex, AudioBaseTalk param) {
        // Returns the talker startTalk left behind. When the same window is already talking that
        // is the existing talker; when the talk failed it is null because stopTalk cleared it;
        // when the window info was missing it is a talker that was never started.
        startTalk(winIndex, param);
        return audioTalker;
    }

    @Override
    public int startTalk(int winIndex, AudioBaseTalk param) {
        // Returns 0 at once if this window already talks. Otherwise it stops another window's
        // talk, closes any open audio, creates a new talker with an AudioTalkerListener for this
        // window and starts it. The startTalk result is returned, or -1 when the window info is
        // missing.
        DHPlayerLog.debug("Operation startTalk winIndex=" + winIndex);
        // 如果正在对讲，需要stop，再重新打开
        if (this.currentTalkingIndex != NO_INDEX) {
            if (this.currentTalkingIndex == winIndex) {
                return 0;
            }
            if (stopTalk(this.currentTalkingIndex) == 0) {
                this.currentTalkingIndex = NO_INDEX;
            }
        }
        // 如果正在播放语音，需要先停止语音
        if (this.currentOpenAudioIndex != NO_INDEX) {
            // Audio playback is shut before talking, the reverse of openAudio stopping talk.
            if (closeAudio(this.currentOpenAudioIndex) == 0) {
                this.currentOpenAudioIndex = NO_INDEX;
                PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(NO_INDEX);
                if (windowInfo != null) {
                    windowInfo.setOpenAudio(false);
                }
            }
        }

        // 走到这里就是将要执行对讲操作
        audioTalker = new AudioTalker(param);
        // A talker was already assigned above, so a missing window info still replaces audioTalker
        // with one that is not started.
        int result = -1;
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo != null) {
            audioTalker.setListener(new AudioTalkerListener(audioTalker, windowInfo, talkListener, mediaPlayEvent, param));
            result = audioTalker.startTalk();

            // The requesting flag is set first because stopTalk(winIndex) tears the talker down
            // only while the window is talking or requesting; without it the failed talker would
            // not be destroyed.
            if (result == -1) {
                windowInfo.setTalkRequesting(true);
                stopTalk(winIndex);
            } else {
                this.currentTalkingIndex = winIndex;
                // Marks the request as pending; isTalking is not set here.
                windowInfo.setTalkRequesting(true);
            }
        }

        return result;
    }

    @Override
    public AudioTalker startTalkEx(AudioBaseTalk param, LCOpenSDK_TalkerListener listener) {
        // Returns the talker after a listener-driven start, or null if the start failed and
        // stopTalk cleared it.
        startTalk(param, listener);
        return audioTalker;
    }

    @Override
    public int startTalk(AudioBaseTalk param, LCOpenSDK_TalkerListener listener) {
        // Talk without a window. Success needs talk and audio sampling both to return 0, after
        // which the sound plays and onTalkStart(-1) is sent. Any failure calls stopTalk(), which
        // destroys the talker and sends onTalkStop(-1). Neither currentTalkingIndex nor the audio
        // owner changes.
        DHPlayerLog.debug("Operation startTalk with listener");
        audioTalker = new AudioTalker(param);
        audioTalker.setListener(listener);
        // The && means sampling starts only after the talk itself started.
        if (audioTalker.startTalk() == 0 && audioTalker.startSampleAudio() == 0) {
            audioTalker.playSound();

            if (mediaPlayEvent != null) {
                mediaPlayEvent.onTalkStart(-1);
            }

            return 0;
        }

        stopTalk();

        return -1;
    }

    @Override
    public int stopTalk(int winIndex) {
        // Always returns 0 and does nothing when no talker exists. With window info, the talker is
        // torn down only if that window is talking or requesting, but both flags are cleared in
        // any case. Without window info the talker is torn down unconditionally.
        // onTalkStop(winIndex) is sent whenever a talker existed.
        DHPlayerLog.debug("Operation stopTalk winIndex=" + winIndex);
        if (this.audioTalker != null) {
            PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
            if (windowInfo != null) {
                // 强制停止
                if (windowInfo.isTalking() || windowInfo.isTalkRequesting()) {
                    // Teardown runs sampling, sound, talk, then destroy; the no-argument stopTalk
                    // stops the talk before sampling and sound.
                    this.audioTalker.stopSampleAudio();
                    this.audioTalker.stopSound();
                    this.audioTalker.stopTalk();
                    this.audioTalker.destroy();

                    if (this.currentTalkingIndex == winIndex) {
                        this.currentTalkingIndex = NO_INDEX;
                    }

                    this.audioTalker = null;
                }

                windowInfo.setTalking(false);
                windowInfo.setTalkRequesting(false);
            } else {
                // 其他未识别的对讲强制停止
                this.audioTalker.stopSampleAudio();
                this.audioTalker.stopSound();
                this.audioTalker.stopTalk();
                this.audioTalker.destroy();
                this.audioTalker = null;
            }

            if (mediaPlayEvent != null) {
                mediaPlayEvent.onTalkStop(winIndex);
            }
        }

        return 0;
    }

    @Override
    public int stopTalk() {
        // Tears down whatever talker exists, window-bound or not, without touching the window
        // flags or currentTalkingIndex; always returns 0.
        DHPlayerLog.debug("Operation stopTalk");
        if (this.audioTalker != null) {
            this.audioTalker.stopTalk();
            this.audioTalker.stopSampleAudio();
            this.audioTalker.stopSound();
            this.audioTalker.destroy();
            this.audioTalker = null;

            if (mediaPlayEvent != null) {
                mediaPlayEvent.onTalkStop(-1);
            }
        }

        return 0;
    }

    @Override
    public void setTalkerEnhanceMode(int winIndex, int mode) {
        DHPlayerLog.debug("Operation setTalkerEnhanceMode winIndex=" + winIndex + " mode=" + mode);
        // Applies only to the window currently marked talking, so window-less talks, tracked as
        // -1, never match.
        if (winIndex != NO_INDEX && this.currentTalkingIndex == winIndex && this.audioTalker != null) {
            LCOpenSDK_Talk audioTalker = this.audioTalker.getAudioTalker();
            if (audioTalker != null) {
                audioTalker.setSEnhanceMode(mode);
            }
        }
    }

    @Override
    public int startSampleAudio() {
        // Acts on the current talker of any kind; returns -1 when none exists.
        DHPlayerLog.debug("Operation startSampleAudio");
        if (this.audioTalker != null) {
            return this.audioTalker.startSampleAudio();
        }

        return -1;
    }

    @Override
    public int stopSampleAudio() {
        DHPlayerLog.debug("Operation stopSampleAudio");
        if (this.audioTalker != null) {
            return this.audioTalker.stopSampleAudio();
        }

        return -1;
    }

    @Override
    public void stopAll() {
        // Stops every playing window without keeping the last frame.
        stopAll(false);
    }

    @Override
    public void stopAll(boolean showLastFrame) {
        // Each window with a playing channel goes through stopSingle, so features such as
        // recording and audio are closed for it first.
        DHPlayerLog.debug("Operation stopAll");
        // 所有窗口都退出一次
        for (PlayerWindowInfo windowInfo : playWindowInner.getPlayerWindowInfoList()) {
            if (windowInfo.isPlaying() || windowInfo.isChildPlaying()) {
                this.stopSingle(windowInfo.getWinIndex(), showLastFrame);
            }
        }
    }

    @Override
    public void stopSingleAsync(int winIndex) {
        // Runs the stop synchronously on the calling thread, like stopSingle.
        this.stopSingle(winIndex);
    }

    @Override
    public void playCurpage() {
        // Starts only windows of the current page that report canPlay, through the all-channel
        // playSingle.
        DHPlayerLog.debug("Operation playCurpage");
        List<PlayerWindowInfo> windowInfos = playWindowInner.getPlayerWindowInfoListInCurrentPage();
        if (windowInfos != null) {
            for (PlayerWindowInfo windowInfo : windowInfos) {
                if (windowInfo.canPlay()) {
                    this.playSingle(windowInfo.getWinIndex());
                }
            }
        }
    }

    @Override
    public int startRecord(int winIndex, String[] recordFilePath, int recordType) {
        // Records the main channel with flag 0 and a free-space limit.
        return startRecord(winIndex, recordFilePath, recordType, 0);
    }

    @Override
    public int startRecord(int winIndex, String[] recordFilePath, int recordType, int flag) {
        // maxSize 0 means the limit is the free space on the data partition.
        return startRecord(winIndex, 0, recordFilePath, recordType, 0, flag);
    }

    @Override
    public int startRecord(int winIndex, String[] recordFilePath, int recordType, long maxSize, int flag) {
        // Main-channel record with an explicit size limit.
        return startRecord(winIndex, 0, recordFilePath, recordType, maxSize, flag);
    }

    @Override
    public int startRecord(int winIndex, int subIndex, String[] recordFilePath, int recordType, int flag) {
        // Channel record limited by free space.
        return startRecord(winIndex, subIndex, recordFilePath, recordType, 0L, flag);
    }

    public int startRecord(int winIndex, int subIndex, String[] recordFilePath, int recordType, long maxSize, int flag) {
        // Entry [0] of recordFilePath is the video path and [1] an optional snapshot path, taken
        // first without events on the same channel. Only subIndex 1 picks the child player. On
        // success the array is stored in recordingMap, overwriting any earlier entry, the
        // recording flag is set and onRecordBegin is sent.
        int result = -1;
        if (recordFilePath == null) {
            DHPlayerLog.error("Operation startRecord winIndex=" + winIndex + " recordFilePath is null!");
            return -1;
        }

        // 路径数组第二项为截图路径，先截图
        if (recordFilePath.length >= 2) {
            // The snapshot result is ignored; recording still starts if it fails.
            this.snapShot(winIndex, subIndex, recordFilePath[1], false);
        }

        LCOpenSDK_PlayWindow window;
        // Only the value 1 selects the child; other values use the main player.
        if (subIndex == 1) {
            window = playerManager.getChildPlayer(winIndex);
        } else {
            window = playerManager.getPlayer(winIndex);
        }

        if (recordFilePath.length >= 1 && window != null) {
            long spaceRemain = getSpaceRemain();
            // Example: maxSize 100 MB with 50 MB free gives 50 MB; with 1 GB free it gives 130 MB,
            // 100 MB plus the 30 MB margin.
            if (maxSize == 0) {
                result = window.startRecord(recordFilePath[0], recordType, spaceRemain, flag);
            } else {
                long minMax = maxSize + 30 * 1024 * 1024; // 额外的30M空间
                maxSize = Math.min(minMax, spaceRemain);
                result = window.startRecord(recordFilePath[0], recordType, maxSize, flag);
            }

            // The window's recordingMap entry holds the caller's array as given; stopRecord passes
            // it to onRecordEnd.
            if (result == 0) {
                // 记录录像路径
                this.recordingMap.put(winIndex, recordFilePath);

                PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
                if (windowInfo != null) {
                    if (subIndex == 1) {
                        windowInfo.setChildRecording(true);
                    } else {
                        windowInfo.setRecording(true);
                    }
                }

                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onRecordBegin(winIndex);
                }
            }
        }

        DHPlayerLog.debug("Operation startRecord winIndex=" + winIndex + " result=" + result);
        return result;
    }

    private long getSpaceRemain() {
        // Free bytes on the data partition, as available blocks times block size. Example: 1000
        // blocks of 4096 bytes give 4,096,000.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalRom = statFs.getAvailableBlocksLong() * blockSize;
        DHPlayerLog.debug("getSpaceRemain ext = " + totalRom);
        return totalRom;
    }

    @Override
    public String[] startRecordExt(int winIndex, String[] recordFilePaths, int recordType) {
        // Records with flag 0 and a free-space limit.
        return startRecordExt(winIndex, recordFilePaths, recordType, 0);
    }

    @Override
    public String[] startRecordExt(int winIndex, String[] recordFilePaths, int recordType, int flag) {
        // Records with a free-space limit.
        return startRecordExt(winIndex, recordFilePaths, recordType, 0, flag);
    }

    @Override
    public String[] startRecordExt(int winIndex, String[] recordFilePaths, int recordType, long maxSize, int flag) {
        // Records the visible channels and returns the paths actually used as [mainVideo,
        // mainSnapshot, childVideo, childSnapshot], with "" for anything skipped or failed. Input
        // [0] is the main video path, [1] the main snapshot path, and with four entries [2] and
        // [3] are the child video and snapshot paths. Returns null only for a null array.
        if (recordFilePaths == null) {
            DHPlayerLog.error("Operation startRecordExt winIndex=" + winIndex + " recordFilePath is null!");
            return null;
        }

        DHPlayerLog.debug("Operation startRecordExt winIndex=" + winIndex);

        String[] recordPath = new String[]{"", ""};
        String[] snapShotPath = new String[]{"", ""};

        // 第二项为截图路径，4 项时第四项为子窗口截图路径
        if (recordFilePaths.length >= 2) {
            // Four entries give the child snapshot an explicit name; two or three derive it from
            // the main snapshot name; a single entry takes no snapshot.
            if (recordFilePaths.length == 4) {
                snapShotPath = this.snapShotExt(winIndex, recordFilePaths[1], recordFilePaths[3], false);
            } else { // 2~3
                snapShotPath = this.snapShotExt(winIndex, recordFilePaths[1], false);
            }
        }

        LCOpenSDK_PlayWindow window = playerManager.getPlayer(winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        // With no window info, snapshots may still have been taken, but nothing is recorded.
        if (windowInfo == null) {
            return new String[]{"", snapShotPath[0], "", snapShotPath[1]};
        }

        // Same size rule as startRecord: free space when 0, otherwise maxSize plus 30 MB capped by
        // free space.
        if (maxSize == 0) {
            maxSize = getSpaceRemain();
        } else {
            long minMax = maxSize + 30 * 1024 * 1024; // 额外的30M空间
            maxSize = Math.min(minMax, getSpaceRemain());
        }

        int resultMain = -1;
        int resultChild = -1;

        // 单画面模式下只显示子窗口时不录主通道
        boolean skipMainRecord = windowInfo.hasChildWindow()
                && windowInfo.getCellWindowMode() == CellWindowMode.Normal
                && windowInfo.isShowChildCellInSingleMode();

        // The main channel is recorded only when it is visible and its player reports
        // isStreamPlayed, so a channel still connecting is skipped.
        if (!skipMainRecord && recordFilePaths.length >= 1 && window != null && window.isStreamPlayed()) {
            resultMain = window.startRecord(recordFilePaths[0], recordType, maxSize, flag);
            if (resultMain == 0) {
                windowInfo.setRecording(true);
                recordPath[0] = recordFilePaths[0];
            }
        }

        // Mirrors the child condition in startPlay, so only a shown child is recorded.
        boolean canRecChild = windowInfo.getCellWindowMode() != CellWindowMode.Normal || windowInfo.isShowChildCellInSingleMode();

        if (canRecChild && recordFilePaths.length >= 1 && windowInfo.hasChildWindow()) {// 子通道录像
            LCOpenSDK_PlayWindow childWindow = playerManager.getChildPlayer(winIndex);
            if (childWindow != null && childWindow.isStreamPlayed()) {
                String path;
                // Without an explicit child path, one is derived from the main video path with
                // getNewFileNameBySubIndex(1, ...).
                if (recordFilePaths.length == 4 && !TextUtils.isEmpty(recordFilePaths[2])) {
                    path = recordFilePaths[2];
                } else {
                    path = PlayerUtil.getNewFileNameBySubIndex(1, recordFilePaths[0]);
                }

                resultChild = childWindow.startRecord(path, recordType, maxSize, flag);
                if (resultChild == 0) {
                    windowInfo.setChildRecording(true);
                    recordPath[1] = path;
                }
            }
        }

        // recordingMap stores the paths actually used, not the request, so onRecordEnd reports
        // real files.
        String[] realRecordFilePath = new String[]{recordPath[0], snapShotPath[0], recordPath[1], snapShotPath[1]};
        if (resultMain == 0 || resultChild == 0) {
            this.recordingMap.put(winIndex, realRecordFilePath);

            if (mediaPlayEvent != null) {
                mediaPlayEvent.onRecordBegin(winIndex);
            }
        }

        return realRecordFilePath;
    }

    @Override
    public int stopRecord(int winIndex) {
        // Stops the main recording if flagged and the child recording if the window has a child
        // and it is flagged. It returns -1 when neither stop returned 0, including when nothing
        // was recording. Otherwise it sends onRecordEnd with the stored paths and removes the
        // window's entry.
        DHPlayerLog.debug("Operation stopRecord winIndex=" + winIndex);

        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        int resultMain = -1;
        int resultExt = -1;

        if (player != null && windowInfo != null && windowInfo.isRecording()) {
            resultMain = player.stopRecord();
            if (resultMain == 0) {
                windowInfo.setRecording(false);
            }
        }

        if (windowInfo != null && windowInfo.hasChildWindow() && windowInfo.isChildRecording()) {
            LCOpenSDK_PlayWindow playerExt = playerManager.getChildPlayer(winIndex);
            if (playerExt != null) {
                resultExt = playerExt.stopRecord();
                if (resultExt == 0) {
                    windowInfo.setChildRecording(false);
                }
            }
        }

        // Example: main stopped with 0 and child not recording (-1) gives 0, so the end event
        // still fires.
        if (resultMain != 0 && resultExt != 0) {
            return -1;
        }

        // No event is sent when the window has no stored paths, even if a player stopped.
        if (this.recordingMap.containsKey(winIndex)) {
            if (mediaPlayEvent != null) {
                mediaPlayEvent.onRecordEnd(winIndex, this.recordingMap.get(winIndex));
            }

            this.recordingMap.remove(winIndex);
        }

        return 0;
    }

    @Override
    public String[] snapShotExt(int winIndex, String fileName, boolean notify) {
        // Snapshot with the child file name derived from fileName.
        DHPlayerLog.debug("Operation snapShotExt winIndex=" + winIndex + " captureFilePath=" + fileName);
        return snapShotExt(winIndex, fileName, null, notify);
    }

    @Override
    public String[] snapShotExt(int winIndex, String fileName, String fileNameExt, boolean notify) {
        // Takes the main snapshot unless only the child is visible, and the child snapshot only
        // when it is visible. Returns [mainPath, childPath] with "" for skipped or failed shots.
        // With notify set, onSnapshotBegin is sent even when the window is missing, followed by
        // the helper sound and onSnapshotEnd, which reports success if either file was written.
        DHPlayerLog.debug("Operation snapShotExt winIndex=" + winIndex + " captureFilePath=" + fileName + " subCaptureFilePath=" + fileNameExt);

        String[] result = new String[]{"", ""};
        LCOpenSDK_PlayWindow window = playerManager.getPlayer(winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (mediaPlayEvent != null && notify) {
            mediaPlayEvent.onSnapshotBegin(winIndex);
        }

        if (window != null && windowInfo != null) {
            boolean canSnapMain = !windowInfo.hasChildWindow() ||
                    windowInfo.getCellWindowMode() != CellWindowMode.Normal ||
                    !windowInfo.isShowChildCellInSingleMode();
            if (canSnapMain) {
                if (window.snapShot(fileName) == 0) {
                    result[0] = fileName;
                }
            }
        }

        if (windowInfo != null && windowInfo.hasChildWindow()) {
            boolean canSnapChild = windowInfo.getCellWindowMode() != CellWindowMode.Normal ||
                    windowInfo.isShowChildCellInSingleMode();

            String newFileName = fileNameExt;
            // An empty child name falls back to a name derived from fileName with subIndex 1.
            if (TextUtils.isEmpty(newFileName)) {
                newFileName = PlayerUtil.getNewFileNameBySubIndex(1, fileName);
            }

            LCOpenSDK_PlayWindow childWindow = playerManager.getChildPlayer(winIndex);
            if (canSnapChild) {
                if (childWindow != null && childWindow.snapShot(newFileName) == 0) {
                    result[1] = newFileName;
                }
            }
        }

        if (notify) {
            if (playManagerHelper != null) {
                playManagerHelper.playMusicSound();
            }
        }

        if (mediaPlayEvent != null && notify) {
            boolean isSuccess = !TextUtils.isEmpty(result[0]) || !TextUtils.isEmpty(result[1]);
            // onSnapshotEnd always carries the main file name, even when only the child shot was
            // written.
            mediaPlayEvent.onSnapshotEnd(winIndex, fileName, isSuccess);
        }

        return result;
    }

    @Override
    public int snapShot(int winIndex, String captureFilePath, boolean notify) {
        // Main-player snapshot; unlike snapShotExt, the begin and end events fire only when a
        // player exists.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        int result = -1;
        if (playWindow != null) {
            if (notify && mediaPlayEvent != null) {
                mediaPlayEvent.onSnapshotBegin(winIndex);
            }

            result = playWindow.snapShot(captureFilePath);
            DHPlayerLog.debug("Operation snapShot winIndex=" + winIndex + " captureFilePath=" + captureFilePath + " result=" + result);

            if (notify) {
                if (playManagerHelper != null) {
                    playManagerHelper.playMusicSound();
                }
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onSnapshotEnd(winIndex, captureFilePath, result == 0);
                }
            }
        }
        return result;
    }

    @Override
    public int snapShot(int winIndex, int subIndex, String captureFilePath, boolean notify) {
        LCOpenSDK_PlayWindow playWindow;
        // Only the value 1 picks the child player.
        if (subIndex == 1) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        int result = -1;
        if (playWindow != null) {
            if (notify && mediaPlayEvent != null) {
                mediaPlayEvent.onSnapshotBegin(winIndex);
            }

            result = playWindow.snapShot(captureFilePath);
            DHPlayerLog.debug("Operation snapShot winIndex=" + winIndex + " captureFilePath=" + captureFilePath + " result=" + result);

            if (notify) {
                if (playManagerHelper != null) {
                    playManagerHelper.playMusicSound();
                }
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onSnapshotEnd(winIndex, captureFilePath, result == 0);
                }
            }
        }

        return result;
    }

    @Override
    public int getPlayerStatus(int winIndex) {
        // Returns -1 without a main player.
        DHPlayerLog.debug("Operation getPlayerStatus winIndex=" + winIndex);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.getPlayerStatus();
        }
        return -1;
    }

    @Override
    public int getPlayerStatus(int winIndex, int subIndex) {
        DHPlayerLog.debug("Operation getPlayerStatus winIndex=" + winIndex + " subIndex=" + subIndex);
        LCOpenSDK_PlayWindow playWindow;
        // Only the value 1 picks the child player; -1 without a player.
        if (subIndex == 1) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null) {
            return playWindow.getPlayerStatus();
        }
        return -1;
    }

    @Override
    public void changePlayParams(int winIndex, String playParams) {
        DHPlayerLog.debug("Operation changePlayParams winIndex=" + winIndex + " params=" + playParams);
        // Main player only; nothing happens without one.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.changePlayParams(playParams);
        }
    }

    @Override
    public boolean switcherPlayer(int winIndex, boolean switchMainAndChild, boolean isRelaxedViewMode) {
        DHPlayerLog.debug("Operation switcherPlayer winIndex=" + winIndex + " isStopFront=" + switchMainAndChild + " isOpenBg=" + isRelaxedViewMode);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.switcherPlayer(switchMainAndChild, isRelaxedViewMode);
        }
        return false;
    }

    @Override
    public boolean enableFishEye(int winIndex) {
        // Electronic zoom is disabled and its flags cleared before fisheye is turned on, so the
        // two are not active together. The player's result is stored as the fisheye flag. Returns
        // false when the window or player is missing.
        DHPlayerLog.debug("Operation enableFishEye winIndex=" + winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        boolean result = false;
        if (windowInfo != null) {
            // 如果开启了电子放大，这里需要关闭
            disableEZoom(winIndex);
            windowInfo.setEnableEZoom(false);
            windowInfo.setOpenEZoom(false);

            LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
            if (playWindow != null) {
                result = playWindow.enableFishEye();
                windowInfo.setEnableFishEye(result);
            }
        }

        return result;
    }

    @Override
    public boolean startFishEye(int winIndex, float x, float y) {
        DHPlayerLog.debug("Operation startFishEye winIndex=" + winIndex + " x=" + x + " y=" + y);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.startFishEye(x, y);
        }
        return false;
    }

    @Override
    public void doingFishEye(int winIndex, float x, float y) {
        DHPlayerLog.debug("Operation doingFishEye winIndex=" + winIndex + " x=" + x + " y=" + y);
        // Main player only; nothing happens without one.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.doingFishEye(x, y);
        }
    }

    @Override
    public boolean endFisEye(int winIndex) {
        DHPlayerLog.debug("Operation endFishEye winIndex=" + winIndex);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.endFishEye();
        }

        return false;
    }

    @Override
    public boolean fishEyeCtrlBegin(int winIndex, int id, float x, float y) {
        DHPlayerLog.debug("Operation fishEyeCtrlBegin winIndex=" + winIndex + " x=" + x + " y=" + y);
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        // The SDK's int result is mapped to true only when it equals 0.
        return playWindow != null && playWindow.fishEyeCtrlBegin(id, x, y) == 0;
    }

    @Override
    public void fishEyeCtrlDoing(int winIndex, int id, float x, float y) {
        DHPlayerLog.debug("Operation fishEyeCtrlDoing winIndex=" + winIndex + " x=" + x + " y=" + y);

        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        // Main player only; nothing happens without one.
        if (playWindow != null) {
            playWindow.fishEyeCtrlDoing(id, x, y);
        }
    }

    @Override
    public boolean fishEyeCtrlEnd(int winIndex, int id) {
        DHPlayerLog.debug("Operation fishEyeCtrlEnd winIndex=" + winIndex);

        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        // The int result is mapped to true only when it equals 0.
        return playWindow != null && playWindow.fishEyeCtrlEnd(id) == 0;
    }

    @Override
    public boolean fishEyeRotate(int winIndex, int direction, int angle, int[][] winRect) {
        DHPlayerLog.debug("Operation fishEyeRotate winIndex=" + winIndex + " direction=" + direction + " winId=" + angle);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.fishEyeRotate(direction, angle, winRect);
        }

        return false;
    }

    @Override
    public boolean fishEyeDragPic(int winIndex, int x, int y, int dragX, int dragY, int[][] winRect) {
        DHPlayerLog.debug("Operation fishEyeDragPic winIndex=" + winIndex + " winId=" + y + " winType=" + x);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.fishEyeDragPic(x, y, dragX, dragY, winRect);
        }

        return false;
    }

    @Override
    public boolean fishEyeMove(int winIndex, int direction, int step, int speed, int[][] winRect) {
        DHPlayerLog.debug("Operation fishEyeMove winIndex=" + winIndex + " moveDirection=" + direction + " moveRange=" + step);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.fishEyeMove(direction, step, speed, winRect);
        }

        return false;
    }

    @Override
    public boolean fishEyeExtend(int winIndex, int direction, int step, int speed, int[][] winRect) {
        DHPlayerLog.debug("Operation fishEyeExtend winIndex=" + winIndex + " operateMode=" + direction + " multiple=" + step);

        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.fishEyeExtend(direction, step, speed, winRect);
        }

        return false;
    }

    @Override
    public boolean fishEyeCheckPointPosition(int winIndex, int winId, int pointX, int pointY) {
        DHPlayerLog.debug("Operation fishEyeCheckPointPosition winIndex=" + winIndex + " winId=" + winId + " pointX=" + pointX + " pointY=" + pointY);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.fishEyeCheckPointPosition(winId, pointX, pointY);
        }

        return false;
    }

    @Override
    public boolean fishEyeSetOptInfo(int winIndex, int cutMode, int opt) {
        DHPlayerLog.debug("Operation fishEyeSetOptInfo winIndex=" + winIndex + " installMode=" + cutMode + " correctMode=" + opt);

        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.fishEyeSetOptInfo(cutMode, opt);
        }

        return false;
    }

    @Override
    public boolean fishEyeGetOptInfo(int winIndex, int x, int y, int angle, int mode, int[][] winRect, int[][] resultWinRect) {
        DHPlayerLog.debug("Operation fishEyeGetOptInfo winIndex=" + winIndex + " winType=" + x + " winId=" + y);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.fishEyeGetOptInfo(x, y, angle, mode, winRect, resultWinRect);
        }

        return false;
    }

    @Override
    public boolean isFishEyeEnabled(int winIndex) {
        // Reports the flag stored by enableFishEye and disableFishEye, not a value queried from
        // the player.
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo != null) {
            return windowInfo.isEnableFishEye();
        }

        return false;
    }

    @Override
    public boolean isFishEyeStream(int winIndex) {
        // Asks the main player; false without one.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.isFishEyeStream();
        }

        return false;
    }

    @Override
    public boolean isOptHandleOK(int winIndex, String handleKey) {
        // Asks the main player; false without one.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.isOptHandleOK(handleKey);
        }

        return false;
    }

    @Override
    public boolean isOptHandleOKFromTalk(int winIndex, String handleKey) {
        DHPlayerLog.debug("Operation isOptHandleOKFromTalk winIndex=" + winIndex + " handleKey=" + handleKey);
        // The window must exist, but the check runs on the single shared talker whichever window
        // it belongs to.
        if (playWindowInner.getPlayerWindowInfo(winIndex) != null) {
            if (this.audioTalker != null) {
                return this.audioTalker.isOptHandleOK(handleKey);
            }
        }

        return false;
    }

    @Override
    public boolean setFishEyeMode(int winIndex, int installMode, int mapMode, int id) {
        DHPlayerLog.debug("Operation setFishEyeMode winIndex=" + winIndex + " mode=" + installMode + " frameWidth=" + mapMode + " frameHeight=" + id);

        LCOpenSDK_PlayWindow window = playerManager.getPlayer(winIndex);
        // A 0 result from the SDK maps to true.
        return window != null && window.setFishEyeMode(installMode, mapMode, id) == 0;
    }

    @Override
    public boolean enableAutoTrack(int winIndex, boolean autoTrack, int freeUp) {
        LCOpenSDK_PlayWindow playWindow;
        boolean result = false;

        // The main result seeds the combined value; a missing main player leaves it false.
        playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            result = playWindow.enableAutoTrack(autoTrack, freeUp);
        }

        playWindow = playerManager.getChildPlayer(winIndex);
        if (playWindow != null) {
            // The combined result is true only if both players succeed; when the child player is
            // missing it is just the main result. Because of &&, a failed main call means the
            // child is never asked.
            result = result && playWindow.enableAutoTrack(autoTrack, freeUp);
        }

        return result;
    }

    @Override
    public boolean enableAutoTrack(int winIndex, int subIndex, boolean autoTrack, int freeUp) {
        LCOpenSDK_PlayWindow playWindow;
        // Single-channel form that returns that player's own result.
        if (PlayerUtil.isChildWindow(subIndex)) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null) {
            return playWindow.enableAutoTrack(autoTrack, freeUp);
        }

        return false;
    }

    @Override
    public int[] getStreamResolution(int winIndex) {
        // Without a main player a zeroed pair is returned rather than null.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.getStreamResolution();
        }
        return new int[2];
    }

    @Override
    public int getAudioChannelNum(int winIndex) {
        // Returns -1 without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.getAudioChannelNum();
        }

        return -1;
    }

    @Override
    public boolean chooseAudio(int winIndex, int trackIndex, boolean enable) {
        DHPlayerLog.debug("Operation chooseAudio winIndex=" + winIndex + " audioIndex=" + trackIndex + " flag=" + enable);
        // Returns false without a main player.
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            return player.chooseAudio(trackIndex, enable);
        }

        return false;
    }

    @Override
    public boolean setViewProportion(int winIndex, int subIndex, int width, int height) {
        DHPlayerLog.debug("Operation setViewProportion winIndex=" + winIndex + "subIndex=" + subIndex + " width=" + width + " height=" + height);
        LCOpenSDK_PlayWindow playWindow;
        // Per-channel proportion, chosen by isChildWindow(subIndex).
        if (PlayerUtil.isChildWindow(subIndex)) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null) {
            return playWindow.setViewProportion(width, height);
        }

        return false;
    }

    @Override
    public void setIdentity(int winIndex) {
        // Main player only.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.setIdentity();
        }
    }

    @Override
    public void setIdentity(int winIndex, int subIndex) {
        LCOpenSDK_PlayWindow playWindow;
        // Only the value 1 picks the child player.
        if (subIndex == 1) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null) {
            playWindow.setIdentity();
        }
    }

    @Override
    public void setEffectMode(int islice, int winIndex) {
        // Note the argument order: the mode comes before winIndex.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.setEffectMode(islice);
        }
    }

    @Override
    public void setDecodeEngine(int winIndex, int decodeEngine) {
        DHPlayerLog.debug("Operation setDecodeEngine winIndex=" + winIndex + " engineType=" + decodeEngine);
        // Main player only.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.setDecodeEngine(decodeEngine);
        }
    }

    @Override
    public void manualEnableSendMuteFrame(int winIndex, boolean enable) {
        // winIndex is not used; the call goes to the single shared talker, if any.
        if (this.audioTalker != null) {
            this.audioTalker.manualEnableSendMuteFrame(enable);
        }
    }

    @Override
    public void setEncryptKey(int winIndex, String key) {
        // The key reaches only the main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.setKey(key);
        }
    }

    @Override
    public void setSEnhanceMode(int winIndex, int mode) {
        DHPlayerLog.debug("Operation setSEnhanceMode winIndex=" + winIndex + " mode=" + mode);
        // Main player only, unlike setTalkerEnhanceMode, which targets the talker.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            playWindow.setSEnhanceMode(mode);
        }
    }

    public int getFileIndex(int offset, List<LCPBRecordFileInfo> recordFileList) {
        // Returns the first file that contains offset within [begin, end) or starts after it, so a
        // time inside a gap maps to the next file. It returns -1 for an empty list or a time past
        // every file. Example with files [100,200) and [300,400): 50 gives 0, 150 gives 0, 250
        // gives 1 and 400 gives -1.
        if (recordFileList == null || recordFileList.size() == 0)
            return -1;  // 参数检查
        for (int i = 0; i < recordFileList.size(); i++) {
            LCPBRecordFileInfo recordFileInfo = recordFileList.get(i);
            long beginTime = recordFileInfo.getBeginTime();
            long endTime = recordFileInfo.getEndTime();
            // The offset < beginTime clause is what sends times before or between files to the
            // next file.
            if ((offset >= beginTime && offset < endTime) || offset < beginTime) {
                return i;
            }
        }
        return -1;
    }
    // ===================================================上层接口实现-end====================================================================


    // ===================================================上层接口供内部使用- start====================================================================
    @Override
    public LCOpenSDK_PlayWindow getPlayer(int winIndex) {
        // Main player straight from playerManager, with no window-info checks.
        return playerManager.getPlayer(winIndex);
    }

    @Override
    public LCOpenSDK_PlayWindow getChildPlayer(int winIndex) {
        // Child player straight from playerManager.
        return playerManager.getChildPlayer(winIndex);
    }

    public void setPlayManagerHelper(PlayManagerHelper helper) {
        // The helper plays the snapshot sound when notify is set and is uninitialised by
        // releasePlayer.
        playManagerHelper = helper;
    }

    public PlayManagerHelper getPlayManagerHelper() {
        return playManagerHelper;
    }

    @Override
    public void releasePlayer() {
        // Uninitialises the helper, destroys the talker and drops both listener holders. Playback
        // is not stopped, and the audioTalker field keeps pointing at the destroyed talker.
        if (playManagerHelper != null) {
            playManagerHelper.uninit();
        }

        if (this.audioTalker != null) {
            this.audioTalker.destroy();
        }

        // A later startTalk on a window passes a null talk listener until setOnTalkListener is
        // called again.
        talkListener = null;
        this.mediaPlayListenerCompat = null;
    }

    @Override
    public void addOnMediaPlayListener(IMediaPlayListener listener) {
        // The compat dispatcher is created and registered with playerManager once. Later listeners
        // are added to it. After releasePlayer clears it, the next call creates and registers a
        // new one.
        if (this.mediaPlayListenerCompat == null) {
            mediaPlayListenerCompat = new MediaPlayListenerCompat();
            playerManager.setOnMediaPlayListener(mediaPlayListenerCompat);
        }

        if (listener != null) {
            mediaPlayListenerCompat.addListener(listener);
        }
    }

    @Override
    public void removeOnMediaPlayListener(IMediaPlayListener listener) {
        // Removes from the current dispatcher only; nothing happens before any listener was added.
        if (listener != null) {
            if (mediaPlayListenerCompat != null) {
                mediaPlayListenerCompat.removeListener(listener);
            }
        }
    }
    // ===================================================上层接口供内部使用-end====================================================================


    // ===================================================扩展功能实现- start====================================================================
    @Override
    public int inputVideoData(int winIndex, byte[] data, int dataLen) {
        // Passes raw data to the main player; -1 without one.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.inputVideoData(data, dataLen);
        }
        return -1;
    }

    @Override
    public int sendVideoData(int winIndex, byte[] data, int len) {
        // Sends data through the main player; -1 without one.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.sendVideoData(data, len);
        }

        return -1;
    }

    @Override
    public boolean setCacheMode(int winIndex, @NonNull CacheMode cacheMode) {
        // Windows with a child set the mode for the whole group, and its 0 result becomes true;
        // single players return their own boolean; false without a window or player.
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo != null) {
            LCOpenSDK_PlayWindow player = windowInfo.getPlayer();
            if (player != null) {
                if (windowInfo.hasChildWindow()) {
                    int result = LCOpenSDK_PlayWindow.setPlayGroupCacheMode(player.getPlayGroupHandle(), cacheMode.getMode());
                    return result == 0;
                }

                return player.setCacheMode(cacheMode.getMode());
            }
        }

        return false;
    }

    @Override
    public float getScale(int winIndex) {
        // Returns 1 without a main player.
        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            return playWindow.getScale();
        }

        return 1;
    }

    @Override
    public float getScale(int winIndex, int subIndex) {

        LCOpenSDK_PlayWindow playWindow;
        // Only the value 1 picks the child player; 1 is returned without one.
        if (subIndex == 1) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null) {
            return playWindow.getScale();
        }

        return 1;
    }

    @Override
    public StreamMode getCurrentStreamMode(int winIndex) {
        // Main-channel stream mode.
        return getCurrentStreamMode(winIndex, 0);
    }

    @Override
    public StreamMode getCurrentStreamMode(int winIndex, int subIndex) {
        // Maps the SDK code 1 to P2P, 2 to MTS, 3 to MTS_TCP, 4 to MTS_LHTS and anything else to
        // UNCERTAINTY. Returns null when the chosen player is missing.
        LCOpenSDK_PlayWindow playWindow;
        if (PlayerUtil.isChildWindow(subIndex)) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow == null) {
            return null;
        }

        StreamMode streamMode;
        int mode = playWindow.getCurrentStreamMode();
        if (mode == 1) {
            streamMode = StreamMode.P2P;
        } else if (mode == 2) {
            streamMode = StreamMode.MTS;
        } else if (mode == 3) {
            streamMode = StreamMode.MTS_TCP;
        } else if (mode == 4) {
            streamMode = StreamMode.MTS_LHTS;
        } else {
            streamMode = StreamMode.UNCERTAINTY;
        }

        return streamMode;
    }

    @Override
    public boolean enableAntiAlias(int winIndex, boolean enable) {
        LCOpenSDK_PlayWindow playWindow;
        boolean result = false;

        // Same combination as enableAutoTrack: true only if the main succeeds and, when present,
        // the child succeeds too.
        playWindow = playerManager.getPlayer(winIndex);
        if (playWindow != null) {
            result = playWindow.enableAntiAlias(enable);
        }

        playWindow = playerManager.getChildPlayer(winIndex);
        if (playWindow != null) {
            // && skips the child call once the main has failed.
            result = result && playWindow.enableAntiAlias(enable);
        }

        return result;
    }

    @Override
    public boolean enableAntiAlias(int winIndex, int subIndex, boolean enable) {
        // Single-channel form returning that player's own result.
        LCOpenSDK_PlayWindow playWindow;
        if (PlayerUtil.isChildWindow(subIndex)) {
            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            playWindow = playerManager.getPlayer(winIndex);
        }

        if (playWindow != null) {
            return playWindow.enableAntiAlias(enable);
        }

        return false;
    }

    public void playLCOpenPB(int winIndex, LCOpenSDK_PlayWindow playWindow, LCPBCamera cameraInfoObj) {
        // Starts playback of the file selected by the camera param's file index. It chooses cloud,
        // device-by-file, device-by-time or device-by-range playback from the param's flags, and
        // converts file times from seconds to milliseconds by multiplying by 1000. It then records
        // the file's begin and end for seekLCOpenPBByTime.
        if (playWindow == null || cameraInfoObj == null) {
            return;
        }
        String token = cameraInfoObj.getCameraParam().getToken();
        String ip = cameraInfoObj.getCameraParam().getDeviceID();
        int port = cameraInfoObj.getCameraParam().getChannelID();
        String pass = cameraInfoObj.getCameraParam().getEncryptKey();
        List<LCPBRecordFileInfo> recordFileList = cameraInfoObj.getCameraParam().getRecordFilelist();
        // 没有录像文件列表时直接 seek 到开头
        if (recordFileList == null || recordFileList.size() == 0) {
            // With no file list it only seeks to 0 and returns before recording any begin or end
            // time.
            playWindow.seekAsync(0);
            return;
        }
        // The stored file index must be inside the list; otherwise get throws
        // IndexOutOfBoundsException.
        LCPBRecordFileInfo recordFileInfo = recordFileList.get(cameraInfoObj.getCameraParam().getFileIndex());
        int offset = recordFileInfo.getBeginTime();
        // Taken only when a file's begin time is greater than its end time; the file is then
        // picked again by getFileIndex using that begin time, and the offset is recomputed against
        // it.
        if (offset > recordFileInfo.getEndTime()) {
            int index = getFileIndex(offset, recordFileList);
            if (index < 0)
                return;
            recordFileInfo = recordFileList.get(index);
            cameraInfoObj.getCameraParam().setOffsetTime(offset - recordFileInfo.getBeginTime());
        }
        if (cameraInfoObj.getCameraParam().getIsCloud()) {//如果是云回放
            String recideoId = recordFileInfo.getRecordID();
            int recordType = recordFileInfo.getRecordType();
            // Cloud playback uses the stored offset and the record ID and type of the chosen file.
            offset = cameraInfoObj.getCameraParam().getOffsetTime();
            int fileEndTime = 86400;//默认一天
            playWindow.playCloud(token, ip, String.valueOf(port), pass, recideoId, recordType, offset, fileEndTime);
        } else {//设备回放
            // By file: the record ID, the file range in milliseconds and a separate offset.
            // Example: begin 300 and end 400 become 300000 and 400000.
            if (cameraInfoObj.getCameraParam().getIsByFile()) {
                String str = recordFileInfo.getRecordID();
                offset = cameraInfoObj.getCameraParam().getOffsetTime();
                long beginTime = recordFileInfo.getBeginTime();
                long endTime = recordFileInfo.getEndTime();
                beginTime = beginTime * 1000;
                endTime = endTime * 1000;
                playWindow.playRtspPlayback(token, ip, port, pass, str, beginTime, endTime, offset);
            } else if (cameraInfoObj.getCameraParam().getIsByTime()) {
                // By time: the offset is added to the begin before conversion. Example: begin 300
                // with offset 50 starts at 350000 and ends at 400000.
                long beginTime = recordFileInfo.getBeginTime();
                long endTime = recordFileInfo.getEndTime();
                offset = cameraInfoObj.getCameraParam().getOffsetTime();
                beginTime = beginTime + offset;
                beginTime = beginTime * 1000;
                endTime = endTime * 1000;
                playWindow.playRtspPlaybackByUtcTime(token, ip, pass, port, beginTime, endTime);
            } else {
                // Otherwise the camera-level start and end times are used instead of the file's
                // own range, along with the record ID and offset.
                String str = recordFileInfo.getRecordID();
                long beginTime = cameraInfoObj.getCameraParam().getStartTime();
                long endTime = cameraInfoObj.getCameraParam().getEndTime();
                offset = cameraInfoObj.getCameraParam().getOffsetTime();
                beginTime = beginTime * 1000;
                endTime = endTime * 1000;
                playWindow.playRtspPlayback(token, ip, port, pass, str, beginTime, endTime, offset);
            }
        }
        LCOpenExInfo mLCOpenExInfo;
        if (mLCOpenExInfoMap.containsKey(winIndex)) {
            mLCOpenExInfo = mLCOpenExInfoMap.get(winIndex);
        } else {
            mLCOpenExInfo = new LCOpenExInfo();
            mLCOpenExInfoMap.put(winIndex, mLCOpenExInfo);
        }
        // The file's own times are stored on every path, including the camera-range fallback.
        mLCOpenExInfo.setStartTime(recordFileInfo.getBeginTime());
        mLCOpenExInfo.setEndTime(recordFileInfo.getEndTime());
    }
    // ===================================================扩展功能实现-end====================================================================


    // ===================================================打开/关闭 滤镜功能- start====================================================================

    public void closeEZoom(int winIndex) {
        // Only acts when zoom is open; closing clears the open flag but keeps zoom enabled.
        DHPlayerLog.debug("Operation closeEZoom winIndex=" + winIndex);

        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo != null && windowInfo.isOpenEZoom()) {
            // 关闭
            disableEZoom(winIndex);
            windowInfo.setOpenEZoom(false);
        }
    }

    @Override
    public void disableFishEye(int winIndex) {
        // Zoom is re-enabled but not opened, since fisheye and zoom are kept apart. Fisheye is
        // then disabled on the player, and its flag is cleared only when a main player exists.
        DHPlayerLog.debug("Operation disableFishEye winIndex=" + winIndex);
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo != null) {
            // 打开电子放大
            enableEZoom(winIndex);
            windowInfo.setEnableEZoom(true);
            windowInfo.setOpenEZoom(false);

            LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
            if (playWindow != null) {
                playWindow.disableFishEye();
                windowInfo.setEnableFishEye(false);
            }
        }
    }

    private void enableEZoom(int winIndex) {
        // For the main and then the child player, reads the current scale and requests
        // doEZooming(1 / scale). Example: a scale of 2.0 asks for 0.5.
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        float scale = 1;
        if (player != null) {
            scale = player.getScale();
            player.doEZooming(1 / scale);
        }

        LCOpenSDK_PlayWindow childPlayer = playerManager.getChildPlayer(winIndex);
        if (childPlayer != null) {
            scale = childPlayer.getScale();
            childPlayer.doEZooming(1 / scale);
        }
    }

    private void disableEZoom(int winIndex) {
        // Uses the same calculation as enableEZoom, doEZooming(1 / scale) on each present player;
        // only the callers differ in the flags they set.
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        float scale = 1;
        if (player != null) {
            scale = player.getScale();
            player.doEZooming(1 / scale);
        }

        LCOpenSDK_PlayWindow childPlayer = playerManager.getChildPlayer(winIndex);
        if (childPlayer != null) {
            scale = childPlayer.getScale();
            childPlayer.doEZooming(1 / scale);
        }
    }

    // ===================================================打开/关闭 滤镜功能 end====================================================================

    private void enablePTZ(int winIndex) {

    }

    private void disablePTZ(int winIndex) {

    }


    // ===================================================窗口状态与OSD接口 start====================================================================
    @Override
    public boolean isStreamPlayed(int winIndex) {
        // True when the main channel is playing and marked played, or when the child exists, is
        // playing and is marked played. Both values are already computed, so the non-short-circuit
        // | changes nothing.
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        boolean mainPlayed = false;
        boolean childPlayed = false;
        if (windowInfo != null) {
            childPlayed = windowInfo.hasChildWindow() && windowInfo.isChildPlaying() && windowInfo.isChildPlayed();
            if (windowInfo.isPlaying()) {
                mainPlayed = windowInfo.isPlayed();
            }
        }

        return mainPlayed | childPlayed;
    }

    @Override
    public boolean isStreamPlayed(int winIndex, int subIndex) {
        // A child index whose channel is not playing falls through to the last line, which is
        // false for any child index. Example: subIndex 1 with the child stopped gives false.
        PlayerWindowInfo windowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (windowInfo == null) {
            return false;
        }

        if (PlayerUtil.isChildWindow(subIndex) && windowInfo.isChildPlaying()) {
            return windowInfo.isChildPlayed();
        }

        return !PlayerUtil.isChildWindow(subIndex) && windowInfo.isPlaying() && windowInfo.isPlayed();
    }

    @Override
    public void setOSDData(int winIndex, boolean useBuiltInFont, @NonNull String fontPath, @NonNull OSDData osdData) {
        // A single entry is wrapped and sent to both players.
        setOSDData(winIndex, useBuiltInFont, fontPath, Collections.singletonList(osdData));
    }

    @Override
    public void setOSDData(int winIndex, boolean useBuiltInFont, @NonNull String fontPath, @NonNull List<OSDData> osdDataList) {
        // An empty list returns early, so nothing is sent to either player.
        if (osdDataList.isEmpty()) {
            return;
        }

        // Builds the SDK OSD description: the font choice and path, then one entry per item
        // copying colour, alpha, rotation, text, position and font size.
        LCOpenSDK_ConvertOsdInfo ConvertOsdInfo = new LCOpenSDK_ConvertOsdInfo();
        ConvertOsdInfo.bDahuaFont = useBuiltInFont;
        ConvertOsdInfo.fontPath = fontPath;

        LCOpenSDK_ConvertOsdDataInfo[] osdListDto = new LCOpenSDK_ConvertOsdDataInfo[osdDataList.size()];
        for (int i = 0; i < osdDataList.size(); i++) {
            OSDData osdData = osdDataList.get(i);
            LCOpenSDK_ConvertOsdDataInfo osdDataInfo = new LCOpenSDK_ConvertOsdDataInfo();
            osdDataInfo.r = osdData.getR();
            osdDataInfo.g = osdData.getG();
            osdDataInfo.b = osdData.getB();
            osdDataInfo.alpha = osdData.getAlpha();
            osdDataInfo.rotateAngle = osdData.getRotateAngle();
            osdDataInfo.szOsdData = osdData.getContent();
            osdDataInfo.x = osdData.getX();
            osdDataInfo.y = osdData.getY();
            osdDataInfo.fontX = osdData.getFontX();
            osdDataInfo.fontY = osdData.getFontY();

            osdListDto[i] = osdDataInfo;
        }

        ConvertOsdInfo.osdCount = osdDataList.size();
        ConvertOsdInfo.osdList = osdListDto;

        // The same OSD object goes to the main player and then to the child player, whichever of
        // them exist.
        if (playerManager.getPlayer(winIndex) != null) {
            playerManager.getPlayer(winIndex).setOSDInfo(ConvertOsdInfo);
        }

        if (playerManager.getChildPlayer(winIndex) != null) {
            playerManager.getChildPlayer(winIndex).setOSDInfo(ConvertOsdInfo);
        }
    }

    @Override
    public void setOSDData(int winIndex, int subIndex, boolean useBuiltInFont, @NonNull String fontPath, @NonNull OSDData osdData) {
        // A single entry for one channel.
        setOSDData(winIndex, subIndex, useBuiltInFont, fontPath, Collections.singletonList(osdData));
    }

    @Override
    public void setOSDData(int winIndex, int subIndex, boolean useBuiltInFont, @NonNull String fontPath, @NonNull List<OSDData> osdDataList) {
        // An empty list returns early without building anything.
        if (osdDataList.isEmpty()) {
            return;
        }

        LCOpenSDK_ConvertOsdInfo ConvertOsdInfo = new LCOpenSDK_ConvertOsdInfo();
        ConvertOsdInfo.bDahuaFont = useBuiltInFont;
        ConvertOsdInfo.fontPath = fontPath;

        LCOpenSDK_ConvertOsdDataInfo[] osdListDto = new LCOpenSDK_ConvertOsdDataInfo[osdDataList.size()];
        for (int i = 0; i < osdDataList.size(); i++) {
            OSDData osdData = osdDataList.get(i);
            LCOpenSDK_ConvertOsdDataInfo osdDataInfo = new LCOpenSDK_ConvertOsdDataInfo();
            osdDataInfo.r = osdData.getR();
            osdDataInfo.g = osdData.getG();
            osdDataInfo.b = osdData.getB();
            osdDataInfo.alpha = osdData.getAlpha();
            osdDataInfo.rotateAngle = osdData.getRotateAngle();
            osdDataInfo.szOsdData = osdData.getContent();
            osdDataInfo.x = osdData.getX();
            osdDataInfo.y = osdData.getY();
            osdDataInfo.fontX = osdData.getFontX();
            osdDataInfo.fontY = osdData.getFontY();

            osdListDto[i] = osdDataInfo;
        }

        ConvertOsdInfo.osdCount = osdDataList.size();
        ConvertOsdInfo.osdList = osdListDto;

        // Only the channel chosen by isChildWindow(subIndex) receives the OSD; a missing player
        // returns silently.
        LCOpenSDK_PlayWindow playWindow;
        if (PlayerUtil.isChildWindow(subIndex)) {
            if (playerManager.getChildPlayer(winIndex) == null) {
                return;
            }

            playWindow = playerManager.getChildPlayer(winIndex);
        } else {
            if (playerManager.getPlayer(winIndex) == null) {
                return;
            }

            playWindow = playerManager.getPlayer(winIndex);
        }

        playWindow.setOSDInfo(ConvertOsdInfo);
    }

    // ===================================================窗口状态与OSD接口- end====================================================================

    // ===================================================多播放器切换画质实现- start====================================================================

    @Override
    public void changeStreamSeamless(int winIndex, Camera newCamera, int timeOutSeconds, StreamSeamlessDispatcher.StreamNotifyListener listener) {
        // Zero or a negative timeout falls back to the global request timeout.
        if (timeOutSeconds <= 0) {
            timeOutSeconds = playGlobalConfigGet.getRequestTimeOut();
        }

        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        // Needs a main player and a camera that PlayerUILessManager accepts; otherwise failure is
        // reported at once to the event sink, for subIndex 0, and to the listener.
        if (player != null && PlayerUILessManager.getInstance().canPlay(newCamera)) {
            StreamSeamlessDispatcher streamSeamlessDispatcher = new StreamSeamlessDispatcher();
            // The dispatcher is stored on the window so that stopPlayer can release it when the
            // channel stops.
            playWindowInner.getPlayerWindowInfo(winIndex).setStreamSeamlessDispatcher(streamSeamlessDispatcher);
            streamSeamlessDispatcher.playStream(winIndex, newCamera, timeOutSeconds, new StreamSeamlessDispatcher.StreamListener() {
                @Override
                public void onStreamChange(int changedWinIndex, boolean isSuccess, long mediaStream) {
                    if (isSuccess) {
                        player.setMediaStream(mediaStream);
                    }

                    if (mediaPlayEvent != null) {
                        mediaPlayEvent.onStreamChanged(changedWinIndex, 0, isSuccess);
                    }

                    if (listener != null) {
                        listener.onStreamChangeNotify(isSuccess);
                    }
                }
            });
        } else {
            if (mediaPlayEvent != null) {
                // The immediate failure path mirrors the callback, so callers always get exactly
                // one notification.
                mediaPlayEvent.onStreamChanged(winIndex, 0, false);
            }
            if (listener != null) {
                listener.onStreamChangeNotify(false);
            }
        }
    }

    // ==================================================多播放器切换画质实现- end====================================================================
}
