// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.PlayStatusType (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.common;

public enum PlayStatusType {
    eNetworkAbort, ePlayFailed, eStatusTimeOut, ePlayOver, eStreamPlayed, eStreamStartRequest, ePlayEnd, eBadFile, eStatusUnknown, ePlayFirstFrame, eSeekFailed, eSeekSuccess, eSeekCrossBorder, ePlayNoPermission, eStatusPauseReady, eplayHlsKeyError, ePlaySleep, ePlayDhHttpKeyError, eStatusPlayReady, ePlayLiveBusy, eStreamChanged, ePlayOffline;
    public int setCode(Object arg0) { return 0; }
    public void setType(int arg0) {}
}
