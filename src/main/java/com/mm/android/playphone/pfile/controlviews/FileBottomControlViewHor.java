/*
 * Landscape version of the file-playback bottom bar: it inflates a landscape layout and routes
 * button clicks, seek-bar drags and playback updates between its views and the FilePlayPresenter
 * held in nCommandDefine. Like the portrait bar, it keeps startTime as the base that turns
 * timestamps into seek-bar offsets, and a dragging flag, set at touch start and cleared 100 ms
 * after release, during which posted position updates are dropped. It also manages a centre play
 * control, previous/next frame buttons and a centre play icon that tracks the play state next to
 * the main play button. setPresenter must be called before initPopup and before any click, seek or
 * time update, and initPopup must run before the first seek touch. Its back button switches the
 * activity to portrait orientation, and it is hidden when the local data provider reports
 * isReusePad.
 */
package com.mm.android.playphone.pfile.controlviews;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.mm.android.care.ProviderManager;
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

public class FileBottomControlViewHor extends BaseView implements DVRSeekBar.SeekBarListener {

    /**
     * Set only by setPresenter; every click, seek, range setup and progress update dereferences
     * it.
     */
    FilePlayPresenter nCommandDefine;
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
    private ImageView soundImage;
    /**
     * Container for the centre controls, shown or hidden as a unit by setPlayCenterControlVisible.
     */
    private View playCenterView;
    private ImageView prevFrameButton;
    private ImageView nextFrameButton;
    private ImageView playIconButton;

    TimePopWindow timePopup;
    View anchorView;
    Activity activity;
    PopWindowFactory popupFactory;
    /**
     * Base for offsets, for example timestamp 45000 with startTime 5000 gives seek-bar progress
     * 40000.
     */
    private long startTime;
    private long endTime;
    /**
     * Worked out at touch start and reused while the drag lasts, so the popup keeps a fixed
     * height.
     */
    private int popupY = 0;
    /**
     * Zero means the drawables are not measured yet; the first touch caches the popup width and
     * half the thumb width.
     */
    private int popupWidth = 0;
    private int thumbHalfWidth = 40;
    /**
     * The seek bar's screen coordinates, filled at each touch start.
     */
    private int[] seekBarLocation = new int[2];
    boolean dragging = false;
    /**
     * Bound to the constructing thread's looper; posted range and progress work runs there.
     */
    Handler handler = new Handler();
    private Runnable clearDraggingRunnable;

    public FileBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Non-MP4 range: the bar spans end - start with absolute ends stored on it, for example 2000
     * to 32000 gives max 30000, and both labels show absolute times.
     */
    private void updateRange(final long start, final long end) {
        final String startText = new Time(start).toShortString();
        final String endText = new Time(end).toShortString();
        seekBar.setMax(end - start);
        seekBar.setDVR(false);
        seekBar.setStartTime(start);
        seekBar.setEndTime(end);
        seekBar.setProgress(0.0f);
        currentTimeText.setText(startText);
        totalTimeText.setText(endText);
        seekBar.invalidate();
    }

    private void initView(Context context) {
        // The landscape layout is inflated into this view before bindViews looks up its children.
        LayoutInflater.from(context).inflate(LayoutIds.fileBottomControlHor, this);
        bindViews();
    }

