/*
 * Gates the network step on Wi-Fi. checkPermission reports whether Wi-Fi is connected and shows a
 * toast when it is not. requestPermission passes the type of the device being added to the view's
 * showMessage.
 */
package app.devicesetup2;

import app.mvp.MessageView;
import app.mvp.PermissionPresenter2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.android.care.common.mvp.BasePresenter;

import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

public class NetworkCheckPresenter<T extends MessageView> extends BasePresenter<T> implements PermissionPresenter2 {

    public NetworkCheckPresenter(T view) {
        super(view);
    }

    @Override
    public boolean checkPermission(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 1 is ConnectivityManager.TYPE_WIFI, so only the Wi-Fi connection counts. Any state other
        // than CONNECTED, such as CONNECTING, returns false.
        android.net.NetworkInfo.State state = manager.getNetworkInfo(1).getState();
        if (state == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            this.mView.get().showToastInfo(StringResourceIds.stringIdWifiNotConnected, 0);
            return false;
        }
    }

    @Override
    public void requestPermission() {
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        if (this.mView != null) {
            this.mView.get().showMessage(deviceType);
        }
    }
}
