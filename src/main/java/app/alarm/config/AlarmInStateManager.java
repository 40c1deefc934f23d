/*
 * One shared manager starts query and set tasks for a single alarm-input channel and passes their
 * results on to one registered AlarmStateListener. It implements both task callbacks and hands
 * itself to every task it creates, so each result comes back here first. The result is then
 * forwarded unchanged: the code, the login handle, the two Integer states and the config. Only one
 * listener is held at a time, so a later setStateListener replaces the earlier one.
 */
package app.alarm.config;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

/**
 * 通道参数配置的管理类 主要封装有查询和设置操作
 */
public class AlarmInStateManager implements QueryAlarmInStateTask.QueryCallback, SetAlarmInConfigTask.SetCallback {
	private static AlarmInStateManager instance;
	/**
	 * Stays null until setStateListener is called; while it is null, results from finished tasks
	 * are dropped.
	 */
	private AlarmStateListener listener = null;

	public static synchronized AlarmInStateManager getInstance() {
		if (instance == null) {
			instance = new AlarmInStateManager();
		}

		return instance;
	}

	/**
	 * Receives the set task's code (0 means success) and forwards it, but only when a listener is
	 * registered.
	 */
	@Override
	public void onSetResult(int result) {
		if (listener != null) {
			listener.onConfigSet(result);
		}
	}

	/**
	 * The two Integer values and the config come straight from the query task's fields and are
	 * passed on as they are.
	 */
	@Override
	public void onQueryResult(int result, LoginHandle handle, Integer aGlobalEnableState,
			Integer aGlobalAutoClose, CFG_ALARMIN_INFO aAlarmInConfig) {
		if (listener != null) {
			listener.onConfigQueried(result, handle, aGlobalEnableState, aGlobalAutoClose,
					aAlarmInConfig);
		}
	}

	/**
	 * 查询报警通道的配置。
	 * 
	 * @param channel
	 *            要查询的具体通道
	 */
	public void queryAlarmInState(Device aDevice, int channel) {
		// Every call creates and starts a new task, so overlapping queries each report to
		// whichever listener is registered at the time they finish.
		new QueryAlarmInStateTask(aDevice, channel, this).execute();
	}

	/**
	 * 设置报警通道的参数配置
	 */
	public void setAlarmInConfig(Device alarmDevice, int channel, CFG_ALARMIN_INFO alarmInInfo) {
		new SetAlarmInConfigTask(alarmDevice, channel, alarmInInfo, this).execute();
	}

	public void setStateListener(AlarmStateListener listener) {
		this.listener = listener;
	}

	/**
	 * One listener receives both kinds of result, so it must handle set and query replies arriving
	 * in any order.
	 */
	public interface AlarmStateListener {
		public void onConfigSet(int result);

		public void onConfigQueried(int result, LoginHandle handle, Integer aGlobalEnableState,
				Integer aGlobalAutoClose, CFG_ALARMIN_INFO aAlarmInConfig);
	}
}
