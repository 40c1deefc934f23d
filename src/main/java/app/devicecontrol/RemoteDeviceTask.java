/*
 * Declares two asynchronous queries, device settings and a device list, that report back through
 * the given Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import java.util.List;

public interface RemoteDeviceTask {

    void queryDeviceSetting(int accountType, String account, final Handler handler);

    void queryDeviceList(String username, List<String> moduleList, final Handler handler);

}
