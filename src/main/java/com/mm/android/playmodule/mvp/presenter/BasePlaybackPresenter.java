/*
 * Runs recorded-video playback for the windows of a shared play manager, on top of
 * BasePlayPresenter. Each window's state lives in play-manager window flags under string keys such
 * as "framePlay", "date_recordtype", "recordRequestCell" and "winCell", which the playback
 * controls read and write. A record search starts in requestRecordPlay, which either posts it to
 * the view or runs it through runInstantly. It then goes to queryDeviceRecords, which converts
 * times to the device time zone, asks the RecordDispatcher to search, and calls
 * updateDateRecordType, which hands off to the subclass's doQueryRecords. initPlayManager must run
 * before any search, because it creates the dispatcher.
 */
package com.mm.android.playmodule.mvp.presenter;

import static com.mm.android.playmodule.helper.PlayHelper.PlayState.STATUS_FAILED;
import static com.mm.android.playmodule.helper.PlayHelper.PlayState.STATUS_PAUSE;
import static com.mm.android.playmodule.helper.PlayHelper.PlayState.STATUS_PLAYING;
import static com.mm.android.playmodule.helper.PlayHelper.PlayState.STATUS_REQUESTING;
import static com.mm.android.playmodule.helper.PlayHelper.PlayState.STATUS_SEEKING;
import static com.mm.android.playmodule.helper.PlayHelper.PlayState.STATUS_STOPED;

