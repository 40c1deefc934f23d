// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.param.AudioBaseTalk (outside code, not served): part of the two-way talk of the video play SDK; the description a talk is started with, handed to the talk engine as JSON (the engine is not here).
package com.android.dhsdk.play.audiotalk.param;

import com.google.gson.Gson;

public class AudioBaseTalk implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    protected String className;

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
