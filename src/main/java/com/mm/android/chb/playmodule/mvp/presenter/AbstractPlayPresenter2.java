/*
 * Base presenter for a grid of video play windows: it connects a PlayWindowView to a
 * DMSSPlayManager and reacts to user actions on those windows. The actions covered are installing
 * cameras, playing and stopping, snapshots and snapshot bursts, recording, audio switching,
 * fisheye, privacy mode, stream passwords, transport protocol and the channel-selection list.
 * bindWindow creates the manager, PlayWindowController and the three dispatchers, and it must run
 * before almost any other method, because most of them dereference playManager without a null
 * check; uninit destroys the manager and sets it to null. Shared state is kept per presenter:
 * which window has audio open, the snapshot Timer and its countdown flag, the fisheye window mode,
 * split mode and a cache of DevicePlayEntity keyed by channel id. Subclasses supply the abstract
 * hooks at the end, which this class calls after play, record and stop transitions.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bus.EventDispatcher;

import cache.PlayCache;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.FishEyeComputeHelper;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera;
import com.android.dhsdk.play.camera.PBCamera.CloudPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;
import com.android.dhsdk.play.common.CorrectMode;
import com.android.dhsdk.play.common.InstallType;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.android.dhsdk.play.common.RtspExtInfo;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.BaseCustomViewCallback;
import com.mm.android.chb.playmodule.dipatcher.NetSDKDispatcher;
import com.mm.android.chb.playmodule.dipatcher.PlayDispatcher;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.CameraPlayResult;
import com.mm.android.chb.playmodule.helper.CloudZeroChecker;
import com.mm.android.chb.playmodule.helper.MainThreadPoster;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModel;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.ChannelListElement;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.ShowDeviceAndFavoriteData;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AnimatorUtil;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.DataBridgeUtil;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.fendarel.AppRouter;
import com.fendarel.BusEvent;
import com.fendarel.FlowEventBus;
import com.ralrevel.bean.ChannelEntity;
import com.ralrevel.bean.DeviceEntity;
import com.ralrevel.bean.play.VerifyPasswordResult;
import com.ralrevel.common.DeviceConstants;
import com.ralrevel.common.PlayKeyErrorType;
import com.ralrevel.common.SyncPlayMode;
import com.ralrevel.play.bean.ChannelSelectGroup;
import com.ralrevel.play.bean.ChannelSelectGroupType;
import com.ralrevel.play.bean.ChannelSelectItem;
import com.ralrevel.play.bean.ChannelSelectItemType;
import com.ralrevel.play.bean.DevicePlayEntity;
import com.ralrevel.play.bean.TransportProtocolData;
import com.ralrevel.play.customview.PlayerAbility;

import app.event.ActionEvent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.t_2;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import app.playback.contract.PlayPresenter;
import app.playback.contract.PlayWindowView;

import protocol.TransportProtocol;

import res.StringRes2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trace.TraceLogger;

import transport.TransportProtocolManager;

/**
 * Generic over the view and model types. The view is reached through mView from BasePresenter, and
 * the model is read by recording, split-count saving, password and memory-play code.
 */
