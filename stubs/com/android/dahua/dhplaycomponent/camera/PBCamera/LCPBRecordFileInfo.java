// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBRecordFileInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

public class LCPBRecordFileInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int getBeginTime() { return 0; }
    public int getEndTime() { return 0; }
    public String getRecordID() { return null; }
    public int getRecordType() { return 0; }
}