    private void bindViews() {
        backButton = findViewById(ViewIds.landscapeBackButton);
        backButton.setOnClickListener(this);
        seekBar = findViewById(ViewIds.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        audioButton = findViewById(ViewIds.audioButton);
        audioButton.setOnClickListener(this);
        recordButton = findViewById(ViewIds.recordButton);
        recordButton.setOnClickListener(this);
        soundButton = findViewById(ViewIds.soundButton);
        soundButton.setOnClickListener(this);
        // soundImage holds the view with the fisheye id, so setFisheyeEnabled, setFisheyeSelected
        // and hideFisheye act on it, and its clicks reach the fisheye branch of onClick; it starts
        // hidden.
        soundImage = findViewById(ViewIds.fisheyeButton);
        soundImage.setOnClickListener(this);
        soundImage.setVisibility(View.GONE);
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
        captureButton = findViewById(ViewIds.landscapeCaptureButton);
        captureButton.setOnClickListener(this);
        playCenterView = findViewById(ViewIds.playCenterLayout);
        prevFrameButton = findViewById(ViewIds.prevFrameButton);
        nextFrameButton = findViewById(ViewIds.nextFrameButton);
        playIconButton = findViewById(ViewIds.playIconButton);
        prevFrameButton.setOnClickListener(this);
        nextFrameButton.setOnClickListener(this);
        playIconButton.setOnClickListener(this);
        // On reuse-pad setups the back button is hidden, so no landscape back action is offered
        // from this bar.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Non-MP4 update: the clip rect from 0 to the int offset marks played time, and the label
     * shows the absolute timestamp.
     */
    private void updateProgress(long timestamp) {
        int progress = (int) (timestamp - startTime);
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        seekBar.setClipRects(rects);
        seekBar.setProgress(progress);
        currentTimeText.setText(new Time(timestamp).toShortString());
    }

    /**
     * MP4 update: a pressed seek bar is not moved, so a drag is not overwritten, while the label
     * and its tag still follow playback.
     */
    private void updateProgressIfNotDragging(long timestamp) {
        int progress = (int) (timestamp - startTime);
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        if (!seekBar.isPressed()) {
            seekBar.setClipRects(rects);
            seekBar.setProgress(progress);
        }
        currentTimeText.setTag(progress);
        String fileTime = TimeUtils.change2TotalTime(timestamp);
        currentTimeText.setText(fileTime);
    }

    /**
     * MP4 range: the bar runs 0 to duration, the current label and its tag restart at zero, and
     * the total label shows the duration.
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

    public void setAudioState(boolean selected) {
        // Only the button's selected state changes here; no icon is swapped in this layout.
        soundButton.setSelected(selected);
    }

    @Override
    public void onProgressChanged(DVRSeekBar view, float x, float y) {
        // Maps touch x to a screen x left of the thumb centre, for example x 300, bar left 60 and
        // half thumb 40 give 320, and the popup sits popupWidth / 2 to its right.
        int displayX = (int) x + seekBarLocation[0] - thumbHalfWidth;
        long point = (long) view.getProgress();
        // MP4 labels show elapsed time, other types the absolute time at startTime plus the
        // offset.
        String timeStr = nCommandDefine.getVideoType() == PlayHelper.VideoType.mp4.ordinal() ? TimeUtils.change2TotalTime(startTime + point) : new Time(startTime + point).toShortString();
        timePopup.showTime(timeStr, displayX + popupWidth / 2, popupY);
        int progress = (int) view.getProgress();
        // At the end of the bar the value is pulled back by one, for example max 30000 becomes
        // 29999, so it stays below max.
        if (progress == view.getMax()) {
            progress--;
        }
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        seekBar.setClipRects(rects);
    }

    @Override
    public void onStopTrackingTouch(DVRSeekBar view) {
        timePopup.dismiss();
        int progress = (int) view.getProgress();
        if (progress == view.getMax()) {
            progress--;
        }
        nCommandDefine.setSeekStatus(true);
        // online_dav seeks by the absolute position (offset plus the bar's start time), and other
        // types by the offset alone.
        nCommandDefine.seekPlayback(nCommandDefine.getVideoType() == PlayHelper.VideoType.online_dav.ordinal() ?
                progress + view.getStartTime() : progress);
        // dragging stays true 100 ms past release, so position updates posted in that window are
        // also dropped.
        handler.postDelayed(clearDraggingRunnable = new Runnable() {
            @Override
            public void run() {
                dragging = false;
            }
        }, 100);
    }

    @Override
    public void onStartTrackingTouch(DVRSeekBar view, float x, float y) {
        // Cancels a pending clear from an earlier drag so that it cannot end this drag's
        // suppression early.
        handler.removeCallbacks(clearDraggingRunnable);
        dragging = true;
        if (popupWidth == 0) {
            thumbHalfWidth = getResources().getDrawable(DrawableIds.seekThumb).getIntrinsicWidth() / 2;
            popupWidth = getResources().getDrawable(DrawableIds.timePopupBackground).getIntrinsicWidth();
        }
        view.getLocationOnScreen(seekBarLocation);
        int displayX = (int) x + seekBarLocation[0] - thumbHalfWidth;
        // The popup sits 26 plus popupWidth pixels above the bar top, for example 900 - 26 - 120 =
        // 754.
        popupY = seekBarLocation[1] - 26 - popupWidth;
        timePopup.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, displayX + popupWidth/2, popupY);
        timePopup.initView(null);
        // Unlike the portrait bar, the played-region clip is also updated at touch start, using
        // the same end clamp.
        int progress = (int) view.getProgress();
        if (progress == view.getMax()) {
            progress--;
        }
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        seekBar.setClipRects(rects);
    }

    public void setFisheyeEnabled(boolean enable) {
        soundImage.setEnabled(!enable);
        soundImage.setAlpha(enable ?
                0.5f : 1.0f);
    }

    public void hideFisheye() {
        soundImage.setVisibility(GONE);
    }

    public void setTimeRange(final long start, final long end) {
        // Fields are written at once on the caller's thread; the view changes are posted to the
        // handler's thread.
        startTime = start;
        endTime = end;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The video type is read when the posted task runs, not when setTimeRange is
                // called.
                if (nCommandDefine.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
                    resetDuration(end - start);
                } else {
                    updateRange(start, end);
                }
            }
        });

    }

    public void setPresenter(FilePlayPresenter presenter) {
        nCommandDefine = presenter;
    }

    public void initPopup(Activity activity, PopWindowFactory factory, View anchor) {
        anchorView = anchor;
        this.activity = activity;
        popupFactory = factory;
        // Builds the time popup through the factory, asking for the portrait form only when the
        // presenter's screen mode is port.
        timePopup = (TimePopWindow) factory.showPopWindow(activity, PopWindowFactory.PopWindowType.playback_time,
                nCommandDefine.getScreenMode() == PlayHelper.ScreenMode.port, nCommandDefine);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the landscape back and capture buttons have their own ids.
        if (v.getId() == ViewIds.audioButton) {
            nCommandDefine.closeWindow(PlayConstants.invalidValue);

        } else if (v.getId() == ViewIds.soundButton) {
            nCommandDefine.closeWindow(PlayConstants.invalidValue);
            // The icon state is read back from the presenter after the call rather than toggled
            // here.
            setAudioState(nCommandDefine.isSelectedAudioOpen());
        } else if (v.getId() == ViewIds.fisheyeButton) {
            nCommandDefine.switchFisheyeMode(PlayConstants.invalidValue, nCommandDefine.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (v.getId() == ViewIds.playButton) {
            nCommandDefine.resumePlayback();
        } else if (v.getId() == ViewIds.slowerButton) {
            nCommandDefine.changeSpeed(false);
        } else if (v.getId() == ViewIds.fasterButton) {
            nCommandDefine.changeSpeed(true);
        } else if (v.getId() == ViewIds.stopButton) {
            nCommandDefine.stopPlayback(nCommandDefine.getSelectedIndex());
        } else if (v.getId() == ViewIds.landscapeCaptureButton) {
            nCommandDefine.captureByApi(PlayConstants.invalidValue);
        } else if (v.getId() == ViewIds.landscapeBackButton) {
            // Back returns to portrait orientation instead of closing the activity.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (v.getId() == ViewIds.prevFrameButton) {
            nCommandDefine.playPrevious();
        } else if (v.getId() == ViewIds.nextFrameButton) {
            nCommandDefine.playNext();
        } else if (v.getId() == ViewIds.playIconButton) {
            // The centre play icon does the same as the main play button.
            nCommandDefine.resumePlayback();
        } else if (v.getId() == ViewIds.recordButton) {
            nCommandDefine.selectNextWindow(PlayConstants.invalidValue);
        }
    }

    public void resetProgress() {
        // After clearing the bar, MP4 shows zero elapsed time and other types show the absolute
        // startTime.
        seekBar.reset();
        if (nCommandDefine.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
            currentTimeText.setText("00:00:00");
        } else {
            String startTimeText = new Time(startTime).toShortString();
            currentTimeText.setText(startTimeText);
        }
    }

    public void setFisheyeSelected(boolean selected) {
        soundImage.setSelected(selected);
    }

    public void setControlViewVisible(boolean isVisible) {
        // Hiding uses GONE, so the bar also gives up its layout space.
        this.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setPlayCenterControlVisible(boolean isVisible) {
        // Hides or shows the whole centre group, including the frame-step buttons and centre play
        // icon.
        playCenterView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int progress) {
        ArrayList<LongPair> rects = new ArrayList<>();
        rects.add(new LongPair(0L, progress));
        seekBar.setClipRects(rects);
        seekBar.setProgress(progress);
    }

    public void setPlayState(int state) {
        // Both play icons switch together; any state other than STATUS_PLAYING shows the paused
        // pair.
        if (state == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            playButton.setImageResource(DrawableIds.landscapeIconPlaying);
            playIconButton.setImageResource(DrawableIds.centerIconPlaying);
        } else {
            playButton.setImageResource(DrawableIds.landscapeIconPaused);
            playIconButton.setImageResource(DrawableIds.centerIconPaused);
        }
    }

    public void setPlayingIcon(boolean isPlaying) {
        if (isPlaying) {
            playButton.setImageResource(DrawableIds.landscapeIconPlaying);
            playIconButton.setImageResource(DrawableIds.centerIconPlaying);
        } else {
            playButton.setImageResource(DrawableIds.landscapeIconPaused);
            playIconButton.setImageResource(DrawableIds.centerIconPaused);
        }
    }

    public void setPrevFrameEnabled(boolean isEnable) {
        // Enabled buttons are fully opaque, disabled ones drawn at half opacity.
        prevFrameButton.setEnabled(isEnable);
        prevFrameButton.setAlpha(isEnable ? 1.0f : 0.5f);
    }

    public void setNextFrameEnabled(boolean isEnable) {
        nextFrameButton.setEnabled(isEnable);
        nextFrameButton.setAlpha(isEnable ? 1.0f : 0.5f);
    }

    public void updateLockState() {
        // The capture button is selected while the play speed is not normal (1).
        boolean isEnable = nCommandDefine.getPlaySpeed() != 1;
        captureButton.setSelected(isEnable);
    }

    public void updateProgressAsync(final long timestamp, long timestampMax) {
        // Positions are applied on the handler's thread; while dragging, neither branch runs and
        // the update is dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (nCommandDefine.getVideoType() == PlayHelper.VideoType.mp4.ordinal() && !dragging) {
                    updateProgressIfNotDragging(timestamp);
                } else if (!dragging) {
                    updateProgress(timestamp);
                }
            }
        });
    }


    public void setRecordSelected(boolean isRecording) {
        // Shows the recording state, which is supplied by the caller.
        recordButton.setSelected(isRecording);
    }
}
