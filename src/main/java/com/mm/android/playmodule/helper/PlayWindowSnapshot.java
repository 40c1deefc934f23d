/*
 * Mutable holder that groups the cameras, window index list, cell window modes and per-window
 * parameter tables of one play layout. The setters keep the caller's collections by reference, so
 * later changes the caller makes show through the getters.
 */
package com.mm.android.playmodule.helper;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class PlayWindowSnapshot {
    List<Camera> cameras;
    /**
     * Maps each window index to that window's string-keyed parameter table.
     */
    HashMap<Integer, Hashtable<String, Object>> windowParams;
    List<Integer> windowIndexes;
    List<CellWindowMode> windowModes;

    public List<Camera> getCameras() {
        return cameras;
    }

    public HashMap<Integer, Hashtable<String, Object>> getWindowParams() {
        return this.windowParams;
    }

    public List<Integer> getWindowIndexes() {
        return this.windowIndexes;
    }

    public void setCameras(List<Camera> cameras) {
        this.cameras = cameras;
    }

    public void setWindowModes(List<CellWindowMode> windowModes) {
        this.windowModes = windowModes;
    }

    public void setWindowParams(HashMap<Integer, Hashtable<String, Object>> windowParams) {
        this.windowParams = windowParams;
    }

}
