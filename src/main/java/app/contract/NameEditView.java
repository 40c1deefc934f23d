/*
 * Declares the view of a name-editing screen: cancelled and saved states, a name hint, and hiding
 * the soft keyboard.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface NameEditView extends IBaseView {

    /**
     * 展示取消
     */
    void showCancelled();

    /**
     * 展示保存
     */
    void showSaved();

    /**
     * 展示名字提示
     */
    void showNameHint();

    /**
     * 隐藏软键盘
     */
    void hideSoftKeyboard();
}
