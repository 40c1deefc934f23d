/*
 * setEncryptionPassword always runs a background task with four steps: the server change, deriving
 * the local password, a conditional DeviceDao write, then a Boolean message what 1 to the caller's
 * Handler. verifyEncryptionPassword runs the same kind of task only on platform 101. On any other
 * platform it passes devId, oldSecretKey and the Handler to
 * getDMSSDeviceFunProvider().verifyEncryptionPasswordAsync, and secretKey is not passed. Each
 * background path builds its own RxThread per call.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_Crypter;

import java.io.UnsupportedEncodingException;

/**
 * Sets or verifies a device's encryption password. The background paths end by saving the password
 * in DeviceDao and setting encrypt mode to 1, only when the server accepts the change.
 */
public class EncryptionPasswordGateway implements EncryptionPasswordApi {

    /**
     * Captured at construction and used for the DeviceDao lookup after a successful server call.
     */
    Context appContext = ProviderManager.getAppProvider().getAppContext();

    @Override
    public void setEncryptionPassword(String devId, String oldSecretKey, String secretKey, Handler agent) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(agent) {
            @Override
            public void doTask() throws BusinessException {
                // Server change with a 15000 timeout. Its result goes to the Handler and also
                // gates the local update below.
                boolean isSuccess = ProviderManager.getSassProvider().secretKeyAddModify(devId, oldSecretKey, secretKey, 15000);
                LogUtil.d("xqz", "EncryptionModifyPasswordModel setEncryptionPasswordAsync isSuccess:" + isSuccess);

                // Derived from oldSecretKey. On platform 101 the decryptDeviceInfo output replaces
                // it.
                String devicePwd = StringUtils.decodeRTSPAuthString(oldSecretKey, devId);

                if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                    byte[] deviceAuth = new byte[1024];
                    int[] outLen = new int[1];
                    String appSecreat = ProviderManager.getAppProvider().getOpenApiAPPSECRECT();
                    LCOpenSDK_Crypter.decryptDeviceInfo(oldSecretKey, devId, appSecreat, deviceAuth, outLen);
                    try {
                        // Decodes only outLen[0] bytes of the 1024-byte buffer. If the conversion
                        // throws, the decodeRTSPAuthString value is kept.
                        devicePwd = new String(deviceAuth, 0, outLen[0], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (isSuccess) {
                    DeviceDao deviceDao = DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                    deviceDao.updateVideoEncryPwd(devId, devicePwd);
                    deviceDao.updateEncryptMode(devId, 1);
                }

                // When no Handler is bound, the result is dropped. Otherwise isSuccess is sent
                // even when it is false.
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, isSuccess).sendToTarget();
                }
            }
        };

        // A fresh RxThread is created for each call.
        RxThread thread = new RxThread();
        thread.createThread(task);
    }

    @Override
    public void verifyEncryptionPassword(String devId, String oldSecretKey, String secretKey, final Handler agent) {

        // Logged on the calling thread before the platform branch.
        LogUtil.d("xqz", "verifyEncryptionPasswordAsync deviceId:" + devId);

        // The platform is read on the calling thread, so the choice between the local task and the
        // provider is made before any background work starts.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(agent) {
                @Override
                public void doTask() throws BusinessException {
                    // On platform 101 the verify path makes the same secretKeyAddModify call, with
                    // both keys and 15000, as setEncryptionPassword.
                    boolean isSuccess = ProviderManager.getSassProvider().secretKeyAddModify(devId, oldSecretKey, secretKey, 15000);
                    LogUtil.d("xqz", "EncryptionModifyPasswordModel setEncryptionPasswordAsync isSuccess:" + isSuccess);

                    // Unlike setEncryptionPassword, this path derives the stored password from
                    // secretKey rather than oldSecretKey. That applies both to
                    // decodeRTSPAuthString and to decryptDeviceInfo below.
                    String devicePwd = StringUtils.decodeRTSPAuthString(secretKey, devId);

                    if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                        byte[] deviceAuth = new byte[1024];
                        int[] outLen = new int[1];
                        String appSecreat = ProviderManager.getAppProvider().getOpenApiAPPSECRECT();
                        LCOpenSDK_Crypter.decryptDeviceInfo(secretKey, devId, appSecreat, deviceAuth, outLen);
                        try {
                            devicePwd = new String(deviceAuth,0,outLen[0], "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    // The DeviceDao is written only after the server accepts, which matches the
                    // set path.
                    if (isSuccess) {
                        DeviceDao deviceDao = DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                        deviceDao.updateVideoEncryPwd(devId, devicePwd);
                        deviceDao.updateEncryptMode(devId, 1);
                    }

                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(1, isSuccess).sendToTarget();
                    }
                }
            };

            RxThread thread = new RxThread();
            thread.createThread(task);
        } else {
            // On other platforms no task or RxThread is created here; the reply to agent comes
            // from the provider.
            ProviderManager.getDMSSDeviceFunProvider().verifyEncryptionPasswordAsync(devId, oldSecretKey, agent);
        }
    }

}
