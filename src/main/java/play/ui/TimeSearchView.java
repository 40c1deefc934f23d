/*
 * View contract for searching by date. It sets the date, enabled, loading and page state, shows
 * errors, and shows results as a page, a bit mask and a boolean array of record states.
 */
package play.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.Date;

public interface TimeSearchView extends IBaseView {
    void setSearchDate(Date date);

    void setSearchEnabled(boolean visible);

    void showSearchError(String message);

    void setSearchPage(int preRecordPage);

    void setSearchLoading(boolean visible);

    void showSearchResult(int preRecordPage, int bitMask, boolean[] mRecordStates);
}
