/*
 * Plays one cloud recording, passed in as a RecordInfo, with a CloudPlayPresenter doing the
 * playback while this fragment reacts to its callbacks. newInstance stores the record in the
 * arguments, initPlayerData forwards them to the presenter, and initView wires the buttons and
 * lays the screen out for the current mode. Rotation switches between a portrait layout and a
 * full-screen landscape layout whose controls hide after five seconds. hideHandler and
 * hideControlsTask are shared by every show and hide helper. Play-time and state callbacks drive
 * the control view's seek time, sound and play state.
 */
package com.mm.android.chb.playphone.playback.cloud;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.CloudPlayPresenter;
import com.mm.android.chb.playmodule.playback.BasePlaybackFragment;
import com.mm.android.chb.playphone.playback.cloud.controviews.CloudPBControlView;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.List;

import app.ids.IdRes2;
import app.ids.ViewIds;

import play.ui.TimeRangeView;

/**
 * 类说明：云录像回放
 */
public class CloudPlaybackFragment<T extends CloudPlayPresenter> extends BasePlaybackFragment<T> implements TimeRangeView, View.OnClickListener {
    RelativeLayout videoContainer;
    CloudPBControlView controlView;
    LinearLayout backLayout;
    ImageView snapshotButton;
    ImageView audioButton;
    ImageView recordButton;
    ImageView fullscreenButton;
    View portBottomBar;
    View controlsOverlay;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, and
     * hideControlsTask runs there and touches views.
     */
    Handler hideHandler = new Handler();

