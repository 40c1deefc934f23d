/*
 * Draws the top toolbar of the live preview and sends its button taps to a PreviewPresenter. The
 * constructor inflates the layout and binds six image buttons, all sharing this view as their
 * click listener, so one onClick routes every tap by view id. Button looks are pushed in by
 * callers through the update and set methods. The tap handlers for sound and capture instead read
 * fresh state from the presenter and redraw. setPresenter must run before any tap or
 * refreshControls, because the presenter is used without a null check; setMoreControlVisibility
 * and setPtzVisable show or hide sub-layouts from a channel's ability strings.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;

import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

import app.event2.ActionEvent;

public class PlayTopControlView extends BaseView {
    /**
     * Assigned only by setPresenter; until then it is null, and every tap handler, refreshControls
     * and setMoreControlVisibility dereference it.
     */
    PreviewPresenter presenter;
    private ImageView talkButton;

    private ImageView soundButton, captureButton, recordButton, fullscreenButton, switchButton;


    public PlayTopControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this view has to come before bindViews, otherwise findViewById finds no
        // children and the listener calls below fail.
        LayoutInflater.from(context).inflate(LayoutRes2.topControl, this);
        bindViews();
    }

    private void onSoundClick(boolean isSel) {
        // After the presenter call, audio state and window readiness are read back from the
        // presenter, so the icon shows what the presenter reports rather than the state at the
        // moment of the tap.
        presenter.closeWindow(PlayConstants.invalidValue);
        boolean isLoad = presenter.isSelectedAudioOpen();
        // The button counts as usable only while isWindowReady returns false for the selected
        // window; that negation is passed as the enable flag.
        boolean canClick = !presenter.isWindowReady(presenter.getSelectedIndex());
        updateSoundButton(isLoad, canClick);
        updateSoundView();
    }

    private void onCaptureClick() {
        // Taps that UIUtils.isFastDoubleClick flags within its 1000 ms window return early, so a
        // quick burst of taps asks for one capture.
        if (UIUtils.isFastDoubleClick(1000L)) {
            return;
        }
        presenter.captureByApi(PlayConstants.invalidValue);
    }

    private void bindViews() {
        soundButton = findViewById(ViewIds.topSoundButton);
        talkButton = findViewById(ViewIds.topTalkButton);
        captureButton = findViewById(ViewIds.topCaptureButton);
        recordButton = findViewById(ViewIds.recordButton);
        fullscreenButton = findViewById(ViewIds.fullscreenButton);
        switchButton = findViewById(ViewIds.moreSwitchButton);
        // Every button shares this view as its listener, so a newly bound button also needs a
        // branch in onClick to do anything.
        switchButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
    }

    private void onSwitchClick() {
        // The event sent depends on the switch's current selection, which this method does not
        // change; callers update it through setSwitchSelected.
        PlayHelper.postEvent(switchButton.isSelected() ?
                ActionEvent.moreControlCloseAction : ActionEvent.moreControlOpenAction);
    }

    private void onTalkClick(boolean isSel) {
        presenter.toggleTalk(PlayConstants.invalidValue);
    }

    private void updateSoundView() {
        // The auto-hide setting changes only when the selected window has a view and its stream is
        // playing; otherwise the method returns and leaves it unchanged.
        BaseCustomView view = presenter.getWindowView(presenter.getSelectedIndex());
        if (view == null) {
            return;
        }
        boolean isPlaying = presenter.isStreamPlayed(presenter.getSelectedIndex());
        if (!isPlaying) {
            return;
        }
        boolean isLoad = presenter.isSelectedAudioOpen();
        view.setSoundViewAutoHide(isLoad);
    }

    public void reset() {
    }

    public void setPresenter(PreviewPresenter presenter) {
        this.presenter = presenter;
    }

    public void onPlayStateChanged(boolean bPlaying) {
    }

    public void refreshControls() {
        // The fullscreen button is drawn as not fullscreen on every refresh, and the more-controls
        // switch goes back to unselected.
        boolean isPreview = presenter.getPlayMode() == PlayHelper.PlayMode.preview;
        boolean canClick = !presenter.isWindowReady(presenter.getSelectedIndex());
        updateFullscreenButton(isPreview, false, canClick);
        setSwitchSelected(false);
    }

    public void setCaptureEnabled(boolean canUse) {
        captureButton.setEnabled(canUse);
    }

    public void setSwitchSelected(boolean isSelectedMore) {
        switchButton.setSelected(isSelectedMore);
    }

    public void onFullscreenChanged(boolean isFullScreen) {
    }

    public void updateFullscreenButton(boolean isPreview, boolean isFullScreen, boolean canClick) {
        // Preview mode and canClick must both be true, or the disabled icon is shown and taps are
        // blocked. For example, isPreview true and canClick false gives fullscreenDisabled, not
        // clickable; isFullScreen only picks between the selected and normal icons when both are
        // true.
        if (!isPreview || !canClick) {
            fullscreenButton.setImageResource(DrawableIds.fullscreenDisabled);
            fullscreenButton.setClickable(false);
        } else {
            if (isFullScreen) {
                fullscreenButton.setImageResource(DrawableIds.fullscreenSelected);
            } else {
                fullscreenButton.setImageResource(DrawableIds.fullscreenNormal);
            }
            fullscreenButton.setClickable(true);
        }
    }

    public void setTalkState(boolean isTalking, boolean enable) {
        talkButton.setSelected(isTalking);
        talkButton.setEnabled(enable);
    }

    public void setIconDisable(boolean disable) {
        // Disabling dims the four buttons to 30% opacity and blocks taps on them; the fullscreen
        // and switch buttons are not touched.
        float alpha = disable ? 0.3f : 1.0f;
        boolean enable = !disable;
        soundButton.setAlpha(alpha);
        soundButton.setEnabled(enable);
        talkButton.setAlpha(alpha);
        talkButton.setEnabled(enable);
        recordButton.setAlpha(alpha);
        recordButton.setEnabled(enable);
        captureButton.setAlpha(alpha);
        captureButton.setEnabled(enable);
    }

    public void setMoreControlVisibility(ChannelEntity channel) {
        // A null channel hides the whole more-controls layout before any device lookup happens.
        if (null == channel) {
            findViewById(ViewIds.moreControlLayout).setVisibility(View.GONE);
            return;
        }
        boolean bDoorLight = false, bDoorSirenLight = false, bCloudSiren = false;
        WindowInfo windowInfo = presenter.getWindowInfo(presenter.getSelectedIndex());
        DeviceEntity device = null;
        // The device comes from the selected window when it has window info; otherwise it is
        // looked up by serial in the per-account DeviceDao, and an empty serial leaves it null.
        if (null != windowInfo) {
            device = windowInfo.getDevice().getCloudDevice();
        } else {
            DeviceDao deviceDao = DeviceDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
            device = TextUtils.isEmpty(channel.getDeviceSN()) ? null : deviceDao.getDeviceBySN(channel.getDeviceSN());
        }
        // Siren and white-light abilities count only when the build is not oversea, so oversea
        // builds show the layout only when AlarmOutput is present.
        if (!ProviderManager.getVariantDiffProvider().isOversea()) {
            bDoorSirenLight = channel.hasAbility("Siren") || channel.hasAbility("ChnSiren");
            bCloudSiren = (null != device) && (device.hasAbility("Siren") || device.hasAbility("ChnSiren"));
            bDoorLight = channel.hasAbility("WhiteLight") || channel.hasAbility("ChnWhiteLight")
                    || bDoorSirenLight || bCloudSiren;
        }
        // AlarmOutput on either the device or the channel is enough. For example, an oversea build
        // with a null device and a channel without AlarmOutput ends with the layout GONE.
        boolean bIotAlarmOut = ((null != device) && (device.hasAbility("AlarmOutput"))) || channel.hasAbility("AlarmOutput");
        boolean bMoreVisibile = bDoorLight || bIotAlarmOut;
        findViewById(ViewIds.moreControlLayout).setVisibility(bMoreVisibile ? View.VISIBLE : View.GONE);
    }

    public void setPtzVisable(ChannelEntity channelEntity) {
        // A null channel hides the PTZ layout; otherwise PlayHelper.isPtzChannel alone decides
        // whether it is shown.
        if (null == channelEntity) {
            findViewById(ViewIds.ptzLayout).setVisibility(View.GONE);
            return;
        }
        LogUtil.d("setPtzVisable  ability:" + channelEntity.getAbility());
        LogUtil.d("setPtzVisable  ability:" + channelEntity.getAbilityArray());
        boolean isPTZShow = PlayHelper.isPtzChannel(channelEntity);
        findViewById(ViewIds.ptzLayout).setVisibility(isPTZShow ? View.VISIBLE : View.GONE);
    }

    public void updateSoundButton(boolean isOpen, boolean enable) {
        int iconResource;
        // The icon comes from two flags. For example, enable false with isOpen true picks
        // soundOnDisabled, and enable true with isOpen false picks soundOff. The selected state
        // always follows isOpen.
        if (enable) {
            iconResource = isOpen ? DrawableIds.soundOn : DrawableIds.soundOff;
        } else {
            iconResource = isOpen ? DrawableIds.soundOnDisabled : DrawableIds.soundOffDisabled;
        }
        soundButton.setImageResource(iconResource);
        soundButton.setSelected(isOpen);
        soundButton.setEnabled(enable);
        onPlayStateChanged(false);
    }

    public void updateRecordButton(boolean isPlaying, boolean isRecording, boolean enable) {
        // Because && binds tighter than ||, this reads as !isPlaying || (!enable && !isRecording).
        // Playing but not recording with enable false gives the disabled icon; playing and
        // recording with enable false gives recordingOnDisabled and is not clickable; playing and
        // not recording with enable true gives the normal icon.
        if (!isPlaying || !enable && !isRecording) {
            recordButton.setImageResource(DrawableIds.recordDisabled);
            recordButton.setClickable(false);
        } else if (isRecording) {
            recordButton.setImageResource(enable ? DrawableIds.recordingOn : DrawableIds.recordingOnDisabled);
            recordButton.setClickable(enable);
        } else {
            recordButton.setImageResource(DrawableIds.recordNormal);
            recordButton.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The branches compare against the bound button ids, and any other id is ignored.
        int id = v.getId();
        if (id == ViewIds.topSoundButton) {
            onSoundClick(presenter.isSelectedAudioOpen());
        } else if (id == ViewIds.topTalkButton) {
            onTalkClick(presenter.isSelectedRecording());
        } else if (ViewIds.topCaptureButton == id) {
            onCaptureClick();
        } else if (ViewIds.recordButton == id) {
            presenter.startTalk();
        } else if (ViewIds.fullscreenButton == id) {
            presenter.onPtzButtonClick();
        } else if (ViewIds.moreSwitchButton == id) {
            onSwitchClick();
        }
    }

}
