/*
 * Runs the screen for an incoming door-station call: a ringing layout, a connected layout with
 * talk controls, a video window and a row of call buttons, all of which forward to a
 * DoorCallPresenter. initPresenter creates the presenter, initView binds the views and click
 * listeners, initPlayerViews binds the inherited playWindow, and initPlayerData hands the argument
 * bundle to the presenter. The presenter reports back through the RingtoneView callbacks
 * (setTalkMode, applyRingtone, setRingtoneVolume, onRingtoneDone and others), which switch
 * layouts, open ringtone popups and grey out the hang-up buttons. Orientation changes set the
 * presenter's screen mode, and that mode drives the video height, which layout shows and the top
 * bar. Event-bus messages handle a remote hang-up, a talk stop, a call answered elsewhere, headset
 * changes and network loss, and onDestroy releases the talk, the timer and the popups.
 */
package com.mm.android.chb.playphone.preview.door;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.AudioModeHelper;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.DoorCallPresenter;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.BottomOptionPopWindow;
import com.mm.android.chb.playmodule.views.popwindow.RingtonePopup;
import com.mm.android.chb.playphone.preview.audio.PreviewMenuItem;
import com.mm.android.chb.playphone.preview.door.controlviews.PlayCallingButtonContainer;
import com.mm.android.chb.playphone.views.DoorLockDialogFragment;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.NetworkChange;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event3.ActionEvent;
import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import playres.StringRes2;
import app.ids.ViewIds;
import play.ui.RingtoneView;

/**
 * T is bounded by DoorCallPresenter, but initPresenter creates a plain DoorCallPresenter and casts
 * it to T. Every presenter call in this class casts mPresenter back to DoorCallPresenter.
 */
public class DoorCallingFragment<T extends DoorCallPresenter> extends BasePreviewFragment<T> implements RingtoneView, View.OnClickListener {
    TextView titleText;
    RelativeLayout videoLayout;
    View ringingLayout;
    ImageView zoomIcon;
    ImageView speakerIcon;
    ImageView muteIcon;
    ImageView fullscreenIcon;
    View connectedLayout;
    PlayCallingButtonContainer hangupContainer;
    View unlockGroup;
    PlayCallingButtonContainer unlockButton;
    View lockGroup;
    View recordButton;
    View landDeclineButton;
    View backButton;
    DoorLockDialogFragment doorLockDialog;
    PlayCallingButtonContainer lockToggleButton;
    PlayCallingButtonContainer micButton;
    View bottomHangupView;
    private RingtonePopup ringtonePopup;
    private BottomOptionPopWindow cameraPopup;
    private View backgroundView;
    View topBar;
    ImageView soundIcon;
    TextView tipText;
    /**
     * Keyed by menu item id: onMessageEvent stores key 2 while a Bluetooth headset is connected
     * and key 3 while a wired headset is connected, and removes each key on disconnect.
     */
    private Map<Integer, PreviewMenuItem> menuItems = new HashMap<>();
    private TextView timeText;
    /**
     * Bound to the main looper, so the timer runnable can write to timeText directly. startTimer
     * and onDestroy both clear it.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds since the call was answered. startTimer resets it to 0, and each timer tick
     * increments it after the text is drawn.
     */
    private int elapsedSeconds;
    PlayCallingButtonContainer speakerButton;
    View omanTopView;
    View snapshotButton;
    PlayCallingButtonContainer omanUnlockButton;
    private PlayCallingButtonContainer secondaryButtons;
    private View omanDividerView;

