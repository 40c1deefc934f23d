package app.devicesetup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.contract.DsPermissionPresenter;
import app.contract.SettingsView;

import com.mm.android.care.common.mvp.BasePresenter;

/**
 * The online search's no-Wi-Fi screen: the search may go on once the app may read the Wi-Fi
 * (location permission).
 */
public class OnlineSearchNoWifiPresenter<T extends SettingsView> extends BasePresenter<T> implements DsPermissionPresenter {

    public OnlineSearchNoWifiPresenter(T view) {
        super(view);
    }

    @Override
    public boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
