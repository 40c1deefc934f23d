package devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPasswordBean;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

/**
 * A door device's temporary password through the cloud: the single password (get/set) of devices
 * without "SupportTemporaryPassword", the password list of those with it. Each call runs off the
 * main thread; a query answers with message 1 and its result, a save with message 2 and the
 * cloud's result code, a failure with message 2 and the BusinessException (BaseRxOnSubscribe).
 */
public class TempPasswordModel {
    private static final int TIMEOUT = 15000;

    private void run(Handler handler, Task task) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                task.run(handler);
            }
        });
    }

    private interface Task {
        void run(Handler handler) throws BusinessException;
    }

    public void getTempPassword(DoorAccessTempPasswordBean bean, Handler handler) {
        run(handler, h -> h.obtainMessage(1, ProviderManager.getSassProvider().getDoorAccessTempPassword(bean, TIMEOUT)).sendToTarget());
    }

    public void setTempPassword(DoorAccessTempPasswordBean bean, Handler handler) {
        run(handler, h -> h.obtainMessage(2, ProviderManager.getSassProvider().saveDoorAccessTempPassword(bean, TIMEOUT)).sendToTarget());
    }

    public void getTempPasswordList(String deviceId, String channelId, Handler handler) {
        run(handler, h -> h.obtainMessage(1, ProviderManager.getSassProvider().getDoorAccessTempPwdList(deviceId, channelId, TIMEOUT)).sendToTarget());
    }

    public void addTempPasswordList(String deviceId, String channelId, List<DoorAccessTempPwdBean> passwords, Handler handler) {
        run(handler, h -> h.obtainMessage(2, ProviderManager.getSassProvider().setDoorAccessTempPwd(deviceId, channelId, passwords, TIMEOUT)).sendToTarget());
    }
}
