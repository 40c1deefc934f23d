/*
 * Hides the view's retry prompt as soon as a connectivity broadcast finds Wi-Fi in the CONNECTED
 * state. onPause builds and registers a new NetworkChangeReceiver for CONNECTIVITY_ACTION, with
 * this presenter as its listener. onResume3 unregisters that receiver and clears the listener, so
 * onResume3 needs an earlier onPause. Each broadcast calls onNetworkChange, which checks Wi-Fi
 * through the context given to the constructor, not through the lifecycle argument.
 */
package app.devicesetup;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.android.care.common.broadcast.NetworkChangeReceiver;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

import app.contract.ConnectPresenter;
import app.contract.RetryView2;

/**
 * 监听wifi的连接状态
 * 若是wifi连接成功则隐藏出错重试提示文案
 */
public class NetworkPresenter<V extends RetryView2> extends BasePresenter<V> implements ConnectPresenter, NetworkChangeReceiver.NetworkChangeListener {

    private Context context;
    private NetworkChangeReceiver receiver;

    public NetworkPresenter(V view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void onResume3(Context ctx) {
        if(ctx != null){
            // The receiver must be the one onPause registered on this same context; clearing the
            // listener afterwards detaches this presenter from it.
            ctx.unregisterReceiver(receiver);
            receiver.setNetworkChangeListener(null);
        }
    }

    @Override
    public void onPause(Context ctx) {
        receiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ctx.registerReceiver(receiver, intentFilter);
        receiver.setNetworkChangeListener(this);
    }

    @Override
    public void onNetworkChange() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //判断当前的网络类型，即是wifi还是2g或者3g网
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //判断wifi是否已经建立网络连接
        if (wifi.getState() == NetworkInfo.State.CONNECTED) {
            LogHelper.d("blue", "wifi connected", null);
            mView.get().hideRetry();
        }
    }
}
