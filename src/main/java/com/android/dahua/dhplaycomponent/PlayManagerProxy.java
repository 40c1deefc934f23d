/*
 * Exposes the player component's public API as a thin facade over one PlayManager that is created
 * in the constructor and kept for the object's whole lifetime. Most public methods pass their
 * arguments straight to that manager and return its result unchanged. Beyond forwarding, the proxy
 * fills in defaults: channel 0, start time 0L, closeByUser false, a null tag, or a leading 0 in
 * the custom view calls. It also maps a raw window count to a WindowCountPerPage, combines a few
 * queries such as recording and maximized state, and orders the zoom and fisheye calls so the two
 * modes are switched together. A few setters skip the manager and write to ScreenshotManager's
 * singleton or PlayerUtil's static keep-frame flag.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.StreamMode;
import com.android.dahua.dhplaycomponent.common.WindowCountPerPage;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.CenterViewType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.OSDData;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IIndicatorViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.ScreenshotManager;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.open.opensdk.LCOpenSDK_TalkerListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class PlayManagerProxy {

    /**
     * Builds the manager eagerly with no arguments; it gets its Context and PlayWindow only later,
     * through one of the init overloads.
     */
    public PlayManagerProxy() {
        playManager = new PlayManager();
    }

    /**
     * The only state this class holds: final and assigned once in the constructor, so every call
     * on this proxy reaches the same manager instance.
     */
    private final PlayManager playManager;

    public int playSingle(int winIndex) {
        return playManager.play(winIndex);
    }

    /**
     * Channel-aware form of playSingle; the one-argument form leaves channel choice to the
     * manager.
     */
    public int playSingle(int winIndex, int channelNo) {
        return playManager.play(winIndex, channelNo);
    }

    /**
     * closeByUser is forwarded as given; the shorter stopSingle overloads below fix it to false.
     */
    public int stopSingle(int winIndex, boolean closeByUser) {
        return playManager.stop(winIndex, closeByUser);
    }

    /**
     * Same as stopSingle(winIndex, false), so the stop is not flagged as user-initiated.
     */
    public int stopSingle(int winIndex) {
        return stopSingle(winIndex, false);
    }

    /**
     * Passes closeByUser as false, matching the behaviour of stopSingle(winIndex).
     */
    public int stopSingle(int winIndex, int channelNo) {
        return playManager.stop(winIndex, channelNo, false);
    }

    public int stopSingle(int winIndex, int channelNo, boolean closeByUser) {
        return playManager.stop(winIndex, channelNo, closeByUser);
    }

    /**
     * Asynchronous counterpart of stopSingle; it returns nothing, so the caller gets no result
     * code.
     */
    public void stopSingleAsync(int winIndex) {
        if (playManager != null) {
            playManager.stopAsync(winIndex);
        }
    }

    /**
     * Defaults channelNo to 0, and through the channel overload startTime to 0L; for example
     * startRecord(2, paths, t) ends as playManager.startRecord(2, paths, t, 0L, 0).
     */
    public int startRecord(int winIndex, String[] data, int recordType) {
        return startRecord(winIndex, data, recordType, 0);
    }

    /**
     * Uses the same defaults as startRecord, but returns the String array the manager produces
     * instead of an int code.
     */
    public String[] startRecordExt(int winIndex, String[] data, int recordType) {
        return startRecordExt(winIndex, data, recordType, 0);
    }

    /**
     * startTime is fixed at 0L here; use the five-argument overload to pass a real start time.
     */
    public int startRecord(int winIndex, String[] data, int recordType, int channelNo) {
        return playManager.startRecord(winIndex, data, recordType, 0L, channelNo);
    }

    public String[] startRecordExt(int winIndex, String[] data, int recordType, int channelNo) {
        return playManager.startRecordExt(winIndex, data, recordType, 0L, channelNo);
    }

    /**
     * Full form that every other startRecord overload ends in; all five values reach the manager
     * unchanged.
     */
    public int startRecord(int winIndex, String[] data, int recordType, long startTime, int channelNo) {
        return playManager.startRecord(winIndex, data, recordType, startTime, channelNo);
    }

    public String[] startRecordExt(int winIndex, String[] data, int recordType, long startTime, int channelNo) {
        return playManager.startRecordExt(winIndex, data, recordType, startTime, channelNo);
    }

    /**
     * Takes only the window index, so no channel is chosen here, unlike the channel-aware
     * startRecord overloads.
     */
    public int stopRecord(int winIndex) {
        return playManager.stopRecord(winIndex);
    }

    /**
     * This class always passes false as the first argument of the manager's stopAll; only
     * closeByUser varies.
     */
    public void stopAll(boolean closeByUser) {
        playManager.stopAll(false, closeByUser);
    }

    /**
     * Equivalent to stopAll(false), so the stopped windows are not marked as closed by the user.
     */
    public void stopAll() {
        stopAll(false);
    }

    /**
     * Passes true as the manager's second pause argument; pauseAsync below does the same.
     */
    public int pause(int winIndex){
        return playManager.pause(winIndex,true);
    }

    public void pauseAsync(int winIndex){
        playManager.pauseAsync(winIndex, true);
    }

    /**
     * Fire-and-forget form; resume below returns the manager's int result instead.
     */
    public void resumeAsync(int winIndex) {playManager.resumeAsync(winIndex);}

    public int resume(int winIndex) {
        return playManager.resume(winIndex);
    }

    public void pauseAll(){
        playManager.pauseAll();
    }

    public void resumeAll(){
        playManager.resumeAll();
    }

    /**
     * dFlag is forwarded as is; this class checks no range.
     */
    public void setPlaySpeed(int winIndex, float dFlag) {
        playManager.setPlaySpeed(winIndex, dFlag);
    }

    public float getPlaySpeed(int winIndex) {
        return playManager.getPlaySpeed(winIndex);
    }

    public boolean isPause(int winIndex) {
        return playManager.isPause(winIndex);
    }

    /**
     * Channel-aware query; the one-argument isPause leaves channel choice to the manager.
     */
    public boolean isPause(int winIndex, int channelNo) {
        return playManager.isPause(winIndex, channelNo);
    }

    public boolean isPlaying(int winIndex) {
        return playManager.isPlaying(winIndex);
    }

    /**
     * Channel-aware counterpart of isPlaying(winIndex).
     */
    public boolean isPlaying(int winIndex, int channelNo) {
        return playManager.isPlaying(winIndex, channelNo);
    }

    public void setPlaying(int winIndex, boolean playing) {
        playManager.setPlaying(winIndex, playing);
    }

    public boolean isPauseByUser(int winIndex) {
        return playManager.isPauseByUser(winIndex);
    }

    /**
     * Returns false when the manager reference is null; otherwise it returns the manager's result
     * for the given fluency and target-player flags.
     */
    public boolean switcherPlayer(int winIndex, boolean fluencyMode, boolean bToSubPlayer) {
        if (playManager == null) {
            return false;
        }
        return playManager.switcherPlayer(winIndex, fluencyMode, bToSubPlayer);
    }

    /**
     * Forwards to the manager's playCurPage; the capital P in that name differs from this method's
     * name.
     */
    public void playCurpage() {
        playManager.playCurPage();
    }

    /**
     * Calls the manager's add method; the deprecated setOnMediaPlayListener near the end calls a
     * separate manager setter.
     */
    public void addOnMediaPlayListener(IMediaPlayListener playListener){
        playManager.addOnMediaPlayListener(playListener);
    }

    public void addOnOperationListener(IOperationListener listener) {
        playManager.addOnOperationListener(listener);
    }

    public String[] snapShotExt(int windowIndex, String snapshotPath, boolean autoDelete) {
        if (playManager != null) {
            return playManager.snapShotExt(windowIndex, snapshotPath, autoDelete);
        }
        return new String[]{"", ""};
    }

    public Camera getCamera(int winIndex) {
        return playManager.getCamera(winIndex);
    }

    /**
     * Converts a layout position into a window index; getWindowPositionByIndex at the end of the
     * class converts the other way.
     */
    public int getWindowIndexByPosition(int position) {
        return playManager.getWinIndexByPosition(position);
    }

    public int getPageCellNumber() {
        return playManager.getPageCellNumber();
    }


    /**
     * Wraps the single OSDData in Collections.singletonList, an immutable one-element list, so
     * both overloads reach the same list-based manager method.
     */
    public void setOSDData(int winIndex, boolean isEnable, @NonNull String networkTrigger, @NonNull  OSDData info) {
        playManager.setOSDData(winIndex, isEnable, networkTrigger, Collections.singletonList(info));
    }

    public void setOSDData(int winIndex, boolean isEnable, @NonNull String networkTrigger, @NonNull List<OSDData> infos) {
        playManager.setOSDData(winIndex, isEnable, networkTrigger, infos);
    }

    public void setCoordinateData(int winIndex, WinCoordinateInfo winCoordinateInfo) {
        playManager.setCoordinateData(winIndex, winCoordinateInfo);
    }

    /**
     * Passes enWCP.getValue() rather than the enum, so the manager only ever sees the raw window
     * count.
     */
    public void init(Context context, int iConfiguration, WindowCountPerPage enWCP, PlayWindow playWindow) {
        playManager.init(context, iConfiguration, enWCP.getValue(),playWindow);
    }

    public void init(Context context, int iConfiguration, int windowCount, PlayWindow playWindow) {
        // Unknown window counts fall back to FOUR; configuration 1 always uses a single window
        WindowCountPerPage one = WindowCountPerPage.ONE;
        // Example: init(ctx, 2, 9, w) matches NINE and forwards its value; init(ctx, 2, 6, w)
        // matches nothing and forwards FOUR's value; init(ctx, 1, 16, w) first picks SIXTEEN, but
        // the final call replaces it with ONE.
        WindowCountPerPage enWCP;
        if (windowCount == one.getValue()) {
            enWCP = one;
        } else if (windowCount == WindowCountPerPage.FOUR.getValue()) {
            enWCP = WindowCountPerPage.FOUR;
        } else if (windowCount == WindowCountPerPage.NINE.getValue()) {
            enWCP = WindowCountPerPage.NINE;
        } else if (windowCount == WindowCountPerPage.SIXTEEN.getValue()) {
            enWCP = WindowCountPerPage.SIXTEEN;
        } else {
            enWCP = WindowCountPerPage.FOUR;
        }
        init(context, iConfiguration, iConfiguration != 1 ? enWCP : one, playWindow);
    }

    /**
     * Hands the manager only the Context and PlayWindow, leaving configuration and window count to
     * the manager's own handling.
     */
    public void init(Context context, PlayWindow playWindow) {
        playManager.init(context, playWindow);
    }

    public int addCamera(int winIndex, Camera device) {
        return playManager.addCamera(winIndex, device);
    }

    /**
     * Same as addCamera(winIndex, device), plus the CellWindowMode to use for that window.
     */
    public int addCamera(int winIndex, Camera device, CellWindowMode cellWindowMode) {
        return playManager.addCamera(winIndex, device, cellWindowMode);
    }

    public int addBrotherCamera(int winIndex, Camera device) {
        return playManager.addBrotherCamera(winIndex, device);
    }

    public int addCameras(List<Camera> listDevices) {
        return playManager.addCameras(listDevices);
    }

    /**
     * Pairs devices with explicit window indexes; the pairing rule lives in the manager, and -1 is
     * returned only when the manager reference is null.
     */
    public int addCameras(List<Camera> listDevices, List<Integer> winIndexes) {
        if (playManager != null) {
            return playManager.addCameras(listDevices, winIndexes);
        }
        return -1;
    }

    public int addBrotherCameras(List<Camera> listDevices) {
        return playManager.addBrotherCameras(listDevices);
    }

    public int onlyUpdateCameraInfo(int winIndex, Camera device) {
        return playManager.onlyUpdateCameraInfo(winIndex, device);
    }

    /**
     * Calls onlyUpdateCameraInfo, the same manager method as the overload above, so updateCamera
     * and onlyUpdateCameraInfo behave identically.
     */
    public int updateCamera(int winIndex, Camera device) {
        return playManager.onlyUpdateCameraInfo(winIndex, device);
    }

    /**
     * Returns nothing, unlike addCamera and updateCamera, so callers get no result code for the
     * replacement.
     */
    public void replaceCamera(int winIndex, Camera device) {
        if (playManager != null) {
            playManager.replaceCamera(winIndex, device);
        }
    }

    /**
     * Delegates to removeStop with closeByUser false; the overload below lets the caller set that
     * flag.
     */
    public int removeCamera(int winIndex) {
        return playManager.removeStop(winIndex, false);
    }

    public int removeCamera(int winIndex, boolean closeByUser) {
        return playManager.removeStop(winIndex, closeByUser);
    }

    /**
     * Finds the window index from the device and channel ids, then removes it exactly as
     * removeCamera(winIndex, closeByUser) would; whatever index the lookup yields goes straight to
     * removeStop.
     */
    public int removeCamera(String deviceId, String channelId, boolean closeByUser) {
        int winIndex = playManager.getWinIndexByDeviceInfo(deviceId, channelId);
        return playManager.removeStop(winIndex, closeByUser);
    }

    /**
     * Always passes true to the manager's removeAll; no overload here passes false.
     */
    public void removeAllCamera() {
        playManager.removeAll(true);
    }

    /**
     * Raw pause flag setter; unlike pause and resume it returns nothing.
     */
    public void setPause(int iWindowIndex, boolean bPause) {
        playManager.setPause(iWindowIndex, bPause);
    }

    public boolean setViewProportion(int winIndex, int proportion, int zoomValue) {
        return playManager.setViewProportion(winIndex, proportion, zoomValue);
    }


    public boolean isFishEyeStream(int index) {
        return playManager.isFishEyeStream(index);
    }

    public boolean isOpenFishEye(int index) {
        return playManager.isOpenFishEye(index);
    }

    public int getOpenFishEyeIndex() {
        return playManager.getOpenFishEyeIndex();
    }

    public int getOpenPTZIndex() {
        return playManager.getOpenPTZIndex();
    }

    public void getLocationOnScreen(int[] location){
        playManager.getLocationOnScreen(location);
    }

    /**
     * Mirror of enableFishEye: electronic zoom is switched back on first, then fisheye is
     * disabled, and the open-fisheye flag is cleared last.
     */
    public void disableFishEye(int index) {
        playManager.setEnableElectronZoom(index,true);
        playManager.disableFishEye(index);
        playManager.setOpenFishEye(index, false);
    }

    /**
     * Fisheye and electronic zoom are switched as a pair: any existing zoom is undone, zoom is
     * turned off, fisheye is enabled, and the open-fisheye flag is set to the manager's result, so
     * a failed enable records false.
     */
    public boolean enableFishEye(int index) {
        boolean result = false;
        if (playManager == null) {
            return false;
        }

        // Exact float comparison: any scale other than precisely 1.0f triggers the reset. For
        // example at 2.0f setIdentity runs, while at 1.0f it is skipped.
        if (playManager.getScale(index) != 1.0f) {
            playManager.setIdentity(index);
        }
        playManager.setEnableElectronZoom(index,false);

        // The result is kept so the same value both sets the open-fisheye flag and is returned to
        // the caller.
        result = playManager.enableFishEye(index);
        playManager.setOpenFishEye(index, result);
        return result;
    }

    public boolean isFishEyeEnabled(int iIndex) {
        return playManager.isFishEyeEnabled(iIndex);
    }
    public boolean startFishEye(int index, float xPos, float yPos) {
        return playManager.startFishEye(index,xPos,yPos);
    }

    public boolean endFisEye(int index) {
        return playManager.endFisEye(index);
    }
    /**
     * The ptmPoint array is passed by reference, so any element the manager writes into it is
     * visible to the caller; the other fisheye methods below handle their int[][] arguments the
     * same way.
     */
    public boolean fishEyeMove(int winIndex, int xPos, int yPos, int zPos, int[][] ptmPoint) {
        return playManager.fishEyeMove(winIndex,xPos,yPos,zPos,ptmPoint);
    }

    public boolean fishEyeDragPic(int winIndex, int iAreaSN, int iCutFrameSN, int xPos, int yPos, int[][] ptmPoint) {
        return playManager.fishEyeDragPic(winIndex,iAreaSN,iCutFrameSN,xPos,yPos,ptmPoint);
    }


    public boolean fishEyeCheckPointPosition(int winIndex, int xPos, int yPos, int iAreaSN) {
        return playManager.fishEyeCheckPointPosition(winIndex,xPos,yPos,iAreaSN);
    }

    public boolean fishEyeExtend(int winIndex, int iAreaSN, int zDelta, int maxRadiusType, int[][] iPtmPoint) {
        return playManager.fishEyeExtend(winIndex,iAreaSN,zDelta,maxRadiusType,iPtmPoint);
    }

    public boolean fishEyeRotate(int winIndex, int xPos, int yPos, int[][] iPtmPoint) {
        return playManager.fishEyeRotate(winIndex,xPos,yPos,iPtmPoint);
    }

    /**
     * point and centerPoint are caller-supplied arrays; since Java passes array references, values
     * the manager stores in them reach the caller alongside the boolean result.
     */
    public boolean fishEyeGetOptInfo(int winIndex, int iAreaSN, int xPos, int yPos, int fishRadius,
                                     int[][] point, int[][] centerPoint) {
        return playManager.fishEyeGetOptInfo(winIndex,iAreaSN,xPos,yPos,fishRadius,point,centerPoint);
    }

    public boolean fishEyeSetOptInfo(int winIndex, int fishRadius, int rotateAngle) {
        return playManager.fishEyeSetOptInfo(winIndex,fishRadius,rotateAngle);
    }


    public void doingFishEye(int winIndex, float xPos, float yPos) {
        playManager.doingFishEye(winIndex, xPos, yPos);
    }

    public void playNextFrame(int winIndex) {
        playManager.playNextFrame(winIndex);
    }

    public void playContinuousFrame(int winIndex) {
        playManager.playContinuousFrame(winIndex);
    }


    /**
     * dLastTime is forwarded as a long with no unit conversion; the three-argument form also
     * passes the caller's flag.
     */
    public void seekByTime(int winIndex, long dLastTime) {
        playManager.seekByTime(winIndex, dLastTime);
    }

    public void seekByTime(int winIndex, long dLastTime, boolean flag) {
        playManager.seekByTime(winIndex, dLastTime, flag);
    }


    public void setRefreshImageBitmap(Bitmap bitmap) {
        playManager.setRefreshImageBitmap(bitmap);
    }

    public void setReplayImageBitmap(Bitmap bitmap) {
        playManager.setReplayImageBitmap(bitmap);
    }

    public void setOpenImageBitmap(Bitmap bitmap) {
        playManager.setOpenImageBitmap(bitmap);
    }

    /**
     * The page index goes to the manager unchanged; getCurrentPage and getPageCount below report
     * the manager's view of paging.
     */
    public void switchToPage(int pageIndex) {
        playManager.switchToPage(pageIndex);
    }

    public int getCurrentPage() {
        return playManager.getCurrentPage();
    }

    public int getStreamType(int winIndex) {
        return playManager.getStreamType(winIndex);
    }

    /**
     * Defaults to channel 0, the same default the shorter startRecord overloads use.
     */
    public StreamMode getCurrentStreamMode(int winIndex) {
        return playManager.getCurrentStreamMode(winIndex, 0);
    }

    public StreamMode getCurrentStreamMode(int winIndex,int channelNo) {
        return playManager.getCurrentStreamMode(winIndex,channelNo);
    }

    /**
     * Progress is stored through the manager; getCurrentProgress reads it back through the manager
     * too.
     */
    public void setCurrentProgress(int winIndex, long progress) {
        playManager.setCurrentProgress(winIndex, progress);
    }

    public long getCurrentProgress(int winIndex) {
        return playManager.getCurrentProgress(winIndex);
    }

    public int getPlayerStatus(int winIndex) {
        return playManager.getPlayerStatus(winIndex);
    }

    public int getPageCount() {
        return playManager.getPageCount();
    }

    /**
     * The caller supplies both arrays; because Java passes array references, any element the
     * manager writes is seen by the caller, and the boolean is the manager's result.
     */
    public boolean getPlayAndLoginHandle(int winIndex, long[] playHandle, long[] loginHandle) {
        return playManager.getPlayAndLoginHandle(winIndex, playHandle, loginHandle);
    }

    /**
     * params is passed as an opaque string; this class does not parse it.
     */
    public void changePlayParams(int winIndex, String params) {
        playManager.changePlayParams(winIndex, params);
    }


    public int openAudio(int winIndex) {
        return playManager.openAudio(winIndex);
    }

    public int openAudioForNationalStandardDevice(int winIndex) {
        return playManager.openAudioForNationalStandardDevice(winIndex);
    }


    public int closeAudio(int winIndex) {
        return playManager.closeAudio(winIndex);
    }

    public boolean isOpenAudio(int winIndex){
        return playManager.isOpenAudio(winIndex);
    }

    public int getAudioChannelNum(int winIndex) { return playManager.getAudioChannelNum(winIndex); }

    public boolean chooseAudio(int winIndex, int which, boolean bCheck) {
        return playManager.chooseAudio(winIndex, which, bCheck);}

    public boolean hasOpenAudio() { return playManager.hasOpenAudio(); }

    /**
     * Talk bound to a play window and ended with stopTalk(winIndex); the windowless form below
     * takes a listener instead.
     */
    public int startTalk(int winIndex, AudioBaseTalk talker) {
        return playManager.startTalk(winIndex, talker);
    }

    public int startSampleAudio() {
        return playManager.startSampleAudio();
    }

    public int stopSampleAudio() {
        return playManager.stopSampleAudio();
    }

    /**
     * Calls the manager's stopTalkwithoutPlayWindow, the counterpart of the
     * startTalkwithoutPlayWindow call made by startTalk(talker, listener).
     */
    public int stopTalk() {
        return playManager.stopTalkwithoutPlayWindow();
    }


    /**
     * Starts talk without a play window; the listener goes to the manager together with the
     * talker.
     */
    public int startTalk(AudioBaseTalk talker,LCOpenSDK_TalkerListener listener) {
        return playManager.startTalkwithoutPlayWindow(talker,listener);
    }

    public int stopTalk(int winIndex) {
        return playManager.stopTalk(winIndex);
    }

    public boolean hasTalking() { return playManager.hasTalking(); }

    public boolean hasRecording() { return playManager.hasRecording(); }

    /**
     * Checks channels 0 and 1 only and returns true if either is recording; for example recording
     * on channel 1 alone still gives true, and no other channel number is consulted.
     */
    public boolean isRecording(int windowIndex) { return playManager.isRecording(windowIndex, 0) ||  playManager.isRecording(windowIndex, 1); }

    public boolean isRecording(int windowIndex, int channelNo) { return playManager.isRecording(windowIndex, channelNo); }

    public boolean isTalking(int windowIndex) { return playManager.isTalking(windowIndex); }

    public WindowChannelInfo getWindowChannelInfo(int windowIndex) { return playManager.getWindowChannelInfo(windowIndex); }

    /**
     * Returns the manager's list as is; this class makes no copy of it.
     */
    public List<WindowChannelInfo> getAllWindowChannelInfos() { return playManager.getAllWindowChannelInfos(); }

    public boolean isVideoFitXYEnable() {
        return playManager.isVideoFitXYEnable();
    }

    public void setVideoFitXY(boolean enable) {
        playManager.setVideoFitXY(enable);
    }

    /**
     * Both the per-page window count and the row count go to the manager in one call.
     */
    public void setCellWindowCount(int windowCountPerPage, int rowNum) {
        playManager.setCellWindowCount(windowCountPerPage, rowNum);
    }

    public void setSplitMode(int iWindowIndex, int iMode) {
        playManager.setSplitMode(iWindowIndex,iMode);
    }

    public int getSpliteMode() {
        return playManager.getSpliteMode();
    }

    public boolean isOptHandleOK(int winIndex, String optName){
        return playManager.isOptHandleOK(winIndex,optName);
    }

    public boolean isOptHandleOKFromTalk(int winIndex, String optName){
        return playManager.isOptHandleOKFromTalk(winIndex,optName);
    }

    @Deprecated
    public void setOnPTZListener(IPTZListener listener) {
        playManager.setOnPTZListener(listener);
    }

    /**
     * Calls the same manager setter, setOnPTZListener, as the deprecated method above, so adding a
     * listener behaves exactly like setting one.
     */
    public void addOnPTZListener(IPTZListener listener) {
        playManager.setOnPTZListener(listener);
    }

    public void renderPrivateData(int winIndex, int devIndex) {
        playManager.renderPrivateData(winIndex, devIndex);
    }

    public void renderPrivateData(int winIndex, int devIndex, int mId) {
        playManager.renderPrivateData(winIndex, devIndex, mId);
    }

    /**
     * Maps to the manager's isOpenPtz; setPTZEnable below maps to setEnablePtz and returns its int
     * result.
     */
    public boolean isOpenPTZ(int iWindowIndex) {
        return playManager.isOpenPtz(iWindowIndex);
    }

    public int setPTZEnable(int winIndex, boolean bEnable) {
        return playManager.setEnablePtz(winIndex, bEnable);
    }

    /**
     * The same manager call that the fisheye methods use to switch zoom around fisheye, so it can
     * affect a window whose fisheye was enabled.
     */
    public int setEZoomEnable(int winIndex, boolean isEnable) {
        return playManager.setEnableElectronZoom(winIndex, isEnable);
    }

    public void setRetainEmpty(boolean retainEmptyWin) {
        playManager.setRetainEmpty(retainEmptyWin);
    }

    public void setShowChildCellInSingleMode(int dueMode, boolean showcerebratedWin) {
        playManager.setShowChildCellInSingleMode(dueMode, showcerebratedWin);
    }

    public void setResumeFlag(int winIndex, boolean bResumeFlag) {
        playManager.setResumeFlag(winIndex, bResumeFlag);
    }

    public boolean isResumeFlag(int winIndex) {
        return playManager.isResumeFlag(winIndex);
    }

    /**
     * Forwards to the manager's setEnableSitPosition and returns its int result unchanged.
     */
    public int setSitPositionEnable(int winIndex, boolean bOpen) {
        return playManager.setEnableSitPosition(winIndex, bOpen);
    }

    public boolean isOpenSitPosition(int winIndex) {
        return playManager.isOpenSitPosition(winIndex);
    }

    public void doubleClick(int winIndex) {
        playManager.doubleClick(winIndex);
    }

    /**
     * Selects a window by calling the manager's onWindowUserClick rather than a dedicated
     * selection setter.
     */
    public void setSelectWindow(int winIndex) {
        playManager.onWindowUserClick(winIndex);
    }

    @Deprecated
    public void setShowRefreshBtn(boolean bFlag){
        playManager.setShowRefreshBtn(bFlag);
    }

    public void setShowProgress(boolean bFlag){
        playManager.setShowProgress(bFlag);
    }

    public void setIvsEnable(int iWindowIndex, int nType, int iEnabled) {
        playManager.setIvsEnable(iWindowIndex,nType,iEnabled);
    }

    /**
     * Channel-aware form of setIvsEnable; the three-argument form leaves channel choice to the
     * manager.
     */
    public void setIvsEnable(int iWindowIndex, int nType, int iEnabled, int channelNo) {
        playManager.setIvsEnable(iWindowIndex,nType,iEnabled,channelNo);
    }


    public void showLastFrameStopPlay(boolean bFlag){
        if (playManager!=null){
            playManager.showLastFrameStopPlay(bFlag);
        }
    }

    public void setDeleteListener(IDeleteViewListener deleteListener){
        playManager.setDeleteViewListener(deleteListener);
    }

    public void resetStreamStartRequest(int mPos){
        playManager.resetStreamStartRequest(mPos);
    }

    public void setIndicatorListener(IIndicatorViewListener indicatorListener){
        playManager.setIndicatorListener(indicatorListener);
    }


    public void setFlingToChangePageEnable(boolean isEnabled){
        playManager.setFlingToChangePageEnable(isEnabled);
    }

    @Deprecated
    public void setToolBarTalkIndex(int toolbarTalkIndex){
        playManager.setToolBarTalkIndex(toolbarTalkIndex);
    }

    @Deprecated
    public void setToolBarRecordIndex(int toolBarRecordIndex){
        playManager.setToolBarRecordIndex(toolBarRecordIndex);
    }

    @Deprecated
    public void setToolBarAudioIndex(int toolbarAudioIndex){
        playManager.setToolBarAudioIndex(toolbarAudioIndex);
    }

    @Deprecated
    public void setToolbarHeight(int toolbarHeight){
        playManager.setToolbarHeight(toolbarHeight);
    }

    /**
     * Writes to the ScreenshotManager singleton, not to this proxy's manager, so the directory
     * applies to every user of that singleton.
     */
    public void setScreenShotDirPath(String shotDirPath){
        ScreenshotManager.getInstance().setScreenshotDirPath(shotDirPath);
    }

    public void setHelpStrRes(String helpStrRes){
        playManager.setHelpStrRes(helpStrRes);
    }

    public void setNeedDeleteLayout(boolean needDeleteLayout){
        playManager.setNeedDeleteLayout(needDeleteLayout);
    }

    public void setNeedIndicator(boolean needIndicator){
        playManager.setNeedIndicatorLayout(needIndicator);
    }

    public void setFreezeMode(boolean isFreeze){
        playManager.setFreezeMode(isFreeze);
    }

    /**
     * Also goes to the ScreenshotManager singleton, so the enable flag is process-wide rather than
     * tied to this proxy.
     */
    public void setScreenShotEnable(boolean screenShotEnable){
        ScreenshotManager.getInstance().setScreenshotEnable(screenShotEnable);
    }

    public void setDecodeEngine(int winIndex,int engine){
        playManager.setDecodeEngine(winIndex, engine);
    }

    public void setSEnhanceMode(int winIndex, int enhanceMode){
        playManager.setSEnhanceMode(winIndex,enhanceMode);
    }

    /**
     * Returns the manager's long result unchanged; all four ints are forwarded in the same order.
     */
    public long setRealPlayPolicy(int winIndex, int policy, int streamType,int keyFrameTime){
        return playManager.setRealPlayPolicy(winIndex, policy, streamType, keyFrameTime);
    }

    public void setShowRealPageWhenMaxWin(boolean isShow){
        playManager.setShowRealPageWhenMaxWin(isShow);
    }

    /**
     * Sets both layout flags in one call; the same as calling setNeedDeleteLayout(delete) and then
     * setNeedIndicator(indicator).
     */
    public void setNeedAdditionLayout(boolean delete,boolean indicator){
        playManager.setNeedDeleteLayout(delete);
        playManager.setNeedIndicatorLayout(indicator);
    }

    public void setCenterViewDisable(int winIndex,CenterViewType type,boolean disable){
        playManager.setCenterViewDisable(winIndex,type,disable);
    }

    /**
     * Static PlayerUtil setting, shared across the process rather than stored in this proxy or its
     * manager.
     */
    public void setGlobalKeepFrame(boolean keepFrame){
        PlayerUtil.setGlobalKeepFrame(keepFrame);
    }

    public void setRequestTimeOut(int timeOut){
        playManager.setRequestTimeOut(timeOut);
    }

    public void setDefaultCellWindowMode(@NonNull CellWindowMode cellWindowMode){
        playManager.setDefaultCellWindowMode(cellWindowMode);
    }

    public void setBitrateCallbackEnable(boolean bitrateCallbackEnable) {
        playManager.setBitrateCallbackEnable(bitrateCallbackEnable);
    }

    public void setFormat(int windowIndex,int format){
        playManager.setFormat(windowIndex,format);
    }

    /**
     * Forwards winIndex, deviceIndex and pageIndex to the manager in that order, together with the
     * tag.
     */
    public void addCustomView(int winIndex, int deviceIndex, int pageIndex, CustomBaseView baseView, String tag) {
        if (playManager != null) {
            playManager.addCustomView(winIndex, deviceIndex, pageIndex, baseView, tag);
        }
    }

    public void addCustomView(int winIndex, int deviceIndex, CustomBaseView baseView, String tag) {
        if (playManager != null) {
            playManager.addCustomView(winIndex, deviceIndex, baseView, tag);
        }
    }

    /**
     * Calls the manager's four-argument form with 0 first, winIndex second and a null tag.
     */
    public void addCustomView(int winIndex, CustomBaseView baseView) {
        if (playManager != null) {
            playManager.addCustomView(0, winIndex, baseView, null);
        }
    }

    /**
     * Passes 0 first and a null tag; the pageIndex overloads further down let callers supply the
     * first argument and a tag.
     */
    public CustomBaseView getCustomView(int winIndex) {
        if (playManager != null) {
            return playManager.getCustomView(0, winIndex, null);
        }
        return null;
    }

    /**
     * Uses 0 as the first argument and a null tag, with winIndex and deviceIndex after the 0.
     */
    public CustomBaseView getCustomView(int winIndex, int deviceIndex) {
        if (playManager != null) {
            return playManager.getCustomView(0, winIndex, deviceIndex, null);
        }
        return null;
    }

    public CustomBaseView getCustomView(int pageIndex, int winIndex, int deviceIndex, String tag) {
        return playManager.getCustomView(pageIndex, winIndex, deviceIndex, tag);
    }

    public CustomBaseView getCustomView(int pageIndex, int winIndex, String tag) {
        return playManager.getCustomView(pageIndex, winIndex, tag);
    }

    public SurfaceView getIndexSurfaceView(int winIndex) {
        if (playManager != null) {
            return playManager.getIndexView(winIndex);
        }
        return null;
    }

    /**
     * Uses the same fixed 0 and null tag as getCustomView(winIndex), so it addresses the same view
     * that call returns.
     */
    public void removeCustomView(int winIndex) {
        if (playManager != null) {
            playManager.removeCustomView(0, winIndex, null);
        }
    }

    public void removeCustomView(int winIndex, int deviceIndex) {
        if (playManager != null) {
            playManager.removeCustomView(0, winIndex, deviceIndex, null);
        }
    }

    public void removeCustomView(int pageIndex, int winIndex, String tag) {
        playManager.removeCustomView(pageIndex, winIndex, tag);
    }

    /**
     * Hide and show follow the same argument pattern as get and remove: the short forms fix the
     * first argument to 0 and the tag to null.
     */
    public void hideCustomView(int winIndex) {
        playManager.hideCustomView(0, winIndex, null);
    }

    public void hideCustomView(int winIndex, int deviceIndex) {
        playManager.hideCustomView(0, winIndex, deviceIndex, null);
    }

    public void hideCustomView(int pageIndex, int winIndex, int deviceIndex, String tag) {
        playManager.hideCustomView(pageIndex, winIndex, deviceIndex, tag);
    }

    public void hideCustomView(int pageIndex, int winIndex, String tag) {
        playManager.hideCustomView(pageIndex, winIndex, tag);
    }

    public void showCustomView(int winIndex) {
        if (playManager != null) {
            playManager.showCustomView(0, winIndex, null);
        }
    }

    public void showCustomView(int winIndex, int deviceIndex) {
        if (playManager != null) {
            playManager.showCustomView(0, winIndex, deviceIndex, null);
        }
    }

    public void showCustomView(int pageIndex, int winIndex, int deviceIndex, String tag) {
        playManager.showCustomView(pageIndex, winIndex, deviceIndex, tag);
    }

    public void showCustomView(int pageIndex, int winIndex, String tag) {
        playManager.showCustomView(pageIndex, winIndex, tag);
    }

    /**
     * Passes 0 first, then winIndex and pageIndex, with a null tag, reaching the same
     * five-argument manager method as the tagged addCustomView above.
     */
    public void addCustomView(int winIndex, int pageIndex, CustomBaseView baseView) {
        if (playManager != null) {
            playManager.addCustomView(0, winIndex, pageIndex, baseView, null);
        }
    }

    public void setCustomView(int pageIndex, int winIndex, CustomBaseView baseView) {
        playManager.setCustomView(pageIndex, winIndex, baseView);
    }

    /**
     * Shorthand for setCustomView(0, winIndex, baseView).
     */
    public void setCustomView(int winIndex, CustomBaseView baseView) {
        if (playManager != null) {
            playManager.setCustomView(0, winIndex, baseView);
        }
    }

    /**
     * Uses 0 as the first argument; getAllCustomView(pageIndex, winIndex) lets the caller supply
     * it.
     */
    public List<CustomBaseView> getAllCustomView(int winIndex) {
        if (playManager != null) {
            return playManager.getAllCustomViews(0, winIndex);
        }
        return Collections.emptyList();
    }

    public List<CustomBaseView> getAllCustomView(int pageIndex, int winIndex) {
        if (playManager != null) {
            return playManager.getAllCustomViews(pageIndex, winIndex);
        }
        return Collections.emptyList();
    }


    public void removeAllCustomViews(int winIndex) {
        if (playManager != null) {
            playManager.removeAllCustomViews(0, winIndex);
        }
    }

    /**
     * Page-aware form; removeAllCustomViews(winIndex) calls the same manager method with 0 as the
     * page.
     */
    public void removeAllCustomViews(int pageIndex, int winIndex) {
        playManager.removeAllCustomViews(pageIndex, winIndex);
    }

    public void setEncryptKey(int iWindex, String key){
        playManager.setEncryptKey(iWindex,key);
    }

    public void rewake(int winIndex) {
        if (playManager != null) {
            playManager.rewake(winIndex);
        }
    }

    public void setDeviceSleep(int winIndex, boolean bSleep) {
        if (playManager != null) {
            playManager.setDeviceSleep(winIndex, bSleep);
        }
    }

    /**
     * Reports false without asking the manager only when the manager reference is null.
     */
    public boolean isDeviceSleep(int winIndex) {
        if (playManager != null) {
            return playManager.isDeviceSleep(winIndex);
        }
        return false;
    }


    /**
     * Reads the manager's isPlayed, the counterpart of the setPlayed call made by setStreamPlayed
     * below.
     */
    public boolean isStreamPlayed(int winIndex) {
        return playManager.isPlayed(winIndex);
    }

    public boolean isStreamPlayed(int winIndex, int channelNo) {
        return playManager.isPlayed(winIndex, channelNo);
    }

    public void setStreamPlayed(int winIndex, boolean bPlayed) {
        playManager.setPlayed(winIndex, bPlayed);
    }
    /**
     * Logs the window index and target mode at debug level before delegating, so every mode change
     * leaves a line in the player log.
     */
    public void changeCellWindowMode(int windowIndex, CellWindowMode dstMode,boolean isSnap,WindowAnimAttrs framesBean) {
        DHPlayerLog.debug("changeCellWindowMode winIndex = "+windowIndex +" mode= "+dstMode);
        playManager.changeCellWindowMode(windowIndex,dstMode,isSnap,framesBean);
    }

    @Deprecated
    public void setCloseUserFunction(boolean visible){}

    /**
     * Returns the manager's boolean result for the requested cache mode unchanged.
     */
    public boolean setPlayCacheMode(int windowIndex,int cacheMode){
        return playManager.setPlayCacheMode(windowIndex,cacheMode);
    }

    public void setCloseByUser(int winIndex,boolean closeByUser){
        if (playManager != null) {
            playManager.setCloseByUser(winIndex,closeByUser);
        }
    }

    public void setNeedOpenAudio(int winIndex, boolean needOpenAudio){
        playManager.setNeedOpenAudio(winIndex,needOpenAudio);
    }

    public boolean isNeedOpenAudio(int winIndex){
        return playManager.isNeedOpenAudio(winIndex);
    }

    public void setProgressView(int winIndex, View progressView) {
        playManager.setProgressView(winIndex,progressView);
    }

    public void setLogEnable(boolean enableLog){
        playManager.setLogEnable(enableLog);
    }

    @Deprecated
    public void setOnUserNoteListener(IUserNoteListener listener) {
        playManager.setOnUserNoteListener(listener);
    }

    /**
     * Deprecated setter that calls the manager's setOnOperationListener, a separate method from
     * the one addOnOperationListener uses.
     */
    @Deprecated
    public void setOnOperationListener(IOperationListener listener) {
        playManager.setOnOperationListener(listener);
    }

    @Deprecated
    public void setOnMediaPlayListener(IMediaPlayListener listener) {
        playManager.setOnMediaPlayListener(listener);
    }

    public void setCustomSupportProxy(ICustomSupport customSupportProxy) {
        playManager.setCustomSupportProxy(customSupportProxy);
    }

    /**
     * Forwards to the manager's pushPlayResultNotification, keeping the disconnectCode and
     * playResult order.
     */
    public void pushPlayResultChangedNotification(int winIndex, int disconnectCode, int playResult) {
        playManager.pushPlayResultNotification(winIndex,disconnectCode,playResult);
    }


    public void setPlaySDKLog(int loglevel, int playSDKType) {
        playManager.setPlaySDKLog(loglevel,playSDKType);
    }

    public void setOnTalkListener(ITalkListener listener) {
        playManager.setOnTalkListener(listener);
    }

    /**
     * Both colors are passed as hex strings and are not parsed here.
     */
    public void setSurfaceBGColor(String lightColorHex, String darkColorHex) {
        playManager.setSurfaceBGColor(lightColorHex,darkColorHex);
    }

    /**
     * Calls the manager's uninit; the field is final, so the proxy keeps the same manager
     * reference afterwards.
     */
    public void unInitPlayManager(){
        playManager.uninit();
    }
    public void setCustomStopPlay(int iWindowIndex,boolean isCustomFinish){
        playManager.setCustomStopPlay(iWindowIndex,isCustomFinish);
    }

    public void setWindowSwapEnable(boolean swapEnable){
        playManager.setWindowSwapEnable(swapEnable);
    }

    public void setEmptyCellWindowSelectable(boolean emptyCellWinSelectable){
        playManager.setEmptyCellWindowSelectable(emptyCellWinSelectable);
    }

    public void showCurPageWaitProgress() {
        playManager.showCurPageWaitProgress();
    }

    public void showWaitProgress(int windowIndex) {
        playManager.showWaitProgress(windowIndex);
    }

    /**
     * Channel-aware form of showWaitProgress.
     */
    public void showWaitProgress(int windowIndex, int channelNo) {
        playManager.showWaitProgress(windowIndex, channelNo);
    }

    public void showCustomWaitProgress(int windowIndex) {
        playManager.showCustomWaitProgress(windowIndex);
    }

    public void showPlayStop(int windowIndex, PlayStatusType mPlayStatusType) {
        playManager.showPlayStop(windowIndex,mPlayStatusType);
    }

    /**
     * The two-argument appendRecFile omits recordIndex and lets the manager pick it.
     */
    public int appendRecFile(int winIndex, int recordIndex, String navigationType) {
        return playManager.appendRecFile(winIndex,recordIndex,navigationType);
    }

    public int appendRecFile(int winIndex, String navigationType) {
        return playManager.appendRecFile(winIndex,navigationType);
    }

    public int  getTalkingIndex() {
        return playManager.getTalkingIndex();
    }

    public CellWindowMode getCurCellWindowMode(int windowIndex) {
        return playManager.getCurCellWindowMode(windowIndex);
    }

    public void setCellWindowBorderColor(int color){
        playManager.setCellWindowBorderColor(color);
    }

    public void setCellWindowBorderWidth(int borderWidth){
        playManager.setCellWindowBorderWidth(borderWidth);
    }

    public boolean isAllNotPlaying() {
        return playManager.isAllNotPlaying();
    }

    public Rect getPlayWindowGlobalVisibleRect() {
        return playManager.getPlayWindowGlobalVisibleRect();
    }


    /**
     * Returns the manager's int code, unlike snapShotExt, which returns a String array; -1 comes
     * back only when the manager reference is null.
     */
    public int snapShot(int currentPlayWindowIndex, String snapshotPath, boolean isAutoDelete) {
        if (playManager != null) {
            return playManager.snapShot(currentPlayWindowIndex,snapshotPath,isAutoDelete);
        }
        return -1;
    }

    public void addExtandAttributeInfo(HashMap<Integer, Hashtable<String,Object>> extandAttributeInfo) {
        playManager.addExtandAttributeInfo(extandAttributeInfo);
    }

    public int getSelectedWindowIndex() {
        return playManager.getSelectedWindowIndex();
    }

    public Pair<Integer,Integer> getPlayWindowSize() {
        return playManager.getPlayWindowSize();
    }

    public void resumeWindow(int currentPlayWindowIndex) {
        playManager.resumeWindow(currentPlayWindowIndex);
    }

    public void maximizeWindow(int winIndex) {
        playManager.maximizeWindow(winIndex);
    }

    /**
     * True only when the manager reports a maximized window and that window is the selected one.
     * For example, with window 3 maximized and selected, isWindowMax(3) is true and isWindowMax(1)
     * is false.
     */
    public boolean isWindowMax(int winIndex) {
        return playManager.isWindowMax() && winIndex == playManager.getSelectedWindowIndex();
    }

    /**
     * Returns the selected index while a window is maximized, otherwise -1; like isWindowMax, it
     * treats the selected window as the maximized one.
     */
    public int getWindowMaxed() {
        if (playManager.isWindowMax()) {
            return playManager.getSelectedWindowIndex();
        } else {
            return -1;
        }
    }

    public boolean isDispatchTouchEvent(){
        return playManager.isDispatchTouchEvent();
    }

    public void setDispatchTouchEvent(boolean dispatchTouchEvent){
        playManager.setDispatchTouchEvent(dispatchTouchEvent);
    }

    /**
     * Converts a window index back to a layout position, the reverse of getWindowIndexByPosition.
     */
    public int getWindowPositionByIndex(int mWindowIndex) {
        return playManager.getWinPositionByIndex(mWindowIndex);
    }

}
