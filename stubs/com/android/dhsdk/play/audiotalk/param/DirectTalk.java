// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.param.DirectTalk (outside code, not served): part of the two-way talk of the video play SDK; one kind of talk and its parameters.
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.DirectTalkParam;

public class DirectTalk extends AudioBaseTalk implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    DirectTalkParam DirectTalk;

    public DirectTalk() {
        className = "DirectTalk";
    }

    public DirectTalk(DirectTalkParam param) {
        this();
        this.DirectTalk = param;
    }
}
