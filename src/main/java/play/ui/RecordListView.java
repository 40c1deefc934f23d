/*
 * View contract for a record list: page count, one record's detail by key, name and stream type,
 * empty and loading flags, and the RecordFileInfo list itself.
 */
package play.ui;

import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RecordListView extends IBaseView {
    void setRecordPage(int recordCount);

    void showRecordDetail(String key, String name, int streamType);

    void setRecordEmpty(boolean state);

    void setRecordLoading(boolean visible);

    void showRecordList(List<RecordFileInfo> recordFiles);
}
