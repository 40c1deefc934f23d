/*
 * Shows the IP address, gateway, first DNS server and MAC address of a device on a Wi-Fi network.
 * initBundle reads the Wi-Fi info and the device from the intent, and initView titles the screen
 * with the network's SSID. initData asks the injected presenter for the device's network info by
 * serial number, and the presenter replies through showNetworkInfo.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ability.NetworkInfoView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceWifiConfigDetailPresenter;
import com.mm.android.mobilecommon.entity.DeviceNetworkInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.mobilecommon.multiple.annotation.InjectPresenter;

import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

public class DeviceWifiConfigDetailActivity extends AbstractMultiPresenterActivity implements View.OnClickListener, NetworkInfoView {

    @InjectPresenter
    private DeviceWifiConfigDetailPresenter wifiConfigPresenter;

    private TextView ipAddressView;
    private TextView gatewayView;
    private TextView dnsView;
    private TextView macView;
    private DeviceEntity device;
    private CurWifiInfo wifiInfo;
    private RelativeLayout containerLayout;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.layout_wifi_config_detail);
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        // Both extras are expected to be present, since initView calls wifiInfo.getSSID() and
        // initData calls device.getSN() without null checks.
        wifiInfo = (CurWifiInfo) intent.getSerializableExtra("wifiInfo");
        device = (DeviceEntity) intent.getSerializableExtra("device");
    }

    @Override
    protected void initData() {
        wifiConfigPresenter.loadDeviceNetworkInfo(device.getSN(), true);
    }

    @Override
    protected void initView() {
        ImageView mBackView = (ImageView) findViewById(ResourceIds.title_left);
        mBackView.setBackgroundResource(DrawableRes2.back_light);
        mBackView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(ResourceIds.title_center);
        titleView.setText(wifiInfo.getSSID());
        ipAddressView = (TextView) findViewById(ResourceIds.ip_address_text);
        gatewayView = (TextView) findViewById(ResourceIds.gateway_text);
        dnsView = (TextView) findViewById(ResourceIds.dns_text);
        macView = (TextView) findViewById(ResourceIds.mac_text);
        containerLayout = (RelativeLayout) findViewById(ResourceIds.network_info_layout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left) {
            finish();
        }
    }

    @Override
    public void showNetworkInfo(DeviceNetworkInfo deviceNetworkInfo) {
        // A null result leaves all four fields as they were.
        if (deviceNetworkInfo != null) {
            ipAddressView.setText(deviceNetworkInfo.iPAddress);
            gatewayView.setText(deviceNetworkInfo.defaultGateway);
            List<String> dnsServers = deviceNetworkInfo.dnsServers;
            // Only the first DNS server is shown; a null or empty list leaves the DNS field
            // untouched.
            if (dnsServers != null && dnsServers.size() > 0) {
                dnsView.setText(deviceNetworkInfo.dnsServers.get(0));
            }
            String mac = deviceNetworkInfo.physicalAddress;
            // A null MAC leaves the field as it was, while the IP and gateway above are set
            // without a null check.
            if (mac != null) {
                macView.setText(mac);
            }
        }
    }
}
