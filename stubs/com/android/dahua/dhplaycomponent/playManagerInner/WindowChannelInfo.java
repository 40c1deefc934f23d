// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo (outside code, not served): what one play window holds (its camera, its state flags, extra attributes); a plain holder of the values set on it.
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.util.HashMap;
import java.util.Map;

public class WindowChannelInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public Camera cameraParam;
    public Camera brotherCameraParam;
    public int winIndex;
    private long currentProgress;
    private long mp4StartTime;
    private int retryTimes;
    private final Map<String, Object> extandAttributes = new HashMap<>();
    private boolean childPause;
    private boolean childPlayed;
    private boolean childPlaying;
    private boolean childRecording;
    private boolean closeByUser;
    private boolean needOpenAudio;
    private boolean openAudio;
    private boolean openFishEye;
    private boolean openPtz;
    private boolean openSitPosition;
    private boolean pause;
    private boolean played;
    private boolean playing;
    public boolean isRecording;
    private boolean resumeFlag;
    private boolean talking;
    private boolean showChildCellInSingleMode;

    public Camera getCameraParam() { return cameraParam; }
    public void setCameraParam(Camera camera) { cameraParam = camera; }
    public Camera getBrotherCameraParam() { return brotherCameraParam; }
    public void setBrotherCameraParam(Camera camera) { brotherCameraParam = camera; }
    public int getWinIndex() { return winIndex; }
    public void setWinIndex(int winIndex) { this.winIndex = winIndex; }
    public long getCurrentProgress() { return currentProgress; }
    public void setCurrentProgress(long currentProgress) { this.currentProgress = currentProgress; }
    public long getMp4StartTime() { return mp4StartTime; }
    public void setMp4StartTime(long mp4StartTime) { this.mp4StartTime = mp4StartTime; }
    public int getRetryTimes() { return retryTimes; }
    public void setRetryTimes(int retryTimes) { this.retryTimes = retryTimes; }
    public Object getExtandAttributeValue(String key) { return extandAttributes.get(key); }
    public void setExtandAttributeValue(String key, Object value) { extandAttributes.put(key, value); }
    public boolean isChildPause() { return childPause; }
    public void setChildPause(boolean childPause) { this.childPause = childPause; }
    public boolean isChildPlayed() { return childPlayed; }
    public void setChildPlayed(boolean childPlayed) { this.childPlayed = childPlayed; }
    public boolean isChildPlaying() { return childPlaying; }
    public void setChildPlaying(boolean childPlaying) { this.childPlaying = childPlaying; }
    public boolean isChildRecording() { return childRecording; }
    public void setChildRecording(boolean childRecording) { this.childRecording = childRecording; }
    public boolean isCloseByUser() { return closeByUser; }
    public void setCloseByUser(boolean closeByUser) { this.closeByUser = closeByUser; }
    public boolean isNeedOpenAudio() { return needOpenAudio; }
    public void setNeedOpenAudio(boolean needOpenAudio) { this.needOpenAudio = needOpenAudio; }
    public boolean isOpenAudio() { return openAudio; }
    public void setOpenAudio(boolean openAudio) { this.openAudio = openAudio; }
    public boolean isOpenFishEye() { return openFishEye; }
    public void setOpenFishEye(boolean openFishEye) { this.openFishEye = openFishEye; }
    public boolean isOpenPtz() { return openPtz; }
    public void setOpenPtz(boolean openPtz) { this.openPtz = openPtz; }
    public boolean isOpenSitPosition() { return openSitPosition; }
    public void setOpenSitPosition(boolean openSitPosition) { this.openSitPosition = openSitPosition; }
    public boolean isPause() { return pause; }
    public void setPause(boolean pause) { this.pause = pause; }
    public boolean isPlayed() { return played; }
    public void setPlayed(boolean played) { this.played = played; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public boolean isRecording() { return isRecording; }
    public void setRecording(boolean recording) { isRecording = recording; }
    public boolean isResumeFlag() { return resumeFlag; }
    public void setResumeFlag(boolean resumeFlag) { this.resumeFlag = resumeFlag; }
    public boolean isTalking() { return talking; }
    public void setTalking(boolean talking) { this.talking = talking; }
    public boolean isShowChildCellInSingleMode() { return showChildCellInSingleMode; }
    public void setShowChildCellInSingleMode(boolean showChildCellInSingleMode) { this.showChildCellInSingleMode = showChildCellInSingleMode; }
}
