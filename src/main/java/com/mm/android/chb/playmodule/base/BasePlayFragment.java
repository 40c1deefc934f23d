/*
 * Abstract base for the play screens: it gets playback callbacks from its presenter and turns them
 * into UI, such as error covers on windows, the volume and speed overlays, per-window speed lists,
 * the save-file animation, channel and favorite pickers, and password dialogs. initView must run
 * first, because it creates the handler, the volume receiver and the presenter's state that later
 * callbacks use. onResume and onPause register and unregister the receiver and the orientation
 * detector as a pair. onStop and onPause hand off to the subclass's stopPlayback, and onDestroy
 * releases the presenter once. Event-bus messages feed passwords, network changes and orientation
 * requests into the presenter.
 */
package com.mm.android.chb.playmodule.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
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
import android.widget.TextView;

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
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayFlag;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.BasePlaybackPresenter;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playphone.PlayContainerViewModel;
import com.mm.android.chb.playphone.TitleState;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayNextLastView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlaySpeedSetView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayVolumeSetView;
import com.mm.android.chb.playphone.views.dialog.SpeedPickerDialog;
import com.mm.android.mobilecommon.dialog.CommonChooseAlertDialogV2;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.NetworkChange;
import com.mm.android.mobilecommon.login.ILoginStateChangeListener;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.AnimatorUtil;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.TestOption;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceCompatible;
import com.mm.android.unifiedapimodule.user.IUser;
import com.fendarel.RouterProviders;
import com.ralrevel.play.bean.ChannelSelectGroup;
import com.ralrevel.play.bean.ChannelSelectItem;
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView;
import com.ralrevel.play.view.PlayerAutoOrientationPopupView;
import com.ralrevel.play.view.channelSelect.PlayChannelSelectDelegate;

