package com.mm.android.care.common.entity.wifi;

import java.io.Serializable;

/**
 * The result of a Wi-Fi check: connection delay (ms) and upload and download speeds (bytes per
 * second).
 */
public class WifiCheckInfo implements Serializable {
    private int connSpeed;
    private long upLoadSpeed;
    private long downLoadSpeed;

    public int getConnSpeed() {
        return connSpeed;
    }

    public void setConnSpeed(int connSpeed) {
        this.connSpeed = connSpeed;
    }

    public long getUpLoadSpeed() {
        return upLoadSpeed;
    }

    public void setUpLoadSpeed(long upLoadSpeed) {
        this.upLoadSpeed = upLoadSpeed;
    }

    public long getDownLoadSpeed() {
        return downLoadSpeed;
    }

    public void setDownLoadSpeed(long downLoadSpeed) {
        this.downLoadSpeed = downLoadSpeed;
    }
}
