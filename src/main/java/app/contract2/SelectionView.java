/*
 * View contract for a ChannelItem list shown with a clear flag. Single items can be updated, and
 * the list can show a refreshing state and a title.
 */
package app.contract2;

import app.device2.ChannelItem;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface SelectionView extends IBaseView {
    void showItemList(List<ChannelItem> list, boolean clear);

    void updateItem(ChannelItem channelItem);

    void setRefreshing(boolean value);

    void showTitle(String title);
}
