/*
 * View contract with two required callbacks, an image URL and a bind result carrying a pre-shared
 * key; every other callback has an empty default body, so an implementer overrides only the
 * request, unbind, Wi-Fi, DDNS, reboot, reset, error, timeout or tip events it handles.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface DetailView extends IBaseView {
    void showImage(String imgUrl);
    void onBindResult(boolean isBindSucceed, String preSharedKey);
    default void onRequestStart(){}
    default void onRequestSuccess(){}
    default void onRequestFailed(){}
    default void onUnbindSuccess(){}
    default void onUnbindFailed(){}
    default void onWifiConfigSuccess(){}
    default void onWifiConfigFailed(){}
    default void onDdnsLoaded(String ddns){}
    default void onDdnsFailed(){}
    default void onRebootSuccess(){}
    default void onRebootFailed(){}
    default void onResetSuccess(){}
    default void onError(String msg){}
    default void onTimeout(){}
    default void showTip(String txt){}
    default void onWifiInfoLoaded(String wifiName, String Wifipassword){}
}
