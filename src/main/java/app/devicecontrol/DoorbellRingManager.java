/*
 * Groups doorbell chime requests that are routed by ringtoneIndex. Index 6 uses the bell-music
 * calls, index 24 uses the ring-number calls, and each query or write method acts for only one of
 * those values. When the index does not match, doTask returns without calling the provider or
 * posting anything, so the caller gets no reply at all. Matched calls post their result under code
 * 20000 to the handler from getHander(). queryLinkageStatus has no gate, calls DeviceCloudApi
 * directly and posts under code 1. All tasks run on this instance's RxThread.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorbell.QueryRingNumInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceCloudApi;

import java.util.List;

public class DoorbellRingManager implements ChimeLinkageOps {

    private RxThread thread = new RxThread();

    /**
     * Acts only for index 6 and posts the List<RingsInfo> from bellMusicQuery.
     */
    @Override
    public void queryLinkedDevices(int ringtoneIndex, String deviceSN, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (ringtoneIndex == 6) {
                    List<RingsInfo> result = ProviderManager.getSassProvider().bellMusicQuery(deviceSN, 10000);
                    Handler hander = getHander();
                    if (hander != null) {
                        hander.obtainMessage(20000, result).sendToTarget();
                    }
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Acts only for index 24 and posts the QueryRingNumInfo reply, the read counterpart of
     * saveLinkage.
     */
    @Override
    public void queryLinkedChimes(int ringtoneIndex, String deviceSN, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {

            @Override
            public void doTask() throws BusinessException {
                if (ringtoneIndex == 24) {
                    QueryRingNumInfo result = ProviderManager.getSassProvider().queryRingNumInfo(deviceSN, 10000);
                    Handler hander = getHander();
                    if (hander != null) {
                        hander.obtainMessage(20000, result).sendToTarget();
                    }
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Acts only for index 24, sending ringId, ringName and ringTime to setRingNum and posting its
     * boolean. Any other index drops the change without a reply.
     */
    @Override
    public void saveLinkage(int ringtoneIndex, String deviceSN, int ringId, String ringName, int ringTime, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (ringtoneIndex == 24) {
                    boolean result = ProviderManager.getSassProvider().setRingNum(deviceSN, ringId, ringName, ringTime, 10000);
                    Handler hander = getHander();
                    if (hander != null) {
                        hander.obtainMessage(20000, result).sendToTarget();
                    }
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Acts only for index 6, passing chimeIndex to bellMusicConfig and posting the boolean reply.
     */
    @Override
    public void deleteLinkage(int ringtoneIndex, String deviceSN, int chimeIndex, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (ringtoneIndex == 6) {
                    boolean result = ProviderManager.getSassProvider().bellMusicConfig(deviceSN, chimeIndex, 10000);
                    Handler hander = getHander();
                    if (hander != null) {
                        hander.obtainMessage(20000, result).sendToTarget();
                    }
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Passes ringtoneIndex straight to DeviceCloudApi.setDoorBellRing with the event name
     * "CallBellEvent" and the fixed argument 2. It posts the boolean under code 1 whatever the
     * index.
     */
    @Override
    public void queryLinkageStatus(int ringtoneIndex, String deviceSN, Handler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = DeviceCloudApi.setDoorBellRing(deviceSN, ringtoneIndex, "CallBellEvent", 2);
                Handler hander = getHander();
                if (hander != null) {
                    //回调给hander处理
                    hander.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }
}
