/*
 * Queries and updates third-party ring settings as tasks on one RxThread. Each method wraps a Sass
 * provider call, reads the handler through getHander(), and posts the result as the obj.
 * queryThirdRingType and notifyThirdRingType both reply with what 1, while addLinkage replies with
 * 20000, so the handler must also know which request is outstanding. BusinessException is not
 * caught, so a failure sends no message from here.
 */
package app.device4;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

public class ThirdRingTask implements AboutedRingModel {
    /**
     * Shared by all three methods of an instance.
     */
    private RxThread thread = new RxThread();

    @Override
    public void queryThirdRingType(String deviceSN, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The int result is boxed into an Integer and placed in the message obj.
                int type = ProviderManager.getSassProvider().thirdRingTypeQuery(deviceSN, 60000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, type).sendToTarget();
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);

    }

    @Override
    public void addLinkage(String deviceSN,List<String> ids, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Passes -5 where the sibling calls pass a 60000 timeout. The boolean result is
                // posted with what 20000.
                boolean boo = ProviderManager.getSassProvider().linkageAdd(deviceSN, ids, -5);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(20000, boo).sendToTarget();
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void notifyThirdRingType(String deviceSN, int type, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Sends the given type with a 60000 ms timeout. The handler receives the boolean
                // with what 1, the same code queryThirdRingType uses for its Integer.
                boolean boo = ProviderManager.getSassProvider().thirdRingTypeNotify(deviceSN, type, 60000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, boo).sendToTarget();
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);

    }
}
