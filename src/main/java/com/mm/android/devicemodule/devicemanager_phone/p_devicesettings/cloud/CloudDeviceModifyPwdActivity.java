/*
 * Lets the user change a device's password. Three password fields gate a confirm button;
 * submitPwdChange checks the new password locally and then starts one of three asynchronous tasks,
 * and each task reports back through one of the result callbacks. The device comes from the
 * "device" intent extra and must be read before bindViews, which uses it to decide whether the TCM
 * tip and forget-password button appear. On success a callback stores the new password and closes
 * the page, and the two callbacks that notify other modules also return it as NEW_DEVICE_PASSWORD.
 * On failure a toast chosen by result code appears and the page stays open.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.buss.task.ModifyDevPwdNewTask;
import com.cloud.buss.task.ModifyDevPwdTask;
import com.cloud.buss.task.ModifyPwdTask;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.ext.PasswordExtKt;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.PwdStrengthBar;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Serves as the listener for all three password tasks and as the click handler for the
 * forget-password button; deviceEntity is the shared state read by validation, task construction
 * and every callback.
 */
public class CloudDeviceModifyPwdActivity extends BaseMvpActivity implements ModifyPwdTask.ModifyPwdListener,
        ModifyDevPwdTask.OnModifyPwdResultListener, View.OnClickListener, ModifyDevPwdNewTask.OnModifyPwdResultListener2 {

	public static final String TAG = "CloudDeviceModifyPwdActivity";
	private ClearPasswordEditText oldPwdEdit;
	private ClearPasswordEditText newPwdEdit;
	private ClearPasswordEditText confirmPwdEdit;
	private TextView confirmButton;
	private PwdStrengthBar pwdStrengthBar;
	/**
	 * Set once in onCreate from the "device" extra; bindViews treats null as no TCM tip and no
	 * forget-password button.
	 */
	private DeviceEntity deviceEntity;
	private TextView tcmTipView;
	private RoundTextView forgetPwdButton;
	
	private void dismissProgress() {
		hideProgressDialog();
	}

	/**
	 * Hides the progress dialog before finishing so it does not outlive the page; the back button,
	 * the back key and each success path end here.
	 */
	private void exitPage() {
		dismissProgress();
		finish();
	}

	private void bindViews() {
		((TextView) findViewById(ResourceIds.title_center)).setText(StringRes2.modify_device_pwd_title);
		ImageView backButton = (ImageView) findViewById(ResourceIds.title_left);
		backButton.setBackgroundResource(DrawableRes2.title_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exitPage();
			}
		});

		confirmButton = (TextView) findViewById(ResourceIds.title_right);
		confirmButton.setText(getResources().getString(StringRes2.common_confirm));
		confirmButton.setVisibility(View.VISIBLE);
		// Starts disabled and at half alpha; updateConfirmButton enables it once all three fields
		// hold text.
		confirmButton.setEnabled(false);
		confirmButton.setAlpha(0.5f);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideSoftKeyBoard();
				// The keyboard is hidden first so that validation toasts and the progress dialog
				// are not covered.
				submitPwdChange();
			}
		});

		oldPwdEdit = (ClearPasswordEditText) findViewById(ResourceIds.old_pwd_edit);
		oldPwdEdit.setNeedEye(true);
		oldPwdEdit.setFilters(new InputFilter[]{ new WordInputFilter(" "),
				new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
				new InputFilter.LengthFilter(32)});
		oldPwdEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Every edit re-evaluates the confirm button, so clearing any one field disables
				// it again.
				CloudDeviceModifyPwdActivity.this.updateConfirmButton();
			}
		});
		oldPwdEdit.requestFocus();
		
		tcmTipView = (TextView) findViewById(ResourceIds.tcm_tip);
		// The TCM tip is shown only when a device is present and reports TCM ability.
		if (deviceEntity != null && deviceEntity.hasTCMAbility()) {
			tcmTipView.setVisibility(View.VISIBLE);
		} else {
			tcmTipView.setVisibility(View.GONE);
		}

		newPwdEdit = (ClearPasswordEditText) findViewById(ResourceIds.new_pwd_edit);
		newPwdEdit.setNeedEye(true);
		newPwdEdit.setFilters(new InputFilter[]{ new WordInputFilter(" "),
				new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
				new InputFilter.LengthFilter(32)});
		newPwdEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Recomputes the strength level from the full new-password text on every edit.
				CloudDeviceModifyPwdActivity.this.pwdStrengthBar.updateBar(StringHelper.getPwdStrength(editable
						.toString()));
				CloudDeviceModifyPwdActivity.this.updateConfirmButton();
			}
		});

		confirmPwdEdit = (ClearPasswordEditText) findViewById(ResourceIds.confirm_pwd_edit);
		confirmPwdEdit.setNeedEye(true);
		confirmPwdEdit.setFilters(new InputFilter[]{ new WordInputFilter(" "),
				new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
				new InputFilter.LengthFilter(32)});
		confirmPwdEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				CloudDeviceModifyPwdActivity.this.updateConfirmButton();
			}
		});

		pwdStrengthBar = (PwdStrengthBar) findViewById(ResourceIds.pwd_strength_bar);
		pwdStrengthBar.setVisibility(View.GONE);
		
		forgetPwdButton = (RoundTextView) findViewById(ResourceIds.forget_pwd_btn);
		forgetPwdButton.setText(getString(StringRes2.forget_password)+"?");
		forgetPwdButton.setOnClickListener(this);
		// Reads deviceEntity, which is why onCreate reads the intent before calling bindViews.
		updateForgetPwdVisibility();
	}
	
	/**
	 * Visible only when a device is present, the current platform code is 101 and the catalog
	 * equals "NVR" ignoring case; otherwise gone.
	 */
	private void updateForgetPwdVisibility() {
		if (deviceEntity != null
				&& ProviderManager.getAppProvider().getCurrentPlatform() == 101
				&& deviceEntity.getCatalog().equalsIgnoreCase("NVR"))
			forgetPwdButton.setVisibility(View.VISIBLE);
		else
			forgetPwdButton.setVisibility(View.GONE);
	}

	/**
	 * Checks run in a fixed order, and the first failure shows a toast and returns without
	 * starting a task. The order is: weak password, then the checkDevPwd codes, then repeat or
	 * reverse order against the device user name, then equality with the old password. All values
	 * are trimmed, so "abc1 " and "abc1" count as the same.
	 */
	private void submitPwdChange() {
		String oldPassword = oldPwdEdit.getText().toString().trim();
		String newPassword = newPwdEdit.getText().toString().trim();
		String confirmNewPwd = confirmPwdEdit.getText().toString().trim();
		
		if (PasswordExtKt.isWeakPwd(newPassword)) {
			showToastInfo(StringRes2.weak_pwd_tip, 0);
			return;
		}
		// checkDevPwd compares the new and confirm values. 60001 shows the mismatch tip, 60002 the
		// rule tip and 60003 the invalid-character tip; any other code passes.
		int result = StringHelper.checkDevPwd(newPassword, confirmNewPwd);
		if (result == 60001) {
			showToastInfo(getResources().getString(StringRes2.pwd_mismatch_tip), 0);
			return;
		} else if (result == 60002) {
			showToastInfo(getResources().getString(StringRes2.pwd_rule_tip), 0);
			return;
		} else if (result == 60003) {
			showToastInfo(getResources().getString(StringRes2.pwd_invalid_char_tip), 0);
			return;
		}

		if (StringHelper.checkPwdRepeatOrReverseOrder(deviceEntity.getUserName(), newPassword)) {
			showToastInfo(getResources().getString(StringRes2.pwd_repeat_or_reverse_tip), 0);
			return;
		}
		if (oldPassword.equals(newPassword)) {
			showToastInfo(StringRes2.pwd_same_as_old_tip, 0);
			return;
		}
		
		// The dialog stays up until a result callback or exitPage hides it.
		showProgressDialog(StringRes2.common_waiting, false);
		// The app provider's flag picks ModifyDevPwdNewTask with the serial number only. Otherwise
		// devices with PaaS support use ModifyPwdTask, which also takes the device user name, and
		// all others use ModifyDevPwdTask, which also takes the account login password.
		if (ProviderManager.getAppProvider().isDolynkPro()) {
			ModifyDevPwdNewTask task = new ModifyDevPwdNewTask(
					deviceEntity.getSN(),
					oldPwdEdit.getEditableText().toString().trim(),
					newPwdEdit.getEditableText().toString().trim(),
					this);
			task.execute("");
		} else {
			if (deviceEntity.isPaasSupport()) {
				LogUtil.d("jdoe", "deviceEntity.getDevPlatform():" + deviceEntity.getDevPlatform());
				ModifyPwdTask task = new ModifyPwdTask(
						deviceEntity.getSN(),
						deviceEntity.getUserName(),
						oldPwdEdit.getEditableText().toString().trim(),
						newPwdEdit.getEditableText().toString().trim(),
						this);
				task.execute("");
			} else {
				String loginPassword = ProviderManager.getAccountProvider().getLoginPassword();
				ModifyDevPwdTask task = new ModifyDevPwdTask(
						deviceEntity,
						oldPwdEdit.getEditableText().toString().trim(),
						newPwdEdit.getEditableText().toString().trim(),
						loginPassword,
						this);
				task.execute("");
			}
		}
	}

	/**
	 * Returns the plaintext new password to the caller with RESULT_OK; the caller only sees it
	 * after the page finishes.
	 */
	private void setResultPassword(String password) {
		Intent intent = new Intent();
		intent.putExtra("NEW_DEVICE_PASSWORD", password);
		setResult(RESULT_OK, intent);
	}

	/**
	 * Uses untrimmed lengths, so this only checks that all three fields hold text; content rules
	 * are left to submitPwdChange.
	 */
	protected void updateConfirmButton() {
		String oldPassword = oldPwdEdit.getText().toString();
		String newPassword = newPwdEdit.getText().toString();
		String confirmPassword = confirmPwdEdit.getText().toString();

		if (oldPassword.length() > 0 && newPassword.length() > 0 && confirmPassword.length() > 0) {
			confirmButton.setEnabled(true);
			confirmButton.setAlpha(1f);
		} else {
			confirmButton.setEnabled(false);
			confirmButton.setAlpha(0.5f);
		}
	}
	
	private void readDeviceFromIntent() {
		deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("device");
	}

	@Override
	public void onClick(View view) {
		// Only the forget-password button is routed here; the device is passed under
		// AppConstant.DEVICE to the reset-password page.
		if (view.getId() == ResourceIds.forget_pwd_btn){
			Bundle bundle = new Bundle();
			bundle.putSerializable(AppConstant.DEVICE, deviceEntity);
			goToActivity(CloudDeviceResetPwdActivity.class, bundle);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before bindViews, because bindViews reads deviceEntity.
		readDeviceFromIntent();
		setContentView(ResourceIds2.activity_cloud_device_modify_pwd);
		bindViews();
	}
	
	/**
	 * The base class's init hooks are left empty; all setup happens directly in onCreate.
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

	@Override
	protected void onDestroy() {
		// Hides the dialog first, so a task finishing late cannot leave it attached to a destroyed
		// window.
		dismissProgress();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the title back button; returning true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Result 20000 is success. It broadcasts DEVICE_PWD_MODIFY with the device id and the
	 * plaintext password, logs out the device's session, and adds the device back for P2P with its
	 * password encrypted using the account login password. It then saves that encrypted password
	 * through DeviceDao, returns the plaintext and exits. Codes 3036 and 3066 share the
	 * rule-failure toast, 14007 has its own tip, and any other code shows the generic failure.
	 */
	@Override
	public void onModifyPwdResult(int result, String newPwd) {
		LogUtil.d("asmith", "onModifyPwdResult result:" + result);
		hideProgressDialog();
		if (result == 20000) {
			Bundle bundle = new Bundle();
			bundle.putInt("deviceId", deviceEntity.toDevice().getId());
			bundle.putString("devPassword", newPwd);
			CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);
			showToastInfo(StringRes2.modify_pwd_success, 20000);

			// The current device session is logged out before the device is added again with the
			// new credentials.
			LoginModule.instance().logOut(deviceEntity.toDevice().getId());
			List<DeviceEntity> list = new ArrayList<DeviceEntity>();
			String encryptPwd = Easy4IpComponentApi.instance().encryptPassword(
					ProviderManager.getAccountProvider().getLoginPassword(),
					newPwd);
			deviceEntity.setPassWord(encryptPwd);
			list.add(deviceEntity);
			// The login parameters are built from the one-element list and the account login
			// password, then handed to the P2P layer.
			LoginSAASModule.instance().addP2PDevices(LoginSAASModule.instance().getDeviceLoginParams(
							list, ProviderManager.getAccountProvider()
									.getLoginPassword()));

			// 更新设备新密码
			DeviceDao deviceDao = DeviceDao.getInstance(this,
					 ProviderManager.getAccountCustomProvider().getUsername(3));
			LogUtil.i(TAG, "device newPwd updated");
			// 把新密码设置回去
			setResultPassword(newPwd);
			String encryptPWD = Easy4IpComponentApi.instance().encryptPassword(
					ProviderManager.getAccountProvider().getLoginPassword(),
					newPwd);
			deviceEntity.setPassWord(encryptPWD);
			// Saves the entity, now holding the encrypted new password, to the store scoped to the
			// current account user name.
			deviceDao.updateDevice(deviceEntity);

			exitPage();
		} else {
			if (result == 3036) {

				showToastInfo(StringRes2.modify_pwd_rule_fail, 0);
			} else if (result == 3066) {

				showToastInfo(StringRes2.modify_pwd_rule_fail, 0);
			} else if (result == 14007) {

				showToastInfo(StringRes2.modify_pwd_error_14007_tip, 0);
			} else {

				showToastInfo(StringRes2.modify_pwd_fail, 0);
			}
		}
	}
	
	@Override
	public void onModifyPwdResult2(int result, String newPwd) {
		hideProgressDialog();
		if (result == 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("deviceId", deviceEntity.toDevice().getId());
			bundle.putString("devPassword", newPwd);
			CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);
			showToastInfo(StringRes2.modify_pwd_success, 20000);
			
			LoginModule.instance().logOut(deviceEntity.toDevice().getId());
			List<DeviceEntity> list = new ArrayList<DeviceEntity>();
			String encryptPwd = Easy4IpComponentApi.instance().encryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), newPwd);
			deviceEntity.setPassWord(encryptPwd);
			list.add(deviceEntity);
			LoginSAASModule.instance().addP2PDevices(LoginSAASModule.instance().getDeviceLoginParams(list, ProviderManager.getAccountProvider().getLoginPassword()));
			
			DeviceDao deviceDao = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
			LogUtil.i(TAG, "device newPwd updated");
			setResultPassword(newPwd);
			String encryptPWD = Easy4IpComponentApi.instance().encryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), newPwd);
			deviceEntity.setPassWord(encryptPWD);
			deviceDao.updateDevice(deviceEntity);
			exitPage();
		} else {
			// Three specific negative codes show the rule-failure toast; any other nonzero code
			// shows the generic failure.
			if (result == -2147483531 || result == -2147483498
					|| result == -2147483548) {
				
				showToastInfo(StringRes2.modify_pwd_rule_fail, 0);
			} else {
				
				showToastInfo(StringRes2.modify_pwd_fail, 0);
			}
		}
	}
	
	@Override
	public void onModifyPwdResultNew(int result, String newPwd) {
		hindProgressDialog();
		if (result == 20000) {
			showToast(StringRes2.modify_pwd_success, 20000);
			
			DeviceDao deviceDao = DeviceDao.getInstance(this, 
					ProviderManager.getAccountCustomProvider().getUsername(3));
			LogUtil.i(TAG, "device newPwd updated");
			deviceEntity.setPassWord(newPwd);
			deviceDao.updateDevice(deviceEntity);
			exitPage();
		} else {
			if (result == 40035) {
				showToast(StringRes2.modify_pwd_rule_fail, 0);
			} else {
				showToast(StringRes2.modify_pwd_fail, 0);
			}
		}
	}

}
