/*
 * Fans each player callback out to a set of registered listeners, so several parties can observe
 * one player through a single IMediaPlayListener. Each override first calls the base method, which
 * is empty in IMediaPlayListener. It then invokes the same overload with the same arguments on
 * every listener, in registration order. The two onRequest overloads are the exception: one is
 * overridden here to return the base result and the other is inherited, so neither consults the
 * listeners. Listeners join and leave through addListener and removeListener.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Extends the listener class itself, so an instance can be handed to anything that expects a
 * single IMediaPlayListener.
 */
public class MediaPlayListenerCompat extends IMediaPlayListener {

    /**
     * Keeps insertion order and drops duplicates, so a listener added twice is still called once
     * per event. Unless a listener class overrides equals, membership is by object identity.
     */
    private final Set<IMediaPlayListener> listeners = new LinkedHashSet<>();

    /**
     * Adding a listener that is already registered leaves the order unchanged. The set accepts
     * null, but the next dispatch would then throw NullPointerException when calling through it.
     */
    public void addListener(IMediaPlayListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onFileTime(int handle, long nMax, long nCurrent) {
        super.onFileTime(handle, nMax, nCurrent);
        // Iterates the live set. A listener that calls addListener or removeListener from inside a
        // callback makes this loop throw ConcurrentModificationException. An exception thrown by
        // any listener also stops delivery to the listeners after it.
        for (IMediaPlayListener listener : listeners) {
            listener.onFileTime(handle, nMax, nCurrent);
        }
    }

    /**
     * The window index indx is passed on exactly as received; no bounds check is done here.
     */
    @Override
    public void onPlayStatusCallback(int handle, int indx, PlayStatusType playStatusType, int paramint) {
        super.onPlayStatusCallback(handle, indx, playStatusType, paramint);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayStatusCallback(handle, indx, playStatusType, paramint);
        }
    }

