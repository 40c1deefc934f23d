package com.mm.android.chb.playphone.preview.camera;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.BasePlayPresenter;
import com.mm.android.chb.playmodule.mvp.presenter.PreviewPresenter;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.TitleState;
import com.mm.android.chb.playphone.preview.camera.controlviews.DoubleCameraPlayBottomControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.RootTagView;
import com.mm.android.chb.playphone.preview.camera.controlviews.AlarmControlPopup;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.views.DoorLockDialogNewFragment;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.dialog.FishEyePickerDialog;
import com.mm.android.chb.playphone.views.dialog.PirPickerDialog;
import com.mm.android.chb.playphone.views.ptz.PtzDirectionView;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.dialog.SDCardDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.IvsMobileRSSI;
import com.mm.android.mobilecommon.entity.StorageCheckRemind;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.RootUtils;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.ralrevel.play.customview.PlayerPTZPositionCustomView;
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel;
import com.galtedex.core.utils.GsonUtils;
import java.util.Calendar;
import java.util.List;

import app.event3.ActionEvent;

import play.ui.PlayBaseView;

import play.ui.PlaybackViewEvents;

import res.Ids;

import res.Strings;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Preview screen for live camera playback. It handles playback callbacks, title clicks, the expand
 * panel, clicks and seekbar changes, and keeps the portrait and landscape control bars in step
 * with the presenter's selected window.
 */
