/*
 * Base fragment for real-time playback screens. It ties a PlayWindow to a PlayPresenter, takes the
 * presenter's play, stream and window callbacks, and turns them into changes on the window's
 * custom views and overlays. initView finds the views, releases the presenter, attaches the login
 * listener and sets up the play SDK. initData waits for the first layout before calling
 * onLayoutReady and picks the screen mode from the display size. Touches on a maximised or single
 * window become a vertical-swipe volume gesture, and the volume and speed overlays hide through
 * delayed runnables on one shared handler. EventBus events drive the password dialogs,
 * orientation, sleep and speed actions, and onDestroy tears play down once through uninitPlay.
 */
package com.mm.android.playmodule.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.care.ProviderManager;
import com.mm.android.unifiedapimodule.TestOption;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.dialog.CommonChooseAlertDialog;
import com.mm.android.care.common.dmss.event.CommonPlayEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.AnimatorUtil;
import com.mm.android.care.common.utils.DisplayUtil;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.MD5Helper;
import com.mm.android.care.common.utils.NetWorkHelper;
import com.mm.android.care.common.utils.SendBroadcastActionUtil;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.CornerRectImageView;
import com.mm.android.care.user.IUser;
import com.mm.android.mobilecommon.login.ILoginStateChangeListener;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayFeatureSwitch;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.presenter.BasePlaybackPresenter;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PlaybackPresenter;
import com.mm.android.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playphone.pfile.controlviews.PlayNextLastView;
import com.mm.android.playphone.preview.camera.controlviews.PlaySpeedSetView;
import com.mm.android.playphone.preview.camera.controlviews.PlayVolumeSetView;

import app.playback.ui.PlayPresenter;
import app.playback.ui.PlayPresenterExt;
import app.playback.ui.PlayView;
import app.event2.ActionEvent;
import app.ptz.OrientationChangeListener;
import resources5.DimenRes2;
import resources5.StringRes2;
import resources5.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时播放基类fragment.
 */
public abstract class BasePlayFragment<T extends PlayPresenter> extends BaseMvpFragment<T> implements PlayView, ILoginStateChangeListener {
    protected boolean isPlayStarted = false;
    /**
     * Set by uninitPlay so any later call returns early; this class never resets it.
     */
    private boolean released = false;
    /**
     * Last play time reported through onPlayTime; each callback overwrites it.
     */
    protected long playTime;
    /**
     * In this class it is set by onSelectWinIndexChange, printed in that method's log line, and
     * never cleared.
     */
    protected boolean winIndexChanged;
    /**
     * One password dialog is reused for cloud and device password requests. It is created on first
     * use and dismissed in onDestroyView.
     */
    DialogFragment pwdDialog;
    /**
     * Pop window from showDeletePopWindow; a previous one is dismissed before it is replaced.
     */
    protected BasePopWindow popWindow;
    protected TextView deleteTextView;
    protected PopWindowFactory popWindowFactory;

    /**
     * Created in initView, so any method that posts to it needs initView to have run. uninitPlay
     * removes all its callbacks and messages.
     */
    protected Handler handler;

    /**
     * Dialog for playing without Wi-Fi; showAutoPlayDialog dismisses a showing one before it
     * builds a new one.
     */
    protected CommonChooseAlertDialog chooseDialog;

    /**
     * Gesture state. volumeGestureActive is decided at most once per ACTION_DOWN, guarded by
     * touchPending. startX and startY hold the down point that each move's deltas are measured
     * from.
     */
    private boolean volumeGestureActive = false;
    private boolean touchPending = false;
    private float startX;
    private float startY;
    private float verticalDistance;
    /**
     * Pixels the finger must travel vertically, and further than horizontally, before
     * checkVolumeGesture makes its decision.
     */
    private int minSwipeDistance = 80;

