/*
 * Routes playback actions for player windows to a presenter chosen by the window's mode. Most
 * entry points first make sure currentPresenter is a PlaybackRecordPresenter for common devices or
 * a PlaybackRecordPresenter2 for Paas ones, and record it in presenterMap under the window index.
 * They then forward the call, often with a WindowInfo built from the play manager. The class also
 * checks storage before recording, resolves cloud or local devices by id, and posts UI updates on
 * its Handler when playback starts. One currentPresenter serves all windows, so the last mode
 * chosen applies to later calls.
 */
package com.mm.android.chb.playmodule.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import play.ui.PlayBaseView;
import presenter.PlayPresenter;
import app.playback2.RecordSearchState;

public class PlayWindowController<T extends IBaseView,M extends PlayModelApi> {

    DMSSPlayManager playManager;
    M model;
    protected WeakReference<T> viewRef;

    Context context;

    /**
     * onPlayStarted uses this without choosing a mode, so a mode-setting call such as startPlay
     * must come first or it throws NullPointerException; stopPlayback and stopPresenter skip when
     * it is null.
     */
    PlayPresenter currentPresenter;

    private String[] recordPaths;

    IBasePresenter basePresenter;

    /**
     * ensurePresenterByMode adds an entry only when it creates a presenter. For example, window 0
     * in Paas mode creates a PlaybackRecordPresenter2 stored under 0, then window 1 in Paas mode
     * reuses it and key 1 stays unset.
     */
    Map<Integer, PlayPresenter> presenterMap = new HashMap<>();

    /**
     * Created with the controller, so posted work runs on the constructing thread's Looper.
     */
    Handler handler = new Handler();

    public PlayWindowController(WeakReference<T> ref, IBasePresenter presenter, DMSSPlayManager dmssPlayManager, M commandPlayModel) {
        playManager = dmssPlayManager;
        context = ProviderManager.getAppProvider().getAppContext();
        model = commandPlayModel;
        viewRef = ref;
        basePresenter = presenter;
    }

    /**
     * Picks the presenter from the window's camera type, then passes that window's info to
     * handleStreamError.
     */
    public void notifyWindowInfo(int mCurrentFishEyeIndex) {
        ensurePresenter(mCurrentFishEyeIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(mCurrentFishEyeIndex));
        currentPresenter.handleStreamError(mCurrentFishEyeIndex, windowInfo);
    }

    public void stopPlayback() {
        if (null != currentPresenter) {
            currentPresenter.stopAllPlayback();
        }
    }

    public void onPlayStarted(RecordSearchState recordSearchState) {
        int index = recordSearchState.getWinIndex();
        // The posted block runs later, while fetchDeviceRecord below runs at once, so the record
        // fetch starts before the window is marked PLAYING.
        handler.post(new Runnable() {
            @Override
            public void run() {
                playManager.onWinStateChanged(PlayHelper.WinState.PLAYING, index);
                WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
                if (windowInfo == null) {
                    return;
                }
                // 双目设备补充子通道的自定义视图
                if (DeviceExtensionKt.isDualEye(windowInfo.getDevice()) && playManager.getCommonCustomViewAt(index, 1) == null) {

                    // The sub-channel view is added at slot 1 only when none is there, so repeated
                    // starts on a dual-eye window do not stack views.
                    BaseCustomView customView = new BaseCustomView(context, PlayHelper.PlayMode.playback);
                    customView.setSubCustomView(true);

                    playManager.addCustomView(index, 1, customView, 0);
                }
            }
        });

        currentPresenter.fetchDeviceRecord(recordSearchState);
    }

    public void startPlay(int winIndex, Device device, int channelNum, boolean isFromPlaybackPaas, int carmerType, int actionType, String cameraId) {
        ensurePresenterByMode(winIndex, isFromPlaybackPaas);
        // Arguments pass through in order, so channelNum and carmerType fill onDeviceAction's
        // showFrom and collectType parameters.
        currentPresenter.onDeviceAction(device, channelNum, carmerType, actionType, cameraId);
    }

    /**
     * 获取录像保存路径
     * @return 录像保存路径
     */
    public String[] getRecordPaths() {
        // Null until checkRecordSpace gets past both SD card checks; after that it holds the last
        // paths requested, even when startRecordExt returned none.
        return recordPaths;
    }

    public boolean isPlayingWindow(int mCurrentFishEyeIndex) {
        return playManager.isFishEyeStream(mCurrentFishEyeIndex);
    }

