/*
 * Fetches one named config from a device in the background: BaseTask logs in, doTask runs
 * CommonConfigServer.getNewDevConfig into the caller's outData, and onPostExecute hands the code,
 * channel and that same object to the listener on the main thread.
 */
package com.mm.android.care.common.mm.commonconfig;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.mm.base.BaseTask;
import com.mm.android.care.common.mm.params.IN_GetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_GetNewDevConfig;

public class GetNewDevConfigTask extends BaseTask {

	private Object mOutObject;
	private int mChannelNum;
	private String mCommond;
	private OnGetNewDevConfigResultListener mListener;
	
	public GetNewDevConfigTask(Device device, int channel, String commond, Object outData, OnGetNewDevConfigResultListener callback){
		this.mChannelNum = channel;
		this.mLoginDevice = device;
		this.mCommond = commond;
		this.mOutObject = outData;
		this.mListener = callback;
	}
	
	@Override
	protected Integer doTask(LoginHandle handle, String... params) {
		IN_GetNewDevConfig in = new IN_GetNewDevConfig();
		in.nChannelID = mChannelNum;
		in.nStrCommand = mCommond;
		
		OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
		out.outData = mOutObject;
		
		// 0 means success; otherwise the code is the SDK error, or -1 from a parse failure.
		if(CommonConfigServer.instance().getNewDevConfig(handle.handle, in, out)){
			return 0;
		}else{
			return out.nErrorCode;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		// result may also be a login error from BaseTask, in which case this task never filled
		// outData.
		if(mListener != null){
			mListener.OnGetNewDevConfigResult(result, mChannelNum, mOutObject);
		}
	}
	
	public interface OnGetNewDevConfigResultListener{
		
		void OnGetNewDevConfigResult(int result, int channel, Object outData);
		
	}

}
