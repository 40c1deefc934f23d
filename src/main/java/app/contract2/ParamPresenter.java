/*
 * Presenter contract with one command that takes a type string and an ids string.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ParamPresenter extends IBasePresenter {

    void applyParams(String type, String ids);
}
