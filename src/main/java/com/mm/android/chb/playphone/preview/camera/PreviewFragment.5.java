package com.mm.android.chb.playphone.preview.camera;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playphone.preview.camera.controlviews.AlarmControlPopup;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomConfigView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayColorChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayPtzChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PreviewBallPositionTopControlViewHorNew;
import com.mm.android.chb.playphone.views.AutoHideController;
import com.mm.android.chb.playphone.views.GridSelectPopWindow;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.RoundedShadowDrawable;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog;
import com.mm.android.chb.playphone.views.dialog.ScreenSplitPickerDialog;
import com.mm.android.chb.playphone.views.ptz.AperturePopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.add.AddCruisePopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.play.bean.PtzOperationEvent;
import com.ralrevel.play.customview.PlayerPTZPositionCustomView;
import com.ralrevel.play.view.PlayerDragLayout;
import java.util.List;
import kotlin.Unit;
import app.lormevik.PlayProviders;
import playres.ViewIds;
import play.ui.PlaybackViewEvents;
import dorvonor.CollectionPointPopup;

//实况模块
public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> implements PlaybackViewEvents,
        CommonTitle.OnTitleClickListener, PlayBottomExpandViewNew.ExpandListener
        , View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener2 {
    private AddCruisePopWindow addCruisePopWindow;
    private ViewStub configViewStub;
    View portraitControlBar;
    RelativeLayout bottomControlContainer;
    PlayTopControlView topControlView;
    PreviewBallPositionTopControlViewHorNew ballPositionTopControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    private PlayerDragLayout dragLayout;
    View bottomLayerView;
    private View dragHintView;
    View firstClickableView;
    View overlayView;
    PlayBottomConfigView bottomConfigView;
    PlayBottomControlViewHorNew bottomControlViewHor;
    RelativeLayout rootLayout;

    /**
     * ptz 控制器 前后左右
     */
    private PlayChildControlView secondChildControlView;
    private PlayChildControlView colorChildControlView;
    private PlayFishEyeChildControlView fishEyeChildControlView;
    AlarmControlPopup bottomControlView2;
    View rootView;
    private CollectionPointPopup presetPopWindow;
    ConstraintLayout constraintContainer;
    private ActivityResultLauncher<Intent> permissionLauncher;
    AperturePopWindow aperturePopWindow;
    private PopupWindow popupWindow;
    CameraStreamPickerDialog streamPickerDialog;
    ScreenSplitPickerDialog screenSplitPickerDialog;
    GridSelectPopWindow filterPopWindow;
    private boolean isActive;

    PlayBottomRainBrushViewHor rainBrushView;

    PlayBottomPIRViewHor pirView;
    private AddCruiseHomePopWindow addCruiseHomePopWindow;
    /**
     * Names of running progress tasks. The progress dialog stays up while this list is non-empty.
     */
    private final List<String> pendingNames;
    private boolean showBottomLayer;
    private final AutoHideController controlLayoutHelper;
    private Handler mainHandler;

    /**
     * 底部切换信息接收类
     */
    public enum BottomViewType {
        original,//中间菜单
        ptz,//ptz
        config,//配置菜单
        rainbrush,//雨刷
        pir,//pir设备快速配置
        talk,//对讲
        filter,//图像调节
        addCruise,//巡航
        light,//灯光设置
        stream,//码流选择
        spilt,//分屏模式
        zoomFocus,//变倍聚焦
        ptzPresent,//ptz预制点
        cruise,//巡航选择
        addCollectionHome,//收藏预制点前往预制点切换
        aperture//光圈调节
    }

    //结果回调接口
    interface Callback<T> {
        void invoke(T value);
    }

    //按窗口数量选择分屏模式
    private void updateSplitMode(List<Integer> list) {
        if (topControlView != null && mPresenter != null) {
            PlayHelper.SpliteMode mode;
            if (list.size() == 1) {
                mode = PlayHelper.SpliteMode.one;
            } else if (list.size() <= 4) {
                mode = PlayHelper.SpliteMode.four;
            } else if (list.size() <= 9) {
                mode = PlayHelper.SpliteMode.nine;
            } else {
                mode = PlayHelper.SpliteMode.sixteen;
            }
            mPresenter.setSplitMode(mode);
            // The top bar is refreshed from the presenter's split mode rather than from the local
            // value, so it shows whatever the presenter settled on.
            topControlView.updateSplitMode(mPresenter.getSplitMode());
            // The controls are hidden after a split change.
            mPresenter.setControlsVisible(false);
        }
    }

    private void setSelectedWindow(int index) {
        getContainerViewModel().selectWindow(index);
    }

    /**
     * Custom views are refreshed only while the selected window is maximised. Dual-eye devices
     * also refresh the second picture, which is child view 1.
     */
    private void refreshMaxWindowViews() {
        if (mPresenter != null) {
            int selectedIndex = mPresenter.getSelectedIndex();
            WindowInfo info = mPresenter.getWindowInfo(selectedIndex);
            if (info != null) {
                Device device = info.getDevice();
                BaseCustomView customView = mPresenter.getCustomView(selectedIndex);
                if (customView != null && mPresenter.isWindowMax(selectedIndex)) {
                    customView.refreshView();
                }
                //双目设备第二个画面
                if (DeviceExtensionKt.isDualEye(device)) {
                    BaseCustomView childView = mPresenter.getChildCustomView(selectedIndex, 1);
                    if (childView != null && mPresenter.isWindowMax(selectedIndex)) {
                        childView.refreshView();
                    }
                }
            }
        }
    }

    /**
     * In portrait only the top control view is toggled. In landscape the horizontal bar's own
     * visibility changes only in normal mode, but its inner controls are always shown or hidden.
     */
    private void setBottomControlsVisible(Boolean visible) {

        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            topControlView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            if (bottomControlViewHor.getMCurrentMode() == PlayBottomControlViewHorNew.Mode.normal) {
                bottomControlViewHor.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (visible) {
                bottomControlViewHor.showControls();

            } else {
                bottomControlViewHor.hideControls();
            }

        }

    }

    /**
     * In portrait the player sits below the title bar at 16:9, so its height is width * 0.5625.
     * For example, a width of 1080 gives 607, because the cast truncates 607.5.
     */
    private void updateLayoutForOrientation2() {
        int width = getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout.LayoutParams newParam;

        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            dragLayout.setDragEnabled(true);
            newParam = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
            newParam.topToBottom = ViewIds.preview_title_bar;
            newParam.width = width;
            newParam.height = (int) (width * 0.5625f);
            RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) playWindowLayout.getLayoutParams();
            playerLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            playerLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            if (mPresenter != null) {
                PlayManagerProxy proxy = mPresenter.getPlayerProxy();
                if (proxy != null) {
                    if (proxy.isWindowMax()) {
                        int selectedWindowIndex = proxy.getSelectedWindowIndex();
                        // An index of -1 means no window is selected, so the drag layout is left
                        // as it is.
                        if (selectedWindowIndex > -1) {
                            PlayerWindowInfo playerWindowInfo = proxy.getPlayerWindowInfo(selectedWindowIndex);
                            if (playerWindowInfo != null) {
                                // The drag layout is shown only when the selected window is
                                // maximised and split top/bottom. Every other state hides it.
                                if (playerWindowInfo.getCellWindowMode() == CellWindowMode.TopBottom) {
                                    showDragLayout();
                                } else {
                                    hideDragLayout();
                                }
                            }
                        }
                    } else {
                        hideDragLayout();
                    }
                }
            }
        } else {
            dragLayout.setDragEnabled(false);
            // On pads the 16:9 height is capped to the screen height minus a 44dp title bar and
            // the status bar. Other devices fill the whole screen in landscape.
            if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                int window_param_height = (int) (width * 0.5625f);
                int ptz_parent_height = getResources().getDisplayMetrics().heightPixels - UIUtils.dp2px(getContext(), 44.0f) - UIUtils.getStatusBarHeight(getActivity());
                if (window_param_height > ptz_parent_height) {
                    window_param_height = ptz_parent_height;
                }
                newParam = (ConstraintLayout.LayoutParams) (rootLayout.getLayoutParams());
                newParam.topToBottom = ViewIds.preview_title_bar;
                newParam.width = width;
                newParam.height = window_param_height;
            } else {
                newParam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            }
            // The popup window is dismissed whenever the layout switches to landscape.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        rootLayout.setLayoutParams(newParam);
    }

    /**
     * 进度问题的最终负责人
     *
     * @param name 要移除的名称
     */
    private synchronized void finishProgressTask(String name) {

        pendingNames.remove(name);
        if (pendingNames.isEmpty()) {
            hideProgressDialog();
        }
    }

    private void initCollectionPopup() {
        presetPopWindow = (CollectionPointPopup) PopWindowHelper.createAddCollectionHomePopWindow(rootLayout, getActivity());
    }

    private void setCenterControlVisible(Boolean visible) {
        centerControlView.updateRecordState(visible);

    }

    /**
     * A loading dialog is shown before the asynchronous call. The result is passed on to
     * onPtzLockResult together with the requested lock state and the callback.
     */
    private void applyPtzLock(boolean lock, Callback<Boolean> callback) {
        showLoadingDialog();
        int channelNum = mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getChannelNum();
        // The lock applies to the channel number of the currently selected window.
        PlayProviders.instance.getPlayCaps().setPtzLockStatus(channelNum, lock, result -> onPtzLockResult("setPtzLockStatus", lock, callback, result));
    }

    private void applyStreamTag(String tag) {
        getContainerViewModel().setStreamTag(tag);
    }

    private void initAddCruisePopWindow() {
        addCruisePopWindow = (AddCruisePopWindow) PopWindowHelper.createAddCruisePopWindow(rootLayout, getActivity());
    }

    private void setBottomExpandVisible(Boolean visible) {
        bottomExpandView.updatePrivacyState(visible);
    }

    /**
     * The popup is created on first use and reused after that. initContent runs last, after the
     * presenter, the launcher and the window info have been set.
     */
    private void showCollectionPopup(WindowInfo info) {
        if (presetPopWindow == null) {
            initCollectionPopup();
        }
        presetPopWindow.setPresenter((PlayPresenter2) mPresenter);
        presetPopWindow.showAsDropDown(rootLayout);
        presetPopWindow.setRequestDataLauncher(permissionLauncher);
        presetPopWindow.setWindowInfo(info);
        presetPopWindow.initContent(getActivity());
    }

    private void initConfigPopup() {
        bottomControlView2 = new AlarmControlPopup(getActivity());
    }

    /**
     * Codes 0 to 3 map to up, down, left and right. Any other code stays "unknow" and is still
     * sent to the presenter.
     */
    private void handlePtzOperation(PtzOperationEvent event) {
        PTZDispatcher.PtzOperationType operationType = PTZDispatcher.PtzOperationType.unknow;
        if (event.getPtzOperationType() == 0) {
            operationType = PTZDispatcher.PtzOperationType.up;
        } else if (event.getPtzOperationType() == 1) {
            operationType = PTZDispatcher.PtzOperationType.down;
        } else if (event.getPtzOperationType() == 2) {
            operationType = PTZDispatcher.PtzOperationType.left;
        } else if (event.getPtzOperationType() == 3) {
            operationType = PTZDispatcher.PtzOperationType.right;
        }
        int actionType = event.getActionType();
        boolean longPress = event.isLongPress();
        mPresenter.ptzControl(operationType, actionType, longPress);
        CustomBaseView customView = mPresenter.getPlayerProxy()
                .getCustomView(mPresenter.getSelectedIndex(), 0, CustomViewType.IN_SURFACE_WINDOW,
                        "player_ptz_position");
        // The direction overlay is updated only when the selected window's "player_ptz_position"
        // view is a PlayerPTZPositionCustomView. It receives the raw event code, not the mapped
        // type.
        if (customView instanceof PlayerPTZPositionCustomView) {
            ((PlayerPTZPositionCustomView) customView).showDirection(event.getPtzOperationType());
        }
    }

    /**
     * The window is created lazily. The second null check skips showing it when creation gave no
     * window. The dismiss listener is set again on every show.
     */
    private void showAperturePopWindow() {
        if (aperturePopWindow == null) {
            aperturePopWindow = (AperturePopWindow) PopWindowHelper.createPopWindow(getActivity(),
                    PopWindowFactory.PopWindowType.aperture, true, null);
        }
        if (aperturePopWindow != null) {
            aperturePopWindow.setPresenter((PlayPresenter3) mPresenter);
            aperturePopWindow.setOnDismissListener(() -> onApertureDismiss());
            aperturePopWindow.showAsDropDown(rootLayout);
            aperturePopWindow.initContent(getActivity());
        }
    }

    /**
     * A ViewStub can be inflated only once, since it replaces itself in its parent. The null check
     * on bottomConfigView keeps this from running a second time.
     */
    private void initBottomConfigView() {
        if (bottomConfigView == null) {
            configViewStub = rootView.findViewById(ViewIds.bottom_config_stub);
            bottomConfigView = (PlayBottomConfigView) configViewStub.inflate();
            bottomConfigView.setPresenter((PlayPresenter3) mPresenter);
        }
    }

    /**
     * The index refers to the picker dialog's own modes list. Only the SD label selects the main
     * stream; any other label selects the sub stream.
     */
    private Unit onStreamSelected2(Integer index) {
        int mode;
        String streamLabel = streamPickerDialog.modes.get(index.intValue());
        if (streamLabel.equals(StreamTypeDispatcher.streamLabelSd)) {
            //清晰
            mode = StreamTypeDispatcher.streamTypeMain;
        } else {
            mode = StreamTypeDispatcher.streamTypeSub;
        }
        //手动应用码流设置
        mPresenter.setDisplayMode(mode);
        return null;
    }

    /**
     * The method does nothing for a null device. For channel ids (1000000 and up), PTZ controls
     * are shown and the method returns early when any PTZ source applies. Otherwise the operation
     * view is hidden. Ids below 1000000 always show the operation view.
     */
    private void updatePtzVisibility(Device device, ChannelEntity channelEntity) {

        if (device == null) {
            return;
        }

        boolean showOperation;
        //id 从 1000000 起为通道
        if (device.getId() >= 1000000) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            // Java binds && tighter than ||, so the first clause needs a non-null window info, a
            // non-null channel and PTZ support all together. Each of the other three conditions is
            // enough on its own.
            if (windowInfo != null && windowInfo.getChannel() != null
                    && ChannelEntityExtensionKt.supportPTZ(windowInfo.getChannel().getChannelEntity())
                    || DeviceExtensionKt.isPtzDevice(device)
                    || DeviceExtensionKt.isDualEye(device)
                    || channelEntity != null && ChannelEntityExtensionKt.supportPTZ(channelEntity)) {
                showPtzControls();
                return;
            }
            showOperation = false;
        } else {
            showOperation = true;
        }
        showOperationView(showOperation);
    }

    /**
     * The presenter must already be set, because every control receives it here. It must also be a
     * PlayPresenter3, or the PlayPresenter3 casts throw ClassCastException.
     */
    private void bindViews(View view) {
        constraintContainer = view.findViewById(ViewIds.constraint_container);
        rootLayout = view.findViewById(ViewIds.preview_fragment_root_layout);
        portraitControlBar = view.findViewById(ViewIds.portrait_control_bar);
        portraitControlBar.setBackground(new RoundedShadowDrawable(portraitControlBar));
        topControlView = view.findViewById(ViewIds.top_control_view);
        // Auto-hide is tied to the top control view and restarted as soon as that view is bound.
        controlLayoutHelper.setCurrentView(topControlView);
        controlLayoutHelper.restartAutoHide();
        topControlView.setPresenter((PlayPresenter2) mPresenter);
        centerControlView = view.findViewById(ViewIds.center_control_view);
        centerControlView.setPresenter((PlayPresenter2) mPresenter);
        bottomExpandView = view.findViewById(ViewIds.bottom_view_expand);
        bottomExpandView.setExpandListener(this);

        bottomExpandView.bindPresenter((PlayPresenter2) mPresenter, requireActivity());

        bottomLayerView = view.findViewById(ViewIds.bottom_layer_view);
        firstClickableView = view.findViewById(ViewIds.first_clickable_view);
        firstClickableView.setOnClickListener(this);
        overlayView = view.findViewById(ViewIds.overlay_view);
        overlayView.setOnClickListener(this);
        secondChildControlView = new PlayPtzChildControlView(getActivity());
        secondChildControlView.setPresenter((PlayPresenter3) mPresenter);
        colorChildControlView = new PlayColorChildControlView(getActivity());
        colorChildControlView.setPresenter((PlayPresenter3) mPresenter);
        fishEyeChildControlView = new PlayFishEyeChildControlView(getActivity());
        fishEyeChildControlView.setPresenter((PlayPresenter3) mPresenter);
        bottomControlViewHor = view.findViewById(ViewIds.control_view_hor);
        bottomControlContainer = view.findViewById(ViewIds.bottom_control_container);

        bottomControlViewHor.attachPresenter((PlayPresenter2) mPresenter, this, requireActivity());

        dragLayout = view.findViewById(ViewIds.play_preview_drag_layout);
        dragHintView = view.findViewById(ViewIds.drag_hint_click_text);

        ballPositionTopControlView = view.findViewById(ViewIds.ball_position_top_control_view);
        ballPositionTopControlView.attach((PlayPresenter2) mPresenter, requireActivity());

    }

    /**
     * Channel ids carry an offset of 1000000, so id 1000005 looks up channel entity 5. The method
     * returns null when no channel entity matches that id.
     */
    private Device findDeviceByChannelId(Integer channelId) {
        LogUtil.d("V1.99.610", "call Thread = " + Thread.currentThread().getName());
        ChannelDao channelDao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceDao deviceDao = DeviceDao.getInstance(getContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3));
        ChannelEntity channelEntityById = channelDao.getChannelEntityById(channelId.intValue() - 1000000);
        if (channelEntityById != null) {
            Device device = deviceDao.getDeviceBySN(channelEntityById.getDeviceSN()).toDevice();
            return device;
        }
        return null;
    }

    /**
     * initBottomConfigView runs first, so bottomConfigView is non-null in both branches. In
     * portrait every value except "original" opens its own UI. Landscape handles only the listed
     * values and ignores the rest, such as ptz or addCruise.
     */
    private void switchBottomView(BottomViewType type) {
        initBottomConfigView();
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            // The config view is hidden before every portrait switch, so only the "config" case
            // leaves it visible.
            bottomConfigView.setVisibility(View.GONE);
            WindowInfo info = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            switch (type) {
                case original:
                    if (showBottomLayer) {
                        bottomExpandView.setVisibility(View.GONE);
                        bottomLayerView.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayerView.setVisibility(View.GONE);
                    }
                    bottomConfigView.reset();
                    mPresenter.resetBottomView();
                    mPresenter.resetExpandView();
                    break;
                case ptz:
                    // Stores ptzIndex = 1 in WeakDataHolder before the PTZ popup opens.
                    WeakDataHolder.getInstance().saveData("ptzIndex", 1);
                    showPtzPopWindow();
                    break;
                case config:
                    bottomConfigView.setVisibility(View.VISIBLE);
                    break;
                case rainbrush:
                    showRainbrushPopWindow();
                    break;
                case pir:
                    showPirView();
                    break;
                case light:
                    showLightView();
                    break;
                case talk:
                    showTalkView();
                    break;
                case filter:
                    filterPopWindow.showAsDropDown(centerControlView);
                    filterPopWindow.initContent(getActivity());
                    break;
                case addCruise:
                    showAddCruisePopWindow(info);
                    break;
                case cruise:
                    showCruisePopWindow(info);
                    break;
                case stream:
                    showStreamPicker();
                    break;
                case zoomFocus:
                    showZoomFocusPopWindow(info);
                    break;
                case spilt:
                    initScreenSplitPicker();
                    // The split-selection listener is attached after show(). A choice made in the
                    // dialog calls applySplitMode.
                    screenSplitPickerDialog.show(getActivity().getSupportFragmentManager(), "screenSplit");
                    screenSplitPickerDialog.setOnSplitSelectedListener(mode -> applySplitMode(mode));
                    break;
                case ptzPresent:
                    showPtzPresetPopWindow(info);
                    break;
                case addCollectionHome:
                    showCollectionPopup(info);
                    break;
                case aperture:
                    showAperturePopWindow();
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case original:
                    bottomControlViewHor.setVisibility(View.VISIBLE);
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.normal);
                    resetLandPtzView();
                    resetLandChildView();
                    pirView.setVisibility(View.GONE);
                    rainBrushView.setVisibility(View.GONE);
                    break;
                case stream:
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.doubleCameraStream);
                    break;
                case spilt:
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.split);
                    break;
                case rainbrush:
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.rainbrush);
                    break;
                case pir:
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.pir);
                    break;
                case light:
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.light);
                    break;
                case talk:
                    mPresenter.startChannelTalk();
                    break;
                case filter:
                    bottomControlViewHor.setMode(PlayBottomControlViewHorNew.Mode.filter);
                    showFilterPopWindow();
                    break;
                default:
                    break;
            }
        }
    }

    private void initAddCruiseHomePopWindow() {
        addCruiseHomePopWindow = (AddCruiseHomePopWindow) PopWindowHelper.createAddCruiseHomePopWindow(rootLayout, getActivity());
    }
}
