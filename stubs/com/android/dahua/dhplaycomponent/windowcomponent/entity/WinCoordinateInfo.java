// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo (outside code, not served): part of the video play SDK; holds the fish-eye window layout that the helper computes and the coordinate view draws.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

import java.util.Map;

public class WinCoordinateInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int childID;
    private Map<Integer, Integer> colorIDMap;
    private Map<Integer, int[][]> fishEyeCoordinate;
    private int mainWinID;
    private int[][] subWinCoordinateMap;
    private boolean selectMainWindow;

    public int getChildID() { return childID; }
    public Map<Integer, Integer> getColorIDMap() { return colorIDMap; }
    public Map<Integer, int[][]> getFishEyeCoordinate() { return fishEyeCoordinate; }
    public int getMainWinID() { return mainWinID; }
    public int[][] getSubWinCoordinateMap() { return subWinCoordinateMap; }
    public boolean isSelectMainWindow() { return selectMainWindow; }
    public void setChildID(int childID) { this.childID = childID; }
    public void setColorIDMap(Map<Integer, Integer> colorIDMap) { this.colorIDMap = colorIDMap; }
    public void setFishEyeCoordinate(Map<Integer, int[][]> fishEyeCoordinate) { this.fishEyeCoordinate = fishEyeCoordinate; }
    public void setMainWinID(int mainWinID) { this.mainWinID = mainWinID; }
    public void setSelectMainWindow(boolean selectMainWindow) { this.selectMainWindow = selectMainWindow; }
    public void setSubWinCoordinateMap(int[][] subWinCoordinateMap) { this.subWinCoordinateMap = subWinCoordinateMap; }
}
