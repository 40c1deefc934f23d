/*
 * Queries and deletes doorbell–chime linkages through the SaaS provider on an RxThread, posting
 * each result to the handler returned by getHander as message 20000. queryDeviceSetting chooses
 * the query from deviceType: types 6 and 24 ask for the doors linked to a bell and report door
 * ids, and type 5 asks for the chimes linked to a door and reports their bell sns. queryDeviceList
 * removes the linkage between sn and each entry of chimeSns and reports the boolean result.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorbell.DoorInfo;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

public class ChimeLinkageLoader implements RemoteDeviceTask {

    /**
     * Executes the tasks of both methods in the background.
     */
    private RxThread rxThread = new RxThread();


    @Override
    public void queryDeviceSetting(final int deviceType, final String sn, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                if (deviceType == 6) {
                    List<DoorInfo> doorInfos = ProviderManager.getSassProvider().LinkageByBellIdGet(sn, 10000);
                    List<String> result = new ArrayList<String>();
                    // A null response from the provider becomes an empty list, so the receiver
                    // gets a list rather than null.
                    if(doorInfos != null){
                        for(DoorInfo info : doorInfos){
                            result.add(info.getDoorId());
                        }
                    }
                    // When getHander gives null, the collected result is dropped without notice.
                    Handler hander = getHander();
                    if(hander == null) return;
                    hander.obtainMessage(20000, result).sendToTarget();
                } else if (deviceType == 5) {
                    List<RelateChimeInfo> relateChimeInfos = ProviderManager.getSassProvider().linkageByDoorIdGet(sn, 10000);
                    List<String> result = new ArrayList<String>();
                    if(relateChimeInfos != null){
                        for(RelateChimeInfo info : relateChimeInfos){
                            result.add(info.getBellSN());
                        }
                    }
                    Handler hander = getHander();
                    if(hander == null) return;
                    hander.obtainMessage(20000, result).sendToTarget();
                }else if(deviceType == 24){
                    List<DoorInfo> doorInfos = ProviderManager.getSassProvider().LinkageByBellIdGet(sn, 10000);
                    List<String> result = new ArrayList<String>();
                    if(doorInfos != null){
                        for(DoorInfo info : doorInfos){
                            result.add(info.getDoorId());
                        }
                    }
                    Handler hander = getHander();
                    if(hander == null) return;
                    hander.obtainMessage(20000, result).sendToTarget();
                }

            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void queryDeviceList(final String sn, final List<String> chimeSns, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().linkageDelete(sn, chimeSns, 10000);
                Handler hander = getHander();
                if(hander == null) return;
                hander.obtainMessage(20000, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
}
