/*
 * Renames one channel of a device on a background task and reports a Boolean result to the
 * caller's Handler as message what 1. setEncryptionPassword asks the cloud provider to rename the
 * channel, and on success updates the cached ChannelEntity. verifyEncryptionPassword sends a
 * "ChannelTitle" config through the device's login handle, and on success updates the local
 * ChannelManager record. Both routes run on one RxThread that getThread creates lazily and the two
 * methods share.
 */
package app.devicecontrol;

import android.os.Handler;

import com.company.NetSDK.AV_CFG_ChannelName;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.IThread;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.UnsupportedEncodingException;

public class DeviceRenameServiceImpl implements EncryptionPasswordModifyApi {

  /**
   * Volatile so that the double-checked locking in getThread hands other threads a fully built
   * RxThread.
   */
  private volatile RxThread thread;
  /**
   * 通过云端修改通道名称，成功后更新本地通道记录
   */
  @Override
  public void setEncryptionPassword(String deviceId, String channelID, String name, Handler handler) {
    BaseRxOnSubscribe thread = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        boolean result = ProviderManager.getSassProvider().modifyDeviceName(deviceId, "", channelID, name, 15000);
        if (result){
          // The local channel DAO is opened for the current account, and the cached record is
          // found by device serial and channel number; a non-numeric channelID throws
          // NumberFormatException inside the task.
          ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
          ChannelEntity channel = channelDao.getChannelBySNAndNum(deviceId, Integer.parseInt(channelID));
          // If there is no cached record, the remote rename is still reported as successful.
          if (channel != null) {
            channel.setName(name);
            channelDao.updateChannel(channel);
          }
        }
        // The handler may no longer be attached to the task, so the result is posted only if one
        // is present.
        Handler handler = getHander();
        if(handler != null) handler.obtainMessage(1, result).sendToTarget();
      }
    };
    // The task runs on the shared worker thread, so this method returns before the rename
    // completes.
    getThread().createThread(thread);
  }
  /**
   * 通过设备登录句柄修改通道名称，成功后更新本地通道记录
   */
  @Override
  public void verifyEncryptionPassword(String deviceId, String channelID, String name, Handler handler) {
    BaseRxOnSubscribe thread = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Here deviceId is parsed as an integer local device id, while the cloud route passes it
        // on unchanged as a string.
        Device device = DeviceManager.instance().getDeviceByID(Integer.parseInt(deviceId));
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        boolean result = false;
        // A handle of 0 means there is no device login, so no config is sent and false is
        // reported.
        if (loginHandle.handle != 0) {
          IN_SetNewDevConfig in = new IN_SetNewDevConfig();
          in.nCommand = "ChannelTitle";// 命令名
          in.nChannelID = Integer.parseInt(channelID);// 通道号
          AV_CFG_ChannelName channelName = new AV_CFG_ChannelName();
          try {
            // The name is encoded as UTF-8 and copied into the fixed szName buffer, starting at
            // index 0.
            byte[] bytes = name.getBytes("utf-8");
            System.arraycopy(bytes, 0, channelName.szName, 0, bytes.length);
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
          in.nCommandObject = channelName;
          OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
          result = ConfigManager.instance().setNewDevConfig(loginHandle.handle, in, out);
          if (!result) {
            // The SDK's last error code is logged to help diagnose a rejected config.
            LogHelper.d("blue", "setLocalDeviceNameAsync failed = " + INetSDK.GetLastError(), null);
          }
        }
        // The local name changes only after the device has accepted it, so the local record and
        // the device stay in step.
        if (result) ChannelManager.instance().updateChannelName(name,Integer.valueOf(deviceId),Integer.valueOf(channelID));
        Handler handler = getHander();
        if(handler != null) handler.obtainMessage(1, result).sendToTarget();

      }
    };
    getThread().createThread(thread);
  }
  /**
   * This uses double-checked locking on BaseProvider.class, so the lock is shared with any other
   * code that synchronizes on that class.
   */
  protected IThread getThread() {
    if (thread == null) {
      synchronized (BaseProvider.class) {
        if (thread == null) {
          thread = new RxThread();
        }
      }
    }
    return thread;
  }
}
