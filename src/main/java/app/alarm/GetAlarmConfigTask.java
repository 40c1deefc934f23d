/*
 * Background task that reads one channel's local external alarm config for a device and reports it
 * to a listener. It allocates a fresh config object and fills it through the fetcher in doTask. It
 * keeps the login handle it was given, and onPostExecute hands the code, the handle and the object
 * to the listener.
 */
package app.alarm;

import android.annotation.SuppressLint;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

@SuppressLint("UseValueOf")
public class GetAlarmConfigTask extends BaseTask {

	public interface GetConfigListener {
		
		public void onGetConfigResult(int result, LoginHandle loginHandle, CFG_LOCAL_EXT_ALARME_INFO outData);
		
	}
	
	private LoginHandle loginHandle;
	private int channel;
	private CFG_LOCAL_EXT_ALARME_INFO alarmInfo;
	private GetConfigListener listener;
	
	public GetAlarmConfigTask(Device loginDev, int channel, GetConfigListener listener) {
		this.mLoginDevice = loginDev;
		this.channel = channel;
		this.listener = listener;
		this.alarmInfo = new CFG_LOCAL_EXT_ALARME_INFO();
	}
	
	@Override
	protected Integer doTask(LoginHandle loginHandle, String... arg1) {
		// Kept only so onPostExecute can pass it on; the fetcher obtains its own handle from the
		// login module rather than using this one.
		this.loginHandle = loginHandle;
		return AlarmConfigFetcher.getInstance().fetchAlarmConfig(alarmInfo, mLoginDevice, channel);
	}

	@Override
	protected void onPostExecute(final Integer nResult) {
		if (this.listener != null)
			this.listener.onGetConfigResult(nResult, this.loginHandle, alarmInfo);
	}

}
