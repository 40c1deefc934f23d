package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * ARC 信息视图接口。
 */
public interface ArcInfoView extends IBaseView {
    /** 显示信息 */
    void showArcInfo();

    /** 获取地址 */
    String getArcAddress();

    /** 获取名称 */
    String getArcName();

    /** 获取 ID */
    String getArcId();
}
