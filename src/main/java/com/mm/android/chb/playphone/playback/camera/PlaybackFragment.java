/*
 * Runs the phone playback screen for recorded and event video. It connects the player windows, the
 * portrait and landscape control bars, two record time lines and a portrait progress bar to the
 * PlaybackPresenter2 created in initPresenter. Player reports such as onTimeChanged,
 * onPlayerTimeAndStamp and onChannelTitleChanged are posted through mainHandler and turned into
 * progress on the PlaybackViewModel; that progress returns through the LiveData observers
 * registered in onViewCreated and moves the time lines. Input from the time lines, seek bars and
 * the date and record type dialogs goes the other way, into presenter seeks, speed changes and
 * record queries. The container view model's tab state switches between record preview, event
 * playback (a history message fragment in the event container) and recording. EventBus messages in
 * onMessageEvent carry filter, download and no-record notices, and initView must find the views
 * before any observer or callback touches them.
 */
package com.mm.android.chb.playphone.playback.camera;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.ErrorCodes;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlayPreferences;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.chb.playmodule.playback.BasePlaybackFragment;
import com.mm.android.chb.playmodule.views.DMSSLoadingCustomView;
import com.mm.android.chb.playmodule.views.PlayerEventFinishCustomView;
import com.mm.android.chb.playmodule.views.pageTips.PageTips;
import com.mm.android.chb.playphone.PlayContainerViewModel;
import com.mm.android.chb.playphone.PlayPhoneUtilsKt;
import com.mm.android.chb.playphone.TitleState;
import com.mm.android.chb.playphone.PlayTab;
import com.mm.android.chb.playphone.playback.RecordStartDate;
import com.mm.android.chb.playphone.playback.PlaybackRecordHelper;
import com.mm.android.chb.playphone.playback.PlaybackViewModel;
import com.mm.android.chb.playphone.playback.PlaybackWindowState;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBBottomControlViewNew;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBDateControlViewNew;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBLandRecordView;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBWindowControlView;
import com.mm.android.chb.playphone.playback.camera.controlviews.land.PBBottomControlViewHorNew;
import com.mm.android.chb.playphone.playback.dialog.DateSelectListener;
import com.mm.android.chb.playphone.playback.dialog.RecordDateDialog;
import com.mm.android.chb.playphone.playback.dialog.RecordTypeDialog;
import com.mm.android.chb.playphone.playback.dialog.RecordTypeListener;
import com.mm.android.chb.playphone.playback.download.ui.RecordDownloadDialog;
import com.mm.android.chb.playphone.playback.download.view.DownloadTipBar;
import com.mm.android.chb.playphone.views.AutoHideController;
import com.mm.android.chb.playphone.views.DateBackgroundDrawable;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.PBSeekBar;
import com.mm.android.chb.playphone.views.SeekbarViewOnPlayback;
import com.mm.android.chb.playphone.views.guide.LandscapePlayGuide;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.dialog.PreSleepTipDialog;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.IvsBatteryInfo;
import com.mm.android.mobilecommon.entity.IvsMobileRSSI;
import com.mm.android.mobilecommon.entity.MessagePlaybackProgress;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.message.MessageQueryParam;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.P2PLoginHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceCompatible;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.PageLifeEvent;
import com.fendarel.AppRouter;
import com.ralrevel.bean.EventSettingTimeBean;
import com.ralrevel.common.SyncPlayMode;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.ralrevel.play.customview.PlayerLoadingCustomView;
import com.ralrevel.play.view.PlayerDragLayout;
import com.galtedex.core.ui.timebar.DateSeekBar;
import com.galtedex.core.ui.timebar.RecordTimeline;
import com.galtedex.core.ui.timebar.RecordTimeLineView;
import com.galtedex.core.ui.timebar.TimeSpan;

import playres.DimenRes2;
import playres.IdRes2;
import playres.LayoutIds;
import playres.StringRes2;

import app.event3.ActionEvent;
import app.lormevik.PlayProviders;
import play.ui.SnapshotView;
import app.ptz.RecodeInfo;

import historyquery.HistoryQueryKey;

import app.playback2.PlayChannelInfo;
import app.playback2.RecordSearchState;

import xi.ListenerHolder;
import xi.TimeBarState;
import xi.PlaybackSegment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Implements the listener interfaces of its own views and dialogs, so the time lines, seek bars,
 * date control, date dialog and record type dialog all call straight back into this fragment; the
 * presenter it drives is kept in the inherited mPresenter.
 */
