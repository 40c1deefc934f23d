package com.mm.android.chb.playmodule.base;

import android.os.Handler;

import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;

/**
 * A device SDK task on the device of a play window: it takes the device's login (LoginModule logs
 * in when none is cached) and runs runWithLoginHandle with the device's id and the login handle. A
 * window without a device, or a failed login, ends as message 2 on the handler with the error code
 * (BaseRxOnSubscribe).
 */
public abstract class NetSdkTask extends BaseRxOnSubscribe {

    private final WindowInfo windowInfo;

    public NetSdkTask(Handler handler, WindowInfo windowInfo) {
        super(handler);
        this.windowInfo = windowInfo;
    }

    @Override
    public void doTask() throws BusinessException {
        Device device = windowInfo == null ? null : windowInfo.getDevice();
        if (device == null) {
            throw new BusinessException(4001);
        }
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        if (loginHandle == null || loginHandle.handle == 0) {
            throw new BusinessException(loginHandle == null ? 5001 : loginHandle.errorCode);
        }
        runWithLoginHandle(device.getId(), loginHandle.handle);
    }

    public abstract void runWithLoginHandle(int userId, long handle) throws BusinessException;
}
