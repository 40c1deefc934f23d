/*
 * Acts as the per-window state record: the managers set its flags as play, record, talk and pause
 * states change, and read them back to decide what a window may do. Device status (offline,
 * sleeping, privacy, 4G expiry, auto-play) is not stored here; it is read from and written to the
 * current camera, so it follows the camera when the window changes. Players, listeners, the
 * dispatcher and the bundle are transient, so a serialised copy keeps only the flags, cameras and
 * numbers. reset empties the window for reuse.
 */
package com.android.dhsdk.play.windowcomponent;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.StreamSeamlessDispatcher;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.google.gson.Gson;
import com.open.opensdk.LCOpenSDK_PlayWindow;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * What one play window shows: its index, camera, player, cell mode and the switches (PTZ,
 * electronic zoom, fish-eye, sit position) that the window's gestures follow.
 */
public class PlayerWindowInfo implements Serializable {
    /**
     * Position of this window among the play windows. reset leaves it as it is, so an emptied info
     * keeps its slot.
     */
    private int winIndex;
    private Camera camera;
    /**
     * Transient, like the child player, listener, dispatcher and bundle below: after deserialising
     * they are null until set again.
     */
    private transient LCOpenSDK_PlayWindow player;
    private CellWindowMode cellWindowMode = CellWindowMode.Normal;
    private CellWindow.CellWindowInfo cellWindowInfo;
    /**
     * The played, playing and keep-play flags are separate fields with no link between them; each
     * changes only through its own setter or through reset.
     */
    private boolean played, playing, childPlaying, keepPlay, showChildCellInSingleMode;
    private boolean openEZoom, openPtz, openFishEye, openSitPosition;
    /**
     * The enable switches start true and the open switches start false. Setting one does not
     * change the other, so a caller asking whether a mode is on must read the right one.
     */
    private boolean enableEZoom = true, enablePtz = true, enableFishEye = true, enableSitPosition = true;
    private Camera brotherCamera;
    private transient LCOpenSDK_PlayWindow childPlayer;
    private transient IMediaPlayEvent mediaPlayEvent;
    private transient StreamSeamlessDispatcher streamSeamlessDispatcher;
    /**
     * Null until a table is set; getExtandAttributeValue allows for this by returning null.
     */
    private Hashtable<String, Object> extandAttributeTable;
    private boolean playBrother, pause, childPause, pauseByUser, childPlayed, openAudio, recording, childRecording, talking, talkRequesting;
    /**
     * Retry counts, progress and the start time begin at 0, and the retry counts for the main
     * player and the child player are kept apart.
     */
    private int retryTimes, childRetryTimes;
    private long currentProgress, mp4StartTime;
    /**
     * Starts at 1; setSpeed stores any float, zero and negative values included.
     */
    private float speed = 1f;
    /**
     * A plain flag, not tied to the camera's own sleeping state that isSleeping reads.
     */
    private boolean waitingSleep;
    /** What the page keeps for the window beside the player's own state. */
    private transient Bundle data;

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

    public Camera getBrotherCamera() { return brotherCamera; }
    public void setBrotherCamera(Camera brotherCamera) { this.brotherCamera = brotherCamera; }
    public LCOpenSDK_PlayWindow getChildPlayer() { return childPlayer; }
    public void setChildPlayer(LCOpenSDK_PlayWindow childPlayer) { this.childPlayer = childPlayer; }
    public IMediaPlayEvent getMediaPlayEvent() { return mediaPlayEvent; }
    public void setMediaPlayEvent(IMediaPlayEvent mediaPlayEvent) { this.mediaPlayEvent = mediaPlayEvent; }
    public StreamSeamlessDispatcher getStreamSeamlessDispatcher() { return streamSeamlessDispatcher; }
    public void setStreamSeamlessDispatcher(StreamSeamlessDispatcher dispatcher) { this.streamSeamlessDispatcher = dispatcher; }
    public Hashtable<String, Object> getExtandAttributeTable() { return extandAttributeTable; }
    public void setExtandAttributeTable(Hashtable<String, Object> table) { this.extandAttributeTable = table; }
    /** One extra attribute of the window (device id, channel id ...), or null. */
    public Object getExtandAttributeValue(String key) { return extandAttributeTable == null ? null : extandAttributeTable.get(key); }

