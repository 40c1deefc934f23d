package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 名称编辑视图接口。
 */
public interface NameEditView extends IBaseView {
    /** 设置名称 */
    void setName(String name);
}
