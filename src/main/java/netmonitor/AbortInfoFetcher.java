/*
 * Singleton that reads a device's NetMonitorAbort configuration for one channel into a
 * CFG_NET_MONITOR_ABORT_INFO that the caller supplies. It gets a login handle for the device,
 * sends a get-config request through CommonConfigServer with the caller's object as output, and
 * then releases the login by device id. The int result is 0 on success, or an error code from the
 * login step or the config step.
 */
package netmonitor;

import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

public class AbortInfoFetcher {

    public static AbortInfoFetcher getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Reads the NetMonitorAbort config of the given channel into info.
     *
     * @return 0 on success, otherwise an error code
     */
    public int fetchAbortInfo(CFG_NET_MONITOR_ABORT_INFO info, Device loginDevice, int channel) {
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(loginDevice);
        long handleTag = loginHandle.handle;
        // A zero handle means login failed, so it returns the login's error code at once, before
        // any request and without calling release.
        if (0L == handleTag) {
            return loginHandle.errorCode;
        }
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nStrCommand = "NetMonitorAbort";
        in.nChannelID = channel;
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        // The caller's info object is filled in place, so after a 0 result it holds the config
        // that was read.
        out.outData = info;

        boolean success = CommonConfigServer.instance().getNewDevConfig(handleTag, in, out);
        // Release runs whether or not the request succeeded, once a handle has been obtained.
        LoginManager.instance().release(loginDevice.getId() + "");
        if (!success) {
            return out.nErrorCode;
        }
        return 0;
    }

    private AbortInfoFetcher() {
    }

    /**
     * The holder class creates the instance on the first call to getInstance, through JVM class
     * initialization.
     */
    private static class InstanceHolder {

        private final static AbortInfoFetcher instance = new AbortInfoFetcher();

        static AbortInfoFetcher get() {
            return InstanceHolder.instance;
        }
    }
}
