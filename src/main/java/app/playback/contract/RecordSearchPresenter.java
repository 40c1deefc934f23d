/*
 * Presenter contract for configuring a record search by type, int range and date, then querying
 * its state and getting an Intent.
 */
package app.playback.contract;

import android.content.Intent;

import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.Date;
import java.util.List;

public interface RecordSearchPresenter extends IBasePresenter {

    void clearRecordSearch();

    boolean isRecordFileValid(String file);

    void setRecordSearchType(PBRecordType recordType);

    /**
     * The bounds are plain ints named min and max; this contract itself neither orders nor checks
     * them.
     */
    void setRecordSearchRange(int min, int max);

    void setRecordSearchDate(Date date);

    boolean isRecordSearching();

    List<PBRecordType> getRecordTypes(boolean restricted);

    boolean isRecordSearchEmpty();

    boolean isRecordSearchReady();

    boolean isRecordSearchAllowed();

    Intent getRecordIntent();
}
