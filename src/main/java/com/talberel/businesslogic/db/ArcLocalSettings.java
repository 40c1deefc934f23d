package com.talberel.businesslogic.db;

/** One row of the arcLocalSettings table: the local arm mode kept for an alarm hub. */
public class ArcLocalSettings {
    private int id;
    private String arcSn;
    private int localArm;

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

    public int getLocalArm() {
        return localArm;
    }

    public void setLocalArm(int localArm) {
        this.localArm = localArm;
    }
}
