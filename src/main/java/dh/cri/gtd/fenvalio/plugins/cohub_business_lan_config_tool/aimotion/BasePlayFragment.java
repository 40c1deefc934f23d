/*
 * Base screen for video play that turns presenter callbacks into on-screen changes and turns user
 * input into presenter calls. The callbacks drive error overlays, password dialogs, snapshot
 * border animations and the volume and speed popups; the input is touches, back presses and bus
 * events. Setup runs in initView and then initData, and each calls an abstract hook that the
 * subclass fills. Teardown releases playback in onPause or onStop but not both, and onDestroy
 * uninitializes the presenter once and clears the handler's queue. Play actions pass through
 * postOnUi, which may hold them behind a mobile-data choice dialog.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.aimotion;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.CustomViewCallback;
import com.mm.android.chb.playmodule.base.PlayPwdDialogFragment;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayFlag;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlaySpeedSetView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayVolumeSetView;
import com.mm.android.mobilecommon.dialog.CommonChooseAlertDialogV2;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.NetworkChange;
import com.mm.android.mobilecommon.login.ILoginStateChangeListener;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.AnimatorUtil;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.TestOption;
import com.mm.android.unifiedapimodule.user.IUser;
import com.fendarel.RouterProviders;
import com.ralrevel.play.bean.ChannelSelectGroup;
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView;
import com.ralrevel.play.view.channelSelect.PlayChannelSelectDelegate;

import app.event3.ActionEvent;
import app.ids.IdRes2;
import app.ids.StringRes2;
import app.json.OsdLog;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import orientation.OrientationDetector;
import play.ui.PlayBaseView;
import play.ui.PlayPresenter;
import play.ui.TalkView;
import playback.SpeedOption;

/**
 * Subclasses supply releasePlayback, initSubViews and initViewState. Every callback casts
 * mPresenter to PlayPresenter, and the cloud password path also casts it to TalkView, so a
 * presenter that is not both throws ClassCastException there.
 */
