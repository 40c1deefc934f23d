package com.mm.android.chb.playphone.preview.camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.DualEyeUtilKt;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.preview.camera.controlviews.DoubleCameraPlayBottomControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.AlarmControlPopup;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.DrawGridSelectPopWindow;
import com.mm.android.chb.playphone.views.ptz.AperturePopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZControlFragment;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.AutoHideController;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.IvsBatteryInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.message.MessageQueryParam;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.play.bean.DevicePlayEntity;
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel;
import com.ralrevel.play.view.PlayerDragLayout;
import com.ralrevel.play.view.PreviewBallPositionTipView;

import anim.ViewAnimHelper;

import app.ids.DrawableRes2;
import app.ids.IdRes2;

import java.io.Serializable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import play.ui.PlayViewListener;
import play.ui.PlaybackViewEvents;

public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> implements PlaybackViewEvents,
        CommonTitle.OnTitleClickListener,
        PlayBottomExpandViewNew.ExpandListener,
        View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener2 {

    private static final String LOG_TAG = "PreviewFragment";
    CommonTitle titleBar;
    PlayTopControlView topControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    View bottomLayerView;
    private FrameLayout bottomHolder;
    private View overlayView2;
    protected DoubleCameraPlayBottomControlView bottomControlView;
    PlayBottomControlViewHorNew bottomControlViewHor;
    PlayBottomPIRViewHor pirView;
    private PlayFishEyeChildControlView fishEyeChildControlView;
    PlayFloatLiteView floatLiteView;
    private PlayerDragLayout dragLayout;
    private PTZControlFragment ptzControlFragment;
    PTZPopWindow ptzPopWindow;
    AperturePopWindow aperturePopWindow;
    AlarmControlPopup alarmControlPopup;
    DrawGridSelectPopWindow drawGridSelectPopWindow;
    private PreviewWindowInfoViewModel windowInfoViewModel;
    private ConstraintLayout contentLayout;
    private final AutoHideController controlLayoutHelper;
    private Fragment childFragment;
    private View ballTipContainer;
    private PreviewBallPositionTipView ballPositionTipView;
    private boolean dismissPending;
    private int maxWindowCount;
    private boolean fullScreen;
    private boolean isFullScreen;
    /**
     * Boxed on purpose: it stays null until initData reads it from the arguments, and is only
     * unboxed once that has happened.
     */
    Boolean isPreviousBundleNull;
    private boolean keepLightPicker = true;
    private boolean isDeviceLoaded = false;
    private boolean isLoading;
    private boolean pendingResume;
    private boolean pendingRefresh;
    public enum BottomViewType {
        original,
        ptz,
        config,
        rainbrush,
        pir,
        talk,
        filter,
        addCruise,
        light,
        stream,
        spilt,
        zoomFocus,
        ptzPresent,
        cruise,
        addCollectionHome,
        aperture,
    }

    @Override
    protected void initPlayerViews(View playerContainer) {
        // Defaults to 1 when there are no arguments or no memory channel; otherwise the channel's
        // split value is used for window 0.
        int spliteMode = 1;
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            Serializable data = bundle.getSerializable("preview_memory_channel");
            if (null != data) {
                MemoryChannel channel = (MemoryChannel) data;
                this.setChannel(channel);
                spliteMode = channel.getSplite();
            }
        }

        this.initPlayWindow(0, spliteMode, this.playWindow);
    }

    public void refreshWindow(int windowIndex) {
        // Without a presenter nothing is touched, since every step below reads window state from
        // it.
        if (null == this.mPresenter) {
            return;
        } else {
            this.centerControlView.collapseFold();
            WindowInfo windowInfo = this.mPresenter.getWindowInfo(windowIndex);
            DevicePlayEntity devicePlayEntity = this.mPresenter.getPlayEntity(windowIndex);
            // Controls are refreshed only when window info exists and neither the window's channel
            // nor the play entity's current channel is a cloud zero channel. A missing channel or
            // entity counts as non-zero. Null window info falls through to the zero-channel
            // branch.
            if (windowInfo != null && (windowInfo.getChannel() == null ||
                    windowInfo.getChannel().getChannelEntity() == null
                    || !windowInfo.getChannel().getChannelEntity().isCloudZeroChannel())
                    && (devicePlayEntity == null || devicePlayEntity.getCurrentChannel() == null
                    || !devicePlayEntity.getCurrentChannel().isCloudZeroChannel())) {
                bottomControlViewHor.resetState();

                getMessageSeekbar().setExpanded(false);
                // With no device, only the landscape bar reset and the seekbar collapse above take
                // effect.
                if (windowInfo.getDevice() != null) {
                    Device device = windowInfo.getDevice();
                    ChannelEntity channel = null;
                    if (windowInfo.getChannel() != null) {
                        channel = windowInfo.getChannel().getChannelEntity();
                    }

                    this.bottomExpandView.setVisibility(View.INVISIBLE);

                    // Ids of 1000000 and above take the camera-specific top bar; lower ids show
                    // every button.
                    if (device.getId() >= 1000000) {
                        this.updateTopControlView(this.mContext, windowInfo.getPlayerWindowInfo().getCamera());
                    } else {
                        this.topControlView.showAllButtons();
                    }

                    // Without a fluent or HD resolution, onLiveStart sets the stream controls from
                    // the dispatch mode. Otherwise both bars show the current resolution name.
                    if (!mPresenter.hasFluentOrHdResolution()) {
                        onLiveStart();
                    } else {
                        centerControlView.setStreamText(mPresenter.getResolutionName());
                        bottomControlViewHor.setStreamText(mPresenter.getResolutionName());
                    }

                    centerControlView.setOperationsFor(device, channel);
                    // The entity is taken for the selected window, which can differ from
                    // windowIndex. It drives the online check, the resolution list and the view
                    // model.
                    DevicePlayEntity entity = this.mPresenter.getPlayEntity(this.mPresenter.getSelectedIndex());
                    // Stream controls change only when a channel is online; when offline they keep
                    // their previous state.
                    if ((channel != null && channel.isOnline()) || (entity != null && entity.getCurrentChannel() != null && entity.getCurrentChannel().isOnline())) {
                        // A sleeping window, privacy mode or single-stream mode disables stream
                        // switching even when online.
                        if ((windowInfo.getPlayerWindowInfo() != null && windowInfo.getPlayerWindowInfo().isSleeping())
                                || isPrivacyModeOn() || isSingleStreamMode()) {
                            centerControlView.disableStream();
                        } else {
                            centerControlView.enableStream();
                        }
                    }

                    updateResolutionList(entity);
                    windowInfoViewModel.setDevicePlayEntity(entity);
                    updatePtzVisibility(windowInfo.getDevice(), channel);
                    // onWindowSwitched runs as a callback once the capability checks for this
                    // channel number finish, not inline.
                    runCapsChecks(windowInfo.getChannelNum(), () -> {
                        onWindowSwitched(windowIndex);
                    });
                }
            } else {
                if (!mPresenter.hasFluentOrHdResolution()) {
                    onLiveStart();
                }
                hideControlsForZeroChannel();
            }
        }
    }

    @Override
    public void onPtzChanged(boolean isRecording) {
        super.onPtzChanged(isRecording);
        bottomControlViewHor.setRecordChecked(isRecording);
        bottomControlView.setRecordChecked(isRecording);
        windowInfoViewModel.setRecording(isRecording);
    }

    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        // Returns to the original bottom view before the child views, float view and PTZ or
        // zoom-focus modes are cleared.
        switchBottomView(BottomViewType.original);
        hideAllChildViews();
        if (null != this.floatLiteView) {
            this.floatLiteView.dismiss();
        }

        this.centerControlView.requestRefresh();
        this.mPresenter.exitPtzMode();
        this.mPresenter.exitZoomFocusMode();

        this.bottomExpandView.onCollapsed();
        // Pushes the presenter's current recording state to both bottom bars and the view model
        // after the reset above.
        onPtzChanged(this.mPresenter.isRecording());
        dismissPopupsAndReset();
        bottomControlViewHor.onLayoutReset();
        if (null != this.pirView) {
            this.pirView.clearSelection();
        }
        this.onPlayStarted();
        dismissAllPopups();
        resetPlayControls();
        refreshControlState();

        // A layout change while loading stops playback on the selected window.
        if (this.isLoading && null != this.mPresenter) {
            this.mPresenter.stopWindowPlay(this.mPresenter.getSelectedIndex());
        }
    }
    
    public void setRudderBigCircle(boolean isbig) {
        if (null != this.ptzPopWindow && null != this.ptzPopWindow.getRudder()) {
            this.ptzPopWindow.getRudder().setBigCircleBgH(isbig);
        }

        if (null != this.bottomControlViewHor && null != this.bottomControlViewHor.rudder) {
            this.bottomControlViewHor.rudder.setBigCircleBgH(isbig);
        }
    }
    @Override
    public void onPlayStarted() {
        this.mPresenter.refreshPlayState();
        this.mPresenter.refreshAbility();
        // The refresh runs from the handler after this method returns, following the presenter's
        // play-state and ability refreshes.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                PreviewFragment.this.refreshSelectedView();
            }
        }, 1L);
    }

    public void queryMessages(int toWindowId) {
        PlayerWindowInfo windowInfo = this.mPresenter.getPlayerWindowInfo(toWindowId);
        MessageQueryParam param = new MessageQueryParam();
        // "-1" and a default query param are used when the window has no camera, an EmptyCamera or
        // a cloud zero window.
        String channelId = "-1";
        if (null != windowInfo) {
            if (null != windowInfo.getCamera() && !(windowInfo.getCamera() instanceof EmptyCamera) && !PlayHelper.isCloudZeroWindow(windowInfo)) {
                WindowInfo w = this.mPresenter.getWindowInfo(toWindowId);
                if (null != w) {
                    SyncPlayMode mode = this.mPresenter.getSyncPlayMode(toWindowId);
                    // FIX_LENS mode queries messages by the sub-channel id rather than the main
                    // channel id.
                    if (mode == SyncPlayMode.FIX_LENS) {
                        channelId = w.getSubChannelId();
                    } else {
                        channelId = w.getChannelId();
                    }

                    Device device = w.getDevice();
                    if (null != device) {
                        int channelIndex = this.mPresenter.getChannelNum(channelId, device.getId() > 1000000);
                        param = new MessageQueryParam(device.getId() + "", device.getIp(), device.getUid(), channelIndex + "");
                    }
                }
            }
        }

        this.getMessageSeekbar().loadMessages(channelId, this.getMessageSeekbar().getSelectedTime(toWindowId), param);
    }

    @Override
    public void setSnapEnabled(boolean isEnable) {
        this.bottomExpandView.onAbilityChangedHook(isEnable);
        this.bottomControlViewHor.setSnapEnabled(isEnable);
    }

    @Override
    public void onStopTracking(SeekBar seekBar, long time, int offset) {
        this.mPresenter.seekPlayback(time);
        // The view refresh waits 100 ms after the seek request is issued.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                PreviewFragment.this.refreshAfterSeek();
            }
        }, 100L);
    }

    @Override
    public void onDateChanged(int windowIndex, int msgId, int backPlayErrorCode) {
        LogHelper.d(LOG_TAG, "enter PlaybackFragment.notifyQueryRecordResult, winIndex:" + windowIndex + ", result:" + msgId + ", channelId:" + backPlayErrorCode, null);
        this.mPresenter.refreshWindow(windowIndex);
        String playErrorText = ProviderManager.getDMSSMainProvider().getErrorStr(this.getActivity(), msgId, "");
        WindowInfo windowInfo = this.mPresenter.getWindowInfo(windowIndex);
        if (null != windowInfo) {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            Channel channel = PlayHelper.getWindowChannel(windowInfo);
            if (device != null && channel != null) {
                // The suffix is added only when both names exist, e.g. "Timeout" becomes
                // "Timeout-Front-Gate".
                playErrorText = playErrorText + "-" + device.getDeviceName() + "-" + channel.getName();
            }
        }

        // msgId 201 is shown as code 1005, 8001 passes through unchanged, and every other value
        // becomes 8002.
        if (201 == msgId) {
            this.showPlayError(windowIndex, 1005, playErrorText);
        } else if (8001 == msgId) {
            this.showPlayError(windowIndex, 8001, playErrorText);
            return;
        } else {
            this.showPlayError(windowIndex, 8002, playErrorText);
        }

    }

    @Override
    public void setAudioEnabled(boolean isEnable, boolean animate) {
        this.bottomExpandView.setAudioEnabled(isEnable, animate);
        setBackgroundAlpha(isEnable);
        if (isEnable) {
            // Dual-eye devices collapse the drag layout before the overlay appears.
            if (null != mPresenter && DeviceExtensionKt.isDualEye(mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getDevice()) && null != dragLayout) {
                dragLayout.collapse();
            }
            // The overlay fades in over 300 ms and out over 200 ms; without animation it switches
            // between VISIBLE and GONE.
            if (animate) {
                ViewAnimHelper.show(this.overlayView2, 300L);
            } else {
                this.overlayView2.setVisibility(View.VISIBLE);
            }
        } else if (animate) {
            ViewAnimHelper.hide(this.overlayView2, 200L);
        } else {
            this.overlayView2.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResolutionLoaded(int selectedWindowId, GetResolutionResp.DataBean data) {
        // Results for any window other than the selected one are dropped.
        if (selectedWindowId != mPresenter.getSelectedIndex()) {
            return;
        }
        Device selectedDevice = DualEyeUtilKt.getSelectedDevice(mPresenter);
        // Falls back to this fragment's device when no dual-eye device is selected.
        Device device = null == selectedDevice ? this.device : selectedDevice;
        // The dual-eye value is computed on the io scheduler and applied on the main thread. The
        // picker and landscape bar below are updated at once, before that result arrives.
        Observable.just(data.mode)
                .map(value -> getDualEyeValue(device, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    onResolutionChanged2(selectedWindowId, data, value);
                });

        showCameraStreamPicker(data.modes, data.mode);
        bottomControlViewHor.setResolutionModes(data.modes, data.mode);
    }

    /**
     * Returns maxWindowCount.
     */
    public int getSplitMode() {
        return this.maxWindowCount;
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        super.onFullScreenChanged(isFullScreen);
        // Entering fullscreen leaves PTZ and zoom-focus modes; leaving it clears the fish-eye
        // child selection.
        if (isFullScreen) {
            this.mPresenter.exitPtzMode();
            this.mPresenter.exitZoomFocusMode();
        }

        if (!isFullScreen && null != this.fishEyeChildControlView) {
            this.fishEyeChildControlView.clearSelection();
        }

        this.topControlView.setFishEyeSelected(isFullScreen);
        bottomControlViewHor.setFishEyeSelected(isFullScreen);
    }

    @Override
    public void onPlayFinished() {
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            // The bottom layer appears only in portrait fullscreen. Leaving fullscreen hides it
            // but does not restore the expand view or holder.
            if (this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                this.bottomLayerView.setVisibility(View.VISIBLE);
            }

            this.bottomExpandView.setVisibility(View.GONE);
            this.bottomHolder.setVisibility(View.GONE);
        } else {
            this.bottomLayerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRetry() {
        int selectedIndex = this.mPresenter.getSelectedIndex();
        refreshWindow(selectedIndex);
    }

    @Override
    public void onBatteryChanged(int winIndex, IvsBatteryInfo batteryInfo) {
        PlayViewListener.super.onBatteryChanged(winIndex, batteryInfo);
        // Only battery content and charging state reach the view model.
        this.windowInfoViewModel.updateWindowInfo(winIndex, batteryInfo.getBatteryInfo().getBatteryContent(), batteryInfo.getBatteryInfo().isChargingState());
    }

    @Override
    public long getCurrentOnPlayTime() {
        return this.playTime;
    }

    @Override
    public void setWindowIndex(int channelId) {
        Bundle bundle = new Bundle();
        // The value passed as channelId is stored under "channel_id". The cover path uses the
        // selected window's device and channel number.
        bundle.putInt("type", 51);
        bundle.putInt("channel_id", channelId);
        WindowInfo winInfo = this.mPresenter.getWindowInfo(this.mPresenter.getSelectedIndex());
        Device device = winInfo.getDevice();
        int channelIndex = winInfo.getChannelNum();
        String coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(device.getIp(), channelIndex, device.isFromCloud(), CommonHelper.isIPType(device), device.getPort());
        bundle.putString("cover_path", coverPath);
        DialogFragment fragment;
        // Landscape uses the land dialog and portrait the favourite-group dialog, both under the
        // same tag.
        if (this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            fragment = ProviderManager.getDMSSMainProvider().getAddGroupLandFragment();
        } else {
            fragment = ProviderManager.getDMSSMainProvider().getAddFavGroupDialogFragment();
        }

        fragment.setArguments(bundle);
        fragment.show(this.getFragmentManager(), "AddGroupLandDialogFragment");
    }

    @Override
    public void onSyncModeChanged(SyncPlayMode mode) {
        PTZControlFragment controlFragment = this.ptzControlFragment;
        if (controlFragment != null) {
            // PTZ controls are disabled only in FIX_LENS mode; ball position is checked only in
            // SYNC_PLAY.
            controlFragment.setControlsEnabled(SyncPlayMode.FIX_LENS != mode);
        }

        this.bottomExpandView.setBallPositionChecked(mode == SyncPlayMode.SYNC_PLAY);
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.isPreviousBundleNull = bundle.getBoolean("isPreviousBundleNull", false);
            this.setLandscapeMode(bundle.getBoolean("from_home_page", false));
            this.setMultiWindowMode(bundle.getBoolean("from_home_history_play", false));
        }

        // bundle != null is tested first, so the boxed isPreviousBundleNull is only unboxed after
        // the read above has assigned it. With no arguments the else branch runs and hands the
        // null bundle to the presenter.
        if (bundle != null && !this.isPreviousBundleNull) {
            this.applyTransitionName(bundle);
            this.device = (Device)bundle.getSerializable("device");
            bundle.getBoolean("from_home_favorite_page", false);
            boolean isFromPush = bundle.getBoolean("isPushEvent", false);
            boolean isVTOPushAlarm = bundle.getBoolean("isPushAlarmBox", false);
            boolean isPushAlarmMulti = bundle.getBoolean("isAlarmBoxPushEvent", false);
            // isDeviceLoaded holds the "isPushWireAlarm" extra and is used as that flag in the
            // branches below.
            this.isDeviceLoaded = bundle.getBoolean("isPushWireAlarm", false);
            boolean isWireAlarmSingle = bundle.getBoolean("isWireAlarmSingle", false);
            boolean isHideMS = bundle.getBoolean("play_show_settings", false);
            boolean showEmptyView = bundle.getBoolean("play_show_none", false);
            boolean showSelectCamera = bundle.getBoolean("play_show_select_video", false);
            boolean isSingleWindow = bundle.getBoolean("play_with_single_window", false);
            this.initialized = bundle.getBoolean("attach_external_activity", false);
            this.isFullScreen = bundle.getBoolean("jump_from_liveview_click", false);
            int fragmentType = bundle.getInt("FragmentType");
            this.channelIndexes = bundle.getIntegerArrayList("gIds");
            this.mPresenter.setFragmentType(fragmentType);
            if (!isFromPush && !isVTOPushAlarm && !isPushAlarmMulti && !this.isDeviceLoaded) {
                if (isHideMS) {
                    this.onPlayFinished();
                } else if (showEmptyView) {
                    this.titleBar.setVisibleRight2(View.GONE);
                    this.titleBar.setVisibleRight(View.GONE);
                    this.onPlayFinished();
                } else if (showSelectCamera) {
                    this.onPlayFinished();
                }

                if (isSingleWindow) {
                    this.mPresenter.stopWindowPlay(this.mPresenter.getSelectedIndex());
                } else if (bundle.getBoolean("from_home_multi_play", false)) {
                    this.startMultiPlay();
                }
            } else {
                // This reduces to !isDeviceLoaded || isWireAlarmSingle. Freeze mode is set for a
                // single wire alarm or any other push. For a push with more than one linked
                // channel, freeze mode stays off.
                if (!this.isDeviceLoaded || this.isDeviceLoaded && isWireAlarmSingle) {
                    if (isFromPush) {
                        int[] linkChannelNums = bundle.getIntArray("linkChannelNums");
                        if (linkChannelNums == null || linkChannelNums.length <= 1) {
                            this.mPresenter.setFreezeMode(true);
                        }
                    } else {
                        this.mPresenter.setFreezeMode(true);
                    }
                }

                this.bottomExpandView.hideFrequentLocation();
                this.topControlView.disableSplitScreen();
                bottomControlViewHor.disableForPush();
                // Push and multi-alarm entries hide the whole title bar; other alarm entries hide
                // only the right-hand icons.
                if (!isFromPush && !isPushAlarmMulti) {
                    this.titleBar.setVisibleRight(View.GONE);
                    this.titleBar.setVisibleRight2(View.GONE);
                } else {
                    this.titleBar.setVisibility(View.GONE);
                }

                if (isHideMS) {
                    this.titleBar.setVisibleRight2(View.GONE);
                    // Pad layouts use the pad variant of the right title icon.
                    this.titleBar.setIconRight(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.ic_title_right_pad : DrawableRes2.ic_title_right);
                }
            }

            if (this.landscapeMode) {
                this.noOp();
            } else {
                this.onPlayFinished();
            }

            if (!isHideMS) {
                this.setFloatingState(false);
            }

            // super.initData runs only on this path, after the bundle flags are applied.
            super.initData();
            this.refreshPrivateModeView();
        } else {
            this.mPresenter.dispatchBundleData(bundle);
            this.noOp();
        }

        // Runs on both paths so the layout matches the orientation.
        this.updateLayoutForOrientation2();

    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new PlayPresenter2<>(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        this.bottomHolder = (FrameLayout)view.findViewById(IdRes2.bottom_holder);
        this.overlayView2 = view.findViewById(IdRes2.overlay_view);
        // Overlay clicks are routed to this fragment's onClick.
        this.overlayView2.setOnClickListener(this);
        this.ballTipContainer = view.findViewById(IdRes2.ball_tip_container);
        this.ballPositionTipView = (PreviewBallPositionTipView)view.findViewById(IdRes2.ball_position_tip_view);
        initTitleAndViews(view);
        bindViews(view);
        initConfigPopup();
        initBottomControls(view);
        initCenterControls(view);
        initSubViews();
        initObservers();
        initPtzControls();
        initFloatView();
        initGuideView();
    }

    @Override
    public void onSpeedChanged(int speed) {
        this.mPresenter.getSelectedIndex();
    }

    @Override
    public void onLiveStart() {
        // DISABLED disables both stream controls. Otherwise they are enabled only when the
        // selected window is open and playing, and the PREFERRED flag goes to both.
        if (this.mPresenter.getDispatchMode() == StreamTypeDispatcher.DISABLED) {
            centerControlView.disableStream();
            bottomControlViewHor.disableStream();
        } else {
            int winIndex = this.mPresenter.getSelectedIndex();
            if (this.mPresenter.isWindowOpened(winIndex) && this.mPresenter.isPlaying()) {
                this.centerControlView.enableStream();
                bottomControlViewHor.enableStream();
            }

            this.centerControlView.onPresenterChanged(this.mPresenter.getDispatchMode() == StreamTypeDispatcher.PREFERRED);
            bottomControlViewHor.onPresenterChanged(this.mPresenter.getDispatchMode() == StreamTypeDispatcher.PREFERRED);
        }

    }

    @Override
    public void onTalkStopped() {
        ProviderManager.getDMSSMainProvider().openLeftMenu(this);
    }
}
