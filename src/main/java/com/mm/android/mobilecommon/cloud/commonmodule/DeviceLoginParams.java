package com.mm.android.mobilecommon.cloud.commonmodule;

/**
 * This module's name for com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams,
 * which holds all its members.
 */
public class DeviceLoginParams extends com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams {

    public DeviceLoginParams(String sn, int type, int port, String user, String pwd) {
        super(sn, type, port, user, pwd);
    }
}
