/*
 * Runs doorbell ring requests for a device off the calling thread. Each public method wraps one
 * blocking call to ProviderManager.getSassProvider(), passing 60000 as its last argument, in a
 * BaseRxOnSubscribe task. It hands that task to the shared rxThread and posts the call's result to
 * the caller's Handler as message what 20000.
 */
package app.device4;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

/**
 * The single RxThread created in the constructor is reused by all three methods, so construction
 * is the only setup a caller needs.
 */
public class BellRepository implements RingModel2 {
    private RxThread rxThread;
    public BellRepository(){
        rxThread=new RxThread();
    }

    @Override
    public void testLinkedBell(final String deviceSn,final int channelId, final List<String> linkedNames , final Handler handler) {
        BaseRxOnSubscribe task=new BaseRxOnSubscribe(handler)  {
            @Override
            public void doTask() throws BusinessException {
                 // This call returns nothing, so the 20000 message below carries null and only
                 // signals completion. If the provider throws BusinessException, no message is
                 // posted from here.
                 ProviderManager.getSassProvider().linkedBellTestRing(channelId, linkedNames,60000);
                Handler hander2 = getHander();
                // getHander() may return null, in which case the result is dropped rather than
                // posted.
                if (hander2!= null) {
                    hander2.obtainMessage(20000,null).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void configBellMusic(final String deviceSn,final int ID,  final Handler handler) {
        BaseRxOnSubscribe task=new BaseRxOnSubscribe(handler)  {
            @Override
            public void doTask() throws BusinessException {
                boolean bellResult= ProviderManager.getSassProvider().bellMusicConfig(deviceSn,ID,60000);
                Handler hander2 = getHander();
                if (hander2!= null) {
                    // The boolean from bellMusicConfig is autoboxed into msg.obj, so the receiver
                    // reads it as a Boolean.
                    hander2.obtainMessage(20000,bellResult).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void queryBellMusic(final String deviceSn,  final Handler handler) {
        BaseRxOnSubscribe task=new BaseRxOnSubscribe(handler)  {
            @Override
            public void doTask() throws BusinessException {
               List<RingsInfo> bellMusicList= ProviderManager.getSassProvider().bellMusicQuery(deviceSn,60000);
                Handler hander2 = getHander();
                if (hander2!= null) {
                    // The RingsInfo list is posted unchanged in msg.obj for the receiver to cast
                    // back to List<RingsInfo>.
                    hander2.obtainMessage(20000,bellMusicList).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

}
