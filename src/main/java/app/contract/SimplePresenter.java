/*
 * A presenter contract that adds nothing to the base presenter interface.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface SimplePresenter extends IBasePresenter {
}
