/*
 * Renames one solar controller on a device through NetSDK and reports the outcome as a Message
 * `what` code. setSolarItem must be called first. renameSolar reads that item when the task runs,
 * checks the name, logs in, reads the controller site config (command 1802), finds the entry whose
 * device ID matches the item's id, replaces its name bytes and writes the config back. Results:
 * 3149881 for an invalid name, 3149880 when SetConfig succeeds, and 3149882 for every other
 * outcome.
 */
package app.device4;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_SCADA_CONTROLLER_SITE_INFO;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.Arrays;

public class SolarNameEditor {
    /**
     * Tasks go through this RxThread's thread-pool variant.
     */
    RxThread thread = new RxThread();

    /**
     * Read inside the task when it runs, not when renameSolar is called. A setSolarItem call
     * before the task starts therefore changes which item is renamed.
     */
    private SolarSystemItem solarItem;

    public SolarSystemItem getSolarItem() {
        return solarItem;
    }

    public void renameSolar(Handler handler,String name){
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Message msg = new Message();
                // This is the default code. It is left unchanged on login failure, on a missing ID
                // match, and when either config call fails.
                msg.what = 3149882;

                if(!solarItem.isValidName(name)){
                    msg.what = 3149881;
                    handler.sendMessage(msg);
                    return;
                }

                NET_CFG_SCADA_CONTROLLER_SITE_INFO cfg_scada_controller_site_info = new NET_CFG_SCADA_CONTROLLER_SITE_INFO();
                //设备登录句柄，用于设备操作
                LoginHandle loginHandle= LoginModule.instance().getLoginHandle(solarItem.getmDevice());
                // A zero handle is logged as a failed login, and the default code is sent.
                if(0==loginHandle.handle){
                    LogHelper.d("blue", "login devcie failed:"+solarItem.getmDevice().getIp(),null);
                }else{

                if(INetSDK.GetConfig(loginHandle.handle, 1802, -1, cfg_scada_controller_site_info, 10000, null)) {
                    // Only the first nControllerNum entries of stuControllerInfo are examined.
                    for(int i=0;i<cfg_scada_controller_site_info.nControllerNum;i++) {
                        // String.trim strips the NUL padding of the fixed byte buffer, because NUL
                        // is below U+0020. Without it, the comparison with the item id would fail.
                        String tmp_id=new String(cfg_scada_controller_site_info.stuControllerInfo[i].szDeviceID).trim();
                        if(tmp_id.equals(solarItem.getId())){
                            LogHelper.d("blue","found id, change its name",null);
                            // Zeroing the whole buffer first matters: writing "Roof" over "Garage"
                            // without it would leave "Roofge".
                            Arrays.fill(cfg_scada_controller_site_info.stuControllerInfo[i].szDevName, (byte)0);
                            // The bytes use the platform default charset and are copied from
                            // offset 0.
                            System.arraycopy(name.getBytes(),0, cfg_scada_controller_site_info.stuControllerInfo[i].szDevName,0,name.getBytes().length);
                            if(INetSDK.SetConfig(loginHandle.handle, 1802, -1, cfg_scada_controller_site_info, 10000 , null, null))
                            {
                                LogHelper.i("blue", "change solar name ok", null);
                                msg.what = 3149880;
                                handler.sendMessage(msg);
                                return;
                            }
                            // When SetConfig fails, the search stops at the first matching ID
                            // instead of trying later entries.
                            break;
                        }
                    }
                        // This log is reached both when SetConfig failed and when no controller ID
                        // matched.
                        LogHelper.i("blue", "change solar name failed because of failing to set config: " + Integer.toHexString(INetSDK.GetLastError()), null);
                } else {
                        LogHelper.i("blue","change solar name failed because of failing to get config: " + Integer.toHexString(INetSDK.GetLastError()) ,null);
                }
            }
                // A single send covers the login-failure and all config-failure paths, using the
                // default what code.
                handler.sendMessage(msg);
            }
        };
        thread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    public void setSolarItem(SolarSystemItem item){
        solarItem = item;
    }
}
