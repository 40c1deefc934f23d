/*
 * Adds or edits a locally stored alarm box device. The screen fills a form from the launching
 * intent and the device database, then checks the entered name, serial (held in the device's ip
 * property), user name and password. It logs in to the device before it commits anything.
 * bindViews, called from onCreate, reads the intent extras "type", "action", "id", "name" and
 * "deviceType" into fields that the save, add, delete and push-toggle handlers read later. Login,
 * database and push work runs on worker threads and reports back through runOnUiThread or a
 * Handler. The caller gets back the stored device id under "box_id" with result code 101.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.CFG_NTP_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.AlarmboxEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.CopyExtKt;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.store.AlarmPartStore;
import app.store.MessageStore;

import events.EventDispatcher;

import permission.PermissionHelper2;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import me.weyye.hipermission.PermissionCallback;

/**
 * Handles its own clicks: every clickable view is given this activity as listener, and onClick
 * tells them apart by resource id.
 */
public class AlarmBoxDetailActivity extends BaseMvpActivity implements
		View.OnClickListener {

	/**
	 * Request code checked in onActivityResult. With result code 101 the returned device id is
	 * passed straight back to this screen's caller; with RESULT_OK the id is only recorded.
	 */
	private final static int ALARMBOX_REQUEST_CODE = 126;
	/**
	 * Extra key under which a returning child screen carries a device id.
	 */
	private final static String DEVICE_ID = "deviceId";
	/**
	 * Result code sent with the "box_id" extra each time a device has been saved, added or handed
	 * back from a child screen.
	 */
	private final static int ALARMBOX_RESULT_CODE = 101;
	/**
	 * Request code for the camera scan screen started by onTDCodeClick; its "result" extra fills
	 * the serial field.
	 */
	private final static int ALARMBOX_SCAN_REQUEST_CODE = 124;
	/**
	 * Regex character class of emoji code point ranges. It is handed to the WordInputFilter placed
	 * on the name field.
	 */
	private static final String ALARMBOX_EMOJI = "[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]";

	private TextView descriptionText;
	private ImageView hintIcon;
	private RelativeLayout snLayout;
	private ImageView alarmToggle;
	private ImageView copyButton;
	private ClearPasswordEditText nameInput;
	private TextView ipText;
	private ClearPasswordEditText userNameInput;
	private ClearPasswordEditText passwordInput;
	private RelativeLayout accountLayout;
	private RelativeLayout loginLayout;
	private RelativeLayout addButton;
	private View deleteButton;
	private ImageView tipView;
	/**
	 * Read from the "type" extra in initTitle and -1 when absent. It picks the title, the
	 * subtitle, and whether getIpForType reads the serial field at all.
	 */
	private int boxType;
	/**
	 * Set in onCreate from the package name with dots replaced by underscores plus "_alarmbox";
	 * for example "a.b" becomes "a_b_alarmbox". Both push configuration calls send it.
	 */
	private String pushAppId;
	private TextView saveButton;

	/**
	 * The "action" extra, defaulting to 0. With 0 the form edits a stored device, with 1 it starts
	 * as an add form; saveDevice and the alarm toggle branch on it.
	 */
	private int action;
	/**
	 * The "id" extra, or -1 when the intent carries none.
	 */
	private int deviceId;
	private TextView titleView;
	private ImageView backButton;
	private TextView subtitle;
	private View statusView;
	private TextView statusText;
	private ProgressBar progressBar;
	/**
	 * Lets handleBack warn only once before a back press may throw away a filled-in new device.
	 */
	private boolean exitWarningShown = false;
	/**
	 * Baseline for the duplicate-name check in validateInput, so keeping the current name is not
	 * reported as a clash. It is set from the "name" extra when editing, or by buildDevice after
	 * it stores a new device.
	 */
	private String originalName;
	/**
	 * Baseline for the duplicate-serial check, in the same way as originalName.
	 */
	private String serialNumber;
	/**
	 * Id of the stored record this screen works on; -1 means nothing is stored yet. It starts
	 * equal to deviceId, changes when a device is stored or a child screen returns an id, and is
	 * what returnResult sends back.
	 */
	private int boxId;
	/**
	 * Loaded only in edit mode (action 0). updateSubtitle starts the online check only when it is
	 * non-null.
	 */
	private AlarmBoxDevice device;
	/**
	 * Refreshed from the "deviceType" extra on every isPrefixedAdminType call.
	 */
	private int deviceTypeExtra = 0;

	/**
	 * Builds an unsaved device from the form for the add button: a fresh random UID, type 2,
	 * device type 0 and the fixed port 37777. The ip comes from getIpForType, so it is null unless
	 * boxType is 0, 4 or 5.
	 */
	private AlarmBoxDevice buildNewDevice() {
		AlarmBoxDevice deviceToAdd = new AlarmBoxDevice();
		deviceToAdd.setUid(UUID.randomUUID().toString().trim());
		deviceToAdd.setType(2);
		deviceToAdd.setDeviceName(nameInput.getText().toString().trim());
		deviceToAdd.setIp(getIpForType(boxType));
		deviceToAdd.setDeviceType(0);
		// With deviceType 3 there is no account field, so the user name is "admin" followed by the
		// password; password "1234" gives "admin1234".
		String userName = isPrefixedAdminType() ? "admin" + passwordInput.getText().toString().trim() : userNameInput.getText().toString().trim();
		deviceToAdd.setUserName(userName);
		deviceToAdd.setPassWord(passwordInput.getText().toString().trim());
		deviceToAdd.setPort("37777");
		return deviceToAdd;
	}

	/**
	 * Action 0 fills the form from the stored record with id deviceId, and keeps the intent's
	 * "name" and "sn" as the baselines for the duplicate checks. Action 1 either blanks every
	 * field (deviceType 3) or preloads user name "admin" and switches the alarm toggle on. Any
	 * other value leaves the form as laid out.
	 */
	private void setupFormForAction(int action) {
		switch (action) {
		case 0:
			device = findAlarmBoxById(deviceId);
			nameInput.setText(device.getDeviceName());
			ipText.setText(device.getIp());
			userNameInput.setText(device.getUserName());
			passwordInput.setText(device.getPassWord());
			originalName = getIntent().getStringExtra("name");
			serialNumber = getIntent().getStringExtra("sn");
			// The toggle mirrors the stored push state; the toggle handler reads it later to
			// choose between enabling and disabling push.
			alarmToggle.setSelected(device.isAlarm());
			descriptionText.setText(StringRes2.editDeviceDescription);
			break;

		case 1:
			if (isPrefixedAdminType()) {
				userNameInput.setText("");
				nameInput.setText("");
				ipText.setText("");
				passwordInput.setText("");
			} else {
				userNameInput.setText("admin");
				alarmToggle.setSelected(true);
			}
			descriptionText.setText(StringRes2.addDeviceDescription);
			break;
		}
	}

	/**
	 * Clears three private preference files after a delete: area, zone and output. Each file name
	 * is a fixed prefix plus the serial, so serial "ABC" clears WIRED_ALARM_DEVICE_AREA_ABC and
	 * its two siblings. apply() writes in the background.
	 */
	private void clearLocalAlarmPrefs(String serialNumber) {
		// area
		SharedPreferences localAlarmMessageSettings = getSharedPreferences(
				"WIRED_ALARM_DEVICE_AREA_" + serialNumber, 0);
		localAlarmMessageSettings.edit().clear().apply();
		// zone
		localAlarmMessageSettings = getSharedPreferences(
				"WIRED_ALARM_DEVICE_ZONE_" + serialNumber, 0);
		localAlarmMessageSettings.edit().clear().apply();
		// output
		localAlarmMessageSettings = getSharedPreferences(
				"WIRED_ALARM_DEVICE_PGM_" + serialNumber, 0);
		localAlarmMessageSettings.edit().clear().apply();
	}

	private AlarmBoxDevice findAlarmBoxById(int deviceId) {
		// The cast requires the record for this id to be an AlarmBoxDevice; any other Device
		// subtype throws ClassCastException.
		return (AlarmBoxDevice) DeviceManager.instance().getDeviceByID(deviceId);
	}

	/**
	 * Returns the title text and, as a side effect, changes which views are shown. Type 5 shows
	 * the add button, hides the login row and the serial row, and makes the save action invisible
	 * while it keeps its space. It also puts the "devSN" extra into the serial text. Type 0 hides
	 * both the login row and the add button. Other types return "" and change nothing.
	 */
	private String getTitleForType(int deviceType) {
		String title = "";

		switch (deviceType) {
		case 5:

			title = getString(StringRes2.serialDeviceTitle);
			loginLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.INVISIBLE);
			snLayout.setVisibility(View.GONE);
			String serialNumber = getIntent().getStringExtra("devSN");
			ipText.setText(serialNumber);
			break;

		case 0:
			title = getString(StringRes2.defaultDeviceTitle);
			loginLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		return title;
	}

	/**
	 * Only types 0, 4 and 5 take the serial from the field. The text is trimmed and upper-cased
	 * with the fixed US locale, so " ab12" becomes "AB12" whatever the phone's language. Other
	 * types return null, which validateInput reports as an empty serial.
	 */
	private String getIpForType(int deviceType) {
		if (deviceType == 0
				|| deviceType == 4 || deviceType == 5) {
			return ipText.getText().toString().trim().toUpperCase(Locale.US);
		}
		return null;
	}

	private int getTimeZoneIndex() {
		TimeZone tz = TimeZone.getDefault();
		// getRawOffset gives milliseconds and leaves out daylight saving; the division turns it
		// into seconds. UTC+8 gives 28800000 ms, that is 28800 s, which maps to index 13. The
		// index becomes emTimeZoneType in syncNtpConfig.
		int offset = tz.getRawOffset() / 1000;
		int index = -1;
		switch (offset) {
		// Negative offsets run from 20 at -1:00 to 32 at -12:00, with -3:30 taking 23.
		// Non-negative offsets run from 0 at UTC to 19 at +13:00, with half- and quarter-hour
		// zones such as +5:45 (20700 s, index 9) placed in order.
		case -43200:
			index = 32;
			break;
		case -39600:
			index = 31;
			break;
		case -36000:
			index = 30;
			break;
		case -32400:
			index = 29;
			break;
		case -28800:
			index = 28;
			break;
		case -25200:
			index = 27;
			break;
		case -21600:
			index = 26;
			break;
		case -18000:
			index = 25;
			break;
		case -14400:
			index = 24;
			break;
		case -12600:
			index = 23;
			break;
		case -10800:
			index = 22;
			break;
		case -7200:
			index = 21;
			break;
		case -3600:
			index = 20;
			break;
		case 0:
			index = 0;
			break;
		case 3600:
			index = 1;
			break;
		case 7200:
			index = 2;
			break;
		case 10800:
			index = 3;
			break;
		case 12600:
			index = 4;
			break;
		case 14400:
			index = 5;
			break;
		case 16200:
			index = 6;
			break;
		case 18000:
			index = 7;
			break;
		case 19800:
			index = 8;
			break;
		case 20700:
			index = 9;
			break;
		case 21600:
			index = 10;
			break;
		case 23400:
			index = 11;
			break;
		case 25200:
			index = 12;
			break;
		case 28800:
			index = 13;
			break;
		case 32400:
			index = 14;
			break;
		case 34200:
			index = 15;
			break;
		case 36000:
			index = 16;
			break;
		case 39600:
			index = 17;
			break;
		case 43200:
			index = 18;
			break;
		case 46800:
			index = 19;
			break;
		// Offsets not in the table, such as +14:00 (50400 s) or -9:30 (-34200 s), give -1.
		default:
			index = -1;
			break;
		}

		return index;
	}

	/**
	 * Second half of the add flow: the add button has already stored the device, and this logs in
	 * to it on a new thread. On success it loads the alarm parts, returns the id and finishes. On
	 * failure it deletes the stored record and shows a message chosen by the error code. A null
	 * device, which happens when the lookup by serial found nothing, does nothing.
	 */
	private void loginNewDevice(final AlarmBoxDevice device) {
		if (device == null) {
			return;
		}

		showProgressDialog(getString(StringRes2.loggingIn), false);
		new Thread() {

			@Override
			public void run() {
				final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
				// A non-zero handle means the login succeeded.
				if (loginHandle.handle != 0L) {
					ArrayList<AlarmPart> subDevices = AlarmBoxHelper.
							queryAlarmParts(AlarmBoxDetailActivity.this, loginHandle, device);
					if (subDevices != null && subDevices.size() > 0) {
						AlarmPartStore.getInstance().insert(subDevices);
					}

					Intent intent = new Intent();
					intent.putExtra("box_id", device.getId());
					setResult(ALARMBOX_RESULT_CODE, intent);
					finish();
					return;
				}
				// Removes the record the add button just stored, so a failed add leaves nothing
				// behind and a retry passes the duplicate checks.
				DeviceManager.instance().delDeviceById(device.getId());

				final LinkedList<Device> deviceList = new LinkedList<Device>();
				deviceList.add(device);

				// For code 199 the device is handed to LoginSAASModule through syncLoginParams.
				// The UI switch below then shows nothing for that code.
				if (loginHandle.errorCode == 199) {
					hideProgressDialog();
					syncLoginParams(loginHandle, deviceList);
				}

				AlarmBoxDetailActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						switch (loginHandle.errorCode) {
						case -2147483548:
						case -2147483547:
						case -2147483531:
						case 201:
						case 202:
						case 217: {
							// 密码错误
							int leftTimes = loginHandle.leftLogTimes;
							// Between 1 and 5 remaining attempts shows a count message, with the
							// same count filling both format arguments. Zero or more than 5 falls
							// back to the provider's text for the code.
							if (leftTimes > 0 && leftTimes <= 5) {
								String error = String.format(getResources().getString(StringRes2.leftLoginTimes), loginHandle.leftLogTimes, loginHandle.leftLogTimes);
								new CommonAlertDialog.Builder(AlarmBoxDetailActivity.this).
										setMessage(error).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
									@Override
									public void onClick(CommonAlertDialog dialog, int which) {
										dialog.dismiss();
									}
								}).show();
							} else {
								String msg = ProviderManager.
										getDMSSMainProvider().getErrorStr(AlarmBoxDetailActivity.this, loginHandle.errorCode, "");
								new CommonAlertDialog.Builder(AlarmBoxDetailActivity.this).
										setMessage(msg).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
									@Override
									public void onClick(CommonAlertDialog dialog, int which) {
										dialog.dismiss();
									}
								}).show();
							}
							break;
						}
						// These codes get loginRestrictedTip with only a cancel button.
						case -2147483544:
						case 205: {
							new CommonAlertDialog.Builder(AlarmBoxDetailActivity.this).
									setMessage(StringRes2.loginRestrictedTip).
									setPositiveButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
										@Override
										public void onClick(CommonAlertDialog dialog, int which) {
											dialog.dismiss();
										}
									}).show();
							break;
						}
						case 199: {
							break;
						}
						// Code 220 gets loginRefusedTip, shown through the show(true) variant.
						case 220: {
							new CommonAlertDialog.Builder(AlarmBoxDetailActivity.this).
									setMessage(StringRes2.loginRefusedTip).
									setNegativeButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
										@Override
										public void onClick(CommonAlertDialog dialog, int which) {
											dialog.dismiss();
										}
									}).show(true);
							break;
						}
						// Any other code becomes a short toast with the provider's text for it.
						default:
							String error = ProviderManager.
									getDMSSMainProvider().getErrorStr(AlarmBoxDetailActivity.this, loginHandle.errorCode, "");
							showToastInfo(error, Toast.LENGTH_SHORT);
							break;
						}
					}
				});
				hideProgressDialog();
			}
		}.start();

	}


	/**
	 * Sends the current boxId back under "box_id" with result code 101 and closes; the id is -1 if
	 * nothing was stored.
	 */
	private void returnResult() {
		Intent passBack = new Intent();
		passBack.putExtra("box_id", boxId);
		setResult(ALARMBOX_RESULT_CODE, passBack);
		finish();
	}

	/**
	 * The order of calls matters. initTitle sets boxType and saveButton. setupFormForAction needs
	 * action and deviceId and loads device. updateSubtitle needs both boxType and device.
	 * setupFocusListeners last reads the filled name.
	 */
	private void bindViews() {
		descriptionText = (TextView) findViewById(ResourceIds.description);
		hintIcon = (ImageView) findViewById(ResourceIds.hintIcon);
		snLayout = (RelativeLayout) findViewById(ResourceIds.snLayout);
		alarmToggle = (ImageView) findViewById(ResourceIds.alarmSwitch);
		copyButton = (ImageView) findViewById(ResourceIds.copyButton);
		nameInput = (ClearPasswordEditText) findViewById(ResourceIds.nameInput);
		// The name field drops the emoji ranges and accepts at most 63 characters.
		nameInput.setFilters(new InputFilter[] {
				new WordInputFilter(ALARMBOX_EMOJI), new InputFilter.LengthFilter(63) });
		// The view called snText holds the serial number, which is stored as the device's ip.
		ipText = (TextView) findViewById(ResourceIds.snText);
		progressBar = (ProgressBar) findViewById(ResourceIds.progressBar);
		statusText = (TextView) findViewById(ResourceIds.statusText);
		statusView = findViewById(ResourceIds.statusLayout);
		userNameInput = (ClearPasswordEditText) findViewById(ResourceIds.userNameInput);
		passwordInput = (ClearPasswordEditText) findViewById(ResourceIds.passwordInput);
		passwordInput.setNeedEye(true);
		accountLayout = (RelativeLayout) findViewById(ResourceIds.accountLayout);
		loginLayout = (RelativeLayout) findViewById(ResourceIds.loginLayout);
		addButton = (RelativeLayout) findViewById(ResourceIds.addButton);
		deleteButton = findViewById(ResourceIds.deleteButton);
		// With deviceType 3 the account row is hidden because the user name comes from the
		// password. If the "flag" extra is also true, the delete button is hidden too.
		if (isPrefixedAdminType()) {
			accountLayout.setVisibility(View.GONE);
			if (getIntent().getBooleanExtra("flag", false)) {
				deleteButton.setVisibility(View.GONE);
			}
		}
		copyButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		alarmToggle.setOnClickListener(this);
		initTitle();
		action = getIntent().getIntExtra("action", 0);
		deviceId = getIntent().getIntExtra("id", -1);
		// boxId starts as the intent id, so an edit saves back to the same record; -1 marks a
		// device that is not stored yet.
		boxId = deviceId;
		subtitle = (TextView) findViewById(ResourceIds.subtitle);
		setupFormForAction(action);
		updateSubtitle(boxType);
		setupFocusListeners();
	}

	private void setupFocusListeners() {
		// Each time a field gains focus, the cursor goes to the end of its trimmed text. With
		// trailing spaces it therefore lands before them.
		nameInput.setSelection(nameInput.getText().toString().trim().length());
		nameInput.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

			@Override
			public void onClearPasswordEditTextFocusChange(View v,
					boolean hasFocus) {
				if(hasFocus){
					nameInput.setSelection(nameInput.getText().toString().trim().length());
				}
				
			}
		});
		
		userNameInput.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

			@Override
			public void onClearPasswordEditTextFocusChange(View v,
					boolean hasFocus) {
				if(hasFocus){
					userNameInput.setSelection(userNameInput.getText().toString().trim().length());
				}
				
			}
		});
		
		passwordInput.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {

			@Override
			public void onClearPasswordEditTextFocusChange(View v,
					boolean hasFocus) {
				if(hasFocus){
					passwordInput.setSelection(passwordInput.getText().toString().trim().length());
				}
				
			}
		});
		
	}

	/**
	 * 设备类型为3时不需要输入账号，用户名为 "admin" 加密码
	 * 
	 * @return
	 */
	private boolean isPrefixedAdminType() {
		// Rereads the extra on every call; a missing extra gives -1, which counts as not prefixed.
		deviceTypeExtra = getIntent().getIntExtra("deviceType", -1);
		return deviceTypeExtra == 3;
	}

	/**
	 * Handles the save action and the login row, on a worker thread. It first ends any login held
	 * for boxId, then logs in with the current form values. Nothing is returned to the caller
	 * unless that login succeeds.
	 */
	private void saveDevice() {

		showProgressDialog(getString(StringRes2.loggingIn), false);
		new Thread() {

			@Override
			public void run() {

				LoginModule.instance().logOut(boxId);

				// With no stored record, buildDevice(false) stores one and sets boxId. An existing
				// record is changed only in memory here; it is written back only on the action 0
				// branch below.
				boolean isNewDevice = (boxId == -1);
				AlarmBoxDevice dev = null;
				if (isNewDevice) {
					// 不管是否修改，总是更新该设备
					dev = buildDevice(false);
				} else {
					dev = (AlarmBoxDevice) DeviceManager.instance()
							.getDeviceByID(boxId);
					dev.setDeviceName(nameInput.getText().toString().trim());
					dev.setIp(getIpForType(boxType));
					String userName = isPrefixedAdminType() ? "admin" + passwordInput.getText().toString().trim() : userNameInput.getText().toString().trim();
					dev.setUserName(userName);
					dev.setPassWord(passwordInput.getText().toString().trim());
					dev.setDeviceType(boxType);
				}

				final AlarmBoxDevice updatedDevice = dev;

				final LoginHandle loginHandle = LoginModule.instance()
						.getLoginHandle(updatedDevice);

				// On failed login, a record created by this call is deleted and boxId is reset to
				// -1, so the next attempt starts clean. The failure text follows the same code
				// grouping as in loginNewDevice.
				if (loginHandle.handle == 0L) {
					if (isNewDevice) {
						DeviceManager.instance().delDeviceById(boxId);
						boxId = -1;
					}
					AlarmBoxDetailActivity.this
							.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									switch (loginHandle.errorCode) {
									case -2147483548:
									case -2147483547:
									case -2147483531:
									case 201:
									case 202:
									case 217: {
										// 密码错误
										int leftTimes = loginHandle.leftLogTimes;
										if (leftTimes > 0 && leftTimes <= 5) {
											String error = String.format(getResources().getString(StringRes2.leftLoginTimes), loginHandle.leftLogTimes, loginHandle.leftLogTimes);
											new CommonAlertDialog.Builder(AlarmBoxDetailActivity.this).
													setMessage(error).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
												@Override
												public void onClick(CommonAlertDialog dialog, int which) {
													dialog.dismiss();
												}
											}).show();
										} else {
											String msg = ProviderManager.
													getDMSSMainProvider().getErrorStr(AlarmBoxDetailActivity.this, loginHandle.errorCode, "");
											new CommonAlertDialog.Builder(AlarmBoxDetailActivity.this).
													setMessage(msg).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
												@Override
												public void onClick(CommonAlertDialog dialog, int which) {
													dialog.dismiss();
												}
											}).show();
										}
										break;
									}
									case -2147483544:
									case 205: {
										new CommonAlertDialog.Builder(AlarmBoxDetailActivity.this).
												setMessage(StringRes2.loginRestrictedTip).
												setPositiveButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
													@Override
													public void onClick(CommonAlertDialog dialog, int which) {
														dialog.dismiss();
													}
												}).show();
										break;
									}
									default:
										String error = ProviderManager.
												getDMSSMainProvider().getErrorStr(AlarmBoxDetailActivity.this, loginHandle.errorCode, "");
										showToastInfo(error, Toast.LENGTH_SHORT);
										break;
									}
								}
							});

					hideProgressDialog();

					return;

				}

				// 登录成功后，添加设备到数据库

				if (action == 0) {
					// Edit mode: the update is stored first. When the OEM settings require cloud
					// sync and the account password is not empty, the change is also sent to the
					// cloud with a 15000 timeout. A false result or a BusinessException shows
					// modifyFailed and keeps the screen open, but the local update has already
					// been written.
					DeviceManager.instance().updateDevice(updatedDevice);

					String password = ProviderManager.
							getAccountProvider().getLoginPassword();

					if (OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(password)) {
						LocalDeviceToCloudEntity entity = new LocalDeviceToCloudEntity(
								ProviderManager.getAccountProvider().getShowUsername(),
								updatedDevice.getDeviceType(), updatedDevice.getType(),
								updatedDevice.getIp(), updatedDevice.getPort(), updatedDevice.getUserName(), updatedDevice.getPassWord(), 
								updatedDevice.getDeviceName(), updatedDevice.getChannelCount(),
								updatedDevice.getPreviewType(), updatedDevice.getPlaybackType(),
								0, "", "");
						try {
							boolean result = ProviderManager.getSassProvider().modifyLocalDeviceFromCloud(entity, 15000);
							LogHelper.d("blue", " modify result = " + result, null);
							if (!result) {
								showToastInfo(StringRes2.modifyFailed, Toast.LENGTH_SHORT);
								hideProgressDialog();
								return;
							}
						} catch (BusinessException e) {
							e.printStackTrace();
							showToastInfo(StringRes2.modifyFailed, Toast.LENGTH_SHORT);
							hideProgressDialog();
							return;
						}
					}

					returnResult();
					return;
				}

				// For a newly stored device, the alarm parts are loaded and stored, the device
				// clock is set to NTP with the phone's time zone, and an AlarmboxEvent is posted
				// before returning the id.
				ArrayList<AlarmPart> subDevices = AlarmBoxHelper.
						queryAlarmParts(AlarmBoxDetailActivity.this, loginHandle, updatedDevice);
				if (subDevices != null && subDevices.size() > 0) {
					AlarmPartStore.getInstance().insert(subDevices);
				}

				syncNtpConfig(loginHandle);
				

				EventDispatcher.getInstance().post(new AlarmboxEvent(""));

				hideProgressDialog();
				returnResult();
			}
		}.start();
	}

	/**
	 * Types 0 and 4 show the status row and start an online check, but only when a stored device
	 * was loaded. Types 1 to 3 hide the row. Any other type, including -1, leaves the text null,
	 * which TextView shows as empty.
	 */
	private void updateSubtitle(int deviceType) {
		String subtitleText = null;

		switch (deviceType) {
		case 0:
		case 4:
			subtitleText = getString(StringRes2.subtitleTypeZero);
			if (device != null) {
				statusView.setVisibility(View.VISIBLE);
				checkDeviceOnline(statusHandler, device.getIp());
			}
			break;
		case 1:
			subtitleText = getString(StringRes2.subtitleTypeOne);
			statusView.setVisibility(View.GONE);
			break;
		case 2:
			subtitleText = getString(StringRes2.subtitleTypeTwo);
			statusView.setVisibility(View.GONE);
			break;
		case 3:
			subtitleText = getString(StringRes2.subtitleTypeThree);
			statusView.setVisibility(View.GONE);
			break;
		}

		subtitle.setText(subtitleText);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a toast and usually
	 * focuses the field. The order is: name empty, name characters, name longer than 80, duplicate
	 * name among types 2 and 3 unless it equals originalName, serial empty, duplicate serial
	 * unless it equals serialNumber, user name, password size.
	 */
	private boolean validateInput() {

		if (nameInput.getText().toString().trim().length() == 0) {
			showToastInfo(StringRes2.nameEmpty, Toast.LENGTH_SHORT);
			
			nameInput.requestFocus();
			return false;
		}
		
		if (!StringHelper.stringFilter(nameInput.getText().toString().trim())) {
			showToastInfo(StringRes2.nameInvalid, Toast.LENGTH_SHORT);
			nameInput.requestFocus();
			return false;
		}

		if (nameInput.getText().toString().trim().length() > 80) {
			showToastInfo(StringRes2.nameTooLong, Toast.LENGTH_SHORT);
			
			nameInput.requestFocus();
			return false;
		}

		if (!nameInput.getText().toString().trim().equals(originalName)) {
			if (DeviceManager.instance().isNameExist(
					nameInput.getText().toString().trim(), 2)
					|| DeviceManager.instance().isNameExist(nameInput.getText().toString().trim(), 3)) {
				showToastInfo(StringRes2.deviceExists, Toast.LENGTH_SHORT);
				nameInput.requestFocus();
				return false;
			}
		}

		if (TextUtils.isEmpty(getIpForType(boxType))) {
			showToastInfo(StringRes2.snEmpty, Toast.LENGTH_SHORT);
			ipText.requestFocus();
			return false;
		}

		// getIpForType is non-null here because the empty check above passed. The serial is looked
		// up on ports "0" and "37777" for both types 2 and 3.
		if (!getIpForType(boxType).equals(serialNumber)) {
			// 想添加的设备与保存的设备不是同一个设备
			if (DeviceManager.instance().isDevExist(getIpForType(boxType), "0",
					2)
					|| DeviceManager.instance().isDevExist(getIpForType(boxType), "37777", 2) 
					|| DeviceManager.instance().isDevExist(getIpForType(boxType), "0", 3)
					|| DeviceManager.instance().isDevExist(getIpForType(boxType), "37777", 3)) {
				// For type 5 the duplicate toast is shown without moving focus to the serial
				// field.
				if (boxType == 5) {
					showToastInfo(getString(StringRes2.deviceExists),
							Toast.LENGTH_SHORT);
					return false;
				}

				showToastInfo(StringRes2.deviceExists, Toast.LENGTH_SHORT);
				ipText.requestFocus();
				return false;
			}
		}

		// For type 3 this field is hidden; the login handler fills it with "admin" plus the
		// password before it validates.
		if (userNameInput.getText().toString().trim().length() == 0) {
			showToastInfo(StringRes2.userNameEmpty, Toast.LENGTH_SHORT);
			userNameInput.requestFocus();
			return false;
		}
		if (!StringHelper.stringFilter(userNameInput.getText().toString().trim())) {
			showToastInfo(StringRes2.userNameInvalid, Toast.LENGTH_SHORT);
			userNameInput.requestFocus();
			return false;
		}

		// The toast uses passwordTooLong because isPasswordValid only rejects passwords over 32
		// UTF-8 bytes.
		if (!isPasswordValid()) {
			showToastInfo(StringRes2.passwordTooLong, Toast.LENGTH_SHORT);
			passwordInput.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * For an unsaved device with name, serial and user name all non-empty, the first back press
	 * only shows a warning and the second leaves. The lengths are not trimmed, so a field holding
	 * only spaces counts as filled. Stored devices leave at once with RESULT_CANCELED.
	 */
	private void handleBack() {
		if (boxId == -1) {
			boolean isEnter = false;
			if (nameInput.getText().toString().length() > 0) {
				isEnter = true;
			}

			if (ipText.getText().toString().length() <= 0) {
				isEnter = false;
			}

			if (userNameInput.getText().toString().length() > 0 && isEnter) {
				if (!exitWarningShown) {
					exitWarningShown = true;
					showToastInfo(StringRes2.exitWarning, Toast.LENGTH_SHORT);
					return;
				}
			}
		}

		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/**
	 * Sets up the title bar and reads boxType, so it must run before anything uses boxType. When a
	 * "name" extra is present, getTitleForType is skipped along with its visibility changes.
	 */
	private void initTitle() {
		backButton = (ImageView) findViewById(ResourceIds.titleLeft);
		backButton.setBackgroundResource(DrawableRes2.backIcon);
		backButton.setOnClickListener(this);
		findViewById(ResourceIds.titleRightIcon).setVisibility(View.GONE);

		saveButton = (TextView) findViewById(ResourceIds.titleRightText);
		saveButton.setText(getResources().getString(StringRes2.save));
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		titleView = (TextView) findViewById(ResourceIds.titleCenter);

		String titleText = getIntent().getStringExtra("name");
		boxType = getIntent().getIntExtra("type", -1);
		if (titleText == null) {
			titleView.setText(getTitleForType(boxType));
		} else {
			titleView.setText(titleText);
		}
	}

	/**
	 * With isUpdate false, it creates a device with a new UID. With isUpdate true, it reloads the
	 * record for deviceId. Either way it applies port 37777, type 3 for the prefixed-admin case
	 * and 2 otherwise, the upper-cased serial, boxType and the credentials. The serial is always
	 * read from the field here, not through getIpForType.
	 */
	private AlarmBoxDevice buildDevice(boolean isUpdate) {
		AlarmBoxDevice device;

		if (isUpdate) {
			device = (AlarmBoxDevice) DeviceManager.instance().getDeviceByID(
					deviceId);
		} else {
			device = new AlarmBoxDevice();
			device.setUid(UUID.randomUUID().toString().trim());
		}

		device.setPort("37777");
		int deviceType = 2;
		if (isPrefixedAdminType()) {
			deviceType = 3;
		}

		device.setType(deviceType);
		device.setDeviceName(nameInput.getText().toString().trim());
		device.setIp(ipText.getText().toString().trim().toUpperCase(Locale.US));

		device.setDeviceType(boxType);
		String userName = isPrefixedAdminType() ? "admin" + passwordInput.getText().toString().trim() : userNameInput.getText().toString().trim();
		device.setUserName(userName);
		device.setPassWord(passwordInput.getText().toString().trim());
		if (isUpdate) {
			DeviceManager.instance().updateDevice(device);
		} else {
			// A new device is added when no record has the same ip, port and type, and its id is
			// read back from the "devices" sequence into boxId. Otherwise it takes the id of the
			// record found by serial and overwrites it.
			if (!DeviceManager.instance().isDevExist(device.getIp(),
					device.getPort(), device.getType())) {
				DeviceManager.instance().addDevice(device);
				boxId = DBHelper.instance().getSequence("devices");
				device.setId(boxId);
			} else {
				Device d = DeviceManager.instance().getDeviceBySN(
						device.getIp());
				if (d != null) {
					device.setId(d.getId());
					DeviceManager.instance().updateDevice(device);
				}
			}

			// Resetting the baselines makes later validation treat this name and serial as the
			// device's own.
			originalName = device.getDeviceName();
			serialNumber = device.getIp();
		}

		return device;
	}

	/**
	 * Runs the online query on an RxThread. The returned code becomes msg.what and the buffer text
	 * becomes msg.obj for statusHandler. new String(buff) decodes all 1024 bytes, and trim()
	 * strips the trailing zero bytes because it removes every character up to U+0020.
	 */
	private void checkDeviceOnline(final Handler handler, final String ip) {
		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() {
				byte[] buff = new byte[1024];
				int result = LoginSAASModule.instance().isDeviceOnline(ip,
						buff);

				if (handler != null) {
					handler.obtainMessage(result, new String(buff).trim())
							.sendToTarget();
				}
			}
		};
		RxThread rxThread = new RxThread();
		rxThread.createThread(baseRxOnSubscribe);
	}

	/**
	 * Acts only on error code 199. It converts the devices to login parameters and registers them
	 * with LOGIN_COMMON_TYPE.
	 */
	private void syncLoginParams(LoginHandle loginHandle,
			LinkedList<Device> deviceList) {
		if (loginHandle.errorCode == 199) {
			List<DeviceLoginParams> lsit = LoginSAASModule.instance()
					.getDeviceLoginParamsForLocal(deviceList);
			LoginSAASModule.instance().addDeviceWithNewMode(lsit,
					LoginModule.LOGIN_COMMON_TYPE);
		}
	}

	/**
	 * Limits the size in UTF-8 bytes, not characters. 32 ASCII characters pass, while 11
	 * three-byte CJK characters (33 bytes) fail. UTF-8 is a charset every Java platform must
	 * support, so the catch branch only treats the impossible case as invalid.
	 */
	private boolean isPasswordValid() {

		try {
			int length = passwordInput.getText().toString().trim()
					.getBytes("utf-8").length;
			if (length > 32) {
				return false;
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
            return false;
		}

		return true;
	}

	/**
	 * Only the Wi-Fi network counts. A phone on mobile data alone gets the wifiNotConnected toast
	 * and false.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}

		showToastInfo(StringRes2.wifiNotConnected, Toast.LENGTH_SHORT);
		return false;
	}


	/**
	 * Reads the device's "NTP" configuration for channel -1 into ntp_info, turns it on, sets the
	 * time zone index and writes it back. Reading first keeps the device's other NTP fields. A
	 * time zone index of -1 is written as it is. The outcome is only logged: "ntp ok", or
	 * "error1:" for a failed read or "error2:" for a failed write, each with the SDK's last error.
	 */
	private void syncNtpConfig(LoginHandle loginHandle) {
		CFG_NTP_INFO ntp_info = new CFG_NTP_INFO();
		IN_GetNewDevConfig getNewDevConfig = new IN_GetNewDevConfig();
		getNewDevConfig.nChannelID = -1;
		getNewDevConfig.nStrCommand = "NTP";

		OUT_GetNewDevConfig outGetNewDevConfig = new OUT_GetNewDevConfig();
		outGetNewDevConfig.outData = ntp_info;

		String result = "";
		if (ConfigManager.instance()
				.getNewDevConfig(loginHandle.handle, getNewDevConfig, outGetNewDevConfig)) {
			ntp_info.bEnable = true;
			ntp_info.emTimeZoneType = getTimeZoneIndex();

			IN_SetNewDevConfig inSetted = new IN_SetNewDevConfig();
			inSetted.nChannelID = -1;
			inSetted.nCommand = "NTP";
			inSetted.nCommandObject = ntp_info;
			OUT_SetNewDevConfig setted = new OUT_SetNewDevConfig();
			if (ConfigManager.instance().setNewDevConfig(loginHandle.handle, inSetted, setted)) {
				result = "ntp ok";
			} else {
				result = "error2:" + INetSDK.GetLastError();
			}
		} else {
			result = "error1:" + INetSDK.GetLastError();
		}
		LogHelper.i("info", result, null);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A child reply with result code 101 passes its device id straight on through
		// returnResult. RESULT_OK records the id only when the extras contain the key.
		if (requestCode == ALARMBOX_REQUEST_CODE
				&& resultCode == ALARMBOX_RESULT_CODE) {
			boxId = data.getIntExtra(DEVICE_ID, -1);
			returnResult();
			finish();
		} else if (requestCode == ALARMBOX_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			if (data.getExtras().containsKey(DEVICE_ID)) {
				boxId = data.getIntExtra(DEVICE_ID, -1);
			}
		}

		// A successful scan keeps the part of the text before a colon, as returned by the helper.
		// It clears any error on the serial field when that text is non-empty, then shows the
		// text.
		if (resultCode == RESULT_OK
				&& requestCode == ALARMBOX_SCAN_REQUEST_CODE) {
			String result = data.getExtras().getString("result");

			result = AlarmBoxHelper.getPrefixBeforeColon(result);
			if (!TextUtils.isEmpty(result)) {
				ipText.setError(null);
			}
			ipText.setText(result);
		}
	}

	@Override
	public void onClick(View view) {
		// Routes each click by view id to back, delete, add, save/login, the alarm toggle or copy.
		int id = view.getId();
		if (id == ResourceIds.titleLeft) {
			handleBack();

		// 删除
		} else if (id == ResourceIds.deleteButton) {
			// The confirm dialog cannot be cancelled by touching outside it. On confirm, a pool
			// thread turns off push if it is on, then deletes the record, its alarm parts and its
			// messages by serial. Back on the UI thread it clears the local preference files and
			// closes the screen without setting a result.
			new CommonAlertDialog.Builder(this).setMessage(StringRes2.deleteConfirm)
					.setCancelable(false).setPositiveButton(StringRes2.delete, new CommonAlertDialog.OnClickListener() {
				@Override
				public void onClick(CommonAlertDialog dialog, int which) {
					showProgressDialog(StringRes2.processing, false);
					DMSSThreadPool.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							final AlarmBoxDevice device = (AlarmBoxDevice) DeviceManager.instance().getDeviceByID(boxId);
							//如果开启了推送，需要关闭推送
							if (device.isAlarm()) {

								LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);

								disableAlarmPush(device, loginHandle.handle);
							}

							DeviceManager.instance().delDeviceById(device.getId());
							AlarmPartStore.getInstance().deleteByDevSn(device.getIp());
							MessageStore.getInstance().deleteBySn(device.getIp());
							AlarmBoxDetailActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									clearLocalAlarmPrefs(device.getIp());
									hideProgressDialog();
									finish();
								}
							});
						}
					});
				}
			}).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
				@Override
				public void onClick(CommonAlertDialog dialog, int which) {
					dialog.dismiss();
				}
			}).show();

		// 添加
		} else if (id == ResourceIds.addButton) {

			// Adding needs valid input and Wi-Fi. If a type 2 device with this serial and port "0"
			// already exists, it returns silently. Otherwise it stores the device, posts an
			// AlarmboxEvent, and creates 1 channel and 20 alarm channels with default names under
			// the latest sequence id. It then reloads the record by serial so the login uses the
			// stored id.
			if (validateInput() && isNetworkConnected()) {
                final Device deviceToAdd = buildNewDevice();
				if (DeviceManager.instance().isDevExist(
						getIpForType(boxType), String.valueOf(0), 2)) {
					return;
				}

				DeviceManager.instance().addDevice(deviceToAdd);
				EventDispatcher.getInstance().post(new AlarmboxEvent(""));

				int deviceId = DBHelper.instance().getSequence("devices");
				if (deviceId != -1) {
					ChannelManager.instance().insertChannelsByDid(deviceId, 1,getString(StringRes2.defaultChannelName));
					AlarmChannelManager.instance().insertAlarmChannelByDev(deviceId, 20, getString(StringRes2.defaultAlarmChannelName));
				}

				AlarmBoxDevice storedDevice = (AlarmBoxDevice) DeviceManager.instance().getDeviceBySN(deviceToAdd.getIp());
				loginNewDevice(storedDevice);

			}

		// 登录
		} else if (id == ResourceIds.loginLayout || id == ResourceIds.titleRightText) {
			// For type 3, the hidden user name field gets "admin" plus the password so the
			// user-name checks in validateInput pass.
			if (isPrefixedAdminType()) {
				userNameInput.setText("admin" + passwordInput.getText().toString().trim());
			}
			isPrefixedAdminType();
			String devIp = ipText.getText().toString().trim().toUpperCase(Locale.US);
			// 进行合法性校验
			if (validateInput()) {
				saveDevice();
			}

		// 报警推送开关
		} else if (id == ResourceIds.alarmSwitch) {
			//已有设备：在设备上切换推送
			if (action == 0) {
				showProgressDialog(StringRes2.processing, false);

				// Editing a stored device: the device is contacted on a new thread, and the toggle
				// flips only when the enable or disable call reports success. Each outcome hides
				// the progress dialog on the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final AlarmBoxDevice device = (AlarmBoxDevice) DeviceManager.instance().getDeviceByID(deviceId);

						//登录设备
						LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
						if (loginHandle.handle == 0L) {
							String error = ProviderManager.
									getDMSSMainProvider().getErrorStr(AlarmBoxDetailActivity.this, loginHandle.errorCode, "");
							showToastInfo(error, Toast.LENGTH_SHORT);
						}

						if (alarmToggle.isSelected()) {
							//如果是开启,则关闭
							if (disableAlarmPush(device, loginHandle.handle)) {
								AlarmBoxDetailActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideProgressDialog();
										//切换用户按钮的开关状态
										alarmToggle.setSelected(!alarmToggle.isSelected());
									}
								});
							} else {
								AlarmBoxDetailActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideProgressDialog();
									}
								});
							}
						} else {
							//反之开启
							if (enableAlarmPush(device, loginHandle.handle)) {
								AlarmBoxDetailActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideProgressDialog();
										alarmToggle.setSelected(!alarmToggle.isSelected());
									}
								});
							} else {
								AlarmBoxDetailActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideProgressDialog();
									}
								});
							}
						}
					}
				}).start();
			} else {
				// On an add form the toggle flips locally without contacting any device.
				alarmToggle.setSelected(!alarmToggle.isSelected());
			}

		} else if (id == ResourceIds.copyButton) {
			// Copies the trimmed serial text to the clipboard and confirms with a toast; an empty
			// field copies nothing.
			String sn = ipText.getText().toString().trim();
			if (StringUtils.notNullNorEmpty(sn)) {
				CopyExtKt.copyStr(this, sn);
				showToast(StringRes2.copySuccess);
			}
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds2.alarmBoxDetail);

		// bindViews needs the layout set just above, because every findViewById depends on it.
		bindViews();

		// pushAppId is ready before any click handler can send a push configuration.
		pushAppId = this.
				getPackageName().replace(".", "_") + "_alarmbox";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the tip view is showing, back hides it and clears the first-subscribe flag
			// instead of leaving.
			if(tipView != null && tipView.getVisibility() == View.VISIBLE){
				tipView.setVisibility(View.GONE);
				ProviderManager.getDMSSLocalDataProvider().setIsFirstDoorChangeSubscribe(false);
			} else {
				handleBack();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 二维码扫描
	 * 
	 * @param view
	 */
	public void onTDCodeClick(final View view) {
		// Starts the scanner only after the camera permission is granted; closing, finishing or
		// denying does nothing.
		PermissionHelper2.with(this).checkPermission("android.permission.CAMERA", new PermissionCallback() {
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
				Intent intent = new Intent(AlarmBoxDetailActivity.this, CaptureActivity.class);
				startActivityForResult(intent, ALARMBOX_SCAN_REQUEST_CODE);
			}
		});

	}

	/**
	 * The BaseMvpActivity hooks stay empty; setup happens in onCreate through bindViews.
	 */
	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected void initLayout() {

	}

	/**
	 * Called from worker threads with a login handle. Without a push register id it only shows
	 * pushEnableFailed. Otherwise it sends the enable configuration, with the numeric arguments as
	 * they stand, and stores the device's alarm flag as true on success or false on failure.
	 */
	public boolean enableAlarmPush(final AlarmBoxDevice alarmBox,long loginHandle) {
		String regId = ProviderManager.getDMSSMainProvider().getRegisterId();

		if (regId == null) {
			LogHelper.d("push", "\ufffd\ufffd\u0221RegisterID\u02a7\ufffd\ufffd", null);
		} else {
			LogHelper.i("push", "start push", null);
			if (ProviderManager.getDMSSMainProvider().startPushAlarmCfg(loginHandle,
					regId, pushAppId, 500654080L, 4, alarmBox.getUid(),alarmBox.getDeviceName(),"")) {
				//successful
				alarmBox.setAlarm(true);
				DeviceManager.instance().updateDevice(alarmBox);
				return true;
			} else {
				alarmBox.setAlarm(false);
				DeviceManager.instance().updateDevice(alarmBox);
			}
		}
		showToastInfo(StringRes2.pushEnableFailed, Toast.LENGTH_SHORT);
		return false;
	}

	/**
	 * Without a register id it shows pushEnableFailed. Otherwise it sends the disable
	 * configuration and then releases the LoginManager entry for this device id whatever the
	 * outcome. Only on success is the alarm flag cleared and stored.
	 */
	public boolean disableAlarmPush(final AlarmBoxDevice alarmBox,long loginHandle) {
		String regId = ProviderManager.getDMSSMainProvider().getRegisterId();

		if (regId == null) {
			showToastInfo(StringRes2.pushEnableFailed, Toast.LENGTH_SHORT);
		} else {
			boolean boo = ProviderManager.getDMSSMainProvider().startPushAlarmCfg(loginHandle,
					regId, pushAppId, 1000L, 3, alarmBox.getUid(),alarmBox.getDeviceName(),"");
			LoginManager.instance().release(String.valueOf(alarmBox.getId()));

			if (boo) {
				//successful
				alarmBox.setAlarm(false);
				DeviceManager.instance().updateDevice(alarmBox);
				return true;
			}
			showToastInfo(StringRes2.pushDisableFailed, Toast.LENGTH_SHORT);
		}
		return false;
	}

	/**
	 * Created with the no-argument Handler constructor, so it runs on the looper of the thread
	 * that builds the activity. It hides the spinner, then shows status text for code 0, code 1,
	 * or any other code.
	 */
	private Handler statusHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);

			switch (msg.what) {
			case 0:
				statusText.setText(StringRes2.deviceStatusZero);
				break;
			case 1:
				statusText.setText(StringRes2.deviceStatusOne);
				break;
			default:
				statusText.setText(StringRes2.deviceStatusOther);
				break;
			}
		}
	};

}
