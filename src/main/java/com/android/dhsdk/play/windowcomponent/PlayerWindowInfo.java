package com.android.dhsdk.play.windowcomponent;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.open.opensdk.LCOpenSDK_PlayWindow;

import java.io.Serializable;

/**
 * What one play window shows: its index, camera, player, cell mode and the switches (PTZ,
 * electronic zoom, fish-eye, sit position) that the window's gestures follow.
 */
public class PlayerWindowInfo implements Serializable {
    private int winIndex;
    private Camera camera;
    private transient LCOpenSDK_PlayWindow player;
    private CellWindowMode cellWindowMode = CellWindowMode.Normal;
    private CellWindow.CellWindowInfo cellWindowInfo;
    private boolean played, playing, childPlaying, keepPlay, showChildCellInSingleMode;
    private boolean openEZoom, openPtz, openFishEye, openSitPosition;
    private boolean enableEZoom = true, enablePtz = true, enableFishEye = true;

    public int getWinIndex() { return winIndex; }
    public void setWinIndex(int winIndex) { this.winIndex = winIndex; }
    public Camera getCamera() { return camera; }
    public void setCamera(Camera camera) { this.camera = camera; }
    public LCOpenSDK_PlayWindow getPlayer() { return player; }
    public void setPlayer(LCOpenSDK_PlayWindow player) { this.player = player; }
    public CellWindowMode getCellWindowMode() { return cellWindowMode; }
    public void setCellWindowMode(CellWindowMode cellWindowMode) { this.cellWindowMode = cellWindowMode; }
    public CellWindow.CellWindowInfo getCellWindowInfo() { return cellWindowInfo; }
    public void setCellWindowInfo(CellWindow.CellWindowInfo cellWindowInfo) { this.cellWindowInfo = cellWindowInfo; }

    public boolean isEmpty() { return camera == null; }
    public boolean canPlay() { return camera != null; }
    public boolean hasChildWindow() { return camera != null && camera.getChildCamera() != null; }
    public boolean isPlayed() { return played; }
    public void setPlayed(boolean played) { this.played = played; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public boolean isChildPlaying() { return childPlaying; }
    public void setChildPlaying(boolean childPlaying) { this.childPlaying = childPlaying; }
    public boolean isKeepPlay() { return keepPlay; }
    public void setKeepPlay(boolean keepPlay) { this.keepPlay = keepPlay; }
    public boolean isShowChildCellInSingleMode() { return showChildCellInSingleMode; }
    public void setShowChildCellInSingleMode(boolean show) { this.showChildCellInSingleMode = show; }
    public boolean isOpenEZoom() { return openEZoom; }
    public void setOpenEZoom(boolean openEZoom) { this.openEZoom = openEZoom; }
    public boolean isOpenPtz() { return openPtz; }
    public void setOpenPtz(boolean openPtz) { this.openPtz = openPtz; }
    public boolean isOpenFishEye() { return openFishEye; }
    public void setOpenFishEye(boolean openFishEye) { this.openFishEye = openFishEye; }
    public boolean isOpenSitPosition() { return openSitPosition; }
    public void setOpenSitPosition(boolean openSitPosition) { this.openSitPosition = openSitPosition; }
    public boolean isEnableEZoom() { return enableEZoom; }
    public void setEnableEZoom(boolean enableEZoom) { this.enableEZoom = enableEZoom; }
    public boolean isEnablePtz() { return enablePtz; }
    public void setEnablePtz(boolean enablePtz) { this.enablePtz = enablePtz; }
    public boolean isEnableFishEye() { return enableFishEye; }
    public void setEnableFishEye(boolean enableFishEye) { this.enableFishEye = enableFishEye; }

    /** Back to an empty window: no camera, no player, the normal cell mode, every switch off. */
    public void reset() {
        camera = null;
        player = null;
        cellWindowMode = CellWindowMode.Normal;
        cellWindowInfo = null;
        played = playing = childPlaying = keepPlay = false;
        openEZoom = openPtz = openFishEye = openSitPosition = false;
    }
}
