/*
 * Broadcast receiver that ignores the intent's contents and calls the single registered listener
 * on every broadcast it receives.
 */
package com.mm.android.care.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private NetworkChangeListener mListener;

    public interface NetworkChangeListener {
        void onNetworkChange();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Until a listener is set, or after it is reset to null, broadcasts are ignored.
        if (null != mListener) {
            mListener.onNetworkChange();
        }
    }

    public void setNetworkChangeListener(NetworkChangeListener listener) {
        mListener = listener;
    }
}
