package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * ARC 地址视图接口。
 */
public interface ArcAddressView extends IBaseView {
    /** 显示加载中 */
    void showLoading();

    /** 显示地址为空 */
    void showEmpty();

    /** 隐藏加载中 */
    void hideLoading();

    /** 获取地址 */
    String getAddress();

    /** 获取城市 */
    String getCity();
}
