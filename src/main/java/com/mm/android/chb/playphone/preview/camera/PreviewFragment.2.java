package com.mm.android.chb.playphone.preview.camera;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playmodule.views.rudder.RudderNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.viewmode.ZoomFocusPopViewMode;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.TimeSelectPopWindow;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog;
import com.mm.android.chb.playphone.views.dialog.FishEyePickerDialog;
import com.mm.android.chb.playphone.views.DrawGridSelectPopWindow;
import com.mm.android.chb.playphone.views.guide.PlayLandGuide;
import com.mm.android.chb.playphone.views.ptz.AperturePopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.ptz.ZoomFocusPopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.chb.providers.IPlayCaps;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.bean.ResolutionEntity;
import com.ralrevel.play.bean.DevicePlayEntity;
import com.ralrevel.play.customview.PlayerPrivateModeCustomView;
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel;
import app.event3.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.lormevik.PlayProviders;
import app.ids.IdRes2;
import res.StringRes2;
import res.StyleRes2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import play.ui.PlaybackViewEvents;

public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> implements PlaybackViewEvents, CommonTitle.OnTitleClickListener, PlayBottomExpandViewNew.ExpandListener, View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener2 {
    CommonTitle titleBar;
    View portraitControlBar;
    RelativeLayout bottomControlContainer;
    PlayTopControlView topControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    PlayFloatLiteView floatLiteView;
    PlayBottomControlViewHorNew bottomControlViewHor;

    RelativeLayout rootLayout;

    private PlayChildControlView childControlView;
    private PlayChildControlView secondChildControlView;
    private Fragment childFragment;
    private PlayFishEyeChildControlView fishEyeChildControlView;
    private PreviewWindowInfoViewModel windowInfoViewModel;

    private FishEyePickerDialog fishEyePickerDialog;
    PTZPopWindow ptzPopWindow;
    ZoomFocusPopWindow zoomFocusPopWindow;
    AperturePopWindow aperturePopWindow;
    TimeSelectPopWindow rainbrushPopWindow;
    CameraStreamPickerDialog streamPickerDialog;
    DrawGridSelectPopWindow bottomPopupWindow;
    private boolean controlsEnabled = true;
    private boolean dismissPending;
    private boolean keepZoomFocusPop = true;

    private boolean keepSubPop = true;
    private Boolean cachedFlag;
    private boolean isAutoPlay;
    private int maxWindowCount;
    private CellWindowMode cellWindowMode;
    private Handler delayHandler;
    private Runnable hideControlsTask;
    private final Object lock;


    interface Callback<T> {
        void invoke(T t);
    }
    private PlayLandGuide guideHelper;
    private AddCruiseHomePopWindow addCruiseHomePopWindow;


    private void dispatchControlSelect(int controlId) {
        // All child views are hidden before any branch runs. Unknown ids therefore just close
        // whatever child view was open.
        hideAllChildViews();
        switch (controlId) {
            case 1:
            case 2:
            case 3:
                // Picking the same control again while the second child view is visible hides the
                // child views, so the button works as a toggle. Any other control in 1 to 3 opens
                // the second child control.
                if (childControlView != null && childControlView.getControlType() == controlId && secondChildControlView.getVisibility() == View.VISIBLE) {
                    setChildViewsVisible(false);
                    return;
                }
                setChildViewsVisible(true);
                showSecondChildControl(controlId);
                return;
            case 4:
            case 5:
            case 6:
            case 7:
                showFirstChildControl(controlId);
                return;
            case 17:
                prepareFloatView();
                floatLiteView.showForMode(PlayFloatView.FloatMode.preset);
                return;
            case 19:
                // In portrait the fish-eye choice opens as a dialog. In landscape it opens as a
                // mode of the horizontal bottom bar.
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    prepareDialogs();
                    fishEyePickerDialog.setStyle(0, StyleRes2.pickerDialogStyle);
                    fishEyePickerDialog.show(getActivity().getSupportFragmentManager(), "fishEye");
                    topControlView.setCenterMode(PlayCenterControlView.CenterMode.flash);
                    return;
                }
                bottomControlViewHor.showMode(PlayBottomControlViewHorNew.Mode.fishEye);
                return;
            case 20:
                bottomControlViewHor.showMode(PlayBottomControlViewHorNew.Mode.moreFunc);
                return;
            default:
                return;
        }
    }

    /**
     * True when the selected window has no info or is a cloud zero channel. Always false while
     * there is no presenter.
     */
    private boolean isBusy() {
        if (mPresenter != null) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            if (windowInfo == null
                    || (windowInfo.getChannel() != null && windowInfo.getChannel().getChannelEntity() != null && windowInfo.getChannel().getChannelEntity().isCloudZeroChannel())) {
                return true;
            }
        }
        return false;
    }

    private Unit applySplitMode(PlayHelper.SpliteMode mode) {
        updateControlStates();
        windowInfoViewModel.triggerRefresh();
        return null;
    }

    /**
     * Showing the dialog is synchronized on lock, so concurrent callers show it one at a time.
     */
    private void showLoadingDialog() {
        synchronized (lock) {
            showProgressDialog(StringRes2.loading, false);
        }
    }

    /**
     * Compares the selected device's IP with the given string, not its serial number. False when
     * the presenter, window info or device is absent.
     */
    private boolean isDeviceIp(String deviceSn) {
        if (mPresenter != null) {
            WindowInfo wi = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            if (wi != null) {
                Device device = wi.getDevice();
                if (device != null) {
                    LogUtil.d("V1.99.700", "deviceSn = " + deviceSn + " , ip = " + device.getIp());
                    return device.getIp().equals(deviceSn);
                }
            }
        }
        return false;
    }

    private void restoreWindowAlpha() {
        DisplayUtil.setBackgroundAlpha(1.0f, getActivity());
    }

    /**
     * Toggles maximize on the selected window. The max-window views are refreshed only when the
     * result is maximized.
     */
    private void refreshMaximizedWindow() {
        mPresenter.toggleWindowMaximize(mPresenter.getSelectedIndex());
        if (playWindow.isWindowMaximized()) {
            refreshMaxWindowViews();
        }
    }

    private Unit bridgePtzCallback(Boolean enabled, Function1 function) {
        // Adapts the Kotlin Function1 to runPtzCallback through a method reference.
        runPtzCallback(enabled, function::invoke);
        return null;
    }

    private void enableBinocularMode() {
        // Lens mode 1 is applied only to binocular cameras. Other devices keep their current mode.
        if (PlayProviders.INSTANCE.getPlayDeviceInfo().isBinocularCamera()) {
            mPresenter.setLensMode(1);
        }
    }

    /**
     * Only streamTypeThird counts as single stream mode.
     */
    private boolean isSingleStreamMode() {
        return mPresenter.getStreamType() == StreamTypeDispatcher.streamTypeThird;
    }

    private static Unit ignorePtzStartResult(Boolean value) {
        return null;
    }

    /**
     * The pop window is built once. Its toggle, rudder and touch listeners are attached only on
     * that first call. The lock state, presenter and dismiss listener are set again on every show,
     * and initContent runs again after showAsDropDown.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void showPtzPopWindow() {
        if (ptzPopWindow == null) {
            ptzPopWindow = (PTZPopWindow) PopWindowCreator.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.ptz, true, null);
            ptzPopWindow.initContent(getActivity());
            ptzPopWindow.setToggleCallback((enabled, onResult) -> bridgePtzCallback(enabled, onResult));
            ptzPopWindow.setRudderListener(new RudderNew.RudderListener() {
                @Override
                public void onControl(int i, PTZDispatcher.PtzOperationType ptzOperationType, boolean state) {
                    // The unknow operation is sent with 1 as the second argument, and every other
                    // operation with 0.
                    if (ptzOperationType == PTZDispatcher.PtzOperationType.unknow) {
                        mPresenter.ptzControl(ptzOperationType, 1, state);
                    } else {
                        mPresenter.ptzControl(ptzOperationType, 0, state);
                    }
                }
            });
            ptzPopWindow.setTopTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Views other than the zoom-in and zoom-out buttons send
                    // PtzOperationType.unknow.
                    PTZDispatcher.PtzOperationType type = PTZDispatcher.PtzOperationType.unknow;
                    int id = v.getId();
                    if(id == IdRes2.ptzZoomOut )
                        type = PTZDispatcher.PtzOperationType.zoomout;
                    else if(id == IdRes2.ptzZoomIn )
                        type = PTZDispatcher.PtzOperationType.zoomin;
                    int action = event.getAction();
                    // The mask 255 keeps only the action code from getAction(), dropping the
                    // pointer index bits. 0 is ACTION_DOWN, which presses the view and starts the
                    // move. 1, 3 and 4 are ACTION_UP, ACTION_CANCEL and ACTION_OUTSIDE, and any of
                    // them releases the view and stops the move.
                    if ((action & 255) == 0) {
                        v.setPressed(true);
                        mPresenter.ptzTouchControl(type, false, true);
                    } else if ((action & 255) == 1 || (action & 255) == 4 || (action & 255) == 3) {
                        v.setPressed(false);
                        mPresenter.ptzTouchControl(type, true, true);
                    }
                    // Returning true consumes ACTION_DOWN. Without it Android would stop sending
                    // the later UP or CANCEL here, and the PTZ move would never be stopped.
                    return true;
                }
            });
            ptzPopWindow.setLeftTouchListener((v, event) -> onPtzPinTouch(v, event));
        }
        if (ptzPopWindow != null) {
            ptzPopWindow.setLocked(isAutoPlay);
            ptzPopWindow.setPresenter(mPresenter);
            ptzPopWindow.setOnDismissListener(() -> onPtzPopDismissed());
            ptzPopWindow.showAsDropDown(rootLayout);
            ptzPopWindow.initContent(getActivity());

            updatePtzPopWindow();
        }
    }

    /**
     * Calibration starts only when the cloud device reports the "AutoCalibration" ability. Devices
     * without a cloud record are skipped.
     */
    private void triggerAutoCalibration() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) {
            if (windowInfo.getDevice().getCloudDevice().hasAbility("AutoCalibration")) {
                mPresenter.startAutoCalibration(windowInfo.getDeviceSn(), windowInfo.getPTZChannelNum());
            }
        }
    }

    /**
     * Uses the fragment's own device field. applyPrivacyState does the same work for a device
     * passed in.
     */
    private void refreshPrivateModeView() {
        if (mPresenter != null) {
            int curIndex = mPresenter.getSelectedIndex();
            PlayerPrivateModeCustomView customView =
                (PlayerPrivateModeCustomView) mPresenter.getCustomViewManager()
                    .getCustomView(curIndex, CustomViewType.IN_CELL_WINDOW, "player_private_mode");
            if (customView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device, customView);
            }
        }
        bottomExpandView.judgeShowPrivacyIconByDevice(device);
        bottomControlViewHor.updatePrivacyState(device);
        topControlView.setPrivacyState(device);
        topControlView.checkVqsDevice(device);
        centerControlView.setPrivacyState(device);
    }

    private static Unit ignorePtzStopResult(Boolean value) {
        return null;
    }

    private void showRainbrushPopWindow() {
        if (rainbrushPopWindow == null) {
            rainbrushPopWindow = (TimeSelectPopWindow) PopWindowCreator.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.rainbrush, true, null);
        }
        if (rainbrushPopWindow != null) {
            rainbrushPopWindow.setPresenter(mPresenter);
            rainbrushPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing clears the pending switch and lays the view out again before
                    // keepSubPop is restored.
                    PreviewFragment.setPendingSwitch(PreviewFragment.this, false);
                    onLayoutChanged();
                    keepSubPop = true;
                }
            });
            rainbrushPopWindow.showAsDropDown(rootLayout);
            rainbrushPopWindow.initContent(getActivity());
        }
    }


    static PlayLandGuide getGuideView(PreviewFragment fragment) {
        return fragment.guideHelper;
    }

    /**
     * loadDevice runs on the IO scheduler. onDeviceLoaded runs on the main thread because it
     * touches views.
     */
    private void loadDeviceAsync(int selectedIndex) {
        Observable.just(Integer.valueOf(selectedIndex)).map(index -> loadDevice(index))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> onDeviceLoaded(loaded));
    }

    private boolean onPtzPinTouch(View v, MotionEvent event) {
        int vid = v.getId();
        // Masked the same way as the zoom listener: 0 starts the pin, and 1, 3 or 4 stops it.
        // Other actions, such as MOVE, are consumed and ignored.
        int action = event.getAction() & 255;
        int index = 0;
        // ptzPinSecond selects pin index 1. Any other view uses index 0.
        if (vid == IdRes2.ptzPinSecond) {
            index = 1;
        }
        IPlayCaps manager = PlayProviders.INSTANCE.getPlayCaps();
        int channelId = mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getChannelNum();
        if (action == 0) {
            v.setPressed(true);
            // The results of starting and stopping the pin are dropped on purpose. The static
            // helpers only return null.
            manager.startPtzPin(channelId, index, b -> ignorePtzStartResult(b));
        } else if (action == 1 || action == 4 || action == 3) {
            v.setPressed(false);
            manager.stopPtzPin(channelId, index, b -> ignorePtzStopResult(b));
        }
        return true;
    }

    private void showStreamPicker() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        // A VQS channel with resolution support and resolution mode enabled only reuses a dialog
        // that already exists. If none exists, nothing is shown.
        if (windowInfo != null && DeviceExtensionKt.isVQSWithResolution(windowInfo.getDevice(), windowInfo.getChannel()) && mPresenter.isResolutionModeEnabled()) {
            if (streamPickerDialog == null) {
                return;
            }
        } else if (streamPickerDialog == null) {
            String title = getString(StringRes2.streamPickerTitle);
            // Outside that case the dialog is built once with the HD and SD labels. Later calls
            // reuse it, so its default choice is fixed at first creation.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(new String[]{StreamTypeDispatcher.streamLabelHd, StreamTypeDispatcher.streamLabelSd}));
            // streamTypeSub preselects the HD label. Any other stream type preselects SD.
            String defaultStreamType = mPresenter.getStreamType() == StreamTypeDispatcher.streamTypeSub ? StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd;
            streamPickerDialog = CameraStreamPickerDialog.Companion.newInstance(title, list, defaultStreamType, mPresenter, device);
            streamPickerDialog.setItemListener(index -> onStreamSelected(index));
        }
        streamPickerDialog.show(getActivity().getSupportFragmentManager(), "stream");
    }

    static PlayFishEyeChildControlView getFishEyeControlView(PreviewFragment fragment) {
        return fragment.fishEyeChildControlView;
    }

    /**
     * Enables exactly the resolutions whose mode matches, ignoring case, and disables all others.
     * Does nothing when there is no entity or current channel.
     */
    private void selectResolutionMode(String mode) {
        DevicePlayEntity entity = mPresenter.getDevicePlayEntity(mPresenter.getSelectedIndex());
        if (entity != null && entity.getCurrentChannel() != null) {
            for (ResolutionEntity resolutionEntity : entity.getCurrentChannel().getResolutions()) {
                resolutionEntity.setEnable(mode.equalsIgnoreCase(resolutionEntity.getMode()));
            }
        }
    }

    private void onChannelStateChanged(int win, String deviceSn, String channelSn, String state) {
        if (mPresenter != null) {
            boolean curWindowIndex = win == mPresenter.getSelectedIndex();
            bottomExpandView.judgePrivacyIconByMessage(deviceSn, channelSn, state, curWindowIndex);
            bottomControlViewHor.updatePrivacyByMessage(deviceSn, channelSn, state, curWindowIndex);
            // "openCamera" replays the window and clears its privacy mode. Every other state marks
            // the window private.
            if (state.equals("openCamera")) {
                mPresenter.replayWindow(win);
                windowInfoViewModel.applyPrivacyMode(win, false);
            } else {
                windowInfoViewModel.applyPrivacyMode(win, true);
                // PTZ is closed and the controls are reset only when the message concerns the
                // selected window.
                if (curWindowIndex) {
                    PlayHelper.postEvent(ActionEvent.PTZ_CLOSE_ACTION);
                    setControlsEnabled(deviceSn, channelSn, true);
                }
            }
        }
    }

    /**
     * The flags are reset and the layout refreshed before the pop window releases its resources.
     */
    private void onPtzPopDismissed() {
        dismissPending = false;
        onLayoutChanged();
        controlsEnabled = true;
        ptzPopWindow.release();
    }

    private void refreshPreview() {
        mPresenter.refreshPlay();
    }

    static Boolean getPendingResult(PreviewFragment fragment) {
        return fragment.cachedFlag;
    }

    /**
     * The layout refresh runs first, then the bars are switched for the new orientation.
     * SCREEN_ACTION is posted as "1" for landscape and "0" for portrait.
     */
    private void updateLayoutForOrientation() {
        onLayoutChanged();
        Bundle bundle;
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            portraitControlBar.setVisibility(View.GONE);
            topControlView.setVisibility(View.GONE);
            bottomControlContainer.setVisibility(View.VISIBLE);
            // On a reused pad layout the title bar stays visible in landscape.
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                titleBar.setVisibility(View.GONE);
            }
            bottomControlViewHor.resetViews();
            // Any pending auto-hide of the controls is cancelled when entering landscape.
            handler.removeCallbacks(hideControlsTask);
            bundle = new Bundle();
            bundle.putString(ActionEvent.SCREEN_ACTION, "1");
            PlayHelper.postEventWithBundle(ActionEvent.SCREEN_ACTION,bundle);

        } else {
            portraitControlBar.setVisibility(View.VISIBLE);
            bottomControlContainer.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            bundle = new Bundle();
            bundle.putString(ActionEvent.SCREEN_ACTION, "0");
            PlayHelper.postEventWithBundle(ActionEvent.SCREEN_ACTION,bundle);
        }
    }

    private void applyPrivacyState(Device device2) {
        if (mPresenter != null) {
            int curIndex = mPresenter.getSelectedIndex();
            PlayerPrivateModeCustomView customView =
                (PlayerPrivateModeCustomView) mPresenter.getCustomViewManager()
                    .getCustomView(curIndex, CustomViewType.IN_CELL_WINDOW, "player_private_mode");
            if (customView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device2, customView);
            }
        }
        bottomExpandView.judgeShowPrivacyIconByDevice(device2);
        bottomControlViewHor.updatePrivacyState(device2);
        topControlView.setPrivacyState(device2);
        topControlView.checkVqsDevice(device2);
        centerControlView.setPrivacyState(device2);
    }

    private Unit onStreamSelected(Integer value) {
        // The SD label switches to streamTypeMain and any other label to streamTypeSub, the same
        // pairing used for the default at creation.
        mPresenter.switchStreamType(streamPickerDialog.modes.get(value).equals(StreamTypeDispatcher.streamLabelSd) ? StreamTypeDispatcher.streamTypeMain : StreamTypeDispatcher.streamTypeSub);
        return null;
    }

    static void setRainbrushVisible(PreviewFragment fragment, boolean value) {
        fragment.keepSubPop = value;
    }

    /**
     * The cell window mode is read before the play state is reset. This lets a dual-eye device get
     * the same mode applied again afterwards.
     */
    private void onCellWindowChanged() {
        maxWindowCount = 2;
        cellWindowMode = mPresenter.getCellWindowMode(mPresenter.getSelectedIndex());
        mPresenter.resetPlayState();
        mPresenter.refreshWindowState();
        titleBar.setVisibleRight2(View.VISIBLE);
        // A pending window is selected before the device is read, so the privacy state applies to
        // that window.
        if (mPresenter.hasPendingWindow()) {
            int curIndex = mPresenter.getPendingWindowIndex();
            mPresenter.selectWindow(curIndex);
        }
        if (mPresenter != null) {
            Device selectedIndex = mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getDevice();
            applyPrivacyState(selectedIndex);
            if (DeviceExtensionKt.isDualEye(selectedIndex)) {
                mPresenter.setCellWindowMode(mPresenter.getSelectedIndex(), this.cellWindowMode, false, null);
            }
        }
    }

    /**
     * Works on the given window, not the selected one, and refreshes the adapter. Unlike
     * applyPrivacyState it skips the device-based privacy icon check and checkVqsDevice.
     */
    private void applyPrivacyStateAt(Device device, int win) {
        if (mPresenter != null) {
            PlayerPrivateModeCustomView customView =
                (PlayerPrivateModeCustomView) mPresenter.getCustomViewManager().getCustomView(win, CustomViewType.IN_CELL_WINDOW,
                    "player_private_mode");
            if (customView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device, customView);
                bottomExpandView.notifyAdapterChanged();
            }
        }
        bottomControlViewHor.updatePrivacyState(device);
        topControlView.setPrivacyState(device);
        centerControlView.setPrivacyState(device);
    }

    private void onZoomFocusDismissed() {
        dismissPending = false;
        onLayoutChanged();
        keepZoomFocusPop = true;
    }

    private void showZoomFocusPopWindow(WindowInfo windowInfo) {
        ZoomFocusPopViewMode zoomFocusPopViewMode = new ViewModelProvider(this).get(ZoomFocusPopViewMode.class);
        if (zoomFocusPopWindow == null) {
            zoomFocusPopWindow = (ZoomFocusPopWindow) PopWindowCreator.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.zoomFocus, true, null);
        }
        if (zoomFocusPopWindow != null) {
            zoomFocusPopWindow.setPresenter(mPresenter);
            zoomFocusPopWindow.setOnDismissListener(() -> onZoomFocusDismissed());
            zoomFocusPopWindow.showAsDropDown(rootLayout);
            zoomFocusPopWindow.initContent(getActivity());
        }
    }
}
