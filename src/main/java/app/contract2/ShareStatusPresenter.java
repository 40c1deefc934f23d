/*
 * Presenter contract that takes a status filter as a string.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ShareStatusPresenter extends IBasePresenter {
    void setStatusFilter(String filter);
}
