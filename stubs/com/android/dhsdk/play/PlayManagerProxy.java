// Stand-in for the device SDK class com.android.dhsdk.play.PlayManagerProxy (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play;

import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;

public class PlayManagerProxy implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int WindowCountPerPage;
    public void doingFishEye(int arg0, int arg1, int arg2) {}
    public boolean endFisEye(int arg0) { return false; }
    public boolean fishEyeCheckPointPosition(int arg0, int arg1, int arg2, int arg3) { return false; }
    public boolean fishEyeDragPic(int arg0, int arg1, int arg2, int arg3, int arg4, int[][] arg5) { return false; }
    public boolean fishEyeExtend(int arg0, int arg1, int arg2, int arg3, int[][] arg4) { return false; }
    public boolean fishEyeGetOptInfo(int arg0, int arg1, int arg2, int arg3, int arg4, int[][] arg5, int[][] arg6) { return false; }
    public boolean fishEyeMove(int arg0, int arg1, int arg2, int arg3, int[][] arg4) { return false; }
    public int getSelectedWindowIndex() { return 0; }
    public void setCoordinateData(int arg0, WinCoordinateInfo arg1) {}
    public boolean startFishEye(int arg0, int arg1, int arg2) { return false; }
}
