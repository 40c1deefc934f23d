/*
 * Routes window-level requests (PTZ spin and press, record-state checks, playback start,
 * window-mode updates) from a view and presenter to one lazily built PtzControl player. That
 * player is rebuilt as a PlaybackRecordManager whenever it is null or of another type. Each player
 * receives the same view reference, presenter, PlayViewManager and data store that the controller
 * holds. Window data always come from the shared PlayViewManager and are converted with
 * PlayHelper.toWindowInfo. Methods that call the player directly, such as startPlayback, need
 * initPlayer or an ensure step to have created it first.
 */
package com.mm.android.playmodule.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talberel.businesslogic.base.Business;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.mvp.IBaseView;
import com.mm.android.care.common.utils.FileUtils;
import com.mm.android.care.common.utils.SDCardUtil;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import app.data.store.DataStore2;
import app.playback.ui.PlayView;
import app.playback.ui.PlaybackControlView;
import app.ptz.PtzControl;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class is intended for handling the windows
 */
public class PlayWindowController<T extends PlayView, M extends DataStore2> {

    /**
     * Held weakly, so get() may return null once the view is released; startPlayback checks it on
     * every run.
     */
    protected WeakReference<T> viewRef;
    IBasePresenter presenter;

    PlayViewManager windowStateHolder;

    /**
     * Null until initPlayer, initPlayerIfNeeded or an ensure helper builds it; stopPlayer and
     * closeWindow skip it while null, while the other player calls dereference it directly.
     */
    PtzControl player;
    Context context;
    M deviceDataProvider;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this controller.
     */
    Handler handler = new Handler();


    public PlayWindowController(
            WeakReference<T> viewRef,
            IBasePresenter presenter,
            PlayViewManager windowStateManager,
            M deviceDataStore
    ) {
        this.windowStateHolder = windowStateManager;
        // The application context is used instead of a constructor argument; it feeds the PaaS
        // camera check in ensurePtzPlayer.
        this.context = ProviderManager.getAppProvider().getAppContext();
        this.deviceDataProvider = deviceDataStore;
        this.viewRef = viewRef;
        this.presenter = presenter;
    }

    /**
     * Stops at the first element that is neither null nor empty, so {"", "a"} gives true; an empty
     * array gives false.
     */
    private boolean hasNonEmptyString(String[] files) {
        boolean hasNonEmptyString = false;
        for (String file : files) {
            if (!TextUtils.isEmpty(file)) {
                hasNonEmptyString = true;
                break;
            }
        }
        return hasNonEmptyString;
    }

    /**
     * Returns 2002 when no SD card is present and 2003 when free space is short, before any window
     * data is read; otherwise it asks the manager to start recording and returns 2000 or 2003.
     */
    private int getRecordStatus(int windowIndex, String videoName, boolean isTemp) {

        if (!SDCardUtil.hasSDCardExist()) {
            return 2002;
        }
        if (!SDCardUtil.hasEnoughFreeSpace()) {
            return 2003;
        }

        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowStateHolder.getWindowChannelInfo(windowIndex));
        // For cloud devices, the site id (as a string) and the device name are pushed into the
        // main provider before getRecordPath runs, so that call runs after this window's values
        // are set.
        if(windowInfo.getDevice()!=null && windowInfo.getDevice().isFromCloud()){
            DeviceEntity cloudDevice=windowInfo.getDevice().getCloudDevice();
            if(cloudDevice!=null){
                ProviderManager.getDMSSMainProvider().setSiteId(cloudDevice.getSiteId()+"");
                ProviderManager.getDMSSMainProvider().setDeviceName(cloudDevice.getDeviceName());
            }
        }
        String[] recordPath = ProviderManager.getDMSSMainProvider().getRecordPath(Business.getInstance().getAccount(), videoName, isTemp);

