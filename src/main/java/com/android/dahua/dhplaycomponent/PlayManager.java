/*
 * Coordinates a multi-cell video player by keeping one WindowChannelInfo per window index in
 * mChnlMap and mirroring each play, pause, stop, record, audio, talk, PTZ and fish-eye request
 * into both that map and the PlayWindow view that does the decoding and drawing. init must run
 * first: it binds the PlayWindow, builds the helper and installs a PlayWindowListener, and many
 * methods use mPlayWindow with no null check. A usual path is addCamera or addCameras to register
 * sources, play or playCurPage to start the cells on the visible page, then stop, removeStop,
 * removeAll or uninit to tear down. The stop paths close talk, recording, audio and PTZ before
 * they stop the stream. Page changes and maximize or restore go through showRanderCurPage and
 * showSpliteWIndow, which hide or re-show cells and reopen sound on the selected one. All windows
 * share one AudioTalker for talk.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ICCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.RtspExtInfo;
import com.android.dahua.dhplaycomponent.common.StreamMode;
import com.android.dahua.dhplaycomponent.common.StreamType;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.playManagerInner.AudioTalkerListener;
import com.android.dahua.dhplaycomponent.playManagerInner.PlayWindowListener;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.CenterViewType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.OSDData;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IIndicatorViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IRemoveWinListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.ScreenshotManager;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.open.opensdk.LCOpenSDK_TalkerListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where a method returns an int, 0 means the request was accepted and -1 means it was refused,
 * though several methods return 0 on every path. Window indexes are window identities, and
 * positions are on-screen slots. The view converts between them with getWinIndex and
 * getWinPosition.
 */
public class PlayManager {
    /**
     * Both defaults are what the two-argument init passes, which gives a layout of one window on
     * one page.
     */
    public static final int COUNT_MAX_WIN_DEFAULT = 1;
    public static final int COUNT_WIN_PER_PAGE_DEFAULT = 1;
    /**
     * Per-window bookkeeping keyed by window index. A key exists only for a window that holds a
     * camera, so containsKey is how most methods test whether a window is in use. Being a
     * ConcurrentHashMap, its iterators let loops such as openAudio, startTalk and playCurPage call
     * methods that change entries without a ConcurrentModificationException. Iteration order is
     * not defined, so the first match found by a search such as getTalkingIndex is arbitrary when
     * several windows qualify.
     */
    private ConcurrentHashMap<Integer, WindowChannelInfo> mChnlMap = new ConcurrentHashMap<>();
    /**
     * The view that owns the cells and does the decoding and rendering. init sets it and no shown
     * code clears it, so the methods that use it without a check throw a NullPointerException
     * before init.
     */
    private PlayWindow mPlayWindow;
    /**
     * The single talk session for every window. startTalk and startTalkwithoutPlayWindow replace
     * it, and stopTalk and stopTalkwithoutPlayWindow destroy it and set it to null.
     */
    private AudioTalker mAudioTalker;

    /**
     * 1.PlayWindow的监听器，即PlayWindow里面Cell的监听器;
     * 2.监听Cell的播放状态，音频状态，录像状态，对讲状态等;
     */
    private PlayWindowListener mPlayWindowListener;

    /**
     * When true, a stop keeps the last decoded frame on screen. The public stop overloads pass it
     * as showLastPhoto, showRanderCurPage reads it before blanking user-closed cells, and the
     * wait-progress views receive it.
     */
    private boolean showLastFrameStopPlay;
    /**
     * Handed to each AudioTalkerListener that startTalk builds, so a listener set after startTalk
     * reaches only later talks.
     */
    private ITalkListener mITalkListener;
    /**
     * Receives the user-facing notes: sound open and close, record start and stop, talk start and
     * stop. Every call site checks it for null, and uninit does not clear it.
     */
    private IUserNoteListener mIUserNoteListener;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this PlayManager. The show* methods that post through it can be called from any thread, and
     * their UI work runs on that looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Only setToolbarHeight turns this on. While it is false, the toolbar flash, text and
     * visibility calls are skipped.
     */
    private boolean isToolbarShow = false;
    private boolean hideMiddleBtn = false;
    private boolean isShowProgress = true;
    private boolean isShowRefreshBtn = true;
    /**
     * Holds the raw counts from init, not the clamped ones. init compares against them to skip a
     * repeat call with the same counts.
     */
    private int winCountPerPage = 1;
    private int maxWinCount = 1;
    //工具条中录像按钮对应的索引
    private int toolBarRecordIndex = 0;
    //工具条中对讲按钮对应的索引
    private int toolBarTalkIndex = 1;
    //工具条中语音按钮对应的索引
    private int toolBarAudioIndex = 2;
    //是否禁用刷新按钮
    private Set<Integer> refreshViewDisableIndexSet = new HashSet<>();
    //是否禁用打开按钮
    private Set<Integer> openViewDisableIndexSet = new HashSet<>();
    //是否禁用帮助按钮
    private Set<Integer> helpViewDisableIndexSet = new HashSet<>();
    /**
     * Values for the reInit argument of showRanderCurPage, which chooses the steps it runs.
     * TypeChangeResume only re-shows the current page and never reopens sound.
     */
    public static final int TypeChangePage = 0;//按页改变
    public static final int TypeChangeMax = 1;//最大化或者恢复
    public static final int TypeChangeResume = 2;//只是恢复播放
    /**
     * Fan-out wrappers created lazily, so that several listeners can share the single listener
     * slot in PlayWindowListener. uninit drops them.
     */
    private MediaPlayListenerCompat mediaPlayListenerCompat;
    /**
     * Plays the snapshot shutter sound. init builds it and uninit releases it, so snapShot with
     * playSound needs init to have run.
     */
    private PlayManagerHelper helper;
    private OperationListenerCompat operationListenerCompat;
    /**
     * Mirrors the last value passed to setBitrateCallbackEnable. The PlayWindowListener holds the
     * copy that takes effect.
     */
    private boolean bitrateCallbackEnable;

    /**
     * Updates only the bookkeeping and UI of a window whose sound is being turned off; it never
     * calls the player's stopAudio. needOpenAudio records whether the sound should come back
     * later: closeAudio passes false, and startTalk passes true so the sound returns when the cell
     * is shown again. The audio-button flash is cleared and onSoundClose fires even when the
     * window has no channel entry.
     */
    private void closeAudioState(int winIndex, boolean needOpenAudio) {
        if (mChnlMap.get(winIndex) != null) {
            mChnlMap.get(winIndex).setNeedOpenAudio(needOpenAudio);
            mChnlMap.get(winIndex).setOpenAudio(false);
        }
        if (isToolbarShow) {
            mPlayWindow.stopToolbarBtnFlash(winIndex, toolBarAudioIndex,
                    FlashMode.Normal);
        }
        if (mIUserNoteListener != null) {
            mIUserNoteListener.onSoundClose(winIndex);
        }
    }

    public static void enableDecode(boolean decode) {
    }

