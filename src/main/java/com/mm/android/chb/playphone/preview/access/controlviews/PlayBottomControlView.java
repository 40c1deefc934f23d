/*
 * Builds the bottom control bar of the door-access preview by inflating its layout and wiring five
 * image buttons to this view as click listener. Clicks are routed in onClick to the shared
 * TalkPresenter, while the setter methods let the presenter side push button state back in
 * (selection, enabled state, icons, visibility). setMode switches between common and call layouts,
 * showing or hiding the call bar and broadcasting through PlayHelper whether the device list may
 * enter playback.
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
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.TalkPresenter;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

/**
 * Bottom bar that forwards button clicks to the access screen's presenter (TalkPresenter). setPresenter must be called
 * before the first click, because onClick dereferences presenter without a null check.
 */
public class PlayBottomControlView extends BaseView {

    /**
     * Current bar mode; it is null until the first setMode call, so that first call always passes
     * the same-mode check.
     */
    Mode mode;
    private ImageView captureButton;
    private ImageView accessButton;
    private ImageView audioButton;
    private TalkPresenter<?, ?> presenter;
    private ImageView talkButton;
    private ImageView endCallButton;
    /**
     * Container shown only in call mode; it is looked up after the listeners are set, and only
     * setMode touches it.
     */
    private View callBar;

    public PlayBottomControlView(Context context, AttributeSet attr) {
        super(context, attr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Inflates with this view as root, so the findViewById lookups in bindViews that follow
        // can find the child buttons; running bindViews before inflation would give null views.
        LayoutInflater.from(context).inflate(ViewIds.playBottomControlLayout, this);
        bindViews();
    }

    private void bindViews() {
        accessButton = (ImageView) findViewById(IdRes2.accessButton);
        audioButton = (ImageView) findViewById(IdRes2.audioButton);
        captureButton = (ImageView) findViewById(IdRes2.captureButton);
        talkButton = (ImageView) findViewById(IdRes2.talkButton);
        endCallButton = (ImageView) findViewById(IdRes2.endCallButton);

        // Each button reports to this view's onClick, which dispatches on the view id.
        captureButton.setOnClickListener(this);
        accessButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        endCallButton.setOnClickListener(this);
        callBar = findViewById(IdRes2.callBar);
    }

    public void setPresenter(TalkPresenter<?, ?> clipAndAlarmPresenter) {
        this.presenter = clipAndAlarmPresenter;
    }

    public void setCaptureVisible(boolean visible) {
        if (captureButton != null) {
            captureButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * doorOpened drives the selected look, and unlockEnable goes to UIUtils.setEnabledWithAlpha,
     * the same call the click handler uses to lock the button.
     */
    public void setAccessState(boolean doorOpened, boolean unlockEnable) {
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

    public void setCaptureSelected(boolean capturing) {

        captureButton.setSelected(capturing);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Unlock request: right after asking the presenter, the button is marked selected and
        // disabled, so further taps are blocked until a later setAccessState call passes
        // unlockEnable true.
        if (id == IdRes2.accessButton) {
            presenter.requestDeviceControl();
            UIUtils.setSelected(true, accessButton);
            UIUtils.setEnabledWithAlpha(false, accessButton);
        } else if (IdRes2.talkButton == id) {
            presenter.startTalk(true);
        } else if (IdRes2.audioButton == id) {
            presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.endCallButton == id) {
            // Ending the call first returns the bar to common mode, which hides the call bar and
            // posts the playback-allowed event, and then stops the talk timer.
            setMode(Mode.common);
            presenter.stopTalkTimer();
        } else if (IdRes2.captureButton == id) {
            // When CountryHelper.isOman reports true for this context, only a feature-unavailable
            // toast is shown and the presenter is not called; the fast-double-click guard comes
            // after this check, so rapid taps each still show the toast.
            if (CountryHelper.isOman(getContext())){
                ToastUtil.Companion.show(getContext(),getResources().getString(StringRes2.featureUnavailableTip));
                return ;
            }
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            presenter.startChannelTalk();
        }
    }

    /**
     * Switches the access image between the open and closed drawables; unlike setAccessState, this
     * changes the icon, not the selected state.
     */
    public void setAccessIsOpen(boolean isOpen) {
        if (isOpen) {
            accessButton.setImageResource(DrawableRes2.accessOpenIcon);
        } else {
            accessButton.setImageResource(DrawableRes2.accessClosedIcon);
        }
    }

    /**
     * Repeated calls with the current mode return early, so the event is posted only on a real
     * change. Example: setMode(call) shows callBar and posts bool_param false; a second
     * setMode(call) does nothing; setMode(common) then hides callBar and posts true.
     */
    public void setMode(Mode mode) {
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
        boolean canPlayback = true;
        switch (mode) {
            case common:
                callBar.setVisibility(GONE);
                break;
            case call:
                callBar.setVisibility(VISIBLE);
                canPlayback = false;
                break;
        }
        // The flag travels under the key bool_param with DOOR_DEV_LIST_STATE_ACTION, so receivers
        // must read that same key.
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_param", canPlayback);
        PlayHelper.postEventWithBundle(ActionEvent.DOOR_DEV_LIST_STATE_ACTION, bundle);
    }

    public enum Mode {
        common, call
    }
}
