/*
 * Presenter contract that sets an int record type and loads record time.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RecordTimePresenter extends IBasePresenter {
    void setRecordType(int param1);
    void loadRecordTime();
}
