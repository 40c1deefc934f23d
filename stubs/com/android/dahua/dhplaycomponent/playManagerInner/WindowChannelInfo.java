// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class WindowChannelInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public RTSPRTCamera cameraParam = new RTSPRTCamera();
    public int isRecording;
    public int winIndex;
    public static Camera getCameraParam() { return null; }
    public static long getCurrentProgress() { return 0; }
    public static boolean getExtandAttributeValue(String arg0) { return false; }
    public boolean getMp4StartTime() { return false; }
    public Integer getWinIndex() { return null; }
    public static boolean isChildPause() { return false; }
    public static boolean isChildPlayed() { return false; }
    public static boolean isChildPlaying() { return false; }
    public static boolean isChildRecording() { return false; }
    public static boolean isCloseByUser() { return false; }
    public static boolean isNeedOpenAudio() { return false; }
    public static boolean isOpenAudio() { return false; }
    public boolean isOpenFishEye() { return false; }
    public static boolean isOpenPtz() { return false; }
    public static boolean isOpenSitPosition() { return false; }
    public static boolean isPause() { return false; }
    public static boolean isPlayed() { return false; }
    public boolean isPlaying() { return false; }
    public boolean isRecording() { return false; }
    public static boolean isResumeFlag() { return false; }
    public static boolean isTalking() { return false; }
    public void setBrotherCameraParam(Camera arg0) {}
    public void setCameraParam(Camera arg0) {}
    public static boolean setChildPause(boolean arg0) { return false; }
    public static boolean setChildPlayed(boolean arg0) { return false; }
    public static boolean setChildPlaying(boolean arg0) { return false; }
    public static boolean setChildRecording(boolean arg0) { return false; }
    public static boolean setCloseByUser(boolean arg0) { return false; }
    public static boolean setCurrentProgress(long arg0) { return false; }
    public static boolean setExtandAttributeValue(String arg0, Object arg1) { return false; }
    public void setMp4StartTime(long arg0) {}
    public static boolean setNeedOpenAudio(boolean arg0) { return false; }
    public static boolean setOpenAudio(boolean arg0) { return false; }
    public static boolean setOpenFishEye(boolean arg0) { return false; }
    public static boolean setOpenPtz(boolean arg0) { return false; }
    public static boolean setOpenSitPosition(boolean arg0) { return false; }
    public void setPause(boolean arg0) {}
    public static boolean setPlayed(boolean arg0) { return false; }
    public static boolean setPlaying(boolean arg0) { return false; }
    public static boolean setRecording(boolean arg0) { return false; }
    public static boolean setResumeFlag(boolean arg0) { return false; }
    public void setShowChildCellInSingleMode(boolean arg0) {}
    public static boolean setTalking(boolean arg0) { return false; }
    public void setWinIndex(int arg0) {}
}
