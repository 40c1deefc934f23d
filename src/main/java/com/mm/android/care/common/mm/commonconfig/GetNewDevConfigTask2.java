package com.mm.android.care.common.mm.commonconfig;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.mm.base.BaseTask2;
import com.mm.android.care.common.mm.params.IN_GetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_GetNewDevConfig;

/**
 * Same as GetNewDevConfigTask but built on BaseTask2. It reports through the same listener type
 * and callback method.
 */
public class GetNewDevConfigTask2 extends BaseTask2
{
  private int mChannelNum;
  private String mCommond;
  private Object mOutObject;
  private GetNewDevConfigTask.OnGetNewDevConfigResultListener mListener;

  public GetNewDevConfigTask2(Device loginDevice, int nChannelNum, String strCommond, Object outObject, GetNewDevConfigTask.OnGetNewDevConfigResultListener listener)
  {
    this.mChannelNum = nChannelNum;
    this.mLoginDevice = loginDevice;
    this.mCommond = strCommond;
    this.mOutObject = outObject;
    this.mListener = listener;
  }

  /**
   * The code is 0 on success, otherwise the SDK error, or -1 when parsing fails.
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
   * The listener gets the channel and the object that was passed in. That object's contents count
   * only when the code is 0.
   */
  protected void onPostExecute(Integer result)
  {
    if (this.mListener != null)
      this.mListener.OnGetNewDevConfigResult(result.intValue(), this.mChannelNum, this.mOutObject);
  }
}
