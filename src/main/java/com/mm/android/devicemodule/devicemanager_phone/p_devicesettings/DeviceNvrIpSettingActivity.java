/*
 * Edits an NVR's IP address, subnet mask and gateway, and submits them through the injected
 * DeviceManagerNvrPresenter. The NVR info and device entity come from intent extras, and initView
 * pre-fills the three fields when the info is present. When the presenter reports success through
 * the NvrInfoView callback onConfigureFinished, the screen returns RESULT_OK and closes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ability.NvrInfoView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceManagerNvrPresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DeviceNvrInfo;
import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.mobilecommon.multiple.annotation.InjectPresenter;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearEditText;

import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceNvrIpSettingActivity extends AbstractMultiPresenterActivity implements View.OnClickListener, NvrInfoView {

    private ClearEditText ipEdit;
    private ClearEditText maskEdit;
    private ClearEditText gatewayEdit;
    private DeviceNvrInfo nvrInfo;
    private DeviceEntity deviceEntity;
    @InjectPresenter
    private DeviceManagerNvrPresenter deviceManagerNvrPresenter;


    /**
     * All three fields are checked for emptiness before any is checked for format, so an empty
     * mask is reported ahead of a malformed IP. Only the submit branch returns before the toast;
     * any validation message falls through to it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.title_right_text) {
            String msg = "";
            if (TextUtils.isEmpty(ipEdit.getText().toString().trim())) {
                msg = getResources().getString(StringRes2.ip_empty);
            } else if (TextUtils.isEmpty(maskEdit.getText().toString().trim())) {
                msg = getResources().getString(StringRes2.submask_empty);
            } else if (TextUtils.isEmpty(gatewayEdit.getText().toString().trim())) {
                msg = getResources().getString(StringRes2.gateway_empty);
            } else if (!StringHelper.isIP(ipEdit.getText().toString().trim())) {
                msg = getResources().getString(StringRes2.ip_invalid);
            } else if (!StringHelper.isIP(maskEdit.getText().toString().trim())) {
                msg = getResources().getString(StringRes2.submask_invalid);
            } else if (!StringHelper.isIP(gatewayEdit.getText().toString().trim())) {
                msg = getResources().getString(StringRes2.gateway_invalid);
            } else if (StringHelper.isIP(ipEdit.getText().toString().trim())
                    && StringHelper.isIP(maskEdit.getText().toString().trim())
                    && StringHelper.isIP(gatewayEdit.getText().toString().trim())) {
                // With no "data" extra, submit does nothing.
                if (nvrInfo == null) {
                    return;
                }
                // The current IP is copied into oldIp before it is overwritten, so nvrInfo carries
                // both the old and new addresses.
                String oldIp = nvrInfo.getIp();
                nvrInfo.setOldIp(oldIp);
                nvrInfo.setIp(ipEdit.getText().toString().trim());
                nvrInfo.setSzSubmask(maskEdit.getText().toString().trim());
                nvrInfo.setSzGateway(gatewayEdit.getText().toString().trim());
                // Passes the device's SN, username, getRealPwd() and getPassWord() with the
                // updated info. The outcome arrives through onConfigureFinished.
                deviceManagerNvrPresenter.configureHighSetting(deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getRealPwd(), deviceEntity.getPassWord(), nvrInfo);
                return;
            } else {
                return;
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else if (id == ResourceIds.title_left_image) {
            finish();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_nvr_ip_setting);
    }

    @Override
    protected void initBundle() {
        // Both objects are read from the "data" and "deviceEntity" extras.
        nvrInfo = (DeviceNvrInfo) getIntent().getSerializableExtra("data");
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle();


        ipEdit = (ClearEditText) findViewById(ResourceIds.nvr_ip_edit);
        maskEdit = (ClearEditText) findViewById(ResourceIds.nvr_submask_edit);
        gatewayEdit = (ClearEditText) findViewById(ResourceIds.nvr_gateway_edit);

        // When no NVR info was passed, the fields stay empty.
        if (nvrInfo != null) {
            ipEdit.setText(nvrInfo.getIp());
            maskEdit.setText(nvrInfo.getSzSubmask());
            gatewayEdit.setText(nvrInfo.getSzGateway());
        }
    }

    private void initTitle() {
        ImageView left_image = (ImageView) findViewById(ResourceIds.title_left_image);
        left_image.setBackgroundResource(DrawableRes2.title_back);
        left_image.setOnClickListener(this);
        TextView titlebar = (TextView) findViewById(ResourceIds.title_center_text);
        titlebar.setText(StringRes2.nvr_ip_setting_title);
        TextView right_text = (TextView) findViewById(ResourceIds.title_right_text);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText(StringRes2.title_submit);
        right_text.setOnClickListener(this);
    }

    /**
     * The binding callback needs no handling on this screen.
     */
    @Override
    public void onDevicesBound(List<DeviceNvrInfoBean> info, List<DeviceNvrInfoBean> pppInfos) {
    }


    /**
     * Called by the presenter once the new network settings are applied. It signals RESULT_OK to
     * the calling screen.
     */
    @Override
    public void onConfigureFinished() {
        setResult(RESULT_OK);
        finish();
    }

}
