// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.FileCameraParam (outside code, not served): where a local file to play lies; a plain holder of the values set on it.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

public class FileCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String filePath;
    private int fileType;
    private boolean encrypt;
    private String psk;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public boolean isEncrypt() { return encrypt; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
}
