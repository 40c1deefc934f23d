/*
 * Holds per-camera playback settings and window state for the player. Subclasses supply
 * isPlayback, getDeviceSN and getChannelId, and fill className and uniqueCode themselves, as
 * RTSPRTCamera does in its constructor. The class is Serializable, but only non-transient settings
 * survive serialization; transient fields carry runtime state such as window mode, sleep, privacy
 * and child camera. Apart from the logging in setUiLessPlayResult, the setters store values
 * without checks.
 */
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;

import java.io.Serializable;

public abstract class Camera implements Serializable {

    /**
     * Java serialization skips transient fields, and field initializers do not run on
     * deserialization. A deserialized copy therefore reads false, null or 0 here, so autoPlay and
     * isKeepPlay come back false even though new instances start true.
     */
    protected transient boolean offline;
    protected String streamSaveDirectory;
    protected transient String requestId;
    /**
     * This class never assigns it. It stays null until a subclass sets it, and is null again on a
     * deserialized copy.
     */
    protected transient String uniqueCode;

    /**
     * Written by serialization along with the anti-alias, speed-policy, cache-mode, P2P-error and
     * save-directory settings, so these survive a round trip. New instances start at 1.
     */
    protected int decodeType = 1;
    protected boolean isEnableAntiAlias;
    protected boolean isUsePlayBackSpeedPolicy;
    protected int playCacheMode;

    protected boolean isThrowP2PAuthErr;
    protected transient UILessPlayResult uiLessPlayResult;
    /**
     * Transient, so a parent written by serialization does not carry its child camera with it.
     */
    protected transient Camera childCamera;

    /**
     * Serialized and private; subclasses reach it only through the getter and setter, and new
     * instances start at 1.
     */
    private int renderPrivateData = 1;

    /**
     * Serialized and set by subclasses. It is the only field toString prints, so it names the
     * concrete camera type in logs.
     */
    protected String className;

    protected transient boolean fourGDataExpired;

    protected transient boolean autoPlay = true;

    protected transient boolean showChildCellInSingleMode;

    /**
     * 休眠状态：true 休眠状态，否则非休眠状态
     */
    protected transient boolean isSleeping;

    protected transient CellWindowMode cellWindowMode = null;

    protected transient CellWindow.CellWindowInfo cellWindowInfo = null;

    protected transient boolean isKeepPlay = true;

    protected transient boolean isPrivacyMode;

    public Camera() {
    }

    public CellWindow.CellWindowInfo getCellWindowInfo() {
        return cellWindowInfo;
    }

    public CellWindowMode getCellWindowMode() {
        return cellWindowMode;
    }

    public Camera getChildCamera() {
        return childCamera;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public int getPlayCacheMode() {
        return playCacheMode;
    }

    public int getRenderPrivateData() {
        return renderPrivateData;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStreamSaveDirectory() {
        return streamSaveDirectory;
    }

    public UILessPlayResult getUiLessPlayResult() {
        return uiLessPlayResult;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isEnableAntiAlias() {
        return isEnableAntiAlias;
    }

    public boolean isFourGDataExpired() {
        return fourGDataExpired;
    }

    public boolean isKeepPlay() {
        return isKeepPlay;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isPrivacyMode() {
        return isPrivacyMode;
    }

    public boolean isShowChildCellInSingleMode() {
        return showChildCellInSingleMode;
    }

    public boolean isSleeping() {
        return isSleeping;
    }

    public boolean isThrowP2PAuthErr() {
        return isThrowP2PAuthErr;
    }

    public boolean isUsePlayBackSpeedPolicy() {
        return isUsePlayBackSpeedPolicy;
    }

    /**
     * The base version always returns null; only an override gives a value.
     */
    public String resolveCameraInfo(){
        return null;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCellWindowInfo(CellWindow.CellWindowInfo cellWindowInfo) {
        this.cellWindowInfo = cellWindowInfo;
    }

    public void setCellWindowMode(CellWindowMode cellWindowMode) {
        this.cellWindowMode = cellWindowMode;
    }

    public void setChildCamera(Camera childCamera) {
        this.childCamera = childCamera;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public void setEnableAntiAlias(boolean enableAntiAlias) {
        isEnableAntiAlias = enableAntiAlias;
    }

    public void setFourGDataExpired(boolean fourGDataExpired) {
        this.fourGDataExpired = fourGDataExpired;
    }

    public void setKeepPlay(boolean keepPlay) {
        isKeepPlay = keepPlay;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setPlayCacheMode(int playCacheMode) {
        this.playCacheMode = playCacheMode;
    }

    public void setPrivacyMode(boolean privacyMode) {
        isPrivacyMode = privacyMode;
    }

    public void setRenderPrivateData(int renderPrivateData) {
        this.renderPrivateData = renderPrivateData;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setShowChildCellInSingleMode(boolean showChildCellInSingleMode) {
        this.showChildCellInSingleMode = showChildCellInSingleMode;
    }

    public void setSleeping(boolean sleeping) {
        isSleeping = sleeping;
    }

    public void setStreamSaveDirectory(String streamSaveDirectory) {
        this.streamSaveDirectory = streamSaveDirectory;
    }

    public void setThrowP2PAuthErr(boolean throwP2PAuthErr) {
        isThrowP2PAuthErr = throwP2PAuthErr;
    }

    public void setUiLessPlayResult(UILessPlayResult uiLessPlayResult) {
        this.uiLessPlayResult = uiLessPlayResult;
        // Logs through DHPlayerLog at debug level only when the result is non-null. Clearing it
        // with null is silent.
        if (uiLessPlayResult != null) {
            DHPlayerLog.debug("setUiLessPlayResult = " + uiLessPlayResult);
        }
    }

    public void setUsePlayBackSpeedPolicy(boolean usePlayBackSpeedPolicy) {
        isUsePlayBackSpeedPolicy = usePlayBackSpeedPolicy;
    }

    @Override
    public String toString() {
        return "Camera{" +
                "className='" + className + '\'' +
                '}';
    }

    /**
     * 是否为回放
     * @return
     */
    public abstract boolean isPlayback();

    /**
     * 设备sn
     * @return
     */
    public abstract String getDeviceSN();

    /**
     * 设备通道 id
     * @return
     */
    public abstract int getChannelId();


}
