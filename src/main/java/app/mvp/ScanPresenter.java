package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 扫描 Presenter 接口。
 */
public interface ScanPresenter extends IBasePresenter {
    /** 开始扫描 */
    void startScan();
}
