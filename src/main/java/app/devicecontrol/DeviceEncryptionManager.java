/*
 * Implements the user-password service by passing work to provider singletons. Removing a device's
 * encryption key runs as a BaseRxOnSubscribe task on an RxThread. On success, that task also
 * clears the stored video password and the encryption mode in the per-user device table. The
 * boolean outcome is posted to the caller's Handler as message what=1. Fetching user info and
 * verifying a password asynchronously go straight to other providers.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

public class DeviceEncryptionManager implements UserPasswordService {

    RxThread rxThread = new RxThread();
    Context context = ProviderManager.getAppProvider().getAppContext();

    @Override
    public void setEncryptionPassword(final String deviceId, final String encryptPwd, final Handler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                // The local record is reset only when the cloud-side delete returns true, so a
                // failed delete leaves the stored password and mode as they were.
                boolean ret = ProviderManager.getSassProvider().secretKeyDelete(deviceId, encryptPwd, 15000);
                if (ret) {
                    DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    dao.updateVideoEncryPwd(deviceId, "");
                    dao.updateEncryptMode(deviceId, 0);
                }
                // The handler is read back from the subscribe base and null-checked, so a missing
                // handler only skips the result message.
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, ret).sendToTarget();
                }
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(subscribe);

    }

    @Override
    public UniUserInfo getUserInfo() {
        return ProviderManager.getAccountProvider().getUserInfo();
    }

    @Override
    public void verifyEncryptionPasswordAsync(String deviceId, String encriptPwd, Handler handler) {
        ProviderManager.getDMSSDeviceFunProvider().verifyEncryptionPasswordAsync(deviceId, encriptPwd, handler);
    }

}
