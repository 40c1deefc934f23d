/*
 * Marker presenter contract that declares no methods beyond those it inherits from IBasePresenter.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface EmptyPresenter extends IBasePresenter {
}
