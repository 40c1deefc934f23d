package com.mm.android.mobilecommon.mm.base;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * This module's BaseTask2 (as com.mm.android.care.common.mm.base.BaseTask2, over this module's
 * devices): the device is logged out, logged in again, doTask runs with the new handle and the
 * login is released; a failed login returns its raw error code.
 */
public abstract class BaseTask2 extends AsyncTask<String, Integer, Integer> {
	protected Device mLoginDevice;

	@Override
	protected Integer doInBackground(String... params) {
		LoginModule.instance().logOut(mLoginDevice.getId());

		LoginHandle handle = LoginModule.instance().getLoginHandle(mLoginDevice);
		if (handle.handle == 0) {
			return handle.errorCode;
		}

		Integer result = doTask(handle, params);

		LoginManager.instance().release(String.valueOf(mLoginDevice.getId()));

		return result;
	}

	protected abstract Integer doTask(LoginHandle handle, String... params);
}
