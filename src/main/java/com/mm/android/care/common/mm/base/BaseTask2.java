/*
 * Same flow as BaseTask, except that doInBackground first logs the device out by its id before
 * asking for a login handle for doTask.
 */
package com.mm.android.care.common.mm.base;

import android.os.AsyncTask;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.login.LoginManager;
import com.mm.android.care.common.login.LoginModule;

public abstract class BaseTask2 extends AsyncTask<String, Integer, Integer> {
	protected Device mLoginDevice;

	@Override
	protected Integer doInBackground(String ... params) {
		LoginModule.instance().logOut(mLoginDevice.getId());
		
		LoginHandle handle = LoginModule.instance().getLoginHandleCare(mLoginDevice);

		if (handle.handle == 0) {
			// Unlike BaseTask, the login error code is returned as it is, with no -1 substitute.
			return handle.errorCode;
		}

		Integer result = doTask(handle, params);
		
		LoginManager.instance().release(String.valueOf(mLoginDevice.getId()));
		
		return result;
	}

	protected abstract Integer doTask(LoginHandle handle, String... params);
}
