package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 列表操作视图接口。
 */
public interface ListActionView extends IBaseView {
    /** 显示列表操作 */
    void showListAction();

    /** 隐藏列表操作 */
    void hideListAction();

    /** 刷新列表操作 */
    void refreshListAction();

    /** 关闭列表操作 */
    void dismissListAction();
}