public abstract class AbstractPlayPresenter2<T extends PlayWindowView, M extends PlayModel>
        extends BasePresenter<T> implements PlayPresenter, DMSSPlayManager.PlayManagerListener, PlayerAbility {

    private static final String TAG = "p";
    protected static long sLastTime;
    /**
     * View play time taken when recording starts. stopRecording and stopRecordingWithCheck
     * subtract it from the play time at stop to decide whether the clip is too short to keep.
     */
    private long mRecordVideoOnPlayTimeStart;
    /**
     * Set from outside by setPlayWindowMode. If it is still null when bindWindow runs, it defaults
     * to PlayWindowMode.GRID_PAGE, and bindWindow then writes the window count into it.
     */
    private PlayWindowMode mPlayWindowMode;
    protected M model;
    /**
     * Created in bindWindow and destroyed and nulled in uninit. Most methods call it without a
     * null check, so they are only valid between those two calls; the few guarded ones return -1,
     * false or null instead.
     */
    protected DMSSPlayManager playManager;
    /**
     * Built in bindWindow with the manager and model; startRecording and stopRecordingWithCheck
     * use it for record start, fisheye stream checks and the recorded file list.
     */
    protected PlayWindowController cellManager;
    /**
     * Timer and task of a snapshot burst. A non-null task means a burst is running; both
     * cancelRecordTimer and the task itself cancel and null the pair.
     */
    private Timer snapshotTimer;
    private TimerTask snapshotTask;
    protected PlayDispatcher playDispatcher;
    protected WindowOperationDispatcher windowOperationDispatcher;
    protected NetSDKDispatcher netSDKDispatcher;
    /**
     * Set by showSnapshotPreview to whether the last preview was for a video, and returned as is
     * by isFullScreen.
     */
    protected boolean mShowPreview;
    /**
     * In preview mode, play, bindCustomView and playWithParams post their work to the view with
     * postTask instead of running it at once. The two playback modes force zero channels out of
     * the channel list.
     */
    protected PlayHelper.PlayMode mPlayMode = PlayHelper.PlayMode.preview;
    protected PlayHelper.PlayDeviceType mDeviceType = PlayHelper.PlayDeviceType.common;
    protected PlayHelper.FunctionMode mFunctionMode = PlayHelper.FunctionMode.camera;
    protected PlayHelper.WindowMode mWindowMode;
    /**
     * One assignment sets both fields to common; only exitFishEyeMode and toggleFishEyeMode change
     * mWindowMode afterwards.
     */
    protected PlayHelper.WindowMode mDefaultWindowMode = mWindowMode = PlayHelper.WindowMode.common;
    /**
     * True while a snapshot burst counts down. handleSnapshot ignores new requests while it is
     * set, and each timer tick checks it to decide whether to take another picture or tear the
     * timer down.
     */
    private boolean isRecordingCountdown = false;
    protected int mCountdownSeconds = 0;
    /**
     * Recomputed by setSpliteMode from the manager's split count before the new mode is applied,
     * and set by toggleFishEyeMode. exitFishEyeMode restores the window view only when this is
     * false.
     */
    protected boolean mIsSingleSplit = false;
    protected PlayHelper.SpliteMode mSpliteMode = PlayHelper.SpliteMode.one;
    protected PlayHelper.ScreenMode mScreenMode = PlayHelper.ScreenMode.port;
    /**
     * Index of the window whose audio was last opened, or -1 for none. openWindow can leave it
     * pointing at a window whose audio it closed, so that a later selection of that window reopens
     * the sound.
     */
    protected int mAudioOpenIndex = -1;
    /**
     * Windows on which the user switched audio on. openWindow reopens audio when one of these
     * becomes selected again and removes an index when the user switches that window's audio off.
     */
    protected List<Integer> mCacheAudioOpenIndexList = new ArrayList<>();
    /**
     * Fisheye install and correction modes, replaced by selectFishEyeMode each time a mode is
     * chosen.
     */
    private int mInstallMode = InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL);
    private int mCorrectMode = CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION);
    /**
     * Stays -1 until setPlayType. Device stream-info JSON is copied into cameras only when this
     * equals the preview ordinal of AppDefine.PlayType.
     */
    private int mPlayType = -1;
    /**
     * Concurrent map from time mode to start time, filled by setStartTime so it can be written
     * from any thread.
     */
    protected final Map<Integer, Long> mStartTimeMap = new ConcurrentHashMap<>();
    /**
     * Per-window sync mode; getSyncPlayMode treats a missing entry as SYNC_PLAY, which makes
     * playDevice true for dual-eye devices by default.
     */
    protected final Map<Integer, SyncPlayMode> mDevicePlayPairMap = new HashMap<>();
    /**
     * Cache for getDeviceEntity2 keyed by channel id. A failed lookup stores null, and containsKey
     * then returns that null on later calls without searching again.
     */
    private Map<String, DevicePlayEntity> mDevicePlayEntityMap = new HashMap<>();
    /**
     * 200 is the default; dispatchBundleData replaces it from the key_play_mode extra and
     * isPlayKeyDefault compares against it.
     */
    private int mPlayKeyMode = 200;
    /**
     * While true, hideToolbar returns without touching any window.
     */
    private boolean mSuspended = false;
    /**
     * Field initializers run after the superclass constructor returns, which is when this reads
     * the view held in mView. uninit sets mContext to null, and the privacy handler checks for
     * that.
     */
    protected Context mContext = mView.get().getContextInfo();
    /**
     * Handler() binds to the looper of the thread that builds the presenter. Screen-resolution
     * updates and off-thread restarts are posted here, and uninit removes every pending callback
     * and message.
     */
    protected Handler mHandler = new Handler();
    /** The subclasses' names for the context and the handler above. */
    protected Context context = mContext;
    protected Handler mainHandler = mHandler;
    /**
     * Shared with PlayDispatcher and given the manager's proxy in bindWindow. Fisheye mode
     * selection, entry and exit update it.
     */
    private FishEyeComputeHelper mFishEyeComputeHelper = new FishEyeComputeHelper();

    public AbstractPlayPresenter2(T view) {
        super(view);
    }

    /**
     * Does nothing before bindWindow. Otherwise it posts a task that passes the manager's current
     * screen width and height to the fisheye helper; the sizes are read when the task runs, not
     * when it is posted.
     */
    private void updateScreenResolution() {
        if (this.playManager != null && this.mFishEyeComputeHelper != null) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFishEyeComputeHelper.setScreenResolution(AbstractPlayPresenter2.this.playManager.getScreenWidth(),
                            AbstractPlayPresenter2.this.playManager.getScreenHeight(), true);
                }
            });
        }
    }

    /**
     * Two-step delivery: the BaseRxOnSubscribe task builds the group list and sends it to the
     * handler as message 1, and the handler hands a non-null list to the view's setChannelGroups.
     */
    private void loadDeviceGroups(@NonNull ShowDeviceAndFavoriteData data) {
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // Matches the what value used by obtainMessage in the task below; other messages
                // are ignored.
                if (msg.what == 1) {
                    List<ChannelSelectGroup> groups = (List<ChannelSelectGroup>) msg.obj;
                    if (groups != null) {
                        AbstractPlayPresenter2.this.mView.get().setChannelGroups(groups);
                    }
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // buildDeviceChannelGroups reads window state and several DAOs, so it runs inside
                // the task rather than in the handler.
                List<ChannelSelectGroup> groups = buildDeviceChannelGroups(data);
                handler.obtainMessage(1, groups).sendToTarget();
            }
        };
        (new RxThread()).createThread(task);
    }

    /**
     * Clears the record index, waiting-preview flag and full-screen guide extras and sets NORMAL
     * state for the first 16 positions, which is the largest split count setSpliteMode uses.
     */
    private void resetWindowStates() {
        for (int index = 0; index < 16; index++) {
            int winIndex = this.playManager.getWindowIndexAt(index);
            this.playManager.setWindowExtra(winIndex, "record_current_index", null);
            this.playManager.setWindowExtra(winIndex, "waiting_preview", Boolean.FALSE);
            this.playManager.setWindowExtra(winIndex, "full_screen_guide", null);
            this.playManager.setWinState(PlayHelper.WinState.NORMAL, winIndex);
        }
    }

    /**
     * Only cloud devices report an online flag; windows without one count as online. Example:
     * cloud isOnline "false" gives false, a local device gives true, and an empty window also
     * gives true.
     */
    private boolean isWindowOnline(int winIndex) {
        WindowInfo windowInfo = this.getWindowInfo(winIndex);
        if (windowInfo != null) {
            Device device = windowInfo.getDevice();
            if (device != null && device.getCloudDevice() != null) {
                String sIsOnline = windowInfo.getDevice().getCloudDevice().getIsOnline();
                return "true".equals(sIsOnline);
            }
        }
        return true;
    }

    /**
     * Linear search over all devices from the device service. Returns null when no device or
     * channel matches. channelId must be non-null because equals is called on it.
     */
    private DevicePlayEntity findDevicePlayEntity(@NonNull String deviceId, String channelId) {
        Iterator<DeviceEntity> iterator = AppRouter.INSTANCE.deviceService().getAllDevices().iterator();
        while (iterator.hasNext()) {
            ChannelEntity subCameraEntity = null;
            DeviceEntity deviceEntity = iterator.next();
            if (deviceId.equals(deviceEntity.getDeviceId())) {
                List<ChannelEntity> channelEntityList = deviceEntity.getDeviceChannels();
                for (int i = 0; i < channelEntityList.size(); ++i) {
                    if (channelId.equals(channelEntityList.get(i).getChannelId())) {
                        // For a double camera, the sub camera is looked up only when the device
                        // has exactly two channels. Example: a match at index 0 pairs index 1 and
                        // a match at index 1 pairs index 0; any other channel count leaves the sub
                        // camera null.
                        if (deviceEntity.isDoubleCamera()) {
                            // The other channel of a double camera device is its sub camera
                            if (channelEntityList.size() == 2) {
                                if (i == 0 && channelEntityList.get(1) != null) {
                                    subCameraEntity = channelEntityList.get(1);
                                } else if (i == 1 && channelEntityList.get(0) != null) {
                                    subCameraEntity = channelEntityList.get(0);
                                }
                            }
                            return new DevicePlayEntity(deviceEntity, channelEntityList.get(i), subCameraEntity);
                        }
                        return new DevicePlayEntity(deviceEntity, channelEntityList.get(i), null);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Changes the path only for ReversePicInPic and a non-empty path, inserting _1 before the last
     * dot. Example: /snap/123.jpg becomes /snap/123_1.jpg. The path is expected to contain a dot.
     */
    private String appendPicSuffix(String picPath, String cellWindowMode) {
        if (CellWindowMode.ReversePicInPic.name().equals(cellWindowMode) && !TextUtils.isEmpty(picPath)) {
            int index = picPath.lastIndexOf(".");
            picPath = picPath.substring(0, index) + "_1" + picPath.substring(index);
            LogUtil.d("V1.99.800", "newStrFileName = " + picPath);
        }
        return picPath;
    }

    /**
     * Chooses which of the dual-eye snapshot files the preview shows. PicInPic keeps the base
     * path, ReversePicInPic uses the _1 file, and Normal uses the _1 file only when the window
     * shows its child cell in single mode. Any other mode keeps the base path.
     */
    private String buildSnapFileName(String snapPath, String[] resolved, String mode, WindowInfo selectedWindow) {
        if (CellWindowMode.PicInPic.name().equals(mode)) {
            int length = resolved.length;
            return snapPath;
        }
        if (CellWindowMode.ReversePicInPic.name().equals(mode)) {
            int index = snapPath.lastIndexOf(".");
            return snapPath.substring(0, index) + "_1" + snapPath.substring(index);
        }
        if (CellWindowMode.Normal.name().equals(mode)
                && selectedWindow.getPlayerWindowInfo().isShowChildCellInSingleMode()) {
            int index = snapPath.lastIndexOf(".");
            snapPath = snapPath.substring(0, index) + "_1" + snapPath.substring(index);
        }
        return snapPath;
    }

    /**
     * CURRENT_WINDOW is resolved to the selected window. Requests during a running burst are
     * dropped. A positive capture mode starts a burst; otherwise a single shot is taken unless the
     * previous tap was within 900 ms.
     */
    private void handleSnapshot(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }
        if (!this.isRecordingCountdown) {
            int captureMode = this.model.getCaptureMode();
            if (captureMode > 0) {
                this.startSnapshotTimer(captureMode, winIndex);
                return;
            }
            if (!UIUtils.isFastDoubleClick(900L)) {
                this.captureSnapshot(winIndex);
            }
        }
    }

    /**
     * Shared by single shots and every burst tick. Nothing happens unless the stream is open. With
     * no SD card only a toast is shown; otherwise the snapshot, gallery export, empty check and
     * preview run in that order.
     */
    private void captureSnapshot(int winIndex) {
        if (!this.playManager.isStreamOpened(winIndex)) {
            return;
        }
        if (SDCardUtil.hasSDCardExist()) {
            String snapPath = ProviderManager.getDMSSMainProvider().getSnapPath(this.mDeviceType.name());
            // The manager returns one path per captured cell, so a dual-eye window can yield two
            // files from the one base path.
            String[] snapPaths = this.playManager.takeSnapshot(winIndex, snapPath, true);
            // Export runs before the empty check, so the list passed on may hold only empty
            // entries when the capture failed.
            MediaFileExporter.exportImages(this.mView.get().getContextInfo().getApplicationContext(), false,
                    Arrays.asList(snapPaths));
            if (this.isAllEmpty(snapPaths)) {
                this.mView.get().showToastInfo(StringRes2.snapshot_failed, 0);
                return;
            }
            WindowInfo windowInfo = this.getWindowInfo(winIndex);
            String previewPath;
            // Dual-eye cloud devices pick the preview file from the window's cell mode; a null
            // mode is treated as PicInPic, which keeps the base path.
            if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                    && DeviceExtensionKt.isDualEye(windowInfo.getDevice())) {
                CellWindowMode cellWindowMode = this.playManager.getCellWindowMode(winIndex) == null
                        ? CellWindowMode.PicInPic : this.playManager.getCellWindowMode(winIndex);
                previewPath = this.buildSnapFileName(snapPath, snapPaths, cellWindowMode.name(), windowInfo);
            } else {
                previewPath = snapPath;
            }
            this.showSnapshotPreview(previewPath, false);
            this.mView.get().showToastInfo(StringRes2.snapshot_success, 0);
            return;
        }
        this.mView.get().showToastInfo(StringRes2.sdcard_not_exist, 0);
    }

    /**
     * Unlike buildSnapFileName, this reads the cell mode string stored on the cloud device, and it
     * applies only when playDevice is true for a dual-eye window in sync mode.
     */
    private String resolveSnapPath(int winIndex, String snapPath) {
        WindowInfo windowInfo = this.getWindowInfo(winIndex);
        if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                && this.playDevice(winIndex, windowInfo.getDevice())) {
            return this.appendPicSuffix(snapPath, windowInfo.getDevice().getCloudDevice().getCellWindowMode());
        }
        return snapPath;
    }

    /**
     * Installs each camera again after adding the device's stream-info JSON. When windowIndexes
     * has the same size as cameras, both lookup and install use windowIndexes.get(i). Otherwise
     * the lookup uses i as the window index, while the install maps position i through
     * getWindowIndexAt.
     */
    private void bindCloudStreamParams(List<Camera> cameras, List<Integer> windowIndexes) {
        if (cameras != null && cameras.size() != 0) {
            for (int i = 0; i < cameras.size(); ++i) {
                Camera cameraTmp;
                WindowInfo windowInfoTmp;
                if (windowIndexes != null && windowIndexes.size() == cameras.size()) {
                    cameraTmp = cameras.get(i);
                    windowInfoTmp = this.getWindowInfo(windowIndexes.get(i).intValue());
                } else {
                    cameraTmp = cameras.get(i);
                    windowInfoTmp = this.getWindowInfo(i);
                }
                // && binds tighter than ||, so a camera is handled when its window has a cloud
                // device, or when the camera is non-null and neither DirectRTCamera nor
                // DirectPBCamera.
                if (windowInfoTmp != null && windowInfoTmp.getDevice() != null
                        && windowInfoTmp.getDevice().getCloudDevice() != null
                        || cameraTmp != null && !(cameraTmp instanceof DirectRTCamera)
                        && !(cameraTmp instanceof DirectPBCamera)) {
                    JSONObject streamInfo = null;
                    com.mm.android.mobilecommon.entity.cloud.DeviceEntity deviceEntity;
                    if (windowInfoTmp != null && windowInfoTmp.getDevice() != null) {
                        deviceEntity = windowInfoTmp.getDevice().getCloudDevice();
                    } else {
                        deviceEntity = null;
                    }
                    // Windows without a cloud device but with a serial fall back to the device DAO
                    // of the current account.
                    if (deviceEntity == null && windowInfoTmp != null && !TextUtils.isEmpty(windowInfoTmp.getDeviceSn())) {
                        deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                                ProviderManager.getAccountCustomProvider().getUsername(3))
                                .getDeviceBySN(windowInfoTmp.getDeviceSn());
                    }
                    // A non-null deviceEntity here always came through windowInfoTmp, so the
                    // window's device can be replaced with the converted cloud entity for the
                    // calls that follow.
                    if (deviceEntity != null) {
                        windowInfoTmp.setDevice(deviceEntity.toDevice());
                    }
                    // Stream info is applied only with non-empty JSON and while mPlayType is
                    // preview; other cameras are installed unchanged below.
                    if (deviceEntity != null && !TextUtils.isEmpty(deviceEntity.getStreamInfoJson())
                            && this.mPlayType == AppDefine.PlayType.preview.ordinal()) {
                        if (cameraTmp instanceof HttpRTCamera) {
                            HttpExtInfo extInfo = ((HttpRTCamera) cameraTmp).getCameraParam().getHttpExtInfo();
                            // Keep-alive is turned off when more than four streams are opened
                            if (cameras.size() > 4) {
                                String streamInfoJson = deviceEntity.getStreamInfoJson();
                                try {
                                    streamInfo = new JSONObject(streamInfoJson);
                                    streamInfo.put("iUseKeepAlive", 0);
                                } catch (JSONException e) {
                                    // A malformed stream-info JSON ends the whole loop with an
                                    // unchecked exception, so cameras after it are not installed.
                                    throw new RuntimeException(e);
                                }
                            }
                            extInfo.setStreamInfoJson(streamInfo != null ? streamInfo.toString()
                                    : deviceEntity.getStreamInfoJson());
                        } else if (cameraTmp instanceof RTSPRTCamera) {
                            RtspExtInfo extInfo = ((RTSPRTCamera) cameraTmp).getCameraParam().getRtspExtInfo();
                            // Same keep-alive rule as the HTTP branch: above four cameras, the
                            // RTSP ext info gets a copy with iUseKeepAlive set to 0.
                            if (cameras.size() > 4) {
                                String streamInfoJson = deviceEntity.getStreamInfoJson();
                                try {
                                    streamInfo = new JSONObject(streamInfoJson);
                                    streamInfo.put("iUseKeepAlive", 0);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            extInfo.setStreamInfoJson(streamInfo != null ? streamInfo.toString()
                                    : deviceEntity.getStreamInfoJson());
                        }
                    }
                    // The camera is installed at the same window index that was used for the
                    // device lookup above.
                    int winIndex = windowIndexes != null && windowIndexes.size() == cameras.size()
                            ? windowIndexes.get(i).intValue() : this.playManager.getWindowIndexAt(i);
                    this.playManager.setCamera(winIndex, cameraTmp);
                }
            }
        }
    }

    /**
     * Uses the same camera-to-window pairing and device fallback as bindCloudStreamParams. It only
     * touches views: devices with the MultiFlag ability get their offset-1 custom view marked as a
     * sub view, and ReversePicInPic devices also have zoom switched off on the view.
     */
    private void applyMultiFlagViews(List<Camera> cameraList, List<Integer> windowIndexList) {
        if (cameraList != null) {
            for (int i = 0; i < cameraList.size(); ++i) {
                Camera cameraTmp;
                WindowInfo windowInfoTmp;
                if (windowIndexList != null && windowIndexList.size() == cameraList.size()) {
                    cameraTmp = cameraList.get(i);
                    windowInfoTmp = this.getWindowInfo(windowIndexList.get(i).intValue());
                } else {
                    cameraTmp = cameraList.get(i);
                    windowInfoTmp = this.getWindowInfo(i);
                }

                if (windowInfoTmp != null && windowInfoTmp.getDevice() != null
                        && windowInfoTmp.getDevice().getCloudDevice() != null
                        || cameraTmp != null && !(cameraTmp instanceof DirectRTCamera)
                        && !(cameraTmp instanceof DirectPBCamera)) {
                    com.mm.android.mobilecommon.entity.cloud.DeviceEntity deviceEntity;
                    if (windowInfoTmp != null && windowInfoTmp.getDevice() != null) {
                        deviceEntity = windowInfoTmp.getDevice().getCloudDevice();
                    } else {
                        deviceEntity = null;
                    }

                    if (deviceEntity == null && windowInfoTmp != null && !TextUtils.isEmpty(windowInfoTmp.getDeviceSn())) {
                        deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                                ProviderManager.getAccountCustomProvider().getUsername(3))
                                .getDeviceBySN(windowInfoTmp.getDeviceSn());
                    }

                    if (deviceEntity != null && deviceEntity.hasAbility("MultiFlag")) {
                        // The custom view is looked up through getWindowIndexAt(i) whichever
                        // pairing was used for the device.
                        BaseCustomView customView = this.getCustomView2(this.playManager.getWindowIndexAt(i), 1);
                        if (customView != null) {
                            customView.setSubCustomView(true);
                        }

                        // Compared case-insensitively against the enum name, so a stored mode in
                        // any letter case disables zoom.
                        if (!TextUtils.isEmpty(deviceEntity.getCellWindowMode()) && deviceEntity.getCellWindowMode()
                                .equalsIgnoreCase(CellWindowMode.ReversePicInPic.name())) {
                            this.mView.get().setZoomEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs through DMSSThreadPool from updateCellMode2. It writes the new mode to the entity and
     * the device table, swaps main and sub roles when the device has two channels, and writes the
     * channel list back.
     */
    private void updateCellWindowMode(WindowInfo windowInfo, CellWindowMode cellWindowMode) {
        com.mm.android.mobilecommon.entity.cloud.DeviceEntity deviceEntity = windowInfo.getDevice().getCloudDevice();
        deviceEntity.setCellWindowMode(cellWindowMode.name());
        DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                ProviderManager.getAccountCustomProvider().getUsername(3))
                .updateCellMode(deviceEntity.getSN(), cellWindowMode.name());
        ChannelDao channelDao = ChannelDao.getInstance(this.mContext,
                ProviderManager.getAccountCustomProvider().getUsername(3));
        List<com.mm.android.mobilecommon.entity.cloud.ChannelEntity> channelEntities =
                channelDao.getChannelListBySN(deviceEntity.getSN());
        // Only a two-channel list is swapped; lists of any other length are written back
        // unchanged.
        if (channelEntities.size() == 2) {
            // Swap the main and sub camera roles of the two channels
            com.mm.android.mobilecommon.entity.cloud.ChannelEntity channelEntity = channelEntities.get(0);
            // Example: a channel flagged MULTI_FLAG_SUB_CAMERA becomes MULTI_FLAG_MAIN_CAMERA, and
            // any other flag becomes the sub flag.
            int subCamera = channelEntity.isSubCamera();
            int subFlag = com.mm.android.mobilecommon.entity.cloud.ChannelEntity.MULTI_FLAG_SUB_CAMERA;
            channelEntity.setSubCamera(subCamera == subFlag
                    ? com.mm.android.mobilecommon.entity.cloud.ChannelEntity.MULTI_FLAG_MAIN_CAMERA : subFlag);
            com.mm.android.mobilecommon.entity.cloud.ChannelEntity channelEntity2 = channelEntities.get(1);
            int subCamera2 = channelEntity2.isSubCamera();
            int subFlag2 = com.mm.android.mobilecommon.entity.cloud.ChannelEntity.MULTI_FLAG_SUB_CAMERA;
            channelEntity2.setSubCamera(subCamera2 == subFlag2
                    ? com.mm.android.mobilecommon.entity.cloud.ChannelEntity.MULTI_FLAG_MAIN_CAMERA : subFlag2);
        }

        // Runs even when no swap was made, so the channel abilities are always stored again.
        channelDao.updateChannelAbility(channelEntities);
    }

    /**
     * Forwards to setWindowDelay when the manager exists; setWindowPosition passes it to
     * MainThreadPoster.post2.
     */
    private void setWindowSize(int windowIndex, int delayMs) {
        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            manager.setWindowDelay(windowIndex, delayMs);
        }
    }

    /**
     * Applied after the privacy request succeeds. It updates the window's privacy flag, refreshes
     * the home item and the channel's stored status through a callback, then stops the window when
     * privacy turns on or replays it when it turns off and the window can play.
     */
    private void setPrivacyMode2(int winIndex, boolean isOpen) {
        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            PlayManagerProxy pm = manager.getPlayManagerProxy();
            if (pm != null) {
                PlayerWindowInfo info = pm.getPlayerWindowInfo(winIndex);
                if (info != null) {
                    info.setPrivacyMode(isOpen);
                    if (info.getCamera() != null) {
                        // The second argument is true only for HttpRTCamera windows; the channel
                        // id is passed as a string.
                        AppRouter.homeService().refreshHomeItem(info.getCamera().getDeviceSN(),
                                info.getCamera() instanceof HttpRTCamera, String.valueOf(info.getCamera().getChannelId()),
                                new Function1<DeviceEntity, Unit>() {
                                    @Override
                                    public Unit invoke(DeviceEntity device) {
                                        String privacyStatus;
                                        // The callback stores on or off, matching isOpen, on both
                                        // the device entity and the channel service.
                                        if (isOpen) {
                                            privacyStatus = "on";
                                        } else {
                                            privacyStatus = "off";
                                        }
                                        device.setPrivacyStatus(privacyStatus,
                                                String.valueOf(info.getCamera().getChannelId()), null);
                                        AppRouter.channelService().updateChannelPrivacyStatus(
                                                info.getCamera().getDeviceSN(),
                                                String.valueOf(info.getCamera().getChannelId()), privacyStatus);
                                        return null;
                                    }
                                });
                    }
                }

                // Notified even when no window info was found, so listeners always see a change
                // for this index.
                pm.notifyPlayInfoBeanChange(winIndex);
                if (isOpen) {
                    pm.stopSingle(winIndex);
                    return;
                }
                // Replays only when window info exists and canPlay allows it; otherwise the window
                // stays stopped.
                if (info != null && info.canPlay()) {
                    pm.playSingle(winIndex);
                }
            }
        }
    }

    /**
     * Callback of the DCIM permission request started by stopWindow. Without permission it only
     * shows a toast. With permission it stores the view play time and a wall-clock startTime
     * extra, starts recording through cellManager and passes the result code to
     * onRecordStatusChanged.
     */
    private Unit startRecording(int winIndex, Boolean granted) {
        if (granted) {
            this.mRecordVideoOnPlayTimeStart = this.mView.get().getCurrentOnPlayTime();
            LogUtil.i("V1.99.700", "mRecordVideoOnPlayTimeStart " + this.mRecordVideoOnPlayTimeStart);
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.d("V1.99.700", "nStartTime = " + currentTimeMillis);
            // The presence of this extra is what makes stopRecording apply its minimum-length
            // check.
            this.playManager.setWindowExtra(winIndex, "startTime", currentTimeMillis);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
            boolean fishEyeStream = this.cellManager.isFishEyeStream(winIndex);
            LogHelper.i("4x8", "fisheye stream ? " + fishEyeStream, null);
            int result = this.cellManager.startRecord(winIndex, windowInfo, this.mDeviceType.name(), fishEyeStream);
            // 2002 shows the no-SD-card toast and 2003 the start-failed toast; every code,
            // including success, is still forwarded to onRecordStatusChanged.
            if (result == 2002) {
                this.mView.get().showToastInfo(StringRes2.sdcard_not_exist, 0);
            } else if (result == 2003) {
                this.mView.get().showToastInfo(StringRes2.record_start_failed, 0);
            }
            this.onRecordStatusChanged(result);
        } else {
            this.mView.get().showToastInfo(StringRes2.record_failed);
        }
        return null;
    }

    private void setAudioMute(int windowIndex, boolean mute) {
        this.playManager.setMuted(windowIndex, mute);
    }

    /**
     * Restarts the window, then sets a 10000 delay on it; restartWindowOnMainThread posts this
     * when it is called off the main looper.
     */
    private void restartPlayback(int windowIndex) {
        this.playManager.restartWindow(windowIndex);
        this.playManager.setWindowDelay(windowIndex, 10000);
    }

    /**
     * Permission result for requestSnapshot; with permission it goes through handleSnapshot, so
     * burst and double-tap rules still apply.
     */
    private Unit onSnapshotPermissionResult(int winIndex, Boolean granted) {
        if (granted) {
            this.handleSnapshot(winIndex);
        } else {
            this.mView.get().showToastInfo(StringRes2.snapshot_failed);
        }
        return null;
    }

    /**
     * Delivered on the main thread through observeOn. The progress dialog always closes.
     * CUSTOM_PWD and DEVICE_PWD post a verifyPasswordResultAction bundle with the device ids and
     * result, and any other type only closes the dialog.
     */
    private void onVerifyPasswordResult(PlayKeyErrorType type, String deviceSn, String deviceId,
            DevicePlayEntity entity, VerifyPasswordResult result) {
        this.mView.get().hideProgressDialog();
        if (type == PlayKeyErrorType.CUSTOM_PWD) {
            Bundle bundle = new Bundle();
            // The custom-password branch sends the psk from the result under encrypted_psk rather
            // than the entered key.
            bundle.putString("encrypted_psk", result.getPsk());
            bundle.putString("type", "custom_pwd");
            bundle.putBoolean("result", result.getSuccess());
            bundle.putString("devSN", deviceSn);
            bundle.putString("deviceId", deviceId);
            EventDispatcher.getDefault().post(new ActionEvent(ActionEvent.verifyPasswordResultAction, bundle));
            return;
        }
        if (type == PlayKeyErrorType.DEVICE_PWD) {
            // When a device password verifies, the device is re-added with the password encrypted
            // using the account login password. The event is posted afterwards.
            com.mm.android.mobilecommon.entity.cloud.DeviceEntity deviceEntity = DataBridgeUtil.Companion
                    .getGetInstance().transformToDMSSDeviceEntity(entity.getDeviceEntity(), false);
            String loginPassword = ProviderManager.getAccountProvider().getLoginPassword();
            deviceEntity.setPassWord(Easy4IpComponentApi.instance().encryptDevicePassword(loginPassword, result.getPwd()));
            ArrayList<com.mm.android.mobilecommon.entity.cloud.DeviceEntity> devices = new ArrayList<>();
            devices.add(deviceEntity);
            // On failure the device is not re-added, but the bundle below is still posted with
            // result false.
            if (result.getSuccess()) {
                LoginSAASModule.instance().addP2PDevice(devices);
            }
            Bundle bundle = new Bundle();
            bundle.putString("pwd", result.getPwd());
            bundle.putString("type", "device_pwd");
            bundle.putBoolean("result", result.getSuccess());
            bundle.putString("devSN", deviceSn);
            bundle.putString("deviceId", deviceId);
            EventDispatcher.getDefault().post(new ActionEvent(ActionEvent.verifyPasswordResultAction, bundle));
        }
    }

    /**
     * Deletes the single preview file that resolveSnapPath picks for the recording thumbnail; for
     * a dual-eye sync window in ReversePicInPic mode that is the _1 file.
     */
    private void deleteSnapshotFile(int windowIndex) {
        String videoPath = (String) this.playManager.getWindowExtra(windowIndex, "recordSnapshotPath");
        List<String> snapPaths = new ArrayList<>();
        snapPaths.add(videoPath);
        snapPaths.add(this.appendPicSuffix(videoPath, CellWindowMode.ReversePicInPic.name()));
        FileUtils.delete(this.resolveSnapPath(windowIndex, videoPath));
    }

    /**
     * Starts a burst only when the stream is open and no burst is running. The task first fires
     * after 10 ms and then every 1000 ms on the Timer thread.
     */
    private void startSnapshotTimer(int captureMode, int winIndex) {
        if (this.playManager.isStreamOpened(winIndex) && this.snapshotTask == null) {
            this.isRecordingCountdown = true;
            this.snapshotTimer = new Timer();
            SnapshotTimerTask task = new SnapshotTimerTask(captureMode, winIndex);
            this.snapshotTask = task;
            this.snapshotTimer.scheduleAtFixedRate(task, 10L, 1000L);
        }
    }

    /**
     * Animates the saved file into view. A maximized selected window animates at its own size.
     * Otherwise the cell's size is scaled by the square root of the cell count, so with four cells
     * a 270x480 cell becomes 540x960. With no cells or no selected cell nothing is shown.
     */
    private void showSnapshotPreview(String path, boolean isVideo) {
        this.mShowPreview = isVideo;
        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            int selected = manager.getSelectedWindow();
            if (this.playManager.isWindowMaximized(selected)) {
                this.mView.get().showCaptureAnimation(this.playManager.getSelectedCellWindow(), path, this.mShowPreview);
                return;
            }
            if (this.playManager.getCellCount() > 0) {
                double sqrt = Math.sqrt(this.playManager.getCellCount());
                CellWindow window = this.playManager.getSelectedCellWindow();
                if (window != null) {
                    int width = (int) (window.getWidth() * sqrt);
                    int height = (int) (window.getHeight() * sqrt);
                    this.mView.get().showCaptureAnimationWithSize(window, width, height, path, this.mShowPreview);
                }
            }
        }
    }

    /**
     * Installs one result into one window and plays it. In single-window use, setScaleMode first
     * stops the window through stopWindowPlayback and replaceCamera swaps the camera in; in
     * multi-window use setCamera is used.
     */
    private void applyPlayParams(int index, CameraPlayResult params, boolean isMultiWindow) {
        if (index == PlayConstants.CURRENT_WINDOW) {
            index = this.playManager.getSelectedWindow();
        }

        if (!isMultiWindow) {
            this.setScaleMode(index);
        }

        List<Camera> cameraList = params.getCameras();
        // The expand attribute of the result is applied before the first camera is installed.
        if (cameraList != null && cameraList.size() > 0) {
            if (params.getExpandAttribute() != null) {
                this.playManager.applyExpandAttribute(params.getExpandAttribute());
            }

            if (isMultiWindow) {
                this.playManager.setCamera(index, cameraList.get(0));
            } else {
                this.playManager.replaceCamera(index, cameraList.get(0));
            }
        }

        // Runs only for a single-camera result, so the loop body executes once.
        if (cameraList != null && cameraList.size() == 1) {
            for (int i = 0; i < cameraList.size(); ++i) {
                Camera camera = cameraList.get(i);
                WindowInfo windowInfo = this.getWindowInfo(index);
                if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) {
                    com.mm.android.mobilecommon.entity.cloud.DeviceEntity cDevice = windowInfo.getDevice().getCloudDevice();
                    // Same preview-only stream-info rule as bindCloudStreamParams, but without
                    // keep-alive changes, and opt is switched off on the ext info.
                    if (!TextUtils.isEmpty(cDevice.getStreamInfoJson())
                            && this.mPlayType == AppDefine.PlayType.preview.ordinal()) {
                        if (camera instanceof HttpRTCamera) {
                            HttpExtInfo extInfo = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo();
                            extInfo.setStreamInfoJson(cDevice.getStreamInfoJson());
                            extInfo.setOpt(false);
                        } else if (camera instanceof RTSPRTCamera) {
                            RtspExtInfo extInfo = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo();
                            extInfo.setStreamInfoJson(cDevice.getStreamInfoJson());
                            extInfo.setOpt(false);
                        }
                    }

                    // The window's own expand attribute replaces the result's attribute before the
                    // camera is installed a second time.
                    this.playManager.applyExpandAttribute(windowInfo.getExpandAttribute());
                    if (isMultiWindow) {
                        this.playManager.setCamera(index, cameraList.get(0));
                    } else {
                        // In single-window use the same camera object is set as the window's child
                        // camera.
                        this.playManager.setChildCamera(index, camera);
                    }
                }
            }
        }

        // The hook runs before playWindowAt and the status hook after it, so subclasses see the
        // state both before and after play starts.
        this.onBeforeWindowPlay();
        this.playManager.playWindowAt(index);
        this.onPlayStatusChanged();
    }

    /**
     * Fills many windows from one result. pauseAll first stops recordings, bursts and fisheye on
     * the current page. Cameras are then installed at explicit indexes when the index list matches
     * in size, otherwise in order. Finally bindCloudStreamParams installs them again with stream
     * info and applyMultiFlagViews marks sub views.
     */
    private void playWithoutTip(CameraPlayResult cameraPlayResult) {
        this.pauseAll();
        List<Camera> cameraList = cameraPlayResult.getCameras();
        List<Integer> windowIndexList = cameraPlayResult.getWindowIndexes();
        if (cameraList != null && cameraList.size() > 0) {
            if (cameraPlayResult.getExpandAttribute() != null) {
                this.playManager.applyExpandAttribute(cameraPlayResult.getExpandAttribute());
            }

            if (windowIndexList != null && windowIndexList.size() == cameraList.size()) {
                this.playManager.setCamerasAt(cameraList, windowIndexList);
            } else {
                this.playManager.setCameras(cameraList);
            }

            // retainEmpty is switched on in the proxy only when the result asks for it; it is
            // never switched off here.
            if (cameraPlayResult.isRetainEmpty()) {
                this.playManager.getPlayManagerProxy().setRetainEmpty(true);
            }
        }

        this.bindCloudStreamParams(cameraList, windowIndexList);
        this.applyMultiFlagViews(cameraList, windowIndexList);
        if (cameraList != null) {
            cameraList.size();
        }

        LogUtil.d("V1.99.830", "playWithNonTip");
        this.onPlayStatusChanged();
    }

    /**
     * Builds the channel picker in three passes: device groups, favorite groups, then expansion of
     * the first checked group. The map keyed by channel id lets a favorite reuse the same
     * ChannelSelectItem object as a device group.
     */
    private List<ChannelSelectGroup> buildDeviceChannelGroups(@NonNull ShowDeviceAndFavoriteData data) {
        Set<String> selectedChannels = new HashSet<>();
        PlayManagerProxy proxy = this.getPlayManager2();
        if (proxy != null) {
            List<PlayerWindowInfo> infos = proxy.getAllPlayerWindowInfo();
            if (infos != null && !infos.isEmpty()) {
                // Collects the channel ids of every non-empty window as strings, plus the sub
                // channel id when the camera has a child, so items for those channels start
                // checked.
                for (PlayerWindowInfo info : infos) {
                    if (info.getCamera() != null && !(info.getCamera() instanceof EmptyCamera)) {
                        WindowInfo windowInfoTmp = this.getWindowInfo(info.getWinIndex());
                        if (windowInfoTmp != null) {
                            selectedChannels.add(windowInfoTmp.getChannelId());
                            if (info.getCamera() != null && info.getCamera().getChildCamera() != null) {
                                selectedChannels.add(windowInfoTmp.getSubChannelId());
                            }
                        }
                    }
                }
            }
        }

        Map<Integer, ChannelSelectItem> map = new HashMap<>();
        // Zero channels are filtered when the display switch is off, and always in playback and
        // cloud playback modes.
        boolean isFilterZeroChannel = !AppRouter.homeService().isDisplayZeroChannelSwitchOn();
        PlayHelper.PlayMode playMode = this.mPlayMode;
        if (playMode == PlayHelper.PlayMode.playback || playMode == PlayHelper.PlayMode.cloud_playback) {
            isFilterZeroChannel = true;
        }
        List<ChannelSelectGroup> channelSelectGroups = new ArrayList<>();
        List<Device> devices = data.getDevices();
        if (devices != null && !devices.isEmpty()) {
            for (Device device : devices) {
                boolean isSingleChannelOrDoubleCamera;
                // Cloud devices with no channels are skipped. With more than one channel, only
                // dual-eye devices get the single-device layout. With one channel, it applies
                // unless the device's sub type is in the multi code list. Local devices use it
                // only when they have exactly one channel.
                if (device.getCloudDevice() != null) {
                    if (device.getCloudDevice().getChannelCount() == 0) {
                        continue;
                    }
                    if (device.getCloudDevice().getChannelCount() > 1) {
                        isSingleChannelOrDoubleCamera = DeviceExtensionKt.isDualEye(device);
                    } else {
                        int smbSubType = device.getCloudDevice().getSmbSubType();
                        isSingleChannelOrDoubleCamera = !DeviceConstants.INSTANCE.getMultiCodeList().contains(smbSubType);
                    }
                } else {
                    if (device.getChannelCount() == 0) {
                        continue;
                    }
                    isSingleChannelOrDoubleCamera = device.getChannelCount() == 1;
                }

                if (isSingleChannelOrDoubleCamera) {
                    // A DEVICE group holds at most one item; for a two-channel device the second
                    // channel is stored as that item's paired channel id.
                    List<ChannelSelectItem> selectItems = new ArrayList<>();
                    ChannelSelectGroup selectGroup = new ChannelSelectGroup(device.getIp(), device.getDeviceName(), false,
                            selectItems, false, ChannelSelectGroupType.DEVICE, null);
                    channelSelectGroups.add(selectGroup);
                    List<Channel> channels = ChannelManager.instance().getChannelsByDid(device.getId());
                    if (channels != null && !channels.isEmpty()) {
                        Channel channel1;
                        Channel channel2;
                        if (channels.size() > 1) {
                            channel1 = channels.get(0);
                            channel2 = channels.get(1);
                            // The PTZ channel is kept as the paired channel
                            if (channel1 != null && channel1.getChannelEntity() != null
                                    && ChannelEntityExtensionKt.supportPTZ(channel1.getChannelEntity())) {
                                // Example: with channels [PTZ, fixed], the item is built for the
                                // fixed channel and the PTZ channel id becomes its paired id.
                                channel1 = channels.get(1);
                                channel2 = channels.get(0);
                            }
                        } else {
                            channel1 = channels.get(0);
                            channel2 = null;
                        }

                        if (channel1 != null) {
                            // An item already built for this channel id is reused as is, so its
                            // checked state stays as it was.
                            if (map.containsKey(channel1.getId())) {
                                if (map.get(channel1.getId()) != null) {
                                    selectItems.add(map.get(Integer.valueOf(channel1.getId())));
                                }
                            } else {
                                // Window channel ids were stored as strings, hence the
                                // empty-string concatenation.
                                boolean isChecked = selectedChannels.contains("" + channel1.getId());
                                if (isChecked) {
                                    selectGroup.setChecked(true);
                                }

                                // Device items start with no group ids; the favorites pass appends
                                // group ids to items it reuses.
                                ArrayList<String> groupIdList = new ArrayList<>();
                                ChannelSelectItemType itemType = ChannelSelectItemType.DEVICE;
                                String imageFilePath = AppRouter.INSTANCE.cameraService()
                                        .getCustomScreenShotFilePath(device.getIp(), "" + channel1.getNum());
                                ChannelSelectItem channelSelectItem = channel2 != null
                                        ? new ChannelSelectItem(groupIdList, device.getIp(), device.getDeviceName(),
                                        channel1.getId(), channel1.getName(), !device.isFromCloud(), device.getPort(),
                                        imageFilePath, isChecked, itemType, Integer.valueOf(channel2.getId()))
                                        : new ChannelSelectItem(groupIdList, device.getIp(), device.getDeviceName(),
                                        channel1.getId(), channel1.getName(), !device.isFromCloud(), device.getPort(),
                                        imageFilePath, isChecked, itemType, null);
                                selectItems.add(channelSelectItem);
                                map.put(channel1.getId(), channelSelectItem);
                            }
                        }
                    }
                } else {
                    // Devices with several channels become an NVR group keyed by the device id as
                    // a string, with one item per channel.
                    String groupId = "" + device.getId();
                    List<Channel> channels = ChannelManager.instance().getChannelsByDid(device.getId());
                    if (channels != null && !channels.isEmpty()) {
                        List<ChannelSelectItem> selectItems = new ArrayList<>();
                        boolean hasZeroChannel = false;
                        boolean isNewItem = false;
                        for (Channel channel : channels) {
                            if (map.containsKey(channel.getId())) {
                                ChannelSelectItem channelSelectItem = map.get(channel.getId());
                                if (channelSelectItem != null) {
                                    // The group is marked checked when any of its items, new or
                                    // reused, is checked.
                                    isNewItem = isNewItem || channelSelectItem.isChecked();
                                    selectItems.add(map.get(Integer.valueOf(channel.getId())));
                                }
                            } else {
                                boolean isChecked = selectedChannels.contains("" + channel.getId());
                                isNewItem = isNewItem || isChecked;
                                List<String> groupIdList = new ArrayList<>();
                                groupIdList.add(groupId);
                                String imageFilePath = AppRouter.INSTANCE.cameraService()
                                        .getCustomScreenShotFilePath(device.getIp(), "" + channel.getNum());
                                ChannelSelectItemType itemType = ChannelSelectItemType.CHANNEL;
                                boolean isZeroChannelOf = DeviceExtensionKt.isZeroChannel(channel);
                                if (isZeroChannelOf) {
                                    itemType = ChannelSelectItemType.ZERO_CHANNEL;
                                    hasZeroChannel = true;
                                }

                                // A filtered zero channel gets neither an item nor a map entry, so
                                // a favorite that lists it later builds its own item.
                                if (!isZeroChannelOf || !isFilterZeroChannel) {
                                    ChannelSelectItem channelSelectItem = new ChannelSelectItem(groupIdList,
                                            device.getIp(), device.getDeviceName(), channel.getId(), channel.getName(),
                                            !device.isFromCloud(), device.getPort(), imageFilePath, isChecked,
                                            itemType, null);
                                    selectItems.add(channelSelectItem);
                                    map.put(channel.getId(), channelSelectItem);
                                }
                            }
                        }

                        // Zero channels are listed first
                        if (hasZeroChannel && !isFilterZeroChannel) {
                            // addFirst puts later zero channels ahead of earlier ones. Example:
                            // [C1, Z1, C2, Z2] becomes [Z2, Z1, C1, C2].
                            LinkedList<ChannelSelectItem> deviceItems = new LinkedList<>();
                            for (ChannelSelectItem channelSelectItem : selectItems) {
                                if (channelSelectItem.getItemType() == ChannelSelectItemType.ZERO_CHANNEL) {
                                    deviceItems.addFirst(channelSelectItem);
                                    continue;
                                }
                                deviceItems.add(channelSelectItem);
                            }
                            selectItems = new ArrayList<>(deviceItems);
                        }

                        channelSelectGroups.add(new ChannelSelectGroup(groupId, device.getDeviceName(), isNewItem,
                                selectItems, false, ChannelSelectGroupType.NVR, null));
                    }
                }
            }
        }

        if (data.getFavoriteFile() != null) {
            for (Group group : data.getFavoriteFile()) {
                String groupId = "" + group.getGroupId();
                List<ChannelListElement> items = group.getChannelListElements();
                if (items != null && !items.isEmpty()) {
                    List<ChannelSelectItem> selectItems = new ArrayList<>();
                    boolean isNewdeviceItem = false;
                    for (ChannelListElement element : items) {
                        // A reused item gets this favorite's group id appended to its group list.
                        if (map.containsKey(element.getChannelId())) {
                            ChannelSelectItem channelSelectItem = map.get(element.getChannelId());
                            if (channelSelectItem != null) {
                                isNewdeviceItem = isNewdeviceItem || channelSelectItem.isChecked();
                                channelSelectItem.getGroupId().add(groupId);
                            }
                            selectItems.add(channelSelectItem);
                        } else {
                            boolean isChecked = selectedChannels.contains(element.getChannelId());
                            isNewdeviceItem = isNewdeviceItem || isChecked;
                            List<String> groups = new ArrayList<>();
                            groups.add(groupId);
                            Channel channel = ChannelManager.instance().getChannelByID(element.getChannelId());
                            DeviceDao deviceDaoTmp = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                                    ProviderManager.getAccountCustomProvider().getUsername(3));
                            Device deviceTmp;
                            // Channel ids at or above 1000000 resolve their device through the
                            // cloud device table using the channel's device id; lower ids go
                            // through DeviceManager.
                            if (element.getChannelId() >= 1000000) {
                                com.mm.android.mobilecommon.entity.cloud.DeviceEntity deviceEntity =
                                        channel != null ? deviceDaoTmp.getDeviceById(channel.getdId()) : null;
                                if (deviceEntity != null) {
                                    deviceTmp = deviceEntity.toDevice();
                                } else {
                                    deviceTmp = null;
                                }
                            } else {
                                deviceTmp = DeviceManager.instance().getDeviceByChannelID(element.getChannelId());
                            }

                            String imageFilePath;
                            if (channel != null && channel.getChannelEntity() != null) {
                                imageFilePath = AppRouter.INSTANCE.cameraService().getCustomScreenShotFilePath(
                                        channel.getChannelEntity().getDeviceSN(), "" + channel.getNum());
                            } else {
                                imageFilePath = null;
                            }

                            // When the channel is unknown, the favorite's group id stands in as
                            // the device id of the item.
                            String deviceId = groupId;
                            if (channel != null && channel.getChannelEntity() != null) {
                                deviceId = channel.getChannelEntity().getDeviceSN();
                            }

                            String devicePort = deviceTmp != null ? deviceTmp.getPort() : null;
                            // Favorite items have an empty device name and count as local only
                            // when a device was found and is not from the cloud.
                            ChannelSelectItem channelSelectItem = new ChannelSelectItem(groups, deviceId, "",
                                    element.getChannelId(), element.getTitle(), deviceTmp != null && !deviceTmp.isFromCloud(),
                                    devicePort, imageFilePath, isChecked, ChannelSelectItemType.CHANNEL, null);
                            selectItems.add(channelSelectItem);
                            map.put(element.getChannelId(), channelSelectItem);
                        }
                    }

                    channelSelectGroups.add(new ChannelSelectGroup(groupId, group.getGroupName(), isNewdeviceItem,
                            selectItems, false, ChannelSelectGroupType.FAVORITE, null));
                }
            }
        }

        // Only the first checked group in list order is expanded; devices come before favorites.
        for (ChannelSelectGroup selectGroup : channelSelectGroups) {
            if (selectGroup.isChecked()) {
                selectGroup.setExpand(true);
                break;
            }
        }

        return channelSelectGroups;
    }

    /**
     * Walks the current page's positions and stops only direct-camera windows. Example: page 1
     * with page size 4 covers positions 4 to 7, each mapped to a window index.
     */
    @Override
    public void stopAllWindows() {
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int end = (currentPage + 1) * pageSize;

        for (int i = currentPage * pageSize; i < end; ++i) {
            int winIndex = this.playManager.getWindowIndexAt(i);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
            if (windowInfo != null && windowInfo.getCameraType() == WindowInfo.CameraType.direct) {
                this.playManager.stopDirectWindow(winIndex);
            }
        }
    }

    /**
     * offset selects the cell inside the window; 1 is used throughout for the sub cell. The cast
     * assumes the manager builds BaseCustomView instances.
     */
    public BaseCustomView getCommonCustomView(int winIndex, int offset) {
        CustomBaseView view = this.createCustomView(winIndex, offset, CustomViewType.IN_SURFACE_WINDOW, "common_custom_view");
        if (view != null) {
            return (BaseCustomView) view;
        }
        return null;
    }

    /**
     * Marks the window as sleeping before stopping it; retryPlay clears the flag and plays it
     * again.
     */
    @Override
    public void stopPlay(int winIndex) {
        this.mView.get().stopPlay(winIndex);
        PlayManagerProxy pm = this.playManager.getPlayManagerProxy();
        if (pm != null) {
            PlayerWindowInfo info = pm.getPlayerWindowInfo(winIndex);
            if (info != null) {
                info.setSleeping(true);
                pm.notifyPlayInfoBeanChange(winIndex);
                pm.stopSingle(winIndex);
            }
        }
    }

    public CellWindowMode getCellWindowMode(int winIndex) {
        return this.playManager.getCellWindowMode(winIndex);
    }

    /**
     * Sends the closeCamera privacy switch for the entity's device and channel through the camera
     * service in a BaseRxOnSubscribe task. The handler then hides the progress dialog; only a
     * result string equal to true applies setPrivacyMode2 and shows the opened or closed toast.
     */
    @Override
    public void startPlay(@NonNull DevicePlayEntity entityParam, boolean isOpen) {
        LCBusinessHandler handler = new LCBusinessHandler(this.mContext) {
            @Override
            public void handleBusiness(Message msg) {
                AbstractPlayPresenter2<T, M> presenter = AbstractPlayPresenter2.this;
                // uninit nulls mContext, so a late reply after teardown is dropped.
                if (presenter.mContext != null && presenter.mView.get() != null) {
                    presenter.mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        if ("true".equals((String) msg.obj)) {
                            presenter.setPrivacyMode2(entityParam.getWinIndex(), isOpen);
                            presenter.mView.get().showToastInfo(presenter.mContext.getString(
                                    isOpen ? StringRes2.privacy_mode_opened : StringRes2.privacy_mode_closed));
                            return;
                        }
                        presenter.mView.get().showToastInfo(presenter.mContext.getString(StringRes2.operation_failed));
                    }
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String result = AppRouter.INSTANCE.cameraService().setCameraPrivacyStatus(entityParam.getDeviceId(),
                        entityParam.getChannelId(), "closeCamera", isOpen ? "true" : "false");
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        (new RxThread()).createThread(baseRxOnSubscribe);
    }

    /**
     * The position is compared as a string with each window's device id, so it acts as a device id
     * here. After saving the password in the model, it sets psk as the password on every window's
     * device, and as the login password on matching cameras and their child cameras.
     */
    @Override
    public void startPlayback(int position, String psk, boolean autoSwitch) {
        String winIndex = String.valueOf(position);
        List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(this.playManager.getPlayerWindowInfos());
        this.model.savePassword(position, psk);
        if (windowInfoList != null && windowInfoList.size() > 0) {
            for (WindowInfo windowInfo : windowInfoList) {
                windowInfo.getDevice().setPassWord(psk);
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                if (camera != null) {
                    boolean isDirectRT = camera instanceof DirectRTCamera;
                    if ((isDirectRT || camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera
                            || camera instanceof DirectPBCamera || camera instanceof RTSPPBCamera
                            || camera instanceof HttpPBCamera) && winIndex.equalsIgnoreCase(windowInfo.getDeviceId())) {
                        if (isDirectRT) {
                            ((DirectRTCamera) camera).getCameraParam().setPwd(psk);
                        } else if (camera instanceof RTSPRTCamera) {
                            ((RTSPRTCamera) camera).getCameraParam().setPwd(psk);
                            if (camera.getChildCamera() != null) {
                                ((RTSPRTCamera) camera.getChildCamera()).getCameraParam().setPwd(psk);
                            }
                        } else if (camera instanceof HttpRTCamera) {
                            ((HttpRTCamera) camera).getCameraParam().setPwd(psk);
                            if (camera.getChildCamera() != null) {
                                ((HttpRTCamera) camera.getChildCamera()).getCameraParam().setPwd(psk);
                            }
                        } else if (camera instanceof DirectPBCamera) {
                            ((DirectPBCamera) camera).getCameraParam().setPwd(psk);
                        } else if (camera instanceof RTSPPBCamera) {
                            ((RTSPPBCamera) camera).getCameraParam().setPwd(psk);
                            if (camera.getChildCamera() != null) {
                                ((RTSPPBCamera) camera.getChildCamera()).getCameraParam().setPwd(psk);
                            }
                        } else if (camera instanceof HttpPBCamera) {
                            ((HttpPBCamera) camera).getCameraParam().setPwd(psk);
                            if (camera.getChildCamera() != null) {
                                ((HttpPBCamera) camera.getChildCamera()).getCameraParam().setPwd(psk);
                            }
                        }
                    }
                }

                // Every window is installed again, not only matched ones. With autoSwitch, windows
                // on the current page replay, except DirectPBCamera windows, which go to
                // onDirectPlaybackStop.
                int index = windowInfo.getPlayerWindowInfo().getWinIndex();
                this.playManager.applyExpandAttribute(windowInfo.getExpandAttribute());
                this.playManager.replaceCamera(index, camera);
                if (autoSwitch && this.isWindowInCurrentPage(index)) {
                    if (camera instanceof DirectPBCamera) {
                        this.onDirectPlaybackStop(index);
                        continue;
                    }
                    this.playManager.playWindowAt(index);
                }
            }
        }
    }

    @Nullable
    @Override
    public String getWindowKey(int winIndex, int subIndex) {
        return null;
    }

    /**
     * CURRENT_WINDOW means the window whose audio is open. Only the window info's audio flag is
     * cleared; the manager's closeAudio is not called here.
     */
    public void closeAudioWindow(int windowIndex) {
        if (windowIndex == PlayConstants.CURRENT_WINDOW) {
            windowIndex = this.mAudioOpenIndex;
        }

        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            WindowInfo windowInfo = PlayHelper.toWindowInfo(manager.getPlayerWindowInfo(windowIndex));
            if (windowInfo != null) {
                windowInfo.getPlayerWindowInfo().setOpenAudio(false);
            }

            this.mAudioOpenIndex = -1;
        }
    }

    @Override
    public int queryRecordCount(int windowIndex, String simpleListItemId, List<RecordFileInfo> window) {
        return this.queryRecordFiles(windowIndex, 0, simpleListItemId, window);
    }

    /**
     * Collects the window info of each occupied window on the current page in position order;
     * empty windows are skipped.
     */
    public List<WindowInfo> getCurrentPageWindowInfos() {
        List<WindowInfo> windowInfos = new ArrayList<>();
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int end = (currentPage + 1) * pageSize;
        for (int i = currentPage * pageSize; i < end; ++i) {
            int winIndex = this.playManager.getWindowIndexAt(i);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
            if (windowInfo != null) {
                windowInfos.add(windowInfo);
            }
        }
        return windowInfos;
    }

    /**
     * Only HttpRTCamera windows of cloud devices whose ability supports it get the protocol from
     * TransportProtocol. It is saved per serial with the current time and set on the camera and
     * its child. Every window that gets past the early returns is then installed again, stopped
     * and played.
     */
    public void switchTransportProtocol(WindowInfo windowInfo) {
        Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
        Camera childCamera = camera.getChildCamera();
        if (camera instanceof HttpRTCamera) {
            if (windowInfo.getDevice().getCloudDevice() == null) {
                return;
            }
            TransportProtocolManager protocolManager = TransportProtocolManager.INSTANCE;
            if (!protocolManager.isSupported(windowInfo.getDevice().getCloudDevice().getAbility())) {
                return;
            }
            int protocol = TransportProtocol.INSTANCE.getProtocol();
            TransportProtocolData protocolData = new TransportProtocolData(protocol, System.currentTimeMillis());
            protocolManager.saveProtocol(windowInfo.getDeviceSn(), protocolData);
            ((HttpRTCamera) camera).getCameraParam().setTransportProtocol(protocol);
            if (childCamera != null) {
                ((HttpRTCamera) childCamera).getCameraParam().setTransportProtocol(protocol);
            }
        }
        int winIndex = windowInfo.getPlayerWindowInfo().getWinIndex();
        this.playManager.setCamera(winIndex, camera);
        this.stopWindowPlayback(windowInfo.getPlayerWindowInfo().getWinIndex(), false);
        this.play(windowInfo.getPlayerWindowInfo().getWinIndex());
    }

    /**
     * In a single split, a maximized window shows its single-mode view; in 4, 9 and 16 splits the
     * view shows multi mode. Other split counts change nothing.
     */
    @Override
    public void closeWindow2(int winIndex) {
        int splitCount = this.playManager.getSplitCount();
        if (splitCount != 1) {
            if ((splitCount == 4 || splitCount == 9 || splitCount == 16)
                    && this.playManager.getCustomView(winIndex) != null) {
                this.playManager.getCustomView(winIndex).showMultiMode();
            }
        } else if (this.playManager.isWindowMaximized(winIndex) && this.playManager.getCustomView(winIndex) != null) {
            this.playManager.getCustomView(winIndex).showSingleMode();
        }
    }

    public CustomBaseView createCustomView(int windowIndex, int offset, CustomViewType type, String simpleListItemId) {
        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            return manager.createInnerCustomView(windowIndex, offset, type, simpleListItemId);
        }
        return null;
    }

    public void onFreezeChange(boolean freeze) {
    }

    /**
     * Order matters: the freeze hook, then the release of all views, then the view's reset
     * callback.
     */
    public void resetPlayViews() {
        this.onFreezeChange(true);
        this.releaseAllViews();
        this.mView.get().onPlayViewsReset();
    }

    /**
     * A window counts as opened when its player info converts to a non-null WindowInfo.
     */
    @Override
    public boolean isWindowOpened(int windowIndex) {
        int index = windowIndex == PlayConstants.CURRENT_WINDOW ? this.playManager.getSelectedWindow() : windowIndex;
        return PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(index)) != null;
    }

    /**
     * A rate of -1 is reset to 1.0 and frame play is cleared before the seek. A paused window is
     * resumed afterwards, so seeking always leaves playback running.
     */
    public void seekWindow(int winIndex, long time) {
        int playState = this.playManager.getPlayState(winIndex);
        float rate = this.playManager.getPlaybackRate(winIndex);
        this.playManager.setPlaybackRate(winIndex, rate == -1.0F ? 1.0F : rate);
        this.playManager.setWindowExtra(winIndex, "framePlay", Boolean.FALSE);
        this.playManager.seekTo(winIndex, time);
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            this.playManager.resumeWindow(winIndex);
        }
    }

    /**
     * Audio switching. An explicit index means the selection moved: audio of the previously open
     * window closes, and the new window's audio reopens only if the user enabled it there before
     * and the selected window is playing. CURRENT_WINDOW is the audio button, which toggles the
     * selected window's audio and its entry in the cache.
     */
    @Override
    public void openWindow(int ms) {
        int index;
        if (ms == PlayConstants.CURRENT_WINDOW) {
            index = this.playManager.getSelectedWindow();
        } else {
            index = ms;
        }

        int audioOpenIndex = this.mAudioOpenIndex;
        // Example: audio on window 2 (cache [2]) and the user selects window 5. Window 2's audio
        // closes and the method returns with mAudioOpenIndex still 2. Selecting window 2 again
        // skips this block and reopens its audio below.
        if (audioOpenIndex != -1 && audioOpenIndex != index) {
            this.playManager.closeAudio(audioOpenIndex);
            LogUtil.d("V1.99.500", "暂时关闭 " + this.mAudioOpenIndex);
            // An explicit selection always returns inside this block, whether or not audio was
            // reopened.
            if (ms != PlayConstants.CURRENT_WINDOW) {
                if (mCacheAudioOpenIndexList.contains(index) && !this.playManager.isAudioOpen(index)) {
                    if (this.isPlaying()) {
                        this.playManager.openAudio(index);
                        this.mAudioOpenIndex = index;
                        LogUtil.d("V1.99.500", "切换窗口1 打开" + index);
                    }
                    Iterator<Integer> iterator = mCacheAudioOpenIndexList.iterator();
                    while (iterator.hasNext()) {
                        LogUtil.d("V1.99.500", "mCacheAudioOpenIndexList index = " + iterator.next());
                    }
                }
                return;
            }
        }

        // Reached for the audio button, or for an explicit index when no other window held audio.
        // A cached window whose audio is closed gets it back if the selected window plays;
        // otherwise the open index is cleared.
        if (mCacheAudioOpenIndexList.contains(index) && !this.playManager.isAudioOpen(index)) {
            if (index != this.mAudioOpenIndex) {
                this.stopAudioIfSelected();
            }

            if (!this.isPlaying()) {
                this.mAudioOpenIndex = -1;
                return;
            }

            this.playManager.openAudio(index);
            this.mAudioOpenIndex = index;
            if (!mCacheAudioOpenIndexList.contains(index)) {
                mCacheAudioOpenIndexList.add(Integer.valueOf(index));
            }

            LogUtil.d("V1.99.500", "切换窗口2 打开" + index);
            Iterator<Integer> iterator = mCacheAudioOpenIndexList.iterator();
            while (iterator.hasNext()) {
                LogUtil.d("V1.99.500", "mCacheAudioOpenIndexList index = " + iterator.next());
            }
        } else if (ms == PlayConstants.CURRENT_WINDOW) {
            if (this.playManager.isAudioOpen(index)) {
                this.playManager.closeAudio(index);
                if (mCacheAudioOpenIndexList.contains(index)) {
                    mCacheAudioOpenIndexList.remove(Integer.valueOf(index));
                }
                LogUtil.d("V1.99.500", "点击音频按钮 关闭" + index);
                Iterator<Integer> iterator = mCacheAudioOpenIndexList.iterator();
                while (iterator.hasNext()) {
                    LogUtil.d("V1.99.500", "mCacheAudioOpenIndexList inde111x = " + iterator.next());
                }
                this.mAudioOpenIndex = -1;
                return;
            }

            this.stopAudioIfSelected();
            if (this.isPlaying()) {
                this.playManager.openAudio(index);
                if (!mCacheAudioOpenIndexList.contains(index)) {
                    mCacheAudioOpenIndexList.add(Integer.valueOf(index));
                }

                LogUtil.d("V1.99.500", "点击音频按钮 打开" + index);
                Iterator<Integer> iterator = mCacheAudioOpenIndexList.iterator();
                while (iterator.hasNext()) {
                    LogUtil.d("V1.99.500", "mCacheAudioOpenIndexList index = " + iterator.next());
                }
                this.mAudioOpenIndex = index;
                return;
            }
            this.mAudioOpenIndex = -1;
        }
    }

    /**
     * For every window on the current page, stops recording, cancels any burst, leaves fisheye and
     * resets the window state, then clears the view's focus state. It does nothing while
     * suspended.
     */
    @Override
    public void hideToolbar() {
        if (this.mSuspended) {
            return;
        }
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int maxWindowCount = (currentPage + 1) * pageSize;

        for (int windowIndex = currentPage * pageSize; windowIndex < maxWindowCount; ++windowIndex) {
            int winIndex = this.playManager.getWindowIndexAt(windowIndex);
            this.stopRecording(winIndex);
            this.cancelRecordTimer();
            this.exitFishEyeMode(winIndex);
            this.playManager.resetWindowState(winIndex);
        }

        this.mView.get().setFocusState(false);
    }

    /**
     * Stores the new modes, resets the window's fisheye state before applying the options, then
     * tells the helper of the new type and of the mode change.
     */
    protected void selectFishEyeMode(int windowIndex, int installMode, int correctMode) {
        this.mInstallMode = installMode;
        this.mCorrectMode = correctMode;
        this.playManager.resetFishEye(windowIndex);
        boolean optInfo = this.playManager.setFishEyeOptions(windowIndex, installMode, correctMode);
        LogUtil.d(TAG, "selectFishEyeMode optInfo:" + optInfo);
        this.mFishEyeComputeHelper.setFishEyeType(installMode, correctMode);
        this.mFishEyeComputeHelper.setFishEyeModeChange();
    }

    public FishEyeComputeHelper getFishEyeComputeHelper() {
        return this.mFishEyeComputeHelper;
    }

    public void setPlayWindowMode(PlayWindowMode playWindowMode) {
        this.mPlayWindowMode = playWindowMode;
    }

    public int getWindowCount2() {
        return this.playManager.getWindowCount();
    }

    /**
     * CURRENT_WINDOW is resolved on the caller's thread before the mute call is handed to
     * DMSSThreadPool.
     */
    public void setAudioAsync(int windowIndex, boolean mute) {
        int index = windowIndex == PlayConstants.CURRENT_WINDOW ? this.playManager.getSelectedWindow() : windowIndex;
        DMSSThreadPool.getInstance().execute(() -> this.setAudioMute(index, mute));
    }

    @Override
    public void playWindowWithPermission(int winIndex) {
    }

    public int getPlayKeyMode() {
        return this.mPlayKeyMode;
    }

    public void setScreenLocked(boolean locked) {
        this.playManager.setScreenLocked(locked);
    }

    @Override
    public boolean isFullScreen() {
        return this.mShowPreview;
    }

    public PlayHelper.PlayDeviceType getPlayDeviceType() {
        return this.mDeviceType;
    }

    public PlayHelper.PlayDeviceType getDeviceType() {
        return this.mDeviceType;
    }

    public void setWindowLayout(int mode, int layout) {
        this.playManager.setWindowLayout(mode, layout);
    }

    /**
     * For direct cameras on the current page whose device id matches: with a known device and
     * channel, the window is stopped and error 1003 with the device and channel names is reported.
     * The device is then logged out with the id parsed as an int, so the id must be numeric.
     * Without a known device or channel, only a device-not-exist error is reported.
     */
    @Override
    public void showDeviceError(String deviceId) {
        int page = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int end = pageSize * (page + 1);

        for (int i = pageSize * page; i < end; ++i) {
            int winIndex = this.playManager.getWindowIndexAt(i);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
            if (windowInfo != null && (windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectRTCamera
                    || windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera)
                    && deviceId.equalsIgnoreCase(windowInfo.getDeviceId())) {
                Device device = PlayHelper.getDevice(windowInfo);
                Channel channel = PlayHelper.getChannel(windowInfo);
                String errorMessage;
                if (device != null && channel != null) {
                    if (this.mView != null && this.mView.get() != null && this.mView.get().getContextInfo() != null) {
                        this.setScaleMode(winIndex);
                        errorMessage = this.mView.get().getContextInfo().getResources().getString(StringRes2.device_connect_failed)
                                + "-" + device.getDeviceName() + "-" + channel.getName();
                        this.mView.get().onErrorOccurred(winIndex, 1003, errorMessage);
                    }

                    LoginModule.instance().logOut(Integer.parseInt(deviceId));
                } else if (this.mView != null && this.mView.get() != null && this.mView.get().getContextInfo() != null) {
                    errorMessage = this.mView.get().getContextInfo().getResources().getString(StringRes2.device_not_exist);
                    this.mView.get().onErrorOccurred(winIndex, 1003, errorMessage);
                }
            }
        }
    }

    @Override
    public void onWindowCameraChanged(int winIndex, Camera camera) {
        // A camera with a child camera gets its offset-1 view marked as a sub view, as
        // applyMultiFlagViews does for MultiFlag devices.
        if (camera.getChildCamera() != null) {
            BaseCustomView customView = this.getCustomView2(winIndex, 1);
            if (customView != null) {
                customView.setSubCustomView(true);
            }
        }
    }

    /**
     * Reloads the channel picker: preview asks for type 0 and playback for type 1, and other modes
     * request nothing. The result goes to loadDeviceGroups, which builds the groups and passes
     * them to the view.
     */
    @Override
    public void resumePlay() {
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    ShowDeviceAndFavoriteData datas = (ShowDeviceAndFavoriteData) msg.obj;
                    if (datas != null) {
                        AbstractPlayPresenter2.this.loadDeviceGroups(datas);
                    }
                }
            }
        };
        PlayHelper.PlayMode playMode = this.mPlayMode;
        int type;
        if (playMode == PlayHelper.PlayMode.preview) {
            type = 0;
        } else if (playMode == PlayHelper.PlayMode.playback) {
            type = 1;
        } else {
            type = -1;
        }

        if (type > -1) {
            ProviderManager.getDMSSDeviceFunProvider().getDevicesAndFavoriteData(type, handler);
        }
    }

    public SyncPlayMode getSyncPlayMode(int winIndex) {
        SyncPlayMode playMode = this.mDevicePlayPairMap.get(winIndex);
        return playMode == null ? SyncPlayMode.SYNC_PLAY : playMode;
    }

    public void setPlayType(int playType) {
        this.mPlayType = playType;
    }

    @Override
    public void setChannelList(List<ChannelSelectItem> channelList) {
    }

    public Pair<Integer, Integer> getCellPosition(int winIndex, int subIndex) {
        return this.playDispatcher.getCellPosition(winIndex, subIndex);
    }

    public void setSuspended(boolean suspended) {
        this.mSuspended = suspended;
    }

    /**
     * Uses the split count as page size. The selected window switches to single mode. Every other
     * window reports record status 2001 and shows its recording thumbnail when it is recording,
     * then goes to onWindowPlaybackStop.
     */
    @Override
    public void setWindowSplit(int page, int selectedIndex) {
        int splitCount = this.playManager.getSplitCount();
        int end = (page + 1) * splitCount;
        for (int i = page * splitCount; i < end; ++i) {
            int windowIndex = this.playManager.getWindowIndexAt(i);
            BaseCustomView customView = this.getWindowView(windowIndex);
            if (windowIndex == selectedIndex) {
                if (customView != null) {
                    customView.showSingleMode();
                }
            } else {
                if (customView != null && this.playManager.isRecording(windowIndex)) {
                    this.onRecordStatusChanged(2001);
                    this.showSnapshotPreview((String) this.playManager.getWindowExtra(windowIndex, "recordSnapshotPath"), true);
                }

                this.onWindowPlaybackStop(windowIndex);
            }
        }
    }

    /**
     * Cloud zero-channel windows are skipped. Devices with ids at or above 1000000 are reported as
     * converted from their cloud entity, others as they are.
     */
    public void showDeviceInfo() {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(this.getSelectedIndex()));
        if (!CloudZeroChecker.isCloudZeroWindow(windowInfo) && windowInfo != null) {
            Device device = PlayHelper.getDevice(windowInfo);
            if (device != null) {
                if (device.getId() >= 1000000) {
                    Device device2 = device.getCloudDevice().toDevice();
                    this.mView.get().onDeviceWindowBound(device2, windowInfo.getChannelNum());
                    return;
                }
                this.mView.get().onDeviceWindowBound(device, windowInfo.getChannelNum());
            }
        }
    }

    public void setDeviceType(PlayHelper.PlayDeviceType playDeviceType) {
        this.mDeviceType = playDeviceType;
    }

    /**
     * In preview mode the work is posted to the view and onWindowStartPlay runs after it; other
     * modes apply the parameters at once without that hook. autoSwitch is passed on as
     * isMultiWindow.
     */
    @Override
    public void bindCustomView(int winIndex, CameraPlayResult cameraPlayResult, boolean autoSwitch) {
        if (this.mPlayMode == PlayHelper.PlayMode.preview) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    applyPlayParams(winIndex, cameraPlayResult, autoSwitch);
                    onWindowStartPlay(winIndex);
                }
            };
            this.mView.get().postTask(task);
            return;
        }
        this.applyPlayParams(winIndex, cameraPlayResult, autoSwitch);
    }

    protected void onWindowStatusChanged(int windowIndex, PlayerWindowInfo playerWindowInfo, boolean isOnline,
            boolean includeUpgrade, int channelId) {
    }

    public void setPlayMode(PlayHelper.PlayMode playMode) {
        this.mPlayMode = playMode;
    }

    @Override
    public void retryPlay(int winIndex) {
        PlayManagerProxy pm = this.playManager.getPlayManagerProxy();
        if (pm != null) {
            PlayerWindowInfo windowInfo = pm.getPlayerWindowInfo(winIndex);
            if (windowInfo != null) {
                windowInfo.setSleeping(false);
                pm.notifyPlayInfoBeanChange(winIndex);
                pm.playSingle(winIndex);
            }
        }
    }

    /**
     * deviceId is matched as a serial by findWindowBySN. offlineTime is read as a UTC timestamp in
     * the form yyyyMMdd'T'HHmmss'Z' and stored as epoch milliseconds in a string; an unparsable
     * value throws an unchecked exception before any window is touched.
     */
    public void onDeviceOnlineStatusChanged(String deviceId, String deviceSn, String onlineStr, String offlineTime,
            int channelId, boolean includeUpgrade) {
        TraceLogger logger = TraceLogger.instance;
        logger.debug("SMBPlay", "handleDeviceOnlineStatusChanged deviceId=" + deviceId + " isOnlineStr=" + onlineStr
                + " offlineTime=" + offlineTime);
        String formatStr;
        if (!TextUtils.isEmpty(offlineTime)) {
            DateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date localDate;
            try {
                localDate = df.parse(offlineTime);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            if (localDate != null) {
                formatStr = "" + localDate.getTime();
                logger.debug("SMBPlay", "handleDeviceOnlineStatusChanged formatStr=" + formatStr);
            } else {
                formatStr = null;
            }
        } else {
            formatStr = null;
        }

        WindowInfo windowInfo = this.findWindowBySN(deviceId);
        if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null) {
            DevicePlayEntity entity = this.getDeviceEntity2(windowInfo.getPlayerWindowInfo().getWinIndex());
            if (entity != null) {
                entity.getDeviceEntity().setLastStatusTimestamp(formatStr);
            }
            // findWindowBySN only returns windows with a cloud device, so these calls have a
            // device to write to. The status string is cleared before the online flag is set.
            windowInfo.getDevice().getCloudDevice().setDeviceStatus("");
            windowInfo.getDevice().getCloudDevice().setIsOnline(onlineStr);
            PlayerWindowInfo playerWindowInfo = windowInfo.getPlayerWindowInfo();
            boolean isOnline = "true".equals(onlineStr);
            if (playerWindowInfo != null) {
                int windowIndex = playerWindowInfo.getWinIndex();
                // After the offline flag changes, the custom view is removed so that the subclass
                // hook can rebuild the window for its new state.
                playerWindowInfo.setOfflineDevice(!isOnline);
                this.removeCustomView(windowIndex);
                this.onWindowStatusChanged(windowIndex, playerWindowInfo, isOnline, includeUpgrade, channelId);
            }
        }
    }

    public void setWindowMode(PlayHelper.WindowMode windowMode) {
        this.mWindowMode = windowMode;
    }

    /**
     * Installs an EmptyCamera in the window with retainEmpty on, so the window stays in place but
     * has nothing to play.
     */
    @Override
    public void setWindowMaximized(int winIndex) {
        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            PlayManagerProxy pmp = manager.getPlayManagerProxy();
            if (pmp != null) {
                pmp.setRetainEmpty(true);
            }

            this.playManager.replaceCamera(winIndex, new EmptyCamera());
        }
    }

    protected CameraPlayResult handlePlayParams(CameraPlayResult cameraPlayResult) {
        return cameraPlayResult;
    }

    /**
     * On the main looper the restart and 10000 delay run at once; from any other thread
     * restartPlayback is posted to mHandler.
     */
    public void restartWindowOnMainThread(int windowIndex) {
        if (Looper.getMainLooper().isCurrentThread()) {
            this.playManager.restartWindow(windowIndex);
            this.playManager.setWindowDelay(windowIndex, 10000);
            return;
        }
        this.mHandler.post(() -> this.restartPlayback(windowIndex));
    }

    @Override
    public void refreshCustomView(int winIndex) {
        BaseCustomView customView = this.getWindowView(winIndex);
        if (customView != null) {
            customView.refresh();
        }
    }

    /**
     * Sets a stream password on the window's camera, installs the camera again and replays it when
     * asked. A same non-empty password returns early with no reinstall. For direct cameras an
     * empty psk turns encryption off; the network camera types always get encryption on, with type
     * 3 when the cloud device asks for it.
     */
    @Override
    public void updateWindowPsk(WindowInfo windowInfo, String psk, boolean replay) {
        if (windowInfo != null && windowInfo.getPlayerWindowInfo().getCamera() != null) {
            int winIndex = windowInfo.getPlayerWindowInfo().getWinIndex();
            Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
            if (camera instanceof DirectRTCamera) {
                DirectBaseCameraParam cameraParam = ((DirectRTCamera) camera).getCameraParam();
                if (!TextUtils.isEmpty(psk)) {
                    if (psk.equals(cameraParam.getPsk())) {
                        LogUtil.i(TAG, camera + " same psk");
                        return;
                    }
                    cameraParam.setEncrypt(true);
                    cameraParam.setPsk(psk);
                } else {
                    cameraParam.setEncrypt(false);
                    cameraParam.setPsk("");
                }
            } else if (camera instanceof DirectPBCamera) {
                DirectBaseCameraParam cameraParam = ((DirectPBCamera) camera).getCameraParam();
                if (!TextUtils.isEmpty(psk)) {
                    if (psk.equals(cameraParam.getPsk())) {
                        LogUtil.i(TAG, camera + " same psk");
                        return;
                    }
                    cameraParam.setEncrypt(true);
                    cameraParam.setPsk(psk);
                } else {
                    cameraParam.setEncrypt(false);
                    cameraParam.setPsk("");
                }
            } else {
                // Other camera types, such as EmptyCamera, are left as they are but still
                // installed again below.
                boolean isRtspPlayback = camera instanceof RTSPPBCamera;
                if (isRtspPlayback || camera instanceof RTSPRTCamera || camera instanceof CloudPBCamera
                        || camera instanceof HttpPBCamera || camera instanceof HttpRTCamera) {
                    if (camera instanceof RTSPRTCamera) {
                        RTSPBaseCameraParam cameraParam = ((RTSPRTCamera) camera).getCameraParam();
                        if (!TextUtils.isEmpty(psk) && psk.equals(cameraParam.getPsk())) {
                            LogUtil.i(TAG, camera + " same psk");
                            return;
                        }
                        cameraParam.setEncrypt(true);
                        cameraParam.setPsk(psk);
                        if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                            cameraParam.setEncryptType(3);
                        }
                    } else if (isRtspPlayback) {
                        RTSPBaseCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
                        if (!TextUtils.isEmpty(psk) && psk.equals(cameraParam.getPsk())) {
                            LogUtil.i(TAG, camera + " same psk");
                            return;
                        }
                        cameraParam.setEncrypt(true);
                        cameraParam.setPsk(psk);
                        if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                            cameraParam.setEncryptType(3);
                        }
                    } else if (camera instanceof HttpPBCamera) {
                        HttpPBCameraParam cameraParam = ((HttpPBCamera) camera).getCameraParam();
                        if (!TextUtils.isEmpty(psk) && psk.equals(cameraParam.getPsk())) {
                            LogUtil.i(TAG, camera + " same psk");
                            return;
                        }
                        cameraParam.setEncrypt(true);
                        cameraParam.setPsk(psk);
                        if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                            cameraParam.setEncryptType(3);
                        }
                    } else if (camera instanceof HttpRTCamera) {
                        HttpRTCameraParam cameraParam = ((HttpRTCamera) camera).getCameraParam();
                        if (!TextUtils.isEmpty(psk) && psk.equals(cameraParam.getPsk())) {
                            LogUtil.i(TAG, camera + " same psk");
                            return;
                        }
                        cameraParam.setEncrypt(true);
                        cameraParam.setPsk(psk);
                        if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                            cameraParam.setEncryptType(3);
                        }
                    } else {
                        CloudPBCameraParam cameraParam = ((CloudPBCamera) camera).getCameraParam();
                        if (!TextUtils.isEmpty(psk) && psk.equals(cameraParam.getPsk())) {
                            LogUtil.i(TAG, camera + " same psk");
                            return;
                        }
                        cameraParam.setEncrypt(true);
                        cameraParam.setPsk(psk);
                        if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                            cameraParam.setEncryptType(3);
                        }
                    }
                }
            }
            this.playManager.applyExpandAttribute(windowInfo.getExpandAttribute());
            this.playManager.replaceCamera(winIndex, camera);
            if (replay) {
                this.playManager.playWindowAt(winIndex);
            }
        }
    }

    public boolean hasSelectedDeviceWindow() {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(this.getSelectedIndex()));
        if (windowInfo != null && PlayHelper.getDevice(windowInfo) != null) {
            LogUtil.i("info2", "hasDeviceSelectWindow true");
            return true;
        }
        LogUtil.i("info2", "hasDeviceSelectWindow false");
        return false;
    }

    public void snapshot(int winIndex) {
        this.requestSnapshot(winIndex, true);
    }

    /**
     * With a stored login password, any memory-preview entry that still resolves to a channel is
     * enough. Otherwise it falls back to the memory channel for the given network type, which must
     * have at least one channel id.
     */
    public boolean hasMemoryPlayData(boolean wifi) {
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            List<MemoryPreviewEntity> previewEntities = this.model.getMemoryPreviewList();
            if (previewEntities != null && previewEntities.size() > 0) {
                for (int i = 0; i < previewEntities.size(); i++) {
                    if (this.model.findChannel(previewEntities.get(i).getSn(), previewEntities.get(i).getChannelNum()) != null) {
                        return true;
                    }
                }
            }
        }
        MemoryChannel memoryChannel = this.model.getMemoryChannel(wifi);
        return memoryChannel != null && memoryChannel.getChannelIds().size() > 0;
    }

    /**
     * Snapshots always go through the DCIM export permission first; the result arrives in
     * onSnapshotPermissionResult.
     */
    public void requestSnapshot(int winIndex, boolean showTip) {
        this.requestDCIMPermission(granted -> this.onSnapshotPermissionResult(winIndex, granted));
    }

    /**
     * Returns the split count, not the number of occupied windows; getWindowTotal counts those.
     */
    @Override
    public int getWindowCount() {
        return this.playManager.getSplitCount();
    }

    public boolean isSelectedAudioOn() {
        DMSSPlayManager manager = this.playManager;
        return manager.isAudioOpen(manager.getSelectedWindow());
    }

    public boolean hasWindowInfoForAccount(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }

        if (!this.isWindowOpened(winIndex)) {
            return false;
        }

        return PlayHelper.isLimitedDevice(PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex)), this.mContext);
    }

    /**
     * Saves the region in the model. It then matches windowIndex as a device id string, as
     * startPlayback does with its position, and resets matched direct cameras to the common login
     * type. Every window is installed again and, with replay, played or passed to
     * onDirectPlaybackStop.
     */
    @Override
    public void setRegionEnabled(int windowIndex, int region, boolean replay) {
        this.model.updateRegion(windowIndex, region);
        String windowKeyStr = String.valueOf(windowIndex);
        List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(this.playManager.getPlayerWindowInfos());
        if (windowInfoList != null && windowInfoList.size() > 0) {
            for (WindowInfo windowInfo : windowInfoList) {
                Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                if (camera != null) {
                    boolean isDirectRT = camera instanceof DirectRTCamera;
                    if ((isDirectRT || camera instanceof DirectPBCamera)
                            && windowKeyStr.equalsIgnoreCase(windowInfo.getDeviceId())) {
                        if (isDirectRT) {
                            ((DirectRTCamera) camera).getCameraParam().getLoginExtInfo()
                                    .setLoginType(LoginModule.LOGIN_COMMON_TYPE);
                        } else if (camera instanceof DirectPBCamera) {
                            ((DirectPBCamera) camera).getCameraParam().getLoginExtInfo()
                                    .setLoginType(LoginModule.LOGIN_COMMON_TYPE);
                        }
                    }
                }

                int index = windowInfo.getPlayerWindowInfo().getWinIndex();
                this.playManager.applyExpandAttribute(windowInfo.getExpandAttribute());
                this.playManager.replaceCamera(index, camera);
                if (replay && this.isWindowInCurrentPage(index)) {
                    if (camera instanceof DirectPBCamera) {
                        this.onDirectPlaybackStop(index);
                        continue;
                    }
                    this.playManager.playWindowAt(index);
                }
            }
        }
    }

    /**
     * Cached by channel id. The first lookup uses the serial and the channel number as a string,
     * and stamps the window index only when the entity is first created. Returns null for an empty
     * window or one without a serial.
     */
    @Override
    @Nullable
    public DevicePlayEntity getDeviceEntity2(int firstVisibleItem) {
        WindowInfo cacheWindowInfo = this.getWindowInfo(firstVisibleItem);
        if (cacheWindowInfo != null && !TextUtils.isEmpty(cacheWindowInfo.getDeviceSn())) {
            if (this.mDevicePlayEntityMap.containsKey(cacheWindowInfo.getChannelId())) {
                return this.mDevicePlayEntityMap.get(cacheWindowInfo.getChannelId());
            }
            DevicePlayEntity entity = this.findDevicePlayEntity(cacheWindowInfo.getDeviceSn(),
                    "" + cacheWindowInfo.getChannelNum());
            if (entity != null) {
                entity.setWinIndex(firstVisibleItem);
            }

            this.mDevicePlayEntityMap.put(cacheWindowInfo.getChannelId(), entity);
            return entity;
        }
        return null;
    }

    /**
     * Compares the window's position with the current page's range. Example: page 1 with size 4
     * accepts positions 4 to 7.
     */
    public boolean isWindowInCurrentPage(int winIndex) {
        int winPosition = this.playManager.getWindowPosition(winIndex);
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        return winPosition >= currentPage * pageSize && winPosition < (currentPage + 1) * pageSize;
    }

    public void setPlaySpeed(int winIndex, int speed) {
        this.playManager.setPlaySpeed(winIndex, speed);
    }

    /**
     * Stops every window on the current page through setScaleMode, and reports error 1003 with the
     * connect-failed text for each one that holds a window.
     */
    @Override
    public void refreshWindows() {
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int end = (currentPage + 1) * pageSize;

        for (int i = currentPage * pageSize; i < end; ++i) {
            int winIndex = this.playManager.getWindowIndexAt(i);
            this.setScaleMode(winIndex);
            if (PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex)) != null) {
                this.mView.get().onErrorOccurred(winIndex, 1003,
                        this.mView.get().getContextInfo().getString(StringRes2.device_connect_failed));
            }
        }
    }

    /**
     * True only for opened windows of cloud devices whose device type is 8 or 9.
     */
    public boolean isDeviceSpecialType(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }

        if (!this.isWindowOpened(winIndex)) {
            return false;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
        if (windowInfo.getDevice() != null && windowInfo.getDevice().isFromCloud()) {
            com.mm.android.mobilecommon.entity.cloud.DeviceEntity myCloudDevice = windowInfo.getDevice().getCloudDevice();
            if (myCloudDevice.getDeviceType() == 8 || myCloudDevice.getDeviceType() == 9) {
                return true;
            }
        }
        return false;
    }

    /**
     * The manager receives the inverse of isRecordEnabled.
     */
    public void setRecordEnabled(int windowIndex, int subWindowIndex, boolean isRecordEnabled) {
        this.playManager.setRecordEnabled(windowIndex, subWindowIndex, !isRecordEnabled);
    }

    /**
     * Plays windows in page order and stops at the first empty one, so windows after a gap stay
     * unplayed.
     */
    @Override
    public void playCurrentPage() {
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int end = (currentPage + 1) * pageSize;
        for (int i = currentPage * pageSize; i < end; ++i) {
            int winIndex = this.playManager.getWindowIndexAt(i);
            if (!this.isWindowOpened(winIndex)) {
                break;
            }
            this.playManager.playWindowAt(winIndex);
        }
    }

    public boolean isCameraLimited(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }
        if (!this.isWindowOpened(winIndex)) {
            return false;
        }
        return PlayHelper.isLimitedCamera(this.playManager.getPlayerWindowInfo(winIndex).getCamera(), this.mContext);
    }

    /**
     * The stopped view is shown only when the window counts as online and isonline is true. The
     * manager gets the inverse of isonline as its stopped flag; recording, bursts and fisheye are
     * also ended and the view's focus, recovery and start state are reset.
     */
    public void stopWindowPlayback(int windowIndex, boolean isonline) {
        if (windowIndex == PlayConstants.CURRENT_WINDOW) {
            windowIndex = this.playManager.getSelectedWindow();
        }

        if (this.getWindowView(windowIndex) != null && this.isWindowOnline(windowIndex) && isonline) {
            this.getWindowView(windowIndex).showStopped();
        }

        this.stopRecording(windowIndex);
        this.playManager.setWindowStopped(windowIndex, !isonline);
        this.cancelRecordTimer();
        this.exitFishEyeMode(windowIndex);
        this.mView.get().setFocusState(false);
        this.mView.get().onRecovered();
        this.mView.get().onPlayStart();
    }

    public boolean isSuspendedFlag() {
        return this.mSuspended;
    }

    /**
     * Stops recording if the window is recording. With a recorded startTime and fewer than 4 units
     * of play time since start, the clip is treated as too short: a toast is shown, the sound
     * state and record action reset, the thumbnail is deleted and nothing is exported.
     */
    public void stopRecording(int windowIndex) {
        if (this.playManager.isRecording(windowIndex)) {
            this.playManager.stopRecord(windowIndex);
            if (this.playManager.getWindowExtra(windowIndex, "startTime") != null) {
                long currentOnPlayTime = this.mView.get().getCurrentOnPlayTime();
                LogUtil.d("V1.99.830", "onRecordVideoPlayTimeEnd = " + currentOnPlayTime
                        + " , mRecordVideoOnPlayTimeStart = " + this.mRecordVideoOnPlayTimeStart);
                // Recordings shorter than the minimum duration are discarded
                if (currentOnPlayTime - this.mRecordVideoOnPlayTimeStart < 4L) {
                    // The too-short message has its 30 replaced by 3 before it is shown.
                    String recordTime = this.mView.get().getContextInfo().getString(StringRes2.record_time_too_short)
                            .replace("30", "3");
                    this.mView.get().showToastInfo(recordTime);
                    this.mView.get().setSoundState(false);
                    PlayHelper.postAction(ActionEvent.recordStartAction);
                    this.deleteSnapshotFile(windowIndex);
                    return;
                }
            }

            String videoPath = (String) this.playManager.getWindowExtra(windowIndex, "recordSnapshotPath");
            List<String> snapPaths = new ArrayList<>();
            snapPaths.add(videoPath);
            // Both thumbnail names, the base and its _1 variant, are collected so that both
            // possible video files are exported.
            snapPaths.add(this.appendPicSuffix(videoPath, CellWindowMode.ReversePicInPic.name()));
            String realPath = this.resolveSnapPath(windowIndex, videoPath);
            this.onRecordStatusChanged(2001);
            this.showSnapshotPreview(realPath, true);
            MediaFileExporter.exportVideoAsync(this.mView.get().getContextInfo().getApplicationContext(),
                    t_2.F0(snapPaths, path -> {
                        // The lambda turns each thumbnail path into a video path by replacing .jpg
                        // with .mp4 and passes null through. Example: /rec/clip_1.jpg becomes
                        // /rec/clip_1.mp4.
                        if (path == null) {
                            return null;
                        }
                        return path.replace(".jpg", ".mp4");
                    }));
        }
    }

    public boolean isPlayKeyDefault() {
        return this.mPlayKeyMode == 200;
    }

    /**
     * Same stop flow with a stricter check: under 1 unit of play time, the recorded file list is
     * posted as STOP_RECORD_FAIL_BACK and no status or preview follows. Unlike stopRecording, it
     * exports nothing.
     */
    public void stopRecordingWithCheck(int windowIndex) {
        if (this.playManager.isRecording(windowIndex)) {
            this.playManager.stopRecord(windowIndex);
            if (this.playManager.getWindowExtra(windowIndex, "startTime") != null) {
                long currentOnPlayTime = this.mView.get().getCurrentOnPlayTime();
                LogUtil.d("V1.99.830", "onRecordVideoPlayTimeEnd = " + currentOnPlayTime
                        + " , mRecordVideoOnPlayTimeStart = " + this.mRecordVideoOnPlayTimeStart);
                if (currentOnPlayTime - this.mRecordVideoOnPlayTimeStart < 1L) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("files", this.cellManager.getRecordFiles());
                    EventDispatcher.getDefault().post(new CommonPlayEvent(CommonPlayEvent.STOP_RECORD_FAIL_BACK, bundle));
                    return;
                }
            }
            this.onRecordStatusChanged(2001);
            this.showSnapshotPreview((String) this.playManager.getWindowExtra(windowIndex, "recordSnapshotPath"), true);
        }
    }

    public boolean isSelectedPaused() {
        DMSSPlayManager manager = this.playManager;
        return manager.getPlayState(manager.getSelectedWindow()) == PlayHelper.PlayState.STATUS_PAUSE.ordinal();
    }

    /**
     * Clearing the flag first makes a timer tick already in progress tear itself down instead of
     * taking another picture.
     */
    public void cancelRecordTimer() {
        this.isRecordingCountdown = false;
        TimerTask task = this.snapshotTask;
        if (task != null) {
            task.cancel();
            this.snapshotTask = null;
        }
        Timer timer = this.snapshotTimer;
        if (timer != null) {
            timer.cancel();
            this.snapshotTimer = null;
        }
    }

    @Override
    public BaseCustomView getCustomView2(int winIndex, int offset) {
        return this.getCommonCustomView(winIndex, offset);
    }

    /**
     * Rounds a window count up to the next supported split. Example: 6 gives nine, 0 gives one and
     * 20 gives sixteen.
     */
    public void setSplitByCount(int splitCount) {
        if (splitCount <= 1) {
            this.setSpliteMode(PlayHelper.SpliteMode.one);
            return;
        }
        if (splitCount <= 4) {
            this.setSpliteMode(PlayHelper.SpliteMode.four);
            return;
        }
        if (splitCount <= 9) {
            this.setSpliteMode(PlayHelper.SpliteMode.nine);
            return;
        }
        this.setSpliteMode(PlayHelper.SpliteMode.sixteen);
    }

    public boolean isSelectedRecording() {
        DMSSPlayManager manager = this.playManager;
        return manager.isRecording(manager.getSelectedWindow());
    }

    /**
     * The split mode and single-split flag are first taken from the manager's current count,
     * before the change. The single split maximizes the selected window and is not saved; 4, 9 and
     * 16 are saved to the model.
     */
    public void setSpliteMode(PlayHelper.SpliteMode spliteMode) {
        this.mIsSingleSplit = (this.mSpliteMode = PlayHelper.toSpliteMode(this.playManager.getSplitCount()))
                == PlayHelper.SpliteMode.one;
        switch (spliteMode) {
            case one: {
                this.playManager.setSplitCount(1);
                DMSSPlayManager manager = this.playManager;
                manager.maximizeWindow(manager.getSelectedWindow());
                return;
            }
            case four:
                this.playManager.setSplitCount(4);
                this.model.saveSplitCount(4);
                return;
            case nine:
                this.playManager.setSplitCount(9);
                this.model.saveSplitCount(9);
                return;
            case sixteen:
                this.playManager.setSplitCount(16);
                this.model.saveSplitCount(16);
                return;
            default:
                return;
        }
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        // A bundle without key_play_mode puts the mode back to the default 200.
        this.mPlayKeyMode = data.getInt("key_play_mode", 200);
    }

    @Override
    public PlayHelper.ScreenMode getScreenMode() {
        return this.mScreenMode;
    }

    /**
     * Stops each window on the current page, then restarts direct-camera windows and plays HTTP
     * and RTSP windows; any other camera type stays stopped.
     */
    @Override
    public void resetLayout() {
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int end = (currentPage + 1) * pageSize;

        for (int i = currentPage * pageSize; i < end; ++i) {
            int winIndex = this.playManager.getWindowIndexAt(i);
            this.stopWindowPlayback(winIndex, false);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getPlayerWindowInfo(winIndex));
            if (windowInfo != null) {
                WindowInfo.CameraType cameraType = windowInfo.getCameraType();
                if (cameraType == WindowInfo.CameraType.direct) {
                    this.playManager.restartWindow(winIndex);
                } else if (cameraType == WindowInfo.CameraType.http || cameraType == WindowInfo.CameraType.rtsp) {
                    this.playManager.playWindowAt(winIndex);
                }
            }
        }
    }

    /**
     * Expects a non-null array; an empty array counts as all empty and is reported as a failed
     * snapshot.
     */
    protected boolean isAllEmpty(String[] snapList) {
        for (String snap : snapList) {
            if (!TextUtils.isEmpty(snap)) {
                return false;
            }
        }
        return true;
    }

    public void setStartTime(int timeMode, int seconds, long startTime) {
        this.mStartTimeMap.put(timeMode, startTime);
    }

    @Override
    @Deprecated
    public BaseCustomView getWindowView(int windowIndex) {
        return this.getInSurfaceCustomView(windowIndex);
    }

    protected void onBeforeWindowPlay() {
    }

    public void setSingleSplit(boolean singleSplit) {
        this.mIsSingleSplit = singleSplit;
    }

    public void switchCellWindowMode(int winIndex, CellWindowMode cellWindowMode, boolean animate, WindowAnimAttrs attrs) {
    }

    @Override
    @Nullable
    public PlayManagerProxy getPlayManager() {
        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            return manager.getPlayManager();
        }
        return null;
    }

    @Override
    public PlayerWindowInfo getPlayerWindowInfo(int winIndex) {
        return this.playManager.getPlayerWindowInfo(winIndex);
    }

    @Override
    public float getScale(int winIndex) {
        return this.playManager.getWindowScale(winIndex);
    }

    @Override
    public int getSelectedIndex() {
        DMSSPlayManager manager = this.playManager;
        if (manager == null) {
            return -1;
        }
        return manager.getSelectedWindow();
    }

    /**
     * Changing the scale mode here stops the window's playback and shows it as stopped.
     */
    @Override
    public void setScaleMode(int winIndex) {
        this.stopWindowPlayback(winIndex, true);
    }

    @Override
    public void setWindowPosition(int windowIndex, int delayMs) {
        MainThreadPoster.post2(() -> this.setWindowSize(windowIndex, delayMs));
    }

    /**
     * Only windows with a cloud device are updated, and the database work is handed to
     * DMSSThreadPool.
     */
    public void updateCellMode2(int windowIndex, CellWindowMode cellWindowMode) {
        WindowInfo windowInfo = this.getWindowInfo(windowIndex);
        if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) {
            DMSSThreadPool.getInstance().execute(() -> this.updateCellWindowMode(windowInfo, cellWindowMode));
        }
    }

    /**
     * Only real camera types are checked; windows whose device or channel record can no longer be
     * found are closed through stopWindowIfOffline.
     */
    public void stopOfflineWindows() {
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(this.playManager.getPlayerWindowInfos());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                if (!(windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectRTCamera)
                        && !(windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPRTCamera)
                        && !(windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpRTCamera)
                        && !(windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera)
                        && !(windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera)
                        && !(windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera)) {
                    continue;
                }
                Device device = PlayHelper.getDevice(windowInfo);
                Channel channel = PlayHelper.getChannel(windowInfo);
                if (device != null && channel != null) {
                    continue;
                }
                this.stopWindowIfOffline(windowInfo.getPlayerWindowInfo().getWinIndex());
            }
        }
    }

    /**
     * Reflects only the selected window; openWindow and stopWindow use it whichever window they
     * act on.
     */
    @Override
    public boolean isPlaying() {
        DMSSPlayManager manager = this.playManager;
        return manager != null
                && manager.getPlayState(manager.getSelectedWindow()) == PlayHelper.PlayState.STATUS_PLAYING.ordinal();
    }

    @Override
    public boolean isStreamPlayed(int windowIndex) {
        DMSSPlayManager manager = this.playManager;
        if (manager == null) {
            return false;
        }
        return manager.isStreamOpened(windowIndex);
    }

    @Override
    public boolean isWindowMax(int windowIndex) {
        return this.playManager.isWindowMaximized(windowIndex);
    }

    /**
     * Counts occupied windows; findWindowBySN uses this count as the upper bound of the indexes it
     * scans.
     */
    @Override
    public int getWindowTotal() {
        List<WindowInfo> watchInfos = PlayHelper.toWindowInfoList(this.playManager.getPlayerWindowInfos());
        if (watchInfos != null) {
            return watchInfos.size();
        }
        return 0;
    }

    public void requestDCIMPermission(Function1<Boolean, Unit> response) {
        PermissionExtKt.requestExportDCIMPermission(this.mView.get().getContextInfo(), response);
    }

    /**
     * Views of empty windows on the current page are reset before each window with a view is
     * refreshed.
     */
    @Override
    public void refreshView() {
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int maxWindowCount = (currentPage + 1) * pageSize;

        for (int windowIndex = currentPage * pageSize; windowIndex < maxWindowCount; ++windowIndex) {
            int winIndex = this.playManager.getWindowIndexAt(windowIndex);
            BaseCustomView view = this.playManager.getCustomView(winIndex);
            if (view != null) {
                if (!this.isWindowOpened(winIndex)) {
                    view.reset();
                }

                this.playManager.refreshWindow(winIndex);
            }
        }
    }

    /**
     * The manager releases everything first; then each view on the current page is reset and
     * released, and finally the extras and states of the first 16 positions are cleared.
     */
    public void releaseAllViews() {
        this.playManager.releaseAll();
        int currentPage = this.playManager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int maxWindowCount = (currentPage + 1) * pageSize;

        for (int windowIndex = currentPage * pageSize; windowIndex < maxWindowCount; ++windowIndex) {
            int winIndex = this.playManager.getWindowIndexAt(windowIndex);
            if (this.getWindowView(winIndex) != null) {
                this.getWindowView(winIndex).reset();
            }

            this.playManager.releaseView(winIndex);
        }

        this.resetWindowStates();
    }

    @Override
    public void onCameraUpdated(int winIndex, Camera camera) {
    }

    /**
     * Recording stops before the manager closes the window.
     */
    public void stopWindowIfOffline(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }

        this.stopRecording(winIndex);
        this.playManager.closeWindowIfOffline(winIndex);
    }

    @Override
    public PlayHelper.PlayMode getPlayMode() {
        return this.mPlayMode;
    }

    @Override
    public void pauseAll() {
        this.setAllSound(false);
    }

    /**
     * Saves a timestamp-named JPEG under collectionPoint on the SD card and returns the path of
     * the file to use. For a dual-eye sync window with two files, a PTZ channel number of 1
     * returns the second file, and 0 or anything out of range returns the first. Returns null when
     * no stream, no card or no file is available.
     */
    public String captureCollectionPointSnapshot(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }
        if (!this.playManager.isStreamOpened(winIndex)) {
            return null;
        }
        if (SDCardUtil.hasSDCardExist()) {
            Date date = new Date();
            DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String snapPath = SDCardUtil.getSDCardPath() + "/collectionPoint/" + format.format(date) + ".jpg";
            String[] snapPaths = this.playManager.takeSnapshot(winIndex, snapPath, false);
            if (!this.isAllEmpty(snapPaths)) {
                if (this.getWindowInfo(winIndex) != null && this.getWindowInfo(winIndex).getDevice() != null
                        && this.playDevice(winIndex, this.getWindowInfo(winIndex).getDevice()) && snapPaths != null
                        && snapPaths.length == 2) {
                    int ptzChannelNum = this.getWindowInfo(winIndex).getPTZChannelNum();
                    if (ptzChannelNum > 0 && ptzChannelNum < snapPaths.length) {
                        return snapPaths[ptzChannelNum];
                    }
                    return snapPaths[0];
                }
                return snapPath;
            }
            this.mView.get().showToastInfo(StringRes2.snapshot_failed, 0);
        } else {
            this.mView.get().showToastInfo(StringRes2.sdcard_not_exist, 0);
        }
        return null;
    }

    /**
     * A memory channel with ids goes to onMemoryChannelPlay and otherwise onMemoryPlay, each with
     * true first and wifi second. Exceptions are printed and swallowed.
     */
    public void playMemoryChannel(boolean wifi, MemoryChannel channel) {
        try {
            if (channel != null && channel.getChannelIds() != null && channel.getChannelIds().size() != 0) {
                this.onMemoryChannelPlay(true, wifi, channel);
                return;
            }
            this.onMemoryPlay(true, wifi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeWindow(int position) {
        PlayManagerProxy pm = this.playManager.getPlayManagerProxy();
        if (pm != null) {
            pm.rewake(position);
        }
    }

    /**
     * For each window on the current page, stops recording, cancels bursts and leaves fisheye
     * before the manager's sound call; onAfterStop runs last.
     */
    @Override
    public void setAllSound(boolean mute) {
        DMSSPlayManager manager = this.playManager;
        if (manager == null) {
            return;
        }

        int currentPage = manager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int maxWindowCount = (currentPage + 1) * pageSize;

        for (int windowIndex = currentPage * pageSize; windowIndex < maxWindowCount; ++windowIndex) {
            int winIndex = this.playManager.getWindowIndexAt(windowIndex);
            this.stopRecording(winIndex);
            this.cancelRecordTimer();
            this.exitFishEyeMode(winIndex);
        }

        this.playManager.setAllSound(mute);
        this.onAfterStop();
    }

    public void onMemoryPlay(boolean isWiFi, boolean isMobileNetwork) {
    }

    /**
     * Toggles recording on the window: it starts, after the permission request, when the stream is
     * open, not paused and the selected window plays, and it stops if the window is already
     * recording. A paused window only gets a toast.
     */
    @Override
    public void stopWindow(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }
        int playState = this.playManager.getPlayState(winIndex);
        if (this.playManager.isStreamOpened(winIndex) && playState != PlayHelper.PlayState.STATUS_PAUSE.ordinal()
                && this.isPlaying()) {
            if (!this.playManager.isRecording(winIndex)) {
                int index = winIndex;
                this.requestDCIMPermission(granted -> this.startRecording(index, granted));
                return;
            }
            this.stopRecording(winIndex);
            return;
        }
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            this.mView.get().showToastInfo(StringRes2.record_not_allowed_paused, 0);
        }
    }

    public void onMemoryChannelPlay(boolean isWiFi, boolean isMobileNetwork, MemoryChannel memoryChannel) {
    }

    @Override
    public void pauseWindow(int winIndex) {
    }

    /**
     * The password check runs on the io scheduler and its result is handled on the Android main
     * thread. Any exception in the check, including a missing entity, becomes a failed result
     * carrying the entered key.
     */
    @Override
    public void verifyPlayKey(int winIndex, @NonNull PlayKeyErrorType type, @NonNull String key) {
        WindowInfo windowInfo = this.getWindowInfo(winIndex);
        this.mView.get().showProgressDialog();
        if (windowInfo != null) {
            String deviceId = windowInfo.getDeviceId();
            String deviceSn = windowInfo.getDeviceSn();
            DevicePlayEntity entity = this.getDeviceEntity2(winIndex);
            Observable.just(Integer.valueOf(winIndex)).map(index -> {
                try {
                    return AppRouter.playService()
                            .verifyPassword(entity.getDeviceEntity(), type, entity.getDevLoginName(), key);
                } catch (Exception e) {
                    return new VerifyPasswordResult(false, false, "", key);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> this.onVerifyPasswordResult(type, deviceSn, deviceId, entity, result));
        }
    }

    /**
     * Adds record files to the playback camera, or to its child when offset selects the child
     * window, and installs the parent camera again. It posts a PlaybackEvent when the serial is
     * non-empty and the channel number is not negative, and returns the manager's append result;
     * it returns -1 before bindWindow.
     */
    @Override
    public int queryRecordFiles(int winIndex, int offset, String simpleListItemId, List<RecordFileInfo> window) {
        TraceLogger.instance.debug("SMBPlay", "appendRecFile winIndex=" + winIndex + " subIndex=" + offset
                + " jsonFileList=" + simpleListItemId);
        DMSSPlayManager manager = this.playManager;
        if (manager == null) {
            return -1;
        }
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = manager.getSelectedWindow();
        }

        WindowInfo windowInfo = this.getWindowInfo(winIndex);
        if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null
                && windowInfo.getPlayerWindowInfo().getCamera() != null) {
            Camera camera;
            if (PlayerUtil.isChildWindow(offset)) {
                camera = windowInfo.getPlayerWindowInfo().getCamera().getChildCamera();
            } else {
                camera = windowInfo.getPlayerWindowInfo().getCamera();
            }

            if (camera != null) {
                if (camera instanceof HttpPBCamera) {
                    ((HttpPBCamera) camera).getCameraParam().addRecordFile(window);
                } else if (camera instanceof RTSPPBCamera) {
                    ((RTSPPBCamera) camera).getCameraParam().addRecordFile(window);
                } else if (camera instanceof DirectPBCamera) {
                    ((DirectPBCameraParam) ((DirectPBCamera) camera).getCameraParam()).addRecordFile(window);
                }

                this.playManager.setCamera(winIndex, windowInfo.getPlayerWindowInfo().getCamera());
            }

            String deviceSn = windowInfo.getDeviceSn();
            // Offset 1 reports the sub channel number, and any other offset the main one.
            int channelNum = offset == 1 ? windowInfo.getSubChannelNum() : windowInfo.getChannelNum();
            boolean formCloud = windowInfo.getDevice() != null ? windowInfo.getDevice().isFromCloud() : false;
            if (!TextUtils.isEmpty(deviceSn) && channelNum > -1) {
                FlowEventBus.INSTANCE.post(new BusEvent.PlaybackEvent(deviceSn, channelNum, formCloud,
                        simpleListItemId, window), false);
            }
        }

        return this.playManager.appendRecordFile(winIndex, offset, simpleListItemId);
    }

    /**
     * CURRENT_WINDOW resolves to the selected window; an empty window gets a toast. In preview
     * mode the play call is posted to the view.
     */
    @Override
    public void play(int winIndex) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }
        if (!this.isWindowOpened(winIndex)) {
            this.mView.get().showToastInfo(StringRes2.no_device_selected, 0);
            return;
        }
        if (this.mPlayMode == PlayHelper.PlayMode.preview) {
            int index = winIndex;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    AbstractPlayPresenter2.this.playManager.playWindowAt(index);
                }
            };
            this.mView.get().postTask(task);
            return;
        }
        this.playManager.playWindowAt(winIndex);
    }

    /**
     * Same device-id matching as startPlayback, but it sets the stream password rather than the
     * login password and skips the same-password check that updateWindowPsk has. Matched windows
     * are installed again and replay with autoSwitch when on the current page.
     */
    @Override
    public void playWindow(int position, String psk, boolean autoSwitch) {
        String winIndex = String.valueOf(position);
        List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(this.playManager.getPlayerWindowInfos());
        if (windowInfoList != null && windowInfoList.size() > 0) {
            for (WindowInfo windowInfo : windowInfoList) {
                if (windowInfo != null && windowInfo.getPlayerWindowInfo().getCamera() != null
                        && winIndex.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    int index = windowInfo.getPlayerWindowInfo().getWinIndex();
                    Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
                    if (camera instanceof DirectRTCamera) {
                        if (!TextUtils.isEmpty(psk)) {
                            ((DirectRTCamera) camera).getCameraParam().setEncrypt(true);
                            ((DirectRTCamera) camera).getCameraParam().setPsk(psk);
                        } else {
                            ((DirectRTCamera) camera).getCameraParam().setEncrypt(false);
                            ((DirectRTCamera) camera).getCameraParam().setPsk("");
                        }
                    } else if (camera instanceof DirectPBCamera) {
                        if (!TextUtils.isEmpty(psk)) {
                            ((DirectPBCamera) camera).getCameraParam().setEncrypt(true);
                            ((DirectPBCamera) camera).getCameraParam().setPsk(psk);
                        } else {
                            ((DirectPBCamera) camera).getCameraParam().setEncrypt(false);
                            ((DirectPBCamera) camera).getCameraParam().setPsk("");
                        }
                    } else {
                        boolean isRtspPlayback = camera instanceof RTSPPBCamera;
                        if (isRtspPlayback || camera instanceof RTSPRTCamera || camera instanceof HttpPBCamera
                                || camera instanceof HttpRTCamera) {
                            if (camera instanceof RTSPRTCamera) {
                                ((RTSPRTCamera) camera).getCameraParam().setEncrypt(true);
                                ((RTSPRTCamera) camera).getCameraParam().setPsk(psk);
                                if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                        && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                                    ((RTSPRTCamera) camera).getCameraParam().setEncryptType(3);
                                }
                            } else if (isRtspPlayback) {
                                ((RTSPPBCamera) camera).getCameraParam().setEncrypt(true);
                                ((RTSPPBCamera) camera).getCameraParam().setPsk(psk);
                                if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                        && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                                    ((RTSPPBCamera) camera).getCameraParam().setEncryptType(3);
                                }
                            } else if (camera instanceof HttpPBCamera) {
                                ((HttpPBCamera) camera).getCameraParam().setEncrypt(true);
                                ((HttpPBCamera) camera).getCameraParam().setPsk(psk);
                                if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                        && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                                    ((HttpPBCamera) camera).getCameraParam().setEncryptType(3);
                                }
                            } else if (camera instanceof HttpRTCamera) {
                                ((HttpRTCamera) camera).getCameraParam().setEncrypt(true);
                                ((HttpRTCamera) camera).getCameraParam().setPsk(psk);
                                if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                                        && windowInfo.getDevice().getCloudDevice().isUseEncryptType3()) {
                                    ((HttpRTCamera) camera).getCameraParam().setEncryptType(3);
                                }
                            }
                        }
                    }

                    this.playManager.applyExpandAttribute(windowInfo.getExpandAttribute());
                    this.playManager.replaceCamera(index, camera);
                    if (autoSwitch && this.isWindowInCurrentPage(index)) {
                        this.playManager.playWindowAt(index);
                    }
                }
            }
        }
    }

    @Override
    public void removeCustomView(int winIndex) {
        this.playManager.removeCustomWindow(winIndex);
    }

    public void hidePlayToast() {
        this.mView.get().hidePlayToast();
    }

    @Override
    public PlayManagerProxy getPlayManager2() {
        return this.playManager.getPlayManagerProxy();
    }

    public void hideWindowHint() {
        this.mView.get().hideWindowHint();
    }

    @Override
    public void setScreenMode(PlayHelper.ScreenMode screenMode) {
        this.mScreenMode = screenMode;
    }

    protected void onAfterStop() {
    }

    @Override
    public void setFreezeMode(boolean freeze) {
        this.playManager.setFreezeMode(freeze);
    }

    @Override
    public PlayHelper.WindowMode getWindowMode() {
        return this.mWindowMode;
    }

    @Override
    public int getOpenedCount() {
        return this.playManager.getCurrentPage();
    }

    /**
     * Must run before any method that uses playManager. windowIndex is written as the window count
     * of the window mode. The manager is initialized before the listener and controllers are
     * attached, and cellManager is built before the dispatchers that take it. The view hears of
     * the new manager last.
     */
    @Override
    public void bindWindow(int windowMode, int windowIndex, PlayWindow playWindow) {
        if (this.mPlayWindowMode == null) {
            this.mPlayWindowMode = PlayWindowMode.GRID_PAGE();
        }

        this.mPlayWindowMode.setWinCount(windowIndex);
        this.playManager = new DMSSPlayManager(ProviderManager.getAppProvider().getAppContext(), playWindow);
        this.playManager.setCustomOperateListener(new BaseCustomView.CustomOperateListener() {
            @Override
            public void onOperate(String operate, @Nullable Bundle bundle) {
                // Operations from custom views reach the view only while it exists and reports
                // itself active.
                PlayWindowView playView = AbstractPlayPresenter2.this.mView.get();
                if (playView != null && playView.isViewActive()) {
                    playView.onTextInfo(operate, bundle);
                }
            }
        });
        this.playManager.initMode(this.mPlayMode, this.mPlayWindowMode, this);
        this.playManager.setPlayManagerListener(this);
        this.cellManager = new PlayWindowController<>(this.mView, this, this.playManager, this.model);
        this.playDispatcher = new PlayDispatcher<>(this.mView, this.model, this.playManager, this.cellManager, this,
                this.mFishEyeComputeHelper);
        this.windowOperationDispatcher = new WindowOperationDispatcher<>(this.mView, this.model, this.playManager,
                this.cellManager, this);
        this.netSDKDispatcher = new NetSDKDispatcher<>(this.mView, this.model, this.playManager, this.cellManager, this);
        this.mFishEyeComputeHelper.setPlayManager(this.playManager.getPlayManagerProxy());
        this.mView.get().onPlayManagerBound(this.playManager);
    }

    /**
     * For every window on the current page, stops recording, bursts and fisheye and queues a 10001
     * delay through setWindowPosition. The manager then resets everything and onAfterStop runs.
     */
    @Override
    public void resetAllWindows() {
        DMSSPlayManager manager = this.playManager;
        if (manager == null) {
            return;
        }
        int currentPage = manager.getCurrentPage();
        int pageSize = this.playManager.getPageSize();
        int maxWindowCount = (currentPage + 1) * pageSize;

        for (int windowIndex = currentPage * pageSize; windowIndex < maxWindowCount; ++windowIndex) {
            int winIndex = this.playManager.getWindowIndexAt(windowIndex);
            this.stopRecording(winIndex);
            this.cancelRecordTimer();
            this.exitFishEyeMode(winIndex);
            this.setWindowPosition(winIndex, 10001);
        }

        this.playManager.resetAll();
        this.onAfterStop();
    }

    @Override
    public CustomBaseView createCustomView(int windowIndex, CustomViewType customViewType, String simpleListItemId) {
        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            return manager.createCustomView(windowIndex, customViewType, simpleListItemId);
        }
        return null;
    }

    /**
     * The not-supported toast is shown only when the window is limited and isBusy is set; the
     * limited flag is returned either way.
     */
    public boolean checkDeviceBusy(int windowIndex, boolean isBusy) {
        boolean limited = this.isCameraLimited(windowIndex);
        if (limited && isBusy) {
            this.mView.get().showToastInfo(StringRes2.not_supported, 0);
        }
        return limited;
    }

    @Override
    public WindowInfo getWindowInfo(int winIndex) {
        DMSSPlayManager manager = this.playManager;
        if (manager == null) {
            return null;
        }
        return PlayHelper.toWindowInfo(manager.getPlayerWindowInfo(winIndex));
    }

    /**
     * Does nothing unless the presenter is in fisheye mode. When it is, it leaves fisheye, clears
     * the record state, unfreezes the view and restores the window view outside a single split,
     * then clears the helper's mode change.
     */
    public void exitFishEyeMode(int windowIndex) {
        if (windowIndex == PlayConstants.CURRENT_WINDOW) {
            windowIndex = this.playManager.getSelectedWindow();
        }

        if (this.mWindowMode.equals(PlayHelper.WindowMode.fisheye)) {
            this.playManager.exitFishEye(windowIndex);
            this.mView.get().setRecordState(false);
            this.mWindowMode = PlayHelper.WindowMode.common;
            this.setFreezeMode(false);
            if (!this.mIsSingleSplit) {
                this.playManager.restoreWindowView(windowIndex);
            }

            this.mFishEyeComputeHelper.clearFishEyeModeChange();
        }
    }

    public void bindCustomView(int windowIndex, CameraPlayResult cameraPlayResult) {
        this.bindCustomView(windowIndex, cameraPlayResult, false);
    }

    /**
     * Cancels bursts, nulls the context, destroys and nulls the manager, releases the NetSDK
     * dispatcher and drops all pending handler work. Methods that use playManager cannot be called
     * afterwards.
     */
    @Override
    public void uninit() {
        AnimatorUtil.stopSaveFileAnimator();
        this.cancelRecordTimer();
        this.mContext = null;
        DMSSPlayManager manager = this.playManager;
        if (manager != null) {
            manager.destroy();
            this.playManager = null;
        }
        NetSDKDispatcher dispatcher = this.netSDKDispatcher;
        if (dispatcher != null) {
            dispatcher.release();
            this.netSDKDispatcher = null;
        }
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        PlayCache.clear();
    }

    /**
     * For each window on the given page, shows the recording thumbnail and status 2001 for
     * recording windows, then calls onWindowRelease. Fisheye on the selected window is exited
     * last.
     */
    @Override
    public void setWindowVisible(int page) {
        int pageSize = this.playManager.getPageSize();
        int end = (page + 1) * pageSize;
        for (int i = page * pageSize; i < end; ++i) {
            int windowIndex = this.playManager.getWindowIndexAt(i);
            if (this.getWindowView(windowIndex) != null && this.playManager.isRecording(windowIndex)) {
                this.onRecordStatusChanged(2001);
                this.showSnapshotPreview((String) this.playManager.getWindowExtra(windowIndex, "recordSnapshotPath"), true);
            }

            this.onWindowRelease(windowIndex);
        }

        this.exitFishEyeMode(this.getSelectedIndex());
    }

    /**
     * Scans window indexes from 0 up to the occupied-window count and returns the first window
     * whose cloud device serial equals sn, or null.
     */
    protected WindowInfo findWindowBySN(String sn) {
        int count = this.getWindowTotal();
        for (int index = 0; index < count; ++index) {
            WindowInfo windowInfo = this.getWindowInfo(index);
            if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null
                    && TextUtils.equals(windowInfo.getDevice().getCloudDevice().getSN(), sn)) {
                return windowInfo;
            }
        }
        return null;
    }

    /**
     * The subclass can rewrite the result in handlePlayParams before it is played; in preview mode
     * both steps run in a task posted to the view.
     */
    public void playWithParams(CameraPlayResult cameraPlayResult) {
        if (this.mPlayMode == PlayHelper.PlayMode.preview) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    playWithoutTip(handlePlayParams(cameraPlayResult));
                }
            };
            this.mView.get().postTask(task);
            return;
        }
        LogUtil.d("V1.99.830", "playWithNonTip(handlePlayParams(playParams))");
        this.playWithoutTip(this.handlePlayParams(cameraPlayResult));
    }

    /**
     * Checks that fisheye is supported and the stream is open, and exits when isSelect is false.
     * Otherwise the fisheye view action is posted, the screen size refreshed and fisheye entered.
     * Only with one cell does the presenter switch into fisheye mode, freeze the view and set the
     * record state; exitFishEyeMode acts only in that mode.
     */
    public void toggleFishEyeMode(int winIndex, boolean isSelect) {
        if (winIndex == PlayConstants.CURRENT_WINDOW) {
            winIndex = this.playManager.getSelectedWindow();
        }

        if (this.isWindowOpened(winIndex)) {
            if (PlayHelper.isFishEyeDisabled(this.playManager.getPlayerWindowInfo(winIndex))
                    || !this.playManager.isStreamOpened(winIndex)) {
                this.mView.get().showToastInfo(StringRes2.not_supported, 0);
                return;
            }
            if (!isSelect) {
                this.exitFishEyeMode(winIndex);
                return;
            }
            boolean fishEyeStream = this.playManager.isFishEyeStream(winIndex);
            LogUtil.d(TAG, "fishEyeStream:" + fishEyeStream);
            if (!fishEyeStream) {
                this.mView.get().showToastInfo(StringRes2.not_supported, 0);
                PlayHelper.postAction(ActionEvent.fishEyeNotSupport);
                return;
            }

            Bundle data = new Bundle();
            data.putInt("integer_param", 19);
            PlayHelper.postActionWithData(ActionEvent.addFishEyeViewAction, data);
            this.updateScreenResolution();
            this.playManager.enterFishEye(winIndex);
            if (this.playManager.getCellCount() == 1) {
                this.mIsSingleSplit = true;
                this.setFreezeMode(true);
                this.mWindowMode = PlayHelper.WindowMode.fisheye;
                this.mView.get().setRecordState(true);
            }
        }
    }

    /**
     * True for dual-eye devices whose window is in SYNC_PLAY mode, which is also the mode of a
     * window with no stored entry.
     */
    @Override
    public boolean playDevice(int winIndex, Device device) {
        return DeviceExtensionKt.isDualEye(device) && this.getSyncPlayMode(winIndex) == SyncPlayMode.SYNC_PLAY;
    }

    @Override
    public void openWindow(int windowIndex, ChannelSelectItem channelItem) {
    }

    /**
     * The callback gets the main view and then the offset-1 sub view, each only if it exists.
     */
    public void applyToViews(int winIndex, BaseCustomViewCallback callback) {
        BaseCustomView view = this.getWindowView(winIndex);
        if (view != null) {
            callback.onView(view);
        }
        BaseCustomView subView = this.getCustomView2(winIndex, 1);
        if (subView != null) {
            callback.onView(subView);
        }
    }

    /**
     * The password is saved through the model, and the outcome is posted as
     * cloudPwdConfimResultAction. Message 1 carrying true gives result 0, and message 1 carrying
     * false gives -1. Any other message gives its arg1 error code, except 3036, which also gives
     * -1.
     */
    @Override
    public void updateWindowInfo(WindowInfo targetWindow, String psk) {
        DHBaseHandler innerHandler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                Bundle bundle = new Bundle();
                int result = -1;
                if (msg.what == 1) {
                    if ((Boolean) msg.obj) {
                        result = 0;
                    }
                } else {
                    int errorCode = msg.arg1;
                    if (errorCode != 3036) {
                        result = errorCode;
                    }
                }
                bundle.putInt("result", result);
                bundle.putInt("integer_param", targetWindow.getPlayerWindowInfo().getWinIndex());
                bundle.putString("devPassword", psk);
                PlayHelper.postActionWithData(ActionEvent.cloudPwdConfimResultAction, bundle);
            }
        };
        this.model.saveDevicePassword(targetWindow.getDeviceSn(), targetWindow, psk, innerHandler);
    }

    /**
     * Reopens audio only for the window recorded as open, for example after its stream restarts.
     */
    public void reopenAudio(int windowIndex) {
        if (this.mAudioOpenIndex == windowIndex) {
            this.playManager.openAudio(windowIndex);
        }
    }

    public BaseCustomView getInSurfaceCustomView(int windowIndex) {
        CustomBaseView view = this.createCustomView(windowIndex, CustomViewType.IN_SURFACE_WINDOW, "common_custom_view");
        if (view != null) {
            return (BaseCustomView) view;
        }
        return null;
    }

    public void refreshScreenResolution() {
        this.updateScreenResolution();
    }

    /**
     * Called by setWindowVisible for each window on the page being left.
     */
    protected abstract void onWindowRelease(int winIndex);

    /**
     * Called by openWindow to close other audio before a window's audio is opened.
     */
    protected abstract void stopAudioIfSelected();

    /**
     * Called after the play parameters were applied in a preview-mode bindCustomView.
     */
    protected abstract void onWindowStartPlay(int windowIndex);

    /**
     * Called after applyPlayParams starts a window and after playWithoutTip installs its cameras.
     */
    protected abstract void onPlayStatusChanged();

    /**
     * Receives the start result code from startRecording, or 2001 when a recording ends or its
     * window leaves view.
     */
    protected abstract void onRecordStatusChanged(int status);

    /**
     * Called by setWindowSplit for each window that is not the selected one.
     */
    protected abstract void onWindowPlaybackStop(int windowIndex);

    /**
     * Called instead of playWindowAt for DirectPBCamera windows in startPlayback and
     * setRegionEnabled.
     */
    protected abstract void onDirectPlaybackStop(int windowIndex);

    /**
     * Takes a burst of snapshots once per second until the configured count is reached.
     */
    private class SnapshotTimerTask extends TimerTask {
        /**
         * Snapshots taken so far in this burst.
         */
        int tickCount = 0;
        int tickLimit = 0;
        int windowIndex;

        public SnapshotTimerTask(int captureMode, int windowIndex) {
            this.windowIndex = windowIndex;
            mCountdownSeconds = windowIndex;
            // Capture mode 1 allows 3 snapshots and mode 2 allows 5; any other mode leaves the
            // limit at 0, so the first tick tears the timer down.
            switch (captureMode) {
                case 1:
                    this.tickLimit = 3;
                    break;
                case 2:
                    this.tickLimit = 5;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void run() {
            // Runs on the Timer thread, so captureSnapshot is called off the main thread. Example
            // for mode 1: ticks near 10, 1010 and 2010 ms take three pictures, and the tick near
            // 3010 ms cancels the task and timer and clears the countdown flag.
            if (isRecordingCountdown) {
                if (this.tickCount < this.tickLimit) {
                    AbstractPlayPresenter2.this.captureSnapshot(this.windowIndex);
                    ++this.tickCount;
                } else {
                    this.tickCount = 0;
                    this.tickLimit = 0;
                    if (snapshotTask != null) {
                        snapshotTask.cancel();
                        snapshotTask = null;
                    }

                    if (snapshotTimer != null) {
                        snapshotTimer.cancel();
                        snapshotTimer = null;
                    }

                    isRecordingCountdown = false;
                }
            } else {
                // The countdown was cleared from outside, for example by cancelRecordTimer, so
                // this tick only tears down whatever is still set.
                this.tickCount = 0;
                this.tickLimit = 0;
                if (snapshotTask != null) {
                    snapshotTask.cancel();
                    snapshotTask = null;
                }

                if (snapshotTimer != null) {
                    snapshotTimer.cancel();
                    snapshotTimer = null;
                }

                isRecordingCountdown = false;
            }
        }
    }
}
