package ability;

import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract that exposes the selected WifiInfo and saves the Wi-Fi setting.
 */
public interface WifiSettingPresenter extends IBasePresenter {
    WifiInfo getSelectedWifi();

    void saveWifiSetting();
}
