package deviceview;

import java.util.List;

/**
 * The screen that adds a device through the cloud account (DeviceAddFlow's caller): told of each
 * step's failure, of a device bound to other accounts, of an unsupported device and of success.
 */
public interface DeviceAddCallback {

    /** code: 700 not registered, 701 bound by this account, 702/703 bound by another, 704 offline, 705 check failed, 708 bind failed. */
    void notifyAddFailed(int code, Object data);

    /** Whether the bind accounts of a device bound elsewhere are to be handed over (syncBindAccounts) instead of failing. */
    boolean needsBindSync();

    void syncBindAccounts(List<String> accounts, String sn);

    void showUnsupportedDevice();

    void notifyP2PLoginFailed(int result, int leftLoginTimes);

    void addDeviceSuccess(String sn);
}
