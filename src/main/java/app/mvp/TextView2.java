package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 文本视图接口。
 */
public interface TextView2 extends IBaseView {
    /** 显示文本 */
    void showText(String text);
}