public class PlaybackFragment extends BasePlaybackFragment<PlaybackPresenter2> implements SnapshotView,
        CommonTitle.OnTitleClickListener,
        DateSeekBar.OnSeekListener, View.OnClickListener,
        PBDateControlViewNew.DateControlListenerNew, MeessageSeekbarView.OnSeekChangeListener,
        DateSelectListener, RecordTypeListener, RecordTimeLineView.OnRecordTimeLineListener {
    private static final String TAG = "PlaybackFragment";
    /** The play window's place on screen, taken at a fish-eye click or move start, so touches are window-relative. */
    private int fishEyeOffsetX;
    private int fishEyeOffsetY;
    /** Posts the player's reports onto the main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The landscape page tips are refreshed once when set. */
    private boolean pageTipsDirty;
    /**
     * Returned by getCurrentOnPlayTime; the OK button of the wake-up dialog in onExtraData passes
     * it to startSeekAction.
     */
    private long currentPlayTime;
    /**
     * Read from the "from_new_message_playback_activity" argument in initView; when set, back in
     * portrait finishes the whole activity instead of reaching the base handler.
     */
    boolean fromNewMessagePlayback;
    /**
     * The "data_form_param" argument, compared ignoring case with the preview_nav and door device
     * type names in initData.
     */
    private String dataFormParam;
    /**
     * From the "from_home_page" argument; when set, onWindowDBClick skips the short presenter
     * freeze it otherwise applies.
     */
    private boolean fromHomePage;
    /**
     * False until onCellWindowModeChanged has applied one real change, so the first swap between
     * PicInPic and ReversePicInPic shows no toast and only later swaps do.
     */
    private boolean hasCellModeChanged;
    /**
     * Created on the first switch to landscape with a single window and reused afterwards;
     * dismissed when the screen returns to portrait.
     */
    private LandscapePlayGuide recordLineGuideView;
    private FrameLayout eventContainer;
    /**
     * Created once by showHistoryMessageFragment; after that the event tab only posts
     * SWITCH_TO_EVENT_TAB, and only then does updateHistoryQueryParam have a fragment to update.
     */
    private Fragment historyMessageFragment;
    private DownloadTipBar downloadTipBar;
    /**
     * The container's last tab state, first taken in prepareWindowState and then replaced on each
     * onEventStateChanged. onTimeChanged, onRecordFound and onPlayerTimeAndStamp dereference it,
     * so it has to be non-null by the time the player reports.
     */
    private PlayTab windowEventState;
    private PlaybackViewModel playbackViewModel;
    /**
     * Set from the channel info in onChannelInfoChanged; until then it stays null and
     * getChannelNumber falls back to defaultQueryParam.
     */
    private MessageQueryParam queryParam;
    /**
     * The camera cell mode last applied to the drag layout in onCameraSelected; null (set by
     * onChannelInfoChanged and prepareWindowState) makes the next selection apply its mode again.
     */
    private CellWindowMode lastCellWindowMode;
    /**
     * The size reported by the previous onWindowResized call; starts at 0.
     */
    private int lastWindowIndex;
    /**
     * The index from the last onWindowSelected; onSnapshotFailed tells updateHistory whether the
     * window differs from it.
     */
    private int lastSelectedWindow;
    ViewGroup rootContainer;
    CommonTitle titleBar;
    private RecordTimeLineView timeLineView;
    private View timelineContainer;
    /**
     * The landscape bar's seek bar view, taken from landBottomControlView in initBottomControls.
     */
    SeekbarViewOnPlayback seekbarView;
    private PlayerDragLayout dragLayout;
    View playerContainer;
    PBBottomControlViewNew bottomControlView;
    private PBWindowControlView windowControlView;
    private View playbackControlsView;
    private View dateBackgroundView;
    private PBDateControlViewNew dateControlView;
    private PBBottomControlViewHorNew landBottomControlView;
    private View noRecordView;
    private View dragHintView;
    /**
     * The portrait progress bar; onPlayerTimeAndStamp sets its max and position, and
     * setSeekBarVisibility keeps it hidden in landscape.
     */
    private PBSeekBar seekBar;
    private View landControlsView;
    private View eventControlsView;
    boolean fromIndex;
    private int pendingWindowIndex = -1;
    /**
     * True while the user holds a time line or seek bar: onDragStarted and onStartTracking set it,
     * the drag end, stop tracking and both speed callbacks clear it, and onSeekingChanged copies
     * it from outside.
     */
    boolean seeking = false;
    /**
     * Window indexes that checkEventWindow treats as event windows.
     */
    private List<Integer> eventWindowIds = new ArrayList<>();
    /**
     * The newest cell mode per window index, written by onCellWindowModeChanged even when the mode
     * does not change; prepareWindowState empties it.
     */
    protected HashMap<Integer, CellWindowMode> windowModes = new HashMap<>();
    /**
     * Set from the "gIds" list in the result for request 120: true when that list has any entry.
     */
    private boolean hasGroupIds = false;
    /**
     * Shared show and auto-hide state for the controls; the window control view, the landscape bar
     * and the presenter's custom views all get this one instance.
     */
    private final AutoHideController gestureHelper = new AutoHideController();
    /**
     * Starts as an empty param and is replaced by the "message_query_param" argument when that key
     * is present, in which case it may become null.
     */
    private MessageQueryParam defaultQueryParam = new MessageQueryParam();
    /**
     * One progress object reused for every updateProgressFromTime call.
     */
    private final MessagePlaybackProgress playbackProgress = new MessagePlaybackProgress();
    /**
     * Held in a field so every handleUpgradeRedPoint call gets the same callback instance.
     */
    private final IDMSSDeviceCompatible.CheckUpgradeCallback checkUpgradeCallback = this::onUpgradeChecked;
    /**
     * Doubled each time the pre-sleep dialog is shown; see handlePrepareSleepCountdown.
     */
    private int sleepTipLimit = 2;
    /**
     * Number of handlePrepareSleepCountdown calls so far, compared with sleepTipLimit.
     */
    private int sleepTipCount = 0;
    /** The landscape bar's voice text, kept across orientation changes (syncLandBottomControl). */
    private String voiceText;
    /** The audio item's bar (the landscape bar holds it): reset when the window stops. */
    private PBBottomControlViewHorNew voiceBtn;
    /** The selected window's record files as last shown; cleared when its play ends (1002). */
    private final List<RecordFileInfoV1> recordListHolder = new ArrayList<>();
    /** Page tips over the player, added at the first page update. */
    private PageTips pageTips;

    /**
     * In portrait the drag layout is expanded only when the player shows one maximized window and
     * that selected window passes isDeviceSupported; otherwise it is collapsed, and with no
     * selected window (index -1) it is left as is. Landscape gives the container match-parent
     * params with dragging off. The portrait branch casts the current params, so the container
     * must sit in a ConstraintLayout.
     */
    private void adjustPortLayout() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.MarginLayoutParams playerParams;
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            // 竖屏：16:9 比例
            dragLayout.setDragEnabled(true);
            playerParams = (ConstraintLayout.LayoutParams) playerContainer.getLayoutParams();
            playerParams.width = screenWidth;
            // 0.5625 is 9/16 of the screen width, and the cast drops the fraction: 1080 * 0.5625 =
            // 607.5 becomes 607 px.
            playerParams.height = (int) (screenWidth * 0.5625F);
            if (mPresenter != null) {
                PlayManagerProxy playManager = mPresenter.getPlayerProxy();
                if (playManager != null) {
                    if (playManager.isWindowMax()) {
                        int currentWindowIndex = playManager.getSelectedWindowIndex();
                        if (currentWindowIndex > -1) {
                            WindowInfo windowInfo = mPresenter.getWindowInfo(currentWindowIndex);
                            if (windowInfo != null && isDeviceSupported(currentWindowIndex, windowInfo.getDevice())) {
                                expandDragLayout(false);
                            } else {
                                collapseDragLayout(false);
                            }
                        }
                    } else {
                        collapseDragLayout(false);
                    }
                }
            }
        } else {
            // 横屏：占满父布局
            dragLayout.setDragEnabled(false);
            playerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        playerContainer.setLayoutParams(playerParams);
    }

    /**
     * A request to show applies only in portrait, so showing in landscape is ignored; hiding is
     * applied in either orientation.
     */
    private void setSeekBarVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                seekBar.setVisibility(visibility);
            }
            return;
        }
        seekBar.setVisibility(visibility);
    }

    /**
     * The "download" tag keeps a second copy from opening. The drag layout is collapsed with
     * animation and redrawn, and the dialog is placed at getWindowBottomOffset, the title bar's
     * bottom plus the layout's minimum top height.
     */
    private void showDownloadDialog() {
        if (getChildFragmentManager().findFragmentByTag("download") != null) {
            // 已经显示了，不要重复添加
            return;
        }
        dragLayout.collapseAnimated(true);
        dragLayout.invalidate();
        // The values 2 and false go to the dialog unchanged; onDownloadClick opens the same dialog
        // with 1 and the window's TopBottom state.
        RecordDownloadDialog.create(
                mPresenter.getWindowInfo(mPresenter.getSelectedIndex()),
                getWindowBottomOffset(),
                2, false
        ).show(getChildFragmentManager(), "download");
    }

    // 事件回放与录像回放的控制栏互斥显示
    private void setPlaybackControlsVisible(boolean visibility) {
        // Passing true shows the event controls and hides the record playback controls, false the
        // reverse; while the container view model reports isPlaying nothing changes and the
        // current pair stays.
        if (getContainerViewModel().isPlaying()) {
            return;
        }
        eventControlsView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        playbackControlsView.setVisibility(!visibility ? View.VISIBLE : View.GONE);
    }

    /** The selected window's camera, or null without one (the bars then show their items disabled). */
    private Camera getSelectedCamera() {
        PlayerWindowInfo info = mPresenter.getPlayerWindowInfo(mPresenter.getSelectedIndex());
        return info == null ? null : info.getCamera();
    }

    /**
     * Called from onLayoutChanged after the window mode is reset; the landscape bar rebuilds its
     * items from the selected window's camera, which is null when there is none.
     */
    private void refreshBottomControls() {
        bottomControlView.setEmptyState(mPresenter.isAudioOpen());
        landBottomControlView.updateOperations(getSelectedCamera());
    }

    /**
     * Hiding also resets the landscape seek bar view and clears the records on both time lines, so
     * no clips from an earlier query stay drawn; the date filter button is enabled only while the
     * time line shows.
     */
    private void setTimelineVisible(boolean visible) {
        if (visible) {
            timelineContainer.setVisibility(View.VISIBLE);
            noRecordView.setVisibility(View.GONE);
        } else {
            seekbarView.resetViews();
            timeLineView.clearRecords();
            getLandTimeLineView().clearRecords();
            timelineContainer.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
        }
        dateControlView.setFilterEnabled(visible);
    }

    /**
     * Sends queryParam, null until onChannelInfoChanged has run, to the view model and posts it on
     * EventBus as UPDATE_EVENT_QUERY_PARAM with the selected window's sync play mode as text.
     * onConfigurationChanged calls it on each switch to landscape.
     */
    private void postQueryParamUpdate() {
        playbackViewModel.setQueryParam(queryParam);
        Bundle data = new Bundle();
        data.putSerializable("message_query_param", queryParam);
        data.putString("key_play_mode", mPresenter.getSyncPlayMode(mPresenter.getSelectedIndex()).toString());
        EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.UPDATE_EVENT_QUERY_PARAM, data));
    }

    /**
     * Expands the drag layout only when the player shows one maximized window and the given mode
     * is TopBottom; any other case collapses it. Without a player proxy nothing happens.
     */
    private void applyCellWindowMode(CellWindowMode windowMode, boolean animated) {
        PlayManagerProxy playerProxy = mPresenter.getPlayerProxy();
        if (playerProxy != null) {
            if (playerProxy.isWindowMax() && windowMode == CellWindowMode.TopBottom) {
                expandDragLayout(animated);
                return;
            }
            collapseDragLayout(animated);
        }
    }

    /**
     * Does nothing until showHistoryMessageFragment has created the fragment, so a channel change
     * before the first event tab visit only updates queryParam.
     */
    private void updateHistoryQueryParam(MessageQueryParam queryParam, String playMode) {
        if (historyMessageFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("message_query_param", queryParam);
            bundle.putString("key_play_mode", playMode);
            ProviderManager.getMessageProvider().updateEventQueryParam(historyMessageFragment, bundle);
        }
    }

    /**
     * An index listed in eventWindowIds goes to onEventWindowEntered; any other index goes to
     * showHistoryMessageFragmentStub.
     */
    private void checkEventWindow(int winIndex) {
        if (eventWindowIds.contains(winIndex)) {
            onEventWindowEntered();
            return;
        }
        showHistoryMessageFragmentStub();
    }

    /**
     * Only the view model's progress changes; its observer, onProgressChanged, then moves the
     * portrait time line. The player itself is not seeked here.
     */
    private void seekToProgress(float value) {
        getPlaybackViewModel().setProgress(value);
    }

    /**
     * True when progress must not be pushed: the selected stream has not played, either timeline
     * is held down, or the selected window does not play (paused, seeking or stopped). Both the
     * LiveData observer and the player time tick check this.
     */
    private boolean shouldSkipProgressUpdate() {
        return !mPresenter.isStreamPlayed(mPresenter.getSelectedIndex())
                || timeLineView.isPressed()
                || getLandTimeLineView().isPressed()
                || !mPresenter.isPlaying();
    }

    /**
     * Looked up through PlaybackViewModel.from on each call; the playbackViewModel field set in
     * initBottomControls is used only there and in postQueryParamUpdate.
     */
    private PlaybackViewModel getPlaybackViewModel() {
        return PlaybackViewModel.from(this);
    }

    /**
     * The title bar's bottom in screen terms plus the drag layout's minimum top height: a title
     * bar ending at 200 px with a 600 px minimum gives 800. Both download dialogs open at this
     * offset.
     */
    private int getWindowBottomOffset() {
        Rect statusFrame = new Rect();
        titleBar.getGlobalVisibleRect(statusFrame);
        return statusFrame.bottom + dragLayout.getMinTopHeight();
    }

    /**
     * Portrait clears the full-screen window flag, hides the landscape bar and shows
     * landControlsView only while the container view model reports seeking. Landscape goes full
     * screen unless the device is a reused pad, hides landControlsView and shows the landscape
     * bar.
     */
    private void updateWindowFlagsForOrientation() {
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getContainerViewModel().isSeeking()) {
                landControlsView.setVisibility(View.VISIBLE);
            }
            landBottomControlView.setVisibility(View.GONE);
        } else {
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            landControlsView.setVisibility(View.GONE);
            landBottomControlView.setVisibility(View.VISIBLE);
        }
        // Posted so the selected window's time bar is rebuilt through onSnapshotFailed after the
        // layout change; that call acts only while the container reports seeking.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSnapshotFailed(playWindow.getSelectedWindowIndex(), "winCell");
            }
        });
    }

    /**
     * adjustPortLayout uses this to decide whether to expand the drag layout, and onWindowSelected
     * uses it to relayout the sub window view at 1.
     */
    private boolean isDeviceSupported(int winIndex, Device device) {
        // A dual-lens device whose window plays in sync.
        return DeviceExtensionKt.isDualEye(device) && mPresenter.getSyncPlayMode(winIndex) == SyncPlayMode.SYNC_PLAY;
    }

    /**
     * Calls collapseAnimated with the given flag, then disables dragging and hides the hint.
     * Does nothing before initWindowControls has found the layout.
     */
    private void collapseDragLayout(boolean animated) {
        PlayerDragLayout layout = this.dragLayout;
        if (layout != null) {
            layout.collapseAnimated(animated);
            this.dragLayout.setDragEnabled(false);
            dragHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Dragging is enabled before expandAnimated runs, then the hint is shown. Does nothing
     * before the layout is found.
     */
    private void expandDragLayout(boolean animated) {
        PlayerDragLayout layout = this.dragLayout;
        if (layout != null) {
            layout.setDragEnabled(true);
            this.dragLayout.expandAnimated(animated);
            dragHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs landBottomControlView, found in initBottomControls; the landscape time line lives
     * inside that bar.
     */
    @NonNull
    private RecordTimeLineView getLandTimeLineView() {
        return landBottomControlView.getRecordTimeLineSeekBar();
    }

    /**
     * Turns the selected window's stored record type number into the PBRecordType that the dialogs
     * and record queries take.
     */
    private PBRecordType getCurrentRecordType() {
        int recordType = mPresenter.getRecordType2(mPresenter.getSelectedIndex());
        return PlaybackRecordHelper.createRecordType(requireContext(), recordType);
    }

    /**
     * Going to landscape writes the kept voice text into the landscape bar; any other orientation
     * reads the bar's text back into voiceText.
     */
    private void syncLandBottomControl(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landBottomControlView != null) {
                landBottomControlView.voiceText = voiceText;
            }
        } else {
            if (landBottomControlView != null) {
                voiceText = landBottomControlView.voiceText;
            }
        }
    }

    // 是否有多个窗口存在有效通道
    private boolean hasMultipleActiveWindows(Map<Integer, Integer> channelMap) {
        // Counts map values above 0 and answers whether there are at least two; a null or empty
        // map gives false. For {0: 3, 1: 0, 2: 5} the count is 2, so true. Values are unboxed, so
        // none may be null.
        int activeCount = 0;
        if (channelMap != null) {
            for (Map.Entry<Integer, Integer> entry : channelMap.entrySet()) {
                if (entry.getValue().intValue() > 0) {
                    activeCount++;
                }
            }
        }
        return activeCount > 1;
    }

    /**
     * Fetches the selected window's in-surface view under the "common_custom_view" key through
     * createCustomView and hides its controls; with no view nothing changes.
     */
    private void hideWindowCustomView() {
        BaseCustomView customView = (BaseCustomView) mPresenter.createCustomView(mPresenter.getSelectedIndex(), CustomViewType.IN_SURFACE_WINDOW, "common_custom_view");
        if (customView != null) {
            customView.hideControlView();
        }
    }

    /**
     * Hides the selected window's "player_event_finish" cell view when one exists;
     * NOTIFY_NO_EVENT_RECORD calls this before showing the no-record state.
     */
    private void hidePlayerEventFinishView() {
        CustomBaseView customView = mPresenter.getPlayManager()
                .getCustomView(mPresenter.getSelectedIndex(), CustomViewType.IN_CELL_WINDOW, "player_event_finish");
        if (customView != null) {
            customView.hide();
        }
    }

    /**
     * Finds the drag layout and window controls and hands both control views the presenter;
     * initView calls this last, after the title, bottom controls and time lines. The controls'
     * auto-hide timer starts here.
     */
    private void initWindowControls(View view) {
        dragLayout = (PlayerDragLayout) view.findViewById(IdRes2.dragLayout);
        windowControlView = (PBWindowControlView) view.findViewById(IdRes2.pv_records);
        windowControlView.setPresenter(mPresenter);
        windowControlView.setPlayControlManager(gestureHelper);
        gestureHelper.restartAutoHide();
        bottomControlView = (PBBottomControlViewNew) view.findViewById(IdRes2.bottomControl);
        bottomControlView.setPresenter(mPresenter);
        playbackControlsView = view.findViewById(IdRes2.playback_controls);
        dateBackgroundView = view.findViewById(IdRes2.date_background);
        // The date strip's background drawable is built around that same view.
        dateBackgroundView.setBackground(new DateBackgroundDrawable(dateBackgroundView));
        initDateControl(view);
    }

    /**
     * Shows the previous and next day arrows and routes date text clicks, next and previous to
     * this fragment.
     */
    private void initDateControl(View view) {
        dateControlView = (PBDateControlViewNew) view.findViewById(IdRes2.dateControlView);
        dateControlView.showArrows();
        dateControlView.setListener(this);
    }

    /**
     * Finds the landscape bar and the event views and prepares the query param before the
     * landscape bar is bound to the view model. The landscape record view then reports date and
     * time line events here, and its seek bar view reports seek changes.
     */
    private void initBottomControls(View view) {
        playerContainer = view.findViewById(IdRes2.player_container);
        landBottomControlView = (PBBottomControlViewHorNew) view.findViewById(IdRes2.bottom_control_view);
        eventContainer = (FrameLayout) view.findViewById(IdRes2.event_container);
        downloadTipBar = (DownloadTipBar) view.findViewById(IdRes2.download_tip_bar);
        downloadTipBar.setOnClickListener(this);
        landBottomControlView.attachPresenter(mPresenter);
        // voiceBtn is the landscape bar itself, kept under a second name for onTimelineZoom.
        voiceBtn = landBottomControlView;
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("message_query_param")) {
            defaultQueryParam = (MessageQueryParam) arguments.getSerializable("message_query_param");
        }
        MessageQueryParam param = defaultQueryParam;
        // A param with a device IP but no uid gets the uid of the device found by that value
        // through getDeviceBySN; the device must exist, since its uid is read directly. A null
        // argument param skips this.
        if (param != null && param.getDeviceUid() == null && defaultQueryParam.getDeviceIp() != null) {
            Device device = DeviceManager.instance().getDeviceBySN(defaultQueryParam.getDeviceIp());
            defaultQueryParam.setDeviceUid(device.getUid());
        }
        // The query param reaches the view model before bindFragment hands the landscape bar that
        // same view model.
        playbackViewModel = getPlaybackViewModel();
        playbackViewModel.setQueryParam(defaultQueryParam);
        landBottomControlView.bindFragment(this, playbackViewModel);
        PBLandRecordView landRecordView = landBottomControlView.getLandRecordView();
        landRecordView.setOnDateControlListener(this);
        landRecordView.setOnRecordTimeLineListener(this);
        seekbarView = landBottomControlView.getSeekBarViewOnPlayback();
        seekbarView.addListener(this);
    }

    /**
     * The title goes to the container view model and, once the landscape bar exists, to it as
     * well.
     */
    private void updateTitle(String title) {
        getContainerViewModel().setViewTitle(title);
        if (landBottomControlView != null) {
            landBottomControlView.updateTitle(title);
        }
    }

    /**
     * Asks the play capabilities for the audio code stream config; the reply sets the window
     * control view's stream level through onAudioCodeConfigChanged.
     */
    private void observeAudioCodeConfig() {
        PlayProviders.instance.getPlayCaps().getAudioCodeStreamConfig(this::onAudioCodeConfigChanged);
    }

    /**
     * Sets up the portrait progress bar and both record time lines with today's midnight as start,
     * the same clip colouring, window index 0 and this fragment as listener.
     */
    private void initTimeLineViews(View view) {
        seekBar = (PBSeekBar) view.findViewById(IdRes2.playback_progress_seek_bar);
        seekBar.addListener(this);
        // The portrait progress bar starts visible only when the configuration already is
        // portrait.
        setSeekBarVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        timeLineView = (RecordTimeLineView) view.findViewById(IdRes2.pb_day_rtlv);
        timelineContainer = view.findViewById(IdRes2.pb_timeline_container);
        ViewGroup.LayoutParams timeLineViewlayoutParams = timeLineView.getSeekBar().getLayoutParams();
        // The time line's bar height is 12% of the window height but at least 75 dp: a 2000 px
        // window gives 240 px, while a 1600 px window gives 192 px and, at density 3, is raised to
        // 225 px.
        float adjustHeight = UIUtils.getWindowHeight(getActivity()) * 0.12F;
        timeLineViewlayoutParams.height = (int) (adjustHeight < UIUtils.dip2px(getContext(), 75.0F)
                ? UIUtils.dip2px(getContext(), 75.0F) : adjustHeight);
        timeLineView.getSeekBar().setLayoutParams(timeLineViewlayoutParams);
        timeLineView.setWinIndex(0);
        // Today at 00:00:00: hours, minutes and seconds are zeroed, and dividing by 1000 then
        // multiplying drops the leftover milliseconds, so 123 ms past the second becomes 0.
        Date date = new Date(System.currentTimeMillis());
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        date.setTime(date.getTime() / 1000L * 1000L);
        timeLineView.setStartDate(date);
        timeLineView.clearRecords();
        timeLineView.setOnRecordListListener(this);
        // Only the portrait time line takes this fragment as seek bar listener; the landscape one
        // reports record list events only.
        timeLineView.setOnSeekBarListener(this);
        RecordTimeLineView recordTimeLineView = getLandTimeLineView();
        recordTimeLineView.setWinIndex(0);
        recordTimeLineView.setStartDate(date);
        recordTimeLineView.setOnRecordListListener(this);
        // One transformer for both lines, so a clip gets the same colour in portrait and
        // landscape.
        DateSeekBar.ClipStyleTransformer transformer = this::computeClipStyle;
        timeLineView.setClipStyleTransformer(transformer);
        recordTimeLineView.setClipStyleTransformer(transformer);
    }

    /**
     * Hides the selected window's loading view and, when that window has a sub channel, the
     * loading view of its sub window at 1 too. The sub view is fetched with getCustomView and cast
     * directly, so it has to exist whenever a sub channel does.
     */
    private void hideLoading() {
        int selectedIndex = mPresenter.getSelectedIndex();
        CustomViewType type = CustomViewType.IN_SURFACE_WINDOW;
        PlayerLoadingCustomView mainLoadingView = (DMSSLoadingCustomView) mPresenter.createCustomView(selectedIndex, type, "player_loading");
        if (mainLoadingView != null) {
            mainLoadingView.hide();
        }
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (windowInfo != null && windowInfo.getSubChannel() != null) {
            ((DMSSLoadingCustomView) mPresenter.getPlayManager().getCustomView(mPresenter.getSelectedIndex(), 1, type, "player_loading")).hide();
        }
    }

    /**
     * The title starts with the device list text through showMessage, which needs titleBar set
     * just before. The right item is hidden, and title item 2, the device info entry in
     * onCommonTitleClick, stays disabled until onSelectWinIndexChange enables it.
     */
    private void initTitle(View view) {
        titleBar = (CommonTitle) view.findViewById(IdRes2.common_title);
        showMessage(getString(StringRes2.common_playback_device_list));
        titleBar.setOnTitleClickListener(this);
        titleBar.setVisibleRight2(View.INVISIBLE);
        titleBar.setTitleEnabled(false, 2);
        styleTitleBar(titleBar);
    }

    /**
     * Returns null to satisfy the Kotlin Unit callback type.
     */
    private Unit onAudioCodeConfigChanged(RecodeInfo recodeInfo) {
        int nStreamType = recodeInfo.getNStreamType();
        windowControlView.setStreamLevel(nStreamType);
        return null;
    }

    /**
     * Colours a time line clip from its index and the window's record type through
     * getPlaybackColor.
     */
    private int computeClipStyle(int winIndex, TimeSpan item) {
        int type = item.index;
        int recordType = mPresenter.getRecordType2(winIndex);
        return PlayPhoneUtilsKt.getPlaybackColor(requireContext(), recordType, type);
    }

    /**
     * Passes the upgrade check result to the container view model as its view flag.
     */
    private void onUpgradeChecked(boolean hasUpgrade) {
        getContainerViewModel().setViewFlag(hasUpgrade);
    }

    /**
     * The play speed is cast to int before the comparison, so every speed from 1.0 up to below 2.0
     * clears the label, 1.5 for example becoming 1; 0.5 becomes 0 and 2.0 stays 2, and those go to
     * updateZoomLabel with the full speed.
     */
    private void applyCustomViewLayout(int winIndex, BaseCustomView customView) {
        if ((int) mPresenter.getPlaySpeed() == 1) {
            customView.setZoomLabel("");
            return;
        }
        customView.updateZoomLabel(winIndex, mPresenter.getPlaySpeed());
    }

    /**
     * A new channel from the container: the selected window's open playback stops, the channel
     * bundle goes to the presenter, the view model toggles its window mode and the new param goes
     * to the history fragment. lastCellWindowMode is reset so the next camera selection reapplies
     * the drag layout.
     */
    private void onChannelInfoChanged(PlayChannelInfo info) {
        if (info != null) {
            String channelId = info.getChannelId();
            // A channel id that does not parse as a number is sent as -1: "12" gives 12, "A1"
            // gives -1.
            int intChannelId = -1;
            try {
                intChannelId = Integer.parseInt(channelId);
            } catch (NumberFormatException ignored) {
            }
            // The window found for the channel is only logged.
            WindowInfo windowInfo = findWindowInfoByChannelId(channelId);
            LogUtil.d(TAG, "findWindowInfoByChannelId: " + windowInfo);
            SyncPlayMode syncMode = info.getSyncPlayMode();
            Bundle data = new Bundle();
            data.putInt("channelId", intChannelId);
            data.putString("syncPlayMode", syncMode.name());
            data.putString("key_play_back_device_id", info.getParam().getDeviceIp());
            int selectedIndex = mPresenter.getSelectedIndex();
            // The open window is stopped before the new channel's bundle is dispatched.
            if (mPresenter.isWindowOpened(selectedIndex)) {
                mPresenter.stopWindowPlayback(selectedIndex, true);
            }
            mPresenter.dispatchBundleData(data);
            getPlaybackViewModel().toggleWindowMode();
            queryParam = info.getParam();
            updateHistoryQueryParam(queryParam, syncMode.toString());
            lastCellWindowMode = null;
        }
    }

    /**
     * Reacts to the container's tab state. Record pauses every window and leaves control
     * visibility alone. Event playback switches the presenter to "eventWinCell" windows, stops the
     * selected window and shows the event container with the history fragment. Preview switches
     * back to "winCell", shows the time line only when the time bar has items, and queries the
     * record list again when the previous state was playback. Both non-record tabs bring hidden
     * controls back.
     */
    private void onEventStateChanged(PlayTab viewState) {
        if (viewState != null) {
            int selectedWindow = mPresenter.getSelectedIndex();
            if (viewState.isRecord()) {
                mPresenter.pauseAll();
            } else {
                if (viewState.isPlayback()) {
                    mPresenter.setWinCellKey("eventWinCell");
                    mPresenter.stopLargeRecordManager();
                    mPresenter.stopWindowPlayback(selectedWindow, true);
                    landControlsView.setVisibility(View.GONE);
                    eventContainer.setVisibility(View.VISIBLE);
                    showHistoryMessageFragment();
                    refreshPlayingState();
                } else if (viewState.isPreview()) {
                    mPresenter.setWinCellKey("winCell");
                    TimeBarState element = mPresenter.buildTimeBarInfo(mPresenter.getSelectedIndex());
                    setTimelineVisible(element != null && element.getItems() != null && !element.getItems().isEmpty());
                    landControlsView.setVisibility(View.VISIBLE);
                    eventContainer.setVisibility(View.GONE);
                    downloadTipBar.setVisibility(View.GONE);
                    PlayTab lastState = windowEventState;
                    if (lastState != null && lastState.isPlayback()) {
                        mPresenter.queryRecordList();
                    }
                    refreshPlayingState();
                }
                if (!gestureHelper.isCurrentVisible()) {
                    gestureHelper.toggle();
                }
            }
            // Stored after the branches, so the preview branch above still sees the previous
            // state.
            windowEventState = viewState;
            // Preview and record both tell the other screens that the event tab is no longer
            // shown.
            if (viewState.isPreview() || viewState.isRecord()) {
                EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.SWITCH_TO_NOT_EVENT_TAB));
            }
        }
    }

    private void onTitleStateChanged(TitleState titleState) {
        updateTitleBar(titleBar, titleState);
    }

    /**
     * Skipped while the portrait time line is dragged or shouldSkipProgressUpdate holds, so the
     * player's position does not overwrite a touch.
     */
    private void onProgressChanged(Float progress) {
        if (!timeLineView.isSeeking() && !shouldSkipProgressUpdate()) {
            timeLineView.setProgress(progress);
        }
    }

    /**
     * The date text shows the view model's start date as month and day; the next-day arrow is
     * enabled only while that date is before today.
     */
    private void onRecordTypeChanged(RecordStartDate dateState) {
        dateControlView.setDateText(PlaybackRecordHelper.formatMonthDay(dateState.getStartDate()));
        dateControlView.setNextEnabled(dateState.isBeforeToday());
    }

    /**
     * hideLoading runs first, so the sub window's loading view goes away and only the main one is
     * shown.
     */
    private void showLoading() {
        hideLoading();
        DMSSLoadingCustomView customView = (DMSSLoadingCustomView) mPresenter.createCustomView(mPresenter.getSelectedIndex(), CustomViewType.IN_SURFACE_WINDOW, "player_loading");
        if (customView != null) {
            customView.show();
        }
    }

    /**
     * The index itself is not read; the filter mark is set when the selected window's record type
     * is anything other than -1.
     */
    private void onRecordTypeSelectChanged(Integer index) {
        boolean isSelectRecordType = mPresenter.getRecordType2(mPresenter.getSelectedIndex()) != -1;
        dateControlView.setSelectRecordType(isSelectRecordType);
    }

    /**
     * Applies a new window state from the view model. The portrait line gets the clip line, both
     * lines jump to their first clip when the window index changed, and the time line shows only
     * with clips. With a time bar element the start progress goes to the view model and the
     * absolute time becomes the landscape seek bar's progress; without one both lines are cleared.
     */
    private void onTimelineDataChanged(PlaybackWindowState playbackWindowState) {
        RecordTimeline timeLineModel = playbackWindowState.getTimeLine();
        timeLineView.setLineBean(timeLineModel);
        if (playbackWindowState.getIndexChanged()) {
            timeLineView.seekToFirstClip();
            getLandTimeLineView().seekToFirstClip();
            seekbarView.resetViews();
        }
        setTimelineVisible(!timeLineModel.getInfoList().isEmpty());
        Date startDate = getPlaybackViewModel().getSelectedBeginDate();
        timeLineView.setStartDate(startDate);
        landBottomControlView.setStartDate(startDate);
        TimeBarState element = playbackWindowState.getElement();
        if (element != null) {
            // The element's offset past the start date, in seconds (the presenter stores the
            // segment's offset as the time bar's zoom), truncated to int.
            int startProgress = (int) element.getZoom();
            ArrayList<TimeSpan> items = element.getItems();
            // 首次打开时直接移动到第一个录像片段
            if (playbackWindowState.getFirst() && items != null && !items.isEmpty()) {
                // On the first open the start is the first clip's startMillis instead of the zoom
                // offset, and the portrait line is moved there at once.
                startProgress = (int) items.get(0).startMillis;
                timeLineView.setProgress(startProgress);
            }
            seekToProgress(startProgress);
            timeLineView.setWinIndex(element.getIndex());
            landBottomControlView.setWinIndex(element.getIndex());
            // The absolute time is the start date in seconds plus startProgress: with the start
            // date at D seconds and startProgress 3600, D + 3600 is converted.
            Pair pair = mPresenter.updateProgressFromTime(playbackProgress, startDate, element.getItems(), startDate.getTime() / 1000L + startProgress);
            MessagePlaybackProgress messagePlaybackProgress = (MessagePlaybackProgress) pair.getFirst();
            float progress = (Float) pair.getSecond();
            seekbarView.setPlaybackProgress(messagePlaybackProgress);
            // While the user holds the seek bar only its progress info is updated, not its
            // position.
            if (!seeking) {
                seekbarView.setProgress(progress);
            }
        } else {
            if (timeLineView != null) {
                timeLineView.clearRecords();
            }
            if (landBottomControlView != null) {
                getLandTimeLineView().clearRecords();
            }
        }
    }

    /**
     * Ends the freeze that onWindowDBClick starts, 100 ms after it.
     */
    private void clearFreezeMode() {
        if (mPresenter != null) {
            mPresenter.setFreezeMode(false);
        }
    }

    /**
     * Records the chosen type as the presenter's event filter and broadcasts its number as
     * EVENT_FILTER_TYPE; no record query follows, and isEvent is not read.
     */
    private void onEventFilterSelected(PBRecordType item, Boolean isEvent) {
        mPresenter.setPbRecordType(item);
        Bundle bundle = new Bundle();
        bundle.putInt(CommonPlayEvent.EVENT_FILTER_TYPE, item.getRecordType());
        EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.EVENT_FILTER_TYPE, bundle));
    }

    /**
     * Null arguments leave the fragment without any, and initData then returns early.
     */
    public static PlaybackFragment newInstance(Bundle arguments) {
        PlaybackFragment fragment = new PlaybackFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * Posts the presenter's event time filter as POST_EVENT_FILTER_PARAM; nothing is posted while
     * the presenter has none. Called at the end of each configuration change.
     */
    private void postEventFilterParam() {
        Bundle bundle = new Bundle();
        EventSettingTimeBean bean = mPresenter.getEventSettingTime();
        if (bean != null) {
            bundle.putSerializable("message_filter_param", bean);
            EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.POST_EVENT_FILTER_PARAM, bundle));
        }
    }

    /**
     * Re-applies all bar states for whether the selected window plays.
     */
    private void refreshPlayingState() {
        setFocusState(mPresenter.isPlaying());
    }

    /**
     * CLOSE_FLOAT_WINDOW only calls isFastDoubleClick and returns. SHOW_WAKE_UP_DEVICE_ACTION asks
     * whether to wake the device: OK marks the bars as playing, seeks to getCurrentOnPlayTime and
     * posts CONTROL_OPERATE_ACTION, while cancel just closes.
     */
    @Override
    public void onExtraData(String textStr, @Nullable Bundle bundle) {
        super.onExtraData(textStr, bundle);
        if (ActionEvent.CLOSE_FLOAT_WINDOW.equalsIgnoreCase(textStr)) {
            UIUtils.isFastDoubleClick();
            return;
        }
        if (ActionEvent.SHOW_WAKE_UP_DEVICE_ACTION.equals(textStr)) {
            new CommonAlertDialogWithTitle.Builder(getActivity())
                    .setTile(StringRes2.common_tip)
                    .setMessage(StringRes2.device_sleep_tip_message)
                    .setPositiveButton(StringRes2.common_ok, new CommonAlertDialogWithTitle.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                            PlaybackFragment.this.setFocusState(true);
                            long time = PlaybackFragment.this.getCurrentOnPlayTime();
                            mPresenter.startSeekAction(time);
                            PlayHelper.postEvent(ActionEvent.CONTROL_OPERATE_ACTION);
                        }
                    })
                    .setNegativeButton(StringRes2.common_cancel, null)
                    .show();
        }
    }

    @Override
    public void onDragCanceled() {
        DateSeekBar.OnSeekListener.super.onDragCanceled();
    }

    public void onWindowRefresh(int winIndex) {
    }

    @Override
    public void onProgressAndTime(float progress, long time) {
    }

    /**
     * Needs a non-empty record list. The drag layout is collapsed first; on event windows
     * ("eventWinCell") a download task is added directly, otherwise the download dialog opens with
     * 1 and whether the selected window is in TopBottom mode.
     */
    public void onDownloadClick() {
        List list = mPresenter.getRecordFileList();
        if (list != null && !list.isEmpty()) {
            dragLayout.collapseAnimated(true);
            dragLayout.invalidate();
            if ("eventWinCell".equals(mPresenter.getWindowTag())) {
                mPresenter.addEventDownloadTask();
                return;
            }
            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
            int bottomOffset = getWindowBottomOffset();
            RecordDownloadDialog.create(windowInfo, bottomOffset, 1,
                    mPresenter.getPlayManager().getCellWindowMode(mPresenter.getSelectedIndex()) == CellWindowMode.TopBottom)
                    .show(getChildFragmentManager(), "download");
        }
    }

    public void onEventWindowEntered() {
    }

    /**
     * The scale control's progress goes to the presenter as play speed, and a pending drag is
     * marked finished.
     */
    @Override
    public void onScaleChanged(DateSeekBar bar, float progress) {
        mPresenter.setPlaybackSpeed(progress);
        seeking = false;
    }

    /**
     * Opens the record type dialog for the selected window's device and channel, if any, with the
     * current type preselected and FALSE; the choice returns through onRecordTypeSelected.
     */
    @Override
    public void onRecordTypeClick() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        Device device = null;
        Channel channel = null;
        if (windowInfo != null) {
            device = windowInfo.getDevice();
            channel = windowInfo.getChannel();
        }
        RecordTypeDialog dialog = RecordTypeDialog.newInstance(device, channel, getCurrentRecordType(), Boolean.FALSE);
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), "record_type_dialog");
    }

    /**
     * Like onRecordTypeClick, but with the presenter's event record type preselected and TRUE, and
     * the choice goes to onEventFilterSelected instead.
     */
    public void showEventRecordTypeDialog() {
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        Device device = null;
        Channel channel = null;
        if (windowInfo != null) {
            device = windowInfo.getDevice();
            channel = windowInfo.getChannel();
        }
        RecordTypeDialog dialog = RecordTypeDialog.newInstance(device, channel, mPresenter.getPbRecordType2(), Boolean.TRUE);
        dialog.setListener((item, isEvent) -> onEventFilterSelected(item, isEvent));
        dialog.show(getChildFragmentManager(), "record_type_dialog");
    }

    /**
     * Shows a dialog with setCancelable(false) offering the cloud service; its buy button opens
     * the cloud buy page for the serial and cloudType, its cancel button dismisses it.
     */
    public void setCameraName(String deviceSn, int cloudType) {
        new CommonAlertDialog.Builder(getActivity()).setMessage(StringRes2.playback_paas_tst_mode_cloud_service_tip).setCancelable(false)
                .setPositiveButton(StringRes2.playback_paas_tst_mode_buy_cloud, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        ProviderManager.getDMSSMainProvider().goCloudBuyPage(PlaybackFragment.this.getActivity(), deviceSn, cloudType);
                    }
                }).setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shows the selected window's record date on the landscape bar; getRecordInfo must return info
     * for that window.
     */
    public void refreshPlaybackDate() {
        int windowIndex = mPresenter.getSelectedIndex();
        PBExtandInfo info = mPresenter.getRecordInfo(windowIndex);
        landBottomControlView.setLandDate(info.getDate());
    }

    @Override
    public void onManagerReady(DMSSPlayManager manager) {
        SnapshotView.super.onManagerReady(manager);
    }

    // 横屏下显示事件过滤
    public void showEventFilter(boolean isEvent) {
        // Landscape counterpart of the record type dialogs: the landscape bar gets the device,
        // channel, preselected type and event flag as a bundle. With isEvent the preselection is
        // the presenter's event type, otherwise the window's record type.
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        Device device = null;
        Channel channel = null;
        if (windowInfo != null) {
            device = windowInfo.getDevice();
            channel = windowInfo.getChannel();
        }
        Bundle argument = new Bundle();
        argument.putSerializable("key_device", device);
        argument.putSerializable("key_channel", channel);
        argument.putSerializable("key_selected", isEvent ? mPresenter.getPbRecordType2() : getCurrentRecordType());
        argument.putSerializable("key_is_event", isEvent);
        landBottomControlView.setRecordTypes(argument);
    }

    @Override
    public void onFileSelected(int winIndex, int infoType, int infoCode, String infoMessage) {
        super.onFileSelected(winIndex, infoType, infoCode, infoMessage);
    }

    /**
     * Same as onScaleChanged for the other slider: the value becomes the play speed and seeking
     * ends.
     */
    @Override
    public void onProgressChanged2(float x) {
        mPresenter.setPlaybackSpeed(x);
        seeking = false;
    }

    /**
     * status is compared with the selected window index; only a match shows the record playback
     * controls.
     */
    @Override
    public void onSpeedStep(int status) {
        if (mPresenter.getSelectedIndex() == status) {
            setPlaybackControlsVisible(false);
        }
    }

    /**
     * Without a record list the date control is hidden and the portrait time line gets a 34 dp top
     * margin, so its params must be RelativeLayout params. The bottom bar's operations follow the
     * same flag.
     */
    @Override
    public void setSnapshotEnabled(boolean hasRecordList) {
        dateControlView.setVisibility(hasRecordList ? View.VISIBLE : View.GONE);
        if (!hasRecordList) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeLineView.getLayoutParams();
            layoutParams.topMargin = UIUtils.dp2px(getContext(), 34.0F);
            timeLineView.setLayoutParams(layoutParams);
        }
        bottomControlView.updateOperationList(hasRecordList);
    }

    public void refreshOperationBar() {
    }

    /**
     * Date controls are enabled only for the selected window holding a real camera. An unopened
     * window brings the controls up, or restarts their timer when already shown. For the selected
     * window the drag layout is reapplied, without animation and with the player window's mode,
     * only when the camera's mode differs from lastCellWindowMode; camera must be non-null there.
     */
    @Override
    public void onCameraSelected(int winIndex, Camera camera) {
        boolean isSelectedWin = winIndex == mPresenter.getSelectedIndex();
        boolean isCameraWindow = isSelectedWin && !(camera instanceof EmptyCamera);
        dateControlView.setControlsEnabled(isCameraWindow);
        if (!mPresenter.isWindowOpened(winIndex)) {
            if (!gestureHelper.isCurrentVisible()) {
                gestureHelper.toggle();
            } else {
                gestureHelper.restartAutoHide();
            }
        }
        handleUpgradeRedPoint(mPresenter.getWindowInfo(mPresenter.getSelectedIndex()), checkUpgradeCallback);
        PlayerWindowInfo playerWindowInfo = mPresenter.getPlayerWindowInfo(winIndex);
        if (isSelectedWin && playerWindowInfo != null) {
            CellWindowMode windowMode = playerWindowInfo.getCellWindowMode();
            if (camera.getCellWindowMode() != lastCellWindowMode) {
                lastCellWindowMode = camera.getCellWindowMode();
                applyCellWindowMode(windowMode, false);
            }
        }
        if (isCameraWindow) {
            setPlaybackControlsVisible(false);
        }
    }

    /** Recording ended: the bars show it stopped. */
    @Override
    public void onRecordStopped() {
        updateRecordingState(false);
    }

    /**
     * A frame step resets the operations on both bars and disables the window's operation
     * controls.
     */
    @Override
    public void onFrameStep(int status) {
        landBottomControlView.resetOperations();
        bottomControlView.resetOperations();
        windowControlView.setOperationControlEnabled(false);
    }

    /**
     * Play key input is also needed whenever the presenter's play key is not the default.
     */
    @Override
    protected boolean needsPlayKeyInput() {
        return super.needsPlayKeyInput() || !mPresenter.isPlayKeyDefault();
    }

    public void onWindowOpenStateChanged(boolean opened) {
    }

    /**
     * After the base handling: open shows the channel popup unless the play key is the default,
     * refresh queries or plays the window's records, replay toggles play.
     */
    @Override
    public void onWindowClicked(int winIndex, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClicked(winIndex, type);
        if (type == WindowOperationDispatcher.WinClickType.open) {
            if (!mPresenter.isPlayKeyDefault()) {
                showChannelSelectPopup(true, 4, true, winIndex);
            }
        } else if (type == WindowOperationDispatcher.WinClickType.refresh) {
            mPresenter.queryOrPlayRecord(winIndex);
        } else if (type == WindowOperationDispatcher.WinClickType.replay) {
            mPresenter.togglePlay();
        }
    }

    @Override
    public void onSeekingChanged(boolean seeking) {
        this.seeking = seeking;
    }

    @Override
    public void onSignalChanged(int winIndex, IvsMobileRSSI signalStrength) {
        SnapshotView.super.onSignalChanged(winIndex, signalStrength);
    }

    /**
     * Stores the date as the view model's begin date and queries the selected window from that
     * date with its current record type; the true and false flags go to dispatchRecordInfo
     * unchanged.
     */
    @Override
    public void onDateSelected(@NonNull Date date) {
        getPlaybackViewModel().setBeginDate(date);
        RecordSearchState query = new RecordSearchState();
        query.setWinIndex(mPresenter.getSelectedIndex());
        query.setStartTime(date);
        query.setRecordType(getCurrentRecordType());
        mPresenter.dispatchRecordInfo(query, true, false);
    }

    /**
     * Posted to the main thread. The window's info text shows postInfo only when that window is
     * maximized or the player has a single window; in a grid it is hidden.
     */
    @Override
    public void onChannelTitleChanged(int winIndex, String postInfo) {
        LogUtil.i("V1.98.001", "PlaybackFragment onIVSInfo winIndex: " + winIndex + ",postInfo : " + postInfo);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseCustomView customView = mPresenter.getWindowView(winIndex);
                LogUtil.i("V1.98.001", "PlaybackFragment onIVSInfo customView: " + customView);
                if (customView != null) {
                    LogUtil.i("V1.98.001", "PlaybackFragment onIVSInfo isWindowMax: " + mPresenter.isWindowMax(winIndex));
                    if (!mPresenter.isWindowMax(winIndex) && mPresenter.getWindowCount() != 1) {
                        customView.hideInfoText();
                        return;
                    }
                    customView.setInfoText(postInfo);
                }
            }
        });
    }

    public void showHistoryMessageFragmentStub() {
    }

    @Override
    protected void initPlayerData() {
    }

    /**
     * Cut and download are enabled only when the presenter counts the window as valid.
     */
    public void updateBottomControls(int winIndex) {
        refreshOperationBar();
        boolean isCameraWindow = mPresenter.isValidWindow(winIndex);
        bottomControlView.setCutOperationsEnabled(isCameraWindow);
        bottomControlView.setDownloadEnabled(isCameraWindow);
    }

    /**
     * Grid mode pads the portrait time line left and right by playback_timeline_padding; single
     * mode removes all padding.
     */
    public void setWindowSplitStub(boolean multiWindowMode) {
        int padding = getResources().getDimensionPixelSize(DimenRes2.playback_timeline_padding);
        if (multiWindowMode) {
            timeLineView.setPadding(padding, 0, padding, 0);
        } else {
            timeLineView.setPadding(0, 0, 0, 0);
        }
        timeLineView.setGridMode(multiWindowMode);
    }

    /**
     * The selected window's channel number wins; without one, queryParam's, then
     * defaultQueryParam's, then an empty string. A queryParam with "3" and a selected window with
     * 5 gives "5".
     */
    public String getChannelNumber() {
        String channelNumber;
        if (queryParam != null) {
            channelNumber = queryParam.getChannelNum();
        } else {
            channelNumber = defaultQueryParam != null ? defaultQueryParam.getChannelNum() : "";
        }
        if (mPresenter != null && mPresenter.getWindowInfo(mPresenter.getSelectedIndex()) != null) {
            channelNumber = "" + mPresenter.getWindowInfo(mPresenter.getSelectedIndex()).getChannelNum();
        }
        return channelNumber;
    }

    /**
     * Reads the window count (default 1) and play mode (default 200) and binds that many windows
     * from index 0 to playWindow. Empty windows are kept only with more than one window in mode
     * 202, and the window limit is 1 in mode 200 and 4 in any other: mode 201 with 4 windows gives
     * limit 4 and no kept empties.
     */
    @Override
    protected void initPlayerViews(View view) {
        Bundle arguments = getArguments();
        int singleLimit = 1;
        int winCount;
        if (arguments != null && arguments.containsKey("key_win_count")) {
            winCount = arguments.getInt("key_win_count", 1);
        } else {
            winCount = 1;
        }
        int playMode;
        if (arguments != null && arguments.containsKey("key_play_mode")) {
            playMode = arguments.getInt("key_play_mode", 200);
        } else {
            playMode = 200;
        }
        boolean isSinglePlayMode = playMode == 200;
        mPresenter.bindWindow(0, winCount, playWindow);
        PlayManagerProxy playManager = mPresenter.getPlayerProxy();
        playManager.showDefaultInitLayout(true);
        playManager.setRetainEmpty(winCount > 1 && playMode == 202);
        // With no item animator, the player's recycler view changes its windows without animation.
        playManager.getPlayerRecyclerView().setItemAnimator(null);
        playManager.setMaxWindowCountLimit(!isSinglePlayMode ? 4 : singleLimit);
        mPresenter.registerCustomViews(gestureHelper);
    }

    /**
     * The portrait bar shows the recording state only for a valid selected window; the landscape
     * bar refreshes its record item.
     */
    @Override
    public void updateRecordingState(boolean isRecording) {
        super.updateRecordingState(isRecording);
        boolean isCameraWindow = mPresenter.isValidWindow(mPresenter.getSelectedIndex());
        bottomControlView.onRecordStateUpdated(isRecording, isCameraWindow);
        landBottomControlView.updateRecordOperation();
    }

    /**
     * Refreshes the speed shown on the window bar and on the landscape bar.
     */
    @Override
    public void onRecordListReady() {
        windowControlView.updateSpeedLevel();
        landBottomControlView.updateSpeedState();
    }

    /**
     * After a layout change the default window's history is cleared (only while the container
     * reports seeking), fish-eye exits, recording shows as stopped and the window mode returns to
     * common; then the bars, the stream and the player state are reset in that order.
     */
    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        setRecordingWindow(PlayConstants.DEFAULT_INDEX);
        mPresenter.exitFishEyeMode(mPresenter.getSelectedIndex());
        boolean isCameraWindow = mPresenter.isValidWindow(mPresenter.getSelectedIndex());
        bottomControlView.onRecordStateUpdated(false, isCameraWindow);
        landBottomControlView.updateRecordOperation();
        mPresenter.setWindowMode(PlayHelper.WindowMode.common);
        refreshBottomControls();
        onStreamReset();
        onPlayerClosed();
    }

    public List<RecordFileInfoV1> getRecordFileInfos() {
        return mPresenter.getRecordFileList();
    }

    /**
     * The page shown is 1-based: the first of three pages logs 1 and 3. refreshPageTips does the
     * same.
     */
    public void updatePageTips() {
        int currentPage = mPresenter.getPlayManager().getCurrentPage() + 1;
        int totalPages = mPresenter.getPlayManager().getPageCount();
        LogUtil.d(TAG, "setPageTips currentPage:" + currentPage + "--totalPages:" + totalPages);
        updatePageIndicator();
    }

    /**
     * Only on a reused pad does the landscape bar adapt its layout.
     */
    @Override
    public void clearSnapshots() {
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            landBottomControlView.adaptPadLayout();
        }
    }

    @Override
    public void onBatteryChanged(int winIndex, IvsBatteryInfo batteryInfo) {
        SnapshotView.super.onBatteryChanged(winIndex, batteryInfo);
    }

    /**
     * Seeks the player to the time where the portrait seek bar was released and ends seeking.
     */
    @Override
    public void onStopTracking(SeekBar seekBar, long time, int progress) {
        mPresenter.startSeekAction(time);
        seeking = false;
    }

    /**
     * Seeks to the dropped time; in landscape the auto-hide cancelled in onDragStarted is
     * restarted.
     */
    @Override
    public void onDragEnded(DateSeekBar bar, float progress, long time, int state) {
        mPresenter.startSeekAction(time);
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            gestureHelper.restartAutoHide();
        }
        seeking = false;
    }

    @Override
    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_playbackDrag)
    public void onDragStarted(DateSeekBar bar, float x, float y) {
        // seeking stays true until onSeekEnd, onSeekTo, onTouchMove or onStopTracking. While it is
        // set, onTimelineDataChanged does not move the seek bar. In landscape, auto-hide pauses
        // for the drag.
        seeking = true;
        mPresenter.pauseForSeek();
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            gestureHelper.cancelAutoHide();
        }
    }

    /**
     * Both fish-eye items follow the state, and recording removes the floating play window from
     * the root container and clears the field.
     */
    @Override
    public void setRecordState(boolean isRecord) {
        super.setRecordState(isRecord);
        windowControlView.setFisheyeSelected(isRecord);
        landBottomControlView.setFisheyeSelected(isRecord);
        if (isRecord) {
            if (floatPlayWindow != null) {
                rootContainer.removeView(floatPlayWindow);
                floatPlayWindow = null;
            }
        }
    }

    /**
     * Sets the window bar's stream level to the index.
     */
    @Override
    public void setSnapshotCount(int index) {
        windowControlView.setStreamLevel(index);
    }

    /**
     * The date dialog gets the presenter's filter bundle; a picked date comes back through
     * onDateSelected.
     */
    @Override
    public void onDateTextClick() {
        RecordDateDialog dialog = RecordDateDialog.newInstance(mPresenter.buildFilterBundle());
        dialog.setCallback(this);
        dialog.show(getChildFragmentManager(), "date_dialog");
    }

    @Override
    public long getCurrentOnPlayTime() {
        return currentPlayTime;
    }

    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * The presenter turns loop play off when a recording starts (code 2000) and on otherwise; as on
     * the cloud playback screen, that is whether the time bars take touches.
     */
    @Override
    public void setLoopPlay(boolean loopPlay) {
        setTouchEnabled(loopPlay);
    }

    /**
     * Both time lines take or ignore touches together.
     */
    public void setTouchEnabled(boolean enabled) {
        timeLineView.setCanTouch(enabled);
        getLandTimeLineView().setCanTouch(enabled);
    }

    /**
     * Runs only with arguments. Cut operations are disabled and the landscape bar reset for a
     * push, an alarm box push or a door screen, unless it is preview_nav without empty_pb_param:
     * the condition reduces to (push or alarm push or door) and (not preview_nav or
     * empty_pb_param), so preview_nav with empty_pb_param false never disables them, even for a
     * push.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        boolean isPushEvent = bundle.getBoolean("isPushEvent", false);
        boolean isPushMsgEvent = bundle.getBoolean("isAlarmBoxPushEvent", false);
        this.dataFormParam = bundle.getString("data_form_param");
        boolean isPreviewNavType = PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(dataFormParam);
        boolean isDoorType = PlayHelper.PlayDeviceType.door.name().equalsIgnoreCase(dataFormParam);
        fromHomePage = bundle.getBoolean("from_home_page");
        boolean fromPaasPlaybackHistory = bundle.getBoolean("empty_pb_param");
        if ((isPushMsgEvent || isPushEvent || isPreviewNavType && !fromPaasPlaybackHistory || isDoorType)
                && (!isPreviewNavType || fromPaasPlaybackHistory)) {
            bottomControlView.setCutOperationsEnabled(false);
            landBottomControlView.resetLandState();
        }
        // The window state is prepared before the base initData, and the arguments reach the
        // presenter last.
        prepareWindowState();
        super.initData();
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view.
        mPresenter = new PlaybackPresenter2<>(this);
    }

    /**
     * Clears the stored playback config, reads the fromIndex and new message flags, then finds
     * views: the title first, the bottom controls before the time lines because
     * getLandTimeLineView needs the landscape bar, and the window controls last.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        PlayPreferences.getInstance().clearPlaybackConfig();
        Bundle arguments = getArguments();
        fromIndex = arguments != null && arguments.getBoolean("fromIndex", false);
        fromNewMessagePlayback = arguments != null && arguments.getBoolean("from_new_message_playback_activity", false);
        rootContainer = (ViewGroup) view.findViewById(IdRes2.fragment_container);
        noRecordView = view.findViewById(IdRes2.pb_no_record_layout);
        eventControlsView = view.findViewById(IdRes2.event_controls);
        landControlsView = view.findViewById(IdRes2.pb_land_command_layout);
        dragHintView = view.findViewById(IdRes2.drag_hint_view);
        initTitle(view);
        initBottomControls(view);
        initTimeLineViews(view);
        initWindowControls(view);
        observeAudioCodeConfig();
    }

    @Override
    public void onPlaybackPaused() {
        // A pause opens the date dialog through onDateTextClick.
        onDateTextClick();
    }

    /**
     * The window shows loading while the presenter reports playing, and the landscape voice resets
     * when playState equals STATUS_STOPED's ordinal. Speed labels are refreshed on the window's
     * view and its sub window view.
     */
    @Override
    public void onTimelineZoom(int winIndex, int playState) {
        mPresenter.setWindowLoading(winIndex, mPresenter.isPlaying());
        windowControlView.updateSpeedLevel();
        landBottomControlView.updateSpeedState();
        if (voiceBtn != null && playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            voiceBtn.resetVoice();
        }
        // The window's view, then its sub window's view at 1, take the speed label.
        BaseCustomView windowView = mPresenter.getCustomView2(winIndex);
        if (windowView != null) {
            applyCustomViewLayout(winIndex, windowView);
        }
        BaseCustomView subWindowView = mPresenter.getCustomViewAt(winIndex, 1);
        if (subWindowView != null) {
            applyCustomViewLayout(winIndex, subWindowView);
        }
    }

    /**
     * Handles a play result code: the base runs first and the rest is posted to the main thread.
     */
    @Override
    public void onTimeChanged(int winIndex, int windowCount, int errorCode) {
        LogHelper.d(TAG, "enter PlaybackFragment.notifyPlayResult, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
        super.onTimeChanged(winIndex, windowCount, errorCode);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Loading shows and the portrait seek bar appears only for 1000; any other code
                // clears loading and hides the bar, and -2147483269 stops right after that.
                mPresenter.setWindowLoading(winIndex, errorCode == 1000);
                setSeekBarVisibility(errorCode == 1000 ? View.VISIBLE : View.GONE);
                if (errorCode == -2147483269) {
                    return;
                }
                switch (errorCode) {
                    // For 1000 the listener held in ListenerHolder is told, the speed items
                    // refresh and the presenter shows the current snapshot.
                    case 1000: {
                        ListenerHolder.Listener callback = ListenerHolder.listener;
                        if (callback != null) {
                            callback.onEvent();
                        }
                        onRecordListReady();
                        mPresenter.showCurrentSnapshot();
                        break;
                    }
                    // 1001 releases the cell and closes the player only when the window still has
                    // record data; otherwise nothing more happens.
                    case 1001:
                        if (mPresenter.hasRecordData(winIndex)) {
                            mPresenter.releaseCell(winIndex, windowCount);
                            ListenerHolder.Listener callback = ListenerHolder.listener;
                            if (callback != null) {
                                callback.onEvent();
                            }
                            onPlayerClosed();
                            onStreamReset();
                            return;
                        }
                        break;
                    // For 1002 the player is closed, the kept record list cleared, the view model
                    // progress set to the first clip's start and the seek time cleared. With a
                    // window view, the preview tab passes 1002 to the presenter; other tabs send
                    // message 1001001 with 1014 to sub window 1 of the selected window when it has
                    // a sub channel, otherwise to winIndex.
                    case 1002:
                        onPlayerClosed();
                        windowControlView.updateSpeedLevel();
                        landBottomControlView.updateSpeedState();
                        if (recordListHolder != null) {
                            recordListHolder.clear();
                            onStreamReset();
                        }
                        if (mPresenter != null) {
                            TimeBarState element = mPresenter.buildTimeBarInfo(winIndex);
                            if (element != null) {
                                List items = element.getItems();
                                if (items != null && !items.isEmpty()) {
                                    TimeSpan firstItem = (TimeSpan) items.get(0);
                                    seekToProgress(firstItem.startMillis);
                                }
                            }
                            mPresenter.clearSeekTime(winIndex);
                        }
                        if (mPresenter != null && mPresenter.getWindowView(winIndex) != null) {
                            WindowInfo windowInfo = mPresenter.getWindowInfo(winIndex);
                            boolean hasSubChannel = windowInfo != null && windowInfo.getSubChannel() != null;
                            if (windowEventState.isPreview()) {
                                mPresenter.onWindowStateChanged(winIndex, 1002);
                                return;
                            }
                            if (hasSubChannel) {
                                mPresenter.getPlayerProxy().dispatchCustomMessage(mPresenter.getSelectedIndex(), 1,
                                        new CustomMessage(1001001, String.valueOf(1014)));
                                return;
                            }
                            mPresenter.getPlayerProxy().dispatchCustomMessage(winIndex,
                                    new CustomMessage(1001001, String.valueOf(1014)));
                            return;
                        }
                        break;
                    // 1003 releases the cell and closes the player without the record data check
                    // that 1001 makes.
                    case 1003:
                        mPresenter.releaseCell(winIndex, windowCount);
                        onPlayerClosed();
                        onStreamReset();
                        return;
                    // 1004 and 1005 stop the window's playback.
                    case 1004:
                    case 1005:
                        mPresenter.stopWindowPlayback(winIndex, true);
                        return;
                    // 1006 and 1007 change nothing beyond the loading flag and the seek bar.
                    case 1006:
                    case 1007:
                        break;
                    // Other error codes act only on a cloud-offline window with player info:
                    // playback stops, the window is marked offline and its custom view removed.
                    default:
                        if (ErrorCodes.isErrorCode(errorCode)) {
                            WindowInfo windowInfo = mPresenter.getWindowInfo(winIndex);
                            if (PlayHelper.isWindowCloudOffline(windowInfo)) {
                                PlayerWindowInfo playerWindowInfo = windowInfo.getPlayerWindowInfo();
                                if (playerWindowInfo != null) {
                                    mPresenter.stopWindowPlayback(winIndex, true);
                                    playerWindowInfo.setOfflineDevice(true);
                                    mPresenter.removeCustomView(winIndex);
                                    return;
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Pressing the portrait seek bar starts seeking; onStopTracking ends it.
     */
    @Override
    public void onStartTracking(SeekBar seekBar, long time) {
        seeking = true;
    }

    /**
     * Moves the presenter to the next day.
     */
    @Override
    public void next() {
        mPresenter.jumpToNextDay();
        showHistoryMessageFragmentStub();
    }

    /**
     * Reports a record query result; the query is marked finished first. Results other than 1 and
     * 3 on a window without record data go through setRecordingWindow. The error view shows only
     * when winCellFlag matches the tab: 201 maps to 1005, -2147483624 and 8001 to 8001, 8003 to
     * itself, a locked user to 1012, every other result to 8002, each repeated on sub window 1
     * when a sub channel exists.
     */
    @Override
    public void onRecordFound(int winIndex, int result, int channelId, String winCellFlag) {
        LogHelper.d(TAG, "enter PlaybackFragment.notifyQueryRecordResult, winIndex:" + winIndex + ", result:" + result
                + ", channelId:" + channelId + "\uff0cwinCellFlag:" + winCellFlag + "\uff0cindexState:" + windowEventState, null);
        mPresenter.onQueryFinished(winIndex);
        WindowInfo windowInfo = mPresenter.getWindowInfo(winIndex);
        String channelName = "";
        if (windowInfo != null) {
            PlayHelper.getWindowDevice(windowInfo);
            Channel channel = PlayHelper.getWindowChannel(windowInfo);
            if (channel != null) {
                channelName = "" + channel.getName();
            }
        }
        if (result != 1 && result != 3 && !mPresenter.hasRecordData(winIndex)) {
            setRecordingWindow(winIndex);
        }
        boolean hasSubChannel = windowInfo != null && windowInfo.getSubChannel() != null;
        // windowEventState must be set here; && binds tighter than ||, so "eventWinCell" pairs
        // with event playback and "winCell" with preview.
        if (windowEventState.isPlayback() && "eventWinCell".equals(winCellFlag)
                || windowEventState.isPreview() && "winCell".equals(winCellFlag)) {
            if (201 == result) {
                onStreamError(winIndex, 1005, channelName);
                if (hasSubChannel) {
                    onFileSelected(winIndex, 1, 1005, channelName);
                }
            } else if (result == -2147483624 || result == 8001) {
                onStreamError(winIndex, 8001, channelName);
                if (hasSubChannel) {
                    onFileSelected(winIndex, 1, 8001, channelName);
                }
            } else if (result == 8003) {
                onStreamError(winIndex, 8003, channelName);
                if (hasSubChannel) {
                    onFileSelected(winIndex, 1, 8003, channelName);
                }
            } else if (P2PLoginHelper.isUserLockedError(result)) {
                onStreamError(winIndex, 1012, channelName);
                if (hasSubChannel) {
                    onFileSelected(winIndex, 1, 1012, channelName);
                }
            } else {
                onStreamError(winIndex, 8002, channelName);
                if (hasSubChannel) {
                    onFileSelected(winIndex, 1, 8002, channelName);
                }
            }
        }
    }

    /**
     * Opens the device list for the window ids and flag, then fixes the orientation: 0 (landscape)
     * unless the screen mode is portrait, which gives 1 (portrait).
     */
    @Override
    public void onWindowsUpdated(List<Integer> winIds, String cellWindowFlag) {
        ProviderManager.getDMSSMainProvider().openDeviceList(this, winIds, cellWindowFlag, true);
        getActivity().setRequestedOrientation(mPresenter.getScreenMode() != PlayHelper.ScreenMode.port ? 0 : 1);
    }

    /**
     * 307 with data starts a new query for the default window with the returned type and date,
     * after the presenter's playback flag is reset. 120 with extras records the group ids and
     * refreshes the channel list. 101 is the cut screen started in onSnapshotResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.d("PlayBack", "PlaybackFragment onActivityResult requestCode:" + requestCode + "--resultCode:" + resultCode);
        if (requestCode == 307 && intent != null) {
            PBRecordType recordType = (PBRecordType) intent.getSerializableExtra("type");
            Date date = (Date) intent.getSerializableExtra("seria_param");
            mPresenter.resetPlaybackFlag();
            RecordSearchState query = new RecordSearchState();
            query.setWinIndex(PlayConstants.DEFAULT_INDEX);
            query.setStartTime(date);
            query.setRecordType(recordType);
            mPresenter.dispatchRecordInfo(query, true, false);
            return;
        }
        if (requestCode == 120 && intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                List<Integer> groupIds = extras.getIntegerArrayList("gIds");
                if (groupIds != null) {
                    groupIds.size();
                    hasGroupIds = groupIds.size() > 0;
                }
                refreshChannelList();
            }
        } else if (requestCode == 101) {
            // -1 is Activity.RESULT_OK; the time range is applied only when both timestamps are
            // positive, and the record paths are cleared whatever the result.
            if (resultCode == -1 && intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    long startTime = extras.getLong("play_record_cut_start_timestamp");
                    long endTime = extras.getLong("play_record_cut_end_timestamp");
                    if (startTime > 0L && endTime > 0L) {
                        mPresenter.setTimeRange(startTime, endTime);
                    }
                }
            }
            mPresenter.clearRecordPaths();
        }
    }

    /**
     * Landscape back leaves full screen and is consumed; portrait back from the new message screen
     * finishes the activity; everything else goes to the base.
     */
    @Override
    public boolean onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exitFullScreen();
            return true;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT && fromNewMessagePlayback) {
            requireActivity().finish();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Each report is stored in windowModes first, and an unchanged mode then returns. A swap
     * between PicInPic and ReversePicInPic shows a toast only after an earlier change; the
     * presenter then gets the new mode and the drag layout follows with animation.
     */
    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode curMode, CellWindowMode newMode) {
        windowModes.put(winIndex, newMode);
        if (curMode.ordinal() == newMode.ordinal()) {
            return;
        }
        if (hasCellModeChanged && ((curMode == CellWindowMode.PicInPic && newMode == CellWindowMode.ReversePicInPic)
                || (curMode == CellWindowMode.ReversePicInPic && newMode == CellWindowMode.PicInPic))) {
            showToastInfo(StringRes2.common_window_switch);
        }
        mPresenter.updateCellMode2(winIndex, newMode);
        hasCellModeChanged = true;
        applyCellWindowMode(newMode, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.download_tip_bar) {
            showDownloadDialog();
        }
    }

    /**
     * 0 goes back through the activity, 2 opens the default window's device info, 3 only logs.
     */
    @Override
    public void onCommonTitleClick(int clickType) {
        switch (clickType) {
            case 0:
                requireActivity().onBackPressed();
                break;
            case 2:
                mPresenter.showDeviceInfo(PlayConstants.DEFAULT_INDEX);
                break;
            case 3:
                LogHelper.d(TAG, "PlaybackFragment, playback continue, goto device list activity...", null);
                break;
            default:
                break;
        }
    }

    /**
     * The screen mode is set first because adjustPortLayout, updateWindowFlagsForOrientation and
     * setSeekBarVisibility read it; the base runs after this fragment's layout work, and the event
     * filter is posted last.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.d("V1.99.410", "enter to " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "\u6a2a\u5c4f" : "\u7ad6\u5c4f"));
        gestureHelper.hide();
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            ProviderManager.getDMSSMainProvider().hideLeftMenu(this);
            windowControlView.setEnabled(false);
            titleBar.setVisibility(View.GONE);
            setSeekBarVisibility(View.GONE);
            dateBackgroundView.setVisibility(View.GONE);
            landBottomControlView.attachViewManager(gestureHelper);
            gestureHelper.toggle();
            // In landscape the floating window is removed unless on a reused pad, where it stays
            // visible.
            if (floatPlayWindow != null && !ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                floatPlayWindow.setVisibility(View.INVISIBLE);
                floatPlayWindow.setPlayWindowVisibility(View.INVISIBLE);
                rootContainer.removeView(floatPlayWindow);
            } else {
                if (floatPlayWindow != null) {
                    floatPlayWindow.setVisibility(View.VISIBLE);
                    floatPlayWindow.setPlayWindowVisibility(View.VISIBLE);
                }
            }
            postQueryParamUpdate();
            // The time line guide shows only when the fragment is visible with a single window,
            // posted so the attach view is laid out, and only if the view is still active then.
            if (isVisible() && mPresenter.getWindowCount() == 1) {
                if (recordLineGuideView == null) {
                    recordLineGuideView = new LandscapePlayGuide(mContext, null, landBottomControlView.getRecordLineGuideAttachView(), null);
                }
                landBottomControlView.getRecordLineGuideAttachView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewActive()) {
                            recordLineGuideView.showTimelineGuide();
                        }
                    }
                });
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (recordLineGuideView != null) {
                recordLineGuideView.dismissIfShown();
            }
            windowControlView.setEnabled(true);
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            windowControlView.setPlayControlManager(gestureHelper);
            // The portrait time line takes the view model's last progress, or 0 when there is
            // none.
            Float timeLineViewProgress = getPlaybackViewModel().getProgressLive().getValue();
            timeLineView.setProgress(timeLineViewProgress != null ? timeLineViewProgress.floatValue() : 0.0F);
            titleBar.setVisibility(View.VISIBLE);
            setSeekBarVisibility(View.VISIBLE);
            dateBackgroundView.setVisibility(View.VISIBLE);
            if (floatPlayWindow != null) {
                floatPlayWindow.setVisibility(View.VISIBLE);
                floatPlayWindow.setPlayWindowVisibility(View.VISIBLE);
            }
        }
        adjustPortLayout();
        updateWindowFlagsForOrientation();
        syncLandBottomControl(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        postEventFilterParam();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_playback without attaching it; the views are found in initView.
        return inflater.inflate(LayoutIds.fragment_playback, container, false);
    }

    /**
     * The base runs first; then the floating window is detached and the presenter destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatPlayWindow != null && rootContainer != null) {
            rootContainer.removeView(floatPlayWindow);
            floatPlayWindow = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Touch points come in screen coordinates; subtracting the play window's screen position makes
     * them window-relative: a window at (0, 300) and a touch at (540, 900) gives (540, 600).
     */
    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserClick(windowIndex, x, y);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        fishEyeOffsetX = location[0];
        fishEyeOffsetY = location[1];
        mPresenter.getFishEyeComputeHelper().doUserTouchClick((int) (x - fishEyeOffsetX), (int) (y - fishEyeOffsetY));
    }

    /**
     * Retakes the window position for this gesture; the moving and end calls reuse it.
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(windowIndex, x, y);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        fishEyeOffsetX = location[0];
        fishEyeOffsetY = location[1];
        LogUtil.d(TAG, "onFishEyeWindowUserMoveBegin x: " + (int) (x - fishEyeOffsetX) + " y: " + (int) (y - fishEyeOffsetY));
        mPresenter.getFishEyeComputeHelper().doUserTouchBegin((int) (x - fishEyeOffsetX), (int) (y - fishEyeOffsetY));
    }

    /**
     * No new offset is taken; the one from the last click or move begin is reused.
     */
    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(windowIndex, x, y);
        LogUtil.d(TAG, "onFishEyeWindowUserMoveEnd x: " + (int) (x - fishEyeOffsetX) + " y: " + (int) (y - fishEyeOffsetY));
        mPresenter.getFishEyeComputeHelper().doUserTouchEnd((int) (x - fishEyeOffsetX), (int) (y - fishEyeOffsetY));
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(windowIndex, x, y);
        LogUtil.d(TAG, "onFishEyeWindowUserMoving x: " + (int) (x - fishEyeOffsetX) + " y: " + (int) (y - fishEyeOffsetY));
        mPresenter.getFishEyeComputeHelper().doUserTouchMoving((int) (x - fishEyeOffsetX), (int) (y - fishEyeOffsetY));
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
     * Only the scale factor is passed on; zooming needs no offset.
     */
    @Override
    public void onFishEyeZooming(int windowIndex, float scaleFactor) {
        super.onFishEyeZooming(windowIndex, scaleFactor);
        LogUtil.d(TAG, "onFishEyeZooming scale: " + scaleFactor);
        mPresenter.getFishEyeComputeHelper().doUserZooming(scaleFactor);
    }

    /**
     * Routes EventBus messages by type and code. ActionEvents are checked first; "CODE_QUERY_OVER"
     * is matched on any other event; CommonPlayEvents come next. The remaining DMSSCommonEvent
     * codes are matched by code alone and the event is then cast, so those codes must arrive as
     * DMSSCommonEvent.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        String code = event.getCode();
        if (event instanceof ActionEvent) {
            if (ActionEvent.PB_OPEN_DEVICE_LIST_ACTION.equalsIgnoreCase(code)) {
                // A fast repeated tap opens nothing.
                if (!UIUtils.isFastDoubleClick()) {
                    mPresenter.showChannelSelector("multiopen");
                }
            } else if (ActionEvent.PLAYBACK_SEEK_TIME.equals(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                if (bundle != null) {
                    float value = bundle.getFloat("curPos");
                    if (mPresenter != null) {
                        mPresenter.adjustSeekProgress(value);
                    }
                }
            } else if (ActionEvent.ZOOM_IN_WINDOW_ACTION.equalsIgnoreCase(code)) {
                return;
            } else if (ActionEvent.OPEN_SELECT_SPEED_PLAY_LAND.equalsIgnoreCase(code)) {
                landBottomControlView.showSpeedView();
            } else if (ActionEvent.PLAYBACK_DOWNLOAD_ADD_TASK.equalsIgnoreCase(code)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                if (bundle != null) {
                    int downloadSource = bundle.getInt("source");
                    // Source 3 opens the download dialog; source 4 shows the tip bar only on the
                    // event playback tab.
                    if (downloadSource == 3) {
                        showDownloadDialog();
                    } else if (downloadSource == 4) {
                        PlayTab viewState = getContainerViewModel().getPlayStateLive().getValue();
                        if (viewState != null && viewState.isPlayback()) {
                            downloadTipBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else if ("CODE_QUERY_OVER".equals(code)) {
            hideProgressDialog();
            // When the query is over, a manual refresh is ended and the default window's device
            // state shown.
            if (mPresenter.isManualRefreshFlag()) {
                mPresenter.stopManualRefresh();
                mPresenter.showDeviceStatus(PlayConstants.DEFAULT_INDEX);
            }
        } else if (event instanceof CommonPlayEvent) {
            if (CommonPlayEvent.SELECT_EVENT_TYPE.equals(code)) {
                // Portrait opens the event type dialog, landscape the bar's filter.
                if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    showEventRecordTypeDialog();
                } else {
                    showEventFilter(true);
                }
            } else if (CommonPlayEvent.SAVE_EVENT_FILTER_PARAM.equals(code)) {
                Bundle bundle = ((CommonPlayEvent) event).getBundle();
                // The bundle must be non-null; a filter found in it goes to the presenter and the
                // landscape bar.
                if (bundle.containsKey("message_filter_param")) {
                    EventSettingTimeBean filterParam = (EventSettingTimeBean) bundle.getSerializable("message_filter_param");
                    mPresenter.setEventSettingTime(filterParam);
                    landBottomControlView.setEventTime(filterParam);
                }
            } else if (CommonPlayEvent.PLAY_COVER_PREVIOUS_AND_NEXT_STATE.equals(code)) {
                Bundle bundle = ((CommonPlayEvent) event).getBundle();
                if (bundle.containsKey("playback_finish_previous_state_param")) {
                    boolean hasPrevious = bundle.getBoolean("playback_finish_previous_state_param");
                    // The selected window's event finish view must exist; it enables its previous
                    // and next buttons from these flags.
                    boolean hasNext = bundle.getBoolean("playback_finish_next_state_param");
                    ((PlayerEventFinishCustomView) mPresenter.getPlayManager().getCustomView(mPresenter.getSelectedIndex(),
                            CustomViewType.IN_CELL_WINDOW, "player_event_finish")).setNavigationEnabled(hasPrevious, hasNext);
                }
            } else if (CommonPlayEvent.NOTIFY_NO_EVENT_RECORD.equals(code)) {
                LogUtil.d("V1.99.850", "onMessageEvent NOTIFY_NO_EVENT_RECORD");
                // Only while the container reports playing: the window's views are hidden, its
                // state cleared and playback stopped, a sub cell released, and 8004 shown on the
                // window and its sub window.
                if (getContainerViewModel().isPlaying()) {
                    hideWindowCustomView();
                    hidePlayerEventFinishView();
                    WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                    boolean hasSubChannel = windowInfo != null && windowInfo.getSubChannel() != null;
                    mPresenter.clearWindowState(mPresenter.getSelectedIndex());
                    mPresenter.stopWindowPlayback(mPresenter.getSelectedIndex(), true);
                    if (hasSubChannel) {
                        mPresenter.releaseCell(mPresenter.getSelectedIndex(), 1);
                    }
                    onStreamError(mPresenter.getSelectedIndex(), 8004, "");
                    if (hasSubChannel) {
                        onFileSelected(mPresenter.getSelectedIndex(), 1, 8004, "");
                    }
                }
            } else if (CommonPlayEvent.EVENT_PLAY_LOADING.equals(code)) {
                // Loading appears only while the container reports playing.
                if (getContainerViewModel().isPlaying()) {
                    hideWindowCustomView();
                    showLoading();
                }
            } else if (CommonPlayEvent.RESET_EVENT_FILTER_TYPE.equals(code)) {
                // Resets the presenter's filter to the all label with type -1.
                mPresenter.setPbRecordType(new PBRecordType(getString(StringRes2.common_filter_all), -1));
            } else if (CommonPlayEvent.NOTIFY_NO_RECORD.equalsIgnoreCase(code)) {
                // 8001 is shown on the selected window and, with a sub channel, on its sub window.
                onStreamError(mPresenter.getSelectedIndex(), 8001, "");
                WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                if (windowInfo != null && windowInfo.getSubChannel() != null) {
                    onFileSelected(mPresenter.getSelectedIndex(), 1, 8001, "");
                }
            }
        } else if (DMSSCommonEvent.PLAY_CLOUD_DEVICE_MESSAGE_PLAYBACK.equals(code)) {
            Bundle bundle = ((DMSSCommonEvent) event).getBundle();
            // Push bundles are handled only while the container reports playing.
            if (getContainerViewModel().isPlaying()) {
                mPresenter.handlePushBundle(bundle);
            }
        } else if (DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION.equalsIgnoreCase(code)) {
            Bundle bundle = ((DMSSCommonEvent) event).getBundle();
            String deviceID = bundle.getString("deviceId");
            String offlineTime = bundle.getString("offline_time", "");
            String alarmPartSN = bundle.getString("alarmPartSN", "");
            String onlineStatusStr = bundle.getString("isOnlineStr", "");
            // Passed on only with an online status and a device id and without an alarm part
            // serial.
            if (!TextUtils.isEmpty(onlineStatusStr) && TextUtils.isEmpty(alarmPartSN) && !TextUtils.isEmpty(deviceID)) {
                mPresenter.onDeviceOnlineStatusChanged(deviceID, alarmPartSN, onlineStatusStr, offlineTime, 1, isVisible());
            }
        } else if (DMSSCommonEvent.PLAY_LOCAL_DEVICE_MESSAGE_PLAYBACK.equals(code)) {
            Bundle bundle = ((DMSSCommonEvent) event).getBundle();
            mPresenter.dispatchEventBundleData(bundle);
        }
    }

    /**
     * Type 2 exits fish-eye on a later main loop turn. A page turn resumes the presenter when
     * there was a previous page and expands the drag layout only for a maximized TopBottom window
     * on the new page; page_max does the same for the maxed window; page_resume collapses.
     */
    @Override
    public void onPageChange(int newPage, int prePage, int pageChangeType) {
        super.onPageChange(newPage, prePage, pageChangeType);
        LogUtil.d(TAG, "onPageChange is enter newPage:" + newPage + "--prePage:" + prePage + "--type:" + pageChangeType);
        if (pageChangeType == 2) {
            if (mPresenter.getWindowMode() == PlayHelper.WindowMode.fisheye) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.exitFishEyeMode(mPresenter.getSelectedIndex());
                    }
                });
            } else if (mPresenter.getWindowMode() == PlayHelper.WindowMode.recordcut) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
        // The selected window's max state is stored before the page tips are refreshed.
        mPresenter.updateWindowMaxState();
        refreshPageTips();
        // For a page turn the drag layout follows the window now at position newPage.
        if (pageChangeType == PlayHelper.PageChangeType.page_trun.ordinal()) {
            if (prePage > -1) {
                mPresenter.onPresenterResume();
            }
            PlayManagerProxy playManager = mPresenter.getPlayerProxy();
            if (playManager != null) {
                // In grid mode the layout collapses without looking at any window.
                if (!playManager.isWindowMax()) {
                    collapseDragLayout(true);
                    return;
                }
                PlayerWindowInfo playerWindowInfo = playManager.getPlayerWindowInfo(playManager.getWindowIndexByPosition(newPage));
                if (playerWindowInfo != null) {
                    if (playerWindowInfo.getCellWindowMode() == CellWindowMode.TopBottom) {
                        expandDragLayout(true);
                        return;
                    }
                    collapseDragLayout(true);
                }
            }
        } else if (pageChangeType == PlayHelper.PageChangeType.page_max.ordinal()) {
            PlayManagerProxy playManager = mPresenter.getPlayerProxy();
            if (playManager != null) {
                PlayerWindowInfo playerWindowInfo = playManager.getPlayerWindowInfo(playManager.getWindowMaxed());
                if (playerWindowInfo != null) {
                    if (playerWindowInfo.getCellWindowMode() == CellWindowMode.TopBottom) {
                        expandDragLayout(true);
                        return;
                    }
                    collapseDragLayout(true);
                }
            }
        } else if (pageChangeType == PlayHelper.PageChangeType.page_resume.ordinal()) {
            collapseDragLayout(true);
        }
    }

    /**
     * Position report from the player, applied on the main thread only for the selected window and
     * when shouldSkipProgressUpdate is false. The progress goes to the view model, and the time
     * bar turns the time into the landscape seek bar's info and position and the portrait bar's
     * position.
     */
    @Override
    public void onPlayerTimeAndStamp(int winIndex, int playState, long time, long timestamp) {
        super.onPlayerTimeAndStamp(winIndex, playState, time, timestamp);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!shouldSkipProgressUpdate() && winIndex == mPresenter.getSelectedIndex()) {
                    float progress = mPresenter.getProgressByTime(time);
                    seekToProgress(progress);
                    TimeBarState element = mPresenter.buildTimeBarInfo(winIndex);
                    if (element != null) {
                        Pair pair = mPresenter.updateProgressFromTime(playbackProgress, element.getDate(), element.getItems(), time);
                        MessagePlaybackProgress messagePlaybackProgress = (MessagePlaybackProgress) pair.getFirst();
                        float seekProgress = (Float) pair.getSecond();
                        seekbarView.setPlaybackProgress(messagePlaybackProgress);
                        seekbarView.setProgress(seekProgress);
                        if (messagePlaybackProgress != null && messagePlaybackProgress.getEnd() > 0L) {
                            // The portrait bar's max is end minus start divided by 1000: a clip
                            // 90000 apart gives 90.
                            seekBar.setMax((int) ((messagePlaybackProgress.getEnd() - messagePlaybackProgress.getStart()) / 1000L));
                        }
                        seekBar.setProgressInfo(messagePlaybackProgress);
                        seekBar.setProgress((int) seekProgress, true);
                        ArrayList<TimeSpan> items = element.getItems();
                        // 事件回放播放到最后一个片段结束
                        if (windowEventState.isPlayback() && !items.isEmpty()
                                && progress >= items.get(items.size() - 1).endMillis) {
                            // Once progress reaches the last clip's endMillis on the event tab,
                            // the window stops, its state goes to the presenter and message
                            // 1001001 with 1014 is sent to sub window 1 or to the window; items
                            // must be non-null here.
                            mPresenter.stop(winIndex);
                            mPresenter.onWindowStateChanged(winIndex, playState);
                            WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
                            if (windowInfo != null && windowInfo.getSubChannel() != null) {
                                mPresenter.getPlayerProxy().dispatchCustomMessage(mPresenter.getSelectedIndex(), 1,
                                        new CustomMessage(1001001, String.valueOf(1014)));
                                return;
                            }
                            mPresenter.getPlayerProxy().dispatchCustomMessage(winIndex,
                                    new CustomMessage(1001001, String.valueOf(1014)));
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears and releases the window, refreshes its time bar for the current tag, disables every
     * operation, and when it was the selected window resets the title to the device list text
     * through showMessage.
     */
    @Override
    public void onRemoveWindow(int winIndex) {
        SnapshotView.super.onRemoveWindow(winIndex);
        mPresenter.clearWindowState(winIndex);
        mPresenter.releaseWindow(winIndex);
        onSnapshotFailed(winIndex, mPresenter.getWindowTag());
        windowControlView.setOperationControlEnabled(false);
        landBottomControlView.resetOperations();
        bottomControlView.disableOperations();
        if (winIndex == mPresenter.getSelectedIndex()) {
            showMessage("");
        }
    }

    /**
     * The presenter learns the new selection before the title item, time bar, date and type, play
     * and recording states, bars, stream and speed are refreshed from it; finally the speed
     * settings and landscape speed list move from the old window to the new one.
     */
    @Override
    public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) {
        LogHelper.d(TAG, "PlaybackFragment.onSelectWinIndexChange, newWinIndex:" + newWinIndex + ", oldWinIndex:" + oldWinIndex, null);
        super.onSelectWinIndexChange(newWinIndex, oldWinIndex);
        mPresenter.onWindowSelectedChanged();
        titleBar.setTitleEnabled(mPresenter.canShowDeviceInfo(), 2);
        onSnapshotFailed(newWinIndex, "winCell");
        PBExtandInfo info = mPresenter.getRecordInfo(newWinIndex);
        // getRecordInfo must return info with a record type for the new window.
        onSnapshotTaken(info.getDate(), info.getPbRecordType().getRecordTypeStr(), info.getPbRecordType().getRecordType());
        setFocusState(mPresenter.isPlaying());
        setTouchEnabled(!mPresenter.isRecording());
        updateBottomControls(newWinIndex);
        onStreamReset();
        onRecordListReady();
        checkEventWindow(newWinIndex);
        restoreSpeedSettings(oldWinIndex, newWinIndex);
        if (landBottomControlView != null) {
            landBottomControlView.switchSpeedList(oldWinIndex, newWinIndex);
        }
    }

    /**
     * Registers the observers on the view lifecycle: container queries, tab state and title, and
     * the view model's progress, date, window index and window state. Progress uses the time
     * line's own lifecycle owner, so timeLineView must be found before this.
     */
    @Override
    @PageLifeEvent(type = EventCollectionType.EventType.dm_home_playback)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlayContainerViewModel model = getContainerViewModel();
        model.getQueries().observe(getViewLifecycleOwner(), info -> onChannelInfoChanged(info));
        model.getPlayStateLive().observe(getViewLifecycleOwner(), viewState -> onEventStateChanged(viewState));
        model.getViewStateLive().observe(getViewLifecycleOwner(), titleState -> onTitleStateChanged(titleState));
        getPlaybackViewModel().getProgressLive().observe(timeLineView.getLifecycleOwner(), progress -> onProgressChanged(progress));
        getPlaybackViewModel().getTitleStateLive().observe(getViewLifecycleOwner(), dateState -> onRecordTypeChanged(dateState));
        getPlaybackViewModel().getWindowIndexLive().observe(getViewLifecycleOwner(), index -> onRecordTypeSelectChanged(index));
        getPlaybackViewModel().getPlayStateLive().observe(getViewLifecycleOwner(), windowState -> onTimelineDataChanged(windowState));
    }

    /**
     * A fish-eye window exits fish-eye and the double click is consumed. Otherwise, when not from
     * the home page and at most one window has a channel, the presenter is frozen for 100 ms; the
     * method then returns false.
     */
    @Override
    public boolean onWindowDBClick(int winIndex, int viewType) {
        super.onWindowDBClick(winIndex, viewType);
        WindowInfo windowInfo = mPresenter.getWindowInfo(winIndex);
        if (windowInfo != null) {
            PlayerWindowInfo playerWindowInfo = windowInfo.getPlayerWindowInfo();
            if (playerWindowInfo != null && playerWindowInfo.isOpenFishEye()) {
                mPresenter.exitFishEyeMode(winIndex);
                return true;
            }
        }
        if (!fromHomePage) {
            if (mPresenter != null && !hasMultipleActiveWindows(mPresenter.getChannelIdCache())) {
                // 短暂冻结，屏蔽双击效果
                mPresenter.setFreezeMode(true);
                if (rootContainer != null) {
                    rootContainer.postDelayed(() -> clearFreezeMode(), 100L);
                }
            }
        }
        return false;
    }

    /**
     * Refreshes everything tied to the selected window: page tips (in portrait, or once after
     * pageTipsDirty), the upgrade mark, the date controls (enabled only with a channel), the
     * layout of maximized window views, the three bars from its camera, the control pair, the time
     * bar, the kept records and the record type mark.
     */
    @Override
    public void onWindowSelected(int index) {
        LogHelper.d(TAG, "PlaybackFragment.onWindowSelected, winIndex:" + index + ", mIsLandBottomControlViewShow:", null);
        super.onWindowSelected(index);
        gestureHelper.restartAutoHide();
        if (pageTipsDirty || mPresenter.getScreenMode() != PlayHelper.ScreenMode.land) {
            updatePageTips();
        }
        pageTipsDirty = false;
        Camera camera = null;
        if (mPresenter != null) {
            WindowInfo windowInfo = mPresenter.getWindowInfo(index);
            handleUpgradeRedPoint(windowInfo, checkUpgradeCallback);
            if (windowInfo != null) {
                dateControlView.setControlsEnabled(windowInfo.getChannel() != null);
                PlayerWindowInfo playerWindowInfo = windowInfo.getPlayerWindowInfo();
                if (playerWindowInfo != null) {
                    camera = playerWindowInfo.getCamera();
                }
                Device device = windowInfo.getDevice();
                BaseCustomView customView = mPresenter.getWindowView(index);
                if (customView != null && mPresenter.isWindowMax(index)) {
                    customView.updateLayout();
                }
                if (isDeviceSupported(index, device)) {
                    BaseCustomView subCustomView = mPresenter.getCustomViewAt(index, 1);
                    if (subCustomView != null && mPresenter.isWindowMax(index)) {
                        subCustomView.updateLayout();
                    }
                }
            } else {
                dateControlView.setControlsEnabled(false);
            }
        }
        windowControlView.refreshOperations(camera);
        landBottomControlView.updateOperations(camera);
        bottomControlView.updateForCamera(camera);
        // No camera or an empty one shows the event controls; a real camera shows the record
        // playback controls.
        setPlaybackControlsVisible(camera == null || camera instanceof EmptyCamera);
        onSnapshotFailed(index, "winCell");
        refreshWindowUi(index);
        if (landBottomControlView != null) {
            landBottomControlView.onLandWindowSelected(index);
        }
        boolean hasRecordType = mPresenter.getRecordType2(index) != -1;
        dateControlView.setSelectRecordType(hasRecordType);
        lastSelectedWindow = index;
    }

    /**
     * Toggles the controls when the same size is reported twice in a row; a first report of 0 does
     * too, since the field starts at 0.
     */
    @Override
    public void onWindowResized(int currentSize, int screenMode) {
        if (lastWindowIndex == currentSize) {
            gestureHelper.toggle();
        }
        lastWindowIndex = currentSize;
    }

    /**
     * Moves the presenter to the previous day.
     */
    @Override
    public void previous() {
        mPresenter.jumpToPreviousDay();
        showHistoryMessageFragmentStub();
    }

    @Override
    public void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser, long time) {
    }

    /**
     * Opens the video cut screen with ARouter, passing the second snapshot path of each array when
     * it has at least two, the source (2 for event windows, 0 otherwise), the start time and the
     * cameras. The cameras go through AppRouter temp data under random UUID keys, and the result
     * returns as request 101.
     */
    @Override
    public void onSnapshotResult(@NonNull Camera camera, PlaybackSegment segment, String[] parentSnapshots, String[] subSnapshots) {
        // Without a segment (or its start) the start timestamp is 0. In seconds, as the cut screen
        // reads it and answers its range (setTimeRange).
        long startTime = segment != null && segment.getStartTime() != null ? segment.getStartTime().getTime() / 1000 : 0L;
        Postcard postcard = ARouter.getInstance().build("/play/videoCut");
        if (parentSnapshots != null && parentSnapshots.length > 1) {
            postcard.withString("play_record_cut_parent_snapshot_path", parentSnapshots[1]);
        }
        if (subSnapshots != null && subSnapshots.length > 1) {
            postcard.withString("play_record_cut_sub_snapshot_path", subSnapshots[1]);
        }
        if ("eventWinCell".equals(mPresenter.getWindowTag())) {
            postcard.withInt("play_record_cut_from", 2);
        } else {
            postcard.withInt("play_record_cut_from", 0);
        }
        postcard.withLong("play_record_cut_start_timestamp", startTime);
        String cameraKey = UUID.randomUUID().toString();
        postcard.withString("play_record_cut_camera", cameraKey);
        AppRouter.getInstance().saveTempData(cameraKey, camera);
        if (camera.getChildCamera() != null) {
            String childCameraKey = UUID.randomUUID().toString();
            postcard.withString("play_record_cut_child_camera", childCameraKey);
            AppRouter.getInstance().saveTempData(childCameraKey, camera.getChildCamera());
        }
        // completion resolves the route's destination class, so a plain Intent can start it for a
        // result.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        startActivityForResult(intent, 101);
    }

    @Override
    public void onProgressChanged4(DateSeekBar bar, float x, float y, long time) {
    }

    /**
     * Only while the container reports seeking does the date become the view model's begin date.
     */
    @Override
    public void onSnapshotTaken(Date date, String recordTypeStr, int recordType) {
        if (getContainerViewModel().isSeeking()) {
            getPlaybackViewModel().setBeginDate(date);
        }
    }

    /**
     * Opens the record info screen for the default window's record info. A cloud device sends
     * is_paas for platform 2 or above and hides the SMD human and vehicle types when the channel
     * or device lacks "VideoMotionSMD"; a local device sends false for both; without a window or
     * device is_paas is false and hiding is on.
     */
    public void showRecordInfoPage() {
        Intent intent = new Intent(mContext, PlayBackRecordInfoActivity.class);
        PBExtandInfo info = mPresenter.getRecordInfo(PlayConstants.DEFAULT_INDEX);
        WindowInfo windowInfo = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        boolean isNorthAmerica = mPresenter.isNorthAmerica(mPresenter.getSelectedIndex());
        boolean hideSmdHumanAndVehicle = false;
        boolean isPaas;
        if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().isFromCloud()) {
            DeviceEntity cloudDevice = windowInfo.getDevice().getCloudDevice();
            if (cloudDevice.getDevPlatform() >= 2) {
                hideSmdHumanAndVehicle = true;
            }
            boolean noSmdAbility = !PlayHelper.hasChannelOrDeviceAbility(cloudDevice, windowInfo.getChannel().getChannelEntity(), "VideoMotionSMD");
            // The platform check is kept as isPaas, and the hide flag is replaced by the ability
            // check.
            isPaas = hideSmdHumanAndVehicle;
            hideSmdHumanAndVehicle = noSmdAbility;
        } else if (windowInfo != null && windowInfo.getDevice() != null && !windowInfo.getDevice().isFromCloud()) {
            isPaas = false;
        } else {
            isPaas = false;
            hideSmdHumanAndVehicle = true;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("PBExtandInfo", info);
        bundle.putSerializable("seria_param", info.getDate());
        bundle.putSerializable("type", info.getPbRecordType());
        bundle.putBoolean("bool_param", mPresenter.isLocalDevice(PlayConstants.DEFAULT_INDEX));
        bundle.putBoolean("is_need_hide_smdHumanAndVehicle", hideSmdHumanAndVehicle);
        bundle.putInt("select_window_index", mPresenter.getSelectedIndex());
        if (windowInfo != null) {
            // The window's channel id must be numeric here.
            bundle.putInt("channelId", Integer.valueOf(windowInfo.getChannelId()));
            bundle.putSerializable("devSN", windowInfo.getDevice());
            bundle.putBoolean("is_paas", isPaas);
            bundle.putBoolean("is_northAmerica_device", isNorthAmerica);
            bundle.putInt("channelNum", windowInfo.getChannelNum());
            List<RecordFileInfoV1> recordFiles = mPresenter.getRecordFileList();
            // A copy of the record list is handed over through WeakDataHolder under
            // "playback_record_infos".
            if (recordFiles != null && recordFiles.size() > 0) {
                List<RecordFileInfoV1> recordInfos = new ArrayList<>();
                for (RecordFileInfoV1 recordFile : recordFiles) {
                    recordInfos.add(recordFile);
                }
                WeakDataHolder.getInstance().saveData("playback_record_infos", recordInfos);
            }
        }
        intent.putExtra("seria_param", bundle);
        goToActivity(intent);
        // Portrait (1) is requested unless on a reused pad.
        if (getActivity() != null && !ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(1);
        }
    }

    @Override
    public void handlePrepareSleepCountdown(int winIndex, int sleepValue) {
        LogUtil.d("V1.99.200", " playback handlePrepareSleepCountdown: ");
        // With the limit at 2, calls 1 and 2 cancel the sleep at once, call 3 shows the dialog and
        // the limit becomes 4, call 4 cancels, call 5 shows it again and the limit becomes 8, so
        // calls 6 to 8 cancel and call 9 shows it.
        if (++sleepTipCount <= sleepTipLimit) {
            Bundle bundle = new Bundle();
            bundle.putInt("integer_param", winIndex);
            onExtraData(ActionEvent.CANCEL_PREPARE_SLEEP, bundle);
            PlayHelper.postEventWithBundle(ActionEvent.CANCEL_PREPARE_SLEEP, bundle);
            return;
        }
        // The dialog shows 500 ms later on the window's view, only if the view is still active;
        // cancel posts CANCEL_PREPARE_SLEEP and the countdown's end posts SLEEP_MODE_ACTION for
        // this window. The limit doubles only when the dialog is actually shown.
        View view = mPresenter.getWindowView(winIndex);
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isViewActive()) {
                        new PreSleepTipDialog().setPreSleepValue(sleepValue)
                                .setClickFunctionListener(new PreSleepTipDialog.ClickFunctionListener() {
                                    @Override
                                    public void clickCancelSleep() {
                                        Bundle data = new Bundle();
                                        data.putInt("integer_param", winIndex);
                                        PlayHelper.postEventWithBundle(ActionEvent.CANCEL_PREPARE_SLEEP, data);
                                    }

                                    @Override
                                    public void clickClose(int which) {
                                    }

                                    @Override
                                    public void countDownFinish(int which) {
                                        Bundle data = new Bundle();
                                        data.putInt("integer_param", winIndex);
                                        PlayHelper.postEventWithBundle(ActionEvent.SLEEP_MODE_ACTION, data);
                                    }
                                }).show(getChildFragmentManager(), "pre_sleep_tip_dialog");
                        sleepTipLimit = sleepTipLimit * 2;
                    }
                }
            }, 500L);
        }
    }

    public void openCloudQueryPage(String deviceSn, int cloudType) {
        ProviderManager.getDMSSMainProvider().goCloudQueryPage(getActivity(), deviceSn, cloudType);
    }

    /** The presenter's cloud entry (showDeviceInfo) for a channel with cloud records: their query page. */
    @Override
    public void onPictureDeleted(String deviceSn, int channelNum) {
        openCloudQueryPage(deviceSn, channelNum);
    }

    /** The presenter's cloud entry for a channel without cloud records: the offer to buy the service. */
    @Override
    public void onPictureSaved(String deviceSn, int channelNum) {
        setCameraName(deviceSn, channelNum);
    }

    /** A window's new day or selection: its shown records are cleared before the new ones come. */
    @Override
    public void setSnapshotQuality(int winIndex) {
        setRecordingWindow(winIndex);
    }

    /** The window's play speed shown on the window and landscape bars. */
    @Override
    public void setPlaybackSpeed(int winIndex) {
        windowControlView.updateSpeedLevel();
        landBottomControlView.updateSpeedState();
    }

    /**
     * Takes the container's current tab state and forgets the cell modes, so the first camera
     * selection reapplies the drag layout.
     */
    private void prepareWindowState() {
        windowEventState = getContainerViewModel().getPlayStateLive().getValue();
        lastCellWindowMode = null;
        windowModes.clear();
    }

    private void refreshChannelList() {
        mPresenter.refreshWindows();
    }

    /**
     * After updating the bottom controls, replaces the kept record list with the presenter's
     * current list, leaving it empty when the presenter has none.
     */
    private void refreshWindowUi(int winIndex) {
        updateBottomControls(winIndex);
        recordListHolder.clear();
        List<RecordFileInfoV1> records = mPresenter.getRecordFileList();
        if (records != null) {
            recordListHolder.addAll(records);
        }
    }

    /**
     * Creates the page tips on first use at wrap-content size in the root container, then updates
     * them with the page count, the 1-based current page and whether the screen is portrait.
     * Nothing happens before rootContainer is found.
     */
    private void updatePageIndicator() {
        if (rootContainer == null) {
            return;
        }
        if (pageTips == null) {
            pageTips = new PageTips(requireContext());
            rootContainer.addView(pageTips, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pageTips.update(mPresenter.getPlayManager().getPageCount(), mPresenter.getPlayManager().getCurrentPage() + 1,
                mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    /**
     * An empty or null title shows the device list text; the title is left alone before titleBar
     * and a context exist.
     */
    @Override
    public void showMessage(String title) {
        super.showMessage(title);
        if (titleBar != null && getContext() != null) {
            if (TextUtils.isEmpty(title)) {
                updateTitle(getString(StringRes2.common_playback_device_list));
                return;
            }
            updateTitle(title);
        }
    }

    /**
     * Does nothing unless attached; later calls only post SWITCH_TO_EVENT_TAB. The first fills the
     * device uid as initBottomControls does, builds a history key from the uid and channel number,
     * creates the history fragment with the presenter's event time and the key's range, and puts
     * it in the event container on the back stack; commitAllowingStateLoss lets this run after the
     * state was saved.
     */
    public void showHistoryMessageFragment() {
        if (!isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (historyMessageFragment != null) {
            EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.SWITCH_TO_EVENT_TAB));
            return;
        }
        if (defaultQueryParam.getDeviceUid() == null && defaultQueryParam.getDeviceIp() != null) {
            Device device = DeviceManager.instance().getDeviceBySN(defaultQueryParam.getDeviceIp());
            defaultQueryParam.setDeviceUid(device.getUid());
        }
        HistoryQueryKey queryKey = HistoryQueryKey.create(defaultQueryParam.getDeviceUid(), getChannelNumber());
        Fragment fragment = historyMessageFragment = ProviderManager.getMessageProvider()
                .getHistoryMessageFragmentNew(defaultQueryParam, mPresenter.getEventSettingTime(), true, false,
                        queryKey.getStartTime(), queryKey.getEndTime());
        transaction.replace(IdRes2.event_container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only while the container reports seeking: the window's history is cleared by an update
     * without a time bar.
     */
    public void setRecordingWindow(int winIndex) {
        if (!getContainerViewModel().isSeeking()) {
            return;
        }
        getPlaybackViewModel().updateHistory(winIndex, null, false);
    }

    @Override
    public void onSeekFinished() {
    }

    /** The selected window's play or sound state changed (a play result, a selection, a stop): the bars follow its play. */
    @Override
    public void onSoundChanged(boolean playing) {
        super.onSoundChanged(playing);
        refreshPlayingState();
    }

    /**
     * Refreshes every bar item from the presenter's current playing, audio, recording and
     * window-opened states and the selected camera; the default window's opened state goes to
     * onWindowOpenStateChanged.
     */
    @Override
    public void setFocusState(boolean isPlaying) {
        super.setFocusState(isPlaying);
        bottomControlView.setEmptyState(mPresenter.isAudioOpen());
        windowControlView.setOperationControlEnabled(mPresenter.isPlaying());
        landBottomControlView.refreshOperations();
        bottomControlView.refreshOperationControl();
        updateRecordingState(mPresenter.isRecording());
        refreshOperationBar();
        onWindowOpenStateChanged(mPresenter.isWindowOpened(PlayConstants.DEFAULT_INDEX));
        windowControlView.refreshOperations(getSelectedCamera());
        landBottomControlView.updateOperations(getSelectedCamera());
    }

    /**
     * Acts only while the container reports seeking, for "winCell" and the selected window: both
     * time lines move to it, its time bar goes to the view model history, flagged when it differs
     * from lastSelectedWindow, and the portrait seek bar shows only with a time bar.
     */
    @Override
    public void onSnapshotFailed(int winIndex, String flag) {
        if (!getContainerViewModel().isSeeking() || !"winCell".equals(flag) || winIndex != mPresenter.getSelectedIndex()) {
            return;
        }
        timeLineView.setWinIndex(winIndex);
        getLandTimeLineView().setWinIndex(winIndex);
        TimeBarState element = mPresenter.buildTimeBarInfo(winIndex);
        getPlaybackViewModel().updateHistory(winIndex, element, winIndex != lastSelectedWindow);
        setSeekBarVisibility(element == null ? View.GONE : View.VISIBLE);
    }

    /**
     * A time picked on the time line seeks the player directly.
     */
    @Override
    public void onTimeChanged(long time, boolean fromUser) {
        mPresenter.startSeekAction(time);
    }

    /**
     * Reads the window bar's speed level.
     */
    @Override
    public int getSnapshotCount() {
        return windowControlView.getRecordSpeedLevel();
    }

    /**
     * isFilter is unboxed and must not be null. A filter choice acts like onEventFilterSelected. A
     * record type choice is stored for the selected window, then the default window is queried
     * from the current begin date with that type and the view model toggles its window mode.
     */
    @Override
    public void onRecordTypeSelected(@NonNull PBRecordType item, @Nullable Boolean isFilter) {
        if (isFilter) {
            mPresenter.setPbRecordType(item);
            Bundle bundle = new Bundle();
            bundle.putInt(CommonPlayEvent.EVENT_FILTER_TYPE, item.getRecordType());
            EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.EVENT_FILTER_TYPE, bundle));
            return;
        }
        mPresenter.putRecordType(mPresenter.getSelectedIndex(), item.getRecordType());
        RecordSearchState query = new RecordSearchState();
        query.setWinIndex(PlayConstants.DEFAULT_INDEX);
        query.setStartTime(getPlaybackViewModel().getCurrentBeginDate());
        query.setRecordType(item);
        mPresenter.dispatchRecordInfo(query, true, false);
        getPlaybackViewModel().toggleWindowMode();
    }

    /**
     * Same as updatePageTips; onPageChange calls this one after the max state is stored.
     */
    public void refreshPageTips() {
        int currentPage = mPresenter.getPlayManager().getCurrentPage() + 1;
        int totalPages = mPresenter.getPlayManager().getPageCount();
        LogUtil.d(TAG, "setPageTips currentPage:" + currentPage + "--totalPages:" + totalPages);
        updatePageIndicator();
    }
}
