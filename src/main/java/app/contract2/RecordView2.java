/*
 * View contract for record lists. It has an empty state, an index setter, and show and append
 * callbacks that each take a List of RecordItem with a long time.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

import app.device2.RecordItem;

public interface RecordView2 extends IBaseView {
    void showRecordEmpty();

    void setRecordIndex(int index);

    void showRecords(List<RecordItem> mElements, long time);

    void appendRecords(List<RecordItem> adds, long time);
}
