/*
 * Mutable holder for a main window id, a selection flag, a child id, a two-dimensional coordinate
 * table, and two integer-keyed maps. Getters return the stored array and maps themselves, and
 * setters replace the references. Edits made through a returned object therefore change this
 * holder.
 */
package com.android.dhsdk.play.windowcomponent.entity;

import java.util.HashMap;
import java.util.Map;

public class WinCoordinateInfo {
	private boolean isSelectMainWindow;
	private int mainWinID;
	/**
	 * Starts as 9 rows of 5 zeros; the setter may put in an array of any shape, or null.
	 */
	private int[][] mSubWinCoordinateMap = new int[9][5];
	/**
	 * Both maps start empty rather than null until a setter replaces them.
	 */
	private Map<Integer, int[][]> mFishEyeCoordinate = new HashMap<>();
	private Map<Integer, Integer> mColorIDMap = new HashMap<>();
	private int childID;

	public int getChildID() {
		return childID;
	}

	public Map<Integer, Integer> getColorIDMap() {
		return mColorIDMap;
	}

	public Map<Integer, int[][]> getFishEyeCoordinate() {
		return mFishEyeCoordinate;
	}

	public int getMainWinID() {
		return mainWinID;
	}

	public int[][] getSubWinCoordinateMap() {
		return mSubWinCoordinateMap;
	}

	public boolean isSelectMainWindow() {
		return isSelectMainWindow;
	}

	public void setChildID(int childID) {
		this.childID = childID;
	}

	public void setColorIDMap(Map<Integer, Integer> colorIDMap) {
		mColorIDMap = colorIDMap;
	}

	public void setFishEyeCoordinate(Map<Integer, int[][]> fishEyeCoordinate) {
		mFishEyeCoordinate = fishEyeCoordinate;
	}

	public void setMainWinID(int mainWinID) {
		this.mainWinID = mainWinID;
	}

	public void setSelectMainWindow(boolean selectMainWindow) {
		isSelectMainWindow = selectMainWindow;
	}

	public void setSubWinCoordinateMap(int[][] subWinCoordinateMap) {
		mSubWinCoordinateMap = subWinCoordinateMap;
	}

}
