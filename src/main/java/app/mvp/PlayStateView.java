/*
 * View contract for play state: a page index, empty and error states, hiding the loading state, a
 * title and an int progress value.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

public interface PlayStateView extends IBaseView {

    void setPageIndex(int index);

    void showEmpty();

    /**
     * The error code is passed as a String, not an int.
     */
    void showError(String errorCode, String errorMessage);

    void hideLoading();

    void showTitle(String serialNumber);

    void setProgress(int progress);
}
