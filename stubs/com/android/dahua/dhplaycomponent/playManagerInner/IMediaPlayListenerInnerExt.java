// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.playManagerInner.IMediaPlayListenerInnerExt (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public interface IMediaPlayListenerInnerExt {
    public default void onFileTime(int handle, long nMax, long nCurrent) {}
    public default void onFileTime(int handle, int winIndex, long maxTime, long currentTime) {}
    public default void onPlayStatusCallback(int handle, PlayStatusType playStatusType, int status) {}
    public default void onPlayStatusCallback(int handle, int winIndex, PlayStatusType playStatusType, int status) {}
    public default void onPlayStatusCallback(int handle, int winIndex, PlayStatusType playStatusType, int status, String message) {}
    public default void onPlayeStatusCallback(int handle, PlayStatusType type, int status) {}
    public default void onPlayStopped(int handle, int errcode) {}
    public default void onPlayTime(int handle, long timeStamp) {}
    public default void onPlayTime(int handle, int winIndex, long time) {}
    public default void onPlaybackFileChanged(int handle, String name) {}
    public default void onPlaybackFileChanged(int handle, int winIndex, String fileName) {}
    public default void onPlayerTimeAndStamp(int handle, long startPts, long currentPts) {}
    public default void onPlayerTimeAndStamp(int handle, int winIndex, long startPts, long currentPts) {}
    public default void onProgressStatus(int handle, String filename) {}
    public default void onProgressStatus(int handle, int winIndex, String fileName) {}
    public default void onReceiveData(int handle, int receiveDataLen) {}
    public default void onReceiveData(int handle, byte[] bytes, int len) {}
    public default void onReceiveData(int handle, int winIndex, int dataLen) {}
    public default void onReceiveData(int handle, int winIndex, byte[] bytes, int len) {}
    public default String onRequest(int handle, String Cmd, int Parametric) { return null; }
    public default String onRequest(int handle, int winIndex, String cmd, int param) { return null; }
    public default void onResolutionChanged(int mHandleID, int nWidth, int nHeight) {}
    public default void onResolutionChanged(int handle, int winIndex, int width, int height) {}
    public default void onShowBitrate(int mHandleID, float currBitRate) {}
    public default void onShowBitrate(int handle, int winIndex, float bitRate) {}
    public default void onStreamLogInfo(int mHandleID, String streamLogInfo) {}
    public default void onStreamLogInfo(int handle, int winIndex, String streamLogInfo) {}
    public default void onStreamUrl(int handle, String url, int errcode) {}
    public default void onStreamUrl(int handle, int winIndex, String url, int errcode) {}
}
