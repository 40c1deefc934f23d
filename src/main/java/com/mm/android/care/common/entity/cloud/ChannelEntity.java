package com.mm.android.care.common.entity.cloud;

import com.j256.ormlite.table.DatabaseTable;
import com.mm.android.care.common.entity.db.Channel;

/**
 * This app variant's name for the cloud channel record (com.mm.android.mobilecommon.entity.cloud
 * .ChannelEntity, which holds all its members); toChannel gives this variant's Channel.
 * The table is named here too: ORMLite reads a class's own @DatabaseTable only.
 */
@DatabaseTable(tableName = "CloudChannels")
public class ChannelEntity extends com.mm.android.mobilecommon.entity.cloud.ChannelEntity {

    @Override
    protected Channel newChannel() {
        return new Channel();
    }

    @Override
    public Channel toChannel() {
        return (Channel) super.toChannel();
    }
}
