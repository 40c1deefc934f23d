package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract with a single call that refreshes its data.
 */
public interface RefreshPresenter extends IBasePresenter {
    void refreshData();
}
