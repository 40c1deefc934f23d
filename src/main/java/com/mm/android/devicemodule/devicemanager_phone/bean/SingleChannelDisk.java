/*
 * Plain serializable holder for one storage record; it has only getters and setters.
 */
package com.mm.android.devicemodule.devicemanager_phone.bean;

import java.io.Serializable;

/**
 * The storage of one device or channel: sizes in bytes, the device's disk status word and the
 * cloud's status text.
 */
public class SingleChannelDisk implements Serializable {
    /**
     * Sizes are longs, so values past the int range fit; the class does not check that used plus
     * free equals total.
     */
    private long totalSpace;
    private long usedSpace;
    private long freeSpace;
    /**
     * The int status and the passStatus text are set separately; neither is derived from the
     * sizes.
     */
    private int status;
    private String passStatus;

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }
}