    protected PlayWindow playWindow;
    private CornerRectImageView saveFileIcon;
    protected PlayVolumeSetView volumeSetView;
    protected PlaySpeedSetView speedSetView;
    protected PlayNextLastView nextLastView;
    /**
     * maxVolume and startVolume are STREAM_MUSIC volume steps. startVolume is taken when a volume
     * gesture is accepted, and each move sets an absolute volume relative to it.
     */
    private AudioManager audioManager;
    private int maxVolume;
    private int startVolume;
    protected int selectedIndex = 0;
    protected int playState = 0;
    /**
     * Built on first enableOrientation with the application context, then kept and switched on and
     * off from onResume and onPause.
     */
    private OrientationChangeListener orientationListener;
    /**
     * Created in initView, registered in onResume and unregistered in onPause, so it only listens
     * while the fragment is resumed.
     */
    private VolumeReceiver volumeReceiver;
    /**
     * Posted after each volume-gesture move with PlayConstants.timeoutMillis. The isViewActive
     * check keeps it from changing a view that is no longer active.
     */
    private Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            if(isViewActive()==false)
                return;
            if (volumeSetView != null) {
                volumeSetView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Shared by toggleSpeedView and the playSpeedSetAction event. Both remove a pending copy
     * before posting, so the timeout always counts from the latest show.
     */
    protected Runnable hideSpeedRunnable = new Runnable() {
        @Override
        public void run() {
            if(isViewActive()==false)
                return;
            if (speedSetView != null) {
                speedSetView.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Called once from initData, on the play window's first global layout, when sizes are
     * measured.
     */
    protected abstract void onLayoutReady();

    /**
     * Called from initView after the play window and volume view are found and before
     * releasePresenter.
     */
    protected abstract void initSubViews(View view);

    /**
     * Called from onStop after the superclass has handled the stop.
     */
    protected abstract void onStopPlay();

    /**
     * 该标志用于判断是否是需要双击全屏.
     */
    long lastTouchTime = 0;
    /**
     * Actions waiting on the no-Wi-Fi dialog. Continue runs them all and then clears them; stop
     * clears them without running any.
     */
    List<Runnable> pendingRunnables = new ArrayList<>();

    /**
     * Sets the small-window icon to true when the window is in any mode but playback, then starts
     * the view's speed timer. BasePlayPresenter2 is asked for the mode of this window index; other
     * presenters report one mode for the whole screen. Used for each custom view after stream code
     * 1000.
     */
    private void updateViewState(int index, BaseCustomView bc) {
        boolean isPlaying;
        if (mPresenter instanceof BasePlayPresenter2) {
            isPlaying = ((BasePlayPresenter2) mPresenter).getPlayMode(index) != PlayHelper.PlayMode.playback;
        } else {
            isPlaying = ((PlayPresenter) mPresenter).getPlayMode() != PlayHelper.PlayMode.playback;
        }
        bc.updateSmallWindowIcon(isPlaying);
        bc.startSpeedTimer();
    }

    /**
     * Drops a touch on a maximised window if it comes within 300 ms of the last touch recorded on
     * a non-maximised window. Example: a touch at t=1000 on a normal window stores 1000; if the
     * window is now maximised, a touch at t=1200 gives 200 < 300 and is ignored, while one at
     * t=1400 passes. Touches on a maximised window never update the stored time.
     */
    private boolean shouldIgnoreTouch(int selectedIndex) {
        boolean isMax = ((PlayPresenter) mPresenter).isWindowMax(selectedIndex);
        long currentTime = System.currentTimeMillis();
        
        if (!isMax) {
            lastTouchTime = currentTime;
        } else {
            if (currentTime - lastTouchTime < 300) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a dialog the user cannot cancel, offering to continue or stop playing off Wi-Fi, and
     * queues the runnable so it runs only if the user continues. The checkbox starts from the
     * stored auto playback setting and writes every change back to it.
     */
    private void showAutoPlayDialog( final Runnable runnable) {

        // Only the dialog is replaced here; runnables already queued stay, so one continue runs
        // every action queued since the last choice.
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        chooseDialog = new CommonChooseAlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setPositiveButton(StringRes2.common_continue_play, new CommonChooseAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonChooseAlertDialog builder2svc, int which) {
                        // Runs the queued actions in the order they were added, posts the replay
                        // event, and only then clears the queue.
                        for(Runnable r: pendingRunnables){
                            r.run();
                        }
                        PlayHelper.postEvent(ActionEvent.replayFor4gNetwork);
                        pendingRunnables.clear();
                    }
                }).setNegativeButton(StringRes2.common_msg_stop_play, new CommonChooseAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonChooseAlertDialog builder2svc, int which) {
                        // Stop also turns off auto playback, but only while the fragment still has
                        // an activity.
                        if (getActivity() != null) {
                            ProviderManager.getDMSSLocalDataProvider().setAutoPlayback(false);
                        }
                        builder2svc.dismiss();
                        pendingRunnables.clear();
                    }
                }).setCheckMessage(StringRes2.auto_play_check_message).setIsCheckMode(true)
                .setChecked(ProviderManager.getDMSSLocalDataProvider().getAutoPlayback())
                .setCheckText(StringRes2.auto_play_check_text, new CommonChooseAlertDialog.OnCheckChangedListener() {
                    @Override
                    public void onCheckChanged(CommonChooseAlertDialog builder2svc, boolean isChecked) {
                        ProviderManager.getDMSSLocalDataProvider().setAutoPlayback(isChecked);
                    }
                }).create();
        // Queued after the dialog is built and before it is shown; it is not run here.
        pendingRunnables.add(runnable);
        chooseDialog.show();

    }


    /**
     * Tears play down once: uninit on the presenter, the onPlayRelease hook, detaching the login
     * listener, then removing every handler callback so no hide runnable fires afterwards. After
     * the first run, calls only log and return.
     */
    private void uninitPlay() {
        LogHelper.i("tomsen", "real uninit play:" + released, null);
        if (released) {
            return;
        }
        LogHelper.i("tomsen", "real uninit play", null);
        if (mPresenter != null)
            ((PlayPresenter) mPresenter).uninit();
        onPlayRelease();
        LoginModule.instance().detachLoginStateChangeListener(this);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        released = true;
    }

    /**
     * Starts a fresh gesture. It records the down point and re-arms the volume decision, so each
     * swipe decides anew whether it controls volume.
     */
    private void onTouchDown(float x, float y) {
        touchPending = true; // 新的 ACTION_DOWN，重新启用判断
        startX = x;
        startY = y;
        verticalDistance = 0;
        volumeGestureActive = false;
    }


    /**
     * Turns the vertical drag into an absolute volume while a volume gesture is active. diffY is
     * positive when the finger moves up. The scale is the screen width in landscape and the height
     * otherwise, and 1 when there is no context. getActivity must be non-null.
     */
    protected void onTouchMove(float diffX, float diffY) {

        Configuration configuration = getActivity().getResources().getConfiguration();
        int orientation = configuration.orientation;
        // 根据设备方向选择合适的维度
        int screenDimension = 1;
        if (getContext() != null) {
            screenDimension = orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    DisplayUtil.getScreenWidth(getContext()) : DisplayUtil.getScreenHeight(getContext());
        }
        
        if (volumeGestureActive) {
            if (volumeSetView != null) {
                // In this class onPlayResumed hides a visible speed overlay, so the volume overlay
                // takes its place.
                onPlayResumed();
                // Removing before posting restarts the hide timer on every move, so the overlay
                // stays up while the finger keeps moving.
                handler.removeCallbacks(hideVolumeRunnable);
                volumeSetView.setVisibility(View.VISIBLE);
                handler.postDelayed(hideVolumeRunnable, PlayConstants.timeoutMillis);
            }
            // Three screen lengths of drag cover the full range. Example: maxVolume 15, scale 2000
            // px, start 5. A 400 px drag up gives 5 + (int)(15*400*3/2000) = 5 + 9 = 14. A 400 px
            // drag down gives 5 - 9 = -4, which is clamped to 0.
            int newVolume = startVolume + (int) (maxVolume * diffY * 3 / screenDimension);
            if (newVolume < 0) {
                newVolume = 0;
            }
            if (newVolume > maxVolume) {
                newVolume = maxVolume;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        }
    }

    /**
     * Hands the logged-in account's user name and password to the app provider's play SDK setup;
     * initView calls it after the login listener is attached.
     */
    private void initPlaySdk() {
        IUser account = ProviderManager.getAccountProvider();
        ProviderManager.getAppProvider().initPlaySdk(account.getLoginUserName(), account.getLoginPassword());
    }

    /**
     * Overridable so subclasses can supply their own factory; initView calls it before
     * showDeletePopWindow can use the field.
     */
    protected void initPopWindowFactory() {
        popWindowFactory = new PopWindowFactory();
    }

    /**
     * 横竖屏切换需要，启用自动旋转.
     */
    private void enableOrientation() {
        if (orientationListener == null) {
            orientationListener = new OrientationChangeListener(ProviderManager.getAppProvider().getAppContext(), SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Enabled only when the sensor can detect orientation; otherwise it is explicitly
        // disabled.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * 横竖屏切换需要，禁用自动旋转.
     */
    private void disableOrientation() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * onStreamEvent passes the window index as s2, so the view gets the error code and that index.
     */
    private static void showErrorCode(int badge, int s2, BaseCustomView bc) {

        bc.showError(badge, s2);
    }

    private static void showNoStream(BaseCustomView bc) {
        bc.showEmptyStatus();
    }


    /**
     * Sets the overlay's range to the music stream's maximum and its progress to the current
     * volume, then hides it until a gesture. It needs the volume view in the layout and an
     * attached activity.
     */
    private void initVolumeView(View view) {
        volumeSetView = (PlayVolumeSetView) view.findViewById(ViewIds.volumeSetView);
        audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSetView.setSoundProgressMax(maxVolume);
        volumeSetView.setCurrentProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSetView.setVisibility(View.GONE);
    }

    /**
     * Every code shows the stream error, hides loading and sets the toolbar message; code 1002
     * also shows the empty status first.
     */
    private static void showErrorState(int badge, String msg, BaseCustomView bc) {
        if (badge == 1002) {
            bc.showEmptyStatus();
        }
        bc.showStreamError(badge);
        bc.hideLoading();
        bc.updateToolbarText(msg);
    }

    /**
     * Keeps the overlay's progress in step with volume changes made outside the gesture, by
     * reading the music stream volume on each volume-changed broadcast.
     */
    class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //如果音量发生变化则更改音量
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                if (volumeSetView != null) {
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    volumeSetView.setCurrentProgress(currentVolume);
                }
            }
        }
    }


    /**
     * 截图回调.
     */
    @Override
    public void onCellWindowUpdate(CellWindow cellWindow, final String path, boolean result) {
        // Without the save icon or an activity there is nothing to animate. The animation is
        // posted to the UI thread and starts from the play window's current bounds.
        if (saveFileIcon == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnimatorUtil.saveFileAnimator(getActivity(), path, saveFileIcon, playWindow.getLeft(), playWindow.getTop(), playWindow.getWidth(), playWindow.getHeight());
            }
        });

    }

    /**
     * The icon is optional in the layout. When present it starts hidden. A touch down stops the
     * save animation, restores full opacity and opens the local file page, passing whether the
     * presenter's screen mode is landscape. Returning true consumes every touch on it.
     */
    private void initSaveFileIcon(View view) {
        saveFileIcon = (CornerRectImageView) view.findViewById(ViewIds.saveFileIcon);
        if (null == saveFileIcon) {
            return;
        }
        saveFileIcon.setVisibility(View.GONE);
        saveFileIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AnimatorUtil.stopSaveFileAnimator();
                    saveFileIcon.setAlpha(1f);
                    com.mm.android.unifiedapimodule.ProviderManager.getDMSSCompatibleProvider().goLocalFilePage(getActivity(), false, ((PlayPresenter)mPresenter).getScreenMode() == PlayHelper.ScreenMode.land);
                }
                return true;
            }
        });
    }

    /**
     * Any exception, including a null activity after detach, is caught and printed, so a late
     * request changes nothing.
     */
    protected void setOrientation(int orientation) {
        try {
            getActivity().setRequestedOrientation(orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the fragment is visible and audio is on for the selected window. Any earlier
     * pop window is dismissed. The new one is anchored with an offset of minus the play window's
     * height so it covers the window, and initView runs after it is shown.
     */
    public void showDeletePopWindow() {

        if (isVisible() && ((PlayPresenter) mPresenter).isAudioOn(((PlayPresenter) mPresenter).getSelectedIndex())) {
            if (popWindow != null) {
                popWindow.dismiss();
            }
            popWindow = popWindowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.delete, false, mPresenter);
            getResources().getDimensionPixelSize(DimenRes2.popWindowOffsetX);
            deleteTextView = (TextView) popWindow.getContentView().findViewById(ViewIds.deleteText);
            popWindow.showAsDropDown(playWindow, 0, -playWindow.getHeight());
            popWindow.initView(getActivity());
        }
    }

    /**
     * Reapplies the overlay layout rules for the current configuration without waiting for a
     * change.
     */
    protected void refreshConfiguration() {
        onConfigurationChanged(getActivity().getResources().getConfiguration());
    }

    @Override
    protected void initData() {
        // The listener removes itself after the first layout, so onLayoutReady runs once with
        // measured sizes.
        playWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutReady();
                playWindow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        //横竖屏
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // Landscape is chosen only when the default display is strictly wider than it is tall, so
        // a square display counts as portrait.
        int width = display.getWidth();
        int height = display.getHeight();

        ((PlayPresenter) mPresenter).setScreenMode(width > height ? PlayHelper.ScreenMode.land : PlayHelper.ScreenMode.port);

    }

    @Override
    protected void initView(View arg0) {
        // The order matters. The play window and volume view must exist before initSubViews runs.
        // The handler and the volume receiver are created here and used later by the gesture,
        // overlay and resume code.
        initSaveFileIcon(arg0);

        playWindow = (PlayWindow) arg0.findViewById(ViewIds.playWindow);
        //noinspection deprecation
        playWindow.setCellWindowBorderWidth(8);
        playWindow.requestFocus();
        initVolumeView(arg0);

        initSubViews(arg0);
        releasePresenter();
        initPopWindowFactory();
        handler = new Handler();
        LoginModule.instance().attachLoginStateChangeListener(BasePlayFragment.this);
        initPlaySdk();
        // Only created here; onResume registers it.
        volumeReceiver = new VolumeReceiver();

    }

    /**
     * Called from initView after sub-views are set up; subclasses may override it.
     */
    protected void releasePresenter() {
        ((PlayPresenter) mPresenter).release();
    }

    public void onPlayReady() {

    }

    /**
     * Requests landscape when play starts in portrait; if the screen is already landscape nothing
     * is requested.
     */
    @Override
    public void onPlayStarted() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Used by onPause, and resumeOrientation by onResume, unless the data provider reports a
     * reused pad.
     */
    public void pauseOrientation() {
        disableOrientation();
    }

    /**
     * Requests portrait when play pauses in landscape; the mirror of onPlayStarted.
     */
    @Override
    public void onPlayPaused() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void resumeOrientation() {
        enableOrientation();
    }

    /**
     * Hides the speed overlay and cancels its pending hide, but only while it is visible.
     * onTouchMove also calls it while a volume gesture is active.
     */
    @Override
    public void onPlayResumed() {
        if (speedSetView != null && speedSetView.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideSpeedRunnable);
            speedSetView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the volume overlay and drops its pending hide runnable.
     */
    @Override
    public void onPlayStopped() {

        if (volumeSetView != null) {
            handler.removeCallbacks(hideVolumeRunnable);
            volumeSetView.setVisibility(View.GONE);

        }

    }

    /**
     * Hook run by uninitPlay after the presenter's uninit and before the login listener is
     * detached.
     */
    public void onPlayRelease() {

    }

    @Override
    public void onPlayReset() {

    }

    public void onFullScreenChanged(boolean isFullScreen) {

    }

    public void onSubtitleChanged(String subtitle) {

    }

    /**
     * Any pending hide is cancelled first, so a show right after a hide does not inherit the old
     * timer. Showing refreshes the speed text and schedules a hide after
     * PlayConstants.timeoutMillis.
     */
    protected void toggleSpeedView() {
        handler.removeCallbacks(hideSpeedRunnable);
        if (speedSetView != null) {
            if (speedSetView.getVisibility() == View.VISIBLE) {
                speedSetView.setVisibility(View.GONE);
            } else {
                speedSetView.refreshSpeedText();
                speedSetView.setVisibility(View.VISIBLE);
                handler.postDelayed(hideSpeedRunnable, PlayConstants.timeoutMillis);
            }
        }
    }

    /**
     * In landscape both overlays are centred in their parent. Otherwise the centre rule is removed
     * and they are centred horizontally 7 dp from the top. Both branches cast the layout params to
     * RelativeLayout params.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (volumeSetView != null) {
                RelativeLayout.LayoutParams volumeParams = (RelativeLayout.LayoutParams) volumeSetView.getLayoutParams();
                volumeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                volumeSetView.setLayoutParams(volumeParams);
            }
            if (speedSetView != null) {
                RelativeLayout.LayoutParams speedParams = (RelativeLayout.LayoutParams) speedSetView.getLayoutParams();
                speedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                speedSetView.setLayoutParams(speedParams);
            }
        } else {
            if (volumeSetView != null) {
                RelativeLayout.LayoutParams volumeParams = (RelativeLayout.LayoutParams) volumeSetView.getLayoutParams();
                volumeParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                volumeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                volumeParams.topMargin = UIUtils.dp2px(mContext, 7);
                volumeSetView.setLayoutParams(volumeParams);
            }
            if (speedSetView != null) {
                RelativeLayout.LayoutParams speedParams = (RelativeLayout.LayoutParams) speedSetView.getLayoutParams();
                speedParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                speedParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                speedParams.topMargin = UIUtils.dp2px(mContext, 7);
                speedSetView.setLayoutParams(speedParams);
            }
        }
    }

    @Override
    public void onDisconnect(String deviceId, int errorCode, String deviceName) {
        // The device name is updated only while the fragment is visible and only with a non-empty
        // name.
        if (!isVisible()) {
            return;
        }
        if (!TextUtils.isEmpty(deviceName)) {
            ((PlayPresenter) mPresenter).setDeviceName5(deviceName);
        }
    }

    @Override
    public void onPageChange(int prePage, int curPage, int pageType) {
        // A page turn plays the new page. A maximise first swaps the current page's window with
        // the selected index, then maximise and resume both refresh and open the selected window.
        // Any other page type does nothing.
        if (pageType == PlayHelper.PageChangeType.page_trun.ordinal()) {
            ((PlayPresenter) mPresenter).playWindow(curPage);
        } else if (pageType == PlayHelper.PageChangeType.page_max.ordinal() || pageType == PlayHelper.PageChangeType.page_resume.ordinal()) {
            if (pageType == PlayHelper.PageChangeType.page_max.ordinal()) {
                ((PlayPresenter) mPresenter).swapWindow(curPage, ((PlayPresenter) mPresenter).getSelectedIndex());
            }
            if (((PlayPresenter) mPresenter).getWindowView(((PlayPresenter) mPresenter).getSelectedIndex()) != null) {
                ((PlayPresenter) mPresenter).getWindowView(((PlayPresenter) mPresenter).getSelectedIndex()).refreshViews();
            }
            ((PlayPresenter) mPresenter).openWindow(((PlayPresenter) mPresenter).getSelectedIndex());
        }

    }


    @Override
    public void onWindowClick(int selectedIndex, WindowOperationDispatcher.WinClickType winClickType) {

    }


    @Override
    public void onWindowSplit(int selectedIndex, int count) {

    }

    @Override
    public void onWindowBundle(int selectedIndex, int error, Bundle data) {
        // Forwarded with sub-window 0, so the main cell handles the extra result.
        onWindowExtra(selectedIndex, 0, error, data);
    }

    @Override
    public void onStreamError(int winIndex, int errorNum, String errorInfo) {
        // Forwarded with sub-window 0 to the shared stream handling.
        onStreamEvent(winIndex, 0, errorNum, errorInfo);
    }

    @Override
    public void onWindowStateChanged(int selectedIndex, int error) {
        // Forwarded with rect 0 to onWindowMoved.
        onWindowMoved(selectedIndex, 0, error);
    }

    @Override
    public void onWindowMoved(int selectedIndex, int rect, int error) {
        // Marks the cell as not playing for every code except 1000 and 1010, then matches
        // full-screen mode to whether the presenter is playing. Stream, extra and state callbacks
        // all end here.
        if (((PlayPresenter) mPresenter).getCellView(selectedIndex, rect) != null && error != 1000 && error != 1010) {
            ((PlayPresenter) mPresenter).getCellView(selectedIndex, rect).setPlayingState(false);
        }
        Log.d("TAG", "updateStateBtn1111: " + error);
        setFullScreenMode(((PlayPresenter) mPresenter).isPlaying());

    }

    /**
     * Visits the window's main view and its cell at sub-index 1; either one is skipped when it is
     * null.
     */
    public void forEachCustomView(int windowIndex, CustomViewListener listener) {
        BaseCustomView view = ((PlayPresenter) mPresenter).getWindowView(windowIndex);
        if (view != null) {
            listener.onCustomViewAttached(view);
        }
        BaseCustomView subWindow = ((PlayPresenter) mPresenter).getCellView(windowIndex, 1);
        if (subWindow != null) {
            listener.onCustomViewAttached(subWindow);
        }
    }

    @Override
    public void onSplitNumber(int selectedIndex, int error, int errorNum, int k) {
        // Tells each window's view about the split change, skipping windows that have no view.
        for (int i = 0; i < ((PlayPresenter) mPresenter).getWindowCount(); i++) {
            BaseCustomView baseCustomView = ((PlayPresenter) mPresenter).getWindowView(i);
            if (null == baseCustomView) continue;
            baseCustomView.onSplitChanged();
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int selectedIndex, float x, float y) {

    }


    @Override
    public void onFishEyeWindowUserMoveEnd(int selectedIndex, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int selectedIndex, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserClick(int selectedIndex, float x, float y) {

    }

    @Override
    public void onFishEyeZooming(int selectedIndex, float zoomScale) {

    }


    @Override
    public void onFishEyeZoomBegin(int deviceType) {

    }

    @Override
    public void onFishEyeZoomEnd(int playType) {

    }

    @Override
    public void setProgressVisible(boolean show) {

    }

    @Override
    public void setControlsEnabled(boolean enable) {

    }

    @Override
    public void onWindowChanged(int selectedIndex) {
        // Sends the login-out broadcast with the window index.
        SendBroadcastActionUtil.sendLoginOutAction(mContext, selectedIndex);
    }

    @Override
    public void onBeforeLogout(String userNameSelected) {

    }


    @Override
    public void onCellWindowModeChanged(int selectedIndex, CellWindowMode cellWindowMode, CellWindowMode cellWindowMode1) {

    }

    @Override
    public void onTouch(int selectedIndex, MotionEvent e) {

        // Touch is handled only when it is not a fast repeat, the selected window has info and is
        // maximised or is the only window, and the touched window's stream has played, the window
        // mode is common and its scale is 1. The empty branches drop the event in the other cases.
        if (shouldIgnoreTouch(selectedIndex)) return;
        if (((PlayPresenter) mPresenter).getWindowInfo(((PlayPresenter) mPresenter).getSelectedIndex()) != null && (((PlayPresenter) mPresenter).isWindowMax(((PlayPresenter) mPresenter).getSelectedIndex()) || ((PlayPresenter) mPresenter).getWindowCount() == 1)) {
            if (!((PlayPresenter) mPresenter).isStreamPlayed(selectedIndex)) {
            } else if (((PlayPresenter) mPresenter).getWindowMode() != PlayHelper.WindowMode.common) {
            } else if (((PlayPresenter) mPresenter).getScale(selectedIndex) != 1) {
            } else {
                // ACTION_DOWN arms a new gesture. ACTION_MOVE decides, at most once, whether the
                // swipe is a volume swipe and then applies the volume. Other actions need no work
                // because the next down resets the state.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onTouchDown(e.getX(), e.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas are start minus current, so moving up or left gives positive
                        // values.
                        float diffX = startX - e.getX();
                        float diffY = startY - e.getY();
                        if (!volumeGestureActive) {
                            float absDiffX = Math.abs(diffX);
                            float absDiffY = Math.abs(diffY);
                            checkVolumeGesture(absDiffX, absDiffY, e.getY());
                        }
                        onTouchMove(diffX, diffY);
                        break;

                    default:
                        break;
                }

            }

        }
    }

    /**
     * On the first move that is mostly vertical and longer than minSwipeDistance, decides once per
     * down whether the swipe controls volume and records the starting volume. It accepts the swipe
     * when the down point is more than 50 dp from the screen bottom. Example: screen 2000 px and
     * 50 dp = 150 px at density 3; a down at y=1900 is 100 px away, so the swipe leaves volume
     * alone. Shorter moves leave touchPending set so a later move can decide.
     */
    protected void checkVolumeGesture(float absDiffX, float absDiffY, float v) {
        boolean verticalScrolling = (absDiffY > absDiffX && absDiffY > minSwipeDistance);
        if (verticalScrolling) {
            int screenHeight = DisplayUtil.getScreenHeight(getContext());
            float distanceFromBottom = Math.abs(screenHeight - startY);
            int threshold = DisplayUtil.dip2px(getContext(), 50);
            boolean startFromBottom = distanceFromBottom > threshold;
            if (touchPending) {
                touchPending = false;
                volumeGestureActive = startFromBottom;
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
    }

    @Override
    public void onMovingWindow(int i1, float v, float v1) {

    }

    @Override
    public boolean onMoveWindowEnd(int i1, float v, float v1) {
        return false;
    }

    @Override
    public void onMoveWindowBegin(int flowWindowIndex) {

    }

    @Override
    public void onSelectWinIndexChange(int winIndex, int oldWinIndex) {
        // Closes the window at the new index, matches full-screen mode to the playing state, and
        // sets winIndexChanged.
        LogHelper.d("PlaybackDebug", "BasePlayFragment.onSelectWinIndexChange, newWinIndex:" + winIndex +
                ", oldWinIndex:" + oldWinIndex + ", mWinIndexSelectChange:" + winIndexChanged, null);
        ((PlayPresenter)mPresenter).closeWindow(winIndex);


        setFullScreenMode(((PlayPresenter) mPresenter).isPlaying());
        winIndexChanged = true;
    }

    /**
     * Empty here; called after window moves, selection and index changes and in onStart, so a
     * subclass override follows the play state.
     */
    @Override
    public void setFullScreenMode(boolean isFullScreen) {
    }

    @Override
    public void onFileTime(int winIndex, long startTime, long endTime) {

    }

    @Override
    public void onWindowDBClick(int selectedIndex, int error) {
    }

    @Override
    public void onWindowFling(int selectedIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onWindowExtra(int winIndex, int subWinIndex, int errCode, Bundle data) {
        // Acts only when the cell exists. Code 1010 with sub-window 0 and a countdown in the
        // bundle calls onPrepareSleepCountdown. Any other code except 1000 stops the window and
        // shows an error on each custom view, built from the provider's error string and the
        // bundle's deviceInfo. Every path then reaches onWindowMoved.
        LogHelper.d("loginopt", "BasePlayFragment.notifyPlayResult bundle, winIndex:" + winIndex + ", errorCode:" + errCode, null);
        if (((PlayPresenter) mPresenter).getCellView(winIndex, subWinIndex) != null) {
            if (errCode == 1010) {
                if (subWinIndex == 0 && data != null && data.containsKey("prepareSleepCountdownTime")) {
                    onPrepareSleepCountdown(winIndex, data.getInt("prepareSleepCountdownTime"));
                }
            } else if (errCode != 1000) {
                ((PlayPresenter) mPresenter).stopWindow(winIndex);
                String errString = ProviderManager.getDMSSMainProvider().getErrorStr(ProviderManager.getAppProvider().getAppContext(),
                        errCode, "") + "-" + data.getString("deviceInfo");
                forEachCustomView(winIndex, windowSdk ->
                        showErrorState(errCode, errString, windowSdk));
            }

        }
        onWindowMoved(winIndex, subWinIndex, errCode);
    }

    /**
     * Hook for the sleep countdown from onWindowExtra; empty here.
     */
    public void onPrepareSleepCountdown(int winIndex, int time) {
    }


    @Override
    public void onWindowProgress(int windex, final int errcode) {
        // The work runs on the UI thread and stops if the activity or the window view is gone.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs only when the plan model option is on: code 3 turns plan mode off, code 5
                // turns it on, and other codes are ignored.
                if (TestOption.OPEN_PLAN_MODEL) {
                    BaseCustomView baseCustomView = ((PlayPresenter) mPresenter).getWindowView(windex);
                    if (baseCustomView == null) {
                        return;
                    }
                    switch (errcode) {
                        case 3:
                            baseCustomView.setPlanMode(false);
                            break;
                        case 5:
                            baseCustomView.setPlanMode(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        // Skipped when the fragment is not added, because the dialog needs requireContext.
        if (isAdded()) {
            new CommonAlertDialog.Builder(requireContext()).setMessage(msg).setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog builder2svc, int which) {
                    builder2svc.dismiss();
                }
            }).show();
        }

    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void showCenterHighToastInfo(int resId, int duration) {
        super.showCenterHighToastInfo(resId, duration);
    }

    @Override
    public void showTopToastInfo(int resId, int duration) {
        super.showTopToastInfo(resId, duration);
    }

    @Override
    public void showAutoPlayTipDialog(Runnable runnable) {
        LogUtil.d("showAutoPlayTipDialog:1");
        // On a connected network that is not Wi-Fi: with auto playback off, the runnable goes to
        // the dialog and is not run now. With it on, the tip toast shows once while the feature
        // switch is enabled, the switch is then turned off, and the runnable runs. On Wi-Fi or
        // with no connection the runnable runs at once.
        if (!NetWorkHelper.isWifiNetworkAvailable(getActivity()) && NetWorkHelper.isConnected(getActivity())) {
            if (!ProviderManager.getDMSSLocalDataProvider().getAutoPlayback()) {
                showAutoPlayDialog(runnable);
                return;
            }
            if (PlayFeatureSwitch.getInstance().isEnabled()) {
                LogHelper.d("playmodule", "BasePlayFragment.showAutoPlayTipDialog, show non_wifi_play_tip", null);
                showToastInfo(StringRes2.non_wifi_play_tip);
                PlayFeatureSwitch.getInstance().setEnabled(false);
            }
        }
        runnable.run();
    }

    @Override
    public void onStreamEvent(int winIndex, int subIndex, int errCode, String e) {
        LogHelper.i("loginopt", "BasePlayFragment.notifyPlayResult errorInfo, winIndex:" + winIndex
                + ", subWinIndex:" + subIndex + ", erroCode:" + errCode + ", errorInfo:" + e, null);

        // With the cell present, file mode turns refresh off on the cell. Other modes turn it on
        // and clear the small-window icon. Every code except 1000 resets the cell's play state.
        if (((PlayPresenter) mPresenter).getCellView(winIndex, subIndex) != null) {
            if (((PlayPresenter) mPresenter).getPlayMode() == PlayHelper.PlayMode.file) {
                ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).setRefreshEnabled(false);
            } else {
                ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).setRefreshEnabled(true);
                ((PlayPresenter) mPresenter).getWindowView(winIndex).updateSmallWindowIcon(false);
            }
            if (errCode != 1000) {
                ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).resetPlayState();
            }

            // Playback presenters also hide loading and reset the stream start request, and code
            // 1005 sets the toolbar text even if the check above skipped it. Other presenters only
            // set the toolbar text.
            if (mPresenter instanceof BasePlaybackPresenter || (mPresenter instanceof PlaybackPresenter)) {
                // For BasePlaybackPresenter, a code other than 8002 shows no toolbar text while the
                // window holds no record cell. 8002 always shows it. The stream start request is
                // reset in both cases.
                if (errCode != 8002 && mPresenter instanceof BasePlaybackPresenter && !((BasePlaybackPresenter) mPresenter).hasWinCell(winIndex)) {

                } else {
                    ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).updateToolbarText(e);
                    ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).hideLoading();
                }
                ((PlayPresenter) mPresenter).resetStreamStartRequest(winIndex);
                if (errCode == 1005) {
                    ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).updateToolbarText(e);
                }
            } else {
                ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).updateToolbarText(e);
            }
        }
        // Code 1000 hides the cell's password and error tips. It refreshes the icon and speed
        // timer on each custom view even when the cell lookup returns null.
        if (errCode == 1000) {
            if (((PlayPresenter) mPresenter).getCellView(winIndex, subIndex) != null) {
                ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).setPasswordErrorVisible(false);
                ((PlayPresenter) mPresenter).getCellView(winIndex, subIndex).setErrorTipVisible(false);
            }
            forEachCustomView(winIndex, windowSdk ->
                            updateViewState(winIndex, windowSdk)
            );
        }
        //播放窗口
        LogUtil.d("V1.99.700", "error = " + errCode);
        if (((PlayPresenter) mPresenter).getCellView(winIndex, subIndex) != null) {
            // These codes clear the small-window icon and show the error, with the window index,
            // on each custom view.
            if (errCode == 1001
                    || errCode == 1003
                    || errCode == 1007
                    || errCode == 1008
                    || errCode == 1009
                    || errCode == 101
                    || errCode == 1012
                    || errCode == 8002
                    || errCode == 8001
                    || errCode == 8003
                    || errCode == 1013
            ) {
                ((PlayPresenter) mPresenter).getWindowView(winIndex).updateSmallWindowIcon(false);
                forEachCustomView(winIndex, windowSdk ->
                        showErrorCode(errCode, winIndex, windowSdk));
            }
            // Code 1002 clears the small-window icon and shows the empty status on each custom
            // view.
            if (errCode == 1002) {
                ((PlayPresenter) mPresenter).getWindowView(winIndex).updateSmallWindowIcon(false);
                forEachCustomView(winIndex, windowSdk ->
                        showNoStream(windowSdk));
            }
        }


        // Ends in onWindowMoved so the cell's playing flag and full-screen mode follow the same
        // code.
        onWindowMoved(winIndex, subIndex, errCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matches full-screen mode to the playing state each time the fragment becomes visible.
        setFullScreenMode(((PlayPresenter) mPresenter).isPlaying());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The subclass stops play each time the fragment stops; play is only released later, in
        // onDestroy.
        onStopPlay();
    }

    @Override
    public void onPlayTime(int rect, int focusRect, long playTime) {
        this.playTime = playTime;
    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, int splitNum, long time, long dstTime) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the volume receiver while resumed, paired with the unregister in onPause. The
        // orientation sensor follows the same pairing unless the device is a reused pad.
        if (getActivity() != null) {
            // 实例化过滤器并设置要过滤的广播
            IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
            getActivity().registerReceiver(volumeReceiver, intentFilter);
        }
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            resumeOrientation();
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume, with the same activity guard, so register and unregister stay
        // balanced.
        super.onPause();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(volumeReceiver);
        }
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            pauseOrientation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.i("tomsen", "ondestory uninit play", null);
        // uninitPlay's released flag keeps a repeated destroy from tearing down twice.
        uninitPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pwdDialog != null) {
            LogHelper.i("tomsen", "mCloudPwdDialog dismiss", null);
            // Dismissed allowing state loss so the dismiss does not fail once state has been
            // saved. The fragment is then removed from the default EventBus if it is registered.
            pwdDialog.dismissAllowingStateLoss();
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent eventMessage) {
        // Dispatches ActionEvent codes and the CommonPlayEvent cloud password change; other events
        // only reach the superclass.
        super.onMessageEvent(eventMessage);
        if (eventMessage instanceof ActionEvent) {
            String action = eventMessage.getCode();
            // A show request adds the window's device serial and whether the cloud password is
            // being asked for. For a cloud request, a shared device gets needDeleteForgetPwd true,
            // a non-shared cloud camera gets false, and anything else leaves the key unset.
            if (ActionEvent.showCloudPwdDialogAction.equalsIgnoreCase(action)
                    || ActionEvent.showDevPwdDialogAction.equalsIgnoreCase(action)) {
                LogHelper.d("4x8", "in BasePlayFragment.onMessageEvent, code: " + action, null);
                Bundle data = ((ActionEvent) eventMessage).getBundle();
                int selectWinIndex = data.getInt("integer_param");
                WindowInfo channelInfo = ((PlayPresenter) mPresenter).getWindowInfo(selectWinIndex);
                data.putString("devSN", channelInfo.getDeviceSn());
                data.putBoolean("isInputCloudPwd", ActionEvent.showCloudPwdDialogAction.equalsIgnoreCase(action));
                if (ActionEvent.showCloudPwdDialogAction.equalsIgnoreCase(action)) {
                    if (PlayHelper.isSharedDevice(channelInfo,ProviderManager.getAppProvider().getAppContext())) {
                        data.putBoolean("needDeleteForgetPwd", true);
                    } else {
                        if (channelInfo.getCameraType() == WindowInfo.CameraType.cloud) {
                            data.putBoolean("needDeleteForgetPwd", false);
                        }
                    }
                }
                // The dialog is created once; after that, the existing dialog is dismissed and
                // shown again with the new arguments.
                if (pwdDialog == null) {
                    pwdDialog = new PlayPwdDialogFragment();
                } else {
                    pwdDialog.dismiss();
                }
                pwdDialog.setArguments(data);
                pwdDialog.show(getFragmentManager(), "PwdDialogFragment");
            } else if (ActionEvent.cloudPwdConfimAction.equalsIgnoreCase(action) || ActionEvent.devPwdConfimAction.equalsIgnoreCase(action)) {
                // Confirm events carry the window index and the password as typed. The device id
                // must parse as an int.
                BaseBundle data = ((ActionEvent) eventMessage).getBundle();
                int selectWinIndex = data.getInt("integer_param");
                String password = data.getString("Pwd");
                WindowInfo channelInfo = ((PlayPresenter) mPresenter).getWindowInfo(selectWinIndex);
                // Cloud cameras, and windows with no info, keep the password as typed; other
                // cameras get MD5Helper.encryptPsk of it.
                String encryptedpassword = channelInfo == null || channelInfo.getCameraType().equals(WindowInfo.CameraType.cloud) ? password : MD5Helper.encryptPsk(data.getString("Pwd"));
                // A cloud confirm updates the window info and logs play for cloud cameras, or sets
                // the window URL by device id for the others. It then broadcasts the new key and
                // hides the password error. A device confirm broadcasts and applies the plain
                // password and dismisses the dialog.
                if (ActionEvent.cloudPwdConfimAction.equalsIgnoreCase(action)) {
                    if (channelInfo != null) {
                        if (channelInfo.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                            ((PlayPresenter) mPresenter).updateWindowInfo(channelInfo, encryptedpassword, true);
                            ((PlayPresenterExt) mPresenter).logPlay(encryptedpassword);
                        } else {
                            ((PlayPresenter) mPresenter).setWindowUrl(Integer.parseInt(channelInfo.getDeviceId()), encryptedpassword, true);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("integer_param", Integer.parseInt(channelInfo.getDeviceId()));
                        bundle.putString("string_param", encryptedpassword);
                        PlayHelper.postEventWithBundle(ActionEvent.changePlayPskAction,bundle);
                    }
                    if (((PlayPresenter) mPresenter).getWindowView(selectWinIndex) != null) {
                        ((PlayPresenter) mPresenter).getWindowView(selectWinIndex).setPasswordErrorVisible(false);
                    }
                } else {
                    if (channelInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("integer_param", Integer.parseInt(channelInfo.getDeviceId()));
                        bundle.putString("string_param", password);
                        PlayHelper.postEventWithBundle(ActionEvent.changePlayPwdAction,bundle);
                        ((PlayPresenter) mPresenter).setStreamInfo(Integer.parseInt(channelInfo.getDeviceId()), password, true);
                        pwdDialog.dismiss();
                    }
                }
            } else if(ActionEvent.cloudPwdConfimResultAction.equalsIgnoreCase(action)) {
                BaseBundle data = ((ActionEvent)eventMessage).getBundle();
                // Only result 0 applies the returned device password to the window's stream; other
                // results are ignored.
                int result = data.getInt("result");

                // type 0 = 成功
                if(result == 0) {
                    int selectWinIndex = data.getInt("integer_param");
                    WindowInfo channelInfo = ((PlayPresenter)mPresenter).getWindowInfo(selectWinIndex);
                    String password = data.getString("devPassword");

                    Bundle bundle = new Bundle();
                    bundle.putInt("integer_param", Integer.parseInt(channelInfo.getDeviceId()));
                    bundle.putString("string_param", password);
                    PlayHelper.postEventWithBundle(ActionEvent.changePlayPwdAction, bundle);

                    ((PlayPresenter) mPresenter).setStreamInfo(Integer.parseInt(channelInfo.getDeviceId()), password, true);
                }
            } else if (ActionEvent.orientationChangedEvent.equals(action)) {
                BaseBundle data = ((ActionEvent) eventMessage).getBundle();
                // Requests the orientation carried in the bundle; setOrientation swallows any
                // failure.
                setOrientation(data.getInt("requestedOrientation"));
            } else if (ActionEvent.changeLoginModeEvent.equals(action)) {
                BaseBundle data = ((ActionEvent) eventMessage).getBundle();
                // deviceID holds the window index and deviceType the login mode passed to
                // setWindowSize.
                int selectWinIndex = data.getInt("deviceID");
                int loginMode = data.getInt("deviceType");
                ((PlayPresenter) mPresenter).setWindowSize(selectWinIndex, loginMode, true);
            } else if (ActionEvent.playSpeedSetAction.equalsIgnoreCase(action)) {
                // Unlike toggleSpeedView this always shows the speed overlay, and it restarts the
                // hide timer.
                handler.removeCallbacks(hideSpeedRunnable);
                if (speedSetView != null) {
                    speedSetView.refreshSpeedText();
                    speedSetView.setVisibility(View.VISIBLE);
                    handler.postDelayed(hideSpeedRunnable, PlayConstants.timeoutMillis);
                }
            } else if (ActionEvent.cancelPrepareSleep.equals(action)) {
                // With a window index, cancelling the prepared sleep pauses that window and turns
                // its audio off.
                BaseBundle data = ((ActionEvent) eventMessage).getBundle();
                if (data != null && data.containsKey("integer_param")) {
                    int winIndex = data.getInt("integer_param");
                    ((PlayPresenter) mPresenter).pauseWindow(winIndex);
                    ((PlayPresenter) mPresenter).setWindowAudio(winIndex, false);
                }
            } else if (ActionEvent.sleepModeAction.equals(action)) {
                // Sleep mode stops the window rather than pausing it, and turns its audio off.
                BaseBundle data = ((ActionEvent) eventMessage).getBundle();
                if (data != null && data.containsKey("integer_param")) {
                    int winIndex = data.getInt("integer_param");
                    ((PlayPresenter) mPresenter).stopWindow(winIndex);
                    ((PlayPresenter) mPresenter).setWindowAudio(winIndex, false);
                }
            } else if (ActionEvent.playCoverErrorTipRefresh.equals(action)) {
                BaseBundle data = ((ActionEvent) eventMessage).getBundle();
                if (data != null && data.containsKey("integer_param")) {
                    // Treated as a refresh click; onWindowClick does nothing in this class, so a
                    // subclass must handle it.
                    onWindowClick(data.getInt("integer_param"), WindowOperationDispatcher.WinClickType.refresh);
                }
            }
        } else if (eventMessage instanceof CommonPlayEvent) {
            String action = eventMessage.getCode();
            if (CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION.equalsIgnoreCase(action)) {
                BaseBundle data = ((CommonPlayEvent) eventMessage).getBundle();
                String pwd = data.getString("Pwd");
                String devSN = data.getString("devSN");
                String deviceId = data.getString("deviceId");
                // The key comes from the new password, or from the serial number when the password
                // is empty. It is set on the window URL with false where the confirm path passes
                // true.
                String psk = MD5Helper.encryptPsk(devSN);
                if (!TextUtils.isEmpty(pwd)) {
                    psk = MD5Helper.encryptPsk(pwd);
                }

                ((PlayPresenter) mPresenter).setWindowUrl(Integer.parseInt(deviceId), psk, false);
            }
        }
    }

    @Override
    public void onWindowSelected(int selectedIndex) {
        // Matches full-screen mode to the playing state when a window is selected.
        setFullScreenMode(((PlayPresenter) mPresenter).isPlaying());
    }
}
