// Stand-in for the play SDK class com.android.dhsdk.play.windowcomponent.uiless.PlayerUILessManager (outside code,
// not served): plays streams ahead of their windows; with no device stream it has no record for any window and plays
// no camera ahead.
package com.android.dhsdk.play.windowcomponent.uiless;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;

import java.util.HashMap;
import java.util.Map;

public class PlayerUILessManager {
    private static final PlayerUILessManager INSTANCE = new PlayerUILessManager();
    private final Map<Integer, UILessPlayerInfo> infos = new HashMap<>();
    private IMediaPlayEvent mediaPlayEvent;

    public static PlayerUILessManager getInstance() { return INSTANCE; }

    public UILessPlayerInfo getUILessPlayerInfo(int winIndex) { return infos.get(winIndex); }
    public void setMediaPlayEvent(IMediaPlayEvent mediaPlayEvent) { this.mediaPlayEvent = mediaPlayEvent; }
    public boolean canPlay(Camera camera) { return false; }
    /**
     * Starts windowless play of the cameras in the given windows ahead of them; no player plays ahead here, so no window
     * gets a record (one that never got a result would hold its window's own play back) and each window plays its stream.
     */
    public void play(java.util.List<Camera> cameras, java.util.List<Integer> winIndexes, int windowIndex) {}
    /** A device SDK play result for the handle; the window it belongs to, -1 when none (no player here). */
    public int notifyNetSDKPlayResult(int command, long handle, Object data) { return -1; }
    /** A video key event for a window; nothing plays here, so there is nothing to decrypt. */
    public void notifyVKEvent(int message, String vk) {}
    /** Whether the window's (or its child's) player has reported a play result. */
    public boolean hasPlayResult(int winIndex, boolean child) {
        UILessPlayerInfo info = infos.get(winIndex);
        return info != null && info.hasPlayResult(child);
    }
    public void release(int winIndex, boolean child) { infos.remove(winIndex); }
    public void release(UILessPlayerInfo info, boolean child) { infos.values().remove(info); }
}
