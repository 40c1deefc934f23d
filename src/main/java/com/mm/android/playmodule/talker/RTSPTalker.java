/*
 * Describes a talk over RTSP: a BaseTalker named "RTSPTalker" whose settings are in an
 * RTSPTalkerParam.
 */
package com.mm.android.playmodule.talker;

public class RTSPTalker extends BaseTalker {
    private final RTSPTalkerParam param;

    public RTSPTalker(RTSPTalkerParam param) {
        super("RTSPTalker");
        this.param = param;
    }

    public RTSPTalkerParam getParam() {
        return param;
    }
}
