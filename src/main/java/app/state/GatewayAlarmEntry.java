package app.state;

/**
 * One gateway of the "gatewayList" that the home screens hand to the gateway alarm page (as JSON):
 * its serial number, its name and whether it is a share that may not be operated (shared with
 * shareEnable 0).
 */
public class GatewayAlarmEntry {
    private final String deviceId;
    private final String deviceName;
    private final boolean restrictedShare;

    public GatewayAlarmEntry(String deviceId, String deviceName, boolean restrictedShare) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.restrictedShare = restrictedShare;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isRestrictedShare() {
        return restrictedShare;
    }
}
