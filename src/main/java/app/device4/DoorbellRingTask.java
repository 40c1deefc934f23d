/*
 * Runs doorbell ring queries and settings as background-style tasks on one RxThread, and reports
 * each result to the caller's Handler as the message obj. Every method wraps its provider or
 * DeviceCloudApi call in a BaseRxOnSubscribe built on the caller's handler, then submits it. Four
 * methods act only when `type` equals a fixed value (6 or 24); with any other value the task ends
 * without sending anything. `doTask` declares BusinessException and nothing here catches it, so a
 * failed call reaches BaseRxOnSubscribe and no result message is posted.
 */
package app.device4;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorbell.QueryRingNumInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceCloudApi;

import java.util.List;

public class DoorbellRingTask implements DoorbellSource {
    /**
     * One RxThread per instance, and every method submits through it.
     */
    private RxThread thread = new RxThread();

    /**
     * Posts the ring list with what 20000, but only for type 6. Any other type produces no reply,
     * so a caller waiting on 20000 would wait forever.
     */
    @Override
    public void queryBellMusicList(int type,String deviceSN, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (type == 6) {
                    List<RingsInfo> rings = ProviderManager.getSassProvider().bellMusicQuery(deviceSN, 10000);
                    // Reads the handler back through getHander() rather than the captured
                    // parameter, and skips posting when it is null.
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(20000, rings).sendToTarget();
                    }
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    /**
     * Only type 24 triggers the query; the QueryRingNumInfo result is posted with what 20000,
     * which is the same code the other type-gated methods use.
     */
    @Override
    public void queryRingNumInfo2(int type,String deviceSN, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (type == 24) {
                    QueryRingNumInfo numInfo = ProviderManager.getSassProvider().queryRingNumInfo(deviceSN, 10000);
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(20000, numInfo).sendToTarget();
                    }
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    /**
     * Only type 24 is acted on. ringType, ringId and channelID go to the provider unchanged with a
     * 10000 ms timeout, and the returned boolean is posted boxed as the obj.
     */
    @Override
    public void setRingNum2(int type,String deviceSN, int ringType, String ringId, int channelID, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (type == 24) {
                    boolean boo = ProviderManager.getSassProvider().setRingNum(deviceSN,
                            ringType, ringId, channelID, 10000);
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(20000, boo).sendToTarget();
                    }
                }

            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    /**
     * Only type 6 is acted on. The boolean from bellMusicConfig is posted with what 20000, so the
     * handler can only tell it apart from queryBellMusicList by which request it sent.
     */
    @Override
    public void configBellMusic(int type,String deviceSN, int musicIndex, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if(type == 6){
                    boolean result = ProviderManager.getSassProvider().bellMusicConfig(deviceSN, musicIndex, 10000);
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(20000, result).sendToTarget();
                    }
                }

            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    /**
     * Has no type check, so it always calls setDoorBellRing with the fixed event name
     * "CallBellEvent" and the value 2. It replies with what 1, not 20000.
     */
    @Override
    public void setCallBellEnabled(int channel, String deviceSN, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean boo = DeviceCloudApi.setDoorBellRing(deviceSN,channel,"CallBellEvent",2);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, boo ).sendToTarget();
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }
}
