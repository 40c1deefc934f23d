/*
 * Presenter contract answering whether a permission is granted for a given Context.
 */
package app.contract;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface DsPermissionPresenter extends IBasePresenter {

    boolean isPermissionGranted(Context context);
}
