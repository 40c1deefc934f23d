// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.param.HttpTalk (outside code, not served): part of the two-way talk of the video play SDK; one kind of talk and its parameters.
package com.android.dhsdk.play.audiotalk.param;

import com.android.dhsdk.play.audiotalk.param.inner.HttpTalkParam;

public class HttpTalk extends AudioBaseTalk implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    HttpTalkParam HttpTalk;

    public HttpTalk() {
        className = "HttpTalk";
    }

    public HttpTalk(HttpTalkParam param) {
        this();
        this.HttpTalk = param;
    }
}
