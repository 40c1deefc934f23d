/*
 * Drives the camera live-view and playback screen: a PreviewPresenter owns the windows and
 * streams, and this fragment mirrors its callbacks onto the title bar, the portrait and landscape
 * control views, the time ruler, the page tips and the popups. onCreateView inflates the layout
 * once and runs initPresenter, initView and initData in that order, and later calls reuse that
 * view. onLayoutReady hands the arguments to the presenter, and loadFirstPage restores or starts
 * playback. Input reaches the presenter through clicks, EventBus codes in onMessageEvent and
 * picker results in onActivityResult. Shared state covers the record countdown, per-date record
 * query counters, per-window failure flags and the NVR channel selection.
 */
package com.mm.android.playphone.preview.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import preview.DurationPopup;
import preview.PreviewControlPopWindow;
import preview.PtzControlPopup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp;
import com.google.gson.Gson;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseActivity;
import com.mm.android.care.common.base.BaseDialogFragment;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.dialog.CommonAlertDialogWithTitle;
import com.mm.android.care.common.dialog.CommonDialog;
import com.mm.android.care.common.dmss.AppDefine;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.entity.ChannelExtensionKt;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.UniAlarmMessageInfo;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.eventbus.event.AlarmOutputStateChangeEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.eventbus.event.PtzLockChangeEvent;
import com.mm.android.care.common.mvp.BasePlayActivity;
import com.mm.android.care.common.popup.HDListPopup;
import com.mm.android.care.common.popup.HDPopup;
import com.mm.android.care.common.popup.IHDPopup;
import com.mm.android.care.common.popup.PopupItem;
import com.mm.android.care.common.utils.DMSSThreadPool;
import com.mm.android.care.common.utils.JsonUtil;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.OSHelper;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.CommonTitle;
import com.mm.android.care.common.widget.CustomViewDragLayout;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.DualEyeUtilKt;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayFeatureSupport;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;
import com.mm.android.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playmodule.views.pageTips.PageTips;
import com.mm.android.playmodule.views.popwindow.GroupPopWindow;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.galtedex.core.ui.timebar.DateSeekBar;
import com.mm.android.playphone.bean.ivsinfo.PtzLimitStatusInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzLocationInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzSpinInfo;
import com.mm.android.playphone.preview.camera.controlviews.CollectionPointPtzControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayWindowBottomControlView;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;
import com.mm.android.playphone.views.TimeRulerV2View;
import com.mm.android.playphone.views.TimeRulerView;
import com.mm.android.playphone.views.dialog.DoubleCameraStreamPickerDialog;
import com.mm.android.playphone.views.dialog.DoubleCameraStreamPickerPortDialog;
import com.mm.android.playphone.views.ptzmenu.collection.add.CollectPointPopup;
import com.mm.android.sassmodule.repo.SiteManager;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import resources.ColorIds;
import resources.DrawableIds;
import resources5.LayoutRes2;
import resources.StringRes2;
import resources.StyleIds;
import resources5.ViewIds;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.playback.ui.ChannelPlayView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.prirodex.PageRouter;
import app.event2.ActionEvent;
import org.greenrobot.eventbus.EventBus;

