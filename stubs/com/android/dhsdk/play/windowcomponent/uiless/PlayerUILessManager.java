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
    /** Whether the window's (or its child's) player has reported a play result. */
    public boolean hasPlayResult(int winIndex, boolean child) {
        UILessPlayerInfo info = infos.get(winIndex);
        return info != null && info.hasPlayResult(child);
    }
    public void release(int winIndex, boolean child) { infos.remove(winIndex); }
    public void release(UILessPlayerInfo info, boolean child) { infos.values().remove(info); }
}
