// Stand-in for the play SDK class com.android.dhsdk.play.playManagerInner.RtspUtil (outside code, not served): the
// RTSP talk result table; the stand-in knows the one state that its talk engine reports, the talk begun (4), as
// eTalkSuccess; every other result is eTalkUnknown.
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.common.TalkResultType;

public class RtspUtil {
    public static TalkResultType changeTalkerStatus(String result) {
        return "4".equals(result) ? TalkResultType.eTalkSuccess : TalkResultType.eTalkUnknown;
    }
}
