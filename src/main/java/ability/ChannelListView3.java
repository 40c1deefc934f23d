package ability;

import app.device5.ChannelItem2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * Channel list screen; showChannels passes a hasMore flag with each list, and updateChannel
 * refreshes a single item.
 */
public interface ChannelListView3 extends IBaseView {
    void showChannels(List<ChannelItem2> channels, boolean hasMore);

    void showError(String message);

    void setSaveEnabled(boolean enabled);

    void updateChannel(ChannelItem2 channel);
}
