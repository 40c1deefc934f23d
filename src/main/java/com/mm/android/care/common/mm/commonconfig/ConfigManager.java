/*
 * Serves as the shared entry point for device configuration. Its synchronous get and set methods
 * call INetSDK directly, while the Async methods start tasks that report back to this object
 * through their listener interfaces. Each listener method forwards to the single registered
 * ConfigCallback, so only the most recently set callback hears results, and results that arrive
 * while none is set are dropped. GetNewDevConfigTask and GetNewDevConfigTask3 results both arrive
 * through onGetNewDevConfigResult, and both set-task results arrive through
 * OnSetNewDevConfigResult.
 */
package com.mm.android.care.common.mm.commonconfig;

import android.annotation.SuppressLint;
import android.content.Context;

import com.company.NetSDK.INetSDK;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.IN_GetDevConfig;
import com.mm.android.care.common.login.OUT_GetDevConfig;
import com.mm.android.care.common.mm.params.IN_GetNewDevConfig;
import com.mm.android.care.common.mm.params.IN_SetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_GetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_SetNewDevConfig;
import com.mm.android.care.common.utils.LogHelper;

@SuppressLint("UseValueOf")
public class ConfigManager implements GetNewDevConfigTask.OnGetNewDevConfigResultListener, SetNewDevConfigTask.OnSetNewDevConfigResultListener, QueryNewSystemInfoTask.OnQueryNewSystemInfoResultListener, 
			GetNewDevConfigTask3.OnGetNewDevConfigResultListener3, SetNewDevConfigTask3.OnSetNewDevConfigResultListener3{
	private final int BUFFERLEN = 30 * 1024;
	/**
	 * Built lazily on the first instance() call, with no locking.
	 */
	private static ConfigManager mConfigManager;
	
	/**
	 * The one receiver for all task results; while null, results are discarded.
	 */
	private ConfigCallback mCallback;
	
	public static ConfigManager instance() {
		if (mConfigManager == null) {
			mConfigManager = new ConfigManager();
		}
		return mConfigManager;
	}
	
	@Override
	public void OnGetNewDevConfigResult(int result, int channel, Object outData) {
		if(mCallback != null){
			mCallback.onGetNewDevConfigResult(result, channel, outData);
		}
	}
	
	@Override
	public void OnGetNewDevConfigResult3(int result, int channel, Object outData) {
		if(mCallback != null){
			mCallback.onGetNewDevConfigResult(result, channel, outData);
		}
	}
	
	@Override
	public void OnQueryNewSystemInfoResult(int result, int channel, Object outData) {
		if(mCallback != null){
			mCallback.OnQueryNewSystemInfoResult(result, channel, outData);
		}
	}
	
	@Override
	public void OnSetNewDevConfigResult(int result) {
		if(mCallback != null){
			mCallback.OnSetNewDevConfigResult(result);
		}
	}
	
	@Override
	public void OnSetNewDevConfigResult3(int result) {
		if(mCallback != null){
			mCallback.OnSetNewDevConfigResult(result);
		}
	}

	/**
	 * Holds the class lock for the whole SDK call, so concurrent getDevConfig calls run one at a
	 * time. The failure log shows only the low 16 bits of the error.
	 */
	public boolean getDevConfig(long handle, IN_GetDevConfig in, OUT_GetDevConfig out) {
		synchronized (ConfigManager.class){
			LogHelper.i("loginopt", "ConfigManager.getDevConfig, begin, thread:" + Thread.currentThread().getId(), null);
			int waitTime = 5000;
			Integer err = new Integer(0);
			
			if (INetSDK.GetDevConfig(handle, in.nCommand, in.nChannelID, out.outData, err, waitTime)) {
				LogHelper.i("loginopt", "ConfigManager.getDevConfig, end...", null);
				return true;
			}
			
			LogHelper.i("loginopt", "ConfigManager.getDevConfig, getDevConfig fail, error:" + (INetSDK.GetLastError() & 0xFFFF), null);
		}
		
		return false;
	}

	/**
	 * Same fetch-then-parse flow as CommonConfigServer.getNewDevConfig, with logging added;
	 * out.nErrorCode gets the SDK error, or -1 when parsing fails.
	 */
	public boolean getNewDevConfig(long handle, IN_GetNewDevConfig in, OUT_GetNewDevConfig out) {
		LogHelper.i("loginopt", "ConfigManager.getNewDevConfig, begin, handle:" + handle, null);
		Integer err = new Integer(0);
		char szGetBuffer[] = new char[30 * 1024];
		
		if (!INetSDK.GetNewDevConfig(handle, in.nStrCommand, in.nChannelID, szGetBuffer, this.BUFFERLEN, err, 5000)) {
			out.nErrorCode = INetSDK.GetLastError();
			LogHelper.i("loginopt", "LoginModule.getDeviceModel, end, getDevConfig fail, error:" + (out.nErrorCode & 0xFFFF)+ ", handle:" + handle, null);
			return false;
		}
		
		if (!INetSDK.ParseData(in.nStrCommand, szGetBuffer, out.outData, null)) {
			LogHelper.i("loginopt", "LoginModule.getDeviceModel, end, ParseData fail, handle:" + handle, null);
			out.nErrorCode = -1;
			return false;
		}

		LogHelper.i("loginopt", "ConfigManager.getNewDevConfig, end, handle:" + handle, null);
		
		return true;
	}
	
	/**
	 * Returns at once; the result code and the filled outData reach mCallback later through
	 * OnGetNewDevConfigResult.
	 */
	public void getNewDevConfigAsync(Device dev, int channel, String commond, Object outData){
		GetNewDevConfigTask task = new GetNewDevConfigTask(dev, channel, commond, outData, this);
		task.execute();
	}

	public void getNewDevConfigAsync2(Device dev, int channel, String commond, Object outData){
		GetNewDevConfigTask2 task = new GetNewDevConfigTask2(dev, channel, commond, outData, this);
		task.execute();
	}
	
	public void getNewDevConfigAsync3(Context context, Device dev, int channel, int subChannel, Object outData){
		GetNewDevConfigTask3 task = new GetNewDevConfigTask3(context, dev, channel, subChannel, outData, this);
		task.execute();
	}
	
	public void queryNewSystemInfoAsync(Device dev, int channel, String commond, Object outData){
		QueryNewSystemInfoTask task = new QueryNewSystemInfoTask(dev, channel, commond, outData, this);
		task.execute();
	}
	
	/**
	 * Clears only when the given callback is the current one, so a late caller cannot drop a
	 * callback that was registered after its own.
	 */
	public void removeCallback(ConfigCallback callback){
		if (this.mCallback == callback) {
			this.mCallback = null;
		}
	}
	
	public void setCallback(ConfigCallback callback) {
		this.mCallback = callback;
	}
	
	public boolean setNewDevConfig(long handle, IN_SetNewDevConfig in, OUT_SetNewDevConfig out) {
		Integer err = new Integer(0);
		Integer restart = new Integer(0);
		char szGetBuffer[] = new char[BUFFERLEN];
		
		if (!INetSDK.PacketData(in.nCommand, in.nCommandObject, szGetBuffer, BUFFERLEN)) {
			out.nErrorCode = INetSDK.GetLastError();
			return false;
		}
		
		// A send failure reports the value of err here, not GetLastError as the packing step does.
		if (!INetSDK.SetNewDevConfig(handle, in.nCommand, in.nChannelID, szGetBuffer, BUFFERLEN, err, restart, 5000)) {
			out.nErrorCode = err;
			return false;
		}
		
		return true;
	}
	
	public void setNewDevConfigAsync(Device dev, int channel, String commond, Object outData){
		SetNewDevConfigTask task = new SetNewDevConfigTask(dev, channel, commond, outData, this);
		task.execute();
	}
	
	public void setNewDevConfigAsync3(Device dev, int type, int subType, Object outData){
		SetNewDevConfigTask3 task = new SetNewDevConfigTask3(dev, type, subType, outData, this);
		task.execute();
	}
	
	/**
	 * Receives the async results. For GetNewDevConfigTask, result is 0 on success or an error
	 * code, and outData is the same object the caller passed in.
	 */
	public interface ConfigCallback {

		void OnQueryNewSystemInfoResult(int result, int channel, Object outData);

		void OnSetNewDevConfigResult(int result);

		void onGetNewDevConfigResult(int result, int channel, Object outData);

	}
}
