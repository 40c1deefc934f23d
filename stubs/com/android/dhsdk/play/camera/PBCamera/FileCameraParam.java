// Stand-in for the device SDK class com.android.dhsdk.play.camera.PBCamera.FileCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.PBCamera;

public class FileCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String filePath;
    public String getFilePath() { return filePath; }
    public void setEncrypt(boolean arg0) {}
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public void setFileType(int arg0) {}
    public void setPsk(String arg0) {}
    public void setRequestId(String arg0) {}
}