        // startRecord's result counts as success if any entry is non-empty; an all-empty result
        // returns the same 2003 as low free space.
        if (!hasNonEmptyString(windowStateHolder.startRecord(windowIndex, recordPath, isTemp))) {
            return 2003;
        } else {
            return 2000;
        }
    }

    /**
     * Only a window whose camera passes the PaaS check gets a new player here; for other cameras
     * the current player, possibly null, is left as it is.
     */
    private void ensurePtzPlayer(int windowIndex) {
        if (
                PlayHelper.isPaasCamera(
                        windowStateHolder.getWindowChannelInfo(windowIndex).cameraParam, context)
        ) {
            if (player == null || (player != null && !(player instanceof PlaybackRecordManager))) {

                player = new PlaybackRecordManager<>(viewRef, presenter, windowStateHolder, deviceDataProvider);
            }
        }
    }

    /**
     * Applies the same replacement rule as ensurePtzPlayer, but keyed on a flag the caller
     * supplies instead of a camera lookup.
     */
    private void ensurePlayerIfNeeded(boolean isPaas) {
        if (isPaas) {
            if (player == null || (player != null && !(player instanceof PlaybackRecordManager))) {

                player = new PlaybackRecordManager<>(viewRef, presenter, windowStateHolder, deviceDataProvider);
            }
        }

    }

    public void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public void spin(
            PTZDispatcher.SpinType type,
            int windowIndex,
            boolean isStop,
            int horSpeed,
            int verSpeed
    ) {
        ensurePtzPlayer(windowIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowStateHolder.getWindowChannelInfo(windowIndex));
        player.controlSpin(type, windowInfo, isStop, horSpeed, verSpeed);

    }

    public void startPlayback(
            int currentIndex,
            Date startTime,
            Date endTime, int tableWidth,
            int tableHeight,
            boolean isRecordMode,
            Date dateTime,
            TimeZone timeZone
    ) {
        // The posted view update runs later on the handler's looper, while setRecordPlan below
        // runs at once, so the player receives the plan before the window is marked PLAYING.
        handler.post(new Runnable() {

            @Override
            public void run() {

                // A cleared reference is not an instance of PlaybackControlView, so nothing runs
                // once the view is gone or inactive.
                if ((viewRef.get() instanceof PlaybackControlView) && viewRef.get().isViewActive()) {
                    windowStateHolder.updateWindowState(PlayHelper.WinState.PLAYING, currentIndex);
                    if (windowStateHolder.getCustomView(currentIndex) != null) {
                        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowStateHolder.getWindowChannelInfo(currentIndex));
                        String imagePath = "";
                        if (windowInfo != null && windowInfo.getDevice() != null) {
                            String cevPort = windowInfo.getDevice().getPort();
                            // The channel id string must parse as an int; "1000003" passes true
                            // for the third argument and "5" passes false.
                            imagePath = PlayHelper.getCoverPath(windowInfo.getDeviceSn(),
                                    windowInfo.getChannelIndex(),
                                    Integer.parseInt(windowInfo.getChannelId()) >= 1000000,
                                    PlayHelper.isSupportedDeviceType(windowInfo.getDevice()),
                                    cevPort);
                        }
                        // A cover path with no file behind it is replaced by "", so showCover
                        // always receives either an existing file or an empty string.
                        if (!FileUtils.isExistFile(imagePath)) {
                            imagePath = "";
                        }
                        windowStateHolder.getCustomView(currentIndex).showCover(imagePath);
                        windowStateHolder.getCustomView(currentIndex).setPlayRetryIgnoreLoading(true);
                    }
                }
            }
        });
        player.setRecordPlan(currentIndex, startTime, endTime, tableWidth, tableHeight, isRecordMode, dateTime, timeZone);
    }

    /**
     * Answers with the manager's fish-eye stream flag for that window.
     */
    public boolean isWindowOpened(int cursorIndex) {
        return windowStateHolder.isFishEyeStream(cursorIndex);
    }

    public void ptzOperate(
            int currentIndex,
            PTZDispatcher.PtzOperationType ptzOperationType,
            boolean isPressed,
            boolean earlyOptimizeRefact
    ) {
        ensurePtzPlayer(currentIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowStateHolder.getWindowChannelInfo(currentIndex));
        player.controlPtz(ptzOperationType, isPressed, windowInfo, earlyOptimizeRefact);
    }

    public int checkRecordState(int currentIndex,
                                WindowInfo windowInfo,
                                String videoName,
                                boolean isTemp) {
        ensurePtzPlayer(currentIndex);
        return getRecordStatus(currentIndex, videoName, isTemp);

    }

    /**
     * Hands the window index to player.setSpeed; does nothing when no player exists.
     */
    public void closeWindow(int realWinIndex) {
        if (player != null) {
            player.setSpeed(realWinIndex);
        }
    }

    public void updateDeviceSupport(int currentIndex) {
        WindowInfo w = PlayHelper.toWindowInfo(windowStateHolder.getWindowChannelInfo(currentIndex));
        Device device = null;
        boolean isSupported = false;
        boolean isPaas = false;
        if (w != null && w.getDevice() != null) {
            // ids from 1000000 upwards belong to cloud devices
            if (w.getDevice().getId() >= 1000000) {
                DeviceEntity cloudDevice = deviceDataProvider.getCloudDeviceById(w.getDevice().getId() - 1000000);
                isSupported = PlayHelper.hasLightAlarm(cloudDevice);
                if (cloudDevice != null) {
                    isPaas = cloudDevice.isPaasSupport();
                    device = cloudDevice.toDevice();
                }

            } else {
                device = deviceDataProvider.getDeviceById2(w.getDevice().getId());
            }
            if (device == null) {
                return;
            }
            // Local devices never set isSupported, so for them the method always returns here and
            // leaves the player untouched.
            if (!isSupported) {
                return;
            }
            // Only a PaaS cloud device gets a new player; a supported non-PaaS device uses the
            // existing one, which must already exist.
            ensurePlayerIfNeeded(isPaas);
            player.setWindowMode(w, isPaas);
        }
    }

    /**
     * initPlayer and initPlayerIfNeeded apply the same rule: a player is built only when it is
     * null or not a PlaybackRecordManager.
     */
    public void initPlayer() {
        if (player == null || (player != null && !(player instanceof PlaybackRecordManager))) {
            player = new PlaybackRecordManager<>(viewRef, presenter, windowStateHolder, deviceDataProvider);
        }
    }

    public void initPlayerIfNeeded() {
        if (player == null || (player != null && !(player instanceof PlaybackRecordManager))) {
            player = new PlaybackRecordManager<>(viewRef, presenter, windowStateHolder, deviceDataProvider);
        }
    }
}
