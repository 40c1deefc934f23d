package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 密码提示视图接口。
 */
public interface PasswordHintView extends IBaseView {
    /** 显示密码提示 */
    void showHint(String hint);
}
