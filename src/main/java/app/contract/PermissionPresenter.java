/*
 * Declares a presenter that starts and checks a permission against a given Context.
 */
package app.contract;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface PermissionPresenter extends IBasePresenter {
    void start();
    boolean checkPermission(Context context);
}
