/*
 * Declares a presenter that reports whether Wi-Fi is connected and starts a scan.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface WifiStatusPresenter extends IBasePresenter {

    /**
     * 是否已经连接
     * @return 已经连接
     */
    boolean isConnected();

    /**
     * 开始扫描
     */
    void startScan();
}
