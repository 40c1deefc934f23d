/*
 * Listener contract. Each callback names the window by its index and, for most stream events, the
 * stream type; a few also pass the window's PlayerWindowInfo so the receiver need not look it up.
 * Record, snapshot and talk callbacks carry only the window index. Every method returns nothing
 * except onRequest, whose String result goes back to the caller.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;

/**
 * The media events of a play window (play state, time, stream, record, snapshot, talk), raised by
 * the media play manager and handed on by the custom view manager to the custom views.
 */
public interface IMediaPlayEvent {
    void onAudioTimeAndStamp(int playWindowIndex, int streamType, String timeFormat, long timeLong, long stampLong, PlayerWindowInfo playerWindowInfo);
    void onBadFile(int winIndex, int streamType);
    void onFileTime(int winIndex, int streamType, long startTime, long endTime, PlayerWindowInfo playerWindowInfo);
    void onHistoricalTimeInfo(int winIndex, int streamType, long startTime, long endTime);
    /**
     * Takes the stream type first and the window index second, the reverse of the other callbacks,
     * so implementers must read the arguments in this order.
     */
    void onNetworkDisconnected(int streamType, int playWindowIndex);
    void onPlayBackFinished(int playWindowIndex, int streamType);
    void onPlayBegan(int playWindowIndex, int streamType, PlayerWindowInfo playerWindowInfo);
    void onPlayPause(int playWindowIndex, int streamType);
    void onPlayResume(int playWindowIndex, int streamType);
    void onPlaybackFileChanged(int winIndex, int streamType, String filePath);
    void onPlayerCreateFinish(int winIndex, int streamType);
    void onPlayerFormatTime(int winIndex, String timeFormat);
    void onPlayerResult(int winIndex, int streamType, String TAG, int what, PlayerWindowInfo playerWindowInfo);
    void onPlayerTime(int winIndex, int streamType, long time, PlayerWindowInfo playerWindowInfo);
    /**
     * Delivers the play time both as formatted text and as two longs, the same shape that
     * onAudioTimeAndStamp has for audio.
     */
    void onPlayerTimeAndStamp(int winIndex, int streamType, String timeFormat, long timeMS, long stampMS, PlayerWindowInfo playerWindowInfo);
    void onProgressStatus(int winIndex, int streamType, String TAG);
    void onReceiveData(int winIndex, int streamType, int bytes);
    void onRecordBegin(int playWindowIndex);
    /**
     * Hands over the recorded file paths as an array, which may hold more than one path.
     */
    void onRecordEnd(int playWindowIndex, String[] recordFiles);
    void onRecvOperatorID(int winIndex, int operatorID);
    String onRequest(int winIndex, int streamType, String request, int requestType);
    void onRequestPlay(int winIndex, int streamType);
    void onRequestSeek(int winIndex);
    void onRequestStop(int winIndex, int streamType, boolean flag);
    void onResolutionChanged(int winIndex, int streamType, int width, int height, PlayerWindowInfo playerWindowInfo);
    void onShowPlayView(int winIndex, int streamType);
    void onSnapshotBegin(int playWindowIndex);
    void onSnapshotEnd(int playWindowIndex, String srcFile, boolean open);
    void onStreamChanged(int winIndex, int streamType, boolean isReady);
    void onStreamLogInfo(int winIndex, int streamType, String info);
    /**
     * Carries both the previous type and the new type, so a receiver does not have to remember the
     * old one itself.
     */
    void onStreamTypeChange(int winIndex, int streamType, int typeBefore, int typeAfter, int flag);
    void onStreamUrl(int winIndex, int streamType, String url, int streamUrlType);
    void onTalkStart(int playWindowIndex);
    void onTalkStop(int playWindowIndex);
    void onTransportDetectInfo(int winIndex, int streamType, int netTotal, int netLower);
}
