/*
 * Describes a talk with a logged-in device: a BaseTalker named "DirectTalker" whose settings are
 * in a DirectTalkerParam.
 */
package com.mm.android.playmodule.talker;

public class DirectTalker extends BaseTalker {
    private final DirectTalkerParam param;

    public DirectTalker(DirectTalkerParam param) {
        super("DirectTalker");
        this.param = param;
    }

    public DirectTalkerParam getParam() {
        return param;
    }
}
