// Stand-in for the play SDK class com.android.dhsdk.play.StreamSeamlessDispatcher (outside code, not served): switches a
// playing window to another stream without a gap; a plain stand-in: it switches nothing.
package com.android.dhsdk.play;

public class StreamSeamlessDispatcher {
    /** Told how a seamless stream switch ended. */
    public interface StreamNotifyListener {
    }
}
