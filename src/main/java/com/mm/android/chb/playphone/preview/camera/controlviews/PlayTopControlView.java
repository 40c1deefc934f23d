/*
 * Drives the top control bar of the preview screen. It inflates four image buttons (sound, split,
 * full screen and fish-eye), routes their taps to a PlayPresenter2 or posts ActionEvents through
 * PlayHelper, and lets the screen push state back in through its setters. A presenter must be set
 * through setPresenter first, since most paths call it without a null check. The fish-eye button's
 * tag holds a state of 0, 1 or 2: setFishEyeMenuIcon writes it, and onClick and onFishEyeMenuClick
 * read it to choose between opening the fish-eye menu and restoring the plain view. Privacy and
 * VQS lookups run on an io scheduler and deliver their results on the main thread.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CorrectMode;
import com.android.dhsdk.play.common.InstallType;
import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

import java.util.List;

import app.event3.ActionEvent;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预览界面顶部控制栏。
 */

public class PlayTopControlView extends BaseView {
    /**
     * Null until setPresenter is called. Most click branches, and the sound, fish-eye and VQS
     * methods, call into it without checking.
     */
    PlayPresenter2 presenter;

    /**
     * Holds the last value read from presenter.getPlayState() in onPreviewStop. The initial 2 is
     * the value that makes onPreviewStop skip stopPlayback.
     */
    private int playState = 2;
    /**
     * When true, onClick drops every tap except full screen and split. It is written by
     * setPrivacyMode and also, as a side effect, by checkCameraOn on the io thread.
     */
    private boolean privacyMode;
    /** The presenter's control mode (its window mode), which the screen hands to each bar. */
    private PlayHelper.WindowMode controlMode = PlayHelper.WindowMode.common;

    /**
     * These values are stored as an Integer in fishEyeButton's tag: 1 is set for a fish-eye view
     * and 2 for a VR view. A null tag is handled like 0.
     */
    private final int defaultState = 0;
    private final int firstState = 1;
    private final int secondState = 2;

    private ImageView fullScreenButton;
    private ImageView splitScreenButton;
    private ImageView fishEyeButton;
    private ImageView soundButton;


