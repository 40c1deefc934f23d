/*
 * Abstract presenter that turns play-view requests into calls on a PlayViewManager holding the
 * split-screen windows, and keeps the play, split, screen and fish-eye settings those calls read.
 * initPlayManager builds that manager and the controller and dispatchers that share it with the
 * view and model; many methods return early or give a default while it is null, and uninit
 * releases it and nulls it again. Cameras arrive through snapshots or window-info updates, get
 * passwords, keys and cloud stream settings, are bound to window indexes and played. Snapshots,
 * timed captures and recordings write files through the manager and report to the view and to
 * subclass hooks.
 */
package com.mm.android.playmodule.mvp.presenter;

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
import com.mm.android.playmodule.dipatcher.NetSdkDispatcher;
import com.mm.android.playmodule.dipatcher.PlayDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayWindowSnapshot;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import com.ralrevel.common.SyncPlayMode;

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

import resources.StringRes2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import app.playback.ui.PlayPresenter;
import app.playback.ui.PlayView;
import app.playback.ui.ResultCallback;

import app.data.store.DataStore2;

import app.event2.ActionEvent;

import playback2.PlaybackDefaults;
import playback2.PlaybackState;

import app.permission.PermissionRequester;
import permission.PermissionGroups;

/**
 * 播放界面的presenter层，维护了模块的配置项，封装了页面操作的接口，供界面调用。
 */
public abstract class BasePlayPresenter<T extends PlayView,M extends DataStore2>  extends BasePresenter<T> implements PlayPresenter,PlayViewManager.CameraReplaceListener {
    /**
     * Log tag for the fish-eye option result logged in selectFishEyeMode.
     */
    private static final String TAG = "h";
    protected static long lastActionTime;
    /**
     * Cloud device returned by getCloudDevice2; this class reads it only there and never assigns
     * it.
     */
    protected DeviceEntity cloudDevice;
    /**
     * Data store used for the capture mode, the saved split count, device passwords and login
     * mode. initPlayManager hands its current value to the controller and all three dispatchers,
     * so it must be set before that call.
     */
    protected M model;
    /**
     * 分屏播放管理器
     */
    protected PlayViewManager playManager;
    /**
     * Window controller created in initPlayManager; startRecordingWindow asks it whether the
     * stream is open and whether recording can start.
     */
    protected PlayWindowController streamManager;
    /**
     * Timer driving the current timed capture. It and recordTimerTask are created together in
     * startTimedCapture and cleared together by RecordTask.run or stopTimer, all under the
     * presenter's lock.
     */
    private Timer recordTimer;
    private TimerTask recordTimerTask;
    /**
     * Dispatchers built in initPlayManager over the same view, model, manager and controller; of
     * the three, only secondaryDispatcher is released in uninit.
     */
    protected PlayDispatcher playDispatcher;
    protected WindowOperationDispatcher windowOperationDispatcher;
    protected NetSdkDispatcher secondaryDispatcher;
    /**
     * Set by notifySnapshotSaved to its isFromReset argument: true after a recording cover, false
     * after a plain snapshot. The same value goes to the view's cell window update.
     */
    protected boolean isSnapshotDone;
    /**
     * 播放模式
     */
    protected PlayHelper.PlayMode playMode = PlayHelper.PlayMode.preview;
    /**
     * 设备类型
     */
    protected PlayHelper.PlayDeviceType playDeviceType = PlayHelper.PlayDeviceType.common;
    /**
     * 窗口功能
     */
    protected PlayHelper.FunctionMode functionMode = PlayHelper.FunctionMode.camera;
    /**
     * Current window mode. resetFishEye calls equals on it and sets it back to common, so it must
     * never be null.
     */
    protected PlayHelper.WindowMode windowMode;
    /**
     * The chained assignment starts both this field and windowMode at common.
     */
    protected PlayHelper.WindowMode initialWindowMode = windowMode = PlayHelper.WindowMode.common;
    /**
     * True while a timed capture run is active, not while a video recording runs (that is
     * playManager.isRecording). It is written inside synchronized methods but read without the
     * lock in takeCapture, hence volatile.
     */
    private volatile boolean isRecording = false;
    /**
     * Written by RecordTask's constructor with the window index of the run being started.
     */
    protected int captureMode =0;

    /**
     * When true, resetFishEye leaves the window as it is instead of resuming it. setSingleSplit
     * sets it directly; setSpliteMode sets it from the split count in place before its change.
     */
    protected boolean isSingleSplit = false;
    /**
     * 分屏模式
     */
    protected PlayHelper.SpliteMode spliteMode = PlayHelper.SpliteMode.one;
    /**
     * 窗口屏幕显示模式
     */
    protected PlayHelper.ScreenMode screenMode = PlayHelper.ScreenMode.port;
    /**
     * Window whose audio was last opened through closeWindow, or -1 for none. refreshWindow
     * reopens audio only on this window, and stopAudio falls back to it for an invalid index.
     */
    protected int lastSelectedIndex = -1;
    // Set while windows are stopped on purpose (a play timeout), see setManualStop.
    protected boolean manualStop;

