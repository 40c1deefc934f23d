/*
 * Reads and writes a device's disable-linkage time section through INetSDK config type 9301 on
 * channel -1. Each call runs on its own RxThread worker with a 15 s timeout. Results go to the
 * caller's Handler: what 1 on success, and what 2 with INetSDK.GetLastError() on failure.
 */
package app.devicecontrol;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

public class DisableLinkageModel implements LinkageDisableTimeApi {
    /**
     * Writes bEnable into the caller's config object before sending it, so the caller's instance
     * is changed even if the write fails. Success posts what 1 with no payload.
     */
    @Override
    public void setLinkageDisableTime(final Handler handler, Device device, final boolean bEnable, final NET_CFG_DISABLE_LINKAGE_TIME_SECTION config) {
        final Device sn = device;
        final BaseRxOnSubscribe barOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                Message msg;
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(sn);
                config.bEnable = bEnable;
                if (INetSDK.SetConfig(loginHandle.handle, 9301, -1, config, 15 * 1000, null, null)) {
                    LogHelper.d("gdmss", "Set DisableLinkageTimeSection Succeed!", null);
                    msg = handler.obtainMessage(1);
                } else {
                    LogHelper.d("gdmss", "Set DisableLinkageTimeSection Failed!, error is" + INetSDK.GetLastError(), null);
                    // The error code is read right after the failed SetConfig call, so it reflects
                    // that call.
                    msg = handler.obtainMessage(2, INetSDK.GetLastError());
                }
                msg.sendToTarget();

            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(barOnSubscribe);
    }

    /**
     * Reads into a newly created NET_CFG_DISABLE_LINKAGE_TIME_SECTION and posts that object as the
     * what 1 payload, so the caller receives the filled structure itself.
     */
    @Override
    public void queryLinkageDisableTime(final Handler handler, final Device device) {

        final BaseRxOnSubscribe barOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {

                NET_CFG_DISABLE_LINKAGE_TIME_SECTION disableLinkageTime = new NET_CFG_DISABLE_LINKAGE_TIME_SECTION();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (INetSDK.GetConfig(loginHandle.handle, 9301, -1, disableLinkageTime, 15 * 1000, null)) {
                    LogHelper.d("gdmss", "Get DisableLinkageTimeSection Succeed!", null);
                    LogHelper.d("gdmss", "bEnable:" + disableLinkageTime.bEnable, null);
                    if(handler != null) {
                        handler.obtainMessage(1, disableLinkageTime).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    LogHelper.d("gdmss", "Get DisableLinkageTimeSection Failed!,error is" + INetSDK.GetLastError(), null);
                }
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(barOnSubscribe);
    }
}
