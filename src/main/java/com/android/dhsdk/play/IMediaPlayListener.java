/*
 * Gives a do-nothing implementation of the media play callbacks, so a subclass overrides only the
 * events it cares about. Most callbacks come in two overloads, one keyed by player id alone and
 * one that also carries a channel index. Neither overload calls the other, so a subclass that
 * needs both forms must override both. Each void method has an empty body, and the two onRequest
 * overloads return fixed values. MediaPlayListenerCompat extends this class to fan the calls out
 * to registered listeners.
 */
package com.android.dhsdk.play;

import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.playManagerInner.IMediaPlayListenerInnerExt;

/**
 * Concrete rather than abstract, so it can be created as is and used as a base that ignores every
 * event it is not told to handle.
 */
public class IMediaPlayListener implements IMediaPlayListenerInnerExt {

    /**
     * Player-only form; the channel form further down is a separate method, and neither default is
     * routed to the other.
     */
    @Override
    public void onFileTime(int playerId, long startTime, long duration) {

    }

    @Override
    public void onPlayStatusCallback(int playerId, PlayStatusType playStatusType) {

    }

    @Override
    public void onPlayTime(int playerId, long currentTime) {

    }

    @Override
    public void onPlaybackFileChanged(int playerId, String recordInfo) {

    }

    @Override
    public void onPlayerCreateFinish(int playerId) {

    }

    @Override
    public void onPlayerTimeAndStamp(int playerId, long utcStamp, long timeStamp) {

    }

    @Override
    public void onProgressStatus(int playerId, String progressStatus) {

    }

    @Override
    public void onReceiveData(int playerId, int receiverLength) {

    }

    @Override
    public String onRequest(int playerId, String url, int playProtocol) {
        // The player-only request returns an empty string, not null; MediaPlayListenerCompat
        // passes this value straight through from its own overload.
        return "";
    }

    @Override
    public void onResolutionChanged(int playerId, int playVideoWidth, int playVideoHeight) {

    }

    @Override
    public void onShowBitrate(int playerId, float bitrate) {

    }

    @Override
    public void onStreamLogInfo(int playerId, String streamLogInfo) {

    }

    @Override
    public void onStreamUrl(int playerId, String streamUrl, int playType) {

    }

    public void onStreamTypeChange(int playerId, int channelIndex, int oldStreamTypeOfRecord, int newStreamTypeOfRecord, int streamTypeChangeReason) {}

    /**
     * Channel-aware counterpart of the player-only onFileTime; both are empty here, so overriding
     * just one leaves the other form silent.
     */
    @Override
    public void onFileTime(int playerId, int channelIndex, long startTime, long duration) {

    }

    @Override
    public void onPlayStatusCallback(int playerId, int channelIndex, PlayStatusType playStatusType) {

    }

    @Override
    public void onPlayTime(int playerId, int channelIndex, long currentTime) {

    }

    @Override
    public void onPlaybackFileChanged(int playerId, int channelIndex, String recordInfo) {

    }

    @Override
    public void onPlayerCreateFinish(int playerId, int channelIndex) {

    }

    public void onPlayerFormatTime(int playerId, String time) {

    }

    @Override
    public void onPlayerTimeAndStamp(int playerId, int channelIndex, long utcStamp, long timeStamp) {

    }

    @Override
    public void onProgressStatus(int playerId, int channelIndex, String progressStatus) {

    }

    @Override
    public void onReceiveData(int playerId, int channelIndex, int receiverLength) {

    }

    @Override
    public String onRequest(int playerId, int channelIndex, String url, int playProtocol) {
        // The channel request returns null, unlike the empty string of the player-only overload.
        // MediaPlayListenerCompat skips null answers, so a listener that leaves this method alone
        // never replaces another listener's result.
        return null;
    }

    @Override
    public void onResolutionChanged(int playerId, int channelIndex, int playVideoWidth, int playVideoHeight) {

    }

    @Override
    public void onShowBitrate(int playerId, int channelIndex, float bitrate) {

    }

    @Override
    public void onShowPlayView(int playerId, int channelIndex) {

    }

    @Override
    public void onStreamLogInfo(int playerId, int channelIndex, String streamLogInfo) {}

    @Override
    public void onStreamUrl(int playerId, int channelIndex, String streamTyle, int playerType) {

    }

    /**
     * Buffer-carrying overload of onReceiveData, apart from the length-only forms; a subclass that
     * wants the bytes must override this one.
     */
    @Override
    public void onReceiveData(int playerId, int channelIndex, byte[] receiverBuffer, int receiverLength) {

    }

    @Override
    public void onReceiveData(int playerId, byte[] receiverBuffer, int receiverLength) {

    }

    @Override
    public void onAudioTimeAndStamp(int playerId, int channelIndex, String type, long stamp, long time) {

    }

    @Override
    public void onHistoricalTimeInfo(int playerId, int channelIndex, long stamp, long time) {}

    public void onRecvOperatorID(int playerId, int channelIndex) {

    }

    public void onTransportDetectInfo(int playerId, int channelIndex, int transEvent, int defaultQuality) {}

    /** A window's play task started: its first frame is on the way. */
    public void onPlayWindowBeginSuccess(int winIndex, TaskInfo taskInfo) {
    }

    /** A window's play task could not start, with the SDK's code and message. */
    public void onPlayWindowBeginFailed(int winIndex, TaskInfo taskInfo, int code, String message) {
    }

    /** A window went from one play state to another. */
    public void onPlayWindowStateChanged(int winIndex, int oldState, int newState) {
    }

    /** A window's audio was opened or closed, by the user or by the player. */
    public void onPlayWindowAudioStateChanged(int winIndex, boolean isOpen, boolean fromUser) {
    }

    /** An error of the player that belongs to no one window. */
    public void onError(int code, String message) {
    }
}
