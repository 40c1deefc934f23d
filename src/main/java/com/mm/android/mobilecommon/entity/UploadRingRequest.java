package com.mm.android.mobilecommon.entity;

import com.mm.android.mobilecommon.entity.db.Device;
import java.io.Serializable;

/**
 * A ring tone to add to a device: its name, where the file is, its format and what it is for.
 */
public class UploadRingRequest implements Serializable {
    private String name;
    private String url;
    private RingType type;
    private Device.RelateType relateType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RingType getType() {
        return type;
    }

    /** The format as the cloud takes it: the name of the ring type. */
    public String getRingType() {
        return type == null ? null : type.name();
    }

    public void setType(RingType type) {
        this.type = type;
    }

    public Device.RelateType getRelateType() {
        return relateType;
    }

    public void setRelateType(Device.RelateType relateType) {
        this.relateType = relateType;
    }

    /** The format of a ring tone file. */
    public enum RingType {
        aac
    }
}
