// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.param.inner.RTSPTalkParam (outside code, not served): part of the two-way talk of the video play SDK; a talk through the RTSP stream service.
package com.android.dhsdk.play.audiotalk.param.inner;

import com.android.dhsdk.play.common.RtspExtInfo;

public class RTSPTalkParam extends TalkParam {
    private static final long serialVersionUID = 1L;
    private RtspExtInfo rtspExtInfo;

    public RtspExtInfo getRtspExtInfo() { return rtspExtInfo; }
    public void setRtspExtInfo(RtspExtInfo rtspExtInfo) { this.rtspExtInfo = rtspExtInfo; }
}
