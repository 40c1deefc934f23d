/*
 * Presenter contract that returns a WifiInfo and can refresh it.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface WifiInfoPresenter extends IBasePresenter {
    WifiInfo getWifi();

    void refreshWifi();
}
