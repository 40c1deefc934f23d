// Stand-in for the device SDK class com.open.opensdk.media.IPlayerListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk.media;

import com.open.common.play.PlayFrameInfo;

public interface IPlayerListener {
    public default void onAudioTimeAndStamp(int arg0, String arg1, long arg2, long arg3) {}
    public default void onAutoTrackStatus(int arg0, boolean arg1) {}
    public default void onBadFile(int arg0) {}
    public default void onFileTime(int arg0, long arg1, long arg2) {}
    public default void onFrameLost(int arg0) {}
    public default void onHistoricalTimeInfo(int arg0, long arg1, long arg2) {}
    public default void onIVSInfo(int arg0, String arg1, byte[] arg2, long arg3, long arg4, long arg5) {}
    public default void onMediaStreamCreateFinish(int arg0, long arg1) {}
    public default void onNetworkDisconnected(int arg0) {}
    public default void onPlayBegan(int arg0) {}
    public default void onPlayFinished(int arg0) {}
    public default void onPlaybackFileChanged(int arg0, String arg1) {}
    public default void onPlayerCreateFinish(int arg0) {}
    public default void onPlayerFormatTime(int arg0, String arg1) {}
    public default void onPlayerFrameInfo(int arg0, PlayFrameInfo arg1) {}
    public default int onPlayerResult(int arg0, String arg1, int arg2) { return 0; }
    public default void onPlayerTime(int arg0, long arg1) {}
    public default void onPlayerTimeAndStamp(int arg0, String arg1, long arg2, long arg3) {}
    public default void onProgressStatus(int arg0, String arg1) {}
    public default void onReceiveData(int arg0, int arg1) {}
    public default void onRecordStop(int arg0, int arg1) {}
    public default void onRecvOperatorID(int arg0, int arg1) {}
    public default String onRequest(int arg0, String arg1, int arg2) { return null; }
    public default void onResolutionChanged(int arg0, int arg1, int arg2) {}
    public default void onSetMediaStreamFinish(int arg0, String arg1) {}
    public default void onStreamCallback(int arg0, byte[] arg1, int arg2) {}
    public default void onStreamLogInfo(int arg0, String arg1) {}
    public default void onStreamTypeChange(int arg0, int arg1, int arg2, int arg3) {}
    public default void onStreamUrl(int arg0, String arg1, int arg2) {}
    public default void onTransportDetectInfo(int arg0, int arg1, int arg2) {}
}
