/*
 * Plays one recorded file in a fragment that switches between a portrait layout, with a title and
 * a bottom bar, and a landscape layout, with a bar that hides itself after a timeout. Player
 * callbacks come in through the base class and the presenter. Most of them are copied onto both
 * bottom bars, the next/last overlay and the presenter's window view, so the inactive bar stays in
 * step for the next rotation. The file to play is read from the arguments when the layout is
 * ready, either as a path or as a whole bundle handed to the presenter. The presenter's screen
 * mode decides which layout, title and bar are shown. The handler field runs the hide timeouts for
 * the landscape bar and the overlay.
 */
package com.mm.android.playphone.pfile;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.List;

import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.widget.CommonTitle;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.BasePlaybackPresenter;
import com.mm.android.playmodule.mvp.presenter.FilePlayPresenter;
import com.mm.android.playphone.pfile.controlviews.FileBottomControlView;
import com.mm.android.playphone.pfile.controlviews.FileBottomControlViewHor;
import com.mm.android.playphone.pfile.controlviews.PlayNextLastView;
import com.mm.android.playphone.preview.camera.controlviews.PlaySpeedSetView;

import app.playback.ui.PlayFrameExtView;
import resources.ColorIds;
import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources.StringRes2;
import resources5.ViewIds;

public class FilePlayFragment<T extends FilePlayPresenter>
        extends BaseFilePlayFragment<T>
        implements PlayFrameExtView, CommonTitle.OnTitleClickListener {
    /**
     * Argument key written by newInstance(String) and read in onLayoutReady; when it is present it
     * takes priority over the rest of the bundle.
     */
    public static String ARG_FILE_PATH = "file_path";
    CommonTitle titleView;

    RelativeLayout contentLayout;

    FileBottomControlView bottomControlView;
    FileBottomControlViewHor bottomControlHorView;

    View portraitLayout;
    View landscapeLayout;

    /**
     * Set through setPlayCenterControlVisible; in portrait, taps on the window toggle the
     * next/last overlay only while this is true.
     */
    private boolean playCenterVisible;
    /**
     * Stays false until the first cell-window mode change, so the mode set at startup does not
     * raise the picture-in-picture toast.
     */
    private boolean hasCellWindowMode;
    // Screen offset of the play window, taken on a fisheye click or move start for the touch callbacks
    private int offsetX;
    /**
     * Both offsets stay 0 until the first click or move start, so earlier move callbacks pass raw
     * screen coordinates.
     */
    private int offsetY;


    /**
     * Created with the fragment and bound to that thread's looper; the hide timeouts and postTask
     * all run through it.
     */
    Handler handler = new Handler();

    /**
     * Lets onStart tell the first start apart from returns to the fragment, so playback is resumed
     * only on returns.
     */
    private boolean firstStart = true;

    /**
     * Posted by the landscape show methods and removed by cancelHideHor; running it hides the
     * landscape bar after PlayConstants.timeoutMillis.
     */
    Runnable hideHorRunnable = new Runnable() {
        @Override
        public void run() {
            bottomControlHorView.setVisibility(View.GONE);
        }
    };

    /**
     * Same timeout as for the landscape bar, but for the portrait next/last overlay; removed by
     * cancelHidePlayNext.
     */
    Runnable hidePlayNextRunnable = new Runnable() {
        @Override
        public void run() {
            nextLastView.setVisibility(View.GONE);
        }
    };

    /**
     * The overlay starts hidden and shares the fragment's presenter, so its previous and next
     * buttons act on the same playback.
     */
    private void bindPlayNextLastView(View view) {
        nextLastView = (PlayNextLastView) view.findViewById(ViewIds.playNextLastView);
        nextLastView.setVisibility(View.GONE);
        nextLastView.setPresenter((FilePlayPresenter) mPresenter);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view, and every later call casts mPresenter back
        // to FilePlayPresenter.
        mPresenter = (T) new FilePlayPresenter<>(this);
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // bindTitle must come before bindViews, because bindViews calls setTitleVisibility, which
        // uses titleView.
        super.initView(view);
        bindTitle(view);
        bindViews(view);
        bindSpeedSetView(view);
        bindPlayNextLastView(view);
        refreshConfiguration();
    }

    /**
     * The speed view starts hidden and is later opened or closed through toggleSpeedView from
     * onPlayCleared.
     */
    private void bindSpeedSetView(View view) {
        speedSetView = (PlaySpeedSetView) view.findViewById(ViewIds.playSpeedSetView);
        speedSetView.setVisibility(View.GONE);
        speedSetView.bindPresenter((BasePlaybackPresenter) mPresenter);
    }

    public void initPlayData() {

    }

    @Override
    protected void onStopPlay() {
        // onPlayStopped is skipped when there is no volume view, but resetAll always runs.
        if (volumeSetView != null) {
            onPlayStopped();
        }
        resetAll();
    }

    /**
     * Prepares the presenter's play manager on playWindow and turns audio on, so playback starts
     * with sound unless the user mutes it.
     */
    @Override
    protected void initSubViews(View view) {
        ((FilePlayPresenter) mPresenter).initPlayManager(1, 1, playWindow);
        ((FilePlayPresenter) mPresenter).setAudioOn(true);
    }

    /**
     * On a pad the title uses a separate back icon, a black background and the pad text colour;
     * the right-hand item is always shown.
     */
    private void bindTitle(View view) {
        titleView = (CommonTitle) view.findViewById(ViewIds.commonTitle);
        int leftId = DrawableIds.titleBack;
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            leftId = DrawableIds.padTitleBack;
        }
        titleView.initView(leftId, 0, StringRes2.filePlayTitle);
        titleView.setVisibleRight(View.VISIBLE);
        titleView.setOnTitleClickListener(this);
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleView.setBackgroundColor(Color.BLACK);
            titleView.setTextColorCenter(ColorIds.padTitleText);
        }
    }

    /**
     * A null bundle leaves the fragment without arguments; onLayoutReady then dispatches an empty
     * bundle to the presenter.
     */
    public static FilePlayFragment newInstance(Bundle bundle) {
        FilePlayFragment fragment = new FilePlayFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * The path is stored under ARG_FILE_PATH, which later sends onLayoutReady down the setFilePath
     * branch.
     */
    public static FilePlayFragment newInstance(String filePath) {
        FilePlayFragment fragment = new FilePlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FILE_PATH, filePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike showHorControlsDelayed, this posts the hide without removing an earlier one. The
     * landscape branch of onWindowSelected calls it only when the bar is hidden, and hiding
     * cancels any pending timeout.
     */
    private void showHorControls() {
        bottomControlHorView.setVisibility(View.VISIBLE);
        handler.postDelayed(hideHorRunnable, PlayConstants.timeoutMillis);
    }

    private void showPlayNextLast() {
        nextLastView.setVisibility(View.VISIBLE);
        handler.postDelayed(hidePlayNextRunnable, PlayConstants.timeoutMillis);
    }

    /**
     * Removing before posting restarts the timeout, so each call keeps the bar visible for a full
     * PlayConstants.timeoutMillis from now.
     */
    private void showHorControlsDelayed() {
        bottomControlHorView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideHorRunnable);
        handler.postDelayed(hideHorRunnable, PlayConstants.timeoutMillis);
    }

    private void cancelHideHor() {
        handler.removeCallbacks(hideHorRunnable);
    }

    private void cancelHidePlayNext() {
        handler.removeCallbacks(hidePlayNextRunnable);
    }

    /**
     * A tap on the window toggles the bar for the current mode. Any mode other than port toggles
     * the landscape bar. In portrait the next/last overlay is toggled, but only while
     * playCenterVisible is set. Hiding also cancels the pending timeout, so a later show starts a
     * fresh one.
     */
    @Override
    public void onWindowSelected(int index) {
        super.onWindowSelected(index);
        if (((FilePlayPresenter) mPresenter).getScreenMode() != PlayHelper.ScreenMode.port) {
            if (bottomControlHorView.getVisibility() == View.VISIBLE) {
                bottomControlHorView.setVisibility(View.GONE);
                cancelHideHor();
            } else {
                showHorControls();
            }
        } else {
            if (playCenterVisible) {
                if (nextLastView.getVisibility() == View.VISIBLE) {
                    nextLastView.setVisibility(View.GONE);
                    cancelHidePlayNext();

                } else {
                    showPlayNextLast();
                }
            }

        }
    }

    /**
     * Only one of the two layouts is visible at a time; true shows portrait.
     */
    private void setPortraitVisibility(boolean visibility) {
        if (visibility) {
            portraitLayout.setVisibility(View.VISIBLE);
            landscapeLayout.setVisibility(View.GONE);
        } else {
            portraitLayout.setVisibility(View.GONE);
            landscapeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True gives a 4:3 box under the title as wide as the screen. For example, a width of 1080
     * gives a height of 810, and the clear-centre rule plus MATCH_PARENT makes the play window
     * fill that box. False gives contentLayout new MATCH_PARENT parameters, so it fills its
     * parent.
     */
    private void updateContentLayout(boolean visibility) {
        int screenW = getResources().getDisplayMetrics().widthPixels;

        int screenH = getResources().getDisplayMetrics().heightPixels;

        if (visibility) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

            lp.addRule(RelativeLayout.BELOW, ViewIds.commonTitle);
            lp.height = (int) (screenW * 0.75f);
            lp.width = screenW;
            contentLayout.setLayoutParams(lp);
            RelativeLayout.LayoutParams playLp = (RelativeLayout.LayoutParams) playWindow.getLayoutParams();
            // An anchor of 0 clears the CENTER_IN_PARENT rule that the landscape branch may have
            // added to the play window earlier.
            playLp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            playLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            playLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            playWindow.setLayoutParams(playLp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playWindow.getLayoutParams();

            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.height = screenH;
            lp.width = (int) (screenH / 0.75f);
            lp = new RelativeLayout.LayoutParams(-1, -1);

            contentLayout.setLayoutParams(lp);
        }
    }

    private void setTitleVisibility(boolean visibility) {
        if (visibility) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the bar for the current orientation gets the audio state.
     */
    private void updateControlsPresenter(boolean visibility) {
        if (visibility) {
            bottomControlView.setAudioState(((FilePlayPresenter) mPresenter).isSelectedAudioOpen());
        } else {
            bottomControlHorView.setAudioState(((FilePlayPresenter) mPresenter).isSelectedAudioOpen());
        }
    }

    /**
     * Runs the body through getView().post, so the UI changes happen on the view's thread and a
     * view must exist when this is called. Code 1002 resets audio, lock state, speed, volume,
     * progress and the window view. Every other code only syncs the play icon with isPlaying. The
     * switch then handles the listed codes, and codes it does not list get no further step.
     */
    private void handlePlayResult(final int winIndex, final int errorCode) {
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 1002) {
                    ((FilePlayPresenter) mPresenter).stopAudio(winIndex);

                    bottomControlView.updateLockState();
                    bottomControlHorView.updateLockState();
                    // Passing false also sets the play icons of both bars and the overlay to not
                    // playing, unless the selected window is frame playing.
                    setFullScreenMode(false);
                    setLimitPlay(false);
                    // The audio buttons of both bars follow whether the selected window's audio is
                    // still open after stopAudio.
                    setControlsEnabled(((FilePlayPresenter) mPresenter).isSelectedAudioOpen());
                    if (volumeSetView != null) {
                        onPlayStopped();
                    }
                    if (speedSetView != null) {
                        speedSetView.refreshSpeedText();
                        // Called after refreshSpeedText, so the speed label is current before the
                        // resume step runs.
                        onPlayResumed();
                    }

                    bottomControlView.resetProgress();
                    bottomControlHorView.resetProgress();

                    if (((FilePlayPresenter) mPresenter).getWindowView(winIndex) != null) {
                        ((FilePlayPresenter) mPresenter).getWindowView(winIndex).resetViews();
                    }

                } else {
                    setFullScreenMode(((FilePlayPresenter) mPresenter).isPlaying());
                }
                // Code 1002 has no case here, so it ends after the reset block above.
                switch (errorCode) {
                    // Puts the presenter's file name on the window toolbar and refreshes the lock
                    // state of both bars.
                    case 1000:
                        if (((FilePlayPresenter) mPresenter).getWindowView(winIndex) != null) {
                            ((FilePlayPresenter) mPresenter).getWindowView(winIndex).updateToolbarText(((FilePlayPresenter) mPresenter).getFileName());
                        }
                        refreshControls();
                        break;
                    // Hides the error tip before stopping the window, then resets volume and speed
                    // only where those views exist.
                    case 1001:
                        if (((FilePlayPresenter) mPresenter).getWindowView(winIndex) != null) {
                            ((FilePlayPresenter) mPresenter).getWindowView(winIndex).setErrorTipVisible(false);
                        }
                        ((FilePlayPresenter) mPresenter).stopWindow(winIndex);
                        if (volumeSetView != null) {
                            onPlayStopped();
                        }
                        if (speedSetView != null) {
                            onPlayResumed();
                        }
                        break;
                    // Stops the window and shows its error tip. Here onPlayStopped runs even
                    // without a volume view.
                    case 1003:
                        ((FilePlayPresenter) mPresenter).stopWindow(winIndex);
                        if (((FilePlayPresenter) mPresenter).getWindowView(winIndex) != null) {
                            ((FilePlayPresenter) mPresenter).getWindowView(winIndex).setErrorTipVisible(true);
                        }
                        onPlayStopped();
                        break;
                    // Both codes stop the window and pass the code to showPlayControl, which
                    // decides what the window shows.
                    case 1004:
                    case 1005:
                        ((FilePlayPresenter) mPresenter).stopWindow(winIndex);
                        if (((FilePlayPresenter) mPresenter).getWindowView(winIndex) != null) {
                            LogHelper.i("4x8", "PreviewFragment.notifyPlayResult, going to show LockImg, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
                            ((FilePlayPresenter) mPresenter).getWindowView(winIndex).showPlayControl(true, errorCode);
                        }
                        break;
                    case 1006:
                        setLimitPlay(false);
                        break;
                    case 1007:
                    // Both codes only show the error tip and leave playback as it is.
                    case -2147483269:
                        if (((FilePlayPresenter) mPresenter).getWindowView(winIndex) != null) {
                            ((FilePlayPresenter) mPresenter).getWindowView(winIndex).setErrorTipVisible(true);
                        }
                        break;
                }
            }
        });
    }



    /**
     * 绑定View
     *
     * @param view
     */
    private void bindViews(View view) {
        contentLayout = (RelativeLayout) view.findViewById(ViewIds.playContentLayout);

        /**
         * 竖屏下方控件、状态、行为等
         */
        bottomControlView = (FileBottomControlView) view.findViewById(ViewIds.bottomControlView);
        bottomControlView.setPresenter((FilePlayPresenter) mPresenter);

        /**
         * 横屏控制view、状态、行为等
         */
        bottomControlHorView = (FileBottomControlViewHor) view.findViewById(ViewIds.bottomControlViewHor);
        bottomControlHorView.setPresenter((FilePlayPresenter) mPresenter);
        View videoRatioTuningButton = view.findViewById(ViewIds.videoRatioButton);

        bottomControlView.initPopup(getActivity(), popWindowFactory, videoRatioTuningButton);
        bottomControlHorView.initPopup(getActivity(), popWindowFactory, videoRatioTuningButton);

        portraitLayout = view.findViewById(ViewIds.portraitLayout);
        landscapeLayout = view.findViewById(ViewIds.landscapeLayout);
        // On a pad the landscape layout sits under the title, which stays visible in every
        // orientation there.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) landscapeLayout.getLayoutParams();

            lp.addRule(RelativeLayout.BELOW, ViewIds.commonTitle);
            landscapeLayout.setLayoutParams(lp);
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenW = display.getWidth();
        int screenH = display.getHeight();

        boolean isPortrait = false;
        if (screenW > screenH) {
            isPortrait = false;
        } else {
            isPortrait = true;
        }
        // A pad always gets the 4:3 portrait box and the title, whatever the orientation; only the
        // layout and bar choice follow the real orientation.
        updateContentLayout(isPortrait || ProviderManager.getDMSSLocalDataProvider().isReusePad());
        setPortraitVisibility(isPortrait);

        setTitleVisibility(isPortrait || ProviderManager.getDMSSLocalDataProvider().isReusePad());

        updateControlsPresenter(isPortrait);
        if (!isPortrait) {
            // Starting in landscape shows the landscape bar at once, with its hide timeout
            // running.
            showHorControlsDelayed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.fragmentFilePlay, container, false);
        return rootView;
    }

    /**
     * Runs the resume and stop steps for the speed and volume views, then stops every window the
     * presenter holds.
     */
    protected void resetAll() {
        onPlayResumed();
        onPlayStopped();
        ((FilePlayPresenter) mPresenter).stopAllWindows();
    }

    /**
     * 播放结果
     *
     * @param winIndex 窗口索引
     * @param error    错误码
     */
    @Override
    public void onWindowMoved(final int winIndex, int category, final int error) {
        super.onWindowMoved(winIndex, category, error);
        handlePlayResult(winIndex, error);
    }

    @Override
    public void onWindowEvent(int winIndex, int type) {
        // Window events are handled like play state changes, with the event type passed as the
        // state.
        onPlayStateChanged(winIndex, type);
    }

    @Override
    public void onStreamStarted(int winIndex, int type, String message) {
    }

    @Override
    public void onPlayTime(final int winIndex, int category, long playTime) {
        super.onPlayTime(winIndex, category, playTime);
    }

    @Override
    public void onPlayerTimeAndStamp(final int winIndex, int category, final long playTime, long stamp) {
        super.onPlayerTimeAndStamp(winIndex, category, playTime, stamp);
        ((FilePlayPresenter) mPresenter).updateCellTime(playTime);
        bottomControlView.updateProgressAsync(playTime, stamp);
        bottomControlHorView.updateProgressAsync(playTime, stamp);
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (((FilePlayPresenter) mPresenter).getWindowView(winIndex) != null) {
                    ((FilePlayPresenter) mPresenter).getWindowView(winIndex).updateRecordTime(playTime);
                }
            }
        });
    }

    @Override
    public void onFileTime(int winIndex, long currentMills, long totalMills) {
        super.onFileTime(winIndex, currentMills, totalMills);
        // Current and total times go to both bars, so a rotation shows the same range.
        bottomControlView.setTimeRange(currentMills, totalMills);
        bottomControlHorView.setTimeRange(currentMills, totalMills);
    }

    @Override
    public void updateProgress(int progress) {
        bottomControlView.setProgress(progress);
        bottomControlHorView.setProgress(progress);
    }

    @Override
    public void onWindowRecording(int winIndex) {
        boolean isPaas = ((FilePlayPresenter) mPresenter).isPaas();
        // Only the portrait bar takes the flag, on its stop and capture buttons.
        bottomControlView.setPlaybackEnabled(isPaas);
    }

    @Override
    public void onPlayStateChanged(int winIndex, int state) {
        bottomControlView.setPlayState(state);
        bottomControlHorView.setPlayState(state);
        nextLastView.updatePlayState(state);
        bottomControlView.updateLockState();
        bottomControlHorView.updateLockState();


        int playWinCount = ((FilePlayPresenter) mPresenter).getWindowCount();
        if (playWinCount == 1 && ((FilePlayPresenter) mPresenter).getWindowView(winIndex) != null) {
            ((FilePlayPresenter) mPresenter).getWindowView(winIndex).resetViews();
        }
        // The sound button follows the selected window's audio while playing and shows off while
        // paused. Other states leave it unchanged.
        if (state == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            bottomControlHorView.setAudioState(((FilePlayPresenter) mPresenter).isSelectedAudioOpen());
            bottomControlView.setAudioState(((FilePlayPresenter) mPresenter).isSelectedAudioOpen());
        } else if (state == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            bottomControlHorView.setAudioState(false);
            bottomControlView.setAudioState(false);
        }


    }

    /**
     * Does nothing in this fragment.
     */
    public void setPtzControlEnable(boolean ptzControlEnable) {

    }

    /**
     * The landscape bar shows or hides its centre control, and the flag also sets whether portrait
     * taps toggle the overlay.
     */
    public void setPlayCenterControlVisible(boolean visible) {
        bottomControlHorView.setPlayCenterControlVisible(visible);
        playCenterVisible = visible;
    }

    @Override
    public void refreshControls() {
        bottomControlView.updateLockState();
        bottomControlHorView.updateLockState();
    }

    /**
     * Both bottom bars mark the fisheye button while the window is in fisheye mode.
     */
    @Override
    public void setFisheyeMode(boolean fisheye) {
        bottomControlView.setFisheyeSelected(fisheye);
        bottomControlHorView.setFisheyeSelected(fisheye);
    }

    @Override
    public void resetRecord() {
        bottomControlView.setRecordSelected(false);
        bottomControlHorView.setRecordSelected(false);
    }

    /**
     * The progress flag also enables or disables the fisheye button of both bars.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);

        bottomControlView.setFisheyeEnabled(visible);
        bottomControlHorView.setFisheyeEnabled(visible);
    }

    @Override
    public void setControlsEnabled(boolean supportSpeed) {
        super.setControlsEnabled(supportSpeed);
        bottomControlView.setAudioState(supportSpeed);
        bottomControlHorView.setAudioState(supportSpeed);
    }


    public void setLimitPlay(boolean isLimitPlay) {
        // Neither bar shows a play limit.
    }

    @Override
    public void setRecording(boolean flag) {
        // flag: a previous file exists. The portrait bar does not take this state; the landscape
        // bar and the next/last overlay do.
        bottomControlHorView.setPrevFrameEnabled(flag);
        nextLastView.setPrevEnabled(flag);
    }

    @Override
    public void setToolbarVisible(boolean isSubStream) {
        // isSubStream: a next file exists.
        bottomControlHorView.setNextFrameEnabled(isSubStream);
        nextLastView.setNextEnabled(isSubStream);
    }

    /**
     * Takes the play window's screen position and subtracts it from the touch point. For example,
     * a window at (0, 300) and a touch at (540, 900) give (540, 600). Moving and End calls reuse
     * this offset.
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        offsetX = location[0];
        offsetY = location[1];
        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoveBegin x: " + (int) (x - offsetX) + " y: " + (int) (y - offsetY));
        ((FilePlayPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchBegin((int) (x - offsetX), (int) (y - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(winIndex, x, y);
        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoving x: " + (int) (x - offsetX) + " y: " + (int) (y - offsetY));

        ((FilePlayPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchMoving((int) (x - offsetX), (int) (y - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoveEnd x: " + (int) (x - offsetX) + " y: " + (int) (y - offsetY));
        ((FilePlayPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchEnd((int) (x - offsetX), (int) (y - offsetY));
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        super.onFishEyeWindowUserClick(winIndex, x, y);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        // The screen offset of the play window is captured on a click and at the start of a move.
        // Move callbacks convert their coordinates with it.
        offsetX = location[0];
        offsetY = location[1];
        ((FilePlayPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchClick((int) (x - offsetX), (int) (y - offsetY));
    }

    @Override
    public void onWindowClick(int winIndex, WindowOperationDispatcher.WinClickType winClickType) {
        super.onWindowClick(winIndex, winClickType);
        if (winClickType == WindowOperationDispatcher.WinClickType.refresh) {
            ((FilePlayPresenter) mPresenter).restartPlayback(winIndex);
        } else if (winClickType == WindowOperationDispatcher.WinClickType.replay) {
            ((FilePlayPresenter) mPresenter).togglePlayPause();
        }
    }

    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode from, CellWindowMode to) {
        super.onCellWindowModeChanged(winIndex, from, to);
        if ((hasCellWindowMode && from == CellWindowMode.PicInPic && to == CellWindowMode.ReversePicInPic)
                || (hasCellWindowMode && from == CellWindowMode.ReversePicInPic && to == CellWindowMode.PicInPic)) {
            showToastInfo(StringRes2.picInPicSwitchTip);
        }
        hasCellWindowMode = true;
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        super.onFishEyeZoomBegin(winIndex);
    }

    @Override
    public void onFishEyeZooming(int winIndex, float distance) {
        super.onFishEyeZooming(winIndex, distance);
        LogUtil.d("FilePlayFragment", "onFishEyeZooming scale: " + distance);

        ((FilePlayPresenter) mPresenter).getFishEyeComputeHelper().doUserZooming(distance);
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        super.onFishEyeZoomEnd(winIndex);
    }

    @Override
    protected void onLayoutReady() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String filePath = args.getString(ARG_FILE_PATH);
        if (filePath != null) {
            ((FilePlayPresenter) mPresenter).setFilePath(filePath);
        } else {
            ((FilePlayPresenter) mPresenter).dispatchBundleData(args);
        }
    }

    @Override
    public void onStart() {
        if (firstStart) {
            firstStart = false;
        } else {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    ((FilePlayPresenter) mPresenter).resumePlayback();
                }
            });
        }
        super.onStart();
    }

    @Override
    public void onCommonTitleClick(int index) {
        if (index == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((FilePlayPresenter) mPresenter).setScreenMode(PlayHelper.ScreenMode.land);
            showHorControlsDelayed();
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            nextLastView.setVisibility(View.GONE);
            cancelHidePlayNext();
            LogHelper.d("blue", "orientation = " + "ORIENTATION_LANDSCAPE", null);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((FilePlayPresenter) mPresenter).setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LogHelper.d("blue", "orientation = " + "ORIENTATION_PORTRAIT", null);
        }
        updateContentLayout(((FilePlayPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port || ProviderManager.getDMSSLocalDataProvider().isReusePad());
        setPortraitVisibility(((FilePlayPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);

        setTitleVisibility(((FilePlayPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port || ProviderManager.getDMSSLocalDataProvider().isReusePad());
        updateControlsPresenter(((FilePlayPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);

    }


    @Override
    public void setFullScreenMode(boolean isFullScreenMode) {
        super.setFullScreenMode(isFullScreenMode);
        if (!((FilePlayPresenter) mPresenter).isFramePlaying(((FilePlayPresenter) mPresenter).getSelectedIndex())) {
            bottomControlView.setPlayingIcon(isFullScreenMode);
            bottomControlHorView.setPlayingIcon(isFullScreenMode);
            nextLastView.setPlaying(isFullScreenMode);
        }
    }

    @Override
    public void postTask(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void showControls() {
        showHorControlsDelayed();
    }

    @Override
    public void hideControls() {
        bottomControlHorView.setVisibility(View.GONE);
        cancelHideHor();
    }

    /**
     * The file has no fisheye view: both bars drop the fisheye button.
     */
    @Override
    public void refreshView() {
        bottomControlView.hideFisheye();
        bottomControlHorView.hideFisheye();
    }

    /**
     * The speed button of the window: the speed view opens or closes.
     */
    @Override
    public void onPlayCleared() {
        toggleSpeedView();
    }

    /**
     * After a speed change the bars show whether the speed is normal.
     */
    @Override
    public void onPlayStateReset() {
        refreshControls();
    }

    @Override
    public void resetControls() {
        refreshControls();
    }

    @Override
    public void resetToolbar() {
        resetRecord();
    }

    @Override
    public void setAudioEnabled(boolean isOpen) {
        bottomControlView.setAudioState(isOpen);
        bottomControlHorView.setAudioState(isOpen);
    }

    /**
     * Talk, frame index, play error, window list and PTZ callbacks, like onStreamStarted, do
     * nothing in this fragment.
     */
    @Override
    public void setTalkEnabled(boolean enable) {
    }

    @Override
    public void onFrameIndex(int index) {
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onWindowListUpdate(List<Integer> windowList, String url) {
    }

    @Override
    public void onWindowPtzChanged(int windowIndex, int state) {
    }

}