    // Oman devices show only one of the two unlock buttons, depending on the device type.
    private void updateOmanViews() {
        Context context = getContext();
        if (CountryHelper.isOman(context)) {
            omanTopView.setVisibility(View.GONE);
            // Traced for Oman: a video intercom shows secondaryButtons and hides omanUnlockButton,
            // a door station hides both, and any other type shows omanUnlockButton only. Outside
            // Oman nothing changes. The only caller is initPlayerData, right after
            // dispatchBundleData, so the type checks run after the presenter has received the
            // arguments.
            if (((DoorCallPresenter) mPresenter).isVideoIntercomDevice()) {
                secondaryButtons.setVisibility(View.VISIBLE);
                omanUnlockButton.setVisibility(View.GONE);
            } else {
                if (((DoorCallPresenter) mPresenter).isDoorStationDevice()) {
                    omanUnlockButton.setVisibility(View.GONE);
                } else {
                    omanUnlockButton.setVisibility(View.VISIBLE);
                }
                secondaryButtons.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each popup is created lazily in showRingtonePopup, so either field can still be null. Called
     * from onDestroy, onRingtoneDone, setRingtoneVolume and refreshRingtones.
     */
    private void dismissPopups() {
        if (ringtonePopup != null && ringtonePopup.isShowing()) {
            ringtonePopup.dismiss();
        }
        if (cameraPopup != null && cameraPopup.isShowing()) {
            cameraPopup.dismiss();
        }
    }

    /**
     * Disabled means half alpha on both speaker views. Disabling also clears their selection, so a
     * later enable starts unselected. setTalkMode passes isAnswered here, so the speaker is usable
     * only during an answered call.
     */
    private void setSpeakerEnabled(boolean enabled) {
        speakerButton.setEnabled(enabled);
        speakerIcon.setEnabled(enabled);
        float alpha = enabled ? 1.0F : 0.5F;
        speakerButton.setAlpha(alpha);
        speakerIcon.setAlpha(alpha);
        if (!enabled) {
            speakerButton.setSelected(false);
            speakerIcon.setSelected(false);
        }
    }

    private void initTopViews(View view) {
        topBar = view.findViewById(IdRes2.topBar);
        titleText = (TextView) view.findViewById(IdRes2.titleText);
        backButton = view.findViewById(IdRes2.backButton);
        backButton.setOnClickListener(this);
        // Reuse-pad mode gives the top bar a black background and the pad title colour. Phones
        // keep the layout's own styling.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            topBar.setBackgroundColor(Color.BLACK);
            titleText.setTextColor(getResources().getColor(ColorRes2.padTitleText));
        }

    }

    /**
     * Listener target of the pad's BottomOptionPopWindow. The chosen option id goes unchanged to
     * checkBellMusic.
     */
    private void openDeviceAction(int itemId) {
        runProgressAction(itemId);
    }

    /**
     * Listener target of the phone's RingtonePopup. It takes the same path as openDeviceAction.
     */
    private void openRingtoneAction(int itemId) {
        runProgressAction(itemId);
    }

    /**
     * With a null bundle no arguments are set. initPlayerData then skips both dispatchBundleData
     * and the Oman view update.
     */
    public static DoorCallingFragment newInstance(Bundle bundle) {
        DoorCallingFragment fragment = new DoorCallingFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * When the activity is gone or finishing, neither the progress dialog nor checkBellMusic runs,
     * so a popup choice made during teardown is dropped.
     */
    private void runProgressAction(int action) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            showProgressDialog(getActivity().getString(StringRes2.pleaseWait), false);
            ((DoorCallPresenter) mPresenter).checkBellMusic(action);
        }
    }

    /**
     * The order is uninit, then stopCallModel, then stopTalk. onDestroy is the only caller in this
     * class.
     */
    private void releaseTalk() {
        ((DoorCallPresenter) mPresenter).uninit();
        ((DoorCallPresenter) mPresenter).stopCallModel();
        ((DoorCallPresenter) mPresenter).stopTalk();
    }

    /**
     * Portrait shows unlockGroup and asks the presenter for refreshDeviceUi. Otherwise lockGroup
     * is shown and the presenter runs updateCallControls. Exactly one of the two groups stays
     * visible.
     */
    private void setLockGroupVisible(boolean visible) {
        if (visible) {
            unlockGroup.setVisibility(View.VISIBLE);
            ((DoorCallPresenter) mPresenter).refreshDeviceUi();
            lockGroup.setVisibility(View.GONE);
        } else {
            unlockGroup.setVisibility(View.GONE);
            lockGroup.setVisibility(View.VISIBLE);
            ((DoorCallPresenter) mPresenter).updateCallControls();
        }
    }

    /**
     * Keeps exactly one of connectedLayout and ringingLayout visible. onConfigurationChanged
     * passes true in portrait.
     */
    private void setAnswerLayoutVisible(boolean visible) {
        if (visible) {
            connectedLayout.setVisibility(View.VISIBLE);
            ringingLayout.setVisibility(View.GONE);
        } else {
            connectedLayout.setVisibility(View.GONE);
            ringingLayout.setVisibility(View.VISIBLE);
        }
    }

    // Portrait uses a 16:9 video area, landscape the full screen height.
    private void setVideoHeight(boolean portrait) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Example: a 1080-pixel-wide portrait screen gives 0.5625 × 1080 = 607.5, which truncates
        // to 607 pixels. Landscape uses heightPixels unchanged.
        int height = portrait ? (int) (0.5625F * (float) widthPixels) : heightPixels;
        // The cast requires videoLayout's parent to be a RelativeLayout, otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.videoLayout.getLayoutParams();
        layoutParams.height = height;
        this.videoLayout.setLayoutParams(layoutParams);
    }

