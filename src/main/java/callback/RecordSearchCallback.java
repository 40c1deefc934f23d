package callback;

import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;

import java.util.List;

/**
 * A paged record search as the play presenters run it through the record provider: the handler
 * that the provider's searches answer (what 3 a page of records, what 2 a failure with its code in
 * arg1), which the presenters keep per window to cancel. A page goes to onRecordsFound; a full page
 * (getPageSize records) asks the next one through searchNext, a shorter one ends the search with
 * onSearchError(0); a failure ends it with its code.
 */
public abstract class RecordSearchCallback<T> extends LCBusinessHandler {

    /** Records per request; -1 stops the search (the screen is gone). */
    public abstract int getPageSize();

    /** Requests the page after the given one (null: from the start again). */
    public abstract void searchNext(List<T> lastPage);

    public abstract void onRecordsFound(List<T> records);

    /** The search ended: 0 after the last page, else the error code. */
    public abstract void onSearchError(int errorCode);

    @Override
    @SuppressWarnings("unchecked")
    public void handleBusiness(Message msg) {
        if (msg.what != 3) {
            onSearchError(msg.arg1);
            return;
        }
        List<T> page = (List<T>) msg.obj;
        if (page != null && !page.isEmpty()) {
            onRecordsFound(page);
        }
        int pageSize = getPageSize();
        if (page != null && pageSize > 0 && page.size() >= pageSize) {
            searchNext(page);
        } else {
            onSearchError(0);
        }
    }
}