public class PreviewFragment extends BasePreviewFragment<PreviewPresenter> implements PlaybackViewEvents,
        CommonTitle.OnTitleClickListener,
        PlayBottomExpandViewNew.ExpandListener,
        View.OnClickListener,
        MeessageSeekbarView.SeekChangeListener {

    protected View contentView;

    private ViewStub emptyStub;
    // ─────────────────────────────────────────────────────────────
    // 控制 View
    // ─────────────────────────────────────────────────────────────
    CommonTitle titleBar;
    private PtzDirectionView ptzDirectionView;
    // portrait control bar
    View portraitControlBar;
    protected DoubleCameraPlayBottomControlView bottomControlView;
    PlayTopControlView topControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    View firstClickableView;
    private DoorLockDialogNewFragment doorLockDialogFragment;
    PlayFloatLiteView floatLiteView;
    RootTagView rootTagView;

    // landscape bottom control
    PlayBottomControlViewHorNew bottomControlViewHor;
    private PlayChildControlView secondChildControlView;
    private PlayFishEyeChildControlView fishEyeChildControlView;
    private PreviewWindowInfoViewModel windowInfoViewModel;
    private FishEyePickerDialog fishEyePickerDialog;

    // ─────────────────────────────────────────────────────────────
    // Popup / 对话框
    // ─────────────────────────────────────────────────────────────
    AlarmControlPopup alarmControlPopup;
    View rootView;
    ConstraintLayout constraintContainer;
    com.mm.android.chb.playphone.views.ptz.AperturePopWindow aperturePopWindow;

    PirPickerDialog pirPickerDialog;
    private boolean dismissPending;
    PlayBottomPIRViewHor pirView;
    private int lastSelectedWindow;
    private AddCruiseHomePopWindow addCruiseHomePopWindow;

    private boolean isDeviceLoaded = false;

    // ─────────────────────────────────────────────────────────────
    // 状态字段
    // ─────────────────────────────────────────────────────────────
    private Boolean lastStatus = null;
    private boolean ptzPositionEnabled;
    private boolean freezeMode;
    private boolean isAudioEnabled;
    private int maxWindowCount;
    protected boolean hasModeChanged;

    private CellWindowMode cellWindowMode;
    // ─────────────────────────────────────────────────────────────
    // Handler / 定时器
    // ─────────────────────────────────────────────────────────────
    private Handler mainHandler;
    private Runnable hideControlsTask;

    Boolean isPreviousBundleNull;
    private boolean isStarted;

    /**
     * The root tag is shown only on rooted devices. A ViewStub can be inflated once, so the null
     * check on rootTagView keeps this to the first call.
     */
    private void ensureRootTagView() {
        if (!RootUtils.isDeviceRooted()) {
            return;
        }
        if (rootTagView == null) {
            emptyStub = (ViewStub) rootView.findViewById(Ids.root_tag_stub);
            rootTagView = (RootTagView) emptyStub.inflate();
        }
    }

    private void updateTitleState(TitleState titleState) {
        // Once the device is loaded, title state updates are ignored.
        if (isDeviceLoaded) {
            return;
        }
        applyTitleState(titleBar, titleState);
        updateWindowTitle(titleState);
    }

    private void refreshCenterControls() {
        topControlView.setPickerOpen(false);
        // Both bars get the same flags from the picker's selected mode (3 and 1), so the portrait
        // and landscape controls agree.
        topControlView.updateFishEyeMode(fishEyePickerDialog.getSelectedMode() == 3, fishEyePickerDialog.getSelectedMode() == 1);
        bottomControlViewHor.updateFishEyeMode(fishEyePickerDialog.getSelectedMode() == 3, fishEyePickerDialog.getSelectedMode() == 1);
    }

    @Override
    public void onExtraData(String eventType, @Nullable Bundle data) {
        super.onExtraData(eventType, data);

        // The wake-up event is matched case-sensitively, while the other event types ignore case.
        if (ActionEvent.SHOW_WAKE_UP_DEVICE_ACTION.equals(eventType)) {
            // The device is woken only when the user confirms. Cancel just closes the dialog.
            new CommonAlertDialogWithTitle.Builder(getActivity())
                    .setTile(Strings.device_dormant)
                    .setMessage(Strings.ensure_wake_dialog_hint)
                    .setPositiveButton(Strings.common_confirm,
                            new CommonAlertDialogWithTitle.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                                    topControlView.wakeUp();
                                }
                            }).setNegativeButton(Strings.common_cancel, null).show();
        } else if (ActionEvent.FAVORITE_ICON_CLICK_ACTION.equalsIgnoreCase(eventType)) {
            if (mPresenter != null) {
                mPresenter.talkToDevice();
            }
        } else if (ActionEvent.DOUBLE_IPC_PORT_CLICK_BIG_ACTION.equalsIgnoreCase(eventType)) {
            enterLandscapeMode();
        } else if (ActionEvent.DOUBLE_IPC_PORT_CLICK_SMALL_ACTION.equalsIgnoreCase(eventType)) {
            enterPortraitMode();
        } else if (ActionEvent.DOUBLE_IPC_PORT_FULL_SCREEN_ACTION.equalsIgnoreCase(eventType)) {
            if (mPresenter != null) {
                mPresenter.enterFullScreen();
            }
        } else if (ActionEvent.DOUBLE_IPC_PORT_START_SWITCH_ACTION.equalsIgnoreCase(eventType)) {
            topControlView.wakeUp();
        }
    }

    @Override
    public void onPlayStopped() {
        // Portrait shows the door-lock dialog, built once and reused. Other screen modes switch
        // the landscape bar into lock mode.
        PlayHelper.ScreenMode mode = mPresenter.getScreenMode();
        if (mode == PlayHelper.ScreenMode.port) {
            if (doorLockDialogFragment == null) {
                doorLockDialogFragment = new DoorLockDialogNewFragment();
                doorLockDialogFragment.setPresenter((BasePlayPresenter) mPresenter);
            }
            doorLockDialogFragment.show(getFragmentManager(), "");
        } else {
            bottomControlViewHor.setMode(PlayBottomControlViewHorNew.Mode.lock);
        }
    }

    @Override
    public void onWindowReady(int windowIndex) {
        PlayBaseView.super.onWindowReady(windowIndex);
        // A window that has just become ready starts with its controls disabled.
        setWindowControlsEnabled(windowIndex, false);
    }

    @Override
    public void setSoundOn(boolean isSoundOn) {
        // The camera view is rebound only when the selected window is maximized and has a view.
        int windowIndex = mPresenter.getSelectedIndex();
        boolean isWindowMax = mPresenter.isWindowMax(windowIndex);
        BaseCustomView customView = mPresenter.getWindowView(windowIndex);
        if (customView != null && isWindowMax) {
            bindCameraView(customView);
        }
        makeGroupThumbs();
    }

    @Override
    public void refreshControlsMode() {
        topControlView.setControlMode(mPresenter.getControlMode());
        bottomControlViewHor.setControlMode(mPresenter.getControlMode());
        bottomControlView.setControlMode(mPresenter.getControlMode());
    }

    @Override
    public void updateWindowStatus(final int windowIndex, final boolean show) {
        alarmControlPopup.setWindowIndex(windowIndex);
        alarmControlPopup.setPortrait(show);

        int popupWidth;
        int popupHeight;
        int offsetX;
        int barHeight;

        if (show) {
            // portrait mode
            popupWidth = playWindow.getWidth();
            barHeight = portraitControlBar.getMeasuredHeight();
            popupHeight = barHeight;
            offsetX = 0;
        } else {
            // landscape mode
            popupWidth = playWindow.getHeight();
            offsetX = playWindow.getWidth() - popupWidth;
            barHeight = bottomControlViewHor.getMeasuredHeight();
            // -1 is passed as the height in landscape, so only portrait gives an explicit height.
            popupHeight = -1;
        }

        // A new listener is set on every call and replaces the previous one. Dismissing the popup
        // turns PTZ off on the landscape bar.
        alarmControlPopup.setListener(new AlarmControlPopup.DismissListener() {
            @Override
            public void onFinished() {
                hideProgressDialog();
            }

            @Override
            public void onDismiss() {
                setPtzEnabled(false);
            }
        });

        alarmControlPopup.initViews();
        // The y offset is the negative bar height, which lifts the popup by the height of the bar
        // in use.
        alarmControlPopup.showAt(rootView, popupWidth, popupHeight, offsetX, -barHeight);
    }

    @Override
    public void onRecordStart() {
        // Recording resets both the expand panel and the landscape bar, then turns PIR off.
        bottomExpandView.reset(mainHandler);
        bottomControlViewHor.reset(mainHandler);
        refreshLayoutState();
        pirView.setActive(false);
    }

    public void applyCameraContext(final Context context, Camera camera) {
        topControlView.bindCamera(context, camera);
        bottomExpandView.bindCamera(context, camera);
        bottomControlViewHor.bindCamera(context, camera);
    }

    public void setStarted(boolean isStarted) {
        this.isStarted = isStarted;
    }

    @Override
    public void onMuteChanged(boolean isMute, int windowIndex) {
        super.onMuteChanged(isMute, windowIndex);
    }

    public void updateDevice(final Device device) {
        bottomExpandView.setDevice(device);
        bottomControlViewHor.setDevice(device);
    }

    public void setChildControlVisible(boolean isVisible) {
        if (secondChildControlView != null) {
            secondChildControlView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setRecordingState(boolean isRecording) {
        // Each target may not exist yet, so each is null-checked on its own.
        if (pirPickerDialog != null) {
            pirPickerDialog.setRecording(isRecording);
        }

        if (bottomControlViewHor != null) {
            bottomControlViewHor.setRecording(isRecording);
        }

        if (bottomExpandView != null) {
            bottomExpandView.setRecording(isRecording);
        }
    }

    public void removePendingHide() {
        handler.removeCallbacks(hideControlsTask);
    }

    public void onEmptyHook() {
    }

    @Override
    public void setPreviewEnabled(boolean isEnabled) {
        super.setPreviewEnabled(isEnabled);
    }

    @Override
    public void showErrorMessage(String deviceSn) {

        new SDCardDialog()
                .setClickFunctionListener(new SDCardDialog.ClickFunctionListener() {
                    @Override
                    public void fixSDcard() {
                        mPresenter.repairSdCard(deviceSn, "0");
                        showToastInfo(Strings.sdcard_fix_submitted);
                    }

                    @Override
                    public void notRemindToday(boolean isNotRemindToday) {
                        StorageCheckRemind storageCheckRemind = new StorageCheckRemind();
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from zero, so March reads 2 and is stored as 3.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        storageCheckRemind.sn = deviceSn;
                        storageCheckRemind.year = year;
                        storageCheckRemind.day = day;
                        storageCheckRemind.month = month;
                        // needRemind is the inverse of the checkbox. The record goes under one
                        // preferences key, so it replaces any earlier record, whatever the device.
                        storageCheckRemind.needRemind = !isNotRemindToday;
                        SPUtils.put("storage_remind_tag", GsonUtils.instance.toJson(storageCheckRemind));
                    }
                }).show(getChildFragmentManager(), "sdcard_error_tip_dialog");
    }

    @Override
    public void onWindowChanged(int windowIndex) {

        bottomExpandView.update(windowIndex, mainHandler, true);
        bottomControlViewHor.update(windowIndex, mainHandler);
        refreshLayoutState();
        // PIR is active only for window indexes above 0, so window 0 never enables it.
        pirView.setActive(windowIndex > 0);

    }

    public void loadMemoryChannel(MemoryChannel memoryChannel) {
        if (memoryChannel == null) {
            return;
        }
        List<Integer> channelIds = memoryChannel.getChannelIds();
        List windowIndexs = memoryChannel.getWindowIndexs();
        // Channel ids and window indexes are parallel lists. They must both be non-null, the same
        // non-zero length, and a presenter must exist, or nothing loads.
        if (channelIds != null && windowIndexs != null && channelIds.size() == windowIndexs.size() && channelIds.size() > 0 && mPresenter != null) {
            for (int i = 0; i < channelIds.size(); i++) {
                Observable<Integer> observable = Observable.just(channelIds.get(i));
                // Only the first channel resolves a device, which is applied to every listed
                // window. The other channels resolve to a boolean. Each lookup runs on the io
                // scheduler and is applied on the main thread. The subscriptions are independent,
                // so they can finish in any order.
                if (i == 0) {
                    observable.map(this::findDeviceByChannelId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Device device) -> applyDeviceToWindows(windowIndexs, device));
                } else {
                    observable.map(this::resolveBooleanForChannel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PreviewFragment::applyBooleanResult);
                }
            }
        }
    }

    public void loadMemoryChannelWithFlag(MemoryChannel memoryChannel, boolean flag) {
        if (memoryChannel == null) {
            return;
        }

        List<Integer> channelIds = memoryChannel.getChannelIds();
        List windowIndexs = memoryChannel.getWindowIndexs();
        if (channelIds != null && windowIndexs != null && channelIds.size() == windowIndexs.size() && channelIds.size() > 0 && mPresenter != null) {
            for (int i = 0; i < channelIds.size(); i++) {
                int channelId = channelIds.get(i);
                int windowIndex = lastSelectedWindow;
                Observable<Integer> observable = Observable.just(channelId);
                // The entry at the position of lastSelectedWindow resolves a device instead of a
                // boolean. If lastSelectedWindow is outside the list, no entry does.
                if (i == windowIndex) {
                    observable.map(this::findFirstDevice)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Device device) -> applyDeviceToWindowsSecond(windowIndexs, device));
                } else {
                    observable.map(this::resolveBooleanSecond)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PreviewFragment::applyBooleanSecond);
                }
            }
        }
    }

    @Override
    public void onZoomChanged(final boolean isTwoEnable) {
        this.hasModeChanged = isTwoEnable;
    }

    @Override
    public void onSignalChanged(int windowIndex, IvsMobileRSSI mobileRSSI) {
        PlayBaseView.super.onSignalChanged(windowIndex, mobileRSSI);
        // mobileRSSI and its info must be non-null, as both are dereferenced here.
        windowInfoViewModel.updateWorkMode(windowIndex, mobileRSSI.getMobileRSSIInfo().getSignalLevel(), mobileRSSI.getMobileRSSIInfo().getWorkMode());
    }

    @Override
    public void setPtzEnabled(boolean enabled) {
        bottomControlViewHor.setPtzEnabled(enabled);
    }

    @Override
    public void setCenterControlEnabled(boolean enabled) {
        centerControlView.setControlEnabled(enabled);
    }

    @Override
    public void onWindowClicked(int windowIndex, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClicked(windowIndex, clickType);
        if (WindowOperationDispatcher.WinClickType.open == clickType) {
            openWindow(true, 256, true, windowIndex);
        } else if (WindowOperationDispatcher.WinClickType.refresh == clickType) {
            mPresenter.play(windowIndex);
        }
    }

    @Override
    protected void initPlayerData() {
        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_initPlayChildData");
        // The postponed enter transition is resumed 150 ms later, only outside pad mode on the SDK
        // range OSHelper accepts. A failure there is printed rather than thrown.
        if (constraintContainer != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            constraintContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((FragmentActivity) mActivity).supportStartPostponedEnterTransition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 150);
        }
        // isPreviousBundleNull must be set before this runs, because unboxing a null Boolean
        // throws. When it is true the arguments are ignored and null is dispatched.
        if (isPreviousBundleNull) {
            ((PreviewPresenter) mPresenter).dispatchBundleData(null);
        } else {
            ((PreviewPresenter) mPresenter).dispatchBundleData(getArguments());
        }
    }

    /**
     * First-start setup. With arguments and a previous bundle, the work waits for the play
     * window's first layout, because the window sizes are needed. Otherwise it runs at once.
     */
    protected void onFirstStart() {
        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_firstStartAction");

        if (getArguments() != null && !isPreviousBundleNull) {
            if (getArguments().getBoolean("play_with_single_window", false)) {
                // The listener removes itself only after a pass where the view is active. A pass
                // made while inactive returns early and leaves the listener in place, so the work
                // runs on a later layout.
                playWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!isViewActive()) {
                            return;
                        }

                        BaseCustomView customView = ((PreviewPresenter) mPresenter).getWindowView(((PreviewPresenter) mPresenter).getSelectedIndex());
                        WindowInfo windowInfo = ((PreviewPresenter) mPresenter).getWindowInfo(((PreviewPresenter) mPresenter).getSelectedIndex());
                        if (customView != null) {
                            PreviewFragment.accessBindCameraView(PreviewFragment.this, customView);
                            if (windowInfo != null && windowInfo.getDevice() != null && DeviceEntityExtensionKt.isDualEye(windowInfo.getDevice().getCloudDevice())) {
                                // The default of -1000 means a missing "maxWindow" key picks
                                // ReversePicInPic. Only 0 picks PicInPic, and only dual-eye
                                // devices get either mode.
                                if (getArguments().getInt("maxWindow", -1000) == 0) {
                                    ((PreviewPresenter) mPresenter).setCellWindowMode(((PreviewPresenter) mPresenter).getSelectedIndex(), CellWindowMode.PicInPic);
                                } else {
                                    ((PreviewPresenter) mPresenter).setCellWindowMode(((PreviewPresenter) mPresenter).getSelectedIndex(), CellWindowMode.ReversePicInPic);
                                }
                            }
                        }
                        PreviewFragment.accessUpdatePlayWindow(PreviewFragment.this);
                        PreviewFragment.accessCheckStorageRemind(PreviewFragment.this);
                        // The listener is removed last, so this whole block runs once per first
                        // start.
                        playWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }else {
                playWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!isViewActive()) {
                            return;
                        }
                        PreviewFragment.accessUpdatePlayWindow(PreviewFragment.this);
                        playWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            // The path without arguments has no layout wait, so it checks for an active view
            // itself before touching the presenter.
            if (!isViewActive()) {
                return;
            }
            // In multi-window mode only the max mode is refreshed. Otherwise the memory channel is
            // played from the start index and its devices are loaded.
            if (multiWindowMode) {
                mPresenter.refreshMaxMode();
            } else {
                mPresenter.setPlayType(AppDefine.PlayType.preview.ordinal());
                ((PreviewPresenter) mPresenter).playMemoryChannel(((PreviewPresenter) mPresenter).getStartIndex(), channel);
                loadMemoryChannel(channel);
            }

            if (mPresenter != null) {
                int selectedIndex = ((PreviewPresenter) mPresenter).getSelectedIndex();
                WindowInfo windowInfo = mPresenter.getWindowInfo(selectedIndex);
                boolean isWindowMax = mPresenter.isWindowMax(selectedIndex);
                BaseCustomView customView = ((PreviewPresenter) mPresenter).getWindowView(((PreviewPresenter) mPresenter).getSelectedIndex());
                // The camera view is bound only for a maximized window with known info, as in
                // setSoundOn.
                if (customView != null && isWindowMax && windowInfo != null) {
                    bindCameraView(customView);
                }
            }
            updatePlayWindow();
            checkStorageRemind();
        }


        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_firstStartActionOver");
    }

    @Override
    public void onChannelTitleChanged(final int windowIndex, final String name) {
        // Posted to the handler, so the fragment's view may be gone by the time it runs. Hence the
        // active check.
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (!isViewActive()) {
                    return;
                }

                BaseCustomView customView = ((PreviewPresenter) mPresenter).getWindowView(windowIndex);
                if (customView != null) {
                    // The title is hidden only for a window that is not maximized in a layout with
                    // more than one split. A single-split layout always shows it.
                    if (!mPresenter.isWindowMax(windowIndex) && ((PreviewPresenter) mPresenter).getSplitCount() != 1) {
                        customView.hideTitle();
                    } else {
                        customView.showTitle(name);
                    }
                }

            }
        });
    }

    @Override
    public void onPtzOperation(PTZDispatcher.PtzOperationType type) {
        // In PTZ-position mode the direction is drawn on the in-surface view registered under
        // "player_ptz_position". The instanceof check also skips a null lookup.
        if (ptzPositionEnabled) {
            CustomBaseView view = mPresenter.getWindowComponent()
                    .getCustomView(
                            mPresenter.getSelectedIndex(),
                            0,
                            CustomViewType.IN_SURFACE_WINDOW,
                            "player_ptz_position");
            if (view instanceof PlayerPTZPositionCustomView) {
                ((PlayerPTZPositionCustomView) view).updateDirection(type.ordinal());
            }
        } else {
            if (ptzDirectionView != null) {
                // The direction overlay shows only while started. Otherwise any shown direction is
                // cleared.
                if (isStarted) {
                    ptzDirectionView.showDirection(type);
                } else {
                    ptzDirectionView.clear();
                }
            }
        }
    }
}
