package com.mm.android.playmodule.talker;

/**
 * The description of a talk that the talk engine is started with: the dispatcher hands it to
 * LCOpenSDK_Talk.playTalkWithJsonString as JSON, so its fields are what the engine reads.
 */
public abstract class BaseTalker {
    /** which kind of talk the engine opens */
    protected final String className;
    /** the volume under which captured audio is not sent */
    private int threshold;

    protected BaseTalker(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
