/*
 * Presenter contract for a device's records. It queries by date and PBRecordType, and gives the
 * count, the RecordFileInfoV1 list and several state flags. It also hands out the Device, a Bundle
 * of record arguments and PBExtandInfo, and offers stop and uninit calls.
 */
package play.ui;

import android.os.Bundle;

import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.Date;
import java.util.List;

public interface RecordPresenter extends IBasePresenter {
    void queryRecords(Date date, PBRecordType type);

    int getRecordCount();

    List<RecordFileInfoV1> getRecordList();

    boolean hasRecords();

    boolean isRecordAvailable();

    Bundle getRecordArgs();

    void onRecordReady();

    void stopRecord();

    Device getDevice();

    PBExtandInfo getRecordExtInfo();

    boolean isRecordActive();

    boolean isRecordPaused();

    void uninit();
}
