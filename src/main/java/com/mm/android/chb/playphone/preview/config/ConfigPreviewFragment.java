/*
 * Shows a single-window live preview for a configuration screen, with PTZ and color child control
 * panels that open and close in response to event-bus ActionEvents. onViewCreated sets the order:
 * it registers for events, creates the presenter, builds the views, then fills the title, because
 * the control views bind to the presenter and the title needs the inflated title bar. Each child
 * panel's view tag holds a Boolean "attached" flag that showChildControl, detachChildControl and
 * the remove handler all read and write. On pad devices (isReusePad) the panels go into the
 * landscape container and leave with an exit animation; otherwise they go into the preview
 * container. Orientation changes set the presenter's screen mode, toggle fullscreen, resize the
 * preview and swap the portrait and landscape control containers.
 */
package com.mm.android.chb.playphone.preview.config;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayColorChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayPtzChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.ConfigPreviewBottomControlViewHor;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.play.bean.ChannelSelectGroup;

import java.util.List;

import app.event3.ActionEvent;
import play.ui.PlaybackViewEvents;
import app.ids.AnimRes2;
import res.Colors;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

/**
 * Preview screen for the config page. It always creates a PlayPresenter2, and most
 * PlaybackViewEvents callbacks are left empty. The back button in the title bar finishes the host
 * activity.
 */
public class ConfigPreviewFragment<T extends PlayPresenter2> extends BasePreviewFragment<T> implements PlaybackViewEvents, CommonTitle.OnTitleClickListener {

    /**
     * Found in initTitleBar; initData later writes the channel name from the arguments into its
     * center text.
     */
    CommonTitle titleBar;
    /** Set when the selected window changed by index; onWindowSelected reads and clears it. */
    private boolean winIndexSelectChanged;

    /**
     * Sized to the full screen width with a 4:3 height by adjustPreviewSize; it holds the child
     * panels on non-pad devices.
     */
    RelativeLayout previewContainer;

    PlayCenterControlView centerControlView;
    /**
     * Last panel opened by showChildControl; it stays null until the first one, and
     * detachChildControl(5) removes whatever it points to.
     */
    private PlayChildControlView currentChildControlView;

    /**
     * Both child panels are built once in initControlViews and reused; they are added to and
     * removed from a container many times, never recreated.
     */
    private PlayChildControlView ptzChildControlView;
    private PlayChildControlView colorChildControlView;
    /**
     * Exactly one of these two containers is visible at a time, chosen by
     * updateLayoutForScreenMode from the presenter's screen mode.
     */
    View portraitControlContainer;
    RelativeLayout landscapeControlContainer;
    ConfigPreviewBottomControlViewHor bottomControlView;

