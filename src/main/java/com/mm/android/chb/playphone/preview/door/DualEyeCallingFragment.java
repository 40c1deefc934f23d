/*
 * Shows an incoming door-station call as two video windows stacked top and bottom, with reject,
 * close, answer and speaker controls, a status line and a talk timer. onCreateView inflates the
 * layout, initView binds the views and listeners and queues the video sizing, initPresenter
 * creates the DoorPresenter and initPlayerData passes it the fragment arguments. The presenter
 * then drives the screen through callbacks such as setTalkMode, showMessage, setCloudControls and
 * clearRingtone, while clicks and bus events send work back to it. onDestroy releases the call and
 * stops the timer; many RingtoneView callbacks have empty bodies.
 */
package com.mm.android.chb.playphone.preview.door;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPresenter;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.preview.door.controlviews.PlayCallingButtonContainer;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.NetworkChange;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;
import res.StringRes2;

import app.event3.ActionEvent;

import play.ui.RingtoneView;

public class DualEyeCallingFragment<T extends DoorPresenter> extends BasePreviewFragment<T> implements RingtoneView, View.OnClickListener {

    View closeView, cancelView;
    PlayCallingButtonContainer answerButton, speakerButton;
    RelativeLayout videoContainer;
    private TextView timeText;
    /**
     * Runs on the main looper so the timer runnable can update timeText directly; startTimer and
     * onDestroy both clear every callback on it.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds shown by the timer; it is incremented after each display, so the first tick shows
     * 00:00.
     */
    private int elapsedSeconds = 0;
    private View backgroundView;
    TextView statusText;
    View controlsView, talkingView;

