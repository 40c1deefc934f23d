/*
 * Gives this variant typed access to channel rows by wrapping one instance of the common channel
 * manager. The wrapped manager is given a newChannel that makes this variant's Channel, and the
 * read methods cast their results to that type; the write methods pass straight through.
 */
package com.mm.android.care.common.mm.db;

import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.List;

/**
 * This app variant's channel access: com.mm.android.mobilecommon.mm.db.ChannelManager over the
 * same table, filling this variant's Channel.
 */
public class ChannelManager {

    /**
     * Made on the first call to instance() and shared after that.
     */
    private static ChannelManager instance;

    private final com.mm.android.mobilecommon.mm.db.ChannelManager common = new com.mm.android.mobilecommon.mm.db.ChannelManager() {
        @Override
        protected Channel newChannel() {
            return new Channel();
        }
    };

    /**
     * Synchronized so two threads making the first call at once still share one instance.
     */
    public static synchronized ChannelManager instance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public Channel getChannelByID(int id) {
        return (Channel) common.getChannelByID(id);
    }

    public Channel getChannelByDIDAndNum(int did, int num) {
        return (Channel) common.getChannelByDIDAndNum(did, num);
    }

    @SuppressWarnings("unchecked")
    public List<Channel> getNormalChannelsByDid(int did) {
        // The double cast through List<?> views the common list as List<Channel> without copying
        // it; an element of another type fails only where it is read.
        return (List<Channel>) (List<?>) common.getNormalChannelsByDid(did);
    }

    public void insertChannelsByDid(int did, int count, String defaultName) {
        common.insertChannelsByDid(did, count, defaultName);
    }

    public void insertZeroChannel(Device device, int channelCount) {
        common.insertZeroChannel(device, channelCount);
    }

    public void updateChannelNames(int did, String[] names) {
        common.updateChannelNames(did, names);
    }

    public void updateChannelStreamType(int channelId, int streamType) {
        common.updateChannelStreamType(channelId, streamType);
    }

    public void updateChannelsStreamType(int did, int streamType) {
        common.updateChannelsStreamType(did, streamType);
    }
}
