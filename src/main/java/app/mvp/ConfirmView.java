/*
 * Declares a view with a confirm control and its label.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 确认视图接口。
 */
public interface ConfirmView extends IBaseView {
    /** 显示确认按钮 */
    void showConfirm();

    /**
     * Takes a resource id, not literal text.
     */
    void setConfirmText(int resId);
}