    /**
     * Hides the reject button when CountryHelper reports Oman; initPlayerData calls it after the
     * arguments reach the presenter, and initView makes the same check earlier.
     */
    private void hideOmanView() {
        if (CountryHelper.isOman(getContext())) {
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * A disabled answer button is drawn at half alpha and has its selected state cleared, so it
     * cannot stay highlighted while it cannot be pressed.
     */
    private void setAnswerEnabled(boolean enabled) {
        answerButton.setEnabled(enabled);
        float pressedAlpha = enabled ? 1.0f : 0.5f;
        answerButton.setAlpha(pressedAlpha);
        if (!enabled) {
            answerButton.setSelected(false);
        }
    }

    private void bindStatusText(View view) {
        statusText = view.findViewById(IdRes2.status_text);
        // On the pad-reuse layout the status text takes a separate colour resource.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            statusText.setTextColor(getResources().getColor(ColorRes2.status_text_pad));
        }
    }

    /**
     * Height comes from the screen width, not the container's measured width, so the two 16:9
     * cells fill the full display width.
     */
    private void applyVideoRatio() {
        int videoHeight;
        int width = getResources().getDisplayMetrics().widthPixels;
        // two 16:9 windows stacked top and bottom
        videoHeight = (int) (width * 0.5625f * 2);
        ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        params.height = videoHeight;
        videoContainer.setLayoutParams(params);

        ((DoorPresenter)mPresenter).getPlayerProxy().changeCellWindowMode(0, CellWindowMode.TopBottom, false,
                new WindowAnimAttrs(width, videoHeight));
    }

    /**
     * With a null bundle no arguments are set, so initPlayerData later skips dispatching data and
     * the Oman check.
     */
    public static DualEyeCallingFragment newInstance(Bundle bundle) {
        DualEyeCallingFragment fragment = new DualEyeCallingFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Called from onDestroy; shuts down the presenter, the call model and any talk session, in
     * that order.
     */
    private void releaseCall() {
        ((DoorPresenter) this.mPresenter).uninit();
        ((DoorPresenter) this.mPresenter).stopCallModel();
        ((DoorPresenter) this.mPresenter).stopTalk();
    }

    /**
     * Showing the talking view makes the presenter refresh the device UI; hiding it makes the
     * presenter update the call controls instead.
     */
    private void setTalkingState(boolean active) {
        if (active) {
            talkingView.setVisibility(View.VISIBLE);
            ((DoorPresenter) this.mPresenter).refreshDeviceUi();
        } else {
            talkingView.setVisibility(View.GONE);
            ((DoorPresenter) this.mPresenter).updateCallControls();
        }
    }

    /**
     * Posting defers applyVideoRatio to a later pass of the UI loop, after initView has returned.
     */
    private void postVideoLayout() {
        videoContainer.post(() -> this.applyVideoRatio());
    }

    /**
     * Sets statusText to VISIBLE for true and GONE for false.
     */
    private void setStatusVisible(boolean visible) {
        (visible ? statusText : statusText).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets to zero and shows 00:00 at once, then reposts itself every second until onDestroy or
     * a later call removes all callbacks.
     */
    private void startTimer() {
        timeText.setVisibility(View.VISIBLE);
        // Clearing pending callbacks first stops a second call, such as a repeated setTalkMode,
        // from running two runnables that would each advance the count.
        timerHandler.removeCallbacksAndMessages(null);
        elapsedSeconds = 0;
        Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Gives minutes within the hour, so hours drop out: 3725 s gives 125 / 60 = 2 and
                // 3725 % 60 = 5, shown as "02:05".
                long seconds = (elapsedSeconds % 3600) / 60;
                long secs = elapsedSeconds % 60;
                timeText.setText(String.format("%02d:%02d", seconds, secs));
                elapsedSeconds++;
                // Reposts itself every 1000 ms until the handler's callbacks are removed.
                timerHandler.postDelayed(this, 1000);
            }
        };
        timerHandler.post(timerRunnable);
    }

    @Override
    public void setCloudStreamType(int streamType) {

    }

    @Override
    public void onCloudStop() {

    }

    @Override
    public void applyRingtone(RingstoneConfig ringstoneConfig) {

    }

    @Override
    public void setCloudDevice(DeviceEntity deviceEntity, boolean autoReplay) {

    }

    @Override
    public void setRingtoneEnabled(boolean enabled) {

    }

    @Override
    public boolean isRingtoneEnabled() {
        // Reports the ringtone as enabled exactly when the fragment is visible.
        return isVisible();
    }

    @Override
    public void onTalkStart() {

    }

    @Override
    public void setCloudRecordEnabled(boolean enabled) {
        // The answer button's icon follows the record flag: on or off drawable.
        answerButton.setIconRes(enabled ? DrawableRes2.calling_button_on : DrawableRes2.calling_button_off);
    }

    @Override
    public void playRingtone() {

    }

    @Override
    public void onCloudStart() {

    }

    @Override
    public void setCloudPtz(boolean enable) {

    }

    @Override
    public void setCloudControls(boolean anyStart, boolean enable) {
        // Does nothing until playWindow exists; once streaming has started it hides the play
        // window and its container, otherwise it shows them, and it sets the calling background
        // colour either way.
        if (playWindow != null) {
            playWindow.setVisibility(anyStart ? View.GONE : View.VISIBLE);
            videoContainer.setVisibility(anyStart ? View.GONE : View.VISIBLE);
            backgroundView.setBackgroundColor(getResources().getColor(ColorRes2.calling_background));
        }
    }

    @Override
    public void stopRingtone() {

    }

    @Override
    public void onCloudSeek(int total) {

    }

    @Override
    public void onWindowClicked(int activeWindow, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClicked(activeWindow, clickType);
        // A refresh click on a window restarts playback on that window index.
        if (WindowOperationDispatcher.WinClickType.refresh == clickType) {
            ((DoorPresenter) mPresenter).play(activeWindow);
        }
    }

    @Override
    protected void initPlayerData() {
        // Without arguments the presenter gets no call data and the reject button keeps its
        // visibility from initView.
        if (getArguments() != null) {
            ((DoorPresenter) mPresenter).dispatchBundleData(getArguments());
            this.hideOmanView();
        }
    }

    @Override
    public void onChannelTitleChanged(int activeWindow, String channelTitle) {

    }

    /**
     * Binds playWindow to the presenter with the arguments 1 and 1, then turns on freeze mode.
     */
    @Override
    protected void initPlayerViews(View view) {
        ((DoorPresenter) mPresenter).bindWindow(1,
                1, playWindow);
        ((DoorPresenter) mPresenter).setFreezeMode(true);
    }

    @Override
    public void onCloudWindowChange(int currentChannel) {

    }

    @Override
    public void resetRingtone() {

    }

    @Override
    public void setVibrate(boolean shouldVibrate) {

    }

    /**
     * Ends the call screen by finishing the host activity and removing its task; the close and
     * speaker clicks and the talk-stop event all use it.
     */
    @Override
    public void clearRingtone() {
        if (getActivity() != null) {
            getActivity().finishAndRemoveTask();
        }
    }

    @Override
    public long getCurrentOnPlayTime() {
        // Returns the inherited playTime field unchanged.
        return playTime;
    }

    @Override
    public void onCloudChannelSelected(int channelId) {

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
        // Unchecked cast: T must be DoorPresenter itself, or the cast fails at its first use as T.
        mPresenter = (T) new DoorPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        backgroundView = view.findViewById(IdRes2.background);
        bindStatusText(view);
        cancelView = view.findViewById(IdRes2.reject);
        closeView = view.findViewById(IdRes2.close);
        cancelView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        if (CountryHelper.isOman(getContext())) {
            cancelView.setVisibility(View.GONE);
        }
        controlsView = view.findViewById(IdRes2.controls);
        talkingView = view.findViewById(IdRes2.btn_hang);
        answerButton = view.findViewById(IdRes2.imview_answer);
        speakerButton = view.findViewById(IdRes2.btn_speak);
        (this.speakerButton).setOnClickListener(this);
        answerButton.setOnClickListener(this);
        videoContainer = view.findViewById(IdRes2.fl_play_window);
        timeText = view.findViewById(IdRes2.text_time);
        // Video sizing is queued before refreshConfiguration runs, so the sizing happens after it.
        this.postVideoLayout();
        this.refreshConfiguration();
    }

    @Override
    public void setCloudMute(boolean enable) {

    }

    @Override
    public void onRingtoneDone() {

    }

    @Override
    public void onCloudStreamChanged(String channelsCount, boolean streamType) {

    }

    @Override
    public void setRingtoneVolume(int ringtoneVolume) {

    }

    @Override
    public void onWindowsUpdated(List<Integer> list, String channelTitle) {

    }

    @Override
    public void onCellWindowModeChanged(int index, CellWindowMode cellWindowMode,
                                        CellWindowMode cellWindowMode1) {
        super.onCellWindowModeChanged(index, cellWindowMode, cellWindowMode1);
    }

    @Override
    public void onWindowChosen(int windowIndex) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reject marks the call read and starts the bundle's talk flow with false, then returns
        // without finishing the activity.
        if (v.getId() == IdRes2.reject || id == IdRes2.reject_label) {
            ((DoorPresenter) mPresenter).markDoorCallRead();
            Bundle bundle = getArguments();
            if (bundle != null) {
                ((DoorPresenter) mPresenter).startTalkFromBundle(false, bundle);
            }
            return;
        }

        // The close, close-label and retract ids go to the outer else branch: they mark the call
        // read, then fall through to clearRingtone.
        if (id != IdRes2.close && id != IdRes2.close_label && id != IdRes2.retract) {
            if (id != IdRes2.btn_speak && id != IdRes2.speak_label) {
                // The no-video ids replay the presenter's selected window and return.
                if (id == IdRes2.tv_no_video || id == IdRes2.no_video_label) {
                    ((DoorPresenter) mPresenter).play(((DoorPresenter) mPresenter).getSelectedIndex());
                    return;
                } else {
                    // Answer, snapshot and the answer image call stopTalk3 and return; any other
                    // id returns with no action.
                    if (id == IdRes2.answer || id == IdRes2.snapshot || id == IdRes2.imview_answer) {
                        ((DoorPresenter) mPresenter).stopTalk3();
                    }
                    return;
                }
            } else {
                ((DoorPresenter) mPresenter).markDoorCallRead();
                ((DoorPresenter) mPresenter).syncPaasDevice();
            }
        } else {
            ((DoorPresenter) mPresenter).markDoorCallRead();
        }

        this.clearRingtone();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Whatever the new configuration, the presenter is put in portrait mode and the controls
        // and status text are shown again.
        super.onConfigurationChanged(newConfig);
        ((DoorPresenter) this.mPresenter).setScreenMode(
                PlayHelper.ScreenMode.port);
        this.controlsView.setVisibility(View.VISIBLE);
        setStatusVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(ViewIds.fragment_dual_eye_calling, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("V1.97", "DoorCallingFragment - onDestroy");

        // The call is released before the timer callbacks are removed.
        this.releaseCall();
        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);
        String key = baseEvent.getCode();
        if (baseEvent instanceof DMSSCommonEvent) {
            // On a hang-up message the whole event bundle is passed to the presenter's
            // handleCallHangUp.
            if (DMSSCommonEvent.CALLING_HUNGUP_MSG_RECEIVED.equalsIgnoreCase(key)) {
                Bundle args = ((DMSSCommonEvent) baseEvent).getBundle();
                String deviceId = args.getString("deviceId");
                boolean isCloud = args.getBoolean("isCloud", false);
                String alarmType = args.getString("alarmType");
                String vthCallId = args.getString("vthCallId");
                ((DoorPresenter) this.mPresenter).handleCallHangUp(args);
            }

            // An answered event lets the presenter refresh if the bundle names the same device,
            // then stops further handling.
            if (DMSSCommonEvent.CALLING_ANSWERED.equalsIgnoreCase(key)) {
                Bundle args = ((DMSSCommonEvent) baseEvent).getBundle();
                ((DoorPresenter) mPresenter).refreshIfSameDevice(args);
                return;
            }
            // A talk-stop event closes the screen the same way as the close button.
            if (DMSSCommonEvent.CALLING_STATE_DHHTTP_TALK_STOP.equalsIgnoreCase(key)) {
                clearRingtone();
            }
        } else if (baseEvent instanceof ActionEvent) {
            // ignored here
        } else if (baseEvent instanceof NetworkChange) {
            // A network disconnect is reported as stream error 1003 on the currently selected
            // window, with the network-disconnected message.
            if ("CODE_NETWORK_DISCONNECT".equals(baseEvent.getCode())) {
                int selectedIndex = ((DoorPresenter) this.mPresenter).getSelectedIndex();
                onStreamError(selectedIndex, 1003, getString(StringRes2.network_disconnected));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Phones are locked to portrait and pads in reuse mode to landscape; the orientation
        // listener is paused only on phones.
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            this.pauseOrientationListener();
        }
    }

    @Override
    public void setCloudFishEye(boolean enable) {

    }

    @Override
    public void onCloudProgress(int progress) {

    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // A null or empty message shows the default calling status in its place.
        if (TextUtils.isEmpty(message)) {
            statusText.setText(StringRes2.calling_status_default);
            return;
        }
        statusText.setText(message);
    }

    @Override
    public void onCloudRefresh() {

    }

    @Override
    public void refreshRingtones() {

    }

    @Override
    public void setCloudZoom(boolean enable) {

    }

    @Override
    public void setTalkMode(boolean enabled, boolean active, PlayHelper.TalkMode talkMode) {
        // When talk is active, the controls are hidden, the talking view is shown and the timer
        // restarts from zero; the toast appears only when talk is also enabled.
        if (active) {
            controlsView.setVisibility(View.GONE);
            setTalkingState(true);
            startTimer();
            if (enabled) {
                showToastInfo(StringRes2.talk_started, 0);
            }
        }

        // Runs on every call, so the answer button's state and the speaker's selected state always
        // follow the latest enabled and active flags.
        setAnswerEnabled(enabled);
        speakerButton.setSelected(active);
    }
}
