/*
 * Loads the linkage labels shown for one device on an RxThread and posts them as a list of strings
 * in message 20000. The device type picks the source: for type 5 the sns of chime bells linked to
 * the door, for type 6 the names of the doors linked to the bell, and for type 24 the names of the
 * doorbells in its reference list. Type 24 names come from the local DeviceDao, so only doorbells
 * stored for the current account appear. For any other type nothing is posted.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.DoorBellRefInfo;
import com.mm.android.mobilecommon.entity.doorbell.DoorInfo;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类用来同步门铃和Chime的联动信息
 * 同步完成后，会回调handler
 */
public class DoorBellLinkageLoader implements DeviceSyncCallbacks {

    private RxThread rxThread = new RxThread();

    /**
     *
     * @param device        设备
     * @param handler 同步回调handler
     * {@link  DeviceSyncCallbacks#syncDevice(DeviceEntity, Handler) }
     */
    @Override
    public void syncDevice(final DeviceEntity device, final Handler handler){
        // Type and sn are read on the caller's thread when the task is built, so a null device
        // throws here and never reaches the task.
        final int deviceType =  device.getDeviceType();
        final String sn = device.getSN();
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                //同步联动的门铃sn
                if(deviceType == 5){
                    List<RelateChimeInfo> relateChimeInfos = ProviderManager.getSassProvider().linkageByDoorIdGet(sn, 10000);
                    List<String> result = new ArrayList<String>();
                    // A null provider response becomes an empty list.
                    if(relateChimeInfos != null){
                        for(RelateChimeInfo info : relateChimeInfos){
                            result.add(info.getBellSN());
                        }
                    }
                    // With no handler from getHander the result is discarded.
                    Handler hander = getHander();
                    if(hander == null) return;
                    hander.obtainMessage(20000, result).sendToTarget();
                }
                // 同步门铃联动的名称
                else  if(deviceType == 6){
                    List<DoorInfo> doorInfos = ProviderManager.getSassProvider().LinkageByBellIdGet(sn, 10000);
                    List<String> result = new ArrayList<String>();
                    if(doorInfos != null){
                        for(DoorInfo info : doorInfos){
                            result.add(info.getDoorName());
                        }
                    }
                    Handler hander = getHander();
                    if(hander == null) return;
                    hander.obtainMessage(20000, result).sendToTarget();
                }
                //同步门铃关联列表中设备的名称
                else if(deviceType == 24){
                    List<DoorBellRefInfo> doorBellRefs = ProviderManager.getSassProvider().queryDoorBellRefList("", sn, 10000);
                    List<String> result = new ArrayList<String>();
                    if(doorBellRefs != null){
                        // The DAO is opened for the current account's username, so referenced
                        // doorbells are resolved only against devices stored for that account.
                        DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomProvider().getUsername(3));
                        for (DoorBellRefInfo doorBellRef : doorBellRefs){
                            // A reference whose doorbell id has no local record is skipped.
                            DeviceEntity bellEntity = deviceDao.getDeviceBySN(doorBellRef.getDoorBellId());
                            // Only doorbells that isPaasOrNotPaasDevice accepts together with the
                            // syncing device are listed, by their device name.
                            if(bellEntity != null && DeviceEntityExtensionKt.isPaasOrNotPaasDevice(device, bellEntity)) {
                                result.add(bellEntity.getDeviceName());
                            }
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


}
