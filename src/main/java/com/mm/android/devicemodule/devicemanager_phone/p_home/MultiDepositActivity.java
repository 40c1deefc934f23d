/*
 * Lets the user check up to 20 devices and deposit them with a company. The presenter reads the
 * launching intent in dispatchIntentData and passes devices to showDevices, which builds the
 * adapter. Selection is kept as the check flag on each Device, flipped by item clicks and by
 * select-all. The deposit button goes straight to DeviceDepositActivity with the intent's company
 * when the presenter's mode is 1. Otherwise it first scans a company code through CaptureActivity
 * (request 124), asking for the camera permission if needed. An OK result from the deposit screen
 * (request 218) is passed back and this screen closes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ability.DeviceListPresenter2;
import ability.DeviceListView3;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.MultiDepositPresenter;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.adapter.MultiDepositAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit.DeviceDepositActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;

import permission.PermissionHelper2;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;

import resources6.ColorRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class MultiDepositActivity<T extends DeviceListPresenter2> extends BaseMvpActivity<T> implements DeviceListView3, View.OnClickListener, MultiDepositAdapter.OnItemClickListener2 {

    private TextView titleText;
    private ImageView selectAllIcon;
    private TextView selectAllText;
    private View listContainer;
    private View depositButton;
    private TextView hintText;
    private RecyclerView recyclerView;
    private View emptyView;

    private MultiDepositAdapter adapter;


    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_multi_deposit);
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked. Later code casts mPresenter back to DeviceListPresenter2, so
        // MultiDepositPresenter must be one.
        mPresenter = (T) new MultiDepositPresenter(this, this);
    }

    @Override
    protected void initView() {
        titleText = findViewById(ResourceIds.title_center);
        titleText.setText(StringRes2.multi_deposit_title);
        View backView = findViewById(ResourceIds.title_back);
        // The back view is hidden; the left title icon closes the screen instead, as handled in
        // onClick.
        backView.setVisibility(View.GONE);
        selectAllIcon = findViewById(ResourceIds.title_left_icon);
        selectAllIcon.setOnClickListener(this);
        selectAllText = findViewById(ResourceIds.title_right_text);
        selectAllText.setOnClickListener(this);

        listContainer = findViewById(ResourceIds.bottom_layout);
        // The bottom area stays hidden until showDevices receives at least one device.
        listContainer.setVisibility(View.GONE);

        depositButton = findViewById(ResourceIds.deposit_button);
        depositButton.setOnClickListener(this);

        // The bottom_button view is used only as a hint label, and clearDevices sets its text.
        hintText = findViewById(ResourceIds.bottom_button);
        recyclerView = findViewById(ResourceIds.device_list);
        emptyView = findViewById(ResourceIds.no_device_layout);
    }

    @Override
    protected void initData() {
        // The deposit button starts disabled until an item is checked. After that, the presenter
        // is handed the launching intent.
        setDepositButtonEnabled(false);
        ((DeviceListPresenter2)mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    public void showDevices(List<Device> devices) {
        // Each non-empty call builds a new adapter, binds it in a one-column grid and wires item
        // clicks to onItemClick.
        if (devices.size() > 0) {
            selectAllText.setEnabled(true);
            selectAllText.setTextColor(getResources().getColor(ColorRes2.color_primary));
            selectAllText.setVisibility(View.VISIBLE);
            selectAllIcon.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter = new MultiDepositAdapter(this, devices);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 1));
            adapter.setOnItemClickListener(this);
        } else {
            selectAllText.setEnabled(false);
            selectAllText.setTextColor(getResources().getColor(ColorRes2.color_white_alpha_30dp));
            selectAllText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void startCompanyCapture() {
        // With the camera permission missing, a dialog asks first. Its message includes the
        // manifest meta-data app_name, which stays "" if the package lookup fails. Choosing
        // authorize requests the permission.
        if (!PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)) {
            String mAppName = "";
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                mAppName = info.metaData.getString("app_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String message = String.format(getString(StringRes2.camera_permission_tip), mAppName);
            new CommonAlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(StringRes2.authorize, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            PermissionHelper2.create(MultiDepositActivity.this).requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    Intent intent = new Intent(MultiDepositActivity.this, CaptureActivity.class);
                                    intent.putExtra("type", "shareCompany");
                                    // Request code 124 is what onActivityResult matches to
                                    // continue with the scanned company.
                                    startActivityForResult(intent, 124);
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                    showToastInfo(StringRes2.camera_permission_denied, 0);
                                    Intent intent = new Intent(MultiDepositActivity.this, CaptureActivity.class);
                                    intent.putExtra("type", "shareCompany");
                                    startActivityForResult(intent, 124);
                                }
                            });
                        }
                    })
                    .setNegativeButton(StringRes2.cancel, null)
                    .show();
        } else {
            Intent intent = new Intent(MultiDepositActivity.this, CaptureActivity.class);
            intent.putExtra("type", "shareCompany");
            startActivityForResult(intent, 124);
        }
    }

    @Override
    public void clearDevices() {
        // Only the hint text changes; the device list is not touched.
        hintText.setText(StringRes2.deposit_hint);
    }

    public void setAllChecked(boolean isChecked) {
        // Flips every device in the presenter's list, then refreshes the adapter. showDevices must
        // have built the adapter first.
        for (Device device : ((DeviceListPresenter2) mPresenter).getDeviceList()) {
            device.setCheck(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    private void setDepositButtonEnabled(boolean isEnabled) {
        depositButton.setEnabled(isEnabled);
        // A disabled button is dimmed to half opacity.
        depositButton.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    public boolean isAllChecked() {
        // Returns true for an empty list, since no device fails the check.
        for (Device device : ((DeviceListPresenter2) mPresenter).getDeviceList()) {
            if (!device.isCheck()) {
                return false;
            }
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful scan, a null result leaves company id and name as "". The checked
        // devices from the adapter are forwarded with operateType "1".
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            String companyId = "";
            String companyName = "";
            if (data != null) {
                companyId = data.getStringExtra("companyId");
                companyName = data.getStringExtra("companyName");
            }

            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyId, null);
            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyName, null);


            ArrayList<Device> list = new ArrayList<Device>();
            for (Device device : adapter.getDevices()) {
                if (device.isCheck()) {
                    list.add(device);
                }
            }
            Intent intent;
            intent = new Intent(MultiDepositActivity.this, DeviceDepositActivity.class);
            intent.putExtra("deviceList", list);
            intent.putExtra("companyId", companyId);
            intent.putExtra("companyName", companyName);
            intent.putExtra("operateType", "1");
            // msgId is forwarded here only when the launching intent has it.
            if(getIntent().hasExtra("msgId")){
                intent.putExtra("msgId", getIntent().getLongExtra("msgId", -1));
            }
            // Request code 218 is matched below to close this screen once the deposit succeeds.
            goToActivityForResult(intent, 218);
        }

        if (requestCode == 218 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.deposit_button) {
            // Mode 1 uses the company from the launching intent, so no scan is needed.
            if (((DeviceListPresenter2) mPresenter).getMode() == 1) {
                ArrayList<Device> list = new ArrayList<Device>();
                for (Device device : adapter.getDevices()) {
                    if (device.isCheck()) {
                        list.add(device);
                    }
                }
                Intent intent;
                intent = new Intent(MultiDepositActivity.this, DeviceDepositActivity.class);
                intent.putExtra("deviceList", list);
                intent.putExtra("companyId", getIntent().getStringExtra("companyId"));
                intent.putExtra("companyName", getIntent().getStringExtra("companyName"));
                intent.putExtra("operateType", "1");
                // This path always sends msgId, using -1 when the launching intent lacks it.
                intent.putExtra("msgId",getIntent().getLongExtra("msgId",-1));
                goToActivityForResult(intent, 218);
            } else {
                startCompanyCapture();
            }
        } else if (v.getId() == ResourceIds.title_right_text) {
            // Select-all does nothing with an empty list. It is refused with more than 20 devices,
            // which matches the 20-item cap in onItemClick. For example, 21 devices give only the
            // tip.
            if (adapter.getDevices().isEmpty()) {
                return;
            }
            if (adapter.getDevices().size() > 20) {
                showToastInfo(StringRes2.max_select_tip);
                return;
            }
            // The current label decides the direction, and the deposit button follows: enabled
            // after selecting all, disabled after clearing all.
            if (getResources().getText(StringRes2.select_all).equals(selectAllText.getText().toString())) {
                selectAllText.setText(getResources().getText(StringRes2.cancel_select_all));
                setDepositButtonEnabled(true);
                setAllChecked(true);
            } else {
                selectAllText.setText(getResources().getText(StringRes2.select_all));
                setDepositButtonEnabled(false);
                setAllChecked(false);
            }
            // The title shows the checked count, for example "title (3)", and falls back to the
            // plain title at zero.
            String result = String.format(getResources().getString(StringRes2.multi_deposit_title) + " (%s)", adapter.getCheckedCount());
            result = adapter.getCheckedCount() == 0 ? getResources().getString(StringRes2.multi_deposit_title) : result;
            titleText.setText(result);
        } else if (v.getId() == ResourceIds.title_left_icon) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class finishes destroying the activity.
        if (mPresenter != null) {
            ((DeviceListPresenter2) mPresenter).unInit();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int pos) {
        // pos indexes the presenter's device list.
        Device device = ((DeviceListPresenter2) mPresenter).getDeviceList().get(pos);
        boolean isChecked = device.isCheck();
        // The cap only blocks adding a check. With 20 checked, tapping an unchecked device shows
        // the tip, while tapping a checked one still unchecks it.
        if (adapter.getCheckedCount() >= 20 && !isChecked) {
            showToastInfo(StringRes2.max_select_tip);
        } else {
            device.setCheck(!device.isCheck());
        }
        String result = String.format(getResources().getString(StringRes2.multi_deposit_title) + " (%s)", adapter.getCheckedCount());
        result = adapter.getCheckedCount() == 0 ? getResources().getString(StringRes2.multi_deposit_title) : result;
        titleText.setText(result);
        adapter.notifyDataSetChanged();
        // Both the icon's selected state and the label follow whether every device is now checked.
        selectAllIcon.setSelected(isAllChecked());
        if (isAllChecked()) {
            selectAllText.setText(getResources().getText(StringRes2.cancel_select_all));
        } else {
            selectAllText.setText(getResources().getText(StringRes2.select_all));
        }
        // The checked devices are collected again only to decide whether the deposit button is
        // enabled.
        List<Device> list = new ArrayList<Device>();
        for (Device device2 : adapter.getDevices()) {
            if (device2.isCheck()) {
                list.add(device2);
            }
        }
        setDepositButtonEnabled(list.size() > 0);
    }
}
