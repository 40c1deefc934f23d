/*
 * Landscape variant of the access bottom bar. It inflates its own layout, wires seven image
 * buttons to this view, and forwards clicks to the TalkPresenter given by setPresenter, which must
 * be set before any click or refreshState call because neither checks it for null. Besides unlock,
 * audio, talk and capture, it toggles live play on and off and swaps between the main and sub
 * stream. It reads the presenter's playing state and dispatch mode both to decide what to do and
 * to redraw the icons. refreshState resyncs both icons from the presenter, and setMode only posts
 * the playback-allowed event, with no call bar to show or hide.
 */
package com.mm.android.chb.playphone.preview.access.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.event3.ActionEvent;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.TalkPresenter;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

public class PlayBottomControlViewHor extends BaseView {

    /**
     * Last mode passed to setMode; it starts as null.
     */
    Mode mode;
    private ImageView playButton;
    private ImageView accessButton;
    private ImageView audioButton;
    private ImageView voiceButton;
    private TalkPresenter<?, ?> presenter;
    private ImageView playPauseButton;
    private ImageView padButton;
    private ImageView captureButton;

    public PlayBottomControlViewHor(Context context, AttributeSet attr) {
        super(context, attr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(ViewIds.playBottomControlHorLayout, this);
        bindViews();
    }

    /**
     * Reads isPlaying after togglePlayOrStop, so the icon follows the presenter's state after the
     * toggle rather than before it.
     */
    private void restoreLiveState() {
        presenter.togglePlayOrStop();
        updatePlayIcon(presenter.isPlaying());
    }

    private void bindViews() {
        padButton = (ImageView) findViewById(IdRes2.padButton);
        accessButton = (ImageView) findViewById(IdRes2.accessButton);
        playButton = (ImageView) findViewById(IdRes2.playButton);
        captureButton = (ImageView) findViewById(IdRes2.captureButton);
        playPauseButton = (ImageView) findViewById(IdRes2.playPauseButton);
        audioButton = (ImageView) findViewById(IdRes2.audioButton);
        voiceButton = (ImageView) findViewById(IdRes2.voiceButton);

        padButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        accessButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        setPlaybackVisible(false);
        // Hides the pad button when the local data provider reports pad reuse, so it stays visible
        // only otherwise.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            padButton.setVisibility(GONE);
        }
    }

    public void setPlaybackVisible(boolean visible) {
    }

    // true disables the play button and dims it
    public void setPlayEnabled(boolean enabled) {
        // Example: enabled true gives setEnabled(false), alpha 0.5 and a cleared selection;
        // enabled false gives setEnabled(true), alpha 1.0, and leaves the selection as it was.
        playButton.setEnabled(!enabled);
        float alpha = enabled ? 0.5F : 1.0F;
        playButton.setAlpha(alpha);
        if (enabled) {
            playButton.setSelected(false);
        }
    }

    public void setPresenter(TalkPresenter<?, ?> clipAndAlarmPresenter) {
        this.presenter = clipAndAlarmPresenter;
    }

    public void refreshState() {
        // The stream icon shows sub only when the dispatch mode equals streamTypeSub; any other
        // value draws the main icon.
        updatePlayPauseIcon(presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        updatePlayIcon(presenter.isPlaying());
    }

    public void setCaptureVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden button also gives up its space in the
        // layout.
        if (captureButton != null) {
            captureButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setAccessState(boolean doorOpened, boolean unlockEnable) {
        // Same contract as the portrait bar: the selected state follows doorOpened, and the
        // enabled look follows unlockEnable.
        accessButton.setSelected(doorOpened);
        UIUtils.setEnabledWithAlpha(unlockEnable, accessButton);
    }

    public void setTalkVisible(boolean visible) {

    }


    public void setMuteBtnSelected(boolean muteSelected) {

    }

    public void setAudioSelected(boolean pluck) {
        audioButton.setSelected(pluck);
    }

    public void updatePlayIcon(boolean capture) {
        // true selects the on drawable and false the off drawable; only the image changes, not the
        // selected or enabled state.
        int imgId = capture ? DrawableRes2.playOnIcon : DrawableRes2.playOffIcon;
        playButton.setImageResource(imgId);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.accessButton) {
            presenter.requestDeviceControl();
            UIUtils.setSelected(true, accessButton);
            UIUtils.setEnabledWithAlpha(false, accessButton);
        } else if (IdRes2.playButton == id) {
            // isFastDoubleClick drops a quick second tap, so a burst of taps toggles playback once
            // instead of switching it straight back.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            restoreLiveState();
        } else if (IdRes2.talkButton == id) {
            presenter.startTalk(true);
        } else if (id == IdRes2.stopAllTalkButton) {
            presenter.stopAllTalk();
        } else if (id == IdRes2.playPauseButton) {
            // Stream switching is ignored while nothing is playing.
            if (!presenter.isPlaying()) {
                return;
            }
            // Flips the stream: main becomes sub, and sub or any other value becomes main. The
            // icon is not redrawn here; updatePlayPauseIcon or refreshState does that.
            int sub = presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeMain ? StreamTypeDispatcher.streamTypeSub : StreamTypeDispatcher.streamTypeMain;
            presenter.setDisplayMode(sub);
        } else if (IdRes2.audioButton == id) {
            presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.voiceButton == id) {
            presenter.toggleTalk(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.endCallButton == id) {
            // Returning to common mode posts the playback-allowed event before the talk timer
            // stops.
            setMode(Mode.common);
            presenter.stopTalkTimer();
        } else if (id == IdRes2.padButton) {

            presenter.handlePadClick();

        } else if (IdRes2.captureButton == id){
            // As in the portrait bar, a region check shows a feature-unavailable toast instead of
            // starting channel talk.
            if (CountryHelper.isOman(getContext())){
                ToastUtil.Companion.show(getContext(),getResources().getString(StringRes2.featureUnavailableTip));
                return ;
            }
            presenter.startChannelTalk();
        }
    }

    public void updatePlayPauseIcon(boolean playSub) {
        if (playSub) {
            playPauseButton.setImageResource(DrawableRes2.streamSubIcon);
        } else {
            playPauseButton.setImageResource(DrawableRes2.streamMainIcon);
        }
    }

    public void setPlayCaptureSelected(boolean selected) {
        // Playback and capture share one selected state, and both are set to the same value.
        playButton.setSelected(selected);
        captureButton.setSelected(selected);
    }

    public void setAccessIsOpen(boolean isOpen) {
        if (isOpen) {
            accessButton.setImageResource(DrawableRes2.accessOpenIconHor);
        } else {
            accessButton.setImageResource(DrawableRes2.accessClosedIconHor);
        }
    }

    /**
     * Only posts the DOOR_DEV_LIST_STATE_ACTION event: call mode sends bool_param false, common
     * sends true, and repeating the current mode posts nothing.
     */
    public void setMode(Mode mode) {
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
        boolean canPlayback = true;
        switch (mode) {
            case call:
                canPlayback = false;
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_param", canPlayback);
        PlayHelper.postEventWithBundle(ActionEvent.DOOR_DEV_LIST_STATE_ACTION, bundle);
    }

    public enum Mode {
        common, call
    }
}
