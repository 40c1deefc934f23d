/*
 * Presenter contract with a single no-argument load call.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface TimeSectionPresenter extends IBasePresenter {
    void load();
}
