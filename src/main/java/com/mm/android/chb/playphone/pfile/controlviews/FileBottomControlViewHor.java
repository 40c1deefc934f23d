/*
 * Drives a playback control bar with a seek bar, time labels, a floating drag-time popup and a
 * center overlay of play and previous/next record buttons, and routes taps to a
 * FilePlaybackPresenter. Each call picks its mode from presenter.getVideoType(). mp4 runs the bar
 * from 0 to the clip length with elapsed time; other types span an absolute start..end range.
 * setTimeRange and postProgressUpdate post their view work to handler, and isSeeking drops posted
 * progress from drag start until 100 ms after the seek is sent. Call setPresenter before init and
 * any call that reaches the presenter, and call init before the first drag.
 */
package com.mm.android.chb.playphone.pfile.controlviews;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

import com.android.dhsdk.play.windowcomponent.utils.Time;
import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.FilePlaybackPresenter;
import com.mm.android.playmodule.views.DVRSeekBar;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playmodule.views.popwindow.TimePopWindow;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import app.geometry.LongPair;

import java.util.ArrayList;

public class FileBottomControlViewHor extends BaseView implements DVRSeekBar.SeekBarListener {

    TimePopWindow playbackTimePopup;
    View anchorView;

    Activity hostActivity;

    PopWindowFactory popWindowFactory;

    /**
     * Set through setPresenter; every method that reaches it does so without a null check.
     */
    FilePlaybackPresenter presenter;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private ImageView btnClose;
    private ImageView btnLock;
    private ImageView btnLeft;
    private ImageView ivFishEye;

    private ImageView ivPausePlay;
    private ImageView ivAudio;
    /**
     * Its selected state marks a play speed other than 1 (see updateSpeedState), and a tap asks
     * the presenter to refresh the playing view.
     */
    private ImageView ivExpand;

    private ImageView ivNextFrame;
    private DVRSeekBar seekBar;
    private ImageView ivPrevFrame;
    private ImageView ivNextFrameAlt;
    private ImageView ivPlayIcon;
    /**
     * Container of the center overlay; setPlayCenterControlVisible shows or removes it as a whole.
     */
    private View playCenterView;
    /**
     * Range start kept from setTimeRange; bar offsets and absolute labels are measured from it.
     */
    private long startTime, endTime;

    /**
     * Popup top edge and thumb sizes are worked out when a drag starts and reused while it lasts.
     * A thumbWidth of 0 means the drawables have not been measured yet.
     */
    private int popupY = 0;
    private int thumbWidth = 0;
    private int thumbOffset = 40;

    private int[] seekBarLocation = new int[2];

