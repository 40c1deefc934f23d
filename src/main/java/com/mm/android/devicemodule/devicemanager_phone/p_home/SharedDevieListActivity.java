/*
 * Lets the user review a batch of devices, enter one recipient as an email or a phone number with
 * area code, and share the batch with them. Devices flagged selected in the launching intent fill
 * sharedDeviceList. The adapter shows that list, item removal and the per-device permission
 * screens change it, and the presenter receives it. Recipient text arrives by typing, by a QR scan
 * (request code 124 or an event bus message), or by area code selection broadcast through the
 * shared AreaCodeManager. The confirm button is enabled only with a non-empty list and valid
 * input. A confirm click checks the input again, rejects the user's own account, asks for
 * confirmation and hands off to the presenter. The ShareResultView callbacks then open the result
 * screen or show an error toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import ability.FriendListPresenter;
import ability.ShareResultView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSharePresenter2;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceShareAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.BatchShareResult;
import com.mm.android.devicemodule.devicemanager_phone.widget.DeviceShareInputLayout;
import com.mm.android.devicemodule.devicemanager_phone.widget.InputValidator;
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.AreaCodeBean;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AreaCodeManager;
import com.mm.android.mobilecommon.utils.AreaCodeUtilsKt;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.SharedPreferUtility;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.mobilecommon.widget.AccountTypeChangeView;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.extensions.CommonExtKt;
import com.galtedex.core.utils.GsonUtils;

import app.state.DeviceItem;

import permission.PermissionHelper2;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardUtils;

import kotlin.Unit;

import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.ThreadMode;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import strings.CommonStrings;

/**
 * The presenter field is typed as FriendListPresenter, but initPresenter assigns a
 * DeviceSharePresenter2 built with this activity as its view.
 */
public class SharedDevieListActivity extends BaseMvpActivity<FriendListPresenter> implements ShareResultView, View.OnClickListener {


    private View closeButton;
    private TextView emptyTipView;
    private TextView countText;
    private DeviceShareAdapter sharedDeviceAdapter;
    /**
     * Working list of devices to share, displayed by the adapter and sent by submitShare. Its size
     * drives both the count label and whether confirm can be enabled.
     */
    private ArrayList<DeviceItem> sharedDeviceList = new ArrayList<>();
    private ListView deviceListView;
    private AccountTypeChangeView accountTypeView;
    /**
     * Field that the account type view is attached to and that onActivityResult fills. Validation,
     * confirmation and submission read inputLayout instead.
     */
    private ClearPasswordEditText inputEditText;
    private TextView areaCodeText;
    private View areaCodeContainer;
    /**
     * Each place that updates it pairs disabled with alpha 0.4 and enabled with alpha 1.
     */
    private View confirmButton;
    /**
     * Input widget whose text and area code the confirm click, isInputValid and submitShare read.
     */
    private DeviceShareInputLayout inputLayout;

