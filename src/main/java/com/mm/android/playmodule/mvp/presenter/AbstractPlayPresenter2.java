/*
 * Drives a grid of video play windows for live preview, playback and file modes. init builds a
 * PlayManager2 over a PlayWindow and wires a PlayController and three dispatchers to the same
 * view, model and manager. uninit releases the manager and sets it to null, after which every
 * method guarded by a windowManager null check returns early. Play data enters through
 * dispatchPlayInfo or setWindowDataSource, which in preview mode post to the UI thread;
 * loadPlayInfo or applyPlayInfo then stop the affected windows, assign cameras, copy per-device
 * stream settings, add sub-views and start play. Alongside play it handles snapshots and
 * one-second snapshot bursts through CaptureTask, recording start and stop with deletion of very
 * short recordings, per-window audio tracked by currentWindow, fisheye modes, and password, key
 * and login updates on live cameras, reporting to subclasses through the abstract hooks at the
 * end.
 */
package com.mm.android.playmodule.mvp.presenter;

import resource.StringRes2;

import app.play.view.PlayPresenter;
import app.play.view.PlayView;
import app.play.view.ResultListener;

import ptz.control.PlayModel;

import event.ModuleEvent;

import playback.PlaybackCell;
import playback.PlaybackConstants;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.FishEyeComputeHelper;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.common.CorrectMode;
import com.android.dahua.dhplaycomponent.common.InstallType;
import com.android.dahua.dhplaycomponent.common.RtspExtInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.talberel.businesslogic.base.Business;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.dmss.AppDefine;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.AnimatorUtil;
import com.mm.android.care.common.utils.DMSSThreadPool;
import com.mm.android.care.common.utils.DisplayUtil;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.SDCardUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.dipatcher.PlayDispatcher2;
import com.mm.android.playmodule.dipatcher.SecondaryDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayInfo2;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayController;
import com.mm.android.playmodule.manager.PlayManager2;
import com.ralrevel.common.SyncPlayMode;

import app.permission2.PermissionRequester;

import permissiongroup.PermissionConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.collections.t_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the view reached through mView and M the model shared with the controller and dispatchers.
 * As the PlayWindowListener registered in init, this presenter receives the manager's callbacks,
 * such as onCameraUpdated and swapWindows.
 */
