/*
 * Portrait bottom control bar for a door-device preview. It inflates a layout with a normal button
 * row, a special-device row and a call row, and forwards each button click to a
 * DoorPreviewPresenter. setPresenter must run before any click arrives, because onClick and
 * several helpers use the presenter without a null check. Outside code pushes state back through
 * the set*Selected and set*Enabled methods. setMode shows or hides the call row and posts a bus
 * event saying whether the device list should show, while countdown calls are handed to the
 * special expand view together with a caller-supplied Handler.
 */
package com.mm.android.chb.playphone.preview.door.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;
import com.mm.android.chb.playphone.preview.camera.controlviews.SpecialBottomExpandView;
import com.mm.android.chb.playphone.preview.camera.controlviews.SpecialCenterControlLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.VideoMessageBottomExpandView;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

import app.ids.IdRes2;
import ids.StringRes2;
import app.ids.ViewIds;

import app.event3.ActionEvent;

public class PlayBottomControlView extends BaseView {
    private View normalLayout;
    private View specialLayout;
    private View callLayout;
    private SpecialCenterControlLiteView centerControlView;
    private SpecialBottomExpandView specialExpandView;
    private VideoMessageBottomExpandView leaveWordView;
    private DoorPreviewPresenter presenter;

    private ImageView playButton;
    private ImageView panelButton;
    private ImageView ptzButton;
    private ImageView omanButton;
    private ImageView muteButton;
    private ImageView talkButton;
    private ImageView recordButton;
    private ImageView switchButton;
    private ImageView streamSwitchButton;
    private ImageView sirenButton;
    private ImageView lightButton;
    private ImageView snapshotButton;
    private ImageView modeButton;
    private ImageView mediaButton;

