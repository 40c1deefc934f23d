package com.mm.android.chb.playphone.preview.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.android.dhsdk.play.CellWindowMode;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.popwindow.DatePopWindow;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playphone.PlayState;
import com.mm.android.chb.playphone.PlayTab;
import com.mm.android.chb.playphone.preview.camera.controlviews.AlarmControlPopup;
import com.mm.android.chb.playphone.preview.camera.controlviews.DoubleCameraPlayBottomControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomConfigView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomExpandViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlLiteViewNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.RootTagView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PreviewBallPositionTopControlViewHorNew;
import com.mm.android.chb.playphone.views.DoorLockDialogNewFragment;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.TalkModePopWindow;
import com.mm.android.chb.playphone.views.DrawGridSelectPopWindow;
import com.mm.android.chb.playphone.views.GridSelectPopWindow;
import com.mm.android.chb.playphone.views.TimeSelectPopWindow;
import com.mm.android.chb.playphone.views.ValuePickerPopWindow;
import com.mm.android.chb.playphone.views.AutoHideController;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog;
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerPortDialog;
import com.mm.android.chb.playphone.views.dialog.FishEyePickerDialog;
import com.mm.android.chb.playphone.views.dialog.LightPickerDialog;
import com.mm.android.chb.playphone.views.dialog.PirPickerDialog;
import com.mm.android.chb.playphone.views.dialog.ScreenSplitPickerDialog;
import com.mm.android.chb.playphone.views.guide.PlayLandGuide;
import com.mm.android.chb.playphone.views.guide.PlayPortraitGuide;
import com.mm.android.chb.playphone.views.preview.EmptyControlFragment;
import com.mm.android.chb.playphone.views.ptz.AperturePopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZControlFragment;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.ptz.PtzDirectionView;
import com.mm.android.chb.playphone.views.ptz.ZoomFocusPopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.add.AddCruisePopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceCompatible;
import com.mm.db.MemoryChannel;
import com.ralrevel.bean.ResolutionEntity;
import com.ralrevel.play.bean.DevicePlayEntity;
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel;
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel;
import com.ralrevel.play.view.PlayerDragLayout;
import com.ralrevel.play.view.PreviewBallPositionTipView;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.StringRes2;
import play.ui.PlaybackViewEvents;
import dorvonor.CollectionPointPopup;
import cruise.CruiseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;

/**
 * Camera preview screen that joins the presenter's play windows to portrait and landscape control
 * views, pickers and pop windows. Pickers and pop windows are made on first use and reused.
 */
