// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.ITalkListener (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.TalkResultType;

public interface ITalkListener {
    public default void onTalkResult(int arg0, TalkResultType arg1, String arg2, int arg3) {}
}
