/*
 * Screen shown when the device already runs the newest firmware. It displays the current version
 * passed in the intent, and it always returns RESULT_OK with no data, whether the user taps the
 * back arrow or presses back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Description:云服务设备最新版本信息
 */
public class CloudUpgradeLatestActivity extends BaseMvpActivity implements View.OnClickListener {
    private TextView currentVersionText;

    private Device device;

    /**
     * Writes into currentVersionText, which only initView assigns, so initView must already have
     * run.
     */
    @Override
    protected void initData() {
        device = (Device) getIntent().getExtras().getSerializable("device");
        String currentVersion = getIntent().getStringExtra("currentVersion");
        currentVersionText.setText(currentVersion);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_cloud_upgrade_latest);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        ImageView backButton = (ImageView)findViewById(ResourceIds.title_left_image);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);
        backButton.setOnClickListener(this);

        TextView titleText = (TextView)findViewById(ResourceIds.title_center_text);
        titleText.setText(StringRes2.device_upgrade_title);

        ImageView addDeviceButton = (ImageView)findViewById(ResourceIds.title_right_image);
        addDeviceButton.setVisibility(View.INVISIBLE);

        currentVersionText = (TextView)findViewById(ResourceIds.current_version_text);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Only the back arrow is handled; it gives the same plain RESULT_OK as onBackPressed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left_image) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
