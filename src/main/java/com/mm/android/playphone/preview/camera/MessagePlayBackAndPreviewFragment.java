/*
 * Plays a message's recorded video in one play window or a 4x4 grid, and can switch to live play
 * of the same device. All playback logic lives in a PlaybackPresenter, which initPresenter creates
 * and every control view and popup receives. The setup order is: onCreateView returns a cached
 * root view, initView wires the title, control views and popups, initSubViews builds the play grid
 * from the arguments, and onLayoutReady hands the arguments to the presenter. Presenter callbacks
 * update the seek bar, tip text and window covers, posting view work to handler. onPlayReady is
 * the shared reset to default controls, and isSeeking is shared between the seek bar callbacks and
 * the timestamp callback.
 */
package com.mm.android.playphone.preview.camera;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import preview.DurationPopup;
import preview.PtzControlPopup;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.dialog.CommonAlertDialog;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.AppDefine;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.CommonTitle;
import com.mm.android.care.common.widget.TpTextViewItemView;
import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.presenter.PlaybackPresenter;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playphone.preview.camera.controlviews.PlayBottomConfigView;
import com.mm.android.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayMessageBottomControlViewHor;
import com.mm.android.playphone.preview.camera.controlviews.PlayTopMessageControlView;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;
import com.mm.android.playphone.views.MeessageSeekbarView;

import app.playback.ui.PlaybackControlView;
import app.event2.ActionEvent;

import resources5.ColorIds;
import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.StringRes2;
import resources5.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter-driven page that also serves as the PlaybackControlView the presenter calls back, and
 * as the click, title and seek bar listener. T is bound to PlaybackPresenter, and initPresenter
 * always builds a PlaybackPresenter cast to T.
 */
