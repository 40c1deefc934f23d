/*
 * Runs a device operation on an AsyncTask worker thread: doInBackground gets a login handle for
 * mLoginDevice, passes it to the subclass's doTask, then releases the login by the device id and
 * returns doTask's code.
 */
package com.mm.android.mobilecommon.mm.base;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.LogUtil;

public abstract class BaseTask extends AsyncTask<String, Integer, Integer>{
	
    protected Device mLoginDevice;
    
	@Override
	protected Integer doInBackground(String... params) {
		LoginHandle handle = LoginModule.instance().getLoginHandle(mLoginDevice);
		LogUtil.d("V1.99.850", "BaseTask doInBackground handle:" + handle.handle + " errorCode:" + handle.errorCode);
        //登录失败，直接抛出登录错误码
        if (handle.handle == 0) 
        	return handle.errorCode != 0 ? handle.errorCode : -1 ;
        
        Integer errorCode = doTask(handle, params);
		LoginManager.instance().release(String.valueOf(mLoginDevice.getId()));
        return errorCode;
	}
	
	protected abstract Integer doTask(LoginHandle handle, String... params);

}
