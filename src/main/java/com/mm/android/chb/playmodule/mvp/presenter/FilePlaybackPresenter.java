/*
 * Runs file playback in a selected player window: it plays, pauses, resumes and seeks the recorded
 * segment kept in the window's "winCell" param, and fisheye mode, full screen, the bars' lock and
 * page closing for the view. For RTSP or HTTP playback cameras it usually replays the record file
 * holding a time through recordPlayer, and for other cameras it seeks the stream through
 * playManager. Window state lives in playManager's per-window params ("winCell", "framePlay",
 * "status_seek"), which these methods share. stopFramePlay runs before play or seek so that
 * frame-by-frame mode is left first. The resolution given to the constructor is applied to the
 * selected window in initPlayChildData.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import com.android.dhsdk.play.common.CorrectMode;
import com.android.dhsdk.play.common.InstallType;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlaybackModel;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.Date;
import java.util.List;

import xi.PlaybackSegment;
import xi.RecordFileEntry;

import app.ids.StringRes2;

import play.ui.RecordTypeView2;

public class FilePlaybackPresenter<T extends RecordTypeView2, M extends PlaybackModel> extends FilePlayPresenter<T, M> {

    /**
     * Proportion handed to setResolution in initPlayChildData; a value of zero or below on either
     * side skips it.
     */
    private int resolutionWidth;
    private int resolutionHeight;

    public FilePlaybackPresenter(T view, int resolutionWidth, int resolutionHeight) {
        super(view);
        this.resolutionWidth = resolutionWidth;
        this.resolutionHeight = resolutionHeight;
    }

    /**
     * This presenter does nothing for the base's play-event, stream-stopped and player-reset
     * hooks.
     */
    @Override
    protected void onPlayEventA(int event) {

    }

    @Override
    protected void onStreamStopped(int index) {

    }

    /**
     * Always reports that no seek inside the record was done.
     */
    @Override
    protected boolean trySeekWithinRecord(int windowIndex, long time) {
        return false;
    }

    @Override
    protected void onPlayerReset() {

    }

    @Override
    protected void initPlayChildData() {
        // Both sides must be positive, so a 0 x 0 constructor argument leaves the window's
        // proportion as it is.
        if (resolutionWidth > 0 && resolutionHeight > 0) {
            LogUtil.i("MessagePlayVideoFragment initPlayChildData resolutionChanged!");
            setResolution(getSelectedIndex(), resolutionWidth, resolutionHeight);
        }
    }

    /**
     * Date-based record playing does nothing here; files are played through queryOrPlayRecord,
     * resumePlayback and seekPlayback.
     */
    @Override
    protected void playRecord(int windowIndex, Date date, PBRecordType recordType, boolean playImmediately, boolean fromSurface) {

    }

    /**
     * With no segment or a segment at position 0 this only toggles play. Otherwise it points the
     * window's camera at the segment position, adds the camera again and plays the window.
     */
    @Override
    public void queryOrPlayRecord(int windowIndex) {
        PlaybackSegment segment = (PlaybackSegment) playManager.getWindowParam(windowIndex, "winCell");
        if (segment == null || segment.getPosition() == 0) {
            togglePlay();
        } else {
            PlayerWindowInfo winInfo = playManager.getPlayerWindowInfo(windowIndex);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(winInfo);
            if (winInfo == null) {
                return;
            }
            Camera camera = winInfo.getCamera();
            if (camera != null) {
                if (camera instanceof DirectPBCamera || camera instanceof RTSPPBCamera
                        || camera instanceof HttpPBCamera) {
                    // The same "winCell" segment that was read at the top of the method.
                    PlaybackSegment cell = (PlaybackSegment) playManager.getWindowParam(windowIndex, "winCell");
                    if (camera instanceof DirectPBCamera) {
                        DirectPBCameraParam cameraParam = (DirectPBCameraParam) (((DirectPBCamera) camera)
                                .getCameraParam());
                        // A direct camera gets the position as an offset from its start time:
                        // position 5000 with start time 4200 gives offset 800.
                        cameraParam.setOffsetTime((int) cell.getPosition() - cameraParam.getStartTime());
                    }
                    if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {

                        // RTSP and HTTP cameras instead replay the record file that holds the
                        // position, starting at that entry's offset.
                        RecordFileEntry recordFile = findRecordPosition(cell.getPosition(), cell);
                        if (recordFile != null) {
                            recordPlayer.playRecordFile(windowIndex,
                                    windowInfo, 0, recordFile.getFileInfo(),
                                    false, recordFile.getOffset());
                        }
                    }
                }
            }

            // Any expand attributes are registered before the camera is added and the window
            // plays.
            if (windowInfo.getExpandAttribute() != null) {
                playManager.addExtandAttributes(windowInfo.getExpandAttribute());
            }
            playManager.addCameraAndConfigure(windowIndex, camera);
            playManager.playWithDeviceInfo(windowIndex);
        }
    }

    /**
     * Fisheye off (as PlaybackPresenter2's toggle turns it off): correction off, the window back to
     * its size when fisheye maximized it, window mode common.
     */
    private void restoreNormalMode(int index) {
        applyCorrectMode(index, InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL), CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF));
        // windowRestored is false only when switchFisheyeMode maximized the window itself, so only
        // then is the window resumed to its former size.
        if (!windowRestored) {
            playManager.resumeWindow(index);
        }
        setWindowMode(PlayHelper.WindowMode.common);
    }

    /** The bars' lock: while set, the bars keep their state (the view reads it through isLocked). */
    private boolean barsLocked;

    /**
     * Each call flips the single lock flag whatever index is passed; two calls leave it as it was.
     */
    public void switchLock(int winIndex) {
        barsLocked = !barsLocked;
    }

    public boolean isLocked() {
        return barsLocked;
    }

    /** The bar's back button ends the page, as care's file bar finishes its activity. */
    public void onBack() {
        finishPage();
    }

    /** The landscape bar's close button ends the page as back does. */
    public void onClose() {
        finishPage();
    }

    /**
     * The page finishes only when the view is still attached and its context is an Activity;
     * otherwise nothing happens.
     */
    private void finishPage() {
        if (isViewAvailable() && mView.get().getContextInfo() instanceof Activity) {
            ((Activity) mView.get().getContextInfo()).finish();
        }
    }

    /** Full screen on and off: the page turns to landscape, or back through exitFullScreen. */
    public void toggleFullScreen() {
        // In landscape this leaves full screen; otherwise it asks the hosting Activity for
        // landscape orientation.
        if (getScreenMode() == PlayHelper.ScreenMode.land) {
            exitFullScreen();
        } else if (isViewAvailable() && mView.get().getContextInfo() instanceof Activity) {
            ((Activity) mView.get().getContextInfo()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** The quality choice applies to a window that plays. */
    public boolean canShowQualityDialog() {
        return isWindowOpened(getSelectedIndex()) && isPlaying();
    }

    /**
     * The file bar's quality button: a file plays in the one quality it was saved in, so the window
     * keeps playing and the bar only takes its control state again.
     */
    public void changeQuality(int winIndex) {
        if (canShowQualityDialog()) {
            mView.get().updateControlState();
        }
    }

    /** The screen showed the play failure: the window's recording stops and its loading ends. */
    public void notifyPlayFailed() {
        stopRecordWindow(getSelectedIndex());
        setLoading(false);
    }

    public void showPlaybackError(int errorCode) {
        mView.get().showPlayError(errorCode, 1002);
    }

    @Override
    public void switchFisheyeMode(int index, boolean fromUser) {
        // DEFAULT_INDEX stands for the window currently selected in playManager.
        if (index == PlayConstants.DEFAULT_INDEX) {
            index = playManager.getSelectedWindowIndex();
        }
        if (!isWindowOpened(index)) return;
        // Cloud zero windows and windows whose stream has not played are left as they are.
        if (PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(index)) || !playManager.isStreamPlayed(index)) {
            return;
        }

        // A call not from the user always turns fisheye off, even when it was already off; a user
        // call turns it off only while it is on.
        if (windowMode.equals(PlayHelper.WindowMode.fisheye) || !fromUser) {
            //还原正常模式
            restoreNormalMode(index);
            mView.get().showToastInfo(StringRes2.fisheye_closed, 2 * 10000);
            return;
        }

        //开启鱼眼模式
        if (!playManager.enableFishEye(index)) {
            mView.get().showToastInfo(StringRes2.fisheye_not_supported, 0);
            return;
        }
        playManager.setIdentity(index);
        mView.get().showToastInfo(StringRes2.fisheye_opened, 2 * 10000);
        // windowRestored records whether the window was already in display mode 1 or was maximized
        // here.
        if (playManager.getDisplayMode() != 1) {
            windowRestored = false;
            playManager.maximizeWindow(index);
        } else {
            windowRestored = true;
        }
        windowMode = PlayHelper.WindowMode.fisheye;
        // The view is told full screen is on after the window has been maximized or kept.
        mView.get().onFullScreenChanged(true);
    }

    /**
     * Works the selected window like a play/pause button: frame mode is left and a stopped window
     * plays; a playing or requesting window pauses, stopping any recording first; a paused window
     * resumes; a stopped window restarts from its segment position. The resulting status reaches
     * the view through onTimelineZoom at the end, except in frame mode and on the early returns.
     */
    public void resumePlayback() {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(selectedIndex)) {
            return;
        }

        // A missing framePlay param counts as false.
        boolean isFrameMode = playManager.getWindowParam(selectedIndex, "framePlay") != null ? (Boolean) playManager.getWindowParam(selectedIndex, "framePlay") : false;
        int preStatus = playManager.getPlayerStatus(selectedIndex);
        // The status the view receives if no branch below changes it.
        int postStatus = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        LogUtil.d("FilePlayFragment", "remsumePlayBackCurPage preStatus:" + preStatus + "--playStatus:" + postStatus + "--isFrameMode:" +
                isFrameMode);
        // In frame mode the method returns before onTimelineZoom, so the view gets no status from
        // this call.
        if (isFrameMode) {
            stopFramePlay(selectedIndex);
            postStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(selectedIndex);
            }
            return;
        } else if (preStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal() || preStatus == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            postStatus = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
            // Recording is stopped before the pause is requested.
            if (playManager.isRecording(selectedIndex)) {
                stopRecordWindow(selectedIndex);
            }
            playManager.pauseAsync(selectedIndex);
            mView.get().onPlaybackPaused();
            mView.get().updateControlState();
        } else if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            // 暂停->播放
            playManager.resumePlay(selectedIndex);
            postStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
        } else if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            //还原拖住条时间
            preStatus = playManager.getPlayerStatus(selectedIndex);

            PlaybackSegment segment = (PlaybackSegment) playManager.getWindowParam(selectedIndex, "winCell");
            // Without a segment or with position 0 there is nothing to resume from, and the view
            // gets no status.
            if (segment == null || segment.getPosition() == 0) return;

            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));

            long time = segment.getPosition();
            // These cameras replay the record file holding the position; postStatus stays stopped
            // in this case.
            if (windowInfo != null && (windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera ||
                    windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera)) {
                RecordFileEntry recordFile = findRecordPosition(time, segment);
                if (recordFile != null) {
                    recordPlayer.playRecordFile(selectedIndex,
                            windowInfo, 0, recordFile.getFileInfo(),
                            false, recordFile.getOffset());
                }
            } else {
                //获得seekTime
                long seekTime = getSeekTime(time, segment);
                LogUtil.d("FilePlayFragment", "startSeekAction seekTime:" + seekTime + "--curSeconds:" + time);
                // -1 means the segment has no files or the position is past the last file's end.
                if (seekTime == -1) {
                    return;
                }

                // The window is marked as seeking before it plays or seeks.
                playManager.putWindowParam(selectedIndex, "status_seek", true);
                stopFramePlay(selectedIndex);

                // A window that is still stopped goes through queryOrPlayRecord, which starts it
                // at the segment position; any other window seeks to the time.
                if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                    queryOrPlayRecord(selectedIndex);

                    LogUtil.d("FilePlayFragment", "remsumePlayBackCurPage STATUS_STOPED play and seek:" + seekTime + "--curSeconds:" + time);
                } else {
                    seekTo(selectedIndex, time);
                }
                if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                    playManager.resumePlay(selectedIndex);
                }

                postStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }
        }
        mView.get().onTimelineZoom(selectedIndex, postStatus);
    }

    /**
     * Leaves frame-by-frame mode: when framePlay is true the window is switched to continuous play
     * and the flag is stored as false; a missing or false flag does nothing.
     */
    private void stopFramePlay(int index) {
        if (playManager.getWindowParam(index, "framePlay") == null) {
            return;
        }
        boolean isFrameMode = (Boolean) playManager.getWindowParam(index, "framePlay");
        if (isFrameMode) {
            playManager.playFrameContinuous(index);
            playManager.putWindowParam(index, "framePlay", false);
        }
    }

    public void setResolution(int position, int width, int height) {
        if (playManager != null) {
            playManager.setViewProportion(position, width, height);
        }
    }

    /**
     * Seeks the selected window to playTime. For online DAV video it uses the segment: RTSP or
     * HTTP cameras with filename playback seek the stream after setting the start time, other RTSP
     * or HTTP cameras replay the file holding the time, and other cameras seek the stream. Other
     * video types play when stopped and seek otherwise. A paused window resumes after the seek,
     * and the view is told the window plays unless the method returned early.
     */
    public void seekPlayback(long playTime) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        if (!isWindowOpened(selectedIndex)) {
            return;
        }
        // Frame mode is left before the status is read.
        stopFramePlay(selectedIndex);

        int preStatus = playManager.getPlayerStatus(selectedIndex);

        if (getVideoType() == PlayHelper.VideoType.online_dav.ordinal()) {
            PlaybackSegment segment = (PlaybackSegment) playManager.getWindowParam(selectedIndex, "winCell");
            // With no segment nothing happens and the view is not updated.
            if (segment == null) return;

            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedIndex));

            LogUtil.d("FilePlayFragment", "seeking state:" + preStatus + "--time:" + playTime +
                    "--cell:" + segment + "--:" + windowInfo + "--cell.getTime():" + segment.getPosition());
            if (windowInfo != null && (windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera ||
                    windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera)) {
                LogUtil.d("FilePlayFragment", "windowInfo cameraParam RTSPPBCamera or cameraParam");
                if (supportsFilenamePlayback(windowInfo)) {
                    //获得seekTime
                    long seekTime = getSeekTime(playTime, segment);
                    if (seekTime == -1) {
                        return;
                    }

                    // The start time is set on the window before the seek is issued.
                    applyStartTime(windowInfo, selectedIndex, playTime);

                    playManager.putWindowParam(selectedIndex, "status_seek", true);
                    playManager.showLoading(selectedIndex);
                    stopFramePlay(selectedIndex);

                    // A stopped window must be playing before seekTo. Audio opens only if the
                    // window is the one whose audio was open (audioWindowIndex).
                    if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                        play(selectedIndex);
                        if (audioWindowIndex == selectedIndex) {
                            playManager.openAudioWithDenoise(selectedIndex);
                        }
                    }
                    seekTo(selectedIndex, playTime);
                    if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                        playManager.resumePlay(selectedIndex);
                    }
                } else {
                    // Without filename playback, the record file holding playTime is replayed from
                    // its offset.
                    RecordFileEntry recordFile = findRecordPosition(playTime, segment);
                    if (recordFile != null) {
                        recordPlayer.playRecordFile(selectedIndex,
                                windowInfo, 0, recordFile.getFileInfo(),
                                false, recordFile.getOffset());
                    }
                }
            } else {
                //获得seekTime
                long seekTime = getSeekTime(playTime, segment);
                LogUtil.d("FilePlayFragment", "startSeekAction seekTime:" + seekTime);
                if (seekTime == -1) {
                    // When playTime lies past the segment's files, the view gets back the
                    // segment's current position, cast to int, and nothing seeks.
                    mView.get().onRecordTypeChanged((int) segment.getPosition());
                    return;
                }

                playManager.showLoading(selectedIndex);
                playManager.putWindowParam(selectedIndex, "status_seek", true);
                stopFramePlay(selectedIndex);

                if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                    play(selectedIndex);
                    if (audioWindowIndex == selectedIndex) {
                        playManager.openAudioWithDenoise(selectedIndex);
                    }
                }
                seekTo(selectedIndex, playTime);
                if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                    playManager.resumePlay(selectedIndex);
                }
            }
        } else {
            // Other video types need no segment: a stopped window only plays without seeking to
            // playTime, and any other window seeks.
            if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(selectedIndex);
            } else {
                seekTo(selectedIndex, playTime);
            }
            if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resumePlay(selectedIndex);
            }
        }

        // STATUS_PLAYING is sent whatever the branches above did, including when no record file
        // was found.
        mView.get().onTimelineZoom(selectedIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
    }

    /**
     * Stores the played time, in seconds, in the selected window's segment: speed gets time minus
     * the segment start in seconds, and position gets time. Example: start 1000000 ms and time
     * 1500 gives speed 1500 - 1000 = 500.
     */
    public void updateCellTime(long time) {
        int selectedIndex = playManager.getSelectedWindowIndex();
        PlaybackSegment segment = (PlaybackSegment) playManager.getWindowParam(selectedIndex, "winCell");
        if (segment == null) return;
        segment.setSpeed(time - segment.getStartTime().getTime() / 1000);
        segment.setPosition(time);
    }

    /**
     * Maps an absolute time in seconds to an offset from the first file's start, reading the files
     * in list order and taking the first as earliest and the last as latest. A time before the
     * first file gives 0 and a time past the last end gives -1. A time inside a file gives the
     * time minus the first start, and a time in a gap gives the next file's start minus the first
     * start. Example with files 100-200 and 300-400: 150 gives 50, 250 gives 200, 50 gives 0 and
     * 450 gives -1.
     */
    private long getSeekTime(long userSeek, PlaybackSegment segment) {
        if (segment == null) return -1;
        List<RecordFileInfoV1> files = segment.getFiles();

        if (files == null || files.size() == 0) {
            return -1;
        }

        long delta = TimeUtils.NetTimeToSecode(files.get(0).starttime);
        LogUtil.d("FilePlayFragment", "getSeekTime userSeek " + userSeek + "--starttime:" + delta +
                "--endtime:" + TimeUtils.NetTimeToSecode(files.get(files.size() - 1).endtime));
        if (userSeek < TimeUtils.NetTimeToSecode(files.get(0).starttime)) {
            return 0;
        } else if (userSeek > TimeUtils.NetTimeToSecode(files.get(files.size() - 1).endtime)) {
            return -1;
        } else {
            for (int i = 0; i < files.size(); i++) {
                RecordFileInfoV1 info = files.get(i);
                if (userSeek >= TimeUtils.NetTimeToSecode(info.starttime) &&
                        userSeek <= TimeUtils.NetTimeToSecode(info.endtime)) {
                    return userSeek - delta;
                } else if (i < files.size() - 1) {
                    RecordFileInfoV1 info2 = files.get(i + 1);
                    if (userSeek > TimeUtils.NetTimeToSecode(info.endtime) && userSeek < TimeUtils.NetTimeToSecode(info2.starttime)) {
                        return TimeUtils.NetTimeToSecode(info2.starttime) - delta;
                    }
                }
            }
        }

        return -1;
    }

}