    /**
     * Collects the windows whose main stream is flagged playing; child flags are not read.
     * showRanderCurPage uses it to find the cells to hide when one cell is maximized.
     */
    private List<Integer> getPlayingWindow() {
        List<Integer> playing = new ArrayList<>();
        Iterator<Map.Entry<Integer, WindowChannelInfo>> it = mChnlMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> entry = it.next();
            WindowChannelInfo info = entry.getValue();
            if (info.isPlaying()) {
                playing.add(info.getWinIndex());
            }
        }
        return playing;
    }

    /**
     * Collects the windows whose main stream is flagged recording; child recording is not
     * included.
     */
    private List<Integer> getRecordingWindow() {
        List<Integer> recording = new ArrayList<>();
        Iterator<Map.Entry<Integer, WindowChannelInfo>> it = mChnlMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> entry = it.next();
            WindowChannelInfo info = entry.getValue();
            if (info.isRecording()) {
                recording.add(info.getWinIndex());
            }
        }
        return recording;
    }

    /**
     * Like the other button helpers, it acts only on a window that holds a camera and whose view
     * is a CellWindow with a play view attached. In every other case it does nothing.
     */
    private void hideHelpBtn(int winIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    //隐藏帮助按钮
                    window.hideHelpBtn();

                }
            }
        }
    }

    /**
     * Takes a cell off screen when it leaves view on a page change or maximize. It ends recording,
     * sound, talk and PTZ, but it never calls stop on the stream, and the playing, played and
     * pause flags keep their values. Order matters: recording is ended before the sound and talk,
     * matching the stop paths.
     */
    private void hidePlayWindow(int winIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            if (mChnlMap.get(winIndex).isRecording()) {
                stopRecord(winIndex);
                mChnlMap.get(winIndex).setRecording(false);
                if (isToolbarShow) {
                    // The record button uses the Shining flash mode, so it is cleared with
                    // Shining, while the audio and talk buttons use Normal.
                    mPlayWindow.stopToolbarBtnFlash(winIndex, toolBarRecordIndex, FlashMode.Shining);
                }

                if (mIUserNoteListener != null) {
                    mIUserNoteListener.onRecordStop(winIndex);
                }
            }

            if (mChnlMap.get(winIndex).isOpenAudio()) {
                closeAudio(winIndex);
                // closeAudio resets needOpenAudio to false through closeAudioState, so it is set
                // back to true here. showRanderCurPage and showSpliteWIndow then reopen the sound
                // when this cell becomes the selected, visible one again.
                mChnlMap.get(winIndex).setNeedOpenAudio(true);
                if (isToolbarShow) {
                    mPlayWindow.stopToolbarBtnFlash(winIndex, toolBarAudioIndex, FlashMode.Normal);
                }
            }

            if (mChnlMap.get(winIndex).isTalking()) {
                stopTalk(winIndex);
                mChnlMap.get(winIndex).setTalking(false);
                if (isToolbarShow) {
                    mPlayWindow.stopToolbarBtnFlash(winIndex, toolBarTalkIndex, FlashMode.Normal);
                }
            }

            if (mChnlMap.get(winIndex).isOpenPtz()) {
                setEnablePtz(winIndex, false);
                mChnlMap.get(winIndex).setOpenPtz(false);
            }

            mPlayWindow.hidePlayRander(winIndex);
            if (mPlayWindowListener != null) {
                // State is reset for the main index and for the inner sub index that PlayerUtil
                // derives from it, so the main cell and the child cell both start fresh.
                mPlayWindowListener.reSetState(winIndex);
                mPlayWindowListener.reSetState(PlayerUtil.getInnerSubIndexByWinIndex(winIndex));
            }
        }
    }

    /**
     * isShowPlayer is forwarded with the sub index, so only that sub cell's indicator is hidden.
     */
    private void hideWaitProgress(int winIndex, int subIndex, boolean isShowPlayer) {
        if (mChnlMap.containsKey(winIndex)) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    //隐藏等待进度条
                    window.hideWaitProgress(isShowPlayer, subIndex);

                }
            }
        }
    }

    /**
     * Reads the attribute that addExtandAttributeInfo stores. Only a Boolean true counts, so a
     * missing key, a text value such as "true" or a window without a camera all give false.
     */
    private boolean isDeviceOffline(int winIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            Object isOffline = mChnlMap.get(winIndex).getExtandAttributeValue("is_offline_device");
            return isOffline != null
                && isOffline instanceof Boolean && (Boolean) isOffline;
        }

        return false;
    }

    /**
     * Passes whether setCenterViewDisable has disabled HELP for this window, so the view can keep
     * a disabled button hidden or inert.
     */
    private void showHelpBtn(int winIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    window.showHelpBtn(helpViewDisableIndexSet.contains(winIndex));

                }
            }
        }
    }

    /**
     * Returns -1 when the window holds no camera. Otherwise the brother camera is stored on the
     * channel entry and passed to the view, and 0 is returned.
     */
    public int addBrotherCamera(int winIndex, Camera cameraParam) {
        if (mChnlMap.containsKey(winIndex)) {
            WindowChannelInfo channelInfo = mChnlMap.get(winIndex);
            if (channelInfo != null) {
                channelInfo.setBrotherCameraParam(cameraParam);
            }
            mPlayWindow.addBrotherCamera(winIndex, cameraParam);
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * List position i goes to the window shown at position i through getWinIndex(i), so the list
     * follows on-screen order. Each window's result is ignored, and any non-empty list returns 0,
     * even for positions with no camera.
     */
    public int addBrotherCameras(List<Camera> cameraParam) {
        if (cameraParam == null) {
            return -1;
        }
        if (cameraParam.size() == 0) {
            return -1;
        }
        for (int i = 0; i < cameraParam.size(); i++) {
            Camera param = cameraParam.get(i);
            int winIndex = mPlayWindow.getWinIndex(i);
            addBrotherCamera(winIndex, param);
        }
        return 0;
    }

    public int addCamera(int winIndex, Camera cameraParam) {
        return addCamera(winIndex, cameraParam, null);
    }

    /**
     * Replaces every camera at once. Camera i goes to the window at position i, with a fresh
     * channel entry, so all flags start cleared. A null or empty list returns -1 and leaves the
     * current cameras in place.
     */
    public int addCameras(List<Camera> cameraParam) {
        if (cameraParam == null) {
            return -1;
        }
        if (cameraParam.size() == 0) {
            return -1;
        }
        DHPlayerLog.debug("Play addCameras：size = " + cameraParam.size());

        // On a first call the map is empty and removeAll is skipped. Otherwise a synchronous
        // removeAll stops everything and empties the map, so old entries at positions the new list
        // does not reach are gone.
        if (mChnlMap.size() != 0) {
            //在添加cameras之前先移除所有camera
            removeAll(false);
        }

        for (int i = 0; i < cameraParam.size(); i++) {
            Camera param = cameraParam.get(i);
            int winIndex = mPlayWindow.getWinIndex(i);
            WindowChannelInfo channelInfo = new WindowChannelInfo();
            channelInfo.setWinIndex(winIndex);
            channelInfo.setCameraParam(param);
            mChnlMap.put(winIndex, channelInfo);
            mPlayWindow.addCamera(winIndex, param);
        }
        return 0;
    }

    public void addCustomView(int winIndex, int subIndex, int i, CustomBaseView
            customBaseView, String data) {
        if (mPlayWindow != null) {
            mPlayWindow.addCustomView(winIndex, subIndex, i, customBaseView, data);
        }

    }

    /**
     * 增加扩展属性信息
     *
     * @param attributeInfos
     */
    public void addExtandAttributeInfo(HashMap<Integer, Hashtable<String, Object>>
                                               attributeInfos) {
        // Copies each window's attributes into its channel entry and drops the attributes of
        // windows without a camera. After every single attribute, not once per window, the
        // window's offline state is pushed to the view, so an is_offline_device entry enables or
        // disables the cell at once. For a window without a camera, the value pushed is false.
        if (attributeInfos != null && !attributeInfos.isEmpty()) {
            Iterator<Map.Entry<Integer, Hashtable<String, Object>>> iterator = attributeInfos
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                int winindex = -1;
                Map.Entry<Integer, Hashtable<String, Object>> mapEntry = iterator.next();
                winindex = mapEntry.getKey();
                Hashtable<String, Object> info = mapEntry.getValue();
                if (info != null) {
                    Iterator<Map.Entry<String, Object>> itr = info.entrySet().iterator();
                    while (itr.hasNext()) {
                        Map.Entry<String, Object> entry = itr.next();
                        String name = entry.getKey();
                        Object value = entry.getValue();
                        if (mChnlMap.containsKey(winindex)) {
                            mChnlMap.get(winindex).setExtandAttributeValue(name, value);
                        }

                        //添加完属性，设置一下是否可以点击
                        if (mPlayWindow != null) {
                            mPlayWindow.setDeviceState(winindex, isDeviceOffline(winindex));
                        }
                    }
                }
            }
        }
    }

    /**
     * The first call creates the fan-out wrapper and installs it as the only media listener; later
     * calls only append. Call it after init: while mPlayWindowListener is null the install is
     * skipped, and because the wrapper now exists the install is never tried again. A later
     * setOnMediaPlayListener replaces the wrapper in the slot, and after uninit the listeners must
     * be added again.
     */
    public void addOnMediaPlayListener(IMediaPlayListener listener) {
        if (mediaPlayListenerCompat == null) {
            mediaPlayListenerCompat = new MediaPlayListenerCompat();
            setOnMediaPlayListener(mediaPlayListenerCompat);
        }
        mediaPlayListenerCompat.addListener(listener);
    }

    /**
     * Uses the same lazy fan-out, and the same after-init rule, as addOnMediaPlayListener, but for
     * operation events.
     */
    public void addOnOperationListener(IOperationListener listener) {
        if (operationListenerCompat == null) {
            operationListenerCompat = new OperationListenerCompat();
            setOnOperationListener(operationListenerCompat);
        }
        operationListenerCompat.addListener(listener);
    }

    public void addPBFileList(int winIndex, String pbfilelist) {
        mPlayWindow.addPBFileList(winIndex, pbfilelist);
    }

    /**
     * The call is ignored unless the parent index that PlayerUtil derives from winIndex already
     * has a child window.
     */
    public void addToGroup(int winIndex) {
        int parentIndexByWinIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
        if (mPlayWindow.hasChildWindow(parentIndexByWinIndex)) {
            mPlayWindow.addToGroup(winIndex);
        }
    }

    /**
     * The sub-index form of appending a record file. The view's result is returned unchanged, and
     * the call throws before init.
     */
    public int appendRecFile(int winIndex, int subIndex, String recFile) {
        return mPlayWindow.appendRecFile(winIndex, subIndex, recFile);
    }

    public void changeCellWindowMode(int winIndex, CellWindowMode mode, boolean reopenOnResZero,
                                     WindowAnimAttrs animAttrs) {
        if (mPlayWindow != null) {
            mPlayWindow.changeCellWindowMode(winIndex, mode, reopenOnResZero, animAttrs);
        }
    }

    public void changePlayParams(int winIndex, String params) {
        if (mPlayWindow != null) {
            mPlayWindow.changePlayParams(winIndex, params);
        }
    }

    public boolean chooseAudio(int winIndex, int audioIndex, boolean isMaster) {
        if (mPlayWindow != null) {
            return mPlayWindow.chooseAudio(winIndex, audioIndex, isMaster);
        }
        return false;
    }


    /**
     * Returns -1 unless the view exists, the window holds a camera, its sound is flagged open and
     * the player's stopAudio returns 0. Only then are the flags cleared, with needOpenAudio false,
     * the flash stopped and onSoundClose fired. A window whose sound is not flagged open is left
     * alone.
     */
    public int closeAudio(int winIndex) {
        if (mPlayWindow != null && mChnlMap.containsKey(winIndex) && mChnlMap.get(winIndex)
                .isOpenAudio()) {
            int ret;
            ret = mPlayWindow.stopAudio(winIndex);
            if (ret == 0) {
                closeAudioState(winIndex, false);
            } else {
                return -1;
            }
            return 0;
        }
        return -1;
    }

    /**
     * Electronic zoom and fish-eye are switched as a pair. Leaving fish-eye turns zoom back on,
     * and enableFishEye turns zoom off before entering fish-eye.
     */
    public void disableFishEye(int winIndex) {
        if (mPlayWindow != null) {
            mPlayWindow.enableEZoom(winIndex);
            mPlayWindow.disableFishEye(winIndex);
        }
    }

    //手势操作，推动
    public void doingFishEye(int winIndex, float distanceX, float distanceY) {
        if (mPlayWindow != null) {
            mPlayWindow.doingFishEye(winIndex, distanceX, distanceY);
        }
    }

    /**
     * Routes through the window manager's double-click handler, as a user's double tap would.
     */
    public void doubleClick(int winIndex) {
        if (mPlayWindow != null) {
            mPlayWindow.getPlayWindowManager().onDBClick(winIndex);
        }
    }

    /**
     * Zoom stays off even when entering fish-eye then fails and false is returned.
     */
    public boolean enableFishEye(int winIndex) {
        if (mPlayWindow == null) {
            return false;
        }
        mPlayWindow.disableEZoom(winIndex);
        return mPlayWindow.enableFishEye(winIndex);
    }

    public boolean endFisEye(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.endFisEye(winIndex);
        }
        return false;
    }

    public int fastPlay(int winIndex) {
        return 0;
    }

    //鱼眼
    public boolean fishEyeCheckPointPosition(int winIndex, int outRadius, int inRadius,
                                             int numInRegion) {
        // Every fish-eye helper returns false before init. Otherwise it passes its arguments,
        // including the caller-owned output arrays that the view fills, straight to the view.
        if (mPlayWindow == null) {
            return false;
        }
        return mPlayWindow.fishEyeCheckPointPosition(winIndex, outRadius, inRadius, numInRegion);
    }

    public boolean fishEyeDragPic(int winIndex, int newPos, int apos, int num, int radius,
                                  int[][] pFisheyePram) {
        if (mPlayWindow == null) {
            return false;
        }
        return mPlayWindow.fishEyeDragPic(winIndex, newPos, apos, num, radius, pFisheyePram);
    }

    public boolean fishEyeExtend(int winIndex, int outRadius, int num, int showtype,
                                 int[][] fisheye_Out) {
        if (mPlayWindow == null) {
            return false;
        }
        return mPlayWindow.fishEyeExtend(winIndex, outRadius, num, showtype, fisheye_Out);
    }

    // 获取OptInfo
    public boolean fishEyeGetOptInfo(int winIndex, int type, int inbuf, int larBufsize,
                                     int bufCount, int[][] retInfo, int[][] retinfoext) {
        if (mPlayWindow == null) {
            return false;
        }
        return mPlayWindow.fishEyeGetOptInfo(winIndex, type, inbuf, larBufsize, bufCount,
                retInfo, retinfoext);
    }

    public boolean fishEyeMove(int winIndex, int newpos, int apos, int num, int[][] pfisheyeOut) {
        if (mPlayWindow == null) {
            return false;
        }
        return mPlayWindow.fishEyeMove(winIndex, newpos, apos, num, pfisheyeOut);
    }

    public boolean fishEyeRotate(int winIndex, int newpos, int apos, int[][] pfisheyeOut) {
        if (mPlayWindow == null) {
            return false;
        }
        return mPlayWindow.fishEyeRotate(winIndex, newpos, apos, pfisheyeOut);
    }

    public boolean fishEyeSetOptInfo(int winIndex, int num, int outRadius) {
        if (mPlayWindow == null) {
            return false;
        }
        return mPlayWindow.fishEyeSetOptInfo(winIndex, num, outRadius);
    }

    /**
     * Before init this returns an immutable empty list, so callers can iterate without a null
     * check but cannot add to the list.
     */
    public List<CustomBaseView> getAllCustomViews(int winIndex, int subIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.getAllCustomViews(winIndex, subIndex);
        }
        return Collections.emptyList();
    }

    /**
     * The list is new, but its entries are the live channel objects, so changing one of them
     * changes this manager's state.
     */
    public List<WindowChannelInfo> getAllWindowChannelInfos() {
        List<WindowChannelInfo> infoArrayList = new ArrayList<>();
        Iterator<Map.Entry<Integer, WindowChannelInfo>> it = mChnlMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> entry = it.next();
            WindowChannelInfo info = entry.getValue();
            infoArrayList.add(info);
        }
        return infoArrayList;
    }

    /**
     * Returns -1 before init, which a caller cannot tell apart from an error the view might
     * report.
     */
    public int getAudioChannelNum(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.getAudioChannelNum(winIndex);
        }
        return -1;
    }

    /**
     * Returns null when the window holds no camera. Otherwise it returns the camera object that
     * addCamera or replaceCamera stored.
     */
    public Camera getCamera(int winIndex) {
        if (!mChnlMap.containsKey(winIndex) || mChnlMap.get(winIndex) == null) {
            return null;
        }
        Camera camera = mChnlMap.get(winIndex).getCameraParam();
        return camera;
    }

    public String getCameraInfoByIndex(int winIndex) {
        if (mPlayWindow != null && mPlayWindow.getPlayWindowManager() != null) {
            return mPlayWindow.getPlayWindowManager().getPlayInfo(winIndex);
        }
        return null;
    }

    /**
     * Before init this reports Normal instead of null, so callers can compare the result without a
     * null check.
     */
    public CellWindowMode getCurCellWindowMode(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.getCurCellWindowMode(winIndex);
        }
        return CellWindowMode.Normal;
    }

    /**
     * 获取当前页面索引
     *
     * @return
     */
    public int getCurrentPage() {
        return mPlayWindow.getCurrentPage();
    }

    /**
     * Returns 0 for a window without a camera. Otherwise it returns the value last stored by
     * setCurrentProgress.
     */
    public long getCurrentProgress(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return 0;
        }
        return mChnlMap.get(winIndex).getCurrentProgress();
    }

    public StreamMode getCurrentStreamMode(int winIndex, int subIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.getCurrentStreamMode(winIndex, subIndex);
        }
        return null;
    }

    public ICustomSupport getCustomSupportProxy() {
        return mPlayWindow.getCustomSupportProxy();
    }

    public CustomBaseView getCustomView(int winIndex, int subIndex, int childIndex, String tag) {
        if (mPlayWindow != null) {
            return mPlayWindow.getCustomView(winIndex, subIndex, childIndex, tag);
        }
        return null;
    }

    /**
     * 获取显示视频窗口的SurfaceView View
     *
     * @param winIndex 窗口索引
     * @return
     */
    public SurfaceView getIndexView(int winIndex) {
        return mPlayWindow.getIndexView(winIndex);
    }

    /**
     * The view fills the array in place with x and y. Any length other than 2 is rejected with an
     * IllegalArgumentException, and a null array throws on the length check.
     */
    public void getLocationOnScreen(int[] outLoc) {
        if (outLoc.length != 2) {
            throw new IllegalArgumentException("the size of " +
                    "location's array should be 2");
        }

        mPlayWindow.getLocationOnScreen(outLoc);
    }

    /**
     * Returns the first window flagged fish-eye in map iteration order, or -1 if there is none.
     * The order is not defined, so with several such windows any one of them may come back.
     */
    public int getOpenFishEyeIndex() {
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isOpenFishEye()) {
                return channelInfo.getWinIndex();
            }
        }
        return -1;
    }

    /**
     * Same search as getOpenFishEyeIndex, over the PTZ flag that setEnablePtz keeps.
     */
    public int getOpenPTZIndex() {
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isOpenPtz()) {
                return channelInfo.getWinIndex();
            }
        }
        return -1;
    }

    public int getPageCellNumber() {
        return mPlayWindow.getPageCellNumber();
    }

    public int getPageCount() {
        return mPlayWindow.getPageCount();
    }

    /**
     * The view fills the one-element output arrays with the play and login handles. Before init
     * the call returns false and the arrays are untouched.
     */
    public boolean getPlayAndLoginHandle(int winIndex, long[] playHandle, long[] loginHandle) {
        if (mPlayWindow != null) {
            return mPlayWindow.getPlayAndLoginHandle(winIndex, playHandle, loginHandle);
        }
        return false;
    }


    /**
     * Returns -1 for a window without a camera. Otherwise it returns the view's current speed, and
     * it throws before init.
     */
    public float getPlaySpeed(int winIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            return mPlayWindow.getPlaySpeed(winIndex);
        }
        return -1;
    }

    /**
     * A fresh Rect is filled with the part of the play window that is visible, in root-view
     * coordinates.
     */
    public Rect getPlayWindowGlobalVisibleRect() {
        Rect rect = new Rect();
        mPlayWindow.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Uses the measured size from the last layout pass, so both values are 0 before the view has
     * been measured.
     */
    public Pair<Integer, Integer> getPlayWindowSize() {
        int measuredWidth = mPlayWindow.getMeasuredWidth();
        int measuredHeight = mPlayWindow.getMeasuredHeight();

        return Pair.create(measuredWidth, measuredHeight);
    }

    public int getPlayerStatus(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.getPlayerStatus(winIndex);
        }
        return -1;
    }

    public SurfaceView getPositionView(int winIndex) {
        return null;
    }

    /**
     * Returns null when the window holds no camera. Otherwise it returns the view's progress bar
     * for that cell.
     */
    public @Nullable View getProgressBarByWindow(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return null;
        }
        return mPlayWindow.getWindow(winIndex).getProgressBar();
    }

    public long getReceiveData(int winIndex) {
        return 0;
    }

    /**
     * Returns a scale of 1 before init.
     */
    public float getScale(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.getScale(winIndex);
        }
        return 1;
    }

    /**
     * 获取当前选中窗口的索引
     *
     * @return
     */
    public int getSelectedWindowIndex() {
        return mPlayWindow.getSelectedWindowIndex();
    }

    /**
     * Returns the view's split number, which is the number of cells per page.
     */
    public int getSpliteMode() {
        return mPlayWindow.getSplitNumber();
    }

    /**
     * Starts at the main stream and overrides it only for the three camera types that carry a
     * stream type. Every other camera type, and a window without a camera, reports the main
     * stream. For DPS cameras the value sits in realInfo, which may be null and then also means
     * main.
     */
    public int getStreamType(int winIndex) {
        int streamType = StreamType.eMain.getValue();
        if (mChnlMap.containsKey(winIndex)) {
            Camera cameraParam = mChnlMap.get(winIndex).getCameraParam();
            if (cameraParam instanceof DPSRTCamera) {
                DPSRTCamera dpsrtCamera = (DPSRTCamera) cameraParam;
                streamType = dpsrtCamera.getCameraParam().getRealInfo() != null
                        ? dpsrtCamera.getCameraParam().getRealInfo().getStreamType()
                        : StreamType.eMain.getValue();
            } else if (cameraParam instanceof ICCRTCamera) {
                ICCRTCamera iccrtCamera = (ICCRTCamera) cameraParam;
                streamType = iccrtCamera.getCameraParam().getStreamType();
            } else if (cameraParam instanceof CloudBaseRTCamera) {
                CloudBaseRTCamera cloudBaseRTCamera = (CloudBaseRTCamera) cameraParam;
                streamType = cloudBaseRTCamera.getCameraParam().getStreamType();
            }
        }
        return streamType;
    }

    /**
     * Same search as getOpenFishEyeIndex, over the talking flag.
     */
    public int getTalkingIndex() {
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isTalking()) {
                return channelInfo.getWinIndex();
            }
        }
        return -1;
    }

    /**
     * Finds the window whose camera matches a device serial and a channel, or returns -1. RTSP and
     * HTTP cameras compare against their ext info when it is present, turning the numeric channel
     * into text, so channel 3 matches "3" but not "03". Without ext info, the live RTSP and HTTP
     * types fall back to the ids in their params, and the playback types match nothing. An ICC
     * camera is matched on channelId alone, against its camera id.
     */
    public int getWinIndexByDeviceInfo(String sn, String channelId) {
        int winIndex = -1;
        // The cast makes the call bind to AbstractMap.keySet, which returns a Set, instead of the
        // KeySetView overload that ConcurrentHashMap declares in newer Java. Android runtimes
        // without that overload need this. Each entry is then fetched again by its key.
        Iterator iterator = ((AbstractMap<Integer, WindowChannelInfo>) mChnlMap).keySet().iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            WindowChannelInfo channelInfo = mChnlMap.get(next);
            if (channelInfo.cameraParam instanceof RTSPRTCamera) {
                if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(channelId)) {
                    RtspExtInfo rtspExtInfo = ((RTSPRTCamera) channelInfo.cameraParam)
                            .getCameraParam().getRtspExtInfo();
                    if (rtspExtInfo != null) {
                        String deviceSN = rtspExtInfo.getDeviceSN();
                        String rtspChannelId = String.valueOf(rtspExtInfo
                                .getChannelId());
                        if (sn.equals(deviceSN) && channelId.equals(rtspChannelId)) {
                            winIndex = channelInfo.winIndex;
                            break;
                        }
                    } else {
                        RTSPRTCameraParam rtspParam = ((RTSPRTCamera) channelInfo.cameraParam)
                                .getCameraParam();
                        if (sn.equals(rtspParam.getDeviceId())
                                && channelId.equals(rtspParam.getChannelId())) {
                            winIndex = channelInfo.winIndex;
                            break;
                        }
                    }
                }
            } else if (channelInfo.cameraParam instanceof RTSPPBCamera) {
                if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(channelId)) {
                    RtspExtInfo rtspExtInfo = ((RTSPPBCamera) channelInfo.cameraParam)
                            .getCameraParam().getRtspExtInfo();
                    if (rtspExtInfo != null) {
                        String deviceSN = rtspExtInfo.getDeviceSN();
                        String rtspChannelId = String.valueOf(rtspExtInfo.getChannelId());
                        if (sn.equals(deviceSN) && channelId.equals(rtspChannelId)) {
                            winIndex = channelInfo.winIndex;
                            break;
                        }
                    }
                }
            }

            // This is a second if-chain. A camera has one type, so it can match in at most one of
            // the two chains.
            if (channelInfo.cameraParam instanceof HttpRTCamera) {
                if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(channelId)) {
                    HttpExtInfo httpExtInfo = ((HttpRTCamera) channelInfo.cameraParam)
                            .getCameraParam().getHttpExtInfo();
                    if (httpExtInfo != null) {
                        String deviceSN = httpExtInfo.getDeviceSN();
                        String rtspChannelId = String.valueOf(httpExtInfo.getChannelId());
                        if (sn.equals(deviceSN) && channelId.equals(rtspChannelId)) {
                            winIndex = channelInfo.winIndex;
                            break;
                        }
                    } else {
                        HttpRTCameraParam httpParam = ((HttpRTCamera) channelInfo.cameraParam)
                                .getCameraParam();
                        if (sn.equals(httpParam.getDeviceSn())
                                && channelId.equals(httpParam.getChannelId())) {
                            winIndex = channelInfo.winIndex;
                            break;
                        }
                    }
                }
            } else if (channelInfo.cameraParam instanceof HttpPBCamera) {
                if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(channelId)) {
                    HttpExtInfo httpExtInfo = ((HttpPBCamera) channelInfo.cameraParam)
                            .getCameraParam().getHttpExtInfo();
                    if (httpExtInfo != null) {
                        String deviceSN = httpExtInfo.getDeviceSN();
                        String rtspChannelId = String.valueOf(httpExtInfo.getChannelId());
                        if (sn.equals(deviceSN) && channelId.equals(rtspChannelId)) {
                            winIndex = channelInfo.winIndex;
                            break;
                        }
                    }
                }
            } else if (channelInfo.cameraParam instanceof ICCRTCamera) {
                ICCRTCamera mParam = (ICCRTCamera) channelInfo.cameraParam;
                // Returns at once instead of skipping this entry. Any earlier match breaks out of
                // the loop, so winIndex is still -1 here.
                if (TextUtils.isEmpty(channelId)) {
                    return winIndex;
                }
                if (channelId.equals(mParam.getCameraParam().getCameraID())) {
                    winIndex = channelInfo.winIndex;
                    break;
                } else {
                    continue;
                }
            }
        }
        return winIndex;
    }

    /**
     * Converts an on-screen position to the window index shown there. getWinPositionByIndex does
     * the reverse.
     */
    public int getWinIndexByPosition(int winPosition) {
        return mPlayWindow.getWinIndex(winPosition);
    }

    public int getWinPositionByIndex(int winIndex) {
        return mPlayWindow.getWinPosition(winIndex);
    }

    /**
     * Returns the live entry, not a copy, or null when the window holds no camera.
     */
    public WindowChannelInfo getWindowChannelInfo(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return null;
        }
        return mChnlMap.get(winIndex);
    }

    public boolean hasChildCamera(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.hasChildWindow(winIndex);
        }
        return false;
    }

    /**
     * 是否有正在播放声音的窗口
     *
     * @return
     */
    public boolean hasOpenAudio() {
        // Only the main-window flags are read; no child state is kept for sound or talk.
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isOpenAudio()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有正在录像的窗口
     *
     * @return
     */
    public boolean hasRecording() {
        // Reads only the main recording flag, so a window where only the child is recording gives
        // false.
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isRecording()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有正在讲话的窗口
     *
     * @return
     */
    public boolean hasTalking() {
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isTalking()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides every centre button on the cell, whatever the disable sets in setCenterViewDisable
     * hold.
     */
    public void hideAllBtn(int winIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    //隐藏所有按钮
                    window.hideAllBtn();

                }
            }
        }

    }

    public void hideCustomView(int winIndex, int subType, int cameraType, String data) {
        if (mPlayWindow != null) {
            mPlayWindow.hideCustomView(winIndex, subType, cameraType, data);
        }
    }

    /**
     * Unlike the other button helpers, it does not require the window to hold a camera.
     */
    public void hideOpenBtn(int winIndex) {
        IWindow window = mPlayWindow.getWindow(winIndex);
        if (window != null && window instanceof CellWindow) {
            if (((CellWindow) window).getCellPlayWin() != null) {
                window.hideOpenBtn();
            }
        }
    }

    public void hidePlayRander(int winIndex) {
        mPlayWindow.hidePlayRander(winIndex);
    }

    /**
     * 隐藏刷新按钮
     *
     * @param winIndex
     */
    public void hideRefreshBtn(int winIndex) {
        // Hides both the main and the child refresh buttons. hideRefreshBtn(winIndex, subIndex)
        // hides just one of them.
        if (mChnlMap.containsKey(winIndex)) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    window.hideRefreshBtn();

                }
            }
        }
    }

    /**
     * @param context           上下文
     * @param maxWindowCount    初始化窗口总数
     * @param numberOfPerWindow 初始化每页窗口数
     * @param playWindow        播放窗口
     */

    public void init(Context context, int maxWindowCount, int numberOfPerWindow, @NonNull
            PlayWindow playWindow) {
        // A repeat call with the same counts after an earlier init returns at once, keeping the
        // current window, helper and listener, even if a different PlayWindow is passed. Any other
        // call rebuilds the helper and listener and initialises the window it is given.
        if (mPlayWindow != null
                && maxWinCount == maxWindowCount
                && winCountPerPage == numberOfPerWindow) {
            return;
        }

        DHPlayerLog.debug("Play Init: maxWinCount = " + maxWindowCount + ", winCountPerPage = "
                + numberOfPerWindow);
        // Snapshots are made synchronous while a PlayManager is active, and uninit sets them back
        // to asynchronous.
        ScreenshotManager.getInstance().setSnapshotAsync(false);

        helper = new PlayManagerHelper(context);
        mPlayWindow = playWindow;
        winCountPerPage = numberOfPerWindow;
        maxWinCount = maxWindowCount;
        // The counts are clamped only for the view: a negative maximum becomes 1, while 0 passes
        // through, and a per-page count of 0 or less becomes 1. For example, init(ctx, -3, 0, w)
        // calls w.init(1, 1, 0), while the fields keep -3 and 0.
        mPlayWindow.init(maxWindowCount >= 0 ? maxWindowCount : 1, numberOfPerWindow <= 0 ? 1 :
                numberOfPerWindow, 0);
        // The toolbar starts at zero height with toolbar handling off. setToolbarHeight later both
        // sizes the toolbar and turns handling on.
        mPlayWindow.setToolbarHeight(0);

        // A new listener is made on every full init. It holds this manager so that cell events can
        // call back into it, which is how the show* methods get driven.
        mPlayWindowListener = new PlayWindowListener(this, maxWindowCount);

        mPlayWindow.setWindowListener(mPlayWindowListener);
    }

    /**
     * Reads only the main playing flag, and returns true for an empty map.
     */
    public boolean isAllNotPlaying() {
        boolean allNotPlaying = true;

        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isPlaying()) {
                allNotPlaying = false;
                break;
            }
        }

        return allNotPlaying;
    }

    public boolean isBitrateCallbackEnable() {
        return bitrateCallbackEnable;
    }

    public boolean isChildPlaying(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return false;
        }
        // Returns false for a window without a camera. Otherwise it returns the child flag set by
        // play, setPlaying and the child stop path.
        return mChnlMap.get(winIndex).isChildPlaying();
    }

    public boolean isDeviceSleep(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.isDeviceSleep(winIndex);
        }
        return false;
    }

    /**
     * Before init this reports true, so touch events are assumed to be dispatched.
     */
    public boolean isDispatchTouchEvent() {
        if (mPlayWindow != null) {
            return mPlayWindow.isDispatchTouchEvent();
        }
        return true;
    }

    public boolean isFishEyeEnabled(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.isFishEyeEnabled(winIndex);
        }
        return false;
    }

    public boolean isFishEyeStream(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.isFishEyeStream(winIndex);
        }
        return false;
    }

    public boolean isFlingToChangePageEnable() {
        if (mPlayWindow != null && mPlayWindow.getPolicy() != null) {
            return mPlayWindow.getPolicy().isFlingToChangePageEnable();
        }
        return false;
    }

    /**
     * Walks the slots of the current page and compares the window shown in each one. For example,
     * page 2 with 4 cells per page checks positions 8 to 11. A window on another page, or in no
     * slot at all, gives false.
     */
    public boolean isInsideCurrentPage(int winIndex) {
        int index = mPlayWindow.getCurrentPage();
        int cellNum = mPlayWindow.getPageCellNumber();
        int end = cellNum * (index + 1);
        for (int i = index * cellNum; i < end; i++) {
            if (winIndex == mPlayWindow.getWinIndex(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when some cell is maximized and it is not this window, which means this window is
     * covered. play and play(winIndex, subIndex) use the same test to refuse starting a window.
     */
    public boolean isMaxWinPlayed(int winIndex) {
        return mPlayWindow.getPlayWindowManager().isMaxingCell()
                && mPlayWindow.getPlayWindowManager().getMaxingCellWinIndex() != winIndex;
    }

    public boolean isNeedOpenAudio(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return false;
        }
        return mChnlMap.get(winIndex).isNeedOpenAudio();
    }

    public boolean isOpenAudio(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return false;
        }
        return mChnlMap.get(winIndex).isOpenAudio();
    }

    public boolean isOpenFishEye(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return false;
        }
        return mChnlMap.get(winIndex).isOpenFishEye();
    }

    public boolean isOpenPtz(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return false;
        }
        return mChnlMap.get(winIndex).isOpenPtz();
    }

    public boolean isOpenSitPosition(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return false;
        }
        return mChnlMap.get(winIndex).isOpenSitPosition();
    }

    public boolean isOptHandleOK(int winIndex, String optPTZHandle) {
        if (mPlayWindow != null) {
            return mPlayWindow.isOptHandleOK(winIndex, optPTZHandle);
        }
        return false;
    }

    /**
     * The handle is checked against the shared talker. The window only has to hold a camera; it
     * does not have to be the one that is talking.
     */
    public boolean isOptHandleOKFromTalk(int winIndex, String handle) {
        if (mChnlMap.containsKey(winIndex) && mAudioTalker != null) {
            return mAudioTalker.isOptHandleOK(handle);
        } else {
            return false;
        }
    }

    /**
     * True if either the main stream or the child stream of the window is paused. The
     * non-short-circuit OR reads both flags. isPlayed and isPlaying combine their flags in the
     * same way.
     */
    public boolean isPause(int winIndex) {
        boolean isPause = false;
        if (mChnlMap.containsKey(winIndex)) {
            isPause = isPause | mChnlMap.get(winIndex).isPause();
            isPause = isPause | mChnlMap.get(winIndex).isChildPause();
        }
        return isPause;
    }

    /**
     * @param winIndex 窗口索引
     * @return
     */
    public boolean isPauseByUser(int winIndex) {
        // Reports true before init, so in that state resumeAll would skip every window.
        if (mPlayWindow != null) {
            return mPlayWindow.isPauseByUser(winIndex);
        }
        return true;
    }

    /**
     * @param winIndex
     * @return
     */
    public boolean isPlayed(int winIndex) {
        boolean isPlayed = false;

        if (mChnlMap.containsKey(winIndex)) {
            isPlayed = isPlayed | mChnlMap.get(winIndex).isPlayed();
            isPlayed = isPlayed | mChnlMap.get(winIndex).isChildPlayed();
        }
        return isPlayed;
    }

    public boolean isPlaying(int winIndex) {
        boolean isPlaying = false;

        if (mChnlMap.containsKey(winIndex)) {
            isPlaying = isPlaying | mChnlMap.get(winIndex).isPlaying();
            isPlaying = isPlaying | mChnlMap.get(winIndex).isChildPlaying();
        }
        return isPlaying;
    }

    /**
     * 是否正处于录像状态
     *
     * @param winIndex
     * @param subIndex 子窗口索引
     * @return
     */
    public boolean isRecording(int winIndex, int subIndex) {
        // subIndex chooses between the child and main recording flags, and PlayerUtil decides
        // which sub indexes count as child. A window without a camera gives false either way.
        boolean flag = false;
        if (PlayerUtil.isChildWindow(subIndex)) {
            if (mChnlMap.containsKey(winIndex)) {
                flag = mChnlMap.get(winIndex).isChildRecording();
            }
        } else {
            if (mChnlMap.containsKey(winIndex)) {
                flag = mChnlMap.get(winIndex).isRecording();
            }
        }

        return flag;
    }

    public boolean isResumeFlag(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return false;
        }
        return mChnlMap.get(winIndex).isResumeFlag();
    }

    public boolean isShowLastFrameStopPlay() {
        return showLastFrameStopPlay;
    }

    public boolean isTalking(int winIndex) {
        if (!mChnlMap.containsKey(winIndex)) {
            return false;
        }
        return mChnlMap.get(winIndex).isTalking();
    }

    public boolean isVideoFitXYEnable() {
        if (mPlayWindow != null) {
            return mPlayWindow.isVideoFitXYEnable();
        }
        return false;
    }

    public boolean isWinIndexPlaying(int winIndex) {
        if (mPlayWindow != null) {
            return mPlayWindow.getPlayWindowManager().isWinIndexPlaying(winIndex);
        }
        return false;
    }

    /**
     * 当前的窗口是否已经最大化
     *
     * @return
     */
    public boolean isWindowMax() {
        return mPlayWindow.isWindowMaximized();
    }

    /**
     * 最大化指定窗口
     */
    public void maximizeWindow(int winIndex) {
        mPlayWindow.maximizeWindow(winIndex);
    }

    //页面索引变化
    public void notifyPageChange(int position) {
        mPlayWindow.notifyPageChange(position);
    }

    /**
     * Sets the surface buffer to the video's own size, so frames are drawn into a buffer of that
     * size instead of the view's size. The index must have a SurfaceView, or this throws.
     */
    public void onResolutionChanged(int index, int width, int height) {
        SurfaceView surfaceView = getIndexView(index);
        surfaceView.getHolder().setFixedSize(width, height);
    }

    public void onWindowUserClick(int winIndex) {
        mPlayWindow.onWindowUserClick(winIndex);
    }

    /**
     * Swaps the stored camera and the view's camera info without stopping or replaying the stream.
     * It returns 0 even for a window with no camera, which is left unchanged.
     */
    public int onlyUpdateCameraInfo(int winIndex, Camera cameraParam) {
        if (mChnlMap.containsKey(winIndex)) {
            if (mChnlMap.get(winIndex) != null) {
                mChnlMap.get(winIndex).setCameraParam(cameraParam);
            }
            mPlayWindow.onlyUpdateCameraInfo(winIndex, cameraParam);
        }
        return 0;
    }

    /**
     * Only one window plays sound, and sound shuts out talk. Other windows' sound is closed and
     * every talk session is stopped, including one on this window, before playAudio runs. On
     * success the window is flagged open, its audio button flashes and onSoundOpen fires. For a
     * window without a camera, the player's result alone decides between 0 and -1, and no flag is
     * set.
     */
    public int openAudio(int winIndex) {
        if (mPlayWindow == null) {
            return -1;
        }
        // The map's iterator tolerates closeAudio and stopTalk changing entries while this loop
        // runs.
        Iterator<Map.Entry<Integer, WindowChannelInfo>> it = mChnlMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> entry = it.next();
            WindowChannelInfo info = entry.getValue();
            if (info.isOpenAudio()) {
                if (info.getWinIndex() != winIndex) {
                    closeAudio(info.getWinIndex());
                }
            }

            if (info.isTalking()) {
                // stopTalk returns 0 on every path, so the talking flag is cleared for each
                // talking window that still holds a camera.
                int stopTalkResult = stopTalk(info.getWinIndex());
                if (mChnlMap.containsKey(info.getWinIndex())) {
                    if (stopTalkResult == 0) {
                        mChnlMap.get(info.getWinIndex()).setTalking(false);
                        if (isToolbarShow) {
                            mPlayWindow.stopToolbarBtnFlash(winIndex, toolBarTalkIndex,
                                    FlashMode.Normal);
                        }
                    }
                }

            }
        }

        int ret = mPlayWindow.playAudio(winIndex);
        if (ret == 0) {
            if (mChnlMap.containsKey(winIndex)) {
                mChnlMap.get(winIndex).setOpenAudio(true);
                if (isToolbarShow) {
                    mPlayWindow.startToolbarBtnFlash(winIndex, toolBarAudioIndex, FlashMode.Normal);
                }
                if (mIUserNoteListener != null) {
                    mIUserNoteListener.onSoundOpen(winIndex);
                }
            }
        } else {
            return -1;

        }
        return 0;
    }

    //针对国标平台打开音频
    public int openAudioForNationalStandardDevice(int winIndex) {
        if (mPlayWindow == null) {
            return -1;
        }
        Iterator<Map.Entry<Integer, WindowChannelInfo>> it = mChnlMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> entry = it.next();
            WindowChannelInfo info = entry.getValue();
            if (info.isOpenAudio()) {
                if (info.getWinIndex() != winIndex) {
                    closeAudio(info.getWinIndex());
                }
            }
        }

        int ret = mPlayWindow.playAudio(winIndex);
        if (ret != 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Only a window that is playing and not yet paused is paused; any other window returns -1.
     * Recording is ended before the stream pauses. isPauseByUser is recorded so that resumeAll can
     * tell user pauses from pauseAll's pauses.
     */
    public int pause(int winIndex, boolean isPauseByUser) {
        WindowChannelInfo channelInfo = mChnlMap.get(winIndex);
        if (channelInfo != null && channelInfo.isPlaying() && !channelInfo.isPause()) {
            if (channelInfo.isRecording()) { //录像 -> 暂停播放 -> 关闭录像
                stopRecord(winIndex);
            }
            mPlayWindow.pause(winIndex);
            if (mPlayWindow.getPlayWindowManager() != null) {
                mPlayWindow.getPlayWindowManager().setPauseByUser(winIndex, isPauseByUser);
            }
            channelInfo.setPause(true);
            return 0;
        }
        return -1;
    }

    /**
     * Every pause here is marked as not made by the user, so resumeAll brings all of them back.
     * Null entries are skipped.
     */
    public void pauseAll() {
        Iterator<Map.Entry<Integer, WindowChannelInfo>> it = mChnlMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> entry = it.next();
            WindowChannelInfo info = entry.getValue();
            if (info == null) {
                continue;
            }
            pauseAsync(info.getWinIndex(), false);
        }
    }

    /**
     * Same rules and order as pause, but the view pauses asynchronously and no result is returned.
     */
    public void pauseAsync(int winIndex, boolean isPauseByUser) {
        if (mChnlMap.containsKey(winIndex) && mChnlMap.get(winIndex).isPlaying()
                && !mChnlMap.get(winIndex).isPause()) {
            if (mChnlMap.get(winIndex).isRecording()) { //录像 -> 暂停播放 -> 关闭录像
                stopRecord(winIndex);
            }
            mPlayWindow.pauseAsync(winIndex);
            if (mPlayWindow.getPlayWindowManager() != null) {
                mPlayWindow.getPlayWindowManager().setPauseByUser(winIndex, isPauseByUser);
            }
            mChnlMap.get(winIndex).setPause(true);
        }

    }

    //播放
    public int play(int winIndex) {
        // Refuses with -1 a window that is off the current page or covered by another maximized
        // cell, so only visible cells start streams. Otherwise an asynchronous play is started,
        // the main and child playing flags are set at once, before the stream reports back, and
        // pause and the user-closed flag are cleared. A window without a camera still gets
        // playAsync and returns 0.
        if ((!isInsideCurrentPage(winIndex)) || (mPlayWindow.getPlayWindowManager().isMaxingCell() && mPlayWindow
                .getPlayWindowManager().getMaxingCellWinIndex() != winIndex)) {
            DHPlayerLog.debug("Play index = " + winIndex + " is not required.");
            return -1;
        } else {
            mPlayWindow.playAsync(winIndex);
        }
        if (mChnlMap.containsKey(winIndex)) {
            mChnlMap.get(winIndex).setPlaying(true);
            mChnlMap.get(winIndex).setChildPlaying(true);
        }

        if (mChnlMap.containsKey(winIndex)) {
            mChnlMap.get(winIndex).setPause(false);
        }
        if (mChnlMap.containsKey(winIndex)) {
            mChnlMap.get(winIndex).setCloseByUser(false);
        }
        return 0;
    }

    /**
     * 播放连续帧
     *
     * @param winIndex
     */
    public void playContinuousFrame(int winIndex) {
        if (mPlayWindow != null) {
            mPlayWindow.playContinuousFrame(winIndex);
        }
    }

    /**
     * 播放当前page
     */
    public void playCurPage() {
        // Makes playback match the visible page. Cameras on the page that are not playing are
        // started, and every window whose position is outside the page is stopped asynchronously.
        // For example, page 1 with 4 cells per page covers positions 4 to 7.
        int curPage = mPlayWindow.getCurrentPage();
        int cellNumber = mPlayWindow.getPageCellNumber();
        int startIndex = curPage * cellNumber;
        int endIndex = (curPage + 1) * cellNumber;

        DHPlayerLog.debug("Play playCurrentPage：startIndex = " + startIndex + "，endIndex = "
                + endIndex);

        //当前页中未播放的cell
        for (int i = startIndex; i < endIndex; i++) {
            int index = mPlayWindow.getWinIndex(i);
            if (mChnlMap.containsKey(index) && !mChnlMap.get(index).isPlaying()) {
                play(index);
            }
        }
        //停止不在当前页的cell
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            int winIndex = channelInfo.getWinIndex();
            int position = mPlayWindow.getWinPosition(winIndex);

            if (position < startIndex || position >= endIndex) {
                // stopAsync still ends talk, recording, sound and PTZ for a window that is not
                // playing, and then returns early.
                stopAsync(winIndex);
            }
        }
    }

    public void playNextFrame(int winIndex) {
        if (mPlayWindow != null) {
            mPlayWindow.playNextFrame(winIndex);
        }
    }

    /**
     * 推送播放结果通知，方便UI根据Cell 状态、RetCode、DealResult 对UI 进行更新操作
     *
     * @param winIndex     窗口索引
     * @param retCodeStatu 结果的状态值
     * @param dealResult   处理结果
     */
    public void pushPlayResultNotification(int winIndex, int retCodeStatu, int dealResult) {
        if (mPlayWindowListener != null) {
            // The result code is passed to the listener as its decimal text.
            mPlayWindowListener.onPlayerResult(winIndex, Integer.toString(retCodeStatu), dealResult);
        }
    }

    /**
     * Stops everything with the user-closed flag cleared, removes all cameras from the view and
     * empties the map. It returns stopAll's result, which is 0.
     */
    public int removeAll(boolean isAsync) {
        int errorCode = stopAll(isAsync, false);
        mPlayWindow.clearCameras();
        mChnlMap.clear();
        if (mPlayWindowListener != null) {
            mPlayWindowListener.reSetAllState();
        }
        return errorCode;
    }

    public void removeAllCustomViews(int winIndex, int subIndex) {
        if (mPlayWindow != null) {
            mPlayWindow.removeAllCustomViews(winIndex, subIndex);
        }
    }

    public void removeCustomView(int winIndex, int subType, int cameraType, String data) {
        if (mPlayWindow != null) {
            mPlayWindow.removeCustomView(winIndex, subType, cameraType, data);
        }
    }

    /**
     * Stops a window and, if the stop returns 0, removes its camera. With isLast false, the entry
     * and camera are dropped and the toolbar is hidden. With isLast true, later windows close the
     * gap, each moving down one index, and the page may be switched. Returns -1 for a window
     * without a camera, and otherwise the stop result.
     */
    public int removeStop(int winIndex, boolean isLast) {
        if (mChnlMap.containsKey(winIndex)) {
            int l = stop(winIndex, false);

            if (l == 0) {
                if (isLast) {
                    int itemWinPosition = getWinPositionByIndex(winIndex);
                    // Neighbours are found by on-screen position and then mapped back to window
                    // indexes. The next position may hold no camera.
                    int nextIndex = getWinIndexByPosition(itemWinPosition + 1);
                    int preIndex = getWinIndexByPosition(itemWinPosition - 1);
                    WindowChannelInfo nextChannelInfo = mChnlMap.get(nextIndex);
                    WindowChannelInfo preChannelInfo = mChnlMap.get(preIndex);
                    int curPage = mPlayWindow.getCurrentPage();
                    int realIndex = mPlayWindow.getRealPageIndexByWinIndex(winIndex);
                    // The removed window is the last one, it has a predecessor, and it is on the
                    // current page. It is simply removed, and the view moves to another page only
                    // when the predecessor sits on a different page.
                    if (nextChannelInfo == null && preChannelInfo != null && curPage == realIndex) {
                        removeStop(winIndex, false);
                        int preRealIndex = mPlayWindow.getRealPageIndexByWinIndex(preIndex);
                        if (preRealIndex != realIndex) {
                            // switchToPage receives the predecessor's window index as its
                            // argument.
                            switchToPage(preIndex);
                        }
                    } else {
                        // Otherwise the window is removed and each later entry is moved. WIndex
                        // works out to nextKey - 1, so removing window 2 moves 3 to 2 and 4 to 3.
                        // The view's camera is replaced, and the moved cell plays if it lands on
                        // the current page.
                        removeStop(winIndex, false);
                        //后面的窗口依次前移
                        Iterator<Integer> iterator = ((AbstractMap<Integer, WindowChannelInfo>) mChnlMap)
                                .keySet().iterator();
                        // Ends up as the last key the iterator yields. That slot still holds a
                        // duplicate after the moves.
                        int maxKey = winIndex;
                        while (iterator.hasNext()) {
                            int nextKey = iterator.next();
                            maxKey = nextKey;
                            WindowChannelInfo next = mChnlMap.get(nextKey);
                            if (nextKey > winIndex) {
                                int WIndex = (nextKey - winIndex - 1) + winIndex;
                                next.setWinIndex(WIndex);
                                // put leaves the old key in place, so the entry sits at both
                                // nextKey - 1 and nextKey until a later move or the step below
                                // overwrites nextKey.
                                mChnlMap.put(WIndex, next);

                                mPlayWindow.replaceCamera(WIndex, next.getCameraParam());
                                //如果是当前页，则播放
                                int newPage = mPlayWindow.getCurrentPage();
                                int newRealIndex = mPlayWindow.getRealPageIndexByWinIndex(WIndex);
                                if (newPage == newRealIndex) {
                                    play(WIndex);
                                }
                            }

                        }
                        // The last slot still holds a copy of the entry that moved down. A blank
                        // entry that carries only the playing flag replaces it, so that removeStop
                        // stops any stream there and then removes the slot.
                        if (maxKey > winIndex) {
                            WindowChannelInfo lastInfo = new WindowChannelInfo();
                            lastInfo.setWinIndex(maxKey);
                            lastInfo.setPlaying(mChnlMap.get(maxKey).isPlaying());
                            mChnlMap.put(maxKey, lastInfo);
                            removeStop(maxKey, false);
                        }
                        // When the removed cell's page comes before the current page, the walk
                        // goes back from the selected window to the first cell that is not empty,
                        // and the view switches there.
                        if (realIndex < curPage) {
                            //从选中窗口向前查找非空窗口
                            int selectWinIndex = getSelectedWindowIndex();
                            int findIndex = selectWinIndex - 1;
                            while (mPlayWindow.getPlayWindowManager().isCellEmpty
                                    (getWinPositionByIndex(findIndex))) {
                                findIndex = findIndex - 1;
                            }
                            int toPageIndex = findIndex;
                            switchToPage(toPageIndex);

                        }

                    }

                } else {
                    mChnlMap.remove(winIndex);
                    mPlayWindow.removeCamera(winIndex);
                    // Sets GONE directly on the view, even while toolbar handling is off.
                    mPlayWindow.setToolbarVisible(winIndex, View.GONE);

                    //设置选中状态
                    if (mPlayWindowListener != null) {
                        mPlayWindowListener.reSetState(winIndex);
                        mPlayWindowListener.reSetState(PlayerUtil.getInnerSubIndexByWinIndex
                                (winIndex));
                    }
                }
            }
            return l;
        }
        return -1;
    }

    public void renderPrivateData(int firstWindowIndex, int secondWindowIndex) {
        if (mPlayWindow != null) {
            mPlayWindow.renderPrivateData(firstWindowIndex, secondWindowIndex);
        }
    }

    /**
     * Keeps the existing entry and its flags and changes only the camera. A window without a
     * camera is ignored.
     */
    public void replaceCamera(int winIndex, Camera cameraParam) {
        if (mChnlMap.containsKey(winIndex)) {
            WindowChannelInfo info = mChnlMap.get(winIndex);
            info.setWinIndex(winIndex);
            info.setCameraParam(cameraParam);
            mPlayWindow.replaceCamera(winIndex, cameraParam);
        }
    }

    public void resetStreamStartRequest(int winIndex) {
        if (mPlayWindowListener != null) {
            mPlayWindowListener.resetStreamStartRequest(winIndex);
        }
    }

    //恢复播放[从暂停状态恢复播放]
    public int resume(int winIndex) {
        // Only a window that is playing and paused resumes; any other returns -1. The pause flag
        // is cleared right after the view is asked to resume, not when frames actually arrive.
        if (mChnlMap.containsKey(winIndex) && mChnlMap.get(winIndex).isPlaying()
                && mChnlMap.get(winIndex).isPause()) {
            mPlayWindow.resume(winIndex);
            mChnlMap.get(winIndex).setPause(false);
            return 0;
        }
        return -1;

    }

    /**
     * Skips windows paused by the user, so only pauses from pauseAll, or with isPauseByUser false,
     * are undone.
     */
    public void resumeAll() {
        Iterator<Map.Entry<Integer, WindowChannelInfo>> it = mChnlMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> entry = it.next();
            WindowChannelInfo info = entry.getValue();
            if (info == null) {
                continue;
            }
            int winIndex = info.getWinIndex();
            if (isPauseByUser(winIndex)) {
                continue;
            }
            resumeAsync(winIndex);
        }

    }

    /**
     * Same rules as resume, but asynchronous and without a result.
     */
    public void resumeAsync(int winIndex) {
        if (mChnlMap.containsKey(winIndex) && mChnlMap.get(winIndex).isPlaying()
                && mChnlMap.get(winIndex).isPause()) {
            mPlayWindow.resumeAsync(winIndex);
            mChnlMap.get(winIndex).setPause(false);
        }
    }

    /**
     * 恢复当前窗体
     */
    public void resumeWindow(int winIndex) {
        mPlayWindow.resumeWindow(winIndex);
    }

    public void rewake(int winIndex) {
        if (mChnlMap.containsKey(winIndex) && mPlayWindow != null) {
            mPlayWindow.rewake(winIndex);
        }
    }

    //跳转时间播放
    public int seekByTime(int winIndex, long time) {
        return seekByTime(winIndex, time, false);
    }

    /**
     * Applies only while toolbar handling is on.
     */
    public void setAllCellTollbarVisible(int visibility) {
        if (isToolbarShow) {
            mPlayWindow.setAllCellToolbarVisible(visibility);
        }
    }

    /**
     * 开关码流回调
     *
     * @param enable true：打开，false：关闭
     */
    public void setBitrateCallbackEnable(boolean enable) {
        // Stored here and forwarded to the listener, which holds the copy that takes effect.
        // Before init only the field changes.
        bitrateCallbackEnable = enable;
        if (mPlayWindowListener != null) {
            mPlayWindowListener.setBitrateCallbackEnable(enable);
        }
    }

    public void setCellSelected(int winPosition) {
        mPlayWindow.setCellSelected(winPosition);
    }

    /**
     * Does exactly what setCellWindowBorderColor does.
     */
    public void setCellWindowBorder(int borderColor) {
        mPlayWindow.setCellWindowBorderColor(borderColor);
    }

    public void setCellWindowBorderColor(int borderColor) {
        mPlayWindow.setCellWindowBorderColor(borderColor);
    }

    public void setCellWindowBorderWidth(int borderWidth) {
        mPlayWindow.setCellWindowBorderWidth(borderWidth);
    }

    public void setCellWindowCount(int windowCount, int cellWinCount) {
        mPlayWindow.setCellWindowCount(windowCount, cellWinCount);
    }

    /**
     * 中间按钮隐藏开关
     *
     * @param winIndex  窗口索引
     * @param type      中间按钮类型
     * @param disableFlg true,隐藏,false:显示
     */
    public void setCenterViewDisable(int winIndex, CenterViewType type, boolean disableFlg) {
        // Keeps a per-window disable set for each centre button. Disabling hides the button now.
        // Enabling only removes the window from the set; the button comes back the next time
        // showRefreshBtn, showOpenBtn or showHelpBtn runs, since those pass the set membership to
        // the view.
        Set<Integer> disableIndexSet = null;
        switch (type) {
            case REFRESH:
                disableIndexSet = refreshViewDisableIndexSet;
                if (disableFlg) {
                    disableIndexSet.add(winIndex);
                    hideRefreshBtn(winIndex);
                } else {
                    disableIndexSet.remove(winIndex);
                }
                break;
            case HELP:
                disableIndexSet = helpViewDisableIndexSet;
                if (disableFlg) {
                    disableIndexSet.add(winIndex);
                    hideHelpBtn(winIndex);
                } else {
                    disableIndexSet.remove(winIndex);
                }
                break;
            case OPEN:
                disableIndexSet = openViewDisableIndexSet;
                if (disableFlg) {
                    disableIndexSet.add(winIndex);
                    hideOpenBtn(winIndex);
                } else {
                    disableIndexSet.remove(winIndex);
                }
                break;
            case ALL:
                // ALL reuses the local variable to walk the three sets in turn, so the else branch
                // also clears the window from all three.
                disableIndexSet = refreshViewDisableIndexSet;
                if (disableFlg) {
                    disableIndexSet.add(winIndex);
                    disableIndexSet = openViewDisableIndexSet;
                    disableIndexSet.add(winIndex);
                    disableIndexSet = helpViewDisableIndexSet;
                    disableIndexSet.add(winIndex);

                    hideRefreshBtn(winIndex);
                    hideOpenBtn(winIndex);
                    hideHelpBtn(winIndex);
                } else {
                    disableIndexSet.remove(winIndex);
                    disableIndexSet = openViewDisableIndexSet;
                    disableIndexSet.remove(winIndex);
                    disableIndexSet = helpViewDisableIndexSet;
                    disableIndexSet.remove(winIndex);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param winIndex
     * @param enable   true:用户关闭,否则用户打开
     */
    public void setCloseByUser(int winIndex, boolean enable) {
        // Sets the flag on the view only. The channel entry's closeByUser, which showRanderCurPage
        // and showSpliteWIndow read, is not touched.
        mPlayWindow.setCloseByUser(winIndex, enable);
    }

    public void setCoordinateData(int winIndex, WinCoordinateInfo coordinateData) {
        if (mPlayWindow == null) {
            return;
        }
        mPlayWindow.setCoordinateData(winIndex, coordinateData);
    }

    /**
     * Ignored for a window without a camera. getCurrentProgress reads the stored value back.
     */
    public void setCurrentProgress(int winIndex, long currentProgress) {
        if (mChnlMap.containsKey(winIndex)) {
            mChnlMap.get(winIndex).setCurrentProgress(currentProgress);
        }
    }

    public void setCustomStopPlay(int winIndex, boolean customStopPlay) {
        mPlayWindow.setCustomStopPlay(winIndex, customStopPlay);
    }

    public void setCustomSupportProxy(ICustomSupport proxy) {
        if (mPlayWindow != null) {
            mPlayWindow.setCustomSupportProxy(proxy);
        }
    }

    public void setCustomView(int winIndex, int subIndex, CustomBaseView customBaseView) {
        if (mPlayWindow != null) {
            mPlayWindow.setCustomView(winIndex, subIndex, customBaseView);
        }
    }

    public void setDecodeEngine(int engid, int iEngine) {
        if (mPlayWindow != null) {
            mPlayWindow.setDecodeEngine(engid, iEngine);
        }
    }

    public void setDefaultCellWindowMode(@NonNull CellWindowMode mode) {
        if (mPlayWindow != null) {
            mPlayWindow.setDefaultCellWindowMode(mode);
        }
    }

    public void setDeleteViewListener(IDeleteViewListener deleteViewListener) {
        mPlayWindow.setDeleteViewListener(deleteViewListener);
    }

    public void setDeviceSleep(int winIndex, boolean enable) {
        if (mPlayWindow != null) {
            mPlayWindow.setDeviceSleep(winIndex, enable);
        }
    }

    public void setDispatchTouchEvent(boolean enable) {
        if (mPlayWindow != null) {
            mPlayWindow.setDispatchTouchEvent(enable);
        }
    }

    public void setEmptyCellWindowSelectable(boolean selectable) {
        mPlayWindow.setEmptyCellWindowSelectable(selectable);
    }

    /**
     * Zoom and PTZ shut each other out. Enabling zoom turns PTZ off in both the view and the map,
     * while disabling zoom leaves PTZ unchanged. Returns -1 before init or for a window without a
     * camera.
     */
    public int setEnableElectronZoom(int winIndex, boolean enable) {
        int ret = 0;
        if (mPlayWindow == null || !mChnlMap.containsKey(winIndex)) {
            ret = -1;
        } else {
            if (enable) {
                mPlayWindow.enableEZoom(winIndex);
                mPlayWindow.disablePTZ(winIndex);
                mChnlMap.get(winIndex).setOpenPtz(false);
            } else {
                mPlayWindow.disableEZoom(winIndex);
            }
        }

        DHPlayerLog.debug("Operation setEnableElectronZoom: winIndex = " + winIndex + ", enable = "
                + enable + ", result = " + ret);
        return ret;
    }

    /**
     * Enabling PTZ turns zoom off. Disabling PTZ turns zoom back on and also closes sit position.
     * Returns -1 before init or for a window without a camera.
     */
    public int setEnablePtz(int index, boolean enable) {
        int ret = 0;
        if (mPlayWindow == null || !mChnlMap.containsKey(index)) {
            ret = -1;
        } else {
            if (enable) {
                mPlayWindow.enablePTZ(index);
                mPlayWindow.disableEZoom(index);
                mChnlMap.get(index).setOpenPtz(true);
            } else {
                mPlayWindow.disablePTZ(index);
                mPlayWindow.enableEZoom(index);
                mChnlMap.get(index).setOpenPtz(false);
                setEnableSitPosition(index, false);
            }

        }

        DHPlayerLog.debug("Operation setEnablePtz: winIndex = " + index + ", enable = "
                + enable + ", result = " + ret);
        return ret;
    }

    /**
     * 开启或关闭SitPosition
     *
     * @param winIndex
     * @param enable
     * @return
     */
    public int setEnableSitPosition(int winIndex, boolean enable) {
        // The flag is stored before the view call, and it is not rolled back, because the view's
        // result is not read.
        int ret = 0;
        if (mPlayWindow == null || !mChnlMap.containsKey(winIndex)) {
            ret = -1;
        } else {
            mChnlMap.get(winIndex).setOpenSitPosition(enable);
            if (enable) {
                mPlayWindow.enableSitPostion(winIndex);
            } else {
                mPlayWindow.disableSitPostion(winIndex);
            }
        }

        DHPlayerLog.debug("Operation setEnableSitPosition: winIndex = " + winIndex + ", enable = "
                + enable + ", result = " + ret);
        return ret;
    }

    /**
     * 设置加密密钥
     *
     * @param winIndex
     * @param encryptKey
     */
    public void setEncryptKey(int winIndex, String encryptKey) {
        mPlayWindow.setEncryptKey(winIndex, encryptKey);
    }

    public void setFlingToChangePageEnable(boolean enable) {
        if (mPlayWindow != null && mPlayWindow.getPolicy() != null) {
            mPlayWindow.getPolicy().setFlingToChangePageEnable(enable);
        }
    }

    public void setFormat(int index, int resolution) {
        mPlayWindow.setFormat(index, resolution);
    }

    public void setFreezeMode(boolean isFreeze) {
        DHPlayerLog.debug("Settings isFreeze = " + isFreeze);
        mPlayWindow.setFreezeMode(isFreeze);
    }

    public void setHelpStrRes(String helpStrRes) {
        if (mPlayWindow != null) {
            mPlayWindow.setHelpStrRes(helpStrRes);
        }
    }

    /**
     * 设置隐藏中间按钮
     *
     * @param hide
     */
    public void setHideMiddleBtn(boolean hide) {
        // Only stored; no shown method reads it.
        hideMiddleBtn = hide;
    }

    public void setIdentity(int identity) {
        if (mPlayWindow != null) {
            mPlayWindow.setIdentity(identity);
        }
    }

    public void setIndicatorListener(IIndicatorViewListener listener) {
        if (mPlayWindow != null) {
            mPlayWindow.setIndicatorListener(listener);
        }
    }

    public void setIvsEnable(int winIndex, int ivsType, int enable) {
        if (mPlayWindow != null) {
            mPlayWindow.setIvsEnable(winIndex, ivsType, enable);
        }
    }

    public void setLogEnable(boolean enable) {
        if (mPlayWindow != null) {
            mPlayWindow.setLogEnable(enable);
        }
    }

    /**
     * 设置最后一页不足一页的填充的背景layout是否可见
     *
     * @param needDeleteLayout true:可见，false:不可见
     */
    public void setNeedDeleteLayout(boolean needDeleteLayout) {
        if (mPlayWindow != null) {
            mPlayWindow.setNeedDeleteLayout(needDeleteLayout);
        }
    }

    /**
     * 设置是否需要PageIndicator
     *
     * @param needIndicatorLayout
     */
    public void setNeedIndicatorLayout(boolean needIndicatorLayout) {
        if (mPlayWindow != null) {
            mPlayWindow.setNeedIndicatorLayout(needIndicatorLayout);
        }
    }

    /**
     * 设置是否需要开启音频
     *
     * @param winIndex      窗口索引
     * @param needOpenAudio
     */
    public void setNeedOpenAudio(int winIndex, boolean needOpenAudio) {
        if (mChnlMap.containsKey(winIndex)) {
            mChnlMap.get(winIndex).setNeedOpenAudio(needOpenAudio);
        }
    }

    public void setOSDData(int winIndex, boolean isMaster, String sessionId, List<OSDData>
            osdDataList) {
        if (mPlayWindow != null) {
            mPlayWindow.setOSDData(winIndex, isMaster, sessionId, osdDataList);
        }
    }

    /**
     * Replaces whatever listener the PlayWindowListener holds, including a fan-out wrapper
     * installed by addOnMediaPlayListener. Ignored before init.
     */
    public void setOnMediaPlayListener(IMediaPlayListener listener) {
        if (mPlayWindowListener != null) {
            mPlayWindowListener.setOnMediaPlayListener(listener);
        }
    }

    public void setOnOperationListener(IOperationListener listener) {
        if (mPlayWindowListener != null) {
            mPlayWindowListener.setOnOperationListener(listener);
        }
    }

    public void setOnPTZListener(IPTZListener listener) {
        if (mPlayWindowListener != null) {
            mPlayWindowListener.setOnPTZListener(listener);
        }
    }

    public void setOnTalkListener(ITalkListener listener) {
        // Stored for the next startTalk. A talk already running keeps the listener it was started
        // with.
        mITalkListener = listener;
    }

    public void setOnUserNoteListener(IUserNoteListener listener) {
        mIUserNoteListener = listener;
    }

    public void setOpenFishEye(int winIndex, boolean openFishEye) {
        if (mChnlMap.containsKey(winIndex)) {
            mChnlMap.get(winIndex).setOpenFishEye(openFishEye);
        }
    }

    public void setOpenImageBitmap(Bitmap bitmap) {
        if (mPlayWindow != null) {
            mPlayWindow.setOpenImageBitmap(bitmap);
        }
    }

    public void setPause(int winIndex, boolean pause) {
        // winIndex may carry a sub index. The flag goes to the parent's entry, as the child flag
        // or the main flag depending on the decoded sub index. setPlayed and setPlaying decode the
        // index in the same way.
        int parentIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
        if (mChnlMap.containsKey(parentIndex)) {
            if (PlayerUtil.isChildWindow(PlayerUtil.getSubIndexByWinIndex(winIndex))) {
                mChnlMap.get(parentIndex).setChildPause(pause);
            } else {
                mChnlMap.get(parentIndex).setPause(pause);
            }

        }
    }

    public boolean setPlayCacheMode(int winIndex, int cacheMode) {
        if (mPlayWindow != null) {
            return mPlayWindow.setPlayCacheMode(winIndex, cacheMode);
        }
        return false;
    }

    public void setPlayMethod(int winIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            if (mPlayWindow != null) {
                mPlayWindow.setPlayMethod(winIndex);
            }
        }
    }

    /**
     * 播放SDK日志打开或者关闭
     *
     * @param index
     * @param logLevel 日志级别
     */
    public void setPlaySDKLog(int index, int logLevel) {
        if (mPlayWindow != null) {
            mPlayWindow.setPlaySDKLog(index, logLevel);
        }
    }

    /**
     * Returns 0 in every case. Use getPlaySpeed to read the speed that actually applies.
     */
    public float setPlaySpeed(int winIndex, float scale) {
        if (mChnlMap.containsKey(winIndex)) {
            if (mPlayWindow != null) {
                mPlayWindow.setPlaySpeed(winIndex, scale);
            }
        }
        return 0;
    }

    public void setPlayed(int winIndex, boolean played) {
        int parentIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
        if (mChnlMap.containsKey(parentIndex)) {
            if (PlayerUtil.isChildWindow(PlayerUtil.getSubIndexByWinIndex(winIndex))) {
                mChnlMap.get(parentIndex).setChildPlayed(played);
            } else {
                mChnlMap.get(parentIndex).setPlayed(played);
            }

        }
    }

    public void setPlaying(int winIndex, boolean playing) {
        int parentIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
        if (mChnlMap.containsKey(parentIndex)) {
            if (PlayerUtil.isChildWindow(PlayerUtil.getSubIndexByWinIndex(winIndex))) {
                mChnlMap.get(parentIndex).setChildPlaying(playing);
            } else {
                mChnlMap.get(parentIndex).setPlaying(playing);
            }
        }

    }

    public void setPlayingFlag(int winIndex, boolean playFlag) {
        mPlayWindow.setPlayingFlag(winIndex, playFlag);
    }

    public void setProgressView(int winIndex, View view) {
        if (mPlayWindow != null) {
            mPlayWindow.setProgressView(winIndex, view);
        }
    }

    /**
     * Returns -1 before init. Otherwise it returns the view's result unchanged.
     */
    public long setRealPlayPolicy(int winIndex, int streamType, int enable, int realPlayPolicy) {
        if (mPlayWindow != null) {
            return mPlayWindow.setRealPlayPolicy(winIndex, streamType, enable, realPlayPolicy);
        }
        return -1;
    }

    public void setRefreshImageBitmap(Bitmap bitmap) {
        if (mPlayWindow != null) {
            mPlayWindow.setRefreshImageBitmap(bitmap);
        }
    }

    public void setReplayImageBitmap(Bitmap bitmap) {
        if (mPlayWindow != null) {
            mPlayWindow.setReplayImageBitmap(bitmap);
        }
    }

    /**
     * 设置超时时间
     *
     * @param timeOut
     */
    public void setRequestTimeOut(int timeOut) {
        DHPlayerLog.debug("Settings setStreamRequestTimeout = " + timeOut);
        // Forwarded to the listener that times stream requests. Before init the value is only
        // logged.
        if (mPlayWindowListener != null) {
            mPlayWindowListener.setTimeOut(timeOut);
        }
    }

    public void setResumeFlag(int winIndex, boolean isResume) {
        if (mChnlMap.containsKey(winIndex)) {
            mChnlMap.get(winIndex).setResumeFlag(isResume);
        }
    }

    public void setRetainEmpty(boolean enable) {
        mPlayWindow.setRetainEmpty(enable);
    }

    public void setSEnhanceMode(int winIndex, int enable) {
        if (mPlayWindow != null) {
            mPlayWindow.setSEnhanceMode(winIndex, enable);
        }
    }

    /**
     * Ignored for a window without a camera. The flag lives on that window's entry.
     */
    public void setShowChildCellInSingleMode(int winIndex, boolean isShowChildSubWin) {
        WindowChannelInfo info = getWindowChannelInfo(winIndex);
        if (info != null) {
            info.setShowChildCellInSingleMode(isShowChildSubWin);
        }
    }

    public void setShowProgress(boolean isShowProgress) {
        // When false, both showWaitProgress overloads do nothing, which also affects seekByTime
        // and showPlayRequest.
        this.isShowProgress = isShowProgress;
    }

    /**
     * 最大化状态下，是否显示实际页面
     *
     * @param showRealPageWhenMaxWin
     */
    public void setShowRealPageWhenMaxWin(boolean showRealPageWhenMaxWin) {
        mPlayWindow.setShowRealPageWhenMaxWin(showRealPageWhenMaxWin);
    }

    public void setShowRefreshBtn(boolean isShowRefreshBtn) {
        // When false, showRefreshBtn hides the button and writes the camera info text back onto
        // the cell.
        this.isShowRefreshBtn = isShowRefreshBtn;
    }

    public void setSplitMode(int mode, int split) {
        DHPlayerLog.debug("Settings setSplitMode: maxWinCount = " + mode + ", winCountPerPage = "
                + split);
        mPlayWindow.setSplitMode(mode, split);
    }

    public void setSurfaceBGColor(String surfaceBGColor, String textColor) {
        if (mPlayWindow != null) {
            mPlayWindow.setSurfaceBGColor(surfaceBGColor, textColor);
        }
    }

    /**
     * The toolbar index setters choose which toolbar button each flash targets. Change them before
     * any flashing starts, or an old index keeps flashing.
     */
    public void setToolBarAudioIndex(int toolBarAudioIndex) {
        this.toolBarAudioIndex = toolBarAudioIndex;
    }

    public void setToolBarRecordIndex(int toolBarRecordIndex) {
        this.toolBarRecordIndex = toolBarRecordIndex;
    }

    public void setToolBarTalkIndex(int toolBarTalkIndex) {
        this.toolBarTalkIndex = toolBarTalkIndex;
    }

    public void setToolbarExInfo(int winIndex, String winExInfo) {
        if (isToolbarShow) {
            mPlayWindow.setToolbarExInfo(winIndex, winExInfo);
        }
    }

    /**
     * Sizing the toolbar also turns toolbar handling on. No shown code turns it off again, not
     * even a height of 0.
     */
    public void setToolbarHeight(int toolBarHeight) {
        mPlayWindow.setToolbarHeight(toolBarHeight);
        isToolbarShow = true;
    }

    public void setToolbarText(int winIndex, String winText) {
        if (isToolbarShow) {
            mPlayWindow.setToolbarText(winIndex, winText);
        }

    }

    public void setToolbarVisible(int winIndex, int visible) {
        if (isToolbarShow) {
            mPlayWindow.setToolbarVisible(winIndex, visible);
        }

    }

    public void setVideoFitXY(boolean enable) {
        if (mPlayWindow != null) {
            mPlayWindow.setVideoFitXY(enable);
        }
    }

    public boolean setViewProportion(int winIndex, int heightDir, int widthDir) {
        if (mPlayWindow != null) {
            return mPlayWindow.setViewProportion(winIndex, heightDir, widthDir);
        }
        return false;
    }

    public void setWindowImage(int winIndex, Bitmap windowsImage) {
        mPlayWindow.setWindowImage(winIndex, windowsImage);
    }

    public void setWindowSwapEnable(boolean enable) {
        if (mPlayWindow != null) {
            mPlayWindow.setWindowSwapEnable(enable);
        }
    }

    /**
     * Shows the wait indicator on every slot of the current page. showWaitProgress skips slots
     * without a camera and does nothing while progress display is off.
     */
    public void showCurPageWaitProgress() {
        int curPage = mPlayWindow.getCurrentPage();
        int cellNumber = mPlayWindow.getPageCellNumber();
        int end = cellNumber * (curPage + 1);
        for (int i = cellNumber * curPage; i < end; i++) {
            int winIndex = mPlayWindow.getWinIndex(i);
            showWaitProgress(winIndex);
        }
    }

    public void showCustomView(int winIndex, int subIndex, int childIndex, String data) {
        if (mPlayWindow != null) {
            mPlayWindow.showCustomView(winIndex, subIndex, childIndex, data);
        }
    }

    //通知监听器开始请求流
    public void showCustomWaitProgress(int winIndex) {
        // Only tells the listener that a stream request has started; the listener decides what to
        // show.
        if (mPlayWindowListener != null) {
            mPlayWindowListener.onStreamStartRequest(winIndex);
        }
    }

    public void showHelp(final int winIndex) {
        // Posted to mHandler so it can be called from any thread. The button appears when the
        // message runs, not when this returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showHelpBtn(winIndex);
            }
        });

    }

    public void showLastFrameStopPlay(boolean show) {
        showLastFrameStopPlay = show;
    }

    public void showOpenBtn(int winIndex) {
        // Passes whether OPEN is disabled for this window, so a disabled button stays inert.
        if (mChnlMap.containsKey(winIndex)) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    //显示打开按钮
                    window.showOpenBtn(openViewDisableIndexSet.contains(winIndex));

                }
            }
        }
    }

    public void showPlayRander(int winIndex) {
        mPlayWindow.showPlayRander(winIndex);
    }

    /**
     * 显示播放请求状态
     *
     * @param winIndex
     */
    public void showPlayRequest(final int winIndex) {
        // Posted, like showHelp. Inside the runnable the wait indicator is shown before the
        // refresh button is hidden, for both main and child.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //隐藏刷新按钮，显示Loading进度条
                showWaitProgress(winIndex);
                hideRefreshBtn(winIndex);
            }
        });

    }

    //网络中断或播放失败时显示刷新按钮
    public void showPlayStop(final int winIndex, final int subIndex, PlayStatusType playStatusType) {
        // Only network abort and play failure show a refresh button. Sub index 0 shows the main
        // button only (isShow true, showChild false), and any other sub index shows the child
        // button only (isShow false, showChild true). Both cases use the index form, 0 and 1, of
        // the view's call.
        if (playStatusType != PlayStatusType.eNetworkAbort
                && playStatusType != PlayStatusType.ePlayFailed) {
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isMain = subIndex == 0;
                showRefreshBtn(winIndex, isMain, !isMain);
            }
        });
    }

    /**
     * 页面切换、最大化或恢复时更新窗口的显示与播放状态
     *
     * @param curPage
     * @param preNumber
     * @param reInit
     */
    public void showRanderCurPage(int curPage, int preNumber, int reInit) {
        // Brings cells back into line after a page change, a maximize or a restore, following
        // reInit. A window's closeByUser decides whether it is shown again or left blank.
        int cellNumber = mPlayWindow.getPageCellNumber();
        if (reInit == TypeChangeMax) {
            // On maximize, every playing window except the selected one leaves view. Local cloud
            // cameras are stopped, and the others are only hidden with their features closed. The
            // user-closed flag is cleared first, so a later page change or restore shows them
            // again.
            List<Integer> use = getPlayingWindow();
            for (int i : use) {
                if (i != getSelectedWindowIndex()) {
                    if (mChnlMap.get(i) != null) {
                        mChnlMap.get(i).setCloseByUser(false);
                    }
                    if (mChnlMap.get(i).getCameraParam() instanceof CloudBaseRTCamera &&
                            ((CloudBaseRTCamera) mChnlMap.get(i).getCameraParam()).isLocalCamera
                                    ()) {
                        stop(i, false);
                    } else {
                        hidePlayWindow(i);
                    }
                }
            }
        }
        if (reInit == TypeChangePage) {
            // Page change: the whole previous page is hidden, then each cell on the current page
            // gets its camera and child play info written back. While a cell is maximized only one
            // slot per page is walked, so page n covers position n.
            int preEnd = cellNumber * (preNumber + 1);
            for (int i = preNumber * cellNumber; i < preEnd; i++) {
                int winIndex = mPlayWindow.getWinIndex(i);
                if (mChnlMap.get(winIndex) != null) {
                    mChnlMap.get(winIndex).setCloseByUser(false);
                }
                hidePlayWindow(winIndex);
            }

            boolean maxWindow = mPlayWindow.isWindowMaximized();
            int result = maxWindow ? 1 : cellNumber;
            int curEnd = result * (curPage + 1);
            for (int i = result * curPage; i < curEnd; i++) {
                int winPosition = mPlayWindow.getWinIndex(i);
                String cameraInfoByIndex = mPlayWindow.getPlayWindowManager()
                        .getCellCameraInfo(winPosition);
                if (cameraInfoByIndex != null) {
                    CellWindow cellWindow = (CellWindow) mPlayWindow
                            .getWindow(winPosition);
                    cellWindow.setCameraInfo(i, cameraInfoByIndex);
                }

                String playInfo = mPlayWindow.getPlayWindowManager()
                        .getChildPlayInfo(winPosition);
                if (playInfo != null) {
                    CellWindow cellWindow = (CellWindow) mPlayWindow
                            .getWindow(winPosition);
                    cellWindow.setChildCameraInfo(i, playInfo);
                }

            }
        }

        //主窗口监控页面显示
        if (reInit == TypeChangePage || reInit == TypeChangeResume) {
            // Page change or restore: a user-closed cell stays blank unless last frames are kept.
            // Any other cell is shown again, with local cloud cameras replayed and placeholder
            // playback cameras shown as failed. On restore, closeByUser is cleared first for every
            // cell except the selected one.
            int curEnd = cellNumber * (curPage + 1);
            for (int i = cellNumber * curPage; i < curEnd; i++) {
                int winIndex = mPlayWindow.getWinIndex(i);
                if (reInit == TypeChangeResume && winIndex != getSelectedWindowIndex()) {
                    if (mChnlMap.get(winIndex) != null) {
                        mChnlMap.get(winIndex).setCloseByUser(false);
                    }
                }
                if (mChnlMap.containsKey(winIndex)) {
                    if (mChnlMap.get(winIndex).isCloseByUser()) {
                        if (!showLastFrameStopPlay) {
                            mPlayWindow.hidePlayRander(winIndex);
                        }
                    } else {
                        if (mChnlMap.get(winIndex).getCameraParam() instanceof
                                CloudBaseRTCamera &&
                                ((CloudBaseRTCamera) mChnlMap.get(winIndex).getCameraParam()).isLocalCamera()) {
                            play(winIndex);
                        } else if (mChnlMap.get(winIndex).getCameraParam()
                                instanceof LCPBCamera &&
                                ((LCPBCamera) mChnlMap.get(winIndex).getCameraParam()).isPlaceHolder()) {
                            showPlayStop(winIndex, PlayStatusType.ePlayFailed);
                        } else {
                            mPlayWindow.showPlayRander(winIndex);
                        }
                        // The shown-again cell is marked playing without a new stream request, and
                        // a pause is cleared unless the user made it.
                        mChnlMap.get(winIndex).setPlaying(true);
                        if (!isPauseByUser(winIndex)) {
                            mChnlMap.get(winIndex).setPause(false);
                        }

                        // Sound reopens only on a page change, only in the selected window, and
                        // only if it was on when the window left view. openAudio stops any running
                        // talk first.
                        if (mChnlMap.get(winIndex).isNeedOpenAudio() && getSelectedWindowIndex() == winIndex) {
                            if (reInit == TypeChangePage) {
                                openAudio(winIndex);
                                mChnlMap.get(winIndex).setOpenAudio(true);
                                if (isToolbarShow) {
                                    mPlayWindow.startToolbarBtnFlash(winIndex, toolBarAudioIndex,
                                            FlashMode.Normal);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示刷新按钮
     *
     * @param winIndex  窗口索引
     * @param isShow    是否为主窗口显示刷新按钮
     * @param showChild 是否同时显示子窗口刷新按钮
     */
    public void showRefreshBtn(int winIndex, boolean isShow, boolean showChild) {
        // Nothing is shown for an offline device. With both flags true the view shows the main and
        // child buttons. Otherwise the index form is used: 0, the main button, when isShow is
        // true, and 1, the child button, when it is false. When refresh buttons are turned off,
        // the button is hidden and the cell's camera and child play text is written back instead.
        if (mChnlMap.containsKey(winIndex)) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    if (!isDeviceOffline(winIndex)) {
                        if (isShowRefreshBtn) {
                            if (showChild && isShow) {
                                window.showRefreshBtn(refreshViewDisableIndexSet.contains(winIndex));
                            } else {
                                window.showRefreshBtn(refreshViewDisableIndexSet.contains
                                        (winIndex), isShow ? 0 : 1);
                            }
                        } else {
                            window.hideRefreshBtn();
                            CellWindow cellWindow = (CellWindow) window;
                            int winPosition = getWinPositionByIndex(winIndex);
                            String cameraInfoByIndex = mPlayWindow.getPlayWindowManager().getCellCameraInfo(winIndex);
                            if (cameraInfoByIndex != null) {
                                cellWindow.setCameraInfo(winPosition, cameraInfoByIndex);
                            }
                            String playInfo = mPlayWindow.getPlayWindowManager().getChildPlayInfo(winIndex);
                            if (playInfo != null) {
                                cellWindow.setChildCameraInfo(winPosition, playInfo);
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Re-shows cells after the split changes. The first branch shows the cells in its computed
     * range, as showRanderCurPage does for a page. The second walks the previous range, shows the
     * entries that fall inside the current range and hides the rest with hidePlayWindow. Sound
     * reopens on the selected window only when that window is not talking.
     */
    public void showSpliteWIndow(int curPage, int curNumber, int preIndex, int preNumber) {
        if (curPage >= preIndex) {
            int curEnd = curPage * (curNumber + 1);
            for (int i = curPage * curNumber; i < curEnd; i++) {
                int winIndex = mPlayWindow.getWinIndex(i);
                if (mChnlMap.containsKey(winIndex)) {
                    if (mChnlMap.get(winIndex).isCloseByUser()) {
                        mPlayWindow.hidePlayRander(winIndex);
                    } else {
                        if (mChnlMap.get(winIndex).getCameraParam() instanceof LCPBCamera &&
                                ((LCPBCamera) mChnlMap.get(winIndex).getCameraParam()).isPlaceHolder()) {
                            showPlayStop(winIndex, PlayStatusType.ePlayFailed);
                        } else {
                            mPlayWindow.showPlayRander(winIndex);
                        }
                        mChnlMap.get(winIndex).setPlaying(true);
                        if (!isPauseByUser(winIndex)) {
                            mChnlMap.get(winIndex).setPause(false);
                        }

                        if (mChnlMap.get(winIndex).isNeedOpenAudio() && getSelectedWindowIndex() == winIndex && !mChnlMap.get(winIndex).isTalking()) {
                            openAudio(winIndex);
                            mChnlMap.get(winIndex).setOpenAudio(true);
                            if (isToolbarShow) {
                                mPlayWindow.startToolbarBtnFlash(winIndex, toolBarAudioIndex,
                                        FlashMode.Normal);
                            }
                        }
                    }
                }
            }
        } else {
            int preEnd = preIndex * (preNumber + 1);
            int curStart = curPage * curNumber;
            int curEnd = curPage * (curNumber + 1);
            for (int i = preIndex * preNumber; i < preEnd; i++) {
                int winIndex = mPlayWindow.getWinIndex(i);
                if (curStart <= i && i < curEnd) {
                    if (mChnlMap.containsKey(winIndex)) {
                        if (mChnlMap.get(winIndex).isCloseByUser()) {
                            mPlayWindow.hidePlayRander(winIndex);
                        } else {

                            if (mChnlMap.get(winIndex).getCameraParam() instanceof LCPBCamera &&
                                    ((LCPBCamera) mChnlMap.get(winIndex).getCameraParam()).isPlaceHolder()) {
                                showPlayStop(winIndex, PlayStatusType.ePlayFailed);
                            } else {
                                mPlayWindow.showPlayRander(winIndex);
                            }
                            mChnlMap.get(winIndex).setPlaying(true);
                            if (!isPauseByUser(winIndex)) {
                                mChnlMap.get(winIndex).setPause(false);
                            }

                            if (mChnlMap.get(winIndex).isNeedOpenAudio() && getSelectedWindowIndex() == winIndex && !mChnlMap.get(winIndex).isTalking()) {
                                openAudio(winIndex);
                                mChnlMap.get(winIndex).setOpenAudio(true);
                                if (isToolbarShow) {
                                    mPlayWindow.startToolbarBtnFlash(winIndex, toolBarAudioIndex,
                                            FlashMode.Normal);
                                }
                            }
                        }
                    }
                } else {
                    hidePlayWindow(winIndex);
                }
            }
        }
    }

    //只做UI显示上的东西
    public void showStreamPlayed(final int index) {
        // index packs a parent index and a sub index. Both are decoded, so only that sub cell's
        // refresh button and wait indicator are hidden, with the player shown.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
                hideRefreshBtn(parentIndex, PlayerUtil.getSubIndexByWinIndex(index));
                hideWaitProgress(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), true);
            }
        });
    }

    public void showWaitProgress(int winIndex) {
        // No indicator is shown while progress display is off or when the window has no camera.
        // Both main and child indicators are shown.
        if (mChnlMap.containsKey(winIndex) && isShowProgress) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    DHPlayerLog.debug("showWaitProgress index->" + winIndex);
                    //显示等待条
                    window.showWaitProgress(showLastFrameStopPlay);
                }
            }
        }
    }

    public int slowPlay(int winIndex) {
        return 0;
    }

    /**
     * 截图
     *
     * @param winIndex
     * @param snappath
     * @param playSound
     * @return
     */
    public int snapShot(int winIndex, String snappath, boolean playSound) {
        // Returns -1 before init or when the window has no camera. The shutter sound plays only
        // after a snapshot returns 0, and it needs the helper that init builds.
        int ret = -1;
        if (mPlayWindow != null) {
            if (mChnlMap.containsKey(winIndex)) {
                ret = mPlayWindow.snapShot(winIndex, snappath);
            }
            if (ret == 0 && playSound) {
                helper.playMusicSound();
            }

        }
        return ret;
    }

    public String[] snapShotExt(int winIndex, String snappath, boolean playSound) {
        // Returns the main and child image paths, where an empty entry means no image. The sound
        // plays if either path is non-empty, so {"", "b.jpg"} still plays it.
        String path[] = {"", ""};
        if (mPlayWindow != null) {
            if (mChnlMap.containsKey(winIndex)) {
                path = mPlayWindow.snapShotExt(winIndex, snappath);
            }
            boolean flag = TextUtils.isEmpty(path[0]) && TextUtils.isEmpty(path[1]);
            if (!flag && playSound) {
                helper.playMusicSound();
            }

        }
        return path;
    }

    //鱼眼
    public boolean startFishEye(int winIndex, float outRadius, float maxRadius) {
        if (mPlayWindow != null) {
            return mPlayWindow.startFishEye(winIndex, outRadius, maxRadius);
        }
        return false;
    }

    //recordPaths[0]为录像路径，recordPaths[1]为截图路径
    public int startRecord(int winIndex, String[] recordPaths, int fileType, long fileSize, int
            flag) {
        // recordPaths needs two entries. A cover image is first captured to recordPaths[1], with
        // its result ignored, and then recording starts to recordPaths[0]. Only a 0 result flags
        // the window, flashes the record button and fires onRecordStart.
        int ret = -1;
        if (mPlayWindow != null) {
            snapShot(winIndex, recordPaths[1], false);

            if (mChnlMap.containsKey(winIndex)) {
                ret = mPlayWindow.startRecord(winIndex, recordPaths[0], fileType, fileSize, flag);
            }

            if (ret == 0) {
                mChnlMap.get(winIndex).setRecording(true);
                if (isToolbarShow) {
                    mPlayWindow.startToolbarBtnFlash(winIndex, toolBarRecordIndex, FlashMode
                            .Shining);
                }
                if (mIUserNoteListener != null) {
                    mIUserNoteListener.onRecordStart(winIndex);
                }
            }

        }
        return ret;
    }

    //recordPaths[0]为录像路径，recordPaths[1]为截图路径
    public String[] startRecordExt(int winIndex, String[] recordPaths, int fileType, long
            fileSize, int flag) {
        // Main and child recordings are flagged separately, each from its own returned video path.
        // The result is four entries: main video, main image, child video and child image, with an
        // empty string wherever nothing was made.
        String[] result = {"", ""};
        String[] path = {"", ""};
        if (mPlayWindow != null) {
            path = snapShotExt(winIndex, recordPaths[1], false);

            if (mChnlMap.containsKey(winIndex)) {
                result = mPlayWindow.startRecordExt(winIndex, recordPaths[0], fileType, fileSize, flag);
            }
            if (!TextUtils.isEmpty(result[0])) {
                mChnlMap.get(winIndex).setRecording(true);
            }

            if (!TextUtils.isEmpty(result[1])) {
                mChnlMap.get(winIndex).setChildRecording(true);
            }

            if (isToolbarShow) {
                mPlayWindow.startToolbarBtnFlash(winIndex, toolBarRecordIndex, FlashMode
                        .Shining);
            }
            if (mIUserNoteListener != null) {
                mIUserNoteListener.onRecordStart(winIndex);
            }
        }
        int i = 0;
        String s[] = new String[4];
        s[i++] = result[0];//主窗口录像
        s[i++] = path[0];//主窗口截图
        s[i++] = result[1];//子窗口录像
        s[i++] = path[1];//子窗口截图
        return s;
    }

    public int startSampleAudio() {
        // Returns -1 when no talker exists. Otherwise it returns the talker's result.
        int ret = -1;
        if (mAudioTalker != null) {
            ret = mAudioTalker.startSampleAudio();
        }

        return ret;
    }

    /**
     * Only one talk runs at a time, so any current talk is stopped first. Every open sound is then
     * marked closed with needOpenAudio true, which lets it come back when the cell is re-shown;
     * the player's sound is not stopped here. A new talker is then built and started for this
     * window.
     */
    public int startTalk(int winIndex, AudioBaseTalk audioBaseTalk) {
        //停止正在进行的对讲
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isTalking()) {
                stopTalk(channelInfo.getWinIndex());
            }
        }

        //判断之前是否开启声音
        iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo channelInfo = next.getValue();
            if (channelInfo.isOpenAudio()) {
                closeAudioState(channelInfo.getWinIndex(), true);
            }
        }

        mAudioTalker = new AudioTalker(audioBaseTalk);
        // The listener captures the window and the talk listener as they are now.
        mAudioTalker.setListener(new AudioTalkerListener(winIndex, mITalkListener, this));

        int talked = mAudioTalker.startTalk();
        // Success here only flashes the talk button. talkSuccess is what sets the talking flag and
        // fires onTalkStart.
        if (talked == 0) {
            if (isToolbarShow) {
                mPlayWindow.startToolbarBtnFlash(winIndex, toolBarTalkIndex, FlashMode
                        .Normal);
            }
        } else {
            if (mChnlMap.containsKey(winIndex)) {
                // The flag is set before stopTalk because stopTalk tears the talker down only for
                // a window flagged talking. For a window without a camera, stopTalk tears it down
                // regardless.
                mChnlMap.get(winIndex).setTalking(true);
            }
            stopTalk(winIndex);
            DHPlayerLog.debug("Operation startTalk: winIndex = " + winIndex + ", talkParams = "
                    + audioBaseTalk + ", result = " + talked);
            return talked;
        }
        return 0;
    }

    public int startTalkwithoutPlayWindow(AudioBaseTalk audioBaseTalk, LCOpenSDK_TalkerListener
            listener) {
        // A talk tied to no window: talk starts, then sampling, then sound. A failure at either
        // step tears the talker down and returns -1. The notes use -1 as the window index.
        mAudioTalker = new AudioTalker(audioBaseTalk);
        mAudioTalker.setListener(listener);
        int talked = mAudioTalker.startTalk();
        if (talked == 0) {
            talked = mAudioTalker.startSampleAudio();
            if (talked == 0) {
                mAudioTalker.playSound();
                if (mIUserNoteListener != null) {
                    mIUserNoteListener.onTalkStart(-1);
                }
            } else {
                stopTalkwithoutPlayWindow();
                return -1;
            }
        } else {
            stopTalkwithoutPlayWindow();
            return -1;
        }
        return 0;

    }

    public int stop(int index, int subIndex, boolean stopByUser) {
        // The sub-index form of stop. It keeps the last frame according to showLastFrameStopPlay.
        return stop(index, subIndex, stopByUser, showLastFrameStopPlay);
    }

    public int stopAll(boolean stopAsync, boolean showStopByUser) {
        // Closes all sound and resets listener state. Then, for each window, it ends talk,
        // recording and PTZ and stops a playing stream, synchronously or asynchronously.
        // showStopByUser becomes each stopped window's closeByUser, which decides whether page
        // changes bring the window back. Always returns 0.
        DHPlayerLog.debug("Play stopPlayAll");

        mPlayWindow.closeAllAudio();
        if (mPlayWindowListener != null) {
            mPlayWindowListener.reSetAllState();
        }
        Iterator<Map.Entry<Integer, WindowChannelInfo>> iterator = mChnlMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, WindowChannelInfo> next = iterator.next();
            WindowChannelInfo info = next.getValue();
            if (info.isTalking() && stopTalk(info.getWinIndex()) == 0) {
                info.setTalking(false);
                if (isToolbarShow) {
                    mPlayWindow.stopToolbarBtnFlash(info.getWinIndex(), toolBarTalkIndex,
                            FlashMode.Normal);
                }
            }

            if (info.isRecording()) {
                mPlayWindow.stopRecord(info.getWinIndex());
                info.setRecording(false);
                if (isToolbarShow) {
                    mPlayWindow.stopToolbarBtnFlash(info.getWinIndex(), toolBarRecordIndex, FlashMode
                            .Shining);
                }
                if (mIUserNoteListener != null) {
                    mIUserNoteListener.onRecordStop(info.getWinIndex());
                }
            }

            if (info.isOpenPtz()) {
                setEnablePtz(info.getWinIndex(), false);
                info.setOpenPtz(false);
            }

            if (info.isPlaying()) {
                if (stopAsync) {
                    mPlayWindow.stopAsync(info.getWinIndex());
                } else {
                    mPlayWindow.stop(info.getWinIndex());
                }
                //手动的的关闭
                WindowChannelInfo channelInfoByWinIndex = mChnlMap.get(info.getWinIndex());
                if (channelInfoByWinIndex != null) {
                    channelInfoByWinIndex.setCloseByUser(showStopByUser);
                }
                info.setPlaying(false);
                info.setPlayed(false);
                info.setPause(false);
            }
            // The sound flag and audio flash are cleared for every window, playing or not, since
            // closeAllAudio has already stopped the sound.
            info.setOpenAudio(false);
            if (isToolbarShow) {
                mPlayWindow.stopToolbarBtnFlash(info.getWinIndex(), toolBarAudioIndex,
                        FlashMode.Normal);
            }
        }

        return 0;
    }

    /**
     * 异步停止播放
     *
     * @param index 窗口索引
     */
    public void stopAsync(int index) {
        // Ends talk, recording, sound and PTZ first, and a window not flagged playing stops there.
        // A playing window is stopped asynchronously, marked as not closed by the user, and gets
        // both its main and child refresh buttons. For a window without a camera, listener state
        // is still reset, and the refresh call does nothing.
        if (isTalking(index)) {
            stopTalk(index);
        }
        if (isRecording(index, 0)) {
            stopRecord(index);
        }
        closeAudio(index);

        WindowChannelInfo channelInfo = mChnlMap.get(index);
        if (channelInfo != null && channelInfo.isOpenPtz()) {
            setEnablePtz(index, false);
            channelInfo.setOpenPtz(false);
        }

        if (channelInfo != null && !channelInfo.isPlaying()) {
            return;
        }

        if (channelInfo != null) {
            mPlayWindow.stopAsync(index);

            channelInfo.setCloseByUser(false);
            channelInfo.setPlaying(false);
            channelInfo.setPlayed(false);
            channelInfo.setPause(false);
        }

        if (mPlayWindowListener != null) {
            mPlayWindowListener.reSetState(index);
            mPlayWindowListener.reSetState(PlayerUtil.getInnerSubIndexByWinIndex(index));
        }

        showRefreshBtn(index, true, true);
    }

    public int stopRecord(int winIndex) {
        // With a child window, subs 0 and 1 are both stopped and 0 is returned whatever they gave.
        // Otherwise the main sub's result is returned.
        int ret = -1;
        if (mPlayWindow.hasChildWindow(winIndex)) {
            //停止主窗口和子窗口的录像
            for (int i = 0; i < 2; i++) {
                ret = stopRecord(winIndex, i);
            }
            ret = 0;
        } else {
            ret = stopRecord(winIndex, 0);
        }
        return ret;
    }

    public int stopSampleAudio() {
        int ret = -1;

        if (mAudioTalker != null) {
            ret = mAudioTalker.stopSampleAudio();
        }

        return ret;
    }

    /**
     * For a window with a camera, the talker is torn down only if that window is flagged talking,
     * and the flag is then cleared. For any other index, the talker is torn down regardless. The
     * flash and onTalkStop happen whenever a talker existed. Always returns 0.
     */
    public int stopTalk(int winIndex) {
        if (mAudioTalker != null) {
            if (mChnlMap.containsKey(winIndex)) {
                WindowChannelInfo info = mChnlMap.get(winIndex);
                if (info != null) {
                    if (info.isTalking()) {
                        // Teardown goes capture first, then playback, then the talk session, and
                        // finally destroy.
                        mAudioTalker.stopSampleAudio();
                        mAudioTalker.stopSound();
                        mAudioTalker.stopTalk();
                        mAudioTalker.destroy();
                        mAudioTalker = null;
                    }
                    info.setTalking(false);
                }
            } else {
                mAudioTalker.stopSampleAudio();
                mAudioTalker.stopSound();
                mAudioTalker.stopTalk();
                mAudioTalker.destroy();
                mAudioTalker = null;
            }

            if (isToolbarShow) {
                mPlayWindow.stopToolbarBtnFlash(winIndex, toolBarTalkIndex, FlashMode.Normal);
            }

            if (mIUserNoteListener != null) {
                mIUserNoteListener.onTalkStop(winIndex);
            }
        }

        DHPlayerLog.debug("Operation stopTalk: winIndex = " + winIndex + ", result = " + 0);
        return 0;
    }

    public int stopTalkwithoutPlayWindow() {
        // Teardown for a talk with no window. It stops the talk session before sampling and sound,
        // and notes -1 as the window index. Always returns 0.
        if (mAudioTalker != null) {
            mAudioTalker.stopTalk();
            mAudioTalker.stopSampleAudio();
            mAudioTalker.stopSound();
            mAudioTalker.destroy();
            mAudioTalker = null;

            if (mIUserNoteListener != null) {
                mIUserNoteListener.onTalkStop(-1);
            }
        }
        return 0;
    }

    /**
     * 切换页面
     */
    public void switchToPage(int page) {
        if (mPlayWindow != null) {
            mPlayWindow.switchToPage(page);
        }
    }

    /**
     * 切换视频的伸缩显示
     *
     * @param isStretch
     * @param ignoreSame
     * @return
     */
    public boolean switcherPlayer(int winIndex, boolean isStretch, boolean ignoreSame) {
        if (mPlayWindow == null) {
            return false;
        }
        return mPlayWindow.switcherPlayer(winIndex, isStretch, ignoreSame);
    }

    /**
     * Restarts the existing talker for a window with a camera. It does nothing when there is no
     * talker, and the talker's result is not returned.
     */
    public void talkReStart(int winIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            if (mAudioTalker != null) {
                mAudioTalker.startTalk();
            }
        }

    }

    /**
     * Second half of starting a talk. It starts sampling and, when that returns 0, plays sound,
     * flags the window talking, flashes the button and fires onTalkStart. ICC cameras on a
     * national-standard platform skip playSound here. Returns false when there is no talker or
     * sampling fails.
     */
    public boolean talkSuccess(int winIndex) {
        boolean flag = false;

        if (mAudioTalker != null) {
            int ret = mAudioTalker.startSampleAudio();
            if (ret == 0) {
                Camera camera = getCamera(winIndex);
                if (camera instanceof ICCRTCamera) {
                    //国标平台不在此处播放声音
                    if (!((ICCRTCamera) camera).getCameraParam().isNationalStandard()) {
                        mAudioTalker.playSound();
                    }
                } else {
                    mAudioTalker.playSound();
                }
                if (mChnlMap.containsKey(winIndex)) {
                    mChnlMap.get(winIndex).setTalking(true);
                }
                if (isToolbarShow) {
                    mPlayWindow.startToolbarBtnFlash(winIndex, toolBarTalkIndex, FlashMode
                            .Normal);
                }
                if (mIUserNoteListener != null) {
                    mIUserNoteListener.onTalkStart(winIndex);
                }
                flag = true;
            }

        }
        return flag;
    }

    /**
     * 释放资源
     */
    public void uninit() {
        // Stops all windows asynchronously, releases the helper, window and listener, and drops
        // the talk and fan-out listeners. Snapshots go back to asynchronous. The user-note
        // listener is kept.
        DHPlayerLog.debug("Play unInit");
        ScreenshotManager.getInstance().setSnapshotAsync(true);
        stopAll(true, false);
        if (helper != null) {
            helper.uninit();
            helper = null;
        }
        if (mPlayWindow != null) {
            mPlayWindow.uninit();
            mPlayWindow.setWindowListener(null);
        }

        if (mAudioTalker != null) {
            mAudioTalker.destroy();
        }

        if (mPlayWindowListener != null) {
            mPlayWindowListener.uninit();
            mPlayWindowListener = null;
        }

        mITalkListener = null;
        operationListenerCompat = null;
        mediaPlayListenerCompat = null;
    }

    public void updatePBFileList(int winIndex, String pbfilelist) {
        mPlayWindow.updatePBFileList(winIndex, pbfilelist);
    }

    /**
     * A child sub index stops only the child stream: the inner sub index's listener state is
     * reset, the child flag is cleared and the child refresh button is shown. A main sub index
     * ends talk, recording, sound and PTZ first and returns 0 early if the window is not playing.
     * Otherwise it stops the stream, records stopByUser as closeByUser and shows the main refresh
     * button.
     */
    private int stop(int index, int subindex, boolean stopByUser, boolean showLastPhoto) {
        boolean childWindow = PlayerUtil.isChildWindow(subindex);
        if (childWindow) {
            int l = mPlayWindow.stop(index, subindex, showLastPhoto);
            if (mPlayWindowListener != null) {
                mPlayWindowListener.reSetState(PlayerUtil.getInnerSubIndexByWinIndex(index));
            }
            WindowChannelInfo channelInfoByWinIndex = mChnlMap.get(index);
            if (channelInfoByWinIndex != null) {
                channelInfoByWinIndex.setChildPlaying(false);
            }

            //主子需要刷新
            showRefreshBtn(index, false, true);
            return l;
        } else {
            if (isTalking(index)) {
                stopTalk(index);
            }
            if (isRecording(index, 0)) {
                stopRecord(index);
            }
            closeAudio(index);
            WindowChannelInfo channelInfoByWinIndex1 = mChnlMap.get(index);

            if (channelInfoByWinIndex1 != null && channelInfoByWinIndex1.isOpenPtz()) {
                setEnablePtz(index, false);
                channelInfoByWinIndex1.setOpenPtz(false);
            }

            if (channelInfoByWinIndex1 != null && !channelInfoByWinIndex1.isPlaying()) {
                return 0;
            }
            int stop = 0;
            if (channelInfoByWinIndex1 != null) {
                stop = mPlayWindow.stop(index, subindex, showLastPhoto);
                channelInfoByWinIndex1.setCloseByUser(stopByUser);
                channelInfoByWinIndex1.setPlaying(false);
                channelInfoByWinIndex1.setPlayed(false);
                channelInfoByWinIndex1.setPause(false);
            }

            if (mPlayWindowListener != null) {
                mPlayWindowListener.reSetState(index);
            }

            showRefreshBtn(index, true, false);
            return stop;
        }

    }

    /**
     * Adding to a window that already holds a camera first runs removeStop(winIndex, false), which
     * stops the window and removes the old entry and camera. A fresh entry is then stored and the
     * view is asked to replace the camera, so all flags start cleared. Always returns 0.
     */
    public int addCamera(int winIndex, Camera cameraParam, CellWindowMode windowMode) {
        DHPlayerLog.debug("Play addCamera：winIndex = " + winIndex + "，cameraType = "
                + (cameraParam != null ? cameraParam.getClass().getSimpleName() : null)
                + " mode = " + windowMode);
        WindowChannelInfo channelInfo = new WindowChannelInfo();
        channelInfo.setWinIndex(winIndex);
        channelInfo.setCameraParam(cameraParam);

        //窗口已有camera时先移除再替换
        if (mChnlMap.containsKey(winIndex)) {
            removeStop(winIndex, false);
            if (mPlayWindowListener != null) {
                mPlayWindowListener.reSetState(winIndex);
                mPlayWindowListener.reSetState(PlayerUtil.getInnerSubIndexByWinIndex(winIndex));
            }
            // put must come after removeStop, because removeStop deletes the key and would
            // otherwise drop the new entry.
            mChnlMap.put(winIndex, channelInfo);
            mPlayWindow.replaceCamera(winIndex, cameraParam, windowMode);
        } else {
            mChnlMap.put(winIndex, channelInfo);
            mPlayWindow.addCamera(winIndex, cameraParam, windowMode);
        }
        return 0;
    }

    public int addCameras(List<Camera> cameraParam, List<Integer> indexes) {
        // Works like addCameras(list) but with explicit window indexes, and indexes needs at least
        // as many entries as there are cameras. Unlike that overload, removeAll runs even on a
        // first call.
        if (cameraParam == null) {
            return -1;
        }
        if (cameraParam.size() == 0) {
            return -1;
        }

        //在添加cameras之前先移除所有camera
        removeAll(false);

        for (int i = 0; i < cameraParam.size(); i++) {
            Camera param = cameraParam.get(i);
            int winIndex = indexes.get(i);
            WindowChannelInfo channelInfo = new WindowChannelInfo();
            channelInfo.setWinIndex(winIndex);
            channelInfo.setCameraParam(param);
            mChnlMap.put(winIndex, channelInfo);
            mPlayWindow.addCamera(winIndex, param);
        }
        return 0;
    }

    public void addCustomView(int winIndex, int subIndex, CustomBaseView customBaseView, String data) {
        if (mPlayWindow != null) {
            mPlayWindow.addCustomView(winIndex, subIndex, customBaseView, data);
        }
    }


    public int appendRecFile(int winIndex, String recFile) {
        return mPlayWindow.appendRecFile(winIndex, recFile);
    }


    public CustomBaseView getCustomView(int winIndex, int subIndex, String data) {
        if (mPlayWindow != null) {
            return mPlayWindow.getCustomView(winIndex, subIndex, data);
        }
        return null;
    }

    public void hideCustomView(int winIndex, int subIndex, String data) {
        if (mPlayWindow != null) {
            mPlayWindow.hideCustomView(winIndex, subIndex, data);
        }
    }

    public void hideRefreshBtn(int winIndex, int subIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    //隐藏刷新按钮
                    window.hideRefreshBtn(subIndex);

                }
            }
        }
    }

    /**
     * Sets up one window per page and one in total. When the view removes a window, removeStop
     * runs so that the map follows the view.
     */
    public void init(Context context, @NonNull PlayWindow playWindow) {
        PlayManager.this.init(context, COUNT_MAX_WIN_DEFAULT,
                COUNT_WIN_PER_PAGE_DEFAULT, playWindow);
        playWindow.setRemoveListener(new IRemoveWinListener() {
            @Override
            public void onRemoveWindow(int winIndex) {
                removeStop(winIndex, false);
            }
        });
    }

    /**
     * subIndex chooses the child or main pause flag, unlike isPause(winIndex), which combines
     * them. isPlayed and isPlaying with a sub index choose their flags in the same way.
     */
    public boolean isPause(int winIndex, int subIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            if (PlayerUtil.isChildWindow(subIndex)) {
                return mChnlMap.get(winIndex).isChildPause();
            }
            return mChnlMap.get(winIndex).isPause();
        }
        return false;
    }
    public boolean isPlayed(int winIndex, int subIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            if (PlayerUtil.isChildWindow(subIndex)) {
                return mChnlMap.get(winIndex).isChildPlayed();
            }
            return mChnlMap.get(winIndex).isPlayed();
        }
        return false;
    }

    public boolean isPlaying(int winIndex, int subIndex) {
        if (mChnlMap.containsKey(winIndex)) {
            if (PlayerUtil.isChildWindow(subIndex)) {
                return mChnlMap.get(winIndex).isChildPlaying();
            }
            return mChnlMap.get(winIndex).isPlaying();
        }
        return false;
    }


    public int play(int winIndex, int subIndex) {
        // Uses the same visibility test as play(winIndex). On success only the child flag is set,
        // and only for a child sub index; the main flags, pause and closeByUser keep their values.
        if ((!isInsideCurrentPage(winIndex)) || (mPlayWindow.getPlayWindowManager().isMaxingCell() && mPlayWindow
                .getPlayWindowManager().getMaxingCellWinIndex() != winIndex)) {
            DHPlayerLog.debug("Play index = " + winIndex + " is not required.");

            return -1;
        } else {
            mPlayWindow.playAsync(winIndex, subIndex);
        }

        if (PlayerUtil.isChildWindow(subIndex) && mChnlMap.containsKey(winIndex)) {
            mChnlMap.get(winIndex).setChildPlaying(true);
        }
        return 0;
    }

    public void removeCustomView(int winIndex, int subType, String data) {
        if (mPlayWindow != null) {
            mPlayWindow.removeCustomView(winIndex, subType, data);
        }
    }

    public void renderPrivateData(int winIndex, int firstType, int secondType) {
        if (mPlayWindow != null) {
            mPlayWindow.renderPrivateData(winIndex, firstType, secondType);
        }
    }

    public int seekByTime(int winIndex, long time, boolean force) {
        // While a child camera exists but is not playing, only the parent's wait indicator is
        // shown; otherwise both are. The seek is sent only when the window is playing or force is
        // true, and 0 is returned either way.
        DHPlayerLog.debug("seekByTime winIndex =======> " + winIndex);
        if (isShowProgress) {
            if (hasChildCamera(winIndex) && !isChildPlaying(winIndex)) {
                DHPlayerLog.debug("seekByTime show parent's wait progress");
                showWaitProgress(winIndex, 0);
            } else {
                DHPlayerLog.debug("seekByTime show parent and child's wait progress");
                showWaitProgress(winIndex);
            }
        }

        WindowChannelInfo info = mChnlMap.get(winIndex);
        if (info != null && (force || info.isPlaying())) {
            // 如果强制拖动，就直接调用拖动接口
            mPlayWindow.seekAsync(winIndex, time);
        }
        return 0;
    }


    public void setIvsEnable(int winIndex, int subIndex, int ivsType, int enable) {
        if (mPlayWindow != null) {
            mPlayWindow.setIvsEnable(winIndex, subIndex, ivsType, enable);
        }
    }

    public void showCustomView(int winIndex, int subIndex, String data) {
        if (mPlayWindow != null) {
            mPlayWindow.showCustomView(winIndex, subIndex, data);
        }
    }


    public void showPlayRequest(final int winIndex, final int subIndex) {
        // Posted so it can be called from any thread. It shows the wait indicator and hides the
        // refresh button for that sub cell only.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //隐藏刷新按钮，显示Loading进度条
                showWaitProgress(winIndex, subIndex);
                hideRefreshBtn(winIndex, subIndex);
            }
        });

    }

    //网络中断或播放失败时显示刷新按钮
    public void showPlayStop(int winIndex, PlayStatusType playStatusType) {
        // Shows both the main and child refresh buttons. Any other status is ignored.
        if (playStatusType != PlayStatusType.eNetworkAbort && playStatusType != PlayStatusType.ePlayFailed) {
            return;
        }

        final int childIndex = winIndex;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showRefreshBtn(childIndex, true, true);
            }
        });
    }

    public void showWaitProgress(int winIndex, int subIndex) {
        // Shows one sub cell's indicator, under the same conditions as showWaitProgress(winIndex).
        if (mChnlMap.containsKey(winIndex)
                && isShowProgress) {
            IWindow window = mPlayWindow.getWindow(winIndex);
            if (window != null && window instanceof CellWindow) {
                if (((CellWindow) window).getCellPlayWin() != null) {
                    DHPlayerLog.debug("showWaitProgress index->" + winIndex + ";subIndex->" + subIndex);

                    //显示等待条
                    window.showWaitProgress(showLastFrameStopPlay, subIndex);

                }
            }
        }
    }

    public int stopRecord(int winIndex, int subIndex) {
        // The view is asked to stop the sub's recording when either the main or the child flag is
        // set, but only the flag for that sub is cleared. The record flash stops only for the main
        // sub, and both onRecordStop overloads fire. Returns 0 if anything was recording, and -1
        // otherwise or before init.
        boolean isRecording = false;
        boolean isChild = PlayerUtil.isChildWindow(subIndex);

        if (mPlayWindow == null || !mChnlMap.containsKey(winIndex)) {
            return -1;
        } else {
            WindowChannelInfo info = mChnlMap.get(winIndex);
            if (info.isRecording || info.isChildRecording()) {
                mPlayWindow.stopRecord(winIndex, subIndex);

                isRecording = true;

                if (isChild) {
                    mChnlMap.get(winIndex).setChildRecording(false);
                } else {
                    mChnlMap.get(winIndex).setRecording(false);

                    if (isToolbarShow) {
                        mPlayWindow.stopToolbarBtnFlash(winIndex, toolBarRecordIndex, FlashMode
                                .Shining);
                    }
                }
                if (mIUserNoteListener != null) {
                    mIUserNoteListener.onRecordStop(winIndex);
                    mIUserNoteListener.onRecordStop(winIndex, subIndex);
                }
            }

            return isRecording ? 0 : -1;
        }
    }

    public int stop(int winIndex, boolean stopByUser) {
        // The whole-window stop. It keeps the last frame according to showLastFrameStopPlay.
        return stop(winIndex, stopByUser, showLastFrameStopPlay);
    }

    /**
     * Ends talk, recording, sound and PTZ, then stops a playing stream and clears the main and
     * child flags together. The refresh button is not shown when setCustomStopPlay has marked the
     * window.
     */
    private int stop(int index, boolean stopByUser, boolean showLastPhoto) {
        if (isTalking(index)) {
            stopTalk(index);
        }
        if (isRecording(index, 0)) {
            stopRecord(index);
        }
        closeAudio(index);
        WindowChannelInfo channelInfoByWinIndex1 = mChnlMap.get(index);
        if (channelInfoByWinIndex1 != null && channelInfoByWinIndex1.isOpenPtz()) {
            setEnablePtz(index, false);
            channelInfoByWinIndex1.setOpenPtz(false);
        }

        if (channelInfoByWinIndex1 != null && !channelInfoByWinIndex1.isPlaying()) {
            return 0;
        }
        int stop = 0;

        if (channelInfoByWinIndex1 != null) {
            stop = mPlayWindow.stop(index, showLastPhoto);
            channelInfoByWinIndex1.setCloseByUser(stopByUser);
            channelInfoByWinIndex1.setPlaying(false);
            channelInfoByWinIndex1.setChildPlaying(false);
            channelInfoByWinIndex1.setPlayed(false);
            channelInfoByWinIndex1.setPause(false);
        }

        if (mPlayWindowListener != null) {
            mPlayWindowListener.reSetState(index);
        }

        //自定义停止播放时不显示刷新按钮
        if (mPlayWindow != null && mPlayWindow.getPlayWindowManager() != null
                && !mPlayWindow.getPlayWindowManager().isCustomStopPlay(index)) {
            showRefreshBtn(index, true, false);
        }
        return stop;
    }


}
