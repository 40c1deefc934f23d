/*
 * Carries a set of cameras, window modes, window ids and per-window extra attributes, together
 * with a ready flag. Each setter stores the reference it is given, so later changes to a passed
 * list or map show through the getters.
 */
package com.mm.android.chb.playmodule.helper;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.inner.Camera;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class PlaySnapshot {

    public PlaySnapshot() {
    }

    List<Camera> cameras;
    List<CellWindowMode> windowModes;
    /**
     * Same shape as WindowInfo.expandAttribute: an integer key mapped to a table of named values.
     */
    HashMap<Integer, Hashtable<String, Object>> expandAttributes;

    List<Integer> windowIds;
    /**
     * Starts false; only setReady changes it.
     */
    boolean ready = false;

    public List<Camera> getCameras() {
        return cameras;
    }

    public HashMap<Integer, Hashtable<String, Object>> getExpandAttributes() {
        return expandAttributes;
    }

    public List<Integer> getWindowIds() {
        return windowIds;
    }

    public boolean isReady() {
        return ready;
    }

    public void setCameras(List<Camera> cameras) {
        this.cameras = cameras;
    }

    public void setWindowModes(List<CellWindowMode> windowModes) {
        this.windowModes = windowModes;
    }

    public void setExpandAttributes(HashMap<Integer, Hashtable<String, Object>> expandAttributes) {
        this.expandAttributes = expandAttributes;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setWindowIds(List<Integer> windowIds) {
        this.windowIds = windowIds;
    }

}
