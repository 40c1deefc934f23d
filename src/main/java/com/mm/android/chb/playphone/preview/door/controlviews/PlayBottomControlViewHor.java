/*
 * Landscape bottom control bar for the door preview. It binds a normal and a special row, routes
 * clicks to a DoorPreviewPresenter set through setPresenter, and shows buttons according to device
 * abilities and the reuse-pad setting. It runs its own siren countdown: startCountdown,
 * tickCountdown and resetCountdown share countdownSeconds and post messages 3001 and 3002 one
 * second apart on a Handler owned by the caller. setMode changes no views here and only posts the
 * device-list event.
 */
package com.mm.android.chb.playphone.preview.door.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

import app.event3.ActionEvent;

public class PlayBottomControlViewHor extends BaseView {
    private ImageView playButton;
    private ImageView panelButton;
    private ImageView muteButton;
    private ImageView talkButton;
    private ImageView audioButton;

    private ImageView recordButton;
    private ImageView snapshotButton;
    private TextView countdownText;
    private View sirenLayout;

    private ImageView countdownIcon;
    private ImageView lightButton;
    private ImageView switchStreamButton;
    private ImageView switchStreamAltButton;
    private ImageView homeButton;
    private ImageView reusePadButton;
    private ImageView whiteLightButton;
    private int countdownSeconds;

    private DoorPreviewPresenter presenter;

    private View normalLayout;
    private View specialLayout;

