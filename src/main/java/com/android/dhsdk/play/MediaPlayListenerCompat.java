/*
 * Fans media play callbacks out to any number of registered IMediaPlayListener objects, so one
 * instance can be handed to the player while several listeners receive the events. Each forwarding
 * override first calls the no-op superclass method. Then, holding the set's lock, it calls the
 * same overload on each registered listener. Registration and dispatch lock the same set, so
 * adding or removing waits for a dispatch in progress, and the reverse. The channel-aware
 * onRequest gathers answers, while the player-only onRequest is not forwarded. Listeners live in a
 * hash set, so duplicates are dropped and call order is not fixed.
 */
package com.android.dhsdk.play;

import com.android.dhsdk.play.common.PlayStatusType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends the no-op base, so callbacks not overridden here, such as the window play callbacks and
 * onError, do nothing and reach no listener.
 */
public class MediaPlayListenerCompat extends IMediaPlayListener{

    /**
     * Synchronized wrapper over a HashSet; the wrapper locks on itself, so the explicit
     * synchronized blocks below use the same monitor. Iteration is not covered by the wrapper,
     * which is why every dispatch loop holds the lock itself; without it, a concurrent add or
     * remove could throw ConcurrentModificationException. A listener equal to one already present
     * is stored once.
     */
    private final Set<IMediaPlayListener> listeners =  Collections.synchronizedSet(new HashSet<IMediaPlayListener>());

    /**
     * The add already locks inside the wrapper; the outer block takes the same monitor again,
     * which Java allows because the lock is reentrant.
     */
    public void addListener(IMediaPlayListener listener){
        synchronized (listeners){
            listeners.add(listener);
        }
    }

    /**
     * Removal matches by equals and hashCode; removing a listener that was never added leaves the
     * set unchanged.
     */
    public void removeListener(IMediaPlayListener listener){
        synchronized (listeners){
            listeners.remove(listener);
        }
    }

