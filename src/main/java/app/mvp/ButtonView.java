package app.mvp;

import com.mm.android.care.common.entity.arc.ButtonElement;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * 按钮视图接口。
 */
public interface ButtonView extends IBaseView {
    /** 显示按钮 */
    void showButton(ButtonElement element);

    /** 显示按钮加载中 */
    void showButtonLoading();

    /** 设置按钮启用状态 */
    void setButtonEnabled(boolean enabled);

    /** 设置按钮文本 */
    void setButtonText(int resId);

    /** 设置按钮可见性 */
    void setButtonVisible(int visibility);
}
