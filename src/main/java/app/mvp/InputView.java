/*
 * Declares an input field view that a presenter can fill, clear, validate, enable and query for
 * validity.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 输入视图接口。
 */
public interface InputView extends IBaseView {
    void clearInput();

    /** 验证输入 */
    void validateInput(String inputText);

    /** 显示输入提示 */
    void showInputHint(String hint);

    /**
     * Takes no message, unlike showInputHint, so the error text is left to the view.
     */
    void showInputError();

    /** 显示Text输入 */
    void showInputTitle(String inputText);


    /** 设置输入文本 */
    void setInputText(String inputText);

    /** 判断输入是否有效 */
    boolean isInputValid();

    /** 设置输入启用状态 */
    void setInputEnabled(boolean enabled);
}
