/*
 * Bottom playback control bar for portrait file playback: it inflates its layout, wires every
 * button and the seek bar to itself, and turns clicks and seeks into calls on a FilePlayPresenter.
 * setPresenter must run before initPopup, since initPopup reads the screen mode, and before any
 * click or time update, which all read the presenter; initPopup must run before the first seek
 * touch because the seek callbacks use the time popup. setTimeRange stores startTime, which later
 * progress updates and popup labels subtract from or add to, so seek-bar values are offsets from
 * it. Files whose video type is MP4 show elapsed times from zero, while other types show absolute
 * times via Time.toShortString. The dragging flag is set when a touch starts and cleared 100 ms
 * after it ends, and updateProgressAsync ignores playback positions while it is set.
 */
package com.mm.android.playphone.pfile.controlviews;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.FilePlayPresenter;
import com.mm.android.playmodule.views.DVRSeekBar;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playmodule.views.popwindow.TimePopWindow;

import java.util.ArrayList;

import resources5.DrawableIds;
import resources.LayoutIds;
import resources5.ViewIds;

import app.geometry.LongPair;

public class FileBottomControlView extends BaseView implements DVRSeekBar.SeekBarListener {

    private ImageView backButton;
    private DVRSeekBar seekBar;
    private ImageView audioButton;
    private ImageView recordButton;
    private ImageView soundButton;
    private ImageView playButton;
    private ImageView captureButton;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private ImageView stopButton;
    private ImageView fasterButton;
    private ImageView slowerButton;
    private ImageView fisheyeButton;
    private ImageView soundImage;

    /**
     * Set only through setPresenter; clicks, seeks, range setup and async updates all dereference
     * it.
     */
    FilePlayPresenter presenter;
    /**
     * Created by initPopup; the three seek-bar callbacks show, move and dismiss it.
     */
    TimePopWindow timePopup;
    View anchorView;
    Activity activity;
    PopWindowFactory popupFactory;
    /**
     * Base for converting between absolute timestamps and seek-bar offsets, for example timestamp
     * 31000 with startTime 1000 gives progress 30000.
     */
    private long startTime;
    private long endTime;
    /**
     * Computed at touch start and reused by every onProgressChanged during the same drag, so the
     * popup keeps its height while it follows the finger.
     */
    private int popupY = 0;
    /**
     * Zero means the thumb and popup drawables have not been measured yet; onStartTrackingTouch
     * measures them once and caches them here and in thumbHalfWidth.
     */
    private int popupWidth = 0;
    private int thumbHalfWidth = 40;
    /**
     * Screen position of the seek bar, filled at touch start; index 0 shifts touch x to screen x,
     * index 1 places the popup above the bar.
     */
    private int[] seekBarLocation = new int[2];
    boolean dragging = false;
    /**
     * Bound to the looper of the thread that builds the view; posted range and progress work runs
     * there.
     */
    Handler handler = new Handler();
    private Runnable clearDraggingRunnable;

    public FileBottomControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Non-MP4 range setup: the bar spans end - start with absolute start and end stored on it, for
     * example start 1000 and end 61000 give max 60000, and the labels show both ends as absolute
     * times.
     */
    private void updateRange(final long start, final long end) {
        final String start1 = new Time(start).toShortString();
        final String end1 = new Time(end).toShortString();
        seekBar.setMax(end - start);
        seekBar.setDVR(false);
        seekBar.setStartTime(start);
        seekBar.setEndTime(end);
        seekBar.setProgress(0.0f);
        currentTimeText.setText(start1);
        totalTimeText.setText(end1);
        seekBar.invalidate();
    }

    private void initView(Context context) {
        // Inflates with this view as parent, which must happen before bindViews can find the
        // children.
        LayoutInflater.from(context).inflate(LayoutIds.fileBottomControl, this);
        bindViews();
    }

