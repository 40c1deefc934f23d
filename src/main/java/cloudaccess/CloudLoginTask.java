package cloudaccess;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginModule;

import java.util.Locale;
import java.util.UUID;

/**
 * Logs in to a device by its serial number (the login module reaches it through the cloud);
 * run it off the main thread.
 */
public class CloudLoginTask {
    private final String sn;
    private final boolean isStartAdd;
    private final String userName;
    private final String password;

    public CloudLoginTask(String sn, boolean isStartAdd, String userName, String password) {
        this.sn = sn;
        this.isStartAdd = isStartAdd;
        this.userName = userName;
        this.password = password;
    }

    /** True when the device took the login. */
    public boolean login() {
        Device device = new Device();
        device.setUid(UUID.randomUUID().toString());
        device.setIp(sn.toUpperCase(Locale.US));
        device.setPort("37777");
        device.setUserName(userName);
        device.setPassWord(password);
        return LoginModule.instance().getLoginHandleCare(device).handle != 0;
    }
}
