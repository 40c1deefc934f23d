package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 重置密码视图接口。
 */
public interface ResetPasswordView extends IBaseView {
    /** 显示重置结果 */
    void showResetResult(String result);
}
