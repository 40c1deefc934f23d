// Stand-in for the play SDK class com.android.dhsdk.play.windowcomponent.uiless.UILessPlayerInfo (outside code, not
// served): a stream played ahead without a window, later handed to the window it is bound to; the stand-in holds no
// stream, so it reports no play result.
package com.android.dhsdk.play.windowcomponent.uiless;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.open.opensdk.LCOpenSDK_PlayWindow;

public class UILessPlayerInfo {
    private final LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();
    private final LCOpenSDK_PlayWindow childPlayWindow = new LCOpenSDK_PlayWindow();
    private PlayerWindowInfo windowInfo;

    public void bind(PlayerWindowInfo windowInfo) { this.windowInfo = windowInfo; }
    public boolean hasPlayResult(boolean child) { return false; }
    public int getType() { return -1; }
    public String getCode() { return null; }
    public int getChildType() { return -1; }
    public String getChildCode() { return null; }
    public LCOpenSDK_PlayWindow getPlayWindow() { return playWindow; }
    public LCOpenSDK_PlayWindow getChildPlayWindow() { return childPlayWindow; }
}