public class MessagePlayBackAndPreviewFragment<T extends PlaybackPresenter> extends BasePlayFragment<T> implements CommonTitle.OnTitleClickListener,
        PlaybackControlView, View.OnClickListener, MeessageSeekbarView.MessageSeekBarListener {
    /**
     * Tag passed to the LogUtil and LogHelper calls in this class.
     */
    private static String LOG_TAG = "MessagePlayBackAndPreview";

    CommonTitle commonTitle;

    /**
     * topBar is visible in portrait and landscapeBar in landscape; updateScreenLayout flips the
     * pair on each orientation change.
     */
    View topBar;
    RelativeLayout landscapeBar;
    /**
     * Portrait-only panel: showBottomView hides it for every type and shows it again only for the
     * config type.
     */
    PlayBottomConfigView configView;
    /**
     * Host of the play window area; updatePlayWindowSize resizes it, and the fish-eye control view
     * is added to it and removed from it at run time.
     */
    RelativeLayout playContainer;

    /**
     * Clicking this asks the presenter to load the device asynchronously, the same call the
     * playGoToPreviewPageEvent action makes.
     */
    private View switchButton;
    // Screen offset of the play window, taken on a fisheye click or move start for the touch callbacks
    private int touchOffsetX;
    private int touchOffsetY;
    private PlayTopMessageControlView topControlView;
    private PlayMessageBottomControlViewHor bottomControlView;
    private TextView tipText;
    private MeessageSeekbarView seekBar;
    private RelativeLayout bottomContainer;
    /**
     * Both popups are created once in initView; dismissing either one runs onPlayReady to restore
     * default controls.
     */
    PtzControlPopup ptzPopWindow;
    DurationPopup rainbrushPopWindow;
    /**
     * Built in code rather than found in the layout. Its tag holds a Boolean telling whether it is
     * currently attached to playContainer, and that tag is read as a boolean before adding or
     * removing it.
     */
    private PlayFishEyeChildControlView fishEyeControlView;
    private TpTextViewItemView talkItemView, configItemView, captureItemView, ptzItemView;
    /**
     * A click toggles play or pause; its selected state follows full-screen mode through
     * setControlsSelected and is cleared after a click.
     */
    private BaseAutoHideView autoHideView;
    /**
     * Shown with the seek bar hidden when playback has no record: on onPlaybackStart and on seek
     * result 8001.
     */
    private LinearLayout noDataLayout;
    /**
     * True from onStartTracking until 100 ms after onStopTracking. While it is true,
     * onPlayerTimeAndStamp drops timestamps so the bar stays where the user drags it.
     */
    boolean isSeeking = false;
    /**
     * Cached across view recreation, so onCreateView inflates the layout only once and afterwards
     * returns the same hierarchy.
     */
    View rootView;

    /**
     * The first onStart only clears this flag; each later onStart restarts live play or restores
     * the playback page.
     */
    private boolean isFirstStart = true;

    /**
     * The bundle becomes the fragment arguments read later by initSubViews, onLayoutReady and
     * onPlaybackEnd, for example "linkChannelNums" and "devSN".
     */
    public static MessagePlayBackAndPreviewFragment newInstance(Bundle bundle) {
        MessagePlayBackAndPreviewFragment instance = new MessagePlayBackAndPreviewFragment();
        // With no bundle, no arguments are set, and initSubViews then falls back to a 1x1
        // layout.
        if (bundle != null) {
            instance.setArguments(bundle);
        }
        return instance;
    }

    private void resetControlModes() {
        resetControlType(16);
        resetControlType(1);
        resetControlType(17);
        resetControlType(5);
        resetControlType(18);
    }

    /**
     * Mirrors the full-screen flag to the top bar hint, the auto-hide view's selected state and
     * the rainbrush button of the landscape bar; only setFullScreenMode calls it.
     */
    private void setControlsSelected(boolean fullScreen) {
        topControlView.onSelectionHint(fullScreen);
        autoHideView.setSelected(fullScreen);
        bottomControlView.setRainbrushEnabled(fullScreen);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Message 3001 passes this handler to both control views, and 3002 goes
     * through removeHandlerMessages.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3001:
                    topControlView.tickCountdown(this);
                    bottomControlView.setHandler(this);
                    break;
                case 3002:
                    removeHandlerMessages();
                    break;
            }
        }
    };

    public void removeHandlerMessages() {
        topControlView.onAttached(messageHandler);
        bottomControlView.clearHandlerCallbacks(messageHandler);
    }

    private void resetControlType(int actionEventCode) {
    }

    /**
     * Width starts as the full screen width in pixels. In portrait the presenter's cell size
     * replaces both values. On a pad in landscape the height is three quarters of the width, so a
     * 1080 px width gives an 810 px height. A phone in landscape gets fresh match-parent params
     * and returns early, which drops the anchor below the title so video fills the screen.
     */
    private void updatePlayWindowSize() {
        int width, height;
        width = getResources().getDisplayMetrics().widthPixels;
        if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            if(mPresenter instanceof PlaybackPresenter){
                Pair<Integer, Integer> cellSize = ((PlaybackPresenter)mPresenter).getCellSize();
                width = cellSize.first;
                height = cellSize.second;
            }else {
                height = (int)(width*0.75f);
            }

        } else if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            height = (int)(width*0.75f);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            playContainer.setLayoutParams(params);
            return;
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) playContainer.getLayoutParams();
        // Keeps the play area under the title bar in portrait and on a pad; the early return above
        // skips this for a phone in landscape.
        lp.topToBottom = ViewIds.common_title;
        lp.width = width;
        lp.height = height;
        playContainer.setLayoutParams(lp);
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        super.onFishEyeWindowUserClick(winIndex, x, y);
        // The screen offset of playWindow is stored here, and again at the start of a move, for
        // the move callbacks below. For example, a touch at x 500 with the group at 120 becomes
        // 380.
        int [] location = new int[2];
        playWindow.getLocationOnScreen(location);
        touchOffsetX = location[0];
        touchOffsetY = location[1];
        // Coordinates are truncated to ints after the offset is subtracted, so 380.7 becomes 380
        // before reaching the fish-eye helper.
        mPresenter.getFishEyeComputeHelper().doUserTouchClick((int)(x - touchOffsetX), (int)(y - touchOffsetY));
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        int [] location = new int[2];
        playWindow.getLocationOnScreen(location);
        touchOffsetX = location[0];
        touchOffsetY = location[1];
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoveBegin x: " + (int)(x - touchOffsetX) + " y: " + (int)(y - touchOffsetY));
        // Moving and end events below reuse the offset stored here instead of measuring the window
        // again, so every point of one drag shares the same origin.
        mPresenter.getFishEyeComputeHelper().doUserTouchBegin((int)(x - touchOffsetX), (int)(y - touchOffsetY));
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoveEnd x: " + (int)(x - touchOffsetX) + " y: " + (int)(y - touchOffsetY));
        mPresenter.getFishEyeComputeHelper().doUserTouchEnd((int)(x - touchOffsetX), (int)(y - touchOffsetY));
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(winIndex, x, y);
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoving x: " + (int)(x - touchOffsetX) + " y: " + (int)(y - touchOffsetY));
        mPresenter.getFishEyeComputeHelper().doUserTouchMoving((int)(x - touchOffsetX), (int)(y - touchOffsetY));
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        super.onFishEyeZoomBegin(winIndex);
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        super.onFishEyeZoomEnd(winIndex);
    }

    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
        super.onFishEyeZooming(winIndex, scale);
        LogUtil.d(LOG_TAG, "onFishEyeZooming scale: " + scale);
        // The raw pinch scale goes straight to the fish-eye helper; zoom begin and end only reach
        // the base class.
        mPresenter.getFishEyeComputeHelper().doUserZooming(scale);
    }

    /**
     * Shared reset used by popup dismissal, restoreDefaultViewAction, updateScreenLayout,
     * onStopPlay in preview, resetControls and portrait rainbrush or pir. In order, it shows the
     * default bottom view, leaves PTZ mode, enables controls when the selected window supports
     * PTZ, refreshes both bars, re-syncs the sound buttons through onPtzReset and finally marks
     * play as stopped.
     */
    @Override
    public void onPlayReady() {
        super.onPlayReady();
        showBottomView(BottomViewType.orginal);
        resetControlModes();
        mPresenter.exitPtzMode();
        setControlsEnabled(mPresenter.isPtzAvailable(mPresenter.getSelectedIndex()));
        topControlView.refreshState();
        bottomControlView.resetToNormalMode();
        onPtzReset();
        onPlayStopped();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        String code = event.getCode();
        // Only ActionEvents that are not DMSSCommonEvents are handled; every other event goes to
        // the base class alone.
        if (!(event instanceof DMSSCommonEvent) && event instanceof ActionEvent) {
            BottomViewType type = BottomViewType.orginal;
            // For PTZ, portrait opens the PTZ popup under the top bar, while landscape switches
            // the landscape bottom bar to PTZ mode and also enables its PIR control.
            if (ActionEvent.ptzOpenAction.equalsIgnoreCase(code)) {
                if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    type = BottomViewType.ptz;
                    showBottomView(type);
                } else {
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.ptz);
                    bottomControlView.setPirEnabled(true);
                 }

            } else if(ActionEvent.addPreviewChildControlAction.equalsIgnoreCase(code)) {
                // Fish-eye actions arriving while the fragment is not resumed are dropped rather
                // than queued, so a later resume does not replay them.
                if (!this.isResumed()) {
                    return;
                }
                // The "integer_param" value chooses the fish-eye control; showFishEyeControl acts
                // only on 19 and otherwise only runs resetControlModes.
                showFishEyeControl(((ActionEvent) event).getBundle().getInt("integer_param"));
            } else if(ActionEvent.rainbrushOpenAction.equalsIgnoreCase(code)) {
                if (!this.isResumed()) {
                    return;
                }
                if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    // In portrait the page is reset first, which closes any PTZ state and restores
                    // the default panel before the rainbrush popup opens.
                    onPlayReady();
                }
                type = BottomViewType.rainbrush;
                showBottomView(type);
            } else if(ActionEvent.pirOpenAction.equalsIgnoreCase(code)) {
                if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    onPlayReady();
                }
                type = BottomViewType.pir;
                showBottomView(type);
            } else if (ActionEvent.restoreDefaultViewAction.equalsIgnoreCase(code)) {
                onPlayReady();
            } else if(ActionEvent.addFishEyeViewAction.equalsIgnoreCase(code)) {
                if (!this.isResumed()) {
                    return;
                }
                showFishEyeControl(((ActionEvent) event).getBundle().getInt("integer_param"));
            } else if(ActionEvent.exitFishEyeViewAction.equalsIgnoreCase(code)) {
                if (!this.isResumed()) {
                    return;
                }
                // The view is removed only when its tag says it is attached, and the tag is set to
                // false so a later add is allowed again.
                if((boolean)fishEyeControlView.getTag()) {
                    playContainer.removeView(fishEyeControlView);
                    fishEyeControlView.setTag(false);
                }
            } else if(ActionEvent.playGoToPreviewPageEvent.equals(code)) {
                mPresenter.loadDeviceAsync();
            }
        }

    }

    /**
     * isDestoryView is set to false on every call. A cached root view is first detached from its
     * previous parent, because a View can have only one parent and adding it again would throw
     * IllegalStateException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.d(LOG_TAG, "onCreateView is enter ");
        isDestoryView = false;
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutRes2.fragment_message_playback_preview, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtil.d(LOG_TAG, "onViewCreated is enter ");
        super.onViewCreated(view, savedInstanceState);
        // On a phone, rotation follows the sensor while this page is shown; onStop locks it back
        // to portrait. A pad keeps its orientation.
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }


    @Override
    protected void onLayoutReady() {
        // The fragment arguments reach the presenter only here, after layout, and both bars are
        // then laid out for the current window width.
        mPresenter.dispatchBundleData(getArguments());
        topControlView.updateLayoutForWindow(true, UIUtils.getWindowWidth(getActivity()));
        bottomControlView.showCctvPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
    }

    @Override
    protected void initSubViews(View rootView) {
        // The grid size follows the linked channel array: {1, 2} gives a 4x4 grid, while {3}, an
        // empty or null array or a missing key gives 1x1.
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("linkChannelNums")) {
            int[] linkNumber = bundle.getIntArray("linkChannelNums");
            if(linkNumber != null && linkNumber.length > 1) {
                mPresenter.initPlayManager(4, 4, playWindow);
            } else {
                mPresenter.initPlayManager(1, 1, playWindow);
            }
        }
        else {
            mPresenter.initPlayManager(1, 1, playWindow);
        }
        // The window layout is fixed and play parameters are set right after the grid is built,
        // before onLayoutReady dispatches the arguments.
        mPresenter.setWindowFixed(true);
        mPresenter.setPlayParams(1, -1);
    }

    private void initPlayViews(View rootView) {
        topBar = rootView.findViewById(ViewIds.top_bar);
        topControlView = (PlayTopMessageControlView) rootView.findViewById(ViewIds.top_message_control_view);
        topControlView.setPresenter(mPresenter);

        landscapeBar = (RelativeLayout) rootView.findViewById(ViewIds.landscape_bar);
        bottomControlView = (PlayMessageBottomControlViewHor) rootView.findViewById(ViewIds.bottom_control_view_hor);
        bottomControlView.setPresenter(mPresenter);
        configView = (PlayBottomConfigView) rootView.findViewById(ViewIds.bottom_config_view);
        configView.setPresenter(mPresenter);
        // playContainer must be found before updatePlayWindowSize runs on the next line, because
        // that method rewrites its layout params.
        this.playContainer = (RelativeLayout) rootView.findViewById(ViewIds.play_container);
        updatePlayWindowSize();
        switchButton = rootView.findViewById(ViewIds.switch_button);
        switchButton.setOnClickListener(this);
        seekBar = (MeessageSeekbarView) rootView.findViewById(ViewIds.message_seek_bar);
        seekBar.setOnMessageSeekBarListener(this);
        bottomContainer = (RelativeLayout) rootView.findViewById(ViewIds.seek_bar_container);

        // Created here but not attached; showFishEyeControl adds it to playContainer on demand.
        fishEyeControlView = new PlayFishEyeChildControlView(getActivity());
        fishEyeControlView.setPresenter(mPresenter);
        this.tipText = (TextView) rootView.findViewById(ViewIds.tip_text);
        autoHideView = (BaseAutoHideView) rootView.findViewById(ViewIds.auto_hide_view);
        autoHideView.setOnClickListener(this);
        noDataLayout = (LinearLayout) rootView.findViewById(ViewIds.no_data_layout);
    }

    private void initPlaceholder(View rootView) {
    }

    private void initPtzPopWindow() {
        // The factory may return null, so the presenter and dismiss listener are set only when a
        // popup exists.
        ptzPopWindow = (PtzControlPopup) popWindowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.ptz, true, null);
        if (ptzPopWindow != null) {
            ptzPopWindow.setPresenter(mPresenter);
            ptzPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the PTZ popup by any means returns the whole page to its default
                    // controls.
                    onPlayReady();
                }
            });
        }
    }

    private void initRainbrushPopWindow() {
        rainbrushPopWindow = (DurationPopup) popWindowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.rainbrush, true, null);
        if (rainbrushPopWindow != null) {
            rainbrushPopWindow.setPresenter(mPresenter);
            rainbrushPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onPlayReady();
                }
            });
        }
    }

    /**
     * Resets control modes for every code, but attaches the fish-eye view only for 19. Removing
     * before adding keeps a single copy in playContainer, and updateLayoutForScreen supplies the
     * layout params at the moment of attachment. setControlType runs even when the view is already
     * attached, so the control type is refreshed without re-adding the view.
     */
    private void showFishEyeControl(int actionEventCode) {
        resetControlModes();
        // 19: fish eye child control
        if (actionEventCode == 19) {
            if(!(boolean)fishEyeControlView.getTag()) {
                playContainer.removeView(fishEyeControlView);
                playContainer.addView(fishEyeControlView, fishEyeControlView.updateLayoutForScreen(actionEventCode));
                fishEyeControlView.setTag(true);
            }
            fishEyeControlView.setControlType(actionEventCode);
        }
    }

    private void initTitle4(View rootView) {
        commonTitle = rootView.findViewById(ViewIds.common_title);
        int resId, backResId;
        // A pad uses the pad icon pair, a black title background and the pad title text color; the
        // right icon is hidden on both device kinds.
        resId = ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableIds.title_left_icon_pad : DrawableIds.title_left_icon;
        backResId = ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableIds.title_right_icon_pad : DrawableIds.title_right_icon;
        commonTitle.initView(resId, backResId, StringRes2.message_playback_title);
        commonTitle.setVisibleRight(View.GONE);
        commonTitle.setTitleEnabled(false, 3);
        commonTitle.setOnTitleClickListener(this);
        if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            commonTitle.setBackgroundColor(Color.BLACK);
            commonTitle.setTextColorCenter(ColorIds.title_text_pad);
        }
    }

    @Override
    public void onCommonTitleClick(int type) {
        // Only type 0 closes the host activity; every other title click is ignored.
        if(type == 0) {
            getActivity().finish();
        }
    }

    /**
     * Runs the base setup first, then the title, play views, text items and configuration refresh;
     * the two popups come last, after the control views have received the presenter.
     */
    @Override
    protected void initView(View rootView) {
        LogUtil.d(LOG_TAG, "initView is enter");
        super.initView(rootView);
        initTitle4(rootView);
        initPlayViews(rootView);
        initPlaceholder(rootView);
        initTextItemViews(rootView);
        refreshConfiguration();
        initPtzPopWindow();
        initRainbrushPopWindow();
    }

    private void initTextItemViews(View rootView) {
        talkItemView = rootView.findViewById(ViewIds.talk_item);
        configItemView = rootView.findViewById(ViewIds.config_item);
        ptzItemView = rootView.findViewById(ViewIds.ptz_item);
        captureItemView = rootView.findViewById(ViewIds.capture_item);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: whatever T a caller binds, the presenter is always a plain
        // PlaybackPresenter.
        mPresenter = (T) new PlaybackPresenter(this, getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onViewCreated: on a phone the activity returns to portrait once this page
        // stops.
        if(!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(LOG_TAG, "onConfigurationChanged is enter");
        // Landscape sets the presenter's screen mode, goes full screen on a phone and lifts the
        // seek bar container 32 dp with the landscape background. Portrait clears full screen on
        // both device kinds and sets the margin to 0 with the portrait drawable.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            if(!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            lp.bottomMargin = UIUtils.dp2px(mContext, 32);
            bottomContainer.setBackgroundResource(ColorIds.seek_bar_bg_land);
            bottomContainer.setLayoutParams(lp);

        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            lp.bottomMargin = UIUtils.dp2px(mContext, 0);
            bottomContainer.setBackgroundResource(DrawableIds.seek_bar_bg_port);
            bottomContainer.setLayoutParams(lp);
        }
        // Resizing comes before updateScreenLayout, and updateScreenLayout also runs onPlayReady,
        // so every rotation closes PTZ and popup modes.
        updatePlayWindowSize();
        updateScreenLayout();
        // In fish-eye mode the resolution is refreshed and control 19 is shown again; an already
        // attached view keeps its earlier layout params and only gets its control type set.
        if(mPresenter.getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            resetControlType(19);
            mPresenter.refreshScreenResolution();
            showFishEyeControl(19);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Later starts restart all preview windows in preview mode, or call restorePage for
        // playback.
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            if (mPresenter.getViewType() == AppConstant.ViewType.preview) {
                mPresenter.startAll();
            } else {
                mPresenter.restorePage();
            }
        }
    }

    /**
     * Resets controls first, then swaps bar visibility by screen mode. The title hides only on a
     * phone in landscape, and landscape tells the bottom bar whether this is live preview.
     */
    private void updateScreenLayout() {
        onPlayReady();
        PlayHelper.ScreenMode screenType = mPresenter.getScreenMode();
        if (screenType == PlayHelper.ScreenMode.land) {
            topBar.setVisibility(View.GONE);
            landscapeBar.setVisibility(View.VISIBLE);
            if(!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                commonTitle.setVisibility(View.GONE);
            }
            bottomControlView.setPreviewMode(mPresenter.getViewType() == AppConstant.ViewType.preview);
        } else {
            topBar.setVisibility(View.VISIBLE);
            landscapeBar.setVisibility(View.GONE);
            commonTitle.setVisibility(View.VISIBLE);
            setPortBottomVisible(mPresenter.getViewType() == AppConstant.ViewType.preview);
        }
    }

    @Override
    protected void onStopPlay() {
        // Live preview also stops talk and resets the controls. Playback instead marks play as
        // stopped and clears the windows after stopping them.
        if (mPresenter.getViewType() == AppConstant.ViewType.preview) {// 等于实时预览
            mPresenter.stopAllWindows();
            mPresenter.stopTalk();
            onPlayReady();
        } else {
            mPresenter.stopAllWindows();
            onPlayStopped();
            mPresenter.clearWindows();
        }
    }

    @Override
    public void onDeviceChanged(Device curDevice, int curIndex) {

    }

    @Override
    public void showPermissionTip(Device device, String windowIndex, boolean isShow) {

    }

    @Override
    public void onPlayError() {

    }


    @Override
    public void onWindowClick(int windowIndex, WindowOperationDispatcher.WinClickType winClickType) {
        super.onWindowClick(windowIndex, winClickType);
        // Refresh reloads the clicked window, while replay toggles play through the presenter;
        // other click types only reach the base class.
        if (winClickType == WindowOperationDispatcher.WinClickType.refresh){
            mPresenter.refreshWindow2(windowIndex);
        } else if (winClickType == WindowOperationDispatcher.WinClickType.replay) {
           mPresenter.togglePlay();
        }
    }

    @Override
    public void onWindowAlarm(int windowIndex, boolean isAlarmMsg, boolean isClickAlarm) {

    }

    @Override
    public void onWindowListUpdate(List<Integer> glist, String lastItem) {

    }

    @Override
    public void onWindowSelected(int windowIndex) {
        super.onWindowSelected(windowIndex);
        // A tap that does not change the selected window and lands on a playing stream toggles the
        // controls. Landscape toggles both the bottom bar and the auto-hide view, while portrait
        // toggles only the auto-hide view.
        if (!winIndexChanged && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land && mPresenter.isStreamPlayed(windowIndex)) {
            bottomControlView.toggleControlView();
            autoHideView.toggleControlView();
        }

        if (!winIndexChanged && mPresenter.getScreenMode() == PlayHelper.ScreenMode.port && mPresenter.isStreamPlayed(windowIndex)) {
            autoHideView.toggleControlView();
        }
    }

    @Override
    public void onPtzPosition(int windowIndex, int action) {

    }

    @Override
    public void setPtzEnabled(boolean enabled) {

    }

    @Override
    public void onStreamStarted(int streamType, int winIndex, String msg) {

    }

    @Override
    public void onPtzOperation(int windowIndex, PTZDispatcher.PtzOperationType operation, boolean isStart, boolean isMove) {

    }

    @Override
    public void onPtzReset() {
        // Both sound buttons take the presenter's audio state of the selected window.
        topControlView.setSoundSelected(mPresenter.isSelectedAudioOpen());
        bottomControlView.setAudioSelected(mPresenter.isSelectedAudioOpen());
    }

    public void updateStreamState() {
        // subStream is true only when the play stream type equals StreamDispatcher.subStreamType;
        // it drives the top mode button and landscape talkback.
        boolean subStream = mPresenter.getPlayStreamType() == StreamDispatcher.subStreamType;
        topControlView.setModeSelected(subStream);
        bottomControlView.setTalkbackEnabled(subStream);
    }

    @Override
    public void onPlaybackStart() {
        // Covers the selected window with the presenter's no-record text, hides its speed label
        // and replaces the seek bar with the no-data layout.
        BaseCustomView view = mPresenter.getWindowView(mPresenter.getSelectedIndex());
        if(view != null) {
            LogUtil.d("BasePlayFragment.notifyPlayResult errorInfo, winIndex: " + 5);
            view.setSpeedVisible(false);
            view.showCoverWithText(mPresenter.getNoRecordText());
        }
        noDataLayout.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackStop() {

        // Only the play area size is recomputed when playback stops.
        updatePlayWindowSize();
    }

    @Override
    public void onPlaybackEnd() {

        // The list holds the mobilecommon Channel type, which differs from the imported Channel
        // class; it carries the one channel handed to the device.
        ArrayList<com.mm.android.mobilecommon.entity.db.Channel> channelList = new ArrayList<com.mm.android.mobilecommon.entity.db.Channel>();
        ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider()
                .getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        // The device is looked up by the "devSN" argument and the channel by that serial plus the
        // presenter's channel number; with no arguments the serial is null.
        String devSN = getArguments() != null ? getArguments().getString("devSN") : null;
        int num = mPresenter.getChannelNumber();
        DeviceEntity deviceEntity = DeviceDao.getInstance(mContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(devSN);
        ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(devSN, num);

        // If either lookup fails, a toast is shown and live play is not started.
        if(deviceEntity == null || channelEntity == null) {
            Toast.makeText(mContext, StringRes2.device_not_found_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        channelList.add(channelEntity.toChannel());

        Device device = deviceEntity.toDevice();
        device.setChannelList(channelList);

        // The same single channel supplies the id and name, so live play opens on exactly that
        // channel.
        startDevicePlay(channelEntity.toChannel().getId(), channelEntity.toChannel().getName(), device);
    }

    public void showTip(String tip) {

    }

    public void setPlayLoading(boolean isUpdate) {
    }

    public void startDevicePlay(int channelId, String channelName, Device device) {
        // Cloud device types 5, 12 and 15 open door play with previewType "cloud". Every other
        // device, including a null one, gets a single-window bundle whose gIds list holds only
        // channelId.
        if(device != null && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 5
                || device.getCloudDevice().getDeviceType() == 12
                || device.getCloudDevice().getDeviceType() == 15)) {

            Bundle bundle = new Bundle();
            bundle.putString("previewType", "cloud");
            bundle.putString("deviceSN", device.getIp());
            bundle.putSerializable("device", device);
            startPlayWithBundle(bundle, AppDefine.PlayType.door.ordinal());
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_with_single_window", true);
            List<Integer> gIds = new ArrayList<Integer>();
            gIds.add(channelId);
            bundle.putIntegerArrayList("gIds", (ArrayList<Integer>) gIds);
            bundle.putString("channelNames", channelName);
            bundle.putBoolean("play_show_settings", true);
            bundle.putBoolean("play_show_none", false);

            // A null device leaves out "deviceSN" but still stores a null "device" entry.
            if (device != null) {
                bundle.putString("deviceSN", device.getIp());
            }
            bundle.putSerializable("device",  device);

            // Type 1 devices start door play through the overload without a context; all others
            // start preview with mContext.
            if(device != null && device.getType() == 1) {
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.door.ordinal());
            }
            else {
                ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, AppDefine.PlayType.preview.ordinal(), mContext);
            }
        }
    }

    /**
     * Adds the settings flags shared with the non-cloud branch, then starts play of the given
     * ordinal type.
     */
    public void startPlayWithBundle(Bundle bundle, int previewOrPlayback) {
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, previewOrPlayback, mContext);
    }

    @Override
    public void onPlayerTimeAndStamp(final int winIndex, final int type, final long time, final long stamp) {
        super.onPlayerTimeAndStamp(winIndex, type, time, stamp);
        LogUtil.d("onPlayerTimeAndStamp " + " winIndex:" + winIndex + "   time:" + time + "    timeStamp:" + stamp);
        if(isSeeking) {
            return;
        }

        // The presenter maps the time to a progress value, clamped to the bar maximum: with a
        // maximum of 100, 104.5 becomes 100, which then ends playback in checkPlayFinished.
        final float progress = mPresenter.updateProgress(time);
        final float newProgress;
        if(progress > seekBar.getMax()) {
            newProgress = seekBar.getMax();
        }
        else {
            newProgress = progress;
        }
        // View work runs on handler. isSeeking is checked again inside, because a drag may have
        // started after this runnable was posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every window updates its own record time, but only the selected window in
                // playback mode moves the seek bar.
                if(mPresenter.getWindowView(winIndex) != null) {
                    mPresenter.getWindowView(winIndex).updateRecordTime(time);
                }
                if (winIndex == playWindow.getSelectedWindowIndex()
                        && !isSeeking
                        && mPresenter.getViewType() == AppConstant.ViewType.playback) {
                    seekBar.setProgress(newProgress);
                }
                // The long cast truncates, so a progress of 99.9 against a maximum of 100 gives 99
                // and does not end playback.
                checkPlayFinished((long)newProgress);
            }
        });
    }

    public void checkPlayFinished(long progress) {
        // At or past the bar maximum, window 0 is stopped and the presenter replays, whichever
        // window reported the time.
        if(progress >= seekBar.getMax()) {
            LogUtil.d("onPlayerTimeAndStamp equlal");
            mPresenter.stopWindow(0);
            mPresenter.replay();
        }
    }

    @Override
    public void onStartTracking(SeekBar seekBar, long seconds) {
        LogUtil.d(LOG_TAG, "onStartTrackingTouch, curSeconds:" + seconds);

        // The flag is set before the presenter is told, so timestamps arriving during the drag are
        // ignored.
        isSeeking = true;
        ((PlaybackPresenter) mPresenter).onSeekStart();
    }

    @Override
    public void setSeekBarProgress(float progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser, long seconds) {
        if(isSeeking) {
            // Only during a drag, the tip shows the dragged time: seconds are multiplied by 1000
            // into milliseconds, so 90 s becomes 90000 ms, and formatted as HH:mm:ss.
            showTipText(TimeUtils.long2String(seconds * 1000, "HH:mm:ss"));
        }
    }

    @Override
    public void onStopTracking(SeekBar seekBar, long seconds, int winIndex) {
        LogUtil.d(LOG_TAG, "onStopTrackingTouch, curSeconds:" + seconds + ", winIndex:" + winIndex);
        // The seek is issued at once, but isSeeking stays true for 100 ms more, so timestamp
        // callbacks in that window cannot move the bar back.
        mPresenter.seek(seconds);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSeeking = false;
                tipText.setVisibility(View.GONE);
            }
        }, 100);
    }

    @Override
    public void onPlaybackSpeed(int winIndex, int speed) {
        // The speed value is ignored; the window's toggled state is refreshed from whether the
        // presenter is playing.
        mPresenter.onWindowToggled(winIndex, mPresenter.isPlaying());
    }

    @Override
    public void onPlaybackFrame(int winIndex) {
        LogUtil.d("updateTimeSeerBar winIndex:" + winIndex + "    select:"+mPresenter.getSelectedIndex());
        // Progress text is updated only for frames of the selected window.
        if(winIndex == mPresenter.getSelectedIndex()) {
            seekBar.updateProgressText(mPresenter.getProgressInfo(winIndex));
        }
    }

    @Override
    public void onPlaybackSeek(int winIndex, int result, int channelId) {
        LogHelper.d(LOG_TAG, "enter PlaybackFragment.notifyQueryRecordResult, winIndex:" + winIndex + ", result:" + result + ", channelId:" + channelId, null);
        // The window is cleared and its controls hidden before the result is handled. The error
        // tip comes from UniBusinessErrorTip, with record_query_failed_tip passed as its fallback
        // text.
        mPresenter.clearWindow(winIndex);
        String errorTip = null;
        WindowInfo winInfo = mPresenter.getWindowInfo(winIndex);
        errorTip = UniBusinessErrorTip.getErrorTip(result, requireContext(), new int[]{StringRes2.record_query_failed_tip});
        mPresenter.getWindowView(winIndex).setPlayRetryIgnoreLoading(false);
        autoHideView.hideNow();
        // Result 8001 stops the window and shows the no-record cover and no-data layout instead of
        // an error.
        if(result == 8001) {
            BaseCustomView view = mPresenter.getWindowView(winIndex);
            mPresenter.stopWindow(winIndex);
            if(view != null) {
                LogUtil.d("BasePlayFragment.notifyPlayResult errorInfo, winIndex: " + 5);
                view.setSpeedVisible(false);
                view.showCoverWithText(mPresenter.getNoRecordText());
            }
            noDataLayout.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.GONE);
        } else {
            if (winInfo != null) {
                Device originDevice = PlayHelper.getDevice(winInfo);
                Channel originChannel = PlayHelper.getChannel(winInfo);
                if (originDevice != null && originChannel != null) {
                    // Appends device and channel names when both resolve, so a tip "Query failed"
                    // becomes "Query failed-DeviceA-Cam1".
                    errorTip = errorTip + "-" + originDevice.getDeviceName() + "-" + originChannel.getName();
                }
            }

            // Result 201 is reported as 1005; every other result is reported as is.
            int errorCode = result == 201 ? 1005 : result;
            onStreamError(winIndex, errorCode, errorTip);
        }
    }

    @Override
    public void setTalkMode(boolean isCCTVMode, boolean isEnabled, PlayHelper.TalkMode talkMode) {

    }

    public void onWindowEvent(int winIndex, int event) {

    }

    public void onWindowTouch(int winIndex, float x, float y, boolean isEnd) {

    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        super.setControlsEnabled(enabled);
        // The null checks let this run before initPlayViews has looked the control views up.
        if(topControlView != null) {
            topControlView.setModeSelected(enabled);
        }
        if(bottomControlView != null) {
            bottomControlView.setRightButtonSelected(enabled);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
        // Showing progress leaves PTZ mode; hiding it resets the fish-eye control's mode
        // selection, if that view exists.
        if(visible) {
            mPresenter.exitPtzMode();
        }
        if(!visible && this.fishEyeControlView != null) {
            fishEyeControlView.resetModeSelection();
        }
        topControlView.onVisibilityHint(visible);
        bottomControlView.setPtzEnabled(visible);
    }

    @Override
    public void setFullScreenMode(boolean fullScreenMode) {
        super.setFullScreenMode(fullScreenMode);
        // After the base class switches mode, the selection hints follow the flag, the sound
        // buttons re-sync and controls are enabled when the selected window supports PTZ.
        setControlsSelected(fullScreenMode);
        onPtzReset();
        setControlsEnabled(mPresenter.isPtzAvailable(mPresenter.getSelectedIndex()));
    }

    @Override
    public void onWindowStateChanged(final int winIndex, final int errorCode) {
        // Loading is cleared before the base class handles the state. All view updates are then
        // posted to handler.
        setPlayLoading(false);
        LogHelper.d(LOG_TAG, "notifyPlayResult, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
        super.onWindowStateChanged(winIndex, errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter.getWindowView(winIndex) != null) {
                    mPresenter.getWindowView(winIndex).hideNow();
                }
                // Only errorCode 1000 reports the window as playing; every other code reports it
                // as not playing.
                mPresenter.onWindowToggled(winIndex, errorCode == 1000);
                String errorTip = "";
                switch (errorCode) {
                    // Both codes only mask the window.
                    case -2147483269:
                    case 1007: {
                        if (mPresenter.getWindowView(winIndex) != null) {
                            mPresenter.getWindowView(winIndex).onMaskChanged(true);
                        }
                        break;
                    }
                    // Codes 1103, 1100 and 1101 share one path with different strings. With no
                    // window view or no channel info the runnable exits; otherwise the toolbar
                    // shows the tip and the seek bar hides.
                    case 1103: {
                        if (mPresenter.getWindowView(winIndex) == null
                                || mPresenter.getWindowInfo(winIndex).getChannelInfo() == null) {
                            return;
                        }
                        mPresenter.getWindowInfo(winIndex).getChannel().getChannelEntity();
                        errorTip = mContext.getString(StringRes2.play_error_tip_1103);
                        mPresenter.getWindowView(winIndex).setToolbarTxtVisable(true);
                        mPresenter.getWindowView(winIndex).updateToolbarText(errorTip);
                        if (seekBar != null) {
                            seekBar.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 1100: {
                        if (mPresenter.getWindowView(winIndex) == null
                                || mPresenter.getWindowInfo(winIndex).getChannelInfo() == null) {
                            return;
                        }
                        mPresenter.getWindowInfo(winIndex).getChannel().getChannelEntity();
                        errorTip = mContext.getString(StringRes2.play_error_tip_1100);
                        mPresenter.getWindowView(winIndex).setToolbarTxtVisable(true);
                        mPresenter.getWindowView(winIndex).updateToolbarText(errorTip);
                        if (seekBar != null) {
                            seekBar.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 1101: {
                        if (mPresenter.getWindowView(winIndex) == null
                                || mPresenter.getWindowInfo(winIndex).getChannelInfo() == null) {
                            return;
                        }
                        mPresenter.getWindowInfo(winIndex).getChannel().getChannelEntity();
                        errorTip = mContext.getString(StringRes2.play_error_tip_1101);
                        mPresenter.getWindowView(winIndex).setToolbarTxtVisable(true);
                        mPresenter.getWindowView(winIndex).updateToolbarText(errorTip);
                        if (seekBar != null) {
                            seekBar.setVisibility(View.GONE);
                        }
                        break;
                    }
                    // For 1000 nothing more is done after the toggle above.
                    case 1000: {
                        return;
                    }
                    case 1001: {
                        // For 1001 the window is masked and every window stopped, but only when
                        // the presenter says this window needs stopping.
                        if (mPresenter.needStopPlay(winIndex)) {
                            if (mPresenter.getWindowView(winIndex) != null) {
                                mPresenter.getWindowView(winIndex).onMaskChanged(true);
                            }
                            mPresenter.stopWindow(winIndex);
                            onPlayStopped();
                            mPresenter.stopAllWindows();
                        }
                        break;
                    }
                    // Code 1002 shows the play button as stopped and returns the seek bar to its start.
                    case 1002: {
                        onPlayStopped();
                        setPlayLoading(true);
                        // All windows are stopped only when nextLastView exists; the seek bar is
                        // reset either way.
                        if (nextLastView != null) {
                            nextLastView.setPlaying(false);
                            mPresenter.stopAllWindows();
                        }
                        if (seekBar != null) {
                            seekBar.resetProgress();
                        }
                        break;
                    }
                    case 1003: {
                        // For 1003 the window is stopped, masked and marked stopped, and all
                        // windows are stopped, with no extra condition.
                        mPresenter.stopWindow(winIndex);
                        if (mPresenter.getWindowView(winIndex) != null) {
                            mPresenter.getWindowView(winIndex).onMaskChanged(true);
                        }
                        onPlayStopped();
                        mPresenter.stopAllWindows();
                        break;
                    }
                    case 1004:
                    case 1005: {
                        // For 1004 and 1005 the window stops and shows its play control with the
                        // code; any other code does nothing.
                        mPresenter.stopWindow(winIndex);
                        if (mPresenter.getWindowView(winIndex) != null) {
                            mPresenter.getWindowView(winIndex).showPlayControl(true, errorCode);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Bottom view states. In portrait, ptz and rainbrush open popups and config shows a panel. In
     * landscape, orginal, rainbrush and pir switch the landscape bar's mode.
     */
    public enum BottomViewType {
        orginal, ptz, config, rainbrush, pir;
    }

    private void showBottomView(BottomViewType type) {
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            // Hiding the config panel first means only the config case leaves it visible.
            configView.setVisibility(View.GONE);
            switch (type) {
                case ptz:
                    // The popup is shown under the top control view before initView and resetState
                    // run on it.
                    ptzPopWindow.showAsDropDown(topControlView);
                    ptzPopWindow.initView(getActivity());
                    ptzPopWindow.resetState();
                    break;
                case config:
                    configView.setVisibility(View.VISIBLE);
                    break;
                case rainbrush:
                    rainbrushPopWindow.showAsDropDown(topControlView);
                    rainbrushPopWindow.initView(getActivity());
                    break;
                case orginal:
                    configView.showDefaultPanel();
                    // The default portrait view also leaves PTZ mode, which onPlayReady requests
                    // again.
                    mPresenter.exitPtzMode();
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                // In landscape ptz and config fall to default and change nothing; landscape PTZ is
                // set directly in onMessageEvent.
                case orginal:
                    bottomControlView.setVisibility(View.VISIBLE);
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.normal);
                    break;
                case rainbrush:
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.rainbrush);
                    break;
                case pir:
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.pir);
                    break;
                default:
                    break;
            }
        }
    }

    public void setPortBottomVisible(boolean isPreview) {
    }

    @Override
    public void onClick(View v) {
        // Clicks that UIUtils reports as too fast are ignored for both views.
        if (UIUtils.isFastClick()) {
            return;
        }
        if(v.getId() == ViewIds.switch_button) {
            mPresenter.loadDeviceAsync();
        } else  if(v.getId() == ViewIds.auto_hide_view) {
            // The auto-hide view toggles play, and its selected state is cleared after the toggle.
            mPresenter.togglePlay2();
            if(autoHideView.isSelected()) {
                autoHideView.setSelected(false);
            }
        }
    }

    @Override
    public void postTask(Runnable runnable) {
        // Runs the presenter's task on handler.
        handler.post(runnable);
    }

    @Override
    public void showControls() {
        autoHideView.showControlView();
    }

    @Override
    public void hideControls() {
        autoHideView.hideNow();
    }

    /**
     * After a window is stopped, the page goes back to its default control state.
     */
    @Override
    public void resetControls() {
        onPlayReady();
    }

    /**
     * The sound and stream buttons follow the selected window again.
     */
    @Override
    public void resetToolbar() {
        onPtzReset();
        updateStreamState();
    }

    @Override
    public void onPreviewSelected() {
        // Selecting preview re-syncs the sound and stream buttons.
        resetToolbar();
    }

    @Override
    public void resetPlayback() {
        // Returns the seek bar to its starting position.
        seekBar.resetProgress();
    }

    /**
     * Shows the playback time hint (the device's UTC offset); an empty text shows nothing.
     */
    @Override
    public void showPlaybackTime(String currentTime) {
        if (currentTime != null && !currentTime.isEmpty()) {
            showTipText(currentTime);
        }
    }

    /**
     * A stream switch while the window records asks first; on confirm, talk stops and the
     * window switches.
     */
    @Override
    public void onStreamSwitchWhileRecording(final int windowIndex, final int streamType) {
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.switchStreamTip)
                .setCancelable(false).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                if (mPresenter.isTalking()) {
                    mPresenter.stopTalk();
                }
                mPresenter.selectWindow(windowIndex);
                mPresenter.setTalkVolume(streamType);
            }
        }).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void setWindowGravity(int gravity, int index) {
    }

    @Override
    public void onPtzCommand(int index, int left, int right, String mode) {
    }

    @Override
    public void onPtzZoom(int channel, float direction, float distance, boolean checked) {
    }

    @Override
    public void onPtzMessage(String title) {
    }

    /**
     * Sets the text and shows the tip if hidden; only the delayed runnable in onStopTracking hides
     * it again.
     */
    private void showTipText(String text) {

        tipText.setText(text);
        if(tipText.getVisibility() != View.VISIBLE) {
            tipText.setVisibility(View.VISIBLE);
        }
    }
}
