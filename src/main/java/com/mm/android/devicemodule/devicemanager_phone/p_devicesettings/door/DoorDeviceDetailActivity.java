/*
 * Adds or edits a door-station device record, either in the local device database or through a
 * cloud add flow. On creation it reads the mode ("add" or "edit") and a deviceType code from the
 * intent, and these two values decide which layouts show, which field holds the address, and which
 * validation runs. Local saves work on background threads: they write the row, log in to the
 * device to check the credentials, delete a newly written row if login fails, and return the row
 * id to the caller through setResult. Serial-number devices added while a cloud account password
 * is stored go instead to DeviceAddFlow, which reports back through the DeviceAddCallback methods
 * at the end of the class. A scanned code can fill the serial, the credentials and a room index,
 * and VtoInfoTask then supplies what is needed to compute the displayed room number.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.door;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.saas.saassdk.LCSDK_RestApi;
import com.company.NetSDK.CFG_VTO_CALL_INFO_EXTEND;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.CopyExtKt;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;

import app.devicesetup3.DeviceAddFlow;

import deviceview.DeviceAddCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionHelper2;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import vtoinfo.VtoInfoTask;

public class DoorDeviceDetailActivity extends BaseMvpActivity implements View.OnClickListener, VtoInfoTask.Callback, DeviceAddCallback {

  private ClearPasswordEditText nameEdit;
  private ClearPasswordEditText ipEdit;
  private TextView serialText;
  private ClearPasswordEditText portEdit;
  private ClearPasswordEditText userNameEdit;
  private ClearPasswordEditText passwordEdit;
  private ImageView subscribeToggle;
  private ImageView backButton;
  private ImageView guideImage;
  private View saveButton;


  /**
   * Decides which field holds the address: 0, 4 and 5 use the serial text, while 1, 2 and 3 use
   * the address edit. It also decides which layouts and title are shown. It starts from the
   * "deviceType" intent extra, or 3 if that is absent, and is later replaced by the stored row's
   * type.
   */
  private int deviceType = 0;
  private ImageView soundOnlyToggle;
  private ImageView copySerialButton;
  private TextView statusText;


  private View subscribeLayout;
  /**
   * Either "add" or "edit", taken from the "type" intent extra. A successful first save in
   * saveDevice or saveEditedDevice sets it to "edit", so a later save updates the row instead of
   * creating another one.
   */
  private String mode;
  /**
   * Database id of the device being edited. A value of -1 means no row exists yet, and the save
   * methods create one on demand. A failed login after that creation deletes the row and resets
   * this value to -1.
   */
  private int deviceId = -1;
  /**
   * Subscription flag, 1 when alarm push is on and 0 when off. In add mode it is only a local
   * choice that is applied after login. In edit mode the toggle changes it only after the push
   * request succeeds.
   */
  private int subscribe = 0;
  private int soundOnly = 0;
  private String packageName;
  private TextView tipText;
  /**
   * Set after the first back press on a filled but unsaved form. The first press only shows a
   * warning toast, and the second press exits.
   */
  private boolean exitWarned = false;

  /**
   * Guards saveDevice and saveEditedDevice against starting a second worker while one is still
   * running. Each early-exit or failure path clears it again.
   */
  private boolean busy = false;



  /**
   * Zero-based room index taken from the fourth comma-separated part of a scanned code. An empty
   * value means no room is known.
   */
  private String roomNo = "";
  /**
   * Room number as shown to the user, computed in onVtoInfoLoaded. When it is empty, refreshForm
   * shows roomNo plus one instead.
   */
  private String showRoomNo = "";
  private View ddnsLayout, domainLayout, cloudLayout;



  private TextView roomNoText;


  /**
   * The scanned result split on commas. When there are exactly four parts, they are read as
   * serial, user name, password and room index, and only then are room values copied into built
   * devices.
   */
  private String[] scanParts;
  private View nextButton;

  private String[] deviceTypeNames;
  private DeviceAddFlow presenter;
  /**
   * Values last loaded from or written to the database. validateForm compares the form against ip
   * and port so that an unchanged address is not reported as a duplicate of its own row.
   */
  private String ip;
  private String port;
  private String userName;
  private String password;
  private String deviceName;

  private View scanLayout;
  private View manualLayout;
  private View resultLayout;

  private ProgressBar loadingBar;
  private View hintLayout;
  /**
   * Receives the result of queryOnlineStatus on the main thread. message.what carries the code
   * returned by isDeviceOnline: 0 shows online, 1 shows offline, and any other value shows
   * unknown. The spinner is hidden in every case.
   */
  private Handler onlineStatusHandler = new Handler() {
    @Override
    public void handleMessage(Message message) {

      loadingBar.setVisibility(View.GONE);

      switch (message.what) {
        case 0:
          statusText.setText(StringRes2.device_online);
          break;

        case 1:
          statusText.setText(StringRes2.device_offline);
          break;

        default:
          statusText.setText(StringRes2.device_online_unknown);
          break;
      }
    }
  };
  private View devSnLayout;
  /**
   * Address of the row when it was loaded in edit mode. The save methods use it to refuse an
   * address change while push is subscribed.
   */
  private String originalIp;

  /**
   * Copies the snapshot fields into the form and clears earlier validation errors. It must run
   * after those fields are loaded, because it reads them and does not read the database.
   */
  private void refreshForm() {
    this.nameEdit.setError(null);
    this.ipEdit.setError(null);
    this.portEdit.setError(null);

    this.userNameEdit.setError(null);
    this.passwordEdit.setError(null);
    // Writes the address into the serial text or the address edit, depending on deviceType.
    setIpText(this.deviceType);
    this.nameEdit.setText(this.deviceName);
    this.portEdit.setText(this.port);
    this.userNameEdit.setText(this.userName);
    this.passwordEdit.setText(this.password);

    if (this.subscribe == 1) {
      this.subscribeToggle.setBackgroundResource(DrawableRes2.switch_on);
    } else {
      this.subscribeToggle.setBackgroundResource(DrawableRes2.switch_off);
    }

    if (this.soundOnly == 1) {
      this.soundOnlyToggle.setBackgroundResource(DrawableRes2.switch_on);
    } else {
      this.soundOnlyToggle.setBackgroundResource(DrawableRes2.switch_off);
    }


    // A known room index switches the view from the scan and manual layouts to the room result
    // layout.
    if ((this.roomNo != null) && (!this.roomNo.equals(""))) {
      scanLayout.setVisibility(View.GONE);
      manualLayout.setVisibility(View.GONE);
      resultLayout.setVisibility(View.VISIBLE);
      try {
        if (showRoomNo != null && !"".equals(showRoomNo)) {
          roomNoText.setText(showRoomNo);
        } else {
          // Without a display value, the shown number is the zero-based index plus one; for
          // example, "4" becomes "5". A non-numeric index leaves the text as it was.
          int roomNumber = Integer.parseInt(this.roomNo) + 1;
          this.roomNoText.setText("" + roomNumber);
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }

    }
  }


  /**
   * Runs when the subscribe toggle is tapped on a device that is already subscribed, and returns
   * true when the push call succeeds. It logs in with the stored row, fetches the push register
   * id, and calls startPushAlarmCfg with the arguments 1000 and 3 and an empty room. Once it has a
   * handle, it releases the login on every path. A handle of 0 means login failed, and the method
   * then shows the translated error code.
   */
  private boolean startAlarmPush(Device device) {
    LoginHandle handle = LoginModule.instance().getLoginHandle(device);
    if (0 == handle.handle) {
      showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, handle.errorCode, ""), Toast.LENGTH_SHORT);
      return false;
    }

    String registerID = ProviderManager.getDMSSMainProvider().getRegisterId();
    if (null == registerID) {
      LogHelper.d("push", "获取RegisterID失败", null);
      showToastInfo(StringRes2.push_subscribe_failed, Toast.LENGTH_SHORT);
      LoginManager.instance().release(String.valueOf(device.getId()));
      return false;
    }

    boolean result = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(handle.handle, registerID, this.packageName, 1000, 3, device.getUid(),
            device.getDeviceName(), "");

    LoginManager.instance().release(String.valueOf(device.getId()));

    if (!result) {
      showToastInfo(StringRes2.push_unsubscribe_failed, Toast.LENGTH_SHORT);
      return false;
    }
    return true;
  }

  /**
   * Asks the SDK on an RxThread worker whether the device at the snapshot ip is online. The
   * returned code and the trimmed contents of the 1024-byte buffer are posted to the given
   * handler, so the UI is updated on that handler's thread. A null handler drops the result.
   */
  private void queryOnlineStatus(final Handler handler) {
    BaseRxOnSubscribe rxSub = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() {
        byte[] bytes = new byte[1024];
        int res = LoginSAASModule.instance().isDeviceOnline(ip, bytes);
        if (handler != null) {
          Message msg = handler.obtainMessage(res, new String(bytes).trim());
          msg.sendToTarget();
        }
      }
    };

    new RxThread().createThread(rxSub);
  }

  /**
   * Acts only on error code 199. It converts the given devices into login parameters and adds them
   * again through addDeviceWithNewMode. Any other code does nothing.
   */
  private void retryAddDevice(LoginHandle loginHandle, LinkedList<Device> deviceslist) {
    if (loginHandle.errorCode == 199) {
      List<DeviceLoginParams> deviceLoginParamsList = LoginSAASModule.instance().getDeviceLoginParamsForLocal(deviceslist);
      LoginSAASModule.instance().addDeviceWithNewMode(deviceLoginParamsList, LoginModule.LOGIN_COMMON_TYPE);
    }
  }


  /**
   * Limits the password to 32 bytes of UTF-8, not 32 characters. For example, 11 three-byte
   * characters make 33 bytes and fail. If the encoding cannot be found, the method returns false,
   * so validation fails.
   */
  private boolean isPasswordLengthValid() {
    try {
      String password = this.passwordEdit.getText().toString().trim();
      byte[] utf8 = password.getBytes("utf-8");
      return utf8.length <= 32;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return false;
  }


  /**
   * Checks only the Wi-Fi network, so a phone on mobile data counts as not connected. In that case
   * it shows a toast and returns false.
   */
  private boolean isNetworkConnected() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    if (wifi.getState() == NetworkInfo.State.CONNECTED) {
      return true;
    }
    showToastInfo(StringRes2.wifi_not_connected, Toast.LENGTH_SHORT);
    return false;
  }

  /**
   * Saves the form on a worker thread and checks the credentials by logging in. A new device first
   * gets a row, which is deleted again if login fails. An existing device is changed in memory
   * first and written only after login succeeds. isCreate makes a first-time add return the row id
   * with result 1000 and finish.
   */
  private void saveDevice(final boolean isCreate) {

    if (this.busy) {
      return;
    }

    showProgressDialog(StringRes2.common_msg_wait, false);
    this.busy = true;
    new Thread() {
      @Override
      public void run() {
        // Any earlier session for this id is dropped so that the login below uses the values just
        // entered.
        LoginModule.instance().logOut(DoorDeviceDetailActivity.this.deviceId);
        DoorDevice device;
        boolean needRollback = false;
        if (DoorDeviceDetailActivity.this.deviceId == -1) {
          needRollback = true;
          // This sets deviceId, and it is the row that needRollback deletes if the login below
          // fails.
          saveNewDeviceToDb();
          device = (DoorDevice) DeviceManager.instance().getDeviceByID(DoorDeviceDetailActivity.this.deviceId);
        } else {
          String p2pStatus = DoorDeviceDetailActivity.this.ipEdit.getText().toString().trim();
          String cloudStatus = DoorDeviceDetailActivity.this.serialText.getText().toString().trim();
          // The change counts as an address change only when neither the address field nor the
          // serial field still equals the loaded address. While subscribed, that change is refused
          // and the worker stops.
          if ((!p2pStatus.equals(DoorDeviceDetailActivity.this.originalIp))
                  && (!cloudStatus.equals(DoorDeviceDetailActivity.this.originalIp))
                  && (DoorDeviceDetailActivity.this.subscribe == 1)) {
            DoorDeviceDetailActivity.this.showToastInfo(StringRes2.subscribe_address_changed, Toast.LENGTH_SHORT);

            DoorDeviceDetailActivity.this.busy = false;
            DoorDeviceDetailActivity.this.hideProgressDialog();
            return;
          }
          device = (DoorDevice) DeviceManager.instance().getDeviceByID(DoorDeviceDetailActivity.this.deviceId);

          device.setDeviceName(DoorDeviceDetailActivity.this.nameEdit.getText().toString().trim());
          String ip = DoorDeviceDetailActivity.this.getIpByDeviceType(DoorDeviceDetailActivity.this.deviceType);
          if (!TextUtils.isEmpty(ip)) {
            device.setIp(ip.toUpperCase(Locale.US));
          }

          device.setPort(DoorDeviceDetailActivity.this.portEdit.getText().toString().trim());
          device.setUserName(DoorDeviceDetailActivity.this.userNameEdit.getText().toString().trim());
          device.setPassWord(DoorDeviceDetailActivity.this.passwordEdit.getText().toString().trim());
          device.setDeviceType(DoorDeviceDetailActivity.this.deviceType);
          device.setSoundOnly(DoorDeviceDetailActivity.this.soundOnly);
          device.setmRoomNo(DoorDeviceDetailActivity.this.roomNo);
          device.setmShowRoomNo(DoorDeviceDetailActivity.this.showRoomNo);
        }
        // A handle of 0 means login failed. In that case errorCode and leftLogTimes describe why.
        final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);

        if (0 == loginHandle.handle) {
          if (needRollback) {
            DeviceManager.instance().delDeviceById(DoorDeviceDetailActivity.this.deviceId);
            DoorDeviceDetailActivity.this.deviceId = -1;
          }
          DoorDeviceDetailActivity.this.busy = false;
          DoorDeviceDetailActivity.this.hideProgressDialog();
          // Dialogs must be built on the UI thread, so the error display is posted there after the
          // busy flag is cleared.
          DoorDeviceDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              CommonAlertDialog.Builder builder;
              switch (loginHandle.errorCode) {
                case -2147483531:
                case -2147483547:
                case -2147483548:
                case 201:
                case 202:
                case 217:
                  // The remaining-attempts tip appears only when the count is from 1 to 5. For
                  // example, leftLogTimes 3 fills both placeholders with 3. Zero, negative and
                  // larger counts show the plain error text instead.
                  if ((loginHandle.leftLogTimes <= 0) || (loginHandle.leftLogTimes > 5)) {
                    String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(DoorDeviceDetailActivity.this, loginHandle.errorCode, "");
                    builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                            .setMessage(errorStr)
                            .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                              public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                              }
                            });
                    builder.setCancelable(false);
                    builder.show();
                    return;
                  }
                  String tip = String.format(DoorDeviceDetailActivity.this.getResources().getString(StringRes2.login_left_times_tip), new Object[]{
                          Integer.valueOf(loginHandle.leftLogTimes), Integer.valueOf(loginHandle.leftLogTimes)});
                  builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                          .setMessage(tip)
                          .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                            public void onClick(CommonAlertDialog dialog, int which) {
                              dialog.dismiss();
                            }
                          });
                  builder.setCancelable(false);
                  builder.show();

                  break;
                case -2147483544:
                case 205:
                  builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this).setMessage(StringRes2.device_locked_tip);
                  builder.setNegativeButton(StringRes2.common_i_know, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                      dialog.dismiss();
                    }
                  });
                  builder.setCancelable(false);
                  builder.show();

                  break;
                default:
                  String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(DoorDeviceDetailActivity.this, loginHandle.errorCode, "");
                  DoorDeviceDetailActivity.this.showToastInfo(errorStr , Toast.LENGTH_SHORT);
              }
            }
          });
          return;
        }


        // Edit mode writes the changed row and finishes. When the account requires syncing and a
        // cloud login password exists, the row is first pushed to the cloud with a 15000 ms
        // timeout.
        if (DoorDeviceDetailActivity.this.mode.equals("edit")) {
          DeviceManager.instance().updateDevice(device);

          String password = ProviderManager.getAccountProvider().getLoginPassword();
          if (OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(password)) {
            LocalDeviceToCloudEntity localDeviceToCloudEntity = new LocalDeviceToCloudEntity(ProviderManager.getAccountProvider().getShowUsername(), device.getDeviceType(), device.getType(), device.getIp(), device.getPort(), device.getUserName(), device.getPassWord(), device.getDeviceName(), device.getChannelCount(), device.getPreviewType(), device.getPlaybackType(), 0, "", "");
            localDeviceToCloudEntity.setSoundOnly(device.getSoundOnly() == 0 ? "false" : "true");
            localDeviceToCloudEntity.setRoomName(device.getmRoomNo());
            localDeviceToCloudEntity.setShowRoomName(device.getmShowRoomNo());
            try {
              boolean modifyResult = ProviderManager.getSassProvider().modifyLocalDeviceFromCloud(localDeviceToCloudEntity, 15000);
              LogHelper.d("blue", " modify result = " + modifyResult, null);
              // A false result keeps the screen open with a toast. A BusinessException is only
              // logged, and the activity still finishes.
              if (!modifyResult) {
                DoorDeviceDetailActivity.this.showToastInfo(StringRes2.cloud_modify_failed, Toast.LENGTH_SHORT);
                DoorDeviceDetailActivity.this.busy = false;
                DoorDeviceDetailActivity.this.hideProgressDialog();
                return;
              }
            } catch (BusinessException e) {
              e.printStackTrace();
            }
          }

          DoorDeviceDetailActivity.this.finish();
          return;
        }

        // From here on, the row is treated as existing, so a repeated save updates it instead of
        // adding another.
        DoorDeviceDetailActivity.this.mode = "edit";
        //配置通道1
        List<String> chnNames = new ArrayList<>();
        chnNames.add("Channel 01");
        // A new device gets a single channel named "Channel 01".
        ChannelManager.instance().updateChannelNames(DoorDeviceDetailActivity.this.deviceId, chnNames.toArray(new String[0]));

        if (isCreate) {
          DeviceManager.instance().updateDevice(device);

          Bundle bundle = new Bundle();
          Intent intent = new Intent();
          bundle.putInt("gIds", DoorDeviceDetailActivity.this.deviceId);
          intent.putExtras(bundle);

          DoorDeviceDetailActivity.this.setResult(1000, intent);
          DoorDeviceDetailActivity.this.finish();
        }

        DoorDeviceDetailActivity.this.hideProgressDialog();
      }
    }.start();
  }

  /**
   * Adds a serial-number device locally when the cloud path is not used. It returns without any
   * message if a device with the same serial and port 37777 already exists. The new row id is read
   * back as the latest "devices" sequence value, and if that id is valid the row gets one video
   * channel and 20 alarm channels. The row is then looked up again by serial and passed to
   * loginDevice.
   */
  private void addNewDevice() {
    Device device = buildDeviceFromForm();
    if (DeviceManager.instance().isDevExist(getIpByDeviceType(5), "37777", 1)) {
      return;
    }
    DeviceManager.instance().addDevice(device);

    int deviceId = DBHelper.instance().getSequence("devices");
    if (-1 != deviceId) {
      ChannelManager.instance().insertChannelsByDid(deviceId, 1, getString(StringRes2.default_channel_name));

      AlarmChannelManager.instance().insertAlarmChannelByDev(deviceId, 20, getString(StringRes2.default_alarm_channel_name));
    }

    // The serial is stored as the device's ip, so the lookup by serial finds the row just added.
    // If it finds nothing, loginDevice returns without doing anything.
    DoorDevice deviceBySN = (DoorDevice) DeviceManager.instance().getDeviceBySN(device.getIp());
    loginDevice(deviceBySN);
  }


  /**
   * Builds an unsaved device for addNewDevice with a random uid, port 37777 and deviceType 0,
   * whatever type is on screen. The address is taken from the serial field. Room values are set
   * only when the last scan produced four parts.
   */
  private DoorDevice buildDeviceFromForm() {
    UUID uuid = UUID.randomUUID();
    DoorDevice dev = new DoorDevice();

    dev.setType(1);
    dev.setDeviceName(nameEdit.getText().toString().trim());
    dev.setIp(getIpByDeviceType(5));

    String port = "37777";
    dev.setPort(port);
    dev.setUserName(userNameEdit.getText().toString().trim());
    dev.setPassWord(passwordEdit.getText().toString().trim());
    dev.setUid(uuid.toString().trim());
    dev.setDeviceType(0);

    dev.setSubscribe(subscribe);
    dev.setSoundOnly(soundOnly);

    if ((scanParts != null) && (scanParts.length == 4)) {
      dev.setmRoomNo(scanParts[3]);
      dev.setmShowRoomNo(showRoomNo);
    }

    dev.setPreviewType(1);
    return dev;
  }


  /**
   * Builds the device that saveNewDeviceToDb inserts. With isForAdd it creates a new object with a
   * random uid; otherwise it loads the current row by deviceId. The form values are then copied
   * over the object.
   */
  private DoorDevice buildDevice(boolean isForAdd) {
    DoorDevice device;
    if (!isForAdd) {
      device = (DoorDevice) DeviceManager.instance().getDeviceByID(this.deviceId);
    } else {
      device = new DoorDevice();
      device.setUid(UUID.randomUUID().toString().trim());
    }

    device.setType(1);
    device.setDeviceName(this.nameEdit.getText().toString().trim());

    String ip = getIpByDeviceType(this.deviceType);
    // An empty address keeps whatever address the object already had. Locale.US makes the
    // upper-casing independent of the phone's language; for example, "abc1" becomes "ABC1".
    if (!TextUtils.isEmpty(ip)) {
      device.setIp(ip.toUpperCase(Locale.US));
    }

    device.setPort(this.portEdit.getText().toString().trim());
    device.setUserName(this.userNameEdit.getText().toString().trim());
    device.setPassWord(this.passwordEdit.getText().toString().trim());
    device.setDeviceType(this.deviceType);

    device.setSubscribe(this.subscribe);
    device.setSoundOnly(this.soundOnly);
    if ((scanParts != null) && (scanParts.length == 4)) {
      device.setmRoomNo(scanParts[3]);
      device.setmShowRoomNo(showRoomNo);
    }

    device.setPreviewType(1);

    return device;
  }


  /**
   * Keeps the subscribe flag and the toggle image in step. It touches a view, so worker threads
   * call it through runOnUiThread.
   */
  private void setSubscribeState(boolean state) {
    if (state) {
      this.subscribe = 1;
      this.subscribeToggle.setBackgroundResource(DrawableRes2.switch_on);
    } else {
      this.subscribe = 0;
      this.subscribeToggle.setBackgroundResource(DrawableRes2.switch_off);
    }
  }

  /**
   * Reads the row into the snapshot fields and shows them through refreshForm. It then records the
   * loaded address in originalIp so that the save methods can detect a change of address.
   */
  private void loadDeviceToFields(int id) {
    DoorDevice device = (DoorDevice) DeviceManager.instance().getDeviceByID(id);
    this.ip = device.getIp();
    this.port = device.getPort();
    this.userName = device.getUserName();
    this.password = device.getPassWord();
    this.deviceName = device.getDeviceName();
    this.deviceType = device.getDeviceType();
    this.subscribe = device.getSubscribe();
    this.soundOnly = device.getSoundOnly();
    this.roomNo = device.getmRoomNo();
    this.showRoomNo = device.getmShowRoomNo();
    refreshForm();
    originalIp = device.getIp();
  }

  // serial number types read the serial field, DDNS and IP types the address field
  private String getIpByDeviceType(int deviceType) {
    // Unknown types return null, which callers test with TextUtils.isEmpty, the same as an empty
    // field. Type 3 is trimmed but keeps its case: " Host.Example " becomes "Host.Example". Types
    // 1 and 2 would give "HOST.EXAMPLE".
    String ip = null;
    switch (deviceType) {
      case 0:
        ip = this.serialText.getText().toString();
        break;
      case 1:
      case 2:
        ip = this.ipEdit.getText().toString();
        break;
      case 3:
        ip = this.ipEdit.getText().toString().trim();
        return ip;
      case 4:
      case 5:
        ip = this.serialText.getText().toString();
        break;
      default:
        return null;
    }

    return ip.trim().toUpperCase(Locale.US);
  }

  /**
   * Must run before getViewElement, because initTitle reads mode and deviceType. The presenter
   * receives this activity as both context and callback.
   */
  private void initFromIntent() {
    this.presenter = new DeviceAddFlow(this, this);
    this.packageName = getPackageName();
    Intent intent = getIntent();
    this.mode = intent.getStringExtra("type");
    this.deviceType = intent.getIntExtra("deviceType", 3);
  }


  /**
   * Inserts a new row built from the form and takes the latest sequence value as its id. If that
   * value is -1, deviceId is left as it was. The snapshot fields are refreshed so that later
   * comparisons in validateForm match what was saved. Any exception is only logged.
   */
  private void saveNewDeviceToDb() {
    try {
      Device device = buildDevice(true);
      DeviceManager.instance().addDevice(device);

      int id = DBHelper.instance().getSequence("devices");
      if (id != -1) {
        this.deviceId = id;
      }
      this.deviceName = device.getDeviceName();
      this.ip = device.getIp();
      this.port = device.getPort();
      this.userName = device.getUserName();
      this.password = device.getPassWord();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The base class setup hooks are left empty, and all setup happens in onCreate.
   */
  @Override
  protected void initLayout() {
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initPresenter() {
  }


  /**
   * Sets the address hint for the two DDNS types; any other type sets a null hint and clears it.
   * If the field holds nothing but one of the hint suffixes, the field is emptied so that the old
   * suffix is not kept.
   */
  private void setupDdnsHint() {
    String hint = null;
    switch (this.deviceType) {
      case 1:
        hint = ".dynhost-beta.example";
        break;
      case 2:
        hint = ".dynhost-alpha.example";
    }

    this.ipEdit.setHint(hint);
    String ipText = this.ipEdit.getText().toString().trim();
    if ((".dynhost-alpha.example".equals(ipText)) || (".dynhost-beta.example".equals(ipText))) {
      this.ipEdit.setText("");
    }
    final String tHint = hint;
    this.ipEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

      @Override
      public void onClearPasswordEditTextFocusChange(View v, boolean hasFocus) {

        // The suffix is filled in only into an empty field as it gains focus. The cursor is then
        // put at the start, so the user types the host name in front of the suffix.
        if (ipEdit.getText().toString().length() != 0) {
          return;
        }

        if (hasFocus) {
          ipEdit.setText(tHint);
          ipEdit.setSelection(0);
        }
      }
    });
  }

  /**
   * Writes the snapshot address into the field that getIpByDeviceType reads for the same type, so
   * that a later read returns it. Unknown types write nothing.
   */
  private void setIpText(int deviceType) {
    TextView targetView = null;
    switch (deviceType) {
      case 0:
        targetView = this.serialText;
        break;
      case 1:
      case 2:
      case 3:
        targetView = this.ipEdit;
        break;
      case 4:
      case 5:
        targetView = this.serialText;
        break;
      default:
        return;
    }

    targetView.setText(this.ip);
  }

  /**
   * Stores the type and shows the matching layouts and tip text. Types 0 and 4 also start an
   * online-status query. Type 5 takes its serial from the "devSN" intent extra and chooses buttons
   * by mode: add shows only the save button, and edit hides both the next and save buttons.
   */
  private void switchDeviceType(int deviceType) {

    this.deviceType = deviceType;
    String tipTextString = null;
    switch (deviceType) {
      case 0:
      case 4:
        ddnsLayout.setVisibility(View.GONE);
        domainLayout.setVisibility(View.GONE);
        cloudLayout.setVisibility(View.VISIBLE);
        tipTextString = getString(StringRes2.device_type_p2p);
        queryOnlineStatus(this.onlineStatusHandler);
        hintLayout.setVisibility(View.VISIBLE);
        break;
      case 5:
        ddnsLayout.setVisibility(View.GONE);
        domainLayout.setVisibility(View.GONE);
        cloudLayout.setVisibility(View.GONE);


        // In add mode the serial row itself is hidden, because the serial comes from the caller
        // and is not typed in.
        String serialNumber = getIntent().getStringExtra("devSN");
        this.serialText.setText(serialNumber);

        if (mode.equals("add")) {
          devSnLayout.setVisibility(View.GONE);
          nextButton.setVisibility(View.GONE);
          saveButton.setVisibility(View.VISIBLE);
        } else if (mode.equals("edit")) {
          nextButton.setVisibility(View.GONE);
          saveButton.setVisibility(View.GONE);
        }

        tipTextString = getString(StringRes2.device_type_serial_number);
        break;
      case 2:
        ddnsLayout.setVisibility(View.GONE);
        domainLayout.setVisibility(View.VISIBLE);
        cloudLayout.setVisibility(View.GONE);

        tipTextString = getString(StringRes2.device_type_ddns_alt);
        break;
      case 1:
        ddnsLayout.setVisibility(View.GONE);
        domainLayout.setVisibility(View.VISIBLE);
        cloudLayout.setVisibility(View.GONE);

        tipTextString = getString(StringRes2.device_type_ddns);
        break;
      case 3:
        ddnsLayout.setVisibility(View.VISIBLE);
        domainLayout.setVisibility(View.VISIBLE);
        cloudLayout.setVisibility(View.GONE);

        tipTextString = getString(StringRes2.device_type_ip_domain);
    }

    tipText.setText(tipTextString);
  }


  /**
   * Logs in on a worker thread with a device that addNewDevice has already saved. If login fails,
   * the row is deleted and the error is shown on the UI thread; error 199 also sends the device to
   * retryAddDevice and shows no dialog. If login succeeds, a requested subscription is attempted
   * with the same handle, the result is stored, the session is logged out, and the id is returned
   * with result 101.
   */
  private void loginDevice(final DoorDevice device) {
    if (device == null) {
      return;
    }

    showProgressDialog(StringRes2.common_msg_login, false);

    new Thread() {
      @Override
      public void run() {
        final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);

        if (0 == loginHandle.handle) {
          // The row is removed before the error is shown, so a failed add leaves nothing in the
          // device list.
          DeviceManager.instance().delDeviceById(device.getId());
          LinkedList<Device> deviceslist = new LinkedList<>();
          deviceslist.add(device);

          if (loginHandle.errorCode == 199) {
            DoorDeviceDetailActivity.this.hideProgressDialog();
            retryAddDevice(loginHandle, deviceslist);
          }

          DoorDeviceDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              CommonAlertDialog.Builder builder;
              switch (loginHandle.errorCode) {
                case 220:
                  new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this).setMessage(StringRes2.device_login_refused).setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                      dialog.dismiss();
                    }
                  }).show(true);
                  break;
                case -2147483531:
                case -2147483547:
                case -2147483548:
                case 201:
                case 202:
                case 217:
                  if ((loginHandle.leftLogTimes <= 0) || (loginHandle.leftLogTimes > 5)) {
                    String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(DoorDeviceDetailActivity.this, loginHandle.errorCode, "");
                    builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                            .setMessage(errorStr)
                            .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                              public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                              }
                            });
                    builder.setCancelable(false);
                    builder.show();
                    break;
                  }
                  String tip = String.format(DoorDeviceDetailActivity.this.getResources().getString(StringRes2.login_left_times_tip),
                          new Object[]{loginHandle.leftLogTimes, loginHandle.leftLogTimes});
                  builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                          .setMessage(tip)
                          .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                            public void onClick(CommonAlertDialog dialog, int which) {
                              dialog.dismiss();
                            }
                          });
                  builder.setCancelable(false);
                  builder.show();
                  break;
                case -2147483544:
                case 205:
                  builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this).setMessage(StringRes2.device_locked_tip);
                  builder.setNegativeButton(StringRes2.common_i_know, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                      dialog.dismiss();
                    }
                  });
                  builder.setCancelable(false);
                  builder.show();
                  break;
                case 199:
                  break;
                default:
                  String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(DoorDeviceDetailActivity.this, loginHandle.errorCode, "");
                  DoorDeviceDetailActivity.this.showToastInfo(errorStr, Toast.LENGTH_SHORT);
              }
            }
          });
        } else {
          // startPushOnLogin reuses the handle that is already open instead of logging in again.
          // The stored flag ends up 1 or 0 according to whether the push call succeeded.
          if (device.getSubscribe() == 1) {
            if (!DoorDeviceDetailActivity.this.startPushOnLogin(device, loginHandle)) {
              device.setSubscribe(0);
            } else {
              device.setSubscribe(1);
            }
            DeviceManager.instance().updateDevice(device);
          }
          LoginModule.instance().logOut(device.getId());

          DoorDeviceDetailActivity.this.finishWithDeviceId(device.getId());
        }
        DoorDeviceDetailActivity.this.hideProgressDialog();
      }
    }.start();
  }


  /**
   * Turns push on for a device, returning true on success. It logs in, gets the register id, calls
   * startPushAlarmCfg, and releases the login once it has a handle. Without a room number it
   * passes 2 and an empty room; with one it passes 1 and the room index. It is used both from the
   * subscribe toggle and when a new device is saved with subscription on.
   */
  private boolean startDoorPush(Device device) {
    LoginHandle handle = LoginModule.instance().getLoginHandle(device);
    if (0 == handle.handle) {
      showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, handle.errorCode, ""), Toast.LENGTH_SHORT);
      return false;
    }

    String registerID = ProviderManager.getDMSSMainProvider().getRegisterId();
    if (null == registerID) {
      LogHelper.d("push", "获取RegisterID失败", null);
      showToastInfo(StringRes2.push_subscribe_failed, Toast.LENGTH_SHORT);
      LoginManager.instance().release(String.valueOf(device.getId()));
      return false;
    }

    boolean result = false;
    DoorDevice doorDevice = (DoorDevice) device;
    // with a known room number the push is registered for that room
    if ((doorDevice.getmRoomNo() == null) || ("".equals(doorDevice.getmRoomNo()))) {
      result = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(handle.handle, registerID, this.packageName, 500654080L, 2, device.getUid(),
              device.getDeviceName(), "");
    } else {
      result = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(handle.handle, registerID, this.packageName, 500654080L, 1, device.getUid(),
              device.getDeviceName(), ((DoorDevice) device).getmRoomNo());
    }

    LoginManager.instance().release(String.valueOf(device.getId()));
    if (!result) {
      showToastInfo(StringRes2.push_subscribe_failed, Toast.LENGTH_SHORT);
      return false;
    }

    return true;
  }

  /**
   * Like startDoorPush, but it uses the caller's open handle and always passes 2 and an empty
   * room. The same failure toast is shown whether the register id is missing or the push call
   * fails.
   */
  private boolean startPushOnLogin(Device device, LoginHandle handle) {
    String registerID = ProviderManager.getDMSSMainProvider().getRegisterId();
    if (null == registerID) {
      LogHelper.d("push", "获取RegisterID失败", null);
    } else {
      String packageName = getPackageName();
      boolean result = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(handle.handle, registerID, packageName, 500654080L, 2, device.getUid(),
              device.getDeviceName(), "");

      LoginManager.instance().release(String.valueOf(device.getId()));
      if (result) {
        return true;
      }
    }

    showToastInfo(StringRes2.push_subscribe_failed, Toast.LENGTH_SHORT);
    return false;
  }

  /**
   * Returns the saved row id under "gIds" with result 101 and closes the screen. loginDevice calls
   * it after a successful local add.
   */
  public void finishWithDeviceId(int deviceId) {
    Bundle bundle = new Bundle();
    Intent intent = new Intent();
    bundle.putInt("gIds", deviceId);
    intent.putExtras(bundle);

    setResult(101, intent);
    finish();
  }

  @Override
  public void addDeviceSuccess(final String sn) {
    Intent localIntent = new Intent();
    localIntent.putExtra("previewType", "cloud");
    localIntent.putExtra("deviceSN", sn);
    setResult(this.deviceType == 5 ? 101 : 1000, localIntent);
    DoorDeviceDetailActivity.this.finish();
  }


  /**
   * Saves the form on a worker thread. onActivityResult calls it when request 127 comes back with
   * result 101. For an existing row it copies only the name, address, port, user name, type and
   * sound-only flag, so the stored password and room are kept. For a new row with subscription on,
   * push must succeed, otherwise the row is deleted and the toggle is reset.
   */
  private void saveEditedDevice() {
    if (this.busy) {
      return;
    }

    showProgressDialog(StringRes2.common_msg_wait, false);

    this.busy = true;

    new Thread() {
      @Override
      public void run() {
        DoorDevice dev;
        boolean needRollback = false;
        // No row yet: insert one now, and delete it again if login or subscription fails below.
        if (DoorDeviceDetailActivity.this.deviceId == -1) {
          needRollback = true;
          saveNewDeviceToDb();

          dev = (DoorDevice) DeviceManager.instance().getDeviceByID(DoorDeviceDetailActivity.this.deviceId);
        } else {
          String sn = DoorDeviceDetailActivity.this.ipEdit.getText().toString().trim();
          String sn2 = DoorDeviceDetailActivity.this.serialText.getText().toString().trim();
          // Neither the address field nor the serial field still matches the loaded address. While
          // subscribed, the address change is refused and no login is tried.
          if ((!sn.equals(DoorDeviceDetailActivity.this.originalIp)) && (!sn2.equals(DoorDeviceDetailActivity.this.originalIp))
                  && (DoorDeviceDetailActivity.this.subscribe == 1)) {
            DoorDeviceDetailActivity.this.showToastInfo(StringRes2.subscribe_address_changed, Toast.LENGTH_SHORT);
            DoorDeviceDetailActivity.this.busy = false;
            DoorDeviceDetailActivity.this.hideProgressDialog();
            return;
          }

          dev = (DoorDevice) DeviceManager.instance().getDeviceByID(DoorDeviceDetailActivity.this.deviceId);

          dev.setDeviceName(DoorDeviceDetailActivity.this.nameEdit.getText().toString().trim());
          String ip = getIpByDeviceType(DoorDeviceDetailActivity.this.deviceType);
          if (!TextUtils.isEmpty(ip)) {
            dev.setIp(ip.toUpperCase(Locale.US));
          }

          dev.setPort(DoorDeviceDetailActivity.this.portEdit.getText().toString().trim());
          dev.setUserName(DoorDeviceDetailActivity.this.userNameEdit.getText().toString().trim());

          dev.setDeviceType(deviceType);

          dev.setSoundOnly(soundOnly);
        }

        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(dev);
        if (0 == loginHandle.handle) {
          if (needRollback) {
            DeviceManager.instance().delDeviceById(DoorDeviceDetailActivity.this.deviceId);
            DoorDeviceDetailActivity.this.deviceId = -1;
          }

          // Unlike saveDevice, a failed login here shows only a toast with the translated error
          // and no dialog.
          String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(DoorDeviceDetailActivity.this, loginHandle.errorCode, "");
          DoorDeviceDetailActivity.this.showToastInfo(errorStr , Toast.LENGTH_SHORT);
          DoorDeviceDetailActivity.this.busy = false;
        } else {
          if (needRollback) {
            if (DoorDeviceDetailActivity.this.subscribe == 1) {
              boolean result = DoorDeviceDetailActivity.this.startDoorPush(dev);
              if (!result) {
                dev.setSubscribe(0);
                DoorDeviceDetailActivity.this.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    DoorDeviceDetailActivity.this.setSubscribeState(false);
                  }
                });
                DeviceManager.instance().delDeviceById(DoorDeviceDetailActivity.this.deviceId);
                DoorDeviceDetailActivity.this.deviceId = -1;
                DoorDeviceDetailActivity.this.busy = false;
                DoorDeviceDetailActivity.this.hideProgressDialog();
                return;
              }
              dev.setSubscribe(1);
            }
          }
          // On success the session is closed before the row is written, and the id is returned
          // under "gIds" with result 1000.
          DoorDeviceDetailActivity.this.mode = "edit";
          LoginModule.instance().logOut(DoorDeviceDetailActivity.this.deviceId);
          DeviceManager.instance().updateDevice(dev);

          Bundle bundle = new Bundle();
          Intent intent = new Intent();
          bundle.putInt("gIds", DoorDeviceDetailActivity.this.deviceId);
          intent.putExtras(bundle);

          DoorDeviceDetailActivity.this.setResult(1000, intent);
          DoorDeviceDetailActivity.this.finish();
        }

        DoorDeviceDetailActivity.this.hideProgressDialog();
      }
    }.start();
  }

  /**
   * Runs the full set of checks in order and stops at the first failure, showing a toast and
   * focusing the field at fault. The order is: the name, the port, the address, a duplicate
   * address and port, the user name, and finally the password byte length. It returns true only
   * when every check passes.
   */
  private boolean validateForm() {
    View focusView = null;

    if (this.nameEdit.getText().toString().trim().length() == 0) {
      focusView = this.nameEdit;
      showToastInfo(StringRes2.device_name_empty, Toast.LENGTH_SHORT);
    } else if (!StringHelper.stringFilter(this.nameEdit.getText().toString().trim())) {
      focusView = this.nameEdit;
      showToastInfo(StringRes2.device_name_invalid, Toast.LENGTH_SHORT);
    } else if (this.nameEdit.getText().toString().trim().length() > 80) {
      focusView = this.nameEdit;
      showToastInfo(StringRes2.device_name_too_long, Toast.LENGTH_SHORT);
    } else if (this.portEdit.getText().toString().length() == 0) {
      focusView = this.portEdit;
      showToastInfo(StringRes2.device_port_empty, Toast.LENGTH_SHORT);
    } else {
      try {
        // The port must parse as 1 to 65535. For example, "0", "70000" and "abc" all fail with the
        // same message.
        int port = Integer.parseInt(this.portEdit.getText().toString());
        if ((port > 65535) || (port <= 0)) {
          focusView = this.portEdit;
          showToastInfo(StringRes2.device_port_invalid, Toast.LENGTH_SHORT);
          focusView.requestFocus();
          return false;
        }
      } catch (Exception e) {
        e.printStackTrace();
        focusView = this.portEdit;
        showToastInfo(StringRes2.device_port_invalid, Toast.LENGTH_SHORT);
        focusView.requestFocus();
        return false;
      }

      String ip = getIpByDeviceType(this.deviceType);
      if (TextUtils.isEmpty(ip)) {
        if ((this.deviceType == 0) || (this.deviceType == 4) || (this.deviceType == 5)) {
          showToastInfo(StringRes2.device_sn_empty, Toast.LENGTH_SHORT);
          focusView = this.serialText;
        } else {
          showToastInfo(StringRes2.device_ip_empty, Toast.LENGTH_SHORT);
          focusView = this.ipEdit;
        }

        focusView.requestFocus();
        return false;
      }

      // The duplicate lookup runs only when the address or the port differs from the loaded
      // snapshot. Editing other fields of a device therefore does not match its own row. For
      // example, a row stored as ABC on port 37777 and left unchanged skips the lookup.
      if ((!ip.equals(this.ip) || !this.portEdit.getText().toString().trim().equals(this.port))
              && (DeviceManager.instance().isDevExist(ip.toUpperCase(Locale.US), this.portEdit.getText().toString().trim(), 1))) {

        // For types 0 and 4 the method falls through to the shared focus-and-fail at the end. Type
        // 5 fails without moving the focus.
        if ((this.deviceType == 0) || (this.deviceType == 4)) {
          showToastInfo(StringRes2.device_already_exists, Toast.LENGTH_SHORT);
          focusView = this.serialText;
        } else if (this.deviceType == 5) {
          showToastInfo(getString(StringRes2.device_already_exists), Toast.LENGTH_SHORT);
          return false;
        } else {
          showToastInfo(StringRes2.device_already_exists, Toast.LENGTH_SHORT);
          focusView = this.ipEdit;

          focusView.requestFocus();
          return false;
        }

      } else if (this.userNameEdit.getText().toString().trim().length() == 0) {
        focusView = this.userNameEdit;
        showToastInfo(StringRes2.device_username_empty, Toast.LENGTH_SHORT);
      } else if (!StringHelper.stringFilter(this.userNameEdit.getText().toString().trim())) {
        focusView = this.userNameEdit;
        showToastInfo(StringRes2.device_username_invalid, Toast.LENGTH_SHORT);
      } else if (!isPasswordLengthValid()) {
        focusView = this.passwordEdit;
        showToastInfo(StringRes2.device_password_too_long, Toast.LENGTH_SHORT);
      } else {
        return true;
      }
    }

    focusView.requestFocus();
    return false;
  }

  /**
   * Only a new, unsaved device is checked. The form counts as filled when the name, address, port
   * and user name are all non-empty, and in that case the first press shows a warning and stays.
   * The next press, and any press on an already saved device, returns result 0 and finishes.
   */
  private void confirmExit() {
    boolean formDirty = false;
    if (this.deviceId == -1) {
      if (this.nameEdit.getText().toString().length() > 0) {
        formDirty = true;
      }
      if (TextUtils.isEmpty(getIpByDeviceType(this.deviceType))) {
        formDirty = false;
      }
      if (this.portEdit.getText().toString().length() <= 0) {
        formDirty = false;
      }
      if ((this.userNameEdit.getText().toString().length() > 0) && (formDirty) && (!this.exitWarned)) {
        this.exitWarned = true;
        showToastInfo(StringRes2.device_exit_unsaved_tip, Toast.LENGTH_SHORT);
        return;
      }
    }
    setResult(0);
    finish();
  }

  /**
   * Finds the views and wires their listeners. hintLayout is looked up before initTitle, because
   * initTitle hides it for some types.
   */
  private void getViewElement() {
    this.hintLayout = findViewById(ResourceIds.online_status_layout);
    initTitle();
    this.ddnsLayout = findViewById(ResourceIds.ddns_layout);
    this.cloudLayout = findViewById(ResourceIds.cloud_layout);
    this.domainLayout = findViewById(ResourceIds.domain_layout);

    this.nameEdit = ((ClearPasswordEditText) findViewById(ResourceIds.device_name_edit));
    this.nameEdit.setNeedEye(false);
    // Letters typed into the name pass through unless they fall in the listed Unicode symbol
    // ranges. The second filter limits the name to 63 characters.
    InputFilter[] filters = new InputFilter[]{new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
            new InputFilter.LengthFilter(63)};
    this.nameEdit.setFilters(filters);
    this.ipEdit = ((ClearPasswordEditText) findViewById(ResourceIds.device_ip_edit));
    this.ipEdit.setNeedEye(false);
    this.serialText = ((TextView) findViewById(ResourceIds.device_sn_text));
    this.loadingBar = ((ProgressBar) findViewById(ResourceIds.online_status_progress));
    this.statusText = ((TextView) findViewById(ResourceIds.online_status_text));

    this.portEdit = ((ClearPasswordEditText) findViewById(ResourceIds.device_port_edit));
    this.portEdit.setNeedEye(false);
    this.userNameEdit = ((ClearPasswordEditText) findViewById(ResourceIds.device_username_edit));
    this.userNameEdit.setNeedEye(false);
    this.passwordEdit = ((ClearPasswordEditText) findViewById(ResourceIds.device_password_edit));
    this.passwordEdit.setNeedEye(true);
    this.scanLayout = findViewById(ResourceIds.scan_layout);
    this.manualLayout = findViewById(ResourceIds.manual_layout);
    this.resultLayout = findViewById(ResourceIds.room_no_layout);
    this.roomNoText = ((TextView) findViewById(ResourceIds.room_no_text));
    this.subscribeToggle = ((ImageView) findViewById(ResourceIds.subscribe_toggle));
    this.subscribeToggle.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // In edit mode a tap asks the device straight away. Subscribed devices go through
        // startAlarmPush and become 0; others go through startDoorPush and become 1. The row and
        // the toggle change only when the call succeeds, and a failure leaves both as they were.
        if (DoorDeviceDetailActivity.this.mode.equals("edit")) {
          DoorDeviceDetailActivity.this.showProgressDialog(StringRes2.common_msg_wait, false);
          DoorDeviceDetailActivity.this.busy = true;
          new Thread() {
            @Override
            public void run() {
              DoorDevice dev = (DoorDevice) DeviceManager.instance().getDeviceByID(DoorDeviceDetailActivity.this.deviceId);

              if (DoorDeviceDetailActivity.this.subscribe == 1) {
                boolean result = DoorDeviceDetailActivity.this.startAlarmPush(dev);
                if (result) {
                  dev.setSubscribe(0);
                  DeviceManager.instance().updateDevice(dev);
                  DoorDeviceDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      DoorDeviceDetailActivity.this.setSubscribeState(false);
                    }
                  });
                  DoorDeviceDetailActivity.this.showToastInfo(StringRes2.push_unsubscribe_success, 20000);
                }
              } else {
                boolean result = DoorDeviceDetailActivity.this.startDoorPush(dev);
                if (result) {
                  dev.setSubscribe(1);
                  DeviceManager.instance().updateDevice(dev);
                  DoorDeviceDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      DoorDeviceDetailActivity.this.setSubscribeState(true);
                    }
                  });
                  DoorDeviceDetailActivity.this.showToastInfo(StringRes2.push_subscribe_success, 20000);
                }
              }
              DoorDeviceDetailActivity.this.busy = false;
              DoorDeviceDetailActivity.this.hideProgressDialog();
            }
          }
                  .start();

        } else {
          // In add mode the tap only flips the local flag. The subscription is attempted when the
          // device is first saved.
          DoorDeviceDetailActivity.this.subscribe = (DoorDeviceDetailActivity.this.subscribe == 1 ? 0 : 1);
          if (DoorDeviceDetailActivity.this.subscribe == 1) {
            DoorDeviceDetailActivity.this.subscribeToggle.setBackgroundResource(DrawableRes2.switch_on);
          } else {
            DoorDeviceDetailActivity.this.subscribeToggle.setBackgroundResource(DrawableRes2.switch_off);
          }
        }
      }
    });
    soundOnlyToggle = ((ImageView) findViewById(ResourceIds.sound_only_toggle));
    soundOnlyToggle.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Sound-only is always a local flag. The save methods write it into the row.
                DoorDeviceDetailActivity.this.soundOnly = (DoorDeviceDetailActivity.this.soundOnly == 1 ? 0 : 1);
                if (DoorDeviceDetailActivity.this.soundOnly == 1) {
                  soundOnlyToggle.setBackgroundResource(DrawableRes2.switch_on);
                } else {
                  soundOnlyToggle.setBackgroundResource(DrawableRes2.switch_off);
                }
              }
            });

    subscribeLayout = findViewById(ResourceIds.subscribe_layout);
    tipText = ((TextView) findViewById(ResourceIds.device_type_tip_text));
    devSnLayout = findViewById(ResourceIds.device_sn_layout);
    copySerialButton = ((ImageView) findViewById(ResourceIds.copy_sn_button));
    copySerialButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // An empty serial is not copied, and no toast is shown.
        String devSn = serialText.getText().toString().trim();
        if (StringUtils.notNullNorEmpty(devSn)) {
          CopyExtKt.copyStr(DoorDeviceDetailActivity.this, devSn);
          showToast(StringRes2.copy_success);
        }
      }
    });
  }

  /**
   * A lighter form of validateForm for the cloud add path. It checks the name, the address
   * presence, the user name and the password length. It skips the port and duplicate checks, which
   * are left to the add flow.
   */
  private boolean validateBasicInfo() {
    View focusView = null;
    if (this.nameEdit.getText().toString().trim().length() == 0) {
      focusView = this.nameEdit;
      showToastInfo(StringRes2.device_name_empty, Toast.LENGTH_SHORT);
    } else if (!StringHelper.stringFilter(this.nameEdit.getText().toString().trim())) {
      focusView = this.nameEdit;
      showToastInfo(StringRes2.device_name_invalid, Toast.LENGTH_SHORT);
    } else if (this.nameEdit.getText().toString().trim().length() > 80) {
      focusView = this.nameEdit;
      showToastInfo(StringRes2.device_name_too_long, Toast.LENGTH_SHORT);
    } else {
      if (TextUtils.isEmpty(getIpByDeviceType(this.deviceType))) {
        if ((this.deviceType == 0) || (this.deviceType == 4) || (this.deviceType == 5)) {
          showToastInfo(StringRes2.device_sn_empty, Toast.LENGTH_SHORT);
          focusView = this.serialText;
        } else {
          showToastInfo(StringRes2.device_ip_empty, Toast.LENGTH_SHORT);
          focusView = this.ipEdit;
        }

        focusView.requestFocus();
        return false;
      }
      if (this.userNameEdit.getText().toString().trim().length() == 0) {
        focusView = this.userNameEdit;
        showToastInfo(StringRes2.device_username_empty, Toast.LENGTH_SHORT);
      } else if (!StringHelper.stringFilter(this.userNameEdit.getText().toString().trim())) {
        focusView = this.userNameEdit;
        showToastInfo(StringRes2.device_username_invalid, Toast.LENGTH_SHORT);
      } else if (!isPasswordLengthValid()) {
        focusView = this.passwordEdit;
        showToastInfo(StringRes2.device_password_too_long, Toast.LENGTH_SHORT);
      } else {
        return true;
      }
    }

    focusView.requestFocus();
    return false;
  }

  /**
   * Wires the back arrow to confirmExit and sets the title. In add mode the title names the device
   * type, and in edit mode it comes from the "name" intent extra. The online-status row stays
   * visible only for types 0 and 4. The right title text and both buttons route to onClick.
   */
  private void initTitle() {
    this.backButton = ((ImageView) findViewById(ResourceIds.title_left_image));
    this.backButton.setBackgroundResource(DrawableRes2.title_back);
    this.backButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        DoorDeviceDetailActivity.this.confirmExit();
      }
    });
    TextView titleText = (TextView) findViewById(ResourceIds.title_center_text);
    String serial = null;
    if (this.mode.equals("add")) {
      switch (this.deviceType) {
        case 4:
          serial = getString(StringRes2.device_type_p2p);
          break;
        case 5:
          serial = getString(StringRes2.device_type_serial_number);
          hintLayout.setVisibility(View.GONE);
          break;
        case 3:
          serial = getString(StringRes2.device_type_ip_domain);
          hintLayout.setVisibility(View.GONE);
          break;
        case 2:
          serial = getString(StringRes2.device_type_ddns_alt);
          hintLayout.setVisibility(View.GONE);
          break;
        case 1:
          serial = getString(StringRes2.device_type_ddns);
          hintLayout.setVisibility(View.GONE);
          break;
        case 0:
          serial = getString(StringRes2.device_type_p2p);
      }

    } else {
      serial = getIntent().getStringExtra("name");
    }

    titleText.setText(serial);

    TextView actionText = (TextView) findViewById(ResourceIds.title_right_text);
    actionText.setVisibility(View.VISIBLE);
    actionText.setText(StringRes2.common_save);
    actionText.setOnClickListener(this);

    this.nextButton = findViewById(ResourceIds.next_button);
    this.nextButton.setOnClickListener(this);
    this.saveButton = findViewById(ResourceIds.save_button);
    this.saveButton.setOnClickListener(this);
  }

  @Override
  public boolean needsBindSync() {
    return false;
  }


  @Override
  public void onClick(View view) {
    int id = view.getId();
    boolean addToCloud = false;
    // The next button and the title save action share this branch. Edit mode always saves locally
    // after full validation. Add mode uses the cloud path only when an account password is stored
    // and the type is serial-based (0, 4 or 5).
    if (id == ResourceIds.next_button || id == ResourceIds.title_right_layout || id == ResourceIds.title_right_text) {
      if (mode.equals("edit")){
        if (!validateForm()) {
          return;
        }
      } else {
        String password = ProviderManager.getAccountProvider().getLoginPassword();

        if (!TextUtils.isEmpty(password) && (deviceType == 4 || deviceType == 0 || deviceType == 5)) {
          if (!validateBasicInfo()) {
            return;
          }
          addToCloud = true;
        } else if (!validateForm()){
          return;
        }
      }

      // saveDevice(true) makes a successful first save return the new id and finish.
      if (!addToCloud) {
        saveDevice(true);
        return;
      }
    } else if (id == ResourceIds.save_button) {
      // The save button needs Wi-Fi before any validation runs. When the cloud conditions are not
      // met, it falls back to full validation and addNewDevice.
      if (!isNetworkConnected()) {
        return;
      }
      String password = ProviderManager.getAccountProvider().getLoginPassword();

      if (!TextUtils.isEmpty(password)
              && (deviceType == 4 || deviceType == 0 || deviceType == 5)
      ) {
        if(!validateBasicInfo()){
          return;
        }
      } else {
        if (validateForm()) {
          addNewDevice();
        }
        return;
      }
    } else {
      return;
    }

    // Shared cloud path: the serial is trimmed and upper-cased with Locale.US, the device is sent
    // to the presenter with its credentials and name, and the presenter then checks the serial.
    // Results come back through addDeviceSuccess, notifyAddFailed, notifyP2PLoginFailed or
    // showUnsupportedDevice.
    showProgressDialog(StringRes2.common_msg_wait, false);

    presenter.createDevice(
            serialText.getText().toString().trim().toUpperCase(Locale.US),
            userNameEdit.getText().toString().trim(),
            passwordEdit.getText().toString().trim(),
            nameEdit.getText().toString().trim(), 1, 1
    );

    presenter.checkDevice(serialText.getText().toString().trim().toUpperCase(Locale.US));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 156 with RESULT_OK (-1) passes its result straight back with code 1000. If
    // "back_device_list" is "true", all extras are forwarded; otherwise only the returned entity's
    // serial is sent. Null data is ignored.
    if ((requestCode == 156) && (resultCode == -1)) {
      if (data != null) {
        String backToDevList = data.getStringExtra("back_device_list");
        if ((backToDevList != null) && (backToDevList.equals("true"))) {
          Intent intent = new Intent();
          intent.putExtras(data);
          setResult(1000, intent);
        } else {
          DeviceEntity entity = (DeviceEntity) data.getSerializableExtra("deviceEntity_back");

          Intent localIntent = new Intent();
          localIntent.putExtra("previewType", "cloud");
          localIntent.putExtra("deviceSN", entity.getSN());
          setResult(1000, localIntent);
        }
        DoorDeviceDetailActivity.this.finish();
      }
      return;
    }

    // Both comparisons are evaluated, because & does not short-circuit, but the outcome for two
    // booleans is the same as with &&.
    if ((requestCode == 127) & (resultCode == 101)) {
      saveEditedDevice();
    } else if (requestCode == 126) {
      if (data != null) {
        Intent localIntent = new Intent();
        localIntent.putExtras(data.getExtras());
        setResult(200, localIntent);
        DoorDeviceDetailActivity.this.finish();
      }
    } else if (resultCode == -1) {
      String result = data.getExtras().getString("result");
      scanParts = result.split(",");

      if ((scanParts != null) && (scanParts.length == 4)) {
        result = scanParts[0];
        this.roomNo = scanParts[3];

        showProgressDialog(StringRes2.common_msg_wait, false);
        Device vtoDevice = new DoorDevice();
        vtoDevice.setUid(UUID.randomUUID().toString().trim());
        vtoDevice.setType(1);
        vtoDevice.setDeviceName("Default");
        vtoDevice.setIp(this.scanParts[0]);
        vtoDevice.setPort("37777");
        vtoDevice.setUserName(this.scanParts[1]);
        vtoDevice.setPassWord(this.scanParts[2]);
        vtoDevice.setDeviceType(0);

        CFG_VTO_CALL_INFO_EXTEND vtoInfo = new CFG_VTO_CALL_INFO_EXTEND();
        VtoInfoTask task = new VtoInfoTask(vtoDevice, this, vtoInfo);
        task.execute(new String[0]);
      }
      // Scanned codes are always shown as type 0, which also starts an online-status query.
      switchDeviceType(0);
      if (!TextUtils.isEmpty(result)) {
        this.serialText.setError(null);
      }
      this.serialText.setText(result);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds2.activity_door_device_detail);
    // 18 is SOFT_INPUT_ADJUST_RESIZE (16) combined with SOFT_INPUT_STATE_HIDDEN (2), so the
    // keyboard starts hidden and the layout resizes when it opens.
    getWindow().setSoftInputMode(18);
    // initFromIntent must come first, because getViewElement and the mode checks below read mode
    // and deviceType.
    initFromIntent();
    getViewElement();
    setupDdnsHint();

    if (mode.equals("add")) {
      subscribeLayout.setVisibility(View.GONE);
      userNameEdit.setText("admin");
      nameEdit.setText(DeviceManager.instance().getDefaultDevName("Device", 1));
    } else if (mode.equals("edit")) {
      subscribeLayout.setVisibility(View.VISIBLE);
      this.deviceId = getIntent().getIntExtra("id", -1);
      // An id of 0 is treated as unknown, and the row is then found by the address in the "ip"
      // intent extra.
      if (this.deviceId == 0) {
        this.deviceId = DeviceManager.instance().getDeviceBySN(getIntent().getStringExtra("ip")).getId();
      }
      loadDeviceToFields(this.deviceId);

      DoorDevice dev = (DoorDevice) DeviceManager.instance().getDeviceByID(this.deviceId);
      if (dev.getSubscribe() == 0) {
        subscribeToggle.setBackgroundResource(DrawableRes2.switch_off);
      }

      TextView titleText = (TextView) findViewById(ResourceIds.subscribe_title_text);
      titleText.setText(StringRes2.device_subscribe_title);
    }

    // Runs after loadDeviceToFields, so in edit mode the stored type, not the intent type, picks
    // the layouts.
    switchDeviceType(this.deviceType);


    this.deviceTypeNames = new String[]{getString(StringRes2.device_type_option_ip), getString(StringRes2.device_type_option_p2p)};
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.deviceTypeNames);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  }

  @Override
  public void onVtoInfoLoaded(int code, Object obj) {
    hideProgressDialog();
    if ((code == 0) && ((obj instanceof CFG_VTO_CALL_INFO_EXTEND))) {
      if ((this.roomNo != null) && (!this.roomNo.equals("")) && (scanParts.length == 4)) {
        scanLayout.setVisibility(View.GONE);
        manualLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        userNameEdit.setText(scanParts[1]);
        passwordEdit.setText(scanParts[2]);

        CFG_VTO_CALL_INFO_EXTEND vtoInfo = (CFG_VTO_CALL_INFO_EXTEND) obj;
        int roomNumber;
        // the displayed room number is derived from the scanned room index
        if (vtoInfo.emRoomRule == 1) {
          // Worked example: with nMaxExtensionIndex 2, step is 99 / 3 = 33. A scanned index of
          // "205" then gives 2 * 33 + 5 + 1 = 72. With the other rule, index "7" simply shows as
          // 8.
          int step = 99 / (1 + vtoInfo.nMaxExtensionIndex);
          int rule = Integer.valueOf(scanParts[3]);
          roomNumber = rule / 100 * step + rule % 100 + 1;
          showRoomNo = (roomNumber + "");
        } else {
          roomNumber = Integer.parseInt(this.roomNo) + 1;
          showRoomNo = (roomNumber + "");
        }
        try {
          roomNoText.setText(showRoomNo);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
    } else {
      String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, code, "");
      showToastInfo(errorStr, Toast.LENGTH_SHORT);
    }
  }


  @Override
  protected void onDestroy() {
    // The progress dialog is hidden here so that it is not left attached to a window being
    // destroyed.
    hideProgressDialog();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 4 is KEYCODE_BACK, and visibility 0 is View.VISIBLE. A visible guide image is dismissed
    // first and marked as seen. Otherwise confirmExit decides whether to leave, and the key is not
    // passed to super.
    if (keyCode == 4) {
      if ((this.guideImage != null) && (this.guideImage.getVisibility() == 0)) {
        this.guideImage.setVisibility(View.GONE);
        ProviderManager.getDMSSLocalDataProvider().setIsFirstDoorChangeSubscribe(false);
      } else {
        confirmExit();
      }
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(GoLoginSuccessEvent event) {

      LogHelper.d("blue", "GoLoginSuccessEvent receive", null);

      String serviceAddressInfo = event.getmBundle().getString("serviceAddressInfo");
      if (serviceAddressInfo != null) {
        String tmpAddress = StringUtils.checkServerAddress(serviceAddressInfo);
        ProviderManager.getDMSSMainProvider().saveServiceAddress(tmpAddress);

        String username = ProviderManager.getAccountCustomProvider().getUsername(3);
        String password = ProviderManager.getAccountProvider().getLoginPassword();

        //重新apply设备列表
        RouterProviders.getHomeProvider().refreshHomeDevices(false);
      }

      String password = ProviderManager.getAccountProvider().getLoginPassword();
      if (!TextUtils.isEmpty(password)) {

        String name = CommonHelper.getAppVersionName(this);
        String codeName = Build.VERSION.CODENAME;
        String model = Build.BRAND;
        String serial = "";
        String username = ProviderManager.getAccountCustomProvider().getUsername(3);

        LCSDK_RestApi.getInstance().init(ProviderManager.getAppProvider().getPlatformAddress(), 1, "uuid\\" + username, password);
        LCSDK_RestApi.getInstance().setClientUaInfo("phone", name, codeName, model, serial);
      }

  }


  /**
   * Starts the scan flow. The capture screen opens only after the camera permission is granted,
   * and its result arrives in the RESULT_OK branch of onActivityResult.
   */
  public void onTDCodeClick(View view) {
    requestPhonePermission("android.permission.CAMERA");

  }

  private void requestPhonePermission(String permission_required) {
    // Only a granted permission does anything. Close, finish and deny leave the screen as it is.
    PermissionHelper2.create(this).checkPermission(permission_required, new PermissionCallback() {
      @Override
      public void onClose() {

      }

      @Override
      public void onFinish() {

      }

      @Override
      public void onDeny(String permission, int position) {

      }

      @Override
      public void onGuarantee(String permission, int position) {
        Intent intent = new Intent(DoorDeviceDetailActivity.this, CaptureActivity.class);
        DoorDeviceDetailActivity.this.goToActivityForResult(intent, 124);
      }
    });
  }

  @Override
  public void notifyP2PLoginFailed(int code, int leftLogTimes) {
    hideProgressDialog();
    CommonAlertDialog.Builder builder;
    switch (code) {
      case -2147483531:
      case -2147483547:
      case -2147483548:
      case 201:
      case 202:
      case 217:
        if ((leftLogTimes <= 0) || (leftLogTimes > 5)) {
          String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(DoorDeviceDetailActivity.this, code, "");
          builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                  .setMessage(errorStr)
                  .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int which) {
                      dialog.dismiss();
                    }
                  });
          builder.setCancelable(false);
          builder.show();
          return;
        }
        String tip = String.format(DoorDeviceDetailActivity.this.getResources().getString(StringRes2.login_left_times_tip), new Object[]{leftLogTimes, leftLogTimes});
        builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                .setMessage(tip)
                .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                  public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                  }
                });
        builder.setCancelable(false);
        builder.show();
        break;
      case -2147483544:
      case 205:
        builder = new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this).setMessage(StringRes2.device_locked_tip);
        builder.setNegativeButton(StringRes2.common_i_know, new CommonAlertDialog.OnClickListener() {
          public void onClick(CommonAlertDialog dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.setCancelable(false);



        builder.show();
        break;
      default:
        String errorStr = ProviderManager.getDMSSMainProvider().getErrorStr(DoorDeviceDetailActivity.this, code, "");
        DoorDeviceDetailActivity.this.showToastInfo(errorStr, Toast.LENGTH_SHORT);
    }

  }

  @Override
  public void syncBindAccounts(List<String> serialNos, String ip) {

  }

  @Override
  public void showUnsupportedDevice() {
    hideProgressDialog();
    if (!validateForm()) {
      return;
    }
    if (deviceType == 5) {
      addNewDevice();
    } else {
      saveDevice(true);
    }
  }

  @Override
  public void notifyAddFailed(int type, Object obj) {
    hideProgressDialog();
    switch (type) {
      case 700:
        showToastInfo(StringRes2.cloud_add_error_700, Toast.LENGTH_SHORT);
        break;
      case 701:
        showToastInfo(StringRes2.cloud_add_error_701, Toast.LENGTH_SHORT);
        break;
      case 702:
      case 703:
        showToastInfo((String) obj, Toast.LENGTH_SHORT);
        break;
      case 704:
        showToastInfo(StringRes2.cloud_add_error_704, Toast.LENGTH_SHORT);
        break;
      case 705:
        showToastInfo(getResources().getString(StringRes2.cloud_add_error_705), Toast.LENGTH_SHORT);
        break;
      case 706:
        showToastInfo(StringRes2.cloud_add_error_706, Toast.LENGTH_SHORT);
        break;
      case 707:
        showToastInfo(StringRes2.cloud_add_error_707, Toast.LENGTH_SHORT);
        break;
    }
  }
}