public abstract class AbstractPlayPresenter2<T extends PlayView, M extends PlayModel> extends BasePresenter<T> implements PlayPresenter,
        PlayManager2.PlayWindowListener
{
    private static final String TAG = "h";
    protected WindowOperationDispatcher windowDispatcher;
    protected PlayDispatcher2 gestureDispatcher;
    protected SecondaryDispatcher secondaryDispatcher;
    protected Context context;
    protected Handler handler;
    protected PlayHelper.PlayMode playMode = PlayHelper.PlayMode.preview;
    protected PlayHelper.PlayDeviceType playDeviceType = PlayHelper.PlayDeviceType.common;
    protected PlayHelper.FunctionMode functionMode = PlayHelper.FunctionMode.camera;
    protected PlayHelper.WindowMode windowMode;
    /**
     * The chained assignment sets both windowMode and initialWindowMode to common when the object
     * is built. Only windowMode changes later, through setWindowMode or exitFishEyeMode.
     */
    protected PlayHelper.WindowMode initialWindowMode = windowMode = PlayHelper.WindowMode.common;
    protected PlayController playController;
    /**
     * Written only by notifySnapshotResult. It is false after a still snapshot and true after a
     * recording result, and isTalking returns it as is.
     */
    protected boolean snapshotSucceeded;
    protected M model;
    protected DeviceEntity deviceEntity;
    /**
     * Guards captureWindow and CaptureTask. It is true from startCaptureTimer until stopCapture
     * runs or the task finishes its burst, and while it is true new capture requests are ignored.
     */
    private boolean capturing = false;
    private TimerTask captureTask;
    /**
     * Set to the burst's window index by the CaptureTask constructor. Nothing else in this class
     * reads it.
     */
    protected int captureIndex = 0;
    private Timer captureTimer;
    /**
     * Read by exitFishEyeMode, which skips resetScale and setWindowMax when it is true.
     * setSpliteMode derives it from the split count in effect before the requested change, and
     * setSingleSplit overrides it directly.
     */
    protected boolean singleSplit = false;
    protected PlayHelper.SpliteMode spliteMode = PlayHelper.SpliteMode.one;
    protected PlayHelper.ScreenMode screenMode = PlayHelper.ScreenMode.port;
    /**
     * Index of the window whose audio this presenter opened, or -1 when none is open. stopWindow,
     * stopAudio and refreshWindow read it and keep it in step with openAudio and closeAudio.
     */
    protected int currentWindow = -1;
    private FishEyeComputeHelper fishEyeHelper;
    /**
     * Ceiling mount and the original-plus-three-region correction are the starting fisheye values;
     * selectFishEyeMode replaces both values each time it runs.
     */
    private int fishEyeMountMode = InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL);
    private int fishEyeCorrectMode = CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION);
    /**
     * Per-window sync modes keyed by window index. getSyncPlayMode returns SYNC_PLAY for any
     * window without an entry, so an empty map makes every dual-eye window count as synced.
     */
    protected final Map<Integer, SyncPlayMode> syncPlayModes = new HashMap<>();
    /**
     * Stays -1 until setPlayType is called. Stream info JSON is copied into cameras only while
     * this equals AppDefine.PlayType.preview.ordinal(), so with -1 that step is skipped.
     */
    private int playType = -1;
    protected TimeZone timeZone;
    protected PlayManager2 windowManager;
    protected static long lastStartTime;
    
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the presenter has
     * to be built on a thread that has one, normally the main thread. The context comes from the
     * view, which therefore must still be attached at this point.
     */
    public AbstractPlayPresenter2(T view) {
        super(view);
        timeZone = TimeZone.getDefault();
        context = mView.get().getContextInfo();
        handler = new Handler();
        this.fishEyeHelper = new FishEyeComputeHelper();
    }

    /**
     * Clears per-window extras for the first 16 grid positions, each mapped to its window index,
     * and puts each window back to NORMAL state. resetCurrentPage calls it after stopping the
     * windows on the current page.
     */
    private void clearWindowStates() {
        if (windowManager == null) {
            return;
        }
        for (int i = 0; i < 16; ++i) {
            final int winIndex = windowManager.getWindowIndex(i);
            windowManager.setWindowExtra(winIndex, "record_current_index", null);
            windowManager.setWindowExtra(winIndex, "waiting_preview", Boolean.FALSE);
            windowManager.setWindowExtra(winIndex, "full_screen_guide", null);
            windowManager.setWinState(PlayHelper.WinState.NORMAL, winIndex);
        }
    }

    /**
     * Deletes the files of a recording judged too short by stopRecord. The recorded snapshot path
     * and its _1 variant (the ReversePicInPic name), for example /r/a.jpg and /r/a_1.jpg, go into
     * the list.
     */
    private void cleanupRecordFiles(final int n) {
        final String s = (String) windowManager.getWindowExtra(n, "recordSnapshotPath");
        final List<String> list = new ArrayList<>();
        list.add(s);
        list.add(this.appendDualEyeSuffix(s, CellWindowMode.ReversePicInPic.name()));
        this.getRecordPath(n, s);
        t_2.F0(list, path -> {
            if (path == null) {
                return null;
            }
            return path.replace(".jpg", ".mp4");
        });
        // For each listed path the lambda deletes the path and the same path with .jpg replaced by
        // .mp4, so /r/a_1.jpg removes both /r/a_1.jpg and /r/a_1.mp4.
        t_2.r0(list, path -> {
            FileUtils.delete(path);
            FileUtils.delete(path.replace(".jpg", ".mp4"));
            return null;
        });
    }

    /**
     * The flag picks the feedback. takeSnapshot passes false, which shows the saved toast at the
     * top, while the record-stop paths pass true and show no toast. In both cases the view binds
     * the path to the play window and the flag is kept for isTalking.
     */
    private void notifySnapshotResult(final String s, final boolean snapshotSucceeded) {
        if (this.windowManager == null) {
            return;
        }
        if (!snapshotSucceeded) {
            mView.get().showTopToastInfo(StringRes2.snapshotSaved, 20000);
        }
        this.snapshotSucceeded = snapshotSucceeded;
        mView.get().bindCellWindow(windowManager.getPlayWindow(), s, this.snapshotSucceeded);
    }

    /**
     * Takes one still image of window n. It does nothing unless a stream has played there, and
     * toWindowInfo must return non-null for a played window because its result is dereferenced.
     */
    private void takeSnapshot(final int n) {
        if (this.windowManager == null || !this.windowManager.isStreamPlayed(n)) {
            return;
        }
        final WindowInfo windowInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowCell(n));
        // For cloud devices the site id and device name are put on the main provider before
        // getSnapPath is asked for a path.
        if (windowInfo.getDevice() != null && windowInfo.getDevice().isFromCloud()) {
            final DeviceEntity cloudDevice = windowInfo.getDevice().getCloudDevice();
            if (cloudDevice != null) {
                ProviderManager.getDMSSMainProvider().setSiteId("" + cloudDevice.getSiteId());
                ProviderManager.getDMSSMainProvider().setDeviceName(cloudDevice.getDeviceName());
            }
        }
        // Without an SD card the method falls through to the missing-card toast at the end. The
        // snapshot directory is chosen per account and per play device type name.
        if (SDCardUtil.hasSDCardExist()) {
            final String snapPath = ProviderManager.getDMSSMainProvider().getSnapPath(Business.getInstance().getAccount(), this.playDeviceType.name());
            final String[] paths = this.windowManager.snapShot(n, snapPath, true);
            // snapShot returns one path per picture; when every entry is null or empty the
            // snapshot is reported as failed and no result is bound.
            if (this.isAllEmpty(paths)) {
                mView.get().showToastInfo(StringRes2.snapshotFailed, 0);
                return;
            }
            String s;
            // Dual-eye cloud devices show the path of the picture matching the cell layout. A null
            // mode counts as PicInPic and keeps the base path, while ReversePicInPic yields the _1
            // variant, so /s/a.jpg becomes /s/a_1.jpg.
            if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null && DeviceExtensionKt.isDualEye(windowInfo.getDevice())) {
                final CellWindowMode cellWindowMode = this.windowManager.getCellWindowMode(n) == null
                        ? CellWindowMode.PicInPic : this.windowManager.getCellWindowMode(n);
                s = this.getDualEyeSnapshotPath(snapPath, paths, cellWindowMode.name());
            }
            else {
                s = snapPath;
            }
            this.notifySnapshotResult(s, false);
            return;
        }
        mView.get().showToastInfo(StringRes2.sdCardNotExist, 0);
    }

    private String getAppName() {
        return UIUtils.getAppName(ProviderManager.getAppProvider().getAppContext());
    }

    /**
     * Starts recording on window n and records the start time in the startTime extra, which
     * stopRecord later requires before it measures the length. The playController result goes to
     * onRecordStateChanged; 2002 also shows the missing-card toast and 2003 the start-failed
     * toast.
     */
    private void startPlayOnWindow(final int n) {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.setWindowExtra(n, "startTime", System.currentTimeMillis());
        final WindowInfo windowInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowCell(n));
        final boolean fishEyeStream = this.playController.isFishEyeStream(n);
        LogHelper.i("4x8", "fisheye stream ? " + fishEyeStream, null);
        final int result = this.playController.startRecord(n, windowInfo, this.playDeviceType.name(), fishEyeStream);
        if (result == 2002) {
            this.mView.get().showToastInfo(StringRes2.sdCardNotExist, 0);
        }
        else if (result == 2003) {
            this.mView.get().showToastInfo(StringRes2.recordStartFailed, 0);
        }
        this.onRecordStateChanged(result);
        // A multi-view window has two custom views, slots 0 and 1, and both are told recording
        // started; otherwise only the slot 0 cell view is told.
        if (this.windowManager.isMultiView(n)) {
            for (int i = 0; i < 2; ++i) {
                if (this.getWindowView(n, i) != null) {
                    this.getWindowView(n, i).onRecordStart();
                }
            }
        }
        else if (this.getCellView(n) != null) {
            this.getCellView(n).onRecordStart();
        }
    }

    /**
     * Resolves SELECTED_WINDOW to the selected index before anything else. A burst already running
     * makes the call a no-op. A positive model capture mode starts the one-second burst timer and
     * zero or less takes one snapshot now.
     */
    private void captureWindow(int winIndex) {
        if (this.windowManager == null) {
            return;
        }
        if (winIndex == PlayConstants.SELECTED_WINDOW) {
            winIndex = this.windowManager.getSelectedWinIndex();
        }
        if (this.capturing) {
            return;
        }
        final int captureMode = this.model.getCaptureMode();
        if (captureMode > 0) {
            this.startCaptureTimer(captureMode, winIndex);
        }
        else {
            this.takeSnapshot(winIndex);
        }
    }

    /**
     * Only for the ReversePicInPic mode name and a non-empty path is _1 inserted before the last
     * dot, so /x/b.jpg gives /x/b_1.jpg; other modes, null or empty paths return the input. The
     * path must contain a dot, because lastIndexOf returns -1 and substring(0, -1) throws.
     */
    private String appendDualEyeSuffix(final String s, final String obj) {
        String string = s;
        if (CellWindowMode.ReversePicInPic.name().equals(obj)) {
            string = s;
            if (!TextUtils.isEmpty(s)) {
                final int lastIndex = s.lastIndexOf(".");
                final StringBuilder sb = new StringBuilder();
                sb.append(s.substring(0, lastIndex));
                sb.append("_1");
                sb.append(s.substring(lastIndex));
                string = sb.toString();
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("newStrFileName = ");
                sb2.append(string);
                LogUtil.d("V1.99.800", sb2.toString());
            }
        }
        return string;
    }

    /**
     * Picks the path shown for a dual-eye snapshot from the mode name. PicInPic and unknown modes
     * return the base path, and ReversePicInPic returns it with _1 before the last dot. The base
     * path needs a dot for the same substring reason as appendDualEyeSuffix.
     */
    private String getDualEyeSnapshotPath(final String s, final String[] array, final String str) {
        if (CellWindowMode.PicInPic.name().equals(str)) {
            int length = array.length;
            return s;
        }
        else {
            if (CellWindowMode.ReversePicInPic.name().equals(str)) {
                final int lastIndex = s.lastIndexOf(".");
                final StringBuilder sb = new StringBuilder();
                sb.append(s.substring(0, lastIndex));
                sb.append("_1");
                sb.append(s.substring(lastIndex));
                return sb.toString();
            }
            return s;
        }
    }
    
    /**
     * Writes the P2P server type into the login, RTSP or HTTP extension of the six direct, RTSP
     * and HTTP camera classes. Any other camera type, CloudPBCamera included, is left unchanged.
     */
    private void setP2pServerType3(final Camera camera, final int p2pServerType) {
        if (camera instanceof DirectRTCamera) {
            ((DirectRTCamera)camera).getCameraParam().getLoginExtInfo().setP2pServerType(p2pServerType);
        }
        else if (camera instanceof RTSPRTCamera) {
            ((RTSPRTCamera)camera).getCameraParam().getRtspExtInfo().setP2pServerType(p2pServerType);
        }
        else if (camera instanceof HttpRTCamera) {
            ((HttpRTCamera)camera).getCameraParam().getHttpExtInfo().setP2pServerType(p2pServerType);
        }
        else if (camera instanceof DirectPBCamera) {
            ((DirectPBCamera)camera).getCameraParam().getLoginExtInfo().setP2pServerType(p2pServerType);
        }
        else if (camera instanceof RTSPPBCamera) {
            ((RTSPPBCamera)camera).getCameraParam().getRtspExtInfo().setP2pServerType(p2pServerType);
        }
        else if (camera instanceof HttpPBCamera) {
            ((HttpPBCamera)camera).getCameraParam().getHttpExtInfo().setP2pServerType(p2pServerType);
        }
    }

    /**
     * Returns the image path for a collection point, or null when no stream has played, the
     * snapshot fails or there is no SD card; the last two cases also show a toast. Unlike
     * takeSnapshot it passes false as the third snapShot argument.
     */
    private String getCollectionPointPath(int windowIndex) {
        if (windowIndex == PlayConstants.SELECTED_WINDOW) {
            windowIndex = this.windowManager.getSelectedWinIndex();
        }
        if (!this.windowManager.isStreamPlayed(windowIndex)) {
            return null;
        }
        if (SDCardUtil.hasSDCardExist()) {
            final Date date = new Date();
            // The name is the local time in yyyyMMddHHmmss form under SDCard/collectionPoint/, so
            // two captures within the same second produce the same name.
            final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            final StringBuilder sb = new StringBuilder();
            sb.append(SDCardUtil.getSDCardPath());
            sb.append("/collectionPoint/");
            sb.append(dateFormat.format(date));
            sb.append(".jpg");
            final String string = sb.toString();
            final String[] paths = this.windowManager.snapShot(windowIndex, string, false);
            if (this.isAllEmpty(paths)) {
                this.mView.get().showToastInfo(StringRes2.snapshotFailed, 0);
                return null;
            }
            // For synced dual-eye windows that returned exactly two paths, the path for the
            // window's camera index is chosen. Index 1 gives paths[1]; 0, a negative or an
            // out-of-range index gives paths[0]. Other results return the built name.
            if (this.getWindowInfo(windowIndex) != null && this.getWindowInfo(windowIndex).getDevice() != null && this.isDualEyeSyncWindow(windowIndex, this.getWindowInfo(windowIndex).getDevice())) {
                if (paths != null && paths.length == 2) {
                    final int cameraIndex = this.getWindowInfo(windowIndex).getCameraIndex();
                    if (cameraIndex > 0 && cameraIndex < paths.length) {
                        return paths[cameraIndex];
                    }
                    return paths[0];
                }
            }
            return string;
        }
        this.mView.get().showToastInfo(StringRes2.sdCardNotExist, 0);
        return null;
    }
    
    /**
     * Static accessors let CaptureTask and the anonymous runnables read and write the private
     * capture fields and call private methods of this instance.
     */
    static Timer getCaptureTimer(final AbstractPlayPresenter2 presenter) {
        return presenter.captureTimer;
    }
    
    /**
     * Runs on the pool thread started by setCellWindowMode. It stores the mode name on the cloud
     * device and saves it, then looks up the channels with the same serial number.
     */
    private void saveCellWindowMode(final WindowInfo windowInfo, final CellWindowMode cellWindowMode) {
        final DeviceEntity cloudDevice = windowInfo.getDevice().getCloudDevice();
        cloudDevice.setCellWindowMode(cellWindowMode.name());
        DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateDevice(cloudDevice);
        final ChannelDao instance = ChannelDao.getInstance(this.context, ProviderManager.getAccountCustomProvider().getUsername(3));
        final List<ChannelEntity> channelListBySN = instance.getChannelListBySN(cloudDevice.getSN());
        // Only a device with exactly two channels has its flags swapped: a channel marked sub
        // becomes main and any other value becomes sub. For example sub and main turn into main
        // and sub. Any other count keeps the flags, but the list is still written back.
        if (channelListBySN.size() == 2) {
            final ChannelEntity channelEntity = channelListBySN.get(0);
            int subCamera;
            if (channelEntity.isSubCamera() == ChannelEntity.MULTI_FLAG_SUB_CAMERA) {
                subCamera = ChannelEntity.MULTI_FLAG_MAIN_CAMERA;
            }
            else {
                subCamera = ChannelEntity.MULTI_FLAG_SUB_CAMERA;
            }
            channelEntity.setSubCamera(subCamera);
            final ChannelEntity channelEntity2 = channelListBySN.get(1);
            int subCamera2;
            if (channelEntity2.isSubCamera() == ChannelEntity.MULTI_FLAG_SUB_CAMERA) {
                subCamera2 = ChannelEntity.MULTI_FLAG_MAIN_CAMERA;
            }
            else {
                subCamera2 = ChannelEntity.MULTI_FLAG_SUB_CAMERA;
            }
            channelEntity2.setSubCamera(subCamera2);
        }
        instance.updateChannelAbility(channelListBySN);
    }
    
    static TimerTask getCaptureTask(final AbstractPlayPresenter2 presenter) {
        return presenter.captureTask;
    }
    
    /**
     * Called from the permission callback in requestSnapshotPath; the listener may receive null
     * for the reasons listed at getCollectionPointPath.
     */
    private void deliverSnapshotPath(final int n, final ResultListener resultListener) {
        final String collectionPointPath = this.getCollectionPointPath(n);
        if (resultListener != null) {
            resultListener.onResult(collectionPointPath);
        }
    }
    
    static boolean isCapturing(final AbstractPlayPresenter2 presenter) {
        return presenter.capturing;
    }

    private void startPlayDeferred(final int n) {
        this.startPlayOnWindow(n);
    }
    
    static void setCaptureTimer(final AbstractPlayPresenter2 presenter, final Timer captureTimer) {
        presenter.captureTimer = captureTimer;
    }

    private void captureDeferred(final int n) {
        this.captureWindow(n);
    }
    
    static void setCaptureTask(final AbstractPlayPresenter2 presenter, final TimerTask captureTask) {
        presenter.captureTask = captureTask;
    }
    
    static void setCapturing(final AbstractPlayPresenter2 presenter, final boolean capturing) {
        presenter.capturing = capturing;
    }
    
    static void applyPlayInfoStatic(final AbstractPlayPresenter2 presenter, final int n, final PlayInfo2 playInfo2) {
        presenter.applyPlayInfo(n, playInfo2);
    }
    
    /**
     * The argument n is the capture mode and captureIndex the window. Nothing starts unless a
     * stream has played and no task is pending. The first tick runs at once and then every 1000
     * ms, so mode 2 snapshots at 0 to 4 s and ends on the tick at 5 s.
     */
    private void startCaptureTimer(final int n, final int captureIndex) {
        if (this.windowManager != null && this.windowManager.isStreamPlayed(captureIndex) && this.captureTask == null) {
            this.capturing = true;
            this.captureTimer = new Timer();
            this.captureTimer.scheduleAtFixedRate(this.captureTask = new CaptureTask(n, captureIndex), 0L, 1000L);
        }
    }
    
    static void loadPlayInfoStatic(final AbstractPlayPresenter2 presenter, final PlayInfo2 playInfo2) {
        presenter.loadPlayInfo(playInfo2);
    }
    
    static void snapshotWindow(final AbstractPlayPresenter2 presenter, final int n) {
        presenter.takeSnapshot(n);
    }
    
    /**
     * Returns the recording path with the _1 suffix only for synced dual-eye windows whose cloud
     * device stores ReversePicInPic; every other case returns s unchanged.
     */
    private String getRecordPath(final int n, final String s) {
        final WindowInfo windowInfo = this.getWindowInfo(n);
        if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null && this.isDualEyeSyncWindow(n, windowInfo.getDevice())) {
            return this.appendDualEyeSuffix(s, windowInfo.getDevice().getCloudDevice().getCellWindowMode());
        }
        return s;
    }
    
    /**
     * Runs after loadPlayInfo has placed the cameras. Entry i is paired with the window named by
     * windowIndexes when both lists are the same size, and otherwise with window i.
     */
    private void applyStreamInfo(final List<Camera> list, final List<Integer> list2) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); ++i) {
                Camera camera;
                WindowInfo windowInfo;
                if (list2 != null && list2.size() == list.size()) {
                    camera = list.get(i);
                    windowInfo = this.getWindowInfo(list2.get(i).intValue());
                }
                else {
                    camera = list.get(i);
                    windowInfo = this.getWindowInfo(i);
                }
                // Entries are skipped when no cloud device is known and the camera is null or a
                // direct one, since only cloud data can add anything to such a camera.
                if ((windowInfo == null || windowInfo.getDevice() == null || windowInfo.getDevice().getCloudDevice() == null) && (camera == null || camera instanceof DirectRTCamera || camera instanceof DirectPBCamera)) {
                    continue;
                }
                DeviceEntity cloudDevice2;
                if (windowInfo != null && windowInfo.getDevice() != null) {
                    cloudDevice2 = windowInfo.getDevice().getCloudDevice();
                }
                else {
                    cloudDevice2 = null;
                }
                DeviceEntity deviceBySN = cloudDevice2;
                // Without a cloud device on the window, the device is looked up in the local
                // device table by serial number for the current account.
                if (cloudDevice2 == null && windowInfo != null && !TextUtils.isEmpty(windowInfo.getSn())) {
                    deviceBySN = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(windowInfo.getSn());
                }
                // deviceBySN can be non-null only when windowInfo is non-null, so this dereference
                // holds. The window's device is replaced by one built from the resolved entity.
                if (deviceBySN != null) {
                    windowInfo.setDevice(deviceBySN.toDevice());
                }
                // Stream info JSON is copied into the camera only in preview play type and only
                // for HTTP or RTSP live cameras. Other camera classes keep their settings but
                // still reach updateCamera.
                if (deviceBySN != null && !TextUtils.isEmpty(deviceBySN.getStreamInfoJson()) && this.playType == AppDefine.PlayType.preview.ordinal()) {
                    if (camera instanceof HttpRTCamera) {
                        final HttpExtInfo httpExtInfo = ((HttpRTCamera)camera).getCameraParam().getHttpExtInfo();
                        JSONObject jsonObject = null;
                        String streamInfoJson;
                        // With more than four cameras in the batch the copied JSON gets
                        // iUseKeepAlive set to 0, so a batch of 9 disables it while a batch of 4
                        // uses the stored JSON unchanged. A JSON parse error is rethrown
                        // unchecked.
                        if (list.size() > 4) {
                            final String streamInfoJson2 = deviceBySN.getStreamInfoJson();
                            try {
                                jsonObject = new JSONObject(streamInfoJson2);
                                jsonObject.put("iUseKeepAlive", 0);
                            }
                            catch (JSONException ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                        if (jsonObject != null) {
                            streamInfoJson = jsonObject.toString();
                        }
                        else {
                            streamInfoJson = deviceBySN.getStreamInfoJson();
                        }
                        httpExtInfo.setStreamInfoJson(streamInfoJson);
                        httpExtInfo.setOpt(deviceBySN.supportLongConn());
                    }
                    else if (camera instanceof RTSPRTCamera) {
                        final RtspExtInfo rtspExtInfo = ((RTSPRTCamera)camera).getCameraParam().getRtspExtInfo();
                        JSONObject jsonObject2 = null;
                        String streamInfoJson3;
                        if (list.size() > 4) {
                            final String streamInfoJson4 = deviceBySN.getStreamInfoJson();
                            try {
                                jsonObject2 = new JSONObject(streamInfoJson4);
                                jsonObject2.put("iUseKeepAlive", 0);
                            }
                            catch (JSONException ex2) {
                                throw new RuntimeException(ex2);
                            }
                        }
                        if (jsonObject2 != null) {
                            streamInfoJson3 = jsonObject2.toString();
                        }
                        else {
                            streamInfoJson3 = deviceBySN.getStreamInfoJson();
                        }
                        rtspExtInfo.setStreamInfoJson(streamInfoJson3);
                        rtspExtInfo.setOpt(deviceBySN.supportLongConn());
                    }
                }
                if (this.windowManager == null) {
                    continue;
                }
                // The camera is pushed to the window at position i through getWindowIndex(i),
                // whatever windowIndexes holds.
                final int winIndex = this.windowManager.getWindowIndex(i);
                this.windowManager.updateCamera(winIndex, camera);
            }
        }
    }
    
    /**
     * Single-window form of applyMultiFlagViews, used by applyPlayInfo, playWindow and the
     * password and key updates. A null camera is ignored, and devices are filtered and resolved as
     * in applyStreamInfo.
     */
    private void applyMultiFlagView(final Camera camera, final Integer n) {
        if (camera == null) {
            return;
        }
        final WindowInfo windowInfo = this.getWindowInfo(n);
        if ((windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null)
                || (!(camera instanceof DirectRTCamera) && !(camera instanceof DirectPBCamera))) {
            DeviceEntity cloudDevice2;
            if (windowInfo != null && windowInfo.getDevice() != null) {
                cloudDevice2 = windowInfo.getDevice().getCloudDevice();
            }
            else {
                cloudDevice2 = null;
            }
            DeviceEntity deviceBySN = cloudDevice2;
            if (cloudDevice2 == null && windowInfo != null && !TextUtils.isEmpty(windowInfo.getSn())) {
                deviceBySN = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(windowInfo.getSn());
            }
            // Devices with the MultiFlag ability get a second custom view in slot 1, marked as a
            // sub view and set to preview when the play mode is preview.
            if (deviceBySN != null && deviceBySN.hasAbility("MultiFlag") && this.windowManager != null) {
                final BaseCustomView subView = new BaseCustomView(this.context);
                subView.setSubCustomView(true);
                subView.setPreviewMode(this.getPlayMode() == PlayHelper.PlayMode.preview);
                this.windowManager.addSubCustomView(n, 1, subView, 0);
                // A stored ReversePicInPic mode, matched without regard to case, hides the talk
                // control and applies the mode to the window; valueOf needs the exact constant
                // name.
                if (!TextUtils.isEmpty(deviceBySN.getCellWindowMode())
                        && deviceBySN.getCellWindowMode().equalsIgnoreCase(CellWindowMode.ReversePicInPic.name())) {
                    this.mView.get().setTalkVisible(false);
                    this.windowManager.setCellWindowMode(n, CellWindowMode.valueOf(deviceBySN.getCellWindowMode()), false, null);
                }
            }
        }
    }

    /**
     * Loop form of applyMultiFlagView for a whole batch. Devices are paired, filtered and resolved
     * as in applyStreamInfo, and the sub-view goes to the window at position i.
     */
    private void applyMultiFlagViews(final List<Camera> list, final List<Integer> list2) {
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                Camera camera;
                WindowInfo windowInfo;
                if (list2 != null && list2.size() == list.size()) {
                    camera = list.get(i);
                    windowInfo = this.getWindowInfo(list2.get(i).intValue());
                }
                else {
                    camera = list.get(i);
                    windowInfo = this.getWindowInfo(i);
                }
                if ((windowInfo == null || windowInfo.getDevice() == null || windowInfo.getDevice().getCloudDevice() == null) && (camera == null || camera instanceof DirectRTCamera || camera instanceof DirectPBCamera)) {
                    continue;
                }
                DeviceEntity cloudDevice2;
                if (windowInfo != null && windowInfo.getDevice() != null) {
                    cloudDevice2 = windowInfo.getDevice().getCloudDevice();
                }
                else {
                    cloudDevice2 = null;
                }
                DeviceEntity deviceBySN = cloudDevice2;
                if (cloudDevice2 == null && windowInfo != null && !TextUtils.isEmpty(windowInfo.getSn())) {
                    deviceBySN = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(windowInfo.getSn());
                }
                if (deviceBySN == null || !deviceBySN.hasAbility("MultiFlag")) {
                    continue;
                }
                if (this.windowManager == null) {
                    continue;
                }
                final int winIndex = this.windowManager.getWindowIndex(i);
                final BaseCustomView subView = new BaseCustomView(this.context);
                subView.setSubCustomView(true);
                subView.setPreviewMode(this.getPlayMode() == PlayHelper.PlayMode.preview);
                this.windowManager.addSubCustomView(winIndex, 1, subView, 0);
                if (TextUtils.isEmpty(deviceBySN.getCellWindowMode())) {
                    continue;
                }
                if (!deviceBySN.getCellWindowMode().equalsIgnoreCase(CellWindowMode.ReversePicInPic.name())) {
                    continue;
                }
                this.mView.get().setTalkVisible(false);
                this.windowManager.setCellWindowMode(winIndex, CellWindowMode.valueOf(deviceBySN.getCellWindowMode()), false, null);
            }
        }
    }

    /**
     * Replaces the content of one window. hideWindow runs first so recording, capture and fisheye
     * on that window end before its camera changes. Only the first camera is used, and the window
     * plays even when the list is null or empty.
     */
    private void applyPlayInfo(int defaultIndex, final PlayInfo2 playInfo2) {
        LogUtil.d("playplay   7");
        if (this.windowManager == null) {
            return;
        }
        if (defaultIndex == PlayConstants.SELECTED_WINDOW) {
            defaultIndex = this.windowManager.getSelectedWinIndex();
        }
        this.hideWindow(defaultIndex);
        final List<Camera> cameras = playInfo2.getCameras();
        if (cameras != null && cameras.size() > 0) {
            this.windowManager.setCamera(defaultIndex, cameras.get(0));
            if (playInfo2.getExtInfo() != null) {
                this.windowManager.setExtInfo(playInfo2.getExtInfo());
            }
        }
        // With exactly one camera and a cloud device, the stored stream JSON is copied as is,
        // since the keep-alive change in applyStreamInfo needs more than four cameras. The camera
        // is then pushed again and the MultiFlag sub-view applied.
        if (cameras != null && cameras.size() == 1) {
            final Camera camera = cameras.get(0);
            final WindowInfo windowInfo = this.getWindowInfo(defaultIndex);
            if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) {
                final DeviceEntity cloudDevice = windowInfo.getDevice().getCloudDevice();
                if (!TextUtils.isEmpty(cloudDevice.getStreamInfoJson()) && this.playType == AppDefine.PlayType.preview.ordinal()) {
                    if (camera instanceof HttpRTCamera) {
                        final HttpExtInfo httpExtInfo = ((HttpRTCamera)camera).getCameraParam().getHttpExtInfo();
                        httpExtInfo.setStreamInfoJson(cloudDevice.getStreamInfoJson());
                        httpExtInfo.setOpt(cloudDevice.supportLongConn());
                    }
                    else if (camera instanceof RTSPRTCamera) {
                        final RtspExtInfo rtspExtInfo = ((RTSPRTCamera)camera).getCameraParam().getRtspExtInfo();
                        rtspExtInfo.setStreamInfoJson(cloudDevice.getStreamInfoJson());
                        rtspExtInfo.setOpt(cloudDevice.supportLongConn());
                    }
                }
                this.windowManager.updateCamera(defaultIndex, camera);
            }
            this.applyMultiFlagView(camera, defaultIndex);
        }
        this.windowManager.play(defaultIndex);
        this.onLayoutUpdated();
    }

    /**
     * Replaces the whole layout. refreshLayout first saves playback progress and stops every
     * window on the current page, then the cameras go to the listed indexes when the counts match,
     * or in order.
     */
    private void loadPlayInfo(final PlayInfo2 playInfo2) {
        LogUtil.d("playplay   5");
        this.refreshLayout();
        final List<Camera> cameras = playInfo2.getCameras();
        final List<Integer> windowIndexes = playInfo2.getWindowIndexes();
        if (cameras != null && cameras.size() > 0 && this.windowManager != null) {
            if (windowIndexes != null && windowIndexes.size() == cameras.size()) {
                this.windowManager.addCamerasAt(cameras, windowIndexes);
            }
            else {
                this.windowManager.addCameras(cameras);
            }
            if (playInfo2.getExtInfo() != null) {
                this.windowManager.setExtInfo(playInfo2.getExtInfo());
            }
        }
        this.applyStreamInfo(cameras, windowIndexes);
        this.applyMultiFlagViews(cameras, windowIndexes);
        // Only a single-camera batch starts play, at position 0. With zero or several cameras
        // clearWindows runs instead and no window is told to play here.
        if (this.windowManager != null) {
            if (cameras != null && cameras.size() == 1) {
                this.windowManager.play(this.windowManager.getWindowIndex(0));
            }
            else {
                this.clearWindows();
            }
        }
        this.onLayoutUpdated();
    }

    /**
     * Sizes the fisheye view. Portrait uses width * 3 / 4, so a 1080-wide screen gives 810; the
     * reuse-pad setting takes the window height instead; landscape keeps the screen height.
     */
    private void updateScreenResolution() {
        int n = DisplayUtil.getScreenHeight(this.mView.get().getContextInfo());
        final int screenWidth = DisplayUtil.getScreenWidth(this.mView.get().getContextInfo());
        if (this.getScreenMode() == PlayHelper.ScreenMode.port) {
            n = screenWidth * 3 / 4;
        }
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && this.windowManager != null) {
            n = this.windowManager.getWindowHeight();
        }
        this.fishEyeHelper.setScreenResolution(n, screenWidth, true);
    }
    
    /**
     * Direct cameras turn encryption on only for a non-empty key and otherwise clear it with an
     * empty key. RTSP and HTTP cameras always get encryption on with the key as given, even when
     * empty. A null or other camera is left alone.
     */
    private void setEncryptKey(final Camera camera, final String psk) {
        if (camera instanceof DirectRTCamera) {
            if (!TextUtils.isEmpty(psk)) {
                ((DirectRTCamera)camera).getCameraParam().setEncrypt(true);
                ((DirectRTCamera)camera).getCameraParam().setPsk(psk);
            }
            else {
                ((DirectRTCamera)camera).getCameraParam().setEncrypt(false);
                ((DirectRTCamera)camera).getCameraParam().setPsk("");
            }
        }
        else if (camera instanceof DirectPBCamera) {
            if (!TextUtils.isEmpty(psk)) {
                ((DirectPBCamera)camera).getCameraParam().setEncrypt(true);
                ((DirectPBCamera)camera).getCameraParam().setPsk(psk);
            }
            else {
                ((DirectPBCamera)camera).getCameraParam().setEncrypt(false);
                ((DirectPBCamera)camera).getCameraParam().setPsk("");
            }
        }
        else if (camera instanceof RTSPPBCamera || camera instanceof RTSPRTCamera || camera instanceof HttpPBCamera || camera instanceof HttpRTCamera) {
            if (camera instanceof RTSPRTCamera) {
                ((RTSPRTCamera)camera).getCameraParam().setEncrypt(true);
                ((RTSPRTCamera)camera).getCameraParam().setPsk(psk);
            }
            else if (camera instanceof RTSPPBCamera) {
                ((RTSPPBCamera)camera).getCameraParam().setEncrypt(true);
                ((RTSPPBCamera)camera).getCameraParam().setPsk(psk);
            }
            else if (camera instanceof HttpPBCamera) {
                ((HttpPBCamera)camera).getCameraParam().setEncrypt(true);
                ((HttpPBCamera)camera).getCameraParam().setPsk(psk);
            }
            else if (camera instanceof HttpRTCamera) {
                ((HttpRTCamera)camera).getCameraParam().setEncrypt(true);
                ((HttpRTCamera)camera).getCameraParam().setPsk(psk);
            }
        }
    }
    
    /**
     * Writes the password into the six direct, RTSP and HTTP camera classes. A null camera, or any
     * other class such as CloudPBCamera, returns without change.
     */
    private void setCameraPassword(final Camera camera, final String s) {
        if (camera == null) {
            return;
        }
        if (!(camera instanceof DirectRTCamera) && !(camera instanceof RTSPRTCamera) && !(camera instanceof HttpRTCamera)) {
            if (!(camera instanceof DirectPBCamera) && !(camera instanceof RTSPPBCamera) && !(camera instanceof HttpPBCamera)) {
                return;
            }
        }
        if (camera instanceof DirectRTCamera) {
            ((DirectRTCamera)camera).getCameraParam().setPwd(s);
        }
        else if (camera instanceof RTSPRTCamera) {
            ((RTSPRTCamera)camera).getCameraParam().setPwd(s);
        }
        else if (camera instanceof HttpRTCamera) {
            ((HttpRTCamera)camera).getCameraParam().setPwd(s);
        }
        else if (camera instanceof DirectPBCamera) {
            ((DirectPBCamera)camera).getCameraParam().setPwd(s);
        }
        else if (camera instanceof RTSPPBCamera) {
            ((RTSPPBCamera)camera).getCameraParam().setPwd(s);
        }
        else if (camera instanceof HttpPBCamera) {
            ((HttpPBCamera)camera).getCameraParam().setPwd(s);
        }
    }
    
    /**
     * Asks for storage permission, with s as the rationale text. The runnable runs only when it is
     * granted; denial shows a toast and the settings callback does nothing. The callers skip this
     * request on API 29 and above.
     */
    private void checkPermissionThen(final String s, final Runnable runnable) {
        new PermissionRequester(new PermissionRequester.PermissionCallback2() {
            @Override
            public void onPermissionDenied() {
                AbstractPlayPresenter2.this.mView.get().showToastInfo(StringRes2.permissionDenied);
            }
            
            @Override
            public void onPermissionGranted() {
                runnable.run();
            }
            
            @Override
            public void onPermissionSetting(final boolean b) {
            }
        }).requestPermissionsWithRationale(this.mView.get().getContextInfo(), this.getAppName(), PermissionConstants.STORAGE, s);
    }

    public void selectWindowAsync(final int n, final Runnable runnable) {
        this.stopWindow(n);
    }

    /**
     * Switches the force-MTS flag of the window's RTSP or HTTP camera; direct and cloud cameras
     * keep their settings. The window must hold a cell, because the WindowInfo is used without a
     * null check.
     */
    public void toggleForceMts(final int n) {
        if (this.windowManager == null) {
            return;
        }
        final WindowInfo windowInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowCell(n));
        final Camera cameraParam = windowInfo.getWindowCell().getCameraParam();
        if (cameraParam instanceof RTSPRTCamera) {
            if (!((RTSPRTCamera)cameraParam).getCameraParam().getRtspExtInfo().isForceMts()) {
                ((RTSPRTCamera)cameraParam).getCameraParam().getRtspExtInfo().setForceMts(true);
            }
            else {
                ((RTSPRTCamera)cameraParam).getCameraParam().getRtspExtInfo().setForceMts(false);
            }
        }
        else if (cameraParam instanceof HttpRTCamera) {
            if (!((HttpRTCamera)cameraParam).getCameraParam().getHttpExtInfo().isIsForceMts()) {
                ((HttpRTCamera)cameraParam).getCameraParam().getHttpExtInfo().setIsForceMts(true);
            }
            else {
                ((HttpRTCamera)cameraParam).getCameraParam().getHttpExtInfo().setIsForceMts(false);
            }
        }
        else if (cameraParam instanceof RTSPPBCamera) {
            if (!((RTSPPBCamera)cameraParam).getCameraParam().getRtspExtInfo().isForceMts()) {
                ((RTSPPBCamera)cameraParam).getCameraParam().getRtspExtInfo().setForceMts(true);
            }
            else {
                ((RTSPPBCamera)cameraParam).getCameraParam().getRtspExtInfo().setForceMts(false);
            }
        }
        else if (cameraParam instanceof HttpPBCamera) {
            if (!((HttpPBCamera)cameraParam).getCameraParam().getHttpExtInfo().isIsForceMts()) {
                ((HttpPBCamera)cameraParam).getCameraParam().getHttpExtInfo().setIsForceMts(true);
            }
            else {
                ((HttpPBCamera)cameraParam).getCameraParam().getHttpExtInfo().setIsForceMts(false);
            }
        }
        // Play is stopped and the camera set again before play, so the switched flag is part of
        // the camera the new stream starts with.
        this.windowManager.stop(n);
        this.windowManager.setCamera(n, cameraParam);
        this.windowManager.setExtInfo(windowInfo.getExtInfo());
        this.windowManager.play(n);
    }
    
    @Override
    public void onCameraUpdated(final int n, final Camera camera) {
    }
    
    @Override
    public void setScreenMode(final PlayHelper.ScreenMode screenMode) {
        this.screenMode = screenMode;
    }
    
    /**
     * Stops windows that hold a direct, RTSP or HTTP camera whose device or channel can no longer
     * be resolved; other camera classes are never stopped here.
     */
    public void stopInvalidWindows() {
        if (this.windowManager == null) {
            return;
        }
        final List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(this.windowManager.getWindowCells());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (final WindowInfo windowInfo : windowInfos) {
                if ((windowInfo.getWindowCell().cameraParam instanceof DirectRTCamera || windowInfo.getWindowCell().cameraParam instanceof RTSPRTCamera || windowInfo.getWindowCell().cameraParam instanceof HttpRTCamera || windowInfo.getWindowCell().cameraParam instanceof DirectPBCamera || windowInfo.getWindowCell().cameraParam instanceof RTSPPBCamera || windowInfo.getWindowCell().cameraParam instanceof HttpPBCamera) && (PlayHelper.getDevice(windowInfo) == null || PlayHelper.getChannel(windowInfo) == null)) {
                    this.stopPlay(windowInfo.getWindowCell().getWinIndex());
                }
            }
        }
    }
    
    /**
     * SELECTED_WINDOW means the current audio window here, not the selected one. Only the cell's
     * audio flag is cleared, with no closeAudio call, and currentWindow goes back to -1 in every
     * case.
     */
    public void stopAudio(int winIndex) {
        if (this.windowManager == null) {
            return;
        }
        if (winIndex == PlayConstants.SELECTED_WINDOW) {
            winIndex = this.currentWindow;
        }
        final WindowInfo windowInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowCell(winIndex));
        if (windowInfo != null) {
            windowInfo.getWindowCell().setOpenAudio(false);
        }
        this.currentWindow = -1;
    }
    
    public void runTask(final Runnable runnable, final int n) {
        runnable.run();
    }
    
    public void setPreviewEnabled(final boolean b) {
    }
    
    /**
     * Devices are matched by the decimal form of n, compared case-insensitively. Only matching
     * windows have their device password and camera updated.
     * When b is true, matching windows on the current page replay; direct playback cameras go
     * through restartPlayback instead.
     */
    @Override
    public void playStream(final int n, final String s, final boolean b) {
        if (this.windowManager == null) {
            return;
        }
        final String value = String.valueOf(n);
        final List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(this.windowManager.getWindowCells());
        // The model gets the new password before the loop, even when no window shows device n.
        this.model.updatePassword(n, s);
        if (windowInfos != null && windowInfos.size() > 0) {
            for (final WindowInfo windowInfo : windowInfos) {
                if (!value.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    continue;
                }
                // A window whose device id matches must carry a device, because it is dereferenced
                // here; the child camera goes through setCameraPassword, which ignores null.
                windowInfo.getDevice().setPassWord(s);
                final Camera cameraParam = windowInfo.getWindowCell().cameraParam;
                this.setCameraPassword(cameraParam, s);
                this.setCameraPassword(cameraParam.getChildCamera(), s);
                final int winIndex = windowInfo.getWindowCell().getWinIndex();
                this.windowManager.setCamera(winIndex, cameraParam);
                this.windowManager.setExtInfo(windowInfo.getExtInfo());
                this.applyMultiFlagView(cameraParam, winIndex);
                if (!b || !this.isWindowOnPage(winIndex)) {
                    continue;
                }
                if (cameraParam instanceof DirectPBCamera) {
                    this.restartPlayback(winIndex);
                }
                else {
                    this.windowManager.play(winIndex);
                }
            }
        }
    }
    
    /**
     * Resets the manager's page, then resets and stops every window on the current page; page 1
     * with 4 cells covers positions 4 to 7. clearWindowStates then clears the per-window extras of
     * the first 16 positions.
     */
    public void resetCurrentPage() {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.resetPage();
        final int page = this.windowManager.getCurrentPage();
        final int cells = this.windowManager.getPageCellNumber();
        for (int end = (page + 1) * cells, i = page * cells; i < end; ++i) {
            final int winIndex = this.windowManager.getWindowIndex(i);
            if (this.getCellView(winIndex) != null) {
                this.getCellView(winIndex).reset();
            }
            this.windowManager.stop(winIndex);
        }
        this.clearWindowStates();
    }
    
    /**
     * The play state is read before seeking. Speed goes back to 1.0 and frame-by-frame play is
     * turned off, and a window that was paused resumes after the seek instead of staying paused at
     * the new time.
     */
    public void seekPlaybackTo(final int n, final long n2) {
        if (this.windowManager == null) {
            return;
        }
        final int playState = this.windowManager.getPlayState(n);
        this.windowManager.setPlaySpeed(n, 1.0f);
        this.windowManager.setWindowExtra(n, "framePlay", Boolean.FALSE);
        this.windowManager.seek(n, n2);
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            this.windowManager.resume(n);
        }
    }
    
    /**
     * stopRecord runs before play stops, while the window still reports recording, so its length
     * check, file cleanup or result notice happen.
     */
    public void stopPlay(int n) {
        if (this.windowManager == null) {
            return;
        }
        if (n == PlayConstants.SELECTED_WINDOW) {
            n = this.windowManager.getSelectedWinIndex();
        }
        this.stopRecord(n);
        this.windowManager.stopPlay(n);
    }
    
    /**
     * Stores the chosen modes, opens fisheye on the window before applying them, and logs the
     * manager's result. The compute helper gets the same modes and a mode-change mark, which
     * exitFishEyeMode clears again.
     */
    protected void selectFishEyeMode(final int winIndex, final int fishEyeMountMode, final int fishEyeCorrectMode) {
        if (this.windowManager == null) {
            return;
        }
        this.fishEyeMountMode = fishEyeMountMode;
        this.fishEyeCorrectMode = fishEyeCorrectMode;
        this.windowManager.openFishEye(winIndex);
        final boolean s = this.windowManager.setFishEyeMode(winIndex, fishEyeMountMode, fishEyeCorrectMode);
        final String tag = AbstractPlayPresenter2.TAG;
        final StringBuilder sb = new StringBuilder();
        sb.append("selectFishEyeMode optInfo:");
        sb.append(s);
        LogUtil.d(tag, sb.toString());
        this.fishEyeHelper.setFishEyeType(fishEyeMountMode, fishEyeCorrectMode);
        this.fishEyeHelper.setFishEyeModeChange();
    }
    
    /**
     * On API 29 and above the path is delivered at once; below it is delivered after storage
     * permission is granted. The listener may receive null, and after a denial it is never called.
     */
    public void requestSnapshotPath(final int n, final ResultListener resultListener) {
        if (Build.VERSION.SDK_INT >= 29) {
            final String collectionPointPath = this.getCollectionPointPath(n);
            if (resultListener != null) {
                resultListener.onResult(collectionPointPath);
            }
            return;
        }
        this.checkPermissionThen("", new Runnable() {
            @Override
            public void run() {
                AbstractPlayPresenter2.this.deliverSnapshotPath(n, resultListener);
            }
        });
    }
    
    public void setAudioMuted(final boolean b) {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.setAudioMuted(b);
    }
    
    public void setWindowSize(final int n, final int n2) {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.setWindowSize(n, n2);
    }
    
    /**
     * True whenever the window's cell converts to a non-null WindowInfo; play state is not read
     * here, which isPlaying does for the selected window.
     */
    @Override
    public boolean isWindowPlaying(int n) {
        if (this.windowManager == null) {
            return false;
        }
        if (n == PlayConstants.SELECTED_WINDOW) {
            n = this.windowManager.getSelectedWinIndex();
        }
        return PlayHelper.toWindowInfo(this.windowManager.getWindowCell(n)) != null;
    }
    
    public void setPlayType(final int playType) {
        this.playType = playType;
    }

    /**
     * Moves audio between windows. Note that isPlaying looks at the selected window, not winIndex.
     * Example: with audio on 2, stopWindow(5) closes 2 and opens 5 when canOpenAudio(5) holds.
     */
    @Override
    public void stopWindow(final int n) {
        if (this.windowManager == null) {
            return;
        }
        int winIndex;
        if (n == PlayConstants.SELECTED_WINDOW) {
            winIndex = this.windowManager.getSelectedWinIndex();
        }
        else {
            winIndex = n;
        }
        // Because currentWindow is at least -1, any call for another window first closes and
        // resets the current audio, even when it is -1. An explicit index then opens audio on the
        // new window when allowed and returns.
        final int currentWindow = this.currentWindow;
        if (currentWindow >= -1 && currentWindow != winIndex) {
            this.windowManager.closeAudio(currentWindow);
            this.windowManager.resetAudio(this.currentWindow, true);
            if (n != PlayConstants.SELECTED_WINDOW) {
                if (this.windowManager.canOpenAudio(winIndex) && this.isPlaying()) {
                    this.windowManager.openAudio(winIndex);
                    this.currentWindow = winIndex;
                }
                return;
            }
        }
        // Reached for the current window whose audio is not open, or with SELECTED_WINDOW after
        // the old audio closed. Audio reopens while playing, and otherwise currentWindow is
        // cleared.
        if (winIndex == this.currentWindow && !this.windowManager.isAudioOpened(winIndex)) {
            if (this.isPlaying()) {
                this.windowManager.openAudio(winIndex);
                this.currentWindow = winIndex;
            }
            else {
                this.currentWindow = -1;
            }
            return;
        }
        // With SELECTED_WINDOW, open audio on the selected window is closed. When closed,
        // onFocusLost runs first and audio then opens while playing.
        if (n == PlayConstants.SELECTED_WINDOW) {
            if (this.windowManager.isAudioOpened(winIndex)) {
                this.windowManager.closeAudio(winIndex);
                this.currentWindow = -1;
                return;
            }
            this.onFocusLost();
            if (this.isPlaying()) {
                this.windowManager.openAudio(winIndex);
                this.currentWindow = winIndex;
            }
            else {
                this.currentWindow = -1;
            }
            return;
        }
        // Explicit index equal to currentWindow with audio already open: openAudio is called again
        // when the window can open audio and the selected window is playing.
        if (this.windowManager.canOpenAudio(winIndex) && this.isPlaying()) {
            this.windowManager.openAudio(winIndex);
            this.currentWindow = winIndex;
        }
    }
    
    public void setAudioEnabled(final boolean b) {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.setAudioEnabled(b);
    }
    
    public void setPlayDeviceType(final PlayHelper.PlayDeviceType playDeviceType) {
        this.playDeviceType = playDeviceType;
    }
    
    public void setPlayMode(final PlayHelper.PlayMode playMode) {
        this.playMode = playMode;
    }
    
    public void setWindowMode(final PlayHelper.WindowMode windowMode) {
        this.windowMode = windowMode;
    }
    
    /**
     * Returns the flag last set by notifySnapshotResult: false after a still snapshot, true after
     * a recording result.
     */
    @Override
    public boolean isTalking() {
        return this.snapshotSucceeded;
    }
    
    /**
     * On API 29 and above the capture starts at once; below it starts only after storage
     * permission is granted.
     */
    public void captureOnWindow(final int n) {
        if (Build.VERSION.SDK_INT >= 29) {
            this.captureWindow(n);
            return;
        }
        this.checkPermissionThen("", new Runnable() {
            @Override
            public void run() {
                AbstractPlayPresenter2.this.captureDeferred(n);
            }
        });
    }
    
    /**
     * s is a device id compared without case. Matching direct cameras on the current page show
     * login failure with device and channel names joined by dashes, and the device is logged out,
     * which needs a numeric id for parseInt. Without a known device or channel only a generic
     * message is shown.
     */
    @Override
    public void showMessage(final String s) {
        if (this.windowManager == null) {
            return;
        }
        final int page = this.windowManager.getCurrentPage();
        final int cells = this.windowManager.getPageCellNumber();
        for (int end = cells * (page + 1), i = cells * page; i < end; ++i) {
            final int winIndex = this.windowManager.getWindowIndex(i);
            final WindowInfo windowInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowCell(winIndex));
            if (windowInfo != null && (windowInfo.getWindowCell().cameraParam instanceof DirectRTCamera
                    || windowInfo.getWindowCell().cameraParam instanceof DirectPBCamera) && s.equalsIgnoreCase(windowInfo.getDeviceId())) {
                final Device device = PlayHelper.getDevice(windowInfo);
                final Channel channel = PlayHelper.getChannel(windowInfo);
                if (device != null && channel != null) {
                    final String string = this.mView.get().getContextInfo().getResources().getString(StringRes2.deviceLoginFailed);
                    final StringBuilder sb = new StringBuilder();
                    sb.append(string);
                    sb.append("-");
                    sb.append(device.getDeviceName());
                    sb.append("-");
                    sb.append(channel.getName());
                    this.mView.get().showWindowInfo(winIndex, 1003, sb.toString());
                    LoginModule.instance().logOut(Integer.parseInt(s));
                }
                else {
                    final String string2 = this.mView.get().getContextInfo().getResources().getString(StringRes2.loginFailedUnknown);
                    this.mView.get().showWindowInfo(winIndex, 1003, string2);
                }
            }
        }
    }
    
    @Override
    public void setLoading(final boolean b) {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.setLoading(b);
    }
    
    /**
     * Leaves fisheye only when the window mode is fisheye, restoring common mode and turning audio
     * off; scale and maximise are reset unless singleSplit is set. The FISH_EYE_EXIT event is sent
     * in every case that gets past the manager check.
     */
    public void exitFishEyeMode(int n) {
        if (this.windowManager == null) {
            return;
        }
        if (n == PlayConstants.SELECTED_WINDOW) {
            n = this.windowManager.getSelectedWinIndex();
        }
        if (this.windowMode.equals(PlayHelper.WindowMode.fisheye)) {
            this.windowManager.closeFishEye(n);
            this.mView.get().setFullScreenEnabled(false);
            this.windowMode = PlayHelper.WindowMode.common;
            this.setAudioEnabled(false);
            if (!this.singleSplit) {
                this.windowManager.resetScale(n);
                this.windowManager.setWindowMax(n, false);
            }
            this.fishEyeHelper.clearFishEyeModeChange();
        }
        PlayHelper.notifyEvent2(ModuleEvent.FISH_EYE_EXIT);
    }
    
    /**
     * Control visibility on the manager changes before the view check, so it changes even when the
     * view is gone. The slot 0 and slot 1 panels and the audio button then follow.
     */
    @Override
    public void setWindowAudio(final int n, final boolean b) {
        this.setWindowAudio2(n, b);
        if (this.mView == null || this.mView.get() == null) {
            return;
        }
        if (this.windowManager != null) {
            final BaseCustomView cellView = this.windowManager.getCustomView(n);
            if (cellView != null) {
                cellView.setControlPanelVisible(b);
            }
            final BaseCustomView subView = this.windowManager.getCellCustomView(n, 1);
            if (subView != null) {
                subView.setControlPanelVisible(b);
            }
            this.mView.get().setAudioVisible(this.isPlaying());
        }
    }
    
    /**
     * n is used as a page index and n2 as the window to keep. In split 4, n = 1 covers positions 4
     * to 7. Each other window with a recording view gets its view stopped, a 2001 state and the
     * snapshot result, and then onWindowStopped.
     */
    @Override
    public void swapWindows(final int n, final int n2) {
        if (this.windowManager == null) {
            return;
        }
        final int splitCount = this.windowManager.getSplitCount();
        for (int end = (n + 1) * splitCount, i = n * splitCount; i < end; ++i) {
            final int winIndex = this.windowManager.getWindowIndex(i);
            if (winIndex != n2) {
                final BaseCustomView cellView = this.getCellView(winIndex);
                if (cellView != null && cellView.isRecording()) {
                    cellView.onRecordStop();
                    this.onRecordStateChanged(2001);
                    this.notifySnapshotResult((String)this.windowManager.getWindowExtra(winIndex, "recordSnapshotPath"), true);
                }
                this.onWindowStopped(winIndex);
            }
        }
    }
    
    /**
     * Returns the window index mapped to grid position n, or -1 before init.
     */
    @Override
    public int getWindowState(final int n) {
        if (this.windowManager == null) {
            return -1;
        }
        return this.windowManager.getWindowIndex(n);
    }
    
    public CellWindowMode getCellWindowMode3(final int n) {
        if (this.windowManager == null) {
            return CellWindowMode.Normal;
        }
        return this.windowManager.getCellWindowMode(n);
    }
    
    /**
     * Acts only while the manager reports window n recording. Length is taken from the slot 0 cell
     * view; without it the length stays 0 and a stored start time marks the recording as too
     * short.
     */
    public void stopRecord(final int n) {
        if (this.windowManager == null || !this.windowManager.isRecording(n)) {
            return;
        }
        final Object startTime = this.windowManager.getWindowExtra(n, "startTime");
        boolean tooShort = false;
        if (startTime != null) {
            int recordTime = 0;
            if (this.getCellView(n) != null) {
                recordTime = this.getCellView(n).getRecordTime();
            }
            // A recording whose length, as reported by the cell view, is from 0 to 2 is discarded
            // once it has stopped. Its files are deleted, and the result notification is skipped.
            // A negative time, or no stored startTime, skips this check and keeps the file.
            if (recordTime < 3 && recordTime >= 0) {
                tooShort = true;
            }
        }
        // The manager stops first and the views are told afterwards. onRecordStateChanged gets
        // 2001 for every stop, short ones included.
        this.windowManager.stopRecord(n);
        if (this.windowManager.isMultiView(n)) {
            for (int i = 0; i < 2; ++i) {
                if (this.getWindowView(n, i) != null) {
                    this.getWindowView(n, i).onRecordStop();
                }
            }
        }
        else if (this.getCellView(n) != null) {
            this.getCellView(n).onRecordStop();
        }
        this.onRecordStateChanged(2001);
        // Toast length 1 is Toast.LENGTH_LONG. A short recording has its .jpg and .mp4 files, and
        // their _1 variants, deleted and never reaches notifySnapshotResult.
        if (tooShort) {
            Toast.makeText(this.context, StringRes2.recordTooShort, 1).show();
            this.cleanupRecordFiles(n);
            return;
        }
        this.notifySnapshotResult((String)this.windowManager.getWindowExtra(n, "recordSnapshotPath"), true);
    }
    
    /**
     * The flag is cleared first, so a tick already running on the timer thread tears down on its
     * own. Both task and timer are nulled so the captureTask check in startCaptureTimer lets the
     * next burst start.
     */
    public void stopCapture() {
        this.capturing = false;
        if (this.captureTask != null) {
            this.captureTask.cancel();
            this.captureTask = null;
        }
        if (this.captureTimer != null) {
            this.captureTimer.cancel();
            this.captureTimer = null;
        }
    }
    
    public FishEyeComputeHelper getFishEyeHelper() {
        return this.fishEyeHelper;
    }
    
    /**
     * spliteMode and singleSplit are set from the split count before the change, so going from one
     * to four sets singleSplit true. Only one and four change the layout and the model; any other
     * mode leaves both untouched.
     */
    public void setSpliteMode(final PlayHelper.SpliteMode spliteMode) {
        if (this.windowManager == null) {
            return;
        }
        this.singleSplit = ((this.spliteMode = PlayHelper.toSpliteMode(this.windowManager.getSplitCount())) == PlayHelper.SpliteMode.one);
        switch (spliteMode) {
            case one: {
                // For one split the selected window becomes the main window before the count drops
                // to 1, so that window is the one left visible.
                this.windowManager.setMainWindow(this.windowManager.getSelectedWinIndex());
                this.windowManager.setSplitCount(1);
                this.model.setSplitCount(1);
                return;
            }
            case four: {
                this.windowManager.setSplitCount(4);
                this.model.setSplitCount(4);
                return;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public void closeWindow(final int n) {
        final BaseCustomView cellView = this.getCellView(n);
        if (cellView != null) {
            cellView.dismiss();
        }
    }
    
    /**
     * In preview mode the play data is applied on the UI thread, and onPlayInfoApplied runs right
     * after it. Other modes apply it at once on the caller's thread and never call that hook.
     */
    @Override
    public void setWindowDataSource(final int n, final PlayInfo2 playInfo2) {
        LogUtil.d("playplay   4");
        if (this.playMode == PlayHelper.PlayMode.preview) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AbstractPlayPresenter2.applyPlayInfoStatic(AbstractPlayPresenter2.this, n, playInfo2);
                    AbstractPlayPresenter2.this.onPlayInfoApplied(n);
                }
            };
            this.mView.get().postUiTask(runnable);
            return;
        }
        this.applyPlayInfo(n, playInfo2);
    }
    
    /**
     * Total windows held by the manager, unlike getWindowCount, which returns the current split
     * count.
     */
    public int getWindowCount3() {
        if (this.windowManager == null) {
            return 0;
        }
        return this.windowManager.getWindowCount();
    }
    
    /**
     * Sets the encryption key the same way as setEncryptKey, but this path also covers
     * CloudPBCamera, which always gets encryption on. The window cell must be non-null. Play
     * starts only when b is true.
     */
    @Override
    public void playWindowInfo(final WindowInfo windowInfo, final String s, final boolean b) {
        LogUtil.d("playplay   6");
        if (windowInfo == null || windowInfo.getWindowCell().cameraParam == null) {
            return;
        }
        final int winIndex = windowInfo.getWindowCell().getWinIndex();
        final Camera cameraParam = windowInfo.getWindowCell().cameraParam;
        if (cameraParam instanceof DirectRTCamera) {
            if (!TextUtils.isEmpty(s)) {
                ((DirectRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                ((DirectRTCamera)cameraParam).getCameraParam().setPsk(s);
            }
            else {
                ((DirectRTCamera)cameraParam).getCameraParam().setEncrypt(false);
                ((DirectRTCamera)cameraParam).getCameraParam().setPsk("");
            }
        }
        else if (cameraParam instanceof DirectPBCamera) {
            if (!TextUtils.isEmpty(s)) {
                ((DirectPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                ((DirectPBCamera)cameraParam).getCameraParam().setPsk(s);
            }
            else {
                ((DirectPBCamera)cameraParam).getCameraParam().setEncrypt(false);
                ((DirectPBCamera)cameraParam).getCameraParam().setPsk("");
            }
        }
        else if (cameraParam instanceof RTSPPBCamera || cameraParam instanceof RTSPRTCamera || cameraParam instanceof CloudPBCamera || cameraParam instanceof HttpPBCamera || cameraParam instanceof HttpRTCamera) {
            if (cameraParam instanceof RTSPRTCamera) {
                ((RTSPRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                ((RTSPRTCamera)cameraParam).getCameraParam().setPsk(s);
            }
            else if (cameraParam instanceof RTSPPBCamera) {
                ((RTSPPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                ((RTSPPBCamera)cameraParam).getCameraParam().setPsk(s);
            }
            else if (cameraParam instanceof HttpPBCamera) {
                ((HttpPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                ((HttpPBCamera)cameraParam).getCameraParam().setPsk(s);
            }
            else if (cameraParam instanceof HttpRTCamera) {
                ((HttpRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                ((HttpRTCamera)cameraParam).getCameraParam().setPsk(s);
            }
            else {
                ((CloudPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                ((CloudPBCamera)cameraParam).getCameraParam().setPsk(s);
            }
        }
        if (this.windowManager != null) {
            this.windowManager.setCamera(winIndex, cameraParam);
            this.windowManager.setExtInfo(windowInfo.getExtInfo());
            if (b) {
                this.windowManager.play(winIndex);
            }
        }
    }
    
    public PlayHelper.PlayDeviceType getPlayDeviceType() {
        return this.playDeviceType;
    }
    
    public void setSingleSplit(final boolean singleSplit) {
        this.singleSplit = singleSplit;
    }
    
    @Override
    public int getWindowCount() {
        if (this.windowManager == null) {
            return 0;
        }
        return this.windowManager.getSplitCount();
    }
    
    /**
     * The int key is boxed for the map lookup; a missing entry means SYNC_PLAY.
     */
    public SyncPlayMode getSyncPlayMode(final int i) {
        final SyncPlayMode syncPlayMode = this.syncPlayModes.get(i);
        if (syncPlayMode == null) {
            return SyncPlayMode.SYNC_PLAY;
        }
        return syncPlayMode;
    }
    
    public void setWindowAudio2(final int n, final boolean b) {
        if (this.windowManager != null) {
            this.windowManager.setControlVisible(n, b);
        }
    }
    
    /**
     * Call before any play operation. The manager is built on the app context and the given
     * PlayWindow, with n and n2 passed to its init. The model is handed to the controller and
     * dispatchers here, so it has to be assigned first.
     */
    public void init(final int n, final int n2, final PlayWindow playWindow) {
        this.windowManager = new PlayManager2(ProviderManager.getAppProvider().getAppContext(), playWindow);
        this.windowManager.init(n, n2);
        this.windowManager.setListener(this);
        this.playController = new PlayController<>(this.mView, this, this.windowManager, this.model);
        this.gestureDispatcher = new PlayDispatcher2<>(this.mView, this.model, this.windowManager, this.playController, this, this.fishEyeHelper);
        this.windowDispatcher = new WindowOperationDispatcher<>(this.mView, this.model, this.windowManager, this.playController, this);
        this.secondaryDispatcher = new SecondaryDispatcher<>(this.mView, this.model, this.windowManager, this.playController, this);
        this.fishEyeHelper.setPlayManager(this.windowManager.getPlayManager());
    }
    
    @Override
    public void moveWindow(final int n, final int n2, final boolean b) {
        if (this.windowManager == null) {
            return;
        }
        // The model is updated before the loop. Only direct cameras of device n get the common
        // login type, but every window is set again and restarted when b is true and it is on the
        // current page.
        this.model.updateLoginType(n, n2);
        final String value = String.valueOf(n);
        final List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(this.windowManager.getWindowCells());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (final WindowInfo windowInfo : windowInfos) {
                final Camera cameraParam = windowInfo.getWindowCell().cameraParam;
                if (cameraParam != null) {
                    if ((cameraParam instanceof DirectRTCamera || cameraParam instanceof DirectPBCamera) && value.equalsIgnoreCase(windowInfo.getDeviceId())) {
                        if (cameraParam instanceof DirectRTCamera) {
                            ((DirectRTCamera)cameraParam).getCameraParam().getLoginExtInfo()
                                    .setLoginType(com.mm.android.mobilecommon.login.LoginModule.LOGIN_COMMON_TYPE);
                        }
                        else if (cameraParam instanceof DirectPBCamera) {
                            ((DirectPBCamera)cameraParam).getCameraParam().getLoginExtInfo()
                                    .setLoginType(com.mm.android.mobilecommon.login.LoginModule.LOGIN_COMMON_TYPE);
                        }
                    }
                }
                final int winIndex = windowInfo.getWindowCell().getWinIndex();
                this.windowManager.setCamera(winIndex, cameraParam);
                this.windowManager.setExtInfo(windowInfo.getExtInfo());
                if (b && this.isWindowOnPage(winIndex)) {
                    // Direct playback cameras restart through the subclass's restartPlayback;
                    // every other camera calls play directly.
                    if (cameraParam instanceof DirectPBCamera) {
                        this.restartPlayback(winIndex);
                    }
                    else {
                        this.windowManager.play(winIndex);
                    }
                }
            }
        }
    }
    
    public boolean isSelectedWindowActive() {
        return this.windowManager != null && this.windowManager.isAudioOpened(this.windowManager.getSelectedWinIndex());
    }
    
    /**
     * Cleans the manager's windows and hides the guide on each cell view of the current page.
     */
    @Override
    public void clearWindows() {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.cleanWindows();
        final int page = this.windowManager.getCurrentPage();
        final int cells = this.windowManager.getPageCellNumber();
        for (int end = (page + 1) * cells, i = page * cells; i < end; ++i) {
            final int winIndex = this.windowManager.getWindowIndex(i);
            if (this.getCellView(winIndex) != null) {
                this.getCellView(winIndex).setGuideVisible(false);
            }
        }
    }
    
    /**
     * True when the window's grid position lies on the current page; page 2 with 4 cells covers 8
     * to 11, so position 9 is on it and 12 is not.
     */
    public boolean isWindowOnPage(final int n) {
        if (this.windowManager == null) {
            return false;
        }
        final int position = this.windowManager.getPositionIndex(n);
        final int page = this.windowManager.getCurrentPage();
        final int cells = this.windowManager.getPageCellNumber();
        return position >= page * cells && position < (page + 1) * cells;
    }
    
    /**
     * True only for a window with a cell whose device comes from the cloud with device type 5, 8
     * or 9. A cloud device must carry its cloud entity, as it is dereferenced.
     */
    public boolean isSpecialDevice(int n) {
        if (this.windowManager == null) {
            return false;
        }
        if (n == PlayConstants.SELECTED_WINDOW) {
            n = this.windowManager.getSelectedWinIndex();
        }
        if (!this.isWindowPlaying(n)) {
            return false;
        }
        final WindowInfo windowInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowCell(n));
        if (windowInfo.getDevice() != null && windowInfo.getDevice().isFromCloud()) {
            final DeviceEntity cloudDevice = windowInfo.getDevice().getCloudDevice();
            if (cloudDevice.getDeviceType() == 5 || cloudDevice.getDeviceType() == 8 || cloudDevice.getDeviceType() == 9) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Two-argument form; it passes 0 as the middle argument and does not resolve SELECTED_WINDOW,
     * unlike the three-argument form.
     */
    @Override
    public int appendRecFile(final int n, final String s) {
        if (this.windowManager == null) {
            return -1;
        }
        return this.windowManager.appendRecFile(n, 0, s);
    }
    
    public DeviceEntity getDeviceEntity() {
        return this.deviceEntity;
    }
    
    public boolean isCameraSupported(int n) {
        if (this.windowManager == null) {
            return false;
        }
        if (n == PlayConstants.SELECTED_WINDOW) {
            n = this.windowManager.getSelectedWinIndex();
        }
        if (!this.isWindowPlaying(n)) {
            return false;
        }
        return PlayHelper.isPaasSupportCamera(this.windowManager.getWindowCell(n).cameraParam, this.context);
    }
    
    /**
     * Both conditions hold only for dual-eye devices whose window has SYNC_PLAY, the default for
     * windows without an entry.
     */
    public boolean isDualEyeSyncWindow(final int n, final Device device) {
        return DeviceExtensionKt.isDualEye(device) && this.getSyncPlayMode(n) == SyncPlayMode.SYNC_PLAY;
    }
    
    @Override
    public BaseCustomView getWindowView(final int n, final int n2) {
        if (this.windowManager != null) {
            return this.windowManager.getCellCustomView(n, n2);
        }
        return null;
    }
    
    public boolean isRecording() {
        return this.windowManager != null && this.windowManager.isRecording(this.windowManager.getSelectedWinIndex());
    }

    @Override
    public PlayHelper.ScreenMode getScreenMode() {
        return this.screenMode;
    }
    
    public boolean isWindowFullScreen(final int n) {
        return this.windowManager != null && this.windowManager.isFullScreen(n);
    }
    
    /**
     * Slot 0 is the main cell view; slot 1 is the sub-view added for MultiFlag devices.
     */
    @Override
    public BaseCustomView getCellView(final int n) {
        return this.getWindowView(n, 0);
    }
    
    /**
     * True for an empty array or one holding only null or empty strings; the array itself must not
     * be null.
     */
    protected boolean isAllEmpty(final String[] array) {
        for (final String s : array) {
            if (!TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public int getPageCellNumber() {
        if (this.windowManager == null) {
            return 0;
        }
        return this.windowManager.getPageCellNumber();
    }
    
    @Override
    public float getScale(final int n) {
        if (this.windowManager == null) {
            return 1.0f;
        }
        return this.windowManager.getScale(n);
    }
    
    @Override
    public int getSelectedIndex() {
        if (this.windowManager == null) {
            return 0;
        }
        return this.windowManager.getSelectedWinIndex();
    }
    
    public void onLayoutChanged(final boolean b, final boolean b2) {
    }
    
    /**
     * Stops recording before the stream so the recording result or cleanup runs first. stopCapture
     * ends any burst, whichever window it targets. Fisheye is left, the view's audio button and
     * toolbar reset, and both cell views cleared.
     */
    @Override
    public void hideWindow(int n) {
        if (this.windowManager == null) {
            return;
        }
        if (n == PlayConstants.SELECTED_WINDOW) {
            n = this.windowManager.getSelectedWinIndex();
        }
        this.stopRecord(n);
        this.windowManager.stop(n);
        this.stopCapture();
        this.exitFishEyeMode(n);
        this.mView.get().setAudioVisible(false);
        this.mView.get().onPlayStart();
        this.mView.get().hideToolbar();
        if (this.getCellView(n) != null) {
            this.getCellView(n).clearState();
        }
        if (this.getWindowView(n, 1) != null) {
            this.getWindowView(n, 1).clearState();
        }
    }
    
    @Override
    public boolean isPlaying() {
        return this.windowManager != null && this.windowManager.getPlayState(this.windowManager.getSelectedWinIndex()) == PlayHelper.PlayState.STATUS_PLAYING.ordinal();
    }
    
    @Override
    public boolean isStreamPlayed(final int n) {
        return this.windowManager != null && this.windowManager.isStreamPlayed(n);
    }

    @Override
    public PlayHelper.PlayMode getPlayMode() {
        return this.playMode;
    }
    
    @Override
    public boolean isWindowMax(final int n) {
        return this.windowManager != null && this.windowManager.isWindowMax(n);
    }
    
    /**
     * Forwards with true as the first flag; onLayoutChanged is empty here.
     */
    public void notifyLayoutChanged(final boolean b) {
        this.onLayoutChanged(true, b);
    }
    
    /**
     * Makes sure every window on the current page has a slot 0 custom view, creating one when
     * missing and resetting it when the window has no cell. Help is allowed except in nine and
     * sixteen splits, and file mode disables controls.
     */
    @Override
    public void stopAll() {
        if (this.windowManager == null) {
            return;
        }
        final int page = this.windowManager.getCurrentPage();
        final int cells = this.windowManager.getPageCellNumber();
        for (int end = (page + 1) * cells, i = page * cells; i < end; ++i) {
            final int winIndex = this.windowManager.getWindowIndex(i);
            BaseCustomView baseCustomView = this.windowManager.getCustomView(winIndex);
            if (baseCustomView == null) {
                baseCustomView = new BaseCustomView(this.context);
                this.windowManager.addCustomView(winIndex, baseCustomView, 0);
            }
            else if (!this.isWindowPlaying(winIndex)) {
                baseCustomView.reset();
            }
            final PlayHelper.SpliteMode spliteMode = PlayHelper.toSpliteMode(this.windowManager.getSplitCount());
            if (spliteMode != PlayHelper.SpliteMode.nine && spliteMode != PlayHelper.SpliteMode.sixteen) {
                baseCustomView.setNeedShowHelp(true);
            }
            else {
                baseCustomView.setNeedShowHelp(false);
                baseCustomView.setGuideVisible(false);
            }
            if (this.playMode == PlayHelper.PlayMode.file) {
                baseCustomView.setControlEnabled(false);
            }
            // updateCell gets the grid position i, not the mapped window index used above.
            this.windowManager.updateCell(i);
        }
    }
    
    @Override
    public PlayHelper.WindowMode getWindowMode() {
        return this.windowMode;
    }
    
    /**
     * Returns the manager's current page index, or -1 before init.
     */
    @Override
    public int getPlayingCount() {
        if (this.windowManager == null) {
            return -1;
        }
        return this.windowManager.getCurrentPage();
    }
    
    /**
     * Stops everything on the current page. Before a playback window stops, its position is saved.
     * A cell time of 1000 s becomes 1,000,000 ms, is moved from local to device time zone and is
     * divided back to seconds.
     */
    @Override
    public void refreshLayout() {
        if (this.windowManager == null) {
            return;
        }
        final int page = this.windowManager.getCurrentPage();
        final int cells = this.windowManager.getPageCellNumber();
        for (int end = (page + 1) * cells, i = page * cells; i < end; ++i) {
            final int winIndex = this.windowManager.getWindowIndex(i);
            final WindowInfo windowInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowCell(winIndex));
            if (this instanceof BasePresenter2) {
                final BasePresenter2 presenter = (BasePresenter2)this;
                if (presenter.getWindowPlayMode(winIndex) == PlayHelper.PlayMode.playback && windowInfo != null) {
                    final PlaybackCell playbackCell = (PlaybackCell)this.windowManager.getWindowExtra(winIndex, "winCell");
                    if (playbackCell != null && playbackCell.getTime() > 0L) {
                        presenter.savePlaybackProgress(windowInfo, winIndex, TimeUtils.localToDevice(new Date(playbackCell.getTime() * 1000L), presenter.getDeviceTimeZone()).getTime() / 1000L);
                    }
                }
            }
            // Per window, recording ends before the manager stops all streams, so stopRecord still
            // sees the recording.
            this.stopRecord(winIndex);
            if (this.getCellView(winIndex) != null) {
                this.getCellView(winIndex).clearState();
            }
            this.stopCapture();
            this.exitFishEyeMode(winIndex);
        }
        this.windowManager.stopAll();
    }
    
    public void showPlayView() {
        this.mView.get().hideTalk();
    }
    
    /**
     * Toggles recording on a window with a played stream that is not paused. When not recording it
     * starts, after storage permission below API 29, and otherwise recording stops. A paused
     * window shows a toast; one that never played gets nothing.
     */
    @Override
    public void restoreWindow(int n) {
        if (this.windowManager == null) {
            return;
        }
        if (n == PlayConstants.SELECTED_WINDOW) {
            n = this.windowManager.getSelectedWinIndex();
        }
        final int playState = this.windowManager.getPlayState(n);
        if (this.windowManager.isStreamPlayed(n) && playState != PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            if (!this.windowManager.isRecording(n)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    this.startPlayOnWindow(n);
                    return;
                }
                final int winIndex = n;
                this.checkPermissionThen("", new Runnable() {
                    @Override
                    public void run() {
                        AbstractPlayPresenter2.this.startPlayDeferred(winIndex);
                    }
                });
                return;
            }
            this.stopRecord(n);
            return;
        }
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            this.mView.get().showToastInfo(StringRes2.pausedNoRecord, 0);
        }
    }
    
    public void hideControls() {
        this.mView.get().showNoChannel();
    }

    @Override
    public void maximizeWindow(final int n) {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.maximizeWindow(n);
        final BaseCustomView cellView = this.windowManager.getCustomView(n);
        if (cellView != null) {
            cellView.onWindowMaximized();
        }
        final BaseCustomView subView = this.windowManager.getCellCustomView(n, 1);
        if (subView != null) {
            subView.onWindowMaximized();
        }
    }
    
    /**
     * Shows the unsupported toast when isCameraSupported returns true and b is set, and returns
     * that same result.
     */
    public boolean warnIfUnsupported(final int n, final boolean b) {
        final boolean cameraSupported = this.isCameraSupported(n);
        if (cameraSupported && b) {
            this.mView.get().showToastInfo(StringRes2.cameraUnsupported, 0);
        }
        return cameraSupported;
    }
    
    @Override
    public void playStreamOnWindow(final int n, final String s, final boolean b) {
        if (this.windowManager == null) {
            return;
        }
        final String value = String.valueOf(n);
        final List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(this.windowManager.getWindowCells());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (final WindowInfo windowInfo : windowInfos) {
                if (windowInfo == null) {
                    continue;
                }
                if (windowInfo.getWindowCell().cameraParam == null) {
                    continue;
                }
                if (!value.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    continue;
                }
                final int winIndex = windowInfo.getWindowCell().getWinIndex();
                final Camera cameraParam = windowInfo.getWindowCell().cameraParam;
                // Both the camera and its child get the key; setEncryptKey ignores a null child.
                // The MultiFlag sub-view is applied only to windows that will play, unlike
                // playStream.
                this.setEncryptKey(cameraParam, s);
                this.setEncryptKey(cameraParam.getChildCamera(), s);
                this.windowManager.setCamera(winIndex, cameraParam);
                this.windowManager.setExtInfo(windowInfo.getExtInfo());
                if (!b || !this.isWindowOnPage(winIndex)) {
                    continue;
                }
                this.applyMultiFlagView(cameraParam, winIndex);
                this.windowManager.play(winIndex);
            }
        }
    }
    
    /**
     * For each window on the current page the view is cleared, recording stopped, any capture
     * ended and play stopped; then the audio button is hidden.
     */
    public void stopPageRecords() {
        if (this.windowManager == null) {
            return;
        }
        final int page = this.windowManager.getCurrentPage();
        final int cells = this.windowManager.getPageCellNumber();
        for (int end = (page + 1) * cells, i = page * cells; i < end; ++i) {
            final int winIndex = this.windowManager.getWindowIndex(i);
            if (this.getCellView(winIndex) != null) {
                this.getCellView(winIndex).clearState();
            }
            this.stopRecord(winIndex);
            this.stopCapture();
            this.windowManager.stopPlayWindow(winIndex);
        }
        this.mView.get().setAudioVisible(false);
    }
    
    /**
     * SELECTED_WINDOW becomes the selected index, or 0 before init. A window without a cell shows
     * the no-source toast and does not play.
     */
    public void playWindow(int n) {
        LogUtil.d("playplay   2");
        if (n == PlayConstants.SELECTED_WINDOW) {
            if (this.windowManager != null) {
                n = this.windowManager.getSelectedWinIndex();
            }
            else {
                n = 0;
            }
        }
        if (!this.isWindowPlaying(n)) {
            this.mView.get().showToastInfo(StringRes2.noVideoSource, 0);
            return;
        }
        if (this.getWindowInfo(n) != null && this.getWindowInfo(n).getWindowCell() != null) {
            this.applyMultiFlagView(this.getWindowInfo(n).getWindowCell().cameraParam, n);
        }
        if (this.playMode == PlayHelper.PlayMode.preview) {
            final int n2 = n;
            // The posted task checks the manager again, because uninit may clear it before the UI
            // thread runs the task.
            this.mView.get().postUiTask(new Runnable() {
                @Override
                public void run() {
                    if (AbstractPlayPresenter2.this.windowManager != null) {
                        AbstractPlayPresenter2.this.windowManager.play(n2);
                    }
                }
            });
            return;
        }
        if (this.windowManager != null) {
            this.windowManager.play(n);
        }
    }
    
    @Override
    public void resetStreamStartRequest(final int n) {
        if (this.windowManager == null) {
            return;
        }
        this.windowManager.resetStreamStartRequest(n);
    }
    
    /**
     * In preview mode the layout load is posted to the UI thread; other modes load at once on the
     * caller's thread.
     */
    public void dispatchPlayInfo(final PlayInfo2 playInfo2) {
        LogUtil.d("playplay   3");
        if (this.playMode == PlayHelper.PlayMode.preview) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("runrunrunable");
                    AbstractPlayPresenter2.loadPlayInfoStatic(AbstractPlayPresenter2.this, playInfo2);
                }
            };
            this.mView.get().postUiTask(runnable);
            return;
        }
        this.loadPlayInfo(playInfo2);
    }
    
    @Override
    public WindowInfo getWindowInfo(final int n) {
        if (this.windowManager == null) {
            return null;
        }
        return PlayHelper.toWindowInfo(this.windowManager.getWindowCell(n));
    }
    
    /**
     * After windowManager is nulled every guarded method becomes a no-op. The secondary dispatcher
     * is released and the shared playback constants cleared.
     */
    @Override
    public void uninit() {
        AnimatorUtil.stopSaveFileAnimator();
        if (this.windowManager != null) {
            this.windowManager.uninit();
            this.windowManager = null;
        }
        if (this.secondaryDispatcher != null) {
            this.secondaryDispatcher.release();
            this.secondaryDispatcher = null;
        }
        PlaybackConstants.clear();
    }
    
    /**
     * n is a page index: with 4 cells, n = 2 covers positions 8 to 11. Recording views are stopped
     * and notified as in swapWindows, every window gets onWindowReset, and fisheye is left on the
     * selected window.
     */
    @Override
    public void setStreamPaused(final int n) {
        if (this.windowManager == null) {
            return;
        }
        final int cells = this.windowManager.getPageCellNumber();
        for (int end = (n + 1) * cells, i = n * cells; i < end; ++i) {
            final int winIndex = this.windowManager.getWindowIndex(i);
            final BaseCustomView cellView = this.getCellView(winIndex);
            if (cellView != null && cellView.isRecording()) {
                cellView.onRecordStop();
                this.onRecordStateChanged(2001);
                this.notifySnapshotResult((String)this.windowManager.getWindowExtra(winIndex, "recordSnapshotPath"), true);
            }
            this.onWindowReset(winIndex);
        }
        this.exitFishEyeMode(this.getSelectedIndex());
    }
    
    /**
     * Reopens audio only when n is the window this presenter last opened audio on.
     */
    public void refreshWindow(final int n) {
        if (this.windowManager != null && this.currentWindow == n) {
            this.windowManager.openAudio(n);
        }
    }
    
    /**
     * Needs a window with a cloud device. The mode and channel flags are saved on the thread pool,
     * away from the caller's thread; nothing here changes the live window layout.
     */
    public void setCellWindowMode(final int n, final CellWindowMode cellWindowMode) {
        final WindowInfo windowInfo = this.getWindowInfo(n);
        if (windowInfo == null) {
            return;
        }
        if (windowInfo.getDevice() == null) {
            return;
        }
        if (windowInfo.getDevice().getCloudDevice() == null) {
            return;
        }
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AbstractPlayPresenter2.this.saveCellWindowMode(windowInfo, cellWindowMode);
            }
        });
    }
    
    public void refreshScreenResolution() {
        this.updateScreenResolution();
    }
    
    /**
     * For each window of cloud device n the DTLS flag is stored on the entity before
     * getP2pServerType is given that entity. The resulting type goes to the camera and its child,
     * and the camera is refreshed in place rather than restarted.
     */
    public void updateP2pDtls(final int n, final String p2pDtlsEnable) {
        if (this.windowManager == null) {
            return;
        }
        final String value = String.valueOf(n);
        final List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(this.windowManager.getWindowCells());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (final WindowInfo windowInfo : windowInfos) {
                if (windowInfo.getDevice() == null) {
                    continue;
                }
                if (windowInfo.getDevice().getCloudDevice() == null) {
                    continue;
                }
                if (!value.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    continue;
                }
                final DeviceEntity cloudDevice = windowInfo.getDevice().getCloudDevice();
                cloudDevice.setP2pDtlsEnable(p2pDtlsEnable);
                final Camera cameraParam = windowInfo.getWindowCell().cameraParam;
                if (cameraParam == null) {
                    continue;
                }
                final int p2pServerType = LoginModule.getP2pServerType(cloudDevice);
                this.setP2pServerType3(cameraParam, p2pServerType);
                if (cameraParam.getChildCamera() != null) {
                    this.setP2pServerType3(cameraParam.getChildCamera(), p2pServerType);
                }
                this.windowManager.refreshCamera(windowInfo.getWindowCell().getWinIndex(), cameraParam);
            }
        }
    }
    
    @Override
    public int appendRecFile(int n, final int n2, final String s) {
        if (this.windowManager == null) {
            return -1;
        }
        if (n == PlayConstants.SELECTED_WINDOW) {
            n = this.windowManager.getSelectedWinIndex();
        }
        return this.windowManager.appendRecFile(n, n2, s);
    }
    
    /**
     * Called on the UI thread after applyPlayInfo, only for preview mode.
     */
    protected abstract void onPlayInfoApplied(final int p0);
    
    protected abstract void onLayoutUpdated();
    
    /**
     * Receives the playController.startRecord result when recording starts, and 2001 whenever a
     * recording stops.
     */
    protected abstract void onRecordStateChanged(final int p0);
    
    protected abstract void onWindowStopped(final int p0);
    
    /**
     * Replaces play for direct playback cameras after password or login-type changes.
     */
    protected abstract void restartPlayback(final int p0);
    
    protected abstract void onFocusLost();
    
    protected abstract void onWindowReset(final int p0);
    
    // Takes one snapshot per tick until the burst limit for the capture mode is reached.
    private class CaptureTask extends TimerTask
    {
        /**
         * elapsed counts snapshots taken in this burst; limit is the burst size from the capture
         * mode: 3 for mode 1, 5 for mode 2, and 0 for any other mode.
         */
        int elapsed;
        int limit;
        int windowIndex;
        
        /**
         * n is the capture mode. A mode other than 1 or 2 keeps limit 0, so the first tick ends
         * the burst without a snapshot.
         */
        public CaptureTask(final int n, final int windowIndex) {
            this.elapsed = 0;
            this.limit = 0;
            this.windowIndex = windowIndex;
            AbstractPlayPresenter2.this.captureIndex = windowIndex;
            switch (n) {
                case 2: {
                    this.limit = 5;
                    break;
                }
                case 1: {
                    this.limit = 3;
                    break;
                }
            }
        }
        
        /**
         * Runs on the Timer's background thread, so takeSnapshot and its view calls run there too.
         * Mode 1 snapshots at 0, 1 and 2 s and ends on the 3 s tick.
         */
        @Override
        public void run() {
            // stopCapture has cleared the flag: the task cancels itself and its timer and leaves
            // the outer fields empty for the next burst.
            if (!AbstractPlayPresenter2.isCapturing(AbstractPlayPresenter2.this)) {
                this.elapsed = 0;
                this.limit = 0;
                if (AbstractPlayPresenter2.getCaptureTask(AbstractPlayPresenter2.this) != null) {
                    AbstractPlayPresenter2.getCaptureTask(AbstractPlayPresenter2.this).cancel();
                    AbstractPlayPresenter2.setCaptureTask(AbstractPlayPresenter2.this, null);
                }
                if (AbstractPlayPresenter2.getCaptureTimer(AbstractPlayPresenter2.this) != null) {
                    AbstractPlayPresenter2.getCaptureTimer(AbstractPlayPresenter2.this).cancel();
                    AbstractPlayPresenter2.setCaptureTimer(AbstractPlayPresenter2.this, null);
                }
                AbstractPlayPresenter2.setCapturing(AbstractPlayPresenter2.this, false);
                return;
            }
            if (this.elapsed < this.limit) {
                AbstractPlayPresenter2.snapshotWindow(AbstractPlayPresenter2.this, this.windowIndex);
                ++this.elapsed;
            }
            else {
                // The limit is reached: the tick after the last snapshot tears down the burst the
                // same way and clears capturing so a new capture can start.
                this.elapsed = 0;
                this.limit = 0;
                if (AbstractPlayPresenter2.getCaptureTask(AbstractPlayPresenter2.this) != null) {
                    AbstractPlayPresenter2.getCaptureTask(AbstractPlayPresenter2.this).cancel();
                    AbstractPlayPresenter2.setCaptureTask(AbstractPlayPresenter2.this, null);
                }
                if (AbstractPlayPresenter2.getCaptureTimer(AbstractPlayPresenter2.this) != null) {
                    AbstractPlayPresenter2.getCaptureTimer(AbstractPlayPresenter2.this).cancel();
                    AbstractPlayPresenter2.setCaptureTimer(AbstractPlayPresenter2.this, null);
                }
                AbstractPlayPresenter2.setCapturing(AbstractPlayPresenter2.this, false);
            }
        }
    }
}
