package ability;

import app.device5.ChannelItem2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * Channel list screen; showChannels passes a hasMore flag with each list, and onChannelClick
 * opens a single item.
 */
public interface ChannelListView3 extends IBaseView {
    void showChannels(List<ChannelItem2> channels, boolean hasMore);

    void showTitle(String title);

    void updateSelectAllText(boolean selected);

    void onChannelClick(ChannelItem2 channel);
}