import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.playmodule.dipatcher.RecordDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import app.data.store.DataStore2;
import app.playback.ui.PlayExtendedView;
import playback2.PlaybackState;
import playback2.RecordFileEntry;
import playback2.RecordTimeSlot;
import resources.StringRes2;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public abstract class BasePlaybackPresenter<T extends PlayExtendedView, M extends DataStore2> extends BasePlayPresenter<T, M> {
    /**
     * Presenter-wide fallback date range and record type; getPlaybackInfo uses them for a window
     * that is not playing or has no stored "date_recordtype" flag.
     */
    protected Date beginDate;
    protected Date endDate;
    protected PBRecordType recordType;

    /**
     * Set as a side effect of findRecordFileAt to the position in the record list of the file it
     * returns.
     */
    private int currentFileIndex;

    protected int[] savedPlayIndexes = new int[]{-100, -100, -100, -100};
    protected int[] savedPlayTimes = new int[]{-100, -100, -100, -100};
    /**
     * Null until initPlayManager runs, so any record search before that call fails.
     */
    RecordDispatcher dispatcher;

    /**
     * Starts in playback mode with the time range built from the current date and the all-types
     * record type with value -1, so getPlaybackInfo has defaults before any search.
     */
    public BasePlaybackPresenter(T v) {
        super(v);
        setPlayMode(PlayHelper.PlayMode.playback);
        setTimeRange(new Date(), new PBRecordType(context.getString(StringRes2.record_type_all), -1));
    }

    /**
     * Static entry point used by the runnables in requestRecordPlay; it forwards every argument
     * unchanged to the private queryDeviceRecords.
     */
    static void queryRecordsStatic(BasePlaybackPresenter presenter, int windowIndex, Date startTime, Date endTime, int streamType, int recordType, boolean reload, TimeZone timeZone) {
        presenter.queryDeviceRecords(windowIndex, startTime, endTime, streamType, recordType, reload, timeZone);
    }

    /**
     * Start and end arrive in local time and are converted with the device time zone before the
     * search, so the dispatcher gets device-side times. After the search it reads the window's
     * stored date and type back and passes them to updateDateRecordType with reload and direct
     * both false.
     */
    private void queryDeviceRecords(int windowIndex, Date startTime, Date endTime, int streamType, int recordType, boolean reload, TimeZone timeZone) {
        LogHelper.e("34944", "getDeviceRecords local start time" + new Date(startTime.getTime()), null);
        Date startDeviceTime = TimeUtils.localToDevice(startTime, timeZone);
        Date endDeviceTime = TimeUtils.localToDevice(endTime, timeZone);
        dispatcher.searchRecordsByTime(windowIndex, startDeviceTime, endDeviceTime, streamType, recordType, reload, false, endDeviceTime, timeZone);
        PBExtandInfo info = getPlaybackInfo(windowIndex);
        updateDateRecordType(windowIndex, info.getDate(), info.getPbRecordType(), false, false);
    }

    /**
     * Leaves frame-by-frame mode for a window: a missing flag means the mode was never entered,
     * and a true flag is answered with continuous play and then reset to false so later checks see
     * normal playback.
     */
    private void clearFramePlay(int index) {
        if (playManager.getWindowFlag(index, "framePlay") == null) {
            return;
        }
        boolean isFramePlay = (boolean) playManager.getWindowFlag(index, "framePlay");
        if (isFramePlay) {
            playManager.playContinuousFrame(index);
            playManager.addWindowFlag(index, "framePlay", false);
        }
    }

    /**
     * Sets the needed begin time on the camera and then recurses into its child camera, so a whole
     * chain of cameras gets the same value; the recursion ends at the first null camera. The long
     * is narrowed to int, so a value outside int range wraps.
     */
    private void applyBeginTime(Camera camera, long beginTime) {
        if (camera == null) {
            return;
        }
        if (camera instanceof RTSPPBCamera) {
            RTSPPBCameraParam param = ((RTSPPBCamera) camera).getCameraParam();
            // The instanceof test also rejects a null parameter object, which is then skipped
            // without an error.
            if (param instanceof RTSPPBCameraParam) {
                param.setNeedBeginTime((int) beginTime);
            }
        } else if (camera instanceof HttpPBCamera) {
            ((HttpPBCamera) camera).getCameraParam().setNeedBeginTime((int) beginTime);
        } else if (camera instanceof CloudPBCamera) {

        }
        applyBeginTime(camera.getChildCamera(), beginTime);
    }



    @Override
    protected void onCameraPlayed(int windowIndex) {
    }

    @Override
    protected void onRecordResult(int result) {
        // Result code 2000 enables the playback controls and turns talk off. Every other code
        // disables the controls and turns talk back on, and 2001 is the only other code that shows
        // a tip.
        if (result == 2000) {
            mView.get().setControlsEnabled(true);
            mView.get().showToastInfo(StringRes2.play_state_2000_tip, 20000);
            mView.get().setTalkEnabled(false);
        } else {
            mView.get().setControlsEnabled(false);
            if (result == 2001) {
                mView.get().showToastInfo(StringRes2.play_state_2001_tip, 20000);
            }
            mView.get().setTalkEnabled(true);
        }
    }

    @Override
    protected void reloadPlayback(int windowIndex) {
        // Repeats the last request stored in the window's "recordRequestCell" flag and posts it
        // directly. The slot's index goes in as the stream type and its enabled value as the
        // reload argument. A missing flag yields null here.
        RecordTimeSlot cell = (RecordTimeSlot) playManager.getWindowFlag(windowIndex, "recordRequestCell");
        requestRecordPlay(windowIndex, cell.getStartTime(), cell.getEndTime(), cell.getIndex(),
                cell.getType(), cell.getEnabled(), true, timeZone);
    }

    @Override
    public void initPlayManager(int screenCount, int displayMode, PlayWindow window) {
        super.initPlayManager(screenCount, displayMode, window);
        dispatcher = new RecordDispatcher<>(mView, model, playManager, streamManager, this);
    }

    @Override
    protected void onWindowSwitch() {
    }

    /**
     * With direct set, the query is posted to the view as a task; otherwise runInstantly runs it
     * for the given window. In both cases the enabled argument reaches queryDeviceRecords as its
     * reload flag.
     */
    protected void requestRecordPlay(final int windowIndex, final Date startTime, final Date endTime, final int streamType, final int type, final boolean enabled, boolean direct, final TimeZone timeZone) {
        if (direct) {
            mView.get().postTask(new Runnable() {
                @Override
                public void run() {
                    queryRecordsStatic(BasePlaybackPresenter.this, windowIndex, startTime, endTime, streamType, type, enabled, timeZone);
                }
            });
        } else {
            runInstantly(new Runnable() {
                @Override
                public void run() {
                    queryRecordsStatic(BasePlaybackPresenter.this, windowIndex, startTime, endTime, streamType, type, enabled, timeZone);
                }
            }, windowIndex);
        }
    }

    /**
     * An invalid index means the selected window. The stored per-window info counts only while the
     * window is playing; otherwise a new info is built from beginDate and recordType.
     */
    public PBExtandInfo getPlaybackInfo(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = getSelectedIndex();
        }
        PBExtandInfo ext = (PBExtandInfo) playManager.getWindowFlag(windowIndex, "date_recordtype");
        if (!isWindowPlaying(windowIndex) || ext == null) {
            ext = new PBExtandInfo(beginDate, recordType);
        }
        return ext;
    }

    @Override
    public DeviceEntity getCloudDevice2() {
        return cloudDevice;
    }

    /**
     * Reports 1 while frame stepping or whenever the selected window is not actively playing, so
     * callers see the normal speed rather than a stale setting.
     */
    public float getPlaySpeed() {
        int windowIndex = playManager.getSelectedWindowIndex();
        if (playManager.getWindowFlag(windowIndex, "framePlay") != null && (Boolean) playManager.getWindowFlag(windowIndex, "framePlay")) {
            return 1;
        }
        if (!isWindowPlaying(windowIndex) || !isPlaying() || playManager.getPlayerStatus(windowIndex) == STATUS_STOPED.ordinal()) {
            return 1;
        }
        return playManager.getPlaySpeed(windowIndex);
    }

    /**
     * Finds the file covering playTime and the offset into it, comparing against start and end
     * times converted by TimeUtils. The checks assume the records are in ascending time order.
     * With files 100–200 and 300–400, playTime 50 gives file 0 at offset 0, 150 gives file 0 at
     * offset 50, 250 gives file 1 at offset 0, and 450 gives null.
     */
    protected RecordFileEntry findRecordFileAt(long playTime, PlaybackState cell) {
        if (cell == null) {
            return null;
        }
        List<RecordFileInfoV1> recordFileInfos = cell.getRecords();
        if (recordFileInfos == null || recordFileInfos.size() == 0) {
            return null;
        }
        TimeUtils.NetTimeToSecode(recordFileInfos.get(0).starttime);
        if (playTime < TimeUtils.NetTimeToSecode(recordFileInfos.get(0).starttime)) {
            currentFileIndex = 0;
            RecordFileEntry entry = new RecordFileEntry(recordFileInfos.get(0), 0, currentFileIndex);
            return entry;
        }
        // A time after the end of the last file has nothing to play, so no entry is returned.
        if (playTime > TimeUtils.NetTimeToSecode(recordFileInfos.get(recordFileInfos.size() - 1).endtime)) {
            return null;
        }
        for (int i = 0; i < recordFileInfos.size(); i++) {
            NET_RECORDFILE_INFO info = recordFileInfos.get(i);
            if (playTime >= TimeUtils.NetTimeToSecode(info.starttime) && playTime <= TimeUtils.NetTimeToSecode(info.endtime)) {
                long where = (playTime - TimeUtils.NetTimeToSecode(info.starttime));
                currentFileIndex = i;
                return new RecordFileEntry(info, where, i);
            } else if (i < recordFileInfos.size() - 1) {
                NET_RECORDFILE_INFO nextInfo = recordFileInfos.get(i + 1);
                if (playTime > TimeUtils.NetTimeToSecode(info.endtime) &&
                        playTime < TimeUtils.NetTimeToSecode(nextInfo.starttime)) {
                    // a time between two files plays the next file from its beginning
                    long nextStart = TimeUtils.NetTimeToSecode(nextInfo.starttime);
                    long nextTimeSpan = TimeUtils.NetTimeToSecode(nextInfo.starttime) - nextStart;
                    currentFileIndex = i + 1;
                    return new RecordFileEntry(nextInfo, nextTimeSpan, i + 1);
                }
            }
        }
        return null;
    }

    /**
     * True once the window has a "winCell" flag stored, whatever its contents.
     */
    public boolean hasWinCell(int windowIndex) {
        PlaybackState winCell = (PlaybackState) playManager.getWindowFlag(windowIndex, "winCell");
        return winCell != null;
    }

    @Override
    protected void refreshPlayView() {
    }

    /**
     * False when either the device or its cloud entry is missing, so only devices that report the
     * "PlaybackByFilename" ability qualify.
     */
    protected boolean supportsFilenamePlayback(WindowInfo info) {
        Device device = PlayHelper.getDevice(info);
        return device != null && device.getCloudDevice() != null && device.getCloudDevice().hasAbility("PlaybackByFilename");
    }

    /**
     * An invalid index means the selected window, and a window that never stored the flag counts
     * as not stepping.
     */
    public boolean isFramePlaying(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = playManager.getSelectedWindowIndex();
        }
        if (playManager.getWindowFlag(windowIndex, "framePlay") == null) {
            return false;
        }
        return (Boolean) playManager.getWindowFlag(windowIndex, "framePlay");
    }

    /**
     * Taps within 200 of the previous one are ignored. From frame stepping it resumes continuous
     * play and restarts a stopped player. Otherwise playing or requesting pauses, paused resumes,
     * and stopped starts playing. Any other status, such as failed or seeking, leaves
     * nextPlayState at stopped, and that is what the view receives.
     */
    public void togglePlayPause() {
        if (UIUtils.isFastDoubleClick(200)) {
            return;
        }
        int selectIndex = playManager.getSelectedWindowIndex();
        if (!isWindowPlaying(selectIndex)) {
            return;
        }
        boolean isFramePlay = playManager.getWindowFlag(selectIndex, "framePlay") != null ? (boolean) playManager.getWindowFlag(selectIndex, "framePlay") : false;
        int playState = playManager.getPlayerStatus(selectIndex);
        int nextPlayState = STATUS_STOPED.ordinal();
        if (isFramePlay) {
            clearFramePlay(selectIndex);
            nextPlayState = STATUS_PLAYING.ordinal();
            if (playState == STATUS_STOPED.ordinal()) {
                playWindow2(selectIndex);
            }
        } else {
            if (playState == STATUS_PLAYING.ordinal() || playState == STATUS_REQUESTING.ordinal()) {
                nextPlayState = STATUS_PAUSE.ordinal();
                // A recording in progress is ended first, so pausing never leaves it running on a
                // frozen stream.
                if (playManager.isRecording(selectIndex)) {
                    stopRecord(selectIndex);
                }
                playManager.pause(selectIndex);
                mView.get().onPlayResumed();
                mView.get().onPlayStopped();
            } else if (playState == STATUS_PAUSE.ordinal()) {
                playManager.resumePlay(selectIndex);
                nextPlayState = STATUS_PLAYING.ordinal();
            } else if (playState == STATUS_STOPED.ordinal()) {
                playWindow2(selectIndex);
                nextPlayState = STATUS_PLAYING.ordinal();
            }
        }
        mView.get().onWindowEvent(selectIndex, nextPlayState);
    }

    /**
     * Advances one frame only when the player is past requesting and neither failed, seeking nor
     * stopped. It then sets the "framePlay" flag read by getPlaySpeed, togglePlayPause,
     * isFramePlaying and clearFramePlay, and reports the window as paused.
     */
    public void stepFrame() {
        int selectIndex = playManager.getSelectedWindowIndex();
        if (isWindowPlaying(selectIndex) && playManager.getPlayerStatus(selectIndex) != STATUS_STOPED.ordinal()) {
            if (playManager.getPlayerStatus(selectIndex) != STATUS_REQUESTING.ordinal() &&
                    playManager.getPlayerStatus(selectIndex) != STATUS_FAILED.ordinal() &&
                    playManager.getPlayerStatus(selectIndex) != STATUS_SEEKING.ordinal()) {
                playManager.playNextFrame(selectIndex);
                playManager.addWindowFlag(selectIndex, "framePlay", true);
                playManager.setSpeedIndicator(selectIndex, 2, 1.0f);
                if (playManager.getWindowCell(selectIndex) != null) {
                    // Pausing and resuming the window cell refreshes its display after the single
                    // frame; the player itself stays in frame mode.
                    playManager.getWindowCell(selectIndex).pauseCell();
                    playManager.getWindowCell(selectIndex).resumeCell();
                }
                int state = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
                mView.get().onWindowEvent(selectIndex, state);
            }
        }
    }

    /**
     * Stores the bounds TimeUtils derives from the date as beginDate and endDate; only beginDate
     * feeds getPlaybackInfo.
     */
    protected void setTimeRange(Date date, PBRecordType type) {
        beginDate = TimeUtils.getBeginDate(date);
        endDate = TimeUtils.getEndDate(date);
        recordType = type;
    }


    /**
     * The begin time is written into the camera chain before the camera is added to the window, so
     * the window receives a camera whose parameters are already set.
     */
    protected void bindCameraParam(WindowInfo info, int windowIndex, long beginTime) {
        Camera cam = info.getChannelInfo().cameraParam;
        applyBeginTime(cam, beginTime);
        playManager.addCameraToWindow(windowIndex, cam);
    }

    /**
     * Frame mode is cleared before the playing check, so even a call that returns early ends frame
     * stepping.
     */
    public void changeSpeed(boolean isUpSpeed) {
        int selectIndex = playManager.getSelectedWindowIndex();
        clearFramePlay(selectIndex);
        if (!isWindowPlaying(selectIndex) || !isPlaying() || playManager.getPlayerStatus(selectIndex) == STATUS_STOPED.ordinal()) {
            return;
        }
        float speed = playManager.getPlaySpeed(selectIndex);
        // the speed stays unchanged when the next step would leave 1/8X..8X
        if (isUpSpeed) {
            if (speed * 2 <= 8) {
                speed *= 2;
            }
        } else {
            if (speed / 2 >= 0.125f) {
                speed /= 2;
            }
        }

        playManager.setPlaySpeed(selectIndex, speed);

        // Labels: speed 0.25 gives t = 4 and "1/4X "; speed 4 gives "4X "; speed 1 fails both
        // tests and leaves an empty label, so normal speed shows no text.
        String sp = "";
        float t = 1 / speed;
        if (t > 1) {
            sp = "1/" + (int) t + "X ";
        } else if (speed > 1) {
            sp = (int) speed + "X ";
        }

        if (playManager.getWindowCell(selectIndex) != null) {
            playManager.getWindowCell(selectIndex).setSpeedText(sp);
        }

        playManager.setSpeedIndicator(selectIndex, 2, speed);
        int state = STATUS_PLAYING.ordinal();
        mView.get().onWindowEvent(selectIndex, state);
        mView.get().onPlayStateReset();
        // A change made while paused also resumes playback, which matches the playing state just
        // reported to the view.
        if (playManager.getPlayerStatus(selectIndex) == STATUS_PAUSE.ordinal()) {
            playManager.resumePlay(selectIndex);
        }
    }

    /**
     * Tells the view to clear its play display only while the selected window is playing and its
     * player is not stopped.
     */
    public void refreshFrame() {
        int selectIndex = playManager.getSelectedWindowIndex();
        if (isWindowPlaying(selectIndex) && isPlaying() && playManager.getPlayerStatus(selectIndex) != STATUS_STOPED.ordinal()) {
            mView.get().onPlayCleared();
        }
    }

    /**
     * An invalid index means the selected window. For a playing window a null type falls back to
     * the presenter's type, and a special device forces the all-types entry, overwriting the
     * presenter's type as well. The result is stored as the window's "date_recordtype". For a
     * window that is not playing, nothing is stored and the type passes through unchanged,
     * possibly null.
     */
    public void updateDateRecordType(int windowIndex, Date beginDate, PBRecordType recordType, boolean reload, boolean direct) {
        windowIndex = (windowIndex == PlayConstants.invalidValue) ? getSelectedIndex() : windowIndex;
        if (isWindowPlaying(windowIndex)) {
            if (null == recordType) {
                recordType = this.recordType;
            }
            if (isSpecialDevice(windowIndex)) {
                this.recordType = new PBRecordType(context.getString(StringRes2.record_type_all), -1);
                recordType = this.recordType;
            }
            PBExtandInfo ext = new PBExtandInfo(beginDate, recordType);
            playManager.addWindowFlag(windowIndex, "date_recordtype", ext);
        }
        doQueryRecords(windowIndex, beginDate, recordType, reload, direct);
    }

    /**
     * Subclass hook that performs the actual query. It gets the resolved window index and, for a
     * playing window, the record type already settled above.
     */
    protected abstract void doQueryRecords(int windowIndex, Date beginDate, PBRecordType pbRecordType, boolean reload, boolean direct);

}
