/*
 * Shows the add-wired-device screen. Tapping the wired device row opens AlarmBoxDetailActivity,
 * and the right title icon starts a QR scan in CaptureActivity once camera permission is granted.
 * Both screens are started for a result, and onActivityResult passes RESULT_OK back to this
 * screen's caller and closes it, so a completed add on either path also ends here.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmbox.AlarmBoxDetailActivity;
import com.mm.android.mobilecommon.base.BaseActivity;

import permission.PermissionHelper2;

import me.weyye.hipermission.PermissionCallback;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class AddWiredAlarmDeviceActivity extends BaseActivity implements
        View.OnClickListener
{
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_add_wired_alarm_device);
        initView();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    /**
     * Only onGuarantee acts; if the permission is denied or the dialog is closed, nothing happens
     * and the user stays on this screen. Request code 121 marks the scan so onActivityResult can
     * tell it apart.
     */
    private void requestCameraAndScan()
    {
        PermissionHelper2.with(this)
                .checkPermission(Manifest.permission.CAMERA, new PermissionCallback() {

                    @Override
                    public void onClose()
                    {

                    }

                    @Override
                    public void onDeny(String permission, int position)
                    {

                    }

                    @Override
                    public void onFinish()
                    {

                    }

                    @Override
                    public void onGuarantee(String permission, int position)
                    {
                        Intent intent = new Intent();
                        intent.setClass(AddWiredAlarmDeviceActivity.this,
                                CaptureActivity.class);
                        intent.putExtra("scanModuleType", 2);
                        intent.putExtra("type", "deviceScan");
                        startActivityForResult(intent, 121);
                    }
                });
    }

    private void initView()
    {
        initTitle();
        View viewCustom = findViewById(ResourceIds.wired_device_item);
        viewCustom.setOnClickListener(this);
    }
    
    /**
     * Started with request code 8; the extras "type", "action" and "deviceType" are for the detail
     * screen to read.
     */
    private void openDeviceDetail(int deviceType)
    {
        Intent intentDevice = new Intent(this, AlarmBoxDetailActivity.class);
        intentDevice.putExtra("type", 0);
        intentDevice.putExtra("action", 1);
        intentDevice.putExtra("deviceType", deviceType);
        startActivityForResult(intentDevice, 8);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    // 初始化title
    private void initTitle()
    {
        ImageView back = (ImageView)findViewById(ResourceIds.title_left_image);
        back.setBackgroundResource(DrawableRes2.title_back);
        back.setOnClickListener(this);
        ImageView scan = (ImageView)findViewById(ResourceIds.title_right_image);
        scan.setVisibility(View.VISIBLE);
        scan.setOnClickListener(this);
        ((TextView)findViewById(ResourceIds.title_center_text)).setText(StringRes2.add_wired_alarm_device_title);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan closes this screen. The second check also matches any other successful
        // result, such as one from the detail screen, so every RESULT_OK from a child ends with
        // the same RESULT_OK here.
        if (requestCode == 121 && resultCode == RESULT_OK)
        {
            setResult(resultCode);
            finish();
        }

        if (resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        // The back image, scan icon and device row share this listener, set in initTitle and
        // initView, so the view id decides the action.
        int i = v.getId();
        if (i == ResourceIds.title_left_image)
        {
            finish();

        }
        
        else if (i == ResourceIds.title_right_image)
        {
            requestCameraAndScan();

        }
        else if (i == ResourceIds.wired_device_item)
        {
            openDeviceDetail(3);
        }
    }
}