import app.event3.ActionEvent;
import app.ids.ColorRes2;
import app.ids.DimenResIds;
import app.ids.IdRes2;
import app.ids.StringRes2;
import orientation.OrientationDetector;
import play.ui.PlayBaseView;
import play.ui.PlayPresenter;
import play.ui.TalkView;
import playback.SpeedOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BasePlayFragment<T extends PlayPresenter> extends BaseMvpFragment<T> implements PlayBaseView, ILoginStateChangeListener {
    /**
     * Window indexes that subclasses fill and read; this base only declares the list.
     */
    protected List<Integer> mWinIndexList;
    protected Device mDevice;

    /**
     * Created in initView; onPlayerClosed, onStreamReset, toggleSpeedView and the save animations
     * assume it is not null.
     */
    protected Handler handler;
    protected boolean mIsViewActive = false;
    /**
     * Set by releasePlay so that a second release call returns at once.
     */
    private boolean uninitialized = false;
    /**
     * Latched true on the first vertical drag that qualifies, after which onTouch stops feeding
     * moves to handleVolumeDrag until the next ACTION_DOWN.
     */
    private boolean isAdjustVolume = false;
    protected long playTime;
    protected int mMaxSplitNum = 0;
    protected int mLimitItemCount = 0;
    protected SpeedPickerDialog speedSelectDialog;
    private int maxVolume;
    private float distance;
    private AudioManager audioManager;
    protected CommonChooseAlertDialogV2 dialog;
    private CornerRectImageView windowBorderView;
    private VolumeChangeReceiver receiver;
    protected PlayVolumeSetView playVolumeSetView;
    protected PlaySpeedSetView playSpeedSetView;
    protected PlayNextLastView playNextLastView;
    /**
     * Set when the selected window changes, so that subclasses can tell a selection change apart
     * from other refreshes.
     */
    protected boolean mWinIndexSelectChange;
    protected BasePopWindow mBasePopWindow;
    protected PopWindowFactory mPopWindowFactory;
    protected PlayWindow playWindow;
    protected boolean mIsFixedOrientation = false;
    /**
     * Work held back by the mobile-network dialog; its first two buttons run every entry and then
     * clear the list, and the third button clears it without running anything.
     */
    protected List<Runnable> pendingList = new ArrayList<>();
    /**
     * Read from the isLandscape argument; when true, exitFullScreen finishes the activity instead
     * of rotating.
     */
    private boolean landscape;

    private float startY;
    private float startX;
    /**
     * True between ACTION_DOWN and the first move past the slide threshold, so the start volume is
     * read only once per gesture.
     */
    private boolean isFristTouch = false;
    // minimal vertical slide distance before the volume gesture starts
    private int volumeSlideThreshold = 80;

    /**
     * Speed option lists saved per window index, so that each window keeps its own selection in
     * the shared speed picker.
     */
    protected HashMap<Integer, ArrayList<SpeedOption>> windowSpeedMap = new HashMap<>();

    /**
     * Auto-hide task for the volume overlay; it checks isViewActive so a late run after the view
     * is gone does nothing.
     */
    private Runnable hullVolumeViewRunnable = () -> {
        if (isViewActive() && playVolumeSetView != null) {
            playVolumeSetView.setVisibility(View.GONE);
        }
    };
    /**
     * Auto-hide task for the speed overlay, posted by toggleSpeedView and cancelled whenever the
     * overlay is hidden or toggled again.
     */
    protected Runnable hullSpeedViewRunnable = () -> {
        if (isViewActive() && playSpeedSetView != null) {
            playSpeedSetView.setVisibility(View.GONE);
        }
    };
    /**
     * One tracker shared by both save-animation touch handlers; it collects every event passed to
     * them to measure the horizontal fling speed.
     */
    VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    private OrientationDetector orientationListener;
    /**
     * Time of the last touch on a window that was not maximized, read by isDoubleClick.
     */
    long lasstClickSplitTime = 0;

    /**
     * Creates the detector lazily with the application context, so it outlives no activity
     * reference, and enables it only where the sensor can report orientation.
     */
    private void updateOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationDetector(ProviderManager.getAppProvider().getAppContext(), SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Treats a touch on a maximized window as the second half of a double click when it comes
     * within 300 ms of the last touch on a non-maximized window. For example, a touch at 1000 ms
     * on a split window stores 1000, and a touch at 1200 ms after it was maximized gives 200 <
     * 300, so true is returned. The stored time changes only on non-maximized touches.
     */
    private boolean isDoubleClick(int winIndex) {
        boolean isMaxWin = mPresenter.isWindowMax(winIndex);
        long curTime = System.currentTimeMillis();
        if (!isMaxWin) {
            lasstClickSplitTime = curTime;
            return false;
        } else {
            long time = curTime - lasstClickSplitTime;
            if (time < 300) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onWindowSelected(final int winIndex) {
        onSoundChanged(mPresenter.isPlaying());
    }

    /**
     * Called on a pool thread from initView, so the account read and SDK setup stay off the main
     * thread.
     */
    private void initPlaySdkWithAccount() {
        IUser mLogin = ProviderManager.getAccountProvider();
        ProviderManager.getAppProvider().initPlaySdk(mLogin.getLoginUserName(), mLogin.getLoginPassword());
    }

    @Override
    public void onScaleGesture(int winIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public boolean onWindowDBClick(int winIndex, int curPos) {
        return false;
    }

    @Override
    public void onFishEyeWindowUserClick(int i, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int i, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int i, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int i, float x, float y) {

    }

    @Override
    public void onFishEyeZoomBegin(int i) {

    }

    @Override
    public void onFishEyeZooming(int i, float a) {

    }

    @Override
    public void onFishEyeZoomEnd(int i) {

    }

    @Override
    public void onFullScreenChanged(boolean b) {

    }

    @Override
    public void onWindowResized(int width, int height) {

    }

    @Override
    public void onWindowsUpdated(List<Integer> windowIds, String errorTip) {

    }

    @Override
    public void onRecordStopped() {

    }

    /** The file playback screens enable their audio controls over this base (as the care twin's base). */
    public void setControlsEnabled(boolean enable) {
    }

    /** Screens that show no talk leave the talk end to this base. */
    @Override
    public void onTalkStopped() {

    }

    /** Screens that show no talk leave the talk start to this base (play.ui.PlayControlView). */
    public void onTalkStart() {
    }

    /** Screens that show no PTZ speed bar leave its state to this base (play.ui.PlayControlView). */
    public void setSpeedState(int mTag, int viewHeight) {
    }

    /**
     * The playback screen's hooks for the recording and focus state, which it extends (calling
     * super): this base holds no bars of its own for them.
     */
    public void setRecordState(boolean isRecord) {
    }

    public void updateRecordingState(boolean isRecording) {
    }

    public void setFocusState(boolean isPlaying) {
    }

    /** Whether a window asks for a channel before it plays; the base screens never do. */
    protected boolean needsPlayKeyInput() {
        return false;
    }

    /** Screens that show no window titles leave the title change to this base. */
    @Override
    public void onChannelTitleChanged(int windowIndex, String title) {
    }

    /**
     * Cancels the pending auto-hide before hiding the volume overlay, so the hide task does not
     * fire later against a closed player.
     */
    @Override
    public void onPlayerClosed() {
        if (playVolumeSetView != null) {
            handler.removeCallbacks(hullVolumeViewRunnable);
            playVolumeSetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowClicked(int winIndex, WindowOperationDispatcher.WinClickType source) {
    }

    /**
     * Clears the window's cover for any code other than 1000, lets the presenter handle the code,
     * and then refreshes the sound state through onTimeChanged.
     */
    @Override
    public void onFileSelected(final int winIndex, int curPos, final int erroCode, final String errorInfo) {
        LogHelper.i("loginopt", "BasePlayFragment.notifyPlayResult errorInfo, winIndex:" + winIndex +
                ", erroCode:" + erroCode + ", errorInfo:" + errorInfo, null);
        if (mPresenter.getCustomViewAt(winIndex, curPos) != null) {
            if (erroCode != 1000) {
                mPresenter.getCustomViewAt(winIndex, curPos).clearCover();
            }
        }
        LogUtil.d("V1.99.700","error = " + erroCode);

        mPresenter.handlePlayError(winIndex, erroCode);
        onTimeChanged(winIndex, curPos, erroCode);
    }

    @Override
    public void onTimeChanged(int winIndex, int curPos, int erroCode) {
        onSoundChanged(mPresenter.isPlaying());
    }

    @Override
    public void onPlayTime(int winIndex, int curPos, long time) {
        playTime = time;
    }

    @Override
    public void onFileTime(int winIndex, long startFileTime, long endFileTime) {

    }

    @Override
    public void onWindowOpened(final int winIndex, int curPos, int erroCode, Bundle bundle) {
        LogHelper.d("loginopt", "BasePlayFragment.notifyPlayResult bundle, winIndex:" + winIndex + ", errorCode:" + erroCode, null);
        // Does nothing unless a custom view exists at this window and position, but onTimeChanged
        // below always runs.
        if (mPresenter.getCustomViewAt(winIndex, curPos) != null) {
            // Code 1010 only starts the sleep countdown hook, and only when the bundle carries the
            // countdown value; other codes except 1000 take the error path.
            if (erroCode == 1010) {
                if (bundle != null && bundle.containsKey("prepareSleepCountdownTime")) {
                    int sleepCountdown = bundle.getInt("prepareSleepCountdownTime");
                    handlePrepareSleepCountdown(winIndex, sleepCountdown);
                }
            } else if (erroCode != 1000) {
                showWindowError(winIndex, erroCode);
                mPresenter.clearWindowState(winIndex);

                // Builds the shown text from the provider's message for the code, with the
                // bundle's deviceInfo appended after a dash when present; for example, message
                // "Offline" and info "X1" give "Offline-X1".
                String errString = ProviderManager.getDMSSMainProvider().getErrorStr(ProviderManager.getAppProvider().getAppContext(), erroCode, "");
                String info = bundle != null ? bundle.getString("deviceInfo") : null;
                if (!TextUtils.isEmpty(info)) {
                    errString = errString + "-" + info;
                }
                // Copied into an effectively final local because the lambda below cannot capture
                // errString after it was reassigned.
                String finalErrString = errString;
                updateCustomViews(winIndex, (view) -> handleErrorAction(erroCode, winIndex, finalErrString, view));
            }
        }
        onTimeChanged(winIndex, curPos, erroCode);
    }

    /**
     * Picks the cover by code: 1009 shows the in-cell no-channel view; 1008 marks the window as an
     * offline device with privacy mode off and redraws it without a view; 1007 and -2147483269
     * show the in-surface failed view. Any other code, or a view the presenter cannot create,
     * shows nothing.
     */
    private void showWindowError(int winIndex, int erroCode) {
        CustomBaseView view;
        if (erroCode == 1009) {
            view = mPresenter.createCustomView(winIndex, CustomViewType.IN_CELL_WINDOW, "player_no_channel");
            if (view == null) {
                return;
            }
        } else {
            if (erroCode == 1008) {
                mPresenter.clearWindowState(winIndex);
                mPresenter.getPlayerWindowInfo(winIndex).setOfflineDevice(true);
                mPresenter.getPlayerWindowInfo(winIndex).setPrivacyMode(false);
                mPresenter.updateWindow(winIndex);
                return;
            }
            if (erroCode != 1007 && erroCode != -2147483269) {
                return;
            }
            view = mPresenter.createCustomView(winIndex, CustomViewType.IN_SURFACE_WINDOW, "player_failed");
            if (view == null) {
                return;
            }
        }
        view.show();
    }

    private static void showViewAndApplyUnderlay(BaseCustomView v, CustomViewCallback c) {
        v.setVisibility(View.VISIBLE);
        c.onCustomView(v);
    }

    private static void showViewAndApply(BaseCustomView v, CustomViewCallback c) {
        v.setVisibility(View.VISIBLE);
        c.onCustomView(v);
    }

    /**
     * Runs the callback on both the window's second custom view and its view at position 1, so it
     * can run twice. Each run is posted to the view's own queue, so it happens on the UI thread
     * after the view is made visible.
     */
    public void updateCustomViews(int winIndex, CustomViewCallback customViewCallback) {
        BaseCustomView customView2 = mPresenter.getCustomView2(winIndex);
        if (customView2 != null) {
            customView2.post(() -> showViewAndApplyUnderlay(customView2, customViewCallback));
        }

        BaseCustomView customView3 = mPresenter.getCustomViewAt(winIndex, 1);
        if (customView3 != null) {
            customView3.post(() -> showViewAndApply(customView3, customViewCallback));
        }
    }

    /**
     * For code 1002 the presenter handles the error once more, and every code writes the error
     * text into the view's stream title.
     */
    private void handleErrorAction(int erroCode, int winIndex, String errorString, BaseCustomView v) {
        if (erroCode == 1002) {
            mPresenter.handlePlayError(winIndex, erroCode);
        }
        v.clearStreamTitle(errorString);
    }

    /**
     * Releases only once: the uninitialized flag blocks repeats. When the presenter is null the
     * method returns before setting the flag, so a later call can still release.
     */
    private void releasePlay() {
        LogHelper.i("robin", "real uninit play:" + uninitialized, null);
        if (uninitialized) return;
        LogHelper.i("robin", "real uninit play", null);
        if (mPresenter == null) return;

        mPresenter.uninit();
        onUninit();
        LoginModule.instance().detachLoginStateChangeListener(this);
        if (handler != null) {
            // Drops every pending task, the auto-hide runnables included, so none runs after
            // release.
            handler.removeCallbacksAndMessages(null);
        }
        uninitialized = true;
    }

    @Override
    public void onWindowVisibleChanged(int winIndex, boolean visible) {

    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            String action = event.getCode();
            // Both password-confirm actions hash the entered password with encryptPsk unless the
            // window holds a cloud camera, which gets the raw text. Integer.parseInt on the device
            // id throws NumberFormatException if the id is not numeric.
            if (ActionEvent.CLOUD_PWD_CONFIM_ACTION.equalsIgnoreCase(action) || ActionEvent.DEV_PWD_CONFIM_ACTION.equalsIgnoreCase(action)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                int winIndex = bundle.getInt("integer_param");
                String pwd = bundle.getString("Pwd");
                WindowInfo info = mPresenter.getWindowInfo(winIndex);
                String psw = pwd;
                if (info != null && !info.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                    psw = MD5Helper.encryptPsk(bundle.getString("Pwd"));
                }
                // Cloud cameras apply the password to the window info and the talk target; other
                // cameras reopen the record with the hashed key. In both cases
                // CHANGE_PLAY_PSK_ACTION is broadcast with the device id and that key.
                if (ActionEvent.CLOUD_PWD_CONFIM_ACTION.equalsIgnoreCase(action)) {
                    if (info != null) {
                        if (info.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                            mPresenter.applyWindowInfo(info, psw, true);
                            ((TalkView) mPresenter).onTalkTargetChanged(psw);
                        } else {
                            mPresenter.openRecord(Integer.parseInt(info.getDeviceId()), psw, true);
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("integer_param", Integer.parseInt(info.getDeviceId()));
                        bundle1.putString("string_param", psw);
                        PlayHelper.postEventWithBundle(ActionEvent.CHANGE_PLAY_PSK_ACTION, bundle1);
                    }
                } else {
                    if (info != null) {
                        // Direct playback or real-time cameras get the raw password broadcast,
                        // reopen their stream and close the password dialog; other cameras pass
                        // the password to setWindowTitle.
                        if (info.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera
                                || info.getPlayerWindowInfo().getCamera() instanceof DirectRTCamera) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("integer_param", Integer.parseInt(info.getDeviceId()));
                            bundle1.putString("string_param", pwd);
                            PlayHelper.postEventWithBundle(ActionEvent.CHANGE_PLAY_PWD_ACTION, bundle1);
                            mPresenter.openStream(Integer.parseInt(info.getDeviceId()), pwd, true);
                            passwordDialog.dismiss();
                        } else {
                            mPresenter.setWindowTitle(info, pwd);
                        }
                    }
                }
            } else if (ActionEvent.CLOUD_PWD_CONFIM_RESULT_ACTION.equalsIgnoreCase(action)) {
                Bundle b = ((ActionEvent) event).getBundle();
                int ret = b.getInt("result");
                // Only a result of 0 reopens the stream, using the device password carried in the
                // event.
                if (ret == 0) {
                    int winIndex = b.getInt("integer_param");
                    WindowInfo windowInfo = mPresenter.getWindowInfo(winIndex);
                    if (windowInfo == null) {
                        return;
                    }
                    String devPwd = b.getString("devPassword");
                    Bundle bundle = new Bundle();
                    bundle.putInt("integer_param", Integer.parseInt(windowInfo.getDeviceId()));
                    bundle.putString("string_param", devPwd);
                    PlayHelper.postEventWithBundle(ActionEvent.CHANGE_PLAY_PWD_ACTION, bundle);
                    mPresenter.openStream(Integer.parseInt(windowInfo.getDeviceId()), devPwd, true);
                }
            } else if (ActionEvent.SMB_PWD_MODIFY_ACTION.equalsIgnoreCase(action)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                boolean result = bundle.getBoolean("result");
                // Looks up the permission-error view on the selected window, so it can be reset on
                // success or given the wrong-key tip on failure.
                CustomBaseView v = mPresenter.getPlayerProxy().getCustomView(mPresenter.getSelectedIndex(), CustomViewType.IN_CELL_WINDOW, "player_permission_error");
                if (result) {
                    if (v != null && v instanceof PlayerPermissionErrorCustomView) {
                        ((PlayerPermissionErrorCustomView) v).resetKeyError();
                    }
                    String type = bundle.getString("type");
                    String devSN = bundle.getString("devSN");
                    String deviceId = bundle.getString("deviceId");
                    // custom_pwd reopens the record with the already-encrypted key; device_pwd
                    // reopens the stream with the plain password and stores it for the device SN.
                    // Each step is skipped when its id or password is empty.
                    if ("custom_pwd".equals(type)) {
                        String pwd = bundle.getString("encrypted_psk");
                        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(pwd)) {
                            mPresenter.openRecord(Integer.parseInt(deviceId), pwd, true);
                        }
                    } else if ("device_pwd".equals(type)) {
                        String pwd = bundle.getString("pwd");
                        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(pwd)) {
                            mPresenter.openStream(Integer.parseInt(deviceId), pwd, true);
                        }
                        //修改密码成功，更新本地密码
                        if (!TextUtils.isEmpty(devSN) && !TextUtils.isEmpty(pwd)) {
                            RouterProviders.getDeviceProvider().updateDevicePwd(devSN, pwd);
                        }
                    }
                } else {
                    if (v != null && v instanceof PlayerPermissionErrorCustomView) {
                        ((PlayerPermissionErrorCustomView) v).setTipContent(getResources().getString(StringRes2.play_str_key_pwd_error));
                    }
                }
            } else if (ActionEvent.ORIENTATION_CHANGED_EVENT.equals(action)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                int orientation = bundle.getInt("requestedOrientation");
                // An orientation request is ignored while the screen is fixed in place.
                if (!mIsFixedOrientation) {
                    setScreenOrientation2(orientation);
                }
            } else if (ActionEvent.CHANGE_LOGIN_MODE_EVENT.equals(action)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                int devID = bundle.getInt("deviceID");
                int devType = bundle.getInt("deviceType");
                mPresenter.setWindowPosition(devID, devType, true);
            } else if (!ActionEvent.PLAY_SPEED_SET_ACTION.equalsIgnoreCase(action)) {
                if (ActionEvent.CANCEL_PREPARE_SLEEP.equals(action)) {
                    Bundle bundle = ((ActionEvent) event).getBundle();
                    if (bundle != null && bundle.containsKey("integer_param")) {
                        int winIndex = bundle.getInt("integer_param");
                        mPresenter.releaseWindow(winIndex);
                    }
                } else if (ActionEvent.SLEEP_MODE_ACTION.equals(action)) {
                    Bundle bundle = ((ActionEvent) event).getBundle();
                    if (bundle != null && bundle.containsKey("integer_param")) {
                        int winIndex = bundle.getInt("integer_param");
                        mPresenter.clearWindowState(winIndex);
                        mPresenter.switchSplit(winIndex);
                    }
                }
            }
        } else if (event instanceof CommonPlayEvent) {
            String action = event.getCode();
            if (CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION.equalsIgnoreCase(action)) {
                Bundle bundle = ((CommonPlayEvent) event).getBundle();
                String pwd = bundle.getString("Pwd");
                String devSN = bundle.getString("devSN");
                String deviceId = bundle.getString("deviceId");
                // Uses the key derived from the device SN unless a non-empty password came with
                // the event, in which case that password's key replaces it.
                String psk = MD5Helper.encryptPsk(devSN);

                if (!TextUtils.isEmpty(pwd)) {
                    psk = MD5Helper.encryptPsk(pwd);
                }
                mPresenter.openRecord(Integer.parseInt(deviceId), psk, false);
            }
        } else if (event instanceof NetworkChange) {
            // Network changes are ignored while the fragment is not resumed.
            if (!isResumed()) {
                return;
            }
            String action = event.getCode();
            // A connect in preview mode resets the layout, and a connect in playback mode falls
            // through to stopPlay. A disconnect in any mode but file also stops play. Every other
            // combination, including any change in file mode, returns without action.
            if ("CODE_NETWORK_CONNECT".equalsIgnoreCase(action) && mPresenter.getPlayMode() != PlayHelper.PlayMode.file) {
                if (mPresenter.getPlayMode() == PlayHelper.PlayMode.preview) {
                    mPresenter.resetLayout();
                    return;
                }
                if (mPresenter.getPlayMode() != PlayHelper.PlayMode.playback) {
                    return;
                }
            } else if (!"CODE_NETWORK_DISCONNECT".equals(action) || mPresenter.getPlayMode() == PlayHelper.PlayMode.file) {
                return;
            }
            mPresenter.stopPlay();
        } else if (event instanceof DMSSCommonEvent) {
            String action = event.getCode();
            if (DMSSCommonEvent.DEVICE_RECONNECT_ALL.equalsIgnoreCase(action)) {
                if (mPresenter.getPlayMode() == PlayHelper.PlayMode.preview) {
                    mPresenter.reloadWindows();
                }
            }
        }
    }

    protected boolean isFromPushWireAlarm() {
        // Reads the flag only when arguments exist, because requireArguments throws when there are
        // none.
        return getArguments() != null && requireArguments().getBoolean("isPushWireAlarm", false);
    }

    protected void updateTitleBar(CommonTitle titleBar, TitleState titleState) {
        titleBar.setTitleLeft2(titleState.getTitle());
        // Screens opened from a push wire alarm disable item 2 and hide the right side, whatever
        // the title state asks for.
        if (isFromPushWireAlarm()) {
            titleBar.setTitleEnabled(false, 2);
            titleBar.setVisibleRight(View.GONE);
            return;
        }
        titleBar.setTitleRightRedPointVisible(titleState.getShowRedPoint());
        // A setting mode of -1 hides the right side, 0 disables item 2, and any other value
        // enables it.
        int settingMode = titleState.getSettingMode();
        if (settingMode == -1) {
            titleBar.setVisibleRight(View.GONE);
        } else if (settingMode == 0) {
            titleBar.setTitleEnabled(false, 2);
        } else {
            titleBar.setTitleEnabled(true, 2);
        }
    }

    protected void styleTitleBar(CommonTitle titleBar) {
        // Applies 8 dp padding to parent views 2 and 3 and sets the pixel text size on view 1; on
        // a reuse pad it also recolors the bar.
        int padding = UIUtils.dp2px(requireContext(), 8.0F);
        titleBar.findParentViewById(2).setPadding(padding, padding, padding, padding);
        titleBar.findParentViewById(3).setPadding(padding, padding, padding, padding);
        ((TextView) titleBar.findParentViewById(1)).setTextSize(0, getResources().getDimensionPixelSize(DimenResIds.title_text_size));
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleBar.setBackgroundColor(-16777216);
            titleBar.setTextColorLeft2(ColorRes2.title_left_text_color);
        }
    }

    /**
     * Resets the picker's items and forgets every per-window list, so all windows start again from
     * the default speed.
     */
    protected void clearSpeedCache() {
        if (speedSelectDialog != null) {
            speedSelectDialog.initSpeedItems();
        }
        if (windowSpeedMap != null) {
            windowSpeedMap.clear();
        }
    }

    protected void handleUpgradeRedPoint(WindowInfo info, IDMSSDeviceCompatible.CheckUpgradeCallback func) {
        // Reports false first, so the callback always gets an answer even on an early return. True
        // follows only when the device's type is not 3, it has the configure function and it can
        // be upgraded (flag 1).
        func.showUpgrade(false);
        if (mPresenter == null) {
            return;
        }
        if (info != null) {
            Device d = info.getDevice();
            if (d != null && d.getCloudDevice() != null && d.getCloudDevice().getDeviceType() != 3) {
                boolean hasFunc = ProviderManager.getDMSSDeviceCompatibleProvider().hasConfigureFunction(d.getCloudDevice());
                LogUtil.i("blue", "PreviewFragment handleRedPoint hasConfigureFunction = " + hasFunc);
                if (hasFunc) {
                    if (d.getCloudDevice().getCanBeUpgrade() == 1) {
                        func.showUpgrade(true);
                    }
                }
            }
        }
    }

    @Nullable
    protected WindowInfo findWindowInfoByChannelId(String channelId) {
        int count = mPresenter.getTotalWindowCount();
        for (int i = 0; i < count; i++) {
            WindowInfo info = mPresenter.getWindowInfo(i);
            if (TextUtils.equals(info.getChannelId(), channelId)) {
                return info;
            }
        }
        return null;
    }

    @Nullable
    protected WindowInfo findWindowInfoBySn(String sn) {
        int count = mPresenter.getTotalWindowCount();
        for (int i = 0; i < count; i++) {
            WindowInfo info = mPresenter.getWindowInfo(i);
            if (info.getDevice() != null && info.getDevice().getCloudDevice() != null
                    && TextUtils.equals(info.getDevice().getCloudDevice().getSN(), sn)) {
                return info;
            }
        }
        return null;
    }

    protected void refreshConfiguration() {
        // Replays the current configuration through onConfigurationChanged, so the overlay layout
        // can be reapplied without a real configuration change.
        onConfigurationChanged(getActivity().getResources().getConfiguration());
    }

    @Override
    public void showMessage(String msg) {
    }


    @Override
    public void onTouch(int winIndex, MotionEvent event) {
        if (isDoubleClick(winIndex)) {
            return;
        }
        WindowInfo info = mPresenter.getWindowInfo(mPresenter.getSelectedIndex());
        if (info == null) {
            return;
        }
        if (!mPresenter.isWindowMax(mPresenter.getSelectedIndex()) && mPresenter.getWindowCount() != 1) {
            return;
        }
        if (!mPresenter.isStreamPlayed(winIndex) ) {
            return;
        }
        if (mPresenter.getWindowMode() != PlayHelper.WindowMode.common) {
            return;
        }
        if (mPresenter.getScale(winIndex) != 1) {
            return;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startVolumeTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = event.getY();
                float endX = event.getX();
                // Distances are measured from the ACTION_DOWN point, so they grow over the whole
                // drag instead of per move.
                float xDistance = startX - endX;
                float yDistance = startY - endY;
                if (!isAdjustVolume) {
                    handleVolumeDrag(Math.abs(xDistance), Math.abs(yDistance), endY);
                }
                break;
        }
    }

    private void startVolumeTouch(float x, float y) {
        isFristTouch = true;
        startX = x;
        startY = y;
        distance = 0;
        isAdjustVolume = false;
    }

    /**
     * Acts only on drags that are mostly vertical and longer than the slide threshold. On the
     * first such move it latches isAdjustVolume and reads the current music volume. For example,
     * deltaX 20, deltaY 100 and startY 400 on a 2000 px screen give 1600 px from the bottom, more
     * than 50 dp, so adjusting starts.
     */
    protected void handleVolumeDrag(float deltaX, float deltaY, float y) {
        boolean volumeHandled = true;
        if (deltaY > deltaX) {
            if (deltaY > volumeSlideThreshold) {
                volumeHandled = Math.abs(DisplayUtil.getScreenHeight(getContext()) - startY) > DisplayUtil.dip2px(getContext(), 50);
                if (isFristTouch) {
                    isFristTouch = false;
                    isAdjustVolume = volumeHandled;
                    currentValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }

        }
    }

    private int currentValue;

    /**
     * Disables this callback before asking the activity to go back; while it stays enabled, the
     * dispatcher would route the back press here again.
     */
    private void handleBackPressed() {
        backPressedCallback.setEnabled(false);
        requireActivity().onBackPressed();
    }

    /**
     * Replaces any dialog already showing, and queues the runnable before showing the new one so
     * the button handlers can run or drop it.
     */
    private void showAutoPlaybackDialog(Runnable r) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new CommonChooseAlertDialogV2.Builder(getActivity())
                .setMessage(StringRes2.user_login_tip)
                .setButton01(StringRes2.common_cancel, new CommonChooseAlertDialogV2.OnClickListener() {
                    @Override
                    public void onClick(CommonChooseAlertDialogV2 dialog, int witch) {
                        // Cancel still runs the queued work; the toast appears only when auto
                        // playback is already on.
                        if (ProviderManager.getDMSSLocalDataProvider().getAutoPlayback()) {
                            showToastInfo(StringRes2.user_operation_tip_toast);
                        }
                        for (Runnable run : pendingList) {
                            run.run();
                        }
                        PlayHelper.postEvent(ActionEvent.REPLAY_FOR_4G_NETWORK);
                        pendingList.clear();
                    }
                })
                .setButton02(StringRes2.camera_play_and_not_remind, new CommonChooseAlertDialogV2.OnClickListener() {
                    @Override
                    public void onClick(CommonChooseAlertDialogV2 dialog, int witch) {
                        if (getActivity() != null) {
                            ProviderManager.getDMSSLocalDataProvider().setAutoPlayback(true);
                        }
                        for (Runnable run : pendingList) {
                            run.run();
                        }
                        PlayHelper.postEvent(ActionEvent.REPLAY_FOR_4G_NETWORK);
                        pendingList.clear();
                    }
                })
                .setButton03(StringRes2.app_live_title, new CommonChooseAlertDialogV2.OnClickListener() {
                    @Override
                    public void onClick(CommonChooseAlertDialogV2 dialog, int witch) {
                        if (getActivity() != null) {
                            ProviderManager.getDMSSLocalDataProvider().setAutoPlayback(false);
                        }
                        // The third button saves auto playback as off, toggles maximize on the
                        // selected window and drops the queued work without running it.
                        mPresenter.toggleMaximize(mPresenter.getSelectedIndex());
                        dialog.dismiss();
                        pendingList.clear();
                    }
                })
                .create();
        pendingList.add(r);
        dialog.show();
    }

    @Override
    public void postOnUi(Runnable r) {
        if (!NetWorkHelper.isWifiNetworkAvailable(getActivity())) {
            if (NetWorkHelper.isConnected(getActivity())) {
                if (!ProviderManager.getDMSSLocalDataProvider().getAutoPlayback()) {
                    showAutoPlaybackDialog(r);
                    return;
                } else {
                    if (PlayFlag.getInstance().isEnabled()) {
                        LogHelper.d("playmodule", "BasePlayFragment.showAutoPlayTipDialog, show non_wifi_play_tip", null);
                        showToastInfo(StringRes2.channel_tips_play_by_mobile_network_connect);
                        PlayFlag.getInstance().setEnabled(false);
                    }
                }
            }
        }
        r.run();
    }

    @Override
    public void onPlayerTimeAndStamp(int winId, int subId, long date, long timeStamp) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape centers the volume and speed overlays in their parent; portrait removes that
        // rule and centers them horizontally 7 dp from the top. Both pass margins to the
        // setControlMargins hook.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            if (playVolumeSetView != null) {
                RelativeLayout.LayoutParams layoutParmas = (RelativeLayout.LayoutParams) playVolumeSetView.getLayoutParams();
                layoutParmas.addRule(RelativeLayout.CENTER_IN_PARENT);
                playVolumeSetView.setLayoutParams(layoutParmas);
            }
            if (playSpeedSetView != null) {
                RelativeLayout.LayoutParams layoutParmas = (RelativeLayout.LayoutParams) playSpeedSetView.getLayoutParams();
                layoutParmas.addRule(RelativeLayout.CENTER_IN_PARENT);
                playSpeedSetView.setLayoutParams(layoutParmas);
            }
            setControlMargins(UIUtils.dp2px(mContext, 60), 0, UIUtils.dp2px(mContext, 60), 0);
        } else {//竖屏
            if (playVolumeSetView != null) {
                RelativeLayout.LayoutParams layoutParmas = (RelativeLayout.LayoutParams) playVolumeSetView.getLayoutParams();
                layoutParmas.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParmas.topMargin = UIUtils.dp2px(mContext, 7);
                playVolumeSetView.setLayoutParams(layoutParmas);
            }
            if (playSpeedSetView != null) {
                RelativeLayout.LayoutParams layoutParmas = (RelativeLayout.LayoutParams) playSpeedSetView.getLayoutParams();
                layoutParmas.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParmas.topMargin = UIUtils.dp2px(mContext, 7);
                playSpeedSetView.setLayoutParams(layoutParmas);
            }
            setControlMargins(0, 0, 0, 0);
        }
    }

    private void setControlMargins(int left, int top, int right, int bottom) {
    }

    @Override
    public void onResolutionChanged(int winIndex, int width, int height) {
    }

    @Override
    public void onPlayEnded() {
        // When playback ends in portrait, the screen turns to landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setScreenOrientation2(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void exitFullScreen() {
        // A screen opened as landscape closes its activity; otherwise a landscape screen rotates
        // back to portrait, and a portrait screen is left as it is.
        if (landscape) {
            requireActivity().finish();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setScreenOrientation2(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Catches any exception from the request, including the NullPointerException when the fragment
     * has no activity.
     */
    protected void setScreenOrientation2(int orientation) {
        try {
            getActivity().setRequestedOrientation(orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeforeLogout(String msg) {
    }

    @Override
    public void onStreamSwitched(int type) {
        SendBroadcastActionUtil.sendLoginOutAction(mContext, type);
    }

    @Override
    public void onDeviceChanged(Device device, int channelNum) {
        // Carries the channel list from the current device onto the new device object before
        // navigation.
        if (mDevice != null && device != null) {
            device.setChannelList(mDevice.getChannelList());
        }
        String path = "/DeviceModule/activity/ DeviceFunctionCombineActivity";
        // Devices whose cloud side supports the second detail page route to the V2 path; all other
        // devices keep the default path.
        if (device != null && device.getCloudDevice() != null) {
            if (device.getCloudDevice().supportDeviceDetailPageV2()) {
                path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2";
            }
        }
        ARouter.getInstance().build(path)
                .withSerializable("device", device)
                .withInt("channelNum", channelNum)
                .withBoolean("is_from_play_page", true)
                .navigation(requireContext());
    }

    @Override
    public void onZoomChanged(boolean isZoom) {
    }

    @Override
    public void onPtzChanged(boolean isPtz) {
    }

    public void onPlayStateChanged(boolean state) {
    }

    @Override
    public void onMuteChanged(boolean isMute, int winIndex) {
    }

    @Override
    public void onPageChange(int newIndex, int oldIndex, int changeValue) {
        // A page turn does nothing. page_max swaps the new window into the selected slot before
        // selecting and focusing it, while page_resume only reselects and refocuses.
        if (changeValue == PlayHelper.PageChangeType.page_trun.ordinal()) {
            //翻页
        } else if (changeValue == PlayHelper.PageChangeType.page_max.ordinal() ||
                changeValue == PlayHelper.PageChangeType.page_resume.ordinal()) {
            if (changeValue == PlayHelper.PageChangeType.page_max.ordinal()) {
                mPresenter.swapWindows(newIndex, mPresenter.getSelectedIndex());
            }
            mPresenter.selectWindow(mPresenter.getSelectedIndex());

            mPresenter.focusWindow(mPresenter.getSelectedIndex());
        }
    }

    @Override
    public void onLayoutChanged() {

    }

    @Override
    public void onStreamError(int winIndex, int errorCode, String errorInfo) {
        // Stream errors reuse the file-selection error path with position 0.
        onFileSelected(winIndex, 0, errorCode, errorInfo);
    }

    @Override
    public void onSeekRequested(int winIndex, int time) {
        // The time goes into onTimeChanged's error-code slot; the base onTimeChanged uses neither
        // value and only refreshes the sound state.
        onTimeChanged(winIndex, 0, time);

    }

    @Override
    public void onMoveWindowBegin(int winIndex) {

    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {

    }

    @Override
    public void onDragged(int winIndex, int mode) {
        if (getActivity() == null) {
            return;
        }
        // Posts to the UI thread because the mode text is a view update. Mode 3 passes false and
        // mode 5 passes true; other modes change nothing.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TestOption.OPEN_PLAN_MODEL) {
                    BaseCustomView customView2 = mPresenter.getCustomView2(winIndex);
                    if (customView2 != null) {
                        if (mode == 3) {
                            customView2.postUpdateModeText(false, "");
                        } else if (mode == 5) {
                            customView2.postUpdateModeText(true, "");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on resume so that a later onStop runs stopPlayback again.
        pageSuspended = false;
        ProviderManager.getEventCollectionProvider().dfxLogEvent("BasePlayFragment_onResume");
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
            // From API 33 a runtime receiver must declare whether it is exported, so this one is
            // registered as not exported; older versions take the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, intentFilter);
            }
        }
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            enableOrientationListener();
        }
        // Syncs the sound state when the screen returns, because it may have changed while paused.
        onSoundChanged(mPresenter.isPlaying());
    }

    @Override
    public void onSelectWinIndexChange(int newIndex, int oldIndex) {
        LogHelper.d("PlaybackDebug", "BasePlayFragment.onSelectWinIndexChange, newWinIndex:" + newIndex + ", oldWinIndex:" + oldIndex + ", mWinIndexSelectChange:"  + mWinIndexSelectChange, null);
        // Passes the new index to the presenter's closeWindow, refreshes the sound state, then
        // flags the change for subclasses.
        mPresenter.closeWindow(newIndex );
        onSoundChanged(mPresenter.isPlaying());
        mWinIndexSelectChange = true;
    }

    @Override
    public void onSplitNumber(int wallID, int preSplit, int curSplit, int pageIndex) {
        // Resizes the talk tip on each window's second custom view after the split changes,
        // skipping windows without one.
        for (int i = 0; i < mPresenter.getWindowCount(); i++) {
            BaseCustomView v = mPresenter.getCustomView2(i);
            if (v != null) {
                v.updateTalkTipSize();
            }
        }
    }

    public void updateOrientationSensor(boolean enable) {
    }

    public void onUninit() {
    }

    public void pauseOrientationListener() {
        disableOrientationListener();
    }

    public void enableOrientationListener() {
        updateOrientationListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause already stopped playback when the activity was finishing with a PlayPresenter2,
        // so the stop is not repeated here.
        if (pageSuspended) {
            return;
        }
        stopPlayback();
    }

    private void disableOrientationListener() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
    }

    protected abstract void stopPlayback();

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.i("robin", "ondestory uninit play", null);
        releasePlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses while allowing state loss, because by now the host may have saved its state
        // and a normal dismiss would throw.
        if (passwordDialog != null) {
            LogHelper.i("robin", "mCloudPwdDialog dismiss", null);
            passwordDialog.dismissAllowingStateLoss();
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode cellWindowMode, CellWindowMode cellWindowMode1) {

    }

    @Override
    public void onCellWindowTitle(CellWindow cellWindow, String path, boolean isSaveFileAnimation) {
        if (windowBorderView != null && getActivity() != null) {
            // The 200 ms delay lets the window settle before the border is sized and the animation
            // runs. A full-size white view then fades from opaque to clear over 2000 ms as a flash
            // and is removed on end or cancel, before the save-file animation runs on the border
            // view.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshBorderWidth();
                    View flashView = new View(getContext());
                    flashView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    playWindow.addView(flashView, lp);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(flashView, "alpha", 1, 0);
                    animator.setDuration(2000);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            playWindow.removeView(flashView);
                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animation) {
                            playWindow.removeView(flashView);
                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {

                        }
                    });
                    AnimatorUtil.saveFileAnimator(getActivity(), path, windowBorderView, cellWindow.getLeft(), cellWindow.getTop(), cellWindow.getWidth(), cellWindow.getHeight());
                }
            }, 200);
            // From here, touches on the border view go to handleWindowTouch, which can fling the
            // animation away or open the local file page.
            windowBorderView.setOnTouchListener((view, event) -> {
                return handleWindowTouch(cellWindow, view, event);
            });
        }
    }

    @Override
    public void onCellWindowReady(CellWindow cellWindow, int left, int top, String path, boolean isSaveFileAnimation) {
        if (windowBorderView != null && getActivity() != null) {
            // Same delayed save animation as onCellWindowTitle, but with no flash, with the given
            // left and top, and with the small-window touch handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshBorderWidth();
                    AnimatorUtil.saveFileAnimator(getActivity(), path, windowBorderView, cellWindow.getLeft(), cellWindow.getTop(), left, top, cellWindow.getWidth(), cellWindow.getHeight());
                }
            }, 200);
            windowBorderView.setOnTouchListener((view, event) -> {
                return handleSmallWindowTouch(cellWindow, view, event);
            });
        }
    }

    @Override
    protected void initData() {
        ProviderManager.getEventCollectionProvider().dfxLogEvent("BasePlayfragment_initData");
        // Subclass data is set up before the screen mode, which comes from the display's size; for
        // example, 1920 by 1080 is wider than tall, so the mode is land.
        initPlayerData();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // 获取屏幕宽度
        int width = display.getWidth();
        int height = display.getHeight();
        if (width > height) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
        } else {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
        }
    }

    protected abstract void initPlayerData();

    protected abstract void initPlayerViews(View contentView);

    @Override
    protected void initView(View contentView) {
        // Needs arguments to exist, since getArguments() is used without a null check.
        landscape = getArguments().getBoolean("isLandscape", false);
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initPlaySdkWithAccount();
            }
        });
        // Order matters: views are bound before initPlayerViews so subclasses can use them, the
        // presenter initializes after the views, and the handler, login listener and receiver are
        // created last, before any onResume.
        initBorderView(contentView);
        playWindow = contentView.findViewById(IdRes2.play_window);
        initVolumeView(contentView);
        initPlayerViews(contentView);
        initPopWindowFactory();
        initPresenter2();
        handler = new Handler();
        LoginModule.instance().attachLoginStateChangeListener(this);
        receiver = new VolumeChangeReceiver();
    }

    protected void initPresenter2() {
        mPresenter.initialize();
    }

    private void initVolumeView(View contentView) {
        // The layout must contain the volume view, because it is used without a null check. The
        // bar's range is the music stream's maximum, and it starts at the current volume, hidden.
        playVolumeSetView = contentView.findViewById(IdRes2.rl_volume);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        playVolumeSetView.setSoundProgressMax(maxVolume);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 当前多媒体音量
        playVolumeSetView.setCurrentProgress(volume);
        playVolumeSetView.setVisibility(View.GONE);
    }

    private void initBorderView(View contentView) {
        // The save border view is optional; without it the save animations in onCellWindowTitle
        // and onCellWindowReady are skipped.
        windowBorderView = contentView.findViewById(IdRes2.play_window_saving);
        if (windowBorderView == null) {
            return;
        }
        windowBorderView.setVisibility(View.INVISIBLE);
    }

    /**
     * Always returns true, so the border view consumes the whole gesture. On release, a leftward
     * fling faster than 1000 px per second runs the save animation at once and stops there; any
     * slower release stops the animation, restores full opacity and opens the local file page.
     */
    private boolean handleWindowTouch(CellWindow cellWindow, View v, MotionEvent event) {
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                //1 秒内像素的变化量
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                LogUtil.d("V1.99.700","velocityX = " + velocityX);
                if (velocityX < -1000) {
                    AnimatorUtil.saveFileAnimatorImmediately(getActivity(), windowBorderView, cellWindow.getLeft(), cellWindow.getTop(), cellWindow.getWidth(), cellWindow.getHeight());
                    break;
                } else {
                    AnimatorUtil.stopSaveFileAnimator();
                }
                windowBorderView.setAlpha(1f);
                ProviderManager.getDMSSCompatibleProvider().goLocalFilePage(getActivity(), mPresenter.isTalking());
        }
        return true;
    }

    /**
     * Small-window version of handleWindowTouch with the same fling test, but a fling uses the
     * small-window immediate animation, sized by the window width alone.
     */
    private boolean handleSmallWindowTouch(CellWindow cellWindow, View v, MotionEvent event) {
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                //1 秒内像素的变化量
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                LogUtil.d("V1.99.700","velocityX = " + velocityX);
                if (velocityX < -1000) {
                    AnimatorUtil.saveFileAnimatorImmediatelyForSmallWindow(getActivity(), windowBorderView, cellWindow.getWidth());
                    break;
                } else {
                    AnimatorUtil.stopSaveFileAnimator();
                }
                windowBorderView.setAlpha(1f);
                ProviderManager.getDMSSCompatibleProvider().goLocalFilePage(getActivity(), mPresenter.isTalking());
        }
        return true;
    }

    /**
     * A maximized window uses a split of 1 for the border width; otherwise the current window
     * count sets it.
     */
    private void refreshBorderWidth() {
        if (mPresenter != null && windowBorderView != null) {
            if (!mPresenter.isWindowMax(mPresenter.getSelectedIndex())) {
                windowBorderView.setBorderWidthBySplit(mPresenter.getWindowCount());
            } else {
                windowBorderView.setBorderWidthBySplit(1);
            }
        }
    }

    @Override
    public void onDisconnect(final String devSN, final int id, final String channelName) {
        // Updates the channel name only while the fragment is visible, active and attached and the
        // name is not empty, and always on the UI thread.
        if (isVisible() && !TextUtils.isEmpty(channelName) && isViewActive() && getActivity() != null) {
            LogUtil.i("BasePlayFragment", "onDisconnect Callback");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.setChannelName(channelName);

                }
            });
        }
    }

    /**
     * Saves a copy of the shared static speed list under the old window, then loads the new
     * window's saved list, or resets the items when it has none. For example, moving from window 0
     * at 2x to a window 1 never saved stores 0's list and resets the picker. Nothing happens until
     * the picker dialog exists.
     */
    protected void restoreSpeedSettings(int oldIndex, int newIndex) {
        if (speedSelectDialog != null) {
            windowSpeedMap.put(oldIndex, copySpeedItems(SpeedPickerDialog.speedItems));
            ArrayList<SpeedOption> list = windowSpeedMap.get(newIndex);
            if (list != null) {
                SpeedPickerDialog.speedItems = list;
            } else {
                speedSelectDialog.initSpeedItems();
            }
        }
    }

    /**
     * Creates the picker on first use so that later restoreSpeedSettings calls, which need it,
     * take effect.
     */
    protected void saveSpeedSettings(int curSelectWinNum) {
        if (speedSelectDialog == null) {
            speedSelectDialog = SpeedPickerDialog.Companion.newInstance(getString(StringRes2.play_str_speedAdjust));
        }
        windowSpeedMap.put(curSelectWinNum, copySpeedItems(SpeedPickerDialog.speedItems));
    }

    /**
     * Keeps the volume bar in step with volume changes from hardware keys or other apps; it is
     * registered in onResume and unregistered in onPause.
     */
    class VolumeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                if (playVolumeSetView != null) {
                    int volume = getAudioManager(BasePlayFragment.this).getStreamVolume(AudioManager.STREAM_MUSIC);// 当前多媒体音量
                    playVolumeSetView.setCurrentProgress(volume);
                }
            }
        }
    }

    /**
     * Builds new SpeedOption objects because the picker edits its shared static list in place;
     * saving references would let later edits change every saved window.
     */
    private ArrayList<SpeedOption> copySpeedItems(ArrayList<SpeedOption> array) {
        ArrayList<SpeedOption> newArray = new ArrayList<>();
        for (SpeedOption speedItem : array
        ) {
            SpeedOption speedOption = new SpeedOption(speedItem.getSpeed(), speedItem.getSpeedText(), speedItem.getSelected());
            newArray.add(speedOption);
        }
        return newArray;
    }

    @Override
    public void onStreamReset() {
        // Hides the speed overlay only if it is visible, cancelling its pending auto-hide first.
        if (playSpeedSetView != null && playSpeedSetView.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hullSpeedViewRunnable);
            playSpeedSetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayParams(int winId, int errorCode, Bundle bundle) {
        // Play parameters take the same path as a window open result at position 0.
        onWindowOpened(winId, 0, errorCode,bundle);
    }

    @Override
    public void onGroupsLoaded(List<ChannelSelectGroup> data) {
        // Groups that arrive before the channel popup has been built are dropped.
        if (channelDelegate != null) {
            channelDelegate.setGroups(data);
        }
    }

    protected PlayContainerViewModel getContainerViewModel() {
        return PlayContainerViewModel.forFragment(this);
    }

    protected PlayChannelSelectDelegate channelDelegate;
    protected PlayChannelSelectDelegate favoriteDelegate;
    protected PlayerAutoOrientationPopupView favoritePopup;
    protected PlayerAutoOrientationPopupView channelPopup;
    private boolean channelSelectShown;
    private int selectedChannelWinIndex = -1;

    /**
     * Package-level static accessors let the popup helper classes in this package read private
     * state without holding fields of their own.
     */
    static AudioManager getAudioManager(BasePlayFragment self) {
        return self.audioManager;
    }

    static boolean isChannelSelectShown(BasePlayFragment self) {
        return self.channelSelectShown;
    }

    static int getSelectedChannelWinIndex(BasePlayFragment self) {
        return self.selectedChannelWinIndex;
    }

    public static PlayPresenter getPresenter(BasePlayFragment self) {
        return (PlayPresenter) self.mPresenter;
    }

    /**
     * Enabled from the start; the fragment's own onBackPressed gets the first chance, and only a
     * false result hands back to the activity.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!onBackPressed()) {
                handleBackPressed();
            }
        }
    };

    /**
     * Set by onPause when it has already stopped playback, so onStop skips the stop.
     */
    protected boolean pageSuspended = false;
    /**
     * One password dialog reused across requests; onExtraData replaces its arguments before each
     * show.
     */
    DialogFragment passwordDialog;

    protected void showChannelSelectPopup(boolean reselect, int limitNum, boolean singleSelect, int channelWinIndex) {
        // The single-select flag is stored in channelSelectShown, and the target window is kept
        // only for single selection; a multi-select call leaves the previous index.
        channelSelectShown = singleSelect;
        if (singleSelect) {
            selectedChannelWinIndex = channelWinIndex;
        }
        // An orientation value of 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean landscapeMode = getResources().getConfiguration().orientation == 2;
        // The delegate, callback and popup are built once. Later calls only update the limit,
        // selection mode and orientation, so onFavoriteListChanged keeps the limitNum from the
        // call that built the callback.
        if (channelPopup == null) {
            PlayChannelSelectDelegate.PlayChannelSelectCallback selectCallback = new PlayChannelSelectDelegate.PlayChannelSelectCallback() {
                @Override
                public void onConfirm(List<ChannelSelectItem> data) {
                    // In preview mode, choices go through postOnUi so that the mobile-network
                    // dialog can hold them back; other modes apply them at once.
                    if (mPresenter.getPlayMode() == PlayHelper.PlayMode.preview) {
                        postOnUi(() -> dispatchChannelSelectToPresenter(data));
                    } else {
                        dispatchChannelSelectToPresenter(data);
                    }
                }

                @Override
                public void onSingleItemSelected(@NonNull ChannelSelectItem item) {
                    if (mPresenter.getPlayMode() == PlayHelper.PlayMode.preview) {
                        postOnUi(() -> onChannelItemSelected(item));
                    } else {
                        onChannelItemSelected(item);
                    }
                }

                @Override
                public void onDismissRequest(@NonNull BasePopupView popup) {
                }

                @Override
                public void onFavoriteListChanged(@NonNull BasePopupView popup, @NonNull List<ChannelSelectGroup> data) {
                    showFavoritePopup(popup, data, limitNum, channelSelectShown);
                }
            };
            channelDelegate = new PlayChannelSelectDelegate(requireContext(), new ArrayList<>(), selectCallback, landscapeMode, PlayChannelSelectDelegate.ChannelSelectType.PREVIEW, limitNum, true, singleSelect);
            channelPopup = new PlayerAutoOrientationPopupView(requireContext(), channelDelegate, landscapeMode);
        } else {
            channelDelegate.setLimitSelectNum(limitNum);
            channelDelegate.setSingleSelect(channelSelectShown);
            channelPopup.setLandscapeMode(landscapeMode);
        }
        // Landscape shows the popup from the right, and portrait from the bottom.
        PopupPosition position = landscapeMode ? PopupPosition.Right : PopupPosition.Bottom;
        new insets.PopupHelper.PopupBuilder(requireContext())
                .shadowBgColor(Color.parseColor("#67000000"))
                .popupPosition(position)
                .hasStatusBarShadow(false)
                .enableDrag(false)
                .hasNavigationBar(false)
                .asCustom(channelPopup).I();
        // Reselecting stops every window before the user picks again; otherwise the current picks
        // are refreshed in the list.
        if (reselect) {
            mPresenter.stopAllWindows();
        } else {
            if (channelDelegate != null)
                channelDelegate.refreshSelection();
        }
    }

    protected void showFavoritePopup(BasePopupView channelPopup, List<ChannelSelectGroup> groups, int limitNum, boolean singleSelect) {
        // Expands the first group that holds a checked item and collapses all others. For example,
        // with A unchecked and B and C checked, A and C collapse and B expands; with nothing
        // checked, every group collapses.
        int expandIndex = -1;
        for (int i = 0; i < groups.size(); i++) {
            if (expandIndex <= -1 && groups.get(i).getData().stream().anyMatch(ChannelSelectItem::isChecked)) {
                expandIndex = i;
            } else {
                groups.get(i).setExpand(false);
            }
        }
        if (expandIndex > -1 && groups.size() > expandIndex) {
            groups.get(expandIndex).setExpand(true);
        }
        boolean landscapeMode = getResources().getConfiguration().orientation == 2;
        // Built on first use and updated afterwards, the same way the channel popup is.
        if (favoritePopup == null) {
            PlayChannelSelectDelegate.PlayChannelSelectCallback favoriteCallback = new ChannelSelectCallback(this, limitNum);
            favoriteDelegate = new PlayChannelSelectDelegate(requireContext(), groups, favoriteCallback, landscapeMode,
                    PlayChannelSelectDelegate.ChannelSelectType.FAVORITE, limitNum, true, singleSelect);
            favoritePopup = new PlayerAutoOrientationPopupView(requireContext(), favoriteDelegate, landscapeMode);
        } else {
            favoritePopup.setLandscapeMode(landscapeMode);
            favoriteDelegate.setSingleSelect(channelSelectShown);
            favoriteDelegate.setLimitSelectNum(limitNum);
            favoriteDelegate.setGroups(groups);
        }
        // The favorite popup opens only after the channel popup has finished dismissing; the limit
        // travels in PopupShowRunnable's windowIndex field.
        channelPopup.dismissWith(new PopupShowRunnable(this, landscapeMode, limitNum));
    }

    private void dispatchChannelSelectToPresenter(List<ChannelSelectItem> data) {
        // On a PlayPresenter3, talk is stopped before the channel list changes.
        if (mPresenter instanceof PlayPresenter3) {
            ((PlayPresenter3) mPresenter).stopTalk();
        }
        mPresenter.setChannelList(data);
    }

    private void onChannelItemSelected(@NonNull ChannelSelectItem item) {
        // A negative index means no single window is waiting for a channel, so the item is not
        // assigned.
        if (selectedChannelWinIndex > -1) {
            mPresenter.setChannelItem(selectedChannelWinIndex, item);
        }
        if (channelPopup != null) {
            channelPopup.m();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A finishing activity with a PlayPresenter2 stops playback here, earlier than onStop, and
        // sets pageSuspended so that onStop does not stop it again.
        if (getActivity() != null && getActivity().isFinishing()) {
            if (mPresenter instanceof PlayPresenter2) {
                pageSuspended = true;
                stopPlayback();
            }
        }
        if (getActivity() != null) {
            // Pairs with the registration in onResume; the receiver is registered only there.
            getActivity().unregisterReceiver(receiver);
        }
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            pauseOrientationListener();
        }
    }


    protected void initPopWindowFactory() {
        mPopWindowFactory = new PopWindowFactory();
    }

    protected void onSpeedClick() {
        showSpeedPicker();
    }

    /**
     * Any pending auto-hide is cancelled first. A visible overlay is hidden; a hidden one gets
     * fresh text, is shown and is set to hide after DELAY_MILLIS.
     */
    protected void toggleSpeedView() {
        handler.removeCallbacks(hullSpeedViewRunnable);
        if (playSpeedSetView != null) {
            if (playSpeedSetView.getVisibility() == View.VISIBLE) {
                playSpeedSetView.setVisibility(View.GONE);
            } else {
                playSpeedSetView.refreshSpeedText();
                playSpeedSetView.setVisibility(View.VISIBLE);
                handler.postDelayed(hullSpeedViewRunnable, PlayConstants.DELAY_MILLIS);
            }
        }
    }

    private void showSpeedPicker() {
        // Portrait shows the picker dialog, created on first use and given the presenter when it
        // is a playback presenter; landscape posts an event so another view opens its own speed
        // picker.
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            if (speedSelectDialog == null) {
                speedSelectDialog = SpeedPickerDialog.Companion.newInstance(getString(StringRes2.play_str_speedAdjust));
            }
            speedSelectDialog.show(getActivity().getSupportFragmentManager(), "speed");
            if (mPresenter instanceof BasePlaybackPresenter) {
                speedSelectDialog.setPresenter((BasePlaybackPresenter) mPresenter);
            }

        } else {
            PlayHelper.postEvent(ActionEvent.OPEN_SELECT_SPEED_PLAY_LAND);
        }
    }

    /**
     * Shown only while the fragment is visible and the selected window is open; any earlier pop
     * window is dismissed first.
     */
    public void showDeletePopWindow() {
        if (!isVisible()) {
            return;
        }
        if (!mPresenter.isWindowOpened(mPresenter.getSelectedIndex())) {
            return;
        }
        if (mBasePopWindow != null) {
            mBasePopWindow.dismiss();
        }
        mBasePopWindow = mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.delete, false, mPresenter);
        int verticalOffset = getResources().getDimensionPixelSize(DimenResIds.pop_window_vertical_offset);
        // A y offset of minus the window's height places the pop at the top of the play window
        // instead of below it.
        mBasePopWindow.showAsDropDown(playWindow, 0, -playWindow.getHeight());

        mBasePopWindow.initContent(getActivity());
    }

    @Override
    public void onSoundChanged(boolean playing) {

    }

    @Override
    public void onExtraData(String action, @Nullable Bundle bundle) {
        // Both password requests reuse one dialog. The request's bundle gains whether it is a
        // cloud password and the device SN. For cloud requests, needDeleteForgetPwd is true on
        // shared devices, false on the user's own cloud cameras, and otherwise left unset.
        if (ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION.equalsIgnoreCase(action) || ActionEvent.SHOW_DEV_PWD_DIALOG_ACTION.equalsIgnoreCase(action)) {
            LogHelper.d("4x8", "in BasePlayFragment.onMessageEvent, code: " + action, null);
            if (bundle != null) {
                int winIndex = bundle.getInt("integer_param");
                WindowInfo info = mPresenter.getWindowInfo(winIndex);
                bundle.putBoolean("isInputCloudPwd", ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION.equalsIgnoreCase(action));
                if (info != null) {
                    bundle.putString("devSN", info.getDeviceSn());
                    if (ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION.equalsIgnoreCase(action)) {
                        if (PlayHelper.isSharedWindowDevice(info, ProviderManager.getAppProvider().getAppContext())) {
                            bundle.putBoolean("needDeleteForgetPwd", true);
                        } else {
                            if (info.getCameraType() == WindowInfo.CameraType.cloud) {
                                bundle.putBoolean("needDeleteForgetPwd", false);
                            }
                        }
                    }
                }
                // An existing dialog is dismissed before it gets new arguments and is shown again.
                if (passwordDialog == null) {
                    passwordDialog = new PlayPwdDialogFragment();
                } else {
                    passwordDialog.dismiss();
                }
                passwordDialog.setArguments(bundle);
                passwordDialog.show(getChildFragmentManager(), "PwdDialogFragment");
            }
        } else if(ActionEvent.PLAY_COVER_ERROR_TIP_REFRESH.equals(action)) {
            // A cover refresh request is turned into a refresh click on that window.
            if (bundle != null && bundle.containsKey("integer_param")) {
                int winIndex = bundle.getInt("integer_param");
                onWindowClicked(winIndex, WindowOperationDispatcher.WinClickType.refresh);
            }
        }
    }

    public void handlePrepareSleepCountdown(int windowIndex, int sleepCountdown) {
    }
}