    /**
     * 鱼眼参数
     */
    private int fishEyeMountMode = InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL);
    private int fishEyeCorrectMode = CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION);
    /**
     * 同步模式
     */
    protected final Map<Integer, SyncPlayMode> syncPlayModes = new HashMap<>();

    /**
     * Play type ordinal, -1 until setPlayType. Cloud stream JSON is copied into cameras only when
     * it equals the ordinal of AppDefine.PlayType.preview, which -1 never does since ordinals
     * start at 0.
     */
    private int playType = -1;
    /**
     * 时区
     */
    protected TimeZone timeZone = TimeZone.getDefault();
    /**
     * 上下文环境
     */
    protected Context context;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the presenter has
     * to be built on a thread that has one.
     */
    protected Handler handler;
    /**
     * Created in the constructor so getFishEyeComputeHelper works before initPlayManager, which
     * later gives it the manager's proxy.
     */
    private FishEyeComputeHelper fishEyeComputeHelper;

    /**
     * The view is read at once for its context, so mView.get() must return a live view when the
     * presenter is built.
     */
    public BasePlayPresenter(T view) {
        super(view);
        context = mView.get().getContextInfo();
        handler = new Handler();
        fishEyeComputeHelper = new FishEyeComputeHelper();
    }

    /**
     * Timer task that snapshots one window once a second. The constructor's mode picks the shot
     * count: 1 gives 3, 2 gives 5, anything else 0. Scheduled at 0 ms and then every 1000 ms, mode
     * 1 shoots at 0, 1 and 2 seconds; the run at 3 seconds finds count equal to total, cancels the
     * timer, clears both fields and isRecording. With total 0 the first run tears down without a
     * shot.
     */
    private class RecordTask extends TimerTask{
        /**
         * Shots taken so far and the number to take; both go back to 0 on teardown.
         */
        int count=0;
        int total = 0;
        int mode;
        public RecordTask(int mode,int windowIndex){
            // The field named mode keeps the window index, which run passes to takeSnapshot; the
            // mode argument only chooses total below.
            this.mode=windowIndex;
            captureMode = windowIndex;
            switch (mode) {
                case 1: // 3秒
                    total = 3;
                    break;
                case 2: // 5秒
                    total = 5;
                    break;
                default:
                    break;
            }
        }
        @Override
        public void run() {
            // Same lock as startTimedCapture and stopTimer, which are synchronized methods of the
            // presenter, so a run can't interleave with a start or a stop.
            synchronized (BasePlayPresenter.this) {
                // stopTimer nulls recordTimerTask and a later start installs a new one, so a run
                // that is no longer the current task cancels itself and leaves the shared fields
                // alone.
                if (recordTimerTask != this) {
                    cancel();
                    return;
                }
                if(isRecording){
                    // Each run takes one shot and returns with isRecording still true; only the
                    // run after the last shot reaches the teardown.
                    if(count < total){
                        takeSnapshot(mode);
                        count++;
                        return;
                    }else{
                        count=0;
                        total =0;
                        // Cancelling the Timer from inside its own task lets this run finish and
                        // stops all further runs.
                        if (recordTimerTask!=null){
                            recordTimerTask.cancel();
                            recordTimerTask=null;
                        }
                        if (recordTimer!=null){
                            recordTimer.cancel();
                            recordTimer=null;
                        }
                    }
                }else{
                    // The flag was cleared while this task was still current: tear down the same
                    // way, without a shot.
                    count=0;
                    total =0;
                    if (recordTimerTask!=null){
                        recordTimerTask.cancel();
                        recordTimerTask=null;
                    }
                    if (recordTimer!=null){
                        recordTimer.cancel();
                        recordTimer=null;
                    }
                }
                // Reached only on the teardown paths; clearing the flag lets takeCapture start a
                // new run.
                isRecording=false;
            }
        }
    }

    /**
     * <p>启动定时抓图</p>
     * @param captureMode 抓图模式
     * @param windowIndex 窗口索引
     */
    private synchronized void startTimedCapture(int captureMode, int windowIndex){
        // Nothing starts unless the window's stream is playing, and no toast is shown in that
        // case. While a task already exists the call is ignored, so repeated requests never stack
        // a second run.
        if(playManager==null || !playManager.isStreamPlayed(windowIndex)){
            return;
        }
        if(recordTimerTask==null) {
            isRecording = true;
            recordTimer=new Timer();
            recordTimerTask=new RecordTask(captureMode,windowIndex);
            // First run at once, then one every 1000 ms; at fixed rate, so a late run is followed
            // by quicker ones rather than shifting the schedule.
            recordTimer.scheduleAtFixedRate(recordTimerTask,0,1000);
        }
    }

    /**
     * <p>预览截图功能</p>
     * @param windowIndex 窗口索引
     */
    private void takeSnapshot(int windowIndex){
        // Does nothing unless the window's stream is playing. For a cloud device, its site id and
        // name are pushed to the main provider before the snapshot path is asked for; the path
        // call itself takes the account and the play device type name.
        if(playManager!=null && playManager.isStreamPlayed(windowIndex)) {
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(windowIndex));
            if(windowInfo.getDevice()!=null && windowInfo.getDevice().isFromCloud()) {
                DeviceEntity deviceEntity = windowInfo.getDevice().getCloudDevice();
                if(deviceEntity != null) {
                    ProviderManager.getDMSSMainProvider().setSiteId(deviceEntity.getSiteId() + "");
                    ProviderManager.getDMSSMainProvider().setDeviceName(deviceEntity.getDeviceName());
                }
            }
            if (SDCardUtil.hasSDCardExist()) {
                String filePath = ProviderManager.getDMSSMainProvider().getSnapPath(Business.getInstance().getAccount(), playDeviceType.name());
                // The manager returns one path per stream of the window; the capture counts as
                // done when any of them is non-empty.
                String[] paths = playManager.takeSnapshot(windowIndex, filePath,true);
                if(!isAllEmpty(paths)) {
                    // A dual-eye cloud device reports the path for the current cell layout, taking
                    // PicInPic when the manager has none: in ReversePicInPic, a.jpg becomes
                    // a_1.jpg. Both branches report with isFromReset false, so the saved toast
                    // shows.
                    if(windowInfo.getDevice() != null &&
                            windowInfo.getDevice().getCloudDevice() != null &&
                            DeviceExtensionKt.isDualEye(windowInfo.getDevice())){
                        CellWindowMode currentMode = playManager.getCellWindowMode(windowIndex) == null ? CellWindowMode.PicInPic : playManager.getCellWindowMode(windowIndex);
                        filePath = getDualEyeSnapshotPath(filePath,paths,currentMode.name());
                        notifySnapshotSaved(filePath,false);
                    }else{
                        notifySnapshotSaved(filePath,false);
                    }
                }else{
                    mView.get().showToastInfo(StringRes2.snapshot_failed,0);
                }

            }else{
                mView.get().showToastInfo(StringRes2.sdcard_not_exist,0);
            }


        }
    }

    /**
     * Expects a non-null array; an empty array, or one holding only null or empty strings, counts
     * as all empty.
     */
    protected boolean isAllEmpty(String[] paths){
        for(String item : paths){
            if(!TextUtils.isEmpty(item)){
                return false;
            }
        }
        return true;
    }

    /**
     * Only ReversePicInPic changes the path, by inserting _1 before the last dot, e.g. /snap/x.jpg
     * becomes /snap/x_1.jpg; any other mode returns it unchanged. The path must contain a dot for
     * the split to work.
     */
    private String getDualEyeSnapshotPath(String filePath, String[] paths, String currentMode) {
        if(CellWindowMode.PicInPic.name().equals(currentMode)) {
            int length = paths.length;
        }else if(CellWindowMode.ReversePicInPic.name().equals(currentMode)){
            int position = filePath.lastIndexOf(".");
            filePath = filePath.substring(0, position) + "_1" + filePath.substring(position);
        }
        return filePath;
    }

    private String getCollectionPointPath(int windowIndex){
        // An invalid index means the selected window. Returns null when the stream is not playing,
        // when there is no SD card, or when every returned path is empty; the last two cases also
        // show a toast.
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = playManager.getSelectedWindowIndex();
        }
        if(!playManager.isStreamPlayed(windowIndex)) {
            return null;
        }
        if (SDCardUtil.hasSDCardExist()) {
            Date date = new Date();
            DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            // The name is the SD card path, /collectionPoint/, a 14-digit local time stamp and
            // .jpg, so it resolves only to the second.
            String fileName = SDCardUtil.getSDCardPath() + "/collectionPoint/" + formatter.format(date) + ".jpg";
            String[] paths = playManager.takeSnapshot(windowIndex, fileName, false);
            if(!isAllEmpty(paths)) {
                // For a dual-eye device in sync mode that gave exactly two paths, the window's
                // effective channel index picks the entry: 1 selects paths[1], while 0 or any
                // value outside the array falls back to paths[0]. Other windows return the
                // requested name rather than an entry of the array.
                if(getWindowInfo(windowIndex) != null && getWindowInfo(windowIndex).getDevice() != null && isDualEyeSync(windowIndex,getWindowInfo(windowIndex).getDevice()) && paths != null && paths.length == 2){
                    int streamIndex = getWindowInfo(windowIndex).getEffectiveChannelIndex();
                    if(streamIndex > 0 && streamIndex < paths.length){
                        return paths[streamIndex];
                    }else {
                        return paths[0];
                    }
                }else {
                    return  fileName;
                }
            }else{
                mView.get().showToastInfo(StringRes2.snapshot_failed,0);
            }
        }else{
            mView.get().showToastInfo(StringRes2.sdcard_not_exist,0);
        }
        return null;
    }

    private String getSnapshotPath(int channelIndex, String filePath){
        // Returns filePath unchanged unless the window holds a cloud dual-eye device in sync mode;
        // then addReverseSuffix adds _1 when the device's stored cell window mode is
        // ReversePicInPic.
        WindowInfo windowInfo = getWindowInfo(channelIndex);
        if(windowInfo == null || windowInfo.getDevice() == null || windowInfo.getDevice().getCloudDevice() == null || !isDualEyeSync(channelIndex,windowInfo.getDevice())) {
            return filePath;
        }
        return addReverseSuffix(filePath, windowInfo.getDevice().getCloudDevice().getCellWindowMode());
    }

    private void notifySnapshotSaved(String snapPath, boolean isFromReset){
        // Does nothing without a manager. isFromReset true, used after a recording, skips the
        // saved toast; either way the selected cell window is given the path and the flag.
        if(playManager==null) {
            return;
        }
        if(!isFromReset) {
            mView.get().showTopToastInfo(StringRes2.snapshot_saved, 20000);
        }
        isSnapshotDone = isFromReset;
        mView.get().onCellWindowUpdate(playManager.getSelectedCellWindow(), snapPath, isSnapshotDone);
    }

    private String addReverseSuffix(String snapFilePath,String currentMode){
        // Adds _1 before the last dot only for ReversePicInPic and a non-empty path, e.g. rec.jpg
        // becomes rec_1.jpg; a null or empty path is returned as given.
        if(CellWindowMode.ReversePicInPic.name().equals(currentMode) && !TextUtils.isEmpty(snapFilePath)) {
            int position = snapFilePath.lastIndexOf(".");
            String newStrFileName = snapFilePath.substring(0, position) + "_1" + snapFilePath.substring(position);
            LogUtil.d("V1.99.800","newStrFileName = " + newStrFileName);
            return newStrFileName;
        }
        return snapFilePath;
    }

    /**
     * 录像时间过短时删除录像封面和录像文件
     */
    private void processRecordSnapshot(int windowIndex) {
        // Deletes the cover at the window's recordSnapshotPath flag and its _1 twin, each with its
        // .mp4 file: /r/a.jpg removes /r/a.jpg, /r/a.mp4, /r/a_1.jpg and /r/a_1.mp4. The flag must
        // be set, since the loop calls replace on every entry.
        String snapPath = (String) playManager.getWindowFlag(windowIndex, "recordSnapshotPath");
        List paths = new ArrayList<>();
        paths.add(snapPath);
        paths.add(addReverseSuffix(snapPath, CellWindowMode.ReversePicInPic.name()));
        getSnapshotPath(windowIndex, snapPath);
        CollectionsKt.map(paths, (Function1<String, String>) path -> path == null ? null : path.replace(".jpg", ".mp4"));
        CollectionsKt.forEach(paths, (Function1<String, Unit>) path -> {
            FileUtils.delete(path);
            FileUtils.delete(path.replace(".jpg", ".mp4"));
            return null;
        });
    }

    private void startRecordingWindow(int index) {
        if (playManager == null) {
            return;
        }
        // The start time is stored before any check; stopRecord later only tests whether this flag
        // exists.
        long startTime = System.currentTimeMillis();
        playManager.addWindowFlag(index, "startTime", startTime);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(index));
        boolean streamOpened = streamManager.isWindowOpened(index);
        LogHelper.i("4x8","fisheye stream ? "+streamOpened,null);
        // checkRecordState gets the window info, the play device type name and whether the stream
        // is open, and returns a result code.
        int errorCode = streamManager.checkRecordState(index, windowInfo, playDeviceType.name(),streamOpened);
        // 2002 shows the no-SD-card toast and 2003 the record-failed toast; onRecordResult gets
        // every code, these two included, before the method returns on them.
        if (errorCode == 2002) {
            mView.get().showToastInfo(StringRes2.sdcard_not_exist, 0);
        } else if (errorCode == 2003) {
            mView.get().showToastInfo(StringRes2.record_failed, 0);
        }
        onRecordResult(errorCode);
        if (errorCode == 2002 || errorCode == 2003) {
            return;
        }
        // A window with a child window shows the record bar on cells 0 and 1; otherwise only its
        // main view does.
        if (playManager.hasChildWindow(index)) {
            for (int i = 0; i < 2; i++) {
                if (getCellView(index, i) != null) {
                    getCellView(index, i).showRecordBar();
                }
            }
        } else {
            if (getWindowView(index) != null) {
                getWindowView(index).showRecordBar();
            }
        }
    }

    private void takeCapture(int index) {
        // An invalid index means the selected window. Nothing happens while a timed run is active.
        // A model capture mode above 0 starts a timed run (1 gives 3 shots, 2 gives 5, other
        // values none); 0 or below takes a single snapshot.
        if (playManager == null) return;
        int windowIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        if(isRecording) {
            return;
        }
        int captureMode = model.getCaptureMode();
        if(captureMode>0){
            startTimedCapture(captureMode,windowIndex);
        }else{
            takeSnapshot(windowIndex);
        }
    }

    /**
     * Sets the password on the six direct, RTSP and HTTP live or playback camera types; null or
     * any other type, such as CloudPBCamera, is left unchanged.
     */
    private void setCameraPwd(Camera camera, String pwd) {
        if (camera == null) {
            return;
        }
        if (camera instanceof DirectRTCamera || camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera || camera instanceof DirectPBCamera || camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
            if (camera instanceof DirectRTCamera) {
                ((DirectRTCamera) camera).getCameraParam().setPwd(pwd);
            } else if (camera instanceof RTSPRTCamera) {
                ((RTSPRTCamera) camera).getCameraParam().setPwd(pwd);
            }  else if (camera instanceof HttpRTCamera) {
                ((HttpRTCamera) camera).getCameraParam().setPwd(pwd);
            } else if (camera instanceof DirectPBCamera) {
                ((DirectPBCamera) camera).getCameraParam().setPwd(pwd);
            }  else if (camera instanceof RTSPPBCamera) {
                ((RTSPPBCamera) camera).getCameraParam().setPwd(pwd);
            } else if (camera instanceof HttpPBCamera) {
                ((HttpPBCamera) camera).getCameraParam().setPwd(pwd);
            }
        }
    }

    /**
     * Direct cameras turn encryption on with a non-empty key and off with an empty or null one,
     * storing an empty key. RTSP and HTTP cameras always get encryption on and the key as given,
     * even if empty or null. A null camera or any other type is left unchanged.
     */
    private void setCameraPsk(Camera camera, String psk) {
        if(camera instanceof DirectRTCamera){
            if(!TextUtils.isEmpty(psk)){
                ((DirectRTCamera)camera).getCameraParam().setEncrypt(true);
                ((DirectRTCamera)camera).getCameraParam().setPsk(psk);
            }else{
                ((DirectRTCamera)camera).getCameraParam().setEncrypt(false);
                ((DirectRTCamera)camera).getCameraParam().setPsk("");
            }

        }else if(camera instanceof DirectPBCamera){
            if(!TextUtils.isEmpty(psk)){
                ((DirectPBCamera)camera).getCameraParam().setEncrypt(true);
                ((DirectPBCamera)camera).getCameraParam().setPsk(psk);
            }else{
                ((DirectPBCamera)camera).getCameraParam().setEncrypt(false);
                ((DirectPBCamera)camera).getCameraParam().setPsk("");
            }
        }else if(camera instanceof RTSPPBCamera || camera instanceof RTSPRTCamera || camera instanceof HttpPBCamera || camera instanceof HttpRTCamera){
            if(camera instanceof RTSPRTCamera){
                ((RTSPRTCamera)camera).getCameraParam().setEncrypt(true);
                ((RTSPRTCamera)camera).getCameraParam().setPsk(psk);
            }else if(camera instanceof RTSPPBCamera){
                ((RTSPPBCamera)camera).getCameraParam().setEncrypt(true);
                ((RTSPPBCamera)camera).getCameraParam().setPsk(psk);
            }else if(camera instanceof HttpPBCamera){
                ((HttpPBCamera)camera).getCameraParam().setEncrypt(true);
                ((HttpPBCamera)camera).getCameraParam().setPsk(psk);
            }else if(camera instanceof HttpRTCamera){
                ((HttpRTCamera)camera).getCameraParam().setEncrypt(true);
                ((HttpRTCamera)camera).getCameraParam().setPsk(psk);
            }
        }
    }

    /**
     * Stops the target window first, which ends its recording, any timed capture and its fish-eye
     * state, then binds only the first camera of the snapshot. An invalid index means the selected
     * window.
     */
    private void playCamera(int index, PlayWindowSnapshot snapshot) {
        String tag="playplay";
        LogUtil.d(tag+"   7");
        if (playManager == null) {
            return;
        }
        int windowIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        stopWindow(windowIndex);
        List<Camera> cameras = snapshot.getCameras();
        if (cameras != null && cameras.size() > 0) {
            playManager.addCameraToWindow(windowIndex, cameras.get(0));
            if (snapshot.getWindowParams() != null) {
                playManager.addExtendAttributes(snapshot.getWindowParams());
            }
        }
        // Cloud stream settings and the multi-flag setup run only for a single camera. Stream JSON
        // and the long-connection option are copied when the cloud device has JSON and the play
        // type is preview, and only into HTTP or RTSP live cameras.
        if (cameras != null && cameras.size() == 1) {
            Camera camera = cameras.get(0);
            WindowInfo windowInfo = getWindowInfo(windowIndex);
            if( windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null ) {
            DeviceEntity deviceEntity = windowInfo.getDevice().getCloudDevice();
            if (!TextUtils.isEmpty(deviceEntity.getStreamInfoJson()) && playType == AppDefine.PlayType.preview.ordinal()) {
                if (camera instanceof HttpRTCamera) {
                    HttpExtInfo httpExtInfo = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo();
                    httpExtInfo.setStreamInfoJson(deviceEntity.getStreamInfoJson());
                    httpExtInfo.setOpt(deviceEntity.supportLongConn());
                } else if (camera instanceof RTSPRTCamera) {
                    RtspExtInfo rtspExtInfo = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo();
                    rtspExtInfo.setStreamInfoJson(deviceEntity.getStreamInfoJson());
                    rtspExtInfo.setOpt(deviceEntity.supportLongConn());
                }
            }
            // Writes the possibly changed camera back to the window.
            playManager.updateCameraInfo(windowIndex, camera);
        }
            setupMultiFlagWindow(camera,windowIndex);
        }
        // Plays the window even when the snapshot had no camera, with whatever camera the window
        // holds.
        playManager.playWindowWithCamera(windowIndex);
        refreshPlayView();
    }

    /**
     * An invalid index means the selected window, or 0 without a manager. A window with no channel
     * info only gets a toast. In preview mode play is posted to the view's task queue, so the
     * manager is checked again when the task runs, since uninit may have cleared it by then; other
     * modes play at once.
     */
    public void playWindow2(int index) {
        String tag="playplay";
        LogUtil.d(tag+"   2");
        if (index == PlayConstants.invalidValue) {
            index = playManager != null ? playManager.getSelectedWindowIndex() : 0;
        }
        if (!isAudioOn(index)) {
            mView.get().showToastInfo(StringRes2.no_channel_in_window, 0);
            return;
        }
        if(getWindowInfo(index) != null && getWindowInfo(index).getChannelInfo() != null) {
            setupMultiFlagWindow(getWindowInfo(index).getChannelInfo().cameraParam, index);
        }
        if (playMode == PlayHelper.PlayMode.preview) {
            int windowIndex = index;
            mView.get().postTask(new Runnable() {
                @Override
                public void run() {
                    if (playManager != null) {
                        playManager.playWindowWithCamera(windowIndex);
                    }
                }
            });
        } else {
            if (playManager != null) {
                playManager.playWindowWithCamera(index);
            }
        }
    }

    /**
     * Preview mode posts the whole replacement to the view's task queue; other modes run it at
     * once on the caller's thread.
     */
    public void playSnapshot(final PlayWindowSnapshot snapshot) {
        String tag="playplay";
        LogUtil.d(tag+"   3");
        if (playMode == PlayHelper.PlayMode.preview) {
            mView.get().postTask(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("runrunrunable");
                    playCameras(snapshot);
                }
            });
        } else {
            playCameras(snapshot);
        }
    }

    /**
     * Stops and clears the current page, saving playback positions as clearWindows does, before
     * placing the new cameras. They go to the snapshot's window indexes only when that list
     * matches the camera count one to one; otherwise the manager places them itself.
     */
    private void playCameras(PlayWindowSnapshot snapshot) {
        String tag="playplay";
        LogUtil.d(tag+"   5");
        clearWindows();
        List<Camera> cameras = snapshot.getCameras();
        List<Integer> windowIndexes = snapshot.getWindowIndexes();
        if (cameras != null && cameras.size() > 0 && playManager != null) {
            if (windowIndexes != null && windowIndexes.size() == cameras.size()) {
                playManager.addCameras(cameras, windowIndexes);
            } else {
                playManager.addCameras(cameras);
            }
            if (snapshot.getWindowParams() != null) {
                playManager.addExtendAttributes(snapshot.getWindowParams());
            }
        }
        // Cloud stream settings and multi-flag views are applied after the cameras are placed and
        // before anything plays.
        updateCloudStreamInfo(cameras, windowIndexes);
        setupMultiFlagWindows(cameras, windowIndexes);
        if (playManager != null) {
            // A single camera plays just the window at position 0; several cameras, or none, play
            // the whole current page through startAll.
            if (cameras != null && cameras.size() == 1) {
                int windowIndex = playManager.getWindowIndexByPosition(0);
                playManager.playWindowWithCamera(windowIndex);
            } else {
                startAll();
            }
        }
        refreshPlayView();
    }

    /**
     * Per camera, the window info is looked up by the explicit index when the lists match in size,
     * otherwise by using i as the window index.
     */
    private void updateCloudStreamInfo(List<Camera> cameras, List<Integer> windowIndexes) {
        if(cameras != null && cameras.size() !=0) {
            for(int i = 0; i < cameras.size(); i++) {
                Camera tempCamera;
                WindowInfo windowInfo;
                if(windowIndexes != null && windowIndexes.size() == cameras.size()){
                    tempCamera = cameras.get(i);
                    windowInfo = getWindowInfo(windowIndexes.get(i));
                }else {
                    tempCamera = cameras.get(i);
                    windowInfo = getWindowInfo(i);
                }
                // Handles a window that already has a cloud device, or a non-null camera that is
                // not a direct one; direct cameras on windows without a cloud device are skipped.
                if((windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) || (tempCamera != null && !(tempCamera instanceof DirectRTCamera) && !(tempCamera instanceof DirectPBCamera))) {
                    DeviceEntity deviceEntity = null;
                    if (windowInfo != null && windowInfo.getDevice() != null){
                        deviceEntity = windowInfo.getDevice().getCloudDevice();
                    }
                    // Falls back to the device table by serial number when the window info has no
                    // cloud device; a device found either way is stored on the window info.
                    if(deviceEntity == null && windowInfo != null && !TextUtils.isEmpty(windowInfo.getDeviceSn())){
                        deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(windowInfo.getDeviceSn());
                    }
                    if(deviceEntity != null){
                        windowInfo.setDevice(deviceEntity.toDevice());
                    }
                    if (deviceEntity != null && !TextUtils.isEmpty(deviceEntity.getStreamInfoJson()) && playType == AppDefine.PlayType.preview.ordinal()) {
                        if (tempCamera instanceof HttpRTCamera) {
                            HttpExtInfo httpExtInfo = ((HttpRTCamera) tempCamera).getCameraParam().getHttpExtInfo();
                            // More than four cameras: the stream JSON is parsed and iUseKeepAlive
                            // set to 0 before it is stored, so nine cameras each get the changed
                            // JSON while four or fewer get it as stored. JSON that fails to parse
                            // is rethrown as a RuntimeException, out through playCameras.
                            if(cameras.size() > 4) {
                                String jsonStr = deviceEntity.getStreamInfoJson();
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(jsonStr);
                                    jsonObject.put("iUseKeepAlive",0);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                httpExtInfo.setStreamInfoJson(jsonObject!=null? jsonObject.toString():deviceEntity.getStreamInfoJson());
                            }else {
                                httpExtInfo.setStreamInfoJson(deviceEntity.getStreamInfoJson());
                            }
                            // The long-connection option follows the device in both cases.
                            httpExtInfo.setOpt(deviceEntity.supportLongConn());
                        } else if (tempCamera instanceof RTSPRTCamera) {
                            RtspExtInfo rtspExtInfo = ((RTSPRTCamera) tempCamera).getCameraParam().getRtspExtInfo();
                            if(cameras.size() > 4) {
                                String jsonStr = deviceEntity.getStreamInfoJson();
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(jsonStr);
                                    jsonObject.put("iUseKeepAlive",0);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                rtspExtInfo.setStreamInfoJson(jsonObject!=null? jsonObject.toString():deviceEntity.getStreamInfoJson());
                            }else {
                                rtspExtInfo.setStreamInfoJson(deviceEntity.getStreamInfoJson());
                            }
                            rtspExtInfo.setOpt(deviceEntity.supportLongConn());
                        }
                    }
                    if(playManager != null) {
                        // The camera is written back to its explicit window index when given,
                        // otherwise to the window found by position i.
                        int windowIndex = (windowIndexes != null && windowIndexes.size() == cameras.size()) ? windowIndexes.get(i) : playManager.getWindowIndexByPosition(i);
                        playManager.updateCameraInfo(windowIndex, tempCamera);
                    }
                }
            }
        }
    }

    /**
     * Resolves the device the same way as updateCloudStreamInfo. A device with the MultiFlag
     * ability gets a sub custom view added to the window, marked for preview when the play mode is
     * preview. When the device's stored cell window mode is ReversePicInPic, ignoring case, the
     * loading state is cleared and the window switches to that layout.
     */
    private void setupMultiFlagWindow(Camera camera, Integer windowIndex) {
        if(camera != null) {
            WindowInfo windowInfo = getWindowInfo(windowIndex);
            if((windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) || (!(camera instanceof DirectRTCamera) && !(camera instanceof DirectPBCamera))) {
                DeviceEntity deviceEntity = null;
                if (windowInfo != null && windowInfo.getDevice() != null){
                    deviceEntity = windowInfo.getDevice().getCloudDevice();
                }
                if(deviceEntity == null && windowInfo != null && !TextUtils.isEmpty(windowInfo.getDeviceSn())){
                    deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(windowInfo.getDeviceSn());
                }
                if(deviceEntity != null && deviceEntity.hasAbility("MultiFlag") && playManager != null) {
                    BaseCustomView subCustomView = new BaseCustomView(context);
                    subCustomView.setSubCustomView(true);
                    subCustomView.setPreviewMode(getPlayMode() == PlayHelper.PlayMode.preview);
                    playManager.addCustomView(windowIndex,1,subCustomView,0);
                    if(!TextUtils.isEmpty(deviceEntity.getCellWindowMode()) && deviceEntity.getCellWindowMode().equalsIgnoreCase(CellWindowMode.ReversePicInPic.name())){
                        mView.get().setLoading(false);
                        playManager.changeCellWindowMode(windowIndex,CellWindowMode.valueOf(deviceEntity.getCellWindowMode()),false,null);
                    }
                }
            }
        }
    }

    /**
     * Same device lookup and multi-flag setup as setupMultiFlagWindow, run for each camera of a
     * snapshot.
     */
    private void setupMultiFlagWindows(List<Camera> cameras, List<Integer> windowIndexes) {
        if(cameras != null) {
            for(int i = 0; i < cameras.size(); i++) {
                Camera tempCamera;
                WindowInfo windowInfo;
                if(windowIndexes != null && windowIndexes.size() == cameras.size()){
                    tempCamera = cameras.get(i);
                    windowInfo = getWindowInfo(windowIndexes.get(i));
                }else {
                    tempCamera = cameras.get(i);
                    windowInfo = getWindowInfo(i);
                }
                if((windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) || (tempCamera != null && !(tempCamera instanceof DirectRTCamera) && !(tempCamera instanceof DirectPBCamera))) {
                    DeviceEntity deviceEntity = null;
                    if (windowInfo != null && windowInfo.getDevice() != null){
                        deviceEntity = windowInfo.getDevice().getCloudDevice();
                    }
                    if(deviceEntity == null && windowInfo != null && !TextUtils.isEmpty(windowInfo.getDeviceSn())) {
                        deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(windowInfo.getDeviceSn());
                    }
                    if(deviceEntity != null && deviceEntity.hasAbility("MultiFlag")) {
                        if(playManager != null) {
                            int windowIndex = playManager.getWindowIndexByPosition(i);
                            BaseCustomView subCustomView = new BaseCustomView(context);
                            subCustomView.setSubCustomView(true);
                            subCustomView.setPreviewMode(getPlayMode() == PlayHelper.PlayMode.preview);
                            playManager.addCustomView(windowIndex,1,subCustomView,0);
                            if(!TextUtils.isEmpty(deviceEntity.getCellWindowMode()) && deviceEntity.getCellWindowMode().equalsIgnoreCase(CellWindowMode.ReversePicInPic.name())){
                                mView.get().setLoading(false);
                                playManager.changeCellWindowMode(windowIndex,CellWindowMode.valueOf(deviceEntity.getCellWindowMode()),false,null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only windowInfo and its camera are null-checked, so the channel info must exist. Key
     * handling matches setCameraPsk, with CloudPBCamera added to the always-encrypted group. The
     * camera is bound to the window index from its channel info and plays only when isPlay is set.
     */
    @Override
    public void updateWindowInfo(WindowInfo windowInfo, String psk, boolean isPlay) {
        String tag="playplay";
        LogUtil.d(tag+"   6");
        if (windowInfo == null || windowInfo.getChannelInfo().cameraParam == null) {
            return;
        }
        int index = windowInfo.getChannelInfo().getWinIndex();
        Camera camera = windowInfo.getChannelInfo().cameraParam;
        if(camera instanceof DirectRTCamera){
            if(TextUtils.isEmpty(psk)){
                ((DirectRTCamera)camera).getCameraParam().setEncrypt(false);
                ((DirectRTCamera)camera).getCameraParam().setPsk("");
            }else{
                ((DirectRTCamera)camera).getCameraParam().setEncrypt(true);
                ((DirectRTCamera)camera).getCameraParam().setPsk(psk);
            }
        }else if(camera instanceof DirectPBCamera){
            if(TextUtils.isEmpty(psk)){
                ((DirectPBCamera)camera).getCameraParam().setEncrypt(false);
                ((DirectPBCamera)camera).getCameraParam().setPsk("");
            }else{
                ((DirectPBCamera)camera).getCameraParam().setEncrypt(true);
                ((DirectPBCamera)camera).getCameraParam().setPsk(psk);
            }
        }else if(camera instanceof RTSPPBCamera || camera instanceof RTSPRTCamera || camera instanceof CloudPBCamera || camera instanceof HttpPBCamera || camera instanceof HttpRTCamera){
            if(camera instanceof RTSPRTCamera){
                ((RTSPRTCamera)camera).getCameraParam().setEncrypt(true);
                ((RTSPRTCamera)camera).getCameraParam().setPsk(psk);
            }else if(camera instanceof RTSPPBCamera){
                ((RTSPPBCamera)camera).getCameraParam().setEncrypt(true);
                ((RTSPPBCamera)camera).getCameraParam().setPsk(psk);
            }else if(camera instanceof HttpPBCamera){
                ((HttpPBCamera)camera).getCameraParam().setEncrypt(true);
                ((HttpPBCamera)camera).getCameraParam().setPsk(psk);
            }else if(camera instanceof HttpRTCamera){
                ((HttpRTCamera)camera).getCameraParam().setEncrypt(true);
                ((HttpRTCamera)camera).getCameraParam().setPsk(psk);
            }else {
                ((CloudPBCamera) camera).getCameraParam().setEncrypt(true);
                ((CloudPBCamera) camera).getCameraParam().setPsk(psk);
            }
        }
        if (playManager != null) {
            playManager.addCameraToWindow(index, camera);
            playManager.addExtendAttributes(windowInfo.getWindowParams());
            if (isPlay) {
                playManager.playWindowWithCamera(index);
            }
        }
    }

    /**
     * The index is a device id: String.valueOf(12) gives "12", compared without case to each
     * window's device id. The password is saved to the model first, even when no window matches.
     * Each matching window gets the password on its device, camera and child camera, is rebound
     * and set up for multi-flag, and replays only when isPlay is set and it is on the current
     * page.
     */
    @Override
    public void setStreamInfo(int index, String psk, boolean isPlay) {
        if (playManager == null) {
            return;
        }
        String deviceId = String.valueOf(index);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        model.updateDevicePassword(index, psk);
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                if (deviceId.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    windowInfo.getDevice().setPassWord(psk);
                    // cameraParam must be non-null here, since getChildCamera is called on it; a
                    // null child is left to setCameraPwd.
                    Camera camera = windowInfo.getChannelInfo().cameraParam;
                    setCameraPwd(camera, psk);
                    setCameraPwd(camera.getChildCamera(), psk);
                    int windowIndex = windowInfo.getChannelInfo().getWinIndex();
                    playManager.addCameraToWindow(windowIndex, camera);
                    playManager.addExtendAttributes(windowInfo.getWindowParams());
                    setupMultiFlagWindow(camera,windowIndex);
                    if (isPlay && isInCurrentPage(windowIndex)) {
                        // Direct playback cameras reload through reloadPlayback; every other
                        // camera replays through the manager.
                        if (camera instanceof DirectPBCamera) {
                            reloadPlayback(windowIndex);
                        } else {
                            playManager.playWindowWithCamera(windowIndex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a pre-shared key to every window of the matching device, as setStreamInfo does with
     * passwords, but without saving anything to the model. Windows without a camera are skipped,
     * and multi-flag setup runs only for windows that replay.
     */
    @Override
    public void setWindowUrl(int index, String psk, boolean isPlay) {
        if (playManager == null) {
            return;
        }
        String deviceId = String.valueOf(index);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                if (windowInfo != null && windowInfo.getChannelInfo().cameraParam != null && deviceId.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    int windowIndex = windowInfo.getChannelInfo().getWinIndex();
                    Camera camera = windowInfo.getChannelInfo().cameraParam;
                    setCameraPsk(camera, psk);
                    setCameraPsk(camera.getChildCamera(), psk);
                    playManager.addCameraToWindow(windowIndex, camera);
                    playManager.addExtendAttributes(windowInfo.getWindowParams());
                    if (isPlay && isInCurrentPage(windowIndex)) {
                        setupMultiFlagWindow(camera,windowIndex);
                        playManager.playWindowWithCamera(windowIndex);
                    }
                }
            }
        }
    }

    /**
     * The zoom value is saved to the model as the login mode; the cameras themselves get the
     * common login type whatever zoom is. Matching windows are rebound and, with isPlay on the
     * current page, replayed as in setStreamInfo.
     */
    @Override
    public void setWindowSize(int index, int zoom, boolean isPlay) {
        if (playManager == null) {
            return;
        }
        model.updateLoginMode(index, zoom);
        String deviceId = String.valueOf(index);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                Camera camera = windowInfo.getChannelInfo().cameraParam;
                if (camera != null) {
                    if ((camera instanceof DirectRTCamera || camera instanceof DirectPBCamera) && deviceId.equalsIgnoreCase(windowInfo.getDeviceId())) {
                        if (camera instanceof DirectRTCamera) {
                            ((DirectRTCamera) camera).getCameraParam().getLoginExtInfo().setLoginType(com.mm.android.mobilecommon.login.LoginModule.LOGIN_COMMON_TYPE);
                        } else if (camera instanceof DirectPBCamera) {
                            ((DirectPBCamera) camera).getCameraParam().getLoginExtInfo().setLoginType(com.mm.android.mobilecommon.login.LoginModule.LOGIN_COMMON_TYPE);
                        }
                    }
                }
                // Only the windows of the matching device are re-added and, if on the current
                // page, replayed.
                if (deviceId.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    int windowIndex = windowInfo.getChannelInfo().getWinIndex();
                    playManager.addCameraToWindow(windowIndex, camera);
                    playManager.addExtendAttributes(windowInfo.getWindowParams());
                    if (isPlay && isInCurrentPage(windowIndex)) {
                        if (camera instanceof DirectPBCamera) {
                            reloadPlayback(windowIndex);
                        } else {
                            playManager.playWindowWithCamera(windowIndex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Persists the new layout on a worker thread, and only for windows holding a cloud device.
     */
    public void updateWindowCellMode(int windowIndex, CellWindowMode cellWindowMode){
        WindowInfo windowInfo = getWindowInfo(windowIndex);
        if(windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) {
            DMSSThreadPool.getInstance().execute(() -> {
                updateCellWindowMode(windowInfo, cellWindowMode);
            });
        }
    }

    /**
     * Writes the mode name to the device row, then for a device with exactly two channels swaps
     * their roles: a channel marked sub becomes main and any other becomes sub, so [sub, main]
     * turns into [main, sub]. The channel list is saved back whether or not it was swapped.
     */
    private void updateCellWindowMode(WindowInfo windowInfo, CellWindowMode cellWindowMode) {
        DeviceEntity deviceEntity = windowInfo.getDevice().getCloudDevice();
        deviceEntity.setCellWindowMode(cellWindowMode.name());
        DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateDevice(deviceEntity);
        ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        List<ChannelEntity> channelList = channelDao.getChannelListBySN(deviceEntity.getSN());
        if( channelList.size() == 2){
            channelList.get(0).setSubCamera(channelList.get(0).isSubCamera() == ChannelEntity.MULTI_FLAG_SUB_CAMERA ? ChannelEntity.MULTI_FLAG_MAIN_CAMERA : ChannelEntity.MULTI_FLAG_SUB_CAMERA);
            channelList.get(1).setSubCamera(channelList.get(1).isSubCamera() == ChannelEntity.MULTI_FLAG_SUB_CAMERA ? ChannelEntity.MULTI_FLAG_MAIN_CAMERA : ChannelEntity.MULTI_FLAG_SUB_CAMERA);
        }
        channelDao.updateAll(channelList);
    }

    /**
     * Preview mode posts playCamera and then onCameraPlayed to the view; other modes run
     * playCamera at once and never call onCameraPlayed.
     */
    @Override
    public void setWindowCallback(int id, PlayWindowSnapshot snapshot) {
        String tag="playplay";
        LogUtil.d(tag+"   4");
        if (playMode == PlayHelper.PlayMode.preview) {
            mView.get().postTask(new Runnable() {
                @Override
                public void run() {
                    playCamera(id, snapshot);
                    onCameraPlayed(id);
                }
            });
        } else {
            playCamera(id, snapshot);
        }
    }

    /**
     * False without a manager or without a channel in the window; otherwise
     * PlayHelper.isPaasCamera decides from the window's camera.
     */
    public boolean isCameraSupported(int index) {
        if(playManager==null) {
            return false;
        }
        int windowIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        if (!isAudioOn(windowIndex)) {
            return false;
        }
        Camera camera = playManager.getWindowChannelInfo(windowIndex).cameraParam;
        return PlayHelper.isPaasCamera(camera, context);
    }

    public boolean isSpecialDevice(int index) {
        // True only for a window with channel info whose device came from the cloud and has one of
        // the three device type codes tested below. An invalid index means the selected window.
        if(playManager == null){
            return false;
        }
        if (index == PlayConstants.invalidValue) {
            index = playManager.getSelectedWindowIndex();
        }
        if (!isAudioOn(index)) {
            return false;
        }
        WindowInfo window = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(index));
        if(window.getDevice() == null || !window.getDevice().isFromCloud()) {
            return false;
        }
        DeviceEntity deviceEntity = window.getDevice().getCloudDevice();
        return (deviceEntity.getDeviceType() == 5)|| (deviceEntity.getDeviceType() == 8) || (deviceEntity.getDeviceType() == 9);
    }

    /**
     * Toggles audio so that one window at a time keeps it open through this method. An explicit
     * index opens audio only on a window marked to reopen; an invalid index toggles audio on the
     * selected window. isPlaying always checks the selected window, not windowIndex.
     */
    @Override
    public void closeWindow(int index) {
        if (playManager == null) {
            return;
        }
        int windowIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        // 不是第一次点击音频，关闭前面的音频
        if (lastSelectedIndex >= 0 && lastSelectedIndex != windowIndex) {
            // The previous window is closed and marked, so a later explicit call for it may open
            // its audio again.
            playManager.closeAudio(lastSelectedIndex);
            playManager.setNeedOpenAudio(lastSelectedIndex, true);
            // An explicit index stops here: the new window opens audio only if it was marked and
            // the selected window plays, e.g. moving from window 2 to a marked window 0 closes 2
            // and opens 0.
            if (index != PlayConstants.invalidValue) {
                if (playManager.isNeedOpenAudio(windowIndex) && isPlaying()) {
                    playManager.openAudioWithDenoise(windowIndex);
                    lastSelectedIndex = windowIndex;
                }
                return;
            }
        }

        // Same window as last time with audio closed: reopen it if the selected window plays,
        // otherwise forget it.
        if (windowIndex == lastSelectedIndex && !playManager.isOpenAudio(windowIndex)) {
            if (!isPlaying()) {
                lastSelectedIndex = -1;
                return;
            }
        } else if (index != PlayConstants.invalidValue) {
            if (!playManager.isNeedOpenAudio(windowIndex) || !isPlaying()) {
                return;
            }
        } else {
            if (playManager.isOpenAudio(windowIndex)) {
                playManager.closeAudio(windowIndex);
                lastSelectedIndex = -1;
                return;
            }
            // 音频没开时先切换窗口
            onWindowSwitch();
            if (!isPlaying()) {
                lastSelectedIndex = -1;
                return;
            }
        }
        // Each path that reaches here opens audio with noise reduction and remembers the window.
        playManager.openAudioWithDenoise(windowIndex);
        lastSelectedIndex = windowIndex;
    }

    /**
     * @param index 当前窗口索引
     * @return 窗口是否有通道信息
     */
    @Override
    public boolean isAudioOn(int index) {
        // An invalid index means the selected window; the result is false without a manager.
        if (playManager == null) {
            return false;
        }
        int windowIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        return PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(windowIndex)) != null;
    }

    /**
     * Stores both values, turns on fish-eye or e-zoom for the window and sends the options, whose
     * result is only logged. The compute helper gets the same pair and is marked as changed, which
     * resetFishEye clears.
     */
    protected void selectFishEyeMode(int windowIndex, int mountMode, int correctMode) {
        if (playManager == null) {
            return;
        }

        fishEyeMountMode = mountMode;
        fishEyeCorrectMode = correctMode;

        playManager.enableFishEyeOrEZoom(windowIndex);
        boolean bRet = playManager.fishEyeSetOptInfo(windowIndex, mountMode, correctMode);
        LogUtil.d(TAG, "selectFishEyeMode optInfo:" + bRet);
        fishEyeComputeHelper.setFishEyeType(mountMode, correctMode);
        fishEyeComputeHelper.setFishEyeModeChange();
    }

    /**
     * Plays the current page, then removes the mask from each window view on it; positions run
     * from page times cells, e.g. page 1 of a 4-cell split covers positions 4 to 7.
     */
    @Override
    public void startAll() {
        if (playManager == null) {
            return;
        }
        playManager.playCurrentPage();
        int curPage = playManager.getCurrentPage();
        int pageWindowNumber = playManager.getPageCellNumber();
        for (int i = curPage * pageWindowNumber; i < curPage * pageWindowNumber + pageWindowNumber; i++) {
            final int windowIndex = playManager.getWindowIndexByPosition(i);
            BaseCustomView customView = getWindowView(windowIndex);
            if (customView != null) {
                customView.onMaskChanged(false);
            }
        }
    }

    @Override
    public int getPositionAt(int position) {
        return playManager == null ? PlayConstants.invalidValue : playManager.getWindowIndexByPosition(position);
    }

    @Override
    public void setManualStop(boolean manualStop) {
        this.manualStop = manualStop;
    }

    /**
     * Stops everything through the manager, then on the current page resets each toolbar text and
     * stops each window again, and finally clears per-window flags for the first 16 positions.
     */
    public void stopAllWindows() {
        if (playManager == null) {
            return;
        }
        playManager.stopAll();
        int curPage = playManager.getCurrentPage();
        int pageWindowNumber = playManager.getPageCellNumber();
        for (int i = curPage * pageWindowNumber; i < curPage * pageWindowNumber + pageWindowNumber; i++) {
            final int windowIndex = playManager.getWindowIndexByPosition(i);
            if (getWindowView(windowIndex) != null) {
                getWindowView(windowIndex).resetToolbarText();
            }
            playManager.stopWindow(windowIndex);
        }
        resetWindowStates();
    }

    /**
     * Pauses rather than stops: each window on the current page has its view reset and its
     * recording ended (short ones discarded) and is paused asynchronously. stopTimer runs on every
     * pass, ending any timed capture. Full-screen mode is turned off at the end.
     */
    public void stopAll() {
        if (playManager == null) {
            return;
        }
        int curPage = playManager.getCurrentPage();
        int pageWindowNumber = playManager.getPageCellNumber();
        final int startIndex = curPage * pageWindowNumber;
        for (int i = startIndex; i < startIndex + pageWindowNumber; i++) {
            final int windowIndex = playManager.getWindowIndexByPosition(i);

            if (getWindowView(windowIndex) != null) {
                getWindowView(windowIndex).resetAll();
            }
            stopRecord(windowIndex);
            stopTimer();
            playManager.pauseAsync(windowIndex);
        }
        mView.get().setFullScreenMode(false);
    }


    /**
     * Shares the presenter lock with RecordTask.run. Clearing the flag and nulling recordTimerTask
     * makes a run already waiting on the lock cancel itself at its stale check; with nothing
     * running the call changes nothing.
     */
    public synchronized void stopTimer() {
        isRecording = false;
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask=null;
        }
        if (recordTimer != null ) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * Toggles recording on a window; an invalid index means the selected one. A window whose
     * stream is not playing or is paused is ignored, with a toast only when paused. From Android
     * 10 (Q) on recording starts at once; below it, storage permission is requested first and
     * recording starts only if granted.
     */
    @Override
    public void selectNextWindow(final int index) {
        if (playManager == null) {
            return;
        }
        int windowIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        int playState = playManager.getPlayerStatus(windowIndex);
        if (!playManager.isStreamPlayed(windowIndex) || playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                mView.get().showToastInfo(StringRes2.record_unavailable_paused, 0);
            }
            return;
        }
        if (!playManager.isRecording(windowIndex)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startRecordingWindow(windowIndex);
            } else {
                requestPermissionThen("", new Runnable() {
                    @Override
                    public void run() {
                        startRecordInternal(windowIndex);
                    }
                });
            }
        } else {
            stopRecord(windowIndex);
        }
    }

    /**
     * Requests the storage group with message as explanation; the runnable runs on grant, a toast
     * shows on denial, and the settings callback does nothing.
     */
    private void requestPermissionThen(final String message, final Runnable runnable) {
        new PermissionRequester(new PermissionRequester.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                runnable.run();
            }

            @Override
            public void onPermissionDenied() {
                mView.get().showToastInfo(StringRes2.permission_denied);
            }

            @Override
            public void onPermissionSetting(boolean completed) {

            }
        }).requestWithExplanation(mView.get().getContextInfo(), getAppName(), PermissionGroups.STORAGE, message);
    }

    private String getAppName() {
        return UIUtils.getAppName(ProviderManager.getAppProvider().getAppContext());
    }

    private void startRecordInternal(int windowIndex) {
        startRecordingWindow(windowIndex);
    }

    private void captureInternal(int windowIndex) {
        takeCapture(windowIndex);
    }

    private void collectInternal(int index, ResultCallback callback) {
        // The callback gets the path, or null when nothing was captured.
        String path = getCollectionPointPath(index);
        if (callback != null) {
            callback.onResult(path);
        }
    }

    public void collectPoint(int index, ResultCallback callback) {
        // Same Android 10 split as recording: from Q on the point is captured at once, below it
        // only after storage permission is granted. The callback may receive null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getCollectionPointPath(index);
            if (callback != null) {
                callback.onResult(path);
            }
        } else {
            requestPermissionThen("", () -> collectInternal(index, callback));
        }
    }

    public void stopAudio(int index) {
        if (playManager == null) {
            return;
        }
        // Marks the window's channel as audio-closed without calling closeAudio on the manager,
        // then forgets the last audio window; an invalid index targets that last window.
        WindowInfo window = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(index == PlayConstants.invalidValue ? lastSelectedIndex : index));
        if (window != null) {
            window.getChannelInfo().setOpenAudio(false);
        }
        lastSelectedIndex = -1;
    }

    public void seekToTime(int windowIndex, long time) {
        if (playManager == null) {
            return;
        }
        // The status is read before the seek; a window that was paused is resumed after it. Speed
        // goes back to 1.0 and the framePlay flag is cleared first.
        int playState = playManager.getPlayerStatus(windowIndex);
        playManager.setPlaySpeed(windowIndex, 1.0F);
        playManager.addWindowFlag(windowIndex, "framePlay", false);
        playManager.seekByTime(windowIndex, time);
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resumePlay(windowIndex);
        }
    }

    @Override
    public float getScale(int index) {
        // 1.0 without a manager.
        if (playManager == null) {
            return 1.0F;
        }
        return playManager.getWindowScale(index);
    }

    @Override
    public int getPageCellNumber() {
        if (playManager == null) {
            return 0;
        }
        return playManager.getPageCellNumber();
    }

    @Override
    public int getWindowCount() {
        return getSplitCount();
    }

    /**
     * The manager's split mode is a cell count, as setSpliteMode passes 1 or 4; 0 without a
     * manager. getWindowCount returns the same value.
     */
    @Override
    public int getSplitCount() {
        if (playManager == null) {
            return 0;
        }
        return playManager.getSplitMode();
    }

    @Override
    public int getCurrentPage() {
        if (playManager == null) {
            return -1;
        }
        return playManager.getCurrentPage();
    }

    /**
     * For each window on the given page except index, a visible record bar is hidden and reported
     * as a finished recording (result 2001 and the cover path with isFromReset true), then
     * stopWindowPlay runs. The page size here is the split count rather than getPageCellNumber.
     */
    @Override
    public void swapWindow(int currentPage, int index) {
        if (playManager == null) {
            return;
        }
        int num = playManager.getSplitMode();
        for (int i = currentPage * num; i < currentPage * num + num; i++) {
            final int windowIndex = playManager.getWindowIndexByPosition(i);
            if (windowIndex != index) {
                BaseCustomView windowView = getWindowView(windowIndex);
                if (windowView != null && windowView.isRecordBarVisible()) {
                    // 停止录制
                    windowView.hideRecordBar();
                    onRecordResult(2001);
                    notifySnapshotSaved((String)playManager.getWindowFlag(windowIndex,"recordSnapshotPath"),true);
                }
                stopWindowPlay(windowIndex);
            }
        }
    }

    /**
     * Runs releaseWindow for every window on the given page, first closing any visible record bar
     * as swapWindow does, then resets fish-eye on the selected window.
     */
    @Override
    public void playWindow(int currentPage) {
        if (playManager == null) {
            return;
        }
        int num = playManager.getPageCellNumber();
        for (int i = currentPage * num; i < currentPage * num + num; i++) {
            final int windowIndex = playManager.getWindowIndexByPosition(i);
            BaseCustomView windowView = getWindowView(windowIndex);
            if (windowView != null && windowView.isRecordBarVisible()) {
                // 停止录制
                windowView.hideRecordBar();
                onRecordResult(2001);
                notifySnapshotSaved((String)playManager.getWindowFlag(windowIndex,"recordSnapshotPath"),true);
            }
            releaseWindow(windowIndex);
        }
        resetFishEye(getSelectedIndex());
    }

    @Override
    public boolean isWindowMax(int index) {
        if (playManager == null) {
            return false;
        }
        return playManager.isWindowMaximized(index);
    }

    /**
     * Null without a manager; toWindowInfo also gives null for a window without a channel, which
     * isAudioOn relies on.
     */
    @Override
    public WindowInfo getWindowInfo(int index) {
        if (playManager != null) {
            return PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(index));
        }
        return null;
    }

    /**
     *
     * @param windowIndex 窗口索引
     * @return 当前播放状态
     */
    @Override
    public boolean isStreamPlayed(int windowIndex) {
        return playManager != null && playManager.isStreamPlayed(windowIndex);
    }

    /**
     * Looks only at the selected window's player status.
     */
    @Override
    public boolean isPlaying() {
        return playManager != null && playManager.getPlayerStatus(playManager.getSelectedWindowIndex()) == PlayHelper.PlayState.STATUS_PLAYING.ordinal();
    }

    public boolean isSelectedRecording() {
        return playManager != null && playManager.isRecording(playManager.getSelectedWindowIndex());
    }

    public boolean isSelectedAudioOpen() {
        return playManager != null && playManager.isOpenAudio(playManager.getSelectedWindowIndex());
    }

    @Override
    public int getSelectedIndex() {
        if (playManager == null) {
            return 0;
        }
        return playManager.getSelectedWindowIndex();
    }

    /**
     * Same test as isAudioOn: true when the window holds channel info, whatever its player status.
     */
    @Override
    public boolean isWindowPlaying(int windowIndex) {
        if (playManager == null) {
            return false;
        }
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = playManager.getSelectedWindowIndex();
        }
        return PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(windowIndex)) != null;
    }

    /**
     * True when the window's channel has a PTZ ability; a window without a channel has none.
     */
    @Override
    public boolean isPtzAvailable(int windowIndex) {
        WindowInfo info = getWindowInfo(windowIndex);
        return info != null && info.getChannel() != null && PlayHelper.isPtzChannel(info.getChannel().getChannelEntity());
    }

    /**
     * Returns the manager's device-sleep flag for the window, the one setWindowMute sets.
     */
    public boolean isWindowReady(int windowIndex) {
        return playManager != null && playManager.isDeviceSleep(windowIndex);
    }

    /**
     * True when the window's position lies in [page*n, (page+1)*n): with 4 cells on page 1,
     * positions 4 to 7 are in and 8 is not.
     */
    public boolean isInCurrentPage(int windowIndex) {
        if (playManager == null) {
            return false;
        }
        int position = playManager.getWindowPosition(windowIndex);
        int curPage = playManager.getCurrentPage();
        int pageWindowNumber = playManager.getPageCellNumber();
        return position >= curPage * pageWindowNumber && position < (curPage + 1) * pageWindowNumber;
    }

    public void runInstantly(Runnable runnable, int delayMS) {
        runnable.run();
    }

    /**
     * Must run before anything that needs playManager. The manager is created on the application
     * context and sized, this presenter is registered as its camera-replace listener, then the
     * controller and the three dispatchers are built around it, and the fish-eye helper gets its
     * proxy last.
     */
    public void initPlayManager(int width, int height, PlayWindow playWindow) {

        playManager = new PlayViewManager(ProviderManager.getAppProvider().getAppContext(), playWindow);

        playManager.init(width, height);
        playManager.setCameraReplaceListener(this);
        streamManager = new PlayWindowController<>(mView,this,playManager,model);
        playDispatcher = new PlayDispatcher<>(mView,model,playManager,streamManager,this,fishEyeComputeHelper);
        windowOperationDispatcher = new WindowOperationDispatcher<>(mView,model,playManager,streamManager,this);
        secondaryDispatcher = new NetSdkDispatcher<>(mView,model,playManager,streamManager,this);
        fishEyeComputeHelper.setPlayManager(playManager.getPlayManagerProxy());
    }

    /**
     * spliteMode and isSingleSplit record the split in place before the change, so going from 1
     * cell to four leaves isSingleSplit true. one maximizes the selected window before switching
     * to a single cell; one and four are saved to the model, and other modes change nothing
     * further.
     */
    public void setSpliteMode(PlayHelper.SpliteMode mode) {
        if(playManager == null) {
            return;
        }
        spliteMode = PlayHelper.getSpliteMode(playManager.getSplitMode());
        isSingleSplit = spliteMode == PlayHelper.SpliteMode.one;

        switch (mode) {
            case one:
                playManager.maximizeWindow(playManager.getSelectedWindowIndex());
                playManager.setSplitMode(1);
                model.savePreSplit(1);
                break;
            case four:
                playManager.setSplitMode(4);
                model.savePreSplit(4);
                break;
            default:
                break;
        }
    }

    /**
     * Prepares the views of the current page: a window without a custom view gets a new one, and
     * one with a view but no channel has its toolbar text reset. Nine- and sixteen-cell splits
     * hide help and mask, other splits show help, and file mode hides speed.
     */
    @Override
    public void release() {
        if (playManager == null) {
            return;
        }
        int curPage = playManager.getCurrentPage();
        int pageWindowNumber = playManager.getPageCellNumber();
        for (int i = curPage * pageWindowNumber; i < curPage * pageWindowNumber + pageWindowNumber; i++) {
            int windowIndex = playManager.getWindowIndexByPosition(i);
            BaseCustomView customView = playManager.getCustomView(windowIndex);
            if(customView == null){
                customView = new BaseCustomView(context);
                playManager.setCustomView(windowIndex,customView,0);
            }else {
                if(!isAudioOn(windowIndex)) {
                    customView.resetToolbarText();
                }
            }
            PlayHelper.SpliteMode spliteMode = PlayHelper.getSpliteMode(playManager.getSplitMode());
            if (spliteMode == PlayHelper.SpliteMode.nine || spliteMode == PlayHelper.SpliteMode.sixteen) {
                customView.setNeedShowHelp(false);
                customView.onMaskChanged(false);
            } else {
                customView.setNeedShowHelp(true);
            }

            if (playMode == PlayHelper.PlayMode.file) {
                customView.setSpeedVisible(false);
            }
            playManager.adjustIconSizes(i);
        }
    }

    /**
     * Only resizes the talk tip on the window's main view.
     */
    @Override
    public void openWindow(int windowIndex) {

        BaseCustomView customView = getWindowView(windowIndex);
        if (customView != null) {
            customView.updateTalkTipSize();
        }
    }

    /**
     * Acts only while the manager reports the window recording. The recorder is stopped and record
     * bars are hidden before either outcome: a short recording is deleted through
     * processRecordSnapshot, a normal one is reported with result 2001 and its cover path, without
     * the saved toast.
     */
    public void stopRecord(int windowIndex) {
        if (playManager == null) {
            return;
        }

        if (playManager.isRecording(windowIndex)) {
            Object startTime = playManager.getWindowFlag(windowIndex, "startTime");
            boolean tooShort = false;
            if(startTime != null){
                int recordTime = getWindowView(windowIndex) != null ? getWindowView(windowIndex).getRecordTime() : 0 ;
                // Recordings of 0 to 2 seconds are discarded: a toast is shown, and after the
                // recorder stops the cover and record files are deleted and no result is reported.
                // A window without a view counts as 0 seconds. A negative time skips the discard.
                if(recordTime < 3 && recordTime >= 0){
                    Toast.makeText(context, StringRes2.record_too_short, Toast.LENGTH_LONG).show();
                    tooShort = true;
                }
            }
            playManager.stopRecordWithFlash(windowIndex);
            if (playManager.hasChildWindow(windowIndex)) {
                for (int i = 0; i < 2; i++) {
                    if (getCellView(windowIndex, i) != null) {
                        getCellView(windowIndex, i).hideRecordBar();
                    }
                }
            } else {
                if (getWindowView(windowIndex) != null) {
                    getWindowView(windowIndex).hideRecordBar();
                }
            }
            if (tooShort) {
                processRecordSnapshot(windowIndex);
                return;
            }
            onRecordResult(2001);
            notifySnapshotSaved((String)playManager.getWindowFlag(windowIndex,"recordSnapshotPath"),true);
        }
    }

    @Override
    public BaseCustomView getWindowView(int index) {
        return getCellView(index, 0);
    }

    /**
     * An invalid index means the selected window. Recording ends before the stream stops; the
     * timed capture is cancelled whichever window it was on; fish-eye, full-screen, toolbar,
     * controls and both cell views are reset.
     */
    @Override
    public void stopWindow(int index) {
        if (playManager == null) {
            return;
        }
        if (index == PlayConstants.invalidValue) {
            index = playManager.getSelectedWindowIndex();
        }
        stopRecord(index);
        playManager.stopWindow(index);
        stopTimer();
        resetFishEye(index);
        mView.get().setFullScreenMode(false);
        mView.get().resetToolbar();
        mView.get().resetControls();
        if (getWindowView(index) != null) {
            getWindowView(index).resetAll();
        }
        if (getCellView(index, 1) != null) {
            getCellView(index, 1).resetAll();
        }
    }

    /**
     * Walks the current page, ending recording and resetting the main view, the timed capture and
     * fish-eye for each window, then stops all windows through the manager.
     */
    @Override
    public void clearWindows() {
        if (playManager == null) return;
        int curPage = playManager.getCurrentPage();
        int pageWindowNumber = playManager.getPageCellNumber();
        for (int i = curPage * pageWindowNumber; i < curPage * pageWindowNumber + pageWindowNumber; i++) {
            final int windowIndex = playManager.getWindowIndexByPosition(i);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(windowIndex));

            if (this instanceof BasePlayPresenter2) {
                BasePlayPresenter2 that = (BasePlayPresenter2) this;
                // For a BasePlayPresenter2 window in playback mode, the winCell position in
                // seconds is saved as the camera begin time in the device time zone: 1000 becomes
                // a Date of 1,000,000 ms, is shifted by localToDevice, then divided back into
                // seconds. A position of 0 or less is not saved.
                if (that.getPlayMode(windowIndex) == PlayHelper.PlayMode.playback && windowInfo != null) {
                    PlaybackState state = (PlaybackState) playManager.getWindowFlag(windowIndex, "winCell");
                    if (state != null && state.getPosition() > 0L) {
                        Date localDate = new Date(state.getPosition() * 1000L);
                        that.setCameraBeginTime(windowInfo, windowIndex, TimeUtils.localToDevice(localDate, that.getTimeZone()).getTime() / 1000L);
                    }
                }
            }
            stopRecord(windowIndex);
            if (getWindowView(windowIndex) != null) {
                getWindowView(windowIndex).resetAll();
            }
            stopTimer();
            resetFishEye(windowIndex);
        }
        playManager.stopAll();
    }

    /**
     * Releases the manager and the secondary dispatcher and nulls both, so the null-guarded
     * methods do nothing until initPlayManager runs again; PlaybackDefaults is reset too.
     */
    @Override
    public void uninit() {
        AnimatorUtil.stopSaveFileAnimator();
        if (playManager != null) {
            playManager.release();
            playManager = null;
        }
        if(secondaryDispatcher != null){
            secondaryDispatcher.release();
            secondaryDispatcher = null;
        }
        PlaybackDefaults.reset();
    }


    /**
     * Reopens audio only on the window that last had it open.
     */
    public void refreshWindow(int windowIndex){
        if(playManager == null){
            return;
        }
        if( lastSelectedIndex == windowIndex ){
            playManager.openAudioWithDenoise(windowIndex);
        }
    }

    /**
     * Listener hook registered in initPlayManager; empty here.
     */
    @Override
    public void onCameraReplaced(int windowIndex, Camera camera) {

    }

    /**
     * Whether the window's audio opens again when it plays; a window that may not reopen it has
     * its audio closed now.
     */
    @Override
    public void setWindowAudio(int index, boolean isOpen) {
        if (playManager == null) {
            return;
        }
        if (!isOpen) {
            playManager.closeAudio(index);
        }
        playManager.setNeedOpenAudio(index, isOpen);
    }

    /**
     * The device name that the snapshot and record paths are made under.
     */
    @Override
    public void setDeviceName(String msg) {
        ProviderManager.getDMSSMainProvider().setDeviceName(msg);
    }

    /**
     * Sets the manager's device-sleep flag for the window, which isWindowReady reads back.
     */
    public void setWindowMute(int windowIndex, boolean sleep) {
        if (playManager != null) {
            playManager.setDeviceSleep(windowIndex, sleep);
        }
    }

    /**
     * Sets the sleep flag, shows the sleep state on the main and sub views, and sets full-screen
     * mode from whether the selected window plays.
     */
    @Override
    public void setWindowSleep(int windowIndex, boolean sleep) {
        setWindowMute(windowIndex, sleep);
        if (mView != null && mView.get() != null) {
            if (playManager != null) {
                BaseCustomView customView = playManager.getCustomView(windowIndex);
                if (customView != null) {
                    customView.setSleepState(sleep);
                }
                BaseCustomView windowSubCustomView = playManager.getCustomViewOf(windowIndex, 1);
                if (windowSubCustomView != null) {
                    windowSubCustomView.setSleepState(sleep);
                }
                mView.get().setFullScreenMode(isPlaying());
            }
        }
    }

    /**
     * Wakes the window and cancels the sleep countdown on its main and sub views.
     */
    @Override
    public void pauseWindow(int windowIndex) {
        if (playManager != null) {
            playManager.wakeWindow(windowIndex);
            BaseCustomView customView = playManager.getCustomView(windowIndex);
            if (customView != null) {
                customView.cancelSleepCountdown();
            }
            BaseCustomView windowSubCustomView = playManager.getCustomViewOf(windowIndex, 1);
            if (windowSubCustomView != null) {
                windowSubCustomView.cancelSleepCountdown();
            }
        }
    }

    public void setWindowStyle(int index, int style) {
        if (playManager == null) {
            return;
        }
        playManager.setPlayFormat(index, style);
    }

    @Override
    public void resetStreamStartRequest(int index){
        if (playManager == null) return;
        playManager.resetStreamStartRequest(index);
    }

    /**
     * <p>为窗口启动抓图流程</p>
     */
    public void captureByApi(int index) {
        // From Android 10 (Q) on the capture starts at once; below it only after storage
        // permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            takeCapture(index);
        } else {
            requestPermissionThen("", new Runnable() {
                @Override
                public void run() {
                    captureInternal(index);
                }
            });
        }
    }

    public int getPageCount() {
        return playManager == null ? 0 : playManager.getPageCount();
    }

    /**
     * Enables or disables changing pages by fling.
     */
    public void setPlayAudio(boolean authorization) {
        if (playManager == null) {
            return;
        }
        playManager.setFlingToChangePageEnable(authorization);
    }

    public void setAudioOn(boolean on) {
        if (playManager == null) {
            return;
        }
        playManager.setAudioOn(on);
    }

    public boolean checkSupportedWithToast(int index, boolean showToast) {
        boolean isSupported = isCameraSupported(index);
        if (isSupported && showToast) {
            mView.get().showToastInfo(StringRes2.camera_not_supported, 0);
        }
       return isSupported;
    }

    public void refreshScreenResolution(){
        updateScreenResolution();
    }

    /**
     * In portrait the height is three quarters of the width with integer division, e.g. 1080 gives
     * 810. On a reuse pad the manager's window height replaces it, portrait or not. The helper
     * then gets height before width.
     */
    private void updateScreenResolution(){
        int height = DisplayUtil.getScreenHeight(mView.get().getContextInfo());
        int width = DisplayUtil.getScreenWidth(mView.get().getContextInfo());
        if(getScreenMode()== PlayHelper.ScreenMode.port){
            height = width * 3 / 4;
        }
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            if(playManager != null){
                height = playManager.getWindowHeight();
            }
        }
        fishEyeComputeHelper.setScreenResolution(height, width, true);

    }

    @Override
    public void setSnapshotEnabled(boolean isOpen){
        if (playManager != null) {
            playManager.setGlobalKeepFrame(isOpen);
        }
    }

    public void setRecordingEnabled(boolean isOpen) {
    }

    /**
     * Windows without a stored mode count as SYNC_PLAY, so isDualEyeSync holds for any dual-eye
     * device until a mode is put in syncPlayModes.
     */
    public SyncPlayMode getSyncPlayMode(int windowIndex) {
        SyncPlayMode syncPlayMode = syncPlayModes.get(windowIndex);
        if (syncPlayMode == null) {
            syncPlayMode = SyncPlayMode.SYNC_PLAY;
        }
        return syncPlayMode;
    }

    @Override
    public void setSingleSplit(boolean singleSplit){
        this.isSingleSplit = singleSplit;
    }

    public PlayHelper.PlayDeviceType getPlayDeviceType() {
        return playDeviceType;
    }

    public void setPlayDeviceType(PlayHelper.PlayDeviceType type) {
        playDeviceType = type;
    }

    public void setPlayMode(PlayHelper.PlayMode playMode) {
        this.playMode = playMode;
    }

    @Override
    public PlayHelper.PlayMode getPlayMode() {
        return playMode;
    }

    @Override
    public boolean isFullScreen() {
        return isSnapshotDone;
    }

    @Override
    public PlayHelper.WindowMode getWindowMode() {
        return windowMode;
    }

    public void setWindowMode(PlayHelper.WindowMode mode) {
        windowMode = mode;
    }

    @Override
    public void setScreenMode(PlayHelper.ScreenMode mode){
        screenMode = mode;
    }

    @Override
    public PlayHelper.ScreenMode getScreenMode(){
        return screenMode;
    }

    /**
     * Returns the window index at the given position, or -1 without a manager.
     */
    @Override
    public int getWindowState(int index) {
        if (playManager == null) {
            return -1;
        }
        return playManager.getWindowIndexByPosition(index);
    }


    public FishEyeComputeHelper getFishEyeComputeHelper() {
        return fishEyeComputeHelper;
    }

    /**
     * Empty here; setFullScreen calls it with byUser true.
     */
    public void setWindowFullScreen(boolean byUser,boolean isFull){
    }

    public void setFullScreen(boolean play) {
        setWindowFullScreen(true,play);
    }

    public void selectWindow(int winIndex, final Runnable r) {
        closeWindow(winIndex);
    }

    public void showControls() {
        mView.get().showControls();
    }

    public void hideControls() {
        mView.get().hideControls();
    }

    /**
     * For each window on the current page holding a direct camera whose device id matches deviceSN
     * without case, reports stream error 1003. When device and channel resolve, the text is the
     * no-authority string, device name and channel name joined by dashes, and the device is logged
     * out by deviceSN parsed as an int, which must therefore be numeric; otherwise the shorter tip
     * is used.
     */
    @Override
    public void setDeviceName5(String deviceSN) {
        if (playManager == null) {
            return;
        }
        int curPage = playManager.getCurrentPage();
        int pageWindowNumber = playManager.getPageCellNumber();
        int endIndex = pageWindowNumber + curPage * pageWindowNumber;
        for (int i = curPage * pageWindowNumber; i < endIndex; i++) {
            int windowIndex = playManager.getWindowIndexByPosition(i);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(windowIndex));
            if (windowInfo != null && (windowInfo.getChannelInfo().cameraParam instanceof DirectRTCamera || windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera)) {
                if (deviceSN.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    Device device = PlayHelper.getDevice(windowInfo);
                    Channel channel = PlayHelper.getChannel(windowInfo);
                    String str;
                    if (device != null && channel != null) {
                        str = mView.get().getContextInfo().getResources().getString(StringRes2.no_authority)
                                + "-" + device.getDeviceName() + "-" + channel.getName();
                        mView.get().onStreamError(windowIndex, 1003, str);
                        LoginModule.instance().logOut(Integer.parseInt(deviceSN));
                    } else {
                        str = mView.get().getContextInfo().getResources().getString(StringRes2.no_authority_tip);
                        mView.get().onStreamError(windowIndex, 1003, str);
                    }
                }
            }
        }
    }

    /**
     * Looks only at windows with one of the six direct, RTSP or HTTP camera types; those whose
     * device or channel can't be resolved are cleared through stopWindow2. Each window info must
     * have channel info.
     */
    public void closeInvalidWindows() {
        if (playManager == null) {
            return;
        }
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                Camera camera = windowInfo.getChannelInfo().cameraParam;
                if (!(camera instanceof DirectRTCamera) && !(camera instanceof RTSPRTCamera)
                        && !(camera instanceof HttpRTCamera) && !(camera instanceof DirectPBCamera)
                        && !(camera instanceof RTSPPBCamera) && !(camera instanceof HttpPBCamera)) {
                    continue;
                }
                Device device = PlayHelper.getDevice(windowInfo);
                Channel channel = PlayHelper.getChannel(windowInfo);
                if (device != null && channel != null) {
                    continue;
                }
                stopWindow2(windowInfo.getChannelInfo().getWinIndex());
            }
        }
    }

    /**
     * Ends recording, then clears the window; unlike stopWindow it resets no views, timer or
     * fish-eye state. An invalid index means the selected window.
     */
    public void stopWindow2(int index) {
        if (playManager == null) {
            return;
        }
        if (index == PlayConstants.invalidValue) {
            index = playManager.getSelectedWindowIndex();
        }
        stopRecord(index);
        playManager.clearWindow(index);
    }

    /**
     * 重置鱼眼状态
     * @param index 窗口索引
     */
    public void resetFishEye(int index) {
        // Only a window in fisheye mode is changed: fish-eye is disabled, progress hidden, the
        // mode goes back to common and audio is turned off, and the window is resumed unless the
        // split is single. The exit event is posted every time, fish-eye or not.
        if (playManager == null) {
            return;
        }
        int windowIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        if (windowMode.equals(PlayHelper.WindowMode.fisheye)) {
            playManager.disableFishEye(windowIndex);
            mView.get().setProgressVisible(false);
            windowMode = PlayHelper.WindowMode.common;
            setAudioOn(false);
            if (!isSingleSplit) {
                playManager.resumeWindow(windowIndex);
                playManager.setResumeFlag(windowIndex,false);
            }
            fishEyeComputeHelper.clearFishEyeModeChange();
        }
        PlayHelper.postEvent(ActionEvent.exitFishEyeViewAction);
    }

    /**
     * Flips the force-MTS flag on RTSP or HTTP live and playback cameras, then stops, rebinds and
     * replays the window; other camera types just restart. The window must hold channel info.
     */
    public void toggleForceMts(int selectedIndex) {
        if(playManager != null){
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(selectedIndex));
            Camera camera = windowInfo.getChannelInfo().getCameraParam();
            if(camera instanceof RTSPRTCamera){
                boolean forceMts = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().isForceMts();
                if(forceMts){
                    ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().setForceMts(false);
                }else {
                    ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().setForceMts(true);
                }
            }else if(camera instanceof HttpRTCamera){
                boolean isForceMts = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().isIsForceMts();
                if(isForceMts){
                    ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().setIsForceMts(false);
                }else {
                    ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().setIsForceMts(true);
                }
            }else if(camera instanceof RTSPPBCamera) {
                boolean is_force_mts = ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().isForceMts();
                if(is_force_mts){
                    ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().setForceMts(false);
                }else {
                    ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo().setForceMts(true);
                }
            }else if(camera instanceof HttpPBCamera){
                boolean isForceMts = ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().isIsForceMts();
                if(isForceMts){
                    ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().setIsForceMts(false);
                }else {
                    ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo().setIsForceMts(true);
                }
            }
            playManager.stopWindow(selectedIndex);
            playManager.addCameraToWindow(selectedIndex, camera);
            playManager.addExtendAttributes(windowInfo.getWindowParams());
            playManager.playWindowWithCamera(selectedIndex);
        }

    }

    /**
     * Normal without a manager; the manager may return null, which takeSnapshot treats as
     * PicInPic.
     */
    public CellWindowMode getCellWindowMode2(int windowIndex){
        if(playManager == null){
            return CellWindowMode.Normal;
        }
        return playManager.getCellWindowMode(windowIndex);
    }

    /**
     * Walks the first 16 positions whatever the split, clearing three window flags and setting
     * each window back to NORMAL.
     */
    public void resetWindowStates() {
        if (playManager == null) {
            return;
        }
        for (int i = 0; i < 16; i++) {
            final int windowIndex = playManager.getWindowIndexByPosition(i);
            playManager.addWindowFlag(windowIndex, "record_current_index", null);
            playManager.addWindowFlag(windowIndex, "waiting_preview", false);
            playManager.addWindowFlag(windowIndex, "full_screen_guide", null);
            playManager.updateWindowState(PlayHelper.WinState.NORMAL, windowIndex);
        }
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * True for a dual-eye device whose window is in SYNC_PLAY, which is also the default.
     */
    public boolean isDualEyeSync(int windowIndex, Device device) {
        return DeviceExtensionKt.isDualEye(device) && getSyncPlayMode(windowIndex) == SyncPlayMode.SYNC_PLAY;
    }

    public DeviceEntity getCloudDevice2() {
        return cloudDevice;
    }

    /**
     * Mode 0 form; -1 without a manager. Unlike the three-argument form it does not map an invalid
     * index to the selected window.
     */
    @Override
    public int appendRecFile(int windowIndex, String path) {
        if (playManager == null) {
            return -1;
        }
        return playManager.appendRecFile(windowIndex,0,path);
    }

    @Override
    public int appendRecFile(int windowIndex, int mode, String path) {
        if (playManager == null) {
            return -1;
        }
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = playManager.getSelectedWindowIndex();
        }

        return playManager.appendRecFile(windowIndex, mode, path);
    }

    /**
     * Cell 0 is the window's main view, as getWindowView uses; cell 1 is the second view that
     * stopWindow, stopRecord and setWindowSleep also reach. Null without a manager.
     */
    @Override
    public BaseCustomView getCellView(int index, int cellIndex) {
        if(playManager != null){
            return playManager.getCustomViewOf(index, cellIndex);
        }
        return null;
    }

    /**
     * Called from setWindowCallback in preview mode, inside the view's posted task, right after
     * playCamera.
     */
    protected abstract void onCameraPlayed(int windowIndex);

    /**
     * Called after playCamera and playCameras have started playback.
     */
    protected abstract void refreshPlayView();

    /**
     * <p>显示录制结果</p>
     * @param state 录制结果
     */
    protected abstract void onRecordResult(int state);

    /**
     * Called by swapWindow for each window on the page other than the kept one.
     */
    protected abstract void stopWindowPlay(int windowIndex);

    /**
     * Called by setStreamInfo and setWindowSize to replay direct playback cameras.
     */
    protected abstract void reloadPlayback(int index);

    /**
     * Called by closeWindow when audio is toggled on the selected window while closed, before it
     * checks whether that window plays.
     */
    protected abstract void onWindowSwitch();

    /**
     * Called by playWindow for each window on the given page.
     */
    protected abstract void releaseWindow(int index);
}
