package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 刷新视图接口。
 */
public interface RefreshView extends IBaseView {
    /** 显示刷新指示 */
    void refreshView();
}
