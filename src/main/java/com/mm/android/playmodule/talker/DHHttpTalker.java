/*
 * Describes a talk over the stream service by HTTP: a BaseTalker named "DHHttpTalker" whose
 * settings are in a DHHttpTalkerParam.
 */
package com.mm.android.playmodule.talker;

public class DHHttpTalker extends BaseTalker {
    private final DHHttpTalkerParam param;

    public DHHttpTalker(DHHttpTalkerParam param) {
        super("DHHttpTalker");
        this.param = param;
    }

    public DHHttpTalkerParam getParam() {
        return param;
    }
}
