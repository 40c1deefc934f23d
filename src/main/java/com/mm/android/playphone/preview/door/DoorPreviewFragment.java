/*
 * Shows a video doorbell preview in one play window, with a title bar, two bottom control bars, a
 * landscape mask and a call countdown, and keeps them in step with a PlayDoorPresenter.
 * onCreateView inflates the layout only on its first call and then runs initPresenter, initView
 * and initData in that order; later calls reuse the same root view. The presenter reports back
 * through the DevicePlayView callbacks, which update the bars, the title or the window's error
 * tips, or finish the activity. EventBus events, activity results and drags on the play window are
 * turned into presenter calls. countdownMillis is shared by the countdown start, its tick listener
 * and the talk-mode callback.
 */
package com.mm.android.playphone.preview.door;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.BaseActivity;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.dmss.event.CommonPlayEvent;
import com.mm.android.care.common.dmss.message.MessageCenterEvent;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BasePlayActivity;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.OSHelper;
import com.mm.android.care.common.widget.CommonTitle;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PlayDoorPresenter;
import com.mm.android.playmodule.preview.BasePreviewFragment;
import com.mm.android.playmodule.views.popwindow.GroupPopWindow;
import com.mm.android.playphone.preview.camera.controlviews.PlayWindowBottomControlView;
import com.mm.android.playphone.preview.door.controlviews.DoorPreviewAutoHideBottomView;
import com.mm.android.playphone.preview.door.controlviews.PlayBottomControlView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import resources.ColorIds;
import resources5.DrawableIds;
import resources.LayoutIds;
import resources.StringIds;
import resources5.ViewIds;

import app.event2.ActionEvent;

import org.json.JSONException;
import org.json.JSONObject;

import app.playback.ui.DevicePlayView;

import app.prirodex.PageRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 可视门铃模块
 */
public class DoorPreviewFragment<T extends PlayDoorPresenter> extends BasePreviewFragment<T> implements DevicePlayView, CommonTitle.OnTitleClickListener, View.OnClickListener {

    private static final String TAG = "DoorPreviewFragment";
    /**
     * Toolbar under the play window; it is shown and hidden by showControls and hideControls, and
     * refreshed on play ready and by resetToolbar.
     */
    PlayWindowBottomControlView windowBottomControlView;
    private View rootView;

    private CommonTitle titleBar;
    private ConstraintLayout constraintLayout;
    private PlayBottomControlView bottomControlView;
    private DoorPreviewAutoHideBottomView autoHideBottomView;

    private View firstOverlayView;
    private View secondOverlayView;
    private View maskView;
    private View contentView;

    private Chronometer countdownTimer;
    /**
     * Time left on the countdown, in milliseconds. It starts at two minutes and the tick listener
     * rewrites it each second, so a later startCountdown resumes from the remaining time rather
     * than from two minutes.
     */
    private long countdownMillis = 120000L;

    private RelativeLayout previewLayout;

    /** Read from the arguments, as the camera page reads it. */
    private boolean attachExternalActivity;
    /** Never set on this page: a tap in portrait always toggles the auto-hiding controls. */
    private boolean functionMode;

    private TextView dateText;

    /**
     * Runs the delayed mask hide and the tasks passed to postTask. It is bound to the looper of
     * the thread that creates the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Replaced by the date carried in a message-date-change event; it stays at the creation time
     * until such an event arrives.
     */
    private Date messageDate = new Date();

