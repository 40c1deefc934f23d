/*
 * Adds no members to IBasePresenter, so implementing it only gives a presenter class this shared
 * type.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface BasePresenterContract extends IBasePresenter {
}