    private void bindViews() {
        backButton = findViewById(ViewIds.backButton);
        backButton.setOnClickListener(this);
        seekBar = findViewById(ViewIds.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        audioButton = findViewById(ViewIds.audioButton);
        audioButton.setOnClickListener(this);
        soundButton = findViewById(ViewIds.soundButton);
        soundButton.setOnClickListener(this);
        recordButton = findViewById(ViewIds.recordButton);
        recordButton.setOnClickListener(this);
        soundImage = findViewById(ViewIds.soundImage);
        soundImage.setOnClickListener(this);
        fisheyeButton = findViewById(ViewIds.fisheyeButton);
        fisheyeButton.setOnClickListener(this);
        // The fisheye button starts hidden whatever the layout says.
        fisheyeButton.setVisibility(View.GONE);
        playButton = findViewById(ViewIds.playButton);
        playButton.setOnClickListener(this);
        slowerButton = findViewById(ViewIds.slowerButton);
        slowerButton.setOnClickListener(this);
        fasterButton = findViewById(ViewIds.fasterButton);
        fasterButton.setOnClickListener(this);
        stopButton = findViewById(ViewIds.stopButton);
        stopButton.setOnClickListener(this);
        currentTimeText = findViewById(ViewIds.currentTimeText);
        totalTimeText = findViewById(ViewIds.totalTimeText);
        captureButton = findViewById(ViewIds.captureButton);
        captureButton.setOnClickListener(this);
    }

    private void toggleRecord(boolean isSel) {
        presenter.selectNextWindow(PlayConstants.invalidValue);
    }

    /**
     * Non-MP4 update: the clip rect from 0 to the offset marks the played part, and the label
     * shows the absolute timestamp.
     */
    private void updateProgress(long timestamp) {
        // The long offset is cast to int, so the span from startTime must fit in an int.
        int progress = (int) (timestamp - startTime);
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        seekBar.setClipRects(rects);
        seekBar.setProgress(progress);
        currentTimeText.setText(new Time(timestamp).toShortString());
    }

    /**
     * MP4 update: the bar is left alone while the user presses it so the thumb is not pulled from
     * under the finger, but the label and its tag still follow playback.
     */
    private void updateProgressIfNotDragging(long timestamp) {
        int progress = (int) (timestamp - startTime);
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        if (!seekBar.isPressed()) {
            seekBar.setClipRects(rects);
            seekBar.setProgress(progress);
        }
        // The tag stores the int offset, and resetDuration resets it to 0.
        currentTimeText.setTag(progress);
        currentTimeText.setText(TimeUtils.change2TotalTime(timestamp));
    }

    /**
     * MP4 range setup: the bar runs from 0 to the duration, the current label restarts at 00:00:00
     * and the total label shows the duration.
     */
    private void resetDuration(long duration) {
        seekBar.setMax(duration);
        String totalTimeStr = TimeUtils.change2TotalTime(duration);
        seekBar.setDVR(false);
        seekBar.setProgress(0.0f);
        currentTimeText.setText("00:00:00");
        totalTimeText.setText(totalTimeStr);
        currentTimeText.setTag(0);
        seekBar.invalidate();
    }

    @Override
    public void onProgressChanged(DVRSeekBar view, float x, float y) {
        // Converts touch x to a screen x left of the thumb centre, for example x 200, bar left 30
        // and half thumb 40 give 190; the popup is then drawn popupWidth / 2 further right.
        int displayX = (int) x + seekBarLocation[0] - thumbHalfWidth;
        long point = (long) view.getProgress();
        String text = presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal() ? TimeUtils.change2TotalTime(startTime + point) : new Time(startTime + point).toShortString();
        timePopup.showTime(text, displayX + popupWidth / 2, popupY);
        int progress = (int) view.getProgress();
        // A thumb at the very end is reported as max - 1, for example max 60000 gives 59999, so
        // the value stays below max.
        if (progress == view.getMax()) {
            progress--;
        }
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        seekBar.setClipRects(rects);
    }

    @Override
    public void onStopTrackingTouch(DVRSeekBar view) {
        // Uses the same end clamp as onProgressChanged before seeking.
        timePopup.dismiss();
        int progress = (int) view.getProgress();
        if (progress == view.getMax()) {
            progress--;
        }
        presenter.setSeekStatus(true);
        // The online_dav type seeks by absolute position (offset plus the bar's start time), and
        // every other type seeks by the offset alone.
        presenter.seekPlayback(presenter.getVideoType() == PlayHelper.VideoType.online_dav.ordinal() ?
                progress + view.getStartTime() : progress);
        // Clearing dragging 100 ms later keeps position updates posted in that window ignored as
        // well.
        handler.postDelayed(clearDraggingRunnable = new Runnable() {
            @Override
            public void run() {
                dragging = false;
            }
        }, 100);
    }

    @Override
    public void onStartTrackingTouch(DVRSeekBar view, float x, float y) {
        // Cancels a clear still pending from a previous drag so it cannot reset dragging in the
        // middle of this one.
        handler.removeCallbacks(clearDraggingRunnable);
        dragging = true;
        if (popupWidth == 0) {
            thumbHalfWidth = getResources().getDrawable(DrawableIds.seekThumb).getIntrinsicWidth() / 2;
            popupWidth = getResources().getDrawable(DrawableIds.timePopupBackground).getIntrinsicWidth();
        }
        view.getLocationOnScreen(seekBarLocation);
        int displayX = (int) x + seekBarLocation[0] - thumbHalfWidth;
        // Places the popup above the bar by 26 plus popupWidth pixels, for example bar top 1800
        // and width 120 give 1654.
        popupY = seekBarLocation[1] - 26 - popupWidth;
        timePopup.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, displayX + popupWidth/2, popupY);
        timePopup.initView(null);
    }

