/*
 * Adds or edits one stored device. It reads the mode, device type and any prefilled values from
 * the launching intent, then shows only the field sections that type needs. After validating the
 * form it takes one of two routes. It can log into the device directly and store it with its
 * channels in the device database. Or it can pass the upper-cased serial to a DeviceAddFlow, whose
 * outcome comes back through the DeviceAddCallback methods below. The fields deviceId, mode,
 * deviceType and the saved credential strings are read and written both on the UI thread and on
 * the worker threads started by the save, connect and sync paths. A successful path ends with
 * result code 101 and then finish. The result carries either channel ids under "gIds" or a "cloud"
 * previewType with a "deviceSN". onCreate must call initArgs before getViewElement, because the
 * title and layout read mode and deviceType.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DbChannelAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.DeviceLabelActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.account.ModifyPasswordActivity;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.CopyExtKt;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.devicesetup3.DeviceAddFlow;

import permission.PermissionHelper2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.weyye.hipermission.PermissionCallback;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import deviceview.DeviceAddCallback;

public class DeviceDetailActivity extends BaseMvpActivity implements View.OnClickListener , DeviceAddCallback {

    /**
     * CLOUD_CODE and MODIFY_PASSWORD are only matched against in onActivityResult. QRCODE is the
     * request code passed when the scanner is started from onTDCodeClick.
     */
    private static final  int  CLOUD_CODE = 127;
    private static final  int  MODIFY_PASSWORD = 126;
    private static final int QRCODE = 124;

    private ImageView agreeCheck;
    /**
     * Zero-based index into options, and the checked item of the preview picker. It is written to
     * Device unchanged.
     */
    private int previewType = 1;// Preview
    // type
    private int playbackType = 1;// Playback
    // type

    private String mode;
    /**
     * -1 means no database row exists yet for this screen. createDevice sets it from the "devices"
     * sequence, and failed-login rollbacks put it back to -1.
     */
    private int deviceId = -1;
    /**
     * Makes handleBack show the unsaved-changes toast only once; the next back press leaves.
     */
    private boolean warnedOnExit = false;
    /**
     * Set by loginAndSaveDevice so a second save tap is ignored while a login is in flight. It is
     * cleared only by resetBusy.
     */
    private boolean loginRunning = false;
    /**
     * Set when a preview or playback picker opens and cleared on selection or cancel, so repeated
     * taps cannot stack dialogs.
     */
    private boolean pickerOpen = false;
    /**
     * Selects the layout, the view the address is read from, the title, and whether an empty port
     * defaults to 37777. The switches use values 0 through 5, and initArgs falls back to 3.
     */
    private int deviceType = 0;
    /**
     * deviceName, ip, port, userName and passWord hold the values last loaded or saved.
     * validateInput compares the form against ip and port to tell an unchanged address from a new
     * one.
     */
    private String deviceName;
    private String ip;
    private String port;
    private String userName;
    private String passWord;
    private ImageView copyIcon;
    private DeviceAddFlow deviceAddFlow;

    private TextView hintText;
    private ClearPasswordEditText nameEdit;
    private ClearPasswordEditText portEdit;
    private ClearPasswordEditText usernameEdit;
    private ClearPasswordEditText passwordEdit;

    // ddns
    private ClearPasswordEditText addressEdit;
    private TextView deviceTypeLabel;

    private TextView ipText;

    private View hintView;
    private View cloudLoginView;                //登录云view
    private View saveButton;                    //save按钮
    private ProgressBar progressBar;            //加载进度
    private TextView statusText;                //设备状态
    private View connectButton;                 //连接按钮
    private Spinner previewSpinner;
    private Spinner playbackSpinner;
    private View domainSection;                 //domain的container
    private View topSection;                    //顶部container
    private View wifiSection;                   //wifi的container
    private View accountSection;                //账号container
    private View modifyPasswordView;            //修改密码view
    private TextView previewTypeText;
    private TextView playbackTypeText;
    private String[] options;
    private View channelLabelView;
    private TextView channelTitle;
    private ListView channelList;
    private TextView rightTitleText;
    private View typeSelectorView;

    private final int defaultValue = 1;
    /**
     * Receives the result posted by queryOnlineStatus, with msg.what being the return value of
     * isDeviceOnline. 0 shows offline, 1 online, and any other value unknown. The progress bar is
     * hidden first in every case.
     */
    private Handler statusHandler = new Handler() {
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    statusText.setText(StringRes2.devicemanager_device_edit_status_out_of_line);
                    break;
                case 1:
                    statusText.setText(StringRes2.devicemanager_device_edit_status_on_line);
                    break;
                default:
                    statusText.setText(StringRes2.devicemanager_device_edit_status_unknown);
                    break;

            }

        }
    };
    /**
     * When a message with what == 1 arrives and the type is 0 or 4, it enables or disables the
     * port field according to Device.isOzDevice on the trimmed ipText content.
     */
    private Handler portHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1 && (deviceType == 4 || deviceType == 0)) {
                setPortEnabled(Device.isOzDevice(ipText.getText().toString().trim()));
            }
            super.handleMessage(msg);
        }
    };



    /**
     * Clears every field error, then copies the saved values back into the form. fillAddressByType
     * decides whether ip goes to ipText or addressEdit for the current type.
     */
    private void resetFields() {
        nameEdit.setError(null);
        addressEdit.setError(null);
        portEdit.setError(null);
        usernameEdit.setError(null);
        passwordEdit.setError(null);

        fillAddressByType(deviceType);
        nameEdit.setText(deviceName);
        portEdit.setText(port);
        usernameEdit.setText(userName);
        passwordEdit.setText(passWord);

    }

    /**
     * Runs the online check on an RxThread worker so the UI thread is not blocked. The 1024-byte
     * buffer is filled by isDeviceOnline, turned into a trimmed String and sent as msg.obj, with
     * the return code as msg.what. With a null handler the check still runs but nothing is posted.
     */
    private void queryOnlineStatus(final Handler h) {
        BaseRxOnSubscribe t = new BaseRxOnSubscribe(h) {

            @Override
            public void doTask() {
                byte[] status = new byte[1024];
                int result = LoginSAASModule.instance().isDeviceOnline(ip,
                        status);
                if (h != null) {
                    h.obtainMessage(result, new String(status).trim())
                            .sendToTarget();
                }

            }
        };

        RxThread thread = new RxThread();
        thread.createThread(t);

    }

    /**
     * Converts the given devices into login parameters for local devices and registers them with
     * LoginSAASModule using the common login type. loginAndSaveDevice calls it for error code 199.
     */
    private void addDevicesForLogin(LoginHandle loginHandle, LinkedList<Device> devices) {
        List<DeviceLoginParams> loginParams = LoginSAASModule.instance().getDeviceLoginParamsForLocal(devices);
        LoginSAASModule.instance().addDeviceWithNewMode(loginParams, LoginModule.LOGIN_COMMON_TYPE);
    }

    /**
     * The limit is counted in UTF-8 bytes, not characters. For example, 32 ASCII letters pass (32
     * bytes), but 11 three-byte characters give 33 bytes and fail. If the encoding lookup throws,
     * the method returns false, which validation reports as too long.
     */
    private boolean isPasswordLengthValid(){
        boolean flag = false;

        String passWord = passwordEdit.getText().toString().trim();
        int byteCount = 0;
        try {
            byteCount = passWord.getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return flag;
        }
        if (byteCount <= 32) {
            flag = true;

        }
        return flag;

    }

    /**
     * Checks only the Wi-Fi network's state; other connection types count as not connected. When
     * it returns false it has already shown the Wi-Fi toast, so callers just return.
     */
    private boolean isNetworkConnected(){
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            showToastInfo(StringRes2.wifi_not_connected, Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * Saves the form by logging into the device on a plain worker thread. For a new entry it first
     * inserts a row through createDevice; for an existing one it copies the form values onto the
     * stored Device. A failed login deletes a row inserted by this call and shows an error chosen
     * by code. A successful login refreshes channel names, then either updates the row (edit) or
     * returns the new channel ids (add).
     */
    private void loginAndSaveDevice() {

        if (loginRunning) {
            return;
        }
        showProgressDialog(StringRes2.loading_connecting, false);

        loginRunning = true;

        new Thread() {
            public void run() {

                // Ends any session under the current id before the login attempt below. For a new
                // entry deviceId is still -1 at this point.
                LoginModule.instance().logOut(deviceId);
                boolean rollback = false;
                final Device tempDevice;
                // rollback marks that this call inserted the row, so only such a row is deleted
                // again when the login fails.
                if (deviceId == -1) {
                    rollback = true;

                    // createDevice(1) inserts the row with a single channel and sets deviceId; the
                    // row is then read back by that id. If the insert throws, createDevice shows
                    // its own failure dialog, which finishes the screen.
                    createDevice(1);
                    tempDevice = DeviceManager.instance().getDeviceByID(deviceId);

                } else {
                    tempDevice = DeviceManager.instance().getDeviceByID(
                            deviceId);
                    tempDevice.setDeviceName(nameEdit.getText().toString()
                            .trim());
                    // Upper-cased with Locale.US so the stored address does not depend on the
                    // phone's language. This also covers type 3, whose address getAddressText
                    // returns without upper-casing.
                    String addr = getAddressText(deviceType);

                    if (!TextUtils.isEmpty(addr))
                        tempDevice.setIp(addr.toUpperCase(Locale.US));

                    String tPort = portEdit.getText().toString().trim();

                    // An empty port becomes "37777" only for types 0, 4 and 5 (needsDefaultPort).
                    // Other types store the empty string.
                    if (portEdit.getText().toString().trim().isEmpty()
                            && needsDefaultPort()) {
                        tPort = "37777";
                    }
                    tempDevice.setPort(tPort);

                    tempDevice.setUserName(usernameEdit.getText().toString()
                            .trim());
                    tempDevice.setPassWord(passwordEdit.getText().toString()
                            .trim());
                    tempDevice.setPreviewType(previewType);
                    // The +1 offset matches the -1 that loadDevice applies when reading the row
                    // back.
                    tempDevice.setPlaybackType(playbackType + 1);
                    tempDevice.setDeviceType(deviceType);

                }

                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(tempDevice);
                LinkedList<Device> list = new LinkedList<Device>();
                list.add(tempDevice);
                // A handle of 0 means the login failed. errorCode then selects the feedback, and
                // nothing is saved.
                if (loginHandle.handle == 0L) {
                    if (rollback) {

                        // 删除插入到数据库的
                        DeviceManager.instance().delDeviceById(deviceId);
                        deviceId = -1;
                    }

                    // Clears the busy state before the dialog is queued, so the user can correct
                    // the form and tap save again.
                    resetBusy();
                    if(loginHandle.errorCode == 199) {
                        addDevicesForLogin(loginHandle, list);

                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The first group of codes shows the remaining-attempts message only
                            // when leftLogTimes is 1 to 5, passing the count twice into the format
                            // string. For example, 3 gives a message built with 3 and 3, while 0
                            // or 6 falls back to the provider's generic text for the code.
                            switch (loginHandle.errorCode) {
                                case -2147483548:
                                case -2147483547:
                                case -2147483531:
                                case 201:
                                case 202:
                                case 217:
                                    if (loginHandle.leftLogTimes > 0 && loginHandle.leftLogTimes <= 5) {
                                        String message = String.format(
                                                getResources().getString(StringRes2.login_passwd_error),
                                                loginHandle.leftLogTimes, loginHandle.leftLogTimes);
                                        new CommonAlertDialog.Builder(DeviceDetailActivity.this).setMessage(message).setNegativeButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    } else {
                                        String resultInfo = ProviderManager.getDMSSMainProvider().getErrorStr(DeviceDetailActivity.this,
                                                loginHandle.errorCode , "");
                                        new CommonAlertDialog.Builder(DeviceDetailActivity.this).setMessage(resultInfo).setNegativeButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    }

                                    return;
                                // These two codes show a non-cancelable dialog that must be
                                // confirmed.
                                case -2147483544:
                                case 205:
                                    new CommonAlertDialog.Builder(DeviceDetailActivity.this).setMessage(StringRes2.device_add_device_locked_by_admin)
                                            .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setCancelable(false)
                                            .show();
                                    return;
                                case 220:
                                    new CommonAlertDialog.Builder(DeviceDetailActivity.this).setMessage(StringRes2.login_error_not_supported)
                                            .setNegativeButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show(true);
                                    return;
                                case 199:
                                    // the device was already handed to addDevicesForLogin, no dialog
                                    return;
                                // Any code not listed gets a toast with the provider's text for
                                // that code.
                                default:
                                    String resultInfo = ProviderManager.getDMSSMainProvider().getErrorStr(DeviceDetailActivity.this,
                                            loginHandle.errorCode , "");
                                    showToastInfo(resultInfo, Toast.LENGTH_SHORT);
                                    break;
                            }
                        }});

                    // Ends the worker without touching channels or the result.
                    return;

                }

                // The -1 argument is passed as is. The fetched names replace the stored channel
                // names only when the call returns 0; otherwise the default names written by
                // createDevice stay.
                List<String> nameList = new ArrayList<String>();
                int ret = ChannelNameModule.instance().getChannelNames(loginHandle, -1, nameList);
                if (ret == 0) {
                    String[] names = new String[nameList.size()];
                    names = nameList.toArray(names);
                    ChannelManager.instance().updateChannelNames(deviceId,
                            names);
                }
                // In edit mode the row is updated first. Then, if OEMMoudle requires
                // synchronization and an account password is present, the same values are sent to
                // the cloud with a 15000 ms timeout. A false result keeps the screen open with a
                // toast. A BusinessException is only printed, and the screen still finishes.
                if (mode.equals("edit")) {
                    DeviceManager.instance().updateDevice(tempDevice);
                    String accountPSW = ProviderManager.getAccountProvider().getLoginPassword();
                    if (OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(accountPSW)){
                        // The entity carries the account's display name plus the device's stored
                        // fields. The last three arguments are the constants 0, "" and "".
                        LocalDeviceToCloudEntity localDeviceToCloudEntity = new LocalDeviceToCloudEntity(ProviderManager.getAccountProvider().getShowUsername(),tempDevice.getDeviceType(),tempDevice.getType(),
                                tempDevice.getIp(),tempDevice.getPort(),tempDevice.getUserName(),tempDevice.getPassWord(),
                                tempDevice.getDeviceName(),tempDevice.getChannelCount(),tempDevice.getPreviewType(),tempDevice.getPlaybackType(),0,"","");
                        try {
                            boolean result = ProviderManager.getSassProvider().modifyLocalDeviceFromCloud(localDeviceToCloudEntity, 15000);
                            LogHelper.d("blue"," modify result = "+result, null);
                            if (!result){
                                showToastInfo(StringRes2.modify_cloud_device_failed, Toast.LENGTH_SHORT);
                                resetBusy();
                                return;
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                    // This path does not call resetBusy; onDestroy runs it once the activity is
                    // destroyed.
                    finish();
                } else {
                    // Switching mode to "edit" means any later save from this instance updates the
                    // row instead of inserting another.
                    mode = "edit";

                    // Returns the ids of the device's normal channels under "gIds" with result
                    // 101, the same payload finishWithChannelIds builds.
                    List<Channel> channels = ChannelManager.instance()
                            .getNormalChannelsByDid(deviceId);
                    ArrayList<Integer> mIds = new ArrayList<Integer>();
                    for (Channel channel : channels) {
                        mIds.add(channel.getId());
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("gIds", mIds);
                    intent.putExtras(bundle);
                    DeviceDetailActivity.this.setResult(101, intent);
                    finish();
                    resetBusy();

                }
            }
        }.start();
    }

    /**
     * Called from addDeviceSuccess when the sync option is visible and checked. If no local row
     * has this serial, it inserts or updates one from the form fields and logs in. A failure
     * deletes a row inserted here and shows a toast; a success stores the channel names. deviceSN
     * is used only for the existence check and the result.
     */
    private void connectDeviceBySN(final String deviceSN){
        showProgressDialog(StringRes2.loading_connecting, false);
        new Thread() {
            public void run() {
                LogHelper.d("blue","connectDeviceBySynchronize start", null);
                // When a row with this serial already exists, no login is attempted and the method
                // goes straight to the cloud result.
                if (!DeviceManager.instance().isDevExistBySN(deviceSN)){
                    LogHelper.d("blue","connectDeviceBySynchronize device not exist", null);
                    boolean rollback = false;
                    final Device tempDevice;
                    if (deviceId == -1) {
                        rollback = true;

                        createDevice(1);
                        tempDevice = DeviceManager.instance().getDeviceByID(deviceId);

                    } else {
                        tempDevice = DeviceManager.instance().getDeviceByID(
                                deviceId);
                        tempDevice.setDeviceName(nameEdit.getText().toString()
                                .trim());
                        String addr = getAddressText(deviceType);

                        if (!TextUtils.isEmpty(addr))
                            tempDevice.setIp(addr.toUpperCase(Locale.US));

                        String tPort = portEdit.getText().toString().trim();

                        if (portEdit.getText().toString().trim().isEmpty()
                                && needsDefaultPort()) {
                            tPort = "37777";
                        }
                        tempDevice.setPort(tPort);

                        tempDevice.setUserName(usernameEdit.getText().toString()
                                .trim());
                        tempDevice.setPassWord(passwordEdit.getText().toString()
                                .trim());
                        tempDevice.setPreviewType(previewType);
                        tempDevice.setPlaybackType(playbackType + 1);
                        tempDevice.setDeviceType(deviceType);

                    }

                    LoginHandle loginHandle = LoginModule.instance().getLoginHandle(tempDevice);
                    if (loginHandle.handle == 0L) {
                        if (rollback) {

                            // 删除插入到数据库的
                            DeviceManager.instance().delDeviceById(deviceId);
                            deviceId = -1;
                        }

                        String resultInfo = ProviderManager.getDMSSMainProvider().getErrorStr(DeviceDetailActivity.this,
                                loginHandle.errorCode , "");
                        showToastInfo(resultInfo, Toast.LENGTH_SHORT);
                    }else {
                        List<String> nameList = new ArrayList<String>();
                        int ret = ChannelNameModule.instance().getChannelNames(loginHandle, -1, nameList);
                        if (ret == 0) {
                            String[] names = new String[nameList.size()];
                            names = nameList.toArray(names);
                            ChannelManager.instance().updateChannelNames(deviceId,
                                    names);
                        }
                        mode = "edit";
                    }
                }else {
                    LogHelper.d("blue","connectDeviceBySynchronize device exist", null);
                }
                // Every branch reaches this point, so the screen always ends with result 101,
                // "cloud" and the serial, whether the local login succeeded, failed or was
                // skipped.
                hideProgressDialog();
                LogHelper.d("blue","connectDeviceBySynchronize finish", null);
                Intent intent = new Intent();
                intent.putExtra("previewType", "cloud");
                intent.putExtra("deviceSN", deviceSN);
                setResult(101,intent);
                finish();
            }
        }.start();
    }

    /**
     * Types 0, 4 and 5 fall back to port 37777 when the port field is empty.
     */
    private boolean needsDefaultPort() {
        return deviceType == 4 || deviceType == 0 || deviceType == 5;
    }

    /**
     * Adds a device from the form, always with port 37777 and the ipText content as address. It
     * only inserts when isDevExist reports no device with that address, port 37777 and 0 as third
     * argument; otherwise it returns without further steps. The new row gets one channel and 20
     * alarm channels. The row is then re-read and passed to verifyDevice, which logs in on a
     * worker thread.
     */
    private void addLocalDevice(){
        Device device = buildDeviceFromInput();
        if (!DeviceManager.instance().isDevExist(getAddressText(5), String.valueOf(37777), 0)) {
            DeviceManager.instance().addDevice(device);
            // Reads the last id of the "devices" table. On -1 the channel inserts are skipped.
            // deviceId is not changed on this path.
            int id = DBHelper.instance().getSequence("devices");
            if (id != -1) {
                ChannelManager.instance().insertChannelsByDid(id, 1,
                        getString(StringRes2.devicemanager_default_name_channel));
                AlarmChannelManager.instance().insertAlarmChannelByDev(id,
                        20,
                        getString(StringRes2.devicemanager_alarm_channle));
            }
            // The row is looked up by serial using the stored ip value. For type 5,
            // applyDeviceType fills ipText with the "devSN" extra.
            device = DeviceManager.instance().getDeviceBySN(device.getIp());

            verifyDevice(device);

        }
    }

    /**
     * Builds an unsaved Device for addLocalDevice. Type and deviceType are both 0 whatever the
     * screen's deviceType is. It gets a fresh random UUID, the ipText address, port 37777
     * regardless of the port field, and a channel count of 1.
     */
    private Device buildDeviceFromInput() {
        Device temp = new Device();
        temp.setType(0);
        String uuid = UUID.randomUUID().toString().trim();
        temp.setUid(uuid);
        temp.setDeviceType(0);
        String deviceName = nameEdit.getText().toString().trim();
        temp.setDeviceName(deviceName);
        String address = getAddressText(5);
        temp.setIp(address);
        String port = String.valueOf(37777);
        temp.setPort(port);
        String userName = usernameEdit.getText().toString().trim();
        temp.setUserName(userName);
        String passWord = passwordEdit.getText().toString().trim();
        temp.setPassWord(passWord);
        temp.setPreviewType(previewType);
        temp.setPlaybackType(playbackType + 1);
        temp.setChannelCount(1);
        return temp;
    }

    /**
     * Hides the progress dialog and re-enables loginAndSaveDevice. It is also called from
     * onDestroy.
     */
    private void resetBusy(){
        hideProgressDialog();
        loginRunning = false;
    }

    /**
     * Picks the title string for the current deviceType. Types 0 and 4 choose between two titles
     * using the intent's "flag" extra, and unknown types return null. initTitle uses this only
     * when the intent has no "name" extra.
     */
    private String getTitleForType() {
        String title = null;
        boolean flag;
        switch (deviceType) {
            case 0:
            case 4:
                flag = getIntent().getBooleanExtra("flag", false);
                if (!flag) {
                    title = getString(StringRes2.devicemanager_add_device_lan);
                } else {
                    title = getString(StringRes2.devicemanager_add_device_wifi);
                }
                break;
            case 5:
                title = getString(StringRes2.devicemanager_synchronize_local_title);
                break;
            case 3:
                title = getString(StringRes2.devicemanager_add_device_gid);
                break;
            case 1:
                title = getString(StringRes2.devicemanager_add_device_ownDDNS);
                break;
            case 2:
                title = getString(StringRes2.devicemanager_add_device_thirdDDNS);
                break;

            default:
                break;
        }

        return title;
    }

    /**
     * Fills the saved fields from the row with this id and shows them through resetFields; the row
     * must exist. previewType is always reset to 1 rather than read from the row. playbackType is
     * the stored value minus 1, clamped: stored 2 gives 1, while stored 0 or 5 gives -1 or 4, and
     * both become 0. deviceType is replaced by the row's value.
     */
    private void loadDevice(int deviceId) {
        Device tempDevice = DeviceManager.instance().getDeviceByID(
                deviceId);
        ip = tempDevice.getIp();
        port = tempDevice.getPort();
        userName = tempDevice.getUserName();
        passWord = tempDevice.getPassWord();
        deviceName = tempDevice.getDeviceName();
        previewType = 1;
        playbackType = tempDevice.getPlaybackType() - 1;
        // The clamp keeps playbackType a valid index into the two-entry options array used in
        // onCreate.
        if(playbackType  < 0 || playbackType > 1) {
            playbackType = 0;
        }

        deviceType = tempDevice.getDeviceType();
        resetFields();
    }

    /**
     * Returns the address for a type. Types 0, 4 and 5 read ipText and types 1 and 2 read
     * addressEdit, both trimmed and upper-cased with Locale.US. Type 3 reads addressEdit trimmed
     * only, and any other type returns null. For example, " cam7 " gives "CAM7" for type 1 but
     * "cam7" for type 3.
     */
    private String getAddressText(int type) {
        String address = null;
        switch (type) {
            case 0:
            case 4:
            case 5:
                address = ipText.getText().toString();
                break;
            case 3:
                return addressEdit.getText().toString().trim();
            case 1:
            case 2:
                address = addressEdit.getText().toString();
                break;

            default:
                return null;
        }
        return address.trim().toUpperCase(Locale.US);
    }

    /**
     * 初始化参数
     */
    private void initArgs(){
        // The flow gets this activity both as context and as its DeviceAddCallback. mode comes
        // from the "type" extra, and onCreate calls mode.equals on it, so callers must supply it.
        // deviceType defaults to 3 when the extra is absent.
        deviceAddFlow = new DeviceAddFlow(this,this);
        mode = getIntent().getStringExtra("type");
        deviceType = getIntent().getIntExtra("deviceType",
                3);

    }

    private void setupFocusListeners() {
        // The trimmed length is never larger than the raw length, so these selections stay within
        // the text.
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        addressEdit.setSelection(addressEdit.getText().toString().trim()
                .length());

        // Each text field moves its cursor to the end of its trimmed text whenever it gains focus.
        nameEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

            @Override
            public void onClearPasswordEditTextFocusChange(View v,
                                                           boolean hasFocus) {
                if (hasFocus)
                    nameEdit.setSelection(nameEdit.getText().toString().trim()
                            .length());
            }
        });

        addressEdit
                .setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

                    @Override
                    public void onClearPasswordEditTextFocusChange(View v,
                                                                   boolean hasFocus) {
                        if (hasFocus)
                            addressEdit
                                    .setSelection(addressEdit.getText()
                                            .toString().trim().length());
                    }
                });
        portEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

            @Override
            public void onClearPasswordEditTextFocusChange(View v,
                                                           boolean hasFocus) {
                if (hasFocus)
                    portEdit.setSelection(portEdit.getText().toString()
                            .trim().length());
            }
        });

        usernameEdit
                .setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

                    @Override
                    public void onClearPasswordEditTextFocusChange(View v,
                                                                   boolean hasFocus) {
                        if (hasFocus)
                            usernameEdit.setSelection(usernameEdit.getText()
                                    .toString().trim().length());

                    }
                });
        passwordEdit
                .setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

                    @Override
                    public void onClearPasswordEditTextFocusChange(View v,
                                                                   boolean hasFocus) {

                        // On focus the password field shows the eye toggle in the shut state. On
                        // blur the toggle is removed and the input type is reset to masked text,
                        // so the password is hidden again even if it was revealed.
                        if (hasFocus) {
                            passwordEdit.setNeedEye(true);
                            passwordEdit.setPassWordShut(true);
                            passwordEdit.setRightDrawableShut();
                            passwordEdit.setSelection(passwordEdit.getText()
                                    .toString().trim().length());
                        } else {
                            passwordEdit.setNeedEye(false);
                            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                    }
                });

    }

    /**
     * Inserts a new device row from the form on the calling thread. It also inserts channelNum
     * channels and 20 alarm channels, sets deviceId from the "devices" sequence, and copies the
     * saved values into the fields used by validateInput. Any exception shows a dialog on the UI
     * thread whose button cancels and finishes the screen. deviceId keeps its previous value in
     * that case.
     */
    private void createDevice(int channelNum) {
        try {
            UUID uuid = UUID.randomUUID();
            final Device device = new Device();

            device.setType(0);
            device.setDeviceName(nameEdit.getText().toString().trim());
            String addr = getAddressText(deviceType);

            if (!TextUtils.isEmpty(addr))
                device.setIp(addr.toUpperCase(Locale.US));

            String tPort = portEdit.getText().toString().trim();

            if (portEdit.getText().toString().trim().isEmpty()
                    && needsDefaultPort()) {
                tPort = "37777";
            }
            device.setPort(tPort);

            device.setUserName(usernameEdit.getText().toString().trim());
            device.setPassWord(passwordEdit.getText().toString().trim());
            device.setChannelCount(channelNum);
            device.setUid(uuid.toString().trim());
            device.setPreviewType(previewType);
            device.setPlaybackType(playbackType + 1);
            device.setDeviceType(deviceType);
            DeviceManager.instance().addDevice(device);
            // If the sequence read returns -1, deviceId stays unchanged and no channels are
            // inserted.
            int id = DBHelper.instance().getSequence("devices");
            if (id != -1) {
                deviceId = id;

                ChannelManager.instance().insertChannelsByDid(id, channelNum,
                        getString(StringRes2.devicemanager_default_name_channel));
                AlarmChannelManager.instance().insertAlarmChannelByDev(id,
                        20,
                        getString(StringRes2.devicemanager_alarm_channle));

            }
            // Mirroring the saved values lets later validation recognise this row's own address
            // and port as unchanged.
            deviceName = device.getDeviceName();
            ip = device.getIp();
            port = device.getPort();
            userName = device.getUserName();
            passWord = device.getPassWord();

        } catch (Exception e) {
            e.printStackTrace();
             runOnUiThread(new Runnable() {
                public void run() {
                     new CommonAlertDialog.Builder(DeviceDetailActivity.this).setMessage(StringRes2.devicemanager_add_fail)
                            .setPositiveButton(StringRes2.common_sure,new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    dialog.dismiss();
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }
                            })
                             .show();
                 }
             });


        }
    }
    /**
     * Opens a single-choice list of options with previewType checked. Choosing an item stores its
     * index and shows its label. Both closing paths clear pickerOpen so the picker can be opened
     * again.
     */
    private void showPreviewTypeDialog() {
        new AlertDialog.Builder(this).setTitle(StringRes2.preview_type_title)
                .setSingleChoiceItems(options, previewType, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        previewType = which;
                        previewTypeText.setText(options[which]);
                        dialog.dismiss();
                        pickerOpen = false;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        pickerOpen = false;
                    }
                }).show();
    }

    /**
     * Shows the channel list only when the row exists, has more than one channel and has type 0.
     * The list gets the channels returned by getChannelsByDidNoZero; otherwise both the title and
     * the list are hidden.
     */
    private  void refreshChannelList(){
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        if(device != null && device.getChannelCount() > 1 && device.getType() == 0) {
            channelTitle.setVisibility(View.VISIBLE);
            channelList.setVisibility(View.VISIBLE);
            List<Channel> mChannelList = ChannelManager.instance().getChannelsByDidNoZero(deviceId);
            DHBaseAdapter<Channel> adapter = new DbChannelAdapter(this, ResourceIds2.channel_list_item);
            adapter.setData(mChannelList);
            channelList.setAdapter(adapter);
        } else {
            channelTitle.setVisibility(View.GONE);
            channelList.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the preview picker, but writes the chosen index into playbackType, which is saved
     * later with the +1 offset.
     */
    private void showPlaybackTypeDialog() {
        new AlertDialog.Builder(this).setTitle(StringRes2.playback_type_title)
                .setSingleChoiceItems(options, playbackType, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playbackType = which;
                        playbackTypeText.setText(options[which]);
                        dialog.dismiss();
                        pickerOpen = false;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                pickerOpen = false;
            }
        })
                .show();
    }

    /**
     * Re-applies each field's current error so the indicators are set again after a configuration
     * change. It runs before the superclass call.
     */
    private void refreshErrors(){
        nameEdit.setError(nameEdit.getError());
        addressEdit.setError(addressEdit.getError());
        portEdit.setError(portEdit.getError());
        usernameEdit.setError(usernameEdit.getError());
        passwordEdit.setError(passwordEdit.getError());
    }


    /**
     * For types 1 and 2, sets a domain suffix as the address hint. It also replaces the address
     * focus listener: when the field is empty and gains focus, the suffix is inserted with the
     * cursor at 0. For example, with type 2, focusing the empty field and typing "cam1" yields
     * "cam1.alpha-dyn.example". This replaces the cursor-at-end listener, so it must run after
     * setupFocusListeners.
     */
    private void setupDdnsHint() {

        String ddnsSite = null;
        switch (deviceType) {
            case 1:
                ddnsSite = ".beta-dyn.example";
                break;
            case 2:
                ddnsSite = ".alpha-dyn.example";
                break;

            default:
                break;
        }

        addressEdit.setHint(ddnsSite);

        String hintText = addressEdit.getText().toString().trim();

        // An address that equals either bare suffix is cleared for every type, so a suffix alone
        // is never kept as an address.
        if (".alpha-dyn.example".equals(hintText)
                || ".beta-dyn.example".equals(hintText)) {
            addressEdit.setText("");
        }

        final String ddnsSiteHint = ddnsSite;
        // Other types keep the cursor listener that setupFocusListeners attached.
        if (ddnsSiteHint == null) {
            return;
        }

        addressEdit
                .setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

                    @Override
                    public void onClearPasswordEditTextFocusChange(View v,
                                                                   boolean hasFocus) {
                        // Does nothing once the field has any text, including spaces, so the
                        // user's input is never overwritten.
                        if (0 != addressEdit.getText().toString().length()) {
                            return;

                        }
                        if (hasFocus) {
                            addressEdit.setText(ddnsSiteHint);

                            addressEdit.setSelection(0);
                        }
                    }
                });

    }

    /**
     * Writes the saved ip into ipText for types 0, 4 and 5, or into addressEdit for types 1, 2 and
     * 3. Other types leave both views untouched.
     */
    private void fillAddressByType(int type) {
        TextView tv = null;
        switch (type) {
            case 0:
            case 4:
                tv = ipText;
                break;
            case 3:
            case 1:
            case 2:
                tv = addressEdit;
                break;
            case 5:
                tv = ipText;
                break;
            default:
                return;
        }
        tv.setText(ip);

    }

    /**
     * Enabled sets the port to "35000" at full opacity and makes it focusable. Disabled clears it,
     * makes it unfocusable and dims it and its hint to 0.5. validateInput treats a dimmed port
     * (alpha not 1) as unchanged.
     */
    private void setPortEnabled(boolean enabled) {

        if (portEdit != null) {
            if (enabled) {
                portEdit.setText("35000");
                portEdit.setFocusable(true);
                portEdit.setFocusableInTouchMode(true);
                portEdit.setAlpha(1.0f);
                hintText.setAlpha(1.0f);
            } else {
                portEdit.setText("");
                portEdit.setFocusable(false);
                portEdit.setFocusableInTouchMode(false);
                portEdit.setAlpha(0.5f);
                hintText.setAlpha(0.5f);
            }
        }
    }

    /**
     * Only a screen without a saved row can warn. The warning needs a name, a non-empty address
     * and a username, and appears once; the next back press cancels. In add mode onCreate prefills
     * the username with "admin", so in practice the name and address decide. Edit screens always
     * cancel straight away.
     */
    private void handleBack() {
        if (deviceId == -1) {
            boolean hasChanges = false;
            if (nameEdit.getText().toString().length() > 0
                    && !TextUtils.isEmpty(getAddressText(deviceType))) {
                hasChanges = true;
            }

            if (usernameEdit.getText().toString().length() > 0 && hasChanges && !warnedOnExit) {
                warnedOnExit = true;
                showToastInfo(StringRes2.exit_unsaved_warning, Toast.LENGTH_SHORT);
                return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    private void getViewElement() {
        // initTitle must run first: it binds saveButton, connectButton and rightTitleText, which
        // applyDeviceType changes later.
        initTitle();
        hintText = (TextView) findViewById(ResourceIds.port_hint_text);
        topSection = findViewById(ResourceIds.top_layout);
        domainSection = findViewById(ResourceIds.domain_layout);
        hintView = findViewById(ResourceIds.hint_layout);
        statusText = (TextView) findViewById(ResourceIds.status_text);
        progressBar = (ProgressBar) findViewById(ResourceIds.status_progress);
        wifiSection = findViewById(ResourceIds.wifi_layout);
        accountSection = findViewById(ResourceIds.account_layout);
        modifyPasswordView = findViewById(ResourceIds.modify_password_layout);
        modifyPasswordView.setOnClickListener(this);

        nameEdit = (ClearPasswordEditText) findViewById(ResourceIds.name_edit);
        // The name field rejects characters matching the code point ranges in this pattern and is
        // capped at 63 characters.
        InputFilter filter = new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]");
        nameEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(63)});
        addressEdit = (ClearPasswordEditText) findViewById(ResourceIds.address_edit);
        ipText = (TextView) findViewById(ResourceIds.ip_text);
        portEdit = (ClearPasswordEditText) findViewById(ResourceIds.port_edit);
        usernameEdit = (ClearPasswordEditText) findViewById(ResourceIds.username_edit);
        passwordEdit = (ClearPasswordEditText) findViewById(ResourceIds.password_edit);
        // The password starts masked without an eye toggle; the focus listener adds the toggle
        // later.
        passwordEdit.setNeedEye(false);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        previewSpinner = (Spinner) findViewById(ResourceIds.preview_spinner);
        playbackSpinner = (Spinner) findViewById(ResourceIds.playback_spinner);

        typeSelectorView = findViewById(ResourceIds.playback_type_layout);
        // Both picker rows check pickerOpen first, so only one picker dialog can be open at a
        // time.
        typeSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!pickerOpen) {
                    pickerOpen = true;
                    DeviceDetailActivity.this.showPlaybackTypeDialog();
                }
            }
        });

        deviceTypeLabel = (TextView) findViewById(ResourceIds.device_type_text);
        findViewById(ResourceIds.preview_type_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!pickerOpen) {
                    pickerOpen = true;
                    DeviceDetailActivity.this.showPreviewTypeDialog();
                }
            }
        });
        cloudLoginView = findViewById(ResourceIds.cloud_login_layout);
        agreeCheck = (ImageView) findViewById(ResourceIds.cloud_login_check);
        agreeCheck.setOnClickListener(this);

        findViewById(ResourceIds.cloud_login_help).setOnClickListener(this);
        copyIcon = (ImageView) findViewById(ResourceIds.copy_icon);

        // Copies the trimmed ipText content, the serial shown for these types, to the clipboard
        // and confirms with a toast. Empty text is ignored.
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String devSN = ipText.getText().toString().trim();
                if (StringUtils.notNullNorEmpty(devSN)) {
                    CopyExtKt.copyStr(DeviceDetailActivity.this, devSN);
                    showToast(StringRes2.copy_success);
                }
            }
        });
        channelTitle = (TextView) findViewById(ResourceIds.channel_title);
        channelList = (ListView) findViewById(ResourceIds.channel_list);
        channelLabelView = findViewById(ResourceIds.channel_label_layout);
        channelLabelView.setOnClickListener(this);
    }

    /**
     * Stores the type and shows the sections it needs. Types 0 and 4 also start the online status
     * query. Type 5 hides most sections, fills ipText from the "devSN" extra, hides the right
     * title and save button, and shows the connect button. The label gets the type's title, which
     * is null for unknown types. onActivityResult calls this with 0 after a scan.
     */
    private void applyDeviceType(int deviceType){
        String title = null;
        boolean flag;
        this.deviceType = deviceType;
        switch (deviceType) {
            case 0:
            case 4:
                domainSection.setVisibility(View.GONE);
                queryOnlineStatus(statusHandler);
                accountSection.setVisibility(View.GONE);
                wifiSection.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                flag = getIntent().getBooleanExtra("flag", false);
                if (!flag) {
                    title = getString(StringRes2.devicemanager_add_device_lan);
                } else {
                    title = getString(StringRes2.devicemanager_add_device_wifi);
                }
                break;
            case 5:
                topSection.setVisibility(View.GONE);
                domainSection.setVisibility(View.GONE);
                accountSection.setVisibility(View.GONE);
                wifiSection.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                String sn = getIntent().getStringExtra("devSN");
                ipText.setText(sn);
                rightTitleText.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.GONE);
                connectButton.setVisibility(View.VISIBLE);
                typeSelectorView.setBackgroundResource(DrawableRes2.selector_item_bg);
                title = getString(StringRes2.devicemanager_synchronize_local_title);
                break;
            case 3:
                domainSection.setVisibility(View.VISIBLE);
                accountSection.setVisibility(View.VISIBLE);
                wifiSection.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                title = getString(StringRes2.devicemanager_add_device_gid);
                break;
            case 1:
                domainSection.setVisibility(View.GONE);
                accountSection.setVisibility(View.VISIBLE);
                wifiSection.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                title = getString(StringRes2.devicemanager_add_device_ownDDNS);
                break;
            case 2:
                domainSection.setVisibility(View.GONE);
                accountSection.setVisibility(View.VISIBLE);
                wifiSection.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                title = getString(StringRes2.devicemanager_add_device_thirdDDNS);
                break;

            default:
                break;
        }
        deviceTypeLabel.setText(title);

    }

    @SuppressLint("StringFormatMatches")
    private void verifyDevice(final Device device) {
        // A missing row, as when the serial lookup in addLocalDevice finds nothing, silently ends
        // verification.
        if (device == null) {
            return;
        }

        showProgressDialog(StringRes2.loading_verifying, false);
        new Thread() {
            public void run() {
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle == 0L) {
                    // The row is deleted before any message is shown, so a failed verification
                    // leaves no half-added device.
                    DeviceManager.instance().delDeviceById(device.getId());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            switch (loginHandle.errorCode) {
                                // Uses the same code groups as loginAndSaveDevice, but both
                                // password dialogs here are non-cancelable. There are no cases for
                                // 199 or 220, so those codes reach the default toast.
                                case -2147483548:
                                case -2147483547:
                                case -2147483531:
                                case 201:
                                case 202:
                                case 217:
                                    if (loginHandle.leftLogTimes > 0 && loginHandle.leftLogTimes <= 5) {
                                        String message = String.format(
                                                getResources().getString(StringRes2.login_passwd_error),
                                                loginHandle.leftLogTimes, loginHandle.leftLogTimes);
                                        new CommonAlertDialog.Builder(DeviceDetailActivity.this).setMessage(message).setNegativeButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setCancelable(false)
                                                .show();
                                    } else {
                                        String resultInfo = ProviderManager.getDMSSMainProvider().getErrorStr(DeviceDetailActivity.this,
                                                loginHandle.errorCode, "");
                                        new CommonAlertDialog.Builder(DeviceDetailActivity.this).setMessage(resultInfo).setNegativeButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setCancelable(false)
                                                .show();
                                    }

                                    return;
                                case -2147483544:
                                case 205:
                                    new CommonAlertDialog.Builder(DeviceDetailActivity.this).setMessage(StringRes2.device_add_device_locked_by_admin)
                                            .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setCancelable(false)
                                            .show();
                                    return;
                                default:
                                    String resultInfo = ProviderManager.getDMSSMainProvider().getErrorStr(DeviceDetailActivity.this,
                                            loginHandle.errorCode, "");
                                    showToastInfo(resultInfo, Toast.LENGTH_SHORT);
                                    break;
                            }
                        }
                    });
                } else {
                    // The session is only needed to prove the credentials and is closed right
                    // away. The screen then returns the device's normal channel ids.
                    LoginModule.instance().logOut(device.getId());
                    List<Channel> channels = ChannelManager.instance()
                            .getNormalChannelsByDid(device.getId());
                    ArrayList<Integer> mIds = new ArrayList<Integer>();
                    for (Channel channel : channels) {
                        mIds.add(channel.getId());
                    }
                    finishWithChannelIds(mIds);

                }
                hideProgressDialog();
            }
        }.start();
    }

    /**
     * Checks the full form in a fixed order and stops at the first failure, showing a toast and
     * focusing the failing field. The order is: name empty, name characters, name longer than 80,
     * port, address, duplicate device, username, password byte length.
     */
    private boolean validateInput() {
        if (nameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringRes2.name_empty, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }
        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringRes2.name_invalid, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        if (nameEdit.getText().toString().trim().length() > 80) {
            showToastInfo(StringRes2.name_too_long, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        // An empty port is accepted only for types 0, 4 and 5, where it is checked as 37777.
        // Otherwise the text must parse as an integer from 1 to 65535. For example, "0", "70000"
        // and "80a" all give the invalid-port toast, while an empty port on type 1 gives the
        // empty-port toast.
        if ((portEdit.getText().toString().length() != 0)
                || (needsDefaultPort())) {
            try {

                int port = 0;
                if (portEdit.getText().toString().length() == 0
                        && needsDefaultPort()) {
                    port = Integer.parseInt("37777");
                } else {
                    port = Integer.parseInt(portEdit.getText().toString());
                }

                if (port > 65535 || port <= 0) {
                    showToastInfo(StringRes2.port_invalid, Toast.LENGTH_SHORT);
                    portEdit.requestFocus();
                    return false;
                }
            } catch (Exception e) {// usu be digit
                e.printStackTrace();
                showToastInfo(StringRes2.port_invalid, Toast.LENGTH_SHORT);
                portEdit.requestFocus();
                return false;
            }

        } else {
            showToastInfo(StringRes2.port_empty, Toast.LENGTH_SHORT);
            portEdit.requestFocus();
            return false;
        }
        String address = getAddressText(deviceType);
        if (TextUtils.isEmpty(address)) {
            int type = deviceType;

            // Types 0, 4 and 5 take the address from ipText, so that view gets the focus and the
            // IP message.
            if (type != 0
                    && type != 4 && type != 5) {
                showToastInfo(StringRes2.address_empty, Toast.LENGTH_SHORT);
                addressEdit.requestFocus();
            } else {
                showToastInfo(StringRes2.ip_empty, Toast.LENGTH_SHORT);
                ipText.requestFocus();
            }

            return false;
        }
        // && binds tighter than ||, so this passes when the address equals the saved ip and the
        // port is unchanged or dimmed, or when no device exists with this address and port. An
        // empty port is looked up as "37777" for every type here. For example, re-saving an
        // unchanged device does not count as a duplicate of itself.
        if (address.equals(ip)
                && (portEdit.getText().toString().trim().equals(port) || portEdit
                .getAlpha() != 1)
                || !DeviceManager.instance().isDevExist(
                address.toUpperCase(Locale.US),
                "".equals(portEdit.getText().toString().trim()) ? "37777"
                        : portEdit.getText().toString().trim(), 0)) {

            if (usernameEdit.getText().toString().trim().length() == 0) {
                showToastInfo(StringRes2.username_empty, Toast.LENGTH_SHORT);
                usernameEdit.requestFocus();
                return false;
            }
            if (!StringHelper.stringFilter(usernameEdit.getText().toString()
                    .trim())) {
                showToastInfo(StringRes2.username_invalid, Toast.LENGTH_SHORT);

                usernameEdit.requestFocus();
                return false;
            }

            if(!isPasswordLengthValid()){
                showToastInfo(StringRes2.password_too_long, Toast.LENGTH_SHORT);
                passwordEdit.requestFocus();
                return false;
            }
            return true;
        } else {
            // Both branches show the same duplicate toast and differ only in which view gets the
            // focus.
            int type = deviceType;

            if (type != 0
                    && type != 4 && type != 5) {
                showToastInfo(StringRes2.device_already_exists, Toast.LENGTH_SHORT);
                addressEdit.requestFocus();
            } else {
                showToastInfo(StringRes2.device_already_exists, Toast.LENGTH_SHORT);
                ipText.requestFocus();
            }

            return false;
        }
    }

    /**
     * Sets up the back button, the centre title (the "name" extra, or the type's title when
     * absent), the visible save text on the right, and the click listeners of the save and connect
     * buttons.
     */
    private void initTitle() {
        ImageView ibtnLeft = (ImageView)findViewById(ResourceIds.title_left);
        ibtnLeft.setBackgroundResource(DrawableRes2.title_back);
        ibtnLeft.setOnClickListener(this);
        TextView tvTitle = (TextView)findViewById(ResourceIds.title_center);
        String virtualName = getIntent().getStringExtra("name");
        tvTitle.setText(virtualName == null ? getTitleForType() : virtualName);
        rightTitleText = (TextView) findViewById(ResourceIds.title_right);
        rightTitleText.setText(getResources().getString(StringRes2.devicemanager_add_device_save));
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setOnClickListener(this);
        saveButton = findViewById(ResourceIds.save_button);
        saveButton.setOnClickListener(this);
        connectButton = findViewById(ResourceIds.connect_button);
        connectButton.setOnClickListener(this);

    }

    /**
     * The same name, address, username and password checks as validateInput, without the port and
     * duplicate-device checks. It is used before handing a device to DeviceAddFlow.
     */
    private boolean validateCredentials(){
        if (nameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringRes2.name_empty, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }
        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringRes2.name_invalid, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        if (nameEdit.getText().toString().trim().length() > 80) {
            showToastInfo(StringRes2.name_too_long, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        String address = getAddressText(deviceType);
        if (TextUtils.isEmpty(address)){
            int type = deviceType;

            if (type != 0
                    && type != 4 && type != 5) {
                showToastInfo(StringRes2.address_empty, Toast.LENGTH_SHORT);
                addressEdit.requestFocus();
            } else {
                showToastInfo(StringRes2.ip_empty, Toast.LENGTH_SHORT);
                ipText.requestFocus();
            }
            return false;

        }

        if (usernameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringRes2.username_empty, Toast.LENGTH_SHORT);
            usernameEdit.requestFocus();
            return false;
        }
        if (!StringHelper.stringFilter(usernameEdit.getText().toString()
                .trim())) {
            showToastInfo(StringRes2.username_invalid, Toast.LENGTH_SHORT);

            usernameEdit.requestFocus();
            return false;
        }

        if(!isPasswordLengthValid()){
            showToastInfo(StringRes2.password_too_long, Toast.LENGTH_SHORT);
            passwordEdit.requestFocus();
            return false;
        }
        return true;

    }
    /**
     * DeviceAddCallback failure for the account route. It hides the progress dialog and uses the
     * same code groups as the local logins. Both dialogs here can be cancelled, and no database
     * row is touched.
     */
    @Override
    public void notifyP2PLoginFailed(int errorCode, int leftTimes) {
        hideProgressDialog();
        switch (errorCode) {
            case -2147483548:
            case -2147483547:
            case -2147483531:
            case 201:
            case 202:
            case 217:
                if (leftTimes > 0 && leftTimes <= 5) {
                    String message = String.format(
                            getResources().getString(StringRes2.login_passwd_error),
                            leftTimes, leftTimes);
                    new CommonAlertDialog.Builder(this).setMessage(message)
                            .setNegativeButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    String resultInfo = ProviderManager.getDMSSMainProvider().getErrorStr(this, errorCode, "");
                    new CommonAlertDialog.Builder(this).setMessage(resultInfo)
                            .setNegativeButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                return;
            case -2147483544:
            case 205:
                new CommonAlertDialog.Builder(this).setMessage(StringRes2.device_add_device_locked_by_admin)
                    .setNegativeButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return;
            default:
                String resultInfo = ProviderManager.getDMSSMainProvider().getErrorStr(this, errorCode, "");
                showToastInfo(resultInfo, Toast.LENGTH_SHORT);
                return;

        }

    }

    /**
     * Maps the flow's failure code to a toast. For 702 and 703, data is cast to String and shown
     * as is, so it must be a String. Codes not listed leave errorId at -1 and show nothing.
     */
    @Override
    public void notifyAddFailed(int code, Object data) {
        hideProgressDialog();
        int errorId = -1;
        switch (code) {
            case 700:
                errorId = StringRes2.devicemanager_add;
                break;
            case 701:
                errorId = StringRes2.cloud_account_login_error_by_third;
                break;
            case 702:
            case 703:
                showToastInfo((String) data, Toast.LENGTH_SHORT);
                return;
            case 705:
                showToastInfo(getResources().getString(StringRes2.cloud_error_share_device_to_other_user), Toast.LENGTH_SHORT);
                return;
            case 704:
                errorId = StringRes2.devicemanager_error_device_added;
                break;
            case 706:
                errorId = StringRes2.device_offline;
                break;
            case 708:
                errorId = StringRes2.devicemanager_device_error_device_code;
                break;
        }
        if (errorId != -1) showToastInfo(errorId, Toast.LENGTH_SHORT);
    }

    /**
     * Ends the screen with result 101 and the given channel ids under "gIds". It is called from
     * the worker threads of verifyDevice and syncBindAccounts.
     */
    public void finishWithChannelIds(ArrayList<Integer> mIds) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gIds", mIds);
        intent.putExtras(bundle);
        DeviceDetailActivity.this.setResult(101, intent);
        finish();
    }

    /**
     * Left empty, like initData, initView and initPresenter below; this activity sets up its
     * layout and state in onCreate.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Handles the results of started screens. CLOUD_CODE or MODIFY_PASSWORD with 101 forwards the
     * returned extras and finishes. MODIFY_PASSWORD with RESULT_OK only updates deviceId. Code 156
     * with RESULT_OK finishes with either the forwarded data or a cloud preview of the returned
     * entity's serial. Any other RESULT_OK, such as the QRCODE scan, is treated as a scanned
     * address. The specific codes must stay ahead of that last branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        if (requestCode == CLOUD_CODE && resultCode == 101){
            intent = new Intent();
            intent.putExtras(data.getExtras());
            setResult(101,intent);
            finish();

        }else if (requestCode == MODIFY_PASSWORD && resultCode == 101){
            intent = new Intent();
            intent.putExtras(data.getExtras());
            setResult(101,intent);
            finish();
        }
        else if(requestCode == MODIFY_PASSWORD && resultCode == RESULT_OK){
            // deviceId changes only when the result actually carries the key, so a result without
            // it keeps the current id.
            if (data.getExtras().containsKey("deviceId")) {
                deviceId = data.getIntExtra("deviceId", -1);
            }
        }
        else if (requestCode == 156 && resultCode == RESULT_OK){
            // Without data nothing is returned and the screen stays open.
            if (data != null){
                String backStr = data.getStringExtra("back_device_list");
                if (backStr != null && backStr.equals("true")){
                    intent = new Intent();
                    intent.putExtras(data);
                    setResult(101, intent);
                }
                else {
                    DeviceEntity deviceEntity = (DeviceEntity) data.getSerializableExtra("deviceEntity_back");
                    Intent toHome = new Intent();
                    toHome.putExtra("previewType", "cloud");
                    toHome.putExtra("deviceSN", deviceEntity.getSN());
                    setResult(101, toHome);
                }
                finish();
            }

        }
        else if (resultCode == RESULT_OK){
            // The scanner's "result" string becomes the ipText content after switching the layout
            // to type 0. Its error is cleared only when the string is non-empty.
            String net = data.getExtras().getString("result");
            applyDeviceType(0);
            if (!TextUtils.isEmpty(net)){
                ipText.setError(null);
            }
            ipText.setText(net);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * DeviceAddCallback reporting the accounts bound to serial s. If no local row has s, it logs
     * in as loginAndSaveDevice does; a failure deletes a row inserted here, and the screen
     * finishes with a cloud result only when the first bound account is the current user.
     * Otherwise, and also when the row already existed, the first account decides the ending. It
     * is either the cloud preview of s, or a bind-failed toast plus finishing with the channel ids
     * of the row found by s.
     */
    @Override
    public void syncBindAccounts(List<String> list, String s) {
        showProgressDialog(StringRes2.loading_connecting,false);
        new Thread(){
            @Override
            public void run() {
                LogHelper.d("blue","goSynchronizeLocal start", null);
                if (!DeviceManager.instance().isDevExistBySN(s)) {
                    LogHelper.d("blue","goSynchronizeLocal sn not exist", null);
                    boolean rollback = false;
                    final Device tempDevice;
                    if (deviceId == -1) {
                        rollback = true;

                        createDevice(1);
                        tempDevice = DeviceManager.instance().getDeviceByID(deviceId);

                    } else {
                        tempDevice = DeviceManager.instance().getDeviceByID(
                                deviceId);
                        tempDevice.setDeviceName(nameEdit.getText().toString()
                                .trim());
                        String addr = getAddressText(deviceType);

                        if (!TextUtils.isEmpty(addr))
                            tempDevice.setIp(addr.toUpperCase(Locale.US));

                        String tPort = portEdit.getText().toString().trim();

                        if (portEdit.getText().toString().trim().isEmpty()
                                && needsDefaultPort()) {
                            tPort = "37777";
                        }
                        tempDevice.setPort(tPort);

                        tempDevice.setUserName(usernameEdit.getText().toString()
                                .trim());
                        tempDevice.setPassWord(passwordEdit.getText().toString()
                                .trim());
                        tempDevice.setPreviewType(previewType);
                        tempDevice.setPlaybackType(playbackType + 1);
                        tempDevice.setDeviceType(deviceType);

                    }

                    LogHelper.d("blue","goSynchronizeLocal start login", null);
                    LoginHandle loginHandle = LoginModule.instance().getLoginHandle(tempDevice);
                    if (loginHandle.handle == 0L) {
                        if (rollback) {

                            // 删除插入到数据库的
                            DeviceManager.instance().delDeviceById(deviceId);
                            deviceId = -1;
                        }

                        String resultInfo = ProviderManager.getDMSSMainProvider().getErrorStr(DeviceDetailActivity.this,
                                loginHandle.errorCode , "");
                        showToastInfo(resultInfo, Toast.LENGTH_SHORT);
                        hideProgressDialog();
                        String userName = ProviderManager.getAccountProvider().getShowUsername();
                        // list.get(0) is compared with the current account's display name, so the
                        // list must hold at least one entry.
                        if (list.get(0).equals(userName)){
                            LogHelper.d("blue","goSynchronizeLocal login failed cloud", null);
                            Intent failIntent = new Intent();
                            failIntent.putExtra("previewType", "cloud");
                            failIntent.putExtra("deviceSN", s);
                            setResult(101,failIntent);
                            finish();
                        }else{
                            LogHelper.d("blue","goSynchronizeLocal login failed local", null);
                        }
                        return;
                    }
                    List<String> nameList = new ArrayList<String>();
                    int ret = ChannelNameModule.instance().getChannelNames(loginHandle, -1,
                            nameList);
                    if (ret == 0) {
                        String[] names = new String[nameList.size()];
                        names = nameList.toArray(names);
                        ChannelManager.instance().updateChannelNames(deviceId,
                                names);
                    }
                    // Marks the screen as editing before either ending, matching the add path of
                    // loginAndSaveDevice.
                    mode = "edit";
                    if (list.get(0).equals(ProviderManager.getAccountProvider().getShowUsername())){
                        LogHelper.d("blue","goSynchronizeLocal start login cloud", null);
                        showToastInfo(StringRes2.cloud_account_login_error_by_third,Toast.LENGTH_SHORT);
                        Intent intent = new Intent();
                        intent.putExtra("previewType", "cloud");
                        intent.putExtra("deviceSN",s);
                        setResult(101,intent);
                        finish();
                        hideProgressDialog();
                        return;
                    }else {
                        LogHelper.d("blue","goSynchronizeLocal start login local", null);
                        String bindFailed = getResources().getString(StringRes2.devicemanager_bind_failed);
                        String show = "";
                        try {
                            // The first bound account name passes through
                            // StringUtility.encryptUserName before being formatted into the
                            // message. Any exception there switches to the generic error text.
                            String encryptMobile = StringUtility.encryptUserName(list.get(0));
                            show = String.format(bindFailed, encryptMobile);
                        }catch (Exception e){
                            show = getResources().getString(StringRes2.common_something_wrong);
                        }
                        showToastInfo(show,Toast.LENGTH_SHORT);
                        // The row is looked up by the serial s; its normal channel ids go back
                        // under "gIds".
                        Device device = DeviceManager.instance().getDeviceBySN(s);
                        List<Channel> channels = ChannelManager.instance()
                                .getNormalChannelsByDid(device.getId());
                        ArrayList<Integer> mIds = new ArrayList<Integer>();
                        for (Channel channel : channels) {
                            mIds.add(channel.getId());
                        }
                        finishWithChannelIds(mIds);
                        hideProgressDialog();
                        return;
                    }

                }else{
                    if (list.get(0).equals(ProviderManager.getAccountProvider().getShowUsername())) {
                        LogHelper.d("blue","goSynchronizeLocal sn exist go cloud", null);
                        showToastInfo(StringRes2.cloud_account_login_error_by_third,Toast.LENGTH_SHORT);
                        Intent intent = new Intent();
                        intent.putExtra("previewType", "cloud");
                        intent.putExtra("deviceSN",s);
                        setResult(101,intent);
                        finish();
                        hideProgressDialog();
                        return;
                    }else{
                        LogHelper.d("blue","goSynchronizeLocal sn exist go local", null);
                        String bindFailed = getResources().getString(StringRes2.devicemanager_bind_failed);
                        String show = "";
                        try {
                            String encryptMobile = StringUtility.encryptUserName(list.get(0));
                            show = String.format(bindFailed, encryptMobile);
                        }catch (Exception e){
                            show = getResources().getString(StringRes2.common_something_wrong);
                        }
                        showToastInfo(show,Toast.LENGTH_SHORT);
                        Device device = DeviceManager.instance().getDeviceBySN(s);
                        List<Channel> channels = ChannelManager.instance()
                                .getNormalChannelsByDid(device.getId());
                        ArrayList<Integer> mIds = new ArrayList<Integer>();
                        for (Channel channel : channels) {
                            mIds.add(channel.getId());
                        }
                        finishWithChannelIds(mIds);
                        hideProgressDialog();
                        return;
                    }

                }

            }
        }.start();

    }

    /**
     * DeviceAddCallback success with the added serial. When the sync option is shown and checked,
     * connectDeviceBySN also stores the device locally before returning. Otherwise the screen
     * returns the cloud preview of s at once.
     */
    @Override
    public void addDeviceSuccess(String s) {
        if (cloudLoginView.getVisibility() == View.VISIBLE && agreeCheck.isSelected()){
            connectDeviceBySN(s);
        }
        else {
            Intent upIntent = new Intent();
            upIntent.putExtra("previewType", "cloud");
            upIntent.putExtra("deviceSN", s);
            setResult(101, upIntent);
            finish();
        }

    }

    /**
     * Reports only the checkbox state; whether the sync row is visible is checked in
     * addDeviceSuccess.
     */
    @Override
    public boolean needsBindSync() {
        return agreeCheck.isSelected();
    }

    /**
     * The flow reports that the account route does not apply. After the full validation, type 5
     * goes to addLocalDevice and every other type to loginAndSaveDevice.
     */
    @Override
    public void showUnsupportedDevice() {
        hideProgressDialog();
        if (validateInput()) {
            if (deviceType == 5){
                addLocalDevice();
            }else {
                loginAndSaveDevice();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            handleBack();

        } else if (id == ResourceIds.save_button || id == ResourceIds.title_right){
            // Edit mode always runs the full validation and then the local login below.
            if (mode.equals("edit")) {
                if (!validateInput()) {
                    return;
                }
            }else { if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()) && (deviceType == 4 || deviceType == 0 || deviceType == 5)
                    && !Device.isOzDevice(ipText.getText().toString().trim())){
                if (validateCredentials()){
                    // add through the cloud account
                    showProgressDialog(StringRes2.loading_connecting, false);
                    // The device is created in the flow first and then checked by the same serial,
                    // upper-cased with Locale.US. playbackType is passed as the zero-based index.
                    deviceAddFlow.createDevice(ipText.getText().toString().trim().toUpperCase(Locale.US),
                            usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                            nameEdit.getText().toString().trim(), previewType, playbackType);
                    deviceAddFlow.checkDevice(ipText.getText().toString().trim().toUpperCase(Locale.US));
                }
                return;
            }else if(!validateInput()){
                return;
            }}
            loginAndSaveDevice();
        }else if (id == ResourceIds.connect_button) {  //连接按钮
            // Connecting requires Wi-Fi; isNetworkConnected has already shown the toast when it
            // fails.
            if (!isNetworkConnected()) {
                return;
            }
            // Same account-route test as the save button, but without validateCredentials. The
            // fallback is addLocalDevice, which always uses port 37777.
            if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()) && (deviceType == 4 || deviceType == 0 || deviceType == 5)
                        && !Device.isOzDevice(ipText.getText().toString().trim())){
                // add through the cloud account
                showProgressDialog(StringRes2.loading_connecting, false);
                deviceAddFlow.createDevice(ipText.getText().toString().trim().toUpperCase(Locale.US),
                        usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                        nameEdit.getText().toString().trim(), previewType, playbackType);
                deviceAddFlow.checkDevice(ipText.getText().toString().trim().toUpperCase(Locale.US));
            }else if (validateInput()) {
                addLocalDevice();
            }
        }
        else if (id == ResourceIds.modify_password_layout){ //修改密码
            // Both the password and label screens receive the current deviceId, which is -1 if no
            // row exists yet.
            Intent intent = new Intent();
            intent.putExtra("deviceId",deviceId);
            intent.setClass(DeviceDetailActivity.this, ModifyPasswordActivity.class);
            goToActivity(intent);
        }
        else if (id == ResourceIds.channel_label_layout) { //进入标签管理
            Intent intent = new Intent();
            intent.putExtra("deviceId",deviceId);
            intent.setClass(DeviceDetailActivity.this, DeviceLabelActivity.class);
            goToActivity(intent);
        }
        else if (id == ResourceIds.cloud_login_check){
            // Toggles the sync checkbox; needsBindSync and addDeviceSuccess read this selected
            // state.
            v.setSelected(!v.isSelected());
        }else if (id == ResourceIds.cloud_login_help){ // sync help
            startActivity(new Intent(this, SynchronzieLocalHelpActivity.class));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen. The keyboard stays hidden and the layout resizes for it. initArgs and
        // getViewElement come first because everything after reads mode, deviceType and the bound
        // views. Add and edit mode each prefill the form differently. applyDeviceType then sets
        // the layout, the two pickers get their options, and finally the listeners and the channel
        // list are set up.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_device_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initArgs();
        getViewElement();

        // Add mode prefills the username "admin" and reads the "deviceName", "port" and "name"
        // extras. The account sync row appears only when an account password exists and the type
        // is 0, 4 or 5.
        if (mode.equals("add")) {
            usernameEdit.setText("admin");
            deviceName = getIntent().getStringExtra("deviceName");
            port = getIntent().getStringExtra("port");
            ip = getIntent().getStringExtra("name");
            if (deviceName != null) {
                nameEdit.setText(deviceName);
                // The address field falls back to deviceName when no "name" extra was given, while
                // ipText always shows deviceName.
                addressEdit.setText(ip == null ? deviceName : ip);
                ipText.setText(deviceName);
                // An empty or missing port extra becomes "37777".
                port = TextUtils.isEmpty(port) ? "37777" : port;
                portEdit.setText(port);
                // Clearing the saved values keeps the prefilled address from counting as unchanged
                // in validateInput, so the duplicate-device check applies to a new entry.
                deviceName = null;
                port = null;
                ip = null;
            }
            if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()) && (deviceType == 4 || deviceType == 0 || deviceType == 5)){
                cloudLoginView.setVisibility(View.VISIBLE);
            }
        }else if (mode.equals("edit")) {
            // Edit mode loads the row given by the "id" extra. The "isDoorAccess" extra hides the
            // password row.
            deviceId = getIntent().getIntExtra("id", -1);
            loadDevice(deviceId);
            TextView rightTextView = (TextView) findViewById(ResourceIds.save_button_text);
            rightTextView.setText(StringRes2.devicemanager_edit_device_save);
            if (getIntent().getBooleanExtra("isDoorAccess",false)){
                modifyPasswordView.setVisibility(View.GONE);
            }else {
                modifyPasswordView.setVisibility(View.VISIBLE);
            }

        }

        applyDeviceType(deviceType);
        previewTypeText = (TextView) findViewById(ResourceIds.preview_type_text);
        playbackTypeText = (TextView) findViewById(ResourceIds.playback_type_text);
        TextView textView = (TextView) findViewById(ResourceIds.preview_type_label);
        textView.setText(textView.getText() + ":");
        textView = (TextView) findViewById(ResourceIds.playback_type_label);
        textView.setText(textView.getText() + ":");

        // Exactly two options, so previewType and playbackType must be 0 or 1 before they index
        // this array and the spinners below.
        options = new String[] {
                getString(StringRes2.option_main_stream),
                getString(StringRes2.option_sub_stream)
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        previewSpinner.setAdapter(adapter);
        previewSpinner.setSelection(previewType);
        previewTypeText.setText(options[previewType]);
        playbackSpinner.setAdapter(adapter);
        playbackSpinner.setSelection(playbackType);
        playbackTypeText.setText(options[playbackType]);

        // setupDdnsHint must follow setupFocusListeners, because for types 1 and 2 it replaces the
        // address field's focus listener.
        setupFocusListeners();
        setupDdnsHint();
        refreshChannelList();


    }

    //配对流程中点击遍历跳转到二维码扫描
    public void onTDCodeClick(View v){
        // Only a granted camera permission acts, opening CaptureActivity for QRCODE. A denial or
        // close does nothing. The scan result arrives in the general RESULT_OK branch of
        // onActivityResult, which writes it into ipText.
        PermissionHelper2.with(this).request(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                Intent intent = new Intent();
                intent.setClass(DeviceDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, QRCODE);
            }
        });




    }

    @Override
    protected void onDestroy() {
        // Clears the progress dialog and loginRunning for paths that finish without calling
        // resetBusy themselves.
        resetBusy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through handleBack, and the superclass is skipped. That lets the first-press
        // warning keep the screen open, while handleBack finishes the screen on the other paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        refreshErrors();

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // A device password change for the id shown here puts the new password into the field, so
        // the next save uses it. Events for other ids are ignored.
        if (event instanceof DMSSCommonEvent){
            String eventName = event.getCode();
            if (DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(eventName)){
                BaseBundle resultBundle = ((DMSSCommonEvent) event).getBundle();
                int deliverDeviceId = resultBundle.getInt("deviceId");
                String modifyPassword = resultBundle.getString("devPassword");
                if (deviceId == deliverDeviceId){
                    passwordEdit.setText(modifyPassword);
                }
            }
        }
    }
}
