// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.playManagerInner.RtspUtil (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class RtspUtil implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static PlayStatusType changePlayStatus(int arg0) { return null; }
    public static TalkResultType changeTalkerStatus(Object arg0) { return null; }
}
