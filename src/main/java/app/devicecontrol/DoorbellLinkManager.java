/*
 * Sends doorbell linkage requests through the provider from ProviderManager.getSassProvider(),
 * each as a BaseRxOnSubscribe task on this instance's own RxThread. Every task posts the
 * provider's raw reply to the handler from getHander() and skips the post when that handler is
 * null. A BusinessException is not caught here and leaves doTask for the task base class.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

public class DoorbellLinkManager implements LinkageOperator {
    private RxThread thread = new RxThread();

    /**
     * Passes the configs to linkageAdd with the fixed argument -5 and posts the boolean reply
     * under code 20000, unlike the other two methods, which use code 1.
     */
    @Override
    public void deleteLinkedChimes(String deviceSN, List<String> configs, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().linkageAdd(deviceSN, configs, -5);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(20000, result).sendToTarget();
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }

    @Override
    public void setLinkedRingtone(String deviceSN, int operation, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().thirdRingTypeNotify(deviceSN, operation, 60000);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Posts the int from thirdRingTypeQuery as the message object, so the receiver gets a boxed
     * Integer under code 1, the same code setLinkedRingtone uses for a Boolean.
     */
    @Override
    public void queryLinkedDoors(String deviceSN, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                int thirdRingType = ProviderManager.getSassProvider().thirdRingTypeQuery(deviceSN, 60000);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, thirdRingType).sendToTarget();
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }
}
