// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

import java.util.Map;

public class WinCoordinateInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean getChildID() { return false; }
    public Map<Integer,Integer> getColorIDMap() { return null; }
    public Map getFishEyeCoordinate() { return null; }
    public int getMainWinID() { return 0; }
    public int[][] getSubWinCoordinateMap() { return null; }
    public boolean isSelectMainWindow() { return false; }
    public void setChildID(int arg0) {}
    public void setColorIDMap(Map arg0, Object arg1) {}
    public void setFishEyeCoordinate(Map arg0, Object arg1) {}
    public void setMainWinID(int arg0) {}
    public void setSelectMainWindow(boolean arg0) {}
    public void setSubWinCoordinateMap(int[][] arg0) {}
}
