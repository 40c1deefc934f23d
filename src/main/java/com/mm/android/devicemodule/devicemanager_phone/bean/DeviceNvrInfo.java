/*
 * Plain bean that adds port, HTTP port, gateway, subnet mask, previous IP, video input channel
 * count, init status and a repetition flag to what DeviceSearchInfo holds; it has only getters and
 * setters and checks no value.
 */
package com.mm.android.devicemodule.devicemanager_phone.bean;

/**
 * A device that the NVR's LAN search found, with the network settings the NVR can link it by.
 */
public class DeviceNvrInfo extends DeviceSearchInfo {
    /**
     * Both ports default to 0 until set and are stored as given, with no range check.
     */
    private int port;
    private int httpPort;
    /**
     * Gateway and mask start as empty strings, so reading them before a set gives "" rather than
     * null; oldIp has no such default and stays null.
     */
    private String szGateway = "";
    private String szSubmask = "";
    private String oldIp;
    private int videoInputChannels;
    private int byInitStatus;
    /**
     * Defaults to false; its getter uses the get- prefix, so callers call getRepetition.
     */
    private boolean repetition;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public String getSzGateway() {
        return szGateway;
    }

    public void setSzGateway(String szGateway) {
        this.szGateway = szGateway;
    }

    public String getSzSubmask() {
        return szSubmask;
    }

    public void setSzSubmask(String szSubmask) {
        this.szSubmask = szSubmask;
    }

    public String getOldIp() {
        return oldIp;
    }

    public void setOldIp(String oldIp) {
        this.oldIp = oldIp;
    }

    public int getVideoInputChannels() {
        return videoInputChannels;
    }

    public void setVideoInputChannels(int videoInputChannels) {
        this.videoInputChannels = videoInputChannels;
    }

    public int getByInitStatus() {
        return byInitStatus;
    }

    public void setByInitStatus(int byInitStatus) {
        this.byInitStatus = byInitStatus;
    }

    public boolean getRepetition() {
        return repetition;
    }

    public void setRepetition(boolean repetition) {
        this.repetition = repetition;
    }
}