public class PreviewFragment<T extends PreviewPresenter> extends BasePreviewFragment<T> implements ChannelPlayView,
        CommonTitle.OnTitleClickListener, View.OnClickListener, TimeRulerView.TimeRulerCallback {
    /**
     * Seconds left on the record countdown. onChannelIndex sets it, countdownRunnable shows and
     * decrements it on each tick, and onChannelError forces it back to -1.
     */
    private int countdown;
    /**
     * Posted only through mainHandler. onChannelIndex and onChannelError remove it to cut a
     * running chain short.
     */
    private final Runnable countdownRunnable;
    /**
     * Hides the page indicator after PlayConstants.timeoutMillis. togglePageTips, updatePageTips
     * and refreshPageTips each remove the pending copy before posting, so at most one hide is
     * queued. updateOrientationLayout cancels it when switching to landscape.
     */
    private final Runnable hidePageTipsRunnable;
    /**
     * Shows the message list only while the view is still active, so a run after teardown does
     * nothing.
     */
    private final Runnable messageListRunnable;
    private static final String TAG = "PreviewFragment";
    /**
     * Picker for the stream modes reported by onResolutionInfo. It is rebuilt on every such
     * report, so showBottomView shows the modes of the latest report.
     */
    DoubleCameraStreamPickerDialog streamPickerDialog;
    /**
     * Picker used instead of streamPickerDialog while the selected window is in TopBottom cell
     * mode. onStreamModeChanged updates it only when it is non-null.
     */
    DoubleCameraStreamPickerPortDialog streamPickerPortDialog;
    /**
     * Label for winter or summer time. Only the oversea variant ever makes it visible:
     * initControlViews and onTimeModeChanged both hide it otherwise.
     */
    private TextView timeModeText;
    /**
     * Failure counters for record queries, keyed by the presenter's record-file key.
     * onActivityResult seeds a key with 0 when it starts a fresh query, and onRecordQueryFailed
     * increments it. onRecordFiles and the give-up branch both remove it. A key that is absent is
     * not counted at all.
     */
    private final Map<String, Integer> recordQueryCounts;
    /**
     * Per-window flag that is TRUE once record querying was given up for that window. While it is
     * set, isWindowOperable reports a playback window as not operable. onRecordQueryFailed clears
     * it at the start of each counted failure.
     */
    private final Map<Integer, Boolean> recordQueryFailed;
    /**
     * Favourite-point PTZ panel from the layout. It stays hidden until a FAVORITE_POINT_MODE event
     * opens it.
     */
    private CollectionPointPtzControlView collectionPtzView;
    /**
     * Handler for the landscape bar's record timer. It is created with no Looper argument, so it
     * binds to the looper of the thread that constructs the fragment.
     */
    private final Handler timerHandler;
    // Posts the countdown and the delayed view updates on the main thread.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Screen offset of the play window, taken on a fisheye click or move start for the touch callbacks
    private int windowLocationX;
    private int windowLocationY;
    /**
     * When true, the next onWindowSelected in landscape takes the updatePageTips branch instead of
     * toggling the bar and tips. The flag is cleared after that one call.
     */
    private boolean skipTipsToggle;
    /**
     * The selected flag on its content view is set by onMovingWindow while a window is dragged.
     * onMoveWindowEnd reads that flag to decide whether the dragged window is closed.
     */
    private PopupWindow deleteWindowPopup;
    /**
     * Dismissed by updatePlayWindowLayout each time the landscape branch runs.
     */
    private PopupWindow landPopupWindow;
    /**
     * Index last passed to onWindowSelected.
     */
    private int selectedWindowIndex;
    /**
     * Created on first use by showCollectPointPopup and then reused. While it is showing,
     * dismissPopups leaves ptzPopup open, and rotating to landscape dismisses it.
     */
    private CollectPointPopup collectPointPopup;
    CommonTitle commonTitle;
    /**
     * Portrait control area. updateOrientationLayout shows it in portrait and hides it in
     * landscape, and updateNvrLayout hides it in both.
     */
    View portraitControlContainer;
    /**
     * Landscape counterpart of portraitControlContainer, shown only by the landscape branch of
     * updateOrientationLayout.
     */
    RelativeLayout landControlContainer;
    /**
     * Control strip above the portrait play area. The PTZ, more and rain-brush popups are placed
     * at its bottom edge.
     */
    PlayTopControlView topControlView;
    /**
     * Portrait per-window control bar. It is hidden with hideNow in landscape and in NVR mode.
     */
    PlayWindowBottomControlView windowBottomControlView;
    LinearLayout playControlLayout;
    /**
     * Landscape bottom bar. Most state setters here update it together with the portrait views. In
     * landscape, showBottomView switches its mode instead of opening popups.
     */
    PlayBottomControlViewHor bottomControlViewHor;
    /**
     * Holds the play window. updatePlayWindowLayout sizes it, and showFishEyeControl adds the
     * fisheye control view to it.
     */
    RelativeLayout playWindowContainer;
    /**
     * Page indicator. The landscape and portrait layouts constrain it differently, and several
     * methods schedule its delayed hide.
     */
    PageTips pageTips;
    /**
     * Created in code rather than taken from the layout. Its tag holds Boolean.TRUE while it is
     * attached to playWindowContainer.
     */
    private PlayFishEyeChildControlView fishEyeControlView;
    /**
     * Inflated once and kept across onDestroyView, so later onCreateView calls reattach this same
     * tree instead of inflating a new one.
     */
    View contentView;
    /**
     * onLayoutReady posts the delayed start of the postponed enter transition on this view.
     */
    CustomViewDragLayout dragLayout;
    View placeholderView;
    /**
     * PTZ popup for portrait. Its dismissal resets the control views through the listener set in
     * initPtzPopup.
     */
    PtzControlPopup ptzPopup;
    /**
     * Rain-brush popup for portrait, wired like ptzPopup so that dismissing it resets the
     * controls.
     */
    DurationPopup rainBrushPopup;
    /**
     * May stay null if the popup factory returns none. Most setters null-check it. disableControls
     * and the channel visibility callbacks use it directly, so they expect initMorePopup to have
     * produced one.
     */
    private PreviewControlPopWindow morePopup;
    /**
     * Timeline of record files and alarm messages for the selected window. The fragment is its
     * seek listener.
     */
    private TimeRulerV2View timeRuler;
    private RelativeLayout timeRulerContainer;
    private TextView dateText;
    /**
     * Shown in playback to return to live preview. goToPreview hides it again.
     */
    private ImageView previewButton;
    private final Date currentDate = new Date();
    private final int maxRecordQueryCount = 5;
    /**
     * onWindowSelected stops right after the base call when this is 1. The constructor sets it to
     * 2.
     */
    private int windowState;
    /**
     * Set in initData when the playMode argument is 1. It swaps the normal controls for the
     * channel list layout and stops onPlayerTimeAndStamp from moving the ruler.
     */
    private boolean nvrMode;
    /**
     * Channel playing in NVR mode, with -1 meaning none. initData takes the first gIds entry.
     * onChannelClick and switchToChannel change it, and onChannelRenamed compares against it to
     * update the title.
     */
    private int selectedChannelId = -1;
    private RecyclerView channelRecyclerView;
    private NvrChannelListAdapter channelListAdapter;
    /**
     * When false, the next cell mode change shows no toast. onCellWindowModeChanged sets it back
     * to true afterwards.
     */
    protected boolean showModeToast;
    /**
     * Last cell mode reported for each window index, written by onCellWindowModeChanged even when
     * the mode did not change.
     */
    protected HashMap<Integer, CellWindowMode> cellWindowModes;
    private CellWindowMode cellWindowMode;
    /**
     * Read from the attach_external_activity argument in initData.
     */
    private boolean attachExternalActivity;

    /**
     * Panels that showBottomView can open. Portrait handles original, ptz, config, rainbrush,
     * stream, more and addCollectionHome. Landscape maps original, rainbrush, pir and stream to
     * bar modes and ignores the rest.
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
        more,
        addCollectionHome
    }

    /**
     * The drag, change, scale and tap callbacks of the time ruler are left empty. A finished seek
     * is handled in onSeekComplete.
     */
    @Override
    public void onDragStart(TimeRulerView timeRulerView, float f, float f2, int i) {
    }

    @Override
    public void onTimeChanged(TimeRulerView timeRulerView, String str, float f, int i) {
    }

    @Override
    public void onScaleEnd(TimeRulerView timeRulerView, float f, int i) {
    }

    @Override
    public void onDragEnd() {
    }

    @Override
    public void onTapStart() {
    }

    /**
     * Stops a running record countdown. -1 is the idle value, the pending tick is removed so the
     * chain cannot continue, and -1 is pushed to both views that show the countdown.
     */
    @Override
    public void onChannelError() {
        this.countdown = -1;
        this.mainHandler.removeCallbacks(this.countdownRunnable);
        // morePopup is null-checked because the popup factory may not have produced one.
        PreviewControlPopWindow previewControlPopWindow = this.morePopup;
        if (previewControlPopWindow != null) {
            previewControlPopWindow.setCountdown(this.countdown);
        }
        this.bottomControlViewHor.setRecordCountdown(this.countdown);
    }

    /**
     * In landscape (Configuration orientation 2), back only rotates to portrait and is consumed.
     * In any other orientation the base handling runs.
     */
    @Override
    public boolean onBackPressed() {
        if (getResources().getConfiguration().orientation == 2) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Play time kept by the base class. PLAY_STATE_SWITCH seeks back to it when a playback window
     * is restarted.
     */
    public long getCurrentOnPlayTime() {
        return this.playTime;
    }

    /**
     * Sets up the state the callbacks rely on before any view exists: window state 2, mode toasts
     * on, Normal cell mode, empty record-query maps, the timer handler and the three runnables.
     */
    public PreviewFragment() {
        this.windowState = 2;
        this.showModeToast = true;
        this.cellWindowModes = new HashMap<>();
        this.cellWindowMode = CellWindowMode.Normal;
        this.recordQueryCounts = new HashMap<>();
        this.recordQueryFailed = new ConcurrentHashMap<>();
        this.timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message code 3001 is acted on. The handler passes itself to the bar's
                // tickTimer.
                if (msg.what == 3001) {
                    PreviewFragment.this.bottomControlViewHor.tickTimer(this);
                }
            }
        };
        // -1 means no countdown is running. onChannelError resets to this value and pushes it to
        // both views.
        this.countdown = -1;
        // Each tick shows the current value first, then decrements, and reschedules itself every
        // 1000 ms while the value stays at 0 or above. onChannelIndex(3) shows 3, 2, 1 and 0 over
        // about three seconds, then stops with countdown at -1.
        this.countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the view is gone nothing is re-posted, so the chain ends quietly.
                if (PreviewFragment.this.isViewActive()) {
                    if (PreviewFragment.this.morePopup != null) {
                        PreviewFragment.this.morePopup.setCountdown(PreviewFragment.this.countdown);
                    }
                    PreviewFragment.this.bottomControlViewHor.setRecordCountdown(PreviewFragment.this.countdown);
                    PreviewFragment.this.countdown = PreviewFragment.this.countdown - 1;
                    if (PreviewFragment.this.countdown >= 0) {
                        // Removing before re-posting keeps a single pending tick, even if
                        // onChannelIndex posted another chain in between.
                        PreviewFragment.this.mainHandler.removeCallbacks(PreviewFragment.this.countdownRunnable);
                        PreviewFragment.this.mainHandler.postDelayed(PreviewFragment.this.countdownRunnable, 1000L);
                    }
                }
            }
        };
        // Hides the page indicator unless the view is no longer active.
        this.hidePageTipsRunnable = new Runnable() {
            @Override
            public void run() {
                if (PreviewFragment.this.isViewActive()) {
                    View tips = PreviewFragment.this.pageTips;
                    if (tips != null) {
                        tips.setVisibility(8);
                    }
                }
            }
        };
        this.messageListRunnable = new Runnable() {
            @Override
            public void run() {
                if (PreviewFragment.this.isViewActive()) {
                    PreviewFragment.this.showMessageListView();
                }
            }
        };
    }

    /**
     * A null bundle leaves the arguments unset. initData then does nothing, and loadFirstPage
     * restores the remembered playback.
     */
    public static PreviewFragment newInstance(Bundle bundle) {
        PreviewFragment fragment = new PreviewFragment<>();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Finds the control views and gives each one the presenter. mPresenter is already set, because
     * onCreateView runs initPresenter before initView. The final updatePlayWindowLayout and
     * showControlView calls need the views found above.
     */
    private void initControlViews(View view) {
        this.dragLayout = (CustomViewDragLayout) view.findViewById(ViewIds.drag_layout);
        this.playWindowContainer = (RelativeLayout) view.findViewById(ViewIds.play_window_container);
        this.portraitControlContainer = view.findViewById(ViewIds.portrait_control_container);
        this.topControlView = (PlayTopControlView) view.findViewById(ViewIds.top_control_view);
        this.topControlView.setPresenter((PreviewPresenter) this.mPresenter);
        this.windowBottomControlView = (PlayWindowBottomControlView) view.findViewById(ViewIds.window_bottom_control_view);
        this.windowBottomControlView.setPresenter((BasePlayPresenter2) this.mPresenter);
        // The fisheye control view is only built here. showFishEyeControl attaches it to
        // playWindowContainer later.
        this.fishEyeControlView = new PlayFishEyeChildControlView(getActivity());
        this.fishEyeControlView.setPresenter((BasePlayPresenter2) this.mPresenter);
        this.playControlLayout = (LinearLayout) view.findViewById(ViewIds.play_control_layout);
        this.bottomControlViewHor = (PlayBottomControlViewHor) view.findViewById(ViewIds.bottom_control_hor);
        this.landControlContainer = (RelativeLayout) view.findViewById(ViewIds.land_control_container);
        this.bottomControlViewHor.setPresenter((PreviewPresenter) this.mPresenter);
        this.timeRulerContainer = (RelativeLayout) view.findViewById(ViewIds.time_ruler_container);
        this.dateText = (TextView) view.findViewById(ViewIds.date_text);
        this.timeModeText = (TextView) view.findViewById(ViewIds.time_mode_text);
        // Winter and summer labels exist only for the oversea variant. onTimeModeChanged repeats
        // the same check before showing them.
        if (!ProviderManager.getVariantDiffProvider().isOversea()) {
            this.timeModeText.setVisibility(8);
        }
        // Both the date text and its button open the time chooser through onClick.
        this.dateText.setOnClickListener(this);
        view.findViewById(ViewIds.date_select_button).setOnClickListener(this);
        this.channelRecyclerView = (RecyclerView) view.findViewById(ViewIds.channel_list);
        // Sizes the play container for the current screen mode. initView calls it once more after
        // the time ruler is bound.
        updatePlayWindowLayout();
        this.windowBottomControlView.showControlView();
    }

    /**
     * The panel starts hidden and receives the presenter it forwards PTZ actions to.
     */
    private void initCollectionPtzView(View view) {
        this.collectionPtzView = (CollectionPointPtzControlView) view.findViewById(ViewIds.collection_point_ptz_view);
        this.collectionPtzView.setVisibility(8);
        this.collectionPtzView.setMPresenter((PreviewPresenter) this.mPresenter);
    }

    /**
     * Sets up the title bar: the back icon by pad mode, the add-device button on the right except
     * for alarm boxes, and the settings button off until onPtzMessage enables it.
     */
    private void initTitle(View view) {
        this.commonTitle = (CommonTitle) view.findViewById(ViewIds.common_title);
        int backIcon = ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableIds.title_back_pad : DrawableIds.title_back;
        boolean showRight;
        if (((PreviewPresenter) this.mPresenter).getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
            backIcon = ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableIds.title_back_pad : DrawableIds.title_back;
            showRight = false;
        } else {
            showRight = true;
        }
        this.commonTitle.initView(backIcon, DrawableIds.title_add_device, StringRes2.preview_title);
        // setVisibleRight takes a View visibility, so 0 shows the button and 8 (GONE) removes it.
        this.commonTitle.setVisibleRight(showRight ? 0 : 8);
        // Title button 3 opens settings. It stays disabled until onPtzMessage receives a non-empty
        // title for a non-shared device.
        this.commonTitle.setTitleEnabled(false, 3);
        this.commonTitle.setOnTitleClickListener(this);
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            // In pad reuse mode the title gets an opaque black background (-16777216 is
            // 0xFF000000) and the title text colour.
            this.commonTitle.setBackgroundColor(-16777216);
            this.commonTitle.setTextColorCenter(ColorIds.title_text);
        }
    }

    /**
     * The placeholder starts hidden, and updateNvrLayout keeps it hidden in NVR mode.
     */
    private void initPlaceholderView(View view) {
        this.placeholderView = view.findViewById(ViewIds.placeholder_view);
        this.placeholderView.setVisibility(8);
    }

    /**
     * Gets the more-controls popup from the factory. When the factory returns null nothing else is
     * wired, and later null checks skip the popup. Its dismiss listener does nothing, unlike the
     * PTZ and rain-brush popups, whose dismissal resets the controls.
     */
    private void initMorePopup() {
        this.morePopup = (PreviewControlPopWindow) this.popWindowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.more, true, null);
        PreviewControlPopWindow previewControlPopWindow = this.morePopup;
        if (previewControlPopWindow != null) {
            previewControlPopWindow.setPresenter((BasePlayPresenter2) this.mPresenter);
            this.morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    private void initOptionalViews() {
    }

    /**
     * Binds and styles the page indicator for portrait. refreshPageTips then sets its text and
     * visibility and, through updateControlButtons, needs the control views bound by
     * initControlViews.
     */
    private void initPageTipsView(View view) {
        this.pageTips = (PageTips) view.findViewById(ViewIds.page_tips);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.pageTips.getLayoutParams();
        this.pageTips.setLayoutParams(layoutParams);
        this.pageTips.setTextBackground(DrawableIds.page_tips_bg);
        this.pageTips.setTextColor(getResources().getColor(ColorIds.title_text));
        refreshPageTips();
    }

    /**
     * Dismissing the PTZ popup by any route runs resetControlViews, which leaves PTZ mode and
     * redraws the controls.
     */
    private void initPtzPopup() {
        this.ptzPopup = (PtzControlPopup) this.popWindowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.ptz, true, null);
        PtzControlPopup ptzControlPopup = this.ptzPopup;
        if (ptzControlPopup != null) {
            ptzControlPopup.setPresenter((BasePlayPresenter2) this.mPresenter);
            this.ptzPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PreviewFragment.this.resetControlViews();
                }
            });
        }
    }

    /**
     * Same wiring as the PTZ popup: a dismissal resets the control views.
     */
    private void initRainBrushPopup() {
        this.rainBrushPopup = (DurationPopup) this.popWindowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.rainbrush, true, null);
        DurationPopup durationPopup = this.rainBrushPopup;
        if (durationPopup != null) {
            durationPopup.setPresenter((BasePlayPresenter2) this.mPresenter);
            this.rainBrushPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PreviewFragment.this.resetControlViews();
                }
            });
        }
    }

    /**
     * Creates a new dialog from the mode list and the current mode on every call. The previous
     * instance is replaced, not updated.
     */
    private void initStreamPickerDialog(List<String> list, String str) {
        String title = getString(StringRes2.stream_picker_title);
        this.streamPickerDialog = DoubleCameraStreamPickerDialog.Companion.newInstance(title, list, str, (PreviewPresenter) this.mPresenter, this.device);
    }

    /**
     * The fragment becomes the ruler's seek listener, so a finished drag arrives in
     * onSeekComplete.
     */
    private void initTimeRuler(View view) {
        this.previewButton = (ImageView) view.findViewById(ViewIds.preview_button);
        this.previewButton.setOnClickListener(this);
        this.timeRuler = (TimeRulerV2View) view.findViewById(ViewIds.time_ruler);
        this.timeRuler.setOnSeekBarChangeListener(this);
    }

    private void initTransition(Bundle bundle) {
        String string = bundle.getString("transitionName");
        // initData runs this before initPlayManager, so on a first open the window has no view yet
        // (as in the DMSS copy of this screen, which skips a missing view).
        BaseCustomView windowView = ((PreviewPresenter) this.mPresenter).getWindowView(((PreviewPresenter) this.mPresenter).getSelectedIndex());
        View coverImg = windowView != null ? windowView.getCoverImg() : null;
        // The name is set only when a cover image exists and OSHelper's device check passes. The
        // same check guards the postponed transition in onCreateView and onLayoutReady.
        if (coverImg != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            coverImg.setTransitionName(string);
        }
    }

    private void applyArguments() {
    }

    /**
     * Pushes the playing flag z to the top strip and the landscape capture button. In playback it
     * also sets the playing state on the selected window view and on its second cell (index 1)
     * when that exists.
     */
    private void updatePlayState(boolean z) {
        this.topControlView.onPlayStateChanged(z);
        this.bottomControlViewHor.setCaptureSelected(z);
        if (((PreviewPresenter) this.mPresenter).getWindowView(((PreviewPresenter) this.mPresenter).getSelectedIndex()) != null
                && ((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.playback) {
            ((PreviewPresenter) this.mPresenter).getWindowView(((PreviewPresenter) this.mPresenter).getSelectedIndex()).setPlayingState(z);
            if (((PreviewPresenter) this.mPresenter).getCellView(((PreviewPresenter) this.mPresenter).getSelectedIndex(), 1) != null) {
                ((PreviewPresenter) this.mPresenter).getCellView(((PreviewPresenter) this.mPresenter).getSelectedIndex(), 1).setPlayingState(z);
            }
        }
    }

    /**
     * Always reports the touch as not handled.
     */
    public boolean handleTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Rebuilds the layout for the current screen mode after resetControlViews has closed the
     * popups. NVR mode has its own layout and returns early. Landscape hides the portrait controls
     * and the title (except on pad), pins the tips to the top and lifts the preview button 60dp.
     * Portrait restores them and uses 30dp.
     */
    private void updateOrientationLayout() {
        resetControlViews();
        if (this.nvrMode) {
            updateNvrLayout();
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.pageTips.getLayoutParams();
        ViewGroup.MarginLayoutParams buttonParams = (ConstraintLayout.LayoutParams) this.previewButton.getLayoutParams();
        Context context;
        float margin;
        if (((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            this.portraitControlContainer.setVisibility(8);
            this.landControlContainer.setVisibility(0);
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                this.commonTitle.setVisibility(8);
            }
            this.bottomControlViewHor.showControlView();
            // The tips are hidden at once in landscape, so any pending delayed hide is cancelled
            // as well.
            this.mainHandler.removeCallbacks(this.hidePageTipsRunnable);
            this.pageTips.setVisibility(8);
            // -1 is ConstraintLayout's UNSET and 0 is PARENT_ID, so the tips move from the play
            // area's bottom to the top of the parent.
            layoutParams.bottomToBottom = -1;
            layoutParams.topToTop = 0;
            this.pageTips.setBackGroud(ColorIds.page_tips_land_bg);
            this.windowBottomControlView.setVisibility(8);
            this.windowBottomControlView.hideNow();
            context = this.mContext;
            margin = 60.0F;
        } else {
            this.portraitControlContainer.setVisibility(0);
            this.landControlContainer.setVisibility(8);
            this.commonTitle.setVisibility(0);
            // In portrait the tips sit inside the play area: the bottom is aligned with the play
            // window container and the top with content_top.
            layoutParams.bottomToBottom = ViewIds.play_window_container;
            layoutParams.topToTop = ViewIds.content_top;
            this.pageTips.setTextBackground(DrawableIds.page_tips_bg);
            context = this.mContext;
            margin = 30.0F;
        }
        // dp2px scales by screen density. At density 3, 60dp gives 180px and 30dp gives 90px.
        buttonParams.bottomMargin = UIUtils.dp2px(context, margin);
        this.pageTips.setLayoutParams(layoutParams);
        this.previewButton.setLayoutParams(buttonParams);
    }

    /**
     * Redraws the fullscreen, talk, mute, stream, sound, record and snapshot buttons from
     * presenter state. The repeated last argument is the negated isWindowReady of the selected
     * window. The mode flags compare the play mode with preview and the stream type with
     * StreamDispatcher.subStreamType.
     */
    private void updateControlButtons() {
        PlayHelper.PlayMode preview = PlayHelper.PlayMode.preview;
        this.topControlView.updateFullscreenButton(((PreviewPresenter) this.mPresenter).getPlayMode() == preview, false, !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.topControlView.setTalkState(((PreviewPresenter) this.mPresenter).isTalking(), ((PreviewPresenter) this.mPresenter).getPlayMode() == preview && !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.bottomControlViewHor.updateTalkButtonState(((PreviewPresenter) this.mPresenter).getPlayMode() == preview && !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()), true, ((PreviewPresenter) this.mPresenter).isTalking());
        this.bottomControlViewHor.updateMuteButton(((PreviewPresenter) this.mPresenter).getPlayMode() == preview, false, !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.windowBottomControlView.updateStreamButton(((PreviewPresenter) this.mPresenter).getPlayMode() == preview, ((PreviewPresenter) this.mPresenter).getPlayStreamType() == StreamDispatcher.subStreamType, !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.bottomControlViewHor.updateStreamButton(((PreviewPresenter) this.mPresenter).getPlayMode() == preview, ((PreviewPresenter) this.mPresenter).getPlayStreamType() == StreamDispatcher.subStreamType, !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        updateSoundButton();
        updateRecordButton(((PreviewPresenter) this.mPresenter).isSelectedRecording());
        updateSnapshotButton();
    }

    /**
     * Closes each popup and dialog this screen may have open. Each one is null-checked, since any
     * of them may never have been created.
     */
    private void dismissPopups() {
        PopupWindow popupWindow = this.favoritePopWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        PopupWindow popupWindow2 = this.secondaryPopWindow;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        // The PTZ popup stays open while the collect-point popup is showing.
        if (this.ptzPopup != null) {
            PopupWindow collectPopup = this.collectPointPopup;
            if (collectPopup == null || !collectPopup.isShowing()) {
                this.ptzPopup.dismiss();
            }
        }
        PopupWindow durationPopup = this.rainBrushPopup;
        if (durationPopup != null) {
            durationPopup.dismiss();
        }
        PopupWindow previewControlPopWindow = this.morePopup;
        if (previewControlPopWindow != null) {
            previewControlPopWindow.dismiss();
        }
        BaseDialogFragment fragment = this.streamPickerDialog;
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Applies the NVR layout. In portrait only the channel list and the title remain. In landscape
     * the list is hidden too, and the title is hidden except on pad. The playback area, ruler,
     * controls, tips and placeholder are hidden in both, and the title's right button is removed.
     */
    private void updateNvrLayout() {
        if (!this.nvrMode) {
            return;
        }
        boolean port = ((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port;
        View view = this.channelRecyclerView;
        if (view != null) {
            view.setVisibility(port ? 0 : 8);
        }
        this.portraitControlContainer.setVisibility(8);
        this.landControlContainer.setVisibility(8);
        View view2 = this.timeRulerContainer;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        View view3 = this.timeRuler;
        if (view3 != null) {
            view3.setVisibility(8);
        }
        ImageView imageView = this.previewButton;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        View view4 = this.pageTips;
        if (view4 != null) {
            view4.setVisibility(8);
        }
        View view5 = this.placeholderView;
        if (view5 != null) {
            view5.setVisibility(8);
        }
        View view6 = this.contentView;
        if (view6 != null) {
            View findViewById = view6.findViewById(ViewIds.playback_layout);
            if (findViewById != null) {
                findViewById.setVisibility(8);
            }
        }
        View bottomView = this.windowBottomControlView;
        if (bottomView != null) {
            bottomView.setVisibility(8);
            this.windowBottomControlView.hideNow();
        }
        View titleView = this.commonTitle;
        if (titleView != null) {
            if (port) {
                titleView.setVisibility(0);
            } else if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                this.commonTitle.setVisibility(8);
            }
            this.commonTitle.setVisibleRight(8);
        }
    }

    /**
     * Only logs the selected window's info; no list is shown.
     */
    public void showMessageListView() {
        Log.e("34944", "showMessageListView" + ((PreviewPresenter) this.mPresenter).getWindowInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
    }

    /**
     * Switches a window from playback back to live preview. When the presenter is already in
     * preview it returns at once and leaves the preview button alone. Otherwise it hides the
     * button, plays the selected window's channels if that window has info, and then redraws the
     * buttons and moves the ruler to today.
     */
    private void goToPreview(int winIndex) {
        PlayHelper.PlayMode preview = PlayHelper.PlayMode.preview;
        if (((PreviewPresenter) this.mPresenter).getPlayMode() == preview) {
            return;
        }
        // 4 is INVISIBLE, so the button keeps its space in the layout.
        this.previewButton.setVisibility(4);
        ((PreviewPresenter) this.mPresenter).getWindowView(winIndex);
        WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex());
        if (info != null) {
            // Both DAOs are opened for the account user name returned by the provider.
            DeviceDao deviceDao = DeviceDao.getInstance(this.mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
            ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
            String deviceSn = info.getDeviceSn();
            DeviceEntity deviceBySN = deviceDao.getDeviceBySN(deviceSn);
            List channelIds = new ArrayList<>();
            // A MultiFlag device plays all of its channels together, with ids taken after CollectionsKt.sortBy
            // runs with key 1 for PTZ channels. Other devices play the window's own channel id.
            if (deviceBySN != null && deviceBySN.hasAbility("MultiFlag")) {
                List channelListBySN = channelDao.getChannelListBySN(deviceSn);
                // sortBy is stable, so channels [PTZ A, fixed B, fixed C] become [B, C, A].
                // Non-PTZ channels keep their order, and PTZ ones move to the end.
                CollectionsKt.sortBy(channelListBySN, (Function1<ChannelEntity, Integer>) entity -> PlayHelper.isPtzChannel(entity) ? 1 : 0);
                channelIds.addAll(CollectionsKt.map(channelListBySN, (Function1<ChannelEntity, Integer>) entity -> entity.toChannel().getId()));
            } else {
                // Integer.parseInt throws NumberFormatException if the window's channel id is not
                // numeric.
                channelIds.add(Integer.valueOf(Integer.parseInt(info.getChannelId())));
            }
            ((PreviewPresenter) this.mPresenter).setPlayMode(preview);
            LogUtil.d("goToPreview  channelid:" + channelIds);
            ((PreviewPresenter) this.mPresenter).playChannels(winIndex, channelIds);
        }
        updateControlButtons();
        // switchToToday returns early when the presenter's playback start is already today.
        switchToToday();
    }

    /**
     * Applies a successful rename locally. It refreshes the adapter row, updates the title when
     * the renamed channel is the selected one, and posts a DeviceManagerCommonEvent carrying the
     * device serial, the channel number and the new name.
     */
    private void onChannelRenamed(ChannelEntity channelEntity, String str) {
        if (channelEntity == null) {
            return;
        }
        NvrChannelListAdapter nvrChannelListAdapter = this.channelListAdapter;
        if (nvrChannelListAdapter != null) {
            nvrChannelListAdapter.refreshItem(channelEntity);
        }
        if (channelEntity.toChannel().getId() == this.selectedChannelId) {
            CommonTitle title = this.commonTitle;
            if (title != null) {
                title.setTitleTextCenter(str);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", channelEntity.getDeviceSN());
        bundle.putInt("channelNum", channelEntity.getNum());
        bundle.putString("channelName", str);
        new DeviceManagerCommonEvent("mofify_channel_name_action", bundle).notifyEvent();
    }

    /**
     * Handles a tap in the NVR channel list. Tapping the channel already selected does nothing.
     * Otherwise the selection, the adapter's selected channel, playback in window 0 and the title
     * all move to the tapped channel. The title keeps its old text when the channel name is empty.
     */
    private void onChannelClick(ChannelEntity channelEntity) {
        if (channelEntity == null) {
            return;
        }
        int id = channelEntity.toChannel().getId();
        if (id == this.selectedChannelId) {
            return;
        }
        this.selectedChannelId = id;
        NvrChannelListAdapter nvrChannelListAdapter = this.channelListAdapter;
        if (nvrChannelListAdapter != null) {
            nvrChannelListAdapter.setSelectedChannel(id);
        }
        ((PreviewPresenter) this.mPresenter).playChannel(0, id);
        if (this.commonTitle != null && !TextUtils.isEmpty(channelEntity.getName())) {
            this.commonTitle.setTitleTextCenter(channelEntity.getName());
        }
    }

    /**
     * Same as onChannelClick without the same-channel check, so choosing switch from the menu
     * replays a channel even when it is already selected.
     */
    private void switchToChannel(ChannelEntity channelEntity) {
        if (channelEntity == null) {
            return;
        }
        int id = channelEntity.toChannel().getId();
        this.selectedChannelId = id;
        NvrChannelListAdapter nvrChannelListAdapter = this.channelListAdapter;
        if (nvrChannelListAdapter != null) {
            nvrChannelListAdapter.setSelectedChannel(id);
        }
        ((PreviewPresenter) this.mPresenter).playChannel(0, id);
        if (this.commonTitle != null && !TextUtils.isEmpty(channelEntity.getName())) {
            this.commonTitle.setTitleTextCenter(channelEntity.getName());
        }
    }

    private void removeFishEyeControls() {
        removeFishEyeControl(16);
        removeFishEyeControl(1);
        removeFishEyeControl(17);
        removeFishEyeControl(5);
        removeFishEyeControl(18);
    }

    private void removeFishEyeControl(int type) {
        // The combined test holds only for type 19, so only that type detaches the fisheye control
        // view and clears its tag. Every other type leaves the view as it is.
        if (type != 1 && type != 3 && type != 5 && type == 19) {
            this.playWindowContainer.removeView(this.fishEyeControlView);
            this.fishEyeControlView.setTag(Boolean.FALSE);
        }
    }

    /**
     * Renames through ChannelNameHelper behind a progress dialog. A null channel or an empty name
     * does nothing. Both callbacks return without touching the UI when the view is gone, so a late
     * answer is dropped. Success continues in onChannelRenamed.
     */
    private void renameChannel(final ChannelEntity channelEntity, String str) {
        if (channelEntity != null && !TextUtils.isEmpty(str)) {
            showProgressDialog(R.string.common_msg_wait, false);
            ChannelNameHelper.renameChannel(channelEntity, str, new ChannelNameHelper.RenameCallback() {
                @Override
                public void onFailure(int code, String message) {
                    if (!PreviewFragment.this.isViewActive()) {
                        return;
                    }
                    PreviewFragment.this.hideProgressDialog();
                    PreviewFragment.this.showToastInfo(R.string.mobile_common_bec_operate_fail);
                }

                @Override
                public void onSuccess(String newName) {
                    if (!PreviewFragment.this.isViewActive()) {
                        return;
                    }
                    PreviewFragment.this.hideProgressDialog();
                    PreviewFragment.this.onChannelRenamed(channelEntity, newName);
                    PreviewFragment.this.toast(R.string.mobile_common_bec_operate_success, 20000);
                }
            });
        }
    }

    /**
     * Puts the controls into the no-channel state. It closes the more popup, passes null through
     * the five channel callbacks so that the visibility flags they compute become false, and
     * disables the icons of all three control views. morePopup is used without a null check here.
     */
    private void disableControls() {
        if (this.morePopup.isShowing()) {
            this.morePopup.dismiss();
        }
        setPtzButton(null);
        onChannelInfo(null);
        onChannelUpdate(null);
        onChannelChanged(null);
        onChannelSelected(null);
        this.topControlView.setIconDisable(true);
        this.bottomControlViewHor.setIconDisable(true);
        this.windowBottomControlView.setIconDisable(true);
    }

    /**
     * Shows the collect-point popup below the play window, filling the space down to the bottom of
     * the visible display frame. With the window ending at y 800 and the frame at 2200, the popup
     * is 1400px high and placed at (0, 800). The presenter and window info are set on every show
     * because the popup is reused.
     */
    private void showCollectPointPopup(WindowInfo windowInfo) {
        if (this.collectPointPopup == null) {
            createCollectPointPopup();
        }
        this.collectPointPopup.setPresenter((PreviewPresenter) this.mPresenter);
        Rect rect = new Rect();
        this.playWindow.getGlobalVisibleRect(rect);
        Rect rect2 = new Rect();
        this.playWindow.getWindowVisibleDisplayFrame(rect2);
        int height = rect2.bottom - rect.bottom;
        this.collectPointPopup.setHeight(height);
        this.collectPointPopup.showAtLocation(this.playWindow, 0, 0, rect.bottom);
        this.collectPointPopup.setAnimationStyle(StyleIds.popup_anim);
        this.collectPointPopup.setWindowInfo(windowInfo);
        this.collectPointPopup.initView(getActivity());
    }

    /**
     * Opens the control panel for a type. In portrait most types open a popup or dialog under the
     * top strip. In landscape the types map to modes of the bottom bar, and any type without a
     * mode returns without touching the bar.
     */
    private void showBottomView(BottomViewType bottomViewType) {
        if (((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
            WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex());
            switch (bottomViewType) {
                // In portrait, original only leaves PTZ mode. The popups themselves are closed by
                // dismissPopups inside resetControlViews.
                case original:
                    LogUtil.d("showBottomView original");
                    ((PreviewPresenter) this.mPresenter).exitPtzMode();
                    break;
                case ptz: {
                    // The height runs from the top strip's bottom edge to the bottom of the
                    // visible display frame, so the popup fills the rest of the screen.
                    Rect rect = new Rect();
                    this.topControlView.getGlobalVisibleRect(rect);
                    Rect rect2 = new Rect();
                    this.topControlView.getWindowVisibleDisplayFrame(rect2);
                    int height = rect2.bottom - rect.bottom;
                    this.ptzPopup.setHeight(height);
                    this.ptzPopup.showAtLocation(this.topControlView, 0, 0, rect.bottom);
                    this.ptzPopup.setAnimationStyle(StyleIds.popup_anim);
                    // updatePtzAbilities changes the popup only while it is showing, so it has to
                    // run after showAtLocation. Lock and dormant-location state are then requested
                    // from the presenter.
                    this.ptzPopup.initView(getActivity());
                    this.ptzPopup.resetState();
                    updatePtzAbilities();
                    ((PreviewPresenter) this.mPresenter).requestPtzLock();
                    ((PreviewPresenter) this.mPresenter).queryDormantLocation();
                    break;
                }
                case config:
                    LogUtil.d("showBottomView config");
                    break;
                case rainbrush:
                    // The rain-brush popup drops down directly under the top strip instead of
                    // filling the screen.
                    this.rainBrushPopup.showAsDropDown(this.topControlView);
                    this.rainBrushPopup.initView(getActivity());
                    break;
                case stream: {
                    BaseDialogFragment fragment;
                    FragmentManager supportFragmentManager;
                    String tag;
                    // In TopBottom cell mode the portrait stream picker is used. Otherwise the
                    // regular picker built by onResolutionInfo is shown.
                    if (isTopBottomMode()) {
                        fragment = this.streamPickerPortDialog;
                        supportFragmentManager = getActivity().getSupportFragmentManager();
                        tag = "portStream";
                    } else {
                        fragment = this.streamPickerDialog;
                        supportFragmentManager = getActivity().getSupportFragmentManager();
                        tag = "stream";
                    }
                    // The chosen picker must already exist. streamPickerDialog is built by
                    // onResolutionInfo.
                    fragment.show(supportFragmentManager, tag);
                    break;
                }
                case more: {
                    Rect rect = new Rect();
                    this.topControlView.getGlobalVisibleRect(rect);
                    // The more popup keeps its own height and is only anchored under the top
                    // strip.
                    this.morePopup.showAtLocation(this.topControlView, 0, 0, rect.bottom);
                    break;
                }
                case addCollectionHome:
                    showCollectPointPopup(info);
                    break;
                default:
                    break;
            }
        } else {
            // Landscape: original also makes the bar visible again, while the other mapped types
            // only change the bar's mode.
            PlayBottomControlViewHor.Mode mode;
            switch (bottomViewType) {
                case original:
                    LogUtil.d("showBottomView original");
                    this.bottomControlViewHor.setVisibility(0);
                    mode = PlayBottomControlViewHor.Mode.normal;
                    break;
                case rainbrush:
                    LogUtil.d("showBottomView rainbrush");
                    mode = PlayBottomControlViewHor.Mode.rainbrush;
                    break;
                case pir:
                    mode = PlayBottomControlViewHor.Mode.pir;
                    break;
                case stream:
                    mode = PlayBottomControlViewHor.Mode.doubleCameraStream;
                    break;
                default:
                    return;
            }
            this.bottomControlViewHor.setMode(mode);
        }
    }

    /**
     * Reads isGroupChannelSelected on DMSSThreadPool, then posts to the main looper. There it sets
     * the favourite icon on the window view and its second cell, and the favourite buttons on the
     * landscape bar and the fisheye control view. A null view stands for the selected window.
     */
    private void updateFavoriteState(BaseCustomView baseCustomView) {
        if (this.mPresenter instanceof PreviewPresenter) {
            if (baseCustomView == null) {
                int selectedIndex = ((PreviewPresenter) this.mPresenter).getSelectedIndex();
                baseCustomView = ((PreviewPresenter) this.mPresenter).getWindowView(selectedIndex);
            }
            // Copied to a final local so that the runnables can capture it.
            final BaseCustomView playView = baseCustomView;
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final boolean favorite = ((PreviewPresenter) PreviewFragment.this.mPresenter).isGroupChannelSelected();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The bar and fisheye buttons are updated even when no window view
                            // exists.
                            if (playView != null) {
                                playView.setFavIcon(favorite);
                                BaseCustomView subView = ((PreviewPresenter) PreviewFragment.this.mPresenter).getCellView(playView.getWinIndex(), 1);
                                if (subView != null) {
                                    subView.setFavIcon(favorite);
                                }
                            }
                            PreviewFragment.this.bottomControlViewHor.setFavBtnStatus(favorite);
                            PreviewFragment.this.fishEyeControlView.setFavBtnStatus(favorite);
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the rename/switch menu for an NVR channel row. The more icon is tinted while the menu
     * is open and set to a second colour when it closes. Rename is always enabled. Switch is
     * enabled only for an online channel (status 1), and the click handler checks online again.
     */
    private void showChannelMenu(final View view, final ChannelEntity channelEntity) {
        if (view != null && channelEntity != null && getContext() != null) {
            Context context = getContext();
            final boolean online = channelEntity.getOnlineStatus() == 1;
            int color = ContextCompat.getColor(context, R.color.HDUIColorMWPicker);
            final int color2 = ContextCompat.getColor(context, R.color.color_frame_86909c);
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(color);
            }
            List list = new ArrayList<>();
            list.add(new PopupItem(getString(StringRes2.rename), ContextCompat.getDrawable(context, DrawableIds.ic_rename), Boolean.TRUE));
            list.add(new PopupItem(getString(StringRes2.switch_channel), ContextCompat.getDrawable(context, DrawableIds.ic_switch), Boolean.valueOf(online)));
            HDListPopup popupList = HDPopup.popupList(context, list, new HDPopup.OnPopItemClickListener<PopupItem>() {
                @Override
                public void onItemClick(int position, PopupItem item, IHDPopup popup) {
                    popup.dismiss();
                    if (position == 0) {
                        PreviewFragment.this.showRenameDialog(channelEntity);
                    } else if (position == 1 && online) {
                        PreviewFragment.this.switchToChannel(channelEntity);
                    }
                }
            });
            // Shifts the popup by 4dp from its anchor.
            popupList.offset(UIUtils.dip2px(context, 4.0f));
            popupList.show(view);
            popupList.onDismiss(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (view instanceof ImageView) {
                        ((ImageView) view).setColorFilter(color2);
                    }
                }
            });
        }
    }

    /**
     * Flips the page indicator. A visible indicator disappears at once, and a hidden one appears
     * and is hidden again after PlayConstants.timeoutMillis. The pending hide is cancelled first
     * in both cases, so an earlier timer cannot cut a fresh display short.
     */
    public void togglePageTips() {
        this.mainHandler.removeCallbacks(this.hidePageTipsRunnable);
        if (this.pageTips.getVisibility() == 0) {
            this.pageTips.setVisibility(8);
        } else {
            this.pageTips.setVisibility(0);
            this.mainHandler.postDelayed(this.hidePageTipsRunnable, PlayConstants.timeoutMillis);
        }
    }

    /**
     * Moves playback back to today, unless the presenter already starts at the beginning of today
     * in the device time zone.
     */
    private void switchToToday() {
        Date date = TimeUtils.deviceToLocal(new Date(), ((PreviewPresenter) this.mPresenter).getTimeZone());
        // The start of today in device time: now is converted to local time, cut to the start of
        // the day, and converted back.
        Date startDate = TimeUtils.localToDevice(TimeUtils.getBeginDate(date), ((PreviewPresenter) this.mPresenter).getTimeZone());
        Date defaultStartDate = ((PreviewPresenter) this.mPresenter).getPBStartDate();
        LogUtil.d("swtichToToday  startDate:" + startDate.getTime() + "     defaultStartDate:" + defaultStartDate.getTime());
        // Within one second counts as equal. A start 400 ms past midnight still returns here, so
        // nothing is queried again.
        if (Math.abs(startDate.getTime() - defaultStartDate.getTime()) < 1000L) {
            return;
        }
        // The record type -1 with the 'all' label covers every type, and the selected date is
        // cleared.
        LogUtil.d("swtichToToday  11");
        ((PreviewPresenter) this.mPresenter).initPlaybackTime(date, new PBRecordType(this.mContext.getString(StringRes2.record_type_all), -1));
        ((PreviewPresenter) this.mPresenter).setSelectedDate(null);
        // Oversea builds show day/month, and others show month/day.
        this.dateText.setText(TimeUtils.date2String(TimeUtils.deviceToLocal(((PreviewPresenter) this.mPresenter).getCurrentDate(),
                ((PreviewPresenter) this.mPresenter).getTimeZone()),
                ProviderManager.getVariantDiffProvider().isOversea() ? "dd/MM" : "MM/dd"));
        this.timeRuler.setSelectDate(((PreviewPresenter) this.mPresenter).getCurrentDate());
        // Cached record files are reused and only the seek state is prepared. Without a cache, the
        // channel info is requested again with channel -1.
        if (((PreviewPresenter) this.mPresenter).getRecordFileCache(((PreviewPresenter) this.mPresenter).getSelectedIndex()) != null) {
            this.timeRuler.setRecordFiles(((PreviewPresenter) this.mPresenter).getRecordFileCache(((PreviewPresenter) this.mPresenter).getSelectedIndex()),
                    ((PreviewPresenter) this.mPresenter).getSelectedIndex());
            ((PreviewPresenter) this.mPresenter).prepareSeekState();
        } else {
            this.timeRuler.setRecordFiles(null, ((PreviewPresenter) this.mPresenter).getSelectedIndex());
            ((PreviewPresenter) this.mPresenter).getWindowChannelInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex(), -1);
        }
        // Old alarm markers are cleared before the new query, so markers of the previous day are
        // not shown while it runs.
        this.timeRuler.setAlarmMessageInfoList(null);
        ((PreviewPresenter) this.mPresenter).queryAlarmMessages(-1, "", ((PreviewPresenter) this.mPresenter).getSelectedIndex());
        this.timeRuler.invalidateRuler();
    }

    public void updateCollectState(boolean z) {
        this.bottomControlViewHor.setFavBtnStatus(z);
    }

    /**
     * Applies a resolution report. The current mode is mapped to a display name on an IO thread
     * and applied to both stream icons and the presenter on the main thread. The picker dialog and
     * the bar's items are set synchronously, so they exist before that mapped name arrives.
     */
    @Override
    public void onResolutionInfo(GetResolutionResp.DataBean dataBean) {
        Observable.just(dataBean.mode)
                .map(mode -> DualEyeUtilKt.getNameForMode(DualEyeUtilKt.getCurrentWindow((PreviewPresenter) this.mPresenter), mode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    this.bottomControlViewHor.setStreamIcon(mode);
                    this.windowBottomControlView.updateStreamIcon(mode);
                    ((PreviewPresenter) this.mPresenter).setStreamType(((PreviewPresenter) this.mPresenter).getSelectedIndex(), mode);
                });
        initStreamPickerDialog(dataBean.modes, dataBean.mode);
        this.bottomControlViewHor.setPickerItems(dataBean.modes, dataBean.mode);
    }

    /**
     * True when the selected window's cell mode is TopBottom. showBottomView uses it to choose the
     * portrait stream picker.
     */
    public boolean isTopBottomMode() {
        int selectedIndex = ((PreviewPresenter) this.mPresenter).getSelectedIndex();
        return ((PreviewPresenter) this.mPresenter).getCellWindowMode2(selectedIndex) == CellWindowMode.TopBottom;
    }

    /**
     * Opens the device selector instead of changing windows directly, and the choice returns in
     * onActivityResult under request code 120. Landscape full screen is left before the page
     * opens. FALSE for replacePlayingInAll goes into the page map, and the result handler reads
     * the flag from the returned map.
     */
    @Override
    public void onWindowListUpdate(List<Integer> list, String str) {
        if (((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            ((PreviewPresenter) this.mPresenter).setFullScreen(false);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteId", SiteManager.getInstance().getCurrentSiteId());
        map.put("replacePlayingInAll", Boolean.FALSE);
        PageRouter.openPageByUrlWithRequestCode(this.mContext, "ecloud://flutterPage/selectdevice", map, "", 120);
    }

    /**
     * Shows zoom feedback for a window whose stream is played. A PTZ channel draws on the main
     * window view and any other channel on the second cell. The limit flag z goes to the PTZ popup
     * only while it is showing, and always to the landscape bar.
     */
    @Override
    public void onPtzZoom(int i, float f, float f2, boolean z) {
        super.onPtzZoom(i, f, f2, z);
        if (!((PreviewPresenter) this.mPresenter).isStreamPlayed(i)) {
            return;
        }
        WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(i);
        if (info == null) {
            return;
        }
        BaseCustomView view;
        if (PlayHelper.isPtzChannel(info.getChannel().getChannelEntity())) {
            view = ((PreviewPresenter) this.mPresenter).getWindowView(i);
        } else {
            view = ((PreviewPresenter) this.mPresenter).getCellView(i, 1);
        }
        if (view == null) {
            return;
        }
        // The second float is used as the horizontal offset and the first as the vertical one.
        view.setHorizontalOffset(f2);
        view.setVerticalOffset(f);
        PtzControlPopup ptzControlPopup = this.ptzPopup;
        if (ptzControlPopup != null && ptzControlPopup.isShowing()) {
            this.ptzPopup.setRudderLimit(z);
        }
        PlayBottomControlViewHor playBottomControlViewHor = this.bottomControlViewHor;
        if (playBottomControlViewHor != null) {
            playBottomControlViewHor.setPtzLimitEnabled(z);
        }
    }

    /**
     * Ends a window drag. On a finishing activity the event is simply consumed. If onMovingWindow
     * selected the delete area, the window is stopped, audio turned off, the popup dismissed, the
     * ruler reset and the controls disabled, and the base class is skipped. Otherwise the popup
     * closes and the base class handles the drop.
     */
    @Override
    public boolean onMoveWindowEnd(int i, float f, float f2) {
        if (getActivity().isFinishing()) {
            return true;
        }
        PopupWindow popupWindow = this.deleteWindowPopup;
        if (popupWindow != null && popupWindow.getContentView().isSelected()) {
            ((PreviewPresenter) this.mPresenter).stopWindow2(i);
            updateStateBtn(false);
            ((PreviewPresenter) this.mPresenter).refreshWindow(((PreviewPresenter) this.mPresenter).getSelectedIndex());
            ((PreviewPresenter) this.mPresenter).setAudioOn(false);
            this.deleteWindowPopup.dismiss();
            this.timeRuler.reset();
            disableControls();
            return true;
        }
        PopupWindow popupWindow2 = this.deleteWindowPopup;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        return super.onMoveWindowEnd(i, f, f2);
    }

    /**
     * Siren or ChnSiren support, on the channel or on its device looked up by serial, decides the
     * popup item set through setTalkVisible and the bar's record button. A null channel or an
     * empty serial yields false.
     */
    @Override
    public void onChannelChanged(ChannelEntity channelEntity) {
        DeviceDao instance = DeviceDao.getInstance(this.mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceEntity deviceBySN = (channelEntity == null || TextUtils.isEmpty(channelEntity.getDeviceSN())) ? null : instance.getDeviceBySN(channelEntity.getDeviceSN());
        boolean visible = false;
        boolean channelSiren = channelEntity != null && (channelEntity.hasAbility("Siren") || channelEntity.hasAbility("ChnSiren"));
        boolean deviceSiren = deviceBySN != null && (deviceBySN.hasAbility("Siren") || deviceBySN.hasAbility("ChnSiren"));
        if (channelSiren || deviceSiren) {
            visible = true;
        }
        this.morePopup.setTalkVisible(visible);
        this.bottomControlViewHor.setRecordButtonVisible(visible);
    }

    /**
     * Both split buttons follow the presenter's split mode.
     */
    private void updateStreamStatus() {
        this.windowBottomControlView.updateSplitButton(((PreviewPresenter) this.mPresenter).getSpliteMode(), true);
        this.bottomControlViewHor.updateSplitButton(((PreviewPresenter) this.mPresenter).getSpliteMode(), true);
    }

    /**
     * Expects the selected window to have a view.
     */
    public void showSelectedCover() {
        ((PreviewPresenter) this.mPresenter).getWindowView(((PreviewPresenter) this.mPresenter).getSelectedIndex()).updateCoverVisibility(true);
    }

    /**
     * Resets playback time to now in the device time zone and sets up the ruler. The
     * daylight-saving bounds come from the cloud device when there is one. Without it the ruler
     * gets area index -1 and DST off.
     */
    @Override
    public void onChannelRefresh() {
        Date date = TimeUtils.deviceToLocal(new Date(), ((PreviewPresenter) this.mPresenter).getTimeZone());
        LogUtil.d("onChannelRefresh:" + date.getTime());
        ((PreviewPresenter) this.mPresenter).initPlaybackTime(date, new PBRecordType(this.mContext.getString(StringRes2.record_type_all), -1));
        ((PreviewPresenter) this.mPresenter).setSelectedDate(null);
        if (((PreviewPresenter) this.mPresenter).getCloudDevice2() != null) {
            this.timeRuler.setBeginWeekSunTime(((PreviewPresenter) this.mPresenter).getCloudDevice2().getBeginWeekSunTime());
            this.timeRuler.setEndWeekSunTime(((PreviewPresenter) this.mPresenter).getCloudDevice2().getEndWeekSunTime());
            this.timeRuler.setBeginSunTime(((PreviewPresenter) this.mPresenter).getCloudDevice2().getBeginSunTime());
            this.timeRuler.setEndSunTime(((PreviewPresenter) this.mPresenter).getCloudDevice2().getEndSunTime());
        }
        this.timeRuler.setTimeZone(((PreviewPresenter) this.mPresenter).getTimeZone(),
                ((PreviewPresenter) this.mPresenter).getCloudDevice2() != null ? ((PreviewPresenter) this.mPresenter).getCloudDevice2().getAreaIndex() : -1,
                ((PreviewPresenter) this.mPresenter).getCloudDevice2() != null && ((PreviewPresenter) this.mPresenter).getCloudDevice2().supportDstEnable());
        this.timeRuler.setSelectDate(date);
        this.dateText.setText(TimeUtils.date2String(date, ProviderManager.getVariantDiffProvider().isOversea() ? "dd/MM" : "MM/dd"));
    }

    /**
     * Offers a firmware upgrade. When getShowUpgradeTips is true for this serial, the
     * no-more-reminders box was ticked before and nothing is shown. The checkbox saves its state
     * as soon as it changes, whichever button later closes the dialog. Upgrade now opens the
     * upgrade page with the report's fields copied into versionMap.
     */
    @Override
    public void onUpgradeInfo(final String str, final GetDeviceUpgradeInfoResp.DataBean dataBean) {
        if (ProviderManager.getDMSSLocalDataProvider().getShowUpgradeTips(str)) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog();
        commonDialog.setTitle(this.mContext.getString(StringRes2.upgrade_title));
        // Multi-channel devices get a different message text.
        commonDialog.setMessage(((PreviewPresenter) this.mPresenter).isMultiChannelDevice()
                ? this.mContext.getString(StringRes2.upgrade_message_multi) : this.mContext.getString(StringRes2.upgrade_message));
        commonDialog.setNegationListener(this.mContext.getString(StringRes2.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setPositiveListener(StringRes2.upgrade_now, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("deviceId", str);
                Map versionMap = new HashMap<>();
                versionMap.put("canBeUpgrade", dataBean.canBeUpgrade);
                versionMap.put("deviceId", dataBean.deviceId);
                versionMap.put("version", dataBean.version);
                versionMap.put("lastVersion", dataBean.lastVersion);
                versionMap.put("lastVersionDesc", dataBean.lastVersionDesc);
                versionMap.put("upgradeVersionUrl", dataBean.upgradeVersionUrl);
                versionMap.put("upgradeStatus", dataBean.upgradeStatus);
                map.put("versionMap", versionMap);
                PageRouter.openPageByUrl(PreviewFragment.this.mContext, "ecloud://flutterPage/DeviceSingleCloudeUpgradePage", map, "");
                commonDialog.dismiss();
            }
        });
        commonDialog.setCheckListener(this.mContext.getString(StringRes2.no_more_reminders), new CommonDialog.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(CommonDialog dialog, boolean z) {
                ProviderManager.getDMSSLocalDataProvider().setShowUpgradeTips(str, z);
            }
        });
        commonDialog.show(getFragmentManager(), "");
    }

    /**
     * Forwards both flags to the more popup's alarm-output icon, when the popup exists, and to the
     * landscape bar's alarm-out button.
     */
    @Override
    public void setChannelControls(boolean z, boolean z2) {
        PreviewControlPopWindow previewControlPopWindow = this.morePopup;
        if (previewControlPopWindow != null) {
            previewControlPopWindow.updateAlarmOutputIcon(z, z2);
        }
        this.bottomControlViewHor.updateAlarmOutButton(z, z2);
    }

    /**
     * Forwards the flag to the more popup's talk icon, when present, and to the bar's recording
     * state.
     */
    @Override
    public void setChannelEnabled(boolean z) {
        PreviewControlPopWindow previewControlPopWindow = this.morePopup;
        if (previewControlPopWindow != null) {
            previewControlPopWindow.updateTalkIcon(z);
        }
        this.bottomControlViewHor.setRecordingState(z);
    }

    /**
     * Forwards both flags to the more popup's audio icon, when present, and to the bar's light
     * button.
     */
    @Override
    public void setChannelPtz(boolean z, boolean z2) {
        PreviewControlPopWindow previewControlPopWindow = this.morePopup;
        if (previewControlPopWindow != null) {
            previewControlPopWindow.updateAudioIcon(z, z2);
        }
        this.bottomControlViewHor.updateLightButton(z, z2);
    }

    /**
     * Sets the title and the settings button. Empty text restores the default title and disables
     * settings, and non-empty text becomes the title. For a shared device the method returns
     * before touching the button, which keeps its previous state. Nothing happens while the
     * fragment is not added.
     */
    @Override
    public void onPtzMessage(String str) {
        if (isAdded()) {
            boolean enabled;
            if (TextUtils.isEmpty(str)) {
                this.commonTitle.setTitleTextCenter(getResources().getString(StringRes2.preview_title));
                enabled = false;
            } else {
                this.commonTitle.setTitleTextCenter(str);
                if (((PreviewPresenter) this.mPresenter).isSharedDevice()) {
                    return;
                }
                enabled = true;
            }
            this.commonTitle.setTitleEnabled(enabled, 3);
        }
    }

    /**
     * Disables the landscape bar's icons while not connected.
     */
    public void setConnected(boolean z) {
        this.bottomControlViewHor.setIconDisable(!z);
    }

    @Override
    public void onChannelStart() {
    }

    @Override
    public void setChannelVisible(boolean z) {
    }

    /**
     * Reports a talk change. With z2 set, a toast says talk started (z true) or stopped (z false),
     * worded for channel or device talk, and only while the view is active. The talk buttons show
     * active only when both flags are true, and the sound button is redrawn only when z2 is set.
     */
    @Override
    public void setTalkMode(boolean z, boolean z2, PlayHelper.TalkMode talkMode) {
        if (isViewActive()) {
            if (z && z2) {
                showTopToastInfo(talkMode == PlayHelper.TalkMode.channel ? StringRes2.channel_talk_started : StringRes2.device_talk_started, 20000);
            } else if (!z && z2) {
                showTopToastInfo(talkMode == PlayHelper.TalkMode.channel ? StringRes2.channel_talk_stopped : StringRes2.device_talk_stopped, 20000);
            }
        }
        this.topControlView.setTalkState(z && z2, ((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.preview && !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.bottomControlViewHor.updateTalkButtonState(((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.preview && !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()), true, z && z2);
        if (z2) {
            updateSoundButton();
        }
    }

    /**
     * Handles a play result for a window. For the selected window the ruler stops scrolling before
     * the base class runs. The error code is then handled on the main thread. Some codes only show
     * the error tip, some stop the window and show the play control, some write a toolbar message,
     * and some stop the window and redraw the toolbar.
     */
    @Override
    public void onWindowMoved(final int winIndex, int i2, final int errorCode) {
        LogUtil.d("notifyPlayResult  winIndex :" + winIndex + "   errorCode:" + errorCode);
        if (winIndex == ((PreviewPresenter) this.mPresenter).getSelectedIndex()) {
            this.timeRuler.setIsScroll(false);
        }
        super.onWindowMoved(winIndex, i2, errorCode);
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PreviewPresenter presenter = (PreviewPresenter) PreviewFragment.this.mPresenter;
                String text;
                switch (errorCode) {
                    // These three codes only show the window's error tip; the stream is not
                    // stopped.
                    case -2147483269:
                    case 1007:
                    case 401011:
                        if (presenter.getWindowView(winIndex) != null) {
                            presenter.getWindowView(winIndex).setErrorTipVisible(true);
                        }
                        return;
                    // These codes stop the window first, then show the play control with the code
                    // on the main view and on the second cell.
                    case 101:
                    case 1004:
                    case 1005:
                        presenter.stopWindow(winIndex);
                        if (presenter.getWindowView(winIndex) != null) {
                            LogHelper.i("4x8", "PreviewFragment.notifyPlayResult, going to show LockImg, winIndex:" + winIndex
                                    + ", errorCode:" + errorCode, null);
                            presenter.getWindowView(winIndex).showPlayControl(true, errorCode);
                        }
                        if (presenter.getCellView(winIndex, 1) != null) {
                            presenter.getCellView(winIndex, 1).showPlayControl(true, errorCode);
                        }
                        return;
                    // The toolbar message needs both a view and a channel; otherwise the code is
                    // ignored.
                    case 1103:
                        if (presenter.getWindowView(winIndex) == null || presenter.getWindowInfo(winIndex).getChannel() == null) {
                            return;
                        }
                        presenter.getWindowInfo(winIndex).getChannel().getChannelEntity();
                        text = PreviewFragment.this.mContext.getString(StringRes2.error_1103);
                        presenter.getWindowView(winIndex).setToolbarTxtVisable(true);
                        presenter.getWindowView(winIndex).updateToolbarText(text);
                        return;
                    // On this code (the stream plays) only the selected window reads its PTZ state
                    // again and refreshes its sound button. Other windows are left as they are.
                    case 1000:
                        presenter.getWindowMode();
                        PlayHelper.WindowMode ptz = PlayHelper.WindowMode.ptz;
                        if (winIndex == presenter.getSelectedIndex()) {
                            presenter.refreshPtzState();
                            PreviewFragment.this.updateSoundButton();
                        }
                        return;
                    // Shows the tip, then stops the window; code 1003 below does the same in the
                    // opposite order.
                    case 1001:
                        if (presenter.getWindowView(winIndex) != null) {
                            presenter.getWindowView(winIndex).setErrorTipVisible(true);
                        }
                        presenter.stopWindow(winIndex);
                        PreviewFragment.this.resetToolbar();
                        return;
                    case 1100:
                        if (presenter.getWindowView(winIndex) == null || presenter.getWindowInfo(winIndex).getChannel() == null) {
                            return;
                        }
                        presenter.getWindowInfo(winIndex).getChannel().getChannelEntity();
                        text = PreviewFragment.this.mContext.getString(StringRes2.error_1100);
                        presenter.getWindowView(winIndex).setToolbarTxtVisable(true);
                        presenter.getWindowView(winIndex).updateToolbarText(text);
                        return;
                    case 1101:
                        if (presenter.getWindowView(winIndex) == null || presenter.getWindowInfo(winIndex).getChannel() == null) {
                            return;
                        }
                        presenter.getWindowInfo(winIndex).getChannel().getChannelEntity();
                        text = PreviewFragment.this.mContext.getString(StringRes2.error_1101) + "-";
                        presenter.getWindowView(winIndex).setToolbarTxtVisable(true);
                        presenter.getWindowView(winIndex).updateToolbarText(text);
                        return;
                    case 1003:
                        presenter.stopWindow(winIndex);
                        if (presenter.getWindowView(winIndex) != null) {
                            presenter.getWindowView(winIndex).setErrorTipVisible(true);
                        }
                        PreviewFragment.this.resetToolbar();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Resets the landscape bar's record timer with timerHandler; both are null-checked.
     */
    public void resetRecordTimer() {
        Handler handler = this.timerHandler;
        if (handler != null) {
            PlayBottomControlViewHor playBottomControlViewHor = this.bottomControlViewHor;
            if (playBottomControlViewHor != null) {
                playBottomControlViewHor.resetTimer(handler);
            }
        }
    }

    /**
     * Applies a PTZ lock state z. z2 asks for a toast, and PtzLockChangeEvent passes false, so
     * remote changes update silently. Only the selected window updates the PTZ popup, while it is
     * showing, and the landscape bar.
     */
    @Override
    public void onWindowAlarm(int i, boolean z, boolean z2) {
        super.onWindowAlarm(i, z, z2);
        if (z2) {
            showToastInfo(z ? StringRes2.ptz_locked : StringRes2.ptz_unlocked);
        }
        if (i == ((PreviewPresenter) this.mPresenter).getSelectedIndex()) {
            PtzControlPopup ptzControlPopup = this.ptzPopup;
            if (ptzControlPopup != null && ptzControlPopup.isShowing()) {
                this.ptzPopup.setLocked(z);
            }
            PlayBottomControlViewHor playBottomControlViewHor = this.bottomControlViewHor;
            if (playBottomControlViewHor != null) {
                playBottomControlViewHor.setCtrlLocked(z);
            }
        }
    }

    /**
     * The toggle label changes only for the selected window and only while the PTZ popup is
     * showing.
     */
    @Override
    public void onPtzStateChanged(int i, boolean z) {
        if (i == ((PreviewPresenter) this.mPresenter).getSelectedIndex()) {
            PtzControlPopup ptzControlPopup = this.ptzPopup;
            if (ptzControlPopup != null && ptzControlPopup.isShowing()) {
                this.ptzPopup.updateToggleLabel(z);
            }
        }
    }

    /**
     * Caches the files for any window under the key str, but only the selected window redraws the
     * ruler.
     */
    @Override
    public void onRecordFiles(int i, String str, List<RecordFileInfoV1> list) {
        ((PreviewPresenter) this.mPresenter).setRecordFileCache(str, list);
        if (i != ((PreviewPresenter) this.mPresenter).getSelectedIndex()) {
            return;
        }
        this.timeRuler.setRecordFiles(((PreviewPresenter) this.mPresenter).getRecordFileCache(i), i);
        // A key still being counted means no record files had arrived for it yet. Removing it here
        // ends the retry count, so the give-up branch in onRecordQueryFailed cannot fire for
        // this date.
        if (this.recordQueryCounts.containsKey(str)) {
            this.recordQueryCounts.remove(str);
            this.timeRuler.clearSelection();
            LogUtil.d("updateTimeSeerBar   isPlayFirstRecord");
        }
    }

    /**
     * Marks the window as sleeping before updateStateBtn reads the playing state. It then starts
     * the sleep countdown on the main view and the second cell, passing i2 through unchanged.
     */
    @Override
    public void onPrepareSleepCountdown(int i, int i2) {
        ((PreviewPresenter) this.mPresenter).setWindowSleep(i, true);
        updateStateBtn(((PreviewPresenter) this.mPresenter).isPlaying());
        BaseCustomView view = ((PreviewPresenter) this.mPresenter).getWindowView(i);
        if (view != null) {
            view.startSleepCountdown(i, i2);
        }
        BaseCustomView subView = ((PreviewPresenter) this.mPresenter).getCellView(i, 1);
        if (subView != null) {
            subView.startSleepCountdown(i, i2);
        }
    }

    /**
     * Shows the 1-based page number out of the page count. A single page hides the indicator, and
     * more pages show it and schedule the hide. Unlike refreshPageTips, it shows the indicator in
     * any orientation.
     */
    public void updatePageTips() {
        int page = ((PreviewPresenter) this.mPresenter).getCurrentPage() + 1;
        int pageCount = ((PreviewPresenter) this.mPresenter).getPageCount();
        this.pageTips.update(pageCount, page, ((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
        this.mainHandler.removeCallbacks(this.hidePageTipsRunnable);
        View tips = this.pageTips;
        if (pageCount == 1) {
            tips.setVisibility(8);
        } else {
            tips.setVisibility(0);
            this.mainHandler.postDelayed(this.hidePageTipsRunnable, PlayConstants.timeoutMillis);
        }
        updateControlButtons();
    }

    /**
     * Ignores taps that come too fast after the last one. The date text and its button open the
     * time chooser under request code 201, passing the current date in milliseconds, the device
     * serial, the channel index and isLocal. Without a selected window nothing opens. The preview
     * button returns the selected window to live preview.
     */
    @Override
    public void onClick(View view) {
        if (UIUtils.isFastClick()) {
            return;
        }
        if (view.getId() != ViewIds.date_text && view.getId() != ViewIds.date_select_button) {
            if (view.getId() == ViewIds.preview_button) {
                goToPreview(((PreviewPresenter) this.mPresenter).getSelectedIndex());
            }
        } else {
            WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex());
            if (info == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("selectDate", ((PreviewPresenter) this.mPresenter).getCurrentDate().getTime());
            map.put("deviceId", info.getDeviceSn());
            map.put("channelId", info.getChannelIndex());
            map.put("isLocal", Boolean.TRUE);
            PageRouter.openPageByUrlWithRequestCode(this.mContext, "ecloud://flutterPage/timechoose", map, "", 201);
        }
    }

    @Override
    public void onDragging(TimeRulerView timeRulerView, float f, float f2, int i) {
    }

    /**
     * A finished ruler drag seeks the presenter to that time, redraws the buttons, and shows the
     * preview button so that live preview can be resumed.
     */
    @Override
    public void onSeekComplete(TimeRulerView timeRulerView, long j, int i) {
        LogUtil.d("onSeekComplete  curSeconds:" + j);
        ((PreviewPresenter) this.mPresenter).startSeekAction(j);
        updateControlButtons();
        showPreviewButton();
    }

    private void showPreviewButton() {
        this.previewButton.setVisibility(0);
    }

    /**
     * Labels the daylight-saving state for oversea builds only. Winter or summer time shows the
     * label, and any other mode hides it.
     */
    @Override
    public void onTimeModeChanged(DateSeekBar.TimeMode timeMode) {
        if (!ProviderManager.getVariantDiffProvider().isOversea()) {
            this.timeModeText.setVisibility(8);
            return;
        }
        int text;
        if (timeMode == DateSeekBar.TimeMode.Winter) {
            text = StringRes2.winter_time;
        } else {
            if (timeMode != DateSeekBar.TimeMode.Summer) {
                this.timeModeText.setVisibility(8);
                return;
            }
            text = StringRes2.summer_time;
        }
        this.timeModeText.setText(text);
        this.timeModeText.setVisibility(0);
    }

    /**
     * Routes a JSON message from the stream to the presenter on the main thread. The first
     * matching marker wins, so a payload holding both PtzLimitStatus and SceneCorrectLimitStatus
     * goes only to onPtzLimitStatus. Unmatched payloads are ignored, and parse errors are
     * swallowed.
     */
    @Override
    public void onStreamStarted(final int winIndex, int i2, final String json) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex);
                    if (json.contains("0x21")) {
                        PtzLocationInfo info = JsonUtil.parseJSON(json, PtzLocationInfo.class);
                        ((PreviewPresenter) PreviewFragment.this.mPresenter).onPtzLocation(winIndex, info);
                    } else if (json.contains("PtzLimitStatus")) {
                        PtzLimitStatusInfo info = JsonUtil.parseJSON(json, PtzLimitStatusInfo.class);
                        ((PreviewPresenter) PreviewFragment.this.mPresenter).onPtzLimitStatus(winIndex, info);
                    } else if (json.contains("SceneCorrectLimitStatus")) {
                        PtzSpinInfo info = JsonUtil.parseJSON(json, PtzSpinInfo.class);
                        ((PreviewPresenter) PreviewFragment.this.mPresenter).onPtzSpin(winIndex, info);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Applies a rotation. Landscape (2) sets the presenter's land mode, sets FLAG_FULLSCREEN
     * (1024) except on pad, and closes the collect-point popup. Portrait (1) clears the flag and
     * shows the preview button again in playback. The layouts are then rebuilt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged is enter " + newConfig.orientation);
        int orientation = newConfig.orientation;
        if (orientation == 2) {
            ((PreviewPresenter) this.mPresenter).setScreenMode(PlayHelper.ScreenMode.land);
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                getActivity().getWindow().setFlags(1024, 1024);
            }
            CollectPointPopup popup = this.collectPointPopup;
            if (popup != null) {
                popup.dismiss();
            }
        } else if (orientation == 1) {
            ((PreviewPresenter) this.mPresenter).setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(1024);
            if (((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.playback) {
                this.previewButton.setVisibility(0);
            }
        }
        updatePlayWindowLayout();
        updateOrientationLayout();
        // This runs after updateOrientationLayout, which shows the title in portrait, so push
        // screens end up without a title.
        if (((PreviewPresenter) this.mPresenter).getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push
                || ((PreviewPresenter) this.mPresenter).getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push) {
            this.commonTitle.setVisibility(8);
        }
        // The fisheye control view is removed and added again after the resolution refresh, so
        // updateLayoutForScreen is worked out for the new screen.
        if (((PreviewPresenter) this.mPresenter).getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            removeFishEyeControl(19);
            ((PreviewPresenter) this.mPresenter).refreshScreenResolution();
            showFishEyeControl(19);
        }
    }

    /**
     * false suppresses the toast for the next cell mode change only.
     */
    public void setShowModeToast(boolean showModeToast) {
        this.showModeToast = showModeToast;
    }

    /**
     * When the indices differ, rebuilds the state for window i: time zone, date text, ruler files,
     * channel info, alarm query, channel-dependent buttons and resolution. When they are equal,
     * only the base class runs.
     */
    @Override
    public void onSelectWinIndexChange(int i, int i2) {
        super.onSelectWinIndexChange(i, i2);
        if (i != i2) {
            resetControlViews();
            onWindowMaxChanged(((PreviewPresenter) this.mPresenter).isWindowMax(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
            WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(i);
            // The device's area string sets the time zone. Without it the system default is used,
            // with area -1 and DST off on the ruler. A window with no cloud device keeps the
            // previous zone.
            if (info != null && info.getDevice() != null && info.getDevice().getCloudDevice() != null) {
                if (info.getDevice().getCloudDevice().getAreaIndexString() != null) {
                    ((PreviewPresenter) this.mPresenter).setTimeZone(TimeZone.getTimeZone(info.getDevice().getCloudDevice().getAreaIndexString()));
                    this.timeRuler.setTimeZone(((PreviewPresenter) this.mPresenter).getTimeZone(), info.getDevice().getCloudDevice().getAreaIndex(),
                            info.getDevice().getCloudDevice().supportDstEnable());
                } else {
                    ((PreviewPresenter) this.mPresenter).setTimeZone(TimeZone.getDefault());
                    this.timeRuler.setTimeZone(((PreviewPresenter) this.mPresenter).getTimeZone(), -1, false);
                }
            }
            ((PreviewPresenter) this.mPresenter).initPlaybackTime(((PreviewPresenter) this.mPresenter).getCurrentDate(),
                    new PBRecordType(this.mContext.getString(StringRes2.record_type_all), -1));
            this.dateText.setText(TimeUtils.date2String(TimeUtils.deviceToLocal(((PreviewPresenter) this.mPresenter).getCurrentDate(),
                    ((PreviewPresenter) this.mPresenter).getTimeZone()),
                    ProviderManager.getVariantDiffProvider().isOversea() ? "dd/MM" : "MM/dd"));
            // This moves the ruler's date without reloading it. The files come from the cache just
            // below and from the channel info query that follows.
            this.timeRuler.setSelectDateNotRefreshData(((PreviewPresenter) this.mPresenter).getCurrentDate());
            this.timeRuler.setRecordFiles(((PreviewPresenter) this.mPresenter).getRecordFileCache(i), i);
            // Integer.parseInt throws if the window's channel id is not numeric.
            if (info != null) {
                ((PreviewPresenter) this.mPresenter).getWindowChannelInfo(i, Integer.parseInt(info.getChannelId()));
            }
            this.timeRuler.setAlarmMessageInfoList(null);
            ((PreviewPresenter) this.mPresenter).queryAlarmMessages(-1, "", ((PreviewPresenter) this.mPresenter).getSelectedIndex());
            LogUtil.d("onSelectWinIndexChange  1 map:");
            if (info != null) {
                ChannelEntity channelEntity = info.getChannel().getChannelEntity();
                // A window whose channel has no entity returns here, which skips the ruler
                // refresh, the button updates and the resolution load below.
                if (channelEntity == null) {
                    return;
                }
                setPtzButton(channelEntity);
                onChannelInfo(channelEntity);
                onChannelUpdate(channelEntity);
                onChannelChanged(channelEntity);
                onChannelSelected(channelEntity);
                ((PreviewPresenter) this.mPresenter).refreshAlarmOutState();
                ((PreviewPresenter) this.mPresenter).updateRecordCountdown();
                ((PreviewPresenter) this.mPresenter).toggleWhiteLight();
                this.timeRuler.setDeviceId(info.getDeviceSn());
                this.topControlView.setIconDisable(false);
                this.bottomControlViewHor.setIconDisable(false);
                this.windowBottomControlView.setIconDisable(false);
            } else {
                disableControls();
            }
            LogUtil.d("setSelectDateNotRefreshData  playMode:" + ((PreviewPresenter) this.mPresenter).getPlayMode());
            // Preview only redraws the ruler, while playback rebuilds its timeline.
            if (((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.preview) {
                this.timeRuler.invalidateRuler();
            } else {
                this.timeRuler.refreshTimeline();
            }
            this.timeRuler.setIsScroll(false);
            updateControlButtons();
            // 8 is GONE, so outside playback the button takes no space.
            this.previewButton.setVisibility(((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.playback ? 0 : 8);
            // Empty windows skip the resolution request.
            if (info != null) {
                ((PreviewPresenter) this.mPresenter).loadResolution(i);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A double click changes the maximised state, so the page tips and the max flag are refreshed.
     * An i2 of 1 also redraws the fullscreen button.
     */
    @Override
    public void onWindowDBClick(int i, int i2) {
        super.onWindowDBClick(i, i2);
        updatePageTips();
        ((PreviewPresenter) this.mPresenter).updateMaxState();
        if (i2 == 1) {
            this.topControlView.updateFullscreenButton(((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.preview, false,
                    !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        }
    }

    /**
     * greenrobot EventBus throws when the same subscriber registers twice. onViewCreated runs
     * again each time onCreateView returns the kept content view, hence the check.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Both capture buttons follow the negated isWindowReady of the selected window.
     */
    public void updateSnapshotButton() {
        this.topControlView.setCaptureEnabled(!((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.bottomControlViewHor.setSnapshotEnabled(!((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
    }

    /**
     * Dispatches bus events. ActionEvent codes drive the control views and presenter.
     * DMSSCommonEvent covers list refresh, password changes and siren/light messages.
     * PtzLockChangeEvent syncs the selected window's lock, and AlarmOutputStateChangeEvent carries
     * alarm-output state as JSON. Several actions return unless the fragment is resumed. Earlier
     * codes compare ignoring case, later ones with equals.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        LogUtil.d(TAG, "onMessageEvent:" + event.getCode());
        if (event instanceof ActionEvent) {
            String code = event.getCode();
            if (ActionEvent.CREATE_GROUP.equalsIgnoreCase(code)) {
                ((PreviewPresenter) this.mPresenter).createFavoriteGroup();
            } else if (ActionEvent.ADD_TO_GROUP.equalsIgnoreCase(code)) {
                // The group id travels under integer_param, and the favourite popup then shows the
                // updated group list.
                int groupId = ((ActionEvent) event).getBundle().getInt("integer_param");
                ((PreviewPresenter) this.mPresenter).addToGroup(groupId);
                ((GroupPopWindow) this.favoritePopWindow).setGroups(((PreviewPresenter) this.mPresenter).getGroupList());
            } else if (ActionEvent.SHOW_GROUP.equalsIgnoreCase(code)) {
                showGroupPopWindow(0);
            } else if (ActionEvent.QUALITY_CHANGED.equalsIgnoreCase(code)) {
                // A quality change clears the switch selection, returns the bar to normal mode and
                // redraws the portrait stream button.
                this.topControlView.setSwitchSelected(false);
                this.bottomControlViewHor.setMode(PlayBottomControlViewHor.Mode.normal);
                boolean preview = ((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.preview;
                boolean subStream = ((PreviewPresenter) this.mPresenter).getPlayStreamType() == StreamDispatcher.subStreamType;
                this.windowBottomControlView.updateStreamButton(preview, subStream,
                        !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
            } else if (ActionEvent.OPEN_TALK.equalsIgnoreCase(code)) {
                // Opens the talk page with request code 122, then locks the orientation to the
                // current mode: 1 is portrait and 0 is landscape in ActivityInfo's constants.
                ARouter.getInstance().build("/DMSSDeviceModule/provider/DeviceTalkActivity")
                        .withInt("talkId", ((PreviewPresenter) this.mPresenter).getTalkChannel()).navigation(getActivity(), 122);
                getActivity().setRequestedOrientation(((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port ? 1 : 0);
            } else if (ActionEvent.OPEN_PTZ.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // In landscape PTZ is a bar mode. The abilities are refreshed and lock and dormant
                // location requested here, as showBottomView does for the portrait popup.
                if (((PreviewPresenter) this.mPresenter).getScreenMode() != PlayHelper.ScreenMode.port) {
                    this.bottomControlViewHor.setMode(PlayBottomControlViewHor.Mode.ptz);
                    this.bottomControlViewHor.updateMuteButton(((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.preview, true,
                            !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
                    updatePtzAbilities();
                    ((PreviewPresenter) this.mPresenter).requestPtzLock();
                    ((PreviewPresenter) this.mPresenter).queryDormantLocation();
                    return;
                }
                this.topControlView.updateFullscreenButton(((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.preview, true,
                        !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
                showBottomView(BottomViewType.ptz);
            } else if (ActionEvent.PTZ_CLOSED.equalsIgnoreCase(code)) {
                PlayHelper.PlayMode preview = PlayHelper.PlayMode.preview;
                this.topControlView.updateFullscreenButton(((PreviewPresenter) this.mPresenter).getPlayMode() == preview, false,
                        !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
                this.bottomControlViewHor.updateMuteButton(((PreviewPresenter) this.mPresenter).getPlayMode() == preview, false,
                        !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
            } else if (ActionEvent.FISHEYE_INSTALL_MODE.equalsIgnoreCase(code) || ActionEvent.FISHEYE_DISPLAY_MODE.equalsIgnoreCase(code)) {
                // The fisheye events carry the control type in integer_param. showFishEyeControl
                // attaches the control view only for type 19.
                if (!isResumed()) {
                    return;
                }
                showFishEyeControl(((ActionEvent) event).getBundle().getInt("integer_param"));
            } else if (ActionEvent.FISHEYE_CONTROL.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                showFishEyeControl(((ActionEvent) event).getBundle().getInt("integer_param"));
            } else if (ActionEvent.FISHEYE_TRACK.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                showFishEyeControl(((ActionEvent) event).getBundle().getInt("integer_param"));
            } else if (ActionEvent.FISHEYE_CLOSE.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // The tag is TRUE only while the control view is attached.
                if ((Boolean) this.fishEyeControlView.getTag()) {
                    this.playWindowContainer.removeView(this.fishEyeControlView);
                    this.fishEyeControlView.setTag(Boolean.FALSE);
                }
            } else if (ActionEvent.LIGHT_CONTROL.equalsIgnoreCase(code)) {
                // nothing to do for this event
            } else if (ActionEvent.RESET_VIEWS.equalsIgnoreCase(code)) {
                resetControlViews();
            } else if (ActionEvent.OPEN_CONFIG.equalsIgnoreCase(code)) {
                resetControlViews();
                // Config opens only in portrait; in landscape the reset above is all that happens.
                if (((PreviewPresenter) this.mPresenter).getScreenMode() != PlayHelper.ScreenMode.port) {
                    return;
                }
                showBottomView(BottomViewType.config);
            } else if (ActionEvent.OPEN_RAIN_BRUSH.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // The reset runs only in portrait, where rain brush is a popup. In landscape the
                // bar just changes mode.
                if (((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
                    resetControlViews();
                }
                showBottomView(BottomViewType.rainbrush);
            } else if (ActionEvent.CRUISE_START.equalsIgnoreCase(code) || ActionEvent.CRUISE_STOP.equalsIgnoreCase(code)) {
                // nothing to do for these events
            } else if (ActionEvent.STOP_ALL.equalsIgnoreCase(code)) {
                if (this.mPresenter != null) {
                    ((PreviewPresenter) this.mPresenter).stopAllWindows();
                }
            } else if (ActionEvent.OPEN_STREAM.equalsIgnoreCase(code) || ActionEvent.OPEN_STREAM_PORT.equalsIgnoreCase(code)) {
                showBottomView(BottomViewType.stream);
            } else if (ActionEvent.FILTER_OPEN.equalsIgnoreCase(code) || ActionEvent.ZOOM_FOCUS_OPEN.equalsIgnoreCase(code)) {
                // nothing to do for these events
            } else if (ActionEvent.GROUP_SAVED.equalsIgnoreCase(code)) {
                ((GroupPopWindow) this.favoritePopWindow).updateGroups(((PreviewPresenter) this.mPresenter).getGroupList(), true);
                this.favoritePopWindow.dismiss();
                toast(StringRes2.group_saved, 20000);
            } else if (ActionEvent.EXIT_FULL_SCREEN.equals(code)) {
                ((PreviewPresenter) this.mPresenter).setFullScreen(false);
            } else if (ActionEvent.REFRESH_PLAY.equals(code)) {
                ((PreviewPresenter) this.mPresenter).refreshPlayView();
            } else if (ActionEvent.CLOSE_WINDOW.equals(code)) {
                ((PreviewPresenter) this.mPresenter).closeWindow(((PreviewPresenter) this.mPresenter).getSelectedIndex());
            } else if (ActionEvent.OPEN_MORE.equals(code)) {
                if (!isResumed()) {
                    return;
                }
                if (((PreviewPresenter) this.mPresenter).getScreenMode() != PlayHelper.ScreenMode.port) {
                    return;
                }
                this.topControlView.setSwitchSelected(true);
                showBottomView(BottomViewType.more);
            } else if (ActionEvent.CLOSE_MORE.equals(code)) {
                if (((PreviewPresenter) this.mPresenter).getScreenMode() != PlayHelper.ScreenMode.port) {
                    return;
                }
                resetControlViews();
            } else if (ActionEvent.PLAY_STATE_SWITCH.equals(code)) {
                if (!isResumed()) {
                    return;
                }
                // The window is stopped first. In preview it is then played again; in playback the
                // presenter seeks to the last play time and the preview button is shown.
                int winIndex = ((ActionEvent) event).getBundle().getInt("integer_param");
                ((PreviewPresenter) this.mPresenter).stopWindow(winIndex);
                if (((PreviewPresenter) this.mPresenter).getPlayMode(winIndex) == PlayHelper.PlayMode.preview) {
                    ((PreviewPresenter) this.mPresenter).playWindow2(winIndex);
                    return;
                }
                ((PreviewPresenter) this.mPresenter).startSeekAction(getCurrentOnPlayTime());
                updateControlButtons();
                showPreviewButton();
            } else if (ActionEvent.FAVORITE_POINT_MODE.equalsIgnoreCase(code)) {
                // Favourite-point mode disables the top strip, shows the collection PTZ panel and
                // forces the window controls hidden. Closing reverses all three.
                boolean open = ((ActionEvent) event).getBundle().getBoolean("OPEN_FAVORITE_POINT");
                this.topControlView.setEnabled(!open);
                showCollectionPtzView(open);
                this.windowBottomControlView.setForceHideControlView(open);
            } else if (ActionEvent.ADD_COLLECTION_HOME.equalsIgnoreCase(code)) {
                showBottomView(BottomViewType.addCollectionHome);
            }
        } else if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            if (DMSSCommonEvent.LIST_REFRESH_ACTION.equalsIgnoreCase(code)) {
                ((PreviewPresenter) this.mPresenter).closeInvalidWindows();
            } else if (DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(code)) {
                // The device id and new password from the bundle are passed to the presenter's
                // stream info.
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                int deviceId = bundle.getInt("deviceId");
                String password = bundle.getString("devPassword");
                ((PreviewPresenter) this.mPresenter).setStreamInfo(deviceId, password, false);
            } else if (DMSSCommonEvent.SIREN_LIGHT_MSG_RECEIVED.equalsIgnoreCase(code)) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                String msgType = bundle.getString("msgType");
                String did = bundle.getString("did");
                ((PreviewPresenter) this.mPresenter).onSirenLightMessage(msgType, did);
            }
        } else if (event instanceof PtzLockChangeEvent) {
            PtzLockChangeEvent lockEvent = (PtzLockChangeEvent) event;
            String deviceId = lockEvent.getDeviceId();
            String channelId = lockEvent.getChannelId();
            // Only the text 'on' counts as locked. The event applies only when the device serial
            // and channel index match the selected window, and no toast is shown.
            boolean locked = TextUtils.equals("on", lockEvent.getPtzOneClickLock());
            WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex());
            if (info != null && TextUtils.equals(info.getDeviceSn(), deviceId) && TextUtils.equals(String.valueOf(info.getChannelIndex()), channelId)) {
                onWindowAlarm(((PreviewPresenter) this.mPresenter).getSelectedIndex(), locked, false);
            }
        } else if (event instanceof AlarmOutputStateChangeEvent && event.getObject() != null
                && event.getObject() instanceof String) {
            // The object is parsed as JSON with Gson. A parse failure is printed and leaves the
            // controls as they were.
            try {
                GetCombinedAlarmOutStateResp.DataBean bean = new Gson()
                        .fromJson((String) event.getObject(), GetCombinedAlarmOutStateResp.DataBean.class);
                PreviewControlPopWindow popWindow = this.morePopup;
                if (popWindow != null) {
                    popWindow.setAlarmOutData(bean);
                }
                this.bottomControlViewHor.setAlarmOutStateResult(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * open shows the play list in singleopen mode, and refresh plays the window again.
     */
    @Override
    public void onWindowClick(int i, WindowOperationDispatcher.WinClickType winClickType) {
        super.onWindowClick(i, winClickType);
        if (WindowOperationDispatcher.WinClickType.open == winClickType) {
            ((PreviewPresenter) this.mPresenter).showPlayList("singleopen", true);
        } else if (WindowOperationDispatcher.WinClickType.refresh == winClickType) {
            ((PreviewPresenter) this.mPresenter).playWindow2(i);
        }
    }

    /**
     * Handles a tap on a window. In landscape it toggles the bottom bar, the playback controls of
     * a played window and the page tips. In portrait it shows the window controls and toggles the
     * playback controls. It then records the index and updates the toolbar, or the state buttons
     * for an empty window.
     */
    @Override
    public void onWindowSelected(int i) {
        LogUtil.d("onWindowSelected    winIndex:" + i);
        super.onWindowSelected(i);
        if (this.windowState == 1) {
            return;
        }
        if (!this.skipTipsToggle && ((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            // When the bar is hidden but the tips are showing, the tips are hidden first, so
            // togglePageTips below shows them again with a fresh timeout rather than hiding them.
            if (this.bottomControlViewHor.getVisibility() == 8 && this.pageTips.getVisibility() == 0) {
                this.mainHandler.removeCallbacks(this.hidePageTipsRunnable);
                this.pageTips.setVisibility(8);
            }
            this.bottomControlViewHor.toggleControlView();
            if (((PreviewPresenter) this.mPresenter).getWindowView(((PreviewPresenter) this.mPresenter).getSelectedIndex()) != null
                    && ((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.playback) {
                if (((PreviewPresenter) this.mPresenter).isStreamPlayed(((PreviewPresenter) this.mPresenter).getSelectedIndex())) {
                    ((PreviewPresenter) this.mPresenter).getWindowView(((PreviewPresenter) this.mPresenter).getSelectedIndex()).togglePlaybackControls();
                    if (((PreviewPresenter) this.mPresenter).getCellView(((PreviewPresenter) this.mPresenter).getSelectedIndex(), 1) != null) {
                        ((PreviewPresenter) this.mPresenter).getCellView(((PreviewPresenter) this.mPresenter).getSelectedIndex(), 1).togglePlaybackControls();
                    }
                }
            }
            togglePageTips();
        } else {
            updatePageTips();
        }
        // The skip flag covers one selection only.
        this.skipTipsToggle = false;
        if (((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
            this.windowBottomControlView.showControlView();
            if (((PreviewPresenter) this.mPresenter).getWindowView(((PreviewPresenter) this.mPresenter).getSelectedIndex()) != null
                    && ((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.playback) {
                if (((PreviewPresenter) this.mPresenter).isStreamPlayed(((PreviewPresenter) this.mPresenter).getSelectedIndex())) {
                    ((PreviewPresenter) this.mPresenter).getWindowView(((PreviewPresenter) this.mPresenter).getSelectedIndex()).togglePlaybackControls();
                    if (((PreviewPresenter) this.mPresenter).getCellView(((PreviewPresenter) this.mPresenter).getSelectedIndex(), 1) != null) {
                        ((PreviewPresenter) this.mPresenter).getCellView(((PreviewPresenter) this.mPresenter).getSelectedIndex(), 1).togglePlaybackControls();
                    }
                }
            }
        }
        this.selectedWindowIndex = i;
        if (this.mPresenter != null) {
            WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(i);
            if (info != null) {
                Device device = info.getDevice();
                BaseCustomView view = ((PreviewPresenter) this.mPresenter).getWindowView(i);
                if (view != null) {
                    view.toggleToolbar(((PreviewPresenter) this.mPresenter).isWindowMax(i));
                }
                if (DeviceExtensionKt.isDualEye(device)) {
                    ((PreviewPresenter) this.mPresenter).getCellView(i, 1);
                }
            } else {
                updateStateBtn(false);
            }
        }
        LogHelper.i(TAG, "onWindowSelected: " + i, null);
    }

    /**
     * Chooses the channel the PTZ buttons follow. For a MultiFlag device, the first PTZ channel of
     * the device, in DAO order, replaces the one passed in. If the device has none, the passed
     * channel is kept.
     */
    @Override
    public void setPtzButton(ChannelEntity channelEntity) {
        if (((PreviewPresenter) this.mPresenter).getCloudDevice2() != null && ((PreviewPresenter) this.mPresenter).getCloudDevice2().hasAbility("MultiFlag")) {
            String sn = ((PreviewPresenter) this.mPresenter).getCloudDevice2().getSN();
            Iterator<ChannelEntity> iterator = ChannelDao.getInstance(this.mContext,
                    ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(sn).iterator();
            ChannelEntity candidate;
            do {
                if (!iterator.hasNext()) {
                    this.topControlView.setPtzVisable(channelEntity);
                    this.bottomControlViewHor.setPtzVisable(channelEntity);
                    return;
                }
                candidate = iterator.next();
            } while (!PlayHelper.isPtzChannel(candidate));
            channelEntity = candidate;
        }
        this.topControlView.setPtzVisable(channelEntity);
        this.bottomControlViewHor.setPtzVisable(channelEntity);
    }

    /**
     * WhiteLight or ChnWhiteLight on the channel sets the flag used for the popup's alarm-out item
     * and the bar's talk button. A null channel gives false.
     */
    @Override
    public void onChannelUpdate(ChannelEntity channelEntity) {
        boolean visible;
        if (channelEntity != null && (channelEntity.hasAbility("WhiteLight") || channelEntity.hasAbility("ChnWhiteLight"))) {
            visible = true;
        } else {
            visible = false;
        }
        this.morePopup.setAlarmOutVisible(visible);
        this.bottomControlViewHor.setTalkVisible(visible);
    }

    /**
     * AlarmOutput support on the device or the channel makes the popup's audio item and the bar's
     * alarm-out button visible. A null channel or empty serial only checks what is left.
     */
    @Override
    public void onChannelSelected(ChannelEntity channelEntity) {
        DeviceDao instance = DeviceDao.getInstance(this.mContext, ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceEntity deviceBySN = (channelEntity == null || TextUtils.isEmpty(channelEntity.getDeviceSN())) ? null : instance.getDeviceBySN(channelEntity.getDeviceSN());
        boolean deviceAlarmOut = deviceBySN != null && deviceBySN.hasAbility("AlarmOutput");
        boolean channelAlarmOut = channelEntity != null && channelEntity.hasAbility("AlarmOutput");
        this.morePopup.setAudioVisible(deviceAlarmOut || channelAlarmOut);
        this.bottomControlViewHor.setAlarmOutVisible(deviceAlarmOut || channelAlarmOut);
    }

    @Override
    public void onChannelInfo(ChannelEntity channelEntity) {
        this.topControlView.setMoreControlVisibility(channelEntity);
    }

    @Override
    public void resetChannel() {
    }

    /**
     * Runs once the layout is ready. When a drag layout exists and OSHelper's check passes, the
     * enter transition postponed in onCreateView is started 150 ms later. The arguments are then
     * handed to the presenter in every case.
     */
    @Override
    protected void onLayoutReady() {
        if (this.dragLayout != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            this.dragLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((FragmentActivity) PreviewFragment.this.mActivity).supportStartPostponedEnterTransition();
                }
            }, 150L);
        }
        ((PreviewPresenter) this.mPresenter).dispatchBundleData(getArguments());
    }

    @Override
    public void setAlarmOutStateResult(GetCombinedAlarmOutStateResp.DataBean dataBean) {
        PreviewControlPopWindow previewControlPopWindow = this.morePopup;
        if (previewControlPopWindow != null) {
            previewControlPopWindow.setAlarmOutData(dataBean);
        }
        this.bottomControlViewHor.setAlarmOutStateResult(dataBean);
    }

    /**
     * Applies a stream mode change: an optional toast, the display name mapped off the main thread
     * as in onResolutionInfo, both picker dialogs updated when present, and the raw mode shown as
     * the bar's channel name.
     */
    public void onStreamModeChanged(String str, boolean z) {
        if (z) {
            showToastInfo(StringRes2.stream_switched);
        }
        Observable.just(str)
                .map(mode -> DualEyeUtilKt.getNameForMode(DualEyeUtilKt.getCurrentWindow((PreviewPresenter) this.mPresenter), mode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    this.bottomControlViewHor.setStreamIcon(mode);
                    this.windowBottomControlView.updateStreamIcon(mode);
                    ((PreviewPresenter) this.mPresenter).setStreamType(((PreviewPresenter) this.mPresenter).getSelectedIndex(), mode);
                });
        DoubleCameraStreamPickerDialog doubleCameraStreamPickerDialog = this.streamPickerDialog;
        if (doubleCameraStreamPickerDialog != null) {
            doubleCameraStreamPickerDialog.updateMode(str);
        }
        DoubleCameraStreamPickerPortDialog doubleCameraStreamPickerPortDialog = this.streamPickerPortDialog;
        if (doubleCameraStreamPickerPortDialog != null) {
            doubleCameraStreamPickerPortDialog.updateMode(str);
        }
        this.bottomControlViewHor.setDeviceChannelName(str);
    }

    /**
     * The base teardown runs first, then the presenter is released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((PreviewPresenter) this.mPresenter).release();
    }

    /**
     * Starts a countdown from i. Removing any pending tick before posting keeps a single chain,
     * and the first tick runs on the next main-loop turn and shows i itself.
     */
    @Override
    public void onChannelIndex(int i) {
        this.countdown = i;
        this.mainHandler.removeCallbacks(this.countdownRunnable);
        this.mainHandler.post(this.countdownRunnable);
    }

    public void layoutCellBorderWindow() {
        this.playWindow.layoutCellBorderWindow();
    }

    /**
     * Full refresh of the selected window's buttons. z is the playing flag handed to
     * updatePlayState.
     */
    public void updateStateBtn(boolean z) {
        Log.d(TAG, "updateStateBtn: " + !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        updatePlayState(z);
        updateSoundButton();
        updateStreamStatus();
        updateRecordButton(((PreviewPresenter) this.mPresenter).isSelectedRecording());
        updateControlButtons();
    }

    /**
     * The sound buttons show on only when the selected window's audio is open and something is
     * playing.
     */
    public void updateSoundButton() {
        this.topControlView.updateSoundButton(((PreviewPresenter) this.mPresenter).isSelectedAudioOpen() && ((PreviewPresenter) this.mPresenter).isPlaying(),
                !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.bottomControlViewHor.updateSoundButton(((PreviewPresenter) this.mPresenter).isSelectedAudioOpen() && ((PreviewPresenter) this.mPresenter).isPlaying(),
                !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
    }

    public void setSoundOn(boolean z) {
        this.windowBottomControlView.setAudioSelected(z);
        this.bottomControlViewHor.setMicSelected(z);
    }

    @Override
    public void onPtzPosition(int i, int i2) {
        LogUtil.d("playstatuschange winindex:" + i + "   status:" + i2);
    }

    /**
     * Starts playback on first load. Without arguments it waits for the play window's first global
     * layout, then restarts all windows or restores the remembered playback, sets up a maximised
     * selected window, and removes the listener so it runs once. With play_with_single_window,
     * window 0 plays after 150 ms. Other arguments start nothing here.
     */
    @Override
    protected void loadFirstPage() {
        LogHelper.d(TAG, "before do memory play....", null);
        if (getArguments() == null) {
            this.playWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PreviewFragment.this.restartOnResume) {
                        ((PreviewPresenter) PreviewFragment.this.mPresenter).startAll();
                    } else {
                        ((PreviewPresenter) PreviewFragment.this.mPresenter).setPlayType(AppDefine.PlayType.preview.ordinal());
                        ((PreviewPresenter) PreviewFragment.this.mPresenter)
                                .restoreMemoryPlay(((PreviewPresenter) PreviewFragment.this.mPresenter).getMemoryPlayInfo());
                    }
                    if (PreviewFragment.this.mPresenter != null) {
                        int selectedIndex = ((PreviewPresenter) PreviewFragment.this.mPresenter).getSelectedIndex();
                        WindowInfo info = ((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowInfo(selectedIndex);
                        boolean windowMax = ((PreviewPresenter) PreviewFragment.this.mPresenter).isWindowMax(selectedIndex);
                        BaseCustomView view = ((PreviewPresenter) PreviewFragment.this.mPresenter)
                                .getWindowView(((PreviewPresenter) PreviewFragment.this.mPresenter).getSelectedIndex());
                        if (view != null && windowMax && info != null) {
                            view.onPlayProgress(0);
                            // In portrait the maximised window shows its favourite icon, and also
                            // the mute icon for a MultiFlag device.
                            if (((PreviewPresenter) PreviewFragment.this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
                                view.setFavVisibility(0);
                                if (info.getDevice() != null && info.getDevice().getCloudDevice() != null
                                        && info.getDevice().getCloudDevice().hasAbility("MultiFlag")) {
                                    view.setMuteVisibility(0);
                                }
                            }
                            PreviewFragment.this.updateFavoriteState(view);
                        }
                    }
                    PreviewFragment.this.playWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else if (getArguments().getBoolean("play_with_single_window", false)) {
            this.playWindow.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((PreviewPresenter) PreviewFragment.this.mPresenter).playWindow2(0);
                }
            }, 150L);
        }
    }

    /**
     * Creates the play manager with arguments 0 and 4. initData may call initPlayManager again
     * later with 1, 1 or 4, 4.
     */
    @Override
    protected void initSubViews(View view) {
        ((PreviewPresenter) this.mPresenter).initPlayManager(0, 4, this.playWindow);
    }

    @Override
    public void onChannelPosition(int i) {
    }

    /**
     * Draws a direction for a PTZ move on a played window. Eight operations map to arrows, and any
     * other uses None with moving false. z2 shows direction feedback; otherwise an arrow is drawn
     * with the limit flag z, which also goes to the popup and the bar.
     */
    @Override
    public void onPtzOperation(int i, PTZDispatcher.PtzOperationType ptzOperationType, boolean z, boolean z2) {
        super.onPtzOperation(i, ptzOperationType, z, z2);
        if (!((PreviewPresenter) this.mPresenter).isStreamPlayed(i)) {
            return;
        }
        WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(i);
        if (info == null) {
            return;
        }
        boolean ptzChannel = PlayHelper.isPtzChannel(info.getChannel().getChannelEntity());
        boolean moving = true;
        BaseCustomView view;
        if (ptzChannel) {
            view = ((PreviewPresenter) this.mPresenter).getWindowView(i);
        } else {
            view = ((PreviewPresenter) this.mPresenter).getCellView(i, 1);
        }
        if (view == null) {
            return;
        }
        BaseCustomView.ArrowDirection direction = BaseCustomView.ArrowDirection.None;
        switch (ptzOperationType) {
            case up:
                direction = BaseCustomView.ArrowDirection.Top;
                break;
            case down:
                direction = BaseCustomView.ArrowDirection.Bottom;
                break;
            case left:
                direction = BaseCustomView.ArrowDirection.Left;
                break;
            case right:
                direction = BaseCustomView.ArrowDirection.Right;
                break;
            case leftUp:
                direction = BaseCustomView.ArrowDirection.Top_Left;
                break;
            case rightUp:
                direction = BaseCustomView.ArrowDirection.Top_Right;
                break;
            case leftDown:
                direction = BaseCustomView.ArrowDirection.Bottom_Left;
                break;
            case rightDown:
                direction = BaseCustomView.ArrowDirection.Bottom_Right;
                break;
            default:
                moving = false;
                break;
        }
        if (z2) {
            view.showDirectionFeedback(direction, moving);
        } else {
            view.showDirectionArrow(direction, moving, z);
        }
        PtzControlPopup ptzControlPopup = this.ptzPopup;
        if (ptzControlPopup != null && ptzControlPopup.isShowing()) {
            this.ptzPopup.setRudderLimit(z);
        }
        PlayBottomControlViewHor playBottomControlViewHor = this.bottomControlViewHor;
        if (playBottomControlViewHor != null) {
            playBottomControlViewHor.setPtzLimitEnabled(z);
        }
    }

    /**
     * Updates the time displays on the main thread. Each window's view gets its player time. Only
     * the window selected in playWindow, outside NVR mode, moves the ruler, using the time offset
     * in preview and the playback progress otherwise.
     */
    @Override
    public void onPlayerTimeAndStamp(final int winIndex, final int subIndex, final long playerTime, final long timeStamp) {
        super.onPlayerTimeAndStamp(winIndex, subIndex, playerTime, timeStamp);
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex) != null) {
                    ((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex).updateRecordTime(playerTime);
                }
                if (winIndex == PreviewFragment.this.playWindow.getSelectedWindowIndex() && !PreviewFragment.this.nvrMode) {
                    if (((PreviewPresenter) PreviewFragment.this.mPresenter).getPlayMode() == PlayHelper.PlayMode.preview) {
                        float progress = ((PreviewPresenter) PreviewFragment.this.mPresenter).getTimeOffset(playerTime);
                        PreviewFragment.this.timeRuler.setProgressFromPlayback(progress);
                        return;
                    }
                    LogUtil.d("onPlayerTimeAndStamp   winIndex:" + winIndex + "   subIndex:" + subIndex + " time:" + playerTime
                            + "   timeStamp:" + timeStamp);
                    float progress = ((PreviewPresenter) PreviewFragment.this.mPresenter).getProgressFromTime(playerTime);
                    // -1 marks a time the presenter cannot place, so the ruler is left as it is.
                    if (progress == -1.0F) {
                        return;
                    }
                    PreviewFragment.this.timeRuler.setProgressFromPlayback(progress);
                }
            }
        });
    }

    /**
     * A playback window is not operable after its record query was given up; in preview every
     * window is.
     */
    protected boolean isWindowOperable() {
        int selectedIndex = ((PreviewPresenter) this.mPresenter).getSelectedIndex();
        if (((PreviewPresenter) this.mPresenter).getPlayMode() == PlayHelper.PlayMode.playback
                && Boolean.TRUE.equals(this.recordQueryFailed.get(selectedIndex))) {
            return false;
        }
        return true;
    }

    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        // The window layout is fixed (no drag or re-split) while the selected window is in
        // TopBottom mode. Changes to other windows do not touch it.
        if (((PreviewPresenter) this.mPresenter).getSelectedIndex() == winIndex) {
            ((PreviewPresenter) this.mPresenter).setWindowFixed(newMode == CellWindowMode.TopBottom);
        }
        // Stored even when the mode did not change.
        this.cellWindowModes.put(winIndex, newMode);
        // Comparing ordinals is the same as comparing the enum constants.
        if (oldMode.ordinal() == newMode.ordinal()) {
            return;
        }
        if (this.showModeToast) {
            CellWindowMode picInPic = CellWindowMode.PicInPic;
            // Only a switch between PicInPic and ReversePicInPic shows the tip and posts
            // device_refresh_action. Other changes only update the presenter.
            if (oldMode == picInPic && newMode == CellWindowMode.ReversePicInPic
                    || oldMode == CellWindowMode.ReversePicInPic && newMode == picInPic) {
                showToastInfo(StringRes2.mode_switch_tip);
                EventBus.getDefault().post(new DeviceManagerCommonEvent("device_refresh_action"));
            }
        }
        ((PreviewPresenter) this.mPresenter).updateWindowCellMode(winIndex, newMode);
        this.showModeToast = true;
    }

    /**
     * The popup is created against the play window's parent view.
     */
    private void createCollectPointPopup() {
        this.collectPointPopup = (CollectPointPopup) this.popWindowFactory.createAddCollectionPopWindow(getPlayWindowParent(), getActivity());
    }

    private View getPlayWindowParent() {
        return (View) this.playWindow.getParent();
    }

    /**
     * Fills the NVR channel list. An empty serial falls back to device.getIp(). With no serial, no
     * list view or no channels, nothing is built. Channels are sorted by number, the adapter
     * starts with selectedChannelId, and the preview pictures are then loaded.
     */
    private void initNvrChannelList(String deviceSn) {
        if (TextUtils.isEmpty(deviceSn)) {
            Device device = this.device;
            if (device != null) {
                deviceSn = device.getIp();
            }
        }
        if (!TextUtils.isEmpty(deviceSn) && this.channelRecyclerView != null) {
            List channelListBySN = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceSn);
            if (channelListBySN != null && !channelListBySN.isEmpty()) {
                Collections.sort(channelListBySN, new Comparator<ChannelEntity>() {
                    @Override
                    public int compare(ChannelEntity entity, ChannelEntity entity1) {
                        return Integer.compare(entity.getNum(), entity1.getNum());
                    }
                });
                this.channelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                NvrChannelListAdapter adapter = this.channelListAdapter = new NvrChannelListAdapter(channelListBySN, this.selectedChannelId,
                        new NvrChannelListAdapter.OnChannelClickListener() {
                            @Override
                            public void onChannelClick(ChannelEntity entity) {
                                PreviewFragment.this.onChannelClick(entity);
                            }
                        }, new NvrChannelListAdapter.OnMoreClickListener() {
                            @Override
                            public void onMoreClick(View view, ChannelEntity entity) {
                                PreviewFragment.this.showChannelMenu(view, entity);
                            }
                        });
                this.channelRecyclerView.setAdapter(adapter);
                loadNvrChannelPreviewPics(deviceSn);
            }
        }
    }

    /**
     * Fetches channel pictures for the device on DMSSThreadPool and hands them to the adapter on
     * the main thread. Channels without a URL or with a non-numeric id are skipped, and an empty
     * map posts nothing. The post is dropped when the view is gone or the adapter is null. Errors
     * are logged.
     */
    private void loadNvrChannelPreviewPics(final String deviceSn) {
        if (!TextUtils.isEmpty(deviceSn) && this.channelListAdapter != null) {
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        GetDeviceBySnResp deviceBySnReturnOrigin = NetworkAdapter.getInstance().getDeviceBySnReturnOrigin(deviceSn);
                        if (deviceBySnReturnOrigin != null) {
                            GetDeviceBySnResp.DataBean data = deviceBySnReturnOrigin.data;
                            if (data != null && data.channels != null) {
                                final Map map = new HashMap<>();
                                for (GetDeviceBySnResp.DataBean.ChannelsBean bean : deviceBySnReturnOrigin.data.channels) {
                                    if (bean != null && !TextUtils.isEmpty(bean.channelPicUrl)) {
                                        try {
                                            // ' 3 ' is trimmed to 3 before parsing, while 'A3'
                                            // throws and only that entry is skipped.
                                            map.put(Integer.parseInt(bean.channelId.trim()), bean.channelPicUrl);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                if (map.isEmpty()) {
                                    return;
                                }
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PreviewFragment.this.isViewActive() && PreviewFragment.this.channelListAdapter != null) {
                                            PreviewFragment.this.channelListAdapter.setChannelPics(map);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "loadNvrChannelPreviewPics error: " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Sizes the play container. Portrait uses full width at 16:9, so 1080px wide gives (int)(1080
     * * 0.5625) = 607px high. Landscape on a phone fills the width and is one pixel shorter than
     * the screen. On pad it is full width at 4:3, capped to fit below a 44dp bar and the status
     * bar.
     */
    private void updatePlayWindowLayout() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        ConstraintLayout.LayoutParams layoutParams;
        if (((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
            layoutParams = (ConstraintLayout.LayoutParams) this.playWindowContainer.getLayoutParams();
            layoutParams.topToBottom = ViewIds.common_title;
            layoutParams.width = widthPixels;
            layoutParams.height = (int) (widthPixels * 0.5625F);
        } else {
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
                heightPixels--;
                layoutParams.height = heightPixels;
            } else {
                // Example: a width of 2000 gives 1500. With a 1600px screen, 44dp as 88px and a
                // 50px status bar, the cap is 1462, so 1462 is used.
                int height = (int) (widthPixels * 0.75F);
                int limitedHeight = height > getResources().getDisplayMetrics().heightPixels - UIUtils.dp2px(getContext(), 44.0F)
                        - UIUtils.getStatusBarHeight(getActivity())
                        ? getResources().getDisplayMetrics().heightPixels - UIUtils.dp2px(getContext(), 44.0F)
                        - UIUtils.getStatusBarHeight(getActivity()) : height;
                layoutParams = (ConstraintLayout.LayoutParams) this.playWindowContainer.getLayoutParams();
                layoutParams.topToBottom = ViewIds.common_title;
                layoutParams.width = widthPixels;
                layoutParams.height = limitedHeight;
            }
            PopupWindow window = this.landPopupWindow;
            if (window != null) {
                window.dismiss();
            }
        }
        this.playWindowContainer.setLayoutParams(layoutParams);
    }

    /**
     * Attaches the fisheye control view for type 19 and sets its type; other types only run
     * removeFishEyeControls. The tag stops a second add while attached, and the view is removed
     * from the container before being added, so addView never receives a child already in it.
     */
    private void showFishEyeControl(int type) {
        removeFishEyeControls();
        if (type == 19) {
            if (!(Boolean) this.fishEyeControlView.getTag()) {
                this.playWindowContainer.removeView(this.fishEyeControlView);
                ViewGroup container = this.playWindowContainer;
                PlayFishEyeChildControlView controlView = this.fishEyeControlView;
                container.addView(controlView, controlView.updateLayoutForScreen(type));
                this.fishEyeControlView.setTag(Boolean.TRUE);
            }
            this.fishEyeControlView.setControlType(type);
        }
    }

    /**
     * The name chosen in the dialog goes through renameChannel.
     */
    private void showRenameDialog(ChannelEntity channelEntity) {
        if (channelEntity != null && getContext() != null) {
            RenameChannelDialog.showDialog(getContext(), channelEntity, new RenameChannelDialog.RenameListener() {
                @Override
                public void onRename(ChannelEntity entity, String name) {
                    PreviewFragment.this.renameChannel(entity, name);
                }
            });
        }
    }

    /**
     * Showing the panel also sets its zoom control by whether the selected window supports PTZ
     * zoom.
     */
    private void showCollectionPtzView(boolean show) {
        View view = this.collectionPtzView;
        if (view != null) {
            if (show) {
                view.setVisibility(0);
                this.collectionPtzView.setDevicePtzZoomVisibility(PlayFeatureSupport.supportsPtzZoom(((PreviewPresenter) this.mPresenter)
                        .getWindowInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex())));
            } else {
                view.setVisibility(8);
            }
        }
    }

    /**
     * Brings the controls and ruler in line with a newly played channel. The device's time zone
     * must be set before onChannelRefresh, which reads it; a device missing from the DAO keeps the
     * previous zone. Channel info is requested with PlayConstants.invalidValue as window index,
     * and alarms by channel number and serial.
     */
    public void playSelectedChannel(ChannelEntity channelEntity, String deviceSn) {
        int id = channelEntity.toChannel().getId();
        setPtzButton(channelEntity);
        onChannelInfo(channelEntity);
        onChannelUpdate(channelEntity);
        onChannelChanged(channelEntity);
        onChannelSelected(channelEntity);
        this.topControlView.setIconDisable(false);
        this.bottomControlViewHor.setIconDisable(false);
        this.windowBottomControlView.setIconDisable(false);
        ((PreviewPresenter) this.mPresenter).refreshAlarmOutState();
        ((PreviewPresenter) this.mPresenter).updateRecordCountdown();
        ((PreviewPresenter) this.mPresenter).toggleWhiteLight();
        LogUtil.d("previewfragment onActivityResult channelEntity :" + channelEntity.getId() + "   tochannel id:"
                + channelEntity.toChannel().getId());
        DeviceEntity deviceBySN = DeviceDao.getInstance(this.mContext,
                ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSn);
        if (deviceBySN != null) {
            if (deviceBySN.getAreaIndexString() != null) {
                ((PreviewPresenter) this.mPresenter).setTimeZone(TimeZone.getTimeZone(deviceBySN.getAreaIndexString()));
            } else {
                ((PreviewPresenter) this.mPresenter).setTimeZone(TimeZone.getDefault());
            }
        }
        onChannelRefresh();
        ((PreviewPresenter) this.mPresenter).getWindowChannelInfo(PlayConstants.invalidValue, id);
        ((PreviewPresenter) this.mPresenter).queryAlarmMessages(channelEntity.getNum(), deviceSn, ((PreviewPresenter) this.mPresenter).getSelectedIndex());
        ((PreviewPresenter) this.mPresenter).loadResolution(((PreviewPresenter) this.mPresenter).getSelectedIndex());
        this.timeRuler.setDeviceId(deviceSn);
        this.timeRuler.invalidateRuler();
    }

    /**
     * Asks before a PTZ reset. The dialog is built non-cancelable, and only confirm starts the
     * reset, with flags true and false.
     */
    public void showPtzResetDialog() {
        Dialog dialog = new CommonAlertDialogWithTitle.Builder(this.mContext).setCancelable(false).setTile(StringRes2.ptz_reset_title)
                .setMessage(StringRes2.ptz_reset_message).setNegativeButton(StringRes2.dialog_cancel, new CommonAlertDialogWithTitle.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialogWithTitle title, int which) {
                        title.dismiss();
                    }
                }).setPositiveButton(StringRes2.dialog_confirm, new CommonAlertDialogWithTitle.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialogWithTitle title, int which) {
                        ((PreviewPresenter) PreviewFragment.this.mPresenter).startPtzReset(true, false);
                        title.dismiss();
                    }
                }).create();
        // The message text is recoloured only when the created dialog has a message view.
        TextView messageView = (TextView) dialog.findViewById(ViewIds.dialog_message);
        if (messageView != null) {
            messageView.setTextColor(Color.parseColor("#4E5969"));
        }
        dialog.show();
    }

    /**
     * Redraws both stream buttons the same way updateControlButtons does.
     */
    public void updateQualityButtons() {
        PlayHelper.PlayMode preview = PlayHelper.PlayMode.preview;
        this.windowBottomControlView.updateStreamButton(((PreviewPresenter) this.mPresenter).getPlayMode() == preview,
                ((PreviewPresenter) this.mPresenter).getPlayStreamType() == StreamDispatcher.subStreamType,
                !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.bottomControlViewHor.updateStreamButton(((PreviewPresenter) this.mPresenter).getPlayMode() == preview,
                ((PreviewPresenter) this.mPresenter).getPlayStreamType() == StreamDispatcher.subStreamType,
                !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
    }

    public void showFavoriteTip() {
        showToastInfo(StringRes2.favorite_tip);
    }

    /**
     * Like updatePageTips, but with several pages it shows the indicator only in portrait
     * (orientation 1). In landscape the visibility is left as it is, apart from hiding it for a
     * single page. The pending hide is cancelled either way.
     */
    public void refreshPageTips() {
        int page = ((PreviewPresenter) this.mPresenter).getCurrentPage() + 1;
        int pageCount = ((PreviewPresenter) this.mPresenter).getPageCount();
        this.pageTips.update(pageCount, page, ((PreviewPresenter) this.mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
        this.mainHandler.removeCallbacks(this.hidePageTipsRunnable);
        if (pageCount == 1) {
            this.pageTips.setVisibility(8);
        } else if (getActivity().getResources().getConfiguration().orientation == 1) {
            this.pageTips.setVisibility(0);
            this.mainHandler.postDelayed(this.hidePageTipsRunnable, PlayConstants.timeoutMillis);
        }
        updateControlButtons();
    }

    /**
     * The messages replace the ruler's alarm list whatever the window index.
     */
    @Override
    public void onAlarmMessages(int winIndex, List<UniAlarmMessageInfo> messages) {
        this.timeRuler.setAlarmMessageInfoList(messages);
        this.timeRuler.invalidateRuler();
    }

    /**
     * Counts failed record queries for keys seeded by the date picker, and each failure first
     * clears the window's failed flag. Counts 0 to 4 are incremented, so after the seed of 0 the
     * sixth failure sees 5 and gives up: the key is dropped, the window shows no record found, and
     * playback mode stays with the preview button visible.
     */
    @Override
    public void onRecordQueryFailed(final int winIndex, int i2, int i3, String key) {
        LogUtil.d("notiyQueryRecordResult  winIndex:" + winIndex + "   key: " + key);
        if (this.recordQueryCounts.containsKey(key)) {
            this.recordQueryFailed.remove(Integer.valueOf(winIndex));
            int count = this.recordQueryCounts.get(key).intValue();
            if (count >= 5) {
                this.recordQueryCounts.remove(key);
                // View changes are posted to the main thread. The failed flag is set there, after
                // the views are updated.
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((PreviewPresenter) PreviewFragment.this.mPresenter).stopWindow(winIndex);
                        if (((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex) != null) {
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex).hideLoading();
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex).setControlsVisible(false);
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex).setToolbarTxtVisable(true);
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex)
                                    .updateToolbarText(PreviewFragment.this.mContext.getString(StringRes2.no_record_found));
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getWindowView(winIndex).refreshViews();
                        }
                        if (((PreviewPresenter) PreviewFragment.this.mPresenter).getCellView(winIndex, 1) != null) {
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getCellView(winIndex, 1).hideLoading();
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getCellView(winIndex, 1).setControlsVisible(false);
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getCellView(winIndex, 1).setToolbarTxtVisable(true);
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getCellView(winIndex, 1)
                                    .updateToolbarText(PreviewFragment.this.mContext.getString(StringRes2.no_record_found));
                            ((PreviewPresenter) PreviewFragment.this.mPresenter).getCellView(winIndex, 1).refreshViews();
                        }
                        PreviewFragment.this.recordQueryFailed.put(winIndex, Boolean.TRUE);
                        PreviewFragment.this.updateControlButtons();
                    }
                });
                ((PreviewPresenter) this.mPresenter).setPlayMode(PlayHelper.PlayMode.playback);
                // The mode change above and this button run at once, before the posted view
                // updates.
                this.previewButton.setVisibility(0);
                return;
            }
            LogUtil.d("notiyQueryRecordResult  num:" + count);
            count++;
            this.recordQueryCounts.put(key, count);
        }
    }

    /**
     * Handles results from pages opened by this screen: 5 for group saving, 201 for the date
     * picker and 120 for the device selector.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 1 is matched before any request code except 120, so for those requests it
        // only resets the control views.
        if (resultCode == 1 && requestCode != 120) {
            resetControlViews();
        } else if (requestCode == 5) {
            // -1 is RESULT_OK.
            if (resultCode == -1) {
                ((GroupPopWindow) this.favoritePopWindow).updateGroups(((PreviewPresenter) this.mPresenter).getGroupList(), true);
                toast(StringRes2.group_saved, 20000);
            }
        } else if (requestCode == 201) {
            if (resultCode == -1) {
                // The date returns in an ActivityResult map under selectDate. A missing map or
                // value leaves everything unchanged.
                HashMap result = (HashMap) intent.getSerializableExtra("ActivityResult");
                if (result == null) {
                    return;
                }
                Long selectDate = (Long) result.get("selectDate");
                LogUtil.d("finishContainer date : " + selectDate);
                if (selectDate == null) {
                    return;
                }
                Date date = new Date(selectDate.longValue());
                // With the chosen day at 00:00 and the clock at 14:05:09.120, the result is that
                // day at 14:05:09.120.
                Calendar now = Calendar.getInstance();
                Calendar selected = Calendar.getInstance();
                selected.setTime(date);
                // keep the chosen day but use the current time of day
                selected.set(11, now.get(11));
                selected.set(12, now.get(12));
                selected.set(13, now.get(13));
                selected.set(14, now.get(14));
                Date time = selected.getTime();
                ((PreviewPresenter) this.mPresenter).initPlaybackTime(time, new PBRecordType(this.mContext.getString(StringRes2.record_type_all), -1));
                ((PreviewPresenter) this.mPresenter).setSelectedDate(time);
                this.dateText.setText(TimeUtils.date2String(TimeUtils.deviceToLocal(((PreviewPresenter) this.mPresenter).getCurrentDate(),
                        ((PreviewPresenter) this.mPresenter).getTimeZone()),
                        ProviderManager.getVariantDiffProvider().isOversea() ? "dd/MM" : "MM/dd"));
                this.timeRuler.setSelectDate(((PreviewPresenter) this.mPresenter).getCurrentDate());
                // Cached record files for the selected window are reused with a playback refresh.
                // Only without a cache is a fresh query started and its result counter seeded at 0
                // for onRecordQueryFailed.
                if (((PreviewPresenter) this.mPresenter).getRecordFileCache(((PreviewPresenter) this.mPresenter).getSelectedIndex()) != null) {
                    this.timeRuler.setRecordFiles(((PreviewPresenter) this.mPresenter).getRecordFileCache(((PreviewPresenter) this.mPresenter).getSelectedIndex()),
                            ((PreviewPresenter) this.mPresenter).getSelectedIndex());
                    ((PreviewPresenter) this.mPresenter).prepareSeekState();
                    this.timeRuler.invalidateRuler();
                    this.timeRuler.clearSelection();
                } else {
                    this.timeRuler.setRecordFiles(null, ((PreviewPresenter) this.mPresenter).getSelectedIndex());
                    ((PreviewPresenter) this.mPresenter).getWindowChannelInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex(), -1);
                    this.recordQueryCounts.put(((PreviewPresenter) this.mPresenter).getRecordFileKey(((PreviewPresenter) this.mPresenter).getSelectedIndex()), 0);
                    this.timeRuler.invalidateRuler();
                }
                this.timeRuler.setAlarmMessageInfoList(null);
                ((PreviewPresenter) this.mPresenter).queryAlarmMessages(-1, "", ((PreviewPresenter) this.mPresenter).getSelectedIndex());
            }
        } else if (requestCode == 120 && resultCode != 0) {
            // A cancelled result (0) never reaches here. OK carries a device selection, and code 1
            // a preview list.
            if (resultCode == -1) {
                DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                final ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                HashMap result = (HashMap) intent.getSerializableExtra("ActivityResult");
                if (result == null) {
                    return;
                }
                List list = (List) result.get("selectDevice");
                // A missing flag defaults to TRUE. onWindowListUpdate sends FALSE when opening the
                // picker, and the title's add button sends TRUE.
                boolean replacePlayingInAll = (Boolean) result.getOrDefault("replacePlayingInAll", Boolean.TRUE);
                // A single selection plays in a window the presenter picks (invalidValue), then
                // syncs the controls through playSelectedChannel.
                if (list != null && list.size() == 1) {
                    Map map = (Map) list.get(0);
                    String deviceId = (String) map.get("deviceId");
                    String channelId = (String) map.get("channelId");
                    DeviceEntity deviceBySN = deviceDao.getDeviceBySN(deviceId);
                    // A device unknown to the DAO ends the handling silently, as does a channel
                    // number that is not found below.
                    if (deviceBySN == null) {
                        return;
                    }
                    List channelIds = new ArrayList<>();
                    ChannelEntity entity;
                    // A MultiFlag device plays all its channels together, with ids taken after
                    // CollectionsKt.sortBy runs with key 1 for PTZ channels and 0 otherwise. The entry at index
                    // 0 then drives playSelectedChannel.
                    if (deviceBySN.hasAbility("MultiFlag")) {
                        List channelListBySN = channelDao.getChannelListBySN(deviceId);
                        CollectionsKt.sortBy(channelListBySN, (Function1<ChannelEntity, Integer>) channel -> PlayHelper.isPtzChannel(channel) ? 1 : 0);
                        channelIds.addAll(CollectionsKt.map(channelListBySN, (Function1<ChannelEntity, Integer>) channel -> channel.toChannel().getId()));
                        entity = (ChannelEntity) channelListBySN.get(0);
                    } else {
                        // Integer.parseInt throws if the returned channelId is not numeric.
                        entity = channelDao.getChannelBySNAndNum(deviceId, Integer.parseInt(channelId));
                        if (entity != null) {
                            channelIds.add(Integer.valueOf(entity.toChannel().getId()));
                        }
                    }
                    if (entity == null) {
                        return;
                    }
                    // If the first channel is already on a window, a toast is shown and nothing
                    // plays.
                    if (((PreviewPresenter) this.mPresenter).containsWindowChannel((Integer) channelIds.get(0))) {
                        toast(StringRes2.channel_already_playing);
                        return;
                    }
                    ((PreviewPresenter) this.mPresenter).playChannels(PlayConstants.invalidValue, channelIds);
                    playSelectedChannel(entity, deviceId);
                }
                // Several selections switch to four-way split. With replacePlayingInAll, all
                // channels replace what is playing. Otherwise each selection fills the next free
                // window from the selected one: with window 1 selected and windows 1 and 2 busy,
                // the first selection lands in window 3.
                if (list != null && list.size() > 1) {
                    int selectedIndex = ((PreviewPresenter) this.mPresenter).getSelectedIndex();
                    List windowChannels = new ArrayList<>();
                    List allChannelIds = new ArrayList<>();
                    for (Map map : (List<Map>) list) {
                        List channelIds = new ArrayList<>();
                        String deviceId = (String) map.get("deviceId");
                        String channelId = (String) map.get("channelId");
                        DeviceEntity deviceBySN = deviceDao.getDeviceBySN(deviceId);
                        if (deviceBySN == null) {
                            continue;
                        }
                        if (deviceBySN.hasAbility("MultiFlag")) {
                            List channelListBySN = channelDao.getChannelListBySN(deviceId);
                            CollectionsKt.sortBy(channelListBySN, (Function1<ChannelEntity, Integer>) channel -> PlayHelper.isPtzChannel(channel) ? 1 : 0);
                            channelIds.addAll(CollectionsKt.map(channelListBySN, (Function1<ChannelEntity, Integer>) channel -> channel.toChannel().getId()));
                            allChannelIds.addAll(CollectionsKt.map(channelListBySN, (Function1<ChannelEntity, Integer>) channel -> channel.toChannel().getId()));
                        } else {
                            ChannelEntity channelBySNAndNum = channelDao.getChannelBySNAndNum(deviceId, Integer.parseInt(channelId));
                            if (channelBySNAndNum == null) {
                                continue;
                            }
                            int id = channelBySNAndNum.toChannel().getId();
                            channelIds.add(Integer.valueOf(id));
                            allChannelIds.add(Integer.valueOf(id));
                        }
                        // Selections with an unknown device or channel are skipped and fill no
                        // window.
                        windowChannels.add(channelIds);
                    }
                    ((PreviewPresenter) this.mPresenter).setSpliteMode(PlayHelper.SpliteMode.four);
                    if (replacePlayingInAll) {
                        ((PreviewPresenter) this.mPresenter).playSelectedChannels(allChannelIds);
                    } else {
                        for (List channelIds : (List<List>) windowChannels) {
                            // skip windows that are already in use
                            for (; ((PreviewPresenter) this.mPresenter).isWindowPlaying(selectedIndex); selectedIndex++) {
                            }
                            // A skipped selection does not advance selectedIndex, so the next one
                            // is tried on the same window.
                            if (!channelIds.isEmpty() && ((PreviewPresenter) this.mPresenter).containsWindowChannel((Integer) channelIds.get(0))) {
                                toast(StringRes2.channel_already_playing);
                                continue;
                            }
                            ((PreviewPresenter) this.mPresenter).playChannels(selectedIndex, channelIds);
                        }
                    }
                    // After 1000 ms the controls are synced to whatever channel the selected
                    // window then holds.
                    this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WindowInfo info = ((PreviewPresenter) PreviewFragment.this.mPresenter)
                                    .getWindowInfo(((PreviewPresenter) PreviewFragment.this.mPresenter).getSelectedIndex());
                            LogUtil.d("previewfragment onActivityResult channelEntity 1   winIndex:"
                                    + ((PreviewPresenter) PreviewFragment.this.mPresenter).getSelectedIndex());
                            if (info != null) {
                                LogUtil.d("previewfragment onActivityResult channelEntity 2  sn:" + info.getDeviceSn()
                                        + "     channelnum:" + info.getChannelIndex());
                                ChannelEntity channelBySNAndNum = channelDao.getChannelBySNAndNum(info.getDeviceSn(), info.getChannelIndex());
                                if (channelBySNAndNum != null) {
                                    LogUtil.d("previewfragment onActivityResult channelEntity 3");
                                    PreviewFragment.this.playSelectedChannel(channelBySNAndNum, info.getDeviceSn());
                                }
                            }
                        }
                    }, 1000L);
                }
            } else if (resultCode == 1) {
                // For previewType cloud the list is every channel id of the device serial, and
                // otherwise the gIds extra. All windows are cleared before the list plays.
                String previewType = intent.getStringExtra("previewType");
                List list = new ArrayList<>();
                if ("cloud".equals(previewType)) {
                    String deviceSn = intent.getStringExtra("deviceSN");
                    list.addAll(((PreviewPresenter) this.mPresenter).getChannelIds(deviceSn));
                } else {
                    list = intent.getIntegerArrayListExtra("gIds");
                }
                ((PreviewPresenter) this.mPresenter).clearWindows();
                ((PreviewPresenter) this.mPresenter).playSelectedChannels(list);
            }
        }
    }

    /**
     * Title buttons: 0 acts as back, 2 opens the device selector (request 120) replacing
     * everything playing, and 3 shows the device info. Other ids are ignored.
     */
    @Override
    public void onCommonTitleClick(int id) {
        if (id != 0) {
            if (id != 2) {
                if (id == 3) {
                    ((PreviewPresenter) this.mPresenter).showDeviceInfo();
                }
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("siteId", SiteManager.getInstance().getCurrentSiteId());
                if (getArguments() != null) {
                    map.put("isAllSite", getArguments().getBoolean("play_is_all_site"));
                }
                map.put("replacePlayingInAll", Boolean.TRUE);
                PageRouter.openPageByUrlWithRequestCode(this.mContext, "ecloud://flutterPage/selectdevice", map, "", 120);
            }
        } else {
            requireActivity().onBackPressed();
        }
    }

    /**
     * Returns the screen's view. The first call inflates it and runs initPresenter, initView and
     * initData in that order, since the views take the presenter and initData needs the views.
     * Later calls detach the kept view from its old parent, which a view requires before being
     * added again, and apply any pending PSK or password change.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // Postpones the enter transition. onLayoutReady starts it under the same OSHelper check.
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            Activity activity = this.mActivity;
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).supportPostponeEnterTransition();
            }
        }
        isDestoryView = false;
        View view = this.contentView;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(this.contentView);
            }
            if (getActivity() != null && getActivity() instanceof BasePlayActivity) {
                BasePlayActivity activity = (BasePlayActivity) getActivity();
                // At most one pending change is applied per call, with a PSK change taking
                // priority over a password change. Each flag is cleared once it is used.
                if (activity.isChangePsk()) {
                    ((PreviewPresenter) this.mPresenter).setWindowUrl(activity.getDeviceId(), activity.getPsk(), false);
                    activity.setChangePsk(false);
                } else if (activity.isChangePwd()) {
                    ((PreviewPresenter) this.mPresenter).setStreamInfo(activity.getDeviceId(), activity.getPwd(), false);
                    activity.setChangePwd(false);
                }
            }
        } else {
            this.contentView = inflater.inflate(LayoutRes2.fragment_preview, group, false);
            initPresenter();
            initView(this.contentView);
            initData();
        }
        return this.contentView;
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        super.onFishEyeWindowUserClick(winIndex, x, y);
        int[] location = new int[2];
        this.playWindow.getLocationOnScreen(location);
        // The play window's on-screen origin is captured on a click and at the start of a move,
        // and the move callbacks below subtract this stored origin. With the window at (0, 300), a
        // touch at (500, 700) reaches the fisheye controller as (500, 400).
        this.windowLocationX = location[0];
        this.windowLocationY = location[1];
        ((PreviewPresenter) this.mPresenter).getFishEyeComputeHelper().doUserTouchClick((int) (x - this.windowLocationX), (int) (y - this.windowLocationY));
    }

    /**
     * A drag measures from the origin taken here, and move and end reuse it without asking the
     * view again.
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        int[] location = new int[2];
        this.playWindow.getLocationOnScreen(location);
        this.windowLocationX = location[0];
        this.windowLocationY = location[1];
        LogUtil.d(TAG, "onFishEyeWindowUserMoveBegin x: " + (int) (x - this.windowLocationX) + " y: " + (int) (y - this.windowLocationY));
        ((PreviewPresenter) this.mPresenter).getFishEyeComputeHelper().doUserTouchBegin((int) (x - this.windowLocationX), (int) (y - this.windowLocationY));
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        LogUtil.d(TAG, "onFishEyeWindowUserMoveEnd x: " + (int) (x - this.windowLocationX) + " y: " + (int) (y - this.windowLocationY));
        ((PreviewPresenter) this.mPresenter).getFishEyeComputeHelper().doUserTouchEnd((int) (x - this.windowLocationX), (int) (y - this.windowLocationY));
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(winIndex, x, y);
        LogUtil.d(TAG, "onFishEyeWindowUserMoving x: " + (int) (x - this.windowLocationX) + " y: " + (int) (y - this.windowLocationY));
        ((PreviewPresenter) this.mPresenter).getFishEyeComputeHelper().doUserTouchMoving((int) (x - this.windowLocationX), (int) (y - this.windowLocationY));
    }

    /**
     * Zoom begin and end only reach the base class; the scale itself goes to the fisheye helper in
     * onFishEyeZooming.
     */
    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        super.onFishEyeZoomBegin(winIndex);
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        super.onFishEyeZoomEnd(winIndex);
    }

    /**
     * The pinch scale is passed straight to the fisheye helper.
     */
    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
        super.onFishEyeZooming(winIndex, scale);
        LogUtil.d(TAG, "onFishEyeZooming scale: " + scale);
        ((PreviewPresenter) this.mPresenter).getFishEyeComputeHelper().doUserZooming(scale);
    }

    /**
     * Offers the delete area when a drag starts, but only for non-push device types in common
     * window mode.
     */
    @Override
    public void onMoveWindowBegin(int winIndex) {
        super.onMoveWindowBegin(winIndex);
        LogUtil.d("onMoveWindowBegin 111 + devicetype:" + ((PreviewPresenter) this.mPresenter).getPlayDeviceType() + "  windowmode:"
                + ((PreviewPresenter) this.mPresenter).getWindowMode());
        if (((PreviewPresenter) this.mPresenter).getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push
                && ((PreviewPresenter) this.mPresenter).getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push
                && ((PreviewPresenter) this.mPresenter).getWindowMode() == PlayHelper.WindowMode.common) {
            showDeletePopWindow();
        }
    }

    /**
     * While the delete popup shows, a drag whose y is within the popup's height below the play
     * window's top selects it. With the window at y 300 and a 120px popup, y 400 selects (release
     * to delete) and y 450 deselects (drag to delete).
     */
    @Override
    public void onMovingWindow(int winIndex, float x, float y) {
        super.onMovingWindow(winIndex, x, y);
        PopupWindow popupWindow = this.deleteWindowPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            int[] location = new int[2];
            this.playWindow.getLocationOnScreen(location);
            int tip;
            // dragging onto the popup area marks the window for removal
            if (y <= location[1] + this.deleteWindowPopup.getContentView().getHeight()) {
                this.deleteWindowPopup.getContentView().setSelected(true);
                tip = StringRes2.release_to_delete;
            } else {
                this.deleteWindowPopup.getContentView().setSelected(false);
                tip = StringRes2.drag_to_delete;
            }
            this.deleteTextView.setText(getString(tip));
        }
    }

    /**
     * On page_resume, a non-common window mode is reset on the next main-loop turn, the split mode
     * is applied again and the max state is saved as false with -1000. Every page change then
     * updates the max state and the page tips.
     */
    @Override
    public void onPageChange(int newPage, int prePage, int type) {
        super.onPageChange(newPage, prePage, type);
        LogUtil.d(TAG, "onPageChange is enter newPage:" + newPage + "--prePage:" + prePage + "--type:" + type + "--"
                + ((PreviewPresenter) this.mPresenter).getSelectedIndex() + "--"
                + ((PreviewPresenter) this.mPresenter).isWindowMax(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        if (type == PlayHelper.PageChangeType.page_resume.ordinal()) {
            if (((PreviewPresenter) this.mPresenter).getWindowMode() != PlayHelper.WindowMode.common) {
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PreviewFragment.this.resetControlViews();
                        ((PreviewPresenter) PreviewFragment.this.mPresenter)
                                .resetWindowMode(((PreviewPresenter) PreviewFragment.this.mPresenter).getSelectedIndex());
                    }
                });
            }
            ((PreviewPresenter) this.mPresenter).setSpliteMode(((PreviewPresenter) this.mPresenter).getSpliteMode());
            ((PreviewPresenter) this.mPresenter).saveIsMax(false, -1000);
        }
        ((PreviewPresenter) this.mPresenter).updateMaxState();
        refreshPageTips();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Coming back refreshes the selected window.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((PreviewPresenter) this.mPresenter).refreshWindow(((PreviewPresenter) this.mPresenter).getSelectedIndex());
        ProviderManager.getDMSSLocalDataProvider().isReusePad();
    }

    /**
     * The page tips and the portrait split button follow the new split.
     */
    @Override
    public void onSplitNumber(int i1, int i2, int i3, int i4) {
        super.onSplitNumber(i1, i2, i3, i4);
        updatePageTips();
        this.windowBottomControlView.updateSplitButton(((PreviewPresenter) this.mPresenter).getSpliteMode(), true);
    }

    /**
     * Returns the selected window to live preview. goToPreview does nothing when the presenter is
     * already in preview.
     */
    @Override
    public void onReachedLatest() {
        goToPreview(((PreviewPresenter) this.mPresenter).getSelectedIndex());
    }

    /**
     * The argument is ignored and the base popup is opened with 0. Closing it lets the factory
     * restore the activity window.
     */
    public void showGroupPopWindow(int i) {
        super.showFavoritePopWindow(0);
        this.favoritePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PreviewFragment.this.popWindowFactory.restoreWindow(PreviewFragment.this.getActivity());
            }
        });
    }

    /**
     * Refreshes the PTZ ability controls for the selected window. For a MultiFlag device the first
     * PTZ channel of the device is used, and without one the window's own channel stays. The
     * popup's lock, spin, zoom, toggle and favourite items change only while it is showing; the
     * bar's lock and zoom change every time.
     */
    public void updatePtzAbilities() {
        WindowInfo info = ((PreviewPresenter) this.mPresenter).getWindowInfo(((PreviewPresenter) this.mPresenter).getSelectedIndex());
        if (info == null) {
            return;
        }
        ChannelEntity channelEntity = info.getChannel().getChannelEntity();
        // multi-lens devices use their PTZ channel for the abilities
        search:
        {
            if (((PreviewPresenter) this.mPresenter).getCloudDevice2() != null
                    && ((PreviewPresenter) this.mPresenter).getCloudDevice2().hasAbility("MultiFlag")) {
                String sn = ((PreviewPresenter) this.mPresenter).getCloudDevice2().getSN();
                Iterator<ChannelEntity> iterator = ChannelDao.getInstance(this.mContext,
                        ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(sn).iterator();
                ChannelEntity entity;
                do {
                    if (!iterator.hasNext()) {
                        // break search leaves the labelled block with channelEntity unchanged.
                        break search;
                    }
                    entity = iterator.next();
                } while (!PlayHelper.isPtzChannel(entity));
                channelEntity = entity;
            }
        }
        PtzControlPopup ptzControlPopup = this.ptzPopup;
        if (ptzControlPopup != null && ptzControlPopup.isShowing()) {
            this.ptzPopup.setLockVisible(ChannelExtensionKt.supportPtzLock(channelEntity.toChannel()));
            this.ptzPopup.setSpinVisible(ChannelExtensionKt.supportPtzSpin(channelEntity.toChannel()));
            this.ptzPopup.setZoomVisible(ChannelExtensionKt.supportPtzZoom(channelEntity.toChannel()));
            this.ptzPopup.setToggleVisible(ChannelExtensionKt.supportDormantLocation(channelEntity.toChannel()));
            this.ptzPopup.setFavoriteVisible(ChannelExtensionKt.supportPreset(channelEntity.toChannel()));
        }
        PlayBottomControlViewHor playBottomControlViewHor = this.bottomControlViewHor;
        if (playBottomControlViewHor != null) {
            playBottomControlViewHor.setDevicePtzLockVisibility(ChannelExtensionKt.supportPtzLock(channelEntity.toChannel()));
            this.bottomControlViewHor.setDevicePtzZoomVisibility(ChannelExtensionKt.supportPtzZoom(channelEntity.toChannel()));
        }
    }

    @Override
    public void setChannelAudio(boolean z) {
    }

    public void onWindowMaxChanged(boolean z) {
    }

    /**
     * The top strip's record button gets the playing state, the recording flag z and the negated
     * isWindowReady. The bar's updateTalkButton gets z and isWindowReady as it is.
     */
    public void updateRecordButton(boolean z) {
        this.topControlView.updateRecordButton(((PreviewPresenter) this.mPresenter).isPlaying(), z, !((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
        this.bottomControlViewHor.updateTalkButton(z, ((PreviewPresenter) this.mPresenter).isWindowReady(((PreviewPresenter) this.mPresenter).getSelectedIndex()));
    }

    /**
     * Returns the controls to their base state: base panel, fisheye controls, PTZ mode, button
     * states, page tips, popups, sound button and toolbar. dismissPopups can fire the PTZ and
     * rain-brush dismiss listeners, which call this method again.
     */
    public void resetControlViews() {
        showBottomView(BottomViewType.original);
        removeFishEyeControls();
        ((PreviewPresenter) this.mPresenter).exitPtzMode();
        this.topControlView.refreshControls();
        this.windowBottomControlView.refreshState();
        updateRecordButton(((PreviewPresenter) this.mPresenter).isSelectedRecording());
        this.bottomControlViewHor.resetButtons();
        updatePageTips();
        dismissPopups();
        updateSoundButton();
        resetToolbar();
    }

    /**
     * Entering fisheye mode leaves PTZ, and leaving it clears the fisheye view's mode selection.
     * The bar's zoom button follows the flag.
     */
    public void onFisheyeModeChanged(boolean z) {
        if (z) {
            ((PreviewPresenter) this.mPresenter).exitPtzMode();
        }
        if (!z) {
            PlayFishEyeChildControlView controlView = this.fishEyeControlView;
            if (controlView != null) {
                controlView.resetModeSelection();
            }
        }
        this.bottomControlViewHor.setZoomEnabled(z);
    }

    /**
     * Reads the launch arguments. With no arguments it returns before super.initData. playMode 1
     * means NVR. The push flags choose the window layout and lock the controls. NVR mode then
     * selects the first gIds channel and builds the list, and super.initData runs last.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        initTransition(arguments);
        this.device = (Device) arguments.getSerializable("device");
        boolean nvr;
        if (arguments.getInt("playMode", 0) == 1) {
            nvr = true;
        } else {
            nvr = false;
        }
        this.nvrMode = nvr;
        if (nvr) {
            ((PreviewPresenter) this.mPresenter).setPlayModeFlag(true);
        }
        boolean isPushEvent = arguments.getBoolean("isPushEvent", false);
        boolean isAlarmBoxPushEvent = arguments.getBoolean("isAlarmBoxPushEvent", false);
        boolean isPushAlarmBox = arguments.getBoolean("isPushAlarmBox", false);
        boolean isPushWireAlarm = arguments.getBoolean("isPushWireAlarm", false);
        boolean isWireAlarmSingle = arguments.getBoolean("isWireAlarmSingle", false);
        arguments.getBoolean("play_show_settings", false);
        arguments.getBoolean("play_show_none", false);
        boolean playWithSingleWindow = arguments.getBoolean("play_with_single_window", false);
        this.attachExternalActivity = arguments.getBoolean("attach_external_activity", false);
        int fragmentType = arguments.getInt("FragmentType");
        ((PreviewPresenter) this.mPresenter).setPlayType(fragmentType);
        applyArguments();
        // Outside push flows, only single-window or NVR mode forces a 1x1 split. Otherwise
        // initSubViews' layout stays. The stream status is refreshed only for the non-NVR
        // single window.
        if (!isPushEvent && !isPushAlarmBox && !isAlarmBoxPushEvent && !isPushWireAlarm) {
            if (playWithSingleWindow || this.nvrMode) {
                ((PreviewPresenter) this.mPresenter).initPlayManager(1, 1, this.playWindow);
                if (!this.nvrMode) {
                    updateStreamStatus();
                }
            }
        } else {
            // 1x1 and fixed unless this is a multi-window wire alarm or a push event linking more
            // than one channel. linkChannelNums {3, 5} has length 2, so the layout from
            // initSubViews stays.
            if (!isPushWireAlarm || isPushWireAlarm && isWireAlarmSingle) {
                if (isPushEvent) {
                    int[] linkChannelNums = arguments.getIntArray("linkChannelNums");
                    if (linkChannelNums == null || linkChannelNums.length <= 1) {
                        ((PreviewPresenter) this.mPresenter).initPlayManager(1, 1, this.playWindow);
                        ((PreviewPresenter) this.mPresenter).setWindowFixed(true);
                    }
                } else {
                    ((PreviewPresenter) this.mPresenter).initPlayManager(1, 1, this.playWindow);
                    ((PreviewPresenter) this.mPresenter).setWindowFixed(true);
                }
            }
            // A multi-window wire alarm gets initPlayManager(4, 4).
            if (isPushWireAlarm && !isWireAlarmSingle) {
                ((PreviewPresenter) this.mPresenter).initPlayManager(4, 4, this.playWindow);
            }
            // Push screens start with the top strip reset and the bar's controls disabled.
            this.topControlView.reset();
            this.bottomControlViewHor.disableControls();
            // Other push screens keep the title with both right buttons removed, while push events
            // and alarm-box push events hide the title completely.
            if (!isPushEvent && !isAlarmBoxPushEvent) {
                this.commonTitle.setVisibleRight(8);
                this.commonTitle.setVisibleRight2(8);
            } else {
                this.commonTitle.setVisibility(8);
            }
        }
        if (this.nvrMode) {
            ArrayList<Integer> channelIds = arguments.getIntegerArrayList("gIds");
            if (channelIds != null && !channelIds.isEmpty()) {
                this.selectedChannelId = channelIds.get(0).intValue();
            }
            updateNvrLayout();
            initNvrChannelList(arguments.getString("deviceSN"));
        }
        Device device = this.device;
        // Outside NVR, the ruler's device id is taken from device.getIp().
        if (device != null && !this.nvrMode) {
            this.timeRuler.setDeviceId(device.getIp());
        }
        super.initData();
    }

    /**
     * The presenter is given this fragment as its view.
     */
    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new PreviewPresenter<>(this);
    }

    /**
     * The order matters: initControlViews binds the control views before initPageTipsView, whose
     * refreshPageTips redraws their buttons. The popups and the collection panel are built after
     * all views are bound.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        initTitle(view);
        initControlViews(view);
        initPageTipsView(view);
        initPlaceholderView(view);
        initTimeRuler(view);
        updatePlayWindowLayout();
        initPtzPopup();
        initRainBrushPopup();
        initOptionalViews();
        initMorePopup();
        initCollectionPtzView(view);
    }

    /**
     * These view callbacks need no work on this screen.
     */
    @Override
    public void setChannelLoading(boolean isLoading) {
    }

    @Override
    public void onChannelStop() {
    }

    @Override
    public void setChannelRecording(boolean isSupported) {
    }

    @Override
    public void onChannelCleared() {
    }

    @Override
    public void onChannelMessage(String content, boolean isTimeZero) {
    }

    @Override
    public void setWindowGravity(int gravity, int index) {
    }

    @Override
    public void onPtzCommand(int index, int left, int right, String mode) {
    }

    @Override
    public void onPlayError() {
    }

    /**
     * The presenter calls this after closing the audio of the window selected before, so the
     * sound buttons follow the new audio state.
     */
    @Override
    public void onPtzReset() {
        updateSoundButton();
    }

    /**
     * Runs the task on the main thread through mainHandler.
     */
    @Override
    public void postTask(Runnable runnable) {
        this.mainHandler.post(runnable);
    }

    /**
     * Only the portrait window control bar is shown.
     */
    @Override
    public void showControls() {
        this.windowBottomControlView.showControlView();
    }

    /**
     * Only the portrait window control bar is hidden, at once.
     */
    @Override
    public void hideControls() {
        this.windowBottomControlView.hideNow();
    }

    /**
     * Same full reset as resetControlViews.
     */
    @Override
    public void resetControls() {
        resetControlViews();
    }

    /**
     * Redraws the control bars' buttons from the selected window's state, after a window is
     * stopped or fails.
     */
    @Override
    public void resetToolbar() {
        updateControlButtons();
    }
}