    public void setAudioState(boolean selected) {
        soundButton.setSelected(selected);
        // The icon mirrors the selected state that the click handler reads back from the
        // presenter.
        soundImage.setImageResource(selected ?
                DrawableIds.soundOn : DrawableIds.soundOff);
    }

    public void setFisheyeEnabled(boolean enable) {
        fisheyeButton.setEnabled(!enable);
        fisheyeButton.setAlpha(enable ?
                0.5f : 1.0f);
    }

    public void setPlaybackEnabled(boolean enable) {
        stopButton.setEnabled(!enable);
        stopButton.setAlpha(enable ?
                0.5f : 1.0f);
        captureButton.setEnabled(!enable);
        captureButton.setAlpha(enable ?
                0.5f : 1.0f);
    }

    public void hideFisheye() {
        fisheyeButton.setVisibility(GONE);
    }

    public void setTimeRange(final long start, final long end) {
        // Fields are written at once on the caller's thread; the view changes are posted to the
        // handler's thread.
        startTime = start;
        endTime = end;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The branch is chosen when the post runs, so it uses the presenter's video type
                // at that moment.
                if (presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
                    resetDuration(end - start);
                }else {
                    updateRange(start, end);
                }

            }
        });
    }

    public void setPresenter(FilePlayPresenter presenter) {
        this.presenter = presenter;
    }

    public void initPopup(Activity activity, PopWindowFactory factory, View anchor) {
        anchorView = anchor;
        this.activity = activity;
        popupFactory = factory;
        // The popup is built through the factory in its portrait form when the presenter's screen
        // mode is port.
        timePopup = (TimePopWindow) factory.showPopWindow(activity, PopWindowFactory.PopWindowType.playback_time,
                presenter.getScreenMode() == PlayHelper.ScreenMode.port, presenter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the sound button and the sound image share one branch.
        if (v.getId() == ViewIds.audioButton) {
            presenter.closeWindow(PlayConstants.invalidValue);
        } else if (v.getId() == ViewIds.soundButton || v.getId() == ViewIds.soundImage) {
            presenter.closeWindow(PlayConstants.invalidValue);
            // After the presenter call, the audio icon is refreshed from the presenter's audio
            // state, not toggled locally.
            setAudioState(presenter.isSelectedAudioOpen());
        } else if (v.getId() == ViewIds.fisheyeButton) {
            presenter.switchFisheyeMode(PlayConstants.invalidValue, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (v.getId() == ViewIds.playButton) {
            presenter.resumePlayback();
        } else if (v.getId() == ViewIds.slowerButton) {
            presenter.changeSpeed(false);
        } else if (v.getId() == ViewIds.fasterButton) {
            presenter.changeSpeed(true);
        } else if (v.getId() == ViewIds.stopButton) {
            presenter.stopPlayback(presenter.getSelectedIndex());
        } else if (v.getId() == ViewIds.captureButton) {
            presenter.captureByApi(PlayConstants.invalidValue);
        } else if (v.getId() == ViewIds.backButton) {
            activity.finish();
        } else if (v.getId() == ViewIds.recordButton) {
            toggleRecord(presenter.isSelectedRecording());
        }
    }

    public void resetProgress() {
        // MP4 resets the label to zero elapsed time, other types to the absolute startTime.
        seekBar.reset();
        if (presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
            currentTimeText.setText("00:00:00");
        } else {
            String startTimeText = new Time(startTime).toShortString();
            currentTimeText.setText(startTimeText);
        }
    }

    public void setFisheyeSelected(boolean selected) {
        fisheyeButton.setSelected(selected);
    }

    public void setProgress(int progress) {
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        seekBar.setClipRects(rects);
        seekBar.setProgress(progress);
    }

    public void setPlayState(int state) {
        // Only STATUS_PLAYING shows the playing icon; every other state shows the paused icon.
        if (state == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            playButton.setImageResource(DrawableIds.iconPlaying);
        } else {
            playButton.setImageResource(DrawableIds.iconPaused);
        }
    }

    public void setPlayingIcon(boolean isPlaying) {
        if (isPlaying) {
            playButton.setImageResource(DrawableIds.iconPlaying);
        } else {
            playButton.setImageResource(DrawableIds.iconPaused);
        }
    }

    public void updateLockState() {
        // The capture button is selected while the play speed is not normal (1).
        boolean isEnable = presenter.getPlaySpeed() != 1;
        captureButton.setSelected(isEnable);
    }

    /**
     * Posts to the handler so the seek bar and labels change on its thread; while dragging,
     * neither branch runs and the position is dropped.
     */
    public void updateProgressAsync(final long timestamp, long timestampMax) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal() &&!dragging) {
                    updateProgressIfNotDragging(timestamp);
                } else if(!dragging) {
                    updateProgress(timestamp);
                }
            }
        });
    }

    public void setRecordSelected(boolean isRecording){
        recordButton.setSelected(isRecording);
    }
}
