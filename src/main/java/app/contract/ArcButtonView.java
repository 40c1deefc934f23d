package app.contract;

import com.mm.android.care.common.entity.arc.ButtonElement;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract for a button: content, enabled state, count and icon.
 */
public interface ArcButtonView extends IBaseView {

    /**
     * 展示Button
     * @param buttonElement "button"
     */
    void showButton(ButtonElement buttonElement);

    /**
     * 设置按钮使能
     * @param enable 使能
     */
    void setButtonEnabled(boolean enable);

    /**
     * 展示按钮上的计数
     * @param count 计数
     */
    void showButtonCount(int count);

    /**
     * 展示icon
     * @param imagePath 图标
     */
    void showButtonIcon(int imagePath);

    /**
     * 重置按钮使能设置
     */
    void resetButtons();
}