    @Override
    public void onTimeChanged(final int windowIndex,final int actionId,final int eventType) {
        super.onTimeChanged(windowIndex,actionId,eventType);
        // The presenter calls are posted through the inherited handler instead of running directly
        // in the callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Event type 1000 stops every window; 1001, 1003, 1004 and 1005 refresh only the
                // window that reported the event; any other type does nothing here.
                switch (eventType) {
                    case 1000:
                        mPresenter.stopAllWindows();
                        PlayHelper.WindowMode windowMode = PlayHelper.WindowMode.ptz;
                        break;
                    case 1001:
                    case 1003:
                    case 1004:
                    case 1005:
                        mPresenter.refreshWindow(windowIndex);
                        break;
                }
            }
        });
    }

    @Override
    protected void initView(View contentView) {
        // initControlViews binds mPresenter into several views, so initPresenter must already have
        // run; onViewCreated calls it first.
        super.initView(contentView);
        initTitleBar(contentView);
        initControlViews(contentView);
        refreshConfiguration();
    }

    private void initControlViews(View rootView) {
        portraitControlContainer = rootView.findViewById(Ids.portrait_control_layout);
        previewContainer = (RelativeLayout) rootView.findViewById(Ids.preview_container);
        centerControlView = (PlayCenterControlView) rootView.findViewById(Ids.center_control_view);
        centerControlView.bindPresenter(mPresenter);
        centerControlView.showMode(PlayCenterControlView.CenterMode.config);

        ptzChildControlView = new PlayPtzChildControlView(getActivity());
        ptzChildControlView.setPresenter((PlayPresenter3)mPresenter);
        colorChildControlView = new PlayColorChildControlView(getActivity());
        colorChildControlView.setPresenter((PlayPresenter3)mPresenter);

        // Must follow the previewContainer lookup because it reads and rewrites that view's layout
        // params.
        adjustPreviewSize();
        landscapeControlContainer = (RelativeLayout) rootView.findViewById(Ids.landscape_control_layout);
        bottomControlView = (ConfigPreviewBottomControlViewHor) rootView.findViewById(Ids.bottom_control_view_hor);
        bottomControlView.setPresenter(mPresenter);
    }

    @Override
    protected void initPresenter() {
        // Always a PlayPresenter2, whatever T is bound to; the cast is unchecked.
        mPresenter = (T) new PlayPresenter2<>(this);
    }

    @Override
    protected void initPlayerData() {
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments the title stays unset; with arguments but no "channelNames" key, the
        // title is set to null.
        if(getArguments()==null){
            return;
        }
        String title = getArguments().getString("channelNames");
        titleBar.setTitleTextCenter(title);
    }

    @Override
    protected void initPlayerViews(View rootView) {
        mPresenter.bindWindow(1,1,playWindow);
        mPresenter.setFreezeMode(true);
    }

    private void initTitleBar(View parentView) {
        titleBar = (CommonTitle) parentView.findViewById(Ids.title);
        // Pad devices get a different back icon and, below, a black bar with white title text.
        int resId = ProviderManager.getDMSSLocalDataProvider().isReusePad() ? Drawables.title_back_pad : Drawables.title_back;
        titleBar.initView(resId, 0, Strings.common_back);
        titleBar.setVisibleRight(View.GONE);
        titleBar.setOnTitleClickListener(this);
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            titleBar.setBackgroundColor(Color.BLACK);
            titleBar.setTextColorCenter(Colors.white);
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        // 0 is the left (back) button
        if (id == 0) {
            getActivity().finish();
        }
    }

    /**
     * This and the other empty callbacks ignore the presenter's notifications; onWindowSelected
     * still calls onPlayStarted, so behavior added here would also run on those window selections.
     */
    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onLiveStart() {

    }

    @Override
    public void setPtzEnabled(boolean enable) {

    }

    @Override
    public void onGroupsLoaded(List<ChannelSelectGroup> groupInfos) {

    }

    @Override
    public void onWindowsUpdated(List<Integer> byWindow, String groupName) {

    }

    @Override
    public void onWindowClicked(int position,WindowOperationDispatcher.WinClickType type) {
        // Only a refresh-type click restarts playback on the clicked position; other click types
        // get only the base class handling.
        super.onWindowClicked(position,type);
        if (WindowOperationDispatcher.WinClickType.refresh == type){
            mPresenter.play(position);
        }
    }

    @Override
    public void setTalkEnabled(boolean enable) {

    }

    @Override
    public void setAudioMuted(boolean mute) {

    }

    @Override
    public void onWindowChosen(int selectDisplayIndex) {

    }

    @Override
    public void onDeviceOffline() {

    }

    @Override
    public void onTalkStart() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public long getCurrentOnPlayTime() {
        // Returns the inherited playTime field as it stands; nothing in this class updates it.
        return playTime;
    }

    @Override
    public void setSoundOn(boolean isSoundOn) {

    }

    @Override
    public void setSeekBarProgress(float progress) {

    }

    @Override
    public void setControlsVisible(boolean visible, boolean withPlayAnim) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void updateWindowStatus(int winIndex, boolean paused) {
    }

    @Override
    public void onTalkStopped() {

    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onSnapshotSaved(String storeKey, boolean success) {

    }

    @Override
    public void setRecordingState(boolean state) {

    }

    @Override
    public void setSnapEnabled(boolean enabled){

    }

    @Override
    public void setTalkMode(boolean hasPermission, boolean isFullDuplex, PlayHelper.TalkMode currTalkMode) {

    }

    @Override
    public void setFishEyeEnabled(boolean isFisheye){

    }

    @Override
    public void setPrivacyFailed(int channelId){

    }

    @Override
    public void onWindowChanged(int newWinIndex) {

    }

    @Override
    public void onWindowSelected(int newWinIndex) {
        super.onWindowSelected(newWinIndex);
        // Landscape selections with no pending index change only refresh the bottom bar; every
        // other case falls to onPlayStarted.
        if (!winIndexSelectChanged && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            bottomControlView.refresh();
        } else {
            onPlayStarted();
        }
        // Cleared on every call, so a set flag affects just the next selection.
        winIndexSelectChanged = false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void setWindowIndex(int playWindowCurrentIndex) {

    }

    @Override
    public void onDateChanged(int mYear, int mMonth, int mDay) {

    }

    @Override
    public void onStreamChanged(String path, boolean success) {

    }

    @Override
    public void setStreamType(int streamType){

    }

    @Override
    public void onResolutionLoaded(int currentStream, GetResolutionResp.DataBean dataBean) {

    }

    @Override
    public void onSpeedChanged(int speed) {

    }

    @Override
    public void onChannelTitleChanged(int win, String title) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the screen mode; any other orientation value keeps
        // the previous mode but still resizes and relayouts below.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
                // Fullscreen is requested in landscape only on non-pad devices, while portrait
                // always clears it.
                if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
        adjustPreviewSize();
        // Must run after setScreenMode above, since it reads the mode just set to pick the visible
        // container.
        updateLayoutForScreenMode();
    }

    private void adjustPreviewSize() {
        // Recomputed on every configuration change, so after rotation the width is the new
        // orientation's width.
        int windowWidth = getResources().getDisplayMetrics().widthPixels;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, Ids.title);
        layoutParams.width = windowWidth;

        // Height is three quarters of the width, a 4:3 frame; for example 1080 px wide gives
        // (int)(1080 * 0.75) = 810 px, and 1920 px gives 1440 px.
        layoutParams.height = (int) (windowWidth * 0.75f);
        previewContainer.setLayoutParams(layoutParams);
    }

    private void updateLayoutForScreenMode() {
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            portraitControlContainer.setVisibility(View.GONE);
            landscapeControlContainer.setVisibility(View.VISIBLE);
        } else {
            portraitControlContainer.setVisibility(View.VISIBLE);
            landscapeControlContainer.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; finding and wiring the views happens later
        // in onViewCreated.
        View view = inflater.inflate(Layouts.fragment_config_preview, container, false);
        return view;
    }

    public static ConfigPreviewFragment newInstance(Bundle args) {

        ConfigPreviewFragment fragment = new ConfigPreviewFragment();

        // With null args the fragment has no arguments, so initData skips the title and
        // dispatchBundleData receives null.
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;

    }
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            String code = event.getCode();
            // The three "add" codes share one path and are matched ignoring case; the bundle's
            // "integer_param" value selects the panel and its subtype in showChildControl.
            if (ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION.equalsIgnoreCase(code) ||
                    ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION.equalsIgnoreCase(code) ||
                    ActionEvent.ADD_PREVIEW_CHILD_CONTROL_ACTION.equalsIgnoreCase(code)
                    ) {
                ActionEvent actionEvent = (ActionEvent) event;
                int controlType = actionEvent.getBundle().getInt("integer_param");
                showChildControl(controlType);
            } else if (ActionEvent.REMOVE_CONTROL_VIEW_ACTION.equalsIgnoreCase(code)) {
                // Each panel is handled only if its tag says it is attached; a panel that is not
                // shown is left alone.
                if ((Boolean) ptzChildControlView.getTag()) {
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        // On pad the panel plays its exit animation and is removed from the
                        // landscape container only when the animation ends.
                        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes2.child_control_exit);
                        ptzChildControlView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The tag is checked again at the end because the panel may have
                                // been shown again during the animation; in that case it stays
                                // attached.
                                if (!(Boolean) ptzChildControlView.getTag()) {
                                    landscapeControlContainer.removeView(ptzChildControlView);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        previewContainer.removeView(ptzChildControlView);
                    }
                    // Cleared right after the animation starts, not when it ends, so the end check
                    // sees false unless something reopened the panel in between.
                    ptzChildControlView.setTag(false);
                }
                if ((Boolean) colorChildControlView.getTag()) {
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes2.child_control_exit);
                        colorChildControlView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (!(Boolean) colorChildControlView.getTag()) {
                                    landscapeControlContainer.removeView(colorChildControlView);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        previewContainer.removeView(colorChildControlView);
                    }
                    colorChildControlView.setTag(false);
                }
            } else if (ActionEvent.RESTORE_DEFAULT_VIEW_ACTION.equalsIgnoreCase(code)) {
                // Restoring the default layout is delegated to the inherited onLayoutChanged.
                onLayoutChanged();
            }
        } else if(event instanceof LogoutSuccessEvent){
            // After a logout event the presenter reloads its device list.
            mPresenter.reloadDevices();
        }
    }

    private void showChildControl(int controlType) {
        // Every request first closes the open panels, so at most one panel is attached after this
        // method.
        resetChildControls();
        // Types 1 to 3 open the PTZ panel and 4 to 7 the color panel; any other type returns after
        // the reset, leaving nothing shown and currentChildControlView unchanged.
        switch (controlType) {
            // PTZ control types
            case 1:
            case 2:
            case 3:
                if (!(boolean) ptzChildControlView.getTag()) {
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        // Removing before adding keeps the panel from having two parents, because
                        // Android's addView throws if the child already has a parent.
                        landscapeControlContainer.removeView(ptzChildControlView);
                        landscapeControlContainer.addView(ptzChildControlView, ptzChildControlView.getViewParams());
                    } else {
                        previewContainer.removeView(ptzChildControlView);
                        previewContainer.addView(ptzChildControlView, ptzChildControlView.getViewParams());
                    }
                    // Marks the panel attached so later remove events and the reset know to detach
                    // it.
                    ptzChildControlView.setTag(true);
                }
                currentChildControlView = ptzChildControlView;
                break;
            // color adjustment control types
            case 4:
            case 5:
            case 6:
            case 7:
                if (!(boolean) colorChildControlView.getTag()) {
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        landscapeControlContainer.removeView(colorChildControlView);
                        landscapeControlContainer.addView(colorChildControlView, colorChildControlView.getViewParams());
                    } else {
                        previewContainer.removeView(colorChildControlView);
                        previewContainer.addView(colorChildControlView, colorChildControlView.getViewParams());
                    }
                    colorChildControlView.setTag(true);
                }
                currentChildControlView = colorChildControlView;
                break;
            default:
                return;
        }
        // The original type is passed on so the panel can show that subtype; for example type 5
        // opens the color panel and hands it 5.
        currentChildControlView.setControlType(controlType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, after the base class resume.
        pauseOrientationListener();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception, when the view is created again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Order matters: the presenter must exist before initView binds it, and initData needs the
        // title bar that initView finds.
        initPresenter();
        initView(view);
        initData();
    }

    private void resetChildControls() {
        // Of these five modes, only 1 and 5 match a case in detachChildControl; 16, 17 and 18 do
        // nothing. The net effect is that the PTZ panel and the current panel are detached.
        detachChildControl(16);
        detachChildControl(1);
        detachChildControl(17);
        detachChildControl(5);
        detachChildControl(18);

    }

    private void detachChildControl(int controlMode) {
        // Modes 1 and 3 detach the PTZ panel and mode 5 detaches the current panel, each from the
        // container used on this device type; removal happens whatever the tag says, and the tag
        // is then set false.
        switch (controlMode) {
            case 1:
            case 3:
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                    landscapeControlContainer.removeView(ptzChildControlView);
                } else {
                    previewContainer.removeView(ptzChildControlView);
                }
                ptzChildControlView.setTag(false);
                break;
            case 5:
                if (currentChildControlView != null) {
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        landscapeControlContainer.removeView(currentChildControlView);
                    } else {
                        previewContainer.removeView(currentChildControlView);
                    }
                    currentChildControlView.setTag(false);
                }
                break;
        }
    }
}