    /**
     * Inflation and binding happen here, so the button fields are set before any setter can run.
     */
    public PlayTopControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewIds.play_top_control_view, this);
        bindViews();
    }


    /**
     * Only these four buttons get this view as their click listener. onClick then dispatches on
     * the tapped view's id.
     */
    private void bindViews() {
        soundButton = findViewById(IdRes2.play_top_sound);
        splitScreenButton = findViewById(IdRes2.play_top_split);
        fullScreenButton = findViewById(IdRes2.play_top_full_screen);
        fishEyeButton = findViewById(IdRes2.play_top_fish_eye);

        soundButton.setOnClickListener(this);
        splitScreenButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        fishEyeButton.setOnClickListener(this);
    }

    /**
     * The presenter toggles audio for the default window and then calls refreshSoundState back.
     * The button's selection therefore follows the presenter's isSoundOn after the toggle.
     */
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openVoice)
    private void onSoundClick(boolean isChecked) {
        presenter.toggleAudioOn(PlayConstants.DEFAULT_INDEX, this::refreshSoundState);
    }

    /**
     * Through setSoundSelected, this also clears the split button's selection.
     */
    private void refreshSoundState() {
        setSoundSelected(presenter.isSoundOn());
    }


    /**
     * Privacy can only come out true for cloud devices of type 25, 26 or 27, or for dual-eye
     * devices. Every other device, and any serial with no stored channels, gives false. The result
     * is both stored in privacyMode and returned. Example: a type-26 device whose first channel
     * has camera status "on" gives true.
     */
    private Boolean checkCameraOn(Device device, Device usingDevice) {
        if (device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 25 ||
                device.getCloudDevice().getDeviceType() == 26 || device.getCloudDevice().getDeviceType() == 27 ||
                DeviceExtensionKt.isDualEye(device))) {

            // Channels are read from the local ChannelDao for the current account by the cloud
            // device's serial. Reached through setPrivacyState, this runs on the io thread.
            List<ChannelEntity> channelEntities = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());
            if (channelEntities != null && channelEntities.size() > 0) {
                ChannelEntity channelEntity = channelEntities.get(0);
                if (DeviceExtensionKt.isDualEye(device)) {
                    // For dual-eye devices, privacyMode follows the PTZ channel's status, and is
                    // false when no channel supports PTZ.
                    privacyMode = false;
                    // The loop does not stop at a match, so when several channels support PTZ, the
                    // last one's status decides.
                    for (ChannelEntity channel : channelEntities) {
                        if (ChannelEntityExtensionKt.supportPTZ(channel)) {
                            privacyMode = "on".equals(channel.getCameraStatus());
                        }
                    }
                } else {
                    privacyMode = "on".equals(channelEntity.getCameraStatus());
                }
            } else {
                privacyMode = false;
            }

        } else {
            privacyMode = false;
        }
        return privacyMode;
    }

    private void checkFishEyeSupport(Context context, Camera camera) {
        // Any one of these is enough to clear the menu: the NoFisheye ability, or device type 25,
        // 26 or 12.
        if (PlayHelper.hasCameraAbility(context, camera, "NoFisheye") ||
                PlayHelper.isDeviceTypeOf(context, camera, 25) || PlayHelper.isDeviceTypeOf(context, camera, 26) ||
                PlayHelper.isDeviceTypeOf(context, camera, 12)) {
            clearFishEyeMenu();
        }
    }

    private Boolean checkVqsResolution(int selected, Device device) {
        // When there is no window info for the index, a null channel is passed to
        // isVQSWithResolution.
        WindowInfo windowInfo = presenter.getWindowInfo(selected);
        boolean isVQS = DeviceExtensionKt.isVQSWithResolution(device, windowInfo != null ? windowInfo.getChannel() : null);
        return isVQS;
    }

    private void applyVqsResolution(int selected, Device device, Boolean isVQS) {
        // A resolution is requested from the device's IP only when both hold: the device is VQS
        // and the presenter reports no resolution mode.
        if (isVQS && presenter.hasNoResolutionMode()) {
            presenter.requestResolution(selected, device.getIp());
        }
    }

    private void clearFishEyeMenu() {

    }

    /**
     * 停止预览按钮事件处理。
     */
    public void onPreviewStop(){
        // The stop report is uploaded before the state is read, so it is sent even when playback
        // goes on.
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_stop_start.toString());

        // playState is the selected window's state as the presenter reports it. Playback is stopped
        // only when it is not 2, but the device-list event is posted in every case.
        playState = presenter.getPlayState();
        if (playState != 2) {
            stopPlayback();
        }
        PlayHelper.postEvent(ActionEvent.PB_OPEN_DEVICE_LIST_ACTION);
    }

    private void stopPlayback() {
        presenter.stopPlay();
    }

    public void setCenterMode(PlayCenterControlView.CenterMode mode) {
        // Only flash selects the fish-eye button. Other modes leave its selection as it was and
        // never clear it.
        switch (mode) {
            case flash:
                fishEyeButton.setSelected(true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {

        int i = view.getId();
        // This privacy gate runs before any branch. With privacy on, even the stop, record,
        // capture and sound ids return here.
        if (privacyMode && i != IdRes2.play_top_full_screen && i != IdRes2.play_top_split) {
            return;
        }
        if (i == IdRes2.play_top_stop) {
            onPreviewStop();

        } else if (i == IdRes2.play_top_sound) {
            // A dimmed button (alpha 0.5 from setPlayTopControlEnable) ignores the tap, so alpha
            // serves as the enabled check here.
            if (soundButton.getAlpha() != 1f) return;

            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_sound.toString());

            onSoundClick(presenter.isSoundOn());

        } else if (i == IdRes2.play_top_split) {
            LogUtil.d("V1.99.400", "------------切换多分屏---------");

            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_split_screen.toString());

            // SHOW_SPLIT is posted before PREVIEW_CELL_WINDOW_MAX.
            PlayHelper.postEvent(ActionEvent.SHOW_SPLIT);
            PlayHelper.postEvent(ActionEvent.PREVIEW_CELL_WINDOW_MAX);

        } else if (i == IdRes2.play_top_full_screen) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_full_screen.toString());

            presenter.enterFullScreen();
        } else if (i == IdRes2.play_top_record) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_record.toString());

            // The event is chosen from isRecording before toggleRecord runs, so it names the
            // change. While recording, RECORD_STOP_ACTION is posted and then the toggle stops the
            // recording.
            PlayHelper.postEvent(presenter.isRecording() ? ActionEvent.RECORD_STOP_ACTION : ActionEvent.RECORD_START_ACTION);
            presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);

        } else if (i == IdRes2.play_top_capture) {
            DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_capture.toString());

            presenter.snapshot(PlayConstants.DEFAULT_INDEX);


        } else if (i == IdRes2.play_top_fish_eye) {
            if (fishEyeButton.getAlpha() != 1f) return;

            // Both events are posted on every accepted tap, whether the menu then opens or the
            // view is restored.
            PlayHelper.postEvent(ActionEvent.FISH_EYE_ACTION);
            PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
            // A null tag or 0 means no fish-eye view is active, so the menu opens. Tag 1 or 2
            // restores the plain view instead.
            if (fishEyeButton.getTag() == null || (Integer)fishEyeButton.getTag() == 0) {
                presenter.showFishEyeMenu(PlayConstants.DEFAULT_INDEX, true);
            } else {
                onFishEyeMenuClick();
            }

        }
    }

    public void setPresenter(PlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Only fish-eye and sound are switched here; split and full screen keep their state. Dimming
     * to 0.5 also makes onClick's alpha checks drop taps on these two buttons.
     */
    public void setPlayTopControlEnable(boolean isEnable){
        if (isEnable){
            fishEyeButton.setAlpha(1.0f);
            fishEyeButton.setEnabled(true);
            soundButton.setAlpha(1.0f);
            soundButton.setEnabled(true);
        }else{
            fishEyeButton.setAlpha(0.5f);
            fishEyeButton.setEnabled(false);
            soundButton.setAlpha(0.5f);
            soundButton.setEnabled(false);
        }

    }

    public void updateEmptyState(boolean isEmpty) {
    }

    public void setControlMode(PlayHelper.WindowMode controlMode) {
        this.controlMode = controlMode;
    }

    public void setPrivacyMode(boolean isOn) {
        this.privacyMode = isOn;
    }

    /**
     * A null device leaves privacyMode unchanged. The same device is passed as both arguments of
     * checkCameraOn, which writes privacyMode itself. Its returned value reaches onPrivacyChecked
     * on the main thread.
     */
    public void setPrivacyState(Device selectedDevice) {
        if (selectedDevice != null) {
            Observable.just(selectedDevice)
                    .map(device -> checkCameraOn(selectedDevice, device))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PlayTopControlView::onPrivacyChecked);
        }
    }

    private static void onPrivacyChecked(Boolean privacyMode) {
    }

    public void disableSplitScreen() {
        // Disabling stops taps on split. Unlike sound and fish-eye, onClick has no alpha check for
        // split.
        splitScreenButton.setEnabled(false);
        splitScreenButton.setAlpha(0.5f);
    }

    /**
     * Setting sound, whether selected or not, always clears the split selection too.
     */
    public void setSoundSelected(boolean isSelected) {
        soundButton.setSelected(isSelected);
        setSplitSelected(false);
    }

    public void setSplitSelected(boolean isSelected) {
        splitScreenButton.setSelected(isSelected);
    }

    public void setSpliteMode(PlayHelper.SpliteMode spliteMode) {
    }

    public void setupCamera(Context context, Camera camera) {
        // All buttons are made visible first. clearFishEyeMenu then runs if any of
        // checkFishEyeSupport's conditions holds, or if the presenter reports the fish-eye menu
        // hidden.
        showAllButtons();
        checkFishEyeSupport(context, camera);

        if (PlayHelper.hasCameraAbility(context, camera, "NoFisheye") || presenter.isFishEyeHidden()) {
            clearFishEyeMenu();
        }
    }

    public void checkVqsDevice(Device device) {
        // The selected index is read on the calling thread before the io work. The result
        // therefore goes to the window that was selected when the check began, even if the
        // selection changes meanwhile. Errors are printed and no resolution is requested.
        int selected = presenter.getSelectedIndex();
        if (device != null) {
            Observable.just(device)
                    .map(selectedDevice -> checkVqsResolution(selected, selectedDevice))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isVQS -> applyVqsResolution(selected, device, isVQS), Throwable::printStackTrace);
        }
    }

    public void setFishEyeMenuIcon(boolean isFishEye, boolean isvr) {
        int state;
        // isFishEye takes priority over isvr. (true, any) gives the first icon and tag 1, (false,
        // true) gives tag 2, and (false, false) gives tag 0.
        if (isFishEye) {
            fishEyeButton.setImageResource(DrawableRes2.fish_eye_menu_first);
            state = firstState;
        } else {
            if (isvr) {
                fishEyeButton.setImageResource(DrawableRes2.fish_eye_menu_second);
                state = secondState;
            } else {
                fishEyeButton.setImageResource(DrawableRes2.fish_eye_menu_default);
                state = defaultState;
            }
        }
        fishEyeButton.setTag(Integer.valueOf(state));
    }

    public void showAllButtons() {
        soundButton.setVisibility(View.VISIBLE);
        fishEyeButton.setVisibility(View.VISIBLE);
        splitScreenButton.setVisibility(View.VISIBLE);
        fullScreenButton.setVisibility(View.VISIBLE);
    }

    public void setFishEyeSelected(boolean isSelected) {
        fishEyeButton.setSelected(isSelected);
    }

    /**
     * 恢复原始画面
     */
    public void onFishEyeMenuClick() {
        // Nothing happens while the button is hidden or its tag is null or 0, so calling again
        // right after a restore does nothing.
        if (fishEyeButton.getVisibility() != View.VISIBLE || fishEyeButton.getTag() == null || (Integer) fishEyeButton.getTag() == defaultState)
            return;
        // Whatever the current tag, the presenter is first set to ceiling mount with correction
        // off.
        presenter.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL), CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF));
        String actionEvent = null;
        // Tag 2 also resets the selected window's view and posts FISH_EYE_CORRECT_CLOSE. Tag 1
        // posts FISH_EYE_VR_CLOSE.
        if ((Integer) fishEyeButton.getTag() == secondState) {
            presenter.resetWindowView(presenter.getSelectedIndex());
            actionEvent = ActionEvent.FISH_EYE_CORRECT_CLOSE;
        } else if ((Integer) fishEyeButton.getTag() == firstState) {
            actionEvent = ActionEvent.FISH_EYE_VR_CLOSE;
        }
        if (actionEvent != null) {
            PlayHelper.postEvent(actionEvent);
        }
        // The tag goes back to 0 before the menu is hidden, so the next fish-eye tap opens the
        // menu again.
        setFishEyeMenuIcon(false, false);
        presenter.showFishEyeMenu(PlayConstants.DEFAULT_INDEX, false);
    }

    public Object getMenuFishEyeTag() {
        // Returns the raw tag: null, or an Integer of 0, 1 or 2.
        return fishEyeButton.getTag();
    }

    public void dismissFishEyeMenu() {
        clearFishEyeMenu();
    }

    /**
     * The dormant device of the selected window is woken by opening its stream again.
     */
    public void wakeUp() {
        presenter.playWithDeviceInfo(PlayConstants.DEFAULT_INDEX);
    }

    /**
     * Enables or dims the fish-eye button as setPlayTopControlEnable does (1.0 or 0.5, the alpha
     * onClick reads).
     */
    public void setFishEyeMenuEnabled(boolean enabled) {
        fishEyeButton.setAlpha(enabled ? 1.0f : 0.5f);
        fishEyeButton.setEnabled(enabled);
    }

    /**
     * The split and fish-eye buttons take the given selection (false once the float menus close).
     */
    public void refreshState(boolean selected) {
        setSplitSelected(selected);
        setFishEyeSelected(selected);
    }
}
