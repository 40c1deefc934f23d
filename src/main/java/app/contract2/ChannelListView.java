/*
 * View contract with one callback that receives a list of Channel database entities to display.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ChannelListView extends IBaseView {
    void showChannels(List<Channel> list);
}
