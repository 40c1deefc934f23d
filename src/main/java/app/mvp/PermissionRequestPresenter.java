/*
 * Declares a permission flow: it requests with a rationale, checks, shows the rationale or the
 * grant result, and opens settings.
 */
package app.mvp;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 权限Presenter 接口。
 */
public interface PermissionRequestPresenter extends IBasePresenter {
    /** 请求权限 */
    void requestPermission(Context context, String permission, String rationale);

    /** 检查权限 */
    void checkPermission(String permission, Context callback);

    /** 显示权限说明 */
    void showRationale(String permission);

    /** 显示权限结果 */
    void showPermissionResult(boolean granted, String permission);

    /** 打开设置 */
    void openSettings();

    /**
     * Takes no permission name, unlike the other calls, so the permission it reports on is left to
     * the implementation.
     */
    boolean isGranted();
}
