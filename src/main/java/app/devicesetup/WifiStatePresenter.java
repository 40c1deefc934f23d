/*
 * Switches a loading indicator by Wi-Fi state. onStart hides the indicator when the Wi-Fi network
 * is CONNECTED and shows it otherwise, and stop() passes the shared device type to the view as
 * text.
 */
package app.devicesetup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.android.care.common.mvp.BasePresenter;

import app.contract.LoadingView;
import app.contract.SearchPresenter;
import app.deviceadd.DeviceAddManager;

/**
 * 根据wifi连接状态显示或者隐藏LoadingView
 */
public class WifiStatePresenter<V extends LoadingView> extends BasePresenter<V> implements SearchPresenter {

    public WifiStatePresenter(V view) {
        super(view);
    }

    /**
     * 判断WiFi是否连接
     */
    private boolean isWifiConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Any state besides CONNECTED, including CONNECTING, counts as not connected.
        return networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    public void onStart(Context context) {
        if(isWifiConnected(context)){
            mView.get().hideLoading();
        } else {
            mView.get().showLoading();
        }
    }

    @Override
    public void stop() {
        String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();
        // Only mView itself is null-checked; the device type is passed as read.
        if(mView != null){
            mView.get().showText(deviceType);
        }
    }
}
