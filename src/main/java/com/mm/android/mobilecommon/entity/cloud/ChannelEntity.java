package com.mm.android.mobilecommon.entity.cloud;

import android.os.Parcel;

/**
 * This module's name for com.mm.android.care.common.entity.cloud.ChannelEntity, which holds all its members.
 */
public class ChannelEntity extends com.mm.android.care.common.entity.cloud.ChannelEntity {

    public ChannelEntity() {
        super();
    }

    protected ChannelEntity(Parcel in) {
        super(in);
    }
}
