/*
 * View contract with one callback that receives the Channel list to display.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ChannelListView2 extends IBaseView {
    void showChannels(List<Channel> channels);
}
