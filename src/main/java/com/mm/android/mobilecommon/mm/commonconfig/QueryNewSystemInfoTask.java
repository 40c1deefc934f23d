package com.mm.android.mobilecommon.mm.commonconfig;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

/**
 * Queries a configuration named by a string command through CommonConfigServer, unlike the
 * integer-command tasks that call INetSDK.
 */
public class QueryNewSystemInfoTask extends BaseTask {

	private int mChannelNum;
	private String mCommond;
	private Object mOutObject;
	private OnQueryNewSystemInfoResultListener mListener;

	public QueryNewSystemInfoTask(Device dev, int channelNum, String commond, 
			Object outObject, OnQueryNewSystemInfoResultListener listener) {
		mChannelNum = channelNum;
		mLoginDevice = dev;
		mCommond = commond;
		mOutObject = outObject;
		mListener = listener;
	}

	@Override
	protected Integer doTask(LoginHandle handle, String... params) {
		IN_GetNewDevConfig inGetNewDevConfig = new IN_GetNewDevConfig();
		inGetNewDevConfig.nChannelID = mChannelNum;
		inGetNewDevConfig.nStrCommand = mCommond;
		OUT_GetNewDevConfig outGetNewDevConfig = new OUT_GetNewDevConfig();
		// The server writes into the caller's object, so the same instance reaches the listener;
		// check result before reading it.
		outGetNewDevConfig.outData = mOutObject;
		boolean bRet = CommonConfigServer.instance().queryNewSystemInfo(handle.handle, inGetNewDevConfig, outGetNewDevConfig);
		if (bRet) {
			return 0;
		} else {
			// On failure the error code comes from the output struct, not from
			// INetSDK.GetLastError.
			return outGetNewDevConfig.nErrorCode;
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		// With no listener the result is dropped.
		if (null != mListener) {
			mListener.OnQueryNewSystemInfoResult(result, mChannelNum, mOutObject);
		}
	}

	/**
	 * 查询远程新配置结果通知回调
	 */
	public interface OnQueryNewSystemInfoResultListener {
		/**
		 * 获取远程新配置信息结果通知
		 * 
		 * @param result 			成功时该值为0，
		 * 							否则其值为错误码
		 * @param channelNum 		设备通道号
		 * @param outObject 		获取得到的设备配置信息
		 */
		public void OnQueryNewSystemInfoResult(int result, int channelNum, Object outObject);
	}
}
