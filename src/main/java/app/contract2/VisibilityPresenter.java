/*
 * Presenter contract that passes one visibility flag to its implementation.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface VisibilityPresenter extends IBasePresenter {
    void setVisibility(boolean visible);
}
