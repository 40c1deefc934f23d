// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.param.inner.HttpTalkParam (outside code, not served): part of the two-way talk of the video play SDK; a talk through the HTTP stream service.
package com.android.dhsdk.play.audiotalk.param.inner;

import com.android.dhsdk.play.camera.inner.HttpExtInfo;

public class HttpTalkParam extends TalkParam {
    private static final long serialVersionUID = 1L;
    private String handleKey;
    private int sharedLinkMode;
    private HttpExtInfo httpExtInfo;

    public String getHandleKey() { return handleKey; }
    public void setHandleKey(String handleKey) { this.handleKey = handleKey; }
    public int getSharedLinkMode() { return sharedLinkMode; }
    public void setSharedLinkMode(int sharedLinkMode) { this.sharedLinkMode = sharedLinkMode; }
    public HttpExtInfo getHttpExtInfo() { return httpExtInfo; }
    public void setHttpExtInfo(HttpExtInfo httpExtInfo) { this.httpExtInfo = httpExtInfo; }
}
