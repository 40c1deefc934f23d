/*
 * Renames a device, or one channel of an NVR or VTH device. onCreate reads the device entity, its
 * Device record and a channel number from the intent, then prefills the name editor. submitName
 * validates the name and picks a path: a channel rename through channelNameService and a handler,
 * or SetDevNameTask or ModifyDevNameTask depending on PaaS support. Each success path stores or
 * broadcasts the new name, returns it as "deviceName" with RESULT_OK and finishes; on failure a
 * toast appears and the page stays open. channelNameService is built in initData.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.devicecontrol.DeviceRenameServiceImpl;
import app.devicecontrol.EncryptionPasswordModifyApi;

import com.cloud.buss.task.ModifyDevNameTask;
import com.cloud.buss.task.SetDevNameTask;
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceRouteUtils;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DeviceNameInputFilter;
import com.mm.android.mobilecommon.utils.GateWayNameInputFilter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.Utils;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.ChannelEntity;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * 修改设备名称
 */
public class CloudDeviceNameActivity extends BaseMvpActivity implements
		ModifyDevNameTask.ModifyDevNameListener, SetDevNameTask.ModifyDevNameListener {
	private TextView titleView;
	private ImageView backButton;
	private ClearEditText nameEdit;
	private DeviceEntity deviceEntity;
	private ChannelEntity channelEntity;
	private EncryptionPasswordModifyApi channelNameService;
	/**
	 * -1 when the "channelNum" extra is absent, which selects renaming the device itself rather
	 * than a channel.
	 */
	private int channelNum;
	private Device device;
	/**
	 * Created anew by each requestChannelNameUpdate call; it receives the channel service's
	 * answer.
	 */
	LCBusinessHandler businessHandler;
	
	/**
	 * Both "deviceEntity" and "device" are dereferenced here, so both extras must be present. The
	 * channel is looked up by serial number, cloud flag and the channel number as text; with
	 * channelNum -1 the lookup uses "-1".
	 */
	private void readIntentExtras() {
		deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
		device = (Device) getIntent().getSerializableExtra("device");
		channelNum = getIntent().getIntExtra("channelNum", -1);
		channelEntity = DeviceRouteUtils.findChannel(deviceEntity.getSN(), device.isFromCloud(), String.valueOf(channelNum));
	}

	private void initViews() {
		backButton = (ImageView) findViewById(ResourceIds.title_left);
		backButton.setBackgroundResource(DrawableRes2.title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		titleView = (TextView) findViewById(ResourceIds.title_center);
		titleView.setText(getResources().getString(StringRes2.device_name_title));
		TextView confirmButton = (TextView) findViewById(ResourceIds.title_right);
		confirmButton.setText(getResources().getString(StringRes2.common_confirm));
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitName();
			}
		});

		nameEdit = (ClearEditText) findViewById(ResourceIds.device_name_edit);
		// NVR and VTH devices with a found channel start from the channel name, other devices from
		// the device name; the cursor is placed at the end of the text.
		if (deviceEntity != null && (deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice()) && channelEntity != null) {
			nameEdit.setText(channelEntity.getChannelName());
			nameEdit.setSelection(nameEdit.getText().toString().length());
		}else if(deviceEntity != null){
			nameEdit.setText(deviceEntity.getDeviceName());
			nameEdit.setSelection(nameEdit.getText().toString().length());
		}
		// Device type 11 uses the gateway name filter and all other types the device name filter;
		// both cap names at 63 characters.
		if (deviceEntity != null && deviceEntity.getDeviceType() == 11) {
			nameEdit.setFilters(new InputFilter[]{ new GateWayNameInputFilter(), new InputFilter.LengthFilter(63)});
		} else {
			nameEdit.setFilters(new InputFilter[]{ new DeviceNameInputFilter(), new InputFilter.LengthFilter(63)});
		}
	}

	@Override
	protected void initLayout() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		channelNameService = new DeviceRenameServiceImpl();
	}

	@Override
	protected void initPresenter() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds2.activity_cloud_device_name);
		readIntentExtras();
		initViews();
	}

	@Override
	public void onModifyDevNameResult(int result, String newName) {
		hideProgressDialog();
		if (result == 20000) {
			showToastInfo(StringRes2.modify_name_success, 20000);
			deviceEntity.setDeviceName(newName);
			DeviceDao deviceDao = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
			deviceDao.updateDeviceName(deviceEntity.getSN(), newName);
			Intent intent = new Intent();
			intent.putExtra("deviceName", newName);
			this.setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			showToastInfo(StringRes2.modify_name_fail, 0);
		}
	}
	
	@Override
	public void onModifyDevNameResult2(int result, String newName) {
		hideProgressDialog();
		if (result == 20000) {
			showToastInfo(StringRes2.modify_name_success, 20000);
			deviceEntity.setDeviceName(newName);
			DeviceDao deviceDao = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
			deviceDao.updateDeviceName(deviceEntity.getSN(), newName);
			Intent intent = new Intent();
			intent.putExtra("deviceName", newName);
			this.setResult(Activity.RESULT_OK, intent);
			
			Bundle bundle = new Bundle();
			bundle.putString("deviceName", newName);
			DeviceManagerCommonEvent customEvent = new DeviceManagerCommonEvent("update_arc_device_name", bundle);
			customEvent.notifyEvent();

			Bundle dbundle = new Bundle();
			dbundle.putString("deviceId", String.valueOf(deviceEntity.toDevice().getId()));
			dbundle.putString("devName", newName);
			CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, dbundle);
			
			finish();
		} else {
			showToastInfo(StringRes2.modify_name_fail, 0);
		}
	}
	
	/**
	 * The name is trimmed. An empty name or one rejected by stringFilter stops here with a toast.
	 * When renaming the device itself, if it equals the current device name, the page closes with
	 * no request and no result.
	 */
	private void submitName() {
		String name = nameEdit.getEditableText().toString().trim();
		if (name.isEmpty()) {
			showToastInfo(StringRes2.device_name_empty_tip, 0);
			return;
		}
		if(!StringHelper.stringFilter(name)){
			showToastInfo(StringRes2.device_name_invalid_tip, 0);
			nameEdit.requestFocus();
			return;
		}
		// The early exit applies only to the device-rename path. For example, " Cam1 " trims to
		// "Cam1"; if that equals the current device name, the page closes with no request and no
		// result.
		if (deviceEntity != null && !((deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice()) && (channelNum != -1))
				&& deviceEntity.getDeviceName().equals(name)) {
			finish();
			return;
		}
		hideSoftKeyBoard();
		showProgressDialog(StringRes2.common_waiting, false);
		LogUtil.d("jdoe", "deviceEntity.getDevPlatform():" + deviceEntity.getDevPlatform());
		// A channel rename needs both an NVR or VTH device and a real channel number; an NVR
		// opened without "channelNum" renames the device itself.
		if ((deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice()) && (channelNum != -1)) {// nvr。 设置通道名
			requestChannelNameUpdate();
		}else {
			// PaaS devices send SetDevNameTask with a backup device type from Utils; other devices
			// use ModifyDevNameTask with only the serial number and name.
			if (deviceEntity.isPaasSupport()) {
				new SetDevNameTask(deviceEntity.getSN(), name, Utils.getDeviceTypeBackUp(deviceEntity), this).execute("");
			} else {
				new ModifyDevNameTask(deviceEntity.getSN(), name, this).execute("");
			}
		}
	}

	/**
	 * Builds a handler that turns the service's answer into UI and events, then sends the trimmed
	 * name for channelNum. The service must already exist, having been set in initData.
	 */
	public void requestChannelNameUpdate() {
		businessHandler = new LCBusinessHandler(this) {

			@Override
			public void handleBusiness(Message msg) {
				hideProgressDialog();
				// A what of 1 carries a Boolean success flag in obj. Any other message shows an
				// error tip chosen by arg1, and a null message only hides the dialog.
				if(msg!=null && msg.what == 1) {
					if((boolean)msg.obj) {
						showToastInfo(StringRes2.channel_name_modify_success_tip);
						String channelName = nameEdit.getEditableText().toString().trim();
						Bundle bundle = new Bundle();
						bundle.putSerializable("device",device);
						bundle.putString("deviceId",String.valueOf(device.getId()));
						bundle.putInt("channelNum", channelNum);
						bundle.putString("channelName",channelName);
						DeviceManagerCommonEvent deviceManagerCommonEvent = new DeviceManagerCommonEvent("mofify_channel_name_action",bundle);
						deviceManagerCommonEvent.notifyEvent();
						// Updates the channel name in the device service, keyed by IP with the
						// flag true for ids from 1000000 up, and otherwise by the id as text.
						RouterProviders.getDeviceService().updateChannelName(
								device.getId() >= 1000000 ? device.getIp() : String.valueOf(device.getId()),device.getId()>=1000000,
								String.valueOf(channelNum) ,nameEdit.getEditableText().toString().trim());
						Intent intent = new Intent();
						intent.putExtra("deviceName", channelName);
						CloudDeviceNameActivity.this.setResult(Activity.RESULT_OK, intent);
						finish();



					} else {
						showToastInfo(StringRes2.channel_name_modify_fail_tip);
					}
				}else if (msg != null) {
					showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
				}

			}

		};
		// ids from 1000000 up are addressed by ip instead of device id
		if(device.getId()>=1000000) {
			channelNameService.setEncryptionPassword(device.getIp(),String.valueOf(channelNum) ,nameEdit.getEditableText().toString().trim(), businessHandler);
		}else {
			// Lower ids pass the device id as text; both calls send the channel number as text and
			// the trimmed name, and answer through businessHandler.
			channelNameService.verifyEncryptionPassword(String.valueOf(device.getId()),String.valueOf(channelNum) ,nameEdit.getEditableText().toString().trim(), businessHandler);

		}
	}
}
