package com.mm.android.chb.playphone.preview.camera;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.CloudZeroChannelChecker;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.DatePopWindow;
import com.mm.android.chb.playmodule.views.popwindow.GroupListPopup;
import com.mm.android.chb.playphone.preview.camera.controlviews.AlarmControlPopup;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.RootTagView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PreviewBallPositionTopControlViewHorNew;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerPortDialog;
import com.mm.android.chb.playphone.views.dialog.FishEyePickerDialog;
import com.mm.android.chb.playphone.views.dialog.LightPickerDialog;
import com.mm.android.chb.playphone.views.dialog.PirPickerDialog;
import com.mm.android.chb.playphone.views.dialog.ScreenSplitPickerDialog;
import com.mm.android.chb.playphone.views.TalkModePopWindow;
import com.mm.android.chb.playphone.views.DrawGridSelectPopWindow;
import com.mm.android.chb.playphone.views.guide.PlayLandGuide;
import com.mm.android.chb.playphone.views.ptz.AperturePopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.ptz.ZoomFocusPopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.chb.playphone.views.TimeSelectPopWindow;
import com.mm.android.chb.playphone.views.ValuePickerPopWindow;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.play.customview.PreviewPtzOperationCustomView;
import com.ralrevel.play.customview.PreviewWindowInfoCustomView;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.event3.ActionEvent;
import app.ids.AnimRes2;
import resources.StringRes2;

import play.ui.PlaybackViewEvents;

import cruise.CruiseListener;

/**
 * Preview screen for live camera windows. Apart from its listener roles, it mainly reacts to bus
 * events in onMessageEvent and switches the portrait bottom panel or the landscape bottom bar to
 * match.
 */
