package com.mm.android.mobilecommon.entity.device;

import java.io.Serializable;

/**
 * One entry of a device's operation log as the app records it: when (ms, as text), who and what.
 */
public class DeviceAppLogInfo implements Serializable {
    private String createTime;
    private String operateUserName;
    private String operateType;

    public String getCreateTime() {
        return createTime;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public String getOperateType() {
        return operateType;
    }
}