    private void setTopBarVisible(boolean visible) {
        this.topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showRingtonePopup(RingstoneConfig config) {
        // Pads use the bottom option window anchored on the top bar; phones use the ringtone popup
        // anchored on the hang-up container. Both routes end in checkBellMusic with the chosen id.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            // The field keeps the newest popup so that dismissPopups can close it later.
            this.cameraPopup = new BottomOptionPopWindow(this.mContext, -2, -2, config);
            this.cameraPopup.setOptionListener((id) -> {
                DoorCallingFragment.this.openDeviceAction(id);
            });
            this.cameraPopup.showAtView(this.mActivity, this.topBar);
        } else {
            this.ringtonePopup = new RingtonePopup(this.mContext, -2, -2, config);
            this.ringtonePopup.setListener((id) -> {
                DoorCallingFragment.this.openRingtoneAction(id);
            });
            this.ringtonePopup.show(this.mActivity, this.hangupContainer);
        }

    }

    /**
     * Both hang-up views share one visibility. setCloudDevice drives it with its boolean flag.
     */
    private void setHangupVisible(boolean visible) {
        hangupContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomHangupView.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    // Shows the call duration as mm:ss, updated once per second.
    private void startTimer() {
        timeText.setVisibility(View.VISIBLE);
        // Clears any runnable still pending from an earlier start, so a second answer cannot leave
        // two loops ticking at once.
        timerHandler.removeCallbacksAndMessages(null);
        elapsedSeconds = 0;
        Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Hours are dropped. Example: elapsedSeconds 3725 gives 3725 % 3600 = 125, then
                // 125 / 60 = 2 minutes, and 3725 % 60 = 5 seconds, so the text reads "02:05".
                long min = (elapsedSeconds % 3600) / 60;
                long sec = elapsedSeconds % 60;
                timeText.setText(String.format("%02d:%02d", min, sec));
                elapsedSeconds++;
                // The runnable re-posts itself every 1000 ms and never stops on its own; it is
                // removed by the next startTimer call or by onDestroy.
                timerHandler.postDelayed(this, 1000);
            }
        };
        // post without a delay runs the first tick at once, so "00:00" shows immediately and then
        // advances each second.
        timerHandler.post(timerRunnable);
    }

    /**
     * lockToggleButton starts selected (see initView), so the first click deselects it and
     * switches to communication audio mode. The next click restores normal mode.
     */
    private void toggleLock() {
        lockToggleButton.setSelected(!lockToggleButton.isSelected());
        if (lockToggleButton.isSelected()) {
            AudioModeHelper.enableNormalMode(requireContext());
        } else {
            AudioModeHelper.enableCommunicationMode(requireContext());
        }
    }

    /**
     * Greys out both hang-up views and disables them. Each view is touched only while the activity
     * is alive and the view has been bound, so a call before initView or during finish does
     * nothing.
     */
    private void disableControls() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (hangupContainer != null)
            {
                hangupContainer.setEnabled(false);
                hangupContainer.setAlpha(0.5f);
            }
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (bottomHangupView != null)
            {
                bottomHangupView.setEnabled(false);
                bottomHangupView.setAlpha(0.5f);
            }
        }
    }

    @Override
    public void setCloudStreamType(int i) {
    }

    /**
     * The dialog is built once and reused on later calls. The cast requires mPresenter to also be
     * a PlayPresenter3.
     */
    @Override
    public void onCloudStop() {
        if (this.doorLockDialog == null) {
            this.doorLockDialog = new DoorLockDialogFragment();
            this.doorLockDialog.setPresenter((PlayPresenter3) this.mPresenter);
        }
        this.doorLockDialog.show(this.getFragmentManager(), "");
    }

    @Override
    public void applyRingtone(RingstoneConfig config) {
        // A null config, a null list or an empty list opens no popup.
        if (config != null && config.getList() != null && config.getList().size() > 0) {
            this.showRingtonePopup(config);
        }

    }

    @Override
    public void setCloudDevice(DeviceEntity deviceEntity, boolean isAllianceDevice) {
        // The boolean flag decides whether both hang-up views show.
        setHangupVisible(isAllianceDevice);
    }

    @Override
    public void setRingtoneEnabled(boolean z) {
        // Toggles unlockButton visibility. The null check covers calls made before initView binds
        // the button.
        if (this.unlockButton != null) {
            this.unlockButton.setVisibility(z ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public boolean isRingtoneEnabled() {
        // Reports whether the fragment is currently visible. No separate flag is stored.
        return this.isVisible();
    }

    @Override
    public void onTalkStart() {
    }

    @Override
    public void setCloudRecordEnabled(boolean isAllianceDevice) {
        // A single flag picks the speaker-on or speaker-off icon and sets the selection of
        // speakerIcon and soundIcon, so the three stay consistent.
        speakerButton.setIconRes(isAllianceDevice ? DrawableRes2.speakerOn : DrawableRes2.speakerOff);
        speakerIcon.setSelected(isAllianceDevice);
        if (soundIcon != null) {
            soundIcon.setSelected(isAllianceDevice);
        }
    }

    @Override
    public void playRingtone() {
        // Sets the mute icon's image only when the view is bound.
        if (this.muteIcon != null) {
            this.muteIcon.setImageResource(DrawableRes2.muteIcon);
        }

    }

    @Override
    public void onCloudStart() {
    }

    @Override
    public void setCloudPtz(boolean enabled) {
    }

    @Override
    public void setCloudControls(boolean show, boolean showUnlock) {
        // Runs only while playWindow exists and the fragment is attached. show=true hides the
        // video and play window, makes the top bar INVISIBLE so its space is kept, and shows the
        // tip text and sound icon.
        if (playWindow != null && this.isAdded()) {
            this.tipText.setVisibility(show ? View.VISIBLE : View.GONE);
            // The tip repeats the title text. An empty title falls back to the default device name
            // string.
            this.tipText.setText(StringUtils.notNullNorEmpty(this.titleText.getText().toString()) ? this.titleText.getText().toString() : this.getString(StringRes2.defaultDeviceName));
            this.topBar.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            this.playWindow.setVisibility(show ? View.GONE : View.VISIBLE);
            this.videoLayout.setVisibility(show ? View.GONE : View.VISIBLE);
            // The unlock button hides only when show and showUnlock are both true, and is visible
            // in every other case.
            this.unlockButton.setVisibility(show && showUnlock ? View.GONE : View.VISIBLE);
            unlockButton.setIconRes(DrawableRes2.unlockIcon);

            this.soundIcon.setVisibility(show ? View.VISIBLE : View.GONE);
            this.backgroundView.setBackgroundColor(this.getResources().getColor(ColorRes2.callingBackground));
        }
    }

    @Override
    public void stopRingtone() {
        // Puts the unlock icon back. Safe to call before the button is bound.
        if (this.unlockButton != null) {
            unlockButton.setIconRes(DrawableRes2.unlockIcon);
        }

    }

    @Override
    public void onCloudSeek(int position) {
    }

    @Override
    public void onWindowClicked(int windowIndex, WindowOperationDispatcher.WinClickType operationType) {
        super.onWindowClicked(windowIndex, operationType);
        // Runs the base handling first. Only the refresh click type restarts playback on the
        // clicked window.
        if (WindowOperationDispatcher.WinClickType.refresh == operationType) {
            ((DoorCallPresenter) mPresenter).play(windowIndex);
        }
    }

    @Override
    protected void initPlayerData() {
        // Without arguments the presenter gets no call data and the Oman unlock buttons keep their
        // layout defaults.
        if (getArguments() != null) {
            ((DoorCallPresenter) mPresenter).dispatchBundleData(getArguments());
            updateOmanViews();
        }
    }

    @Override
    public void onChannelTitleChanged(int chn, String title) {
    }

    @Override
    protected void initPlayerViews(View view) {
        ((DoorCallPresenter) mPresenter).bindWindow(1, 1, playWindow);
        ((DoorCallPresenter) mPresenter).setFreezeMode(true);
    }

    @Override
    public void onCloudWindowChange(int index) {
    }

    @Override
    public void resetRingtone() {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            // Shows the reset tip only while the activity is alive.
            this.showToastInfo(this.getActivity().getString(StringRes2.resetRingtoneTip));
        }

    }

    @Override
    public void setVibrate(boolean visible) {
        if (this.muteIcon != null) {
            // The flag controls only whether muteIcon is visible.
            this.muteIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void clearRingtone() {
        // finishAndRemoveTask ends the activity and removes its task from the recent-tasks list.
        // It serves as the exit path for decline, back, snapshot, mic and fullscreen clicks, and
        // for the talk-stop event.
        if (this.getActivity() != null) {
            this.getActivity().finishAndRemoveTask();
        }

    }

    @Override
    public long getCurrentOnPlayTime() {
        // Returns the inherited playTime field unchanged.
        return this.playTime;
    }

    @Override
    public void onCloudChannelSelected(int channel) {
    }

    @Override
    protected void stopPlayback() {
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DoorCallPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // The base initView runs first. Every findViewById below then assigns the fields that
        // later callbacks depend on.
        super.initView(view);
        this.backgroundView = view.findViewById(IdRes2.backgroundView);
        this.initTopViews(view);
        this.tipText = (TextView) view.findViewById(IdRes2.tipText);
        this.omanTopView = view.findViewById(IdRes2.omanTopView);
        this.snapshotButton = view.findViewById(IdRes2.snapshotButton);
        omanUnlockButton = (PlayCallingButtonContainer) view.findViewById(IdRes2.omanUnlockButton);
        secondaryButtons = view.findViewById(IdRes2.secondaryButtons);
        omanDividerView = view.findViewById(IdRes2.omanDividerView);
        this.omanTopView.setOnClickListener(this);
        this.snapshotButton.setOnClickListener(this);
        omanUnlockButton.setOnClickListener(this);
        this.secondaryButtons.setOnClickListener(this);
        Context context = this.getContext();
        // Oman hides the divider and the top call button here. updateOmanViews later decides which
        // of the unlock buttons to show.
        if (CountryHelper.isOman(context)) {
            omanDividerView.setVisibility(View.GONE);
            this.omanTopView.setVisibility(View.GONE);
        }
        this.connectedLayout = view.findViewById(IdRes2.connectedLayout);
        this.hangupContainer = (PlayCallingButtonContainer) view.findViewById(IdRes2.hangupContainer);
        this.bottomHangupView = view.findViewById(IdRes2.bottomHangupView);
        this.unlockGroup = view.findViewById(IdRes2.unlockGroup);
        this.speakerButton = (PlayCallingButtonContainer) view.findViewById(IdRes2.speakerButton);
        soundIcon = (ImageView) view.findViewById(IdRes2.soundIcon);
        this.unlockButton = (PlayCallingButtonContainer) view.findViewById(IdRes2.unlockButton);
        this.micButton = (PlayCallingButtonContainer) view.findViewById(IdRes2.micButton);
        soundIcon.setOnClickListener(this);
        micButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        this.hangupContainer.setOnClickListener(this);
        this.bottomHangupView.setOnClickListener(this);
        videoLayout = (RelativeLayout) view.findViewById(IdRes2.videoLayout);
        lockToggleButton = view.findViewById(IdRes2.lockToggleButton);
        // Starts selected, which toggleLock reads as normal audio mode.
        lockToggleButton.setSelected(true);
        lockToggleButton.setOnClickListener(this);
        this.timeText = (TextView) view.findViewById(IdRes2.timeText);
        this.recordButton = view.findViewById(IdRes2.recordButton);
        this.landDeclineButton = view.findViewById(IdRes2.landDeclineButton);
        recordButton.setOnClickListener(this);
        landDeclineButton.setOnClickListener(this);

        // Oman also hides the record button, leaving omanTopView (hidden as well) as the other
        // answer trigger.
        if (CountryHelper.isOman(getContext())) {
            recordButton.setVisibility(View.GONE);
        }
        ringingLayout = view.findViewById(IdRes2.ringingLayout);
        lockGroup = view.findViewById(IdRes2.lockGroup);
        this.zoomIcon = (ImageView) view.findViewById(IdRes2.zoomIcon);
        this.speakerIcon = (ImageView) view.findViewById(IdRes2.speakerIcon);
        this.muteIcon = (ImageView) view.findViewById(IdRes2.muteIcon);
        this.fullscreenIcon = (ImageView) view.findViewById(IdRes2.fullscreenIcon);
        this.zoomIcon.setOnClickListener(this);
        this.fullscreenIcon.setOnClickListener(this);
        this.speakerIcon.setOnClickListener(this);
        this.muteIcon.setOnClickListener(this);
        // Called only after every view field is assigned.
        this.refreshConfiguration();
    }

    @Override
    public void setCloudMute(boolean isAllianceDevice) {
        // The flag shows or hides the unlock button, as setRingtoneEnabled does.
        unlockButton.setVisibility(isAllianceDevice ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRingtoneDone() {
        // While the activity is alive, this closes any open ringtone popup, shows the done tip and
        // disables the hang-up buttons so the choice cannot be repeated.
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.dismissPopups();
            this.showToastInfo(this.getActivity().getString(StringRes2.ringtoneDoneTip));
            this.disableControls();
        }

    }

    @Override
    public void onCloudStreamChanged(String streamType, boolean streaming) {
    }

    @Override
    public void setRingtoneVolume(int ringtoneId) {
        // Popups close first. The value 17000 and the value 17001 each show their own tip, any
        // other value shows none, and the hang-up buttons are disabled in every case.
        this.dismissPopups();
        if (ringtoneId == 17000) {
            this.showToastInfo(StringRes2.code17000Tip);
        } else if (ringtoneId == 17001) {
            this.showToastInfo(StringRes2.code17001Tip);
        }

        this.disableControls();
    }

    @Override
    public void onWindowsUpdated(List<Integer> list, String text) {
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press and does nothing else here.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Routes by view id. omanTopView and recordButton answer the call. The snapshot,
        // landscape-decline, back, mic and fullscreen buttons mark the call read and close the
        // screen. The zoom ids toggle maximize, the unlock ids open the door, the speaker ids call
        // stopTalk3, the hang-up ids load the ringtone config, and lockToggleButton switches audio
        // mode. Any other id does nothing.
        int viewId = view.getId();
        if (viewId == IdRes2.omanTopView || viewId == IdRes2.recordButton) {
            ((DoorCallPresenter) this.mPresenter).markDoorCallRead();
            // With no arguments the calling flag is still set, but no talk starts and the controls
            // stay enabled.
            Bundle bundle = getArguments();
            ((DoorCallPresenter) mPresenter).setCalling(true);
            if (bundle != null) {
                ((DoorCallPresenter) this.mPresenter).startTalkFromBundle(false, bundle);
                this.disableControls();
            }
        } else if (viewId != IdRes2.snapshotButton && viewId != IdRes2.landDeclineButton && viewId != IdRes2.backButton && viewId != IdRes2.micButton && viewId != IdRes2.fullscreenIcon) {
            // Maximizes or restores whichever window the presenter currently has selected.
            if (viewId == IdRes2.zoomButton || viewId == IdRes2.zoomIcon) {
                ((DoorCallPresenter) this.mPresenter).toggleMaximize(((DoorCallPresenter) this.mPresenter).getSelectedIndex());
            } else if (viewId != IdRes2.unlockButton && viewId != IdRes2.muteIcon && viewId != IdRes2.unlockLabel && viewId != IdRes2.omanUnlockButton && viewId != IdRes2.secondaryButtons) {
                // The unlock, mute, unlock-label, Oman-unlock and secondary-button ids have
                // already been handled by this point (they call onOpenDoorClicked).
                if (viewId != IdRes2.speakerButton && viewId != IdRes2.speakerIcon && viewId != IdRes2.soundIcon) {
                    // Hang-up does not end the call directly. It asks the presenter for the
                    // ringtone config, and a non-empty config reaches applyRingtone, which opens
                    // the popup.
                    if (viewId == IdRes2.hangupContainer || viewId == IdRes2.bottomHangupView) {
                        ((DoorCallPresenter) this.mPresenter).loadRingtoneConfig();
                    } else if (viewId == IdRes2.lockToggleButton) {
                        toggleLock();
                    }
                } else {
                    ((DoorCallPresenter) this.mPresenter).stopTalk3();
                }
            } else {
                ((DoorCallPresenter) this.mPresenter).onOpenDoorClicked();
            }
        } else {
            ((DoorCallPresenter) this.mPresenter).markDoorCallRead();
            // Marks the call read before finishing, so the read state is sent even though the
            // activity is closing.
            this.clearRingtone();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // 2 and 1 are Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT. Any other
        // value keeps the presenter's previous screen mode.
        if (configuration.orientation == 2) {
            ((DoorCallPresenter) this.mPresenter).setScreenMode(PlayHelper.ScreenMode.land);
        } else if (configuration.orientation == 1) {
            ((DoorCallPresenter) this.mPresenter).setScreenMode(PlayHelper.ScreenMode.port);
        }

        // Portrait gives a 16:9 video, the connected layout and the top bar. Landscape gives
        // full-height video and the ringing layout, and hides the top bar except on reuse pads.
        this.setVideoHeight(((DoorCallPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
        this.setAnswerLayoutVisible(((DoorCallPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
        this.setTopBarVisible(((DoorCallPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port || ProviderManager.getDMSSLocalDataProvider().isReusePad());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(ViewIds.doorCallingFragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("V1.97", "DoorCallingFragment - onDestroy");
        // Talk is released first, then the timer loop is cut so it stops writing to timeText, then
        // any open popup is closed.
        releaseTalk();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        dismissPopups();
    }

    @Override
    public void onMessageEvent(BaseEvent eventEntity) {
        super.onMessageEvent(eventEntity);
        String code = eventEntity.getCode();
        if (eventEntity instanceof DMSSCommonEvent) {
            // A hang-up received from elsewhere passes the device id, cloud flag (false when
            // absent), alarm type and call id from the event bundle to handleIgnoreInvite.
            if (DMSSCommonEvent.CALLING_HUNGUP_MSG_RECEIVED.equalsIgnoreCase(code)) {
                BaseBundle baseBundle = ((DMSSCommonEvent) eventEntity).getBundle();
                String deviceId = baseBundle.getString("deviceId");
                boolean isFromCloud = baseBundle.getBoolean("isCloud", false);
                String alarmType = baseBundle.getString("alarmType");
                String channel = baseBundle.getString("vthCallId");
                ((DoorCallPresenter) mPresenter).handleIgnoreInvite(deviceId, isFromCloud, alarmType, channel);
            } else if (DMSSCommonEvent.CALLING_STATE_DHHTTP_TALK_STOP.equalsIgnoreCase(code)) {
                // A talk stop finishes the screen the same way the decline buttons do.
                clearRingtone();
            } else if (DMSSCommonEvent.CALLING_ANSWERED.equalsIgnoreCase(code)) {
                // An answered event hands its bundle to the presenter, which refreshes only when
                // the event concerns the same device.
                Bundle bundle = ((DMSSCommonEvent) eventEntity).getBundle();
                ((DoorCallPresenter) this.mPresenter).refreshIfSameDevice(bundle);
            }
        } else if (eventEntity instanceof ActionEvent) {
            // Bluetooth changes update menu key 2 only. Wired-headset changes, in the else branch,
            // update key 3 and then re-run initData.
            if (!ActionEvent.HEADSET_STATE_CHANGE.equals(code)) {
                if (ActionEvent.BLUETOOTH_HEADSET_STATE_CHANGE.equals(code)) {
                    boolean connect = ((ActionEvent) eventEntity).getBundle().getBoolean("is_bluetooth_headset_connect");
                    if (connect) {
                        PreviewMenuItem item = new PreviewMenuItem(2, DrawableRes2.bluetoothHeadsetModeIcon);
                        item.setText(getString(StringRes2.bluetoothHeadsetMode));
                        item.setSelectedIconRes(DrawableRes2.bluetoothHeadsetModeSelectedIcon);
                        menuItems.put(2, item);
                    } else {
                        menuItems.remove(2);
                    }
                }
            } else {
                // The wired-headset branch reads the is_bluetooth_headset_connect extra to decide
                // between adding and removing key 3.
                boolean connect = ((ActionEvent) eventEntity).getBundle().getBoolean("is_bluetooth_headset_connect");
                if (connect) {
                    PreviewMenuItem item = new PreviewMenuItem(3, DrawableRes2.headsetModeIcon);
                    item.setText(getString(StringRes2.headsetMode));
                    item.setSelectedIconRes(DrawableRes2.headsetModeSelectedIcon);
                    menuItems.put(3, item);
                } else {
                    menuItems.remove(3);
                }
                initData();
            }
        } else if (eventEntity instanceof NetworkChange) {
            // A network disconnect reports a stream error with code 1003 and the disconnected text
            // on the presenter's selected window. Other network codes are ignored.
            if ("CODE_NETWORK_DISCONNECT".equals(eventEntity.getCode())) {
                int selectedIndex = ((DoorCallPresenter) this.mPresenter).getSelectedIndex();
                this.onStreamError(selectedIndex, 1003, this.getString(StringRes2.networkDisconnected));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            // Phones are locked to portrait and their orientation listener is paused, so rotation
            // cannot change the screen mode. Reuse pads are locked to landscape and keep the
            // listener.
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            this.pauseOrientationListener();
        }

    }

    @Override
    public void setCloudFishEye(boolean isAllianceDevice) {
    }

    @Override
    public void onCloudProgress(int channel) {
        ((DoorCallPresenter) this.mPresenter).removeChannel(channel);
    }

    @Override
    public void showMessage(String tips) {
        // Null or empty text shows the default device name. The title later also feeds tipText in
        // setCloudControls.
        super.showMessage(tips);
        if (TextUtils.isEmpty(tips)) {
            titleText.setText(StringRes2.defaultDeviceName);
        } else {
            titleText.setText(tips);
        }
    }

    @Override
    public void onCloudRefresh() {
    }

    @Override
    public void refreshRingtones() {
        // Closes popups and shows the refresh tip only while the activity is alive.
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.dismissPopups();
            this.showToastInfo(this.getActivity().getString(StringRes2.refreshRingtonesTip));
        }

    }

    @Override
    public void setCloudZoom(boolean isAllianceDevice) {
    }

    @Override
    public void onWindowChosen(int index) {
    }

    @Override
    public void setTalkMode(boolean isAnswered, boolean ringing, PlayHelper.TalkMode mode) {
        // Ringing hides both answer layouts, shows the lock or unlock group according to portrait
        // mode and marks the presenter as calling. An answered call also starts the timer from
        // 00:00 and shows a short toast.
        if (ringing) {
            this.connectedLayout.setVisibility(View.GONE);
            this.ringingLayout.setVisibility(View.GONE);
            this.setLockGroupVisible(((DoorCallPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
            if (mPresenter != null) {
                ((DoorCallPresenter) mPresenter).setCalling(true);
            }
            if (isAnswered) {
                startTimer();
                showToastInfo(StringRes2.talkStartedTip, Toast.LENGTH_SHORT);
            }
        }

        // Runs whether or not ringing is set. Example: (answered=false, ringing=false) leaves the
        // layouts as they were, disables and deselects the speaker and unselects mic and
        // fullscreen. (true, true) enables the speaker and selects both.
        setSpeakerEnabled(isAnswered);
        this.micButton.setSelected(ringing);
        this.fullscreenIcon.setSelected(ringing);
    }

}
