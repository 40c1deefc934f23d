/*
 * Presenter contract that adds a single onStart hook to IBasePresenter.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface ListPresenter extends IBasePresenter {

    void onStart();
}
