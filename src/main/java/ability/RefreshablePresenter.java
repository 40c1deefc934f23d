/*
 * Presenter contract that adds only a no-argument refreshData to the base presenter.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RefreshablePresenter extends IBasePresenter {
    void refreshData();
}