    /**
     * Handles message 3001 by handing this handler to the bottom bar through setHandler. It
     * handles 3002 by registering it again as the bar's callback handler through
     * refreshMessageHandler. Any other message is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3001:
                    bottomControlView.setHandler(this);
                    break;
                case 3002:
                    refreshMessageHandler();
                    break;
            }
        }
    };

    /**
     * Looks up the views and gives each control bar the presenter, so it must run after
     * initPresenter. The window toolbar takes the presenter as BasePlayPresenter2.
     */
    private void findViews(View parentView) {
        constraintLayout = parentView.findViewById(ViewIds.constraint_layout);
        firstOverlayView = parentView.findViewById(ViewIds.first_overlay);
        secondOverlayView = parentView.findViewById(ViewIds.second_overlay);
        contentView = parentView.findViewById(ViewIds.content_view);

        /**底部控制区*/
        bottomControlView = parentView.findViewById(ViewIds.bottom_control_view);
        bottomControlView.setPresenter(mPresenter);
        bottomControlView.setMode(PlayBottomControlView.Mode.common);

        autoHideBottomView = parentView.findViewById(ViewIds.auto_hide_bottom_view);
        autoHideBottomView.setPresenter(mPresenter);

        maskView = parentView.findViewById(ViewIds.mask_view);

        windowBottomControlView = parentView.findViewById(ViewIds.window_bottom_control_view);
        windowBottomControlView.setPresenter((BasePlayPresenter2) mPresenter);

        /**预览区View*/
        previewLayout = parentView.findViewById(ViewIds.preview_layout);
        countdownTimer = parentView.findViewById(ViewIds.countdown_timer);
        dateText = parentView.findViewById(ViewIds.date_text);

        // Sizes the preview for the presenter's current screen mode, once the preview layout has
        // been found.
        adjustPreviewHeight(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    /** The page's own views hand their taps to onClick. */
    private void initListeners() {
        maskView.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    /**
     * Ends the page when a running countdown reaches its last second. Ticks while counting up only
     * update countdownMillis.
     */
    private void initCountdownTimer(View parentView) {
        countdownTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Stores the time left on each tick so that setTalkMode and the next
                // startCountdown see the current value.
                countdownMillis = chronometer.getBase() - SystemClock.elapsedRealtime();
                if (chronometer.isCountDown()) {
                    // Fewer than 1000 ms left means the display has reached zero. For example,
                    // with base at 10000 and the clock at 9400, 600 ms remain, so the timer stops
                    // and the activity finishes.
                    if ((chronometer.getBase() - SystemClock.elapsedRealtime()) < 1000) {
                        countdownTimer.stop();
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Picks the pad or phone icons and title colours. The right icon is hidden for alarm box
     * channels, and the last line hides it in every case.
     */
    private void initTitleBar(View parentView) {
        titleBar = parentView.findViewById(ViewIds.title_bar);
        boolean isAlarmBoxChannel = mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox;
        titleBar.initView(
                ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableIds.title_left_pad : DrawableIds.title_left,
                ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableIds.title_right_pad : DrawableIds.title_right,
                StringIds.preview_title
        );
        titleBar.setVisibleRight(isAlarmBoxChannel ? View.GONE : View.VISIBLE);
        // Title action 3 stays disabled until onPtzMessage finds the selected window playing.
        titleBar.setTitleEnabled(false, 3);
        titleBar.setOnTitleClickListener(this);
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleBar.setBackgroundColor(Color.BLACK);
            titleBar.setTextColorCenter(ColorIds.title_text_color_pad);
        }
        titleBar.setVisibleRight(View.GONE);
    }


    /**
     * CommonTitleClick
     */
    @Override
    public void onCommonTitleClick(int id) {
        // Id 0 goes back, id 2 opens the play list with false as its second argument, and id 3
        // shows device info. Any other id does nothing.
        switch (id) {
            case 0:
                requireActivity().onBackPressed();
                break;
            case 2:
                mPresenter.showPlayList("singleopen_door", false);
                break;
            case 3:
                mPresenter.showDeviceInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the selected window's cover image the shared-element name from the arguments, so the
     * entry transition can match it. It is skipped when there is no cover or when the OS helper
     * check fails.
     */
    private void applyTransitionName(Bundle bundle) {
        String name = bundle.getString("transitionName");
        View cover = mPresenter.getWindowView(mPresenter.getSelectedIndex()).getCoverImg();
        if (cover != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            cover.setTransitionName(name);
        }
    }

    /**
     * Arguments are attached only when given; without them loadFirstPage takes its no-arguments
     * branch.
     */
    public static DoorPreviewFragment newInstance(Bundle args) {
        DoorPreviewFragment fragment = new DoorPreviewFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    private void setBottomViewVisible(boolean visible) {
        bottomControlView.setPlaying(visible);
    }

    /**
     * Shows the mask and hides it again after 5 seconds unless cancelMaskHide removes the pending
     * hide first.
     */
    private void showMaskThenHide() {
        maskView.setVisibility(View.VISIBLE);
        handler.postDelayed(hideMaskRunnable, 5000);
    }

    private void cancelMaskHide() {
        handler.removeCallbacks(hideMaskRunnable);
    }

    Runnable hideMaskRunnable = new Runnable() {
        @Override
        public void run() {
            maskView.setVisibility(View.GONE);
        }
    };

    /**
     * In portrait the preview is three quarters of the screen width tall, for example 1080 px wide
     * gives (int)(1080 × 0.75) = 810 px. In landscape it takes the full display height.
     */
    private void adjustPreviewHeight(boolean isPortrait) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int previewHeight = isPortrait ? (int) ((float) width * 0.75f) : height;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewLayout.getLayoutParams();
        layoutParams.height = previewHeight;
        previewLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Phones are locked to portrait, and the same lock is applied again in onResume and
        // onStop. Pads keep their orientation.
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The check keeps a recreated view from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes and reselects the current window each time the page returns to the foreground.
        mPresenter.refreshWindow(mPresenter.getSelectedIndex());
        mPresenter.selectWindow(mPresenter.getSelectedIndex());
        initImmersionBar(ColorIds.status_bar_color, false);
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad())
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window's device is queried on every start except the first, as tracked by
        // firstStart.
        if (!firstStart) {
            mPresenter.queryWindowDevice();
        }
    }

    //分发页面跳转的参数逻辑
    @Override
    protected void onLayoutReady() {
        // Resumes the entry transition postponed in onCreateView 150 ms after layout. The same OS
        // helper check guards both calls, so one is never made without the other.
        if (rootView != null) {
            if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mActivity).supportStartPostponedEnterTransition();
                    }
                }, 150);
            }
        }
        // The page arguments go to the presenter only once the layout is ready.
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initData() {
        // Without arguments the page keeps its default title and skips super.initData.
        Bundle bundle = getArguments();
        if (bundle == null) return;

        applyTransitionName(bundle);

        boolean isPushAlarmBox = bundle.getBoolean("isPushAlarmBox", false);
        boolean isAlarmBoxPushEvent = bundle.getBoolean("isAlarmBoxPushEvent", false);
        boolean isMsgIntentPush = bundle.getBoolean("isMsgIntentPush");
        boolean isShowSettings = bundle.getBoolean("play_show_settings", false);
        boolean isShowNone = bundle.getBoolean("play_show_none", false);
        attachExternalActivity = bundle.getBoolean("attach_external_activity", false);
        // The value is read but not stored.
        bundle.getBoolean("from_home_page");

        // Push entries stop the bottom bar. Alarm box push events and message intents hide the
        // whole title bar, and other pushes keep it with a push back icon and no right icons.
        if (isPushAlarmBox || isAlarmBoxPushEvent || isMsgIntentPush) {
            if (isAlarmBoxPushEvent || isMsgIntentPush) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibleRight(View.GONE);
                titleBar.setVisibleRight2(View.GONE);
                titleBar.setIconLeft(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableIds.push_title_left_pad : DrawableIds.push_title_left);
            }
            bottomControlView.onStopPlay();
        } else if (isShowSettings) {
            titleBar.setVisibleRight2(View.GONE);//Settings界面进来，不需要设置
        } else if (isShowNone) {
            titleBar.setVisibleRight2(View.GONE);
            titleBar.setVisibleRight(View.GONE);
        }

        // Whatever the branches above chose, the right icon ends hidden.
        titleBar.setVisibleRight(View.GONE);
        super.initData();
    }

    @Override
    protected void initSubViews(View view) {
        // Creates a play manager with one window in a 1 × 1 grid on playWindow.
        mPresenter.initPlayManager(1, 1, playWindow);
        mPresenter.setWindowStyle(0, -1);
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast means any subclass's T is served by a plain PlayDoorPresenter.
        mPresenter = (T) new PlayDoorPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        // The base view setup runs first; the title bar, view lookup, countdown listener and click
        // listeners follow. findViews needs the presenter, so initPresenter must already have run.
        super.initView(rootView);
        initTitleBar(rootView);
        findViews(rootView);
        initCountdownTimer(rootView);
        initListeners();
    }

    @Override
    public void showDeviceName(String name) {
    }

    @Override
    public void onChannelSelected(int layoutMode) {
        bottomControlView.setLayoutMode(layoutMode);
    }

    @Override
    public void onStreamStarted(int streamMode, int windowIndex, String profile) {

    }


    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public boolean fitNavigationBar() {
        return true;
    }

    @Override
    public void setDeviceLoading(boolean enable) {
        // While the device is loading the bottom bar shows its call mode, and once loading ends it
        // goes back to common mode.
        bottomControlView.setMode(enable ? PlayBottomControlView.Mode.call : PlayBottomControlView.Mode.common);
    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onDeviceStatus(String serialNumber, boolean enabled) {

    }

    @Override
    public void onWindowListUpdate(List<Integer> recordDays,String currentMonth) {

    }

    /**
     * Restarts the visible countdown from countdownMillis. The half second of margin keeps the
     * first truncated reading at the full count, for example 120500 ms shows as 2:00.
     */
    public void startCountdown() {
        countdownTimer.setVisibility(View.VISIBLE);
        countdownTimer.stop();
        countdownTimer.setBase(SystemClock.elapsedRealtime() + countdownMillis + 500);
        countdownTimer.setCountDown(true);
        countdownTimer.start();
    }

    @Override
    public void onDeviceIndex(int audioType) {

    }

    @Override
    public void onDeviceLoaded() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDeviceLoginResult(final String deviceId, final String siteId, final boolean isSitePermission) {
        // Nothing is opened once the fragment has left its activity. Otherwise the page routing
        // runs on the UI thread.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds the route parameters: the auth type, plus the device catalog and id as a
                // JSON string. If a put fails, the JSON stays partial.
                HashMap<String, Object> params = new HashMap<>();
                params.put("authType", "openDoor");
                JSONObject deviceInfo = new JSONObject();
                try {
                    deviceInfo.put("deviceCatalog", "VTO");
                    deviceInfo.put("deviceId", deviceId);
                } catch (JSONException e) {
                    // device info stays partial
                }
                params.put("deviceInfo", deviceInfo.toString());
                // With site permission, the site transfer page opens with the site id. Without it,
                // the device permission request page opens.
                if (isSitePermission) {
                    params.put("SiteScreenType", "SitePermission");
                    params.put("siteId", siteId);
                    PageRouter.openPageByUrl(mContext, "ecloud://flutterPage/SiteTransferScreen", params, "");
                } else {
                    PageRouter.openPageByUrl(mContext, "ecloud://flutterPage/ApplyDevicePermissionPage", params, "");
                }
            }
        });
    }

    @Override
    public void onPtzReset() {
        // Syncs the bottom bar's mute button with the selected window's audio state.
        bottomControlView.setMuteSelected(mPresenter.isSelectedAudioOpen());
    }

    @Override
    public void setDeviceControlsEnabled(boolean enabled) {
        bottomControlView.setMuteBtnSelected(enabled);
        autoHideBottomView.setPlayBtnState(enabled);
    }

    @Override
    public void setTalkMode(boolean enableTalk, boolean isTalking, PlayHelper.TalkMode talkMode) {
        // Once talking starts, the bottom bar leaves call mode.
        if (isTalking) {
            setDeviceLoading(false);
        }
        // When talk is not enabled and more than 3 s remain, the countdown freezes.
        // countdownMillis keeps the remaining time for a later restart.
        if (countdownMillis > 3000 && !enableTalk) {
            countdownTimer.stop();
        }

        // The record button shows as selected only when talk is both enabled and in progress.
        boolean mobileTalking = enableTalk && isTalking;
        autoHideBottomView.setRecordSelected(mobileTalking);
    }

    public void refreshMessageHandler() {
        bottomControlView.setCallbackHandler(messageHandler);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDeviceRefresh() {
        // A device refresh closes the page.
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void setDeviceVisible(boolean isVisible) {
        // Both bars mark their stream button as selected only when the presenter plays the sub
        // stream.
        autoHideBottomView.updateStreamButton(true, mPresenter.getPlayStreamType() == StreamDispatcher.subStreamType);
        bottomControlView.setStreamSelected(mPresenter.getPlayStreamType() == StreamDispatcher.subStreamType);
    }

    @Override
    public void setLoading(boolean enable) {

    }

    @Override
    public void onCellWindowModeChanged(int windowIndex, CellWindowMode sourceMode, CellWindowMode targetMode) {

    }

    @Override
    public void onDeviceCleared() {
        // Clearing the device starts the countdown that ends the page.
        startCountdown();
    }

    @Override
    public void onPtzPosition(int windowIndex, int yaw) {

    }

    @Override
    public void setControlsEnabled(boolean enable) {
        // The base controls are set first, then both bars' audio buttons follow the same flag.
        super.setControlsEnabled(enable);
        bottomControlView.setAudioEnabled(enable);
        autoHideBottomView.setAudioSelected(enable);
    }

    @Override
    public void onPlayReady() {
        // On play ready the bars are refreshed, the mute state is resynced and any open popups are
        // dismissed.
        super.onPlayReady();
        bottomControlView.refreshState();
        onPtzReset();
        dismissPopups();
        windowBottomControlView.refreshState();
        autoHideBottomView.refreshState();
    }

    private void dismissPopups() {
        // Either popup may not exist yet, so each one is checked before it is dismissed.
        if (favoritePopWindow != null) {
            favoritePopWindow.dismiss();
        }

        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    @Override
    public void onWindowSelected(int windowIndex) {
        super.onWindowSelected(windowIndex);
        // In landscape a window tap toggles the mask. Hiding it cancels the pending 5-second hide,
        // and showing it schedules a new one.
        boolean verticalMode = (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
        if (!verticalMode) {
            if (maskView.getVisibility() == View.VISIBLE) {
                maskView.setVisibility(View.GONE);
                cancelMaskHide();
            } else {
                showMaskThenHide();
            }
        }

        // Because functionMode stays false, a portrait tap always toggles the auto-hiding bar.
        if (!functionMode) {
            if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                autoHideBottomView.toggleControlView();
            }
        }
    }

    @Override
    public void onWindowClick(int windowIndex, WindowOperationDispatcher.WinClickType winClickType) {
        super.onWindowClick(windowIndex, winClickType);
        // An open click shows the play list with true as its second argument. A refresh click
        // refreshes the window and queries its device again.
        if (WindowOperationDispatcher.WinClickType.open == winClickType) {
            mPresenter.showPlayList("singleopen_door", true);
        } else if (WindowOperationDispatcher.WinClickType.refresh == winClickType) {
            mPresenter.refreshWindow(windowIndex);
            mPresenter.queryWindowDevice();
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Events are dispatched by type: action events handle favourites and stream mode, message
        // centre events update a device's talk state by serial number, and play events carry a new
        // message date.
        if (event instanceof ActionEvent) {
            String code = event.getCode();
            if (ActionEvent.favAddDoorAction.equalsIgnoreCase(code)) {
                mPresenter.onMessageDateChangedTest();
            } else if (ActionEvent.favDoorItemClickAction.equalsIgnoreCase(code)) {
                // The clicked favourite's index switches the window, and favoritePopWindow, taken
                // as a GroupPopWindow, gets the refreshed groups.
                Bundle bundle = ((ActionEvent) event).getBundle();
                int integerParam = bundle.getInt("integer_param");
                mPresenter.onWindowIndexChange(integerParam);
                ((GroupPopWindow) favoritePopWindow).setGroups(mPresenter.getGroupList());
            } else if (ActionEvent.playStreamModeChangeEvent.equals(code)) {
                mPresenter.toggleForceMts(mPresenter.getSelectedIndex());
            }
        } else if (event instanceof MessageCenterEvent) {
            if ("message_door_close_flir_light".equalsIgnoreCase(event.getCode())) {
                BaseBundle bundle = ((MessageCenterEvent) event).getBundle();
                // Events without a device serial number are ignored.
                if (bundle != null && bundle.containsKey(AppConstant.DEVICE_SN)) {
                    String sn = bundle.getString(AppConstant.DEVICE_SN);
                    mPresenter.updateDeviceTalkState(sn, false);
                }
            } else if ("message_door_lighting_flir_light".equalsIgnoreCase(event.getCode())) {
                BaseBundle bundle = ((MessageCenterEvent) event).getBundle();
                if (bundle != null && bundle.containsKey(AppConstant.DEVICE_SN)) {
                    String sn = bundle.getString(AppConstant.DEVICE_SN);
                    mPresenter.updateDeviceTalkState(sn, true);
                }
            }
        } else if (event instanceof CommonPlayEvent) {
            String code = event.getCode();
            if (CommonPlayEvent.MESSAGE_DATE_CHANGE_ACTION.equalsIgnoreCase(code)) {
                Bundle bundle = ((CommonPlayEvent) event).getBundle();
                if (bundle != null) {
                    // The date is read as a Serializable under the string_param key and stored
                    // before the date-change hook runs.
                    messageDate = (Date) bundle.getSerializable("string_param");
                    LogUtil.d(TAG, "mCurrentMessageDate:" + messageDate);
                    onMessageDateChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 120 with data picks what to play next. It tries a channel id, then the group id
        // if that device exists, then a cloud device looked up by serial number, and stops at the
        // first success. Talk is stopped and streaming disabled first.
        if (requestCode == 120 && data != null) {
            mPresenter.stopTalk();
            setDeviceEnabled(false);
            int channelId = (data.getExtras()).getInt("channelId");
            boolean res = mPresenter.selectWindowChannel(channelId);
            if (res) {
                return;
            }

            int gId = data.getExtras().getInt("gIds");
            // A gIds value with no matching device skips straight to the cloud lookup.
            boolean gidDisabled = DeviceManager.instance().getDeviceByID(gId) == null;
            if (!gidDisabled) {
                res = mPresenter.selectDevice(gId);
                if (res) {
                    return;
                }
            }

            String deviceType = data.getStringExtra("previewType");
            if (deviceType != null && deviceType.equals("cloud")) {
                String sn = data.getStringExtra("deviceSN");
                // The local device table is keyed by the username from the account provider.
                String userId = ProviderManager.getAccountCustomProvider().getUsername(3);
                DeviceEntity device = DeviceDao.getInstance(getActivity(), userId).getDeviceBySN(sn);
                if (device != null) {
                    mPresenter.selectDevice(device.toDevice().getId());
                }
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Request 5 with an OK result shows the apply result tip, passing 20000 as its
            // duration.
            toast(StringIds.apply_result_tip, 20000);
        }
    }

    @Override
    public void onWindowMoved(int windowIndex, int playType, int errorCode) {
        super.onWindowMoved(windowIndex, playType, errorCode);
        // The window callback may arrive off the UI thread, so its handling is posted onto the
        // preview layout.
        previewLayout.post(new Runnable() {
            @Override
            public void run() {
                // Each code either shows the error tip, writes a toolbar message or stops the
                // window. Code 1000 starts talk instead. Unknown codes are ignored.
                switch (errorCode) {
                    case -2147483269:
                    case 1007:
                        if (mPresenter.getWindowView(windowIndex) == null) {
                            return;
                        }
                        mPresenter.getWindowView(windowIndex).setErrorTipVisible(true);
                        break;
                    case 1001:
                        if (mPresenter.getWindowView(windowIndex) != null) {
                            mPresenter.getWindowView(windowIndex).setErrorTipVisible(true);
                        }
                        mPresenter.stopWindow(windowIndex);
                        break;
                    case 1103:
                        // The tip is skipped when the window view or its channel info is missing.
                        if (mPresenter.getWindowView(windowIndex) == null || mPresenter.getWindowInfo(windowIndex).getChannelInfo() == null) {
                            return;
                        }

                        mPresenter.getWindowInfo(windowIndex).getChannel().getChannelEntity();
                        String toolbarTitle = mContext.getString(StringIds.play_error_1103);
                        mPresenter.getWindowView(windowIndex).updateToolbarText(toolbarTitle);
                        break;
                    case 1000:
                        mPresenter.startTalk();
                        break;
                    case 1100:
                        if (mPresenter.getWindowView(windowIndex) == null || mPresenter.getWindowInfo(windowIndex).getChannelInfo() == null) {
                            return;
                        }
                        mPresenter.getWindowInfo(windowIndex).getChannel().getChannelEntity();
                        String toolbarTitle3 = mContext.getString(StringIds.play_error_1100);
                        mPresenter.getWindowView(windowIndex).updateToolbarText(toolbarTitle3);
                        break;
                    case 1101:
                        if (mPresenter.getWindowView(windowIndex) == null || mPresenter.getWindowInfo(windowIndex).getChannel() == null) {
                            return;
                        }
                        mPresenter.getWindowInfo(windowIndex).getChannel().getChannelEntity();
                        String toolbarTitle1 = mContext.getString(StringIds.play_error_1101);
                        mPresenter.getWindowView(windowIndex).setToolbarTxtVisable(true);
                        mPresenter.getWindowView(windowIndex).updateToolbarText(toolbarTitle1);
                        break;
                    case 1004:
                    // Codes 1004 and 1005 stop the window before showing the error, and the
                    // toolbar text is hidden.
                    case 1005:
                        mPresenter.stopWindow(windowIndex);
                        if (mPresenter.getWindowView(windowIndex) != null) {
                            mPresenter.getWindowView(windowIndex).showError(errorCode, windowIndex);
                            mPresenter.getWindowView(windowIndex).setToolbarTxtVisable(false);
                        }
                        break;
                    case 1003:
                        mPresenter.stopWindow(windowIndex);
                        if (mPresenter.getWindowView(windowIndex) == null) {
                            return;
                        }
                        mPresenter.getWindowView(windowIndex).setErrorTipVisible(true);
                        break;
                }
            }
        });
    }

    @Override
    public void setFullScreenMode(boolean full) {
        // setBottomViewVisible marks the bottom bar as playing while in full screen. The mute
        // state is then resynced, and the audio controls follow the recording state.
        super.setFullScreenMode(full);
        setBottomViewVisible(full);
        onPtzReset();
        setControlsEnabled(mPresenter.isSelectedRecording());
    }

    @Override
    public void onPlayTime(int windowIndex, int frame, long timestamp) {

    }

    @Override
    public void onWindowProgress(int windowIndex, int progress) {

    }

    @Override
    protected void loadFirstPage() {
        // With arguments, window 0 becomes current 150 ms later. Without them, the page enters
        // full screen only when stopOnLeave is set.
        if (getArguments() != null) {
            playWindow.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.setCurrentWindow(0);
                }
            }, 150);
        } else {
            if (stopOnLeave) {
                mPresenter.setFullScreen(true);
            }
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, int type, long second, long timeStamp) {
        super.onPlayerTimeAndStamp(windowIndex, type, second, timeStamp);
        // The recording time is updated on the UI thread, and only if the window view still
        // exists.
        previewLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter.getWindowView(windowIndex) != null) {
                    mPresenter.getWindowView(windowIndex).updateRecordTime(second);
                }
            }
        });
    }

    @Override
    public void onMoveWindowBegin(int windowIndex) {
        super.onMoveWindowBegin(windowIndex);

        // Controls are hidden when a drag begins only for non-push, non-alarm-box devices in
        // common window mode.
        if (mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push
                && mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox
                && mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push) {
            if (mPresenter.getWindowMode() == PlayHelper.WindowMode.common) {
                hideControls();
            }
        }

    }

    @Override
    public boolean onMoveWindowEnd(int windowIndex, float x, float y) {
        // A finishing activity consumes the drag without further handling.
        if (getActivity().isFinishing()) {
            return true;
        }

        // Releasing over the popup, which onMovingWindow marked as selected, stops the window,
        // leaves full screen, disables recording and streaming, and resets the title. True is
        // returned so the base drag end does not run.
        if (popWindow != null && popWindow.getContentView().isSelected()) {
            mPresenter.stopWindow2(windowIndex);
            setFullScreenMode(false);
            mPresenter.selectWindow(mPresenter.getSelectedIndex());
            mPresenter.setRecordingEnabled(false);
            popWindow.dismiss();
            onPtzMessage(getString(StringIds.preview_title));
            setDeviceEnabled(false);
            return true;
        } else {
            if (popWindow != null) {
                popWindow.dismiss();
            }
        }
        return super.onMoveWindowEnd(windowIndex, x, y);
    }

    @Override
    public void onMovingWindow(int windowIndex, float x, float y) {
        super.onMovingWindow(windowIndex, x, y);
        // The popup is selected while the finger is within the popup's height from the play
        // window's top on screen. For example, with the top at 200 and a popup 150 tall, y up to
        // 350 selects it and changes the hint text.
        if (popWindow != null && popWindow.isShowing()) {
            int[] location = new int[2];
            playWindow.getLocationOnScreen(location);
            if (y <= (location[1] + popWindow.getContentView().getHeight())) {
                popWindow.getContentView().setSelected(true);
                deleteTextView.setText(getString(StringIds.drag_release_hint));
            } else {
                popWindow.getContentView().setSelected(false);
                deleteTextView.setText(getString(StringIds.drag_hint));
            }

        }
    }

    @Override
    public void showDeviceMessage(String message) {
        // The message is shown as a toast, then the page closes.
        showToastInfo(message);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onPtzMessage(String message) {
        super.onPtzMessage(message);
        // A non-empty message becomes the centre title, and the date text shows the prefix string,
        // a dash and the message.
        if (!TextUtils.isEmpty(message)) {
            titleBar.setTitleTextCenter(message);
            message = getString(StringIds.title_prefix) + "-" + message;
            dateText.setText(message);
        }
        // Title action 3 is enabled only while the selected window plays and the settings view is
        // not shown.
        boolean enable = mPresenter.isWindowPlaying(mPresenter.getSelectedIndex()) && !mPresenter.isShowSettings();
        titleBar.setTitleEnabled(enable, 3);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDeviceInfo(DeviceEntity device, boolean result) {
        bottomControlView.setDevice(device, result);
        // For a device that supports PaaS, play is enabled only when its online flag is not
        // "true", compared ignoring case.
        if (device != null && result && device.isPaasSupport()) {
            boolean online = "true".equalsIgnoreCase(device.getIsOnline());
            bottomControlView.setPlayEnabled(!online);
        }
    }

    @Override
    public void setDeviceEnabled(boolean flag) {
        bottomControlView.setStreamEnabled(flag);
    }

    public void onMessageDateChanged() {
    }

    @Override
    public void setWindowGravity(int gravity, int index) {
    }

    @Override
    public void onPtzCommand(int index, int left, int right, String mode) {
    }

    @Override
    public void postTask(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void showControls() {
        windowBottomControlView.showControlView();
    }

    @Override
    public void hideControls() {
        windowBottomControlView.hideNow();
    }

    /** The bars follow the presenter's state again, as on play ready. */
    @Override
    public void resetControls() {
        bottomControlView.refreshState();
        autoHideBottomView.refreshState();
    }

    @Override
    public void resetToolbar() {
        windowBottomControlView.refreshState();
    }

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The entry transition is postponed here and resumed in onLayoutReady.
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).supportPostponeEnterTransition();
            }
        }
        // A kept root view is detached from its old parent before it is returned, since a view can
        // have only one parent.
        isDestoryView = false;
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // When the activity reports a changed key or password, the window is given the new
            // value and the flag is cleared. A changed key takes precedence.
            if (getActivity() != null && getActivity() instanceof BasePlayActivity) {
                BasePlayActivity playActivity = (BasePlayActivity) getActivity();
                if (playActivity.isChangePsk()) {
                    mPresenter.setWindowUrl(playActivity.getDeviceId(), playActivity.getPsk(), false);
                    playActivity.setChangePsk(false);
                } else if (playActivity.isChangePwd()) {
                    mPresenter.setStreamInfo(playActivity.getDeviceId(), playActivity.getPwd(), false);
                    playActivity.setChangePwd(false);
                }
            }
        } else {
            // The first call creates everything in the order the setup needs: the presenter, then
            // the views that use it, then the argument-driven state.
            rootView = inflater.inflate(LayoutIds.fragment_door_preview, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

}
