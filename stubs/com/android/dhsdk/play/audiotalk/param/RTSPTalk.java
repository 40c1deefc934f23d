// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.param.RTSPTalk (outside code, not served): part of the two-way talk of the video play SDK; one kind of talk and its parameters.
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.RTSPTalkParam;

public class RTSPTalk extends AudioBaseTalk implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    RTSPTalkParam RTSPTalk;

    public RTSPTalk() {
        className = "RTSPTalk";
    }

    public RTSPTalk(RTSPTalkParam param) {
        this();
        this.RTSPTalk = param;
    }
}
