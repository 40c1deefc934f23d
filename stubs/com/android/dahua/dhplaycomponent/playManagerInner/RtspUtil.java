// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.playManagerInner.RtspUtil (outside code, not served): part of the video play SDK (a player and renderer); the RTSP result table; with no player the stand-in knows no code, so every play result is eStatusUnknown and every talk result eTalkUnknown.
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class RtspUtil implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static PlayStatusType changePlayStatus(int arg0) { return PlayStatusType.eStatusUnknown; }
    public static TalkResultType changeTalkerStatus(Object arg0) { return TalkResultType.eTalkUnknown; }
}
