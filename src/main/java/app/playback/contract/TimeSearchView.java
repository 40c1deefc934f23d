/*
 * Time-search view contract; results arrive as the selected channel, a result count and a boolean
 * array named videoKeys.
 */
package app.playback.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.Date;

public interface TimeSearchView extends IBaseView {

    void setTimeSearchIndex(int index);

    void setTimeSearchDate(Date date);

    void setTimeSearchVisible(boolean visible);

    void setTimeSearchEnabled(boolean enabled);

    void showTimeSearchError(String msg);

    void onTimeSearchResult(int selectedChannel, int resultCount, boolean[] videoKeys);
}
