/*
 * View contract for a refreshable list of AlarmItem2 entries with a footer flag and a title.
 * Errors arrive as a code and a message.
 */
package app.contract2;

import app.device2.AlarmItem2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ItemListView extends IBaseView {
    void showItemList(List<AlarmItem2> list, boolean isFooter);

    void setRefreshing(boolean isLoading);

    void showTitle(String title);

    void showItemError(int errorCode, String errorMsg);
}
