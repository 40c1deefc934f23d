/*
 * Shared entry point for device configuration: synchronous methods call INetSDK directly on a
 * login handle, and the async methods start background tasks whose completion listener is this
 * singleton. Each task result is forwarded to the single registered ConfigCallback, so whichever
 * screen set the callback last receives every result, whatever call started it. Results arriving
 * while no callback is set are dropped.
 */
package com.mm.android.mobilecommon.mm.commonconfig;

import android.annotation.SuppressLint;
import android.content.Context;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.IN_GetDevConfig;
import com.mm.android.mobilecommon.login.OUT_GetDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.utils.LogHelper;

@SuppressLint("UseValueOf")
public class ConfigManager
  implements GetNewDevConfigTask.OnGetNewDevConfigResultListener, SetNewDevConfigTask.OnSetNewDevConfigResultListener, QueryNewSystemInfoTask.OnQueryNewSystemInfoResultListener, GetNewDevConfigTask3.OnGetNewDevConfigResultListener3, SetNewDevConfigTask3.OnSetNewDevConfigResultListener3
{
  private static ConfigManager mConfigManager = null;
  /**
   * Only one listener is held at a time. setCallback replaces it, and removeCallback clears it
   * only when it is the callback passed.
   */
  private ConfigCallback mCallback;
  private final int BUFFERLEN = 30720;

  /**
   * Lazily created on first call; all callers share it and so share its one callback slot.
   */
  public static ConfigManager instance()
  {
    if (mConfigManager == null) {
      mConfigManager = new ConfigManager();
    }
    return mConfigManager;
  }

  @Override
  public void OnGetNewDevConfigResult(int errorCode, int nChannelID, Object outObject)
  {
    if (this.mCallback != null)
      this.mCallback.onGetNewDevConfigResult(errorCode, nChannelID, outObject);
  }

  /**
   * Results from the third-variant task go to the same onGetNewDevConfigResult as the plain task,
   * so the callback cannot tell them apart by method.
   */
  @Override
  public void OnGetNewDevConfigResult3(int errorCode, int nChannelID, Object outObject) {
    if (this.mCallback != null)
      this.mCallback.onGetNewDevConfigResult(errorCode, nChannelID, outObject);
  }

  @Override
  public void OnQueryNewSystemInfoResult(int errorCode, int nChannelID, Object outObject)
  {
    if (this.mCallback != null)
      this.mCallback.OnQueryNewSystemInfoResult(errorCode, nChannelID, outObject);
  }

  @Override
  public void OnSetNewDevConfigResult(int errorCode)
  {
    if (this.mCallback != null)
      this.mCallback.OnSetNewDevConfigResult(errorCode);
  }

  /**
   * Set results from both task variants likewise share OnSetNewDevConfigResult.
   */
  @Override
  public void OnSetNewDevConfigResult3(int errorCode) {
    if (this.mCallback != null)
      this.mCallback.OnSetNewDevConfigResult(errorCode);
  }

  /**
   * Locks on the class object so only one of these config reads runs at a time across threads.
   * Failure returns false without an error code in outConfig; the log masks the error to its low
   * 16 bits, e.g. 0x80000017 logs as 23.
   */
  public boolean getDevConfig(long loginId, IN_GetDevConfig inConfig, OUT_GetDevConfig outConfig)
  {
    synchronized (ConfigManager.class) {
      LogHelper.i("loginopt", "ConfigManager.getDevConfig, begin, thread:" + Thread.currentThread().getId(), null);
      Integer error = new Integer(0);
      if (INetSDK.GetDevConfig(loginId, inConfig.nCommand, inConfig.nChannelID, 
        outConfig.outData, error, 5000)) {
        LogHelper.i("loginopt", "ConfigManager.getDevConfig, end...", null);
        return true;
      }
      LogHelper.i("loginopt", "ConfigManager.getDevConfig, getDevConfig fail, error:" + (INetSDK.GetLastError() & 0xffff), null);
      return false;
    }
  }

  /**
   * Same fetch-then-parse steps and error codes as CommonConfigServer.getNewDevConfig, with log
   * lines at each exit.
   */
  public boolean getNewDevConfig(long handle, IN_GetNewDevConfig inConfig, OUT_GetNewDevConfig outConfig)
  {
    LogHelper.i("loginopt", "ConfigManager.getNewDevConfig, begin, handle:" + handle, null);

    Integer error = new Integer(0);
    char[] outBuffer = new char[30720];

    if (!INetSDK.GetNewDevConfig(handle, inConfig.nStrCommand, 
      inConfig.nChannelID, outBuffer, 30720, error, 5000))
    {
      outConfig.nErrorCode = INetSDK.GetLastError();
      LogHelper.i("loginopt", "LoginModule.getDeviceModel, end, getDevConfig fail, error:" + (outConfig.nErrorCode & 0xFFFF) + ", handle:" + handle, null);

      return false;
    }
    if (!INetSDK.ParseData(inConfig.nStrCommand, outBuffer, 
      outConfig.outData, null))
    {
      LogHelper.i("loginopt", "LoginModule.getDeviceModel, end, ParseData fail, handle:" + handle, null);
      outConfig.nErrorCode = -1;

      return false;
    }

    LogHelper.i("loginopt", "ConfigManager.getNewDevConfig, end, handle:" + handle, null);

    return true;
  }

  /**
   * Returns at once; the task logs in, runs the fetch, and on the main thread reports through
   * OnGetNewDevConfigResult to the callback with outObject.
   */
  public void getNewDevConfigAsync(Device loginDevice, int nChannelID, String strCommand, Object outObject)
  {
    GetNewDevConfigTask async = new GetNewDevConfigTask(loginDevice, nChannelID, strCommand, outObject, this);
    async.execute(new String[0]);
  }

  /**
   * Like getNewDevConfigAsync but runs GetNewDevConfigTask2, whose login steps come from
   * BaseTask2; results take the same callback path.
   */
  public void getNewDevConfigAsync2(Device loginDevice, int nChannelID, String strCommand, Object outObject) {
    GetNewDevConfigTask2 async = new GetNewDevConfigTask2(loginDevice, nChannelID, strCommand, outObject, this);
    async.execute(new String[0]);
  }

  /**
   * The result comes back through OnGetNewDevConfigResult3.
   */
  public void getNewDevConfigAsync3(Context context, Device loginDevice, int nChannelID, int nBufSize, Object pOuBufParam)
  {
    GetNewDevConfigTask3 task = new GetNewDevConfigTask3(context, loginDevice, nChannelID, nBufSize, pOuBufParam, this);
    task.execute(new String[0]);
  }

  public void queryNewSystemInfoAsync(Device loginDevice, int nChannelID, String strCommand, Object outObject)
  {
    QueryNewSystemInfoTask async = new QueryNewSystemInfoTask(loginDevice, nChannelID, strCommand, outObject, this);
    async.execute(new String[0]);
  }

  public void removeCallback(ConfigCallback callback)
  {
    if (this.mCallback == callback) {
      this.mCallback = null;
    }
  }

  public void setCallback(ConfigCallback callback) {
    this.mCallback = callback;
  }

  /**
   * A packing failure records GetLastError, but a send failure records the value of the error
   * holder passed to SetNewDevConfig instead, unlike the CommonConfigServer version.
   */
  public boolean setNewDevConfig(long nHandle, IN_SetNewDevConfig inConfig, OUT_SetNewDevConfig outConfig)
  {
    Integer error = new Integer(0);
    Integer restart = new Integer(0);

    char[] inBuffer = new char[30720];

    if (!INetSDK.PacketData(inConfig.nCommand, inConfig.nCommandObject, 
      inBuffer, 
      30720)) {
      outConfig.nErrorCode = INetSDK.GetLastError();
      return false;
    }
    if (!INetSDK.SetNewDevConfig(nHandle, inConfig.nCommand, 
      inConfig.nChannelID, inBuffer, 30720L, error, 
      restart, 5000)) {
      outConfig.nErrorCode = error.intValue();
      return false;
    }
    return true;
  }

  /**
   * Results arrive through OnSetNewDevConfigResult with only an error code.
   */
  public void setNewDevConfigAsync(Device loginDevice, int nChannelID, String strCommand, Object pInObject)
  {
    SetNewDevConfigTask async = new SetNewDevConfigTask(loginDevice, nChannelID, strCommand, pInObject, this);
    async.execute(new String[0]);
  }

  public void setNewDevConfigAsync3(Device loginDevice, int nBufSize, int nChannelID, Object pInBufParam)
  {
    SetNewDevConfigTask3 task = new SetNewDevConfigTask3(loginDevice, nBufSize, nChannelID, pInBufParam, this);
    task.execute(new String[0]);
  }

  /**
   * outDatas is the same object the caller passed to the async request, handed back after the task
   * finishes.
   */
  public static abstract interface ConfigCallback
  {
    public abstract void OnSetNewDevConfigResult(int result);

    public abstract void onGetNewDevConfigResult(int errorCode, int nChannelID, Object outDatas);

    public abstract void OnQueryNewSystemInfoResult(int errorCode, int nChannelID, Object outDatas);
  }
}
