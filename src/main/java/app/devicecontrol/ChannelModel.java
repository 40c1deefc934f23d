/*
 * Returns the channel list for a numeric device id, taking it from one of two stores depending on
 * the id's range. Ids at or above 1000000 are looked up in the per-account cloud device and
 * channel DAOs; smaller ids go to ChannelManager.
 */
package app.devicecontrol;

import android.content.Context;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

public class ChannelModel implements ChannelListProvider {

    Context context = ProviderManager.getAppProvider().getAppContext();

    @Override
    public List<Channel> getChannels(int id) {
        List<Channel> channels = new ArrayList<>();
        // An id of 1000005, for example, looks up cloud device 5, loads its channels by serial
        // number and converts each ChannelEntity with toChannel. An unknown device or an empty
        // channel list leaves the result empty.
        if (id >= 1000000) {
            DeviceEntity deviceEntity = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(id - 1000000);
            if (deviceEntity != null) {
                List<ChannelEntity> channelEntityList = ChannelDao.getInstance(context,  ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceEntity
                        .getSN());
                if (channelEntityList != null && channelEntityList.size() > 0) {
                    for (ChannelEntity channelEntity : channelEntityList) {
                        channels.add(channelEntity.toChannel());
                    }
                }
            }
        } else {
            // This branch returns ChannelManager's list itself, in place of the empty list created
            // above.
            channels = ChannelManager.instance().getNormalChannelsByDid(id);
        }
        return channels;
    }
}
