/*
 * Presenter contract with a single submitForm call.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface SubmitPresenter extends IBasePresenter {

    void submitForm();
}
