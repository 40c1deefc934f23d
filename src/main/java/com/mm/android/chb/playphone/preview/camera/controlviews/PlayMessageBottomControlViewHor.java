/*
 * Landscape bottom control bar for the playing camera. It inflates its layout, shows or hides
 * optional buttons based on the live-function string and the reuse-pad flag, and forwards clicks
 * to a PlaybackPresenter. That presenter must be set through setPresenter before any click
 * arrives, because onClick uses it without a null check. setMode switches between a normal button
 * panel and a PTZ panel with a rudder, and the mode also decides whether taps may show or hide the
 * bar. A countdown is driven through a Handler supplied by the caller: startCountdown and
 * tickCountdown queue messages 3001 and 3002 a second apart, and resetCountdown clears that
 * handler. Several changeTo methods set button visibility by device kind and orientation.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseAutoHideView;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter;
import com.mm.android.chb.playmodule.views.rudder.Rudder;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.event3.ActionEvent;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

public class PlayMessageBottomControlViewHor extends BaseAutoHideView {

    public enum Mode {
        ptz, rainbrush, pir, normal;
    }

    /**
     * Current layout mode, starting as normal. setMode writes it, and toggleVisibility reads it to
     * block show/hide toggling in pir and rainbrush.
     */
    private PlayBottomControlViewHor.Mode mode = PlayBottomControlViewHor.Mode.normal;

    private Context context;

    private ImageView conversionBtn;
    private View controlBar;
    private View switchModeView;

    //正常模式控制栏
    private View normalPanel;
    private ImageView streamBtn;
    private ImageView audioBtn;
    private ImageView captureBtn;
    private ImageView raiseBtn;
    private ImageView lowerBtn;
    private ImageView ptzBtn;
    private ImageView fishEyeBtn;
    private ImageView wiperBtn;
    private ImageView lightSoundBtn;
    private ImageView playPauseBtn;

    //云台操作控制栏
    private View ptzPanel;
    private ImageView ptzButtonOne;
    private ImageView ptzButtonTwo;
    private ImageView ptzButtonThree;
    private Rudder rudder;

    //倒计时文字组件
    private TextView countdownText;
    private ImageView countdownIcon;

    /**
     * Seconds left on the countdown. It is -1 after resetCountdown and drops by one on each
     * tickCountdown.
     */
    private int countdown;

    private PlaybackPresenter presenter;
    /**
     * Feature string from the main provider. initViews searches it by substring to decide which
     * optional buttons appear.
     */
    private String liveFunctions;
    private ImageView settingsBtn;
    private ImageView muteBtn;
    private View sectionView;

    public PlayMessageBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(ViewIds.play_message_bottom_control_hor, this);
        initViews();
    }

    private void initViews() {
        switchModeView = findViewById(IdRes2.switch_mode);
        switchModeView.setOnClickListener(this);
        controlBar = findViewById(IdRes2.control_bar);

        // Must be non-null, since contains is called on it directly below.
        liveFunctions = ProviderManager.getDMSSMainProvider().getLiveFunctions();

        conversionBtn = (ImageView) findViewById(IdRes2.conversion_btn);
        playPauseBtn = (ImageView) findViewById(IdRes2.play_pause_btn);
        playPauseBtn.setOnClickListener(this);
        streamBtn = (ImageView) findViewById(IdRes2.stream_btn);
        audioBtn = (ImageView) findViewById(IdRes2.audio_btn);
        raiseBtn = (ImageView) findViewById(IdRes2.raise_btn);
        lowerBtn = (ImageView) findViewById(IdRes2.lower_btn);
        captureBtn = (ImageView) findViewById(IdRes2.capture_btn);
        ptzBtn = (ImageView) findViewById(IdRes2.ptz_btn);
        fishEyeBtn = (ImageView) findViewById(IdRes2.fish_eye_btn);
        wiperBtn = (ImageView) findViewById(IdRes2.wiper_btn);
        lightSoundBtn = (ImageView) findViewById(IdRes2.light_sound_btn);
        settingsBtn = (ImageView) findViewById(IdRes2.settings_btn);
        settingsBtn.setOnClickListener(this);

        // On a reuse pad the conversion button, whose click exits full screen, is removed from the
        // layout.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            conversionBtn.setVisibility(GONE);
        }
        // Each optional feature is matched by substring. For a value containing "FishEye" and
        // "PTZ" but neither "Wiper" nor "LightSound", the fish-eye and PTZ buttons show and the
        // wiper and light-sound buttons are GONE.
        if (liveFunctions.contains("FishEye")) {
            fishEyeBtn.setVisibility(VISIBLE);
        } else {
            fishEyeBtn.setVisibility(GONE);
        }
        if (liveFunctions.contains("Wiper")) {
            wiperBtn.setVisibility(VISIBLE);
        } else {
            wiperBtn.setVisibility(GONE);
        }
        if (liveFunctions.contains("LightSound")) {
            lightSoundBtn.setVisibility(VISIBLE);
        } else {
            lightSoundBtn.setVisibility(GONE);
        }
        if (liveFunctions.contains("PTZ") || liveFunctions.contains("PT")) {
            ptzBtn.setVisibility(VISIBLE);
        } else {
            ptzBtn.setVisibility(GONE);
        }


        conversionBtn.setOnClickListener(this);
        streamBtn.setOnClickListener(this);
        audioBtn.setOnClickListener(this);
        raiseBtn.setOnClickListener(this);
        lowerBtn.setOnClickListener(this);
        captureBtn.setOnClickListener(this);
        ptzBtn.setOnClickListener(this);
        fishEyeBtn.setOnClickListener(this);
        wiperBtn.setOnClickListener(this);
        lightSoundBtn.setOnClickListener(this);
        countdownIcon = (ImageView) findViewById(IdRes2.countdown_icon);
        countdownText = (TextView) findViewById(IdRes2.countdown_text);
        normalPanel = findViewById(IdRes2.normal_panel);

        //云台
        initRudder();

        // A long press starts continuous capture for every device type except common_push and
        // alarmbox_push, vibrating first. Returning false leaves the long press unconsumed, so the
        // plain click handler can still run when the finger lifts.
        captureBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (presenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push
                 && presenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push) {
                    CommonHelper.longClickVibrator(context);
                    presenter.continuousCapture();
                }
                return false;
            }
        });
        sectionView = findViewById(IdRes2.section_view);
        sectionView.setOnClickListener(this);
        countdownIcon = (ImageView) findViewById(IdRes2.countdown_icon);
        countdownText = (TextView) findViewById(IdRes2.countdown_text);
        muteBtn = (ImageView) findViewById(IdRes2.mute_btn);
        muteBtn.setOnClickListener(this);

    }

    /**
     * Finds the PTZ panel and its three buttons, which are handled by onClick. Rudder drags go
     * straight to presenter.ptzControl, and the rudder is then resized for the screen.
     */
    private void initRudder() {
        ptzPanel = findViewById(IdRes2.ptz_panel);
        rudder = (Rudder) findViewById(IdRes2.rudder);
        ptzButtonOne = (ImageView) findViewById(IdRes2.ptz_button_one);
        ptzButtonTwo = (ImageView) findViewById(IdRes2.ptz_button_two);
        ptzButtonThree = (ImageView) findViewById(IdRes2.ptz_button_three);
        ptzButtonOne.setOnClickListener(this);
        ptzButtonTwo.setOnClickListener(this);
        ptzButtonThree.setOnClickListener(this);

        rudder.setRudderListener(new Rudder.RudderListener() {
            @Override
            public void onOperation(int angle, PTZDispatcher.PtzOperationType type) {
                // An unknow operation is sent with 1 as the second argument and any other
                // operation with 0; the third argument is always false here.
                if (type == PTZDispatcher.PtzOperationType.unknow) {
                    presenter.ptzControl(type, 1, false);
                } else {
                    presenter.ptzControl(type, 0, false);
                }
            }
        });

        // The cast requires the rudder's parent in the inflated layout to be a RelativeLayout. A
        // reuse pad at density 1.0 gets a 240 dp square rudder; every other case, including a
        // reuse pad at density 2.0, gets 180 dp.
        RelativeLayout.LayoutParams layoutParams;
        float density = context.getResources().getDisplayMetrics().density;
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && density == 1.0f) {
            layoutParams = (RelativeLayout.LayoutParams) rudder.getLayoutParams();
            layoutParams.width = UIUtils.dp2px(this.context, 240F);
            layoutParams.height = UIUtils.dp2px(this.context, 240F);
        } else {
            layoutParams = (RelativeLayout.LayoutParams) rudder.getLayoutParams();
            layoutParams.width = UIUtils.dp2px(this.context, 180F);
            layoutParams.height = UIUtils.dp2px(this.context, 180F);
        }

        // Setting the params again requests a new layout pass, so the new size takes effect.
        rudder.setLayoutParams(layoutParams);
    }

    /**
     * Toggles audio on the default window, then reads back isAudioOpen, so the icon shows whatever
     * state the presenter reports after the toggle.
     */
    private void syncAudio() {
        presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
        setAudioSelected(presenter.isAudioOpen());
    }

    @Override
    public void toggleVisibility() {
        // In pir and rainbrush the bar stays as setMode left it, with auto-hide cancelled, so taps
        // neither show nor hide it.
        if (mode == PlayBottomControlViewHor.Mode.pir || mode == PlayBottomControlViewHor.Mode.rainbrush) {
            return;
        }
        super.toggleVisibility();
    }

    /**
     * Playback views pause or resume through togglePlay; every other view type uses
     * togglePlayOrStop. Afterwards the button's selected state is cleared if it was set.
     */
    private void togglePlayback(boolean isPlay) {
        if (presenter.getViewType() == AppConstant.ViewType.playback) {
            presenter.togglePlay();
        } else {
            presenter.togglePlayOrStop();
        }
        if (playPauseBtn.isSelected()) {
            setPlayPauseSelected(false);
        }
    }

    public void setMode(PlayBottomControlViewHor.Mode mode) {
        this.mode = mode;
        // Both panels are hidden first so that only the chosen one is visible afterwards. The bar
        // itself is made visible for the modes that show a panel.
        normalPanel.setVisibility(GONE);
        ptzPanel.setVisibility(GONE);
        controlBar.setVisibility(VISIBLE);
        View target;

        switch (mode) {
            case normal:
                target = normalPanel;
                break;

            case ptz:
                target = ptzPanel;
                break;

            // These modes leave the bar INVISIBLE, which still reserves its space, with the normal
            // panel set visible inside it. They cancel auto-hide and return before showImmediately
            // runs.
            case rainbrush:
            case pir:
                controlBar.setVisibility(INVISIBLE);
                normalPanel.setVisibility(VISIBLE);
                cancelAutoHide();
                return;

            default:
                return;
        }

        // Only normal and ptz reach this point: the chosen panel becomes visible and the bar is
        // shown at once through the base class.
        target.setVisibility(VISIBLE);

        showImmediately();
    }

    /**
     * Writes the view type to the presenter and shows the switch-mode control only in playback,
     * because clicking that control switches to preview.
     */
    public void setPreviewMode(boolean isPreview) {
        if (isPreview) {
            presenter.setViewType(AppConstant.ViewType.preview);
            switchModeView.setVisibility(INVISIBLE);
        } else {
            presenter.setViewType(AppConstant.ViewType.playback);
            switchModeView.setVisibility(VISIBLE);
        }
    }

    /**
     * A positive value is shown as text with an S suffix (5 shows "5S"), the icon is hidden, and
     * message 3001 is queued one second later, replacing any pending 3001. Zero or a negative
     * value resets the countdown instead.
     */
    public void startCountdown(int countdown, Handler handler) {
        this.countdown = countdown;
        if (this.countdown > 0) {
            countdownText.setVisibility(VISIBLE);
            countdownText.setText(countdown + "S");
            countdownIcon.setVisibility(GONE);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000L);
        } else {
            resetCountdown(handler);
        }
    }

    /**
     * From 3 the count drops to 2, startCountdown redraws "2S", and one 3001 stays pending. From 1
     * it drops to 0 and queues 3002 a second later instead, leaving the text at "1S". The
     * remove/send pair after startCountdown replaces the 3001 it just queued, so only one 3001 is
     * ever pending.
     */
    public void tickCountdown(Handler handler) {
        countdown--;
        if (countdown <= 0) {
            handler.removeMessages(3002);
            handler.sendEmptyMessageDelayed(3002, 1000L);
        } else {
            startCountdown(countdown, handler);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000L);
        }
    }

    /**
     * Clears the text, shows the icon again and sets the count to -1.
     * removeCallbacksAndMessages(null) drops everything queued on that handler, not only 3001 and
     * 3002, so any other pending message on it is lost too.
     */
    public void resetCountdown(Handler handler) {
        countdown = -1;
        countdownText.setText("");
        countdownText.setVisibility(GONE);
        countdownIcon.setVisibility(View.VISIBLE);
        Handler handler1 = handler;
        handler1.removeCallbacksAndMessages(null);
    }

    public void setPlayPauseSelected(boolean isSelected) {
        playPauseBtn.setSelected(isSelected);
    }

    /**
     * Selected audio shows the speaking drawable and unselected audio the normal one; the selected
     * flag and the image change together.
     */
    public void setAudioSelected(boolean isSelected) {
        audioBtn.setSelected(isSelected);
        int resId = DrawableRes2.audio_normal;
        if (isSelected) {
            resId = DrawableRes2.audio_onspeaking;
        }
        audioBtn.setImageResource(resId);
    }

    /**
     * true picks the HD drawable and false the SD one; only the image changes, not the stream
     * itself.
     */
    public void setStreamIcon(boolean isHD) {
        int iconId;
        if (isHD) {
            iconId = DrawableRes2.screen_hd;
        } else {
            iconId = DrawableRes2.screen_sd;
        }
        streamBtn.setImageResource(iconId);
    }

    public void setCaptureSelected(boolean isSelected) {
        captureBtn.setSelected(isSelected);
    }

    public void setFishEyeSelected(boolean isSelected) {
        fishEyeBtn.setSelected(isSelected);
    }

    public void setPtzSelected(boolean isSelected) {
        ptzBtn.setSelected(isSelected);
    }

    public void setRaiseSelected(boolean isSelected) {
        raiseBtn.setSelected(isSelected);
    }

    public View getStreamBtn() {
        return streamBtn;
    }

    /**
     * Returns a new two-element array holding the button's on-screen x at index 0 and y at index
     * 1.
     */
    public int[] getStreamBtnLoction() {
        int[] location = new int[2];
        streamBtn.getLocationOnScreen(location);
        return location;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // setPreviewMode runs first, so the presenter's view type is already preview when the
        // selected channel starts playing. The window change is then announced and the playback
        // view is hidden.
        if (id == IdRes2.switch_mode) {
            setPreviewMode(true);
            presenter.playSelectedChannel();
            presenter.notifyWindowChanged(presenter.getSelectedIndex());
            presenter.showPlaybackView(false);
        } else if (id == IdRes2.conversion_btn) {
            presenter.exitFullScreen();
        } else if (id == IdRes2.play_pause_btn) {
            boolean selected = playPauseBtn.isSelected();
            togglePlayback(selected);
        } else if (id == IdRes2.stream_btn) {
            // Taps are ignored while nothing is playing. Main switches to sub; any other dispatch
            // mode, sub included, switches to main.
            if (!presenter.isPlaying()) return;
            int streamType = presenter.getDispatchMode();
            int newStreamType = streamType == StreamTypeDispatcher.streamTypeMain
                                ? StreamTypeDispatcher.streamTypeSub
                                : StreamTypeDispatcher.streamTypeMain;
            presenter.setStreamType(newStreamType);
        } else if (id == IdRes2.audio_btn) {
            syncAudio();
        } else if (id == IdRes2.navigation_btn) {
            presenter.openPlaybackPage(PlayHelper.PlayDeviceType.preview_nav.name());
        } else if (IdRes2.raise_btn == id) {
            presenter.raise(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.lower_btn == id) {
            presenter.lower(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.capture_btn == id) {
            presenter.snapshot(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.ptz_btn == id) {
            presenter.togglePtzMode();
        } else if (id == IdRes2.fish_eye_btn) {
            // The restore-default-view event is posted before the switch. Fish-eye is turned on
            // when the window is not in fisheye mode and off when it is.
            PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
            presenter.switchFisheyeMode(PlayConstants.DEFAULT_INDEX, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == IdRes2.wiper_btn) {
            // An unselected button calls requestPlayback; a selected one only posts the
            // restore-default-view event.
            if (!v.isSelected()) {
                presenter.requestPlayback();
            } else {
                PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
            }
        } else if (id == IdRes2.light_sound_btn) {
            // Same pattern as the wiper button, with requestSnapshot for the unselected case.
            if (!v.isSelected()) {
                presenter.requestSnapshot();
            } else {
                PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
            }
        } else if (id == IdRes2.settings_btn) {
            presenter.openDeviceSettings();
        } else if (id == IdRes2.section_view) {
            // startCountdown hides the icon and resetCountdown shows it again, so isStart is true
            // only while no countdown is running.
            boolean isStart = countdownIcon.getVisibility() == VISIBLE;
            presenter.startIntercom(1, isStart);
        } else if (id == IdRes2.mute_btn) {
            // Sends the inverse of the current selection for index 0. The button's own state
            // changes only through setMuteSelected.
            boolean selected = !muteBtn.isSelected();
            presenter.setMute(0, selected);
        } else if (id == IdRes2.ptz_button_one || id == IdRes2.ptz_button_three || id == IdRes2.ptz_button_two) {
            // Each PTZ button posts the add-child-control event with its own integer_param: 1 for
            // button one, 17 for button two and 3 for button three.
            Bundle bundle = new Bundle();
            String key = ActionEvent.ADD_PREVIEW_CHILD_CONTROL_ACTION;
            if (id == IdRes2.ptz_button_one) {
                bundle.putInt("integer_param", 1);
            } else if (id == IdRes2.ptz_button_three) {
                bundle.putInt("integer_param", 3);
            } else if (id == IdRes2.ptz_button_two) {
                bundle.putInt("integer_param", 17);
                // Button two posts nothing when the presenter reports the default window as
                // locked.
                if (presenter.isLocked(PlayConstants.DEFAULT_INDEX, true)) {
                    return;
                }
            }
            PlayHelper.postEventWithBundle(key, bundle);
        }
    }

    /**
     * Landscape keeps lower, raise, audio and fish-eye and hides the rest. Portrait shows every
     * button except settings. The section view and mute are hidden in both orientations.
     */
    public void changeToCctvPlaybackMode(boolean isHor, int windowWidth) {
        LogUtil.d("PlayTopMessage", "changeToCctvPlaybackMode windowWidth:" + windowWidth);
        if (isHor) {
            lowerBtn.setVisibility(VISIBLE);
            raiseBtn.setVisibility(VISIBLE);
            captureBtn.setVisibility(GONE);
            audioBtn.setVisibility(VISIBLE);
            settingsBtn.setVisibility(GONE);
            ptzBtn.setVisibility(GONE);
            fishEyeBtn.setVisibility(VISIBLE);
            streamBtn.setVisibility(GONE);
            wiperBtn.setVisibility(GONE);
            lightSoundBtn.setVisibility(GONE);
        } else {
            lowerBtn.setVisibility(VISIBLE);
            raiseBtn.setVisibility(VISIBLE);
            captureBtn.setVisibility(VISIBLE);
            audioBtn.setVisibility(VISIBLE);
            settingsBtn.setVisibility(GONE);
            ptzBtn.setVisibility(VISIBLE);
            fishEyeBtn.setVisibility(VISIBLE);
            streamBtn.setVisibility(VISIBLE);
            wiperBtn.setVisibility(VISIBLE);
            lightSoundBtn.setVisibility(VISIBLE);
        }
        sectionView.setVisibility(GONE);
        muteBtn.setVisibility(GONE);
    }

    /**
     * Runs for visibility changes of this view or any ancestor. On a reuse pad, becoming GONE
     * posts the remove-control-view event; other visibilities do nothing extra.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == GONE){
            if(ProviderManager.getDMSSLocalDataProvider().isReusePad()){
                PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION);
            }
        }
    }

    /**
     * Lower, raise and audio always show, while PTZ, wiper, light-sound, section and mute always
     * hide. Landscape shows fish-eye and hides settings, capture and stream; portrait does the
     * reverse.
     */
    public void changeToDoorPlaybackMode(boolean isHor, int windowWidth) {
        LogUtil.d("PlayTopMessage", "changeToDoorPlayBackMode windowWidth:" + windowWidth);
        lowerBtn.setVisibility(VISIBLE);
        if (isHor) {
            settingsBtn.setVisibility(GONE);
            captureBtn.setVisibility(GONE);
        } else {
            settingsBtn.setVisibility(VISIBLE);
            captureBtn.setVisibility(VISIBLE);
        }
        raiseBtn.setVisibility(VISIBLE);
        audioBtn.setVisibility(VISIBLE);
        ptzBtn.setVisibility(GONE);

        if (isHor) {
            fishEyeBtn.setVisibility(VISIBLE);
            streamBtn.setVisibility(GONE);
        } else {
            fishEyeBtn.setVisibility(GONE);
            streamBtn.setVisibility(VISIBLE);
        }
        wiperBtn.setVisibility(GONE);
        lightSoundBtn.setVisibility(GONE);
        sectionView.setVisibility(GONE);
        muteBtn.setVisibility(GONE);
    }

    /**
     * Landscape matches changeToCctvPlaybackMode. Portrait differs: lower, raise, capture, audio,
     * stream, section and mute show, while PTZ, fish-eye, wiper and light-sound hide. Settings
     * stay hidden in both orientations.
     */
    public void changeToCctvPlaybackLayout(boolean isHor, int windowWidth) {
        LogUtil.d("PlayTopMessage", "changeToCctvPlaybackMode windowWidth:" + windowWidth);
        if (isHor) {
            lowerBtn.setVisibility(VISIBLE);
            raiseBtn.setVisibility(VISIBLE);
            captureBtn.setVisibility(GONE);
            audioBtn.setVisibility(VISIBLE);
            settingsBtn.setVisibility(GONE);
            ptzBtn.setVisibility(GONE);
            fishEyeBtn.setVisibility(VISIBLE);
            streamBtn.setVisibility(GONE);
            wiperBtn.setVisibility(GONE);
            lightSoundBtn.setVisibility(GONE);
            sectionView.setVisibility(GONE);
            muteBtn.setVisibility(GONE);

        } else {
            lowerBtn.setVisibility(VISIBLE);
            raiseBtn.setVisibility(VISIBLE);
            captureBtn.setVisibility(VISIBLE);
            audioBtn.setVisibility(VISIBLE);
            settingsBtn.setVisibility(GONE);
            ptzBtn.setVisibility(GONE);
            fishEyeBtn.setVisibility(GONE);
            streamBtn.setVisibility(VISIBLE);
            wiperBtn.setVisibility(GONE);
            lightSoundBtn.setVisibility(GONE);
            sectionView.setVisibility(VISIBLE);
            muteBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * The view type is applied at once so the switch-mode control matches the presenter. The
     * presenter must be non-null, since applyViewType reads it immediately.
     */
    public void setPresenter(PlaybackPresenter presenter) {
        this.presenter = presenter;
        applyViewType();
    }

    private void applyViewType() {
        setPreviewMode(presenter.getViewType() == AppConstant.ViewType.preview);
    }

    /**
     * Sets the mute button's selected state, which onClick inverts before calling setMute.
     */
    public void setMuteSelected(String code, boolean isSelected) {
        muteBtn.setSelected(isSelected);
    }

    /**
     * Returns to the normal panel with the bar shown. It passes true to setStreamIcon when the
     * dispatch mode is the sub stream, and clears the PTZ and light-sound selection; wiper and
     * fish-eye selection are left as they are.
     */
    public void resetControls() {
        setMode(PlayBottomControlViewHor.Mode.normal);
        setStreamIcon(presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        ptzBtn.setSelected(false);
        lightSoundBtn.setSelected(false);
    }

}
