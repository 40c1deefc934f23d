package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 对话框 Presenter 接口。
 */
public interface DialogPresenter extends IBasePresenter {
    /** 显示对话框 */
    void showDialog(String title, boolean cancelable, boolean message);

    /** 确认 */
    void confirm();

    /** 关闭对话框 */
    void close();
}
