/*
 * Runs doorbell ring calls on the SassProvider away from the caller's thread and reports back
 * through an Android Handler. Each method wraps one provider call in a BaseRxOnSubscribe task
 * bound to the caller's Handler and hands it to the instance's RxThread. When the call returns, it
 * posts message what 20000. That message carries the config boolean, the queried RingsInfo list,
 * or null after a test ring.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

public class BellRingGateway implements RingSettingsApi {
    /**
     * One RxThread is created per gateway instance, and all three methods here queue their tasks
     * on it.
     */
    private RxThread thread = new RxThread();

    @Override
    public void queryRingSettings(final String deviceId, final int summaryRate, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Each provider call in this class gets 60 * 1000 = 60000 as its last argument.
                boolean result = ProviderManager.getSassProvider().bellMusicConfig(deviceId, summaryRate, 60 * 1000);
                Handler handler = getHander();
                // When getHander() yields null, the result is dropped and no message is sent.
                if (handler != null) {
                    handler.obtainMessage(20000, result).sendToTarget();
                }
            }
        };
        thread.createThread(task);
    }

    @Override
    public void queryRingStatus(final String deviceId, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<RingsInfo> ringsInfos = ProviderManager.getSassProvider().
                        bellMusicQuery(deviceId, 60 * 1000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(20000, ringsInfos).sendToTarget();
                }
            }
        };
        thread.createThread(task);
    }

    @Override
    public void updateRingSettings(final String deviceId, final int summaryRate, final List<String> params, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Only summaryRate, params and the 60000 value reach linkedBellTestRing; deviceId
                // is not among the arguments.
                ProviderManager.getSassProvider().linkedBellTestRing(summaryRate, params, 60 * 1000);
                Handler handler = getHander();
                if (handler != null) {
                    // The obj is null, so this message only signals completion. If the provider
                    // call throws a BusinessException, this line is not reached.
                    handler.obtainMessage(20000, null).sendToTarget();
                }
            }
        };
        thread.createThread(task);
    }

}
