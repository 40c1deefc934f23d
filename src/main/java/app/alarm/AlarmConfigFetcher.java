/*
 * Reads the local external alarm configuration of one device channel, using the caller's object as
 * the output target. It gets a login handle for the device and sends a get-config request with the
 * "LocalExtAlarm" command through the common config server. It then logs the outcome with the
 * SDK's last error and releases the login. The result is 0 on success, the login's error code when
 * no handle was obtained, or the output's error code when the request fails.
 */
package app.alarm;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.utils.LogUtil;

public class AlarmConfigFetcher {

	private static class InstanceHolder {
		private static final AlarmConfigFetcher instance = new AlarmConfigFetcher();

		static AlarmConfigFetcher getInstance() {
			return instance;
		}
	}

	public static AlarmConfigFetcher getInstance() {
		return InstanceHolder.getInstance();
	}

	public int fetchAlarmConfig(CFG_LOCAL_EXT_ALARME_INFO outData, Device loginDevice, int nChannelID) {
			LoginHandle loginHandle = LoginModule.instance().getLoginHandle(loginDevice);
			long lLoginID = loginHandle.handle;
			// A zero handle means login failed; returning here skips both the request and the
			// release below, so nothing is released for a login that never succeeded.
			if (lLoginID == 0) {
				return loginHandle.errorCode;
			}

			IN_GetNewDevConfig in = new IN_GetNewDevConfig();
			in.nStrCommand = "LocalExtAlarm";
			in.nChannelID = nChannelID;
			OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
			out.outData = outData;
			boolean ret = CommonConfigServer.instance().getNewDevConfig(lLoginID, in, out);
			LogUtil.i("info", "ret=" + ret
					+ "," + INetSDK.GetLastError());
			// The release runs whether or not the request succeeded, so the login is let go before
			// the error code is examined.
			LoginManager.instance().release(String.valueOf(loginDevice.getId()));
			if(!ret){
				return out.nErrorCode;
			}
		return 0;
	}

	private AlarmConfigFetcher() {

	}

}
