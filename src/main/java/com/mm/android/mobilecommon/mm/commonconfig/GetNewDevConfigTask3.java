package com.mm.android.mobilecommon.mm.commonconfig;

import android.content.Context;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Reads one device configuration chosen by an integer command and channel, filling the caller's
 * output object in place.
 */
public class GetNewDevConfigTask3 extends BaseTask {

	private int mChannelNum;
	private int mCommond;
	private Object mOutObject;
	private Context mContext;
	private OnGetNewDevConfigResultListener3 mListener;

	public GetNewDevConfigTask3(Context context, Device dev, int channelNum, int commond, 
			Object outObject, OnGetNewDevConfigResultListener3 listener) {
		mContext = context;
		mChannelNum = channelNum;
		mLoginDevice = dev;
		mCommond = commond;
		
		mOutObject = outObject;
		mListener = listener;
	}

	@Override
	protected Integer doTask(LoginHandle handle, String... params) {
		// The handle argument is not used; the login handle is looked up again from LoginModule
		// for mLoginDevice.
		boolean bRet = INetSDK.GetConfig(LoginModule.instance().getLoginHandle(mLoginDevice).handle, mCommond, mChannelNum, mOutObject, 5000, null);
		if (bRet) {
			return 0;
		} else {
			// Read right after the failed call so that the listener gets this call's error code.
			return INetSDK.GetLastError();
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if (null != mListener) {
			mListener.OnGetNewDevConfigResult3(result, mChannelNum, mOutObject);
		}
	}

	/**
	 * 获取设备远程配置通知回调
	 */
	public interface OnGetNewDevConfigResultListener3 {
		/**
		 * 获取设备远程配置结果通知
		 * 
		 * @param result 			成功时该值为0，
		 * 							否则其值为错误码
		 * @param channelNum 		设备通道号
		 * @param outObject 		获取得到的设备配置信息
		 */
		public void OnGetNewDevConfigResult3(int result, int channelNum, Object outObject);
	}
}
