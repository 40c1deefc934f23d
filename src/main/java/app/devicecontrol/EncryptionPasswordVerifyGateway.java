/*
 * setEncryptionPassword runs the secret-key change on a fresh RxThread. When the server reports
 * success, it stores the password derived from oldSecretKey and encrypt mode 1 in DeviceDao, then
 * posts the Boolean as message what 1. verifyEncryptionPasswordAsync starts no task here and
 * passes devId, secretKey and the Handler to the device function provider.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_Crypter;

import java.io.UnsupportedEncodingException;

public class EncryptionPasswordVerifyGateway implements EncryptionPasswordVerifyApi {


    /**
     * Captured when the gateway is constructed and used for the DeviceDao lookup after success.
     */
    Context appContext = ProviderManager.getAppProvider().getAppContext();


    @Override
    public void setEncryptionPassword(String devId, String oldSecretKey, String secretKey, Handler agent) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(agent) {
            @Override
            public void doTask() throws BusinessException {
                // The server result with 15000 passed as the last argument; it both gates the
                // local write and becomes the reply.
                boolean isSuccess = ProviderManager.getSassProvider().secretKeyAddModify(devId, oldSecretKey, secretKey, 15000);

                // Derived from oldSecretKey. On platform 101 the decryptDeviceInfo output replaces
                // it.
                String devicePwd = StringUtils.decodeRTSPAuthString(oldSecretKey, devId);

                if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                    byte[] deviceAuth = new byte[1024];
                    int[] outLen = new int[1];
                    String appSecreat = ProviderManager.getAppProvider().getOpenApiAPPSECRECT();
                    LCOpenSDK_Crypter.decryptDeviceInfo(oldSecretKey, devId, appSecreat, deviceAuth, outLen);
                    try {
                        // Only outLen[0] bytes are turned into the string. If the conversion
                        // throws, the decoded RTSP value stays.
                        devicePwd = new String(deviceAuth, 0, outLen[0], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // Written only when isSuccess is true. A thrown BusinessException skips both the
                // write and the reply.
                if (isSuccess) {
                    DeviceDao deviceDao = DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                    deviceDao.updateVideoEncryPwd(devId, devicePwd);
                    deviceDao.updateEncryptMode(devId, 1);
                }

                Handler handler = getHander();
                if (handler != null) {
                    // Message what 1 carries isSuccess, and false is sent as well as true.
                    handler.obtainMessage(1, isSuccess).sendToTarget();
                }
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(task);
    }

    @Override
    public void verifyEncryptionPasswordAsync(String devId, String secretKey, Handler agent) {
        ProviderManager.getDMSSDeviceFunProvider().verifyEncryptionPasswordAsync(devId, secretKey, agent);
    }

}
