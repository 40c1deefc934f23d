/*
 * Reads the "Alarm" configuration of one device channel into a CFG_ALARMIN_INFO that the caller
 * supplies, through one lazily created shared instance. readAlarmInConfig gets a login handle for
 * the device and asks CommonConfigServer for the config. It then releases that login by device id
 * and returns 0 on success or an error code on failure.
 */
package app.alarm.config;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

/**
 * 配置管理类
 */
public class AlarmConfigReader {

    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls still end up sharing one instance.
     */
    private static AlarmConfigReader instance;

    /**
     * 获取configread实例
     */
    public static synchronized AlarmConfigReader getInstance() {
        if (instance == null) {
            instance = new AlarmConfigReader();
        }

        return instance;
    }


    /**
     * 查询通道参数的配置
     *
     * @return 0:配置获取成功 其他值:配置获取失败
     */
    public int readAlarmInConfig(CFG_ALARMIN_INFO outData, Device mLoginDevice, int nChannelID) {
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(mLoginDevice);
        long lLoginHandle = loginHandle.handle;
        // A zero handle means no login could be obtained, so the handle's own error code is
        // returned and no config request is sent.
        if (lLoginHandle == 0L) {
            return loginHandle.errorCode;
        }
        int result = 0;
        IN_GetNewDevConfig aIn = new IN_GetNewDevConfig();
        aIn.nStrCommand = "Alarm";
        aIn.nChannelID = nChannelID;
        OUT_GetNewDevConfig aOut = new OUT_GetNewDevConfig();
        // The caller's object is attached as the output target, so the caller reads the config
        // from the object it passed in, not from the return value.
        aOut.outData = outData;
        boolean ret = CommonConfigServer.instance().getNewDevConfig(lLoginHandle, aIn, aOut);
        // The login is released whether or not the request succeeded, and before the error code is
        // read from aOut.
        LoginManager.instance().release(String.valueOf(mLoginDevice.getId()));
        // result keeps its initial 0 when the request succeeds, which matches the documented "0
        // means success".
        if (!ret) {
            result = aOut.nErrorCode;
        }
        return result;
    }
}
