/*
 * Drives user playback controls for one record-file playback window at a time: pause and resume,
 * seeking to an absolute time, restarting a stopped window from its saved position, saving the
 * current position, and turning fisheye view on or off. Per-window flags on playManager hold the
 * shared state: "winCell" holds a PlaybackState with the record list and current position,
 * "framePlay" marks frame-by-frame mode, and "status_seek" is set before a seek starts. RTSP and
 * HTTP cameras are moved by asking playDispatcher to seek inside the record file that covers the
 * time. Other cameras first have the time checked against the record list by calcSeekOffset, then
 * seekToTime is called. State changes reach the view through onPlayStateChanged.
 */
package com.mm.android.playmodule.mvp.presenter;

import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import app.playback.ui.PlayFrameExtView;

import java.util.Date;
import java.util.List;

import resources5.StringRes2;

import playback2.PlaybackState;
import playback2.RecordFileEntry;

/**
 * Builds on FilePlaybackPresenter and uses its playManager, playDispatcher and mView. Four of the
 * inherited hooks are overridden with empty bodies.
 */
public class FilePlayPresenter<T extends PlayFrameExtView, M> extends FilePlaybackPresenter<T, M> {

    public FilePlayPresenter(T t) {
        super(t);
    }


    /**
     * Converts an absolute time in seconds into an offset from the start of the first record, or
     * -1 when there is no state, no records, or the time is past the last record's end. Worked
     * example with records 100–200 and 300–400: mPos 150 gives 50, mPos 250 falls in the gap and
     * gives 300-100=200, mPos 50 gives 0, and mPos 450 gives -1.
     */
    private long calcSeekOffset(long mPos, PlaybackState cell) {
        if (cell == null) {
            return -1;
        }
        List<RecordFileInfoV1> records = cell.getRecords();
        if (records == null || records.size() == 0) {
            return -1;
        }
        long startTime = TimeUtils.NetTimeToSecode(records.get(0).starttime);
        long endTime = TimeUtils.NetTimeToSecode(records.get(records.size() - 1).endtime);


        LogUtil.d("FilePlayFragment", "getSeekTime userSeek " + mPos + "--starttime:" + startTime + "--endtime:" + endTime);

        // A time before the first record clamps to offset 0 instead of failing, so a seek before
        // the recording starts from the beginning.
        if (mPos < TimeUtils.NetTimeToSecode(records.get(0).starttime)) {
            return 0;
        }

        if (mPos > TimeUtils.NetTimeToSecode(records.get(records.size() - 1).endtime)) {
            return -1;
        }

        // File bounds are inclusive and the gap test is strict, so a time exactly on a file edge
        // matches the file and not the gap.
        for (int i = 0; i < records.size(); i++) {
            RecordFileInfoV1 info = records.get(i);
            if (mPos >= TimeUtils.NetTimeToSecode(info.starttime) && mPos <= TimeUtils.NetTimeToSecode(info.endtime)) {
                return mPos - startTime;
            }


            // A position in the gap between two files jumps to the start of the next file
            if (i < records.size() - 1) {
                RecordFileInfoV1 nextInfo = records.get(i + 1);
                if (mPos > TimeUtils.NetTimeToSecode(info.endtime) && mPos < TimeUtils.NetTimeToSecode(nextInfo.starttime)) {
                    return TimeUtils.NetTimeToSecode(nextInfo.starttime) - startTime;
                }
            }
        }
        // Reached when neither a file nor a gap between neighbouring files contains the time.
        return -1;
    }


    /**
     * Leaves frame-by-frame mode if the window is in it and clears the flag. The null check guards
     * the unboxing cast below for windows that were never flagged.
     */
    private void clearFramePlay(int playIndex) {
        if (playManager.getWindowFlag(playIndex, "framePlay") == null) {
            return;
        }

        boolean isFrame = (boolean) playManager.getWindowFlag(playIndex, "framePlay");
        if (isFrame) {
            //清缓存
            playManager.playContinuousFrame(playIndex);
            playManager.addWindowFlag(playIndex, "framePlay", false);
        }
    }


