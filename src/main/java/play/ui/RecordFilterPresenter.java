/*
 * Presenter contract for filtering records by PBRecordType, by date and by an int start-end range.
 * It can reset the filter, report its state through four boolean checks, test a name against it,
 * and build an Intent from it.
 */
package play.ui;

import android.content.Intent;

import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.Date;
import java.util.List;

public interface RecordFilterPresenter extends IBasePresenter {
    void setRecordType(PBRecordType type);

    List<PBRecordType> getRecordTypes(boolean hasSelectType);

    void setFilterDate(Date date);

    void setFilterRange(int start, int end);

    void onFilterReset();

    Intent buildFilterIntent();

    boolean isFilterValid();

    boolean isFilterActive();

    boolean isFilterEmpty();

    boolean isFilterEnabled();

    boolean matchFilter(String name);
}
