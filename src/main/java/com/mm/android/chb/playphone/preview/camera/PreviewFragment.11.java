package com.mm.android.chb.playphone.preview.camera;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import app.event3.ActionEvent;
import app.ids.DimenResIds;
import ids.StringRes2;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.DatePopWindow;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerPortDialog;
import com.mm.android.chb.playphone.views.DrawGridSelectPopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZControlFragment;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.chb.playphone.views.AutoHideController;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.PreSleepTipDialog;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceCompatible;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.PageLifeEvent;
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel;
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import play.ui.PlaybackViewEvents;
import playview.PlayWindowListener;

public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> implements PlaybackViewEvents, PlayWindowListener, CommonTitle.OnTitleClickListener, PlayBottomExpandViewNew.ExpandListener, View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener2 {
    private static final String LOG_TAG;
    protected View contentView;
    CommonTitle titleBar;
    protected TextView statusText;
    PlayTopControlView topControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    private PTZControlFragment ptzControlFragment;
    View fishEyeView;
    PlayBottomControlViewHorNew bottomControlViewHor;
    private boolean isFullScreen;
    private PlayChildControlView childControlView;
    private Fragment currentChildFragment;
    private ConstraintLayout rootLayout;
    private PreviewWindowInfoViewModel windowInfoViewModel;
    private BallPositionViewModel ballPositionViewModel;
    private ActivityResultLauncher<Intent> permissionLauncher;
    private int lastSelectedIndex;
    CameraStreamPickerDialog streamPickerDialog;
    CameraStreamPickerPortDialog cameraStreamPickerPortDialog;
    DrawGridSelectPopWindow bottomPopupWindow;
    private boolean hasStarted;
    PlayBottomRainBrushViewHor rainBrushViewHor;
    private boolean freezeMode;
    PlayBottomPIRViewHor pirViewHor;
    private int lastSelectedWindow;
    private DatePopWindow deviceSettingsPopup;
    private AddCruiseHomePopWindow cruiseHomePopWindow;
    private boolean isDeviceLoaded = false;
    private Boolean lastStatus = null;
    private boolean controlsLocked;
    private int maxWindowCount;
    private boolean isSplitEnabled;
    private final AutoHideController controlLayoutHelper;
    private final IDMSSDeviceCompatible.CheckUpgradeCallback upgradeCallback;
    private final Object lock;

    /**
     * Reuses an existing popup by dismissing it before showing it again, and creates one only on
     * first use.
     */
    public void showSeekBarPopWindow() {
        if (this.bottomPopupWindow != null) {
            this.bottomPopupWindow.dismiss();
        } else {
            // initBottomPopWindow must assign bottomPopupWindow, because it is dereferenced below
            // without a check.
            initBottomPopWindow();
        }
        int offsetX = 0;
        int gravity = Gravity.BOTTOM;
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            offsetX = getResources().getDimensionPixelSize(DimenResIds.popWindowMarginEnd);
        } else if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            gravity = Gravity.RIGHT;
        }
        // Portrait phones drop the popup under the play window. Pads show it at the bottom with an
        // end-margin x offset, and landscape phones show it at the right edge.
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port && !ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            this.bottomPopupWindow.showAsDropDown(this.playWindow);
        } else {
            this.bottomPopupWindow.showAtLocation(this.playWindow, gravity, offsetX, 0);
        }
        // Applied after showing, with the portrait flag taken from the current screen mode.
        this.bottomPopupWindow.updateLayout(getActivity(), mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    @Override
    public void onProgressChanged3(SeekBar seekBar, int i, boolean b, long time) {

    }

    @Override
    public void onMoveWindowBegin(int index) {
        super.onMoveWindowBegin(index);
        LogUtil.d("SGEWG", "onMoveWindowBegin");
        if (mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push &&
                mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push &&
                mPresenter.getWindowMode() != PlayHelper.WindowMode.ptz) {

        }
    }

    @Override
    public void onMovingWindow(int index, float x, float y) {
        super.onMovingWindow(index, x, y);
        // While a window is dragged, the popup content is marked selected once the pointer's
        // screen y reaches the top band of the play window as tall as the popup. With the play
        // window top at 200 and content height 120, y up to 320 selects it and y 321 clears it.
        if (popWindow != null && popWindow.isShowing()) {
            int[] location = new int[2];
            playWindow.getLocationOnScreen(location);
            if (y <= location[1] + popWindow.getContentView().getHeight()) {
                popWindow.getContentView().setSelected(true);
            } else {
                popWindow.getContentView().setSelected(false);
            }
        }

    }

    @Override
    public void onPageChange(int windowIndex, int position, int isOverlook) {
        super.onPageChange(windowIndex, position, isOverlook);
        // isOverlook carries a PageChangeType ordinal, so reordering that enum changes which
        // branch runs.
        if (isOverlook == PlayHelper.PageChangeType.page_resume.ordinal()) {
            if (this.mPresenter.getWindowMode() != PlayHelper.WindowMode.common) {
                // Posted so the relayout runs after this callback. The view may be gone by then,
                // hence the isViewActive check.
                this.handler.post(new Runnable() {
                    public void run() {
                        if (isViewActive()) {
                            PreviewFragment.this.onLayoutChanged();
                            ((PlayPresenter2) PreviewFragment.this.mPresenter).refreshSelectedWindow(((PlayPresenter2) PreviewFragment.this.mPresenter).getSelectedIndex());
                        }
                    }
                });
            }

            ((PlayPresenter2) this.mPresenter).setSplitMode(((PlayPresenter2) this.mPresenter).getSplitMode());
            this.mPresenter.saveMaxMode(false, -1000);
        }
        if (isOverlook == PlayHelper.PageChangeType.page_trun.ordinal()) {
            PlayManagerProxy playManager = mPresenter.getPlayManager();
            if (playManager != null) {
                if (!playManager.isWindowMax()) {
                    hideDragLayout();
                } else {
                    // The callback gives a position, which must be converted to a window index
                    // before looking up the player info.
                    PlayerWindowInfo playerWindowInfo = playManager.getPlayerWindowInfo(playManager.getWindowIndexByPosition(windowIndex));
                    if (playerWindowInfo != null) {
                        // The drag layout is shown only for a TopBottom cell. Any other mode hides
                        // it, and a null info leaves it as it was.
                        if (playerWindowInfo.getCellWindowMode() != CellWindowMode.TopBottom) {
                            hideDragLayout();
                        } else {
                            showDragLayout();
                        }
                    }

                }
            }
        } else if (isOverlook == PlayHelper.PageChangeType.page_max.ordinal()) {
            PlayManagerProxy playManager = mPresenter.getPlayManager();
            if (playManager != null) {
                int maxedIndex = playManager.getWindowMaxed();
                PlayerWindowInfo playerWindowInfo = playManager.getPlayerWindowInfo(maxedIndex);
                if (playerWindowInfo != null) {
                    if (playerWindowInfo.getCellWindowMode() != CellWindowMode.TopBottom) {
                        hideDragLayout();
                    } else {
                        showDragLayout();
                    }
                }
            }
        } else if (isOverlook == PlayHelper.PageChangeType.page_resume.ordinal()) {
            hideDragLayout();
        }

        // Runs for every page change type. The camera view is rebound only when windowIndex has
        // info and is the maximized window.
        mPresenter.updateMaxState();
        if (mPresenter.getWindowInfo(windowIndex) != null && mPresenter.isWindowMax(windowIndex)) {
            BaseCustomView baseCustomView = mPresenter.getCustomView(windowIndex);
            if (baseCustomView != null) {
                bindCameraView(baseCustomView);
            }
        }

    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, int controlType, long time, long deltaTime) {
        super.onPlayerTimeAndStamp(windowIndex, controlType, time, deltaTime);

    }

    @Override
    public void onRemoveWindow(int windowIndex) {
        // Controls are disabled and state refreshed for every removed window. Selection and talk
        // are reset only when the removed window was the selected one.
        setWindowControlsEnabled(windowIndex, false);
        updateWindowState();
        centerControlView.collapseFold();
        mPresenter.refreshWithoutWindow(false, windowIndex);
        if (windowIndex != mPresenter.getSelectedIndex()) {
            return;
        }
        mPresenter.resetSelectedWindow();
        centerControlView.resetTalkOperation();
        centerControlView.setPlayCenterControl(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        ProviderManager.getEventCollectionProvider().dfxLogEvent("PreviewFragment_onResume");
        ((PlayPresenter2) this.mPresenter).setStreamMode(((PlayPresenter2) this.mPresenter).getSelectedIndex());
        updatePlayWindow();
        boolean showDeviceUpgradeDialog = false;
        // isSplitEnabled is consumed on the first non-full-screen resume with a device, so the
        // upgrade check runs at most once per arming.
        if (device != null && !this.isFullScreen && isSplitEnabled) {
            showDeviceUpgradeDialog = ProviderManager.getDMSSDeviceCompatibleProvider().canShowUpgradeDeviceDialog(getActivity(), this.device.getCloudDevice());
            isSplitEnabled = false;
        }
        isShowDeviceUpgradeDialog = showDeviceUpgradeDialog;
        LogUtil.i("blue", "PreviewFragment onResume isShowDeviceUpgradeDialog = " + showDeviceUpgradeDialog + ", mIntentDevice = " + device);
        // The upgrade dialog forces portrait orientation.
        if (getActivity() != null && showDeviceUpgradeDialog) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ProviderManager.getEventCollectionProvider().dfxLogEvent("PreviewFragment_onResumeOver");
        // Deferred until after layout, and skipped if the view was destroyed meanwhile.
        centerControlView.post(new Runnable() {
            @Override
            public void run() {
                if (isViewActive())
                    PreviewFragment.refreshAfterResume(PreviewFragment.this);
            }
        });

    }

    @Override
    public void onSelectWinIndexChange(int oldIndex, int newIndex) {
        super.onSelectWinIndexChange(oldIndex, newIndex);
        // Reselecting the same index does nothing beyond the superclass.
        if (oldIndex != newIndex) {
            onLayoutChanged();
            updateBottomControls(oldIndex);
            this.titleBar.setEnabled(this.mPresenter.canUseTitleMenu(), 2);
            refreshWindow(oldIndex);

        }
    }

    @Override
    public void onSplitNumber(final int row, final int col, int num, final int windowIndex) {
        super.onSplitNumber(row, col, num, windowIndex);
        this.restoreLandControls();

        this.topControlView.updateSplitMode(this.mPresenter.getSplitMode());
    }

    @Override
    public void onStop() {
        // The fish-eye menu and folded controls are closed before the superclass stops the
        // fragment.
        if (topControlView != null) {
            topControlView.onFishEyeMenuClick();
        }
        if (centerControlView != null) {
            centerControlView.collapseFold();
        }

        super.onStop();
    }

    /**
     * 点击窗体
     *
     * @param windowIndex
     */
    @Override
    public void onWindowSelected(int windowIndex) {
        super.onWindowSelected(windowIndex);
        // With a window count of one, selection does nothing else: no auto-hide restart, no
        // full-screen change, no lastSelectedWindow update.
        if (this.maxWindowCount == 1) {
            return;
        }
        controlLayoutHelper.restartAutoHide();
        boolean isPlaying = this.mPresenter.isTalkingWindow(windowIndex) || this.mPresenter.isRecording(windowIndex);
        // Full screen follows whether the selected window is talking or recording.
        setFullScreen(isPlaying);
        // Landscape controls collapse only when the selection did not come from an index change
        // and the ball position is explicitly not showing. A null value takes the restore branch.
        if (!winIndexSelectChanged && this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.land
                && Boolean.FALSE.equals(ballPositionViewModel.getBallPositionShowing().getValue())) {
            bottomControlViewHor.resetState();
            this.collapseLandControls();
        } else {
            this.restoreLandControls();
        }
        // The index-change flag is consumed here, so it affects just one selection.
        winIndexSelectChanged = false;
        if (this.lastSelectedWindow != windowIndex) {
            onPlayPaused();
        }
        this.lastSelectedWindow = windowIndex;

        if (mPresenter != null) {
            WindowInfo info = ((PlayPresenter2) this.mPresenter).getWindowInfo(windowIndex);
            handleUpgradeRedPoint(info, upgradeCallback);

            if (info != null) {
                Device device = info.getDevice();
                // A window with no device returns here, which also skips the log line below.
                if (device == null) {
                    return;
                }

                applyPrivacyStateAt(device, windowIndex);

                BaseCustomView baseCustomView = this.mPresenter.getCustomView(windowIndex);
                if (baseCustomView != null && mPresenter.isWindowMax(windowIndex)) {
                    baseCustomView.refreshPlayState();
                }

                if (DeviceExtensionKt.isDualEye(device)) {
                    BaseCustomView dualEyeCamera = this.mPresenter.getChildCustomView(windowIndex, 1);
                    if (dualEyeCamera != null && mPresenter.isWindowMax(windowIndex)) {
                        dualEyeCamera.refreshPlayState();
                    }
                }

                PlayerWindowInfo playerWindowInfo = info.getPlayerWindowInfo();
                // Sleeping windows are disabled after the privacy state is applied, so the disable
                // wins.
                if (playerWindowInfo != null && playerWindowInfo.isSleeping()) {
                    setWindowControlsEnabled(windowIndex, false);
                }
            } else {
                // An empty window is treated as sound off.
                onSoundChanged(false);
            }
        }

        LogHelper.i(LOG_TAG, "onWindowSelected: " + windowIndex, null);
    }

    @Override
    public void setFishEyeEnabled(boolean enable) {
        if (!enable) {
            this.fishEyeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setControlsVisible(boolean enable, boolean privacyMode) {
        // enable reports whether the privacy request succeeded. A device with the CCS ability gets
        // its own tip regardless of the new mode.
        if (enable) {
            WindowInfo windowInfo = this.mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            showToastInfo(windowInfo != null && windowInfo.getDevice().getCloudDevice().hasAbility("CCS") ? StringRes2.ccsPrivacyTip
                    : privacyMode ? StringRes2.privacyOpened : StringRes2.privacyClosed);
            windowInfoViewModel.applyPrivacyMode(mPresenter.getSelectedIndex(), privacyMode);
            this.centerControlView.setPlayCenterControl(!privacyMode);
            this.bottomExpandView.setPrivacyMode(privacyMode);
            this.bottomControlViewHor.setPrivacyMode(privacyMode);
            this.topControlView.setPrivacyMode(privacyMode);
            this.centerControlView.setPrivacyMode(privacyMode);
        } else {
            showToastInfo(StringRes2.operationFailed);
        }
    }

    public void setWindowControlsEnabled(int windowIndex, boolean enable) {
        if (mPresenter == null) {
            return;
        }

        WindowInfo info = ((PlayPresenter2) mPresenter).getWindowInfo(windowIndex);
        if (info == null) {
            return;
        }

        // Zero-channel windows are handled for any index, selected or not, and return before the
        // selection check below.
        if (info.getChannel() != null && info.getChannel().getChannelEntity() != null && info.getChannel().getChannelEntity().isCloudZeroChannel()) {
            this.centerControlView.setPlayCenterControlForZeroChannel(enable);
            this.bottomControlViewHor.setZeroChannelMode(true);
            return;
        }

        if (mPresenter.getSelectedIndex() != windowIndex) {
            return;
        }
        // Disabling is ignored for a dual-eye device while playing, so its controls stay enabled.
        if (!enable && mPresenter.isPlaying() && info.getDevice() != null && DeviceExtensionKt.isDualEye(info.getDevice())) {
            return;
        }
        this.topControlView.setPlayTopControlEnable(enable);
        this.centerControlView.setOperationsEnabled(enable, lastStatus);
        // Single-stream mode turns the stream option off again after the enable pass above.
        if (isSingleStreamMode()) {
            this.centerControlView.disableStream();
        }

        this.bottomExpandView.setFunctionBtnEnable(enable);
        this.bottomControlViewHor.setOperationsEnabled(enable, lastStatus);
        if (ptzControlFragment != null) {
            ptzControlFragment.setControlsEnabled(enable);
        }
    }

    @Override
    public void setWindowEnabled(int index, boolean isEnable) {
        super.setWindowEnabled(index, isEnable);

        // The confirm button passes index and isEnable on through DialogClickListener. Cancel only
        // dismisses.
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.windowEnableConfirm).setCancelable(false).setPositiveButton(StringRes2.confirm, new DialogClickListener(this, index, isEnable)).setNegativeButton(StringRes2.cancel,
                new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void setStreamType(final int streamType) {

        // Confirm calls removeChannel with the streamType argument. Cancel only dismisses.
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.removeConfirm).setCancelable(false).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                ((PlayPresenter2) PreviewFragment.this.mPresenter).removeChannel(streamType);
            }
        }).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Two resize callbacks in a row for the same window toggle the auto-hide controls. A null
     * ball-position state counts as showing, so it blocks the toggle just as true does.
     */
    @Override
    public void onWindowResized(int windowIndex, int size) {
        PlayWindowListener.super.onWindowResized(windowIndex, size);
        // lastSelectedIndex is updated on every call, so a different window only arms the toggle
        // for its next resize.
        if (lastSelectedIndex == windowIndex && Boolean.FALSE.equals(ballPositionViewModel.getBallPositionShowing().getValue())) {
            controlLayoutHelper.toggle();
        }
        lastSelectedIndex = windowIndex;
    }

    @Override
    public void setSeekBarProgress(float progress) {

    }

    @Override
    public void setPrivacyFailed(int errorCode) {
        // Error codes 3071 and 3072 have their own messages, and every other code falls back to
        // the generic failure text.
        if (errorCode == 3071) {
            showToastInfo(StringRes2.privacyError3071);
        } else if (errorCode == 3072) {
            showToastInfo(StringRes2.privacyError3072);
        } else {
            showToastInfo(StringRes2.operationFailed);
        }

        // Function 6 is unchecked on every failure, whatever the code.
        this.bottomExpandView.setFunctionChecked(6, false);
    }

    @Override
    public void handlePrepareSleepCountdown(int windowIndex, int second) {

        // No dialog is shown when the window has no custom view.
        View rootView = mPresenter.getCustomView(windowIndex);
        if (rootView == null) return;
        // The dialog appears 500 ms later, and only if the view is still active then.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isViewActive()) {
                    PreSleepTipDialog dialog = new PreSleepTipDialog();
                    dialog.setPreSleepValue(second)
                            .setClickFunctionListener(new PreSleepTipDialog.ClickFunctionListener() {

                                @Override
                                public void clickCancelSleep() {
                                    Bundle bundle = new Bundle();
                                    // Both events carry the window index under "integer_param".
                                    // Closing the dialog posts nothing.
                                    bundle.putInt("integer_param", windowIndex);
                                    PlayHelper.postEventWithBundle(ActionEvent.cancelSleep, bundle);
                                }

                                @Override
                                public void clickClose(int delayTime) {

                                }

                                @Override
                                public void countDownFinish(int remaining) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("integer_param", windowIndex);
                                    PlayHelper.postEventWithBundle(ActionEvent.sleepCountdownFinished, bundle);
                                }
                            })
                            .show(PreviewFragment.this.getChildFragmentManager(), "pre_sleep_tip_dialog");
                }
            }


        }, 500L);

    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        if (isAdded()) {
            // An empty or null message shows the placeholder tag and selects window 0, leaving
            // statusText unchanged. Otherwise the text is shown and window 1 selected.
            if (TextUtils.isEmpty(message)) {
                this.applyStreamTag(getString(StringRes2.emptyMessage));
                setSelectedWindow(0);
            } else {
                this.applyStreamTag(message);
                this.statusText.setText(message);
                setSelectedWindow(1);
                resetStatusIfNeeded();
            }
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onSnapshotSaved(String path, boolean isFingerShot) {
        // The text is derived on the io scheduler and applied on the main thread. The picker
        // dialogs and landscape bar below are updated at once, before that result arrives.
        Observable.just(path)
                .map(new Func1<String, String>() {

                    @Override
                    public String call(final String path) {
                        String dualEyeText = getDualEyeText(path);
                        return dualEyeText;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {

                    @Override
                    public void call(final String text) {
                        updateStreamName(path, isFingerShot, text);
                    }
                });

        if (streamPickerDialog != null) {
            streamPickerDialog.updateMode(path);
        }
        if (cameraStreamPickerPortDialog != null) {
            cameraStreamPickerPortDialog.updateMode(path);
        }
        bottomControlViewHor.updateMode(path);
    }

    @Override
    public void onPlayPaused() {
    }

    @Override
    public void onSoundChanged(boolean isOpen) {
        super.onSoundChanged(isOpen);
        setControlsActive(isOpen);
        scheduleAutoHide();
        updateControlStates();
        updateGuideState(mPresenter.isGuideAvailable());
    }

    @Override
    public void onWindowFocus(int index) {
        super.onWindowFocus(0);
        // Dismissing the favorite popup notifies the popup factory with the current activity.
        favoritePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PreviewFragment.this.popWindowFactory.onPopupDismissed(PreviewFragment.this.getActivity());
            }
        });
    }

    @Override
    public boolean onWindowDBClick(int index, int event) {
        // Only a window count of two reacts to a double click. The method always returns false.
        if (maxWindowCount == 2) {
            super.onWindowDBClick(index, event);
            restoreLandControls();
            mPresenter.onWindowLongPress(index);
            updateMaxWindowLayout();
            refreshMaximizedWindow();
        }
        return false;
    }

    @Override
    @PageLifeEvent(type = EventCollectionType.EventType.dm_home_preview)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registered here, before the fragment is started, as the Activity Result API requires.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result)
        );

        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_onViewCreated");
        // h is checked first so that o runs only when h returns false for this fragment.
        if (!h30.c_2.c().h(this)) {
            h30.c_2.c().o(this);
        }
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        getContainerViewModel().getContainerState().observe(this.getViewLifecycleOwner(), state -> {
            onContainerStateChanged(state);
        });

        getContainerViewModel().getSelectedTab().observe(getViewLifecycleOwner(), tab -> {
            onTabChanged(tab);
        });

        getContainerViewModel().getPlayState().observe(getViewLifecycleOwner(), state -> {
            onPlayStateChanged(state);
        });

        // Views are initialized before the talk, PTZ and binocular requests, which update them.
        initViews();
        requestTalkEnable();
        requestPtzFrameCaps();
        enableBinocularMode();
    }
}
