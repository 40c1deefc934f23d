/*
 * Presenter contract for paging, with reset and next calls.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface PagingPresenter extends IBasePresenter {

    void reset();

    void next();
}
