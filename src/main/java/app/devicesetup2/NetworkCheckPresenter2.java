/*
 * Shows or hides the view's action by whether Wi-Fi is CONNECTED when launch runs. start labels
 * that action with the shared device type.
 */
package app.devicesetup2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.mvp.ActionView;
import app.mvp.LaunchPresenter;
import app.session.DeviceRepository;

import com.mm.android.care.common.mvp.BasePresenter;

public class NetworkCheckPresenter2<T extends ActionView> extends BasePresenter<T> implements LaunchPresenter {

    public NetworkCheckPresenter2(T view) {
        super(view);
    }

    /**
     * check wifi enable or not
     */
    private boolean isWifiConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A Wi-Fi NetworkInfo is assumed to exist, since the state is read without a null test.
        return wifiInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    public void launch(Context context) {
        if (isWifiConnected(context)) {
            mView.get().showAction();
        } else {
            mView.get().hideAction();
        }
    }

    @Override
    public void start() {
    	// The raw device type, which may be null, becomes the action text.
    	String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
    	if (mView != null) {
    		mView.get().setActionText(deviceType);
    	}
    }
}
