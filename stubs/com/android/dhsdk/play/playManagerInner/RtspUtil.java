// Stand-in for the play SDK class com.android.dhsdk.play.playManagerInner.RtspUtil (outside code, not served): the
// RTSP talk result table; with no device talk the stand-in knows no code, so every result is eTalkUnknown.
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.common.TalkResultType;

public class RtspUtil {
    public static TalkResultType changeTalkerStatus(String result) { return TalkResultType.eTalkUnknown; }
}
