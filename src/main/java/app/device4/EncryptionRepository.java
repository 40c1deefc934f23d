/*
 * Removes a device's video encryption key on the cloud and passes user-info and password-check
 * requests on to providers. deleteEncryptKey runs on a worker thread and deletes the key on the
 * cloud. Only if that succeeds does it clear the stored video encryption password and set encrypt
 * mode 0 in the current user's DeviceDao. It then posts the boolean result as what 1, and the
 * other two methods delegate directly.
 */
package app.device4;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

public class EncryptionRepository implements EncryptionModel {
    RxThread rxThread;
    Context context;
    public EncryptionRepository(){
        rxThread=new RxThread();
        context =  ProviderManager.getAppProvider().getAppContext();
    }

    @Override
    public void deleteEncryptKey(final String deviceSnPrefix, final String deviceSnSuffix, final Handler handler) {
        BaseRxOnSubscribe task=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The cloud call receives both serial parts, but the local record is updated by
                // deviceSnPrefix alone. On failure the record is left unchanged and false is still
                // posted.
                boolean cloudResult = ProviderManager.getSassProvider().secretKeyDelete(deviceSnPrefix, deviceSnSuffix, 15000);
                DeviceDao deviceDao = DeviceDao.getInstance(context,ProviderManager.getAccountCustomProvider().getUsername(3));
                if (cloudResult) {
                    deviceDao.updateVideoEncryPwd(deviceSnPrefix, "");
                    deviceDao.updateEncryptMode(deviceSnPrefix, 0);
                }
                Handler hander = getHander();
                if(hander!=null){
                    hander.obtainMessage(1,cloudResult).sendToTarget();
                }
            }
        };
        // A new RxThread is created for each call to run this task.
        new RxThread().createThread(task);
    }

    @Override
    public UniUserInfo getUserInfo() {
        return  ProviderManager.getAccountProvider().getUserInfo();
    }

    @Override
    public void verifyEncryptionPasswordAsync(String userName, String deviceSN, Handler handler) {
        // The caller's handler goes straight to the provider, so the reply message's format is
        // decided there and not in this class.
        ProviderManager.getDMSSDeviceFunProvider().verifyEncryptionPasswordAsync(userName,deviceSN,handler);
    }
}
