// Stand-in for a play SDK class (outside code, not served): the live stream of an ICC platform camera; a plain holder of the values set on it.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class ICCRTCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int streamType;
    private String cameraID;
    private boolean nationalStandard;

    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public String getCameraID() { return cameraID; }
    public void setCameraID(String cameraID) { this.cameraID = cameraID; }
    public boolean isNationalStandard() { return nationalStandard; }
    public void setNationalStandard(boolean nationalStandard) { this.nationalStandard = nationalStandard; }
}
