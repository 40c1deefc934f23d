// Stand-in for the play SDK class com.android.dhsdk.play.StreamSeamlessDispatcher (outside code, not served): switches a
// playing window to another stream without a gap; a plain stand-in: with no device stream the switch fails at once and
// the current stream keeps playing.
package com.android.dhsdk.play;

import com.android.dhsdk.play.camera.inner.Camera;

public class StreamSeamlessDispatcher {
    private StreamListener listener;

    public void playStream(int winIndex, Camera camera, int timeOutSeconds, StreamListener listener) {
        this.listener = listener;
        if (listener != null) listener.onStreamChange(winIndex, false, 0L);
    }

    public void release() { listener = null; }

    /** Told when the new stream is ready (its media stream handle) or the switch failed. */
    public interface StreamListener {
        void onStreamChange(int winIndex, boolean isSuccess, long mediaStream);
    }

    /** Told how a seamless stream switch ended. */
    public interface StreamNotifyListener {
        void onStreamChangeNotify(boolean isSuccess);
    }
}
