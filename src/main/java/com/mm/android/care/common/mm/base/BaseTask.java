/*
 * Runs a device operation off the main thread under a login handle: doInBackground logs
 * mLoginDevice in, passes the handle to the subclass's doTask and returns doTask's code.
 */
package com.mm.android.care.common.mm.base;

import android.os.AsyncTask;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.login.LoginManager;
import com.mm.android.care.common.login.LoginModule;

public abstract class BaseTask extends AsyncTask<String, Integer, Integer> {
	protected Device mLoginDevice;

	@Override
	protected Integer doInBackground(String... params) {
		LoginHandle handle = LoginModule.instance().getLoginHandleCare(mLoginDevice);

		if (handle.handle == 0) {
			// A zero handle means login failed; a zero error code is turned into -1 so that this
			// branch always returns a nonzero code.
			return handle.errorCode != 0 ? handle.errorCode : -1;
		}

		Integer result = doTask(handle, params);
		
		// Release is reached only on the path where doTask ran.
		LoginManager.instance().release(String.valueOf(mLoginDevice.getId()));
		
		return result;
	}

	protected abstract Integer doTask(LoginHandle handle, String... params);
}
