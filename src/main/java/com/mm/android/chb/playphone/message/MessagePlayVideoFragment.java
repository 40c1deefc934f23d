/*
 * Hosts the playback screen for a single recorded file: the presenter drives playback and calls
 * back into this fragment, which mirrors each event onto a portrait control bar, a landscape
 * control bar and a previous/next overlay. Layout follows orientation: the video box is 4:3 below
 * the top view in portrait (and on reuse-pad devices), and fills the parent in landscape. In
 * landscape, and for the overlay in portrait, controls appear on a window tap and hide themselves
 * after PlayConstants.DELAY_MILLIS. Fish-eye touches are converted to coordinates relative to the
 * play window before they reach the presenter's fish-eye helper.
 */
package com.mm.android.chb.playphone.message;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.FilePlaybackPresenter;
import com.mm.android.chb.playphone.message.controlviews.MessageFileBottomControlView;
import com.mm.android.chb.playphone.pfile.BaseFilePlayFragment;
import com.mm.android.chb.playphone.pfile.controlviews.FileBottomControlViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayNextLastView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlaySpeedSetView;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.IdRes2;
import res.Layouts;

import play.ui.RecordTypeView2;

public class MessagePlayVideoFragment<T extends FilePlaybackPresenter> extends BaseFilePlayFragment<T>
        implements RecordTypeView2 {
    /** The play window's screen origin (x, y), taken at a fish-eye touch so touches are window-relative. */
    private int pendingCount;
    private int pendingWindowIndex;



    /**
     * Argument key read by initPlayerData; when it is absent, the whole arguments bundle goes to
     * the presenter instead.
     */
    public static String FILE_PATH_KEY = "file_path";

    RelativeLayout videoContainer;
    View controlContainer;
    FileBottomControlViewHor bottomControlViewHor;
    MessageFileBottomControlView bottomControlView;
    /**
     * Holds the last value passed to setSeekEnabled; in portrait, a window tap toggles the
     * previous/next overlay only while this is true.
     */
    private boolean playCenterVisible;

    /**
     * Main-looper handler used only for the auto-hide tasks, so removeCallbacks here cannot cancel
     * work posted on the inherited handler.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());


    @Override
    protected void initPresenter() {
        mPresenter = (T) new FilePlaybackPresenter(this, 1280, 960);
    }

    /**
     * Every bar gets the presenter before its pop-up setup, and the initial layout comes from the
     * current display size rather than the configuration.
     */
    private void initViews(View view) {
        videoContainer = view.findViewById(IdRes2.video_container);

        bottomControlView = view.findViewById(IdRes2.message_bottom_control);
        bottomControlView.setPresenter(mPresenter);

        bottomControlViewHor = view.findViewById(IdRes2.bottom_control_hor);
        bottomControlViewHor.setPresenter(mPresenter);

        View anchorView = view.findViewById(IdRes2.control_anchor);
        bottomControlView.setupPopWindow(getActivity(), mPopWindowFactory, anchorView);

        bottomControlViewHor.init(getActivity(), mPopWindowFactory, anchorView);

        controlContainer = view.findViewById(IdRes2.control_container);

        boolean isPortrait;
        //宽小于高时为竖屏
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // A square display counts as portrait, since equal width and height pass the <= test.
        isPortrait = screenWidth <= screenHeight;
        // On a reuse-pad device the video keeps the portrait 4:3 box even when the display is
        // wider than it is tall.
        adjustVideoLayout(isPortrait || ProviderManager.getDMSSLocalDataProvider().isReusePad());
        setPortraitLayout(isPortrait);
        applyControlsMode(isPortrait);
        if (!isPortrait) {
            showBottomControlHor();
        }
        // 300 ms after setup, the screen is asked to go portrait whatever was measured above; the
        // resulting configuration change re-runs the layout steps in onConfigurationChanged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setScreenOrientation2(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }, 300);
    }

    private void initNextLastView(View view) {
        playNextLastView = view.findViewById(IdRes2.play_next_last);
        playNextLastView.setVisibility(View.GONE);
        playNextLastView.setPresenter(mPresenter);
    }

    private void initSpeedSetView(View view) {
        playSpeedSetView = view.findViewById(IdRes2.play_speed_set);
        playSpeedSetView.setVisibility(View.GONE);
        playSpeedSetView.setPresenter(mPresenter);
    }



     /**
      * Kept as a single instance so that removeCallbacks can find and cancel the copy posted
      * earlier.
      */
     Runnable hideBottomTask = new Runnable() {
        @Override
        public void run() {
            bottomControlViewHor.setVisibility(View.GONE);
        }
    };
    Runnable hideNextLastTask = new Runnable() {
        @Override
        public void run() {
            playNextLastView.setVisibility(View.GONE);
        }
    };

    /**
     * Shows the landscape bar and queues its hide for PlayConstants.DELAY_MILLIS later.
     */
    private void showBottomControlsDelayed() {
        bottomControlViewHor.setVisibility(View.VISIBLE);
        uiHandler.postDelayed(hideBottomTask, PlayConstants.DELAY_MILLIS);
    }

    private void showNextLastViewDelayed() {
        playNextLastView.setVisibility(View.VISIBLE);
        uiHandler.postDelayed(hideNextLastTask, PlayConstants.DELAY_MILLIS);
    }

    /**
     * Removes any queued hide before posting a new one, so the countdown restarts from now rather
     * than firing early from an older post.
     */
    private void showBottomControlHor() {
        bottomControlViewHor.setVisibility(View.VISIBLE);
        uiHandler.removeCallbacks(hideBottomTask);
        uiHandler.postDelayed(hideBottomTask, PlayConstants.DELAY_MILLIS);
    }

    private void cancelHideBottomControls() {
        uiHandler.removeCallbacks(hideBottomTask);
    }

    private void cancelHideNextLastView() {
        uiHandler.removeCallbacks(hideNextLastTask);
    }

    private void setPortraitLayout(boolean isPortrait) {

    }

    /**
     * In portrait the box sits below the top view with height equal to three quarters of the
     * screen width, so width 1080 px gives 810 px.
     */
    private void adjustVideoLayout(boolean isPortrait) {
        int width = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params;
        if (isPortrait) {
            params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, IdRes2.video_top_view);
            int height = (int) (width * 0.75f);
            params.height = height;
            params.width = width;
        } else {
            // A new params object is used here so the BELOW rule and fixed size from portrait mode
            // do not carry over; the box fills the parent.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                    .MATCH_PARENT);
        }
        videoContainer.setLayoutParams(params);
    }

    /**
     * Only the bar that belongs to the current orientation receives the presenter's audio state.
     */
    private void applyControlsMode(boolean isPortrait) {
        if (isPortrait) {
            bottomControlView.setAudioEnabled(mPresenter.isAudioOpen());
        } else {
            bottomControlViewHor.setAudioSelected(mPresenter.isAudioOpen());
        }
    }



    @Override
    public void onRecordTypeChanged(int type) {
        bottomControlView.setProgress(type);
        bottomControlViewHor.setProgress(type);
    }

    @Override
    public void setRecordReady(boolean ready) {
        bottomControlViewHor.setNextEnabled(ready);
        playNextLastView.setNextEnabled(ready);
    }

    @Override
    public void setPlaybackReady(boolean ready) {
        bottomControlViewHor.setPrevEnabled(ready);
        playNextLastView.setPrevEnabled(ready);
    }

    @Override
    public void onZoomChanged(boolean canZoom) {

    }

    @Override
    public void setSeekEnabled(boolean enable) {
        bottomControlViewHor.setPlayCenterControlVisible(enable);
        playCenterVisible = enable;
    }

    @Override
    public void onSearchStart() {
        if (playVolumeSetView != null) {
            onPlayerClosed();
        }
        onSpeedClick();
    }

    @Override
    public void onChannelTitleChanged(int windowIndex, String title) {

    }

    @Override
    public void setPlaybackSpeed(int speed) {
        boolean isPaas = mPresenter.isPaas();
        bottomControlView.updatePaasMode(isPaas);
        bottomControlView.updatePaasViews(isPaas);
        bottomControlViewHor.onPlayModeChanged(isPaas);
    }



    /**
     * The base handling runs first. A refresh click then queries or plays the record again for
     * that window, and a replay click toggles play.
     */
    @Override
    public void onWindowClicked(int index, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClicked(index, clickType);
        if (clickType == WindowOperationDispatcher.WinClickType.refresh) {
            mPresenter.queryOrPlayRecord(index);
        } else if (clickType == WindowOperationDispatcher.WinClickType.replay) {
            mPresenter.togglePlay();
        }
    }

    /**
     * Requires a non-null arguments bundle. A file path, when present, takes precedence over the
     * bundle's other data.
     */
    @Override
    protected void initPlayerData() {
        String path = getArguments().getString(FILE_PATH_KEY);
        if (path != null) {
            mPresenter.setFilePath(path);
        } else {
            mPresenter.dispatchBundleData(getArguments());
        }
    }

    @Override
    protected void initPlayerViews(View view) {
        // Binds one play window in a 1 x 1 grid and turns on freeze mode.
        mPresenter.bindWindow(1, 1, playWindow);
        mPresenter.setFreezeMode(true);
    }

    @Override
    public void onPtzChanged(boolean isPTZ) {
        super.onPtzChanged(isPTZ);
        bottomControlView.onPtzChanged(isPTZ);
        bottomControlViewHor.setLockSelected(isPTZ);
    }

    @Override
    public void onRecordListReady() {
        bottomControlView.resetProgressDisplay();
        bottomControlViewHor.resetProgress();
    }

    @Override
    public void onRecordCompleted() {
        bottomControlView.onRecordCompleted();
        bottomControlViewHor.hideFishEye();
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        super.onFullScreenChanged(isFullScreen);
        bottomControlView.setFullScreen(isFullScreen);
        bottomControlViewHor.setFishEyeSelected(isFullScreen);
    }

    @Override
    public long getCurrentOnPlayTime() {
        return playTime;
    }

    @Override
    public void setLoopPlay(boolean loopPlay) {

    }


    /**
     * The volume and speed views are reset before the presenter is told to stop.
     */
    @Override
    protected void stopPlayback() {
        onStreamReset();
        onPlayerClosed();
        mPresenter.stopPlay();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.fragment_message_play_video, container, false);
    }

    /**
     * The base setup runs first, then the helper inits fill the view fields that the callbacks
     * use; refreshConfiguration runs only after all of them are assigned.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initViews(rootView);
        initSpeedSetView(rootView);
        initNextLastView(rootView);
        refreshConfiguration();
    }



    /**
     * The zoom level goes to both bars and the overlay, and both progress displays are reset.
     */
    @Override
    public void onTimelineZoom(int cellId, int zoomLevel) {
        bottomControlView.setZoomLevel(zoomLevel);
        bottomControlViewHor.updatePlayState(zoomLevel);
        playNextLastView.updatePlayState(zoomLevel);
        bottomControlView.resetProgressDisplay();
        bottomControlViewHor.resetProgress();
        // The speed is truncated to an int before the test, so 1.5 counts as 1 and clears the
        // cover, while 0.5 becomes 0 and leaves it.
        int playSpeed = (int) mPresenter.getPlaySpeed();
        if (playSpeed == 1 && mPresenter.getWindowView(cellId) != null) {
            mPresenter.getWindowView(cellId).clearCover();
        }
    }

    @Override
    public void onCellWindowModeChanged(int index, CellWindowMode oldMode, CellWindowMode newMode) {
        super.onCellWindowModeChanged(index, oldMode, newMode);
    }

    /**
     * The UI work is posted to the inherited handler, so it runs after the base callback returns
     * and not inside it.
     */
    @Override
    public void onTimeChanged(int cellId, int playerId, int eventType) {
        super.onTimeChanged(cellId, playerId, eventType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Event 1002 is handled as a failure. The progress displays reset, sound is shown
                // as off, the controls follow the audio state, any open volume and speed views
                // close, both bars show the failed state, and the window displays the
                // "player_failed" custom view if the presenter can create one.
                if (eventType == 1002) {
                    mPresenter.refreshOnlineTime();
                    bottomControlView.resetProgressDisplay();
                    bottomControlViewHor.resetProgress();
                    onSoundChanged(false);
                    setControlsEnabled(mPresenter.isAudioOpen());
                    if (playVolumeSetView != null) {
                        onPlayerClosed();
                    }
                    if (playSpeedSetView != null) {
                        playSpeedSetView.refreshSpeedText();
                        onStreamReset();
                    }
                    bottomControlView.onPlayFailed();
                    bottomControlViewHor.onPlayFailed();
                    CustomBaseView customBaseView = mPresenter.createCustomView(cellId, CustomViewType.IN_SURFACE_WINDOW, "player_failed");
                    if (customBaseView != null) {
                        customBaseView.show();
                    }

                } else {
                    // For any other event, the play icons follow whether the presenter reports
                    // that playback is running.
                    onSoundChanged(mPresenter.isPlaying());
                }
                // This switch runs after the block above, so event 1002 passes through both and
                // ends at default.
                switch (eventType) {
                    // Event 1000 only refreshes the progress displays through onRecordListReady.
                    case 1000:
                        mPresenter.getWindowView(cellId);
                        onRecordListReady();
                        break;
                    // Events 1001 and 1003 to 1005 stop the cell's window. Event 1001 also closes
                    // the volume and speed views only when they exist, whereas 1003 calls
                    // onPlayerClosed without a check.
                    case 1001:
                        mPresenter.stopWindow(cellId);
                        if (playVolumeSetView != null) {
                            onPlayerClosed();
                        }
                        if (playSpeedSetView != null) {
                            onStreamReset();
                        }
                        break;
                    case 1003:
                        mPresenter.stopWindow(cellId);
                        onPlayerClosed();
                        break;
                    case 1004:
                    case 1005:
                        mPresenter.stopWindow(cellId);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Landscape turns on full screen except on reuse-pad devices, shows the landscape bar and
     * hides the previous/next overlay along with its queued hide. Portrait clears full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            showBottomControlHor();
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );

            }
            playNextLastView.setVisibility(View.GONE);
            cancelHideNextLastView();
            LogHelper.d("blue", "orientation = ORIENTATION_LANDSCAPE", null);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LogHelper.d("blue", "orientation = ORIENTATION_PORTRAIT", null);
        }

        // These three calls read the presenter's screen mode rather than newConfig. An orientation
        // that is neither landscape nor portrait therefore reapplies the last known mode.
        adjustVideoLayout(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port || ProviderManager.getDMSSLocalDataProvider().isReusePad());
        setPortraitLayout(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
        applyControlsMode(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }


    /**
     * After the base handling, the file's start and end times go to both bars.
     */
    @Override
    public void onFileTime(int currentSecond, long start, long end) {
        super.onFileTime(currentSecond, start, end);
        bottomControlView.setTimeRange(start, end);
        bottomControlViewHor.setTimeRange(start,end);
    }

    @Override
    public void onFishEyeWindowUserClick(int cellId, float x, float y) {
        super.onFishEyeWindowUserClick(cellId, x, y);
        // Stores playWindow's screen position, x in pendingCount and y in pendingWindowIndex, so
        // the touch is passed relative to the window. Window at (0, 240) with a touch at (100,
        // 400) gives (100, 160). The move-begin callback below re-reads them, and the later move
        // callbacks reuse the values it set.
        int[] outLocation = new int[2];
        playWindow.getLocationOnScreen(outLocation);
        pendingCount = outLocation[0];
        pendingWindowIndex = outLocation[1];
        mPresenter.getFishEyeComputeHelper().doUserTouchClick((int) (x - pendingCount), (int) (y - pendingWindowIndex));
    }

    /**
     * The window origin is read again here, so a drag that starts after a layout change uses the
     * current position and not the one stored at the last click.
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int cellId, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(cellId, x, y);
        int[] outLocation = new int[2];
        playWindow.getLocationOnScreen(outLocation);
        pendingCount = outLocation[0];
        pendingWindowIndex = outLocation[1];
        LogUtil.d("MessagePlayVideoFragment", "onFishEyeWindowUserMoveBegin x: " + (int) (x - pendingCount) + " y: " + (int) (y - pendingWindowIndex));
        mPresenter.getFishEyeComputeHelper().doUserTouchBegin((int) (x - pendingCount), (int) (y - pendingWindowIndex));
    }

    /**
     * This reuses the origin stored at the last click or move begin and does not read it again.
     */
    @Override
    public void onFishEyeWindowUserMoveEnd(int cellId, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(cellId, x, y);
        LogUtil.d("MessagePlayVideoFragment", "onFishEyeWindowUserMoveEnd x: " + (int) (x - pendingCount) + " y: " + (int) (y - pendingWindowIndex));
        mPresenter.getFishEyeComputeHelper().doUserTouchEnd((int) (x - pendingCount), (int) (y - pendingWindowIndex));

    }

    @Override
    public void onFishEyeWindowUserMoving(int cellId, float x, float y) {
        super.onFishEyeWindowUserMoving(cellId, x, y);
        LogUtil.d("MessagePlayVideoFragment", "onFishEyeWindowUserMoving x: " + (int) (x - pendingCount) + " y: " + (int) (y - pendingWindowIndex));
        mPresenter.getFishEyeComputeHelper().doUserTouchMoving((int) (x - pendingCount), (int) (y - pendingWindowIndex));
    }

    @Override
    public void onFishEyeZoomBegin(int cellId) {
        super.onFishEyeZoomBegin(cellId);
    }

    @Override
    public void onFishEyeZoomEnd(int cellId) {
        super.onFishEyeZoomEnd(cellId);
    }

    /**
     * The scale is passed to the fish-eye helper as received.
     */
    @Override
    public void onFishEyeZooming(int cellId, float scale) {
        super.onFishEyeZooming(cellId, scale);
        LogUtil.d("MessagePlayVideoFragment", "onFishEyeZooming scale: " + scale);
        mPresenter.getFishEyeComputeHelper().doUserZooming(scale);
    }

    @Override
    public void onPlayTime(int playingSecond, int sdkType, long time) {
        super.onPlayTime(playingSecond, sdkType, time);
    }

    /**
     * Each timestamp goes to the presenter and then to both bars, so all displays show the same
     * time.
     */
    @Override
    public void onPlayerTimeAndStamp(int index, int sdkType, long time, long timeStamp) {
        super.onPlayerTimeAndStamp(index, sdkType, time, timeStamp);
        mPresenter.updateCellTime(time);
        bottomControlView.updatePlayProgress(time,timeStamp);
        bottomControlViewHor.postProgressUpdate(time,timeStamp);
    }

    @Override
    public void onResolutionChanged(int cellId, int width, int height) {
        super.onResolutionChanged(cellId, width, height);
        mPresenter.setResolution(cellId, width, height);
    }

    /**
     * The orientation listener is paused on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        pauseOrientationListener();
    }

    /**
     * On the first onStart nothing extra happens. Each later one posts resumePlayback, which runs
     * after super.onStart has returned.
     */
    private boolean firstStart = true;
    @Override
    public void onStart() {
        if (firstStart){
            firstStart=false;
        }else{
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
     * In landscape a tap toggles the bottom bar: hiding it cancels the queued hide, and showing it
     * queues a new one. In portrait the tap toggles the previous/next overlay in the same way, but
     * only while seeking is enabled.
     */
    @Override
    public void onWindowSelected(int cellId) {
        super.onWindowSelected(cellId);
        if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
            if (bottomControlViewHor.getVisibility() == View.VISIBLE) {
                bottomControlViewHor.setVisibility(View.GONE);
                cancelHideBottomControls();
            } else {
                showBottomControlsDelayed();
            }
        } else {
            if (playCenterVisible) {
                if (playNextLastView.getVisibility() == View.VISIBLE) {
                    playNextLastView.setVisibility(View.GONE);
                    cancelHideNextLastView();
                } else {
                    showNextLastViewDelayed();
                }
            }
        }
    }

    @Override
    public void onPlaybackPaused() {
    }

    /**
     * When the selected window is in frame-by-frame play, the base handling still runs but none of
     * the local icons change.
     */
    @Override
    public void onSoundChanged(boolean open) {
        super.onSoundChanged(open);
        if (!mPresenter.isFramePlay(mPresenter.getSelectedIndex())) {
            bottomControlView.onSoundChanged(open);
            bottomControlViewHor.updatePlayIcon(open);
            playNextLastView.setPlaying(open);
        }
    }

    /**
     * The enabled state is applied to the audio controls on both bars.
     */
    @Override
    public void setControlsEnabled(boolean enabled) {
        super.setControlsEnabled(enabled);
        bottomControlView.setAudioEnabled(enabled);
        bottomControlViewHor.setAudioSelected(enabled);
    }

}
