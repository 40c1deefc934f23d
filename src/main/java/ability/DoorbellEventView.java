/*
 * View contract that shows or appends AccessRecord lists with a long start time, and shows an
 * index or an empty state.
 */
package ability;

import app.device5.AccessRecord;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DoorbellEventView extends IBaseView {
    void showDoorbellEvents(List<AccessRecord> accessRecords, long startTime);
    void showDoorbellIndex(int index);
    void showDoorbellEmpty();
    /**
     * Has the same parameters as showDoorbellEvents, so only the method name tells the two calls
     * apart.
     */
    void appendDoorbellEvents(List<AccessRecord> accessRecords, long startTime);
}