public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> 
        implements PlaybackViewEvents, CommonTitle.OnTitleClickListener, 
                  PlayBottomExpandViewNew.ExpandListener, View.OnClickListener, 
                  MeessageSeekbarView.OnSeekChangeListener2 {

    /**
     * Single-argument callback used by applyAndNotify to pass a result on to the caller.
     */
    interface Callback<T> {
        void invoke(T param);
    }

    private static final String LOG_TAG = "PreviewFragment";

    private AddCruisePopWindow addCruisePopWindow;
    private CruiseListener cruiseListener;
    private ViewStub ptzStub;
    private ViewStub emptyStub;
    private ViewStub pirStub;
    private ViewStub lightStub;
    private ViewStub configViewStub;
    protected View contentView;
    private PtzDirectionView ptzDirectionView;
    protected View previousButton;
    CommonTitle titleBar;
    protected View nextButton;
    View portraitControlBar;
    protected TextView statusText;
    RelativeLayout bottomControlContainer;
    protected DoubleCameraPlayBottomControlView bottomControlView;
    PlayTopControlView topControlView;
    PreviewBallPositionTopControlViewHorNew ballPositionTopControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    private PlayerDragLayout dragLayout;
    View bottomLayerView;
    private View dragHintView;
    View overlayView;
    private PTZControlFragment ptzControlFragment;
    View overlayView2;
    private EmptyControlFragment emptyControlFragment;
    PlayBottomConfigView bottomConfigView;
    private DoorLockDialogNewFragment doorLockDialogFragment;
    PlayFloatLiteView floatLiteView;
    private FrameLayout bottomHolder;
    RootTagView rootTagView;
    private View rootView;
    PlayBottomControlViewHorNew bottomControlViewHor;
    private boolean supportsRotation;
    RelativeLayout rootLayout;
    private PlayChildControlView childControlView;
    private PlayChildControlView secondChildControlView;
    private Fragment currentControlFragment;
    private PlayChildControlView colorChildControlView;
    private ConstraintLayout constraintLayout;
    private PlayFishEyeChildControlView fishEyeChildControlView;
    private PreviewWindowInfoViewModel windowInfoViewModel;
    private FishEyePickerDialog fishEyePickerDialog;
    private BallPositionViewModel ballPositionViewModel;
    AlarmControlPopup alarmControlPopup;
    View firstClickableView;
    private CollectionPointPopup collectionPopWindow;
    ConstraintLayout constraintContainer;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    PTZPopWindow ptzPopWindow;
    private View ballTipContainer;
    ZoomFocusPopWindow zoomFocusPopWindow;
    private PreviewBallPositionTipView ballPositionTipView;
    AperturePopWindow aperturePopWindow;
    TalkModePopWindow modePopWindow;
    ValuePickerPopWindow valuePickerPopWindow;
    private PopupWindow popupWindow;
    PirPickerDialog pirPickerDialog;
    LightPickerDialog lightPickerDialog;
    private int windowCount;
    CameraStreamPickerDialog streamPickerDialog;
    CameraStreamPickerPortDialog cameraStreamPickerPortDialog;
    ScreenSplitPickerDialog screenSplitPickerDialog;
    DrawGridSelectPopWindow bottomPopupWindow;
    GridSelectPopWindow alarmPanel;
    TimeSelectPopWindow timeSelectPopWindow;
    private boolean dismissPending;
    PlayBottomRainBrushViewHor rainBrushView;
    private boolean isGuideShown;
    PlayBottomPIRViewHor pirView;
    private int lastSelectedIndex;
    private DatePopWindow deviceSettingsPopup;
    private boolean isRecordingShown;
    private PlayLandGuide guideHelper;
    private boolean isSeeking;
    private PlayPortraitGuide guideView;
    private boolean isSeekingTimeline;
    private AddCruiseHomePopWindow addCruiseHomePopWindow;
    private boolean controlsEnabled;
    private boolean keepZoomFocusPop;
    private boolean apertureEnabled;
    private boolean keepModePop;
    private boolean keepSubPop;
    private boolean pirEnabled;
    private boolean keepLightPicker;
    private boolean cruiseActive;
    private Boolean lastStatus;
    /**
     * Starts as FALSE so showOperationView always passes a non-null value to setPtzAndRefresh.
     */
    private Boolean cachedFlag;
    private final List<String> pendingNames;
    private boolean isAutoPlay;
    private boolean isPirEnabled;
    private boolean freezeMode;
    private boolean isAudioEnabled;
    private Date currentMessageDate;
    private int maxWindowCount;
    protected boolean hasModeChanged;
    protected HashMap<Integer, CellWindowMode> cellWindowModes;
    private CellWindowMode cellWindowMode;
    private boolean isSplitEnabled;
    private boolean isFullScreen;
    private final AutoHideController autoHideController;
    private Handler handler;
    private Runnable hideControlsTask;
    Boolean isPreviousBundleNull;
    private final IDMSSDeviceCompatible.CheckUpgradeCallback upgradeCallback = this::onPtzChanged2;
    private boolean switchingMode;
    private boolean hasStreamSupport;
    private boolean isStarted;
    private final Object lock = new Object();

    public PreviewFragment() {
        this.controlsEnabled = true;
        this.keepZoomFocusPop = true;
        this.apertureEnabled = true;
        this.keepModePop = true;
        this.keepSubPop = true;
        this.pirEnabled = true;

        this.keepLightPicker = true;
        this.cruiseActive = false;

        this.lastStatus = null;
        this.cachedFlag = Boolean.FALSE;

        this.pendingNames = new ArrayList<>();
        this.isAutoPlay = false;
        this.isPirEnabled = false;
        this.freezeMode = false;

        this.isAudioEnabled = false;
        this.currentMessageDate = new Date();
        this.maxWindowCount = 2;

        this.hasModeChanged = true;
        this.cellWindowModes = new HashMap<>();
        this.cellWindowMode = CellWindowMode.Normal;
        this.isSplitEnabled = true;

        this.isFullScreen = false;
        this.autoHideController = new AutoHideController();
        // Both countdown ticks are sent to the portrait expand view and the landscape bar, so
        // either orientation stays current. The handler itself is passed so the views can post
        // further messages to it.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 3001:
                        bottomExpandView.onSirenCountdownTick(this);
                        bottomControlViewHor.onSirenCountdownTick(this);
                        break;
                    // Code 3002 ends the siren countdown on the fragment and not on the views.
                    case 3002:
                        PreviewFragment.this.onSirenCountdownEnd();
                        break;
                }
            }
        };

        // Inside the lambda, this is the fragment, not the handler.
        this.hideControlsTask = () -> PreviewFragment.onHideControlsTimeout(this);
        this.isPreviousBundleNull = false;
        this.switchingMode = false;
        this.hasStreamSupport = true;
        this.isStarted = true;
    }


    private void showScreenSplitPicker() {
        // The dialog is built once with the first title. The presenter is set on every call, so a
        // reused dialog follows the current presenter.
        if (this.screenSplitPickerDialog == null) {
            String str = getString(StringRes2.screen_split_title);
            screenSplitPickerDialog = ScreenSplitPickerDialog.Companion.newInstance(str);}
        screenSplitPickerDialog.setPresenter(mPresenter);
    }


    private void onPlayTabChanged(PlayTab tab) {
        if (tab == null) {
            return;
        }

        // Leaving any tab that is not a record tab stops playback. The center fold is collapsed
        // only if that view exists.
        if (!tab.isRecord()) {
            stopPlayback();
            if (centerControlView != null) {
                centerControlView.collapseFold();
            }
        }
    }


    private void showLightPicker() {
        // Icons and options are parallel lists: index 0 is the default entry and index 1 the light
        // entry. They are rebuilt on every call but only used when the dialog is first made.
        String title = getString(StringRes2.picker_option_default);
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(DrawableRes2.ic_picker_option_default);
        icons.add(DrawableRes2.ic_light_option);
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(StringRes2.picker_option_default));
        options.add(getString(StringRes2.light_option));
        
        if (this.lightPickerDialog == null) {
            this.lightPickerDialog = LightPickerDialog.Companion.newInstance(title, icons, options);
            this.lightPickerDialog.setPresenter(mPresenter);
        }
        
        this.lightPickerDialog.show(getActivity().getSupportFragmentManager(), "light");
    }

    private void showCameraStreamPicker(List<String> resolutions, String current) {
        // The resolutions and current arguments only take effect on first creation. Later calls
        // refresh from the presenter's list instead and rebind the item listener each time.
        if (this.streamPickerDialog == null) {
            String title = getString(StringRes2.stream_picker_title);
            streamPickerDialog = CameraStreamPickerDialog.Companion.newInstance(title, resolutions, current, mPresenter, device);
        } else {
            if (mPresenter.hasFluentOrHdResolution()) {
                streamPickerDialog.setupClickListeners();
            } else {
                streamPickerDialog.setItemListener(index -> this.onStreamSelected2(index));
            }
            streamPickerDialog.updateResolutions(mPresenter.getResolutionList());
        }
        // The portrait dialog is made once and never refreshed here, so it keeps its first
        // resolution list.
        if (cameraStreamPickerPortDialog == null) {
            String title = getString(StringRes2.stream_picker_title);
            cameraStreamPickerPortDialog =CameraStreamPickerPortDialog.Companion.newInstance(title, resolutions, current, mPresenter, device);
        }
    }

    /**
     * state must not be null. Messages are queried for the selected window only when the state
     * asks for a channel update.
     */
    private void handleUpdateChannel(PlayState state) {
        if (state.getUpdateChannel()) {
            int selectedIndex = mPresenter.getSelectedIndex();
            queryMessages(selectedIndex);
        }
    }


    private void showOperationView(boolean anim) {
        // No expand view while busy or while the selected window is talking or recording.
        if (isBusy() || mPresenter.isTalkingWindow(mPresenter.getSelectedIndex())
                || mPresenter.isRecording(mPresenter.getSelectedIndex())) {
            return;
        }

        if (!isViewActive()) {
            return;
        }

        bottomHolder.setVisibility(View.GONE);
        bottomExpandView.setVisibility(View.VISIBLE);

        // The expand view takes whatever height is left. For example, a window of 2000 px minus a
        // 150 px title, 600 px root layout and 200 px center bar gives 1050 px.
        int expandViewHeight = UIUtils.getWindowHeight(getActivity()) - titleBar.getHeight()
                - rootLayout.getHeight() - centerControlView.getHeight();
        bottomExpandView.setExpandViewHeight(expandViewHeight);

        // With anim true, the old function list is cleared before it is rebuilt, so entries are
        // not kept from the earlier view.
        if (anim) {
            bottomExpandView.clearFunctions();
        }
        bottomExpandView.updateFunctionList(true);
        bottomExpandView.showExpandViewDelayed();
        bottomExpandView.notifyAdapterChanged();

        Log.e("CHBTestLog", "showOperationView, mPtzEnable = " + cachedFlag);
        // Always passes a non-null PTZ flag, because cachedFlag starts as FALSE.
        bottomExpandView.setPtzAndRefresh(cachedFlag);
    }

    private void updateResolutionList(DevicePlayEntity entity) {
        if (entity != null && entity.getCurrentChannel() != null) {
            List<ResolutionEntity> entities = mPresenter.getResolutionList();
            String text = null;
            ArrayList<String> resolutions = new ArrayList<>();

            // If several entries are enabled, the last one wins for both the text and the stream
            // image. With no enabled entry, the first mode is used and the image is left
            // unchanged.
            for (ResolutionEntity item : entities) {
                resolutions.add(item.getMode());
                if (item.getEnable()) {
                    text = item.getMode();
                    centerControlView.setStreamImage(item.getName());
                }
            }

            if (TextUtils.isEmpty(text) && resolutions.size() > 0) {
                text = resolutions.get(0);
            }
            // An empty resolution list leaves nothing to show, so no picker is made.
            if (TextUtils.isEmpty(text)) {
                return;
            }

            showCameraStreamPicker(resolutions, text);
        }
    }

    private void onWindowSwitched(int index) {
        Log.d("NEW CAPS MANAGE", "窗口切换获取所有能力集成功");
        // Controls for the switched window are enabled by the presenter's overall playing state.
        setWindowControlsEnabled(index, mPresenter.isPlaying());
    }

    private void handleChannelSelected(MemoryChannel channel) {
        List<Integer> channelIds = channel.getChannelIds();
        // A null or empty id list does nothing.
        if (channelIds != null && channelIds.size() > 0) {
            // channel ids from 1000000 up decide by the PTZ capability of the selected window
            if (channelIds.get(0) >= 1000000) {
                WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                // With no window info or device for the selected window, nothing is shown.
                if (windowInfo != null && windowInfo.getDevice() != null) {
                    if ((windowInfo.getChannel() != null && ChannelEntityExtensionKt.supportPTZ(windowInfo.getChannel().getChannelEntity())) 
                            || DeviceExtensionKt.isPtzDevice(windowInfo.getDevice()) 
                            || DeviceExtensionKt.isDualEye(windowInfo.getDevice())) {
                        showPtzControls();
                    } else {
                        showOperationView(false);
                    }
                }
            } else {
                // Below the threshold, the expand view is always rebuilt with its list cleared.
                showOperationView(true);
            }
        }
    }

    private void initTitleViews(View view) {
        titleBar = view.findViewById(IdRes2.title);
        // Alarm boxes get no right-side title action.
        boolean isVisible = mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox;
        titleBar.setVisibleRight(isVisible ? View.VISIBLE : View.GONE);
        // Needs mPresenter to be set already, since both the title and the bottom control read it.
        setupTitle(titleBar);
        titleBar.setOnTitleClickListener(this);
        contentView = view.findViewById(IdRes2.content_view);
        
        previousButton = view.findViewById(IdRes2.previous_button);
        previousButton.setOnClickListener(this);
        nextButton = view.findViewById(IdRes2.next_button);
        nextButton.setOnClickListener(this);
        statusText = view.findViewById(IdRes2.status_text);


        bottomControlView = view.findViewById(IdRes2.double_camera_bottom_control);
        bottomControlView.attachPresenter(mPresenter);

        titleBar.setEnabled(false, 2);

    }


    private void refreshSelectedView() {
        if (mPresenter != null) {
            BaseCustomView view = mPresenter.getPlayWindow(mPresenter.getSelectedIndex());
            if (view != null) {
                bindCameraView(view);
            }
        }
    }


    private void showPirPicker() {
        String title = getString(StringRes2.picker_option_default);
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(DrawableRes2.ic_picker_option_default);
        icons.add(DrawableRes2.ic_pir_option);
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(StringRes2.picker_option_default));
        options.add(getString(StringRes2.pir_option));
        
        if (this.pirPickerDialog == null) {
            this.pirPickerDialog = PirPickerDialog.Companion.newInstance(title, icons, options);
            this.pirPickerDialog.setPresenter(mPresenter);
        }
        
        this.pirPickerDialog.show(getActivity().getSupportFragmentManager(), "pir");
    }

    private void showFirstChildControl(int position) {
        // The tag is used as an "already attached" flag and must be set to a Boolean beforehand. A
        // null tag fails here when it is unboxed.
        if (!(Boolean)colorChildControlView.getTag()) {
            // On a reused pad in landscape, the view goes into the bottom container, otherwise
            // into the root layout. It is removed first so the same view is never added to a
            // layout twice.
            if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                bottomControlContainer.removeView(colorChildControlView);
                bottomControlContainer.addView(colorChildControlView, colorChildControlView.getViewParams());
            } else {
                rootLayout.removeView(colorChildControlView);
                rootLayout.addView(colorChildControlView, colorChildControlView.getViewParams());
            }
            colorChildControlView.setTag(true);
        }
        // From here on, childControlView points at this view until another child control is shown.
        childControlView = colorChildControlView;
        childControlView.setControlType(position);
    }

    private void applyTransitionName(Bundle previousBundle) {
        // previousBundle must not be null. A missing name sets a null transition name.
        String bundle = previousBundle.getString("transitionName");
        View view = this.mPresenter.getPlayWindow(mPresenter.getSelectedIndex());
        // The transition name is only applied outside pad mode and on the API levels that this
        // helper allows.
        if (view != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            view.setTransitionName(bundle);
        }
    }

    /**
     * Returns null typed as Unit so it can serve as a Kotlin function. flag is unboxed, so a null
     * flag throws.
     */
    private Unit applyAndNotify(String type, boolean autoPlay, PreviewFragment.Callback<Boolean> callback, Boolean flag) {
        // The progress task is finished before the callback runs, and isAutoPlay is stored only on
        // success.
        finishProgressTask(type);
        if (flag) {
            this.isAutoPlay = autoPlay;
        }

        callback.invoke(flag);
        return null;
    }

    private void showPtzPresetPopWindow(WindowInfo windowInfo) {
        // The factory result is cast without a type check, and the null check below covers a
        // factory that returns null.
        if (valuePickerPopWindow == null) {
            valuePickerPopWindow = (ValuePickerPopWindow) this.popWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.ptzPresent, true, null);
        }

        if (valuePickerPopWindow != null) {
            valuePickerPopWindow.attachPresenter(mPresenter);
            valuePickerPopWindow.showAsDropDown(rootLayout);
            // The presenter is attached on every show, and the activity is bound after the window
            // is already shown.
            valuePickerPopWindow.bindActivity(getActivity());
        }
    }

    private void showSecondChildControl(int position) {
        if (!(Boolean) secondChildControlView.getTag()) {


            // Same tag rule as showFirstChildControl: the tag must already be a Boolean.
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad() || mPresenter.getScreenMode() != PlayHelper.ScreenMode.land) {
                rootLayout.removeView(secondChildControlView);
                ViewGroup.LayoutParams viewParams = secondChildControlView.getViewParams();
                RelativeLayout.LayoutParams layoutParams ;
                // Landscape positions 1 and 3 get a 150 dp right margin and a 55 dp bottom margin.
                // setMargins changes the params object that is passed in.
                if (viewParams instanceof RelativeLayout.LayoutParams && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land && (position == 1 || position == 3)) {
                    layoutParams = (RelativeLayout.LayoutParams) viewParams;
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, UIUtils.dip2px(getContext(), 150.0f), UIUtils.dip2px(getContext(), 55.0f));
                    rootLayout.addView(secondChildControlView, layoutParams);
                } else if (!(viewParams instanceof RelativeLayout.LayoutParams) || mPresenter.getScreenMode() != PlayHelper.ScreenMode.port || (position != 1 && position != 3)) {
                    rootLayout.addView(secondChildControlView, secondChildControlView.getViewParams());
                } else {
                    // Portrait positions 1 and 3 get a 16 dp right margin and a 60 dp bottom
                    // margin.
                    layoutParams = (RelativeLayout.LayoutParams) viewParams;
                    Context context = getContext();
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, UIUtils.dip2px(context, 16.0f), UIUtils.dip2px(context, 60.0f));
                    rootLayout.addView(secondChildControlView, layoutParams);
                }
            } else {
                bottomControlContainer.removeView(secondChildControlView);
                bottomControlContainer.addView(secondChildControlView, secondChildControlView.getViewParams());
            }


            secondChildControlView.setTag(true);
        }
        childControlView = secondChildControlView;
        childControlView.setControlType(position);
    }

    private boolean isPrivacyModeOn() {
        // With no presenter the answer is false. A selected window with no info counts as privacy
        // on.
        if (mPresenter != null) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            // && binds tighter than ||, so the result is true when the info is null, or when the
            // channel and entity both exist and privacy is on.
            if (windowInfo == null || windowInfo.getChannel() != null
                    && windowInfo.getChannel().getChannelEntity() != null
                    && windowInfo.getChannel().getChannelEntity().isPrivacyOn()) {
                return true;
            }
        }
        return false;
    }

    private void resetPreviewState() {
        // The pending flag is cleared before the layout is redone, and the aperture is enabled
        // again only after that.
        dismissPending = false;
        onLayoutChanged();
        apertureEnabled = true;
    }

    private void doNothing() {}
}
