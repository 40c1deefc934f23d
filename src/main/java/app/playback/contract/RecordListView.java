/*
 * Record-file list view contract; it uses the RecordFileInfo entity from mobilecommon, not the SDK
 * RecordFileInfo that PlayPresenter uses, so the two lists are not interchangeable.
 */
package app.playback.contract;

import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RecordListView extends IBaseView {
    void onRecordFilesLoaded(List<RecordFileInfo> baseBeans);

    void setRecordListIndex(int index);

    void setRecordListVisible(boolean visible);


    void onRecordFileSelected(String fileID, String fileName, int fileType);

    void setRecordListLoading(boolean loading);
}
