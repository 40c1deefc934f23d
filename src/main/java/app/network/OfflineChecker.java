package app.network;

import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

/**
 * Whether the phone is offline (no network available): the device lists leave the cloud's devices
 * out while it is.
 */
public class OfflineChecker {

    private static final OfflineChecker INSTANCE = new OfflineChecker();

    public static OfflineChecker instance() {
        return INSTANCE;
    }

    public boolean isOffline() {
        return !NetWorkHelper.isNetworkAvailable(ProviderManager.getAppProvider().getAppContext());
    }
}
