/*
 * Process-wide singleton, created by the holder class on the first getInstance call, which class
 * initialization makes thread-safe. readAlarmConfig opens its own login handle for the device and
 * asks CommonConfigServer for the "TortaVel" command on one channel. It returns 0 or an error
 * code.
 */
package app.tortavel;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

/**
 * Reads the "TortaVel" config for one channel into a caller-supplied object.
 */
public class TortaVelConfigReader {

    public static TortaVelConfigReader getInstance() {
        return TortaVelConfigReaderHolder.getInstance();
    }

    public int readAlarmConfig(CFG_NETALARMIN_INFO alarmInfoOut,
                               Device loginDevice, int channelId) {
        int errorCode = 0;
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(loginDevice);
        long moudleId = loginHandle.handle;
        // A handle of 0 means the login failed: its errorCode is returned, no query is made and
        // nothing is released.
        if (moudleId == 0) {
            errorCode = loginHandle.errorCode;
            return errorCode;
        }

        int result = 0;
        IN_GetNewDevConfig inTortaVelInfo = new IN_GetNewDevConfig();
        inTortaVelInfo.nStrCommand = "TortaVel";
        inTortaVelInfo.nChannelID = channelId;
        OUT_GetNewDevConfig outTortaVelInfo = new OUT_GetNewDevConfig();
        // The caller sees the config only through this object, since the method returns just a
        // code.
        outTortaVelInfo.outData = alarmInfoOut;
        boolean ret = CommonConfigServer.instance().getNewDevConfig(moudleId, inTortaVelInfo,
                outTortaVelInfo);
        // The login is released by device id right after the call, whether or not the call
        // succeeded.
        LoginManager.instance().release(String.valueOf(loginDevice.getId()));
        if (!ret) {
            result = outTortaVelInfo.nErrorCode;
            return result;
        }
        return 0;
    }

    private TortaVelConfigReader() {
    }

    private static class TortaVelConfigReaderHolder {
        private static final TortaVelConfigReader INSTANCE = new TortaVelConfigReader();

        static TortaVelConfigReader getInstance() {
            return INSTANCE;
        }
    }
}
