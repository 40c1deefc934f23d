package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 操作视图接口。
 */
public interface ActionView extends IBaseView {
    /** 显示操作 */
    void showAction();

    /** 隐藏操作 */
    void hideAction();

    /** 设置操作文本 */
    void setActionText(String text);
}
