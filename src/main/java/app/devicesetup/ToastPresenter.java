/*
 * Passes the toastStr string from the incoming bundle to the view's showWifiName after the base
 * presenter handles the bundle; a null bundle shows nothing.
 */
package app.devicesetup;

import android.os.Bundle;

import app.contract.WifiNameView;
import app.contract.SimplePresenter;

import com.mm.android.care.common.mvp.BasePresenter;

public class ToastPresenter<T extends WifiNameView> extends BasePresenter<T> implements SimplePresenter {

    public ToastPresenter(T v) {
        super(v);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // A missing key yields null, which is passed on to showWifiName as it is.
            String wifiName = bundle.getString("toastStr");
            mView.get().showWifiName(wifiName);
        }
    }
}