public abstract class BasePlayFragment<T extends PlayPresenter>
        extends BaseMvpFragment<T>
        implements PlayBaseView, ILoginStateChangeListener {

    /**
     * Created in initView on the lifecycle thread's looper. The 200 ms snapshot animations are
     * posted to it, and the popup hide runnables are removed from it. releaseResources drops
     * everything still queued.
     */
    protected Handler handler;

    protected boolean pendingFlag = false;
    protected boolean winIndexChanged;
    protected Device device;
    protected PlayWindow playWindow;
    protected CommonChooseAlertDialogV2 chooseDialog;
    protected CornerRectImageView borderView;
    protected PlayVolumeSetView volumeView;
    protected PlaySpeedSetView speedView;
    protected PopWindowFactory popWindowFactory;
    protected PlayChannelSelectDelegate channelSelectDelegate;

    /**
     * Last time reported by onPlayTime.
     */
    protected long playTime;

    protected int sleepCountdown = 0;
    protected int playState = 0;
    protected boolean isOrientationLocked = false;
    protected boolean isPausedInBackground = false;

    protected HashMap<Integer, ArrayList<SpeedOption>> channelGroupMap = new HashMap<>();

    /**
     * Read from the isLandscape argument in initView; when true, onRecordStopped finishes the
     * activity instead of rotating.
     */
    private boolean isLandscape;
    private int maxVolume;
    /**
     * Touch-down point set by recordTouchDown; onTouch measures move deltas from it, and
     * onSlideVolume compares downY with the screen height.
     */
    private float downX;
    private float downY;
    private float slideDistance;
    /**
     * Music-stream volume sampled on the first move of a gesture that passes the slide check.
     */
    private int startVolume;
    private OrientationDetector orientationListener;
    private AudioManager audioManager;
    /**
     * Created in initVolumeView, registered in onResume and unregistered in onPause. These calls
     * must stay paired, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private VolumeChangeReceiver volumeReceiver;
    /**
     * Lets releaseResources run its work once. It stays false if the presenter was null, so a
     * later call can still release.
     */
    private boolean isUninited = false;
    /**
     * Set once per gesture by onSlideVolume; while true, later moves of the same gesture skip the
     * slide check. recordTouchDown clears it.
     */
    private boolean isSlidingVertical = false;
    /**
     * True from ACTION_DOWN until the first move that passes the slide check, so startVolume is
     * sampled only once per gesture.
     */
    private boolean isTouchStarted = false;
    /**
     * Minimum vertical travel in pixels, not dp, before a move counts as a slide. For example dy
     * 60 fails and dy 100 passes.
     */
    private int slideThreshold = 80;
    /**
     * Single password dialog reused by onExtraData. It is dismissed in onDestroyView and after a
     * direct-camera password confirm.
     */
    DialogFragment pwdDialog;

    /**
     * Registered against the view lifecycle in onViewCreated. When the subclass's onBackPressed
     * returns false, the callback disables itself and calls the activity's back handling again, so
     * the press goes to the next handler instead of returning here.
     */
    private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!onBackPressed()) {
                handleBackPressed();
            }
        }
    };

    /**
     * The isViewActive check stops a late run from touching the popup after the view is gone.
     * onPlayerClosed removes this runnable before hiding the popup itself.
     */
    private Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isViewActive() && volumeView != null) {
                volumeView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Same guard as the volume hide; onStreamReset removes it before hiding a visible speed popup.
     */
    protected Runnable hideSpeedRunnable = new Runnable() {
        @Override
        public void run() {
            if (isViewActive() && speedView != null) {
                speedView.setVisibility(View.GONE);
            }
        }
    };

    private int cachedIndex = -1;
    /**
     * Obtained once with the fragment and shared by both save-border touch listeners.
     * computeCurrentVelocity(1000) makes the velocities read on ACTION_UP pixels per second.
     */
    VelocityTracker velocityTracker = VelocityTracker.obtain();

    /**
     * Time of the last touch on a window that was not maximized; isDoubleTapWindow measures its
     * 300 ms gap from here.
     */
    long lastTapTime = 0;

    /**
     * Actions waiting on the mobile-data dialog. The two play buttons run them and then clear the
     * list, while the not-play button clears it without running them. Replacing the dialog does
     * not clear the list, so actions from earlier calls also run on the next confirm.
     */
    List<Runnable> pendingActions = new ArrayList<>();

    /**
     * Makes the surface overlay visible before handing it to the callback; showErrorOverlay runs
     * this from a runnable posted to the view.
     */
    private static void showCustomViewOnSurface(BaseCustomView view, CustomViewCallback callback) {
        view.setVisibility(View.VISIBLE);
        callback.onCustomView(view);
    }

    /**
     * Cell-view counterpart of the surface helper: the view is shown first, so the callback always
     * works on a visible overlay.
     */
    private static void showCustomView(BaseCustomView view, CustomViewCallback callback) {
        view.setVisibility(View.VISIBLE);
        callback.onCustomView(view);
    }

    /**
     * Callback body for showErrorOverlay. Only error 1002 goes back to presenter.handlePlayError
     * here, and every overlay receives retryMessage through clearStreamTitle.
     */
    private void applyErrorAction(int error, int windowIndex, String retryMessage, BaseCustomView customView) {
        if (error == 1002) {
            ((PlayPresenter) mPresenter).handlePlayError(windowIndex, error);
        }
        customView.clearStreamTitle(retryMessage);
    }

    /**
     * Border touch handler after a small-window snapshot. Every event feeds the shared tracker and
     * is consumed by returning true. On ACTION_UP, a leftward fling faster than 1000 px/s (x
     * velocity below -1000) runs the immediate save animation at the cell width. A slower release,
     * including a plain tap, stops the animation, restores full alpha and opens the local file
     * page with the current talk state.
     */
    private boolean onSmallWindowSaveTouch(CellWindow cell, View v, MotionEvent event) {
        velocityTracker.addMovement(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            velocityTracker.computeCurrentVelocity(1000);
            float xvel = velocityTracker.getXVelocity();
            LogUtil.d("V1.99.700", "velocityX = " + xvel);
            if (xvel < -1000) {
                AnimatorUtil.saveFileAnimatorImmediatelyForSmallWindow(getActivity(),
                        borderView, cell.getWidth());
            } else {
                AnimatorUtil.stopSaveFileAnimator();
                borderView.setAlpha(1f);
                ProviderManager.getDMSSCompatibleProvider().goLocalFilePage(getActivity(), ((PlayPresenter) mPresenter).isTalking());
            }
        }
        return true;
    }

    /**
     * Same release rule as the small-window handler, but the immediate animation gets the cell's
     * full bounds: left, top, width and height.
     */
    private boolean onWindowSaveTouch(CellWindow cell, View v, MotionEvent event) {
        velocityTracker.addMovement(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            velocityTracker.computeCurrentVelocity(1000);
            float xvel = velocityTracker.getXVelocity();
            LogUtil.d("V1.99.700", "velocityX = " + xvel);
            if (xvel < -1000) {
                AnimatorUtil.saveFileAnimatorImmediately(getActivity(), borderView,
                        cell.getLeft(), cell.getTop(), cell.getWidth(), cell.getHeight());
            } else {
                AnimatorUtil.stopSaveFileAnimator();
                borderView.setAlpha(1f);
                ProviderManager.getDMSSCompatibleProvider().goLocalFilePage(getActivity(), ((PlayPresenter) mPresenter).isTalking());
            }
        }
        return true;
    }

    /**
     * Border thickness follows the visible split. A maximized selected window counts as one pane;
     * otherwise the window count is used, so four windows with none maximized give
     * setBorderWidthBySplit(4). Returns early if the presenter or border view is missing.
     */
    private void updateBorderWidth() {
        if (mPresenter == null || borderView == null) {
            return;
        }

        if (!((PlayPresenter) mPresenter).isWindowMax(((PlayPresenter) mPresenter).getSelectedIndex())) {
            borderView.setBorderWidthBySplit(((PlayPresenter) mPresenter).getWindowCount());
        } else {
            borderView.setBorderWidthBySplit(1);
        }
    }

    private void setVolumeViewMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
    }

    /**
     * Closes any dialog still showing and builds a fresh three-button one. The action is added to
     * the queue after the dialog is built and before it is shown, so it is in the list whichever
     * button fires.
     */
    private void showAutoPlaybackDialog(Runnable action) {
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        chooseDialog = new CommonChooseAlertDialogV2.Builder(getActivity()).setMessage(
                StringRes2.mobile_data_play_tip).setButton01(StringRes2.play_this_time,
                new CommonChooseAlertDialogV2.OnClickListener() {

            @Override
            public void onClick(CommonChooseAlertDialogV2 dlg, int which) {
                // The tip appears only when auto-playback was already on before this button was
                // pressed.
                if (ProviderManager.getDMSSLocalDataProvider().getAutoPlayback()) {
                    showToastInfo(StringRes2.auto_play_opened_tip);
                }
                // Queued actions run before the replay event is posted, then the queue is emptied
                // so they cannot run again.
                for (Runnable r : pendingActions) {
                    r.run();
                }
                PlayHelper.postEvent(ActionEvent.REPLAY_FOR_4G_NETWORK);
                pendingActions.clear();
            }
        }).setButton02(StringRes2.always_play,
                new CommonChooseAlertDialogV2.OnClickListener() {
            @Override
            public void onClick(CommonChooseAlertDialogV2 dlg, int which) {
                // The setting is saved only while attached to an activity; the queued actions run
                // either way.
                if (getActivity() != null) {
                    ProviderManager.getDMSSLocalDataProvider().setAutoPlayback(true);
                }

                for (Runnable r : pendingActions) {
                    r.run();
                }
                PlayHelper.postEvent(ActionEvent.REPLAY_FOR_4G_NETWORK);
                pendingActions.clear();
            }
        }).setButton03(StringRes2.not_play,
                new CommonChooseAlertDialogV2.OnClickListener() {
            @Override
            public void onClick(CommonChooseAlertDialogV2 dlg, int which) {
                // Declining turns auto-playback off and toggles maximize on the selected window
                // instead of playing.
                if (getActivity() != null) {
                    ProviderManager.getDMSSLocalDataProvider().setAutoPlayback(false);
                }
                ((PlayPresenter) mPresenter).toggleMaximize(((PlayPresenter) mPresenter).getSelectedIndex());
                // Only this button dismisses the dialog explicitly.
                dlg.dismiss();
                pendingActions.clear();
            }
        }).create();
        pendingActions.add(action);
        chooseDialog.show();
    }

    /**
     * Starts a new gesture: travel and the slide flag are reset, so the following moves are
     * checked from this point.
     */
    private void recordTouchDown(float x, float y) {
        isTouchStarted = true;
        downX = x;
        downY = y;
        slideDistance = 0.0f;
        isSlidingVertical = false;
    }

    private void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    // A touch on a maximized window shortly after it was maximized is ignored.
    private boolean isDoubleTapWindow(int windowIndex) {
        boolean isSplit = ((PlayPresenter) mPresenter).isWindowMax(windowIndex);
        long currentTime = System.currentTimeMillis();
        // Only touches on a non-maximized window refresh lastTapTime. Example: a touch at 1000 ms
        // on a split window, then maximize, then a touch at 1200 ms returns true (200 < 300); a
        // touch at 1400 ms returns false.
        if (!isSplit) {
            lastTapTime = currentTime;
            return false;
        }
        if ((currentTime - lastTapTime) < 300) {
            return true;
        }
        return false;
    }

    /**
     * Uninitializes the presenter, runs the onUninit hook and detaches the login listener. It also
     * drops every queued handler message and runnable, including pending snapshot animations and
     * popup hides. The isUninited flag makes repeat calls do nothing.
     */
    private void releaseResources() {
        LogHelper.i("waylen", "real uninit play:" + isUninited, null);
        if (!isUninited) {
            LogHelper.i("waylen", "real uninit play", null);
            if (mPresenter != null) {
                ((PlayPresenter) mPresenter).uninit();
                onUninit();
                LoginModule.instance().detachLoginStateChangeListener(this);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                isUninited = true;
            }
        }
    }

    /**
     * The callback must be disabled first; while it is enabled, the activity's back dispatch would
     * call it again.
     */
    private void handleBackPressed() {
        backPressCallback.setEnabled(false);
        requireActivity().onBackPressed();
    }

    /**
     * Creates the detector lazily with the application context and normal sensor delay. It is
     * enabled only when a sensor can report orientation, and disabled otherwise.
     */
    private void enableOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationDetector(
                    ProviderManager.getAppProvider().getAppContext(),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Maps a play error to its on-screen state. Code 1009 shows the in-cell player_no_channel
     * view, and 1008 releases the window, marks it offline with privacy mode off and re-enables
     * it. Codes 1007 and -2147483269 show the in-surface player_failed view. Other codes, or a
     * null view from createCustomView, change nothing here.
     */
    private void showErrorViewForCode(int windowIndex, int errorCode) {
        if (errorCode == 1009) {
            CustomBaseView customView = ((PlayPresenter) mPresenter).createCustomView(windowIndex, CustomViewType.IN_CELL_WINDOW, "player_no_channel");
            if (customView == null) {
                return;
            } else {
                customView.show();
            }
        } else if (errorCode == 1008) {
            ((PlayPresenter) mPresenter).releaseWindow(windowIndex);
            ((PlayPresenter) mPresenter).getPlayerWindowInfo(windowIndex).setOfflineDevice(true);
            ((PlayPresenter) mPresenter).getPlayerWindowInfo(windowIndex).setPrivacyMode(false);
            ((PlayPresenter) mPresenter).enableWindow(windowIndex);
        } else if (errorCode == 1007 || errorCode == -2147483269) {
            CustomBaseView customView = ((PlayPresenter) mPresenter).createCustomView(windowIndex, CustomViewType.IN_SURFACE_WINDOW, "player_failed");
            if (customView == null) {
                return;
            } else {
                customView.show();
            }
        }
    }

    /**
     * The border starts invisible until a snapshot animation uses it. A layout without the view
     * leaves borderView null, and the snapshot callbacks check for that.
     */
    private void findBorderView(View parent) {
        borderView = (CornerRectImageView) parent.findViewById(IdRes2.lv_border_view);
        if (borderView != null) {
            borderView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles two player actions. Cloud or device password requests open the shared password
     * dialog for the window in integer_param. The cover refresh action passes its window to
     * onWindowClicked as a refresh, which is empty here unless a subclass overrides it. A null
     * bundle does nothing.
     */
    @Override
    public void onExtraData(String action, @Nullable Bundle bundle) {
        if (ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION.equalsIgnoreCase(action)
                || ActionEvent.SHOW_DEV_PWD_DIALOG_ACTION.equalsIgnoreCase(action)) {
            LogHelper.d("4x8", "in BasePlayFragment.onMessageEvent, code: " + action, null);
            if (bundle != null) {
                int winIndex = bundle.getInt("integer_param");
                WindowInfo winInfo = ((PlayPresenter) mPresenter).getWindowInfo(winIndex);
                // The dialog learns which password kind to take from this flag; it is set before
                // the window check, so it is present even when no window info exists.
                bundle.putBoolean("isInputCloudPwd", ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION.equalsIgnoreCase(action));
                if (winInfo != null) {
                    bundle.putString("devSN", winInfo.getDeviceSn());
                    // needDeleteForgetPwd is set only for cloud requests: true for a shared
                    // device, false for a cloud camera, and absent otherwise.
                    if (ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION.equalsIgnoreCase(action)) {
                        if (PlayHelper.isSharedWindowDevice(winInfo, ProviderManager.getAppProvider().getAppContext())) {
                            bundle.putBoolean("needDeleteForgetPwd", true);
                        } else if (winInfo.getCameraType() == WindowInfo.CameraType.cloud) {
                            bundle.putBoolean("needDeleteForgetPwd", false);
                        }
                    }
                }
                // An earlier instance is dismissed and reused, so only one password dialog is up
                // and the new arguments replace the old ones.
                if (pwdDialog == null) {
                    pwdDialog = new PlayPwdDialogFragment();
                } else {
                    pwdDialog.dismiss();
                }
                pwdDialog.setArguments(bundle);
                pwdDialog.show(getChildFragmentManager(), "PwdDialogFragment");
            }
        } else if (ActionEvent.PLAY_COVER_ERROR_TIP_REFRESH.equals(action)) {
            if (bundle != null && bundle.containsKey("integer_param")) {
                int windowIndex = bundle.getInt("integer_param");
                onWindowClicked(windowIndex, WindowOperationDispatcher.WinClickType.refresh);
            }
        }
    }

    /**
     * Opens the device detail page for the given window. The incoming device takes the channel
     * list of the device already held. The V2 route is chosen only when the device has a cloud
     * part that supports the V2 detail page; a null device keeps the first route.
     */
    @Override
    public void onDeviceChanged(Device device, int windowIndex) {
        if (this.device != null && device != null) {
            device.setChannelList(this.device.getChannelList());
        }

        String path = "/DeviceModule/activity/ DeviceFunctionCombineActivity";
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().supportDeviceDetailPageV2()) {
            path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2";
        }

        ARouter.getInstance()
                .build(path)
                .withSerializable("device", device)
                .withInt("channelNum", windowIndex)
                .withBoolean("is_from_play_page", true)
                .navigation(requireContext());
    }

    /**
     * Stream errors go through onFileSelected with result index 0, so they share its cover
     * clearing and error handling.
     */
    @Override
    public void onStreamError(int windowIndex, int errorCode, String errorMessage) {
        onFileSelected(windowIndex, 0, errorCode, errorMessage);
    }

    /**
     * A seek request only refreshes the sound state, through onTimeChanged.
     */
    @Override
    public void onSeekRequested(int windowIndex, int seekMode) {
        onTimeChanged(windowIndex, 0, seekMode);
    }

    /**
     * After a small-window snapshot, waits 200 ms before resizing the border and starting the save
     * animation. The animation gets both the small size and the cell size. The touch listener is
     * set at once. Nothing runs if the border is missing or the fragment is detached.
     */
    @Override
    public void onCellWindowReady(CellWindow cell, int smallWidth, int smallHeight, String filePath, boolean success) {
        if (borderView != null && getActivity() != null) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    updateBorderWidth();
                    AnimatorUtil.saveFileAnimator(getActivity(), filePath,
                            borderView, cell.getLeft(), cell.getTop(), smallWidth, smallHeight,
                            cell.getWidth(), cell.getHeight());
                }
            }, 200);
            borderView.setOnTouchListener((View.OnTouchListener) (v, event) -> onSmallWindowSaveTouch(cell, v, event));
        }
    }

    /**
     * Shared result path for file and stream errors. The custom view at this window and result
     * index loses its cover unless the error is 1000, the same code that skips the error view in
     * onWindowOpened. The presenter then handles the error, and onTimeChanged refreshes the sound
     * state.
     */
    @Override
    public void onFileSelected(int windowIndex, int result, int error, String path) {
        LogHelper.i("loginopt", "BasePlayFragment.notifyPlayResult errorInfo, winIndex:"
                + windowIndex + ", erroCode:" + error + ", errorInfo:" + path, null);
        if (((PlayPresenter) mPresenter).getCustomViewAt(windowIndex,
                result) != null && error != 1000) {
            ((PlayPresenter) mPresenter).getCustomViewAt(windowIndex,
                    result).clearCover();
        }
        LogUtil.d("V1.99.700", "error = " + error);
        ((PlayPresenter) mPresenter).handlePlayError(windowIndex,
                error);
        onTimeChanged(windowIndex, result,
                error);
    }

    @Override
    public void onMuteChanged(boolean isMuted, int windowIndex) {
    }

    /**
     * The pending hide is cancelled before the popup is hidden, so a late runnable has nothing
     * left to do.
     */
    @Override
    public void onPlayerClosed() {
        if (volumeView != null) {
            handler.removeCallbacks(hideVolumeRunnable);
            volumeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onZoomChanged(boolean isZoomed) {
    }

    /**
     * Any exception, including the NullPointerException from a detached fragment's null activity,
     * is printed and swallowed.
     */
    protected void setScreenOrientation(int orientation) {
        try {
            getActivity().setRequestedOrientation(orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the value as a login-out broadcast.
     */
    @Override
    public void onStreamSwitched(int arg0) {
        SendBroadcastActionUtil.sendLoginOutAction(mContext, arg0);
    }

    @Override
    public void onScaleGesture(int i, MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
    }

    /**
     * Public entry used by onResume to start orientation sensing.
     */
    public void enableOrientation() {
        enableOrientationListener();
    }

    @Override
    public void onWindowClicked(int i, WindowOperationDispatcher.WinClickType winClickType) {
    }

    /**
     * Hook that onWindowOpened calls with the prepareSleepCountdownTime extra; empty here.
     */
    public void onSleepCountdownPrepare(int i, int i1) {
    }

    /**
     * Result of opening a window; it acts only when the window has a custom view at this result
     * index. Error 1010 passes a countdown, if present, to onSleepCountdownPrepare. Any code other
     * than 1000 shows the error view, releases the window and shows an overlay titled with the
     * error text. onTimeChanged runs in every case.
     */
    @Override
    public void onWindowOpened(int windowIndex, int result, int error, Bundle caption) {
        LogHelper.d("loginopt",
                "BasePlayFragment.notifyPlayResult bundle, winIndex:"
                        + windowIndex + ", errorCode:"
                        + error, null);
        if (((PlayPresenter) mPresenter).getCustomViewAt(windowIndex,
                result) != null) {
            if (error == 1010) {
                if (caption != null && caption.containsKey("prepareSleepCountdownTime")) {
                    onSleepCountdownPrepare(windowIndex, caption.getInt("prepareSleepCountdownTime"));
                }
            } else if (error != 1000) {
                showErrorViewForCode(windowIndex, error);
                ((PlayPresenter) mPresenter).releaseWindow(windowIndex);
                // The message is the provider's text for the code. With deviceInfo "Cam" it
                // becomes that text plus "-Cam"; an empty or missing deviceInfo leaves it
                // unchanged.
                String msg = ProviderManager.getDMSSMainProvider()
                        .getErrorStr(ProviderManager.getAppProvider().getAppContext(), error, "");
                String wnd = caption != null ? caption.getString("deviceInfo") : null;
                if (!TextUtils.isEmpty(wnd)) {
                    msg = msg + "-" + wnd;
                }
                // Copied into a final local so the anonymous callback can capture it.
                String finalMsg = msg;
                showErrorOverlay(windowIndex, new CustomViewCallback() {
                    public void onCustomView(BaseCustomView view) {
                        applyErrorAction(error, windowIndex, finalMsg, view);
                    }
                });
            }
        }
        onTimeChanged(windowIndex, result, error);
    }

    /**
     * Called from initView after the subviews and pop window factory exist; subclasses may
     * override it to add presenter setup.
     */
    protected void initPresenterState() {
        ((PlayPresenter) mPresenter).initialize();
    }

    /**
     * Accepts a move only when vertical travel exceeds both horizontal travel and slideThreshold.
     * For example dx 20 with dy 100 passes, while dx 20 with dy 60, or dx 120 with dy 100,
     * returns. On the first accepted move it clears isTouchStarted, sets isSlidingVertical from
     * where the touch began, and samples the music volume.
     */
    protected void onSlideVolume(float deltaX, float deltaY, float moveY) {
        if (deltaY <= deltaX || deltaY <= slideThreshold) {
            return;
        }
        // True when the touch began more than 50 dp above the screen bottom. At density 3 that is
        // 150 px, so on a 2000 px screen downY 1000 gives true and downY 1900 gives false.
        boolean isHorizontal = Math.abs(DisplayUtil.getScreenHeight(getContext()) - downY)
                > DisplayUtil.dip2px(getContext(), 50);
        if (isTouchStarted) {
            isTouchStarted = false;
            isSlidingVertical = isHorizontal;
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

    }

    @Override
    public void onPtzChanged(boolean isActive) {
    }

    /**
     * Hook run from releaseResources right after the presenter is uninitialized.
     */
    public void onUninit() {
    }

    @Override
    public void onLayoutChanged() {
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
    }

    /** Screens that show no resize, window list, talk or message leave them to this base (as the chb play base). */
    @Override
    public void onWindowResized(int width, int height) {
    }

    @Override
    public void onWindowsUpdated(List<Integer> windowIds, String errorTip) {
    }

    @Override
    public void onTalkStopped() {
    }

    @Override
    public void showMessage(String description) {
    }

    /**
     * Shows the overlay on the window's cell view and on its surface view at result index 1. Each
     * goes through view.post, so the work runs on that view's UI queue. The callback therefore
     * runs once for each view that exists: twice, once or not at all.
     */
    public void showErrorOverlay(int windowIndex, CustomViewCallback callback) {
        BaseCustomView cell = ((PlayPresenter) mPresenter).getCustomView2(windowIndex);
        if (cell != null) {
            cell.post((Runnable) () -> showCustomView(cell, callback));
        }

        BaseCustomView surface = ((PlayPresenter) mPresenter).getCustomViewAt(windowIndex, 1);
        if (surface != null) {
            surface.post((Runnable) () -> showCustomViewOnSurface(surface, callback));
        }
    }

    /**
     * Groups are dropped if no channel select delegate has been set.
     */
    @Override
    public void onGroupsLoaded(List<ChannelSelectGroup> groups) {
        if (channelSelectDelegate != null) {
            channelSelectDelegate.setGroups(groups);
        }
    }

    /**
     * Initializes the play SDK with the logged-in user's name and password; initView runs it on
     * the shared thread pool rather than the lifecycle thread.
     */
    private void initPlaySdk2() {
        IUser accountProvider = ProviderManager.getAccountProvider();
        ProviderManager.getAppProvider()
                .initPlaySdk(accountProvider.getLoginUserName(), accountProvider.getLoginPassword());
    }

    /**
     * Runs the subclass's initViewState first, then sets the screen mode from the default display.
     * Width greater than height gives land, so 2400x1080 is land, while a square display counts as
     * port.
     */
    @Override
    protected void initData() {
        ProviderManager.getEventCollectionProvider().dfxLogEvent("BasePlayfragment_initData");
        initViewState();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        ((PlayPresenter) mPresenter).setScreenMode(
                display.getWidth() > display.getHeight() ?
                        PlayHelper.ScreenMode.land :
                        PlayHelper.ScreenMode.port);
    }

    /**
     * Setup order: read the orientation argument (arguments must be set), then start SDK setup on
     * the pool. Next it finds the border, play window and volume popup, lets the subclass build
     * its views, creates the pop window factory and initializes the presenter. The handler is
     * created after all of these, so it is still null while they run, and login listening starts
     * last.
     */
    @Override
    protected void initView(View parent) {
        isLandscape = getArguments().getBoolean("isLandscape", false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initPlaySdk2();
            }
        });
        findBorderView(parent);
        playWindow = (PlayWindow) parent.findViewById(IdRes2.pw_play_window);
        initVolumeView(parent);
        initSubViews(parent);
        initPopWindowFactory();
        initPresenterState();
        handler = new Handler();
        LoginModule.instance().attachLoginStateChangeListener(this);
    }

    /**
     * Expects the playVolumeSet view in the layout. The popup's range is set to the music stream's
     * maximum and its progress to the current level, then the popup is hidden. The receiver that
     * keeps it in step is created here but registered in onResume.
     */
    protected void initVolumeView(View parent) {
        volumeView = (PlayVolumeSetView) parent.findViewById(IdRes2.playVolumeSet);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeView.setSoundProgressMax(maxVolume);
        volumeView.setCurrentProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeView.setVisibility(View.GONE);
        volumeReceiver = new VolumeChangeReceiver();
    }

    /**
     * Full-cell snapshot feedback. After 200 ms it resizes the border and fades a white overlay
     * over the play window from opaque to clear over 2000 ms. It then starts the save animation at
     * the cell's bounds. The touch listener is set at once.
     */
    @Override
    public void onCellWindowTitle(CellWindow cell, String filePath, boolean success) {
        if (borderView != null && getActivity() != null) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    updateBorderWidth();

                    View flickerView = new View(getContext());
                    flickerView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    playWindow.addView(flickerView, layoutParams);

                    ObjectAnimator anim = ObjectAnimator.ofFloat(flickerView, "alpha", new float[]{1f, 0f});
                    anim.setDuration(2000);
                    anim.start();
                    anim.addListener(new Animator.AnimatorListener() {
                        public void onAnimationRepeat(@NonNull Animator animator) {
                        }

                        public void onAnimationStart(@NonNull Animator animator) {
                        }

                        // The overlay is removed whether the fade ends or is cancelled, so it does
                        // not stay over the video.
                        public void onAnimationEnd(@NonNull Animator animator) {
                            playWindow.removeView(flickerView);
                        }

                        public void onAnimationCancel(@NonNull Animator animator) {
                            playWindow.removeView(flickerView);
                        }
                    });

                    AnimatorUtil.saveFileAnimator(getActivity(), filePath, borderView,
                            cell.getLeft(), cell.getTop(),
                            cell.getWidth(), cell.getHeight());
                }
            }, 200);
            borderView.setOnTouchListener((View.OnTouchListener) (v, event) -> onWindowSaveTouch(cell, v, event));
        }
    }

    /**
     * Re-runs onConfigurationChanged with the current configuration to re-apply the popup layout.
     */
    protected void refreshConfiguration() {
        onConfigurationChanged(getActivity().getResources().getConfiguration());
    }

    /**
     * The arguments are not read. It only passes the presenter's playing state to onSoundChanged,
     * which is how the error, open and seek paths refresh sound.
     */
    @Override
    public void onTimeChanged(int winIndex, int errorCode, int playerTime) {
        onSoundChanged(((PlayPresenter) mPresenter).isPlaying());
    }

    /**
     * Orientation 1 is Configuration.ORIENTATION_PORTRAIT, and 0 requests
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so portrait play switches to landscape when it
     * ends.
     */
    @Override
    public void onPlayEnded() {
        if (getResources().getConfiguration().orientation == 1) {
            setScreenOrientation(0);
        }
    }

    @Override
    public void onBeforeLogout(String arg0) {
    }

    @Override
    public void onCellWindowModeChanged(int cellWinIndex, CellWindowMode mode, CellWindowMode smallMode) {
    }

    /**
     * Orientation 2 is ORIENTATION_LANDSCAPE, where both popups are centred in the parent.
     * Otherwise the centre rule is removed, and they are centred horizontally 7 dp from the top
     * (21 px at density 3). The popups' layout params must be RelativeLayout params or the cast
     * throws.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == 2) {
            if (volumeView != null) {
                RelativeLayout.LayoutParams volumeParams = (RelativeLayout.LayoutParams) volumeView.getLayoutParams();
                volumeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                volumeView.setLayoutParams(volumeParams);
            }
            if (speedView != null) {
                RelativeLayout.LayoutParams speedParams = (RelativeLayout.LayoutParams) speedView.getLayoutParams();
                speedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                speedView.setLayoutParams(speedParams);
            }
            setVolumeViewMargins(UIUtils.dp2px(mContext, (float) (60)), 0,
                    UIUtils.dp2px(mContext, (float) (60)), 0);
        } else {
            if (volumeView != null) {
                RelativeLayout.LayoutParams volumeParams = (RelativeLayout.LayoutParams) volumeView.getLayoutParams();
                volumeParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                volumeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                volumeParams.topMargin = UIUtils.dp2px(mContext, (float) (7));
                volumeView.setLayoutParams(volumeParams);
            }
            if (speedView != null) {
                RelativeLayout.LayoutParams speedParams = (RelativeLayout.LayoutParams) speedView.getLayoutParams();
                speedParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                speedParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                speedParams.topMargin = UIUtils.dp2px(mContext, (float) (7));
                speedView.setLayoutParams(speedParams);
            }
            setVolumeViewMargins(0, 0, 0, 0);
        }
    }

    /**
     * The presenter is released with the fragment rather than its view; releaseResources makes a
     * repeat call do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.i("waylen", "ondestory uninit play", null);
        releaseResources();
    }

    /**
     * dismissAllowingStateLoss avoids the exception plain dismiss throws once state is saved. The
     * isRegistered check keeps EventBus from being asked to unregister a subscriber it does not
     * hold.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pwdDialog != null) {
            LogHelper.i("waylen", "mCloudPwdDialog dismiss", null);
            pwdDialog.dismissAllowingStateLoss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Renames the channel only when the fragment is visible, its view is active and an alias is
     * given. The presenter call runs on the UI thread through runOnUiThread.
     */
    @Override
    public void onDisconnect(String withLabel, int type, String channelAlias) {
        OsdLog.Logger2.info("BasePlayFragment", "BasePlayFragment onDisconnect");
        if (isVisible() && !TextUtils.isEmpty(channelAlias) && isViewActive()) {
            if (getActivity() != null) {
                OsdLog.Logger2.info("BasePlayFragment", "onDisconnect Callback");
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        ((PlayPresenter) mPresenter).setChannelName(channelAlias);
                    }
                });
            }
        }
    }

    @Override
    public void onFileTime(int windowIndex, long currentTime, long totalTime) {
    }

    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float x, float y) {
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float x, float y) {
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float x, float y) {
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float x, float y) {
    }

    @Override
    public void onFishEyeZoomBegin(int args0) {
    }

    @Override
    public void onFishEyeZoomEnd(int args0) {
    }

    @Override
    public void onFishEyeZooming(int args0, float args1) {
    }

    /**
     * Dispatches bus events by type and code after the base handling. ActionEvent covers password
     * confirms and results, permission retries, orientation, login mode and sleep. CommonPlayEvent
     * handles a cloud password change, NetworkChange stops or resets play, and DMSSCommonEvent
     * reloads preview windows. Device ids are parsed with Integer.parseInt, which throws on
     * non-numeric text.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            String code = event.getCode();
            if (ActionEvent.CLOUD_PWD_CONFIM_ACTION.equalsIgnoreCase(code) || ActionEvent.DEV_PWD_CONFIM_ACTION.equalsIgnoreCase(code)) {
                // Both confirm codes carry the window in integer_param and the typed password in
                // Pwd.
                BaseBundle data = ((ActionEvent) event).getBundle();
                int index = data.getInt("integer_param");
                String pwd = data.getString("Pwd");
                WindowInfo info = ((PlayPresenter) mPresenter).getWindowInfo(index);
                String finalPwd = pwd;
                // Non-cloud windows get the password hashed with MD5Helper.encryptPsk; cloud
                // windows, and events whose window is unknown, keep the typed text.
                if (info != null
                        && !info.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                    finalPwd = MD5Helper.encryptPsk(data.getString("Pwd"));
                }
                if (ActionEvent.CLOUD_PWD_CONFIM_ACTION.equalsIgnoreCase(code)) {
                    if (info != null) {
                        // Cloud windows apply the password to the window info and to the talk
                        // target. Other windows reopen the record with the hashed value. Either
                        // way, the value is then broadcast under the window's device id.
                        if (info.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                            ((PlayPresenter) mPresenter).applyWindowInfo(info, finalPwd, true);
                            ((TalkView) mPresenter).onTalkTargetChanged(finalPwd);
                        } else {
                            ((PlayPresenter) mPresenter).openRecord(
                                    Integer.parseInt(info.getDeviceId()), finalPwd, true);
                        }
                        Bundle b = new Bundle();
                        b.putInt("integer_param",
                                Integer.parseInt(info.getDeviceId()));
                        b.putString("string_param", finalPwd);
                        PlayHelper.postEventWithBundle(ActionEvent.CHANGE_PLAY_PSK_ACTION, b);
                    }
                } else if (info != null) {
                    // Windows whose camera is neither DirectPBCamera nor DirectRTCamera only get a
                    // title update with the raw password. Direct cameras broadcast the password,
                    // reopen the stream with it and dismiss the password dialog.
                    if (!(info.getPlayerWindowInfo().getCamera()
                            instanceof DirectPBCamera)
                            && !(info.getPlayerWindowInfo().getCamera()
                            instanceof DirectRTCamera)) {
                        ((PlayPresenter) mPresenter).setWindowTitle(info, pwd);
                    } else {
                        Bundle b = new Bundle();
                        b.putInt("integer_param",
                                Integer.parseInt(info.getDeviceId()));
                        b.putString("string_param", pwd);
                        PlayHelper.postEventWithBundle(ActionEvent.CHANGE_PLAY_PWD_ACTION, b);
                        ((PlayPresenter) mPresenter).openStream(
                                Integer.parseInt(info.getDeviceId()), pwd, true);
                        pwdDialog.dismiss();
                    }
                }
            } else if (ActionEvent.CLOUD_PWD_CONFIM_RESULT_ACTION.equalsIgnoreCase(code)) {
                BaseBundle b = ((ActionEvent) event).getBundle();
                // Proceeds only when result is 0; a missing result key also reads as 0 and
                // proceeds.
                if (!(b.getInt("result") != 0)) {
                    int windowId = b.getInt("integer_param");
                    WindowInfo info = ((PlayPresenter) mPresenter).getWindowInfo(windowId);
                    if (info == null) {
                        return;
                    }
                    // The stream reopens with devPassword, and the same value is broadcast for the
                    // device id.
                    String password = b.getString("devPassword");
                    Bundle bundle = new Bundle();
                    bundle.putInt("integer_param",
                            Integer.parseInt(info.getDeviceId()));
                    bundle.putString("string_param", password);
                    PlayHelper.postEventWithBundle(ActionEvent.CHANGE_PLAY_PWD_ACTION, bundle);
                    ((PlayPresenter) mPresenter).openStream(Integer.parseInt(info.getDeviceId()), password, true);
                }
            } else if (ActionEvent.SMB_PWD_MODIFY_ACTION.equalsIgnoreCase(code)) {
                BaseBundle data = ((ActionEvent) event).getBundle();
                boolean result = data.getBoolean("result");
                // The permission error view is looked up on the selected window, not on a window
                // named by the event.
                CustomBaseView customView =
                        ((PlayPresenter) mPresenter).getPlayerProxy().getCustomView(((PlayPresenter) mPresenter).getSelectedIndex(),
                                CustomViewType.IN_CELL_WINDOW, "player_permission_error");
                // On success the key error is reset. Then custom_pwd reopens the record with
                // encrypted_psk, and device_pwd reopens the stream with pwd and stores it for the
                // serial; each step needs its values non-empty. On failure the view shows the
                // permission tip.
                if (result) {
                    if (customView != null && customView instanceof PlayerPermissionErrorCustomView) {
                        ((PlayerPermissionErrorCustomView) customView).resetKeyError();
                    }
                    String pwdType = data.getString("type");
                    String devSN = data.getString("devSN");
                    String channelId = data.getString("deviceId");
                    if ("custom_pwd".equals(pwdType)) {
                        String psk = data.getString("encrypted_psk");
                        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(psk)) {
                            return;
                        }
                        ((PlayPresenter) mPresenter).openRecord(Integer.parseInt(channelId), psk, true);

                    } else if ("device_pwd".equals(pwdType)) {
                        String pwd = data.getString("pwd");
                        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(pwd)) {
                            ((PlayPresenter) mPresenter).openStream(Integer.parseInt(channelId), pwd, true);
                        }
                        if (!TextUtils.isEmpty(devSN) && !TextUtils.isEmpty(pwd)) {
                            RouterProviders.instance.getDeviceProvider().updateDevicePwd(devSN, pwd);
                        }
                    }
                } else if (customView != null && customView instanceof PlayerPermissionErrorCustomView) {
                    ((PlayerPermissionErrorCustomView) customView).setTipContent(getResources().getString(StringRes2.dev_permission_error_tip));
                }
            } else if (ActionEvent.ORIENTATION_CHANGED_EVENT.equals(code)) {
                int temp = ((ActionEvent) event)
                        .getBundle().getInt("requestedOrientation");
                // Requests are dropped while isOrientationLocked is set.
                if (!isOrientationLocked) {
                    setScreenOrientation(temp);
                }
            } else if (ActionEvent.CHANGE_LOGIN_MODE_EVENT.equals(code)) {
                // The device id and type go to setWindowPosition.
                BaseBundle bundle = ((ActionEvent) event).getBundle();
                int deviceID = bundle.getInt("deviceID");
                int deviceType = bundle.getInt("deviceType");
                ((PlayPresenter) mPresenter).setWindowPosition(deviceID, deviceType, true);
            } else if (ActionEvent.PLAY_SPEED_SET_ACTION.equalsIgnoreCase(code)) {
                // do nothing
            } else if (ActionEvent.CANCEL_PREPARE_SLEEP.equals(code)) {
                // Releases the window named in integer_param; without that key nothing happens.
                BaseBundle b = ((ActionEvent) event).getBundle();
                if (b != null && b.containsKey("integer_param")) {
                    int windowIndex = b.getInt("integer_param");
                    ((PlayPresenter) mPresenter).releaseWindow(windowIndex);
                }
            } else if (ActionEvent.SLEEP_MODE_ACTION.equals(code)) {
                // Releases the window first, then switches the split for it.
                BaseBundle b = ((ActionEvent) event).getBundle();
                if (b != null && b.containsKey("integer_param")) {
                    int windowIndex = b.getInt("integer_param");
                    ((PlayPresenter) mPresenter).releaseWindow(windowIndex);
                    ((PlayPresenter) mPresenter).switchSplit(windowIndex);
                }
            }
        } else if (event instanceof CommonPlayEvent) {
            String code = event.getCode();
            if (CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION.equalsIgnoreCase(code)) {
                BaseBundle data = ((CommonPlayEvent) event).getBundle();
                data.getString("Pwd");
                String serial = data.getString("devSN");
                String channelId = data.getString("deviceId");
                // The key is derived from the device serial, not from a typed password; the
                // deviceId string must be numeric.
                String psk = MD5Helper.encryptPsk(serial);
                if (!TextUtils.isEmpty(serial)) {
                    String digest = MD5Helper.encryptPsk(serial);
                    psk = digest;
                }
                ((PlayPresenter) mPresenter).openRecord(Integer.parseInt(channelId), psk, false);
            }
        } else if (event instanceof NetworkChange) {
            // Network changes are ignored while not resumed, and file play mode is left alone. On
            // connect, preview resets its layout and playback stops; on disconnect, play stops.
            if (!isResumed()) {
                return;
            }
            String code = event.getCode();
            if ("CODE_NETWORK_CONNECT".equalsIgnoreCase(code)
                    && ((PlayPresenter) mPresenter).getPlayMode() != PlayHelper.PlayMode.file) {
                if (((PlayPresenter) mPresenter).getPlayMode() == PlayHelper.PlayMode.preview) {
                    ((PlayPresenter) mPresenter).resetLayout();
                } else if (((PlayPresenter) mPresenter).getPlayMode() == PlayHelper.PlayMode.playback) {
                    ((PlayPresenter) mPresenter).stopPlay();
                }
            } else if ("CODE_NETWORK_DISCONNECT".equals(code)
                    && ((PlayPresenter) mPresenter).getPlayMode() != PlayHelper.PlayMode.file) {
                ((PlayPresenter) mPresenter).stopPlay();
            }
        } else if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            // Reconnect-all reloads windows only in preview mode.
            if (DMSSCommonEvent.DEVICE_RECONNECT_ALL.equalsIgnoreCase(code)) {
                if (((PlayPresenter) mPresenter).getPlayMode() == PlayHelper.PlayMode.preview) {
                    ((PlayPresenter) mPresenter).reloadWindows();
                }
            }
        }
    }

    @Override
    public void onMoveWindowBegin(int args0) {
    }

    @Override
    public void onMovingWindow(int args0, float args1, float args2) {
    }

    /**
     * Types are compared by enum ordinal. A page turn does nothing. page_max first swaps the
     * target window with the selected one; then page_max and page_resume both select and focus the
     * selected window. Other types are ignored.
     */
    @Override
    public void onPageChange(int pageIndex, int winIndex, int type) {
        if (type == PlayHelper.PageChangeType.page_trun.ordinal()) {
            return;
        }
        if (type == PlayHelper.PageChangeType.page_max.ordinal()
                || type == PlayHelper.PageChangeType.page_resume.ordinal()) {
            if (type == PlayHelper.PageChangeType.page_max.ordinal()) {
                IBasePresenter iBasePresenter = mPresenter;
                ((PlayPresenter) iBasePresenter).swapWindows(winIndex,
                        ((PlayPresenter) iBasePresenter).getSelectedIndex());
            }
            IBasePresenter iBasePresenter2 = mPresenter;
            ((PlayPresenter) iBasePresenter2).selectWindow(((PlayPresenter) iBasePresenter2).getSelectedIndex());
            IBasePresenter iBasePresenter3 = mPresenter;
            ((PlayPresenter) iBasePresenter3).focusWindow(((PlayPresenter) iBasePresenter3).getSelectedIndex());
        }
    }

    /**
     * Unregisters the volume receiver registered in onResume, and pauses orientation sensing
     * unless the reuse-pad setting is on, mirroring onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        // When the activity is finishing and the presenter is a PlayPresenter2, playback is
        // released here. isPausedInBackground is then set so that onStop does not release it a
        // second time.
        if (getActivity() != null && getActivity().isFinishing() && mPresenter instanceof PlayPresenter2) {
            isPausedInBackground = true;
            releasePlayback();
        }
        if (getActivity() != null) {
            getActivity().unregisterReceiver(volumeReceiver);
        }
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            pauseOrientationListener();
        }
    }

    /**
     * Only the time is kept; index and channel are not read.
     */
    @Override
    public void onPlayTime(int index, int channel, long time) {
        playTime = time;
    }

    @Override
    public void onPlayerTimeAndStamp(int args0, int args1, long args11, long args22) {
    }

    @Override
    public void onResolutionChanged(int args0, int args1, int args2) {
    }

    /**
     * Clears the background-release flag so the next onStop can release again. It registers for
     * volume broadcasts, using RECEIVER_NOT_EXPORTED from API 33, where that constant exists. It
     * also restarts orientation sensing unless reuse-pad is on, and refreshes the sound state.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPausedInBackground = false;
        ProviderManager.getEventCollectionProvider().dfxLogEvent("BasePlayFragment_onResume");
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(volumeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(volumeReceiver, filter);
            }
        }

        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            enableOrientation();
        }
        onSoundChanged(((PlayPresenter) mPresenter).isPlaying());
    }

    /**
     * Closes the window at the new index, refreshes sound from the presenter, and sets
     * winIndexChanged, which nothing here clears.
     */
    @Override
    public void onSelectWinIndexChange(int index, int mOldWindow) {
        LogHelper.d("PlaybackDebug", "BasePlayFragment.onSelectWinIndexChange, newWinIndex:"
                + index + ", oldWinIndex:" + mOldWindow
                + ", mWinIndexSelectChange:" + winIndexChanged, null);
        ((PlayPresenter) mPresenter).closeWindow(index);
        onSoundChanged(((PlayPresenter) mPresenter).isPlaying());
        winIndexChanged = true;
    }

    /**
     * After a split change, resizes the talk tip on every window's cell view, skipping windows
     * without one; the arguments are not read.
     */
    @Override
    public void onSplitNumber(int channelId, int splitNumber, int rowColSum, int smallWidth) {
        for (int index = 0; index < ((PlayPresenter) mPresenter).getWindowCount(); index++) {
            BaseCustomView customView = ((PlayPresenter) mPresenter).getCustomView2(index);
            if (customView != null) {
                customView.updateTalkTipSize();
            }
        }
    }

    /**
     * Releases playback unless onPause already did so for a finishing activity; onResume clears
     * the flag again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!isPausedInBackground) {
            releasePlayback();
        }
    }

    /**
     * Entry for the volume-slide gesture; touches soon after maximizing are dropped. It acts only
     * when the selected window has info and is maximized or alone, and the touched window's stream
     * is played. The window mode must also be common and the scale exactly 1.0, so zoomed windows
     * are excluded. Only DOWN and MOVE are handled.
     */
    @Override
    public void onTouch(int windowIndex, MotionEvent event) {
        if (isDoubleTapWindow(windowIndex)) {
            return;
        }
        if (((PlayPresenter) mPresenter).getWindowInfo(((PlayPresenter) mPresenter).getSelectedIndex()) != null) {
            if ((((PlayPresenter) mPresenter).isWindowMax(((PlayPresenter) mPresenter).getSelectedIndex())
                    || ((PlayPresenter) mPresenter).getWindowCount() == 1)
                    && ((PlayPresenter) mPresenter).isStreamPlayed(windowIndex)
                    && ((PlayPresenter) mPresenter).getWindowMode() == PlayHelper.WindowMode.common
                    && ((PlayPresenter) mPresenter).getScale(windowIndex) == 1.0d) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        recordTouchDown(event.getX(), event.getY());
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Deltas are measured from the down point, and onSlideVolume receives
                        // their absolute values.
                        float dx = downX - event.getX();
                        float dy = downY - event.getY();
                        if (!isSlidingVertical) {
                            onSlideVolume(Math.abs(dx), Math.abs(dy), event.getY());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Tying the callback to the view lifecycle owner removes it with the view and lets the next
     * view add it again.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
    }

    @Override
    public boolean onWindowDBClick(int windowIndex, int windowType) {
        return false;
    }

    @Override
    public void onWindowSelected(int windowIndex) {
        onSoundChanged(((PlayPresenter) mPresenter).isPlaying());
    }

    @Override
    public void onWindowVisibleChanged(int args0, boolean isVisable) {
    }

    /**
     * A screen opened with isLandscape finishes the activity. Otherwise a landscape configuration
     * (2) requests portrait (1, SCREEN_ORIENTATION_PORTRAIT).
     */
    @Override
    public void onRecordStopped() {
        if (isLandscape) {
            requireActivity().finish();
        } else if (getResources().getConfiguration().orientation == 2) {
            setScreenOrientation(1);
        }
    }

    /**
     * Called from initView after initSubViews; subclasses may override it to supply another
     * factory.
     */
    protected void initPopWindowFactory() {
        popWindowFactory = new PopWindowFactory();
    }

    /**
     * Reuses the window-open path with result index 0 and the bundle as caption.
     */
    @Override
    public void onPlayParams(int args0, int args1, Bundle args3) {
        onWindowOpened(args0, 0, args1, args3);
    }

    /**
     * Hides a visible speed popup and cancels its pending hide so it cannot fire later.
     */
    @Override
    public void onStreamReset() {
        if (speedView != null && speedView.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideSpeedRunnable);
            speedView.setVisibility(View.GONE);
        }

    }

    /**
     * Acts only when TestOption.OPEN_PLAN_MODEL is on. On the UI thread, state 3 updates the
     * window's mode text with false and state 5 with true; other states do nothing.
     */
    @Override
    public void onDragged(int windowIndex, int state) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (TestOption.OPEN_PLAN_MODEL) {
                        BaseCustomView customView = ((PlayPresenter) mPresenter).getCustomView2(windowIndex);
                        if (customView != null) {
                            if (state == 3) {
                                customView.postUpdateModeText(false, "");
                            } else if (state == 5) {
                                customView.postUpdateModeText(true, "");
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onSoundChanged(boolean isStreamPlayed) {
    }

    /**
     * Gate for play actions on mobile data, meaning connected but without Wi-Fi. With
     * auto-playback off, the action waits in the choice dialog. With it on, the non-Wi-Fi tip
     * shows while PlayFlag is enabled, and PlayFlag is then disabled so the tip shows once. In all
     * other cases the action runs at once on the calling thread.
     */
    @Override
    public void postOnUi(Runnable action) {
        if (!NetWorkHelper.isWifiNetworkAvailable(getActivity())
                && NetWorkHelper.isConnected(getActivity())) {
            if (!ProviderManager.getDMSSLocalDataProvider().getAutoPlayback()) {
                showAutoPlaybackDialog(action);
                return;
            } else if (PlayFlag.getInstance().isEnabled()) {
                LogHelper.d("playmodule", "BasePlayFragment.showAutoPlayTipDialog, show non_wifi_play_tip", null);
                showToastInfo(StringRes2.non_wifi_play_tip);
                PlayFlag.getInstance().setEnabled(false);
            }
        }
        action.run();
    }

    /**
     * Public counterpart of enableOrientation, called from onPause.
     */
    public void pauseOrientationListener() {
        disableOrientationListener();
    }

    /**
     * Stops playback. It is called from onPause when the activity is finishing and the presenter
     * is a PlayPresenter2, otherwise from onStop.
     */
    protected abstract void releasePlayback();

    /**
     * Builds the subclass's views during initView, after the shared views are found and before the
     * presenter is initialized.
     */
    protected abstract void initSubViews(View view);

    /**
     * Called first in initData, before the screen mode is set.
     */
    protected abstract void initViewState();

    /**
     * Keeps the volume popup's progress in step with the music stream each time the volume
     * broadcast arrives while registered.
     */
    class VolumeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")
                    && volumeView != null) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeView.setCurrentProgress(currentVolume);
            }
        }
    } // end of inner class BasePlayFragment.VolumeChangeReceiver
}
