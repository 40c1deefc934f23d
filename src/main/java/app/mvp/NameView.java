package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 名称视图接口。
 */
public interface NameView extends IBaseView {
    /** 显示名称 */
    void showName(String name);
}
