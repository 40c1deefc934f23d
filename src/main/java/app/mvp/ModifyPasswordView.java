/*
 * Declares a password change view: showing and hiding progress, a result code, a checked state, an
 * input validity check, text reads and Intent delivery.
 */
package app.mvp;

import android.content.Intent;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 修改密码视图接口。
 */
public interface ModifyPasswordView extends IBaseView {
    /** 显示修改中 */
    void showModifying();

    /** 显示修改结果 */
    void showModifyResult(int resultCode);

    /** 隐藏修改中 */
    void hideModifying();

    /** 判断是否选中 */
    boolean isChecked();

    /** 判断输入是否有效 */
    boolean isValidInput();

    /** 获取文本 */
    String getText();

    /** 处理 Intent */
    void onIntent(Intent intent);

    /**
     * Declared separately from getText, and the interface does not say which field each one reads.
     */
    String getPassword();
}
