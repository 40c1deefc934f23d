/*
 * Presenter contract with a single reset action that returns no result.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface ResetPresenter extends IBasePresenter {
    void reset();
}
