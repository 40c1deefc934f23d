package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract for device search: search or filter by keyword, clear the search, open the
 * search, and unInit.
 */
public interface SearchPresenter extends IBasePresenter {
    void searchDevice(String keyword);
    void clearSearch();

    void unInit();

    void filterDevices(String keyword);

    void openSearch();
}