    /**
     * The play parameters (JSON) of the main, child and brother cameras that the player takes: a camera that
     * cannot describe itself (resolveCameraInfo null) is sent as its Gson serialisation, as the play window does.
     */
    public String getCameraInfo() { return cameraInfo(camera); }
    /**
     * Null when there is no camera or when the camera has no child camera; otherwise the child is
     * resolved the same way as the main camera.
     */
    public String getChildCameraInfo() { return camera == null ? null : cameraInfo(camera.getChildCamera()); }
    public String getBrotherCameraInfo() { return cameraInfo(brotherCamera); }
    /**
     * Traced: a null camera gives null. A camera whose resolveCameraInfo returns text gives that
     * text. A camera returning null is serialised with a new Gson on each call, so its fields
     * decide the JSON.
     */
    private static String cameraInfo(Camera c) {
        String info = c == null ? null : c.resolveCameraInfo();
        return info != null || c == null ? info : new Gson().toJson(c);
    }
    /** Whether the window plays its brother camera instead of the main one. */
    public boolean isPlayBrother() { return playBrother; }
    /**
     * Only stores the flag. getCameraInfo still resolves the main camera whatever this says, so
     * callers must call getBrotherCameraInfo themselves.
     */
    public void setPlayBrother(boolean playBrother) { this.playBrother = playBrother; }
    public boolean isOfflineDevice() { return camera != null && camera.isOffline(); }
    /**
     * With no camera the call does nothing and the value is lost; the sleeping and privacy setters
     * behave the same way.
     */
    public void setOfflineDevice(boolean offline) { if (camera != null) camera.setOffline(offline); }
    public boolean isSleeping() { return camera != null && camera.isSleeping(); }
    public void setSleeping(boolean sleeping) { if (camera != null) camera.setSleeping(sleeping); }
    public boolean isPrivacyMode() { return camera != null && camera.isPrivacyMode(); }
    /**
     * Gives the same result as isPrivacyMode under a second name.
     */
    public boolean getPrivacyMode() { return isPrivacyMode(); }
    public void setPrivacyMode(boolean privacyMode) { if (camera != null) camera.setPrivacyMode(privacyMode); }
    public boolean isFourGDataExpired() { return camera != null && camera.isFourGDataExpired(); }
    /**
     * Like the checks above, it reads the camera, so it is false when there is no camera.
     */
    public boolean isAutoPlay() { return camera != null && camera.isAutoPlay(); }
    /** A user may start the window when it has a camera whose lens is not covered (privacy mode). */
    public boolean canPlayByUser() { return camera != null && !camera.isPrivacyMode(); }

    public boolean isPause() { return pause; }
    public void setPause(boolean pause) { this.pause = pause; }
    public boolean isChildPause() { return childPause; }
    public void setChildPause(boolean childPause) { this.childPause = childPause; }
    public boolean isPauseByUser() { return pauseByUser; }
    public void setPauseByUser(boolean pauseByUser) { this.pauseByUser = pauseByUser; }
    public boolean isChildPlayed() { return childPlayed; }
    public void setChildPlayed(boolean childPlayed) { this.childPlayed = childPlayed; }
    public boolean isOpenAudio() { return openAudio; }
    public void setOpenAudio(boolean openAudio) { this.openAudio = openAudio; }
    public boolean isRecording() { return recording; }
    public void setRecording(boolean recording) { this.recording = recording; }
    public boolean isChildRecording() { return childRecording; }
    public void setChildRecording(boolean childRecording) { this.childRecording = childRecording; }
    public boolean isTalking() { return talking; }
    public void setTalking(boolean talking) { this.talking = talking; }
    public boolean isTalkRequesting() { return talkRequesting; }
    public void setTalkRequesting(boolean talkRequesting) { this.talkRequesting = talkRequesting; }
    public int getRetryTimes() { return retryTimes; }
    public void setRetryTimes(int retryTimes) { this.retryTimes = retryTimes; }
    public int getChildRetryTimes() { return childRetryTimes; }
    public void setChildRetryTimes(int childRetryTimes) { this.childRetryTimes = childRetryTimes; }
    public long getCurrentProgress() { return currentProgress; }
    public void setCurrentProgress(long currentProgress) { this.currentProgress = currentProgress; }
    public long getMp4StartTime() { return mp4StartTime; }
    public void setMp4StartTime(long mp4StartTime) { this.mp4StartTime = mp4StartTime; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public boolean isEnableSitPosition() { return enableSitPosition; }
    public void setEnableSitPosition(boolean enableSitPosition) { this.enableSitPosition = enableSitPosition; }

    public boolean isWaitingSleep() { return waitingSleep; }
    public void setWaitingSleep(boolean waitingSleep) { this.waitingSleep = waitingSleep; }
    /**
     * Created on the first call and then kept, so callers always get a bundle, even after
     * deserialising has left the field null.
     */
    public Bundle getData() { if (data == null) data = new Bundle(); return data; }

    /**
     * Only a null camera counts as empty, so a window holding a placeholder camera object such as
     * an EmptyCamera is not empty here and is not barred by canPlay.
     */
    public boolean isEmpty() { return camera == null; }
    public boolean canPlay() { return camera != null; }
    /**
     * True only when a camera is set and that camera has a child camera; the brother camera plays
     * no part.
     */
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
        // The cameras and both players are dropped first, so the device-status getters read false
        // at once.
        camera = null;
        player = null;
        childPlayer = null;
        brotherCamera = null;
        // The cell mode returns to Normal, its field's start value, and the cell info returns to
        // null.
        cellWindowMode = CellWindowMode.Normal;
        cellWindowInfo = null;
        played = playing = childPlaying = keepPlay = false;
        playBrother = pause = childPause = pauseByUser = childPlayed = openAudio = recording = childRecording = talking = talkRequesting = false;
        // Left untouched: the enable switches, showChildCellInSingleMode, waitingSleep, the retry
        // counts, progress, start time, speed, the attribute table, listener, dispatcher and
        // bundle, so they carry over to the next camera unless set again.
        openEZoom = openPtz = openFishEye = openSitPosition = false;
    }
}