    @Override
    public void onPlayStopped(int handle, int errcode) {
        super.onPlayStopped(handle, errcode);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayStopped(handle, errcode);
        }
    }

    @Override
    public void onPlayTime(int handle, long timeStamp) {
        super.onPlayTime(handle, timeStamp);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayTime(handle, timeStamp);
        }
    }

    @Override
    public void onPlaybackFileChanged(int handle, int slot, String name) {
        super.onPlaybackFileChanged(handle, slot, name);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlaybackFileChanged(handle, slot, name);
        }
    }

    /**
     * The deprecated status overload is still relayed, so listeners that only implement it keep
     * receiving events.
     */
    @Override
    public void onPlayeStatusCallback(int handle, PlayStatusType type, int status) {
        super.onPlayeStatusCallback(handle, type, status);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayeStatusCallback(handle, type, status);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int handle, long startPts, long currentPts) {
        super.onPlayerTimeAndStamp(handle, startPts, currentPts);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayerTimeAndStamp(handle, startPts, currentPts);
        }
    }

    @Override
    public void onProgressStatus(int handle, String filename) {
        super.onProgressStatus(handle, filename);
        for (IMediaPlayListener listener : listeners) {
            listener.onProgressStatus(handle, filename);
        }
    }

    @Override
    public void onReceiveData(int handle, int receiveDataLen) {
        super.onReceiveData(handle, receiveDataLen);
        for (IMediaPlayListener listener : listeners) {
            listener.onReceiveData(handle, receiveDataLen);
        }
    }

    /**
     * Answers with the base result, an empty string, without asking the listeners, so no
     * registered listener's onRequest is reached through this object.
     */
    @Override
    public String onRequest(int handle, String Cmd, int Parametric) {
        return super.onRequest(handle, Cmd, Parametric);
    }

    @Override
    public void onResolutionChanged(int handle, int nW, int nH) {
        super.onResolutionChanged(handle, nW, nH);
        for (IMediaPlayListener listener : listeners) {
            listener.onResolutionChanged(handle, nW, nH);
        }
    }

    @Override
    public void onShowBitrate(int HandleID, float currBitRate) {
        super.onShowBitrate(HandleID, currBitRate);
        for (IMediaPlayListener listener : listeners) {
            listener.onShowBitrate(HandleID, currBitRate);
        }
    }

    @Override
    public void onStreamLogInfo(int handle, String streamLogInfo) {
        super.onStreamLogInfo(handle, streamLogInfo);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamLogInfo(handle, streamLogInfo);
        }
    }

    /**
     * Unlike the other callbacks it carries no player handle; the split count and window index
     * identify the target, and errCode is passed through unchanged.
     */
    @Override
    public void onStreamTypeChange(int splitWinNum, int winIndex, int oldStreamType, int newStreamType, int errCode) {
        super.onStreamTypeChange(splitWinNum, winIndex, oldStreamType, newStreamType, errCode);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamTypeChange(splitWinNum, winIndex, oldStreamType, newStreamType, errCode);
        }
    }

    @Override
    public void onStreamUrl(int handle, String url, int errcode) {
        super.onStreamUrl(handle, url, errcode);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamUrl(handle, url, errcode);
        }
    }

    /**
     * Removing a listener that was never added does nothing, and the remaining listeners keep
     * their relative order.
     */
    public void removeListener(IMediaPlayListener listener) {
        listeners.remove(listener);
    }

    /**
     * This is the window-indexed counterpart of onFileTime; both overloads are forwarded
     * independently and neither calls the other.
     */
    @Override
    public void onFileTime(int handle, int indx, long maxTime, long currentTime) {
        super.onFileTime(handle, indx, maxTime, currentTime);
        for (IMediaPlayListener listener : listeners) {
            listener.onFileTime(handle, indx, maxTime, currentTime);
        }
    }

    @Override
    public void onPlayStatusCallback(int handle, int indx, PlayStatusType playStatusType, int status, String message) {
        super.onPlayStatusCallback(handle, indx, playStatusType, status, message);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayStatusCallback(handle, indx, playStatusType, status, message);
        }
    }

    @Override
    public void onPlayTime(int handle, int indx, long timeStamp) {
        super.onPlayTime(handle, indx, timeStamp);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayTime(handle, indx, timeStamp);
        }
    }

    @Override
    public void onPlaybackFileChanged(int handle, String name) {
        super.onPlaybackFileChanged(handle, name);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlaybackFileChanged(handle, name);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int handle, int indx, long startPts, long currentPts) {
        super.onPlayerTimeAndStamp(handle, indx, startPts, currentPts);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayerTimeAndStamp(handle, indx, startPts, currentPts);
        }
    }

    @Override
    public void onProgressStatus(int handle, int indx, String filename) {
        super.onProgressStatus(handle, indx, filename);
        for (IMediaPlayListener listener : listeners) {
            listener.onProgressStatus(handle, indx, filename);
        }
    }

    @Override
    public void onReceiveData(int handle, int indx, int receiveDataLen) {
        super.onReceiveData(handle, indx, receiveDataLen);
        for (IMediaPlayListener listener : listeners) {
            listener.onReceiveData(handle, indx, receiveDataLen);
        }
    }

    @Override
    public void onResolutionChanged(int handle, int indx, int nW, int nH) {
        super.onResolutionChanged(handle, indx, nW, nH);
        for (IMediaPlayListener listener : listeners) {
            listener.onResolutionChanged(handle, indx, nW, nH);
        }
    }

    @Override
    public void onShowBitrate(int handle, int indx, float currBitRate) {
        super.onShowBitrate(handle, indx, currBitRate);
        for (IMediaPlayListener listener : listeners) {
            listener.onShowBitrate(handle, indx, currBitRate);
        }
    }

    @Override
    public void onStreamLogInfo(int handle, int indx, String streamLogInfo) {
        super.onStreamLogInfo(handle, indx, streamLogInfo);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamLogInfo(handle, indx, streamLogInfo);
        }
    }

    @Override
    public void onStreamUrl(int handle, int indx, String url, int errcode) {
        super.onStreamUrl(handle, indx, url, errcode);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamUrl(handle, indx, url, errcode);
        }
    }

    /**
     * This three-argument status overload has no window index. It is relayed separately from the
     * four- and five-argument forms, so a listener sees only the overload the caller used.
     */
    @Override
    public void onPlayStatusCallback(int handle, PlayStatusType playStatusType, int status) {
        super.onPlayStatusCallback(handle, playStatusType, status);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayStatusCallback(handle, playStatusType, status);
        }
    }

    /**
     * The same byte array reference goes to every listener in turn, so a listener that modifies it
     * changes what later listeners see. len is passed through unchanged rather than derived from
     * the array.
     */
    @Override
    public void onReceiveData(int handle, int indx, byte[] bytes, int len) {
        super.onReceiveData(handle, indx, bytes, len);
        for (IMediaPlayListener listener : listeners) {
            listener.onReceiveData(handle, indx, bytes, len);
        }
    }

    /**
     * The rule from the indexed byte overload applies here too: one shared array goes to all
     * listeners.
     */
    @Override
    public void onReceiveData(int handle, byte[] bytes, int len) {
        super.onReceiveData(handle, bytes, len);
        for (IMediaPlayListener listener : listeners) {
            listener.onReceiveData(handle, bytes, len);
        }
    }
}
