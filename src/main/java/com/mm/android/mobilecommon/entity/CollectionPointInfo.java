/*
 * Holds a display name, a picture URL and an optional device serial code; only the name can change
 * after construction.
 */
package com.mm.android.mobilecommon.entity;

public class CollectionPointInfo extends DataInfo {

    private String mName;

    private String mPicUrl;

    private String mDeviceSnCode;

    /**
     * This constructor leaves mDeviceSnCode null, so getDeviceSnCode returns null for such
     * entries.
     */
    public CollectionPointInfo(String name, String picUrl) {
        this.mPicUrl = picUrl;
        this.mName = name;
    }

    public CollectionPointInfo(String name, String picUrl, String deviceSnCode) {
        this.mPicUrl = picUrl;
        this.mName = name;
        this.mDeviceSnCode = deviceSnCode;
    }

    public String getDeviceSnCode() {
        return mDeviceSnCode;
    }

    public String getName() {
        return mName;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
