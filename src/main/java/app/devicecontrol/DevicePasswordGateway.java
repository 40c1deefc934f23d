/*
 * Changes a device's secret key on the server from a background task. When the server accepts the
 * change, it stores the device password and encrypt mode 1 in the local DeviceDao. The platform
 * value 101 decides which server call is made. setAccountInfo does no work itself and passes the
 * info and the Handler to the account provider.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_Crypter;

import java.io.UnsupportedEncodingException;

public class DevicePasswordGateway implements AccountService {

    /**
     * Captured when the gateway is constructed and used for the DeviceDao lookup on success.
     */
    Context appContext = ProviderManager.getAppProvider().getAppContext();

    @Override
    public void updateAccount(final String devId, final String oldSecrectKey, final String secrectkey, final String currSecrectKey, final Handler agent) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(agent) {
            @Override
            public void doTask() throws BusinessException {
                boolean isSuccess;
                // On platform 101 the key is reset with currSecrectKey, and secrectkey is not
                // passed. On other platforms secretKeyAddModify gets secrectkey and 15000.
                if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                    isSuccess = ProviderManager.getSassProvider().resetRecordSecretKey(devId, oldSecrectKey, currSecrectKey);
                } else {
                    isSuccess = ProviderManager.getSassProvider().secretKeyAddModify(devId, oldSecrectKey, secrectkey, 15000);
                }

                // The stored password comes from oldSecrectKey, not the new key.
                // decodeRTSPAuthString gives the default value, and on platform 101 the
                // LCOpenSDK_Crypter output replaces it.
                String devicePwd = StringUtils.decodeRTSPAuthString(oldSecrectKey, devId);
                if(ProviderManager.getAppProvider().getCurrentPlatform() == 101){
                    byte[] deviceAuth = new byte[1024];
                    int[] outLen = new int[1];
                    String appSecreat = ProviderManager.getAppProvider().getOpenApiAPPSECRECT();
                    LCOpenSDK_Crypter.decryptDeviceInfo(oldSecrectKey, devId, appSecreat, deviceAuth, outLen);
                    try {
                        // Only the first outLen[0] bytes of the 1024-byte buffer are decoded; for
                        // outLen[0] = 5, bytes 0 to 4 form the string. If the conversion throws,
                        // devicePwd keeps the decodeRTSPAuthString value.
                        devicePwd = new String(deviceAuth,0,outLen[0], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // The local record is updated only when isSuccess is true. A thrown
                // BusinessException also skips it.
                if (isSuccess) {
                    DeviceDao deviceDao = DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                    deviceDao.updateVideoEncryPwd(devId, devicePwd);
                    deviceDao.updateEncryptMode(devId, 1);
                }

                Handler handler = getHander();
                if (handler != null) {
                    // Message what 1 carries the Boolean result, and a false result is sent too.
                    handler.obtainMessage(1, isSuccess).sendToTarget();
                }
            }
        };

        // A new RxThread is built for every call.
        RxThread thread = new RxThread();
        thread.createThread(task);
    }


    @Override
    public void setAccountInfo(UniAccountUniversalInfo info, Handler agent) {
        ProviderManager.getAccountProvider().checkValideCodeAsync(info, agent);
    }

}
