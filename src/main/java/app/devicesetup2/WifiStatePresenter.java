/*
 * Watches connectivity changes and refreshes the view when Wi-Fi is connected. onDestroy2 creates
 * and registers a NetworkChangeReceiver with this presenter as its listener. onCreate unregisters
 * that receiver and clears its listener, so onDestroy2 has to run before onCreate.
 */
package app.devicesetup2;

import app.mvp.RefreshView;
import app.mvp.ResourcePresenter;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.android.care.common.broadcast.NetworkChangeReceiver;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

public class WifiStatePresenter<T extends RefreshView> extends BasePresenter<T> implements ResourcePresenter, NetworkChangeReceiver.NetworkChangeListener {
    private NetworkChangeReceiver receiver;
    private Context context;

    public WifiStatePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void onCreate(Context context) {
        // A null context skips unregistering.
        if (context != null) {
            context.unregisterReceiver(receiver);
            receiver.setNetworkChangeListener(null);
        }
    }

    @Override
    public void onDestroy2(Context context) {
        receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
        receiver.setNetworkChangeListener(this);
    }

    @Override
    public void onNetworkChange() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi network's state is checked; other connections never refresh the view.
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            LogHelper.d("blue", "wifi connected", null);
            mView.get().refreshView();
        }
    }
}
