/*
 * View contract that receives lists of events, record search types and names for display.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RecordListView extends IBaseView {

    void showEvents(List<db.SearchResultItem2> events);

    void showRecords(List<db.DeviceSearchType> records);

    void showNames(List<String> names);
}
