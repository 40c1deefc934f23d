package com.mm.android.mobilecommon.mm.commonconfig;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Writes a configuration object to one channel under a string command; the listener gets only the
 * result code, not the channel or object.
 */
public class SetNewDevConfigTask extends BaseTask {

	private int mChannelNum;
	private String mCommond;
	private Object mInObject;
	private OnSetNewDevConfigResultListener mListener;

	public SetNewDevConfigTask(Device dev, int channelNum, String commond, 
			Object inObject, OnSetNewDevConfigResultListener listener) {
		mChannelNum = channelNum;
		mLoginDevice = dev;
		mCommond = commond;
		mInObject = inObject;
		mListener = listener;
	}

	@Override
	protected Integer doTask(LoginHandle handle, String... params) {
		IN_SetNewDevConfig inSetNewDevConfig = new IN_SetNewDevConfig();
		inSetNewDevConfig.nChannelID = mChannelNum;
		inSetNewDevConfig.nCommand = mCommond;
		// Holds a reference to the caller's object, so edits made to it before doTask runs are
		// included.
		inSetNewDevConfig.nCommandObject = mInObject;
		OUT_SetNewDevConfig outSetNewDevConfig = new OUT_SetNewDevConfig();
		boolean bRet = CommonConfigServer.instance().setNewDevConfig(handle.handle, inSetNewDevConfig, outSetNewDevConfig);
		if (bRet) {
			return 0;
		} else {
			// On failure the code comes from the output struct filled by the server.
			return outSetNewDevConfig.nErrorCode;
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if (null != mListener) {
			mListener.OnSetNewDevConfigResult(result);
		}
	}

	/**
	 * 设置设备新远程配置回调
	 */
	public interface OnSetNewDevConfigResultListener {
		/**
		 * 设置新远程配置结果通知
		 * 
		 * @param result 		成功时该值为0，
		 * 						否则其值为错误码
		 */
		public void OnSetNewDevConfigResult(int result);
	}
}
