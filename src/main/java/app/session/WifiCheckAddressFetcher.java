/*
 * Fetches the local Wi-Fi check address through the user session's SaaS service on a background
 * RxThread and posts it to the caller's Handler as message what 1, with the address string as obj.
 * One shared instance holds the timeout used for every fetch.
 */
package app.session;

import android.os.Handler;

import app.core2.UserSession;

import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;

/**
 * 本地wifi校验地址获取工具
 */
public class WifiCheckAddressFetcher {

    int timeoutMs;

    private WifiCheckAddressFetcher() {
        timeoutMs = 10*1000; // 10s
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, under the
     * JVM's class-initialisation lock.
     */
    private static class InstanceHolder {
        private static WifiCheckAddressFetcher INSTANCE = new WifiCheckAddressFetcher();

        static WifiCheckAddressFetcher getInstance() {
            return INSTANCE;
        }
    }

    public static WifiCheckAddressFetcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public void fetchWifiCheckAddr(final Handler callback) {
        BaseRxOnSubscribe taskRunnable = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                String localWifiCheckAddr = UserSession.getInstance().getSaasService().getWifiCheckAddr(timeoutMs);
                // With a null callback the fetch still runs, but its result is not posted
                // anywhere.
                if (callback != null) {
                    callback.obtainMessage(1, localWifiCheckAddr).sendToTarget();
                }
            }
        };

        RxThread rx = new RxThread();
        rx.createThread(taskRunnable);
    }
}