    /**
     * Hides the control view and the landscape overlay together; it is posted only by the show
     * helpers and removed by cancelHideTimer.
     */
    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            controlView.setVisibility(View.GONE);
            controlsOverlay.setVisibility(View.GONE);
        }
    };

    /**
     * The record info is stored under "record_param", the key the presenter reads. initPlayerData hands these arguments to the
     * presenter through dispatchBundleData.
     */
    public static CloudPlaybackFragment newInstance(RecordInfo info) {
        CloudPlaybackFragment fragment = new CloudPlaybackFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("record_param", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View view) {
        View topBar = view.findViewById(IdRes2.top_bar);

        videoContainer = view.findViewById(IdRes2.rl_video_container);
        controlView = view.findViewById(IdRes2.cloud_pb_control_view);
        // mPresenter must already exist here, since both setPresenter and the getScreenMode call
        // below use it.
        controlView.setPresenter(mPresenter);
        controlView.init(getActivity(), mPopWindowFactory, topBar);
        backLayout = view.findViewById(IdRes2.ll_back);
        backLayout.setOnClickListener(this);
        snapshotButton = view.findViewById(IdRes2.iv_snapshot);
        snapshotButton.setOnClickListener(this);
        audioButton = view.findViewById(IdRes2.iv_audio);
        audioButton.setOnClickListener(this);
        recordButton = view.findViewById(IdRes2.iv_record);
        recordButton.setOnClickListener(this);
        fullscreenButton = view.findViewById(IdRes2.iv_fullscreen);
        fullscreenButton.setOnClickListener(this);
        portBottomBar = view.findViewById(IdRes2.port_bottom_bar);
        controlsOverlay = view.findViewById(IdRes2.land_controls_overlay);
        adjustLayout(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    private void showControls() {
        controlView.setVisibility(View.VISIBLE);
        controlsOverlay.setVisibility(View.VISIBLE);
        // Posts the hide 5000 ms later without removing a pending one, unlike
        // showControlsTemporarily.
        hideHandler.postDelayed(hideControlsTask, 5000);
    }

    private void showControlsTemporarily() {
        controlView.setVisibility(View.VISIBLE);
        controlsOverlay.setVisibility(View.VISIBLE);
        // Removing the pending hide first makes every call restart the full five-second countdown.
        hideHandler.removeCallbacks(hideControlsTask);
        hideHandler.postDelayed(hideControlsTask, 5000);
    }

    private void cancelHideTimer() {
        hideHandler.removeCallbacks(hideControlsTask);
    }

    private void adjustLayout(boolean portrait) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Portrait keeps a 4:3 box: a 1080-pixel-wide screen gives 810 pixels of video, while
        // landscape uses the full screen height.
        int videoHeight = portrait ? (int) (screenWidth * 0.75f) : screenHeight;
        RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        laParams.height = videoHeight;
        laParams.width = screenWidth;
        videoContainer.setLayoutParams(laParams);
        if (portrait) {
            // In portrait the control view becomes a 49 dp strip below the video; in landscape it
            // wraps its content and sits at the bottom over the video.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getActivity(), 49));
            params.addRule(RelativeLayout.BELOW, IdRes2.rl_video_container);
            controlView.setLayoutParams(params);
            portBottomBar.setVisibility(View.VISIBLE);
            controlsOverlay.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controlView.setLayoutParams(params);
            portBottomBar.setVisibility(View.GONE);
            controlsOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowClicked(int index, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClicked(index, clickType);
        if (clickType == WindowOperationDispatcher.WinClickType.refresh
                || clickType == WindowOperationDispatcher.WinClickType.replay) {
            // Both refresh and replay clicks restart playback through playWithPassword after the
            // base class has handled the click.
            mPresenter.playWithPassword("");
        }
    }

    @Override
    protected void initPlayerData() {
        mPresenter.dispatchBundleData(getArguments());
        // Sensor orientation lets device rotation trigger onConfigurationChanged; onStop forces
        // portrait again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onChannelTitleChanged(int index, String title) {

    }

    @Override
    public void setPlaybackSpeed(int secondPerFrame) {
    }

    @Override
    protected void initPlayerViews(View view) {
        // Binds a single 1 by 1 window grid to the player view.
        mPresenter.bindWindow(1, 1, playWindow);
        mPresenter.setFreezeMode(true);
    }

    @Override
    public void onPtzChanged(boolean show) {
        super.onPtzChanged(show);
        // Both buttons take the show flag as their selected state.
        fullscreenButton.setSelected(show);
        audioButton.setSelected(show);
    }

    @Override
    public void onRecordListReady() {

    }

    @Override
    public long getCurrentOnPlayTime() {
        return playTime;
    }

    @Override
    public void setLoopPlay(boolean loop) {
        // The seek bar accepts touches only while loop is true.
        controlView.setSeekbarCanTouch(loop);
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast always creates a plain CloudPlayPresenter, whatever T is.
        mPresenter = (T) new CloudPlayPresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Runs after the base view setup and before refreshConfiguration, so the buttons exist
        // when configuration is refreshed.
        initViews(view);
        refreshConfiguration();
    }

    @Override
    public void onTimelineZoom(int scaleIndex, int viewType) {
        controlView.refreshState();
    }

    @Override
    public void onTimeChanged(int winIndex, int recordId, int state) {
        super.onTimeChanged(winIndex, recordId, state);
        // Trace by state value: 1004 stops the window and opens the password dialog, then also
        // reaches the else branch; 1002 turns sound off and resets the play state; 1000 closes
        // window 0; every state other than 1002 ends by syncing sound with isPlaying.
        if (state == 1004) {
            mPresenter.stop(winIndex);
            mPresenter.openPasswordDialog(winIndex);
        }
        if (state == 1002) {
            onSoundChanged(false);
            controlView.resetPlayState();
        } else {
            if (state == 1000) {
                mPresenter.closeWindow(0);
            }
            onSoundChanged(mPresenter.isPlaying());
        }
    }

    @Override
    public void onWindowsUpdated(List<Integer> indexes, String channelTitle) {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes2.iv_audio) {
            mPresenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
        } else if (viewId == IdRes2.iv_fullscreen) {
            // Asks for the opposite of the presenter's current mode; the resulting configuration
            // change then updates the mode and layout.
            getActivity().setRequestedOrientation(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (viewId == IdRes2.iv_snapshot) {
            mPresenter.snapshot(PlayConstants.DEFAULT_INDEX);
        } else if (viewId == IdRes2.iv_record) {
            mPresenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
        } else if (viewId == IdRes2.ll_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes full screen and restarts the hide timer; portrait drops full screen,
        // stops the timer and keeps the controls shown with the overlay hidden. Any other
        // orientation value leaves the mode as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            showControlsTemporarily();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            cancelHideTimer();
            controlView.setVisibility(View.VISIBLE);
            controlsOverlay.setVisibility(View.GONE);
        }
        // Runs after the branches so the layout reads the screen mode just set.
        adjustLayout(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container is attached by the framework.
        return inflater.inflate(ViewIds.fragment_cloud_playback, container, false);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onPlayTime(int index, int videoId, long time) {
        super.onPlayTime(index, videoId, time);
        // Keeps the control view's time in step after the base class has recorded it.
        controlView.setPlayTime(time);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores portrait on leaving, undoing the sensor orientation requested in
        // initPlayerData.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onWindowSelected(int index) {
        super.onWindowSelected(index);
        // Only in landscape do window taps toggle the controls; hiding also cancels the timer, and
        // showing starts a new one.
        if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
            if (controlView.getVisibility() == View.VISIBLE) {
                controlView.setVisibility(View.GONE);
                controlsOverlay.setVisibility(View.GONE);
                cancelHideTimer();
            } else {
                showControls();
            }
        }
    }

    @Override
    public void onPlaybackPaused() {

    }

    /** One cloud record plays here; no record search reports to this screen. */
    @Override
    public void onRecordFound(int winIndex, int result, int channelId, String winCellFlag) {
    }

    /** The cloud presenter never reports a resume through the view (only the record playback presenter does). */
    @Override
    public void onPlaybackResumed() {
    }

    @Override
    public void onSoundChanged(boolean sound) {
        super.onSoundChanged(sound);
        // Refreshes the control view after the base class has applied the sound state.
        controlView.refreshState();
    }

    @Override
    public void setTimeRange(long startTime, long endTime) {
        controlView.setTimeRange(startTime, endTime);
    }
}
