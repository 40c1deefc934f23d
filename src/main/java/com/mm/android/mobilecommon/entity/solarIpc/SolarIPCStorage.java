package com.mm.android.mobilecommon.entity.solarIpc;

import java.io.Serializable;

/**
 * A storage card of a solar camera: id, index, name, its bytes and state.
 */
public class SolarIPCStorage implements Serializable {
    private String id;
    private int index;
    private String name;
    private long usedBytes;
    private long totalBytes;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