    public void controlPtz(int mCurrentFishEyeIndex, PTZDispatcher.PtzOperationType type, boolean start, boolean useIcon, boolean netSdkCmd) {
        ensurePresenter(mCurrentFishEyeIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(mCurrentFishEyeIndex));
        // netSdkCmd selects onPtzOperation, otherwise sendPtzControl; here the mode comes from the
        // window's camera and the info from the play manager.
        if (netSdkCmd) {
            LogUtil.d("V1.99.620", "ptzControlNetSDK mDeviceSpecial = " + (currentPresenter.getClass()));
            currentPresenter.onPtzOperation(type, start, windowInfo, useIcon);
        } else {
            LogUtil.d("V1.99.620", "ptzControl mDeviceSpecial = " + (currentPresenter.getClass()));
            currentPresenter.sendPtzControl(type, start, windowInfo, useIcon);
        }
    }

    public void controlPtzWithInfo(int mCurrentFishEyeIndex, PTZDispatcher.PtzOperationType type, boolean start, boolean useIcon, boolean netSdkCmd, boolean isFromPlaybackPaas, WindowInfo windowInfo) {
        // Mode and window info come from the arguments, not from the window's camera, so the
        // caller must keep them consistent.
        ensurePresenterByMode(mCurrentFishEyeIndex, isFromPlaybackPaas);
        LogHelper.i("ptzOpt", "step5", null);

        if (netSdkCmd) {
            LogUtil.d("V1.99.620", "ptzControlNetSDK mDeviceSpecial = " + (currentPresenter.getClass()));
            currentPresenter.onPtzOperation(type, start, windowInfo, useIcon);
        } else {
            LogUtil.d("V1.99.620", "ptzControl mDeviceSpecial = " + (currentPresenter.getClass()));
            currentPresenter.sendPtzControl(type, start, windowInfo, useIcon);
        }
    }

    public void notifyStream(int mCurrentFishEyeIndex, boolean firstOpen, int pageCount, boolean refresh) {
        ensurePresenter(mCurrentFishEyeIndex);

        currentPresenter.fetchRecordsByWindowIndex(mCurrentFishEyeIndex, firstOpen, pageCount, refresh);
    }

    private boolean hasNonEmptyPath(String[] recordPaths){
        // Returns true at the first non-empty entry; an empty array gives false, and a null array
        // throws NullPointerException in the loop.
        for (String ap:recordPaths){
            if (!TextUtils.isEmpty(ap)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 2002 when no SD card is present, 2003 when free space is short or startRecordExt
     * gives no usable path, and 2000 otherwise. The SD checks come first, so recordPaths stays
     * unchanged on those early returns.
     */
    private int checkRecordSpace(int mCurrentFishEyeIndex, String fileName, boolean isPicture) {

        if (!SDCardUtil.hasSDCardExist()) {
            return 2002;
        }
        if (!SDCardUtil.hasEnoughFreeSpace()) {
            return 2003;
        }

        recordPaths = ProviderManager.getDMSSMainProvider().getRecordPath(fileName, isPicture);

        // startRecordExt is called inside the check, so prepareRecord triggers it rather than only
        // testing space.
        String[] paths = playManager.startRecordExt(mCurrentFishEyeIndex, recordPaths, isPicture);

        if (!hasNonEmptyPath(paths)) {
            return 2003;
        }

        return 2000;
    }

    public int prepareRecord(int mCurrentFishEyeIndex, WindowInfo windowInfo, String fileName, boolean isPicture) {
        ensurePresenter(mCurrentFishEyeIndex);

        // The key frame is requested before the storage check, so it is sent even when the result
        // is 2002 or 2003; windowInfo must not be null.
        currentPresenter.requestKeyFrame(windowInfo.getDeviceId(), windowInfo.getChannelNum(), context);

        return checkRecordSpace(mCurrentFishEyeIndex, fileName, isPicture);
    }

    public void stopPresenter(int mCurrentFishEyeIndex) {
        // Stops only the shared current presenter, whichever window it was created for.
        if (currentPresenter != null) {
            currentPresenter.stopWindowPlayback(mCurrentFishEyeIndex);
        }
    }

    public void checkDeviceAndSwitch(int winIndex) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));
        Device device = null;
        boolean isPaas = false;
        boolean hasAbility = false;
        if (windowInfo == null || windowInfo.getDevice() == null) {
            return;
        }
        // 云端设备的 id 带 1000000 偏移
        if (windowInfo.getDevice().getId() >= 1000000) {
            // For example, id 1000005 is looked up as cloud entity 5, and a platform value of 2
            // marks it as Paas.
            DeviceEntity deviceEntity = model.getDeviceEntity(windowInfo.getDevice().getId() - 1000000);
            hasAbility = PlayHelper.hasLightAlarmAbility(deviceEntity);
            if (deviceEntity != null) {
                isPaas = deviceEntity.getDevPlatform() == 2;
                device = deviceEntity.toDevice();
            }
        } else {
            // Local devices never set hasAbility, so the check below fails and nothing is fetched;
            // only cloud devices with the light-alarm ability reach fetchRecordsByWindowInfo.
            device = model.getDevice(windowInfo.getDevice().getId());
        }
        if (device != null && hasAbility) {
            ensurePresenterByMode(winIndex, isPaas);
            currentPresenter.fetchRecordsByWindowInfo(windowInfo, isPaas);
        }
    }