    /**
     * This is the pattern each forwarding method follows: run the superclass body, then call the
     * same overload on each listener under the set's lock. A listener that calls addListener or
     * removeListener from inside the callback on the same thread gets the reentrant lock. It still
     * changes the set mid-iteration, and the HashSet iterator then throws
     * ConcurrentModificationException. A listener that throws stops the loop, so later listeners
     * miss the event.
     */
    @Override
    public void onFileTime(int playerId, int channelIndex, long startTime, long duration) {
        super.onFileTime(playerId, channelIndex, startTime, duration);
        // Listeners run while the lock is held, so a slow listener delays registration calls on
        // other threads and the dispatch of other events.
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onFileTime(playerId, channelIndex, startTime, duration);
            }
        }
    }

    /**
     * The player-only overload is forwarded as a separate event; listeners get exactly the form
     * the player used, with no conversion between the two.
     */
    @Override
    public void onFileTime(int playerId, long startTime, long duration) {
        super.onFileTime(playerId, startTime, duration);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onFileTime(playerId, startTime, duration);
            }
        }
    }

    @Override
    public void onPlayStatusCallback(int playerId, int channelIndex, PlayStatusType playStatusType) {
        super.onPlayStatusCallback(playerId, channelIndex, playStatusType);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayStatusCallback(playerId, channelIndex, playStatusType);
            }
        }
    }

    /**
     * The PlayStatusType object is handed by reference to each listener in turn, as are all object
     * arguments here.
     */
    @Override
    public void onPlayStatusCallback(int playerId, PlayStatusType playStatusType) {
        super.onPlayStatusCallback(playerId, playStatusType);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayStatusCallback(playerId, playStatusType);
            }
        }
    }

    @Override
    public void onPlayTime(int playerId, int channelIndex, long currentTime) {
        super.onPlayTime(playerId, channelIndex, currentTime);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayTime(playerId, channelIndex, currentTime);
            }
        }
    }

    @Override
    public void onPlayTime(int playerId, long currentTime) {
        super.onPlayTime(playerId, currentTime);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayTime(playerId, currentTime);
            }
        }
    }

    @Override
    public void onPlaybackFileChanged(int playerId, int channelIndex, String recordInfo) {
        super.onPlaybackFileChanged(playerId, channelIndex, recordInfo);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlaybackFileChanged(playerId, channelIndex, recordInfo);
            }
        }
    }

    @Override
    public void onPlaybackFileChanged(int playerId, String recordInfo) {
        super.onPlaybackFileChanged(playerId, recordInfo);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlaybackFileChanged(playerId, recordInfo);
            }
        }
    }

    @Override
    public void onPlayerCreateFinish(int playerId, int channelIndex) {
        super.onPlayerCreateFinish(playerId, channelIndex);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayerCreateFinish(playerId, channelIndex);
            }
        }
    }

    @Override
    public void onPlayerCreateFinish(int playerId) {
        super.onPlayerCreateFinish(playerId);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayerCreateFinish(playerId);
            }
        }
    }

    /**
     * onPlayerFormatTime has only a player-only form in the base class and is forwarded in the
     * same way as the paired callbacks.
     */
    @Override
    public void onPlayerFormatTime(int playerId, String time) {
        super.onPlayerFormatTime(playerId, time);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayerFormatTime(playerId, time);
            }
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int playerId, int channelIndex, long utcStamp, long timeStamp) {
        super.onPlayerTimeAndStamp(playerId, channelIndex, utcStamp, timeStamp);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayerTimeAndStamp(playerId, channelIndex, utcStamp, timeStamp);
            }
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int playerId, long utcStamp, long timeStamp) {
        super.onPlayerTimeAndStamp(playerId, utcStamp, timeStamp);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onPlayerTimeAndStamp(playerId, utcStamp, timeStamp);
            }
        }
    }

    @Override
    public void onProgressStatus(int playerId, int channelIndex, String progressStatus) {
        super.onProgressStatus(playerId, channelIndex, progressStatus);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onProgressStatus(playerId, channelIndex, progressStatus);
            }
        }
    }

    @Override
    public void onProgressStatus(int playerId, String progressStatus) {
        super.onProgressStatus(playerId, progressStatus);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onProgressStatus(playerId, progressStatus);
            }
        }
    }

    @Override
    public void onReceiveData(int playerId, int channelIndex, int receiverLength) {
        super.onReceiveData(playerId, channelIndex, receiverLength);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onReceiveData(playerId, channelIndex, receiverLength);
            }
        }
    }

    /**
     * The length-only onReceiveData forms are separate from the buffer forms; a listener receives
     * only the overload the player calls.
     */
    @Override
    public void onReceiveData(int playerId, int receiverLength) {
        super.onReceiveData(playerId, receiverLength);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onReceiveData(playerId, receiverLength);
            }
        }
    }

    /**
     * Asks every listener and keeps the last non-null answer, with no super call. Example: with
     * listeners answering "a", null and "b" in iteration order, result becomes "a", stays "a",
     * then becomes "b". HashSet order is not fixed, so which answer wins is not fixed when more
     * than one listener answers. With no listeners, or only null answers, null is returned.
     */
    @Override
    public String onRequest(int playerId, int channelIndex, String url, int playProtocol) {
        String result = null;
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                String s = listener.onRequest(playerId, channelIndex, url, playProtocol);
                // Only null is skipped; an empty string still replaces an earlier answer.
                if (s != null){
                    result = s;
                }
            }
        }
        // Returned after the lock is released, so the answer is fixed once every listener has been
        // asked.
        return result;
    }

    /**
     * Not forwarded to listeners: it returns the base class answer, an empty string, whatever the
     * registered listeners would say.
     */
    @Override
    public String onRequest(int playerId, String url, int playProtocol) {
        return super.onRequest(playerId, url, playProtocol);
    }

    @Override
    public void onResolutionChanged(int playerId, int channelIndex, int playVideoWidth, int playVideoHeight) {
        super.onResolutionChanged(playerId, channelIndex, playVideoWidth, playVideoHeight);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onResolutionChanged(playerId, channelIndex, playVideoWidth, playVideoHeight);
            }
        }
    }

    @Override
    public void onResolutionChanged(int playerId, int playVideoWidth, int playVideoHeight) {
        super.onResolutionChanged(playerId, playVideoWidth, playVideoHeight);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onResolutionChanged(playerId, playVideoWidth, playVideoHeight);
            }
        }
    }

    @Override
    public void onShowBitrate(int playerId, int channelIndex, float bitrate) {
        super.onShowBitrate(playerId, channelIndex, bitrate);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onShowBitrate(playerId, channelIndex, bitrate);
            }
        }
    }

    @Override
    public void onShowBitrate(int playerId, float bitrate) {
        super.onShowBitrate(playerId, bitrate);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onShowBitrate(playerId, bitrate);
            }
        }
    }

    /**
     * onShowPlayView has only the channel form, so there is no player-only counterpart to forward.
     */
    @Override
    public void onShowPlayView(int playerId, int channelIndex) {
        super.onShowPlayView(playerId, channelIndex);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onShowPlayView(playerId, channelIndex);
            }
        }
    }

    @Override
    public void onStreamLogInfo(int playerId, int channelIndex, String streamLogInfo) {
        super.onStreamLogInfo(playerId, channelIndex, streamLogInfo);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onStreamLogInfo(playerId, channelIndex, streamLogInfo);
            }
        }
    }

    @Override
    public void onStreamLogInfo(int playerId, String streamLogInfo) {
        super.onStreamLogInfo(playerId, streamLogInfo);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onStreamLogInfo(playerId, streamLogInfo);
            }
        }
    }

    @Override
    public void onStreamUrl(int playerId, int channelIndex, String streamUrl, int streamType) {
        super.onStreamUrl(playerId, channelIndex, streamUrl, streamType);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onStreamUrl(playerId, channelIndex, streamUrl, streamType);
            }
        }
    }

    @Override
    public void onStreamUrl(int playerId, String streamUrl, int streamType) {
        super.onStreamUrl(playerId, streamUrl, streamType);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onStreamUrl(playerId, streamUrl, streamType);
            }
        }
    }

    /**
     * The change in the record stream type passes the old type, the new type and a reason through
     * unchanged.
     */
    @Override
    public void onStreamTypeChange(int playerId, int channelIndex, int oldStreamTypeOfRecord, int newStreamTypeOfRecord, int streamTypeChangeReason) {
        super.onStreamTypeChange(playerId, channelIndex, oldStreamTypeOfRecord, newStreamTypeOfRecord, streamTypeChangeReason);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onStreamTypeChange(playerId, channelIndex, oldStreamTypeOfRecord, newStreamTypeOfRecord, streamTypeChangeReason);
            }
        }
    }

    /**
     * The same buffer array goes to every listener in turn, so a listener that writes into it
     * changes what later listeners see.
     */
    @Override
    public void onReceiveData(int playerId, int channelIndex, byte[] receiverBuffer, int receiverLength) {
        super.onReceiveData(playerId, channelIndex, receiverBuffer, receiverLength);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onReceiveData(playerId, channelIndex, receiverBuffer, receiverLength);
            }
        }
    }

    @Override
    public void onReceiveData(int playerId, byte[] receiverBuffer, int receiverLength) {
        super.onReceiveData(playerId, receiverBuffer, receiverLength);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onReceiveData(playerId, receiverBuffer, receiverLength);
            }
        }
    }

    @Override
    public void onAudioTimeAndStamp(int playerId, int channelIndex, String audioTimeAndStamp, long timeStamp, long time) {
        super.onAudioTimeAndStamp(playerId, channelIndex, audioTimeAndStamp, timeStamp, time);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onAudioTimeAndStamp(playerId, channelIndex, audioTimeAndStamp, timeStamp, time);
            }
        }
    }

    @Override
    public void onRecvOperatorID(int playerId, int channelIndex) {
        super.onRecvOperatorID(playerId, channelIndex);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onRecvOperatorID(playerId, channelIndex);
            }
        }
    }

    @Override
    public void onHistoricalTimeInfo(int playerId, int channelIndex, long stamp, long time) {
        super.onHistoricalTimeInfo(playerId, channelIndex, stamp, time);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onHistoricalTimeInfo(playerId, channelIndex, stamp, time);
            }
        }
    }

    /**
     * Forwarded only in the channel form, the one form the base class declares.
     */
    @Override
    public void onTransportDetectInfo(int playerId, int channelIndex, int transEvent, int defaultQuality) {
        super.onTransportDetectInfo(playerId, channelIndex, transEvent, defaultQuality);
        synchronized (listeners){
            for (IMediaPlayListener listener : listeners){
                listener.onTransportDetectInfo(playerId, channelIndex, transEvent, defaultQuality);
            }
        }
    }
}