    public FileBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, ViewIds.fileBottomControlViewHor, this);
        bindViews();
    }

    /**
     * Registers this view as the click listener of each control. The fish-eye button is shown only
     * when the live functions contain "FishEye".
     */
    private void bindViews() {
        btnClose = findViewById(IdRes2.close);
        btnClose.setOnClickListener(this);

        seekBar = findViewById(IdRes2.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        btnLeft = findViewById(IdRes2.left);
        btnLeft.setOnClickListener(this);
        btnLock = findViewById(IdRes2.lock);
        btnLock.setOnClickListener(this);

        ivAudio = findViewById(IdRes2.audio);
        ivAudio.setOnClickListener(this);

        ivFishEye = findViewById(IdRes2.fishEye);
        ivFishEye.setOnClickListener(this);

        if (ProviderManager.getDMSSMainProvider().getLiveFunctions().contains("FishEye")) {
            ivFishEye.setVisibility(VISIBLE);
        } else {
            ivFishEye.setVisibility(GONE);
        }
        ivPausePlay = findViewById(IdRes2.pausePlay);
        ivPausePlay.setOnClickListener(this);

        ivSpeedDown = findViewById(IdRes2.speedDown);
        ivSpeedDown.setOnClickListener(this);

        ivSpeedUp = findViewById(IdRes2.speedUp);
        ivSpeedUp.setOnClickListener(this);

        ivNextFrame = findViewById(IdRes2.nextFrame);
        ivNextFrame.setOnClickListener(this);

        currentTimeView = findViewById(IdRes2.currentTime);
        totalTimeView = findViewById(IdRes2.totalTime);
        ivExpand = findViewById(IdRes2.expandHor);
        ivExpand.setOnClickListener(this);

        playCenterView = findViewById(IdRes2.playCenter);
        ivPrevFrame = findViewById(IdRes2.prevFrame);
        ivNextFrameAlt = findViewById(IdRes2.nextFrameAlt);
        ivPlayIcon = findViewById(IdRes2.playIcon);

        ivPrevFrame.setOnClickListener(this);
        ivNextFrameAlt.setOnClickListener(this);
        ivPlayIcon.setOnClickListener(this);

        // The close button is removed when the local data provider reports isReusePad.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            btnClose.setVisibility(View.GONE);
        }
    }

    /**
     * totalDuration is the range start and min its end, so the bar max is their difference.
     * Example: updateRange(5000, 35000) gives max 30000, and progress restarts at 0.
     */
    private void updateRange(long totalDuration, long min) {

        String minString = new Time(totalDuration).toShortString();
        String maxString = new Time(min).toShortString();

        seekBar.setMax(min - totalDuration);
        seekBar.setDVR(false);
        seekBar.setStartTime(totalDuration);
        seekBar.setEndTime(min);
        seekBar.setProgress(0.0F);
        currentTimeView.setText(minString);
        totalTimeView.setText(maxString);
        seekBar.invalidate();

    }


    /**
     * Non-mp4 progress: the offset from startTime drives both the clip rect and the thumb, while
     * the label shows the absolute time. With startTime 5000 and currentTime 8000 both get 3000.
     * No range-end check is made here.
     */
    private void updateProgress(long currentTime) {
        int progress = (int) (currentTime - startTime);
        ArrayList<LongPair> timeSpanList = new ArrayList<>();

        timeSpanList.add(new LongPair(0L, progress));
        seekBar.setClipRects(timeSpanList);
        seekBar.setProgress(progress);
        currentTimeView.setText(new Time(currentTime).toShortString());
    }


    /**
     * mp4 progress. The bar moves only while it is not pressed, so a held thumb stays under the
     * finger, but the offset tag and the label always update.
     */
    private void setPlaybackTime(long playbackTime) {
        int offset = (int) (playbackTime - startTime);
        ArrayList<LongPair> timeSpanList = new ArrayList<>();
        timeSpanList.add(new LongPair(0L, offset));
        if (!seekBar.isPressed()) {

            seekBar.setClipRects(timeSpanList);
            seekBar.setProgress(offset);
        }
        currentTimeView.setTag(offset);
        currentTimeView.setText(TimeUtils.change2TotalTime(playbackTime));
    }

    //mp4设置时长
    private void setTotalDuration(long duration) {
        // The bar spans 0..duration, and the labels show zero elapsed and the total length. The
        // tag resets to 0 to match the offset tag kept by setPlaybackTime.
        seekBar.setMax(duration);
        String tunnelVideoTimeStr = TimeUtils.change2TotalTime(duration);
        seekBar.setDVR(false);
        seekBar.setProgress(0.0F);
        currentTimeView.setText("00:00:00");
        totalTimeView.setText(tunnelVideoTimeStr);
        currentTimeView.setTag(0);
        seekBar.invalidate();
    }

    public void setAudioSelected(boolean isSelected) {
        ivAudio.setSelected(isSelected);
    }

    @Override
    public void onStartTrackingTouch(DVRSeekBar seekBar, float value, float positionX) {
        // Setting this makes postProgressUpdate drop updates until the delayed reset in
        // onStopTrackingTouch.
        isSeeking = true;
        // Thumb sizes are read from the drawables on the first drag only; a drawable with
        // intrinsic width 0 would make this repeat on each drag.
        if (thumbWidth == 0) {
            thumbOffset = getResources().getDrawable(DrawableRes2.seekThumb).getIntrinsicWidth() / 2;
            thumbWidth = getResources().getDrawable(DrawableRes2.seekPopupThumb).getIntrinsicWidth();
        }
        // The screen position is captured once per drag, and onProgressChanged reuses it.
        seekBar.getLocationOnScreen(seekBarLocation);
        // Example: bar at screen (0, 600), value 100, thumbOffset 15 and thumbWidth 50 give
        // xOffset 85 and popupY 524, so the popup is placed at x 110.
        int xOffset = seekBarLocation[0] + (int) value - thumbOffset;
        int yOffset = seekBarLocation[1] - 26;

        popupY = yOffset - thumbWidth;
        playbackTimePopup.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, xOffset + thumbWidth / 2, popupY);
        playbackTimePopup.initContent(null);

        // The clip rect is snapped to the touch-down progress at once, one unit short of max at
        // the very end.
        int seekToTime = (int) seekBar.getProgress();
        if (seekToTime == seekBar.getMax()) {
            seekToTime = seekToTime - 1;
        }
        ArrayList<LongPair> timeSpanList = new ArrayList<>();
        timeSpanList.add(new LongPair(0L, seekToTime));
        this.seekBar.setClipRects(timeSpanList);
    }

    @Override
    public void onProgressChanged(DVRSeekBar seekBar, float value, float positionX) {

        // This relies on seekBarLocation, thumbOffset and popupY set in onStartTrackingTouch. mp4 shows
        // elapsed time, and other types show the absolute time startTime + progress.
        int xOffset = seekBarLocation[0] + (int) value - thumbOffset;
        long moveTime = (long) seekBar.getProgress();
        String timeStampStr = "";
        int videoType = presenter.getVideoType();
        boolean isDvrVideo = videoType == PlayHelper.VideoType.mp4.ordinal();
        if (!isDvrVideo) {
            timeStampStr = new Time(startTime + moveTime).toShortString();
        } else {
            timeStampStr = TimeUtils.change2TotalTime(startTime + moveTime);
        }
        playbackTimePopup.setTime(timeStampStr, xOffset + thumbWidth / 2, popupY);

        // At max the clip rect stops one short: with max 30000 and progress 30000 it ends at
        // 29999.
        int seekToTime = (int) seekBar.getProgress();
        if (seekToTime == seekBar.getMax()) {
            seekToTime = seekToTime - 1;
        }
        ArrayList<LongPair> timeSpanList = new ArrayList<>();
        timeSpanList.add(new LongPair(0L, seekToTime));
        this.seekBar.setClipRects(timeSpanList);

    }

    @Override
    public void onStopTrackingTouch(DVRSeekBar seekBar) {
        playbackTimePopup.dismiss();
        // The seek target gets the same one-short clamp, and notifySeekStatus(true) reaches the
        // presenter before the seek.
        int seekToTime = (int) seekBar.getProgress();
        if (seekToTime == seekBar.getMax()) {
            seekToTime = seekToTime - 1;
        }
        presenter.notifySeekStatus(true);
        int videoType = presenter.getVideoType();
        // online_dav seeks take an absolute time, so the bar's start time is added: start 5000
        // plus progress 3000 sends 8000. Other types send the offset.
        if (videoType == PlayHelper.VideoType.online_dav.ordinal()) {
            presenter.seekPlayback(seekToTime + seekBar.getStartTime());
        } else {
            presenter.seekPlayback(seekToTime);
        }
        // keep progress updates suppressed briefly after the seek is sent
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSeeking = false;
            }
        }, 100);
    }


    public void onPlayModeChanged(boolean hasDvrEvent) {
    }

    /**
     * Read by the runnables posted from postProgressUpdate; true from drag start until 100 ms
     * after release.
     */
    boolean isSeeking;

    /**
     * Built with no looper argument, so posted runnables run on the looper of the thread that
     * creates this view.
     */
    Handler handler = new Handler();
    private ImageView ivSpeedDown;
    private ImageView ivSpeedUp;

    public void hideFishEye() {
        ivFishEye.setVisibility(GONE);
    }

    /**
     * The bounds are stored before the post, so offsets computed afterwards use them even if the
     * bar setup has not run yet. Example: start 0 and end 45000 on mp4 give
     * setTotalDuration(45000); other types call updateRange.
     */
    public void setTimeRange(long start, long end) {
        startTime = start;
        endTime = end;
        handler.post(new Runnable() {
            @Override
            public void run() {
                int videoType = presenter.getVideoType();
                if (videoType == PlayHelper.VideoType.mp4.ordinal()) {
                    setTotalDuration(end - start);
                } else {
                    updateRange(start, end);
                }
            }
        });
    }

    public void setPresenter(FilePlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * presenter must already be set, since the popup is built with a flag for whether its screen
     * mode is ScreenMode.port. Drags show it over anchorView.
     */
    public void init(Activity activity, PopWindowFactory popWindowFactory, View anchorView) {
        this.anchorView = anchorView;
        hostActivity = activity;
        this.popWindowFactory = popWindowFactory;
        playbackTimePopup = (TimePopWindow) popWindowFactory.createPopWindowByType(activity, PopWindowFactory.PopWindowType.playback_time, presenter.getScreenMode() == PlayHelper.ScreenMode.port, presenter);
    }

    /**
     * A failed play: the screen has already reset the progress and the play icon (through its
     * sound report), so the bar keeps that state.
     */
    public void onPlayFailed() {
    }

    public void resetProgress() {

        seekBar.reset();
        int videoType = presenter.getVideoType();
        if (videoType == PlayHelper.VideoType.mp4.ordinal()) {
            currentTimeView.setText("00:00:00");
        } else {

            String timeStampStr = new Time(
                    startTime
            ).toShortString();
            currentTimeView.setText(timeStampStr);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // left and audio both toggle audio, but only an audio tap refreshes the selection
        // afterwards.
        if (id == IdRes2.left) {
            presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
        } else if (id == IdRes2.audio) {
            presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
            setAudioSelected(presenter.isAudioOn());
        } else if (id == IdRes2.fishEye) {
            // Turns fish-eye on when the window is not in fisheye mode, and off when it is.
            presenter.switchFisheyeMode(PlayConstants.DEFAULT_INDEX, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == IdRes2.pausePlay || id == IdRes2.playIcon) {
            presenter.togglePlay();
        } else if (id == IdRes2.speedDown) {
            presenter.changeSpeedStep(false);
        } else if (id == IdRes2.speedUp) {
            presenter.changeSpeedStep(true);
        } else if (id == IdRes2.nextFrame) {
            presenter.enterFrameMode();
        } else if (id == IdRes2.expandHor) {
            presenter.refreshPlayingView();
        } else if (id == IdRes2.close) {
            // The close tap asks the presenter to leave full screen.
            presenter.exitFullScreen();
        } else if (id == IdRes2.prevFrame) {
            // The center previous and next buttons step between records, not frames; their enabled
            // state comes from setPrevEnabled and setNextEnabled.
            presenter.previousRecord();
        } else if (id == IdRes2.nextFrameAlt) {
            presenter.nextRecord();
        } else if (id == IdRes2.lock) {
            presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
        }
    }

    public void setFishEyeSelected(boolean selected) {
        ivFishEye.setSelected(selected);
    }

    /**
     * GONE removes the bar from layout as well as hiding it.
     */
    public void setControlViewVisible(boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setPlayCenterControlVisible(boolean isVisible) {
        playCenterView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Sets the thumb and the filled clip rect together from outside, leaving the time label alone.
     */
    public void setProgress(int progress) {
        ArrayList<LongPair> timeSpanList = new ArrayList<>();
        timeSpanList.add(new LongPair(0L, progress));
        seekBar.setClipRects(timeSpanList);
        seekBar.setProgress(progress);
    }

    /**
     * The bar icon and the center icon are switched together. Any status other than STATUS_PLAYING
     * shows the paused pair.
     */
    public void updatePlayState(int status) {
        if (status == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            ivPausePlay.setImageResource(DrawableRes2.playingHor);
            ivPlayIcon.setImageResource(DrawableRes2.centerPlaying);
        } else {
            ivPausePlay.setImageResource(DrawableRes2.pausedHor);
            ivPlayIcon.setImageResource(DrawableRes2.centerPaused);
        }
    }

    public void updatePlayIcon(boolean isPlay) {
        if (isPlay) {
            ivPausePlay.setImageResource(DrawableRes2.playingHor);
            ivPlayIcon.setImageResource(DrawableRes2.centerPlaying);
        } else {
            ivPausePlay.setImageResource(DrawableRes2.pausedHor);
            ivPlayIcon.setImageResource(DrawableRes2.centerPaused);
        }
    }

    /**
     * A disabled button is also drawn at half opacity so it reads as unavailable.
     */
    public void setPrevEnabled(boolean pcPlayPrevEnabled) {
        ivPrevFrame.setEnabled(pcPlayPrevEnabled);
        ivPrevFrame.setAlpha(pcPlayPrevEnabled ? 1f : 0.5f);
    }


    public void setNextEnabled(boolean pcPlayNextEnabled) {
        ivNextFrameAlt.setEnabled(pcPlayNextEnabled);
        ivNextFrameAlt.setAlpha(pcPlayNextEnabled ? 1f : 0.5f);
    }

    public void updateSpeedState() {
        // Any speed other than exactly 1, such as 0.5, 1.5 or 2, counts as changed.
        ivExpand.setSelected(presenter.getPlaySpeed() != 1);
    }

    /**
     * isSeeking is checked when the runnable runs, not when it is posted, so updates queued just
     * before a drag started are still dropped.
     */
    public void postProgressUpdate(long beginTime, long endTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int videoType = presenter.getVideoType();
                if (videoType == PlayHelper.VideoType.mp4.ordinal()) {

                    if (!isSeeking) {

                        setPlaybackTime(beginTime);
                    }
                } else {
                    if (!isSeeking) {

                        updateProgress(beginTime);
                    }

                }
            }
        });
    }

    public void setLockSelected(boolean lockSelected) {
        btnLock.setSelected(lockSelected);
    }

}
