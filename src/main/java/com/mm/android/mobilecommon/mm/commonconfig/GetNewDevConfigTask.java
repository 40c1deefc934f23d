/*
 * Fetches one config by command string and channel in the background, relying on BaseTask for
 * login and release, and reports the result code, channel and the caller's output object to a
 * listener.
 */
package com.mm.android.mobilecommon.mm.commonconfig;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

public class GetNewDevConfigTask extends BaseTask
{
  private int mChannelNum;
  private String mCommond;
  private Object mOutObject;
  private OnGetNewDevConfigResultListener mListener;

  public GetNewDevConfigTask(Device loginDevice, int nChannelNum, String strCommond, Object outObject, OnGetNewDevConfigResultListener listener)
  {
    this.mChannelNum = nChannelNum;
    this.mLoginDevice = loginDevice;
    this.mCommond = strCommond;
    this.mOutObject = outObject;
    this.mListener = listener;
  }

  /**
   * Returns 0 on success or the code CommonConfigServer stored in outConfig; login failures never
   * reach here because BaseTask returns first.
   */
  protected Integer doTask(LoginHandle loginHandle, String[] params)
  {
    IN_GetNewDevConfig inConfig = new IN_GetNewDevConfig();
    inConfig.nChannelID = this.mChannelNum;
    inConfig.nStrCommand = this.mCommond;
    OUT_GetNewDevConfig outConfig = new OUT_GetNewDevConfig();
    outConfig.outData = this.mOutObject;
    return Integer.valueOf(CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, inConfig, outConfig) ? 0 : outConfig.nErrorCode);
  }

  /**
   * Runs on the main thread after doInBackground; a null listener discards the result, and login
   * failures arrive here with BaseTask's code.
   */
  protected void onPostExecute(Integer result)
  {
    if (this.mListener != null)
      this.mListener.OnGetNewDevConfigResult(result.intValue(), this.mChannelNum, this.mOutObject);
  }

  public static abstract interface OnGetNewDevConfigResultListener
  {
    public abstract void OnGetNewDevConfigResult(int errorCode, int channelNum, Object outObject);
  }
}
