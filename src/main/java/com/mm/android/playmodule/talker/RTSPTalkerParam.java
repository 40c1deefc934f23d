/*
 * RTSP talk settings: StreamTalkerParam's connection settings plus the device and channel target
 * in an RTSPExtInfo.
 */
package com.mm.android.playmodule.talker;

public class RTSPTalkerParam extends StreamTalkerParam {
    private RTSPExtInfo rtspExtInfo;

    public RTSPExtInfo getRtspExtInfo() {
        return rtspExtInfo;
    }

    public void setRtspExtInfo(RTSPExtInfo rtspExtInfo) {
        this.rtspExtInfo = rtspExtInfo;
    }
}
