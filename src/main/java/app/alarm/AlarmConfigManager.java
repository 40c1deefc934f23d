/*
 * Singleton front end that starts get and set tasks for the local external alarm config and passes
 * their results to one registered listener. Each call builds a new task with this manager as its
 * callback. When the task finishes, the manager forwards the result code to the listener, along
 * with the login handle and config object on reads. The listener is whichever one is set at that
 * moment; with none set, the result is dropped.
 */
package app.alarm;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

public class AlarmConfigManager implements GetAlarmConfigTask.GetConfigListener, SetAlarmConfigTask.SetConfigListener {

	private static class InstanceHolder {
		private final static AlarmConfigManager instance = new AlarmConfigManager();

		static AlarmConfigManager getInstance() {
			return instance;
		}
	}

	public static AlarmConfigManager getInstance() {
		return InstanceHolder.getInstance();
	}

	/**
	 * Holds one listener only: setListener replaces any earlier one, so a result reaches the most
	 * recent registrant, and passing null silences results.
	 */
	private AlarmConfigListener listener = null;

	public void setConfig(Device loginDevice, int nChannelID, CFG_LOCAL_EXT_ALARME_INFO outData) {
		new SetAlarmConfigTask(loginDevice, nChannelID, outData, this).execute();
	}

	public void getConfig(Device loginDevice, int nChannelID) {
		new GetAlarmConfigTask(loginDevice, nChannelID, this).execute();
	}

	@Override
	public void onSetConfigResult(int resultCode) {
		if (this.listener != null) {
			this.listener.onSetConfigResult(resultCode);
		}
	}

	@Override
	public void onGetConfigResult(int resultCode, LoginHandle loginHandle, CFG_LOCAL_EXT_ALARME_INFO outData) {
		if (this.listener != null)
			this.listener.onGetConfigResult(resultCode, loginHandle, outData);
	}

	public void setListener(AlarmConfigListener listener) {
		this.listener = listener;
	}

	private AlarmConfigManager() {
	}

	public interface AlarmConfigListener {

		void onSetConfigResult(int resultCode);

		void onGetConfigResult(int resultCode, LoginHandle loginHandle, CFG_LOCAL_EXT_ALARME_INFO outData);
	}

}