public class PreviewFragment extends BasePreviewFragment<PlayPresenter2>
        implements PlaybackViewEvents,
        CommonTitle.OnTitleClickListener,
        PlayBottomExpandViewNew.ExpandListener,
        View.OnClickListener,
        MeessageSeekbarView.OnSeekChangeListener2 {

    private static final String LOG_TAG;

    private boolean hasStreamSupport;

    private CruiseListener cruiseListener;

    /**
     * Values passed to switchBottomView to pick the bottom panel. Both SPLIT_SCREEN_ACTION and
     * CLICK_SCREEN_SPLIT use spilt.
     */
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
        aperture
    }

    RelativeLayout bottomControlContainer;

    // 顶部控制条
    PlayTopControlView topControlView;
    PreviewBallPositionTopControlViewHorNew ballPositionTopControlView;



    View portraitControlBar;

    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;

    View overlayView;
    PlayFloatLiteView floatLiteView;
    RootTagView rootTagView;
    PlayBottomControlViewHorNew bottomControlViewHor;


    RelativeLayout rootLayout;

    private PlayChildControlView childControlView;
    private PlayChildControlView secondChildControlView;
    private Fragment childFragment;

    private PlayChildControlView colorChildControlView;

    private PlayFishEyeChildControlView fishEyeChildControlView;
    private FishEyePickerDialog fishEyePickerDialog;

    AlarmControlPopup bottomControlView2;

    View rootView;
    ConstraintLayout constraintContainer;


    PTZPopWindow ptzPopWindow;
    ZoomFocusPopWindow zoomFocusPopWindow;
    AperturePopWindow aperturePopWindow;
    TimeSelectPopWindow timeSelectPopWindow;
    ValuePickerPopWindow valuePickerPopWindow;
    private PopupWindow popupWindow;
    PirPickerDialog pirPickerDialog;
    LightPickerDialog lightPickerDialog;
    CameraStreamPickerDialog streamPickerDialog;
    CameraStreamPickerPortDialog cameraStreamPickerPortDialog;
    ScreenSplitPickerDialog screenSplitPickerDialog;
    TalkModePopWindow talkModePopWindow;

    DrawGridSelectPopWindow drawGridSelectPopWindow;

    private boolean isExpandViewShown;


    PlayBottomRainBrushViewHor rainBrushView;

    private boolean maxWindowMode;
    PlayBottomPIRViewHor pirView;
    private int lastSelectedWindow;
    private DatePopWindow calendarPopWindow;
    /**
     * Set by PRIVACY_RECORD_STOP_ACTION. RECORD_START_ACTION calls updateRecordState(false) once
     * if this is set, then clears it.
     */
    private boolean cruiseActive;

    /**
     * Set only by MARK_PENDING_DISMISS_ACTION within onMessageEvent.
     */
    private boolean dismissPending;

    private AddCruiseHomePopWindow addCruiseHomePopWindow;

    /**
     * False from PTZ_OPEN_ACTION or PTZ_RE_OPEN_ACTION until PTZ_CLOSE_ACTION.
     */
    private boolean controlsEnabled = true;

    /**
     * False while the zoom/focus panel is open: cleared by OPEN_ZOOM_FOCUS_ACTION and set again by
     * CLOSE_ZOOM_FOCUS_ACTION.
     */
    private boolean keepZoomFocusPop = true;

    /**
     * Cleared by OPEN_APERTURE_ACTION. onMessageEvent never sets it back.
     */
    private boolean apertureEnabled = true;

    /**
     * Cleared when the talk panel is opened through a DEVICE_CHANNEL_TALK_OPEN action.
     */
    private boolean keepModePop = true;

    /**
     * False between RAIN_BRUSH_OPEN_ACTION and RAIN_BRUSH_CLOSE_ACTION.
     */
    private boolean keepSubPop = true;

    /**
     * Cleared by PIR_OPEN_ACTION.
     */
    private boolean pirEnabled = true;
    /**
     * Cleared by LIGHT_OPEN_ACTION.
     */
    private boolean keepLightPicker = true;

    private boolean isDeviceLoaded = false;

    private Boolean lastStatus = null;

    private Boolean cachedFlag;

    private final List<String> pendingNames;

    private boolean isAutoPlay;
    /**
     * Comes from the "string_param" key of MESSAGE_DATE_CHANGE_ACTION. It is cast to Date, so any
     * other Serializable under that key throws ClassCastException.
     */
    private Date currentMessageDate;
    private PlayLandGuide guideHelper;

    /**
     * Single-method callback carrying one value of type T.
     */
    interface Callback<T> {
        /**
         * 执行回调动作。
         *
         * @param value 回调传递的参数值
         */
        void invoke(T value);
    }

    private CellWindowMode cellWindowMode;

    private Handler mainHandler;

    /**
     * Calls the base handler first, then dispatches by event class and code. Most codes match
     * case-insensitively. DEVICE_CHANNEL_TALK_CLOSE_LAND, OPEN_APERTURE_ACTION,
     * OPEN_COLLECTION_HOME_ACTION, MESSAGE_PLAYBACK_CHANGE_TO_PREVIEW,
     * ADD_CRUISE_BACK_TO_REFRESH_DATA and CHANGE_STREAM_RESOLUTION match case-sensitively.
     * Branches guarded by isResumed() drop the event while the fragment is not resumed. Their
     * views are not touched, and the flags are not changed.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);

        LogUtil.d(LOG_TAG, "onMessageEvent:" + event.getCode());
        // ActionEvent codes are handled here. All other event types are handled in the else
        // branch.
        if (event instanceof ActionEvent) {
            final String code = event.getCode();
            if (!TextUtils.isEmpty(code) || code.startsWith("control")) {
                resetControlState();
            }

            if (ActionEvent.CONTROL_OPERATE_ACTION.equalsIgnoreCase(code)) {
                centerControlView.refresh();
            } else if (ActionEvent.CONTROL_STREAM_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showFloatMode(PlayFloatView.FloatMode.stream);
            } else if (ActionEvent.CONTROL_SPLIT_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showFloatMode(PlayFloatView.FloatMode.split);
            } else if (ActionEvent.CONTROL_LAND_SMOOTH_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showFloatMode(PlayFloatView.FloatMode.zoom);
            } else if (ActionEvent.CONTROL_LAND_NETADAPT_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showFloatMode(PlayFloatView.FloatMode.netadapt);
            } else if (ActionEvent.CONTROL_LAND_PICFLIP_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showFloatMode(PlayFloatView.FloatMode.rotate);
            } else if (ActionEvent.FAV_ADD_ACTION.equalsIgnoreCase(code)) {
                mPresenter.openDeviceSetting();
            } else if (ActionEvent.FAV_ITEM_CLICK_ACTION.equalsIgnoreCase(code)) {
                // The group id is read from "integer_param". Bundle.getInt returns 0 when the key
                // is absent.
                final Bundle bundle = ((ActionEvent) event).getBundle();
                final int groupId = bundle.getInt("integer_param");
                mPresenter.addChannelToGroup(groupId);
                ((com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow) favoritePopWindow).updateGroups(mPresenter.getGroups());
            } else if (ActionEvent.CONTROL_FAV_ACTION.equalsIgnoreCase(code)) {
                bottomControlViewHor.restoreDefault();
                setBottomFuncMode(0);
            } else if (ActionEvent.REFRESH_TOP_CONTROL_ACTION.equalsIgnoreCase(code)) {
                topControlView.refreshState(false);
                bottomControlViewHor.refreshState(false);
            } else if (ActionEvent.OPEN_TALK_LIST_ACTION.equalsIgnoreCase(code)) {
                int selectedIndex = mPresenter.getTalkWindow();
                // Request code 122 identifies the talk page result when it comes back to the host
                // activity.
                ARouter.getInstance().build("/DMSSDeviceModule/provider/DeviceTalkActivity")
                        .withInt("talkId", selectedIndex).navigation(getActivity(), 122);

                // Orientation is pinned to the current screen mode before leaving: landscape for
                // any mode other than port, portrait otherwise.
                int screenMode = mPresenter.getScreenMode() != PlayHelper.ScreenMode.port ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                getActivity().setRequestedOrientation(screenMode);
            } else if (ActionEvent.PTZ_OPEN_ACTION.equalsIgnoreCase(code)) {
                // PTZ is opened only while resumed. In landscape the bottom bar switches to PTZ
                // mode; in portrait the ptz bottom panel is shown.
                if (!isResumed()) {
                    return;
                }
                // Stays false until PTZ_CLOSE_ACTION arrives.
                controlsEnabled = false;
                if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.ptz);
                    bottomControlViewHor.setAutoPlay(isAutoPlay);

                    // 锁定PTZ
                    bottomControlViewHor.setPtzLockClickListener((isLock, callback) -> onPtzLockClick(isLock, callback));

                    bottomControlViewHor.showPtzView(true);

                    if (mPresenter != null) {
                        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                        if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null
                                && windowInfo.getDevice() != null) {
                            // The second argument is true when the device id is at least
                            // 1,000,000. For example, 1000000 gives true and 999999 gives false.
                            bottomControlViewHor.bindPtzInfo(windowInfo.getPlayerWindowInfo().getCamera(),
                                    windowInfo.getDevice().getId() >= 1_000_000, windowInfo); // 百万id
                        }
                    }
                } else {
                    switchBottomView(BottomViewType.ptz);
                }
            } else if (ActionEvent.PTZ_CLOSE_ACTION.equalsIgnoreCase(code)) {

                controlsEnabled = true;
            } else if (ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION.equalsIgnoreCase(code) || ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION.equalsIgnoreCase(code
            )) {
                if (!isResumed()) {
                    return;
                }
                Bundle bundle = ((ActionEvent) event).getBundle();
                int position = bundle.getInt("integer_param");
                // Missing "integer_param" yields position 0, which is still dispatched.
                dispatchControlSelect(position);
            } else if (ActionEvent.ADD_PREVIEW_CHILD_CONTROL_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                Bundle bundle = ((ActionEvent) event).getBundle();
                int position = bundle.getInt("integer_param");
                dispatchControlSelect(position);
            } else if (ActionEvent.MARK_PENDING_DISMISS_ACTION.equalsIgnoreCase(code)) {
                dismissPending = true;
            } else if (ActionEvent.ADD_FISH_EYE_VIEW_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                Bundle bundle = ((ActionEvent) event).getBundle();
                int position = bundle.getInt("integer_param");
                dispatchControlSelect(position);
            } else if (ActionEvent.EXIT_FISH_EYE_DIALOG.equalsIgnoreCase(code)) {
                topControlView.setFishEyeSelected(false);
            } else if (ActionEvent.EXIT_FISH_EYE_VIEW_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // The picker is created lazily because its selected mode decides the steps below,
                // even if it was never shown.
                if (fishEyePickerDialog == null) {
                    initFishEyePickerDialog();
                }
                if (mPresenter != null) {
                    // Modes 2 and 4 un-maximize the default window before the fish-eye view
                    // refreshes.
                    if (fishEyePickerDialog.getSelectedMode() == 2 || fishEyePickerDialog.getSelectedMode() == 4) {
                        mPresenter.setWindowMaximized(PlayConstants.DEFAULT_INDEX, false);
                    }
                }

                refreshFishEyeView();
                // Each of modes 1 to 4 gets its own toast. Any other mode refreshes the view
                // silently.
                if (fishEyePickerDialog.getSelectedMode() == 1) {
                    showToastInfo(StringRes2.fish_eye_mode_1);
                } else if (fishEyePickerDialog.getSelectedMode() == 2) {
                    showToastInfo(StringRes2.fish_eye_mode_2);
                } else if (fishEyePickerDialog.getSelectedMode() == 3) {
                    showToastInfo(StringRes2.fish_eye_mode_3);
                } else if (fishEyePickerDialog.getSelectedMode() == 4) {
                    showToastInfo(StringRes2.fish_eye_mode_4);
                }
            } else if (ActionEvent.FISH_EYE_VR_CLOSE.equalsIgnoreCase(code)) {
                showToastInfo(StringRes2.fish_eye_mode_4);
                exitFishEyeMode();
            } else if (ActionEvent.FISH_EYE_CORRECT_CLOSE.equalsIgnoreCase(code)) {
                showToastInfo(StringRes2.fish_eye_mode_2);
                exitFishEyeMode();
            } else if (ActionEvent.FISH_EYE_CORRECT_OPEN.equalsIgnoreCase(code)) {
                showToastInfo(StringRes2.fish_eye_mode_1);
                mPresenter.refreshFishEye();
                topControlView.setFishEyeState(false, true);
            } else if (ActionEvent.FISH_EYE_VR_OPEN.equalsIgnoreCase(code)) {
                showToastInfo(StringRes2.fish_eye_mode_3);
                mPresenter.refreshFishEye();
                topControlView.setFishEyeState(true, false);
            } else if (ActionEvent.FISH_EYE_NOT_SUPPORT.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                setChildControlVisibility(View.VISIBLE);
            } else if (ActionEvent.RESET_FILTER_DATA_ACTION.equalsIgnoreCase(code)) {
                resetFilterViews();
            } else if (ActionEvent.REMOVE_CONTROL_VIEW_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // The tags hold a Boolean "attached" flag. A null tag would throw on unboxing, so
                // the tags must be set before this event can arrive.
                if ((boolean) secondChildControlView.getTag()) {
                    ViewGroup viewGroup = rootLayout;
                    // On a reuse pad in landscape, the child views live in bottomControlContainer
                    // and leave with the exit animation. Otherwise they are removed from
                    // rootLayout without animation.
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes2.child_control_exit);
                        secondChildControlView.startAnimation(animation);
                        viewGroup = bottomControlContainer;
                    }
                    viewGroup.removeView(secondChildControlView);
                    // Resetting the tag keeps a repeated remove event from removing the view
                    // again.
                    secondChildControlView.setTag(false);
                }
                if ((boolean) colorChildControlView.getTag()) {
                    ViewGroup viewGroup = rootLayout;
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes2.child_control_exit);
                        colorChildControlView.startAnimation(animation);
                        viewGroup = bottomControlContainer;
                    }
                    viewGroup.removeView(colorChildControlView);
                    colorChildControlView.setTag(false);
                }
            } else if (ActionEvent.RESTORE_DEFAULT_VIEW_ACTION.equalsIgnoreCase(code)) {
                restoreDefaultView();
            } else if (ActionEvent.CONFIG_OPEN_ACTION.equalsIgnoreCase(code)) {
                // The default view is restored first. Portrait then shows the config panel;
                // landscape resets control state and shows the color float mode.
                restoreDefaultView();
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    switchBottomView(BottomViewType.config);
                } else {
                    resetControlState();
                    floatLiteView.showFloatMode(PlayFloatView.FloatMode.color);
                }
            } else if (ActionEvent.RAIN_BRUSH_OPEN_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // Stays false until RAIN_BRUSH_CLOSE_ACTION.
                keepSubPop = false;

                // Only portrait collapses the expand view and restores the default layout. The
                // rain brush panel is switched to in both orientations.
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    isExpandViewShown = false;

                    restoreDefaultView();
                }
                switchBottomView(BottomViewType.rainbrush);
            } else if (ActionEvent.RAIN_BRUSH_CLOSE_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                keepSubPop = true;
            } else if (ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION.equalsIgnoreCase(code) || ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION_NEW_CHANNEL.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }

                // A cloud zero-channel window ignores talk open entirely.
                WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                if(CloudZeroChannelChecker.isCloudZeroWindow(windowInfo)){
                    return;
                }
                if (windowInfo != null) {
                    Device device = windowInfo.getDevice();
                    // A cloud device whose type is not 3 starts channel talk directly and never
                    // shows the talk panel. Talk is skipped for common_push and alarmbox_push play
                    // types, but the method still returns.
                    if (device != null && device.getCloudDevice() != null
                            && device.getCloudDevice().getDeviceType() != 3) {
                        if (mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push &&
                                mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push) {
                            mPresenter.startChannelTalkWithFlag(true);
                        }
                        return;
                    }
                }
                // Stays false after the talk panel opens. onMessageEvent never sets it back.
                keepModePop = false;
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    isExpandViewShown = false;
                    restoreDefaultView();
                } else {
                    bottomControlViewHor.restoreDefault();
                }
                // A new channel always starts with talk off. Otherwise the popup mirrors the
                // presenter's current talking state.
                if (ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION_NEW_CHANNEL.equalsIgnoreCase(code)) {
                    if (talkModePopWindow != null) {
                        talkModePopWindow.setTalkState(false, null);
                    }
                } else {
                    if (talkModePopWindow != null) {
                        talkModePopWindow.setTalkState(mPresenter.isTalking2(), null);
                    }
                }
                switchBottomView(BottomViewType.talk);
            } else if (ActionEvent.PIR_OPEN_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // Light status is queried before the PIR panel opens, so the panel can show it.
                pirEnabled = false;
                mPresenter.queryLightStatus();
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    isExpandViewShown = false;
                    restoreDefaultView();
                }
                switchBottomView(BottomViewType.pir);
            } else if (ActionEvent.PIR_CLOSE_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
            } else if (ActionEvent.LIGHT_OPEN_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // Both light queries are sent before the panel opens. In portrait the expand
                // view's light entry is set to false on open and back to true by
                // LIGHT_CLOSE_ACTION.
                keepLightPicker = false;
                mPresenter.queryLightStatus();
                mPresenter.querySuperWhiteLight();
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    isExpandViewShown = false;
                    restoreDefaultView();
                    switchBottomView(BottomViewType.light);
                    bottomExpandView.setLightState(null, false);
                } else {
                    switchBottomView(BottomViewType.light);
                }
            } else if (ActionEvent.LIGHT_CLOSE_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    bottomExpandView.setLightState(null, true);
                }
            } else if (ActionEvent.LAND_ADD_GROUP.equalsIgnoreCase(code)) {
                // Only the two group popup types get the new groups and are dismissed. Any other
                // popup type is left open.
                if (favoritePopWindow != null) {
                    if (favoritePopWindow instanceof com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow) {
                        ((com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow) favoritePopWindow).setGroups(mPresenter.getGroups(), true);
                        favoritePopWindow.dismiss();
                    } else if (favoritePopWindow instanceof GroupListPopup) {
                        ((GroupListPopup) favoritePopWindow).setGroups(mPresenter.getGroups(), true);
                        favoritePopWindow.dismiss();
                    }
                }
                toast(StringRes2.group_added, 20000);
                bindCameraView(null);
                makeGroupThumbs();
            } else if (ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_VISIBILITY.equalsIgnoreCase(code)) {
                // Bottom bar visibility events apply only in landscape. The rain brush view
                // follows them only while the bar is in rainbrush mode.
                if (mPresenter != null && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                    showLandBottomControl(true);
                    if (bottomControlViewHor != null && bottomControlViewHor.getMCurrentMode() == PlayBottomControlViewHorNew.Mode.rainbrush) {
                        if (rainBrushView != null) {
                            rainBrushView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_GONE.equalsIgnoreCase(code)) {
                if (mPresenter != null && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                    showLandBottomControl(false);
                    if (bottomControlViewHor != null &&
                            bottomControlViewHor.getMCurrentMode() == PlayBottomControlViewHorNew.Mode.rainbrush) {
                        if (rainBrushView != null) {
                            rainBrushView.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (ActionEvent.DEVICE_CHANNEL_TALK_CLOSE_LAND.equals(code)) {
                bottomControlViewHor.restoreDefault();
            } else if (ActionEvent.PREVIEW_STREAM_PLAY.equalsIgnoreCase(code)) {
                refreshWindowState();
                resetFilterViews();
            } else if (ActionEvent.PREVIEW_CELL_WINDOW_MAX.equalsIgnoreCase(code) ||
                    ActionEvent.CANCEL_PREPARE_SLEEP.equalsIgnoreCase(code)) {
                refreshWindowState();
            } else if (ActionEvent.HOME_MEMORY_SWITCH_ACTION.equalsIgnoreCase(code)) {
                // Snapshots whether the selected window is maximized after leaving child controls
                // and privacy mode.
                setChildControlVisibility(View.GONE);
                clearPrivacyMode();
                if (mPresenter != null) {
                    maxWindowMode = mPresenter.isWindowMax(mPresenter.getSelectedIndex());
                }
                if (topControlView != null) {
                    topControlView.dismissPopups();
                }

            } else if (ActionEvent.SPLIT_SCREEN_ACTION.equalsIgnoreCase(code)) {
                setChildControlVisibility(View.GONE);
                switchBottomView(BottomViewType.spilt);
            } else if (ActionEvent.VTO_LOCK_ACTION.equalsIgnoreCase(code)) {
                mPresenter.playCurrentWindow();
            } else if (ActionEvent.RECORD_START_ACTION.equalsIgnoreCase(code)) {
                if (cruiseActive && mPresenter != null) {
                    updateRecordState(false);
                }
                cruiseActive = false;
            } else if (ActionEvent.PRIVACY_RECORD_STOP_ACTION.equalsIgnoreCase(code)) {
                cruiseActive = true;
            } else if (ActionEvent.ZOOM_IN_WINDOW_ACTION.equalsIgnoreCase(code)) {
                // The selected window is resumed only when the play window and player proxy both
                // exist.
                if (playWindow != null && mPresenter != null && mPresenter.getPlayerProxy() != null) {
                    mPresenter.getPlayerProxy().resumeWindow(mPresenter.getSelectedIndex());
                }
            } else if (ActionEvent.OPEN_ADD_CRUISE_ACTION.equalsIgnoreCase(code)) {
                switchBottomView(BottomViewType.addCruise);
            } else if (ActionEvent.OPEN_CRUISE_ACTION.equalsIgnoreCase(code)) {
                switchBottomView(BottomViewType.cruise);
            } else if (ActionEvent.OPEN_ZOOM_FOCUS_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                keepZoomFocusPop = false;
                // Landscape switches the bottom bar mode. Portrait opens the zoomFocus panel.
                if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.zoomFocus);
                } else {
                    switchBottomView(BottomViewType.zoomFocus);
                }
            } else if (ActionEvent.CLOSE_ZOOM_FOCUS_ACTION.equalsIgnoreCase(code)) {
                keepZoomFocusPop = true;
                restoreDefaultView();
            } else if (ActionEvent.PTZ_RE_OPEN_ACTION.equalsIgnoreCase(code)) {
                controlsEnabled = false;
            } else if (ActionEvent.RAIN_BRUSH_OPEN.equalsIgnoreCase(code)) {
                if (timeSelectPopWindow != null) {
                    timeSelectPopWindow.setRainBrushOn(true);
                }
                if (bottomControlViewHor != null) {
                    bottomControlViewHor.setRainBrushOn(true);
                }
            } else if (ActionEvent.RAIN_BRUSH_CLOSE.equalsIgnoreCase(code)) {
                if (timeSelectPopWindow != null) {
                    timeSelectPopWindow.setRainBrushOn(false);
                }
                if (bottomControlViewHor != null) {
                    bottomControlViewHor.setRainBrushOn(false);
                }
            } else if (ActionEvent.OPEN_PTZ_PRESENT.equalsIgnoreCase(code)) {
                switchBottomView(BottomViewType.ptzPresent);
            } else if (ActionEvent.OPEN_APERTURE_ACTION.equals(code)) {
                apertureEnabled = false;
                switchBottomView(BottomViewType.aperture);
            } else if (ActionEvent.OPEN_COLLECTION_HOME_ACTION.equals(code)) {
                switchBottomView(BottomViewType.addCollectionHome);
            } else if (ActionEvent.IPC_STREAM_ACTION.equalsIgnoreCase(code)) {
                // The stream panel needs stream support, or a toast is shown instead.
                // DOUBLE_IPC_STREAM_MAIN_ACTION skips this check.
                if (!hasStreamSupport) {
                    showToastInfo(StringRes2.stream_not_supported);
                    return;
                }
                switchBottomView(BottomViewType.stream);
            } else if (ActionEvent.DOUBLE_IPC_STREAM_MAIN_ACTION.equalsIgnoreCase(code)) {
                switchBottomView(BottomViewType.stream);
            } else if (ActionEvent.CLICK_SCREEN_SPLIT.equalsIgnoreCase(code)) {
                if (topControlView != null) {
                    topControlView.dismissPopups();
                }
                prepareSplitPicker();
                switchBottomView(BottomViewType.spilt);
            } else if (ActionEvent.DOUBLE_IPC_PLAY_MESSAGE.equalsIgnoreCase(code)) {
                if(mPresenter != null){
                    WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                    // Only dual-eye devices re-apply the stored cellWindowMode to the selected
                    // window.
                    if(windowInfo != null && DeviceExtensionKt.isDualEye(windowInfo.getDevice())) {
                        mPresenter.switchCellWindowMode(mPresenter.getSelectedIndex(), cellWindowMode, false, null);
                    }
                }
            } else if (ActionEvent.REPLAY_FOR_4G_NETWORK.equalsIgnoreCase(code)) {
                // nothing to do for this event here
            } else if (ActionEvent.PTZ_FAVORITE_POINT_START_ACTION.equalsIgnoreCase(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                // Orientation 1 to 4 maps to left, right, up and down. Any other value, including
                // 0 when the key is missing, sends no PTZ command.
                final int location = bundle.getInt("FAVORITE_POINT_PTZ_ORIENTATION");
                switch (location) {
                    case 1:
                        mPresenter.ptzControl(PTZDispatcher.PtzOperationType.left, 0, false);
                        break;
                    case 2:
                        mPresenter.ptzControl(PTZDispatcher.PtzOperationType.right, 0, false);
                        break;
                    case 3:
                        mPresenter.ptzControl(PTZDispatcher.PtzOperationType.up, 0, false);
                        break;
                    case 4:
                        mPresenter.ptzControl(PTZDispatcher.PtzOperationType.down, 0, false);
                        break;
                    default:
                        break;
                }
            } else if (ActionEvent.PTZ_FAVORITE_POINT_STOP_ACTION.equalsIgnoreCase(code)) {
                mPresenter.ptzControl(PTZDispatcher.PtzOperationType.unknow, 1, false);
            } else if (ActionEvent.PTZ_FAVORITE_POINT_SAVE_ACTION.equalsIgnoreCase(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                // When true, the top control is disabled, the window info parent view is hidden,
                // and the PTZ operation view replaces the top control. False re-enables the top
                // control, shows the parent view again and hides the operation view.
                final boolean openFavoritePoint = bundle.getBoolean("OPEN_FAVORITE_POINT");
                topControlView.setEnabled(!openFavoritePoint);

                CustomBaseView customBaseView = mPresenter.getPlayerProxy().getCustomView(mPresenter.getSelectedIndex(),
                        CustomViewType.IN_PLAY_WINDOW, "preview_window_info");

                if (customBaseView != null) {
                    ((PreviewWindowInfoCustomView)customBaseView).setShowParentView(!openFavoritePoint);
                }

                CustomBaseView baseView = mPresenter.getPlayerProxy().getCustomView(mPresenter.getSelectedIndex(),
                        CustomViewType.IN_CELL_WINDOW, "preview_ptz_operation");
                if (baseView != null && baseView instanceof PreviewPtzOperationCustomView) {
                    PreviewPtzOperationCustomView view = (PreviewPtzOperationCustomView) baseView;
                    if (openFavoritePoint) {
                        view.show();
                        topControlView.setVisibility(View.GONE);
                    } else {
                        view.hide();
                    }
                }
            } else if (ActionEvent.DEVICE_CHANNEL_TALK_LOADING_ACTION.equalsIgnoreCase(code)) {
                // Uses the view lifecycle (STARTED) rather than isResumed(). getViewLifecycleOwner
                // throws if the fragment has no view yet.
                if( getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)){
                    if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                        // 竖屏
                        centerControlView.updateTalkState(mPresenter.getSelectedIndex(), 2);
                    }else {
                        // 横屏
                        bottomControlViewHor.updateTalkState(2);
                    }
                }
            } else if (ActionEvent.ADD_MORE_FUNC_VIEW_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                dispatchControlSelect(20);
            } else if (ActionEvent.PREVIEW_CALIBRATION_PTZ_RESET_ACTION.equalsIgnoreCase(code)) {
                requestPtzChannel();
                triggerAutoCalibration();
            } else if (ActionEvent.NORMAL_STREAM_CHANGE_SUCCESS.equalsIgnoreCase(code)) {

                Bundle bundle = ((ActionEvent) event).getBundle();
                int streamType = bundle.getInt("integer_param");
                // Defaults to -1 when absent.
                int windowIndex = bundle.getInt("window_index", -1);

                // Sub stream maps to the HD label; any other stream type maps to the SD label.
                String streamTypeStr = streamType == StreamTypeDispatcher.streamTypeSub ?
                        StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd;

                // The toast appears for a stream change on any window while the page is visible.
                // The labels below change only when the event's window is the selected one.
                if (!isPageVisible) {
                    return;
                }
                showToastInfo(String.format(getResources().getString(StringRes2.stream_switched_format), streamTypeStr));

                if (windowIndex != mPresenter.getSelectedIndex()) {
                    return;
                }

                centerControlView.setStreamLabel(streamType == StreamTypeDispatcher.streamTypeSub
                        ? StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd);


                bottomControlViewHor.setStreamLabel(streamType == StreamTypeDispatcher.streamTypeSub
                        ? StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd);

                // 设置码流
                if (streamPickerDialog != null) {
                    streamPickerDialog.setSelectedStream(streamType == StreamTypeDispatcher.streamTypeSub
                            ? StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd);
                }
            } else if (ActionEvent.FUNCTION_COMMAND_ACTION.equalsIgnoreCase(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                final int functionCode = bundle.getInt("integer_param");
                bottomExpandView.setFunctionLoading(functionCode, true);
            } else if (ActionEvent.FUNCTION_COMMAND_RESULT.equalsIgnoreCase(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                final int functionCode = bundle.getInt("integer_param");
                bottomExpandView.setFunctionLoading(functionCode, false);
                bottomControlViewHor.refreshFunctions();
            } else if (ActionEvent.PREVIEW_LOADING_ACTION.equalsIgnoreCase(code)) {
                // Shows the error state instead of loading when busy or in single-stream mode.
                if (isBusy() || isSingleStreamMode()) {
                    centerControlView.showErrorState();
                } else {
                    centerControlView.showLoadingState();
                }
            }
        } else {
            if (event instanceof DMSSCommonEvent) {
                final String code = event.getCode();
                if (DMSSCommonEvent.LIST_REFRESH_ACTION.equalsIgnoreCase(code)) {
                    mPresenter.reloadDevices();
                } else if (DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(code)) {
                    DMSSCommonEvent dmssEvent = (DMSSCommonEvent) event;
                    Bundle bundle = dmssEvent.getBundle();
                    // deviceId is 0 when absent. The stream is reopened with the new password.
                    final int deviceId = bundle.getInt("deviceId");
                    String password = bundle.getString("devPassword");
                    mPresenter.openStream(deviceId, password, false);
                } else if (DMSSCommonEvent.SIREN_LIGHT_MSG_RECEIVED.equalsIgnoreCase(code)) {
                    DMSSCommonEvent dmssEvent = (DMSSCommonEvent) event;
                    Bundle bundle = dmssEvent.getBundle();
                    String msgType = bundle.getString("msgType");
                    String did = bundle.getString("did");
                    mPresenter.onAlarmMessage(msgType, did);
                } else if (DMSSCommonEvent.SIREN_COUNT_DOWN.equalsIgnoreCase(code)) {
                    DMSSCommonEvent dmssEvent = (DMSSCommonEvent) event;
                    Bundle bundle = dmssEvent.getBundle();
                    // The dialog gets the start flag directly. The bars get countDownSecond > 0.
                    // For example, 30 gives true, while 0 or the default -1 gives false.
                    boolean isSirenOpen = bundle.getBoolean("isStartCountDown", false);
                    int countDownSecond = bundle.getInt("sirenCountTime", -1);
                    if (pirPickerDialog != null) {
                        pirPickerDialog.setSirenOn(isSirenOpen);
                    }
                    if (bottomExpandView != null) {
                        bottomExpandView.setSirenState(false, countDownSecond > 0);
                    }
                    if (bottomControlViewHor != null) {
                        bottomControlViewHor.setSirenState(false, countDownSecond > 0);
                    }

                } else if (DMSSCommonEvent.PRIVACY_MODE_UPDATE.equalsIgnoreCase(code)) {
                    if (mPresenter != null) {
                        List<WindowInfo> windowInfos = mPresenter.getWindowInfos();
                        // A null or empty window list ends handling of this event.
                        if (windowInfos == null || windowInfos.isEmpty()) {
                            return;
                        }
                        for (WindowInfo windowInfo : windowInfos) {
                            Device device = windowInfo.getDevice();
                            // Only cloud devices whose camera has the "CloseCamera" ability are
                            // checked. A window matches when its device IP equals devSN and its
                            // channel number equals channelNum as text.
                            if (device != null && device.getCloudDevice() != null &&
                                    windowInfo.getPlayerWindowInfo() != null &&
                                    windowInfo.getPlayerWindowInfo().getCamera() != null &&
                                    PlayHelper.hasAbility(getContext(), windowInfo.getPlayerWindowInfo().getCamera(), "CloseCamera")) {
                                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                                String privacyModeState = bundle.getString("privacy_mode_status");
                                String devSN = bundle.getString("devSN");
                                String channelNum = bundle.getString("channelNum");
                                if (Objects.equals(device.getIp(), devSN) && String.valueOf(windowInfo.getChannel().getNum()).equals(channelNum)) {
                                    // 更新状态
                                    onChannelStateChanged(windowInfo.getPlayerWindowInfo().getWinIndex(),
                                            devSN,
                                            channelNum,
                                            privacyModeState);
                                }
                            }
                        }
                    }
                } else if (DMSSCommonEvent.MESSAGE_PLAYBACK_CHANGE_TO_PREVIEW.equals(code)) {
                    onCellWindowChanged();
                } else if (DMSSCommonEvent.ADD_CRUISE_BACK_TO_REFRESH_DATA.equals(code)) {
                    if (null != addCruiseHomePopWindow) {
                        addCruiseHomePopWindow.refreshData();
                    }
                } else if (DMSSCommonEvent.CHANGE_STREAM_RESOLUTION.equals(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    String quality = bundle.getString(DMSSCommonEvent.CHANGE_STREAM_RESOLUTION_MODE);
                    onStreamResolutionChanged(quality, false);
                } else if (DMSSCommonEvent.DEVICE_LEN_NAME_CHANGE.equalsIgnoreCase(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    String fixLensName = bundle.getString("deviceFixLenName");
                    String ptzLensName = bundle.getString("devicePTLenName");
                    // The fixed lens name goes to the channel and custom view 0. The PT lens name
                    // goes to the sub-channel and custom view 1 at the selected window.
                    WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                    if (windowInfo != null && windowInfo.getChannel() != null) {
                        windowInfo.getChannel().setName(fixLensName);
                    }
                    if (windowInfo != null && windowInfo.getSubChannel() != null) {
                        windowInfo.getSubChannel().setName(ptzLensName);
                    }
                    LogUtil.d("V1.99.820", "DEVICE_LEN_NAME_CHANGE");
                    if (mPresenter != null && mPresenter.getCustomViewAt(mPresenter.getSelectedIndex(),
                            0) != null) {
                        mPresenter.getCustomViewAt(mPresenter.getSelectedIndex(),
                                0).setLensName(fixLensName);
                    }
                    if (mPresenter != null && mPresenter.getCustomViewAt(mPresenter.getSelectedIndex(),
                            1) != null) {
                        mPresenter.getCustomViewAt(mPresenter.getSelectedIndex(),
                                1).setLensName(ptzLensName);
                    }
                } else if (DMSSCommonEvent.DEVICE_PTZ_STEP_CHANGE.equalsIgnoreCase(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    String level = bundle.getString("device_ptz_step_level");
                    WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                    // The step level is stored only when the selected window has a device with a
                    // cloud device. Otherwise it is dropped.
                    if (windowInfo == null || windowInfo.getDevice() == null ||
                            windowInfo.getDevice().getCloudDevice() == null) {
                        return;
                    }
                    windowInfo.getDevice().getCloudDevice().setStepLevel(level);
                } else if (DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION.equalsIgnoreCase(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    final String deviceSNChannel = bundle.getString("deviceId");
                    String offlineTime = bundle.getString("offline_time", "");
                    String parentDeviceSn = bundle.getString("alarmPartSN", "");
                    String isOnline = bundle.getString("isOnlineStr", "");
                    // Only top-level devices are updated here: isOnline and deviceId must be
                    // non-empty and alarmPartSN empty. The parent SN passed on is therefore always
                    // empty.
                    if (!TextUtils.isEmpty(isOnline) && TextUtils.isEmpty(parentDeviceSn) && !TextUtils.isEmpty(deviceSNChannel)) {
                        //改变IPC设备的在线状态
                        mPresenter.updateDeviceOnlineState(deviceSNChannel, parentDeviceSn, isOnline, offlineTime, 0, isVisible());
                    }
                } else if (DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION.equalsIgnoreCase(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    // The found window's device and cloud device are dereferenced without checks.
                    WindowInfo windowInfo = findWindowBySn(bundle.getString("deviceId"));
                    if (windowInfo != null) {
                        String workMode = bundle.getString("device_work_mode");
                        // Any work mode other than sleeping clears the status to an empty string.
                        // Either way the device is marked online.
                        windowInfo.getDevice().getCloudDevice().setDeviceStatus(SolarWorkMode.SLEEPING_MODE_STR
                                .equals(workMode) ? SolarWorkMode.SLEEPING_MODE_STR : "");
                        windowInfo.getDevice().getCloudDevice().setIsOnline("true");
                    }
                }
            } else if (event instanceof LogoutSuccessEvent) {
                mPresenter.reloadDevices();
            } else if (event instanceof CommonPlayEvent) {
                String commonPlayCode = event.getCode();
                if (CommonPlayEvent.MESSAGE_DATE_CHANGE_ACTION.equalsIgnoreCase(commonPlayCode)) {
                    Bundle bundle = ((CommonPlayEvent) event).getBundle();
                    if (bundle != null) {
                        currentMessageDate = (Date) bundle.getSerializable("string_param");
                        LogUtil.d(LOG_TAG, "mCurrentMessageDate:" + currentMessageDate);
                        onMessageDateChanged();
                    }
                }
            } else if (event instanceof MessageCenterEvent) {
                if ("message_door_close_flir_light".equalsIgnoreCase(event.getCode())) {
                    Bundle bundle = ((MessageCenterEvent) event).getBundle();
                    // Door light and siren messages apply only to a device matched by isDeviceIp.
                    // A missing bundle is ignored.
                    if (bundle == null || !isDeviceIp(bundle.getString(AppConstant.DEVICE_SN))) {
                        return;
                    }
                    // Door close turns siren and light off on both bars. Door lighting below sets
                    // the first siren flag and turns the light on.
                    bottomExpandView.setSirenState(false, false);
                    bottomControlViewHor.setSirenState(false, false);
                    bottomExpandView.setLightState(null, false);
                    bottomControlViewHor.setLightState(null, false);
                } else if ("message_door_lighting_flir_light".equalsIgnoreCase(event.getCode())) {
                    Bundle bundle = ((MessageCenterEvent) event).getBundle();
                    if (bundle == null || !isDeviceIp(bundle.getString(AppConstant.DEVICE_SN))) {
                        return;
                    }
                    bottomExpandView.setSirenState(true, false);
                    bottomControlViewHor.setSirenState(true, false);
                    bottomExpandView.setLightState(null, true);
                    bottomControlViewHor.setLightState(null, true);

                } else if ("message_door_siren_on".equalsIgnoreCase(event.getCode())) {
                    // 本地警笛启动
                    Bundle bundle = ((MessageCenterEvent) event).getBundle();
                    if (bundle == null || !isDeviceIp(bundle.getString(AppConstant.DEVICE_SN))) {
                        return;
                    }
                    // Siren start only refreshes light status; the bars are not changed directly.
                    mPresenter.queryLightStatus();
                } else if ("message_door_siren_off".equalsIgnoreCase(event.getCode())) {
                    // 本地警笛关闭
                    if (bottomExpandView != null) {
                        Bundle bundle = ((MessageCenterEvent) event).getBundle();
                        if (bundle == null || !isDeviceIp(bundle.getString(AppConstant.DEVICE_SN))) {
                            return;
                        }
                        // Siren stop is applied only when bottomExpandView exists. It zeroes the
                        // countdown and turns the siren off on both bars.
                        updateSirenCountDown(0);
                        bottomExpandView.setSirenState(false, false);
                        bottomControlViewHor.setSirenState(false, false);
                    }
                }
            } else if (event instanceof DeviceManagerCommonEvent) {
                if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                    Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                    String deviceSn = bundle.getString("devSN");
                    boolean deviceUpgradeSuccess = bundle.getBoolean("device_upgrade_success");
                    LogUtil.i("blue", "PreviewFragment upgrade sn = " + deviceSn + ", upgradeSuccess = " + deviceUpgradeSuccess);
                    // Floating state is the inverse of upgrade success. A missing flag reads as
                    // false and so sets it to true.
                    setFloatingState(!deviceUpgradeSuccess);
                }
            }
        }
    }

}
