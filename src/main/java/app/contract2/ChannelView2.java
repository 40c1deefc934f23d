/*
 * View contract whose single callback receives a list of Channel entities, the same signature
 * ChannelListView declares.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ChannelView2 extends IBaseView {
    void showChannels(List<Channel> list);
}
