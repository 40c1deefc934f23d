package com.mm.android.care.common.entity.db;

import com.mm.android.care.common.entity.cloud.ChannelEntity;

/**
 * This app variant's name for a channel (com.mm.android.mobilecommon.entity.db.Channel, which
 * holds all its members); its cloud record is this variant's ChannelEntity.
 */
public class Channel extends com.mm.android.mobilecommon.entity.db.Channel {

    @Override
    public ChannelEntity getChannelEntity() {
        return (ChannelEntity) super.getChannelEntity();
    }
}
