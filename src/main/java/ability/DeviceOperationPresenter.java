package ability;

import android.content.Context;
import android.os.Bundle;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract for operating one device. It opens the device with a Context and closes it,
 * sets its type, name, enabled state and int-keyed flags, and starts playback from a Bundle with a
 * permission value. It also starts and saves an operation and reports whether one is running and
 * its state.
 */
public interface DeviceOperationPresenter extends IBasePresenter {
    void openDevice(Device entity, Context ctx);

    void setDeviceType(DeviceConstantHelper.DeviceType ipcType);

    void updateOperation(Device entity);

    void startPlay(Bundle bundle, int permission);

    void setOperationEnabled(boolean enable);

    void setOperationName(String stringExtra);

    void startOperation();

    void setOperationFlag(int flag, boolean value);

    void closeDevice();

    boolean isOperationRunning();

    int getOperationState();

    void saveOperation(String operation, String param);
}
