/*
 * View contract with one callback that hands the screen a list of Channel records to show.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ChannelGridView extends IBaseView {
    void showChannelGrid(List<Channel> boxChannels);
}