    /**
     * Only switches the input area. True resets the area code label to the saved country's code,
     * preselects email and shows the type picker. False hides the picker and the area code views
     * and shows the empty tip.
     */
    @Override
    public void showShareProgress(boolean isShow) {
        if (isShow) {
            areaCodeText.setText(AreaCodeUtilsKt.appendAreaCode(AreaCodeUtilsKt.getAreaCodeByShortName(this,
                    SharedPreferUtility.getIsFirstSelectCountry(this))));
            accountTypeView.setAccountTypeSelected("email");
            applyAccountType("email");
            emptyTipView.setVisibility(View.GONE);
            accountTypeView.setVisibility(View.VISIBLE);

        } else {
            areaCodeText.setVisibility(View.GONE);
            areaCodeContainer.setVisibility(View.GONE);
            emptyTipView.setVisibility(View.VISIBLE);
            accountTypeView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a share error code into a toast. The first ErrorCodeMsg with a matching code supplies
     * the message, except two codes that get the generic share error text. Codes with no entry
     * fall back to UniBusinessErrorTip's message.
     */
    @Override
    public void showShareCount(int code) {
        for (ErrorCodeMsg errorValue : ErrorCodeMsg.values()) {
            if (errorValue.getErrorCode() == code) {
                if (code != 23027 && code != 23026) {
                    showToast(errorValue.getErrorMsgResId(), errorValue.getErrorCode());
                } else {
                    showToast(StringRes2.shareError);
                }
                // Returning after the first match keeps the fallback toast below from also
                // showing.
                return;
            }
        }
        showToast(getString(UniBusinessErrorTip.getErrorTipInt(code)));
    }

    /**
     * Passes the batch result and the list serialized to JSON to the result screen, then finishes
     * so Back does not return to this form.
     */
    @Override
    public void showShareResult(BatchShareResult result, List<DeviceItem> list) {
        startActivity(new Intent(this, BatchShareResultActivity.class)
                .putExtra("result", result)
                .putExtra("list", GsonUtils.INSTANCE.toJson3(list)));
        finish();
    }

    /**
     * Handles the scan started by the scan button with request code 124.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 124 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            if (StringHelper.isEmail(result)) {
                accountTypeView.selectType("email");
                inputEditText.setText(result);
                applyAccountType("email");
            } else {
                // Text with a space that splits into exactly two parts is read as area code plus
                // number. For example, "44 7000" broadcasts area code "44" and puts "7000" in the
                // field; any other non-email text goes in whole as a phone number.
                String[] split = result.split(" ");
                if (result.contains(" ") && split.length == 2) {
                    accountTypeView.selectType("phone");
                    AreaCodeManager.INSTANCE.broadAreaCodeByCode(split[0]);
                    inputEditText.setText(split[1]);
                } else {
                    accountTypeView.selectType("phone");
                    inputEditText.setText(result);
                }
                applyAccountType("phone");
            }
        }
    }

    @Override
    protected void initData() {
        // Starts disabled until updateConfirmButtonState sees both a device and valid input.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.4f);
        // The extra carries the caller's full device list; only items flagged selected are kept
        // below.
        List<DeviceItem> list = (ArrayList<DeviceItem>) getIntent().getSerializableExtra("shared_device_list");
        // Registered here so handleSelectionResult receives the list edited on the per-device
        // permission screens.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleSelectionResult);
        sharedDeviceAdapter = new DeviceShareAdapter(getContextInfo(), ResourceIds2.itemSharedDevice,
                new DeviceShareAdapter.OnShareItemListener() {
                    @Override
                    public void onItemMore(final int pos) {
                        // Removes the device at pos, then recomputes the count label and the
                        // confirm button state right away.
                        sharedDeviceList.remove(pos);
                        sharedDeviceAdapter.notifyDataSetChanged();
                        countText.setText(getString(StringRes2.sharedDeviceCount) + sharedDeviceList.size());
                        if (sharedDeviceList.isEmpty()) {
                            confirmButton.setEnabled(false);
                            confirmButton.setAlpha(0.4f);
                        } else {
                            // Same rule as updateConfirmButtonState; the two must be changed
                            // together.
                            confirmButton.setEnabled(inputLayout.hasText() && isInputValid());
                            confirmButton.setAlpha((inputLayout.hasText() && isInputValid()) ? 1f : 0.4f);
                        }
                    }

                    @Override
                    public void onItemClick(final int pos) {
                        DeviceItem deviceItem = sharedDeviceList.get(pos);
                        // Devices of type 11, or whose model contains "ARC", open the ARC
                        // permission screen. Both screens get the position and the whole list, and
                        // handleSelectionResult takes a list back from either.
                        launcher.launch(new Intent(SharedDevieListActivity.this, deviceItem.getDeviceType() == 11 || deviceItem.getDeviceModel().contains("ARC") ?
                                SharedARCDevicePermissionListActivity.class : SharedDevicePermissionListActivity.class)
                                .putExtra("position", pos)
                                .putExtra("list", sharedDeviceList));
                    }
                });
        // Without the extra, the list stays empty, no adapter is set and confirm stays disabled.
        if (list != null) {
            List<DeviceItem> devices = new ArrayList<>();
            for (DeviceItem deviceItem : list) {
                if (deviceItem.isSelected()) {
                    devices.add(deviceItem);
                }
            }
            sharedDeviceList.addAll(devices);
            mPresenter.showFriends(sharedDeviceList);
            // The label is the localized prefix followed by the size, so three remaining devices
            // append "3".
            countText.setText(getString(StringRes2.sharedDeviceCount) + sharedDeviceList.size()); //共享列表
            sharedDeviceAdapter.setData(sharedDeviceList);
            deviceListView.setAdapter(sharedDeviceAdapter);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activitySharedDeviceList);
    }

    @Override
    protected void initPresenter() {
        // Must run before initData, which calls mPresenter.showFriends.
        mPresenter = new DeviceSharePresenter2<>(this);
    }

    @Override
    protected void initView() {
        closeButton = findViewById(ResourceIds.closeButton);
        closeButton.setOnClickListener(this);

        areaCodeContainer = findViewById(ResourceIds.areaCodeContainer);


        inputEditText = (ClearPasswordEditText) findViewById(ResourceIds.inputEditText);
        // Limits the typed account to 50 characters.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        inputEditText.setHint(getResources().getString(StringRes2.shareAccountHint));
        inputEditText.setTextChangeListener(new ClearPasswordEditText.ITextChangeListener() {
            @Override
            public void beforeChanged(EditText et, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(EditText et, CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterChanged(EditText et, Editable s) {
                // Applies the device-list and format checks from updateConfirmButtonState.
                updateConfirmButtonState();
            }
        });

        emptyTipView = (TextView) findViewById(ResourceIds.emptyTipView);
        countText = (TextView) findViewById(ResourceIds.countText);
        deviceListView = (ListView) findViewById(ResourceIds.deviceListView);
        // A transparent divider leaves a 30 px gap between items with no visible line.
        deviceListView.setDivider(new ColorDrawable(0x00000000));
        deviceListView.setDividerHeight(30);

        accountTypeView = (AccountTypeChangeView) findViewById(ResourceIds.accountTypeView);
        accountTypeView.setType(AccountTypeChangeView.getGATEWAY_SHARE_TYPE());
        // Binds the type picker to inputEditText, so switching type applies to that field.
        accountTypeView.attachEditText(inputEditText);

        areaCodeText = (TextView) findViewById(ResourceIds.areaCodeText);
        areaCodeText.setOnClickListener(this);
        areaCodeContainer = findViewById(ResourceIds.areaCodeContainer);
        findViewById(ResourceIds.scanButton)
                .setOnClickListener(this);


        confirmButton = findViewById(ResourceIds.confirmButton);

        confirmButton.setOnClickListener(this);


        // Switching account type shows or hides the area code views through applyAccountType.
        accountTypeView.setAccountTypeChangeListener(this::applyAccountType);

        //监听选中的国家码,展示到icon上
        AreaCodeManager.INSTANCE.observeAreaCode(this, this::showAreaCode);

        // inputLayout gets scan and area code callbacks, a second AreaCodeManager observer and an
        // input observer. The two observers copy the same area code selection into areaCodeText
        // and inputLayout respectively.
        inputLayout = findViewById(ResourceIds.inputLayout);
        //设置跳转到扫描的二维码
        inputLayout.setGoScan(this::onScanClick);
        //设置跳转到选择的区域码

        inputLayout.setChangeAreaCode(this::onAreaCodeClick);
        //监听区域码变化
        AreaCodeManager.INSTANCE.observeAreaCode(this, this::syncAreaCode);

        //监听输入框字母变化
        inputLayout.setObserveInput(this::updateConfirmButtonState);

        findViewById(ResourceIds.rootLayout).setOnClickListener(this);
    }

    /**
     * Opens the region picker preselecting the code parsed from inputLayout's region text. It
     * returns null as the Kotlin Unit result.
     */
    private Unit onAreaCodeClick() {
        AreaCodeUtilsKt.launchRegionSelectActivity(SharedDevieListActivity.this, AreaCodeUtilsKt.wrapAreaCode(inputLayout.getRegionText()), "select_area_code", false);
        return null;
    }

    /**
     * A scan from inputLayout goes through requestCameraPermission, which launches the scanner
     * without a result callback.
     */
    private Unit onScanClick() {
        requestCameraPermission();
        return null;
    }

    /**
     * An empty dialing code is replaced by broadcasting the default area code rather than shown
     * blank. Otherwise the short name, a tab and the code with "+" are shown, so "GB" and "44"
     * become "GB\t+44".
     */
    private void syncAreaCode(AreaCodeBean it) {
        if (it.getInternationalDialingCode().isEmpty()) {
            AreaCodeManager.INSTANCE.broadAreaCode(AreaCodeUtilsKt.getDefaultAreaCodeBean());
        } else {
            inputLayout.setAreaCode(it.getShortName() + "\t" + "+" + it.getInternationalDialingCode());
        }
    }

    /**
     * On RESULT_OK with data, the list returned under "list" replaces the working list. Any other
     * result leaves it unchanged.
     */
    private void handleSelectionResult(ActivityResult activityResult) {

        if (activityResult.getResultCode() == RESULT_OK && activityResult.getData() != null) {
            sharedDeviceList.clear();
            sharedDeviceList.addAll(activityResult.getData().getParcelableArrayListExtra("list"));
            sharedDeviceAdapter.setData(sharedDeviceList);
        }
    }

    private void showAreaCode(AreaCodeBean it) {
        areaCodeText.setText(AreaCodeUtilsKt.appendAreaCode(it.getInternationalDialingCode()));
    }

    /**
     * With the camera permission already granted it opens the scanner at once. Otherwise an
     * explanation dialog's confirm button requests the permission: a grant opens the scanner and a
     * denial only shows a toast.
     */
    private void requestCameraPermission() {
        if (!PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)) {
            String appName = "";
            try {
                // Reads "app_name" from the manifest meta-data for the message. On
                // NameNotFoundException the name stays an empty string.
                appName = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("app_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String text = String.format(getString(CommonStrings.cameraPermissionMessage), appName);
            new CommonAlertDialog.Builder(this).setMessage(text)
                    .setPositiveButton(CommonStrings.permissionConfirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(final CommonAlertDialog dialog, final int which) {
                            PermissionHelper2.create(SharedDevieListActivity.this).requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onDeny(final String permission, final int position) {
                                    Toast.makeText(SharedDevieListActivity.this, CommonStrings.cameraPermissionDenied, Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onGuarantee(final String permission, final int position) {
                                    startScanActivity();
                                }
                            });
                        }
                    }).show();
        } else {
            startScanActivity();
        }

    }

    /**
     * Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, and no activity
     * result comes back to onActivityResult from this launch.
     */
    private void startScanActivity() {
        Intent intent = new Intent(this, ProviderManager.getDMSSDeviceCompatibleProvider().getCaptureActivityClass());
        intent.putExtra("type", "homeDeviceShare");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ProviderManager.getAppProvider().getAppContext().startActivity(intent);
    }

    /**
     * Dispatches clicks on the area code label, scan button, confirm button, close button and root
     * layout by view id.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == ResourceIds.areaCodeText) {
            AreaCodeUtilsKt.launchAreaCodeActivity(this, AreaCodeUtilsKt.wrapAreaCode(areaCodeText.getText().toString()), "select_area_code", false);
        } else if (view.getId() == ResourceIds.scanButton) {
            // This path launches the scanner for request code 124, read by onActivityResult.
            if (PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)) {
                Intent intent = new Intent(this, ProviderManager.getDMSSDeviceCompatibleProvider().getCaptureActivityClass());
                intent.putExtra("type", "homeDeviceShare");
                startActivityForResult(intent, 124);
            } else {
                String appName = "";
                try {
                    appName = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("app_name");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String content = String.format(getString(StringRes2.cameraPermissionMessage), appName);
                new CommonAlertDialog.Builder(this).setMessage(content)
                        .setPositiveButton(StringRes2.permissionConfirm, (dialog, which) -> startScanWithPermission(dialog, which)).show();
            }
        } else if (view.getId() == ResourceIds.confirmButton) {
            // Confirm checks the text again with StringHelper's phone and email rules. This check
            // is separate from isInputValid, which only gates the button.
            if (!(StringHelper.isPhone(inputLayout.getText())) && !(StringHelper.isEmail(inputLayout.getText()))) {
                ToastUtil.Companion.show(this, getString(StringRes2.invalidAccount));
                return;
            }
            // Null or empty text is passed as "", which isNotOwnAccount rejects without a toast.
            if (!isNotOwnAccount(TextUtils.isEmpty(inputLayout.getText()) ? "" : inputLayout.getText(), inputLayout.getAreaCode(), this)) {
                return;
            }
                    // The dialog cannot be cancelled and names the recipient and device count.
                    // When inputLayout.isValid(), the recipient gets a "+" area code prefix, so
                    // area code "44" with text "7000" shows "+44 7000". Only the positive button
                    // submits.
                    new CommonAlertDialog.Builder(this)
                            .setMessage(getString(StringRes2.shareConfirmMessage,
                                    inputLayout.isValid() ?
                                            ("+" + inputLayout.getAreaCode() + " " + inputLayout.getText())
                                                    : inputLayout.getText(), sharedDeviceList.size() + ""))
                            .setCancelable(false)
                            .setPositiveButton(StringRes2.confirm, (dialog, which) -> submitShare(dialog, which))
                            .setNegativeButton(StringRes2.cancel, (dialog, which) -> onDialogCancel(dialog, which)).show();
        } else if (view.getId() == ResourceIds.closeButton) {
            finish();
        } else if (view.getId() == ResourceIds.rootLayout) {
            // 点击输入框以外区域，收起键盘
            KeyboardUtils.hideKeyboard(inputLayout);
            // Clearing focus after hiding the keyboard keeps the field from holding an active
            // cursor.
            inputLayout.clearFocus();
        }
    }

    private void submitShare(final CommonAlertDialog dialog, final int position) {
        // The presenter receives the current working list, so removals and permission edits made
        // so far are included.
        mPresenter.shareToFriends(sharedDeviceList, inputLayout.getText(), inputLayout.getAreaCode());
    }

    private static void onDialogCancel(final CommonAlertDialog dialog, final int position) {

    }

    private void startScanWithPermission(final CommonAlertDialog dialog, final int position) {
        PermissionHelper2.create(this).requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onDeny(final String permission, final int position) {
                Toast.makeText(SharedDevieListActivity.this, StringRes2.cameraPermissionDenied, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(SharedDevieListActivity.this, ProviderManager.getDMSSDeviceCompatibleProvider().getCaptureActivityClass());
                intent.putExtra("type", "homeDeviceShare");
                startActivityForResult(intent, 124);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onGuarantee(final String permission, final int position) {
                // A grant opens the scanner for request code 124, handled by onActivityResult.
                Intent intent = new Intent(SharedDevieListActivity.this, ProviderManager.getDMSSDeviceCompatibleProvider().getCaptureActivityClass());
                intent.putExtra("type", "homeDeviceShare");
                startActivityForResult(intent, 124);
            }
        });
    }

    /**
     * 输入为空或为自己的账号时返回 false
     */
    public boolean isNotOwnAccount(final String accountNumber, String areaCode, Context context) {
        // Zero means no error. Any string id set below produces a toast and a false result.
        int errorToastId = 0;
        // Empty input is rejected with no toast.
        if (accountNumber.length() == 0) {
            return false;
        }
        UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
        // If the user's country supports phone accounts and the user has a phone, only phone plus
        // area code are compared. Without a phone, or in other countries, the account email is
        // compared with letter case ignored.
        if (CountryHelper.supportPhone(userInfo.getCountry())) {
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                if (userInfo.getPhone().equals(accountNumber) && userInfo.getAreaCode().equals(areaCode)) {
                    errorToastId = StringRes2.cannotShareToSelf;
                }
            } else if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getAccountEmail()) && ProviderManager.getAccountProvider().getAccountEmail().equalsIgnoreCase(accountNumber)) {
                errorToastId = StringRes2.cannotShareToSelf;
            }
        } else if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getAccountEmail()) && ProviderManager.getAccountProvider().getAccountEmail().equalsIgnoreCase(accountNumber)) {
            errorToastId = StringRes2.cannotShareToSelf;
        }
        if (errorToastId != 0) {
            // Uses the given context to resolve the message before returning false.
            showToastInfo(context.getString(errorToastId), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * "email" hides the area code views, "phone" shows them, and any other value leaves them as
     * they are. postInvalidate asks the edit text to redraw.
     */
    private void applyAccountType(String type) {
        inputEditText.postInvalidate();
        if ("email".equals(type)) {
            areaCodeText.setVisibility(View.GONE);
            areaCodeContainer.setVisibility(View.GONE);
        } else if ("phone".equals(type)) {
            areaCodeText.setVisibility(View.VISIBLE);
            areaCodeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Input passes if InputValidator.isDigitsInRange accepts it for the range 3..20, or if
     * CommonExtKt.isValidEmail accepts it.
     */
    private boolean isInputValid() {
        String input = inputLayout.getText();
        return (InputValidator.isDigitsInRange(input, new kotlin.ranges.IntRange(3, 20))) ||
                (CommonExtKt.isValidEmail(input));
    }

    /**
     * Used as the Kotlin callback for inputLayout.setObserveInput, so it returns null as Unit.
     */
    private Unit updateConfirmButtonState() {
        // An empty list disables confirm whatever the input, for example after every device has
        // been removed.
        if (sharedDeviceList.isEmpty()) {

            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.4f);

        } else {


            confirmButton.setEnabled(inputLayout.hasText() && isInputValid());
            confirmButton.setAlpha((inputLayout.hasText() && isInputValid()) ? 1f : 0.4f);
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared AreaCodeManager to the saved country's code, so a selection made here
        // does not persist after this screen.
        AreaCodeManager.INSTANCE.broadAreaCodeByCode(AreaCodeUtilsKt.getAreaCodeByShortName(this,
                SharedPreferUtility.getIsFirstSelectCountry(this)));
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(final BaseEvent event) {
        // Only "h5_share_device_scan" is handled. Its parsing matches onActivityResult but writes
        // into inputLayout.
        if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            switch (code) {
                case "h5_share_device_scan":
                    Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                    String result = bundle.getString("result");
                    if (StringHelper.isEmail(result)) {
                        accountTypeView.selectType("email");
                        inputLayout.setText(result);
                        applyAccountType("email");
                    } else {
                        String[] split = result.split(" ");
                        // Besides broadcasting split[0], the area code is set on inputLayout
                        // directly.
                        if (result.contains(" ") && split.length == 2) {
                            accountTypeView.selectType("phone");
                            AreaCodeManager.INSTANCE.broadAreaCodeByCode(split[0]);
                            inputLayout.setAreaCode(split[0]);
                            inputLayout.setText(split[1]);
                        } else {
                            accountTypeView.selectType("phone");
                            inputLayout.setText(result);
                        }
                        applyAccountType("phone");
                    }
                    break;
            }
        }
    }
}