    /**
     * Replays a window from its saved position. With no state, or with position 0, it falls back
     * to togglePlayPause. A DirectPBCamera gets its offset set to position minus start time, so
     * position 1000 with start 900 gives offset 100. RTSP and HTTP cameras get a dispatcher seek
     * into the record at that position. The camera is then attached to the window again and
     * played.
     */
    public void restartPlayback(int playIndex) {
        PlaybackState cell = (PlaybackState) playManager.getWindowFlag(playIndex, "winCell");
        if (cell == null || cell.getPosition() == 0) {
            togglePlayPause();
            return;
        }

        WindowChannelInfo channelInfo = playManager.getWindowChannelInfo(playIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(channelInfo);
        if (channelInfo != null) {
            Camera mCameraParam = channelInfo.cameraParam;
            if (mCameraParam != null) {
                if (mCameraParam instanceof DirectPBCamera || mCameraParam instanceof RTSPPBCamera || mCameraParam instanceof HttpPBCamera) {
                    PlaybackState curCell = (PlaybackState) playManager.getWindowFlag(playIndex, "winCell");
                    if (mCameraParam instanceof DirectPBCamera) {
                        DirectPBCameraParam pbCameraParam = ((DirectPBCamera) mCameraParam).getCameraParam();
                        pbCameraParam.setOffsetTime((int) curCell.getPosition() - pbCameraParam.getStartTime());
                    }

                    if (mCameraParam instanceof RTSPPBCamera || mCameraParam instanceof HttpPBCamera) {
                        RecordFileEntry recordFileEntry = findRecordFileAt(curCell.getPosition(), curCell);
                        if (recordFileEntry != null) {
                            playDispatcher.seekRecordFile(playIndex, windowInfo, 0, recordFileEntry.getRecordFileInfo(), false, recordFileEntry.getFindHandle());
                        }
                    }
                }
            }

            // Runs for any camera param, not only the three playback types checked above.
            playManager.addCameraToWindow(playIndex, mCameraParam);

            if (windowInfo.getWindowParams() != null) {
                playManager.addExtendAttributes(windowInfo.getWindowParams());
            }

            playManager.playWindowWithCamera(playIndex); //play
        }
    }

    /**
     * Toggles the selected window. In frame mode it leaves frame mode and starts the window if it
     * was stopped. Otherwise a playing or requesting window is paused, a paused one is resumed,
     * and a stopped one is moved back to its saved position. Only the non-frame branch calls
     * onPlayStateChanged.
     */
    public void resumePlayback() {
        int playIndex = playManager.getSelectedWindowIndex();
        if (!isWindowPlaying(playIndex)) {
            return;
        }

        boolean isFrame = false;
        if (playManager.getWindowFlag(playIndex, "framePlay") != null) {
            isFrame = (boolean) playManager.getWindowFlag(playIndex, "framePlay");
        }

        int preStatus = playManager.getPlayerStatus(playIndex);
        // Stays STATUS_STOPED, and is reported that way, when preStatus matches no branch or when
        // a stopped RTSP/HTTP window is handed to the dispatcher.
        int playStatus = PlayHelper.PlayState.STATUS_STOPED.ordinal();

        LogUtil.d("FilePlayFragment", "remsumePlayBackCurPage preStatus:" + preStatus + "--playStatus:" + playStatus + "--isFrameMode:" + isFrame);
        if (isFrame) {
            clearFramePlay(playIndex);
            playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                playWindow2(playIndex);
            }
        } else {
            if (preStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal() || preStatus == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {

                playStatus = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
                // An active recording is stopped before the pause. The view's record and control
                // state is then refreshed.
                if (playManager.isRecording(playIndex)) {
                    stopRecord(playIndex);
                }
                playManager.pause(playIndex);
                mView.get().resetRecord();
                mView.get().refreshControls();
            } else if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resumePlay(playIndex);
                playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            } else if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                // The status is read again here. It decides below whether to restart the window or
                // only seek, and whether to resume afterward.
                int playMsg = playManager.getPlayerStatus(playIndex);
                PlaybackState cell = (PlaybackState) playManager.getWindowFlag(playIndex, "winCell");
                if (cell == null || cell.getPosition() == 0) {
                    return;
                }
                WindowChannelInfo channelInfo = playManager.getWindowChannelInfo(playIndex);
                WindowInfo info = PlayHelper.toWindowInfo(channelInfo);
                long playPos = cell.getPosition();
                if (info != null && (info.getChannelInfo().cameraParam instanceof RTSPPBCamera || info.getChannelInfo().cameraParam instanceof HttpPBCamera)) {
                    RecordFileEntry recordFileEntry = findRecordFileAt(playPos, cell);
                    if (recordFileEntry != null) {
                        playDispatcher.seekRecordFile(playIndex, info, 0, recordFileEntry.getRecordFileInfo(), false, recordFileEntry.getFindHandle());
                    }
                } else {
                    // The offset only checks that the time is valid. The seek itself uses the
                    // absolute playPos.
                    long seekTime = calcSeekOffset(playPos, cell);
                    LogUtil.d("FilePlayFragment", "startSeekAction seekTime:" + seekTime + "--curSeconds:" + playPos);
                    if (seekTime == -1) {
                        return;
                    }
                    playManager.addWindowFlag(playIndex, "status_seek", true);

                    clearFramePlay(playIndex);

                    if (playMsg == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                        // A stopped window is rebuilt through restartPlayback, which starts from
                        // the saved position.
                        restartPlayback(playIndex); //播放并从时间开始播放位置开始

                        LogUtil.d("FilePlayFragment", "remsumePlayBackCurPage STATUS_STOPED play and seek:" + seekTime + "--curSeconds:" + playPos);
                    } else {
                        seekToTime(playIndex, playPos);
                    }
                    if (playMsg == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                        playManager.resumePlay(playIndex);
                    }
                    playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
                }
            }

            mView.get().onPlayStateChanged(playIndex, playStatus);
        }
    }

    /**
     * Seeks the selected window to an absolute time in seconds. Only the online_dav video type
     * checks the record list. Other types just start a stopped window, seek, and resume if paused.
     * Every path that does not return early reports STATUS_PLAYING at the end.
     */
    public void seekPlayback(long time) {
        int playIndex = playManager.getSelectedWindowIndex();
        if (!isWindowPlaying(playIndex)) {
            return;
        }
        // Frame mode is cleared before any branch, so a seek always continues as continuous play.
        clearFramePlay(playIndex);

        int preStatus = playManager.getPlayerStatus(playIndex);

        if (getVideoType() == PlayHelper.VideoType.online_dav.ordinal()) {
            PlaybackState cell = (PlaybackState) playManager.getWindowFlag(playIndex, "winCell");
            if (cell == null) {
                return;
            }
            WindowChannelInfo channelInfo = playManager.getWindowChannelInfo(playIndex);
            WindowInfo info = PlayHelper.toWindowInfo(channelInfo);
            LogUtil.d("FilePlayFragment", "seeking state:" + preStatus + "--time:" + time + "--cell:" + cell + "--:" + info + "--cell.getTime():" + cell.getPosition());

            if (info != null && (info.getChannelInfo().cameraParam instanceof RTSPPBCamera || info.getChannelInfo().cameraParam instanceof HttpPBCamera)) {
                LogUtil.d("FilePlayFragment", "windowInfo cameraParam RTSPPBCamera or cameraParam");

                // Without filename playback support, the dispatcher seeks to the record containing
                // the time. With support, the time is validated, bindCameraParam is applied, and
                // the normal seek steps follow.
                if (!supportsFilenamePlayback(info)) {
                    RecordFileEntry recordFileEntry = findRecordFileAt(time, cell);
                    if (recordFileEntry != null) {
                        playDispatcher.seekRecordFile(playIndex, info, 0, recordFileEntry.getRecordFileInfo(), false, recordFileEntry.getFindHandle());
                    }
                } else {
                    // As in resumePlayback, the offset only validates the time; seekToTime gets
                    // the absolute value.
                    long seekTime = calcSeekOffset(time, cell);
                    if (seekTime == -1) {
                        return;
                    }

                    bindCameraParam(info, playIndex, time);

                    playManager.addWindowFlag(playIndex, "status_seek", true);

                    BaseCustomView windowView = getWindowView(playIndex);
                    if (windowView != null) {
                        windowView.showLoading();
                    }

                    clearFramePlay(playIndex);

                    // A stopped window must be started before it can seek. Audio with denoise
                    // opens only when this window is lastSelectedIndex.
                    if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                        playWindow2(playIndex);

                        if (lastSelectedIndex == playIndex) {
                            playManager.openAudioWithDenoise(playIndex);
                        }
                    }
                    seekToTime(playIndex, time);
                    // A paused window is resumed after the seek, so the end state matches the
                    // STATUS_PLAYING reported below.
                    if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                        playManager.resumePlay(playIndex);
                    }
                }
            } else {
                long seekTime = calcSeekOffset(time, cell);
                LogUtil.d("FilePlayFragment", "startSeekAction seekTime:" + seekTime);
                if (seekTime == -1) {
                    // For a rejected time, the view's progress is moved back to the saved
                    // position, cast to int, and the window is left as it is.
                    mView.get().updateProgress((int) cell.getPosition());
                    return;
                }

                BaseCustomView windowView = getWindowView(playIndex);
                if (windowView != null) {
                    windowView.showLoading();
                }

                // The seek flag is set and frame mode is cleared before the window is started or
                // moved, matching the order in the filename branch.
                playManager.addWindowFlag(playIndex, "status_seek", true);
                clearFramePlay(playIndex);

                if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                    playWindow2(playIndex);

                    if (lastSelectedIndex == playIndex) {
                        playManager.openAudioWithDenoise(playIndex);
                    }
                }
                seekToTime(playIndex, time);
                if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                    playManager.resumePlay(playIndex);
                }
            }
        } else {
            if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                playWindow2(playIndex);
            }
            seekToTime(playIndex, time);
            if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                playManager.resumePlay(playIndex);
            }
        }

        mView.get().onPlayStateChanged(playIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());

    }

    /**
     * Saves an absolute time on the selected window's state. Progress becomes seconds since the
     * state's date: a date at 1,000,000 s (getTime in ms divided by 1000) and time 1,000,600 give
     * progress 600.
     */
    public void updateCellTime(long time) {
        int playIndex = playManager.getSelectedWindowIndex();
        PlaybackState cell = (PlaybackState) playManager.getWindowFlag(playIndex, "winCell");
        if (cell == null) {
            return;
        }

        long datetime = cell.getDate().getTime() / 1000;
        cell.setProgress(time - datetime);
        cell.setPosition(time);
    }

    @Override
    protected void stopWindowPlay(int playIndex) {
    }


    @Override
    protected void onWindowSwitch() {
    }

    @Override
    protected void releaseWindow(int playIndex) {

    }

    /**
     * No record query happens here. calcSeekOffset and findRecordFileAt read only the records
     * already held in the winCell state.
     */
    @Override
    protected void doQueryRecords(int playIndex, Date selectDate, PBRecordType pbType, boolean reloadStatus, boolean supportH265) {

    }


    //鱼眼
    public void switchFisheyeMode(int index, boolean isfc) {
        // An invalid index means the selected window. The method does nothing unless the window is
        // playing, fisheye is allowed for its channel, and the player is playing. If fisheye is
        // already on, or isfc is false, it is turned off. Otherwise the stream must support
        // fisheye before it is enabled.
        if (index == PlayConstants.invalidValue) {
            index = playManager.getSelectedWindowIndex();
        }
        if (!isWindowPlaying(index)) {
            return;
        }

        if (PlayHelper.isFisheyeForbidden(playManager.getWindowChannelInfo(index))) {
            return;
        }

        if (!playManager.isPlaying(index)) { //未播放
            return;
        }

        // This is the off path: fisheye is turned off either because it is already the mode or
        // because the caller asks for off.
        if (windowMode.equals(PlayHelper.WindowMode.fisheye) || !isfc) {
            resetFishEye(index);
            mView.get().showToastInfo(StringRes2.fisheyeClosed, 20000);
            return;
        }

        // Fisheye is turned on only for fisheye streams. Other streams get a toast and keep their
        // current mode.
        if (!playManager.isFishEyeStream(index)) {  //鱼眼拦截 不支持
            mView.get().showToastInfo(StringRes2.fisheyeUnsupported, 0);
            return;
        }
        playManager.enableFishEyeOrEZoom(index);
        mView.get().showToastInfo(StringRes2.fisheyeOpened, 20000);

        //非1画面时 切换为1画面
        int winCount = playManager.getPageCellNumber();
        // A layout with more than one cell is maximized to this window. isSingleSplit records
        // whether the layout was already a single window.
        if (winCount != 1) {
            isSingleSplit = false;
            playManager.maximizeWindow(index);
        } else {
            isSingleSplit = true;
        }

        windowMode = PlayHelper.WindowMode.fisheye;
        mView.get().setFisheyeMode(true);
    }
}
