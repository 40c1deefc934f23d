package com.talberel.businesslogic.db;

/**
 * One row of the arcPartLinks table: the device and channel that an alarm hub's part is linked
 * to. Sent to Flutter as JSON under these field names.
 */
public class ArcPartLink {
    private int id;
    private String arcSn;
    private String partSn;
    private String partType;
    private String linkDeviceSn;
    private String linkChannelId;
    /** 1 when the link is on, 0 when off. */
    private int linkOpen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArcSn() {
        return arcSn;
    }

    public void setArcSn(String arcSn) {
        this.arcSn = arcSn;
    }

    public String getPartSn() {
        return partSn;
    }

    public void setPartSn(String partSn) {
        this.partSn = partSn;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getLinkDeviceSn() {
        return linkDeviceSn;
    }

    public void setLinkDeviceSn(String linkDeviceSn) {
        this.linkDeviceSn = linkDeviceSn;
    }

    public String getLinkChannelId() {
        return linkChannelId;
    }

    public void setLinkChannelId(String linkChannelId) {
        this.linkChannelId = linkChannelId;
    }

    public int getLinkOpen() {
        return linkOpen;
    }

    public void setLinkOpen(int linkOpen) {
        this.linkOpen = linkOpen;
    }
}
