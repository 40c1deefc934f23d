// Stand-in for the play SDK class com.android.dhsdk.play.common.OpenUserInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dhsdk.play.common;

public class OpenUserInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String sourceType;
    private String token;

    public String getSourceType() { return sourceType; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
