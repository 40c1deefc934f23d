/*
 * Presenter contract that checks a permission against a Context, returning a boolean, and requests
 * that permission.
 */
package app.mvp;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface PermissionPresenter2 extends IBasePresenter {

    boolean checkPermission(Context context);

    void requestPermission();
}
