// Stand-in for the device SDK class com.android.dhsdk.play.common.CustomMessage (outside code, not served): part of the video play SDK (a player and renderer); a message for the custom views of a play window; it renders nothing itself.
package com.android.dhsdk.play.common;

/**
 * A message handed to the custom views of a play window: its type, its code and an optional
 * payload (a snapshot drawable, a flag ...).
 */
public class CustomMessage implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private String code;
    private Object data;

    public CustomMessage() {}

    public CustomMessage(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public CustomMessage(int type, String code, Object data) {
        this(type, code);
        this.data = data;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
