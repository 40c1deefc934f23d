/*
 * Menu screen that opens the log detail screen in one of two modes. The device entity is taken
 * from the intent in initData, and onClick forwards it with type "device" or "app" to
 * CloudDeviceLogcatDetailActivity, or closes the screen on the back icon.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources.R;

public class CloudDeviceLogcatActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * No presenter is set up; the screen only routes clicks.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_cloud_device_logcat);
    }

    @Override
    protected void initData() {
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
    }

    @Override
    protected void initView() {
        initTitle();
    }
    /**
     * Null if the intent has no "deviceEntity" extra; it is forwarded unchanged either way.
     */
    private DeviceEntity deviceEntity;

    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.title_center);
        titleView.setText(R.string.device_cloud_task_history);

        ImageView backIcon = (ImageView) findViewById(R.id.title_left_image);
        backIcon.setBackgroundResource(R.drawable.mobile_common_nav_back);
        // Both log rows and the back icon share this activity as their click listener.
        findViewById(R.id.device_logcat).setOnClickListener(this);
        findViewById(R.id.app_logcat).setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three views are told apart by id; a click on any other view falls through every
        // branch and does nothing.
        int id = v.getId();
        Intent intent = new Intent();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.device_logcat) {
            intent.putExtra("deviceEntity", deviceEntity);
            intent.putExtra("type", "device");
            intent.setClass(CloudDeviceLogcatActivity.this, CloudDeviceLogcatDetailActivity.class);
            goToActivity(intent);
        } else if (id == R.id.app_logcat) {
            intent.putExtra("deviceEntity", deviceEntity);
            intent.putExtra("type", "app");
            intent.setClass(CloudDeviceLogcatActivity.this, CloudDeviceLogcatDetailActivity.class);
            goToActivity(intent);
        }
    }
}
