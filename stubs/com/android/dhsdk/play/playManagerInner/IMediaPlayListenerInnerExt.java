// Stand-in for the device SDK class com.android.dhsdk.play.playManagerInner.IMediaPlayListenerInnerExt (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.common.PlayStatusType;

public interface IMediaPlayListenerInnerExt {
    public default void onAudioTimeAndStamp(int playerId, int channelIndex, String type, long stamp, long time) {}
    public default void onFileTime(int playerId, long startTime, long duration) {}
    public default void onFileTime(int playerId, int channelIndex, long startTime, long duration) {}
    public default void onHistoricalTimeInfo(int playerId, int channelIndex, long stamp, long time) {}
    public default void onPlayStatusCallback(int playerId, PlayStatusType playStatusType) {}
    public default void onPlayStatusCallback(int playerId, int channelIndex, PlayStatusType playStatusType) {}
    public default void onPlayTime(int playerId, long currentTime) {}
    public default void onPlayTime(int playerId, int channelIndex, long currentTime) {}
    public default void onPlaybackFileChanged(int playerId, String recordInfo) {}
    public default void onPlaybackFileChanged(int playerId, int channelIndex, String recordInfo) {}
    public default void onPlayerCreateFinish(int playerId) {}
    public default void onPlayerCreateFinish(int playerId, int channelIndex) {}
    public default void onPlayerTimeAndStamp(int playerId, long utcStamp, long timeStamp) {}
    public default void onPlayerTimeAndStamp(int playerId, int channelIndex, long utcStamp, long timeStamp) {}
    public default void onProgressStatus(int playerId, String progressStatus) {}
    public default void onProgressStatus(int playerId, int channelIndex, String progressStatus) {}
    public default void onReceiveData(int playerId, int receiverLength) {}
    public default void onReceiveData(int playerId, int channelIndex, int receiverLength) {}
    public default void onReceiveData(int playerId, int channelIndex, byte[] receiverBuffer, int receiverLength) {}
    public default void onReceiveData(int playerId, byte[] receiverBuffer, int receiverLength) {}
    public default String onRequest(int playerId, String url, int playProtocol) { return null; }
    public default String onRequest(int playerId, int channelIndex, String url, int playProtocol) { return null; }
    public default void onResolutionChanged(int playerId, int playVideoWidth, int playVideoHeight) {}
    public default void onResolutionChanged(int playerId, int channelIndex, int playVideoWidth, int playVideoHeight) {}
    public default void onShowBitrate(int playerId, float bitrate) {}
    public default void onShowBitrate(int playerId, int channelIndex, float bitrate) {}
    public default void onShowPlayView(int playerId, int channelIndex) {}
    public default void onStreamLogInfo(int playerId, String streamLogInfo) {}
    public default void onStreamLogInfo(int playerId, int channelIndex, String streamLogInfo) {}
    public default void onStreamUrl(int playerId, String streamUrl, int playType) {}
    public default void onStreamUrl(int playerId, int channelIndex, String streamTyle, int playerType) {}
}
