/*
 * Shows the used and free space of a device's SD card and lets the user refresh those figures or
 * format the card. The device is looked up by the id passed in the intent. The layout and views
 * are set up directly in onCreate, while the base class init hooks are left empty. Refreshing runs
 * DiskStateTask and formatting runs ClearDiskTask after a confirmation dialog. Each task reports
 * to this activity through its listener callback, which hides the progress dialog and then updates
 * the space text or shows a toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import device.task.ClearDiskTask;
import device.task.DiskStateTask;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.Locale;

import resources.Drawables;
import resources.Layouts;
import resources6.ResourceIds;
import resources.Strings;

public class SDCardStateActivity extends BaseMvpActivity implements View.OnClickListener, ClearDiskTask.ClearResultListener, DiskStateTask.DiskStateListener {

    private ImageView backButton;
    private TextView titleView;
    private View startButton;
    private View confirmButton;
    private TextView usedSpaceView;
    private TextView unusedSpaceView;
    private Device device;
    /**
     * Seeded from intent extras and replaced only by a successful state query. They are displayed
     * after division by 1024.
     */
    private int usedSpace = 0;
    private int unusedSpace = 0;
    private int deviceId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        // The start button runs the disk state query rather than a format. Formatting is only
        // reached through the confirm button and its dialog.
        int i = view.getId();
        if (i == ResourceIds.button_start) {
            startFormat();
        } else if (i == ResourceIds.button_confirm) {
            showConfirmDialog();
        } else if (i == ResourceIds.iv_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_sdcard_state);
        readIntentExtras();
        initViews();
    }

    private void showConfirmDialog() {
        // The dialog cannot be dismissed by back or outside touch. Confirming starts ClearDiskTask
        // only when a device was found, with the result delivered to onClearResult.
        new CommonAlertDialog.Builder(this).setMessage(Strings.sdcard_format_confirm).setCancelable(false).setPositiveButton(Strings.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                if (device != null) {
                    showProgressDialog(Strings.loading, false);
                    ClearDiskTask task = new ClearDiskTask(device, SDCardStateActivity.this);
                    task.execute(new String[0]);
                }
            }
        }).setNegativeButton(Strings.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    private void readIntentExtras() {
        // The device id falls back to -1 and the space values to 0 when extras are absent. Note
        // that the free-space key is spelled "UnuseSpace".
        deviceId = getIntent().getIntExtra("DeviceId", -1);
        device = DeviceManager.instance().getDeviceByID(deviceId);
        usedSpace = getIntent().getIntExtra("UsedSpace", 0);
        unusedSpace = getIntent().getIntExtra("UnuseSpace", 0);
    }

    private void initViews() {
        initTitle();
        startButton = findViewById(ResourceIds.button_start);
        usedSpaceView = findViewById(ResourceIds.progress_bar_view);
        unusedSpaceView = findViewById(ResourceIds.unuse_bar_view);
        confirmButton = findViewById(ResourceIds.button_confirm);
        startButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        refreshSpaceText();
    }

    private void startFormat() {
        showProgressDialog(Strings.loading, false);
        DiskStateTask task = new DiskStateTask(device, this);
        task.execute(new String[0]);
    }

    /**
     * Divides each stored value by 1024 and prints two decimals, so 1536 becomes "1.50 GB".
     * Locale.US keeps '.' as the decimal separator whatever the device language.
     */
    private void refreshSpaceText() {
        float usedFloat = usedSpace / 1024f;
        float unusedFloat = unusedSpace / 1024f;
        String usedStr = String.format(Locale.US, "%.2f", usedFloat) + " GB";
        String unusedStr = String.format(Locale.US, "%.2f", unusedFloat) + " GB";
        usedSpaceView.setText(usedStr);
        unusedSpaceView.setText(unusedStr);
    }

    private void initTitle() {
        backButton = findViewById(ResourceIds.iv_left);
        backButton.setBackgroundResource(Drawables.sdcard_back_bg);
        backButton.setOnClickListener(this);
        titleView = findViewById(ResourceIds.tv_center);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(Strings.sdcard_state_title);
    }

    @Override
    public void onDiskStateResult(int state, int usedSpace, int unuseSpace) {
        hideProgressDialog();
        // State -1 means the query failed and 0 means the card is unavailable. Both show a toast
        // and keep the previously displayed values.
        if (state == -1) {
            showToastInfo(Strings.sdcard_state_error, 0);
            return;
        } else if (state == 0) {
            showToastInfo(Strings.sdcard_state_unavailable, 0);
            return;
        }
        this.usedSpace = usedSpace;
        this.unusedSpace = unuseSpace;
        refreshSpaceText();
    }

    @Override
    public void onClearResult(int result) {
        hideProgressDialog();
        // Zero means success. Any other code is turned into a message by the main provider and
        // shown instead of the success toast.
        if (result != 0) {
            String message = ProviderManager.getDMSSMainProvider().getErrorStr(this, result, "");
            showToastInfo(message, 0);
            return;
        }
        showToastInfo(Strings.sdcard_format_success, 20000);
    }
}
