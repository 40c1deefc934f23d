package com.mm.android.mobilecommon.mm.commonconfig;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Integer-command counterpart of SetNewDevConfigTask that calls INetSDK.SetConfig directly with
 * the handle given to doTask.
 */
public class SetNewDevConfigTask3 extends BaseTask {

	private int mChannelNum;
	private int mCommond;
	private Object mInObject;
	private OnSetNewDevConfigResultListener3 mListener;

	public SetNewDevConfigTask3(Device dev, int channelNum, int commond, 
			Object inObject, OnSetNewDevConfigResultListener3 listener) {
		mChannelNum = channelNum;
		mLoginDevice = dev;
		mCommond = commond;
		mInObject = inObject;
		mListener = listener;
	}

	@Override
	protected Integer doTask(LoginHandle handle, String... params) {
		boolean bRet = INetSDK.SetConfig(handle.handle, mCommond, mChannelNum, mInObject, 5000, null, null);
		if (bRet) {
			return 0;
		} else {
			// Read right after the failed call; success is reported as 0.
			return INetSDK.GetLastError();
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if (null != mListener) {
			mListener.OnSetNewDevConfigResult3(result);
		}
	}

	/**
	 * 设置设备新远程配置回调
	 */
	public interface OnSetNewDevConfigResultListener3 {
		/**
		 * 设置新远程配置结果通知
		 * 
		 * @param result 		成功时该值为0，
		 * 						否则其值为错误码
		 */
		public void OnSetNewDevConfigResult3(int result);
	}
}
