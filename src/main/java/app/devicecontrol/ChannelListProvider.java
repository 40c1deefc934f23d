/*
 * Contract for supplying channels filtered by an integer mask.
 */
package app.devicecontrol;

import com.mm.android.mobilecommon.entity.db.Channel;

import java.util.List;

public interface ChannelListProvider {
  List<Channel> getChannels(int enabledMask);
}
