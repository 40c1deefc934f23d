/*
 * View contract that reports a page index and takes progress, device items and a call to hide the
 * list.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RecordView extends IBaseView {
    void setProgress(int progress);

    int getPageIndex();

    void hideList();

    void showRecords(List<db.DeviceItem> deviceItems);
}
