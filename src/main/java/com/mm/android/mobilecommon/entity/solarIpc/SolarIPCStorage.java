/*
 * Holds one storage card's figures. Used and total bytes are longs, so card sizes beyond the int
 * range fit, and no free-space or percentage value is computed here.
 */
package com.mm.android.mobilecommon.entity.solarIpc;

import java.io.Serializable;

/**
 * A storage card of a solar camera: id, index, name, its bytes and state.
 */
public class SolarIPCStorage implements Serializable {
    private String id;
    /**
     * index and name have getters but no setters, so they stay 0 and null unless they are filled
     * some other way than a setter.
     */
    private int index;
    private String name;
    private long usedBytes;
    private long totalBytes;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    public void setUsedBytes(long usedBytes) {
        this.usedBytes = usedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
