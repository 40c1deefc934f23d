// Stand-in for the device SDK class com.android.dhsdk.play.ITalkListener (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play;

import com.android.dhsdk.play.common.TalkResultType;
import com.android.dhsdk.play.common.TalkStatus;

public interface ITalkListener {
    public default void onTalkResult(int arg0, TalkResultType arg1, String arg2, int arg3) {}
    public default void onCallTalkStatus(TalkStatus status) {}
}
