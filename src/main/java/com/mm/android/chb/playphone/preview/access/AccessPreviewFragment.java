/*
 * Runs a single-window live preview screen on a TalkPresenter and keeps three control views in
 * step with it: a top bar, a portrait bottom bar and a landscape bottom bar. initData shapes the
 * title bar from bundle flags, and initView binds the title bar, then the control views, then
 * sizes the player. Presenter callbacks for talk, sound, PTZ, mute and device selection update
 * both bottom bars together, so either layout shows the same state after a rotation.
 * onConfigurationChanged sets the presenter's screen mode first and then lays out the player,
 * controls and title from it. One Handler runs both the five-second landscape auto-hide and the
 * delayed reset of the access state.
 */
package com.mm.android.chb.playphone.preview.access;

import com.mm.android.chb.playmodule.mvp.presenter.TalkPresenter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.preview.access.controlviews.PlayBottomControlView;
import com.mm.android.chb.playphone.preview.access.controlviews.PlayBottomControlViewHor;
import com.mm.android.chb.playphone.preview.access.controlviews.PlayTopControlView;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import res.StringRes2;
import app.ids.ViewIds;
import play.ui.PlayWindowActions;

public class AccessPreviewFragment<T extends TalkPresenter> extends BasePreviewFragment<T>
        implements PlayWindowActions, CommonTitle.OnTitleClickListener {
    /** From the arguments: the screen was opened from an outside activity (attach_external_activity). */
    private boolean initialized;


    /**
     * Bound in initTitle2. initData and the other title updates dereference it, so they depend on
     * initView having run first.
     */
    CommonTitle titleBar;
    PlayBottomControlView bottomControlView;
    PlayBottomControlViewHor bottomControlViewHor;
    PlayTopControlView topControlView;

    /**
     * Fixed controls, shown only in portrait. autoHideView is the landscape bar that hideRunnable
     * hides.
     */
    View controlsLayer;
    View autoHideView;
    RelativeLayout playerContainer;

    /**
     * Delay in milliseconds before message 10001 resets the access state after setMuteState(true).
     * It is copied from alarmTime in onDeviceSelected and stays 0 until then, so an earlier mute
     * selection is reset at once.
     */
    private int hideDelay;

    /**
     * Serves two roles: it queues message 10001 from setMuteState and runs hideRunnable. The
     * activity check keeps a late message from touching the views once the fragment is detached.
     * Handling 10001 sets both bottom bars to the same (false, true) access state that
     * onDeviceSelected uses for initPlayType 0.
     */
    Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (AccessPreviewFragment.this.getActivity() == null)
                return;
            switch (msg.what) {
                case 10001:
                    bottomControlView.setAccessState(false, true);
                    bottomControlViewHor.setAccessState(false, true);
                    break;
            }
        }
    };

    /**
     * Hides only the landscape bar. controlsLayer is left as it is, because
     * updateControlsVisibility handles that view.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            autoHideView.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the right icon for the alarmbox device type and picks the pad drawables when
     * isReusePad is true. The title starts disabled until showTip recomputes it from the selected
     * window.
     */
    private void initTitle2(View view) {
        titleBar = (CommonTitle) view.findViewById(IdRes2.title_bar);
        boolean showRight = mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox;
        titleBar.initView(
                ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_left_pad : DrawableRes2.title_left,
                ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_right_pad : DrawableRes2.title_right,
                StringRes2.preview_title);
        titleBar.setVisibleRight(showRight ? View.VISIBLE : View.GONE);
        titleBar.setIconRight2(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_settings_pad : DrawableRes2.title_settings);
        titleBar.setTitleEnabled(false, 3);
        titleBar.setOnTitleClickListener(this);

        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleBar.setBackgroundColor(Color.BLACK);
            titleBar.setTextColorCenter(ColorRes2.pad_title_text);
        }
    }

    /**
     * A null bundle leaves the arguments unset, so initData returns early and the title keeps its
     * defaults.
     */
    public static AccessPreviewFragment newInstance(Bundle bundle) {
        AccessPreviewFragment fragment = new AccessPreviewFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Called only from onWindowSelected when the bar is hidden, so no earlier hide is expected to
     * be pending.
     */
    private void showControls() {
        autoHideView.setVisibility(View.VISIBLE);
        hideHandler.postDelayed(hideRunnable, 5 * 1000); // 5秒后自动隐藏
    }

    /**
     * Removing the pending runnable before posting keeps exactly one hide queued, so the bar
     * disappears five seconds after the latest call rather than the first.
     */
    private void resetHideTimer() {
        autoHideView.setVisibility(View.VISIBLE);  // 确保控制条是显示状态
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 5 * 1000);
    }

    private void cancelHideTimer() {
        hideHandler.removeCallbacks(hideRunnable);
    }

    /**
     * Portrait shows the fixed layer and hides the auto-hide bar, and landscape does the reverse.
     * A rotation therefore always starts with the landscape bar visible.
     */
    private void updateControlsVisibility(boolean isPortrait) {
        if (isPortrait) {
            controlsLayer.setVisibility(View.VISIBLE);
            autoHideView.setVisibility(View.GONE);
        } else {
            controlsLayer.setVisibility(View.GONE);
            autoHideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Portrait uses a 4:3 box across the screen width. For example, a width of 1080 gives a height
     * of 810. Landscape fills the whole display height. The cast requires playerContainer's parent
     * to be a RelativeLayout.
     */
    private void updatePlayerHeight(boolean isPortrait) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        int playerHeight = isPortrait ? (int) (widthPixels * 0.75f) : heightPixels;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        params.height = playerHeight;
        playerContainer.setLayoutParams(params);
    }

    private void updateTitleVisibility(boolean isPortrait) {

        // Push device types always hide the title, whatever the orientation, but only when
        // arguments are present.
        if(getArguments() != null && (mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push
                || mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push)){
            titleBar.setVisibility(View.GONE);
            return;
        }

        // Pads keep the title in landscape. Phones show it only in portrait.
        if (isPortrait || ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes only the view visible in the new orientation. The play/pause state is selected
     * when the presenter dispatches the sub stream.
     */
    private void updateTalkState(boolean isPortrait) {
        if (isPortrait) {
            topControlView.setPlayPauseSelected(mPresenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        } else {
            bottomControlViewHor.updatePlayPauseIcon(mPresenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        }
    }

    /**
     * Both bars get the same value, so talk visibility survives a rotation.
     */
    private void updateControlsState(boolean isOn) {
        bottomControlView.setTalkVisible(isOn);
        bottomControlViewHor.setTalkVisible(isOn);
    }

    @Override
    public void onWindowChosen(int splitMode) {

    }

    @Override
    public void setSplitMode(int splitMode) {

    }

    @Override
    public void setMuteState(boolean isSelected) {
        // Removing any queued 10001 first means repeated selections restart the countdown instead
        // of stacking resets. Deselecting resets both bars at once.
        if (isSelected) {
            bottomControlView.setAccessState(true, false);
            bottomControlViewHor.setAccessState(true, false);
            hideHandler.removeMessages(10001);
            hideHandler.sendEmptyMessageDelayed(10001, hideDelay);
        } else {
            bottomControlView.setAccessState(false, true);
            bottomControlViewHor.setAccessState(false, true);
        }
    }

    @Override
    public void setTalkMode(boolean success, boolean selected, PlayHelper.TalkMode mode) {
        // Zoom is only switched off here, never on, which forces both bottom bars into common
        // mode.
        if (selected) {
            setZoomEnabled(false);
        }
        // All four views mirror success && selected. For example, success=false with selected=true
        // leaves them all off, yet zoom has still been disabled above.
        topControlView.setLiveActive(success && selected);
        bottomControlView.setCaptureSelected(success && selected);
        bottomControlViewHor.setPlayCaptureSelected(success && selected);
        bottomControlViewHor.setPlaybackVisible(success && selected);

        // Enabling follows the same flag only when talk is supported on the selected window.
        // Otherwise the views keep their current enabled state.
        if (mPresenter.isTalkSupported(mPresenter.getSelectedIndex())) {
            topControlView.setLiveEnabled(success && selected);
        }

        if (mPresenter.isTalkSupported(mPresenter.getSelectedIndex())) {
            bottomControlViewHor.setPlayEnabled(success && selected);
        }
    }

    /**
     * Requests portrait only when the current configuration is landscape. A request made in
     * portrait would do nothing.
     */
    public void switchToPortrait() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            setScreenOrientation2(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void resetState() {

    }

    @Override
    public void setLiveStreaming(boolean stream) {
        // Both the top bar and the landscape bar are refreshed, whichever orientation is showing.
        topControlView.setPlayPauseSelected(mPresenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        bottomControlViewHor.updatePlayPauseIcon(mPresenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
    }

    @Override
    public void onWindowClicked(int window, WindowOperationDispatcher.WinClickType clickType) {
        // The base class handles the click first. Then open shows the channel list with the true
        // flag, and refresh replays the clicked window. Other click types do nothing more here.
        super.onWindowClicked(window, clickType);
        if (WindowOperationDispatcher.WinClickType.open == clickType) {
            mPresenter.openChannelList("singleopen_access", true);
        } else if (WindowOperationDispatcher.WinClickType.refresh == clickType) {
            mPresenter.play(window);
        }
    }

    @Override
    protected void initPlayerData() {
        // Passes the raw arguments, which may be null, to the presenter to parse.
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initPlayerViews(View view) {
        // Binds one playWindow in a 1x1 grid with freeze mode on.
        mPresenter.bindWindow(1, 1, playWindow);
        mPresenter.setFreezeMode(true);
        mPresenter.configureWindows(1, -1);
    }

    @Override
    public void onCommonTitleClick(int eventType) {
        // Event 0 pops the back stack only for an alarmbox opened from an outside activity. In
        // every other case it falls through to onTalkStopped's navigation. Event 2 shows the
        // channel list with the false flag, event 3 opens device settings, and other values are
        // ignored.
        switch (eventType) {
            case 0:
                if (mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox && initialized) {
                    getFragmentManager().popBackStack();
                } else {
                    onTalkStopped();
                }
                break;
            case 2:
                mPresenter.openChannelList("singleopen_access", false);
                break;
            case 3:
                mPresenter.openDeviceSettings();
                break;
        }
    }

    @Override
    public void onTalkStopped() {
        // Alarmbox devices return to the alarm box part page. Every other device type opens the
        // left menu.
        if (mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
            ProviderManager.getDMSSMainProvider().goAlarmBoxPartPage(getActivity(), null);
        } else {
            ProviderManager.getDMSSMainProvider().openLeftMenu(this);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getArguments();
        if (bundle == null)
            return;
        boolean isPushEvent = bundle.getBoolean("isPushEvent", false);
        // Left null when the bundle carries no device. The upgrade-dialog call and onMessageEvent
        // both receive this value.
        mDevice = (Device) bundle.getSerializable("device");

        boolean isPushAlarmBox = bundle.getBoolean("isPushAlarmBox", false);
        boolean isAlarmEvent = bundle.getBoolean("isAlarmBoxPushEvent", false);
        boolean hasSettings = bundle.getBoolean("play_show_settings", false);
        boolean hasMoreInfo = bundle.getBoolean("play_show_none", false);
        initialized = bundle.getBoolean("attach_external_activity", false);
        boolean isFromHomPage = bundle.getBoolean("from_home_page");
        // Push arguments take precedence. An alarm-box push event or a general push event hides
        // the whole title. A push alarm box alone keeps the title but strips both right icons and
        // uses the push back icon.
        if (isPushAlarmBox || isAlarmEvent || isPushEvent) {
            if (isAlarmEvent || isPushEvent) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibleRight(View.GONE);
                titleBar.setVisibleRight2(View.GONE);
                titleBar.setIconLeft(
                        ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_left_push_pad : DrawableRes2.title_left_push);
            }
        } else {
            // When both flags are set, play_show_settings wins. It swaps the right icon for
            // settings, while play_show_none hides both right icons.
            if (hasSettings) {
                titleBar.setVisibleRight2(View.GONE);
                titleBar.setIconRight(
                        ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_settings_pad : DrawableRes2.title_settings);
            } else if (hasMoreInfo) {
                titleBar.setVisibleRight2(View.GONE);
                titleBar.setVisibleRight(View.GONE);
            }
        }

        // Applied last, so the home icon replaces any left icon chosen above, the push one
        // included.
        if (isFromHomPage) {
            titleBar.setIconLeft(ProviderManager.getDMSSLocalDataProvider().isReusePad()
                    ? DrawableRes2.title_left_home_pad : DrawableRes2.title_left_home);
        }

        // The red point view is handed over before its visibility is set. When settings are not
        // shown, the point is then forced hidden whatever the handler decided.
        ProviderManager.getDMSSDeviceCompatibleProvider().handleUpgradeDeviceDialog(getActivity(), mDevice, titleBar.getTitleRightRedPointView());
        if (!hasSettings) {
            titleBar.setTitleRightRedPointVisible(false);
        }
        // The base class runs only after mDevice and the title have been set up.
        super.initData();
    }

    @Override
    protected void initPresenter() {
        // The cast is unchecked. mPresenter is always a plain TalkPresenter here, whatever T
        // is.
        mPresenter = (T) new TalkPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // The base class runs first. bindControlViews then calls setPresenter and getScreenMode,
        // so mPresenter must already exist.
        super.initView(view);
        initTitle2(view);
        bindControlViews(view);
        refreshConfiguration();
    }

    @Override
    protected void setScreenOrientation2(int requestedOrientation) {
        // Any exception is printed and swallowed, for example when getActivity() is null after
        // detach. In that case the orientation request is simply lost.
        try {
            getActivity().setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeChanged(final int windowId, final int mode, final int playState) {
        super.onTimeChanged(windowId, mode, playState);
        // The stop is posted to the base handler instead of being run in the callback. States
        // 1001, 1003, 1004 and 1005 all stop that window, and every other state is ignored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (playState) {
                    case 1001:
                        mPresenter.stop(windowId);
                        break;
                    case 1003:
                        mPresenter.stop(windowId);
                        break;
                    case 1004:
                    case 1005:
                        mPresenter.stop(windowId);
                        break;
                }
            }
        });
    }

    @Override
    public void onChannelTitleChanged(int windowIndex, String title) {
    }

    @Override
    public void onWindowsUpdated(List<Integer> index, String turn) {
        // Passes the window indexes and turn value straight to the device list page.
        ProviderManager.getDMSSMainProvider().openDeviceList(this, index, turn, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tries three ways in order and returns on the first success: show the returned channelId
        // on a window, open a locally known device by gIds, or, for a cloud preview, look up the
        // device by serial in the account's DeviceDao. A missing int extra reads as 0.
        if (requestCode == 120 && data != null) {
            int selIndex = data.getExtras().getInt("channelId");
            if (mPresenter.showDeviceOnWindow(selIndex)) {
                return;
            }
            int deviceId = data.getExtras().getInt("gIds");
            if (DeviceManager.instance().getDeviceByID(deviceId) != null && mPresenter.openDeviceInWindow(deviceId)) {
                return;
            }
            String previewType = data.getStringExtra("previewType");
            if (previewType != null && previewType.equals("cloud")) {
                String deviceSN = data.getStringExtra("deviceSN");
                DeviceEntity deviceEntity =
                        DeviceDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSN);
                // An unknown serial leaves the window unchanged.
                if (deviceEntity != null) {
                    mPresenter.openDeviceInWindow(deviceEntity.toDevice().getId());
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // In landscape the press only rotates back to portrait and is consumed. In portrait the
        // base class decides.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToPortrait();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void setPlayWindowCount(int num) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned view.
        View rootView = inflater.inflate(ViewIds.fragment_access_preview, container, false);
        return rootView;
    }

    private void bindControlViews(View view) {
        controlsLayer = view.findViewById(IdRes2.controls_layer);
        bottomControlView = view.findViewById(IdRes2.bottom_control_view);
        bottomControlView.setPresenter(mPresenter);
        bottomControlView.setMode(PlayBottomControlView.Mode.common);

        topControlView = view.findViewById(IdRes2.top_control_view);
        topControlView.setPresenter(mPresenter);

        autoHideView = view.findViewById(IdRes2.auto_hide_view);
        bottomControlViewHor = view.findViewById(IdRes2.bottom_control_view_hor);
        bottomControlViewHor.setPresenter(mPresenter);
        bottomControlViewHor.setMode(PlayBottomControlViewHor.Mode.common);

        playerContainer = view.findViewById(IdRes2.player_container);

        // The first player height follows the presenter's screen mode, not the current
        // configuration. Later rotations recompute it in onConfigurationChanged.
        boolean isPortrait = mPresenter.getScreenMode() == PlayHelper.ScreenMode.port;

        updatePlayerHeight(isPortrait);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing everything, with a null token, drops both queued hideRunnable posts and pending
        // 10001 messages, so neither runs after destroy.
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DeviceManagerCommonEvent) {
            // The code is compared ignoring case. A missing success flag reads as false, which
            // keeps the red point visible.
            if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String sn = bundle.getString("devSN");
                boolean isUpgradeSuccess = bundle.getBoolean("device_upgrade_success");
                LogUtil.i("blue", "AccessPreviewFragment upgrade sn = " + sn + ", upgradeSuccess = " + isUpgradeSuccess);
                // Only an event naming this device's serial changes the red point; it stays
                // visible when the upgrade failed.
                if (mDevice != null && sn != null && sn.equals(mDevice.getIp())) {
                    titleBar.setTitleRightRedPointVisible(!isUpgradeSuccess);
                }
            }
        }
    }

    /**
     * 移动屏幕起始
     */
    @Override
    public void onMoveWindowBegin(int state) {
        super.onMoveWindowBegin(state);
        // The delete popup is offered only in common window mode and only for non-push,
        // non-alarmbox device types.
        if (mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push
                && mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox
                && mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push
                && mPresenter.getWindowMode() == PlayHelper.WindowMode.common) {
            showDeletePopWindow();
        }

    }

    @Override
    public void onMovingWindow(int state, float x, float y) {
        super.onMovingWindow(state, x, y);
        // The popup content is selected while the finger is above the popup's bottom edge,
        // measured from the play window's top on screen. For example, a window top at 200 and a
        // popup height of 150 select it for y ≤ 350.
        if (this.mBasePopWindow != null && this.mBasePopWindow.isShowing()) {
            int[] location = new int[2];
            this.playWindow.getLocationOnScreen(location);
            if (y <= (float) (location[1] + this.mBasePopWindow.getContentView().getHeight())) {
                this.mBasePopWindow.getContentView().setSelected(true);
            } else {
                this.mBasePopWindow.getContentView().setSelected(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Phones follow the sensor while the preview is shown. Pads keep whatever orientation the
        // activity already had.
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On phones, portrait is restored on stop so that other screens do not inherit sensor
        // rotation.
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 切换屏幕方向 dmss适配横竖屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes the top and landscape bars before the mode changes.
        onLayoutChanged();

        // The screen mode must be set before isPortrait is read below. An undefined orientation
        // leaves the previous mode, so the layout follows that mode.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            // Entering landscape always starts with the bar visible and a fresh five-second timer.
            // Fullscreen is applied on phones only, but it is cleared in portrait on every device.
            resetHideTimer();
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        boolean isPortrait = mPresenter.getScreenMode() == PlayHelper.ScreenMode.port;

        updatePlayerHeight(isPortrait);
        updateControlsVisibility(isPortrait);
        updateTitleVisibility(isPortrait);
        updateTalkState(isPortrait);

        // Push types hide the title here even without arguments, which updateTitleVisibility
        // requires before it hides it.
        if (mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push
                || mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push) {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowSelected(int window) {
        super.onWindowSelected(window);
        // In landscape a window tap toggles the auto-hide bar and its timer. In portrait the fixed
        // layer stays as it is.
        if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
            if (autoHideView.getVisibility() == View.VISIBLE) {
                autoHideView.setVisibility(View.GONE);
                cancelHideTimer();
            } else {
                showControls();
            }
        }
    }

    @Override
    public void onDeviceSelected(Device dev, int initPlayType, int alarmTime) {
        // Stored on every call, whatever initPlayType is.
        hideDelay = alarmTime;
        // 0 gives (false, true), 1 gives (false, false) and 2 gives (true, false) on both bars.
        // Any other value leaves the access state unchanged.
        if (initPlayType == 0) {
            bottomControlView.setAccessState(false, true);
            bottomControlViewHor.setAccessState(false, true);
        } else if (initPlayType == 1) {
            bottomControlView.setAccessState(false, false);
            bottomControlViewHor.setAccessState(false, false);
        } else if (initPlayType == 2) {
            bottomControlView.setAccessState(true, false);
            bottomControlViewHor.setAccessState(true, false);
        }
    }

    @Override
    public void onSoundChanged(boolean voiceOn) {
        // Talk visibility follows the voice flag, and the audio selection is then re-read from the
        // presenter's current PTZ state.
        super.onSoundChanged(voiceOn);
        updateControlsState(voiceOn);
        onPtzChanged(mPresenter.isPtzing());
    }

    @Override
    public void onPtzChanged(boolean isPtzing) {
        super.onPtzChanged(isPtzing);
        // Both bars mark audio as selected from the isPtzing flag.
        bottomControlView.setAudioSelected(isPtzing);
        bottomControlViewHor.setAudioSelected(isPtzing);
    }

    @Override
    public void setRecordState(boolean bShow) {
        LogUtil.i("V1.99.100", "AccessPreviewFragment showTalkBtnView :" + bShow);
        // Skips the update when the presenter does not exist yet.
        if (mPresenter != null) {
            bottomControlView.setCaptureVisible(bShow);
            bottomControlViewHor.setCaptureVisible(bShow);
        }
    }

    @Override
    public void setZoomEnabled(boolean enabled) {
        // Enabled puts both bars in call mode, and disabled puts them in common mode.
        bottomControlView.setMode(
                enabled ? PlayBottomControlView.Mode.call : PlayBottomControlView.Mode.common);
        bottomControlViewHor.setMode(
                enabled ? PlayBottomControlViewHor.Mode.call : PlayBottomControlViewHor.Mode.common);
    }

    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        topControlView.refreshState();
        bottomControlViewHor.refreshState();
    }

    @Override
    public long getCurrentOnPlayTime() {
        // Returns the playTime field inherited from the base class.
        return playTime;
    }

    @Override
    public void showTip(String errorMessage) {
        // The title is clickable only when the selected window has a camera and is not locked. The
        // error message replaces the center title text either way.
        boolean enabled = mPresenter.hasCamera(mPresenter.getSelectedIndex()) && !mPresenter.isLocked(mPresenter.getSelectedIndex(), false);
        titleBar.setTitleEnabled(enabled, 3);
        titleBar.setTitleTextCenter(errorMessage);
    }
}
