package com.mm.android.care.common.entity;

/**
 * This module's name for com.mm.android.mobilecommon.entity.CollectionPointInfo, which holds all its members.
 */
public class CollectionPointInfo extends com.mm.android.mobilecommon.entity.CollectionPointInfo {

    public CollectionPointInfo(String name, String picUrl) {
        super(name, picUrl);
    }

    public CollectionPointInfo(String name, String picUrl, String deviceSnCode) {
        super(name, picUrl, deviceSnCode);
    }
}
