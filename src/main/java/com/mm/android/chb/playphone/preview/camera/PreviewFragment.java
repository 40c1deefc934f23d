/*
 * Drives the phone live-preview screen around one presenter, made in initPresenter before any view
 * is bound, because almost every helper reads the presenter's selected window index first. Launch
 * arguments are parsed in initData and initPlayerData. Layout and capability work for the chosen
 * window runs through refreshWindow, updatePlayWindow and runCapsChecks. Each capability request
 * adds its name to pendingNames, and the shared loading dialog hides only when the last reply
 * removes it. The bottom area is picked by switchBottomView and put back to its default by
 * onLayoutChanged, which many dismiss listeners and bus events call. Rotation is handled in
 * onConfigurationChanged, which moves fish-eye and ball-position state between the portrait and
 * landscape bars and then closes the pop windows whose keep flags are false.
 */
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
import com.mm.android.chb.playphone.views.ptz.PtzAperturePopWindow;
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
import app.ptz.PtzOperationCaps;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import androidx.lifecycle.ViewModelProvider;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.views.rudder.RudderNew;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayCenterControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatView;
import com.mm.android.chb.playphone.viewmode.ZoomFocusPopViewMode;
import com.mm.android.chb.providers.IPlayCaps;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.ralrevel.play.customview.PlayerPrivateModeCustomView;
import app.event3.ActionEvent;
import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import app.lormevik.PlayProviders;
import res.StyleRes2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import app.ids.ColorRes2;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.mm.android.chb.playmodule.helper.DualEyeUtilKt;
import com.mm.android.chb.playphone.views.RoundedShadowDrawable;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.ThumbManager;
import com.mm.android.mobilecommon.widget.combinebitmap.listener.OnProgressListener;
import java.util.concurrent.CountDownLatch;
import android.content.res.Configuration;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.mm.android.chb.playmodule.helper.CloudZeroChannelChecker;
import com.mm.android.chb.playphone.TitleState;
import com.mm.android.mobilecommon.entity.StorageCheckRemind;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.ralrevel.play.customview.PreviewWindowInfoCustomView;
import com.galtedex.core.utils.GsonUtils;
import app.ptz.PtzFrameCaps;
import java.util.Calendar;
import kotlin.Pair;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayColorChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayPtzChildControlView;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.ralrevel.play.bean.PtzOperationEvent;
import com.ralrevel.play.customview.PlayerPTZPositionCustomView;
import playres.ViewIds;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentTransaction;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playphone.R;
import com.fendarel.RouterProviders;
import android.view.ViewTreeObserver;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.android.dhsdk.play.camera.inner.Camera;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.dialog.SDCardDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.IvsMobileRSSI;
import com.zalletia.SystemInfo;
import play.ui.PlayBaseView;
import res.Ids;
import res.Strings;
import android.widget.SeekBar;
import androidx.fragment.app.DialogFragment;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.mm.android.mobilecommon.entity.IvsBatteryInfo;
import com.mm.android.mobilecommon.entity.message.MessageQueryParam;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.ralrevel.common.SyncPlayMode;
import anim.ViewAnimHelper;
import java.io.Serializable;
import play.ui.PlayViewListener;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.mvp.BasePlayActivity;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.lifecycle.Lifecycle;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.views.popwindow.GroupListPopup;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.ralrevel.play.customview.PreviewPtzOperationCustomView;
import java.util.Objects;
import app.ids.AnimRes2;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ids.DimenResIds;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.PreSleepTipDialog;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.PageLifeEvent;
import rx.functions.Action1;
import rx.functions.Func1;
import playview.PlayWindowListener;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Camera preview screen that joins the presenter's play windows to portrait and landscape control
 * views, pickers and pop windows. Pickers and pop windows are made on first use and reused.
 *
 * Preview screen for one or more camera windows. It switches between a portrait layout and a
 * landscape top/bottom layout and owns the PTZ, stream, light and split popups.
 *
 * 实况模块
 *
 * Phone live-preview screen. It hosts the top, center and bottom control views, swaps one child
 * fragment at a time into bottomHolder, and inflates optional views from ViewStubs on first use.
 * mPresenter is cast to both PlayPresenter2 and PlayPresenter3, so the presenter must be both
 * types wherever those casts run, or a ClassCastException follows.
 *
 * Preview screen for live camera playback. It handles playback callbacks, title clicks, the expand
 * panel, clicks and seekbar changes, and keeps the portrait and landscape control bars in step
 * with the presenter's selected window.
 *
 * Preview screen for live camera windows. Apart from its listener roles, it mainly reacts to bus
 * events in onMessageEvent and switches the portrait bottom panel or the landscape bottom bar to
 * match.
 */
