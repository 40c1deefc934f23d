/*
 * A control bar that inflates a fixed layout of buttons and panels. Every button tap goes through
 * one onClick switch to a PlaybackPresenter, and presenter state is mirrored back onto the
 * buttons' selected flags. The presenter must be supplied through setPresenter before any tap or
 * refresh, because nearly every handler uses it without a null check. A seconds countdown is
 * driven by the caller's Handler: startCountdown shows the remaining seconds and queues message
 * 3001, tickCountdown steps the count down and requeues, and resetCountdown restores the normal
 * indicator and clears the handler. The three layout methods show, hide and resize the same
 * panels, each with a selected and an unselected form.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event3.ActionEvent;
import res.Ids;
import res.Layouts;
import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

public class PlayTopMessageControlView extends BaseView {
    /**
     * Package-private and null until setPresenter runs. onClick, refreshStreamState and the
     * private helpers all dereference it, so a tap before setPresenter throws
     * NullPointerException.
     */
    PlaybackPresenter presenter;

    private View streamSwitchView;
    private View fullscreenView;
    private View fisheyeView;
    private View soundMuteView;
    private View modeView;
    private View pauseView;
    private View captureView;
    private View extraView;
    private ImageView audioToggle;
    private ImageView volumeToggle;
    private ImageView talkToggle;
    private View normalIndicator;
    /**
     * Shown in place of normalIndicator while a countdown runs; resetCountdown and startCountdown
     * always switch the two views' visibility together and in opposite directions.
     */
    private TextView countdownText;
    /**
     * Remaining seconds. It is -1 after resetCountdown and can reach 0 or below inside
     * tickCountdown just before message 3002 is queued.
     */
    private int countdownSeconds;
    private View recordToggle;
    private View talkButtonView;
    private View recordButtonView;
    /**
     * Eight numbered panels and three right-side views whose visibility and width only the layout
     * methods set; none of them gets a click listener.
     */
    private View leftPanel;
    private View secondPanel;
    private View thirdPanel;
    private View fourthPanel;
    private View fifthPanel;
    private View sixthPanel;
    private View seventhPanel;
    private View eighthPanel;
    private View rightTimeView;
    private View rightMidView;
    private View rightBottomView;

    public PlayTopMessageControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initLayout(context);
    }

    private void initLayout(Context context) {
        // Inflating with this view as root attaches the layout as children, so bindViews must run
        // after this line for findViewById to find the ids.
        LayoutInflater.from(context).inflate(Layouts.play_top_message_control_view, this);
        bindViews();
    }

    private void bindViews() {
        audioToggle = findViewById(Ids.cc_play);
        leftPanel = findViewById(Ids.cc_left_panel);
        volumeToggle = findViewById(Ids.cc_volume);
        secondPanel = findViewById(Ids.cc_second_panel);
        pauseView = findViewById(Ids.cc_pause);
        thirdPanel = findViewById(Ids.cc_third_panel);
        captureView = findViewById(Ids.cc_capture);
        fourthPanel = findViewById(Ids.cc_fourth_panel);
        talkToggle = findViewById(Ids.cc_talk);
        fifthPanel = findViewById(Ids.cc_fifth_panel);
        recordToggle = findViewById(Ids.cc_record);
        sixthPanel = findViewById(Ids.cc_sixth_panel);
        modeView = findViewById(Ids.cc_playmode);
        seventhPanel = findViewById(Ids.cc_seventh_panel);
        fisheyeView = findViewById(Ids.cc_fisheye);
        eighthPanel = findViewById(Ids.cc_eighth_panel);
        streamSwitchView = findViewById(Ids.cc_streamswitch);
        rightTimeView = findViewById(Ids.cc_right_time);
        fullscreenView = findViewById(Ids.cc_fullscreen);
        rightMidView = findViewById(Ids.cc_right_mid);
        talkButtonView = findViewById(Ids.cc_talk_button);
        rightBottomView = findViewById(Ids.cc_right_bottom);
        recordButtonView = findViewById(Ids.cc_record_button);
        normalIndicator = findViewById(Ids.cc_normal_indicator);
        countdownText = findViewById(Ids.cc_countdown_text);
        extraView = findViewById(Ids.cc_extra);
        soundMuteView = findViewById(Ids.cc_sound_mute);

        // All thirteen clickable views share this view as their listener, so onClick has to tell
        // them apart by view id.
        audioToggle.setOnClickListener(this);
        volumeToggle.setOnClickListener(this);
        pauseView.setOnClickListener(this);
        captureView.setOnClickListener(this);
        talkToggle.setOnClickListener(this);
        recordToggle.setOnClickListener(this);
        modeView.setOnClickListener(this);
        fisheyeView.setOnClickListener(this);
        streamSwitchView.setOnClickListener(this);
        fullscreenView.setOnClickListener(this);
        talkButtonView.setOnClickListener(this);
        recordButtonView.setOnClickListener(this);
        soundMuteView.setOnClickListener(this);
    }

    /**
     * Ends any countdown by setting the counter to -1, emptying and hiding the text and showing
     * the normal indicator again. removeCallbacksAndMessages(null) drops every pending message and
     * callback on that handler, not only 3001 and 3002, so other work queued on a shared handler
     * is lost as well.
     */
    public void resetCountdown(Handler handler) {
        this.countdownSeconds = -1;
        countdownText.setText("");
        countdownText.setVisibility(GONE);
        this.normalIndicator.setVisibility(VISIBLE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts or restarts the display at secs seconds. For secs = 5 the text reads "5S", the
     * indicator hides and one 3001 message is queued for one second later; removeMessages runs
     * first so that a repeat call cannot leave two 3001 messages pending. A zero or negative secs
     * goes to resetCountdown instead.
     */
    public void startCountdown(int secs, Handler handler) {
        this.countdownSeconds = secs;
        if (this.countdownSeconds > 0) {
            this.countdownText.setVisibility(VISIBLE);
            this.countdownText.setText(this.countdownSeconds + "S");
            this.normalIndicator.setVisibility(GONE);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        } else {
            resetCountdown(handler);
        }
    }

    /**
     * Steps the counter down by one. Starting from 2, the counter becomes 1, startCountdown(1)
     * shows "1S" and queues 3001, and then the lines below remove that message and queue it again,
     * leaving a single one pending. Starting from 1, the counter becomes 0, startCountdown is
     * skipped so the text still reads "1S", and 3002 is queued for one second later.
     */
    public void tickCountdown(Handler handler) {
        this.countdownSeconds = countdownSeconds - 1;
        // 3001 keeps the countdown running, 3002 is sent once it has run out
        int messageWhat;
        if (this.countdownSeconds <= 0) {
            messageWhat = 3002;
        } else {
            this.startCountdown(this.countdownSeconds, handler);
            messageWhat = 3001;
        }
        // removeMessages clears every pending message with this what value, so at most one message
        // of this kind is left waiting.
        handler.removeMessages(messageWhat);
        handler.sendEmptyMessageDelayed(messageWhat, 1000);
    }

    public void setTalkSelected(boolean talkSelected) {
        talkToggle.setSelected(talkSelected);
    }

    public void setSoundSelected(boolean selected) {
        audioToggle.setSelected(selected);
    }

    /**
     * Only soundMuteView's selected flag changes here. onClick later reads that flag to choose the
     * argument it passes to setPtzState.
     */
    public void setMuteSelected(String channelCode, boolean selected) {
        soundMuteView.setSelected(selected);
    }

    public void setFisheyeSelected(boolean fisheyeSelected) {
        fisheyeView.setSelected(fisheyeSelected);
    }

    public void setVolumeSelected(boolean volumeSelected) {
        volumeToggle.setSelected(volumeSelected);
    }

    /**
     * The button is selected only when the presenter's dispatch mode equals
     * StreamTypeDispatcher.streamTypeSub; any other mode, main included, clears the flag.
     */
    public void refreshStreamState() {
        boolean streamSwitchSelected = presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub;
        setStreamSwitchSelected(streamSwitchSelected);
    }

    public void setModeSelected(boolean modeSelected) {
        if (modeView != null) {
            modeView.setSelected(modeSelected);
        }
    }

    public void setStreamSwitchSelected(boolean streamSwitchSelected) {
        streamSwitchView.setSelected(streamSwitchSelected);
    }

    /**
     * A playback view type toggles play/pause with a frame, and any other view type toggles
     * play/stop. In both cases a selected audioToggle is then deselected, so this method always
     * leaves that button unselected.
     */
    private void toggleLiveOrPlayback(boolean selected) {
        if (presenter.getViewType() == AppConstant.ViewType.playback) {
            presenter.togglePlayPauseWithFrame();
        } else {
            presenter.togglePlayOrStop();
        }
        if (audioToggle.isSelected()) {
            setSoundSelected(false);
        }
    }

    /**
     * The toggle must run before isAudioOn is read, so that volumeToggle shows the audio state
     * after the switch and not before it.
     */
    private void refreshSoundState(boolean selected) {
        presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
        setVolumeSelected(presenter.isAudioOn());
    }

    /**
     * Does nothing unless the presenter reports that it is playing. Otherwise the stream type
     * flips: main goes to sub, and any other mode, sub included, goes to main.
     */
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_switchStream)
    private void switchStream() {
        if (!presenter.isPlaying()) {
            return;
        }
        int streamType;
        if (presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeMain) {
            streamType = StreamTypeDispatcher.streamTypeSub;
        } else {
            streamType = StreamTypeDispatcher.streamTypeMain;
        }
        // The stream button's selected flag is not touched here; refreshStreamState reads the
        // dispatch mode in order to set it.
        presenter.setDisplayMode(streamType);
    }

    private void setAudioState(boolean selected) {
        presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
    }

    /**
     * Passes 0 and the requested state straight to presenter.startIntercom. onClick supplies the
     * inverse of soundMuteView's current selected flag.
     */
    private void setPtzState(boolean selected) {
        presenter.startIntercom(0, selected);
    }

    private void toggleRecord() {
        presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
    }

    /**
     * Passes 1 and the flag to presenter.startAudioTalkGuarded. From onClick the flag is true when
     * the normal indicator is visible, which is whenever no countdown is on screen.
     */
    private void setRecordState(boolean selected) {
        presenter.startAudioTalkGuarded(1, selected);
    }

    private void onPauseClick() {
        presenter.togglePtzMode();
    }

    /**
     * The cc_play check is a separate if rather than part of the chain. Because its id differs
     * from every id tested below, each tap still runs only one branch. cc_play also posts
     * CONTROL_OPERATE_ACTION after its presenter call.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Ids.cc_play) {
            toggleLiveOrPlayback(audioToggle.isSelected());
            PlayHelper.postEvent(ActionEvent.CONTROL_OPERATE_ACTION);
        }
        if (id == Ids.cc_volume) {
            refreshSoundState(presenter.isAudioOn());
        } else if (id == Ids.cc_pause) {
            this.onPauseClick();
        } else if (id == Ids.cc_capture) {
            presenter.resumePlayback();
        } else if (id == Ids.cc_talk) {
            presenter.startChannelTalk();
        } else if (id == Ids.cc_record) {
            toggleRecord();
        } else if (id == Ids.cc_playmode) {
            // Toggles audio through setAudioState, and unlike the cc_volume branch it updates no
            // button's selected flag.
            setAudioState(presenter.isAudioOn());
        } else if (id == Ids.cc_fisheye) {
            PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
            // The restore-default-view event is posted first. Fisheye is then switched on when the
            // window mode is anything other than fisheye, and off when the mode is already
            // fisheye.
            presenter.switchFisheyeMode(PlayConstants.DEFAULT_INDEX, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == Ids.cc_streamswitch) {
            switchStream();
        } else if (id == Ids.cc_fullscreen) {
            // When the button is unselected, playback is requested and the method returns. When it
            // is selected, only the restore-default-view event is posted.
            if (!view.isSelected()) {
                presenter.requestPlayback();
                return;
            } else {
                PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
            }
        } else if (id == Ids.cc_talk_button) {
            // Follows the same pattern as cc_fullscreen, but calls requestSnapshot when the button
            // is not selected.
            if (!view.isSelected()) {
                presenter.requestSnapshot();
                return;
            } else {
                PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
            }
        } else if (id == Ids.cc_record_button) {
            setRecordState(normalIndicator.getVisibility() == VISIBLE);
        } else if (id == Ids.cc_sound_mute) {
            setPtzState(!(soundMuteView.isSelected()));
        }
    }

    /**
     * In both forms the left, second, sixth and seventh panels are shown, while the third panel,
     * right-mid, right-bottom, record button and extra view are hidden. The selected form shows
     * the eighth panel and hides the fourth, the fifth and the right time view; the unselected
     * form does the reverse.
     */
    public void layoutDoorPlayback(boolean selected, int windowWidth) {
        LogUtil.d("PlayTopMessage", "changeToDoorPlayBackMode windowWidth:" + windowWidth);
        leftPanel.setVisibility(VISIBLE);
        secondPanel.setVisibility(VISIBLE);
        if (selected) {
            fourthPanel.setVisibility(GONE);
        } else {
            fourthPanel.setVisibility(VISIBLE);
        }
        sixthPanel.setVisibility(VISIBLE);
        seventhPanel.setVisibility(VISIBLE);
        thirdPanel.setVisibility(GONE);
        if (selected) {
            fifthPanel.setVisibility(GONE);
            eighthPanel.setVisibility(VISIBLE);
            rightTimeView.setVisibility(GONE);
        } else {
            fifthPanel.setVisibility(VISIBLE);
            rightTimeView.setVisibility(VISIBLE);
            eighthPanel.setVisibility(GONE);
        }
        rightMidView.setVisibility(GONE);
        rightBottomView.setVisibility(GONE);
        recordButtonView.setVisibility(GONE);
        extraView.setVisibility(GONE);
        // Each of the five panels shown in this form is windowWidth / 5 wide, so 1080 gives 216 px
        // each and 1080 in total. Integer division drops the remainder, so 1083 also gives 216
        // each and leaves 3 px unassigned.
        if (selected) {
            // Each view's own LayoutParams is changed and then set back, because setLayoutParams
            // is the call that requests a new layout pass.
            ViewGroup.LayoutParams leftLayoutParams = leftPanel.getLayoutParams();
            leftLayoutParams.width = windowWidth / 5;
            leftPanel.setLayoutParams(leftLayoutParams);
            ViewGroup.LayoutParams secondLayoutParams = secondPanel.getLayoutParams();
            secondLayoutParams.width = windowWidth / 5;
            secondPanel.setLayoutParams(secondLayoutParams);
            ViewGroup.LayoutParams sixthLayoutParams = sixthPanel.getLayoutParams();
            sixthLayoutParams.width = windowWidth / 5;
            sixthPanel.setLayoutParams(sixthLayoutParams);
            ViewGroup.LayoutParams seventhLayoutParams = seventhPanel.getLayoutParams();
            seventhLayoutParams.width = windowWidth / 5;
            seventhPanel.setLayoutParams(seventhLayoutParams);
            ViewGroup.LayoutParams eighthLayoutParams = eighthPanel.getLayoutParams();
            eighthLayoutParams.width = windowWidth / 5;
            eighthPanel.setLayoutParams(eighthLayoutParams);
        } else {
            ViewGroup.LayoutParams leftLayoutParams = leftPanel.getLayoutParams();
            leftLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            leftPanel.setLayoutParams(leftLayoutParams);
            ViewGroup.LayoutParams secondLayoutParams = secondPanel.getLayoutParams();
            secondLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            secondPanel.setLayoutParams(secondLayoutParams);
            ViewGroup.LayoutParams fourthLayoutParams = fourthPanel.getLayoutParams();
            fourthLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            fourthPanel.setLayoutParams(fourthLayoutParams);
            ViewGroup.LayoutParams sixthLayoutParams = sixthPanel.getLayoutParams();
            sixthLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            sixthPanel.setLayoutParams(sixthLayoutParams);
            ViewGroup.LayoutParams fifthLayoutParams = fifthPanel.getLayoutParams();
            fifthLayoutParams.width = windowWidth / 5;
            fifthPanel.setLayoutParams(fifthLayoutParams);
            ViewGroup.LayoutParams seventhLayoutParams = seventhPanel.getLayoutParams();
            seventhLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            seventhPanel.setLayoutParams(seventhLayoutParams);
            ViewGroup.LayoutParams rightLayoutParams = rightTimeView.getLayoutParams();
            rightLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            rightTimeView.setLayoutParams(rightLayoutParams);
            rightTimeView.setVisibility(VISIBLE);
        }
    }

    public void setPresenter(PlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * In the selected form the left, second, sixth, seventh and eighth panels get windowWidth / 5
     * each. Their visibility is not set, so they keep whatever state an earlier layout call left
     * them in. Third, fourth, fifth and the three right views are hidden. In the unselected form
     * every panel and right view except the fourth is shown at the fixed 72 dp width, and the
     * fourth is hidden.
     */
    public void layoutCctvPlayback(boolean selected, int windowWidth) {
        // Computed for both forms but used only by the selected one; the log line also reports it.
        int itemWidth = windowWidth / 5;
        LogUtil.d("PlayTopMessage", "changeToCctvPlaybackMode windowWidth:" + windowWidth + "--" + itemWidth);
        if (selected) {
            ViewGroup.LayoutParams leftLayoutParams = leftPanel.getLayoutParams();
            leftLayoutParams.width = itemWidth;
            leftPanel.setLayoutParams(leftLayoutParams);
            ViewGroup.LayoutParams secondLayoutParams = secondPanel.getLayoutParams();
            secondLayoutParams.width = itemWidth;
            secondPanel.setLayoutParams(secondLayoutParams);
            ViewGroup.LayoutParams sixthLayoutParams = sixthPanel.getLayoutParams();
            sixthLayoutParams.width = itemWidth;
            sixthPanel.setLayoutParams(sixthLayoutParams);
            ViewGroup.LayoutParams seventhLayoutParams = seventhPanel.getLayoutParams();
            seventhLayoutParams.width = itemWidth;
            seventhPanel.setLayoutParams(seventhLayoutParams);
            ViewGroup.LayoutParams eighthLayoutParams = eighthPanel.getLayoutParams();
            eighthLayoutParams.width = itemWidth;
            eighthPanel.setLayoutParams(eighthLayoutParams);
            thirdPanel.setVisibility(GONE);
            fourthPanel.setVisibility(GONE);
            fifthPanel.setVisibility(GONE);
            rightTimeView.setVisibility(GONE);
            rightMidView.setVisibility(GONE);
            rightBottomView.setVisibility(GONE);
        } else {
            ViewGroup.LayoutParams leftLayoutParams = leftPanel.getLayoutParams();
            leftLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            leftPanel.setLayoutParams(leftLayoutParams);
            leftPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams secondLayoutParams = secondPanel.getLayoutParams();
            secondLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            secondPanel.setLayoutParams(secondLayoutParams);
            secondPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams thirdLayoutParams = thirdPanel.getLayoutParams();
            thirdLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            thirdPanel.setLayoutParams(thirdLayoutParams);
            thirdPanel.setVisibility(VISIBLE);
            fourthPanel.setVisibility(GONE);
            ViewGroup.LayoutParams fifthLayoutParams = fifthPanel.getLayoutParams();
            fifthLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            fifthPanel.setLayoutParams(fifthLayoutParams);
            fifthPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams sixthLayoutParams = sixthPanel.getLayoutParams();
            sixthLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            sixthPanel.setLayoutParams(sixthLayoutParams);
            sixthPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams seventhLayoutParams = seventhPanel.getLayoutParams();
            seventhLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            seventhPanel.setLayoutParams(seventhLayoutParams);
            seventhPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams eighthLayoutParams = eighthPanel.getLayoutParams();
            eighthLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            eighthPanel.setLayoutParams(eighthLayoutParams);
            eighthPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams rightLayoutParams = rightTimeView.getLayoutParams();
            rightLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            rightTimeView.setLayoutParams(rightLayoutParams);
            rightTimeView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams rightMidLayoutParams = rightMidView.getLayoutParams();
            rightMidLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            rightMidView.setLayoutParams(rightMidLayoutParams);
            rightMidView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams rightBottomLayoutParams = rightBottomView.getLayoutParams();
            rightBottomLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            rightBottomView.setLayoutParams(rightBottomLayoutParams);
            rightBottomView.setVisibility(VISIBLE);
        }
        // Both forms end with the record button and the extra view hidden.
        recordButtonView.setVisibility(GONE);
        extraView.setVisibility(GONE);
    }

    /**
     * Unlike the cctv variant, the selected form here also sets visibility: the five panels at
     * windowWidth / 5 are shown, and everything else, including the record button and extra view,
     * is hidden. The unselected form shows the left, second, fifth, sixth and seventh panels, the
     * right time view, the record button and the extra view at 72 dp. It hides the third, fourth
     * and eighth panels, right-mid and right-bottom.
     */
    public void layoutL26C26Playback(boolean selected, int windowWidth) {
        int itemWidth = windowWidth / 5;
        LogUtil.d("PlayTopMessage", "changeToL26C26PlaybackMode windowWidth:" + windowWidth + "--" + itemWidth);
        if (selected) {
            ViewGroup.LayoutParams leftLayoutParams = leftPanel.getLayoutParams();
            leftLayoutParams.width = itemWidth;
            leftPanel.setLayoutParams(leftLayoutParams);
            leftPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams secondLayoutParams = secondPanel.getLayoutParams();
            secondLayoutParams.width = itemWidth;
            secondPanel.setLayoutParams(secondLayoutParams);
            secondPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams sixthLayoutParams = sixthPanel.getLayoutParams();
            sixthLayoutParams.width = itemWidth;
            sixthPanel.setLayoutParams(sixthLayoutParams);
            sixthPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams seventhLayoutParams = seventhPanel.getLayoutParams();
            seventhLayoutParams.width = itemWidth;
            seventhPanel.setLayoutParams(seventhLayoutParams);
            seventhPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams eighthLayoutParams = eighthPanel.getLayoutParams();
            eighthLayoutParams.width = itemWidth;
            eighthPanel.setLayoutParams(eighthLayoutParams);
            eighthPanel.setVisibility(VISIBLE);
            thirdPanel.setVisibility(GONE);
            fourthPanel.setVisibility(GONE);
            fifthPanel.setVisibility(GONE);
            rightTimeView.setVisibility(GONE);
            rightMidView.setVisibility(GONE);
            rightBottomView.setVisibility(GONE);
            recordButtonView.setVisibility(GONE);
            extraView.setVisibility(GONE);
        } else {
            ViewGroup.LayoutParams leftLayoutParams = leftPanel.getLayoutParams();
            leftLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            leftPanel.setLayoutParams(leftLayoutParams);
            leftPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams secondLayoutParams = secondPanel.getLayoutParams();
            secondLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            secondPanel.setLayoutParams(secondLayoutParams);
            secondPanel.setVisibility(VISIBLE);
            thirdPanel.setVisibility(GONE);
            fourthPanel.setVisibility(GONE);
            ViewGroup.LayoutParams fifthLayoutParams = fifthPanel.getLayoutParams();
            fifthLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            fifthPanel.setLayoutParams(fifthLayoutParams);
            fifthPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams sixthLayoutParams = sixthPanel.getLayoutParams();
            sixthLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            sixthPanel.setLayoutParams(sixthLayoutParams);
            sixthPanel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams seventhLayoutParams = seventhPanel.getLayoutParams();
            seventhLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            seventhPanel.setLayoutParams(seventhLayoutParams);
            seventhPanel.setVisibility(VISIBLE);
            eighthPanel.setVisibility(GONE);
            ViewGroup.LayoutParams rightLayoutParams = rightTimeView.getLayoutParams();
            rightLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            rightTimeView.setLayoutParams(rightLayoutParams);
            rightTimeView.setVisibility(VISIBLE);
            rightMidView.setVisibility(GONE);
            rightBottomView.setVisibility(GONE);
            // This is the only layout method that makes recordButtonView and extraView visible.
            ViewGroup.LayoutParams recordLayoutParams = recordButtonView.getLayoutParams();
            recordLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            recordButtonView.setLayoutParams(recordLayoutParams);
            recordButtonView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams extraLayoutParams = extraView.getLayoutParams();
            extraLayoutParams.width = UIUtils.dp2px(getContext(), 72);
            extraView.setLayoutParams(extraLayoutParams);
            extraView.setVisibility(VISIBLE);
        }
    }
}
