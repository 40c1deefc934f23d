/*
 * Background task that writes a caller-built local external alarm config to one device channel and
 * reports the result code to a listener. doTask sends a set-config request with the
 * "LocalExtAlarm" command on the login handle supplied by the base task. It returns 0 on success
 * or the output's error code on failure, and onPostExecute delivers that code.
 */
package app.alarm;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

public class SetAlarmConfigTask extends BaseTask {

	public interface SetConfigListener {

		void onSetConfigResult(int result);

	}

	private int channel;
	private CFG_LOCAL_EXT_ALARME_INFO alarmInfo;
	private SetConfigListener listener;

	public SetAlarmConfigTask(Device loginDev, int channel, CFG_LOCAL_EXT_ALARME_INFO alarmInfo, SetConfigListener setListener) {
		this.mLoginDevice = loginDev;
		this.channel = channel;
		this.listener = setListener;
		this.alarmInfo = alarmInfo;
	}

	@Override
	protected Integer doTask(LoginHandle loginHandle, String... params) {

		// This flag is set on the caller's own object before sending, so the caller sees it set
		// after the task runs, and it is sent as true regardless of its earlier value.
		alarmInfo.stuEventHandler.abExAlarmOutMask = true;


		IN_SetNewDevConfig in = new IN_SetNewDevConfig();
		in.nCommand = "LocalExtAlarm";
		in.nChannelID = channel;
		in.nCommandObject = alarmInfo;

		OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();

		boolean ret = CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in, out);
		if (!ret) {
			return out.nErrorCode;
		}

		return 0;
	}

	@Override
	protected void onPostExecute(final Integer nResult) {
		if (this.listener != null)
			this.listener.onSetConfigResult(nResult);
	}
}
