package app.mvp;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 权限Presenter 接口。
 */
public interface PermissionPresenter extends IBasePresenter {
    /** 检查是否已授权 */
    boolean isPermissionGranted(Context context);
}