    /**
     * Inflation and binding happen here, so every bound field is ready as soon as the view exists,
     * before setPresenter is called.
     */
    public PlayBottomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Inflates with this view as the root, so the findViewById calls in bindViews search the
        // freshly inflated children.
        LayoutInflater.from(context).inflate(ViewIds.play_bottom_control, this);
        bindViews();
    }

    private void bindViews() {
        normalLayout = findViewById(IdRes2.layout_normal);
        specialLayout = findViewById(IdRes2.layout_special);
        centerControlView = (SpecialCenterControlLiteView) findViewById(IdRes2.special_center_control);
        specialExpandView = (SpecialBottomExpandView) findViewById(IdRes2.special_bottom_expand);
        leaveWordView = (VideoMessageBottomExpandView) findViewById(IdRes2.video_message_expand);
        playButton = (ImageView) findViewById(IdRes2.btn_play);
        panelButton = (ImageView) findViewById(IdRes2.btn_panel);
        ptzButton = (ImageView) findViewById(IdRes2.btn_ptz);
        omanButton = (ImageView) findViewById(IdRes2.btn_oman_panel);
        muteButton = (ImageView) findViewById(IdRes2.btn_mute);
        streamSwitchButton = (ImageView) findViewById(IdRes2.btn_switch_stream);
        recordButton = (ImageView) findViewById(IdRes2.btn_record);
        sirenButton = (ImageView) findViewById(IdRes2.btn_siren);
        switchButton = (ImageView) findViewById(IdRes2.btn_screenshot);
        lightButton = (ImageView) findViewById(IdRes2.btn_light);
        snapshotButton = (ImageView) findViewById(IdRes2.btn_snapshot);
        modeButton = (ImageView) findViewById(IdRes2.btn_mode);
        mediaButton = (ImageView) findViewById(IdRes2.btn_media);

        playButton.setOnClickListener(this);
        panelButton.setOnClickListener(this);
        ptzButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        streamSwitchButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        sirenButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        snapshotButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        mediaButton.setOnClickListener(this);

        // Mute starts disabled, at half alpha and unselected, until outside code calls
        // setMuteEnabled(true).
        this.setMuteEnabled(false);

        callLayout = findViewById(IdRes2.layout_call);
        talkButton = (ImageView) findViewById(IdRes2.btn_talk);
        talkButton.setOnClickListener(this);
        omanButton.setOnClickListener(this);
        // Runs last because it touches ptzButton, panelButton, omanButton and leaveWordView, which
        // must already be bound.
        updateOmanVisibility();
    }

    /**
     * When CountryHelper reports Oman, the oman panel button replaces both the ptz and panel
     * buttons and the leave-word view's left margin is reset. Otherwise the ptz and panel buttons
     * show and the oman button is hidden.
     */
    private void updateOmanVisibility() {
        if (CountryHelper.isOman(getContext())) {
            ptzButton.setVisibility(GONE);
            omanButton.setVisibility(VISIBLE);
            panelButton.setVisibility(GONE);
            if (leaveWordView != null) {
                leaveWordView.resetLeftMargin();
            }
        } else {
            ptzButton.setVisibility(VISIBLE);
            omanButton.setVisibility(GONE);
            panelButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Branches are tested in order against the clicked view's id; an id that matches no branch
        // is ignored.
        int id = v.getId();
        if (id == IdRes2.btn_play) {
            // The selected flag is read before togglePlay runs, so onPlayClick receives the state
            // from before the click.
            boolean selected = playButton.isSelected();
            this.onPlayClick(selected);
        } else if (id == IdRes2.btn_media) {
            this.presenter.handleMediaClick();
        } else if (id == IdRes2.btn_panel
                || id == IdRes2.btn_oman_panel) {
            this.presenter.onOpenDoorClicked();
        } else if (IdRes2.btn_ptz == id) {
            // Fast repeated taps are dropped before any presenter call is made.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            // updateOmanVisibility already hides this button for Oman, but the check repeats here
            // and shows a toast instead of starting a channel talk.
            if (CountryHelper.isOman(getContext())) {
                ToastUtil.Companion.show(getContext(), getResources().getString(StringRes2.oman_unsupported_tip));
            } else {
                this.presenter.startChannelTalk();
            }
        } else if (IdRes2.btn_light == id) {
            this.presenter.startCallTalk(true);
        } else if (id == IdRes2.btn_mute) {
            this.presenter.stopTalk3();
        } else if (id == IdRes2.btn_switch_stream) {
            this.onSwitchStreamClick();
        } else if (IdRes2.btn_record == id) {
            // The recording state comes from the presenter rather than from the button's selected
            // flag.
            this.onRecordClick(presenter.isRecording());
        } else if (IdRes2.btn_siren == id) {
            this.onPlayDeviceTypeClick(PlayHelper.PlayDeviceType.door.name());
        } else if (IdRes2.btn_screenshot == id) {
            this.onScreenshotClick();
        } else if (IdRes2.btn_snapshot == id) {
            // Returns to common mode, which hides the call row and posts the device-list event,
            // before the talk engine is stopped.
            setMode(Mode.common);
            presenter.stopTalkEngine();
        } else if (id == IdRes2.btn_mode) {
            this.presenter.checkDoorOnline();
        } else if (id == IdRes2.btn_talk) {
            this.onTalkClick(presenter.isTalking());
        } else if (id == IdRes2.btn_leave_word) {
            this.presenter.openLeaveWordPage();
        }
    }

    /**
     * Toggles playback through the presenter. If the button was selected before the click, it is
     * cleared at once; starting playback leaves the selection for outside code such as
     * refreshPlayState to set.
     */
    @ClickEvent(
            type = EventCollectionType.EventType.dm_home_preview_play
    )
    private void onPlayClick(boolean isPlay) {
        this.presenter.togglePlay();
        if (isPlay) {
            this.setPlaySelected(false);
        }
    }

    private void onPlayDeviceTypeClick(String type) {
        this.presenter.switchPlayDeviceType(type);
    }

    @ClickEvent(
            type = EventCollectionType.EventType.dm_door_recording
    )
    private void onRecordClick(boolean isRecording) {
        // Toggles recording on the default play window index; the presenter decides the direction.
        this.presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
    }

    @ClickEvent(
            type = EventCollectionType.EventType.dm_door_switchStream
    )
    private void onSwitchStreamClick() {
        // Does nothing while the stream is not playing.
        if (!presenter.isPlaying()) {
            return;
        }

        // Flips the stream type: main maps to sub, and any other dispatch mode, sub included, maps
        // to main.
        int streamType = presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeMain ?
                StreamTypeDispatcher.streamTypeSub : StreamTypeDispatcher.streamTypeMain;

        presenter.setStreamType(streamType);
    }

    @ClickEvent(
            type = EventCollectionType.EventType.dm_door_screenshot
    )
    private void onScreenshotClick() {
        this.presenter.snapshot(PlayConstants.DEFAULT_INDEX);
    }

    private void onTalkClick(boolean isTalking) {
        this.presenter.toggleTalk(PlayConstants.DEFAULT_INDEX);
        // The state is read back from the presenter after the toggle, so the button shows what the
        // presenter reports rather than the intended state.
        this.setTalkSelected(this.presenter.isTalking());
    }

    public void setPlaySelected(boolean select) {
        this.playButton.setSelected(select);
    }

    /**
     * Mirrors the record state onto the center control view when one was found.
     */
    public void setRecordSelected(boolean select) {
        this.recordButton.setSelected(select);
        if (centerControlView != null) {
            this.centerControlView.setRecordSelected(select);
        }
    }

    public void setCountdown(int duration, Handler handler) {
        this.specialExpandView.showCountdown(duration, handler);
    }

    /**
     * Every call also clears modeButton's selection through setSnapshotSelected.
     */
    public void setTalkSelected(boolean select) {
        this.talkButton.setSelected(select);
        this.setSnapshotSelected(false);
    }

    public void setSwitchSelected(boolean select) {
        this.streamSwitchButton.setSelected(select);
    }

    public void setPtzSelected(boolean select) {
        this.ptzButton.setSelected(select);
        if (this.centerControlView != null) {
            this.centerControlView.setIntercomSelected(select);
        }
    }

    public void setSpecialStatus(String type, boolean open) {
        this.specialExpandView.setLightSelected(type, open);
    }

    /**
     * Dims the play and siren buttons to half alpha. No method in this class enables them again.
     */
    public void disablePlayControls() {
        playButton.setEnabled(false);
        playButton.setAlpha(0.5f);

        sirenButton.setEnabled(false);
        sirenButton.setAlpha(0.5f);

        if (centerControlView != null) {
            this.centerControlView.disableScreenshot();
        }
    }

    public void setSpecialMode(boolean isSpecial) {
        this.specialExpandView.setControlsEnabled(isSpecial);
    }

    /**
     * A disabled mute button is drawn at 0.5 alpha and forced unselected, so it cannot keep
     * looking active.
     */
    public void setMuteEnabled(boolean enabled) {
        muteButton.setEnabled(enabled);
        float alpha = enabled ? 1.0f : 0.5f;
        muteButton.setAlpha(alpha);
        if (!enabled) {
            muteButton.setSelected(false);
        }
    }

    public void setTalkEnabled(boolean enabled) {
        this.talkButton.setEnabled(enabled);
        float alpha = enabled ? 1.0f : 0.5f;
        this.talkButton.setAlpha(alpha);
        if (!enabled) {
            this.talkButton.setSelected(false);
        }
    }

    /**
     * Hands the same presenter to whichever child views were found, so their own clicks reach it
     * too.
     */
    public void setPresenter(DoorPreviewPresenter presenter) {
        this.presenter = presenter;
        if (this.leaveWordView != null) {
            this.leaveWordView.setPresenter(this.presenter);
        }
        if (centerControlView != null) {
            this.centerControlView.setPresenter(this.presenter);
        }
        if (specialExpandView != null) {
            this.specialExpandView.setPresenter(this.presenter);
        }
    }

    /**
     * Hiding the leave-word entry in Oman also hides the whole leaveWordView.
     */
    public void setLeaveWordVisible(boolean enabled) {
        if (enabled) {
            this.leaveWordView.setLeaveWordVisibility(VISIBLE);
        } else {
            this.leaveWordView.setLeaveWordVisibility(GONE);
            if (CountryHelper.isOman(getContext())) {
                leaveWordView.setVisibility(GONE);
            }
        }
    }

    public void bindHandler(Handler handler) {
        this.specialExpandView.tickCountdown(handler);
    }

    public enum Mode {
        common,
        call
    }

    /**
     * Starts as null, so the first setMode call always applies, whatever its value.
     */
    Mode mode;

    /**
     * A call with the current mode returns early and posts no event. common hides the call row and
     * sends true in "bool_param"; call shows it and sends false.
     */
    public void setMode(Mode mode) {
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
        boolean need_to_show_list = true;
        switch (mode) {
            case common:
                this.callLayout.setVisibility(GONE);
                need_to_show_list = true;
                break;
            case call:
                this.callLayout.setVisibility(VISIBLE);
                need_to_show_list = false;
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_param", need_to_show_list);
        PlayHelper.postEventWithBundle(ActionEvent.DOOR_DEV_LIST_STATE_ACTION, bundle);
    }

    public void setMuteBtnSelected(boolean selected) {
        this.muteButton.setSelected(selected);
    }

    public void setSnapshotSelected(boolean b) {
        this.modeButton.setSelected(b);
    }

    /**
     * Syncs the buttons from the presenter: the play button follows isPlaying, and the switch
     * button is selected when the dispatch mode is sub.
     */
    public void refreshPlayState() {
        setPlaySelected(presenter.isPlaying());
        setSwitchSelected(presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        if (centerControlView != null) {
            this.centerControlView.show();
        }
    }

    /**
     * Swaps the normal and special rows and updates the special view's abilities from the device.
     */
    public void setSpecialDoorVisible(DeviceEntity deviceEntity, boolean visible) {
        if (visible) {
            normalLayout.setVisibility(GONE);
            specialLayout.setVisibility(VISIBLE);
            specialExpandView.updateAbilities(deviceEntity);
            specialLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Measured inside a posted Runnable so that the view has been laid out first.
                    // For example, a special row of 200 px and a normal row of 120 px pass 80 to
                    // updateWindowIndex.
                    int offset = specialLayout.getHeight() - normalLayout.getHeight();
                    LogUtil.d("door", "special door visible offset height:" + offset);
                    presenter.updateWindowIndex(offset);
                }
            });
        } else {
            specialLayout.setVisibility(GONE);
            normalLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Passes the handler to the special expand view, which resets its countdown.
     */
    public void stopSpecialTimer(Handler handler) {
        specialExpandView.resetCountdown(handler);
    }
}
