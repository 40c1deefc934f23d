package com.mm.android.mobilecommon.entity.cloud;

/**
 * This module's name for com.mm.android.care.common.entity.cloud.TimeZoneEntity, which holds all
 * its members.
 */
public class TimeZoneEntity extends com.mm.android.care.common.entity.cloud.TimeZoneEntity {

    public TimeZoneEntity(String id, String name) {
        super(id, name);
    }
}
