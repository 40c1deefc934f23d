/*
 * Presenter contract for record search and record state: a search takes a Date and a PBRecordType,
 * and results are read back as RecordFileInfoV1 objects alongside a Bundle and extended info.
 */
package app.playback.contract;

import android.os.Bundle;

import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.Date;
import java.util.List;

public interface RecordPresenter extends IBasePresenter {

    boolean isRecordAvailable();

    boolean isRecordPlaying();

    void searchRecord(Date date, PBRecordType recordType);

    int getRecordCount();

    boolean isRecordReady();

    Bundle getRecordBundle();

    List<RecordFileInfoV1> getRecordFiles();

    void clearRecord();

    boolean isRecordLoading();

    void startRecordSearch();

    Device getDevice();

    /**
     * Same signature as PlayPresenter.uninit, so a class implementing both needs one method.
     */
    void uninit();

    PBExtandInfo getExtInfo();
}
