// Stand-in for the device SDK class com.android.dhsdk.play.camera.inner.CloudCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in that keeps the values set on it.
package com.android.dhsdk.play.camera.inner;

public class CloudCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String m3uUrl;
    private String requestId;
    private int iProtoType;
    private int startTime;
    private int timeout;
    private int speed;
    public int getIProtoType() { return iProtoType; }
    public void setIProtoType(int iProtoType) { this.iProtoType = iProtoType; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public int getSpeed() { return speed; }
    public void setSpeed(int speed) { this.speed = speed; }
    public String getM3uUrl() { return m3uUrl; }
    public void setM3uUrl(String m3uUrl) { this.m3uUrl = m3uUrl; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
}
