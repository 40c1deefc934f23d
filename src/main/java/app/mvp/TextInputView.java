package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract that returns the current input text and clears the input.
 */
public interface TextInputView extends IBaseView {

    String getInputText();

    void clearInput();
}
