/*
 * A plain holder whose getters and setters read and write five fields with no checks. A caller
 * sets the current mode and operation and the three per-type mode lists. Readers get back the same
 * list objects, not copies, so edits through a getter change this model.
 */
package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

/**
 * The fill-light modes a channel supports (white, infrared, AI mixed) and the mode and operation chosen.
 */
public class FillLightLightConfigModel implements Serializable {
    /**
     * Both ints default to 0 until set; nothing here ties them to a value in the lists below.
     */
    private int currentSelectMode;
    private int currentSelectOperation;
    /**
     * Each list stays null until its setter runs, so readers must allow for null.
     */
    private List<Integer> whiteLightModeList;
    private List<Integer> infraredLightModeList;
    private List<Integer> AIMixLightModeList;

    public int getCurrentSelectMode() {
        return currentSelectMode;
    }

    public void setCurrentSelectMode(int currentSelectMode) {
        this.currentSelectMode = currentSelectMode;
    }

    public int getCurrentSelectOperation() {
        return currentSelectOperation;
    }

    public void setCurrentSelectOperation(int currentSelectOperation) {
        this.currentSelectOperation = currentSelectOperation;
    }

    public List<Integer> getWhiteLightModeList() {
        return whiteLightModeList;
    }

    public void setWhiteLightModeList(List<Integer> whiteLightModeList) {
        this.whiteLightModeList = whiteLightModeList;
    }

    public List<Integer> getInfraredLightModeList() {
        return infraredLightModeList;
    }

    public void setInfraredLightModeList(List<Integer> infraredLightModeList) {
        this.infraredLightModeList = infraredLightModeList;
    }

    public List<Integer> getAIMixLightModeList() {
        return AIMixLightModeList;
    }

    public void setAIMixLightModeList(List<Integer> AIMixLightModeList) {
        this.AIMixLightModeList = AIMixLightModeList;
    }
}
