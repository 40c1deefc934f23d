/*
 * Declares a view that shows a single Wi-Fi name string.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface WifiNameView extends IBaseView {

    /**
     * 展示WIFI名
     * @param wifiName WIFI名
     */
    void showWifiName(String wifiName);


}
