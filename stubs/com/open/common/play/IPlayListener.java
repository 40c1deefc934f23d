// Stand-in for the open SDK interface com.open.common.play.IPlayListener (outside code, not served): the player's
// callbacks (results, times, streams, data) as the play listener adapter takes them; nothing calls them here.
package com.open.common.play;

public interface IPlayListener {
    void onStreamCallback(String  context, byte[] data, int len);
    void onFileTime(String context, long pos, long duration);
    void onNetworkDisconnected(String context);
    void onProgressStatus(String context, String jsonStatus);
    void onPlayBegan(String context);
    void onPlayFinished(String context);
    void onBadFile(String context);
    void onPlayerResult(String context, String code,int resultSource);
    void onPlaybackFileChanged(String context, String newFileName);
    String onRequest(String context, String jsonRequest, int jsonRequestType);
    void onResolutionChanged(String context, int videoWidth, int videoHeight);
    void onPlayerFormatTime(String context,String formatTime);
    void onPlayerTimeAndStamp(String context, long time, long stamp);
    void onPlayerTime(String context, long time);
    void onPlayerFrameInfo(String context,PlayFrameInfo frameInfo);
    void onReceiveData(String context,int len);
    void onStreamLogInfo(String context,String info);
    void onSetMediaStreamFinish(String context,String uuid);
    void onFrameLost(String context);
    void onPlayerCreateFinish(String context);
    void onRecvOperatorID(String context, int operatorID);
    void onStreamTypeChange(String context, int streamType, int recordFlag, int dataType);
    void onStreamUrl(String context, String url, int protocol);
    void onRecordStop(String context, int result);
    void onAutoTrackStatus(String context, boolean isAutotrack);
    void onAudioTimeAndStamp(String context, long time, long stamp);
    void onHistoricalTimeInfo(String context,long startTime, long endTime);
    void onConnectInfoConfig(String context, String hostIp, int localPort, int remotePort, String deviceId);
    void onIVSInfo(String context, byte[] buf, long type, long len, long reallen);
    void onTransportDetectInfo(String context, int transport, int detectResult);
    void onMediaStreamCreateFinish(String context, long uuid);
    void onIPFrameTimeOver(String context, long time);
}
