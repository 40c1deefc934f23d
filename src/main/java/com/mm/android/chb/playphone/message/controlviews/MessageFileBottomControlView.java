/*
 * Shows a bottom playback bar for a message file: a seek bar plus a current-time label and a
 * total-time label, with button clicks passed to a FilePlaybackPresenter. setPresenter must be
 * called before setTimeRange, setupPopWindow, progress updates or any click, because those paths
 * read the presenter. setTimeRange and updatePlayProgress post their UI work to the main thread.
 * For mp4 videos the labels show elapsed time from 00:00:00; for other types they show clock times
 * built from startTime. While the user drags, seekInProgress blocks position updates until 100 ms
 * after the seek request.
 */
package com.mm.android.chb.playphone.message.controlviews;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.windowcomponent.utils.Time;
import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.FilePlaybackPresenter;
import com.mm.android.playmodule.views.DVRSeekBar;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playmodule.views.popwindow.TimePopWindow;
import com.mm.android.mobilecommon.utils.TimeUtils;
import app.geometry.LongPair;

import java.util.ArrayList;

import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

public class MessageFileBottomControlView extends BaseView implements DVRSeekBar.SeekBarListener {

    private TextView currentTimeView;
    private TextView totalTimeView;
    private DVRSeekBar seekBar;
    /**
     * Start of the current range, set by setTimeRange. Seek bar progress is measured as an offset
     * from this value.
     */
    private long startTime;
    private long endTime;
    FilePlaybackPresenter presenter;
    TimePopWindow popWindow;
    View anchorView;
    Activity activity;
    PopWindowFactory popWindowFactory;
    /**
     * popupY, thumbWidth and thumbHalfWidth are set in onStartTrackingTouch. A thumbWidth of 0
     * means the drawables have not been measured yet.
     */
    private int popupY = 0;
    private int thumbWidth = 0;
    private int thumbHalfWidth = 40;
    private int[] screenLocation = new int[2];
    /**
     * True from touch start until 100 ms after onStopTrackingTouch asks for a seek. While it is
     * true, updatePlayProgress drops incoming positions.
     */
    boolean seekInProgress = false;
    /**
     * Bound to the main looper, so setTimeRange and updatePlayProgress may be called from any
     * thread and still touch views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Inflates and binds the views here. The presenter is still null at this point, so
     * presenter-dependent calls must wait for setPresenter.
     */
    public MessageFileBottomControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.idSnapshot) {
            this.presenter.snapshot(PlayConstants.CURRENT_WINDOW);
        } else if (id == IdRes2.idAudio || id == IdRes2.idSounds) {
            this.presenter.toggleAudio(PlayConstants.CURRENT_WINDOW);
            // Reads the audio state back from the presenter after toggling, instead of flipping a
            // local flag, so the view follows the presenter's actual state.
            this.setAudioEnabled(this.presenter.isAudioOpen());
        } else if (id == IdRes2.idWindowMode) {
            FilePlaybackPresenter currentPresenter = this.presenter;
            // Any mode other than fisheye requests fisheye; fisheye requests a switch out of it.
            boolean toFisheye = currentPresenter.getWindowMode() != PlayHelper.WindowMode.fisheye;
            currentPresenter.switchFisheyeMode(PlayConstants.CURRENT_WINDOW, toFisheye);
        } else if (id == IdRes2.idPTZController) {
            this.presenter.togglePlay();
        } else if (id == IdRes2.idSlower) {
            this.presenter.changeSpeedStep(false);
        } else if (id == IdRes2.idFaster) {
            this.presenter.changeSpeedStep(true);
        } else if (id == IdRes2.idFrame) {
            this.presenter.enterFrameMode();
        } else if (id == IdRes2.closeFrame) {
            this.presenter.refreshPlayingView();
        } else if (id == IdRes2.idFullScreen) {
            this.presenter.toggleFullScreen();
        } else if (id == IdRes2.idQuality) {
            this.applyPlayerMode(this.presenter.canShowQualityDialog());
        }

    }

    public void setAudioEnabled(boolean enable) {

    }

    public void setRecordEnabled(boolean recordEnabled) {

    }

    public void setSnapshotEnabled(boolean enableSnapshot) {

    }

    public void setPlaybackEnabled(boolean enable) {

    }

    /**
     * mp4 shows elapsed zero, while other types show the clock time of startTime, matching the two
     * label styles used by the progress updates.
     */
    public void resetProgressDisplay() {
        this.seekBar.reset();
        if (presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal()){
            this.currentTimeView.setText("00:00:00");
        } else {
            Time start = new Time(this.startTime);
            String startText = start.toShortString();
            this.currentTimeView.setText(startText);
        }
    }

    public void setLoading(boolean loading) {

    }

    /**
     * A single clip span from 0 to progress marks the played part. For example, progress 5000
     * fills 0..5000 and puts the thumb at 5000.
     */
    public void setProgress(int progress) {
        ArrayList<LongPair> clipTimeSpanMap = new ArrayList<>();
        clipTimeSpanMap.add(new LongPair(0L, progress));
        this.seekBar.setClipRects(clipTimeSpanMap);
        this.seekBar.setProgress(progress);
    }

    public void setSpeed(int speed) {

    }

    /**
     * The fields are stored right away so later offset math uses the new start, but the views
     * change only when the posted runnable runs. For example, for mp4 with start 1000 and end
     * 61000, resetDuration gets 60000; other types pass both clock times to updateRange.
     */
    public void setTimeRange(final long start, final long end) {
        startTime = start;
        endTime = end;
        this.handler.post(new Runnable() {
            public void run() {
                if (MessageFileBottomControlView.this.presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
                    MessageFileBottomControlView.this.resetDuration(end - start);
                }else {
                    MessageFileBottomControlView.this.updateRange(start, end);
                }
            }
        });
    }

    public void setPresenter(FilePlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reads the presenter's screen mode, so it must follow setPresenter. The popup is built as
     * portrait when the mode is port.
     */
    public void setupPopWindow(Activity activity, PopWindowFactory windowFactory, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        this.popWindowFactory = windowFactory;
        this.popWindow = (TimePopWindow) windowFactory.createPopWindowByType(activity, PopWindowFactory.PopWindowType.playback_time,
                this.presenter.getScreenMode() == PlayHelper.ScreenMode.port, this.presenter);
    }

    public void onPlayFinished() {

    }

    /*
     * The message bar shows only the time and the seek bar: the screen's play-mode, PTZ, record,
     * zoom, failure and sound reports have no view here, like the hooks above.
     */
    public void updatePaasMode(boolean isPaas) {

    }

    public void updatePaasViews(boolean isPaas) {

    }

    public void onPtzChanged(boolean isPtz) {

    }

    public void onRecordCompleted() {

    }

    public void setZoomLevel(int zoomLevel) {

    }

    public void onPlayFailed() {

    }

    public void onSoundChanged(boolean open) {

    }

    public void onPlayStopped() {

    }

    public void setFullScreen(boolean fullScreen) {

    }

    /**
     * For mp4 when no seek is in progress, updateSeekPosition runs and returns. For other types,
     * updatePlayPosition runs. During a drag neither runs, because both branches check
     * seekInProgress. totalDuration is not read.
     */
    public void updatePlayProgress(final long position, long totalDuration) {
        this.handler.post(new Runnable() {
            public void run() {
                if (MessageFileBottomControlView.this.presenter
                        .getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
                    if (!MessageFileBottomControlView.this.seekInProgress) {
                        MessageFileBottomControlView.this.updateSeekPosition(position);
                        return;
                    }
                }
                if (!MessageFileBottomControlView.this.seekInProgress) {
                    MessageFileBottomControlView.this.updatePlayPosition(position);
                }
            }
        });
    }

    private void initView(Context context) {
        // Inflates with this view as the root, so the layout's children become this view's
        // children before bindViews looks them up.
        LayoutInflater.from(context).inflate(ViewIds.layoutMessageFileBottomControl, this);
        bindViews();
    }

    private void bindViews() {
        this.seekBar = (DVRSeekBar) this.findViewById(IdRes2.idSeekBar);
        // Registers this view as the listener, so drag callbacks reach onStartTrackingTouch,
        // onProgressChanged and onStopTrackingTouch.
        this.seekBar.setOnSeekBarChangeListener(this);
        this.currentTimeView = (TextView) this.findViewById(IdRes2.idCurrentTime);
        this.totalTimeView = (TextView) this.findViewById(IdRes2.idTotalTime);

    }

    private void applyPlayerMode(boolean showFunctionDialog) {
        this.presenter.changeQuality(PlayConstants.CURRENT_WINDOW);
    }

    @Override
    public void onProgressChanged(DVRSeekBar rtSeekBar, float x, float y) {
        int locationX = this.screenLocation[0];
        long seekToTime = (long) rtSeekBar.getProgress();
        if (this.presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
            TimeUtils.change2TotalTime(this.startTime + seekToTime);
        } else {
            Time seekTime = new Time(this.startTime + seekToTime);
            String seekTimeText = seekTime.toShortString();
        }

        int progress = (int) rtSeekBar.getProgress();
        int clipEnd;
        // At the maximum, the played span stops one short of the end. For example, with max 60000,
        // progress 60000 draws 0..59999; any other progress draws 0..progress.
        if (progress == rtSeekBar.getMax()) {
            clipEnd = progress - 1;
        } else {
            clipEnd = progress;
        }

        ArrayList<LongPair> clipRects = new ArrayList<>();
        clipRects.add(new LongPair((long) 0, clipEnd));
        this.seekBar.setClipRects(clipRects);
    }

    @Override
    public void onStopTrackingTouch(DVRSeekBar rtSeekBar) {
        int progress = (int) rtSeekBar.getProgress();
        // The same clamp is applied to the seek target, so with max 60000, a release at 60000
        // seeks to 59999.
        if (progress == rtSeekBar.getMax()) {
            --progress;
        }

        // The presenter is told a seek is underway before seekPlayback is called.
        this.presenter.notifySeekStatus(true);
        FilePlaybackPresenter currentPresenter;
        long seekTime;
        // online_dav needs an absolute time, so the bar's start time is added. For example, start
        // 1000 and progress 500 give 1500. Other types pass the offset unchanged.
        if (this.presenter.getVideoType() == PlayHelper.VideoType.online_dav.ordinal()) {
            seekTime = (long) progress + rtSeekBar.getStartTime();
            currentPresenter = this.presenter;
        } else {
            currentPresenter = this.presenter;
            seekTime = (long) progress;
        }

        currentPresenter.seekPlayback(seekTime);
        // Clearing the flag only after 100 ms drops position reports that arrive between the seek
        // request and playback catching up, so the thumb does not jump back.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                MessageFileBottomControlView.this.seekInProgress = false;
            }
        }, 100L);
    }

    @Override
    public void onStartTrackingTouch(DVRSeekBar rtSeekBar, float x, float y) {
        // Set first so posted position updates stop moving the thumb under the finger.
        this.seekInProgress = true;
        // The drawable sizes are measured once: thumbHalfWidth is half the thumb drawable's width
        // and thumbWidth is the tip drawable's width.
        if (this.thumbWidth == 0) {
            this.thumbHalfWidth = this.getResources().getDrawable(DrawableRes2.drawableSeekThumb).getIntrinsicWidth() / 2;
            this.thumbWidth = this.getResources().getDrawable(DrawableRes2.drawableSeekTip).getIntrinsicWidth();
        }

        // Fills screenLocation with the bar's on-screen x and y. popupY then sits 26 plus the tip
        // width above the bar's top. For example, y 1200 with tip 60 gives 1114.
        rtSeekBar.getLocationOnScreen(this.screenLocation);
        int locationX = this.screenLocation[0];
        // Vertical position above the seek bar
        this.popupY = this.screenLocation[1] - 26 - this.thumbWidth;
    }

    /**
     * Max is the span end minus start, so progress is an offset from start. The labels show the
     * absolute start and end, and the thumb goes back to 0.
     */
    private void updateRange(long start, long end) {
        Time t1 = new Time(start);
        String startTime = t1.toShortString();
        Time t2 = new Time(end);
        String endTime = t2.toShortString();
        this.seekBar.setMax(end - start);
        this.seekBar.setDVR(false);
        this.seekBar.setStartTime(start);
        this.seekBar.setEndTime(end);
        this.seekBar.setProgress(0.0F);
        this.currentTimeView.setText(startTime);
        this.totalTimeView.setText(endTime);
        this.seekBar.invalidate();
    }
    /**
     * The offset is cast to int. For example, start 1000 and position 4000 give thumb and span at
     * 3000, while the label shows the clock time of 4000.
     */
    private void updatePlayPosition(long position) {
        int playbackOffset = (int) (position - this.startTime);
        ArrayList<LongPair> timeList = new ArrayList<>();
        timeList.add(new LongPair(0L, playbackOffset));
        this.seekBar.setClipRects(timeList);
        this.seekBar.setProgress(playbackOffset);
        Time currentTime = new Time(position);
        String progressText = currentTime.toShortString();
        this.currentTimeView.setText(progressText);
    }
    /**
     * While the bar is pressed, only the label moves and the thumb is left alone. The tag keeps
     * the elapsed offset as an Integer next to the elapsed-time text.
     */
    private void updateSeekPosition(long position) {
        int playbackOffset = (int) (position - this.startTime);
        ArrayList<LongPair> timeList = new ArrayList<>();
        timeList.add(new LongPair(0L, playbackOffset));
        if (!this.seekBar.isPressed()) {
            this.seekBar.setClipRects(timeList);
            this.seekBar.setProgress((float) playbackOffset);
        }
        this.currentTimeView.setTag(Integer.valueOf(playbackOffset));
        this.currentTimeView.setText(TimeUtils.change2TotalTime(playbackOffset));
    }
    /**
     * Resets the tag to 0 so it agrees with the "00:00:00" label and the offset tag that
     * updateSeekPosition writes.
     */
    private void resetDuration(long duration) {
        this.seekBar.setMax(duration);
        String durationText = TimeUtils.change2TotalTime(duration);
        this.seekBar.setDVR(false);
        this.seekBar.setProgress(0.0F);
        this.currentTimeView.setText("00:00:00");
        this.totalTimeView.setText(durationText);
        this.currentTimeView.setTag(0);
        this.seekBar.invalidate();
    }

}
