/*
 * Runs playback of one recorded file in a single play window, driving a FilePlaybackPresenter.
 * Presenter callbacks (play state, time, speed, sound, fish-eye gestures) are mirrored onto a
 * portrait bottom bar, a landscape bottom bar, a next/last overlay and a speed view. Layout is
 * chosen from orientation, once in initPlayViews and again in onConfigurationChanged: portrait, or
 * the isReusePad case, puts the player under the title bar at a 4:3 height, otherwise it fills the
 * parent. The landscape bar and the next/last overlay are shown on a tap and hidden later by
 * delayed tasks on handler2. Fish-eye touches are made window-relative using the origin kept in
 * pendingCount and pendingWindowIndex.
 */
package com.mm.android.chb.playphone.pfile;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.FilePlaybackPresenter;
import com.mm.android.chb.playphone.pfile.controlviews.FileBottomControlView;
import com.mm.android.chb.playphone.pfile.controlviews.FileBottomControlViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayNextLastView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlaySpeedSetView;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import ids.StringRes2;
import app.ids.ViewIds;

import play.ui.RecordTypeView2;

public class FilePlayFragment<T extends FilePlaybackPresenter> extends BaseFilePlayFragment<T> implements RecordTypeView2, CommonTitle.OnTitleClickListener {
    /** The play window's screen origin (x, y), taken at a fish-eye touch so touches are window-relative. */
    private int pendingCount;
    /**
     * Holds location[1], the y half of that origin; pendingCount holds location[0], the x half.
     */
    private int pendingWindowIndex;

    /**
     * Bundle key that newInstanceFromPath writes and initPlayerData reads; a missing or null value
     * sends the whole bundle to the presenter instead.
     */
    public static String filePathKey = "file_path";

    CommonTitle titleBar;


    RelativeLayout playContainer;
    FileBottomControlView bottomControl;
    FileBottomControlViewHor bottomControlHor;
    View portraitVideoArea;
    View landscapeVideoArea;
    /**
     * playCenterVisible mirrors setSeekEnabled and decides whether a portrait tap toggles the
     * next/last overlay; modeChangedOnce keeps the first onCellWindowModeChanged call silent.
     */
    private boolean playCenterVisible, modeChangedOnce;


    /**
     * Carries only the two auto-hide tasks below, so removeCallbacks here cannot cancel work
     * posted to the inherited handler.
     */
    Handler handler2 = new Handler();
    /**
     * Lets onStart skip resuming playback on the first start and resume on every later one.
     */
    private boolean firstStart = true;
    /**
     * Posted with PlayConstants.DELAY_MILLIS to hide the landscape bar; cancelled through
     * handler2.removeCallbacks.
     */
    Runnable hideBottomControlTask = new Runnable() {
        @Override
        public void run() {
            bottomControlHor.setVisibility(View.GONE);
        }
    };

    Runnable hideNextLastTask = new Runnable() {
        @Override
        public void run() {
            playNextLastView.setVisibility(View.GONE);
        }
    };

    /**
     * Needs titleBar already set, because setTitleBarVisible dereferences it; both bars receive
     * mPresenter here, so the presenter must exist first. Orientation comes from display size:
     * 1080x1920 counts as portrait, 1920x1080 as landscape, and a square screen counts as
     * portrait.
     */
    private void initPlayViews(View view) {
        playContainer = (RelativeLayout) view.findViewById(IdRes2.s9);
        bottomControl = (FileBottomControlView) view.findViewById(IdRes2.M);
        bottomControl.setPresenter(mPresenter);
        bottomControlHor = (FileBottomControlViewHor) view.findViewById(IdRes2.N);
        bottomControlHor.setPresenter(mPresenter);
        View anchorView = view.findViewById(IdRes2.cb);
        bottomControl.init(getActivity(), mPopWindowFactory, anchorView);
        bottomControlHor.init(getActivity(), mPopWindowFactory, anchorView);

        portraitVideoArea = view.findViewById(IdRes2.I);
        landscapeVideoArea = view.findViewById(IdRes2.K);

        // In isReusePad mode the title bar stays visible in landscape, so the landscape video area
        // is anchored below it.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) landscapeVideoArea.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, IdRes2.jd);
            landscapeVideoArea.setLayoutParams(lp);
        }

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        boolean isPortrait = screenWidth <= screenHeight;

