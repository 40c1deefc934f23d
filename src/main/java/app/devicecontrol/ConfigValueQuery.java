/*
 * Runs DeviceApi.recoverSdCard on a background RxThread and posts its String result to the
 * caller's Handler as message what 1. getThread creates the RxThread lazily on first use and
 * reuses it for later calls.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.IThread;
import com.mm.android.mobilecommon.thread.RxThread;

import config2.DeviceApi;

public class ConfigValueQuery implements DeviceSettingApi {

    private volatile RxThread thread;
    private final int timeout = 45 * 1000;

    @Override
    public void updateDeviceSetting(String deviceId, final Integer partition, Handler handler) {
        final String deviceId_ = deviceId;
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // A null partition becomes the empty string, and partition 2 becomes "2". That
                // string is the second argument to recoverSdCard.
                String json = partition != null ? String.valueOf(partition) : "";
                String result = DeviceApi.recoverSdCard(deviceId_, json);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getThread().createThread(task);
    }

    /**
     * Double-checked lazy creation. The volatile field makes a fully built RxThread visible to the
     * unlocked first check. The lock is the BaseProvider class object, so it is shared with any
     * other code that synchronizes on that class.
     */
    protected IThread getThread() {
        if (thread == null) {
            synchronized (BaseProvider.class) {
                if (thread == null) {
                    this.thread = new RxThread();
                }
            }
        }
        return this.thread;
    }
}
