/*
 * Renames one solar controller on its device, and setItem must supply the item before renameSolar
 * runs. The task reads the controller site config, overwrites the name of the entry whose trimmed
 * ID equals item.getId(), and writes the whole config back under the same config ID. Exactly one
 * message reaches the handler. what is 3149880 on success and 3149881 when isValidName rejects the
 * name. It stays 3149882 for a missing login, a failed read, no matching ID or a failed write.
 */
package app.devicecontrol;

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
    RxThread thread = new RxThread();
    /**
     * The task reads this item's device, ID and name check, so it must be set before renameSolar.
     */
    private SolarSystemItem item;

    public SolarSystemItem getItem() {
        return item;
    }

    public void renameSolar(Handler resultHandler, String name) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                Message message = new Message();
                message.what =3149882;
                if(item.isValidName(name)) {
                    NET_CFG_SCADA_CONTROLLER_SITE_INFO pInParam = new NET_CFG_SCADA_CONTROLLER_SITE_INFO();
                    int iGetConfig = 1802;

                    LoginHandle loginHandle = LoginModule.instance().getLoginHandle(item.getmDevice());
                    if (0 == loginHandle.handle) { // 如果短暂没登陆成功，用一样的失败处理啦
                        LogHelper.d("blue","login devcie failed:"+item.getmDevice().getIp(),null);
                        resultHandler.sendMessage(message);
                        return;
                    }

                    if (INetSDK.GetConfig(loginHandle.handle, iGetConfig, -1, pInParam, 10000, null)) {
                        for(int index = 0; index < pInParam.nControllerNum; index++){
                            if(new String(pInParam.stuControllerInfo[index].szDeviceID).trim().equals(item.getId())){
                                LogHelper.d("blue","found id, change its name",null);
                                // Clearing the whole field first stops a shorter name from leaving
                                // old bytes behind: renaming "SiteAlpha" to "Roof" would otherwise
                                // read back as "RoofAlpha". The name's default-charset bytes must
                                // fit in szDevName, or System.arraycopy throws
                                // IndexOutOfBoundsException.
                                Arrays.fill(pInParam.stuControllerInfo[index].szDevName, (byte) 0);
                                System.arraycopy(name.getBytes(),0,pInParam.stuControllerInfo[index].szDevName,0,name.getBytes().length);
                                // The full config array goes back, so the other controllers keep
                                // the values just read.
                                if(INetSDK.SetConfig(loginHandle.handle, iGetConfig, -1, pInParam, 10000, null,null)) {
                                    LogHelper.i("blue","change solar name ok",null);
                                    message.what =3149880;
                                    resultHandler.sendMessage(message);
                                    return;
                                }
                                // A failed write ends the search, so only the first matching
                                // controller is ever touched.
                                break;
                            }
                        }
                        // reached when no controller matched or setting the config failed
                        LogHelper.i("blue","change solar name failed because of failing to set config: "+Integer.toHexString(INetSDK.GetLastError()) ,null);
                    }
                    else{
                        LogHelper.i("blue","change solar name failed because of failing to get config: "+Integer.toHexString(INetSDK.GetLastError()) ,null);
                    }
                }
                else{
                    message.what =3149881;
                }
                resultHandler.sendMessage(message);
            }
        };
        thread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    public void setItem(SolarSystemItem item) {
        this.item = item;
    }
}
