/*
 * Presenter contract for ring records. It pages, loads, refreshes and deletes by position, and
 * reports emptiness, loading and whether more exist. It exposes the records as an ArrayList of
 * RingsInfo and an ArrayList of id Strings.
 */
package ability;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface DoorbellRecordsPresenter extends IBasePresenter {
    boolean isRecordsEmpty();
    void setRecordsVisible(boolean flag);
    void setRecordsPage(int index);
    boolean hasMoreRecords();
    DeviceEntity getRecordsDevice();
    void refreshRecords();
    ArrayList<RingsInfo> getRecordsList();
    int getRecordsCount();
    boolean isRecordsLoading();
    void deleteRecord(int position);
    /**
     * Record ids can be set here and read back through getRecordIds.
     */
    void setRecordIds(ArrayList<String> recordIds);
    ArrayList<String> getRecordIds();
    void loadRecords();
}
