/*
 * Lists the solar controllers attached to a device by logging in through LoginModule and reading
 * SCADA status with NetSDK's GetSCADADeviceStatus. setDeviceInfo must run before queryDeviceInfo,
 * whose pooled RxThread task reads the stored device. Every run that completes sends one Message
 * with what 3149800. Its arg1 tells which path was taken, and obj holds the item list only on
 * success.
 */
package app.devicecontrol;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_SCADA_STATUS;
import com.company.NetSDK.NET_OUT_GET_SCADA_STATUS;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class SolarDeviceLister implements DeviceInfoHolder {
    RxThread thread = new RxThread();
    /**
     * Null until setDeviceInfo runs; queryDeviceInfo dereferences it without a check.
     */
    private Device device = null;

    @Override
    public void setDeviceInfo(Device device) {
        this.device = device;
    }

    @Override
    public void queryDeviceInfo(Handler resultHandler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                // arg1 starts at 3149812, the value left only when at least one item is found.
                // Each failure path overwrites it: 3149813 when there is no login handle, and
                // 3149810 for a failed status call or an empty result.
                Message message = new Message();
                message.what = 3149800;
                message.obj = null;
                message.arg1 = 3149812;

                NET_IN_GET_SCADA_STATUS pInParam = new NET_IN_GET_SCADA_STATUS();
                NET_OUT_GET_SCADA_STATUS pOutParam = new NET_OUT_GET_SCADA_STATUS();

                LogHelper.d("blue","login devcie begin:"+device.getIp(),null);
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // A handle of 0 means no login session, which is handled as a failure rather than
                // retried.
                if (0 == loginHandle.handle) { // 如果短暂没登陆成功，用一样的失败处理啦
                    LogHelper.d("blue","login devcie failed:"+device.getIp(),null);
                    message.arg1 = 3149813;
                } else {
                    LogHelper.d("blue","login devcie ok:"+device.getIp(),null);
                    if (INetSDK.GetSCADADeviceStatus(loginHandle.handle, pInParam, pOutParam, 5000) == false) {
                        // Only the low 16 bits of NetSDK's last error are logged.
                        LogHelper.e("blue","get solar list failed:"+(INetSDK.GetLastError()&0xffff),null);
                        message.arg1 = 3149810;
                    } else {
                        List<SolarSystemItem> solarSystemItems = new ArrayList<>();
                        // Only status groups whose emDevType is 19 are read; the others are just
                        // logged. Example: two groups, the first of type 19 with three device
                        // entries and the second of another type, yield three items.
                        for (int iDevIndex = 0; iDevIndex < pOutParam.nDevStatusNum; iDevIndex++) {
                            LogHelper.i("blue","dev type:"+pOutParam.stuStatusInfo[iDevIndex].emDevType,null);
                            if (19 == pOutParam.stuStatusInfo[iDevIndex].emDevType) {
                                for (int iDevInfoIndex = 0; iDevInfoIndex < pOutParam.stuStatusInfo[iDevIndex].nDevInfoNum; iDevInfoIndex++) {
                                    // The ID and name come from fixed-size byte fields decoded
                                    // with the platform default charset. trim drops the trailing
                                    // NUL padding because it strips every character up to U+0020.
                                    String devId = new String(pOutParam.stuStatusInfo[iDevIndex].stuDevInfo[iDevInfoIndex].szDeviceID).trim();
                                    String devName = new String(pOutParam.stuStatusInfo[iDevIndex].stuDevInfo[iDevInfoIndex].szDeviceName).trim();
                                    LogHelper.i("blue","dev ID："+devId,null);
                                    LogHelper.i("blue","dev name："+devName,null);
                                    LogHelper.i("blue","dev status："+pOutParam.stuStatusInfo[iDevIndex].stuDevInfo[iDevInfoIndex].emDevStatus,null);
                                    final SolarSystemItem solarSystem = new SolarSystemItem();
                                    solarSystem.setName(devName);
                                    solarSystem.setId(devId);
                                    int nDevStatus = pOutParam.stuStatusInfo[iDevIndex].stuDevInfo[iDevInfoIndex].emDevStatus;
                                    // status values other than online (0) and alarm (1) show as offline
                                    if(nDevStatus == -1 || nDevStatus == 2){
                                        solarSystem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                    }
                                    else if(nDevStatus == 0){
                                        solarSystem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_ONLINE);
                                    }
                                    else if(nDevStatus == 1){
                                        solarSystem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_ALARM);
                                    }
                                    else{
                                        solarSystem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                    }
                                    // A blank ID or name overrides the status mapped above and
                                    // forces offline. A blank ID is also replaced by the literal
                                    // "NULL" so the item still carries an ID.
                                    if(devId.isEmpty() || devName.isEmpty()){
                                        solarSystem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                        if(devId.isEmpty()){
                                            solarSystem.setId("NULL");
                                        }
                                    }
                                    solarSystemItems.add(solarSystem);
                                }
                            }
                        }

                        // An empty list gets the same arg1 as a failed status call, and obj stays
                        // null.
                        if (solarSystemItems.size() != 0) {
                            message.obj = solarSystemItems;
                        } else {
                            message.arg1 = 3149810;
                        }
                    }
                }
                // Sent on every path without a null check, so resultHandler must not be null here.
                resultHandler.sendMessage(message);
            }
        };
        thread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    @Override
    public Device getDeviceInfo() {
        return device;
    }
}