    /**
     * The settings entry for the window's device (PlayPresenter3.openDeviceSettings): the device is
     * looked up as checkDeviceAndSwitch does (cloud ids carry the 1000000 offset) and handed to the
     * screen, which opens its settings page (PlayBaseView.onDeviceChanged).
     */
    public void requestRemotePlay(int winIndex) {
        T view = viewRef.get();
        if (view == null) {
            return;
        }
        // Hides the progress dialog before any lookup, so it closes even when no device is found.
        view.hideProgressDialog();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(winIndex));
        if (windowInfo == null || windowInfo.getDevice() == null) {
            return;
        }
        Device device;
        if (windowInfo.getDevice().getId() >= 1000000) {
            DeviceEntity deviceEntity = model.getDeviceEntity(windowInfo.getDevice().getId() - 1000000);
            device = deviceEntity != null ? deviceEntity.toDevice() : null;
        } else {
            device = model.getDevice(windowInfo.getDevice().getId());
        }
        // Does nothing when the cloud entity or local device is missing or the view is not a
        // PlayBaseView; the window's channel number is passed along with the device.
        if (device != null && view instanceof PlayBaseView) {
            ((PlayBaseView) view).onDeviceChanged(device, windowInfo.getChannelNum());
        }
    }

    public void switchToCommonMode(int mCurrentFishEyeIndex) {
        // A null presenter also fails instanceof, so the test reduces to: the current presenter is
        // not a PlaybackRecordPresenter. The presenter stored for this window is stopped before it
        // is replaced, which ensurePresenterByMode does not do.
        if (currentPresenter == null || currentPresenter != null && !(currentPresenter instanceof PlaybackRecordPresenter)) {
            if (presenterMap.get(mCurrentFishEyeIndex) != null) {
                presenterMap.get(mCurrentFishEyeIndex).stopAllPlayback();
                LogUtil.d("V1.99.300", "switchCommonMode clearQueryTask " + (presenterMap.get(mCurrentFishEyeIndex).getClass().getName()));
            }
            currentPresenter = new PlaybackRecordPresenter<T, M>(viewRef, basePresenter, playManager, model);
            presenterMap.put(mCurrentFishEyeIndex, currentPresenter);
        }
    }

    public void switchToPaasMode(int mCurrentFishEyeIndex) {
        // Same as switchToCommonMode, but for PlaybackRecordPresenter2.
        if (currentPresenter == null || currentPresenter != null && !(currentPresenter instanceof PlaybackRecordPresenter2)) {
            if (presenterMap.get(mCurrentFishEyeIndex) != null) {
                presenterMap.get(mCurrentFishEyeIndex).stopAllPlayback();
                LogUtil.d("V1.99.300", "switchPaasMode clearQueryTask " + (presenterMap.get(mCurrentFishEyeIndex).getClass().getName()));
            }
            currentPresenter = new PlaybackRecordPresenter2(viewRef, basePresenter, playManager, model);
            presenterMap.put(mCurrentFishEyeIndex, currentPresenter);
        }
    }


    private void ensurePresenterByMode(int mCurrentFishEyeIndex, boolean isFromPlaybackPaas) {

        // Only the type of currentPresenter is checked, so a presenter of the right mode made for
        // another window is reused as it is, and a replaced presenter is not stopped.
        if (isFromPlaybackPaas) {
            if (currentPresenter instanceof PlaybackRecordPresenter2) {
                return;
            }
            currentPresenter = new PlaybackRecordPresenter2(viewRef, basePresenter, playManager, model);
        } else {
            if (currentPresenter instanceof PlaybackRecordPresenter) {
                return;
            }
            currentPresenter = new PlaybackRecordPresenter<T, M>(viewRef, basePresenter, playManager, model);
        }
        presenterMap.put(mCurrentFishEyeIndex, currentPresenter);

    }

    private void ensurePresenter(int mCurrentFishEyeIndex) {
        // The mode comes from PlayHelper.isPaasCamera on the camera in this window's player info.
        boolean isPaas = PlayHelper.isPaasCamera(playManager.getPlayerWindowInfo(mCurrentFishEyeIndex).getCamera(), context);
        ensurePresenterByMode(mCurrentFishEyeIndex, isPaas);
    }

}
