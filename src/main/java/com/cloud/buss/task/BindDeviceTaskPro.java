package com.cloud.buss.task;

import android.content.Context;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

/**
 * The bind task of the Pro variant of the app (IApp.isDolynkPro): it binds as BindDeviceTask does;
 * what the Pro variant binds otherwise is not in the tree.
 */
public class BindDeviceTaskPro extends BindDeviceTask {

    public BindDeviceTaskPro(DeviceAddInfo addDeviceInfo, double[] gpsinfo, OnBindDeviceResultListener listener,
                             String devUserName, DeviceEntity device, String token, String loginUserName, Context context) {
        super(addDeviceInfo, gpsinfo, listener, devUserName, device, token, loginUserName, context);
    }
}