    /**
     * Inflation and binding happen in the constructor, so all fields are bound before
     * setPresenter.
     */
    public PlayBottomControlViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater.from(context).inflate(ViewIds.play_bottom_control_hor, this);
        bindViews();

    }

    public enum Mode {
        common,
        call
    }

    Mode mode;

    /**
     * Returns early when the mode is unchanged, so no duplicate event is posted. It posts
     * "bool_param" true for common and false for call.
     */
    public void setMode(Mode mode) {
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
        boolean need_to_show_list = true;
        switch (mode) {
            case common:
                need_to_show_list = true;
                break;
            case call:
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

    /**
     * Binds children and registers this view as their click listener. playButton is bound to the
     * btn_ptz view, so its clicks reach onClick under btn_ptz.
     */
    private void bindViews() {

        normalLayout = findViewById(IdRes2.layout_normal_hor);
        specialLayout = findViewById(IdRes2.layout_special_hor);
        sirenLayout = findViewById(IdRes2.layout_siren);
        sirenLayout.setOnClickListener(this);
        countdownIcon = (ImageView) findViewById(IdRes2.img_countdown);
        countdownText = (TextView) findViewById(IdRes2.tv_countdown);

        lightButton = (ImageView) findViewById(IdRes2.btn_open_light);
        lightButton.setOnClickListener(this);
        homeButton= (ImageView) findViewById(IdRes2.btn_home);
        homeButton.setOnClickListener(this);

        panelButton = (ImageView) findViewById(IdRes2.btn_panel);
        playButton = (ImageView) findViewById(IdRes2.btn_ptz);
        muteButton = (ImageView) findViewById(IdRes2.btn_mute);
        switchStreamButton = (ImageView) findViewById(IdRes2.btn_switch_stream);
        switchStreamAltButton = (ImageView) findViewById(IdRes2.btn_switch_stream_alt);
        recordButton = (ImageView) findViewById(IdRes2.btn_record);
        snapshotButton = (ImageView) findViewById(IdRes2.btn_screenshot);
        reusePadButton = (ImageView) findViewById(IdRes2.btn_reuse_pad);
        whiteLightButton = (ImageView) findViewById(IdRes2.btn_white_light);

        // The white-light button hidden here for Oman becomes visible again when
        // setSpecialVisible(true) runs.
        if (CountryHelper.isOman(getContext())) {
            playButton.setVisibility(View.GONE);
            whiteLightButton.setVisibility(View.GONE);
        }

        panelButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        whiteLightButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        switchStreamButton.setOnClickListener(this);
        switchStreamAltButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        snapshotButton.setOnClickListener(this);
        reusePadButton.setOnClickListener(this);
        // Mute starts disabled, at half alpha and unselected.
        this.setMuteEnabled(false);

        // audioButton is the btn_talk view and talkButton is btn_talk_alt; both toggle talk, and
        // setTalkSelected keeps them in step.
        audioButton = (ImageView) findViewById(IdRes2.btn_talk);
        audioButton.setOnClickListener(this);

        talkButton = (ImageView) findViewById(IdRes2.btn_talk_alt);
        talkButton.setOnClickListener(this);

        // Hides the home button when the local data provider reports reuse-pad mode.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            homeButton.setVisibility(GONE);
        }

        // The reuse-pad button starts hidden until setReusePadVisible(true) is called.
        this.reusePadButton.setVisibility(GONE);
    }

    /**
     * Passes 0 as the first argument for the light, with isOpen as the requested new state.
     */
    @ClickEvent(
            type = EventCollectionType.EventType.dm_home_preview_openLight
    )
    private void onLightOpenClick(boolean isOpen) {
        this.presenter.startIntercom(0, isOpen);

    }

    /**
     * Same call as the light handler, but with 1 as the first argument for the siren.
     */
    @ClickEvent(
            type = EventCollectionType.EventType.dm_home_preview_openSiren
    )
    private void onSirenOpenClick(boolean isOpen) {
        this.presenter.startIntercom(1, isOpen);

    }

    private void onTalkClick() {
        this.presenter.toggleTalk(PlayConstants.DEFAULT_INDEX);
        // Reads the talk state back from the presenter after toggling, so both talk buttons show
        // the presenter's state.
        this.setTalkSelected(this.presenter.isTalking());
    }

    /**
     * A null entity leaves both visibilities untouched. Otherwise the siren layout and light
     * button each show only when the device has the "Siren" or "WhiteLight" ability.
     */
    private void updateAbilityButtons(DeviceEntity deviceEntity) {

        if (null != deviceEntity) {
            if (deviceEntity.hasAbility("Siren")) {
                sirenLayout.setVisibility(VISIBLE);
            } else {
                sirenLayout.setVisibility(GONE);
            }

            if (deviceEntity.hasAbility("WhiteLight")) {
                lightButton.setVisibility(VISIBLE);
            } else {
                lightButton.setVisibility(GONE);
            }
        }
    }

    public void setMuteEnabled(boolean enabled) {
        muteButton.setEnabled(enabled);
        float alpha = enabled ? 1.0f : 0.5f;
        muteButton.setAlpha(alpha);
        if (!enabled) {
            muteButton.setSelected(false);
        }
    }

    /**
     * Affects only audioButton; talkButton keeps its enabled state and alpha.
     */
    public void setTalkEnabled(boolean enabled) {
        this.audioButton.setEnabled(enabled);
        float alpha = enabled ? 1.0f : 0.5f;
        this.audioButton.setAlpha(alpha);
        if (!enabled) {
            this.audioButton.setSelected(false);
        }
    }

    public void setPresenter(DoorPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the reuse-pad button only when it is requested and the provider also reports reuse-pad
     * mode.
     */
    public void setReusePadVisible(boolean enabled) {
        if (enabled && ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            this.reusePadButton.setVisibility(VISIBLE);
        } else {
            this.reusePadButton.setVisibility(GONE);
        }
    }

    /**
     * Counts down one second per call. For example, 3 becomes 2, startCountdown shows "2S" and
     * 3001 is sent again. Going from 1 to 0 skips startCountdown, leaves "1S" shown and sends 3002
     * a second later.
     */
    public void tickCountdown(Handler handler) {
        countdownSeconds--;
        // 3001 keeps counting down, 3002 resets the countdown
        int msg = 3001;
        if (countdownSeconds <= 0) {
            msg = 3002;
        } else {
            this.startCountdown(countdownSeconds, handler);
        }
        // Clearing pending messages of the same code first keeps at most one of them queued.
        handler.removeMessages(msg);
        handler.sendEmptyMessageDelayed(msg, 1000L);
    }

    public void refreshSwitchState() {
        // The stream icon shows sub when the presenter's dispatch mode is sub, otherwise main.
        this.setStreamIcon(presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
    }

    public void setRecordSelected(boolean select) {
        this.recordButton.setSelected(select);
    }

    public void setLightSelected(String type, boolean open) {
        lightButton.setSelected(open);
    }

    /**
     * -1 marks that no countdown is running. Showing the icon again is what onClick checks to
     * decide the siren request. removeCallbacksAndMessages(null) drops every pending message and
     * callback on that handler, not only countdown ones.
     */
    public void resetCountdown(Handler handler) {
        this.countdownSeconds = -1;
        this.countdownText.setText("");
        this.countdownText.setVisibility(View.GONE);
        this.countdownIcon.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A positive duration such as 30 shows "30S", hides the icon and schedules 3001 after one
     * second. Zero or a negative value resets instead.
     */
    public void startCountdown(int duration, Handler handler) {
        this.countdownSeconds = duration;
        if (countdownSeconds > 0) {
            countdownText.setVisibility(VISIBLE);
            countdownText.setText("" + countdownSeconds + "S");
            countdownIcon.setVisibility(GONE);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        } else {
            resetCountdown(handler);
        }
    }

    /**
     * Both talk buttons change their drawable as well as their selected flag, each with its own
     * selected and normal images.
     */
    public void setTalkSelected(boolean select) {
        audioButton.setSelected(select);
        int audioResId = select ? DrawableRes2.ic_talk_selected : DrawableRes2.ic_talk_normal;
        audioButton.setImageResource(audioResId);

        talkButton.setSelected(select);
        int talkResId = select ? DrawableRes2.ic_talk_alt_selected : DrawableRes2.ic_talk_alt_normal;
        talkButton.setImageResource(talkResId);
    }

    public void setStreamIcon(boolean isSub) {
        if (isSub) {
            switchStreamButton.setImageResource(DrawableRes2.ic_stream_sub);
            switchStreamAltButton.setImageResource(DrawableRes2.ic_stream_sub_alt);
        } else {
            switchStreamButton.setImageResource(DrawableRes2.ic_stream_main);
            switchStreamAltButton.setImageResource(DrawableRes2.ic_stream_main_alt);
        }
    }

    /**
     * The special row shows the white-light button and hides switchStreamButton. The normal row
     * does the reverse; the alt stream button is not touched.
     */
    public void setSpecialVisible(DeviceEntity entity, boolean visible) {
        if (visible) {
            specialLayout.setVisibility(VISIBLE);
            updateAbilityButtons(entity);

            whiteLightButton.setVisibility(VISIBLE);
            normalLayout.setVisibility(GONE);
            this.switchStreamButton.setVisibility(GONE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            this.switchStreamButton.setVisibility(VISIBLE);
            specialLayout.setVisibility(GONE);
            whiteLightButton.setVisibility(GONE);
        }
    }

    public void setPtzSelected(boolean select) {
        this.playButton.setSelected(select);
        this.whiteLightButton.setSelected(select);
    }

    /**
     * Matches the clicked view's id in order; unmatched ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.btn_home) {
            this.presenter.handleHomeClick();
        } else if (id == IdRes2.btn_panel) {
            this.presenter.onOpenDoorClicked();
        } else if (IdRes2.btn_ptz == id || IdRes2.btn_white_light == id) {
            // Both the ptz view and the white-light view start a channel talk and then notify the
            // presenter that the view is ready.
            this.presenter.startChannelTalk();
            this.presenter.notifyViewReady();
        } else if (IdRes2.btn_light == id) {
            this.presenter.startCallTalk(true);
        } else if (id == IdRes2.btn_mute) {
            this.presenter.stopTalk3();
        } else if (id == IdRes2.btn_switch_stream || id == IdRes2.btn_switch_stream_alt) {
            // Switching is ignored while not playing. Otherwise main flips to sub, and any other
            // mode flips to main.
            if (!presenter.isPlaying()) {
                return;
            }

            int streamType = presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeMain ?
                    StreamTypeDispatcher.streamTypeSub : StreamTypeDispatcher.streamTypeMain;

            presenter.setStreamType(streamType);
        } else if (IdRes2.btn_record == id) {
            this.presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.btn_screenshot == id) {
            this.presenter.snapshot(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.btn_snapshot == id) {
            // Returns to common mode, which posts the device-list event, before the talk engine is
            // stopped.
            setMode(Mode.common);
            presenter.stopTalkEngine();
        } else if (IdRes2.btn_talk == id|| id == IdRes2.btn_talk_alt) {
            this.onTalkClick();
        } else if (IdRes2.btn_reuse_pad == id) {
            this.presenter.openLeaveWordPage();
        } else if (id == IdRes2.layout_siren) {
            // Asks to open the siren when the countdown icon is visible, meaning no countdown is
            // running. A tap during a countdown asks to close it.
            this.onSirenOpenClick(countdownIcon.getVisibility() == VISIBLE);
        } else if (id == IdRes2.btn_open_light) {
            // Requests the opposite of the light button's current selected state.
            this.onLightOpenClick(!lightButton.isSelected());
        }
    }
}
