/*
 * Reads and sets a push-remind switch for a device and user through the Sass provider, with a 15 s
 * timeout. Both calls run on one RxThread that is created lazily and shared. Each task posts what
 * 1 with the boolean result to the handler held by its BaseRxOnSubscribe, and skips the post when
 * that handler is null.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.IThread;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

public class PushRemindModel implements DeviceSecretApi {

    /**
     * The field is volatile so that the double-checked locking in getThread publishes the
     * RxThread: any thread that reads it as non-null also sees it fully constructed.
     */
    private volatile RxThread thread;

    /**
     * Only reads the switch state through getPushRemindSwitch and posts it; it changes nothing on
     * the device.
     */
    @Override
    public void resetEncryptionPassword(final String deviceId, final String userId, final Handler handler) {

        final BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean res = ProviderManager.getSassProvider().getPushRemindSwitch(deviceId, userId, 15 * 1000);
                Handler handler = getHander();
                if(handler !=null) {
                    handler.obtainMessage(1, res).sendToTarget();
                }
            }
        };

        getThread().createThread(task);
    }

    /**
     * Sets the switch to enable and posts the provider's boolean reply.
     */
    @Override
    public void setEncryptionPasswordMode(final String deviceId, final String userId, final boolean enable, final Handler handler) {
        final BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean res = ProviderManager.getSassProvider().setPushRemindSwitch(deviceId, userId,enable, 15 * 1000);
                Handler handler = getHander();
                if(handler !=null) {
                    handler.obtainMessage(1, res).sendToTarget();
                }
            }
        };

        getThread().createThread(task);


    }

    /**
     * Creates the RxThread on first use while holding a lock on BaseProvider.class, then returns
     * the same instance on every later call, so all tasks from this object go through one thread
     * object.
     */
    protected IThread getThread() {
        if (thread == null) {
            synchronized (BaseProvider.class) {
                if (thread == null) {
                    thread = new RxThread();
                }
            }
        }
        return thread;
    }
}
