// Stand-in for the device SDK class com.android.dhsdk.play.common.PlayStatusType (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.common;

public enum PlayStatusType {
    eStatusTimeOut, ePlayOver, eStreamPlayed, eNetworkAbort, eBadFile, eStreamChanged, eStatusUnknown, ePlayFailed, ePlayOffline, ePlayEnd, eStatusPlayReady, eStreamStartRequest, ePlayFirstFrame, eSeekFailed, eSeekSuccess, eSeekCrossBorder, ePlayNoPermission, eStatusPauseReady, eplayHlsKeyError, ePlaySleep, ePlayLiveBusy, ePlayDhHttpKeyError, eplayRtspKeyMismatch;
    private int type;
    public String getCode() { return null; }
    public int getType() { return type; }
    public int setCode(Object arg0) { return 0; }
    public void setType(int arg0) { type = arg0; }
}
