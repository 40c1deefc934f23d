/*
 * Sends a disk control command for one disk to a device on a background thread and hands the
 * numeric outcome, together with the disk's position, to a listener on the UI thread.
 * doInBackground wraps the given disk state in a DISKCTRL_PARAM, looks up the device's login
 * handle and calls INetSDK.ControlDevice. It returns 0 on success, or the login or SDK error code
 * otherwise. diskIndex is never sent to the device; it only travels back to the listener so the
 * caller can tell which disk answered.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.os.AsyncTask;

import com.company.NetSDK.DISKCTRL_PARAM;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

public class DiskControlTask extends AsyncTask<String, String, Integer> {
	private DiskControlListener listener;
	protected Device device;
	private NET_DEV_DISKSTATE diskInfo;
	private int diskIndex;

	public DiskControlTask(Device device, NET_DEV_DISKSTATE diskInfo, DiskControlListener listener, int diskIndex) {
		this.listener = listener;
		this.device = device;
		this.diskInfo = diskInfo;
		this.diskIndex = diskIndex;
	}

	@Override
	protected Integer doInBackground(String... params) {
		DISKCTRL_PARAM diskctrlParam = new DISKCTRL_PARAM();
		diskctrlParam.nIndex = 0;
		diskctrlParam.ctrlType = 0;
		diskctrlParam.stuDisk = diskInfo;
		LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
		// A zero handle means no login is available, so the login error code is returned and the
		// SDK call is skipped.
		if (loginHandle.handle == 0) {
			return loginHandle.errorCode;
		} else {
			// The last argument is a wait time of 1000 * 60 = 60000.
			boolean result = INetSDK.ControlDevice(loginHandle.handle, 2, diskctrlParam, 1000 * 60);
			if (result)
				return 0;
			else
				return INetSDK.GetLastError();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		// The listener is optional, and this runs on the UI thread after doInBackground returns.
		if (listener != null)
			listener.onControlResult(result, diskIndex);
	}

	public interface DiskControlListener {
		void onControlResult(Integer result, int diskIndex);
	}
}
