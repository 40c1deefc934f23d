/*
 * Loads the list of solar controllers for the Device given to setDevice. It logs in through
 * LoginModule, calls INetSDK.GetSCADADeviceStatus, and posts one Message with what 3149800. arg1
 * carries the outcome code. obj holds an ArrayList of SolarSystemItem only when at least one entry
 * was found. setDevice must be called before loadSolarStatus, because the task reads the field
 * when it runs.
 */
package app.device4;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_SCADA_STATUS;
import com.company.NetSDK.NET_OUT_GET_SCADA_STATUS;
import com.company.NetSDK.NET_SCADA_STATUS_INFO;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;

public class SolarStatusRepository implements SolarDeviceSource {
    RxThread thread = new RxThread();

    /**
     * Stays null until setDevice is called; loadSolarStatus dereferences it.
     */
    private Device device=null;

    @Override
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void loadSolarStatus(Handler handler){
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Message msg = new Message();
                // what is fixed. arg1 starts at 3149812 and keeps that value only on the path
                // where a non-empty list is found.
                msg.what = 3149800;
                msg.obj = null;
                msg.arg1 = 3149812;

            NET_IN_GET_SCADA_STATUS netIn = new NET_IN_GET_SCADA_STATUS();
            NET_OUT_GET_SCADA_STATUS netOut = new NET_OUT_GET_SCADA_STATUS();

            LogHelper.d("blue", "login devcie begin:"+device.getIp(),null);

            //设备登录句柄，用于设备操作
            LoginHandle loginHandle= LoginModule.instance().getLoginHandle(device);
            // A zero handle means the login failed; arg1 becomes 3149813 and obj stays null.
            if(0==loginHandle.handle){
                LogHelper.d("blue", "login devcie failed:"+device.getIp(),null);
                msg.arg1 = 3149813;
            }else{
                LogHelper.d("blue", "login devcie ok:"+device.getIp(),null);
                // Uses a 5000 ms timeout. netOut is filled in by the SDK call.
                boolean result = INetSDK.GetSCADADeviceStatus(loginHandle.handle,netIn, netOut, 5000);
                if (!result){
                    // Only the low 16 bits of the last error are logged.
                    LogHelper.e("blue", "get solar list failed:" + (INetSDK.GetLastError()&0xffff), null);
                    msg.arg1 = 3149810;
                }else{
                    ArrayList<SolarSystemItem> solarList = new ArrayList<SolarSystemItem>();

                    //get solar channel list
                    for (int i = 0; i < netOut.nDevStatusNum; i++) {
                        LogHelper.i("blue", "dev type:" + netOut.stuStatusInfo[i].emDevType, null);
                        if (19 == netOut.stuStatusInfo[i].emDevType) {
                            for (int j = 0; j < netOut.stuStatusInfo[i].nDevInfoNum; j++) {
                                // trim removes the NUL padding from the fixed-size ID and name
                                // buffers.
                                String id = new String(netOut.stuStatusInfo[i].stuDevInfo[j].szDeviceID).trim();
                                String name = new String(netOut.stuStatusInfo[i].stuDevInfo[j].szDeviceName).trim();
                                LogHelper.i("blue", "dev ID：" + id, null);
                                LogHelper.i("blue", "dev name：" + name, null);
                                LogHelper.i("blue", "dev status：" + netOut.stuStatusInfo[i].stuDevInfo[j].emDevStatus, null);
                                SolarSystemItem item = new SolarSystemItem();
                                item.setName(name);
                                item.setId(id);
                                // -1 maps to offline, 0 to online and 1 to alarm. Every other
                                // value, including 2, maps to offline.
                                switch (netOut.stuStatusInfo[i].stuDevInfo[j].emDevStatus){
                                    case -1:
                                        item.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                        break;
                                    case 0:
                                        item.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_ONLINE);
                                        break;
                                    case 1:
                                        item.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_ALARM);
                                        break;
                                    case 2:
                                        item.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                    default:
                                        item.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                        break;
                                }

                                // An empty ID or name forces offline status. An empty ID is also
                                // replaced with "NULL". Example: ID "" and name "A" gives an
                                // offline item with ID "NULL".
                                if(id.isEmpty() || name.isEmpty()){
                                    item.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                    if(id.isEmpty()){
                                        item.setId("NULL");
                                    }
                                }
                                solarList.add(item);
                            }
                        }
                    }
                    // An empty list is reported with the same arg1 as an SDK failure, and obj
                    // stays null.
                    if(solarList.size()==0){
                        msg.arg1 = 3149810;
                    }else{
                        msg.obj = solarList;
                    }
                }
            }
            // Every path reaches this one send, so the handler always gets exactly one message per
            // call.
            handler.sendMessage(msg);
            }
        };
        thread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * Returns whatever setDevice stored, or null if it was never called.
     */
    @Override
    public Device getDeviceInfo() {
        return device;
    }
}