public class PreviewFragment extends BasePreviewFragment<PlayPresenter2> 
        implements PlaybackViewEvents, CommonTitle.OnTitleClickListener, 
                  PlayBottomExpandViewNew.ExpandListener, View.OnClickListener, 
                  MeessageSeekbarView.OnSeekChangeListener, PlayWindowListener, PlayBaseView, PlayViewListener {

    /**
     * Single-argument callback used by applyAndNotify to pass a result on to the caller.
     */
    //结果回调接口
    interface Callback<T> {
        /**
         * 执行回调动作。
         *
         * @param value 回调传递的参数值
         */
        void invoke(T param);
    }

    private static final String LOG_TAG = "PreviewFragment";

    /**
     * Cruise pop window, made by initAddCruisePopWindow the first time showAddCruisePopWindow runs
     * and reused after that.
     */
    private AddCruisePopWindow addCruisePopWindow;
    /**
     * PTZ operation caps from the second stage of runCapsChecks. It stays null until
     * requestPtzOperationCaps answers, and updatePtzPopWindow changes nothing while it is null.
     */
    private PtzOperationCaps cruiseListener;
    /**
     * Stubs inflated on first use: ptzStub holds the float lite view, emptyStub the root tag view,
     * pirStub the PIR bar, lightStub the rain brush bar and configViewStub the bottom config view.
     * Each field keeps the stub it inflated.
     */
    private ViewStub ptzStub;
    private ViewStub emptyStub;
    private ViewStub pirStub;
    private ViewStub lightStub;
    private ViewStub configViewStub;
    protected View contentView;
    /**
     * Full-size overlay that updatePtzDirectionView adds to rootLayout while cachedFlag is true
     * and removes when it turns false. onPtzOperation draws a direction on it when
     * ptzPositionEnabled is false.
     */
    private PtzDirectionView ptzDirectionView;
    protected View previousButton;
    //竖屏下的titlebar
    // ─────────────────────────────────────────────────────────────
    // 控制 View
    // ─────────────────────────────────────────────────────────────
    CommonTitle titleBar;
    protected View nextButton;
    // portrait control bar
    View portraitControlBar;
    protected TextView statusText;
    /**
     * Parent used for the child control views on a pad in landscape. Everywhere else those views
     * go into rootLayout, and removeChildView must pick the same parent to detach them.
     */
    RelativeLayout bottomControlContainer;
    //横屏下的底栏
    protected DoubleCameraPlayBottomControlView bottomControlView;
    // 顶部控制条
    PlayTopControlView topControlView;
    /**
     * Landscape top bar for ball position mode. onConfigurationChanged shows it in landscape while
     * that mode is on and hides it in portrait.
     */
    PreviewBallPositionTopControlViewHorNew ballPositionTopControlView;
    PlayCenterControlLiteViewNew centerControlView;
    PlayBottomExpandViewNew bottomExpandView;
    //拖动view
    private PlayerDragLayout dragLayout;
    /**
     * Layer shown in portrait full screen, and in place of the expand panel when showBottomLayer
     * is set.
     */
    View bottomLayerView;
    /**
     * Hint shown together with the drag layout, which only appears for a maximized window in
     * TopBottom mode.
     */
    private View dragHintView;
    /**
     * Both overlay views send their clicks to onClick.
     */
    View overlayView;
    /**
     * PTZ control fragment, made once in showPtzControls and then only given new window info. When
     * another child fragment replaces it, it is hidden rather than removed, so its state is kept.
     */
    private PTZControlFragment ptzControlFragment;
    /**
     * Overlay faded in and out by setAudioEnabled together with the expand panel.
     */
    View overlayView2;
    /**
     * Empty-window fragment, made anew by each showEmptyControls or hideAllControls call.
     * showChildFragment removes the previous one instead of hiding it, so old copies do not pile
     * up.
     */
    private EmptyControlFragment emptyControlFragment;
    /**
     * Config panel inflated from configViewStub on the first switchBottomView call. It is shown
     * only for the config type in portrait and hidden for every other portrait type.
     */
    PlayBottomConfigView bottomConfigView;
    /**
     * Door lock dialog, made on the first portrait onPlayStopped and reused.
     */
    private DoorLockDialogNewFragment doorLockDialogFragment;
    /**
     * Landscape float panel inflated in initView. Bus events choose its mode (stream, split, zoom,
     * rotate, preset and others), and onLayoutChanged dismisses it.
     */
    PlayFloatLiteView floatLiteView;
    /**
     * Frame that hosts the visible child fragment. It is shown instead of bottomExpandView and
     * hidden again when showOperationView brings the panel back.
     */
    private FrameLayout bottomHolder;
    /**
     * Root marker view, inflated only when SystemInfo.isRoot() is true.
     */
    RootTagView rootTagView;
    /**
     * Inflated once in onCreateView and kept. Later onCreateView calls detach it from its old
     * parent and return it, so the views and pop windows bound to it survive view recreation.
     */
    private View rootView;
    //横屏下的
    // landscape bottom control
    // horizontal bottom control view
    PlayBottomControlViewHorNew bottomControlViewHor;
    private boolean supportsRotation;
    //横竖切换布局
    RelativeLayout rootLayout;
    /**
     * Whichever child control view was shown last. removeChildView(5) detaches it through this
     * field.
     */
    private PlayChildControlView childControlView;
    /**
     * ptz 控制器 前后左右
     */
    private PlayChildControlView secondChildControlView;
    private Fragment currentControlFragment;
    /**
     * Its tag is a Boolean that records whether the view is attached to a parent;
     * showFirstChildControl sets it true and removeChildView sets it false.
     */
    private PlayChildControlView colorChildControlView;
    /**
     * Hidden in landscape and shown in portrait by onConfigurationChanged when set.
     */
    private ConstraintLayout constraintLayout;
    private PlayFishEyeChildControlView fishEyeChildControlView;
    /**
     * Activity-scoped view model from onCreateView. It is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    private PreviewWindowInfoViewModel windowInfoViewModel;
    //魚眼切換
    private FishEyePickerDialog fishEyePickerDialog;
    /**
     * Activity-scoped view model. Its enabled flag decides whether the landscape bottom bar or the
     * ball position top bar is visible, and its position feeds the presenter.
     */
    private BallPositionViewModel ballPositionViewModel;
    // ─────────────────────────────────────────────────────────────
    // Popup / 对话框
    // ─────────────────────────────────────────────────────────────
    AlarmControlPopup alarmControlPopup;
    View firstClickableView;
    /**
     * Its background color is switched by enterPortraitMode and enterLandscapeMode. initPlayerData
     * also posts the postponed enter transition through it.
     */
    ConstraintLayout constraintContainer;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * PTZ pop window, shared by initPtzControls and showPtzPopWindow; each creates it only while
     * it is null.
     */
    PTZPopWindow ptzPopWindow;
    private View ballTipContainer;
    ZoomFocusPopWindow zoomFocusPopWindow;
    private PreviewBallPositionTipView ballPositionTipView;
    /**
     * Aperture pop window. Its dismiss listener, resetPreviewState, sets apertureEnabled back to
     * true.
     */
    PtzAperturePopWindow aperturePopWindow;
    /** Where the play window stands on the screen, so fish-eye touches become window coordinates. */
    private int offsetX;
    /**
     * Screen location of the play window, refreshed on each fish-eye click and move begin.
     */
    private int offsetY;
    /** From the arguments: the screen was opened from an outside activity, and the channels it shows. */
    private boolean initialized;
    /**
     * updatePlayWindow uses these ids only when there is exactly one, to find that channel on a
     * cloud device of type 3.
     */
    private ArrayList<Integer> channelIndexes;
    /**
     * Set and cleared within one onWindowSelected call.
     */
    private boolean winIndexSelectChanged;
    /**
     * Talk mode pop window. While keepModePop is false, dismissPopups closes it.
     */
    TalkModePopWindow modePopWindow;
    ValuePickerPopWindow valuePickerPopWindow;
    /**
     * Dismissed by updateLayoutForOrientation2 in landscape when set.
     */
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
    /**
     * Set by dismissPopWindows and MARK_PENDING_DISMISS_ACTION. When it is true,
     * dismissPopupsAndReset also restores the default bottom view, and it is cleared at the end of
     * that call and by the PTZ, zoom and aperture dismiss listeners.
     */
    private boolean dismissPending;
    PlayBottomRainBrushViewHor rainBrushView;
    // set when the screen mode actually changed on rotation
    private boolean isGuideShown;
    PlayBottomPIRViewHor pirView;
    /**
     * Window index from the last onWindowResized call. A second resize of the same window toggles
     * the auto-hide controls.
     */
    private int lastSelectedIndex;
    private DatePopWindow deviceSettingsPopup;
    /**
     * Read and cleared by dismissPopupsAndReset; while true, closing a filter window does not
     * restore the default view.
     */
    private boolean isRecordingShown;
    private PlayLandGuide guideHelper;
    /**
     * Set by onStartTracking and cleared by resetSeeking.
     */
    private boolean isSeeking;
    private PlayPortraitGuide guideView;
    private boolean isSeekingTimeline;
    private AddCruiseHomePopWindow addCruiseHomePopWindow;
    /**
     * The flags from here to keepLightPicker start true. An open action sets one false, and
     * dismissPopups then closes the matching pop window on rotation or landscape entry; its
     * dismiss listener or close action sets it back to true.
     */
    private boolean controlsEnabled;
    private boolean keepZoomFocusPop;
    private boolean apertureEnabled;
    private boolean keepModePop;
    private boolean keepSubPop;
    private boolean pirEnabled;
    private boolean keepLightPicker;
    /**
     * Set by PRIVACY_RECORD_STOP_ACTION. The next RECORD_START_ACTION clears it and, if it was
     * set, shows recording as stopped.
     */
    private boolean cruiseActive;
    // ─────────────────────────────────────────────────────────────
    // 状态字段
    // ─────────────────────────────────────────────────────────────
    private Boolean lastStatus;
    /**
     * Starts as FALSE so showOperationView always passes a non-null value to setPtzAndRefresh.
     */
    //云台使能状态
    private Boolean cachedFlag;
    /**
     * Names of capability requests still waiting for a reply. The loading dialog hides when
     * finishProgressTask empties the list. A name added twice needs two removals, because
     * List.remove drops one entry at a time.
     */
    private final List<String> pendingNames;
    /**
     * PTZ lock state. It is set from getPtzLockStatus and from a successful setPtzLockStatus, and
     * it locks ptzPopWindow and the landscape PTZ lock layout.
     */
    private boolean isAutoPlay;
    /**
     * Picks the PTZ indicator in updatePtzViewVisibility: true uses the in-surface position view,
     * false the direction overlay.
     */
    private boolean isPirEnabled;
    /**
     * True while getPtzEnable is pending; updatePtzViewVisibility does nothing until the reply
     * clears it.
     */
    private boolean freezeMode;
    /**
     * True while getPtzFrameCaps is pending; it also holds back updatePtzViewVisibility.
     */
    private boolean isAudioEnabled;
    /**
     * Date the calendar pop window scrolls to. MESSAGE_DATE_CHANGE_ACTION replaces it and queries
     * messages again.
     */
    private Date currentMessageDate;
    /**
     * Starts at 2 and is reset to 2 by onCellWindowChanged. onWindowSelected returns early when it
     * is 1, onWindowDBClick acts only when it is 2, and getSplitMode returns it.
     */
    private int maxWindowCount;
    /**
     * When true, a swap between PicInPic and ReversePicInPic shows the forced-setting toast.
     * onZoomChanged sets it, and onCellWindowModeChanged sets it back to true afterwards.
     */
    protected boolean hasModeChanged;
    // last known cell window mode per window index
    protected HashMap<Integer, CellWindowMode> cellWindowModes;
    /**
     * Cell mode saved by enterLandscapeMode before it forces TopBottom. enterPortraitMode,
     * onCellWindowChanged and DOUBLE_IPC_PLAY_MESSAGE restore it.
     */
    private CellWindowMode cellWindowMode;
    /**
     * Lets onResume check for the upgrade dialog only once. It is cleared after the first check
     * that has a device outside full-screen launches.
     */
    private boolean isSplitEnabled;
    /** Whether the last resume asked to show the device upgrade dialog. */
    private boolean isShowDeviceUpgradeDialog;
    /**
     * From the jump_from_liveview_click argument. While true, onResume skips the upgrade dialog
     * check.
     */
    private boolean isFullScreen;
    private final AutoHideController autoHideController;
    /**
     * Handler for the siren countdown and delayed UI work; it is made in the constructor.
     */
    private Handler handler;
    /**
     * Task that hides the auto-hide controls. updateLayoutForOrientation and removePendingHide
     * take it off the handler.
     */
    private Runnable hideControlsTask;
    /**
     * From the arguments. When true, initData skips its argument parsing and hands the bundle
     * straight to the presenter, initPlayerData passes null, and beforeFinishTransition does
     * nothing.
     */
    Boolean isPreviousBundleNull;
    /**
     * Passed to handleUpgradeRedPoint in onWindowSelected; its result sets the container's view
     * flag.
     */
    private final IDMSSDeviceCompatible.CheckUpgradeCallback upgradeCallback = this::onPtzChanged2;
    /**
     * Cleared by the rain brush and talk dismiss listeners.
     */
    private boolean switchingMode;
    //是否支持辅码流
    private boolean hasStreamSupport;
    /**
     * When false, onPtzOperation hides the direction overlay instead of drawing the direction.
     */
    private boolean isStarted;
    /**
     * Serializes showLoadingDialog, which the caps worker thread in runCapsChecks also calls.
     */
    private final Object lock = new Object();

    /**
     * Sets field defaults. The siren handler and the auto-hide task are made here, so they exist
     * before any view is bound or any event arrives.
     */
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
        // Made with the no-argument constructor, so the handler is tied to the looper of the
        // thread that builds the fragment. Code 3001 is a siren countdown tick that each bar
        // handles with this handler; 3002 ends the countdown on both bars.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 3001:
                        bottomExpandView.onSirenCountdownTick(this);
                        bottomControlViewHor.onSirenCountdownTick(this);
                        break;
                    case 3002:
                        PreviewFragment.this.onSirenCountdownEnd();
                        break;
                }
            }
        };

        // Goes through the static helper to hide the auto-hide controls when posted.
        this.hideControlsTask = () -> PreviewFragment.onHideControlsTimeout(this);
        this.controlLayoutHelper = new AutoHideController();
        this.isPreviousBundleNull = false;
        this.switchingMode = false;
        this.hasStreamSupport = true;
        this.isStarted = true;
    }


    /**
     * Makes the split picker once and hands it the presenter on each call. It does not show the
     * dialog, so callers show it themselves, as the spilt case of switchBottomView does.
     */
    private void showScreenSplitPicker() {
        if (this.screenSplitPickerDialog == null) {
            String str = getString(StringRes2.screen_split_title);
            screenSplitPickerDialog = ScreenSplitPickerDialog.Companion.newInstance(str);}
        screenSplitPickerDialog.setPresenter(mPresenter);
    }


    /**
     * A tab that is not the record tab stops playback and folds the center controls. A null tab is
     * ignored.
     */
    private void onPlayTabChanged(PlayTab tab) {
        if (tab == null) {
            return;
        }

        if (!tab.isRecord()) {
            stopPlayback();
            if (centerControlView != null) {
                centerControlView.collapseFold();
            }
        }
    }


    /**
     * Builds two parallel lists, icons and labels, in the same order (default, light), so index i
     * of one must match index i of the other. They are used only when the dialog is first made;
     * later calls reuse the first lists, give no new presenter, and show the dialog with tag
     * light.
     */
    private void showLightPicker() {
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

    /**
     * The first call makes the picker with the given modes and current mode. Later calls keep it
     * and only rewire its clicks: the dialog's own listeners when the presenter has a fluent or HD
     * resolution, else onStreamSelected2. They then reload the presenter's resolution list. The
     * portrait picker is made once from the first list.
     */
    private void showCameraStreamPicker(List<String> resolutions, String current) {
        if (this.streamPickerDialog == null) {
            String title = getString(StringRes2.stream_picker_title);
            streamPickerDialog = CameraStreamPickerDialog.Companion.newInstance(title, resolutions, current, mPresenter, mDevice);
        } else {
            if (mPresenter.hasFluentOrHdResolution()) {
                streamPickerDialog.setupClickListeners();
            } else {
                streamPickerDialog.setOnItemClickListener(index -> {
                    this.onStreamSelected2(index);
                    return kotlin.Unit.INSTANCE;
                });
            }
            streamPickerDialog.updateResolutions(mPresenter.getResolutionList());
        }
        if (cameraStreamPickerPortDialog == null) {
            String title = getString(StringRes2.stream_picker_title);
            cameraStreamPickerPortDialog =CameraStreamPickerPortDialog.Companion.newInstance(title, resolutions, current, mPresenter, mDevice);
        }
    }

    /**
     * Queries messages again for the selected window only when the state reports a channel update.
     */
    private void handleUpdateChannel(PlayState state) {
        if (state.getUpdateChannel()) {
            int selectedIndex = mPresenter.getSelectedIndex();
            queryMessages(selectedIndex);
        }
    }


    /**
     * Puts the expand panel in place of the child fragment holder and rebuilds its function list.
     * It returns early when isBusy is true, during talk or recording on the selected window, or
     * when the view is no longer active. With anim true the function list is cleared before it is
     * rebuilt.
     */
    private void showOperationView(boolean anim) {
        if (isBusy() || mPresenter.isTalking()
                || mPresenter.isRecording(mPresenter.getSelectedIndex())) {
            return;
        }

        if (!isViewActive()) {
            return;
        }

        bottomHolder.setVisibility(View.GONE);
        bottomExpandView.setVisibility(View.VISIBLE);

        // The panel gets what is left of the window height after the title bar, the play area and
        // the center controls: for example 2000 - 150 - 600 - 250 gives 1000 pixels.
        int expandViewHeight = UIUtils.getWindowHeight(getActivity()) - titleBar.getHeight()
                - rootLayout.getHeight() - centerControlView.getHeight();
        bottomExpandView.setExpandViewHeight(expandViewHeight);

        if (anim) {
            bottomExpandView.clearFunctions();
        }
        bottomExpandView.updateFunctionList(true);
        bottomExpandView.showExpandViewDelayed();
        bottomExpandView.notifyAdapterChanged();

        Log.e("CHBTestLog", "showOperationView, mPtzEnable = " + cachedFlag);
        bottomExpandView.setPtzAndRefresh(cachedFlag);
    }

    /**
     * Collects every resolution mode. The last enabled entry becomes the current text and sets the
     * stream image. With no enabled entry the first mode is used, and an empty list leaves the
     * picker alone. For example, modes [HD, SD] with SD enabled give SD. The presenter's list is
     * read, so the entity only gates the call.
     */
    private void updateResolutionList(DevicePlayEntity entity) {
        if (entity != null && entity.getCurrentChannel() != null) {
            List<ResolutionEntity> entities = mPresenter.getResolutionList();
            String text = null;
            ArrayList<String> resolutions = new ArrayList<>();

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
            if (TextUtils.isEmpty(text)) {
                return;
            }

            showCameraStreamPicker(resolutions, text);
        }
    }

    /**
     * Last step of runCapsChecks for refreshWindow. With every capability reply in, the window's
     * controls are enabled if the presenter is playing, and disabled otherwise.
     */
    private void onWindowSwitched(int index) {
        Log.d("NEW CAPS MANAGE", "窗口切换获取所有能力集成功");
        setWindowControlsEnabled(index, mPresenter.isPlaying());
    }

    /**
     * Chooses the bottom area for a memory channel from its first id. Ids from 1000000 up show PTZ
     * controls when the selected window's channel supports PTZ or its device is PTZ or dual eye,
     * and the expand panel otherwise. Lower ids show the expand panel with its list cleared. A
     * null or empty id list, or a window without a device, changes nothing.
     */
    private void handleChannelSelected(MemoryChannel channel) {
        List<Integer> channelIds = channel.getChannelIds();
        if (channelIds != null && channelIds.size() > 0) {
            // channel ids from 1000000 up decide by the PTZ capability of the selected window
            if (channelIds.get(0) >= 1000000) {
                WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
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
                showOperationView(true);
            }
        }
    }

    /**
     * Binds the title bar and the landscape content buttons. The right title icon is hidden for
     * alarm box devices. bottomControlView takes the presenter here, so mPresenter must exist
     * before initView runs, as onCreateView arranges.
     */
    private void initTitleViews(View view) {
        titleBar = view.findViewById(IdRes2.title);
        boolean isVisible = mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox;
        titleBar.setVisibleRight(isVisible ? View.VISIBLE : View.GONE);
        styleTitleBar(titleBar);
        titleBar.setOnTitleClickListener(this);
        contentView = view.findViewById(IdRes2.content_view);
        
        previousButton = view.findViewById(IdRes2.previous_button);
        previousButton.setOnClickListener(this);
        nextButton = view.findViewById(IdRes2.next_button);
        nextButton.setOnClickListener(this);
        statusText = view.findViewById(IdRes2.status_text);


        bottomControlView = view.findViewById(IdRes2.double_camera_bottom_control);
        bottomControlView.attachPresenter(mPresenter);

        // Title menu 2 starts disabled; onSelectWinIndexChange enables it when the presenter says
        // the menu can be used.
        titleBar.setTitleEnabled(false, 2);

    }


    /**
     * Rebinds the selected window's custom view. Nothing happens before the presenter exists or
     * when the window has no view.
     */
    private void refreshSelectedView() {
        if (mPresenter != null) {
            BaseCustomView view = mPresenter.getWindowView(mPresenter.getSelectedIndex());
            if (view != null) {
                bindCameraView(view);
            }
        }
    }


    /**
     * Same pattern as showLightPicker with the PIR option. The lists only matter when the dialog
     * is first made, and it is shown with tag pir.
     */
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

    /**
     * Attaches the color child view once, tracked by its Boolean tag. On a pad in landscape it
     * goes into bottomControlContainer, elsewhere into rootLayout; removeView before addView keeps
     * it from having two parents. It then becomes the current child view and takes the control
     * type.
     */
    private void showFirstChildControl(int position) {
        if (!(Boolean)colorChildControlView.getTag()) {
            if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                bottomControlContainer.removeView(colorChildControlView);
                bottomControlContainer.addView(colorChildControlView, colorChildControlView.getViewParams());
            } else {
                rootLayout.removeView(colorChildControlView);
                rootLayout.addView(colorChildControlView, colorChildControlView.getViewParams());
            }
            colorChildControlView.setTag(true);
        }
        childControlView = colorChildControlView;
        childControlView.setControlType(position);
    }

    /**
     * Gives the selected window's view the shared-element name stored in the arguments. This
     * happens only where the OS helper allows such transitions and the view exists.
     */
    private void applyTransitionName(Bundle previousBundle) {
        String bundle = previousBundle.getString("transitionName");
        View view = this.mPresenter.getWindowView(mPresenter.getSelectedIndex());
        if (view != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            view.setTransitionName(bundle);
        }
    }

    /**
     * Ends the named progress task, takes autoPlay as the lock state only when flag is true, then
     * passes flag to the callback. flag must not be null, since it is unboxed.
     */
    private Unit applyAndNotify(String type, boolean autoPlay, PreviewFragment.Callback<Boolean> callback, Boolean flag) {
        finishProgressTask(type);
        if (flag) {
            this.isAutoPlay = autoPlay;
        }

        callback.invoke(flag);
        return null;
    }

    /**
     * Makes the preset picker through the factory once. It is shown below rootLayout and gets the
     * presenter before its content is initialized.
     */
    private void showPtzPresetPopWindow(WindowInfo windowInfo) {
        if (valuePickerPopWindow == null) {
            valuePickerPopWindow = (ValuePickerPopWindow) this.mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.ptzPresent, true, null);
        }

        if (valuePickerPopWindow != null) {
            valuePickerPopWindow.attachPresenter(mPresenter);
            valuePickerPopWindow.showAsDropDown(rootLayout);
            valuePickerPopWindow.initContent(getActivity());
        }
    }

    /**
     * Attaches the PTZ child view once, tracked by its tag. Outside pad landscape it goes into
     * rootLayout. For positions 1 and 3 with relative params, landscape sets 150dp right and 55dp
     * bottom margins and portrait sets 16dp right and 60dp bottom; other positions keep their
     * params. On a pad in landscape it goes into bottomControlContainer.
     */
    private void showSecondChildControl(int position) {
        if (!(Boolean) secondChildControlView.getTag()) {


            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad() || mPresenter.getScreenMode() != PlayHelper.ScreenMode.land) {
                rootLayout.removeView(secondChildControlView);
                ViewGroup.LayoutParams viewParams = secondChildControlView.getViewParams();
                RelativeLayout.LayoutParams layoutParams ;
                if (viewParams instanceof RelativeLayout.LayoutParams && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land && (position == 1 || position == 3)) {
                    layoutParams = (RelativeLayout.LayoutParams) viewParams;
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, UIUtils.dip2px(getContext(), 150.0f), UIUtils.dip2px(getContext(), 55.0f));
                    rootLayout.addView(secondChildControlView, layoutParams);
                } else if (!(viewParams instanceof RelativeLayout.LayoutParams) || mPresenter.getScreenMode() != PlayHelper.ScreenMode.port || (position != 1 && position != 3)) {
                    rootLayout.addView(secondChildControlView, secondChildControlView.getViewParams());
                } else {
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

    /**
     * True when there is no selected window info or its channel entity has privacy on. Returns
     * false before the presenter exists.
     */
    private boolean isPrivacyModeOn() {
        if (mPresenter != null) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            if (windowInfo == null || windowInfo.getChannel() != null
                    && windowInfo.getChannel().getChannelEntity() != null
                    && windowInfo.getChannel().getChannelEntity().isPrivacyOn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dismiss listener of the aperture pop window: clears dismissPending, resets the bottom area
     * and marks the aperture pop as closed for dismissPopups.
     */
    private void resetPreviewState() {
        dismissPending = false;
        onLayoutChanged();
        apertureEnabled = true;
    }

    private void doNothing() {}

    /**
     * Fragment now shown in bottomHolder; showChildFragment hides or removes the one before it.
     */
    private Fragment childFragment;

    TimeSelectPopWindow rainbrushPopWindow;

    private Handler delayHandler;


    /**
     * Routes a control id from a bus event after hiding all child views. 1 to 3 toggle the PTZ
     * child view, 4 to 7 show the color child view, 17 shows presets in the float view, 19 opens
     * fish eye (a picker in portrait, a bar mode in landscape) and 20 opens more functions on the
     * landscape bar. Other ids only hide the child views.
     */
    private void dispatchControlSelect(int controlId) {
        hideAllChildViews();
        switch (controlId) {
            case 1:
            case 2:
            case 3:
                // The detach above leaves visibility unchanged, so this test still sees whether
                // the same type was open. A second tap on the same type then hides the view and
                // stops there.
                if (childControlView != null && childControlView.getControlType() == controlId && secondChildControlView.getVisibility() == View.VISIBLE) {
                    setChildControlVisible(false);
                    return;
                }
                setChildControlVisible(true);
                showSecondChildControl(controlId);
                return;
            case 4:
            case 5:
            case 6:
            case 7:
                showFirstChildControl(controlId);
                return;
            case 17:
                initFloatLiteView();
                floatLiteView.showForMode(PlayFloatView.FloatMode.preset);
                return;
            case 19:
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    showFishEyePicker();
                    // The style is set before show, since a DialogFragment reads its style when it
                    // creates its dialog.
                    fishEyePickerDialog.setStyle(0, StyleRes2.pickerDialogStyle);
                    fishEyePickerDialog.show(getActivity().getSupportFragmentManager(), "fishEye");
                    topControlView.setCenterMode(PlayCenterControlView.CenterMode.flash);
                    return;
                }
                bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.fishEye);
                return;
            case 20:
                bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.moreFunc);
                return;
            default:
                return;
        }
    }

    /**
     * True when the selected window info is missing or its channel is a cloud zero channel; false
     * before the presenter exists. Stream switching and the expand panel are held back while it is
     * true.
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

    /**
     * Split picker callback. It refreshes the split icons on both bars and asks the window info
     * view model to refresh.
     */
    private Unit applySplitMode(PlayHelper.SpliteMode mode) {
        updateControlStates();
        windowInfoViewModel.triggerRefresh();
        return null;
    }

    /**
     * Shows the shared loading dialog. Several requests call it, and finishProgressTask hides it
     * once pendingNames is empty.
     */
    private void showLoadingDialog() {
        synchronized (lock) {
            showProgressDialog(res.StringRes2.loading, false);
        }
    }

    /**
     * Compares a serial from a message with the selected window device's getIp value, so message
     * events act only for the device on screen. Returns false when the presenter, window or device
     * is missing.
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

    /**
     * Undoes the 0.7 dim that showCalendarPopup sets.
     */
    private void restoreWindowAlpha() {
        DisplayUtil.setBackgroundAlpha(1.0f, getActivity());
    }

    /**
     * Toggles maximize on the selected window. If the play window is then maximized, its custom
     * views are laid out again.
     */
    private void refreshMaximizedWindow() {
        mPresenter.toggleMaximize(mPresenter.getSelectedIndex());
        if (playWindow.isWindowMaximized()) {
            refreshMaxWindowViews();
        }
    }

    /**
     * Adapts the Kotlin toggle callback of ptzPopWindow to applyPtzLock's Callback.
     */
    private Unit bridgePtzCallback(Boolean enabled, Function1 function) {
        applyPtzLock(enabled, function::invoke);
        return null;
    }

    /**
     * Sets lens mode 1 only for binocular cameras; onViewCreated calls it once.
     */
    private void enableBinocularMode() {
        if (PlayProviders.INSTANCE.getPlayDeviceInfo().isBinocularCamera()) {
            mPresenter.setLensMode(1);
        }
    }

    /**
     * True when the presenter's dispatch mode is the third stream type. Stream switching is turned
     * off in that mode throughout the screen.
     */
    private boolean isSingleStreamMode() {
        return mPresenter.getDispatchMode() == StreamTypeDispatcher.streamTypeThird;
    }

    /**
     * The result of startPtzPin is not used; the same holds for stopPtzPin below.
     */
    private static Unit ignorePtzStartResult(Boolean value) {
        return null;
    }

    /**
     * Shows the PTZ pop window below rootLayout. Its rudder, zoom and pin listeners are wired only
     * in the branch that creates it. Every show sets the lock from isAutoPlay and reapplies the
     * caps through updatePtzPopWindow.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void showPtzPopWindow() {
        if (ptzPopWindow == null) {
            ptzPopWindow = (PTZPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.ptz, true, null);
            ptzPopWindow.initContent(getActivity());
            ptzPopWindow.setToggleCallback((enabled, onResult) -> bridgePtzCallback(enabled, onResult));
            ptzPopWindow.setRudderListener(new RudderNew.RudderListener() {
                @Override
                public void onControl(int i, PTZDispatcher.PtzOperationType ptzOperationType, boolean state) {
                    // unknow is sent with action 1 and every other type with 0. The favorite-point
                    // stop event uses the same pairing.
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
                    PTZDispatcher.PtzOperationType type = PTZDispatcher.PtzOperationType.unknow;
                    int id = v.getId();
                    // The two zoom buttons map to zoom types; any other view id sends unknow.
                    if(id == IdRes2.ptzZoomOut )
                        type = PTZDispatcher.PtzOperationType.zoomout;
                    else if(id == IdRes2.ptzZoomIn )
                        type = PTZDispatcher.PtzOperationType.zoomin;
                    int action = event.getAction();
                    // The low byte of the action is the masked action: 0 is down, 1 up, 3 cancel
                    // and 4 outside. Down starts the move; up, cancel and outside stop it, so a
                    // finger sliding off the button still ends the move.
                    if ((action & 255) == 0) {
                        v.setPressed(true);
                        mPresenter.ptzOperation(type, false, true);
                    } else if ((action & 255) == 1 || (action & 255) == 4 || (action & 255) == 3) {
                        v.setPressed(false);
                        mPresenter.ptzOperation(type, true, true);
                    }
                    // Always consumes the event, so the matching up arrives at this listener.
                    return true;
                }
            });
            ptzPopWindow.setLeftTouchListener((v, event) -> onPtzPinTouch(v, event));
        }
        if (ptzPopWindow != null) {
            ptzPopWindow.setLocked(isAutoPlay);
            ptzPopWindow.setPresenter(mPresenter);
            // On dismiss the bottom area resets, PTZ is marked closed and the pop window releases
            // what it holds.
            ptzPopWindow.setOnDismissListener(() -> onPtzPopDismissed());
            ptzPopWindow.showAsDropDown(rootLayout);
            ptzPopWindow.initContent(getActivity());

            updatePtzPopWindow();
        }
    }

    /**
     * Sends the device config for the selected window only when its cloud device has the
     * AutoCalibration ability.
     */
    private void triggerAutoCalibration() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) {
            if (windowInfo.getDevice().getCloudDevice().hasAbility("AutoCalibration")) {
                mPresenter.setDeviceConfig(windowInfo.getDeviceSn(), windowInfo.getPTZChannelNum());
            }
        }
    }

    /**
     * Applies the screen's own device to every privacy and VQS indicator. The in-window privacy
     * view is consulted only when the presenter has one for the selected window.
     */
    private void refreshPrivateModeView() {
        if (mPresenter != null) {
            int curIndex = mPresenter.getSelectedIndex();
            PlayerPrivateModeCustomView customView =
                (PlayerPrivateModeCustomView) mPresenter.getPlayerProxy()
                    .getCustomView(curIndex, CustomViewType.IN_CELL_WINDOW, "player_private_mode");
            if (customView != null) {
                bottomExpandView.judgeShowPrivacyIcon(mDevice, customView);
            }
        }
        bottomExpandView.judgeShowPrivacyIconByDevice(mDevice);
        bottomControlViewHor.judgeShowPrivacyIcon(mDevice);
        topControlView.setPrivacyState(mDevice);
        topControlView.checkVqsDevice(mDevice);
        centerControlView.setPrivacyState(mDevice);
    }

    private static Unit ignorePtzStopResult(Boolean value) {
        return null;
    }

    /**
     * Lazy rain brush pop window. Dismissing it clears switchingMode, resets the bottom area and
     * marks the sub pop as closed.
     */
    private void showRainbrushPopWindow() {
        if (rainbrushPopWindow == null) {
            rainbrushPopWindow = (TimeSelectPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.rainbrush, true, null);
        }
        if (rainbrushPopWindow != null) {
            rainbrushPopWindow.setPresenter(mPresenter);
            rainbrushPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    switchingMode = false;
                    onLayoutChanged();
                    keepSubPop = true;
                }
            });
            rainbrushPopWindow.showAsDropDown(rootLayout);
            rainbrushPopWindow.initContent(getActivity());
        }
    }


    /**
     * The static helpers from here on give anonymous classes and callers access to private
     * members.
     */
    static PlayLandGuide getGuideView(PreviewFragment fragment) {
        return fragment.guideHelper;
    }

    /**
     * The channel's device is loaded on the IO scheduler; its privacy state is applied on the main
     * thread because it touches views.
     */
    private void loadDeviceAsync(int selectedIndex) {
        // The argument is a channel id offset by 1000000, which getDeviceForChannel subtracts. An
        // unknown channel yields null, and applyPrivacyIfNeeded then does nothing.
        Observable.just(Integer.valueOf(selectedIndex)).map(index -> getDeviceForChannel(index))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> applyPrivacyIfNeeded(loaded));
    }

    /**
     * Press and hold on a pin button moves that pin: ptzPinSecond is index 1 and any other id 0.
     * Down starts it; up, outside and cancel stop it. The selected window must exist, since its
     * channel number is read without a check.
     */
    private boolean onPtzPinTouch(View v, MotionEvent event) {
        int vid = v.getId();
        int action = event.getAction() & 255;
        int index = 0;
        if (vid == IdRes2.ptzPinSecond) {
            index = 1;
        }
        IPlayCaps manager = PlayProviders.INSTANCE.getPlayCaps();
        int channelId = mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getChannelNum();
        if (action == 0) {
            v.setPressed(true);
            manager.startPtzPin(channelId, index, b -> ignorePtzStartResult(b));
        } else if (action == 1 || action == 4 || action == 3) {
            v.setPressed(false);
            manager.stopPtzPin(channelId, index, b -> ignorePtzStopResult(b));
        }
        return true;
    }

    /**
     * For a VQS device with resolutions but no resolution mode, only an existing picker is shown.
     * Otherwise a missing picker is built from the two fixed labels, preselecting HD when the
     * dispatch mode is the sub stream and SD otherwise. An existing picker is shown as it is.
     */
    private void showStreamPicker() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (windowInfo != null && DeviceExtensionKt.isVQSWithResolution(windowInfo.getDevice(), windowInfo.getChannel()) && mPresenter.hasNoResolutionMode()) {
            if (streamPickerDialog == null) {
                return;
            }
        } else if (streamPickerDialog == null) {
            String title = getString(res.StringRes2.streamPickerTitle);
            ArrayList<String> list = new ArrayList<>(Arrays.asList(new String[]{StreamTypeDispatcher.streamLabelHd, StreamTypeDispatcher.streamLabelSd}));
            String defaultStreamType = mPresenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub ? StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd;
            streamPickerDialog = CameraStreamPickerDialog.Companion.newInstance(title, list, defaultStreamType, mPresenter, mDevice);
            streamPickerDialog.setOnItemClickListener(index -> {
                onStreamSelected(index);
                return kotlin.Unit.INSTANCE;
            });
        }
        streamPickerDialog.show(getActivity().getSupportFragmentManager(), "stream");
    }

    static PlayFishEyeChildControlView getFishEyeControlView(PreviewFragment fragment) {
        return fragment.fishEyeChildControlView;
    }

    /**
     * Enables exactly the entries whose mode equals the given one, ignoring case, and disables the
     * rest. mode must not be null.
     */
    private void selectResolutionMode(String mode) {
        DevicePlayEntity entity = mPresenter.getPlayManager().getPlayEntity(mPresenter.getSelectedIndex());
        if (entity != null && entity.getCurrentChannel() != null) {
            for (ResolutionEntity resolutionEntity : entity.getCurrentChannel().getResolutions()) {
                resolutionEntity.setEnable(mode.equalsIgnoreCase(resolutionEntity.getMode()));
            }
        }
    }

    /**
     * Privacy update for one window. openCamera restarts the window with device info and lifts the
     * privacy overlay. Any other state shows the overlay, and on the selected window it also
     * closes PTZ and disables the controls.
     */
    private void onChannelStateChanged(int win, String deviceSn, String channelSn, String state) {
        if (mPresenter != null) {
            boolean curWindowIndex = win == mPresenter.getSelectedIndex();
            bottomExpandView.judgePrivacyIconByMessage(deviceSn, channelSn, state, curWindowIndex);
            bottomControlViewHor.judgeShowPrivacyIcon2(deviceSn, channelSn, state, curWindowIndex);
            if (state.equals("openCamera")) {
                mPresenter.playWithDeviceInfo(win);
                windowInfoViewModel.applyPrivacyMode(win, false);
            } else {
                windowInfoViewModel.applyPrivacyMode(win, true);
                if (curWindowIndex) {
                    PlayHelper.postEvent(ActionEvent.PTZ_CLOSE_ACTION);
                    // The third argument means disabled, so true turns the controls off.
                    setControlsEnabled(deviceSn, channelSn, true);
                }
            }
        }
    }

    private void onPtzPopDismissed() {
        dismissPending = false;
        onLayoutChanged();
        controlsEnabled = true;
        ptzPopWindow.release();
    }

    private void refreshPreview() {
        mPresenter.refreshWindows();
    }

    static Boolean getPendingResult(PreviewFragment fragment) {
        return fragment.cachedFlag;
    }

    /**
     * Resets the bottom area, then shows the bars for the current mode and posts SCREEN_ACTION
     * with 1 for landscape and 0 for portrait. In landscape the title bar stays only on a pad, and
     * the pending auto-hide is canceled.
     */
    private void updateLayoutForOrientation() {
        onLayoutChanged();
        Bundle bundle;
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            portraitControlBar.setVisibility(View.GONE);
            topControlView.setVisibility(View.GONE);
            bottomControlContainer.setVisibility(View.VISIBLE);
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                titleBar.setVisibility(View.GONE);
            }
            bottomControlViewHor.resetMenuSelections();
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

    /**
     * Same updates as refreshPrivateModeView, for the given device.
     */
    private void applyPrivacyState(Device device2) {
        if (mPresenter != null) {
            int curIndex = mPresenter.getSelectedIndex();
            PlayerPrivateModeCustomView customView =
                (PlayerPrivateModeCustomView) mPresenter.getPlayerProxy()
                    .getCustomView(curIndex, CustomViewType.IN_CELL_WINDOW, "player_private_mode");
            if (customView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device2, customView);
            }
        }
        bottomExpandView.judgeShowPrivacyIconByDevice(device2);
        bottomControlViewHor.judgeShowPrivacyIcon(device2);
        topControlView.setPrivacyState(device2);
        topControlView.checkVqsDevice(device2);
        centerControlView.setPrivacyState(device2);
    }

    /**
     * The SD label maps to the main stream and any other label to the sub stream.
     */
    private Unit onStreamSelected(Integer value) {
        mPresenter.setStreamType(streamPickerDialog.modes.get(value).equals(StreamTypeDispatcher.streamLabelSd) ? StreamTypeDispatcher.streamTypeMain : StreamTypeDispatcher.streamTypeSub);
        return null;
    }

    static void setRainbrushVisible(PreviewFragment fragment, boolean value) {
        fragment.keepSubPop = value;
    }

    /**
     * Runs when message playback switches back to preview. The cell mode is read before the
     * selection may move, so it belongs to the window selected on entry. After the window view and
     * state reset, a pending window becomes selected, its device's privacy is applied, and a
     * dual-eye device gets the saved mode back.
     */
    private void onCellWindowChanged() {
        maxWindowCount = 2;
        cellWindowMode = mPresenter.getPlayManager().getCellWindowMode(mPresenter.getSelectedIndex());
        mPresenter.resetWindowView(mPresenter.getSelectedIndex());
        mPresenter.refreshWindowState(false);
        titleBar.setVisibleRight2(View.VISIBLE);
        if (mPresenter.hasPendingWindow()) {
            int curIndex = mPresenter.getPendingWindowIndex();
            mPresenter.selectWindow(curIndex);
        }
        if (mPresenter != null) {
            Device selectedIndex = mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getDevice();
            applyPrivacyState(selectedIndex);
            if (DeviceExtensionKt.isDualEye(selectedIndex)) {
                mPresenter.getPlayerProxy().changeCellWindowMode(mPresenter.getSelectedIndex(), this.cellWindowMode, false, null);
            }
        }
    }

    /**
     * Applies a device's privacy state for a given window index. The expand panel is redrawn only
     * when that window has a privacy view.
     */
    private void applyPrivacyStateAt(Device device, int win) {
        if (mPresenter != null) {
            PlayerPrivateModeCustomView customView =
                (PlayerPrivateModeCustomView) mPresenter.getPlayerProxy().getCustomView(win, CustomViewType.IN_CELL_WINDOW,
                    "player_private_mode");
            if (customView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device, customView);
                bottomExpandView.notifyAdapterChanged();
            }
        }
        bottomControlViewHor.judgeShowPrivacyIcon(device);
        topControlView.setPrivacyState(device);
        centerControlView.setPrivacyState(device);
    }

    /**
     * Zoom focus dismiss listener: resets the bottom area and marks the pop as closed.
     */
    private void onZoomFocusDismissed() {
        dismissPending = false;
        onLayoutChanged();
        keepZoomFocusPop = true;
    }

    /**
     * Lazy zoom focus pop window, shown below rootLayout. Dismissing it goes through
     * onZoomFocusDismissed.
     */
    private void showZoomFocusPopWindow(WindowInfo windowInfo) {
        ZoomFocusPopViewMode zoomFocusPopViewMode = new ViewModelProvider(this).get(ZoomFocusPopViewMode.class);
        if (zoomFocusPopWindow == null) {
            zoomFocusPopWindow = (ZoomFocusPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.zoomFocus, true, null);
        }
        if (zoomFocusPopWindow != null) {
            zoomFocusPopWindow.setPresenter(mPresenter);
            zoomFocusPopWindow.setOnDismissListener(() -> onZoomFocusDismissed());
            zoomFocusPopWindow.showAsDropDown(rootLayout);
            zoomFocusPopWindow.initContent(getActivity());
        }
    }

    AlarmControlPopup bottomControlView2;

    com.mm.android.chb.playphone.views.TimeSelectPopWindow playMenuView;

    static void setDismissPending(PreviewFragment fragment, boolean dismissPending) {
        fragment.dismissPending = dismissPending;
    }

    /**
     * Static entry points for the four capability requests and the storage check.
     */
    static void accessRequestExtraStreamSupport(PreviewFragment fragment, int index, CountDownLatch latch) {
        fragment.requestExtraStreamSupport(index, latch);
    }

    static void accessRequestPtzEnable(PreviewFragment fragment, int index, CountDownLatch latch) {
        fragment.requestPtzEnable(index, latch);
    }

    static void accessRequestPtzLockStatus(PreviewFragment fragment, int index, CountDownLatch latch) {
        fragment.requestPtzLockStatus(index, latch);
    }

    static void accessRequestPtzOperationCaps(PreviewFragment fragment, int index, CountDownLatch latch) {
        fragment.requestPtzOperationCaps(index, latch);
    }

    static void accessCheckStorageRemind(PreviewFragment fragment) {
        fragment.checkStorageRemind();
    }

    // 刷新当前选中窗口的播放控制状态
    private void updatePlayWindow() {
        // A channel entity is looked up only for a cloud device of type 3 opened with exactly one
        // channel id. Stream text comes from the presenter when it has a fluent or HD resolution
        // and is cleared otherwise. The bottom area is chosen from the memory channel when there
        // is one, else from mDevice, else from the window's device, and the panel then takes the
        // cached PTZ flag.
        ChannelEntity entity = null;
        if (mDevice != null && mDevice.getCloudDevice() != null && mDevice.getCloudDevice().getDeviceType() == 3
                && channelIndexes != null && channelIndexes.size() == 1) {
            int channelId = channelIndexes.get(0);
            for (Channel channel1 : mDevice.getChannelList()) {
                if (channel1.getId() == channelId) {
                    entity = channel1.getChannelEntity();
                    break;
                }
            }
        }
        if (mPresenter.hasFluentOrHdResolution()) {
            centerControlView.setStreamText(mPresenter.getResolutionName());
            bottomControlViewHor.setStreamIcon(mPresenter.getResolutionName());
        } else {
            resetStreamInfo();
        }

        centerControlView.setOperationsFor(mDevice, entity);
        DevicePlayEntity devicePlayEntity = mPresenter.getPlayManager().getPlayEntity(mPresenter.getSelectedIndex());
        // The window counts as online if the found entity or the presenter's current channel says
        // so; stream switching then needs it to be outside cloud zero, privacy and single-stream
        // mode.
        if (entity != null && entity.getOnlineStatus() == ChannelEntity.CHANNEL_ON_LINE_STATUS || devicePlayEntity != null && devicePlayEntity.getCurrentChannel() != null && devicePlayEntity.getCurrentChannel().isOnline()) {
            if (!isBusy() && !isPrivacyModeOn() && !isSingleStreamMode()) {
                centerControlView.enableStream();
            }
        }
        updateResolutionList(devicePlayEntity);
        windowInfoViewModel.setDevicePlayEntity(devicePlayEntity);
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (channel != null) {
            handleChannelSelected(channel);
            // A numeric device id from 1000000 up sets camera-based buttons; a lower id shows
            // every top button.
            if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null && !TextUtils.isEmpty(windowInfo.getDeviceId()) && TextUtils.isDigitsOnly(windowInfo.getDeviceId())) {
                int type = Integer.parseInt(windowInfo.getDeviceId());
                if (type >= 1000000) {
                    applyCameraContext(mContext, windowInfo.getPlayerWindowInfo().getCamera());
                } else {
                    topControlView.showAllButtons();
                }

            }

        } else if (mDevice != null) {
            updatePtzVisibility(mDevice, entity);
        } else if (windowInfo != null) {
            updatePtzVisibility(windowInfo.getDevice(), entity);
        }

        bottomExpandView.setPtzAndRefresh(cachedFlag);
    }

    /**
     * Shows the display name on all three stream controls, marks the raw mode as enabled, and
     * toasts the name when isToast is true.
     */
    private void updateStreamName(String resolution, boolean isToast, String resolutionName) {
        this.centerControlView.setStreamText(resolutionName);
        this.bottomControlView.setStreamIcon(resolutionName);
        this.bottomControlViewHor.setStreamIcon(resolutionName);
        this.selectResolutionMode(resolution);
        if (isToast) {
            this.showToastInfo(String.format(this.getResources().getString(StringRes2.streamChangedTip), resolutionName));
        }

    }

    /**
     * Collapses and locks the drag layout and hides its hint. showDragLayout below does the
     * reverse.
     */
    private void hideDragLayout() {
        if (dragLayout != null) {
            dragLayout.collapse();
            dragLayout.setDragEnabled(false);
            dragHintView.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the portrait bar's bottom corner radius: 0 when isZero is true, else the drawable's own
     * radius. Only a RoundedShadowDrawable background is changed.
     */
    private void setBackgroundAlpha(boolean isZero) {
        Drawable drawable = portraitControlBar.getBackground();
        if (drawable instanceof RoundedShadowDrawable) {
            RoundedShadowDrawable roundedShadowDrawable = (RoundedShadowDrawable) drawable;
            float corner = isZero ? 0 : roundedShadowDrawable.getCornerRadius();
            roundedShadowDrawable.setBottomCornerRadius(corner);
        }
    }

    private void showDragLayout() {
        if (dragLayout != null) {
            dragLayout.setDragEnabled(true);
            dragLayout.expand();
            dragHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the portrait guide once and moves it one step on each call. needShowPtz is true for a
     * PTZ or dual-eye device or a channel that supports PTZ. A dual-eye device also points at the
     * drag hint, and a split other than one gets no title target.
     */
    private void showGuideView() {
        if (this.mPresenter == null) {
            return;
        }

        WindowInfo playerWindow = this.mPresenter.getWindowInfo(this.mPresenter.getSelectedIndex());
        if (playerWindow == null || playerWindow.getDevice() == null) {
            return;
        }

        boolean needShowPtz = playerWindow.getDevice() != null && (DeviceExtensionKt.isPtzDevice(playerWindow.getDevice()) || DeviceExtensionKt.isDualEye(playerWindow.getDevice()) || playerWindow.getChannel() != null && ChannelEntityExtensionKt.supportPTZ(playerWindow.getChannel().getChannelEntity()))
                || playerWindow.getDevice() != null && (DeviceExtensionKt.isDualEye(playerWindow.getDevice()) || DeviceExtensionKt.isPtzDevice(playerWindow.getDevice()))
                || playerWindow.getChannel() != null && playerWindow.getChannel().getChannelEntity() != null && ChannelEntityExtensionKt.supportPTZ(playerWindow.getChannel().getChannelEntity());

        if (DeviceExtensionKt.isDualEye(playerWindow.getDevice())) {
            if (this.guideView == null) {

                this.guideView = new PlayPortraitGuide(this.mContext, this.titleBar.findParentViewById(0), ballTipContainer, this.centerControlView, this.dragHintView, needShowPtz);
            }
        } else if (this.guideView == null) {
            if (this.mPresenter.getSplitMode() != PlayHelper.SpliteMode.one) {
                this.guideView = new PlayPortraitGuide(this.mContext, null, this.ballTipContainer, this.centerControlView, null, needShowPtz);
            } else {
                this.guideView = new PlayPortraitGuide(this.mContext, this.titleBar.findParentViewById(0), ballTipContainer, this.centerControlView, null, needShowPtz);
            }
        }
        this.guideView.showNextGuide();
    }

    /**
     * Animation frame: the offset runs from range down to 0, so the height shrinks from twice
     * originalHeight to originalHeight while the top margin follows the offset. For example,
     * height 300, range 200 and offset 100 give height 450 and margin 100.
     */
    private void updatePortraitWindowFrame(ConstraintLayout.LayoutParams params, int originalWidth, int originalHeight, int range, ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        params.width = originalWidth;
        params.height = (int) (originalHeight + offset / (float) range * originalHeight);
        params.topMargin = offset;
        rootLayout.setLayoutParams(params);
        rootLayout.requestLayout();
    }


    /**
     * Enables stream switching unless the window is busy or in single-stream mode.
     */
    private void showCenterControls() {
        if (!isBusy()) {
            if (!isSingleStreamMode()) {
                if (!isSingleStreamMode()) {
                    centerControlView.enableStream();
                }
            }
        }
    }

    /**
     * Animates back from the tall TopBottom layout over 300 ms. height is half of rootLayout's
     * height less 10, and range is half the window height less that and the title bar: root 1210,
     * window 2000 and title 150 give height 600 and range 250. The player proxy runs the animator
     * while restoring cellWindowMode, and the end notifies the presenter.
     */
    private void enterPortraitMode() {
        constraintContainer.setBackgroundColor(this.getResources().getColor(ColorRes2.portraitBackground));
        int selectedIndex = this.mPresenter.getSelectedIndex();
        int width = this.rootLayout.getWidth();
        int height = (this.rootLayout.getHeight() - 10) / 2;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.rootLayout.getLayoutParams();
        int range = UIUtils.getWindowHeight(this.getActivity()) / 2 - height - this.titleBar.getHeight();
        ValueAnimator animX = ValueAnimator.ofInt(range, 0);
        animX.addUpdateListener((animation) -> {
            this.updatePortraitWindowFrame(params, width, height, range, animation);
        });
        this.titleBar.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.GONE);
        this.bottomControlView.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) this.portraitControlBar.getLayoutParams();
        // The control bar's top margin falls from half the window height, less height, plus the
        // top bar height, down to 0.
        ValueAnimator animY = ValueAnimator.ofInt(UIUtils.getWindowHeight(this.getActivity()) / 2 - height + this.topControlView.getHeight(), 0);
        animY.addUpdateListener((animation) -> this.updateControlTopMargin(params2, animation));
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animY);
        animSet.setDuration(300L);
        animSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            public void onAnimationEnd(@NonNull Animator animation) {
                PreviewFragment.this.mPresenter.onPortraitRestored();
                PlayHelper.ScreenMode screenMode = PlayHelper.ScreenMode.port;
            }

            public void onAnimationRepeat(@NonNull Animator animation) {
            }

            public void onAnimationStart(@NonNull Animator animation) {
            }
        });
        WindowAnimAttrs attr = new WindowAnimAttrs(width, height);
        attr.setAnimator(animSet);
        this.mPresenter.getPlayerProxy().changeCellWindowMode(selectedIndex, this.cellWindowMode, true, attr);
    }

    /**
     * The offset rises from 0 to animOffsetY, so the height grows from originalHeight + 10 to
     * twice originalHeight + 10. With height 600 and range 250, offset 125 gives 910 and the end
     * gives 1210, which enterPortraitMode's (height - 10) / 2 turns back into 600.
     */
    private void updateWindowLandFrame(ConstraintLayout.LayoutParams params, int originalWidth, int originalHeight, int animOffsetY, ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        params.width = originalWidth;
        params.height = (int) (originalHeight + offset / (float) animOffsetY * originalHeight + 10f);
        params.topMargin = offset;
        rootLayout.setLayoutParams(params);
        rootLayout.requestLayout();
    }


    /**
     * Moves the portrait control bar's top margin to the animated value.
     */
    private void updateControlTopMargin(ConstraintLayout.LayoutParams params, ValueAnimator animation) {
        params.topMargin = (int) animation.getAnimatedValue();
        portraitControlBar.setLayoutParams(params);
        portraitControlBar.requestLayout();
    }

    /**
     * Grows the selected window into TopBottom mode over 300 ms with a target of full width and
     * twice the height. Pop windows whose keep flag is false are closed first. The current cell
     * mode goes into cellWindowMode before the change, so enterPortraitMode can restore it.
     */
    private void enterLandscapeMode() {
        dismissPopups();
        this.constraintContainer.setBackgroundColor(this.getResources().getColor(ColorRes2.landscapeBackground));
        int selectedIndex = this.mPresenter.getSelectedIndex();
        int originalWidth = this.rootLayout.getWidth();
        int originalHeight = this.rootLayout.getHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.rootLayout.getLayoutParams();
        int range = UIUtils.getWindowHeight(this.getActivity()) / 2 - originalHeight - this.titleBar.getHeight();
        ValueAnimator animX = ValueAnimator.ofInt(0, range);
        animX.addUpdateListener((animation) -> {
            this.updateWindowLandFrame(params, originalWidth, originalHeight, range, animation);
        });
        this.titleBar.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        this.bottomControlView.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) this.portraitControlBar.getLayoutParams();
        ValueAnimator animY = ValueAnimator.ofInt(0, UIUtils.getWindowHeight(this.getActivity()) / 2 - originalHeight + this.topControlView.getHeight());
        animY.addUpdateListener((animation) -> {
            this.updateBottomTopMargin(params2, animation);
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animY);
        animSet.setDuration(300L);
        WindowAnimAttrs attr = new WindowAnimAttrs(originalWidth, originalHeight * 2);
        attr.setAnimator(animSet);
        this.cellWindowMode = this.mPresenter.getPlayManager().getCellWindowMode(this.mPresenter.getSelectedIndex());
        this.mPresenter.getPlayerProxy().changeCellWindowMode(selectedIndex, CellWindowMode.TopBottom, true, attr);
    }

    /**
     * Same margin update as updateControlTopMargin, used by the landscape animation.
     */
    private void updateBottomTopMargin(ConstraintLayout.LayoutParams params, ValueAnimator animation) {
        params.topMargin = (int) animation.getAnimatedValue();
        portraitControlBar.setLayoutParams(params);
        portraitControlBar.requestLayout();
    }

    /**
     * Closes each pop window whose keep flag is false; the stream and split pickers are always
     * closed. Fields that were never made are skipped.
     */
    private void dismissPopups() {
        if (!controlsEnabled && ptzPopWindow != null) {
            ptzPopWindow.dismiss();
        }
        if (!keepZoomFocusPop && zoomFocusPopWindow != null) {
            zoomFocusPopWindow.dismiss();
        }
        if (!apertureEnabled && aperturePopWindow != null) {
            aperturePopWindow.dismiss();
        }
        if (!keepModePop && modePopWindow != null) {
            modePopWindow.dismiss();
        }
        if (!keepSubPop && playMenuView != null) {
            playMenuView.dismiss();
        }
        if (!keepLightPicker && lightPickerDialog != null) {
            lightPickerDialog.dismiss();
        }
        if (cameraStreamPickerPortDialog != null) {
            cameraStreamPickerPortDialog.dismiss();
        }
        if (streamPickerDialog != null) {
            streamPickerDialog.dismiss();
        }
        if (screenSplitPickerDialog != null) {
            screenSplitPickerDialog.dismiss();
        }
    }

    /** Hides the split menu the landscape float view shows (PlayPresenter2.setSplitMenuShow(false)). */
    public void hideSplitMenu() {
        if (floatLiteView != null) {
            floatLiteView.hideForMode(PlayFloatView.FloatMode.split);
        }
    }

    /**
     * Closes every pop window and picker whatever the flags say; only fields that were never made
     * are skipped.
     */
    private void dismissAllPopups() {
        if (bottomControlView2 != null) {
            bottomControlView2.dismissPopup();
        }
        if (favoritePopWindow != null) {
            favoritePopWindow.dismiss();
        }
        if (popWindow2 != null) {
            popWindow2.dismiss();
        }
        if (ptzPopWindow != null) {
            ptzPopWindow.dismiss();
        }
        if (zoomFocusPopWindow != null) {
            zoomFocusPopWindow.dismiss();
        }
        if (aperturePopWindow != null) {
            aperturePopWindow.dismiss();
        }
        if (pirPickerDialog != null) {
            pirPickerDialog.dismiss();
        }
        if (playMenuView != null) {
            playMenuView.dismiss();
        }
        if (modePopWindow != null) {
            modePopWindow.dismiss();
        }
        if (fishEyePickerDialog != null) {
            fishEyePickerDialog.dismiss();
        }

        if (lightPickerDialog != null) {
            lightPickerDialog.dismiss();
        }
        if (streamPickerDialog != null) {
            streamPickerDialog.dismiss();
        }
    }


    /**
     * Turns a stream mode key into its display name for the selected device. onSnapshotSaved runs
     * it on the IO scheduler.
     */
    private String getDualEyeText(String mOperationKey) {
        return DualEyeUtilKt.changeStreamModeToNameSync(DualEyeUtilKt.getSelectedDevice(this.mPresenter), mOperationKey);
    }

    /**
     * First-stage result: stores stream support, counts the first gate down and ends its progress
     * task. supported is unboxed, so it must not be null.
     */
    private Unit onExtraStreamSupportResult(CountDownLatch latch, String message, Boolean supported) {
        Log.d("NEW CAPS MANAGE", "\u83b7\u53d6\u652f\u6301\u8f85\u7801\u6d41\u63a5\u53e3\u6210\u529f");
        hasStreamSupport = supported;
        latch.countDown();
        finishProgressTask(message);
        return null;
    }

    /**
     * First-stage result that decides the second stage. cachedFlag is set before the countdown,
     * and CountDownLatch makes writes before countDown visible after await returns, so the worker
     * reads the new flag. Clearing freezeMode first lets updatePtzViewVisibility act unless frame
     * caps are still pending. The landscape PTZ button is hidden when PTZ is off.
     */
    private Unit onPtzEnableResult(String message, CountDownLatch latch, Boolean enabled) {
        Log.d("NEW CAPS MANAGE", "\u83b7\u53d6\u4e91\u53f0\u4f7f\u80fd\u63a5\u53e3\u6210\u529f");
        freezeMode = false;
        cachedFlag = enabled;
        updatePtzViewVisibility();
        bottomExpandView.setPtzAndRefresh(enabled);
        bottomControlViewHor.getMPtzBtn().setVisibility(!enabled ? View.GONE : View.VISIBLE);
        finishProgressTask(message);
        latch.countDown();
        return null;
    }

    /**
     * Arguments are attached only when given; initData and the others read them with null checks.
     */
    public static PreviewFragment newInstance(Bundle args) {
        PreviewFragment fragment = new PreviewFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * On a pool thread, makes a preview thumbnail for each favorite group of the current account
     * and caches it by group id. The thumbnail callbacks run through a handler on the main looper.
     */
    private void makeGroupThumbs() {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String username = ProviderManager.getAccountCustomProvider().getUsername(3);
                List<Group> groups = GroupManager.instance().getAllGroups(mContext, username);
                for (Group group : groups) {
                    ThumbManager.getInstace().makeThumbForPreview(new Handler(mContext.getMainLooper()), null, group, new OnProgressListener() {
                        public void onThumbStart() {
                        }

                        public void onThumbComplete(int groupId, Bitmap thumb) {
                            ThumbManager.getInstace().putFavBitmap(groupId, thumb);
                        }
                    });

                }
            }
        });
    }

    /**
     * Portrait image-adjust pop window from initView. dismissPopupsAndReset keeps it and
     * secondFilterPopWindow in step, and bottomPopupWindow copies its items when built or shown
     * again.
     */
    GridSelectPopWindow filterPopWindow;

    DrawGridSelectPopWindow secondFilterPopWindow;

    // ─────────────────────────────────────────────────────────────
    // Handler / 定时器
    // ─────────────────────────────────────────────────────────────
    private Handler mainHandler;

    /** The siren countdown reached zero (handler code 3002): both bars stop showing it. */
    private void onSirenCountdownEnd() {
        updateSirenCountDown(0);
    }

    /**
     * Shows a siren countdown of count seconds on the portrait panel and the landscape bar; each
     * then ticks through the siren handler, and a count of zero or less stops it on both.
     */
    private void updateSirenCountDown(int count) {
        bottomExpandView.updateSirenCountTime(count, handler, false);
        bottomControlViewHor.startSirenCountdown(count, handler);
    }

    /**
     * After a rotation, the landscape bar shows only in landscape and only while ball position
     * mode is off; in portrait it is INVISIBLE rather than GONE. The ball tip hides in landscape,
     * and the in-window info view takes the device name, its background and the orientation.
     */
    private void updateOrientationUi(int orientation) {
        if (Boolean.TRUE.equals(ballPositionViewModel.getEnabled().getValue())) {
            bottomControlViewHor.setVisibility(View.GONE);
        } else {
            bottomControlViewHor.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.INVISIBLE);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ballPositionTipView.setVisibility(View.GONE);
        }
        PlayManagerProxy playManagerProxy = mPresenter.getPlayerProxy();
        int index = mPresenter.getSelectedIndex();
        CustomBaseView customBaseView = playManagerProxy.getCustomView(index, CustomViewType.IN_PLAY_WINDOW, "preview_window_info");
        if (customBaseView != null) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            if (windowInfo != null && windowInfo.getDevice() != null) {
                ((PreviewWindowInfoCustomView) customBaseView).setChannelName(windowInfo.getDevice().getDeviceName());
                ((PreviewWindowInfoCustomView) customBaseView).setTipTopBg(ContextCompat.getDrawable(requireContext(), DrawableRes2.tip_top_bg));
            }
            ((PreviewWindowInfoCustomView) customBaseView).setScreenOrientation(orientation);
        }
    }

    /**
     * Static forwards for the selected-view refresh, split icons, view binding, window change and
     * default view.
     */
    static void callRefreshPlayState(PreviewFragment fragment) {
        fragment.refreshSelectedView();
    }

    static void callUpdateViewState(PreviewFragment fragment) {
        fragment.updateControlStates();
    }

    static void callHandleCustomView(PreviewFragment fragment, BaseCustomView view) {
        fragment.bindCameraView(view);
    }

    static void callOnWindowChanged(PreviewFragment fragment, int index) {
        fragment.onWindowChanged(index);
    }

    static void callResetControlViews(PreviewFragment fragment) {
        fragment.restoreDefaultView();
    }

    private static String getDualEyeValue(Device device, String streamMode) {
        return DualEyeUtilKt.changeStreamModeToNameSync(device, streamMode);
    }

    // Runs the capability requests in two stages; the second stage only queries PTZ caps when allowed.
    private void runCapsChecks(final int index, final FinishCallback callback) {
        // Each gate starts at the number of requests its stage issues (three, then one), and each
        // request's result handler must count down once. If a handler never runs, this worker
        // thread waits forever and the callback is never posted.
        final CountDownLatch firstGate = new CountDownLatch(3);
        final CountDownLatch secondGate = new CountDownLatch(1);
        // A plain thread, so the awaits never block the main thread; the finish callback is posted
        // back to the main looper when both gates open.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                requestExtraStreamSupport(index, firstGate);
                requestPtzLockStatus(index, firstGate);
                requestPtzEnable(index, firstGate);
                try {
                    firstGate.await();
                    // getPendingResult reads cachedFlag, which onPtzEnableResult sets before
                    // counting down. PTZ operation caps are asked for only when PTZ is enabled.
                    if (getPendingResult(PreviewFragment.this)) {
                        requestPtzOperationCaps(index, secondGate);
                    } else {
                        // When the PTZ request is skipped, the second gate is released by hand
                        // with the same count of 1, so the await below returns at once. Keep this
                        // loop count equal to the number of requests in the other branch.
                        for (int i = 0; i < 1; i++) {
                            secondGate.countDown();
                        }
                    }
                    secondGate.await();
                    new Handler(Looper.getMainLooper()).post(callback::onFinish);
                } catch (InterruptedException e) {
                    // An interrupt is rethrown unchecked on the worker thread, so the finish
                    // callback is never posted.
                    throw new RuntimeException(e);
                }
            }
        });
        worker.start();
    }

    /**
     * Changes the controls only when the given serial and channel number match the selected
     * window, ignoring case. The third argument means disabled, so true turns every control off,
     * including the PTZ fragment's.
     */
    private void setControlsEnabled(String sn, String channel, boolean disabled) {
        int index = mPresenter.getSelectedIndex();
        WindowInfo windowInfo = mPresenter.getWindowInfo(index);
        if (windowInfo == null || windowInfo.getDevice() == null) {
            return;
        }
        Device device = windowInfo.getDevice();
        ChannelEntity channelEntity = null;
        if (windowInfo.getChannel() != null) {
            channelEntity = windowInfo.getChannel().getChannelEntity();
        }
        if (device != null && device.getCloudDevice() != null
                && sn.equalsIgnoreCase(device.getCloudDevice().getSN())
                && channelEntity != null
                && channel.equalsIgnoreCase(String.valueOf(channelEntity.getNum()))) {
            boolean enabled = !disabled;
            topControlView.setPlayTopControlEnable(enabled);
            centerControlView.setPlayCenterControl(enabled);
            bottomExpandView.setFunctionBtnEnable(enabled);
            bottomControlViewHor.setControlsEnabled(enabled, lastStatus);
            if (ptzControlFragment != null) {
                ptzControlFragment.setControlsEnabled(enabled);
            }
        }
    }

    /**
     * The frame caps are not stored. The reply only clears isAudioEnabled, ends the task and lets
     * updatePtzViewVisibility run.
     */
    private Unit onFrameCapsResult(String key, PtzFrameCaps caps) {
        isAudioEnabled = false;
        finishProgressTask(key);
        updatePtzViewVisibility();
        return null;
    }

    /**
     * Adds the direction overlay over the whole play area when PTZ is enabled and removes it when
     * it is not.
     */
    private void updatePtzDirectionView() {
        // The overlay is added at most once and removed only when present, so repeated calls with
        // the same PTZ enable state (cachedFlag) do nothing.
        if (ptzDirectionView == null && cachedFlag) {
            ptzDirectionView = new PtzDirectionView(requireActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(ptzDirectionView, layoutParams);
        }
        if (ptzDirectionView != null && !cachedFlag) {
            rootLayout.removeView(ptzDirectionView);
            ptzDirectionView = null;
        }
    }

    /**
     * The name is added before the async call, so a fast reply cannot empty pendingNames ahead of
     * it and hide the dialog too early.
     */
    private void requestExtraStreamSupport(int index, CountDownLatch latch) {
        showLoadingDialog();
        addPendingRequest("getExtraStreamSupportable");
        PlayProviders.INSTANCE.getPlayCaps().isExtraStreamSupportable(index,
                result -> onExtraStreamSupportResult(latch, "getExtraStreamSupportable", result));
    }

    /**
     * First-stage result: stores the PTZ lock state in isAutoPlay, counts the gate down and ends
     * its task.
     */
    private Unit onPtzLockResult(CountDownLatch latch, String key, Boolean locked) {
        Log.d("NEW CAPS MANAGE", "获取云台锁状态接口成功");
        isAutoPlay = locked;
        latch.countDown();
        finishProgressTask(key);
        return null;
    }

    /**
     * Applies the operation caps: spin support shows the right container, zoom support the left
     * one, and lock support the toggle. The landscape bar receives the caps as a whole. Nothing
     * changes until the caps arrive.
     */
    private void updatePtzPopWindow() {
        Log.i(LOG_TAG, "DEBUG#updatePtzPopWindow: +++");
        if (cruiseListener != null && ptzPopWindow != null) {
            Log.i(LOG_TAG, "DEBUG#updatePtzPopWindow: +++. mPtzPopWindow");
            ptzPopWindow.setRightContainerVisible(cruiseListener.getSupportPtzSpin());
            ptzPopWindow.setLeftContainerVisible(cruiseListener.getSupportPtzZoom());
            ptzPopWindow.setToggleVisible(cruiseListener.getSupportPtzLock());
        }
        if (cruiseListener != null && bottomControlViewHor != null) {
            Log.i(LOG_TAG, "DEBUG#updatePtzPopWindow: +++. mPlayBottomControlViewHor");
            bottomControlViewHor.setPtzOperationCaps(cruiseListener);
        }
    }

    /**
     * freezeMode is raised before the call, so no PTZ indicator changes until the reply arrives.
     */
    private void requestPtzEnable(int index, CountDownLatch latch) {
        showLoadingDialog();
        freezeMode = true;
        addPendingRequest("getPtzEnable");
        PlayProviders.INSTANCE.getPlayCaps().getPtzEnable(index,
                result -> onPtzEnableResult("getPtzEnable", latch, result));
    }

    private Unit onPtzOperationCaps(CountDownLatch latch, String key, PtzOperationCaps listener) {
        Log.d("NEW CAPS MANAGE", "获取云台操作能力集接口成功");
        cruiseListener = listener;
        updatePtzPopWindow();
        latch.countDown();
        finishProgressTask(key);
        return null;
    }

    /**
     * Updates siren, light and talk state for the given window index.
     */
    private void updateBottomControls(int index) {
        bottomExpandView.updateSirenStatus(index);
        bottomExpandView.updateLightStatus(index);
        centerControlView.updateTalkState(index);
    }

    /**
     * Adds or removes the in-surface PTZ position view to match cachedFlag. Repeated calls with
     * the same flag change nothing.
     */
    private void updatePtzPositionView() {
        PlayManagerProxy proxy = mPresenter.getPlayerProxy();
        int selectedIndex = mPresenter.getSelectedIndex();
        CustomViewType type = CustomViewType.IN_SURFACE_WINDOW;
        CustomBaseView view = proxy.getCustomView(selectedIndex, type, "player_ptz_position");
        if (view == null && cachedFlag) {
            proxy.addCustomView(type, "player_ptz_position");
        }
        if (view != null && !cachedFlag) {
            proxy.removeCustomView(type, "player_ptz_position");
        }
    }

    /**
     * isAudioEnabled blocks updatePtzViewVisibility until the frame caps reply arrives.
     */
    private void requestPtzFrameCaps() {
        showLoadingDialog();
        addPendingRequest("getPtzFrameCaps");
        isAudioEnabled = true;
        PlayProviders.INSTANCE.getPlayCaps().getPtzFrameCaps(caps -> onFrameCapsResult("getPtzFrameCaps", caps));
    }

    /**
     * Synchronized with finishProgressTask, because replies may arrive on other threads.
     */
    private synchronized void addPendingRequest(String name) {
        pendingNames.add(name);
    }

    /**
     * Waits while getPtzEnable (freezeMode) or getPtzFrameCaps (isAudioEnabled) is pending;
     * whichever reply comes last calls it again.
     */
    private void updatePtzViewVisibility() {
        if (freezeMode || isAudioEnabled) {
            return;
        }
        if (isPirEnabled) {
            updatePtzPositionView();
        } else {
            updatePtzDirectionView();
        }
    }

    /**
     * Passes the sound state to the top bar's empty state and the landscape sound icon.
     */
    private void setControlsActive(boolean active) {
        topControlView.updateEmptyState(active);
        bottomControlViewHor.setSoundState(active);
    }

    /**
     * Registers the name before asking for the lock status, as the other requests do.
     */
    private void requestPtzLockStatus(int index, CountDownLatch latch) {
        showLoadingDialog();
        addPendingRequest("getPtzLockStatus");
        PlayProviders.INSTANCE.getPlayCaps().getPtzLockStatus(index,
                result -> onPtzLockResult(latch, "getPtzLockStatus", result));
    }

    /**
     * Ignored unless it is for the selected window. The raw mode is marked enabled and the display
     * name goes to every stream control and to the picker, which must already exist.
     */
    private void onResolutionChanged2(int index, GetResolutionResp.DataBean dataBean, String str) {
        if (index != mPresenter.getSelectedIndex()) {
            return;
        }
        selectResolutionMode(dataBean.mode);
        centerControlView.setStreamText(str);
        bottomControlView.setStreamIcon(str);
        bottomControlViewHor.setStreamIcon(str);
        streamPickerDialog.updateMode(str);
    }

    /**
     * Second-stage request, sent only when PTZ is enabled.
     */
    private void requestPtzOperationCaps(int index, CountDownLatch latch) {
        showLoadingDialog();
        addPendingRequest("getPtzOperationCaps");
        PlayProviders.INSTANCE.getPlayCaps().getPtzOperationCaps(index,
                result -> onPtzOperationCaps(latch, "getPtzOperationCaps", result));
    }

    /**
     * Stores the talk enable flag in lastStatus, which later control enable calls pass on, and
     * enables the talk button to match.
     */
    private Unit onTalkEnableResult(String key, Boolean enabled) {
        lastStatus = enabled;
        centerControlView.setOnlyTalkBtnEnable(enabled);
        finishProgressTask(key);
        return null;
    }

    /**
     * Detaches by type: 1 and 3 the PTZ child view, 5 the current child view, 17 hides presets and
     * 19 the fish-eye view. For the PTZ and current child views, the parent must match the one
     * used when attaching (bottomControlContainer on a pad in landscape). Other types do nothing.
     */
    private void removeChildView(int type) {
        switch (type) {
            case 1:
            case 3:
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                    bottomControlContainer.removeView(secondChildControlView);
                } else
                    rootLayout.removeView(secondChildControlView);
                secondChildControlView.setTag(Boolean.FALSE);
                break;
            case 5:
                if (childControlView == null) {
                    return;
                }
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                    bottomControlContainer.removeView(childControlView);
                } else
                    rootLayout.removeView(childControlView);
                childControlView.setTag(Boolean.FALSE);
                break;
            case 17:
                if (floatLiteView != null) {
                    floatLiteView.hideForMode(PlayFloatView.FloatMode.preset);
                }
                break;
            case 19:
                rootLayout.removeView(fishEyeChildControlView);
                fishEyeChildControlView.setTag(Boolean.FALSE);
                break;
        }
    }


    /**
     * Decides whether to query the device IP for the storage check. A stored remind with
     * needRemind false for this device's serial on today's date skips it. With no stored remind,
     * the query runs as long as a device is known.
     */
    private void checkStorageRemind() {
        String strRemind = (String) SPUtils.get("storage_remind_tag", "");

        Device mDevice = this.mDevice;
        if (mDevice == null && mPresenter != null && mPresenter.getWindowInfo(mPresenter.getSelectedIndex()) != null) {
            mDevice = mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getDevice();
        }

        if (TextUtils.isEmpty(strRemind) || mDevice == null) {
            if (mDevice == null) {
                return;
            }
        } else {
            StorageCheckRemind remind = GsonUtils.INSTANCE.fromJson3(strRemind, StorageCheckRemind.class);
            if (!remind.needRemind) {
                Calendar mCalendar = Calendar.getInstance();
                int year = mCalendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added to match the month showErrorMessage
                // stores.
                int month = mCalendar.get(Calendar.MONTH) + 1;
                int date = mCalendar.get(Calendar.DAY_OF_MONTH);
                // Skips only when the stored remind is for this device and was recorded for
                // today's date.
                if (remind.sn.equals(mDevice.getIp())
                        && (year == remind.year && month == remind.month && date == remind.day)) {
                    return;
                }
            }
        }

        // The IP query runs only for cloud devices. The screen's own device is preferred, and the
        // selected window's device is used only when that one is not from the cloud.
        if (mDevice != null && mDevice.isFromCloud()) {
            mPresenter.queryDeviceIp(mDevice);
        } else {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().isFromCloud()) {
                mPresenter.queryDeviceIp(windowInfo.getDevice());
            }
        }
    }


    /**
     * shouldResume must not be null, since it is unboxed.
     */
    private void resumeIfNeeded(Boolean shouldResume) {
        if (shouldResume) {
            mPresenter.resumeAll();
        }
    }

    /**
     * Types 16 and 18 fall through removeChildView without action; type 1 also detaches the PTZ
     * view opened as 2 or 3.
     */
    private void hideAllChildViews() {
        removeChildView(16);
        removeChildView(1);
        removeChildView(17);
        removeChildView(5);
        removeChildView(18);
    }


    /**
     * Closes both filter pop windows, resets their items and sets dismissPending, so the next
     * dismissPopupsAndReset restores the default view.
     */
    private void dismissPopWindows() {
        this.dismissPending = true;

        if (this.filterPopWindow != null) {
            this.filterPopWindow.dismiss();
            this.filterPopWindow.initItems();
        }

        if (this.secondFilterPopWindow != null) {
            this.secondFilterPopWindow.dismiss();
            this.secondFilterPopWindow.initItems();
        }
    }


    /**
     * Selects index 0 in the container when the selected window is a cloud zero channel.
     */
    private void resetFmIfNeeded() {
        if (mPresenter != null
                && CloudZeroChannelChecker.isCloudZeroWindow(mPresenter.getWindowInfo(mPresenter.getSelectedIndex()))) {
            setSelectedWindow(0);
        }
    }


    /**
     * One-time talk enable query from onViewCreated; onTalkEnableResult stores the answer.
     */
    private void requestTalkEnable() {
        addPendingRequest("getTalkEnableOnce");
        showLoadingDialog();
        PlayProviders.INSTANCE.getPlayCaps().getTalkEnable(result -> onTalkEnableResult("getTalkEnableOnce", result));
    }


    /**
     * visible must not be null, since it is unboxed.
     */
    private void setPreviewInfoVisible(Boolean visible) {
        CustomBaseView customBaseView = mPresenter.getPlayManager().getCustomView(
                mPresenter.getSelectedIndex(),
                CustomViewType.IN_PLAY_WINDOW,
                "preview_window_info"
        );
        if (customBaseView != null) {
            if (visible) {
                ((PreviewWindowInfoCustomView) customBaseView).show();
            } else {
                ((PreviewWindowInfoCustomView) customBaseView).hide();
            }
        }
    }


    /**
     * Acts only while the selected stream is active. Closing a filter window restores the default
     * view when dismissPending is set and neither isRecordingShown nor isGuideShown is. After a
     * rotation the two filter windows copy each other's items instead. All three flags are cleared
     * at the end.
     */
    private void dismissPopupsAndReset() {
        if (!mPresenter.isStreamActive(mPresenter.getSelectedIndex())) {
            return;
        }

        if (this.filterPopWindow != null) {
            this.filterPopWindow.dismiss();

            if (!this.isRecordingShown && !this.isGuideShown && this.dismissPending) {
                restoreDefaultView();
            }

            if (this.isGuideShown && this.secondFilterPopWindow != null) {
                this.secondFilterPopWindow.syncItems(this.filterPopWindow);
            }
        }

        if (this.secondFilterPopWindow != null) {
            this.secondFilterPopWindow.dismiss();

            if (!this.isRecordingShown && !this.isGuideShown && this.dismissPending) {
                restoreDefaultView();
            }

            if (this.isGuideShown && this.filterPopWindow != null) {
                this.filterPopWindow.syncItems(this.secondFilterPopWindow);
            }
        }

        this.isRecordingShown = false;
        this.isGuideShown = false;
        this.dismissPending = false;
    }

    /**
     * Passes the split mode to the top bar and tells the landscape bar whether the split is other
     * than one.
     */
    private void updateControlStates() {
        topControlView.setSpliteMode(mPresenter.getSplitMode());
        bottomControlViewHor.setSplitHook(mPresenter.getSplitMode() != PlayHelper.SpliteMode.one);
    }

    private void onPairChanged(Pair pair) {
        mPresenter.onBallPositionChanged(pair);
    }

    private void disableControls() {
        topControlView.setFishEyeSelected(false);
        topControlView.setFishEyeMenuIcon(false, false);
        bottomControlViewHor.setFishEyeIcon(false, false);
    }


    /**
     * Sets the title bar text and the in-window channel name from the title state.
     */
    private void updateWindowTitle(TitleState titleState) {
        CustomBaseView baseView = this.mPresenter.getPlayManager().getCustomView(
                this.mPresenter.getSelectedIndex(),
                CustomViewType.IN_PLAY_WINDOW,
                "preview_window_info"
        );

        if (baseView != null) {
            PreviewWindowInfoCustomView infoView = (PreviewWindowInfoCustomView) baseView;
            infoView.setTipTopBg(ContextCompat.getDrawable(requireContext(), DrawableRes2.tip_top_bg));
            infoView.setChannelName(titleState.getTitle());
        }
    }


    /**
     * Observer of the ball position enabled flag. While it is on, the landscape bar hides, the top
     * bar is disabled, the tip shows in portrait and the ball top bar in landscape, and the
     * presenter switches picture-in-picture.
     */
    private void setBottomControlsVisibility(Boolean visible) {
        if (bottomExpandView != null) {
            bottomExpandView.updateBallPositionState(visible);
        }

        if (bottomControlViewHor != null) {
            bottomControlViewHor.setMoreSelected(visible);
            bottomControlViewHor.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        topControlView.setEnabled(!visible);

        PlayHelper.ScreenMode screenMode = mPresenter.getScreenMode();
        if (screenMode == PlayHelper.ScreenMode.port && visible) {
            ballPositionTipView.setVisibility(View.VISIBLE);
        } else {
            ballPositionTipView.setVisibility(View.GONE);
        }

        if (screenMode == PlayHelper.ScreenMode.land) {
            ballPositionTopControlView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        mPresenter.switchPipMode(visible, false);
    }


    /**
     * Saves a group holding only the selected window's PTZ channel number.
     */
    private void requestPtzChannel() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (windowInfo == null) {
            return;
        }

        ArrayList<Integer> channels = new ArrayList<>();
        channels.add(windowInfo.getPTZChannelNum());

        mPresenter.saveChannelGroup(windowInfo.getDeviceSn(), channels);
    }

    private void setFloatingState(boolean isFloating) {
        getContainerViewModel().setViewFlag(isFloating);
    }


    private void clearPrivacyMode() {
        bottomExpandView.setPrivacyMode(false);
        bottomControlViewHor.setPrivacyMode(false);
        topControlView.setPrivacyMode(false);
        centerControlView.setPrivacyMode(false);
    }


    /**
     * Shows the in-window info page when s is true.
     */
    private void showPreviewInfo(Boolean s) {
        if (s) {
            CustomBaseView customBaseView = mPresenter.getPlayManager().getCustomView(mPresenter.getSelectedIndex(), CustomViewType.IN_PLAY_WINDOW, "preview_window_info");
            if (customBaseView != null && s) {
                ((PreviewWindowInfoCustomView) customBaseView).showWithPage();
            }
        }
    }


    /**
     * Completion hook of runCapsChecks, run on the main looper.
     */
    private interface FinishCallback {
        void onFinish();
    }

    private CollectionPointPopup presetPopWindow;

    /**
     * Registered in onViewCreated. The collection popup launches through it, and onPresetResult
     * receives the result.
     */
    private ActivityResultLauncher<Intent> permissionLauncher;

    private boolean isActive;

    /**
     * When true, the original bottom view shows bottomLayerView in place of the expand panel.
     */
    private boolean showBottomLayer;

    private final AutoHideController controlLayoutHelper;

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

    //按窗口数量选择分屏模式
    private void updateSplitMode(List<Integer> list) {
        // Picks the smallest split that fits the count: 1 gives one, 2 to 4 four, 5 to 9 nine, and
        // more sixteen. An empty list gives four, since 0 is at most 4. The controls are then
        // hidden through the presenter.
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
            topControlView.setSpliteMode(mPresenter.getSplitMode());
            mPresenter.setControlsVisible(false);
        }
    }

    private void setSelectedWindow(int index) {
        getContainerViewModel().selectWindow(index);
    }

    private void refreshMaxWindowViews() {
        if (mPresenter != null) {
            int selectedIndex = mPresenter.getSelectedIndex();
            WindowInfo info = mPresenter.getWindowInfo(selectedIndex);
            if (info != null) {
                Device device = info.getDevice();
                BaseCustomView customView = mPresenter.getCustomView2(selectedIndex);
                if (customView != null && mPresenter.isWindowMax(selectedIndex)) {
                    customView.updateLayout();
                }
                //双目设备第二个画面
                if (DeviceExtensionKt.isDualEye(device)) {
                    BaseCustomView childView = mPresenter.getCustomViewAt(selectedIndex, 1);
                    if (childView != null && mPresenter.isWindowMax(selectedIndex)) {
                        childView.updateLayout();
                    }
                }
            }
        }
    }

    /**
     * Observer of window visibility. Portrait toggles the top bar. Landscape toggles the bar only
     * in normal mode but always its inner container. visible must not be null.
     */
    private void setBottomControlsVisible(Boolean visible) {

        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            topControlView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            if (bottomControlViewHor.getMCurrentMode() == PlayBottomControlViewHorNew.Mode.normal) {
                bottomControlViewHor.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (visible) {
                bottomControlViewHor.showViewContainer();

            } else {
                bottomControlViewHor.hideViewContainer();
            }

        }

    }

    /**
     * Sizes the play area. In portrait it is full width at 16:9 under the title bar (0.5625 is
     * 9/16), so 1080 wide gives 607 high, and the drag layout shows only for a maximized window in
     * TopBottom mode. On a pad in landscape the same ratio is capped at the screen height less
     * 44dp and the status bar; other landscape layouts fill the parent.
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
            RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) playWindow.getLayoutParams();
            playerLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            playerLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            if (mPresenter != null) {
                PlayManagerProxy proxy = mPresenter.getPlayerProxy();
                if (proxy != null) {
                    if (proxy.isWindowMax()) {
                        int selectedWindowIndex = proxy.getSelectedWindowIndex();
                        if (selectedWindowIndex > -1) {
                            PlayerWindowInfo playerWindowInfo = proxy.getPlayerWindowInfo(selectedWindowIndex);
                            if (playerWindowInfo != null) {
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

        // Removing a name that is not in the list changes nothing, but the dialog still hides if
        // the list is empty.
        pendingNames.remove(name);
        if (pendingNames.isEmpty()) {
            hideProgressDialog();
        }
    }

    /**
     * Makes the collection pop window anchored on rootLayout.
     */
    private void initCollectionPopup() {
        presetPopWindow = (CollectionPointPopup) mPopWindowFactory.createAddCollectionHomePopWindow(rootLayout, getActivity());
    }

    private void setCenterControlVisible(Boolean visible) {
        centerControlView.updateRecordState(visible);

    }

    /**
     * Sets the PTZ lock on the selected window's channel. The reply ends the task, updates
     * isAutoPlay only on success and tells the caller whether it worked; if no other request is
     * pending, the dialog hides.
     */
    private void applyPtzLock(boolean lock, Callback<Boolean> callback) {
        showLoadingDialog();
        int channelNum = mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getChannelNum();
        PlayProviders.INSTANCE.getPlayCaps().setPtzLockStatus(channelNum, lock, result -> onPtzLockResult("setPtzLockStatus", lock, callback, result));
    }

    private void applyStreamTag(String tag) {
        getContainerViewModel().setStreamTag(tag);
    }

    /**
     * Makes the cruise pop window anchored on rootLayout.
     */
    private void initAddCruisePopWindow() {
        addCruisePopWindow = (AddCruisePopWindow) mPopWindowFactory.createAddCruisePopWindow(rootLayout, getActivity());
    }

    private void setBottomExpandVisible(Boolean visible) {
        bottomExpandView.updatePrivacyState(visible);
    }

    /**
     * Shown below rootLayout first, then given the launcher and window info before its content is
     * loaded.
     */
    private void showCollectionPopup(WindowInfo info) {
        if (presetPopWindow == null) {
            initCollectionPopup();
        }
        presetPopWindow.setPresenter(mPresenter);
        presetPopWindow.showAsDropDown(rootLayout);
        presetPopWindow.setRequestDataLauncher(permissionLauncher);
        presetPopWindow.setWindowInfo(info);
        presetPopWindow.initContent(getActivity());
    }

    private void initConfigPopup() {
        bottomControlView2 = new AlarmControlPopup(getActivity());
    }

    /**
     * Maps event types 0 to 3 to up, down, left and right, with anything else unknow. It sends the
     * event's action and long-press flag, then flashes the direction on the position view when one
     * is shown.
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
        if (customView instanceof PlayerPTZPositionCustomView) {
            ((PlayerPTZPositionCustomView) customView).showPtzDirection(event.getPtzOperationType());
        }
    }

    /**
     * Lazy aperture pop window. Its dismiss listener is resetPreviewState.
     */
    private void showAperturePopWindow() {
        if (aperturePopWindow == null) {
            aperturePopWindow = (PtzAperturePopWindow) mPopWindowFactory.createPopWindowByType(getActivity(),
                    PopWindowFactory.PopWindowType.aperture, true, null);
        }
        if (aperturePopWindow != null) {
            aperturePopWindow.setPresenter((PlayPresenter3) mPresenter);
            aperturePopWindow.setOnDismissListener(() -> resetPreviewState());
            aperturePopWindow.showAsDropDown(rootLayout);
            aperturePopWindow.initContent(getActivity());
        }
    }

    /**
     * Inflates the config view once; a ViewStub can be inflated only once, so the null check
     * guards the later calls.
     */
    private void initBottomConfigView() {
        if (bottomConfigView == null) {
            configViewStub = rootView.findViewById(ViewIds.bottom_config_stub);
            bottomConfigView = (PlayBottomConfigView) configViewStub.inflate();
            bottomConfigView.setPresenter((PlayPresenter3) mPresenter);
        }
    }

    /**
     * Same label mapping as onStreamSelected, but sets the display mode instead of the stream
     * type.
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
     * A device id from 1000000 up shows PTZ controls when the window's channel, the given channel
     * or the device supports PTZ, or the device is dual eye, and otherwise the expand panel
     * without clearing it. Lower ids show the panel with its list cleared. A null device changes
     * nothing.
     */
    private void updatePtzVisibility(Device device, ChannelEntity channelEntity) {

        if (device == null) {
            return;
        }

        boolean showOperation;
        //id 从 1000000 起为通道
        if (device.getId() >= 1000000) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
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
     * Binds the main views and hands them the presenter. The three child control views are made in
     * code rather than from the layout, so their tags start unset. The auto-hide helper starts
     * timing the top bar here.
     */
    private void bindViews(View view) {
        constraintContainer = view.findViewById(ViewIds.constraint_container);
        rootLayout = view.findViewById(ViewIds.preview_fragment_root_layout);
        portraitControlBar = view.findViewById(ViewIds.portrait_control_bar);
        portraitControlBar.setBackground(new RoundedShadowDrawable(portraitControlBar));
        topControlView = view.findViewById(ViewIds.top_control_view);
        controlLayoutHelper.setCurrentView(topControlView);
        controlLayoutHelper.restartAutoHide();
        topControlView.setPresenter(mPresenter);
        centerControlView = view.findViewById(ViewIds.center_control_view);
        centerControlView.setPresenter(mPresenter);
        bottomExpandView = view.findViewById(ViewIds.bottom_view_expand);
        bottomExpandView.setExpandListener(this);

        bottomExpandView.bindPresenter(mPresenter, requireActivity());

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

        bottomControlViewHor.bind(mPresenter, this, requireActivity());

        dragLayout = view.findViewById(ViewIds.play_preview_drag_layout);
        dragHintView = view.findViewById(ViewIds.drag_hint_click_text);

        ballPositionTopControlView = view.findViewById(ViewIds.ball_position_top_control_view);
        ballPositionTopControlView.attach(mPresenter, requireActivity());

    }

    /**
     * Meant for an IO thread. It strips the 1000000 offset, looks up the channel and then its
     * device by serial, and returns null when the channel is not found.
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

    /** Back to the default bottom panel (portrait) or the normal landscape bar. */
    private void restoreDefaultView() {
        switchBottomView(BottomViewType.original);
    }

    /** Shows or hides the landscape bottom bar. */
    private void showLandBottomControl(boolean show) {
        if (bottomControlViewHor != null) {
            bottomControlViewHor.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Central switch for the bottom area. Portrait first hides the config view, then shows the
     * panel, pop window or dialog for the type. Landscape switches the bar's mode, and original
     * also resets PTZ, child views and the PIR and rain brush bars. Types without a case change
     * nothing in that orientation beyond the first lines.
     */
    private void switchBottomView(BottomViewType type) {
        initBottomConfigView();
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            bottomConfigView.setVisibility(View.GONE);
            WindowInfo info = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            switch (type) {
                case original:
                    // With showBottomLayer the layer replaces the expand panel; otherwise the
                    // layer is hidden and the panel stays as it was.
                    if (showBottomLayer) {
                        bottomExpandView.setVisibility(View.GONE);
                        bottomLayerView.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayerView.setVisibility(View.GONE);
                    }
                    bottomConfigView.showDefaultPanel();
                    mPresenter.resetBottomView();
                    mPresenter.resetExpandView();
                    break;
                case ptz:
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
                    showPirPicker();
                    break;
                case light:
                    showLightPicker();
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
                    showAddCruiseHomePopWindow(info);
                    break;
                case stream:
                    showStreamPicker();
                    break;
                case zoomFocus:
                    showZoomFocusPopWindow(info);
                    break;
                case spilt:
                    showScreenSplitPicker();
                    // The listener is set after show and applies the chosen split through
                    // applySplitMode.
                    screenSplitPickerDialog.show(getActivity().getSupportFragmentManager(), "screenSplit");
                    screenSplitPickerDialog.setSplitChangeListener(mode -> {
                        applySplitMode(mode);
                        return kotlin.Unit.INSTANCE;
                    });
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
                    // The bar is made visible first, then returned to normal mode, so a hidden bar
                    // comes back with no mode left over.
                    bottomControlViewHor.setVisibility(View.VISIBLE);
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.normal);
                    resetLandPtzView();
                    hideAllChildViews();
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
                    showSeekBarPopWindow();
                    break;
                default:
                    break;
            }
        }
    }

    private void initAddCruiseHomePopWindow() {
        addCruiseHomePopWindow = (AddCruiseHomePopWindow) mPopWindowFactory.createAddCruiseHomePopWindow(rootLayout, getActivity());
    }

    private DatePopWindow calendarPopWindow;

    /**
     * Binds all live data to this view's lifecycle. onCreateView calls it again when it reuses
     * rootView, because observers tied to the old view lifecycle were removed with it.
     */
    private void observeViewModels() {
        windowInfoViewModel.getRefreshing().observe(getViewLifecycleOwner(), this::showPreviewInfo);
        windowInfoViewModel.getWindowVisible().observe(getViewLifecycleOwner(), this::setBottomControlsVisible);
        windowInfoViewModel.getRecording().observe(getViewLifecycleOwner(), this::setCenterControlVisible);
        windowInfoViewModel.getPlaybackActive().observe(getViewLifecycleOwner(), this::setBottomExpandVisible);
        windowInfoViewModel.getPtzEvent().observe(getViewLifecycleOwner(), this::handlePtzOperation);
        windowInfoViewModel.getFullscreen().observe(getViewLifecycleOwner(), this::resumeIfNeeded);
        windowInfoViewModel.getBusy().observe(getViewLifecycleOwner(), this::setPreviewInfoVisible);

        ballPositionViewModel.getPosition().observe(getViewLifecycleOwner(), this::onPairChanged);
        ballPositionViewModel.getEnabled().observe(getViewLifecycleOwner(), this::setBottomControlsVisibility);
    }

    /**
     * A null view refreshes the selected window first. Then, on a pool thread, it asks whether the
     * channel is in a favorite group and shows the answer on both favorite buttons on the main
     * thread.
     */
    private void bindCameraView(BaseCustomView camera) {
        if (camera == null) {
            if (mPresenter instanceof PlayPresenter2) {
                int selectIndex = mPresenter.getSelectedIndex();
                mPresenter.refreshWindow(selectIndex);
            }
        }
        if (mPresenter instanceof PlayPresenter2) {
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final boolean inGroup = mPresenter.isChannelInGroup();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            bottomControlViewHor.setFavBtnStatus(inGroup);
                            getFishEyeControlView(PreviewFragment.this).setFavBtnStatus(inGroup);
                        }
                    });
                }
            });
        }
    }


    /**
     * Counts the channels to play: the non-zero channels of the cloud device for a cloud preview,
     * else the size of the gIds list. In four-window mode, 0 or 1 gives one and more gives four;
     * otherwise the count goes to the presenter as is.
     */
    private void initPlayMode() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        int playMode = 0;
        if ("cloud".equalsIgnoreCase(bundle.getString("previewType", ""))
                && mDevice != null && mDevice.getCloudDevice() != null) {
            playMode = RouterProviders.getHomeProvider().getNoZeroChannelCount(mDevice.getCloudDevice().getSN(), true);
        } else {
            ArrayList<Integer> groupList = bundle.getIntegerArrayList("gIds");
            if (groupList != null) {
                playMode = groupList.size();
            }
        }
        if (ProviderManager.getDMSSMainProvider().isPlayViewFour()) {
            if (playMode <= 1) {
                mPresenter.setSplitMode(PlayHelper.SpliteMode.one);
            } else {
                mPresenter.setSplitMode(PlayHelper.SpliteMode.four);
            }
        } else {
            mPresenter.setSplitCount(playMode);
        }
    }

    /**
     * True when the channel's camera status is on, ignoring case; false for an unknown channel.
     * The id carries the 1000000 offset.
     */
    private Boolean isCameraOn(final Integer channelId) {
        LogUtil.d("V1.99.610", "call Thread = " + Thread.currentThread().getName());
        ChannelDao dao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        // channel ids arrive offset by 1000000
        ChannelEntity channelEntity = dao.getChannelEntityById(channelId - 1000000);
        if (channelEntity != null) {
            return "on".equalsIgnoreCase(channelEntity.getCameraStatus());
        } else {
            return Boolean.FALSE;
        }
    }

    private static void logSubscribe(Boolean flag) {
        LogUtil.d("V1.99.610", "subscribe Thread = " + Thread.currentThread().getName());
    }

    private void onRootClick(View v) {

    }

    /**
     * Shown under centerControlView before its info and presenter are set.
     */
    private void showAddCruisePopWindow(WindowInfo info) {
        if (addCruisePopWindow == null) {
            initAddCruisePopWindow();
        }
        addCruisePopWindow.showAsDropDown(centerControlView);
        addCruisePopWindow.setWindowInfo(info);
        addCruisePopWindow.initContent(getActivity());
        addCruisePopWindow.setPresenter(mPresenter);
    }

    /**
     * Same order as the cruise pop window, anchored on rootLayout.
     */
    private void showAddCruiseHomePopWindow(WindowInfo info) {
        if (addCruiseHomePopWindow == null) {
            initAddCruiseHomePopWindow();
        }
        addCruiseHomePopWindow.showAsDropDown(rootLayout);
        addCruiseHomePopWindow.setSelectedWindowInfo(info);
        addCruiseHomePopWindow.initContent(getActivity());
        addCruiseHomePopWindow.setPresenter(mPresenter);
    }

    /**
     * 显示第二层的popupWindow
     */
    private void initSecondFilterPopWindow() {
        // Later calls only copy items from filterPopWindow. The first call builds the window for
        // the current orientation, and dismissing it refreshes window 0 and returns the landscape
        // bar to normal mode.
        if (bottomPopupWindow != null) {
            if (filterPopWindow != null) {
                bottomPopupWindow.syncItems(filterPopWindow);
            }
            return;
        }
        bottomPopupWindow = (DrawGridSelectPopWindow) mPopWindowFactory.showCalendarPopWindow(getActivity()
                , PopWindowFactory.PopWindowType.filter, mPresenter.getScreenMode() == PlayHelper.ScreenMode.port, mPresenter);
        if (bottomPopupWindow != null) {
            bottomPopupWindow.setPresenter((PlayPresenter3) mPresenter);
            bottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    refreshWindow(0);
                    bottomControlViewHor.setMode(PlayBottomControlViewHorNew.Mode.normal);
                }
            });
            if (filterPopWindow != null) {
                bottomPopupWindow.syncItems(filterPopWindow);
            }
        }
    }

    /**
     * Made during initView, so the filter case of switchBottomView can show it.
     */
    private void initFilterPopWindow() {
        filterPopWindow = (GridSelectPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.filter, true, null);
        if (filterPopWindow != null) {
            filterPopWindow.setPresenter(((PlayPresenter3) mPresenter));
        }
    }

    /**
     * Each of these inflates its ViewStub once and passes it the presenter.
     */
    private void initPirView() {
        if (pirView == null) {
            pirStub = rootView.findViewById(R.id.bottomPirViewStub);
            pirView = (PlayBottomPIRViewHor) pirStub.inflate();
            pirView.setPresenter(((PlayPresenter3) mPresenter));
        }
    }

    private void initFloatLiteView() {
        if (floatLiteView == null) {
            ptzStub = rootView.findViewById(R.id.ptzSettingView);
            floatLiteView = (PlayFloatLiteView) ptzStub.inflate();
            floatLiteView.setPresenter((PlayPresenter3) mPresenter);
        }
    }

    private void initRainBrushView() {
        if (rainBrushView == null) {
            lightStub = rootView.findViewById(R.id.bottomRainBrushViewStub);
            rainBrushView = (PlayBottomRainBrushViewHor) lightStub.inflate();
            rainBrushView.setPresenter(((PlayPresenter3) mPresenter));
        }
    }


    /**
     * Same as makeGroupThumbs, but first initializes ThumbManager with the app context.
     */
    private void preloadThumbnails() {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                ThumbManager.getInstace().init(ProviderManager.getAppProvider().getAppContext());
                List<Group> allFavGroup = GroupManager.instance().getAllGroups(mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                for (Group groupBean : allFavGroup) {
                    ThumbManager.getInstace().makeThumbForPreview(new Handler(mContext.getMainLooper()), null, groupBean, new OnProgressListener() {
                        @Override
                        public void onThumbStart() {
                        }

                        @Override
                        public void onThumbComplete(int position, Bitmap bitmap) {
                            ThumbManager.getInstace().putFavBitmap(position, bitmap);
                        }
                    });
                }
            }
        });
    }


    /**
     * Hides the expand panel and shows the PTZ fragment in bottomHolder, making it from the window
     * info on first use. Later calls pass fresh info only when the window exists.
     */
    private void showPtzControls() {
        if(!isViewActive()) {
            return;
        }
        bottomExpandView.setExpandViewVisible(false);
        bottomExpandView.updateExpandHeight();
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());

        if (ptzControlFragment == null) {
            ptzControlFragment = PTZControlFragment.Factory.newInstance(windowInfo);
            ptzControlFragment.setPresenter(mPresenter);
        } else if (windowInfo != null) {
            ptzControlFragment.updateWindowInfo(windowInfo);
        }
        showChildFragment(ptzControlFragment);
    }


    /**
     * Puts the screen in its empty state for the selected window: empty-window title when there is
     * no window, fish-eye menu closed, panel hidden, fresh EmptyControlFragment, and the container
     * told the window is empty.
     */
    private void showEmptyControls() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (windowInfo == null) {
            titleBar.setTitleLeft2(getResources().getString(R.string.ib_cmp_empty_window));
        }

        topControlView.dismissFishEyeMenu();
        centerControlView.resetOperations(windowInfo != null);

        bottomExpandView.showExpandViewWithState(false, false);
        bottomControlViewHor.setControlsEnabled(windowInfo != null);
        emptyControlFragment = EmptyControlFragment.Companion.newInstance(windowInfo);
        showChildFragment(emptyControlFragment);
        getContainerViewModel().setEmptyWindow(true);

    }

    /**
     * Same empty state as showEmptyControls, but with every control off whatever window is
     * selected.
     */
    private void hideAllControls() {
        titleBar.setTitleLeft2(getResources().getString(R.string.ib_cmp_empty_window));
        topControlView.dismissFishEyeMenu();
        centerControlView.resetOperations(false);

        bottomExpandView.showExpandViewWithState(false, false);
        bottomControlViewHor.setControlsEnabled(false);
        emptyControlFragment = EmptyControlFragment.Companion.newInstance(null);
        showChildFragment(emptyControlFragment);
        getContainerViewModel().setEmptyWindow(true);
    }


    /**
     * Shows the bottom holder in place of the expand view. The previous fragment is hidden rather
     * than removed, so it keeps its state, and the isAdded check lets the same instance be shown
     * again. A previous empty-window fragment is removed, since a new one is made on each use.
     */
    private void showChildFragment(Fragment fragment) {
        bottomExpandView.setVisibility(View.GONE);
        bottomHolder.setVisibility(View.VISIBLE);
        Fragment oldFragment = childFragment;
        childFragment = fragment;
        // After the state is saved no transaction runs, yet childFragment already points to the
        // new fragment.
        if (!getChildFragmentManager().isStateSaved()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                ft.add(R.id.bottomHolder, fragment, fragment.getClass().getSimpleName());
            }
            if (oldFragment instanceof EmptyControlFragment && oldFragment != fragment) {
                ft.remove(oldFragment);
            } else if (oldFragment != null) {
                ft.hide(oldFragment);
            }
            // Commits at once, so the fragment is attached when this method returns.
            ft.show(fragment).commitNowAllowingStateLoss();
        }
    }

    private void onOtherClick(View v) {

    }

    /**
     * Full refresh of one window's controls. A missing window, or a cloud zero channel by window
     * info or by play entity, gets the empty state. A window with a device has its menus reset,
     * drag layout collapsed, camera buttons, stream text and stream switching set, the bottom area
     * picked, and runCapsChecks started for its channel; that enables the controls when it
     * finishes.
     */
    public void refreshWindow(int windowIndex) {
        if (null == this.mPresenter) {
            return;
        } else {
            this.centerControlView.collapseFold();
            WindowInfo windowInfo = this.mPresenter.getWindowInfo(windowIndex);
            DevicePlayEntity devicePlayEntity = this.mPresenter.getPlayManager().getPlayEntity(windowIndex);
            if (windowInfo != null && (windowInfo.getChannel() == null ||
                    windowInfo.getChannel().getChannelEntity() == null
                    || !windowInfo.getChannel().getChannelEntity().isCloudZeroChannel())
                    && (devicePlayEntity == null || devicePlayEntity.getCurrentChannel() == null
                    || !devicePlayEntity.getCurrentChannel().isCloudZeroChannel())) {
                bottomControlViewHor.resetMenuSelections();

                if (dragLayout != null) {
                    dragLayout.collapse();
                }
                if (windowInfo.getDevice() != null) {
                    Device device = windowInfo.getDevice();
                    ChannelEntity channel = null;
                    if (windowInfo.getChannel() != null) {
                        channel = windowInfo.getChannel().getChannelEntity();
                    }

                    // Kept hidden until updatePtzVisibility below picks the bottom area.
                    this.bottomExpandView.setVisibility(View.INVISIBLE);

                    if (device.getId() >= 1000000) {
                        this.applyCameraContext(this.mContext, windowInfo.getPlayerWindowInfo().getCamera());
                    } else {
                        this.topControlView.showAllButtons();
                    }

                    if (!mPresenter.hasFluentOrHdResolution()) {
                        onLiveStart();
                    } else {
                        centerControlView.setStreamText(mPresenter.getResolutionName());
                        bottomControlViewHor.setStreamIcon(mPresenter.getResolutionName());
                    }

                    centerControlView.setOperationsFor(device, channel);
                    DevicePlayEntity entity = this.mPresenter.getPlayManager().getPlayEntity(this.mPresenter.getSelectedIndex());
                    if ((channel != null && channel.getOnlineStatus() == ChannelEntity.CHANNEL_ON_LINE_STATUS) || (entity != null && entity.getCurrentChannel() != null && entity.getCurrentChannel().isOnline())) {
                        // A sleeping window, privacy or single-stream mode turns stream switching
                        // off.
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
                    // The queries use the window's channel number, while the finish callback
                    // receives windowIndex.
                    runCapsChecks(windowInfo.getChannelNum(), () -> {
                        onWindowSwitched(windowIndex);
                    });
                }
            } else {
                if (!mPresenter.hasFluentOrHdResolution()) {
                    onLiveStart();
                }
                hideAllControls();
            }
        }
    }

    /**
     * Passes the returned preset list to the collection popup only while it is showing. The result
     * must carry data.
     */
    private void onPresetResult(ActivityResult activityResult) {
        if ((presetPopWindow != null) && (presetPopWindow.isShowing())) {
            ArrayList tmpList = activityResult.getData().getParcelableArrayListExtra("preset_data");
            presetPopWindow.showCollection(tmpList);
        }
    }

    /**
     * Binds the presenter to the play window and starts the info view model with the player proxy.
     */
    private void onPlayWindowCreated(int windowIndex, int splitCount, PlayWindow window) {
        mPresenter.bindWindow(windowIndex, splitCount, window);
        PlayManagerProxy proxy = mPresenter.getPlayerProxy();
        windowInfoViewModel.init(getContext(), getActivity(), proxy);
        getArguments();
        proxy.setRetainEmpty(false);
    }

    /**
     * Makes a new calendar on each call after dismissing the old one. It dims the activity to 0.7,
     * centers the calendar and scrolls to currentMessageDate. The transparent background with
     * outside touch lets a tap outside close it, and dismiss restores full alpha.
     */
    private void showCalendarPopup() {
        if (calendarPopWindow != null) {
            calendarPopWindow.dismiss();
        }
        calendarPopWindow = (DatePopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.calendar_preview, false, mPresenter);
        calendarPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        calendarPopWindow.setOutsideTouchable(true);//设置popupWindow可点击，点击其他区域会取消弹窗
        calendarPopWindow.setOnDismissListener(() -> {
            restoreWindowAlpha();
        });
        DisplayUtil.setBackgroundAlpha(0.7F, getActivity());
        calendarPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        calendarPopWindow.scrollToDate(currentMessageDate);
        calendarPopWindow.initContent(getActivity());

    }

    /**
     * Makes the perspective picker once with two parallel options, ceiling and wall, and does not
     * show it; callers show it.
     */
    private void showFishEyePicker() {
        String title = getString(R.string.play_perspective_mode);
        ArrayList<Integer> iconList = new ArrayList<>();
        iconList.add(R.drawable.play_module_perspective_ceiling);
        iconList.add(R.drawable.play_module_perspective_wall);
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.play_perspective_ceiling));
        titleList.add(getString(R.string.play_perspective_wall));
        if (fishEyePickerDialog == null) {
            fishEyePickerDialog = FishEyePickerDialog.Companion.newInstance(title, iconList, titleList);
            fishEyePickerDialog.setPresenter((PlayPresenter3) mPresenter);
        }
    }

    /**
     * Acts only for a valid selected window whose device is from the cloud: refreshes it and lets
     * the presenter handle cloud windows.
     */
    private void checkCloudWindow() {
        if (!mPresenter.isValidWindow(mPresenter.getSelectedIndex())) {
            return;
        }

        int windowIndex = mPresenter.getSelectedIndex();
        if (windowIndex <= -1) {
            return;
        }

        WindowInfo selectWindow = mPresenter.getWindowInfo(windowIndex);
        if (selectWindow == null || selectWindow.getDevice() == null || !selectWindow.getDevice().isFromCloud()) {
            return;
        }

        mPresenter.refreshWindow(mPresenter.getSelectedIndex());
        boolean windowMax = playWindow.isWindowMaximized();
        boolean isStart = mPresenter.isStreamPlayed(mPresenter.getSelectedIndex());
        mPresenter.handleCloudWindow();
    }

    /**
     * Hides the controls that controlLayoutHelper manages.
     */
    static void onHideControlsTimeout(PreviewFragment fragment) {
        fragment.controlLayoutHelper.hide();
    }

    /**
     * Clears the stream text on all three stream controls.
     */
    private void resetStreamInfo() {
        centerControlView.setStreamText("");
        bottomControlView.setStreamIcon("");
        bottomControlViewHor.setStreamIcon("");
    }

    /**
     * Marks the mode as enabled and shows the presenter's resolution name, toasting it when
     * isToast is true.
     */
    private void onStreamResolutionChanged(String quality, boolean isToast) {
        selectResolutionMode(quality);
        updateStreamName(quality, isToast, mPresenter.getResolutionName());
    }

    /**
     * A null result counts as failure: isAutoPlay is kept and the callback gets false.
     */
    private Unit onPtzLockResult(String key, boolean lock, Callback<Boolean> callback, Boolean result) {
        finishProgressTask(key);
        if (Boolean.TRUE.equals(result)) {
            this.isAutoPlay = lock;
        }
        callback.invoke(Boolean.TRUE.equals(result));
        return null;
    }

    /**
     * Lazy talk mode pop window. Dismissing it clears switchingMode, resets the bottom area and
     * marks the pop as closed.
     */
    private void showTalkView() {
        if (modePopWindow == null) {
            modePopWindow = (TalkModePopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.talk, true, null);
        }
        if (modePopWindow != null) {
            modePopWindow.setPresenter(mPresenter);
            modePopWindow.setOnDismissListener(() -> {
                switchingMode = false;
                onLayoutChanged();
                keepModePop = true;
            });
            modePopWindow.showAsDropDown(rootLayout);
            modePopWindow.initContent(getActivity());
        }
    }

    private void resetLandPtzView() {
        bottomControlViewHor.showPtzView(false);
    }

    /**
     * The operations stay enabled only when the selected window exists.
     */
    private void resetPlayControls() {
        centerControlView.resetOperations(mPresenter.getWindowInfo(mPresenter.getSelectedIndex()) != null);
    }

    /**
     * Made during initView, so ptzPopWindow exists before any PTZ event.
     */
    private void initPtzControls() {
        if (ptzPopWindow == null) {
            ptzPopWindow = (PTZPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.ptz, true, null);
        }
    }

    private void refreshControlLayout() {
        rootLayout.requestLayout();
    }

    private void restoreLandControls() {
        // Shows the landscape bar only when the screen is in landscape.
        showLandBottomControl(mPresenter.getScreenMode() == PlayHelper.ScreenMode.land);
    }

    private void collapseLandControls() {
        showLandBottomControl(false);
    }

    /**
     * Builds and starts the portrait guide only the first time guides become available.
     */
    private void updateGuideState(boolean available) {
        if (available && guideView == null) {
            showGuideView();
        }
    }

    private void resetSeeking() {
        isSeeking = false;
    }

    /**
     * Landscape PTZ lock listener: sets the lock, then passes the result to the bar's Kotlin
     * callback.
     */
    private Unit runWithCallback(Boolean isBubble2, Function1<? super Boolean, Unit> callback) {
        applyPtzLock(isBubble2, (top)-> {
            callback.invoke(top);
        });
        return null;
    }

    /**
     * Upgrade red-point result, passed to the container as its view flag.
     */
    private void onPtzChanged2(boolean canPTZPatrol) {
        getContainerViewModel().setViewFlag(canPTZPatrol);
    }

    private static void logSubscribe2(Boolean v) {
        LogUtil.d("V1.99.610", "subscribe Thread = " + Thread.currentThread().getName());
    }

    /**
     * The first element of params is the window index whose privacy view is consulted; a null
     * device changes nothing.
     */
    private void applyPrivacyToViews2(List<Object> params, Device device) {
        LogUtil.d("V1.99.610", "subscribe Thread = " + Thread.currentThread().getName());
        if (device != null) {
            int windowIndex = (int) params.get(0);
            PlayerPrivateModeCustomView privateModeCustomView = (PlayerPrivateModeCustomView) mPresenter.getPlayerProxy().getCustomView(windowIndex, CustomViewType.IN_CELL_WINDOW, "player_private_mode");
            if(privateModeCustomView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device, privateModeCustomView);
            }
            bottomControlViewHor.judgeShowPrivacyIcon(device);
            topControlView.setPrivacyState(device);
            topControlView.checkVqsDevice(device);
            centerControlView.setPrivacyState(device);
        }
    }

    /**
     * Skips the update when no device was found.
     */
    private void applyPrivacyIfNeeded(Device device) {
        if (device != null) {
            applyPrivacyState(device);
        }
    }


    private void applyPrivacyToViews(List<Object> params, Device device) {
        LogUtil.d("V1.99.610", "subscribe Thread = " + Thread.currentThread().getName());
        if(device != null) {
            int windowIndex = (int) params.get(0);
            PlayerPrivateModeCustomView privateModeCustomView = (PlayerPrivateModeCustomView) mPresenter.getPlayerProxy().getCustomView(windowIndex, CustomViewType.IN_CELL_WINDOW, "player_private_mode");

            if(privateModeCustomView != null) {
                bottomExpandView.judgeShowPrivacyIcon(device, privateModeCustomView);
            }

            bottomControlViewHor.judgeShowPrivacyIcon(device);
            topControlView.setPrivacyState(device);
            topControlView.checkVqsDevice(device);
            centerControlView.setPrivacyState(device);
        }
    }

    /**
     * Strips the 1000000 offset, then finds the device by the channel's serial; returns null for
     * an unknown channel.
     */
    private Device getDeviceForChannel(final Integer channelId) {
        LogUtil.d("V1.99.610", "call Thread = " + Thread.currentThread().getName());
        ChannelDao channelDao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceDao dao = DeviceDao.getInstance(getContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3));
        ChannelEntity channelEntity = channelDao.getChannelEntityById(channelId - 1000000);
        Device device = null;
        if (channelEntity != null) {
            device = dao.getDeviceBySN(channelEntity.getDeviceSN()).toDevice();
        }
        return device;
    }

    /**
     * Same lookup as getDeviceForChannel, without the thread log.
     */
    private Device getDeviceForChannelSn(final Integer channelId) {
        ChannelDao channelDao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));

        Device device = null;
        ChannelEntity entity = channelDao.getChannelEntityById(channelId - 1000000);
        if (entity != null) {
            String deviceSN = entity.getDeviceSN();
            DeviceDao dao = DeviceDao.getInstance(getContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3));
            device = dao.getDeviceBySN(deviceSN).toDevice();
        }
        return device;
    }

    private Boolean isCameraOn2(final Integer channelId) {
        LogUtil.d("V1.99.610", "call Thread = " + Thread.currentThread().getName());
        ChannelDao dao = ChannelDao.getInstance(getContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        ChannelEntity channelEntity = dao.getChannelEntityById(channelId - 1000000);
        if (channelEntity != null) {
            return "on".equalsIgnoreCase(channelEntity.getCameraStatus());
        } else {
            return Boolean.FALSE;
        }
    }

    private void checkWindowAndFullscreen() {
        if (!mPresenter.isValidWindow(mPresenter.getSelectedIndex())) {
            return;
        }
        mPresenter.refreshWindow(mPresenter.getSelectedIndex());
        boolean windowMax = playWindow.isWindowMaximized();
        boolean isStart = mPresenter.isStreamPlayed(mPresenter.getSelectedIndex());
        boolean isFishEyeMode = mPresenter.getWindowMode().equals(PlayHelper.WindowMode.fisheye);
    }

    /**
     * Last window passed to onWindowSelected. loadMemoryChannelWithFlag updates the views from the
     * channel at that position.
     */
    private int lastSelectedWindow;

    /**
     * From the isPushWireAlarm argument. While true, updateTitleState leaves the title alone.
     */
    private boolean isDeviceLoaded = false;

    /**
     * Chooses where onPtzOperation draws the direction: the in-surface position view when true,
     * the overlay otherwise.
     */
    private boolean ptzPositionEnabled;

    /** The device reports the end of a PTZ locating move ("ptz location"): the position mode ends. */
    public void setPtzLocating(boolean locating) {
        ptzPositionEnabled = locating;
    }

    /** Before the shared-element return transition, the selected window takes the transition name again. */
    public void beforeFinishTransition() {
        if (getArguments() != null && !Boolean.TRUE.equals(isPreviousBundleNull)) {
            applyTransitionName(getArguments());
        }
    }

    /**
     * Inflates the root marker view once, and only when SystemInfo.isRoot() is true.
     */
    private void ensureRootTagView() {
        if (!SystemInfo.isRoot()) {
            return;
        }
        if (rootTagView == null) {
            emptyStub = (ViewStub) rootView.findViewById(Ids.root_tag_stub);
            rootTagView = (RootTagView) emptyStub.inflate();
        }
    }

    /**
     * Title updates from the container are dropped while isDeviceLoaded is true.
     */
    private void updateTitleState(TitleState titleState) {
        if (isDeviceLoaded) {
            return;
        }
        updateTitleBar(titleBar, titleState);
        updateWindowTitle(titleState);
    }

    /**
     * Closes the fish-eye menu and sets both fish-eye icons from the picker: mode 3 lights the
     * first icon and mode 1 the second. fishEyePickerDialog must already exist.
     */
    private void refreshCenterControls() {
        topControlView.dismissFishEyeMenu();
        topControlView.setFishEyeMenuIcon(fishEyePickerDialog.getSelectedMode() == 3, fishEyePickerDialog.getSelectedMode() == 1);
        bottomControlViewHor.setFishEyeIcon(fishEyePickerDialog.getSelectedMode() == 3, fishEyePickerDialog.getSelectedMode() == 1);
    }

    /**
     * Extra window events: the wake-up dialog wakes the device on confirm, the favorite icon
     * starts a talk, and the dual IPC events switch to the tall or normal layout, enter full
     * screen or wake the device.
     */
    @Override
    public void onExtraData(String eventType, @Nullable Bundle data) {
        super.onExtraData(eventType, data);

        if (ActionEvent.SHOW_WAKE_UP_DEVICE_ACTION.equals(eventType)) {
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

    /**
     * Portrait shows the door lock dialog, made once; landscape puts the bar in lock mode.
     */
    @Override
    public void onPlayStopped() {
        PlayHelper.ScreenMode mode = mPresenter.getScreenMode();
        if (mode == PlayHelper.ScreenMode.port) {
            if (doorLockDialogFragment == null) {
                doorLockDialogFragment = new DoorLockDialogNewFragment();
                doorLockDialogFragment.setPresenter(mPresenter);
            }
            doorLockDialogFragment.show(getFragmentManager(), "");
        } else {
            bottomControlViewHor.setMode(PlayBottomControlViewHorNew.Mode.lock);
        }
    }

    /**
     * A window starts with its controls disabled until playback confirms it.
     */
    @Override
    public void onWindowReady(int windowIndex) {
        super.onWindowReady(windowIndex);
        setWindowControlsEnabled(windowIndex, false);
    }

    /**
     * Rebinds a maximized selected window's view, then rebuilds the group thumbnails.
     */
    @Override
    public void setSoundOn(boolean isSoundOn) {
        int windowIndex = mPresenter.getSelectedIndex();
        boolean isWindowMax = mPresenter.isWindowMax(windowIndex);
        BaseCustomView customView = mPresenter.getWindowView(windowIndex);
        if (customView != null && isWindowMax) {
            bindCameraView(customView);
        }
        makeGroupThumbs();
    }

    /**
     * The three bars take the same control mode from the presenter.
     */
    @Override
    public void refreshControlsMode() {
        topControlView.setControlMode(mPresenter.getControlMode());
        bottomControlViewHor.setControlMode(mPresenter.getControlMode());
        bottomControlView.setControlMode(mPresenter.getControlMode());
    }

    /**
     * Shows the alarm control popup over the play area. With show true it is as wide as the play
     * window and as tall as the portrait bar, at x 0. Otherwise its width is the play window
     * height and it is placed at the right: a 2000 by 1000 window gives width 1000 and x offset
     * 1000, with -1 passed as height. bottomControlView2 must exist, as initConfigPopup makes it.
     */
    @Override
    public void updateWindowStatus(final int windowIndex, final boolean show) {
        WindowInfo windowInfo = mPresenter.getWindowInfo(windowIndex);
        if (windowInfo != null && windowInfo.getDevice() != null) {
            bottomControlView2.setDeviceId(windowInfo.getDevice().getId());
        }
        bottomControlView2.setDarkTheme(!show);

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
            popupHeight = -1;
        }

        bottomControlView2.setDismissListener(new AlarmControlPopup.DismissListener() {
            @Override
            public void onFinished() {
                hideProgressDialog();
            }

            @Override
            public void onDismiss() {
                setPtzEnabled(false);
            }
        });

        // The y offset is the negative bar height.
        bottomControlView2.show2(rootView, popupWidth, popupHeight, offsetX, -barHeight);
    }

    @Override
    public void onRecordStart() {
        // Called when the siren was closed: both bars stop its countdown, then PIR is turned off.
        bottomExpandView.stopSirenCountdown(handler);
        bottomControlViewHor.cancelSirenCountdown(handler);
        onLayoutChanged();
        pirView.setEnabled(false);
    }

    /** The live view's talk entry follows setTalkMode; nothing else to enable here. */
    @Override
    public void setTalkEnabled(boolean enable) {
    }

    /** A live view has no play speed. */
    @Override
    public void setSpeedState(int speed, int viewHeight) {
    }

    /** Talk began: the bottom bar shows it open. */
    @Override
    public void onTalkStart() {
        bottomControlView.setTalkIcon(true);
    }

    /** Recording ended: the bars show it stopped. */
    @Override
    public void onRecordStopped() {
        setRecordingState(false);
    }

    /**
     * Passes the camera to the three bars, which set their buttons from its abilities.
     */
    public void applyCameraContext(final Context context, Camera camera) {
        topControlView.setupCamera(context, camera);
        bottomExpandView.updateAbilities(context, camera);
        bottomControlViewHor.showIconByDeviceAbility(context, camera);
    }

    public void setStarted(boolean isStarted) {
        this.isStarted = isStarted;
    }

    @Override
    public void onMuteChanged(boolean isMute, int windowIndex) {
        super.onMuteChanged(isMute, windowIndex);
    }

    /**
     * Gives the expand panel the new device and updates the landscape privacy icon.
     */
    public void setCurrentDevice(final Device device) {
        bottomExpandView.onDeviceChanged(device);
        bottomControlViewHor.judgeShowPrivacyIcon(device);
    }

    /**
     * Changes only the PTZ child view's visibility; attaching is done by showSecondChildControl.
     */
    public void setChildControlVisible(boolean isVisible) {
        if (secondChildControlView != null) {
            secondChildControlView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each target is updated only when it exists, so this is safe to call before the pop windows
     * are made.
     */
    @Override
    public void setRecordingState(boolean isRecording) {
        if (pirPickerDialog != null) {
            pirPickerDialog.setRecording(isRecording);
        }

        if (bottomControlViewHor != null) {
            bottomControlViewHor.setRecordSelected(isRecording);
        }

        if (bottomExpandView != null) {
            bottomExpandView.setRecording(isRecording);
        }
    }

    /**
     * Cancels a pending auto-hide.
     */
    public void removePendingHide() {
        handler.removeCallbacks(hideControlsTask);
    }

    public void onEmptyHook() {
    }

    @Override
    public void setPreviewEnabled(boolean isEnabled) {
        super.setPreviewEnabled(isEnabled);
    }

    /**
     * Storage error dialog. Fixing sends "0" for the device and shows a toast. Not remind today
     * stores today's date, the serial and the inverted flag in shared preferences, where
     * checkStorageRemind reads them.
     */
    @Override
    public void showErrorMessage(String deviceSn) {

        new SDCardDialog()
                .setClickFunctionListener(new SDCardDialog.ClickFunctionListener() {
                    @Override
                    public void fixSDcard() {
                        mPresenter.setDeviceName3(deviceSn, "0");
                        showToastInfo(Strings.sdcard_fix_submitted);
                    }

                    @Override
                    public void notRemindToday(boolean isNotRemindToday) {
                        StorageCheckRemind storageCheckRemind = new StorageCheckRemind();
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        storageCheckRemind.sn = deviceSn;
                        storageCheckRemind.year = year;
                        storageCheckRemind.day = day;
                        storageCheckRemind.month = month;
                        storageCheckRemind.needRemind = !isNotRemindToday;
                        SPUtils.put("storage_remind_tag", GsonUtils.INSTANCE.toJson(storageCheckRemind));
                    }
                }).show(getChildFragmentManager(), "sdcard_error_tip_dialog");
    }

    @Override
    public void onWindowChanged(int windowIndex) {
        // The presenters report the siren's countdown seconds here (-1 when the siren is off).
        bottomExpandView.updateSirenCountTime(windowIndex, handler, true);
        bottomControlViewHor.startSirenCountdown(windowIndex, handler);
        onLayoutChanged();
        // PIR is enabled while the count is above 0.
        pirView.setEnabled(windowIndex > 0);

    }

    /**
     * Runs only for id and window lists of equal, non-zero length. The first channel's device
     * updates the privacy views on the main thread; the other channels only read their camera
     * status on IO, and the result is just logged.
     */
    public void loadMemoryChannel(MemoryChannel memoryChannel) {
        if (memoryChannel == null) {
            return;
        }
        List<Integer> channelIds = memoryChannel.getChannelIds();
        List windowIndexs = memoryChannel.getWindowIndexs();
        if (channelIds != null && windowIndexs != null && channelIds.size() == windowIndexs.size() && channelIds.size() > 0 && mPresenter != null) {
            for (int i = 0; i < channelIds.size(); i++) {
                Observable<Integer> observable = Observable.just(channelIds.get(i));
                if (i == 0) {
                    observable.map(this::findDeviceByChannelId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Device device) -> applyPrivacyToViews(windowIndexs, device));
                } else {
                    observable.map(this::isCameraOn)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PreviewFragment::logSubscribe);
                }
            }
        }
    }

    /**
     * Same as loadMemoryChannel, but the channel at position lastSelectedWindow updates the views
     * instead of the first one.
     */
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
                if (i == windowIndex) {
                    observable.map(this::getDeviceForChannelSn)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Device device) -> applyPrivacyToViews2(windowIndexs, device));
                } else {
                    observable.map(this::isCameraOn2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PreviewFragment::logSubscribe2);
                }
            }
        }
    }

    /**
     * Sets whether the next PicInPic swap shows the forced-setting toast.
     */
    @Override
    public void onZoomChanged(final boolean isTwoEnable) {
        this.hasModeChanged = isTwoEnable;
    }

    /**
     * Forwards the window's signal level and work mode to the info view model.
     */
    @Override
    public void onSignalChanged(int windowIndex, IvsMobileRSSI mobileRSSI) {
        super.onSignalChanged(windowIndex, mobileRSSI);
        windowInfoViewModel.updateWorkMode(windowIndex, mobileRSSI.getMobileRSSIInfo().getSignalLevel(), mobileRSSI.getMobileRSSIInfo().getWorkMode());
    }

    /**
     * Sets the PTZ selection on the landscape bar.
     */
    @Override
    public void setPtzEnabled(boolean enabled) {
        bottomControlViewHor.setPtzSelected(enabled);
    }

    @Override
    public void setCenterControlEnabled(boolean enabled) {
        centerControlView.setPlayCenterControl(enabled);
    }

    /**
     * open shows channel selection for that window; refresh plays it again.
     */
    @Override
    public void onWindowClicked(int windowIndex, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClicked(windowIndex, clickType);
        if (WindowOperationDispatcher.WinClickType.open == clickType) {
            showChannelSelectPopup(true, 256, true, windowIndex);
        } else if (WindowOperationDispatcher.WinClickType.refresh == clickType) {
            mPresenter.play(windowIndex);
        }
    }

    /**
     * Resumes the enter transition postponed in onCreateView, 150 ms after posting. The presenter
     * then receives the arguments, or null when isPreviousBundleNull is true.
     */
    @Override
    protected void initPlayerData() {
        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_initPlayChildData");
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
        if (isPreviousBundleNull) {
            mPresenter.dispatchBundleData(null);
        } else {
            mPresenter.dispatchBundleData(getArguments());
        }
    }

    /**
     * With usable arguments, the updates wait for the play window's next layout and then remove
     * their listener, so they run once. Single-window launches also bind the view, set the
     * dual-eye picture mode and check storage. Without them, the memory channel plays or max mode
     * refreshes.
     */
    protected void onFirstStart() {
        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_firstStartAction");

        if (getArguments() != null && !isPreviousBundleNull) {
            if (getArguments().getBoolean("play_with_single_window", false)) {
                playWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!isViewActive()) {
                            return;
                        }

                        BaseCustomView customView = mPresenter.getWindowView(mPresenter.getSelectedIndex());
                        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                        if (customView != null) {
                            bindCameraView(customView);
                            if (windowInfo != null && windowInfo.getDevice() != null && DeviceEntityExtensionKt.isDualEye(windowInfo.getDevice().getCloudDevice())) {
                                // maxWindow 0 selects PicInPic; any other value, including the
                                // missing default, selects ReversePicInPic.
                                if (getArguments().getInt("maxWindow", -1000) == 0) {
                                    mPresenter.setCellWindowMode(mPresenter.getSelectedIndex(), CellWindowMode.PicInPic);
                                } else {
                                    mPresenter.setCellWindowMode(mPresenter.getSelectedIndex(), CellWindowMode.ReversePicInPic);
                                }
                            }
                        }
                        updatePlayWindow();
                        checkStorageRemind();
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
                        updatePlayWindow();
                        playWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            if (!isViewActive()) {
                return;
            }
            if (multiWindowMode) {
                mPresenter.refreshMaxMode();
            } else {
                mPresenter.setPlayType(AppDefine.PlayType.preview.ordinal());
                mPresenter.playMemoryChannel(mPresenter.getStartIndex(), channel);
                loadMemoryChannel(channel);
            }

            if (mPresenter != null) {
                int selectedIndex = mPresenter.getSelectedIndex();
                WindowInfo windowInfo = mPresenter.getWindowInfo(selectedIndex);
                boolean isWindowMax = mPresenter.isWindowMax(selectedIndex);
                BaseCustomView customView = mPresenter.getWindowView(mPresenter.getSelectedIndex());
                if (customView != null && isWindowMax && windowInfo != null) {
                    bindCameraView(customView);
                }
            }
            updatePlayWindow();
            checkStorageRemind();
        }


        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_firstStartActionOver");
    }

    /**
     * Posted to the handler before it touches the view. A small window in a split view gets an
     * empty title; a maximized or single window gets the name.
     */
    @Override
    public void onChannelTitleChanged(final int windowIndex, final String name) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (!isViewActive()) {
                    return;
                }

                BaseCustomView customView = mPresenter.getWindowView(windowIndex);
                if (customView != null) {
                    if (!mPresenter.isWindowMax(windowIndex) && mPresenter.getSplitCount() != 1) {
                        customView.postSetToolBarTitle("");
                    } else {
                        customView.postSetToolBarTitle(name);
                    }
                }

            }
        });
    }

    /**
     * Draws the direction on the position view when ptzPositionEnabled is true, else on the
     * overlay, which hides it while isStarted is false.
     */
    @Override
    public void onPtzOperation(PTZDispatcher.PtzOperationType type) {
        if (ptzPositionEnabled) {
            CustomBaseView view = mPresenter.getPlayerProxy()
                    .getCustomView(
                            mPresenter.getSelectedIndex(),
                            0,
                            CustomViewType.IN_SURFACE_WINDOW,
                            "player_ptz_position");
            if (view instanceof PlayerPTZPositionCustomView) {
                ((PlayerPTZPositionCustomView) view).showPtzDirection(type.ordinal());
            }
        } else {
            if (ptzDirectionView != null) {
                if (isStarted) {
                    ptzDirectionView.showDirection(type);
                } else {
                    ptzDirectionView.hideDirection();
                }
            }
        }
    }

    DrawGridSelectPopWindow drawGridSelectPopWindow;

    private ConstraintLayout contentLayout;

    private boolean fullScreen;

    private boolean isLoading;

    private boolean pendingResume;

    private boolean pendingRefresh;

    /**
     * The split count comes from the memory channel argument, else 1, and the memory channel is
     * kept as the current channel.
     */
    @Override
    protected void initPlayerViews(View playerContainer) {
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

        this.onPlayWindowCreated(0, spliteMode, this.playWindow);
    }

    /**
     * The flag is the recording state, sent to both record buttons and the info view model.
     */
    @Override
    public void onPtzChanged(boolean isRecording) {
        super.onPtzChanged(isRecording);
        bottomControlViewHor.setRecordSelected(isRecording);
        bottomControlView.setRecordChecked(isRecording);
        windowInfoViewModel.setRecording(isRecording);
    }

    /**
     * Returns the bottom area to its default: original view, child views hidden, float panel
     * dismissed, PTZ and zoom focus exited, panel collapsed, pop windows closed and play controls
     * reset. Many dismiss listeners call it. While isLoading is true, the selected window also
     * stops playing.
     */
    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        switchBottomView(BottomViewType.original);
        hideAllChildViews();
        if (null != this.floatLiteView) {
            this.floatLiteView.dismiss();
        }

        this.centerControlView.requestRefresh();
        this.mPresenter.exitPtzMode();
        this.mPresenter.exitZoomFocusMode();

        this.bottomExpandView.onCollapsed();
        onPtzChanged(this.mPresenter.isRecording());
        dismissPopupsAndReset();
        bottomControlViewHor.resetMenuSelections();
        if (null != this.pirView) {
            this.pirView.clearSelection();
        }
        this.onPlayStarted();
        dismissAllPopups();
        resetPlayControls();
        updateControlStates();

        if (this.isLoading && null != this.mPresenter) {
            this.mPresenter.stopWindowPlay(this.mPresenter.getSelectedIndex());
        }
    }
    
    /**
     * Sets the rudder circle on the PTZ pop window and on the landscape bar.
     */
    public void setRudderBigCircle(boolean isbig) {
        if (null != this.ptzPopWindow && null != this.ptzPopWindow.getRudder()) {
            this.ptzPopWindow.getRudder().setBigCircleBgH(isbig);
        }

        // The landscape bar's rudder stands only once its PTZ panel has been inflated.
        RudderNew landRudder = null == this.bottomControlViewHor ? null : this.bottomControlViewHor.findViewById(IdRes2.rudder);
        if (null != landRudder) {
            landRudder.setBigCircleBgH(isbig);
        }
    }

    /**
     * Refreshes play state and abilities, then rebinds the selected view on a later handler turn,
     * 1 ms on.
     */
    @Override
    public void onPlayStarted() {
        this.mPresenter.updatePlayState(PlayConstants.DEFAULT_INDEX);
        this.mPresenter.refreshAbility();
        this.handler.postDelayed(new Runnable() {
            public void run() {
                PreviewFragment.this.refreshSelectedView();
            }
        }, 1L);
    }

    /**
     * Builds the message query for a window. A window without camera, with an EmptyCamera or on a
     * cloud zero channel keeps channel "-1" and an empty param. FIX_LENS uses the sub channel. The
     * presenter also gets whether the device id is above 1000000.
     */
    public void queryMessages(int toWindowId) {
        PlayerWindowInfo windowInfo = this.mPresenter.getPlayerWindowInfo(toWindowId);
        MessageQueryParam param = new MessageQueryParam();
        String channelId = "-1";
        if (null != windowInfo) {
            if (null != windowInfo.getCamera() && !(windowInfo.getCamera() instanceof EmptyCamera) && !PlayHelper.isCloudZeroWindow(windowInfo)) {
                WindowInfo w = this.mPresenter.getWindowInfo(toWindowId);
                if (null != w) {
                    SyncPlayMode mode = this.mPresenter.getSyncPlayMode(toWindowId);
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

        getContainerViewModel().postQuery(channelId, this.mPresenter.getSyncPlayMode(toWindowId), param);
    }

    /**
     * Passes snapshot ability to the expand panel and the landscape bar.
     */
    @Override
    public void setSnapEnabled(boolean isEnable) {
        this.bottomExpandView.onAbilityChangedHook(isEnable);
        this.bottomControlViewHor.setSnapEnabled(isEnable);
    }

    /**
     * Seeks, then refreshes the windows 100 ms later.
     */
    @Override
    public void onStopTracking(SeekBar seekBar, long time, int offset) {
        this.mPresenter.seekPlayback(time);
        this.handler.postDelayed(new Runnable() {
            public void run() {
                PreviewFragment.this.refreshPreview();
            }
        }, 100L);
    }

    /**
     * Turns a query result code into a stream error: 201 becomes 1005, 8001 stays 8001 and any
     * other code becomes 8002. The error text gains the device and channel names when both are
     * known.
     */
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
                playErrorText = playErrorText + "-" + device.getDeviceName() + "-" + channel.getName();
            }
        }

        if (201 == msgId) {
            this.onStreamError(windowIndex, 1005, playErrorText);
        } else if (8001 == msgId) {
            this.onStreamError(windowIndex, 8001, playErrorText);
            return;
        } else {
            this.onStreamError(windowIndex, 8002, playErrorText);
        }

    }

    /**
     * Shows or hides the expand panel with its overlay. An open panel squares the bar's bottom
     * corners and collapses a dual-eye drag layout; the fade in takes 300 ms and the fade out 200
     * ms.
     */
    @Override
    public void setAudioEnabled(boolean isEnable, boolean animate) {
        this.bottomExpandView.showExpandViewWithState(isEnable, animate);
        setBackgroundAlpha(isEnable);
        if (isEnable) {
            if (null != mPresenter && DeviceExtensionKt.isDualEye(mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getDevice()) && null != dragLayout) {
                dragLayout.collapse();
            }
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

    /**
     * Ignores other windows. The mode's display name is worked out on IO for the selected dual-eye
     * device, else mDevice. When this runs on the main thread, showCameraStreamPicker below
     * finishes first, so the picker exists when onResolutionChanged2 reads it.
     */
    @Override
    public void onResolutionLoaded(int selectedWindowId, GetResolutionResp.DataBean data) {
        if (selectedWindowId != mPresenter.getSelectedIndex()) {
            return;
        }
        Device selectedDevice = DualEyeUtilKt.getSelectedDevice(mPresenter);
        Device device = null == selectedDevice ? this.mDevice : selectedDevice;
        Observable.just(data.mode)
                .map(value -> getDualEyeValue(device, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    onResolutionChanged2(selectedWindowId, data, value);
                });

        showCameraStreamPicker(data.modes, data.mode);
        bottomControlViewHor.saveDoubleCameraStream(data.modes, data.mode);
    }

    /**
     * Returns maxWindowCount, not the presenter's split mode.
     */
    public int getSplitMode() {
        return this.maxWindowCount;
    }

    /**
     * Full screen exits PTZ and zoom focus. Leaving it clears the fish-eye selection, and both
     * fish-eye buttons follow the flag.
     */
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        super.onFullScreenChanged(isFullScreen);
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

    /**
     * Full screen hides the panel and holder and, in portrait, shows the bottom layer; leaving it
     * hides the layer.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            if (this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                this.bottomLayerView.setVisibility(View.VISIBLE);
            }

            this.bottomExpandView.setVisibility(View.GONE);
            this.bottomHolder.setVisibility(View.GONE);
        } else {
            this.bottomLayerView.setVisibility(View.GONE);
        }

    }

    /**
     * Retrying repeats the full refresh of the selected window.
     */
    @Override
    public void onRetry() {
        int selectedIndex = this.mPresenter.getSelectedIndex();
        refreshWindow(selectedIndex);
    }

    /**
     * Forwards battery level and charging state to the info view model.
     */
    @Override
    public void onBatteryChanged(int winIndex, IvsBatteryInfo batteryInfo) {
        PlayViewListener.super.onBatteryChanged(winIndex, batteryInfo);
        this.windowInfoViewModel.updateWindowInfo(winIndex, batteryInfo.getBatteryInfo().getBatteryContent(), batteryInfo.getBatteryInfo().isChargingState());
    }

    @Override
    public long getCurrentOnPlayTime() {
        return this.playTime;
    }

    /**
     * Opens the add-to-favorite dialog with type 51, the channel id and the cover path of the
     * selected window's device. Landscape uses the landscape dialog. The selected window and its
     * device must exist.
     */
    @Override
    public void setWindowIndex(int channelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 51);
        bundle.putInt("channel_id", channelId);
        WindowInfo winInfo = this.mPresenter.getWindowInfo(this.mPresenter.getSelectedIndex());
        Device device = winInfo.getDevice();
        int channelIndex = winInfo.getChannelNum();
        String coverPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(device.getIp(), channelIndex, device.isFromCloud(), CommonHelper.isIPType(device), device.getPort());
        bundle.putString("cover_path", coverPath);
        DialogFragment fragment;
        if (this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            fragment = ProviderManager.getDMSSMainProvider().getAddGroupLandFragment();
        } else {
            fragment = ProviderManager.getDMSSMainProvider().getAddFavGroupDialogFragment();
        }

        fragment.setArguments(bundle);
        fragment.show(this.getFragmentManager(), "AddGroupLandDialogFragment");
    }

    /**
     * FIX_LENS disables the PTZ fragment's controls; SYNC_PLAY turns on the ball position state in
     * the panel.
     */
    @Override
    public void onSyncModeChanged(SyncPlayMode mode) {
        PTZControlFragment controlFragment = this.ptzControlFragment;
        if (controlFragment != null) {
            controlFragment.setControlsEnabled(SyncPlayMode.FIX_LENS != mode);
        }

        this.bottomExpandView.updateBallPositionState(mode == SyncPlayMode.SYNC_PLAY);
    }

    /**
     * Parses the launch arguments. Push and alarm launches freeze mode (unless a push links more
     * than one channel), disable split and trim the title bar; other launches may stop or reload
     * windows. The play area is sized last in every case.
     */
    @Override
    protected void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.isPreviousBundleNull = bundle.getBoolean("isPreviousBundleNull", false);
            this.setLandscapeMode(bundle.getBoolean("from_home_page", false));
            this.setMultiWindowMode(bundle.getBoolean("from_home_history_play", false));
        }

        if (bundle != null && !this.isPreviousBundleNull) {
            this.applyTransitionName(bundle);
            this.mDevice = (Device)bundle.getSerializable("device");
            bundle.getBoolean("from_home_favorite_page", false);
            boolean isFromPush = bundle.getBoolean("isPushEvent", false);
            boolean isVTOPushAlarm = bundle.getBoolean("isPushAlarmBox", false);
            boolean isPushAlarmMulti = bundle.getBoolean("isAlarmBoxPushEvent", false);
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
            this.mPresenter.setPlayType(fragmentType);
            // Push, alarm box, multi-alarm and wire alarm launches go to the else branch.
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
                    this.mPresenter.reloadWindows();
                }
            } else {
                // Freeze applies to every launch except a wire alarm that is not single.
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
                bottomControlViewHor.disableSplit();
                if (!isFromPush && !isPushAlarmMulti) {
                    this.titleBar.setVisibleRight(View.GONE);
                    this.titleBar.setVisibleRight2(View.GONE);
                } else {
                    this.titleBar.setVisibility(View.GONE);
                }

                if (isHideMS) {
                    this.titleBar.setVisibleRight2(View.GONE);
                    this.titleBar.setIconRight(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.ic_title_right_pad : DrawableRes2.ic_title_right);
                }
            }

            if (this.landscapeMode) {
                this.doNothing();
            } else {
                this.onPlayFinished();
            }

            if (!isHideMS) {
                this.setFloatingState(false);
            }

            super.initData();
            this.refreshPrivateModeView();
        } else {
            this.mPresenter.dispatchBundleData(bundle);
            this.doNothing();
        }

        this.updateLayoutForOrientation2();

    }

    /**
     * Must run before initView, since the views take mPresenter.
     */
    @Override
    protected void initPresenter() {
        this.mPresenter = new PlayPresenter2<>(this);
    }

    /**
     * Order matters: the bound views need the presenter, the stubs and pop windows come after the
     * views, and the observers need the view models from onCreateView.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        this.bottomHolder = (FrameLayout)view.findViewById(IdRes2.bottom_holder);
        this.overlayView2 = view.findViewById(IdRes2.overlay_view);
        this.overlayView2.setOnClickListener(this);
        this.ballTipContainer = view.findViewById(IdRes2.ball_tip_container);
        this.ballPositionTipView = (PreviewBallPositionTipView)view.findViewById(IdRes2.ball_position_tip_view);
        initTitleViews(view);
        bindViews(view);
        initConfigPopup();
        initPirView();
        initFilterPopWindow();
        initRainBrushView();
        observeViewModels();
        initPtzControls();
        initFloatLiteView();
        showGuideView();
    }

    @Override
    public void onSpeedChanged(int speed) {
        this.mPresenter.getSelectedIndex();
    }

    @Override
    public void onLiveStart() {
        // DISABLED disables both stream controls. Otherwise they are enabled only when the
        // selected window is open and playing, and the sub-stream flag goes to both.
        if (this.mPresenter.getDispatchMode() == StreamTypeDispatcher.DISABLED) {
            centerControlView.disableStream();
            bottomControlViewHor.disableStream();
        } else {
            int winIndex = this.mPresenter.getSelectedIndex();
            if (this.mPresenter.isWindowOpened(winIndex) && this.mPresenter.isPlaying()) {
                this.centerControlView.enableStream();
                bottomControlViewHor.enableStream();
            }

            this.centerControlView.onPresenterChanged(this.mPresenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
            bottomControlViewHor.updateStreamIcon(this.mPresenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        }

    }

    /**
     * Stopping a talk opens the left menu.
     */
    @Override
    public void onTalkStopped() {
        ProviderManager.getDMSSMainProvider().openLeftMenu(this);
    }

    private int playState;

    /**
     * seekType is logged as an error code and picks the action: 1000 wakes the window and enables
     * its controls, 1001 reports an error, 1002 refreshes the speed text, 1003 stops, 1004 and
     * 1005 stop and disable, 1006 does nothing and 1007 disables. Codes not listed disable the
     * controls.
     */
    @Override
    public void onTimeChanged(int index, int seconds, int seekType) {
        super.onTimeChanged(index, seconds, seekType);
        LogUtil.d("V2.0.0", "errorCode = " + seekType);
        switch (seekType) {
            case 1000:
                mPresenter.getWindowMode();
                PlayHelper.WindowMode windowMode = PlayHelper.WindowMode.ptz;
                mPresenter.getWindowInfo(index).getPlayerWindowInfo().setSleeping(false);
                setWindowControlsEnabled(index, true);
                return;
            case 1001:
                mPresenter.handlePlayError(index, seconds);
                hideProgressDialog();
                setWindowControlsEnabled(index, false);
                showCenterControls();
                return;
            case 1002:
                hideProgressDialog();
                if (playSpeedSetView != null) {
                    playSpeedSetView.refreshSpeedText();
                    refreshControlLayout();
                }
                if (mPresenter != null) {
                    mPresenter.handlePlayState(index, 1002);
                }
                break;
            case 1003:
                mPresenter.stopWindowPlay(index);
                hideProgressDialog();
                setWindowControlsEnabled(index, false);
                showCenterControls();
                return;
            case 1004:
            case 1005:
                mPresenter.stopWindowPlay(index);
                break;
            case 1006:
                return;
            case 1007:
                setWindowControlsEnabled(index, false);
                showCenterControls();
                return;
            case -2147483269:
            default:
                break;
        }
        setWindowControlsEnabled(index, false);
    }

    /**
     * Marks seeking and tells the presenter.
     */
    @Override
    public void onStartTracking(SeekBar seekBar, long startTime) {
        isSeeking = true;
        this.mPresenter.onSeekStart();
    }

    /**
     * Light toggle result. SuperWhiteLight changes the first light flag and keeps the second from
     * a tag of 2; any other kind changes the second and keeps the first from a tag of 1. A null
     * tag counts as off. The picker gets the raw kind and flag.
     */
    @Override
    public void onStreamChanged(String separate, boolean b) {
        Integer t = bottomExpandView.getLightTag();
        if (null != bottomExpandView) {
            if ("SuperWhiteLight".equalsIgnoreCase(separate)) {
                if (t != null) {
                    bottomExpandView.updateLightState(b, t == 2);
                } else {
                    bottomExpandView.updateLightState(b, false);
                }
            } else {
                if (t != null) {
                    bottomExpandView.updateLightState(t == 1, b);
                } else {
                    bottomExpandView.updateLightState(false, b);
                }
            }
        }


        if (null != bottomControlViewHor) {
            if ("SuperWhiteLight".equalsIgnoreCase(separate)) {
                if (bottomControlViewHor.getMMenuLight().getTag() != null) {
                    bottomControlViewHor.setLightIcon(b, (Integer) bottomControlViewHor.getMMenuLight().getTag() == 2);
                } else {
                    bottomControlViewHor.setLightIcon(b, false);
                }
            } else {
                if (bottomControlViewHor.getMMenuLight().getTag() != null) {
                    bottomControlViewHor.setLightIcon((Integer) bottomControlViewHor.getMMenuLight().getTag() == 1, b);
                } else {
                    bottomControlViewHor.setLightIcon(false, b);
                }
            }
        }


        if (lightPickerDialog != null) {
            lightPickerDialog.updateLightMode(separate, b);
        }
    }

    /**
     * Opens the device list, keeps the current orientation and closes every pop window.
     */
    @Override
    public void onWindowsUpdated(List<Integer> gIds, String deviceGUid) {
        ProviderManager.getDMSSMainProvider().openDeviceList(this, gIds, deviceGUid, false);

        getActivity().setRequestedOrientation(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        dismissAllPopups();
    }

    /**
     * Result 1 resets the bottom area; request 5 with OK refreshes the favorite groups. For
     * request 120, OK loads the chosen channel's device, and 1 collects ids from a cloud device or
     * the gIds extra, loads the device when there is one id, and splits for the count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            onLayoutChanged();
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            ((GroupPopWindow) favoritePopWindow).updateGroupsAndSelectLast(mPresenter.getGroups(), true);
            toast(R.string.preview_operate_success, 20000);
        }
        if (requestCode == 120 && resultCode != 0) {
            if (resultCode == Activity.RESULT_OK) {
                int devChl = data.getIntExtra("channelId", -1);
                loadDeviceAsync(devChl);
            } else if (resultCode == 1) {
                String From = data.getStringExtra("previewType");
                ArrayList<Integer> gIds = new ArrayList<Integer>();
                if (null != From && "cloud".equals(From)) {
                    String deviceGUid = data.getStringExtra("deviceSN");
                    gIds.addAll(mPresenter.listChannelsByDevice(deviceGUid));
                } else {
                    gIds = data.getIntegerArrayListExtra("gIds");
                }

                if (gIds.size() == 1) {
                    // a single channel was chosen
                    int devChl = gIds.get(0);
                    loadDeviceAsync(devChl);
                }
                updateSplitMode(gIds);

            }
            topControlView.setFishEyeMenuIcon(false, false);
        }
    }

    /**
     * In landscape, back leaves full screen and is consumed.
     */
    @Override
    public boolean onBackPressed() {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            exitFullScreen();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The new mode is stored per window even when nothing changed. A PicInPic swap while
     * hasModeChanged shows a toast and asks device management to refresh. The mode then goes to
     * the presenter, and the drag layout shows only for a maximized TopBottom window.
     */
    @Override
    public void onCellWindowModeChanged(int selectedIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        cellWindowModes.put(selectedIndex, newMode);
        if (oldMode.ordinal() == newMode.ordinal()) return;
        if (hasModeChanged && ((oldMode == CellWindowMode.PicInPic && newMode == CellWindowMode.ReversePicInPic)
                || (oldMode == CellWindowMode.ReversePicInPic && newMode == CellWindowMode.PicInPic))) {
            showToastInfo(R.string.play_pic_in_pic_force_set);
            org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceManagerCommonEvent("device_refresh_action"));
        }

        mPresenter.setCellWindowMode(selectedIndex, newMode);
        hasModeChanged = true;

        // a maximized window split top/bottom gets the drag layout
        PlayManagerProxy playManager = mPresenter.getPlayerProxy();
        if (playManager != null) {
            if (playManager.isWindowMax() && newMode == CellWindowMode.TopBottom) {
                showDragLayout();
            } else {
                hideDragLayout();
            }
        }
    }

    /**
     * Fast repeat clicks are dropped.
     */
    @Override
    public void onClick(View v) {
        if (UIUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivLeft) {
            onBackPressed();

        } else if (id == R.id.ivNarrow) {
            enterPortraitMode();

        } else if (id == R.id.ivSetting) {
            mPresenter.openDeviceSettings();

        } else if (id == R.id.ivPic) {
            mPresenter.snapshot(PlayConstants.DEFAULT_INDEX);

        } else if (id == R.id.ivVideo) {
            mPresenter.toggleRecord(PlayConstants.DEFAULT_INDEX);

        } else if (id == R.id.ivSelect) {
            centerControlView.toggleFold();

        }
    }


    /**
     * 0 is back: recording stops, auto play turns off, and an alarm box opened from an outside
     * activity pops the back stack while others exit preview. 2 closes the fish-eye menu and opens
     * device settings. 3 opens channel selection.
     */
    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            case 0:
                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_home.toString());
                if (mPresenter.isRecording()) {
                    mPresenter.stopRecording(mPresenter.getSelectedIndex());
                }

                mPresenter.setAutoPlay(false);
                if (mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
                    if (initialized) {
                        getFragmentManager().popBackStack();
                    } else {
                        mPresenter.exitPreview();
                    }
                } else {
                    mPresenter.exitPreview();
                }
                break;
            case 2:
                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_setting.toString());
                if (topControlView != null) {
                    topControlView.onFishEyeMenuClick();
                }
                mPresenter.openDeviceSettings();

                break;
            case 3:
                DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.preview_channel_select.toString());
                showChannelSelectPopup(true, 256, false, -1);
                break;
        }
    }


    /**
     * Rotation handling. Landscape sets the screen mode, hides portrait parts and shows the ball
     * top bar when enabled; portrait does the reverse. When the mode really changed, the layout is
     * rebuilt. In fish-eye mode the mode and icons move between the bars through their tags.
     * Finally the closable pop windows are dismissed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        controlLayoutHelper.hide();

        LogUtil.d("V1.99.400", "横竖切换进入 -> " + newConfig.orientation);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mPresenter.getSplitMode() == PlayHelper.SpliteMode.one) {
                if (guideHelper == null) {
                    guideHelper = new PlayLandGuide(mContext, bottomControlViewHor.getGuideAttachView(), null, null);
                }
                bottomControlViewHor.getGuideAttachView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewActive()) {
                            getGuideView(PreviewFragment.this).showRecordGuide();
                        }
                    }
                });
            }

            // Read before setScreenMode, so it is true only when the mode actually changes.
            isGuideShown = mPresenter.getScreenMode() == PlayHelper.ScreenMode.port;

            ProviderManager.getDMSSMainProvider().hideLeftMenu(this);
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.GONE);
            }

            bottomLayerView.setVisibility(View.GONE);

            topControlView.setEnabled(false);
            if (Boolean.TRUE.equals(ballPositionViewModel.getEnabled().getValue())) {
                ballPositionTopControlView.setVisibility(View.VISIBLE);
                WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                if (windowInfo != null && windowInfo.getDevice() != null) {
                    ballPositionTopControlView.setChannelName(windowInfo.getDevice().getDeviceName());
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (guideHelper != null) {
                guideHelper.dismissIfShowing();
            }
            isGuideShown = mPresenter.getScreenMode() == PlayHelper.ScreenMode.land;

            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            onPlayPaused();
            if (null != mPresenter) {
                mPresenter.refreshWindow(mPresenter.getSelectedIndex());
                mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            }
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
            }
            if (fullScreen) {
                bottomLayerView.setVisibility(View.VISIBLE);
            }
            topControlView.setEnabled(true);
            ballPositionTopControlView.setVisibility(View.GONE);

        }
        if (isGuideShown) {
            updateLayoutForOrientation2();
            updateLayoutForOrientation();
            updateOrientationUi(newConfig.orientation);
            if (Boolean.TRUE.equals(ballPositionViewModel.getEnabled().getValue())) {
                // Ball position mode is clicked again after the layout is rebuilt.
                mPresenter.onBallPositionClick();
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (null != bottomControlViewHor) {
                bottomControlViewHor.setMoreIconState(false);
            }
        }
        if (mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push || mPresenter.getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push) {
            titleBar.setVisibility(View.GONE);
        }
        if (mPresenter.getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            removeChildView(19);
            mPresenter.exitPtzMode();

            if (fishEyePickerDialog == null) {
                showFishEyePicker();
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomControlViewHor.setPtzSelected(false);

                // carry the fish eye mode over to the landscape controls
                bottomControlViewHor.setMFishEyeModeState(fishEyePickerDialog.getSelectedMode());

                if (topControlView.getMenuFishEyeTag() == null) {
                    bottomControlViewHor.setFishEyeIcon(false, false);
                } else {
                    int label = (int) topControlView.getMenuFishEyeTag();
                    bottomControlViewHor.setFishEyeIcon(label == 1, label == 2);
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                topControlView.setFishEyeMenuEnabled(false);

                // carry the fish eye mode over to the portrait controls
                if (bottomControlViewHor.getMFishEyeBtn().getTag() == null) {
                    topControlView.setFishEyeMenuIcon(false, false);
                } else {
                    int label = (int) bottomControlViewHor.getMFishEyeBtn().getTag();
                    topControlView.setFishEyeMenuIcon(label == 1, label == 2);
                }

                fishEyePickerDialog.setSelectedMode(bottomControlViewHor.getMFishEyeModeState());
            }
        }
        if (!mPresenter.getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            disableControls();
        }
        dismissPopups();
    }

    /**
     * View models come from the activity, so they outlive this view. The layout is inflated once;
     * later calls reuse rootView, apply a PSK or password changed in the activity, and observe
     * again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        windowInfoViewModel = new ViewModelProvider(requireActivity()).get(PreviewWindowInfoViewModel.class);
        ballPositionViewModel = new ViewModelProvider(requireActivity()).get(BallPositionViewModel.class);

        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO() && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).supportPostponeEnterTransition();
        }

        isDestoryView = false;

        if (rootView != null) {
            // reuse the existing view: detach it from its old parent first
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            if (getActivity() != null && getActivity() instanceof BasePlayActivity) {
                BasePlayActivity playActivity = (BasePlayActivity) getActivity();
                if (playActivity.isChangePsk()) {
                    mPresenter.openRecord(playActivity.getDeviceId(), playActivity.getPsk(), false);
                    playActivity.setChangePsk(false);
                } else if (playActivity.isChangePwd()) {
                    mPresenter.openStream(playActivity.getDeviceId(), playActivity.getPwd(), false);
                    playActivity.setChangePwd(false);
                }
            }
            observeViewModels();
        } else {
            ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_onCreateView");
            rootView = inflater.inflate(R.layout.play_layout_preview, container, false);
            ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_inflateOver");

            initPresenter();

            initView(rootView);

            initData();
        }

        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_onCreateViewOver");
        return rootView;
    }


    /**
     * Tells device management that live view was left.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceManagerCommonEvent("device_exit_live_view_action"));
    }

    /**
     * Turns screen coordinates into window coordinates: a touch at 500,900 with the window at
     * 0,300 gives 500,600.
     */
    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float dx, float dy) {
        super.onFishEyeWindowUserClick(windowIndex, dx, dy);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        offsetX = location[0];
        offsetY = location[1];
        mPresenter.getFishEyeComputeHelper().doUserTouchClick((int) (dx - offsetX), (int) (dy - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float dx, float dy) {
        super.onFishEyeWindowUserMoveBegin(windowIndex, dx, dy);
        // The offset is measured again, as the window may have moved since the last click.
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        offsetX = location[0];
        offsetY = location[1];
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoveBegin x: " + (int) (dx - offsetX)
                + " y: " + (int) (dy - offsetY));
        mPresenter.getFishEyeComputeHelper().doUserTouchBegin((int) (dx - offsetX), (int) (dy - offsetY));
    }

    /**
     * End and moving use the offset from the last click or move begin.
     */
    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float dx, float dy) {
        super.onFishEyeWindowUserMoveEnd(windowIndex, dx, dy);
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoveEnd x: " + (int) (dx - offsetX)
                + " y: " + (int) (dy - offsetY));
        mPresenter.getFishEyeComputeHelper().doUserTouchEnd((int) (dx - offsetX), (int) (dy - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float dx, float dy) {
        super.onFishEyeWindowUserMoving(windowIndex, dx, dy);
        LogUtil.d(LOG_TAG, "onFishEyeWindowUserMoving x: " + (int) (dx - offsetX)
                + " y: " + (int) (dy - offsetY));
        mPresenter.getFishEyeComputeHelper().doUserTouchMoving((int) (dx - offsetX), (int) (dy - offsetY));
    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {
        super.onFishEyeZoomBegin(windowIndex);
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex) {
        super.onFishEyeZoomEnd(windowIndex);
    }

    /**
     * The scale goes to the fish-eye helper unchanged.
     */
    @Override
    public void onFishEyeZooming(int windowIndex, float dScale) {
        super.onFishEyeZooming(windowIndex, dScale);
        LogUtil.d(LOG_TAG, "onFishEyeZooming scale: " + dScale);
        mPresenter.getFishEyeComputeHelper().doUserZooming(dScale);
    }

    TalkModePopWindow talkModePopWindow;

    private boolean isExpandViewShown;

    private boolean maxWindowMode;

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);

        LogUtil.d(LOG_TAG, "onMessageEvent:" + event.getCode());
        if (event instanceof ActionEvent) {
            final String code = event.getCode();
            // Every code starting with control first hides the child control views.
            if (!TextUtils.isEmpty(code) && code.startsWith("control")) {
                hideAllChildViews();
            }

            if (ActionEvent.CONTROL_OPERATE_ACTION.equalsIgnoreCase(code)) {
                centerControlView.refresh();
            } else if (ActionEvent.CONTROL_STREAM_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showForMode(PlayFloatView.FloatMode.stream);
            } else if (ActionEvent.CONTROL_SPLIT_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showForMode(PlayFloatView.FloatMode.split);
            } else if (ActionEvent.CONTROL_LAND_SMOOTH_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showForMode(PlayFloatView.FloatMode.zoom);
            } else if (ActionEvent.CONTROL_LAND_NETADAPT_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showForMode(PlayFloatView.FloatMode.netadapt);
            } else if (ActionEvent.CONTROL_LAND_PICFLIP_ACTION.equalsIgnoreCase(code)) {
                floatLiteView.showForMode(PlayFloatView.FloatMode.rotate);
            } else if (ActionEvent.FAV_ADD_ACTION.equalsIgnoreCase(code)) {
                mPresenter.openDeviceSetting();
            } else if (ActionEvent.FAV_ITEM_CLICK_ACTION.equalsIgnoreCase(code)) {
                final Bundle bundle = ((ActionEvent) event).getBundle();
                final int groupId = bundle.getInt("integer_param");
                mPresenter.addChannelToGroup(groupId);
                ((com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow) favoritePopWindow).updateGroups(mPresenter.getGroups());
            } else if (ActionEvent.CONTROL_FAV_ACTION.equalsIgnoreCase(code)) {
                bottomControlViewHor.resetMenuSelections();
                restoreDefaultView();
            } else if (ActionEvent.REFRESH_TOP_CONTROL_ACTION.equalsIgnoreCase(code)) {
                topControlView.refreshState(false);
                bottomControlViewHor.refreshState(false);
            } else if (ActionEvent.OPEN_TALK_LIST_ACTION.equalsIgnoreCase(code)) {
                int selectedIndex = mPresenter.getTalkWindow();
                ARouter.getInstance().build("/DMSSDeviceModule/provider/DeviceTalkActivity")
                        .withInt("talkId", selectedIndex).navigation(getActivity(), 122);

                int screenMode = mPresenter.getScreenMode() != PlayHelper.ScreenMode.port ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                getActivity().setRequestedOrientation(screenMode);
            } else if (ActionEvent.PTZ_OPEN_ACTION.equalsIgnoreCase(code)) {
                // Most open actions return while the fragment is not resumed, so a hidden screen
                // ignores them.
                if (!isResumed()) {
                    return;
                }
                // Marks PTZ as open, so dismissPopups will close ptzPopWindow.
                controlsEnabled = false;
                if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
                    bottomControlViewHor.switchMode(PlayBottomControlViewHorNew.Mode.ptz);
                    bottomControlViewHor.showPtzLockLayout(isAutoPlay);

                    // 锁定PTZ
                    bottomControlViewHor.setPtzLockClickListener((isLock, callback) -> runWithCallback(isLock, callback));

                    bottomControlViewHor.showPtzView(true);

                    if (mPresenter != null) {
                        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                        if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null
                                && windowInfo.getDevice() != null) {
                            bottomControlViewHor.updateCameraButtons(windowInfo.getPlayerWindowInfo().getCamera(),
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
                if (fishEyePickerDialog == null) {
                    showFishEyePicker();
                }
                if (mPresenter != null) {
                    // Modes 2 and 4 leave the maximized default window.
                    if (fishEyePickerDialog.getSelectedMode() == 2 || fishEyePickerDialog.getSelectedMode() == 4) {
                        if (mPresenter.isWindowMax(PlayConstants.DEFAULT_INDEX)) {
                            mPresenter.toggleMaximize(PlayConstants.DEFAULT_INDEX);
                        }
                    }
                }

                refreshCenterControls();
                if (fishEyePickerDialog.getSelectedMode() == 1) {
                    showToastInfo(resources.StringRes2.fish_eye_mode_1);
                } else if (fishEyePickerDialog.getSelectedMode() == 2) {
                    showToastInfo(resources.StringRes2.fish_eye_mode_2);
                } else if (fishEyePickerDialog.getSelectedMode() == 3) {
                    showToastInfo(resources.StringRes2.fish_eye_mode_3);
                } else if (fishEyePickerDialog.getSelectedMode() == 4) {
                    showToastInfo(resources.StringRes2.fish_eye_mode_4);
                }
            } else if (ActionEvent.FISH_EYE_VR_CLOSE.equalsIgnoreCase(code)) {
                showToastInfo(resources.StringRes2.fish_eye_mode_4);
                disableControls();
            } else if (ActionEvent.FISH_EYE_CORRECT_CLOSE.equalsIgnoreCase(code)) {
                showToastInfo(resources.StringRes2.fish_eye_mode_2);
                disableControls();
            } else if (ActionEvent.FISH_EYE_CORRECT_OPEN.equalsIgnoreCase(code)) {
                showToastInfo(resources.StringRes2.fish_eye_mode_1);
                mPresenter.updateWindowDevice();
                topControlView.setFishEyeMenuIcon(false, true);
            } else if (ActionEvent.FISH_EYE_VR_OPEN.equalsIgnoreCase(code)) {
                showToastInfo(resources.StringRes2.fish_eye_mode_3);
                mPresenter.updateWindowDevice();
                topControlView.setFishEyeMenuIcon(true, false);
            } else if (ActionEvent.FISH_EYE_NOT_SUPPORT.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                setChildControlVisible(true);
            } else if (ActionEvent.RESET_FILTER_DATA_ACTION.equalsIgnoreCase(code)) {
                dismissPopWindows();
            } else if (ActionEvent.REMOVE_CONTROL_VIEW_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // A true tag means attached. On a pad in landscape the view slides out of the
                // bottom container; elsewhere it leaves rootLayout.
                if ((boolean) secondChildControlView.getTag()) {
                    ViewGroup viewGroup = rootLayout;
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes2.child_control_exit);
                        secondChildControlView.startAnimation(animation);
                        viewGroup = bottomControlContainer;
                    }
                    viewGroup.removeView(secondChildControlView);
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
                restoreDefaultView();
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    switchBottomView(BottomViewType.config);
                } else {
                    hideAllChildViews();
                    floatLiteView.showForMode(PlayFloatView.FloatMode.color);
                }
            } else if (ActionEvent.RAIN_BRUSH_OPEN_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                keepSubPop = false;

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

                WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                if(CloudZeroChannelChecker.isCloudZeroWindow(windowInfo)){
                    return;
                }
                if (windowInfo != null) {
                    Device device = windowInfo.getDevice();
                    // A cloud device whose type is not 3 starts the channel talk directly, except
                    // on push launches, and skips the talk pop window.
                    if (device != null && device.getCloudDevice() != null
                            && device.getCloudDevice().getDeviceType() != 3) {
                        if (mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push &&
                                mPresenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push) {
                            mPresenter.startChannelTalkWithFlag(true);
                        }
                        return;
                    }
                }
                keepModePop = false;
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    isExpandViewShown = false;
                    restoreDefaultView();
                } else {
                    bottomControlViewHor.resetMenuSelections();
                }
                // NEW_CHANNEL shows no selection; the other action shows the current talk state.
                if (ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION_NEW_CHANNEL.equalsIgnoreCase(code)) {
                    if (talkModePopWindow != null) {
                        talkModePopWindow.updateSelection(false, null);
                    }
                } else {
                    if (talkModePopWindow != null) {
                        talkModePopWindow.updateSelection(mPresenter.isTalking2(), null);
                    }
                }
                switchBottomView(BottomViewType.talk);
            } else if (ActionEvent.PIR_OPEN_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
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
                keepLightPicker = false;
                mPresenter.queryLightStatus();
                mPresenter.querySuperWhiteLight();
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    isExpandViewShown = false;
                    restoreDefaultView();
                    switchBottomView(BottomViewType.light);
                    bottomExpandView.updateLightState(false, false);
                } else {
                    switchBottomView(BottomViewType.light);
                }
            } else if (ActionEvent.LIGHT_CLOSE_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    bottomExpandView.updateLightState(false, true);
                }
            } else if (ActionEvent.LAND_ADD_GROUP.equalsIgnoreCase(code)) {
                if (favoritePopWindow != null) {
                    if (favoritePopWindow instanceof com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow) {
                        ((com.mm.android.chb.playmodule.views.popwindow.GroupPopWindow) favoritePopWindow).updateGroupsAndSelectLast(mPresenter.getGroups(), true);
                        favoritePopWindow.dismiss();
                    } else if (favoritePopWindow instanceof GroupListPopup) {
                        ((GroupListPopup) favoritePopWindow).refreshGroups(mPresenter.getGroups(), true);
                        favoritePopWindow.dismiss();
                    }
                }
                toast(resources.StringRes2.group_added, 20000);
                bindCameraView(null);
                makeGroupThumbs();
            } else if (ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_VISIBILITY.equalsIgnoreCase(code)) {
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
                bottomControlViewHor.resetMenuSelections();
            } else if (ActionEvent.PREVIEW_STREAM_PLAY.equalsIgnoreCase(code)) {
                checkCloudWindow();
                dismissPopWindows();
            } else if (ActionEvent.PREVIEW_CELL_WINDOW_MAX.equalsIgnoreCase(code) ||
                    ActionEvent.CANCEL_PREPARE_SLEEP.equalsIgnoreCase(code)) {
                checkCloudWindow();
            } else if (ActionEvent.HOME_MEMORY_SWITCH_ACTION.equalsIgnoreCase(code)) {
                setChildControlVisible(false);
                clearPrivacyMode();
                if (mPresenter != null) {
                    maxWindowMode = mPresenter.isWindowMax(mPresenter.getSelectedIndex());
                }
                if (topControlView != null) {
                    topControlView.dismissFishEyeMenu();
                }

            } else if (ActionEvent.SPLIT_SCREEN_ACTION.equalsIgnoreCase(code)) {
                setChildControlVisible(false);
                switchBottomView(BottomViewType.spilt);
            } else if (ActionEvent.VTO_LOCK_ACTION.equalsIgnoreCase(code)) {
                mPresenter.playCurrentWindow();
            } else if (ActionEvent.RECORD_START_ACTION.equalsIgnoreCase(code)) {
                if (cruiseActive && mPresenter != null) {
                    setRecordingState(false);
                }
                cruiseActive = false;
            } else if (ActionEvent.PRIVACY_RECORD_STOP_ACTION.equalsIgnoreCase(code)) {
                cruiseActive = true;
            } else if (ActionEvent.ZOOM_IN_WINDOW_ACTION.equalsIgnoreCase(code)) {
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
                    timeSelectPopWindow.setFirstButtonState(true);
                }
                if (bottomControlViewHor != null) {
                    bottomControlViewHor.setRainBrushIcon(true);
                }
            } else if (ActionEvent.RAIN_BRUSH_CLOSE.equalsIgnoreCase(code)) {
                if (timeSelectPopWindow != null) {
                    timeSelectPopWindow.setFirstButtonState(false);
                }
                if (bottomControlViewHor != null) {
                    bottomControlViewHor.setRainBrushIcon(false);
                }
            } else if (ActionEvent.OPEN_PTZ_PRESENT.equalsIgnoreCase(code)) {
                switchBottomView(BottomViewType.ptzPresent);
            } else if (ActionEvent.OPEN_APERTURE_ACTION.equals(code)) {
                apertureEnabled = false;
                switchBottomView(BottomViewType.aperture);
            } else if (ActionEvent.OPEN_COLLECTION_HOME_ACTION.equals(code)) {
                switchBottomView(BottomViewType.addCollectionHome);
            } else if (ActionEvent.IPC_STREAM_ACTION.equalsIgnoreCase(code)) {
                if (!hasStreamSupport) {
                    showToastInfo(resources.StringRes2.stream_not_supported);
                    return;
                }
                switchBottomView(BottomViewType.stream);
            } else if (ActionEvent.DOUBLE_IPC_STREAM_PORT_ACTION.equalsIgnoreCase(code)) {
                switchBottomView(BottomViewType.stream);
            } else if (ActionEvent.SHOW_SPLIT.equalsIgnoreCase(code)) {
                if (topControlView != null) {
                    topControlView.dismissFishEyeMenu();
                }
                showScreenSplitPicker();
                switchBottomView(BottomViewType.spilt);
            } else if (ActionEvent.DOUBLE_IPC_PLAY_MESSAGE.equalsIgnoreCase(code)) {
                if(mPresenter != null){
                    WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                    if(windowInfo != null && DeviceExtensionKt.isDualEye(windowInfo.getDevice())) {
                        mPresenter.getPlayerProxy().changeCellWindowMode(mPresenter.getSelectedIndex(), cellWindowMode, false, null);
                    }
                }
            } else if (ActionEvent.REPLAY_FOR_4G_NETWORK.equalsIgnoreCase(code)) {
                // nothing to do for this event here
            } else if (ActionEvent.PTZ_FAVORITE_POINT_START_ACTION.equalsIgnoreCase(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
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
                if( getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)){
                    if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                        // 竖屏
                        centerControlView.updateStateAt(mPresenter.getSelectedIndex(), 2);
                    }else {
                        // 横屏
                        bottomControlViewHor.setTalkIconState(1); // the bar's loading code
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
                int windowIndex = bundle.getInt("window_index", -1);

                String streamTypeStr = streamType == StreamTypeDispatcher.streamTypeSub ?
                        StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd;

                // A hidden screen shows no toast and changes no icon.
                if (!isVisible()) {
                    return;
                }
                showToastInfo(String.format(getResources().getString(resources.StringRes2.stream_switched_format), streamTypeStr));

                if (windowIndex != mPresenter.getSelectedIndex()) {
                    return;
                }

                centerControlView.setStreamImage(streamType == StreamTypeDispatcher.streamTypeSub
                        ? StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd);


                bottomControlViewHor.setStreamIcon(streamType == StreamTypeDispatcher.streamTypeSub
                        ? StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd);

                // 设置码流
                if (streamPickerDialog != null) {
                    streamPickerDialog.updateMode(streamType == StreamTypeDispatcher.streamTypeSub
                            ? StreamTypeDispatcher.streamLabelHd : StreamTypeDispatcher.streamLabelSd);
                }
            } else if (ActionEvent.FUNCTION_COMMAND_ACTION.equalsIgnoreCase(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                final int functionCode = bundle.getInt("integer_param");
                bottomExpandView.setFunctionStateByType(functionCode, true);
            } else if (ActionEvent.FUNCTION_COMMAND_RESULT.equalsIgnoreCase(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                final int functionCode = bundle.getInt("integer_param");
                bottomExpandView.setFunctionStateByType(functionCode, false);
                bottomControlViewHor.stopRightIconLoadings();
            } else if (ActionEvent.PREVIEW_LOADING_ACTION.equalsIgnoreCase(code)) {
                // Busy or single-stream windows show the error state, others the loading state.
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
                    final int deviceId = bundle.getInt("deviceId");
                    String password = bundle.getString("devPassword");
                    mPresenter.openStream(deviceId, password, false);
                } else if (DMSSCommonEvent.SIREN_LIGHT_MSG_RECEIVED.equalsIgnoreCase(code)) {
                    DMSSCommonEvent dmssEvent = (DMSSCommonEvent) event;
                    Bundle bundle = dmssEvent.getBundle();
                    String msgType = bundle.getString("msgType");
                    String did = bundle.getString("did");
                    mPresenter.setSnapEnabled(msgType, did);
                } else if (DMSSCommonEvent.SIREN_COUNT_DOWN.equalsIgnoreCase(code)) {
                    DMSSCommonEvent dmssEvent = (DMSSCommonEvent) event;
                    Bundle bundle = dmssEvent.getBundle();
                    boolean isSirenOpen = bundle.getBoolean("isStartCountDown", false);
                    // -1 when missing; a count above 0 counts as the siren being on.
                    int countDownSecond = bundle.getInt("sirenCountTime", -1);
                    if (pirPickerDialog != null) {
                        pirPickerDialog.setSelectedState(isSirenOpen);
                    }
                    if (bottomExpandView != null) {
                        bottomExpandView.updateSirenState(countDownSecond > 0);
                    }
                    if (bottomControlViewHor != null) {
                        bottomControlViewHor.setSirenSelected(countDownSecond > 0);
                    }

                } else if (DMSSCommonEvent.PRIVACY_MODE_UPDATE.equalsIgnoreCase(code)) {
                    if (mPresenter != null) {
                        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(mPresenter.getPlayManager().getAllWindowInfos());
                        if (windowInfos == null || windowInfos.isEmpty()) {
                            return;
                        }
                        for (WindowInfo windowInfo : windowInfos) {
                            Device device = windowInfo.getDevice();
                            if (device != null && device.getCloudDevice() != null &&
                                    windowInfo.getPlayerWindowInfo() != null &&
                                    windowInfo.getPlayerWindowInfo().getCamera() != null &&
                                    PlayHelper.hasCameraAbility(getContext(), windowInfo.getPlayerWindowInfo().getCamera(), "CloseCamera")) {
                                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                                String privacyModeState = bundle.getString("privacy_mode_status");
                                String devSN = bundle.getString("devSN");
                                String channelNum = bundle.getString("channelNum");
                                // The event's serial is matched against getIp, as isDeviceIp does,
                                // and the channel number as text.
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
                        addCruiseHomePopWindow.refresh();
                    }
                } else if (DMSSCommonEvent.CHANGE_STREAM_RESOLUTION.equals(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    String quality = bundle.getString(DMSSCommonEvent.CHANGE_STREAM_RESOLUTION_MODE);
                    onStreamResolutionChanged(quality, false);
                } else if (DMSSCommonEvent.DEVICE_LEN_NAME_CHANGE.equalsIgnoreCase(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    String fixLensName = bundle.getString("deviceFixLenName");
                    String ptzLensName = bundle.getString("devicePTLenName");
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
                                0).postSetToolBarTitle(fixLensName);
                    }
                    if (mPresenter != null && mPresenter.getCustomViewAt(mPresenter.getSelectedIndex(),
                            1) != null) {
                        mPresenter.getCustomViewAt(mPresenter.getSelectedIndex(),
                                1).postSetToolBarTitle(ptzLensName);
                    }
                } else if (DMSSCommonEvent.DEVICE_PTZ_STEP_CHANGE.equalsIgnoreCase(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    String level = bundle.getString("device_ptz_step_level");
                    WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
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
                    if (!TextUtils.isEmpty(isOnline) && TextUtils.isEmpty(parentDeviceSn) && !TextUtils.isEmpty(deviceSNChannel)) {
                        //改变IPC设备的在线状态
                        mPresenter.updateDeviceOnlineState(deviceSNChannel, parentDeviceSn, isOnline, offlineTime, 0, isVisible());
                    }
                } else if (DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION.equalsIgnoreCase(code)) {
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    WindowInfo windowInfo = findWindowInfoBySn(bundle.getString("deviceId"));
                    if (windowInfo != null) {
                        String workMode = bundle.getString("device_work_mode");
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
                        queryMessages(mPresenter.getSelectedIndex());
                    }
                }
            } else if (event instanceof MessageCenterEvent) {
                if ("message_door_close_flir_light".equalsIgnoreCase(event.getCode())) {
                    Bundle bundle = ((MessageCenterEvent) event).getBundle();
                    if (bundle == null || !isDeviceIp(bundle.getString(AppConstant.DEVICE_SN))) {
                        return;
                    }
                    bottomExpandView.updateSirenState(false);
                    bottomControlViewHor.setSirenSelected(false);
                    bottomExpandView.updateLightState(false, false);
                    bottomControlViewHor.setLightIcon(false, false);
                } else if ("message_door_lighting_flir_light".equalsIgnoreCase(event.getCode())) {
                    Bundle bundle = ((MessageCenterEvent) event).getBundle();
                    if (bundle == null || !isDeviceIp(bundle.getString(AppConstant.DEVICE_SN))) {
                        return;
                    }
                    bottomExpandView.updateSirenState(true);
                    bottomControlViewHor.setSirenSelected(true);
                    bottomExpandView.updateLightState(false, true);
                    bottomControlViewHor.setLightIcon(false, true);

                } else if ("message_door_siren_on".equalsIgnoreCase(event.getCode())) {
                    // 本地警笛启动
                    Bundle bundle = ((MessageCenterEvent) event).getBundle();
                    if (bundle == null || !isDeviceIp(bundle.getString(AppConstant.DEVICE_SN))) {
                        return;
                    }
                    mPresenter.queryLightStatus();
                } else if ("message_door_siren_off".equalsIgnoreCase(event.getCode())) {
                    // 本地警笛关闭
                    if (bottomExpandView != null) {
                        Bundle bundle = ((MessageCenterEvent) event).getBundle();
                        if (bundle == null || !isDeviceIp(bundle.getString(AppConstant.DEVICE_SN))) {
                            return;
                        }
                        updateSirenCountDown(0);
                        bottomExpandView.updateSirenState(false);
                        bottomControlViewHor.setSirenSelected(false);
                    }
                }
            } else if (event instanceof DeviceManagerCommonEvent) {
                if ("cloud_upgrade_success_event".equalsIgnoreCase(event.getCode())) {
                    Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                    String deviceSn = bundle.getString("devSN");
                    boolean deviceUpgradeSuccess = bundle.getBoolean("device_upgrade_success");
                    LogUtil.i("blue", "PreviewFragment upgrade sn = " + deviceSn + ", upgradeSuccess = " + deviceUpgradeSuccess);
                    setFloatingState(!deviceUpgradeSuccess);
                }
            }
        }
    }

    View fishEyeView;

    private Fragment currentChildFragment;

    private boolean hasStarted;

    PlayBottomRainBrushViewHor rainBrushViewHor;

    PlayBottomPIRViewHor pirViewHor;

    private AddCruiseHomePopWindow cruiseHomePopWindow;

    private boolean controlsLocked;

    /**
     * An existing window is dismissed and shown again; otherwise it is built. A pad adds an end
     * margin, a phone in landscape anchors it right, and a phone in portrait drops it below the
     * play window.
     */
    public void showSeekBarPopWindow() {
        if (this.bottomPopupWindow != null) {
            this.bottomPopupWindow.dismiss();
        } else {
            initSecondFilterPopWindow();
        }
        int offsetX = 0;
        int gravity = Gravity.BOTTOM;
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            offsetX = getResources().getDimensionPixelSize(DimenResIds.popWindowMarginEnd);
        } else if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            gravity = Gravity.RIGHT;
        }
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port && !ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            this.bottomPopupWindow.showAsDropDown(this.playWindow);
        } else {
            this.bottomPopupWindow.showAtLocation(this.playWindow, gravity, offsetX, 0);
        }
        this.bottomPopupWindow.onActivityShow(getActivity(), mPresenter.getScreenMode() != PlayHelper.ScreenMode.port);
    }

    @Override
    public void onSeekProgressChanged(SeekBar seekBar, int i, boolean b, long time) {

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

    /**
     * While a window is dragged, the base pop's content is selected when the finger is within its
     * height of the play window top: top 300 and height 200 select for y up to 500.
     */
    @Override
    public void onMovingWindow(int index, float x, float y) {
        super.onMovingWindow(index, x, y);
        if (mBasePopWindow != null && mBasePopWindow.isShowing()) {
            int[] location = new int[2];
            playWindow.getLocationOnScreen(location);
            if (y <= location[1] + mBasePopWindow.getContentView().getHeight()) {
                mBasePopWindow.getContentView().setSelected(true);
            } else {
                mBasePopWindow.getContentView().setSelected(false);
            }
        }

    }

    /**
     * page_resume resets and refreshes the selected window on a later turn when the window mode is
     * not common, reapplies the split mode and clears max mode. page_trun and page_max show the
     * drag layout only for a maximized TopBottom window. A maximized window's view is rebound at
     * the end.
     */
    @Override
    public void onPageChange(int windowIndex, int position, int isOverlook) {
        super.onPageChange(windowIndex, position, isOverlook);
        if (isOverlook == PlayHelper.PageChangeType.page_resume.ordinal()) {
            if (this.mPresenter.getWindowMode() != PlayHelper.WindowMode.common) {
                this.handler.post(new Runnable() {
                    public void run() {
                        if (isViewActive()) {
                            PreviewFragment.this.onLayoutChanged();
                            PreviewFragment.this.mPresenter.refreshWindow(PreviewFragment.this.mPresenter.getSelectedIndex());
                        }
                    }
                });
            }

            this.mPresenter.setSplitMode(this.mPresenter.getSplitMode());
            this.mPresenter.saveMaxMode(false, -1000);
        }
        if (isOverlook == PlayHelper.PageChangeType.page_trun.ordinal()) {
            PlayManagerProxy playManager = mPresenter.getPlayerProxy();
            if (playManager != null) {
                if (!playManager.isWindowMax()) {
                    hideDragLayout();
                } else {
                    PlayerWindowInfo playerWindowInfo = playManager.getPlayerWindowInfo(playManager.getWindowIndexByPosition(windowIndex));
                    if (playerWindowInfo != null) {
                        if (playerWindowInfo.getCellWindowMode() != CellWindowMode.TopBottom) {
                            hideDragLayout();
                        } else {
                            showDragLayout();
                        }
                    }

                }
            }
        } else if (isOverlook == PlayHelper.PageChangeType.page_max.ordinal()) {
            PlayManagerProxy playManager = mPresenter.getPlayerProxy();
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

        mPresenter.updateMaxState();
        if (mPresenter.getWindowInfo(windowIndex) != null && mPresenter.isWindowMax(windowIndex)) {
            BaseCustomView baseCustomView = mPresenter.getCustomView2(windowIndex);
            if (baseCustomView != null) {
                bindCameraView(baseCustomView);
            }
        }

    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, int controlType, long time, long deltaTime) {
        super.onPlayerTimeAndStamp(windowIndex, controlType, time, deltaTime);

    }

    /**
     * Disables the removed window's controls and refreshes without it; only the selected window
     * also clears its state and talk controls.
     */
    @Override
    public void onRemoveWindow(int windowIndex) {
        setWindowControlsEnabled(windowIndex, false);
        checkWindowAndFullscreen();
        centerControlView.collapseFold();
        mPresenter.refreshWithoutWindow(false, windowIndex);
        if (windowIndex != mPresenter.getSelectedIndex()) {
            return;
        }
        mPresenter.clearWindowState(windowIndex);
        centerControlView.resetTalkOperation();
        centerControlView.setPlayCenterControl(false);

    }

    /**
     * Reapplies the stream mode and controls. The upgrade dialog is asked about once, and when it
     * will show the activity is locked to portrait. The windows refresh on a later turn of the
     * center view's queue.
     */
    @Override
    public void onResume() {
        super.onResume();
        ProviderManager.getEventCollectionProvider().dfxLogEvent("PreviewFragment_onResume");
        this.mPresenter.setStreamMode(this.mPresenter.getSelectedIndex());
        updatePlayWindow();
        boolean showDeviceUpgradeDialog = false;
        if (mDevice != null && !this.isFullScreen && isSplitEnabled) {
            showDeviceUpgradeDialog = ProviderManager.getDMSSDeviceCompatibleProvider().canShowUpgradeDeviceDialog(getActivity(), this.mDevice.getCloudDevice());
            isSplitEnabled = false;
        }
        isShowDeviceUpgradeDialog = showDeviceUpgradeDialog;
        LogUtil.i("blue", "PreviewFragment onResume isShowDeviceUpgradeDialog = " + showDeviceUpgradeDialog + ", mIntentDevice = " + mDevice);
        if (getActivity() != null && showDeviceUpgradeDialog) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ProviderManager.getEventCollectionProvider().dfxLogEvent("PreviewFragment_onResumeOver");
        centerControlView.post(new Runnable() {
            @Override
            public void run() {
                if (isViewActive())
                    refreshPreview();
            }
        });

    }

    /**
     * Only on a real change: resets the bottom area, updates siren, light and talk for oldIndex,
     * and refreshes oldIndex.
     */
    @Override
    public void onSelectWinIndexChange(int oldIndex, int newIndex) {
        super.onSelectWinIndexChange(oldIndex, newIndex);
        if (oldIndex != newIndex) {
            onLayoutChanged();
            updateBottomControls(oldIndex);
            this.titleBar.setTitleEnabled(this.mPresenter.canUseTitleMenu(), 2);
            refreshWindow(oldIndex);

        }
    }

    /**
     * Restores the landscape bar and updates the split icon.
     */
    @Override
    public void onSplitNumber(final int row, final int col, int num, final int windowIndex) {
        super.onSplitNumber(row, col, num, windowIndex);
        this.restoreLandControls();

        this.topControlView.setSpliteMode(this.mPresenter.getSplitMode());
    }

    /**
     * Closes the fish-eye menu and folds the center controls before the fragment stops.
     */
    @Override
    public void onStop() {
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
        // Skipped when maxWindowCount is 1. Tapping the same window again in landscape with the
        // ball view hidden collapses the landscape bar; otherwise it is restored. A new window
        // pauses play, and a window with a device updates privacy, refreshes maximized views and
        // disables controls while sleeping. An empty window turns sound off.
        super.onWindowSelected(windowIndex);
        if (this.maxWindowCount == 1) {
            return;
        }
        controlLayoutHelper.restartAutoHide();
        boolean isPlaying = this.mPresenter.getPlayManager().isTalking(windowIndex) || this.mPresenter.isRecording(windowIndex);
        setFullScreen(isPlaying);
        winIndexSelectChanged = this.lastSelectedWindow != windowIndex;
        if (!winIndexSelectChanged && this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.land
                && Boolean.FALSE.equals(ballPositionViewModel.getVisible().getValue())) {
            bottomControlViewHor.resetMenuSelections();
            this.collapseLandControls();
        } else {
            this.restoreLandControls();
        }
        winIndexSelectChanged = false;
        if (this.lastSelectedWindow != windowIndex) {
            onPlayPaused();
        }
        this.lastSelectedWindow = windowIndex;

        if (mPresenter != null) {
            WindowInfo info = this.mPresenter.getWindowInfo(windowIndex);
            handleUpgradeRedPoint(info, upgradeCallback);

            if (info != null) {
                Device device = info.getDevice();
                if (device == null) {
                    return;
                }

                applyPrivacyStateAt(device, windowIndex);

                BaseCustomView baseCustomView = this.mPresenter.getCustomView2(windowIndex);
                if (baseCustomView != null && mPresenter.isWindowMax(windowIndex)) {
                    baseCustomView.refreshPlayState();
                }

                if (DeviceExtensionKt.isDualEye(device)) {
                    BaseCustomView dualEyeCamera = this.mPresenter.getCustomViewAt(windowIndex, 1);
                    if (dualEyeCamera != null && mPresenter.isWindowMax(windowIndex)) {
                        dualEyeCamera.refreshPlayState();
                    }
                }

                PlayerWindowInfo playerWindowInfo = info.getPlayerWindowInfo();
                if (playerWindowInfo != null && playerWindowInfo.isSleeping()) {
                    setWindowControlsEnabled(windowIndex, false);
                }
            } else {
                onSoundChanged(false);
            }
        }

        LogHelper.i(LOG_TAG, "onWindowSelected: " + windowIndex, null);
    }

    /**
     * Hides the fish-eye view when disabled; enabling changes nothing.
     */
    @Override
    public void setFishEyeEnabled(boolean enable) {
        if (!enable) {
            this.fishEyeView.setVisibility(View.GONE);
        }
    }

    /**
     * enable means the privacy request worked. The toast is the CCS tip when the device has that
     * ability, else opened or closed; the controls turn off while privacy is on.
     */
    @Override
    public void setControlsVisible(boolean enable, boolean privacyMode) {
        if (enable) {
            WindowInfo windowInfo = this.mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            showToastInfo(windowInfo != null && windowInfo.getDevice().getCloudDevice().hasAbility("CCS") ? ids.StringRes2.ccsPrivacyTip
                    : privacyMode ? ids.StringRes2.privacyOpened : ids.StringRes2.privacyClosed);
            windowInfoViewModel.applyPrivacyMode(mPresenter.getSelectedIndex(), privacyMode);
            this.centerControlView.setPlayCenterControl(!privacyMode);
            this.bottomExpandView.setPrivacyMode(privacyMode);
            this.bottomControlViewHor.setPrivacyMode(privacyMode);
            this.topControlView.setPrivacyMode(privacyMode);
            this.centerControlView.setPrivacyMode(privacyMode);
        } else {
            showToastInfo(ids.StringRes2.operationFailed);
        }
    }

    /**
     * A cloud zero channel gets the reduced control set whichever window it is. Otherwise only the
     * selected window changes, a disable is ignored for a playing dual-eye device, and
     * single-stream mode keeps stream switching off.
     */
    public void setWindowControlsEnabled(int windowIndex, boolean enable) {
        if (mPresenter == null) {
            return;
        }

        WindowInfo info = mPresenter.getWindowInfo(windowIndex);
        if (info == null) {
            return;
        }

        if (info.getChannel() != null && info.getChannel().getChannelEntity() != null && info.getChannel().getChannelEntity().isCloudZeroChannel()) {
            this.centerControlView.setPlayCenterControlForZeroChannel(enable);
            this.bottomControlViewHor.setZeroChannelMode(true);
            return;
        }

        if (mPresenter.getSelectedIndex() != windowIndex) {
            return;
        }
        if (!enable && mPresenter.isPlaying() && info.getDevice() != null && DeviceExtensionKt.isDualEye(info.getDevice())) {
            return;
        }
        this.topControlView.setPlayTopControlEnable(enable);
        this.centerControlView.setOperationsEnabled(enable, lastStatus);
        if (isSingleStreamMode()) {
            this.centerControlView.disableStream();
        }

        this.bottomExpandView.setFunctionBtnEnable(enable);
        this.bottomControlViewHor.setControlsEnabled(enable, lastStatus);
        if (ptzControlFragment != null) {
            ptzControlFragment.setControlsEnabled(enable);
        }
    }

    /**
     * Asks before applying; confirming goes to DialogClickListener with the index and flag.
     */
    @Override
    public void setWindowEnabled(int index, boolean isEnable) {
        super.setWindowEnabled(index, isEnable);

        new CommonAlertDialog.Builder(getActivity()).setMessage(ids.StringRes2.windowEnableConfirm).setCancelable(false).setPositiveButton(ids.StringRes2.confirm, new DialogClickListener(this, index, isEnable)).setNegativeButton(ids.StringRes2.cancel,
                new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Asks before removing; confirming passes streamType to removeChannel.
     */
    @Override
    public void setStreamType(final int streamType) {

        new CommonAlertDialog.Builder(getActivity()).setMessage(ids.StringRes2.removeConfirm).setCancelable(false).setPositiveButton(ids.StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                PreviewFragment.this.mPresenter.removeChannel(streamType);
            }
        }).setNegativeButton(ids.StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * A second resize of the same window toggles the controls when the ball view is hidden.
     */
    @Override
    public void onWindowResized(int windowIndex, int size) {
        PlayWindowListener.super.onWindowResized(windowIndex, size);
        if (lastSelectedIndex == windowIndex && Boolean.FALSE.equals(ballPositionViewModel.getVisible().getValue())) {
            controlLayoutHelper.toggle();
        }
        lastSelectedIndex = windowIndex;
    }

    @Override
    public void setSeekBarProgress(float progress) {

    }

    /**
     * 3071 and 3072 have their own messages, all other codes a generic one; function state 6 is
     * cleared.
     */
    @Override
    public void setPrivacyFailed(int errorCode) {
        if (errorCode == 3071) {
            showToastInfo(ids.StringRes2.privacyError3071);
        } else if (errorCode == 3072) {
            showToastInfo(ids.StringRes2.privacyError3072);
        } else {
            showToastInfo(ids.StringRes2.operationFailed);
        }

        this.bottomExpandView.setFunctionStateByType(6, false);
    }

    /**
     * Shows the pre-sleep dialog 500 ms later if the view is still active. Cancel posts
     * CANCEL_PREPARE_SLEEP and the countdown end posts SLEEP_MODE_ACTION, each with the window
     * index.
     */
    @Override
    public void handlePrepareSleepCountdown(int windowIndex, int second) {

        View rootView = mPresenter.getCustomView2(windowIndex);
        if (rootView == null) return;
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
                                    bundle.putInt("integer_param", windowIndex);
                                    PlayHelper.postEventWithBundle(ActionEvent.CANCEL_PREPARE_SLEEP, bundle);
                                }

                                @Override
                                public void clickClose(int delayTime) {

                                }

                                @Override
                                public void countDownFinish(int remaining) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("integer_param", windowIndex);
                                    PlayHelper.postEventWithBundle(ActionEvent.SLEEP_MODE_ACTION, bundle);
                                }
                            })
                            .show(PreviewFragment.this.getChildFragmentManager(), "pre_sleep_tip_dialog");
                }
            }


        }, 500L);

    }

    /**
     * An empty message gives the empty tag and index 0. Otherwise the text is shown with index 1,
     * which goes back to 0 for a cloud zero window.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        if (isAdded()) {
            if (TextUtils.isEmpty(message)) {
                this.applyStreamTag(getString(ids.StringRes2.emptyMessage));
                setSelectedWindow(0);
            } else {
                this.applyStreamTag(message);
                this.statusText.setText(message);
                setSelectedWindow(1);
                resetFmIfNeeded();
            }
        }
    }

    /**
     * path is used as a stream mode key: it is named on IO and shown, with a toast when
     * isFingerShot is true. The pickers and the landscape bar take the raw mode at once.
     */
    @Override
    @SuppressLint("StringFormatInvalid")
    public void onSnapshotSaved(String path, boolean isFingerShot) {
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
        bottomControlViewHor.updateStreamMode(path);
    }

    @Override
    public void onPlayPaused() {
    }

    /**
     * Updates the sound icons, restarts the auto-hide timer and starts the guide the first time it
     * becomes available.
     */
    @Override
    public void onSoundChanged(boolean isOpen) {
        super.onSoundChanged(isOpen);
        setControlsActive(isOpen);
        controlLayoutHelper.restartAutoHide();
        updateControlStates();
        updateGuideState(mPresenter.isGuideAvailable());
    }

    /**
     * favoritePopWindow must be set; its dismiss restores full alpha.
     */
    @Override
    public void onWindowFocus(int index) {
        super.onWindowFocus(index);
        favoritePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PreviewFragment.this.restoreWindowAlpha();
            }
        });
    }

    /**
     * Acts only when maxWindowCount is 2, and always returns false.
     */
    @Override
    public boolean onWindowDBClick(int index, int event) {
        if (maxWindowCount == 2) {
            super.onWindowDBClick(index, event);
            restoreLandControls();
            mPresenter.onWindowLongPress(index);
            updateLayoutForOrientation2();
            refreshMaximizedWindow();
        }
        return false;
    }

    /**
     * The launcher is registered here because the activity result API requires it before the
     * fragment starts. The bus is registered only once, container state is observed, and the talk
     * enable and frame caps queries go out.
     */
    @Override
    @PageLifeEvent(type = EventCollectionType.EventType.dm_home_preview)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPresetResult(result)
        );

        ProviderManager.getEventCollectionProvider().dfxLogEvent("previewfragment_onViewCreated");
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        getContainerViewModel().getViewStateLive().observe(this.getViewLifecycleOwner(), state -> {
            updateTitleState(state);
        });

        getContainerViewModel().getPlayStateLive().observe(getViewLifecycleOwner(), tab -> {
            onPlayTabChanged(tab);
        });

        getContainerViewModel().getStateChanges().observe(getViewLifecycleOwner(), state -> {
            handleUpdateChannel(state);
        });

        ensureRootTagView();
        requestTalkEnable();
        requestPtzFrameCaps();
        enableBinocularMode();
    }
    
    /**
     * Unregisters the alarm popup and stops both siren countdowns.
     */
    @Override
    public void onUninit() {
        super.onUninit();
        if(null != bottomControlView2){
        	bottomControlView2.unregister();
        	bottomControlView2 = null;
        }
        
        if(null != handler){
	        bottomExpandView.stopSirenCountdown(handler);
	        bottomControlViewHor.cancelSirenCountdown(handler);
        }
    }

    @Override
    public void onWindowChosen(int id) {
    	
    }
    
    /**
     * Finishes the whole activity.
     */
    @Override
    public void onDeviceOffline() {
        getActivity().finish();
    }

    // Shows the talk start/stop toast and syncs every talk indicator with the new state.
    @Override
    public void setTalkMode(boolean talk, boolean success, PlayHelper.TalkMode mode) {
        // Toasts only while the view is active; a failed change shows no toast.
        if (isViewActive()) {
            if (talk && success) {
                int resId = (mode == PlayHelper.TalkMode.channel) ? StringRes2.talk_channel_start : StringRes2.talk_device_start;
                toast(resId, 20000);
            } else if (!talk && success) {
                int resId = (mode == PlayHelper.TalkMode.channel) ? StringRes2.talk_channel_stop : StringRes2.talk_device_stop;
                toast(resId, 20000);
            }
        }
        if(modePopWindow != null && mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
        	modePopWindow.updateSelection(talk&&success, mode);	
        }
        
        IBasePresenter presenter = mPresenter;
        if(null != presenter){
	        // 1 marks talk on and 0 off for the center view.
	        centerControlView.updateStateAt(((PlayPresenter2) presenter).getSelectedIndex(), (talk&&success)?1:0);
        }
        bottomControlViewHor.setTalkIconState((talk&&success)?0:2); // the bar's codes: 0 on, 2 off
        bottomControlView.setTalkIcon((talk&&success)?true:false);
        // Only a successful change refreshes the talk state.
        if(success){
        	centerControlView.updateTalkState(mPresenter.getSelectedIndex());
        }
    }


    @Override
    public void setAudioMuted(boolean open) {
       
    }
}
