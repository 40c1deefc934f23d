/*
 * Presenter contract whose only action is a no-argument confirm call.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ShareAccountPresenter extends IBasePresenter {

    void confirm();
}