        //是板U1则使用竖屏布局
        updatePlayerLayout(isPortrait || ProviderManager.getDMSSLocalDataProvider().isReusePad());

        // The preview area and the bottom bar mode follow only the real orientation, while the
        // player sizing above also treats isReusePad as portrait.
        switchPreviewArea(isPortrait);

        //切换全屏/小屏适配
        boolean titleVisible = isPortrait || ProviderManager.getDMSSLocalDataProvider().isReusePad();
        setTitleBarVisible(titleVisible);

        updateBottomControlsMode(isPortrait);

        // In landscape the bar starts visible and is hidden after PlayConstants.DELAY_MILLIS
        // unless the user taps.
        if (!isPortrait) {
            showBottomControlAutoHide();
        }
    }

    private void initNextLastView(View view) {
        playNextLastView = (PlayNextLastView) view.findViewById(IdRes2.j9);
        playNextLastView.setVisibility(View.GONE);
        playNextLastView.setPresenter(mPresenter);
    }

    private void initSpeedSetView(View view) {
        playSpeedSetView = (PlaySpeedSetView) view.findViewById(IdRes2.tc);
        playSpeedSetView.setVisibility(View.GONE);
        playSpeedSetView.setPresenter(mPresenter);
    }

    private void initTitleBar(View view) {

        titleBar = (CommonTitle) view.findViewById(IdRes2.jd);

        // The back icon depends on isReusePad; a title click with id 0 finishes the activity in
        // onCommonTitleClick.
        int backResId = ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.j4 : DrawableRes2.i4;
        titleBar.initView(backResId, 0, StringRes2.A3);

        titleBar.setVisibleRight(View.VISIBLE);
        titleBar.setOnTitleClickListener(this);


        // In isReusePad mode the title bar gets a black background and the centre text colour
        // ColorRes2.n.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {

            titleBar.setBackgroundColor(Color.BLACK);
            titleBar.setTextColorCenter(ColorRes2.n);
        }
    }

    public static FilePlayFragment newInstanceFromBundle(Bundle args) {
        FilePlayFragment fragment = new FilePlayFragment();
        // A null bundle leaves the arguments unset, and initPlayerData then skips reading them.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Passing null stores a null path, so initPlayerData falls back to dispatchBundleData with a
     * bundle holding only that key.
     */
    public static FilePlayFragment newInstanceFromPath(String filePath) {
        FilePlayFragment fragment = new FilePlayFragment();
        Bundle arguments = new Bundle();
        arguments.putString(filePathKey, filePath);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Unlike showBottomControlAutoHide, a hide task already queued stays queued, so the bar hides
     * when the earliest queued task runs.
     */
    private void showBottomControl() {
        bottomControlHor.setVisibility(View.VISIBLE);
        handler2.postDelayed(hideBottomControlTask, PlayConstants.DELAY_MILLIS);
    }

    /**
     * Shows the next/last overlay and queues its hide after PlayConstants.DELAY_MILLIS;
     * onWindowSelected and onConfigurationChanged cancel that task when they hide it early.
     */
    private void showNextLastView() {
        playNextLastView.setVisibility(View.VISIBLE);
        handler2.postDelayed(hideNextLastTask, PlayConstants.DELAY_MILLIS);
    }

    /**
     * Removing before posting restarts the timer, so repeated calls keep the bar up for a full
     * delay from the latest call.
     */
    private void showBottomControlAutoHide() {
        bottomControlHor.setVisibility(View.VISIBLE);
        handler2.removeCallbacks(hideBottomControlTask);
        handler2.postDelayed(hideBottomControlTask, PlayConstants.DELAY_MILLIS);
    }

    private void cancelBottomAutoHide() {
        handler2.removeCallbacks(hideBottomControlTask);
    }

    private void switchPreviewArea(boolean isPortrait) {
        if (isPortrait) {
            portraitVideoArea.setVisibility(View.VISIBLE);
            landscapeVideoArea.setVisibility(View.GONE);
        } else {
            portraitVideoArea.setVisibility(View.GONE);
            landscapeVideoArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Portrait reuses the existing params, adds the below-title rule and sets the height to three
     * quarters of the width: 1080 px wide gives 810 px high. Landscape builds fresh MATCH_PARENT
     * params, which drops that rule and the fixed size.
     */
    private void updatePlayerLayout(boolean isPortrait) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        RelativeLayout.LayoutParams layoutParams;
        if (isPortrait) {
            layoutParams = (RelativeLayout.LayoutParams) playContainer.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, IdRes2.jd);
            layoutParams.height = (int) (screenWidth * 0.75f);
            layoutParams.width = screenWidth;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        playContainer.setLayoutParams(layoutParams);
    }

    private void setTitleBarVisible(boolean toShow) {
        (toShow ? titleBar : titleBar).setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the bar for the current mode is refreshed with the presenter's audio state; the other
     * keeps its last value.
     */
    private void updateBottomControlsMode(boolean portrait) {
        if (portrait) {
            bottomControl.setAudioSelected(mPresenter.isAudioOpen());
        } else {
            bottomControlHor.setAudioSelected(mPresenter.isAudioOpen());
        }
    }


    /**
     * Both bars get the same flag through setProgress, so they stay in step whichever one is
     * showing.
     */
    @Override
    public void onRecordTypeChanged(int typeFlag) {
        bottomControl.setProgress(typeFlag);
        bottomControlHor.setProgress(typeFlag);
    }

    /**
     * Enables "next" on the landscape bar and the overlay; the portrait bar is not touched here.
     */
    @Override
    public void setRecordReady(boolean ready) {
        bottomControlHor.setNextEnabled(ready);
        playNextLastView.setNextEnabled(ready);
    }

    @Override
    public void setPlaybackReady(boolean ready) {
        bottomControlHor.setPrevEnabled(ready);
        playNextLastView.setPrevEnabled(ready);
    }

    /**
     * The value is kept so onWindowSelected can tell whether a portrait tap should toggle the
     * next/last overlay.
     */
    @Override
    public void setSeekEnabled(boolean show) {
        bottomControlHor.setPlayCenterControlVisible(show);
        playCenterVisible = show;
    }


    /**
     * Closes the player only when a volume view exists, then toggles the speed view in every case.
     */
    @Override
    public void onSearchStart() {
        if (playVolumeSetView != null) {
            onPlayerClosed();
        }
        toggleSpeedView();
    }

    /**
     * After the base handling, refresh queries or plays the record for that window and replay
     * toggles play; other click types get only the base handling.
     */
    @Override
    public void onWindowClicked(int index, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClicked(index, type);
        if (type == WindowOperationDispatcher.WinClickType.refresh) {
            mPresenter.queryOrPlayRecord(index);
        } else if (type == WindowOperationDispatcher.WinClickType.replay) {
            mPresenter.togglePlay();
        }
    }

    @Override
    protected void initPlayerData() {
        // Without arguments nothing is read. A file path takes precedence; without one, the whole
        // bundle is handed to the presenter.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        String filePath = args.getString(filePathKey);

        if (filePath != null) {
            mPresenter.setFilePath(filePath);
        } else {
            mPresenter.dispatchBundleData(args);
        }


    }

    /**
     * Posted to the inherited handler; the title shows only when that window is maximised or is
     * the only one, otherwise the label is hidden, and a null window view is skipped.
     */
    @Override
    public void onChannelTitleChanged(final int index, final String title) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                BaseCustomView customView = mPresenter.getWindowView(index);
                if (customView != null) {
                    if (mPresenter.isWindowMax(index) || mPresenter.getWindowCount() == 1) {
                        customView.setInfoText(title);
                    } else {
                        customView.hideInfoText();
                    }
                }
            }
        });
    }

    /**
     * Both bars switch play mode by mPresenter.isPaas(), and the portrait bar also enables or
     * disables its controls by the same flag.
     */
    @Override
    public void setPlaybackSpeed(int speed) {

        boolean isPaas = mPresenter.isPaas();
        bottomControl.setControlsEnabled(isPaas);
        bottomControl.onPlayModeChanged(isPaas);
        bottomControlHor.onPlayModeChanged(isPaas);
    }

    /**
     * Binds playWindow to the presenter with arguments 1, 1 and then turns freeze mode on.
     */
    @Override
    protected void initPlayerViews(View root) {
        mPresenter.bindWindow(1, 1, playWindow);
        mPresenter.setFreezeMode(true);
    }

    @Override
    public void onPtzChanged(boolean fishEyeAble) {
        super.onPtzChanged(fishEyeAble);
        bottomControl.setLockSelected(fishEyeAble);
        bottomControlHor.setLockSelected(fishEyeAble);
    }

    @Override
    public void onRecordListReady() {
        bottomControl.updateSpeedState();
        bottomControlHor.updateSpeedState();
    }

    @Override
    public void onRecordCompleted() {
        bottomControl.hideFishEye();
        bottomControlHor.hideFishEye();
    }

    @Override
    public void onFullScreenChanged(boolean fishEyeOpen) {
        super.onFullScreenChanged(fishEyeOpen);
        bottomControl.setFishEyeSelected(fishEyeOpen);
        bottomControlHor.setFishEyeSelected(fishEyeOpen);
    }

    /**
     * Returns the inherited playTime field.
     */
    @Override
    public long getCurrentOnPlayTime() {
        return playTime;
    }

    @Override
    public void setLoopPlay(boolean loopPlay) {

    }

    /**
     * Resets the stream, closes the player, then has the presenter refresh its windows.
     */
    @Override
    protected void stopPlayback() {
        onStreamReset();
        onPlayerClosed();
        mPresenter.refreshWindows();
    }

    /**
     * The presenter gets this fragment as its view together with two zero arguments.
     */
    @Override
    protected void initPresenter() {
        mPresenter = (T) new FilePlaybackPresenter<>(this, 0, 0);
    }

    /**
     * Order matters: initTitleBar must run before initPlayViews, which sets the title bar's
     * visibility; the speed and next/last views are set up after the bars, and
     * refreshConfiguration runs last.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        initTitleBar(rootView);

        initPlayViews(rootView);

        initSpeedSetView(rootView);

        initNextLastView(rootView);

        refreshConfiguration();
    }

    /**
     * The flag goes to all three play-state views, then speed state is refreshed. The cover is
     * cleared only when the speed truncated to int is 1: 1.5 becomes 1 and clears it, 0.5 becomes
     * 0 and does not.
     */
    @Override
    public void onTimelineZoom(int index, int zoomFlag) {

        bottomControl.updatePlayState(zoomFlag);
        bottomControlHor.updatePlayState(zoomFlag);
        playNextLastView.updatePlayState(zoomFlag);

        bottomControl.updateSpeedState();
        bottomControlHor.updateSpeedState();

        if ((int) mPresenter.getPlaySpeed() == 1 && mPresenter.getWindowView(index) != null) {
            mPresenter.getWindowView(index).clearCover();
        }
    }


    /**
     * 播放状态改变回调
     *
     * @param newState 当前播放状态
     */
    @Override
    public void onTimeChanged(final int windowIndex, int oldState, final int newState) {
        // Work is posted to handler. State 1002 resets the controls, closes open speed and volume
        // views, shows a custom view tagged player_failed and notifies the presenter; any other
        // state sets the play icon from isPlaying. The switch then handles the states with a case,
        // and 1002 has none.
        super.onTimeChanged(windowIndex, oldState, newState);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (newState == 1002) {
                    mPresenter.refreshOnlineTime();
                    bottomControl.updateSpeedState();
                    bottomControlHor.updateSpeedState();
                    // The sound state is forced off before controls are enabled from the audio
                    // state, so the play icons show stopped.
                    onSoundChanged(false);
                    setControlsEnabled(mPresenter.isAudioOpen());
                    if (playVolumeSetView != null) {
                        onPlayerClosed();
                    }
                    if (playSpeedSetView != null) {
                        playSpeedSetView.refreshSpeedText();
                        onStreamReset();
                    }

                    bottomControl.resetProgress();
                    bottomControlHor.resetProgress();

                    // createCustomView can return null, so show is guarded.
                    CustomBaseView failedBaseView = mPresenter.createCustomView(windowIndex, CustomViewType.IN_SURFACE_WINDOW, "player_failed");
                    if (failedBaseView != null) {
                        failedBaseView.show();
                    }
                    mPresenter.notifyPlayFailed();
                } else {
                    onSoundChanged(mPresenter.isPlaying());
                }
                switch (newState) {
                    case 1000:
                        // State 1000 puts the file name on the window's stream title and refreshes
                        // speed state through onRecordListReady.
                        if (mPresenter.getWindowView(windowIndex) != null) {
                            mPresenter.getWindowView(windowIndex).clearStreamTitle(mPresenter.getFileName());
                        }
                        onRecordListReady();
                        break;
                    // States 1004 and 1005 only stop the window; 1001 also closes open volume and
                    // speed views; 1003 closes the player whether or not a volume view exists.
                    case 1004:
                    case 1005:
                        mPresenter.stopWindow(windowIndex);
                        break;
                    case 1001:
                        mPresenter.stopWindow(windowIndex);
                        if (playVolumeSetView != null) {
                            onPlayerClosed();
                        }
                        if (playSpeedSetView != null) {
                            onStreamReset();
                        }
                        break;
                    case 1003:
                        mPresenter.stopWindow(windowIndex);
                        onPlayerClosed();
                        break;
                }
            }
        });

    }

    /**
     * The first call only sets modeChangedOnce. Later calls show the toast only for a switch
     * between PicInPic and ReversePicInPic in either direction; every other change is silent.
     */
    @Override
    public void onCellWindowModeChanged(int windowIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        super.onCellWindowModeChanged(windowIndex, oldMode, newMode);
        if (modeChangedOnce) {
            if (!(oldMode == CellWindowMode.PicInPic && newMode == CellWindowMode.ReversePicInPic)
                    && !(oldMode == CellWindowMode.ReversePicInPic && newMode == CellWindowMode.PicInPic)) {

            } else {
                showToastInfo(StringRes2.w2);
            }
        }
        modeChangedOnce = true;


    }


    @Override
    public void onCommonTitleClick(int id) {
        if (id == 0) {
            getActivity().finish();
        }
    }

    /**
     * Landscape switches to fullscreen unless isReusePad, hides the next/last overlay and cancels
     * its timer; portrait clears fullscreen. Any other orientation leaves the screen mode
     * unchanged, so the steps below reapply the previous mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            showBottomControlAutoHide();
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            playNextLastView.setVisibility(View.GONE);
            handler2.removeCallbacks(hideNextLastTask);
            LogHelper.d("blue", "orientation = ORIENTATION_LANDSCAPE", null);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LogHelper.d("blue", "orientation = ORIENTATION_PORTRAIT", null);
        }

        // isReusePad keeps portrait sizing in landscape, while the preview area, the title and the
        // bar mode still follow the screen mode.
        boolean isPortrait = mPresenter.getScreenMode() == PlayHelper.ScreenMode.port || ProviderManager.getDMSSLocalDataProvider().isReusePad();
        updatePlayerLayout(isPortrait);

        switchPreviewArea(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);

        //切换全屏/小屏适配
        boolean titleVisible = mPresenter.getScreenMode() == PlayHelper.ScreenMode.port || ProviderManager.getDMSSLocalDataProvider().isReusePad();
        setTitleBarVisible(titleVisible);

        updateBottomControlsMode(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ViewIds.Q0, container, false);
    }

    @Override
    public void onFileTime(int index, long fileBeginTime, long fileEndTime) {
        super.onFileTime(index, fileBeginTime, fileEndTime);
        bottomControl.setTimeRange(fileBeginTime, fileEndTime);
        bottomControlHor.setTimeRange(fileBeginTime, fileEndTime);
    }

    /**
     * With the window's screen origin at (0, 200), a click at (540, 500) reaches the helper as
     * (540, 300); coordinates are truncated to int after subtracting.
     */
    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float clickedX, float clickedY) {  //全景用户点击画面

        super.onFishEyeWindowUserClick(windowIndex, clickedX, clickedY);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        pendingCount = location[0];
        pendingWindowIndex = location[1];

        // The offsets are refreshed on a click and at the start of a move.
        mPresenter.getFishEyeComputeHelper().doUserTouchClick((int) (clickedX - pendingCount), (int) (clickedY - pendingWindowIndex));
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float startX, float startY) {
        super.onFishEyeWindowUserMoveBegin(windowIndex, startX, startY);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        pendingCount = location[0];
        pendingWindowIndex = location[1];

        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoveBegin x: " + (int) (startX - pendingCount) + " y: " + (int) (startY - pendingWindowIndex));
        mPresenter.getFishEyeComputeHelper().doUserTouchBegin((int) (startX - pendingCount), (int) (startY - pendingWindowIndex));
    }

    /**
     * Uses the origin stored by the last click or move begin, so positions stay relative to the
     * window as it was when the gesture started.
     */
    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float endX, float endY) {
        super.onFishEyeWindowUserMoveEnd(windowIndex, endX, endY);
        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoveEnd x: " + (int) (endX - pendingCount) + " y: " + (int) (endY - pendingWindowIndex));
        mPresenter.getFishEyeComputeHelper().doUserTouchEnd((int) (endX - pendingCount), (int) (endY - pendingWindowIndex));
    }

    /**
     * Each move step is logged and forwarded with the same offsets as the move begin.
     */
    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float eventX, float eventY) {
        super.onFishEyeWindowUserMoving(windowIndex, eventX, eventY);
        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoving x: " + (int) (eventX - pendingCount) + " y: " + (int) (eventY - pendingWindowIndex));
        mPresenter.getFishEyeComputeHelper().doUserTouchMoving((int) (eventX - pendingCount), (int) (eventY - pendingWindowIndex));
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
     * The scale factor goes to the fish-eye helper unchanged.
     */
    @Override
    public void onFishEyeZooming(int windowIndex, float scaleFactor) {
        super.onFishEyeZooming(windowIndex, scaleFactor);
        LogUtil.d("FilePlayFragment", "onFishEyeZooming scale: " + scaleFactor);
        mPresenter.getFishEyeComputeHelper().doUserZooming(scaleFactor);
    }

    @Override
    public void onPlayTime(int resultCode, int index, long playTime) {
        super.onPlayTime(resultCode, index, playTime);
    }

    /**
     * Keeps the presenter's cell time and both bars' progress in step with every time report.
     */
    @Override
    public void onPlayerTimeAndStamp(int resultCode, int index, long playTime, long sysTime) {
        super.onPlayerTimeAndStamp(resultCode, index, playTime, sysTime);
        mPresenter.updateCellTime(playTime);
        bottomControl.postProgressUpdate(playTime, sysTime);
        bottomControlHor.postProgressUpdate(playTime, sysTime);
    }

    /**
     * The first start only clears the flag; later starts queue resumePlayback on handler rather
     * than running it inline.
     */
    @Override
    public void onStart() {
        if (firstStart) {
            firstStart = false;
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.resumePlayback();
                }
            });
        }
        super.onStart();
    }

    /**
     * In landscape a tap toggles the bottom bar and its timer. In portrait it toggles the
     * next/last overlay only when playCenterVisible is set, and otherwise does nothing.
     */
    @Override
    public void onWindowSelected(int windowIndex) {
        super.onWindowSelected(windowIndex);
        if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
            if (bottomControlHor.getVisibility() == View.VISIBLE) {
                bottomControlHor.setVisibility(View.GONE);
                cancelBottomAutoHide();
            } else {
                showBottomControl();
            }
        } else if (playCenterVisible) {
            if (playNextLastView.getVisibility() == View.VISIBLE) {
                playNextLastView.setVisibility(View.GONE);
                handler2.removeCallbacks(hideNextLastTask);
            } else {
                showNextLastView();
            }
        }
    }

    @Override
    public void onPlaybackPaused() {

    }

    /**
     * The flag drives the play icons on all three views, but these are left alone while the
     * selected window is in frame play.
     */
    @Override
    public void onSoundChanged(boolean sound) {
        super.onSoundChanged(sound);
        if (!mPresenter.isFramePlay(mPresenter.getSelectedIndex())) {
            bottomControl.updatePlayIcon(sound);
            bottomControlHor.updatePlayIcon(sound);
            playNextLastView.setPlaying(sound);
        }
    }

    /**
     * After the base handling, the flag marks audio as selected or not on both bars.
     */
    @Override
    public void setControlsEnabled(boolean enable) {
        super.setControlsEnabled(enable);
        bottomControl.setAudioSelected(enable);
        bottomControlHor.setAudioSelected(enable);
    }
}
